/*
 * Reports scrolling through a single OnScrollBottomListener: onScroll on every scroll event, plus
 * onScrollBottom or onScrollTop when that event reaches an end.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** A list that tells when it is scrolled, and when it reaches its top or its bottom. */
public class EBRecyclerView2 extends RecyclerView {
    private OnScrollBottomListener onScrollBottomListener;

    public EBRecyclerView2(Context context) {
        this(context, null);
    }

    public EBRecyclerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Without a listener, scroll events are ignored.
                if (onScrollBottomListener == null) {
                    return;
                }
                onScrollBottomListener.onScroll();
                // The direction decides which end is checked. Scrolling down (dy > 0) with no room
                // left below reports the bottom, and scrolling up with none above reports the top.
                // A dy of 0 reports neither.
                if (dy > 0 && !canScrollVertically(1)) {
                    onScrollBottomListener.onScrollBottom();
                } else if (dy < 0 && !canScrollVertically(-1)) {
                    onScrollBottomListener.onScrollTop();
                }
            }
        });
    }

    public void setOnScrollBottomListener(OnScrollBottomListener onScrollBottomListener) {
        this.onScrollBottomListener = onScrollBottomListener;
    }

    public interface OnScrollBottomListener {
        void onScroll();

        void onScrollBottom();

        void onScrollTop();
    }
}
