/*
 * Shows one day's medication records for a user in a pull-to-refresh list, fetched through
 * MedicineApi with the recordDate and userKey taken from the launch extras. Setup lives in the
 * initIntent, initWidgets and bindBackButton overrides of EBBaseActivity hooks, and nothing in
 * this class calls them directly. bindBackButton builds the adapter and the refresh header, then
 * makes the first load with a loading dialog. Later loads, from a pull-down, a swipe action on a
 * record or onNewIntent, skip the dialog and replace the list on success. readOnly changes only
 * the header: the title text and whether the plan link is offered.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.RestService;

import com.obribex.commons.api.MedicineApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.MedicineBean;
import com.obribex.commons.entity.response.DailyMedicineResponseBean;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.widget.SwipeEBRecyclerView;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.child.ui.adapter.MedicationRecordsRVViewAdapter;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;
import com.obribex.child.ui.activity.MedicationPlanActivity;
import com.obribex.child.ui.activity.MultiDrugActivity;

public class MedicineDailyActivity extends EBBaseActivity {
    /**
     * Assigned by the view binder inside ButterKnife.bind and null before onCreate binds.
     */
    @RestService
    MedicineApi mMedicineApi;
    /**
     * recordDate, planKey and userKey come from the extras keyed "STRING0", "STRING" and "STRING1"
     * in initIntent, and are not refreshed afterwards.
     */
    private String recordDate;
    private String planKey;
    private String userKey;
    /**
     * Created in resetResourcesConfiguration; the loadRecords callbacks use it, so it must exist
     * before the first response arrives.
     */
    private MedicationRecordsRVViewAdapter recordsAdapter;
    @Bind(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @Bind(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @Bind(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @Bind(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    @Bind(R.id.medication_records_rv)
    SwipeEBRecyclerView mMedicationRecordsRv;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    /**
     * Read from the "BOOLEAN" extra, and stays false unless initIntent sets it.
     */
    private boolean readOnly = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medication_records);
        ButterKnife.bind(this);
        // Inherited setup; the overrides below are reached only through the base class.
        initialize();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads without a dialog. The new Intent's extras are not read, so recordDate and
        // userKey remain those from the first launch.
        loadRecords(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected View getBackView() {
        // Returns the bound header-left image, which is null before bind and after unbind.
        return mHeaderLeftIv;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        recordDate = intentHelper.getString("STRING0");
        // start and startWithAnim put no "BOOLEAN" extra, so for them readOnly is whatever
        // intentHelper.getBoolean returns for a missing key.
        readOnly = intentHelper.getBoolean("BOOLEAN");
        planKey = intentHelper.getString("STRING");
        userKey = intentHelper.getString("STRING1");
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        // Depends on readOnly already holding the extra's value. In read-only mode the plan link
        // is hidden, so onClickHeaderRightIv cannot be reached.
        if (!readOnly) {
            mHeaderCenterTv.setText("今日用药");
            mHeaderRightTv.setText("用药计划");
            mHeaderRightTv.setVisibility(View.VISIBLE);
        } else {
            mHeaderCenterTv.setText("当日用药");
            mHeaderRightTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        // Order matters: the adapter and refresh handler must exist before loadRecords(true),
        // whose callbacks clear and fill recordsAdapter and complete the refresh on
        // mPtrFrameLayout.
        resetResourcesConfiguration();
        onLayoutChanged();
        loadRecords(true);
    }

    private void resetResourcesConfiguration() {
        mMedicationRecordsRv.setLayoutManager(new LinearLayoutManager(this));
        recordsAdapter = new MedicationRecordsRVViewAdapter(this, mMedicationRecordsRv);
        mMedicationRecordsRv.setAdapter(recordsAdapter);
        recordsAdapter.setSwipeOnClickListener(new MedicationRecordsRVViewAdapter.SwipeOnClickListener<MedicineBean>() {
            @Override
            public void onClick(View view, MedicineBean t, int position) {
                if (t != null) {
                    // A null item is ignored. Otherwise the record's planId is sent with a null
                    // second argument, and on success the list is reloaded without a dialog; no
                    // failed override is given, so failure falls to the callback adapter's
                    // default.
                    mMedicineApi.doPutTokenMedicineDaily(t.planId, null, new RpcServiceCallbackAdapter<String>(context) {
                        @Override
                        public void success(String data) {
                            loadRecords(false);
                        }
                    });
                }
            }
        });
    }

    private void onLayoutChanged() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        // The header takes 800 ms to close after refreshComplete.
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(header);
        // The same header object is both the view shown and a UI handler, so it tracks the pull
        // and refresh states it displays.
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Uses the library's default rule: a refresh can start only when the content
                // cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadRecords(false);
            }
        });
    }

    private void loadRecords(boolean showDialog) {
        // Only the first load from bindBackButton passes true, yet dismissLoadingDialog is still
        // called on every outcome, whether or not a dialog was shown.
        if (showDialog) {
            showLoadingDialog();
        }
        mMedicineApi.doGetMedicineDailyRecords(recordDate, userKey, new RpcServiceCallbackAdapter<List<DailyMedicineResponseBean>>(this) {
            @Override
            public void success(List<DailyMedicineResponseBean> data) {
                dismissLoadingDialog();
                mPtrFrameLayout.refreshComplete();
                // The list is replaced, not appended: clear, then addAll with the server's records
                // for recordDate.
                recordsAdapter.clear();
                recordsAdapter.addAll(data);
            }

            @Override
            public void failed(String errCode, String errMsg) {
                // On failure the default error handling runs first, then the dialog and refresh
                // indicator are closed; the previous records stay in the adapter.
                super.failed(errCode, errMsg);
                dismissLoadingDialog();
                mPtrFrameLayout.refreshComplete();
            }
        });
    }

    @OnClick(R.id.header_right_tv)
    protected void onClickHeaderRightIv(View v) {
        // Opens the plan screen for planKey and finishes this one, so Back from the plan does not
        // return here.
        MedicationPlanActivity.startActivityRotate(context, planKey);
        finish();
    }

    @OnClick(R.id.submit_btn)
    protected void onClickSubmitBtn(View v) {
        // Starts MultiDrugActivity with planKey and userKey and fixed remaining arguments, and
        // this screen stays open underneath.
        MultiDrugActivity.startActivity(context, planKey, userKey, null, null, null, false, 0);
    }

    /**
     * The only launcher that sets the "BOOLEAN" extra. planKey goes under "STRING", recordDate
     * under "STRING0" and uId under "STRING1", matching what initIntent reads.
     */
    public static void startReadOnly(Context context, String planKey, String recordDate, String uId,
                                     boolean readOnly) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", planKey);
        intentClass.addString("STRING0", recordDate);
        intentClass.addString("STRING1", uId);
        intentClass.addBoolean("BOOLEAN", readOnly);
        intentClass.bindIntent(context, MedicineDailyActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    public static void start(Context context, String planKey, String recordDate, String uId) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", planKey);
        intentClass.addString("STRING0", recordDate);
        intentClass.addString("STRING1", uId);
        intentClass.bindIntent(context, MedicineDailyActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * Same extras as start, launched through the ActivityHelper overload that also takes the
     * rotate_in and rotate_out animations.
     */
    public static void startWithAnim(Context context, String planKey, String recordDate, String uId) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", planKey);
        intentClass.addString("STRING0", recordDate);
        intentClass.addString("STRING1", uId);
        intentClass.bindIntent(context, MedicineDailyActivity.class);
        ActivityHelper.startActivity(intentClass, -4728, R.anim.rotate_in, R.anim.rotate_out);

    }


}
