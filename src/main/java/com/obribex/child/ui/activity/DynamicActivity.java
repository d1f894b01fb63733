/*
 * Shows one doctor announcement and its time under a fixed header titled "医生公告". startActivity
 * stores the time and text in IntentClass slots, and initExtraIntentData reads them back from
 * those slots. initTopBarViews writes them into the bound views. getBackView gives the base class
 * the left header image as its back control.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;

public class DynamicActivity extends EBBaseActivity {
	@BindView(R.id.header_left_iv)
	ImageView headerLeftIv;
	@BindView(R.id.header_center_tv)
	TextView headerCenterTv;
	@BindView(R.id.dynamic_tv)
	TextView dynamicTv;
	@BindView(R.id.time_tv)
	TextView timeTv;

	private String dynamic;
	private String time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dynamic_layout);
		ButterKnife.bind(this);
		initSteps();
	}

	@Override
	protected void initExtraIntentData() {
		super.initExtraIntentData();
		// The slot order mirrors startActivity: addString0 carries the time and addString carries
		// the announcement text.
		time = mIntentClass.getString0();
		dynamic = mIntentClass.getString();
	}

	@Override
	protected void initTopBarViews() {
		super.initTopBarViews();
		setTextViewText(timeTv, time);
		setTextViewText(dynamicTv, dynamic);
		setTextViewText(headerCenterTv, "医生公告");
	}

	@Override
	protected View getBackView() {
		// The header's left image is bound by ButterKnife in onCreate, so it is non-null by the
		// time the base class asks for it.
		return headerLeftIv;
	}

	/**
	 * 启动Activity
	 */
	public static void startActivity(Context context, String time, String dynamic) {
		// The time goes in addString0 and the text in addString, matching what initExtraIntentData
		// reads.
		IntentClass intentBean = new IntentClass();
		intentBean.addString0(time);
		intentBean.addString(dynamic);
		intentBean.bindIntent(context, DynamicActivity.class);
		ActivityHelper.startActivity(intentBean);
	}
}
