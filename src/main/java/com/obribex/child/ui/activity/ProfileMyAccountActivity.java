/*
 * Shows the user's total balance on the first of five rows and opens a related screen from each
 * row. The balance is requested again in every onResume while logged in, so it updates after the
 * user comes back from the screens it opens. The rows that open ProfileMyBalanceActivity,
 * ProfileChargeActivity and ProfileBindCardsActivity check login first. ModifyMobileActivity and
 * PwdManagerActivity open directly.
 */
package com.obribex.child.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.obribex.child.R;
import com.obribex.child.ui.entity.EBUserWallet;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomMineView;
import com.obribex.commons.widget.custom.CustomTitleBar;

import java.math.BigDecimal;

public class ProfileMyAccountActivity extends EBBaseActivity implements
		View.OnClickListener {
	private CustomTitleBar titleBar;

	private CustomMineView profile_name_view, profile_provice_view,
			profile_hospital_view, profile_resettel_view, profile_pwd_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profilemy_account);
		initViews();
	}

	private void initViews() {
		titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
		titleBar.setTitleClick(this);
		profile_name_view = (CustomMineView) findViewById(R.id.profile_name_view);
		profile_provice_view = (CustomMineView) findViewById(R.id.profile_provice_view);
		profile_hospital_view = (CustomMineView) findViewById(R.id.profile_hospital_view);
		profile_name_view.setOnClickListener(this);
		profile_provice_view.setOnClickListener(this);
		profile_hospital_view.setOnClickListener(this);

		profile_resettel_view = (CustomMineView) findViewById(R.id.profile_resettel_view);
		profile_pwd_view = (CustomMineView) findViewById(R.id.profile_pwd_view);
		profile_resettel_view.setOnClickListener(this);
		profile_pwd_view.setOnClickListener(this);
		// Colors the right-hand text of the first row, which loadDataFromNet fills with the total
		// amount.
		profile_name_view.getRightTV().setTextColor(
				getResources().getColor(R.color.orange));
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadDataFromNet();
	}

	private void loadDataFromNet() {
		// When logged out, no request is sent and the row keeps whatever text it had.
		if (LoginManager.getInstance().isLogin()) {
			ReqManager.getInstance(this).sendRequest(
					ReqEnum.QUERYUSERAVAILABLEBALANCE,
					new ReqCallBack<EBUserWallet>() {
						@Override
						public void onReqSuccess(EBUserWallet result,
								String msg) {
							// The amount is parsed with Double.valueOf, rounded half-up to two
							// places and then printed with double's own toString. So 12.345 shows
							// as 12.35, but 10 shows as 10.0 and 12.5 stays 12.5, because trailing
							// zeros are not kept.
							BigDecimal bd = BigDecimal.valueOf(Double.valueOf(result
									.getAllAmount()).doubleValue());
							double dd = bd.setScale(2, BigDecimal.ROUND_HALF_UP)
									.doubleValue();
							profile_name_view.setRightTVText(dd + "");
						}

						// Failures are ignored, leaving the last shown amount in place.
						@Override
						public void onReqFailed(String errorMsg) {
						}
					}, true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left:
			finish();
			break;
		case R.id.profile_name_view:
			if (checkIsLogin())
				turnToNextActivity(ProfileMyBalanceActivity.class);
			break;
		case R.id.profile_provice_view:
			if (checkIsLogin())
				turnToNextActivity(ProfileChargeActivity.class);
			break;
		case R.id.profile_hospital_view:
			if (checkIsLogin())
				turnToNextActivity(ProfileBindCardsActivity.class);
			break;
		case R.id.profile_resettel_view:
			turnToNextActivity(ModifyMobileActivity.class);
			break;
		case R.id.profile_pwd_view:
			turnToNextActivity(PwdManagerActivity.class);
			break;
		}
	}
}
