/*
 * Shows its text left-aligned once it has any and centered horizontally while empty. When the
 * hintStyle attribute is true, it also switches to bold with text and back to the default typeface
 * when empty. The one- and two-argument constructors chain to the three-argument one, which reads
 * the flag and passes it to init. init sets the empty-state look and installs a watcher that
 * applies it again after every text change.
 */
package com.obribex.commons.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;

import com.obribex.commons.R;

public class CenterHintTextView extends AppCompatTextView {
    /**
     * Value of the hintStyle attribute, false when absent; init receives it as a parameter, and
     * the watcher captures that copy.
     */
    boolean hint =false;
    public CenterHintTextView(Context context) {
        this(context, null);
    }

    public CenterHintTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterHintTextView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CenterHintTextView);
        hint = typedArray.getBoolean(R.styleable.CenterHintTextView_hintStyle, false);
        typedArray.recycle();
        init(hint);
    }

    private void init(final boolean hint) {
        // Starts in the empty-state look; only later text changes make the watcher apply the
        // matching look.
        setGravity(Gravity.CENTER_HORIZONTAL);
        if (hint) {
            this.setTypeface(Typeface.DEFAULT);
        }

        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the view's whole current text instead of the Editable passed in, so the
                // decision always reflects the full content.
                String str = getText().toString();
                if (TextUtils.isEmpty(str) || str.length() == 0) {
                    setGravity(Gravity.CENTER_HORIZONTAL);
                    if (hint) {
                        CenterHintTextView.this.setTypeface(Typeface.DEFAULT);
                    }
                } else {
                    // Any non-empty text, even a single space, switches to left alignment.
                    setGravity(Gravity.LEFT);
                    if (hint) {
                        CenterHintTextView.this.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                }
            }
        });
    }
}
