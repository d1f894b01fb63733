/*
 * Builds a two-line figure block in code: a smaller caption TextView above a larger value
 * TextView, both centred in a vertical LinearLayout. The caption comes from the left_text_title
 * attribute of the CustomTextView styleable when the view is inflated. The value has no text until
 * a caller sets it through getBottomInfoTV(). Either view can be restyled through its getter.
 */
package com.obribex.commons.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.R;

/** A figure with its caption above it (left_text_title), as in an account summary. */
public class CustomTradRecordView extends LinearLayout {
    private final TextView topInfoTV;
    private final TextView bottomInfoTV;

    public CustomTradRecordView(Context context) {
        this(context, null);
    }

    public CustomTradRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        topInfoTV = new TextView(context);
        topInfoTV.setTextColor(0xFF868686);
        topInfoTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(topInfoTV, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bottomInfoTV = new TextView(context);
        bottomInfoTV.setTextColor(0xFF333333);
        bottomInfoTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        addView(bottomInfoTV, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        topInfoTV.setText(a.getString(R.styleable.CustomTextView_left_text_title));
        // recycle() hands the TypedArray back for reuse, so it must come after the last read from
        // it.
        a.recycle();
    }

    public TextView getTopInfoTV() {
        return topInfoTV;
    }

    public TextView getBottomInfoTV() {
        return bottomInfoTV;
    }
}
