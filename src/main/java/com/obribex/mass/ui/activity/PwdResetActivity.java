/*
 * Changes the account login password. Three masked text fields (old, new and confirmation) are
 * checked locally, then sent as oldPassword and newPassword in a MODIFYPASSWORD request. Unlike
 * the payment-password screens, input is free text, and new passwords may be six to sixteen
 * characters long. onCreate binds the views in onLayoutChanged before resetResourcesConfiguration
 * configures them, because configuration uses those fields.
 */
package com.obribex.mass.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.custom.CustomEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.lidroid.xutils.http.RequestParams;

public class PwdResetActivity extends EBBaseActivity implements
        View.OnClickListener {


	private CustomTitleBar titleBar;
	private CustomEditText oldPwdEdit;
	private CustomEditText newPwdEdit;
	private CustomEditText confirmPwdEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_pwd);
		onLayoutChanged();
		resetResourcesConfiguration();
	}

	/**
	 * Masking here comes from the text-password input variation, so no transformation method or
	 * length setting is applied to these fields.
	 */
	public void resetResourcesConfiguration() {
		oldPwdEdit.getEditText().setHint("旧密码");
		oldPwdEdit.getEditText().setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		newPwdEdit.getEditText().setHint("你的新密码");
		newPwdEdit.getEditText().setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		confirmPwdEdit.getEditText().setHint("确认新密码");
		confirmPwdEdit.getEditText().setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}

	public void onLayoutChanged() {
		titleBar = (CustomTitleBar) this.findViewById(R.id.edit_pwd_titlebar);
		oldPwdEdit = (CustomEditText) findViewById(R.id.edit_pwd_first_et);
		newPwdEdit = (CustomEditText) findViewById(R.id.edit_pwd_second_et);
		confirmPwdEdit = (CustomEditText) findViewById(R.id.edit_pwd_third_et);
		titleBar.setTitleClick(this);
	}


	/**
	 * Validation order is old present, both new present, both within 6 to 16 characters inclusive,
	 * then equal. A 5-character "abcde" and any 17-character entry are both rejected by the length
	 * check, while 6 and 16 characters pass it.
	 */
	private void getVisibleHeight() {
		final String oldPwd =oldPwdEdit.getEditText().getText().toString();
		final String newPwd =newPwdEdit.getEditText().getText().toString();
		String confirmPwd =confirmPwdEdit.getEditText().getText().toString();
		if(TextUtils.isEmpty(oldPwd)){
			showDialog("旧密码不能为空");
			return ;
		}
		if(TextUtils.isEmpty(newPwd)||TextUtils.isEmpty(confirmPwd)){
			showDialog("新密码不能为空");
			return ;
		}
		if (newPwd.length()<6||newPwd.length()>16||confirmPwd.length()<6||confirmPwd.length()>16) {
			showDialog("密码长度必须大于等于6位小于等于16位");
			return;
		}
		if(!newPwd.equals(confirmPwd)){
			showDialog("两次输入密码不一致");
			return ;
		}
		showProgressDialog("正在修改.....");
		RequestParams params =  new RequestParams();
		params.addRequestParameter("newPassword",newPwd);
		params.addRequestParameter("oldPassword",oldPwd);
		// Success shows the server message as a toast and finishes. Failure only dismisses the
		// progress dialog and keeps the input on screen.
		ReqManager.getInstance(PwdResetActivity.this).sendRequest(ReqEnum.MODIFYPASSWORD, new ReqCallBack<ReqCallBack.Void>() {

			@Override
			public void onReqSuccess(ReqCallBack.Void result, String message) {
				showToast(message);
				dismissProgressDialog();
				finish();
			}

			@Override
			public void onReqFailed(String errorMsg) {
				dismissProgressDialog();

			}
		},params);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// 返回
		case R.id.title_bar_left:
			// Avoids calling finish again when the activity is already finishing.
			if (!isFinishing()) {
				finish();
			}
			break;
		// 忘记密码
		case R.id.edit_pwd_forget_tv:
			openActivity(FindPwdStep1Activity.class);
			break;
		case R.id.title_bar_right:
			getVisibleHeight();
			break;
		}
	}

}
