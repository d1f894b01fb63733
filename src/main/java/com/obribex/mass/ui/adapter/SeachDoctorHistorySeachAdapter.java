/*
 * Lists doctors from a search history, showing name, avatar, clinic and other levels, department,
 * hospital and praise rate. createItemViewHolder looks up every view once and saves the
 * praise-rate view's initial text as a format pattern. bindViewHolder fills those views from the
 * DoctorDTO at that position. A row click calls the listener with the row view and its position.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.mass.R;

import java.util.ArrayList;
import java.util.List;

public class SeachDoctorHistorySeachAdapter extends RecyclerView.Adapter {

    private OnItemClickListener itemClickListener;
    /**
     * The constructor replaces this empty list with its argument, which may be null. getItemCount
     * treats null as zero rows.
     */
    private List<DoctorDTO> doctors = new ArrayList<>();
    private LayoutInflater inflater;
    Context context;

    public SeachDoctorHistorySeachAdapter(Context context, List<DoctorDTO> doctors) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The caller's list is stored by reference, so later changes to it show up on the next
        // refresh.
        this.doctors = doctors;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return doctors != null ? doctors.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView avatar;
        TextView clinicLevelView;
        TextView otherLevelView;
        TextView deptNameView;
        TextView hospitalNameView;
        TextView praiseRateView;
        /**
         * Holds the praise-rate view's text as inflated, which is later used as a format string.
         */
        String praiseRatePattern;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.doctor_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.nameView = (TextView) view.findViewById(R.id.txtName);
        viewHolder.avatar = (ImageView) view.findViewById(R.id.imageDoctor);
        viewHolder.clinicLevelView = (TextView) view.findViewById(R.id.txtClinicLevel);
        viewHolder.otherLevelView = (TextView) view.findViewById(R.id.txtOtherLevel);
        viewHolder.deptNameView = (TextView) view.findViewById(R.id.deptname);
        viewHolder.hospitalNameView = (TextView) view.findViewById(R.id.hospitalName);
        viewHolder.praiseRateView = (TextView) view.findViewById(R.id.praiseRate);
        // Read here at creation, before any bind overwrites the view's text.
        viewHolder.praiseRatePattern = viewHolder.praiseRateView.getText().toString();
        return viewHolder;
    }

    public void bindViewHolder(final ViewHolder holder, final int position) {
        // Assumes position is within the list.
        DoctorDTO doctor = doctors.get(position);
        holder.nameView.setText(doctor.getName());
        holder.clinicLevelView.setText(doctor.getClinicLevel());
        holder.otherLevelView.setText(doctor.getOtherLevel());
        holder.deptNameView.setText(doctor.getDeptname());
        holder.hospitalNameView.setText(doctor.getHospitalName());
        // The view's text when the holder is created is the format pattern for the praise rate, and
        // the formatted result then replaces that text. Later binds reuse the stored pattern.
        holder.praiseRateView.setText(String.format(holder.praiseRatePattern, doctor.getPraiseRate()));

        // The position is captured at bind time and is passed to the listener unchanged.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check, so setOnItemClickListener must be called before any row
                // is clicked.
                itemClickListener.onItemClick(holder.itemView, position);
            }
        });
    }
}
