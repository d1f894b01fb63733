/*
 * Draws an arc-shaped progress bar. A background arc starts at startAngle and sweeps endAngle
 * degrees, and over it a bar sweeps endAngle × progressLastValue / max, with optional round caps.
 * setValue either applies the value at once or runs a ValueAnimator from the value shown now to
 * the new one. Each step goes through updateValue, which stores the value, tells the ValueChanged
 * listener and invalidates the view so onDraw repaints. The paints are built once in the
 * constructor from the XML attributes and then changed by setStrokeWidth and resetBarColor.
 */
package com.obribex.child.ui.widget;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.obribex.child.R;
import com.obribex.commons.util.DisplayUtil;

public class ProgressbarArc extends View {

    private static final String TAG="ProgressbarArc";
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private int max = 100;
    private int min = 0;
    /**
     * An animation lasts duration plus progressDelay, 500 + 350 = 850 ms.
     */
    private int duration = 500;
    private long progressDelay = 350;
    private int value = 0;
    /**
     * The value drawn at present. During an animation it trails behind value.
     */
    private float progressLastValue = 0;
    private int barStrokeWidth = DisplayUtil.dip2px(16);
    private int bgColor = Color.parseColor("#43b6a4");
    private int barColor = Color.WHITE;

    private float startAngle = 140;
    /**
     * Passed to drawArc as the sweep angle, not as an end position. With the defaults the
     * background runs from 140 to 400 degrees, which is 40 degrees.
     */
    private float endAngle = 260;

    private Paint mPaintBg = null;
    private Paint mPaintBar = null;
    private Paint mPaintCircle = null;
    private Paint mPaintCircle1 = null;

    private ValueAnimator progressValueAnimator;
    private ValueChanged valueChanged;

    private RectF rectBg = null;

    private float width, height;
    private boolean drawCircle = true;
    /**
     * When true, setValue(int, boolean) accepts values outside min..max, and the start cap is
     * hidden once progress reaches max.
     */
    private boolean mOverShoot=false;

