/*
 * Lets the user bind the bank card passed in through the launching intent by entering a reserved
 * mobile number, cardholder name and ID number, then sending them with the card's own details in a
 * CREATEBINDBANKCARD request. onCreate reads the extras before it wires the views, because the
 * card label is filled from cardInfo. The "get code" button and the title bar's right action both
 * run submitBindCard. A success finishes the screen. In select mode it first returns RESULT_OK
 * with "isselect". A 60-second countdown (resetResourcesConfiguration and onLayoutChanged) shares
 * the codeSendable flag with submitBindCard, which sends nothing while the countdown runs.
 */
package com.obribex.mass.ui.activity;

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

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.tools.PhoneUtil;
import com.obribex.commons.widget.custom.CustomRightEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.EBBankCardInfo;
import com.obribex.mass.ui.entity.EBBankRequest;
import com.lidroid.xutils.http.RequestParams;

/**
 * The countdown uses an anonymous Handler subclass that keeps a reference to this activity, and
 * that is the lint warning being silenced.
 */
@SuppressLint("HandlerLeak")
public class ProfileEditCardInfoActivity extends EBBaseActivity implements View.OnClickListener {

    private CustomRightEditText nameEdit, validCodeEdit,idNameEdit;
    private EditText telEdit;
    private ImageButton telDeleteButton;
    private TextView cardInfoText;
    private TextView validCodeButton;
    private CustomTitleBar titleBar;

