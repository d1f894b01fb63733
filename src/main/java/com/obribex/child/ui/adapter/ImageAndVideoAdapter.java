/*
 * Shows media attachments from a caller-supplied list as thumbnails. Entries whose type is the
 * video type get a play overlay and a thumbnail URL derived from the media URL, and a tap opens
 * VideoPlayActivity with the video cache directory. Every other entry shows its URL as a plain
 * image with no tap action.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.activities.VideoPlayActivity;
import com.obribex.child.R;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.module.video.bean.MediaBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class ImageAndVideoAdapter extends RecyclerView.Adapter<ImageAndVideoAdapter.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    /**
     * Holds the caller's list by reference, so later changes made by the caller appear only after
     * a notify call.
     */
    private ArrayList<MediaBean> mMediaBeans;
    private Context mContext;
    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_VOICE = 2;
    private static final int TYPE_VIDEO = 3;

    public ImageAndVideoAdapter(Context context, ArrayList<MediaBean> data) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mMediaBeans = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_image_and_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MediaBean mediaBean = mMediaBeans.get(position);
        // Only mediaType 3 is treated as video; 1, 2 and any other value take the still-image
        // branch.
        if (mediaBean.mediaType == TYPE_VIDEO) {
            holder.sdf_play.setVisibility(View.VISIBLE);
            // The thumbnail URL is the media URL with ".png" appended, e.g. "x/clip.mp4" becomes
            // "x/clip.mp4.png"; a failed load shows image_load_fail.
            ImagePipelineConfigFactory.disPlays(holder.attachView, mediaBean.originalUrl + ".png", R.drawable.image_load_fail, R.drawable.image_load_fail);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String videoCacheRootPath = CacheFileUtils.getVideoCacheRootPath();
                    VideoPlayActivity.startActivity(mContext, mediaBean.originalUrl, videoCacheRootPath, true);
                }
            });
        } else {
            holder.sdf_play.setVisibility(View.GONE);
            // Clearing the listener stops a reused holder that last showed a video from still
            // opening the player.
            holder.itemView.setOnClickListener(null);
            ImagePipelineConfigFactory.disPlays(holder.attachView, mediaBean.originalUrl, R.drawable.image_load_fail, R.drawable.image_load_fail);
        }

    }

    @Override
    public int getItemCount() {
        return mMediaBeans.size();
    }

    /**
     * Looks up both image views once, when the item view is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView attachView;
        SimpleDraweeView sdf_play;

        public ViewHolder(View itemView) {
            super(itemView);
            attachView = (SimpleDraweeView) itemView.findViewById(R.id.img_iv);
            this.sdf_play = (SimpleDraweeView) itemView.findViewById(R.id.sdf_play);
        }
    }
}
