/*
 * Forwards every scroll position change to one listener, passing this view with the new and old
 * left and top scroll offsets; without a listener it behaves as a plain ScrollView.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A scroll view that reports each scroll to its OnScrollChangedListener. */
public class ReboundScrollView extends ScrollView {
    private OnScrollChangedListener onScrollChangedListener;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The view's own scroll handling runs before the listener hears of the change.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            // l and t are the new offsets, and oldl and oldt the previous ones.
            onScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt);
    }
}
