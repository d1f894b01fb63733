/*
 * Drives the first step of three phone-verification flows chosen by the integer extra "INTEGER",
 * whose modes 0, 1 and 2 set the title, the code type and the next screen. The user enters a phone
 * number and taps the code button, which calls getValidCode; that starts a 60-second countdown
 * that blocks re-sending. The title bar's right button then submits the code to checkValidCode.
 * Once the server accepts the code, the mode decides which screen opens next and whether it gets
 * only the phone or also the returned uuid. mType, canRsend, time and handler are shared by the
 * click handlers, the timer and the request callbacks.
 */
package com.obribex.child.ui.activity.auth;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.obribex.child.ui.activity.PwdPaySetActivity;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.CheckCaptchaVO;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.PhoneUtil;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.util.ValidCodeUtil;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.lidroid.xutils.http.RequestParams;

@SuppressLint({"HandlerLeak", "DefaultLocale"})
public class FindPwdStep1Activity extends EBBaseActivity implements View.OnClickListener {
    private CustomTitleBar titleBar;
    private EditText telEditText;
    private ImageButton telClearButton;
    private EditText codeEditText;
    private ImageButton codeClearButton;
    // Delay in milliseconds between countdown ticks; with TOTAL_TIME of 60 the countdown lasts
    // about 60 seconds.
    private static final long TIMESPAN = 1 * 1000;
    private TextView getvalidcodeView;
    // False while a countdown runs; getValidCode sends nothing while it is false, and
    // stopAutoFlowTimer sets it back to true.
    private boolean canRsend=true;
    // Non-null only while a countdown is active; stopAutoFlowTimer and onDestroy clear it.
    private Handler handler;
    private static final int TOTAL_TIME=60;
    // Ticks elapsed in the current countdown, reset to 0 by stopAutoFlowTimer.
    private int time;
    // Flow mode read from the launching intent, with -1 when none was given; it selects the title,
    // the code type and the next screen.
    private int mType=-1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd_step1);
        if(getIntent()!=null){
            mType=getIntent().getIntExtra("INTEGER", -1);
        }
        // Without a mode the screen shows a toast and finishes.
        if(mType==-1){
            ToastUtil.toastShortShow(context,"未知路径！");
            finish();
        }
        initView();
        // Each known mode gets its own title; any other value keeps the layout's title.
        switch (mType) {
            case 0:
                titleBar.getEtv_title().setText("忘记密码");
                break;
            case 1:
                titleBar.getEtv_title().setText("绑定手机号");
                break;
            case 2:
                titleBar.getEtv_title().setText("忘记支付密码");
                break;

            default:
                break;
        }
        if(getIntent()!=null&&getIntent().getExtras()!=null){

        }
    }

    // Binds the views and wires each clear button to its field. When a user phone is cached, it is
    // pre-filled into the phone field.
    private void initView() {
        titleBar = (CustomTitleBar) findViewById(R.id.login_titlebar);
        telEditText = (EditText) findViewById(R.id.layout_tel_edittext);
        telClearButton = (ImageButton) findViewById(R.id.tel_edittext_right_image);
        initListener(telEditText, telClearButton);
        codeEditText = (EditText) findViewById(R.id.layout_code_edittext);
        codeClearButton = (ImageButton) findViewById(R.id.code_edittext_right_image1);
        initListener(codeEditText, codeClearButton);
        getvalidcodeView = (TextView) findViewById(R.id.getvalidcode_btn);
        getvalidcodeView.setOnClickListener(this);
        titleBar.setTitleClick(this);
        String userTel=SettingUtil.getUserTel();
        if(!TextUtils.isEmpty(userTel)){
            telEditText.setText(userTel);
        }
    }

    // Starts a fresh countdown. It calls stopAutoFlowTimer first, so handler is always null at the
    // check below and any pending ticks from an earlier countdown are removed. The label shows 60
    // seconds at once and then counts down one tick per TIMESPAN: after the first tick time is 1
    // and the label shows 59. On the 60th tick time reaches TOTAL_TIME and the countdown stops.
    @SuppressLint("DefaultLocale")
    public void startAutoFlowTimer() {
        stopAutoFlowTimer();
        if (handler == null) {
            String text = String.format("请等待%d秒",TOTAL_TIME);
            getvalidcodeView.setText(text);
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    time++;
                    if (time >= TOTAL_TIME) {
                        stopAutoFlowTimer();
                    }else{
                        String text = String.format("请等待%d秒",(TOTAL_TIME-time));
                        getvalidcodeView.setText(text);
                    }
                    // Each tick schedules the next one. Once stopAutoFlowTimer has nulled handler,
                    // the else branch runs instead and no further tick is posted.
                    if(handler!=null){
                        this.sendMessageDelayed(handler.obtainMessage(0), TIMESPAN);
                    }else{
                        stopAutoFlowTimer();
                    }
                }
            };
            // Blocks re-sending until the countdown ends or the code request fails.
            canRsend = false;
            Message message= handler.obtainMessage(0);
            handler.sendMessageDelayed(message, TIMESPAN);
        }
    }

    // Ends any countdown: restores the resend label and drops pending ticks. It also resets time,
    // canRsend and handler, so the next startAutoFlowTimer begins from zero.
    public void stopAutoFlowTimer() {
        getvalidcodeView.setText("重发验证码");
        if (handler != null) {
            handler.removeMessages(0);
        }
        time = 0;
        canRsend = true;
        handler = null;
    }

    // Validates locally, then asks the server to check the code, sending mobile and validCode as
    // query parameters. A bad phone or an empty code shows a dialog and sends nothing. The phone
    // is trimmed, but the code is sent exactly as typed.
    private void checkValidCode() {
        ConfigManager.hideTheKeyboard(this, telEditText);

        final String telephone = telEditText.getText().toString().trim();
        String code = codeEditText.getText().toString();
        if (!PhoneUtil.isMobileNO(telephone)) {
            showDialog("输入正确手机号码");
            return;
        }
        if(TextUtils.isEmpty(code)){
            showDialog("验证码不允许为空");
            return;
        }
        showProgressDialog("正在验证.....");
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("mobile", telephone);
        params.addQueryStringParameter("validCode", code);
        ReqManager.getInstance(this).sendRequest(ReqEnum.CHECKVALIDCODE, new ReqCallBack<CheckCaptchaVO>() {
            @Override
            public void onReqSuccess(CheckCaptchaVO result, String msg) {
                showToast(msg);
                dismissProgressDialog();
                Bundle bundle=new Bundle();
                bundle.putString("phone", telephone);
                // Mode 0 opens FindPwdStep2Activity with the phone only. Mode 1 opens it for
                // result with request code 1006, adding the BUNDLE marker and the returned uuid as
                // CODE so that screen binds the phone. Mode 2 opens PwdPaySetActivity with the
                // uuid under STRING.
                switch (mType) {
                    case 0:
                        turnToActivity(FindPwdStep2Activity.class, bundle);
                        break;
                    case 1:
                        bundle.putString("BUNDLE", "1");
                        bundle.putString("CODE", result.uuid);
                        turnToActivityForResult(FindPwdStep2Activity.class, bundle, 1006);
                        break;
                    case 2:
                        bundle.putString("STRING", result.uuid);
                        turnToActivityForResult(PwdPaySetActivity.class,  bundle);
                        break;
                    default:
                        break;
                }
            }
            @Override
            public void onReqFailed(String errorMsg) {
                // On failure only the progress dialog is closed, so the user stays here to retry.
                dismissProgressDialog();
            }
        }, params);
    }

    // This screen closes whichever screen returns, and requestCode is not checked. Only RESULT_OK
    // is passed on to this screen's own caller.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode!=Activity.RESULT_OK){
            finish();
        }else{
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    // Shows the clear button while the field holds text and hides it when the field is empty.
    // Tapping the button empties the field, which hides the button again through the watcher.
    private void initListener(final EditText editText, final ImageButton deteleButton) {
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

    // Checks the trimmed phone first. Only when no countdown is running does it start one and then
    // request a code, so repeated taps during the countdown do nothing.
    private void getValidCode() {
        String telPhone = telEditText.getText().toString().trim();
        if (!PhoneUtil.isMobileNO(telPhone)) {
            showDialog("输入正确手机号码");
            return;
        }
        if (canRsend) {
            startAutoFlowTimer();
            // Modes 0, 1 and 2 send code types 4, 5 and 8; any other mode leaves 0.
            int validCodeType = 0;
            switch (mType) {
                case 0:
                    validCodeType = 4;
                    break;
                case 1:
                    validCodeType = 5;
                    break;
                case 2:
                    validCodeType = 8;
                    break;
                default:
                    break;
            }
            // The callback's success does nothing more, since the countdown is already running. On
            // failure it stops the countdown so the button works again, and shows the server
            // message.
            new ValidCodeUtil(
                    telPhone,
                    validCodeType,
                    null,
                    null,
                    null,
                    new RpcServiceMassCallbackAdapter<ReqCallBack.Void>(this) {
                        @Override
                        public void success(ReqCallBack.Void aVoid) {
                        }

                        @Override
                        public void onFailed(String code, String message) {
                            super.onFailed(code, message);
                            stopAutoFlowTimer();
                            showToast(message);
                        }
                    });
        }

    }

    // Removes pending ticks so the handler stops updating the label once the screen is destroyed.
    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeMessages(0);
            handler = null;
        }
        super.onDestroy();
    }

    // The code button requests a code, the title bar's left button closes the screen and its right
    // button submits the code.
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getvalidcode_btn:
                getValidCode();
                break;
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                checkValidCode();
                break;
        }
    }
}
