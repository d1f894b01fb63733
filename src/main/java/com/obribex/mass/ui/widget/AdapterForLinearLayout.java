/*
 * Binds a list of maps to item views for display. For each position getView inflates a new item
 * layout and, for each index i, writes the text of the map value under fromKeys[i] into the view
 * with id toViewIds[i]; only TextViews are filled.
 */
package com.obribex.mass.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class AdapterForLinearLayout extends BaseAdapter {
    private LayoutInflater inflater;
    private List<? extends Map<String, ?>> data;
    private int itemLayoutId;
    private String[] fromKeys;
    private int[]toViewIds;

    public AdapterForLinearLayout(Context context, List<? extends Map<String, ?>> data, int itemLayoutId, String[] fromKeys, int[]toViewIds) {
        this.data = data;
        this.itemLayoutId = itemLayoutId;
        this.data = data;
        this.fromKeys = fromKeys;
        this.toViewIds = toViewIds;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * The key must be present, as toString is called on the value it finds.
     */
    public String getStringValue(int position,Object key){
       return ((Map<String, String>)getItem(position)).get(key).toString();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not reused.
        convertView = inflater.inflate(itemLayoutId, null);
        Map<String, ?> data = this.data.get(position);
        // Loops over toViewIds, so fromKeys must have at least as many entries.
        int length = toViewIds.length;
        for(int i = 0;i < length; i++){
            bindView(convertView.findViewById(toViewIds[i]), data, fromKeys[i]);
        }
        // The position is stored as the view's tag, so code holding only the view can recover its
        // index.
        convertView.setTag(position);
        return convertView;
    }

    private void bindView(View view,Map<String, ?> data,String fromKey){
        Object valueO = data.get(fromKey);
        if (view instanceof TextView) {
            // A missing or null value shows as an empty string.
            String value = valueO != null ? valueO.toString() : "";
            ((TextView) view).setText(value);
        }
    }
}
