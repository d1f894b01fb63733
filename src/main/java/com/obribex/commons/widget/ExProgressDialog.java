/*
 * show() builds the dialog, fills or hides its message, applies cancelability and the cancel
 * listener, then shows it. The returned dialog is the caller's to dismiss.
 */
package com.obribex.commons.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obribex.commons.R;

/** A spinner with an optional message. */
public class ExProgressDialog extends Dialog {

    public ExProgressDialog(Context context) {
        super(context);
        // Requested before setContentView, which the platform requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_submit_progress);
    }

    public static ExProgressDialog show(Context context, CharSequence message, boolean cancelable,
                                        DialogInterface.OnCancelListener cancelListener) {
        ExProgressDialog dialog = new ExProgressDialog(context);
        TextView text = (TextView) dialog.findViewById(R.id.submit_progress_text);
        text.setText(message);
        // A null or empty message hides the text, so only the spinner shows.
        text.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        dialog.setCancelable(cancelable);
        // The listener runs on cancellation, which the user cannot trigger when cancelable is
        // false.
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
