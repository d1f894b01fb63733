/*
 * Fills a doctor list from MyDoctorDTO items on top of RecyclerArrayAdapter, which supplies
 * getItem, context and mInflater. createNormal inflates the doctor row and bindNormal writes name,
 * clinic level, hospital, skills and avatar into it. createNoDate inflates the empty-list row with
 * the same holder class. A row click tags the item view with its DTO, then reports the view and
 * position to the OnItemClickListener.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.MyDoctorDTO;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.widget.iter.OnItemClickListener;

public class MyDoctorListAdapter extends RecyclerArrayAdapter<MyDoctorDTO, MyDoctorListAdapter.ViewHolder1> {
    private OnItemClickListener mOnItemClickListener;

    /**
     * Set this before rows are bound. bindNormal attaches a click handler only if a listener
     * exists at that moment, so rows bound earlier stay unclickable until they are bound again.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public MyDoctorListAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void bindNormal(final ViewHolder1 viewHolder, final int position) {
        final MyDoctorDTO doctorDTO = getItem(position);
        viewHolder.mTxt.setText(doctorDTO.getName());
        viewHolder.clinicLevel.setText(doctorDTO.getClinicLevel());
        viewHolder.hospitalName.setText(doctorDTO.getHospitalName());
        String skill = doctorDTO.getDrLabel();
        // A null or empty label hides the skills line; otherwise it is shown with its prefix, so a
        // recycled row never keeps the previous doctor's text.
        if (!TextUtils.isEmpty(skill)) {
            viewHolder.expert.setVisibility(View.VISIBLE);
            viewHolder.expert.setText("擅长：" + skill);
        } else {
            viewHolder.expert.setVisibility(View.GONE);
        }

        // The price view here and the keyword view below are hidden on every bind in this list.
        viewHolder.tvPrice.setVisibility(View.GONE);


        doctorDTO.getKeyWord();
        viewHolder.txtKeyWord.setVisibility(View.GONE);
        String url = doctorDTO.getPhotoUrl();
        // Without a photo URL a default avatar is drawn, which also replaces any image left over
        // from a recycled row.
        if (!TextUtils.isEmpty(url)) {
            ImagePipelineConfigFactory.disPlayAvatar(viewHolder.mImg, url);
        } else {
            ImagePipelineConfigFactory.disDefaultPlayAvatar(viewHolder.mImg);
        }
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The DTO is set as the view's tag just before the callback, so the listener
                    // can read it through getTag.
                    viewHolder.itemView.setTag(doctorDTO);
                    mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    @Override
    public ViewHolder1 createNormal(ViewGroup parent) {
        return new ViewHolder1(mInflater.inflate(R.layout.item_doctor_intro_layout, parent, false));
    }

    @Override
    public ViewHolder1 createNoDate(ViewGroup noDate) {
        return new ViewHolder1(mInflater.inflate(R.layout.item_recyclerview_nodata, noDate, false));
    }

    public class ViewHolder1 extends RecyclerArrayAdapter.ViewHolder {
        TextView expert;
        TextView mTxt;
        ImageView mImg;
        RecyclerView recyclerview;
        TextView tv_footer;
        TextView hospitalName;
        TextView clinicLevel;
        TextView otherLevel;
        TextView txtAll;
        TextView txtTitle;
        ProgressBar pb;
        TextView tvPrice;
        TextView txtKeyWord;

        /**
         * findViewById returns null for ids absent from the inflated layout. The no-data layout
         * shares this holder, so some fields may be null there.
         */
        public ViewHolder1(View itemView) {
            super(itemView);
            recyclerview = (RecyclerView) itemView.findViewById(R.id.id_recyclerview_horizontal);
            tv_footer = (TextView) itemView.findViewById(R.id.txtFooter);
            mTxt = (TextView) itemView.findViewById(R.id.doctor_name_tv);
            mImg = (ImageView) itemView.findViewById(R.id.doctor_header_iv);
            clinicLevel = (TextView) itemView.findViewById(R.id.doctor_clinic_level_tv);
            otherLevel = (TextView) itemView.findViewById(R.id.txtOtherLevel);
            expert = (TextView) itemView.findViewById(R.id.skill_tv);
            hospitalName = (TextView) itemView.findViewById(R.id.hospital_name_tv);
            txtKeyWord = (TextView) itemView.findViewById(R.id.doctor_title_tv);
            pb = (ProgressBar) itemView.findViewById(R.id.progressBarfooter);
            tvPrice = (TextView) itemView.findViewById(R.id.price_tv);
        }
    }
}
