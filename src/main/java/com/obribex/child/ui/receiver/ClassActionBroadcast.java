/*
 * Closes a host FragmentActivity when a matching broadcast arrives. FINISH_ACTION sets RESULT_OK
 * and then finishes, while the optional custom action passed to the second constructor finishes
 * without setting a result. The activity reference is dropped after the first close, so later
 * broadcasts do nothing.
 */
package com.obribex.child.ui.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

public class ClassActionBroadcast extends BroadcastReceiver {
    public static final String FINISH_ACTION = "FINISH_ACTION";
    public static final String ASTHMA_FINISH_ACTION="ASTHMA_FINISH_ACTION";
    private FragmentActivity mFragmentActivity;
    /**
     * Stays null when the one-argument constructor is used, so only FINISH_ACTION is handled then.
     */
    private String mFinishAction;

    /**
     * @param activity 当前的activity
     */
    public ClassActionBroadcast(FragmentActivity activity) {
        this.mFragmentActivity = activity;


    }

    public ClassActionBroadcast(FragmentActivity activity, String finishAction) {
        this.mFinishAction = finishAction;
        this.mFragmentActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String receiverAction = intent.getAction();
        // FINISH_ACTION is tested first, so a custom action equal to it still takes this RESULT_OK
        // branch.
        if (FINISH_ACTION.equals(receiverAction)) {
            if (mFragmentActivity != null) {
                mFragmentActivity.setResult(Activity.RESULT_OK);
                mFragmentActivity.finish();
                mFragmentActivity = null;
            }
        } else if (!TextUtils.isEmpty(mFinishAction) && mFinishAction.equals(receiverAction)) {
            if (mFragmentActivity != null) {
                mFragmentActivity.finish();
                mFragmentActivity = null;
            }
        }
    }
}
