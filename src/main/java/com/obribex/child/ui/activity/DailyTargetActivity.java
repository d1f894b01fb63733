/*
 * Lets the user change daily recovery targets for one recovery-plan form. The form id comes from
 * the intent extras. It loads the breathing and sport target options through RecoveryApi, once
 * with a progress dialog when the screen opens and again with each pull-to-refresh. The options
 * fill two three-column grids, and the submit button sends the picked option codes back with a PUT
 * request. initOthers depends on initExtraIntentData having stored the form id first; otherwise
 * the id is null and no request is sent.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.DailyTargetRecyclerRVAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.entity.request.RecoveryTargetRequestBean;
import com.obribex.commons.entity.response.RecoveryTargetResponseBean;
import com.obribex.commons.manager.WrapGridLayoutManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import thunder.annotations.RpcService;

public class DailyTargetActivity extends EBBaseActivity {


    /**
     * Extra key shared by startActivity, which writes the form id, and initExtraIntentData, which
     * reads it back.
     */
    private final static String STRING = "STRING";
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @BindView(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    @BindView(R.id.breathing_recycler_view)
    RecyclerView mBreathingRecyclerView;
    @BindView(R.id.training_recycler_view)
    RecyclerView mTrainingRecyclerView;

    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    @BindView(R.id.breathing_ll)
    LinearLayout mBreathingLl;
    @BindView(R.id.training_ll)
    LinearLayout mTrainingLl;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.breath_type_tv)
    TextView mBreathTypeTv;
    @BindView(R.id.sport_time_tv)
    TextView mSportTimeTv;

    /**
     * Assigned by DailyTargetActivity_Thunder.bind and nulled by its unbind, which also cancels
     * this activity's pending requests.
     */
    @RpcService
    RecoveryApi mRecoveryApi;

    private DailyTargetRecyclerRVAdapter mBreathingRecyclerViewAdapter, mSportRecyclerViewAdapter;
    /**
     * Sent with both requests; an empty or null value stops the GET before it starts.
     */
    private String mRecoveryPlanStreamFormId;
    /**
     * Latest GET response, kept so submit can copy its healthTargetId; it stays null until a load
     * succeeds.
     */
    private RecoveryTargetResponseBean mRecoveryTargetResponseBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_target);
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        mRecoveryPlanStreamFormId = mIntentClass.getString(STRING);

    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mHeaderCenterTv.setText("修改每日目标");
        mSubmitBtn.setText("完成");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initPtrFrameLayout();
        // Only the first load shows a dialog; a refresh passes false because the pull header
        // already shows progress.
        doGetRecoveryTargetRequest(mRecoveryPlanStreamFormId, true);
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    private void initPtrFrameLayout() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        // Ties the header's "last updated" time to this activity object.
        header.setLastUpdateTimeRelateObject(this);
        // The header takes 800 ms to slide closed after refreshComplete.
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh starts only when the content is scrolled to its top and can be pulled
                // down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                doGetRecoveryTargetRequest(mRecoveryPlanStreamFormId, false);
            }
        });
    }

    /**
     * Sends the GET only for a non-empty form id; an empty id sends nothing and opens no dialog.
     */
    private void doGetRecoveryTargetRequest(String formId, boolean isShowProgressDialog) {
        if (!TextUtils.isEmpty(formId)) {
            if (isShowProgressDialog) {
                showProgressDialog();
            }
            mRecoveryApi.doGetRecoveryTargetRequest(formId, new RpcServiceMassCallbackAdapter<RecoveryTargetResponseBean>(context) {
                @Override
                public void success(RecoveryTargetResponseBean recoveryTargetResponseBean) {
                    // refreshComplete runs on both success and failure so the pull header always
                    // closes; after the first load it has nothing to close.
                    mPtrFrameLayout.refreshComplete();
                    hiddenProgressDialog();
                    mRecoveryTargetResponseBean = recoveryTargetResponseBean;
                    // Stays 0 when the breathing list is absent, so sport numbering then starts at
                    // 0. With 3 breathing options, sport options start at 3.
                    int breathingLen = 0;
                    if (recoveryTargetResponseBean != null && recoveryTargetResponseBean.breathTargetOptionList != null && recoveryTargetResponseBean.breathTargetOptionList.size() != 0) {
                        mBreathingLl.setVisibility(View.VISIBLE);
                        mBreathTypeTv.setVisibility(View.VISIBLE);
                        // The adapter is created once and reused on later refreshes; a later
                        // response that hides this section drops it, so submit asks no pick there.
                        if (mBreathingRecyclerViewAdapter == null) {
                            mBreathingRecyclerViewAdapter = new DailyTargetRecyclerRVAdapter(context);
                        }
                        breathingLen = recoveryTargetResponseBean.breathTargetOptionList.size();
                        mBreathingRecyclerViewAdapter.setObject(recoveryTargetResponseBean.breathTargetOptionList);
                        initRecyclerView(mBreathingRecyclerView, mBreathingRecyclerViewAdapter);
                    } else {
                        mBreathingLl.setVisibility(View.GONE);
                        mBreathTypeTv.setVisibility(View.GONE);
                        mBreathingRecyclerViewAdapter = null;
                    }
                    // Checked on its own, so either section can show while the other is hidden.
                    if (recoveryTargetResponseBean != null && recoveryTargetResponseBean.sportTargetOptionList != null && recoveryTargetResponseBean.sportTargetOptionList.size() != 0) {
                        mTrainingLl.setVisibility(View.VISIBLE);
                        mSportTimeTv.setVisibility(View.VISIBLE);
                        if (mSportRecyclerViewAdapter == null) {
                            mSportRecyclerViewAdapter = new DailyTargetRecyclerRVAdapter(context);
                        }
                        mSportRecyclerViewAdapter.setObject(recoveryTargetResponseBean.sportTargetOptionList);
                        // sport options are numbered after the breathing options
                        mSportRecyclerViewAdapter.setStartIndex(breathingLen);
                        initRecyclerView(mTrainingRecyclerView, mSportRecyclerViewAdapter);
                    } else {
                        mTrainingLl.setVisibility(View.GONE);
                        mSportTimeTv.setVisibility(View.GONE);
                        mSportRecyclerViewAdapter = null;
                    }
                }

                @Override
                public void failed(String errorCode, String message) {
                    // The base adapter handles the error first; the dialog and header are then
                    // closed just as on success.
                    super.failed(errorCode, message);
                    hiddenProgressDialog();
                    mPtrFrameLayout.refreshComplete();
                }
            });
        }
    }

    /**
     * Called on every successful load, so each refresh installs a new grid manager and sets the
     * adapter again.
     */
    private void initRecyclerView(RecyclerView recyclerView, DailyTargetRecyclerRVAdapter adapter) {
        // Three columns per row for the option grids.
        WrapGridLayoutManager linearLayoutManager = new WrapGridLayoutManager(this, 3);
        recyclerView.setLayoutManager(linearLayoutManager);
        if (adapter == null) {
            adapter = new DailyTargetRecyclerRVAdapter(this);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * No progress dialog is shown for this request. Failures go only to the callback adapter's
     * default handling.
     */
    private void doPutRecoveryTargetRequest(RecoveryTargetRequestBean requestBean) {
        if (requestBean != null) {
            mRecoveryApi.doPutRecoveryTargetRequest(requestBean, new RpcServiceMassCallbackAdapter<String>(context) {
                @Override
                public void success(String o) {
                    showToast("健康目标修改成功");
                    IntentClass intentClass = new IntentClass();
                    intentClass.bindIntent(context, null);
                    ActivityHelper.finishActivityWithRefreshResult(context, intentClass);
                }
            });
        }
    }

    @OnClick(R.id.submit_btn)
    protected void onClickSubmitBtn(View view) {
        // A list is checked only while its adapter exists. A section without options
        // sends "" for its target instead of blocking submit.
        OptionBean breathingOptionBean = null, sportOptionBean = null;
        // Breathing is checked first, so when neither list has a pick only the breathing toast
        // appears.
        if (mBreathingRecyclerViewAdapter != null) {
            breathingOptionBean = mBreathingRecyclerViewAdapter.getSelectedOptionBean();
            if (breathingOptionBean == null) {
                showToast("选择呼吸训练之后才可提交");
                return;
            }
        }
        if (mSportRecyclerViewAdapter != null) {
            sportOptionBean = mSportRecyclerViewAdapter.getSelectedOptionBean();
            if (sportOptionBean == null) {
                showToast("选择运动时间才可提交");
                return;
            }
        }
        RecoveryTargetRequestBean requestBean = new RecoveryTargetRequestBean();
        requestBean.recoveryPlanStreamFormId = mRecoveryPlanStreamFormId;
        // Before any successful load, healthTargetId is left unset in the request.
        if (mRecoveryTargetResponseBean != null) {
            requestBean.healthTargetId = mRecoveryTargetResponseBean.healthTargetId;
        }
        requestBean.sportTarget = sportOptionBean == null ? "" : sportOptionBean.code;
        requestBean.breathExerciseTarget = breathingOptionBean == null ? "" : breathingOptionBean.code;
        doPutRecoveryTargetRequest(requestBean);
    }

    /**
     * Opens this screen with the form id stored under the STRING key.
     */
    public static void startActivity(Context context, String recoveryPlanStreamFromId) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString(STRING, recoveryPlanStreamFromId);
        intentClass.bindIntent(context, DailyTargetActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

}
