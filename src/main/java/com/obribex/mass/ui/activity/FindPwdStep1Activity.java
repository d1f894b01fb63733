/*
 * Runs the first step of recovering a password, or of binding a phone number when the launching
 * Intent carries any extras. The user enters a mobile number, asks for an SMS code, then sends the
 * number and the code to the server to be checked. Asking for a code starts a 60-second countdown
 * on the get-code button. A Handler drives it by re-posting message 0 every second;
 * onLayoutChanged stops it and allows sending again, and onDestroy drops any pending ticks. A
 * successful check hands the phone on to FindPwdStep2Activity. In bind mode it also passes the
 * server result and waits for that screen's result, so it can report RESULT_OK back to its own
 * caller.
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

import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.tools.PhoneUtil;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.lidroid.xutils.http.RequestParams;

/**
 * Screen for the phone-and-code step; in bind mode it stays on the back stack until step 2 answers
 * through onActivityResult.
 */
@SuppressLint({"HandlerLeak", "DefaultLocale"})
public class FindPwdStep1Activity extends EBBaseActivity implements View.OnClickListener {
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView getCodeButton;
    private ImageButton phoneClearButton;
    private ImageButton codeClearButton;
    private CustomTitleBar titleBar;
    // Cleared while a countdown runs; requestValidCode ignores taps while it is false, so only one
    // code request goes out per countdown window.
    private boolean canSendCode = true;
    // Null whenever no countdown is running; onLayoutChanged and onDestroy set it back to null.
    private Handler countdownHandler;
    // Ticks counted since the countdown began; onLayoutChanged resets it to 0.
    private int elapsedSeconds;
    // With INTERVAL_MILLIS at 1000 ms, the countdown lasts 60 ticks of one second each.
    private static final int COUNTDOWN_SECONDS = 60;
    private static final long INTERVAL_MILLIS = 1000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd_step1);
        getVisibleHeight();

        // Any extras at all put the screen in bind mode. verifyAndNext and requestValidCode repeat
        // the same test, so all three agree on the mode.
        if (getIntent() != null && getIntent().getExtras() != null) {
            titleBar.getEtv_title().setText("绑定手机号");
        }
    }

    // Finds the views and wires their listeners; it must run after setContentView and before
    // onCreate uses titleBar.
    private void getVisibleHeight() {
        titleBar = (CustomTitleBar) findViewById(R.id.login_titlebar);
        phoneEdit = (EditText) findViewById(R.id.layout_tel_edittext);
        phoneClearButton = (ImageButton) findViewById(R.id.tel_edittext_right_image);
        bindClearButton(phoneEdit, phoneClearButton);

        codeEdit = (EditText) findViewById(R.id.layout_code_edittext);
        codeClearButton = (ImageButton) findViewById(R.id.code_edittext_right_image1);
        bindClearButton(codeEdit, codeClearButton);

        getCodeButton = (TextView) findViewById(R.id.getvalidcode_btn);
        getCodeButton.setOnClickListener(this);
        titleBar.setTitleClick(this);
    }

    @SuppressLint("DefaultLocale")
    public void resetResourcesConfiguration() {
        onLayoutChanged();
        if (countdownHandler == null) {
            String countdownText = String.format("请等待%d秒", COUNTDOWN_SECONDS);
            getCodeButton.setText(countdownText);
            // Ticks once per second and updates the button until the countdown ends
            countdownHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    elapsedSeconds++;

                    // Example: tick 1 shows 59, tick 59 shows 1, and tick 60 resets the button to
                    // the resend text.
                    if (elapsedSeconds >= COUNTDOWN_SECONDS) {
                        onLayoutChanged();
                    } else {
                        String remainingText = String.format("请等待%d秒", COUNTDOWN_SECONDS - elapsedSeconds);
                        getCodeButton.setText(remainingText);
                    }

                    // After the 60th tick, onLayoutChanged has already nulled the field, so
                    // nothing is re-posted and the loop ends; the else branch only sets the same
                    // resend text again.
                    if (countdownHandler != null) {
                        sendMessageDelayed(countdownHandler.obtainMessage(0), INTERVAL_MILLIS);
                    } else {
                        onLayoutChanged();
                    }
                }
            };

            // Blocks further code requests until onLayoutChanged runs.
            canSendCode = false;
            Message message = countdownHandler.obtainMessage(0);
            countdownHandler.sendMessageDelayed(message, INTERVAL_MILLIS);
        }
    }

    // Stops the countdown and restores the button. Removing message 0 keeps a tick that is already
    // queued from running after the reset. It is called when the countdown ends, when a send
    // fails, and at the start of every new countdown.
    public void onLayoutChanged() {
        getCodeButton.setText("重发验证码");
        if (countdownHandler != null) {
            countdownHandler.removeMessages(0);
        }
        elapsedSeconds = 0;
        canSendCode = true;
        countdownHandler = null;
    }

    // Checks the phone with PhoneUtil first and then checks that the code is not empty, showing a
    // dialog for the first failure. The phone is trimmed but the code is not.
    private void verifyAndNext() {
        ConfigManager.hideTheKeyboard(this, phoneEdit);
        final String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString();

        if (!PhoneUtil.isMobileNO(phone)) {
            showDialog("输入正确手机号码");
        } else if (TextUtils.isEmpty(code)) {
            showDialog("验证码不允许为空");
        } else {
            showProgressDialog("正在验证.....");
            RequestParams params = new RequestParams();
            params.addRequestParameter("mobile", phone);
            params.addRequestParameter("validCode", code);
            // Success goes to handleCheckResult; failure only dismisses the progress dialog, so
            // the user stays on this screen to retry.
            ReqManager.getInstance(this).sendRequest(ReqEnum.CHECKVALIDCODE,
                    new ReqCallBack<String>() {
                        @Override
                        public void onReqSuccess(String result, String message) {
                            handleCheckResult(result, message);
                        }

                        public void handleCheckResult(String result2, String message) {
                            showToast(message);
                            dismissProgressDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("phone", phone);
                            // In bind mode, the "BUNDLE" marker makes step 2 switch modes, and the
                            // check result travels as "CODE". Step 2 is started for a result with
                            // request code 1006; otherwise this screen starts step 2 and finishes.
                            if (getIntent() != null && getIntent().getExtras() != null) {
                                bundle.putString("BUNDLE", "1");
                                bundle.putString("CODE", result2);
                                turnToActivityForResult(FindPwdStep2Activity.class, bundle, 1006);
                            } else {
                                startActivityWithExtrasAndFinish(FindPwdStep2Activity.class, bundle);
                            }
                        }

                        @Override
                        public void onReqFailed(String errorMsg) {
                            dismissProgressDialog();
                        }
                    }, params);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != RESULT_OK) {
            finish();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops queued ticks so that the handler does not update the button after the activity is
        // destroyed.
        if (countdownHandler != null) {
            countdownHandler.removeMessages(0);
            countdownHandler = null;
        }
        super.onDestroy();
    }

    // Shows the clear button only while the field has text. Tapping it empties the field, which
    // fires the watcher and hides the button again.
    private void bindClearButton(final EditText editText, final ImageButton clearButton) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = editText.getText().toString();
                if (text.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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

    // The countdown starts before the request is sent, so canSendCode rejects a quick second tap.
    // If the send fails, onLayoutChanged allows sending again at once. The "scence" value differs
    // between bind mode and reset mode.
    private void requestValidCode() {
        final String phone = phoneEdit.getText().toString().trim();
        if (!PhoneUtil.isMobileNO(phone)) {
            showDialog("输入正确手机号码");
        } else if (canSendCode) {
            resetResourcesConfiguration();
            RequestParams params = new RequestParams();
            params.addRequestParameter("mobile", phone);
            if (getIntent() != null && getIntent().getExtras() != null) {
                params.addRequestParameter("scence", "5");
            } else {
                params.addRequestParameter("scence", "4");
            }
            ReqManager.getInstance(this).sendRequest(ReqEnum.SENDVALIDCODE,
                    new ReqCallBack<ReqCallBack.Void>() {
                        @Override
                        public void onReqSuccess(Void result, String message) {
                            handleSendResult(result, message);
                        }

                        public void handleSendResult(Void result2, String message) {
                        }

                        @Override
                        public void onReqFailed(String errorMsg) {
                            onLayoutChanged();
                        }
                    }, params);
        }
    }

    // The get-code button requests an SMS code, the title bar's left button closes the screen, and
    // its right button submits the phone and code.
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getvalidcode_btn:
                requestValidCode();
                break;
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                verifyAndNext();
                break;
        }
    }
}
