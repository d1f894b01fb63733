/*
 * Shows yesterday's daily asthma record for one task and lets the user correct feeling and sleep
 * before saving. Each onResume fetches a DailyDataReviewVO by taskId into dailyDataReviewVO.
 * dealData then fills the medication text, the symptom list and, on the first load only, the
 * feeling and sleep texts. Choosing an option from an action sheet shows its text and stores its
 * code as the view's tag. submit sends those tags in a ModifyAsthmaPlanDailyDataCommand, then
 * notifies the home screen and finishes. Every click is ignored until a fetch has produced a
 * non-null record.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.obribex.child.R;
import com.obribex.child.api.UserApi;
import com.obribex.child.rv.DailyAsthmaSymptomViewItem;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.activity.medicine.MedicineHistoryActivity;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.DailyDataReviewVO;
import com.obribex.child.ui.entity.healthdata.ModifyAsthmaPlanDailyDataCommand;
import com.obribex.child.ui.widget.ActionSheet;
import com.obribex.commons.adapter.EBRecyclerViewAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.custom.CustomTitleBar;

import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

/**
 * 昨日反馈
 */

public class ReviewYesterdayActivity extends EBBaseActivity {
    @BindView(R.id.common_titleBar)
    CustomTitleBar commonTitleBar;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @RpcService
    UserApi api;
    @BindView(R.id.tv_feeling)
    TextView tvFeeling;
    @BindView(R.id.rl_feeling)
    RelativeLayout rlFeeling;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_medTakestate)
    TextView tvMedTakestate;
    @BindView(R.id.rl_medTakestate)
    RelativeLayout rlMedTakestate;
    @BindView(R.id.tv_sleep)
    TextView tvSleep;
    @BindView(R.id.rl_sleep)
    RelativeLayout rlSleep;
    /**
     * Read back from the intent in initExtraIntentData, in the same slots startActivity wrote it
     * to (addString0 / getString0).
     */
    private String taskId;
    private String recoveryPlanStreamFormId;
    /**
     * True when a record was already loaded before the current onResume; dealData then leaves the
     * feeling and sleep texts as the user set them.
     */
    private boolean isRefresh;
    /**
     * Replaced on every successful fetch, even by null. While null, both click handlers return at
     * once.
     */
    private DailyDataReviewVO dailyDataReviewVO;
    EBRecyclerViewAdapter recyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_yesterday_activity);
        ButterKnife.bind(this);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // The slot order must match startActivity: recoveryPlanStreamFormId goes through
        // addString/getString and taskId through addString0/getString0.
        recoveryPlanStreamFormId = mIntentClass.getString();
        taskId = mIntentClass.getString0();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initRecyclerView();
    }

    public void queryReviewYesterday() {
        showProgressDialog("加载中");
        api.queryReviewYesterday(taskId, new RpcServiceMassCallbackAdapter<DailyDataReviewVO>(context) {

            @Override
            public void success(DailyDataReviewVO dailyDataReviewVO) {
                // The result is stored before the null check, so a null response also disables the
                // click handlers until a later fetch succeeds.
                ReviewYesterdayActivity.this.dailyDataReviewVO = dailyDataReviewVO;
                if (dailyDataReviewVO != null) {
                    dealData(dailyDataReviewVO);
                }
            }

            @Override
            public void failed(String statusCode, String message) {
                // A failed fetch keeps the previous record and the views as they were.
                super.failed(statusCode, message);
            }
        });
    }

    private void dealData(DailyDataReviewVO dailyDataReviewVO) {
        tvMedTakestate.setText(dailyDataReviewVO.medTakestate);
        // The symptom row is added only for a non-empty list. Otherwise the adapter is given an
        // empty list so it no longer shows what it showed before.
        List items = new ArrayList<>();
        if (dailyDataReviewVO.dailyAsthmaSymptomList != null && !dailyDataReviewVO.dailyAsthmaSymptomList.dailyAsthmaSymptom.isEmpty()) {
            items.add(new DailyAsthmaSymptomViewItem(dailyDataReviewVO.dailyAsthmaSymptomList.dailyAsthmaSymptom));
        }
        recyclerViewAdapter.dealData(items);
        // Only the first load writes feeling and sleep. On a later resume, for example after
        // returning from the symptom or medication screen, the medication text and symptom list
        // refresh, but choices already made in the action sheets stay on screen.
        if (!isRefresh){
            tvFeeling.setText(dailyDataReviewVO.feeling.value);
            tvSleep.setText(dailyDataReviewVO.sleep.value);
        }
    }

    private void initRecyclerView() {
        recyclerViewAdapter = new EBRecyclerViewAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the record is still null, so isRefresh is false; after one
        // successful fetch every later resume sets it to true.
        isRefresh = dailyDataReviewVO != null;
        queryReviewYesterday();
    }


    @OnClick({R.id.rl_feeling, R.id.iv_add, R.id.rl_medTakestate, R.id.rl_sleep})
    void OnClick(View v) {
        // Each target needs the loaded record: its option arrays for the sheets or its
        // asthmaPlanDailyDataId for the sub-screens.
        if (dailyDataReviewVO == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_feeling:
                ActionSheet.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager())
                        .setTitle("个人感觉")
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles(dailyDataReviewVO.feeling.option)
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                // The same index selects the label from option and the code from
                                // getOptionList, so both must list options in the same order.
                                // Picking index 1 shows option[1] and tags the view with the code
                                // of list item 1.
                                tvFeeling.setText(dailyDataReviewVO.feeling.option[index]);
                                tvFeeling.setTag(((OptionBean) dailyDataReviewVO.feeling.getOptionList().get(index)).code);
                            }
                        }).show();
                break;
            case R.id.iv_add:
                // The sub-screen edits the same daily record; on return onResume fetches again, so
                // the symptom list shows the changes.
                AcuteActivityV2.startActivity(context, recoveryPlanStreamFormId, dailyDataReviewVO.asthmaPlanDailyDataId, "昨日症状");
                break;
            case R.id.rl_medTakestate:
                // As with symptoms, the medication text is refreshed by the fetch in onResume
                // after returning.
                MedicineHistoryActivity.startActivity(context, recoveryPlanStreamFormId, "昨日用药", dailyDataReviewVO.asthmaPlanDailyDataId, true);
                break;
            case R.id.rl_sleep:
                ActionSheet.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager())
                        .setTitle("睡眠时间")
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles(dailyDataReviewVO.sleep.option)
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                // Same label/code pairing by index as for feeling.
                                tvSleep.setText(dailyDataReviewVO.sleep.option[index]);
                                tvSleep.setTag(((OptionBean) dailyDataReviewVO.sleep.getOptionList().get(index)).code);

                            }
                        }).show();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.submit_btn)
    void onClick(View v) {
        // Without a loaded record there is no asthmaPlanDailyDataId for getBody.
        if (dailyDataReviewVO == null) {
            return;
        }
        submit();
    }

    private void submit() {
        showProgressDialog("保存中");
        api.saveUserRecoveryReportDay(getBody(), new RpcServiceMassCallbackAdapter<String>(context) {
            @Override
            public void success(String s) {
                dismissProgressDialog();
                // After a successful save, the home task list is told to update and the broadcast
                // goes out before this screen closes.
                MsgUtils.updateHomeFragmentTask(context);
                sendBroadcast(new Intent("REFRESH_HOMETASKACTIVITY_ACTION"));
                finish();
            }

            @Override
            public void failed(String statusCode, String message) {
                // On failure the screen stays open with the user's choices intact, so the save can
                // be retried.
                super.failed(statusCode, message);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Builds {"feeling":{"value":code},"sleep":{"value":code}} from the view tags; a tag is null
     * when no option was chosen in an action sheet on this screen.
     */
    private ModifyAsthmaPlanDailyDataCommand getBody() {
        JSONObject dailyData = new JSONObject();
        JSONObject feeling = new JSONObject();
        feeling.put("value", tvFeeling.getTag());
        dailyData.put("feeling", feeling);
        JSONObject sleep = new JSONObject();
        sleep.put("value", tvSleep.getTag());
        dailyData.put("sleep", sleep);
        ModifyAsthmaPlanDailyDataCommand command = new ModifyAsthmaPlanDailyDataCommand();
        command.setAsthmaPlanDailyDataId(dailyDataReviewVO.asthmaPlanDailyDataId);
        command.setDailyData(dailyData);
        // Marks the command as a review of an existing day's data rather than a new daily entry.
        command.dailyReview = true;
        return command;
    }


    /**
     * Packs recoveryPlanStreamFormId and taskId into an IntentClass in the order
     * initExtraIntentData reads them back, then starts this activity.
     */
    public static void startActivity(Context context, String recoveryPlanStreamFormId, String taskId) {
        IntentClass ic = new IntentClass();
        ic.addString(recoveryPlanStreamFormId);
        ic.addString0(taskId);
        ic.bindIntent(context, ReviewYesterdayActivity.class);
        ActivityHelper.startActivity(ic);
    }


}
