/*
 * Lists ServicePriceDTO plans held by RecyclerArrayAdapter, each row showing the plan name, the
 * list price struck through and the discounted price, both followed by a period unit built from
 * the plan's period and unit code. A tap on the row and a tap on its button go to two separate
 * OnItemClickListeners with the holder's position. The constructor sets the inherited context and
 * mInflater, which createListViewHolder needs to inflate rows.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obribex.commons.entity.response.ServicePriceDTO;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.mass.R;

public class VIPListAdapter extends RecyclerArrayAdapter {

    /**
     * Both listeners must be set before rows can be tapped, since the click handlers call them
     * without a null check.
     */
    OnItemClickListener itemClickListener;

    OnItemClickListener buttonClickListener;

    public VIPListAdapter(Context context) {
        super();
        this.context = context;
        mInflater=LayoutInflater.from(context);
    }

    public void bindViewHolder(ViewHolder mHolder, int position) {
        ServicePriceDTO item =(ServicePriceDTO) getItem(position);
        mHolder.nameTv.setText(item.getServiceName());

        // servicePeriodUnit must be non-null. With "M" the period is months: 1, 3 and 12 get their
        // single-character names, and 6 becomes "6个月". With "F" it is days: 14 becomes "2周", 7
        // just "周", and 10 becomes "10天". Any other unit leaves unit empty, so the price reads
        // like "99元/".
        String servicePeriodUnit=item.getServicePeriodUnit();
        int servicePeriod=item.getServicePeriod();
        String unit="";
        if (servicePeriodUnit.equals("M")) {
            if (servicePeriod == 1) {
                unit = "月";
            } else if (servicePeriod == 3) {
                unit = "季";
            } else if (servicePeriod == 12) {
                unit = "年";
            } else {
                unit = servicePeriod + "个月";
            }
        } else if (servicePeriodUnit.equals("F")) {
            if (servicePeriod % 7 == 0) {
                unit = servicePeriod / 7 == 1 ? "" + "周" : servicePeriod / 7 + "周";
            } else {
                unit = servicePeriod + "天";
            }
        }
        mHolder.discountPriceTv.setText(item.getPrice() + "元/"+unit);
        // Only discountPriceTv is struck through; it holds getPrice, while priceTv shows
        // getDiscountPrice.
        mHolder.discountPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mHolder.priceTv.setText(item.getDiscountPrice() + "元/"+unit);
    }

    @Override
    public int getItemCount() {
        return super.getDataCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 1002, so all rows share one pool of recycled holders and
        // createListViewHolder ignores viewType.
        return 1002;
    }

    public VIPListAdapter.ViewHolder createListViewHolder(ViewGroup parent, int viewType){
        View v = mInflater.inflate(R.layout.item_vip_list, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameTv;
        TextView priceTv;
        Button playBtn;
        TextView discountPriceTv;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
            priceTv = (TextView) itemView.findViewById(R.id.tv_price);
            playBtn = (Button) itemView.findViewById(R.id.btn_play);
            discountPriceTv = (TextView) itemView.findViewById(R.id.tv_discountPrice);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read from the holder when tapped, because these listeners are
                    // created once per holder and serve every row it is bound to.
                    itemClickListener.onItemClick(v,getPosition());
                }
            });
            playBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buttonClickListener.onItemClick(v, getPosition());
                }
            });
        }

    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnButtonClickListener(OnItemClickListener itemClickListener) {
        this.buttonClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createListViewHolder(parent, viewType);
    }
}
