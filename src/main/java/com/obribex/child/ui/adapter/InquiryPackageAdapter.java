/*
 * Shows service price packages as rows with a struck-through original price, a discounted price, a
 * description and a radio button, and reports the chosen row to an OnItemClickListener. A row
 * click clicks that row's radio button. The button's check listener unchecks the previously
 * checked button held in odlBtn and stores the adapter position, and the row click then stores the
 * bound position and notifies the listener. Binding row 0 while selectedPosition is -1 runs this
 * same click, so setOnItemClickListener has to be called before the list first binds its rows.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.entity.response.ServicePriceDTO;
import com.obribex.commons.widget.iter.OnItemClickListener;

import java.util.List;

/**
 * Lists service price packages with one radio button per row. At most one button stays checked
 * across all rows, tracked through selectedPosition and odlBtn.
 */
public class InquiryPackageAdapter extends RecyclerView.Adapter<InquiryPackageAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    Context context;
    /**
     * Holds the list passed to the constructor, not a copy; every bind and getItemCount read it
     * directly.
     */
    List<ServicePriceDTO> priceList;
    OnItemClickListener onItemClickListener;

    public InquiryPackageAdapter(Context context, List<ServicePriceDTO> priceList) {
        this.context = context;
        this.priceList = priceList;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return priceList.size();
    }

    /**
     * Last checked RadioButton view. Views are recycled, so this tracks a view, while
     * selectedPosition tracks the row.
     */
    RadioButton odlBtn;

    /**
     * Adapter position of the selected package, or -1 while nothing is selected.
     */
    int selectedPosition = -1;

    @Override
    public void onBindViewHolder(final InquiryPackageAdapter.ViewHolder holder, final int position) {
        final ServicePriceDTO dto = priceList.get(position);
        dto.getDiscountPrice();

        holder.tv_name.setText(dto.getServiceName());
        holder.tv_price.setText(dto.getPrice()+"元");
        holder.tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_discountPrice.setText("¥"+dto.getDiscountPrice()+"元");
        holder.tv_description.setText(dto.getServiceDescription() + "");
        // Recycled holders take their state from selectedPosition; checking an unchecked button
        // here also runs the holder's check listener, which moves odlBtn to this button.
        holder.radioButton.setChecked(position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the button, which runs its check listener before the next lines; clicking
                // a RadioButton that is already checked leaves it checked.
                holder.radioButton.performClick();
                // Stored again from the bound position because the check listener skips its update
                // when the adapter position is NO_POSITION.
                selectedPosition = position;
                onItemClickListener.onItemClick(v,position);
            }
        });
        // Selects the first package by default and reports it to the listener. This happens only
        // while no package is selected.
        if (position == 0 && selectedPosition == -1) {
            holder.itemView.performClick();
        }

    }

    @Override
    public InquiryPackageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_inquiry_package, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_price;
        TextView tv_name;
        TextView tv_discountPrice;
        TextView tv_description;
        RadioButton radioButton;

        public ViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_discountPrice = (TextView) view.findViewById(R.id.tv_discountPrice);
            tv_description = (TextView) view.findViewById(R.id.tv_description);
            radioButton = (RadioButton) view.findViewById(R.id.radioButton1);
            radioButton.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only checks are handled, so unchecking odlBtn below fires this listener
                    // without starting another selection.
                    if (isChecked) {
                        if (odlBtn != null && odlBtn != radioButton) {
                            odlBtn.setChecked(false);
                        }
                        odlBtn = radioButton;
                        int adapterPosition = getAdapterPosition();
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            selectedPosition = adapterPosition;
                        }
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
