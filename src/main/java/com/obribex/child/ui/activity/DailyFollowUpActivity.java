/*
 * Shows a doctor's daily follow-up tips as a paged, pull-to-refresh list and offers two buttons,
 * one to book an offline appointment and one to open an inquiry with that doctor. The start
 * helpers pack the doctor's name, avatar URL, id, team id and recovery plan form id into fixed
 * IntentClass slots, and initExtraIntentData reads them back from the same slots, so both sides
 * must keep that order. initView builds an MVC helper that inflates and binds each tip row and
 * calls loadDatass for every page. loadDatass reports each result or failure back to the helper.
 * The RPC fields are filled by DailyFollowUpActivity_Thunder, and the view fields and click
 * handling are filled by DailyFollowUpActivity_ViewBinding.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.api.UserApi;
import com.obribex.child.tools.InquiryUtils2;
import com.obribex.child.ui.activity.appointment.ChooseAppointmentDateActivity;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.DailyReviewTipsVO;
import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.BtnBack;
import com.obribex.commons.widget.EBRecyclerView;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCCommonAdapter;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCCommonUltraHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import thunder.annotations.RpcService;

public class DailyFollowUpActivity extends EBBaseActivity {
    /**
     * The five doctor values below are filled in initExtraIntentData and then used in the request
     * and the button handlers.
     */
    String doctorName;
    String doctorTeamId;
    String doctorId;
    String recoveryPlanStreamFormId;
    String doctorHeadUrl;
    @RpcService
    public RecoveryApi mRecoveryApi;
    @RpcService
    UserApi mUserApi;
    @BindView(R.id.btn_back)
    BtnBack btnBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.title_bar_line)
    View titleBarLine;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.recyclerView)
    EBRecyclerView recyclerview;
    @BindView(R.id.ptrFrameLayout)
    PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.bt_ask_doctor)
    Button btAskDoctor;
    @BindView(R.id.bt_offline)
    Button btOffline;
    @BindView(R.id.layout_button)
    LinearLayout layoutButton;
    /**
     * Page size passed both to the helper and to the tips request, so the helper can compare each
     * result count against it.
     */
    int pageSize = 30;
    private MVCCommonUltraHelper<ArrayList<DailyReviewTipsVO.TipsBean>, DailyReviewTipsVO.TipsBean> mDailyReviewTipsVOMVCHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_followup);
        // Extras are read before initView, because the first refresh sends doctorTeamId and
        // doctorId.
        initExtraIntentData();
        initView();
    }

    private void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // The helper owns the row layout, the row binding and the paging; its loadDatas hook just
        // forwards to loadDatass.
        mDailyReviewTipsVOMVCHelper = new MVCCommonUltraHelper<>(ptrFrameLayout, pageSize, new MVCCommonUltraHelper.IloadDatasAndView<DailyReviewTipsVO.TipsBean>() {
            @Override
            public int onCreatMyViewHolder() {
                return R.layout.item_dailyfollowup;
            }

            @Override
            public void onBindMyViewHolder(MVCCommonAdapter.MyViewHolder holder, DailyReviewTipsVO.TipsBean data, int position) {
                TextView timestamp = (TextView) holder.findTargetView(R.id.timestamp);
                // sendAt is converted with Long.valueOf, so a value that is not a whole number
                // throws during binding.
                timestamp.setText(DateUtil.dealMessageCenterDate(Long.valueOf(data.sendAt), context));
                TextView notice_et = (TextView) holder.findTargetView(R.id.notice_et);
                notice_et.setText(data.content);
            }

            @Override
            public void loadDatas(int page, boolean resultRefresh) {
                loadDatass(page, resultRefresh);
            }
        }, context);
        mDailyReviewTipsVOMVCHelper.setEmptyDrawableRes(R.drawable.empty_status_icon);
        mDailyReviewTipsVOMVCHelper.setNeedShowNodata(false);
        // Triggers the first load, which reaches the network through loadDatass.
        mDailyReviewTipsVOMVCHelper.refresh();
    }

    private void loadDatass(int page, final boolean resultRefresh) {
        mUserApi.doGetUserRecoveryReportReviewTips(doctorTeamId, doctorId, page, pageSize, new RpcServiceMassCallbackAdapter<DailyReviewTipsVO>(context) {

            @Override
            public void success(DailyReviewTipsVO dailyReviewTipsVO) {
                // A null response or null tips list is reported as count 0 with a null list, and a
                // response carrying 30 tips is reported as count 30 with those tips. The helper
                // compares that count with pageSize.
                mDailyReviewTipsVOMVCHelper.onReqSuccess(dailyReviewTipsVO == null || dailyReviewTipsVO.tips == null ? 0 : dailyReviewTipsVO.tips.size(), dailyReviewTipsVO == null ? null : dailyReviewTipsVO.tips, resultRefresh);
            }

            @Override
            public void failed(String code, String message) {
                // The message is dropped; only the refresh-or-load-more flag goes back, so the
                // helper can end the matching state.
                mDailyReviewTipsVOMVCHelper.failed(resultRefresh);
            }
        });
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Slot order must match createIntentClass: name, avatar URL, id, team id, plan form id.
        doctorName = mIntentClass.getString();
        doctorHeadUrl = mIntentClass.getString1();
        doctorId = mIntentClass.getString2();
        doctorTeamId = mIntentClass.getString3();
        recoveryPlanStreamFormId = mIntentClass.getString4();
        // The title is built from doctorName, so a missing extra shows the word null in front of
        // the suffix.
        txtTitle.setText(doctorName + "医生的每日随访");
    }

    public static void startActivity(Context context, String doctorName, String doctorHeadUrl, String doctorId,
                                     String doctorTeamId, String recoveryPlanStreamFormId) {
        // Shares createIntentClass with createIntent, so both entry points pack the same slots.
        IntentClass intentClass = createIntentClass(context, doctorName, doctorHeadUrl, doctorId, doctorTeamId, recoveryPlanStreamFormId);
        ActivityHelper.startActivity(intentClass);
    }

    public static Intent createIntent(Context context, String doctorName, String doctorHeadUrl, String doctorId,
                                      String doctorTeamId, String recoveryPlanStreamFormId) {
        IntentClass intentClass = createIntentClass(context, doctorName, doctorHeadUrl, doctorId, doctorTeamId, recoveryPlanStreamFormId);
        Intent it = intentClass.getIntent();
        // The holder is cleared after its Intent is taken, and only the Intent is returned to the
        // caller.
        intentClass.clear();
        return it;
    }

    private static IntentClass createIntentClass(Context context, String doctorName, String doctorHeadUrl, String doctorId,
                                                 String doctorTeamId, String recoveryPlanStreamFormId) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString(doctorName);
        intentClass.addString1(doctorHeadUrl);
        intentClass.addString2(doctorId);
        intentClass.addString3(doctorTeamId);
        intentClass.addString4(recoveryPlanStreamFormId);
        // Binding to this class is the last step, after all five slots are filled.
        intentClass.bindIntent(context, DailyFollowUpActivity.class);
        return intentClass;
    }

    @OnClick({R.id.bt_offline, R.id.bt_ask_doctor})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens appointment date selection with the doctor's id, team id and name.
            case R.id.bt_offline:
                ChooseAppointmentDateActivity.startActivity(this.context, doctorId, doctorTeamId, doctorName);
                break;
            case R.id.bt_ask_doctor:
                // Opens an inquiry for this doctor, passing null for one argument and the plan
                // form id and avatar URL for the others.
                InquiryUtils2.createInquiryForId(this.context, doctorId, doctorName, null, recoveryPlanStreamFormId, doctorHeadUrl);
                break;
        }
    }
}
