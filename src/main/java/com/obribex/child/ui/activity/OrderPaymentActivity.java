/*
 * Shows an order's amount and lets the user pay it from the wallet balance, through Alipay, or
 * through a card channel that continues in ProfileChargeSubmitActivity. The static payOrder
 * methods write the extras; populateUI reads them back before looking up views, bindUI fills the
 * labels and loads the balance, and bindListener maps the three rows to a payment type and
 * dispatches the confirm button. The confirm button is disabled on each attempt and re-enabled by
 * failures, cancel, an unchosen type and onResume. A successful balance payment or an Alipay
 * status of "9000" reaches payEnd, which refreshes message state, may record today in the "Plan"
 * preferences and opens PayDetailsActivity with the original extras.
 */
package com.obribex.child.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.activity.auth.FindPwdStep1Activity;
import com.obribex.child.ui.entity.EBChargeRequest;
import com.obribex.child.ui.entity.EBResponse;
import com.obribex.child.ui.entity.EBUserWallet;
import com.obribex.child.ui.entity.InquiryDTO;
import com.obribex.child.ui.entity.ValidCode;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.entity.PayResult;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.manager.EBALIPayManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.ui.fragment.PayDialogFragment;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.password.GridPasswordView;
import com.lidroid.xutils.http.RequestParams;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * Description 订单支付页
 */
public class OrderPaymentActivity extends EBBaseActivity {

    /**
     * 支付金额
     */
    public static final String MONEY_KEY = "money";
    /**
     * 订单Id
     */
    public static final String ORDER_ID_KEY = "orderId";
    /**
     * 订单编号
     */
    public static final String ORDER_KEY = "orderNo";
    /**
     * 订单ServiceClass
     */
    public static final String SERVICE_CLASS_KEY = "ServiceClass";
    /**
     * Extra keys written by payOrder; PROMOTION_DETAIL_ID is only read here. The whole extras
     * bundle, including keys this class never reads, is forwarded to the dialog in showDialog and
     * to PayDetailsActivity in payEnd.
     */
    public static final String SERVICE_DETAILS_KEY = "serviceDetails";
    public static final String DOCTOR_NAME_KEY = "doctorName";
    public static final String INQUIRY_KEY = "inquiry";
    public static final String DOCTOR_KEY = "doctor";
    public static final String RECHARGE_TYPE_KEY = "rechargeType";
    public static final String MSG_KEY = "strMsg";
    public static final String HEADER_URL = "headerUrl";
    public static final String SHOW_HEALTH_POLICY="showHealthPolicy";
    public static final String PROMOTION_DETAIL_ID = "promotionDetailId";
    public static final String SHOW_BALANCE_KEY = "isShowBalance";

    /**
     * Kept so payEnd can forward the same extras it was started with.
     */
    Intent intent;
    /**
     * 余额
     */
    TextView txtMyMoney;
    /**
     * 支付进度title
     */
    TextView txtTitle;
    /**
     * 余额板块id
     */
    TableRow tbBalance;
    /**
     * 支付宝支付
     */
    TableRow tbAliPay;
    /**
     * 银联快捷支付
     */
    TableRow tbUnionPay;
    /**
     * 待支付总额
     */
    TextView txtMoney;
    /**
     * Stays hidden unless strMsg is non-empty.
     */
    TextView tv_msg;

    /**
     * 余额支付RadioButton
     */
    RadioButton balancePayRb;
    /**
     * 支付宝支付RadioButton
     */
    RadioButton aliPayRb;
    /**
     * 银联快捷支付RadioButton
     */
    RadioButton unionPayRb;
    /**
     * 确认支付
     */
    Button btn_ok;
    /**
     * 看是否显示余额
     */
    View lin1;

    /**
     * 支付方式
     * 1,余额支付
     * 2,支付宝支付
     * 3,银联快捷支付
     */
    int type;

    /**
     * 付款的金钱
     */
    String money;

