/*
 * Shows one day's PEF readings in a pull-to-refresh list and opens the add-or-modify screen for a
 * new or tapped reading. The host passes an IntentClass through setIntentClass before the view is
 * created. initExtraIntentData then takes the plan day id from it, and initOthers builds the
 * adapter and the pull-to-refresh header. The header's automatic refresh, a pull by the user, or
 * the RefreshBroadcast registered for "REFRESH_ACTION" lead to refresh. refresh asks PefApi for
 * the list and hands the response to DailyPefAdapter. The receiver, the event subscription and the
 * RPC binding are set up in onCreateView and released in onDestroyView.
 */
package com.obribex.child.ui.fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblaria.ring.RingSubscriber;
import com.obribex.child.R;
import com.obribex.child.ui.activity.PefModifyOrAddActivity;
import com.obribex.child.ui.adapter.DailyPefAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.listener.RefreshCallback;
import com.obribex.child.ui.receiver.RefreshBroadcast;
import com.obribex.child.wxapi.IndexConsultAdapter;
import com.obribex.commons.api.PefApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.request.CreateOrModifyPEFCommand;
import com.obribex.commons.entity.response.DailyPefRecordResponseBean;
import com.obribex.commons.util.DateUtil;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.Calendar;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * Daily PEF records list.
 */
public class DailyPefFragment extends EBBaseFragment implements RefreshCallback {
    @BindView(R.id.health_policy_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    private DailyPefAdapter mDailyPefAdapter;
    @RpcService
    PefApi mPefApi;

    private RefreshBroadcast mRefreshBroadcast;

    /**
     * Plan day id read from the IntentClass under "STRING0". It is sent with every list request
     * and put on commands for new readings, and stays null until initExtraIntentData runs.
     */
    private String asthmaPlanDailyDataId = null;

    /**
     * Supplies the plan day id, the recovery plan stream form id and the host Intent.
     * initExtraIntentData dereferences it, so setIntentClass has to be called before the view is
     * created.
     */
    private IntentClass mIntentClass;
    public void setIntentClass(IntentClass mIntentClass) {
        this.mIntentClass = mIntentClass;
    }

    public DailyPefFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pef_daily_records_layout, container, false);
        RingSubscriber.register(this);
        bind = ButterKnife.bind(this, rootView);
        Thunder.bind(this);
        initSteps();
        // The receiver gets this fragment as its RefreshCallback. It is registered here and
        // unregistered in onDestroyView so each view lifetime holds one registration, since
        // Android throws when unregistering a receiver that is not registered.
        mRefreshBroadcast = new RefreshBroadcast(this);
        getActivity().registerReceiver(mRefreshBroadcast, new IntentFilter("REFRESH_ACTION"));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Thunder.unbind(this);
        RingSubscriber.unregister(this);
        getActivity().unregisterReceiver(mRefreshBroadcast);
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        asthmaPlanDailyDataId = mIntentClass.getString("STRING0");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initialization();
    }

    /**
     * Opens the tapped reading of the day in PefModifyOrAddActivity; PefActivityNew's list uses it
     * too.
     */
    public static View.OnClickListener editListener(final Context context, final IntentClass mIntentClass) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                // Rows carry their ValueBean as the view tag; clicks on views with any other tag,
                // or none, do nothing. The reading's date fills both estimateTime and date, and
                // pefId ties the command to that existing reading.
                if (tag != null && tag instanceof DailyPefRecordResponseBean.ValueBean) {
                    DailyPefRecordResponseBean.ValueBean valueBean = (DailyPefRecordResponseBean.ValueBean) tag;
                    CreateOrModifyPEFCommand command = new CreateOrModifyPEFCommand();
                    command.estimateTime = valueBean.date;
                    command.estimatePEF = valueBean.estimatePEF;
                    command.pefId = valueBean.pefId;
                    command.level = valueBean.level;
                    command.date = valueBean.date;
                    // Without an IntentClass the command gets no recovery plan stream form id and
                    // no host Intent is passed on.
                    if (mIntentClass != null) {
                        command.recoveryPlanStreamFormId = mIntentClass.getString(IndexConsultAdapter.recoveryPlanStreamFormId);
                    }
                    PefModifyOrAddActivity.startActivity(context, PefModifyOrAddActivity.SOURCE_MODIFY_TYPE, command, valueBean.measureType, mIntentClass != null ? mIntentClass.getIntent() : null);
                }
            }
        };
    }

    public void initialization() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the same PefApi and IntentClass, and every row click goes through
        // editListener.
        mDailyPefAdapter = new DailyPefAdapter(context, mPefApi, mIntentClass);
        mDailyPefAdapter.setOnClickListener(editListener(context, mIntentClass));
        mRecyclerView.setAdapter(mDailyPefAdapter);
        initPtrFrameLayout(mPtrFrameLayout);
    }

    private void initPtrFrameLayout(PtrClassicFrameLayout ptrFrameLayout) {
        PtrClassicDefaultHeader classicDefaultHeader = new PtrClassicDefaultHeader(context);
        classicDefaultHeader.setLastUpdateTimeRelateObject(this);
        // The header stays for 800 ms after a refresh before it closes.
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(classicDefaultHeader);
        ptrFrameLayout.addPtrUIHandler(classicDefaultHeader);
        // A pull starts only when the list is scrolled to its top, as checked by
        // checkContentCanBePulledDown; each pull calls refresh(true).
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh(true);
            }
        });
        // Shows the header and triggers onRefreshBegin, which makes the first load of the list.
        ptrFrameLayout.autoRefresh();
    }

    @OnClick(R.id.submit_btn)
    public void onClickSubmitBtn(View view) {
        // A new reading has no pefId, only the plan day id, the optional form id and the current
        // time as "HH:mm"; for example, 9:05 in the morning gives "09:05".
        CreateOrModifyPEFCommand command = new CreateOrModifyPEFCommand();
        command.asthmaPlanDailyDataId = asthmaPlanDailyDataId;
        if (mIntentClass != null) {
            command.recoveryPlanStreamFormId = mIntentClass.getString(IndexConsultAdapter.recoveryPlanStreamFormId);
        }
        command.date = DateUtil.dateToString(Calendar.getInstance().getTime(), "HH:mm");
        PefModifyOrAddActivity.startActivity(context, 1, command, 3, mIntentClass.getIntent());
    }

    @Override
    public void refresh(final boolean isRefresh) {
        String recoveryPlanStreamFormId = null;
        if (mIntentClass != null) {
            recoveryPlanStreamFormId = mIntentClass.getString(IndexConsultAdapter.recoveryPlanStreamFormId);
        }
        // Both callbacks end with refreshComplete, so the header closes whether the request
        // succeeds or fails. On success the whole response replaces the adapter's data.
        mPefApi.doGetPefListV2(recoveryPlanStreamFormId, asthmaPlanDailyDataId, new RpcServiceMassCallbackAdapter<DailyPefRecordResponseBean>(context) {
            @Override
            public void success(DailyPefRecordResponseBean object) {
                mDailyPefAdapter.setObject(object);
                mPtrFrameLayout.refreshComplete();
            }

            @Override
            public void failed(String code, String msg) {
                super.failed(code, msg);
                mPtrFrameLayout.refreshComplete();
            }
        });
    }
}
