/*
 * Supplies a list view with a fixed array of nine identical name strings, one per row. Each string
 * is written into the name text view of a recommend_item row, and nothing changes the data at run
 * time.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.ViewHolder;

public class RecommendAdapter extends BaseAdapter {

    final String[] arr = {"王大明", "王大明", "王大明", "王大明", "王大明", "王大明", "王大明", "王大明", "王大明", };
    Context context;

    public RecommendAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return arr.length;
    }

    @Override
    public Object getItem(int position) {
        return arr[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;

        // A row is inflated only when no convertView is offered; otherwise the recycled view is
        // rewritten with this position's name.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.recommend_item, null);
        }

        TextView txtDoctorName = ViewHolder.get(view, R.id.txtDoctorName);
        ImageView imgDoctorPhoto = ViewHolder.get(view, R.id.imgDoctorPhoto);
        ImageView imgDoctorTitle = ViewHolder.get(view, R.id.imgDoctorTitle);

        txtDoctorName.setText(arr[position]);

        return view;
    }
}
