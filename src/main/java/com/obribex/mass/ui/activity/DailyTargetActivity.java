/*
 * Lets the user change daily recovery targets. It reads a stream form id from the launching intent
 * and fetches the breathing and sport target options for it. Each non-empty option list is shown
 * as a three-column grid, and the chosen option codes are sent back to the server. Loading starts
 * from bindBackButton, and pull-to-refresh reruns the same fetch without the loading dialog. The
 * last response and the two adapters are shared state: a null adapter means its section is hidden,
 * so submit skips that section's check and sends an empty code for it. A successful save finishes
 * the screen with a refresh result.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.RestService;

import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.entity.request.RecoveryTargetRequestBean;
import com.obribex.commons.entity.response.RecoveryTargetResponseBean;
import com.obribex.commons.manager.ActivityHelper;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.widget.WrapGridLayoutManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.DailyTargetRecyclerRVAdapter;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class DailyTargetActivity extends EBBaseActivity {

    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    @Bind(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @Bind(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @Bind(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @Bind(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    @Bind(R.id.breathing_recycler_view)
    RecyclerView mBreathingRecyclerView;
    @Bind(R.id.training_recycler_view)
    RecyclerView mTrainingRecyclerView;
    @Bind(R.id.submit_btn)
    Button mSubmitBtn;
    @Bind(R.id.breathing_ll)
    LinearLayout mBreathingLl;
    @Bind(R.id.training_ll)
    LinearLayout mTrainingLl;
    /**
     * Filled by the view binder through RestClientManager.create, not from the layout.
     */
    @RestService
    RecoveryApi mRecoveryApi;

    /**
     * Holds the last successful response so onClickSubmitBtn can copy its healthTargetId into the
     * request.
     */
    private RecoveryTargetResponseBean recoveryTargetResponse;
    /**
     * Null whenever the breathing list came back null or empty; onClickSubmitBtn reads that null
     * as "section hidden, no selection required".
     */
    private DailyTargetRecyclerRVAdapter breathingAdapter;
    /**
     * Same null convention as breathingAdapter, applied to the sport list.
     */
    private DailyTargetRecyclerRVAdapter sportAdapter;
    /**
     * Read from the "STRING" extra that start() writes; if it is null or empty, loadTargets does
     * nothing.
     */
    private String streamFormId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_target);
        // Binding runs after setContentView so the required ids already exist in the inflated view
        // tree.
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view references when the activity is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mHeaderCenterTv.setText("修改每日目标");
        mSubmitBtn.setText("完成");
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // The key must match the one start() uses when it builds the intent.
        streamFormId = intentHelper.getString("STRING");
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        // The pull-to-refresh handler is installed before the first load, so a pull during that
        // request already routes to loadTargets.
        resetResourcesConfiguration();
        // The first load passes show=true to get the blocking loading dialog; later refreshes pass
        // false.
        loadTargets(streamFormId, true);
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    private void resetResourcesConfiguration() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        // Ties the header's remembered "last updated" time to this activity.
        header.setLastUpdateTimeRelateObject(this);
        // After refreshComplete, the header collapses over 800 milliseconds.
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // The refresh header already shows progress, so no loading dialog is requested
                // here.
                loadTargets(streamFormId, false);
            }
        });
    }

    /**
     * The request runs only when streamFormId has text. Both outcomes end the pull-to-refresh and
     * dismiss the dialog whichever of the two started the request.
     */
    private void loadTargets(String streamFormId, boolean show) {
        if (!TextUtils.isEmpty(streamFormId)) {
            if (show) showLoadingDialog();
            mRecoveryApi.doGetRecoveryTargetRequest(streamFormId, new ServiceCallbackWithToast<RecoveryTargetResponseBean>(context) {
                @Override
                public void onSuccess(RecoveryTargetResponseBean data) {
                    mPtrFrameLayout.refreshComplete();
                    dismissLoadingDialog();
                    recoveryTargetResponse = data;
                    // The breathing option count becomes the sport adapter's color offset. For
                    // example, 4 breathing options give the sport grid an offset of 4; a hidden
                    // breathing section leaves it at 0.
                    int breathingCount = 0;
                    // A null response, a null list and an empty list all hide the section and drop
                    // its adapter, which also turns off the selection check on submit.
                    if (data == null || data.breathTargetOptionList == null || data.breathTargetOptionList.size() == 0) {
                        mBreathingLl.setVisibility(View.GONE);
                        breathingAdapter = null;
                    } else {
                        mBreathingLl.setVisibility(View.VISIBLE);
                        // The adapter is reused across refreshes and only its items are replaced,
                        // but bindRecycler still installs a new layout manager each time.
                        if (breathingAdapter == null) {
                            breathingAdapter = new DailyTargetRecyclerRVAdapter(context);
                        }
                        breathingCount = data.breathTargetOptionList.size();
                        breathingAdapter.setItems(data.breathTargetOptionList);
                        bindRecycler(mBreathingRecyclerView, breathingAdapter);
                    }
                    if (data == null || data.sportTargetOptionList == null || data.sportTargetOptionList.size() == 0) {
                        mTrainingLl.setVisibility(View.GONE);
                        sportAdapter = null;
                    } else {
                        mTrainingLl.setVisibility(View.VISIBLE);
                        if (sportAdapter == null) {
                            sportAdapter = new DailyTargetRecyclerRVAdapter(context);
                        }
                        sportAdapter.setItems(data.sportTargetOptionList);
                        sportAdapter.setColorOffset(breathingCount);
                        bindRecycler(mTrainingRecyclerView, sportAdapter);
                    }
                }

                @Override
                public void failed(String errorId, String msg) {
                    super.failed(errorId, msg);
                    dismissLoadingDialog();
                    mPtrFrameLayout.refreshComplete();
                }
            });
        }
    }

    private void bindRecycler(RecyclerView recyclerView, DailyTargetRecyclerRVAdapter adapter) {
        // Every call installs a new three-column WrapGridLayoutManager before setting the adapter.
        recyclerView.setLayoutManager(new WrapGridLayoutManager(DailyTargetActivity.this, 3));
        if (adapter == null) {
            adapter = new DailyTargetRecyclerRVAdapter(DailyTargetActivity.this);
        }
        recyclerView.setAdapter(adapter);
    }

    private void submitTarget(RecoveryTargetRequestBean recoveryTargetRequestBean) {
        // A null request is ignored and nothing is sent.
        if (recoveryTargetRequestBean != null) {
            mRecoveryApi.doPutRecoveryTargetRequest(recoveryTargetRequestBean, new ServiceCallbackWithToast<String>(context) {
                // Only success is handled here; a failed request is left to
                // ServiceCallbackWithToast's own handling.
                @Override
                public void onSuccess(String data) {
                    showToast("健康目标修改成功");
                    IntentClass intentClass = new IntentClass();
                    // The result is an IntentClass bound to no activity class, and it is passed to
                    // finishActivityWithRefreshResult to close this screen.
                    intentClass.bindIntent(context, null);
                    ActivityHelper.finishActivityWithRefreshResult(context, intentClass);
                }
            });
        }
    }

    @OnClick(R.id.submit_btn)
    protected void onClickSubmitBtn(View v) {
        // Validation runs breathing first, then sport, and each check applies only when that
        // section's adapter exists. The first missing selection shows a toast and stops the
        // submit.
        OptionBean selectedBreathingBean = null;
        OptionBean selectedSportOptionBean = null;
        if (breathingAdapter != null) {
            selectedBreathingBean = breathingAdapter.getSelectedOption();
            if (selectedBreathingBean == null) {
                showToast("选择呼吸训练之后才可提交");
                return;
            }
        }
        if (sportAdapter != null) {
            selectedSportOptionBean = sportAdapter.getSelectedOption();
            if (selectedSportOptionBean == null) {
                showToast("选择运动时间才可提交");
                return;
            }
        }
        // healthTargetId is set only after a response has loaded. A hidden section sends "" as its
        // code: with breathing hidden and a sport option chosen, breathExerciseTarget is "" and
        // sportTarget is that option's code.
        RecoveryTargetRequestBean targetRequestBean = new RecoveryTargetRequestBean();
        targetRequestBean.recoveryPlanStreamFormId = streamFormId;
        if (recoveryTargetResponse != null) {
            targetRequestBean.healthTargetId = recoveryTargetResponse.healthTargetId;
        }
        targetRequestBean.sportTarget = selectedSportOptionBean == null ? "" : selectedSportOptionBean.code;
        targetRequestBean.breathExerciseTarget = selectedBreathingBean == null ? "" : selectedBreathingBean.code;
        submitTarget(targetRequestBean);
    }

    /**
     * Puts the id under "STRING", the key initIntent reads back.
     */
    public static void start(Context context, String streamFormId) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", streamFormId)
                .bindIntent(context, DailyTargetActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
