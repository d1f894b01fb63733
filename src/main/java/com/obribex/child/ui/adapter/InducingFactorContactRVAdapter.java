/*
 * Binds a list of OptionBean choices as rows, each with a name and a colored toggle ball, using
 * the parent's color table. It has no header row, does not append the "其它" entry and has no
 * custom-entry dialog. A tap flips the option's select flag and redraws all rows, and each bind
 * sets the ball's selected state from that flag.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.OptionBean;

import java.util.List;

/**
 * 诱发因素选择adapter
 */
public class InducingFactorContactRVAdapter extends InducingFactorRVAdapter {
    public InducingFactorContactRVAdapter(Context context){
        super(context);
    }


    @Override
    protected int inflaterResource(int viewType) {
        return R.layout.item_inducing_factor_layout;
    }

    @Override
    public void setObject(List<OptionBean> mObject) {
        // Unlike the parent's setObject, the list is stored as given, so no "其它" entry is
        // appended.
        this.mObject = mObject;
        notifyDataSetChanged();
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, int position) {
        final OptionBean optionBean = checkObject(mObject, position);
        if (optionBean != null) {
            holder.setTextViewText(R.id.item_inducing_factor_tv, optionBean.name);
            // Colors cycle by position. With seven colors, for example, position 9 gets BG_RES[2].
            holder.getView(R.id.item_inducing_factor_iv).setBackgroundResource(BG_RES[position % BG_RES.length]);

                final ImageView imageView = (ImageView) holder.getView(R.id.item_inducing_factor_iv);
                imageView.setImageResource(R.drawable.src_ball_color_0);
                holder.setOnClickListener(R.id.item_inducing_factor_iv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new value is the opposite of the view's current state. The redraw
                        // then applies it to the view through the setSelected call below.
                        optionBean.select = v.isSelected() ? false : true;
                        InducingFactorContactRVAdapter.this.notifyDataSetChanged();
                    }
                });
            // A null select counts as not selected.
            holder.getView(R.id.item_inducing_factor_iv).setSelected((optionBean.select == null ? false : optionBean.select));
        }
    }

    @Override
    public int getItemCount() {
        // Positions map straight to options, with no header offset.
        return (mObject == null ? 0 : mObject.size());
    }
}
