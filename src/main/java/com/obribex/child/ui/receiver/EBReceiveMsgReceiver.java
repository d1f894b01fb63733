/*
 * Receives JPush broadcasts and turns custom push messages into stored chat records, home-screen
 * refreshes and notifications. onReceive switches on the intent action: a new registration ID is
 * saved as the push token, a custom message goes to processCustomMessage, and the other actions
 * are only logged. processCustomMessage reads a "type" from the JSON in the content-type extra.
 * Several types are handled and return early, while the rest fall through to a generic path that
 * parses the message body as a PushMsg. That path stores a message that has an ID and a content
 * type through insertMsgInfoAndConfirm, which builds a MsgInfo and hands it to TaskManager; when
 * the app is in the background it also shows a notification whose preview text comes from
 * getContent.
 */
package com.obribex.child.ui.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblaria.ring.RingSubscriber;
import com.obribex.child.EBAppHelper;
import com.obribex.child.R;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.activity.HTML5WebViewVideoActivity;
import com.obribex.child.ui.activity.MedicationActivityV2;
import com.obribex.child.ui.activity.ToastDialogActivity;
import com.obribex.child.ui.entity.SysPushMsg;
import com.obribex.child.ui.manager.SessionManager;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.MsgInfoFactory;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.ActivityMsgBody;
import com.obribex.commons.entity.CardMsgBody;
import com.obribex.commons.entity.ImageMsgBody;
import com.obribex.commons.entity.PromotionCoachMsgBody;
import com.obribex.commons.entity.PromotionDoctorMsgBody;
import com.obribex.commons.entity.PromotionDoctorServiceMsgBody;
import com.obribex.commons.entity.PromotionServiceMsgBody;
import com.obribex.commons.entity.PushMsg;
import com.obribex.commons.entity.PushType;
import com.obribex.commons.entity.ShareMsgBody;
import com.obribex.commons.entity.TextMsgBody;
import com.obribex.commons.entity.VideoMsgBody;
import com.obribex.commons.entity.VoiceMsgBody;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.widget.emoji.MedicineEditTextV2;
import com.mingle.headsUp.NotificationHelper;

import java.util.Calendar;

public class EBReceiveMsgReceiver extends BroadcastReceiver {
    private static final String TAG = "EBReceiveMsgReceiver";
    /**
     * This is an instance field, not a local, so the "system" check near the end of
     * processCustomMessage reads the value set during the type dispatch.
     */
    String type;
    /**
     * Set only through setOnCheckDoctorTypeListener.
     */
    private OnCheckDoctorTypeListener mOnCheckDoctorTypeListener;


    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Every branch needs the extras, so a broadcast without them is dropped before its action
        // is read.
        if (bundle == null)
            return;
        String action = intent.getAction();
        //	注册信息
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
            // A null ID is passed on and stored as is; nothing here checks it.
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            LogUtil.e(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            SettingUtil.setPushToken(regId);
            EBAppHelper.getInstance(context).modifyPushToken();
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            //	收到自定义消息
            processCustomMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            //	收到通知
            processNotification(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            //	点击通知
            LogUtil.e(TAG, "[MyReceiver] 用户点击打开了通知");
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(action)) {
            LogUtil.e(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(action)) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            LogUtil.e(TAG, "[MyReceiver]" + action + " connected state onChanged to " + connected);
        } else {
            // Any other action is only logged, with no further effect.
            LogUtil.e(TAG, "[MyReceiver] Unhandled intent - " + action);
        }
    }


