/*
 * Shows a themed dialog asking the user to turn on push notifications; its positive button opens
 * this app's system details settings page. Context, title, text and theme are fixed at
 * construction, and each showPushDialog call builds and shows a new dialog.
 */
package com.obribex.commons.entity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 提示用户打开推送通知的对话框，可以直接跳到本应用的设置页
 */
public class PushActionVo {
    private final Context mContext;
    private final String mTitle;
    private final String mContent;
    private final int mThemeResId;

    public PushActionVo(Context context, String title, String content, int themeResId) {
        mContext = context;
        mTitle = title;
        mContent = content;
        mThemeResId = themeResId;
    }

    public void showPushDialog() {
        // Skips a null context or a finishing activity, because showing a dialog on a finishing
        // activity can fail with a window token error.
        if (mContext == null || (mContext instanceof Activity && ((Activity) mContext).isFinishing())) {
            return;
        }
        new AlertDialog.Builder(mContext, mThemeResId)
                .setTitle(mTitle)
                .setMessage(mContent)
                .setNegativeButton("取消", null)
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", mContext.getPackageName(), null));
                        // Needed when mContext is not an Activity, since starting an activity from
                        // a non-activity context without a new task fails.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                })
                .show();
    }
}
