/*
 * Shows a fixed list of nine supported banks, each as a row with a name and an icon. Names and
 * icons come from two hard-coded arrays that are read at the same index.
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

public class SupportBankAdapter extends RecyclerView.Adapter<SupportBankAdapter.ViewHolder> {

    /**
     * The two arrays are parallel. The name at index i goes with the icon at index i, so they must
     * keep the same order and length.
     */
    String[] arrName=new String[]{"工商银行","农业银行","建设银行","中国银行","邮政银行","招商银行","光大银行","广发银行","平安银行"};
    int[] arrIcon=new int[]{R.drawable.bank_icbc,R.drawable.bank_abc,R.drawable.bank_ccb,R.drawable.bank_boc,R.drawable.bank_psbc,R.drawable.bank_cmb,R.drawable.bank_ceb,R.drawable.bank_gdb,R.drawable.bank_pab};
    Context context;
    LayoutInflater mInflater;
    public SupportBankAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The count comes from the name array alone. A shorter icon array would throw an
        // ArrayIndexOutOfBoundsException while binding.
        return arrName.length;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_name.setText(arrName[position]);
        holder.icon.setImageResource(arrIcon[position]);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_support_bank, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public class ViewHolder   extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView icon;
        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and then reused for every row that the holder
            // shows.
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            icon = (ImageView) itemView.findViewById(R.id.bank_icon);
        }
    }
}
