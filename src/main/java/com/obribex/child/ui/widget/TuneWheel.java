/*
 * A horizontally scrolling ruler view lets the user pick an integer value by dragging or flinging
 * ticks under a fixed centre line. Touch movement and Scroller fling offsets both add to the pixel
 * remainder mMove. changeMoveAndValue turns that remainder into whole value steps, and
 * countMoveEnd rounds and clamps what is left when a gesture or fling stops. Each change goes
 * through notifyValueChange to the listener and queues a redraw. onDraw draws ticks relative to
 * mValue and mMove using the size cached in onLayout, then draws the centre marker on top.
 */
package com.obribex.child.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.obribex.child.R;

@SuppressLint("ClickableViewAccessibility")
public class TuneWheel extends View {
    private static final int TEXT_SIZE = 12; // 字体大小
    private static final int ITEM_ONE_DIVIDER = 10;
    private static final int ITEM_MAX_HEIGHT = 20;
    private static int TOP = 50;
    private static int BOTTOM = 100;
    public static final int MOD_TYPE_ONE = 1; // 功能类型
    public static final int MOD_TYPE_HALF = 2; // 功能类型(0.5)
    private int mValue = 100; // 初始化中间值
    private int mMaxValue = 1000; // 最大值
    /**
     * Multiplied by mDensity everywhere to get the pixel distance between neighbouring values; for
     * example, 15 dp at density 2 gives 30 px per value step.
     */
    private float mLineDivider = 15.0F; // 刻度分割距离(单位:dp)
    private float mTopMargin; // 刻度线顶部边距
    /**
     * Trimmed from both the top and the bottom of short ticks, so they are 2 × mDiffHeight shorter
     * than the long ticks drawn every fifth value.
     */
    private float mDiffHeight;
    private float mBottomMargin; // 刻度线底部边距
    private float mMidLineWidth; // 刻度线宽度
    private int mWidth; // 组件宽度
    private int mHeight; // 组件高度
    private int mTextColor; // 字体颜色
    private float mTextSize; // 字体大小
    private int mNormalLineColor; // 刻度线颜色
    private int mDoubleLineColor; // 刻度线颜色
    private int mMidLineColor; // 刻度线颜色
    private float mDoubleLineWidth; // 刻度线宽度
    private float mNormalLineWidth; // 刻度线宽度
    private int mTriangleColor; // 三角颜色
    private float mTriangleWidth; // 三角宽度
    private Scroller mScroller;
    private int mLastX; // 上一次手指的X坐标
    /**
     * Positive when the finger drags left, which raises the value; after changeMoveAndValue its
     * magnitude stays below one step.
     */
    private int mMove; // 尚未换算成刻度的移动距离
    private OnValueChangeListener mListener;
    private VelocityTracker mVelocityTracker;  //滚动速率
    private float mDensity;//设置density
    private Context mContext;//获取getContext
    /**
     * Platform minimum fling speed in px/s; a slower release only snaps to the nearest step and
     * does not fling.
     */
    private int mMinVelocity;
    /**
     * Selects labelling and reporting: MOD_TYPE_ONE shows the raw values, while MOD_TYPE_HALF
     * shows and reports half of mValue.
     */
    private int mModType = MOD_TYPE_ONE;

