/*
 * Lists course sign-up entries in a RecyclerView, one item_mine_course row per
 * CourseSignUpDetailBean. notifyDataChanged fills mCourseList, and both getItemCount and
 * onBindViewHolder read that same list. Taps on a row or on its option text go to the
 * OnItemClickListener passed to setOnItemClickListener, along with the bean at the bound position.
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
import com.obribex.child.ui.entity.CourseSignUpDetailBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class MineCourseAdapter extends RecyclerView.Adapter<MineCourseAdapter.ViewHolder> implements IDataAdapter<ArrayList<CourseSignUpDetailBean>> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener<CourseSignUpDetailBean> mOnItemClickListener;
    /**
     * Starts empty, so getItemCount returns 0 before any data arrives; getData returns this same
     * instance rather than a copy.
     */
    private ArrayList<CourseSignUpDetailBean> mCourseList=new ArrayList<>();
    /**
     * Held only so notifyDataChanged can scroll back to the top after the rows are replaced.
     */
    private RecyclerView mRecyclerView;

    public MineCourseAdapter(Context context,RecyclerView recyclerView) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mRecyclerView=recyclerView;
    }

    @Override
    public MineCourseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_mine_course,parent,false));
    }

    @Override
    public void onBindViewHolder(final MineCourseAdapter.ViewHolder holder, final int position) {
        // Text fields below are cleared when the bean has no value. Without an image URL, a plain
        // drawable is shown.
        CourseSignUpDetailBean bean=getData().get(position);
        String imgUrl=bean.getCourseUrl();
        if(!TextUtils.isEmpty(imgUrl)){
            ImagePipelineConfigFactory.disPlay(holder.mCourseImg,imgUrl);
        }else {
            holder.mCourseImg.setImageResource(R.drawable.bg_ebebeb);
        }
        String courseTitle=bean.getCourseName();
        if(!TextUtils.isEmpty(courseTitle)){
            holder.mCourseTitle.setText(courseTitle);
        }else {
            holder.mCourseTitle.setText("");
        }
        String courseAddress=bean.getAddress();
        if(!TextUtils.isEmpty(courseAddress)){
            holder.mCourseAddress.setText("地址："+courseAddress);
        }else {
            holder.mCourseAddress.setText("");
        }
        // Each '-' inside a time becomes '.', and the ' - ' separator is appended only after a
        // start time. A bean with only an end time therefore shows the label followed by the end
        // time with no dash.
        StringBuilder sb=new StringBuilder("时间：");
        if(!TextUtils.isEmpty(bean.getCourseTimeFrom())){
            sb.append(bean.getCourseTimeFrom().replace("-",".")+" - ");
        }
        if(!TextUtils.isEmpty(bean.getCourseTimeTo())){
            sb.append(bean.getCourseTimeTo().replace("-","."));
        }
        holder.mCourseTime.setText(""+sb.toString());
        // A countdown of zero disables the button with the ended label, whatever the status.
        // Otherwise status 1 enables the cancel action and status 0 shows a disabled
        // already-cancelled label.
        if(bean.getCountdown()==0){
            holder.mTvOption.setEnabled(false);
            holder.mTvOption.setText("活动已结束");
        }else {
            if(bean.status==1){
                holder.mTvOption.setEnabled(true);
                holder.mTvOption.setText("取消报名");
            }else if(bean.status==0){
                holder.mTvOption.setEnabled(false);
                holder.mTvOption.setText("已取消报名");
            }
        }
        // Both listeners are set again on every bind and replace any left from an earlier use of
        // this recycled holder. Neither does anything while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener!=null)
                    mOnItemClickListener.checkCourseDetail(getData().get(position));
            }
        });
        holder.mTvOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener!=null)
                    mOnItemClickListener.cancelSignUp(holder.mTvOption,getData().get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCourseList.size();
    }

    @Override
    public void notifyDataChanged(ArrayList<CourseSignUpDetailBean> courseBeans, boolean hasMoreData) {
        // When hasMoreData is true, the old rows are dropped and the list scrolls to position 0;
        // when false, the beans are appended and the scroll position stays. Example: 10 rows plus
        // 5 beans give 15 rows with false and 5 with true.
        if(hasMoreData)
            this.mCourseList.clear();
        this.mCourseList.addAll(courseBeans);
        notifyDataSetChanged();
        if(hasMoreData)
            mRecyclerView.scrollToPosition(0);
    }

    @Override
    public ArrayList<CourseSignUpDetailBean> getData() {
        return mCourseList;
    }

    @Override
    public boolean isEmpty() {
        return mCourseList==null||mCourseList.isEmpty();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.course_img)
        SimpleDraweeView mCourseImg;
        @BindView(R.id.course_title)
        TextView mCourseTitle;
        @BindView(R.id.course_address)
        TextView mCourseAddress;
        @BindView(R.id.course_time)
        TextView mCourseTime;
        @BindView(R.id.tv_option)
        TextView mTvOption;
        @BindView(R.id.line)
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public void setOnItemClickListener(OnItemClickListener<CourseSignUpDetailBean> onItemClickListener){
        this.mOnItemClickListener=onItemClickListener;
    }
    public interface OnItemClickListener<T>{
        void checkCourseDetail(T data);
        void cancelSignUp(View popView,T data);
    }
}
