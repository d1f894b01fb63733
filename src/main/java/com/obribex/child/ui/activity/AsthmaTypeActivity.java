/*
 * Lets the user answer four yes/no questions about asthma as pairs of image toggles, derives a
 * type code from the answers and saves it through the asthma RPC API. Intent extras choose one of
 * two modes. In setup mode the save opens AsthmaTypeResultActivity. In edit mode the code goes
 * back to the caller and the screen closes. initExtraIntentData reads the extras, initTopBarViews
 * sets the labels, and initOthers sets the default answers and registers the finish receiver.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.api.RpcAsthmaApi;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.entity.AsthmaInitInfoResultVO;
import com.obribex.child.ui.receiver.ClassActionBroadcast;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.AsthmaInitInfoVO;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;

import thunder.annotations.RpcService;

public class AsthmaTypeActivity extends EBBaseActivity {
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.symptom_positive_iv)
    ImageView mSymptomPositiveIv;
    @BindView(R.id.symptom_negative_iv)
    ImageView mSymptomNegativeIv;
    @BindView(R.id.cold_positive_iv)
    ImageView mColdPositiveIv;
    @BindView(R.id.cold_negative_iv)
    ImageView mColdNegativeIv;
    @BindView(R.id.motion_positive_iv)
    ImageView mMotionPositiveIv;
    @BindView(R.id.motion_negative_iv)
    ImageView mMotionNegativeIv;
    @BindView(R.id.allergy_positive_iv)
    ImageView mAllergyPositiveIv;
    @BindView(R.id.allergy_negative_iv)
    ImageView mAllergyNegativeIv;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    /**
     * True only when launched by the no-argument starter; it switches the labels and what a
     * successful save does.
     */
    private boolean isEdit=false;
    /**
     * Passed through unchanged to AsthmaTypeResultActivity; the edit-mode launcher passes no ids.
     */
    private String mRecoveryPlanStreamFormId;
    private String mActionId;
    /**
     * Created and registered in initOthers and kept so onDestroy can unregister the same instance.
     */
    private ClassActionBroadcast mClassActionBroadcast;
    /**
     * Assigned by AsthmaTypeActivity_Thunder.bind and set back to null by its unbind.
     */
    @RpcService
    RpcAsthmaApi api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asthma_type);
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before initOthers registered the receiver,
        // since unregisterReceiver throws for a receiver that was never registered.
        if(mClassActionBroadcast!=null){
            unregisterReceiver(mClassActionBroadcast);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result from a child activity, whatever its request code, also closes this screen
        // and passes the result up; a cancelled child leaves this screen open.
        if(resultCode==RESULT_OK){
            Intent intent=new Intent();
            if(data!=null){
                String string = data.getStringExtra("STRING");
                // Only a non-empty "STRING" extra is copied, otherwise the caller still gets
                // RESULT_OK with an empty intent.
                if(!TextUtils.isEmpty(string)){
                    intent.putExtra("STRING",string);
                }
            }
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Keys match the static starters: "STRING0" is the action id, "STRING" the form id,
        // "BOOLEAN" the edit flag.
        mActionId=mIntentClass.getString("STRING0");
        mRecoveryPlanStreamFormId=mIntentClass.getString("STRING");
        isEdit=mIntentClass.getBoolean("BOOLEAN");
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // Reads isEdit, so initExtraIntentData must already have run. Edit mode shows the title
        // "Asthma type" and "OK"; setup mode shows "Next" and the title marked as step 3 of 3.
        if(isEdit){
            mHeaderCenterTv.setText("哮喘类型");
            mSubmitBtn.setText("确定");
        }else {
            mSubmitBtn.setText("下一步");
            mHeaderCenterTv.setText("哮喘类型（3/3）");
        }
    }
    @Override
    protected void initOthers() {
        super.initOthers();
        initImageStatus();
        // The receiver gets this activity and the action name, and the filter uses the same action
        // string, so that broadcast reaches it while the activity is alive.
        mClassActionBroadcast=new ClassActionBroadcast(this,"ASTHMA_FINISH_ACTION");
        registerReceiver(mClassActionBroadcast,new IntentFilter("ASTHMA_FINISH_ACTION"));
    }

    /**
     * Every question starts answered positive. Negatives start unselected and each click handler
     * only acts on an unselected view, so exactly one image of each pair stays selected.
     */
    private void initImageStatus() {
        mSymptomPositiveIv.setSelected(true);
        mAllergyPositiveIv.setSelected(true);
        mColdPositiveIv.setSelected(true);
        mMotionPositiveIv.setSelected(true);
    }

    @OnClick(R.id.header_left_iv)
    protected void onClickHeaderLeftIv(View view) {
        finish();
    }

    @OnClick(R.id.symptom_positive_iv)
    protected void onClickSymptomPositiveIv(View view) {
        // Clicking an answer that is already selected does nothing, so a pair can never be cleared
        // to neither.
        if(!view.isSelected()){
            view.setSelected(true);
            mSymptomNegativeIv.setSelected(false);
        }
    }

    @OnClick(R.id.symptom_negative_iv)
    protected void onClickSymptomNegativeIv(View view) {
        if(!view.isSelected()){
            view.setSelected(true);
            mSymptomPositiveIv.setSelected(false);
        }
    }

    @OnClick(R.id.cold_positive_iv)
    protected void onClickColdPositiveIv(View view) {
        if(!view.isSelected()){
            view.setSelected(true);
            mColdNegativeIv.setSelected(false);
        }
    }

    @OnClick(R.id.cold_negative_iv)
    protected void onClickColdNegativeIv(View view) {
        if(!view.isSelected()){
            view.setSelected(true);
            mColdPositiveIv.setSelected(false);
        }
    }

    @OnClick(R.id.motion_negative_iv)
    protected void onClickMotionNegativeIv(View view) {
        if(!view.isSelected()){
            view.setSelected(true);
            mMotionPositiveIv.setSelected(false);
        }
    }

    @OnClick(R.id.motion_positive_iv)
    protected void onClickMotionPositiveIv(View view) {
        if(!view.isSelected()){
            view.setSelected(true);
            mMotionNegativeIv.setSelected(false);
        }
    }

    @OnClick(R.id.allergy_positive_iv)
    protected void onClickAllergyIv(View view) {
        if(!view.isSelected()){
            view.setSelected(true);
            mAllergyNegativeIv.setSelected(false);
        }
    }

    @OnClick(R.id.allergy_negative_iv)
    protected void onClickAllergyNegativeIv(View view) {
        if(!view.isSelected()){
            view.setSelected(true);
            mAllergyPositiveIv.setSelected(false);
        }
    }

    @OnClick(R.id.submit_btn)
    protected void onClickSubmit(View view) {
        // Checked in priority order. A negative symptom answer gives 3 if allergy is positive,
        // else 0. Otherwise cold positive gives 1, then motion positive gives 2, then allergy
        // positive gives 3, else 0. With the defaults, all positive, the result is 1; with symptom
        // and cold negative and motion positive it is still 1 for symptom-negative cases only if
        // allergy is positive, giving 3.
        int curAsthmaType=0;
        if(mSymptomNegativeIv.isSelected()){
            if(mAllergyPositiveIv.isSelected()){
                curAsthmaType=3;
            }
        }else {
            if(mColdPositiveIv.isSelected()){
                curAsthmaType=1;
            }else if(mMotionPositiveIv.isSelected()){
                curAsthmaType=2;
            }else {
                if(mAllergyPositiveIv.isSelected()){
                    curAsthmaType=3;
                }
            }
        }
        AsthmaInitInfoVO asthmaInitInfoVO=new AsthmaInitInfoVO();
        asthmaInitInfoVO.asthmaType=curAsthmaType;
        // saveType is sent as the fixed value 4; no other request fields are set.
        asthmaInitInfoVO.saveType=4;
        // success runs only for a successful response; failures are handled inside
        // RpcServiceMassCallbackAdapter.
        api.setAsthmaInfo(asthmaInitInfoVO, new RpcServiceMassCallbackAdapter<AsthmaInitInfoResultVO>(context) {
            @Override
            public void success(AsthmaInitInfoResultVO response) {
                // In edit mode the locally computed code goes back under "INTEGER" and the
                // response body is not used.
                if(isEdit){
                    Intent intent=new Intent();
                    intent.putExtra("INTEGER",asthmaInitInfoVO.asthmaType);
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    // In setup mode this activity is not finished here, so it stays behind the
                    // result screen; the home fragment data is refreshed as well.
                    AsthmaTypeResultActivity.startActivityForResult(context,mRecoveryPlanStreamFormId,mActionId,response);
                    MsgUtils.updateHomeFragmentData(context);
                }

            }
        });
    }

    /**
     * Setup-mode launcher: passes both ids and leaves the edit flag unset.
     */
    public static void startActivityForResult(Context context,String recoveryPlanStreamFormId,String actionId) {
        IntentClass intentClass=new IntentClass();
        intentClass.addString("STRING",recoveryPlanStreamFormId);
        intentClass.addString("STRING0",actionId);
        intentClass.bindIntent(context, AsthmaTypeActivity.class);
        ActivityHelper.startActivityForResult(intentClass);
    }

    /**
     * Edit-mode launcher: sets only the edit flag and passes no ids.
     */
    public static void startActivityForResult(Context context) {
        IntentClass intentClass=new IntentClass();
        intentClass.addBoolean("BOOLEAN",true);
        intentClass.bindIntent(context, AsthmaTypeActivity.class);
        ActivityHelper.startActivityForResult(intentClass);
    }
}
