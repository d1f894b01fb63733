/*
 * Shows doctors from a DoctorDTO list, one RecyclerView row each: the name, the avatar image (or a
 * default avatar when headUrl is empty), and a badge picked from the clinic level. addList swaps
 * in a new list and redraws everything. Row clicks go to the OnItemClickListener set through
 * setRecommendItemClickLitener with the row position. The DTO is stored as the row view's tag just
 * before that call.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.widget.iter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class RecommendDoctorAdapter extends RecyclerView.Adapter<RecommendDoctorAdapter.ViewHolder> {

	private LayoutInflater mInflater;
	List<DoctorDTO> list = new ArrayList<>();
	Context context;
	OnItemClickListener onItemClickListener;

	public RecommendDoctorAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.activity_index_gallery_item, parent, false);
		ViewHolder holder = new ViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
		final DoctorDTO dto = list.get(position);
		viewHolder.mTxt.setText(dto.getName());
		String headUrl = dto.getHeadUrl();
		if (!TextUtils.isEmpty(headUrl)) {
			ImagePipelineConfigFactory.disPlayAvatar(viewHolder.mImg, headUrl);
		} else {
			ImagePipelineConfigFactory.disDefaultPlayAvatar(viewHolder.mImg);
		}
		String clinicLevel = dto.getClinicLevel();
		// Only the two exact level strings get a badge. Any other or empty level sets the
		// background to 0, so a recycled row drops the previous doctor's badge.
		if (!TextUtils.isEmpty(clinicLevel) && clinicLevel.equals("主任医师")) {
			viewHolder.mTitle.setBackgroundResource(R.drawable.level_iv);
		} else if (!TextUtils.isEmpty(clinicLevel) && clinicLevel.equals("副主任医师")) {
			viewHolder.mTitle.setBackgroundResource(R.drawable.level_iv1);
		}else{
			viewHolder.mTitle.setBackgroundResource(0);
		}
		// The listener is attached only if one is already set when the row binds, so setting it
		// later reaches rows only once they are rebound. A row bound without it keeps any listener
		// from an earlier bind.
		if (onItemClickListener != null) {
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					viewHolder.itemView.setTag(dto);
					onItemClickListener.onItemClick(viewHolder.itemView, position);
				}
			});
		}
	}

	public void addList(List<DoctorDTO> list) {
		// Keeps a reference to the given list rather than copying it, replacing whatever was shown
		// before.
		this.list = list;
		notifyDataSetChanged();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		TextView mTxt;
		ImageView mImg;
		ImageView mTitle;

		public ViewHolder(View view) {
			super(view);
			mImg = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
			mTxt = (TextView) view.findViewById(R.id.id_index_gallery_item_text);
			mTitle = (ImageView) view.findViewById(R.id.imgDoctorTitle);
		}
	}

	public void setRecommendItemClickLitener(OnItemClickListener mOnItemClickLitener) {
		this.onItemClickListener = mOnItemClickLitener;
	}

}
