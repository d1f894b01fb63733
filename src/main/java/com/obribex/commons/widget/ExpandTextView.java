package com.obribex.commons.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A text shown folded to COLLAPSED_LINES lines. onClick unfolds or folds it again and tells the
 * OnClickListener the new state (onExpandStateChange, then onAnimationUpdate once the new height is
 * set). After each layout the listener learns whether the text is long enough to unfold
 * (onClickableStateChange, only when that changed). The listener's own onClick is where callers
 * route a tap; it usually calls this view's onClick.
 */
public class ExpandTextView extends AppCompatTextView implements View.OnClickListener {
    static final int COLLAPSED_LINES = 3;
    private boolean expanded;
    /** What onClickableStateChange last reported; null: not reported for the current text. */
    private Boolean clickable;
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
            mOnClickListener.onExpandStateChange(expanded);
            mOnClickListener.onAnimationUpdate();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        clickable = null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        boolean canExpand = expanded || getLineCount() > COLLAPSED_LINES;
        if (mOnClickListener != null && (clickable == null || clickable != canExpand)) {
            clickable = canExpand;
            mOnClickListener.onClickableStateChange(canExpand);
        }
    }

    public OnClickListener getmOnClickListener() {
        return mOnClickListener;
    }

    public void setmOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
        clickable = null;
    }

    public interface OnClickListener {
        void onClick();

        void onAnimationUpdate();

        void onExpandStateChange(boolean isExpand);

        void onClickableStateChange(boolean clickable);
    }
}
