/*
 * Shows a list of health coach entries, each row with an avatar and a name, and opens a teacher
 * detail screen when a row is tapped. setData replaces the adapter's own list and redraws every
 * row. onCreateViewHolder inflates a row, and the ViewHolder binds its views through ButterKnife.
 * onBindViewHolder then fills that row from the entry at its position and sets its click handler.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.ui.activity.IMecanTeacherDetailActivity;
import com.obribex.child.ui.entity.healthTeacher.ImecanHealthTeacherListBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class HealthCoachAdapter extends RecyclerView.Adapter<HealthCoachAdapter.ViewHolder>{

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * The adapter owns this copy of the entries; it starts empty, so getItemCount returns 0 until
     * setData is called.
     */
    private ArrayList<ImecanHealthTeacherListBean.HealthDetail> healthDetails = new ArrayList<>();

    public HealthCoachAdapter(Context mContext) {
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_imecan_coach_child,parent,false));

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ImecanHealthTeacherListBean.HealthDetail  detail = healthDetails.get(position);
        // Rows are reused, so both branches set the image: a null or empty URL shows the bundled
        // default avatar instead of leaving the previous row's picture.
        if (!TextUtils.isEmpty(detail.getHeadUrl())) {
            ImagePipelineConfigFactory.disPlayAvatar(holder.imecan_header_iv, detail.getHeadUrl());
        } else {
            ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.imecan_header_iv, R.drawable.imecan_tea_def_avatar);
        }
        String realName =detail.getRealName();
        if (!TextUtils.isEmpty(realName)) {
            holder.tv_imecan_name.setText(realName);
        } else {
            // Clearing the text keeps a reused row from showing an earlier coach's name.
            holder.tv_imecan_name.setText("");
        }
        // Each bind replaces the old listener, so a tap always opens the entry now shown in this
        // row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                IMecanTeacherDetailActivity.startActivity(mContext,detail.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return healthDetails.size();
    }

    /**
     * Copies the entries rather than keeping the caller's list, so later changes to that list do
     * not reach the adapter; a null list makes addAll throw.
     */
    public void setData(ArrayList<ImecanHealthTeacherListBean.HealthDetail> list) {
        healthDetails.clear();
        healthDetails.addAll(list);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imecan_header_iv)
        SimpleDraweeView imecan_header_iv;

        @BindView(R.id.tv_imecan_name)
        TextView tv_imecan_name;

        public ViewHolder(View itemView) {
            super(itemView);

            // Fills the two @BindView fields from itemView through the generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
