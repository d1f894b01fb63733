/*
 * Remeasures a TextView so its height fits its text as if it wrapped within a fixed share of the
 * screen width rather than the width it is actually given. After the normal measure pass, the
 * height becomes an estimated line count times the font's line height, plus the compound top and
 * bottom padding. The measured width is left unchanged.
 */
package com.obribex.mass.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.tools.DisplayUtil;

/**
 * 按屏幕宽度的60%计算文字所需的高度
 */
public class TextViewHeightPlus extends TextView {
    Context context;
    public TextViewHeightPlus(Context context) {
        super(context);
        this.context = context;
    }

    public TextViewHeightPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TextViewHeightPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // getLayout is null before the first layout has been made, and in that case the superclass
        // height is kept.
        if (getLayout() != null) {

            // Compound padding includes both the padding and any top or bottom drawables.
            int height = (int) Math.ceil(calculateTextHeight(getText().toString()))
                    + getCompoundPaddingTop() + getCompoundPaddingBottom();

            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    private float calculateTextHeight(String text) {

        float deviceWidth = (float) (DisplayUtil.getSreenWidth()*0.6);
        // The parent must be a LinearLayout, otherwise this cast throws. Its horizontal padding is
        // subtracted together with this view's own.
        float paddingLeft = ((LinearLayout) getParent()).getPaddingLeft()+getPaddingLeft();
        float paddingRight = ((LinearLayout) getParent()).getPaddingRight()+getPaddingRight();
        // Remaining width
        float width = deviceWidth - paddingLeft - paddingRight;

        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        float measuredWidth = getPaint().measureText(text);
        // The line count comes from the total advance width only, so explicit line breaks are not
        // counted. For example, 900 px of text in a 400 px width gives ceil(2.25) = 3 lines.
        int lines = (int) Math.ceil((measuredWidth / width));

        // Each line counts as descent minus ascent, without any extra line spacing.
        return lines
                * (fontMetrics.descent - fontMetrics.ascent);
    }
}
