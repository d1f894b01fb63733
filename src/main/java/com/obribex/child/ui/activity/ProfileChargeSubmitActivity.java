/*
 * Lets the user pay an order with a bound bank card, then opens the payment details screen. On
 * start it reads the order number, price, service name, group number and business bean from the
 * launch intent, then asks the server for the user's bound cards and shows the first one. Tapping
 * the card row, or getting an empty card list, opens a card screen under RETURN_EDIT, and
 * onActivityResult either re-queries the cards or takes the chosen card. Tapping recharge first
 * checks whether a payment password exists, then opens a password dialog whose entry is sent with
 * the card id and order number through the injected PaymentApi.
 */
package com.obribex.child.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.obribex.child.R;
import com.obribex.child.ui.activity.auth.FindPwdStep1Activity;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.ValidCode;
import com.obribex.commons.api.PaymentApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.BusinessDataBean;
import com.obribex.commons.entity.EBBankCard;
import com.obribex.commons.entity.request.BankcardPaymentRequest;
import com.obribex.commons.entity.response.BankcardPaymentResponse;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.ui.fragment.PayDialogFragment;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.password.GridPasswordView;
import com.lidroid.xutils.http.RequestParams;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import thunder.annotations.RpcService;

/**
 * Function: 充值提交页面
 */

public class ProfileChargeSubmitActivity extends EBBaseActivity implements View.OnClickListener {

