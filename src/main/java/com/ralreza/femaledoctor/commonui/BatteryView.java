/*
 * Draws a sideways battery in one color: a stroked body frame, a filled head, and a fill bar sized
 * by mPower. Each setter redraws through invalidate().
 */
package com.ralreza.femaledoctor.commonui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 电池电量：横向的电池外框和电池头，框内按电量（0-100）从左向右填充
 */
public class BatteryView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mColor = Color.WHITE;
    private int mPower = 100;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //设置颜色
    public void setColor(int color) {
        mColor = color;
        invalidate();
    }

    //设置电量 0-100
    public void setPower(int power) {
        mPower = power;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // All sizes scale with the view: at 120 by 50 px the stroke is 5, the head is 10 wide and
        // the body ends at x 110.
        float stroke = getHeight() / 10f;
        float headWidth = getWidth() / 12f;
        float bodyRight = getWidth() - headWidth;
        paint.setColor(mColor);
        //外框
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // The frame is inset by half the stroke so the whole line stays inside the view.
        canvas.drawRect(stroke / 2, stroke / 2, bodyRight - stroke / 2, getHeight() - stroke / 2, paint);
        //电池头
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(bodyRight, getHeight() / 4f, getWidth(), getHeight() * 3 / 4f, paint);
        //电量
        float gap = stroke * 2;
        // The fill keeps a gap of two strokes from the edges: at 120 by 50 px and power 50 it
        // spans x 10 to 55 and y 10 to 40.
        canvas.drawRect(gap, gap, gap + (bodyRight - gap * 2) * mPower / 100f, getHeight() - gap, paint);
    }
}
