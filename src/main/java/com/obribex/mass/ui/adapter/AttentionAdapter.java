/*
 * Lists followed doctors, using one holder class for both the doctor row and the no-data
 * placeholder layout. bindDoctor reads a DoctorDTO from the base adapter by position and fills the
 * name, clinic level and hospital. It shows or hides the optional specialty and keyword lines and
 * loads the avatar or a default image. On click, it passes the DTO through the row's tag to the
 * listener set by setOnItemClickListener.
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

import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.mass.R;

public class AttentionAdapter extends RecyclerArrayAdapter {

    /**
     * Looks up every field when constructed; with the no-data layout, findViewById returns null
     * for ids that layout lacks, so only holders from inflateDoctor can go through bindDoctor.
     */
    public class ViewHolder1 extends RecyclerArrayAdapter.ViewHolder {
        RecyclerView horizontalList;
        TextView footerView;
        TextView nameView, clinicLevelView,otherLevelView, hospitalView,expertView,keyWordView;
        ProgressBar footerProgress;
        ImageView avatarView;
        TextView titleView,subtitleView;

        public ViewHolder1(View itemView) {
            super(itemView);
            horizontalList = (RecyclerView)itemView.findViewById(R.id.id_recyclerview_horizontal);
            footerView = (TextView) itemView.findViewById(R.id.txtFooter);
            nameView = (TextView) itemView.findViewById(R.id.txtName);
            avatarView=(ImageView) itemView.findViewById(R.id.imageDoctor);
            clinicLevelView=(TextView) itemView.findViewById(R.id.txtClinicLevel);
            otherLevelView=(TextView) itemView.findViewById(R.id.txtOtherLevel);
            expertView=(TextView) itemView.findViewById(R.id.expert);
            hospitalView=(TextView) itemView.findViewById(R.id.hospitalName);
            keyWordView=(TextView) itemView.findViewById(R.id.txtKeyWord);
            footerProgress = (ProgressBar) itemView.findViewById(R.id.progressBarfooter);
        }
    }

    private OnItemClickListener itemClickListener;

    @Override
    public void bindNormal(RecyclerView.ViewHolder holder, int position) {
        bindDoctor((ViewHolder1) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createNoDate(ViewGroup parent) {
        return inflateNoData(parent);
    }

    @Override
    public RecyclerView.ViewHolder createNormal(ViewGroup parent) {
        return inflateDoctor(parent);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public AttentionAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void bindDoctor(final ViewHolder1 holder, final int position) {

        final DoctorDTO doc = (DoctorDTO) getItem(position);
        holder.nameView.setText(doc.getName());
        holder.clinicLevelView.setText(doc.getClinicLevel());
        holder.hospitalView.setText(doc.getHospitalName());
        String drLabel=doc.getDrLabel();
        // Visibility is set in both branches because holders are recycled between doctors; the
        // specialty text gets a fixed prefix.
        if(!TextUtils.isEmpty(drLabel)) {
            holder.expertView.setVisibility(View.VISIBLE);
            holder.expertView.setText("擅长：" + drLabel);
        }else{
            holder.expertView.setVisibility(View.GONE);
        }
        String keyWord=doc.getKeyWord();
        if(!TextUtils.isEmpty(keyWord)) {
            holder.keyWordView.setVisibility(View.VISIBLE);
            // Removes every && separator from the keyword, so a&&b shows as ab.
            holder.keyWordView.setText(keyWord.replace("&&", ""));
        }else{
            holder.keyWordView.setVisibility(View.GONE);
        }
        String headUrl=doc.getHeadUrl();
        if(!TextUtils.isEmpty(headUrl)) {
            ImageLoadManager.getInstance(context).loadAvatarImage(holder.avatarView, headUrl);
        }else{
            // An empty URL resets the view to the default head image, so a recycled view does not
            // keep the previous doctor's avatar.
            holder.avatarView.setImageResource(R.drawable.userhead_none);
        }
        // The listener is attached only if it was set before binding; existing rows need a rebind
        // after setting it before they respond to clicks.
        if (this.itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The DTO is put in the view's tag just before the callback, so the listener
                    // can read the doctor from the view as well as the position.
                    holder.itemView.setTag(doc);
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }


    public ViewHolder1 inflateDoctor(ViewGroup parent) {
        return new ViewHolder1(mInflater.inflate(R.layout.doctor_list_item, parent, false));
    }
    /**
     * Reuses ViewHolder1 for the placeholder, so the no-data row has the same holder type as a
     * doctor row.
     */
    public ViewHolder1 inflateNoData(ViewGroup parent) {
        return new ViewHolder1(mInflater.inflate(R.layout.item_recyclerview_nodata, parent, false));
    }
}
