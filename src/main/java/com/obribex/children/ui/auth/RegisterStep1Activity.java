/*
 * Runs the first registration screen, which takes a phone number, an SMS code, a password and an
 * optional invite code. Tapping the code label checks the phone number, starts a 60-second resend
 * countdown driven by a Handler, and asks for a code. Tapping register validates the inputs and
 * checks the code with CHECKVALIDCODE. The uuid returned by that check is sent with USERREGISTER,
 * and on success the user is saved locally, the profile page opens and this screen finishes. A
 * broadcast with action "FINISH_FILTER" also closes the screen, and a global-layout listener moves
 * the scroll view when the visible window height shows the keyboard.
 */
package com.obribex.children.ui.auth;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obribex.child.api.UserApi;
import com.obribex.child.ui.activity.AgreementActivity;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.UserDTO;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.entity.CheckCaptchaVO;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.util.PhoneUtil;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.util.Utils;
import com.obribex.commons.util.ValidCodeUtil;
import com.obribex.commons.widget.CommonShapeTextView;
import com.obribex.commons.widget.CustomInputView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.mass.R;
import com.lidroid.xutils.http.RequestParams;

import thunder.annotations.RpcService;

/**
 * Suppresses the lint warnings for the anonymous Handler subclass in startCountdown and for
 * String.format without a locale.
 */
@SuppressLint({"HandlerLeak", "DefaultLocale"})
public class RegisterStep1Activity extends EBBaseActivity implements View.OnClickListener {

