/*
 * Supplies, for each kind of session that SessionFactory dispatches, the Intent for the matching
 * screen, or starts that screen directly. Most methods copy SessionInfo fields into a Bundle under
 * the keys the target activity reads, and some pick the target from the session status, sub-status
 * or type. getIntent sends logged-out users to the login screen before any of this runs.
 * Thunder.bind fills homeApi, which goAtcActivity uses for its asynchronous URL lookup, and
 * doctorClass is carried into the group chat intent.
 */
package com.obribex.child.ui.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obribex.base.manager.SessionFactory;
import com.obribex.child.api.HomeApi;
import com.obribex.child.tools.AppendUrlSuffix;
import com.obribex.child.ui.activity.CallServiceDetailActivity;
import com.obribex.child.ui.activity.ChatForFollowupActivity;
import com.obribex.child.ui.activity.ChatForGroupActivity;
import com.obribex.child.ui.activity.ChatForInquiryActivity;
import com.obribex.child.ui.activity.ChatForRecoveryInquiryActivity;
import com.obribex.child.ui.activity.ConsultationActivity;
import com.obribex.child.ui.activity.DailyFollowUpActivity;
import com.obribex.child.ui.activity.DoctorOfflineDetailActivity;
import com.obribex.child.ui.activity.EstimateDoctorActivity;
import com.obribex.child.ui.activity.HTML5WebViewVideoActivity;
import com.obribex.child.ui.activity.PaymentActivity;
import com.obribex.child.ui.activity.ServiceDetailActivity;
import com.obribex.child.ui.activity.SystemMessagesActivity;
import com.obribex.child.ui.activity.appointment.ChooseAppointmentDateActivity;
import com.obribex.child.ui.activity.rehabilitation.OutpatientStep1Activity;
import com.obribex.child.ui.activity.rehabilitation.RehabilitationProgramActivity;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.children.ui.home.ChatForSecActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorSearchActivity;
import com.obribex.children.ui.recommend.RecommendSuccessActivity;
import com.obribex.children.ui.recommend.RecommendWaitActivity;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.util.ToastUtil;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class SessionManager extends SessionFactory {

    /**
     * 0 when built with the one-argument constructor; only passed on as DOCTORCLASS in the group
     * chat branch of getMomentsIntent.
     */
    private int doctorClass;

    /**
     * Set by SessionManager_Thunder.bind to a HomeApi_Rpc and set back to null by unbind.
     */
    @RpcService
    HomeApi homeApi;

    public SessionManager(Context context) {
        super(context);
        // Binding has to happen here, because goAtcActivity dereferences homeApi.
        Thunder.bind(this);
        doctorClass = 0;
    }

    public SessionManager(Context context,int doctorClass) {
        super(context);
        Thunder.bind(this);
        this.doctorClass = doctorClass;
    }

    @Override
    protected Intent getInquiryIntent(SessionInfo sessionInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", sessionInfo.getSessionId());
        // The session status travels under the key "INTEGER", which the inquiry chat screen reads.
        bundle.putInt("INTEGER", sessionInfo.getSessionStatus());
        bundle.putString("doctorid", sessionInfo.getSenderId());
        bundle.putString("mydoctorteamid", sessionInfo.getDoctorTeamId());
        bundle.putString("name", sessionInfo.getSenderName());
        Intent intent = createIntent(context, ChatForInquiryActivity.class, bundle);
        return intent;
    }

    @Override
    protected Intent getFollowupIntent(SessionInfo sessionInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", sessionInfo.getSessionId());
        bundle.putInt("sessionType", sessionInfo.getSessionType());
        bundle.putString("name", sessionInfo.getSenderName());
        Intent intent = createIntent(context, ChatForFollowupActivity.class, bundle);
        return intent;
    }

    @Override
    protected Intent getConsultationIntent(SessionInfo sessionInfo) {
        Intent intent;
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", sessionInfo.getSessionId());
        bundle.putString("senderId", sessionInfo.getSenderId());
        bundle.putInt("type", sessionInfo.getSessionType());
        bundle.putInt("status", sessionInfo.getSessionStatus());
        // Status 8 opens ConsultationActivity with extra doctorid and id keys. Any other status
        // opens DoctorOfflineDetailActivity, which gets the session id as recordTypeId. The four
        // extras put before the branch go to both targets.
        if (sessionInfo.getSessionStatus() == 8) {
            bundle.putString("doctorid", sessionInfo.getSenderId());
            bundle.putString("id", sessionInfo.getSessionId());
            intent = createIntent(context, ConsultationActivity.class, bundle);
        } else {
            bundle.putString("recordTypeId", sessionInfo.getSessionId());
            intent = createIntent(context, DoctorOfflineDetailActivity.class, bundle);
        }

        return intent;
    }

    @Override
    protected Intent getSystemIntent(SessionInfo sessionInfo) {
        Bundle bundle = new Bundle();
        // The session info is not read; every system session opens the same message list with
        // msgType "0".
        bundle.putString("msgType", "0");
        Intent intent = createIntent(context, SystemMessagesActivity.class, bundle);
        return intent;
    }

    @Override
    protected Intent getImIntent(SessionInfo sessionInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", sessionInfo.getSessionId());
        // Derives the chat flag from the session type: 1 by default, 2 for type 24, and 35 or 36
        // passed through unchanged. For example, type 30 gives 1 and type 36 gives 36.
        int flag = 1;
        if (sessionInfo.getSessionType() == 24) {
            flag = 2;
        }
        if (sessionInfo.getSessionType() == 35) {
            flag = 35;
        } else if (sessionInfo.getSessionType() == 36) {
            flag = 36;
        }
        bundle.putInt("INTEGER", flag);
        Intent intent = createIntent(context, ChatForSecActivity.class, bundle);
        return intent;
    }

    @Override
    protected Intent getHelpInquiryIntent(SessionInfo sessionInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", sessionInfo.getSessionId());
        bundle.putString("name", sessionInfo.getSenderName());
        bundle.putInt("status", sessionInfo.getSessionStatus());
        bundle.putString("doctorid", sessionInfo.getSenderId());
        bundle.putString("mydoctorteamid", sessionInfo.getDoctorTeamId());
        // ISVIP is true only for session types 12 and 16.
        bundle.putBoolean("ISVIP", sessionInfo.getSessionType() == 12 || sessionInfo.getSessionType() == 16);
        Intent intent = createIntent(context, ChatForRecoveryInquiryActivity.class, bundle);
        return intent;
    }

    @Override
    protected Intent getEvaluateIntent(SessionInfo sessionInfo) {
        // The last argument is 0 for session type 13 and 1 for every other type.
        Intent intent = EstimateDoctorActivity.createIntent(context, sessionInfo.getSessionId(), sessionInfo.getSenderId(), sessionInfo.getSenderHeadUrl(), sessionInfo.getSenderName(), sessionInfo.getSessionType() == 13 ? 0 : 1);
        return intent;
    }

    @Override
    protected Intent getOfflineIntent(SessionInfo sessionInfo) {
        Intent intent;
        // Status 2 with sub-status 1 or 2 opens OutpatientStep1Activity. Otherwise, sub-status 1
        // opens RehabilitationProgramActivity, and anything else falls back to
        // OutpatientStep1Activity. For example, status 3 with sub-status 1 goes to rehabilitation,
        // while status 2 with sub-status 1 goes to outpatient.
        if (sessionInfo.getSessionStatus() == 2 && sessionInfo.getSessionSubStatus() == 2) {
            intent = OutpatientStep1Activity.createIntent(context, sessionInfo.getSessionId(), sessionInfo.getSessionStatus(), sessionInfo.getSessionSubStatus(), sessionInfo.getContent());
        } else if (sessionInfo.getSessionStatus() == 2 && sessionInfo.getSessionSubStatus() == 1) {
            intent = OutpatientStep1Activity.createIntent(context, sessionInfo.getSessionId(), sessionInfo.getSessionStatus(), sessionInfo.getSessionSubStatus(), sessionInfo.getContent());
        } else if (sessionInfo.getSessionSubStatus() == 1) {
            intent = RehabilitationProgramActivity.createIntent(context, sessionInfo.getSessionId(), sessionInfo.getSessionType(), sessionInfo.getSenderName());
        } else {
            intent = OutpatientStep1Activity.createIntent(context, sessionInfo.getSessionId(), sessionInfo.getSessionStatus(), sessionInfo.getSessionSubStatus(), sessionInfo.getContent());
        }
        return intent;
    }

    @Override
    protected Intent getDailyFollowupIntent(SessionInfo sessionInfo) {
        Intent intent = DailyFollowUpActivity.createIntent(context, sessionInfo.getSenderName(), sessionInfo.getSenderHeadUrl(), sessionInfo.getSenderId(), sessionInfo.getDoctorTeamId(), sessionInfo.getSessionId());
        return intent;
    }

    @Override
    protected void goDoctorSearchActivity(SessionInfo sessionInfo) {
        DoctorSearchActivity.startActivityConsultation(context);
    }

    @Override
    protected void goSubsequentActivity(SessionInfo sessionInfo) {
        ChooseAppointmentDateActivity.startActivity(context, sessionInfo.getSenderId(), sessionInfo.getDoctorTeamId(), sessionInfo.getSenderName());
    }

    @Override
    protected void goAtcActivity() {
        // Asynchronous. The screen opens only once the URL query succeeds, and the success path
        // casts context to Activity, so this manager must be built with an Activity context.
        homeApi.queryActExamUrl(new RpcServiceMassCallbackAdapter<String>(context) {
            @Override
            public void success(String url) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Adds a healthplan suffix to the returned URL: "1" when SettingUtil reports the
                // health plan as on, otherwise "0".
                bundle.putString("BUNDLE_SERIALIZABLE", AppendUrlSuffix.append(url, "healthplan=", SettingUtil.getHealthPlanStatus() ? "1" : "0"));
                intent.putExtras(bundle);
                intent.setClass(SessionManager.this.context, HTML5WebViewVideoActivity.class);
                ((Activity)SessionManager.this.context).startActivityForResult(intent,1);
            }

            @Override
            public void failed(String message, String title) {
                // Shows a retry toast, then still runs the adapter's default failure handling.
                ToastUtil.toastShortShow(SessionManager.this.context,"请重试");
                super.failed(message, title);
            }
        });
    }

    @Override
    protected Intent getMomentsIntent(SessionInfo sessionInfo) {
        Intent intent;
        Bundle bundle = new Bundle();
        // Status 3 opens ServiceDetailActivity with strategy type "3" and the friends-circle flag
        // set. Any other status opens the group chat, titled with the sender name plus a fixed
        // suffix.
        if(sessionInfo.getSessionStatus() == 3)
        {
            bundle.putString("STRING",sessionInfo.getSenderId());
            bundle.putString("STRING1",sessionInfo.getDoctorTeamId());
            bundle.putString("STRATEGY_TYPE","3");
            bundle.putBoolean(PaymentActivity.SESSIONMANAGERFRIENDSCIRCLE,true);
            intent = createIntent(context, ServiceDetailActivity.class, bundle);
        } else{
            bundle.putString("sessionId", sessionInfo.getSessionId());
            bundle.putString("name", sessionInfo.getSenderName() + "朋友圈");
            bundle.putInt("status", sessionInfo.getSessionStatus());
            bundle.putString("mydoctorid", sessionInfo.getSenderId());
            bundle.putString("mydoctorteamid", sessionInfo.getDoctorTeamId());
            bundle.putString("img_url", sessionInfo.getSenderHeadUrl());
            bundle.putInt("DOCTORCLASS",doctorClass);
            intent = createIntent(context, ChatForGroupActivity.class, bundle);
        }
        return intent;
    }

    @Override
    protected Intent getCallServiceIntent(SessionInfo sessionInfo) {
        Bundle bundle=new Bundle();
        // The session id goes under the key "STRING", not "sessionId" as in the other chat
        // intents.
        bundle.putString("STRING", sessionInfo.getSessionId());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, CallServiceDetailActivity.class);
        return intent;
    }

    @Override
    protected Intent getPrivateChatIntent(SessionInfo sessionInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", sessionInfo.getSessionId());
        bundle.putInt("sessionType", sessionInfo.getSessionType());
        // The session type is written under both sessionType and chatType. DOCTORCLASS is fixed at
        // 1 here, whatever the doctorClass field holds.
        bundle.putInt("chatType", sessionInfo.getSessionType());
        bundle.putString("name", sessionInfo.getSenderName());
        bundle.putInt("DOCTORCLASS", 1);
        Intent intent = createIntent(context, ChatForFollowupActivity.class, bundle);
        return intent;
    }

    @Override
    protected Intent getRecommendActivity(SessionInfo sessionInfo) {
        Intent intent;
        // Sub-status 2 or 4 opens the success screen; every other value, including unknown ones,
        // opens the waiting screen.
        switch (sessionInfo.getSessionSubStatus()){
            case 2:
            case 4:
                intent = RecommendSuccessActivity.createIntent(context,sessionInfo.getSessionId());
                break;
            default:
                intent = RecommendWaitActivity.createIntent(context,sessionInfo.getSessionId());
                break;
        }

        return intent;
    }

    @Override
    public Intent getIntent(SessionInfo sessionInfo) {
        Intent intent;
        // When the user is logged out, every session opens the login screen with no session data.
        // Otherwise the superclass dispatch picks one of the methods above.
        if (!LoginManager.getInstance().isLogin()) {
            intent = new Intent(context, EBLoginActivity.class);
            return intent;
        }
        return super.getIntent(sessionInfo);
    }
}
