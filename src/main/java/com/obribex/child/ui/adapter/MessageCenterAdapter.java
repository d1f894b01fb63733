/*
 * Shows RecordDTO messages in a RecyclerView whose rows can be swiped to reveal a menu.
 * onCreateViewHolder wraps each inflated row in a SwipeMenuLayout, taking the open and close
 * interpolators from the parent SwipeRecyclerView. onBindViewHolder then fills the name, content,
 * status and avatar from the record at that position. The row count and the bound data both come
 * from the list handed to the constructor, which is kept by reference, so changes to that list
 * appear on the next bind.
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
import com.obribex.child.ui.entity.DoctorMsg;
import com.obribex.child.ui.entity.RecordDTO;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenu;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuLayout;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuView;
import com.obribex.commons.widget.swiperefershview.menu.SwipeRecyclerView;

import java.util.ArrayList;

public class MessageCenterAdapter extends RecyclerArrayAdapter<DoctorMsg, MessageCenterAdapter.ViewHolder> {

    /**
     * Backing list; it may be null, in which case getItemCount reports zero and no row is bound.
     */
    ArrayList<RecordDTO> mDoctorMsgList;
    public MessageCenterAdapter(Context context,ArrayList<RecordDTO> msgList) {
        this.mDoctorMsgList = msgList;
        // context is not declared here, so it is the field inherited from RecyclerArrayAdapter;
        // each SwipeMenu is built with it.
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mDoctorMsgList == null ? 0 : mDoctorMsgList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message_center, parent, false);
        // The cast requires this adapter to be attached to a SwipeRecyclerView; any other parent
        // throws ClassCastException here.
        SwipeRecyclerView mSwipeRecyleView = (SwipeRecyclerView) parent;
        SwipeMenu swipeMenu = new SwipeMenu(context);
        swipeMenu.setViewType(viewType);
        // Called with the fresh menu before the SwipeMenuView is built from it; as written it adds
        // no items.
        createMenu(swipeMenu);
        // The item view is wrapped, so the holder's itemView is the SwipeMenuLayout, which
        // ViewHolder casts to.
        return new ViewHolder(new SwipeMenuLayout(itemView, new SwipeMenuView(swipeMenu),
                mSwipeRecyleView.getCloseInterpolator(), mSwipeRecyleView.getOpenInterpolator()));
    }

    /**
     * Delegates to onCreateViewHolder, so the same SwipeRecyclerView parent requirement applies.
     */
    public ViewHolder getView(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

    public void onSwipeItemClickListener(int position, SwipeMenuView menuView, SwipeMenu swipeMenu, int direction, boolean isRightMenu) {
    }

    public void smoothCloseMenu(){
    }

    public void createMenu(SwipeMenu swipeMenu) {
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final RecordDTO dto = mDoctorMsgList.get(position);
        // A recycled row may still have its menu open; closing it first keeps that swiped state
        // from showing on a different record.
        holder.layout.closeMenu();
        holder.tv_name.setText(dto.getDoctorName());
        // Null or empty content clears tv_content; otherwise the text is trimmed before
        // display.
        if (!TextUtils.isEmpty(dto.getMessageContent()))
            holder.tv_content.setText(dto.getMessageContent().trim());
        else
            holder.tv_content.setText("");
        int type = dto.getType();
        String doctorHeadUrl;
        // Statuses 2 to 8 replace the content set above with a fixed notice, and each status from
        // 1 to 8 sets tv_status; other values change neither view. For example, status 1 keeps the
        // trimmed message, while status 4 shows its fixed notice whatever the message held.
        switch (dto.getStatus()) {
            case 1://进行中
                holder.tv_status.setText("正在进行");
                break;
            case 2://结束
                holder.tv_status.setText("已结束");
                holder.tv_content.setText("尊敬的用户，本次线下会诊服务已完结，如需帮助，可联系客服！");
                break;
            case 3:
                holder.tv_content.setText("尊敬的用户,本次线下会诊您已支付");
                holder.tv_status.setText("正在进行 ");
                break;
            case 4:
                holder.tv_status.setText("正在进行");
                holder.tv_content.setText("等待医生处理");

                break;
            case 5:
                holder.tv_status.setText("已结束");
                holder.tv_content.setText("抱歉！医生拒绝了您的会诊咨询，订单结束");
                break;
            case 6:
                holder.tv_status.setText("正在进行");
                holder.tv_content.setText("您的会诊申请已成功，请确认支付！");
                break;
            case 7:
                holder.tv_status.setText("正在进行");
                holder.tv_content.setText("受邀医生已确认！");
                break;
            case 8:
                holder.tv_status.setText("已结束");
                holder.tv_content.setText("很抱歉！您发起的的会诊申请，核审未能通过，请确认您填写的申请信息是否完整准确，如需帮助，请联系我们客服，谢谢！");
                break;
        }
        // Types 1 and 2 fall through to case 3, so all three load the doctor avatar. Types 4 and 5
        // replace the name and icon with fixed ones, and any other type leaves iv_icon as the
        // holder last showed it.
        switch (type) {

            case 1:

            case 2:
                ;
            case 3:
                doctorHeadUrl = dto.getDoctorHeadUrl();
                // A null or empty URL falls back to the default avatar instead of loading.
                if (!TextUtils.isEmpty(doctorHeadUrl)) {
                    ImagePipelineConfigFactory.disPlayAvatar(holder.iv_icon, doctorHeadUrl);
                } else {
                    ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.iv_icon);
                }
                break;

            case 4://系统通知
                holder.tv_name.setText("系统消息");
                holder.iv_icon.setImageResource(R.drawable.ic_msg_system);
                break;
            case 5://医生公告
                holder.tv_name.setText("医生公告");
                holder.iv_icon.setImageResource(R.drawable.icon_notice);
                break;

        }
        // Tagging the row with its record lets code that holds only the row view read back the
        // RecordDTO it shows.
        holder.itemView.setTag(dto);
    }

    /**
     * Expects the SwipeMenuLayout built in onCreateViewHolder; each child view is looked up
     * through it once per holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_status;
        ImageView iv_icon;
        TextView tv_content;
        SwipeMenuLayout layout;
        SwipeMenuView swipeMenuView;
        View view;

        public ViewHolder(View view) {
            super(view);
            layout = (SwipeMenuLayout) view;
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
