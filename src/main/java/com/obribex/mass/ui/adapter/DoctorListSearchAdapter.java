/*
 * Backs a ListView-style list of DoctorDTO search results: getView inflates item_doctor_view only
 * for new rows, keeps their views in a ViewHolder stored as the row's tag, and bindData refills
 * every field from the doctor at that position. Tapping a row opens DoctorNewDetailsActivity with
 * the doctor serialized under "doctor". setDoctors swaps the backing list and addDoctors appends
 * to it; neither notifies the list view, so callers do that after changing data.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.mass.R;
import com.obribex.mass.ui.activity.DoctorNewDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class DoctorListSearchAdapter extends BaseAdapter {

    /**
     * Null until set; getCount treats null as zero rows.
     */
    private List<DoctorDTO> doctors;
    private LayoutInflater inflater;
    private Context context;

    public DoctorListSearchAdapter(Context context){
        this.context=context;
        inflater=LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list object itself, so later addDoctors calls append into that same list.
     */
    public void setDoctors(List<DoctorDTO> doctors){
        this.doctors = doctors;
    }

    /**
     * Null or empty input is ignored; otherwise the items are appended, and a new list is created
     * first when none is held.
     */
    public void addDoctors(List<DoctorDTO> doctors){
        if (doctors != null && !doctors.isEmpty()){
            if (this.doctors == null){
                this.doctors=new ArrayList<DoctorDTO>();
            }
            this.doctors.addAll(doctors);
        }
    }
    @Override
    public int getCount() {
        return doctors == null ? 0 : doctors.size();
    }

    /**
     * List.get throws for a position outside the list, so callers stay below getCount.
     */
    public DoctorDTO getDoctor(int position) {
        return doctors.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getDoctor(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; otherwise the holder stored in
        // its tag is reused.
        if (convertView == null){
            convertView=inflater.inflate(R.layout.item_doctor_view,null);
            holder=new ViewHolder();
            holder.findViews(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        holder.bindData(position);
        return convertView;
    }

    class ViewHolder{
        private ImageView avatarImage;
        private TextView nameText;
        private TextView hospitalNameText;
        private TextView clinicLevelText;
        private TextView expertText;
        private TextView otherLevelText;
        private TextView praiseRateText;
        private View itemView;
        public void findViews(View convertView){
            nameText= (TextView) convertView.findViewById(R.id.tv_username);
            hospitalNameText= (TextView) convertView.findViewById(R.id.tv_location);
            expertText= (TextView) convertView.findViewById(R.id.keyWord_location);
            clinicLevelText= (TextView) convertView.findViewById(R.id.lable_contact);
            otherLevelText= (TextView) convertView.findViewById(R.id.onther_contact);
            avatarImage= (ImageView) convertView.findViewById(R.id.img_commenter);
            praiseRateText= (TextView) convertView.findViewById(R.id.praiseRate_contact);
            itemView=convertView;
        }

        /**
         * Every text field is written on each bind, with "" for empty values, so a recycled row
         * never shows the previous doctor's text.
         */
        public void bindData(int index){
            final DoctorDTO doctor=getDoctor(index);
            String headUrl = doctor.getHeadUrl();
            if (!TextUtils.isEmpty(headUrl)) {
                ImageLoadManager.getInstance(context).loadAvatarImage(avatarImage, headUrl);
            } else {
                avatarImage.setImageResource(R.drawable.userhead_none);
            }
            String name=doctor.getName();
            if (!TextUtils.isEmpty(name)){
                nameText.setText(name);
            }else {
                nameText.setText("");
            }
            String hospitalName=doctor.getHospitalName();
            if (!TextUtils.isEmpty(hospitalName)){
                hospitalNameText.setText(hospitalName);
            }else {
                hospitalNameText.setText("");
            }
            String expert=doctor.getExpert();
            if (!TextUtils.isEmpty(expert)){
                expertText.setText(String.format("擅长:%s",expert));
            }else {
                expertText.setText("");
            }
            String level=doctor.getClinicLevel();
            if (!TextUtils.isEmpty(level)){
                clinicLevelText.setText(level);
            }else {
                clinicLevelText.setText("");
            }
            float rate=doctor.getPraiseRate();
             // A rate of zero or below is shown as 100; for example, 0 gives "100.00%好评" and 98.5
             // gives "98.50%好评". The percent sign goes in as an argument because a bare % would be
             // read as a format specifier.
             praiseRateText.setText(String.format("%.2f%s好评",rate<=0?100.0:rate,"%"));
            // Only otherLevel switches visibility; the other text fields stay visible and are
            // blanked instead.
            if (!TextUtils.isEmpty(doctor.getOtherLevel())) {
                otherLevelText.setText(doctor.getOtherLevel());
                otherLevelText.setVisibility(View.VISIBLE);
            }else {
                otherLevelText.setVisibility(View.GONE);
            }
            // A new listener is set on each bind so a recycled row opens the doctor it currently
            // shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, DoctorNewDetailsActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("doctor",doctor);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }
}
