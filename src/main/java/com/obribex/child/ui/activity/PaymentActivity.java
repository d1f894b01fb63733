/*
 * Runs the order confirmation and payment screen: it reads the order, price, voucher and doctor
 * data from the launch intent, shows the amount due, and pays by balance, Alipay, WeChat or bank
 * card. Setup reads the extras, draws the header and the optional recommendation add-on, and then
 * loads the wallet balance and the usable vouchers. Submitting may first create an extra order for
 * the add-on, then checks that a payment password exists, and then either opens the password
 * dialog for balance or voucher payments or books a third-party payment directly. Each success
 * path (the balance callback, AliPayHandler messages, the WEIXIN_PAY_SUCCESS ring) opens
 * PayDetailsActivity and finishes, and they all recompute the total from mActualPayMoney plus the
 * add-on price held in the add-on row's tag.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingSubscriber;
import com.obribex.child.R;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.activity.auth.FindPwdStep1Activity;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.EBUserWallet;
import com.obribex.child.ui.entity.ValidCode;
import com.obribex.child.ui.listener.RefreshCallback;
import com.obribex.children.ui.card.CardActivity;
import com.obribex.commons.api.DoctorApi;
import com.obribex.commons.api.OrderApi;
import com.obribex.commons.api.PaymentApi;
import com.obribex.commons.api.RechargeApi;
import com.obribex.commons.api.VoucherApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.WeakReferenceHandler;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.entity.BusinessDataBean;
import com.obribex.commons.entity.CreateExtraOrdersCommand;
import com.obribex.commons.entity.PayResult;
import com.obribex.commons.entity.PaymentVO;
import com.obribex.commons.entity.request.PaymentRequest;
import com.obribex.commons.entity.request.RechargeRequest;
import com.obribex.commons.entity.request.SessionParamEntity;
import com.obribex.commons.entity.response.DoctorDetail;
import com.obribex.commons.entity.response.RechargeResponse;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.manager.EBALIPayManager;
import com.obribex.commons.module.pay.weixin.WxPayService;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.ui.fragment.PayDialogFragment;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.widget.password.GridPasswordView;
import com.lidroid.xutils.http.RequestParams;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import thunder.annotations.RpcService;

public class PaymentActivity extends EBBaseActivity implements View.OnClickListener {

    /**
     * Service-name constants; initTopBarViews shows FRIENDSCIRCLE as the service name whenever
     * mServiceName equals SESSIONMANAGERFRIENDSCIRCLE.
     */
    public static String ONLINECONSULTATION ="在线咨询";
    public static String FRIENDSCIRCLE ="朋友圈";
    public static String SESSIONMANAGERFRIENDSCIRCLE ="会话跳转医生朋友圈";
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.coupon_iv)
    ImageView mCouponIv;
    @BindView(R.id.coupon_price_tv)
    TextView mCouponPriceTv;
    @BindView(R.id.voucher_ll)
    RelativeLayout mVoucherLl;
    @BindView(R.id.voucher_count_tv)
    TextView mVoucherCountTv;
    @BindView(R.id.discount_tv)
    TextView mDiscountTv;
    @BindView(R.id.textView4)
    TextView mTextView4;
    @BindView(R.id.wx_pay_rb)
    RadioButton mWxPayRb;
    @BindView(R.id.wx_pay_table_row)
    TableRow mWxPayTableRow;
    @BindView(R.id.bank_rb)
    RadioButton mBankRb;
    @BindView(R.id.bank_table_row)
    TableRow mBankTableRow;
    @BindView(R.id.ali_pay_rb)
    RadioButton mAliPayRb;
    @BindView(R.id.ali_pay_table_row)
    TableRow mAliPayTableRow;
    @BindView(R.id.balance_rb)
    RadioButton mBalanceRb;
    @BindView(R.id.balance_table_row)
    TableRow mBalanceTableRow;
    @BindView(R.id.tuijian_rb)
    RadioButton mTuijianRb;
    @BindView(R.id.tuijian_tv)
    TextView mTuijianTv;
    @BindView(R.id.tuijian_table_row)
    LinearLayout mTuijianTableRow;
    @BindView(R.id.available_money_tv)
    TextView mAvailableMoneyTv;
    @BindView(R.id.pay_money_tv)
    TextView mPayMoneyTv;
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @BindView(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    @BindView(R.id.header_rl)
    RelativeLayout mHeaderRl;
    @BindView(R.id.right_arrow_iv)
    ImageView mRightArrowIv;
    @RpcService
    OrderApi mOrderApi;
    @RpcService
    PaymentApi mPaymentApi;
    @RpcService
    RechargeApi mRechargeApi;
    @RpcService
    DoctorApi mDoctorApi;
    @RpcService
    VoucherApi mVoucherApi;
    @BindView(R.id.submit_btn)
    TextView mSubmitBtn;
    private String mOrderGroupId;
    private String mOrderGroupNo;
    private String mDoctorName;
    private Integer mServiceClass;
    private Float mPrice;
    /**
     * Set only by resetPayStatus: the price minus the voucher deduction, floored at 0. It never
     * includes the add-on price, so every total adds the add-on price separately.
     */
    private Float mActualPayMoney;//实际支付金额
    private BusinessDataBean mBusinessDataBeen;
    private EBUserWallet mEBUserWallet;
    private List<VoucherInfo> mVouchers;
    /**
     * Starts as the voucher passed in the intent and is replaced or cleared by the result of the
     * voucher picker.
     */
    private VoucherInfo mVoucherInfo;//使用中的代金券
    private boolean mNotify;
    private Integer mPayType;
    private String mServiceName;
    /**
     * Doctor service entries from the launch intent; only an open, idle entry with serviceClass 22
     * turns on the recommendation add-on.
     */
    ArrayList<DoctorDetail.DoctorServiceBaseOpenInfoForUserVO> baseOpenInfos;
    private String mDoctorId;
    private String mDoctorTeamId;
    /**
     * Result of orderExtraCreate for the add-on. It stays null until the first submit with the
     * add-on checked, so later submits reuse it instead of creating a second extra order.
     */
    BusinessDataBean businessDataCommand;
    private EBALIPayManager payManager;
    private boolean mShouldRingRefreshOrder = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_v2);
        // Views are bound before initSteps, so any view access made from it sees bound fields.
        ButterKnife.bind(this);
        initSteps();
        // Registers this instance for Ring events such as WEIXIN_PAY_SUCCESS; onDestroy
        // unregisters it.
        RingSubscriber.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        RingSubscriber.unregister(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including each payment success path and the give-up dialog,
        // passing the ORDER_REFRESH_KEY filter with true.
        RingSubscriber.registerWithFilter("ORDER_REFRESH_KEY", true);
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Keys here must match those written by the last static startActivity: FLOAT, STRING0,
        // STRING2, STRING3, BOOLEAN, INTEGER, SERIALIZABLE1 and the unnamed slots.
        this.mBusinessDataBeen = (BusinessDataBean) this.mIntentClass.getSerializable();
        this.baseOpenInfos = (ArrayList<DoctorDetail.DoctorServiceBaseOpenInfoForUserVO>) this.mIntentClass.getSerializable("SERIALIZABLE1");
        this.mPrice = this.mIntentClass.getFloat("FLOAT");
        this.mVoucherInfo = (VoucherInfo) this.mIntentClass.getParcelable();
        this.mNotify = this.mIntentClass.getBoolean("BOOLEAN");
        this.mPayType = this.mIntentClass.getInteger("INTEGER");
        this.mOrderGroupId = this.mIntentClass.getString("STRING0");
        this.mDoctorName = this.mIntentClass.getString("STRING2");
        this.mServiceName = this.mIntentClass.getString("STRING3");
        this.mDoctorId = this.mIntentClass.getString();
        this.mDoctorTeamId = this.mIntentClass.getString1();
        this.mServiceClass = this.mIntentClass.getInteger();
        this.mOrderGroupNo = this.mIntentClass.getString4();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // Balance is the default method; resetPayStatus below relies on it to decide whether the
        // toast in checkPayNecessity is needed.
        this.mBalanceRb.setChecked(true);
        this.mHeaderCenterTv.setText("订单确认");
        // First pass, without the add-on, since the row is still hidden and its tag unset.
        resetPayStatus();
        if (this.baseOpenInfos != null) {
            for (DoctorDetail.DoctorServiceBaseOpenInfoForUserVO tempBaseOpenInfo : this.baseOpenInfos) {
                // Takes the first entry that has serviceClass 22, doingStatus 0 and
                // serviceOpenStatus 1, then stops the loop with break.
                if (tempBaseOpenInfo.serviceClass == 22
                        && tempBaseOpenInfo.doingStatus == 0
                        && tempBaseOpenInfo.serviceOpenStatus == 1) {
                    this.mTuijianTableRow.setVisibility(View.VISIBLE);
                    // The tag holds the add-on price as a Float; readers only cast it after
                    // checking that the row is visible, which is only true once this line has run.
                    this.mTuijianTableRow.setTag(Float.valueOf(tempBaseOpenInfo.price));
                    this.mTuijianTv.setText("推荐" + mDoctorName + "的医生朋友圈限时" + tempBaseOpenInfo.price + "元");
                    // The listener is set before the setChecked(true) below, so that call runs
                    // resetPayStatus again and the total then includes the add-on.
                    mTuijianRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            resetPayStatus();
                        }
                    });
                    mTuijianRb.setChecked(true);
                    break;
                }
            }
        }


        StringBuilder aftermarketSB = new StringBuilder();
        aftermarketSB.append("服务医生:" + mDoctorName);
        // Builds the service summary, swapping the session-jump service name for the plain
        // friends-circle label.
        aftermarketSB.append("\n服务项目:" + (SESSIONMANAGERFRIENDSCIRCLE.equals(mServiceName) ? FRIENDSCIRCLE : mServiceName));
        if ("优质就医".equals(mServiceName)) {
            aftermarketSB.append("\n备注：购买优质就医成功后，仍需在医院挂一个普通号前往就诊。");
        }
        this.mTextView4.setText(aftermarketSB.toString());
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        this.mBankTableRow.setOnClickListener(this);
        this.mWxPayTableRow.setOnClickListener(this);
        this.mAliPayTableRow.setOnClickListener(this);
        this.mBalanceTableRow.setOnClickListener(this);
        this.mTuijianTableRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the add-on row toggles its radio button, which through the
                // listener above recomputes the total.
                mTuijianRb.setChecked(!mTuijianRb.isChecked());
            }
        });
        // Both queries run on entry, so the balance and voucher count are usually loaded before
        // the user submits; createPaymentOrder asks again if the wallet is still missing.
        this.doUserWalletQuery();
        this.doQueryUserVouchersRequest();
        // Alipay results come back as messages to AliPayHandler, which calls payFinished or shows
        // a dialog.
        payManager = new EBALIPayManager(this, new AliPayHandler(PaymentActivity.this));
    }


    /**
     * Recomputes the amount due and the voucher display. Example: price 50 with a 20 deduction
     * gives 30 and shows "- ￥20.00"; a 60 deduction gives max(0, -10) = 0 and shows "- ￥50.00"
     * through the min. With an add-on of 9.9 checked, the label reads "￥ 30.00+9.9".
     */
    private void resetPayStatus() {
        mActualPayMoney = (this.mPrice == null) ? 0 : this.mPrice;
        if (mVoucherInfo != null) {
            Float deductionAmount = Float.valueOf("" + mVoucherInfo.deductionAmount);
            if (mPrice != null) {
                mActualPayMoney = mPrice - ((deductionAmount > 0f) ? deductionAmount : 0);
                mActualPayMoney = Math.max(0,mActualPayMoney);
            }
            // A voucher whose deduction is zero or negative leaves the coupon and discount labels
            // as they were.
            if (deductionAmount > 0f) {
                this.mCouponPriceTv.setText(String.format(Locale.getDefault(), "%.2f元", deductionAmount));
                mDiscountTv.setText(String.format(Locale.getDefault(), "- ￥%.2f", Math.min(mPrice, deductionAmount)));
                mDiscountTv.setVisibility(View.VISIBLE);
            }
        } else {
            this.mCouponPriceTv.setText("");
            mDiscountTv.setText("");
            mDiscountTv.setVisibility(View.GONE);
        }
        float tuijianMoney = 0;
        if (this.mTuijianTableRow.getVisibility() == View.VISIBLE && this.mTuijianRb.isChecked()) {
            tuijianMoney = (Float) this.mTuijianTableRow.getTag();
        }
        // When the total with the add-on is not above 0, checkPayNecessity checks balance and the
        // three third-party methods are unchecked, so nothing external is charged.
        boolean needPay = checkPayNecessity(this.mBalanceRb.isChecked() ? this.mBalanceRb : null, (mActualPayMoney + tuijianMoney));
        if (!needPay) {
            this.mBankRb.setChecked(false);
            this.mWxPayRb.setChecked(false);
            this.mAliPayRb.setChecked(false);
        }
        this.mPayMoneyTv.setText(String.format(Locale.getDefault(), "￥ %.2f%s", mActualPayMoney, (this.mTuijianTableRow.getVisibility() == View.VISIBLE && this.mTuijianRb.isChecked()) ? "+" + this.mTuijianTableRow.getTag() : ""));
    }

    /**
     * Handles taps on the four payment rows: it unchecks every method, then checks the tapped one
     * only if the total is above 0; otherwise checkPayNecessity forces balance back on.
     */
    @Override
    public void onClick(View v) {
        mBankRb.setChecked(false);
        mWxPayRb.setChecked(false);
        mAliPayRb.setChecked(false);
        mBalanceRb.setChecked(false);
        float tuijianMoney = 0;
        if (this.mTuijianTableRow.getVisibility() == View.VISIBLE && this.mTuijianRb.isChecked()) {
            tuijianMoney = (Float) this.mTuijianTableRow.getTag();
        }
        boolean need = checkPayNecessity(view, (mActualPayMoney + tuijianMoney));
        if (need) {
            switch (v.getId()) {
                case R.id.bank_table_row:
                    mBankRb.setChecked(true);
                    break;
                case R.id.wx_pay_table_row:
                    mWxPayRb.setChecked(true);
                    break;
                case R.id.ali_pay_table_row:
                    mAliPayRb.setChecked(true);
                    break;
                case R.id.balance_table_row:
                    mBalanceRb.setChecked(true);
                    break;
            }
        }
    }

    /**
     * Returns whether money is above 0. When it is not, balance is checked, and the toast is shown
     * unless view is the balance radio button itself.
     */
    private boolean checkPayNecessity(View view, double money) {
        boolean needPay = money > 0;
        if (!needPay) {
            mBalanceRb.setChecked(true);
            if (view != mBalanceRb)
                showToast("不需要支付金额，请选择余额支付");
        }
        return needPay;
    }

    /**
     * Called by AliPayHandler on an Alipay success status. Both branches open PayDetailsActivity
     * with the same arguments, using the current time as the payment time.
     */
    private void payFinished() {
        Statistic.onEvent(this.context, "orderConfirmedClick", "AliPay success");
        if (!TextUtils.isEmpty(this.mServiceName))
            PayDetailsActivity.startActivity(this.context, String.valueOf((this.mTuijianTableRow.getVisibility() == View.VISIBLE && this.mTuijianRb.isChecked()) ? mActualPayMoney + ((Float) this.mTuijianTableRow.getTag()).floatValue() : mActualPayMoney), this.mServiceName, mOrderGroupNo, String.valueOf(System.currentTimeMillis()), mBusinessDataBeen, mOrderGroupId,mDoctorId,mDoctorTeamId,this.mServiceClass);
        else {
            // Only when there is no service name: it notifies message listeners with an empty
            // MsgInfo and refreshes the home messages before opening the details.
            EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(new MsgInfo(), 1);
            MsgUtils.updateHomeFragmentXiaoXi(context);
            PayDetailsActivity.startActivity(this.context, String.valueOf((this.mTuijianTableRow.getVisibility() == View.VISIBLE && this.mTuijianRb.isChecked()) ? mActualPayMoney + ((Float) this.mTuijianTableRow.getTag()).floatValue() : mActualPayMoney), this.mServiceName, mOrderGroupNo, String.valueOf(System.currentTimeMillis()), mBusinessDataBeen, mOrderGroupId,mDoctorId,mDoctorTeamId,mServiceClass);
        }
        finish();
    }

    @OnClick(value = {R.id.submit_btn, R.id.voucher_ll, R.id.header_left_iv})
    protected void onClickSubmitBtn(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                // The extra order for the add-on is created only once. On success it is cached in
                // businessDataCommand and the payment continues; on failure the adapter handles
                // the error and no payment starts.
                if (mTuijianTableRow.getVisibility() == View.VISIBLE && mTuijianRb.isChecked() && businessDataCommand == null) {
                    CreateExtraOrdersCommand command = new CreateExtraOrdersCommand();
                    command.doctorId = mDoctorId;
                    command.orderGroupId = mOrderGroupId;
                    command.serviceClass = 22;
                    this.mOrderApi.orderExtraCreate(command, new RpcServiceMassCallbackAdapter<BusinessDataBean>(context) {
                        @Override
                        public void success(BusinessDataBean businessDataBean) {
                            businessDataCommand = businessDataBean;
                            createPaymentOrder();
                        }
                    });
                } else {
                    createPaymentOrder();
                }
                break;
            case R.id.voucher_ll: {
                // A null or empty voucher list shows a dialog instead of opening the picker; the
                // list comes from doQueryUserVouchersRequest.
                if ((mVouchers == null) || (mVouchers.size() <= 0)) {
                    showDialog("暂无可使用的优惠券");
                    return;
                }
                // Opens the voucher picker with the current voucher and price; its choice returns
                // through onActivityResult.
                CardActivity.launchForResult(this.context, mDoctorId, mDoctorTeamId, mServiceClass, mVoucherInfo, mPrice.floatValue());
            }
            break;
            case R.id.header_left_iv:
                // Leaves only after the user confirms; onBackPressed routes here too.
                ConfirmDialog.showDialog(context, "提示", "确定放弃支付吗？", "确定", "取消", false, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PaymentActivity.this.finish();
                    }
                });
                break;
        }
    }

    /**
     * Runs after the password check succeeds. A voucher or a balance payment always goes through
     * the password dialog, even when a third-party method is checked; otherwise the checked method
     * is booked with a null password.
     */
    private void createPaymentOrder() {
        doCheckUserPaymentPasswordExits(view, new RefreshCallback() {
            @Override
            public void refresh(boolean bingdingCall) {
                if (bingdingCall) {
                    float tuijianMoney = 0;
                    if (mTuijianTableRow.getVisibility() == View.VISIBLE && mTuijianRb.isChecked()) {
                        tuijianMoney = (Float) mTuijianTableRow.getTag();
                    }
                    if (mVoucherInfo != null || mBalanceRb.isChecked()) {
                        // The wallet is needed to show the balance in the dialog. If it has not
                        // loaded yet, this re-queries it and asks the user to try again rather
                        // than waiting.
                        if (mEBUserWallet == null) {
                            doUserWalletQuery();
                            showToast("正在获取余额，请稍后重试");
                            return;
                        }
                        showPaymentPasswordDialog(mEBUserWallet.getAvailableBalance(), (mActualPayMoney + tuijianMoney));
                    } else {
                        // Channel codes sent to the server: 0 Alipay, 7 WeChat, 1 bank card. If
                        // none is checked the value stays 0.
                        int channel = 0;
                        if (mAliPayRb.isChecked()) {
                            channel = 0;
                        } else if (mWxPayRb.isChecked()) {
                            channel = 7;
                        } else if (mBankRb.isChecked()) {
                            channel = 1;
                        }
                        createPaymentOrder(channel, null, (mActualPayMoney + tuijianMoney));
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result but RESULT_OK keeps the current voucher. An OK result without a VoucherInfo
        // clears the voucher, so the picker can also remove one.
        if (resultCode == RESULT_OK) {
            Parcelable tempVoucherInfo = data.getParcelableExtra("PARCELABLE");
            if ((tempVoucherInfo != null) && (tempVoucherInfo instanceof VoucherInfo)) {
                mVoucherInfo = (VoucherInfo) tempVoucherInfo;
            } else {
                mVoucherInfo = null;
            }
            resetPayStatus();
        }
    }

    /**
     * Disables view while the server reports whether a payment password is set. A result of 0
     * offers to open PwdPaySetActivity, 1 continues through callback.refresh(true), and any other
     * value only re-enables the view. A failure shows a busy toast and never calls the callback.
     */
    private void doCheckUserPaymentPasswordExits(final View view, final RefreshCallback callback) {
        view.setEnabled(false);
        showProgressDialog("正在查询.");
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYUSEREXISTPAYMENTPW, new ReqCallBack<Integer>() {
            @Override
            public void onReqSuccess(Integer result, String successMsg) {
                view.setEnabled(true);
                dismissProgressDialog();
                switch (result) {
                    case 0: {
                        ConfirmDialog dialog = new ConfirmDialog(context);
                        dialog.setTitleContent("您还未设置支付密码，是否立即设置?");
                        dialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                Intent intent = new Intent();
                                intent.setClass(context, PwdPaySetActivity.class);
                                intent.putExtra("ValidCode", ValidCode.MODIFYPLAYPWD);
                                startActivity(intent);
                            }
                        });
                        dialog.show();
                    }
                    break;
                    case 1:
                        callback.refresh(true);
                        break;
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                view.setEnabled(true);
                dismissProgressDialog();
                showToast("系统繁忙，请重试");
            }
        }, new RequestParams());
    }

    private void doUserWalletQuery() {
        // Only queries when no wallet is cached, so a repeat call after a load does nothing; a
        // failed query leaves mEBUserWallet null and the balance label unchanged.
        if (this.mEBUserWallet == null) {
            Utils.getBalance(this.context, new ReqCallBack<EBUserWallet>() {
                @Override
                public void onReqSuccess(EBUserWallet result, String successMsg) {
                    mEBUserWallet = result;
                    mAvailableMoneyTv.setText(String.format(Locale.getDefault(), "可用余额%.2f元", result.getAvailableBalance()));
                }

                @Override
                public void onReqFailed(String errorMsg) {
                }
            });
        }
    }


    private void doQueryUserVouchersRequest() {
        // Requests page 1 with up to 100 vouchers. The amount passed is the current voucher's
        // minUsePrice when one was given in the intent, else the order price.
        mVoucherApi.queryUserVouchers(2, mDoctorId, mDoctorTeamId, mServiceClass,
                (mVoucherInfo != null) ? mVoucherInfo.minUsePrice.doubleValue() : mPrice.floatValue(), 1, 100, new RpcServiceMassCallbackAdapter<ArrayList<VoucherInfo>>(context) {
                    @Override
                    public void success(ArrayList<VoucherInfo> vouchers) {
                        mVouchers = vouchers;
                        if (mVouchers != null)
                            mVoucherCountTv.setText(String.format(Locale.getDefault(), "%d张可用", mVouchers.size()));
                    }
                });
    }

    /**
     * Shows the password dialog with the balance and amount each rounded half up to two places;
     * for example 29.995 becomes 30.0. The wallet is passed as a string and the amount as a
     * double.
     */
    private void showPaymentPasswordDialog(double wallet, final double pay) {
        Bundle bundle = getIntent().getExtras();
        bundle.putString("wallet", "" + BigDecimal.valueOf(wallet).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        bundle.putDouble("money", BigDecimal.valueOf(pay).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        final PayDialogFragment payDialogFragment = PayDialogFragment.newInstance(bundle);
        payDialogFragment.setListener(new PayDialogFragment.OnSavePwdListener() {
            @Override
            public void onSavePwd(GridPasswordView passwordView) {
                String pwd = passwordView.getPassWord();
                // Balance pays directly with the password; any other checked method books that
                // channel with the password and the voucher.
                if (mBalanceRb.isChecked()) {
                    payServiceWithBalance(pwd);
                } else {
                    int channel = 0;
                    if (mAliPayRb.isChecked()) {
                        channel = 0;
                    } else if (mWxPayRb.isChecked()) {
                        channel = 7;
                    } else if (mBankRb.isChecked()) {
                        channel = 1;
                    }
                    createPaymentOrder(channel, pwd, pay);
                }
            }

            // Sends the order's business data, plus the add-on's extra order only if it was
            // created and is still selected, with the voucher id and payType 2.
            private void payServiceWithBalance(String pwd) {
                showProgressDialog("正在支付，请稍候...");
                PaymentRequest request = new PaymentRequest();
                List<BusinessDataBean> businessDataBeans = new ArrayList<>();
                if (mBusinessDataBeen != null)
                    businessDataBeans.add(mBusinessDataBeen);
                if (businessDataCommand != null &&
                        mTuijianTableRow.getVisibility() == View.VISIBLE && mTuijianRb.isChecked())
                    businessDataBeans.add(businessDataCommand);
                request.businessDatas = businessDataBeans;
                request.financePassword = pwd;
                request.orderGroupId = mOrderGroupId;
                request.voucherId = (mVoucherInfo != null) ? mVoucherInfo.id : null;
                request.payType = 2;
                mPaymentApi.doBalancePaymentRequest(request, new RpcServiceMassCallbackAdapter<PaymentVO>(context) {
                    @Override
                    public void success(PaymentVO paymentVO) {
                        dismissProgressDialog();
                        payDialogFragment.dismiss();
                        Statistic.onEvent(context, "orderConfirmedClick", "balance pay success");
                        // The total shown is mActualPayMoney plus the add-on price when selected,
                        // formatted to two decimals; the server's startTime becomes the payment
                        // time.
                        PayDetailsActivity.startActivity(context, String.format(Locale.getDefault(), "%.2f", mActualPayMoney + ((mTuijianTableRow.getVisibility() == View.VISIBLE && mTuijianRb.isChecked()) ? (Float) mTuijianTableRow.getTag() : 0)), mServiceName, mOrderGroupNo, paymentVO.startTime, mBusinessDataBeen, mOrderGroupId,mDoctorId,mDoctorTeamId,mServiceClass);
                        MsgUtils.updateHomeFragmentTask(context);
                        PaymentActivity.this.sendBroadcast(new Intent("REFRESH_HOMETASKACTIVITY_ACTION"));
                        // Refreshes the home task data for everyone, and the extra home entry only
                        // when the intent asked for notification.
                        if (mNotify)
                            MsgUtils.updateHomeFragmentXiaoNing(context);
                        finish();
                    }

                    @Override
                    public void failed(String code, String msg) {
                        Statistic.onEvent(context, "orderConfirmedClick", "balance pay failed");
                        // The base adapter handles the error first; the progress and password
                        // dialogs are then closed so the user can retry.
                        super.failed(code, msg);
                        dismissProgressDialog();
                        payDialogFragment.dismiss();
                    }
                });
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void findPwd() {
                Intent intent = new Intent(context, FindPwdStep1Activity.class);
                intent.putExtra("INTEGER", 2);
                startActivity(intent);
            }
        });
        payDialogFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Books a payment with the server (rechargeType 0) for the given channel and amount, carrying
     * the same business data rules as the balance path. The response is then handed to the
     * channel's own flow.
     */
    private void createPaymentOrder(final int channel, final String pwd, final double pay) {
        RechargeRequest rechargeCommand = new RechargeRequest();
        rechargeCommand.rechargeType = 0;
        rechargeCommand.channel = channel;
        rechargeCommand.orderGroupId = mOrderGroupId;
        // The amount is narrowed to float, matching how totals are kept elsewhere in this class.
        rechargeCommand.paymentAmount = (float) pay;
        rechargeCommand.financePassword = pwd;
        rechargeCommand.voucherId = (mVoucherInfo != null) ? mVoucherInfo.id : null;
        rechargeCommand.businessDatas = new ArrayList<>();
        if (mBusinessDataBeen != null)
            rechargeCommand.businessDatas.add(mBusinessDataBeen);
        if (businessDataCommand != null && mTuijianTableRow.getVisibility() == View.VISIBLE && mTuijianRb.isChecked())
            rechargeCommand.businessDatas.add(businessDataCommand);
        showProgressDialog("正在创建订单.");
        mRechargeApi.doDepositBookingRequest(rechargeCommand, new RpcServiceMassCallbackAdapter<RechargeResponse>(context) {
            @Override
            public void success(RechargeResponse rechargeResponse) {
                dismissProgressDialog();
                // A null response, or a processFinish that is null or 0, stops here silently once
                // the progress dialog is closed.
                if (rechargeResponse == null)
                    return;
                if (rechargeResponse.processFinish == null || rechargeResponse.processFinish.intValue() == 0)
                    return;
                // Bank cards continue in ProfileChargeSubmitActivity with the trade number; Alipay
                // returns through AliPayHandler; WeChat returns through the WEIXIN_PAY_SUCCESS
                // ring.
                if (channel == 1) {
                    ProfileChargeSubmitActivity.startActivity(context, rechargeResponse.outTradeNo, mActualPayMoney + ((mTuijianTableRow.getVisibility() == View.VISIBLE && mTuijianRb.isChecked()) ? (Float) mTuijianTableRow.getTag() : 0), mNotify, mServiceName, mOrderGroupNo, mBusinessDataBeen);
                } else if (channel == 0) {
                    payManager.pay(rechargeResponse.alipayRequestParam);
                } else if (channel == 7) {
                    rechargeResponse.appId = "WECHAT_APP_ID_PLACEHOLDER";
                    WxPayService.wxPay(context, rechargeResponse, null);
                }
            }

            @Override
            public void failed(String code, String msg) {
                Statistic.onEvent(context, "orderConfirmedClick", "ALiPay failed");
                super.failed(code, msg);
                dismissProgressDialog();
                // Error code -326 sets mShouldRingRefreshOrder, and only the first time.
                if (!mShouldRingRefreshOrder) {
                    if (code.equals("-326"))
                        mShouldRingRefreshOrder = true;
                }
                // Error code -361 takes the same route as a WeChat success ring, opening the
                // details and finishing.
                if (code.equals("-361")) {
                    onReceiveWeiXinPaySuccessRing(true);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirm-before-leaving dialog as the header's back icon.
        this.mHeaderLeftIv.performClick();
    }

    /**
     * Receives Alipay results through a weak reference, so a message that arrives after the
     * activity has been collected is dropped by the null check.
     */
    private static class AliPayHandler extends WeakReferenceHandler<PaymentActivity> {

        AliPayHandler(PaymentActivity reference) {
            super(reference);
        }

        @Override
        public void doHandleMessage(Message msg) {
            PaymentActivity activity = getReference();
            if (activity == null)
                return;
            switch (msg.what) {
                // what 1 carries a PayResult whose status decides between payFinished, a pending
                // dialog and a failure dialog.
                case 1: {
                    String resultInfo = ((PayResult) msg.obj).getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        activity.payFinished();
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultInfo, "8000")) {
                            activity.showDialog("支付结果确认中");
                            Statistic.onEvent(activity, "orderConfirmedClick", "AliPay confirming");
                        } else {
                            activity.showDialog("支付失败");
                            Statistic.onEvent(activity, "orderConfirmedClick", "AliPay failed");
                        }
                    }
                    break;
                }
                // what 2 shows msg.obj as a check result.
                case 2: {
                    activity.showDialog("检查结果为：" + msg.obj);
                    break;
                }
            }
        }
    }

    /**
     * Runs when a WEIXIN_PAY_SUCCESS ring arrives and also when called directly on error code
     * -361. A null or false value is ignored.
     */
    @Ring(filter = "WEIXIN_PAY_SUCCESS")
    void onReceiveWeiXinPaySuccessRing(Boolean success) {
        if (success == null || !success)
            return;
        PayDetailsActivity.startActivity(context, String.format(Locale.getDefault(), "%.2f", mActualPayMoney + ((mTuijianTableRow.getVisibility() == View.VISIBLE && mTuijianRb.isChecked()) ? (Float) mTuijianTableRow.getTag() : 0)), mServiceName, mOrderGroupNo, String.valueOf(System.currentTimeMillis()), mBusinessDataBeen, mOrderGroupId,mDoctorId,mDoctorTeamId,mServiceClass);
        finish();
    }


    /**
     * 跳转到付款页面
     */
    public static void startActivity(Context context, String doctorName, String serviceName, String businessId,
                                     Float servicePrice, String orderGroupId, String doctorId, String doctorTeamId,
                                     Integer serviceClass, String businessType, Boolean notify,
                                     VoucherInfo voucherInfo, String orderGroupNo) {
        // Same as the next overload with no doctor service list, so the add-on row stays hidden.
        startActivity(context, doctorName, serviceName, businessId, servicePrice, orderGroupId, doctorId,
                doctorTeamId, serviceClass, businessType, notify, voucherInfo, orderGroupNo, null);
    }

    public static void startActivity(Context context, String doctorName, String serviceName, String businessId,
                                     Float servicePrice, String orderGroupId, String doctorId, String doctorTeamId,
                                     Integer serviceClass, String businessType, Boolean notify,
                                     VoucherInfo voucherInfo, String orderGroupNo,
                                     ArrayList<DoctorDetail.DoctorServiceBaseOpenInfoForUserVO> doctorServiceBaseOpenInfoForUserVOs) {
        // Wraps businessId and businessType in a BusinessDataBean, with sKip false and no session
        // parameters.
        startActivity(context, doctorName, serviceName, servicePrice, orderGroupId, doctorId, doctorTeamId,
                serviceClass, notify, Boolean.valueOf(false), new BusinessDataBean(businessId, businessType),
                null, voucherInfo, orderGroupNo, doctorServiceBaseOpenInfoForUserVOs);
    }

    public static void startActivity (Context context, String doctorName, String serviceName, Float mPrice, String orderGroupId,
                                      String doctorId, String doctorTeamId,
                                      Integer serviceClass, Boolean notify, Boolean sKip,
                                      BusinessDataBean businessDataBean,
                                      SessionParamEntity sessionParamEntity,
                                      VoucherInfo voucherInfo, String orderGroupNo,
                                      ArrayList<DoctorDetail.DoctorServiceBaseOpenInfoForUserVO> doctorServiceBaseOpenInfoForUserVOs) {
        ClassLoader.getSystemClassLoader();
        IntentClass intentClass = new IntentClass();
        // Packs every argument into the extras that initExtraIntentData reads back; the price goes
        // under FLOAT and the voucher in the unnamed parcelable slot.
        intentClass.addFloat("FLOAT", mPrice).addString0(orderGroupId).addString2(doctorName).addString3(serviceName)
                .addString(doctorId).addString1(doctorTeamId).addString4(orderGroupNo)
                .addInteger(serviceClass).addSerializable(businessDataBean)
                .addSerializable("SERIALIZABLE1", doctorServiceBaseOpenInfoForUserVOs)
                .addSerializable("SERIALIZABLE0", sessionParamEntity).addBoolean("BOOLEAN", notify)
                .addBoolean("BOOLEAN0", sKip).addParcelable(voucherInfo).bindIntent(context, PaymentActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

}
