/*
 * Shows a list of strings as tappable rows and reports the tapped string to an optional listener.
 * setDatas replaces the whole list and redraws. Each bound row shows its string or a blank and
 * hides its separator view only on the last row. It also gets a fresh click listener that holds
 * that row's string.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.child.R;

import java.util.ArrayList;

public class ClinicSearchAdapter extends RecyclerView.Adapter<ClinicSearchAdapter.SearchHolder> {
    private ArrayList<String> values = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;

    public ClinicSearchAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list have no effect;
     * null datas throws from addAll.
     */
    public void setDatas(ArrayList<String> datas) {
        values.clear();
        values.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ClinicSearchAdapter.SearchHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new ClinicSearchAdapter.SearchHolder(mLayoutInflater.inflate(R.layout.item_search_clinic, parent, false));
    }

    @Override
    public void onBindViewHolder(ClinicSearchAdapter.SearchHolder holder, final int position) {
        final String value = values.get(position);
        // TextUtils.isEmpty treats both null and "" as empty, so either case shows a blank row.
        if (!TextUtils.isEmpty(value)) {
            holder.mTextView.setText(value);
        } else {
            holder.mTextView.setText("");
        }
        // Example: with 5 items, position 4 hides the separator. The else branch restores it,
        // because a recycled holder may have been hidden as the last row before.
        if (position==getItemCount()-1){
            holder.view.setVisibility(View.GONE);
        }else {
            holder.view.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every bind and holds the string, not the position, so a tap
        // reports the value shown at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(value);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    class SearchHolder extends RecyclerView.ViewHolder {
        View view;
        TextView mTextView;
        public SearchHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.tv_value);
            // Separator view, whose visibility onBindViewHolder sets.
            view=itemView.findViewById(R.id.view);
        }
    }

    public interface OnItemClickListener {
        /**
         * Called with the tapped row's string.
         */
        void onClick(String position);
    }
}