    // Assigned by RegisterStep1Activity_Thunder.bind and set to null by its unbind.
    @RpcService
    UserApi userApi;
    /***********
     * 常量
     ********************/
    // 倒计时 秒数
    private final static int countdownSeconds = 60;
    // 倒计时每次扣除时间 1秒
    private final static long COUNTDOWN_INTERVAL = 1 * 1000;
    /*********** 成员变量 **********************/
    // 是否能发验证码
    private boolean codeEnabled = true;
    /*********** 控件部分 **********************/
    // 手机号
    private EditText phoneInput;
    private EditText passwordInput, codeInput, inviteCodeInput;
    // 获取验证码按钮
    private TextView codeText;
    // Non-null only while a countdown runs; resetCountdown sets it to null, and handleMessage
    // checks that to stop sending further ticks.
    private Handler countdownHandler;
    // Counts the ticks since the countdown began; the label shows countdownSeconds minus this
    // value.
    private int elapsedSeconds;
    private CustomTitleBar titleBar;
    private CustomInputView phoneView;
    private CustomInputView codeView;
    private CustomInputView passwordView;
    private CustomInputView inviteCodeView;
    private CommonShapeTextView registerButton;
    private ImageView backButton;
    // Together with baseKeyboardHeight, stores the gap between the root height and the visible
    // frame's bottom; the keyboard counts as open when the gap grows beyond the gap measured on
    // the first layout.
    private int lastKeyboardHeight = 0; // 保存上一次键盘高度
    private boolean firstLayout = true;// 是否第一次执行布局监听
    private int baseKeyboardHeight = 0;// 初始布局高度
    private ScrollView scrollView;//滚动布局
    private LinearLayout contentLayout;//内容布局
    // This field and savedHeight are captured by adjustForKeyboard and put back by restoreLayout;
    // restoreLayout treats 0 as nothing saved.
    private int savedTopMargin;
    private int savedHeight;
    // Created in initOthers; onDestroy unregisters it only if it was created.
    private BroadcastReceiver finishReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_register_step1);
        setSystemBarTintManager(com.mingle.headsUp.R.color.textPrimary, false);
        // initViews must run after setContentView because it finds every view by id in that
        // layout.
        initViews();
        initSteps();
    }

    private void initViews() {

        phoneView = (CustomInputView) findViewById(R.id.input_telephone);
        codeView = (CustomInputView) findViewById(R.id.input_verification);
        passwordView = (CustomInputView) findViewById(R.id.input_password);
        inviteCodeView = (CustomInputView) findViewById(R.id.input_invlitecode);

        phoneInput = phoneView.getInput();
        // Limits the phone number to 11 characters; PhoneUtil.isMobileNO checks the format later.
        phoneView.setInputMaxLength(11);
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);

        passwordInput = passwordView.getInput();
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        codeInput = codeView.getInput();
        codeInput.setInputType(InputType.TYPE_CLASS_PHONE);

        inviteCodeInput = inviteCodeView.getInput();
        inviteCodeInput.setInputType(InputType.TYPE_CLASS_PHONE);

        scrollView = (ScrollView) findViewById(com.photoselector.R.id.scrollView);
        contentLayout = (LinearLayout) findViewById(R.id.ll_scrollview);

        registerButton =(CommonShapeTextView) findViewById(R.id.bt_register);
        registerButton.setOnClickListener(this);
        hideSoftKeyboard(findViewById(R.id.layout_register));
        hideSoftKeyboard(scrollView);

        // Only these three fields get watchers, so the invite code never affects whether the
        // register button is enabled.
        addInputWatcher(phoneInput);
        addInputWatcher(codeInput);
        addInputWatcher(passwordInput);

        backButton = (ImageView) findViewById(R.id.login_back);
        backButton.setOnClickListener(this);

        codeText = codeView.getTvCode();
        codeText.setOnClickListener(this);

        findViewById(R.id.agreement).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending tick message, so the handler cannot update codeText after the
        // activity is gone.
        resetCountdown();
        if (finishReceiver != null){
            unregisterReceiver(finishReceiver);
        }
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        finishReceiver = new BroadcastReceiver(){

            @Override
            public void onReceive(Context context, Intent intent) {
                RegisterStep1Activity.this.finish();
            }
        };
        // Any broadcast with this action finishes this screen.
        registerReceiver(finishReceiver,new IntentFilter("FINISH_FILTER"));
    }

    /**
     * 开始倒计时
     */
    @SuppressLint("DefaultLocale")
    public void startCountdown() {

        // resetCountdown always leaves countdownHandler null, so the branch below always runs and
        // each call restarts from 60 seconds.
        resetCountdown();
        if (countdownHandler == null) {
            //还没开始倒计时 开始倒计时
            String text = String.format("请等待%d秒", countdownSeconds);
            codeText.setText(text);
            countdownHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Example: tick 1 gives elapsed 1 and shows 59; tick 60 gives elapsed 60 and
                    // calls resetCountdown, which nulls the handler, so the else branch below runs
                    // and no message is sent after that.
                    elapsedSeconds++;
                    if (elapsedSeconds >= countdownSeconds) {
                        //倒计时完毕 重置
                        resetCountdown();
                    } else {
                        //更新时间
                        String text = String.format("请等待%d秒", countdownSeconds - elapsedSeconds);
                        codeText.setText(text);
                    }
                    if (countdownHandler != null) {
                        //发送延时消息
                        sendMessageDelayed(countdownHandler.obtainMessage(0), COUNTDOWN_INTERVAL);
                    } else {
                        //已停止 重置
                        resetCountdown();
                    }
                }// end handleMessage
            };
            // While false, requestValidCode returns early, which blocks repeat requests during the
            // countdown.
            codeEnabled = false;
            // 第一次
            Message msg = countdownHandler.obtainMessage(0);
            countdownHandler.sendMessageDelayed(msg, COUNTDOWN_INTERVAL);
        }
    }

    /**
     * 重置倒计时
     */
    public void resetCountdown() {

        // Restores the resend label and removes any queued tick with what 0, so a message already
        // queued cannot fire after the reset.
        codeText.setText("重发验证码");
        if (countdownHandler != null) {
            countdownHandler.removeMessages(0);
        }
        elapsedSeconds = 0;
        codeEnabled = true;
        countdownHandler = null;
    }

    private void submitRegister() {
        ConfigManager.hideTheKeyboard(RegisterStep1Activity.this, phoneInput);
        // Only the phone number is trimmed, so spaces in the password count toward its length.
        final String phone = phoneInput.getText().toString().trim();
        final String code = codeInput.getText().toString();
        final String inviteCode = inviteCodeInput.getText().toString();
        final String password = passwordInput.getText().toString();

        // Checks run in order and only the first failure is shown; for example, a 5-character
        // password is rejected, while 6 and 16 characters are both accepted.
        if (TextUtils.isEmpty(phone)) {
            showDialog("手机号不允许为空");
        } else if (!PhoneUtil.isMobileNO(phone)) {
            showDialog("输入正确手机号码");
        } else if (TextUtils.isEmpty(code)) {
            showDialog("验证码不允许为空");
        } else if (TextUtils.isEmpty(password)) {
            showDialog("密码不允许为空");
        } else if (password.length() < 6 || password.length() > 16) {
            showDialog("密码长度必须大于等于6位小于等于16位");
        } else {
            showProgressDialog("正在注册.....");
            RequestParams params = new RequestParams();
            // The captcha check sends mobile and code as query-string parameters; the uuid in its
            // result is then sent as validCode for registration instead of the raw code.
            params.addQueryStringParameter("mobile", phone);
            params.addQueryStringParameter("validCode", code);
            ReqManager.getInstance(this).sendRequest(ReqEnum.CHECKVALIDCODE, new ReqCallBack<CheckCaptchaVO>() {
                @Override
                public void onReqSuccess(CheckCaptchaVO result, String desc) {
                    onCaptchaChecked(result, desc);
                }

                public void onCaptchaChecked(CheckCaptchaVO vo, String desc) {
                    // The progress dialog stays open through registration and is closed by
                    // requestRegister's callbacks.
                    requestRegister(phone, password, vo.uuid, inviteCode);
                    Statistic.onEvent(context, "signSignClick", true);
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    // A toast appears only when the error text is empty; in every failure the
                    // dialog is closed and the countdown is reset, so a new code can be requested
                    // at once.
                    if ("".equals(errorMsg)) {
                        Utils.showToast(context, "网络异常,请重新尝试");
                    }
                    dismissProgressDialog();
                    resetCountdown();
                    Statistic.onEvent(context, "signSignClick", false);
                }
            }, params);
        }
    }

    //注册
    private void requestRegister(final String phone, final String password, String uuid, final String inviteCode) {

        RequestParams params = new RequestParams();
        // Registration sends its fields as request parameters rather than query-string ones.
        params.addRequestParameter("mobile", phone);
        params.addRequestParameter("password", password);
        params.addRequestParameter("validCode", uuid);
        params.addRequestParameter("inviteCode", inviteCode);
        ReqManager.getInstance(this).sendRequest(ReqEnum.USERREGISTER, new ReqCallBack<UserDTO>() {
            @Override
            public void onReqSuccess(UserDTO result, String desc) {
                handleRegisterSuccess(result, desc);
            }

            public void handleRegisterSuccess(UserDTO dto, String desc) {
                Statistic.onEvent(context, "passwordFinishClick", true);
                showToast(desc);
                dismissProgressDialog();

                // The user is saved only when the result is non-null, but the profile page opens
                // and this screen finishes in either case.
                if (dto != null) {
                    LoginManager.getInstance().saveUser(dto.getId(), dto.getAccessToken(), dto.getRefreshToken(), dto.getRealName(), dto.getSex(),
                            dto.getPhotoUrl(), dto.getAge(), dto.getAgeMonth(), dto.getHeightD(), dto.getWeightD(),dto.getBirthDateD()
                    );
                    SettingUtil.setAttentions(dto.getAttentions());
                    SettingUtil.setRecords(dto.getRecords());
                    SettingUtil.setUserTel(phone);
                }

                PerfectInformationNewActivity.launchPage(context,true);
                finish();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // An empty error text gets a generic network message; any other text is shown as
                // given.
                if ("".equals(errorMsg)) {
                    Utils.showToast(context, "网络异常,请重新尝试");
                } else {
                    Utils.showToast(context, errorMsg);
                }
                dismissProgressDialog();
                Statistic.onEvent(context, "passwordFinishClick", false);
            }
        }, params);
    }

    private void addInputWatcher(EditText input) {
        input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Checks all three fields on every change, whichever field changed, so the button
                // is enabled only while the trimmed phone, the password and the code are all
                // non-empty.
                if (!TextUtils.isEmpty(phoneInput.getText().toString().trim())
                        && !TextUtils.isEmpty(passwordInput.getText().toString()) && !TextUtils.isEmpty(codeInput.getText().toString())) {
                    registerButton.setEnabled(true);
                } else {
                    registerButton.setEnabled(false);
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

    private void requestValidCode() {
        final String phone = phoneInput.getText().toString().trim();
        // The phone number is checked before codeEnabled, so an invalid number shows the dialog
        // even during a countdown.
        if (!PhoneUtil.isMobileNO(phone)) {
            showDialog("输入正确手机号码");
            return;
        }
        // 是否允许发验证码
        if (!codeEnabled) {
            return;
        }
        // The countdown starts before the request is sent; onFailed undoes it with resetCountdown.
        startCountdown();
        RpcServiceMassCallbackAdapter mValidCodeCallBack = new RpcServiceMassCallbackAdapter(this) {
            @Override
            public void success(Object value) {
                onValidCodeSuccess((ReqCallBack.Void) value);
            }

            public void onValidCodeSuccess(ReqCallBack.Void result) {
                codeInput.requestFocus();
            }

            @Override
            public void onFailed(String errorCode, String tipsMsg) {
                super.onFailed(errorCode, tipsMsg);
                resetCountdown();
                if (tipsMsg != null && !tipsMsg.equals("")) {
                    RegisterStep1Activity.this.showToast(tipsMsg);
                } else {
                    RegisterStep1Activity.this.showToast("获取验证码失败，请检查网络！");
                }
                resetCountdown();
            }
        };
        // Only the constructor is called here; the outcome arrives through mValidCodeCallBack.
        new ValidCodeUtil(phone, 1, null, null, null, mValidCodeCallBack);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement:
                turnToNextActivity(AgreementActivity.class);
                break;
            case R.id.login_back:
                finish();
                break;
            case R.id.tv_login:
                // Opens the login screen and finishes this one, so Back does not return here.
                EBLoginActivity.startActivity(context);
                finish();
                break;
            case R.id.bt_register:
                submitRegister();
                break;

            case com.mingle.headsUp.R.id.tv_code:
                // 获取验证码
                requestValidCode();
                break;
        }
    }

    public static void start(Context context) {
        IntentClass intentClass = new IntentClass();
        intentClass.bindIntent(context, RegisterStep1Activity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * 键盘监听
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {


        @Override
        public void onGlobalLayout() {
            // Example: with a 1920 px root and the visible frame ending at 1920 on the first
            // layout, the base gap is 0; if the keyboard moves the bottom to 1100, the gap of 820
            // exceeds the base and adjustForKeyboard(1100) runs; when the gap drops back to 0,
            // restoreLayout runs.
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
            int displayHight = r.bottom;
            int heightDifference = getWindow().getDecorView().getRootView().getHeight() - displayHight;

            if (firstLayout) {
                //记录初始布局的高度
                firstLayout = false;
                baseKeyboardHeight = heightDifference;
            }

            // Global layout fires on every layout pass, including those caused by
            // adjustForKeyboard itself, so an unchanged gap is ignored.
            if (lastKeyboardHeight == heightDifference) {
                //两次高度相等，不需要理会
                return;
            } else {
                lastKeyboardHeight = heightDifference;
                if (lastKeyboardHeight > baseKeyboardHeight) {
                    //软件盘弹起
                    adjustForKeyboard(r.bottom);
                } else {
                    //键盘收
                    restoreLayout();
                }
            }


        }
    };

    // Saves the current top margin and content height, then sets a top margin and a height so the
    // content fits within the visible area above the keyboard.
    private void adjustForKeyboard(int visibleBoundsBottom) {
        //可见高度,键盘按下时的高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
        int topMargin = computeTopMargin(visibleBoundsBottom, contentLayout.getMeasuredHeight());
        savedTopMargin = layoutParams.topMargin;
        // Records the content layout's height; restoreLayout later applies it as the scroll view's
        // height.
        savedHeight = contentLayout.getHeight();
        layoutParams.topMargin = topMargin;
        // The height is changed only when the content has already been laid out with a positive
        // height.
        if (savedHeight > 0) {
            layoutParams.height = visibleBoundsBottom;
        }
        scrollView.setLayoutParams(layoutParams);
        scrollView.requestLayout();
        // ScrollView limits scrollTo to its largest valid offset, so this scrolls to the end of
        // the content.
        scrollView.scrollTo(0, visibleBoundsBottom);


    }

    // Leaves a 20 dp gap and never goes below 0; for example, with a visible bottom of 1100,
    // content of 700 and 20 dp as 60 px, the margin is 340, while content of 1200 gives 0.
    private int computeTopMargin(int visibleBoundsBottom, int measuredHeight) {
        return visibleBoundsBottom - measuredHeight - DisplayUtil.dip2px(20) > 0 ? visibleBoundsBottom - measuredHeight - DisplayUtil.dip2px(20) : 0;
    }

    private void restoreLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
        // Passing 0 to addRule removes the align-parent-bottom rule.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        if (savedTopMargin != 0) {
            layoutParams.topMargin = savedTopMargin;
        }
        if (savedHeight > 0) {
            layoutParams.height = savedHeight;
        }
        scrollView.setLayoutParams(layoutParams);
        scrollView.requestLayout();
    }

}
