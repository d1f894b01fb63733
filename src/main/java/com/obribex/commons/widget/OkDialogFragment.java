/*
 * Shows a one-button message dialog built from the shared confirm layout, with its title and
 * cancel button hidden. The message travels in the fragment arguments, while the OK listener is
 * held only in a field. A tap on OK dismisses the dialog first and then calls the listener with
 * the OK view.
 */
package com.obribex.commons.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obribex.commons.R;

/** A message with one OK button; OK closes it and then runs the listener. */
@SuppressLint("ValidFragment")
public class OkDialogFragment extends DialogFragment {
    private static final String MESSAGE = "message";
    private final View.OnClickListener onClickListener;

    /**
     * The no-argument constructor leaves no listener and a null message, so a fragment made this
     * way only closes on OK.
     */
    public OkDialogFragment() {
        this(null, null, null);
    }

    public OkDialogFragment(Context context, String message, View.OnClickListener onClickListener) {
        // The listener is not part of the arguments, so a fragment the system recreates through
        // the no-argument constructor has none.
        this.onClickListener = onClickListener;
        // Kept in the arguments, so a dialog the system brings back still shows the message.
        Bundle args = new Bundle();
        args.putString(MESSAGE, message);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);
        dialog.findViewById(R.id.confirm_dialog_title).setVisibility(View.GONE);
        dialog.findViewById(R.id.confirm_dialog_cancel).setVisibility(View.GONE);
        ((TextView) dialog.findViewById(R.id.confirm_dialog_content)).setText(getArguments().getString(MESSAGE));
        TextView ok = (TextView) dialog.findViewById(R.id.confirm_dialog_ok);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowing state loss avoids the exception a plain dismiss throws when OK is
                // tapped after the activity's state was saved.
                dismissAllowingStateLoss();
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
        return dialog;
    }
}
