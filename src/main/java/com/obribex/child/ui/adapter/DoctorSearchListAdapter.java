/*
 * Binds doctor search results to a ListView, one row per DoctorSearchsBean. setDatas and addDatas
 * fill the doctors list, and getCount and getItem read from it. getView reuses each row's
 * ViewHolder through the view tag, and ViewHolder.reset writes that position's name, clinic level,
 * hospital, price or specialty line and avatar into the row. A row click reaches the
 * OnItemClickListener set through setmOnItemClickListener, with the row position.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.entity.response.NoteBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.widget.iter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class DoctorSearchListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Null until setDatas or addDatas supplies a list; getCount treats null as zero rows.
     */
    private List<NoteBean.DoctorSearchsBean> doctors;

    private OnItemClickListener mOnItemClickListener;

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public DoctorSearchListAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list object itself, so a later addDatas appends into that same list.
     * Neither this method nor addDatas calls notifyDataSetChanged, so the ListView shows the
     * change only after the caller notifies it.
     */
    public void setDatas(List<NoteBean.DoctorSearchsBean> datas) {
        doctors = datas;
    }

    public void addDatas(List<NoteBean.DoctorSearchsBean> datas) {
        // Null or empty batches are ignored, so a null list stays null and the row count stays
        // zero.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        if (doctors == null) {
            doctors = new ArrayList<NoteBean.DoctorSearchsBean>();
        }
        doctors.addAll(datas);
    }

    @Override
    public int getCount() {
        return doctors == null ? 0 : doctors.size();
    }

    @Override
    public NoteBean.DoctorSearchsBean getItem(int position) {
        return doctors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when the ListView offers no recycled view. A recycled row carries
        // its ViewHolder in its tag, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_doctor_intro_layout, null);
            holder = new ViewHolder();
            holder.bindView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // reset rewrites each field it manages on every bind, because a recycled row still shows
        // the previous doctor's values.
        holder.reset(position);
        return convertView;
    }

    class ViewHolder {
        TextView mTxt;
        TextView clinicLevel;
        TextView expert;
        TextView hospitalName;
        TextView txtKeyWord;
        ImageView mImg;
        LinearLayout id_item_doctorList;

        TextView  myDoctorTv;//我的医生标签
        TextView  inProgramTv;//是否在库

        TextView  otherLevel;

        public void bindView(View view) {
            mTxt = (TextView) view.findViewById(R.id.doctor_name_tv);
            clinicLevel = (TextView) view.findViewById(R.id.doctor_clinic_level_tv);
            otherLevel = (TextView) view.findViewById(R.id.txtOtherLevel);
            hospitalName = (TextView) view.findViewById(R.id.hospital_name_tv);
            expert = (TextView) view.findViewById(R.id.skill_tv);
            txtKeyWord = (TextView) view.findViewById(R.id.doctor_title_tv);
            mImg = (ImageView) view.findViewById(R.id.doctor_header_iv);
            id_item_doctorList = (LinearLayout) view.findViewById(R.id.id_item_doctorList);
            myDoctorTv = (TextView) view.findViewById(R.id.my_doctor_tv);
            inProgramTv = (TextView) view.findViewById(R.id.in_program_tv);
        }

        public void reset(final int position) {
            NoteBean.DoctorSearchsBean mDoctorListDto = getItem(position);
            // Falls back to the name field when doctorName is null or empty.
            if(TextUtils.isEmpty(mDoctorListDto.doctorName)){
                mTxt.setText(fromHtml(mDoctorListDto.name));
            }else {
                mTxt.setText(fromHtml(mDoctorListDto.doctorName));
            }

            clinicLevel.setText(fromHtml(mDoctorListDto.clinicLevel));

            hospitalName.setText(fromHtml(mDoctorListDto.hospitalName));

            String doctorLabel = mDoctorListDto.doctorLabel;
            // showCustomHealthPlaningPrice is a boxed Boolean, so it is null-checked before
            // unboxing. When it is true, the price branch wins even if doctorLabel is set, and
            // only the first entry of priceDTOList is shown.
            if(mDoctorListDto.showCustomHealthPlaningPrice!=null&&mDoctorListDto.showCustomHealthPlaningPrice){
                if(mDoctorListDto.priceDTOList!=null&&mDoctorListDto.priceDTOList.size()>0){
                    expert.setVisibility(View.VISIBLE);
                    expert.setText("价格："+mDoctorListDto.priceDTOList.get(0).getPrice());
                    // Each visible branch sets its own text colour, because a recycled row may
                    // still carry the colour of the other branch.
                    expert.setTextColor(context.getResources().getColor(R.color.background_color));
                }else {
                    expert.setVisibility(View.GONE);
                }
            }else if(!TextUtils.isEmpty(doctorLabel)){
                expert.setTextColor(context.getResources().getColor(R.color.titlesecond));
                expert.setVisibility(View.VISIBLE);
                expert.setText(fromHtml("擅长：" + doctorLabel));
            }else {
                expert.setVisibility(View.GONE);
            }

            txtKeyWord.setVisibility(View.GONE);
            String headUrl = mDoctorListDto.headUrl;
            if (!TextUtils.isEmpty(headUrl)) {
                ImagePipelineConfigFactory.disPlayAvatar(mImg, headUrl);
            } else {
                ImagePipelineConfigFactory.disDefaultPlayAvatar(mImg);
            }

            // A new listener is attached on every bind so that the captured position matches the
            // row's current data. The callback receives a null view and the position only.
            id_item_doctorList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(null, position);
                    }
                }
            });

        }

    }

    /**
     * Turns null into an empty string before parsing, so setText never gets null. Names and
     * hospital names go through Html.fromHtml, so any markup in them is rendered rather than shown
     * as text.
     */
    private Spanned fromHtml(String val) {
        if (val == null) {
            val = "";
        }
        return Html.fromHtml(val);
    }

}
