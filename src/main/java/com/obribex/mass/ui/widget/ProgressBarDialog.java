/*
 * A Dialog subclass whose static factory builds a themed dialog that shows a text message inflated
 * from R.layout.progress_layout.
 */
package com.obribex.mass.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.obribex.mass.R;

public class ProgressBarDialog extends Dialog {
    public ProgressBarDialog(Context context) {
        super(context);
    }

    public ProgressBarDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ProgressBarDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The body is left empty, so focus changes trigger nothing in this class.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    /**
     * 带提示文字的dialog
     */
    public static ProgressBarDialog createWithMessage(Context context, int id, String text, boolean isCancelable) {
        // id is passed to the constructor as the dialog's theme resource.
        ProgressBarDialog progressBarDialog = new ProgressBarDialog(context, id);
        View v = LayoutInflater.from(context).inflate(R.layout.progress_layout, null);
        TextView tv = (TextView) v.findViewById(R.id.progress_txt);
        tv.setText(text);
        progressBarDialog.setContentView(v);
        // Dialogs are cancelable by default, so only a false flag needs a call.
        if (!isCancelable) {
            progressBarDialog.setCancelable(false);
        }
        WindowManager.LayoutParams wl = progressBarDialog.getWindow().getAttributes();
        // Sets center gravity on the window's layout attributes object.
        wl.gravity = Gravity.CENTER;
        return progressBarDialog;
    }
}
