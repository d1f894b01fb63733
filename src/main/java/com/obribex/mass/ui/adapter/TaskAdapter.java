/*
 * Lists BaseTask items in groups, each group topped by a sticky header whose id and name come from
 * the tasks themselves. Each row shows a name and an icon, taken from a URL or, when there is
 * none, from a local drawable chosen by task name. A status area shows one of three states. A gap
 * goes below the last row of each group, found by comparing neighbours' header ids, so tasks of
 * one group must be adjacent. Tapping the daily sign-in task turns off the show-task-round
 * setting, refreshes that row and opens DailyLoginActivity.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.tools.DisplayUtil;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;
import com.obribex.mass.R;
import com.obribex.mass.ui.activity.DailyLoginActivity;
import com.obribex.mass.ui.entity.task.BaseTask;

public class TaskAdapter extends RecyclerArrayAdapter<BaseTask> implements StickyRecyclerHeadersAdapter {
    Context context;

    public TaskAdapter(Context context) {
        this.context=context;
        mInflater = LayoutInflater.from(context);
    }


    public ViewHolder createTaskViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_task, parent, false));
    }



    public void bindTask(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        BaseTask baseTask = getItem(position);
        final String taskName = baseTask.getTaskName();
        holder.nameView.setText(taskName);
        // A new listener is set on every bind, replacing the one from the row's previous use. It
        // captures this bind's position and taskName.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the task named 每日签到 (daily sign-in) reacts to taps; taps on other rows do
                // nothing.
                if(taskName.equals("每日签到")) {
                    SettingUtil.setShowTaskRound(false);
                    // Refreshes this row after the setting changes, so bindTask runs for it again.
                    notifyItemChanged(position);
                    DailyLoginActivity.start(context);
                }

            }
        });
        String iconUrl = baseTask.getIconUrl();
        // Without an icon URL, the icon is chosen by name: exact matches for two names and
        // substring matches for two others. For any other name the image view is left as it was.
        if(TextUtils.isEmpty(iconUrl)){
            if(taskName.equals("每日签到")) {
                holder.iconView.setImageResource(R.drawable.icon_homefragment_qiandao);
            } else if(taskName.equals("疾病自测")) {
                holder.iconView.setImageResource(R.drawable.icon_homefragment_ziche);
            } else if (taskName.contains("分享")) {
                holder.iconView.setImageResource(R.drawable.icon_homefragment_fenxiang);
            } else if(taskName.contains("个人信息")) {
                holder.iconView.setImageResource(R.drawable.icon_homefragment_dangan);
            }
        }else{
            ImageLoadManager.getInstance(context).disPlay(holder.iconView,iconUrl);
        }

        // There are three states. A completed task shows only the complete icon; a pending sign-in
        // shows only rightTextView; any other pending task shows only the complete text. INVISIBLE
        // keeps each view's space, so the row layout does not shift between states.
        if(baseTask.isComplete()){
            holder.rightTextView.setVisibility(View.INVISIBLE);
            holder.completeIconView.setVisibility(View.VISIBLE);
            holder.completeTextView.setVisibility(View.INVISIBLE);
        } else {
            if (taskName.equals("每日签到")) {
                holder.rightTextView.setVisibility(View.VISIBLE);
                holder.completeIconView.setVisibility(View.INVISIBLE);
                holder.completeTextView.setVisibility(View.INVISIBLE);
            } else {
                holder.rightTextView.setVisibility(View.INVISIBLE);
                holder.completeIconView.setVisibility(View.INVISIBLE);
                holder.completeTextView.setVisibility(View.VISIBLE);
            }

        }
        if(baseTask.isShowRound()){
            holder.roundView.setVisibility(View.VISIBLE);
        } else {
            holder.roundView.setVisibility(View.INVISIBLE);
        }
        // A 10dp gap goes under the last row of a group, detected when the next item has a
        // different header id. The final row has no next item and gets 0. For header ids 1, 1, 2,
        // position 1 gets 10dp while positions 0 and 2 get 0. The else branch resets the margin on
        // recycled rows.
        if (position + 1 < getItemCount() && baseTask.getHeaderId() != getItem(position + 1).getHeaderId()) {
            applyBottomMargin(holder, 10);
        } else {
            applyBottomMargin(holder, 0);
        }
    }
    private void applyBottomMargin(ViewHolder holder, int margin) {
        // The cast holds only while layout_content is the item's root view inside the
        // RecyclerView, so that its params are RecyclerView.LayoutParams.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.contentLayout.getLayoutParams();
        lp.setMargins(0, 0, 0, DisplayUtil.dip2px( margin));
        holder.contentLayout.setLayoutParams(lp);
    }


    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((HeaderViewHolder) holder, position);
    }


    /**
     * The header text is read from the task at the given position, so every task sharing a header
     * id should carry the same header name.
     */
    public void bindHeader(HeaderViewHolder holder, int position) {
        BaseTask baseTask = getItem(position);
        holder.nameView.setText(baseTask.getHeaderName());
    }

    public HeaderViewHolder createHeaderViewHolder(ViewGroup parent, long headerId) {
        return new HeaderViewHolder(mInflater.inflate(R.layout.header_task, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        return createHeaderViewHolder(parent, headerId);

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTaskViewHolder(parent,viewType);
    }



    public HeaderViewHolder createDefaultViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder getView(ViewGroup parent, int viewType) {
        return createDefaultViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTask((ViewHolder) holder, position);
    }

    @Override
    public long getHeaderId(int i) {
        return getItem(i).getHeaderId();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView nameView,completeTextView,rightTextView;
        ImageView iconView,completeIconView,roundView;
        RelativeLayout contentLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            nameView=(TextView)itemView.findViewById(R.id.tv_name);
            completeTextView=(TextView)itemView.findViewById(R.id.tv_complete);
            completeIconView=(ImageView) itemView.findViewById(R.id.iv_complete);
            iconView=(ImageView)itemView.findViewById(R.id.iv_icon);
            roundView=(ImageView)itemView.findViewById(R.id.iv_round);
            contentLayout=(RelativeLayout) itemView.findViewById(R.id.layout_content);
            rightTextView = (TextView)itemView.findViewById(R.id.layout_mine_custom_image_right);
        }
    }
    public class HeaderViewHolder extends RecyclerView.ViewHolder{
        TextView nameView;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            nameView=(TextView)itemView.findViewById(R.id.tv_name);
        }
    }

}
