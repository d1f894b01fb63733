/*
 * Draws a circular gauge of tick lines and a centred label, and animates a score onto it. Ticks
 * are laid every 3 degrees from startAngle across totalAngle, alternating long and short, and
 * every tick up to the angle for currentScore / totalSocre takes the selected colour.
 * setCurrentScore runs a linear 0-to-score animation whose updates write currentScore and trigger
 * onDraw. setTotalScore and setCenterText change what the next draw shows. onMeasure forces a
 * square so that one centre and radius fit both axes.
 */
package com.obribex.child.ui.widget.growthrecord;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.obribex.child.R;

/**
 * 一个自定义的仪表盘View
 */


public class InstrumentPanelView extends View {
    private Paint instrumentPaint;
    private Paint textPaint;

    /**
     * The tick sizes start in dp and hold pixels once the constructor has run. "Width" is the radial
     * length of a tick and "height" is its stroke thickness.
     */
    private int longInstrumentWidth = 9;  //长刻度线的宽度
    private int longInstrumentHeight = 2; //长刻度线的高度

    private int shortInstrumentWidth = 5;  //短刻度线的宽度
    private int shortInstrumentHeight = 2; //短刻度线的高度

    /**
     * The four tick colours and centerTextColor start as colour resource ids; the constructor
     * replaces each with a resolved ARGB int, so after construction they are used directly as
     * paint colours.
     */
    private int longInstrumentSelectedColor = R.color.white; //刻度线选中颜色
    private int longInstrumentNormalColor = R.color.colorWhite30;  //刻度线未选中颜色
    private int shortInstrumentSelectedColor = R.color.white; //刻度线选中颜色
    private int shortInstrumentNormalColor = R.color.colorWhite30;  //刻度线未选中颜色

    /**
     * Used only by calculateDividerAngle, where it is halved with integer division (6 gives 3).
     * The 3-degree tick spacing in onDraw is fixed and does not come from this value.
     */
    private int dividerAngle = 6;
    /**
     * Sweep in degrees. With a tick every 3 degrees and both ends included, 240 gives 81 ticks at
     * offsets 0 to 240.
     */
    private int totalAngle = 240; //总角度
    /**
     * Canvas orientation: 0 degrees points right, and growing angles turn clockwise because screen
     * y grows downward.
     */
    private int startAngle = 0;  //开始角度

    private int centerTextSize = 80;  //中心文字的字体大小
    private int centerTextColor = R.color.white; //中心文字的颜色
    private String centerText;  //中心文字的内容
    private boolean centerTextVisible = true;  //中心文字是否可见

    private float scaleInterval = 0.5f;
    /**
     * Denominator of the score fraction. Zero makes the angle infinite, which selects every tick,
     * or NaN when the score is also 0, which selects none.
     */
    private float totalSocre = 0.1f;
    /**
     * Written on each animation frame after rounding to two decimals, and read by onDraw.
     */
    private float currentScore = 0.0f;

    /**
     * Set only by setCenterText and never cleared, so once custom text is given the score is no
     * longer printed.
     */
    private boolean isText = false; //显示自定义的文字
    private String customCenterText = " "; //自定义的文字

    /**
     * Created on the first draw and reused afterwards to avoid allocating during onDraw.
     */
    private Rect bounds;
    private ValueAnimator mValueAnimator;
    private OnAnimtationListener mOnAnimtationListener;

