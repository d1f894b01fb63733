/*
 * Shows two summary rows of one growth record's detail: row 0 for the physique test score and row
 * 1 for the posture assessment. The texts depend on current_type, where CATEGORY_CHILD picks the
 * preschool set and any other value the school-age set. Every row except school-age row 0 asks
 * getMedia for up to three MediaBean items drawn from projectMap by fixed item codes and shows
 * them through a nested ManifestationChildAdapter. Each row's status label shows an out-of-range
 * message, an untested count or 详情. Clicks report the row position to the listener set with
 * setOnClickListener.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.GrowthRecordDetailBean;
import com.obribex.commons.module.video.bean.MediaBean;

import java.util.ArrayList;
import java.util.Map;

public class GrowupBriefAdapter extends RecyclerView.Adapter<GrowupBriefAdapter.ViewHolder>{
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * CATEGORY_CHILD selects the preschool texts and checks; every other value, not only
     * CATEGORY_STUDENT, gets the school-age ones.
     */
    private int current_type;
    public static final int CATEGORY_CHILD = 1;   //学前
    public static final int CATEGORY_STUDENT = 2;  //学龄

    /**
     * Item records keyed by item code; getMedia reads only the codes a row asks for, and a null
     * map yields no media.
     */
    private Map<Integer, GrowthRecordDetailBean.GrowthRecordItem> projectMap;
    private GrowthRecordDetailBean mGrowthRecordDetailBean;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public GrowupBriefAdapter(Context context, int current_type, Map<Integer, GrowthRecordDetailBean.GrowthRecordItem> projectMap, GrowthRecordDetailBean mGrowthRecordDetailBean){
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.current_type = current_type;
        this.projectMap = projectMap;
        this.mGrowthRecordDetailBean = mGrowthRecordDetailBean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_growup_brief, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if(current_type == CATEGORY_CHILD){
            if(position==0){
                holder.testProject.setText("测试项目：形态（身高、体重）；素质（10米折返跑、立定跳远、网球掷远、双脚连续跳、坐位体前屈、走平衡木）");

                // These codes feed the preschool physique grid; their order decides which media
                // are kept when more than three exist.
                ArrayList<Integer> types = new ArrayList<>();
                types.add(2001);
                types.add(2004);
                ArrayList<MediaBean> mediaBeanArray = getMedia(types);
                // An empty media list leaves the nested grid without a new layout manager or
                // adapter.
                if (!mediaBeanArray.isEmpty()) {
                    holder.growBrief.setLayoutManager(new GridLayoutManager(mContext, 3));
                    ManifestationChildAdapter manifestationChildAdapter = new ManifestationChildAdapter(mContext,mediaBeanArray);
                    holder.growBrief.setAdapter(manifestationChildAdapter);
                }

                // Age below 3 is checked before the untested count; both of those cases show the
                // "- -" score, and only the fully tested case reads totalScore.
                if(mGrowthRecordDetailBean.getAge()<3.0f){
                    holder.checkAll.setText("年龄不在测试范围内");
                    holder.checkAll.setTextColor(mContext.getResources().getColor(R.color.coloriMecanMainColor));
                    holder.type.setText("体质测试得分: - -");
                }else if(mGrowthRecordDetailBean.physiqueNoTestNum>0){
                    holder.checkAll.setText(mGrowthRecordDetailBean.physiqueNoTestNum+"项未测");
                    holder.checkAll.setTextColor(mContext.getResources().getColor(R.color.coloriMecanMainColor));
                    holder.type.setText("体质测试得分: - -");
                }else{
                    holder.checkAll.setText("详情");
                    holder.checkAll.setTextColor(mContext.getResources().getColor(R.color.colroThreeLevel));
                    // totalScore is held as a string and must parse as a float here; a whole value
                    // prints without a fraction, e.g. "32.0" shows 32分 and "32.5" shows 32.5分.
                    Float totalScore = Float.parseFloat(mGrowthRecordDetailBean.totalScore);
                    if(totalScore%1==0){
                        holder.type.setText("体质测试得分: "+(int)totalScore.floatValue()+"分");
                    }else{
                        holder.type.setText("体质测试得分: "+totalScore+"分");
                    }
                }

            }else if(position==1){
                holder.testProject.setText("测试项目：圆肩、驼背、高低肩、脊柱侧弯、颈部前曲、骨盆位置、足位、爬行、一分钟深蹲");
                holder.type.setText("体态评估");

                // These are the preschool posture codes; 3010 and 3011 yield videos and the rest
                // pictures, kept in this order up to three.
                ArrayList<Integer> types = new ArrayList<>();
                types.add(3010);
                types.add(3011);
                types.add(3001);
                types.add(3002);
                types.add(3013);
                ArrayList<MediaBean> mediaBeanArray = getMedia(types);
                if (!mediaBeanArray.isEmpty()) {
                    holder.growBrief.setLayoutManager(new GridLayoutManager(mContext, 3));
                    ManifestationChildAdapter manifestationChildAdapter = new ManifestationChildAdapter(mContext,mediaBeanArray);
                    holder.growBrief.setAdapter(manifestationChildAdapter);
                }

                // The posture status uses the same age check but counts postureNoTestNum, and the
                // type text stays 体态评估 in every case.
                if(mGrowthRecordDetailBean.getAge()<3.0f){
                    holder.checkAll.setText("年龄不在测试范围内");
                    holder.checkAll.setTextColor(mContext.getResources().getColor(R.color.coloriMecanMainColor));
                }else if(mGrowthRecordDetailBean.postureNoTestNum>0){
                    holder.checkAll.setText(mGrowthRecordDetailBean.postureNoTestNum+"项未测");
                    holder.checkAll.setTextColor(mContext.getResources().getColor(R.color.coloriMecanMainColor));
                }else{
                    holder.checkAll.setText("详情");
                    holder.checkAll.setTextColor(mContext.getResources().getColor(R.color.colroThreeLevel));
                }
            }

        }else{
            // The school-age physique row hides the nested grid and looks up no media.
            if(position==0){
                holder.testProject.setText("测试项目：形态（身高、体重、BMI）；素质（50米跑、坐位体前屈、一分钟跳绳、三四年级仰卧起坐）");
                holder.growBrief.setVisibility(View.GONE);
                // A grade above 4 is the out-of-range case here and is checked before the untested
                // count; e.g. grade 5 with 0 untested still shows "- -".
                if(mGrowthRecordDetailBean.grade>4){
                    holder.type.setText("体质测试得分: - -");
                    holder.checkAll.setText("年龄不在测试范围内");
                    holder.checkAll.setTextColor(mContext.getResources().getColor(R.color.coloriMecanMainColor));
                }else if(mGrowthRecordDetailBean.physiqueNoTestNum>0){
                    holder.checkAll.setText(mGrowthRecordDetailBean.physiqueNoTestNum+"项未测");
                    holder.checkAll.setTextColor(mContext.getResources().getColor(R.color.coloriMecanMainColor));
                    holder.type.setText("体质测试得分: - -");
                }else{
                    holder.checkAll.setText("详情");
                    holder.checkAll.setTextColor(mContext.getResources().getColor(R.color.colroThreeLevel));
                    Float totalScore = Float.parseFloat(mGrowthRecordDetailBean.totalScore);
                    if(totalScore%1==0){
                        holder.type.setText("体质测试得分: "+(int)totalScore.floatValue()+"分");
                    }else{
                        holder.type.setText("体质测试得分: "+totalScore.floatValue()+"分");
                    }
                }
            }else if(position==1){
                holder.testProject.setText("测试项目：圆肩、驼背、高低肩、脊柱侧弯、颈部前曲、骨盆位置、足位、爬行、一分钟深蹲、连续跳跃");
                holder.type.setText("体态评估");

                // The school-age posture list adds 3012, which getMedia also treats as a video
                // code.
                ArrayList<Integer> types = new ArrayList<>();
                types.add(3010);
                types.add(3011);
                types.add(3012);
                types.add(3001);
                types.add(3002);
                types.add(3013);
                ArrayList<MediaBean> mediaBeanArray = getMedia(types);
                if (!mediaBeanArray.isEmpty()) {
                    holder.growBrief.setLayoutManager(new GridLayoutManager(mContext, 3));
                    ManifestationChildAdapter manifestationChildAdapter = new ManifestationChildAdapter(mContext,mediaBeanArray);
                    holder.growBrief.setAdapter(manifestationChildAdapter);
                }

                // The same grade check and order as the physique row apply, but the count shown
                // comes from postureNoTestNum.
                if(mGrowthRecordDetailBean.grade>4){
                    holder.checkAll.setText("年龄不在测试范围内");
                    holder.checkAll.setTextColor(mContext.getResources().getColor(R.color.coloriMecanMainColor));
                }else if(mGrowthRecordDetailBean.postureNoTestNum>0){
                    holder.checkAll.setText(mGrowthRecordDetailBean.postureNoTestNum+"项未测");
                    holder.checkAll.setTextColor(mContext.getResources().getColor(R.color.coloriMecanMainColor));
                }else{
                    holder.checkAll.setText("详情");
                    holder.checkAll.setTextColor(mContext.getResources().getColor(R.color.colroThreeLevel));
                }
            }
        }
        // The click handler is attached only if a listener was already set when the row bound, so
        // setOnClickListener must be called before the rows are shown; the captured position is
        // always 0 or 1.
        if (mOnItemClickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }
    }

    /**
     * 获取体质｜体态评估，所需要的照片/视频（最多三个）
     */
    private ArrayList<MediaBean> getMedia(ArrayList<Integer> types) {
        // Walks types in the given order, skipping codes absent from projectMap or whose URL is
        // empty. Codes 2001, 2004, 3010, 3011 and 3012 contribute their videoUrl with mediaType 3,
        // and all other codes their picture URL with mediaType 1. Example: for 3010, 3011, 3001,
        // 3002, 3013 with every URL present, the result is two videos and the 3001 picture, and
        // the loop stops before 3002.
        ArrayList<MediaBean> mediaBeens = new ArrayList<>();
        if (projectMap != null) {
            for (Integer type : types) {
                GrowthRecordDetailBean.GrowthRecordItem growthRecordItem = projectMap.get(type);
                if (growthRecordItem == null) {
                    continue;
                }
                if (type == 2001 || type == 2004 || type == 3010 || type == 3011 || type == 3012) {
                    if (!TextUtils.isEmpty(growthRecordItem.videoUrl)) {
                        MediaBean mediaBean = new MediaBean();
                        mediaBean.mediaType = 3;
                        mediaBean.setOriginalUrl(growthRecordItem.videoUrl);
                        mediaBeens.add(mediaBean);
                        // The cap is tested only right after an add, so skipped codes never end
                        // the walk early.
                        if (mediaBeens.size() >= 3) {
                            break;
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(growthRecordItem.getRecordPicUrl())) {
                        MediaBean mediaBean = new MediaBean();
                        mediaBean.mediaType = 1;
                        mediaBean.setOriginalUrl(growthRecordItem.getRecordPicUrl());
                        mediaBeens.add(mediaBean);
                        if (mediaBeens.size() >= 3) {
                            break;
                        }
                    }
                }
            }
        }
        return mediaBeens;
    }

    @Override
    public int getItemCount() {
        // The count is fixed at two rows, matching the position 0 and 1 cases in onBindViewHolder.
        return 2;
    }
    public void setOnClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }
    /**
     * Looks up the four row views once by id so that binding does not search the layout again; the
     * casts require the item_growup_brief layout to give these ids these view types.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView type;
        TextView checkAll;
        TextView testProject;
        RecyclerView growBrief;
        public ViewHolder(View itemView) {
            super(itemView);
            type = (TextView)itemView.findViewById(R.id.tv_test_type);
            checkAll = (TextView)itemView.findViewById(R.id.tv_check_all);
            testProject = (TextView)itemView.findViewById(R.id.tv_test_project);
            growBrief = (RecyclerView)itemView.findViewById(R.id.rv_grow_brief);
        }
    }
}
