/*
 * Runs the screen where a user picks a service period for a chosen doctor or doctor team and
 * submits an order. Launch extras give the id, name, level and team flag, which fill the doctor
 * label and drive a RecoveryApi fetch of purchase info. The periods appear in a two-column grid,
 * and tapping one recomputes the displayed totals. Submit checks that an id, the fetched info and
 * a selected period exist, then posts the order and returns to Main3Activity when no card payment
 * is needed. mId, isTeam, mAsthmaPurchaseInfo and the selected period are the state shared between
 * these steps.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.adapter.HealthPolicyServicePeriodRVAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.request.CustomAsthmaCommandRequestBean;
import com.obribex.commons.entity.response.AsthmaPurchaseInfo;
import com.obribex.commons.entity.response.CreateOrderResponseBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.ConfirmDialog;

import java.util.Locale;

import thunder.annotations.RpcService;

public class HealthPolicyConfirmActivity extends EBBaseActivity {

    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView  mHeaderCenterTv;
    @BindView(R.id.header_right_tv)
    TextView  mHeaderRightTv;
    @BindView(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    @BindView(R.id.select_doctor_title_tv)
    TextView mSelectDoctorTitleTv;
    @BindView(R.id.doctor_title_tv)
    TextView mDoctorTitleTv;
    @BindView(R.id.drug_amount_right_iv)
    ImageView mDrugAmountRightIv;
    @BindView(R.id.select_doctor_rl)
    RelativeLayout mSelectDoctorRl;
    @BindView(R.id.select_period_rl)
    RelativeLayout mSelectPeriodRl;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.total_tv)
    TextView mTotalTv;
    @BindView(R.id.total_result_tv)
    TextView mTotalResultTv;
    @BindView(R.id.right_submit_btn)
    Button   mRightSubmitBtn;
    @BindView(R.id.bottom_rl)
    RelativeLayout mBottomRl;
    @RpcService
    RecoveryApi mRecoveryApi;

    /**
     * Holds a doctor id, or a team id when isTeam is true; set to null when the fetch fails with
     * code "-237".
     */
    private String mId;
    private String mName;

    private String mDoctorLevel;

    private boolean isTeam;

    private GridLayoutManager mGridLayoutManager;
    private HealthPolicyServicePeriodRVAdapter mHealthPolicyServicePeriodRVAdapter;


    /**
     * Last successful fetch result; stays null until one arrives, and submit does nothing while it
     * is null.
     */
    private AsthmaPurchaseInfo mAsthmaPurchaseInfo;

    /**
     * Period chosen by the last grid tap; submit asks for a choice while this is null.
     */
    private AsthmaPurchaseInfo.ServiceCategoryVOsBean mSelectedServiceCategoryVOsBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_policy_confirm);
        initSteps();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The launchers set clear-top and single-top flags, so a new launch can arrive here on an
        // existing instance; storing the intent first lets its extras be re-read.
        this.setIntent(intent);
        initExtraIntentData();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        mId = mIntentClass.getString("STRING");
        mName = mIntentClass.getString("STRING0");
        mDoctorLevel = mIntentClass.getString("STRING1");
        isTeam = mIntentClass.getBoolean("BOOLEAN");

        // For a single doctor the label joins name and level, falling back to the word for doctor
        // only when the level is null and the name is non-empty. For example, name "Li" with a
        // null level gives "Li医生", while a null name and level give "".
        String doctorTitle;
        if (isTeam) {
            doctorTitle = mName;
            mSelectDoctorTitleTv.setText("请选择您的医生团队:");
        } else {
            doctorTitle = (mName == null ? "" : mName) + (mDoctorLevel == null ? (TextUtils.isEmpty(mName) ? "" : "医生") : mDoctorLevel);
            mSelectDoctorTitleTv.setText("请选择您的医生:");
        }
        mDoctorTitleTv.setText(doctorTitle);

        // Refetches because the id or team flag may have changed.
        doGetAsthmaPurchaseInfoAction();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();

        mHeaderCenterTv.setText("选择服务");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initRecyclerView();
        doGetAsthmaPurchaseInfoAction();
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }


    private void initRecyclerView() {
        // Two spans per row; the lookup installed after each fetch gives every period item one
        // span and any other position the full row.
        mGridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mHealthPolicyServicePeriodRVAdapter = new HealthPolicyServicePeriodRVAdapter(this);
        mRecyclerView.setAdapter(mHealthPolicyServicePeriodRVAdapter);
        mHealthPolicyServicePeriodRVAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data) {
                // Stores the tapped period so submit can use it, then refreshes the totals.
                mSelectedServiceCategoryVOsBean = (AsthmaPurchaseInfo.ServiceCategoryVOsBean) data;

                resetAsthmaPurchaseInfo(mAsthmaPurchaseInfo, mSelectedServiceCategoryVOsBean);
            }
        });
    }

    /**
     * Updates the totals only once purchase info exists, and leaves them unchanged when the unit
     * price is null. The undiscounted amount is the unit price times cycleNumber, and the payable
     * total is that amount times the discount. For example, a unit price of 100 with 3 cycles at
     * discount 0.8 gives 300 and then 240, shown as "￥240.00", and the result line receives 300
     * and the 60 difference.
     */
    private void resetAsthmaPurchaseInfo(AsthmaPurchaseInfo asthmaPurchaseInfo, AsthmaPurchaseInfo.ServiceCategoryVOsBean serviceCategoryVOsBean) {
        if (asthmaPurchaseInfo != null) {
            if (serviceCategoryVOsBean == null) {
                mTotalTv.setText(getResourceString(R.string.default_dash_dash));
                mTotalResultTv.setText(getResourceString(R.string.default_total_result_value_str));
            } else {
                if(asthmaPurchaseInfo.appointDoctorOpenAsthmaPrice!=null) {
                    Float price = asthmaPurchaseInfo.appointDoctorOpenAsthmaPrice * serviceCategoryVOsBean.cycleNumber;
                    Float totalPrice = price * serviceCategoryVOsBean.discount;
                    mTotalTv.setText(String.format(Locale.getDefault(),"￥%.2f", totalPrice));
                    String tempPrice = String.format(getResources().getString(R.string.total_result_value_str), price, price - totalPrice);
                    mTotalResultTv.setText(tempPrice);
                }
            }
            if (!TextUtils.isEmpty(mId)){
                mRightSubmitBtn.setBackgroundResource(R.drawable.bg_main_color_light_nc);
            }
        }
    }

    @OnClick({R.id.select_doctor_rl,
            R.id.right_submit_btn
    })
    protected void onClickView(View view) {
        // Only the submit button has a case, so clicks on select_doctor_rl pass through the switch
        // unchanged.
        switch (view.getId()) {
            case R.id.right_submit_btn:
                // With no doctor or team id, only a prompt is shown and nothing is submitted.
                if (TextUtils.isEmpty(mId)) {
                    String tip = getResourceString(R.string.select_your_private_doctor);
                    ConfirmDialog.showDialog(context, tip+"或专家团队", true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    return;
                }
                if (mAsthmaPurchaseInfo != null) {
                    if (mSelectedServiceCategoryVOsBean == null) {
                        showToast("请选择服务时间.");
                        return;
                    }
                    // Any underway service stops the submit. A dialog explains this only when the
                    // underway doctor is the one currently chosen.
                    if (mAsthmaPurchaseInfo.hasUnderwayAsthma != null && mAsthmaPurchaseInfo.hasUnderwayAsthma) {
                        if (!TextUtils.isEmpty(mId)) {
                            if (!TextUtils.isEmpty(mAsthmaPurchaseInfo.uaDoctorId) && mId.equals(mAsthmaPurchaseInfo.uaDoctorId)) {
                                String tip = getResourceString(R.string.select_an_other_doctor_cause_of);
                                ConfirmDialog.showDialog(context,  tip, true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                                return;
                            }
                        }
                        return;
                    }

                    doPostRecoveryOrder(mId, mSelectedServiceCategoryVOsBean);

                }
                break;
        }
    }


    private void doGetAsthmaPurchaseInfoAction() {
        // A single doctor's id goes in the first argument and a team id in the second, with the
        // other one null.
        mRecoveryApi.doGetAsthmaPurchaseInfo(isTeam ? null : mId, isTeam ? mId : null, new RpcServiceMassCallbackAdapter<AsthmaPurchaseInfo>(context) {


            @Override
            public void success(final AsthmaPurchaseInfo asthmaPurchaseInfo) {
                mAsthmaPurchaseInfo = asthmaPurchaseInfo;
                // Relies on initRecyclerView having already created the adapter and grid manager.
                mHealthPolicyServicePeriodRVAdapter.setOriginalObject(asthmaPurchaseInfo);

                // Counts the period entries, treating a null response or list as 0. With 3
                // entries, positions 0 to 2 take one column each and any later position fills the
                // row.
                final int size = asthmaPurchaseInfo != null ? (asthmaPurchaseInfo.serviceCategoryVOs != null ? asthmaPurchaseInfo.serviceCategoryVOs.size() : 0) : 0;

                mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (position >= 0 && position < size) {
                            return 1;
                        }
                        return 2;
                    }
                });
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                super.failed(errorCode, errorMsg);
                // Code "-237" clears the chosen doctor and resets the labels to their defaults;
                // with mId null, a later submit only shows the prompt to choose a doctor.
                if (errorCode != null && errorCode.equals("-237")) {
                    mId = null;
                    mName = null;
                    mDoctorLevel = null;
                    mDoctorTitleTv.setText(HealthPolicyConfirmActivity.this.getResourceString(R.string.default_dash_dash));
                    mTotalTv.setText(HealthPolicyConfirmActivity.this.getResourceString(R.string.default_dash_dash));
                    mTotalResultTv.setText(HealthPolicyConfirmActivity.this.getResourceString(R.string.default_total_result_value_str));
                }

                // Uses the last successful result, so the grid keeps the layout it had before this
                // failure.
                final int size = mAsthmaPurchaseInfo != null ? (mAsthmaPurchaseInfo.serviceCategoryVOs != null ? mAsthmaPurchaseInfo.serviceCategoryVOs.size() : 0) : 0;

                mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (position >= 0 && position < size) {
                            return 1;
                        }
                        return 2;
                    }
                });
            }

        });
    }

    private void doPostRecoveryOrder(String id, final AsthmaPurchaseInfo.ServiceCategoryVOsBean serviceCategoryVOsBean) {
        CustomAsthmaCommandRequestBean requestBean = new CustomAsthmaCommandRequestBean();
        // Fills the team or doctor field to match how the screen was launched.
        if (isTeam) {
            requestBean.doctorTeamId = id;
        } else {
            requestBean.doctorId = id;
        }
        requestBean.cycleId = serviceCategoryVOsBean.cycleId;
        requestBean.type = 1;
        mRecoveryApi.doPostRecoveryOrder(requestBean, new RpcServiceMassCallbackAdapter<CreateOrderResponseBean>(this) {

            @Override
            public void success(CreateOrderResponseBean response) {
                if (response != null && response.createOrder != null) {
                    /**返回实体不确定，以实体中的字段为准*/
                    if (response.createOrder.needPay == 1) {/**需要支付*/
                        if (response.createOrder.price != null && response.createOrder.price > 0f) {
                            Float payPrice = mAsthmaPurchaseInfo.appointDoctorOpenAsthmaPrice * serviceCategoryVOsBean.discount * serviceCategoryVOsBean.cycleNumber;
                        } else {/**医币支付*/
                            // Whenever needPay is 1 but the price is missing or not positive, a
                            // positive coin amount leads back to Main3Activity and refreshes the
                            // home page.
                            if (response.createOrder.ybCoin != null && response.createOrder.ybCoin > 0) {
                                Main3Activity.startActivity(HealthPolicyConfirmActivity.this.context);
                                MsgUtils.updateHomeFragmentXiaoNing(HealthPolicyConfirmActivity.this.context);
                            }
                        }
                    } else {
                        Main3Activity.startActivity(HealthPolicyConfirmActivity.this.context);
                        MsgUtils.updateHomeFragmentXiaoNing(HealthPolicyConfirmActivity.this.context);
                    }
                }
            }
        });
    }

    /**
     * Single-doctor launch with no name or level, so the label falls back to an empty string.
     */
    public static void startActivity(Context context, String id) {
        startActivity(context, id, null, null);
    }

    /**
     * Single-doctor launch. Clear-top and single-top reuse an existing instance through
     * onNewIntent.
     */
    public static void startActivity(Context context, String id, String name, String level) {
        com.obribex.commons.common.IntentClass intentClass = new com.obribex.commons.common.IntentClass();
        intentClass.addClearTopFlag();
        intentClass.addSingleTopFlag();
        intentClass.addString("STRING", id);
        intentClass.addString("STRING0", name);
        intentClass.addString("STRING1", level);
        intentClass.addBoolean("BOOLEAN", false);
        intentClass.bindIntent(context, HealthPolicyConfirmActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * Team launch. No level extra is written, and the team branch does not read one.
     */
    public static void startActivity(Context context, String id, String name) {
        com.obribex.commons.common.IntentClass intentClass = new com.obribex.commons.common.IntentClass();
        intentClass.addClearTopFlag();
        intentClass.addSingleTopFlag();
        intentClass.addString("STRING", id);
        intentClass.addString("STRING0", name);
        intentClass.addBoolean("BOOLEAN", true);
        intentClass.bindIntent(context, HealthPolicyConfirmActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
