/*
 * Runs the login screen, which signs in either by phone and password through userApi2.login or by
 * third-party OAuth through the UMShareAPI social SDK followed by userApi.login with the fetched
 * profile. Both paths save the returned user with LoginManager, post a LOGIN_SUCCESS ring event,
 * refresh the message modules and then route to profile completion, to Main3Activity, or back to
 * the caller. Intent extras written by the static start methods set the flags that decide Back
 * behaviour and post-login routing. The @RpcService fields are assigned by
 * EBLoginActivity_Thunder.bind and must be set before any login request runs.
 */
package com.obribex.children.ui.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblaria.ring.RingSubscriber;
import com.obribex.child.api.UserApi;
import com.obribex.child.api.UserApi2;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.activity.ServerChangeActivity;
import com.obribex.child.ui.activity.auth.FindPwdStep1Activity;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.EBUser;
import com.obribex.child.ui.entity.EBUserOther;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.api.rpc.RpcKnowApi;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.util.NetWorkUtils;
import com.obribex.commons.util.PhoneUtil;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.widget.CustomInputView;
import com.obribex.mass.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import thunder.annotations.RpcService;

public class EBLoginActivity extends EBBaseActivity implements View.OnClickListener {


    private CustomInputView passwordInputView;
    private EditText phoneInput;
    private EditText passwordInput;
    TextView loginButton;
    private TextView forgetPwdText;
    private ImageView backButton;
    ImageView wxLoginIcon;
    ImageView qqLoginIcon;
    ImageView sinaLoginIcon;
    private LinearLayout scrollView;
    /**
     * Top margin of scrollView taken just before the keyboard shift, restored by
     * resetScrollPosition.
     */
    private int savedTopMargin;
    /**
     * Last measured gap between the root view's height and the visible frame's bottom; the layout
     * listener acts only when it changes.
     */
    private int keyboardHeight;
    /**
     * Read from extra "data": Back starts Main3Activity when set, and a complete login goes to
     * Main3Activity instead of just finishing.
     */
    private boolean returnToMain = false;
    /**
     * Created on the first social-login click; onActivityResult forwards results only once this is
     * non-null.
     */
    private UMShareAPI shareApi = null;
    private CustomInputView phoneInputView;
    /**
     * Refers to the activity from inside authListener, where this would mean the listener.
     */
    Activity activity = this;
    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";
    /**
     * Read from extra "BOOLEAN"; when set, hardware Back asks for confirmation before finishing.
     */
    private boolean showExitConfirm = false;
    /**
     * Read from extra "BOOLEAN0"; when set, the on-screen back button finishes without starting
     * Main3Activity.
     */
    private boolean skipHome = false;
    /**
     * Read from extra "BOOLEAN3", set only by startActivityForResult; both back paths then report
     * FAIL_CODE to the caller.
     */
    private boolean resultMode = false;
    public static final int FAIL_CODE = 10001;   //返回失败码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉窗口背景
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_login);
        setSystemBarTintManager(R.color.textPrimary, false);
        initViews();

        // Runs after initViews; the flags it sets are read only in later key, click and login
        // callbacks, so this order does not change view setup.
        readIntentExtras();
    }


    /**
     * Hardware Back: with showExitConfirm the dialog finishes on confirm and the event is
     * consumed; otherwise the activity finishes (with FAIL_CODE in result mode, or after starting
     * Main3Activity if returnToMain) and the event still goes on to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (showExitConfirm) {
                ConfirmDialog.showDialog(context, "确定退出医生朋友圈吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                return true;
            } else {
                if (resultMode) {
                    setResult(FAIL_CODE);
                    finish();
                } else {
                    if (returnToMain) Main3Activity.startActivity(context);
                    finish();
                }
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Bundle.getBoolean returns false for absent keys, so a plain startActivity(context) leaves
     * every flag false and an intent without extras changes nothing.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                showExitConfirm = bundle.getBoolean("BOOLEAN");
                returnToMain = bundle.getBoolean("data");
                skipHome = bundle.getBoolean("BOOLEAN0");
                resultMode = bundle.getBoolean("BOOLEAN3");
            }
        }
    }


    /**
     * Phone field is capped at 11 characters with a phone keypad, the password field masks input,
     * and the last saved phone number is prefilled with the cursor at its end.
     */
    private void initViews() {
        phoneInputView = (CustomInputView) findViewById(R.id.name);
        passwordInputView = (CustomInputView) findViewById(R.id.password);
        forgetPwdText = (TextView) findViewById(R.id.edit_pwd_forget_tv);
        scrollView = (LinearLayout) findViewById(R.id.scrollView);
        backButton = (ImageView) findViewById(R.id.login_back);
        backButton.setOnClickListener(this);
        hideSoftKeyboard(findViewById(R.id.layout_login));
        phoneInput = phoneInputView.getInput();
        phoneInputView.setInputMaxLength(11);
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        passwordInput = passwordInputView.getInput();
        loginButton = (TextView) findViewById(R.id.bt_login);
        // Attached before the prefill below, so setText fires this watcher; with the password
        // still empty it leaves the login button disabled.
        watchInput(phoneInput);
        String userTel = SettingUtil.getUserTel();
        if (!TextUtils.isEmpty(userTel)) {
            phoneInput.setText(userTel);
            phoneInput.setSelection(userTel.length());
        }
        watchInput(passwordInput);
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        findViewById(R.id.bt_regist).setOnClickListener(this);
        loginButton.setOnClickListener(this);
        forgetPwdText.setOnClickListener(this);
        // The server-switch link is shown only when ConfigManager.isDebug is set.
        if (ConfigManager.isDebug) {
            TextView changeServerTV = (TextView) findViewById(R.id.change_server);
            changeServerTV.setVisibility(View.VISIBLE);
            changeServerTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    turnToNextActivity(ServerChangeActivity.class);
                }
            });
        }
        qqLoginIcon = (ImageView) findViewById(R.id.iv_qq_login);
        wxLoginIcon = (ImageView) findViewById(R.id.iv_wx_login);
        sinaLoginIcon = (ImageView) findViewById(R.id.iv_sina_login);
        qqLoginIcon.setOnClickListener(this);
        wxLoginIcon.setOnClickListener(this);
        sinaLoginIcon.setOnClickListener(this);
    }

    /**
     * Checks run in order: empty phone, invalid mobile number, empty password; the first failure
     * re-enables the button that onClick disabled and shows its message. The phone is trimmed but
     * the password is not, so spaces count as password characters.
     */
    private void attemptLogin() {
        ConfigManager.hideTheKeyboard(this, phoneInput);
        // Store values at the time of the login attempt.
        String phone = phoneInput.getText().toString().trim();
        String password = passwordInput.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            loginButton.setEnabled(true);
            showDialog("手机号不允许为空");
        } else if (!PhoneUtil.isMobileNO(phone)) {
            loginButton.setEnabled(true);
            showDialog("输入正确手机号码");
        } else if (TextUtils.isEmpty(password)) {
            loginButton.setEnabled(true);
            showDialog("密码不允许为空");
        } else {
            showProgressDialog("正在登录.....");
            loginWithPassword(phone, password);
        }
    }

    /**
     * Package-private so EBLoginActivity_Thunder in the same package can assign and clear them.
     */
    @RpcService
    UserApi userApi;
    @RpcService
    RpcKnowApi rpcKnowApi;

    @RpcService
    UserApi2 userApi2;

    /**
     * phone is final so the callback can store it with SettingUtil after a successful reply.
     */
    private void loginWithPassword(final String phone, String password) {
        userApi2.login(phone, password, new RpcServiceMassCallbackAdapter(context) {
            @Override
            public void success(Object object) {
                handleLoginUser((EBUser) object);
            }

            public void handleLoginUser(EBUser user) {
                RingSubscriber.registerWithFilter("CREATE_FILE_COMMIT_FILTER", Boolean.valueOf(true));
                Statistic.onEvent(context, "loginLoginClick", true);
                LoginManager.getInstance().setReLogin(true);
                // Progress is dismissed and the phone saved even when the reply carries no user.
                dismissProgressDialog();
                SettingUtil.setUserTel(phone);
                // With a null user nothing is saved or routed; the screen stays open with the
                // button re-enabled.
                if (user != null) {
                    LoginManager.getInstance().saveUser(
                            user.getId(),
                            user.getAccessToken(),
                            user.getRefreshToken(),
                            user.getRealName(),
                            user.getSex(),
                            user.getPhotoUrl(),
                            user.getAge(),
                            user.getAgeMonth(),
                            user.getHeightD(),
                            user.getWeightD(),
                            user.getBirthDateD());

                    MsgUtils.updateMyDoctorFragment(context);//消息模块数据更新
                    MsgUtils.updateHomeFragmentXiaoXiNum(context);//消息模块数据更新
                    MsgInfo msgInfo = null;
                    RingSubscriber.registerWithFilter("LOGIN_SUCCESS", Boolean.valueOf(true));
                    // Only an explicit false completion sends the user to the profile page; null
                    // counts as complete here, unlike the third-party path.
                    if (user.completion != null && !user.completion) {
                        PerfectInformationNewActivity.launchPage(context, true);
                        finish();
                    } else if (returnToMain) {
                        MsgUtils.updateMy(context);
                        if (user.firstLogin) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean(Main3Activity.firstLoginBoole, true);
                            turnToActivity(Main3Activity.class, bundle);
                        } else {
                            turnToActivity(Main3Activity.class);
                        }
                    } else {
                        MsgUtils.updateMy(context);
                        if (user.firstLogin) {
                            msgInfo = new MsgInfo();
                            msgInfo.setRecordType(27);
                        }
                        MsgUtils.updateHomeFragmentData(context,msgInfo);//消息模块数据更新
                        finish();
                    }
                }
                // Re-enabled after every success path, including the ones that finish the
                // activity.
                loginButton.setEnabled(true);
                // Exceptions from testAddContact are caught and printed so they do not leave the
                // success callback.
                try {
                    Utils.testAddContact(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String code, String msg) {
                loginButton.setEnabled(true);
                Statistic.onEvent(context, "loginLoginClick", false);
                dismissProgressDialog();
                if (code.equals("-2")) {
                    showUnregisteredDialog();
                }
            }

        });
    }

    /**
     * 显示未注册过的对话框
     */
    private void showUnregisteredDialog() {
        // Confirming opens RegisterStep1Activity; cancelling just closes the dialog.
        ConfirmDialog.showDialog(context,null, "此用户未注册，点击注册。", "注册", "取消", false, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterStep1Activity.start(context);
            }
        });
    }

    /**
     * 监听输入框，来设置登录按钮状态
     */
    private void watchInput(EditText editText) {
        // Each change, in either field, rechecks both fields, so the button is enabled only while
        // the trimmed phone and the password are both non-empty.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(phoneInput.getText().toString().trim()) && !TextUtils.isEmpty(passwordInput.getText().toString())) {
                    loginButton.setEnabled(true);
                } else {
                    loginButton.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.edit_pwd_forget_tv:
                Bundle bundle = new Bundle();
                bundle.putInt("INTEGER", 0);
                turnToNextActivity(FindPwdStep1Activity.class, bundle);
                break;
            // The button is disabled before validation so repeated taps cannot send a second
            // request; validation failures and both login callbacks re-enable it. When offline
            // only a toast appears and the button is left as is.
            case R.id.bt_login:
                if (NetWorkUtils.isConnectInternet(context)) {
                    loginButton.setEnabled(false);
                    attemptLogin();
                } else {
                    ToastUtil.toastShortShow(context, "咦，网络不见了，请检查网络");
                }
                break;
            case R.id.iv_qq_login:
                //QQ登录
                if (shareApi == null) {
                    shareApi = UMShareAPI.get(EBLoginActivity.this);
                }
                // If the QQ app is missing the method returns at once, with no OAuth or stats.
                if (!shareApi.isInstall(EBLoginActivity.this, SHARE_MEDIA.QQ)) {
                    ToastUtil.toastShortShow(context, "未安装QQ");
                    return;
                }
                Statistic.onEvent(context, "signQQClick");
                // authListener receives the OAuth result and drives the rest of the login.
                shareApi.doOauthVerify(EBLoginActivity.this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.iv_wx_login:
                //微信登录
                if (shareApi == null) {
                    shareApi = UMShareAPI.get(EBLoginActivity.this);
                }
                if (!shareApi.isInstall(EBLoginActivity.this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtil.toastShortShow(context, "未安装微信");
                    return;
                }
                Statistic.onEvent(context, "signWeChatClick");
                shareApi.doOauthVerify(EBLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.iv_sina_login:

                //新浪登录
                if (shareApi == null) {
                    shareApi = UMShareAPI.get(EBLoginActivity.this);
                }
                // Unlike the QQ and WeChat branches, this one starts OAuth without checking that
                // an app is installed.
                Statistic.onEvent(context, "signWeiBoClick");
                shareApi.doOauthVerify(EBLoginActivity.this, SHARE_MEDIA.SINA, authListener);
                break;
            case R.id.bt_regist:
                Statistic.onEvent(this, "loginFastSignClick");
                RegisterStep1Activity.start(context);
                break;
            // On-screen back: result mode reports FAIL_CODE without asking for confirmation;
            // otherwise showExitConfirm shows the dialog and breaks before finish. Unlike hardware
            // Back, which checks returnToMain, this starts Main3Activity unless skipHome is set.
            case R.id.login_back:
                if (resultMode) {
                    setResult(FAIL_CODE);
                } else {
                    if (showExitConfirm) {
                        ConfirmDialog.showDialog(context, "确定退出医生朋友圈?", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                        break;
                    } else {
                        if (!skipHome) Main3Activity.startActivity(context);
                    }
                }
                // Runs on every branch here that finishes the activity, but not when the confirm
                // dialog is shown.
                MsgUtils.updateTeacherFragmentTask(context);//消息模块数据更新
                finish();
                break;

        }
    }

    /**
     * One listener serves both SDK calls, so onComplete runs twice per social login: first with
     * action 0 after authorization, which requests the profile, then with the profile map under
     * another action.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            if (action == 0) {
                // 授权完成后获取用户资料
                shareApi.getPlatformInfo(activity, platform, authListener);
            } else {
                // A null profile map records a failed login for the known platforms, shows a retry
                // toast and stops.
                if (data == null) {
                    String type = null;
                    if (platform == SHARE_MEDIA.SINA) {
                        type = "sinaMicroblog";
                    } else if (platform == SHARE_MEDIA.QQ) {
                        type = "qq";
                    } else if (platform == SHARE_MEDIA.WEIXIN) {
                        type = "weixin";
                    }
                    if (type != null) {
                        trackThirdPartyLogin(type, false);
                    }
                    Toast.makeText(getApplicationContext(), "登录失败，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each platform names its fields differently; Sina has no separate union id, so
                // its uid fills both the openId and unionId arguments.
                if (platform == SHARE_MEDIA.QQ) {
                    loginWithThirdParty("qq", data.get("profile_image_url"),
                            data.get("openid"), data.get("unionId"),
                            data.get("screen_name"));
                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    loginWithThirdParty("weixin", data.get("headimgurl"),
                            data.get("openid"), data.get("unionid"), data.get("nickname"));
                } else if (platform == SHARE_MEDIA.SINA) {
                    loginWithThirdParty("sinaMicroblog", data.get("avatar_large"),
                            data.get("uid"), data.get("uid"), data.get("name"));
                }
            }
        }

        // Errors and cancellations only show a toast; no login stats are recorded for them.
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "登录失败，请重试", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "已取消登录", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Passes results on to the social SDK so it can complete OAuth started by doOauthVerify;
     * skipped when no social login has been tried yet.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareApi != null) {
            shareApi.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 第三方登陆统计
     */
    private void trackThirdPartyLogin(String type, boolean isSuccessd) {
        String event;
        switch (type) {
            case "qq":
                event = "loginQQClick";
                break;
            case "weixin":
                event = "loginWeChatClick";
                break;
            case "sinaMicroblog":
                event = "loginWeiBoClick";
                break;
            default:
                return;
        }
        Statistic.onEvent(context, event, isSuccessd);
    }


    /**
     * 第三方登陆
     */
    private void loginWithThirdParty(final String mediaType, String imageUrl, final String openId, final String unionId, String nickName) {
        // mediaType, openId and unionId are final so the success handler can pass them on to the
        // profile page; failures run the adapter's default handling before stats and a toast.
        userApi.login(mediaType, imageUrl, openId, unionId, nickName, new RpcServiceMassCallbackAdapter(context) {
            @Override
            public void success(Object object) {
                handleThirdPartyUser((EBUserOther) object);
            }

            public void handleThirdPartyUser(EBUserOther user) {
                showToast("成功");
                onThirdPartyLoginSuccess(openId, mediaType, unionId, user);
                trackThirdPartyLogin(mediaType, true);
            }

            @Override
            public void failed(String code, String msg) {
                super.failed(code, msg);
                trackThirdPartyLogin(mediaType, false);
                showToast("失败");
            }
        });

    }


    /**
     * 第三方登陆成功的回调
     */
    private void onThirdPartyLoginSuccess(String openId, String mediaType, String unionId, EBUserOther user) {
        // Re-login flag and progress are handled before the null check, so they apply even when no
        // user comes back.
        LoginManager.getInstance().setReLogin(true);
        dismissProgressDialog();
        if (user == null) {
            loginButton.setEnabled(true);
            return;
        }
        if (user != null) {
            LoginManager.getInstance().saveUser(
                    user.id,
                    user.accessToken,
                    user.refreshToken,
                    user.realName,
                    user.sex,
                    user.photoUrl,
                    user.age,
                    user.ageMonth,
                    user.heightD,
                    user.weightD,
                    user.birthDateD);
        }
        // Runs only for a non-null user, since the null case returned above.
        RingSubscriber.registerWithFilter("LOGIN_SUCCESS", Boolean.valueOf(true));
        MsgUtils.updateMyDoctorFragment(context);//消息模块数据更新
        MsgUtils.updateTeacherFragmentTask(context);//消息模块数据更新
        // A blank number is stored when the account has none, so initViews prefills nothing on the
        // next visit instead of an earlier phone.
        if (!TextUtils.isEmpty(user.mobile)) {
            SettingUtil.setUserTel(user.mobile);
        } else {
            SettingUtil.setUserTel("");
        }
        MsgInfo msgInfo = null;
        // Goes to profile completion when the id is missing or completion is null or false; e.g. a
        // user with an id but null completion lands there, where the password path would carry on.
        if (user.id == null || user.completion == null || !user.completion) {
            // The flag tells the profile page whether the account already has a mobile number,
            // along with the platform ids it needs.
            PerfectInformationNewActivity.launchPage(context, !TextUtils.isEmpty(user.mobile), openId, mediaType, unionId);
            finish();
        } else if (returnToMain) {
            MsgUtils.updateMy(context);
            if (user.firstLogin) {
                Bundle bundle = new Bundle();
                bundle.putBoolean(Main3Activity.firstLoginBoole, true);
                turnToActivity(Main3Activity.class, bundle);
            } else {
                turnToActivity(Main3Activity.class);
            }
        } else {
            MsgUtils.updateMy(context);
            if (user.firstLogin) {
                msgInfo = new MsgInfo();
                msgInfo.setRecordType(27);
            }
            MsgUtils.updateHomeFragmentData(context,msgInfo);//消息模块数据更新
            finish();
        }
        // As in the password path, the button is re-enabled and testAddContact errors are caught
        // after routing.
        loginButton.setEnabled(true);
        try {
            Utils.testAddContact(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Same as startActivity(context, false): no flags set.
     */
    public static void startActivity(Context context) {
        startActivity(context, false);
    }

    /**
     * Sets only "data", i.e. returnToMain.
     */
    public static void startActivity(Context context, boolean returnToMain) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("data", returnToMain);
        Intent intent = new Intent(context, EBLoginActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Sets skipHome under "BOOLEAN0" and clears returnToMain.
     */
    public static void startActivity(boolean skipHome, Context context) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("data", false);
        bundle.putBoolean("BOOLEAN0", skipHome);
        Intent intent = new Intent(context, EBLoginActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Sets result mode so both back paths call setResult(FAIL_CODE), which the caller receives
     * with requestCode.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("BOOLEAN3", true);
        Intent intent = new Intent(activity, EBLoginActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Gap measured on the first layout pass; later gaps must exceed it to count as a keyboard, so
     * a gap present from the start is ignored.
     */
    private int baseKeyboardHeight = 0;
    private boolean firstLayout = true;
    /**
     * The gap is rootView height minus the visible frame's bottom, e.g. 1920 - 1200 = 720 px. It
     * reacts only when the gap changes, shifting the form when the gap exceeds the baseline and
     * restoring it otherwise.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            //r will be populated with the coordinates of your view that area still visible.
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            final View rootView = getWindow().getDecorView().getRootView();
            int heightDiff = rootView.getHeight() - r.bottom;
            if (firstLayout) {
                firstLayout = false;
                baseKeyboardHeight = heightDiff;
            }
            if (keyboardHeight != heightDiff) {
                keyboardHeight = heightDiff;
                if (keyboardHeight > baseKeyboardHeight) {
                    adjustScrollForKeyboard(r.bottom);
                } else {
                    resetScrollPosition();
                }
            }
        }
    };

    /**
     * Stores the current top margin before replacing it, then moves the form so its bottom sits
     * above the visible bottom.
     */
    private void adjustScrollForKeyboard(int bottom) {
        int top = computeScrollMargin(bottom, scrollView.getMeasuredHeight());
        RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
        savedTopMargin = rllp.topMargin;
        rllp.topMargin = top;
        scrollView.setLayoutParams(rllp);
        scrollView.requestLayout();
    }

    /**
     * Top margin that ends the form 20dp above the visible bottom, never negative; e.g. bottom
     * 1200, height 800, 20dp = 60px gives 340, while bottom 700 with the same height gives 0.
     */
    private int computeScrollMargin(int bottom, int height) {
        int margin = (bottom - height - DisplayUtil.dip2px(20f)) > 0 ? (bottom - height - DisplayUtil.dip2px(20f)) : 0;
        return margin;
    }

    /**
     * addRule with 0 clears ALIGN_PARENT_BOTTOM, and the margin saved by adjustScrollForKeyboard
     * is put back.
     */
    private void resetScrollPosition() {
        RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
        rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        rllp.topMargin = savedTopMargin;
        scrollView.setLayoutParams(rllp);
        scrollView.requestLayout();
    }
}
