/*
 * Draws an endless ripple. start() records a start time and invalidates; each onDraw derives every
 * circle's radius and fade from the elapsed time, then schedules the next frame. stop() clears the
 * flag, so the next draw paints nothing and the loop ends. The setters only store values, which
 * take effect on the next frame.
 */
package com.ralreza.femaledoctor.commonui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 雷达扫描动画：count个圆从中心向外扩散并逐渐变淡，每个圆扩散一次用duration毫秒；
 * useRing为true时画圆环，否则画实心圆
 */
public class RadarLayout extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCount = 4;
    private int mDuration = 1000;
    private int mColor = Color.RED;
    private boolean mUseRing = true;
    private long mStartTime;
    private boolean mStarted;

    public RadarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        mCount = count;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setUseRing(boolean useRing) {
        mUseRing = useRing;
    }

    public void start() {
        mStartTime = SystemClock.uptimeMillis();
        mStarted = true;
        invalidate();
    }

    public void stop() {
        mStarted = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mStarted) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // Phase is the fraction of the current period that has passed; the period must be
        // non-zero, since the long remainder divides by it. With 1000 ms, 2500 ms elapsed gives
        // 0.5.
        float phase = (SystemClock.uptimeMillis() - mStartTime) % mDuration / (float) mDuration;
        paint.setColor(mColor);
        paint.setStyle(mUseRing ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(maxRadius / 30);
        for (int i = 0; i < mCount; i++) {
            //第i个圆比前一个晚1/count个周期出发
            float f = (phase + (float) i / mCount) % 1f;
            // With 4 circles and phase 0.1, the radii are 0.1, 0.35, 0.6 and 0.85 of the maximum,
            // and alpha falls from 229 toward 38 as each circle grows.
            paint.setAlpha((int) (255 * (1 - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * f, paint);
        }
        //下一帧继续
        postInvalidateOnAnimation();
    }
}
