/*
 * Lets the user change the mobile number on their account. The code button checks the number,
 * starts a 60-second countdown on a Handler and asks ValidCodeUtil for a code. The title bar's
 * right action checks the number and code with CHECKVALIDCODE, and if that passes it calls
 * MODIFYMOBILE. On success it shows any coin reward, stores the new number and finishes with
 * RESULT_OK. canRsend, time and handler are shared by the timer methods and block new code
 * requests while a countdown runs. onDestroy stops the timer.
 */
package com.obribex.child.ui.activity;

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

import com.obribex.child.R;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.ModifyUserInfoPropertyDTO;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.PhoneUtil;
import com.obribex.commons.util.ValidCodeUtil;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.lidroid.xutils.http.RequestParams;

/**
 * 修改手机号
 */
@SuppressLint({"HandlerLeak", "DefaultLocale"})
public class ModifyMobileActivity extends EBBaseActivity implements View.OnClickListener {
	@SuppressWarnings("unused")
	private CustomTitleBar titleBar;
	private EditText codeEditText;
	private TextView getvalidcodeView;
	// 倒计时时间调度计时器
	private static final int TOTAL_TIME = 60;
	// One countdown tick, in milliseconds.
	private static final long TIMESPAN = 1000l;
	private Handler handler;
	// Number of ticks counted in the current countdown; reset to zero when the timer stops.
	private int time;
	private EditText telEditText;
	private ImageButton imageButton1;
	private ImageButton imageButton2;
	// False while a countdown runs; getValidCode ignores taps until the timer stops.
	private boolean canRsend = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpwd_step1);
		initView();

	}

	private void initView() {
		titleBar = (CustomTitleBar) findViewById(R.id.login_titlebar);
		titleBar.getEtv_title().setText("修改手机号");
		telEditText = (EditText) findViewById(R.id.layout_tel_edittext);
		imageButton1 = (ImageButton) findViewById(R.id.tel_edittext_right_image);
		initListener(telEditText, imageButton1);

		codeEditText = (EditText) findViewById(R.id.layout_code_edittext);
		imageButton2 = (ImageButton) findViewById(R.id.code_edittext_right_image1);
		initListener(codeEditText, imageButton2);

		getvalidcodeView = (TextView) findViewById(R.id.getvalidcode_btn);
		getvalidcodeView.setOnClickListener(this);

		// Title bar clicks go to onClick: the left button finishes and the right one submits.
		titleBar.setTitleClick(this);
	}

	@SuppressLint("DefaultLocale")
	public void startAutoFlowTimer() {
		// Resets any earlier countdown, so a restart always begins again at 60 seconds.
		stopAutoFlowTimer();
		if (handler != null) {
			return;
		}
		String string = String.format("请等待%d秒", TOTAL_TIME);
		getvalidcodeView.setText(string);
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Trace: the label starts at 60, the first tick sets time to 1 and shows 59. At
				// the 60th tick stopAutoFlowTimer resets the label and nulls handler.
				time++;
				if (time >= TOTAL_TIME) {
					stopAutoFlowTimer();
				} else {
					String string = String.format("请等待%d秒",
							(TOTAL_TIME - time));
					getvalidcodeView.setText(string);
				}
				// A tick is scheduled again only while handler is set; once stop has nulled it,
				// the chain ends.
				if (handler != null) {
					Message message = handler.obtainMessage(0);
					sendMessageDelayed(message, TIMESPAN);
				} else {
					stopAutoFlowTimer();
				}
			}
		};

		canRsend = false;
		Message message = handler.obtainMessage(0);
		// The first tick fires one second after the countdown starts.
		handler.sendMessageDelayed(message, 1000);
	}

	public void stopAutoFlowTimer() {
		getvalidcodeView.setText("重发验证码");
		if (handler != null) {
			// Removes the pending tick, so no message fires after a stop.
			handler.removeMessages(0);
		}
		time = 0;
		canRsend = true;
		handler = null;
	}

	/**
	 * 检测验证码是否正确
	 */
	private void checkValidCode() {
		ConfigManager.hideTheKeyboard(this, telEditText);
		final String telephone = telEditText.getText().toString().trim();
		String validCode = codeEditText.getText().toString();
		// The number is checked before the code, so an invalid number is reported even when the
		// code is empty.
		if (!PhoneUtil.isMobileNO(telephone)) {
			showDialog("输入正确手机号码");
		} else if (TextUtils.isEmpty(validCode)) {
			showDialog("验证码不允许为空");
		} else {
			// The progress dialog stays up until a request fails or modifyMobile's callback
			// finishes.
			showProgressDialog("正在验证.....");
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("mobile", telephone);
			params.addQueryStringParameter("validCode", validCode);
			ReqManager.getInstance(this).sendRequest(ReqEnum.CHECKVALIDCODE,
					new ReqCallBack<ReqCallBack.Void>() {
						@Override
						public void onReqSuccess(ReqCallBack.Void t, String msg) {
							showToast(msg);
							// The number is changed only after the server has accepted the code.
							modifyMobile();
						}

						@Override
						public void onReqFailed(String errorMsg) {
							dismissProgressDialog();
							showToast(errorMsg);
						}
					}, params);
		}
	}

	private void modifyMobile() {
		final String telephone = telEditText.getText().toString().trim();
		RequestParams params = new RequestParams();
		params.addRequestParameter("newMobile", telephone);
		ReqManager.getInstance(this).sendRequest(ReqEnum.MODIFYMOBILE,
				new ReqCallBack<ModifyUserInfoPropertyDTO>() {
					@Override
					public void onReqSuccess(ModifyUserInfoPropertyDTO result, String msg) {
						// The reward popup appears only when the reply reports success and a
						// non-zero coin count.
						if (result != null && result.success && result.coin != 0){
							String string = "恭喜你获得" + result.coin + "个金币 " + result.exp + "经验值";
							ToastDialogActivity.showCoinTipsForegraound(context, string);
							MsgUtils.updateHomeFragmentData(context);
						}
						dismissProgressDialog();
						showToast(msg);
						// Saves the new number locally and sends RESULT_OK back to the screen that
						// opened this one.
						SettingUtil.setUserTel(telephone);
						setResult(RESULT_OK);
						finish();
					}

					@Override
					public void onReqFailed(String errorMsg) {
						dismissProgressDialog();
						showToast(errorMsg);
					}
				}, params);
	}

	// The clear button is visible only while the field has text, and tapping it empties the field.
	private void initListener(final EditText editText,
			final ImageButton deteleButton) {
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (editText.getText().toString().length() > 0) {
					deteleButton.setVisibility(View.VISIBLE);
				} else {
					deteleButton.setVisibility(View.INVISIBLE);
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
		deteleButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				editText.setText("");
			}
		});
	}
	private void getValidCode() {
		String telephone = telEditText.getText().toString().trim();
		if (!PhoneUtil.isMobileNO(telephone)) {
			showDialog("输入正确手机号码");
		} else {
			// Taps during a running countdown do nothing, so no extra code request is sent.
			if (canRsend) {
				// The countdown starts before the request; onFailed stops it so the user can ask
				// again at once.
				startAutoFlowTimer();
				//获取验证码
				new ValidCodeUtil(telephone, 2, null, null, null,
						new RpcServiceMassCallbackAdapter<ReqCallBack.Void>(this) {
							@Override
							public void success(ReqCallBack.Void aVoid) {

							}

							@Override
							public void onFailed(String s, String s1) {
								super.onFailed(s,s1);
								stopAutoFlowTimer();
								showToast(s1);
							}
						});
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left:
			finish();
			break;
		case R.id.getvalidcode_btn:
			getValidCode();
			break;
		case R.id.title_bar_right:
			checkValidCode();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Stopping first removes the pending tick, so the timer never touches views after the
		// activity is destroyed.
		stopAutoFlowTimer();
		super.onDestroy();
	}

}
