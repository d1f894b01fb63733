/*
 * Measures a RecyclerView to the total size of its items, not its own auto-measure. onMeasure
 * walks every adapter position and has measureItem bind and measure one child from the recycler.
 * It adds the sizes along the orientation and keeps the largest size across it. mMeasuredDimension
 * is a scratch pair that measureItem fills and onMeasure reads straight after each call, so the
 * two must run in that order on one thread. setDynamic chooses between measuring each position and
 * reusing position 0 for every row.
 */
package com.obribex.commons.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Linear layout manager that measures the list to the full size of all its items, so a list
 * inside a scrolling parent shows every row. By default all items are taken to be the size of the
 * first; a dynamic manager measures each item.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {
    /**
     * Scratch output of measureItem: [0] is the width and [1] is the height, both including the
     * child's margins.
     */
    private final int[] mMeasuredDimension = new int[2];
    private boolean mDynamic;

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public void setDynamic(boolean dynamic) {
        mDynamic = dynamic;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Returning false makes RecyclerView call this class's onMeasure instead of running its
        // own auto-measure layout pass.
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = 0;
        int height = 0;
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getItemCount(); i++) {
            // When not dynamic, position 0 is measured for every item: with 5 items and a first
            // row 40 px tall, a vertical list gets 200 px whatever the other rows hold. The loop
            // body runs only when there is an item, so position 0 exists here.
            measureItem(recycler, mDynamic ? i : 0, unspecified, mMeasuredDimension);
            if (getOrientation() == HORIZONTAL) {
                width += mMeasuredDimension[0];
                height = Math.max(height, mMeasuredDimension[1]);
            } else {
                // Vertical lists add the heights and keep the widest row. For example, rows 100x40
                // and 120x60 give a content size of 120x100.
                height += mMeasuredDimension[1];
                width = Math.max(width, mMeasuredDimension[0]);
            }
        }
        // An EXACTLY spec overrides the summed size. Padding is taken off here because
        // setMeasuredDimension adds it back on both axes.
        if (View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.EXACTLY) {
            width = View.MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight();
        }
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) {
            height = View.MeasureSpec.getSize(heightSpec) - getPaddingTop() - getPaddingBottom();
        }
        setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(), height + getPaddingTop() + getPaddingBottom());
    }

    private void measureItem(RecyclerView.Recycler recycler, int position, int spec, int[] measuredDimension) {
        View view = recycler.getViewForPosition(position);
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The UNSPECIFIED parent spec lets wrap_content rows report their natural size instead of
        // being bounded by the list.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(spec, getPaddingLeft() + getPaddingRight(), p.width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(spec, getPaddingTop() + getPaddingBottom(), p.height);
        view.measure(childWidthSpec, childHeightSpec);
        measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
        measuredDimension[1] = view.getMeasuredHeight() + p.topMargin + p.bottomMargin;
        // The view goes back to the recycler, so this measuring pass keeps no views that the later
        // layout will ask for again.
        recycler.recycleView(view);
    }
}
