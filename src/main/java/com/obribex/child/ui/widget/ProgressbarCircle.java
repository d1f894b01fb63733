/*
 * Draws a circular percentage ring: a full background ring, a gradient arc running clockwise from
 * the top for the shown value, and small round dots at the start and at the moving end. setValue
 * either jumps to the new value or runs a ValueAnimator from the value currently shown to the new
 * target. Each animation frame goes through updateValue, which stores the shown value, tells the
 * optional ValueChanged listener and requests a redraw. The paints depend on the view width, so
 * they are built again in onSizeChanged once the real size is known.
 */
package com.obribex.child.ui.widget;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.obribex.child.R;
import com.obribex.commons.util.DisplayUtil;

public class ProgressbarCircle extends View {
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    /**
     * min and max bound what setValue accepts; the sweep math treats the value as a percentage of
     * 100, so each unit is 3.6 degrees.
     */
    private int max = 100;
    private int min = 0;
    private int duration = 300;// 动画执行的时间
    /**
     * Added to duration, so one animation lasts 300 + 350 = 650 ms in total.
     */
    private long progressDelay = 350;//触发 动画执行的延后时间
    /**
     * Target passed to setValue; progressLastValue is what is actually drawn, and it trails this
     * value while animating.
     */
    private int value = 0;
    private float progressLastValue = min;
    private ValueAnimator progressValueAnimator;
    private int barStrokeWidth = DisplayUtil.dip2px(16);
    private int width;
    private int height;
    private int bgColor = Color.parseColor("#e9f8f6");
    private int barColor = 0xffff0000;
    /**
     * In Canvas angles -90 degrees is 12 o'clock, so the ring starts at the top.
     */
    private int startAngle = -90;
    private int endAngle = 360;
    private Paint mPaintBg = null;
    private Paint mPaintBar = null;
    private Paint mPaintCircle = null;
    private Paint mPaintCircle1 = null;
    private RectF rectBg = null;
    private ValueChanged valueChanged;

    public ProgressbarCircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public ProgressbarCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Attributes are read first so that barStrokeWidth is settled before the paints copy it as
     * their stroke width.
     */
    private void init(Context context, AttributeSet attrs) {
        initAttributeSet(context, attrs);
        initValueAnimator();
        initPainter();
        if (Build.VERSION.SDK_INT >= 11) {
            // On API 11 and later this view is rendered with a software layer.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    private void initAttributeSet(Context context, AttributeSet attrs) {
        // Reads the stroke width from the ProgressbarArc styleable as a plain integer of dp,
        // default 16, then converts it to pixels.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressbarArc);
        // bar width attribute, in dp
        barStrokeWidth = DisplayUtil.dip2px(a.getInt(R.styleable.ProgressbarArc_pa1BarStrokeWidth, 16));
        a.recycle();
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
        // Vertical gradient from y 0 to y width; during construction width is still 0, which is
        // why onSizeChanged calls this method again with the measured size.
        LinearGradient lg = new LinearGradient(0, 0, 0, width,
                new int[] {
                        Color.parseColor("#43b6a4"),
                        Color.parseColor("#81e1d1")
                },
                null,
                Shader.TileMode.CLAMP);
        mPaintBar.setShader(lg);

        mPaintCircle = new Paint();
        mPaintCircle.setAntiAlias(true);
        mPaintCircle.setShader(lg);

        // Filled dot in the background colour, drawn over the start of the bar at the top.
        mPaintCircle1 = new Paint();
        mPaintCircle1.setAntiAlias(true);
        mPaintCircle1.setColor(bgColor);
    }

    private void initValueAnimator() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {// API 11
            progressValueAnimator = new ValueAnimator();
            progressValueAnimator.setInterpolator(interpolator);
            progressValueAnimator.addUpdateListener(new ProgressAnimatorListenerImp());
        }
    }

