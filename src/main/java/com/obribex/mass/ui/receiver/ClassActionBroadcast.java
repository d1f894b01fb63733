/*
 * Finishes the single FragmentActivity it was built with when it receives FINISH_ACTION, or the
 * optional exit action given to the second constructor. After finishing, it drops the reference,
 * so repeated broadcasts do nothing more.
 */
package com.obribex.mass.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

public class ClassActionBroadcast extends BroadcastReceiver {

    public static final String FINISH_ACTION = "FINISH_ACTION";

    public static final String ASTHMA_FINISH_ACTION = "ASTHMA_FINISH_ACTION";

    private FragmentActivity activity;

    private String exitAction;

    public ClassActionBroadcast(FragmentActivity activity) {
        this.activity = activity;
    }

    public ClassActionBroadcast(FragmentActivity activity, String exitAction) {
        this.exitAction = exitAction;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String tempAction = intent.getAction();
        if (FINISH_ACTION.equals(tempAction)) {
            if (activity != null) {
                activity.finish();
                // Clearing the field makes a second matching broadcast a no-op instead of a repeat
                // finish.
                activity = null;
            }
        } else if (!TextUtils.isEmpty(exitAction) && exitAction.equals(tempAction)) {
            if (activity != null) {
                activity.finish();
                activity = null;
            }
        }
    }
}
