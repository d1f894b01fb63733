/*
 * Draws a header view over the list's first rows, outside the adapter's rows. setPinnedHeaderView
 * supplies it; onMeasure and onLayout size it and place it at the top. configureHeaderView asks
 * the wrapped PinnedHeaderAdapter for the state at a position, lets it fill the header and moves
 * it. dispatchDraw draws it over the children while headerVisible is set, so nothing shows until a
 * state other than gone is found.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose current section header stays pinned at its top. The adapter says, through
 * PinnedHeaderAdapter, whether the header shows, is pushed up by the next section, or is hidden,
 * and fills it for the first visible row.
 */
public class PinnedHeaderListView extends ListView {
    private View headerView;
    private boolean headerVisible;
    private int headerWidth;
    private int headerHeight;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinnedHeaderView(View view) {
        headerView = view;
        if (headerView != null) {
            // With the fading edge off, the header drawn on top is not faded along the list's top
            // edge.
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // The header is not a child of the list, so it is measured by hand with the list's own
            // specs.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            headerView.layout(0, 0, headerWidth, headerHeight);
            // Each layout pass re-applies the state for the first visible row; the list's header
            // views are subtracted so the position counts adapter rows.
            configureHeaderView(getFirstVisiblePosition() - getHeaderViewsCount());
        }
    }

    /** Places the pinned header for the first visible position (call from the scroll listener). */
    public void configureHeaderView(int position) {
        ListAdapter adapter = getAdapter();
        // With header or footer views the list wraps the adapter that was set.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (headerView == null || !(adapter instanceof PinnedHeaderAdapter)) {
            return;
        }
        PinnedHeaderAdapter pinned = (PinnedHeaderAdapter) adapter;
        // A state value outside the three constants falls to default and leaves headerVisible and
        // the header's place as they were.
        switch (pinned.getPinnedHeaderState(position)) {
            case PinnedHeaderAdapter.PINNED_HEADER_GONE:
                headerVisible = false;
                break;
            case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE:
                pinned.configurePinnedHeader(headerView, position, 255);
                headerView.layout(0, 0, headerWidth, headerHeight);
                headerVisible = true;
                break;
            case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP:
                View first = getChildAt(0);
                // With no child row yet, the header stays fully in place.
                int bottom = first == null ? headerHeight : first.getBottom();
                // When the first row's bottom is above the header's height, the header moves up by
                // the difference, e.g. height 40 and bottom 25 give y = -15, so it spans -15 to
                // 25; otherwise y is 0.
                int y = bottom < headerHeight ? bottom - headerHeight : 0;
                pinned.configurePinnedHeader(headerView, position, 255);
                headerView.layout(0, y, headerWidth, headerHeight + y);
                headerVisible = true;
                break;
            default:
                break;
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // Drawn after the rows, so the header covers them.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    public interface PinnedHeaderAdapter {
        int PINNED_HEADER_GONE = 0;
        int PINNED_HEADER_VISIBLE = 1;
        int PINNED_HEADER_PUSHED_UP = 2;

        int getPinnedHeaderState(int position);

        void configurePinnedHeader(View header, int position, int alpha);
    }
}
