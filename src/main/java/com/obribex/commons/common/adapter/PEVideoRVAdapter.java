/*
 * Shows PatientEducationVideoBean items in a RecyclerView as item_patient_video_layout rows, each
 * loading the image at the item's mediaUrl. notifyDataChanged fills mPatientEducationVideoBeans
 * page by page, and the count, emptiness check, getData and position lookup all read that list.
 * Each row keeps its item as a tag, and a tap passes that item, cast back to
 * PatientEducationVideoBean, to the typed listener set through setOnItemClickListener.
 */
package com.obribex.commons.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.R;
import com.obribex.commons.entity.PatientEducationVideoBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class PEVideoRVAdapter extends RecyclerArrayAdapter<PatientEducationVideoBean, RVViewHolder> implements IDataAdapter<List<PatientEducationVideoBean>> {

    private LayoutInflater mInflater;
    private OnItemClickListener<PatientEducationVideoBean> mOnItemClickListener;
    private RecyclerView mRecyclerView;
    /**
     * Holds the rows; getData returns this instance directly, so outside edits need a separate
     * notify to show.
     */
    private ArrayList<PatientEducationVideoBean> mPatientEducationVideoBeans=new ArrayList<>();


    public PEVideoRVAdapter(Context context, RecyclerView recyclerView) {
        // Kept because onBindViewHolder passes context to displayImageView for each row's image.
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mRecyclerView = recyclerView;
    }

    public void setOnItemClickListener(OnItemClickListener<PatientEducationVideoBean> listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        // checkObject returns null for positions outside the list, and such a row is left unbound.
        PatientEducationVideoBean patientEducationVideoBean = checkObject(position);
        if (patientEducationVideoBean != null) {
            // The image view is filled from mediaUrl, with the stored context passed along to the
            // holder's loader.
            holder.displayImageView(R.id.policy_bg_iv, patientEducationVideoBean.mediaUrl, context);
            // The item is stored in the view tag, and the click handler reads it back from there,
            // so a recycled row reports the item bound to it most recently.
            holder.getItemView().setTag(patientEducationVideoBean);
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener) {
                        // The tag is cast back to the bean type. This holds because
                        // onBindViewHolder only ever sets a PatientEducationVideoBean as the tag.
                        mOnItemClickListener.onItemClick(v, (PatientEducationVideoBean) v.getTag());
                    }
                }
            });
        }
    }

    private PatientEducationVideoBean checkObject(int position) {
        return null != mPatientEducationVideoBeans && position >= 0 && position < mPatientEducationVideoBeans.size() ? mPatientEducationVideoBeans.get(position) : null;
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = mInflater.inflate(R.layout.item_patient_video_layout, parent, false);
        return new RVViewHolder(itemLayout);
    }

    @Override
    public void notifyDataChanged(List<PatientEducationVideoBean> datas, boolean isRefresh) {
        if (isRefresh) {
            mPatientEducationVideoBeans.clear();
        }
        mPatientEducationVideoBeans.addAll(datas);
        notifyDataSetChanged();
        if (isRefresh) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public ArrayList<PatientEducationVideoBean> getData() {
        return mPatientEducationVideoBeans;
    }

    @Override
    public int getItemCount() {
        return mPatientEducationVideoBeans.size();
    }

    @Override
    public boolean isEmpty() {
        return mPatientEducationVideoBeans.isEmpty();
    }
}
