/*
 * Shows a warning screen for a medicine, emergency or PEF result, choosing a status label and a
 * message from a type code and a label string carried in the launching intent. One of three static
 * starters writes the label, a record id and the type under fixed keys. onCreate binds views and
 * the RPC client, reads those keys, then fills the two texts. The first button broadcasts
 * REFRESH_ACTION and moves on to MedicineRecordActivity. The second opens a doctor inquiry or,
 * when no doctor is known, a doctor search.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.tools.InquiryUtils2;
import com.obribex.child.wxapi.IndexConsultAdapter;
import com.obribex.children.ui.hospitalize.doctor.DoctorSearchActivity;
import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.util.ActivityHelper;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class WarningActivity extends FragmentActivity {
    @BindView(R.id.status_tv)
    TextView mStatusTv;
    @BindView(R.id.warnning_tv)
    TextView mWarningTv;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    @BindView(R.id.img_layout)
    RelativeLayout mImgLayout;

    /**
     * Label read from the "STRING" key; the texts chosen in initOthers depend on its exact value.
     */
    private String mWarningStr;
    /**
     * Record id read from "STRING0"; it is used only as the one non-null id argument of the
     * inquiry call.
     */
    private String mId;
    private int mWarningType;
    /**
     * Type codes written by the three starters and switched on in initOthers and
     * onClickSubmitBtn1, so writers and readers must use these same values.
     */
    private static final int Medicine = 0;
    private static final int Emergency = 1;
    private static final int Pef = 2;

    @RpcService
    public RecoveryApi mRecoveryApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pef_warnning);
        // Views must be bound before initOthers writes to mWarningTv and mStatusTv.
        ButterKnife.bind(this);
        Thunder.bind(this);

        // Extras are read first because initOthers switches on mWarningType and compares
        // mWarningStr.
        initExtraIntentData();
        initOthers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Thunder.unbind(this);
    }

    /**
     * These keys must match the ones the static starters write.
     */
    protected void initExtraIntentData() {
        IntentClass ic = new IntentClass(getIntent());
        mWarningStr = ic.getString("STRING");
        mId = ic.getString("STRING0");
        mWarningType = ic.getInteger("INTEGER");
    }

    protected void initOthers() {
        // A type other than the three codes matches no case, so both texts keep their layout
        // values.
        switch (mWarningType) {
            // Only the message is set here; mStatusTv keeps its layout text.
            case Medicine:
                mWarningTv.setText("计划外用药可能代表病情不稳定，需要我们帮您联系联系吗？");
                break;
            case Emergency:
                // A null or empty label, or the attention label, gets a fixed status. A label
                // outside the four known severities is still shown as the status, but the message
                // stays unchanged.
                if (TextUtils.isEmpty(mWarningStr) || mWarningStr.equals("注意")) {
                    mStatusTv.setText("注意");
                    mWarningTv.setText("系统不能判断出你的哮喘发作程度，需要联系医生进行判断。");
                    break;
                } else {
                    if (mWarningStr.equals("危重")) {
                        mWarningTv.setText("该次急性发作的程度非常严重，你已经用药了吗？一定要去医院咨询医生！");
                    } else if (mWarningStr.equals("重度")) {
                        mWarningTv.setText("该次急性发作的程度很严重，你已经用药了吗？一定要去医院咨询医生！");
                    } else if (mWarningStr.equals("中度")) {
                        mWarningTv.setText("该次急性发作的程度为中度，你已经用药了吗？症状若没好转的话需要去医院联系医生。");
                    } else if (mWarningStr.equals("轻度")) {
                        mWarningTv.setText("该次急性发作的程度为轻度，你已经用药了吗？症状好转后也应该咨询医生，注意自己哮喘管理。");
                    }
                    mStatusTv.setText(mWarningStr);
                    break;
                }
            case Pef:
                // Only null is tested here, so an empty label fails both equals tests and reaches
                // the last branch, which shows the daily-variation message.
                if (mWarningStr == null || mWarningStr.equals("部分控制")) {
                    mStatusTv.setText("部分控制");
                    mWarningTv.setText("该次测量的PEF值显示您的疾病部分控制控制，你需要保持长期的规范治疗，以防哮喘发作。如有更多的疑问，可以咨询专业医生。");
                } else if (mWarningStr.equals("未控制")) {
                    mStatusTv.setText("未控制");
                    mWarningTv.setText("该次测量的PEF值显示您的疾病未控制，你需要保持长期的规范治疗，以防哮喘发作。如有更多的疑问，可以咨询专业医生。");
                } else {
                    mStatusTv.setText("日变异率过大");
                    mWarningTv.setText("您的PEF日变异率过大，需要注意保持长期规范治疗，以防哮喘发作。如有更多的疑问，可以咨询专业医生。");
                }
                break;
        }
    }


    /**
     * Receivers of REFRESH_ACTION are told to reload before this screen finishes. finish only
     * marks the activity to close, so it can still serve as the context for starting
     * MedicineRecordActivity.
     */
    @OnClick(R.id.submit_btn)
    protected void onClickSubmitBtn(View view) {
        sendBroadcast(new Intent("REFRESH_ACTION"));
        finish();
        MedicineRecordActivity.startActivity(this);
    }

    /**
     * Without a doctor id extra the user goes to doctor search. Otherwise an inquiry is created
     * for that doctor, with the doctor type defaulting to 0 when absent. The refresh broadcast is
     * sent on both paths, and this screen stays open.
     */
    @OnClick(R.id.submit_btn1)
    protected void onClickSubmitBtn1(View view) {
        String doctorId = getIntent().getStringExtra(IndexConsultAdapter.doctorId);
        String recoveryPlanStreamFormId = getIntent().getStringExtra(IndexConsultAdapter.recoveryPlanStreamFormId);
        if (doctorId == null) {
            DoctorSearchActivity.startActivityInquiry(this);
        } else {
            String doctorHeadUrl = getIntent().getStringExtra(IndexConsultAdapter.doctorHeadUrl);
            // The record id is passed in the slot that matches the warning type
            InquiryUtils2.createInquiryForDoctorType(this, doctorId,
                    getIntent().getStringExtra(IndexConsultAdapter.doctorName),
                    getIntent().getIntExtra(IndexConsultAdapter.doctorType, 0),
                    mWarningType == Pef ? mId : null,
                    mWarningType == Medicine ? mId : null,
                    mWarningType == Emergency ? mId : null,
                    null, doctorHeadUrl);
        }
        sendBroadcast(new Intent("REFRESH_ACTION"));
    }

    /**
     * The three starters differ only in the type code. The doctor extras read by onClickSubmitBtn1
     * are not added here, so they must already be in the given intent.
     */
    public static void startActivityMedicine(Context context, String str, String id, Intent intent) {
        IntentClass ic = new IntentClass(intent);
        ic.addString("STRING", str);
        ic.addString("STRING0", id);
        ic.addInteger("INTEGER", Medicine);
        ic.bindIntent(context, WarningActivity.class);
        ActivityHelper.startActivity(ic);
    }

    /**
     * For a matching message, the label should be empty, the attention label, or one of the four
     * severity labels checked in initOthers.
     */
    public static void startActivityEmergency(Context context, String str, String id, Intent intent) {
        IntentClass ic = new IntentClass(intent);
        ic.addString("STRING", str);
        ic.addString("STRING0", id);
        ic.addInteger("INTEGER", Emergency);
        ic.bindIntent(context, WarningActivity.class);
        ActivityHelper.startActivity(ic);
    }

    /**
     * initOthers maps the two control labels to their own texts and any other label to the
     * daily-variation text.
     */
    public static void startActivityPef(Context context, String str, String id, Intent intent) {
        IntentClass ic = new IntentClass(intent);
        ic.addString("STRING", str);
        ic.addString("STRING0", id);
        ic.addInteger("INTEGER", Pef);
        ic.bindIntent(context, WarningActivity.class);
        ActivityHelper.startActivity(ic);
    }
}
