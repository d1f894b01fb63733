/*
 * Measures RecyclerView content laid out as a staggered grid, so the view can wrap its items
 * instead of taking a fixed size. onMeasure measures every item through measureChild and adds each
 * item's size to the span that is currently shortest. It reports the longest span as the height
 * (vertical) or the width (horizontal). A dimension whose spec is EXACTLY takes the parent's size
 * instead. Otherwise the cross-axis dimension stays 0.
 */
package com.obribex.mass.ui.manager;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

public class ExStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    /**
     * Scratch buffer filled by measureChild: index 0 is the width and index 1 the height, both
     * including margins.
     */
    private int[] childSize = new int[2];
    private int[] spanHeights;

    public ExStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int wSpecMode = View.MeasureSpec.getMode(widthSpec);
        int wSpecSize = View.MeasureSpec.getSize(widthSpec);
        int hSpecMode = View.MeasureSpec.getMode(heightSpec);
        int hSpecSize = View.MeasureSpec.getSize(heightSpec);
        int childCount = getItemCount();
        int width = 0;
        int height = 0;

        // Recreated on every measure pass, so totals from earlier passes are not carried over.
        spanHeights = new int[getSpanCount()];
        // Vertical mode gives each child an equal share of the width, in the parent's mode, and an
        // unlimited height; horizontal mode swaps the axes. Example: 720 px across 3 spans gives
        // each child 240 px.
        int childWSpec = getOrientation() == VERTICAL
                ? View.MeasureSpec.makeMeasureSpec(wSpecSize / getSpanCount(), wSpecMode)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int childHSpec = getOrientation() == VERTICAL
                ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                : View.MeasureSpec.makeMeasureSpec(hSpecSize / getSpanCount(), hSpecMode);
        for (int idx = 0; idx < childCount; idx++) {
            // childSize is not reset between items, so if measureChild measures nothing, the
            // previous item's size is added again.
            measureChild(recycler, idx, childWSpec, childHSpec, childSize);

            if (getOrientation() == VERTICAL) {
                // Example with 2 spans and item heights 100, 60 and 50: [0,0] becomes [100,0],
                // then [100,60], then [100,110], giving a height of 110.
                spanHeights[getMinSpanIndex(spanHeights)] += childSize[1];
            }else {
                spanHeights[getMinSpanIndex(spanHeights)] += childSize[0];
            }
        }

        if (getOrientation() == VERTICAL) {
            height = getMaxLength(spanHeights);
        }else {
            width = getMaxLength(spanHeights);

        }

        // EXACTLY falls through to break, so only that mode replaces the computed width; the
        // height switch below works the same way.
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

    /**
     * Needs at least one span, because a[0] is the starting maximum.
     */
    private int getMaxLength(int[] a) {
        int max = a[0];
        for (int v : a) {
            max = Math.max(v, max);
        }

        return max;
    }
    /**
     * Ties go to the lowest index, because idx moves only on a strictly smaller value; equal spans
     * therefore fill from left to right.
     */
    private int getMinSpanIndex(int[] a) {
        int min = a[0];
        int idx = 0;
        for (int i = 0; i < a.length; i++) {
            if(a[i] < min) {
                min = a[i];
                idx = i;
            }
        }

        return idx;
    }

    /**
     * Takes a view from the recycler and measures it with specs adjusted for this layout manager's
     * padding and the view's LayoutParams. It records the size plus margins, then returns the view
     * with recycleView.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        if (position < getItemCount()) {
            try {
                View view = recycler.getViewForPosition(position);
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    measuredDimension[1] = view.getMeasuredHeight() + p.topMargin + p.bottomMargin;
                    recycler.recycleView(view);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
