/*
 * Collects payment for an order described by the launch intent, letting the user pay from the
 * wallet balance with a payment password, through Alipay, or through UnionPay. parseIntent copies
 * the amount, order, inquiry and recharge type into fields before setupLayout runs, so the widget
 * and event hooks can read them. initEvents loads the wallet once to fill the balance line, and
 * the balance path later needs it. The row listeners set payType, and the confirm button sends
 * control down one of three request chains chosen by it. Balance and Alipay success both leave
 * through finishToDetails; UnionPay hands off to ProfileChargeSubmitActivity.
 */
package com.obribex.mass.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;

import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.entity.PayResult;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.manager.EBALIPayManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.tools.MyToastUtil;
import com.obribex.commons.tools.Utils;
import com.obribex.commons.widget.password.GridPasswordView;
import com.obribex.child.EBApplication;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.tools.MsgUtils;
import com.obribex.mass.ui.entity.EBChargeRequest;
import com.obribex.mass.ui.entity.EBResponse;
import com.obribex.mass.ui.entity.EBUserWallet;
import com.obribex.mass.ui.entity.InquiryDTO;
import com.obribex.mass.ui.entity.ValidCode;
import com.obribex.commons.ui.fragment.PayDialogFragment;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.lidroid.xutils.http.RequestParams;

import java.math.BigDecimal;

/**
 * 支付
 * orderId 订单ID
 * money 金额
 * isShowMsg 是否显示提示
 * isShowtbBalance 是否显示余额支付
 * strMsg 提示内容
 * serviceClass 问诊类型
 */
public class OrderPaymentActivity extends EBBaseActivity {
    TextView balanceText;
    TextView titleText;
    TableRow balanceRow;
    TableRow aliPayRow;
    TableRow unionPayRow;
    TextView moneyText;
    TextView msgText;
    RadioButton balanceRadio;
    RadioButton aliPayRadio;
    RadioButton unionPayRadio;
    Button okButton;
    View lineContainer;
    /**
     * Raw string from the "money" extra, shown with a 元 suffix; UnionPay sends it as is, while
     * Alipay sends it rounded to two places.
     */
    String money;
    String orderId;
    /**
     * Built in initWidgets with handler, which then receives the Alipay results as messages.
     */
    private EBALIPayManager aliPayManager;
    /**
     * Stays 0 until a row is tapped, and then the confirm button only re-enables itself.
     */
    int payType;//1余额支付，2支付宝，3银联支付
    /**
     * Null until Utils.getBalance succeeds; once set it is reused by onNewIntent and required by
     * the balance payment path.
     */
    EBUserWallet wallet;
    /**
     * The intent last read by parseIntent; getVisibleHeight and finishToDetails take extras from
     * it.
     */
    Intent intent;
    public static final String INQUIRYDTO_KEY = "inquiry";
    int serviceClass;//问诊类型

    /**
     * 充值类型
     */
    int rechargeType;
    /**
     * 是否有提示
     */
    boolean showMsg = false;

    /**
     * When the "isShowtbBalance" extra is false, initWidgets hides the balance row and its
     * divider, so the balance option cannot be tapped.
     */
    boolean showBalanceRow = true;
    /**
     * Text from "strMsg"; when non-empty it is shown even if showMsg is false.
     */
    String msgContent;

    /**
     * parseIntent recomputes this from inquiryId; confirmPayment sends it, and getVisibleHeight
     * adds inquiryId only when it is 1.
     */
    int confirmSource = 1;//没有问诊ID时为0

