/*
 * Reacts to connectivity-change broadcasts by logging the received action and querying the active
 * network from ConnectivityManager. The network type name is read only when a network exists and
 * is available, and that value is not kept.
 */
package com.obribex.child.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obribex.commons.util.LogUtil;

public class EBNetstateReceiver extends BroadcastReceiver {

    public final static String action = "android.net.conn.CONNECTIVITY_CHANGE";

    private ConnectivityManager connectivityManager;
    private NetworkInfo info;

    @Override
    public void onReceive(Context context, Intent intent) {

        String tempAction = intent.getAction();
        LogUtil.d("EBNetstateReceiver", "tempAction------>" + tempAction);
        connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, hence the null check below.
        info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            info.getTypeName();
        }

    }
}
