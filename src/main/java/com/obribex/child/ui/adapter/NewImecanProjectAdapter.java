/*
 * Shows a fixed menu of four project tiles in a RecyclerView, each an icon and a title taken from
 * two parallel arrays at the same index. onCreateViewHolder inflates the row layout, and the
 * ViewHolder binds its views through ButterKnife. onBindViewHolder fills the icon, the title and
 * the extra label, then attaches a click handler that reports the row position. A listener has to
 * be set before rows are bound, because binding only wires clicks when one is present.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.facebook.drawee.view.SimpleDraweeView;

public class NewImecanProjectAdapter extends RecyclerView.Adapter<NewImecanProjectAdapter.ViewHolder> {

    public static interface OnItemClickListener {
        void onClick(int position);
    }

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Icons and titles are matched by index, so both arrays must keep the same length and order;
     * the item count is taken from this array alone.
     */
    private int[] drawables = new int[]{
            R.drawable.record_imecan_group, R.drawable.record_grow, R.drawable.record_classroom_performance, R.drawable.imecan_coach};
    private String[] titles = new String[]{"米能圈", "成长档案", "课堂表现", "找教练"};

    public NewImecanProjectAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public NewImecanProjectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                mLayoutInflater.inflate(R.layout.item_new_imecan_project, parent, false));
    }

    @Override
    public void onBindViewHolder(NewImecanProjectAdapter.ViewHolder holder, final int position) {

        ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.mProjectIcon, drawables[position]);
        holder.mProjectTitle.setText(titles[position]);
        // The extra label is shown only for the second and third tiles (positions 1 and 2).
        // Setting visibility both ways keeps a recycled holder from carrying over the other state.
        if(position == 1 || position == 2){
            holder.mTvIdentify.setVisibility(View.VISIBLE);
        }else {
            holder.mTvIdentify.setVisibility(View.GONE);
        }
        // With no listener, a row bound now gets no click handler, and a listener set later only
        // reaches rows bound after it.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the row is bound, so the reported index is the one
                    // this row had at its last bind.
                    mOnItemClickListener.onClick(position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return drawables.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.project_icon)
        SimpleDraweeView mProjectIcon;
        @BindView(R.id.project_title)
        TextView mProjectTitle;
        @BindView(R.id.tv_identify)
        TextView mTvIdentify;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
