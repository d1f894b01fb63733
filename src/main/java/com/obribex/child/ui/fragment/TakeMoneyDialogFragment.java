/*
 * Shows a password-entry dialog for a money withdrawal with the amount and wallet balance.
 * Arguments "wallet" and "money" are read in onCreateView and written into text views. The confirm
 * button passes the typed password to an OnSavePwdListener, and cancel dismisses the dialog.
 * onCreate and onCreateDialog give it a no-title theme and a transparent window background.
 */
package com.obribex.child.ui.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.widget.password.GridPasswordView;

public class TakeMoneyDialogFragment extends DialogFragment {

    private String wallet;
    private String money;

    /**
     * Sets an empty Bundle so getArguments is non-null in onCreateView, though both values then
     * read as null.
     */
    public static TakeMoneyDialogFragment newInstance() {
        TakeMoneyDialogFragment fragment = new TakeMoneyDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public static TakeMoneyDialogFragment newInstance(Bundle args) {
        TakeMoneyDialogFragment fragment = new TakeMoneyDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private OnSavePwdListener listener;

    public void setListener(OnSavePwdListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the password string entered in the grid when the confirm button is pressed.
     */
    public interface OnSavePwdListener {
        void onSavePwd(String obj);
    }

    private View view;
    private Button btnCancel;
    private Button BtnPlay;
    private GridPasswordView pwdView;
    private TextView txtBalance;
    private TextView txtPopMoney;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        wallet = getArguments().getString("wallet");
        money = getArguments().getString("money");
        view = inflater.inflate(R.layout.fragment_takemoney_pwd, container, false);
        pwdView = (GridPasswordView) view.findViewById(R.id.pwdView);
        txtPopMoney = (TextView) view.findViewById(R.id.txtPopMoney);
        // The amount is shown with the yuan sign appended, exactly as passed in the arguments.
        txtPopMoney.setText(money + "元");
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        BtnPlay = (Button) view.findViewById(R.id.btnPlay);
        txtBalance = (TextView) view.findViewById(R.id.txtBalance);
        txtBalance.setText("" + wallet);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        BtnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hands over the password; closing the dialog is left to the listener's
                // owner.
                if (listener != null)
                    listener.onSavePwd(pwdView.getPassWord());
            }
        });
        // Clicks the password view 100 ms after creation, so its own click handling runs without a
        // user tap.
        pwdView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pwdView.performClick();
            }
        }, 100);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }
}
