/*
 * Wraps the JPush SDK as a singleton for the whole process and also works as an in-app message
 * bus. The constructor creates a MsgNotification and runs initPush, which starts JPush and
 * registers notification builder 1 with the launcher icon, auto-cancel, and default sound and
 * lights. Both display methods do nothing for logged-out users and cancel the previous
 * notification before showing a new one. Listeners are kept in separate lists per receive type.
 * Each new listener is added at the front, so notifyAllReceiveMsgListeners calls the most recently
 * registered listener first.
 */
package com.obribex.commons.ui;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.LoginManager;
import com.obribex.child.ui.component.MsgNotification;
import com.obribex.mass.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class EBPushMsgMananger{
	private static EBPushMsgMananger instance;
	public final static String CALLBACK_RECEIVER_ACTION = "callback_receiver_action";
	private Context context;
	public static final int RECEIVETYPE_DEFUALT = 0;
	public static final int RECEIVETYPE_HOMEFRAGMENT = 1;
	public static final int RECEIVETYPE_MESSAGE = 2;
	public static final int RECEIVETYPE_MY = 3;
	public static final int RECEIVETYPE_MYDOCTOR = 4;
	/**
	 * Maps a receive type to its listeners. Any int can be used, not only the RECEIVETYPE
	 * constants. A list is created on the first register for its type and is never removed from
	 * the map.
	 */
	Map<Integer,LinkedList<ReceiveMsgListener>> receiveListeners = new HashMap<Integer,LinkedList<ReceiveMsgListener>>();

	/**
	 * Double-checked lazy creation. The Context of the first caller is kept for the life of the
	 * instance, and the ctx argument of later calls is ignored.
	 */
	public static EBPushMsgMananger getInstance(Context ctx) {
		if (instance == null) {
			synchronized (EBPushMsgMananger.class) {
				if (instance == null) {
					instance = new EBPushMsgMananger(ctx);
				}
			}
		}
		return instance;
	}

	private CommonMsgNotification msgNotification;

	public EBPushMsgMananger(Context ctx) {
		this.context = ctx;

        this.msgNotification = new MsgNotification(ctx);

		this.initPush();
	}

	private void initPush() {

        JPushInterface.setDebugMode(false); // 关闭调试日志
        JPushInterface.init(this.context); // 初始化 JPush

        String appkey = JPushInterface.getRegistrationID(context);
		if(appkey != null){
			Log.e("hw", appkey);
		}

		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);

		builder.statusBarDrawable = R.drawable.ic_launcher;

		//notification清除
		builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;

		//设置声音和指示灯
		builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;

		// Builder id 1: pushes that ask for builder 1 are shown with the icon, flags and defaults
		// set above.
		JPushInterface.setPushNotificationBuilder(1, builder);


	}


	/**
	 * Uses the current JPush registration ID, and falls back to the token stored in SettingUtil
	 * when JPush returns null or an empty string.
	 */
	public String getPushToken() {
       String token = JPushInterface.getRegistrationID(context);
       return TextUtils.isEmpty(token)?SettingUtil.getPushToken():token;
	}

	/**
	 * Resumes JPush only when it reports itself stopped; if it is still running, the call only
	 * writes a log line.
	 */
	public void startPushService(){
        if (!JPushInterface.isPushStopped(context)) {
            Log.i("TAG", "startPushService");
        } else {
            JPushInterface.resumePush(context);
        }
	}

	public void stopPushService(){
        JPushInterface.stopPush(context);
	}

	/**
	 * Existing app and JPush notifications are cleared even when the app is in the foreground, but
	 * a new one is shown only when SettingUtil.isBackgroud() reports the app in the background.
	 */
	public void displayNotificationMessage(String title, CharSequence message,String extra){

        LoginManager loginMgr = LoginManager.getInstance();
        if(!loginMgr.isLogin()){
            return;
        }

        if (msgNotification != null) {
            msgNotification.cancelNotification();
        }

        JPushInterface.clearAllNotifications(context);

        if (msgNotification != null && SettingUtil.isBackgroud()) {
            msgNotification.displayNotificationMessage(title, message, extra, false);
        }
    }

	/**
	 * A system message (type and subType of the push) about a doctor or a doctor team; the caller
	 * decides whether the app is in the background.
	 */
	public void displayNotificationMessage(String title, CharSequence content, int type, int subType, String doctorId, String doctorTeamId) {
		// Unlike the other overload, this one does not check the background state and does not
		// clear JPush's own notifications.
		if (!LoginManager.getInstance().isLogin() || msgNotification == null) {
			return;
		}
		msgNotification.cancelNotification();
		msgNotification.displayNotificationSysMessage(title, content, type, subType, doctorId, doctorTeamId);
	}
	
	/**
	 * Does nothing while the app is in the background; in the foreground it cancels the app's
	 * notification and all JPush notifications.
	 */
	public void clearNotification() {
		
        boolean isCurrentBk = SettingUtil.isBackgroud();
        if(!isCurrentBk){
            if (msgNotification != null) {
                msgNotification.cancelNotification();
            }

            JPushInterface.clearAllNotifications(context);
        }
       
	}

	/**
	 * Same as registering under RECEIVETYPE_DEFUALT.
	 */
	public void registerReceiveMsgListener(ReceiveMsgListener listener){
		LinkedList<ReceiveMsgListener> listeners = receiveListeners.get(RECEIVETYPE_DEFUALT);
		if (listeners == null){
			listeners = new LinkedList<ReceiveMsgListener>();
			receiveListeners.put(RECEIVETYPE_DEFUALT,listeners);
		}
		if(!listeners.contains(listener)){
			listeners.addFirst(listener);
		}
	}

	/**
	 * A listener is stored once per list, because contains uses equals; the same listener may
	 * still be registered under several receive types.
	 */
	public void registerReceiveMsgListener(ReceiveMsgListener listener,int receiveType){
		LinkedList<ReceiveMsgListener> listeners = receiveListeners.get(receiveType);
		if (listeners == null){
			listeners = new LinkedList<ReceiveMsgListener>();
			receiveListeners.put(receiveType,listeners);
		}
		if(!listeners.contains(listener)){
			listeners.addFirst(listener);
		}
	}

	public void unRegisterReceiveMsgListener(ReceiveMsgListener listener){
		unRegisterReceiveMsgListener(listener, RECEIVETYPE_DEFUALT);
	}

	/**
	 * For a type that has no list, the map is left unchanged and nothing is removed.
	 */
	public void unRegisterReceiveMsgListener(ReceiveMsgListener listener,int receiveType){
		LinkedList<ReceiveMsgListener> listeners = receiveListeners.get(receiveType);
		if (listeners == null){
			listeners = new LinkedList<ReceiveMsgListener>();

		}
		if(listeners.contains(listener)){
			listeners.remove(listener);
		}
	}

	/**
	 * Reaches only listeners registered under RECEIVETYPE_DEFUALT.
	 */
	public void notifyAllReceiveMsgListeners(MsgInfo messageInfo){
		notifyAllReceiveMsgListeners(messageInfo, RECEIVETYPE_DEFUALT);
	}

	public void notifyAllReceiveMsgListeners(MsgInfo messageInfo,int receiveType){
		// Only listeners registered under this exact receiveType are notified. Delivery runs over
		// a copy of the list, so a listener may unregister from inside onReceiveMsg.
		LinkedList<ReceiveMsgListener> listeners = receiveListeners.get(receiveType);
		if (listeners!=null && !listeners.isEmpty()){
			for(ReceiveMsgListener listener : new LinkedList<ReceiveMsgListener>(listeners)){
				listener.onReceiveMsg(messageInfo);
			}
		}
	}

	public interface ReceiveMsgListener{
		void onReceiveMsg(MsgInfo messageInfo);
	}

}
