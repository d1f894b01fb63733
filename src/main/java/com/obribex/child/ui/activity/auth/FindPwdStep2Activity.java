/*
 * Second screen of the flows started by FindPwdStep1Activity: the user types a new password twice,
 * and it is sent with the phone number received from step 1. If the launching bundle has no BUNDLE
 * extra, the password is changed with MODIFYPASSWORD and the screen just closes. If it has one,
 * the phone is bound with BundMOBILE using the CODE extra as validCode, the phone is cached and
 * RESULT_OK goes back to step 1. parseIntentBundle must run before initView, because the title
 * change depends on bunble.
 */
package com.obribex.child.ui.activity.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.obribex.child.R;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.activity.ToastDialogActivity;
import com.obribex.child.ui.entity.ModifyUserInfoPropertyDTO;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.lidroid.xutils.http.RequestParams;

public class FindPwdStep2Activity extends EBBaseActivity implements View.OnClickListener {
    private CustomTitleBar titleBar;
    /**
     * Despite its name, this field holds the first new-password entry; pwdEditText holds the
     * confirmation.
     */
    private EditText telEditText;
    private ImageButton telClearButton;
    private EditText pwdEditText;
    private ImageButton codeClearButton;
    /**
     * Both values come from the launching bundle; code stays null unless BUNDLE is present.
     */
    private String telephone, code;
    /**
     * True when the bundle carries any BUNDLE value; it selects bind mode in initView and submit.
     */
    private boolean bunble = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd_step2);
        parseIntentBundle();
        initView();
        initData();
    }

    private void parseIntentBundle() {
        final Intent intent = getIntent();

        if (null != intent) {
            final Bundle bundle = intent.getExtras();
            if (bundle != null) {
                telephone = bundle.getString("phone");
                // Only the presence of BUNDLE matters, not its value; step 1 puts "1" here in its
                // mode 1.
                if (bundle.getString("BUNDLE") != null) {
                    bunble = true;
                    code = bundle.getString("CODE");
                }
            }
        }

    }

    private void initView() {
        titleBar = (CustomTitleBar) findViewById(R.id.login_titlebar);
        telEditText = (EditText) findViewById(R.id.layout_tel_edittext);
        telClearButton = (ImageButton) findViewById(R.id.tel_edittext_right_image);
        initListener(telEditText, telClearButton);
        codeClearButton = (ImageButton) findViewById(R.id.code_edittext_right_image1);
        pwdEditText = (EditText) findViewById(R.id.layout_code_edittext);
        initListener(pwdEditText, codeClearButton);
        titleBar.setTitleClick(this);
        findViewById(R.id.bt_submit).setOnClickListener(this);
        if (bunble) {
            titleBar.getEtv_title().setText("设置密码");
        }
    }

    /**
     * Checks in order that both fields are non-empty, that they match, and that the password is 6
     * to 16 characters after trimming. For example, a 5-character password is rejected and a
     * 16-character one passes. The first failed check shows a dialog and stops.
     */
    private void submit() {
        ConfigManager.hideTheKeyboard(this, telEditText);
        final String pwd = telEditText.getText().toString().trim();
        final String repwd = pwdEditText.getText().toString().trim();
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(repwd)) {
            showDialog("密码不允许为空");
            return;
        } else if (!pwd.equals(repwd)) {
            showDialog("两次输入密码不一致");
            return;
        }

        if (!(repwd.length() >= 6 && repwd.length() <= 16)) {
            showDialog("密码长度必须大于等于6位小于等于16位");
            return;
        }
        // Change-password path: on success it shows the server message and closes without setting
        // a result.
        if (!bunble) {
            showProgressDialog("正在修改.....");
            RequestParams params = new RequestParams();
            params.addRequestParameter("newPassword", pwd);
            params.addRequestParameter("mobile", telephone);
            ReqManager.getInstance(this).sendRequest(ReqEnum.MODIFYPASSWORD, new ReqCallBack<ReqCallBack.Void>() {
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
                    }, params
            );
            return;

        } else {
            // Bind path: sends the password, the phone and the uuid that step 1 received from the
            // code check.
            showProgressDialog("正在绑定手机号.....");

            RequestParams params = new RequestParams();
            params.addRequestParameter("password", pwd);
            params.addRequestParameter("mobile", telephone);
            params.addRequestParameter("validCode", code);
            ReqManager.getInstance(this).sendRequest(ReqEnum.BundMOBILE, new ReqCallBack<ModifyUserInfoPropertyDTO>() {
                        @Override
                        public void onReqSuccess(ModifyUserInfoPropertyDTO result, String msg) {
                            // A reward dialog appears and home data is refreshed only when the
                            // result is non-null and successful with a non-zero coin count. The
                            // cached phone and RESULT_OK are set either way.
                            if (result != null) {
                                if (result.success && result.coin != 0) {
                                    ToastDialogActivity.showCoinTipsForegraound
                                            (context, "恭喜你获得" + result.coin + "个金币 "+result.exp+"经验值");
                                    MsgUtils.updateHomeFragmentData(context);
                                }
                            }
                            SettingUtil.setUserTel(telephone);
                            showToast(msg);
                            dismissProgressDialog();
                            // Step 1's onActivityResult forwards this RESULT_OK to its own caller.
                            setResult(Activity.RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onReqFailed(String errorMsg) {
                            dismissProgressDialog();
                        }
                    }, params
            );
        }

    }

    /**
     * Keeps each clear button visible only while its field has text; tapping it empties the field.
     */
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

    /**
     * Makes both fields masked password entries, hinted as the new password and the repeat.
     */
    private void initData() {
        telEditText.setHint("输入新密码");
        pwdEditText.setHint("再次输入");
        pwdEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        telEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * Back closes the screen with a slide-down exit animation before the default key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.slide_down_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The title bar's right button and the submit button both submit.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
            case R.id.bt_submit:
                submit();
                break;
        }
    }
}
