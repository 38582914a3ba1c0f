/*
 * Decides for each gesture whether the refresh layout may take the touch. A move judged horizontal
 * is left to the children; anything else goes to the parent's own interception.
 */
package com.ralreza.femaledoctor.commonui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

/**
 * 只响应竖直方向滑动的刷新布局：横向的滑动（轮播图、横向列表）交给子控件，不拦截。
 */
public class VerticalSwipeRefreshLayout extends SwipyRefreshLayout {
    private final int touchSlop;
    private float startX, startY;
    private boolean horizontal;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Each new gesture starts undecided.
                horizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - startX);
                // Horizontal means more than the touch slop sideways and more sideways than
                // vertical, such as 20 px across and 5 down. Once set, it holds until the next
                // down event.
                if (horizontal || (dx > touchSlop && dx > Math.abs(ev.getY() - startY))) {
                    horizontal = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
