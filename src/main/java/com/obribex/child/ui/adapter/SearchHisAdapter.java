/*
 * Shows search keywords in a ListView, one text row per keyword. Both setter pairs read and write
 * the same field, so setDatas and setHistory are interchangeable. The list is held by reference,
 * and nothing here calls notifyDataSetChanged, so a caller that swaps or edits the list must
 * notify the view itself.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obribex.child.R;

import java.util.List;

/**
 * Rows of the search history: one keyword per row. A null list shows no rows.
 */
public class SearchHisAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private List<String> mStrings;

    public SearchHisAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public List<String> getStrings() {
        return mStrings;
    }

    public void setDatas(List<String> strings) {
        mStrings = strings;
    }

    /** The same list under the name the plan doctor search uses. */
    public List<String> getHistory() {
        return mStrings;
    }

    public void setHistory(List<String> history) {
        mStrings = history;
    }

    @Override
    public int getCount() {
        // The list is null until one of the setters runs, and this guard turns that into zero
        // rows. getItem has no such guard and relies on being asked only for positions below this
        // count.
        return mStrings == null ? 0 : mStrings.size();
    }

    @Override
    public String getItem(int position) {
        return mStrings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its inflated layout, and only its text is reset below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_searchhis_view, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.category_name)).setText(getItem(position));
        return convertView;
    }
}
