/*
 * Shows one row per DoctorServicePriceDetails: the service name, an icon chosen by
 * ServiceType.iconForServiceType from the service type, and a usage count in priceTv. The list
 * given to the constructor is kept by reference, so its size is the item count and it must be
 * non-null. onCreateViewHolder and onBindViewHolder only delegate to createDetailViewHolder and
 * bindViewHolder, which do the inflating and filling.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.entity.response.DoctorServicePriceDetails;
import com.obribex.mass.R;
import com.obribex.mass.tools.ServiceType;

import java.util.List;

public class VIPDetailAdapter extends RecyclerView.Adapter {

    Context context;
    List<DoctorServicePriceDetails> details;
    private LayoutInflater inflater;

    public VIPDetailAdapter(Context context,List<DoctorServicePriceDetails> details) {
        this.context = context;
        this.details=details;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        DoctorServicePriceDetails item=details.get(position);
        String serviceName=item.getServiceName();
        holder.nameTv.setText(serviceName);
        // An empty count clears priceTv.
        String serviceNum=item.getServiceNum();
        holder.iconIv.setImageResource(ServiceType.iconForServiceType(item.getServiceType()));
        if(!TextUtils.isEmpty(serviceNum)){
            // The parsed value only picks the text; for "5" priceTv shows "5次", for "9001" it
            // shows "不限次数", and "9000" still shows "9000次". Text that is not an integer, such as
            // "abc" or a value beyond int range, throws NumberFormatException and falls to the
            // catch, which shows it unchanged with "次", as "abc次".
            try {
                // counts above 9000 mean an unlimited number of uses
                if(Integer.parseInt(serviceNum)>9000){
                    holder.priceTv.setText("不限次数");
                }else{
                    holder.priceTv.setText(serviceNum+"次");
                }
            }catch (Exception e){
                holder.priceTv.setText(serviceNum+"次");
            }

        }else{
            holder.priceTv.setText("");
        }
    }

    public VIPDetailAdapter.ViewHolder createDetailViewHolder(ViewGroup parent, int viewType){
        View v = inflater.inflate(R.layout.item_vip_detail, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameTv;
        TextView priceTv;
        ImageView iconIv;

        /**
         * Looks up the three views once, so each bind only sets their content.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
            priceTv = (TextView) itemView.findViewById(R.id.tv_price);
            iconIv = (ImageView) itemView.findViewById(R.id.imageView1);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDetailViewHolder(parent, viewType);
    }
}
