/*
 * Shows the asthma result the server returned after the type screen saved: type, asthma age, a tip
 * text and an icon. A confirm button leads to Main3Activity. The response and the two ids arrive
 * as intent extras written by the static starter and read in initExtraIntentData before initOthers
 * fills the views.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.api.UserApi;
import com.obribex.commons.entity.AsthmaInitInfoResultVO;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;

import thunder.annotations.RpcService;

public class AsthmaTypeResultActivity extends EBBaseActivity {
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    @BindView(R.id.result_tv)
    TextView mResultTv;
    private String mRecoveryPlanStreamFormId;
    private String mActionId;

    private AsthmaInitInfoResultVO asthmaInitInfoResult;
    @RpcService
    UserApi userApi;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asthma_type_result);
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        mRecoveryPlanStreamFormId = mIntentClass.getString("STRING");
        mActionId = mIntentClass.getString("STRING0");
        // Must be non-null, because initOthers reads its fields directly.
        asthmaInitInfoResult = (AsthmaInitInfoResultVO) mIntentClass.getSerializable("SERIALIZABLE");
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // Shows the raw asthmaType value after the label "Your asthma type is:", and asthmaAge
        // followed by a years unit.
        mResultTv.setText("您的哮喘类型是："+asthmaInitInfoResult.asthmaType);
        tv_time.setText("当前哮龄："+asthmaInitInfoResult.asthmaAge+"年");
        tv_tip.setText(asthmaInitInfoResult.tips);
        // Loads the response's icon reference into the image view through the shared image
        // pipeline helper.
        ImagePipelineConfigFactory.disPlay(iv_icon,asthmaInitInfoResult.icon);
        mSubmitBtn.setText("确认");
    }

    @OnClick(R.id.submit_btn)
    protected void onClickSubmitBtn(View view) {
        turnToActivity(Main3Activity.class);
    }

    /**
     * Starts the screen through ActivityHelper.startActivity; the three extras use the keys read
     * in initExtraIntentData.
     */
    public static void startActivityForResult(Context context, String recoveryPlanStreamFormId, String actionId, AsthmaInitInfoResultVO response) {
        IntentClass intentClass=new IntentClass();
        intentClass.addString("STRING",recoveryPlanStreamFormId);
        intentClass.addString("STRING0",actionId);
        intentClass.addSerializable("SERIALIZABLE",response);
        intentClass.bindIntent(context,AsthmaTypeResultActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
