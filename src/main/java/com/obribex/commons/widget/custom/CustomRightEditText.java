/*
 * Builds a form row in code: a label from left_text_title and an EditText filling the rest, with
 * its hint from right_text_hint and its text aligned right. Callers read and listen to the box
 * through getEditText().
 */
package com.obribex.commons.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.R;

/** A form row: a label on the left and the edit box filling the rest (CustomTextView attributes). */
public class CustomRightEditText extends LinearLayout {
    private final EditText editText;

    public CustomRightEditText(Context context) {
        this(context, null);
    }

    public CustomRightEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        setPadding((int) (15 * density), 0, (int) (15 * density), 0);
        setMinimumHeight((int) (48 * density));
        TextView label = new TextView(context);
        label.setTextColor(0xFF333333);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editText = new EditText(context);
        // Without its default background the box draws no frame of its own.
        editText.setBackground(null);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Right alignment keeps typed text at the row's right edge, away from the label.
        editText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        label.setText(a.getString(R.styleable.CustomTextView_left_text_title));
        editText.setHint(a.getString(R.styleable.CustomTextView_right_text_hint));
        a.recycle();
    }

    public EditText getEditText() {
        return editText;
    }
}
