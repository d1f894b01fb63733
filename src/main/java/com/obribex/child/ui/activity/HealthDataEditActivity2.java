/*
 * Lets the user edit one day's asthma recovery report. The report arrives as a serialized extra,
 * and its feeling and sleep items are shown and changed through action sheets. The save button
 * sends them to the server. Picking an option changes the report object in place and keeps the
 * touched item in the feeling or sleep field; getBody then turns only those touched items into the
 * request. On a successful save the edited report goes back to the caller with RESULT_OK and the
 * page closes, while the other rows open separate peak-flow, medication and symptom screens for
 * the same day.
 */
package com.obribex.child.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.obribex.base.entity.TargetOptionVO;
import com.obribex.child.R;
import com.obribex.child.api.UserApi;
import com.obribex.child.ui.activity.medicine.MedicineHistoryActivity;
import com.obribex.child.ui.activity.tools.TodayRecordActivity;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.healthdata.ModifyAsthmaPlanDailyDataCommand;
import com.obribex.child.ui.entity.healthdata.UserRecoveryDayReportVO;
import com.obribex.child.ui.entity.healthdata.daily.Feeling;
import com.obribex.child.ui.entity.healthdata.daily.Sleep;
import com.obribex.child.ui.widget.ActionSheet;
import com.obribex.child.wxapi.IndexConsultAdapter;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.BtnBack;

import java.util.List;

import thunder.annotations.RpcService;

/**
 * 编辑健康数据页面
 */

public class HealthDataEditActivity2 extends EBBaseActivity {

