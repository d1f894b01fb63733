/*
 * Shows the progress layout with a text line that setProgressText changes. getInstance shares one
 * dialog per context through a weak static reference, creating a new one when none is held or the
 * caller's context differs.
 */
package com.obribex.commons.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import com.obribex.commons.R;

/** A spinner with a line of text, shown while something is sent. */
public class SubmitProgressDialog extends Dialog {
    /**
     * Weak, so the static field alone does not keep the dialog and its context alive; once
     * collected, the next call builds a new one.
     */
    private static WeakReference<SubmitProgressDialog> instance;
    private final TextView textView;
    private final Context ownerContext;

    public SubmitProgressDialog(Context context) {
        super(context);
        ownerContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_submit_progress);
        textView = (TextView) findViewById(R.id.submit_progress_text);
    }

    /** One dialog shared while the same context asks again. */
    public static SubmitProgressDialog getInstance(Context context) {
        SubmitProgressDialog current = instance != null ? instance.get() : null;
        // Contexts compare by identity, so a different activity gets its own dialog.
        if (current == null || current.ownerContext != context) {
            current = new SubmitProgressDialog(context);
            instance = new WeakReference<SubmitProgressDialog>(current);
        }
        return current;
    }

    public void setProgressText(String text) {
        textView.setText(text);
    }
}