    /**
     * mWidth and mHeight stay 0 until onLayout runs, so drawing depends on a layout pass having
     * happened first.
     */
    public TuneWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mScroller = new Scroller(getContext());
        mDensity = getContext().getResources().getDisplayMetrics().density;
        initAttributeSet(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mMinVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    /**
     * 设置值变化监听
     */
    public void setValueChangeListener(OnValueChangeListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 控件属性初始化
     */
    private void initAttributeSet(Context context, AttributeSet attrs) {
        // When an attribute is absent, getDimension returns the given default unchanged, so these
        // defaults act as raw pixels rather than dp.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TuneWheel);
        mTopMargin = a.getDimension(R.styleable.TuneWheel_lineTopMargin, TOP);
        mBottomMargin = a.getDimension(R.styleable.TuneWheel_lineBottomMargin, BOTTOM);
        mTriangleColor = a.getColor(R.styleable.TuneWheel_triangleColor, Color.GREEN);
        mTriangleWidth = a.getDimension(R.styleable.TuneWheel_triangleWidth, 10);
        mMidLineColor = a.getColor(R.styleable.TuneWheel_middleValueColor, Color.GREEN);
        mMidLineWidth = a.getDimension(R.styleable.TuneWheel_middleValueWidth, 4);
        mNormalLineColor = a.getColor(R.styleable.TuneWheel_normalValueColor, Color.GRAY);
        mNormalLineWidth = a.getDimension(R.styleable.TuneWheel_normalValueWidth, 2);
        mDoubleLineColor = a.getColor(R.styleable.TuneWheel_doubleValueColor, Color.GRAY);
        mDoubleLineWidth = a.getDimension(R.styleable.TuneWheel_doubleValueWidth, 2);
        mTextColor = a.getColor(R.styleable.TuneWheel_fontValueColor, Color.GRAY);
        mTextSize = a.getDimension(R.styleable.TuneWheel_fontValueSize, 24);
        mDiffHeight = a.getDimension(R.styleable.TuneWheel_desNormalLineHeight, 10);
        a.recycle();
    }

    /**
     * 值变化时刷新组件
     */
    public void setValue(int value) {
        // Only the upper bound is enforced here, whereas drag and fling handling also clamp at 0.
        if (value > mMaxValue) {
            value = mMaxValue;
        }
        mValue = value;
        notifyValueChange(); //通知
        // 刷新组件
        postInvalidate();
    }

    /**
     * 获取值的大小
     */
    public float getValue() {
        // Returns the raw internal value even in MOD_TYPE_HALF, where the listener receives half
        // of it.
        return mValue;
    }

    /**
     * 布局
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mWidth = getWidth();
        mHeight = getHeight();
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * 绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 直线
        drawScaleLine(canvas);
        // 直线
        drawMiddleLine(canvas);
    }

    /**
     * 刻度 刻度尺数值
     */
    private void drawScaleLine(Canvas canvas) {
        canvas.save(); // 保存当前图层
        Paint pText = new Paint();
        pText.setColor(mNormalLineColor); // 刻度线颜色
        // 创建自定义的字体画笔
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(mTextSize);
        textPaint.setColor(mTextColor);
        float widthRe = Layout.getDesiredWidth("0", textPaint);
        // heightText is the tick offset k from the centre; each pass draws value mValue + k on the
        // right and mValue - k on the left.
        int heightText = 0;
        int temp = 0;
        // temp grows by two steps per pass, so with a width of 1080 and a 30 px step the loop
        // visits 73 offsets, reaching 2160 px on each side of the centre.
        int maxValue = mWidth * 4;
        // 循环画直线
        while (temp <= maxValue) {
            int textLength = String.valueOf(mValue + heightText).length();
            // 右边的值
            float x = mWidth / 2 - mMove + heightText * mLineDivider * mDensity;
            if (getPaddingRight() + x < mWidth) {
                // Values divisible by 5 get a full-height tick and, within 0..mMaxValue, a label;
                // all other values get a shortened tick.
                if ((mValue + heightText) % 5 == 0) {
                    // 长刻度
                    pText.setStrokeWidth(mDoubleLineWidth);
                    canvas.drawLine(x, mTopMargin, x, mHeight - mBottomMargin, pText);
                    if ((mValue + heightText) <= mMaxValue) {
                        switch (mModType) {
                            case MOD_TYPE_ONE:
                                // Centres the label by estimating each digit as wide as "0"; for
                                // example, a 3-digit label with 14 px digits starts 21 px left of
                                // the tick, and its baseline sits one digit width above the bottom
                                // edge.
                                canvas.drawText(String.valueOf(mValue + heightText), x - textLength * widthRe / 2.f, getHeight() - widthRe, textPaint);
                                break;
                            case MOD_TYPE_HALF:
                                // The label shows half the value with integer division, so value
                                // 15 is labelled 7.
                                canvas.drawText(String.valueOf((mValue + heightText) / 2), countLeftStart((mValue + heightText), x, widthRe), getHeight() - widthRe, textPaint);
                                break;
                        }
                    }
                } else {
                    // 短刻度
                    pText.setStrokeWidth(mNormalLineWidth);
                    canvas.drawLine(x, mTopMargin + mDiffHeight, x, mHeight - mBottomMargin - mDiffHeight, pText);
                }
            }
            // 左边的值
            float y = mWidth / 2 - mMove - heightText * mLineDivider * mDensity;
            if (y > getPaddingLeft()) {
                // Java's % keeps the sign, so negative multiples of 5 such as -5 still get long
                // ticks, and the >= 0 check below leaves them unlabelled.
                if ((mValue - heightText) % 5 == 0) {
                    // 长刻度
                    pText.setStrokeWidth(mDoubleLineWidth);
                    canvas.drawLine(y, mTopMargin, y, mHeight - mBottomMargin, pText);
                    if ((mValue - heightText) >= 0) {
                        switch (mModType) {
                            case MOD_TYPE_ONE:
                                canvas.drawText(String.valueOf(mValue - heightText), y - String.valueOf(mValue - heightText).length() * widthRe / 2.f, getHeight() - widthRe, textPaint);
                                break;
                            case MOD_TYPE_HALF:
                                canvas.drawText(String.valueOf((mValue - heightText) / 2), countLeftStart((mValue - heightText), y, widthRe), getHeight() - widthRe, textPaint);
                                break;
                        }
                    }
                } else {
                    // 短刻度
                    pText.setStrokeWidth(mNormalLineWidth);
                    canvas.drawLine(y, mTopMargin + mDiffHeight, y, mHeight - mBottomMargin - mDiffHeight, pText);
                }
            }
            temp = (int) (temp + mLineDivider * 2 * mDensity);
            heightText++;
        }
        canvas.restore();
    }

    /**
     * Values below 20 display as a single digit in half mode, so the label shifts left by half a
     * digit width; larger values shift by a full digit width to centre two digits.
     */
    private float countLeftStart(int i, float x, float widthRe) {
        return i < 20 ? (x - 1 * widthRe / 2.f) : (x - 2 * widthRe / 2.f);
    }

    /**
     * 中间指示线及三角
     */
    private void drawMiddleLine(Canvas canvas) {
        canvas.save(); // 保存当前图层
        int lineColor = mMidLineColor;
        float lineWidth = mMidLineWidth;
        // 中间的线
        Paint paint = new Paint();
        paint.setStrokeWidth(lineWidth);
        paint.setColor(lineColor);
        canvas.drawLine(mWidth / 2, mTopMargin, mWidth / 2, mHeight - mBottomMargin, paint);

        Path path1 = new Path();
        // The triangle's apex sits 15 px below the bottom of the indicator line, and its base lies
        // mTriangleWidth / 2 further down, so it points up at the line.
        path1.moveTo(mWidth / 2, mHeight - mBottomMargin + 15);
        path1.lineTo(mWidth / 2 - mTriangleWidth / 2, mHeight - mBottomMargin + 15 + mTriangleWidth / 2);
        path1.lineTo(mWidth / 2 + mTriangleWidth / 2, mHeight - mBottomMargin + 15 + mTriangleWidth / 2);
        path1.close(); // 封闭
        canvas.drawPath(path1, paint);
        canvas.restore();
    }

    /**
     * 手势
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventAction = event.getAction();
        int x = (int) event.getX(); // 当前事件中的手指X坐标
        // 检测手指滑动速率
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
                // Touching stops any running fling so the value stops changing under the finger,
                // and any sub-step remainder in mMove is discarded.
                mScroller.forceFinished(true); // 强制停止滚动
                // 初始化上一次手势点X坐标
                mLastX = x;
                mMove = 0; // 计数器
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Order matters: countMoveEnd snaps the value and resets mLastX to 0, which
                // matches the starting position of 0 used by the fling that computeScroll later
                // tracks.
                countMoveEnd();
                countVelocityTracker(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                // Dragging left makes mLastX - x positive, which raises the value while the ticks
                // move left under the centre line.
                mMove += (mLastX - x); // 移动距离
                changeMoveAndValue();
                break;
        }
        // Updated after every handled event so that the next MOVE measures only its own delta.
        mLastX = x;
        return true;
    }

    private void countVelocityTracker(MotionEvent event) {
        // Velocity is in px per second, and a rightward release gives a positive value.
        mVelocityTracker.computeCurrentVelocity(1000); // 速度单位:像素/秒
        float xVelocity = mVelocityTracker.getXVelocity();
        if (Math.abs(xVelocity) > mMinVelocity) {
            // The fling starts at 0 with unbounded limits; computeScroll turns each change in its
            // position into mMove, and clamping in changeMoveAndValue stops it at either end.
            mScroller.fling(0, 0, (int) xVelocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        }
    }

    private void changeMoveAndValue() {
        // The cast truncates toward zero, so only whole steps change the value; with a 30 px step,
        // mMove 75 gives 2 steps and leaves 15, and mMove -45 gives -1 and leaves -15.
        int tValue = (int) (mMove / (mLineDivider * mDensity));
        if (Math.abs(tValue) > 0) {
            mValue += tValue;
            mMove -= tValue * mLineDivider * mDensity;
            // At either end the value is clamped, leftover movement is dropped and any fling is
            // stopped so it cannot push further.
            if (mValue <= 0 || mValue > mMaxValue) {
                mValue = (mValue <= 0) ? 0 : mMaxValue;
                mMove = 0;
                mScroller.forceFinished(true);
            }
            notifyValueChange();
        }
        // Redraws even without a whole step so that the sub-step offset in mMove stays visible.
        postInvalidate();
    }

    private void countMoveEnd() {
        // Rounds the leftover to the nearest step; with a 30 px step, mMove 15 gives 0.5 and
        // rounds to +1, while -15 gives -0.5 and rounds to 0.
        mValue = mValue + Math.round(mMove / (mLineDivider * mDensity));
        mValue = (mValue <= 0) ? 0 : mValue;
        mValue = (mValue > mMaxValue) ? mMaxValue : mValue;
        mLastX = 0;
        mMove = 0;
        notifyValueChange();
        postInvalidate();
    }


    private void notifyValueChange() {
        if (mListener != null) {
            // Nothing is reported without a listener; MOD_TYPE_ONE clamps to mMaxValue before
            // reporting, and MOD_TYPE_HALF reports half the value, so 15 is reported as 7.5.
            if (mModType == MOD_TYPE_ONE) {
                mValue = (mValue > mMaxValue) ? (int) mMaxValue : mValue;
                mListener.onValueChange(mValue);
            }
            if (mModType == MOD_TYPE_HALF) {
                mListener.onValueChange(mValue / 2.f);
            }
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the fling runs, each frame turns its position change into mMove, and the redraw
        // posted by changeMoveAndValue brings the next call.
        if (mScroller.computeScrollOffset()) {
            // Once the fling reaches its final position, the leftover is rounded and clamped the
            // same way as after a released drag.
            if (mScroller.getCurrX() == mScroller.getFinalX()) {
                countMoveEnd();
            } else {
                int xPosition = mScroller.getCurrX();
                mMove += (mLastX - xPosition);
                changeMoveAndValue();
                mLastX = xPosition;
            }
        }
    }


    /**
     * Receives a float so that MOD_TYPE_HALF can report values such as 7.5.
     */
    public interface OnValueChangeListener {
        void onValueChange(float value);
    }
}
