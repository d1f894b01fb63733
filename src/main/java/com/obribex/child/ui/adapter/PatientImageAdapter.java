/*
 * Shows a list of MediaVO entries as Fresco image cells and opens a full-screen viewer when a cell
 * is tapped. The list given to the constructor is kept as is, so binding, clicks and getItemCount
 * all read its current contents. Tapping needs the constructor's Context to be an Activity,
 * because the click handler casts it to one.
 */
package com.obribex.child.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.child.ui.activity.EBImgViewActivity;
import com.obribex.commons.entity.MediaVO;
import com.obribex.commons.ui.BaseScaleElementAnimaActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PatientImageAdapter extends RecyclerView.Adapter<PatientImageAdapter.ImageViewHolder> {
    private Context mContext;
    private List<MediaVO> mediaList;
    private LayoutInflater mLayoutInflater;

    public PatientImageAdapter(Context context, List<MediaVO> list) {
        this.mContext = context;
        this.mediaList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(mLayoutInflater.inflate(R.layout.item_patient_image, parent,false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // Only entries with mediaType 1 and a non-empty originalUrl get an image, and animated
        // images start playing on their own.
        if (mediaList.get(position).mediaType == 1 && !TextUtils.isEmpty(mediaList.get(position).originalUrl)) {
            holder.imageView.setController(Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(mediaList.get(position).originalUrl))
                    .setAutoPlayAnimations(true)
                    .build()
            );
        } else {
            // Clearing the controller keeps a recycled cell from showing the image of the entry it
            // held before.
            holder.imageView.setController(null);
        }
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView imageView;
        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.imageview);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the tap maps to the entry this
                    // cell shows now. mediaType is not checked here, so any entry with a URL opens
                    // the viewer.
                    String resUrl = mediaList.get(getLayoutPosition()).originalUrl;
                    if (!TextUtils.isEmpty(resUrl)) {
                        // An empty Rect is passed as the start bounds of the scale transition.
                        Rect rect = new Rect();
                        BaseScaleElementAnimaActivity.startWithScaleElementActivity((Activity) mContext, resUrl, rect,EBImgViewActivity.class);
                    }
                }
            });
        }
    }
}