    /**
     * Sent with every recharge and balance request; an empty id makes creatAlipayChargeOrder
     * return at once.
     */
    String orderId;
    /**
     * Taken from the InquiryDTO extra when present, otherwise from the plain "inquiryId" string;
     * when empty, confirmSource becomes 0 and no inquiryId parameter is sent.
     */
    String inquiryId;
    /**
     * Selects the extra parameters in getRechargeParams: 0 adds the order id and possibly the
     * inquiry id, 2 adds the promotion id, and any other value adds nothing.
     */
    int rechargeType;
    /**
     * Built with mHandler, so Alipay outcomes arrive as messages there.
     */
    private EBALIPayManager payManager;
    /**
     * Cached wallet; stays null until getBalance succeeds, and toBalancePlay refuses to continue
     * while it is null.
     */
    EBUserWallet userWallet;
    /**
     * Overwritten from the extras in parseIntentBundle; false hides both the balance row and lin1.
     */
    boolean isShowBalance = true;
    /**
     * Set to 0 in parseIntentBundle when no inquiry id is found and sent as "confirmSource" in
     * balancePay; getRechargeParams adds inquiryId only when it is 1.
     */
    int confirmSource = 1;//确认订单来源：0=订单直接，1=问诊订单
    int serviceClass;
    /**
     * Optional notice text shown in tv_msg.
     */
    String strMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(R.layout.activity_payment);
    }

    @Override
    protected void populateUI() {
        // Extras are parsed before the views so isShowBalance is already known when the balance
        // row is hidden.
        super.populateUI();
        parseIntentBundle();
        txtMyMoney = (TextView) findViewById(R.id.txtMyMoney);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        tbBalance = (TableRow) findViewById(R.id.tableRow1);
        tbAliPay = (TableRow) findViewById(R.id.tableRow2);
        tbUnionPay = (TableRow) findViewById(R.id.tableRow3);
        txtMoney = (TextView) findViewById(R.id.txtMoney);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        balancePayRb = (RadioButton) findViewById(R.id.rb_balance);
        aliPayRb = (RadioButton) findViewById(R.id.rb_alipay);
        unionPayRb = (RadioButton) findViewById(R.id.rb_unionpay);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        lin1 = findViewById(R.id.lin1);
        // No row is preselected, so type stays 0 and the confirm button does nothing until a row
        // is tapped.
        if (!isShowBalance) {
            lin1.setVisibility(View.GONE);
            tbBalance.setVisibility(View.GONE);
        }
        payManager = new EBALIPayManager(OrderPaymentActivity.this, mHandler);
    }

    /**
     * finish() only schedules closing, so populateUI still goes on to look up views after an error
     * toast.
     */
    private void parseIntentBundle() {
        intent = getIntent();
        mIntentClass=new IntentClass(intent);
        if (intent == null) {
            showToast("订单异常");
            finish();
        } else {
            money = mIntentClass.getString(MONEY_KEY);
            InquiryDTO inquiry = (InquiryDTO) mIntentClass.getSerializable(INQUIRY_KEY);
            if (inquiry != null) {
                inquiryId = inquiry.getId();
            } else {
                inquiryId = mIntentClass.getString("inquiryId");
            }
            // With neither an InquiryDTO nor an "inquiryId" string the order is treated as a
            // direct order (0); otherwise the default 1 is kept.
            if (TextUtils.isEmpty(inquiryId))
                confirmSource = 0;
            rechargeType = mIntentClass.getInteger(RECHARGE_TYPE_KEY);
            orderId = mIntentClass.getString(ORDER_ID_KEY);
            isShowBalance = mIntentClass.getBoolean(SHOW_BALANCE_KEY);
            serviceClass = mIntentClass.getInteger(SERVICE_CLASS_KEY);
            strMsg =  mIntentClass.getString(MSG_KEY);
            // An empty amount cannot be paid, so the page closes.
            if (TextUtils.isEmpty(money)) {
                showToast("订单异常");
                finish();
            }
        }
    }

    @Override
    protected void bindUI() {
        super.bindUI();
        txtTitle.setText("订单确认");
        // The amount is shown as received, e.g. payOrder with 12.5 gives "12.5元".
        txtMoney.setText(money + "元");
        if (!TextUtils.isEmpty(strMsg)) {
            tv_msg.setText(strMsg);
            tv_msg.setVisibility(View.VISIBLE);
        }
        // Uses the cached wallet if one exists, otherwise requests it.
        seachMyMoney();
    }

    @Override
    protected void bindListener() {
        // Each row checks its own radio button, clears the other two and stores type 1, 2 or 3, so
        // exactly one method is marked after any tap.
        tbBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balancePayRb.setChecked(true);
                unionPayRb.setChecked(false);
                aliPayRb.setChecked(false);
                type = 1;
            }
        });
        tbAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balancePayRb.setChecked(false);
                unionPayRb.setChecked(false);
                aliPayRb.setChecked(true);
                type = 2;
            }
        });
        tbUnionPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balancePayRb.setChecked(false);
                unionPayRb.setChecked(true);
                aliPayRb.setChecked(false);
                type = 3;
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling first blocks double submission while a request runs; each path
                // re-enables the button on failure, and the default case re-enables it at once
                // when no method was chosen.
                btn_ok.setEnabled(false);
                switch (type) {
                    case 1:
                        queryUserExistPaymentPW();
                        break;
                    case 2:
                        creatAlipayChargeOrder();
                        break;
                    case 3:
                        createChargeOrder();
                        break;
                    default:
                        btn_ok.setEnabled(true);
                        break;
                }
            }
        });
    }

    /**
     * A failed request leaves userWallet null and the label unchanged; balance payment then
     * reports "余额查询失败".
     */
    private void seachMyMoney() {
        if (userWallet == null) {
            Utils.getBalance(context, new ReqCallBack<EBUserWallet>() {
                @Override
                public void onReqSuccess(EBUserWallet result, String successMsg) {
                    userWallet = result;
                    showTxtMyMoney();
                }

                @Override
                public void onReqFailed(String errorMsg) {

                }
            });
        } else {
            showTxtMyMoney();
        }
    }

    private void showTxtMyMoney() {
        // Rounds half-up to two places before display, e.g. 10.005 becomes 10.01; the Double text
        // keeps at least one decimal, so 10 shows as "10.0".
        Double availableBalance = BigDecimal.valueOf(userWallet.getAvailableBalance()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        txtMyMoney.setText("可用余额：" + availableBalance);
    }

    /**
     * Builds only the order-specific part; callers add amount and channel. rechargeType 0 gives
     * orderId plus inquiryId when confirmSource is 1, 2 gives promotionDetailId from the extras,
     * and other values give an empty set.
     */
    private RequestParams getRechargeParams() {
        RequestParams params = new RequestParams();
        switch (rechargeType) {
            case 0:
                params.addRequestParameter(ORDER_ID_KEY, orderId);
                if (confirmSource == 1)
                    params.addRequestParameter("inquiryId", inquiryId);
                break;
            case 2:
                params.addRequestParameter("promotionDetailId", mIntentClass.getString(PROMOTION_DETAIL_ID));
                break;
            default:
                break;
        }
        return params;
    }


    /**
     * 确认支付是否成功
     */
    private void confirmPayStatus(String outTradeNo) {
        // Goes straight to payEnd; outTradeNo is not read.
        payEnd();
    }

    /**
     * Card path: creates a recharge with channel "1" and the unrounded amount string, then hands
     * its out-trade number to ProfileChargeSubmitActivity.
     */
    private void createChargeOrder() {
        showProgressDialog("正在创建支付订单.....");
        RequestParams params = getRechargeParams();
        params.addRequestParameter("paymentAmount", money);//支付金额
        params.addRequestParameter("channel", "1");
        ReqManager.getInstance(OrderPaymentActivity.this).sendRequest(ReqEnum.CREATERECHARGE, new ReqCallBack<EBChargeRequest>() {
            @Override
            public void onReqSuccess(EBChargeRequest ebChargeRequest, String successMsg) {
                dismissProgressDialog();
                // On a null result nothing opens and the button stays disabled until onResume.
                if (ebChargeRequest != null) {
                    showToast(successMsg);
                    Bundle bundle = new Bundle();
                    bundle.putString("chargenum", money);//支付金额
                    bundle.putString("chargestr", ebChargeRequest.getOutTradeNo());
                    if (!TextUtils.isEmpty(inquiryId))
                        bundle.putString("inquiryId", inquiryId);
                    bundle.putString(ORDER_ID_KEY, orderId);
                    // The next screen receives the amount, trade number, optional inquiry id,
                    // order id and isPlay set to true.
                    bundle.putBoolean("isPlay", true);
                    turnToActivity(ProfileChargeSubmitActivity.class, bundle);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                btn_ok.setEnabled(true);
                dismissProgressDialog();
            }
        }, params);
    }

    /**
     * Checks whether a payment password exists before balance payment: 0 opens PwdPaySetActivity
     * to set one, and 1 continues to the payment dialog.
     */
    private void queryUserExistPaymentPW() {
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYUSEREXISTPAYMENTPW, new ReqCallBack<Integer>() {
            @Override
            public void onReqSuccess(Integer integer, String successMsg) {
                // Other values do nothing and leave the button disabled until onResume.
                switch (integer) {
                    case 0:
                        Intent intent = new Intent();
                        intent.setClass(context, PwdPaySetActivity.class);
                        intent.putExtra("ValidCode", ValidCode.MODIFYPLAYPWD);
                        startActivity(intent);
                        break;

                    case 1:
                        toBalancePlay();
                        break;
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // A failed check closes the whole page, not just the attempt.
                finish();
            }
        }, new RequestParams());
    }

    /**
     * 用户余额支付
     */
    private void toBalancePlay() {
        // userWallet is null when the balance fetch started in bindUI has not succeeded.
        if (userWallet == null) {
            ToastUtil.toastShortShow(OrderPaymentActivity.this, "余额查询失败");
            btn_ok.setEnabled(true);
        } else {
            showDialog();

        }
    }

    private void showDialog() {
        // The dialog receives every order extra plus "wallet", the balance rounded as in
        // showTxtMyMoney.
        Bundle bundle = getIntent().getExtras();
        Double availableBalance = BigDecimal.valueOf(userWallet.getAvailableBalance()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        bundle.putString("wallet", "" + availableBalance);
        PayDialogFragment dialogFragment = PayDialogFragment.newInstance(bundle);
        dialogFragment.setListener(new PayDialogFragment.OnSavePwdListener() {
            @Override
            public void onSavePwd(GridPasswordView passwordView) {
                // The entered password goes straight to the payment request.
                balancePay(passwordView);
            }

            @Override
            public void onCancel() {
                // Cancelling only re-enables the button; the chosen type is kept.
                btn_ok.setEnabled(true);
            }

            @Override
            public void findPwd() {
                Intent i = new Intent(context, FindPwdStep1Activity.class);
                // Opens password recovery; the number 2 is passed as given.
                i.putExtra("INTEGER", 2);
                startActivity(i);
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Sends the order id, the typed finance password, the inquiry id when present and
     * confirmSource to confirm a balance payment.
     */
    private void balancePay(final GridPasswordView passwordView) {
        showProgressDialog("请稍等");
        RequestParams params = new RequestParams();
        params.addRequestParameter("orderId", orderId);
        params.addRequestParameter("financePassword", passwordView.getPassWord());
        if (!TextUtils.isEmpty(inquiryId))
            params.addRequestParameter("inquiryId", inquiryId);
        params.addRequestParameter("confirmSource", String.valueOf(confirmSource));

        ReqManager.getInstance(context).sendRequest(ReqEnum.CONFIRMPAYMENT, new ReqCallBack<EBResponse>() {
            @Override
            public void onReqSuccess(EBResponse ebResponse, String successMsg) {
                dismissProgressDialog();
                // The result body is not inspected; any success ends in payEnd.
                payEnd();//跳转支付成功页
            }

            @Override
            public void onReqFailed(String errorMsg) {
                btn_ok.setEnabled(true);
                dismissProgressDialog();
                showToast(errorMsg);
                // Clearing the digits after a failure makes the user retype the whole password.
                passwordView.clearPassword();
            }
        }, params);
    }

    /**
     * 创建支付宝充值订单
     */
    private void creatAlipayChargeOrder() {
        // Returns without a message when not logged in or without an order id, with the button
        // enabled again.
        if (!checkIsLogin() || TextUtils.isEmpty(orderId)) {
            btn_ok.setEnabled(true);
            return;
        }
        // money must parse as a number; it is rounded half-up to two places as a float, so "0.09"
        // is rejected below while "0.095" rounds to 0.1 and passes.
        Float paymentAmount = BigDecimal.valueOf(Double.parseDouble(money)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        if (paymentAmount < 0.1) {
            showDialog("请输入大于0.1元以上的金额");
            btn_ok.setEnabled(true);
        } else {
            showProgressDialog("正在创建支付订单.....");
            // Alipay always requests rechargeType "0" and channel "0" with the rounded amount, on
            // top of the rechargeType-specific parameters.
            RequestParams params = getRechargeParams();
            params.addRequestParameter("rechargeType", "0");
            params.addRequestParameter(ORDER_ID_KEY, orderId);
            params.addRequestParameter("channel", String.valueOf(0));
            params.addRequestParameter("paymentAmount", String.valueOf(paymentAmount));
            ReqManager.getInstance(OrderPaymentActivity.this).sendRequest(ReqEnum.CREATERECHARGE, new ReqCallBack<EBChargeRequest>() {
                @Override
                public void onReqSuccess(EBChargeRequest ebChargeRequest, String successMsg) {
                    dismissProgressDialog();
                    if (ebChargeRequest != null) {
                        // mHandler, given to payManager, reads the outcome as a PayResult under
                        // what 1; a null result leaves the button disabled until onResume.
                        payManager.pay(ebChargeRequest.getAlipayRequestParam());
                    }
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    btn_ok.setEnabled(true);
                    dismissProgressDialog();
                }
            }, params);
        }
    }


    /**
     * Runs after a successful balance payment or an Alipay "9000" status; it notifies message
     * listeners with an empty MsgInfo and refreshes the home page's message state before moving
     * on.
     */
    private void payEnd() {
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(new MsgInfo(), 1);
        //更新Home页面的消息
        MsgUtils.updateHomeFragmentXiaoXi(context);
        /*
         *处理待办 状态
         */
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.getSerializable(OrderPaymentActivity.DOCTOR_KEY) != null) {
                DoctorDTO dto = (DoctorDTO) bundle.getSerializable(OrderPaymentActivity.DOCTOR_KEY);
                // Example: userActionId "45" with taskId "45123" matches, so the to-do for user
                // action 45 is marked for today.
                if (dto.taskId != null && dto.userActionId != null && dto.taskId.equals(dto.userActionId + "123")) {//预问诊支付成功 待办状态处理
                    SharedPreferences sp = context.getSharedPreferences("Plan", Context.MODE_PRIVATE);
                    // Day of the year, 1 to 366, stored under "DAY_OF_YEAR" plus the action id;
                    // the write is skipped when that day is already stored.
                    int DAY_OF_MOUTH = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    if (DAY_OF_MOUTH != sp.getLong("DAY_OF_YEAR" + dto.userActionId, 0)) {
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putLong("DAY_OF_YEAR" + dto.userActionId, DAY_OF_MOUTH);
                        // commit() writes synchronously, so the value is saved before the next
                        // screen opens.
                        editor.commit();
                    }
                }
            }
        }
        // Runs whether or not the to-do branch matched; the bundle may be null when no extras were
        // passed.
        turnToActivity(PayDetailsActivity.class, bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the button when returning from another screen, covering paths that left it
        // disabled, such as password setup or the charge submit screen.
        btn_ok.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 200 for request 200 with extras is passed back to this page's caller
        // and the page closes; other results are ignored.
        if (resultCode == 200 && data != null && data.getExtras() != null) {
            if (requestCode == 200) {
                setResult(200, data);
                finish();
            }
        }
    }

    /**
     * Bound to the thread that creates the activity, so payment results are handled where views
     * can be updated.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {

                    PayResult payResult = (PayResult) msg.obj;
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success skips any further check and ends in payEnd.
                        confirmPayStatus(payResult.getOrderId());
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showDialog("支付结果确认中");
                        } else {
                            // 其他值判断为支付失败
                            showDialog("支付失败");
                        }
                    }
                    break;
                }
                case 2:
                    // Shows whatever object arrives under what 2 as text.
                    showDialog("检查结果为：" + msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 打开支付页面公共方法
     *
     * @param context     上下文
     * @param money       支付金额
     * @param orderId     订单id
     * @param orderNo     订单编号
     * @param serviceType 跳转的页面的类型
     * @param trueName    医生姓名
     */
    public static void payOrder(Context context, Double money, String orderId, String orderNo, int serviceType, String trueName, String serviceDetails, InquiryDTO inquiryDTO, DoctorDTO doctorDTO, int rechargeType, VoucherInfo voucherInfo) {
        // Shortest form: no notice message, balance row shown.
        payOrder(context, money, orderId, orderNo, serviceType, trueName, serviceDetails, inquiryDTO, doctorDTO, rechargeType, null, true, voucherInfo);

    }

    public static void payOrder(Context context, Double money, String orderId, String orderNo, int serviceType, String trueName, String serviceDetails, InquiryDTO inquiryDTO, DoctorDTO doctorDTO, int rechargeType,String strMsg, Boolean isShowBalance,VoucherInfo voucherInfo) {
        // Middle form: no header URL and health policy hidden.
        payOrder(context, money, orderId, orderNo, serviceType, trueName, serviceDetails, inquiryDTO, doctorDTO, rechargeType, null,false,strMsg,isShowBalance, voucherInfo);

    }
    /**
     * Writes every argument into the extras and starts the page; money is converted with string
     * concatenation, so 20.0 becomes "20.0", and the voucher is added as a parcelable without one
     * of this class's keys.
     */
    public static void payOrder(Context context, Double money, String orderId, String orderNo, int serviceType, String trueName, String serviceDetails, InquiryDTO inquiryDTO, DoctorDTO doctorDTO, int rechargeType,String headUrl, Boolean showHealthPolicy,String strMsg,Boolean isShowBalance,VoucherInfo voucherInfo) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString(MONEY_KEY, money + "");
        intentClass.addString(ORDER_ID_KEY, orderId);
        intentClass.addString(ORDER_KEY, orderNo);
        intentClass.addInteger(SERVICE_CLASS_KEY, serviceType);
        intentClass.addString(DOCTOR_NAME_KEY, trueName);
        intentClass.addString(SERVICE_DETAILS_KEY, serviceDetails);
        intentClass.addSerializable(INQUIRY_KEY, inquiryDTO);
        intentClass.addParcelable(voucherInfo);
        intentClass.addSerializable(DOCTOR_KEY, doctorDTO);
        intentClass.addInteger(RECHARGE_TYPE_KEY, rechargeType);
        intentClass.addString(MSG_KEY, strMsg);
        intentClass.addBoolean(SHOW_BALANCE_KEY, isShowBalance);
        intentClass.addString(HEADER_URL,headUrl);
        intentClass.addBoolean(SHOW_HEALTH_POLICY,showHealthPolicy);
        intentClass.bindIntent(context, OrderPaymentActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
