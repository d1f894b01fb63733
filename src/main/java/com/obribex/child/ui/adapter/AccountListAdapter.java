/*
 * Shows a fixed menu of four account rows, each with a name and an icon. Only the first row also
 * displays the balance. The row count comes from the name array and does not depend on any data.
 * setBalance updates the value and rebinds every row. A click listener set before binding receives
 * the clicked row's view and its position.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.widget.iter.OnItemClickListener;

public class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.ViewHolder> {

    /**
     * arrName and arrIcon are read with the same position, so both must keep the same length.
     * getItemCount uses arrName.length, and a shorter arrIcon would throw when binding.
     */
    final String[] arrName = {"账户余额","账户充值","银行卡管理","交易记录"};
    final int[] arrIcon = {R.drawable.ic_account,R.drawable.ic_account,R.drawable.ic_account,R.drawable.ic_account};
    /**
     * Shown as "¥" plus Float.toString. For example, 12.5f displays as "¥12.5" and the default 0
     * displays as "¥0.0".
     */
    float balance = 0.00f;

    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickLitener(OnItemClickListener listener)
    {
        this.mOnItemClickListener = listener;
    }

    public AccountListAdapter(Context context)
    {
        super();
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return arrName.length;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater
                .inflate(R.layout.user_list_itme, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        viewHolder.mTxt = (TextView) view.findViewById(R.id.txtName);
        viewHolder.mTxtBalance = (TextView) view.findViewById(R.id.txtBalance);
        viewHolder.mImg = (ImageView) view.findViewById(R.id.imageIc);

        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        TextView mTxt,mTxtBalance;
        ImageView mImg;

        public ViewHolder(View view){
            super(view);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Only row 0 shows the balance; the other rows hide it.
        if(position == 0){
            viewHolder.mTxtBalance.setVisibility(View.VISIBLE);
            viewHolder.mTxtBalance.setText("¥" + balance);
        } else {
            viewHolder.mTxtBalance.setVisibility(View.GONE);
        }
        viewHolder.mTxt.setText(arrName[position]);
        viewHolder.mImg.setImageResource(arrIcon[position]);

        // The listener is checked at bind time. Rows bound before setOnItemClickLitener is called
        // get no click handler until they are bound again.
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured when the row is bound. This is correct here because
                    // the four rows never move.
                    mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    public void setBalance(float balance){
        this.balance = balance;
        // Rebinding all rows is how row 0 picks up the new balance text.
        this.notifyDataSetChanged();
    }

}
