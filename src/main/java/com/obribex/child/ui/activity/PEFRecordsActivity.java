/*
 * Lists the PEF records of one recovery plan and lets the user delete, edit or add a record. The
 * plan id arrives inside a serialized CreateOrModifyPEFCommand that startActivity puts in the
 * intent. doGetPefRecordsRequest fetches the list through the RPC-bound PefApi and passes it to a
 * swipe adapter that is built once. Delete calls the API and refetches on success, while edit and
 * add build a command carrying the plan id and pass it to jumpToAddPefRecordActivity. Because
 * startActivity sets a single-top flag, a repeat launch arrives in onNewIntent, which re-reads the
 * intent and reloads.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.adapter.SwipePefRecordsRVAdapter;
import com.obribex.commons.api.PefApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.request.CreateOrModifyPEFCommand;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.SwipeEBRecyclerView;

import java.util.Calendar;
import java.util.List;

import thunder.annotations.RpcService;

public class PEFRecordsActivity extends EBBaseActivity {

    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @BindView(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    @BindView(R.id.swipe_recycler_view)
    SwipeEBRecyclerView mSwipeRecyclerView;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;

    @RpcService
    PefApi mPefApi;

    /**
     * Holds the command from the intent; only its recoveryPlanStreamFormId is used here, and
     * without it no list loads and the add button does nothing.
     */
    private CreateOrModifyPEFCommand mCreateOrModifyPEFCommand;

    /**
     * Built on the first successful load and reused for every later one.
     */
    private SwipePefRecordsRVAdapter mSwipePefRecordsRVAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pef_records);
        initSteps();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the activity's intent, so later getIntent calls return the new one
        // when initSteps runs again.
        setIntent(intent);
        initSteps();
        reloadData();
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // The key SERIALIZABLE must match the one startActivity passes to addSerializable.
        mCreateOrModifyPEFCommand = (CreateOrModifyPEFCommand) mIntentClass.getSerializable("SERIALIZABLE");
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mHeaderCenterTv.setText("峰流速仪记录");
        mSubmitBtn.setText("添加");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        doGetPefRecordsRequest();
    }

    private void doGetPefRecordsRequest() {
        // With no plan id nothing is requested, and the list keeps whatever it already shows.
        if (mCreateOrModifyPEFCommand != null && mCreateOrModifyPEFCommand.recoveryPlanStreamFormId != null) {
            showProgressDialog();
            mPefApi.doGetPefList(mCreateOrModifyPEFCommand.recoveryPlanStreamFormId, new RpcServiceMassCallbackAdapter<List<CreateOrModifyPEFCommand>>(context) {
                @Override
                public void success(List<CreateOrModifyPEFCommand> result) {
                    // The progress dialog is hidden on both success and failure, so it does not
                    // stay up once the call has ended.
                    hiddenProgressDialog();
                    initSwipePefRecordsRvAdapter(result);
                }

                @Override
                public void failed(String errorCode, String errorMessage) {
                    super.failed(errorCode, errorMessage);
                    hiddenProgressDialog();
                }
            });
        }
    }

    private void initSwipePefRecordsRvAdapter(List<CreateOrModifyPEFCommand> createOrModifyPEFCommands) {
        if (mSwipePefRecordsRVAdapter == null) {
            // The listener and layout manager are attached only here; later loads only replace the
            // data.
            mSwipePefRecordsRVAdapter = new SwipePefRecordsRVAdapter(this, mSwipeRecyclerView);
            mSwipePefRecordsRVAdapter.setSwipeOnClickListener(new SwipePefRecordsRVAdapter.SwipeOnClickListener<CreateOrModifyPEFCommand>() {
                @Override
                public void onClick(View v, CreateOrModifyPEFCommand createOrModifyPEFCommand, int position) {
                    // 0 runs the delete branch and 1 the edit branch; any other value does
                    // nothing.
                    switch (position) {
                        case 0:
                            //删除
                            if (createOrModifyPEFCommand != null && createOrModifyPEFCommand.pefId != null) {
                                // Deleting needs a pefId. Success shows a toast and reloads the
                                // list.
                                mPefApi.doDeletePefRecord(createOrModifyPEFCommand.pefId, new RpcServiceMassCallbackAdapter<String>(PEFRecordsActivity.this.context) {
                                    @Override
                                    public void success(String result) {
                                        Toast.makeText(PEFRecordsActivity.this.context, "PEF记录成功删除", Toast.LENGTH_SHORT).show();
                                        doGetPefRecordsRequest();
                                    }

                                    @Override
                                    public void failed(String errorCode, String errorMessage) {
                                        super.failed(errorCode, errorMessage);
                                    }

                                });
                            }
                            break;
                        case 1:
                            //编辑
                            if (createOrModifyPEFCommand != null) {
                                // Copies the screen's plan id into the record when it is
                                // non-empty, so the command passed on carries the plan id.
                                if (mCreateOrModifyPEFCommand != null && !TextUtils.isEmpty(mCreateOrModifyPEFCommand.recoveryPlanStreamFormId)) {
                                    createOrModifyPEFCommand.recoveryPlanStreamFormId = mCreateOrModifyPEFCommand.recoveryPlanStreamFormId;
                                }
                                jumpToAddPefRecordActivity(createOrModifyPEFCommand);
                            }
                            break;
                    }
                }
            });
            mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mSwipeRecyclerView.setAdapter(mSwipePefRecordsRVAdapter);
        }
        // Clearing before adding replaces the whole list, so a reload after a delete shows no
        // stale rows.
        mSwipePefRecordsRVAdapter.clear();
        mSwipePefRecordsRVAdapter.addAll(createOrModifyPEFCommands);
    }

    private void jumpToAddPefRecordActivity(CreateOrModifyPEFCommand createOrModifyPEFCommand) {
    }

    @Override
    protected void reloadData() {
        doGetPefRecordsRequest();
    }

    @OnClick({R.id.submit_btn})
    protected void onClickSubmitBtn(View view) {
        if (mCreateOrModifyPEFCommand != null && mCreateOrModifyPEFCommand.recoveryPlanStreamFormId != null) {
            CreateOrModifyPEFCommand createOrModifyPEFCommand = new CreateOrModifyPEFCommand();
            createOrModifyPEFCommand.recoveryPlanStreamFormId = mCreateOrModifyPEFCommand.recoveryPlanStreamFormId;
            // New records get the current time as HH:mm, for example 14:05, with no date part.
            createOrModifyPEFCommand.date = DateUtil.dateToString(Calendar.getInstance().getTime(), "HH:mm");
            jumpToAddPefRecordActivity(createOrModifyPEFCommand);
        }
    }


    public static void startActivity(Context context, CreateOrModifyPEFCommand createOrModifyPEFCommand) {
        IntentClass intentClass = new IntentClass();
        intentClass.addSerializable("SERIALIZABLE", createOrModifyPEFCommand);
        // With the single-top flag, launching while this screen is on top reuses it and delivers
        // the new command through onNewIntent.
        intentClass.addSingleTopFlag();
        intentClass.bindIntent(context, PEFRecordsActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
