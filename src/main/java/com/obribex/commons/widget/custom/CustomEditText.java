/*
 * Builds a horizontal row in code: an EditText stretched by weight and a "×" TextView at its
 * right. A TextWatcher shows the "×" while the box holds text, and tapping it empties the box.
 * Only the hint comes from the CustomTextView attributes; callers reach the box through
 * getEditText().
 */
package com.obribex.commons.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.R;

/** A full-width edit box with a clear button shown while it holds text. */
public class CustomEditText extends LinearLayout {
    private final EditText editText;

    public CustomEditText(Context context) {
        this(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // 15dp side padding and a 48dp minimum height, multiplied by density and truncated to
        // whole pixels.
        setPadding((int) (15 * density), 0, (int) (15 * density), 0);
        setMinimumHeight((int) (48 * density));
        editText = new EditText(context);
        // Dropping the default background removes the EditText's own frame, so the row shows only
        // the layout's.
        editText.setBackground(null);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Width 0 with weight 1 gives the box all the width the clear button leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        final TextView clear = new TextView(context);
        clear.setText("×");
        clear.setTextColor(0xFF999999);
        clear.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        clear.setVisibility(GONE);
        addView(clear, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the box fires afterTextChanged, which hides the button again.
                editText.setText("");
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for text set in code as well as typed text, so setText on getEditText()
                // also shows or hides the button.
                clear.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        // Without the attribute getString returns null, leaving no hint.
        editText.setHint(a.getString(R.styleable.CustomTextView_right_text_hint));
        a.recycle();
    }

    public EditText getEditText() {
        return editText;
    }
}
