/*
 * Shows RecordDTO messages in an adapter-backed list view through BaseAdapter. getView inflates a
 * row only when no reusable view is offered, keeps the child views in a ViewHolder stored as the
 * view's tag, and then calls onBindViewHolder. That method sets the type badge and avatar with
 * setImageState and the status with chageStates, and it writes the message content last. The list
 * passed to the constructor is kept by reference; it is both the row source and what clearData
 * empties.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.RecordDTO;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;

import java.util.ArrayList;

public class MessageCenterListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Set by the constructor, so each instance inflates with its own context.
     */
    private LayoutInflater inflater = null;
    /**
     * May be null for getCount, which then reports zero.
     */
    ArrayList<RecordDTO> mRecordDTOList;

    public MessageCenterListAdapter(Context context, ArrayList<RecordDTO> list) {

        this.mContext = context;
        this.mRecordDTOList = list;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static interface OnItemFuncClickListener {
        public void OnItemFunckaiguanClick(int positon);
    }

    public void clearData() {
        // Empties the caller's list itself, because the adapter holds the same reference. No
        // notifyDataSetChanged is issued here, so the caller must notify before the list view
        // redraws.
        mRecordDTOList.clear();
    }

    @Override
    public int getCount() {
        return mRecordDTOList != null ? mRecordDTOList.size() : 0;
    }

    @Override
    public Object getItem(int position) {

        // Returns the position, boxed, as the item rather than the RecordDTO; callers that want
        // the record index mRecordDTOList themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no view is offered for reuse; reused views already carry
        // their ViewHolder as the tag, so the findViewById lookups run once per inflated row.
        if (convertView == null) {
            // With a null root, the layout params on the item's root element are not resolved
            // against a parent.
            convertView = inflater.inflate(R.layout.item_message_center, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        onBindViewHolder(holder,position);
        return convertView;
    }

    public void onBindViewHolder(ViewHolder holder, final int position) {
        final RecordDTO dto = mRecordDTOList.get(position);
        holder.tv_name.setText(dto.getDoctorName());
        int type = dto.getType();
        String messageContent = dto.getMessageContent();
        // Content is cleared first because the holder may have shown another row.
        holder.tv_content.setText("");
        // Types 1 to 3 differ only in badge drawable and label. Types 4 and 5 blank the status,
        // and other types leave both the status and the badge as the reused view had them.
        switch (type) {
            case 1:
                setImageState(holder, dto, R.drawable.bg_ic_messagewenz, "问诊");
                chageStates(holder, dto);
                break;
            case 2:
                setImageState(holder, dto, R.drawable.bg_ic_messagesuif, "随访");
                chageStates(holder, dto);
                break;
            case 3:
                setImageState(holder, dto, R.drawable.bg_ic_messagehuiz, "会诊");
                chageStates(holder, dto);
                break;
            case 4://系统通知
                holder.tv_status.setText("");
                break;
            case 5://医生公告
                holder.tv_status.setText("");
                break;
        }
        // This runs last, so a non-empty message overrides any notice chageStates wrote into
        // tv_content. A status 5 record with content " hi " shows "hi", while the same record with
        // empty content keeps the status 5 notice.
        if (!TextUtils.isEmpty(messageContent))
            holder.tv_content.setText(dto.getMessageContent().trim());
    }

    /**
     * Status 0 is handled here but not in MessageCenterAdapter. Statuses 2 to 8 also write a
     * notice into tv_content, which onBindViewHolder may then overwrite.
     */
    private void chageStates(ViewHolder holder, RecordDTO dto) {
        switch (dto.getStatus()) {
            case 0://等待回复
                holder.tv_status.setText("等待回复");
                break;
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
                holder.tv_content.setText("很抱歉！医生拒绝了您的会诊咨询，订单结束");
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
    }

    /**
     * txtType is the badge view with id tv_type, so item_message_center must contain it for
     * setImageState to work.
     */
    static class ViewHolder {
        ImageView iv_icon;
        TextView tv_name,tv_status,tv_content,txtType;
        public ViewHolder(View view) {
            iv_icon= (ImageView) view.findViewById(R.id.iv_icon);
            tv_name= (TextView) view.findViewById(R.id.tv_name);
            tv_content= (TextView) view.findViewById(R.id.tv_content);
            tv_status= (TextView) view.findViewById(R.id.tv_status);
            txtType= (TextView) view.findViewById(R.id.tv_type);

        }
    }

    /**
     * Reads the record on every call, so position must be a valid index of mRecordDTOList.
     */
    @Override
    public int getItemViewType(int position) {
        RecordDTO dto = mRecordDTOList.get(position);
        int status = dto.getStatus();
        int type = dto.getType();
        // Rows of type 4 and 5 are not kept for reuse by the list.
        if (type == 4 || type == 5)
            return IGNORE_ITEM_VIEW_TYPE;
        else
            return  1;
    }

    /**
     * Makes the badge visible because the holder may have been used before. The avatar falls back
     * to the default image when the URL is null or empty.
     */
    private void setImageState(ViewHolder holder, RecordDTO dto, int bgImg, String typeContent) {
        holder.txtType.setVisibility(View.VISIBLE);
        holder.txtType.setBackgroundResource(bgImg);
        holder.txtType.setText(typeContent);
        String doctorHeadUrl = dto.getDoctorHeadUrl();
        if (!TextUtils.isEmpty(doctorHeadUrl)) {
            ImagePipelineConfigFactory.disPlayAvatar(holder.iv_icon, doctorHeadUrl);
        } else {
            ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.iv_icon);
        }
    }
}
