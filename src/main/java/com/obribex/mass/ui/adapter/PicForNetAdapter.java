/*
 * Shows pictures that already have a network url as square tiles, and never shows their delete
 * icon. Each tile loads a url built from the picture's original url for a square a quarter of the
 * screen width, or a default head image when the url is empty. A tap opens the viewer with the
 * original urls of all pictures and the tapped position. addPic keeps at most four entries, and no
 * list change redraws by itself.
 */
package com.obribex.mass.ui.adapter;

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

import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.tools.DisplayUtil;
import com.obribex.mass.R;
import com.obribex.mass.ui.activity.EBImgsViewActivity;
import com.obribex.mass.ui.entity.EBPic;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

/**
 * 网络上传的图片显示Adapter
 */
public class PicForNetAdapter extends BaseAdapter{

	/**
	 * 网络图片
	 */
	private List<EBPic> pics;

	private Context context;
	private BitmapDisplayConfig displayConfig;

	public PicForNetAdapter(Context context) {
		this.context = context;
	}

	public void setPics(List<EBPic> pics){
		this.pics = pics;
	}

	/**
	 * Appends with no four-item cap, unlike addPic; a null list is created first.
	 */
	public void addPics(List<EBPic> pics){
		if(this.pics == null) {
			this.pics = new ArrayList<>();
		}
		this.pics.addAll(pics);
	}

	public void addPic(EBPic pic){
		if(this.pics == null) {
			this.pics = new ArrayList<>();
		}

		// When four pictures are present the last one is dropped so the new one can go first, e.g.
		// [A,B,C,D] plus E gives [E,A,B,C].
		if(this.pics.size() == 4) {
			this.pics.remove(this.pics.size() - 1);
		}
		this.pics.add(0, pic);
	}

	@Override
	public int getCount() {
		return pics != null ? pics.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return pics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<EBPic> getPics() {
		return pics;
	}

	class ViewHolder {
		public ImageView photo;
		public ImageView deleteImage;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate( R.layout.item_pic_view, null );			
			holder.photo = (ImageView) convertView.findViewById( R.id.photoalbum_item_image );
			// Square tile one fifth of the screen width.
			int picwithandheight = DisplayUtil.getSreenWidth()/5;
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(picwithandheight,picwithandheight);
			holder.photo.setAdjustViewBounds(true);
			holder.photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.photo.setLayoutParams(lp);
			holder.deleteImage = (ImageView) convertView.findViewById(R.id.delete_image);
			convertView.setTag( holder );
		} else
			holder = (ViewHolder) convertView.getTag();

		final EBPic pic = pics.get( position );

		// Hidden on every bind, so no tile in this adapter offers a delete action.
		holder.deleteImage.setVisibility(View.GONE);

		String url = pic.getOriginalUrl();

		if(!TextUtils.isEmpty(url)) {
			// Asks getImageUrl for a size-by-size version, e.g. 270 by 270 on a 1080 px wide
			// screen.
			int size = DisplayUtil.getSreenWidth() / 4;
			ImageLoadManager.getInstance(context).loadImage(holder.photo, ImageLoadManager.getImageUrl(url, size, size), getDisplayConfig());
		}
		else{
			// Setting the default image here keeps a recycled row from showing its previous
			// picture.
			holder.photo.setImageResource(R.drawable.userhead_none);
		}

		holder.photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openImageViewer(position);
			}
		});

		return convertView;

	}

	private void openImageViewer(int position){
		Intent intent = new Intent(context, EBImgsViewActivity.class);
		Bundle bundle = new Bundle();
		ArrayList<String> urls = new ArrayList<>();
		// Nothing is filtered out, so each url's index matches the adapter position passed as
		// cur_pos.
		for(EBPic file : pics){
			urls.add(file.getOriginalUrl());
		}

		bundle.putInt("cur_pos", position);
		bundle.putStringArrayList("img_url", urls);
		intent.putExtras(bundle);
		context.startActivity(intent);
		if(context instanceof Activity){
			((Activity)context).overridePendingTransition(R.anim.view_alpha_in, 0);
		}
	}

	/**
	 * Built once and reused: one decoded loading image serves as both the loading and failure
	 * placeholder, at a quarter of the screen width square.
	 */
	private BitmapDisplayConfig getDisplayConfig() {
        if (displayConfig == null) {
            displayConfig = new BitmapDisplayConfig();
            Bitmap loadBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_bg);
            displayConfig.setLoadingBitmap(loadBitmap);
            displayConfig.setLoadfailBitmap(loadBitmap);
            int showItemHeight = (DisplayUtil.getSreenWidth() / 4);
            displayConfig.setBitmapHeight(showItemHeight);
			displayConfig.setBitmapWidth(showItemHeight);
            displayConfig.setAnimationType( 1 );
        }
        return displayConfig;
    }
}
