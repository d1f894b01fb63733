package com.obribex.child.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obribex.child.R;
import com.obribex.child.ui.entity.imecan.StudentMienBean;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;

import java.util.List;

/**
 * One full-screen page per showcase video: the video (started by the screen when its page is
 * selected), its preview frame and loading text until it plays, and its browse count. The list is
 * the screen's own, which it grows page by page.
 */
public class VideoScrollPlayAdapter extends RecyclerView.Adapter<RVViewHolder> {
    private final Context mContext;
    private final List<StudentMienBean.StudentMien> mBeans;

    public VideoScrollPlayAdapter(Context context, List<StudentMienBean.StudentMien> beans) {
        mContext = context;
        mBeans = beans;
    }

    /** The page just loaded; the screen has already added it to the shared list. */
    public void setDatas(List<StudentMienBean.StudentMien> loaded) {
        notifyItemRangeInserted(mBeans.size() - loaded.size(), loaded.size());
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_scroll_play, parent, false));
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        StudentMienBean.StudentMien bean = mBeans.get(position);
        String url = bean.getMedia() == null ? null : bean.getMedia().originalUrl;
        VideoView videoView = holder.findTargetView(R.id.video_view);
        SimpleDraweeView previewView = holder.findTargetView(R.id.preview_iv);
        if (url != null) {
            videoView.setVideoPath(url);
            ImagePipelineConfigFactory.disPlay(previewView, url + ".png");
        } else {
            videoView.stopPlayback();
            videoView.setVideoURI(null);
            previewView.setImageURI((Uri) null);
        }
        previewView.setVisibility(View.VISIBLE);
        holder.findTargetView(R.id.percent_tv).setVisibility(View.VISIBLE);
        ((TextView) holder.findTargetView(R.id.tv_browse)).setText(String.valueOf(bean.getBrowseTotalCount()));
    }

    @Override
    public int getItemCount() {
        return mBeans.size();
    }
}
