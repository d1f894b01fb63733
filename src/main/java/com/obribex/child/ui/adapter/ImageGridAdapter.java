/*
 * Feeds a grid of picture thumbnails from a list of record picture models, one cell per model.
 * Each cell inflates its layout once and keeps a holder in the view tag for reuse. The image is
 * fetched from the model's original address through the image pipeline, at a requested size of a
 * quarter of the screen width.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obribex.child.R;
import com.obribex.child.ui.entity.MassHealthRecordPictureModle;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.DisplayUtil;

import java.util.List;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

public class ImageGridAdapter extends BaseAdapter{
	private Context context;
	private List<MassHealthRecordPictureModle> modles;
	private BitmapDisplayConfig displayConfig;

	/**
	 * Computed once, when the adapter is built; a 1080-pixel-wide screen gives 270 for both
	 * requested dimensions.
	 */
	int width = DisplayUtil.getScreenWidth()/4;

	public ImageGridAdapter(Context context, List<MassHealthRecordPictureModle> modles) {
		super();
		this.context = context;
		this.modles = modles;
	}
	
	@Override
	public int getCount() {
		// A null list yields an empty grid instead of throwing.
		return modles != null ? modles.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_imagegrid, null);
			viewHolder = new ViewHolder();
			viewHolder.bindView(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The list is non-null here, because the grid only asks for positions below getCount.
		MassHealthRecordPictureModle modle = modles.get(position);
		ImagePipelineConfigFactory.disPlay(viewHolder.image, modle.getOriginalAddress(),width,width);
		return convertView;
	}


	/**
	 * Built on the first call and then reused: the loading background serves as both the
	 * placeholder and the failure image, and both sides are set to width.
	 */
	private BitmapDisplayConfig getBitmapDisplayConfig() {
		if (displayConfig == null) {
			displayConfig = new BitmapDisplayConfig();
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_bg);
			displayConfig.setLoadingBitmap(bitmap);
			displayConfig.setLoadfailBitmap(bitmap);

			displayConfig.setBitmapHeight(width);
			displayConfig.setBitmapWidth(width);

			displayConfig.setAnimationType(1);
		}
		return displayConfig;
	}

	static class ViewHolder {
		private ImageView image;

		public void bindView(View view) {
			image = (ImageView) view.findViewById(R.id.image);

			// The displayed cell is smaller than the requested bitmap: on a 1080-pixel screen
			// where dip2px(70) gives 210, each side is (1080 - 210) / 4 = 217 after integer
			// division.
			int maxWidth = (DisplayUtil.getScreenWidth()-DisplayUtil.dip2px(70))/4;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(maxWidth, maxWidth);
			params.setMargins(1, 1, 1, 1);
			image.setAdjustViewBounds(true);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setMaxWidth(maxWidth);
			image.setMaxHeight(maxWidth);
			image.setLayoutParams(params);
		}
	}
}
