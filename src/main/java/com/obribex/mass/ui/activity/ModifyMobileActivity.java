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
import com.obribex.commons.tools.PhoneUtil;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.tools.MsgUtils;
import com.obribex.mass.ui.entity.ModifyUserInfoPropertyDTO;
import com.lidroid.xutils.http.RequestParams;

/**
 * 功能：修改手机号码
 */
@SuppressLint({"HandlerLeak", "DefaultLocale"})
public class ModifyMobileActivity extends EBBaseActivity implements View.OnClickListener {
    // Length of the resend lockout in ticks; with the 1000 ms interval below, the button counts
    // down from 59 to 1 and then resets.
    private static final int COUNTDOWN_SECONDS=60;
    private static final long COUNTDOWN_INTERVAL_MS=1000;
    private CustomTitleBar titleBar;
    private EditText telEditText;
    private EditText codeEditText;
    private TextView getCodeButton;
    private ImageButton tel_ib_del;
    private ImageButton code_ib_del;
    private Handler mHandler;
    // True while no countdown runs; sendValidCode sends a request only when this is true, so taps
    // during a countdown are ignored.
    private boolean canChangeTime = true;
    // Ticks elapsed in the current countdown; the button label shows COUNTDOWN_SECONDS minus this
    // value.
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd_step1);
        getVisibleHeight();
    }

    // Looks up the views, wires both clear buttons and registers this activity as click listener
    // for the code button and the title bar; it relies on setContentView having run first so the
    // ids resolve.
    private void getVisibleHeight() {
        titleBar = (CustomTitleBar) findViewById(R.id.login_titlebar);
        titleBar.getEtv_title().setText("修改手机号");
        telEditText = (EditText) findViewById(R.id.layout_tel_edittext);
        tel_ib_del = (ImageButton) findViewById(R.id.tel_edittext_right_image);
        bindClearButton(telEditText, tel_ib_del);
        codeEditText = (EditText) findViewById(R.id.layout_code_edittext);
        code_ib_del = (ImageButton) findViewById(R.id.code_edittext_right_image1);
        bindClearButton(codeEditText, code_ib_del);
        getCodeButton = (TextView) findViewById(R.id.getvalidcode_btn);
        getCodeButton.setOnClickListener(this);
        titleBar.setTitleClick(this);

    }

    @SuppressLint("DefaultLocale")
    public void resetResourcesConfiguration() {
        onLayoutChanged();
        if (mHandler == null) {
            String str = String.format("请等待%d秒", COUNTDOWN_SECONDS);
            getCodeButton.setText(str);
            mHandler = new Handler() {

                @Override
                public void handleMessage(Message msg) {
                    // Example: the first tick makes count 1 and shows 59 seconds; the sixtieth
                    // tick makes count 60 and resets the button to its resend label.
                    count++;
                    if (count >= COUNTDOWN_SECONDS) {
                        onLayoutChanged();
                    } else {
                        String str = String.format("请等待%d秒", COUNTDOWN_SECONDS - count);
                        getCodeButton.setText(str);
                    }
                    // On the final tick onLayoutChanged has just set mHandler to null, so the
                    // chain of delayed messages ends; otherwise the handler posts itself the next
                    // tick one interval later.
                    if (mHandler != null) {
                        Message buffer = mHandler.obtainMessage(0);
                        sendMessageDelayed(buffer, COUNTDOWN_INTERVAL_MS);
                    } else {
                        onLayoutChanged();
                    }
                }
            };

            // Cleared before the first tick is posted, so a second tap within the first second
            // cannot start another request.
            canChangeTime = false;
            Message msg = mHandler.obtainMessage(0);
            mHandler.sendMessageDelayed(msg, COUNTDOWN_INTERVAL_MS);
        }
    }

    // Ends the countdown by restoring the resend label, dropping pending tick messages and
    // resetting count and canChangeTime, which lets the next sendValidCode run; it also runs when
    // the send request fails.
    public void onLayoutChanged() {
        getCodeButton.setText("重发验证码");

        if (mHandler != null) {
            mHandler.removeMessages(0);
        }
        count = 0;
        canChangeTime = true;
        mHandler = null;
    }

    // First step of submission: validates the inputs locally, then asks the server to check the
    // code, and only on success chains into modifyMobile, keeping one progress dialog open across
    // both requests.
    private void verifyCode() {
        ConfigManager.hideTheKeyboard(this,telEditText);
        final String mobile = telEditText.getText().toString().trim();
        String validCode = codeEditText.getText().toString();
        if (!PhoneUtil.isMobileNO(mobile)) {
            showDialog("输入正确手机号码");
        } else if (TextUtils.isEmpty(validCode)) {
            showDialog("验证码不允许为空");
        } else {
            showProgressDialog("正在验证.....");
            RequestParams params = new RequestParams();
            params.addRequestParameter("mobile", mobile);
            params.addRequestParameter("validCode", validCode);
            ReqManager.getInstance(this).sendRequest(ReqEnum.CHECKVALIDCODE, new ReqCallBack<ReqCallBack.Void>() {
                @Override
                public void onReqSuccess(ReqCallBack.Void result, String msg) {
                    // The progress dialog is left showing here; the callbacks of modifyMobile
                    // dismiss it.
                    showToast(msg);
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
        // The number is read from the field again rather than passed in, so it is whatever the
        // field holds when the code check succeeds.
        final String mobile = telEditText.getText().toString().trim();
        RequestParams params = new RequestParams();
        params.addRequestParameter("newMobile", mobile);
        ReqManager.getInstance(this).sendRequest(ReqEnum.MODIFYMOBILE, new ReqCallBack<ModifyUserInfoPropertyDTO>() {
            @Override
            public void onReqSuccess(ModifyUserInfoPropertyDTO result, String msg) {
                // The reward notice appears only for a non-null result with success set and a
                // nonzero coin count; without it the activity still finishes with RESULT_OK.
                if(result != null && result.success && result.coin != 0) {
                    ToastDialogActivity.showTipNotification(context,"恭喜你获得" + result.coin + "个金币 " + result.exp + "经验值");
                    MsgUtils.notifyRecordAdded(context);
                }
                dismissProgressDialog();
                showToast(msg);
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

    // Shows the clear button only while the field holds text and empties the field when the button
    // is tapped; emptying it fires onTextChanged, which hides the button again.
    private void bindClearButton(final EditText editText, final ImageButton imageView) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText.getText().toString().length() > 0) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.INVISIBLE);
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
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
    }

    // Needs a valid number and no running countdown; the countdown starts before the request is
    // sent, and a failed request resets it so the user can retry at once.
    private void sendValidCode() {
        String number = telEditText.getText().toString().trim();
        if (!PhoneUtil.isMobileNO(number)) {
            showDialog("输入正确手机号码");
        } else if (canChangeTime) {
            resetResourcesConfiguration();
            RequestParams params = new RequestParams();
            // The number goes out both as a header and as a request parameter.
            params.addHeader("mobile", number);
            params.addRequestParameter("mobile", number);
            final String SCENCE_VALID_MODIFY_MOBILE = "2" ;
            params.addRequestParameter("scence", SCENCE_VALID_MODIFY_MOBILE);
            ReqManager.getInstance(this).sendRequest(ReqEnum.SENDVALIDCODE, new ReqCallBack<ReqCallBack.Void>() {
                @Override
                public void onReqSuccess(ReqCallBack.Void result, String msg) {
                    showToast(msg);
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    onLayoutChanged();
                    showToast(errorMsg);
                }
            }, params);
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping pending ticks stops the handler from touching views of the destroyed activity.
        if (mHandler != null) {
            mHandler.removeMessages(0);
            mHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getvalidcode_btn:
                sendValidCode();
                break;
            // The left title button closes without setting a result; the right one submits through
            // verifyCode.
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                verifyCode();
            default:
                break;
        }
    }
}
