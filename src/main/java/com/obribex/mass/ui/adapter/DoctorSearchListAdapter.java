/*
 * Shows doctor search results in a ListView, one row per result. Each row's holder is built once
 * and stored in the row's tag, so recycled rows skip the view lookups. Data arrives through
 * setDoctors or addDoctors, and the holder reads the current list by position through getDoctor.
 * Text fields pass through toSpanned so HTML markup in the results is rendered, and a tap on a row
 * goes to the item click listener with its position.
 */
package com.obribex.mass.ui.adapter;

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

import com.obribex.commons.entity.response.NoteBean;
import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.mass.R;

import java.util.ArrayList;
import java.util.List;

public class DoctorSearchListAdapter extends BaseAdapter
{

    private List<NoteBean.DoctorSearchsBean> doctors;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    private Context context;

    @Override
    public Object getItem(int i) {
        return getDoctor(i);
    }

    public DoctorSearchListAdapter(Context c)
    {
        this.context = c;
        inflater = LayoutInflater.from(c);
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Keeps the caller's list by reference, so later addDoctors calls append into that same list.
     * Neither method calls notifyDataSetChanged, so the caller must do that to refresh the rows.
     */
    public void setDoctors(List<NoteBean.DoctorSearchsBean> doctors)
    {
        this.doctors = doctors;
    }

    public void addDoctors(List<NoteBean.DoctorSearchsBean> moreDoctors)
    {
        // A null or empty batch is ignored. When no list has been set yet, a new one is created so
        // the first page can be appended.
        if (moreDoctors != null && !moreDoctors.isEmpty())
        {
            if (doctors == null)
            {
                doctors = new ArrayList<NoteBean.DoctorSearchsBean>();
            }
            doctors.addAll(moreDoctors);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView and getDoctor are not reached before data
        // arrives.
        return doctors == null ? 0 : doctors.size();
    }

    public NoteBean.DoctorSearchsBean getDoctor(int i)
    {
        return doctors.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewgroup)
    {
        ViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.doctor_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.bindViews(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)view.getTag();
        }
        viewHolder.bindData(position);
        return view;
    }

    private Spanned toSpanned(String html) {
        // Null becomes an empty string, so Html.fromHtml always receives a string.
        return Html.fromHtml(html == null ? "" : html);
    }

    class ViewHolder
    {

        TextView nameView;
        TextView clinicLevelView;
        TextView otherLevelView;
        TextView hospitalView;
        TextView expertView;
        TextView clinicTypeView;
        TextView keywordView;
        ImageView doctorImage;
        LinearLayout itemLayout;
        public void bindViews(View v){
            nameView = (TextView) v.findViewById(R.id.txtName);
            clinicLevelView=(TextView) v.findViewById(R.id.txtClinicLevel);
            otherLevelView=(TextView) v.findViewById(R.id.txtOtherLevel);
            hospitalView=(TextView) v.findViewById(R.id.hospitalName);
            expertView=(TextView) v.findViewById(R.id.expert);
            clinicTypeView=(TextView) v.findViewById(R.id.txtClinicType);
            keywordView=(TextView) v.findViewById(R.id.txtKeyWord);
            doctorImage=(ImageView) v.findViewById(R.id.imageDoctor);
            itemLayout=(LinearLayout) v.findViewById(R.id.id_item_doctorList);
        }

        public void bindData(final int position)
        {
            NoteBean.DoctorSearchsBean doctor=getDoctor(position);
            if(TextUtils.isEmpty(doctor.doctorName)) {
                nameView.setText(toSpanned(doctor.name));
            } else {
                nameView.setText(toSpanned(doctor.doctorName));
            }

            clinicLevelView.setText(toSpanned(doctor.clinicLevel));
            hospitalView.setText(toSpanned(doctor.hospitalName));
            String doctorLabel=doctor.doctorLabel;
            // showCustomHealthPlaningPrice is a Boolean, so it is checked for null before
            // unboxing. When it is true, the line shows the first price entry in place of the
            // specialty label, and the line is hidden when there is no price entry.
            if (doctor.showCustomHealthPlaningPrice != null && doctor.showCustomHealthPlaningPrice)
            {
                expertView.setVisibility(doctor.priceDTOList != null && doctor.priceDTOList.size() > 0 ? View.VISIBLE : View.GONE);
                if (doctor.priceDTOList != null && doctor.priceDTOList.size() > 0)
                {
                    expertView.setText("价格：" + doctor.priceDTOList.get(0).getPrice());
                    // The text colour is set in both branches because a recycled row may still
                    // carry the colour from the other branch.
                    expertView.setTextColor(context.getResources().getColor(R.color.background_color));
                }
            } else {
                if(!TextUtils.isEmpty(doctorLabel)) {
                    expertView.setTextColor(context.getResources().getColor(R.color.titlesecond));
                    expertView.setVisibility(View.VISIBLE);
                    // String.valueOf on the Spanned keeps only the plain text, so any markup in
                    // the label is dropped rather than styled.
                    expertView.setText("擅长：" + String.valueOf(toSpanned(doctorLabel)));
                } else {
                    expertView.setVisibility(View.GONE);
                }
            }
            String keyWord=doctor.keyword;
            if(!TextUtils.isEmpty(keyWord)){
                keywordView.setVisibility(View.VISIBLE);
                // Every "&&" is removed from the keyword before its markup is rendered.
                keywordView.setText(toSpanned(keyWord.replace("&&", "")));
            }else{
                keywordView.setVisibility(View.GONE);
            }
            // The clinic type marker is shown only for drType 1 and is hidden for any other value.
            if(doctor.drType==1){
                clinicTypeView.setVisibility(View.VISIBLE);
            }else{
                clinicTypeView.setVisibility(View.GONE);
            }
            String headUrl=doctor.headUrl;
            if(!TextUtils.isEmpty(headUrl)) {
                ImageLoadManager.getInstance(context).loadAvatarImage(doctorImage, headUrl);
            }else{
                // With no avatar URL a placeholder is set, which also replaces the image left over
                // from a recycled row.
                doctorImage.setImageResource(R.drawable.userhead_none);
            }
            // A new listener is set on each bind so that it captures this row's position. The
            // click passes null as the view.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(null, position);
                    }
                }
            });
        }
    }

}
