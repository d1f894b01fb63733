/*
 * Hosts an AccountAuthenticator built in onCreate and hands its binder to any client that binds;
 * the other lifecycle callbacks only log and defer to Service.
 */
package com.obribex.child.ui.activity.account.service;

import android.accounts.AbstractAccountAuthenticator;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

public class AccountService extends Service {
    private static final String TAG = "AccountService";
    private AbstractAccountAuthenticator mAuthenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        this.mAuthenticator = new AccountAuthenticator(this);
        Log.i(TAG, "onCreate:");
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "onBind: ");
        // The system calls onCreate before onBind, so mAuthenticator is already set here, and each
        // bind receives the binder of that same authenticator.
        return this.mAuthenticator.getIBinder();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.i(TAG, "onStart: ");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand: ");
        // The superclass result decides how the system treats this service if its process is
        // killed.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG, "onUnbind: ");
        return super.onUnbind(intent);
    }
}
