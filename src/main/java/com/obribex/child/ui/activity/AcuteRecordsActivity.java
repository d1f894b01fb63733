/*
 * Lists acute seizure records for a plan, loaded through SeizureApi into a RecyclerView that
 * supports pull-to-refresh. Every fetch passes the two ids read from the launching intent's
 * extras. The first fetch runs from initOthers with a progress dialog. Later fetches come from a
 * pull-down, reloadData, onNewIntent or an OK result for request code 256, and run without the
 * dialog. Success and failure both dismiss the dialog and end the refresh animation, but only
 * success replaces the adapter's list. Leaving through the header back icon or the back key
 * returns the current record count as a string result.
 */
package com.obribex.child.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.AcuteRecordsRVAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.api.SeizureApi;
import com.obribex.commons.entity.response.SeizureRecordsResponseBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.ui.EBBaseActivity;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import thunder.annotations.RpcService;

public class AcuteRecordsActivity extends EBBaseActivity {

    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;

    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;

    @BindView(R.id.header_right_tv)
    TextView mHeaderRightTv;

    @BindView(R.id.header_right_iv)
    ImageView mHeaderRightIv;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;


    @BindView(R.id.submit_btn)
    Button mSubmitBtn;

    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    private AcuteRecordsRVAdapter mAcuteRecordsRVAdapter;

    /**
     * Read from the extras "STRING" and "STRING0". They become empty strings when the extras exist
     * but lack these keys, and stay null when mIntentClass is null.
     */
    private String mRecoveryPlanStreamFormId;
    private String mDailyPlanDataId;

    /**
     * AcuteRecordsActivity_Thunder.bind fills this with an RPC-backed implementation, and its
     * unbind clears it.
     */
    @RpcService
    SeizureApi mSeizureApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acute_records);
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent. The ids are not re-read here, so the
        // refresh still uses the ids stored at creation.
        setIntent(intent);
        doGetSeizureRecordsRequest(mRecoveryPlanStreamFormId, mDailyPlanDataId, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 256 reloads the list, and it does so without a
        // progress dialog.
        if (resultCode == RESULT_OK && requestCode == 256) {
            doGetSeizureRecordsRequest(mRecoveryPlanStreamFormId, mDailyPlanDataId, false);
        }
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        if (mIntentClass != null) {
            mRecoveryPlanStreamFormId = mIntentClass.getString("STRING");
            if (mRecoveryPlanStreamFormId == null) {
                mRecoveryPlanStreamFormId = "";
            }
            mDailyPlanDataId = mIntentClass.getString("STRING0");
            if (mDailyPlanDataId == null) {
                mDailyPlanDataId = "";
            }
        }
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mHeaderCenterTv.setText("急性发作记录");
        mSubmitBtn.setText("添加记录");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initRecyclerView();
        initPtrFrameLayout();
        // Only this first load shows a progress dialog. All later reloads pass false, so the
        // pull-down header is their only feedback.
        doGetSeizureRecordsRequest(mRecoveryPlanStreamFormId, mDailyPlanDataId, true);
    }

    private void initPtrFrameLayout() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        // Ties the header's last-update time to this activity, so the time shown is kept for this
        // screen.
        header.setLastUpdateTimeRelateObject(this);
        // The header takes 800 ms to close once a refresh completes.
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the content cannot scroll further up, so pulling
                // inside a scrolled list scrolls it instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                doGetSeizureRecordsRequest(mRecoveryPlanStreamFormId, mDailyPlanDataId, false);
            }
        });
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        doGetSeizureRecordsRequest(mRecoveryPlanStreamFormId, mDailyPlanDataId, false);
    }

    @OnClick(R.id.header_left_iv)
    protected void onClickHeaderLeftIv(View view) {
        setResultWhenFinish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Switches on event.getKeyCode rather than the keyCode parameter. Back is consumed by
        // returning true, so the base class never finishes the screen without setting a result.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                setResultWhenFinish();
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    private void setResultWhenFinish() {
        Intent intent = new Intent();
        // The count comes from the adapter, so it reflects the records last loaded. For example,
        // after a load of 3 records the caller receives "3" under the key "STRING".
        intent.putExtra("STRING", String.valueOf(mAcuteRecordsRVAdapter.getItemCount()));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAcuteRecordsRVAdapter = new AcuteRecordsRVAdapter(this);
        mAcuteRecordsRVAdapter.setOnItemClickListener(new OnItemClickListener<SeizureRecordsResponseBean>() {
            @Override
            public void onItemClick(View view, SeizureRecordsResponseBean object) {
                switch (view.getId()) {
                    case R.id.edit_tv:
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(mAcuteRecordsRVAdapter);
    }

    @OnClick(R.id.submit_btn)
    protected void onClickSubmitBtn(View view) {
    }

    private void doGetSeizureRecordsRequest(final String recoveryPlanStreamFormId, String dailyPlanDataId, boolean showProgressDialog) {
        if (showProgressDialog) {
            showProgressDialog("");
        }
        // The callback updates the same dialog, refresh header and adapter fields whichever caller
        // started the request.
        mSeizureApi.doGetSeizureRecordsRequest(recoveryPlanStreamFormId, dailyPlanDataId, new RpcServiceMassCallbackAdapter<List<SeizureRecordsResponseBean>>(context) {
            @Override
            public void success(List<SeizureRecordsResponseBean> seizureRecordsResponseBeans) {
                dismissProgressDialog();
                // refreshComplete is also called after the first load, when no pull-down is in
                // progress.
                mPtrFrameLayout.refreshComplete();
                mAcuteRecordsRVAdapter.setObject(seizureRecordsResponseBeans);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                // super.failed runs the callback adapter's own failure handling before the dialog
                // and refresh header are closed. The list keeps its previous records.
                super.failed(errorCode, errorMessage);
                dismissProgressDialog();
                mPtrFrameLayout.refreshComplete();
            }
        });
    }
}
