/*
 * Shows a full-screen, translucent two-button confirmation dialog with an optional title and
 * message. The constructors only store texts and callbacks in fields; onCreateView reads them to
 * fill the inflated layout and to pick the button handlers, so they take effect only when the view
 * is created. A separate pair of methods shows and hides a single progress dialog built on the
 * stored context.
 */
package com.obribex.child.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.widget.SubmitProgressDialog;

/**
 * Lint's ValidFragment check is silenced because the class has constructors with arguments. Their
 * values are kept only in fields, not in the arguments bundle, so an instance made with the
 * no-argument constructor shows the layout's own texts and both buttons just dismiss.
 */
@SuppressLint("ValidFragment")
public class OkCancelDialogFragment extends DialogFragment {
    RadioButton btnOK, btnCancel;
    TextView tv_title, tv_msg;
    View view;
    String title, msg, leftText, rightText;
    Context context;
    View.OnClickListener okListener;
    View.OnClickListener cancelListener;
    /**
     * When set, this callback replaces all the default button handling chosen in onCreateView.
     */
    OnButtonListener mOnButtonListener;
    OkCancelDialogFragment fragment;

    public OkCancelDialogFragment() {
    }

    public OkCancelDialogFragment(Context context, String title, String msg,
                                  View.OnClickListener okListener) {
        this.context = context;
        this.okListener = okListener;
        this.title = title;
        this.msg = msg;
    }

    public OkCancelDialogFragment(Context context, String msg,
                                  View.OnClickListener okListener) {
        this.context = context;
        this.okListener = okListener;
        this.msg = msg;
    }

    public OkCancelDialogFragment(Context context, String title,
                                  String msg, String leftText, String rightText, View.OnClickListener okListener
            , View.OnClickListener cancelListener) {
        this.context = context;
        this.okListener = okListener;
        this.cancelListener = cancelListener;
        this.title = title;
        this.msg = msg;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public OkCancelDialogFragment(Context context, String title,
                                  String msg, String leftText, String rightText, OnButtonListener mOnButtonListener) {
        this.context = context;
        this.mOnButtonListener = mOnButtonListener;
        this.title = title;
        this.msg = msg;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    /**
     * Receives the fragment itself so the caller decides whether and when to dismiss it; in this
     * mode neither button dismisses on its own.
     */
    public interface OnButtonListener {
        void OkListener(OkCancelDialogFragment fragment);

        void cancelListener(OkCancelDialogFragment fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_cancel_ok, container, false);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        // An empty or null title or message leaves the layout's default text in place; the same
        // holds for the button labels below.
        if (!TextUtils.isEmpty(title))
            tv_title.setText(title);
        if (!TextUtils.isEmpty(msg))
            tv_msg.setText(msg);
        btnOK = (RadioButton) view.findViewById(R.id.btnOk);
        btnCancel = (RadioButton) view.findViewById(R.id.btnCancel);
        // leftText labels the OK button and rightText labels the cancel button.
        if (!TextUtils.isEmpty(leftText)) {
            btnOK.setText(leftText);
        }

        if (!TextUtils.isEmpty(rightText)) {
            btnCancel.setText(rightText);
        }
        // mOnButtonListener takes precedence over okListener and cancelListener, which are ignored
        // in this branch even if they are set.
        if (mOnButtonListener != null) {
            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnButtonListener.OkListener(OkCancelDialogFragment.this);
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnButtonListener.cancelListener(OkCancelDialogFragment.this);
                }
            });
        } else {
            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before calling okListener, so the callback runs with the dialog
                    // already closing.
                    dismiss();
                    if (okListener != null)
                        okListener.onClick(v);
                }
            });
            // A supplied cancelListener replaces the default handler, so the dialog stays open
            // unless that listener closes it; without one, cancel just dismisses.
            if (cancelListener != null) {
                btnCancel.setOnClickListener(cancelListener);
            } else
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style has to be set here, before the dialog is created, to take effect.
        setStyle(DialogFragment.STYLE_NORMAL,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    private SubmitProgressDialog progressDialog;

    public void showProgressDialog(String text) {
        try {
            // Any earlier progress dialog is closed first, so at most one is held; exceptions
            // while showing are swallowed.
            dismissProgressDialog();
            progressDialog = new SubmitProgressDialog(context);
            progressDialog.show();
            progressDialog.setProgressText(text);
        } catch (Exception ex) {
        }
    }

    public void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog.cancel();
            }
        } catch (Exception ex) {
        } finally {
            // The field is cleared in finally, so a throwing dismiss still leaves no stale
            // reference.
            progressDialog = null;
        }
    }
}
