/*
 * A FrameLayout that draws a rectangular stroke over its children and can fade that stroke out, as
 * an Animatable. Construction sets the stroke width and style and a 10 dp padding. Each draw
 * copies JazzyViewPager.sOutlineColor into the paint and applies outlineAlpha. start() records a
 * start time and posts animationRunnable, which reposts itself about every 16 ms and lowers
 * outlineAlpha along an eased curve. After 500 ms it sets the alpha to 0 and calls stop().
 */
package com.obribex.mass.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.obribex.child.ui.widget.JazzyViewPager;
import com.obribex.commons.util.Utils;
import com.obribex.mass.R;

public class OutlineContainer extends FrameLayout implements Animatable {
    private static final long ANIMATION_DURATION = 500;
    /**
     * Integer division, so each frame waits 16 ms.
     */
    private static final long FRAME_DELAY = 1000 / 60;
    private Paint paint;
    private boolean running = false;
    private long startTime;
    /**
     * Sets the opacity of the stroke: 1 draws it fully and 0 hides it. It is read on every draw.
     */
    private float outlineAlpha = 1.0f;
    private final Interpolator interpolator = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            // Cubic ease-out, (t-1)^3 + 1. It maps 0 to 0 and 1 to 1; for example, 0.5 gives
            // 0.875.
            t -= 1.0f;
            return t * t * t + 1.0f;
        }
    };
    private final Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            long currentTime = AnimationUtils.currentAnimationTimeMillis();
            long totalDuration = currentTime - startTime;
            if (totalDuration >= ANIMATION_DURATION) {
                // At the end the alpha is forced to exactly 0 and nothing is reposted, so the loop
                // ends here.
                outlineAlpha = 0.0f;
                invalidate();
                stop();
            } else {
                // The input runs from 1 down to 0 as time passes, so the alpha falls slowly at
                // first and then quickly. At 250 ms, normalized is 0.5 and the alpha is 0.875.
                float normalized = 1.0f - ((float) totalDuration) / ANIMATION_DURATION;
                outlineAlpha = interpolator.getInterpolation(normalized);
                invalidate();
                postDelayed(animationRunnable, FRAME_DELAY);
            }
        }
    };

    public OutlineContainer(Context context) {
        super(context);
        initView();
    }

    public OutlineContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OutlineContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(Utils.dpToPx(getResources(), 2));
        paint.setColor(getResources().getColor(R.color.holo_blue));
        paint.setStyle(Paint.Style.STROKE);
        final int padding = Utils.dpToPx(getResources(), 10);
        // Children sit 10 dp inside the edges, while the outline is drawn 5 dp in. The stroke
        // therefore falls in the padding gap and not over child content.
        setPadding(padding, padding, padding, padding);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        int padding = Utils.dpToPx(getResources(), 5);

        if (paint.getColor() != JazzyViewPager.sOutlineColor) {
            paint.setColor(JazzyViewPager.sOutlineColor);
        }
        // This comes after setColor because setColor replaces the alpha channel as well. For
        // example, an outlineAlpha of 0.875 gives 223.
        paint.setAlpha((int) (255 * outlineAlpha));
        Rect selectedRect = new Rect(padding, padding, getMeasuredWidth() - padding, getMeasuredHeight()
                - padding);
        canvas.drawRect(selectedRect, paint);
    }

    /**
     * There is no invalidate here, so the new value shows on the next draw.
     */
    public void setOutlineAlpha(float alpha) {
        outlineAlpha = alpha;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void start() {
        // This guard keeps a fade that is already running from being restarted.
        if (!running) {
            running = true;
            startTime = AnimationUtils.currentAnimationTimeMillis();
            post(animationRunnable);
        }
    }

    @Override
    public void stop() {
        // This only clears the flag. The posted runnable does not read it and stops once its 500
        // ms have passed.
        if (running) {
            running = false;
        }
    }

}
