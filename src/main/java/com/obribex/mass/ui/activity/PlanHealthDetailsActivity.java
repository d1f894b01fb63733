/*
 * Shows the details of one health plan chosen by the launching screen. onCreate reads planId from
 * the intent, sets the layout and title, and then asks api.loadPlanDetail for that plan. On
 * success the callback keeps the returned DTO in planDetails and fills the image and the name,
 * brief and full description views. api is used right away in resetResourcesConfiguration, so it
 * must already be set when that method runs.
 */
package com.obribex.mass.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.RestService;

import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.api.PlanHealthApi;
import com.obribex.mass.ui.entity.PlanDetailsDTO;

public class PlanHealthDetailsActivity extends EBBaseActivity {

    @RestService
    PlanHealthApi api;

    @Bind(R.id.iv_plan)
    ImageView ivPlan;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_synopsis)
    TextView tv_synopsis;
    @Bind(R.id.tv_content)
    TextView tv_content;
    String planId;

    PlanDetailsDTO planDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the intent has no "planId" extra, planId is null and that null is what gets sent to
        // loadPlanDetail.
        planId = getIntent().getStringExtra("planId");
        setContentView(R.layout.activity_plan_health_details);
        setTitle("计划详情");
        // Runs after setContentView, because the success callback writes into views that come from
        // this layout.
        resetResourcesConfiguration();
    }

    private void resetResourcesConfiguration() {
        api.loadPlanDetail(planId, new ServiceCallbackWithToast(context) {
            @Override
            public void onSuccess(Object object) {
                // This local shadows the field of the same name; the field itself is only assigned
                // inside showPlanDetails.
                PlanDetailsDTO planDetails = (PlanDetailsDTO) object;
                showPlanDetails(planDetails);
            }

            public void showPlanDetails(PlanDetailsDTO planDetails) {
                PlanHealthDetailsActivity.this.planDetails = planDetails;
                // The plan background picture goes through the avatar loader into ivPlan.
                ImageLoadManager.getInstance(context).loadAvatarImage(ivPlan, planDetails.bgPicture);
                tv_name.setText(planDetails.planName);
                tv_synopsis.setText(planDetails.planBriefDescription);
                tv_content.setText(planDetails.planDescription);
            }
        });
    }

    @OnClick(R.id.btnPay)
    void onClickPay(View v){
    }
}
