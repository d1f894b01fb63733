/*
 * Shows message-center records in a swipeable RecyclerView list. Each row is inflated from
 * item_message_center, wrapped in a SwipeMenuLayout built from a SwipeMenu, and filled from the
 * RecordDTO at its position. onCreateViewHolder delegates to createMessageHolder, which casts the
 * parent to SwipeRecyclerView to reuse its open and close interpolators, so the adapter works only
 * when attached to that view. onBindViewHolder delegates to bindViewHolder, which sets name, time
 * and content, lets the record's status overwrite the status label and usually the content, and
 * then lets its type choose the avatar.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.widget.RoundAngleImageView;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenu;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuLayout;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuView;
import com.obribex.commons.widget.swiperefershview.menu.SwipeRecyclerView;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.RecordDTO;

import java.util.ArrayList;

public class MessageCenterAdapter extends RecyclerArrayAdapter {

    /**
     * Backing list passed to the constructor and kept by reference. getItemCount treats null as
     * empty, but bindViewHolder indexes it directly.
     */
    ArrayList<RecordDTO> records;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds for holders built by createMessageHolder; a holder of any other class
        // makes it throw ClassCastException.
        bindViewHolder(((ViewHolder) holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMessageHolder(parent, viewType);
    }

    public void clear() {
    }


    /**
     * context is a field of RecyclerArrayAdapter. It is assigned here so createMessageHolder can
     * build SwipeMenu instances from it.
     */
    public MessageCenterAdapter(Context context, ArrayList<RecordDTO> records) {
        this.records = records;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return records == null ? 0 : records.size();
    }


    public ViewHolder createMessageHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_center, parent, false);
        // The parent must be a SwipeRecyclerView; any other RecyclerView makes this cast throw.
        SwipeRecyclerView swipeRecyclerView = (SwipeRecyclerView) parent;
        SwipeMenu leftMenu = new SwipeMenu(context);
        // The menu carries the row's view type into onCreateMenu.
        leftMenu.setViewType(viewType);
        // onCreateMenu adds nothing in this class; a subclass can override it to fill the menu
        // before it is wrapped.
        onCreateMenu(leftMenu);
        // The holder's itemView is this SwipeMenuLayout, which ViewHolder's constructor relies on
        // when it casts itemView.
        return new ViewHolder(new SwipeMenuLayout(view, new SwipeMenuView(leftMenu),
                swipeRecyclerView.getCloseInterpolator(), swipeRecyclerView.getOpenInterpolator()));
    }

    public void bindViewHolder(final ViewHolder holder, int position) {
        final RecordDTO dto = records.get(position);
        // Closes a menu left open while this recycled holder showed another row, so the reused row
        // starts closed.
        holder.swipeMenuLayout.closeMenu();
        holder.doctorNameText.setText(dto.getDoctorName());
        holder.timeText.setText(dto.getMessageTime());
        // The type is read here but applied after the status switch, so type 4 and 5 labels
        // replace the doctor name set above.
        int type = dto.getType();
        // Empty or null content clears the content view.
        if (!TextUtils.isEmpty(dto.getMessageContent()))
            holder.contentText.setText(dto.getMessageContent().trim());
        else
            holder.contentText.setText("");
        // This switch runs after the content was set. For statuses 2 through 8 the fixed text
        // replaces the record's own message, status 1 changes only the label, and any other value
        // changes neither view.
        int status = dto.getStatus();
        switch (status) {
            case 1:
                holder.statusText.setText("正在进行");
                break;
            case 2:
                holder.statusText.setText("已结束");
                holder.contentText.setText("尊敬的用户，本次线下会诊服务已完结，如需帮助，可联系医本客服！");
                break;
            case 3:
                holder.contentText.setText("尊敬的用户,本次线下会诊您已支付");

                holder.statusText.setText("正在进行 ");
                break;

            case 4:
                holder.statusText.setText("正在进行");
                holder.contentText.setText("等待医生处理");
                break;
            case 5:
                holder.statusText.setText("已结束");
                holder.contentText.setText("抱歉！医生拒绝了您的会诊咨询，订单结束");
                break;
            case 6:
                holder.statusText.setText("正在进行");
                holder.contentText.setText("您的会诊申请已成功，请确认支付！");
                break;
            case 7:
                holder.statusText.setText("正在进行");
                holder.contentText.setText("受邀医生已确认！");
                break;
            case 8:
                holder.statusText.setText("已结束");
                holder.contentText.setText("很抱歉！您发起的的会诊申请，核审未能通过，请确认您填写的申请信息分hi\u8258完整准确，如需帮助，请联系我们医本小秘书，谢谢！");
                break;
        }

        // Types 1 to 3 keep the doctor name and load the doctor's avatar. Types 4 and 5 replace
        // the name with a fixed label and use a bundled icon. For example, a type 4 record that
        // has a doctorName still shows the system label. Other types leave the avatar as it was.
        switch (type) {
            case 1://问诊
            case 2://随访
            case 3: {//会诊
                String avatar = dto.getDoctorHeadUrl();
                // A null or empty URL falls back to the userhead_none drawable.
                if (!TextUtils.isEmpty(avatar)) {
                    ImageLoadManager.getInstance(context).disPlayAvatar(holder.avatar, avatar);
                } else {
                    holder.avatar.setImageResource(R.drawable.userhead_none);
                }
            }
            break;
            case 4://系统
                holder.doctorNameText.setText("系统消息");
                holder.avatar.setImageResource(R.drawable.ic_msg_system);
                break;
            case 5://公告
                holder.doctorNameText.setText("医生公告");
                holder.avatar.setImageResource(R.drawable.icon_notice);
                break;
        }
        // Tags the row with its record, so code holding the view can read the RecordDTO back.
        holder.itemView.setTag(dto);
    }

    /**
     * Returns exactly what createMessageHolder builds for the same arguments.
     */
    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = createMessageHolder(parent, viewType);
        return holder;
    }

    public void onCreateMenu(SwipeMenu leftMenu) {

    }

    /**
     * Has no effect in this class.
     */
    public void onSwipeMenuItemClick(int adapterPosition, SwipeMenuView menuView, SwipeMenu menu, int menuItemPosition, boolean rightMenu) {

    }

    /**
     * Caches the row's child views. itemView must be a SwipeMenuLayout, as createMessageHolder
     * supplies, or the first cast throws.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView doctorNameText;
        TextView timeText;
        TextView contentText;
        TextView statusText;
        SwipeMenuView menuView;
        View container;
        SwipeMenuLayout swipeMenuLayout;
        RoundAngleImageView avatar;

        public ViewHolder(View itemView) {
            super(itemView);
            this.swipeMenuLayout = (SwipeMenuLayout) itemView;
            this.doctorNameText = (TextView) itemView.findViewById(R.id.tv_name);
            this.timeText = (TextView) itemView.findViewById(R.id.tv_createTime);
            this.contentText = (TextView) itemView.findViewById(R.id.tv_content);
            this.statusText = (TextView) itemView.findViewById(R.id.tv_status);
            this.avatar = (RoundAngleImageView) itemView.findViewById(R.id.iv_icon);

        }
    }


}
