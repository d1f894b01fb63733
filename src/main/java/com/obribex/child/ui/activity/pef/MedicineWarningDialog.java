/*
 * Shows a confirmation dialog that either cancels or starts a consultation. Both buttons broadcast
 * "REFRESH_ACTION", which HistoryPefActivity listens for. It is only built through showDialog. The
 * context must be an Activity, because dismiss(true) casts it and finishes it. Submit opens a
 * doctor search when the intent has no doctor id, and otherwise creates an inquiry from the
 * intent's doctor extras. After either button, the caller's listener runs with the clicked view
 * tagged true for submit or false for cancel.
 */
package com.obribex.child.ui.activity.pef;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.tools.InquiryUtils2;
import com.obribex.child.wxapi.IndexConsultAdapter;
import com.obribex.children.ui.hospitalize.doctor.DoctorSearchActivity;
import com.obribex.commons.common.IntentClass;

public class MedicineWarningDialog extends Dialog {

    private Context mContext;
    private Intent mIntent;
    private View.OnClickListener mOnClickListener;
    private String mDoctorId;

    /**
     * Chains to the themed constructor, then reads mDoctorId from the "STRING0" extra. That value
     * is separate from the doctorId extra read in onClick.
     */
    private MedicineWarningDialog(Context context, Intent intent) {
        this(context, R.style.confirm_dialog);
        mContext = context;
        mIntent = intent;
        IntentClass intentClass=new IntentClass(intent);
        mDoctorId=intentClass.getString("STRING0");
    }

    private MedicineWarningDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_medicine_warning_layout);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.cancel_tv,R.id.submit_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            // 取消
            case R.id.cancel_tv:
                // Cancel sends the refresh broadcast and then finishes the host activity through
                // dismiss(true). The false tag is set before the listener below reads it.
                getContext().sendBroadcast(new Intent("REFRESH_ACTION"));
                dismiss(true);
                v.setTag(false);
                break;
            // 开始问诊
            case R.id.submit_btn:
                // The tag is set before navigation starts, so the listener sees true.
                v.setTag(true);
                String doctorId = mIntent.getStringExtra(IndexConsultAdapter.doctorId);
                String recoveryPlanStreamFormId=mIntent.getStringExtra(IndexConsultAdapter.recoveryPlanStreamFormId);
                // Without a doctorId extra a doctor search opens. Otherwise an inquiry is created,
                // and patientType defaults to 0 when the extra is missing.
                if (doctorId == null) {
                    DoctorSearchActivity.startActivityInquiry(mContext);
                } else {
                    String doctorHeadUrl = mIntent.getStringExtra(IndexConsultAdapter.doctorHeadUrl);
                    String doctorName = mIntent.getStringExtra(IndexConsultAdapter.doctorName);
                    int patientType = mIntent.getIntExtra(IndexConsultAdapter.doctorType,0);
                    InquiryUtils2.createInquiryForDoctorType(mContext, doctorId, doctorName, patientType, null, mDoctorId, null, null,doctorHeadUrl);
                }
                mContext.sendBroadcast(new Intent("REFRESH_ACTION"));
                break;
            default:
                break;
        }
        if (mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }
    }

    @Override
    public void dismiss() {
        // Any plain dismiss() call, not just the cancel button, also finishes the host activity.
        dismiss(true);
    }

    /**
     * dismiss(false) closes only the dialog. true also finishes mContext, which must be an
     * Activity or the cast fails.
     */
    public void dismiss(boolean isFinish) {
        super.dismiss();
        if (isFinish) {
            ((Activity) mContext).finish();
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Builds the dialog from the caller's intent, attaches the listener, and shows it right away.
     */
    public static void showDialog(Context context, Intent intent, View.OnClickListener onClickListener) {
        MedicineWarningDialog medicineWarningDialog = new MedicineWarningDialog(context, intent);
        medicineWarningDialog.setOnClickListener(onClickListener);
        medicineWarningDialog.show();
    }
}
