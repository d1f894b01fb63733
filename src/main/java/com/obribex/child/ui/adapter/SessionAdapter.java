/*
 * Binds SessionInfo records into rows of a message list and handles taps and long-presses on each
 * row. bindNormal first fills in the sender name, time and content. A switch on the session type
 * then picks the type label, its background, the title and the avatar. For many types,
 * to_DoingNothing afterwards replaces the content with a status message. Because holders are
 * reused, every bind first resets the label's visibility and background and both badges. A
 * long-press either opens a call detail screen or, for sessions with status 3, asks for
 * confirmation and calls removereadMessage, which deletes the session on the server first and
 * locally only after that succeeds.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.activity.CallServiceDetailActivity;
import com.obribex.child.ui.entity.RecordDTO;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.database.SessionInfoFactory;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.widget.emoji.MedicineEditTextV2;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

/**
 * @Description: 消息中心推送的adapter
 */
public class SessionAdapter extends RecyclerArrayAdapter<SessionInfo,SessionAdapter.ViewHolder> {

    /**
     * Null until setOnItemClickListener is called; while null, row taps do nothing.
     */
    OnItemClickListener mOnItemClickListener;

    public SessionAdapter(Context context) {
        super();
        // The context is kept for inflating, date formatting, requests and toasts. The long-press
        // delete flow only works when this context is an EBBaseActivity.
        this.context = context;
        mInflater = LayoutInflater.from(context);
        setHasFooter(false);
        setHasHeader(false);
    }

