/*
 * Changes the six-digit payment password. The screen binds three masked numeric fields, and a tap
 * on the title bar's right item validates them and sends the old and new values as a
 * MODIFYPAYMENTPW request. onCreate must bind the views through onLayoutChanged before
 * resetResourcesConfiguration configures them, because configuration uses the fields that binding
 * assigns. Validation stops at the first failing rule with a dialog, and only fully valid input
 * shows the progress dialog and reaches the network.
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

public class PwdPayResetActivity extends EBBaseActivity implements
        View.OnClickListener {


	private CustomTitleBar titleBar;
	private CustomEditText oldPwdEdit;
	private CustomEditText newPwdEdit;
	private CustomEditText confirmPwdEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_pwdpay);
		onLayoutChanged();
		resetResourcesConfiguration();
	}

	/**
	 * Each field gets a digit keypad, masking through PasswordTransformationMethod (a plain
	 * numeric input type does not hide characters), and a length setting of 6 passed to
	 * ConfigManager.
	 */
	public void resetResourcesConfiguration() {
		oldPwdEdit.getEditText().setHint("旧密码");
		oldPwdEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		oldPwdEdit.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
		ConfigManager.configEditTextLength(oldPwdEdit.getEditText(), 6);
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
		oldPwdEdit = (CustomEditText) findViewById(R.id.edit_pwd_first_et);
		newPwdEdit = (CustomEditText) findViewById(R.id.edit_pwd_second_et);
		confirmPwdEdit = (CustomEditText) findViewById(R.id.edit_pwd_third_et);
		titleBar.setTitleClick(this);
	}


	/**
	 * Reads all three fields and checks them in order: old present, both new present, both exactly
	 * six characters, then equal. For example, new "12345" fails the length check before the match
	 * check is reached, and "123456" against "123457" fails only the match.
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
		params.addRequestParameter("oldPaymentPW",oldPwd);
		// On success the server's message is shown as a toast and the screen closes. On failure
		// only the progress dialog is dismissed, so the entered values stay in place for another
		// try.
		ReqManager.getInstance(PwdPayResetActivity.this).sendRequest(ReqEnum.MODIFYPAYMENTPW, new ReqCallBack<ReqCallBack.Void>() {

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
			// The isFinishing check skips a second finish when the screen is already closing.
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
