/*
 * Shows one week's health report for a recovery plan in a list with sticky headers: a header card
 * with week navigation, then charts, symptom statistics and feedback. The plan form id and start
 * date come from the fragment arguments. Every fetch goes through queryRecoveryReportWeek, which
 * shows a progress dialog. A report is rendered by DealData. A null report or a failed request is
 * rendered by dealNoDate as a single placeholder row. The first day of the last loaded week drives
 * pull-to-refresh, and the header's callbacks request other weeks or another plan form through the
 * same method.
 */
package com.obribex.child.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.api.UserApi;
import com.obribex.child.ui.activity.HealthDataActivity;
import com.obribex.child.ui.adapter.HealthWeekDataManagerAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.healthdata.UserRecoveryWeekReportVO;
import com.obribex.child.ui.entity.healthdata.base.SymptomBase;
import com.obribex.child.ui.entity.healthdata.week.HeaderDTO;
import com.obribex.child.ui.entity.healthdata.week.HealthNoData;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class HealthWeekDataFragment extends EBBaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ptrFrameLayout)
    PtrFrameLayout ptrFrameLayout;
    /**
     * Replaced with a fresh list on every render, so rows from an earlier response are not carried
     * into the next one.
     */
    List<SymptomBase> list = new ArrayList<>();
    /**
     * Set by Thunder.bind in onCreateView and nulled by Thunder.unbind in onDestroyView.
     */
    @RpcService
    UserApi api;

    /**
     * The bundle is expected to hold the plan form id under "STRING" and the start date string
     * under "STRING0". onCreateView reads both keys.
     */
    public static HealthWeekDataFragment newInstance(Bundle bundle) {
        HealthWeekDataFragment healthWeekDataFragment = new HealthWeekDataFragment();
        healthWeekDataFragment.setArguments(bundle);
        return healthWeekDataFragment;
    }


    HealthWeekDataManagerAdapter adapter;
    View view;
    /**
     * Passed to chartList.getList on each render, so it must be set before a response arrives to
     * reach that response's chart rows.
     */
    HealthDataActivity.ChartOnClickListener chartOnClickListener;
    /**
     * Starts from the arguments and is replaced by switchRecovery. Every query sends the current
     * value.
     */
    String recoveryPlanStreamFormId;
    private String mDate;
    /**
     * Null until the first successful report. After that it holds the shown week's first day,
     * which pull-to-refresh uses in place of mDate.
     */
    private Date mFirstDayOfWeek;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_health_week_data_manager, container, false);
        bind = ButterKnife.bind(this, view);
        Thunder.bind(this);
        recoveryPlanStreamFormId = getArguments().getString("STRING");
        mDate = getArguments().getString("STRING0");
        // header
        final PtrClassicDefaultHeader mPtrClassicHeader = new PtrClassicDefaultHeader(context);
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
                // For example, after the user moves to the next week, mFirstDayOfWeek holds that
                // week's start, so a pull reloads the week on screen rather than the week first
                // opened.
                if(mFirstDayOfWeek != null)
                    queryRecoveryReportWeek(DateUtil.getDateString(mFirstDayOfWeek));
                else
                    queryRecoveryReportWeek(mDate);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HealthWeekDataManagerAdapter(context);
        recyclerView.setAdapter(adapter);
        // The decoration asks the adapter for header data, so it is built only after the adapter
        // exists.
        StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(decoration);
        // The first load uses the date from the arguments.
        queryRecoveryReportWeek(mDate);
        return view;
    }

    public void queryRecoveryReportWeek(String date) {
        // The dialog is dismissed on both success and failure.
        showProgressDialog("加载中");
        api.userRecoveryReportWeek(date, recoveryPlanStreamFormId, new RpcServiceMassCallbackAdapter<UserRecoveryWeekReportVO>(context) {
            @Override
            public void success(UserRecoveryWeekReportVO userRecoveryWeekReportVO) {
                ptrFrameLayout.refreshComplete();
                dismissProgressDialog();
                // A null report is not an error: it shows the placeholder with isError false.
                if (userRecoveryWeekReportVO != null) {
                    DealData(userRecoveryWeekReportVO);
                } else {
                    dealNoDate(false);
                }
            }

            @Override
            public void failed(String errCode, String errMsg) {
                super.failed(errCode, errMsg);
                // When ptrFrameLayout is null, as it is after the view binding is cleared, both
                // view updates are skipped, but the dialog is still dismissed.
                if (ptrFrameLayout != null) {
                    ptrFrameLayout.refreshComplete();
                    dealNoDate(true);
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * Empties the adapter and shows one HealthNoData row. Its error type is 0 for a failed request
     * and 1 for an empty response.
     */
    private void dealNoDate(boolean isError) {
        list = new ArrayList<>();
        adapter.clear();
        recyclerView.removeAllViews();
        HealthNoData healthNoData = new HealthNoData();
        healthNoData.setErrorType(isError ? 0 : 1);
        list.add(healthNoData);
        adapter.addAll(list);
    }

    /**
     * Returns null until a report has loaded.
     */
    public Date getFirstDayOfWeek() {
        return mFirstDayOfWeek;
    }

    /**
     * Rows are added in a fixed order: the header, the chart rows, the symptom statistics, then
     * feedback. Each section is skipped when its field is null. For example, a report with no
     * symptomForStatisticsList but with feedBack renders the header, the chart rows, and feedback
     * as the last row.
     */
    private void DealData(UserRecoveryWeekReportVO recoveryReportWeek) {
        list = new ArrayList<>();
        adapter.clear();
        recyclerView.removeAllViews();
        // Stored before the header is built, so a refresh started from now on reloads this week.
        mFirstDayOfWeek = recoveryReportWeek.firstDayOfWeek;
        HeaderDTO headerDTO = new HeaderDTO();
        headerDTO.setControlLevel(recoveryReportWeek.controlLevel);
        headerDTO.setPlanName(recoveryReportWeek.planName);
        headerDTO.setFirstDayOfWeek(recoveryReportWeek.firstDayOfWeek);
        headerDTO.setFirstRecoveryPlanStreamForm(recoveryReportWeek.firstRecoveryPlanStreamForm);
        headerDTO.setLastRecoveryPlanStreamForm(recoveryReportWeek.lastRecoveryPlanStreamForm);
        headerDTO.setNextRecoveryPlanStreamFormFirstDay(recoveryReportWeek.nextRecoveryPlanStreamFormFirstDay);
        headerDTO.preRecoveryPlanStreamFormId = recoveryReportWeek.preRecoveryPlanStreamFormId;
        headerDTO.nextRecoveryPlanStreamFormId = recoveryReportWeek.nextRecoveryPlanStreamFormId;
        // backWeek and nextWeek both query whatever date the header passes, so the header decides
        // the direction. switchRecovery replaces the plan form id before querying, so this request
        // and later ones use the new form.
        headerDTO.setSwitchWeek(new HeaderDTO.SwitchWeek() {
            @Override
            public void backWeek(Date currentFirstDayOfWeek) {
                queryRecoveryReportWeek(DateUtil.getDateString(currentFirstDayOfWeek));
            }

            @Override
            public void nextWeek(Date currentFirstDayOfWeek) {
                queryRecoveryReportWeek(DateUtil.getDateString(currentFirstDayOfWeek));
            }

            @Override
            public void switchRecovery(String recoveryPlanStreamFormId, Date currentFirstDayOfWeek) {
                HealthWeekDataFragment.this.recoveryPlanStreamFormId = recoveryPlanStreamFormId;
                queryRecoveryReportWeek(DateUtil.getDateString(currentFirstDayOfWeek));
            }
        });
        list.add(headerDTO);
        if (recoveryReportWeek.chartList != null) {
            list.addAll(recoveryReportWeek.chartList.getList(chartOnClickListener));
        }
        if (recoveryReportWeek.symptomForStatisticsList != null) {
            list.addAll(recoveryReportWeek.symptomForStatisticsList);
        }
        if (recoveryReportWeek.feedBack != null) {
            list.add(recoveryReportWeek.feedBack);
        }
        adapter.addAll(list);

    }


    /**
     * Returns the listener set by setChartOnClickListener, or null if none was set.
     */
    public HealthDataActivity.ChartOnClickListener getChartOnClickListener() {
        return chartOnClickListener;
    }

    public void setChartOnClickListener(HealthDataActivity.ChartOnClickListener chartOnClickListener) {
        this.chartOnClickListener = chartOnClickListener;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the RPC client and nulls api, so no query can be sent after this.
        Thunder.unbind(this);
    }
}
