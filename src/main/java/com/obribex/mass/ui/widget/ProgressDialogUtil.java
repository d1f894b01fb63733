/*
 * A static helper that lazily builds one SubmitProgressDialog on the application context, then
 * shows or hides it. Every caller shares that single dialog.
 */
package com.obribex.mass.ui.widget;

import com.obribex.commons.widget.SubmitProgressDialog;
import com.obribex.child.EBApplication;

/**
 * 进度条工具类
 *
 */
public class ProgressDialogUtil {
    private static SubmitProgressDialog progressDialog;

    /**
     * 显示进度条
     */
    public static void show() {
        createDialogIfNeeded();
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * 隐藏进度条
     */
    public static void dismiss() {
        // Does nothing if the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 创建进度条
     */
    private static void createDialogIfNeeded() {
        if (progressDialog == null) {
            // Double-checked creation: the lock plus the second null check keep two threads from
            // each building a dialog.
            synchronized (ProgressDialogUtil.class) {
                if (progressDialog == null) {
                    progressDialog = new SubmitProgressDialog(EBApplication.getInstance().getApplicationContext());
                }
            }
        }
    }
}
