/*
 * Shows a doctor's or the system's assessment for one recovery-plan record, and offers to start a
 * consultation or book an appointment with that doctor. createIntentClass packs the record id and
 * the doctor's id, name, type and head URL into the launch extras, and initExtraIntentData reads
 * them back. initOthers requests the assessment through PlanHealthApi and attaches the button
 * listeners. The success callback stores the UserAppraisalDetailVO and fills the views. Until that
 * callback runs, mUserAppraisalDetailVO is null, and the submit button then always goes to the
 * doctor search screen.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obribex.child.R;
import com.obribex.child.api.PlanHealthApi;
import com.obribex.child.tools.InquiryUtils2;
import com.obribex.child.ui.activity.appointment.ChooseAppointmentDateActivity;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.healthdata.UserAppraisalDetailVO;
import com.obribex.child.wxapi.IndexConsultAdapter;
import com.obribex.children.ui.hospitalize.doctor.DoctorSearchActivity;
import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.ExpandableLayout;

import thunder.annotations.RpcService;

public class EstimateDoctorActivity extends EBBaseActivity {
    @BindView(R.id.tv_control)
    TextView tvControl;
    @BindView(R.id.tv_serious)
    TextView tvSerious;
    @BindView(R.id.tv_medications)
    TextView tvMedications;
    @BindView(R.id.tv_medicationAdvises)
    TextView tvMedicationAdvises;
    @BindView(R.id.expandable_line)
    ExpandableLayout expandableLine;
    @BindView(R.id.tv_otherTherapeuticSchedule)
    TextView tvOtherTherapeuticSchedule;
    @BindView(R.id.tv_subsequentDesc)
    TextView tvSubsequentDesc;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.rl_medications)
    RelativeLayout rlMedications;
    @BindView(R.id.tv_pef)
    TextView tvPef;
    @BindView(R.id.rl_pef)
    RelativeLayout rlPef;
    @BindView(R.id.ll_medicationAdvises)
    LinearLayout llMedicationAdvises;
    @BindView(R.id.ll_otherTherapeuticSchedule)
    LinearLayout llOtherTherapeuticSchedule;
    @BindView(R.id.rl_serious)
    RelativeLayout rlSerious;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.task_adjust_tv)
    TextView taskAdjustTv;
    @BindView(R.id.left_submit_btn)
    Button leftSubmitBtn;
    @BindView(R.id.task_adjust_rl)
    RelativeLayout taskAdjustRl;
    @BindView(R.id.tv_offline)
    TextView tvOffline;
    @BindView(R.id.layout_offline)
    RelativeLayout layoutOffline;
    /**
     * Holds the recoveryPlanStreamFormId extra; it is the record id sent in the assessment query.
     */
    private String planControlInfoId;
    private String mDoctorId;
    private String mDoctorName;
    /**
     * Defaults to 0 when the extra is missing. A value of 1 changes which argument slot the doctor
     * id takes when an appointment is booked.
     */
    private int mDoctorType;
    private UserAppraisalDetailVO mUserAppraisalDetailVO;

    @RpcService
    PlanHealthApi api;
    @RpcService
    RecoveryApi recoveryApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(R.layout.activity_estimate_doctor);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        mDoctorId = mIntentClass.getString(IndexConsultAdapter.doctorId);
        mDoctorName = mIntentClass.getString(IndexConsultAdapter.doctorName);
        mDoctorType = mIntentClass.getInteger(IndexConsultAdapter.doctorType, 0);
        planControlInfoId = mIntentClass.getString(IndexConsultAdapter.recoveryPlanStreamFormId);
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // Placeholder title; initView replaces it once the assessment arrives, so it stays if the
        // request never succeeds.
        setTitle("加载中");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        getRecoveryAppraisalUserDetail();
        initButtonClickListener();
    }

    /**
     * planDefineType 1 selects the system layout, which shows the PEF row with fallback text when
     * it is null or empty. Any other value selects the doctor layout, which shows the advice,
     * follow-up and task-adjustment rows and puts the assessment date into the message. In the
     * system case those three rows keep their layout-default visibility.
     */
    private void initView(UserAppraisalDetailVO userAppraisalDetailVO) {
        tvControl.setText(userAppraisalDetailVO.getControl());
        if (userAppraisalDetailVO.planDefineType == 1) {
            //系统
            setTitle("系统评估");
            tvMsg.setText("该评估为系统根据你的数据记录得出的，若记录数据与真实数据不符，该评估的结果则不可被参考。");
            rlPef.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(userAppraisalDetailVO.getPefSituation())) {
                tvPef.setText(userAppraisalDetailVO.getPefSituation());
            } else {
                tvPef.setText("未填写，无法评估");
            }
        } else {
            //医生
            setTitle("医生评估");
            tvMsg.setText("该评估为医生于" + userAppraisalDetailVO.date + "医生根据你的数据记录得出的，若记录数据被调整或与真实数据不符，该评估的结果则不可被参考。");
            llMedicationAdvises.setVisibility(View.VISIBLE);
            layoutOffline.setVisibility(View.VISIBLE);
            taskAdjustRl.setVisibility(View.VISIBLE);
            tvMedicationAdvises.setText(userAppraisalDetailVO.medicationAdvises);
            tvOtherTherapeuticSchedule.setText(userAppraisalDetailVO.otherTherapeuticSchedule);
            tvSubsequentDesc.setText(userAppraisalDetailVO.subsequentDesc);
        }
        // TextUtils.isEmpty counts null as empty, so a missing severity hides the row rather than
        // showing blank text.
        if (!TextUtils.isEmpty(userAppraisalDetailVO.getClinicSeverity())) {
            rlSerious.setVisibility(View.VISIBLE);
            tvSerious.setText(userAppraisalDetailVO.getClinicSeverity());
        } else {
            rlSerious.setVisibility(View.GONE);
        }
        // Only the remark text is toggled here; its enclosing row taskAdjustRl is made visible
        // only in the doctor branch.
        if (!TextUtils.isEmpty(userAppraisalDetailVO.taskAdjustmentRemark)) {
            taskAdjustTv.setVisibility(View.VISIBLE);
            taskAdjustTv.setText(userAppraisalDetailVO.taskAdjustmentRemark);
        } else {
            taskAdjustTv.setVisibility(View.GONE);
        }
        tvOffline.setText(userAppraisalDetailVO.isSubsequent() ? "需要" : "不需要");
        // The appointment button appears only when the assessment says an offline follow-up is
        // needed, matching the text set just above.
        if (userAppraisalDetailVO.isSubsequent()) {
            leftSubmitBtn.setVisibility(View.VISIBLE);
        } else {
            leftSubmitBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 查看评估数据
     */
    private void getRecoveryAppraisalUserDetail() {


        // Only success is overridden here, so on failure the adapter's default handling applies,
        // and the VO stays null.
        api.getRecoveryAppraisalUserDetail(planControlInfoId, new RpcServiceMassCallbackAdapter<UserAppraisalDetailVO>(context) {
            @Override
            public void success(UserAppraisalDetailVO userAppraisalDetailVO) {
                mUserAppraisalDetailVO = userAppraisalDetailVO;
                initView(mUserAppraisalDetailVO);
            }
        });
    }


    /**
     * Goes to the doctor search screen when no assessment has loaded or no doctor id was passed.
     * Otherwise it shows a progress dialog and asks InquiryUtils2 to create a consultation with
     * the passed doctor data. The dialog is not dismissed in this method.
     */
    private void doGetDoctorStatusRequest() {
        String recoveryPlanStreamFormId = getIntent().getStringExtra(IndexConsultAdapter.recoveryPlanStreamFormId);
        if (mUserAppraisalDetailVO != null) {
            // The head URL is read only here from the launch Intent, not in initExtraIntentData.
            String doctorHeadUrl = getIntent().getStringExtra(IndexConsultAdapter.doctorHeadUrl);
            if (TextUtils.isEmpty(mDoctorId)) {
                DoctorSearchActivity.startActivityInquiry(this);
            } else {
                showProgressDialog("请稍等");
                InquiryUtils2.createInquiryForDoctorType(context, mDoctorId, mDoctorName, mDoctorType, recoveryPlanStreamFormId, doctorHeadUrl);
            }
        } else {
            DoctorSearchActivity.startActivityInquiry(this);
        }
        // Sent on every branch, including the one that only opens the search screen.
        sendBroadcast(new Intent("REFRESH_ACTION"));

    }

    private void initButtonClickListener() {
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doGetDoctorStatusRequest();
            }
        });
        leftSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For type 1 the doctor id goes in the third argument and the second is null; for
                // every other type, including the default 0, the order is reversed.
                if (mDoctorType == 1) {
                    ChooseAppointmentDateActivity.startActivity(context, null, mDoctorId, mDoctorName);
                } else {
                    ChooseAppointmentDateActivity.startActivity(context, mDoctorId, null, mDoctorName);
                }
            }
        });
    }


    public static void startActivity(Context context, String recoveryPlanStreamFormId, String doctorId, String doctorHeadUrl, String doctorName, int doctorType) {
        ActivityHelper.startActivity(createIntentClass(context, recoveryPlanStreamFormId, doctorId, doctorHeadUrl, doctorName, doctorType));
    }

    /**
     * Produces the same extras as startActivity but returns the Intent for a caller to launch
     * itself. The Intent is taken before clear is called on the IntentClass.
     */
    public static Intent createIntent(Context context, String recoveryPlanStreamFormId, String doctorId, String doctorHeadUrl, String doctorName, int doctorType) {
        IntentClass intentClass = createIntentClass(context, recoveryPlanStreamFormId, doctorId, doctorHeadUrl, doctorName, doctorType);
        Intent intent = intentClass.getIntent();
        intentClass.clear();
        return intent;
    }

    private static IntentClass createIntentClass(Context context, String recoveryPlanStreamFormId, String doctorId, String doctorHeadUrl, String doctorName, int doctorType) {
        // The keys come from IndexConsultAdapter and must match the ones read in
        // initExtraIntentData and doGetDoctorStatusRequest.
        IntentClass intentClass = new IntentClass().addString(IndexConsultAdapter.recoveryPlanStreamFormId, recoveryPlanStreamFormId)
                .addString(IndexConsultAdapter.doctorId, doctorId)
                .addString(IndexConsultAdapter.doctorHeadUrl, doctorHeadUrl)
                .addString(IndexConsultAdapter.doctorName, doctorName)
                .addInteger(IndexConsultAdapter.doctorType, doctorType);
        intentClass.bindIntent(context, EstimateDoctorActivity.class);
        return intentClass;
    }


}
