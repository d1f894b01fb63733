/*
 * Lists service price options as single-choice rows, each showing the discounted price with its
 * query count and the service name. The selection is kept in two places. selectedDto survives
 * rebinding, and oldBtn points at the radio button that is currently checked, so a tap can uncheck
 * it directly without a full refresh. Binding reads selectedDto to decide each row's checked
 * state, and a click updates both fields.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obribex.commons.entity.response.ServicePriceDTO;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.mass.R;

import java.util.List;

public class InterrogationAdapter extends RecyclerView.Adapter<InterrogationAdapter.ViewHolder> {
    List<ServicePriceDTO> servicePrices;
    Context context;
    private OnItemClickListener itemClickListener;
    public RadioButton oldBtn;
    /**
     * Matched by reference (==), so replacing the list with new DTO objects that carry equal
     * values leaves no row checked.
     */
    private ServicePriceDTO selectedDto;
    private LayoutInflater inflater;
    public void setOnItemClickLitener(OnItemClickListener itemClickLitener)
    {
        this.itemClickListener = itemClickLitener;
    }
    public InterrogationAdapter(Context context, List<ServicePriceDTO> servicePrices) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.servicePrices = servicePrices;
    }

    @Override
    public int getItemCount() {
        return servicePrices.size();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = inflater.inflate(
                R.layout.item_interrogation, viewGroup,
                false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.priceTxt = (TextView) view.findViewById(R.id.txtPrice);
        viewHolder.explainTxt = (TextView) view.findViewById(R.id.txtExplain);
        // Kept from the freshly inflated view so that a recycled holder that was painted red can
        // get its default colours back.
        viewHolder.explainColors = viewHolder.explainTxt.getTextColors();
        viewHolder.radioBtn = (RadioButton) view.findViewById(R.id.rdoBtn);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ServicePriceDTO dto = servicePrices.get(position);
        holder.priceTxt.setText(dto.getDiscountPrice()+"元"+dto.getInqueryNum()+"次");
        holder.explainTxt.setText(""+dto.getServiceName());
        // The tag ties the button to its DTO; the remembered button keeps the selected DTO, so
        // whoever reads oldBtn can recover the selected price with getTag().
        boolean chosen = dto == selectedDto;
        if (chosen) {
            oldBtn = holder.radioBtn;
        }
        if (holder.radioBtn != oldBtn || chosen) {
            holder.radioBtn.setTag(dto);
        }
        holder.radioBtn.setChecked(chosen);
        // A discount is shown in red when ten times its value is under 10. A discount of 1 gives
        // 10 and keeps the default colours restored from explainColors.
        if(dto.getDiscount()*10 < 10){
            holder.explainTxt.setTextColor(context.getResources().getColor(R.color.txt_f15353));
        } else {
            holder.explainTxt.setTextColor(holder.explainColors);
        }
        // Clicking anywhere on the row, not just on the radio button, moves the selection: the
        // previous button is unchecked first, then this row's button is remembered, tagged and
        // checked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(oldBtn != null){
                    oldBtn.setChecked(false);
                }
                selectedDto = dto;
                oldBtn =holder.radioBtn;
                holder.radioBtn.setTag(dto);
                holder.radioBtn.setChecked(true);
            }
        });
    }

    /**
     * Rebinds every row; the checked row is rebuilt from selectedDto, so the selection survives.
     */
    public void update() {
        notifyDataSetChanged();
    }




    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView priceTxt;
        TextView explainTxt;
        RadioButton radioBtn;
        ColorStateList explainColors;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
