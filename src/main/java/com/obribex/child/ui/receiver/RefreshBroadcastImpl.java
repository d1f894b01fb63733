/*
 * Broadcast receiver that hands every received intent to a single RefreshCallbackWithIntent.
 * register builds one for a given action and registers it on a context.
 */
package com.obribex.child.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.obribex.commons.listener.RefreshCallbackWithIntent;

public class RefreshBroadcastImpl extends BroadcastReceiver {
    private final String REFRESH_ACTINO = "REFRESH_ACTION";
    private final String FINISH_ACTION = "FINISH_ACTION";


    private Context mContext;
    private RefreshCallbackWithIntent mRefreshCallbackWithIntent;
    private String mBroadcastAction;



    public RefreshBroadcastImpl(String broadcastAction, RefreshCallbackWithIntent refreshCallbackWithIntent){
        // Both arguments are required. An empty action or a null callback fails at once with
        // NullPointerException.
        if (TextUtils.isEmpty(broadcastAction) || refreshCallbackWithIntent == null){
            throw new NullPointerException("mBroadcastAction or refreshCallbackGen not null");
        }
        this.mBroadcastAction = broadcastAction;
        this.mRefreshCallbackWithIntent = refreshCallbackWithIntent;
    }

    /**
     * Registers for exactly the given action. The caller keeps the returned receiver and must pass
     * it to unregisterReceiver on the same context when done.
     */
    public static RefreshBroadcastImpl register(Context context, String action, RefreshCallbackWithIntent refreshCallbackWithIntent){
        RefreshBroadcastImpl refreshBroadcast = new RefreshBroadcastImpl(action, refreshCallbackWithIntent);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        context.registerReceiver(refreshBroadcast, intentFilter);
        return refreshBroadcast;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // No action check is needed here, because the intent filter already limits delivery to the
        // registered action.
        mRefreshCallbackWithIntent.refresh(intent);
    }
}