    //	处理收到的通知
    private void processNotification(Context context, Bundle bundle) {
        // Only logs the notification ID, and only when SettingUtil reports that the app is not in
        // the background.
        if (!SettingUtil.isBackground()) {
            LogUtil.e(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
        }
    }

    private void processCustomMessage(final Context context, Bundle bundle) {
        LogUtil.e(TAG, "[EBReceiveMsgReceiver] 接收到推送下来的自定义消息: 自定义消息.");
        try {
            // Read once, so every branch below chooses between a notification and an in-app update
            // from the same snapshot.
            boolean isBackground = SettingUtil.isBackground();

            // EXTRA_EXTRA holds a JSON object. It is read again later for
            // pushNotice, the nested session content and system messages.
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);

            // The generic path later parses this body as a PushMsg; the micro-lesson handlers
            // receive it unparsed.
            String body = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            //推送标题
            String title = bundle.getString(JPushInterface.EXTRA_TITLE);

            // This value is parsed as a JSON object below; it carries the dispatch type plus
            // per-type fields such as sessionId, tokenMedicineTime or nightTaskTime.
            String contentType = bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
            // A plain "content" key in the bundle; when present, the session branch deserializes
            // it as a whole SessionInfo instead of looking one up.
            String sessionContent = bundle.getString("content");

            LogUtil.e(TAG, "[EBReceiveMsgReceiver] 接收到推送下来的自定义消息1: " + contentType);
            LogUtil.e(TAG, "[EBReceiveMsgReceiver] 接收到推送下来的自定义消息2: " + title);
            LogUtil.e(TAG, "[EBReceiveMsgReceiver] 接收到推送下来的自定义消息3: " + body);
            LogUtil.e(TAG, "[EBReceiveMsgReceiver] 接收到推送下来的自定义消息4session: " + sessionContent);
            LogUtil.e(TAG, "[EBReceiveMsgReceiver] 接收到推送下来的自定义消息5receiverId: " + extras);


            JSONObject jsonObject = JSON.parseObject(contentType);
            try {
                // A missing "type" key makes get return null and toString throw; the inner catch
                // only prints, and the code goes on to the checks below.
                type = jsonObject.get("type").toString();
            } catch (Exception e) {
                System.out.println("json格式有误" + contentType);
            }
            // Branches that end in return consume the message entirely; ONLINE_MICRO_LESSON, wea
            // and VoucherChange have no return and continue into the generic PushMsg handling
            // below.
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("microClassroomReadNumChanged")) {
                    MicroLessonBroadcastHandler.microClassRoomReadNumChangedHandle(context, body);
                    return;
                } else if (type.equals("ONLINE_MICRO_LESSON")) {
                    MicroLessonBroadcastHandler.onlineMicroLessonHandle(context, body);
                } else if (type.equals("dynamic")) {
                    String extra = jsonObject.get("mExtraObject").toString();
                    // The web video activity gets mExtraObject as its BUNDLE_SERIALIZABLE string
                    // extra, and the tip is shown only when that string is non-empty; either way
                    // the message ends here.
                    if (!TextUtils.isEmpty(extra)) {
                        Intent intent = new Intent();
                        intent.setClass(context, HTML5WebViewVideoActivity.class);
                        intent.putExtra("BUNDLE_SERIALIZABLE", extra);
                        // Request code 0 with FLAG_UPDATE_CURRENT means a later PendingIntent for
                        // the same activity replaces this one's extras instead of creating a new
                        // one.
                        ToastDialogActivity.showMsgTipsBackgraound(context, "医健朋友圈", title == null ? "来了一条资讯" : title, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
                    }
                    return;
                }
                else if (type.equals("wea")) {
                    // The raw contentType JSON is passed as the notification payload, and
                    // processing then continues to the generic path.
                    EBPushMsgMananger.getInstance(context).displayNotificationMessage("医健朋友圈", title != null ? title : "来了一条医本指数提醒", contentType);
                } else if (type.equals("VoucherChange")) {
                    jsonObject.get("receiverId"); //接收用户
                    jsonObject.get("newVoucherNum"); //代金券数
                    jsonObject.get("currentNewVoucherType"); //代金券类型
                    jsonObject.get("currentNewVoucherFaceValue"); //面值
                }
                else if (type.equals("session")) {
                    SessionInfo sessionInfo = null;
                    // Two sources: with no "content" key the stored session is fetched by
                    // sessionId and only the status fields present in the JSON are overwritten;
                    // otherwise the whole SessionInfo is built from content.
                    if (TextUtils.isEmpty(sessionContent)) {
                        sessionInfo = EBDBManager.getInstance(context).getSessionInfoBySId(jsonObject.getString("sessionId"));
                        if (sessionInfo != null) {
                            Integer sessionSubStatus = jsonObject.getInteger("sessionSubStatus");
                            // The null checks keep the stored values when the push omits a status.
                            if (sessionSubStatus != null) {
                                sessionInfo.setSessionSubStatus(sessionSubStatus);
                            }
                            Integer sessionStatus = jsonObject.getInteger("sessionStatus");
                            if (sessionStatus != null) {
                                sessionInfo.setSessionStatus(sessionStatus);
                            }
                        }
                    } else {
                        sessionInfo = JsonUtils.jsonToObject(sessionContent, SessionInfo.class);
                    }
                    if (sessionInfo != null) {
                        // The session is written to the database before deciding what to show, so
                        // the stored copy carries the new status in both outcomes below.
                        EBDBManager.getInstance(context).insertSessionInfo(sessionInfo);
                        // Status 2 with sub-status 2 raises no tip; instead the session ID is
                        // registered with RingSubscriber under the SWEEP_CODE_SUCCESS_ACTIVITY
                        // filter.
                        if (sessionInfo.getSessionStatus() == 2 && sessionInfo.getSessionSubStatus() == 2) {
                            RingSubscriber.registerWithFilter("SWEEP_CODE_SUCCESS_ACTIVITY", sessionInfo.getSessionId());
                        } else {
                            SessionManager sessionManager = new SessionManager(context);
                            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, sessionManager.getIntent(sessionInfo), PendingIntent.FLAG_UPDATE_CURRENT);
                            // Without a content key, the preview text comes from extras, whose
                            // content field is itself a JSON string with its own content field.
                            // Example: extras whose content is the string {"content":"hi"} yield
                            // the text hi.
                            if (TextUtils.isEmpty(sessionContent)) {
                                try {
                                    JSONObject json = JSON.parseObject(extras);
                                    if (json != null) {
                                        JSONObject content = JSON.parseObject(json.getString("content"));
                                        if (content != null) {
                                            sessionContent = content.getString("content");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Falls back to the push title when no text was found.
                            ToastDialogActivity.showMsgTipsBackgraound(context, "医健朋友圈", "" + (sessionContent == null ? title : sessionContent), pendingIntent);
                        }
                        return;
                    } else {
                        // Reached when no session could be found or parsed: only the home message
                        // list is refreshed.
                        MsgUtils.updateHomeFragmentXiaoXi(context);
                    }
                    return;
                } else if (type.equals("pull")) {
                    MsgUtils.updateHomeFragmentXiaoXi(context);
                    return;
                } else if (type.equals("tokenMedicine")) {
                    // sessionId may be absent; it then stays empty and no reminder is shown.
                    Object object = jsonObject.get("sessionId");
                    String sessionId = "";
                    if (object != null) {
                        sessionId = object.toString();
                    }
                    long sendMedicineTime = jsonObject.getLong("tokenMedicineTime");
                    // 只提醒半小时以内的用药
                    if (!TextUtils.isEmpty(sessionId) && Calendar.getInstance().getTimeInMillis() - 1800 * 1000 < sendMedicineTime) {
                        Intent intent = new Intent();
                        intent.setClass(context, MedicationActivityV2.class);
                        intent.putExtra("STRING", sessionId);
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        String alert = "用药提醒";
                        Object alertValue = jsonObject.get("alert");
                        // An absent or empty alert keeps the default reminder text.
                        if (alertValue != null && !alertValue.toString().equals("")) {
                            alert = alertValue.toString();
                        }
                        // Background and foreground use different ToastDialogActivity helpers;
                        // only the background one takes a separate heading.
                        if (isBackground) {
                            ToastDialogActivity.showRemindMedicationTipsBackgraound(context, "亲，该用药了", alert, pendingIntent);
                        } else {
                            ToastDialogActivity.showRemindMedicationTipsForegraound(context, pendingIntent, alert);
                        }
                    }
                    return;
                }  else if (type.equals("nightTask")) {
                    long fireTaskTime;
                    try {
                        // A missing or malformed nightTaskTime ends this message without reaching
                        // the generic path.
                        fireTaskTime = jsonObject.getLong("nightTaskTime");

                    } catch (Exception e) {
                        System.out.println("json格式有误" + contentType);
                        return;
                    }
                    Calendar calendar = Calendar.getInstance();
                    // Only the day of week is compared: the current weekday is read before the
                    // calendar is moved to fireTaskTime. Example: on a Wednesday, a fire time on
                    // any Wednesday passes, while one on a Tuesday is dropped.
                    int today = calendar.get(Calendar.DAY_OF_WEEK);
                    calendar.setTimeInMillis(fireTaskTime);
                    if (today == calendar.get(Calendar.DAY_OF_WEEK)) {
                        Intent intent = new Intent(context, Main3Activity.class);
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        String content = "";
                        if (!TextUtils.isEmpty(title)) {
                            content = title;
                        } else {
                            content = "晚上任务出来了!去做吧！";
                        }
                        // The heads-up view is inflated and filled in both cases but is used only
                        // when the app is in the background.
                        View view = LayoutInflater.from(context).inflate(R.layout.view_msg_notification, null);
                        NotificationHelper.fitTopViewToStatusBar(context, (View) view.findViewById(R.id.top_view));
                        ((TextView) view.findViewById(R.id.notifition_title_info)).setText("医健朋友圈");
                        ((TextView) view.findViewById(R.id.notifition_msg_info)).setText(content);
                        ((TextView) view.findViewById(R.id.notifition_time_info)).setText(DateUtil.getTime(System.currentTimeMillis()));
                        // In the foreground the text reaches the home fragment as a MsgInfo with
                        // record type 20 instead of a heads-up notification.
                        if (!isBackground) {
                            MsgInfo msgInfo = new MsgInfo();
                            msgInfo.setRecordType(20);
                            msgInfo.setBody(content);
                            MsgUtils.updateHomeFragmentData(context, msgInfo);
                        } else {
                            NotificationHelper.showHeadsUp(context, R.drawable.ic_launcher, "医健朋友圈", content, pendingIntent, view, false);
                        }
                    }
                    return;
                }
            }
            // Every message that did not return above, including one with no type, arrives here:
            // the body becomes a PushMsg and contentType a PushType.
            PushMsg pushMsg = JsonUtils.jsonToObject(body, PushMsg.class);
            PushType pushType = JsonUtils.jsonToObject(contentType, PushType.class);
//          始化的时候，自动将推送的content写为非json的text消息
            if (pushMsg != null) {
                // When neither the message content nor the push type is set, the whole raw body
                // becomes the content, so a plain-text push is kept as a text message.
                if (TextUtils.isEmpty(pushMsg.getContent()) && TextUtils.isEmpty(pushType.getType())) {
                    pushMsg.setContent(body);
                }
                // This must run before pushType is serialized into pushTypeJson on the next line,
                // so that businessData3 reaches the notification.
                pushType.businessData3 = pushMsg.businessData3;
            }
            String pushTypeJson = JsonUtils.objectToJson(pushType);
            // Only a message with an ID and a content type is stored; anything else goes to the
            // system or default branch, which shows at most a notification and does not store it.
            if (pushMsg != null && !TextUtils.isEmpty(pushMsg.getId()) && pushMsg.getContentType() != null) {
                insertMsgInfoAndConfirm(pushMsg, context, isBackground);
                // Missing extras leave pushNotice null, which the checks below treat as permission
                // to notify.
                JSONObject extrasJson = JSON.parseObject(extras);
                Boolean pushNotice = extrasJson == null ? null : (Boolean) extrasJson.get("pushNotice");
                // In the foreground no notification is shown here; the message reaches the UI
                // through the listeners notified after it is stored.
                if (isBackground) {
                    /**
                     * pushNotice：不需要弹通知框为false,需要弹通知框为true,若无该字段，则接收推送一定要弹通知框
                     */
                    if (pushMsg.getRecordType() == 13 && MedicineEditTextV2.MEDICINE_AT_PATTERN.matcher(pushMsg.getContent()).find()) {
                        EBPushMsgMananger.getInstance(context).displayNotificationMessage(title, getContent(pushMsg), pushTypeJson);
                    } else if (pushNotice == null || pushNotice) {
                        EBPushMsgMananger.getInstance(context).displayNotificationMessage(title, getContent(pushMsg), pushTypeJson);
                    }
                }
            } else {
                //专门处理系统消息
                if ("system".equals(this.type)) {
                    // extras is parsed twice: once into SysPushMsg for the type, subtype, doctor
                    // and team IDs, and again to pull out content, which is itself PushMsg JSON.
                    SysPushMsg sysPushMsg = JSON.parseObject(extras, SysPushMsg.class);
                    Object object = JSON.parseObject(extras).get("content");
                    if (object != null) {
                        PushMsg sysContentMsg = JsonUtils.jsonToObject(object.toString(), PushMsg.class);
                        if (isBackground) {
                            EBPushMsgMananger.getInstance(context).displayNotificationMessage("医健朋友圈给您发来一条系统消息", sysContentMsg.getContent(), sysPushMsg.SysMsgType, sysPushMsg.SysMsgSubType, sysPushMsg.DoctorId, sysPushMsg.DoctorTeamId);
                        }
                    }
                }
                //默认通知样式
                else {
                    // pushMsg may be null here; getContent then returns an empty preview.
                    if (isBackground) {
                        EBPushMsgMananger.getInstance(context).displayNotificationMessage(title, getContent(pushMsg), pushTypeJson);
                    }
                }

                // Runs after either branch, in the foreground and background alike.
                MsgUtils.updateHomeFragmentXiaoXi(context);
            }
        } catch (Exception e) {
            // Any exception from parsing or lookups is printed and the message is dropped.
            e.printStackTrace();
        }
    }


    /**
     * Converts a PushMsg into a MsgInfo, fills its body by content type and stores it through
     * TaskManager, whose callback then notifies listeners and refreshes the home screen. The
     * caller has already checked that the ID and content type are present; the int unboxing on the
     * next line relies on the latter.
     */
    private void insertMsgInfoAndConfirm(PushMsg msg, final Context context, final boolean isBackground) {
        int contentType = msg.getContentType();
        Integer recordType = msg.getRecordType();
        MsgInfo msgInf = MsgInfoFactory.creatMsgInfo(msg.getRecordId(), msg.getContentType(), 1, 4, recordType);
        msgInf.setMsgId(msg.getId());
        msgInf.setTime(msg.getSendDate());
        msgInf.businessData1 = msg.businessData1;
        msgInf.setSenderPhotoUrl(msg.getSenderPhotoUrl());
        msgInf.setMsgType(msg.getMessageType());
        msgInf.senderId = msg.getSenderId();
        // The target ID is the record ID, which is the value the current-session comparison below
        // matches against.
        msgInf.setToId(msg.getRecordId());
        msgInf.setMessageNo(msg.getMessageNo());
        msgInf.setIsTeam(msg.isDoctorTeamSendRecord() ? 1 : 0);
        msgInf.senderName = msg.getSenderName();
        //推送过来的特有信息
        msgInf.senderClientKey = msg.senderClientKey;
        msgInf.doctorClass = msg.doctorClass;

        // Content codes: 0 text, 1 image path, 2 and 9 voice with length, 3 video whose content
        // goes into imageFilePath, 4 card, 6, 7, 8 and 15 promotions, 10, 11 and 12 share, 14
        // activity. For structured codes the content string is parsed as JSON into the body class;
        // any other code, such as 5 or 13, leaves the body unset.
        switch (contentType) {
            case 0:
                TextMsgBody textMsgBody = new TextMsgBody();
                textMsgBody.setText(msg.getContent());
                msgInf.setBodyForBaseMsg(textMsgBody);
                break;
            case 1:
                ImageMsgBody imageMsgBody = new ImageMsgBody();
                imageMsgBody.setImageFilePath(msg.getContent());
                msgInf.setBodyForBaseMsg(imageMsgBody);
                break;
            case 2:
            case 9:
                VoiceMsgBody voiceMsgBody = new VoiceMsgBody();
                voiceMsgBody.setTime(msg.getVoiceLength());
                voiceMsgBody.setVoiceFilePath(msg.getContent());
                msgInf.setBodyForBaseMsg(voiceMsgBody);
                break;
            case 3:
                VideoMsgBody videoMsgBody = new VideoMsgBody();
                videoMsgBody.imageFilePath = msg.getContent();
                msgInf.setBodyForBaseMsg(videoMsgBody);
                break;
            case 4:
                msgInf.setBodyForBaseMsg(JSONObject.parseObject(msg.getContent(), CardMsgBody.class));
                break;
            case 6:
                msgInf.setBodyForBaseMsg(JSONObject.parseObject(msg.getContent(), PromotionServiceMsgBody.class));
                break;
            case 7:
                msgInf.setBodyForBaseMsg(JSONObject.parseObject(msg.getContent(), PromotionDoctorMsgBody.class));
                break;
            case 8:
                msgInf.setBodyForBaseMsg(JSONObject.parseObject(msg.getContent(), PromotionDoctorServiceMsgBody.class));
                break;
            case 15:
                msgInf.setBodyForBaseMsg(JSONObject.parseObject(msg.getContent(), PromotionCoachMsgBody.class));
                break;
            case 10:
                msgInf.setBodyForBaseMsg(JSONObject.parseObject(msg.getContent(), ShareMsgBody.class));
                break;
            case 12:
                msgInf.setBodyForBaseMsg(JSONObject.parseObject(msg.getContent(), ShareMsgBody.class));
                break;
            case 14:
                msgInf.setBodyForBaseMsg(JSONObject.parseObject(msg.getContent(), ActivityMsgBody.class));
                break;
            case 11:
                msgInf.setBodyForBaseMsg(JSONObject.parseObject(msg.getContent(), ShareMsgBody.class));
                break;
            default:
                break;
        }

        // When the conversation with this record ID is TaskManager's current session and the app
        // is in the foreground, status is set to 3 before storing; otherwise the factory's status
        // stays.
        String sessionId = TaskManager.getInstance(context).getSessionId();
        if (sessionId != null && sessionId.equals(msgInf.getToId())) {
            if (!isBackground)
                msgInf.setStatus(3);
        }
        // Record type 12 also sets infoListId to the record ID and updates the micro-lesson data
        // before the insert.
        if (recordType == 12) {
            msgInf.infoListId = msg.getRecordId();
            MsgUtils.updateMicroLesson(context, msgInf);
        }
        // On success, registered listeners receive the stored MsgInfo and the unread count is
        // refreshed; on failure only the home message list is refreshed.
        TaskManager.getInstance(context).insertMsgInfoAndConfirm(msgInf, new ReqCallBack<MsgInfo>() {
            @Override
            public void onReqSuccess(MsgInfo msgInfo, String successMsg) {
                EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(msgInfo);
                MsgUtils.updateHomeFragmentXiaoXiNum(context);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                MsgUtils.updateHomeFragmentXiaoXi(context);
            }
        });
    }

    /**
     * This builds preview text for notifications. Text messages pass through getAtContent, other
     * known types get a bracketed label, and unknown types give an empty string, as does a body
     * that parsed to no message or to one without a content type.
     */
    private CharSequence getContent(PushMsg msg) {
        if (msg == null || msg.getContentType() == null) {
            return "";
        }
        // The codes mirror the body switch in insertMsgInfoAndConfirm: 2 and 9 share a voice body
        // there but get distinct labels here, and 5 and 13 fall to the empty default.
        switch (msg.getContentType()) {
            case 0:
                return MedicineEditTextV2.getAtContent(msg, "医健朋友圈");
            case 2:
                return "[语音]";
            case 9:
                return "[今日医声]";
            case 4:
                return "[代金券]";
            case 1:
                return "[图片]";
            case 3:
                return "[视频]";
            case 6:
                return "[推荐服务]";
            case 7:
                return "[推荐医生]";
            case 8:
                return "[推荐医生服务]";
            case 10:
                return "[资讯分享]";
            case 12:
                return "[微课堂分享]";
            case 14:
                return "[活动分享]";
            case 11:
                return "[小视频分享]";
            case 15:
                return "[推荐教练]";
            default:
                return "";
        }
    }

    /**
     * Replaces any listener set earlier; passing null clears it.
     */
    public void setOnCheckDoctorTypeListener(OnCheckDoctorTypeListener mOnCheckDoctorTypeListener) {
        this.mOnCheckDoctorTypeListener = mOnCheckDoctorTypeListener;
    }

    /**
     * Callback pair: onSuccess carries an int type, onFail carries nothing.
     */
    interface OnCheckDoctorTypeListener {
        void onSuccess(int type);

        void onFail();
    }
}
