/*
 * Listens for connectivity changes and, when an active network is available, asks the application
 * to run modifyUserRecoveryTask with no listener. It does nothing when there is no active network.
 */
package com.obribex.mass.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obribex.commons.tools.LogManager;
import com.obribex.child.EBApplication;

public class EBNetstateReceiver extends BroadcastReceiver {

	private static final String TAG = "EBNetstateReceiver";
	private NetworkInfo networkInfo;
	private ConnectivityManager connectivityManager;
	public static final String action="android.net.conn.CONNECTIVITY_CHANGE";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String tempAction = intent.getAction();
		LogManager.d(TAG, "tempAction------>" + tempAction);
		// The ConnectivityManager is fetched again on each broadcast from the context that
		// delivered it.
		connectivityManager=(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		networkInfo=connectivityManager.getActiveNetworkInfo();
		if(networkInfo!=null && networkInfo.isAvailable()){
			networkInfo.getTypeName();
			// The null is cast to the listener type so the call resolves to that overload, which
			// means no result callback is used.
			EBApplication.getInstance().modifyUserRecoveryTask((EBApplication.ModifyUserRecoveryTaskCommandListen) null);
		}
	}

}
