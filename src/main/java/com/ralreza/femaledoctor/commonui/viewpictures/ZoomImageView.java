/*
 * Turns touch into image-matrix changes. A pinch scales around the fingers with the total scale
 * held between 1 and MAX_SCALE, a drag pans only while zoomed, and a confirmed single tap posts a
 * ZoomBus event. scale tracks the total zoom applied to the shared matrix.
 */
package com.ralreza.femaledoctor.commonui.viewpictures;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import de.greenrobot.event.EventBus;

/**
 * 可缩放的图片：双指缩放（1到4倍），放大后可拖动，单击发送ZoomBus关闭看图界面
 */
public class ZoomImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The step is clamped so the total stays in range: at scale 3 a raw factor of 2
                // becomes 4/3, ending at 4; at scale 1.5 a factor of 0.5 becomes 2/3, ending at 1.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                // Switching to matrix mode first copies the current fitted display, so the first
                // pinch doesn't jump.
                toMatrix();
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets the detector go on to report scrolls and
                // taps.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1f) {
                    toMatrix();
                    matrix.postTranslate(-distanceX, -distanceY);
                    setImageMatrix(matrix);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                EventBus.getDefault().post(new ZoomBus());
                return true;
            }
        });
    }

    /**
     * 第一次缩放时从当前的显示（fitCenter）开始
     */
    private void toMatrix() {
        if (getScaleType() != ScaleType.MATRIX) {
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Both detectors see every event. Afterwards the parent is barred from intercepting while
        // zoomed or while several fingers are down, so drags move the image rather than the
        // parent.
        gestureDetector.onTouchEvent(event);
        // 放大后拖动图片，不翻页
        getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        return true;
    }
}
