/*
 * Displays a fixed list of nine supported banks, each row showing a name and a drawable icon.
 * bankNames and bankIcons are parallel arrays indexed by adapter position. The row count comes
 * from bankNames alone, so both arrays must keep the same length and order.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.mass.R;

public class SupportBankAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    Context context;

    /**
     * Entry i pairs with entry i of bankIcons. Adding a bank means appending to both arrays at the
     * same index.
     */
    String[] bankNames = {"工商银行", "农业银行", "建设银行", "中国银行", "邮政银行", "招商银行", "光大银行", "广发银行", "平安银行"};
    int[] bankIcons = {R.drawable.bank_icbc, R.drawable.bank_abc, R.drawable.bank_ccb, R.drawable.bank_boc,
            R.drawable.bank_psbc, R.drawable.bank_cmb, R.drawable.bank_ceb, R.drawable.bank_gdb, R.drawable.bank_pab};

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        bindItem(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SupportBankAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // If bankIcons were shorter than bankNames, bindItem would throw
        // ArrayIndexOutOfBoundsException for the extra positions.
        return bankNames.length;
    }

    public void bindItem(ViewHolder holder, final int position) {
        holder.nameView.setText(bankNames[position]);
        holder.iconView.setImageResource(bankIcons[position]);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Not attached to parent here, because RecyclerView adds the row view itself.
        View view = inflater.inflate(R.layout.item_support_bank, parent, false);
        ViewHolder itemView = new ViewHolder(view);
        return itemView;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView iconView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            iconView = (ImageView) itemView.findViewById(R.id.bank_icon);
        }
    }

}
