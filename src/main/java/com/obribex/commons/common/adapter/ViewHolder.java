/*
 * Saves repeated findViewById calls by remembering each child view the first time its id is asked
 * for. Instance setters each resolve their view through getView and return the holder so calls can
 * be chained; for example, setText(a, x).setTextColor(a, c) looks a up only once.
 */
package com.obribex.commons.common.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Caches child views by id. The static get keeps the cache in the row's tag; an instance, made by
 * CommonAdapter for one row view, keeps its own cache and offers setters for that row.
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<View>();
    private final View mConvertView;

    public ViewHolder(View convertView) {
        mConvertView = convertView;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * The cast is unchecked: asking for a type the view does not have fails with
     * ClassCastException where the result is assigned. A missing id stores null, so its lookup is
     * repeated on every call.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView textView = getView(viewId);
        textView.setTextColor(color);
        return this;
    }

    public ViewHolder setViewVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public ViewHolder setViewOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public static <T extends View> T get(View convertView, int id) {
        // Requires the row's tag to be empty or already this SparseArray; any other tag object
        // makes this cast throw.
        SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            convertView.setTag(viewHolder);
        }
        View view = viewHolder.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            viewHolder.put(id, view);
        }
        return (T) view;
    }
}
