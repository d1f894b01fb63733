/*
 * Lists service price packages, each showing its discounted price with inquiry count and its
 * service name, and keeps one row checked. The selection is the DTO object in selectedDto,
 * compared by reference, and oldBtn is the button to uncheck when another row is clicked. Binding
 * re-derives each row's check state from selectedDto, so the selection survives view recycling.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.entity.response.ServicePriceDTO;
import com.obribex.commons.widget.iter.OnItemClickListener;

import java.util.List;

public class InterrogationAdapter extends RecyclerView.Adapter<InterrogationAdapter.ViewHolder> {

    Context context;

    List<ServicePriceDTO> list;
    private LayoutInflater mInflater;

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public InterrogationAdapter(Context context, List<ServicePriceDTO> list) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.list = list;


    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public InterrogationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_interrogation, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.txtPrice = (TextView) view.findViewById(R.id.txtPrice);
        viewHolder.txtExplain = (TextView) view.findViewById(R.id.txtExplain);
        viewHolder.rdoBtn = (RadioButton) view.findViewById(R.id.rdoBtn);
        // Keeps the layout's original text colors so a recycled row that was turned red can get
        // them back.
        viewHolder.explainColors = viewHolder.txtExplain.getTextColors();
        return viewHolder;
    }

    public RadioButton oldBtn;

    /**
     * Starts null, so no row is checked until the first click.
     */
    private ServicePriceDTO selectedDto;

    @Override
    public void onBindViewHolder(final InterrogationAdapter.ViewHolder viewHolder, int position) {
        final ServicePriceDTO dto = list.get(position);
        viewHolder.txtPrice.setText(dto.getDiscountPrice() + "元" + dto.getInqueryNum() + "次");
        viewHolder.txtExplain.setText(dto.getServiceName() + "");
        viewHolder.rdoBtn.setTag(dto);
        viewHolder.rdoBtn.setChecked(dto == selectedDto);
        if (dto == selectedDto) {
            oldBtn = viewHolder.rdoBtn;
        } else if (oldBtn == viewHolder.rdoBtn) {
            oldBtn = new RadioButton(context);
            oldBtn.setTag(selectedDto);
            oldBtn.setChecked(true);
        }

        // A discount below 1.0 (times 10 is under 10) marks a discounted package in red. Other
        // packages get the original color back.
        if (dto.getDiscount() * 10.0 < 10.0) {
            viewHolder.txtExplain.setTextColor(context.getResources().getColor(R.color.txt_f15353));
        } else {
            viewHolder.txtExplain.setTextColor(viewHolder.explainColors);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecks the previous button first, then records this row's button and DTO; the
                // new check state is set directly, not through a listener.
                if (oldBtn != null) {
                    oldBtn.setChecked(false);
                }
                oldBtn = viewHolder.rdoBtn;
                selectedDto = dto;
                viewHolder.rdoBtn.setChecked(true);
            }
        });

    }

    /**
     * Rebinds every row, which reapplies the check states from selectedDto.
     */
    public void update() {
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtPrice;
        TextView txtExplain;
        RadioButton rdoBtn;
        ColorStateList explainColors;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
