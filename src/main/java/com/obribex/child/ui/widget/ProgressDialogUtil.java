/*
 * Keeps one SubmitProgressDialog shared by the whole app; it is built from the application context
 * on the first show and reused after that.
 */
package com.obribex.child.ui.widget;

import com.obribex.child.EBApplication;
import com.obribex.commons.widget.SubmitProgressDialog;

public class ProgressDialogUtil {

    private static SubmitProgressDialog submitProgressDialog;

    public static void show(){
        initProgressDialogInstance();
        if(submitProgressDialog != null) {
            submitProgressDialog.show();
        }
    }

    public static void dismiss(){
        // Does nothing if no dialog was ever made or if it is already hidden.
        if(submitProgressDialog != null && submitProgressDialog.isShowing()) {
            submitProgressDialog.dismiss();
        }
    }

    private static void initProgressDialogInstance() {
        if(submitProgressDialog == null) {
            // Double-checked locking: the inner check stops two threads that both saw null from
            // each building a dialog.
            synchronized(ProgressDialogUtil.class) {
                if(submitProgressDialog == null) {
                    submitProgressDialog = new SubmitProgressDialog(EBApplication.getInstance().getApplicationContext());
                }
            }
        }
    }
}
