/*
 * Shows today's recovery tasks in a pull-to-refresh list, with a progress bar and a percentage of
 * finished plans. onCreate builds the adapter from intent extras and wraps it in an
 * MVCCommonUltraHelper, whose load callback runs loadDatass. It then registers a refresh broadcast
 * and starts the first load. loadDatass calls queryTodayAsthmaTasks: on success it sets the bar
 * from planNum and finishPlanNum, removes one task of type 2, and passes the list to the helper;
 * on failure it tells the helper. AddProgress moves the bar forward by one. finish compares the
 * bar with the finishPlanNum extra it was launched with and asks the home screen to update when
 * they differ.
 */
package com.obribex.child.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obribex.child.NewHomeFragment;
import com.obribex.child.R;
import com.obribex.child.api.HomeApi;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.adapter.HomeTaskAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.HomeTaskModle;
import com.obribex.child.ui.entity.UserHomeVO;
import com.obribex.child.ui.receiver.RefreshBroadcastImpl;
import com.obribex.child.wxapi.IndexConsultAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.listener.RefreshCallbackWithIntent;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.BtnBack;
import com.obribex.commons.widget.SwipeEBRecyclerView;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCCommonUltraHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.ListIterator;

import thunder.annotations.RpcService;

public class HomeTaskActivity extends EBBaseActivity {

