// Stand-in for the InfiniteIndicator library's picture slide, not the real library.
package cn.lightsky.infiniteindicator.slideview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/** A slide that is just its picture. */
public class DefaultSliderView extends BaseSliderView {

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        ImageView v = new ImageView(mContext);
        bindEventAndShow(v, v);
        return v;
    }
}
