/*
 * Draws a ripple as a translucent circle over the children, growing over ten frames from the last
 * touch-down point. dispatchTouchEvent records the point and resets the frame counter before
 * passing the event on. Each dispatchDraw then draws one frame and schedules the next about 16 ms
 * later, until the counter reaches RIPPLE_STEPS.
 */
package com.obribex.commons.widget.flow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/** A RelativeLayout that shows a ripple spreading from where it is touched. */
public class RippleRelativeLayout extends RelativeLayout {
    private static final int RIPPLE_STEPS = 10;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float x;
    private float y;
    /**
     * Starts at RIPPLE_STEPS, so no ripple is drawn before the first touch.
     */
    private int step = RIPPLE_STEPS;

    public RippleRelativeLayout(Context context) {
        this(context, null);
    }

    public RippleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(0x22000000);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            x = ev.getX();
            y = ev.getY();
            step = 0;
            invalidate();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (step < RIPPLE_STEPS) {
            // The radius grows in tenths of the larger side: on a 200 x 100 view it is 20 px on
            // the first frame and 200 px on the tenth.
            float radius = Math.max(getWidth(), getHeight()) * (step + 1) / (float) RIPPLE_STEPS;
            canvas.drawCircle(x, y, radius, paint);
            step++;
            postInvalidateDelayed(16);
        }
    }

    /** Ends a ripple still spreading, e.g. in a recycled list row. */
    public void stopRippleAnimation() {
        step = RIPPLE_STEPS;
        invalidate();
    }
}
