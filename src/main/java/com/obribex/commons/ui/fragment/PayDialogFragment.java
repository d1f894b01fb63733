/*
 * Shows a payment password dialog in one of two layouts, chosen by the "isBalancePay" argument.
 * The wallet layout shows the amount, the balance and a masked account name; the bank card layout
 * shows the amount, the card's last digits and a bank icon. Arguments must be set through
 * newInstance(Bundle) before the view is created, because onCreateView reads them without a null
 * check. Button taps go to the OnSavePwdListener set with setListener, and the dialog only checks
 * the password length before passing the input view on.
 */
package com.obribex.commons.ui.fragment;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.tools.MyToastUtil;
import com.obribex.commons.widget.password.GridPasswordView;
import com.obribex.mass.R;
import com.obribex.commons.entity.EBBankCard;

public class PayDialogFragment extends DialogFragment {

    private View view;
    private Button btnCancel;
    private TextView txtName;
    private TextView txtPopMoney;
    private Button BtnPlay;
    private GridPasswordView pwdView;
    private String wallet;
    private TextView txtBalance;
    /**
     * Receives the three button events, and each click handler skips its callback when this is
     * null.
     */
    private OnSavePwdListener listener;
    private String price;
    boolean isBalancePay;
    EBBankCard bankInfo;
    private TextView tv_title;

    public static PayDialogFragment newInstance() {
        PayDialogFragment msgDialogFragment = new PayDialogFragment();
        return msgDialogFragment;
    }

    public static PayDialogFragment newInstance(Bundle args) {
        PayDialogFragment msgDialogFragment = new PayDialogFragment();
        msgDialogFragment.setArguments(args);
        return msgDialogFragment;
    }


    public void setListener(OnSavePwdListener listener) {
        this.listener = listener;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        wallet = getArguments().getString("wallet");
        // Callers put "money" as a String or as a double.
        price = String.valueOf(getArguments().get("money"));
        // A missing flag defaults to true, so the wallet layout is used unless the caller passes
        // false.
        isBalancePay = getArguments().getBoolean("isBalancePay", true);
        if (isBalancePay) {
            view = inflater.inflate(R.layout.pop_pwd, container, false);
            pwdView = (GridPasswordView) view.findViewById(R.id.pwdView);
            txtName = (TextView) view.findViewById(R.id.txtName);
            txtPopMoney = (TextView) view.findViewById(R.id.txtPopMoney);
            btnCancel = (Button) view.findViewById(R.id.btnCancel);
            BtnPlay = (Button) view.findViewById(R.id.btnPlay);
            txtBalance = (TextView) view.findViewById(R.id.txtBalance);
            // Parsing normalises the amount, so "12" shows as "12.0元" here while the card layout
            // below shows the raw "12元".
            txtPopMoney.setText(Double.parseDouble(price) + "元");
            txtBalance.setText("" + wallet);
            String userName = LoginManager.getInstance().getUserName();
            // An empty or one-character name can't be masked by dropping its first character, so
            // the stored phone number is tried instead.
            if (TextUtils.isEmpty(userName) || userName.length() == 1) {
                String userTel = SettingUtil.getUserTel();
                if (userTel.length() == 11) {
                    // Keeps the first and last three digits, so "12345678901" becomes "123...901".
                    txtName.setText(String.format("%s...%s", userTel.substring(0, 3), userTel.substring(userTel.length() - 3, userTel.length())));
                } else {
                    txtName.setText("*" + userName);
                }
            } else {
                // Drops only the first character, so "ABC" is shown as "*BC".
                txtName.setText("*" + userName.substring(1, userName.length()));
            }
        } else {
            bankInfo = (EBBankCard) getArguments().getSerializable("bankInfo");
            view = inflater.inflate(R.layout.pop_pwd_unionpay, container, false);
            pwdView = (GridPasswordView) view.findViewById(R.id.pwdView);
            tv_title = (TextView) view.findViewById(R.id.textView2);
            txtName = (TextView) view.findViewById(R.id.txtName);
            txtPopMoney = (TextView) view.findViewById(R.id.txtPopMoney);
            btnCancel = (Button) view.findViewById(R.id.btnCancel);
            BtnPlay = (Button) view.findViewById(R.id.btnPlay);
            txtBalance = (TextView) view.findViewById(R.id.txtBalance);
            txtPopMoney.setText(price + "元");
            txtName.setText("（尾号" + bankInfo.getCardLast() + "）");
            // Builds a drawable name from the bank code, so "ICBC" gives "bank_icbc". If no
            // drawable has that name, getIdentifier returns 0 and no icon is drawn.
            tv_title.setCompoundDrawablesWithIntrinsicBounds(getResourceId(String.format("bank_%s", bankInfo.getBankCode()).toLowerCase()), 0, 0, 0);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onCancel();
                }
                // Cancel dismisses the dialog whether or not a listener is set.
                dismiss();
            }
        });
        BtnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // Fewer than six characters raises a toast, while six or more hand the whole
                    // input view to the listener. The dialog stays open either way, so the
                    // listener must dismiss it.
                    if (TextUtils.isEmpty(pwdView.getPassWord())||pwdView.getPassWord().length()<6){
                        MyToastUtil.toastShortShow(getContext(), "请输入正确的密码");
                    }else{
                        listener.onSavePwd(pwdView);
                    }
                }
            }
        });
        view.findViewById(R.id.tv_find_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.findPwd();
                }
            }
        });
        // Starts every newly created view with an empty password field.
        pwdView.clearPassword();
        return view;
    }

    /**
     * 去掉dialog的title
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar);
    }

    /**
     * 设置dialog的背景
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent background lets the inflated layout supply the visible shape instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }

    public interface OnSavePwdListener {
        void onSavePwd(GridPasswordView pwd);
        void onCancel();
        void findPwd();
    }

    /**
     * Looks up a drawable by name in the hosting activity's package, so the fragment must be
     * attached.
     */
    private int getResourceId(String imageName) {
        Resources resources = getActivity().getResources();
        return resources.getIdentifier(imageName, "drawable", getActivity().getPackageName());
    }
}
