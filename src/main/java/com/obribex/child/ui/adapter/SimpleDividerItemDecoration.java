/*
 * Adds a gap of mDividerHeight pixels below each list item and draws a divider drawable in that
 * gap. The gap is drawn across the list's width inside its left and right padding, and onDrawOver
 * paints it over the items. The last visible child gets the gap but no drawing, so with 3 visible
 * children only the first two have dividers under them.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obribex.child.R;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    private int mDividerHeight;

    public SimpleDividerItemDecoration(Context context, int dividerHeight) {
        mDividerHeight=dividerHeight;
        mDivider= ContextCompat.getDrawable(context,R.drawable.horizontal_line_shape);
    }
    /**
     * A null drawable falls back to horizontal_line_shape, the same drawable the other constructor
     * uses.
     */
    public SimpleDividerItemDecoration(Context context,Drawable drawable, int dividerHeight) {
        mDividerHeight=dividerHeight;
        mDivider=(drawable==null?ContextCompat.getDrawable(context,R.drawable.horizontal_line_shape):drawable);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Every item, including the last, gets a bottom offset equal to the divider height.
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth()-parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount-1; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();

            // The divider starts below the child's bottom margin and is exactly mDividerHeight
            // tall.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDividerHeight;

            mDivider.setBounds(left,top,right,bottom);
            mDivider.draw(c);
        }
    }
}
