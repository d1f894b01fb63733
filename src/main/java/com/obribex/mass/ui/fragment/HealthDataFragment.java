/*
 * Shows one day of a recovery report as a pull-to-refresh list. onCreateView reads the plan id and
 * date from the arguments, sets up the refresh header and adapter, and loads the day. Every load
 * runs through queryRecoveryReportDay, whose callback parses the JSON reply and rebuilds the list
 * either as a header plus the day's rows in dealData or as one no-data row in dealNoDate. Both
 * rebuilds call edit.setEdit, so setIsEdit must be given a listener before the first reply. A
 * report handed back by another activity through onActivityResult is shown by the same dealData
 * path without a request.
 */
package com.obribex.mass.ui.fragment;

import android.app.Activity;
import android.content.Intent;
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

import com.alibaba.fastjson.JSON;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.database.MsgInfo;
import com.obribex.mass.R;
import com.obribex.mass.api.UserApi;
import com.obribex.mass.ui.adapter.HealthDataManagerAdapter;
import com.obribex.mass.ui.entity.healthdata.UserRecoveryDayReportVO;
import com.obribex.mass.ui.entity.healthdata.base.BaseHealthData;
import com.obribex.mass.ui.entity.healthdata.daily.HeaderDTO;
import com.obribex.mass.ui.entity.healthdata.daily.HealthNoData;
import com.obribex.commons.ui.EBPushMsgMananger;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HealthDataFragment extends EBBaseFragment implements EBPushMsgMananger.ReceiveMsgListener {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.ptrFrameLayout)
    PtrFrameLayout ptrFrameLayout;
    HealthDataManagerAdapter adapter;
    List<BaseHealthData> list;
    LinearLayoutManager layoutManager;
    View view;
    EditImp edit;
    @RestService
    UserApi api;
    UserRecoveryDayReportVO userRecoveryDayReportVO;
    String recoveryPlanStreamFormId;
    String planName;
    /**
     * Date of the day on screen. It starts from the arguments and dealData replaces it with each
     * report's own date, so pull-to-refresh reloads the last day shown.
     */
    String mDate;
    /**
     * -1 means no report has been shown yet; the first report's day number is kept here and used
     * as the total day for every later header.
     */
    private int yesterday = -1;

    public String getDate() {
        return mDate;
    }

    public static HealthDataFragment newInstance(Bundle args) {
        HealthDataFragment fragment = new HealthDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_health_data_manager, container, false);
        ButterKnife.bind(this, view);
        // The keys "STRING" and "STRING0" must match those put in the Bundle given to newInstance.
        recoveryPlanStreamFormId = getArguments().getString("STRING");
        mDate = getArguments().getString("STRING0");

        PtrClassicDefaultHeader ptrHeader = new PtrClassicDefaultHeader(context);
        ptrHeader.setLastUpdateTimeRelateObject(this);
        // The header takes 800 ms to close after refreshComplete.
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(ptrHeader);
        ptrFrameLayout.addPtrUIHandler(ptrHeader);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                queryRecoveryReportDay(mDate);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HealthDataManagerAdapter(context, false);
        recyclerView.setAdapter(adapter);
        queryRecoveryReportDay(mDate);
        return view;

    }

    public void queryRecoveryReportDay(String date) {
        showProgressDialog("加载中");
        // The reply comes as a String and is parsed here into the report with fastjson.
        api.loadDailyReport(recoveryPlanStreamFormId, date, new ServiceCallbackWithToast<String>(context) {
            @Override
            public void onSuccess(String o) {
                // The views may already be unbound, as unbind nulls ptrFrameLayout.
                if (ptrFrameLayout != null) {
                    ptrFrameLayout.refreshComplete();
                }
                UserRecoveryDayReportVO userRecoveryDayReportVO2 = JSON.parseObject(o,
                    UserRecoveryDayReportVO.class);
                // Stored even when it is null, so getUserRecoveryDayReportVO reflects the latest
                // reply.
                userRecoveryDayReportVO = userRecoveryDayReportVO2;
                dismissProgressDialog();
                // Rows are built only when the report and its daily data both exist; otherwise one
                // no-data row with error type 1 is shown.
                if (o != null && userRecoveryDayReportVO2 != null && userRecoveryDayReportVO2.getDailyDatas() != null) {
                    dealData(userRecoveryDayReportVO2);
                } else {
                    dealNoDate(false);
                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                super.failed(errorCode, errorMessage);
                if (ptrFrameLayout != null) {
                    ptrFrameLayout.refreshComplete();
                }
                dismissProgressDialog();
                // true marks a failed request, which dealNoDate turns into error type 0.
                dealNoDate(true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result carrying a report under the key "UserRecoveryDayReportVO"
        // changes the screen; anything else leaves it as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Serializable serializable = data.getSerializableExtra("UserRecoveryDayReportVO");
                if (serializable != null) {
                    UserRecoveryDayReportVO userRecoveryDayReportVO2 = (UserRecoveryDayReportVO)serializable;
                    userRecoveryDayReportVO = userRecoveryDayReportVO2;
                    dealData(userRecoveryDayReportVO2);
                }
            }
        }
    }

    /**
     * 显示无数据项
     *
     * @param type true 表示请求失败
     */
    private void dealNoDate(boolean type) {

        // Replaces the list rather than clearing it, empties the adapter and drops the
        // RecyclerView's child views before the single no-data row is added.
        list = new ArrayList<>();
        adapter.clear();
        recyclerView.removeAllViews();
        edit.setEdit(false);
        HealthNoData noData = new HealthNoData();
        noData.setErrorType(type ? 0 : 1);
        list.add(noData);
        adapter.addAll(list);
    }

    private void dealData(UserRecoveryDayReportVO userRecoveryDayReportVO2) {

        list = new ArrayList<>();
        adapter.clear();
        recyclerView.removeAllViews();
        // isEdit returns a Boolean, so null is checked first to avoid unboxing it; null counts as
        // not editable.
        if (userRecoveryDayReportVO2.isEdit() != null && userRecoveryDayReportVO2.isEdit()) {
            edit.setEdit(true);
        } else {
            edit.setEdit(false);
        }
        HeaderDTO headerDTO = new HeaderDTO();
        headerDTO.healthIndex = userRecoveryDayReportVO2.getHealthIndex();
        headerDTO.planName = userRecoveryDayReportVO2.getPlanName();
        // For example, if the first report is day 5, yesterday becomes 5; switching to day 3 then
        // shows day 3 with a total of 5.
        if (yesterday == -1) {
            yesterday = userRecoveryDayReportVO2.getDay();
        }
        headerDTO.setDay(userRecoveryDayReportVO2.getDay());
        headerDTO.setTotalDay(yesterday);
        mDate = userRecoveryDayReportVO2.getDate();
        headerDTO.setData(mDate);
        // The header's day switcher reloads through queryRecoveryReportDay, so the chosen date
        // comes back through this method.
        headerDTO.setSwitchDay(new HeaderDTO.SwitchDay() {
            @Override
            public void switchDay(String date) {
                queryRecoveryReportDay(date);
            }
        });
        list.add(headerDTO);
        list.addAll(userRecoveryDayReportVO2.getDailyDatas().getList(null));
        adapter.addAll(list);
    }

    public UserRecoveryDayReportVO getUserRecoveryDayReportVO() {
        return userRecoveryDayReportVO;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls recyclerView and ptrFrameLayout but not api, so a reply after this point
        // finds the views gone.
        ButterKnife.unbind(this);
    }

    public void setIsEdit(EditImp edit) {
        this.edit = edit;
    }

    /**
     * Receives whether the report on screen may be edited; each list rebuild calls it once.
     */
    public interface EditImp {
        void setEdit(boolean edit);
    }

    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {

    }
}
