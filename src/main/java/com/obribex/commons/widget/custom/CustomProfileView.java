/*
 * Builds the row in code and fills it once from the CustomTextView attributes at construction.
 * Afterwards only the value side changes, through setRightTVText, setRightTVHintText or the
 * getters. The value TextView takes the weighted middle, so the label keeps its own width and the
 * arrow stays at the right end.
 */
package com.obribex.commons.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.R;

/**
 * A settings row: a label on the left, a value (or its hint) on the right and an arrow. The
 * label, value, hint and arrow come from the CustomTextView attributes.
 */
public class CustomProfileView extends LinearLayout {
    private final TextView leftTV;
    private final TextView rightTV;

    public CustomProfileView(Context context) {
        this(context, null);
    }

    public CustomProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(15);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(dp(48));
        leftTV = new TextView(context);
        leftTV.setTextColor(0xFF333333);
        leftTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(leftTV, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightTV = new TextView(context);
        rightTV.setTextColor(0xFF868686);
        rightTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightTV.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 and right gravity puts the value against the arrow, however short
        // the value is.
        addView(rightTV, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ImageView arrow = new ImageView(context);
        arrow.setImageResource(R.drawable.arrow_right_gray);
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.leftMargin = dp(8);
        addView(arrow, arrowParams);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        leftTV.setText(a.getString(R.styleable.CustomTextView_left_text_title));
        rightTV.setText(a.getString(R.styleable.CustomTextView_right_text_title));
        // The hint appears only while the value text is empty.
        rightTV.setHint(a.getString(R.styleable.CustomTextView_right_text_hint));
        // The arrow shows unless right_img_visible is set to false.
        arrow.setVisibility(a.getBoolean(R.styleable.CustomTextView_right_img_visible, true) ? VISIBLE : GONE);
        a.recycle();
    }

    /**
     * Converts dp to pixels and truncates, e.g. dp(15) at density 1.5 is 22 px; package-private,
     * so subclasses in this package can size their parts the same way.
     */
    int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public TextView getLeftTV() {
        return leftTV;
    }

    public TextView getRightTV() {
        return rightTV;
    }

    public void setRightTVText(String text) {
        rightTV.setText(text);
    }

    public void setRightTVHintText(String hint) {
        rightTV.setHint(hint);
    }
}
