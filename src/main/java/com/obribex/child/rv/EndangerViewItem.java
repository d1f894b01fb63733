/*
 * Shows a fixed notes layout that carries no data. The constructor takes nothing and bindView is
 * empty, so all content comes from the rv_endanger layout itself.
 */
package com.obribex.child.rv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obribex.child.R;
import com.obribex.commons.adapter.RecyclerViewItem;

/**
 * 注意事项
 */
public class EndangerViewItem extends RecyclerViewItem{

    @Override
    public int getLayout() {
        return R.layout.rv_endanger;
    }

    @Override
    public void bindView(Context mContext, View itemView, Object data, int position, boolean isSelected, RecyclerView.Adapter adapter) {

    }

    @Override
    public int getItemType() {
        return 2005;
    }
}
