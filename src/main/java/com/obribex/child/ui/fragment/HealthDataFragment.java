/*
 * Shows one day of a recovery plan report: it fetches the report through UserApi, parses the JSON
 * into a UserRecoveryDayReportVO, and fills the adapter with a header item followed by the day's
 * data items, or with a single no-data item. Pull-to-refresh, a successful edit result and the
 * header's day switch all reload through queryRecoveryReportDay. Each successful load overwrites
 * mDate and recoveryPlanStreamFormId with the report's own values, so later reloads target the day
 * last shown.
 */
package com.obribex.child.ui.fragment;

import android.app.Activity;
import android.content.Intent;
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

import com.alibaba.fastjson.JSON;
import com.obribex.child.R;
import com.obribex.child.api.UserApi;
import com.obribex.child.ui.activity.HealthDataEditActivity2;
import com.obribex.child.ui.adapter.HealthDataManagerAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.healthdata.UserRecoveryDayReportVO;
import com.obribex.child.ui.entity.healthdata.base.BaseHealthData;
import com.obribex.child.ui.entity.healthdata.daily.HeaderDTO;
import com.obribex.child.ui.entity.healthdata.daily.HealthNoData;
import com.obribex.commons.util.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class HealthDataFragment extends EBBaseFragment

{
    @RpcService
    UserApi api;

    @BindView(R.id.ptrFrameLayout)
    PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.edit_btn)
    Button editBtn;
    LinearLayoutManager layoutManager;
    HealthDataManagerAdapter adapter;
    List<BaseHealthData> list;
    View view;
    String planName;
    String recoveryPlanStreamFormId;
    /**
     * Day currently shown; starts from the "STRING0" argument and is replaced by the date of each
     * successfully loaded report.
     */
    private String mDate;
    UserRecoveryDayReportVO userRecoveryDayReportVO;
    /**
     * Date of the first report loaded; assigned only while still empty.
     */
    private String today;
    public String getDate() {
        return mDate;
    }

    public static HealthDataFragment newInstance(Bundle args) {
        HealthDataFragment fragment = new HealthDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_health_data_manager, container, false);
        bind = ButterKnife.bind(this, view);
        // Paired with Thunder.unbind(this) in onDestroyView.
        Thunder.bind(this);
        // Argument keys: "STRING" holds the plan stream form id, "STRING0" the starting day.
        recoveryPlanStreamFormId = getArguments().getString("STRING");
        mDate = getArguments().getString("STRING0");
        PtrClassicDefaultHeader mPtrClassicHeader = new PtrClassicDefaultHeader(context);
        mPtrClassicHeader.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(mPtrClassicHeader);
        ptrFrameLayout.addPtrUIHandler(mPtrClassicHeader);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pulling down reloads whatever day mDate currently holds, which may differ from
                // the starting one.
                queryRecoveryReportDay(mDate);
            }
        });
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HealthDataManagerAdapter(context, false);
        recyclerView.setAdapter(adapter);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // First load runs as soon as the view exists; views and api are already bound by
        // onCreateView.
        queryRecoveryReportDay(mDate);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Reuses the stored form id, so only the day changes.
     */
    public void queryRecoveryReportDay(String day) {
        queryRecoveryReportDay(recoveryPlanStreamFormId, day);
    }
    public void queryRecoveryReportDay(String recoveryPlanStreamId, String day) {
        showProgressDialog("加载中");

        api.userRecoveryReportDay(recoveryPlanStreamId, day, new RpcServiceMassCallbackAdapter<String>(context) {
            @Override
            public void success(final String s) {
                // ptrFrameLayout is nulled when the view binding is unbound, so a response
                // arriving later must not touch it.
                if (ptrFrameLayout != null) {
                    ptrFrameLayout.refreshComplete();
                }
                UserRecoveryDayReportVO model = JSON.parseObject(s, UserRecoveryDayReportVO.class);
                userRecoveryDayReportVO = model;
                // The edit button shows only when a report came back and is marked editable; a
                // null parse result hides it.
                editBtn.setVisibility(model != null && model.isEdit() ? View.VISIBLE : View.GONE);
                dismissProgressDialog();
                // A null report or a report without daily data shows the no-data item with error
                // type 1; a failed request shows it with type 0.
                if (model == null || model.getDailyDatas() == null) {
                    dealNoDate(false);
                } else {
                    dealData(model);
                }

            }

            @Override
            public void failed(String state, String message) {
                super.failed(state, message);
                if (ptrFrameLayout != null) {
                    ptrFrameLayout.refreshComplete();
                }
                dismissProgressDialog();
                dealNoDate(true);
            }
        });

    }
    /**
     * Only resultCode and a non-null intent are checked, so any child started for a result that
     * returns RESULT_OK with data reloads the current day; OnEditClick starts one with request
     * code 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK && intent != null) {
            queryRecoveryReportDay(mDate);
        }

    }


    /**
     * Replaces the whole list with one HealthNoData item; error true maps to type 0, false to type
     * 1.
     */
    private void dealNoDate(boolean error) {
        list = new ArrayList<>();
        adapter.clear();
        recyclerView.removeAllViews();
        HealthNoData data = new HealthNoData();
        data.setErrorType(error ? 0 : 1);
        list.add(data);
        adapter.addAll(list);
    }

    /**
     * Rebuilds the list from scratch: clears the adapter, then adds a HeaderDTO carrying the plan
     * and day fields, then every item returned by the daily data's getList(null).
     */
    private void dealData(UserRecoveryDayReportVO userRecoveryDayReportVO) {
        list = new ArrayList<>();
        adapter.clear();
        recyclerView.removeAllViews();
        HeaderDTO headerVO = new HeaderDTO();
        headerVO.healthIndex = userRecoveryDayReportVO.getHealthIndex();
        headerVO.planName = userRecoveryDayReportVO.getPlanName();
        headerVO.remainingTimes = userRecoveryDayReportVO.remainingTimes;
        headerVO.setDay(userRecoveryDayReportVO.getDay());
        headerVO.setTotalDay(userRecoveryDayReportVO.getTotalDay());
        if (TextUtils.isEmpty(today)){
            today = userRecoveryDayReportVO.getDate();
        }
        // Taking the date and form id from the response means a day switched to from the header
        // becomes the target of later refreshes and edit reloads.
        mDate = userRecoveryDayReportVO.getDate();
        recoveryPlanStreamFormId = userRecoveryDayReportVO.getRecoveryPlanStreamFormId();
        headerVO.setData(mDate);
        headerVO.setChildAsthma(userRecoveryDayReportVO.getChildAsthmaType());
        // The header can ask for another form id and day; this goes straight to the two-argument
        // query, bypassing the stored form id.
        headerVO.setSwitchDay(new HeaderDTO.SwitchDay() {
            @Override
            public void switchDay(String recoveryPlanStreamFormId, String day) {
                queryRecoveryReportDay(recoveryPlanStreamFormId, day);
            }
        });
        headerVO.setUserRecoveryDayReportVO(userRecoveryDayReportVO);
        list.add(headerVO);
        list.addAll(userRecoveryDayReportVO.getDailyDatas().getList(null));
        adapter.addAll(list);
    }


    /**
     * Needs a loaded report to send; before the first success, or after a response that parsed to
     * null, it shows an error toast instead.
     */
    @OnClick(R.id.edit_btn)
    void OnEditClick(View view) {
        if (userRecoveryDayReportVO == null) {
            ToastUtil.toastShortShow(context, "错误，请刷新重试");
            return;
        }
        Bundle bundle = new Bundle();
        // The edit screen receives the whole report under "SERIALIZABLE"; its RESULT_OK answer is
        // handled in onActivityResult.
        bundle.putSerializable("SERIALIZABLE", userRecoveryDayReportVO);
        Intent intent = new Intent();
        intent.setClass(context, HealthDataEditActivity2.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Thunder.unbind(this);
    }
}
