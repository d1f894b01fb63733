/*
 * Lets the user edit one day's health entries. It reads a UserRecoveryDayReportVO from the
 * "SERIALIZABLE" extra and builds the rows from its daily data in an editable adapter. Save sends
 * getBody through api.saveUserRecoveryReportDay and returns the VO with RESULT_OK. The
 * acute-attack row can change through a result with Constants.DEFAULT_REQUEST_CODE or through the
 * "ACUTE_EDIT_REFRESH_ACTION" broadcast handled by refresh. Either change sets isRefresh, so
 * leaving the screen still reports RESULT_OK. The receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.obribex.child.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.obribex.child.R;
import com.obribex.child.api.UserApi;
import com.obribex.child.ui.adapter.HealthDataManagerAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.healthdata.ModifyAsthmaPlanDailyDataCommand;
import com.obribex.child.ui.entity.healthdata.UserRecoveryDayReportVO;
import com.obribex.child.ui.entity.healthdata.base.BaseHealthData;
import com.obribex.child.ui.receiver.RefreshBroadcast;
import com.obribex.commons.common.Constants;
import com.obribex.commons.listener.RefreshCallbackWithIntent;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.widget.BtnBack;

import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

public class HealthDataEditActivity extends EBBaseActivity implements RefreshCallbackWithIntent{
    @RpcService
    UserApi api;
    @BindView(R.id.btn_back)
    BtnBack btn_back;
    @BindView(R.id.tv_time)
    TextView tv_time;
    HealthDataManagerAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    UserRecoveryDayReportVO userRecoveryDayReportVO;
    /**
     * Set when the acute-attack value changes. Leaving through the back button or the back key
     * then returns RESULT_OK with no data, so the caller reloads even without a save.
     */
    boolean isRefresh;
    private RefreshBroadcast mRefreshBroadcast;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_data_edit);
        setTheme(R.style.ActionSheetStyleIOS7);
       // rightBtn has to be found before setRightBtn and its listener act on it.
       rightBtn= (RadioButton) findViewById(R.id.txtTitleRight);
        setTitle("编辑");
        setRightBtn("保存");
        setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRefresh) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
        // Precondition: the "SERIALIZABLE" extra holds a UserRecoveryDayReportVO; a null here
        // fails on the next line.
        userRecoveryDayReportVO=(UserRecoveryDayReportVO)getIntent().getSerializableExtra("SERIALIZABLE");
        tv_time.setText(userRecoveryDayReportVO.getDate()+"日的状况");
        List<BaseHealthData> list=new ArrayList<>();
        // getList receives the form id, the date and the daily-data id.
        Bundle bundle =new Bundle();
        bundle.putString("recoveryPlanStreamFormId",userRecoveryDayReportVO.getRecoveryPlanStreamFormId());
        bundle.putString("date",userRecoveryDayReportVO.getDate());
        bundle.putString("asthmaPlanDailyDataId",userRecoveryDayReportVO.getAsthmaPlanDailyDataId());
        list.addAll(userRecoveryDayReportVO.getDailyDatas().getList(bundle));
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter= new HealthDataManagerAdapter(context,true);
        recyclerView.setAdapter(adapter);
        adapter.addAll(list);
        mRefreshBroadcast=new RefreshBroadcast(this);
        // The receiver is built with this activity as its RefreshCallbackWithIntent and is removed
        // again in onDestroy.
        registerReceiver(mRefreshBroadcast,new IntentFilter("ACUTE_EDIT_REFRESH_ACTION"));
    }
    private void submit() {
        showProgressDialog("保存中");
        // Only success is overridden here; on that path the progress dialog is dismissed and the
        // updated VO is returned to the caller.
        api.saveUserRecoveryReportDay(getBody(), new RpcServiceMassCallbackAdapter<String>(context) {
            @Override
            public void success(String s) {
                dismissProgressDialog();
                Intent intent =new Intent();
                Bundle bundle =new Bundle();
                userRecoveryDayReportVO.getDailyDatas().getList(null);
                // Callers read the saved report under the key "UserRecoveryDayReportVO".
                bundle.putSerializable("UserRecoveryDayReportVO",userRecoveryDayReportVO);
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as the back button, and returning true keeps the
        // default back handling from also running.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isRefresh) {
                setResult(RESULT_OK);
            }
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Constants.DEFAULT_REQUEST_CODE applies the same acute-attack update as
            // refresh(Intent); the two must stay in step.
            case Constants.DEFAULT_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // A RESULT_OK with no data changes nothing.
                    if (data == null)
                        return;
                    List<BaseHealthData> list = adapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        BaseHealthData temp = list.get(i);
                        // Rows are matched by display name, so every row with this name is
                        // updated.
                        if (temp.getName().equals("急性发作")) {
                            String value = data.getStringExtra("STRING");
                            String newValue = temp.getValue();
                            // The row shows the count with a "次" suffix. For example, value "2"
                            // against "2次" is equal and changes nothing, while value "2" against
                            // "1次" sets the row, the VO's accidentSummary and isRefresh.
                            if (value != null && !(value + "次").equals(newValue)) {
                                isRefresh = true;
                                temp.setValue(value);
                                userRecoveryDayReportVO.getDailyDatas().accidentSummary.setValue(value);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the save payload from the adapter's current rows: one entry per row key, each mapping
     * to an object holding that row's options under "value". For example, a row with key k and
     * options 3 gives {"k":{"value":3}}. Rows with a null or empty key are left out.
     */
    private ModifyAsthmaPlanDailyDataCommand getBody(){
        ArrayList<BaseHealthData> list = adapter.getData();
        JSONObject jsonObjectJava = new JSONObject();
        for(BaseHealthData baseObject:list){
            Object value =baseObject.getOptions();
            String key=baseObject.getKey();
            if(!TextUtils.isEmpty(key)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("value", value);
                jsonObjectJava.put(key, jsonObject);
            }
        }
        ModifyAsthmaPlanDailyDataCommand modifyAsthmaPlanDailyDataCommand=new ModifyAsthmaPlanDailyDataCommand();
        modifyAsthmaPlanDailyDataCommand.setAsthmaPlanDailyDataId(userRecoveryDayReportVO.getAsthmaPlanDailyDataId());
        modifyAsthmaPlanDailyDataCommand.setDailyData(jsonObjectJava);
        return modifyAsthmaPlanDailyDataCommand;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null check so onDestroy does not unregister a receiver that was never created.
        if(mRefreshBroadcast !=null){
            unregisterReceiver(mRefreshBroadcast);
        }
    }

    @Override
    public void refresh(Intent data) {
        List<BaseHealthData> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            BaseHealthData temp = list.get(i);
            if (temp.getName().equals("急性发作")) {
                // Precondition: data is not null; unlike onActivityResult, nothing here checks it.
                String value = data.getStringExtra("STRING");
                String newValue = temp.getValue();
                if (value != null && !(value + "次").equals(newValue)) {
                    isRefresh = true;
                    temp.setValue(value);
                    userRecoveryDayReportVO.getDailyDatas().accidentSummary.setValue(value);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        LogUtil.i(TAG,"refresh: 日用药收到刷新广播。");
    }
}
