package com.obribex.commons.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A text shown folded to COLLAPSED_LINES lines; onClick unfolds or folds it again and tells the
 * OnClickListener (onClick, then onAnimationUpdate once the new height is set).
 */
public class ExpandTextView extends AppCompatTextView implements View.OnClickListener {
    static final int COLLAPSED_LINES = 3;
    private boolean expanded;
    private OnClickListener mOnClickListener;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        if (mOnClickListener != null) {
            mOnClickListener.onClick();
            mOnClickListener.onAnimationUpdate();
        }
    }

    public OnClickListener getmOnClickListener() {
        return mOnClickListener;
    }

    public void setmOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public interface OnClickListener {
        void onClick();

        void onAnimationUpdate();
    }
}
