/*
 * Shows one row per TodayDoctorVoiceDTO, and each row holds its own nested RecyclerView listing
 * that doctor's voice clips (MediaVO). Each outer bind builds a new inner adapter. That adapter
 * gets an optional header with the doctor's introduction and avatar, and binds each clip into a
 * CustomVoiceView. Paged loading arrives through notifyDataChanged, which either replaces the
 * outer list or appends to it. isEmpty reports whether any data is loaded.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.adapter3.EBRecyclerViewAdapter;
import com.obribex.commons.entity.MediaVO;
import com.obribex.commons.entity.TodayDoctorVoiceDTO;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.widget.custom.CustomVoiceView;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class DoctorVoiceReviewAdapter extends EBRecyclerViewAdapter<TodayDoctorVoiceDTO, DoctorVoiceReviewAdapter.ItemViewHolder> implements IDataAdapter<ArrayList<TodayDoctorVoiceDTO>> {

    public DoctorVoiceReviewAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder ebCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.header_today_doctor_voice, parent, false));
    }

    @Override
    public void ebBindViewHolder(DoctorVoiceReviewAdapter.ItemViewHolder holder, int position) {
        final TodayDoctorVoiceDTO todayDoctorVoice = getItem(position);
        // A fresh layout manager and inner adapter are created on every bind, so no clips from a
        // recycled row's previous doctor remain in the nested list.
        holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The header flag passed here is true only when the DTO is non-null and its introduction
        // is non-empty.
        EBRecyclerViewAdapter<MediaVO, ItemVoiceViewHolder> adp = new EBRecyclerViewAdapter<MediaVO, ItemVoiceViewHolder>(context, todayDoctorVoice != null && !TextUtils.isEmpty(todayDoctorVoice.introduction), false, false) {
            @Override
            public ViewHolder ebCreateViewHolder(ViewGroup parent, int viewType) {
                return new ItemVoiceViewHolder(mInflater.inflate(R.layout.item_header_today_doctor_voice, parent, false));
            }

            @Override
            public void ebBindViewHolder(ItemVoiceViewHolder holder, int position) {
                MediaVO mediaVO = getItem(position);
                holder.mCustomVoiceView.setData(mediaVO.mediaLength, mediaVO.originalUrl);
                // One avatar shows per doctor: the header's when a header exists, otherwise the
                // first clip's. Later clips use INVISIBLE rather than GONE, so they keep the
                // avatar's space and their voice views line up.
                if(!hasHeader&&position<=0) {
                    ImagePipelineConfigFactory.disPlayAvatar(holder.ivAvatar, todayDoctorVoice.headUrl);
                    holder.ivAvatar.setVisibility(View.VISIBLE);
                }else {
                    holder.ivAvatar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public ViewHolder createHeader(ViewGroup parent) {
                return new ItemVoiceHeaderViewHolder(mInflater.inflate(R.layout.item_voice_header,parent,false));
            }

            @Override
            public void bindHeader(ViewHolder holder, int position) {
                // The type check guards the casts below, since bindHeader receives the base
                // ViewHolder type.
                if(holder instanceof  ItemVoiceHeaderViewHolder){
                    ((ItemVoiceHeaderViewHolder) holder).mTextView.setText(todayDoctorVoice.introduction);
                    ImagePipelineConfigFactory.disPlayAvatar(((ItemVoiceHeaderViewHolder) holder).ivAvatar, todayDoctorVoice.headUrl);
                    ((ItemVoiceHeaderViewHolder) holder).ivAvatar.setVisibility(View.VISIBLE);
                }
            }
        };
        holder.mRecyclerView.setAdapter(adp);
        // Items are set after the adapter is attached. A null DTO passes a null media list.
        adp.setItems(todayDoctorVoice != null ? todayDoctorVoice.mediaList : null);
    }

    @Override
    public void notifyDataChanged(ArrayList<TodayDoctorVoiceDTO> data, boolean isRefresh) {
        // A refresh replaces the whole list through setItems. A load-more appends in place to the
        // list returned by getData and then redraws all rows.
        if (isRefresh) {
            setItems(data);
        } else {
            getData().addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isEmpty() {
        List<TodayDoctorVoiceDTO> mData = getData();
        return mData == null || mData.isEmpty();
    }

    public static class ItemVoiceHeaderViewHolder extends ViewHolder{
        TextView mTextView;
        SimpleDraweeView ivAvatar;
        public ItemVoiceHeaderViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.tv_introduction);
            ivAvatar = (SimpleDraweeView) itemView.findViewById(R.id.iv_avatar);
        }
    }

    public static class ItemVoiceViewHolder extends ViewHolder {
        CustomVoiceView mCustomVoiceView;
        SimpleDraweeView ivAvatar;

        public ItemVoiceViewHolder(View itemView) {
            super(itemView);
            mCustomVoiceView = (CustomVoiceView) itemView.findViewById(R.id.voice_info);
            ivAvatar = (SimpleDraweeView) itemView.findViewById(R.id.iv_avatar);
        }
    }


    /**
     * Outer row holder; the nested RecyclerView it finds gets its layout manager and adapter on
     * each bind.
     */
    public static class ItemViewHolder extends ViewHolder {

        RecyclerView mRecyclerView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        }
    }

}
