/*
 * Shows a list of course-performance entries as rows. Each row has a course title, a date, an
 * evaluation text that can expand, the coach's avatar and name, a contact button that opens a chat
 * with the coach, and a nested three-column grid of media. Data comes in through
 * notifyDataChanged, which either replaces or extends the list and then redraws everything. On
 * refresh it also scrolls the outer list back to the top. Each bind fills every view and resets
 * every listener, because row holders are reused for other entries.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.tools.ImecanChatUtils;
import com.obribex.child.ui.entity.imecan.CourseManifestationBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.widget.ExpandTextView;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class StudentMienAdapter extends RecyclerView.Adapter<StudentMienAdapter.ViewHolder>implements
    IDataAdapter<ArrayList<CourseManifestationBean.CourseManifestation>>{
    private Context mContext;
    private ArrayList<CourseManifestationBean.CourseManifestation> mManifestationList=new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    /**
     * Kept only so that a refresh can scroll back to the first row.
     */
    private RecyclerView mRecyclerView;
    public StudentMienAdapter(Context mContext, RecyclerView recyclerView) {
        this.mContext = mContext;
        mLayoutInflater=LayoutInflater.from(mContext);
        this.mRecyclerView=recyclerView;
    }
    @Override
    public StudentMienAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_mine,parent,false));
    }

    @Override
    public void onBindViewHolder(final StudentMienAdapter.ViewHolder holder, int position) {
        final CourseManifestationBean.CourseManifestation manifestation=mManifestationList.get(position);
        // Each field is set to an empty string when its value is missing. Without this, a reused
        // holder would still show the previous entry's text.
        if (!TextUtils.isEmpty(manifestation.courseName)) {
            holder.tv_course_title.setText(manifestation.courseName);
        }else {
            holder.tv_course_title.setText("");
        }
        if (!TextUtils.isEmpty(manifestation.evaluation)){
            holder.tv_expand_desc.setText(manifestation.evaluation);
        }else {
            holder.tv_expand_desc.setText("");
        }
        if(!TextUtils.isEmpty(manifestation.coachHeadUrl)){
            ImagePipelineConfigFactory.disPlays(holder.sdf_coach_avatar, manifestation.coachHeadUrl,R.drawable.icon_loading,R.drawable.doctor_def_avatar);
        }else {
            ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.sdf_coach_avatar, R.drawable.doctor_def_avatar);
        }
        if(!TextUtils.isEmpty(manifestation.coachName)){
            // The coach name is shown with a trailing period appended.
            holder.tv_coach_name.setText(manifestation.coachName+".");
        }else {
            holder.tv_coach_name.setText("");
        }
        if(!TextUtils.isEmpty(manifestation.courseTime)){
            holder.tv_mine_time.setText(getDateFormat(manifestation.courseTime));
        }else {
            holder.tv_mine_time.setText("");
        }
        // The listener is replaced on every bind, so a click always uses the coach of the entry
        // bound last to this holder.
        holder.tv_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ImecanChatUtils(mContext, manifestation.getCoachHeadUrl(), manifestation.getCoachName(),
                    manifestation.getCoachId()).createChat();
            }
        });
        // A nested grid of three columns is built only when there is media. Otherwise the adapter
        // is removed, so a reused row does not keep showing the previous entry's media.
        if(manifestation.getMediaList() !=null&&manifestation.getMediaList().size()>0) {
            holder.rv_mine.setLayoutManager(new GridLayoutManager(mContext, 3));
            holder.rv_mine.setAdapter(new ManifestationChildAdapter(mContext, manifestation.getMediaList()));
        }else {
            holder.rv_mine.setAdapter(null);
        }
        // The underline flag is added to the paint's existing flags, so the others are kept on
        // this text.
        holder.tv_expand.getPaint().setFlags(holder.tv_expand.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Tapping the label calls the listener that was set on the description in the same bind,
        // which in turn makes the description handle its own click.
        holder.tv_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.tv_expand_desc.getmOnClickListener().onClick();
            }
        });
        holder.tv_expand_desc.setmOnClickListener(new ExpandTextView.OnClickListener() {
            @Override
            public void onClick() {
                holder.tv_expand_desc.onClick(holder.tv_expand_desc);
            }

            @Override
            public void onExpandStateChange(boolean expandState) {
                // Reaching the expanded state hides the label. Collapsing does not show it again
                // here. Only the clickable-state callback below shows it.
                if (expandState)
                    holder.tv_expand.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationUpdate() {

            }

            @Override
            public void onClickableStateChange(boolean isClickable) {
                // The label's visibility follows whether the description can be toggled at all, so
                // it is shown only when there is something to expand.
                if (!isClickable){
                    holder.tv_expand.setVisibility(View.GONE);
                }else {
                    holder.tv_expand.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * The string must hold epoch milliseconds. Parsing throws NumberFormatException for anything
     * else. Both values are formatted as yyyy.MM.dd in the default time zone, and a match with
     * today's date returns the "今天" literal instead of the date.
     */
    private String getDateFormat(String date){
        SimpleDateFormat dataDetailFmt = new SimpleDateFormat("yyyy.MM.dd");
        String toDay=dataDetailFmt.format(new Date());
        String pubTime = dataDetailFmt.format(new Date(Long.parseLong(date)));
        return toDay.equals(pubTime)?"今天":pubTime;
    }
    @Override
    public int getItemCount() {
        return mManifestationList.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_course_title)
        TextView tv_course_title;
        @BindView(R.id.tv_mine_time)
        TextView tv_mine_time;
        @BindView(R.id.tv_expand_desc)
        ExpandTextView tv_expand_desc;
        @BindView(R.id.tv_expand)
        TextView tv_expand;
        @BindView(R.id.rv_mine)
        RecyclerView rv_mine;
        @BindView(R.id.sdf_coach_avatar)
        SimpleDraweeView sdf_coach_avatar;
        @BindView(R.id.tv_coach_name)
        TextView tv_coach_name;
        @BindView(R.id.tv_contact)
        TextView tv_contact;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public void notifyDataChanged(ArrayList<CourseManifestationBean.CourseManifestation> courseManifestationArrayList, boolean isRefresh) {
        if(isRefresh){
            mManifestationList.clear();
        }
        mManifestationList.addAll(courseManifestationArrayList);
        // The whole list is redrawn even when items are only appended.
        this.notifyDataSetChanged();
        if(isRefresh){
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public ArrayList<CourseManifestationBean.CourseManifestation> getData() {
        return mManifestationList;
    }

    @Override
    public boolean isEmpty() {
        // The list field is created at construction, so only the emptiness test applies in
        // practice.
        return mManifestationList == null || mManifestationList.isEmpty();
    }
}