    /**
     * Reads each styled attribute and falls back to the field's initial value. Dimension defaults
     * go through dp2px or sp2px, and colour defaults are resolved from their resource ids.
     */
    @SuppressLint("ResourceAsColor")
    public InstrumentPanelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InstrumentPanelView);
        longInstrumentWidth = typedArray.getDimensionPixelSize(R.styleable.InstrumentPanelView_longInstrumentWidth, dp2px(longInstrumentWidth));
        longInstrumentHeight = typedArray.getDimensionPixelSize(R.styleable.InstrumentPanelView_longInstrumentHeight, dp2px(longInstrumentHeight));

        shortInstrumentWidth = typedArray.getDimensionPixelSize(R.styleable.InstrumentPanelView_shortInstrumentWidth, dp2px(shortInstrumentWidth));
        shortInstrumentHeight = typedArray.getDimensionPixelSize(R.styleable.InstrumentPanelView_shortInstrumentHeight, dp2px(shortInstrumentHeight));

        longInstrumentSelectedColor = typedArray.getColor(R.styleable.InstrumentPanelView_longInstrumentSelectedColor, getResources().getColor(longInstrumentSelectedColor));
        longInstrumentNormalColor = typedArray.getColor(R.styleable.InstrumentPanelView_longInstrumentNormalColor, getResources().getColor(longInstrumentNormalColor));

        shortInstrumentSelectedColor = typedArray.getColor(R.styleable.InstrumentPanelView_shortInstrumentSelectedColor, getResources().getColor(shortInstrumentSelectedColor));
        shortInstrumentNormalColor = typedArray.getColor(R.styleable.InstrumentPanelView_shortInstrumentNormalColor, getResources().getColor(shortInstrumentNormalColor));

        dividerAngle = typedArray.getInteger(R.styleable.InstrumentPanelView_dividerAngle, dividerAngle);
        totalAngle = typedArray.getInteger(R.styleable.InstrumentPanelView_totalAngle, totalAngle);
        startAngle = typedArray.getInteger(R.styleable.InstrumentPanelView_startAngle, startAngle);

        centerTextSize = typedArray.getDimensionPixelSize(R.styleable.InstrumentPanelView_centerTextSize, sp2px(centerTextSize));
        centerTextColor = typedArray.getColor(R.styleable.InstrumentPanelView_centerTextColor, getResources().getColor(centerTextColor));
        centerText = typedArray.getString(R.styleable.InstrumentPanelView_centerText);
        centerTextVisible = typedArray.getBoolean(R.styleable.InstrumentPanelView_centerTextVisible, centerTextVisible);

        totalSocre = typedArray.getFloat(R.styleable.InstrumentPanelView_setTotalScore, totalSocre);
        currentScore = typedArray.getFloat(R.styleable.InstrumentPanelView_setCurrentScore, currentScore);
        // Recycled only after every attribute read, since values cannot be read from a recycled
        // TypedArray.
        typedArray.recycle();
        // Colour and stroke width are set per tick inside onDraw, so only style and smoothing are
        // fixed here.
        instrumentPaint = new Paint();
        instrumentPaint.setStyle(Paint.Style.FILL);  //设置填充样式
        instrumentPaint.setAntiAlias(true);      //设置抗锯齿
        instrumentPaint.setDither(true);         //设置防抖设置

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);  //实心


    }

    /**
     * Both shorter constructors chain to the three-argument one, so attribute reading and paint
     * setup happen in one place; with null attrs every field keeps its default.
     */
    public InstrumentPanelView(Context context) {
        this(context, null);
    }

    public InstrumentPanelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Under AT_MOST (wrap_content) each side becomes 280dp; otherwise the spec size is taken. The
     * smaller side is used for both, e.g. an exact width of 1080px and a wrap height of 840px
     * (280dp at density 3) measure 840x840.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int defalutSize = dp2px(280);
        int width;
        int height;
        if (widthMode == MeasureSpec.AT_MOST) {
            width = defalutSize;
        } else {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            height = defalutSize;
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width > height ? height : width, width > height ? height : width);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        instrumentPaint.setColor(longInstrumentSelectedColor);
        instrumentPaint.setStrokeWidth(longInstrumentHeight);

        // Radius is half the measured width, and the centre uses getWidth()/2 for both x and y,
        // which relies on the square size set by onMeasure.
        int circleRadius = getMeasuredWidth() / 2;
        int x, y, ex, ey;
        // Walks from startAngle to startAngle + totalAngle inclusive in 3-degree steps. Each step
        // computes an outer point on the circle and an inner point one tick length closer to the
        // centre.
        for (int i = startAngle; i <= startAngle + totalAngle; i += 3) {
            float arc = (float) (i * Math.PI / 180);
            x = (int) (getWidth() / 2 + (circleRadius * Math.cos(arc)));
            y = (int) (getWidth() / 2 + (circleRadius * Math.sin(arc)));
            float a = calculateDividerAngle(currentScore);
            // Offsets are multiples of 3, so even offsets (0, 6, 12, ...) draw long ticks and odd
            // ones (3, 9, ...) draw short ticks.
            if ((i - startAngle) % 2 == 0) {
                ex = (int) (getWidth() / 2 + (circleRadius - longInstrumentWidth) * (Math.cos(arc)));
                ey = (int) (getWidth() / 2 + (circleRadius - longInstrumentWidth) * (Math.sin(arc)));
                // A tick is selected when its offset from startAngle is within the score angle.
                // With totalScore 10 and score 2.5 the angle is 60, so offsets 0 to 60 (21 ticks)
                // are selected.
                if (i <= startAngle + a) {
                    instrumentPaint.setColor(longInstrumentSelectedColor);
                } else {
                    instrumentPaint.setColor(longInstrumentNormalColor);
                }
            } else {
                ex = (int) (getWidth() / 2 + (circleRadius - shortInstrumentWidth) * (Math.cos(arc)));
                ey = (int) (getWidth() / 2 + (circleRadius - shortInstrumentWidth) * (Math.sin(arc)));
                if (i <= startAngle + a) {
                    instrumentPaint.setColor(shortInstrumentSelectedColor);
                } else {
                    instrumentPaint.setColor(shortInstrumentNormalColor);
                }
            }
            canvas.drawLine(x, y, ex, ey, instrumentPaint);

        }
        // 判断是不是自定义的文字
        if (isText) {
            centerText = customCenterText;
        } else {
            // Whole scores print without a decimal part (3.0 shows as "3"), while fractional ones
            // print as the float string (3.25 shows as "3.25").
            if (currentScore % 1 != 0) {
                centerText = currentScore + "";

            } else {
                centerText = (int) currentScore + "";

            }
        }

        //绘制文字
        if (centerTextVisible) {
            // An empty label while the text is visible throws, so setCenterText("") or
            // setCenterText(null) causes the next draw to throw.
            if (TextUtils.isEmpty(centerText))
                throw new IllegalStateException("centerText is null !");
            textPaint.setTextSize(centerTextSize);
            textPaint.setColor(centerTextColor);

            Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
            // Half the font height minus the descent-to-bottom part is the baseline offset that
            // centres the glyphs vertically on the given y.
            int baseline = (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom;
            if (null == bounds) {
                bounds = new Rect();
            }
            textPaint.getTextBounds(centerText, 0, centerText.length(), bounds);
            // Horizontally centred by subtracting half the measured text width; the baseline is
            // then lifted 20px above the vertical centre.
            canvas.drawText(centerText, getWidth() / 2 - bounds.width() / 2, baseline + getHeight() / 2 - 20, textPaint);
        }

    }

    /**
     * 根据刻度总数和当前数据，计算当前刻度
     */
    private float calculateDividerAngle(float score) {
        // Maps the score fraction onto the sweep: score 3.5 out of 7 with totalAngle 240 gives 0.5
        // * 240 = 120 degrees.
        float angle = ((1.0f * score / totalSocre) * totalAngle);
        return angle % (dividerAngle / 2) > dividerAngle / 2 ? angle + dividerAngle / 2 : angle;
    }

    /**
     * 将sp转化成px
     */
    private int sp2px(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /**
     * 将dp转化成px
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 对外提供设置当前数据的方法
     */
    public void setCurrentScore(float curScore) {
        // The animator is created once and reused; each call below resets its values and
        // listeners.
        if (mValueAnimator == null) {
            mValueAnimator = ValueAnimator.ofFloat(0.0f, curScore);
            mValueAnimator.setDuration(1000);
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            mValueAnimator.setInterpolator(linearInterpolator);
        }
        // A call made while an animation runs is ignored, so that score is dropped rather than
        // queued.
        if (mValueAnimator.isRunning()) return;
        // Every animation restarts from 0, not from the currently shown score.
        mValueAnimator.setFloatValues(0.0f, curScore);
        // Clearing both listener kinds first keeps repeated calls from stacking duplicate
        // callbacks on the reused animator.
        mValueAnimator.removeAllUpdateListeners();
        mValueAnimator.removeAllListeners();
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentScore = (float) animation.getAnimatedValue();
                // Math.round on a float returns an int, so the score is kept to two decimals:
                // 3.14159 becomes 314, then 3.14.
                currentScore = (float) Math.round(currentScore * 100) / 100;
                invalidate();

            }
        });

        mValueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (null != mOnAnimtationListener) {
                    mOnAnimtationListener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (null != mOnAnimtationListener) {
                    mOnAnimtationListener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
                if (null != mOnAnimtationListener) {
                    mOnAnimtationListener.onAnimationPause();
                }
            }
        });
        // Each frame sets currentScore and calls invalidate; the listener hooks report start, end
        // and pause to mOnAnimtationListener when one is set.
        mValueAnimator.start();
    }

    /**
     * 对外提供设置中心文字方法
     */
    public void setCenterText(String text) {
        // Switches the label to the custom text for good and redraws right away.
        isText = true;
        this.customCenterText = text;
        invalidate();
    }

    /**
     * 对外提供设置总分数的方法
     */
    public void setTotalScore(float tolScore) {
        // Only changes the score fraction used for later draws; it neither restarts the animation
        // nor changes currentScore.
        totalSocre = tolScore;
        invalidate();
    }

    public void setOnAnimationListener(OnAnimtationListener onAnimtationListener) {
        this.mOnAnimtationListener = onAnimtationListener;
    }

    /**
     * Lifecycle hooks relayed from the score animator; they are called only if set before
     * setCurrentScore starts the animation.
     */
    public interface OnAnimtationListener {
        void onAnimationEnd();

        void onAnimationStart();

        void onAnimationPause();
    }
}
