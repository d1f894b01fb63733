/*
 * Shows a posture evaluation as a fixed list: three text-and-picture rows followed by two or three
 * video rows, all read from a map keyed by record-type codes. getItemCount sets the length from
 * the category, getItemViewType chooses the layout by position, and onBindViewHolder hard-codes
 * which codes and Chinese labels each position shows. Missing or empty evaluation text shows "- -"
 * in the normal rows. Tapping a picture opens a one-image viewer, and tapping a video thumbnail or
 * its play overlay starts playback.
 */
package com.obribex.child.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.activities.VideoPlayActivity;
import com.obribex.child.R;
import com.obribex.child.ui.activity.EBImgsViewActivity;
import com.obribex.child.ui.entity.GrowthRecordDetailBean;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.ArrayList;
import java.util.Map;

/**
 * 体态评估adapter
 */
public class PostureEvaluateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static int TYPE_NORMAL = 0x01;//普通文本显示
    private final static int TYPE_VIDEO = 0x02;//最后三项视频显示

    /**
     * Category values are compared only in getItemCount; category 2 adds the sixth row, code 3012.
     */
    private final static int CATEGORY_CHILD = 1;
    private final static int CATEGORY_STUDENT = 2;

    /**
     * Maps a record-type code, such as 3005 or 3010, to its record. It is stored as passed in, and
     * every lookup checks for a missing entry.
     */
    private Map<Integer, GrowthRecordDetailBean.GrowthRecordItem> map;

    /**
     * Kept for the click listeners, which start activities from it.
     */
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private int current_category;

    public PostureEvaluateAdapter(Context context, int category, Map<Integer, GrowthRecordDetailBean.GrowthRecordItem> map) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        current_category = category;
        this.map = map;
    }

    @Override
    public int getItemCount() {
        // Example: category 2 gives 6 rows, positions 0 to 5. Category 1, or any other value,
        // gives 5 rows, so position 5 is never bound.
        return current_category == CATEGORY_STUDENT ? 6 : 5;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_NORMAL gets the video layout and holder.
        return viewType == TYPE_NORMAL ? new NormalViewHolder(mLayoutInflater.inflate(R.layout.item_posture_evaluate_normal, parent, false)) : new VideoViewHolder(mLayoutInflater.inflate(R.layout.item_posture_evaluate_video, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions 0 to 2 cast to NormalViewHolder and 3 to 5 to VideoViewHolder. The casts only
        // hold while this split matches getItemViewType.
        switch (position) {
            case 0:
                NormalViewHolder normalViewHolder0 = (NormalViewHolder) holder;
                // The row count passed here equals the number of setTypeText calls that follow.
                // Here it is 2, for codes 3005 and 3009.
                setNormalViewVOG(2, normalViewHolder0);
                setTypeText("高低肩：", 3005, normalViewHolder0.tv_title1, normalViewHolder0.tv_content1);
                setTypeText("足位：", 3009, normalViewHolder0.tv_title2, normalViewHolder0.tv_content2);
                setTypeImage(3001, normalViewHolder0);
                break;
            case 1:
                NormalViewHolder normalViewHolder1 = (NormalViewHolder) holder;
                setNormalViewVOG(4, normalViewHolder1);
                setTypeText("圆肩：", 3003, normalViewHolder1.tv_title1, normalViewHolder1.tv_content1);
                setTypeText("驼背：", 3004, normalViewHolder1.tv_title2, normalViewHolder1.tv_content2);
                setTypeText("脊柱侧弯：", 3006, normalViewHolder1.tv_title3, normalViewHolder1.tv_content3);
                setTypeText("颈部前曲：", 3007, normalViewHolder1.tv_title4, normalViewHolder1.tv_content4);
                setTypeImage(3002, normalViewHolder1);
                break;
            case 2:
                NormalViewHolder normalViewHolder2 = (NormalViewHolder) holder;
                setNormalViewVOG(1, normalViewHolder2);
                setTypeText("骨盆位置：", 3008, normalViewHolder2.tv_title1, normalViewHolder2.tv_content1);
                setTypeImage(3013, normalViewHolder2);
                break;
            case 3:
                // The video rows use codes 3010 to 3012, one code per position.
                setLastTypeVideo(3010, "爬行：", (VideoViewHolder) holder);
                break;
            case 4:
                setLastTypeVideo(3011, "一分钟深蹲：", (VideoViewHolder) holder);
                break;
            case 5:
                setLastTypeVideo(3012, "连续跳跃：", (VideoViewHolder) holder);
                break;
        }
    }

    /**
     * Looks up the record for the code and fills the two pictures. The recorded picture comes from
     * getRecordPicUrl and the comparison from standardRecordPicUrl. Each picture is shown with a
     * tap-to-view listener when its URL is non-empty and set to GONE otherwise.
     */
    private void setTypeImage(int type, NormalViewHolder holder) {
        GrowthRecordDetailBean.GrowthRecordItem recordItem = map.get(type);
        if (recordItem != null) {
            if (!TextUtils.isEmpty(recordItem.getRecordPicUrl())) {
                holder.iv_real_view.setVisibility(View.VISIBLE);
                ImagePipelineConfigFactory.disPlays(holder.iv_real_view, recordItem.getRecordPicUrl(), R.drawable.bg_ebebeb, R.drawable.bg_ebebeb);
                mediaClick(holder.iv_real_view, recordItem.getRecordPicUrl(), false);
            } else {
                holder.iv_real_view.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(recordItem.standardRecordPicUrl)) {
                holder.iv_comparison_view.setVisibility(View.VISIBLE);
                ImagePipelineConfigFactory.disPlays(holder.iv_comparison_view, recordItem.standardRecordPicUrl, R.drawable.bg_ebebeb, R.drawable.bg_ebebeb);
                mediaClick(holder.iv_comparison_view, recordItem.standardRecordPicUrl, false);
            } else {
                holder.iv_comparison_view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The title is always set. The content shows the record's evaluation, or "- -" when the code
     * has no entry or its text is empty.
     */
    private void setTypeText(String title, int type, TextView tv_title, TextView tv_content) {
        tv_title.setText(title);
        GrowthRecordDetailBean.GrowthRecordItem item = map.get(type);
        if (item != null) {
            if (!TextUtils.isEmpty(item.getEvaluate())) {
                tv_content.setText(item.getEvaluate());
            } else {
                tv_content.setText("- -");
            }
        } else {
            tv_content.setText("- -");
        }
    }

    /**
     * With a recorded video, the recorded and standard videos show side by side. Without one, the
     * standard video moves into the first slot, and the second slot becomes INVISIBLE so it still
     * takes space. A null entry sets only the title and clears the value.
     */
    private void setLastTypeVideo(int type, String title, VideoViewHolder holder) {
        GrowthRecordDetailBean.GrowthRecordItem item = map.get(type);
        holder.tv_title.setText(title);
        // Cleared first because holders are recycled: if the evaluation is empty, or the entry is
        // missing, the previous row's text must not remain.
        holder.tv_value.setText("");
        if (item != null) {
            if (!TextUtils.isEmpty(item.getEvaluate())) {
                holder.tv_value.setText(item.getEvaluate());
            }

            // Thumbnails are the video URL with ".png" appended, so a video at path x.mp4 loads
            // x.mp4.png as its preview.
            if (!TextUtils.isEmpty(item.videoUrl)) {
                // Restores the second slot's visibility explicitly, since a recycled holder may
                // still carry INVISIBLE from the no-recording branch.
                holder.ll_video2.setVisibility(View.VISIBLE);
                ImagePipelineConfigFactory.disPlays(holder.sdf_video1_real, item.getVideoUrl() + ".png", R.drawable.bg_ebebeb, R.drawable.bg_ebebeb);
                mediaClick(holder.sdf_video1_real, item.getVideoUrl(), true);
                // The thumbnail and its play overlay get the same listener, so a tap on either
                // plays the same video.
                mediaClick(holder.sdf_video1_real_play, item.getVideoUrl(), true);

                ImagePipelineConfigFactory.disPlays(holder.sdf_video2_stand, item.getStandardVideoUrl() + ".png", R.drawable.bg_ebebeb, R.drawable.bg_ebebeb);
                mediaClick(holder.sdf_video2_stand, item.getStandardVideoUrl(), true);
                mediaClick(holder.sdf_video2_stand_play, item.getStandardVideoUrl(), true);
                holder.tv_video1_title.setText("宝贝上课视频");
                holder.tv_video2_title.setText("标准动作视频");
            } else {
                ImagePipelineConfigFactory.disPlays(holder.sdf_video1_real, item.getStandardVideoUrl() + ".png", R.drawable.bg_ebebeb, R.drawable.bg_ebebeb);
                mediaClick(holder.sdf_video1_real, item.getStandardVideoUrl(), true);
                mediaClick(holder.sdf_video1_real_play, item.getStandardVideoUrl(), true);
                holder.tv_video1_title.setText("标准动作视频");
                holder.ll_video2.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Replaces any earlier listener on the view. url and isVideo are final so the anonymous
     * listener can capture them. Videos open VideoPlayActivity with the video cache root path.
     * Pictures open EBImgsViewActivity with a one-element list under "img_url" and start index 0
     * under "cur_pos".
     */
    private void mediaClick(View view, final String url, final boolean isVideo) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVideo) {
                    VideoPlayActivity.startActivity(mContext, url, CacheFileUtils.getVideoCacheRootPath(), true);
                } else {
                    Intent intent = new Intent(mContext, EBImgsViewActivity.class);
                    Bundle bundle = new Bundle();
                    ArrayList<String> urls = new ArrayList<>();
                    urls.add(url);
                    bundle.putInt("cur_pos", 0);
                    bundle.putStringArrayList("img_url", urls);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    // The fade-in transition is applied to DeviceConfig.context, and only when
                    // that context is an Activity.
                    if (DeviceConfig.context instanceof Activity)
                        ((Activity) DeviceConfig.context).overridePendingTransition(R.anim.view_alpha_in, 0);
                }
            }
        });
    }

    // Shows only the first vog_count content rows
    private void setNormalViewVOG(int vog_count, NormalViewHolder holder) {
        // Row 1 is never changed. Example: vog_count 1 hides rows 2 to 4, 2 shows row 2 only, and
        // 4 shows all four.
        holder.ll_content2.setVisibility(vog_count >= 2 ? View.VISIBLE : View.GONE);
        holder.ll_content3.setVisibility(vog_count >= 3 ? View.VISIBLE : View.GONE);
        holder.ll_content4.setVisibility(vog_count >= 4 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 use the normal layout, and every later position uses the video
        // layout.
        return position < 3 ? TYPE_NORMAL : TYPE_VIDEO;
    }

    /**
     * Holds four title/content rows, each in its own container that setNormalViewVOG shows or
     * hides, plus the recorded and comparison pictures.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_content1)
        LinearLayout ll_content1;
        @BindView(R.id.tv_title1)
        TextView tv_title1;
        @BindView(R.id.tv_content1)
        TextView tv_content1;
        @BindView(R.id.ll_content2)
        LinearLayout ll_content2;
        @BindView(R.id.tv_title2)
        TextView tv_title2;
        @BindView(R.id.tv_content2)
        TextView tv_content2;
        @BindView(R.id.ll_content3)
        LinearLayout ll_content3;
        @BindView(R.id.tv_title3)
        TextView tv_title3;
        @BindView(R.id.tv_content3)
        TextView tv_content3;
        @BindView(R.id.ll_content4)
        LinearLayout ll_content4;
        @BindView(R.id.tv_title4)
        TextView tv_title4;
        @BindView(R.id.tv_content4)
        TextView tv_content4;
        @BindView(R.id.iv_real_view)
        SimpleDraweeView iv_real_view;
        @BindView(R.id.iv_comparison_view)
        SimpleDraweeView iv_comparison_view;

        public NormalViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching _ViewBinding class; the fields stay
            // null until this call.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the row title and evaluation value, plus two video slots. Each slot has a frame, a
     * thumbnail, a play overlay and a caption.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_value)
        TextView tv_value;
        @BindView(R.id.ll_video1)
        LinearLayout ll_video1;
        @BindView(R.id.rl_video1_real)
        RelativeLayout rl_video1_real;
        @BindView(R.id.sdf_video1_real)
        SimpleDraweeView sdf_video1_real;
        @BindView(R.id.sdf_video1_real_play)
        SimpleDraweeView sdf_video1_real_play;
        @BindView(R.id.tv_video1_title)
        TextView tv_video1_title;
        @BindView(R.id.ll_video2)
        LinearLayout ll_video2;
        @BindView(R.id.rl_video2_stand)
        RelativeLayout rl_video2_stand;
        @BindView(R.id.sdf_video2_stand)
        SimpleDraweeView sdf_video2_stand;
        @BindView(R.id.sdf_video2_stand_play)
        SimpleDraweeView sdf_video2_stand_play;
        @BindView(R.id.tv_video2_title)
        TextView tv_video2_title;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
