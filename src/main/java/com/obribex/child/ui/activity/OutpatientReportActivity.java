/*
 * Shows an outpatient summary for one outpatient form and offers two follow-up actions. A static
 * startActivity packs the form id, doctor name, header URL, a boolean report flag and, in the
 * sessionType variant, that integer into an IntentClass. initExtraIntentData unpacks them,
 * initTopBarViews picks the title, tip and button texts from the flag, and initOthers requests the
 * summary through the RPC-bound OutPatientApi. The success callback fills the progress arc and
 * text views and keeps the response, which the accept button later reads to decide where to go. A
 * question icon opens a full-window popup that a tap closes.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.ui.activity.rehabilitation.RehabilitationListActivity;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.fragment.OkCancelDialogFragment;
import com.obribex.child.ui.widget.ProgressbarArc;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.api.OutPatientApi;
import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.response.OutpatientSummaryResponse;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;

import thunder.annotations.RpcService;

public class OutpatientReportActivity extends EBBaseActivity {
    @BindView(R.id.header_left_iv)
    ImageView headerLeftIv;
    @BindView(R.id.header_center_tv)
    TextView headerCenterTv;
    @BindView(R.id.tv_tips)
    TextView tipsTv;
    @BindView(R.id.control_tv)
    TextView controlTv;
    @BindView(R.id.severity_tv)
    TextView severityTv;
    @BindView(R.id.control_title_tv)
    TextView tvControl;
    @BindView(R.id.control_level_title_tv)
    TextView tvControlLevel;
    @BindView(R.id.tv_level_title)
    TextView tvLevelTile;
    @BindView(R.id.time_tv)
    TextView tvTime;
    @BindView(R.id.progress_bar_zhixuncishu)
    ProgressbarArc progressbarArc;
    @BindView(R.id.button_refuse)
    Button buttonRefuse;
    @BindView(R.id.button_accept)
    Button buttonAccept;

    /**
     * Filled by OutpatientReportActivity_Thunder.bind and cleared by its unbind; nothing in this
     * class creates them.
     */
    @RpcService
    OutPatientApi mOutPatientApi;
    @RpcService
    RecoveryApi mRecoveryApi;


    private String mDoctorName;
    private String mDoctorHeaderUrl;
    private String mOutpatientStreamFormId;
    /**
     * Stays null until the summary request succeeds, and stays null if it succeeds with a null
     * result; the accept handler checks for this.
     */
    private OutpatientSummaryResponse mOutpatientDetailResponse;
    private int sessionType;

    /**
     * Selects the header tip and button labels, and on accept selects between checking the
     * doctor's rehabilitation plan and opening Main3Activity.
     */
    private boolean isMedicalReport;
    PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outpatient_report_layout);
        // Binding must come after setContentView so the views exist, and before initSteps because
        // initTopBarViews writes to the bound views.
        ButterKnife.bind(this);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // These getters must mirror the add calls in startActivity: getString holds the form id,
        // getString0 the doctor name and getString1 the header URL.
        mDoctorName = mIntentClass.getString0();
        mDoctorHeaderUrl = mIntentClass.getString1();
        mOutpatientStreamFormId = mIntentClass.getString();
        isMedicalReport = mIntentClass.getBoolean();
        sessionType=mIntentClass.getInteger();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // Reads isMedicalReport and mDoctorName, so initExtraIntentData must already have run; a
        // null name would show up as the text null inside the tip.
        if (isMedicalReport) {
            if(sessionType==20){
                headerCenterTv.setText("康复方案");
            }else{
                headerCenterTv.setText("康复方案");
            }
            buttonRefuse.setText("查看康复方案");
            buttonAccept.setText("了解康复计划");
            tipsTv.setText("加入"+mDoctorName+"医生的康复计划，他会为您制定康复方案，帮您更快达到康复目标。");
            return;
        }
        headerCenterTv.setText("康复方案");
        buttonRefuse.setText("查看康复方案");
        buttonAccept.setText("执行康复任务");
        tipsTv.setText("医生朋友圈已经将您的康复方案整理到康复任务中。");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // Sends the form id exactly as read from the intent; the response arrives later and is
        // handled in the callback below.
        doGetOutpatientDetailRequest(mOutpatientStreamFormId);
    }

    @Override
    protected View getBackView() {
        return headerLeftIv;
    }

    private void doGetOutpatientDetailRequest(String outpatientStreamFormId) {
        mOutPatientApi.loadOutpatientSummary(outpatientStreamFormId, new RpcServiceMassCallbackAdapter<OutpatientSummaryResponse>(this.context) {
            @Override
            public void success(OutpatientSummaryResponse result) {
                // Stored before the null check, so a null result also leaves the field null and
                // keeps the accept button inert.
                mOutpatientDetailResponse = result;
                if (null != result) {
                    progressbarArc.resetBarColor(result.getControlColor(OutpatientReportActivity.this.context));
                    // The arc is always drawn full at value 100; only its colour, taken from the
                    // response, changes with the result.
                    progressbarArc.setValue(100, false);
                    // With a diagnosisLevel of 2 this reads 治疗级别:2级; an empty or null level leaves
                    // only the prefix.
                    tvControlLevel.setText("治疗级别:" + (TextUtils.isEmpty(result.diagnosisLevel) ? "" : result.diagnosisLevel + "级"));
                    // Only the codes 0, 1 and 2 set text; any other code leaves both views as they
                    // were.
                    switch (result.assessmentControlInfo) {
                        case "0":
                            tvControl.setText("完全控制");
                            tvLevelTile.setText("在之前康复管理后您的病情保持了稳定");
                            break;
                        case "1":
                            tvControl.setText("部分控制");
                            tvLevelTile.setText("在之前康复管理后您的病情得到了好转");
                            break;
                        case "2":
                            tvControl.setText("未控制");
                            tvLevelTile.setText("您在之前的康复管理中并没有很好的控制病情，需要注意");
                            break;
                    }
                    tvTime.setText(result.nextOutpatientTime);
                    // Follows the same empty-or-append rule as the treatment level, but without a
                    // prefix.
                    severityTv.setText(TextUtils.isEmpty(result.nextStageDiagnosisLevel) ? "" : result.nextStageDiagnosisLevel + "级");
                    // The response object turns the next-stage control level into display text
                    // itself.
                    controlTv.setText(result.getAssessmentControl(result.nextStageControlLevel));
                }
            }
        });
    }

    @OnClick({R.id.button_refuse, R.id.button_accept})
    protected void onViewClickHandler(View view) {
        switch (view.getId()) {
            case R.id.button_refuse:
                //查看康复方案
                MedicalReportActivity.startActivity(context, mOutpatientStreamFormId, isMedicalReport, mDoctorName);
                // Finishing removes this screen, so going back from the report does not return
                // here.
                finish();
                break;
            case R.id.button_accept:
                //看该医生有无康复方案
                if (isMedicalReport) {
                    // Nothing to decide until the summary has arrived with a result.
                    if (mOutpatientDetailResponse == null) {
                        return;
                    }
                    //如果开通了康复方案,直接跳转到康复管理，然后跳转到对应的医生的康复方案
                    if(mOutpatientDetailResponse.openRehabilitation){
                        // The doctor id from the summary selects whose plan the list opens.
                        RehabilitationListActivity.startActivity(context,mOutpatientDetailResponse.serviceDoctorId,null,null);
                    }else{
                         // Kept in a field so its own button listeners can reach it and dismiss
                         // it.
                         dialogFragment = new OkCancelDialogFragment(context, "提示", "该医生未开通康复计划！", "取消", "了解康复计划",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogFragment.dismissAllowingStateLoss();
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogFragment.dismissAllowingStateLoss();
                                        // This button opens the rehabilitation list without a
                                        // doctor id, unlike the openRehabilitation branch above.
                                        RehabilitationListActivity.startActivity(context);
                                    }
                                });
                        dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "");

                    }
                    // In report mode the screen stays open whichever branch ran.
                    return;
                }
                // Outside report mode, accept moves on to Main3Activity and closes this screen.
                Main3Activity.startActivity(context);
                finish();
                break;
        }
    }


    /**
     * Only assigned when the doctor has no rehabilitation plan open, and reassigned on each such
     * tap.
     */
    OkCancelDialogFragment dialogFragment;

    @OnClick(R.id.iv_question)
    void OnQuestionViewClick(View view) {
        // A new content view and popup are built on every tap of the icon.
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popwindow_outpatien_report_question, null);
        // MATCH_PARENT in both directions makes the popup cover the whole window, so any tap lands
        // on contentView.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        if (!popupWindow.isShowing()) {
            View rootview = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // a tap (little vertical movement) dismisses the popup
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // startY is kept in a field because DOWN and UP arrive in separate calls.
                        // For DOWN at y=300 and UP at y=320 the gap is 20, under 40, so the popup
                        // closes; an UP at y=360 gives 60 and it stays open.
                        startY = (int) event.getY();
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        endY = (int) event.getY();
                        if (Math.abs(startY - endY) < 40)
                            popupWindow.dismiss();
                    }
                    // Returning false leaves the event unconsumed, so the rest of the touch
                    // handling, including the click listener, still runs.
                    return false;
                }
            });

            // Anchored at the bottom of the content root with no offset, and animated with the
            // AnimationPreview style set above.
            popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        }
    }

    int startY = 0;
    int endY = 0;

    /**
     * Takes the flag directly; this variant adds no integer for sessionType.
     */
    public static void startActivity(Context context, String outpatientFormStreamId, String dorctorName, String doctoHeaderUrl, boolean isMedicalReport) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString(outpatientFormStreamId);
        intentClass.addString0(dorctorName);
        intentClass.addString1(doctoHeaderUrl);
        intentClass.addBoolean(isMedicalReport);
        intentClass.bindIntent(context, OutpatientReportActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * Derives the flag from sessionType: 17 and 20 give true, 18 and 19 give false, and any other
     * value adds no boolean at all.
     */
    public static void startActivity(Context context, String outpatientFormStreamId, String dorctorName, String doctoHeaderUrl, int sessionType) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString(outpatientFormStreamId);
        intentClass.addString0(dorctorName);
        intentClass.addString1(doctoHeaderUrl);
        intentClass.addInteger(sessionType);
        //根据sessionType设置isMedicalReport
        switch (sessionType){
            case 17:
                intentClass.addBoolean(true);
                break;
            case 18:
            case 19:
                intentClass.addBoolean(false);
                break;
            case 20:
                intentClass.addBoolean(true);
                break;
        }

        intentClass.bindIntent(context, OutpatientReportActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

}
