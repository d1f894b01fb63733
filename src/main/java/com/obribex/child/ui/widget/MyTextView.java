/*
 * A TextView that hides itself (GONE) when it is given empty text or the literal text "null", and
 * makes itself VISIBLE for any other text.
 */
package com.obribex.child.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The text is still stored through super.setText even when the view is hidden. The "null"
        // match uses equals, so it catches a String "null" but not styled text that spells the
        // same word.
        if (TextUtils.isEmpty(text) || text.equals("null")) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
        super.setText(text, type);
    }
}
