/*
 * Builds its two children in code rather than from a layout. The edit box takes all the width the
 * button leaves, and the button shows only when the civ_code_text attribute is present. Callers
 * reach both children through the getters to read the input or handle taps on the button.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.R;

/**
 * A sign-in form field: the edit box (hint: right_text_hint) and, when code_text is given, the
 * "get code" button on its right.
 */
public class CustomInputView extends LinearLayout {
    private final EditText input;
    private final TextView tvCode;

    public CustomInputView(Context context) {
        this(context, null);
    }

    public CustomInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // 48dp in pixels: at a density of 2 this is 96 px, and the 10dp left padding below
        // likewise becomes 20 px.
        setMinimumHeight((int) (48 * density));
        input = new EditText(context);
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // A width of 0 with weight 1 gives the edit box whatever width remains after the
        // wrap-content button.
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvCode = new TextView(context);
        // A fixed id lets the button also be found with findViewById.
        tvCode.setId(R.id.tv_code);
        tvCode.setTextColor(0xFF18B4ED);
        tvCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvCode.setPadding((int) (10 * density), 0, 0, 0);
        addView(tvCode, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomInputView);
        input.setHint(a.getString(R.styleable.CustomInputView_civ_hint));
        String codeText = a.getString(R.styleable.CustomInputView_civ_code_text);
        a.recycle();
        tvCode.setText(codeText);
        // Only a missing attribute hides the button; an empty string keeps it shown with no text.
        tvCode.setVisibility(codeText == null ? GONE : VISIBLE);
    }

    public EditText getInput() {
        return input;
    }

    public TextView getTvCode() {
        return tvCode;
    }

    public void setInputMaxLength(int maxLength) {
        // Replaces any filters already on the box with this single length limit.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
