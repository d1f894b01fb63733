/*
 * Draws a ruler with one tick every scaleValue and a highlighted tick at selectedScaleValue.
 * Values that are exact multiples of ten steps get a long tick with a whole-number label, and
 * multiples of five steps get a medium tick. When scaleDirection is true the ruler is horizontal:
 * the selected tick sits at the centre, scaleToSmallLength worth of smaller values run left, and
 * the rest of scaleTotalLength runs right in larger values. When it is false the ruler is
 * vertical: scaleToSmallLength worth of larger values sit above the selected tick and the
 * remaining smaller values below. Sizes stay in dp until measured or drawn.
 */
package com.obribex.child.ui.widget.growthrecord;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.obribex.child.R;

/**
 * Description ：卷尺
 */
public class DividingRule extends View {
    //绘制比例尺的画笔
    private Paint scalePaint;
    //绘制文本的画笔
    private Paint textPaint;
    //小刻度的长度
    private int smallScaleWidth = 10;
    //刻度的高度
    private int scaleHeight = 2;
    //小刻度的颜色
    private int smallScaleColor = R.color.colorMainColor30;
    //中刻度的长度
    private int midScaleWidth = 15;
    //中刻度的颜色
    private int midScaleColor = R.color.colorMainColor30;
    //大刻度的长度
    private int hugeScaleWidth = 20;
    //大刻度的颜色
    private int hugeScaleColor = R.color.colorMainColor30;
    //选中刻度的长度
    private int selectedScaleWidth = 20;
    //选中刻度的颜色
    private int selectedScaleColor = R.color.app_main_color;
    //刻度之间的距离
    private int scaleDistance = 5;
    //刻度下文本的大小
    private int tickLabelsTextSize = 12;
    //刻度下文本的颜色
    private int tickLabelsTextColor = R.color.colroThreeLevel;
    //刻度与文本之间的距离
    private int tickLabelsTextDistance = 12;
    //刻度值
    private float scaleValue = 0.1f;
    //比例尺的方向
    private boolean scaleDirection = true;
    //刻度总长度
    private float scaleTotalLength = 4;
    //选中刻度较小值一侧的长度
    private float scaleToSmallLength = 2;
    //选中刻度的刻度值
    private float selectedScaleValue = 10;
    //文本的边界
    private Rect bounds = new Rect();

    public DividingRule(Context context) {
        this(context, null);
    }

    public DividingRule(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Set attributes override the field defaults; unset ones keep them. Size attributes pass
     * through getDimensionDp so they stay in dp like the defaults. The TypedArray is recycled only
     * after the last read.
     */
    public DividingRule(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DividingRule);
        smallScaleWidth = getDimensionDp(ta, R.styleable.DividingRule_smallScaleWidth, smallScaleWidth);
        scaleHeight = getDimensionDp(ta, R.styleable.DividingRule_scaleHeight, scaleHeight);
        smallScaleColor = ta.getInt(R.styleable.DividingRule_smallScaleColor, smallScaleColor);
        midScaleWidth = getDimensionDp(ta, R.styleable.DividingRule_midScaleWidth, midScaleWidth);
        midScaleColor = ta.getInt(R.styleable.DividingRule_midScaleColor, midScaleColor);
        hugeScaleWidth = getDimensionDp(ta, R.styleable.DividingRule_hugeScaleWidth, hugeScaleWidth);
        hugeScaleColor = ta.getInt(R.styleable.DividingRule_hugeScaleColor, hugeScaleColor);
        selectedScaleWidth = getDimensionDp(ta, R.styleable.DividingRule_selectedScaleWidth, selectedScaleWidth);
        selectedScaleColor = ta.getInt(R.styleable.DividingRule_selectedScaleColor, selectedScaleColor);
        scaleDistance = getDimensionDp(ta, R.styleable.DividingRule_scaleDistance, scaleDistance);
        tickLabelsTextSize = getDimensionDp(ta, R.styleable.DividingRule_tickLabelsTextSize, tickLabelsTextSize);
        tickLabelsTextColor = ta.getInt(R.styleable.DividingRule_tickLabelsTextColor, tickLabelsTextColor);
        tickLabelsTextDistance = getDimensionDp(ta, R.styleable.DividingRule_tickLabelsTextDistance, tickLabelsTextDistance);
        scaleValue = ta.getFloat(R.styleable.DividingRule_scaleValue, scaleValue);
        scaleDirection = ta.getBoolean(R.styleable.DividingRule_scaleDirection, scaleDirection);
        scaleTotalLength = ta.getFloat(R.styleable.DividingRule_scaleTotalLength, scaleTotalLength);
        scaleToSmallLength = ta.getFloat(R.styleable.DividingRule_scaleToSmallLength, scaleToSmallLength);
        selectedScaleValue = ta.getFloat(R.styleable.DividingRule_selectedScaleValue, selectedScaleValue);
        ta.recycle();
        // scalePaint gets its colour and stroke width inside the draw methods, because one paint
        // draws both the selected tick and the ordinary ones.
        scalePaint = new Paint();
        scalePaint.setStyle(Paint.Style.FILL);
        scalePaint.setDither(true);
        scalePaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        // The colour fields hold colour resource ids, resolved through getResources().getColor
        // here and at each colour change while drawing.
        textPaint.setColor(getResources().getColor(tickLabelsTextColor));
        // The label text size is fixed here and converted as dp. calculateViewWidth converts the
        // same field as sp.
        textPaint.setTextSize(dp2px(tickLabelsTextSize));
    }

