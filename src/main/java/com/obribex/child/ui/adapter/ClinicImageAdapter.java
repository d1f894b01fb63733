/*
 * Shows a grid of image thumbnails taken from a URL list. An empty URL gets a rounded placeholder.
 * Tapping a thumbnail opens the full-screen image viewer over every non-empty URL, starting at the
 * tapped image. setData must be called before the RecyclerView asks for items, because
 * getItemCount reads the list without a null check. The type passed in decides how many thumbnails
 * are shown at most.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.ui.activity.EBImgsViewActivity;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.ArrayList;
import java.util.List;

public class ClinicImageAdapter extends RecyclerView.Adapter<ClinicImageAdapter.ImageViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<String> mImageUrl;
    private int type;

    public ClinicImageAdapter(Context context, int type) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(this.mContext);
        this.type = type;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        view = mLayoutInflater.inflate(R.layout.item_image_show, viewGroup, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int pos) {
        String url = mImageUrl.get(pos);
        if (!TextUtils.isEmpty(url)) {
            ImagePipelineConfigFactory.disPlay(holder.mSdvClinicImage, url);
        } else {
            // Empty URLs are still shown as placeholder tiles, so the grid keeps the positions of
            // the data list.
            ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.mSdvClinicImage, R.drawable.bg_ebebeb_4px_corner);
        }

        holder.mSdvClinicImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EBImgsViewActivity.class);
                Bundle bundle = new Bundle();
                ArrayList<String> strings = new ArrayList<>();
                int index = 0;
                int curPos = 0;
                // Scans the whole list, not just the visible thumbnails, so the viewer can page
                // past the displayed limit.
                for (String url : getData()) {
                    if (!TextUtils.isEmpty(url)) {
                        // curPos counts non-empty URLs before the tapped slot. For
                        // ["a","","b","c"] with tap at 3, the viewer gets [a,b,c] and curPos 2.
                        if (index < pos) {
                            curPos++;
                        }
                        strings.add(url);
                    }
                    index++;
                }
                // When every URL is empty, a toast is shown and no activity is started.
                if (strings.size() <= 0) {
                    ToastUtil.toastShortShow(mContext, "图片不见了~，请重新上传!");
                    return;
                }
                bundle.putInt("cur_pos", curPos);
                bundle.putStringArrayList("img_url", strings);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                // The fade-in transition is applied through the context held by DeviceConfig, and
                // only when that context is an Activity.
                if (DeviceConfig.context instanceof Activity)
                    ((Activity) DeviceConfig.context).overridePendingTransition(R.anim.view_alpha_in, 0);
            }
        });
    }

    private List<String> getData() {
        return mImageUrl;
    }

    @Override
    public int getItemCount() {
        // Case images show up to 9 thumbnails, other types up to 4
        if (type == 103) {
            return mImageUrl.size() < 9 ? mImageUrl.size() : 9;
        } else {
            return mImageUrl.size() < 4 ? mImageUrl.size() : 4;
        }
    }

    public void setData(List<String> imageUrl) {
        this.mImageUrl = imageUrl;
        notifyDataSetChanged();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_clinic_image)
        SimpleDraweeView mSdvClinicImage;


        public ImageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
