/*
 * Runs the final payment step for an order inside a password dialog. The constructor that builds
 * it picks one of two modes: balance payment or bank-card payment. onCreateView inflates a layout
 * for that mode and fills the amount and name lines. The pay button shows a progress dialog and
 * calls BalancePay or BankCardPayment, which send the entered password and order identifiers
 * through ReqManager. On success, both show an OkDialogFragment with a message picked by
 * serviceClass; its button opens Main3Activity and closes this dialog. On failure, both show the
 * error in a toast. All state comes from constructor arguments, so an instance built with no
 * arguments closes itself on creation.
 */
package com.obribex.child.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.obribex.child.R;
import com.obribex.child.ui.entity.EBResponse;
import com.obribex.child.ui.entity.InquiryDTO;
import com.obribex.child.ui.entity.UserDTO;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.EBBankCard;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.OkDialogFragment;
import com.obribex.commons.widget.SubmitProgressDialog;
import com.obribex.commons.widget.password.GridPasswordView;
import com.lidroid.xutils.http.RequestParams;

@SuppressLint("ValidFragment")
public class PlayDialogFragment extends DialogFragment {

    GridPasswordView pwdView;
    TextView txtMoney;
    TextView txtBalance;
    Button btnCancel;
    Button BtnPlay;
    TextView txtName;
    TextView txtPopMoney;
    TextView tv_title;

    String orderId;
    String money;
    String outTradeNo;
    String chargeNum;

    /**
     * Sent as confirmSource when a balance payment carries an inquiry; without an inquiry, 0 is
     * sent instead.
     */
    int confirmSource = 1;
    /**
     * Picks the success message in both payment callbacks. The values 0, 1, 2 and 4 each have
     * their own text; any other value gets a generic message.
     */
    int serviceClass;
    View view;
    /**
     * Used in bank-card mode only: when true, the request also carries orderId and inquiryId.
     */
    boolean isPlay;
    EBBankCard bankInfo;
    InquiryDTO inquiryDTO;
    Context context;
    UserDTO userDto;
    /**
     * Decides the layout, the view setup and which request the pay button sends. The balance
     * constructor sets it true and the card constructor sets it false.
     */
    boolean isBalancePay = true;
    String inquiryId;
    /**
     * Holds the progress dialog that is currently shown; it is null whenever none is showing.
     */
    private SubmitProgressDialog progressDialog;

    /**
     * Balance-mode constructor. money must parse as a double and userDto must be non-null, because
     * onCreateView reads both.
     */
    public PlayDialogFragment(Context context, UserDTO userDto, InquiryDTO inquiryDTO, String money, String orderId, int serviceClass) {
        this.context = context;
        this.userDto = userDto;
        this.inquiryDTO = inquiryDTO;
        this.money = money;
        this.orderId = orderId;
        this.isBalancePay = true;
        this.serviceClass = serviceClass;
    }

    /**
     * Leaves context null, so onCreateView dismisses at once. The framework also uses the
     * no-argument constructor when it recreates a fragment, so a recreated instance closes itself.
     */
    public PlayDialogFragment() {
    }

