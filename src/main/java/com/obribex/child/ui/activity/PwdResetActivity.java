/*
 * Changes the login password. The user enters the old, new and confirmation values as masked text.
 * submit rejects an empty old or new field, a new length outside 6–16, or a mismatch, and
 * otherwise sends MODIFYPASSWORD with oldPassword and newPassword. Unlike the payment screens, a
 * failed request also toasts the server's error. Closing happens only on success or through the
 * back button.
 */
package com.obribex.child.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.obribex.child.R;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.lidroid.xutils.http.RequestParams;

public class PwdResetActivity extends EBBaseActivity
		implements View.OnClickListener {
	private CustomTitleBar titleBar;
	private CustomEditText firstEditText, secondEditText,thirdEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_pwd);
		initView();
		initData();
	}

	public void initData() {
		firstEditText.getEditText().setHint("旧密码");
		// Text class with the password variation masks input and allows letters. No length cap is
		// set on these fields, so over-long input is caught only in submit.
		firstEditText.getEditText().setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);

		secondEditText.getEditText().setHint("你的新密码");
		secondEditText.getEditText().setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);

		thirdEditText.getEditText().setHint("确认新密码");
		thirdEditText.getEditText().setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}

	public void initView() {
		titleBar = (CustomTitleBar) findViewById(R.id.edit_pwd_titlebar);
		firstEditText = (CustomEditText) findViewById(R.id.edit_pwd_first_et);
		secondEditText = (CustomEditText) findViewById(R.id.edit_pwd_second_et);
		thirdEditText = (CustomEditText) findViewById(R.id.edit_pwd_third_et);

		titleBar.setTitleClick(this);
	}

	private void submit() {
		String first = firstEditText.getEditText().getText().toString();
		String second = secondEditText.getEditText().getText().toString();
		String third = thirdEditText.getEditText().getText().toString();
		if (TextUtils.isEmpty(first))
			showDialog("旧密码不能为空");
		else if (TextUtils.isEmpty(second) || TextUtils.isEmpty(third)) {
			showDialog("新密码不能为空");
		} else if (second.length() < 6 || second.length() > 16 || third.length() < 6 || third.length() > 16) {
			showDialog("密码长度必须大于等于6位小于等于16位");
		} else if (!second.equals(third)) {
			showDialog("两次输入密码不一致");
		} else {
			showProgressDialog("正在修改.....");
			RequestParams params = new RequestParams();
			// Only the second field is sent, because it has already been checked to equal the
			// third.
			params.addRequestParameter("newPassword", second);
			params.addRequestParameter("oldPassword", first);
			ReqManager.getInstance(PwdResetActivity.this).sendRequest(ReqEnum.MODIFYPASSWORD, new ReqCallBack<ReqCallBack.Void>() {
				@Override
				public void onReqSuccess(ReqCallBack.Void aVoid, String messageText) {
					showToast(messageText);
					dismissProgressDialog();
					finish();
				}

				@Override
				public void onReqFailed(String errorMessage) {
					dismissProgressDialog();
					// The server's error message is shown, and the form stays filled so the user
					// can retry.
					showToast(errorMessage);
				}
			}, params);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_bar_left:
				if (!isFinishing())
					finish();
				break;
			case R.id.title_bar_right:
				submit();
				break;
		}
	}
}
