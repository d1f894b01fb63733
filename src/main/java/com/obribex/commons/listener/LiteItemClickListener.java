package com.obribex.commons.listener;

import android.view.View;

/**
 * A pick in a two-level popup list: the category of the list picked from, the row's view, the
 * first-level item and the second-level item (null for a first-level pick).
 */
public interface LiteItemClickListener<T> {
    void itemClick(int categoryType, View view, T item, T subItem);
}
