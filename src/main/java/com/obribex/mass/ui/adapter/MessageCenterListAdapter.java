/*
 * Fills a BaseAdapter list with message-center records. Rows are inflated from
 * item_message_center, and their child views are cached in a ViewHolder stored as the row's tag.
 * getView reuses convertView when one is given and always rebinds through bindView. bindView
 * clears the content first; types 1 to 3 then get a type badge, an avatar and a status, while
 * types 4 and 5 clear the status label. A non-empty message is applied last, so unlike
 * MessageCenterAdapter it wins over the fixed status texts.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.RecordDTO;

import java.util.ArrayList;

public class MessageCenterListAdapter extends BaseAdapter {
    /**
     * Kept by reference, so clear() empties the same list object the caller passed in.
     */
    ArrayList<RecordDTO> records;
    /**
     * Per instance, created from the context passed to the constructor.
     */
    private LayoutInflater inflater = null;
    private Context context;

    public MessageCenterListAdapter(Context context, ArrayList<RecordDTO> records) {
        this.context = context;
        this.records = records;
        // Obtained once from the constructor's context and reused for every inflated row.
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void clear() {
        records.clear();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_message_center, null);
            holder = new ViewHolder(convertView);
            // Stores the holder on the row, so a recycled convertView skips the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            // Assumes any convertView was created by this adapter and carries a ViewHolder tag.
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(holder, position);
        return convertView;
    }

    public void bindView(ViewHolder holder, int position) {
        final RecordDTO dto = records.get(position);
        holder.nameText.setText(dto.getDoctorName());
        int type = dto.getType();
        String messgaeContne = dto.getMessageContent();
        // Cleared first, so a recycled row does not keep old content. This matters when the record
        // has no message and its status sets no text, such as status 0 or 1.
        holder.contentText.setText("");
        switch (type) {
            case 1:
                bindTypeBadge(holder, dto, R.drawable.bg_ic_messagewenz, "问诊");
                bindStatus(holder, dto);

                break;
            case 2:
                bindTypeBadge(holder, dto, R.drawable.bg_ic_messagesuif, "随访");
                bindStatus(holder, dto);
                break;
            case 3:
                bindTypeBadge(holder, dto, R.drawable.bg_ic_messagehuiz, "会诊");
                bindStatus(holder, dto);
                break;
            // Types 4 and 5 skip bindTypeBadge, so neither the type badge nor the avatar is
            // changed for them.
            case 4: {//系统
                holder.statusText.setText("");
            }
            break;
            case 5://公告
                holder.statusText.setText("");
                break;
        }
        // Runs after bindStatus. For example, a status 2 record with the message " hi " ends up
        // showing "hi" rather than the fixed completion text.
        if (!TextUtils.isEmpty(messgaeContne)) {
            holder.contentText.setText(dto.getMessageContent().trim());
        }
    }

    /**
     * Maps statuses 0 to 8 to a label. Statuses 2 to 8 also set a fixed content text, which
     * bindView overwrites when the record has its own message. Unlisted statuses change neither
     * view.
     */
    private void bindStatus(ViewHolder holder, RecordDTO dto) {
        int status = dto.getStatus();
        switch (status) {
            case 0:
                holder.statusText.setText("等待回复");
                break;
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
                holder.contentText.setText("很抱歉！医生拒绝了您的会诊咨询，订单结束");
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
    }

    @Override
    public int getItemViewType(int position) {
        RecordDTO dto = records.get(position);
        int status = dto.getStatus();
        int type = dto.getType();
        return type != 4 && type != 5 ? 1 : -1;
    }


    /**
     * Shows the type label with the given background and text, then loads the doctor's avatar,
     * falling back to userhead_none when the URL is null or empty. Only types 1 to 3 call it.
     */
    private void bindTypeBadge(ViewHolder holder, RecordDTO dto, int background, String text) {
        holder.typeText.setVisibility(View.VISIBLE);
        holder.typeText.setBackgroundResource(background);
        holder.typeText.setText(text);
        String avatar = dto.getDoctorHeadUrl();
        if (!TextUtils.isEmpty(avatar)) {
            ImageLoadManager.getInstance(context).loadAvatarImage(holder.avatar, avatar);
        } else {
            holder.avatar.setImageResource(R.drawable.userhead_none);
        }
    }

    static class ViewHolder {
        ImageView avatar;
        TextView nameText;
        TextView contentText;
        TextView statusText;
        TextView timeText;
        TextView typeText;

        public ViewHolder(View convertView) {
            avatar = (ImageView) convertView.findViewById(R.id.iv_icon);
            nameText = (TextView) convertView.findViewById(R.id.tv_name);
            contentText = (TextView) convertView.findViewById(R.id.tv_content);
            statusText = (TextView) convertView.findViewById(R.id.tv_status);
            timeText = (TextView) convertView.findViewById(R.id.tv_createTime);
            typeText = (TextView) convertView.findViewById(R.id.txtType);
        }
    }

    public interface OnItemFuncClickListener {
        void onItemFuncClick(int position);
    }

}
