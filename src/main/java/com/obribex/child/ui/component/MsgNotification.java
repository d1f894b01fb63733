/*
 * Turns incoming push messages into a background tip shown through ToastDialogActivity. The tip
 * carries a PendingIntent that opens the matching screen. Chat-style messages go through
 * displayNotificationMessage, which parses the JSON extras to find a stored session and build its
 * intent with SessionManager. System messages go through displayNotificationSysMessage, which
 * routes by type and flag to the doctor team or doctor details screens. Both methods store their
 * results in the inherited mNotificationIntent and mPendingIntent before showing the tip. Both
 * fall back to Main3Activity.
 */
package com.obribex.child.ui.component;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obribex.child.ui.activity.ToastDialogActivity;
import com.obribex.child.ui.manager.SessionManager;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorTeamDetailsActivity;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.ui.CommonMsgNotification;

public class MsgNotification extends CommonMsgNotification {

    public MsgNotification(Context context) {
        super(context);
    }

    /**
     * Reads type and sessionId from the JSON. IM opens the session with that id. xms, mczs and
     * zyzs open secondary sessions, looked up with no argument, 35 and 36 respectively. Any other
     * type opens the home screen. Any exception also opens the home screen, for example unparsable
     * JSON, a missing type (which makes equals throw) or a missing session.
     */
    private Intent getPendingIntent(String message) {
        Intent mainIntent = null;
        try {
            String type = JSON.parseObject(message).getString("type");
            String sessionId = JSON.parseObject(message).getString("sessionId");
            if (type.equals("IM")) {
                SessionInfo mSession = EBDBManager.getInstance(context).getSessionInfoBySId(sessionId);
                // fromFlag stays 0 except for session type 29 without a doctor team id, where it
                // is read from businessData3. If that key is missing, fastjson returns null and
                // the unboxing throws, so the catch sends the user home.
                int fromFlag = 0;
                if (mSession.getSessionType() == 29) {
                    if (TextUtils.isEmpty(mSession.getDoctorTeamId())) {
                        fromFlag = JSON.parseObject(message).getInteger("businessData3");
                    }
                }
                mainIntent = new SessionManager(context, fromFlag).getIntent(mSession);
            } else if (type.equals("xms")) {
                SessionInfo mSession = EBDBManager.getInstance(context).querySecSession();
                mainIntent = new SessionManager(context).getIntent(mSession);
            } else if (type.equals("mczs")) {
                SessionInfo mSession = EBDBManager.getInstance(context).querySecSession(35);
                mainIntent = new SessionManager(context).getIntent(mSession);
            } else if (type.equals("zyzs")) {
                SessionInfo mSession = EBDBManager.getInstance(context).querySecSession(36);
                mainIntent = new SessionManager(context).getIntent(mSession);
            } else {
                mainIntent = new Intent();
                mainIntent.setClass(context, Main3Activity.class);
            }
        } catch (Exception e) {
            mainIntent = new Intent();
            mainIntent.setClass(context, Main3Activity.class);
        }
        return mainIntent;
    }

    @Override
    public void displayNotificationMessage(String title, CharSequence content, String extras, boolean add) {

        mNotificationIntent = getPendingIntent(extras);
        // Request code 0 with FLAG_UPDATE_CURRENT means a new notification whose intent matches an
        // earlier one, such as the same target activity, replaces that earlier one's extras
        // instead of creating a separate PendingIntent.
        mPendingIntent = PendingIntent.getActivity(context, 0, mNotificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);


        ToastDialogActivity.showMsgTipsBackgraound(context, title, content, mPendingIntent);
    }

    @Override
    protected void displayNotificationSysMessage(String content, CharSequence time, int type, int flag, String sessionId, String doctorTeamId) {
        // The intent stays null unless both type and flag are 1; a null intent opens the home screen.
        Intent intent = null;
        if (type == 1 && flag == 1) {
            intent = new Intent();
            // A team id takes precedence over a session id. The INTEGER extra of 1 is added only
            // on the team route.
            if (doctorTeamId != null) {
                intent.putExtra("STRING", doctorTeamId);
                intent.putExtra("INTEGER", 1);
                intent.setClass(context, DoctorTeamDetailsActivity.class);
            } else if (sessionId != null) {
                intent.putExtra("STRING", sessionId);
                intent.setClass(context, DoctorDetailsActivity.class);
            }
        }
        if (intent == null) {
            intent = new Intent();
            intent.setClass(context, Main3Activity.class);
        }
        mNotificationIntent = intent;
        mPendingIntent = PendingIntent.getActivity(context, 0, mNotificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);


        // The system message content is passed in the title position, and the time in the body
        // position.
        ToastDialogActivity.showMsgTipsBackgraound(context, content, time, mPendingIntent);
    }

}
