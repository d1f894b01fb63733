/*
 * Shows VIP service price plans in a RecyclerView built on RecyclerArrayAdapter. Each row gets a
 * name, a struck-through full price and a discounted price, each followed by a period label. Taps
 * on the row and on its button go to two separate listeners set through the setters. Both
 * listeners must be set before any tap, because the click handlers do not check for null.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.entity.response.ServicePriceDTO;
import com.obribex.commons.widget.iter.OnItemClickListener;

public class VIPListAdapter extends RecyclerArrayAdapter<ServicePriceDTO, VIPListAdapter.ViewHolder> {

	/**
	 * Neither field has a default, so a tap before its setter is called dereferences null.
	 */
	OnItemClickListener onItemClickListener,onItemButtonClickLitener;

	public VIPListAdapter(Context activity) {

		// The context and mInflater fields are inherited from RecyclerArrayAdapter, and
		// onCreateViewHolder() depends on them.
		this.context = activity;
		mInflater = LayoutInflater.from(context);

	}
	public class ViewHolder extends RecyclerView.ViewHolder {
		TextView tv_name;
		TextView tv_discountPrice;
		TextView tv_price;
		Button btn_play;

		public ViewHolder(View convertView) {
			super(convertView);
			tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			btn_play = (Button) convertView.findViewById(R.id.btn_play);
			tv_discountPrice = (TextView) convertView.findViewById(R.id.tv_discountPrice);

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The position is read when the tap happens, not when the row is bound, so it
					// follows the row after the list changes.
					onItemClickListener.onItemClick(v, getPosition());
				}
			});
			btn_play.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onItemButtonClickLitener.onItemClick(v, getPosition());
				}
			});
		}
	}

	@Override
	public void onBindViewHolder(VIPListAdapter.ViewHolder holder, int position) {
		ServicePriceDTO summary = getItem(position);
		holder.tv_name.setText(summary.getServiceName());
		String unit = summary.getServicePeriodUnit();
		int time = summary.getServicePeriod();
		String timeStr="";
		// For unit "M" the period is in months: 1, 3 and 12 get their own labels, and 6 gives
		// "6个月". For unit "F" the period is in days: 14 gives "2周", 7 gives the week label alone,
		// and 10 gives "10天". Any other unit leaves the label empty. A null unit throws.
		if(unit.equals("M")){
			if(time==1){
				timeStr="月";
			}else if(time==3){
				timeStr="季";
			}else if(time==12){
				timeStr="年";
			}else{
				timeStr = time+"个月";
			}
		}else if(unit.equals("F")){
			if(time%7==0){
				int week = time/7;
				timeStr = week==1?"":week+"";
				timeStr = timeStr+"周";
			}else{
				timeStr = time+"天";
			}
		}
		holder.tv_discountPrice.setText(summary.getPrice()+"元/"+timeStr);
		// The strike-through marks getPrice() as the original price, and the next view shows
		// getDiscountPrice().
		holder.tv_discountPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		holder.tv_price.setText(summary.getDiscountPrice()+"元/"+timeStr);


	}
	@Override
	public int getItemCount() {
		return super.getDataCount();
	}
	@Override
	public int getItemViewType(int position) {
		// Every row uses the single Normal type, so onCreateViewHolder() ignores viewType.
		return Normal;
	}

	@Override
	public VIPListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.item_vip_list, parent, false);
		VIPListAdapter.ViewHolder viewHolder = new VIPListAdapter.ViewHolder(view);
		return viewHolder;

	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener){
		this.onItemClickListener=onItemClickListener;
	}
	public void setOnItemButtonClickLitener(OnItemClickListener onItemButtonClickLitener){
		this.onItemButtonClickLitener=onItemButtonClickLitener;
	}
}
