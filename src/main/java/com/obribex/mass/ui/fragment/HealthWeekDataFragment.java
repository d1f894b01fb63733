/*
 * Shows one week of a recovery report as a pull-to-refresh list with sticky section headers.
 * onCreateView sets up the refresh header, adapter and decoration, then loads with a null week.
 * Each reply rebuilds the list through DealData as a header followed by chart rows, symptom rows
 * and feedback, or through dealNoDate as one no-data row. shownWeek keeps the week of the last
 * report, which pull-to-refresh reloads, while the header's back and next buttons step one week
 * from the current one. setChartOnClickListener must be called before a report arrives for its
 * chart rows to get the listener.
 */
package com.obribex.mass.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.RestService;

import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;
import com.obribex.mass.R;
import com.obribex.mass.api.UserApi;
import com.obribex.mass.ui.activity.HealthDataActivity;
import com.obribex.mass.ui.adapter.HealthWeekDataManagerAdapter;
import com.obribex.mass.ui.entity.healthdata.UserRecoveryWeekReportVO;
import com.obribex.mass.ui.entity.healthdata.base.Symptom;
import com.obribex.mass.ui.entity.healthdata.week.HeaderDTO;
import com.obribex.mass.ui.entity.healthdata.week.HealthNoData;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class HealthWeekDataFragment extends EBBaseFragment {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.ptrFrameLayout)
    PtrFrameLayout ptrFrameLayout;

    HealthWeekDataManagerAdapter adapter;
    List<Symptom> list = new ArrayList<>();
    View view;
    @RestService
    UserApi api;
    String recoveryPlanStreamFormId;
    /**
     * Null until DealData first runs; set from each report's week.
     */
    Integer shownWeek;
    HealthDataActivity.ChartOnClickListener chartOnClickListener;

    public static HealthWeekDataFragment newInstance(Bundle args) {
        HealthWeekDataFragment fragment = new HealthWeekDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_health_week_data_manager, container, false);
        ButterKnife.bind(this, view);
        // The plan id must be in the arguments under "STRING"; no date is read here, as weeks are
        // chosen by number.
        recoveryPlanStreamFormId = getArguments().getString("STRING");

        PtrClassicDefaultHeader ptrHeader = new PtrClassicDefaultHeader(context);
        ptrHeader.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(ptrHeader);
        ptrFrameLayout.addPtrUIHandler(ptrHeader);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reloads the week on screen, or the default week if none has loaded yet.
                queryRecoveryReportWeek(shownWeek);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new HealthWeekDataManagerAdapter(context);
        recyclerView.setAdapter(adapter);
        // The decoration draws sticky headers from the same adapter, so it is created after the
        // adapter.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecor);
        queryRecoveryReportWeek(null);
        return view;
    }

    /**
     * week is an Integer so that null can be sent for the first load.
     */
    private void queryRecoveryReportWeek(Integer week) {
        showProgressDialog("加载中");
        api.loadWeekReport(recoveryPlanStreamFormId, week, new ServiceCallbackWithToast<UserRecoveryWeekReportVO>(
            context) {
            @Override
            public void onSuccess(UserRecoveryWeekReportVO o) {
                // The views may have been unbound before the response arrives.
                dismissProgressDialog();
                if (ptrFrameLayout == null) {
                    return;
                }
                ptrFrameLayout.refreshComplete();
                // A null report is shown as a no-data row with error type 1; a failed request
                // gives error type 0.
                if (o != null) {
                    DealData(o);
                } else {
                    dealNoDate(false);
                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                super.failed(errorCode, errorMessage);
                dismissProgressDialog();
                // Returning here also skips dealNoDate, which would touch the nulled recyclerView.
                if (ptrFrameLayout == null) {
                    return;
                }
                ptrFrameLayout.refreshComplete();
                dealNoDate(true);
            }
        });
    }

/**
 * 显示无数据项
 * @param type true 表示请求失败
 */
    private void dealNoDate(boolean type){
        // Replaces the list, empties the adapter and drops the RecyclerView's child views before
        // adding the single no-data row.
        list = new ArrayList<>();
        adapter.clear();
        recyclerView.removeAllViews();
        HealthNoData noData=new HealthNoData();
        // true (failed request) maps to error type 0, false (no data) to 1.
        noData.setErrorType(type?0:1);
        list.add(noData);
        adapter.addAll(list);
    }


    private void DealData(UserRecoveryWeekReportVO userRecoveryWeekReportVO) {
        list = new ArrayList<>();
        adapter.clear();
        recyclerView.removeAllViews();

        HeaderDTO header = new HeaderDTO();
        header.setControlLevel(userRecoveryWeekReportVO.controlLevel);
        header.setPlanName(userRecoveryWeekReportVO.planName);
        header.setWeek(userRecoveryWeekReportVO.week);
        // Remembered so that pull-to-refresh reloads this week rather than the first one.
        shownWeek = userRecoveryWeekReportVO.week;
        header.setTotalWeek(userRecoveryWeekReportVO.totalWeek);
        // The header passes the week it shows; for week 3, back asks for week 2 and next for week
        // 4, and the reply comes back through here.
        header.setSwitchWeek(new HeaderDTO.SwitchWeek() {
            @Override
            public void backWeek(int currentWeek) {
                queryRecoveryReportWeek(currentWeek - 1);
            }

            @Override
            public void nextWeek(int currentWeek) {
                queryRecoveryReportWeek(currentWeek + 1);
            }
        });
        list.add(header);

        // Each section is optional and is added only when present, in the order charts, symptoms,
        // feedback, after the header.
        if (userRecoveryWeekReportVO.chartList != null) {
            // Chart rows are built with the listener current at this moment; it may be null if
            // setChartOnClickListener has not been called.
            list.addAll(userRecoveryWeekReportVO.chartList.getList(chartOnClickListener));
        }
        if (userRecoveryWeekReportVO.symptomList != null) {
            list.addAll(userRecoveryWeekReportVO.symptomList.getList());
        }
        if (userRecoveryWeekReportVO.feedBack != null) {
            list.add(userRecoveryWeekReportVO.feedBack);
        }
        adapter.addAll(list);
    }

    public HealthDataActivity.ChartOnClickListener getChartOnClickListener() {
        return chartOnClickListener;
    }

    public void setChartOnClickListener(HealthDataActivity.ChartOnClickListener chartOnClickListener) {
        this.chartOnClickListener = chartOnClickListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the view fields but not api, which is why the callbacks check
        // ptrFrameLayout.
        ButterKnife.unbind(this);
    }
}
