/*
 * A content provider with no data behind it: onCreate reports false, query, getType and insert
 * return null, and delete and update report zero rows, so every request through it finds or
 * changes nothing.
 */
package com.obribex.child.ui.activity.account;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.Nullable;

public class AccountProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        // Returning false tells the system the provider did not load successfully.
        return false;
    }

    @Override
    @Nullable
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    @Nullable
    public String getType(Uri uri) {
        return null;
    }

    @Override
    @Nullable
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
