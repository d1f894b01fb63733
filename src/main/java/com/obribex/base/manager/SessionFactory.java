package com.obribex.base.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.database.SessionInfoFactory.SessionType;

/**
 * Opens the screen of a session: getIntent picks, by the session's type, the hook that makes the
 * screen's Intent; the app's SessionManager fills in the hooks. Types that lead somewhere other
 * than one screen (a search, an appointment, a test page) go there through their go... hook and
 * give no Intent.
 */
public abstract class SessionFactory {
    protected Context context;

    public SessionFactory(Context context) {
        this.context = context;
    }

    protected Intent createIntent(Context context, Class<?> activity, Bundle bundle) {
        Intent intent = new Intent(context, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * Opens the session's screen; a Context that is no Activity starts it in a new task.
     */
    public void startActivity(SessionInfo sessionInfo) {
        Intent intent = getIntent(sessionInfo);
        if (intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The Intent of the session's screen, or null when the session has none (or is null).
     */
    public Intent getIntent(SessionInfo sessionInfo) {
        if (sessionInfo == null || sessionInfo.getSessionType() == null) {
            return null;
        }
        switch (sessionInfo.getSessionType()) {
            case SessionType.MEMBER:
            case SessionType.MASS:
                return getInquiryIntent(sessionInfo);
            case SessionType.FOLLOWUP:
            case SessionType.GRATUITOUS:
                return getFollowupIntent(sessionInfo);
            case SessionType.CONSULTATION:
                return getConsultationIntent(sessionInfo);
            case SessionType.SYSTEM:
            case SessionType.DYNAMIC:
                return getSystemIntent(sessionInfo);
            case SessionType.IM:
            case SessionType.DOCTOR_HELPER:
            case SessionType.IMECAN_IM:
            case SessionType.PLEASURE_IM:
                return getImIntent(sessionInfo);
            case SessionType.MIANFEIHELP:
            case SessionType.HELP:
            case SessionType.ASTHMA_HELP:
            case SessionType.TEAM_HELP:
            case SessionType.DOCTOR_TEAM:
                return getHelpInquiryIntent(sessionInfo);
            case SessionType.PINGGU:
            case SessionType.TEAM_EVALUATE:
                return getEvaluateIntent(sessionInfo);
            case SessionType.OUTPATIENT_DOCTOR_TYPE:
            case SessionType.OUTPATIENT_TEAM_TYPE:
            case SessionType.HEALTH_PROGRAM_TYPE:
            case SessionType.CUSTOM_RECOVERY_PLAN:
                return getOfflineIntent(sessionInfo);
            case SessionType.DAILY_FOLLOWUP:
                return getDailyFollowupIntent(sessionInfo);
            case SessionType.NEWINQUIRY:
                goDoctorSearchActivity(sessionInfo);
                return null;
            case SessionType.SUBSEQUENT_VISIT:
                goSubsequentActivity(sessionInfo);
                return null;
            case SessionType.ASTHMA_TEST:
                goAtcActivity();
                return null;
            case SessionType.GROUP_CHAT:
            case SessionType.MOMENTS:
                return getMomentsIntent(sessionInfo);
            case SessionType.CALL_SERVICE:
                return getCallServiceIntent(sessionInfo);
            case SessionType.PRIVATE_CHAT:
            case SessionType.DOCTOR_CHAT:
                return getPrivateChatIntent(sessionInfo);
            case SessionType.RECOMMEND:
                return getRecommendActivity(sessionInfo);
            default:
                return null;
        }
    }

    protected abstract Intent getInquiryIntent(SessionInfo sessionInfo);

    protected abstract Intent getFollowupIntent(SessionInfo sessionInfo);

    protected abstract Intent getConsultationIntent(SessionInfo sessionInfo);

    protected abstract Intent getSystemIntent(SessionInfo sessionInfo);

    protected abstract Intent getImIntent(SessionInfo sessionInfo);

    protected abstract Intent getHelpInquiryIntent(SessionInfo sessionInfo);

    protected abstract Intent getEvaluateIntent(SessionInfo sessionInfo);

    protected abstract Intent getOfflineIntent(SessionInfo sessionInfo);

    protected abstract Intent getDailyFollowupIntent(SessionInfo sessionInfo);

    protected abstract void goDoctorSearchActivity(SessionInfo sessionInfo);

    protected abstract void goSubsequentActivity(SessionInfo sessionInfo);

    protected abstract void goAtcActivity();

    protected abstract Intent getMomentsIntent(SessionInfo sessionInfo);

    protected abstract Intent getCallServiceIntent(SessionInfo sessionInfo);

    protected abstract Intent getPrivateChatIntent(SessionInfo sessionInfo);

    protected abstract Intent getRecommendActivity(SessionInfo sessionInfo);
}
