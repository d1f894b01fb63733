/*
 * Shows a control status and advice text for one PEF measurement and offers two follow-ups: close
 * with a refresh broadcast, or start an inquiry with a doctor. startActivity writes the status
 * string, pefId and daily variation rate under keys "STRING", "STRING0" and "STRING1", and
 * initExtraIntentData reads them back under the same keys. onCreate binds the views and the RPC
 * field before reading extras and filling the texts, and onDestroy releases the RPC binding.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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

public class PefWarningActivity extends FragmentActivity {

    @RpcService
    public RecoveryApi mRecoveryApi;

    @BindView(R.id.status_tv)
    TextView mStatusTv;

    @BindView(R.id.warnning_tv)
    TextView mWarningTv;

    @BindView(R.id.submit_btn)
    Button mSubmitBtn;

    @BindView(R.id.img_layout)
    RelativeLayout mImgLayout;

    private String mWarningStr;
    private String pefId;

    /**
     * Filled from the "STRING1" extra in initExtraIntentData.
     */
    double pefDailyVariationRate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pef_warnning);
        // Must follow setContentView so the ids resolve, and precede initOthers, which writes into
        // the bound TextViews.
        ButterKnife.bind(this);
        // Fills mRecoveryApi; the matching Thunder.unbind in onDestroy releases it.
        Thunder.bind(this);
        initExtraIntentData();
        initOthers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Thunder.unbind(this);
    }

    protected void initExtraIntentData() {
        IntentClass ic = new IntentClass(getIntent());
        mWarningStr = ic.getString("STRING");
        pefId = ic.getString("STRING0");
        pefDailyVariationRate = ic.getDouble("STRING1");
    }

    protected void initOthers() {

        // A missing status string (null) gets the same texts as the first label; any other value
        // that matches neither label, empty string included, falls through to the daily-variation
        // message in the else branch.
        if (mWarningStr == null || mWarningStr.equals("部分控制")) {
            mStatusTv.setText("部分控制");
            mWarningTv.setText("该次测量的PEF值显示您的疾病部分控制控制，你需要保持长期的规范治疗，以防哮喘发作。如有更多的疑问，可以咨询专业医生。");
        } else if (mWarningStr != null && mWarningStr.equals("未控制")) {
            mStatusTv.setText("未控制");
            mWarningTv.setText("该次测量的PEF值显示您的疾病未控制，你需要保持长期的规范治疗，以防哮喘发作。如有更多的疑问，可以咨询专业医生。");
        } else {
            mStatusTv.setText("日变异率过大");
            mWarningTv.setText("您的PEF日变异率过大，需要注意保持长期规范治疗，以防哮喘发作。如有更多的疑问，可以咨询专业医生。");
        }
    }


    @OnClick(R.id.submit_btn)
    protected void onClickSubmitBtn(View view) {
        // Sends REFRESH_ACTION before finishing, the same broadcast onClickSubmitBtn1 sends, but
        // only this button closes the screen.
        sendBroadcast(new Intent("REFRESH_ACTION"));
        finish();
    }

    @OnClick(R.id.submit_btn1)
    protected void onClickSubmitBtn1(View view) {
        // Doctor data is read from extras of the launching intent under IndexConsultAdapter's key
        // names, not from the keys written by startActivity.
        String doctorId = getIntent().getStringExtra(IndexConsultAdapter.doctorId);
        getIntent().getStringExtra(IndexConsultAdapter.recoveryPlanStreamFormId);

        // With no doctor id the user is sent to choose a doctor; otherwise an inquiry is created
        // for that doctor with this pefId, and doctorType defaults to 0 when the extra is absent.
        if (doctorId == null) {
            DoctorSearchActivity.startActivityInquiry(PefWarningActivity.this);//选择医生

        } else {
            String doctorHeadUrl = getIntent().getStringExtra(IndexConsultAdapter.doctorHeadUrl);
            InquiryUtils2.createInquiryForDoctorType(this, doctorId, getIntent().getStringExtra(IndexConsultAdapter.doctorName), getIntent().getIntExtra(IndexConsultAdapter.doctorType, 0), pefId, null, null, null, doctorHeadUrl);
        }
        sendBroadcast(new Intent("REFRESH_ACTION"));
    }

    /**
     * The extra keys written here must match those read in initExtraIntentData, or the screen
     * falls back to the daily-variation text and a null pefId.
     */
    public static void startActivity(Context context, String str, String pefId, double pefDailyVariationRate, Intent intent) { //pefDailyVariationRate日变异率
        IntentClass ic = new IntentClass(intent);
        ic.addString("STRING", str);
        ic.addString("STRING0", pefId);
        ic.addDouble("STRING1", pefDailyVariationRate);

        ic.bindIntent(context, PefWarningActivity.class);
        ActivityHelper.startActivity(ic);
    }
}
