/*
 * Backs a fixed four-row account menu: the item count, titles and icons come from parallel arrays
 * indexed by adapter position, and only row 0 shows the balance. createItemHolder inflates a row
 * and looks up its views, and bindItem fills them for a position. setBalance stores a new value
 * and forces a full rebind, so row 0 picks up the change. A click listener is attached to a row
 * only if it was set before that row was bound.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.mass.R;

public class AccountListAdapter extends RecyclerView.Adapter {

    private OnItemClickListener itemClickListener;
    /**
     * Parallel to icons, so both arrays must keep the same length: getItemCount uses
     * titles.length, and bindItem indexes icons with the same position.
     */
    final String[] titles = new String[] {"账户余额", "账户充值", "银行卡管理", "交易记录"};
    final int[] icons = new int[] {R.drawable.ic_account, R.drawable.ic_account, R.drawable.ic_account, R.drawable.ic_account};

    float balance = 0f;

    private LayoutInflater inflater;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        /**
         * These fields are filled in createItemHolder, not in the constructor, so a holder built
         * any other way has them null.
         */
        TextView nameView, balanceView;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public AccountListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.user_list_itme, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.nameView = (TextView) view.findViewById(R.id.txtName);
        holder.balanceView = (TextView) view.findViewById(R.id.txtBalance);
        holder.icon = (ImageView) view.findViewById(R.id.imageIc);

        return holder;
    }

    public void bindItem(final ViewHolder holder, final int position) {
        if (position == 0) {
            holder.balanceView.setVisibility(View.VISIBLE);
            // Concatenating a float prints its default form, so a balance of 12.5 shows as ¥12.5
            // with no fixed decimal places.
            holder.balanceView.setText("¥" + balance);
        } else {
            // Hidden explicitly because a recycled holder may have shown row 0's balance before.
            holder.balanceView.setVisibility(View.GONE);
        }
        holder.nameView.setText(titles[position]);
        holder.icon.setImageResource(icons[position]);

        if (this.itemClickListener != null) {
            // The position is captured at bind time and reported unchanged when the row is
            // clicked.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(holder.itemView, position);

                }
            });
        }
    }

    public void setBalance(float value) {
        this.balance = value;
        this.notifyDataSetChanged();
    }
}
