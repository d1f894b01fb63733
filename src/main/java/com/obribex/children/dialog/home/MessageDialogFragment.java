/*
 * Supplies the session actions for a message dialog built on a shared base fragment: opening the
 * session list, routing a tapped session to a screen, and refreshing the home message count when
 * the dialog closes. One static instance is reused across calls.
 */
package com.obribex.children.dialog.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.obribex.base.dialog.MessageDialogBaseFragment;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.manager.SessionManager;
import com.obribex.children.ui.home.SessionActivity;
import com.obribex.children.ui.user.health.PerfectReserveInformationActivity;
import com.obribex.commons.database.SessionInfo;

public class MessageDialogFragment extends MessageDialogBaseFragment {
    private static MessageDialogFragment instance = null;

    /**
     * Creates and stores the instance only on the first call, so the argument is kept only then;
     * e.g. newInstance(5) followed by newInstance(9) returns the same fragment still holding 5.
     */
    public static MessageDialogFragment newInstance(long integer) {
        if (instance == null) {
            instance = new MessageDialogFragment();
            Bundle args = new Bundle();
            args.putLong("INTEGER", integer);
            instance.setArguments(args);
        }
        return instance;
    }

    @Override
    public void toSessionActivity() {
        Intent intent = new Intent(getActivity(), SessionActivity.class);
        getContext().startActivity(intent);
    }

    @Override
    public void onClickListener(SessionInfo sessionInfo) {
        SessionManager sessionManager = new SessionManager(context);
        // Session types 17 to 20 with status 2 and sub-status 2 open the reservation screen for
        // that session id; every other case goes to SessionManager.
        switch (sessionInfo.getSessionType()) {
            case 17:
            case 18:
            case 19:
            case 20:
                if (sessionInfo.getSessionStatus() == 2 && sessionInfo.getSessionSubStatus() == 2) {
                    PerfectReserveInformationActivity.launchWithReservation(context, sessionInfo.getSessionId(), null, null, null, null);
                } else {
                    sessionManager.startActivity(sessionInfo);
                }
                break;
            default:
                sessionManager.startActivity(sessionInfo);
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Refreshes the home screen's message count after the base dismiss handling has run.
        super.onDismiss(dialog);
        MsgUtils.updateHomeFragmentXiaoXiNum(context);
    }
}