    /**
     * Taken from the InquiryDTO extra when present, otherwise from the plain "inquiryId" string
     * extra; may be null or empty.
     */
    String inquiryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
        setupLayout(R.layout.activity_payment);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Re-reads the extras and refreshes the amount and balance text. The wallet is not fetched
        // again once it has loaded.
        parseIntent();
        moneyText.setText(money + "元");
        resetResourcesConfiguration();
    }

    /**
     * Fetches the wallet only while it is still null, otherwise reuses it. On a failed fetch
     * nothing happens: the balance text keeps its layout value and wallet stays null, so a later
     * balance payment shows the failure toast.
     */
    private void resetResourcesConfiguration() {
        if (wallet == null) {
            Utils.getBalance(context, new ReqCallBack() {
                @Override
                public void onReqSuccess(Object result, String msg) {
                    handleWallet((EBUserWallet) result, msg);
                }

                public void handleWallet(EBUserWallet result, String msg) {
                    wallet = result;
                    onLayoutChanged();
                }

                @Override
                public void onReqFailed(String errorMsg) {
                }
            });
        } else {
            onLayoutChanged();
        }
    }

    private void onLayoutChanged() {
        // 只保留小数点后两位
        Double doublemystepVal = BigDecimal.valueOf(wallet.getAvailableBalance()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // The balance is rounded half-up to two places and turned back into a double, so 12.345
        // shows as 12.35 and 7.5 shows as 7.5, not 7.50.
        balanceText.setText("可用余额：" + doublemystepVal);
    }

    /**
     * Starts the parameters of a recharge request from rechargeType: type 0 adds orderId and, when
     * an inquiry is known, inquiryId; type 2 adds promotionDetailId from the current intent; any
     * other type starts empty. Both recharge methods then add amount and channel.
     */
    private RequestParams getVisibleHeight() {
        RequestParams params = new RequestParams();
        switch (rechargeType) {
            case 0:
                params.addRequestParameter("orderId", orderId);
                if (confirmSource == 1)
                    params.addRequestParameter("inquiryId", inquiryId);
                break;

            case 2:
                params.addRequestParameter("promotionDetailId", intent.getStringExtra(
                        "promotionDetailId"));
                break;
            default:
                break;
        }
        return params;
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        balanceText = (TextView) findViewById(R.id.txtMyMoney);
        titleText = (TextView) findViewById(R.id.txtTitle);
        balanceRow = (TableRow) findViewById(R.id.tableRow1);
        aliPayRow = (TableRow) findViewById(R.id.tableRow2);
        unionPayRow = (TableRow) findViewById(R.id.tableRow3);
        moneyText = (TextView) findViewById(R.id.txtMoney);
        msgText = (TextView) findViewById(R.id.tv_msg);
        balanceRadio = (RadioButton) findViewById(R.id.rb_balance);
        aliPayRadio = (RadioButton) findViewById(R.id.rb_alipay);
        unionPayRadio = (RadioButton) findViewById(R.id.rb_unionpay);
        okButton = (Button) findViewById(R.id.btn_ok);
        lineContainer = findViewById(R.id.lin1);
        if (!showBalanceRow) {
            lineContainer.setVisibility(View.GONE);
            balanceRow.setVisibility(View.GONE);
        }
        // handler is a field initialiser, so it already exists here, before onCreate ran.
        aliPayManager = new EBALIPayManager(this, handler);
    }

    /**
     * A null intent or an empty money finishes the activity. finish() only schedules the close, so
     * on the empty-money path setup still continues afterwards.
     */
    private void parseIntent() {

        intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        money = intent.getStringExtra("money");
        InquiryDTO inquiryDTO = (InquiryDTO) intent.getSerializableExtra(INQUIRYDTO_KEY);
        if (inquiryDTO != null)
            inquiryId = inquiryDTO.getId();
        else
            inquiryId = intent.getStringExtra("inquiryId");
        // For example, a null or "" inquiryId gives 0, and any non-empty id gives 1.
        confirmSource = TextUtils.isEmpty(inquiryId) ? 0 : 1;
        // The "rechargeType" extra must be a numeric string; Integer.parseInt throws
        // NumberFormatException on null or non-numeric text.
        rechargeType = Integer.parseInt(intent.getStringExtra("rechargeType"));
        orderId = intent.getStringExtra("orderId");
        showMsg = intent.getBooleanExtra("isShowMsg", false);
        showBalanceRow = intent.getBooleanExtra("isShowtbBalance", true);
        // Defaults to -1; it is only read by the switch in finishToDetails.
        serviceClass = intent.getIntExtra("serviceClass", -1);
        msgContent = intent.getStringExtra("strMsg");
        if (TextUtils.isEmpty(money)) {
            finish();
        }
    }

    /**
     * Created on the main thread as a field, so it handles messages there. It receives results
     * from aliPayManager: what 1 carries a PayResult whose resultStatus picks the details screen,
     * a pending notice or a failure notice, and what 2 shows its object as a check result.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2: {
                    showDialog("检查结果为：" + msg.obj);
                    break;
                }
                case 1: {
                    PayResult payResult = (PayResult) msg.obj;

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success leaves through finishToDetails, the same exit as a balance
                        // payment.
                        showPushMessageDialog(payResult.getOrderId());
                        if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(money)) {
                        }
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // “8000”代表支付结果还在等待确认
                        showDialog("支付结果确认中");

                    } else {
                        // 其他值判断为支付失败
                        showDialog("支付失败");

                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    private void showPushMessageDialog(String orderId) {
        finishToDetails();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        titleText.setText("订单确认");
        moneyText.setText(money + "元");
        // With isShowMsg alone, msgText shows whatever text the layout holds; strMsg replaces that
        // text.
        if (showMsg)
            msgText.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(msgContent)) {
            msgText.setText(msgContent);
            msgText.setVisibility(View.VISIBLE);
        }
        // Loads or reuses the wallet to fill the balance line.
        resetResourcesConfiguration();
    }

    @Override
    protected void initExtras() {
        // The rows, not the radio buttons, carry the listeners; each click checks one radio,
        // clears the other two and sets payType to 1, 2 or 3.
        balanceRow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                balanceRadio.setChecked(true);
                unionPayRadio.setChecked(false);
                aliPayRadio.setChecked(false);
                payType = 1;
            }
        });
        aliPayRow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                balanceRadio.setChecked(false);
                unionPayRadio.setChecked(false);
                aliPayRadio.setChecked(true);
                payType = 2;
            }
        });
        unionPayRow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                balanceRadio.setChecked(false);
                unionPayRadio.setChecked(true);
                aliPayRadio.setChecked(false);
                payType = 3;
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Disabled at once to block repeated submissions. It is enabled again on request
                // failure, dialog cancel, onResume, when Alipay or the balance payment cannot start,
                // or when no method has been chosen (payType is still 0).
                okButton.setEnabled(false);
                switch (payType) {
                    case 2:
                        //支付宝充值
                        startAliPayRecharge();
                        break;
                    case 3:
                        //银联充值
                        startUnionPayRecharge();
                        break;
                    case 1:
                        checkPayPassword();
                        break;
                    default:
                        okButton.setEnabled(true);
                        break;
                }
            }
        });
    }

    /**
     * 开始银联支付充值
     */
    private void startUnionPayRecharge() {
        // Creates a recharge with channel "1" and the raw money string as paymentAmount. On a
        // non-null result it passes the amount, the returned out-trade number, the order and any
        // inquiry to ProfileChargeSubmitActivity and finishes this screen.
        showProgressDialog("正在创建支付订单.....");
        final RequestParams params = getVisibleHeight();
        params.addRequestParameter("paymentAmount", money);
        params.addRequestParameter("channel", "1");
        ReqManager.getInstance(OrderPaymentActivity.this).sendRequest(ReqEnum.CREATERECHARGE,
                new ReqCallBack() {
                    @Override
                    public void onReqSuccess(Object result, String msg) {
                        handleChargeResponse((EBChargeRequest) result, msg);
                    }

                    public void handleChargeResponse(EBChargeRequest result, String msg) {
                        dismissProgressDialog();
                        if (result != null) {
                            showToast(msg);
                            Bundle bundle = new Bundle();
                            bundle.putString("chargenum", money);
                            bundle.putString("chargestr", result.getOutTradeNo());
                            if (!TextUtils.isEmpty(inquiryId))
                                bundle.putString("inquiryId", inquiryId);
                            bundle.putString("orderId", orderId);
                            bundle.putBoolean("isPlay", true);
                            OrderPaymentActivity.this.startActivityWithExtrasAndFinish(
                                    ProfileChargeSubmitActivity.class, bundle);
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        okButton.setEnabled(true);
                        dismissProgressDialog();
                    }
                }, params);
    }

    /**
     * Asks the server whether a payment password exists. A result of 0 opens PwdPaySetActivity to
     * set one, 1 goes on to the balance check, and other values do nothing. A request failure
     * closes this screen.
     */
    private void checkPayPassword() {
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYUSEREXISTPAYMENTPW,
                new ReqCallBack() {
                    @Override
                    public void onReqSuccess(Object result, String msg) {
                        handlePasswordCheck((Integer) result, msg);
                    }

                    public void handlePasswordCheck(Integer result, String msg) {
                        switch (result) {
                            case 0:
                                Intent intent = new Intent();
                                intent.setClass(context, PwdPaySetActivity.class);
                                intent.putExtra("ValidCode", ValidCode.MODIFYPLAYPWD);
                                startActivity(intent);
                                break;
                            case 1:
                                verifyBalanceAndPay();
                                break;
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        finish();

                    }
                }, new RequestParams());

    }

    /**
     * Balance payment needs the wallet fetched by resetResourcesConfiguration; without it the user
     * sees the query-failure toast and can tap again.
     */
    private void verifyBalanceAndPay() {
        if (wallet == null) {
            MyToastUtil.toastShortShow(this, "余额查询失败");
            okButton.setEnabled(true);
            return;
        }
        showPayPasswordDialog();
    }

    /**
     * Hands the dialog the launch extras plus the balance under "wallet", rounded the same way as
     * the balance line.
     */
    private void showPayPasswordDialog() {
        Bundle bundle = getIntent().getExtras();
        bundle.putString("wallet",
                "" + BigDecimal.valueOf(wallet.getAvailableBalance()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        final PayDialogFragment payDialogFragment = PayDialogFragment.newInstance(bundle);
        payDialogFragment.setListener(new PayDialogFragment.OnSavePwdListener() {
            @Override
            public void onSavePwd(final GridPasswordView passWord) {
                confirmPayment(passWord);
            }

            @Override
            public void onCancle() {
                okButton.setEnabled(true);
            }
        });
        // Confirming passes the password view to confirmPayment; cancelling re-enables the button.
        payDialogFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Sends orderId, the typed password, confirmSource and, when known, inquiryId. Any success
     * callback leads to finishToDetails whatever the EBResponse holds. A failure toasts the
     * message, clears the typed password so the dialog can be used again, and re-enables the
     * button.
     */
    private void confirmPayment(final GridPasswordView passWord) {
        showProgressDialog("请稍等");
        RequestParams params = new RequestParams();
        params.addRequestParameter("orderId", orderId);
        params.addRequestParameter("financePassword", passWord.getPassWord());
        if (!TextUtils.isEmpty(inquiryId)) params.addRequestParameter("inquiryId", inquiryId);
        params.addRequestParameter("confirmSource", String.valueOf(confirmSource));
        ReqManager.getInstance(context).sendRequest(ReqEnum.CONFIRMPAYMENT, new ReqCallBack() {
            @Override
            public void onReqSuccess(Object result, String msg) {
                handleConfirmResponse((EBResponse) result, msg);
            }

            public void handleConfirmResponse(EBResponse result, String msg) {
                if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(money)) {
                }
                dismissProgressDialog();
                finishToDetails();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                okButton.setEnabled(true);
                dismissProgressDialog();
                showToast(errorMsg);
                passWord.clearPassword();
            }
        }, params);
    }

    /**
     * 开始支付宝充值
     */
    private void startAliPayRecharge() {

        // A login and an orderId are needed before any request is made.
        if (!checkLogin()) return;

        if (TextUtils.isEmpty(orderId)) {
            okButton.setEnabled(true);
            return;
        }
        // money must parse as a number; Double.parseDouble throws NumberFormatException otherwise.
        double value = Double.parseDouble(money);
        Float payFloatValue = BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        // The check runs on the rounded float: 0.095 rounds to 0.1f, which is slightly above the
        // double 0.1 and passes, while 0.09 is rejected.
        if (payFloatValue < 0.1) {
            showDialog("请输入大于0.1元以上的金额");
            okButton.setEnabled(true);
            return;
        }

        showProgressDialog("正在创建支付订单.....");
        final RequestParams params = getVisibleHeight();
        // These keys go on top of what getVisibleHeight put in; channel "0" marks this path,
        // against "1" in the UnionPay path.
        params.addRequestParameter("rechargeType", "0");
        params.addRequestParameter("orderId", orderId);
        params.addRequestParameter("channel", String.valueOf(0));
        // Sends the rounded float as text, e.g. an amount of 12.345 goes out as "12.35".
        params.addRequestParameter("paymentAmount", String.valueOf(payFloatValue));
        ReqManager.getInstance(this).sendRequest(ReqEnum.CREATERECHARGE, new ReqCallBack() {
                    @Override
                    public void onReqSuccess(Object result, String msg) {
                        handleChargeResponse((EBChargeRequest) result, msg);
                    }

                    public void handleChargeResponse(EBChargeRequest result, String msg) {
                        dismissProgressDialog();
                        // aliPayManager reports the outcome back through handler.
                        if (result != null)
                            aliPayManager.pay(result.getAlipayRequestParam());
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        okButton.setEnabled(true);
                        dismissProgressDialog();
                    }
                }
                , params);
    }

    /**
     * Notifies message listeners with an empty MsgInfo and type 1 and marks records changed, then
     * opens PayDetailsActivity with the launch extras and finishes. Every serviceClass takes the
     * default branch. If the extras hold a "doctor" DoctorDTO, its user action, task and recovery
     * plan ids are submitted first.
     */
    private void finishToDetails() {
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(new MsgInfo(), 1);
        MsgUtils.notifyRecordChanged(context);
        switch (serviceClass) {
            default:
                Bundle bundle = intent.getExtras();
                if (bundle != null && bundle.getSerializable("doctor") != null) {
                    DoctorDTO doctorDTO = (DoctorDTO) bundle.getSerializable("doctor");
                    EBApplication.getInstance().submitUserAction(doctorDTO.userActionId, doctorDTO.taskId,
                            doctorDTO.recoveryPlanStreamFormId);
                }
                startActivityWithExtrasAndFinish(PayDetailsActivity.class, bundle);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-enables the confirm button each time the screen returns to the front, for example
        // after PwdPaySetActivity.
        okButton.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with code 200, carrying extras, for request code 200 is passed to the
        // caller, and this screen then closes; any other result is ignored.
        if (resultCode == 200 && data != null && data.getExtras() != null
                && requestCode == 200) {
            setResult(200, data);
            finish();
        }
    }
}
