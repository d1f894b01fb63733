/*
 * Shows a list of strings in a BaseAdapter, one inflated item_category_view row per string, with
 * the string in the category name view. setItems replaces the list. addItems appends to it and
 * creates it on first use. getCount treats a null list as empty.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.mass.R;

import java.util.ArrayList;
import java.util.List;

public class ReportAdapter extends BaseAdapter {

	private Context context;
	
	private List<String> items;
	public ReportAdapter(Context context){
		this.context = context;
	}
	
	public void setItems(List<String> items) {
		this.items = items;
	}
	
	public void addItems(List<String> items){
		if(this.items == null){
			this.items = new ArrayList<String>();
		}
		this.items.addAll(items);
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Assumes items has been set and position is in range.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		
		// A new row gets a ViewHolder stored as its tag, and a recycled row reads the holder back.
		// This way findViewById runs only once per row view.
		if(convertView == null) {
			viewHolder = new ViewHolder();
			
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_category_view, null);
			viewHolder.categoryName = (TextView) convertView.findViewById(R.id.category_name);
			// selectedImage is looked up here, but getView never changes it.
			viewHolder.selectedImage = (ImageView)convertView.findViewById(R.id.img_selected);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final String item = items.get(position);
		viewHolder.categoryName.setText(item);
		return convertView;
	}

	class ViewHolder {
		public TextView categoryName;
        public ImageView selectedImage;
	}
}
