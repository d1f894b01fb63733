/*
 * Shows a full-screen translucent confirmation dialog with a title, a message and two buttons, and
 * can also put a progress dialog on top of itself. Each constructor only stores its arguments in
 * fields, and onCreateView later reads them to fill the layout and wire the buttons, so nothing
 * passes through the fragment arguments bundle. Button handling has two modes. With an
 * OnButtonListener, both buttons report the fragment and leave dismissal to the caller; otherwise
 * OK closes the dialog before running its listener. showProgressDialog and dismissProgressDialog
 * share the progressDialog field, which holds at most one dialog at a time.
 */
package com.obribex.mass.ui.fragment;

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

import com.obribex.commons.widget.SubmitProgressDialog;
import com.obribex.mass.R;

/**
 * Every constructor takes arguments, so the lint check that asks for a no-argument fragment
 * constructor is silenced here.
 */
@SuppressLint("ValidFragment")
public class OkCancelDialogFragment extends DialogFragment {
    Context context;
    View.OnClickListener okListener;
    String msg;
    String title;
    OkCancelDialogFragment fragment;
    TextView tv_msg;
    TextView tv_title;
    RadioButton btnOK;
    RadioButton btnCancel;
    String leftText;
    String rightText;
    View.OnClickListener cancelListener;
    /**
     * Set by showProgressDialog and reset to null by dismissProgressDialog; it is built from the
     * context passed to the constructor.
     */
    private SubmitProgressDialog progressDialog;

    OnButtonListener mOnButtonListener;

    /**
     * Callback pair used instead of the click listeners when one is given; each method receives
     * this fragment so the caller can dismiss it or show progress on it.
     */
    public interface OnButtonListener {
        void OkListener(OkCancelDialogFragment fragment);

        void CancleListener(OkCancelDialogFragment fragment);
    }

    View view;

    public OkCancelDialogFragment(Context context, String title, String msg, View.OnClickListener okListener) {
        this.context = context;
        this.okListener = okListener;
        this.title = title;
        this.msg = msg;
    }

    public OkCancelDialogFragment(Context context, String msg, View.OnClickListener okListener) {
        this.context = context;
        this.okListener = okListener;
        this.msg = msg;
    }

    public OkCancelDialogFragment(Context context, String title, String msg, String leftText, String rightText, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        this.context = context;
        this.okListener = okListener;
        this.cancelListener = cancelListener;
        this.title = title;
        this.msg = msg;
        this.leftText = leftText;
        this.rightText = rightText;

    }

    public OkCancelDialogFragment(Context context, String title, String msg, String leftText, String rightText, OnButtonListener onButtonListener) {
        this.context = context;
        this.mOnButtonListener = onButtonListener;
        this.title = title;
        this.msg = msg;
        this.leftText = leftText;
        this.rightText = rightText;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_cancel_ok, container, false);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        // A null or empty value leaves whatever text the layout already has; the same rule applies
        // to the message and both button labels.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            tv_msg.setText(msg);
        }

        btnOK = (RadioButton) view.findViewById(R.id.btnOk);
        btnCancel = (RadioButton) view.findViewById(R.id.btnCancel);
        // leftText labels the OK button and rightText labels the cancel button.
        if (!TextUtils.isEmpty(leftText)) {
            btnOK.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            btnCancel.setText(rightText);
        }

        // A non-null OnButtonListener takes precedence over okListener and cancelListener, and in
        // this mode neither button dismisses the dialog by itself.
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
                    mOnButtonListener.CancleListener(OkCancelDialogFragment.this);
                }
            });
        } else {
            btnOK.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    // The dialog is dismissed first, so okListener runs while the dialog is
                    // already closing.
                    dismiss();
                    okListener.onClick(v);
                }
            });
            if (cancelListener != null) {
                // A supplied cancelListener replaces the default dismiss, so it must close the
                // dialog itself if that is wanted.
                btnCancel.setOnClickListener(cancelListener);
            } else {
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

            }
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before the dialog is created, so the full-screen translucent theme without a
        // title bar applies to it.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mDialog = super.onCreateDialog(savedInstanceState);
        return mDialog;
    }

    public void showProgressDialog(String text) {
        try {
            // Any earlier progress dialog is closed first, and exceptions from creating or showing
            // the new one are swallowed.
            dismissProgressDialog();
            progressDialog = new SubmitProgressDialog(context);
            progressDialog.show();
            progressDialog.setProgressText(text);
        } catch (Exception e) {

        }
    }


    public void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog.cancel();
            }
        } catch (Exception e) {

        } finally {
            // This runs even when dismiss or cancel throws, so a second call finds null and does
            // nothing.
            progressDialog = null;
        }
    }
}
