/*
 * Binds a list of OptionBean into selectable ball tiles, each labelled with the option's name and
 * coloured from ballBackgrounds in turn. The selection lives in each option's select field, and
 * every tap rebinds the whole list, so each bind sets the view's selected state from the data.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obribex.commons.common.RVViewHolder;
import com.obribex.commons.entity.OptionBean;
import com.obribex.mass.R;

import java.util.List;

public class InducingFactorContactRVAdapter extends InducingFactorRVAdapter{

    public InducingFactorContactRVAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflaterResource(int i) {
        return R.layout.item_inducing_factor_layout;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setObject(List<OptionBean> mObject) {
        // Replaces the list and refreshes; null shows nothing because getItemCount then returns 0.
        this.mObject = mObject;
        notifyDataSetChanged();
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, int position) {
        final OptionBean option = checkObject(mObject,position);

        if(null!=option) {

            holder.setTextViewText(R.id.item_inducing_factor_tv,option.name);
            // Colours repeat every ballBackgrounds.length items, e.g. with 5 colours, position 7
            // uses index 2.
            holder.getView(R.id.item_inducing_factor_iv).setBackgroundResource(ballBackgrounds[position%ballBackgrounds.length]);
            ((ImageView)holder.getView(R.id.item_inducing_factor_iv)).setImageResource(R.drawable.src_ball_color_0);

            holder.setOnClickListener(R.id.item_inducing_factor_iv, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new value is the opposite of the view's current state; the refresh then
                    // applies option.select to the view.
                    option.select = !v.isSelected();
                    notifyDataSetChanged();
                }
            });
            // A select value of null counts as not selected.
            holder.getView(R.id.item_inducing_factor_iv).setSelected(null == option.select ? false : option.select);

        }
    }

    @Override
    public int getItemCount() {
        return null == mObject? 0: mObject.size();
    }
}
