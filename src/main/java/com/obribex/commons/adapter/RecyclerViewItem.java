package com.obribex.commons.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * One section of an EBRecyclerViewAdapter list: a single row when made without data, or one row
 * per element of its data list. Rows of a section share its layout and view type.
 */
public abstract class RecyclerViewItem<T> {
    private List<T> datas;

    public RecyclerViewItem() {
    }

    public RecyclerViewItem(List<T> datas) {
        this.datas = datas;
    }

    public abstract int getLayout();

    /** The view type of the section's rows; sections with the same type must share a layout. */
    public abstract int getItemType();

    /**
     * Fills a row. data is the row's element (null for a section without data), position its index
     * in the section, isLast whether it is the section's last row.
     */
    public abstract void bindView(Context context, View itemView, T data, int position, boolean isLast, RecyclerView.Adapter adapter);

    /** The data list, or null for a single-row section. */
    public List<T> getList() {
        return datas;
    }

    public int getCount() {
        return datas == null ? 1 : datas.size();
    }

    public T getData(int position) {
        return datas == null ? null : datas.get(position);
    }
}
