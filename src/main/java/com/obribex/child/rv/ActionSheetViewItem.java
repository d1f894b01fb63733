/*
 * Shows one name/value row of an action sheet and can make the whole row clickable. The text and
 * the listener come from the item's own fields, which the constructor sets, and not from the data
 * argument of bindView.
 */
package com.obribex.child.rv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.common.adapter.ViewHolder;

public class ActionSheetViewItem extends RecyclerViewItem {
    public String name;
    public String value;
    View.OnClickListener onClickListener;

    public ActionSheetViewItem(String name,String value,View.OnClickListener onClickListener){
        this.name=name;
        this.value=value;
        this.onClickListener=onClickListener;
    }
    public ActionSheetViewItem(String name,String value){
        this.name=name;
        this.value=value;
    }


    @Override
    public int getLayout() {
        return R.layout.rv_action_sheet;
    }

    @Override
    public void bindView(Context mContext, View itemView, Object data, final int position, boolean isSelected, RecyclerView.Adapter adapter) {
        final TextView tvName = (TextView) ViewHolder.get(itemView, R.id.tv_name);
        final TextView tvValue = (TextView) ViewHolder.get(itemView, R.id.tv_value);
        tvName.setText(name);
        tvValue.setText(value);
        // RecyclerView reuses row views, so the null branch clears any listener an earlier binding
        // left on this view. Items built with the two-argument constructor therefore get no click.
        if(onClickListener!=null){
           itemView.setOnClickListener(onClickListener);
        }else{
           itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemType() {
        return 4000;
    }
}
