/*
 * Supplies up to maxMatch suggestions from a fixed list of strings to a filterable list view such
 * as an autocomplete field. The filter matches case-insensitive substrings against
 * mOriginalValues. publishResults then swaps the result into mObjects, which the count, item and
 * view methods read. An empty or null constraint yields a copy of the whole list.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MedicineAutoCompleteAdapter  extends BaseAdapter implements Filterable {
    /**
     * The source list is stored as passed in and returned as-is by getAllItems.
     */
    private ArrayList<String> mOriginalValues;
    /**
     * The latest filter result. It is assigned only in publishResults.
     */
    private List<String> mObjects;
    private Context context;
    private final Object mLock = new Object();
    private ArrayFilter mFilter;
    /**
     * The cap on matches per filter run, replaced by the constructor argument. A value of zero or
     * less means no cap.
     */
    private int maxMatch = 10;

    public MedicineAutoCompleteAdapter(Context context,  ArrayList<String> list,int max) {
        this.context = context;
        this.mOriginalValues = list;
        this.maxMatch = max;
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }
    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public Object getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The platform layout's root is a TextView, which is why convertView is cast to one
            // below.
            convertView = inflater.inflate(android.R.layout.simple_list_item_activated_1, null);
        }

        TextView tv = (TextView) convertView;
        tv.setText(mObjects.get(position));

        return convertView;
    }
    public ArrayList<String> getAllItems() {
        return mOriginalValues;
    }


    private class ArrayFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            // Matching is by substring, not prefix. For example, the constraint "XIC" becomes
            // "xic" and matches "Amoxicillin".
            if (null != prefix && prefix.length() != 0) {
                String prefixString = prefix.toString().toLowerCase();
                final int count = mOriginalValues.size();
                final ArrayList<String> newValues = new ArrayList<>(count);

                for (int i = 0; i < count; i++) {
                    final String value = mOriginalValues.get(i);
                    final String valueText = value.toLowerCase();

                    if (valueText.contains(prefixString)) {
                        newValues.add(value);
                    }

                    // stop once maxMatch results are collected
                    if (maxMatch > 0)
                    {
                        // With maxMatch 3, the loop ends as soon as newValues holds 3 entries (3 >
                        // 3 - 1), so values after that are not scanned.
                        if (newValues.size() > maxMatch - 1) {
                            break;
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }
            else
            {
                // no criteria: return the whole list
                synchronized (mLock) {
                    Log.i("tag","mOriginalValues.size="+mOriginalValues.size());
                    // A copy is published, so later changes to mObjects' list leave
                    // mOriginalValues as it was.
                    ArrayList<String> list = new ArrayList<String>(mOriginalValues);
                    results.values = list;
                    results.count = list.size();
                }
            }

            return results;

        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the shown list. An empty result invalidates the data set instead of
            // reporting a change.
            mObjects = (List<String>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
    class ViewHolder {
        TextView tv;
    }
}
