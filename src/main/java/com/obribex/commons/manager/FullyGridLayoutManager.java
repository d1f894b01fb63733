/*
 * Measures a grid RecyclerView so it can take the full size of all its items instead of scrolling.
 * onMeasure derives one child spec per axis from the parent spec and the span count. It measures
 * each index through measureChild into the shared childSize array, then adds one child size per
 * row or column along the scroll axis, while the cross axis keeps the first child's size. A parent
 * dimension in EXACTLY mode replaces the computed one.
 */
package com.obribex.commons.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Grid layout manager that measures to fit all its rows, so it can wrap content.
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * Scratch buffer that measureChild fills with width and height, margins included; it keeps its
     * last values between items and between calls.
     */
    private int[] childSize = new int[2];
    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int wSpecMode = View.MeasureSpec.getMode(widthSpec);
        int hSpecMode = View.MeasureSpec.getMode(heightSpec);
        int wSpecSize = View.MeasureSpec.getSize(widthSpec);
        int hSpecSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;

        int childCount = getItemCount();
        int spanCount = getSpanCount();
        // On the cross axis each child gets an equal share of the parent size, with the parent's
        // mode. Example: vertical, width 300 EXACTLY, spanCount 3 gives each child 100 EXACTLY,
        // while the scroll axis is UNSPECIFIED so children report their natural length.
        int childWSpec = getOrientation() == VERTICAL
                ? View.MeasureSpec.makeMeasureSpec(wSpecSize / spanCount, wSpecMode)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int childHSpec = getOrientation() == VERTICAL
                ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                : View.MeasureSpec.makeMeasureSpec(hSpecSize / spanCount, hSpecMode);
        for (int idx = 0; idx < childCount; idx++) {
            measureChild(recycler, idx, childWSpec, childHSpec, childSize);

            if (getOrientation() == HORIZONTAL) {
                // A row is added each time idx reaches a multiple of spanCount, and the cross-axis
                // size is taken at idx 0. Example: vertical, 5 items, spanCount 2, measured height
                // 60 gives rows at 0, 2 and 4, for a height of 180. With no items the size is 0x0
                // unless the mode is EXACTLY.
                width = idx % spanCount == 0 ? width + childSize[0] : width;
                height = idx == 0 ? childSize[1] : height;
            }else {
                height = idx % spanCount == 0 ? height + childSize[1] : height;
                width = idx == 0 ? childSize[0] : width;
            }
        }

        // Only EXACTLY overrides the computed value; the other modes fall through to break.
        switch (wSpecMode) {
            case View.MeasureSpec.EXACTLY:
                width = wSpecSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
                break;
        }

        switch (hSpecMode) {
            case View.MeasureSpec.EXACTLY:
                height = hSpecSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
                break;
        }
        setMeasuredDimension(width, height);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        // An index past the item count, or a null view, leaves measuredDimension untouched, so the
        // caller reuses the previous item's size.
        if (position < getItemCount()) {
            try {
                View view = recycler.getViewForPosition(0);
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    // getChildMeasureSpec takes this manager's padding off the given spec and
                    // combines the rest with the child's layout-param width or height.
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    // Margins are added so the summed rows include the space around each child.
                    measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // The measured view goes back to the recycler so layout can use it again.
                    recycler.recycleView(view);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