    @TargetApi(11)
    private class ProgressAnimatorListenerImp implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            Float value = (Float) animation.getAnimatedValue();
            updateValue(value);
        }
    }

    /**
     * 开始动画
     */
    private void animateProgressValue() {
        if (progressValueAnimator == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {// API 11
            // Starts from the value now on screen, so a new target set mid-animation continues
            // from where the ring is, for example from a shown 40 to a target of 80.
            progressValueAnimator.setFloatValues(progressLastValue, value);
            progressValueAnimator.setDuration(duration + progressDelay);
            progressValueAnimator.start();
        }
    }

    /**
     * 更新progress值
     *
     * @param value
     */
    private void updateValue(float value) {
        progressLastValue = value;
        if (valueChanged != null) {
            valueChanged.onValueChangedListener(value);
        }
        invalidate();
    }

    public void setValueChanged(ValueChanged valueChanged) {
        this.valueChanged = valueChanged;
    }

    public interface ValueChanged {
        void onValueChangedListener(float progress);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Rebuilds the paints so the gradient spans the real width.
        initPainter();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initProgress(canvas);
    }

    private void initProgress(Canvas canvas) {
        // Insetting by the full stroke width keeps the stroke, which is centred on the oval,
        // inside the view with a margin of half a stroke.
        rectBg = new RectF(barStrokeWidth, barStrokeWidth, width - barStrokeWidth, height - barStrokeWidth);
        canvas.drawArc(rectBg, startAngle, endAngle, false, mPaintBg);
        if (progressLastValue > 0f) {
            // Sweep in degrees: a value of 25 gives 90, so the arc ends at 3 o'clock.
            canvas.drawArc(rectBg, startAngle, progressLastValue * 3.6f, false, mPaintBar);
        }


        // Draw order decides which dot lies on top: below 50 the start cover is drawn last, and
        // from 50 on the moving end dot is drawn over it, so near 100 the end dot stays visible as
        // it reaches the top.
        if (progressLastValue < 50) {
            drawProgressCircle(canvas);
            drawCircle(canvas);
        } else {
            drawCircle(canvas);
            drawProgressCircle(canvas);
        }
    }

    private void drawCircle(Canvas canvas) {
        // Centred on the top of the ring's centre line (mid x, y equal to barStrokeWidth); the
        // radius is half the stroke, so the dot spans the stroke width.
        canvas.drawCircle(width / 2.0f, barStrokeWidth, barStrokeWidth / 2, mPaintCircle1);
    }

    private void drawProgressCircle(Canvas canvas) {
        if(progressLastValue<=0)
            return;
        float swidth = width / 2;
        float sheight = height / 2;
        // Radius of the stroke centre line, matching the arc's oval horizontally.
        float sr = width / 2 - barStrokeWidth;
        // Angle measured clockwise from 12 o'clock: a value of 25 gives sin 1 and cos 0, which
        // puts the dot at (centre x + sr, centre y), the 3 o'clock end of the arc.
        float cx = (float) (swidth + Math.sin(2 * Math.PI * progressLastValue / 100) * sr);
        float cy = (float) (sheight - Math.cos(2 * Math.PI * progressLastValue / 100) * sr);
        canvas.drawCircle(cx, cy, barStrokeWidth / 2, mPaintCircle);
    }

    /**
     * 设置进度条的值
     */
    public void setValue(int v) {
        value = v;
        // Values outside min..max start no animation and no redraw.
        if (value > max || value < min) {
            return;
        }
        animateProgressValue();
    }

    /**
     * 设置进度条的值
     *
     * @param animated 动画方式 true：需要动画，false：不需要动画
     */
    public void setValue(int v, boolean animated) {
        value = v;
        if (value > max || value < min) {
            return;
        }
        // Without animation, any running animator is cancelled first so that its later frames
        // cannot overwrite the value set here.
        if (!animated) {
            if (progressValueAnimator != null) {
                progressValueAnimator.cancel();
            }
            updateValue(value);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {// API 11
            animateProgressValue();
        } else {
            updateValue(value);// unsupported version < 11
        }
    }
}
