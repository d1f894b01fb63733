/*
 * Shows StudentMien entries as image tiles with titles in a RecyclerView, and opens
 * VideoScrollPlayActivity when one is tapped. Data arrives through the IDataAdapter method
 * notifyDataChanged, which either replaces or appends to the adapter's own list. onBindViewHolder
 * reads that list by position. The RecyclerView passed to the constructor is used only so that a
 * refresh can scroll back to the top.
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
import com.obribex.child.ui.activity.imecanGrowUp.VideoScrollPlayActivity;
import com.obribex.child.ui.entity.imecan.StudentMienBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class MienAdapter extends RecyclerView.Adapter<MienAdapter.ViewHolder> implements IDataAdapter<ArrayList<StudentMienBean.StudentMien>> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<StudentMienBean.StudentMien> mStudentMienArrayList;
    private RecyclerView mRecyclerView;

    public MienAdapter(Context context, RecyclerView recyclerView) {
        this.mStudentMienArrayList = new ArrayList<>();
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(this.mContext);
        this.mRecyclerView = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_mien, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final StudentMienBean.StudentMien studentMien = mStudentMienArrayList.get(position);
        if(studentMien.getMedia().getMediaType() == 3 && !TextUtils.isEmpty(studentMien.getMedia().originalUrl)){
            ImagePipelineConfigFactory.disPlays(holder.sdf_image,studentMien.getMedia().originalUrl + ".png", R.drawable.bg_ebebeb,R.drawable.bg_ebebeb);//类型3时在地址后加.png作为预览图
        } else if(!TextUtils.isEmpty(studentMien.getMedia().originalUrl)){
            ImagePipelineConfigFactory.disPlays(holder.sdf_image,studentMien.getMedia().originalUrl, R.drawable.bg_ebebeb,R.drawable.bg_ebebeb);
        } else{
            // With no original URL, only the placeholder drawable is shown.
            ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.sdf_image, R.drawable.bg_ebebeb);
        }
        // An empty title clears whatever text the recycled holder last showed.
        if(!TextUtils.isEmpty(studentMien.getTitle())){
            holder.tv_title.setText(studentMien.getTitle());
        } else {
            holder.tv_title.setText("");
        }
        // Odd positions hide the divider and even ones show it, so positions 0 and 2 show it and
        // positions 1 and 3 do not.
        holder.view_divider.setVisibility(position % 2 == 1 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a new list from the tapped entry to the end, so playback starts at that
                // entry; with 45 entries and position 10 the list holds 35.
                ArrayList<StudentMienBean.StudentMien> studentMienList = new ArrayList<>();
                for(int i = position; i < mStudentMienArrayList.size();i++){
                    studentMienList.add(mStudentMienArrayList.get(i));
                }
                // Both branches reduce to integer division by 30, so 45 items give 1 and 60 give
                // 2.
                int pageNum = getItemCount() % 30 ==0  ?  getItemCount()/30 :getItemCount()/30;
                // position stays the index in the full list, even though studentMienList begins at
                // that entry.
                VideoScrollPlayActivity.startActivity(mContext,studentMienList,position,pageNum);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mStudentMienArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through MienAdapter$ViewHolder_ViewBinding; the returned
            // Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.sdf_image)
        SimpleDraweeView sdf_image;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.view_divider)
        View view_divider;
    }

    @Override
    public void notifyDataChanged(ArrayList<StudentMienBean.StudentMien> data, boolean isRefresh) {
        // A refresh clears the list first so data replaces it; otherwise data is appended as a
        // further page.
        if(isRefresh){
            mStudentMienArrayList.clear();
        }
        mStudentMienArrayList.addAll(data);
        notifyDataSetChanged();
        // The scroll comes after notifyDataSetChanged so that position 0 is the new first entry.
        if(isRefresh){
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public ArrayList<StudentMienBean.StudentMien> getData() {
       // Returns the live list, so changes made through it are not announced to the RecyclerView
       // until the next notifyDataChanged.
       return mStudentMienArrayList;
    }

    @Override
    public boolean isEmpty() {
        return mStudentMienArrayList == null || mStudentMienArrayList.isEmpty();
    }
}
