/*
 * Shows a rehabilitation plan for one outpatient record. The static launcher packs a record id, a
 * doctor name and a flag into the intent, and the activity reads them back. It then loads the plan
 * over RPC and fills three collapsible sections, each backed by its own RecyclerView adapter.
 * Dosage and emergency items are filled whenever a result arrives; the daily management section is
 * filled and shown only when the flag is false. Each section header toggles its panel through a
 * checkbox, and each help icon opens a popup that fills the window and closes on a tap.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.api.OutpatientApi;
import com.obribex.child.rv.BeforeSymptomMedicinesViewItem;
import com.obribex.child.rv.DailyManagementViewItem;
import com.obribex.child.rv.EndangerViewItem;
import com.obribex.child.rv.SymptomMedicinesViewItem;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.RehabilitationProgram.DailyManagementVO;
import com.obribex.child.ui.entity.RehabilitationProgram.RehabilitationProgramVO;
import com.obribex.child.ui.entity.TreatmentPlanVO;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.children.ui.user.health.HealthInfoActivity;
import com.obribex.children.ui.user.health.PerfectReserveInformationActivity;
import com.obribex.commons.adapter.EBRecyclerViewAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.ExpandableLayout;

import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

public class MedicalReportActivity extends EBBaseActivity {

    /**
     * Set by the generated RPC binder and cleared on unbind, at which point requests made through
     * it for this activity are cancelled.
     */
    @RpcService
    OutpatientApi outpatientApi;
    @BindView(R.id.dosage_recyclerView)
    RecyclerView dosageRecyclerView;
    @BindView(R.id.emergency_recyclerView)
    RecyclerView emergencyRecyclerView;
    @BindView(R.id.daily_management_recyclerView)
    RecyclerView dailyManagementRecyclerView;
    @BindView(R.id.expandable_treatmentPlan)
    ExpandableLayout expandableTreatmentPlan;
    @BindView(R.id.expandable_emergencyProcessing)
    ExpandableLayout expandableEmergencyProcessing;
    @BindView(R.id.expandable_daily_management)
    ExpandableLayout expandableDailyManagement;
    @BindView(R.id.check_treatment_plan)
    CheckBox checkTreatmentPlan;
    @BindView(R.id.check_emergency)
    CheckBox checkEmergency;
    @BindView(R.id.check_daily_management)
    CheckBox checkDailyManagement;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtTitleRight)
    RadioButton txtTitleRight;
    /**
     * Vertical press and release positions of the latest touch gesture, shared by every help
     * popup's touch listener and compared to tell a tap from a drag.
     */
    int startY = 0;
    int endY = 0;
    /**
     * Most recently opened help popup, kept so onDestroy can dismiss it; opening another popup
     * replaces the reference.
     */
    private PopupWindow helpPopup;
    /**
     * Record id sent to the server and forwarded to the upload screen.
     */
    private String outpatientStreamFormId;
    private TreatmentPlanVO treatmentPlanVO;
    private EBRecyclerViewAdapter dosageRecyclerViewAdapter, emergencyRecyclerViewAdapter, dailyManagementRecyclerViewAdapter;
    /**
     * When true, the daily management section is hidden.
     */
    private boolean isMedicalReport;

    /**
     * Formatted into the header of the emergency and treatment help popups; read from the intent's
     * string0 slot.
     */
    private String mDoctorName;
    private String mDoctorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_report);
        // Binding must follow setContentView, because the bound views are looked up in the
        // window's decor view that the layout inflates into.
        ButterKnife.bind(this);
        initSteps();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the last help popup from outliving its host
        // window.
        if (helpPopup != null && helpPopup.isShowing()) {
            helpPopup.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // These reads match the slots written by the static startActivity: the record id as the
        // plain string, the flag as the boolean and the doctor name as string0.
        outpatientStreamFormId = mIntentClass.getString();
        isMedicalReport = mIntentClass.getBoolean();
        mDoctorName = mIntentClass.getString0();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        if (isMedicalReport) {
            txtTitle.setText("康复方案");
        } else {
            txtTitle.setText("康复方案");
        }
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // Adapters must exist before the request is sent, because the success callback hands its
        // lists straight to them.
        initRecyclerView();
        getRehabilitationProgramVO();
        // The listener ignores isChecked and flips the panel from the panel's own open state. Each
        // change of the box therefore toggles the panel once, whether it came from a direct tap or
        // from performClick on the header row.
        checkTreatmentPlan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (expandableTreatmentPlan != null) {
                    if (expandableTreatmentPlan.isOpened()) {
                        expandableTreatmentPlan.hide();
                    } else {
                        expandableTreatmentPlan.show();
                    }
                }
            }
        });
        checkEmergency.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (expandableEmergencyProcessing != null) {
                    if (expandableEmergencyProcessing.isOpened()) {
                        expandableEmergencyProcessing.hide();
                    } else {
                        expandableEmergencyProcessing.show();
                    }
                }
            }
        });

        // With the flag set, the daily section stays hidden and the request callback never fills
        // it.
        if (isMedicalReport) {
            expandableDailyManagement.setVisibility(View.GONE);
        } else {
            expandableDailyManagement.setVisibility(View.VISIBLE);
        }
        checkDailyManagement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (expandableDailyManagement != null) {
                    if (expandableDailyManagement.isOpened()) {
                        expandableDailyManagement.hide();
                    } else {
                        expandableDailyManagement.show();
                    }
                }
            }
        });

    }

    /**
     * Requests the plan for the stored record id; the callback adapter receives the result on
     * success. A null result leaves every section empty and the title button without text or a
     * click handler. Otherwise each list is rebuilt from a fresh list and its panel is opened.
     */
    private void getRehabilitationProgramVO() {
        outpatientApi.getOutpatientReport(outpatientStreamFormId, new RpcServiceMassCallbackAdapter<RehabilitationProgramVO>(context) {
            @Override
            public void success(final RehabilitationProgramVO result) {
                if (result != null) {
                    if (result.isUploadedReport) {
                        txtTitleRight.setText("查看资料");
                    } else {
                        txtTitleRight.setText("上传资料");
                    }
                    // The handler reads the captured result, so its destination follows the upload
                    // state at load time. An uploaded report opens the health info screen.
                    // Otherwise the upload screen gets the record id plus appointment date,
                    // hospital, doctor and department.
                    txtTitleRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (result.isUploadedReport) {
                                HealthInfoActivity.launch(context);
                            }else {
                                PerfectReserveInformationActivity.launchWithReservation(context, outpatientStreamFormId, result.appointmentDate, result.hospitalName, result.serviceDoctorName, result.deptname);
                            }
                        }
                    });
                    // Only non-null dosage items are listed, in a fixed order. For example, with
                    // the daily and cold items present and the exercise item null, the list holds
                    // two entries, daily first.
                    List dosageViewItems = new ArrayList<>();
                    if (result.dailyUseViewItem != null) {
                        dosageViewItems.add(result.dailyUseViewItem);
                    }
                    if (result.beforeMuchExerciseMedicinesViewItem != null) {
                        dosageViewItems.add(result.beforeMuchExerciseMedicinesViewItem);
                    }
                    if (result.getColdMedicinesViewItem != null) {
                        dosageViewItems.add(result.getColdMedicinesViewItem);
                    }
                    dosageRecyclerViewAdapter.dealData(dosageViewItems);
                    expandableTreatmentPlan.show();
                    // The emergency list always has three entries, because each medicine list is
                    // wrapped in a new view item whatever it holds.
                    List emergencyViewItems = new ArrayList<>();
                    emergencyViewItems.add(new BeforeSymptomMedicinesViewItem(result.beforeSymptomMedicines));
                    emergencyViewItems.add(new SymptomMedicinesViewItem(result.symptomMedicines));
                    emergencyViewItems.add(new EndangerViewItem());
                    emergencyRecyclerViewAdapter.dealData(emergencyViewItems);
                    expandableEmergencyProcessing.show();
                    if (!isMedicalReport) {
                        List dailyManagementViewItems = new ArrayList<>();
                        // Each summary becomes a titled entry only if it is non-empty, so a record
                        // with only control and exercise text yields two entries. All entries sit
                        // inside one view item, which is added even when no summary qualifies.
                        List<DailyManagementVO> dailyManagementVOS = new ArrayList<>();
                        if (!TextUtils.isEmpty(result.controlSummary)) {
                            dailyManagementVOS.add(new DailyManagementVO("控制监控管理", result.controlSummary));
                        }
                        if (!TextUtils.isEmpty(result.exerciseSummary)) {
                            dailyManagementVOS.add(new DailyManagementVO("运动康复", result.exerciseSummary));
                        }
                        if (!TextUtils.isEmpty(result.incentiveSummary)) {
                            dailyManagementVOS.add(new DailyManagementVO("过敏管理", result.incentiveSummary));
                        }
                        if (!TextUtils.isEmpty(result.otherRiskFactorSummary)) {
                            dailyManagementVOS.add(new DailyManagementVO("其他过敏因素管理", result.otherRiskFactorSummary));
                        }
                        dailyManagementViewItems.add(new DailyManagementViewItem(dailyManagementVOS));
                        dailyManagementRecyclerViewAdapter.dealData(dailyManagementViewItems);
                        expandableDailyManagement.show();
                    }
                }
            }
        });
    }

    /**
     * Gives each of the three lists its own adapter and a vertical linear layout. The adapters are
     * kept in fields so the request callback can fill them later.
     */
    private void initRecyclerView() {
        dosageRecyclerViewAdapter = new EBRecyclerViewAdapter(context);
        LinearLayoutManager dosageLayoutManager = new LinearLayoutManager(context);
        dosageRecyclerView.setLayoutManager(dosageLayoutManager);
        dosageRecyclerView.setAdapter(dosageRecyclerViewAdapter);
        emergencyRecyclerViewAdapter = new EBRecyclerViewAdapter(context);
        LinearLayoutManager emergencyLayoutManager = new LinearLayoutManager(context);
        emergencyRecyclerView.setLayoutManager(emergencyLayoutManager);
        emergencyRecyclerView.setAdapter(emergencyRecyclerViewAdapter);

        dailyManagementRecyclerViewAdapter = new EBRecyclerViewAdapter(context);
        LinearLayoutManager dailyManagementLayoutManager = new LinearLayoutManager(context);
        dailyManagementRecyclerView.setLayoutManager(dailyManagementLayoutManager);
        dailyManagementRecyclerView.setAdapter(dailyManagementRecyclerViewAdapter);
    }

    /**
     * Opens the main screen and finishes this activity, so it is removed from the back stack.
     */
    @OnClick(R.id.submit_btn)
    void onSubmitClick(View v) {
        Main3Activity.startActivity(context);
        finish();
    }

    /**
     * Header rows toggle their section by clicking the matching checkbox, which fires its change
     * listener. Icons open a help popup that is built fresh on every click.
     */
    @OnClick({R.id.rl_treatment_plan, R.id.iv_treatment, R.id.rl_emergency,
            R.id.iv_emergency, R.id.rl_daily_management, R.id.iv_daily_management})
    void OnClick(View v) {
        LayoutInflater inflater;
        switch (v.getId()) {
            case R.id.rl_daily_management:
                checkDailyManagement.performClick();
                break;
            case R.id.iv_daily_management:
                // Inflated with a null parent because the popup window supplies the container it
                // is shown in.
                final View popupView = LayoutInflater.from(this).inflate(R.layout.popwindow_daily_management_question, null);
                //params1:(View contentView：Popupwindow中显示的布局)
                //params2:(int width：popupwindow的宽)
                //params3: (int height：popupwindow的高)
                final PopupWindow popupWindowManagement = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindowManagement.setOutsideTouchable(true);// 设置popupWindow外部可点击
                popupWindowManagement.setFocusable(true);// 获取焦点
                ColorDrawable dw = new ColorDrawable(0x00000000);
                popupWindowManagement.setBackgroundDrawable(dw);
                popupWindowManagement.setBackgroundDrawable(new BitmapDrawable(getResources()));
                if (!popupWindowManagement.isShowing()) {
                    // The content root anchors the popup, and Gravity.BOTTOM with zero offsets
                    // pins it to the bottom of the window.
                    View rootview = getWindow().getDecorView().findViewById(android.R.id.content);
                    popupWindowManagement.setAnimationStyle(R.style.AnimationPreview);
                    // A tap closes the popup: the press Y is saved on ACTION_DOWN and compared on
                    // ACTION_UP, dismissing when the two differ by under 40 pixels. A press at 300
                    // released at 320 differs by 20 and dismisses; released at 380 it differs by
                    // 80 and the popup stays. Returning false leaves the events to the views
                    // inside.
                    popupView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                startY = (int) event.getY();
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                endY = (int) event.getY();
                                if (Math.abs(startY - endY) < 40) {
                                    popupWindowManagement.dismiss();
                                }
                            }
                            return false;
                        }
                    });
                    // Stored before showing so onDestroy can dismiss it.
                    helpPopup = popupWindowManagement;
                    popupWindowManagement.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.rl_emergency:
                checkEmergency.performClick();
                break;
            case R.id.iv_emergency:
                inflater = LayoutInflater.from(this);
                View emergencyFollowPopView = inflater.inflate(R.layout.popwindow_emergency_processing_question, null);
                // The doctor name is formatted into the header; a null name is printed as the text
                // null.
                TextView textView = ViewHolder.get(emergencyFollowPopView, R.id.tv_doctor);
                textView.setText(String.format("%s医生将会为您提供:", mDoctorName));
                final PopupWindow popupWindowEmergency = new PopupWindow(emergencyFollowPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindowEmergency.setOutsideTouchable(true);// 设置popupWindow外部可点击
                popupWindowEmergency.setFocusable(true);// 获取焦点
                ColorDrawable d2 = new ColorDrawable(0x00000000);
                popupWindowEmergency.setBackgroundDrawable(d2);
                popupWindowEmergency.setBackgroundDrawable(new BitmapDrawable(getResources()));
                if (!popupWindowEmergency.isShowing()) {
                    View rootview2 = getWindow().getDecorView().findViewById(android.R.id.content);
                    popupWindowEmergency.setAnimationStyle(R.style.AnimationPreview);
                    // Same under-40-pixel tap rule as the daily popup, using the shared startY and
                    // endY fields.
                    emergencyFollowPopView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                startY = (int) event.getY();
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                endY = (int) event.getY();
                                if (Math.abs(startY - endY) < 40) {
                                    popupWindowEmergency.dismiss();
                                }
                            }
                            return false;
                        }
                    });
                    helpPopup = popupWindowEmergency;
                    popupWindowEmergency.showAtLocation(rootview2, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.rl_treatment_plan:
                checkTreatmentPlan.performClick();
                break;
            case R.id.iv_treatment:
                inflater = LayoutInflater.from(this);
                View reportPopView = inflater.inflate(R.layout.popwindow_treatment_plan_question, null);
                // Same header text as the emergency popup, built from the intent's doctor name.
                TextView followTextView = ViewHolder.get(reportPopView, R.id.tv_doctor);
                followTextView.setText(String.format("%s医生将会为您提供:", mDoctorName));
                final PopupWindow popupWindowTreatment = new PopupWindow(reportPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindowTreatment.setOutsideTouchable(true);// 设置popupWindow外部可点击
                popupWindowTreatment.setFocusable(true);// 获取焦点
                ColorDrawable dw2 = new ColorDrawable(0x00000000);
                popupWindowTreatment.setBackgroundDrawable(dw2);
                popupWindowTreatment.setBackgroundDrawable(new BitmapDrawable(getResources()));
                if (!popupWindowTreatment.isShowing()) {
                    View rootview2 = getWindow().getDecorView().findViewById(android.R.id.content);
                    popupWindowTreatment.setAnimationStyle(R.style.AnimationPreview);
                    // Same tap-to-dismiss rule as the other two popups.
                    reportPopView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                startY = (int) event.getY();
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                endY = (int) event.getY();
                                if (Math.abs(startY - endY) < 40) {
                                    popupWindowTreatment.dismiss();
                                }
                            }
                            return false;
                        }
                    });
                    helpPopup = popupWindowTreatment;
                    popupWindowTreatment.showAtLocation(rootview2, Gravity.BOTTOM, 0, 0);
                }
                break;
        }
    }

    /**
     * Packs the extras that initExtraIntentData reads back and starts the activity through the
     * helper. The doctor name goes in the string0 slot, separate from the record id in the plain
     * string slot.
     */
    public static void startActivity(Context context, String outpatientStreamFormId, boolean isMedicalReport, String doctorName) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString(outpatientStreamFormId);
        intentClass.addString0(doctorName);
        intentClass.addBoolean(isMedicalReport);
        intentClass.bindIntent(context, MedicalReportActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
