/*
 * Lists tasks under sticky section headers, with getHeaderId grouping rows and
 * onBindHeaderViewHolder naming each group from the item at that position. Rows are of two kinds,
 * tasks and update entries, decided by BaseTask.isTask. Both kinds share one ViewHolder class but
 * use different layouts. Every bind adds a 10dp bottom margin to the last row of a header group.
 * Tapping the daily sign-in task clears a stored flag, refreshes the row and opens
 * DailyLoginActivity.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.activity.DailyLoginActivity;
import com.obribex.child.ui.entity.task.BaseTask;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;

public class TaskAdapter extends RecyclerArrayAdapter<BaseTask, TaskAdapter.ViewHolder> implements StickyRecyclerHeadersAdapter<TaskAdapter.HeaderViewHolder> {

    /**
     * Used by the sign-in click to start DailyLoginActivity.
     */
    Context context;

    public TaskAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemViewType(int position) {
        BaseTask taskByPosition = getItem(position);
        // 0 is a task row, and 1 is any other entry, shown with the update layout.
        return taskByPosition.isTask() ? 0 : 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts must contain layout_content, because chageMargin casts and adjusts it for
        // every row; any other id a layout lacks leaves that holder field null.
        return viewType == 0 ? new ViewHolder(mInflater.inflate(R.layout.item_task, parent, false))
                : new ViewHolder(mInflater.inflate(R.layout.item_taskupdate, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        BaseTask item = getItem(position);
        // Groups are compared by header id. With ids [1,1,2], position 0 gets 0dp because the next
        // row shares its id, position 1 gets 10dp because the next id differs, and position 2 gets
        // 0dp as the last row.
        if (position + 1 < getItemCount()) {
            long nextHeaderId = getItem(position + 1).getHeaderId();
            if (item.getHeaderId() != nextHeaderId) {
                chageMargin(holder, 10);
            } else {
                chageMargin(holder, 0);
            }

        } else {
            chageMargin(holder, 0);
        }
        final String name = item.getTaskName();
        // Update rows only toggle visibility: a non-empty name shows tv_complete and hides
        // tv_name, and an empty one does the reverse; no text is set on these rows.
        if (getItemViewType(position) == 1) {
            //更新版本
            if (!TextUtils.isEmpty(name)) {
                holder.tv_complete.setVisibility(View.VISIBLE);
                holder.tv_name.setVisibility(View.GONE);
            } else {
                holder.tv_name.setVisibility(View.VISIBLE);
                holder.tv_complete.setVisibility(View.GONE);
            }
        } else {
            holder.tv_name.setText(name);
            // A new listener is attached on every bind and captures this position; tapping any
            // task other than daily sign-in does nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (name.equals("每日签到")) {
                        // The flag is cleared and the row rebound before the activity starts, so
                        // the list reflects the change on return.
                        SettingUtil.setShowTaskRound(false);
                        notifyItemChanged(position);
                        DailyLoginActivity.startActivity(context);
                    }
                }
            });
            String iconUrl = item.getIconUrl();
            // Without an icon URL, a local icon is picked by name. A name matching none of these
            // clears the image.
            if (TextUtils.isEmpty(iconUrl)) {
                if (name.equals("每日签到")) {
                    holder.iv_icon.setImageResource(R.drawable.icon_homefragment_qiandao);
                } else if (name.equals("疾病自测")) {
                    holder.iv_icon.setImageResource(R.drawable.icon_homefragment_ziche);
                } else if (name.contains("分享")) {
                    holder.iv_icon.setImageResource(R.drawable.icon_homefragment_fenxiang);
                } else if (name.contains("个人信息")) {
                    holder.iv_icon.setImageResource(R.drawable.icon_homefragment_dangan);
                } else {
                    holder.iv_icon.setImageDrawable(null);
                }
            } else {
                ImagePipelineConfigFactory.disPlay(holder.iv_icon, iconUrl);
            }

            // A completed task shows only iv_complete, whatever its name.
            if (item.isComplete()) {
                holder.layout_mine_custom_image_right.setVisibility(View.INVISIBLE);
                holder.iv_complete.setVisibility(View.VISIBLE);
                holder.tv_complete.setVisibility(View.INVISIBLE);
            } else {
                // Incomplete daily sign-in shows layout_mine_custom_image_right. Other incomplete
                // tasks show tv_complete and hide that view.
                if (name.equals("每日签到")) {
                    holder.layout_mine_custom_image_right.setVisibility(View.VISIBLE);
                    holder.iv_complete.setVisibility(View.INVISIBLE);
                    holder.tv_complete.setVisibility(View.INVISIBLE);
                } else {
                    holder.layout_mine_custom_image_right.setVisibility(View.INVISIBLE);
                    holder.iv_complete.setVisibility(View.INVISIBLE);
                    holder.tv_complete.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Sets only the bottom margin, converted from dp with dip2px. The cast holds only while
     * layout_content is the row's root view, so its params come from the RecyclerView.
     */
    private void chageMargin(ViewHolder holder, int padding) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.layout_content.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, DisplayUtil.dip2px(padding));
        holder.layout_content.setLayoutParams(layoutParams);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, final int position) {
        // The header text is taken from the item at this position, so all items sharing a header
        // id should carry the same header name.
        holder.tv_name.setText(getItem(position).getHeaderName());
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        return new HeaderViewHolder(mInflater.inflate(R.layout.header_task, parent, false));
    }


    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_complete;
        RelativeLayout layout_content;
        /**
         * A TextView despite its name; it is the view shown for incomplete daily sign-in.
         */
        TextView layout_mine_custom_image_right;
        ImageView iv_icon;
        ImageView iv_complete;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_complete = (TextView) itemView.findViewById(R.id.tv_complete);
            iv_complete = (ImageView) itemView.findViewById(R.id.iv_complete);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            layout_content = (RelativeLayout) itemView.findViewById(R.id.layout_content);
            layout_mine_custom_image_right = (TextView) itemView.findViewById(R.id.layout_mine_custom_image_right);
        }

    }

    @Override
    public long getHeaderId(int position) {
        // Rows with equal ids share one sticky header, and the same ids drive the group margins in
        // onBindViewHolder.
        return getItem(position).getHeaderId();
    }

    @Override
    public HeaderViewHolder getView(ViewGroup parent, int position) {
        return null;
    }


}
