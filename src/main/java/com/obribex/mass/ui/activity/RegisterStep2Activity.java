/*
 * Second registration screen: it collects a password twice, checks that the two entries match and
 * are 6 to 16 characters long, then sends a user-register request built from that password and
 * three values carried in the launching Intent. onCreate looks up the views and wires their clear
 * buttons, sets password hints and input types, and then copies the Intent extras into fields that
 * the submit path reads later. On a successful response the returned user's id, tokens, name,
 * attentions, records and avatar are stored along with the phone number. It then calls
 * EBAppHelper's checkIsLogin and replaces this screen with FillUserDetailActivity.
 */
package com.obribex.mass.ui.activity;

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

import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.child.EBAppHelper;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.UserDTO;
import com.lidroid.xutils.http.RequestParams;

/**
 * The activity is its own click listener, so the title bar and the submit button both arrive in
 * onClick and are told apart by view id.
 */
public class RegisterStep2Activity extends EBBaseActivity implements View.OnClickListener {

    private ImageButton telClearButton, codeClearButton;
    private EditText telEdit, codeEdit;
    /**
     * These are filled from the "name", "phone" and "data" extras by onLayoutChanged and stay null
     * when the Intent or its extras are missing; they are sent as validCode, mobile and inviteCode
     * respectively.
     */
    private String name, phone, data;
    private CustomTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_step2);
        // resetResourcesConfiguration has to run before initHints, because initHints uses the
        // EditText fields that this call looks up.
        resetResourcesConfiguration();
        initHints();
        onLayoutChanged();
    }

    private void resetResourcesConfiguration() {
        titleBar = (CustomTitleBar) findViewById(R.id.login_titlebar);
        telEdit = (EditText) findViewById(R.id.layout_tel_edittext);
        telClearButton = (ImageButton) findViewById(R.id.tel_edittext_right_image);
        bindClearButton(telEdit, telClearButton);
        codeClearButton = (ImageButton) findViewById(R.id.code_edittext_right_image1);
        codeEdit = (EditText) findViewById(R.id.layout_code_edittext);
        bindClearButton(codeEdit, codeClearButton);
        // The title bar reports its clicks to onClick, where the left button closes the screen and
        // the right button submits.
        titleBar.setTitleClick(this);
        findViewById(R.id.bt_submit).setOnClickListener(this);
    }

    private void onLayoutChanged() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                phone = bundle.getString("phone");
                name = bundle.getString("name");
                data = bundle.getString("data");
            }
        }
    }

    /**
     * 校验两次输入的密码，通过后提交注册请求，否则弹出相应提示
     */
    private void getVisibleHeight() {
        ConfigManager.hideTheKeyboard(RegisterStep2Activity.this, telEdit);
        // Both entries are trimmed, so "abc123 " typed in both fields is compared as "abc123"
        // against "abc123".
        String edittel = telEdit.getText().toString().trim();//输入密码
        String editcode = codeEdit.getText().toString().trim();//确认密码
        // Checks run in a fixed order: empty, then equality, then length. Each failure shows a
        // dialog and returns before any request is built.
        if (!TextUtils.isEmpty(edittel) && !TextUtils.isEmpty(editcode)) {
            if (!edittel.equals(editcode)) {
                showDialog("两次输入密码不一致");
                return;
            } else {
                // Length is checked on the confirm entry alone, which equals the first entry at
                // this point; for example 5 characters fails, 6 and 16 pass, and 17 fails.
                if (editcode.length() >= 6 && editcode.length() <= 16) {
                    showProgressDialog("正在注册.....");
                    RequestParams params = new RequestParams();
                    // The request carries phone as mobile, the confirmed password, name as
                    // validCode and data as inviteCode.
                    params.addRequestParameter("mobile", phone);
                    params.addRequestParameter("password", editcode);
                    params.addRequestParameter("validCode", name);
                    params.addRequestParameter("inviteCode", data);
                    ReqManager.getInstance(this).sendRequest(ReqEnum.USERREGISTER, new ReqCallBack() {
                        @Override
                        public void onReqSuccess(Object result, String resultDesc) {
                            // The result is cast to UserDTO. A null result still reaches
                            // saveRegisteredUser, which then skips storing the user but still
                            // navigates on.
                            saveRegisteredUser((UserDTO) result, resultDesc);
                        }

                        public void saveRegisteredUser(UserDTO data, String message) {
                            showToast(message);
                            dismissProgressDialog();
                            if (data != null) {
                                LoginManager.getInstance().saveUser(data.getId(),
                                        data.getAccessToken(), data.getRefreshToken(), data.getName());
                                SettingUtil.setAttentions(data.getAttentions());
                                SettingUtil.setRecords(data.getRecords());
                                SettingUtil.setUserAvatar(data.getPhotoUrl());
                                SettingUtil.setUserTel(phone);
                            }
                            // This runs whether or not data was null, so any success response
                            // leaves this screen for FillUserDetailActivity.
                            EBAppHelper.getInstance(RegisterStep2Activity.this).checkIsLogin();
                            startActivityAndFinish(FillUserDetailActivity.class);
                        }

                        @Override
                        public void onReqFailed(String errorMsg) {
                            // On failure only the progress dialog is closed; no message is shown
                            // here, and the user stays on this screen to try again.
                            dismissProgressDialog();
                        }
                    }, params);
                } else {
                    showDialog("密码长度必须大于等于6位小于等于16位");
                    return;
                }
            }
        } else {
            showDialog("密码不允许为空");
            return;
        }
    }

    /**
     * 输入内容时显示清除按钮，点击清除按钮时清空editText
     */
    private void bindClearButton(final EditText editText, final ImageButton imageButton) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Visibility follows the field's whole current length on every change, so the
                // button hides again once the text is cleared.
                if (editText.getText().toString().length() > 0) {
                    imageButton.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the button's space in the layout, so the
                    // text field does not shift as the button appears.
                    imageButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Setting empty text fires onTextChanged above, which hides this button.
                editText.setText("");
            }
        });
    }

    /**
     * 初始化hint ,输入类型
     */
    private void initHints() {
        telEdit.setHint("输入密码");
        codeEdit.setHint("再次输入");
        codeEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        telEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public boolean onKeyDown(int Keycode, KeyEvent event) {
        if (Keycode == KeyEvent.KEYCODE_BACK) {
            // Back closes the screen with a slide-down exit animation; the key event is still
            // passed to the superclass afterwards.
            finish();
            overridePendingTransition(0, R.anim.slide_down_out);
        }
        return super.onKeyDown(Keycode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            // The submit button and the title bar's right button share the same path: validate the
            // passwords and register.
            case R.id.bt_submit:
            case R.id.title_bar_right:
                getVisibleHeight();
                break;
            default:
                break;
        }
    }

}
