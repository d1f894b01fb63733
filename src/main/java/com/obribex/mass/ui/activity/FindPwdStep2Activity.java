/*
 * Runs the second step. The user types a new password twice; after checking it, the screen either
 * resets the password for the phone from step 1 or, in bind mode, binds that phone with the
 * password and the code from step 1. onCreate reads the extras before wiring the views, so the
 * title can reflect bind mode, and then sets the hints. In bind mode the screen stores the number
 * locally, may show a coin reward and returns RESULT_OK so that step 1 can pass success upward.
 */
package com.obribex.mass.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.tools.MsgUtils;
import com.obribex.mass.ui.entity.ModifyUserInfoPropertyDTO;
import com.lidroid.xutils.http.RequestParams;

public class FindPwdStep2Activity extends EBBaseActivity implements View.OnClickListener {
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;
    private ImageButton phoneClearButton;
    private ImageButton codeClearButton;
    private CustomTitleBar titleBar;
    /**
     * Set only in bind mode, from step 1's "CODE" extra.
     */
    private String validCode;
    private String phone;
    /**
     * Chosen by whether step 1 sent a "BUNDLE" extra; it selects both the title and the request
     * sent.
     */
    private boolean isBindMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd_step2);
        // Must run before onLayoutChanged, which reads isBindMode to set the title.
        resetResourcesConfiguration();
        onLayoutChanged();
        setupHints();
    }

    private void resetResourcesConfiguration() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                phone = extras.getString("phone");
                // A "BUNDLE" extra means the phone number is being bound, not a password reset
                if (extras.getString("BUNDLE") != null) {
                    isBindMode = true;
                    validCode = extras.getString("CODE");
                }
            }
        }
    }

    /**
     * Finds the views and wires the clear buttons and the submit listeners. The fields keep the
     * tel/code view ids from a shared layout but hold the new password and its confirmation.
     */
    private void onLayoutChanged() {
        titleBar = (CustomTitleBar) findViewById(R.id.login_titlebar);
        newPasswordEdit = (EditText) findViewById(R.id.layout_tel_edittext);
        phoneClearButton = (ImageButton) findViewById(R.id.tel_edittext_right_image);
        bindClearButton(newPasswordEdit, phoneClearButton);

        codeClearButton = (ImageButton) findViewById(R.id.code_edittext_right_image1);
        confirmPasswordEdit = (EditText) findViewById(R.id.layout_code_edittext);
        bindClearButton(confirmPasswordEdit, codeClearButton);

        titleBar.setTitleClick(this);
        findViewById(R.id.bt_submit).setOnClickListener(this);

        if (isBindMode) {
            titleBar.getEtv_title().setText("设置密码");
        }
    }

    /**
     * Checks, in this order, that neither field is empty, that both match and that the length is
     * between 6 and 16 inclusive. The new password is trimmed but the confirmation is not, so
     * "abc123 " typed in the confirmation fails the match check.
     */
    private void getVisibleHeight() {
        ConfigManager.hideTheKeyboard(this, newPasswordEdit);
        String newPassword = newPasswordEdit.getText().toString().trim();
        String confirmPassword = confirmPasswordEdit.getText().toString();

        if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
            showDialog("密码不允许为空");
        } else if (!newPassword.equals(confirmPassword)) {
            showDialog("两次输入密码不一致");
        } else if (confirmPassword.length() < 6 || confirmPassword.length() > 16) {
            showDialog("密码长度必须大于等于6位小于等于16位");
        } else if (!isBindMode) {
            showProgressDialog("正在修改.....");
            RequestParams params = new RequestParams();
            params.addRequestParameter("newPassword", newPassword);
            params.addRequestParameter("mobile", phone);
            // On success it shows the server message and closes; on failure it only dismisses the
            // progress dialog, and the user can retry.
            ReqManager.getInstance(this).sendRequest(ReqEnum.MODIFYPASSWORD,
                    new ReqCallBack<ReqCallBack.Void>() {
                        @Override
                        public void onReqSuccess(Void result, String message) {
                            handleModifySuccess(result, message);
                        }

                        public void handleModifySuccess(Void result2, String message) {
                            showToast(message);
                            dismissProgressDialog();
                            finish();
                        }

                        @Override
                        public void onReqFailed(String errorMsg) {
                            dismissProgressDialog();
                        }
                    }, params);
        } else {
            showProgressDialog("正在绑定手机号.....");
            RequestParams params = new RequestParams();
            params.addRequestParameter("password", newPassword);
            params.addRequestParameter("mobile", phone);
            params.addRequestParameter("validCode", validCode);
            ReqManager.getInstance(this).sendRequest(ReqEnum.BundMOBILE,
                    new ReqCallBack<ModifyUserInfoPropertyDTO>() {
                        @Override
                        public void onReqSuccess(ModifyUserInfoPropertyDTO result, String message) {
                            handleBindSuccess(result, message);
                        }

                        public void handleBindSuccess(ModifyUserInfoPropertyDTO result2, String message) {
                            // The reward tip appears only when the result is non-null, success is
                            // set and coin is not zero; the phone is stored locally whether or not
                            // a reward was given.
                            if (result2 != null && result2.success && result2.coin != 0) {
                                ToastDialogActivity.showTipNotification(context, "恭喜你获得" + result2.coin + "个金币 " + result2.exp + "经验值");
                                MsgUtils.notifyRecordAdded(context);
                            }
                            SettingUtil.setUserTel(phone);
                            showToast(message);
                            dismissProgressDialog();
                            // RESULT_OK is what lets step 1 report success to its own caller.
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onReqFailed(String errorMsg) {
                            dismissProgressDialog();
                        }
                    }, params);
        }
    }

    /**
     * Shows the clear button only while the field has text; tapping it empties the field and hides
     * the button again.
     */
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

    private void setupHints() {
        newPasswordEdit.setHint("输入新密码");
        confirmPasswordEdit.setHint("再次输入");
        confirmPasswordEdit.setInputType(129);
        newPasswordEdit.setInputType(129);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key closes the screen with a slide-down exit animation, then still passes the
        // event to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.slide_down_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title bar's right button and the submit button both run the same validation and
            // request.
            case R.id.title_bar_right:
            case R.id.bt_submit:
                getVisibleHeight();
                break;
            case R.id.title_bar_left:
                finish();
                break;
        }
    }
}
