/*
 * Shows service prices as rows, each with a name, a discount price per period and a radio button,
 * and lets the user pick one. Selection state is kept in two places. The checked flag on each
 * ServicePriceDTO drives the radio button at bind time, and the selectedPrices list is kept to one
 * entry by click handling. Each selection redraws the whole list and enables the confirm button
 * the caller passed in.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obribex.commons.entity.response.ServicePriceDTO;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.mass.R;

import java.util.ArrayList;
import java.util.List;

public class ServicePresentAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    Context context;
    List<ServicePriceDTO> servicePrices;
    OnItemClickListener itemClickListener;

    /**
     * Holds the chosen price. Row clicks keep it at zero or one entry, and getSelectedPrices hands
     * out this same list rather than a copy.
     */
    ArrayList<ServicePriceDTO> selectedPrices;
    Button confirmButton;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        bindItem(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ServicePresentAdapter(Context context, List<ServicePriceDTO> servicePrices, Button confirmButton) {
        this.context = context;
        this.servicePrices = servicePrices;
        this.confirmButton = confirmButton;

        inflater = LayoutInflater.from(context);
        selectedPrices = new ArrayList<ServicePriceDTO>();

    }

    @Override
    public int getItemCount() {
        return servicePrices.size();
    }

    public ArrayList<ServicePriceDTO> getSelectedPrices() {
        return selectedPrices;
    }

    /**
     * Sets the row texts and attaches a click handler that moves the selection to this price. It
     * then mirrors the DTO's checked flag on the radio button.
     */
    public void bindItem(ViewHolder holder, int position) {
        final ServicePriceDTO servicePrice = servicePrices.get(position);
        holder.nameView.setText(servicePrice.getServiceName());

        String unit = servicePrice.getServicePeriodUnit();
        int number = servicePrice.getServicePeriod();
        String period = "";
        // The unit must be non-null because equals is called on it. Unit "M" maps 1, 3 and 12 to a
        // single word, and any other count such as 6 becomes "6个月". Unit "F" counts days: 14 gives
        // "2周", 7 gives "周" with no number, and 10 gives "10天". Any other unit leaves period
        // empty, so the price text ends in "元/".
        if (unit.equals("M")) {
            period = (number == 1) ? "月" : ((number == 3) ? "季" : ((number == 12) ? "年" : (number + "个月")));
        } else if (unit.equals("F")) {
            period = (number % 7 == 0) ? ((number / 7 == 1 ? "" : number / 7) + "周") : (number + "天");
        }
        holder.priceView.setText(servicePrice.getDiscountPrice() + "元/" + period);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses identity comparison. Clicking the row that is already selected changes
                // nothing but still enables the button. Clicking another row unchecks the old
                // price, checks this one, and redraws every row so the old radio button clears.
                if (selectedPrices.size() == 1) {
                    ServicePriceDTO price = selectedPrices.get(0);
                    if (price != servicePrice) {
                        price.setCheck(false);
                        selectedPrices.remove(price);

                        servicePrice.setCheck(true);
                        selectedPrices.add(servicePrice);
                        notifyDataSetChanged();
                    }
                } else {
                    servicePrice.setCheck(true);
                    selectedPrices.add(servicePrice);
                    notifyDataSetChanged();
                }

                confirmButton.setEnabled(true);
            }
        });

        // Both branches set the radio button because recycled holders keep the previous row's
        // state.
        if (servicePrice.isCheck()) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to parent, since RecyclerView attaches rows itself.
        View view = inflater.inflate(R.layout.item_servicepresent, parent, false);
        ViewHolder itemView = new ViewHolder(view);
        return itemView;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView priceView;
        RadioButton radioButton;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            priceView = (TextView) itemView.findViewById(R.id.tv_discountPrice);
            radioButton = (RadioButton) itemView.findViewById(R.id.radioButton1);
        }
    }
}
