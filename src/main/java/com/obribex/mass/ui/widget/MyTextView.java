/*
 * Overrides the setText overload that TextView's other CharSequence setText forms pass through,
 * and sets visibility before the text is stored. GONE also takes the view out of layout, unlike
 * INVISIBLE.
 */
package com.obribex.mass.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 内容为空或为"null"时不显示的TextView
 */
public class MyTextView extends TextView {
    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // isEmpty catches null first, so equals is never called on a null text.
        if(!TextUtils.isEmpty(text) && !text.equals("null")) {
            setVisibility(View.VISIBLE);
        }else {
            setVisibility(View.GONE);
        }
        super.setText(text, type);
    }
}
