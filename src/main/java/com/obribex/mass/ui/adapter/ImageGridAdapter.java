/*
 * Shows a read-only grid of thumbnails, loading each MassHealthRecordPictureModle's original
 * address into a square ImageView. getView reuses a ViewHolder kept in the view tag, and all cells
 * share one lazily created display config. There is no add cell and no click handling.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.tools.DisplayUtil;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.MassHealthRecordPictureModle;

import java.util.List;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    private List<MassHealthRecordPictureModle> pictures;

    private BitmapDisplayConfig displayConfig;

    public ImageGridAdapter(Context context, List<MassHealthRecordPictureModle> pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid, so getView's unchecked pictures.get only runs for real
        // indices.
        return pictures != null ? pictures.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the picture model.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_imagegrid, null);
            viewHolder = new ViewHolder();
            viewHolder.initViews(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MassHealthRecordPictureModle model = pictures.get(position);
        ImageLoadManager.getInstance(context).loadImage(viewHolder.image, model.getOriginalAddress(),getDisplayConfig());
        return convertView;
    }

    /**
     * Created once and cached. The loading and failure images share one decoded bitmap, and the
     * decode size is a quarter of the full screen width, which ignores the 70 dip that ViewHolder
     * deducts.
     */
    private BitmapDisplayConfig getDisplayConfig() {
        if (displayConfig == null) {
            displayConfig = new BitmapDisplayConfig();
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_bg);
            displayConfig.setLoadingBitmap(bitmap);
            displayConfig.setLoadfailBitmap(bitmap);
            int sreenWidth = DisplayUtil.getSreenWidth();
            int imageHeight = sreenWidth/4;
            displayConfig.setBitmapHeight(imageHeight);
            displayConfig.setBitmapWidth(imageHeight);
            displayConfig.setAnimationType(1);
        }
        return displayConfig;
    }

    static class ViewHolder {
        private ImageView image;

        public void initViews(View view){
            image = (ImageView) view.findViewById(R.id.image);
            // Four cells share the screen width minus 70 dip; e.g. on a 1080 px screen with
            // dip2px(70f) returning 210, 870 px remain and each cell is 217 px after integer
            // division.
            int sreenWidth = DisplayUtil.getSreenWidth()-DisplayUtil.dip2px(70f);
            int imageWidth = sreenWidth/4;
            // Fixes the cell at that square size with a 1 px margin on every side.
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageWidth, imageWidth);
            imageParams.setMargins(1,1,1,1);
            image.setAdjustViewBounds(true);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setMaxHeight(imageWidth);
            image.setMaxWidth(imageWidth);
            image.setLayoutParams(imageParams);
        }
    }
}
