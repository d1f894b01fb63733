/*
 * Shows a list of media entries as thumbnails in a RecyclerView, one row for each entry of the
 * list given to the constructor. Each bound row picks an image address, or a default image when
 * the address is empty, and shows a play marker for video entries. Tapping a row opens a viewer
 * activity with the whole list and the tapped position. The list is stored as passed, not copied,
 * so later changes to it reach the rows only after the adapter is notified.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.ui.activity.imecanGrowUp.ImageAndVideoActivty;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.module.video.bean.MediaBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class ManifestationChildAdapter extends RecyclerView.Adapter<ManifestationChildAdapter.ViewHolder> {

    private  Context mContext;
    private  LayoutInflater mLayoutInflater;
    private ArrayList<MediaBean> mMediaArrayList;

    public ManifestationChildAdapter( Context context,ArrayList<MediaBean> mediaArrayList) {
        this.mContext = context;
        mLayoutInflater =LayoutInflater.from(mContext);
        this.mMediaArrayList =mediaArrayList;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_mine_child, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        MediaBean media = mMediaArrayList.get(position);
        // media type 3 is a video: show the play marker and load its ".png" preview
        holder.sdf_play.setVisibility(media.mediaType==3?View.VISIBLE:View.GONE);
        if (!TextUtils.isEmpty(media.getOriginalUrl()))
        {
            // Example: a video with address u loads u + ".png", and any other type loads u
            // unchanged. The same background drawable is passed in both drawable arguments.
            ImagePipelineConfigFactory.disPlays(holder.sdf_image,media.getMediaType()== 3?media.getOriginalUrl()+".png":media.getOriginalUrl(), R.drawable.bg_ebebeb, R.drawable.bg_ebebeb);
        }
        else {
            ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.sdf_image,R.drawable.bg_ebebeb);
        }

        // A new listener is set on each bind, replacing the one left by the holder's previous
        // item. It captures the position given to this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ImageAndVideoActivty.startActivity(mContext,mMediaArrayList,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMediaArrayList.size();
    }

     class ViewHolder extends RecyclerView.ViewHolder {

      @BindView(R.id.sdf_image)
        SimpleDraweeView sdf_image;
        @BindView(R.id.sdf_play)
        SimpleDraweeView sdf_play;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding here fills sdf_image and sdf_play before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
