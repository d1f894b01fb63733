/*
 * Shows today's summary for one recovery plan that start() passes in as a Serializable extra. A
 * circular progress bar is set to the plan's asthmaIndex, and a listener writes each reported
 * value into a text view. The title-bar right button opens a share dialog whose page depends on
 * planDefineType, and each share result is reported through MsgUtils. OK and detail each may open
 * a follow-up screen and then finish this one.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.entity.EBHome;
import com.obribex.child.ui.widget.ProgressbarCircle;
import com.umeng.socialize.UMShareAPI;

import dalbetix.ShareDialog;
import com.obribex.child.ui.activity.HealthDataActivity;

public class SummaryTodayActivity extends EBBaseActivity {
    @Bind(R.id.arcProgressbar)
    ProgressbarCircle circleProgressbar;
    @Bind(R.id.tv_value)
    TextView tv_value;

    /**
     * Set once in onCreate from the intent and read by every click handler.
     */
    EBHome.UserRecoveryPlanVO plan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary_today);
        ButterKnife.bind(this);
        setTitle("今日总结");
        setRightBtnBackground(R.drawable.ic_fenxiang);
        // The key "STRING" must match the one start() writes.
        plan = (EBHome.UserRecoveryPlanVO) getIntent().getSerializableExtra("STRING");

        // The listener is set before setValue so values reported during that call reach the text
        // view; (int) truncates, so 72.8 shows as "72".
        circleProgressbar.setValueChanged(new ProgressbarCircle.ValueChanged() {
            @Override
            public void onValueChangedListener(float value) {
                tv_value.setText((int) value + "");
            }
        });

        circleProgressbar.setValue(plan.asthmaIndex, true);
        setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // planDefineType 1 or 3 shares the free-plan page and any other value shares the
                // VIP-plan page; title, text and icon are the same in both branches.
                if (plan.planDefineType == 1 || plan.planDefineType == 3) {
                    ShareDialog.showShareDialog(SummaryTodayActivity.this, "安宁助手正在推出哮喘院外管理计划哦！",
                            "安宁助手助你控制哮喘更轻松！",
                            "http://pic.health-app.example/promotiondata/images/share_icon.png",
                            "http://data.health-app.example/page/share/healthplan/asthma/freeplan.html",
                            new ShareDialog.OnActivityResultShareListener() {
                                @Override
                                public void OnActivityResultShare(String shareChannel, String shareUrl) {
                                    // Reports the channel and URL the user shared through back to
                                    // the server side via MsgUtils.
                                    MsgUtils.updateMyDoctorQianDao(context, shareChannel, shareUrl);
                                }
                            });
                } else {
                    ShareDialog.showShareDialog(SummaryTodayActivity.this, "安宁助手正在推出哮喘院外管理计划哦！",
                            "安宁助手助你控制哮喘更轻松！",
                            "http://pic.health-app.example/promotiondata/images/share_icon.png",
                            "http://data.health-app.example/page/share/healthplan/asthma/vipplan.html",
                            new ShareDialog.OnActivityResultShareListener() {
                                @Override
                                public void OnActivityResultShare(String shareChannel, String shareUrl) {
                                    MsgUtils.updateMyDoctorQianDao(context, shareChannel, shareUrl);
                                }
                            });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so share flows started from the dialog can
        // deliver their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references bound in onCreate.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tv_ok)
    void okClick(View view) {
        // The weekly completion screen opens only for plan types 1 or 3 with controlLevel other
        // than -1, e.g. type 3 with level -1 skips it; this screen finishes in every case.
        if ((plan.planDefineType == 1 || plan.planDefineType == 3) && plan.controlLevel != -1)
            CompletePlanForWeekActivity.start(this.context, plan);
        finish();
    }

    //总结详情
    @OnClick(R.id.tv_detail)
    void detailClick(View view) {
        // Opens the detail screen for the plan's recoveryPlanStreamFormId and leaves this summary.
        HealthDataActivity.startActivity(context, plan.recoveryPlanStreamFormId);
        finish();
    }

    /**
     * Entry point: the plan is serialized into the intent under "STRING", which onCreate reads
     * back.
     */
    public static void start(Context context, EBHome.UserRecoveryPlanVO plan) {
        IntentClass intentClass = new IntentClass();
        intentClass.addSerializable("STRING", plan);
        intentClass.bindIntent(context, SummaryTodayActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
