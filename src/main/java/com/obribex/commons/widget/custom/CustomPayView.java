/*
 * Shows a payment name from left_text_title beside an image whose resource follows the select
 * flag. setSelect keeps the flag and the image in step. isSelect reads only the flag, and a view's
 * state does not touch any other CustomPayView.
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

/** A way to pay (left_text_title), with a mark that shows whether it is the one chosen. */
public class CustomPayView extends LinearLayout {
    private final ImageView selectView;
    private boolean select;

    public CustomPayView(Context context) {
        this(context, null);
    }

    public CustomPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        setPadding((int) (15 * density), 0, (int) (15 * density), 0);
        setMinimumHeight((int) (48 * density));
        TextView name = new TextView(context);
        name.setTextColor(0xFF333333);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Weight 1 pushes the mark to the row's right end.
        addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        selectView = new ImageView(context);
        addView(selectView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        name.setText(a.getString(R.styleable.CustomTextView_left_text_title));
        a.recycle();
        // Called last, so the unchecked image is in place before the view is shown.
        setSelect(false);
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
        selectView.setImageResource(select ? R.drawable.pay_type_checked : R.drawable.pay_type_unchecked);
    }
}
