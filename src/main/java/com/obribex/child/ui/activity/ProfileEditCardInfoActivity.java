/*
 * Binds a bank card chosen earlier, which arrives as "cardInfo", by collecting the holder's name,
 * ID number, reserved mobile number and SMS code, then sending one bind request. Requesting a code
 * starts a 60-second countdown on the resend button. The countdown runs through Handler messages
 * posted every second, and canRsend blocks new requests while it runs. Submitting is guarded by
 * isSubmit. On success, if the caller passed "isselect", it returns RESULT_OK with "isselect"
 * true, which makes the caller fetch its card list again.
 */
package com.obribex.child.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.EBBankCardInfo;
import com.obribex.child.ui.entity.EBBankRequest;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.PhoneUtil;
import com.obribex.commons.util.ValidCodeUtil;
import com.obribex.commons.widget.custom.CustomRightEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.lidroid.xutils.http.RequestParams;

@SuppressLint("HandlerLeak")
public class ProfileEditCardInfoActivity extends EBBaseActivity implements View.OnClickListener {

    /**
     * Exists only while a countdown runs; stopAutoFlowTimer sets it to null, and the tick code
     * treats null as stopped.
     */
    private Handler handler;

    /**
     * The countdown length in ticks; with TIMESPAN of 1000 ms this gives 60 seconds.
     */
    private static final int TOTAL_TIME = 60;
    private static final long TIMESPAN = 1000;
    private TextView getvalidcodeView;
    /**
     * Ticks so far; the label shows TOTAL_TIME minus this value.
     */
    private int time;
    private CustomRightEditText jobCodeEditText;
    private CustomRightEditText nameEditText;
    private CustomRightEditText idCodeEditText;
    private CustomTitleBar titleBar;
    private EBBankCardInfo cardInfo;
    /**
     * Copied from the intent; it decides whether a successful bind sets a result for the caller.
     */
    private boolean isselect;
    /**
     * False while a countdown runs, so a second tap on the code button sends no request.
     */
    private boolean canRsend = true;
    private EditText telEditText;
    private ImageButton imageButton1;
    private TextView card_info;
    /**
     * Set before submitting and cleared on validation error, success or failure, so double taps
     * send one request.
     */
    private boolean isSubmit = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_editcard);
        parseIntentBundle();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Removes pending tick messages so no tick runs after the activity is gone.
        stopAutoFlowTimer();
        super.onDestroy();
    }

    private void initView() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        titleBar.setTitleClick(this);
        nameEditText = (CustomRightEditText) findViewById(R.id.doctor_name_view);
        idCodeEditText = (CustomRightEditText) findViewById(R.id.id_name_view);
        jobCodeEditText = (CustomRightEditText) findViewById(R.id.phone_code_view);
        jobCodeEditText.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        getvalidcodeView = (TextView) findViewById(R.id.getvalidcode_btn);
        getvalidcodeView.setOnClickListener(this);
        telEditText = (EditText) findViewById(R.id.tel_edittext);
        imageButton1 = (ImageButton) findViewById(R.id.tel_edittext_delete);
        initListener(telEditText, imageButton1);
        card_info = (TextView) findViewById(R.id.card_info);
        if(cardInfo != null){
            String type = "储蓄卡";
            // Type 1 and any unknown type show the savings-card label; only type 2 shows the
            // credit-card label.
            if (cardInfo.getCardType() == 1){

                type = "储蓄卡";
            }
            else if(cardInfo.getCardType() == 2){
                type = "信用卡";
            }
            card_info.setText(String.format("%s\t%s",cardInfo.getBankName(),type));
        }
    }

    private void initListener(final EditText editText, final ImageButton deleteButton) {
        // EditText listener
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The clear button is visible only while the field has text; clearing sets empty
                // text, which runs this check again and hides it.
                if ((editText.getText().toString()).length() > 0) {
                    deleteButton.setVisibility(View.VISIBLE);
                } else {
                    deleteButton.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
    }

    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                cardInfo = (EBBankCardInfo) bundle.getSerializable("cardInfo");
                // Defaults to false when the caller did not pass the flag.
                isselect = bundle.getBoolean("isselect", false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                if (!this.isFinishing()){
                    this.finish();
                }
                break;
            case R.id.getvalidcode_btn:
                //重发验证码
                getValidCode();
                break;
            case R.id.title_bar_right:
                // The first tap sets the flag; a validation failure throws, so the flag is reset
                // and the exception message is shown in a dialog.
                if (!isSubmit){
                    isSubmit = true;
                    try {
                        medicationSubmit();
                    } catch (Exception e) {
                        isSubmit = false;
                        showDialog(e.getMessage());
                    }
                }
            // The submit case has no break and falls through here, which does nothing more.
            default:
                break;
        }
    }

    private void getValidCode() {
        String phone = telEditText.getText().toString().trim();
        // The number is checked before the countdown starts, so an invalid number neither locks
        // the button nor sends a request.
        if (!PhoneUtil.isMobileNO(phone)) {
            showDialog("输入正确手机号码");
            return;
        }
        if (canRsend) {
            // The countdown starts before the request is sent; the failure callback stops it so
            // the user can retry at once.
            startAutoFlowTimer();
            new ValidCodeUtil(phone, 6, null,
                    null, null, new RpcServiceMassCallbackAdapter<ReqCallBack.Void>(this) {
                @Override
                public void success(ReqCallBack.Void result) {
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    super.onFailed(errorCode, errorMessage);
                    stopAutoFlowTimer();
                    showToast(errorMessage);
                }
            });
        }
    }

    private void medicationSubmit() throws Exception {
        // Checks run in order (card, phone, name, ID number, code), and only the first failure's
        // message reaches the user.
        if (cardInfo == null){
            throw new Exception("银行卡不存在");
        }
        String phone = telEditText.getText().toString().trim();
        if (!PhoneUtil.isMobileNO(phone)) {
            throw new Exception("输入正确手机号码");
        }
        String doctorName = nameEditText.getEditText().getText().toString().trim();
        if(TextUtils.isEmpty(doctorName)){
            throw new Exception("输入姓名");
        }
        String idCode = idCodeEditText.getEditText().getText().toString().trim();
        if(TextUtils.isEmpty(idCode)){
            throw new Exception("输入身份证号");
        }
        String validCode = jobCodeEditText.getEditText().getText().toString().trim();
        if(TextUtils.isEmpty(validCode)){
            throw new Exception("验证码不允许为空");
        }
        // All fields passed, so the progress dialog comes up and the bind request is built from
        // the card's details and the values entered.
        showProgressDialog("请稍等");
        RequestParams requestParams = new RequestParams();
        requestParams.addRequestParameter("bankCode",cardInfo.getBankCode());
        requestParams.addRequestParameter("bankName",cardInfo.getBankName());
        requestParams.addRequestParameter("cardNumber",cardInfo.getCardNo());
        requestParams.addRequestParameter("cardholderName",doctorName);
        requestParams.addRequestParameter("cardholderCardType","01");
        requestParams.addRequestParameter("cardholderCardNumber",idCode);
        requestParams.addRequestParameter("reserveMobile",phone);
        requestParams.addRequestParameter("validCode",validCode);
        ReqManager.getInstance(this).sendRequest(ReqEnum.CREATEBINDBANKCARD, new ReqCallBack<EBBankRequest>() {
            @Override
            public void onReqSuccess(EBBankRequest result, String message) {
                dismissProgressDialog();
                showToast(message);
                // Without "isselect" no result is set, and the caller sees the default result.
                if (isselect){
                    Intent data = new Intent();
                    data.putExtra("isselect",true);
                    setResult(RESULT_OK,data);
                }
                // Cleared before finish, matching the failure path, so the guard never stays set.
                isSubmit = false;
                finish();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                dismissProgressDialog();
                showToast(errorMsg);
                isSubmit = false;
            }
        },requestParams);

    }

    @SuppressLint("DefaultLocale")
    public void startAutoFlowTimer() {
        // stopAutoFlowTimer always sets handler to null, so the branch below always runs and any
        // earlier countdown is replaced.
        stopAutoFlowTimer();
        if (handler == null) {
            String text = String.format("请等待%d秒", TOTAL_TIME);
            getvalidcodeView.setText(text);
            handler = new Handler() {

                @Override
                public void handleMessage(Message msg) {
                    // For example, the first tick sets time to 1 and shows 59 seconds; the 60th
                    // tick reaches TOTAL_TIME and stops.
                    time++;
                    if (time >= TOTAL_TIME) {
                        stopAutoFlowTimer();
                    } else {
                        String text = String.format("请等待%d秒", TOTAL_TIME - time);
                        getvalidcodeView.setText(text);
                    }
                    // After stopAutoFlowTimer has run in this tick, handler is null and no further
                    // message is posted.
                    if (handler != null)// 这里加一个空检查，如果handler已经为空，就不调了
                    {
                        sendMessageDelayed(handler.obtainMessage(0), TIMESPAN);
                    } else {
                        stopAutoFlowTimer();
                    }

                }
            };
            // Locks resending before the first tick is posted; stopAutoFlowTimer unlocks it.
            canRsend = false;
            Message msg = handler.obtainMessage(0);
            handler.sendMessageDelayed(msg, TIMESPAN);
        }
    }


    public void stopAutoFlowTimer() {
        // Resets the button label, the tick count and the resend lock, so the next countdown
        // starts again from 60.
        getvalidcodeView.setText("重发验证码");
        if (handler != null) {
            handler.removeMessages(0);
        }

        time = 0;
        canRsend = true;
        handler = null;
    }
}
