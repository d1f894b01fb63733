/*
 * Shows an array of recharge option strings as text rows and colors the selected one with the
 * orange color resource, the rest with tag_textcolor. The selection starts at -1, so no row is
 * colored as selected until setSelectedIndex is called. Neither setter redraws, so the caller must
 * call notifyDataSetChanged after using them.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obribex.mass.R;

public class RechargeAdapter extends BaseAdapter {
	
	private Context context;
	private String options[];
	private int selectedIndex = -1;

	public RechargeAdapter(Context context) {
		this.context = context;
	}

	public void setOptions(String options[]){
		this.options = options;
	}
	
	@Override
	public int getCount() {
		return options != null ? options.length : 0;
	}

	public void setSelectedIndex(int index){
		selectedIndex = index;
	}
	
	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the option string.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		public TextView infoText;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_recharge_view, null);			
			holder = new ViewHolder();
			holder.infoText = (TextView) convertView.findViewById(R.id.order_info);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		String option = options[position];

		holder.infoText.setText(option);
		
		// Both branches set a color because a recycled row would otherwise keep its previous
		// color.
		if(selectedIndex == position){
			holder.infoText.setTextColor(context.getResources().getColor(R.color.orange));
		}else{
			holder.infoText.setTextColor(context.getResources().getColor(R.color.tag_textcolor));
		}
		
		return convertView;
	}

}