    /**
     * Card-mode constructor. bankInfo must be non-null, otherwise onCreateView dismisses the
     * dialog.
     */
    public PlayDialogFragment(Context context, String outTradeNo, EBBankCard bankInfo, String chargeNum, String orderId, String inquiryId, boolean isPlay, int serviceClass) {
        this.context = context;
        this.outTradeNo = outTradeNo;
        this.bankInfo = bankInfo;
        this.chargeNum = chargeNum;
        this.orderId = orderId;
        this.isBalancePay = false;
        this.inquiryId = inquiryId;
        this.isPlay = isPlay;
        this.serviceClass = serviceClass;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no context supplied, the method closes the dialog and returns no view.
        if (context == null) {
            dismiss();
            return null;
        }
        if (isBalancePay) {
            view = inflater.inflate(R.layout.pop_pwd, container, false);
            pwdView = (GridPasswordView) view.findViewById(R.id.pwdView);
            txtName = (TextView) view.findViewById(R.id.txtName);
            txtPopMoney = (TextView) view.findViewById(R.id.txtPopMoney);
            btnCancel = (Button) view.findViewById(R.id.btnCancel);
            BtnPlay = (Button) view.findViewById(R.id.btnPlay);
            txtBalance = (TextView) view.findViewById(R.id.txtBalance);
            // The amount is parsed and printed as a double, so "50" is shown as 50.0 followed by
            // the currency suffix.
            txtPopMoney.setText(Double.parseDouble(money) + "元");
            txtBalance.setText(userDto.getWallet() + userDto.getFrozenAmount() + "");
            String userName = LoginManager.getInstance().getUserName();
            // Masks the login name by replacing its first character with an asterisk, so "abcd"
            // becomes "*bcd". An empty or one-character name falls back to the stored phone
            // number. An 11-digit number shows its first and last three digits around "...", so
            // 13812345678 becomes 138...678. Any other number length shows the name prefixed with
            // an asterisk.
            if (!TextUtils.isEmpty(userName) && userName.length() != 1) {
                txtName.setText("*" + userName.substring(1, userName.length()));
            } else {
                String tel = SettingUtil.getUserTel();
                if (tel.length() == 11) {
                    txtName.setText(String.format("%s...%s",
                            tel.substring(0, 3),
                            tel.substring(tel.length() - 3, tel.length())
                    ));
                } else {
                    txtName.setText("*" + userName);
                }
            }
        } else {
            if (bankInfo == null) {
                dismiss();
                return null;
            }

            view = inflater.inflate(R.layout.pop_pwd_unionpay, container, false);
            pwdView = (GridPasswordView) view.findViewById(R.id.pwdView);
            tv_title = (TextView) view.findViewById(R.id.textView2);
            txtName = (TextView) view.findViewById(R.id.txtName);
            txtPopMoney = (TextView) view.findViewById(R.id.txtPopMoney);
            btnCancel = (Button) view.findViewById(R.id.btnCancel);
            BtnPlay = (Button) view.findViewById(R.id.btnPlay);
            txtBalance = (TextView) view.findViewById(R.id.txtBalance);
            txtPopMoney.setText(chargeNum + "元");
            // Shows the card's last digits, and picks the title icon from a drawable named bank_
            // plus the lowercased bank code, so code "XY" looks up bank_xy. getIdentifier returns
            // 0 when no drawable has that name, and then no icon is drawn.
            txtName.setText("（尾号" + bankInfo.getCardLast() + "）");
            tv_title.setCompoundDrawablesWithIntrinsicBounds(getResourceId((String.format("bank_%s", bankInfo.getBankCode())).toLowerCase()), 0, 0, 0);
        }
        // Cancel only closes the dialog; no request is sent.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        BtnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The progress dialog shown here is closed in both the success and the failure
                // callback of either request.
                showProgressDialog("请稍等");
                if (isBalancePay) {
                    BalancePay();
                } else {
                    BankCardPayment();
                }
            }
        });

        // The click on the password view is delayed by 100 ms so that it runs after the dialog's
        // view has been attached.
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
        setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    /**
     * Always sends orderId and the password. It adds inquiryId with confirmSource 1 when
     * inquiryDTO exists, and only confirmSource 0 when it does not.
     */
    private void BalancePay() {
        RequestParams requestParams = new RequestParams();
        requestParams.addRequestParameter("orderId", orderId);
        requestParams.addRequestParameter("financePassword", pwdView.getPassWord());
        if (inquiryDTO != null) {
            requestParams.addRequestParameter("inquiryId", inquiryDTO.getId());
            requestParams.addRequestParameter("confirmSource", String.valueOf(confirmSource));
        } else {
            requestParams.addRequestParameter("confirmSource", String.valueOf(0));
        }
        ReqManager.getInstance(context).sendRequest(ReqEnum.CONFIRMPAYMENT,
                new ReqCallBack<EBResponse>() {
                    @Override
                    public void onReqSuccess(EBResponse baseModel, String resultDesc) {
                        dismissProgressDialog();
                        // Sets the add-doctor flag; only the balance success path does this, not
                        // the card path.
                        SettingUtil.setAddDoctor(true);
                        String member = "";
                        switch (serviceClass) {
                            case 0:
                                member = "您的问诊咨询已成功发送给医生，医生会在12小时内尽快回复您的问诊意见，如需帮助，可联系客服!";
                                break;
                            case 1:
                                member = "您的问诊套餐购买成功！详情查看我的医生";
                                break;
                            case 2:
                                member = "您的会员购买成功！详情查看我的医生";
                                break;
                            case 4:
                                member = "您的线下会诊购买成功,如需帮助，可联系客服!";
                                break;
                            default:
                                member = "支付成功";
                                break;
                        }
                        // The OK dialog is shown through the activity's support fragment manager,
                        // so context must be a FragmentActivity. Its button starts Main3Activity,
                        // then dismisses this payment dialog.
                        new OkDialogFragment(context, member, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(context, Main3Activity.class));
                                dismiss();
                            }
                        }).show(((FragmentActivity) context).getSupportFragmentManager(), "");
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        dismissProgressDialog();
                        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                        // A failed balance payment clears the entry so the password can be
                        // retyped, and the dialog stays open.
                        pwdView.clearPassword();
                    }
                }, requestParams);
    }

    /**
     * Always sends the password, the trade number and the card id. It adds orderId and inquiryId
     * only when isPlay is true.
     */
    private void BankCardPayment() {
        RequestParams requestParams = new RequestParams();
        requestParams.addRequestParameter("financePassword", pwdView.getPassWord());
        requestParams.addRequestParameter("outTradeNo", outTradeNo);
        requestParams.addRequestParameter("bankInfoId", bankInfo.getBankInfoId());
        if (isPlay) {
            requestParams.addRequestParameter("orderId", orderId);
            requestParams.addRequestParameter("inquiryId", inquiryId);
        }
        ReqManager.getInstance(context).sendRequest(ReqEnum.BANKCARDPAYMENT,
                new ReqCallBack<EBResponse>() {
                    @Override
                    public void onReqSuccess(EBResponse baseModel, String resultDesc) {
                        dismissProgressDialog();
                        String member = "";

                        // Uses the same serviceClass-to-message mapping as the balance path, kept
                        // as a separate switch, so a change to one message has to be made in both
                        // places.
                        switch (serviceClass) {
                            case 0:
                                member = "您的问诊咨询已成功发送给医生，医生会在12小时内尽快回复您的问诊意见，如需帮助，可联系客服!";
                                break;
                            case 1:
                                member = "您的问诊套餐购买成功！详情查看我的医生";
                                break;
                            case 2:
                                member = "您的会员购买成功！详情查看我的医生";
                                break;
                            case 4:
                                member = "您的线下会诊购买成功,如需帮助，可联系客服!";
                                break;
                            default:
                                member = "支付成功";
                                break;
                        }

                        new OkDialogFragment(context, member, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(context, Main3Activity.class));
                                dismiss();
                            }
                        }).show(((FragmentActivity) context).getSupportFragmentManager(), "");
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        dismissProgressDialog();
                        Toast.makeText(context, errorMsg, 500).show();
                        // Unlike the balance failure path, the password is not cleared here; the
                        // password view is clicked again after 100 ms.
                        pwdView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pwdView.performClick();
                            }
                        }, 100);
                    }
                }, requestParams);
    }

    /**
     * Closes any existing progress dialog first, so at most one exists. Exceptions from creating
     * or showing it are swallowed, so the request that follows is still sent.
     */
    public void showProgressDialog(String progressTips) {
        try {
            dismissProgressDialog();
            progressDialog = new SubmitProgressDialog(context);
            progressDialog.show();
            progressDialog.setProgressText(progressTips);
        } catch (Exception e) {

        }
    }

    /**
     * Can be called when no dialog is showing. The finally block resets the field to null even if
     * dismiss or cancel throws.
     */
    public void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog.cancel();
            }
        } catch (Exception e) {

        } finally {
            progressDialog = null;
        }
    }

    /**
     * Looks up a drawable by name in the app's own package and returns 0 when none matches.
     */
    private int getResourceId(String str) {
        return context.getResources().getIdentifier(str, "drawable", context.getPackageName());
    }
}
