/*
 * Shows a list of doctors from a list supplied by the caller, one card per DoctorDTO.
 * onCreateViewHolder looks up every child view once and stores it in ViewHolder. onBindViewHolder
 * then only sets text and a click handler. The handler reports the clicked item view and its bound
 * position to the listener given by setOnItemClickLitener.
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
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.widget.iter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SeachDoctorHistorySeachAdapter extends RecyclerView.Adapter<SeachDoctorHistorySeachAdapter.ViewHolder> {
    Context context;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * The constructor replaces this empty list with the caller's list, which may be null.
     */
    private List<DoctorDTO> doctorList = new ArrayList<>();

    public SeachDoctorHistorySeachAdapter(Context ctx, List<DoctorDTO> doctorList) {
        this.context = ctx;
        mInflater = LayoutInflater.from(ctx);
        // The list is kept as given, so the caller's later changes show up after a notify call.
        this.doctorList = doctorList;
    }

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so nothing is bound.
        return doctorList != null ? doctorList.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without attaching lets RecyclerView add the view and apply the parent's layout
        // params.
        View v = mInflater.inflate(R.layout.item_doctor_intro_layout, parent, false);
        ViewHolder vh = new ViewHolder(v);
        vh.mTxt = (TextView) v.findViewById(R.id.doctor_name_tv);
        vh.mImg = (ImageView) v.findViewById(R.id.doctor_header_iv);
        vh.clinicLevel = (TextView) v.findViewById(R.id.doctor_clinic_level_tv);
        vh.otherLevel = (TextView) v.findViewById(R.id.txtOtherLevel);
        vh.deptname = (TextView) v.findViewById(R.id.doctor_deptname_tv);
        vh.hospitalName = (TextView) v.findViewById(R.id.hospital_name_tv);
        vh.praiseRate = (TextView) v.findViewById(R.id.doctor_praise_rate_tv);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DoctorDTO model = doctorList.get(position);
        holder.mTxt.setText(model.getName());
        holder.clinicLevel.setText(model.getClinicLevel());
        holder.otherLevel.setText(model.getOtherLevel());
        holder.deptname.setText(model.getDeptname());
        holder.hospitalName.setText(model.getHospitalName());
        // The view's current text is used as the format pattern, so the layout text must hold a
        // specifier for the praise rate.
        holder.praiseRate.setText(String.format(holder.praiseRate.getText().toString(), model.getPraiseRate()));
        //为ItemView设置监听器
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(holder.itemView, position);
            }
        });
    }


    //重写的自定义ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * References found once per created view, so binding skips repeated lookups.
         */
        ImageView mImg;
        TextView mTxt, clinicLevel, otherLevel, deptname, hospitalName, praiseRate;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
