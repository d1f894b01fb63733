/*
 * Backs a list of recharge options given as plain strings. The row at currentPosition is colored
 * orange and every other row gets the tag text color. getView reuses convertView and keeps the
 * TextView in a ViewHolder tag, so a recycled row skips the lookup.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obribex.child.R;

public class RechargeAdapter extends BaseAdapter {

    private Context context;
    private String[] chargeStrs;
    /**
     * -1 matches no index, so no row is highlighted until setCurrentPosition is called.
     */
    private int currentPosition = -1;

    public RechargeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Neither this setter nor setCurrentPosition notifies the view. Visible rows change only after
     * the caller triggers notifyDataSetChanged.
     */
    public void setDatas(String[] chargeStrs) {
        this.chargeStrs = chargeStrs;
    }

    @Override
    public int getCount() {
        return chargeStrs != null ? chargeStrs.length : 0;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_recharge_view,
                    null);
            holder = new ViewHolder();
            holder.orderTextview = (TextView) view.findViewById(R.id.order_info);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String beans = chargeStrs[i];
        holder.orderTextview.setText(beans);
        if (currentPosition == i) {
            holder.orderTextview.setTextColor(context.getResources().getColor(R.color.orange));
        } else {
            holder.orderTextview.setTextColor(context.getResources().getColor(R.color.tag_textcolor));
        }
        return view;
    }

    class ViewHolder {
        public TextView orderTextview;
    }

}
