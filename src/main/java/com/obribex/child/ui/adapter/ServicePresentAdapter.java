/*
 * Lists a doctor's priced service plans and lets the user pick one. selectList holds the picked
 * plan, starting empty, and each ServicePriceDTO's check flag mirrors the selection so the radio
 * buttons can be redrawn. A row click updates the list and the flags together, rebinds every row,
 * and enables the send button passed to the constructor. Callers read the choice through
 * getSelectList.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.entity.response.ServicePriceDTO;
import com.obribex.commons.widget.iter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ServicePresentAdapter extends RecyclerView.Adapter<ServicePresentAdapter.ViewHolder> {

    Context context;
    List<ServicePriceDTO> priceList;
    private LayoutInflater mInflater;
    OnItemClickListener onItemClickListener;
    Button btnSen;
    ArrayList<ServicePriceDTO> selectList;


    public ServicePresentAdapter(Context ctx, List<ServicePriceDTO> data, Button btnSen) {
        this.context = ctx;
        this.priceList = data;
        this.btnSen = btnSen;
        mInflater = LayoutInflater.from(ctx);
        // An empty list means nothing is picked, so clicks start by adding a plan.
        selectList = new ArrayList<ServicePriceDTO>();

    }

    @Override
    public int getItemCount() {
        // priceList is read without a null check, so the constructor needs a non-null list.
        return priceList.size();
    }

    /**
     * This returns the live list, so later clicks change what the caller holds.
     */
    public ArrayList<ServicePriceDTO> getSelectList() {
        return selectList;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ServicePriceDTO modle = priceList.get(position);
        holder.tv_name.setText(modle.getServiceName());
        String unit = modle.getServicePeriodUnit();
        int number = modle.getServicePeriod();
        String servicePeriodUnit = "";
        // Unit "M" counts months. 1, 3 and 12 get the month, quarter and year words, and any other
        // count becomes "N个月".
        if (unit.equals("M")) {
            if (number == 1) {
                servicePeriodUnit = "月";
            } else if (number == 3) {
                servicePeriodUnit = "季";
            } else if (number == 12) {
                servicePeriodUnit = "年";
            } else {
                servicePeriodUnit = number + "个月";
            }
        } else if (unit.equals("F")) {
            // Unit "F" counts days. Whole weeks become weeks, so 14 gives "2周" and 7 gives just
            // "周". Other counts stay days, so 10 gives "10天". Any other unit leaves the suffix
            // empty.
            if (number % 7 == 0) {
                servicePeriodUnit = (number / 7 == 1 ? "" : number / 7) + "周";
            } else {
                servicePeriodUnit = number + "天";
            }
        }
        holder.tv_discountPrice.setText(modle.getDiscountPrice() + "元/" + servicePeriodUnit);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking another plan swaps the old one out and the new one in, which keeps at
                // most one entry when the list starts empty. Clicking the plan already picked
                // changes nothing.
                if (selectList.size() == 1) {
                    ServicePriceDTO dto = selectList.get(0);
                    if (dto != modle) {
                        dto.setCheck(false);
                        selectList.remove(dto);
                        modle.setCheck(true);
                        selectList.add(modle);
                        // Rebinding every row redraws the radio buttons from the changed check
                        // flags.
                        notifyDataSetChanged();
                    }
                } else {
                    modle.setCheck(true);
                    selectList.add(modle);
                    notifyDataSetChanged();
                }
                // The send button is enabled on every click, including repeat clicks on the plan
                // already picked.
                btnSen.setEnabled(true);
            }
        });

        // Both branches set the button because recycled holders keep their previous checked state.
        if (modle.isCheck()) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_servicepresent, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name, tv_discountPrice;
        RadioButton radioButton;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_discountPrice = (TextView) itemView.findViewById(R.id.tv_discountPrice);
            radioButton = (RadioButton) itemView.findViewById(R.id.radioButton1);
        }
    }

}
