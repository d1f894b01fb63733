/*
 * Shows one health plan's details: onCreate reads the "planId" extra, sets the layout, then
 * requests the plan through api and fills the image and text views from the returned
 * PlanDetailsDTO. The views are set by PlanHealthDetailsActivity_ViewBinding and api by
 * PlanHealthDetailsActivity_Thunder, so both must be bound before getDetails runs.
 */
package com.obribex.child.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.api.PlanHealthApi;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.PlanDetailsDTO;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.ui.EBBaseActivity;

import thunder.annotations.RpcService;

public class PlanHealthDetailsActivity extends EBBaseActivity {
    @BindView(R.id.iv_plan)
    ImageView ivPlan;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_synopsis)
    TextView tv_synopsis;

    @BindView(R.id.tv_content)
    TextView tv_content;

    String mPlanId;

    @RpcService
    PlanHealthApi api;

    PlanDetailsDTO planDetailsDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves mPlanId null, and that null is passed straight to getPlanDetails.
        mPlanId = getIntent().getStringExtra("planId");
        setContentView(R.layout.activity_plan_health_details);
        setTitle("计划详情");
        getDetails();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btnPay)
    void onClickPay(View v) {
    }

    private void getDetails(){
        // The adapter is built with the base class's context, and only success is overridden here.
        api.getPlanDetails(mPlanId, new RpcServiceMassCallbackAdapter<PlanDetailsDTO>(context) {
            @Override
            public void success(PlanDetailsDTO planDetailsDTO) {
                // The parameter shadows the field of the same name, so the field is set through
                // the outer instance; this keeps the DTO after the callback ends.
                PlanHealthDetailsActivity.this.planDetailsDTO = planDetailsDTO;
                ImagePipelineConfigFactory.disPlayAvatar(ivPlan, planDetailsDTO.bgPicture);
                tv_name.setText(planDetailsDTO.planName);
                tv_synopsis.setText(planDetailsDTO.planBriefDescription);
                tv_content.setText(planDetailsDTO.planDescription);
            }
        });
    }

}
