package com.obribex.child.ui.activity.account.service;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.util.Log;

/**
 * The sync adapter AccountSyncService hands out for the periodic sync AccountActivity schedules.
 * AccountProvider keeps no data, so a sync has nothing to move: it only logs that it ran.
 */
public class AccountSyncAdapter extends AbstractThreadedSyncAdapter {
    private static final String TAG = "AccountSyncAdapter";

    public AccountSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider,
                              SyncResult syncResult) {
        Log.i(TAG, "onPerformSync: " + account.name + " " + authority);
    }
}
