/*
 * Shows up to four locally picked images waiting for upload, where an entry with an empty file
 * path is drawn as an add-photo tile instead of a picture. Each picture tile shows its upload
 * status: 1 shows a progress bar, 2 shows a status icon that retries the upload, 0 shows neither.
 * A retry hands the file back to whichever host layout was passed to the constructor. Tapping a
 * picture opens the image viewer on all non-empty paths; tapping the add tile or a delete icon
 * calls the item click listener with the position only. Apart from removeUploadFile, list changes
 * do not redraw, so the caller must call notifyDataSetChanged.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.tools.DisplayUtil;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.activity.EBImgsViewActivity;
import com.obribex.mass.ui.component.AdviceForDoctorLayout;
import com.obribex.mass.ui.component.InquirySuggestionLayout;
import com.obribex.mass.ui.entity.EBUploadFile;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

public class PicForLocAdapter extends BaseAdapter{

	/**
	 * 本地上传的图片Files
	 */
	private List<EBUploadFile> uploadFiles;

	private Context context;

	private AdapterView.OnItemClickListener itemClickListener;

	/**
	 * Built on first use by getDisplayConfig and then shared by every row.
	 */
	private BitmapDisplayConfig displayConfig;

	/**
	 * Only one of this and adviceLayout is set, depending on the constructor; a retry tries this
	 * one first, then adviceLayout, and does nothing if neither is set.
	 */
	InquirySuggestionLayout suggestionLayout;

	AdviceForDoctorLayout adviceLayout;

	public PicForLocAdapter(Context context) {
		this.context = context;
	}

	public PicForLocAdapter(EBBaseActivity context, InquirySuggestionLayout suggestionLayout) {
        this.context = context;
        this.suggestionLayout = suggestionLayout;
    }	

	public PicForLocAdapter(EBBaseActivity context, AdviceForDoctorLayout adviceLayout) {
        this.context = context;
        this.adviceLayout = adviceLayout;
    }

	public void setItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		itemClickListener = onItemClickListener;
	}

	public void setUploadFiles(List<EBUploadFile> uploadFiles){
		this.uploadFiles = uploadFiles;
	}

	/**
	 * Appends at the end with no four-item cap, unlike addUploadFile; a null list is created
	 * first.
	 */
	public void addUploadFiles(List<EBUploadFile> uploadFiles){
		if(this.uploadFiles == null) {
			this.uploadFiles = new ArrayList<>();
		}

		this.uploadFiles.addAll(uploadFiles);
	}

	public void addUploadFile(EBUploadFile uploadFile){
		if(this.uploadFiles == null) {
			this.uploadFiles = new ArrayList<>();
		}

		// Keeps the list at four entries: when full, the last entry is dropped before the new file
		// goes to the front, e.g. [A,B,C,D] plus N gives [N,A,B,C].
		if(this.uploadFiles.size() == 4) {
			this.uploadFiles.remove(this.uploadFiles.size() - 1);
		}
		this.uploadFiles.add(0, uploadFile);
	}

	public void removeFile(int index){

		if (this.uploadFiles != null){//处理第四个添加图片按钮图标
			// When there are four entries and the fourth holds a real picture, there is no add
			// tile; after the removal an empty EBUploadFile is put back at index 3, e.g. [A,B,C,D]
			// removing 1 gives [A,C,D,empty]. Otherwise the entry is just removed, and a null list
			// is left as it is.
			if(this.uploadFiles.size() == 4 && !TextUtils.isEmpty(uploadFiles.get(3).getFilePath())) {
				this.uploadFiles.remove(index);
				this.uploadFiles.add(3, new EBUploadFile());
			}
			else{
				this.uploadFiles.remove(index);
			}
		}

	}

	/**
	 * Removes by equality and redraws at once; the list must already be set.
	 */
	public void removeUploadFile(EBUploadFile uploadFile){
		this.uploadFiles.remove(uploadFile);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Reports zero rows while no list is set, so getView and getItem are not reached with a
		// null list.
		return uploadFiles != null ? uploadFiles.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return uploadFiles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<EBUploadFile> getUploadFiles() {
		return uploadFiles;
	}

	class ViewHolder {
		public ImageView photo;
		public ImageView deleteImage;
		public ImageView statusImage; //图片的状态
		public ProgressBar progressBar;
	}

	/*添加
		重新上传
		删除
		查看图片
		上传中
		*/
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate( R.layout.item_pic_view, null );			
			holder.photo = (ImageView) convertView.findViewById( R.id.photoalbum_item_image );
			// Tiles are square, one fifth of the screen width, e.g. 216 px on a 1080 px wide
			// screen.
			int picwithandheight = DisplayUtil.getSreenWidth()/5;
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(picwithandheight,picwithandheight);
			holder.photo.setAdjustViewBounds(true);
			holder.photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.photo.setLayoutParams(lp);
			holder.deleteImage = (ImageView) convertView.findViewById(R.id.delete_image);
			holder.statusImage = (ImageView) convertView.findViewById(R.id.msg_status);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);
			convertView.setTag( holder );
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final EBUploadFile file = uploadFiles.get( position );

		// An empty path marks the add tile: the delete, progress and status views are hidden, and
		// tapping the image goes to the item click listener.
		if(TextUtils.isEmpty(file.getFilePath())) {
			holder.deleteImage.setVisibility(View.GONE);
			holder.photo.setImageResource(R.drawable.post_photo_submit_press);
			holder.progressBar.setVisibility(View.GONE);
			holder.statusImage.setVisibility(View.GONE);
			holder.photo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if (itemClickListener != null)
						itemClickListener.onItemClick(null, null, position, 0);
				}
			});

		}
		else{

			// Status 1 shows only the progress bar, 2 only the retry icon, and 0 neither.
			if(file.status == 1) { //上传中
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.statusImage.setVisibility(View.GONE);
			}
			else if(file.status == 2) { //上传失败
				holder.progressBar.setVisibility(View.GONE);
				holder.statusImage.setVisibility(View.VISIBLE);
				holder.statusImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The file is marked uploading and redrawn first, so the progress bar
						// replaces the retry icon before the host layout starts the new upload.
						file.status = 1;
						notifyDataSetChanged();

						//重新上传
						if(suggestionLayout != null)
							suggestionLayout.updatePicFilepath(file);
						else if(adviceLayout != null)
							adviceLayout.updatePicFilepath(file);
					}
				});
			}
			else if(file.status == 0){
				holder.progressBar.setVisibility(View.GONE);
				holder.statusImage.setVisibility(View.GONE);
			}

			holder.photo.setVisibility(View.VISIBLE);
			holder.photo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					openImageViewer(position);
				}
			});

			// Delete taps reach the same listener with the same arguments as add-tile taps, so the
			// listener must tell them apart by the entry's path.
			holder.deleteImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener != null)
						itemClickListener.onItemClick(null, null, position, 0);
				}
			});
			// Loads from the local path with the shared config, which decodes to a square a
			// quarter of the screen width wide.
			ImageLoadManager.getInstance(context).loadImage(holder.photo, file.getFilePath(), getDisplayConfig());
			holder.deleteImage.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	private void openImageViewer(int position){
		Intent intent = new Intent(context, EBImgsViewActivity.class);
		Bundle bundle = new Bundle();
		ArrayList<String> urls = new ArrayList<>();
		// Only non-empty paths go to the viewer; cur_pos carries the adapter position unchanged.
		for(EBUploadFile file : uploadFiles){
			String url = file.getFilePath();
			if(!TextUtils.isEmpty(url))
				urls.add(url);
		}

		bundle.putInt("cur_pos", position);
		bundle.putStringArrayList("img_url", urls);
		intent.putExtras(bundle);
		context.startActivity(intent);
		// The fade-in transition is applied only when the context is an Activity; otherwise the
		// default transition stays.
		if(context instanceof Activity){
			((Activity)context).overridePendingTransition(R.anim.view_alpha_in, 0);
		}
	}

	/**
	 * The loading image is decoded once and used both while loading and on failure; the target is
	 * a square a quarter of the screen width, e.g. 270 px on a 1080 px wide screen.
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
