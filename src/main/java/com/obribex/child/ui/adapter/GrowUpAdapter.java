/*
 * Shows growth records as history rows, one row per record, read from the list given to the
 * constructor. onBindViewHolder first fills the date, then chooses one of two row states. The
 * no-score state shows a message when the record's age or grade is outside the tested range or
 * some physique tests are unfilled. The score state shows a rank badge whose background follows
 * score thresholds for the record's category, plus the formatted total score. Row clicks pass the
 * record itself to the listener set through setOnItemClickListener.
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
import com.obribex.child.ui.entity.GrowthRecordListBean;

import java.util.ArrayList;

public class GrowUpAdapter extends RecyclerView.Adapter<GrowUpAdapter.BodyViewHolder>{
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * This is the caller's list itself, not a copy; getItemCount and onBindViewHolder read it
     * directly, so the adapter must be notified after the caller changes it.
     */
    private ArrayList<GrowthRecordListBean.GrowthRecord> mGrowthRecords;

    /**
     * These are the record category values; the no-score test below uses the literals 1 and 2 for
     * the same values.
     */
    private static final int TYPE_CHILD =1;   //学前
    private static final int TYPE_STUDENT =2;  //学龄
    public interface OnItemClickListener {

        void onItemClick(GrowthRecordListBean.GrowthRecord mGrowthRecord);
    }

    private OnItemClickListener mOnItemClickListener;

    public GrowUpAdapter(Context context, ArrayList<GrowthRecordListBean.GrowthRecord> growthRecords){
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mGrowthRecords = growthRecords;
    }

    @Override
    public BodyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BodyViewHolder(mLayoutInflater.inflate(R.layout.item_growup_history, parent, false));
    }

    @Override
    public void onBindViewHolder(BodyViewHolder holder, int position) {
        final GrowthRecordListBean.GrowthRecord mGrowthRecord = mGrowthRecords.get(position);
        // The listener field is read when the click happens, so a listener set after binding still
        // receives clicks; with none set, a click does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(mGrowthRecord);
                }
            }
        });
        if(!TextUtils.isEmpty(mGrowthRecord.getRecordTime())){
            // A yyyy-MM-dd time is shown as yyyy.MM.dd. An empty time clears the date text.
            holder.tv_history_date.setText(mGrowthRecord.getRecordTime().replace("-", "."));
        }else{
            holder.tv_history_date.setText("");
        }

        // 学前不满三岁
        // 学龄年级大于四
        if ((mGrowthRecord.getGrowthRecordCategoryType()==1&&mGrowthRecord.getAge()<3.0f)|| (mGrowthRecord.getGrowthRecordCategoryType()==2&&mGrowthRecord.getGrade()>4) || mGrowthRecord.getPhysiqueNoTestNum()>0){
            // Inside the no-score case the range test is repeated so it takes priority over the
            // count: category 1 at age 2.5 with 2 unfilled tests shows the out-of-range text, not
            // the count. Category 2 at grade 4 with 0 unfilled tests never reaches this block.
            if((mGrowthRecord.getGrowthRecordCategoryType()==1&&mGrowthRecord.getAge()<3.0f)|| (mGrowthRecord.getGrowthRecordCategoryType()==2&&mGrowthRecord.getGrade()>4)){
                holder.tv_history_type.setText("年龄不在测试范围内");
                holder.tv_history_type.setTextColor(mContext.getResources().getColor(R.color.coloriMecanMainColor));
                // Both no-score paths hide the rank and score views and show type_no_score, so a
                // reused holder that last showed a score row is reset.
                holder.tv_history_rank.setVisibility(View.GONE);
                holder.tv_history_score.setVisibility(View.GONE);
                holder.type_no_score.setVisibility(View.VISIBLE);
            }else if(mGrowthRecord.getPhysiqueNoTestNum()>0){
                holder.tv_history_type.setText(mGrowthRecord.getPhysiqueNoTestNum()+"项测试未填");
                holder.tv_history_type.setTextColor(mContext.getResources().getColor(R.color.coloriMecanMainColor));
                holder.tv_history_rank.setVisibility(View.GONE);
                holder.tv_history_score.setVisibility(View.GONE);
                holder.type_no_score.setVisibility(View.VISIBLE);
            }
        }else{
            // Each category branch sets color and visibility itself because the holder may last
            // have shown a no-score row; a category other than 1 or 2 sets neither and only
            // updates the rank and score text below.
            if(mGrowthRecord.getGrowthRecordCategoryType() == TYPE_CHILD){
                holder.tv_history_type.setTextColor(mContext.getResources().getColor(R.color.colroThreeLevel));
                holder.tv_history_rank.setVisibility(View.VISIBLE);
                holder.tv_history_score.setVisibility(View.VISIBLE);
                holder.type_no_score.setVisibility(View.GONE);
                holder.tv_history_type.setText("3 - 6周岁：满分 40");
                // Category 1 is scored out of 40: above 31 takes the 0bd26d badge, 28 up to 31 the
                // 8ac519 one, 20 up to below 28 the feba29 one, and anything lower the fe6c2c one;
                // e.g. exactly 31 is not above 31, so it takes 8ac519.
                if(mGrowthRecord.getTotalScore()>31){
                    holder.tv_history_rank.setBackgroundResource(R.drawable.bg_circle_50dp_0bd26d);
                }else if(mGrowthRecord.getTotalScore()>=28){
                    holder.tv_history_rank.setBackgroundResource(R.drawable.bg_circle_50dp_8ac519);
                }else if(mGrowthRecord.getTotalScore()>=20){
                    holder.tv_history_rank.setBackgroundResource(R.drawable.bg_circle_50dp_feba29);
                }else{
                    holder.tv_history_rank.setBackgroundResource(R.drawable.bg_circle_50dp_fe6c2c);
                }
            }else if(mGrowthRecord.getGrowthRecordCategoryType() == TYPE_STUDENT){
                holder.tv_history_type.setTextColor(mContext.getResources().getColor(R.color.colroThreeLevel));
                holder.tv_history_rank.setVisibility(View.VISIBLE);
                holder.tv_history_score.setVisibility(View.VISIBLE);
                holder.type_no_score.setVisibility(View.GONE);
                holder.tv_history_type.setText("1 - 4年级：满分 100");
                // Category 2 is scored out of 100 with inclusive lower bounds of 90, 75 and 60;
                // e.g. a score of exactly 75 takes the 8ac519 badge and 59.5 takes fe6c2c.
                if(mGrowthRecord.getTotalScore()>=90){
                    holder.tv_history_rank.setBackgroundResource(R.drawable.bg_circle_50dp_0bd26d);
                }else if(mGrowthRecord.getTotalScore()>=75){
                    holder.tv_history_rank.setBackgroundResource(R.drawable.bg_circle_50dp_8ac519);
                }else if(mGrowthRecord.getTotalScore()>=60){
                    holder.tv_history_rank.setBackgroundResource(R.drawable.bg_circle_50dp_feba29);
                }else{
                    holder.tv_history_rank.setBackgroundResource(R.drawable.bg_circle_50dp_fe6c2c);
                }
            }
            // A null or empty rank clears the text so the badge does not keep an earlier row's
            // rank.
            if(!TextUtils.isEmpty(mGrowthRecord.getRank())){
                holder.tv_history_rank.setText(mGrowthRecord.getRank());
            }else{
                holder.tv_history_rank.setText("");
            }
            // Whole scores drop the fraction: 36.0 shows as "36", while 36.5 stays "36.5".
            String totalScore = mGrowthRecord.getTotalScore()%1==0?(int)mGrowthRecord.getTotalScore()+"": mGrowthRecord.getTotalScore()+"";
            holder.tv_history_score.setText(totalScore);
        }

    }

    @Override
    public int getItemCount() {
        // One row per record in the shared list.
        return mGrowthRecords.size();
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }
    /**
     * Holds the five TextViews of a history row; ButterKnife.bind fills the annotated fields from
     * itemView when the holder is built, so they are set before any onBindViewHolder call.
     */
    class BodyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_history_date)
        TextView tv_history_date;
        @BindView(R.id.tv_history_type)
        TextView tv_history_type;
        @BindView(R.id.tv_history_rank)
        TextView tv_history_rank;
        @BindView(R.id.tv_history_score)
        TextView tv_history_score;

        @BindView(R.id.type_no_score)
        TextView type_no_score;

        public BodyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
