/*
 * Lists doctors with name, clinic level, hospital, an optional specialty line and an avatar, with
 * a separate empty-state row built by createNoDate. The keyword, footer and price views are hidden
 * or left untouched. Item taps go to an OnItemClickListener. That listener is attached only to
 * rows bound after it has been set, so it must be registered before the data is shown.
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
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.widget.iter.OnItemClickListener;

public class AttentionAdapter extends RecyclerArrayAdapter<DoctorDTO, AttentionAdapter.ViewHolder1> {

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickLitener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Fills the inflater and context fields inherited from RecyclerArrayAdapter, which the create
     * methods use to inflate rows.
     */
    public AttentionAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void bindNormal(final ViewHolder1 holder, int position) {
        final DoctorDTO item = getItem(position);
        holder.mTxt.setText(item.getName());
        holder.clinicLevel.setText(item.getClinicLevel());
        holder.hospitalName.setText(item.getHospitalName());
        String drLabel = item.getDrLabel();
        // An empty or null label hides the specialty line completely instead of showing the bare
        // prefix.
        if (!TextUtils.isEmpty(drLabel)) {
            holder.expert.setVisibility(View.VISIBLE);
            holder.expert.setText("擅长：" + drLabel);
        } else {
            holder.expert.setVisibility(View.GONE);
        }
        item.getKeyWord();
        holder.txtKeyWord.setVisibility(View.GONE);
        String headUrl = item.getHeadUrl();
        // Without a head URL the default avatar is drawn, so a recycled row never keeps the
        // previous doctor's picture.
        if (!TextUtils.isEmpty(headUrl)) {
            ImagePipelineConfigFactory.disPlayAvatar(holder.mImg, headUrl);
        } else {
            ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.mImg);
        }
        holder.tvPrice.setVisibility(View.GONE);

        //如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            // The listener is replaced on every bind. If no listener is registered, a recycled row
            // keeps whatever listener it got in an earlier bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is put in the row's tag just before the callback, so the receiver
                    // can read the doctor from the view it gets.
                    holder.itemView.setTag(item);
                    mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public ViewHolder1 createNormal(ViewGroup parent) {
        return new ViewHolder1(mInflater
                .inflate(R.layout.item_doctor_intro_layout, parent, false));
    }

    @Override
    public ViewHolder1 createNoDate(ViewGroup parent) {
        return new ViewHolder1(mInflater.inflate(R.layout.item_recyclerview_nodata, parent,
                false));
    }

    /**
     * One holder type serves both the doctor row and the no-data row. In the no-data layout,
     * lookups for ids that layout lacks return null, so only bindNormal may touch these fields.
     */
    public class ViewHolder1 extends RecyclerArrayAdapter.ViewHolder {
        TextView txtTitle, txtAll;
        TextView mTxt, clinicLevel, otherLevel, expert, hospitalName, txtKeyWord, tv_footer, tvPrice;
        RecyclerView recyclerview;
        ImageView mImg;
        ProgressBar pb;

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
