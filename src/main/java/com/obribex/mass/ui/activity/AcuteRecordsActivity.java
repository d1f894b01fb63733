/*
 * Lists a patient's acute seizure records for a given date and lets the user add or edit them.
 * patientId and recordDate come from the launching intent; bindBackButton sets up the list adapter
 * and pull-to-refresh frame and then fetches records from SeizureApi with a progress dialog. Later
 * fetches, after a new intent, a returned result, a pull or onReload, skip the dialog. Leaving
 * through the header icon or the back key returns the shown record count to the caller.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.RestService;

import com.obribex.commons.api.SeizureApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.entity.response.SeizureRecordsResponseBean;
import com.obribex.commons.litener.OnItemClickListener;
import com.obribex.commons.manager.ActivityHelper;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.AcuteRecordsRVAdapter;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * Summary:急性发作记录
 */
public class AcuteRecordsActivity extends EBBaseActivity {
    /**
     * Created in getVisibleHeight; its item count is what onLayoutChanged hands back to the
     * caller.
     */
    private AcuteRecordsRVAdapter recordsAdapter;
    @Bind(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @Bind(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @Bind(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @Bind(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.submit_btn)
    Button mSubmitBtn;
    @Bind(R.id.bottom_ll)
    RelativeLayout mBottomLl;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    /**
     * Filled by the view binder during ButterKnife.bind, not by a constructor.
     */
    @RestService
    SeizureApi mSeizureApi;
    /**
     * Both fall back to an empty string when the intent lacks them, and are passed unchanged to
     * each records request and to the add/edit screen.
     */
    private String patientId;
    private String recordDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acute_records);
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls now return the new intent; patientId and recordDate are read
        // again from it before the reload.
        setIntent(intent);
        initIntent();
        loadRecords(patientId, recordDate, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only this request code triggers a reload; other results are ignored.
                case 256:
                    loadRecords(patientId, recordDate, false);
                    break;
            }
        }
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // If intentHelper is null the fields keep whatever value they had, which is null on a
        // first launch.
        if (null != intentHelper) {
            patientId = intentHelper.getString("STRING");
            if (null == patientId) {
                patientId = "";
            }
            recordDate = intentHelper.getString("STRING0");
            if (null == recordDate) {
                recordDate = "";
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        mHeaderCenterTv.setText("急性发作记录");
        mSubmitBtn.setText("添加记录");
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        // Adapter first, then the refresh handler, then the first load, so the load callback finds
        // both ready to update.
        getVisibleHeight();
        resetResourcesConfiguration();
        loadRecords(patientId, recordDate, true);
    }

    private void resetResourcesConfiguration() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        // The header takes 800 ms to close after refreshComplete.
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh is allowed only when the library's default check reports that the
                // content can be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
                        ;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadRecords(patientId, recordDate, false);
            }
        });
    }

    @OnClick(R.id.header_left_iv)
    protected void onClickHeaderLeftIv(View v) {
        onLayoutChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        int keyCode2 = event.getKeyCode();
        // Back is read from the event and handled like the header icon, so the count result is set
        // before finishing; other keys get the default handling.
        if ((keyCode2 == KeyEvent.KEYCODE_BACK)) {
            this.onLayoutChanged();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private void onLayoutChanged() {
        Intent intent = new Intent();
        // The count travels as a string: with three records shown, the caller receives "3" under
        // the key STRING.
        intent.putExtra("STRING", String.valueOf(recordsAdapter.getItemCount()));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void getVisibleHeight() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recordsAdapter = new AcuteRecordsRVAdapter(this);
        recordsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object obj) {
                onEditRecord(view, (SeizureRecordsResponseBean) obj);
            }

            public void onEditRecord(View view, SeizureRecordsResponseBean seizureRecordsResponseBean) {
                // Clicks reported from any view other than edit_tv are ignored.
                if (view.getId() == R.id.edit_tv) {
                    AcuteRAActivity.startWithRecord(context, seizureRecordsResponseBean, patientId, recordDate);
                }
            }
        });
        mRecyclerView.setAdapter(recordsAdapter);
    }

    private void loadRecords(String patientId, String recordTime, boolean showLoading) {
        if (showLoading) {
            // An empty string is passed as the dialog message.
            showProgressDialog("");
        }
        mSeizureApi.doGetSeizureRecordsRequest(patientId, recordTime, new ServiceCallbackWithToast<List<SeizureRecordsResponseBean>>(context) {

            @Override
            public void onSuccess(List<SeizureRecordsResponseBean> obj) {
                handleRecords(obj);
            }

            public void handleRecords(List<SeizureRecordsResponseBean> result) {
                // Success and failure both dismiss the dialog and end the refresh, so the header
                // closes however the call ends; only success replaces the list.
                dismissProgressDialog();
                mPtrFrameLayout.refreshComplete();
                recordsAdapter.setItems(result);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                // On failure the adapter keeps its previous items.
                super.failed(errorCode, errorMsg);
                dismissProgressDialog();
                mPtrFrameLayout.refreshComplete();
            }
        });
    }

    @OnClick(R.id.submit_btn)
    protected void onClickSubmitBtn(View v) {
        // Unlike the edit path, a null record is passed, so no existing entry reaches the editor.
        AcuteRAActivity.startWithRecord(context, null, patientId, recordDate);
    }

    public static void start(Context context, String patientId, String recordTime) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", patientId);
        intentClass.addString("STRING0", recordTime);
        // With the single-top flag, a relaunch while this screen is on top arrives in onNewIntent,
        // which rereads the extras and reloads.
        intentClass.addSingleTopFlag();
        intentClass.bindIntent(context, AcuteRecordsActivity.class);
        ActivityHelper.startActivityForResult(intentClass);
    }

    @Override
    protected void onReload() {
        super.onReload();
        loadRecords(patientId,recordDate,false);
    }
}
