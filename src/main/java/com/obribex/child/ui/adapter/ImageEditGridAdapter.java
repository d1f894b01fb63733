/*
 * Backs a grid of record pictures that can optionally be edited. In editable mode, an add cell
 * follows the pictures until max is reached, and tapping it calls OnClickaddViewListener. Tapping
 * a picture opens EBImgsViewActivity with every picture URL and the tapped index. The delete icon
 * removes the picture from the shared list and redraws the grid.
 */
package com.obribex.child.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obribex.child.R;
import com.obribex.child.ui.activity.EBImgsViewActivity;
import com.obribex.child.ui.entity.MassHealthRecordPictureModle;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

public class ImageEditGridAdapter extends BaseAdapter {
    /**
     * Shared with the caller: deletions here remove items from the caller's list.
     */
    private List<MassHealthRecordPictureModle> modles;
    private Context context;
    private boolean editable = true;
    private int max = 9;
    OnClickaddViewListener onClickaddViewListener;
    /**
     * A quarter of the screen width, used as the target load size for each picture.
     */
    int width = DisplayUtil.getScreenWidth() / 4;

    public ImageEditGridAdapter(Context context, List<MassHealthRecordPictureModle> modles) {
        this.context = context;
        this.modles = modles;
    }

    public ImageEditGridAdapter(Context context, List<MassHealthRecordPictureModle> modles, boolean editable) {
        this.context = context;
        this.modles = modles;
        this.editable = editable;
    }

    public void setOnClickaddViewListener(
            OnClickaddViewListener onClickaddViewListener) {
        this.onClickaddViewListener = onClickaddViewListener;
    }

    public int getCount() {
        // Editable with 3 pictures gives 4 (3 plus the add cell); editable with 9 pictures and max
        // 9 gives 9, with no add cell; non-editable always gives the picture count.
        int size = modles.size();
        if (editable) {
            if (size == max)
                return max;
            else
                return size + 1;
        } else {
            return size;
        }

    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    /**
     * Returns the position itself rather than a picture model.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_imageeditgrid, null);
            holder = new ViewHolder();
            holder.bindView(convertView);
            convertView.setTag(holder);
            // editable is set only in a constructor, so hiding the delete icon once at inflation
            // holds for every later reuse.
            if (!editable) {
                holder.delete_image.setVisibility(View.GONE);
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A position equal to the picture count is the add cell, which getCount includes only
        // while editing below max.
        if (position == modles.size()) {
            holder.item_image.setImageResource(R.drawable.post_photo_submit_press);
            // Reused holders may come from a picture cell, so the delete icon is hidden here and
            // made visible again in the picture branch.
            holder.delete_image.setVisibility(View.GONE);
            holder.item_image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onClickaddViewListener != null)
                        onClickaddViewListener.OnClickaddView(v);
                }
            });
        } else {
            MassHealthRecordPictureModle modle = modles.get(position);
            ImagePipelineConfigFactory.disPlay(holder.item_image, modle.getOriginalAddress(), width, width);

            holder.item_image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // URLs are collected at tap time, so after deletions the list and the passed
                    // index still match the pictures on screen.
                    ArrayList<String> imgUrls = new ArrayList<String>();
                    for (MassHealthRecordPictureModle girdModle : modles) {
                        imgUrls.add(girdModle.getOriginalAddress());
                    }

                    Intent intent = new Intent(context, EBImgsViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("cur_pos", position);
                    bundle.putStringArrayList("img_url", imgUrls);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    // The fade-in transition is applied only when the context is an Activity,
                    // since that is where overridePendingTransition exists.
                    if (context instanceof Activity) {
                        ((Activity) context).overridePendingTransition(R.anim.view_alpha_in, 0);
                    }
                }
            });

            //图片编辑状态。 删除图片
            if (editable) {
                holder.delete_image.setVisibility(View.VISIBLE);
                holder.delete_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the picture at the position captured at bind time. The grid is
                        // then redrawn, and the add cell comes back if the count falls below max.
                        modles.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }

        }

        return convertView;
    }

    static class ViewHolder {
        private ImageView item_image;
        private ImageView delete_image;

        /**
         * Caps each image at a quarter of the screen width and centre-crops it, so the cells stay
         * square-ish.
         */
        public void bindView(View v) {
            item_image = (ImageView) v.findViewById(R.id.item_image);
            int width = DisplayUtil.getScreenWidth() / 4;
            item_image.setAdjustViewBounds(true);
            item_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            item_image.setMaxHeight(width);
            item_image.setMaxWidth(width);
            delete_image = (ImageView) v.findViewById(R.id.delete_image);
        }
    }


    private BitmapDisplayConfig displayConfig;

    private BitmapDisplayConfig getBitmapDisplayConfig() {
        if (displayConfig == null) {
            displayConfig = new BitmapDisplayConfig();
            Bitmap loading = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.loading_bg);
            displayConfig.setLoadingBitmap(loading);
            displayConfig.setLoadfailBitmap(loading);
            int width = DisplayUtil.getScreenWidth() / 4;
            displayConfig.setBitmapHeight(width);
            displayConfig.setBitmapWidth(width);
            displayConfig
                    .setAnimationType(1);
        }
        return displayConfig;
    }

    /**
     * Callback fired when the add cell is tapped, receiving the tapped image view.
     */
    public interface OnClickaddViewListener {
        void OnClickaddView(View view);
    }
}
