// Stand-in for the InfiniteIndicator library's banner layout (cn.lightsky.infiniteindicator), not
// the real library: only the members the app calls.
package cn.lightsky.infiniteindicator;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lightsky.infiniteindicator.indicator.RecyleAdapter;
import cn.lightsky.infiniteindicator.slideview.BaseSliderView;

/**
 * A banner: its first child is a RelativeLayout holding the ViewPager (id view_pager, adapter a
 * RecyleAdapter) and a "page/count" indicator. Once started, it moves to the next slide every
 * interval, wrapping from the last slide to the first, until it leaves the window.
 */
public class InfiniteIndicatorLayout extends RelativeLayout {

    public enum IndicatorPosition { Center_Bottom }

    private final ViewPager viewPager;
    private final RecyleAdapter adapter = new RecyleAdapter();
    private final TextView indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 2500;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            handler.postDelayed(this, interval);
        }
    };

    public InfiniteIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        RelativeLayout frame = new RelativeLayout(context);
        viewPager = new ViewPager(context);
        viewPager.setId(com.ralreza.femaledoctor.R.id.view_pager);
        viewPager.setAdapter(adapter);
        frame.addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setVisibility(GONE);
        frame.addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage();
            }
        });
        adapter.registerDataSetObserver(new android.database.DataSetObserver() {
            @Override
            public void onChanged() {
                showPage();
            }
        });
    }

    public void addSlider(BaseSliderView slider) {
        adapter.addSlider(slider);
    }

    /**
     * The position argument is never read: this stub always puts the indicator at the bottom
     * centre and makes it visible, whereas the library places its indicator according to the value
     * passed.
     */
    public void setIndicatorPosition(IndicatorPosition position) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        indicator.setLayoutParams(lp);
        indicator.setVisibility(VISIBLE);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        handler.removeCallbacks(next);
        handler.postDelayed(next, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private void showPage() {
        int count = adapter.getCount();
        indicator.setText(count == 0 ? "" : (viewPager.getCurrentItem() + 1) + "/" + count);
    }
}
