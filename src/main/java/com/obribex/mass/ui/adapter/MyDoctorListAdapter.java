/*
 * Implements RecyclerArrayAdapter's createNoDate, createNormal and bindNormal hooks to list doctor
 * entries. Both kinds of row use ViewHolder1, built from different layouts, so views missing from
 * the no-data layout come back null from findViewById. bindNormal casts each item from getItem to
 * MyDoctorDTO and fills the name, level, hospital, optional expertise and keyword lines and the
 * avatar. It attaches a click handler only when a listener is set.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.MyDoctorDTO;

public class MyDoctorListAdapter extends RecyclerArrayAdapter {
    /**
     * Read while binding, so rows bound before setOnItemClickListener is called get no click
     * handler from this adapter.
     */
    private OnItemClickListener listener;

    @Override
    public void bindNormal(RecyclerView.ViewHolder holder, int position) {
        bindDoctorView(((ViewHolder1) holder), position);
    }

    @Override
    public RecyclerView.ViewHolder createNoDate(ViewGroup parent) {
        return createNoDataHolder(parent);
    }


    @Override
    public RecyclerView.ViewHolder createNormal(ViewGroup parent) {
        return createDoctorHolder(parent);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public MyDoctorListAdapter(Context context) {
        // context and mInflater are fields of the base class, set here for the holder factories
        // and the image loader.
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }


    public void bindDoctorView(final ViewHolder1 holder, final int position) {
        // getItem comes from the base class; each item must be a MyDoctorDTO or this cast throws.
        final MyDoctorDTO doctor = ((MyDoctorDTO) getItem(position));
        holder.nameText.setText(doctor.getName());
        holder.clinicLevelText.setText(doctor.getClinicLevel());
        holder.hospitalText.setText(doctor.getHospitalName());
        if (!TextUtils.isEmpty(doctor.getDrLabel())) {
            holder.expertText.setVisibility(View.VISIBLE);
            // The expertise line is shown only when a label exists, with a fixed prefix before it;
            // otherwise it is removed from the layout.
            holder.expertText.setText("擅长：" + doctor.getDrLabel());
        } else {
            holder.expertText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(doctor.getKeyWord())) {
            holder.keyWordText.setVisibility(View.VISIBLE);
            // Every "&&" is removed, so "a&&b" displays as "ab".
            holder.keyWordText.setText(doctor.getKeyWord().replace("&&", ""));
        } else {
            holder.keyWordText.setVisibility(View.GONE);
        }
        // A null or empty photo URL falls back to the userhead_none drawable.
        if (!TextUtils.isEmpty(doctor.getPhotoUrl()))
            ImageLoadManager.getInstance(context).loadAvatarImage(holder.avatar, doctor.getPhotoUrl());
        else holder.avatar.setImageResource(R.drawable.userhead_none);
        if (listener != null)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The DTO is tagged on the row only at click time, just before the listener
                    // runs, so the listener can read it from the view. position is the value
                    // captured when the row was bound.
                    holder.itemView.setTag(doctor);
                    listener.onItemClick(holder.itemView, position);
                }
            });
    }

    public ViewHolder1 createDoctorHolder(ViewGroup parent) {
        ViewHolder1 holder = new ViewHolder1(mInflater.inflate(R.layout.doctor_list_item, parent, false));
        return holder;
    }

    /**
     * Built on the no-data layout, where the doctor views' lookups return null, so bindDoctorView
     * must not run on this holder.
     */
    public ViewHolder1 createNoDataHolder(ViewGroup parent) {
        ViewHolder1 holder = new ViewHolder1(mInflater.inflate(R.layout.item_recyclerview_nodata, parent, false));
        return holder;
    }

    /**
     * Looks up each child view by id; an id missing from the inflated layout leaves its field
     * null.
     */
    public class ViewHolder1 extends ViewHolder {
        TextView titleText;
        TextView labelText;
        TextView nameText;
        TextView hospitalText;
        TextView keyWordText;
        TextView expertText;
        TextView clinicLevelText;
        TextView otherLevelText;
        ImageView avatar;
        TextView footerText;
        ProgressBar footerProgress;
        RecyclerView horizontalList;

        public ViewHolder1(View itemView) {
            super(itemView);
            horizontalList = (RecyclerView) itemView.findViewById(R.id.id_recyclerview_horizontal);
            footerText = (TextView) itemView.findViewById(R.id.txtFooter);
            nameText = (TextView) itemView.findViewById(R.id.txtName);
            avatar = (ImageView) itemView.findViewById(R.id.imageDoctor);
            clinicLevelText = (TextView) itemView.findViewById(R.id.txtClinicLevel);
            otherLevelText = (TextView) itemView.findViewById(R.id.txtOtherLevel);
            expertText = (TextView) itemView.findViewById(R.id.expert);
            hospitalText = (TextView) itemView.findViewById(R.id.hospitalName);
            keyWordText = (TextView) itemView.findViewById(R.id.txtKeyWord);
            footerProgress = (ProgressBar) itemView.findViewById(R.id.progressBarfooter);
        }
    }
}
