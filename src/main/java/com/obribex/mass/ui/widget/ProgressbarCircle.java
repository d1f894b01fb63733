/*
 * Draws a full-ring progress indicator on a 0–100 scale. A light track circle sits underneath.
 * Over it, a gradient arc runs clockwise from 12 o'clock, and a gradient dot marks its tip, while
 * a fixed dot in the track colour sits at the top. setValue either animates the drawn progress
 * toward the target through a ValueAnimator or sets it directly. Each step goes through
 * updateProgress, which notifies the listener and invalidates. onSizeChanged stores the size and
 * rebuilds the paints, because the gradient's extent depends on the width.
 */
package com.obribex.mass.ui.widget;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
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

import com.obribex.commons.tools.DisplayUtil;

public class ProgressbarCircle extends View {
    private Interpolator interpolator;
    private ValueAnimator animator;

    private int maxValue;
    private int minValue;
    private int durationMs;
    /**
     * Each animation lasts 300 + 350 = 650 ms.
     */
    private long extraDurationMs;
    private int value;
    private float progress;
    private ValueChanged valueChangedListener;

    private int strokeWidth;
    private int trackColor;
    private int progressColor;
    private int startAngle;
    private int sweepAngle;
    /**
     * 画布尺寸和画笔
     */
    private int width,height;
    private Paint trackPaint = null;
    private Paint progressPaint = null;
    private Paint movingDotPaint = null;
    private Paint topDotPaint = null;
    private RectF arcBounds = null;
    /**
     * 构造器
     * @param context
     * @param attrs
     */
    public ProgressbarCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public ProgressbarCircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context,attrs);
    }

    /**
     * 初始化进度条的基本变量
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {
        interpolator = new AccelerateDecelerateInterpolator();
        maxValue = 100;
        minValue = 0;
        durationMs = 300;
        extraDurationMs = 350;
        value = 0;
        progress = minValue;
        strokeWidth = DisplayUtil.dip2px(16);//默认
        trackColor = Color.parseColor("#e9f8f6");//默认
        progressColor = Color.RED;//默认
        // -90 is 12 o'clock in canvas degrees, and a 360 sweep closes the ring.
        startAngle = -90 ;
        sweepAngle = 360 ;
        initAnimator();
        initPaints();
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        }
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        //底色圆环
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(trackColor);
        //渐变的进度圆弧
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(progressColor);
        // The gradient runs vertically from y=0 to y=width. During construction width is still 0,
        // so the paints must be rebuilt once the size is known.
        LinearGradient backGradient = new LinearGradient(0,0,0,width, new int[] { Color.parseColor("#43b6a4"), Color.parseColor("#81e1d1")}, null, Shader.TileMode.CLAMP);
        progressPaint.setShader(backGradient);
        //移动圆点的渐变
        movingDotPaint = new Paint();
        movingDotPaint.setAntiAlias(true);
        // This paint shares the arc's shader, so the dot takes the gradient colour at its own
        // vertical position and matches the arc beneath it.
        movingDotPaint.setShader(backGradient);
        //顶部的小圆点
        topDotPaint = new Paint();
        topDotPaint.setAntiAlias(true);
        // The top dot uses the track colour, so it blends into the empty ring.
        topDotPaint.setColor(trackColor);
    }

    /**
     * 初始化动画
     */
    private void initAnimator() {
        if (Build.VERSION.SDK_INT >= 11) {
            animator = new ValueAnimator();
            animator.setInterpolator(interpolator);
            animator.addUpdateListener(new ProgressAnimatorListenerImp());
        }
    }

    @TargetApi(11)
    private class ProgressAnimatorListenerImp implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            Float progress = (Float) animation.getAnimatedValue();
            updateProgress(progress);
        }
    }

    /**
     * 开始动画
     */
    private void startAnimation() {
        if (animator != null && Build.VERSION.SDK_INT >= 11) {
            animator.setFloatValues(progress, value);
            animator.setDuration(durationMs + extraDurationMs);
            animator.start();
        }
    }

    /**
     * 更新progress，最后在UI线程刷新界面
     * @param progress
     */
    private void updateProgress(float progress) {
        this.progress = progress;
        if(valueChangedListener!=null){
            valueChangedListener.onValueChanged(progress);
        }
        invalidate();
    }

    public void setValueChanged(ValueChanged valueChanged){
        this.valueChangedListener =valueChanged;
    }

    /**
     * 当画布大小改变时调用
     * @param w
     * @param h
     * @param oldw
     * @param oldh
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        // Recreating the paints here makes the gradient span the new width.
        initPaints();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgress(canvas);
    }

    private void drawProgress(Canvas canvas) {
        arcBounds = new RectF(
                strokeWidth,//save place for the stroke
                strokeWidth,//save place for the stroke
                this.width - strokeWidth,
                this.height - strokeWidth
        );
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, trackPaint);
        // The sweep is 3.6 × progress. For example, 25 gives 90 degrees, a quarter ring ending at
        // 3 o'clock.
        if (progress > 0) {
            canvas.drawArc(arcBounds, startAngle, (sweepAngle / 100f) * progress, false, progressPaint);
        }

        //起始点的角度为-90
        //进度过半前移动圆点画在顶部圆点下面，过半后画在上面
        if(progress<50){
            //移动的圆点
            drawMovingDot(canvas);
            //顶部的小圆点
            drawTopDot(canvas);
        }else{
            drawTopDot(canvas);
            drawMovingDot(canvas);
        }
    }

    /**
     * 画顶部圆点
     * @param canvas
     */
    private void drawTopDot(Canvas canvas) {
        float x = width/2f;
        // The oval is inset by strokeWidth, so y = strokeWidth is the centre line of the ring's
        // topmost stroke.
        float y = strokeWidth;
        canvas.drawCircle(x,y,strokeWidth/2,topDotPaint);
    }

    /**
     * 画移动的圆点
     * @param canvas
     */
    private void drawMovingDot(Canvas canvas) {
        // No moving dot is drawn at zero or negative progress.
        if(progress<=0){
            return ;
        }
        // progress × π / 50 maps 0–100 onto 0–2π. Using sin for x and -cos for y measures the
        // angle clockwise from 12 o'clock, which matches the arc's start. For example, progress 25
        // gives π/2, so x = centre + radius and y = centre, the 3 o'clock point.
        float angle = (float) (Math.PI*progress/50);
        float centerX =width/2;
        float centerY = height/2;
        // The radius comes from the width only, so the dot follows the ring exactly only when the
        // view is square.
        float radius = width/2-strokeWidth;
        float x = (float) (centerX+Math.sin(angle)*radius);
        float y = (float) (centerY-radius*Math.cos(angle));
        canvas.drawCircle(x,y,strokeWidth/2,movingDotPaint);
    }

    /**
     * 设置 进度值 progress的值 默认有动画
     * @param progress
     */
    public void setValue(int progress){
        // The target is stored even when out of range. Only values from 0 to 100 start an
        // animation, and none starts below API 11.
        this.value = progress;
        if(progress<=maxValue && progress >= minValue){
            startAnimation();
        }
    }
    /**
     * 设置 进度值 progress的值 可选动画
     * @param progress 百分比 分子
     * @param withAnimation 是否使用动画
     */
    public void setValue(int progress,boolean withAnimation){
        this.value = progress;
        if(progress<=maxValue && progress >= minValue){
            // Without animation, or below API 11, progress jumps to the target in one step.
            if(!withAnimation){
                updateProgress(progress);
            }else if(android.os.Build.VERSION.SDK_INT >= 11){
                startAnimation();
            }else{
                updateProgress(progress);
            }
        }

    }

    public interface ValueChanged{
        void onValueChanged(float value);
    }
}
