/*
 * Shows a read-only grid of pictures given by URL, each cell a square one fifth of the screen
 * wide. getView requests each image resized to that square, or a default image when the entry has
 * no URL, and hides the delete icon in every cell. A tap opens EBImgsViewActivity with the URLs of
 * all entries and the tapped position.
 */
package com.obribex.child.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obribex.child.R;
import com.obribex.child.ui.activity.EBImgsViewActivity;
import com.obribex.child.ui.entity.EBPic;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

/**
 * 相册数据适配器
 */
@SuppressWarnings("ResourceType")
public class PicForNetAdapter extends BaseAdapter {

    private Context context;
    private BitmapDisplayConfig displayConfig;
    private List<EBPic> pictures;
    /**
     * Computed once, when the adapter is created; on a 1080 px screen it is 216 px, used both for
     * the cell size and for the size requested from the image URL.
     */
    int totalWidth = DisplayUtil.getScreenWidth() / 5;

    public PicForNetAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public void setDatas(List<EBPic> pictures) {
        this.pictures = pictures;
    }

    public void addDatas(List<EBPic> pics) {
        if (pictures == null) {
            pictures = new ArrayList<EBPic>();
        }
        pictures.addAll(pics);
    }

    /**
     * New pictures go first, and a list of exactly four first loses its last entry, so [a, b, c,
     * d] plus e gives [e, a, b, c].
     */
    public void addData(EBPic picture) {
        if (pictures == null) {
            pictures = new ArrayList<EBPic>();
        }
        if (pictures.size() == 4) {
            pictures.remove(pictures.size() - 1);
        }
        pictures.add(0, picture);

    }



    @Override
    public int getCount() {
        return pictures != null ? pictures.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return pictures.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    public List<EBPic> getpictures() {
        return pictures;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Recycled views keep their holder in the tag; the click listener is reassigned on every
        // bind so it uses this position.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pic_view, null);

            holder.imageView = (ImageView) convertView.findViewById(R.id.photoalbum_item_image);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(totalWidth, totalWidth);
            holder.imageView.setAdjustViewBounds(true);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.imageView.setLayoutParams(params);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.delete_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        EBPic tempPicture = pictures.get(position);

        // The delete icon is hidden on each bind because this grid only displays pictures.
        holder.deleteView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(tempPicture.getOriginalUrl())) {
            ImagePipelineConfigFactory.disPlay(holder.imageView, ImagePipelineConfigFactory.getImageUrl(tempPicture.getOriginalUrl(), totalWidth, totalWidth));
        } else {
            ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.imageView);
        }


        holder.imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                turnToImg(position);
            }

        });


        return convertView;
    }

    //跳转到图片显示界面
    private void turnToImg(int position) {
        Bundle bundle = new Bundle();
        ArrayList<String> imgurls = new ArrayList<String>();
        // Every URL is added, empty or not, so each index in img_url matches the adapter position
        // passed as cur_pos.
        for (EBPic pic : pictures) {
            imgurls.add(pic.getOriginalUrl());
        }
        bundle.putInt("cur_pos", position);
        bundle.putStringArrayList("img_url", imgurls);

        Intent intent = new Intent(context, EBImgsViewActivity.class);
        intent.putExtras(bundle);

        context.startActivity(intent);

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.view_alpha_in, 0);
        }
    }

    class ViewHolder {
        public ImageView deleteView;
        public ImageView imageView;
    }

    /**
     * Lazily builds one display config and reuses it: loading_bg serves as both the loading and
     * the failure image, and the target size is a quarter of the screen width, e.g. 270 px on a
     * 1080 px screen.
     */
    private BitmapDisplayConfig getBitmapDisplayConfig() {
        if (displayConfig == null) {
            displayConfig = new BitmapDisplayConfig();
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_bg);

            displayConfig.setLoadingBitmap(bitmap);
            displayConfig.setLoadfailBitmap(bitmap);

            //set grid 4
            int width = DisplayUtil.getScreenWidth() / 4;
            displayConfig.setBitmapHeight(width);
            displayConfig.setBitmapWidth(width);


            displayConfig.setAnimationType(1);

        }
        return displayConfig;
    }
}
