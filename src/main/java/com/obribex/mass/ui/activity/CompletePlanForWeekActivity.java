/*
 * Shows the outcome of a week of a recovery plan passed in as a serializable extra. The text and
 * buttons depend on the week number and the control level. onCreate binds the views, reads the
 * plan and labels the control level, then shows one of the button sets. onBtnClick routes the four
 * clickable views to sharing, contacting a doctor, the health policy screen or closing. Activity
 * results are passed on to the share SDK so its share flows can complete.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.entity.EBHome;
import com.umeng.socialize.UMShareAPI;

import dalbetix.ShareDialog;
import com.obribex.child.ui.activity.DoctorSearchForKeyWordActivity;
import com.obribex.child.ui.activity.HealthPolicyActivity;

public class CompletePlanForWeekActivity extends EBBaseActivity {

	@Bind(R.id.header_left_iv)
	ImageView headerLeftIv;
	@Bind(R.id.header_center_tv)
	TextView headerCenterTv;
	@Bind(R.id.header_right_iv)
	ImageView headerRightIv;
	@Bind(R.id.header_layout)
	RelativeLayout headerLayout;
	@Bind(R.id.tip_title)
	TextView tipTitle;
	@Bind(R.id.tip_content)
	TextView tipContent;
	@Bind(R.id.content)
	TextView content;
	@Bind(R.id.layout_doctor_image_left)
	ImageView layoutDoctorImageLeft;
	@Bind(R.id.layout_doctor_textview)
	TextView layoutDoctorTextview;
	@Bind(R.id.layout_doctor)
	LinearLayout layoutDoctor;
	@Bind(R.id.center_line)
	View centerLine;
	@Bind(R.id.cancel_btn)
	Button cancelBtn;
	@Bind(R.id.submit_btn)
	Button submitBtn;

	EBHome.UserRecoveryPlanVO recoveryPlan;

	/**
	 * The extra key "STRING" has to match the key read in resetResourcesConfiguration.
	 */
	public static void start(Context context, EBHome.UserRecoveryPlanVO recoveryPlan) {
		Intent intent = new Intent(context, CompletePlanForWeekActivity.class);
		intent.putExtra("STRING", recoveryPlan);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complete_planforweek);
		// Views must be bound before any text is set, and the plan must be read before
		// onLayoutChanged and the branches below use it.
		ButterKnife.bind(this);
		resetResourcesConfiguration();

		onLayoutChanged();

		// In week 4, both control levels get the same buttons, icon, prompt and visible share
		// icon. Only the content text's visibility differs.
		if (recoveryPlan.weekNo == 4) {
			tipTitle.setText("你的哮喘控制状况是:");
			if (recoveryPlan.controlLevel == 0) {
				content.setVisibility(View.VISIBLE);
				cancelBtn.setText("不再定制");
				submitBtn.setText("继续定制");
				layoutDoctorImageLeft.setImageResource(R.drawable.medication_frequence_icon);
				layoutDoctorTextview.setText("你还希望定制计划吗？");
				headerRightIv.setVisibility(View.VISIBLE);
			} else {
				content.setVisibility(View.GONE);
				cancelBtn.setText("不再定制");
				submitBtn.setText("继续定制");
				layoutDoctorImageLeft.setImageResource(R.drawable.medication_frequence_icon);
				layoutDoctorTextview.setText("你还希望定制计划吗？");
				headerRightIv.setVisibility(View.VISIBLE);
			}
		} else {
			// For other weeks, full control (0) gives confirm/share with the doctor row hidden.
			// Any other level gives don't-contact/contact with the doctor row shown. For example,
			// week 2 at level 1 shows the contact buttons.
			if (recoveryPlan.controlLevel == 0) {
				content.setVisibility(View.VISIBLE);
				layoutDoctor.setVisibility(View.GONE);
				cancelBtn.setText("确定");
				submitBtn.setText("分享");
				headerRightIv.setVisibility(View.GONE);
			} else {
				content.setVisibility(View.GONE);
				layoutDoctor.setVisibility(View.VISIBLE);
				cancelBtn.setText("不联系");
				submitBtn.setText("联系");
				headerRightIv.setVisibility(View.GONE);
			}
		}
	}

	@OnClick({R.id.submit_btn, R.id.header_right_iv, R.id.header_left_iv, R.id.cancel_btn})
	void onBtnClick(View v) {
		switch (v.getId()) {
			case R.id.submit_btn:
				if (recoveryPlan.weekNo == 4) {
					// The health policy screen opens only when checkIsLogin returns true;
					// otherwise the tap does nothing here.
					if (checkIsLogin()) {
						HealthPolicyActivity.startActivity(context);
					}
				} else {
					if (recoveryPlan.controlLevel == 0) {
						//分享
						ShareDialog.showShareDialog(this, "示例健康正在推出哮喘院外管理计划哦！", "示例健康智能中心帮助你轻松控制哮喘！"
								, "http://pic.healthapp.example/promotiondata/images/share_icon.png", "http://data.healthapp.example/page/share/healthplan/asthma/freeplan.html", new ShareDialog.OnActivityResultShareListener() {
									@Override
									public void OnActivityResultShare(String shareChannel, String shareUrl) {
										// Runs after a share completes and reports the channel and
										// URL used.
										MsgUtils.updateMyDoctorQianDao(context, shareChannel, shareUrl);
									}
								});
					} else {
						//联系医生
						DoctorDTO doctor = new DoctorDTO();
						doctor.recoveryPlanStreamFormId = recoveryPlan.recoveryPlanStreamFormId;
						context.startActivity(new Intent(context, DoctorSearchForKeyWordActivity.class).putExtra("DoctorDTO", doctor));
					}
				}
				break;
			case R.id.header_right_iv:
				// The header share icon opens the same share dialog and callback as the submit
				// button, with a slightly different description text.
				ShareDialog.showShareDialog(this, "示例健康正在推出哮喘院外管理计划哦！", "示例健康智能中心助你更好控制哮喘！"
						, "http://pic.healthapp.example/promotiondata/images/share_icon.png", "http://data.healthapp.example/page/share/healthplan/asthma/freeplan.html", new ShareDialog.OnActivityResultShareListener() {
							@Override
							public void OnActivityResultShare(String shareChannel, String shareUrl) {
								MsgUtils.updateMyDoctorQianDao(context, shareChannel, shareUrl);
							}
						});
				break;
			case R.id.header_left_iv:
				finish();
				break;
			// Cancel and the back icon both just close the screen.
			case R.id.cancel_btn:
				finish();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The share SDK needs activity results forwarded to it to finish its share and login
		// flows.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Maps control levels 0, 1 and 2 to their labels. Any other value leaves tipContent with the
	 * layout's text.
	 */
	private void onLayoutChanged() {
		switch (recoveryPlan.controlLevel) {
			case 0:
				tipContent.setText("完全控制");
				break;
			case 1:
				tipContent.setText("部分控制");
				break;
			case 2:
				tipContent.setText("未控制");
				break;
		}
	}

	protected void resetResourcesConfiguration() {
		recoveryPlan = (EBHome.UserRecoveryPlanVO) getIntent().getSerializableExtra("STRING");
	}
}
