/*
 * Handles JPush broadcasts. A registration id is saved and sent on through modifyPushToken, and
 * notifications are only logged. Custom messages first save any session payload they carry. Then
 * they route on the "type" field of the content-type JSON: "pull" and "tokenMedicine" are handled
 * and end there. Otherwise the message JSON becomes a PushMsg, which is turned into a MsgInfo,
 * stored through TaskManager, passed to the receive listeners and, in the background, shown as a
 * notification.
 */
package com.obribex.mass.ui.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.MsgInfoFactory;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.database.SessionInfoDao;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.ImageMsgBody;
import com.obribex.commons.entity.PushMsg;
import com.obribex.commons.entity.TextMsgBody;
import com.obribex.commons.entity.VoiceMsgBody;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.tools.JsonUtils;
import com.obribex.commons.tools.LogManager;
import com.obribex.child.EBAppHelper;
import com.obribex.mass.tools.MsgUtils;
import com.obribex.mass.ui.activity.MedicineDailyActivity;
import com.obribex.mass.ui.activity.ToastDialogActivity;
import com.obribex.commons.ui.EBPushMsgMananger;

import java.util.Calendar;

/**
 * 极光推送广播
 * 
 */
public class EBReceiveMsgReceiver extends BroadcastReceiver {
	private static final String TAG = "EBReceiveMsgReceiver";
	/**
	 * This is a field, not a local, so when parsing fails at the type lookup it keeps the value it
	 * had before in this receiver instance.
	 */
	String actionType;
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		LogManager.e(TAG, "[MyReceiver] bundle is null");
		// An intent without extras is ignored completely, registration ids included.
		if (bundle != null) {
			String action = intent.getAction();
			if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
				String registrationId = bundle
						.getString(JPushInterface.EXTRA_REGISTRATION_ID);
				LogManager.e(TAG, "[MyReceiver] 接收Registration Id : "
						+ registrationId);
				// The new registration id is saved to settings before modifyPushToken is called.
				SettingUtil.setPushToken(registrationId);
				EBAppHelper.getInstance(context).modifyPushToken();
			} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
				handleCustomMessage(context, bundle);
			} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
				onNotificationReceived(context, bundle);
			} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
				LogManager.e(TAG, "[MyReceiver] 用户点击打开了通知");
			} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(action)) {
				LogManager.e(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
						+ bundle.getString(JPushInterface.EXTRA_EXTRA));
			} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(action)) {
				LogManager.e(TAG, "[MyReceiver]" + action
						+ " connected state change to "
						+ intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false));
			} else {
				LogManager.e(TAG, "[MyReceiver] Unhandled intent - " + action);
			}
		}
	}

	private void onNotificationReceived(Context context, Bundle bundle) {
		// Notifications are only logged while the app is not in the background.
		if(!SettingUtil.isBackgroud()){
			LogManager.e(TAG, "[MyReceiver] 接收到推送下来的通知的ID: "+ bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
		}
	}

	/**
	 * 处理消息的函数
	 * @param context
	 * @param bundle
	 */
	private void handleCustomMessage(final Context context, Bundle bundle) {
		LogManager.e(TAG,"[EBReceiveMsgReceiver] 接收到推送下来的自定义消息: 自定义消息.");
		try {
			boolean isBack = SettingUtil.isBackgroud();
			String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			// The push title is held as extras and later used as the notification title.
			String extras = bundle.getString(JPushInterface.EXTRA_TITLE);
			String contentType = bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
			String session = bundle.getString("content");
			LogManager.e(TAG,"[EBReceiveMsgReceiver] 接收到推送下来的自定义消息: " + contentType);
			LogManager.e(TAG,"[EBReceiveMsgReceiver] 接收到推送下来的自定义消息: " + extras);
			LogManager.e(TAG,"[EBReceiveMsgReceiver] 接收到推送下来的自定义消息: " + message);
			LogManager.e(TAG,"[EBReceiveMsgReceiver] 接收到推送下来的自定义消息session: " + session);
			// A plain text check for the SessionId property name runs before the JSON conversion,
			// so unrelated payloads are not parsed into a SessionInfo.
			if(!TextUtils.isEmpty(session) && session.contains(SessionInfoDao.Properties.SessionId.name)){
				SessionInfo sessionInfo = JsonUtils.jsonToObject(session, SessionInfo.class);
				EBDBManager.getInstance(context).insertSessionInfo(sessionInfo);
				
			}
			try {
				// A null contentType, invalid JSON or a missing "type" key throws here, and the
				// catch just prints it.
				actionType = JSON.parseObject(contentType).get("type").toString();
			} catch (Exception e) {
				System.out.println("json格式有误"+contentType);
			}
			if(!TextUtils.isEmpty(actionType)){
				if(actionType.equals("pull")){
					// A "pull" push only calls notifyRecordType with 17 and skips all message
					// storage.
					MsgUtils.notifyRecordType(context,17);
					return;
				}
				if(actionType.equals("tokenMedicine")){
					JSONObject jsonObject = JSON.parseObject(contentType);
					String sessionId = jsonObject.get("sessionId").toString();
					// getLong returns a boxed value, so a missing tokenMedicineTime throws on
					// unboxing, and the outer catch handles it.
					long TokenMedicineTime = jsonObject.getLong("tokenMedicineTime");
					long systemTime = Calendar.getInstance().getTimeInMillis();
					// 3600000/2 is 1,800,000 ms, or 30 minutes. For example, at 10:00 a dose time
					// of 9:40 shows the reminder, while 9:20 is silently dropped.
					if(systemTime-3600000/2<TokenMedicineTime){
						Intent notificationIntent = new Intent();
						notificationIntent.setClass(context,MedicineDailyActivity.class);
						notificationIntent.putExtra("STRING",sessionId);
						// Request code 0 with FLAG_UPDATE_CURRENT means a later reminder reuses
						// the same PendingIntent and replaces its sessionId extra.
						PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
										notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
						// In the background the reminder uses the icon variant with fixed text; in
						// the foreground it uses the plain reminder.
						if(isBack)
							ToastDialogActivity.showMedicationReminderWithIcon(context,"亲，该用药了", "用药提醒", pendingIntent);
						else
							ToastDialogActivity.showMedicationReminder(context, pendingIntent);
					}
					return;
					}
			}
			PushMsg pushMsg = JsonUtils.jsonToObject(message, PushMsg.class);
			// A message with no PushMsg, id or content type is not stored. In the background with
			// a title it still produces a notification, whose text is empty when parsing failed.
			if (null == pushMsg || TextUtils.isEmpty(pushMsg.getId()) || null == pushMsg.getContentType()) {
				if(isBack && !TextUtils.isEmpty(extras)){
					EBPushMsgMananger.getInstance(context).displayNotificationMessage(extras, getDisplayContent(pushMsg), contentType);
				}
				return;
			}
			String receiverId = pushMsg.getReceiverId();
			// Messages addressed to anyone other than the logged-in user are dropped.
			if(TextUtils.isEmpty(receiverId) || !receiverId.equals(LoginManager.getInstance().getUserId())){
				return;
			}
			int msgType = pushMsg.getContentType();//消息内容的类型：文字，语音，图片
			Integer recordType = pushMsg.getRecordType();
			MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(pushMsg.getSenderId(),pushMsg.getContentType() , 1, 4, recordType);
			msgInfo.setMsgId(pushMsg.getId());
			msgInfo.setTime(pushMsg.getSendDate());
			msgInfo.setMsgType(pushMsg.getMessageType());
			msgInfo.setToId(pushMsg.getRecordId());
			// Content types 0, 1 and 2 get a text, image or voice body; any other value leaves the
			// MsgInfo without a body.
			switch (msgType) {
				case 0:
					TextMsgBody textBody = new TextMsgBody();
					textBody.setText(pushMsg.getContent());
					msgInfo.setBodyForBaseMsg(textBody);
					break;
				case 1:
					ImageMsgBody imageBody = new ImageMsgBody();
					imageBody.setImageFilePath(pushMsg.getContent());
					msgInfo.setBodyForBaseMsg(imageBody);
					break;
				case 2:
					VoiceMsgBody voiceBody = new VoiceMsgBody();
					voiceBody.setTime(pushMsg.getVoiceLength());
					voiceBody.setVoiceFilePath(pushMsg.getContent());
					msgInfo.setBodyForBaseMsg(voiceBody);
					break;
			}
			// A message for the session that is open while the app is in the foreground is stored
			// with status 3.
			if(TaskManager.getInstance(context).getSessionId().equals(msgInfo.getToId()) && !isBack){
				msgInfo.setStatus(3);
			}
			// On success the listeners get the MsgInfo the callback returns. On failure
			// notifyRecordType is called with 17.
			TaskManager.getInstance(context).insertMsgInfoAndConfirm(msgInfo,new ReqCallBack() {
				@Override
				public void onReqSuccess(Object object, String totalNum) {
					notifyReceiveListeners((MsgInfo)object,totalNum);
				}

				public void notifyReceiveListeners(MsgInfo msgInfo,String totalNum){
					EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(msgInfo);
				}
				@Override
				public void onReqFailed(String errorMessage) {
					MsgUtils.notifyRecordType(context,17);
				}
			});
			// The background notification is shown right after the insert call, without waiting
			// for its callback.
			if(isBack){
				EBPushMsgMananger.getInstance(context).displayNotificationMessage(extras, getDisplayContent(pushMsg), contentType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the notification preview: the text itself for type 0, a fixed placeholder for image
	 * or voice, and an empty string for any other type.
	 */
	private String getDisplayContent(PushMsg pushMsg){
		String content = "";
		// Messages that could not be parsed have no content type to show
		if (pushMsg == null || pushMsg.getContentType() == null) {
			return content;
		}
		switch (pushMsg.getContentType()){
			case 0:
				content = pushMsg.getContent();
				break;
			case 1:
				content = "[图片]";
				break;
			case 2:
				content = "[语音]";
				break;
		}
		return content;
	}
}
