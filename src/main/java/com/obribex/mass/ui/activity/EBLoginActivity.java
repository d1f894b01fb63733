/*
 * Login screen offering phone-and-password sign-in and third-party sign-in through UMShareAPI for
 * QQ, WEIXIN and SINA. Both paths call an overload of UserApi.loginByProvider. A successful result
 * stores the user with LoginManager, runs the MsgUtils load, sync and refresh steps, and saves a
 * phone number in SettingUtil. It then either opens EBMainActivity or just finishes, depending on
 * the boolean "data" extra held in toMain. shareAPI is created on the first social-button click,
 * and onActivityResult forwards results to it.
 */
package com.obribex.mass.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.RestService;

import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.tools.MyToastUtil;
import com.obribex.commons.util.PhoneUtil;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.EBMainActivity;
import com.obribex.mass.R;
import com.obribex.mass.api.UserApi;
import com.obribex.mass.tools.MsgUtils;
import com.obribex.mass.ui.entity.EBUser;
import com.obribex.mass.ui.entity.EBUserOther;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.view.UMFriendListener;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EBLoginActivity extends EBBaseActivity implements View.OnClickListener {
    /**
     * Filled during ButterKnife.bind in onCreate, so it can only be used after that call.
     */
    @RestService
    UserApi api;

    Button loginButton;
    LinearLayout qqLoginLayout;
    LinearLayout wxLoginLayout;
    LinearLayout sinaLoginLayout;

    private ImageButton telClearButton;
    private ImageButton codeClearButton;
    private com.obribex.commons.widget.custom.CustomTitleBar titleBar;
    /**
     * When true, a successful login replaces this screen with EBMainActivity; otherwise the screen
     * just finishes. Read from the "data" extra, and false when that extra is absent.
     */
    private boolean toMain = false;
    private EditText telEditText;
    private EditText codeEditText;
    private TextView forgetPwdText;
    /**
     * Created on the first QQ, WEIXIN or SINA click and reused after that. It stays null until one
     * of those clicks.
     */
    private UMShareAPI shareAPI = null;
    /**
     * Lets the anonymous authListener pass this activity to getPlatformInfo, since inside the
     * listener `this` refers to the listener.
     */
    Activity activity = this;

    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_login);
        // Binding must happen before any login request, because it is what sets api.
        ButterKnife.bind(this);
        onLayoutChanged();
        resetResourcesConfiguration();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void resetResourcesConfiguration() {
        Intent localIntent = getIntent();
        if (localIntent != null) {
            Bundle localBundle = localIntent.getExtras();
            if (localBundle != null)
                this.toMain = localBundle.getBoolean("data");
        }
    }

    private void onLayoutChanged() {
        this.forgetPwdText = ((TextView) findViewById(R.id.edit_pwd_forget_tv));
        this.telEditText = ((EditText) findViewById(R.id.layout_tel_edittext));
        this.telClearButton = ((ImageButton) findViewById(R.id.tel_edittext_right_image));
        // The watcher is added before the saved number is filled in, so prefilled text already
        // shows the clear button.
        bindClearButton(this.telEditText, this.telClearButton);
        // SettingUtil holds the number saved after the last successful login, which is shown here
        // when non-empty.
        String tel = SettingUtil.getUserTel();
        if (!TextUtils.isEmpty(tel)) {
            this.telEditText.setText(tel);
        }
        this.codeClearButton = ((ImageButton) findViewById(R.id.code_edittext_right_image1));
        this.codeEditText = ((EditText) findViewById(R.id.layout_code_edittext));
        bindClearButton(this.codeEditText, this.codeClearButton);
        this.codeEditText.setInputType(129);
        findViewById(R.id.bt_regist).setOnClickListener(this);
        this.loginButton = ((Button) findViewById(R.id.bt_login));
        this.loginButton.setOnClickListener(this);
        this.titleBar = ((com.obribex.commons.widget.custom.CustomTitleBar) findViewById(R.id.common_titlebar));
        this.titleBar.setTitleClick(this);
        forgetPwdText.setOnClickListener(this);
        // Only in debug mode is the right title button shown; it opens VersionChageActivity.
        if (ConfigManager.isDebug) {
            this.titleBar.getB_right().setVisibility(0);
            this.titleBar.getB_right().setText("切换服务器");
            this.titleBar.getB_right().setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramAnonymousView) {
                    EBLoginActivity.this.openActivity(VersionChageActivity.class);
                }
            });
        }
        qqLoginLayout = (LinearLayout) findViewById(R.id.iv_qq_login);
        wxLoginLayout = (LinearLayout) findViewById(R.id.iv_wx_login);
        sinaLoginLayout = (LinearLayout) findViewById(R.id.iv_sina_login);
        qqLoginLayout.setOnClickListener(this);
        wxLoginLayout.setOnClickListener(this);
        sinaLoginLayout.setOnClickListener(this);
    }

    /**
     * Validates the form before sending. The phone must be non-empty after trimming and pass
     * PhoneUtil.isMobileNO, and the password must be non-empty (it is not trimmed). Each failing
     * check re-enables the button that onClick disabled, shows a dialog and stops. For example, a
     * phone of "  " trims to empty and fails the first check. Only when every check passes is the
     * progress dialog shown and the request sent.
     */
    private void getVisibleHeight() {

        ConfigManager.hideTheKeyboard(this, telEditText);
        String phone = this.telEditText.getText().toString().trim();
        String pwd = this.codeEditText.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            loginButton.setEnabled(true);
            showDialog("手机号不允许为空");
            return;
        }
        if (!PhoneUtil.isMobileNO(phone)) {
            loginButton.setEnabled(true);
            showDialog("输入正确手机号码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            loginButton.setEnabled(true);
            showDialog("密码不允许为空");
            return;
        }
        showProgressDialog("正在登录.....");
        loginWithPhone(phone, pwd);
    }

    private void loginWithPhone(String phone, String pwd) {
        // The callback dismisses the progress dialog and re-enables the button on both outcomes.
        // On success, the phone typed here is saved as the user's number.
        api.loginByProvider(phone, pwd, new ServiceCallbackWithToast(context) {
            @Override
            public void onSuccess(Object o) {
                handleLoginSuccess((EBUser) o);
            }

            @Override
            public void failed(String s, String s1) {
                loginButton.setEnabled(true);
                EBLoginActivity.this.dismissProgressDialog();
            }

            public void handleLoginSuccess(EBUser entity) {
                LoginManager.getInstance().setReLogin(true);
                EBLoginActivity.this.dismissProgressDialog();
                // A null result still counts as logged in: saving is skipped, but the MsgUtils
                // steps and navigation still run.
                if (entity != null) {
                    LoginManager.getInstance().saveUser(entity.getId(), entity.getAccessToken(), entity.getRefreshToken(), entity.getName());
                }
                MsgUtils.loadAfterLogin(EBLoginActivity.this.context);
                MsgUtils.syncAfterLogin(EBLoginActivity.this.context);
                MsgUtils.refreshAfterLogin(EBLoginActivity.this.context);
                SettingUtil.setUserTel(phone);
                if (toMain) {
                    startActivityAndFinish(EBMainActivity.class);
                } else {
                    finish();
                }
                loginButton.setEnabled(true);
                // Exceptions from testAddContact are printed and swallowed, so they do not escape
                // the success callback after navigation has started.
                try {
                    Utils.testAddContact(EBLoginActivity.this.context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
    }

    private void bindClearButton(final EditText editText, final ImageButton clearButton) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Shows the button when the field has text and makes it INVISIBLE otherwise, so it
                // keeps its layout space. Clearing the field through the button fires this watcher
                // and hides the button again.
                if (editText.getText().toString().length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else clearButton.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText("");
            }
        });
    }

    public boolean onKeyDown(int keyCode, KeyEvent paramKeyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, paramKeyEvent);
    }

    public void onClick(View paramView) {
        switch (paramView.getId()) {
            // The left title button always goes to EBMainActivity, whatever toMain holds.
            case R.id.title_bar_left:
                startActivityAndFinish(EBMainActivity.class);
                break;
            case R.id.bt_login:
                // Disabled here to block repeat taps. getVisibleHeight and the request callback
                // set it enabled again on each outcome.
                loginButton.setEnabled(false);
                getVisibleHeight();
                break;
            case R.id.bt_regist:
                startActivityAndFinish(RegisterStep1Activity.class);
                break;
            case R.id.edit_pwd_forget_tv:
                openActivity(FindPwdStep1Activity.class);
                break;


            // The three social cases share shareAPI. QQ and WEIXIN stop with a toast when the app
            // is not installed, while SINA skips that check.
            case R.id.iv_qq_login:
                if (shareAPI == null) {
                    shareAPI = UMShareAPI.get(this);
                }
                if (!shareAPI.isInstall(this, SHARE_MEDIA.QQ)) {
                    MyToastUtil.toastShortShow(context, "未安装QQ");
                    return;
                }
                shareAPI.doOauthVerify(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.iv_wx_login:
                if (shareAPI == null) {
                    shareAPI = UMShareAPI.get(this);
                }
                if (!shareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    MyToastUtil.toastShortShow(context, "未安装WEIXIN");
                    return;
                }
                shareAPI.doOauthVerify(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.iv_sina_login:
                if (shareAPI == null) {
                    shareAPI = UMShareAPI.get(this);
                }
                shareAPI.doOauthVerify(this, SHARE_MEDIA.SINA, authListener);
                break;
        }
    }

    /**
     * @功能描述 : 第三方登录回调
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, final Map<String, String> data) {
            // For action 0, the auth data is used to fetch a profile. Non-SINA platforms call
            // getPlatformInfo with this same listener, and the else branch maps any onComplete
            // whose action is not 0. SINA instead queries the Weibo users endpoint asynchronously
            // with the uid and access_token from the auth data.
            if (action == 0) {
                if (platform != SHARE_MEDIA.SINA) {
                    shareAPI.getPlatformInfo(activity, platform, authListener);
                } else {
                    WeiboParameters parameters = new WeiboParameters("YOUR_WEIBO_APP_KEY");
                    parameters.put("uid", data.get("uid"));
                    parameters.put("access_token", data.get("access_token"));
                    //使用新浪微博提供的接口通过uid获取用户信息
                    AsyncWeiboRunner runner = new AsyncWeiboRunner(context);
                    runner.requestAsync("https://api.weibo.com/2/users/show.json", parameters, "GET", new RequestListener() {


                        @Override
                        public void onComplete(String s) {
                            try {
                                JSONObject object = new JSONObject(s);
                                // The avatar comes from the Weibo response, while uid and nickname
                                // come from the earlier auth data. A missing avatar_large raises
                                // JSONException and ends in the failure toast.
                                thirdPartyLogin("sinaMicroblog", object.getString("avatar_large"), data.get("uid"), data.get("com.sina.weibo.intent.extra.NICK_NAME"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "获取信息失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onWeiboException(WeiboException e) {
                            Toast.makeText(getApplicationContext(), "获取信息失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                // Each platform names its profile fields differently: QQ uses profile_image_url,
                // openid and screen_name, while WEIXIN uses headimgurl, openid and nickname. Any
                // other platform reaching this branch is ignored.
                if (platform == SHARE_MEDIA.QQ) {
                    thirdPartyLogin("qq", data.get("profile_image_url"), data.get("openid"), data.get("screen_name"));
                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    thirdPartyLogin("weixin", data.get("headimgurl"), data.get("openid"), data.get("nickname"));
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA Paltform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "登陆失败，请重试", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "已取消登陆", Toast.LENGTH_SHORT).show();
        }
    };

    UMFriendListener friendListener = new UMFriendListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, Object> data) {
            Toast.makeText(getApplicationContext(), "Authorize succeed", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "onError", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "onCancel", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards the result to the UMeng SDK so it can complete the authorization started by
        // doOauthVerify.
        shareAPI.onActivityResult(requestCode, resultCode, intent);
    }


    /**
     * type names the provider to the server ("qq", "weixin" or "sinaMicroblog"). On success a
     * toast is shown and the shared post-login steps run. On failure the base class handling runs
     * before a failure toast.
     */
    private void thirdPartyLogin(String type, String nickPicUrl, String openId, String nickName) {
        api.loginByProvider(type, nickPicUrl, openId, nickName, new ServiceCallbackWithToast(context) {
            @Override
            public void failed(String message, String errorCode) {
                super.failed(message, errorCode);
                EBLoginActivity.this.showToast("失败");
            }

            @Override
            public void onSuccess(Object o) {
                handleLoginSuccess((EBUserOther) o);
            }

            public void handleLoginSuccess(EBUserOther entity) {
                EBLoginActivity.this.showToast("成功");
                onThirdPartyLoginSuccess(entity);
            }

        });
    }

    /**
     * Follows the phone-login success steps. The difference is that the stored phone number comes
     * from entity.mobile and is set to an empty string when absent, which replaces any number
     * saved by an earlier phone login and leaves the field blank next time.
     */
    private void onThirdPartyLoginSuccess(EBUserOther entity) {
        LoginManager.getInstance().setReLogin(true);
        dismissProgressDialog();
        if (entity != null) {
            LoginManager.getInstance().saveUser(entity.id, entity.accessToken, entity.refreshToken, entity.nickName);
        }
        MsgUtils.loadAfterLogin(context);
        MsgUtils.syncAfterLogin(context);
        MsgUtils.refreshAfterLogin(context);
        if (entity != null && !TextUtils.isEmpty(entity.mobile))
            SettingUtil.setUserTel(entity.mobile);
        else
            SettingUtil.setUserTel("");
        if (toMain) {
            startActivityAndFinish(EBMainActivity.class);
        } else {
            finish();
        }
        loginButton.setEnabled(true);
        try {
            Utils.testAddContact(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
