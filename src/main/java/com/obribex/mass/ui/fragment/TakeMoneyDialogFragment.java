/*
 * Shows a title-less dialog with a transparent window background that displays an amount and a
 * wallet balance from its arguments and collects a password in a GridPasswordView. The pay button
 * hands the typed password to the OnSavePwdListener given to setListener. The dialog does not
 * close itself on pay, so the listener decides what happens next; cancel simply dismisses it.
 */
package com.obribex.mass.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obribex.commons.widget.password.GridPasswordView;
import com.obribex.mass.R;

public class TakeMoneyDialogFragment extends DialogFragment{
    private View view;
    private GridPasswordView pwdView;
    private Button btnCancel,BtnPlay;
    private TextView txtPopMoney,txtBalance;
    private OnSavePwdListener listener;
    private String money;
    private String wallet;

    public static TakeMoneyDialogFragment newInstance() {
        TakeMoneyDialogFragment fragment = new TakeMoneyDialogFragment();
        return fragment;
    }
    public static TakeMoneyDialogFragment newInstance(Bundle bundle) {
        TakeMoneyDialogFragment fragment = new TakeMoneyDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(OnSavePwdListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments are treated as an empty bundle, so absent values come back null.
        // Concatenation then shows them as the text null; for example, a missing money value
        // displays null followed by the suffix.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        wallet = args.getString("wallet");
        money = args.getString("money");
        view = inflater.inflate(R.layout.fragment_takemoney_pwd,container,false);
        pwdView = (GridPasswordView) view.findViewById(R.id.pwdView);
        txtPopMoney = (TextView) view.findViewById(R.id.txtPopMoney);
        txtPopMoney.setText(money+"元");
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        BtnPlay = (Button) view.findViewById(R.id.btnPlay);
        txtBalance = (TextView) view.findViewById(R.id.txtBalance);
        txtBalance.setText(wallet+"");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        BtnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the tap does nothing and the dialog stays open.
                if (listener !=null){
                    listener.onSavePwd(pwdView.getPassWord());
                }
            }
        });
        // Focus the password input shortly after the view is shown
        pwdView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pwdView.performClick();
            }
        },100);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before onCreateDialog builds the dialog, so the no-title
        // theme applies to the dialog's window.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background means only the inflated layout's own background is
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }
    /**
     * Callback for the pay button; it receives the text returned by the grid view's getPassWord.
     */
    public interface  OnSavePwdListener{
        void onSavePwd(String pwd);
    }
}
