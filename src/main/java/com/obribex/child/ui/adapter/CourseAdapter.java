/*
 * Shows course cards in a RecyclerView from a list the adapter owns. Pages arrive through
 * IDataAdapter.notifyDataChanged, which appends to the list or replaces it. Each bind fills the
 * image and the signup state (sold out, ended or a countdown), then the title, address, quota and
 * time range. It also attaches a click handler that passes the course at that position to the
 * registered listener.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.ui.entity.CourseDetailBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.ViewHolder> implements IDataAdapter<ArrayList<CourseDetailBean>> {

    /**
     * Never null and starts empty, so getItemCount and getData work before any page arrives.
     */
    private ArrayList<CourseDetailBean> mCourseList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private OnItemClickListener<CourseDetailBean> mOnItemClickListener;
    private RecyclerView mRecyclerView;

    /**
     * The RecyclerView is kept so that a replacing load can scroll to the top. A null one fails on
     * a clearing notifyDataChanged.
     */
    public CourseAdapter(Context context, RecyclerView recyclerView) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mRecyclerView = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_course, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        CourseDetailBean detailBean = getData().get(position);

        // Courses without a URL get a plain drawable, which also replaces any image left in a
        // reused holder.
        if (!TextUtils.isEmpty(detailBean.getCourseUrl())) {
            ImagePipelineConfigFactory.disPlay(holder.mCourseImg, detailBean.getCourseUrl());
        } else {
            holder.mCourseImg.setImageResource(R.drawable.bg_ebebeb);
        }

        // A remaining amount of 0 or less wins over any countdown. If stock remains, a countdown
        // of 0 shows the ended text and a positive one shows the timer. A negative countdown with
        // stock left changes neither view.
        if (detailBean.getRemainAmount() <= 0) {
            holder.mLlTimeRemain.setVisibility(View.GONE);
            holder.mTvActivityEnd.setVisibility(View.VISIBLE);
            holder.mTvActivityEnd.setText("抢光了！");
        } else {
            if (detailBean.getCountdown() == 0) {
                holder.mLlTimeRemain.setVisibility(View.GONE);
                holder.mTvActivityEnd.setVisibility(View.VISIBLE);
                holder.mTvActivityEnd.setText("活动报名已结束");
            } else {
                if (detailBean.getCountdown() > 0) {
                    holder.mTvActivityEnd.setVisibility(View.GONE);
                    holder.mLlTimeRemain.setVisibility(View.VISIBLE);
                    setCountDownTime(detailBean.getCountdown(), holder.mTvCourseDay, holder.mTvCourseHour, holder.mTvCourseMinutes);
                }
            }
        }
        // Empty values are set to "" explicitly so that a reused holder shows no stale text.
        String courseName = detailBean.getCourseName();
        if (!TextUtils.isEmpty(courseName)) {
            holder.mCourseTitle.setText(courseName);
        } else {
            holder.mCourseTitle.setText("");
        }
        String address = detailBean.getAddress();
        if (!TextUtils.isEmpty(address)) {
            holder.mCourseAddress.setText(address);
        } else {
            holder.mCourseAddress.setText("");
        }
        // A negative quota leaves the text untouched.
        if (detailBean.getQuota() >= 0) {
            holder.mCourseLimitPerson.setText("限额" + detailBean.getQuota() + "人");
        }

        // Both ends give "from - to". A missing end time gives "from - ", and a missing start
        // gives just the end.
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(detailBean.getCourseTimeFrom())) {
            stringBuilder.append(spliteTime(detailBean.getCourseTimeFrom()) + " - ");
        }
        if (!TextUtils.isEmpty(detailBean.getCourseTimeTo())) {
            stringBuilder.append(spliteTime(detailBean.getCourseTimeTo()));
        }
        holder.mCourseTime.setText("" + stringBuilder.toString());

        // The listener captures the bind-time position and reads getData at click time, so it
        // returns whatever course sits at that index then.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.itemView, getData().get(position));
                }
            }
        });
    }


    /**
     * The countdown is in minutes. For example, 1565 gives 1565/1440 = 1 day, 1565%1440/60 = 2
     * hours and 1565%60 = 5 minutes, shown as "01", "02" and "05". Values of 10 or more are shown
     * without padding.
     */
    private void setCountDownTime(int countDown, TextView dayTV, TextView hourTV, TextView minuteTV) {
        //相差天数
        int day = countDown / (24 * 60);
        //相差 时
        int hour = countDown % (24 * 60) / 60;
        //相差 分
        int minutes = countDown % 60;

        dayTV.setText((day < 10 ? ("0" + day) : day) + "");
        hourTV.setText((hour < 10 ? ("0" + hour) : hour) + "");
        minuteTV.setText((minutes < 10 ? ("0" + minutes) : minutes) + "");

    }

    /**
     * Expects "a-b-c d" and returns "b月c日  d". If any part is missing, the split indexing throws;
     * the exception is caught and printed, and the input is returned unchanged.
     */
    private String spliteTime(String time) {
        try {
            String string[] = time.split(" ");
            string = string[0].split("-");
            time = (string[1] + "月" + string[2] + "日" + "  " + time.split(" ")[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    @Override
    public int getItemCount() {
        return mCourseList.size();
    }

    @Override
    public void notifyDataChanged(ArrayList<CourseDetailBean> data, boolean isClearOldData) {
        // Clears only when asked, then appends the new page. The scroll back to position 0 follows
        // only for a replacing load.
        if (isClearOldData) mCourseList.clear();
        mCourseList.addAll(data);
        notifyDataSetChanged();
        if (isClearOldData) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public ArrayList<CourseDetailBean> getData() {
        return mCourseList;
    }

    @Override
    public boolean isEmpty() {
        return mCourseList == null || mCourseList.isEmpty();
    }

    public void setOnItemClickListener(OnItemClickListener<CourseDetailBean> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, which uses
     * CourseAdapter$ViewHolder_ViewBinding to look up each view by id.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.course_img)
        SimpleDraweeView mCourseImg;
        @BindView(R.id.tv_course_day)
        TextView mTvCourseDay;
        @BindView(R.id.tv_course_hour)
        TextView mTvCourseHour;
        @BindView(R.id.tv_course_minutes)
        TextView mTvCourseMinutes;
        @BindView(R.id.ll_time_remain)
        LinearLayout mLlTimeRemain;
        @BindView(R.id.tv_activity_end)
        TextView mTvActivityEnd;
        @BindView(R.id.course_title)
        TextView mCourseTitle;
        @BindView(R.id.course_address)
        TextView mCourseAddress;
        @BindView(R.id.course_limit_person)
        TextView mCourseLimitPerson;
        @BindView(R.id.course_time)
        TextView mCourseTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
