/*
 * Feeds a ListView of chat messages: each MsgInfo in datas is mapped by type (0 text, 1 picture, 2
 * voice, 4 link) and direction (1 received, otherwise sent) to a row layout, a ViewHolder caches
 * that row's child views, and one bind method per type fills in the content and send-status
 * indicators. Callers load history with setDatas or addDatas, merge offline messages with
 * addRemovalDatas and append with addData, then call refresh, because none of these methods notify
 * the list. finalAdviceMsg is found while loading and puts a closing note on one received message.
 * A single copy/delete popup is built in the constructor and reused by every long-pressed text
 * bubble. Tapping a status icon resends through TaskManager, and its callback redraws the list.
 */
package com.obribex.mass.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.ImageMsgBody;
import com.obribex.commons.entity.TextMsgBody;
import com.obribex.commons.entity.UrlMsgBody;
import com.obribex.commons.entity.VoiceMsgBody;
import com.obribex.commons.entity.response.ClinicDoctorBean;
import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.tools.DateUtil;
import com.obribex.commons.tools.DisplayUtil;
import com.obribex.commons.tools.SmileUtils;
import com.obribex.commons.tools.TextManager;
import com.obribex.commons.tools.Utils;
import com.obribex.mass.R;
import com.obribex.mass.ui.activity.DoctorDocumentActivity;
import com.obribex.mass.ui.activity.EBImgViewActivity;
import com.obribex.mass.ui.listener.VoicePlayClickListener;
import com.obribex.mass.ui.widget.URLSpanner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

/**
 * 聊天记录适配器
 *
 */
public class ChatMessageAdapter extends BaseAdapter {

    /**
     * Every non-negative value getItemViewType returns (0 to 6) must stay below this count, or
     * recycled rows can be handed to the wrong layout.
     */
    private static final int VIEW_TYPE_COUNT = 7;
    private static final int VIEW_TYPE_RECEIVED_TEXT = 0;
    private static final int VIEW_TYPE_SENT_TEXT = 1;
    private static final int VIEW_TYPE_SENT_PICTURE = 2;
    private static final int VIEW_TYPE_RECEIVED_PICTURE = 3;
    private static final int VIEW_TYPE_SENT_VOICE = 4;
    private static final int VIEW_TYPE_RECEIVED_VOICE = 5;
    private static final int VIEW_TYPE_RECEIVED_URL = 6;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept in display order: history and offline messages are inserted at the front, addData
     * appends at the end.
     */
    private List<MsgInfo> datas;
    /**
     * Avatar used for received messages; when empty, getView falls back to a built-in image chosen
     * by recordType.
     */
    private String avatarImagePath;
    /**
     * Doctor id put into the profile screen's bean when a received avatar is tapped.
     */
    private String myDoctorId;
    /**
     * Session id: registered with TaskManager in the constructor and passed with every resend.
     */
    private String toId;

    /**
     * getView looks up only the fields that fit the row's message type, so the others stay null.
     * contentText is reused for different widgets: the chat text, the upload percentage, the voice
     * length or the link title.
     */
    public static class ViewHolder {
        TextView timestampText;
        TextView subText;
        TextView dateText;
        ImageView avatarImage;
        ImageView pictureView;
        ImageView extraImage;
        TextView contentText;
        ImageView urlImage;
        TextView nameText;
        TextView titleText;
        ImageView unreadVoiceIcon;
        View statusView;
        ProgressBar sendingProgress;
        ImageView statusImage;
        TextView msgTypeText;
        LinearLayout leftContainer;
        LinearLayout rightContainer;
        TextView extraText;
    }

    public String getMyDoctorid() {
        return myDoctorId;
    }

