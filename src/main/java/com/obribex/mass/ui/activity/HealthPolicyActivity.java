/*
 * Shows a pull-to-refresh list of health plans fetched from RecoveryApi for the plan id passed in
 * the launching intent. The list adapter, the refresh header and the first load, with a loading
 * dialog, are set up inside the bindBackButton override. A pull reloads quietly. Each successful
 * load also records whether a plan is in progress and whether its type is 1 or 3. Item taps either
 * show a toast or open the detail screen with those two flags.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.RestService;

import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.entity.response.HealthPolicyResponseBean;
import com.obribex.commons.litener.OnItemClickListener;
import com.obribex.commons.manager.ActivityHelper;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.HealthPolicyAdapter;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

// 健康方案页面
public class HealthPolicyActivity extends EBBaseActivity {
    @RestService
    RecoveryApi mRecoveryApi;
    @Bind(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @Bind(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @Bind(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @Bind(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    @Bind(R.id.health_policy_recycler_view)
    RecyclerView mHealthPolicyRecyclerView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    /**
     * Read from the "STRING" extra; may be null, in which case loadPolicies requests with an empty
     * string instead.
     */
    private String policyId;
    private String policyName;

    private HealthPolicyAdapter adapter;

    /**
     * Written by loadPolicies on success and read at tap time, so a tap before the first
     * successful load passes false for both.
     */
    private boolean planMatched = false;
    private boolean hasDoingPlan = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks up views in
        // it.
        setContentView(R.layout.activity_health_policy);
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Keys match those written by startWithExtras.
        policyId = intentHelper.getString("STRING");
        policyName = intentHelper.getString("STRING1");
    }

    @Override
    protected void initViews() {
        super.initViews();
        mHeaderCenterTv.setText("健康计划");
        // The help icon is given an image but stays GONE, so onClickRightIv cannot be reached
        // until it is made visible.
        mHeaderRightIv.setVisibility(View.GONE);
        mHeaderRightIv.setImageResource(R.drawable.question_white_icon);
    }


    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        // The adapter must exist before loadPolicies, because onSuccess skips setItems while
        // adapter is null and that result would be lost.
        onLayoutChanged();
        resetResourcesConfiguration();
        loadPolicies(policyId, true);
    }

    private void resetResourcesConfiguration() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        // The header takes 800 ms to collapse after refreshComplete.
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh starts only when the list is scrolled to its top, so pulling mid-list
                // scrolls instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Uses the field policyId and no dialog, since the pull header already shows
                // progress.
                loadPolicies(policyId, false);
            }
        });
    }

    private void loadPolicies(String policyId, boolean showLoading) {
        // Only the parameter is replaced; the field stays null, so each call repeats this
        // substitution.
        if (policyId == null) {
            policyId = "";
        }
        if (showLoading) {
            showLoadingDialog();
        }
        mRecoveryApi.doRecoveryListRequest(policyId, new ServiceCallbackWithToast<List<HealthPolicyResponseBean>>(this) {
            @Override
            public void onSuccess(List<HealthPolicyResponseBean> healthPolicyResponseBeanList) {
                // Also called after a pull refresh, when no dialog was shown.
                dismissLoadingDialog();
                if (adapter != null) {
                    adapter.setItems(healthPolicyResponseBeanList);
                }
                // Collapses the pull header on both success and failure, or it would stay open.
                mPtrFrameLayout.refreshComplete();
                // A null list leaves both flags as the previous load set them.
                if (healthPolicyResponseBeanList != null) {
                    hasDoingPlan = false;
                    planMatched = false;
                    for (HealthPolicyResponseBean bean : healthPolicyResponseBeanList) {
                        // Only the first plan with doing == true is examined. The loop stops
                        // there, so a later doing plan never affects planMatched. Both flags are
                        // reset before the scan, so a refresh that finds no doing plan clears
                        // the earlier values.
                        if (bean.doing != null && bean.doing) {
                            hasDoingPlan = true;
                            // Example: a doing plan of type 3 gives hasDoingPlan and planMatched
                            // true; type 2 gives hasDoingPlan true and planMatched false.
                            if (isTargetPlanType(bean.planDefineType.intValue())) {
                                planMatched = true;
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                super.failed(errorCode, errorMsg);
                // On failure the adapter keeps its previous items and the flags keep their earlier
                // values.
                dismissLoadingDialog();
                mPtrFrameLayout.refreshComplete();

            }
        });
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    private void onLayoutChanged() {
        adapter = new HealthPolicyAdapter(this);
        mHealthPolicyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mHealthPolicyRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<HealthPolicyResponseBean>() {
            @Override
            public void onItemClick(View v, HealthPolicyResponseBean data) {
                if (data != null) {
                    // Status 2 only shows a coming-soon toast. Any other status opens the detail
                    // screen with the flags as they are at tap time.
                    if (data.status.intValue() == 2) {
                        showToast("即将上线，敬请期待.");
                    } else {
                        HealthPolicyDetailActivity.startDetail(context, data, policyId, policyName, hasDoingPlan, planMatched);
                    }
                }
            }
        });

    }

    @OnClick(R.id.header_right_iv)
    protected void onClickRightIv(View view) {
        DiseaseGuidanceActivity.launch(context);
    }

    /**
     * No extras are added, so policyId stays null and the list is requested with an empty id.
     */
    public static void start(Context context) {
        IntentClass intent = new IntentClass();
        intent.bindIntent(context, HealthPolicyActivity.class);
        ActivityHelper.startActivity(intent);
    }

    public static void startWithExtras(Context context, String recoveryId, String name) {
        IntentClass intent = new IntentClass();
        intent.addString("STRING", recoveryId);
        intent.addString("STRING1", name);
        intent.bindIntent(context, HealthPolicyActivity.class);
        ActivityHelper.startActivity(intent);
    }

    public static void startWithParams(Context context, String recoveryId, String recoveryPlanInstId) {
        IntentClass intent = new IntentClass();
        // Empty or null values are left out of the intent rather than stored as blanks.
        if (!TextUtils.isEmpty(recoveryId)) {
            intent.addString("STRING1", recoveryId);
        }
        if (!TextUtils.isEmpty(recoveryPlanInstId)) {
            intent.addString("STRING2", recoveryPlanInstId);
        }
        intent.bindIntent(context, HealthPolicyActivity.class);
        ActivityHelper.startActivity(intent);
    }

    /**
     * 计划类型为 3 或 1 时返回 true
     */
    private boolean isTargetPlanType(int planDefineType) {
        // Example: 1 or 3 returns true; 0, 2 or 4 return false.
        return planDefineType == 3 || planDefineType == 1;
    }

}
