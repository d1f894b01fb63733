/*
 * Lists a day's PEF readings in a pull-to-refresh RecyclerView and loads them through
 * PefApi.doGetPefListV2. initExtraIntentData takes the daily data id from the launch extras.
 * initOthers then sets up the list, the adapter, the edit listener and the title bar's right
 * button, which opens the history screen. Finally the pull-to-refresh frame auto-refreshes to load
 * the first data. The activity implements RefreshCallback, and the RefreshBroadcast registered for
 * "PEF_REFRESH_ACTION" in onCreate is given this activity. A failed load with result code "-5011"
 * opens InitPEFActivity and closes this screen.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.EBApplication;
import com.obribex.child.R;
import com.obribex.child.ui.activity.pef.HistoryPefActivity;
import com.obribex.child.ui.adapter.DailyPefAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.fragment.DailyPefFragment;
import com.obribex.child.ui.listener.RefreshCallback;
import com.obribex.child.ui.receiver.RefreshBroadcast;
import com.obribex.child.wxapi.IndexConsultAdapter;
import com.obribex.commons.api.PefApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.response.DailyPefRecordResponseBean;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.custom.CustomTitleBar;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import thunder.annotations.RpcService;

public class PefActivityNew extends EBBaseActivity implements RefreshCallback {


    /**
     * Assigned by PefActivityNew_Thunder.bind and cleared by its unbind; refresh dereferences it
     * without a null check.
     */
    @RpcService
    public PefApi mPefApi;
    @BindView(R.id.common_titlebar)
    CustomTitleBar commonTitlebar;
    @BindView(R.id.health_policy_recycler_view)
    RecyclerView healthPolicyRecyclerView;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;
    private DailyPefAdapter mDailyPefAdapter;
    private RefreshBroadcast mRefreshBroadcast;
    /**
     * Stays null when no daily data id was passed, and is sent to doGetPefListV2 as it stands.
     */
    private String asthmaPlanDailyDataId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pefactivitynew);
        ButterKnife.bind(this);
        initSteps();
        // The receiver is created with this activity as its RefreshCallback; it must stay
        // registered until onDestroy.
        mRefreshBroadcast = new RefreshBroadcast(this);
        registerReceiver(mRefreshBroadcast, new IntentFilter("PEF_REFRESH_ACTION"));
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        asthmaPlanDailyDataId = mIntentClass.getString("STRING0");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate, which runs on every creation, so this call
        // always finds the receiver registered.
        unregisterReceiver(mRefreshBroadcast);
    }

    @Override
    protected void initOthers() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        healthPolicyRecyclerView.setLayoutManager(layoutManager);
        // The adapter gets the API and the intent data, so it can use them itself.
        mDailyPefAdapter = new DailyPefAdapter(this, mPefApi, mIntentClass);
        // A reading's edit button opens it in PefModifyOrAddActivity, as on DailyPefFragment.
        mDailyPefAdapter.setOnClickListener(DailyPefFragment.editListener(this, mIntentClass));
        healthPolicyRecyclerView.setAdapter(mDailyPefAdapter);
        // Sets up the pull-to-refresh frame, whose autoRefresh triggers the first load.
        initPtrFrameLayout(ptrFrameLayout);

        commonTitlebar.getB_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes this activity's own intent, so the history screen receives the same
                // extras.
                HistoryPefActivity.startActivity(context , getIntent());
            }
        });
    }

    private void initPtrFrameLayout(PtrClassicFrameLayout ptrFrameLayout) {
        PtrClassicDefaultHeader pefHeader = new PtrClassicDefaultHeader(context);
        // Ties the header's last-updated time to this activity.
        pefHeader.setLastUpdateTimeRelateObject(this);
        // The header takes 800 ms to close after refreshComplete.
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(pefHeader);
        ptrFrameLayout.addPtrUIHandler(pefHeader);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The default check allows a pull only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh(true);
            }
        });
        // Triggers onRefreshBegin and so refresh(true), loading the list without the user pulling.
        ptrFrameLayout.autoRefresh();
    }

    @Override
    public void refresh(boolean isPullRefresh) {
        // Guards against a null mIntentClass, in which case a null form id is sent.
        String formId = mIntentClass != null ? mIntentClass.getString(IndexConsultAdapter.recoveryPlanStreamFormId) : null;
        mPefApi.doGetPefListV2(formId, asthmaPlanDailyDataId,new RpcServiceMassCallbackAdapter<DailyPefRecordResponseBean>(context) {
            @Override
            public void success(DailyPefRecordResponseBean dailyPefRecordResponseBean) {
                // The adapter gets the new data before the refresh header closes.
                mDailyPefAdapter.setObject(dailyPefRecordResponseBean);
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public void failed(String resultCode, String errorMsg) {
                ptrFrameLayout.refreshComplete();
                // Failure clears the list, so old readings are not left on screen.
                mDailyPefAdapter.setObject(null);
                // The isEmpty check keeps a null code away from equals; on "-5011" it opens
                // InitPEFActivity with the application-wide form id and doctorType 1, then
                // finishes, while other codes go to the adapter's default failure handling.
                if (!TextUtils.isEmpty(resultCode) && resultCode.equals("-5011")){
                    InitPEFActivity.startActivity(context, EBApplication.getInstance().recoveryPlanStreamFormId, null, null, null,1);
                    finish();
                }else {
                    super.failed(resultCode, errorMsg);
                }
            }
        });
    }


    public static void startActivity(Context context , String recoveryPlanStreamFormId){
        // Delegates with null doctor details and doctorType 0, giving a null daily data id.
        startActivity(context,recoveryPlanStreamFormId,null,null,null,0);
    }

    public static void startActivity(Context context ,String recoveryPlanStreamFormId,String headUrl,String doctorName,String doctorId,int doctorType){
        startActivity(context,recoveryPlanStreamFormId,null,null,headUrl,doctorName,doctorId,false,doctorType);
    }

    public static void startActivity(Context context , String recoveryPlanStreamFormId,String title,String dailyDataId,String headUrl,String doctorName,String doctorId,boolean isHealthEdit,int doctorType){
        IntentClass intentClass = new IntentClass();
        intentClass.addString(IndexConsultAdapter.recoveryPlanStreamFormId,recoveryPlanStreamFormId);
        intentClass.addString(IndexConsultAdapter.doctorId ,doctorId);
        intentClass.addString(IndexConsultAdapter.doctorHeadUrl,headUrl);
        intentClass.addString(IndexConsultAdapter.doctorName,doctorName);
        intentClass.addInteger(IndexConsultAdapter.doctorType,doctorType);
        intentClass.addString("STRING0",dailyDataId);
        intentClass.addString("STRING1",title);
        intentClass.addBoolean("BOOLEAN",isHealthEdit);
        // Same extras and keys as PefActivity's builder, but this one targets PefActivityNew.
        intentClass.bindIntent(context , PefActivityNew.class);
        ActivityHelper.startActivity(intentClass);
    }
}
