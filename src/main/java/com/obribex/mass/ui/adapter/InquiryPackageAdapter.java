/*
 * Shows service packages as a single-choice list of radio rows, each with a name, a struck-through
 * regular price, a discounted price and a description. Selection is shared adapter state. The
 * checked radio's listener unchecks the previously checked button and records its layout position,
 * and bind re-checks only the row at selectedPosition. A row click is forwarded to its radio and
 * then to the item click listener. The first bind of position 0 triggers that click to preselect
 * the first package.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obribex.commons.entity.response.ServicePriceDTO;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.mass.R;

import java.util.List;

public class InquiryPackageAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    Context context;
    List<ServicePriceDTO> items;
    OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public InquiryPackageAdapter(Context context, List<ServicePriceDTO> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // items must be non-null; its size is read directly.
        return items.size();
    }

    public void bindItem(final ViewHolder holder, final int position) {
        ServicePriceDTO priceDTO = items.get(position);
        priceDTO.getDiscountPrice();
        holder.nameView.setText(priceDTO.getServiceName());
        holder.priceView.setText(priceDTO.getPrice() + "元");
        // Strike-through sets the regular price apart from the discounted one shown next to it.
        holder.priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        holder.discountPriceView.setText("¥" + priceDTO.getDiscountPrice() + "元");
        holder.descriptionView.setText("" + priceDTO.getServiceDescription());
        // Rebinding from selectedPosition keeps recycled holders from showing a stale check.
        holder.radioButton.setChecked(position == selectedPosition);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick on a RadioButton that is already checked leaves it checked, so
                // clicking the selected row keeps the selection and still notifies the listener.
                holder.radioButton.performClick();
                //设置Item间互斥

                itemClickListener.onItemClick(v, position);
            }
        });
        // The first package is preselected by simulating a click when position 0 is bound and
        // nothing is selected yet.
        if (position == 0 && selectedPosition == -1) {
            // This also calls the item click listener, so setOnItemClickListener must be called
            // before the first bind.
            holder.itemView.performClick();
        }
    }

    /**
     * The button that is currently checked, held so the next check can clear it without a rebind.
     */
    RadioButton selectedButton;

    /**
     * Position of the checked package, or -1 when none is checked.
     */
    int selectedPosition = -1;

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.item_inquiry_package, parent, false);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, priceView, discountPriceView, descriptionView;
        RadioButton radioButton;

        public ViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            priceView = (TextView) view.findViewById(R.id.tv_price);
            discountPriceView = (TextView) view.findViewById(R.id.tv_discountPrice);
            descriptionView = (TextView) view.findViewById(R.id.tv_description);
            radioButton = (RadioButton) view.findViewById(R.id.radioButton1);
            // Clearing the old button fires its listener with false, which the isChecked test
            // ignores.
            radioButton.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (selectedButton != null) {
                            selectedButton.setChecked(false);
                        }
                        selectedButton = radioButton;
                        // getLayoutPosition gives the row's current place in the laid-out list.
                        selectedPosition = getLayoutPosition();
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
