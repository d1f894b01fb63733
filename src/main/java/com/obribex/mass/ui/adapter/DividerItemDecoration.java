package com.obribex.mass.ui.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds bottom spacing in pixels, the unit of outRect, below each item except the last.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public DividerItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Set margin bottom for each item view but the last, instead of a drawn divider.
        if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
            // The other sides stay at zero.
            outRect.bottom = spacing;
        }
    }
}
