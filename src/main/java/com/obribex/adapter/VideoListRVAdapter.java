/*
 * Shows video entries in a RecyclerView as thumbnails sized to about a third of the screen width,
 * each with a select button, and clicks keep at most one entry selected. The constructor measures
 * the screen once to fix the thumbnail size that each new ViewHolder applies. Binding passes the
 * file path to a VideoThumbLoader that fills the ImageView, and stores the VideoInfo in the
 * container's tag. onClick reads that tag to toggle selection, and getSelectedInfo returns the
 * result.
 */
package com.obribex.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.obribex.activities.VideoListActivity.VideoInfo;
import com.obribex.camera.R;

import java.util.List;

public class VideoListRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private static final String TAG = "VideoListRVAdapter";
    private VideoThumbLoader thumbLoader;
    private VideoInfo selectedInfo;
    protected List<VideoInfo> videoInfos;
    private int thumbSize = 0;
    protected Context context;

    public VideoListRVAdapter(List<VideoInfo> videoInfos, Context context) {
        this.videoInfos = videoInfos;
        this.context = context;
        // The context must be an Activity for this cast, and thumbSize is set here, before any
        // ViewHolder reads it.
        initThumbSize((Activity) context);
        thumbLoader = new VideoThumbLoader();
    }

    public VideoListRVAdapter(Context context) {
        this(null, context);
    }

    private void initThumbSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        // This fits three thumbnails per row, less 30 px each: a 1080 px wide screen gives 1080 /
        // 3 - 30 = 330 px per side.
        thumbSize = widthPixels / 3 - 30;
    }

    public List<VideoInfo> getVideoInfos() {
        return videoInfos;
    }

    public void setVideoInfos(List<VideoInfo> videoInfos) {
        this.videoInfos = videoInfos;
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_layout, null, false);
        return new ViewHolder(view);
    }

    private VideoInfo getVideoInfo(int i) {
        // Returns null instead of throwing when the list is null or the position is past its end.
        return videoInfos != null && videoInfos.size() > i ? videoInfos.get(i) : null;
    }

    @Override
    public int getItemCount() {
        return videoInfos != null ? videoInfos.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolderToView(holder, getVideoInfo(position), position);
    }

    protected void bindViewHolderToView(RecyclerView.ViewHolder holder, VideoInfo info, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            Log.i(TAG, "bindViewHolderToView: place holder");
            // The placeholder clears a recycled view's old thumbnail until the new one loads.
            viewHolder.thumbView.setImageResource(R.drawable.load_image_place_holder);
            thumbLoader.loadThumbnail(info.filePath, viewHolder.thumbView);
            viewHolder.container.setOnClickListener(this);
            // The loader compares this path tag when a decode finishes, so a late result for a
            // previous row is dropped.
            viewHolder.thumbView.setTag(info.filePath);
            viewHolder.selectCheckBox.setSelected(info.mSelected);
            viewHolder.container.setTag(info);
        }
    }

    @Override
    public void onClick(View v) {
        // With A selected, clicking B clears A and selects B; clicking B again turns it off and
        // leaves selectedInfo null.
        VideoInfo info = (VideoInfo) v.getTag();
        if (selectedInfo != null) {
            if (selectedInfo != info) {
                selectedInfo.mSelected = false;
            }
            info.mSelected = !info.mSelected;
        } else {
            info.mSelected = !info.mSelected;
        }
        if (info.mSelected) {
            selectedInfo = info;
        } else {
            selectedInfo = null;
        }
        // Rebinds all rows so that both the old and the new item's button show their mSelected
        // flags.
        notifyDataSetChanged();

    }

    public VideoInfo getSelectedInfo() {
        return selectedInfo;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View container;
        ImageView thumbView;
        Button selectCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container_rl);
            selectCheckBox = (Button) itemView.findViewById(R.id.select_cb);
            thumbView = (ImageView) itemView.findViewById(R.id.thumb_iv);
            ViewGroup.LayoutParams layoutParams = thumbView.getLayoutParams();
            // Without layout params or a computed size, the layout's own dimensions are kept.
            if (layoutParams != null && thumbSize > 0) {
                layoutParams.width = thumbSize;
                layoutParams.height = thumbSize;
                thumbView.setLayoutParams(layoutParams);
            }
        }
    }
}
