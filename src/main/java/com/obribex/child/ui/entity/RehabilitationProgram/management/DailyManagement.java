/*
 * Registers a row type for the shared RecyclerView adapter framework under item type 3005. Its
 * bindView body is empty, so nothing in the row view changes when the adapter binds it.
 */
package com.obribex.child.ui.entity.RehabilitationProgram.management;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obribex.commons.adapter.RecyclerViewItem;

public class DailyManagement extends RecyclerViewItem {
    @Override
    public int getLayout() {
        return 0;
    }

    @Override
    public void bindView(Context context, View convertView, Object data, int position, boolean isSelected, RecyclerView.Adapter mAdapter) {

    }

    @Override
    public int getItemType() {
        return 3005;
    }
}
