/*
 * Binds a list of chat messages to ListView rows: each message's type and direction pick a layout,
 * a view holder caches that layout's child views, and a per-type handler fills them and wires
 * taps. getView runs that chain in order: create or reuse the row and holder, set the resend
 * action and avatar, dispatch on the message type, then decide whether the timestamp is shown by
 * comparing with the previous message's time. The message list lives in msgInfos, is exposed to
 * callers through getDatas, and grows by prepending older pages or appending single messages,
 * while showType remembers the latest message whose msgType is 3. Many tap handlers query UserApi
 * or DoctorApi first, and the returned open or doing status decides between starting a screen and
 * showing a dialog. One popup window with copy and delete entries is built in the constructor and
 * reused for every long press on a text bubble.
 */
package com.obribex.child.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StrikethroughSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obribex.activities.VideoPlayActivity;
import com.obribex.adapter.VideoThumbLoader;
import com.obribex.child.R;
import com.obribex.child.api.UserApi;
import com.obribex.child.tools.InquiryUtils2;
import com.obribex.child.ui.activity.ChatForGroupActivity;
import com.obribex.child.ui.activity.ChatForInquiryActivity;
import com.obribex.child.ui.activity.CourseH5Activity;
import com.obribex.child.ui.activity.EBImgViewActivity;
import com.obribex.child.ui.activity.HTML5WebViewVideoActivity;
import com.obribex.child.ui.activity.HealthPolicyDetailActivityV2;
import com.obribex.child.ui.activity.IMecanTeacherDetailActivity;
import com.obribex.child.ui.activity.ServiceDetailActivity;
import com.obribex.child.ui.activity.appointment.ChooseAppointmentDateActivity;
import com.obribex.child.ui.entity.DoctorTeamDetailVO;
import com.obribex.child.ui.entity.ServiceInfo;
import com.obribex.child.ui.widget.URLSpanner;
import com.obribex.child.wxapi.IndexConsultAdapter;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsTestActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorTeamDetailsActivity;
import com.obribex.commons.api.DoctorApi;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.ActivityMsgBody;
import com.obribex.commons.entity.CardMsgBody;
import com.obribex.commons.entity.FriendsCircleDetailModel;
import com.obribex.commons.entity.ImageMsgBody;
import com.obribex.commons.entity.MsgBodyExt;
import com.obribex.commons.entity.PromotionCoachMsgBody;
import com.obribex.commons.entity.PromotionDoctorMsgBody;
import com.obribex.commons.entity.PromotionDoctorServiceMsgBody;
import com.obribex.commons.entity.PromotionServiceMsgBody;
import com.obribex.commons.entity.ShareMsgBody;
import com.obribex.commons.entity.TextMsgBody;
import com.obribex.commons.entity.UrlMsgBody;
import com.obribex.commons.entity.VideoMsgBody;
import com.obribex.commons.entity.VoiceMsgBody;
import com.obribex.commons.entity.response.DoctorDetail;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.listener.MediaPlayNotify;
import com.obribex.commons.listener.VoicePlayClickListener;
import com.obribex.commons.module.video.activity.LessonVideoActivity;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.BaseScaleElementAnimaActivity;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.util.SmileUtils;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.util.TextClipUtil;
import com.obribex.commons.util.Utils;
import com.obribex.commons.util.VoicePlayerUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class ChatMessageAdapter extends BaseAdapter {
    /**
     * Values for doctorType; TYPE_IMECAN switches sent text and sent voice rows to their _imecan
     * layouts in createViewByMessage, and any other value uses the normal sent layouts.
     */
    public final static int TYPE_DOCTOR = 0;
    public final static int TYPE_IMECAN = 1;
    /**
     * Built in the main constructor and passed to TaskManager.sendMsg when a failed message is
     * resent; it refreshes the list after each send result, error or not.
     */
    public TaskManager.SendMsgListener listen;
    private VideoThumbLoader mVideoThumbLoader;
    /**
     * Null when one of the shorter constructors is used; it is forwarded unchanged to
     * TaskManager.sendMsg on resend.
     */
    public TaskManager.SendGroupMsgListener listenForGroup;
    /**
     * Injected by Thunder.bind in the constructors and used only by checkDoctorType.
     */
    @RpcService
    DoctorApi mDoctorApi;
    private int mLinkColor;
    /**
     * A quarter of the screen width, computed once when the adapter is built, and used as the
     * square target size for image and URL thumbnails; on a 1080 px wide screen this is 270 px.
     */
    private int width = DisplayUtil.getScreenWidth() / 4;
    private Context context;
    /**
     * addDatas inserts pages at index 0 and addData appends at the end, so the list runs from the
     * earliest loaded message to the newest; getView relies on this order when it compares a
     * message's time with the one before it.
     */
    private List<MsgInfo> msgInfos;
    private LayoutInflater inflater;
    private ListView mListView;
    /**
     * Fallback avatar for received messages that carry no sender photo URL; it is ignored when the
     * message's recordType is 13.
     */
    private String avatarImagePath;
    private boolean isFinish;
    private String myDoctorId;
    private String myDoctorTeamId;
    /**
     * Session id handed to TaskManager.setSessionId in the main constructor and used as the
     * recipient on resend; setToId later changes only this field, not the TaskManager session.
     */
    private String toId;
    private UserApi mUserApi;
    /**
     * Receives taps on card rows; the tapped view is tagged with its MsgInfo before the call so
     * the listener can read which message was tapped.
     */
    private View.OnClickListener mOnClickListener = null;
    public static final int FRIEND_CHAT_TYPE = 2;
    /**
     * Compared with FRIEND_CHAT_TYPE in uMenStatistic to decide whether a link click is logged.
     */
    private int mChatType;

    /**
     * Built once in initPopupWindow and shared by all rows; copyTv and deleteTv are its two
     * entries, and they get fresh touch listeners on every long press.
     */
    private PopupWindow popupWindow;
    private TextView copyTv;
    private TextView deleteTv;
    private int doctorType;
    /**
     * The msgType 3 message with the latest time, found once by setDatas or addDatas; getView
     * shows the closing-advice banner only on this exact instance when it is a received message.
     */
    private MsgInfo showType;
    private MsgBodyExt mBodyExt;


    public void setMyDoctorTeamId(String myDoctorTeamId) {
        this.myDoctorTeamId = myDoctorTeamId;
    }

    public void setMyDoctorId(String myDoctorId) {
        this.myDoctorId = myDoctorId;
    }


    /**
     * inflater must be set before initPopupWindow, which inflates the popup layout with it, and
     * Thunder.bind must run before any tap can reach checkDoctorType through mDoctorApi.
     */
    public ChatMessageAdapter(Context context, UserApi userApi, String toId, String doctorId, String myDoctorTeamId, final TaskManager.SendGroupMsgListener listener) {
        this.mUserApi = userApi;
        this.myDoctorId = doctorId;
        this.myDoctorTeamId = myDoctorTeamId;
        this.listenForGroup = listener;
        this.context = context;
        mLinkColor = context.getResources().getColor(R.color.chat_link_color);
        this.inflater = LayoutInflater.from(context);
        initPopupWindow(inflater);
        this.toId = toId;
        Thunder.bind(this);
        // Registers toId as the current session with the shared TaskManager instance, so building
        // this adapter changes that global session.
        TaskManager.getInstance(context).setSessionId(toId);
        listen = new TaskManager.SendMsgListener() {

            @Override
            public void onSendMsgCallback(MsgInfo model, String errorMsg) {
                // Runs before the error check so the sending or failed indicator on the row is
                // redrawn for every send result.
                refresh();
                if (errorMsg != null) {
                    if (context instanceof ChatForInquiryActivity) {
                        // Only this exact trimmed error text, and only when the host screen is
                        // ChatForInquiryActivity, makes the screen reload through dealData; other
                        // errors just leave the row marked failed.
                        if ("咨询已结束".equals(errorMsg.trim())) {
                            ((ChatForInquiryActivity) context).dealData();
                        }
                    }
                }
            }
        };

        mVideoThumbLoader = new VideoThumbLoader();
        // Default for the main and two-argument-listener constructors; the constructors that take
        // a doctorType overwrite it after delegation.
        doctorType = TYPE_DOCTOR;
    }


    public void setFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public ChatMessageAdapter(Context context, UserApi userApi, String toId, String doctorId, String myDoctorTeamId) {
        // Delegates with no group send listener; Thunder.bind then runs a second time on the same
        // instance.
        this(context, userApi, toId, doctorId, myDoctorTeamId, null);
        Thunder.bind(this);
    }

    public ChatMessageAdapter(Context context, UserApi userApi, String toId, String doctorId, String myDoctorTeamId, int doctorType) {
        this(context, userApi, toId, doctorId, myDoctorTeamId, null);
        Thunder.bind(this);
        // Assigned after delegation so it replaces the TYPE_DOCTOR default set by the main
        // constructor.
        this.doctorType = doctorType;
    }

    public void setChatType(int type) {
        this.mChatType = type;
    }

    public void setDoctorType(int doctorType) {
        // Rows are rebuilt only when switching to TYPE_IMECAN; switching back takes effect on the
        // next notifyDataSetChanged triggered elsewhere, and only for newly inflated rows.
        this.doctorType = doctorType;
        if (this.doctorType == TYPE_IMECAN)
            notifyDataSetChanged();
    }


    public ChatMessageAdapter(Context context, UserApi userApi, String toId, String doctorId, String myDoctorTeamId, TaskManager.SendGroupMsgListener listenForGroup, int doctorType) {
        this(context, userApi, toId, doctorId, myDoctorTeamId, listenForGroup);
        // Same as the constructor above it, but keeps the group send listener.
        this.doctorType = doctorType;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setListView(ListView listView) {
        mListView = listView;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toid) {
        this.toId = toid;
    }

    public void setAvatarImagePath(String path) {
        this.avatarImagePath = path;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false for every position makes the ListView treat no row as selectable or
        // clickable; taps and long presses reach the child views that get their own listeners in
        // the handlers.
        return false;
    }

    public List<MsgInfo> getDatas() {
        return msgInfos;
    }

    public void setDatas(List<MsgInfo> datas) {
        // Keeps the caller's list object itself, so later changes the caller makes to it show up
        // here after a refresh.
        this.msgInfos = datas;
        // The scan runs only while no showType is known, so after the first match a later setDatas
        // does not move the banner to a newer message.
        if (showType == null) {
            for (MsgInfo msgInfo : datas) {
                Integer messageType = msgInfo.getMsgType();
                if (messageType != null && 3 == messageType) {
                    // Keeps the message with the larger time; for msgType 3 messages at times 100
                    // and 200 showType ends as the one at 200, and with equal times the first one
                    // in list order stays.
                    if (showType != null && msgInfo.getTime() <= showType.getTime()) {
                        continue;
                    }
                    showType = msgInfo;
                }
            }
        }
    }

    /**
     * A null or empty page is ignored, and a null list is created first so the insert at index 0
     * works.
     */
    public void addDatas(List<MsgInfo> datas) {
        if (datas == null || datas.isEmpty())
            return;
        if (msgInfos == null) {
            msgInfos = new ArrayList<MsgInfo>();
        }
        // Older history is placed before everything already shown, keeping the list in time order
        // when pages arrive from newest to oldest.
        msgInfos.addAll(0, datas);
        // Same latest-msgType-3 search as setDatas, but only over the new page and only if no
        // showType was found yet.
        if (showType == null) {
            for (MsgInfo msgInfo : datas) {
                Integer messageType = msgInfo.getMsgType();
                if (messageType != null && 3 == messageType) {
                    if (showType != null && msgInfo.getTime() <= showType.getTime()) {
                        continue;
                    }
                    showType = msgInfo;
                }
            }
        }
    }

    public void addData(MsgInfo msg) {
        // Text messages are assumed to carry a TextMsgBody; a text that is empty or only
        // whitespace is dropped without being added.
        if (msg.getType() == 0) {
            TextMsgBody body = (TextMsgBody) msg.getBaseMsg();
            String text = body.getText();

            if (TextUtils.isEmpty(text)) {
                return;
            }

            if (text.trim().isEmpty()) {
                return;
            }

        }
        if (msgInfos == null) {
            msgInfos = new ArrayList<MsgInfo>();
        }
        int i = msgInfos.size();
        // Both branches give the current size, so the message is always appended: with 0 items the
        // index is 0, with 5 items it is 5.
        int index = i - 1 < 0 ? 0 : i;
        msgInfos.add(index, msg);
    }

    @Override
    public int getCount() {
        // A list that was never set counts as zero rows.
        return msgInfos != null ? msgInfos.size() : 0;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public MsgInfo getItem(int position) {
        // Returns null when the list is missing or empty; for a non-empty list an out-of-range
        // position throws from List.get.
        return msgInfos != null && !msgInfos.isEmpty() ? msgInfos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Row view types; getItemViewType maps each message type and direction to one of these, and
     * getViewTypeCount reports 24 so values 0 through 23 are all valid for recycling.
     */
    private static final int MESSAGE_TYPE_RECV_TXT = 0;
    private static final int MESSAGE_TYPE_SENT_TXT = 1;
    private static final int MESSAGE_TYPE_SENT_IMAGE = 2;
    private static final int MESSAGE_TYPE_RECV_IMAGE = 3;
    private static final int MESSAGE_TYPE_SENT_VOICE = 4;
    private static final int MESSAGE_TYPE_RECV_VOICE = 5;
    private static final int MESSAGE_TYPE_SENT_MOVE = 6;
    private static final int MESSAGE_TYPE_RECV_MOVE = 7;
    private static final int MESSAGE_TYPE_COUNT = 24;
    private static final int MESSAGE_TYPE_RECV_CARD = 8;
    private static final int MESSAGE_TYPE_SEND_CARD = 9;
    private static final int MESSAGE_TYPE_REC_DOCTOR = 10;
    private static final int MESSAGE_TYPE_SEND_DOCTOR = 11;
    private static final int MESSAGE_TYPE_SEND_SERVICE = 12;
    private static final int MESSAGE_TYPE_REC_SERVICE = 13;
    private static final int MESSAGE_TYPE_SEND_DOCTOR_SERVICE = 14;
    private static final int MESSAGE_TYPE_REC_DOCTOR_SERVICE = 15;
    private static final int MESSAGE_TYPE_SEND_D_SOUND = 16;
    private static final int MESSAGE_TYPE_REC_D_SOUND = 17;
    private static final int MESSAGE_TYPE_SENT_URL = 18;
    private static final int MESSAGE_TYPE_RECV_URL = 19;
    private static final int MESSAGE_TYPE_ACTIVITY_SENDER = 20;
    private static final int MESSAGE_TYPE_ACTIVITY_REVEIVER = 21;
    private static final int MESSAGE_TYPE_REC_COACH = 22;
    private static final int MESSAGE_TYPE_SEND_COACH = 23;

    /**
     * Direction 1 means received and any other direction means sent; a type 2 voice message with
     * direction 0 becomes MESSAGE_TYPE_SENT_VOICE, 4.
     */
    @Override
    public int getItemViewType(int position) {
        MsgInfo message = getItem(position);
        // type and direct are boxed Integers, so a message with a null type or direction throws
        // here on unboxing.
        Integer type = message.getType();
        Integer direct = message.getDirect();
        if (type == 0) {
            return direct == 1 ? MESSAGE_TYPE_RECV_TXT : MESSAGE_TYPE_SENT_TXT;
        } else if (type == 1) {
            return direct == 1 ? MESSAGE_TYPE_RECV_IMAGE : MESSAGE_TYPE_SENT_IMAGE;
        } else if (type == 2) {
            return direct == 1 ? MESSAGE_TYPE_RECV_VOICE : MESSAGE_TYPE_SENT_VOICE;
        } else if (type == 3) {
            return message.getDirect() == 1 ? MESSAGE_TYPE_RECV_MOVE : MESSAGE_TYPE_SENT_MOVE;
        } else if (type == 4) {
            return direct == 1 ? MESSAGE_TYPE_RECV_CARD : MESSAGE_TYPE_SEND_CARD;
        } else if (type == 7) {
            return direct == 1 ? MESSAGE_TYPE_REC_DOCTOR : MESSAGE_TYPE_SEND_DOCTOR;
        } else if (type == 6) {
            return direct == 1 ? MESSAGE_TYPE_REC_SERVICE : MESSAGE_TYPE_SEND_SERVICE;
        } else if (type == 8) {
            return direct == 1 ? MESSAGE_TYPE_REC_DOCTOR_SERVICE : MESSAGE_TYPE_SEND_DOCTOR_SERVICE;
        } else if (message.getType() == 9) {
            return direct == 1 ? MESSAGE_TYPE_REC_D_SOUND : MESSAGE_TYPE_SEND_D_SOUND;
        } else if (type == 400) {
            return direct == 1 ? MESSAGE_TYPE_RECV_URL : -1;
        } else if (type == 14) {// 活动
            return direct == 1 ? MESSAGE_TYPE_ACTIVITY_SENDER : MESSAGE_TYPE_ACTIVITY_REVEIVER;
        } else if (type == 15) {
            return direct == 1 ? MESSAGE_TYPE_REC_COACH : MESSAGE_TYPE_SEND_COACH;
        }
        // -1 matches AdapterView.ITEM_VIEW_TYPE_IGNORE, so rows for hint messages and any unlisted
        // type are not kept for recycling.
        return -1;// invalid
    }

    @Override
    public int getViewTypeCount() {
        return MESSAGE_TYPE_COUNT;
    }

    /**
     * Rows are inflated without a parent, so the root layout parameters declared in each item
     * layout are not applied and the ListView supplies its own.
     */
    private View createViewByMessage(MsgInfo msgInfo) {

        switch (msgInfo.getType()) {
            // 根据消息type显示item
            case 0: // 文本消息
                // Received text uses one layout; sent text picks the _imecan variant only when
                // doctorType is TYPE_IMECAN.
                return msgInfo.getDirect() == 1 ? inflater.inflate(R.layout.item_received_message, null) : doctorType == TYPE_IMECAN ? inflater.inflate(R.layout.item_sent_message_imecan, null) :
                        inflater.inflate(R.layout.item_sent_message, null);
            case 1: // 图片消息
                return msgInfo.getDirect() == 1 ? inflater.inflate(R.layout.item_received_picture, null) : inflater.inflate(R.layout.item_sent_picture, null);

            case 2: // 语音消息
                return msgInfo.getDirect() == 1 ? inflater.inflate(R.layout.item_received_voice, null) : doctorType == TYPE_IMECAN ? inflater.inflate(R.layout.item_sent_voice_imecan, null) :
                        inflater.inflate(R.layout.item_sent_voice, null);
            case 3: // 视频消息
                return msgInfo.getDirect() == 1 ? inflater.inflate(R.layout.item_received_video, null) : inflater.inflate(R.layout.item_sent_video, null);
            case 4: // 卡券消息
                return msgInfo.getDirect() == 1 ? inflater.inflate(R.layout.item_received_card, null) : inflater.inflate(R.layout.item_send_card, null);
            case 5: // 提示消息
                return inflater.inflate(R.layout.item_hint, null);
            case 6:
                return msgInfo.getDirect() == 1 ? inflater.inflate(R.layout.item_received_promotion_service, null) : inflater.inflate(R.layout.item_send_promotion_service, null);
            case 7:
                return msgInfo.getDirect() == 1 ? inflater.inflate(R.layout.item_received_promotion_doctor, null) : inflater.inflate(R.layout.item_send_promotion_doctor, null);
            case 8:
                // Types 8 and 9 inflate a received layout whatever the direction, though
                // getItemViewType still gives them separate sent and received view types.
                return inflater.inflate(R.layout.item_received_promotion_doctor_with_service_layout, null);
            case 9:
                return inflater.inflate(R.layout.item_received_sound, null);
            case 400:
                return msgInfo.getDirect() == 1 ? inflater.inflate(R.layout.item_received_url, null) : inflater.inflate(R.layout.item_received_url, null);
            case 12:
            case 11:
            case 10:
                // Types 10, 11 and 12 share the share layout with type 14; handleShareMessage sets
                // the category label that tells them apart.
                return inflater.inflate(R.layout.item_received_share_message, null);
            case 14:
                return inflater.inflate(R.layout.item_received_share_message, null);
            case 15:
                return msgInfo.getDirect() == 1 ? inflater.inflate(R.layout.item_received_promotion_coach, null) : inflater.inflate(R.layout.item_send_promotion_doctor, null);
            default:
                // Any type not listed above falls back to the text layouts chosen the same way as
                // type 0.
                return msgInfo.getDirect() == 1 ? inflater.inflate(R.layout.item_received_message, null) : doctorType == TYPE_IMECAN ? inflater.inflate(R.layout.item_sent_message_imecan, null) :
                        inflater.inflate(R.layout.item_sent_message, null);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The whole binding runs inside one try block, so any exception while binding a row is
        // printed and the row is returned as far as it got.
        try {
            final MsgInfo message = getItem(position);
            final Integer type = message.getType();
            // A new holder is built when there is no recycled view or the recycled view has no
            // holder tag; otherwise the view comes from the same view type, so its layout already
            // fits this message type.
            if (convertView == null || convertView.getTag() == null) {
                holder = new ViewHolder();
                convertView = createViewByMessage(message);
                // Each branch looks up only the ids present in that type's layout; holder fields
                // not looked up stay null, and the handlers rely on this pairing.
                if (type == 10 || type == 12 || type == 11) {
                    holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                    holder.head_iv = (ImageView) convertView.findViewById(R.id.iv_userhead);
                    holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.mContainerView = convertView.findViewById(R.id.content_rl);
                    holder.iv_pic = (ImageView) convertView.findViewById(R.id.icon_iv);
                    holder.tv = (TextView) convertView.findViewById(R.id.title_tv);
                    holder.cardDescTv = (TextView) convertView.findViewById(R.id.desc_tv);
                    holder.skill_tv = (TextView) convertView.findViewById(R.id.category_tv);
                    holder.msgType = (TextView) convertView.findViewById(R.id.msg_type);
                } else if (type == 3) {
                    holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                    holder.statusView = convertView.findViewById(R.id.msg_status);
                    holder.iv = (ImageView) convertView.findViewById(R.id.iv_sendPicture);
                    holder.head_iv = (ImageView) convertView.findViewById(R.id.iv_userhead);
                    holder.tv = (TextView) convertView.findViewById(R.id.percentage);
                    holder.pb = (ProgressBar) convertView.findViewById(R.id.progressBar);
                    holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
                    holder.msgType = (TextView) convertView.findViewById(R.id.msg_type);
                    holder.playBtn = (ImageView) convertView.findViewById(R.id.play_btn);
                } else if (type == 7) {
                    holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.skill_tv = (TextView) convertView.findViewById(R.id.skill_tv);
                    holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                    holder.head_iv = (ImageView) convertView.findViewById(R.id.iv_userhead);
                    holder.iv = (ImageView) convertView.findViewById(R.id.doctor_iv);
                    holder.cardTv = (TextView) convertView.findViewById(R.id.doctor_name_tv);
                    holder.tv = (TextView) convertView.findViewById(R.id.doctor_level_tv);
                    holder.cardDescTv = (TextView) convertView.findViewById(R.id.doctor_hospital_tv);
                    holder.msgType = (TextView) convertView.findViewById(R.id.msg_type);
                    holder.mContainerView = convertView.findViewById(R.id.message_rl);
                } else if (type == 15) {
                    holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                    holder.head_iv = (ImageView) convertView.findViewById(R.id.iv_userhead);
                    holder.iv = (ImageView) convertView.findViewById(R.id.doctor_iv);
                    holder.cardTv = (TextView) convertView.findViewById(R.id.doctor_name_tv);
                    holder.tv = (TextView) convertView.findViewById(R.id.doctor_level_tv);
                    holder.cardDescTv = (TextView) convertView.findViewById(R.id.doctor_hospital_tv);
                    holder.msgType = (TextView) convertView.findViewById(R.id.msg_type);
                    holder.mContainerView = convertView.findViewById(R.id.message_rl);
                } else if (type == 6) {
                    holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                    holder.head_iv = (ImageView) convertView.findViewById(R.id.iv_userhead);
                    holder.iv = (ImageView) convertView.findViewById(R.id.service_iv);
                    holder.cardTv = (TextView) convertView.findViewById(R.id.service_name_tv);
                    holder.tv = (TextView) convertView.findViewById(R.id.doctor_hospital_tv);
                    holder.msgType = (TextView) convertView.findViewById(R.id.msg_type);
                    holder.mContainerView = convertView.findViewById(R.id.message_rl);
                    holder.mOriginPrice = (TextView) convertView.findViewById(R.id.origin_price);
                    holder.discount_desc = (TextView) convertView.findViewById(R.id.discount_desc);
                } else if (type == 0) {
                    holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                    holder.statusView = convertView.findViewById(R.id.msg_status);
                    holder.pb = (ProgressBar) convertView.findViewById(R.id.pb_sending);
                    holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
                    holder.head_iv = (ImageView) convertView.findViewById(R.id.iv_userhead);
                    holder.tv = (TextView) convertView.findViewById(R.id.tv_chatcontent);
                    holder.msgType = (TextView) convertView.findViewById(R.id.msg_type);
                } else if (type == 1) {
                    holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                    holder.statusView = convertView.findViewById(R.id.msg_status);
                    holder.iv = (ImageView) convertView.findViewById(R.id.iv_sendPicture);
                    holder.head_iv = (ImageView) convertView.findViewById(R.id.iv_userhead);
                    holder.tv = (TextView) convertView.findViewById(R.id.percentage);
                    holder.pb = (ProgressBar) convertView.findViewById(R.id.progressBar);
                    holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
                    holder.msgType = (TextView) convertView.findViewById(R.id.msg_type);
                } else if (type == 2) {
                    holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.layout_voice = (RelativeLayout) convertView.findViewById(R.id.layout_voice);
                    holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                    holder.statusView = convertView.findViewById(R.id.msg_status);
                    holder.iv = (ImageView) convertView.findViewById(R.id.iv_voice);
                    holder.head_iv = (ImageView) convertView.findViewById(R.id.iv_userhead);
                    holder.tv = (TextView) convertView.findViewById(R.id.tv_length);
                    holder.pb = (ProgressBar) convertView.findViewById(R.id.pb_sending);
                    holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
                    holder.iv_read_status = (ImageView) convertView.findViewById(R.id.iv_unread_voice);
                    holder.msgType = (TextView) convertView.findViewById(R.id.msg_type);
                } else if (type == 400) {
                    holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                    holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_picture);
                    holder.tv = (TextView) convertView.findViewById(R.id.tv_title);
                } else if (type == 5) {
                    holder.tv = (TextView) convertView.findViewById(R.id.tv_hint);
                } else if (type == 4) {
                    holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.tv = (TextView) convertView.findViewById(R.id.card_tv);
                    // In the card layout cardTv and tv are the same view, so setting either one
                    // sets the amount text.
                    holder.cardTv = holder.tv;
                    holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                    holder.head_iv = (ImageView) convertView.findViewById(R.id.iv_userhead);
                    holder.cardDescTv = (TextView) convertView.findViewById(R.id.card_desc_tv);
                } else if (type == 8) {
                    holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                    holder.head_iv = (ImageView) convertView.findViewById(R.id.iv_userhead);
                    holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.iv = (ImageView) convertView.findViewById(R.id.doctor_iv);
                    holder.tv = (TextView) convertView.findViewById(R.id.doctor_name_tv);
                    holder.cardDescTv = (TextView) convertView.findViewById(R.id.service_name_tv);
                    holder.mContainerView = convertView.findViewById(R.id.message_rl);
                } else if (message.getType() == 9) {
                    holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.layout_voice1 = (LinearLayout) convertView.findViewById(R.id.layout_voice);
                    holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                    holder.statusView = convertView.findViewById(R.id.msg_status);
                    holder.iv = (ImageView) convertView.findViewById(R.id.iv_voice);
                    holder.head_iv = (ImageView) convertView.findViewById(R.id.iv_userhead);
                    holder.tv = (TextView) convertView.findViewById(R.id.tv_length);
                    holder.pb = (ProgressBar) convertView.findViewById(R.id.pb_sending);
                    holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
                    holder.iv_read_status = (ImageView) convertView.findViewById(R.id.iv_unread_voice);
                } else if (type == 14) {
                    holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                    holder.head_iv = (ImageView) convertView.findViewById(R.id.iv_userhead);
                    holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.mContainerView = convertView.findViewById(R.id.content_rl);
                    holder.iv_pic = (ImageView) convertView.findViewById(R.id.icon_iv);
                    holder.tv = (TextView) convertView.findViewById(R.id.title_tv);
                    holder.cardDescTv = (TextView) convertView.findViewById(R.id.desc_tv);
                    holder.skill_tv = (TextView) convertView.findViewById(R.id.category_tv);
                    holder.msgType = (TextView) convertView.findViewById(R.id.msg_type);
                } else {
                    holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                    holder.statusView = convertView.findViewById(R.id.msg_status);
                    holder.pb = (ProgressBar) convertView.findViewById(R.id.pb_sending);
                    holder.staus_iv = (ImageView) convertView.findViewById(R.id.msg_status);
                    holder.head_iv = (ImageView) convertView.findViewById(R.id.iv_userhead);
                    holder.tv = (TextView) convertView.findViewById(R.id.tv_chatcontent);
                    holder.msgType = (TextView) convertView.findViewById(R.id.msg_type);
                }
                // Placeholder long-press listener that does not consume the event;
                // handleTextMessage replaces it with the popup listener for text rows.
                if (holder.tv != null) {
                    holder.tv.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            return false;
                        }
                    });
                }
                // Kept on the holder so handleTextMessage can hide the whole row for some empty
                // received messages.
                holder.convertView = convertView;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Set on every bind because a recycled row may now show another message; tapping the
            // status icon resends this row's message through TaskManager, and listen then
            // refreshes the list.
            if (holder.statusView != null)
                holder.statusView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        TaskManager.getInstance(context).sendMsg(listen, message, toId, listenForGroup);
                    }
                });

            // Only layouts with a user head view get an avatar, a closing banner or an avatar tap
            // action.
            if (holder.head_iv != null) {
                if (message.getDirect() == 1) {
                    // msgType is read from the holder without a null check here, so this relies on
                    // the showType message's layout having a msg_type view.
                    if (message == showType && 3 == message.getMsgType()) {
                        holder.msgType.setVisibility(View.VISIBLE);
                        holder.msgType.setText("医生已给出最终咨询意见，感谢您的咨询");
                    } else {
                        if (holder.msgType != null) {
                            holder.msgType.setVisibility(View.GONE);
                        }
                    }

                    // Avatar sources are tried in order: the sender's own photo URL, then
                    // avatarImagePath unless recordType is 13, then a bundled drawable chosen by
                    // recordType 16, 17 or 4, else the default avatar.
                    String url = message.getSenderPhotoUrl();
                    if (!TextUtils.isEmpty(url)) {
                        ImagePipelineConfigFactory.disPlayAvatar(holder.head_iv, url);
                    } else if (!TextUtils.isEmpty(avatarImagePath)) {
                        if (message.getRecordType() != 13) {
                            ImagePipelineConfigFactory.disPlayAvatar(holder.head_iv, avatarImagePath);
                        } else {
                            if (message.getRecordType() == 16) {
                                ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.head_iv, R.drawable.imecan_helper);
                            } else if (message.getRecordType() == 17) {
                                ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.head_iv, R.drawable.pleasure_helper);
                            } else if (message.getRecordType() == 4) {
                                ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.head_iv, R.drawable.secdefautlog);
                            } else {
                                ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.head_iv);
                            }
                        }
                    } else {
                        if (message.getRecordType() == 16) {
                            ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.head_iv, R.drawable.imecan_helper);
                        } else if (message.getRecordType() == 17) {
                            ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.head_iv, R.drawable.pleasure_helper);
                        } else if (message.getRecordType() == 4) {
                            ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.head_iv, R.drawable.secdefautlog);
                        } else {
                            ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.head_iv);
                        }
                    }

                    // recordType 13 and any other recordType except 4 open team details when the
                    // message is a team message, or the doctor's detail when the sender key is
                    // "d"; recordType 4 has no tap action, and team details always use
                    // myDoctorTeamId rather than a value from the message.
                    holder.head_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (message.getRecordType() == 13) {
                                if (message.isTeam()) {
                                    DoctorTeamDetailsActivity.open(context, myDoctorTeamId);
                                } else {
                                    if ("d".equals(message.senderClientKey))
                                        checkDoctorTypeAboutClass(message.doctorClass, message.senderId);
                                }
                            } else {
                                if (message.getRecordType() != 4) {
                                    if (message.isTeam()) {
                                        DoctorTeamDetailsActivity.open(context, myDoctorTeamId);
                                    } else {
                                        if ("d".equals(message.senderClientKey))
                                            checkDoctorTypeAboutClass(message.doctorClass, message.senderId);
                                    }
                                }
                            }
                        }
                    });
                } else {
                    // Sent messages show the signed-in user's avatar from SettingUtil, or the
                    // userhead_none drawable when none is stored.
                    String url = SettingUtil.getUserAvatar();
                    if (!TextUtils.isEmpty(url)) {
                        ImagePipelineConfigFactory.disPlayAvatar(holder.head_iv, url);
                    } else {
                        if (holder.head_iv != null)
                            ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.head_iv, R.drawable.userhead_none);
                    }
                }
            }
            // Dispatch to the handler that fills the holder fields found above; the voice type 9
            // handler also gets the row view so it can find its list position once playback stops.
            switch (type) {
                case 0:
                    handleTextMessage(message, holder, position);
                    break;
                case 1:
                    handleImageMessage(message, holder, position);
                    break;
                case 2:
                    handleVoiceMessage(message, holder, position);
                    break;
                case 3:
                    handleVideoMessage(message, holder, position);
                    break;
                case 4:
                    handleCardMessage(message, holder, position);
                    break;
                case 5:
                    handleHintMessage(message, holder, position);
                    break;
                case 6:
                    handlePromotionServiceMessage(message, holder, position);
                    break;
                case 7:
                    handlePromotionDoctorMessage(message, holder, position);
                    break;
                case 8:
                    handlePromotionDoctorServiceMessage(message, holder, position);
                    break;
                case 9:
                    handleSoundMessage(message, holder, convertView);
                    break;
                case 10:
                case 11:
                case 12:
                    handleShareMessage(message, holder, position);
                    break;
                case 14:
                    handleActivityMessage(message, holder, position);
                    break;
                case 15://私教消息
                    handlePromotionCoachMessage(message, holder, position);
                    break;
                case 400:
                    handleUrlMessage(message, holder, position);
                    break;
            }
            // Hint rows have no timestamp; the first row always shows one, and later rows show one
            // only when isCloseEnough reports a gap of more than 15 minutes from the previous
            // message.
            if (type != 5) {


                if (position == 0) {
                    if (holder.timestamp != null) {
                        holder.timestamp.setText(DateUtil.getTime2(message.getTime()));
                        holder.timestamp.setVisibility(View.VISIBLE);
                    }
                } else {
                    // 两条消息时间离得如果稍长，显示时间
                    if (!isCloseEnough(message.getTime(), getItem(position - 1).getTime())) {
                        // With the previous message at 10:00:00 and this one at 10:10:00 the gap
                        // is 10 minutes and the time is hidden; at 10:16:00 it would be 16 minutes
                        // and shown.
                        holder.timestamp.setVisibility(View.GONE);
                    } else {
                        holder.timestamp.setText(DateUtil.getTime2(message.getTime()));
                        holder.timestamp.setVisibility(View.VISIBLE);
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
            // If the failure happened before a row was inflated, an empty View is returned so the
            // ListView still gets a non-null row.
            if (convertView == null) {
                convertView = new View(context);
            }
        }
        return convertView;
    }

    /**
     * 私教推荐
     */
    private void handlePromotionCoachMessage(MsgInfo message, ViewHolder holder, int position) {
        // recordType 13 shows the sender's name above the bubble; every other recordType hides it,
        // which also clears a name left by a recycled row.
        if (message.getRecordType() == 13) {
            holder.tv_name.setText(message.senderName);
            holder.tv_name.setVisibility(View.VISIBLE);
        } else {
            holder.tv_name.setVisibility(View.GONE);
        }
        MsgBodyExt body = message.getBaseMsg();
        // Bodies of any other class leave the card as the recycled row left it and set no tap
        // action.
        if (body != null && body instanceof PromotionCoachMsgBody) {

            final PromotionCoachMsgBody promotionCoachMsgBody = (PromotionCoachMsgBody) body;
            ImagePipelineConfigFactory.disPlay(holder.iv, promotionCoachMsgBody.headUrl);
            holder.cardTv.setText(promotionCoachMsgBody.healthTeacherName);
            holder.cardDescTv.setText(promotionCoachMsgBody.hospitalName);
            // A tap logs the friend-chat statistic when this is a friend chat, then opens the
            // teacher detail for the coach id carried in the body.
            holder.mContainerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uMenStatistic();
                    IMecanTeacherDetailActivity.startActivity(context, promotionCoachMsgBody.healthTeacherId);

                }
            });

        }
    }

    /**
     * Shows a progress dialog when hosted by ChatForGroupActivity and dismisses it on both success
     * and failure; doctorClass 1 opens the teacher detail and any other class opens the test
     * doctor detail, while a null result opens nothing.
     */
    private void checkDoctorType(final String doctorId) {
        if (context instanceof ChatForGroupActivity) {
            ((ChatForGroupActivity) context).showProgressDialog("正在查询中...");
        }
        // Service class 22 is sent with no team id; the callback adapter is bound to context for
        // its default handling.
        mDoctorApi.getDoctorServiceDetail(22, doctorId, null, new RpcServiceMassCallbackAdapter<FriendsCircleDetailModel>(context) {
            @Override
            public void success(FriendsCircleDetailModel bean) {
                if (context instanceof ChatForGroupActivity) {
                    ((ChatForGroupActivity) context).dismissProgressDialog();
                }
                if (bean != null) {
                    if (bean.doctorClass == 1) {
                        IMecanTeacherDetailActivity.startActivity(context, doctorId);
                    } else {
                        DoctorDetailsTestActivity.openDoctorDetail(context, doctorId);
                    }
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                super.onFailed(errorCode, errorMessage);
                if (context instanceof ChatForGroupActivity) {
                    ((ChatForGroupActivity) context).dismissProgressDialog();
                }
            }
        });
    }

    /***
     * 校验 职业
     */
    private void checkDoctorTypeAboutClass(int doctorClass, String doctorId) {
        // Picks the screen from the class value already on the message without a remote call: 1
        // opens the teacher detail and any other value opens the doctor detail.
        if (doctorClass == 1) {
            IMecanTeacherDetailActivity.startActivity(context, doctorId);
        } else {
            DoctorDetailsActivity.startDoctorDetail(context, doctorId);
        }
    }

    private void handleActivityMessage(MsgInfo message, ViewHolder holder, int position) {
        // The null check comes first because every later line reads the message.
        if (message == null) return;
        if (message.getRecordType() == 13) {
            holder.tv_name.setText(message.senderName);
            holder.tv_name.setVisibility(View.VISIBLE);
        } else {
            holder.tv_name.setVisibility(View.GONE);
        }
        if (message.getBaseMsg() != null && message.getBaseMsg() instanceof ActivityMsgBody) {
            ActivityMsgBody body = (ActivityMsgBody) message.getBaseMsg();
            if (!TextUtils.isEmpty(body.courseIconUrl)) {
                ImagePipelineConfigFactory.disPlay(holder.iv_pic, body.courseIconUrl);
            }
            if (!TextUtils.isEmpty(body.courseName)) {
                holder.tv.setText(body.courseName);
            }

            // With both times set the label reads "活动时间：" followed by "from - to"; with only the
            // start time it ends in " - ", and with neither it is just the prefix.
            StringBuilder sb = new StringBuilder();
            sb.append("活动时间：");
            if (!TextUtils.isEmpty(body.courseTimeFrom)) {
                sb.append(body.courseTimeFrom + " - ");
            }
            if (!TextUtils.isEmpty(body.courseTimeTo)) {
                sb.append(body.courseTimeTo);
            }
            holder.cardDescTv.setText(sb.toString());
            holder.skill_tv.setText("禾悦活动");

            // The message is stored on the container view so the tap handler reads the message
            // this row currently shows, even after the row is recycled.
            holder.mContainerView.setTag(message);
            holder.mContainerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();
                    if (tag != null && tag instanceof MsgInfo) {
                        uMenStatistic();
                        // The tag is cast straight to ActivityMsgBody, which holds because only
                        // type 14 rows, already checked for that body class, get this listener.
                        ActivityMsgBody msgBody = (ActivityMsgBody) ((MsgInfo) tag).getBaseMsg();
                        CourseH5Activity.startActivity(context, msgBody.courseIntroductionUrl, msgBody.id, 1);

                    }
                }
            });
        }
    }

    /**
     * Integer division truncates to whole minutes: a 16 min 59 s gap gives 16 and returns true, a
     * 15 min 59 s gap gives 15 and returns false, and a negative gap from out-of-order times
     * returns false.
     */
    private boolean isCloseEnough(long time1, long time2) {
        long time = time1 - time2;
        return time / 1000 / 60 > 15;
    }

    /**
     * 判断位置是否显示（先判断可视位置才能获取view）
     */
    public View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = listView.getLastVisiblePosition();

        if (pos < firstListItemPosition || pos > lastListItemPosition) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }


    /**
     * 语音处理
     */
    private void handleSoundMessage(final MsgInfo message, final ViewHolder holder, final View convertView) {
        if (message.getRecordType() == 13) {
            holder.tv_name.setText(message.senderName);
            holder.tv_name.setVisibility(View.VISIBLE);
        } else {
            holder.tv_name.setVisibility(View.GONE);
        }
        VoiceMsgBody body = (VoiceMsgBody) message.getBaseMsg();
        // Adding 0.5 before the int cast rounds a non-negative duration to the nearest second: 3.4
        // shows "3s" and 3.5 shows "4s".
        holder.tv.setText((int) (body.getTime() + 0.5) + "s");
        holder.layout_voice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is tagged with the message before playback starts, which lets
                // VoicePlayerUtil read which message this icon belongs to.
                holder.iv.setTag(message);
                VoicePlayerUtil.onStartVoicePlay(context, holder.iv, new MediaPlayNotify() {
                    @Override
                    public void play(MsgInfo message) {

                    }

                    @Override
                    public void stop() {
                        // Finds this row's current list position from its view when playback ends,
                        // so auto-play follows the list as it is now rather than the position at
                        // bind time.
                        int position2 = mListView.getPositionForView(convertView);
                        // Stops at the last row: the next row, at position2 + 1, must exist within
                        // the ListView count, which includes headers.
                        if (position2 + 1 < mListView.getCount()) {
                            // position2 counts the header view, so item position2 is the next one.
                            MsgInfo info = getItem(position2);
                            VoiceMsgBody msgBody = (VoiceMsgBody) info.getBaseMsg();
                            // Auto-play continues only into another type 9 voice message that has
                            // not been played yet; any other type, or a played one, ends the
                            // chain.
                            if (msgBody != null && info.getType() == 9 && !msgBody.isPlay()) {
                                ViewHolder holder2 = (ViewHolder) getViewByPosition(position2 + 1, mListView).getTag();
                                // A click on the next row's voice container starts that message
                                // through the same listener, which in turn sets up the next stop
                                // callback.
                                holder2.layout_voice1.performClick();
                            }
                        }
                    }
                });
                // Hides the unread dot once the user starts playback; the stored played flag
                // itself is not changed here.
                if (holder.iv_read_status != null)
                    holder.iv_read_status.setVisibility(View.GONE);
            }
        });
        // A row bound while its voice is playing restarts the animated icon and hands this
        // ImageView to VoicePlayerUtil, so a recycled row keeps showing playback.
        if (body.isPlaying()) {
            holder.iv.setImageResource(R.drawable.voice_to_icon);
            AnimationDrawable animation = (AnimationDrawable) holder.iv.getDrawable();
            animation.start();
            VoicePlayerUtil.setVoiceIv(holder.iv);
        } else {
            holder.iv.setImageResource(message.getDirect() == 1 ? R.drawable.chatfrom_voice_playing_f3 : R.drawable.chatto_voice_playing_f3);
        }
        // The unread dot shows until the body reports the voice as played.
        holder.iv_read_status.setVisibility(body.isPlay() ? View.GONE : View.VISIBLE);
    }

    /**
     * 文本消息
     */
    private void handleTextMessage(final MsgInfo message, final ViewHolder holder, final int position) {
        // A non-empty text is first checked through SmileUtils; only when that returns a result is
        // the text converted to HTML and shown.
        if (message.getType() == 0) {
            if (message.getRecordType() == 13) {
                holder.tv_name.setText(message.senderName);
                holder.tv_name.setVisibility(View.VISIBLE);
            } else {
                holder.tv_name.setVisibility(View.GONE);
            }
            TextMsgBody body = (TextMsgBody) message.getBaseMsg();
            String text = body.getText();
            holder.convertView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(text)) {
                Spanned spanText = SmileUtils.getSmiledText(context, text);
                if (spanText != null) {
                    // Html.fromHtml treats raw line breaks as spaces, so each newline becomes a br
                    // tag before parsing to keep the message's lines.
                    text = text.replace("\n", "<br />");
                    // Smiley spans are applied to the parsed HTML, and setLinkClickIntercept then
                    // sets the final text with link handling.
                    Spanned html = SmileUtils.getSmiledText(context, Html.fromHtml(text));
                    setLinkClickIntercept(holder.tv, html);
                }
            } else {
                // A received message with recordType 3 and no text hides the whole row; the
                // visibility set a few lines above restores it when the row is reused.
                if (message.getDirect() == 1 && message.getRecordType() == 3) {
                    holder.convertView.setVisibility(View.GONE);
                }
            }
        } else {
            holder.tv.setText("版本过低信息无法正常显示,需要更新版本");
        }

        // Only sent messages have a send status: 1 shows the sending spinner, 2 shows the failed
        // icon that resends when tapped, and 0 or 3 hide both.
        if (message.getDirect() == 0) {
            // 发送消息
            switch (message.getStatus()) {
                case 1:
                    holder.pb.setVisibility(View.VISIBLE);
                    holder.staus_iv.setVisibility(View.GONE);
                    break;
                case 2: // 发送失败
                    holder.pb.setVisibility(View.GONE);
                    holder.staus_iv.setVisibility(View.VISIBLE);
                    break;
                case 0: // 发送成功
                case 3: // 已经阅读
                    holder.pb.setVisibility(View.GONE);
                    holder.staus_iv.setVisibility(View.GONE);
                    break;
            }
        }

        // Replaces the placeholder long-press listener: it shows the shared popup above the bubble
        // and points its copy entry at this row's current text and its delete entry at this row's
        // position.
        holder.tv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPop(v);
                // The copied text is read from the TextView when the press happens, so it is the
                // displayed text with HTML already parsed rather than the raw body.
                copyTv.setOnTouchListener(new tvOnTouch(context, position, holder.tv.getText().toString()));
                deleteTv.setOnTouchListener(new tvOnTouch(context, position, ""));
                return true;
            }
        });

    }

    private void handleShareMessage(MsgInfo message, final ViewHolder holder, int position) {
        if (message.getRecordType() == 13) {
            holder.tv_name.setText(message.senderName);
            holder.tv_name.setVisibility(View.VISIBLE);
        } else {
            holder.tv_name.setVisibility(View.GONE);
        }
        // Only a ShareMsgBody fills the card; title, description and icon are set only when
        // present, so a missing field keeps whatever a recycled row showed.
        if (message.getBaseMsg() != null && message.getBaseMsg() instanceof ShareMsgBody) {
            final ShareMsgBody body = (ShareMsgBody) message.getBaseMsg();
            if (body.shareIcon != null) {
                ImagePipelineConfigFactory.disPlay(holder.iv_pic, body.shareIcon);
            }
            if (body.shareTitle != null) {
                holder.tv.setText(body.shareTitle);
            }
            if (body.shareDesc != null) {
                holder.cardDescTv.setText(body.shareDesc);
            }
            // Picks the category label from the message type: 10, 11 or 12 give their own labels,
            // and any other type gives an empty label.
            String type = "";
            switch (message.getType()) {
                case 10:
                    type = "资讯";
                    break;
                case 11:
                    type = "小视频";
                    break;
                case 12:
                    type = "微课堂";
                    break;
            }
            holder.skill_tv.setText(type);

            // Tagging the container with the message lets the tap handler read the current message
            // after recycling.
            holder.mContainerView.setTag(message);
            holder.mContainerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();
                    if (tag != null && tag instanceof MsgInfo) {
                        uMenStatistic();
                        MsgInfo msgInfo = (MsgInfo) tag;
                        ShareMsgBody msgBody = (ShareMsgBody) ((MsgInfo) tag).getBaseMsg();
                        // Types 10 and 11 open the share's detail URL in a web view; type 12 opens
                        // the lesson video for infoListId.
                        switch (msgInfo.getType()) {
                            case 10:
                            case 11:
                                HTML5WebViewVideoActivity.startActivity(context, msgBody.detailUrl);
                                break;
                            case 12:
                                LessonVideoActivity.startActivity(context, msgBody.infoListId, 15, true, null);
                                break;
                        }

                    }
                }
            });


        }
    }

    /**
     * 友盟统计
     */
    private void uMenStatistic() {
        // Only friend chats log the link-click event; every tap handler calls this before opening
        // its screen.
        if (mChatType == FRIEND_CHAT_TYPE) {
            Statistic.onEvent(context, "friendsLinkClick");
        }
    }

    /**
     * 医生推荐
     */
    private void handlePromotionDoctorMessage(MsgInfo msgInfo, final ViewHolder holder, int position) {
        if (msgInfo.getRecordType() == 13) {
            holder.tv_name.setText(msgInfo.senderName);
            holder.tv_name.setVisibility(View.VISIBLE);
        } else {
            holder.tv_name.setVisibility(View.GONE);
        }
        MsgBodyExt body = msgInfo.getBaseMsg();
        if (body != null && body instanceof PromotionDoctorMsgBody) {

            final PromotionDoctorMsgBody promotionDoctorMsgBody = (PromotionDoctorMsgBody) body;
            ImagePipelineConfigFactory.disPlay(holder.iv, promotionDoctorMsgBody.headUrl);
            holder.cardTv.setText(promotionDoctorMsgBody.doctorName);
            holder.tv.setText(promotionDoctorMsgBody.clinicLevel);
            holder.cardDescTv.setText(promotionDoctorMsgBody.hospitalName);
            // The "擅长: " prefix is added only when there is a label; otherwise the text is set to
            // empty, which also clears text left by a recycled row.
            holder.skill_tv.setText(TextUtils.isEmpty(promotionDoctorMsgBody.drLabel) ? "" : "擅长: " + promotionDoctorMsgBody.drLabel);
            holder.mContainerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uMenStatistic();
                    // Opens the doctor detail straight from the id in the body, without the class
                    // check used for avatar taps.
                    DoctorDetailsActivity.startDoctorDetail(context, promotionDoctorMsgBody.doctorId);
                }
            });
        }
    }

    /**
     * 医生服务推荐
     */
    private void handlePromotionDoctorServiceMessage(MsgInfo msgInfo, ViewHolder holder, int position) {
        if (msgInfo.getRecordType() == 13) {
            holder.tv_name.setText(msgInfo.senderName);
            holder.tv_name.setVisibility(View.VISIBLE);
        } else {
            holder.tv_name.setVisibility(View.GONE);
        }
        if (msgInfo.getBaseMsg() != null && msgInfo.getBaseMsg() instanceof PromotionDoctorServiceMsgBody) {
            PromotionDoctorServiceMsgBody body = (PromotionDoctorServiceMsgBody) msgInfo.getBaseMsg();

            if (body.doctorName != null) {
                holder.tv.setText(body.doctorName);
            }
            if (body.serviceName != null) {
                holder.cardDescTv.setText(body.serviceName);
            }
            if (body.headUrl != null) {
                ImagePipelineConfigFactory.disPlay(holder.iv, body.headUrl);
            }

            // The body itself is the tag, and the tap handler checks its class before using it, so
            // a recycled row carrying another tag does nothing.
            holder.mContainerView.setTag(body);
            holder.mContainerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();
                    if (tag != null && tag instanceof PromotionDoctorServiceMsgBody) {
                        uMenStatistic();
                        PromotionDoctorServiceMsgBody msgBody = (PromotionDoctorServiceMsgBody) tag;
                        // Opens the test doctor detail at the service class carried in the body.
                        DoctorDetailsTestActivity.openWithServiceClass(context, msgBody.doctorId, msgBody.serviceClass);
                    }
                }
            });

        }
    }

    /**
     * 服务推荐
     */
    private void handlePromotionServiceMessage(MsgInfo msgInfo, ViewHolder holder, int position) {
        if (msgInfo.getRecordType() == 13) {
            holder.tv_name.setText(msgInfo.senderName);
            holder.tv_name.setVisibility(View.VISIBLE);
        } else {
            holder.tv_name.setVisibility(View.GONE);
        }
        MsgBodyExt body = msgInfo.getBaseMsg();
        if (body != null && body instanceof PromotionServiceMsgBody) {
            final PromotionServiceMsgBody promotionServiceMsgBody = (PromotionServiceMsgBody) body;
            holder.cardTv.setText(promotionServiceMsgBody.serviceName);
            // Prepending an empty string turns the price into text whatever its type, so setText
            // gets a string.
            holder.tv.setText("" + promotionServiceMsgBody.servicePrice);
            // The original price and discount label show only when an original price is present,
            // and both are hidden otherwise so a recycled row does not keep them.
            if (!TextUtils.isEmpty(((PromotionServiceMsgBody) body).serviceOriginalPrice)) {
                holder.mOriginPrice.setVisibility(View.VISIBLE);
                holder.discount_desc.setVisibility(View.VISIBLE);
                String origin_price = "原价：" + ((PromotionServiceMsgBody) body).serviceOriginalPrice;
                SpannableString spannableString = new SpannableString(origin_price);
                // The strikethrough spans the whole label, prefix included: for an original price
                // of 99 the label has 5 characters and the span covers 0 to 5.
                spannableString.setSpan(new StrikethroughSpan(), 0, origin_price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mOriginPrice.setText(spannableString);
            } else {
                holder.mOriginPrice.setVisibility(View.GONE);
                holder.discount_desc.setVisibility(View.GONE);
            }
            ImagePipelineConfigFactory.disPlay(holder.iv, promotionServiceMsgBody.serviceIconUrl);
            holder.mContainerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uMenStatistic();
                    // Classes 11, 0 and 22 go through queryBaseInfo, which checks doing and open
                    // status first; every other class asks the server whether that group service
                    // is open.
                    if (promotionServiceMsgBody.serviceClass == 11) {
                        //预约 先判断医生状态
                        queryBaseInfo(promotionServiceMsgBody);
                    } else if (promotionServiceMsgBody.serviceClass == 0) {
                        queryBaseInfo(promotionServiceMsgBody);
                    } else if (promotionServiceMsgBody.serviceClass == 22) {
                        queryBaseInfo(promotionServiceMsgBody);
                    } else {
                        // When a team id is present the doctor id is sent as null, so the team
                        // always takes precedence over the single doctor.
                        mUserApi.getAppointGroupOpenInfoForUser(promotionServiceMsgBody.doctorTeamId != null ? null : promotionServiceMsgBody.doctorId, promotionServiceMsgBody.doctorTeamId, promotionServiceMsgBody.serviceClass, new RpcServiceMassCallbackAdapter<DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO>(context) {
                            @Override
                            public void success(DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO doctorServiceGroupItemOpenInfoForUserVO) {
                                // An open status of 1 opens the policy detail using the doctor
                                // name held in a static field of IndexConsultAdapter; any other
                                // status shows the paused-service dialog when the host is an
                                // EBBaseActivity.
                                if (doctorServiceGroupItemOpenInfoForUserVO.serviceOpenStatus == 1) {
                                    HealthPolicyDetailActivityV2.startActivity(context, promotionServiceMsgBody.doctorTeamId != null ? null : promotionServiceMsgBody.doctorId,
                                            promotionServiceMsgBody.doctorTeamId,
                                            IndexConsultAdapter.doctorName,
                                            null,
                                            doctorServiceGroupItemOpenInfoForUserVO);
                                } else {
                                    if (context instanceof EBBaseActivity) {
                                        ((EBBaseActivity) context).showDialog("暂停服务");
                                    }
                                }
                            }
                        });
                    }

                }
            });
        }
    }

    /**
     * 获取医生或者服务的数据
     */
    private void queryBaseInfo(final PromotionServiceMsgBody promotionServiceMsgBody) {
        // A team id selects the team detail query; otherwise the doctor detail is fetched with the
        // fixed arguments 1 and 0. Both paths pass the returned base open infos to dealResult.
        if (promotionServiceMsgBody.doctorTeamId != null) {
            mUserApi.queryDoctorDetails(promotionServiceMsgBody.doctorTeamId, promotionServiceMsgBody.serviceClass, new RpcServiceMassCallbackAdapter<DoctorTeamDetailVO>(context) {
                @Override
                public void success(DoctorTeamDetailVO doctorTeamDetailVO) {
                    dealResult(promotionServiceMsgBody, doctorTeamDetailVO.serviceOpenInfos.baseOpenInfos);
                }
            });
        } else {
            mUserApi.doGetDoctorRecoveryDetail(promotionServiceMsgBody.doctorId, promotionServiceMsgBody.serviceClass, 1, 0, new RpcServiceMassCallbackAdapter<DoctorDetail>(context) {
                @Override
                public void success(DoctorDetail doctorDetail) {
                    dealResult(promotionServiceMsgBody, doctorDetail.serviceOpenInfos.baseOpenInfos);
                }
            });
        }
    }

    /**
     * Acts on the first entry whose service class equals the body's class and then stops; if no
     * entry matches, nothing happens.
     */
    private void dealResult(PromotionServiceMsgBody promotionServiceMsgBody, List<DoctorDetail.DoctorServiceBaseOpenInfoForUserVO> data) {
        for (DoctorDetail.DoctorServiceBaseOpenInfoForUserVO vo : data) {
            if (vo.serviceClass == promotionServiceMsgBody.serviceClass) {
                if (vo.serviceClass == 0) {
                    // For class 0, an ongoing consultation (doing status 1) blocks a new one with
                    // a dialog; otherwise an open status of 1 creates an inquiry with the doctor
                    // id only when there is no team id.
                    if (vo.doingStatus == 1) {
                        if (context instanceof EBBaseActivity) {
                            ((EBBaseActivity) context).showDialog("您已经有正在进行的在线咨询了");
                        }
                    } else {
                        if (vo.serviceOpenStatus == 1) {
                            InquiryUtils2.createInquiryForId(context, promotionServiceMsgBody.doctorTeamId == null ? promotionServiceMsgBody.doctorId : null, null, promotionServiceMsgBody.doctorTeamId, null, null, null);
                        } else {
                            if (context instanceof EBBaseActivity) {
                                ((EBBaseActivity) context).showDialog("暂停服务");
                            }
                        }
                    }
                } else if (vo.serviceClass == 11) {
                    // Class 11 has no doing check: an open status of 1 goes straight to choosing
                    // an appointment date, passing both the doctor id and the team id.
                    if (vo.serviceOpenStatus == 1) {
                        ChooseAppointmentDateActivity.startActivity(context, promotionServiceMsgBody.doctorId, promotionServiceMsgBody.doctorTeamId, null);
                    } else {
                        if (context instanceof EBBaseActivity) {
                            ((EBBaseActivity) context).showDialog("暂停服务");
                        }
                    }
                } else if (vo.serviceClass == 22) {
                    // Class 22 follows the same rule as class 0: an ongoing one shows a dialog,
                    // and an open status of 1 opens the friend-circle service detail.
                    if (vo.doingStatus == 1) {
                        if (context instanceof EBBaseActivity) {
                            ((EBBaseActivity) context).showDialog("您已经有正在进行的朋友圈");
                        }
                    } else {
                        if (vo.serviceOpenStatus == 1) {
                            ServiceDetailActivity.startActivityFriend(context, promotionServiceMsgBody.doctorTeamId == null ? promotionServiceMsgBody.doctorId : null, promotionServiceMsgBody.doctorTeamId, null);
                        } else {
                            if (context instanceof EBBaseActivity) {
                                ((EBBaseActivity) context).showDialog("暂停服务");
                            }
                        }
                    }
                }
                break;
            }
        }
    }


    /**
     * On an open status of 1 the given listener is run with a null view, so that listener must not
     * use its argument; any other status shows the paused-service dialog.
     */
    private void getServiceInfo(int type, String doctorId, String teamId, final View.OnClickListener onClickListener) {
        mUserApi.getServiceInfo(type, doctorId, teamId, new RpcServiceMassCallbackAdapter<ServiceInfo>(context) {

            @Override
            public void success(ServiceInfo serviceInfo) {
                if (serviceInfo.serviceOpenStatus == 1) {
                    onClickListener.onClick(null);
                } else {
                    if (context instanceof EBBaseActivity) {
                        ((EBBaseActivity) context).showDialog("暂停服务");
                    }
                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                // Failure handling is left to the callback adapter's default.
                super.failed(errorCode, errorMessage);
            }
        });
    }

    private void handleCardMessage(final MsgInfo msgInfo, final ViewHolder holder, int position) {
        if (msgInfo.getRecordType() == 13) {
            holder.tv_name.setText(msgInfo.senderName);
            holder.tv_name.setVisibility(View.VISIBLE);
        } else {
            holder.tv_name.setVisibility(View.GONE);
        }
        MsgBodyExt msgBodyExt = msgInfo.getBaseMsg();
        if (msgBodyExt != null && msgBodyExt instanceof CardMsgBody) {
            CardMsgBody cardMsgBody = (CardMsgBody) msgBodyExt;
            // The amount is inserted as text after the currency sign using the device's default
            // locale.
            holder.cardTv.setText(String.format(Locale.getDefault(), "￥%s 代金券", cardMsgBody.deductionAmount));
            // Cards still available to this user are the per-person limit minus those already
            // taken: a limit of 3 with 1 taken shows "可领取2张", and 3 of 3 taken shows "已领完".
            int canGet = cardMsgBody.eachPersonLimited - cardMsgBody.eachPersonHasGet;
            if (canGet == 0) {
                holder.cardDescTv.setText("已领完");
            } else {
                holder.cardDescTv.setText("可领取" + canGet + "张");
            }
            // Both the amount and the description forward taps to the listener set by
            // setOnClickListener, tagging the view with this message first; with no listener set,
            // taps do nothing and no event is logged.
            holder.cardTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setTag(msgInfo);
                    if (mOnClickListener != null) {

                        uMenStatistic();
                        mOnClickListener.onClick(v);
                    }
                }
            });
            holder.cardDescTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setTag(msgInfo);
                    if (mOnClickListener != null) {
                        uMenStatistic();
                        mOnClickListener.onClick(v);
                    }
                }
            });
        }
    }

    /**
     * 提示消息处理
     */
    private void handleHintMessage(MsgInfo message, ViewHolder holder, int position) {

        // An empty click listener makes the hint text clickable, so taps on it are consumed there
        // and do nothing.
        holder.tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });


    }

    /**
     * One instance is created for each popup entry on every long press; it records the row
     * position and the text to copy, and tells the entries apart by view id.
     */
    class tvOnTouch implements View.OnTouchListener {
        private Context mContext;
        private int mPosition;
        private String txt;

        public tvOnTouch(Context mContext, int position, String txt) {
            this.mContext = mContext;
            this.mPosition = position;
            this.txt = txt;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v.getId() == R.id.pop_copy_tv) {
                TextView textView = (TextView) v;
                // Press feedback: the text turns green while pressed and back to white when
                // released, and the action runs on release.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    textView.setTextColor(0xFF00CD66);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    textView.setTextColor(0xFFFFFFFF);
                    // Copies the text captured at the long press, confirms with a toast and closes
                    // the popup.
                    TextClipUtil.copyText(mContext, txt);
                    Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            } else {
                // Any view other than the copy entry takes this branch, which also gives
                // green-then-white press feedback.
                TextView textView = (TextView) v;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    textView.setTextColor(0xFF00CD66);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    textView.setTextColor(0xFFFFFFFF);
                    ChatMessageAdapter.this.notifyDataSetChanged();
                    Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            }

            // Every touch event is consumed, so the popup entries never receive ordinary click
            // events.
            return true;
        }
    }

    private void initPopupWindow(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.pop_item_layout, null);
        // The popup has a fixed size of 200 by 100 pixels, and showPop relies on this size to
        // centre it above the bubble.
        popupWindow = new PopupWindow(view, 200, 100);
        copyTv = (TextView) view.findViewById(R.id.pop_copy_tv);
        deleteTv = (TextView) view.findViewById(R.id.pop_delete_tv);
    }

    private void showPop(View view) {
        // Not focusable and dismissed on outside touch; a background drawable is set because
        // PopupWindow needs a non-null background for outside-touch dismissal on older Android
        // versions.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Centres the popup horizontally on the view and places it just above it: a view at x 100
        // and 300 px wide with the 200 px popup gives x = 100 + 150 - 100 = 150, and y is the
        // view's top minus 100.
        popupWindow.showAtLocation(view, 0, location[0] + view.getWidth() / 2 - popupWindow.getWidth() / 2, location[1] - popupWindow.getHeight());
    }


    /**
     * 视频处理
     */
    private void handleVideoMessage(final MsgInfo message, final ViewHolder holder, int position) {
        if (message.getRecordType() == 13) {
            holder.tv_name.setText(message.senderName);
            holder.tv_name.setVisibility(View.VISIBLE);
        } else {
            holder.tv_name.setVisibility(View.GONE);
        }
        // The progress bar is tagged with the row position.
        holder.pb.setTag(position);
        VideoMsgBody body = (VideoMsgBody) message.getBaseMsg();
        // The local video file is preferred; a remote image path is used when there is none, and
        // the play button opens whichever one was chosen.
        String pic = body.videoLocalFilePath;
        if (TextUtils.isEmpty(pic)) {
            pic = body.imageFilePath;
        }
        holder.playBtn.setVisibility(View.VISIBLE);
        final String path = pic;
        holder.playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoPlayActivity.startActivity(context, path, CacheFileUtils.getVideoCacheRootPath());

            }
        });
        if (TextUtils.isEmpty(pic)) {
            holder.iv.setImageResource(R.drawable.loading_bg);
        } else {
            if (!TextUtils.isEmpty(body.videoLocalFilePath)) {
                mVideoThumbLoader.loadThumbnail(body.videoLocalFilePath, holder.iv, new VideoThumbLoader.NailCallback() {
                    @Override
                    public void display(ImageView view, Bitmap bitmap) {
                        ImagePipelineConfigFactory.disPlayBitmap(holder.iv, bitmap);
                    }
                });
            } else if (!TextUtils.isEmpty(body.imageFilePath)) {
                String htmlImage = body.imageFilePath.replace("://data", "://pic");
                String htmlImage2 = htmlImage + ".png";
                ImagePipelineConfigFactory.disPlay(holder.iv, htmlImage2);

            }
        }


        // Sent videos show the spinner and percentage while sending, the failed icon on status 2,
        // and nothing extra on statuses 0 and 3.
        if (message.getDirect() == 0) {
            // sending messages
            switch (message.getStatus()) {
                case 1: // in sending process
                    holder.staus_iv.setVisibility(View.GONE);
                    holder.pb.setVisibility(View.VISIBLE);
                    holder.tv.setVisibility(View.VISIBLE);
                    break;
                case 2: // failed to send
                    holder.pb.setVisibility(View.GONE);
                    holder.tv.setVisibility(View.GONE);
                    holder.staus_iv.setVisibility(View.VISIBLE);
                    break;
                case 0: // sent successfully
                case 3:
                    holder.pb.setVisibility(View.GONE);
                    holder.tv.setVisibility(View.GONE);
                    holder.staus_iv.setVisibility(View.GONE);
                    break;
            }
        }

    }

    /**
     * 图片处理
     */
    private void handleImageMessage(final MsgInfo message, final ViewHolder holder, int position) {
        if (message.getRecordType() == 13) {
            holder.tv_name.setText(message.senderName);
            holder.tv_name.setVisibility(View.VISIBLE);
        } else {
            holder.tv_name.setVisibility(View.GONE);
        }
        final int pos = position;
        holder.pb.setTag(pos);
        final ImageMsgBody body = (ImageMsgBody) message.getBaseMsg();
        final String url = body.getImageFilePath();

        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Measures the thumbnail's visible on-screen rectangle so the image viewer can
                // scale up from where the thumbnail sits; context is cast to Activity here, so the
                // host must be an Activity.
                Rect r2 = new Rect();
                holder.iv.getGlobalVisibleRect(r2);
                BaseScaleElementAnimaActivity.startWithScaleElementActivity((Activity) context, url, r2, true, EBImgViewActivity.class);
            }
        });

        if (TextUtils.isEmpty(url)) {
            holder.iv.setImageResource(R.drawable.loading_bg);
        } else {
            // A URL that isTopURL accepts is requested through getImageUrl resized to width by
            // width; any other path, such as an image not uploaded yet, is displayed as it is at
            // that same size.
            if (Utils.isTopURL(url.toLowerCase())) {
                // picture has been successfully uploaded
                ImagePipelineConfigFactory.disPlay(holder.iv, ImagePipelineConfigFactory.getImageUrl(url, width, width), width, width);
            } else {
                ImagePipelineConfigFactory.disPlay(holder.iv, url, width, width);
            }
        }
        // Same send-status rules as video messages: spinner and percentage while sending, failed
        // icon on status 2, neither on statuses 0 and 3.
        if (message.getDirect() == 0) {
            // sending messages
            switch (message.getStatus()) {
                case 1: // in sending process
                    holder.staus_iv.setVisibility(View.GONE);
                    holder.pb.setVisibility(View.VISIBLE);
                    holder.tv.setVisibility(View.VISIBLE);
                    break;
                case 2: // failed to send
                    holder.pb.setVisibility(View.GONE);
                    holder.tv.setVisibility(View.GONE);
                    holder.staus_iv.setVisibility(View.VISIBLE);
                    break;
                case 0: // sent successfully
                case 3:
                    holder.pb.setVisibility(View.GONE);
                    holder.tv.setVisibility(View.GONE);
                    holder.staus_iv.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * URL处理
     */
    private void handleUrlMessage(MsgInfo message, ViewHolder holder, int position) {
        // The body is cast without a type check, so this relies on only type 400 rows reaching
        // here; the picture is loaded from the body's URL at the shared thumbnail size.
        UrlMsgBody urlMsgBody = (UrlMsgBody) message.getBaseMsg();
        holder.tv.setText(urlMsgBody.getTitle());
        String url = urlMsgBody.getUrl();
        if (TextUtils.isEmpty(url)) {
            holder.iv_pic.setImageResource(R.drawable.loading_bg);
        } else {
            ImagePipelineConfigFactory.disPlay(holder.iv_pic, url, width, width);
        }
    }

    /**
     * 语音消息
     */
    private void handleVoiceMessage(final MsgInfo message, final ViewHolder holder, int position) {
        if (message.getRecordType() == 13) {
            holder.tv_name.setText(message.senderName);
            holder.tv_name.setVisibility(View.VISIBLE);
        } else {
            holder.tv_name.setVisibility(View.GONE);
        }
        VoiceMsgBody body = (VoiceMsgBody) message.getBaseMsg();
        // Rounds the duration to whole seconds the same way as type 9 voice rows.
        holder.tv.setText((int) (body.getTime() + 0.5) + "s");
        // Type 2 playback passes no stop callback, so unlike type 9 there is no auto-play of the
        // next message.
        holder.layout_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.iv.setTag(message);
                VoicePlayerUtil.onStartVoicePlay(context, holder.iv, null);
                if (holder.iv_read_status != null) {
                    holder.iv_read_status.setVisibility(View.GONE);
                }
            }
        });
        // The animated icon is shown only when the shared static state says this exact message id
        // is the one currently playing.
        if (VoicePlayClickListener.playMsgId != null && VoicePlayClickListener.playMsgId.equals(message.getMsgId()) && VoicePlayClickListener.isPlaying) {
            if (message.getDirect() == 1) {
                holder.iv.setImageResource(R.drawable.voice_from_icon);
            } else {
                holder.iv.setImageResource(R.drawable.voice_to_icon);
            }
            AnimationDrawable animation = (AnimationDrawable) holder.iv.getDrawable();
            animation.start();
        } else {
            VoicePlayClickListener.isPlaying = false;
            if (message.getDirect() == 1) {

                holder.iv.setImageResource(R.drawable.chatfrom_voice_playing_f3);
            } else {
                holder.iv.setImageResource(R.drawable.chatto_voice_playing_f3);
            }

        }
        // Sent voice shows only the spinner or the failed icon by status; received voice instead
        // shows the unread dot until the body reports it as played.
        if (message.getDirect() == 0) {
            // sending messages
            switch (message.getStatus()) {
                case 1: // in sending process
                    holder.staus_iv.setVisibility(View.GONE);
                    holder.pb.setVisibility(View.VISIBLE);
                    break;
                case 2: // failed to send
                    holder.pb.setVisibility(View.GONE);
                    holder.staus_iv.setVisibility(View.VISIBLE);
                    break;
                case 0: // sent successfully
                case 3:
                    holder.pb.setVisibility(View.GONE);
                    holder.staus_iv.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.iv_read_status.setVisibility(body.isPlay() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Holds the child views looked up for one row; which fields are set depends on the message
     * type, and one field can mean different things per layout, for example tv is the chat text,
     * the upload percentage, the voice length or the card title.
     */
    public static class ViewHolder {
        TextView tv_file_name;
        TextView tv_file_size;
        TextView tv_file_download_state;
        TextView tv_name;
        ImageView iv;
        TextView tv;
        ProgressBar pb;
        ImageView staus_iv;
        ImageView head_iv;
        TextView timestamp;
        TextView cardTv;
        TextView cardDescTv;
        LinearLayout ll_container;
        TextView timeLength;
        ImageView iv_read_status;
        RelativeLayout layout_voice;
        LinearLayout layout_voice1;
        LinearLayout container_status_btn;
        View convertView;
        View mContainerView;
        View statusView;
        ImageView iv_pic;
        TextView skill_tv;
        TextView mOriginPrice;
        TextView size;
        TextView msgType;
        ImageView playBtn;
        TextView discount_desc;
    }

    /**
     * 文字跳转
     *
     * @param tv 设置跳转的文字
     */
    private void setLinkClickIntercept(TextView tv) {
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = tv.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) tv.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            if (urls.length == 0) {
                return;
            }
            SpannableStringBuilder b = new SpannableStringBuilder(text);
            LinkedList<String> datas = new LinkedList<>();
            for (URLSpan span : urls) {
                String url = span.getURL();
                if (url.indexOf("http://") == 0) {
                    datas.add(url);
                }
            }
            for (URLSpan span : urls) {
                String url = span.getURL();
                if (url.indexOf("http://") == 0) {
                    b.setSpan(new URLSpanner(url, datas, context), sp.getSpanStart(span), sp.getSpanEnd(span), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            tv.setText(b);
        }

    }

    /**
     * Sets the link colour first; text without URL spans is shown as it is and the movement method
     * is left untouched, otherwise links become tappable.
     */
    private void setLinkClickIntercept(TextView tv, Spanned html) {
        tv.setLinkTextColor(mLinkColor);
        Spanned spanned = html;
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        URLSpan[] spans = builder.getSpans(0, spanned.length(), URLSpan.class);
        if (spans.length == 0) {
            tv.setText(spanned);
        } else {
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            final SpannableStringBuilder b = new SpannableStringBuilder(spanned);
            for (URLSpan span : spans) {
                String url = span.getURL();
                for (String str : supportLinked()) {
                    if (url.indexOf(str) == 0) {
                        b.setSpan(new URLSpanner(url, new LinkedList<>(Collections.singletonList(url)), context), spanned.getSpanStart(span), spanned.getSpanEnd(span), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            tv.setText(b);
        }
    }

    private List<String> supportLinked() {
        // Returns a new fixed-size list on each call, holding the link prefixes that
        // setLinkClickIntercept replaces.
        return Arrays.asList("http://", "https://");
    }
}
