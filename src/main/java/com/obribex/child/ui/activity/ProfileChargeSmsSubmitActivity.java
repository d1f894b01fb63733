/*
 * Confirms a bank-card recharge by SMS code. It reads the trade number passed under "chargestr",
 * requests a code for it straight away, and submits the typed code to confirm the payment. A
 * one-second ticking handler runs a 60-second countdown on the resend button. startAutoFlowTimer,
 * stopAutoFlowTimer and getValidCode share handler, time and canRsend, and canRsend blocks new
 * code requests while the countdown runs. onCreate needs its order: views first, then the trade
 * number, then the first code request.
 */
package com.obribex.child.ui.activity;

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

import com.obribex.child.R;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.lidroid.xutils.http.RequestParams;

@SuppressLint({"HandlerLeak", "DefaultLocale"})
public class ProfileChargeSmsSubmitActivity extends EBBaseActivity implements View.OnClickListener {
    private CustomTitleBar titleBar;
    private EditText codeEditText;
    private TextView getvalidcodeView;
    private ImageButton imageButton;
    // Delay between countdown ticks, in milliseconds.
    private static final long TIMESPAN = 1000;
    private static final int TOTAL_TIME = 60;//一分钟获取验证码
    // Ticks elapsed in the current countdown. It is reset to 0 by stopAutoFlowTimer.
    private int time;
    // Non-null only while a countdown is running. stopAutoFlowTimer sets it back to null.
    private Handler handler;
    private String outTradeNo;
    // False during a countdown, which makes getValidCode do nothing.
    private boolean canRsend = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_smssubmit);
        initView();
        // Must run before getValidCode, which sends outTradeNo. If the intent has no extras or no
        // "chargestr", outTradeNo stays null.
        parseIntentBundle();
        getValidCode();
    }

    /**
     * 获取参数
     */
    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                outTradeNo = bundle.getString("chargestr");
            }
        }
    }

    private void initView() {
        titleBar = (CustomTitleBar) findViewById(R.id.login_titlebar);
        codeEditText = (EditText) findViewById(R.id.layout_tel_edittext);
        imageButton = (ImageButton) findViewById(R.id.tel_edittext_right_image);
        initListener(codeEditText, imageButton);
        getvalidcodeView = (TextView) findViewById(R.id.getvalidcode_btn);
        getvalidcodeView.setOnClickListener(this);
        titleBar.setTitleClick(this);
        findViewById(R.id.recharge_btn).setOnClickListener(this);
    }

    @SuppressLint("DefaultLocale")
    public void startAutoFlowTimer() {
        // Resets any running countdown first, which leaves handler null, so the block below always
        // starts a fresh countdown.
        stopAutoFlowTimer();
        if (handler == null) {
            String buttonText = String.format("请等待%d秒", TOTAL_TIME);
            getvalidcodeView.setText(buttonText);
            handler = new Handler() {
                @SuppressLint("DefaultLocale")
                public void handleMessage(Message msg) {
                    // Worked trace: the first tick at about 1 s sets time to 1 and shows 59
                    // seconds. At the 60th tick time reaches 60, and stopAutoFlowTimer restores
                    // the resend label and nulls handler.
                    time++;
                    if (time >= TOTAL_TIME) {
                        stopAutoFlowTimer();
                    } else {
                        String buttonText = String.format("请等待%d秒", (TOTAL_TIME - time));
                        getvalidcodeView.setText(buttonText);
                    }
                    // After a stop the field is null, so no further tick is scheduled. Otherwise
                    // the next tick is posted TIMESPAN later.
                    if (handler != null) {
                        sendMessageDelayed(handler.obtainMessage(0), TIMESPAN);
                    } else {
                        stopAutoFlowTimer();
                    }
                }
            };
            canRsend = false;
            Message msg = handler.obtainMessage(0);
            handler.sendMessageDelayed(msg, TIMESPAN);
        }
    }

    public void stopAutoFlowTimer() {
        getvalidcodeView.setText("重发验证码");
        if (handler != null) {
            // Removes the pending tick so it cannot fire after the reset.
            handler.removeMessages(0);
        }
        time = 0;
        canRsend = true;
        handler = null;
    }

    @Override
    protected void onDestroy() {
        // Cancels pending ticks so none reach the label after the screen is gone.
        stopAutoFlowTimer();
        super.onDestroy();
    }

    private void checkValidCode() {
        String validCode = codeEditText.getText().toString();
        // Only emptiness is checked here. The code's format is left to the server.
        if (TextUtils.isEmpty(validCode)) {
            showDialog("验证码不允许为空");
        } else {
            showProgressDialog("正在验证支付.....");
            RequestParams params = new RequestParams();
            params.addRequestParameter("outTradeNo", outTradeNo);
            params.addRequestParameter("validateCode", validCode);
            // On success it shows the server message and closes the screen. On failure it only
            // dismisses the dialog, so the user can correct the code and submit again.
            ReqManager.getInstance(this).sendRequest(ReqEnum.CONFIRMPAYMENT, new ReqCallBack<ReqCallBack.Void>() {
                @Override
                public void onReqSuccess(ReqCallBack.Void result, String msg) {
                    showToast(msg);
                    dismissProgressDialog();
                    finish();
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    dismissProgressDialog();
                }
            }, params);
        }
    }

    // Shows the clear button only while the field has text. Clicking it empties the field, which
    // fires onTextChanged and hides the button again.
    private void initListener(final EditText editText, final ImageButton deteleButton) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String string = editText.getText().toString();
                if (string.length() > 0) {
                    deteleButton.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the button's layout space, so the field does not shift.
                    deteleButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        deteleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText("");
            }
        });
    }

    private void getValidCode() {
        if (canRsend) {
            // The countdown starts before the request, so the button is locked while the request
            // is in flight. A failed request resets the countdown, which allows an immediate
            // retry.
            startAutoFlowTimer();
            RequestParams params = new RequestParams();
            params.addRequestParameter("outTradeNo", outTradeNo);
            ReqManager.getInstance(this).sendRequest(ReqEnum.SENDBANKCARDPAYMENT, new ReqCallBack<ReqCallBack.Void>() {
                @Override
                public void onReqSuccess(ReqCallBack.Void result, String msg) {
                    showToast(msg);
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    stopAutoFlowTimer();
                }
            }, params);
        }
    }

    @Override
    public void onClick(View view) {
        // title_bar_right and recharge_btn both submit the code, but only recharge_btn checks
        // login first.
        switch (view.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.getvalidcode_btn:
                getValidCode();
                break;
            case R.id.title_bar_right:
                checkValidCode();
                break;
            case R.id.recharge_btn:
                if (checkIsLogin()) {
                    checkValidCode();
                }
                break;
        }
    }
}
