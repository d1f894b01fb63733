/*
 * Lists the services in a VIP package as rows with an icon, a name and a usage count. The adapter
 * keeps the list it is given, so the list must not be null, because getItemCount() calls size() on
 * it. onBindViewHolder() maps each service type to an icon through ServiceType and turns the count
 * string into row text.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.tools.ServiceType;
import com.obribex.commons.entity.response.DoctorServicePriceDetails;

import java.util.List;

public class VIPDetailAdapter extends RecyclerView.Adapter<VIPDetailAdapter.ViewHolder> {

	Context context;
	List<DoctorServicePriceDetails> list;

	private LayoutInflater mInflater;

	public VIPDetailAdapter(Context context, List<DoctorServicePriceDetails> results) {
		this.context = context;
		this.list = results;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {

		DoctorServicePriceDetails doctorServicePriceDetails = list.get(position);

		String name = doctorServicePriceDetails.getServiceName();
		holder.tv_name.setText(name);

		String price = doctorServicePriceDetails.getServiceNum();
		holder.mImg.setImageResource(ServiceType.getIcon(doctorServicePriceDetails.getServiceType()));
		// A null or empty count leaves the price text empty.
		holder.tv_price.setText("");
		if(!TextUtils.isEmpty(price)) {
			try {
				// A count above 9000 shows the unlimited text, so "9999" does. "5" shows "5次". A
				// non-numeric value such as "abc" throws, and the catch still shows it with the
				// same suffix.
				int num = Integer.parseInt(price);
				if (num > 9000) {
					holder.tv_price.setText("不限次数");
				} else

 {
					holder.tv_price.setText(price + "次");
				}
			} catch (Exception e) {
				holder.tv_price.setText(price + "次");
			}
		}
	}

	// 重写onCreateViewHolder方法，返回一个自定义的ViewHolder
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Passing false lets the RecyclerView attach the row itself while still using the parent's
		// layout params.
		View view = mInflater.inflate(R.layout.item_vip_detail, parent, false);

		ViewHolder viewHolder = new ViewHolder(view);
		return viewHolder;
	}


	public class ViewHolder extends RecyclerView.ViewHolder {

		ImageView mImg;
		TextView tv_name;
		TextView tv_price;

		public ViewHolder(View convertView) {
			super(convertView);
			tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			mImg=(ImageView)convertView.findViewById(R.id.imageView1);

		}
	}

}
