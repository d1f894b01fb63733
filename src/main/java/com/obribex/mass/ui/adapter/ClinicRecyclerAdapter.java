/*
 * Shows a list of clinic records in a RecyclerView, one row per record, through a single view
 * holder type. Data arrives through the IDataAdapter methods getData and notifyDataChanged, which
 * just forward to getRecords and updateData. updateData replaces or appends to the records list
 * that getItemCount and fillViewHolder read. RecyclerView then calls createClinicViewHolder, via
 * onCreateViewHolder, to inflate item_clinic_layout and bind its views. It calls fillViewHolder,
 * via onBindViewHolder, to copy the record fields into those views.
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

import com.obribex.commons.entity.response.ClinicRecordBean;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;
import com.obribex.mass.R;

import java.util.ArrayList;
import java.util.List;

public class ClinicRecyclerAdapter extends RecyclerView.Adapter implements View.OnClickListener, IDataAdapter<List<ClinicRecordBean>> {
    private RecyclerView recyclerView;
    /**
     * Created empty and never reassigned, so the same list instance backs every read and update.
     */
    private List<ClinicRecordBean> records = new ArrayList<ClinicRecordBean>();
    private LayoutInflater inflater;


    /**
     * Returns the live list rather than a copy, so a caller that changes it must also trigger a
     * refresh itself.
     */
    @Override
    public List<ClinicRecordBean> getData() {
        return getRecords();
    }

    @Override
    public void notifyDataChanged(List<ClinicRecordBean> data, boolean isRefresh) {
        updateData(data, isRefresh);
    }


    /**
     * The given RecyclerView is kept so that a refresh can scroll it back to the first row.
     */
    public ClinicRecyclerAdapter(Context context, RecyclerView recyclerView) {
        inflater = LayoutInflater.from(context);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        fillViewHolder((ClinicViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createClinicViewHolder(parent, viewType);
    }

    @Override
    public void onClick(View v) {

    }

    public ClinicViewHolder createClinicViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_clinic_layout, viewGroup, false);
        return new ClinicViewHolder(view);
    }

    /**
     * Writes doctorName, doctorId and date into the name, title and skill views, in that order,
     * with null fields shown as empty text. A null record at this position leaves the recycled
     * views holding whatever text they had from an earlier row.
     */
    public void fillViewHolder(ClinicViewHolder viewHolder, int position) {
        ClinicRecordBean data = records.get(position);
        if (data != null) {
            viewHolder.mDoctorNameTv.setText(nullToEmpty(data.doctorName));
            viewHolder.mDoctorTitleTv.setText(nullToEmpty(data.doctorId));
            viewHolder.mSkillTv.setText(nullToEmpty(data.date));
        }
    }

    private String nullToEmpty(String source) {
        return source == null ? "" : source;
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    /**
     * data must be non-null, because addAll would throw on null. For example, with 10 records, a
     * refresh with 5 leaves 5 and scrolls to the top, while a non-refresh call with 5 leaves 15
     * and keeps the scroll position.
     */
    public void updateData(List<ClinicRecordBean> data, boolean isRefresh) {
        if (isRefresh) {
            records.clear();
        }
        records.addAll(data);
        // Redraws every row, since the refresh case can change all positions at once.
        notifyDataSetChanged();
        if (isRefresh) {
            recyclerView.scrollToPosition(0);
        }
    }

    public List<ClinicRecordBean> getRecords() {
        return records;
    }

    @Override
    public boolean isEmpty() {
        return records == null || records.isEmpty();
    }

    public static class ClinicViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.doctor_icon_iv)
        ImageView mDoctorIconIv;
        @Bind(R.id.doctor_name_tv)
        TextView  mDoctorNameTv;
        @Bind(R.id.doctor_title_tv)
        TextView  mDoctorTitleTv;
        @Bind(R.id.group_title_tv)
        TextView  mGroupTitleTv;
        @Bind(R.id.hospital_tv)
        TextView  mHospitalTv;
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
