/*
 * Shows recommended doctors in a RecyclerView: each row gets the doctor's name, an avatar loaded
 * from the head url or a default image, and a title badge chosen from the clinic level. The list
 * starts empty, and setDoctors swaps in the caller's list and redraws. When a click listener is
 * set before rows are bound, a tap stores the doctor on the row view as its tag and passes the row
 * and position to the listener, so the listener can read the doctor back from the view.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.mass.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendDoctorAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Starts empty so getItemCount returns 0 before data arrives; setDoctors must not be given
     * null, since the size is read directly.
     */
    List<DoctorDTO> doctors = new ArrayList<>();
    OnItemClickListener itemClickListener;
    private LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int property) {
        bindDoctor((ViewHolder) viewHolder, property);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createItemHolder(parent, i);
    }

    public RecommendDoctorAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return doctors.size();
    }

    public ViewHolder createItemHolder(ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.activity_index_gallery_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void bindDoctor(final ViewHolder holder, final int position) {
        final DoctorDTO doctor = doctors.get(position);
        holder.nameText.setText(doctor.getName());
        String url = doctor.getHeadUrl();
        if(!TextUtils.isEmpty(url))
            ImageLoadManager.getInstance(context).loadAvatarImage(holder.photo, url);
        else
            holder.photo.setImageResource(R.drawable.userhead_none);

        String levelStr = doctor.getClinicLevel();
        // Only the two exact level strings get a badge; any other, empty or null level gets
        // resource 0, which clears the background so a recycled row drops its old badge.
        if(!TextUtils.isEmpty(levelStr) && levelStr.equals("主任医师")){
            holder.titleImage.setBackgroundResource(R.drawable.level_iv);
        }
        else if(!TextUtils.isEmpty(levelStr) && levelStr.equals("副主任医师")){
            holder.titleImage.setBackgroundResource(R.drawable.level_iv1);
        }
        else{
            holder.titleImage.setBackgroundResource(0);
        }
        // The listener is attached while binding, so one set after rows are bound reaches only
        // rows bound later.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is set at tap time from the doctor captured when this row was bound,
                    // and position is captured at that same bind.
                    holder.itemView.setTag(doctor);
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    public void setDoctors(List<DoctorDTO> doctors) {
        this.doctors = doctors;
        this.notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        TextView nameText;
        ImageView titleImage;

        public ViewHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.id_index_gallery_item_image);
            nameText = (TextView) itemView.findViewById(R.id.id_index_gallery_item_text);
            titleImage = (ImageView) itemView.findViewById(R.id.imgDoctorTitle);
        }
    }
}
