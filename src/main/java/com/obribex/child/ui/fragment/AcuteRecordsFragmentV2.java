/*
 * Shows the list of acute seizure records for one recovery-plan form id and daily plan data id,
 * loaded through the RPC-backed AsthmaMassApi. onCreateView binds the RPC field and the views
 * before initSteps, then registers a RefreshBroadcast built on this fragment for REFRESH_ACTION,
 * which onDestroyView unregisters. initOthers reads the ids and makes the first load with a
 * progress dialog, while pull-to-refresh and refresh reload silently. The add button opens the
 * record editor in add mode or plain mode, and onBackKeyDown reports the last loaded record count.
 */
package com.obribex.child.ui.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.api.AsthmaMassApi;
import com.obribex.child.ui.activity.AcuteRAActivity;
import com.obribex.child.ui.adapter.AcuteRecordsRVAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.listener.RefreshCallback;
import com.obribex.child.ui.receiver.RefreshBroadcast;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.response.SeizureRecordsResponseBean;
import com.obribex.commons.listener.OnItemClickListener;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * @FileName:com.obribex.child.ui.fragment.AcuteRecordsFragmentV2.java
 */
public class AcuteRecordsFragmentV2 extends EBBaseFragment implements RefreshCallback {

    /**
     * Set by the RPC binding in onCreateView; it must be non-null before
     * doGetSeizureRecordsRequest runs.
     */
    @RpcService
    AsthmaMassApi mAsthmaMassApi;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    private AcuteRecordsRVAdapter mAcuteRecordsRVAdapter;
    /**
     * Size of the last successfully loaded list, 0 before any load or for a null list;
     * onBackKeyDown sends it.
     */
    private int mValidItemCount = 0;

    private String mRecoveryPlanStreamFormId;
    private String mDailyPlanDataId;
    private IntentClass mIntentClass;
    private RefreshBroadcast mRefreshBroadcast;
    /**
     * Read from the BOOLEAN extra; selects which editor launch onClickSubmitBtn uses.
     */
    private boolean isHealthEdit = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_acute_records, container, false);
        Thunder.bind(this);
        // Views are bound before initSteps runs; initTopBarViews and initOthers both touch bound
        // views and would fail if called earlier.
        bind = ButterKnife.bind(this, view);
        initSteps();
        mRefreshBroadcast = new RefreshBroadcast(AcuteRecordsFragmentV2.this);
        // Registered on the host activity once per created view and paired with the unregister in
        // onDestroyView, so a view re-created later gets a fresh receiver.
        getActivity().registerReceiver(mRefreshBroadcast, new IntentFilter("REFRESH_ACTION"));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Thunder.unbind(this);
        getActivity().unregisterReceiver(mRefreshBroadcast);
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mSubmitBtn.setText("添加");
    }

    /**
     * Takes effect only if called before initOthers reads it; otherwise the host activity's intent
     * is wrapped instead.
     */
    public void setIntentClass(IntentClass intentClass) {
        this.mIntentClass = intentClass;
    }

    /**
     * A null form id becomes "", while mDailyPlanDataId may stay null. With no mIntentClass set
     * (the pager restores this fragment when the screen is recreated), the host's intent is read.
     */
    protected void initIntentClass() {
        if (mIntentClass == null) {
            mIntentClass = new IntentClass(getActivity().getIntent());
        }
        if (mIntentClass != null) {
            mRecoveryPlanStreamFormId = mIntentClass.getString("STRING");
            if (mRecoveryPlanStreamFormId == null) {
                mRecoveryPlanStreamFormId = "";
            }
            mDailyPlanDataId = mIntentClass.getString("STRING0");
            isHealthEdit = mIntentClass.getBoolean("BOOLEAN");
        }
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initRecyclerView();
        initPtrFrameLayout();
        initIntentClass();
        // Runs last because the request uses the ids just read and its callbacks touch the adapter
        // and pull layout set up above; only this first load shows the dialog.
        doGetSeizureRecordsRequest(mRecoveryPlanStreamFormId, mDailyPlanDataId, true);
    }

    private void initPtrFrameLayout() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(AcuteRecordsFragmentV2.this);
        // The header takes 800 ms to close after refreshComplete.
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                doGetSeizureRecordsRequest(mRecoveryPlanStreamFormId, mDailyPlanDataId, false);
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAcuteRecordsRVAdapter = new AcuteRecordsRVAdapter(getActivity());
        mAcuteRecordsRVAdapter.setOnItemClickListener(new OnItemClickListener<SeizureRecordsResponseBean>() {
            @Override
            public void onItemClick(View view, SeizureRecordsResponseBean data) {
                // Only taps on the edit control open the editor, passing the tapped record with
                // both ids; other clicks are ignored.
                switch (view.getId()) {
                    case R.id.edit_tv:
                        AcuteRAActivity.startActivity(context, data, mRecoveryPlanStreamFormId, mDailyPlanDataId);
                        break;
                    default:
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(mAcuteRecordsRVAdapter);
    }

    private void doGetSeizureRecordsRequest(String recoveryPlanStreamFormId, String dailyPlanDataId, boolean isShowDialog){
        if (isShowDialog)
            showProgressDialog("正在查询...");

        mAsthmaMassApi.doGetAsthmaSymptomList(recoveryPlanStreamFormId, dailyPlanDataId, new RpcServiceMassCallbackAdapter<List<SeizureRecordsResponseBean>>(context){

            @Override
            public void success(List<SeizureRecordsResponseBean> seizureRecordsResponseBeans) {
                dismissProgressDialog();
                // Closed on both success and failure so the pull header never stays open, even for
                // loads not started by a pull.
                mPtrFrameLayout.refreshComplete();
                mAcuteRecordsRVAdapter.setObject(seizureRecordsResponseBeans);
                // A null list counts as 0; a list of three records makes the count 3.
                mValidItemCount = seizureRecordsResponseBeans == null ? 0 : seizureRecordsResponseBeans.size();
            }

            @Override
            public void failed(String code, String desc) {
                // On failure the adapter keeps its previous rows and mValidItemCount keeps its
                // previous value.
                super.failed(code, desc);
                dismissProgressDialog();
                mPtrFrameLayout.refreshComplete();
            }
        });
    }

    @OnClick(R.id.submit_btn)
    protected void onClickSubmitBtn(View view) {
        // With isHealthEdit set, opens the editor in add mode with both ids; otherwise passes the
        // form id and the intent held by mIntentClass.
        if (isHealthEdit){
            AcuteRAActivity.startActivityAdd(context, mRecoveryPlanStreamFormId, mDailyPlanDataId, true);
        }else {
            AcuteRAActivity.startActivity(context, mRecoveryPlanStreamFormId, mIntentClass.getIntent());
        }
    }

    @Override
    public void refresh(boolean isShowDialog) {
        // Reloads with the ids read in initIntentClass, always without a progress dialog.
        doGetSeizureRecordsRequest(mRecoveryPlanStreamFormId, mDailyPlanDataId, false);
    }

    public void onBackKeyDown() {
        // Broadcasts only when a daily plan data id was given, sending the record count as a
        // string, for example "3" after three records were loaded.
        if (!TextUtils.isEmpty(mDailyPlanDataId)) {
            Intent intent = new Intent("ACUTE_EDIT_REFRESH_ACTION");
            intent.putExtra("STRING", String.valueOf(mValidItemCount));
            getActivity().sendBroadcast(intent);
        }
    }
}
