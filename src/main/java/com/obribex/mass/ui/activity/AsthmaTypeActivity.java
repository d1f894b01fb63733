/*
 * Shows four yes/no questions (symptom, cold, motion, allergy) and maps the selected answers to an
 * asthma type code between 0 and 3, which is handed to AsthmaTypeResultActivity. onCreate sets the
 * layout, binds the views, then calls the base-class initialize. The overridden hooks initIntent,
 * initViews and bindBackButton read two pass-through strings, set the screen texts, preselect the
 * "yes" answers and register a broadcast receiver. When a launched screen returns RESULT_OK, this
 * activity forwards that screen's "STRING" extra as its own result and closes. The receiver is
 * unregistered in onDestroy.
 */
package com.obribex.mass.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.manager.ActivityHelper;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.HomeFragment;
import com.obribex.mass.R;
import com.obribex.mass.ui.receiver.ClassActionBroadcast;

public class AsthmaTypeActivity extends EBBaseActivity {

    @Bind(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @Bind(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @Bind(R.id.symptom_positive_iv)
    ImageView mSymptomPositiveIv;
    @Bind(R.id.symptom_negative_iv)
    ImageView mSymptomNegativeIv;
    @Bind(R.id.cold_positive_iv)
    ImageView mColdPositiveIv;
    @Bind(R.id.cold_negative_iv)
    ImageView mColdNegativeIv;
    @Bind(R.id.motion_positive_iv)
    ImageView mMotionPositiveIv;
    @Bind(R.id.motion_negative_iv)
    ImageView mMotionNegativeIv;
    @Bind(R.id.allergy_positive_iv)
    ImageView mAllergyPositiveIv;
    @Bind(R.id.allergy_negative_iv)
    ImageView mAllergyNegativeIv;
    @Bind(R.id.submit_btn)
    Button mSubmitBtn;
    /**
     * These two strings are read from the "STRING" and "STRING0" extras and are only carried
     * forward to the result screen.
     */
    private String primaryParam,secondaryParam;
    /**
     * Stays null until bindBackButton registers it. The null check in onDestroy avoids
     * unregistering a receiver that was never registered.
     */
    private ClassActionBroadcast finishReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asthma_type);
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK closes this screen. Any other result code leaves the questionnaire open
        // so the user can change answers.
        if (resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            if (data != null) {
                // The result screen puts the type code under "STRING", for example "2". A
                // non-empty value is copied; a missing or empty one still yields RESULT_OK with an
                // intent that lacks the extra.
                String string=data.getStringExtra("STRING");
                if (!TextUtils.isEmpty(string)) {
                    intent.putExtra("STRING", string);
                }
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // The key order is crossed relative to the field declarations: "STRING0" holds start's
        // second argument and "STRING" its first.
        secondaryParam=intentHelper.getString("STRING0");
        primaryParam=intentHelper.getString("STRING");
    }

    @Override
    protected void initViews() {
        super.initViews();

        mHeaderCenterTv.setText("哮喘类型");
        mSubmitBtn.setText("完成");
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        // Preselects "yes" for all four questions. Submitting without changes therefore gives
        // symptom yes and cold yes, which results in type 1.
        resetResourcesConfiguration();
        // The receiver gets this activity and the action name. Registering it with a matching
        // filter delivers "ASTHMA_FINISH_ACTION" broadcasts to it until onDestroy.
        finishReceiver = new ClassActionBroadcast(this, "ASTHMA_FINISH_ACTION");
        registerReceiver(finishReceiver,new IntentFilter("ASTHMA_FINISH_ACTION"));
    }

    private void resetResourcesConfiguration(){
        mSymptomPositiveIv.setSelected(true);
        mAllergyPositiveIv.setSelected(true);
        mColdPositiveIv.setSelected(true);
        mMotionPositiveIv.setSelected(true);
    }
    @OnClick(R.id.header_left_iv)
    protected void onClickHeaderLeftIv(View view) {
        finish();
    }

    /**
     * Each pair handler acts only when the tapped icon is not already selected: it selects that
     * icon and clears its partner. The pair therefore behaves like a radio group, and tapping the
     * selected icon never leaves both cleared.
     */
    @OnClick(R.id.symptom_positive_iv)
    protected void onClickSymptomPositiveIv(View view) {
        if (!view.isSelected()) {
            view.setSelected(true);
            mSymptomNegativeIv.setSelected(false);
        }
    }

    @OnClick(R.id.symptom_negative_iv)
    protected void onClickSymptomNegativeIv(View view) {
        if (!view.isSelected()) {
            view.setSelected(true);
            mSymptomPositiveIv.setSelected(false);
        }
    }

    @OnClick(R.id.cold_positive_iv)
    protected void onClickColdPositiveIv(View view) {
        if (!view.isSelected()) {
            view.setSelected(true);
            mColdNegativeIv.setSelected(false);
        }
    }

    @OnClick(R.id.cold_negative_iv)
    protected void onClickColdNegativeIv(View view) {
        if (!view.isSelected()) {
            view.setSelected(true);
            mColdPositiveIv.setSelected(false);
        }
    }

    @OnClick(R.id.motion_negative_iv)
    protected void onClickMotionNegativeIv(View view) {
        if (!view.isSelected()) {
            view.setSelected(true);
            mMotionPositiveIv.setSelected(false);
        }
    }

    @OnClick(R.id.motion_positive_iv)
    protected void onClickMotionPositiveIv(View view) {
        if (!view.isSelected()) {
            view.setSelected(true);
            mMotionNegativeIv.setSelected(false);
        }
    }

    @OnClick(R.id.allergy_positive_iv)
    protected void onClickAllergyIv(View view) {
        if (!view.isSelected()) {
            view.setSelected(true);
            mAllergyNegativeIv.setSelected(false);
        }
    }

    @OnClick(R.id.allergy_negative_iv)
    protected void onClickAllergyNegativeIv(View view) {
        if (!view.isSelected()) {
            view.setSelected(true);
            mAllergyPositiveIv.setSelected(false);
        }
    }

    @OnClick(R.id.submit_btn)
    protected void onClickSubmit(View view) {
        // The starting 3 is always overwritten below. If symptom is "no", only allergy counts: yes
        // gives 3, no gives 0. Otherwise cold "yes" gives 1, then motion "yes" gives 2, then
        // allergy decides between 3 and 0. Example: symptom yes, cold no, motion yes, allergy yes
        // gives 2, because motion is checked before allergy.
        int asthmaType = 3;
        //过敏源
        if (mSymptomNegativeIv.isSelected()) {
            asthmaType = mAllergyPositiveIv.isSelected() ? 3 : 0;
        } else {//确定为哮喘

            if (mColdPositiveIv.isSelected()) {// 病毒诱发
                asthmaType = 1;
            } else if (mMotionPositiveIv.isSelected()) {//运动诱发
                asthmaType = 2;
            } else {//过敏源
                asthmaType = mAllergyPositiveIv.isSelected() ? 3 : 0;
            }
        }
        // The argument order, primaryParam then secondaryParam, matches the "STRING" and "STRING0"
        // keys the result screen reads; context is inherited from the base class.
        AsthmaTypeResultActivity.start(context,primaryParam,secondaryParam,asthmaType);
    }



    /**
     * Packs the two strings under the same keys initIntent reads, binds the intent to the given
     * fragment, and starts the activity for a result, so the answer set in onActivityResult can
     * flow back.
     */
    public static void start(HomeFragment homeFragment,String primaryParam,String secondParam) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING",primaryParam);
        intentClass.addString("STRING0",secondParam);
        intentClass.bindIntent(homeFragment, AsthmaTypeActivity.class);
        ActivityHelper.startActivityForResult(intentClass);
    }
}