    @Override
    public ViewHolder createNormal(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_message_center, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void bindNormal(final ViewHolder holder, final int position) {
        // The content is set here first, so any later call to to_DoingNothing in the switch below
        // can overwrite it with a status message.
        SessionInfo item=getItem(position);
        holder.tv_name.setText(item.getSenderName());
        // DateUtil.dealMessageCenterDate receives the last-modify time as a Long together with the
        // context.
        holder.tv_createTime.setText(DateUtil.dealMessageCenterDate(Long.valueOf(item.getLastModifyTime()),context));
        int sessionType=item.getSessionType();
        // An empty or null content clears the text. Without this, a reused holder would keep
        // showing the previous row's message.
        if(!TextUtils.isEmpty(item.getContent())){
            // Only type 29 content whose businessData1 holds the "$ATNAME$" marker is built by
            // getAtContent. All other content is parsed as HTML after trimming.
            if((item.getSessionType()== 29)&&!TextUtils.isEmpty(item.businessData1)&&item.businessData1.contains("$ATNAME$")){
                holder.tv_content.setText(MedicineEditTextV2.getAtContent(item.businessData1,item.getContent().trim()));
            }else{
                holder.tv_content.setText(Html.fromHtml(item.getContent().trim()));
            }
        }else{
            holder.tv_content.setText("");
        }
        // The label is made visible and given its original background again, because some cases
        // hide it or change its background and the holder may be reused for a row of another type.
        holder.tv_type.setVisibility(View.VISIBLE);
        holder.tv_type.setBackgroundDrawable(holder.typeBackground);
        // Always re-enables the three text views.
        setEnabled(holder, true);
        switch (sessionType){
            case 1:
            case 2:
                holder.tv_type.setBackgroundResource(R.drawable.bg_7ab9ff_4px);
                // Types 1 and 2 share the same label and background as 11, 12, 14, 16, 23 and 31.
                setImageState(holder,item,R.drawable.bg_ic_messagewenz,"在线咨询");
                to_DoingNothing(holder, item);
                break;
            case 3:
                holder.tv_type.setBackgroundResource(R.drawable.bg_3dcee8_4px);
                setImageState(holder, item, R.drawable.bg_ic_messagesuif, "随访");
                to_DoingNothing(holder, item);
                break;
            case 4:
                setImageState(holder, item, R.drawable.bg_ic_messagehuiz, "会诊");
                to_DoingNothing(holder, item);
                break;
            // Type 5 and the other fixed-title cases below replace the sender name with a fixed
            // title and a bundled icon, and they skip to_DoingNothing.
            case 5:
                holder.tv_type.setVisibility(View.GONE);
                holder.tv_name.setText("系统消息");
                ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.iv_icon, R.drawable.icon_notice1);
                break;
            case 6:
            case 35:
            case 36:
                holder.tv_type.setVisibility(View.GONE);
                // Picks a fixed title by type: 6, 35 and 36 each get their own string.
                String sessionTitle="";
                if(sessionType==6)
                    sessionTitle="客服";
                else if(sessionType==35)
                    sessionTitle="晨星客服";
                else if(sessionType==36)
                    sessionTitle="远帆健康助手";
                holder.tv_name.setText(sessionTitle);
                String senderUrl=item.getSenderHeadUrl();
                // A sender head URL wins. Without one, types 36 and 35 get their own bundled
                // icons, and type 6 falls back to secdefautlog.
                if(!TextUtils.isEmpty(senderUrl)){
                    ImagePipelineConfigFactory.disPlayAvatar(holder.iv_icon,senderUrl);
                }else if(sessionType==36){
                    ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.iv_icon, R.drawable.pleasure_helper);
                } else if(sessionType==35){
                    ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.iv_icon, R.drawable.imecan_helper);
                }else{
                    ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.iv_icon, R.drawable.secdefautlog);
                }
                break;
            case 7:
                holder.tv_type.setVisibility(View.GONE);
                holder.tv_name.setText("医生公告");
                ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.iv_icon, R.drawable.icon_notice1);
                break;
            case 10:
                // Type 10 hides the label but still sets its text and avatar through
                // setImageState.
                holder.tv_type.setVisibility(View.GONE);
                setImageState(holder, item, R.drawable.bg_ic_messagewenz, "义诊");
                to_DoingNothing(holder, item);
                break;
            case 11:
                holder.tv_type.setBackgroundResource(R.drawable.bg_7ab9ff_4px);
                setImageState(holder, item, R.drawable.bg_ic_messagewenz, "在线咨询");
                to_DoingNothing(holder, item);
                break;
            case 12:
            case 16:
                holder.tv_type.setBackgroundResource(R.drawable.bg_7ab9ff_4px);
                setImageState(holder, item, R.drawable.bg_ic_messagewenz, "在线咨询");
                to_DoingNothing(holder, item);
                break;
            case 13:
            case 15:
                setImageState(holder, item, R.drawable.bg_ic_messagewenz, "评估");
                to_DoingNothing(holder, item);
                break;
            case 14:
                holder.tv_type.setBackgroundResource(R.drawable.bg_7ab9ff_4px);
                setImageState(holder, item, R.drawable.bg_ic_messagewenz, "在线咨询");
                to_DoingNothing(holder, item);
                break;
            case 17:
                holder.tv_type.setBackgroundResource(R.drawable.bg_ffbb4f_4px);
                setImageState(holder, item, R.drawable.bg_ic_messagewenz,"优质就医");
                to_DoingNothing(holder,item);
                break;
            case 18:
            case 19:
                holder.tv_type.setBackgroundResource(R.drawable.bg_ffbb4f_4px);
                setImageState(holder,item,R.drawable.bg_ic_messagewenz,"优质就医");
                to_DoingNothing(holder,item);
                break;
            case 20:
                holder.tv_type.setBackgroundResource(R.drawable.bg_ffbb4f_4px);
                setImageState(holder,item,R.drawable.bg_ic_messagewenz,"优质就医");
                to_DoingNothing(holder, item);
                break;
            case 21:
                holder.tv_type.setBackgroundResource(R.drawable.bg_3dcee8_4px);
                setImageState(holder,item,R.drawable.bg_ic_messagewenz,"每日随访");
                to_DoingNothing(holder, item);
                break;
            case 23:
                holder.tv_type.setBackgroundResource(R.drawable.bg_7ab9ff_4px);
                setImageState(holder, item, R.drawable.bg_ic_messagewenz, "在线咨询");
                to_DoingNothing(holder, item);
                break;
            case 26://复诊
                holder.tv_type.setVisibility(View.GONE);
                holder.tv_name.setText("复诊");
                ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.iv_icon, R.drawable.icon_fuzhwen);
                break;
            case 27://哮喘自测
                holder.tv_type.setVisibility(View.GONE);
                holder.tv_name.setText("哮喘自测");
                ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.iv_icon, R.drawable.icon_act);
                break;
            case 25://康复方案
                holder.tv_type.setVisibility(View.GONE);
                holder.tv_name.setText("制定康复方案");
                ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.iv_icon, R.drawable.ic_custom_recovery_plan);
                break;
            case 24://医生助手
                holder.tv_type.setVisibility(View.GONE);
                holder.tv_name.setText("医生助手");
                ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.iv_icon, R.drawable.icon_zhushou);
                break;
            case 29:
                // Type 29 keeps the sender's avatar from the URL and appends a suffix to the
                // sender name. It does not call setImageState, so the empty-URL fallback does not
                // apply.
                holder.tv_name.setText(item.getSenderName()+"朋友圈");
                holder.tv_type.setVisibility(View.GONE);
                ImagePipelineConfigFactory.disPlayAvatar(holder.iv_icon, item.getSenderHeadUrl());
                break;
            case 30:
                holder.tv_type.setBackgroundResource(R.drawable.bg_ff9090_4px);
                setImageState(holder,item,R.drawable.bg_ic_messagewenz, "医生推荐");
                to_DoingNothing(holder,item);
                break;
            case 31:
                holder.tv_type.setBackgroundResource(R.drawable.bg_7ab9ff_4px);
                setImageState(holder, item, R.drawable.bg_ic_messagewenz, "在线咨询");
                to_DoingNothing(holder, item);
                break;
            case 32:
                holder.tv_type.setBackgroundResource(R.drawable.bg_2feea8_4px);
                // Type 32 does not call to_DoingNothing, so its content always stays as set above.
                setImageState(holder, item , R.drawable.bg_ic_messagewenz ,"电话咨询");
                break;
            case 33:
                holder.tv_type.setBackgroundResource(R.drawable.bg_9b7dfe_4px);
                setImageState(holder, item, R.drawable.bg_ic_messagewenz, "私聊");
                to_DoingNothing(holder, item);
                break;
            default:
                // Any type not listed, including -1, gets this label and is still passed to
                // to_DoingNothing.
                holder.tv_type.setBackgroundResource(R.drawable.bg_9b7dfe_4px);    //默认
                setImageState(holder,item,R.drawable.bg_ic_messagewenz,"未知");
                to_DoingNothing(holder,item);
                break;
        }
        // Both badges are hidden first, and at most one is shown again. For types where
        // isMsgIsNull is true, a positive unReceiveNum shows the second badge with no count.
        // Otherwise, a positive unReadNum shows the first badge with its number; for example, 3
        // unread shows "3".
        holder.bageImageView.setVisibility(View.GONE);
        holder.bageImageView1.setVisibility(View.GONE);
        if(SessionInfoFactory.SessionType.isMsgIsNull(item.getSessionType())&&item.getUnReceiveNum()>0){
            holder.bageImageView1.setVisibility(View.VISIBLE);
        }else if (item.getUnReadNum() > 0) {
            holder.bageImageView.setVisibility(View.VISIBLE);
            holder.bageImageView.setText(item.getUnReadNum() + "");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener!=null){
                    // Passes the position that was captured when this row was bound.
                    mOnItemClickListener.onItemClick(v,position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The model is fetched again by the captured position when the long-press happens.
                final SessionInfo modle = getItem(position);
                if(context instanceof EBBaseActivity){
                    final EBBaseActivity baseActivity=(EBBaseActivity)context;
                    int sessionType=modle.getSessionType();
                    // A long-press on type 32 opens CallServiceDetailActivity for this session
                    // instead of offering deletion.
                    if(sessionType==32){
                        CallServiceDetailActivity.startActivity(context,modle.getSessionId());
                    }else if(sessionType==7||sessionType==6
                            ||sessionType==5||sessionType==-1
                            ||sessionType==24){// 公告、客服、系统类消息不可删除
                    }else if(sessionType==11
                            ||sessionType==12
                            ||sessionType==13){
                        // Types 11, 12 and 13 offer deletion only when the session status is 3.
                        // The branch below applies the same rule to all remaining types.
                        if(modle.getSessionStatus()==3){
                            baseActivity.showDialog("确认删除", "温馨提示", "取消", "删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Cancel only closes the dialog and leaves the session
                                    // untouched.
                                    baseActivity.dismissDialog();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    removereadMessage(modle);
                                }
                            });
                        }
                    }else{
                        if(modle.getSessionStatus()==3){
                            baseActivity.showDialog("确认删除", "温馨提示", "取消", "删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    baseActivity.dismissDialog();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    removereadMessage(modle);
                                }
                            });
                        }
                    }
                }

                // Returning true consumes the long-press even when nothing is done, so no normal
                // click follows it.
                return true;
            }
        });
    }

    /**
     * Sends RemoveMessage with the session id. Local changes happen only in onReqSuccess, so a
     * failed request leaves the database and the list unchanged and only shows a toast.
     */
    private void removereadMessage(final SessionInfo modle) {
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("sessionId", modle.getSessionId());
        ReqManager.getInstance(context).sendRequest(ReqEnum.RemoveMessage, new ReqCallBack<ArrayList<RecordDTO>>() {
            @Override
            public void onReqSuccess(ArrayList<RecordDTO> resultData, String tag) {
                // The local row is deleted, the item is removed from the adapter list, and the
                // read state is updated for this session id and type. notifyDataSetChanged runs
                // last so the list redraws without the removed item.
                EBDBManager.getInstance(context).deleteSessionInfo(modle);
                remove(modle);
                TaskManager.getInstance(context).updateMsgReadFromNETAndDB(modle.getSessionId(), modle.getSessionType());
                notifyDataSetChanged();
            }

            @Override
            public void onReqFailed(String errMsg) {
                ToastUtil.toastShortShow(context, "删除失败");
            }
        }, requestParams);
    }

    /**
     * Sets the label text, then loads the sender avatar from its URL. A null or empty URL falls
     * back to the default avatar.
     */
    private void setImageState(ViewHolder holder,SessionInfo item,int resId,String typeText){
        holder.tv_type.setText(typeText);
        String sessionUrl=item.getSenderHeadUrl();
        if(!TextUtils.isEmpty(sessionUrl)){
            ImagePipelineConfigFactory.disPlayAvatar(holder.iv_icon, sessionUrl);
        }else{
            ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.iv_icon);
        }
    }

    private void setEnabled(ViewHolder holder, boolean enabled) {
        holder.tv_type.setEnabled(enabled);
        holder.tv_name.setEnabled(enabled);
        holder.tv_content.setEnabled(enabled);
    }
    /**
     * @Description: 针对不同类型消息站内通知
     */
    private void to_DoingNothing(ViewHolder holder, SessionInfo item) {
        // Only statuses 1, 2, 3, 5, 6, 7, 8 and 9 change the content; any other status keeps it as
        // bindNormal set it. For example, a type 12 session with status 1 and empty content shows
        // "你向" + name + "发起了一份求助", while a type 1 session shows the "问诊" variant. Statuses 2 and 3
        // apply only to type 4.
        switch (item.getSessionStatus()) {
            case 1:
                if (TextUtils.isEmpty(item.getContent())) {
                    if (item.getSessionType() == 12 || item.getSessionType() == 11) {
                        holder.tv_content.setText("你向" + item.getSenderName() + "发起了一份求助");
                    } else {
                        holder.tv_content.setText("你向" + item.getSenderName() + "发起了一份问诊");
                    }
                }

                break;
            case 2:
                if (item.getSessionType() == 4) {
                    holder.tv_content.setText("申请已提交，等待审核中");
                }

                break;
            case 3:
                if (item.getSessionType() == 4) {
                    holder.tv_content.setText("尊敬的用户，您的线下会诊服务已完结，祝您身体早日康复，如需帮助，可联系客服！");
                }

                break;
            // Statuses 5 to 9 overwrite the content for every type that reaches this method, even
            // when the content is not empty.
            case 5:
                holder.tv_content.setText("申请已提交，等待审核中");

                break;
            case 6:
                holder.tv_content.setText("很抱歉，您发起的会诊申请，审核未能通过，请确认您填写的申请 信息是否完整准确，如需帮助，请联系我们客服，谢谢！");

                break;
            case 7:
                holder.tv_content.setText("很抱歉，您邀请的医生拒绝了您的线下会诊，您可以找另外的医生进行会诊申请，也可以向我们客服寻求帮助！");

                break;
            case 8:
                holder.tv_content.setText("您的会诊申请已成功，请确认支付！");
                break;
            case 9:
                holder.tv_content.setText("支付已成功，等待客服与您联系！");
                break;

        }

    }

    public static class ViewHolder extends RecyclerArrayAdapter.ViewHolder {
        ImageView iv_icon;
        TextView tv_name,tv_content,tv_type, tv_createTime,bageImageView,bageImageView1;
        Drawable typeBackground;

        public ViewHolder(View view) {
            super(view);
            iv_icon = (ImageView)view.findViewById(R.id.iv_icon);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_content = (TextView)view.findViewById(R.id.tv_content);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            // The layout's own label background is saved before any bind changes it, so that
            // bindNormal can restore it on reuse.
            typeBackground = tv_type.getBackground();
            tv_createTime = (TextView) view.findViewById(R.id.tv_time);
            bageImageView = (TextView) view.findViewById(R.id.layout_msg_badger);
            bageImageView1 = (TextView) view.findViewById(R.id.layout_msg_badger1);
        }
    }

    /**
     * Replaces any earlier listener. The new one is used by rows on their next tap.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener=mOnItemClickListener;
    }

}
