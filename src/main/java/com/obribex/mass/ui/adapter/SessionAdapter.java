package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.tools.DateUtil;
import com.obribex.commons.tools.MyToastUtil;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.EBMainActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.RecordDTO;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

/**
 * Message centre list of SessionInfo rows, with no header or footer.
 */
public class SessionAdapter extends RecyclerArrayAdapter {

    OnItemClickListener itemClickListener;

    @Override
    public void bindNormal(RecyclerView.ViewHolder holder, int position) {
        bindSessionItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createNormal(ViewGroup parent) {
        return createItemViewHolder(parent);
    }

    public SessionAdapter(Context context) {
        super();
        this.context = context;
        mInflater = LayoutInflater.from(context);
        setHasFooter(false);
        setHasHeader(false);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_message_center, parent, false);
        ViewHolder itemView = new ViewHolder(view);
        return itemView;
    }

    public void bindSessionItem(ViewHolder holder, final int position) {
        final SessionInfo sessionInfo = (SessionInfo) getItem(position);
        holder.nameView.setText(sessionInfo.getSenderName());
        holder.timeView.setText(DateUtil.dealMessageCenterDate(sessionInfo.getLastModifyTime(),context));
        int type= sessionInfo.getSessionType();
        // Null or empty content is shown as blank. The reset is needed so a recycled row does not
        // keep old text.
        if (!TextUtils.isEmpty(sessionInfo.getContent())) {
            holder.contentView.setText(sessionInfo.getContent().trim());
        }else {
            holder.contentView.setText("");
        }
        // Reset before the switch: types 5, 6 and 7 hide the label, and some statuses disable the
        // views. Without this, a reused holder would carry that state over.
        holder.typeView.setVisibility(View.VISIBLE);
        setViewsEnabled(holder,true);

        // Types 1 to 4 and 10 to 13 get a label, the sender avatar and status text. Types 5, 6 and
        // 7 show a fixed name and icon with no label. Any other type gets only the fields set
        // above.
        switch (type) {
            case 1:
            case 2:
                bindTypeLabel(holder, sessionInfo, R.drawable.bg_ic_messagewenz, "问诊");
                bindStatusText(holder, sessionInfo);
                break;
            case 3:
                bindTypeLabel(holder, sessionInfo, R.drawable.bg_ic_messagesuif, "随访");
                bindStatusText(holder, sessionInfo);
                break;
            case 4:
                bindTypeLabel(holder, sessionInfo, R.drawable.bg_ic_messagehuiz, "会诊");
                bindStatusText(holder, sessionInfo);
                break;
            case 5:
                holder.typeView.setVisibility(View.GONE);
                holder.nameView.setText("系统消息");
                holder.avatarView.setImageResource(R.drawable.icon_notice1);
                break;
            case 6:
                holder.typeView.setVisibility(View.GONE);
                holder.nameView.setText("示例小秘书");
                String senderHeadUrl=sessionInfo.getSenderHeadUrl();
                if(!TextUtils.isEmpty(senderHeadUrl)){
                    ImageLoadManager.getInstance(context).loadAvatarImage(holder.avatarView,senderHeadUrl);
                }else {
                    holder.avatarView.setImageResource(R.drawable.secdefautlog);
                }
                break;
            case 7:
                holder.typeView.setVisibility(View.GONE);
                holder.nameView.setText("医生公告");
                holder.avatarView.setImageResource(R.drawable.icon_notice1);
                break;
            case 10:
                bindTypeLabel(holder, sessionInfo, R.drawable.bg_ic_messagewenz, "义诊");
                bindStatusText(holder, sessionInfo);
                break;
            case 11:
                bindTypeLabel(holder, sessionInfo, R.drawable.bg_ic_messagewenz, "求助");
                bindStatusText(holder, sessionInfo);
                break;
            case 12:
                bindTypeLabel(holder, sessionInfo, R.drawable.bg_ic_messagewenz, "求助");
                bindStatusText(holder, sessionInfo);
                break;
            case 13:
                bindTypeLabel(holder, sessionInfo, R.drawable.bg_ic_messagewenz, "评估");
                bindStatusText(holder, sessionInfo);
                break;
        }

        // Both badges are hidden first so that at most one is shown. Types 4, 5 and 7 with
        // unreceived items get the plain dot. Otherwise a positive unread count is shown as a
        // number.
        holder.unreadBadge.setVisibility(View.GONE);
        holder.secondaryBadge.setVisibility(View.GONE);
        if ((sessionInfo.getSessionType() == 5 ||
                sessionInfo.getSessionType() == 7 ||
                sessionInfo.getSessionType() == 4) && sessionInfo.getUnReceiveNum() > 0) {
            holder.secondaryBadge.setVisibility(View.VISIBLE);
        } else {
            if (sessionInfo.getUnReadNum() > 0) {
                holder.unreadBadge.setVisibility(View.VISIBLE);
                // The count is joined to a string because setText(int) would treat the number as a
                // resource id.
                holder.unreadBadge.setText("" + sessionInfo.getUnReadNum());
            }
        }

        //item触发
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

        // Only works when the context is an EBBaseActivity. Types 5, 6 and 7 cannot be deleted.
        // Types 11 to 13 can be deleted only when their status is neither 1 nor 2. All other types
        // always get the delete prompt.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The item is fetched again by the bound position at press time, not taken from
                // the sessionInfo captured at bind.
                final SessionInfo session = (SessionInfo) getItem(position);
                if (context instanceof EBBaseActivity) {
                    // This local hides the field of the same name, so the dialog calls go to the
                    // activity.
                    final EBBaseActivity context = (EBBaseActivity) SessionAdapter.this.context;
                    //显示删除对话框
                    int sessionType = session.getSessionType();
                    switch (sessionType) {
                        case 7:
                        case 6:
                        case 5:
                            break;
                        case 11:
                        case 12:
                        case 13:
                            if (session.getSessionStatus() != 1&&
                                    session.getSessionStatus() != 2) {
                                context.showDialog("确认删除", "温馨提示", "取消", "删除",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                context.dismissDialog();
                                            }
                                        }, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                deleteSession(session);
                                            }
                                        });
                            }
                            break;
                        default:
                            context.showDialog("确认删除", "温馨提示", "取消", "删除",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            context.dismissDialog();
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            deleteSession(session);
                                        }
                                    });
                            break;
                    }

                }

                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
    }

    /**
     * The server removal comes first. The local database, list and unread total change only after
     * it succeeds. On failure a toast is shown and the row stays.
     */
    private void deleteSession(final SessionInfo session) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("sessionId", session.getSessionId());
        ReqManager.getInstance(context).sendRequest(ReqEnum.RemoveMessage, new ReqCallBack() {
            @Override
            public void onReqSuccess(Object resultData, String tag) {
                // The result is cast without a check and is only passed along; its content is not
                // read.
                onRemoveSuccess((ArrayList<RecordDTO>) resultData, tag);
            }

            @Override
            public void onReqFailed(String errorString) {
                MyToastUtil.toastShortShow(SessionAdapter.this.context,"删除失败");
            }

            public void onRemoveSuccess(ArrayList<RecordDTO> response, String tag) {
                EBDBManager.getInstance(SessionAdapter.this.context).deleteSessionInfo(session);
                SessionAdapter.this.remove(session);
                ((EBMainActivity) SessionAdapter.this.context).addUnReadNum(-session.getUnReadNum());
                TaskManager.getInstance(SessionAdapter.this.context).updateMsgReadFromNETAndDB(session.getSessionId());
                SessionAdapter.this.notifyDataSetChanged();
            }

        }, params);
    }

    /**
     * Sets the label text and avatar. A null or empty URL falls back to the default head image.
     */
    private void bindTypeLabel(ViewHolder holder, SessionInfo sessionInfo, int typeIcon, String title) {
        holder.typeView.setText(title);
        String senderHeadUrl = sessionInfo.getSenderHeadUrl();
        if (!TextUtils.isEmpty(senderHeadUrl)) {
            ImageLoadManager.getInstance(context).loadAvatarImage(holder.avatarView, senderHeadUrl);
        }else {
            holder.avatarView.setImageResource(R.drawable.userhead_none);
        }
    }

    private void setViewsEnabled(ViewHolder holder,boolean flag){
        holder.typeView.setEnabled(flag);
        holder.nameView.setEnabled(flag);
        holder.contentView.setEnabled(flag);
    }

    /**
     * Re-enables the views first, and statuses 3, 4, 6 and 7 then grey them out. Statuses 2 and 3
     * set text only for type 4. Those cases, and any unlisted status, keep the message content
     * bound earlier.
     */
    private void bindStatusText(ViewHolder holder, SessionInfo sessionInfo) {
        setViewsEnabled(holder,true);
        switch (sessionInfo.getSessionStatus()) {
            case 1:
                holder.contentView.setText("你向" + sessionInfo.getSenderName() + "发起了一份问诊");
                break;
            case 2:
                if (sessionInfo.getSessionType() == 4) {
                    holder.contentView.setText("申请已提交，等待审核中");
                }
                break;
            case 3:
                setViewsEnabled(holder,false);
                if (sessionInfo.getSessionType() == 4) {
                    holder.contentView.setText("尊敬的用户，您的线下会诊服务已完结，祝您身体早日康复，如需帮助，可联系示例客服！");
                }
                break;
            case 4:
                setViewsEnabled(holder,false);
                break;
            case 5:
                holder.contentView.setText("申请已提交，等待审核中");
                break;
            case 6:
                setViewsEnabled(holder,false);
                holder.contentView.setText("很抱歉，您发起的会诊申请，审核未能通过，请确认您填写的申请 信息是否完整准确，如需帮助，请联系我们示例小秘书，谢谢！");
                break;
            case 7:
                setViewsEnabled(holder,false);
                holder.contentView.setText("很抱歉，您邀请的医生拒绝了您的线下会诊，您可以找另外的医生进行会诊申请，也可以向我们示例小秘书寻求帮助！");
                break;
            case 8:
                holder.contentView.setText("您的会诊申请已成功，请确认支付！");
                break;
            case 9:
                holder.contentView.setText("支付已成功，等待客服与您联系！");
                break;
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public static class ViewHolder extends RecyclerArrayAdapter.ViewHolder {

        ImageView avatarView;
        TextView nameView;
        TextView contentView;
        TextView typeView;
        TextView timeView;
        TextView unreadBadge;
        TextView secondaryBadge;//第二个红点

        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            typeView = (TextView) itemView.findViewById(R.id.tv_type);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            unreadBadge = (TextView) itemView.findViewById(R.id.layout_msg_badger);
            secondaryBadge = (TextView) itemView.findViewById(R.id.layout_msg_badger1);
        }
    }
}
