/*
 * Shows a full-screen dialog with a transparent background, a title, a message and a grid password
 * field, and passes the typed password to a listener the caller supplies. The caller sets it up
 * through chained setters that return this, then shows it. onCreateView reads those values once.
 * Title and content survive recreation through onSaveInstanceState and onCreate, but the listener
 * is not saved. Confirm passes a six-character password and cancel passes null. Every closing path
 * goes through the overridden dismiss, which also hides the soft keyboard.
 */
package com.obribex.child.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.obribex.child.R;
import com.obribex.commons.widget.password.GridPasswordView;

public class PayDialogConfirmFragment extends DialogFragment implements View.OnClickListener {

    private String mConfirmBtnStr;
    private String mCancelBtnStr;
    private String mDialogContent;
    private String mDialogTitle;
    private OnConfirmWithdrawListener mConfirmOnClickListener;

    private static final String KEY_DIALOG_TITLE = "dialog_title";
    private static final String KEY_DIALOG_CONTENT = "dialog_content";

    private GridPasswordView mPasswordView;

    /**
     * Receives the outcome: the six-character password on confirm, or null on cancel, so a null
     * argument means the user backed out.
     */
    public interface OnConfirmWithdrawListener {
        void onCallbackWithPassword(String text);
    }

    public PayDialogConfirmFragment() {

    }

    /**
     * Setters only take effect if called before onCreateView runs, because the values are read
     * there once when the view is built.
     */
    public PayDialogConfirmFragment setConfirmBtnStr(String confirmBtnStr) {
        this.mConfirmBtnStr = confirmBtnStr;
        return this;
    }

    public PayDialogConfirmFragment setCancelBtnStr(String cancelBtnStr) {
        this.mCancelBtnStr = cancelBtnStr;
        return this;
    }

    public PayDialogConfirmFragment setDialogContent(String dialogContent) {
        this.mDialogContent = dialogContent;
        return this;
    }

    public PayDialogConfirmFragment setDialogTitle(String dialogTitle) {
        this.mDialogTitle = dialogTitle;
        return this;
    }

    public PayDialogConfirmFragment setConfirmOnClickListener(OnConfirmWithdrawListener clickListener) {
        this.mConfirmOnClickListener = clickListener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pay_dialog_layout, container, false);
        TextView dialogtitle = (TextView) root.findViewById(R.id.dialog_title_tv);
        TextView dialogcontent = (TextView) root.findViewById(R.id.dialog_content_tv);
        Button cancelbtn = (Button) root.findViewById(R.id.cancel_btn);
        Button confirmbtn = (Button) root.findViewById(R.id.confirm_btn);
        cancelbtn.setOnClickListener(this);
        confirmbtn.setOnClickListener(this);

        // A null or empty title or content leaves the layout's own text in place.
        if (!TextUtils.isEmpty(mDialogTitle)) {
            dialogtitle.setText(mDialogTitle);
        }
        if (!TextUtils.isEmpty(mDialogContent)) {
            dialogcontent.setText(mDialogContent);
        }

        mPasswordView = (GridPasswordView) root.findViewById(R.id.pwd_pv);
        // Clearing and focusing the field each time the view is built means a recreated dialog
        // starts with an empty entry, ready for typing.
        mPasswordView.clearPassword();
        mPasswordView.requestFocus();

        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the title and content saved in onSaveInstanceState, so after a configuration
        // change the dialog shows the same text.
        if (savedInstanceState != null) {
            mDialogTitle = savedInstanceState.getString(KEY_DIALOG_TITLE);
            mDialogContent = savedInstanceState.getString(KEY_DIALOG_CONTENT);
        }
        // setStyle has to run here, before onCreateDialog builds the dialog, for the no-title
        // theme to apply.
        setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_DIALOG_TITLE, mDialogTitle);
        outState.putString(KEY_DIALOG_CONTENT, mDialogContent);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
                    String passWord = mPasswordView.getPassWord();
                    // Only exactly six characters pass. For example, five digits show a toast and
                    // return without dismissing, so the user can keep typing. On success the
                    // listener is called before the dialog closes.
                    if (!TextUtils.isEmpty(passWord) && passWord.length() == 6) {
                        mConfirmOnClickListener.onCallbackWithPassword(mPasswordView.getPassWord());
                    } else {
                        Toast.makeText(getActivity(),"密码长度不足6位",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    break;
                case R.id.cancel_btn:
                    // Cancel reports null to the listener, then falls through to dismiss like
                    // confirm.
                    mConfirmOnClickListener.onCallbackWithPassword(null);
                    break;
            }
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        //关闭软键盘
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
