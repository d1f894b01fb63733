/*
 * Edits one day's health report, read from the UserRecoveryDayReportVO intent extra. Its daily
 * entries are listed in a HealthDataManagerAdapter built with true. Saving turns each keyed
 * entry's options into JSON, sends it with updateDailyReport, and finishes with RESULT_OK and the
 * report attached. Leaving by the back button or back key returns RESULT_OK without data only when
 * dataChanged is set, which happens when an acute-attack count returned from request 256 differs
 * from the shown one.
 */
package com.obribex.mass.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.RestService;

import com.alibaba.fastjson.JSONObject;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.widget.BtnBack;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.api.UserApi;
import com.obribex.mass.ui.adapter.HealthDataManagerAdapter;
import com.obribex.mass.ui.entity.healthdata.ModifyAsthmaPlanDailyDataCommand;
import com.obribex.mass.ui.entity.healthdata.UserRecoveryDayReportVO;
import com.obribex.mass.ui.entity.healthdata.base.BaseHealthData;

import java.util.ArrayList;
import java.util.List;

public class HealthDataEditActivity extends EBBaseActivity {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;

    @Bind(R.id.tv_time)
    TextView tv_time;

    UserRecoveryDayReportVO reportVO;

    HealthDataManagerAdapter adapter;

    boolean dataChanged;

    @RestService
    UserApi api;

    @Bind(R.id.btn_back)
    BtnBack btn_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_data_edit);
        setTheme(R.style.ActionSheetStyleIOS7);
        ButterKnife.bind(this);
        setTitle("编辑");
        setRightBtn("保存");
        setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save button sends the current entries to the server.
                resetResourcesConfiguration();
            }
        });
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a change the result stays at its default, so the caller does not reload.
                if (dataChanged) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
        reportVO = (UserRecoveryDayReportVO) getIntent().getSerializableExtra("UserRecoveryDayReportVO");
        tv_time.setText(reportVO.getDate() + "日的状况");
        List<BaseHealthData> list = new ArrayList<>();
        Bundle bundle = new Bundle();
        // getList gets the form id, date and daily data id of this report. Its entries are copied
        // into a new list before going to the adapter.
        bundle.putString("recoveryPlanStreamFormId", reportVO.getRecoveryPlanStreamFormId());
        bundle.putString("date", reportVO.getDate());
        bundle.putString("asthmaPlanDailyDataId", reportVO.getAsthmaPlanDailyDataId());
        list.addAll(reportVO.getDailyDatas().getList(bundle));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HealthDataManagerAdapter(context, true);
        recyclerView.setAdapter(adapter);
        adapter.addAll(list);
    }


    private void resetResourcesConfiguration() {
        showProgressDialog("保存中");
        // The command is built from the adapter's current entries at save time. On success the
        // dialog is dismissed and the report is returned with RESULT_OK.
        api.updateDailyReport(onLayoutChanged(), new ServiceCallbackWithToast<String>(context) {

            @Override
            public void onSuccess(String result) {
                finishWithResult(result);
            }

            public void finishWithResult(String result) {
                dismissProgressDialog();
                Intent resultIntent = new Intent();
                Bundle bundle = new Bundle();
                reportVO.getDailyDatas().getList(null);
                bundle.putSerializable("UserRecoveryDayReportVO", reportVO);
                resultIntent.putExtras(bundle);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so only this finish runs and the dataChanged
        // result is kept.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (dataChanged) {
                setResult(RESULT_OK);
            }
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies the edited acute attack count to its entry
        if (requestCode == 256 && resultCode == RESULT_OK && data != null) {
            List<BaseHealthData> list = adapter.getData();
            for (int i = 0; i < list.size(); i++) {
                BaseHealthData baseHealthData = list.get(i);
                if (baseHealthData.getName().equals("急性发作")) {
                    String number = data.getStringExtra("STRING");
                    String value = baseHealthData.getValue();
                    // The shown value carries the "次" suffix, so "2次" with a returned "2" counts
                    // as no change. A returned "3" sets the entry and accidentSummary to "3" and
                    // marks dataChanged. Every entry with that name is checked, because the loop
                    // does not stop.
                    if (number != null && !(number + "次").equals(value)) {
                        dataChanged = true;
                        baseHealthData.setValue(number);
                        reportVO.getDailyDatas().accidentSummary.setValue(number);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Each entry with a non-empty key becomes key → {"value": options}. For example, key "cough"
     * with options 2 gives {"cough":{"value":2}}. Entries without a key are skipped, and a
     * repeated key keeps the later entry.
     */
    private ModifyAsthmaPlanDailyDataCommand onLayoutChanged() {
        ArrayList<BaseHealthData> data = adapter.getData();
        JSONObject object = new JSONObject();
        for (BaseHealthData baseHealthData : data) {
            Object options = baseHealthData.getOptions();
            String key = baseHealthData.getKey();
            if (!TextUtils.isEmpty(key)) {
                JSONObject value = new JSONObject();
                value.put("value", options);
                object.put(key, value);
            }
        }
        ModifyAsthmaPlanDailyDataCommand modifyAsthmaPlanDailyDataCommand = new ModifyAsthmaPlanDailyDataCommand();
        modifyAsthmaPlanDailyDataCommand.setAsthmaPlanDailyDataId(reportVO.getAsthmaPlanDailyDataId());
        modifyAsthmaPlanDailyDataCommand.setDailyData(object);
        return modifyAsthmaPlanDailyDataCommand;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
