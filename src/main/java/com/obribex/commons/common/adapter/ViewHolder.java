package com.obribex.commons.common.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * Caches child views in the row's tag, keyed by view id.
 */
public class ViewHolder {

    public static <T extends View> T findCachedView(View convertView, int id) {
        // The row's tag must be either unset or this SparseArray. Any other tag makes this cast
        // throw.
        SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            convertView.setTag(viewHolder);
        }
        View view = viewHolder.get(id);
        // An id that is not found stores null, so it is searched again on every call.
        if (view == null) {
            view = convertView.findViewById(id);
            viewHolder.put(id, view);
        }
        return (T) view;
    }
}
