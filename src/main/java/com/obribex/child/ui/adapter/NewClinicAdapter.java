/*
 * Shows a fixed five-row clinic record, one row per TYPE_ constant in constant order.
 * getItemViewType maps each position to its constant. onCreateViewHolder uses the diagnosis layout
 * for TYPE_DOCTOR_DIAGNOSIS and the shared layout for every other type. onBindViewHolder looks up
 * that row's ClinicInformationVO in mData under the same constant. setData replaces the whole map
 * and redraws, and a row click reaches OnItemClicklistener.clinicClick with the row's type.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.children.ui.user.entity.ClinicInformationVO;
import com.obribex.commons.widget.custom.CenterHintTextView;

import java.util.HashMap;
import java.util.List;

public class NewClinicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mLayoutInflater;
    /**
     * Keyed by the TYPE_ constants, not by position; a null map or a missing key leaves that row
     * in its blank state.
     */
    private HashMap<Integer, ClinicInformationVO> mData;
    private Context mContext;
    private OnItemClicklistener mOnItemClicklistener;
    /**
     * Only the value 2 has an effect here: it hides the arrow on every row.
     */
    private int mBusinessType;

    /**
     * These values serve as view types, as keys into mData, and as the argument clinicClick
     * receives.
     */
    public static final int TYPE_PRINCIPLE_ACTION = 100;//  主诉
    public static final int TYPE_DOCTOR_DIAGNOSIS = 101;//医生诊断
    public static final int TYPE_REPORT = 102;//   报告单
    public static final int TYPE_DISPOSAL_CONCEPT = 103;//  处置方案
    public static final int TYPE_CURATIVE_EFFECT = 104;//   疗效

    public NewClinicAdapter(Context context,int businessType) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mBusinessType=businessType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the diagnosis row has its own layout. The other four types share item_new_clinic
        // and NormalViewHolder, which the casts in onBindViewHolder rely on.
        if (viewType == TYPE_DOCTOR_DIAGNOSIS) {
            return new DoctorDiagnosisViewHolder(mLayoutInflater.inflate(R.layout.item_new_clinic_diagnosis, parent, false));
        } else {
            return new NormalViewHolder(mLayoutInflater.inflate(R.layout.item_new_clinic, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type comes from the position, so it matches the holder created for that position
        // only while getItemViewType depends on position alone.
        int type = getItemViewType(position);
        ClinicInformationVO informationVO = null;
        if (mData != null)
            informationVO = mData.get(type);
        if (type == TYPE_PRINCIPLE_ACTION) {
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            // Each branch first resets its row by clearing the message and hiding the image list,
            // because a recycled holder may still carry content from another bind. The data below
            // then fills in only what is present.
            normalViewHolder.view.setVisibility(View.GONE);
            normalViewHolder.mTvTitle.setText("主诉");
            normalViewHolder.mctvMessage.setText("");
            normalViewHolder.mRvImage.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewClinicAdapter.this.onClick(TYPE_PRINCIPLE_ACTION);
                }
            });
            if (informationVO != null) {
                if (!TextUtils.isEmpty(informationVO.getName())) {
                    normalViewHolder.mctvMessage.setText(informationVO.getName());
                }
                // With images but no name, the message is set to a single space rather than left
                // empty. Example: name null and two item URLs give a visible image strip and the
                // message ' '.
                if (informationVO.getItems() != null && informationVO.getItems().size() > 0) {
                    loadImage(normalViewHolder.mRvImage, informationVO.getItems(), TYPE_PRINCIPLE_ACTION);
                    if (TextUtils.isEmpty(informationVO.getName())) {
                        normalViewHolder.mctvMessage.setText(" ");
                    }
                } else {
                    normalViewHolder.mRvImage.setVisibility(View.GONE);
                }
            }
        } else if (type == TYPE_DOCTOR_DIAGNOSIS) {
            DoctorDiagnosisViewHolder doctorDiagnosisViewHolder = (DoctorDiagnosisViewHolder) holder;
            doctorDiagnosisViewHolder.mctvMessage.setText("");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewClinicAdapter.this.onClick(TYPE_DOCTOR_DIAGNOSIS);
                }
            });
            // The diagnosis row has no image list, so only the name is shown.
            if (informationVO != null && !TextUtils.isEmpty(informationVO.getName())) {
                doctorDiagnosisViewHolder.mctvMessage.setText(informationVO.getName());
            }
        } else if (type == TYPE_REPORT) {
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            normalViewHolder.view.setVisibility(View.GONE);
            ((NormalViewHolder) holder).mTvTitle.setText("报告单");
            normalViewHolder.mctvMessage.setText("");
            normalViewHolder.mRvImage.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewClinicAdapter.this.onClick(TYPE_REPORT);
                }
            });
            if (informationVO != null) {
                if (!TextUtils.isEmpty(informationVO.getName())) {
                    normalViewHolder.mctvMessage.setText(informationVO.getName());
                }
                if (informationVO.getItems() != null && informationVO.getItems().size() > 0) {
                    loadImage(normalViewHolder.mRvImage, informationVO.getItems(), TYPE_REPORT);
                    if (TextUtils.isEmpty(informationVO.getName())) {
                        normalViewHolder.mctvMessage.setText(" ");
                    }
                } else {
                    normalViewHolder.mRvImage.setVisibility(View.GONE);
                }
            }
        } else if (type == TYPE_DISPOSAL_CONCEPT) {
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            normalViewHolder.view.setVisibility(View.GONE);
            normalViewHolder.mTvTitle.setText("医生处置方案");
            normalViewHolder.mctvMessage.setText("");
            normalViewHolder.mRvImage.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewClinicAdapter.this.onClick(TYPE_DISPOSAL_CONCEPT);
                }
            });
            if (informationVO != null) {
                if (!TextUtils.isEmpty(informationVO.getName())) {
                    normalViewHolder.mctvMessage.setText(informationVO.getName());
                }
                if (informationVO.getItems() != null && informationVO.getItems().size() > 0) {
                    loadImage(normalViewHolder.mRvImage, informationVO.getItems(), TYPE_DISPOSAL_CONCEPT);
                    if (TextUtils.isEmpty(informationVO.getName())) {
                        normalViewHolder.mctvMessage.setText(" ");
                    }
                } else {
                    normalViewHolder.mRvImage.setVisibility(View.GONE);
                }
            }
        } else if (type == TYPE_CURATIVE_EFFECT) {
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            // Only the curative-effect row, the last one, shows view; the other normal rows hide
            // it.
            normalViewHolder.view.setVisibility(View.VISIBLE);
            normalViewHolder.mTvTitle.setText("疗效");
            normalViewHolder.mctvMessage.setText("");
            normalViewHolder.mRvImage.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewClinicAdapter.this.onClick(TYPE_CURATIVE_EFFECT);
                }
            });
            if (informationVO != null) {
                if (!TextUtils.isEmpty(informationVO.getName())) {
                    normalViewHolder.mctvMessage.setText(informationVO.getName());
                }
                if (informationVO.getItems() != null && informationVO.getItems().size() > 0) {
                    loadImage(normalViewHolder.mRvImage, informationVO.getItems(), TYPE_CURATIVE_EFFECT);
                    if (TextUtils.isEmpty(informationVO.getName())) {
                        normalViewHolder.mctvMessage.setText(" ");
                    }
                } else {
                    normalViewHolder.mRvImage.setVisibility(View.GONE);
                }
            }
        }
        // Runs after the type branch for every row, so the arrow follows mBusinessType on both
        // holder types. Example: mBusinessType 2 hides all five arrows, and any other value shows
        // them.
        if(type==TYPE_DOCTOR_DIAGNOSIS){
            if(mBusinessType==2)
                ((DoctorDiagnosisViewHolder)holder).iv_arrow.setVisibility(View.GONE);
            else
                ((DoctorDiagnosisViewHolder)holder).iv_arrow.setVisibility(View.VISIBLE);
        }else {
            if(mBusinessType==2)
                ((NormalViewHolder)holder).iv_arrow.setVisibility(View.GONE);
            else
                ((NormalViewHolder)holder).iv_arrow.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each call builds a new ClinicImageAdapter and a horizontal LinearLayoutManager, replacing
     * whatever the recycled RecyclerView held. The row type is passed on to the image adapter.
     */
    private void loadImage(RecyclerView rvImage, List<String> items, int type) {
        rvImage.setVisibility(View.VISIBLE);
        ClinicImageAdapter clinicImageAdapter = new ClinicImageAdapter(mContext, type);
        clinicImageAdapter.setData(items);
        rvImage.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvImage.setAdapter(clinicImageAdapter);
    }

    /**
     * Stores the map reference itself and redraws every row; later edits to the same map appear
     * only after another notify.
     */
    public void setData(HashMap<Integer, ClinicInformationVO> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public HashMap<Integer, ClinicInformationVO> getData() {
        return this.mData;
    }

    /**
     * Does nothing until setOnItemClickListener has been called.
     */
    private void onClick(int type) {
        if (mOnItemClicklistener != null) {
            mOnItemClicklistener.clinicClick(type);
        }
    }

    @Override
    public int getItemCount() {
        // Always five rows, even when there is no data, matching the positions handled by
        // getItemViewType.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_PRINCIPLE_ACTION;
        } else if (position == 1) {
            return TYPE_DOCTOR_DIAGNOSIS;
        } else if (position == 2) {
            return TYPE_REPORT;
        } else if (position == 3) {
            return TYPE_DISPOSAL_CONCEPT;
        } else {
            return TYPE_CURATIVE_EFFECT;
        }
    }

    class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.rv_image)
        RecyclerView mRvImage;
        @BindView(R.id.ctv_message)
        CenterHintTextView mctvMessage;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.iv_arrow)
        ImageView iv_arrow;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Needs only the message and arrow ids, which item_new_clinic_diagnosis must contain.
     */
    class DoctorDiagnosisViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ctv_message)
        CenterHintTextView mctvMessage;
        @BindView(R.id.iv_arrow)
        ImageView iv_arrow;
        public DoctorDiagnosisViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClicklistener onItemClickListener) {
        this.mOnItemClicklistener = onItemClickListener;
    }

    /**
     * Receives the TYPE_ constant of the tapped row, for example 102 for position 2.
     */
    public interface OnItemClicklistener {
        void clinicClick(int type);
    }
}
