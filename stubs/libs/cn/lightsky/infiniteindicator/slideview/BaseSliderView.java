// Stand-in for the InfiniteIndicator library's slide, not the real library: only the members the
// app calls.
package cn.lightsky.infiniteindicator.slideview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/** One slide of the banner: a picture from a URL, with the pictures for an empty URL and a failed load. */
public abstract class BaseSliderView {

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    public enum ScaleType { CenterCrop }

    protected final Context mContext;
    private String url;
    private int emptyRes, errorRes;
    private ScaleType scaleType = ScaleType.CenterCrop;
    private OnSliderClickListener listener;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType type) {
        scaleType = type;
        return this;
    }

    public BaseSliderView showImageResForEmpty(int res) {
        emptyRes = res;
        return this;
    }

    public BaseSliderView showImageResForError(int res) {
        errorRes = res;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener l) {
        listener = l;
        return this;
    }

    /** The page shown for this slide. */
    public abstract View getView();

    /** Shows the picture in target and reports taps on v. */
    protected void bindEventAndShow(View v, ImageView target) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onSliderClick(BaseSliderView.this);
            }
        });
        if (scaleType == ScaleType.CenterCrop) target.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (url == null || url.isEmpty()) {
            target.setImageResource(emptyRes);
        } else {
            Picasso.with(mContext).load(url).error(errorRes).into(target);
        }
    }
}
