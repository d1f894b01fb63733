/*
 * Adds a fixed gap below every item of a RecyclerView except the last, so the gaps fall only
 * between items.
 */
package com.obribex.child.ui.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mVerticalHeight;

    /**
     * 构建一个分割线
     *
     * @param verticalHeight 高度
     */
    public DividerItemDecoration(int verticalHeight){
        mVerticalHeight = verticalHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last item is found from the adapter's count, so with five items only position 4 gets
        // no bottom gap; the height is applied as pixels.
        if(parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount()-1){
            outRect.bottom = mVerticalHeight;
        }
    }
}
