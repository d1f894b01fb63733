/*
 * Sets a first payment password from two masked numeric fields, the new value and its
 * confirmation. They are checked and sent as a MODIFYPAYMENTPW request carrying only newPaymentPW,
 * with no old-password parameter. onCreate binds the views via onLayoutChanged before
 * resetResourcesConfiguration configures them, because configuration uses the bound fields. A tap
 * on the title bar's right item starts validation, and the left item closes the screen.
 */
package com.obribex.mass.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.custom.CustomEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.lidroid.xutils.http.RequestParams;

public class PwdPaySetActivity extends EBBaseActivity implements
        View.OnClickListener {


	private CustomTitleBar titleBar;
	private CustomEditText newPwdEdit;
	private CustomEditText confirmPwdEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_setpwdpay);
		onLayoutChanged();
		resetResourcesConfiguration();
	}

	/**
	 * Both fields get a digit keypad, masking through PasswordTransformationMethod, and a length
	 * setting of 6 passed to ConfigManager.
	 */
	public void resetResourcesConfiguration() {

		newPwdEdit.getEditText().setHint("你的新密码");
		newPwdEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		newPwdEdit.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
		ConfigManager.configEditTextLength(newPwdEdit.getEditText(), 6);
		confirmPwdEdit.getEditText().setHint("确认新密码");
		confirmPwdEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		confirmPwdEdit.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
		ConfigManager.configEditTextLength(confirmPwdEdit.getEditText(), 6);
	}

	public void onLayoutChanged() {
		titleBar = (CustomTitleBar) this.findViewById(R.id.edit_pwd_titlebar);
		newPwdEdit = (CustomEditText) findViewById(R.id.edit_pwd_second_et);
		confirmPwdEdit = (CustomEditText) findViewById(R.id.edit_pwd_third_et);
		titleBar.setTitleClick(this);
	}

	/**
	 * Checks stop at the first failure: both fields non-empty, both exactly six characters, then
	 * identical. "123456" and "123456" pass and send the request, while "123456" and "654321" get
	 * the mismatch dialog.
	 */
	private void getVisibleHeight() {
		final String newPwd =newPwdEdit.getEditText().getText().toString();
		String confirmPwd =confirmPwdEdit.getEditText().getText().toString();
		if(TextUtils.isEmpty(newPwd)||TextUtils.isEmpty(confirmPwd)){
			showDialog("新密码不能为空");
			return ;
		}
		if (newPwd.length()!=6||confirmPwd.length()!=6) {
			showDialog("支付密码长度必须是6位");
			return;
		}
		if(!newPwd.equals(confirmPwd)){
			showDialog("两次输入密码不一致");
			return ;
		}
		showProgressDialog("正在修改.....");
		RequestParams params =  new RequestParams();
		params.addRequestParameter("newPaymentPW",newPwd);
		// Success shows the server message as a toast and finishes. Failure only hides the
		// progress dialog, so the user can edit the input and retry.
		ReqManager.getInstance(PwdPaySetActivity.this).sendRequest(ReqEnum.MODIFYPAYMENTPW, new ReqCallBack<ReqCallBack.Void>() {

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
			// Skips finish when the activity is already finishing.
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