    @BindView(R.id.btn_back)
    BtnBack btnBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtTitleRight)
    RadioButton txtTitleRight;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.feeling_tv)
    TextView feelingTv;
    @BindView(R.id.feeling_right_iv)
    ImageView feelingRightIv;
    @BindView(R.id.feeling_rl)
    RelativeLayout feelingRl;
    @BindView(R.id.pef_tv)
    TextView pefTv;
    @BindView(R.id.pef_right_iv)
    ImageView pefRightIv;
    @BindView(R.id.medTakestate_tv)
    TextView medTakestateTv;
    @BindView(R.id.medTakestate_right_iv)
    ImageView medTakestateRightIv;
    @BindView(R.id.symptomAttack_tv)
    TextView symptomAttackTv;
    @BindView(R.id.symptomAttack_right_iv)
    ImageView symptomAttackRightIv;
    @BindView(R.id.symptomAttack_rl)
    RelativeLayout symptomAttackRl;
    @BindView(R.id.sleep_tv)
    TextView sleepTv;
    @BindView(R.id.sleep_right_iv)
    ImageView sleepRightIv;
    @BindView(R.id.sleep_rl)
    RelativeLayout sleepRl;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * The day's report being edited: set from the incoming intent, changed in place by the action
     * sheets, and sent back as the activity result after a successful save.
     */
    private UserRecoveryDayReportVO userRecoveryDayReportVO;

    @RpcService
    UserApi api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because the binding looks up each bound
        // view in it and throws if one is missing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_data_edit2);
        setTheme(R.style.ActionSheetStyleIOS7);
        ButterKnife.bind(this);
        initSteps();
    }

    @Override
    protected View getBackView() {
        // Hands the bound back button to the base activity.
        return btnBack;
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Reads the report from the extras under the key "SERIALIZABLE"; the result is returned
        // under a different key, "UserRecoveryDayReportVO", so callers must read it from there.
        userRecoveryDayReportVO = (UserRecoveryDayReportVO) mIntentClass.getSerializable("SERIALIZABLE");
        if (userRecoveryDayReportVO == null)
            finish();
    }

    @Override
    protected void initOthers() {
        //标题部分
        tvTime.setText(userRecoveryDayReportVO.getDate() + "的情况");
        txtTitleRight.setText("保存");
        txtTitle.setText("编辑档案");


        // A row is made visible here only when the report has that item, and its text starts as
        // the item's current value.
        if (userRecoveryDayReportVO != null) {
            if (userRecoveryDayReportVO.getDailyDatas() != null) {
                if (userRecoveryDayReportVO.getDailyDatas().feeling != null) {
                    feelingRl.setVisibility(View.VISIBLE);
                    feelingTv.setText(userRecoveryDayReportVO.getDailyDatas().feeling.getValue());
                }
                if (userRecoveryDayReportVO.getDailyDatas().sleep != null) {
                    sleepRl.setVisibility(View.VISIBLE);
                    sleepTv.setText(userRecoveryDayReportVO.getDailyDatas().sleep.getValue());
                }
            }
        }


    }

    @OnClick(R.id.pef_rl)
    void onPefLayoutClick(View view) {
        // The peak-flow screen opens only when this activity was started with extras, since the
        // doctor's head URL, name and id come from them; the doctor type defaults to 0 when
        // absent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            PefActivityNew.startActivity(context, userRecoveryDayReportVO.getRecoveryPlanStreamFormId(), userRecoveryDayReportVO.getDate(), userRecoveryDayReportVO.getAsthmaPlanDailyDataId(), bundle.getString(IndexConsultAdapter.doctorHeadUrl), bundle.getString(IndexConsultAdapter.doctorName), bundle.getString(IndexConsultAdapter.doctorId), true, bundle.getInt(IndexConsultAdapter.doctorType, 0));
    }

    @OnClick(R.id.medTakestate_rl)
    void onMedTakestateClick(View view) {

        // Same rule as the peak-flow row: without extras the tap does nothing, and the report's
        // form id, date and daily-data id identify the day.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            MedicineHistoryActivity.startActivity(context, userRecoveryDayReportVO.getRecoveryPlanStreamFormId(),
                    userRecoveryDayReportVO.getDate(), userRecoveryDayReportVO.getAsthmaPlanDailyDataId(), true, bundle.getString(IndexConsultAdapter.doctorHeadUrl), bundle.getString(IndexConsultAdapter.doctorName),bundle.getString(IndexConsultAdapter.doctorId),bundle.getInt(IndexConsultAdapter.doctorType, 0));
        }

    }

    @OnClick(R.id.symptomAttack_rl)
    void onSymptomAttackClick(View view) {
        // Unlike the two rows above, this one needs no extras and passes only the form id and the
        // daily-data id.
        TodayRecordActivity.startActivity(context, userRecoveryDayReportVO.getRecoveryPlanStreamFormId(), userRecoveryDayReportVO.getAsthmaPlanDailyDataId());
    }

    /**
     * The sleep item last opened in a sheet; it is non-null only after OnSleepClick has run, and
     * getBody sends sleep only in that case.
     */
    private Sleep sleep;

    @OnClick(R.id.sleep_rl)
    void OnSleepClick(View view) {
        // Holds the report's own sleep object, not a copy, so setValue below edits the report that
        // is later returned to the caller.
        sleep = userRecoveryDayReportVO.getDailyDatas().sleep;
        final List<TargetOptionVO> optionList = userRecoveryDayReportVO.getDailyDatas().sleep.getOptionList();
        // Sheet buttons follow option order, so the index the sheet reports maps straight back to
        // optionList and sList. For options A, B and C, tapping the second button gives index 1,
        // which selects B only and shows B.
        final String[] sList = new String[optionList.size()];
        for (int i = 0; i < optionList.size(); i++) {
            sList[i] = optionList.get(i).getName();
        }
        ActionSheet.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager())
                .setTitle("入睡时间")
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles(sList)
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Clearing every flag before marking the chosen option leaves exactly one
                        // option selected, whatever was selected before.
                        for (TargetOptionVO option : optionList)
                            option.setSelected(false);
                        optionList.get(index).setSelected(true);
                        sleepTv.setText(sList[index]);
                        sleep.setValue(sList[index]);
                    }
                }).show();
    }

    /**
     * Like sleep: set only when the feeling sheet is opened, and only then sent by getBody.
     */
    private Feeling feeling;

    @OnClick(R.id.feeling_rl)
    void OnFeelingClick(View view) {
        feeling = userRecoveryDayReportVO.getDailyDatas().feeling;
        final List<TargetOptionVO> optionList = userRecoveryDayReportVO.getDailyDatas().feeling.getOptionList();
        final String[] sList = new String[optionList.size()];
        for (int i = 0; i < optionList.size(); i++) {
            sList[i] = optionList.get(i).getName();
        }

        // Same sheet flow as sleep, titled "self feeling".
        ActionSheet.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager())
                .setTitle("自我感觉")
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles(sList)
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        for (TargetOptionVO option : optionList)
                            option.setSelected(false);
                        optionList.get(index).setSelected(true);
                        feelingTv.setText(sList[index]);
                        feeling.setValue(sList[index]);
                    }
                }).show();
    }

    @OnClick(R.id.txtTitleRight)
    void OnSaveClick(View view) {
        submit();

    }

    private void submit() {
        // Both callbacks below dismiss this dialog.
        showProgressDialog("保存中");
        api.saveUserRecoveryReportDay(getBody(), new RpcServiceMassCallbackAdapter<String>(context) {
            @Override
            public void success(String s) {
                dismissProgressDialog();
                Intent Intent = new Intent();
                Bundle bundle = new Bundle();
                 userRecoveryDayReportVO.getDailyDatas().getList(null);
                // Returns the edited report object itself, so the caller sees the values picked in
                // the sheets.
                bundle.putSerializable("UserRecoveryDayReportVO", userRecoveryDayReportVO);
                Intent.putExtras(bundle);
                setResult(RESULT_OK, Intent);
                finish();
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                // On failure the page stays open with the user's picks still in the report, so
                // saving can be tried again.
                super.failed(errorCode, errorMessage);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 获取请求body
     */
    private ModifyAsthmaPlanDailyDataCommand getBody() {
        // Builds dailyData as an object keyed by each touched item's key, each entry holding
        // {"value": options}. With only sleep touched it has one entry; with neither touched it is
        // an empty object, and only the daily-data id identifies the record.
        JSONObject jsonObject = new JSONObject();
        if (feeling != null) {
            JSONObject  o =new JSONObject();
            o.put("value",feeling.getOptions());
            jsonObject.put(feeling.getKey(), o);
        }
        if (sleep != null) {
            JSONObject  o =new JSONObject();
            o.put("value",sleep.getOptions());
            jsonObject.put(sleep.getKey(), o);
        }

        ModifyAsthmaPlanDailyDataCommand command = new ModifyAsthmaPlanDailyDataCommand();
        command.setAsthmaPlanDailyDataId(userRecoveryDayReportVO.getAsthmaPlanDailyDataId());
        command.setDailyData(jsonObject);

        return command;
    }
}
