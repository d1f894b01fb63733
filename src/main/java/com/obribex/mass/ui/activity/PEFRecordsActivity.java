/*
 * Lists the PEF records that belong to one recovery plan stream form and lets the user add, edit
 * or delete them. The form arrives as a serialized command through start, and initIntent stores it
 * in command. resetResourcesConfiguration then fetches the list through mPefApi and hands it to
 * showRecords. Swipe actions on a row either delete the record and reload, or open the editor; the
 * submit button opens the editor with a fresh command. Every server call here depends on command
 * and its recoveryPlanStreamFormId being non-null.
 */
package com.obribex.mass.ui.activity;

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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.RestService;

import com.obribex.commons.api.PefApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.entity.request.CreateOrModifyPEFCommand;
import com.obribex.commons.manager.ActivityHelper;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.tools.DateUtil;
import com.obribex.commons.widget.SwipeEBRecyclerView;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.SwipePefRecordsRVAdapter;

import java.util.Calendar;
import java.util.List;

public class PEFRecordsActivity extends EBBaseActivity {
    @RestService
    PefApi mPefApi;

    /**
     * Created on the first showRecords call and reused on every later one.
     */
    private SwipePefRecordsRVAdapter adapter;
    /**
     * Command passed in through the intent. Only its recoveryPlanStreamFormId is read here, as the
     * key for listing and adding records.
     */
    private CreateOrModifyPEFCommand command;
    @Bind(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @Bind(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @Bind(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @Bind(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    @Bind(R.id.swipe_recycler_view)
    SwipeEBRecyclerView mSwipeRecyclerView;
    @Bind(R.id.submit_btn)
    Button mSubmitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pef_records);
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the new intent the one getIntent returns, so later reads of the launch
        // extras see the command from this start call rather than from the first launch.
        setIntent(intent);
        initialize();
        // Re-fetches the list for the newly delivered form.
        onReload();
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // The key matches the one start writes. A missing extra leaves command null, which
        // disables both loading and adding.
        command = (CreateOrModifyPEFCommand) intentHelper.getSerializable("SERIALIZABLE");
    }

    @Override
    protected void initViews() {
        super.initViews();
        mHeaderCenterTv.setText("峰流速仪记录");
        mSubmitBtn.setText("添加");
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        // The first list request is issued from this hook rather than from onCreate.
        resetResourcesConfiguration();
    }

    private void resetResourcesConfiguration() {
        // Without a form id there is nothing to query, so no dialog is shown and the list stays as
        // it was.
        if (command != null && command.recoveryPlanStreamFormId != null) {
            showLoadingDialog();
            mPefApi.doGetPefList(command.recoveryPlanStreamFormId, new ServiceCallbackWithToast<List<CreateOrModifyPEFCommand>>(context) {
                @Override
                public void onSuccess(List<CreateOrModifyPEFCommand> cmds) {
                    dismissLoadingDialog();
                    showRecords(cmds);
                }

                @Override
                public void failed(String errorCode, String errorMsg) {
                    super.failed(errorCode, errorMsg);
                    // The dialog is dismissed on both outcomes so a failed request does not leave
                    // it on screen. Showing the error is left to the base callback.
                    dismissLoadingDialog();
                }
            });
        }
    }

    private void showRecords(List<CreateOrModifyPEFCommand> cmds) {
        // The adapter, its swipe listener and the layout manager are set up once. Later calls only
        // replace the rows.
        if (adapter == null) {
            adapter = new SwipePefRecordsRVAdapter(this, mSwipeRecyclerView);
            adapter.setSwipeOnClickListener(new SwipePefRecordsRVAdapter.SwipeOnClickListener<CreateOrModifyPEFCommand>() {
                @Override
                public void onClick(View view, CreateOrModifyPEFCommand tObj, int position) {
                    // Swipe button 0 deletes. It needs a server id, so a row with a null pefId
                    // does nothing.
                    if (position == 0 && tObj != null && tObj.pefId != null) {
                        mPefApi.doDeletePefRecord(tObj.pefId, new ServiceCallbackWithToast<String>(context) {
                            @Override
                            public void onSuccess(String s) {
                                showDeleteSuccess(s);
                            }

                            private void showDeleteSuccess(String result) {
                                Toast.makeText(PEFRecordsActivity.this.context, "PEF记录成功删除", Toast.LENGTH_SHORT).show();
                                // After a delete the whole list is fetched again instead of
                                // removing the row locally, so the rows match the server.
                                PEFRecordsActivity.this.resetResourcesConfiguration();
                            }

                            @Override
                            public void failed(String errorCode, String errorMsg) {
                                super.failed(errorCode, errorMsg);
                            }
                        });
                    } else if (position == 1 && tObj != null) {
                        // Swipe button 1 edits. The row is given the current form id so the editor
                        // saves it against the same form, even if the fetched row lacked one.
                        if (command != null && !TextUtils.isEmpty(command.recoveryPlanStreamFormId))
                            tObj.recoveryPlanStreamFormId = command.recoveryPlanStreamFormId;
                        openEditor(tObj);
                    }
                }
            });
            mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mSwipeRecyclerView.setAdapter(adapter);
        }
        // clear runs before addAll so a reload replaces the rows rather than appending; for
        // example, three rows reloaded with two results leaves two.
        adapter.clear();
        adapter.addAll(cmds);
    }

    /**
     * 打开峰值速度编辑页面
     */
    private void openEditor(CreateOrModifyPEFCommand command) {
        PefModifyOrAddActivity.startActivity(PEFRecordsActivity.this, 2, command);
    }

    @Override
    protected void onReload() {
        resetResourcesConfiguration();
    }

    @OnClick(R.id.submit_btn)
    protected void onClickSubmitBtn(View v) {
        // Adding needs the form id; without it the tap is ignored.
        if (command != null && command.recoveryPlanStreamFormId != null) {
            CreateOrModifyPEFCommand pefCmd = new CreateOrModifyPEFCommand();
            pefCmd.recoveryPlanStreamFormId = command.recoveryPlanStreamFormId;
            // The new record starts with only the current time of day, e.g. "14:05", formatted
            // with pattern HH:mm.
            pefCmd.date = DateUtil.dateToString(Calendar.getInstance().getTime(), "HH:mm");
            openEditor(pefCmd);
        }
    }

    public static void start(Context act, CreateOrModifyPEFCommand command) {
        IntentClass ic=new IntentClass();
        ic.addSerializable("SERIALIZABLE",command);
        // With the single-top flag, starting again while this screen is on top delivers the
        // command to onNewIntent instead of creating a second instance.
        ic.addSingleTopFlag();
        ic.bindIntent(act, PEFRecordsActivity.class);
        ActivityHelper.startActivity(ic);
    }
}
