/*
 * Shows a modal warning after a PEF reading, picks its icon and message from the given status
 * label, and on a button tap either closes the host screen or sends the user to a doctor. The
 * static showDialog builds the dialog from the label, the PEF record id and the launching Intent.
 * onCreate then inflates the layout and binds views through ButterKnife, so the annotated view
 * fields stay null until the dialog is first shown. Both buttons send a REFRESH_ACTION broadcast,
 * and plain dismiss is overridden so that closing the dialog also finishes the host Activity.
 */
package com.obribex.child.ui.activity.pef;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.tools.InquiryUtils2;
import com.obribex.child.wxapi.IndexConsultAdapter;
import com.obribex.children.ui.hospitalize.doctor.DoctorSearchActivity;

public class PefWarningDialog extends Dialog{
    @BindView(R.id.submit_btn1)
    Button submitBtn1;
    @BindView(R.id.cancle_tv)
    TextView cancleTv;
    @BindView(R.id.card_layout)
    LinearLayout cardLayout;
    @BindView(R.id.warnning_icon)
    ImageView warnningIcon;
    @BindView(R.id.warnning_tv)
    TextView warnningTv;
    String mWarningStr;
    Context mContext;
    String pefId;
    double pefDailyVariationRate;
    /**
     * Launching Intent whose extras supply the doctor id, name, avatar URL and type read in
     * onClick; it must be non-null by the time the confirm button is tapped.
     */
    Intent intent;

    /**
     * warningStr must be non-null because onCreate calls equals on it, and context must be an
     * Activity because dismiss casts it.
     */
    public PefWarningDialog(Context context, String warningStr, String pefId, double pefDailyVariationRate, Intent intent) {
        this(context, R.style.confirm_dialog);
        this.mWarningStr = warningStr;
        this.mContext = context;
        this.pefId = pefId;
        this.pefDailyVariationRate = pefDailyVariationRate;
        this.intent = intent;

    }

    public PefWarningDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_pefwarning_layout);
        ButterKnife.bind(this);
        // Exact matches on the "partially controlled" and "uncontrolled" labels pick icons 1 and
        // 2. Any other label falls through to icon 3 and the message saying the PEF daily
        // variation rate is too large.
        if (mWarningStr.equals("部分控制")) {
            warnningIcon.setBackgroundResource(R.drawable.icon_pef_warning1);
            warnningTv.setText("该次测量的PEF值显示您的疾病部分控制控制，你需要保持长期的规范治疗，以防哮喘发作。如有更多的疑问，可以咨询专业医生。");
        } else if (mWarningStr.equals("未控制")) {
            warnningIcon.setBackgroundResource(R.drawable.icon_pef_warning2);
            warnningTv.setText("该次测量的PEF值显示您的疾病未控制，你需要保持长期的规范治疗，以防哮喘发作。如有更多的疑问，可以咨询专业医生。");
        } else {
            warnningIcon.setBackgroundResource(R.drawable.icon_pef_warning3);
            warnningTv.setText("您的PEF日变异率过大，需要注意保持长期规范治疗，以防哮喘发作。如有更多的疑问，可以咨询专业医生。");
        }
    }


    @OnClick({R.id.cancle_tv, R.id.submit_btn1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancle_tv:
                // The broadcast goes out before dismiss, which also finishes the host Activity.
                getContext().sendBroadcast(new Intent("REFRESH_ACTION"));
                dismiss();
                break;
            case R.id.submit_btn1:
                String doctorId = intent.getStringExtra(IndexConsultAdapter.doctorId);
                String recoveryPlanStreamId = intent.getStringExtra(IndexConsultAdapter.recoveryPlanStreamFormId);
                // With no doctor id in the extras, the search screen opens and the host Activity
                // is finished. Otherwise an inquiry carrying the PEF id is created for that
                // doctor, and the host Activity stays open.
                if (doctorId == null) {
                    DoctorSearchActivity.startActivityInquiry(mContext);
                    dismiss(true);
                } else {
                    String doctorImageUrl = intent.getStringExtra(IndexConsultAdapter.doctorHeadUrl);
                    String doctorName = intent.getStringExtra(IndexConsultAdapter.doctorName);
                    // getIntExtra yields 0 when the doctor type extra is absent.
                    InquiryUtils2.createInquiryForDoctorType(mContext, doctorId, doctorName, intent.getIntExtra(IndexConsultAdapter.doctorType, 0), pefId, null, null, null, doctorImageUrl);
                    dismiss(false);
                }
                getContext().sendBroadcast(new Intent("REFRESH_ACTION"));
                break;
        }

    }

    /**
     * Every plain dismiss, including the one from the cancel text, finishes the host Activity;
     * dismiss(false) closes only the dialog.
     */
    @Override
    public void dismiss() {
        dismiss(true);
    }

    public void dismiss(boolean finishActivity) {
        super.dismiss();
        // The cast throws ClassCastException if the dialog was built with a context that is not an
        // Activity.
        if (finishActivity) {
            ((Activity) mContext).finish();
        }
    }

    public static void showDialog(Context context, String warningStr, String pefId, double pefDailyVariationRate, Intent intent) {
        PefWarningDialog dialog = new PefWarningDialog(context, warningStr, pefId, pefDailyVariationRate, intent);
        dialog.show();
    }
}
