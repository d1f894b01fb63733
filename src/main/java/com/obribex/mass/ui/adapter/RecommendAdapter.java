/*
 * Fills recommend_item rows from a fixed array of nine names held in the class, so the row count
 * never changes. Child views are fetched through ViewHolder.findCachedView on every bind, and only
 * the name text is set; the photo and title images keep whatever the layout defines.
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

public class RecommendAdapter extends BaseAdapter{

	Context context;
	final String names[] = {"张伟","张伟","张伟","张伟","张伟","张伟","张伟","张伟","张伟"};

	public RecommendAdapter(Context context){
		this.context = context;
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			// A row view is inflated only when none is recycled; the cached lookups below work the
			// same on either.
			convertView = LayoutInflater.from(context).inflate(R.layout.recommend_item,null);
		}

		TextView doctorNameView = (TextView) ViewHolder.findCachedView(convertView, R.id.txtDoctorName);
		ImageView doctorPhotoView = (ImageView) ViewHolder.findCachedView(convertView, R.id.imgDoctorPhoto);
		ImageView doctorTitleView = (ImageView) ViewHolder.findCachedView(convertView, R.id.imgDoctorTitle);

		doctorNameView.setText(names[position]);

		return convertView;
	}
}