    /**
     * True whenever no countdown is running. submitBindCard only sends a request while it is true,
     * and resetResourcesConfiguration clears it when a countdown starts.
     */
    private boolean codeSendable = true;
    /**
     * Whole seconds ticked since the current countdown began. onLayoutChanged resets it to 0.
     */
    private int countdownElapsed;
    /**
     * Non-null only while a countdown is running. onLayoutChanged nulls it, and handleMessage
     * checks it before rescheduling.
     */
    private Handler countdownHandler;
    private static final long COUNTDOWN_INTERVAL_MILLIS = 1000;
    private static final int COUNTDOWN_SECONDS = 60;
    private EBBankCardInfo cardInfo;
    /**
     * Taken from the "isselect" extra. It decides whether a successful bind returns RESULT_OK to
     * the caller.
     */
    private boolean selectMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_editcard);
        // Must come before findViews, which reads cardInfo to fill the bank-name label.
        readIntentExtras();
        findViews();
    }

    private void findViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        titleBar.setTitleClick(this);

        nameEdit = (CustomRightEditText) findViewById(R.id.doctor_name_view);
        idNameEdit = (CustomRightEditText) findViewById(R.id.id_name_view);
        validCodeEdit = (CustomRightEditText) findViewById(R.id.phone_code_view);
        validCodeEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);

        validCodeButton = (TextView) findViewById(R.id.getvalidcode_btn);
        validCodeButton.setOnClickListener(this);
        telEdit = (EditText) findViewById(R.id.tel_edittext);
        telDeleteButton = (ImageButton) findViewById(R.id.tel_edittext_delete);
        bindClearButton(telEdit, telDeleteButton);
        cardInfoText = (TextView) findViewById(R.id.card_info);
        if (cardInfo != null) {
            // The default covers any card type other than 2: type 1 shows the debit-card label,
            // type 2 the credit-card label, and a type of 3 falls back to the debit-card label.
            String cardTypeStr = "储蓄卡";
            if (cardInfo.getCardType() == 1) {
                cardTypeStr = "储蓄卡";
            } else if (cardInfo.getCardType() == 2) {
                cardTypeStr = "信用卡";
            }
            cardInfoText.setText(String.format("%s\t%s", cardInfo.getBankName(), cardTypeStr));
        }
    }

    /**
     * Keeps the clear button visible only while the field has text. INVISIBLE keeps its layout
     * space, so the field does not shift. Clicking the button empties the field, which fires
     * onTextChanged and hides the button again.
     */
    private void bindClearButton(final EditText editText, final ImageButton deleteButton) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText.getText().toString().length() > 0)
                    deleteButton.setVisibility(View.VISIBLE);
                else
                    deleteButton.setVisibility(View.INVISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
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

    /**
     * Tolerates a missing intent or extras: cardInfo then stays null and selectMode stays false,
     * so submitBindCard stops at its first check.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {

                cardInfo = (EBBankCardInfo) extras.getSerializable("cardInfo");
                selectMode = extras.getBoolean("isselect", false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                if (!isFinishing()) {
                    finish();
                }
                break;
            // The code button and the right title action both run the same bind submission.
            case R.id.getvalidcode_btn:
                submitBindCard();
                break;
            case R.id.title_bar_right:
            submitBindCard();
            break;
            default:
                break;
        }

    }

    /**
     * Checks run in this order: card present, valid mobile, non-empty name, non-empty ID number.
     * The first failure shows a dialog and returns, so no request is sent.
     */
    private void submitBindCard() {
        if (cardInfo == null) {
            showDialog("银行卡不存在");
            return;
        }

        String phone = telEdit.getText().toString().trim();
        if (!PhoneUtil.isMobileNO(phone)) {
            showDialog("输入正确手机号码");
            return;
        }
        String name = nameEdit.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showDialog("输入姓名");
            return;
        }
        // The holder's document type is fixed to "01" and is sent with the entered ID number.
        String cardType = "01";
        String cardNumber = idNameEdit.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(cardNumber)) {
            showDialog("输入身份证号");
            return;
        }
        if (codeSendable) {
            showProgressDialog("请稍等");
            RequestParams params = new RequestParams();
            params.addRequestParameter("bankCode",cardInfo.getBankCode());
            params.addRequestParameter("bankName",cardInfo.getBankName());
            // The card number comes from the passed-in cardInfo, not from anything the user typed.
            params.addRequestParameter("cardNumber",cardInfo.getCardNo());
            params.addRequestParameter("cardholderName",name);
            params.addRequestParameter("cardholderCardType",cardType);
            params.addRequestParameter("cardholderCardNumber",cardNumber);
            params.addRequestParameter("reserveMobile",phone);
            ReqManager.getInstance(this).sendRequest(ReqEnum.CREATEBINDBANKCARD, new ReqCallBack<EBBankRequest>() {
                @Override
                public void onReqSuccess(EBBankRequest response, String successMsg) {
                    dismissProgressDialog();
                    showToast(successMsg);
                    // Only select-mode callers get RESULT_OK with "isselect" set to true.
                    // Otherwise no result is set before finish.
                    if (selectMode){
                        Intent intent = new Intent();
                        intent.putExtra("isselect", true);
                        ProfileEditCardInfoActivity.this.setResult(RESULT_OK, intent);
                    }
                    ProfileEditCardInfoActivity.this.finish();
                }

                @Override
                public void onReqFailed(String errMsg) {
                    // A failure only removes the progress dialog, so the entered fields stay for a
                    // retry.
                    dismissProgressDialog();
                }
            }, params);
        }
    }

    @SuppressLint("DefaultLocale")
    public void resetResourcesConfiguration() {
        // onLayoutChanged always nulls countdownHandler, so the branch below runs on every call
        // and starts a fresh 60-second countdown.
        onLayoutChanged();

        if (countdownHandler == null) {
            validCodeButton.setText(String.format("请等待%d秒", COUNTDOWN_SECONDS));
            // Ticks once per second and updates the remaining seconds until the countdown ends
            countdownHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Trace: the first tick after 1 s sets elapsed to 1 and shows 59. The 60th
                    // tick reaches 60, and onLayoutChanged restores the resend text and nulls the
                    // handler.
                    countdownElapsed++;
                    if (countdownElapsed >= COUNTDOWN_SECONDS) {
                        onLayoutChanged();
                    } else {
                        validCodeButton.setText(String.format("请等待%d秒",
                                COUNTDOWN_SECONDS - countdownElapsed));
                    }
                    // After the final tick the handler is null, so nothing is rescheduled and
                    // onLayoutChanged runs again. A repeat call leaves the same reset state.
                    if (countdownHandler != null)
                        sendMessageDelayed(countdownHandler.obtainMessage(0),
                                COUNTDOWN_INTERVAL_MILLIS);
                    else {
                        onLayoutChanged();
                    }
                }
            };
            // Blocks submitBindCard until onLayoutChanged ends the countdown.
            codeSendable = false;
            Message message = countdownHandler.obtainMessage(0);
            countdownHandler.sendMessageDelayed(message, COUNTDOWN_INTERVAL_MILLIS);
        }
    }

    /**
     * Ends or clears a countdown. It restores the resend label and removes any pending tick
     * message 0 so no later tick fires. It also zeroes the elapsed count and allows sending again.
     */
    public void onLayoutChanged() {
        this.validCodeButton.setText("重发验证码");
        if (countdownHandler != null)
            countdownHandler.removeMessages(0);
        countdownElapsed = 0;
        codeSendable = true;
        countdownHandler = null;
    }
}
