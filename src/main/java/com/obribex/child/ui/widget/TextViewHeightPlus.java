/*
 * Replaces the height that TextView measured with an estimate. The estimate divides the text's
 * one-line width by an assumed line width, rounds up to a line count, and multiplies by the font's
 * ascent-to-descent height, then adds compound padding. The assumed width is 60% of the screen
 * minus the left and right padding of both this view and its parent.
 */
package com.obribex.child.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.util.DisplayUtil;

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
        // Until a layout exists, the normal measurement is left in place.
        if (getLayout() != null) {
            String strs = getText().toString();
            int height = (int) Math.ceil(getMaxLineHeight(strs)) + getCompoundPaddingTop() + getCompoundPaddingBottom();
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    private float getMaxLineHeight(String str) {
        float textHeight;
        float textLength = (float) (DisplayUtil.getScreenWidth() * 0.6);

        // The parent is cast to LinearLayout, so this view must sit directly inside one.
        float providerPaddingLeft = ((LinearLayout) (this).getParent()).getPaddingLeft() + ((this)).getPaddingLeft();
        float providerPaddingRight = ((LinearLayout) (this).getParent()).getPaddingRight() + ((this)).getPaddingRight();
        float tv_width1 = textLength - (providerPaddingLeft) - (providerPaddingRight);
        // Example: a 1080 px screen gives 648; paddings of 48 on each side leave 552; text 1200 px
        // wide gives ceil(2.17) = 3 lines.
        int lineCount1 = (int) Math.ceil(getPaint().measureText(str) / tv_width1);
        textHeight = (lineCount1) * (getPaint().getFontMetrics().descent - getPaint().getFontMetrics().ascent);
        return textHeight;
    }
}
