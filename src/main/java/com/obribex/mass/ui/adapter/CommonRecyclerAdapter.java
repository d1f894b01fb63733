/*
 * Adapts a caller-supplied list to a RecyclerView, with a layout chosen by the caller. Every row
 * uses the ClinicViewHolder defined here. onCreateViewHolder inflates layoutId and binds the
 * holder's fields with ButterKnife, and onBindViewHolder writes one fixed string into each row's
 * skill view.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obribex.mass.R;

import java.util.List;

/**
 * 通用适配器
 */
public class CommonRecyclerAdapter<T> extends RecyclerView.Adapter {
    /**
     * Held by reference; the caller must notify the adapter after changing it.
     */
    private List<T> items;
    private Context context;
    private int layoutId;


    public CommonRecyclerAdapter(Context context, List<T> items, int layoutId) {
        this.items = items;
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        fillViewHolder((ClinicViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createClinicViewHolder(parent, viewType);
    }

    /**
     * Whatever layoutId is passed in must contain every id bound in ClinicViewHolder.
     */
    public ClinicViewHolder createClinicViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(layoutId, viewGroup, false);
        return new ClinicViewHolder(view);
    }

    public void fillViewHolder(ClinicViewHolder viewHolder, int position) {
        T data = items.get(position);
        // Every row gets the same text, whatever item sits at this position.
        viewHolder.mSkillTv.setText("顶..");
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class ClinicViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.doctor_icon_iv)
        ImageView mDoctorIconIv;
        @Bind(R.id.doctor_name_tv)
        TextView mDoctorNameTv;
        @Bind(R.id.doctor_title_tv)
        TextView mDoctorTitleTv;
        @Bind(R.id.group_title_tv)
        TextView mGroupTitleTv;
        @Bind(R.id.hospital_tv)
        TextView mHospitalTv;
        @Bind(R.id.group_title_ll)
        LinearLayout mGroupTitleLl;
        @Bind(R.id.skill_tv)
        TextView mSkillTv;
        @Bind(R.id.line)
        View mLine;
        @Bind(R.id.clinic_tag_tv)
        TextView mClinicTagTv;
        @Bind(R.id.clinic_des_tv)
        TextView mClinicDesTv;
        @Bind(R.id.clinic_amount_tv)
        TextView mClinicAmountTv;


        public ClinicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