    /**
     * calculateViewHeight gives the depth across the ruler and calculateViewWidth the length along
     * it. The vertical layout swaps them, so depth becomes width. The result replaces what super
     * measured, whatever the measure specs allowed.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = 0;
        int height = 0;
        if (scaleDirection) {
            height = calculateViewHeight();
            width = calculateViewWidth();
        } else {
            height = calculateViewWidth();
            width = calculateViewHeight();
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Depth is the long tick's length, then the gap before its label, then the label's extent.
     */
    private int calculateViewHeight() {
        int height = 0;
        height += dp2px(hugeScaleWidth);
        height += dp2px(tickLabelsTextDistance);
        if (bounds == null) {
            bounds = new Rect();
        }
        // The label extent is measured on the sample text "1000": its height when labels sit under
        // horizontal ticks, its width when they sit beside vertical ones. bounds is shared with
        // drawing and overwritten here.
        textPaint.getTextBounds("1000", 0, "1000".length(), bounds);
        if (scaleDirection) {
            height += bounds.height();
        } else {
            height += bounds.width();
        }
        return height;
    }

    /**
     * Length along the ruler, in pixels. At density 2 and font scale 1 the defaults give about 40
     * × 10 + 21 × 4 + 8 × 24 = 676 px.
     */
    private int calculateViewWidth() {
        int width = 0;
        // One scaleDistance gap for each step in scaleTotalLength, about 40 steps by default.
        width += (int) ((scaleTotalLength / scaleValue) * dp2px(scaleDistance));
        // One stroke of scaleHeight for each small-side tick plus the selected tick. The float
        // result is truncated back to int by the compound assignment.
        width += (scaleToSmallLength / scaleValue + 1) * dp2px(scaleHeight);
        // Eight label-size units of room, converted as sp.
        width += sp2px(tickLabelsTextSize) * 8;
        return width;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scaleDirection) {
            drawHorizontalScale(canvas);
        } else {
            drawVerticalScale(canvas);
        }
    }

    /**
     * Horizontal layout: ticks hang down from y = 0. scaleHeight is the stroke thickness and the
     * *ScaleWidth fields are tick lengths. Labels sit tickLabelsTextDistance below the end of
     * their tick.
     */
    private void drawHorizontalScale(Canvas canvas) {
        scalePaint.setColor(getResources().getColor(selectedScaleColor));
        scalePaint.setStrokeWidth(dp2px(scaleHeight));
        // The selected tick is drawn first, in selectedScaleColor, at the horizontal centre less
        // half a stroke. All other ticks follow in hugeScaleColor.
        canvas.drawLine(getWidth() / 2 - dp2px(scaleHeight) / 2, 0, getWidth() / 2 - dp2px(scaleHeight) / 2, dp2px(selectedScaleWidth), scalePaint);
        // The selected value gets a label only when it is an exact float multiple of ten steps,
        // for example 10 with scaleValue 0.1. The int cast prints it as "10".
        if (selectedScaleValue % (scaleValue * 10) == 0) {
            String selectedScaleLabel = null;
            if (selectedScaleValue % (scaleValue * 10) == 0) {
                selectedScaleLabel = (int) selectedScaleValue + "";
            } else {
                selectedScaleLabel = selectedScaleValue + "";
            }
            textPaint.getTextBounds(selectedScaleLabel, 0, selectedScaleLabel.length(), bounds);
            canvas.drawText(selectedScaleLabel, getWidth() / 2 - bounds.width() / 2, dp2px(tickLabelsTextDistance + selectedScaleWidth), textPaint);
        }
        float start = selectedScaleValue;
        int lineWidth = smallScaleWidth;
        scalePaint.setColor(getResources().getColor(hugeScaleColor));
        // Left side: scaleToSmallLength / scaleValue ticks stepping down from the selected value.
        // With the defaults that is about 20 ticks, from 9.9 down to 8.0.
        for (int i = 0; i < scaleToSmallLength / scaleValue; i++) {
            start = selectedScaleValue - scaleValue * (i + 1);
            // Length is chosen by exact float remainder. At scaleValue 0.1, multiples of 1.0 get
            // the long length, multiples of 0.5 the medium one, and everything else the short one.
            if (start % (scaleValue * 10) == 0) {
                lineWidth = dp2px(hugeScaleWidth);
            } else if (start % (scaleValue * 5) == 0) {
                lineWidth = dp2px(midScaleWidth);
            } else {
                lineWidth = dp2px(smallScaleWidth);
            }
            // The i-th left tick is at centre − (scaleHeight/2)·(2(i+1)+1) − scaleDistance·(i+1)
            // px, with scaleHeight/2 done by integer division. With 4 px strokes and 10 px gaps
            // the first tick is at centre − 16, and each next one is 14 px further left.
            canvas.drawLine(getWidth() / 2 - dp2px(scaleHeight) / 2 * ((i + 1) * 2 + 1) - dp2px(scaleDistance) * (i + 1), 0, getWidth() / 2 - dp2px(scaleHeight) / 2 * ((i + 1) * 2 + 1) - dp2px(scaleDistance) * (i + 1), lineWidth, scalePaint);
            // Only long ticks get a label; the int cast prints 9.0 as "9".
            if (lineWidth == dp2px(hugeScaleWidth)) {
                String hugeScaleLabel = null;
                if (start % (scaleValue * 10) == 0) {
                    hugeScaleLabel = (int) start + "";
                } else {
                    hugeScaleLabel += "";
                }
                textPaint.getTextBounds(hugeScaleLabel, 0, hugeScaleLabel.length(), bounds);
                // The label is centred on x = centre − (scaleHeight/2)·2(i+1) −
                // scaleDistance·(i+1). Its baseline sits tickLabelsTextDistance past the tick's
                // end.
                canvas.drawText(hugeScaleLabel, getWidth() / 2 - dp2px(scaleHeight) / 2 * ((i + 1) * 2) - dp2px(scaleDistance) * (i + 1) - bounds.width() / 2, dp2px(tickLabelsTextDistance) + lineWidth, textPaint);
            }
        }
        start = selectedScaleValue;
        // Right side: (scaleTotalLength − scaleToSmallLength) / scaleValue ticks, about 20 by
        // default, stepping up from the selected value.
        for (int i = 0; i < (scaleTotalLength - scaleToSmallLength) / scaleValue; i++) {
            start = selectedScaleValue + scaleValue * (i + 1);
            if (start % (scaleValue * 10) == 0) {
                lineWidth = dp2px(hugeScaleWidth);
            } else if (start % (scaleValue * 5) == 0) {
                lineWidth = dp2px(midScaleWidth);
            } else {
                lineWidth = dp2px(smallScaleWidth);
            }
            // The i-th right tick is at centre + (scaleHeight + scaleDistance)·(i+1) px, so centre
            // + 14, + 28, and so on with 4 px strokes and 10 px gaps.
            canvas.drawLine(getWidth() / 2 + dp2px(scaleHeight) * (i + 1) + dp2px(scaleDistance) * (i + 1), 0, getWidth() / 2 + dp2px(scaleHeight) * (i + 1) + dp2px(scaleDistance) * (i + 1), lineWidth, scalePaint);
            if (lineWidth == dp2px(hugeScaleWidth)) {
                String hugeScaleLabel = null;
                if (start % (scaleValue * 10) == 0) {
                    hugeScaleLabel = (int) start + "";
                } else {
                    hugeScaleLabel += "";
                }
                textPaint.getTextBounds(hugeScaleLabel, 0, hugeScaleLabel.length(), bounds);
                // The label is centred on its tick, then moved half a stroke to the right.
                canvas.drawText(hugeScaleLabel, getWidth() / 2 + dp2px(scaleHeight) * (i + 1) + dp2px(scaleDistance) * (i + 1) - bounds.width() / 2 + dp2px(scaleHeight) / 2, dp2px(tickLabelsTextDistance) + lineWidth, textPaint);
            }
        }
    }

    /**
     * Vertical layout: ticks reach right from x = 0 and stack downward one stride of
     * dp2px(scaleHeight + scaleDistance) apart, 14 px at density 2 by default. Every y is offset
     * by half a text height, so the label of a tick at the top does not start above y = 0.
     */
    private void drawVerticalScale(Canvas canvas) {
        // The offset is measured on "10". Each later label measurement overwrites bounds, so later
        // offsets use the last label's height.
        textPaint.getTextBounds("10", 0, 2, bounds);
        scalePaint.setColor(getResources().getColor(hugeScaleColor));
        scalePaint.setStrokeWidth(dp2px(scaleHeight));
        // The top tick carries the largest value, selected + scaleToSmallLength, which is 12 by
        // default. This loop walks down to one step above the selected value; the selected tick is
        // drawn after it.
        float topValue = selectedScaleValue + scaleToSmallLength;
        float start;
        float lineWidth = smallScaleWidth;
        for (int i = 0; i < scaleToSmallLength / scaleValue; i++) {
            start = topValue - scaleValue * i;
            if (start % (scaleValue * 10) == 0) {
                lineWidth = dp2px(hugeScaleWidth);
            } else if (start % (scaleValue * 5) == 0) {
                lineWidth = dp2px(midScaleWidth);
            } else {
                lineWidth = dp2px(smallScaleWidth);
            }
            // Tick i sits at y = stride·i plus the offset: 0, 14, 28 px and so on at density 2.
            canvas.drawLine(0, dp2px(scaleHeight + scaleDistance) * i + bounds.height() / 2, lineWidth, dp2px(scaleHeight + scaleDistance) * i + bounds.height() / 2, scalePaint);
            if (lineWidth == dp2px(hugeScaleWidth)) {
                String hugeScaleLabel = null;
                if (start % (scaleValue * 10) == 0) {
                    hugeScaleLabel = (int) start + "";
                } else {
                    hugeScaleLabel += "";
                }
                textPaint.getTextBounds(hugeScaleLabel, 0, hugeScaleLabel.length(), bounds);
                // The baseline sits half a stroke plus one text height below stride·i, which
                // centres the label on the tick, moved down half a stroke. The label starts
                // tickLabelsTextDistance past the tick's end.
                canvas.drawText(hugeScaleLabel, dp2px(tickLabelsTextDistance) + lineWidth, dp2px(scaleHeight + scaleDistance) * i + dp2px(scaleHeight) / 2 + bounds.height() / 2 + bounds.height() / 2, textPaint);
            }
        }

        scalePaint.setColor(getResources().getColor(selectedScaleColor));
        // The selected tick comes after scaleToSmallLength / scaleValue strides, truncated to int:
        // 20 × 14 = 280 px plus the offset by default.
        canvas.drawLine(0, (int) (dp2px(scaleHeight + scaleDistance) * (scaleToSmallLength / scaleValue)) + bounds.height() / 2, dp2px(selectedScaleWidth), (int) (dp2px(scaleHeight + scaleDistance) * (scaleToSmallLength / scaleValue)) + bounds.height() / 2, scalePaint);
        // Same labelling rule as the horizontal layout: only an exact multiple of ten steps is
        // labelled.
        if (selectedScaleValue % (scaleValue * 10) == 0) {
            String selectedScaleLabel = null;
            if (selectedScaleValue % (scaleValue * 10) == 0) {
                selectedScaleLabel = (int) selectedScaleValue + "";
            } else {
                selectedScaleLabel = selectedScaleValue + "";
            }
            textPaint.getTextBounds(selectedScaleLabel, 0, selectedScaleLabel.length(), bounds);
            canvas.drawText(selectedScaleLabel, dp2px(selectedScaleWidth + tickLabelsTextDistance), (int) (dp2px(scaleHeight + scaleDistance) * (scaleToSmallLength / scaleValue)) + bounds.height() / 2 + dp2px(scaleHeight) / 2 + bounds.height() / 2, textPaint);
        }

        // The colour is switched back here because the selected tick changed it. Without this line
        // the lower ticks would be drawn in selectedScaleColor.
        scalePaint.setColor(getResources().getColor(hugeScaleColor));
        start = selectedScaleValue;
        for (int i = 0; i < (scaleTotalLength - scaleToSmallLength) / scaleValue; i++) {
            // Lower side: values fall one step per tick from just below the selected value.
            start = selectedScaleValue - scaleValue * (i + 1);
            if (start % (scaleValue * 10) == 0) {
                lineWidth = dp2px(hugeScaleWidth);
            } else if (start % (scaleValue * 5) == 0) {
                lineWidth = dp2px(midScaleWidth);
            } else {
                lineWidth = dp2px(smallScaleWidth);
            }
            // Each lower tick is one more stride below the selected tick's y, so the first is 14
            // px below it by default.
            canvas.drawLine(0, dp2px(scaleHeight + scaleDistance) * (i + 1) + (int) (dp2px(scaleHeight + scaleDistance) * (scaleToSmallLength / scaleValue)) + bounds.height() / 2, lineWidth, dp2px(scaleHeight + scaleDistance) * (i + 1) + (int) (dp2px(scaleHeight + scaleDistance) * (scaleToSmallLength / scaleValue)) + bounds.height() / 2, scalePaint);
            if (lineWidth == dp2px(hugeScaleWidth)) {
                String hugeScaleLabel = null;
                if (start % (scaleValue * 10) == 0) {
                    hugeScaleLabel = (int) start + "";
                } else {
                    hugeScaleLabel += "";
                }
                textPaint.getTextBounds(hugeScaleLabel, 0, hugeScaleLabel.length(), bounds);
                canvas.drawText(hugeScaleLabel, dp2px(tickLabelsTextDistance) + lineWidth, dp2px(scaleHeight + scaleDistance) * (i + 1) + (int) (dp2px(scaleHeight + scaleDistance) * (scaleToSmallLength / scaleValue)) + dp2px(scaleHeight) / 2 + bounds.height() / 2 + bounds.height() / 2, textPaint);
            }
        }
    }

    /**
     * Converts dp to pixels and truncates: at density 1.5, 5 dp is 7.5 px and becomes 7.
     */
    private int dp2px(int dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    /**
     * Reads a size attribute, which arrives in pixels, back in dp: the sizes are kept in dp and
     * converted where they are drawn. Without the attribute, dpValue is kept.
     */
    private int getDimensionDp(TypedArray ta, int index, int dpValue) {
        return ta.hasValue(index) ? Math.round(ta.getDimension(index, 0) / getResources().getDisplayMetrics().density) : dpValue;
    }

    /**
     * The sp conversion also follows the user's font scale; only calculateViewWidth uses it.
     */
    private int sp2px(int spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }

    /**
     * true selects the horizontal layout and false the vertical one; the change shows on the next
     * draw.
     */
    public void setDirection(boolean direction) {
        scaleDirection = direction;
        invalidate();
    }

    public boolean getDirection() {
        return scaleDirection;
    }

    /**
     * Sets the step, the selected value and both lengths, then redraws. For example, (0.5, 60, 10,
     * 5) draws horizontally 10 ticks from 59.5 down to 55 and 10 from 60.5 up to 65. Of these, 55
     * and 65 get long ticks and 57.5 and 62.5 medium ones; the selected value 60 is labelled.
     */
    public void setScaleValueAndSelectedValue(float newScaleValue, float newSelectedScaleValue, float scaleTotalLength, float scaleToSmallLength) {
        scaleValue = newScaleValue;
        selectedScaleValue = newSelectedScaleValue;
        this.scaleTotalLength = scaleTotalLength;
        this.scaleToSmallLength = scaleToSmallLength;
        invalidate();
    }
}
