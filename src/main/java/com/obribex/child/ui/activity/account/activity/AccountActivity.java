/*
 * Registers one fixed account with the AccountManager, schedules a periodic sync for it with two
 * token extras, and logs which accounts belong to types that have an uploading contacts sync
 * adapter. The account is added and the list is logged both in initOthers and on every resume, so
 * repeated adds must be harmless.
 */
package com.obribex.child.ui.activity.account.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncAdapterType;
import android.os.Bundle;
import android.util.Log;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;

import java.util.ArrayList;
import java.util.HashSet;

public class AccountActivity extends EBBaseActivity {
    /**
     * Name and type are fixed, and every add and sync call in this class uses this same instance.
     */
    private Account mAccount = new Account("easy breath", "com.obribex.mass");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSteps();
        Bundle syncExtras = new Bundle();
        syncExtras.putString("STRING", "accessToken");
        syncExtras.putString("STRING0", "refreshToken");
        // 3600L is in seconds, so the sync runs about hourly. Calling this again with the same
        // account, authority and extras replaces the earlier schedule instead of adding a second
        // one.
        ContentResolver.addPeriodicSync(this.mAccount, "c", syncExtras, 3600L);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initAccount();
        listAccount();
    }

    private void initAccount() {
        // If the account already exists, addAccountExplicitly returns false and leaves it
        // unchanged, so calls after the first have no effect.
        AccountManager.get(this).addAccountExplicitly(this.mAccount, "123", null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initAccount();
        listAccount();
    }

    public static void startActivity(Context context) {
        IntentClass intentClass = new IntentClass();
        intentClass.bindIntent(context, AccountActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    // Logs the accounts whose type has a contacts sync adapter that supports uploading.
    void listAccount() {
        Account[] accounts = AccountManager.get(this).getAccounts();
        HashSet uploadAccountTypes = new HashSet();
        for (SyncAdapterType syncAdapterType : ContentResolver.getSyncAdapterTypes()) {
            Log.i("Account info - 1", "type:" + syncAdapterType.accountType + " \nauthority:" + syncAdapterType.authority);
            if ("com.android.contacts".equals(syncAdapterType.authority) && syncAdapterType.supportsUploading()) {
                uploadAccountTypes.add(syncAdapterType.accountType);
            }
        }
        // The second pass keeps only accounts whose type was collected in the first pass; an empty
        // set logs nothing.
        ArrayList uploadAccounts = new ArrayList();
        for (Account account : accounts) {
            if (uploadAccountTypes.contains(account.type)) {
                uploadAccounts.add(account);
            }
        }
        for (Account account : (ArrayList<Account>) uploadAccounts) {
            Log.i("Account info - 2", "name:" + account.name + " \ntype:" + account.type);
        }
    }
}
