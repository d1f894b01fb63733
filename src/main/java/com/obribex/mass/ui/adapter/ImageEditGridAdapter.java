/*
 * Shows picture thumbnails from a caller-owned list of MassHealthRecordPictureModle in a grid. In
 * editable mode it appends an add cell and gives each picture a delete button. getView reuses a
 * ViewHolder kept in the view tag and loads each original address through ImageLoadManager with
 * one cached display config. Tapping a picture opens EBImgsViewActivity with every picture URL and
 * the tapped index. Tapping the add cell is forwarded to OnClickaddViewListener. Delete removes
 * the entry from the shared list and refreshes the whole grid.
 */
package com.obribex.mass.ui.adapter;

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

import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.tools.DisplayUtil;
import com.obribex.commons.widget.RoundAngleImageView;
import com.obribex.mass.R;
import com.obribex.mass.ui.activity.EBImgsViewActivity;
import com.obribex.mass.ui.entity.MassHealthRecordPictureModle;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

public class ImageEditGridAdapter extends BaseAdapter {

    private Context context;
    private List<MassHealthRecordPictureModle> pictures;
    private BitmapDisplayConfig displayConfig;
    /**
     * When true, a trailing add cell and per-picture delete buttons appear; only the
     * three-argument constructor can turn it off.
     */
    private boolean editable = true;
    /**
     * Picture count at which the add cell stops being shown. setMaxCount does not refresh the
     * grid, so call notifyDataSetChanged after changing it.
     */
    private int maxCount = 9;

    public interface OnClickaddViewListener{
        void onAddViewClick(View v);
    }

    /**
     * Keeps the caller's list reference, so deletions made here show up in that list, and outside
     * changes need notifyDataSetChanged.
     */
    public ImageEditGridAdapter(Context context, List<MassHealthRecordPictureModle> pictures){
        this.context = context;
        this.pictures =  pictures;
    }
    public ImageEditGridAdapter(Context context, List<MassHealthRecordPictureModle> pictures,boolean editable){
        this.context = context;
        this.pictures =  pictures;
        this.editable = editable;
    }
    /**
     * Receives taps on the add cell; while it is null such taps do nothing.
     */
    OnClickaddViewListener addViewListener;

    public void setAddViewListener(OnClickaddViewListener addViewListener) {
        this.addViewListener = addViewListener;
    }

    @Override
    public int getCount() {
        // In editable mode one extra cell is counted for the add button unless the list already
        // holds exactly maxCount pictures, e.g. with maxCount 9, 3 pictures give 4 cells and 9
        // pictures give 9.
        int count = pictures.size();
        if(editable){
            if(count == maxCount){
                count = maxCount;
            }else{
                count++;
            }
        }
        return count;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the picture model.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_imageeditgrid, null);
            viewHolder = new ViewHolder();
            viewHolder.initViews(convertView);
            convertView.setTag(viewHolder);
            // Read-only grids hide the button once here; editable grids set its visibility on
            // every bind instead.
            if (!editable) {
                viewHolder.deleteButton.setVisibility(View.GONE);
            }
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The index just past the last picture is the add cell, which getCount only counts in
        // editable mode.
        if(position == pictures.size()){
            viewHolder.image.setImageResource(R.drawable.post_photo_submit_press);
            // Image, visibility and listener are all reset on each bind because a recycled view
            // may have shown a picture with its delete button.
            viewHolder.deleteButton.setVisibility(View.GONE);
            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(addViewListener != null){
                        addViewListener.onAddViewClick(view);
                    }
                }
            });
        }else{
            MassHealthRecordPictureModle model = pictures.get(position);
            // Uses the shared config, so every thumbnail is decoded to the same quarter-screen
            // square.
            ImageLoadManager.getInstance(context).loadImage(viewHolder.image, model.getOriginalAddress(), getDisplayConfig());
            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The URL list is built at tap time, so it reflects deletions made since this
                    // cell was bound; the tapped position becomes the viewer's start index.
                    ArrayList<String> imgs = new ArrayList<String>();
                    for (MassHealthRecordPictureModle model : pictures) {
                        imgs.add(model.getOriginalAddress());
                    }
                    Intent intent = new Intent(context, EBImgsViewActivity.class);
                    Bundle b = new Bundle();
                    b.putInt("cur_pos", position);
                    b.putStringArrayList("img_url", imgs);
                    intent.putExtras(b);
                    context.startActivity(intent);
                    // The fade-in transition can only be applied through an Activity; other
                    // context types get the default animation.
                    if (context instanceof Activity) {
                        ((Activity) (context)).overridePendingTransition(R.anim.view_alpha_in, 0);
                    }
                }
            });
            if(editable) {
                viewHolder.deleteButton.setVisibility(View.VISIBLE);
                viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes from the caller's list directly; the full refresh rebinds every
                        // cell so the positions captured by the other listeners match the shorter
                        // list again.
                        pictures.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Built on first use and reused for every cell. One decoded placeholder serves for both
     * loading and failure, and the target is a square a quarter of the screen wide, e.g. 1080 px
     * gives 270 x 270.
     */
    private BitmapDisplayConfig getDisplayConfig() {
        if (displayConfig == null) {
            displayConfig = new BitmapDisplayConfig();
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_bg);
            displayConfig.setLoadingBitmap(bitmap);
            displayConfig.setLoadfailBitmap(bitmap);
            int sreenWidth = DisplayUtil.getSreenWidth();
            int imageHeight = sreenWidth / 4;
            displayConfig.setBitmapHeight(imageHeight);
            displayConfig.setBitmapWidth(imageHeight);
            displayConfig.setAnimationType(1);
        }
        return displayConfig;
    }

    static class ViewHolder {
        private RoundAngleImageView image;
        private ImageView deleteButton;

        public void initViews(View view) {
            image = (RoundAngleImageView) view.findViewById(R.id.item_image);
            int sreenWidth = DisplayUtil.getSreenWidth();
            int imageWidth = sreenWidth / 4;
            image.setAdjustViewBounds(true);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Caps the thumbnail at the same quarter-screen square the loader decodes to, e.g. 270
            // px on a 1080 px screen.
            image.setMaxHeight(imageWidth);
            image.setMaxWidth(imageWidth);
            deleteButton = (ImageView) view.findViewById(R.id.delete_image);
        }
    }
}