    /**
     * Action name that RefreshBroadcastImpl listens on; sending a broadcast with it makes this
     * screen forward a refresh to its adapter.
     */
    public static final String REFRESH_ACTION = "REFRESH_HOMETASKACTIVITY_ACTION";
    /**
     * Kept so that onDestroy can unregister the same receiver that onCreate registered.
     */
    RefreshBroadcastImpl broadcast;
    @BindView(R.id.btn_back)
    BtnBack btnBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.title_bar_line)
    View titleBarLine;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.jihuajindu_value)
    TextView jihuajinduTitle;
    @BindView(R.id.jihuajindu_pross)
    ProgressBar jihuajinduPross;
    @BindView(R.id.jihuajindu_pross_layout)
    RelativeLayout jihuajinduProssLayout;
    @BindView(R.id.recyclerView)
    SwipeEBRecyclerView recyclerview;
    @BindView(R.id.ptrFrameLayout)
    PtrFrameLayout ptrFrameLayout;
    /**
     * HomeTaskActivity_Thunder.bind fills this with a HomeApi_Rpc, and its unbind sets it back to
     * null.
     */
    @RpcService
    public HomeApi api;
    private HomeTaskAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_hometask);
        setTitle("今日待办任务");
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // Defaults to false when the extra is absent; the adapter receives it along with the plan
        // id extra.
        final boolean isCounsultFragmentEntry = getIntent().getBooleanExtra("BOOLEAN", false);
        adapter = new HomeTaskAdapter(context, recyclerview, getIntent().getStringExtra(IndexConsultAdapter.recoveryPlanStreamFormId), isCounsultFragmentEntry);
        recyclerview.setAdapter(adapter);
        // The helper drives the PtrFrameLayout and the adapter; each time it needs data, it calls
        // back with a page and a refresh flag, and these are forwarded unchanged to loadDatass.
        mSelfExamStreamFormMVCHelper = new MVCCommonUltraHelper<ArrayList<UserHomeVO.RecoveryTaskVO>, UserHomeVO.RecoveryTaskVO>(ptrFrameLayout, 1000, new MVCCommonUltraHelper.IloadDatas() {
            @Override
            public void loadDatas(int page, boolean isRefresh) {
                loadDatass(page, isRefresh);
            }
        }, adapter, context, true);

        // A refresh broadcast takes the same path as a RESULT_OK in onActivityResult: the
        // adapter's listener is told to reload, if one is set.
        broadcast = RefreshBroadcastImpl.register(this, REFRESH_ACTION, new RefreshCallbackWithIntent() {
            @Override
            public void refresh(Intent intent) {
                if (adapter.mOnActivityResultListener != null) {
                    adapter.mOnActivityResultListener.OnActivityResultForIndexConsultAdapter();
                }
            }
        });
        // Must come after the helper is assigned above, because the load callback and the success
        // and failure handlers all use mSelfExamStreamFormMVCHelper.
        mSelfExamStreamFormMVCHelper.refresh();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate; if it were skipped, the receiver would outlive
        // the activity.
        unregisterReceiver(broadcast);
    }

    /**
     * Public so code outside the activity, such as the adapter, can mark one more task as done;
     * the percentage is worked out the same way as after a load.
     */
    public void AddProgress() {
        jihuajinduPross.setProgress(jihuajinduPross.getProgress() + 1);
        // Adding 0.0 forces floating-point division, since integer division would give 0 whenever
        // progress is below max. The cast truncates: 2 of 3 gives 66.66, shown as "66".
        jihuajinduTitle.setText(((int) (jihuajinduPross.getProgress() / (0.0 + jihuajinduPross.getMax()) * 100)) + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && adapter.mOnActivityResultListener != null) {
            adapter.mOnActivityResultListener.OnActivityResultForIndexConsultAdapter();
        }
    }

    @Override
    public void finish() {
        // If the extra is missing, the baseline is 0. When the bar has moved since launch, through
        // AddProgress or a reload that returned a different finishPlanNum, the home screen data is
        // refreshed before closing.
        if (getIntent().getIntExtra("finishPlanNum", 0) != jihuajinduPross.getProgress()) {
            MsgUtils.updateHomeFragmentData(context);
        }
        super.finish();
    }

    private void loadDatass(int page, final boolean isRefresh) {
        api.queryTodayAsthmaTasks(new RpcServiceMassCallbackAdapter<HomeTaskModle>(context) {
            @Override
            public void success(HomeTaskModle result) {
                if (result != null) {
                    // Max is set before progress, so the progress is measured against the new plan
                    // count; 3 finished of 4 planned shows "75".
                    jihuajinduPross.setMax(result.planNum);
                    jihuajinduPross.setProgress(result.finishPlanNum);
                    jihuajinduTitle.setText(((int) (jihuajinduPross.getProgress() / (0.0 + jihuajinduPross.getMax()) * 100)) + "");
                    if (result.recoveryTaskList != null) {
                        // Only the first task of type 2 is dropped from the list
                        for (ListIterator<UserHomeVO.RecoveryTaskVO> it = result.recoveryTaskList.listIterator(); it.hasNext(); ) {
                            if (it.next().taskType == 2) {
                                it.remove();
                                break;
                            }
                        }
                    }
                }
                // A null result or a null task list reaches the helper as a count of 0 with a null
                // list, so the refresh still completes.
                ArrayList<UserHomeVO.RecoveryTaskVO> taskList = result == null ? null : result.recoveryTaskList;
                mSelfExamStreamFormMVCHelper.onReqSuccess(taskList == null ? 0 : taskList.size(), taskList, isRefresh);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                // Only the refresh flag is passed on; the error code and message are not used
                // here.
                mSelfExamStreamFormMVCHelper.failed(isRefresh);
            }
        });
    }

    /**
     * 首页跳转进入-今日待办任务页面
     *
     * @param fragment
     * @param doctorImg      医生头像地址
     * @param doctorName     医生名
     * @param finishPlanNum  完成的任务
     */
    public static void startActivity(NewHomeFragment fragment, String recoveryPlanId,
                                     String doctorImg, String doctorName, String doctorId, int planNum, int finishPlanNum, boolean isVisiting, int isRebuildDrug) {
        IntentClass intent = new IntentClass();
        intent.addString(IndexConsultAdapter.recoveryPlanStreamFormId, recoveryPlanId);
        intent.addInteger("planType", planNum);
        intent.addInteger("finishPlanNum", finishPlanNum);
        intent.addBoolean(isVisiting);
        // The doctor's id, avatar, name and doctorType extras are added only together, and only
        // when doctorId is non-null.
        if (doctorId != null) {
            intent.addString(IndexConsultAdapter.doctorId, doctorId);
            intent.addString(IndexConsultAdapter.doctorHeadUrl, doctorImg);
            intent.addString(IndexConsultAdapter.doctorName, doctorName);
            intent.addInteger(IndexConsultAdapter.doctorType, isRebuildDrug);
        }
        // The intent is tied to the fragment before launch, so the start happens from that
        // fragment's context.
        intent.bindIntent(fragment, HomeTaskActivity.class);
        ActivityHelper.startActivity(intent);
    }

    /**
     * Assigned in onCreate and then used by the load callbacks. It is declared here, at the end of
     * the class, but shared across its methods.
     */
    private MVCCommonUltraHelper<ArrayList<UserHomeVO.RecoveryTaskVO>, UserHomeVO.RecoveryTaskVO> mSelfExamStreamFormMVCHelper;
}
