package com.obribex.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Messages shown to the user.
 */
public class MessageUtils {

    /**
     * Shows a message with a title and one "确定" button.
     *
     * @param onOk called when the button is pressed; may be null
     */
    public static void showMessage(Context context, String title, String message, DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", onOk)
                .show();
    }
}