    /**
     * Request code shared by the add-card and bind-card screens; onActivityResult reads a returned
     * "cardInfo" only when the request code equals this value.
     */
    public static final int RETURN_EDIT = 1000;
    private CustomTitleBar titleBar;
    private CustomProfileView logName_et;
    private String mOutTradeNo;
    private Float mPrice;
    private Boolean mNotify;
    private CustomProfileView card_et;
    private EBBankCard bankCard;
    private String mServiceName;
    private String mOrderGroupNo;
    /**
     * Set in ProfileChargeSubmitActivity_Thunder.bind and cleared in unbind, so this field is
     * package-private rather than private.
     */
    @RpcService
    PaymentApi mPaymentApi;
    /**
     * Not shown on screen; it is only passed on to PayDetailsActivity after a successful payment.
     */
    BusinessDataBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_recharge_submit);
        initSteps();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        initViews();
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        //查询用户绑定的银行卡信息
        queryBoundCardInfo();
    }

    private void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        titleBar.setTitleClick(this);
        logName_et = (CustomProfileView) findViewById(R.id.iv_code_view);
        // Shows the price with two decimals, for example 12.5f as "12.50元"; a null price at this
        // point shows "0.00元".
        logName_et.getRightTV().setText(String.format(Locale.getDefault(), "%.2f元", mPrice != null ? mPrice : 0f));
        card_et = (CustomProfileView) findViewById(R.id.iv_card_view);
        card_et.setOnClickListener(this);

        // Set here, but used by the request callbacks and by onResume to turn repeat taps on and
        // off.
        recharge_btn = (Button) findViewById(R.id.recharge_btn);
        recharge_btn.setOnClickListener(this);
    }


    Button recharge_btn;


    /**
     * Intent启动Extra数据获取
     */
    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Each getter reads back the value stored by the matching add call in startActivity: order
        // number, price, notify flag, service name, group number, bean.
        mOutTradeNo = mIntentClass.getString();
        mPrice = mIntentClass.getFloat();
        mNotify = mIntentClass.getBoolean();
        mServiceName = mIntentClass.getString1();
        mOrderGroupNo = mIntentClass.getString2();
        bean = (BusinessDataBean) mIntentClass.getSerializable();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a child screen closed without a result, also
        // closes this page.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // "isselect" true is what ProfileEditCardInfoActivity returns after binding a
                    // new card, so the list is fetched again rather than read from the extras.
                    if (extras.getBoolean("isselect")) {
                        queryBoundCardInfo();
                    } else if (requestCode == RETURN_EDIT) {
                        bankCard = (EBBankCard) extras.getSerializable("cardInfo");
                        if (bankCard != null) {
                            // Formats the card as bank name, leading digits, four stars and
                            // trailing digits, for example "6222****1234" after the bank name.
                            card_et.getRightTV().setText(String.format("%s %s****%s", bankCard.getBankName(), bankCard.getCardTop(), bankCard.getCardLast()));
                        }
                    }
                }
            }
        } else {
            finish();
        }
    }

    private void queryBoundCardInfo() {
        showProgressDialog("请稍等");
        RequestParams requestParams = new RequestParams();
        requestParams.addRequestParameter("queryType", "0");
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYBINDCARDINFOS, new ReqCallBack<List<EBBankCard>>() {
            @Override
            public void onReqSuccess(List<EBBankCard> result, String message) {
                dismissProgressDialog();
                // A null or empty list means no card is bound, so the user goes straight to adding
                // one; the result comes back through onActivityResult under RETURN_EDIT.
                if (result == null || result.isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isselect", true);
                    turnToActivityForResult(ProfileAddCardsActivity.class, bundle, RETURN_EDIT);
                } else {
                    // The first card in the server's list becomes the paying card until the user
                    // picks another.
                    bankCard = result.get(0);
                    if (null != bankCard) {
                        card_et.getRightTV().setText(String.format("%s %s****%s", bankCard.getBankName(), bankCard.getCardTop(), bankCard.getCardLast()));

                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // On failure bankCard keeps its earlier value, which may be null; the pay flow
                // then asks the user to bind a card.
                dismissProgressDialog();
            }
        }, requestParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_right:
                if (checkIsLogin()) {
                    turnToActivityForResult(ProfileAddCardsActivity.class);
                }
                break;
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.recharge_btn:
                if (checkIsLogin()) {
                    // Disabled until the password query answers; both callbacks, onResume and the
                    // dialog's onCancel enable it again.
                    recharge_btn.setEnabled(false);
                    queryUserExistPaymentPW();
                }
                break;
            case R.id.iv_card_view:
                if (checkIsLogin()) {
                    //查询银行卡
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isselect", true);
                    // The same request code as the empty-list path, so a card returned by this
                    // screen is shown by onActivityResult.
                    turnToActivityForResult(ProfileBindCardsActivity.class, bundle, RETURN_EDIT);
                }
                break;
            default:
                break;

        }
    }

    //查询用户是否绑定钱包密码
    private void queryUserExistPaymentPW() {
        showProgressDialog("请稍等");
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYUSEREXISTPAYMENTPW, new ReqCallBack<Integer>() {
            @Override
            public void onReqSuccess(Integer result, String message) {
                // Re-enabled before the result is checked, so every branch below leaves the button
                // usable.
                recharge_btn.setEnabled(true);
                dismissProgressDialog();
                switch (result) {
                    // A result of 0 opens the screen for setting the payment password instead of
                    // the pay dialog.
                    case 0:
                        Intent intent = new Intent();
                        intent.setClass(context, PwdPaySetActivity.class);
                        intent.putExtra("ValidCode", ValidCode.MODIFYPLAYPWD);
                        startActivity(intent);
                        break;
                    case 1:
                        // Payment needs a card id, so without a card the user gets a prompt and no
                        // dialog opens.
                        if (bankCard == null){
                            showDialog("请先绑定银行卡");
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bankInfo", bankCard);
                        // Rounds the price to two places half-up, for example 25f becomes 25.00
                        // and is stored as 25.0; a null price is sent as 0.0.
                        bundle.putDouble("money", Float.valueOf(BigDecimal.valueOf(mPrice != null ? mPrice : 0).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue()));
                        // Tells the dialog that this payment goes through the card in "bankInfo"
                        // and not through the balance.
                        bundle.putBoolean("isBalancePay", false);
                        PayDialogFragment fragment_dialog = PayDialogFragment.newInstance(bundle);
                        //设置支付监听回调
                        fragment_dialog.setListener(new PayDialogFragment.OnSavePwdListener() {
                            @Override
                            public void onSavePwd(GridPasswordView gridPasswordView) {
                                // The dialog hands over its password view, so a failed payment can
                                // clear the same view.
                                bankcardPaymentSubmit(gridPasswordView);
                            }

                            @Override
                            public void onCancel() {
                                recharge_btn.setEnabled(true);
                            }

                            @Override
                            public void findPwd() {
                                Intent intent = new Intent(context, FindPwdStep1Activity.class);
                                intent.putExtra("INTEGER", 2);
                                startActivity(intent);
                            }
                        });
                        fragment_dialog.show(getSupportFragmentManager(), "");
                        break;
                    // Any result other than 0 or 1 only closes the progress dialog.
                    default:
                        break;
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                recharge_btn.setEnabled(true);
                dismissProgressDialog();
            }
        }, new RequestParams());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Enables the button on return from the password-setup or password-recovery screen, which
        // this class starts without waiting for a result.
        recharge_btn.setEnabled(true);
    }

    /**
     * Builds the request from the entered password, the selected card's id (left unset if there is
     * no card) and the order number from the intent, then calls the injected PaymentApi; the
     * callback decides what follows.
     */
    private void bankcardPaymentSubmit(final GridPasswordView gridPasswordView) {
        BankcardPaymentRequest fundPaymentRequest = new BankcardPaymentRequest();
        fundPaymentRequest.financePassword = gridPasswordView.getPassWord();
        if (bankCard != null) {
            fundPaymentRequest.bankInfoId = bankCard.getBankInfoId();
        }
        fundPaymentRequest.outTradeNo = mOutTradeNo;
        showProgressDialog("正在支付.");
        mPaymentApi.doBankcardPaymentRequest(fundPaymentRequest, new RpcServiceMassCallbackAdapter<BankcardPaymentResponse>(context) {
            @Override
            public void success(BankcardPaymentResponse result) {
                dismissProgressDialog();
                Statistic.onEvent(context, "orderConfirmedClick", "Bank pay success");
                // For this one service name the user must confirm a message first; only that click
                // opens the details screen, and this page stays open.
                if (!TextUtils.isEmpty(mServiceName) && mServiceName.equals("优质就医")) {
                    ConfirmDialog.showDialog(context, "您已成功完成优质就医的预约,客服将会在第一时间联系您.", true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the price with two decimals, the current time in milliseconds
                            // as a string, and the intent values on to the details screen.
                            PayDetailsActivity.startActivity(context, String.format(Locale.getDefault(), "%.2f", mPrice), mServiceName, mOrderGroupNo, String.valueOf(System.currentTimeMillis()), bean, mOutTradeNo, null, null, -1);
                        }
                    });
                } else {
                    Toast.makeText(context, "交易成功", Toast.LENGTH_SHORT).show();
                    // Tells the registered push-message listeners before opening the details
                    // screen.
                    EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(null, 5);
                    PayDetailsActivity.startActivity(context, String.format(Locale.getDefault(), "%.2f", mPrice), mServiceName, mOrderGroupNo, String.valueOf(System.currentTimeMillis()), bean, mOutTradeNo, null, null, -1);
                    // Closes the payment page so going back from the details screen does not land
                    // on it again.
                    finish();
                }
            }

            @Override
            public void failed(String code, String message) {
                super.failed(code, message);
                dismissProgressDialog();
                // Empties the password boxes so the user can type again in the same dialog.
                gridPasswordView.clearPassword();
                Statistic.onEvent(context, "orderConfirmedClick", "Bank pay failed");
            }
        });
    }

    /**
     * Packs the arguments in the order that initExtraIntentData reads them back, then starts this
     * activity through ActivityHelper.
     */
    public static void startActivity(Context context, String orderNo, float price, boolean isNotify, String serviceName, String orderGroupNo, BusinessDataBean bean) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", orderNo).addString1(serviceName).addString2(orderGroupNo);
        intentClass.addSerializable(bean);
        intentClass.addFloat("FLOAT", price);
        intentClass.addBoolean(isNotify);
        intentClass.bindIntent(context, ProfileChargeSubmitActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    public static void startActivity(Context context, String orderNo, float price) {
        // The notify flag defaults to false, and the service name, group number and bean default
        // to null.
        startActivity(context, orderNo, price, false, null, null, null);
    }
}
