/*
 * Serves the binder of one AccountSyncAdapter held in a static field, so every instance of this
 * service in the process shares that adapter.
 */
package com.obribex.child.ui.activity.account.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class AccountSyncService extends Service {
    private static final Object mObjectLock = new Object();
    private static AccountSyncAdapter mSyncAdapter = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the first onCreate builds the adapter; later ones reuse it.
        if (mSyncAdapter == null) {
            synchronized (mObjectLock) {
                mSyncAdapter = new AccountSyncAdapter(this, true);
            }
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return mSyncAdapter.getSyncAdapterBinder();
    }
}
