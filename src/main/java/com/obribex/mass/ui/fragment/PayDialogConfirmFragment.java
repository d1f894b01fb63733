/*
 * Shows a confirmation dialog with a title, content text and a password field, and reports the
 * result through OnConfirmWithdrawListener. Callers configure it with the chainable setters before
 * it is shown. The four strings survive recreation through onSaveInstanceState and onCreate, but
 * the listener does not. A confirm with exactly six characters passes the password on and cancel
 * passes null; both then dismiss, which also hides the soft keyboard.
 */
package com.obribex.mass.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.obribex.commons.widget.password.GridPasswordView;
import com.obribex.mass.R;

public class PayDialogConfirmFragment extends DialogFragment implements View.OnClickListener {

    private String mDialogTitle;
    private String mDialogContent;
    private GridPasswordView mPasswordView;
    private String mConfirmBtnStr;
    private String mCancelBtnStr;
    /**
     * One receiver serves both buttons: it gets the password string on confirm and null on cancel,
     * which lets it tell them apart.
     */
    private PayDialogConfirmFragment.OnConfirmWithdrawListener mConfirmOnClickListener;

    /**
     * Bundle keys shared by onSaveInstanceState and onCreate, which must match for the strings to
     * be restored.
     */
    private static final String KEY_DIALOG_TITLE = "dialog_title";
    private static final String KEY_DIALOG_CONTENT = "dialog_content";
    private static final String KEY_CONFIRM_BTN_STR = "confirm_btn_str";
    private static final String KEY_CANCEL_BTN_STR = "cancel_btn_str";

    public PayDialogConfirmFragment setConfirmBtnStr(String confirmBtnStr) {
        mConfirmBtnStr = confirmBtnStr;
        return this;
    }

    public PayDialogConfirmFragment setCancelBtnStr(String cancelBtnStr) {
        mCancelBtnStr = cancelBtnStr;
        return this;
    }

    public PayDialogConfirmFragment setDialogContent(String dialogContent) {
        mDialogContent = dialogContent;
        return this;
    }

    public PayDialogConfirmFragment setDialogTitle(String dialogTitle) {
        mDialogTitle = dialogTitle;
        return this;
    }

    public PayDialogConfirmFragment setConfirmOnClickListener(OnConfirmWithdrawListener confirmOnClickListener) {
        mConfirmOnClickListener = confirmOnClickListener;
        return this;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pay_dialog_layout, container, false);
        TextView titleTV = (TextView) root.findViewById(R.id.dialog_title_tv);
        TextView contentTV = (TextView) root.findViewById(R.id.dialog_content_tv);
        Button cancelBtn = (Button) root.findViewById(R.id.cancel_btn);
        Button confirmBtn = (Button) root.findViewById(R.id.confirm_btn);
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        // An empty or unset title or content leaves the layout's own text in place.
        if (!TextUtils.isEmpty(mDialogTitle)) {
            titleTV.setText(mDialogTitle);
        }
        if (!TextUtils.isEmpty(mDialogContent)) {
            contentTV.setText(mDialogContent);
        }
        mPasswordView = (GridPasswordView) root.findViewById(R.id.pwd_pv);
        // Clears and focuses the field so each new view starts with empty input, ready for typing.
        mPasswordView.clearPassword();
        mPasswordView.requestFocus();
        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has saved state, so on first creation the values from the
        // setters are kept as they are.
        if (savedInstanceState != null) {
            mDialogTitle = savedInstanceState.getString(KEY_DIALOG_TITLE);
            mDialogContent = savedInstanceState.getString(KEY_DIALOG_CONTENT);
            mConfirmBtnStr = savedInstanceState.getString(KEY_CONFIRM_BTN_STR);
            mCancelBtnStr = savedInstanceState.getString(KEY_CANCEL_BTN_STR);
        }
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_DIALOG_TITLE, mDialogTitle);
        outState.putString(KEY_DIALOG_CONTENT, mDialogContent);
        outState.putString(KEY_CONFIRM_BTN_STR, mConfirmBtnStr);
        outState.putString(KEY_CANCEL_BTN_STR, mCancelBtnStr);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent background lets the layout draw the dialog's visible shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, such as after recreation, the buttons only close the dialog.
        if (mConfirmOnClickListener == null) {
            dismiss();
            return;
        }
        if (mConfirmOnClickListener != null) {
            switch (v.getId()) {
                case R.id.confirm_btn:
                    String payPassword = mPasswordView.getPassWord();
                    // Only a length of exactly six passes. For example, "12345" shows a toast and
                    // returns before dismiss, so the dialog stays open for another try.
                    if (!TextUtils.isEmpty(payPassword) && payPassword.length() == 6) {
                        mConfirmOnClickListener.onCallbackWithPassword(mPasswordView.getPassWord());
                    } else {
                        Toast.makeText(getActivity(), "密码长度不足6位", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    break;
                case R.id.cancel_btn:
                    // Null tells the listener that the user cancelled.
                    mConfirmOnClickListener.onCallbackWithPassword(null);
                    break;
            }
            dismiss();
        }
    }

    public interface OnConfirmWithdrawListener {
        void onCallbackWithPassword(String password);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Hides the soft keyboard opened for the password field, using whichever view in the
        // activity holds focus. It reads getActivity(), so it must run while the fragment is
        // attached.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
