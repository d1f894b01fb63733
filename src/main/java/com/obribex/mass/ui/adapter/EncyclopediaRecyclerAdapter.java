/*
 * Lists disease names as plain text rows in a RecyclerView with a single view type. Each row's
 * holder gets its TextView through ButterKnife, and binding writes the string at that position.
 * The adapter itself is the click listener for every row. It hands the clicked view and its tag,
 * cast to ClinicDoctorBean, to the item click listener when one is set.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obribex.commons.entity.response.ClinicDoctorBean;
import com.obribex.mass.R;

import java.util.ArrayList;
import java.util.List;

public class EncyclopediaRecyclerAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<String> items=new ArrayList<String>();
    private Context context;
    private OnRecyclerViewItemClickListener itemClickListener = null;
    public EncyclopediaRecyclerAdapter(Context context) {
        this.context = context;
    }
    public void setItems(List<String> fromList) {
        // Keeps the given list by reference without notifying the view. A null list is allowed and
        // shows no rows.
        this.items = fromList;
    }
    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only returns DiseaseViewHolder.
        DiseaseViewHolder vh = (DiseaseViewHolder) viewHolder;
        bindDiseaseViewHolder(vh, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createDiseaseViewHolder(viewGroup, i);
    }

    @Override
    public void onClick(View view) {
        if (null != itemClickListener) {
            itemClickListener.onItemClick(view, (ClinicDoctorBean) view.getTag());
        }
    }

    public void setItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.itemClickListener = onRecyclerViewItemClickListener;
    }


    /**
     * 创建疾病列表ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    public DiseaseViewHolder createDiseaseViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_encyclopedit_layout, parent, false);
        // One listener instance, this adapter, is shared by all rows instead of creating one per
        // row.
        v.setOnClickListener(this);
        return new DiseaseViewHolder(v);
    }

    /**
     * 设置疾病列表显示内容
     *
     * @param holder
     * @param position
     */
    public void bindDiseaseViewHolder(DiseaseViewHolder holder, int position) {
        holder.mDiseasaTv.setText(items.get(position));

    }

    public static class DiseaseViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.disease_tv)
        TextView mDiseasaTv;

        public DiseaseViewHolder(View view) {
            super(view);
            // Fills the @Bind field mDiseasaTv from the inflated row, so it must run before the
            // holder is bound.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        public void onItemClick(View view, ClinicDoctorBean clinicDoctorBean);
    }
}
