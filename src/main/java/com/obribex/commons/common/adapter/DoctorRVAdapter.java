/*
 * Binds doctor search results on top of RecyclerArrayAdapter. The base class holds the items,
 * counts rows and maps adapter positions to items, while this class makes and fills the item rows.
 * notifyDataChanged feeds pages into the base list, and the RecyclerView is kept only to scroll
 * back to the top after a refresh.
 */
package com.obribex.commons.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obribex.commons.R;
import com.obribex.commons.entity.response.NoteBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;

import java.util.List;

/**
 * Doctor search results, one doctor (or doctor team) per row: avatar, name, title, hospital and
 * department, and what the doctor is good at. Pages arrive through notifyDataChanged; a tap
 * reports the row's bean.
 */
public class DoctorRVAdapter extends RecyclerArrayAdapter<NoteBean.DoctorSearchsBean, RVViewHolder>
        implements IDataAdapter<List<NoteBean.DoctorSearchsBean>> {
    private final RecyclerView mRecyclerView;
    private OnItemClickListener<NoteBean.DoctorSearchsBean> mOnItemClickListener;

    public DoctorRVAdapter(Context context, RecyclerView recyclerView) {
        // The base class's footer and no-data rows inflate with mInflater, so it is set here
        // before any row is made.
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mRecyclerView = recyclerView;
        // The list's helper shows its own empty view.
        setHasNoDate(false);
    }

    public void setOnItemClickListener(OnItemClickListener<NoteBean.DoctorSearchsBean> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RVViewHolder createNormal(ViewGroup parent) {
        return new RVViewHolder(mInflater.inflate(R.layout.item_doctor_intro_layout, parent, false));
    }

    @Override
    public void bindNormal(RVViewHolder holder, int position) {
        // bindNormal runs only for item rows, so getItem, which subtracts the header row, gives a
        // bean here.
        final NoteBean.DoctorSearchsBean doctor = getItem(position);
        ((TextView) holder.findTargetView(R.id.doctor_name_tv)).setText(TextUtils.isEmpty(doctor.doctorName) ? doctor.name : doctor.doctorName);
        ((TextView) holder.findTargetView(R.id.doctor_clinic_level_tv)).setText(doctor.clinicLevel);
        ((TextView) holder.findTargetView(R.id.hospital_name_tv)).setText(doctor.hospitalName);
        ((TextView) holder.findTargetView(R.id.doctor_deptname_tv)).setText(doctor.deptname);
        // The skill line's visibility follows whether doctorLabel is null or empty; its text is
        // set either way.
        holder.setViewGoneOrVisible(R.id.skill_tv, TextUtils.isEmpty(doctor.doctorLabel));
        ((TextView) holder.findTargetView(R.id.skill_tv)).setText("擅长：" + doctor.doctorLabel);
        SimpleDraweeView avatar = holder.findTargetView(R.id.doctor_header_iv);
        if (TextUtils.isEmpty(doctor.headUrl)) {
            ImagePipelineConfigFactory.disDefaultPlayAvatar(avatar);
        } else {
            ImagePipelineConfigFactory.disPlayAvatar(avatar, doctor.headUrl);
        }
        // Each bind sets a new listener that holds this position's bean, so a recycled row reports
        // the doctor it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, doctor);
                }
            }
        });
    }

    @Override
    public void notifyDataChanged(List<NoteBean.DoctorSearchsBean> data, boolean isRefresh) {
        if (isRefresh) {
            // Clearing the live list needs no notify of its own: addAll notifies once, even when
            // data is null and nothing is added.
            getData().clear();
        }
        addAll(data);
        if (isRefresh) {
            // Scrolls only after the notify, so position 0 is the new first row.
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public boolean isEmpty() {
        return getData().isEmpty();
    }
}
