/*
 * Shows one centred TextView with an icon above its text, both chosen by setData from the type:
 * TYPE_ERROR picks the error text and icon, and any other value picks the no-data pair. setData
 * can also stretch this layout to a given height, so the message sits centred in the list's space.
 */
package com.obribex.commons.widget.healthdata;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.R;

/** Fills a health data list that has nothing to show: type 0, loading failed; otherwise, no data yet. */
public class HealthNoDataLayout extends LinearLayout {
    static final int TYPE_ERROR = 0;
    static final String ERROR_TEXT = "数据加载失败，请稍后重试";
    static final String NO_DATA_TEXT = "暂无健康数据";

    private final TextView textView;

    public HealthNoDataLayout(Context context) {
        this(context, null);
    }

    public HealthNoDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xFF999999);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setCompoundDrawablePadding((int) (10 * getResources().getDisplayMetrics().density));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** height: the list's height, which this fills (0: as tall as it needs). */
    public void setData(int height, int type) {
        // Only 0 counts as an error; every other type, negative ones included, shows the empty
        // state.
        boolean error = type == TYPE_ERROR;
        textView.setText(error ? ERROR_TEXT : NO_DATA_TEXT);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, error ? R.drawable.health_data_error : R.drawable.health_data_empty, 0, 0);
        ViewGroup.LayoutParams params = getLayoutParams();
        // The height is applied only when the view already has layout params from a parent and the
        // height is positive; otherwise the current height is kept.
        if (params != null && height > 0) {
            params.height = height;
            setLayoutParams(params);
        }
    }
}