    public void setMyDoctorid(String myDoctorid) {
        this.myDoctorId = myDoctorid;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public void setAvatarImagePath(String avatarImagePath) {
        this.avatarImagePath = avatarImagePath;
    }

    public List<MsgInfo> getDatas() {
        return datas;
    }

    public void setDatas(List<MsgInfo> datas) {
        // The caller's list is stored by reference, so later adds here also change that list.
        this.datas = datas;
        //查找出最终意见
        if (finalAdviceMsg == null) {
            for (MsgInfo message : datas) {
                if (message.getMsgType() != null && 3 == message.getMsgType()) {
                    if (finalAdviceMsg != null && message.getTime() > finalAdviceMsg.getTime()) {
                        finalAdviceMsg = message;
                    } else {
                        finalAdviceMsg = message;
                    }
                }
            }
        }
    }

    /**
     * 添加历史消息
     *
     * @param data
     */
    public void addDatas(List<MsgInfo> data) {
        if (data != null && !data.isEmpty()) {
            if (datas == null) {
                datas = new ArrayList<MsgInfo>();
            }
            // The batch is inserted as a block at index 0, so the history keeps its own order
            // ahead of the messages already shown.
            datas.addAll(0, data);

            //查找出最终意见
            if (finalAdviceMsg == null) {
                for (MsgInfo message : data) {
                    if (message.getMsgType() != null && 3 == message.getMsgType()) {
                        if (finalAdviceMsg != null && message.getTime() > finalAdviceMsg.getTime()) {
                            finalAdviceMsg = message;
                        } else {
                            finalAdviceMsg = message;
                        }
                    }
                }
            }
        }
    }

    /**
     * 添加离线消息
     *
     * @param data
     */
    public List<MsgInfo> addRemovalDatas(List<MsgInfo> data) {
        // Null or empty input returns null. With no list yet, all input is adopted as is and the
        // same list object is returned.
        if (data != null && !data.isEmpty()) {
            if (datas == null) {
                datas = new ArrayList<MsgInfo>();
                datas.addAll(data);
                return data;
            }
        } else {
            return null;
        }
        // Only msgId decides whether an item is a duplicate. A match removes it from the caller's
        // list through the iterator, so the caller is left with the new items too. A non-match
        // lets i run up to size, and the time comparison just moves on to the next local message.
        List<MsgInfo> newDatas = new ArrayList<>();
        Iterator<MsgInfo> iterator = data.iterator();
        while (iterator.hasNext()) {
            MsgInfo item = iterator.next();
            Long itemTime = item.getTime();
            // Each incoming item needs a non-null msgId, because equals is called on it.
            String onlineMsgId = item.getMsgId();
            // Size is read again for every item, so items inserted earlier in this batch are also
            // checked, and a message repeated within one batch is kept only once.
            int size = datas.size();
            int i;
            for (i = 0; i < size; i++) {
                MsgInfo localItem = datas.get(i);
                String localMsgId = localItem.getMsgId();
                if (onlineMsgId.equals(localMsgId)) {
                    iterator.remove();
                    break;
                } else {
                    Long localTime = localItem.getTime();
                    if (localTime > itemTime) {
                        continue;
                    }
                }
            }
            if (i == size) {
                //循环到了最后一个也没有重复
                datas.add(0, item);
                newDatas.add(item);
            }
        }
        return newDatas;
    }

    public void addData(MsgInfo item) {
        if (datas == null) {
            datas = new ArrayList<MsgInfo>();
        }
        int size = datas.size();
        // size - 1 < 0 only when the list is empty, and then both choices are 0. Either way the
        // item is appended at the end: with size 3 it goes to index 3.
        datas.add(size - 1 < 0 ? 0 : size, item);
    }

    /**
     * Compared by reference in getView, so only this exact object shows the note. Once set, it is
     * never replaced by setDatas or addDatas.
     */
    private MsgInfo finalAdviceMsg;

    public ChatMessageAdapter(Context context, String toId, String myDoctorId) {
        this.myDoctorId = myDoctorId;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The popup and its two entries are created once here and shared by every row.
        initPopup(inflater);
        this.toId = toId;
        TaskManager.getInstance(context).setSessionId(toId);

        // Every resend from a status icon uses this listener, and whichever message it reports,
        // the whole list is redrawn.
        listen = new TaskManager.SendMsgListener() {
            @Override
            public void onSendMsgCallback(MsgInfo msgInfo) {
                refresh();
            }
        };
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list can be attached before any data is set.
        return datas != null ? datas.size() : 0;
    }

    public TaskManager.SendMsgListener listen;

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public MsgInfo getItem(int position) {
        // Returns null only when the list is null or empty; otherwise position must be below
        // getCount.
        return datas != null && !datas.isEmpty() ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift whenever history is inserted at the front.
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Rows are not selectable as list items, but clicks still reach listeners on child views
        // such as the avatar, picture and status icon.
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        // Direction 1 means received. Types 0, 1 and 2 each have a received and a sent view type,
        // type 4 has only a received one, and every other case returns -1
        // (Adapter.IGNORE_ITEM_VIEW_TYPE).
        MsgInfo item = getItem(position);
        if (item.getType() == 0) {
            return item.getDirect() == 1 ? VIEW_TYPE_RECEIVED_TEXT : VIEW_TYPE_SENT_TEXT;
        } else if (item.getType() == 1) {
            return item.getDirect() == 1 ? VIEW_TYPE_RECEIVED_PICTURE : VIEW_TYPE_SENT_PICTURE;
        } else if (item.getType() == 2) {
            return item.getDirect() == 1 ? VIEW_TYPE_RECEIVED_VOICE : VIEW_TYPE_SENT_VOICE;
        } else if (item.getType() == 4) {
            return item.getDirect() == 1 ? VIEW_TYPE_RECEIVED_URL : -1;
        } else {
            return -1;
        }
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    /**
     * 创建聊天记录列表项
     *
     * @param item
     * @return
     */
    private View createItemView(MsgInfo item) {
        View view;
        // The layout chosen here must match getItemViewType, because a recycled row is reused only
        // for the same view type. Type 4 inflates the received link layout in both directions, and
        // unknown types use the text layouts.
        switch (item.getType()) {
            case 0:
                view = item.getDirect() == 1 ? inflater
                        .inflate(R.layout.item_received_message, null) : inflater
                        .inflate(R.layout.item_sent_message, null);
                break;
            case 1:
                view = item.getDirect() == 1 ? inflater
                        .inflate(R.layout.item_received_picture, null) : inflater
                        .inflate(R.layout.item_sent_picture, null);
                break;
            case 2:
                view = item.getDirect() == 1 ? inflater
                        .inflate(R.layout.item_received_voice, null) : inflater
                        .inflate(R.layout.item_sent_voice, null);
                break;
            case 4:
                view = item.getDirect() == 1 ? inflater
                        .inflate(R.layout.item_received_url, null) : inflater
                        .inflate(R.layout.item_received_url, null);
                break;
            default:
                view = item.getDirect() == 1 ? inflater
                        .inflate(R.layout.item_received_message, null) : inflater
                        .inflate(R.layout.item_sent_message, null);
                break;
        }
        return view;
    }

    private boolean isGapOverFifteenMinutes(long newTime, long oldTime) {
        // Integer division truncates to whole minutes. A gap of 960000 ms gives 16, which is over
        // 15. A gap of 15 min 59 s gives 15, which is not.
        long minutesGap = (newTime - oldTime) / 1000 / 60;
        return minutesGap > 15;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        try {
            final MsgInfo item = getItem(position);
            ViewHolder holder = null;
            // A new row is inflated and its children are cached in a holder. A recycled
            // convertView already has this view type's layout and carries its holder in the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                view = createItemView(item);
                // Every type except 1, 2 and 4, including unknown ones, uses the ids of the text
                // layout.
                if (item.getType() != 1 && item.getType() != 2 && item.getType() != 4) {
                    holder.timestampText = (TextView) view.findViewById(R.id.timestamp);
                    holder.statusView = view.findViewById(R.id.msg_status);
                    holder.sendingProgress = (ProgressBar) view.findViewById(R.id.pb_sending);
                    // statusView and statusImage point to the same msg_status view: one gets the
                    // resend click, and the binders show or hide the other.
                    holder.statusImage = (ImageView) view.findViewById(R.id.msg_status);
                    holder.avatarImage = (ImageView) view.findViewById(R.id.iv_userhead);
                    holder.contentText = (TextView) view.findViewById(R.id.tv_chatcontent);
                    holder.msgTypeText = (TextView) view.findViewById(R.id.msg_type);
                } else if (item.getType() == 1) {
                    holder.timestampText = (TextView) view.findViewById(R.id.timestamp);
                    holder.statusView = view.findViewById(R.id.msg_status);
                    holder.pictureView = (ImageView) view.findViewById(R.id.iv_sendPicture);
                    holder.avatarImage = (ImageView) view.findViewById(R.id.iv_userhead);
                    holder.contentText = (TextView) view.findViewById(R.id.percentage);
                    holder.sendingProgress = (ProgressBar) view.findViewById(R.id.progressBar);
                    holder.statusImage = (ImageView) view.findViewById(R.id.msg_status);
                    holder.msgTypeText = (TextView) view.findViewById(R.id.msg_type);
                } else if (item.getType() == 2) {
                    holder.timestampText = (TextView) view.findViewById(R.id.timestamp);
                    holder.statusView = view.findViewById(R.id.msg_status);
                    holder.pictureView = (ImageView) view.findViewById(R.id.iv_voice);
                    holder.avatarImage = (ImageView) view.findViewById(R.id.iv_userhead);
                    holder.contentText = (TextView) view.findViewById(R.id.tv_length);
                    holder.sendingProgress = (ProgressBar) view.findViewById(R.id.pb_sending);
                    holder.statusImage = (ImageView) view.findViewById(R.id.msg_status);
                    holder.unreadVoiceIcon = (ImageView) view.findViewById(R.id.iv_unread_voice);
                    holder.msgTypeText = (TextView) view.findViewById(R.id.msg_type);
                } else if (item.getType() == 4) {
                    holder.timestampText = (TextView) view.findViewById(R.id.timestamp);
                    holder.urlImage = (ImageView) view.findViewById(R.id.iv_picture);
                    holder.contentText = (TextView) view.findViewById(R.id.tv_title);
                }
                //处理内容长按
                holder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return false;
                    }
                });
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            // 点击状态图标重发消息
            if (holder.statusView != null) {
                // Set on every bind, not only at creation, so the click uses the message this row
                // shows now and not the one it first showed. The tap resends it under toId.
                holder.statusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TaskManager.getInstance(context).sendMsg(listen, item, toId);
                    }
                });
            }

            // Null only for link rows, which therefore skip both the avatar and the final-advice
            // note.
            if (holder.avatarImage != null)
                if (item.getDirect() == 1) {
                    //最终意见提示
                    if (item.getMsgType() != null && 3 == item.getMsgType() && item == finalAdviceMsg) {
                        holder.msgTypeText.setVisibility(View.VISIBLE);
                        holder.msgTypeText.setText("医生已给出最终咨询意见，感谢您的咨询");
                    } else if (holder.msgTypeText != null) {
                        holder.msgTypeText.setVisibility(View.GONE);
                    }

                    // 医生头像
                    if (!TextUtils.isEmpty(avatarImagePath)) {
                        ImageLoadManager.getInstance(context).disPlayAvatar(holder.avatarImage, avatarImagePath);
                    } else {
                        // recordType 4 selects a different default image, and the click handler
                        // below ignores taps for it.
                        if (item.getRecordType() != 4) {
                            holder.avatarImage.setImageResource(R.drawable.userhead_none);
                        } else
                            holder.avatarImage.setImageResource(R.drawable.secdefautlog);
                    }

                    holder.avatarImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.getRecordType() != 4) {
                                // Only the doctor id is filled in. The bean travels as a
                                // Serializable under the BUNDLE_SERIALIZABLE key.
                                ClinicDoctorBean doctorBase = new ClinicDoctorBean();
                                doctorBase.doctorId = myDoctorId;
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("BUNDLE_SERIALIZABLE", doctorBase);
                                Intent intent = new Intent(context, DoctorDocumentActivity.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        }
                    });
                } else {
                    // 用户头像
                    String avatar = SettingUtil.getUserAvatar();
                    if (!TextUtils.isEmpty(avatar)) {
                        ImageLoadManager.getInstance(context).disPlayAvatar(holder.avatarImage, avatar);
                    } else {
                        if (holder.avatarImage != null)
                            holder.avatarImage.setImageResource(R.drawable.ic_launcher);
                    }
                }
            // Unknown types get no content binding, but still get the avatar and timestamp
            // handling.
            switch (item.getType()) {
                case 0:
                    bindTextMessage(item, holder, position);
                    break;
                case 1:
                    bindPictureMessage(item, holder, position);
                    break;
                case 2:
                    bindVoiceMessage(item, holder, position);
                    break;
                case 4:
                    bindUrlMessage(item, holder, position);
                    break;
                default:
                    break;
            }
            //弹出时间
            if (position == 0) {
                holder.timestampText.setText(DateUtil.getTime2(item.getTime()));
                holder.timestampText.setVisibility(View.VISIBLE);
            } else {//两个的间隔超过15分钟
                if (isGapOverFifteenMinutes(item.getTime(), getItem(position - 1).getTime())) {
                    holder.timestampText.setText(DateUtil.getTime2(item.getTime()));
                    holder.timestampText.setVisibility(View.VISIBLE);
                } else {
                    holder.timestampText.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any exception during binding, such as a message body of another class than the cast
            // expects, is printed. The row is then returned partly bound, or as an empty View when
            // nothing was inflated yet.
            e.printStackTrace();
            return view != null ? view : new View(context);
        }
        return view;
    }

    /**
     * 绑定文本类型的消息
     *
     * @param itemData
     * @param holder
     * @param position
     */
    private void bindTextMessage(MsgInfo itemData, ViewHolder holder, final int position) {
        if (itemData.getType() == 0) {
            // SmileUtils returns a Spannable, and linkifyUrls acts only on Spannable text, so this
            // order of steps is needed.
            Spannable span = SmileUtils.getSmiledText(context,
                    ((TextMsgBody) itemData.getBaseMsg()).getText());
            holder.contentText.setText(span, TextView.BufferType.SPANNABLE);
            linkifyUrls(holder.contentText); // 识别网址，使其可点击
        } else
            holder.contentText.setText("版本过低信息无法正常显示,需要更新版本");
        // Only sent messages show status: 1 shows the progress bar, 2 shows the status icon (the
        // resend target set in getView), and 0 and 3 hide both.
        if (itemData.getDirect() == 0) {
            switch (itemData.getStatus()) {
                case 0:
                    holder.sendingProgress.setVisibility(View.GONE);
                    holder.statusImage.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.sendingProgress.setVisibility(View.GONE);
                    holder.statusImage.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    holder.sendingProgress.setVisibility(View.VISIBLE);
                    holder.statusImage.setVisibility(View.GONE);
                    break;
                case 3:
                    holder.sendingProgress.setVisibility(View.GONE);
                    holder.statusImage.setVisibility(View.GONE);
                    break;
            }
        }
        // One popup serves all rows, so each long press points its copy and delete entries at this
        // row's position and current text. Returning true consumes the press.
        holder.contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPopup(v);

                copyTextView.setOnTouchListener(new tvOnTouch(context, position,
                        holder.contentText.getText().toString()));
                deleteTextView.setOnTouchListener(new tvOnTouch(context, position, ""));
                return true;

            }
        });
    }

    private PopupWindow popupWindow;
    private TextView copyTextView;
    private TextView deleteTextView;

    private void initPopup(LayoutInflater inflater) {
        View popView = inflater.inflate(R.layout.pop_item_layout, null);
        // The popup has a fixed size of 200 by 100 pixels, and showPopup uses that size to center
        // it.
        popupWindow = new PopupWindow(popView, 200, 100);
        copyTextView = (TextView) popView.findViewById(R.id.pop_copy_tv);
        deleteTextView = (TextView) popView.findViewById(R.id.pop_delete_tv);
    }

    private void showPopup(View v) {
        // An outside-touchable PopupWindow with a background drawable closes when the user touches
        // outside it; it is not focusable, so the list keeps focus.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Centered horizontally above the pressed view: a view at (100, 500) and 300 wide gives x
        // = 100 + 150 - 100 = 150 and y = 500 - 100 = 400.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY,
                location[0] + v.getWidth() / 2 - popupWindow.getWidth() / 2,
                location[1] - popupWindow.getHeight());
    }

    /**
     * The action runs on release, not on click: ACTION_DOWN gives the label its pressed color, and
     * ACTION_UP restores it and performs the action. The copy entry is picked by view id, and any
     * other view is handled as delete.
     */
    class tvOnTouch implements View.OnTouchListener {

        private Context context;
        private int position;
        private String text;

        public tvOnTouch(Context mcontext, int mposition, String mtext) {
            this.context = mcontext;
            this.position = mposition;
            this.text = mtext;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v.getId() == R.id.pop_copy_tv) {
                final TextView btn = (TextView) v;
                if (event.getAction() == event.ACTION_DOWN) {
                    btn.setTextColor(0xFF00CD66);
                } else if (event.getAction() == event.ACTION_UP) {
                    btn.setTextColor(0xFFFFFFFF);
                    // Copies the text captured when the bubble was long-pressed, not the bubble's
                    // text at touch time.
                    TextManager.copyText(context, text);
                    Toast toast = Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT);
                    toast.show();
                    if (popupWindow != null)// 隐藏气泡框
                        popupWindow.dismiss();
                }
            } else {
                final TextView btn = (TextView) v;
                if (event.getAction() == event.ACTION_DOWN) {
                    btn.setTextColor(0xFF00CD66);
                } else if (event.getAction() == event.ACTION_UP) {
                    btn.setTextColor(0xFFFFFFFF);
                    // The delete entry only redraws the list, shows a toast and closes the popup.
                    ChatMessageAdapter.this.notifyDataSetChanged();
                    Toast toast = Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT);
                    toast.show();
                    if (popupWindow != null)// 隐藏气泡框
                        popupWindow.dismiss();
                }
            }
            // Returning true for every event, including ACTION_DOWN, keeps the rest of the
            // gesture, with its ACTION_UP, coming to this listener.
            return true;
        }
    }

    private BitmapDisplayConfig imageConfig;

    private void bindPictureMessage(MsgInfo itemData, ViewHolder holder, int position) {
        holder.sendingProgress.setTag(position);
        final String imagePath = ((ImageMsgBody) itemData.getBaseMsg()).getImageFilePath();
        // The tap opens the viewer with the full image path under img_url, and a fade-in
        // transition when context is an Activity.
        holder.pictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EBImgViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("img_url", imagePath);
                intent.putExtras(bundle);
                context.startActivity(intent);
                if (context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(R.anim.view_alpha_in, 0);
                }
            }
        });

        // An empty path shows the placeholder. A path that Utils.isTopURL accepts is requested
        // through a resized URL at a quarter of the screen width. Any other path is loaded as is.
        if (TextUtils.isEmpty(imagePath)) {
            holder.pictureView.setImageResource(R.drawable.loading_bg);
        } else if (Utils.isTopURL(imagePath.toLowerCase()))
            ImageLoadManager.getInstance(context).loadImage(holder.pictureView, ImageLoadManager.getImageUrl(imagePath,
                    DisplayUtil.getSreenWidth() / 4, DisplayUtil.getSreenWidth() / 4), getImageConfig());
        else
            ImageLoadManager.getInstance(context).loadImage(holder.pictureView, imagePath, getImageConfig());
        // For sent pictures, status 1 shows the percentage text and progress bar, 2 shows only the
        // status icon, and 0 and 3 hide all three.
        if (itemData.getDirect() == 0) {
            switch (itemData.getStatus()) {
                case 2:
                    holder.sendingProgress.setVisibility(View.GONE);
                    holder.statusImage.setVisibility(View.VISIBLE);
                    holder.contentText.setVisibility(View.GONE);

                    break;
                case 3:
                case 0:
                    holder.contentText.setVisibility(View.GONE);
                    holder.sendingProgress.setVisibility(View.GONE);
                    holder.statusImage.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.statusImage.setVisibility(View.GONE);
                    holder.contentText.setVisibility(View.VISIBLE);
                    holder.sendingProgress.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Built once and shared by picture and link rows: the same bitmap serves for loading and
     * failure, and the target is a square a quarter of the screen width, so a 1080-pixel screen
     * gives 270.
     */
    private BitmapDisplayConfig getImageConfig() {
        if (imageConfig == null) {
            imageConfig = new BitmapDisplayConfig();
            Bitmap loadingBitmap =
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_bg);
            imageConfig.setLoadingBitmap(loadingBitmap);
            imageConfig.setLoadfailBitmap(loadingBitmap);
            int w = DisplayUtil.getSreenWidth() / 4;
            imageConfig.setBitmapHeight(w);
            imageConfig.setBitmapWidth(w);
            imageConfig.setAnimationType(1);
        }
        return imageConfig;
    }

    /**
     * 绑定链接类型的消息
     *
     * @param itemData
     * @param holder
     * @param position
     */
    private void bindUrlMessage(MsgInfo itemData, ViewHolder holder, int position) {
        // The title goes into contentText, and the link URL itself is loaded as the thumbnail
        // image. An empty URL shows the placeholder.
        UrlMsgBody urlMsg = (UrlMsgBody) itemData.getBaseMsg();
        holder.contentText.setText(urlMsg.getTitle());
        String url = urlMsg.getUrl();
        if (TextUtils.isEmpty(url)) {
            holder.urlImage.setImageResource(R.drawable.loading_bg);
        } else {
            ImageLoadManager.getInstance(context).loadImage(holder.urlImage, url, getImageConfig());
        }
    }

    /**
     * 绑定语音类型的消息
     *
     * @param itemData
     * @param holder
     * @param position
     */
    private void bindVoiceMessage(MsgInfo itemData, final ViewHolder holder, int position) {
        VoiceMsgBody voiceMessageBody = (VoiceMsgBody) itemData.getBaseMsg();
        // Adding 0.5 before the int cast rounds to the nearest second: 3.4 shows 3 and 3.5 shows
        // 4.
        int len = (int) (voiceMessageBody.getTime() + 0.5);
        holder.contentText.setText(len + "");
        // A new listener on every bind ties the icon to the message this row shows now.
        holder.pictureView.setOnClickListener(new VoicePlayClickListener(itemData, holder.pictureView,
                this, context));

        // Playback state lives in static fields of VoicePlayClickListener and is shared by all
        // rows. Only the row whose msgId matches while playback is on shows the running animation,
        // so a recycled row does not keep animating.
        if (VoicePlayClickListener.playMsgId != null
                && VoicePlayClickListener.playMsgId.equals(itemData.getMsgId())
                && VoicePlayClickListener.isPlaying) {
            if (itemData.getDirect() == 1)
                holder.pictureView.setImageResource(R.drawable.voice_from_icon);
            else
                holder.pictureView.setImageResource(R.drawable.voice_to_icon);
            // The cast needs both voice icon resources to load as AnimationDrawable; the animation
            // starts again on each bind.
            AnimationDrawable voiceAnimation = (AnimationDrawable) holder.pictureView.getDrawable();
            voiceAnimation.start();
        } else {
            // With no message selected, the shared playing flag is cleared so no row can show as
            // playing.
            if (VoicePlayClickListener.playMsgId == null)
                VoicePlayClickListener.isPlaying = false;
            if (itemData.getDirect() == 1)
                holder.pictureView.setImageResource(R.drawable.chatfrom_voice_playing_f3);
            else
                holder.pictureView.setImageResource(R.drawable.chatto_voice_playing_f3);
        }

        // For sent voice messages, status 1 shows progress, 2 shows the status icon, and 0 and 3
        // hide both.
        if (itemData.getDirect() == 0) {
            switch (itemData.getStatus()) {
                case 2:
                    holder.sendingProgress.setVisibility(View.GONE);
                    holder.statusImage.setVisibility(View.VISIBLE);
                    break;
                case 3:
                case 0:
                    holder.sendingProgress.setVisibility(View.GONE);
                    holder.statusImage.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.sendingProgress.setVisibility(View.VISIBLE);
                    holder.statusImage.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 使文本中的网址可点击
     */
    private void linkifyUrls(TextView textView) {
        // LinkMovementMethod is needed for taps on clickable spans to reach them.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) textView.getText();
            URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
            // With no URLSpan in the text, it returns early and leaves the text as it is.
            if (urlSpans.length == 0) {
                return;
            }
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            LinkedList<String> urls = new LinkedList<String>();
            for (URLSpan url : urlSpans) {
                String str = url.getURL();
                if (str.indexOf("http://") == 0) {
                    urls.add(str);
                }
            }
            for (URLSpan urlSpan : urlSpans) {
                String url = urlSpan.getURL();
                if (url.indexOf("http://") == 0) {// 网址
                    // Each link gets its own URLSpanner, which receives its URL together with the
                    // list of every http link in the message.
                    URLSpanner span = new URLSpanner(url, urls, context);
                    style.setSpan(span, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            // The builder copied the original text, so the new spans sit at the same start and end
            // as the spans they cover.
            textView.setText(style);
        }
    }
}
