/*
 * Stacks two TextViews vertically, a darker 15sp one over a grey 14sp one, with 8dp above and
 * below. It sets no text itself; callers fill both through the getters.
 */
package com.obribex.commons.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One answer of an inquiry: the question on top and the answer below. */
public class CustomInquiryView extends LinearLayout {
    private final TextView topInfoTV;
    private final TextView bottomInfoTV;

    public CustomInquiryView(Context context) {
        this(context, null);
    }

    public CustomInquiryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        // Vertical padding only; the sides are left to the parent.
        setPadding(0, padding, 0, padding);
        topInfoTV = new TextView(context);
        topInfoTV.setTextColor(0xFF333333);
        topInfoTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(topInfoTV, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bottomInfoTV = new TextView(context);
        bottomInfoTV.setTextColor(0xFF868686);
        bottomInfoTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(bottomInfoTV, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getTopInfoTV() {
        return topInfoTV;
    }

    public TextView getBottomInfoTV() {
        return bottomInfoTV;
    }
}
