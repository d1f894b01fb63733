/*
 * Shows the details of a recovery plan and lets the user customise it by creating an order.
 * startDetail packs a user id, two plan ids, two flags and the policy bean into an Intent under
 * fixed keys, and initIntent reads them back. bindBackButton fetches the plan detail through
 * mRecoveryApi and registers a FINISH_ACTION receiver. The loaded recoveryDetail drives the
 * banner, texts, fee label, submit button look and share dialog. onSubmitBtn chooses one of three
 * paths: a free plan creates an order directly (optionally behind a six-digit password dialog) and
 * opens PayDetailsActivity. A paid plan with no price id opens doctor search. A paid plan with a
 * price id creates an order and opens OrderPaymentActivity.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.RestService;

import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.OrderResponseBean;
import com.obribex.commons.entity.response.HealthPolicyResponseBean;
import com.obribex.commons.entity.response.RecoveryDetailResponseBean;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.child.api.UserApi;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.tools.ServiceEnum;
import com.obribex.child.ui.fragment.PayDialogConfirmFragment;
import com.obribex.child.ui.receiver.ClassActionBroadcast;
import com.umeng.socialize.UMShareAPI;

import dalbetix.ShareDialog;
import com.obribex.child.ui.activity.OrderPaymentActivity;
import com.obribex.child.ui.activity.PayDetailsActivity;

public class HealthPolicyDetailActivity extends EBBaseActivity {

    @Bind(R.id.header_left_iv)
    ImageView mHeaderLeftIv;

    @Bind(R.id.header_center_tv)
    TextView mHeaderCenterTv;

    @Bind(R.id.header_right_iv)
    ImageView mHeaderRightIv;

    @Bind(R.id.header_banner_iv)
    ImageView mHeaderBannerIv;

    @Bind(R.id.policy_name_tv)
    TextView mPolicyNameTv;

    @Bind(R.id.policy_fee_tv)
    TextView mPolicyFeeTv;

    @Bind(R.id.brief_iv)
    ImageView mBriefIv;

    @Bind(R.id.brief_tv)
    TextView mBriefTv;

    @Bind(R.id.brief_content_tv)
    TextView mBriefContentTv;

    @Bind(R.id.content_iv)
    ImageView mContentIv;

    @Bind(R.id.content_tv)
    TextView mContentTv;

    @Bind(R.id.content_detail_tv)
    TextView mContentDetailTv;

    @Bind(R.id.submit_btn)
    Button mSubmitBtn;

    @Bind(R.id.item_bottom)
    LinearLayout mItemBottom;
    /**
     * Filled by the view binder through RestClientManager, not by a view lookup; it is used for
     * both createOrder calls.
     */
    @RestService
    UserApi mUserApi;
    @RestService
    RecoveryApi mRecoveryApi;

    private boolean isFromRecord;
    private HealthPolicyResponseBean healthPolicy;
    private String userId;
    private RecoveryDetailResponseBean recoveryDetail;
    /**
     * Plan id handed in by the caller; it is compared with recoveryDetail.planId and
     * healthPolicy.planId to detect a plan that is already running.
     */
    private String extraPlanId;

    /**
     * isSubmittingPolicy guards the free-plan order and isSubmittingRecovery the paid one; each is
     * set before its request and cleared in both callbacks. needsConfirm decides whether a
     * password or confirm dialog comes first.
     */
    private boolean isSubmittingPolicy = false, isSubmittingRecovery = false,
            needsConfirm;

    /**
     * Created and registered in bindBackButton; onDestroy unregisters it only if it was created.
     */
    private ClassActionBroadcast finishReceiver;

    /**
     * The extra keys here must match those read in initIntent exactly; renaming one side silently
     * yields null or false values. The policy bean travels as a Serializable.
     */
    public static void startDetail(Context pContext, HealthPolicyResponseBean pHealthPolicy, String pUserId, String pPlanId, boolean pNeedConfirm, boolean pIsFromRecord) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", pUserId);
        intentClass.addBoolean("BOOLEAN", pNeedConfirm);
        intentClass.addString("STRING1", pPlanId);
        intentClass.addBoolean("BOOLEAN0", pIsFromRecord);
        intentClass.addSerializable("SERIALIZABLE", pHealthPolicy);
        intentClass.bindIntent(pContext, HealthPolicyDetailActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_policy_detail);
        // Binding precedes initialize(), so views and service proxies are set before any hook uses
        // them.
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // unregisterReceiver throws for a receiver that was never registered, hence the null check
        // when the activity is destroyed before bindBackButton ran.
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        userId = intentHelper.getString("STRING");
        needsConfirm = intentHelper.getBoolean("BOOLEAN");
        extraPlanId = intentHelper.getString("STRING1");
        isFromRecord = intentHelper.getBoolean("BOOLEAN0");
        // bindBackButton depends on healthPolicy having been read here; a null bean means no
        // detail request is made.
        healthPolicy = (HealthPolicyResponseBean) intentHelper.getSerializable("SERIALIZABLE");
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        mHeaderCenterTv.setText("计划详情");
        // The right header icon is made visible and given the share drawable; its taps go to
        // onClickShareIcon.
        mHeaderRightIv.setVisibility(View.VISIBLE);
        mHeaderRightIv.setImageResource(R.drawable.ic_fenxiang);
    }

    /**
     * 传入的计划是否就是已加载详情的计划
     */
    private boolean resetResourcesConfiguration() {
        // True only when a detail is loaded, both ids are non-empty, and they are equal; for
        // example, extraPlanId "p1" with detail planId "p1" gives true, while an empty id on
        // either side gives false.
        return recoveryDetail != null && !TextUtils.isEmpty(extraPlanId) && !TextUtils.isEmpty(recoveryDetail.planId) && extraPlanId.equals(recoveryDetail.planId);
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        if (healthPolicy != null) {
            // Without a policy bean, recoveryDetail stays null, so the share and submit taps do
            // nothing.
            loadRecoveryDetail(healthPolicy);
        }
        finishReceiver = new ClassActionBroadcast(this);
        registerReceiver(finishReceiver, new IntentFilter("FINISH_ACTION"));
    }

    /**
     * 刷新提交按钮状态，返回是否可以定制；needsShow 为 true 时提示原因
     */
    private boolean refreshSubmitState(boolean needsShow) {
        // Submission is blocked when no detail is loaded, or when the policy is a free type that
        // is already doing, or when extraPlanId equals healthPolicy.planId. For example,
        // planDefineType 3 with doing true gives false and a grey button. needsShow only decides
        // whether the reason is toasted.
        boolean canSubmit = true;
        String tip = null;
        if (recoveryDetail != null) {
            if (healthPolicy.planDefineType != null
                    && ((isFreePlanType(healthPolicy.planDefineType.intValue()) && healthPolicy.doing) || (!TextUtils.isEmpty(extraPlanId) && extraPlanId.equals(healthPolicy.planId)))) {
                if (needsShow) {
                    canSubmit = false;
                    tip = "您已经定制过该计划，不可再定制。";
                } else {
                    canSubmit = false;
                }
            }
        } else {
            tip = "未查询到康复计划详情，请刷新查询。";
            canSubmit = false;
        }

        // Only the background changes; the button stays clickable, so onSubmitBtn repeats its own
        // checks.
        if (!canSubmit) {
            mSubmitBtn.setBackgroundResource(R.drawable.bg_btn_invalid);
        } else {
            mSubmitBtn.setBackgroundResource(R.drawable.bg_green_light_c);
        }
        if (needsShow && !TextUtils.isEmpty(tip)) {
            showToast(tip);
        }
        return canSubmit;
    }

    private boolean isFreePlanType(int pPlanType) {
        // Types 1 and 3 get the free fee label and the free order path; any other value, such as
        // 2, takes the paid path.
        return pPlanType == 3 || pPlanType == 1;
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    private void loadRecoveryDetail(HealthPolicyResponseBean pHealthPolicy) {
        // No request is sent and no loading dialog is shown when the policy has no planId.
        if (pHealthPolicy != null && !TextUtils.isEmpty(pHealthPolicy.planId)) {
            showLoadingDialog();
            mRecoveryApi.doRecoveryDetailRequest(pHealthPolicy.planId,
                    new RpcServiceCallbackAdapter(context) {
                        @Override
                        public void success(Object data) {
                            showRecoveryDetail((RecoveryDetailResponseBean) data);
                        }

                        @Override
                        public void failed(String errorCode, String errorMessage) {
                            super.failed(errorCode, errorMessage);
                            // On failure, recoveryDetail keeps its previous value and the button
                            // state is not refreshed.
                            dismissLoadingDialog();
                        }

                        public void showRecoveryDetail(RecoveryDetailResponseBean pRecoveryDetail) {
                            dismissLoadingDialog();
                            // The result is stored even when null, which clears any earlier
                            // detail; each text is overwritten only when non-empty, so layout
                            // defaults stay otherwise.
                            recoveryDetail = pRecoveryDetail;
                            if (pRecoveryDetail != null) {
                                if (!TextUtils.isEmpty(pRecoveryDetail.bgPicture)) {
                                    ImageLoadManager.getInstance(context).disPlay(mHeaderBannerIv, pRecoveryDetail.bgPicture);
                                }
                                if (!TextUtils.isEmpty(pRecoveryDetail.planName)) {
                                    mPolicyNameTv.setText(pRecoveryDetail.planName);
                                }
                                if (!TextUtils.isEmpty(pRecoveryDetail.planBriefDescription)) {
                                    mBriefContentTv.setText(pRecoveryDetail.planBriefDescription);
                                }
                                if (!TextUtils.isEmpty(pRecoveryDetail.planDescription)) {
                                    mContentDetailTv.setText(pRecoveryDetail.planDescription);
                                }
                                // The fee label follows the detail's planType, while the submit
                                // paths follow healthPolicy.planDefineType; a null planType leaves
                                // the label unchanged.
                                if (pRecoveryDetail.planType != null) {
                                    if (isFreePlanType(pRecoveryDetail.planType.intValue())) {
                                        mPolicyFeeTv.setText("免费");
                                    } else {
                                        mPolicyFeeTv.setText("付费");
                                    }
                                }
                            }
                            // This passes false so loading never toasts; only the button
                            // background reflects the new state.
                            refreshSubmitState(false);
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so share flows started from the share dialog can
        // complete their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 分享
     */
    @OnClick(R.id.header_right_iv)
    protected void onClickShareIcon(View view) {
        // Before the detail has loaded, the share icon does nothing, because all share texts and
        // URLs come from recoveryDetail.
        if (recoveryDetail != null) {
            ShareDialog.showShareDialog(this, recoveryDetail.shareTitle, recoveryDetail.shareDescription, recoveryDetail.shareMediaUrl, recoveryDetail.shareDetailUrl, new ShareDialog.OnActivityResultShareListener() {
                @Override
                public void OnActivityResultShare(String shareChannel, String shareUrl) {
                    // The channel and URL of a finished share are passed on to MsgUtils.
                    MsgUtils.updateMyDoctorQianDao(context, shareChannel, shareUrl);
                }
            });
        }
    }

    /**
     * 提交
     */
    @OnClick(R.id.submit_btn)
    protected void onSubmitBtn(View view) {
        // The first check needs only healthPolicy: a free type that is doing is rejected before
        // the detail is even checked.
        if (healthPolicy != null && healthPolicy.planDefineType != null && (isFreePlanType(healthPolicy.planDefineType.intValue()) && healthPolicy.doing)) {
            showToast("该计划正在进行。");
            return;
        }
        if (recoveryDetail != null) {
            // The plan the caller marked as current matches the loaded one, so the user only gets
            // a toast.
            if (!TextUtils.isEmpty(extraPlanId) && !TextUtils.isEmpty(recoveryDetail.planId) && extraPlanId.equals(recoveryDetail.planId)) {
                showToast("该计划正在进行");
            } else if (healthPolicy.planDefineType != null && isFreePlanType(healthPolicy.planDefineType.intValue())) {
                // Free path: with needsConfirm set, the order waits for the password dialog;
                // otherwise it is placed at once with an empty password.
                if (needsConfirm) {
                    new PayDialogConfirmFragment()
                            .setCancelBtnStr("取消")
                            .setConfirmBtnStr("确定")
                            .setDialogTitle("康复计划定制")
                            .setDialogContent("您正在定制" + recoveryDetail.planName + ",请输入支付密码:").setConfirmOnClickListener(new PayDialogConfirmFragment.OnConfirmWithdrawListener() {
                        @Override
                        public void onCallbackWithPassword(String pPassword) {
                            // Only exactly six characters proceed; any other input closes the flow
                            // with no message.
                            if (!TextUtils.isEmpty(pPassword) && pPassword.length() == 6) {
                                showPushMessageDialog(pPassword);
                            }
                        }
                    }).show(getSupportFragmentManager(), className);
                } else {
                    showPushMessageDialog("");
                }
            } else {
                // Paid path: without a price id, the user first picks a doctor for this plan; with
                // one, an order is placed, behind a confirm dialog if needsConfirm is set.
                if (TextUtils.isEmpty(healthPolicy.doctorServicePriceId)) {
                    DoctorSearchForPlanActivity.startActivity(context, recoveryDetail.planName, recoveryDetail.planType, null, recoveryDetail.planId, needsConfirm);
                } else {
                    if (needsConfirm) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(context);
                        confirmDialog.setTitleContent("你已经定制了其他医生的计划，需要停止现在健康管理计划，开始新计划吗?取消计划后不会产生任何退款.");
                        confirmDialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                placeOrder(recoveryDetail, "");
                            }
                        });
                        confirmDialog.show();
                    } else {
                        placeOrder(recoveryDetail, "");
                    }
                }
            }
        }
    }

    private void showPushMessageDialog(String pPassword) {
        String tmpUserId = userId;
        String tmpPlanId = "";
        // This assumes recoveryDetail is non-null, which holds because its only caller runs inside
        // the loaded-detail branch; the plan id falls back to "".
        if (!TextUtils.isEmpty(recoveryDetail.planId)) {
            tmpPlanId = recoveryDetail.planId;
        }
        // A tap while a free order is in flight is dropped; clearing the flag in both callbacks
        // keeps later submits possible.
        if (!isSubmittingPolicy) {
            isSubmittingPolicy = true;
            showProgressDialog("正在定制...");
            mUserApi.createOrder(tmpUserId, healthPolicy != null ? healthPolicy.doctorServicePriceId : null, tmpPlanId, pPassword, new RpcServiceCallbackAdapter(context) {
                        @Override
                        public void success(Object data) {
                            onOrderCreated((OrderResponseBean) data);
                        }

                        @Override
                        public void failed(String errorCode, String errorMessage) {
                            super.failed(errorCode, errorMessage);
                            dismissProgressDialog();
                            isSubmittingPolicy = false;
                        }

                        public void onOrderCreated(OrderResponseBean pOrderBean) {
                            dismissProgressDialog();
                            isSubmittingPolicy = false;
                            Bundle bundle = new Bundle();
                            // This is the free path, so the amount shown on the result screen is
                            // fixed at "0.00".
                            bundle.putString("money", "0.00");
                            bundle.putString("doctorName", "示例服务商");
                            if (recoveryDetail != null) {
                                if (!TextUtils.isEmpty(recoveryDetail.planName)) {
                                    bundle.putString("serviceDetails", recoveryDetail.planName);
                                }
                                if (pOrderBean != null && !TextUtils.isEmpty(pOrderBean.orderNo)) {
                                    bundle.putString("orderNo", pOrderBean.orderNo);
                                }
                                // The extra is added only when SettingUtil reports that no health
                                // policy is recorded yet.
                                if (!SettingUtil.getHasHealthPolicy()) {
                                    bundle.putBoolean("showHealthPolicy", true);
                                }
                                // The whole "Plan" preferences file is wiped synchronously with
                                // commit before the home data is refreshed.
                                context.getSharedPreferences("Plan", Context.MODE_PRIVATE).edit().clear().commit();
                                MsgUtils.updateHomeFragmentData(context);
                            }
                            Intent intent = new Intent(context, PayDetailsActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
            );
        }
    }

    private void placeOrder(RecoveryDetailResponseBean pRecoveryDetail, String pPassword) {
        String tmpUserId = userId;
        String tmpPlanId = "";
        // The plan id is read from the recoveryDetail field and falls back to "" when it is
        // missing.
        if (recoveryDetail != null && !TextUtils.isEmpty(recoveryDetail.planId)) {
            tmpPlanId = recoveryDetail.planId;
        }
        if (!isSubmittingRecovery) {
            isSubmittingRecovery = true;
            showProgressDialog("正在定制...");
            // A null password is sent as "", so the API never receives null here.
            mUserApi.createOrder(tmpUserId, healthPolicy != null ? healthPolicy.doctorServicePriceId : null, tmpPlanId, pPassword == null ? "" : pPassword, new RpcServiceCallbackAdapter(context){

                        @Override
                        public void success(Object data) {
                            onOrderCreated((OrderResponseBean) data);
                        }

                        @Override
                        public void failed(String errorCode, String errorMessage) {
                            super.failed(errorCode, errorMessage);
                            dismissProgressDialog();
                            isSubmittingRecovery = false;
                        }

                        public void onOrderCreated(OrderResponseBean pOrderBean) {
                            // The flag is cleared before navigating, so returning to this screen
                            // allows another submit.
                            isSubmittingRecovery = false;
                            dismissProgressDialog();
                            startOrderPayment(pOrderBean);
                        }
                    }
            );
        }
    }

    private void startOrderPayment(OrderResponseBean pOrderBean) {
        // A null order bean opens nothing and shows no message.
        if (pOrderBean != null) {
            Intent intent = new Intent();
            // Concatenation turns price into its string form for the money extra.
            intent.putExtra("money", "" + pOrderBean.price);
            intent.putExtra("orderId", pOrderBean.orderId);
            intent.putExtra("orderNo", pOrderBean.orderNo);
            intent.putExtra("rechargeType", "0");
            intent.putExtra("ServiceClass", ServiceEnum.HealthService);
            intent.putExtra("inquiryId", pOrderBean.recoveryPlanStreamFormId);
            intent.putExtra("inquiryId", pOrderBean.recoveryPlanStreamFormId);
            intent.putExtra("doctorName", "app");
            // The service text comes from healthPolicy.planName, not from the loaded detail.
            intent.putExtra("serviceDetails", healthPolicy.planName);
            intent.setClass(context, OrderPaymentActivity.class);
            context.startActivity(intent);
        }
    }
}
