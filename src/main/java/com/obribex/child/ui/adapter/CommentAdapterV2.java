/*
 * Shows a doctor recovery detail as a RecyclerView whose header repeats the bean's introduction,
 * on top of CommonRecyclerViewAdapter. getItemViewType maps each position to -1, 0, 1 or 2,
 * inflaterResource turns that type into a layout, and bindViewHolderToView fills only the header.
 * The single DoctorRecoveryDetailBean passed to the constructor is held by the base class as
 * mObject.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.view.View;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.CommonRecyclerViewAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.response.DoctorRecoveryDetailBean;
import com.obribex.commons.widget.iter.OnItemClickListener;

public class CommentAdapterV2 extends CommonRecyclerViewAdapter<DoctorRecoveryDetailBean> {

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * The header is on for every instance because the flag is set here rather than by a caller.
     */
    public CommentAdapterV2(Context context, DoctorRecoveryDetailBean dto) {
        super(dto, context);
        mHasHeaderView = true;
    }


    // view types: -1 empty, 0 header, 1 item, 2 footer
    @Override
    protected int inflaterResource(int viewType) {
        switch (viewType) {
            case 1:
                return R.layout.comment_list_item;
            case 0:
                return R.layout.view_header_placeholder1;
            case -1:
                return R.layout.item_recyclerview_nocomment;
            default:
                // Types with no case here, including footer type 2, reuse the comment item layout.
                return R.layout.comment_list_item;
        }
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            // Item and footer rows get no data bound and keep whatever their layout holds.
            case 1:

                break;
            case 0:
                // The header layout's notice, video and count views are hidden, leaving only the
                // introduction text visible.
                holder.setViewVisible(R.id.doctoranno_layout, View.GONE);
                holder.setViewVisible(R.id.tv_video, View.GONE);
                holder.setTextViewText(R.id.jianjie_content, ((DoctorRecoveryDetailBean) mObject).introduce);
                holder.setViewVisible(R.id.pingjia_count,View.GONE);
                break;
            case 2:
                break;
        }
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Base-class count; if it is 0, position 0 becomes the empty-state row.
        int normalCount = getItemCount();
        // Position 0 is tested first, so with one row and the header on, position 0 is the header
        // (0) and never the footer. With three rows and a footer, position 2 gives type 2.
        if (position == 0) {
            if(normalCount == 0){
                return -1;
            }else{
                if (mHasHeaderView) return 0;
            }
        } else if (position == getItemCount() - 1) {
            if (mHasFooterView) return 2;
        }
        return 1;
    }

    @Override
    protected int getSparseItemCount() {
        // Fixed at one, whatever the bean holds.
        return 1;
    }
}
