/*
 * Lists the health plans returned by RecoveryApi.doRecoveryListRequest in a RecyclerView with
 * pull-to-refresh, and keeps a HealthPlanPurchaseReqBean updated from the response and from item
 * taps. The bean arrives in the intent under SERIALIZABLE0 or is built on the first success or
 * tap, and its doctor id and type become the request parameters. initOthers runs the first load
 * with a progress dialog, and each pull reruns the same request without one. Static starters build
 * the intent for the different entry points.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.HealthPolicyAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.HealthPlanPurchaseReqBean;
import com.obribex.commons.entity.response.HealthPolicyResponseBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import thunder.annotations.RpcService;

public class HealthPolicyActivity extends EBBaseActivity {
    @BindView(R.id.header_left_iv)
    ImageView               mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView                mHeaderCenterTv;
    @BindView(R.id.header_right_tv)
    TextView                mHeaderRightTv;
    @BindView(R.id.header_right_iv)
    ImageView               mHeaderRightIv;
    @BindView(R.id.health_policy_recycler_view)
    RecyclerView            mHealthPolicyRecyclerView;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout   mPtrFrameLayout;

    /**
     * Created in initRecyclerView, which initOthers calls before the first request.
     */
    private HealthPolicyAdapter    mHealthPolicyAdapter;
    /**
     * Shared by the intent, the list response and item clicks; it may be null until
     * initExtraIntentData reads it or a success or click creates one.
     */
    private HealthPlanPurchaseReqBean    mHealthPlanPurchaseReqBean;
    /**
     * Assigned in HealthPolicyActivity_Thunder.bind and cleared in its unbind; nothing in this
     * class assigns it.
     */
    @RpcService
    RecoveryApi mRecoveryApi;

    /**
     * Stays null when the bean or its mDoctorDTO is absent, and the request then sends null for
     * the doctor.
     */
    private String mReqDoctorIdReq;
    /**
     * Stays null unless the incoming bean supplies mType, for example 1 via
     * startFreeHealthPolicyActivity or 2 via startFeeHealthPolicyActivity.
     */
    private Integer mReqType = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_policy);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Null when the starter added no SERIALIZABLE0 extra, as startActivity(Context) does.
        mHealthPlanPurchaseReqBean = (HealthPlanPurchaseReqBean)mIntentClass.getSerializable("SERIALIZABLE0");
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mHeaderCenterTv.setText("哮喘管理");
        // The question icon is assigned, but the view is hidden, so it does not show unless it is
        // made visible later.
        mHeaderRightIv.setVisibility(View.GONE);
        mHeaderRightIv.setImageResource(R.drawable.question_white_icon);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // The adapter and refresh handler are set up before the request so that the response has
        // an adapter to fill and a header to close.
        initRecyclerView();
        initPtrFrameLayout();
        // Reads the request parameters from the bean loaded in initExtraIntentData; with no bean,
        // the doctor id and type are both sent as null.
        if (mHealthPlanPurchaseReqBean != null) {
            if (mHealthPlanPurchaseReqBean.mDoctorDTO != null) {
                mReqDoctorIdReq = mHealthPlanPurchaseReqBean.mDoctorDTO.doctorId;
            }
            mReqType = mHealthPlanPurchaseReqBean.mType;
        }
        doRecoveryListRequest(mReqDoctorIdReq, true);
    }

    private void initPtrFrameLayout() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(HealthPolicyActivity.this);
        // The header's close animation takes 800 ms after refreshComplete.
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh starts only when the content is at its top, so pulling in the middle
                // of the list scrolls instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reuses the doctor id and type from initOthers and shows no dialog, because the
                // pull header already shows progress.
                doRecoveryListRequest(mReqDoctorIdReq,false);
            }
        });
    }

    /**
     * Both outcomes hide the dialog and call refreshComplete, so the header closes whether the
     * call came from the first load or from a pull.
     */
    private void doRecoveryListRequest(String reqDoctorIdReq,boolean showDialog) {
        if (showDialog) {
            showProgressDialog();
        }
        mRecoveryApi.doRecoveryListRequest(reqDoctorIdReq,mReqType, new RpcServiceMassCallbackAdapter<List<HealthPolicyResponseBean>>(HealthPolicyActivity.this) {
            @Override
            public void success(List<HealthPolicyResponseBean> healthPolicyResponseBeen) {
                hiddenProgressDialog();
                // A bean is made here when none came with the intent, so the loop below has one to
                // write to; its source is set to 102 as the starters set it.
                if (mHealthPlanPurchaseReqBean == null) {
                    mHealthPlanPurchaseReqBean = new HealthPlanPurchaseReqBean();
                    mHealthPlanPurchaseReqBean.mSource = 102;
                }
                // Null only if initRecyclerView has not run; the list is then not shown, but the
                // loop still updates the bean.
                if (mHealthPolicyAdapter != null) {
                    mHealthPolicyAdapter.setObject(healthPolicyResponseBeen);
                }
                mPtrFrameLayout.refreshComplete();
                if (healthPolicyResponseBeen != null) {
                    // remember the first plan that is already in progress
                    for (HealthPolicyResponseBean healthPolicyResponseBean : healthPolicyResponseBeen) {
                        // doing is a Boolean, so null counts as not in progress; for plans with
                        // doing [false, true, true], only the second plan's planDefineType is
                        // kept. If no plan is in progress, mIsDoing keeps its earlier value and is
                        // not reset.
                        if (healthPolicyResponseBean.doing != null && healthPolicyResponseBean.doing) {
                            mHealthPlanPurchaseReqBean.mIsDoing = true;
                            mHealthPlanPurchaseReqBean.planDefineType = healthPolicyResponseBean.planDefineType;
                            return;
                        }
                    }
                }
            }

            @Override
            public void failed(String code, String error) {
                // After the base handling, the dialog and header are closed here as well, so a
                // failed pull does not leave the header open.
                super.failed(code,error);
                hiddenProgressDialog();
                mPtrFrameLayout.refreshComplete();
            }
        });
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    private void initRecyclerView() {
        mHealthPolicyAdapter = new HealthPolicyAdapter(this);
        mHealthPolicyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mHealthPolicyRecyclerView.setAdapter(mHealthPolicyAdapter);
        mHealthPolicyAdapter.setOnItemClickListener(new OnItemClickListener<HealthPolicyResponseBean>() {
            @Override
            public void onItemClick(View view, HealthPolicyResponseBean o) {
                if (o != null) {
                    // Items with status 2 only get a toast and are not stored; any other status
                    // replaces the stored plan, so the bean holds the latest accepted tap.
                    if (o.status == 2) {
                        showToast("即将上线，敬请期待.");
                    } else {
                        if (mHealthPlanPurchaseReqBean == null) {
                            // Unlike the success path, this creates a bean without setting
                            // mSource.
                            mHealthPlanPurchaseReqBean = new HealthPlanPurchaseReqBean();
                        }
                        mHealthPlanPurchaseReqBean.mHealthPolicyResponseBean = o;
                    }
                }
            }
        });
    }

    /**
     * Starts with no extras, so the bean, doctor id and type all stay null.
     */
    public static void startActivity(Context context) {
        IntentClass intentClass = new IntentClass();
        intentClass.bindIntent(context,HealthPolicyActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    public static void startFreeHealthPolicyActivity(Context context) {
        startHealthPolicyActivity(context, 1);
    }

    public static void startFeeHealthPolicyActivity(Context context) {
        startHealthPolicyActivity(context, 2);
    }

    /**
     * Sends a new bean with only type and source set, so mDoctorDTO is null and no doctor id is
     * requested.
     */
    public static void startHealthPolicyActivity(Context context,int type) {
        IntentClass intentClass = new IntentClass();
        HealthPlanPurchaseReqBean healthPlanPurchaseReqBean = new HealthPlanPurchaseReqBean();
        healthPlanPurchaseReqBean.mType = type;
        healthPlanPurchaseReqBean.mSource = 102;
        intentClass.addSerializable("SERIALIZABLE0",healthPlanPurchaseReqBean);
        intentClass.bindIntent(context,HealthPolicyActivity.class);
        ActivityHelper.startActivity(intentClass);

    }

    /**
     * Passes the caller's bean, whose mDoctorDTO and mType then drive the request.
     */
    public static void startActivity(Context context,HealthPlanPurchaseReqBean healthPlanPurchaseReqBean) {
        IntentClass intentClass = new IntentClass();
        intentClass.addSerializable("SERIALIZABLE0",healthPlanPurchaseReqBean);
        intentClass.bindIntent(context,HealthPolicyActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * Adds the doctor id and name under STRING1 and STRING2, skipping any value that is null or
     * empty.
     */
    public static void startActivity(Context context,String doctorId,String doctorName) {
        IntentClass intentClass = new IntentClass();
        if (!TextUtils.isEmpty(doctorId)) {
            intentClass.addString("STRING1",doctorId);
        }
        if (!TextUtils.isEmpty(doctorName)) {
            intentClass.addString("STRING2",doctorName);
        }
        intentClass.bindIntent(context,HealthPolicyActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
