/*
 * Handles the SMS-code step of a bank-card recharge, for the trade number passed in the
 * "chargestr" extra. onCreate binds the views, reads the extras and then asks the server to send a
 * code at once, so outTradeNo is set before that first request. resetResourcesConfiguration starts
 * a 60-second countdown on codeButton that ticks once a second. onLayoutChanged stops the
 * countdown and unlocks resending, and canResend gates sendValidCode so that taps during the
 * countdown do nothing. The typed code and the trade number go to CONFIRMPAYMENT, and the screen
 * closes when that succeeds.
 */
package com.obribex.mass.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.lidroid.xutils.http.RequestParams;

@SuppressLint({ "HandlerLeak", "DefaultLocale" })
public class ProfileChargeSmsSubmitActivity extends EBBaseActivity implements
		View.OnClickListener {

	private CustomTitleBar titleBar;
	private EditText codeEdit;
	private ImageButton clearButton;
	private TextView codeButton;
	private String outTradeNo;
	// 记录已发送的时间
	private int elapsedSeconds;
	private Handler countdownHandler;
	// False while a countdown is running, so sendValidCode ignores further requests.
	private boolean canResend = true;
	// 最大等待时间(60秒)
	private final static int MAX_WAIT_SECONDS = 60;
	// 计时器精度(1秒)
	private final static long CODE_INTERVAL_MILLIS = 1000L;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge_smssubmit);
		initViews4();
		getVisibleHeight();
		sendValidCode();
	}

	private void getVisibleHeight() {
		Intent intentFromParent = getIntent();
		if (null != intentFromParent) {
			Bundle bundleFromParent = intentFromParent.getExtras();
			if (null != bundleFromParent) {
				outTradeNo = bundleFromParent.getString("chargestr");
			}
		}
	}

	private void initViews4() {
		titleBar = (CustomTitleBar) findViewById(R.id.login_titlebar);
		codeEdit = (EditText) findViewById(R.id.layout_tel_edittext);
		clearButton = (ImageButton) findViewById(R.id.tel_edittext_right_image);
		bindClearButton(this.codeEdit, clearButton);
		codeButton = (TextView) findViewById(R.id.getvalidcode_btn);
		codeButton.setOnClickListener(this);
		titleBar.setTitleClick(this);
		findViewById(R.id.recharge_btn).setOnClickListener(this);
	}

	@SuppressLint("DefaultLocale")
	public void resetResourcesConfiguration() {
		// Clearing first sets countdownHandler to null, so the check below always passes and every
		// call restarts from 60.
		onLayoutChanged();
		if (countdownHandler == null) {
			String message = String.format("请等待%d秒", MAX_WAIT_SECONDS);
			this.codeButton.setText(message);
			countdownHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// On the first tick elapsedSeconds becomes 1 and the label shows 59. On the
					// 60th tick onLayoutChanged nulls the handler, so the check below calls it
					// again and no further tick is scheduled.
					elapsedSeconds++;
					int leftSeconds = MAX_WAIT_SECONDS - elapsedSeconds;
					if (elapsedSeconds >= MAX_WAIT_SECONDS) {
						onLayoutChanged();
					} else {
						String message = String.format("请等待%d秒", leftSeconds);
						codeButton.setText(message);
					}
					if (countdownHandler != null) {
						Message m = countdownHandler.obtainMessage(0);
						// Reposts to this same handler, so the ticks keep coming every 1000 ms
						// until the handler is cleared.
						this.sendMessageDelayed(m, CODE_INTERVAL_MILLIS);
					} else {
						onLayoutChanged();
					}
				}
			};
			canResend = false;
			Message m2 = countdownHandler.obtainMessage(0);
			countdownHandler.sendMessageDelayed(m2, CODE_INTERVAL_MILLIS);
		}
	}

	public void onLayoutChanged() {
		this.codeButton.setText("重发验证码");
		if (countdownHandler != null) {
			// Drops any pending tick so the label is not overwritten after the reset.
			countdownHandler.removeMessages(0);
		}
		elapsedSeconds = 0;
		canResend = true;
		countdownHandler = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.getvalidcode_btn:
			sendValidCode();
			break;
		case R.id.title_bar_left:
			finish();
			break;
		// This path confirms without the login check that the recharge button applies.
		case R.id.title_bar_right:
			confirmPayment();
			break;
		case R.id.recharge_btn:
			if (checkLogin()) {
				confirmPayment();
			}
			break;
		}
	}

	private void confirmPayment() {
		String code = codeEdit.getText().toString();
		if (TextUtils.isEmpty(code)) {
			showDialog("验证码不允许为空");
		} else {
			showProgressDialog("正在验证支付.....");
			RequestParams params = new RequestParams();
			params.addRequestParameter("outTradeNo", outTradeNo);// 订单号
			params.addRequestParameter("validateCode", code);// 验证码
			ReqManager.getInstance(this).sendRequest(
					ReqEnum.CONFIRMPAYMENT, new ReqCallBack() {
						@Override
						public void onReqSuccess(final Object object,
								final String message) {
							handleConfirmResult((ReqCallBack.Void) object, message);
						}

						public void handleConfirmResult(ReqCallBack.Void aVoid,
								String message) {
							// Shows the server message and closes this screen; the result is not
							// passed back to the caller.
							showToast(message);
							dismissProgressDialog();
							finish();
						}

						@Override
						public void onReqFailed(String errMessage) {
							// On failure only the dialog is closed, so the user can correct the
							// code and try again.
							dismissProgressDialog();
						}
					}, params);
		}
	}

	// Keeps the clear button visible only while the field has text; INVISIBLE keeps its layout
	// space. Clearing the text fires onTextChanged, which hides the button again.
	private void bindClearButton(final EditText editText,
			final ImageButton rightButton) {
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (editText.getText().toString().length() > 0) {
					rightButton.setVisibility(View.VISIBLE);
				} else {
					rightButton.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editText.setText("");
			}
		});
	}

	// The countdown starts before the request is sent so the button stays locked while it is
	// pending. A failed request calls onLayoutChanged, which unlocks resending at once.
	private void sendValidCode() {
		if (canResend) {
			resetResourcesConfiguration();
			RequestParams params = new RequestParams();
			params.addRequestParameter("outTradeNo", outTradeNo);// 订单号
			ReqManager.getInstance(this).sendRequest(
					ReqEnum.SENDBANKCARDPAYMENT, new ReqCallBack() {
						@Override
						public void onReqSuccess(final Object object,
								final String message) {
							handleSendResult((ReqCallBack.Void) object, message);
						}

						public void handleSendResult(ReqCallBack.Void aVoid, String message) {
							showToast(message);
						}

						@Override
						public void onReqFailed(String errMessage) {
							onLayoutChanged();
						}
					}, params);
		}
	}
}
