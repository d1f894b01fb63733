/*
 * Shows a list of strings in a RecyclerView, one text row per string, and forwards row clicks to
 * an optional listener. The adapter is the click listener of every row it inflates, and it passes
 * the clicked view's tag, cast to ClinicDoctorBean, on to the listener.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.commons.entity.response.ClinicDoctorBean;

import java.util.ArrayList;
import java.util.List;

public class EncyclopediaRecyclerAdapter extends RecyclerView.Adapter<EncyclopediaRecyclerAdapter.DiseaseViewHolder>
        implements View.OnClickListener{

    private List<String> mStrings = new ArrayList<>();

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private Context mContext;

    public EncyclopediaRecyclerAdapter(Context context) {
        super();
        this.mContext = context;
    }

    /**
     * Only the list reference is replaced and no notify call is made, so the caller has to notify
     * the adapter for new strings to appear. A null list is allowed and counts as empty.
     */
    public void setStrings(List<String> strings) {
        this.mStrings = strings;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Nothing happens when no listener has been set.
            mOnItemClickListener.onItemClick(v, (ClinicDoctorBean) v.getTag());
        }
    }

    //define interface
    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, ClinicDoctorBean doctor);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public DiseaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_encyclopedit_layout, parent, false);
        // Every row shares this adapter as its click listener, so all taps go through onClick
        // above.
        v.setOnClickListener(this);
        DiseaseViewHolder holder = new DiseaseViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(DiseaseViewHolder holder, int position) {
        // position is below getItemCount, so it stays inside mStrings.
        holder.mDiseasaTv.setText(mStrings.get(position));
    }


    public static class DiseaseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.disease_tv)
        TextView mDiseasaTv;

        public DiseaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // A null list from setStrings gives zero rows, so onBindViewHolder is never asked to read
        // from it.
        return mStrings == null ? 0 : mStrings.size();
    }
}
