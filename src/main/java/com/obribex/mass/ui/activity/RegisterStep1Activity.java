/*
 * Runs the first registration step: the user enters a phone number, requests an SMS code, and
 * submits phone and code for checking. On success it moves to RegisterStep2Activity with the
 * phone, the server result and the invite code. Requesting a code starts a 60-second countdown,
 * driven by a Handler that reposts itself every second. The shared fields elapsedSeconds,
 * codeSendable and countdownHandler record whether a countdown is running. onLayoutChanged is the
 * single reset path for that state, called on expiry, on failed requests and before each new
 * countdown.
 */
package com.obribex.mass.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.util.PhoneUtil;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.lidroid.xutils.http.RequestParams;

@SuppressLint({ "HandlerLeak", "DefaultLocale" })
public class RegisterStep1Activity extends EBBaseActivity implements
        View.OnClickListener {
	private static final int COUNTDOWN_SECONDS = 60;
	private static final long CODE_INTERVAL_MS = 1000;

	private EditText telEdit;
	private ImageButton telClearButton;
	private EditText codeEdit;
	private ImageButton codeClearButton;
	private EditText inviteEdit;
	private ImageButton inviteClearButton;
	private CustomTitleBar titleBar;
	private TextView countdownText;
	private Handler countdownHandler;
	// Counts the ticks since the current countdown began; onLayoutChanged resets it to zero.
	private int elapsedSeconds;
	// False while a countdown runs, which makes sendValidCode ignore further taps.
	private boolean codeSendable = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_step1);
		getVisibleHeight();
	}

	@Override
	protected void onDestroy() {
		if (countdownHandler != null) {
			// Dropping queued ticks here stops the handler from touching views after the screen is
			// destroyed.
			countdownHandler.removeCallbacksAndMessages(null);
			countdownHandler = null;
		}
		super.onDestroy();
	}

	// Binds the views and click listeners, pairing each text field with its clear button through
	// bindClearButton.
	private void getVisibleHeight() {
		telEdit = (EditText) findViewById(R.id.layout_tel_edittext);
		telClearButton = (ImageButton) findViewById(R.id.tel_edittext_right_image);
		bindClearButton(telEdit, telClearButton);
		codeEdit = (EditText) findViewById(R.id.layout_code_edittext);
		codeClearButton = (ImageButton) findViewById(R.id.code_edittext_right_image1);
		bindClearButton(codeEdit, codeClearButton);
		inviteEdit = (EditText) findViewById(R.id.layout_invitecode_edittext);
		inviteClearButton = (ImageButton) findViewById(R.id.code_edittext_right_image2);
		bindClearButton(inviteEdit, inviteClearButton);
		findViewById(R.id.bt_login).setOnClickListener(this);
		titleBar = (CustomTitleBar) this.findViewById(R.id.common_titlebar);
		titleBar.setTitleClick(this);
		countdownText = (TextView) this.findViewById(R.id.getvalidcode_btn);
		countdownText.setOnClickListener(this);
		this.findViewById(R.id.agreement).setOnClickListener(this);
	}

	@SuppressLint("DefaultLocale")
	public void resetResourcesConfiguration() {
		// Resetting first leaves countdownHandler null, so the check below always passes: any
		// running countdown is cancelled and restarted from 60.
		onLayoutChanged();
		if (countdownHandler == null) {
			String text = String.format("请等待%d秒", COUNTDOWN_SECONDS);
			countdownText.setText(text);
			countdownHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// Each tick counts one second. After tick 1 the label shows 59, after tick 59
					// it shows 1, and tick 60 reaches the limit and resets to the resend label.
					elapsedSeconds++;
					if (elapsedSeconds >= COUNTDOWN_SECONDS) {
						onLayoutChanged();
					} else {
						String text = String.format("请等待%d秒",
                                (COUNTDOWN_SECONDS - elapsedSeconds));
						countdownText.setText(text);
					}
					// After a reset the field is null, so no further tick is posted and the chain
					// stops.
					if (countdownHandler != null) {
						Message message = countdownHandler.obtainMessage(0);
						sendMessageDelayed(message, CODE_INTERVAL_MS);
					} else {
						onLayoutChanged();
					}
				}
			};
			codeSendable = false;
			Message message = countdownHandler.obtainMessage(0);
			countdownHandler.sendMessageDelayed(message, CODE_INTERVAL_MS);
		}
	}

	public void onLayoutChanged() {
		countdownText.setText("重发验证码");
		if (countdownHandler != null) {
			countdownHandler.removeMessages(0);
		}
		elapsedSeconds = 0;
		codeSendable = true;
		countdownHandler = null;
	}

	private void checkCodeAndNext() {
		// The phone number is trimmed before the checks, but the code and invite fields are sent
		// as typed.
		ConfigManager.hideTheKeyboard(this, telEdit);
		final String phone =telEdit.getText().toString().trim();
		final String code =codeEdit.getText().toString();
		final String invite =inviteEdit.getText().toString();
		if(TextUtils.isEmpty(phone)){
			showDialog("手机号不允许为空");
			return ;
		}
		if(!PhoneUtil.isMobileNO(phone)){
			showDialog("输入正确手机号码");
			return ;
		}
		if(TextUtils.isEmpty(code)){
			showDialog("验证码不允许为空");
			return;
		}
		showProgressDialog("正在验证.....");
		RequestParams params=new RequestParams();
		params.addRequestParameter("mobile",phone);
		params.addRequestParameter("validCode",code);
		ReqManager.getInstance(this).sendRequest(ReqEnum.CHECKVALIDCODE, new ReqCallBack<String>() {
			@Override
			public void onReqSuccess(String result, String message) {
				showToast(message);
				dismissProgressDialog();
				Bundle bundle =  new Bundle();
				bundle.putString("phone",phone);
				bundle.putString("name",result);
				bundle.putString("data",invite);
				startActivityWithExtrasAndFinish(RegisterStep2Activity.class,bundle);
			}

			@Override
			public void onReqFailed(String errorMsg) {
				dismissProgressDialog();
				// A failed check also resets the countdown, so the user can request a new code
				// straight away.
				onLayoutChanged();
			}
		},params);
	}

	private void bindClearButton(final EditText editText,
			final ImageButton clearButton) {
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
				// INVISIBLE hides the button but keeps its space in the layout. Clearing the text
				// fires this listener again and hides the button.
				if (editText.getText().toString().length() > 0) {
					clearButton.setVisibility(View.VISIBLE);
				} else {
					clearButton.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		clearButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				editText.setText("");
			}
		});
	}

	private void sendValidCode() {
		final String phone =telEdit.getText().toString().trim();
		// The phone check runs before the sendable check, so an invalid number shows a dialog even
		// during a countdown.
		if(!PhoneUtil.isMobileNO(phone)){
			showDialog("输入正确手机号码");
			return ;
		}
		if (!codeSendable) {
			return;
		}
		// The countdown starts before the request is sent, so codeSendable is already false and
		// extra taps during the request are ignored.
		resetResourcesConfiguration();

		RequestParams params= new RequestParams();
		params.addRequestParameter("mobile",phone);
		// 1: 注册
		params.addRequestParameter("scence","1");
		ReqManager.getInstance(this).sendRequest(ReqEnum.SENDVALIDCODE, new ReqCallBack<ReqCallBack.Void>() {
			@Override
			public void onReqSuccess(ReqCallBack.Void result, String message) {
				codeEdit.requestFocus();
			}

			@Override
			public void onReqFailed(String errorMsg) {
				// A toast appears only when the error message is null or empty. The countdown is
				// reset in every case, so another code can be requested.
				if(errorMsg==null||errorMsg.equals("")){
					showToast("获取验证码失败，请检查网络！");
				}
				onLayoutChanged();
			}
		},params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.agreement:
				openActivity(AgreementActivity.class);
				break;
			// 获取验证码
			case R.id.getvalidcode_btn:
				sendValidCode();
				break;
			case R.id.title_bar_left:
				finish();
				break;
			case R.id.bt_login:
				checkCodeAndNext();
				break;
			case R.id.bt_regist:
				startActivityAndFinish(EBLoginActivity.class);
				break;

			default:
				break;
		}
	}
}