    public ProgressbarArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes are read before init so the paints use the XML stroke width and colours.
        initAttributeSet(context, attrs);
        init(context, attrs);
    }

    public ProgressbarArc(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributeSet(context, attrs);
        init(context, attrs);
    }

    public void setStrokeWidth(int strokeWidth){
        // Takes dp. The paints, the inset and the cap radius all use the new value.
        this.barStrokeWidth = DisplayUtil.dip2px(strokeWidth);
        mPaintBg.setStrokeWidth(barStrokeWidth);
        mPaintBar.setStrokeWidth(barStrokeWidth);
    }
    private void init(Context context, AttributeSet attrs) {
        initValueAnimator();
        initPainter();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Draws in a software layer on Honeycomb and later.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    private void initAttributeSet(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressbarArc);
        // Read as a plain int and used as pixels, unlike setStrokeWidth, which converts from dp.
        barStrokeWidth = a.getInt(R.styleable.ProgressbarArc_pa1BarStrokeWidth, barStrokeWidth);
        startAngle = a.getFloat(R.styleable.ProgressbarArc_pa2StartAngle, startAngle);
        endAngle = a.getFloat(R.styleable.ProgressbarArc_pa3EndAngle, endAngle);
        max = a.getInt(R.styleable.ProgressbarArc_pa4Max, max);

        bgColor = a.getColor(R.styleable.ProgressbarArc_pa5BgColor, bgColor);
        barColor = a.getColor(R.styleable.ProgressbarArc_pa6BarColor, barColor);
        drawCircle = a.getBoolean(R.styleable.ProgressbarArc_pa0DrawCircle, drawCircle);
        a.recycle();
    }

    /**
     * set max value
     *
     * @param max
     */
    public void setMax(int max) {
        this.max = max;
    }

    private void initPainter() {
        mPaintBg = new Paint();
        mPaintBg.setAntiAlias(true);
        mPaintBg.setStyle(Paint.Style.STROKE);
        mPaintBg.setStrokeWidth(barStrokeWidth);
        mPaintBg.setColor(bgColor);

        mPaintBar = new Paint();
        mPaintBar.setAntiAlias(true);
        mPaintBar.setStyle(Paint.Style.STROKE);
        mPaintBar.setStrokeWidth(barStrokeWidth);
        mPaintBar.setColor(barColor);

        mPaintCircle = new Paint();
        mPaintCircle.setAntiAlias(true);
        mPaintCircle.setColor(barColor);

        mPaintCircle1 = new Paint();
        mPaintCircle1.setAntiAlias(true);
        mPaintCircle1.setStyle(Paint.Style.FILL);
        mPaintCircle1.setColor(bgColor);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initValueAnimator() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            progressValueAnimator = new ValueAnimator();
            progressValueAnimator.setInterpolator(interpolator);
            progressValueAnimator.addUpdateListener(new ProgressAnimatorListenerImp());
        }
    }

    /**
     * Also recolours mPaintCircle1, which starts out with bgColor, so after this call the start
     * cap takes the bar colour too.
     */
    public void resetBarColor(int color) {
        barColor = color;
        mPaintBar.setColor(barColor);
        mPaintCircle.setColor(barColor);
        mPaintCircle1.setColor(barColor);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("deprecation")
    private void animateProgressValue() {
        if (progressValueAnimator != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Starts from the value drawn now, so a new value set mid-animation carries on from
            // the current point without a jump.
            progressValueAnimator.setFloatValues(progressLastValue, value);
            progressValueAnimator.setDuration(duration + progressDelay);
            progressValueAnimator.start();
        }
    }

    /**
     * update current value
     *
     * @param update
     */
    private void updateValue(float update) {
        // Stores the value for the next draw; the listener gets this float on each animation
        // frame.
        progressLastValue = update;
        if (valueChanged != null)
            valueChanged.onValueChangedListener(progressLastValue);
        invalidate();
    }

    public void setValueChanged(ValueChanged valueChanged) {
        this.valueChanged = valueChanged;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initProgress(canvas);
    }

    private void initProgress(Canvas canvas) {
        // The rectangle is inset by the full stroke width on each side, so the stroke stays inside
        // the view.
        rectBg = new RectF(barStrokeWidth, barStrokeWidth, width - barStrokeWidth, height - barStrokeWidth);
        canvas.drawArc(rectBg, startAngle, endAngle, false, mPaintBg);

        float init_x = width / 2;
        float init_y = height / 2;
        // The caps use width alone for the radius, so they sit on the arc line only when width
        // equals height.
        float radius = width / 2 - barStrokeWidth;

        if (progressLastValue > 0) {
            // Example with max 100 and progress 50: the sweep is 260 / 100 × 50 = 130 degrees from
            // 140.
            canvas.drawArc(rectBg, startAngle, (endAngle / max) * progressLastValue, false, mPaintBar);
            if (drawCircle) {
                // 起点圆:超出最大值时不画
                if (!(progressLastValue >= max&&mOverShoot)) {
                    // 180 - startAngle mirrors the start angle across the vertical axis. With the
                    // defaults this gives 40 degrees, the point where the background arc ends.
                    float arcValue = 180 - startAngle;
                    float cos_x = (float) (init_x + radius * Math.cos(arcValue * Math.PI / 180));
                    float cos_y = (float) (init_y + radius * Math.sin(arcValue * Math.PI / 180));
                    canvas.drawCircle(cos_x, cos_y, barStrokeWidth / 2, mPaintCircle1);
                }

                drawProgressCircle(canvas);
            }
        }
    }

    private void drawProgressCircle(Canvas canvas) {
        // With the defaults and progress 50 of 100 this is 140 + 130 = 270 degrees. That is
        // straight up from the centre, since canvas angles run clockwise from the x axis with y
        // pointing down.
        float currentAngle = startAngle + (endAngle / max) * progressLastValue;
        double arcValue = currentAngle;
        arcValue = arcValue * Math.PI / 180;
        float init_x = width / 2;
        float init_y = height / 2;
        float radius = width / 2 - barStrokeWidth;
        float cos_x = (float) (init_x + radius * Math.cos(arcValue));
        float cos_y = (float) (init_y + radius * Math.sin(arcValue));
        canvas.drawCircle(cos_x, cos_y, barStrokeWidth / 2, mPaintCircle);
    }

    /**
     * set current value
     *
     * @param value
     */
    public void setValue(int value) {
        this.value = value;
        // The value is stored even when out of range, but only values within min..max animate;
        // mOverShoot is not checked here.
        if( value <= max && value >= min){
            animateProgressValue();
        }
    }

    /**
     * set value
     *
     * @param value
     * @param animate
     */
    public void setValue(int value, boolean animate) {
        this.value = value;
        if(mOverShoot||( value <= max && value >= min)){
            // Without animation, or before Honeycomb, the value is applied at once.
            if (!animate)
                updateValue(value);
            else{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    animateProgressValue();
                else
                    updateValue(value);
            }
        }
    }

    public void setOverShoot(boolean overShoot) {
        this.mOverShoot = overShoot;
    }

    public interface ValueChanged {
        void onValueChangedListener(float value);
    }

    @TargetApi(11)
    private class ProgressAnimatorListenerImp implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Cast to Float because animateProgressValue sets float values.
            Float progress = (Float) animation.getAnimatedValue();
            updateValue(progress);
        }
    }

}
