package com.obribex.commons.listener;

import android.view.View;

/**
 * A tap on a list row, reported with the row's view and the item it shows.
 */
public interface OnItemClickListener<T> {
    void onItemClick(View view, T data);
}
