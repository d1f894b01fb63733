/*
 * Shows a list of trade records in a ListView through a BaseAdapter. The list is set with
 * setDatas() or grown with addDatas() and addData(). None of these calls notifyDataSetChanged(),
 * so the caller must do that. getView() reuses row views through a tag-stored holder, and the
 * holder's reset() fills the row from getItem().
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.EBTradRecord;
import com.obribex.commons.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class TradRecordListAdapter extends BaseAdapter{

	Context context;
	
	/**
	 * Stays null until data is set or added. getCount() reports 0 for null, so getItem() is only
	 * reached when the list exists.
	 */
	private List<EBTradRecord> advices;
	private LayoutInflater mInflater;
	
	public TradRecordListAdapter(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}
	
	/**
	 * Keeps the caller's list itself. Later adds go into that same list.
	 */
	public void setDatas(List<EBTradRecord> advices) {
		this.advices = advices;
	}
	
	public void addDatas(List<EBTradRecord> advices) {
		// A null or empty batch is ignored and does not create the list.
		if (null == advices || advices.isEmpty())
			return;
		
		if (null == this.advices) {
			this.advices = new ArrayList<EBTradRecord>();
		}
 		this.advices.addAll(advices);
	}
	
	public void addData(EBTradRecord advice) {
		if (null == advice)
			return;
		
		if (null == advices) {
			advices = new ArrayList<EBTradRecord>();
		}
		advices.add(advice);
		
	}
	
	@Override
	public int getCount() {
		return (null == advices) ? 0 : advices.size();
	}

	@Override
	public EBTradRecord getItem(int position) {
		return advices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (null == convertView) {
            // A row is inflated only when there is no recycled view. The holder is then kept in
            // the view's tag for reuse.
            convertView = mInflater.inflate(R.layout.item_tradrecord_view, null);
            holder =new ViewHolder();
			holder.bindView(convertView);
			convertView.setTag(holder);
        } else {
			holder = (ViewHolder) convertView.getTag();
        }
		// Called on every pass, because a recycled row still shows its old record.
		holder.reset(position);
		return convertView;
	}
	
	class ViewHolder {
    	
    	private TextView topInfoTV;
    	private TextView bottomInfoTV;
		private TextView tvTime;
		private TextView tv_price;
		public void bindView(View rootView) {
			topInfoTV = (TextView) rootView.findViewById(R.id.custom_todolsit_top_info);
			bottomInfoTV = (TextView) rootView.findViewById(R.id.custom_todolsit_bottom_info);
			tvTime = (TextView) rootView.findViewById(R.id.tv_time);
			tv_price = (TextView) rootView.findViewById(R.id.tv_price);
		}
	   
		public void reset(int pos) {
			EBTradRecord item = getItem(pos);

			String name = item.getOtherSideName();
			if(!TextUtils.isEmpty(name)){
				topInfoTV.setText(name);
			}else{
				topInfoTV.setText("");
			}
			String createTime = item.getCreateTime();
			
			if(!TextUtils.isEmpty(createTime)){
				tvTime.setText(DateUtil.dealMessageCenterDate(createTime,context));
			}else{
				tvTime.setText("");
			}
			bottomInfoTV.setText(item.getBackup());

			float price = item.getAmount();
			// Positive amounts get a "+" and one colour; zero and negative amounts use another.
			// For example, 12.5 shows "+12.50", -3 shows "-3.00" and 0 shows "0.00".
			if(price>0){
				tv_price.setTextColor(context.getResources().getColor(R.color.top_bar_color));
				tv_price.setText("+"+String.format(String.format("%.2f",price)));
			}else{
				tv_price.setTextColor(context.getResources().getColor(R.color.orange));
				tv_price.setText(String.format(String.format("%.2f",price)));
			}
			
			
		}
    }

}
