/*
 * Runs a profile-completion screen that collects sex, birth date and names, and, when the launch
 * flag is false, a phone number and SMS code too. Launch extras decide the flow: with no captcha
 * app id, the stored profile is preloaded and the code is checked through ReqManager; with one,
 * the code is verified through CaptchaApi, whose result also logs the user in. Either path ends in
 * modifyUserInfo, which writes the saved fields into SettingUtil and opens Main3Activity. The
 * canSubmit and canSendCode flags, shared by the click handlers and the async callbacks, guard
 * against double submits and repeated code requests.
 */
package com.obribex.children.ui.auth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.child.api.UserApi;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.ModifyUserInfoCommand;
import com.obribex.child.ui.entity.ModifyUserInfoPropertyDTO;
import com.obribex.child.ui.fragment.CalendarFragment;
import com.obribex.child.ui.manager.ActivityManager;
import com.obribex.child.ui.receiver.SMSContentObserver;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.api.CaptchaApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.CalendarTrans;
import com.obribex.commons.entity.response.CaptchaVerificationRes;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.util.PhoneUtil;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.util.ValidCodeUtil;
import com.obribex.commons.widget.CommonShapeTextView;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.widget.CustomInputView;
import com.obribex.commons.widget.textviewwheelview.NumericWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.WheelView;
import com.obribex.mass.R;
import com.lidroid.xutils.http.RequestParams;

import java.util.Calendar;

import thunder.annotations.RpcService;

public class PerfectInformationNewActivity extends EBBaseActivity {

    /**
     * Focus and click on this field both open the date picker, and its text is one of the three
     * inputs watched by inputWatcher.
     */
    @BindView(R.id.tv_birthday)
    EditText editBirthday;

    /**
     * Used only on the captcha path, when captchaAppId is non-empty.
     */
    @RpcService
    CaptchaApi captchaApi;


    @BindView(R.id.mass_name)
    CustomInputView mInputMassName;
    @BindView(R.id.real_name)
    CustomInputView mInputRealName;

    @BindView(R.id.skip_btn)
    TextView mSkipBtn;
    @BindView(R.id.tip_layout)
    TextView tipLayout;
    @BindView(R.id.input_telephone)
    CustomInputView mInputTelephone;
    @BindView(R.id.input_verification)
    CustomInputView mInputVerification;
    /**
     * The edit fields below are the inner EditTexts of the CustomInputView widgets, fetched in
     * onCreate, so they are null until then.
     */
    EditText telephoneEdit;

    TextView verifyCodeText;

    EditText verifyCodeEdit;


    EditText massNameEdit;

    EditText realNameEdit;
    @RpcService
    UserApi userApi;

    @BindView(R.id.radio_woman)
    RelativeLayout radioWoman;

    @BindView(R.id.radio_man)
    RelativeLayout radioMan;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.view_bold)
    View mViewBold;
    @BindView(R.id.ll_scrollview)
    LinearLayout mLlScrollview;

    @BindView(R.id.submit_common_shape_text_view)
    CommonShapeTextView submitCommonShapeTextView;
    /**
     * When false, the phone and code inputs are shown and must be valid before submit. When true,
     * submit goes straight to modifyUserInfo.
     */
    private boolean needsPhoneVerify;
    private PopupWindow wheelPopupWindow;
    /**
     * Holds the date actually sent as birthDate, filled by loadUserInfo or by the picker's
     * confirm. buildModifyCommand only checks that the field's text is non-empty.
     */
    private String birthday;
    /**
     * Set only by the weight and height wheels. buildModifyCommand does not read either value.
     */
    private String weight;
    private String height;
    /**
     * Assigned only in loadUserInfo, so it stays null when the page is launched with a captcha app
     * id.
     */
    private String userId;

    private WheelView wheelView;
    private int countdownTicks;//计数器
    /**
     * False while the resend countdown runs. sendValidCode ignores taps until stopCountdown sets
     * it back.
     */
    private boolean canSendCode = true;
    /**
     * Cleared at the start of doSubmitUserInfo and set again by every failure path, so a second
     * submit during a request is rejected.
     */
    private boolean canSubmit = true;

    // 验证码参数，由启动参数传入
    private String captchaAppId;
    /**
     * With captchaAppId, these are passed on to the code-sending and captcha-verify calls, and are
     * null when the short launchPage overload is used.
     */
    private String scene;
    private String envType;


    /**
     * Set from the inputs in doSubmitUserInfo and read later by checkValidCode and verifyCaptcha,
     * so those two must run only after it.
     */
    private String mobile;
    private String validCode;

    /**
     * Highlights the underline under the birthday field: 4 px high and in the reminder color. The
     * cast needs the view's parent to be a LinearLayout.
     */
    private void showBoldLine(View view) {
        if (view != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.height = 4;
            view.setLayoutParams(layoutParams);
            view.setBackgroundColor(getResources().getColor(R.color.newmain_remind));

            AlphaAnimation animation = new AlphaAnimation(0f, 100f);
            animation.setDuration(1000);
            view.startAnimation(animation);
            view.invalidate();
        }
    }

    /**
     * Restores the 1 px grey underline when the birthday field loses focus.
     */
    private void showNormalLine(View view) {
        if (view != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.height = 1;
            view.setLayoutParams(layoutParams);
            view.setBackgroundColor(getResources().getColor(R.color.colorCCCCCC));
            view.invalidate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(R.layout.activity_newperfect_information);
        setSystemBarTintManager(R.color.textPrimary, false);
        // The observer is built here, before onResume registers it, and posts found SMS text to
        // smsHandler.
        smsObserver = new SMSContentObserver(context, smsHandler);
        // Slots must be read in the same kinds and order launchPage writes them: boolean,
        // string (scene), string0 (captchaAppId), string1 (envType).
        IntentClass extraIntent = new IntentClass(getIntent());
        // needsPhoneVerify drives the visibility below, and an empty captchaAppId picks the
        // preload and check-code path.
        needsPhoneVerify = extraIntent.getBoolean();
        scene = extraIntent.getString();
        captchaAppId = extraIntent.getString0();
        envType = extraIntent.getString1();

        // Both the phone and the code field use the phone keypad.
        telephoneEdit = mInputTelephone.getInput();
        telephoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        verifyCodeText = mInputVerification.getTvCode();


        verifyCodeEdit = mInputVerification.getInput();
        verifyCodeEdit.setInputType(InputType.TYPE_CLASS_PHONE);


        massNameEdit = mInputMassName.getInput();


        realNameEdit = mInputRealName.getInput();

        editBirthday.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showBoldLine(mViewBold);
                    showBirthdayPicker();
                } else {
                    showNormalLine(mViewBold);
                }
            }
        });
        editBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthdayPicker();
            }
        });

        // Submit starts disabled until updateSubmitState finds every required input filled.
        submitCommonShapeTextView.setEnabled(false);

        // Man is the default sex, so a sex is always selected unless loadUserInfo changes it.
        radioMan.setSelected(true);

        // The phone-binding branch: shows the phone, code and tip views and hides the mass-name
        // input, so only the real-name input collects a name.
        if (!needsPhoneVerify) {
            mInputTelephone.setVisibility(View.VISIBLE);
            mInputVerification.setVisibility(View.VISIBLE);
            tipLayout.setVisibility(View.VISIBLE);
            mInputMassName.setVisibility(View.GONE);


            verifyCodeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendValidCode();
                }
            });


            // Prefills the hidden name field with the stored user name, when there is one.
            if (!TextUtils.isEmpty(SettingUtil.getUserName())) {
                massNameEdit.setText(SettingUtil.getUserName());
            }
        }
        // Stored profile data is preloaded only on the non-captcha path. On the captcha path, the
        // verify response supplies the user data instead.
        if(TextUtils.isEmpty(captchaAppId)){
            loadUserInfo();

        }

        // The name fields are not watched, because names are not part of the submit gate.
        telephoneEdit.addTextChangedListener(inputWatcher);
        verifyCodeEdit.addTextChangedListener(inputWatcher);
        editBirthday.addTextChangedListener(inputWatcher);

        hideSoftKeyboard(findViewById(R.id.ll_perfect_information));
        hideSoftKeyboard(mScrollView);
    }

    /**
     * Re-applies the phone-binding branch when the running activity gets a new intent. Unlike
     * onCreate, it does not hide the name input, reread the captcha parameters or preload the
     * profile.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        IntentClass extraIntent = new IntentClass(getIntent());
        needsPhoneVerify = extraIntent.getBoolean();
        if (!needsPhoneVerify) {
            tipLayout.setVisibility(View.VISIBLE);
            mInputTelephone.setVisibility(View.VISIBLE);
            mInputVerification.setVisibility(View.VISIBLE);

            verifyCodeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendValidCode();
                }
            });

        }
    }

    /**
     * Copies the cached profile into the form. If the stored sex is "女", the woman view is
     * selected while man, set by onCreate, stays selected too.
     */
    private void loadUserInfo() {
        String sex = SettingUtil.getUserSex();
        if (!TextUtils.isEmpty(sex)) {
            if (sex.equals("男")) {
                radioMan.setSelected(true);
            }
            if (sex.equals("女")) {
                radioWoman.setSelected(true);
            }
        }
        String userName = SettingUtil.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            // A stored name such as 138****5678, which contains **** and trims to 11 characters,
            // is not put into the name field.
            if (!(userName.contains("****") && userName.trim().length() == 11)) {
                massNameEdit.setText(userName);
            }
        }
        // Fills both the birthday field and the birthday field, so an unchanged date is still sent
        // on submit.
        birthday = SettingUtil.getUserBirthdatestr();
        if (!TextUtils.isEmpty(birthday)) {
            editBirthday.setText(birthday);
        }
        userId = SettingUtil.getUserId();
    }

    /**
     * Any exception from validation or building the command ends here: its message is shown in a
     * dialog, the submit lock is released and the progress dialog is closed.
     */
    private void submitUserInfo() {
        try {
            Statistic.onEvent(context, "basicDataSettingFinishClick");
            doSubmitUserInfo();
        } catch (Exception e) {
            showDialog(e.getMessage());
            canSubmit = true;
            dismissProgressDialog();
            Statistic.onEvent(context, "basicDataSettingFinishClick", false);
        }
    }

    /**
     * One handler for skip, the two sex buttons and submit. The sex buttons act as a radio pair by
     * toggling selected on one and clearing the other.
     */
    @OnClick({R.id.skip_btn, R.id.radio_man, R.id.radio_woman, R.id.submit_common_shape_text_view})
    void onSubmitOnClick(View view) {
        switch (view.getId()) {
            case R.id.skip_btn:
                // Skipping saves nothing and goes to the main screen with re-login set, as a
                // successful submit does.
                LoginManager.getInstance().setReLogin(true);
                turnToActivity(Main3Activity.class);
                break;
            case R.id.radio_man:
                radioMan.setSelected(true);
                radioWoman.setSelected(false);
                updateSubmitState();
                break;
            case R.id.radio_woman:
                radioWoman.setSelected(true);
                radioMan.setSelected(false);
                updateSubmitState();
                break;
            case R.id.submit_common_shape_text_view:
                // On the phone-binding path, submit goes straight ahead; phone and code are
                // checked later in doSubmitUserInfo.
                if (!needsPhoneVerify) {
                    submitUserInfo();
                } else {
                    // If either name input is empty, a dialog warns about the missing name, and
                    // confirming it still submits.
                    if (!TextUtils.isEmpty(massNameEdit.getText().toString()) && !TextUtils.isEmpty(realNameEdit.getText().toString())) {
                        submitUserInfo();
                    } else {
                        showDialog("姓名未填写,将使用手机号码作为您的姓名", "提示", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                submitUserInfo();
                            }
                        }, null);
                    }

                }
                break;
            default:

                break;
        }
    }

    /**
     * Builds the update request from the form and throws with a message the user can read when sex
     * or birth date is missing. If both sex views are selected, the woman check runs second, so
     * sex becomes "女".
     */
    private ModifyUserInfoCommand buildModifyCommand()
            throws Exception {
        ModifyUserInfoCommand userInfo = new ModifyUserInfoCommand();
        String sex = null;
        if (radioMan.isSelected()) {
            sex = "男";
        }
        if (radioWoman.isSelected()) {
            sex = "女";
        }
        if (TextUtils.isEmpty(sex)) {
            throw new Exception("请选择性别");
        }
        if (TextUtils.isEmpty(editBirthday.getText().toString())) {
            throw new Exception("请设置出生日期");
        }
        //设置名称
        String realName = massNameEdit.getText().toString();
        // The mass-name input fills realName and the real-name input fills massName, as written;
        // empty inputs leave those fields unset.
        if (!TextUtils.isEmpty(realName))
            userInfo.realName = realName;
        String massName = realNameEdit.getText().toString();
        if (!TextUtils.isEmpty(massName)) {
            userInfo.massName = massName;
        }

        // birthDate comes from the birthday field, not from the text box, which was only checked
        // for emptiness.
        userInfo.birthDate = birthday;
        userInfo.sex = sex;
        userInfo.userId = userId;

        return userInfo;
    }

    /**
     * The non-captcha path: it checks mobile and validCode with the CHECKVALIDCODE request. On
     * success, the returned string replaces the command's validCode before the profile update is
     * sent.
     */
    private void checkValidCode(final ModifyUserInfoCommand userInfo)
            throws Exception {
        ConfigManager.hideTheKeyboard(this, telephoneEdit);
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("mobile", mobile);
        requestParams.addQueryStringParameter("validCode", validCode);
        ReqManager.getInstance(this).sendRequest(ReqEnum.CHECKVALIDCODE, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result, String errorMsg) {
                try {
                    // Exceptions here are turned into a failure toast, because this callback runs
                    // after submitUserInfo's catch has already returned.
                    userInfo.validCode = result;
                    userInfo.mobile = mobile;
                    modifyUserInfo(userInfo);
                } catch (Exception e) {
                    onSubmitFailed("0", e.getMessage());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // The error code is fixed at "0" because this request only reports a message.
                onSubmitFailed("0", errorMsg);
            }
        }, requestParams);
    }

    /**
     * Starts a submit: it takes the lock, shows progress and builds the command. On the
     * phone-binding path, it then validates the phone and code and picks the verification route.
     */
    private void doSubmitUserInfo()
            throws Exception {
        // The lock is taken before any check that can throw, so each thrown exception depends on
        // submitUserInfo to release it.
        if (!canSubmit) {
            throw new Exception("信息提交中，请稍等");
        }
        canSubmit = false;
        showProgressDialog("正在更新....");
        ModifyUserInfoCommand userInfo = buildModifyCommand();
        // Only here are mobile and validCode copied from the inputs, ahead of the async check that
        // reads them.
        if (!this.needsPhoneVerify) {
            mobile = telephoneEdit.getText().toString();
            if (!PhoneUtil.isMobileNO(mobile)) {
                throw new Exception("请输入手机号码");
            }
            validCode = verifyCodeEdit.getText().toString();
            if (TextUtils.isEmpty(validCode)) {
                throw new Exception("请输入验证码");
            }
            // The same captchaAppId test as in onCreate and sendValidCode, so the code is checked
            // the way it was sent.
            if (TextUtils.isEmpty(captchaAppId)) {
                checkValidCode(userInfo);
            }else{
                verifyCaptcha();
            }
        } else {
            // With phone verification not required, the update is sent with no mobile or code.
            modifyUserInfo(userInfo);
        }
    }

    /**
     * Shared by the phone, code and birthday inputs; any edit re-evaluates the submit gate.
     */
    TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //此处为得到改变前的字符串
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //此处为得到改变的字符串
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
            //此处为最后的结果
        }
    };

    /**
     * Enables and highlights submit only when a sex is selected, the birthday text is non-empty,
     * and either no phone is needed or the phone is a valid mobile number with a non-empty code.
     * Because && binds tighter than ||, the phone check applies only when needsPhoneVerify is
     * false.
     */
    private void updateSubmitState() {
        boolean enable = true;
        if ((radioWoman.isSelected() || radioMan.isSelected()) && !TextUtils.isEmpty(editBirthday.getText().toString()) &&
                (needsPhoneVerify || PhoneUtil.isMobileNO(telephoneEdit.getText().toString()) && !TextUtils.isEmpty(verifyCodeEdit.getText().toString()))) {
            enable = true;
        } else {
            enable = false;
        }
        submitCommonShapeTextView.setEnabled(enable);
        submitCommonShapeTextView.setSelected(enable);
    }

    /**
     * On success it saves the returned id, tokens, nickname and age and marks the user logged in.
     * Then it sends the profile update with the response uuid as the code and, when the response
     * has a user, the nickname as massName.
     */
    private void verifyCaptcha() {
        // All five arguments come from fields, so doSubmitUserInfo must have set mobile and
        // validCode first.
        this.captchaApi.verifyCaptcha(mobile,validCode,captchaAppId,scene,envType, new RpcServiceMassCallbackAdapter<CaptchaVerificationRes>(this.context) {


            public void handleCaptchaResult(CaptchaVerificationRes captchaVerificationRes) {
                // A null response does nothing: no update is sent and the submit lock stays taken.
                if (captchaVerificationRes != null) {
                    CaptchaVerificationRes.UserDTOBean userInfo = captchaVerificationRes.userDTO;
                    if (userInfo != null) {
                        if (!TextUtils.isEmpty(userInfo.id)) {
                            SettingUtil.setUserId(userInfo.id);
                        }
                        if (!TextUtils.isEmpty(userInfo.accessToken)) {
                            SettingUtil.setAccessToken(userInfo.accessToken);
                        }
                        if (!TextUtils.isEmpty(userInfo.refreshToken)) {
                            SettingUtil.setRefreshToken(userInfo.refreshToken);
                        }
                        if (!TextUtils.isEmpty(userInfo.nickName)) {
                            SettingUtil.setUserName(userInfo.nickName);
                        }
                        // Age, login state and phone number are written whenever a user object is
                        // present, even when its text fields are empty.
                        SettingUtil.setUserAge(userInfo.age);
                        SettingUtil.setIsLogin(true);
                        SettingUtil.setUserTel(mobile);
                    }

                    // The command is rebuilt from the current form, not reused from
                    // doSubmitUserInfo. This is why userId is null here, since loadUserInfo is
                    // skipped on the captcha path.
                    try {
                        ModifyUserInfoCommand command = buildModifyCommand();
                        command.mobile = mobile;
                        // The verify response's uuid goes into validCode in place of the typed
                        // code.
                        command.validCode = captchaVerificationRes.uuid;
                        if (userInfo != null) command.massName = userInfo.nickName;
                        Log.i(TAG, "success: " +command.mobile);
                        Log.i(TAG, "success: validCode received");
                        Log.i(TAG, "success: " +command.massName);
                        modifyUserInfo(command);

                    } catch (Exception e) {
                        // The same recovery as submitUserInfo, needed because this runs in an
                        // async callback outside that try block.
                        showDialog(e.getMessage());
                        canSubmit = true;
                        dismissProgressDialog();
                    }
                }


            }

            @Override
            public void success(CaptchaVerificationRes o) {
                handleCaptchaResult(o);
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                // The base adapter handles the failure first; onSubmitFailed then releases the
                // lock and shows the message.
                super.onFailed(errorCode, errorMsg);
                onSubmitFailed(errorCode, errorMsg);
            }

        });
    }

    /**
     * Sends the update, and on success copies the submitted name, birth date, derived age and sex
     * into SettingUtil. It then refreshes the profile and, if the main activity exists, the home
     * data, before going to Main3Activity.
     */
    private void modifyUserInfo(final ModifyUserInfoCommand userInfo)
            throws Exception {
        userApi.doModifyUserInfoCommand(userInfo, new RpcServiceMassCallbackAdapter<ModifyUserInfoPropertyDTO>(this.context) {
            public void handleModifySuccess(ModifyUserInfoPropertyDTO data) {
                // Only non-empty fields are stored, so a blank name does not overwrite the cached
                // user name.
                if (!TextUtils.isEmpty(userInfo.realName)) {
                    SettingUtil.setUserName(userInfo.realName);
                }
                if (!TextUtils.isEmpty(userInfo.birthDate)) {
                    try {
                        // If age parsing fails, the error is only printed and the birth date
                        // string is still saved.
                        SettingUtil.setUserAge(DateUtil.getAge(DateUtil.parse(userInfo.birthDate)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SettingUtil.setUserBirthdatestr(userInfo.birthDate);
                }
                if (!TextUtils.isEmpty(userInfo.sex)) {
                    SettingUtil.setSex(userInfo.sex);
                }
                Statistic.onEvent(context, "basicDataSettingFinish", true);
                MsgUtils.updateMy(context);
                dismissProgressDialog();

                // The home fragment is refreshed only when a main activity is already alive to
                // receive it.
                if (ActivityManager.hasMainActivity()) {
                    MsgUtils.updateHomeFragmentData(context);
                }
                LoginManager.getInstance().setReLogin(true);
                turnToActivity(Main3Activity.class);
            }


            // Failures release the submit lock and record the finish event as failed.
            @Override
            public void failed(String errorCode, String errorMsg) {
                super.failed(errorCode, errorMsg);
                onSubmitFailed(errorCode, errorMsg);
                Statistic.onEvent(context, "basicDataSettingFinish", false);
            }

            @Override
            public void success(ModifyUserInfoPropertyDTO o) {
                handleModifySuccess(o);
            }
        });
    }


    /**
     * The common recovery for async failures: it unlocks submit, hides progress, and shows a toast
     * only when there is a message.
     */
    private void onSubmitFailed(String errorCode, String errorMsg) {
        canSubmit = true;
        dismissProgressDialog();
        if (!TextUtils.isEmpty(errorMsg)) {
            showToast(errorMsg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The SMS observer is registered only while the page is in the foreground and removed in
        // onPause, so each register has a matching unregister.
        registerSmsObserver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterSmsObserver();
    }

    private void registerSmsObserver() {
        // With notifyForDescendants true, changes under any child of the sms URI also notify the
        // observer.
        Uri uri = Uri.parse("content://sms");
        getContentResolver().registerContentObserver(uri, true, smsObserver);
    }

    private void unregisterSmsObserver() {
        getContentResolver().unregisterContentObserver(smsObserver);
    }

    //我的短信内容更新
    private SMSContentObserver smsObserver;
    /**
     * Gets messages from SMSContentObserver. A message with what 1 carries the code text, and
     * writing it into the code field also runs inputWatcher.
     */
    private Handler smsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    String content = (String) msg.obj;
                    verifyCodeEdit.setText(content);
                }
                break;

                default:
                    break;
            }
        }
    };

    /**
     * Opens a year-month-day wheel that starts at the saved birthday, or today if there is none or
     * it is 8 characters or shorter, and ends at today.
     */
    void showBirthdayPicker() {
        Calendar currentCalendar = null;
        // A string longer than 8 characters, such as a 10-character yyyy-MM-dd date, is passed to
        // CalendarTrans; a null result falls back to today.
        if (!TextUtils.isEmpty(birthday) && birthday.length() > 8) {
            currentCalendar = CalendarTrans.transCalendar(birthday);
        }
        if (currentCalendar == null) {
            currentCalendar = Calendar.getInstance();
        }
        Calendar nowCalendar = Calendar.getInstance();
        CalendarFragment.FragmentBuilder builder = CalendarFragment.createBuilder(context, getSupportFragmentManager())
                .setCalendar(currentCalendar)
                .setInterceptor(true)
                .setCancelableOnTouchOutside(true)
                .setCenterTitle("选择出生日期")
                .setYyyyMmDd();
        CalendarFragment fragment = builder.getCalendarFragment();
        // Year range counts from the start year through the current year: a start 30 years back
        // gives 31. With today as the start it is 1, so no range is set.
        int year = nowCalendar.get(Calendar.YEAR) - currentCalendar.get(Calendar.YEAR) + 1;
        if (year > 1) {
            fragment.setYearRange(year);
        }
        // The end date is today (Calendar months are 0-based, so +1), which keeps future birth
        // dates out; the wheel starts at 1900 and does not wrap.
        fragment.setEndYear(nowCalendar.get(Calendar.YEAR))
                .setEndMonth(nowCalendar.get(Calendar.MONTH) + 1)
                .setEndDay(nowCalendar.get(Calendar.DAY_OF_MONTH))
                .setCyclic(false)
                .setWheelStartYear(1900)
                .setInterceptorDirect(false)
                .setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
                    @Override
                    public void onConfirm(String date, Calendar calendar) {
                        // Setting the text already runs inputWatcher. The birthday field is
                        // updated after it, so the value sent on submit is this confirmed date.
                        if (!TextUtils.isEmpty(date)) {
                            editBirthday.setText(date);
                            updateSubmitState();
                            birthday = date;
                        }
                    }
                });
        builder.showFragment();
    }

    /***
     * 身高
     ***/
    void showHeightPicker(View view) {
        // Builds a full-screen popup with a number wheel. Tapping outside the inner layout or
        // pressing cancel closes it, and the inner layout's empty click listener keeps taps inside
        // from reaching that handler.
        hideInputMethod();
        View mView = LayoutInflater.from(this).inflate(R.layout.popupwindow_wheel, null);
        wheelPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        wheelPopupWindow.setOutsideTouchable(true);
        wheelPopupWindow.setFocusable(true);
        wheelPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        ((TextView) mView.findViewById(R.id.wheelview_title)).setText("请选择身高(cm)");
        mView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismissWheelPopup();
            }
        });
        mView.findViewById(R.id.layout_relative).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        mView.findViewById(R.id.wheelview_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismissWheelPopup();
            }
        });
        mView.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismissWheelPopup();
                // The wheel index maps to a value of 10 + index, matching the 10 to 250 range
                // below.
                height = "" + (10 + wheelView.getCurrentItem());
            }
        });

        wheelView = (WheelView) mView.findViewById(R.id.popupwindows_wheelview);
        NumericWheelAdapter inAdapter = new NumericWheelAdapter(10, 250);
        inAdapter.setTime(false);
        wheelView.setAdapter(inAdapter);
        wheelView.setVisibleItems(5);

        // A saved height of 170 sets index 160. With none, index 125 gives 135 cm. A saved text
        // that is not a number would throw here.
        if (!TextUtils.isEmpty(height) && !height.toLowerCase().equals("null")) {
            wheelView.setCurrentItem(Integer.parseInt(height) - 10);
        } else {
            wheelView.setCurrentItem(125);
        }

        // The window is made just above, so this check always passes on a fresh popup.
        if (!wheelPopupWindow.isShowing()) {
            View parentView = getWindow().getDecorView().findViewById(android.R.id.content);
            wheelPopupWindow.setAnimationStyle(R.style.AnimationPreview);
            wheelPopupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        }
    }


    /***
     * 体重
     ***/
    void showWeightPicker(View view) {
        // Works the same as the height picker, with its own title, offset and range.
        hideInputMethod();
        View mView = LayoutInflater.from(this).inflate(R.layout.popupwindow_wheel, null);
        wheelPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        wheelPopupWindow.setOutsideTouchable(true);
        wheelPopupWindow.setFocusable(true);
        wheelPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        ((TextView) mView.findViewById(R.id.wheelview_title)).setText("请选择体重(kg)");
        mView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismissWheelPopup();
            }
        });
        mView.findViewById(R.id.layout_relative).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        mView.findViewById(R.id.wheelview_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismissWheelPopup();
            }
        });
        mView.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismissWheelPopup();
                // Index maps to 5 + index, so the default index 25 below means 30 kg.
                weight = "" + (5 + wheelView.getCurrentItem());
            }
        });

        wheelView = (WheelView) mView.findViewById(R.id.popupwindows_wheelview);
        NumericWheelAdapter inAdapter = new NumericWheelAdapter(5, 499);
        inAdapter.setTime(false);
        wheelView.setAdapter(inAdapter);
        wheelView.setVisibleItems(5);

        // The offset of 5 undoes the mapping used when saving, so a saved 60 reopens at index 55.
        if (!TextUtils.isEmpty(weight) && !weight.toLowerCase().equals("null")) {
            wheelView.setCurrentItem(Integer.parseInt(weight) - 5);
        } else {
            wheelView.setCurrentItem(25);
        }
        if (!wheelPopupWindow.isShowing()) {
            View parentView = getWindow().getDecorView().findViewById(android.R.id.content);
            wheelPopupWindow.setAnimationStyle(R.style.AnimationPreview);
            wheelPopupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        }
    }


    /**
     * Clears the field even when the popup is already closed, so each picker call creates a new
     * window.
     */
    private void dismissWheelPopup() {
        if (wheelPopupWindow != null && wheelPopupWindow.isShowing()) {
            wheelPopupWindow.dismiss();
        }
        wheelPopupWindow = null;
    }

    /**
     * Hides the keyboard for the focused view, if any, before a popup covers the screen.
     */
    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View view = this.getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }


    /**
     * Requests an SMS code for the typed phone, using the captcha parameters when captchaAppId is
     * set. The countdown starts before the request, and any failure cancels it so the user can
     * retry.
     */
    void sendValidCode() {
        String tel = telephoneEdit.getText().toString().trim();
        if (!PhoneUtil.isMobileNO(tel)) {
            showDialog("输入正确手机号码");
        } else {
            // While a countdown runs, taps on the code button do nothing.
            if (canSendCode) {
                startCountdown();
                // Without captchaAppId, the utility is called with mode 1 and no captcha
                // parameters. Otherwise it uses mode 5 with scene, captchaAppId and envType.
                if (TextUtils.isEmpty(captchaAppId)) {
                    new ValidCodeUtil(tel, 1, null, null, null, new RpcServiceMassCallbackAdapter<ReqCallBack.Void>(this) {
                        public void handleVoidResult(ReqCallBack.Void o) {

                        }

                        @Override
                        public void success(ReqCallBack.Void o) {
                            handleVoidResult(o);
                        }

                        @Override
                        public void onFailed(String errorCode, String errorMsg) {
                            super.onFailed(errorCode, errorMsg);
                            // Stopping the countdown restores the resend label and lets the user
                            // try again.
                            stopCountdown();
                            showToast(errorMsg);
                        }

                    });
                } else {
                    new ValidCodeUtil(tel, 5, scene, captchaAppId, envType, new RpcServiceMassCallbackAdapter<ReqCallBack.Void>(this) {
                        public void handleVoidResult(ReqCallBack.Void o) {

                        }

                        @Override
                        public void success(ReqCallBack.Void o) {
                            handleVoidResult(o);
                        }

                        @Override
                        public void onFailed(String errorCode, String errorMsg) {
                            super.onFailed(errorCode, errorMsg);
                            stopCountdown();
                            // For error code "-5", a confirm dialog is shown whose confirm button
                            // opens EBLoginActivity. The toast is still shown after it.
                            if (errorCode.equals("-5")) {
                                ConfirmDialog.showDialog(mContext, null, "该手机已被注册绑定,您希望用该手机号登陆吗?", "确定", "取消", false, true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EBLoginActivity.startActivity(mContext, true);
                                    }
                                });
                            }
                            showToast(errorMsg);
                        }

                    });

                }

            }
        }
    }

    /**
     * Countdown length in ticks, one tick per DELAY_MILLIS, so 60 ticks of 1 s.
     */
    private final static int COUNTDOWN_SECONDS = 60;
    private final static long DELAY_MILLIS = 1000;//1000毫秒

    /**
     * Shows "请等待60秒", then counts down once a second on a new handler, and disables sending until
     * the countdown ends.
     */
    @SuppressLint("DefaultLocale")
    public void startCountdown() {
        // Resets any countdown in progress, so handler is null at the check below and a restart
        // always begins from 60.
        stopCountdown();
        if (handler == null) {
            String txt = String.format("请等待%d秒", COUNTDOWN_SECONDS);
            verifyCodeText.setText(txt);
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Tick 1 shows 59 and tick 59 shows 1; at tick 60 stopCountdown restores the
                    // label and clears handler.
                    countdownTicks++;
                    if (countdownTicks >= COUNTDOWN_SECONDS) {
                        stopCountdown();
                    } else {
                        String txt = String.format("请等待%d秒", COUNTDOWN_SECONDS - countdownTicks);
                        verifyCodeText.setText(txt);
                    }
                    // After stopCountdown has cleared handler, the else branch runs and no further
                    // tick is scheduled, which ends the loop.
                    if (handler != null) {
                        Message message = handler.obtainMessage(0);
                        sendMessageDelayed(message, DELAY_MILLIS);
                    } else {
                        stopCountdown();
                    }
                }
            };
            canSendCode = false;
            Message message = handler.obtainMessage(0);
            handler.sendMessageDelayed(message, DELAY_MILLIS);
        }
    }

    /**
     * Cancels pending ticks, resets the label and counter, and allows sending again. It is safe to
     * call repeatedly and before the views are bound.
     */
    public void stopCountdown() {
        if (verifyCodeText != null) {
            verifyCodeText.setText("重发验证码");
        }
        if (handler != null) {
            handler.removeMessages(0);
            handler = null;
        }
        countdownTicks = 0;
        canSendCode = true;
    }

    /**
     * The back key is consumed, so leaving the page means skip or a successful submit.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending ticks stops the handler from updating the label after the page is
        // destroyed.
        stopCountdown();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the re-login screen launched with this request code returns, this page closes.
        if (requestCode == RpcServiceCallbackAdapter.RELOGIN_REQUESTCODE) {
            finish();
        }
    }

    /**
     * The short form passes null captcha parameters, which selects the check-code path in
     * onCreate.
     */
    public static void launchPage(Context context, boolean needsPhoneVerify) {
        launchPage(context, needsPhoneVerify, null, null, null);
    }

    /**
     * Writes the extras in the slot order onCreate reads them: boolean, scene, captchaAppId, then
     * envType.
     */
    public static void launchPage(Context context, boolean needsPhoneVerify, String scene, String captchaAppId, String envTypt) {
        IntentClass intentClass = new IntentClass();
        intentClass.addBoolean(needsPhoneVerify).
                addString(scene).addString0(captchaAppId).addString1(envTypt).bindIntent(context, PerfectInformationNewActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * The scroll view's layout before the keyboard resize, kept so restoreScrollView can put it
     * back.
     */
    private int savedTopMargin;
    private int savedScrollHeight;
    /**
     * Last measured gap between the root height and the visible bottom; a change in it triggers an
     * adjust or a restore.
     */
    private int keyboardHeight;
    /**
     * The first layout pass records baseKeyboardOffset, the gap with no keyboard, such as a
     * navigation bar.
     */
    private boolean firstLayout = true;
    private int baseKeyboardOffset = 0;

    /**
     * Detects the keyboard from the visible frame. For example, a root height of 1920 with a first
     * visible bottom of 1800 gives a baseline of 120. A later bottom of 1100 gives 820, which is
     * above 120, so the scroll view is fitted to 1100.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {

            Rect r = new Rect();
            View rootView = getWindow().getDecorView();
            rootView.getWindowVisibleDisplayFrame(r);

            int heightDiff = rootView.getRootView().getHeight() - r.bottom;

            if (firstLayout) {
                firstLayout = false;
                baseKeyboardOffset = heightDiff;
            }

            // Only a changed gap does anything, so repeated layout passes with the same keyboard
            // state have no effect.
            if (keyboardHeight != heightDiff) {
                keyboardHeight = heightDiff;
                if (keyboardHeight > baseKeyboardOffset) {

                    adjustScrollView(r.bottom);
                } else {

                    restoreScrollView();
                }
            }

        }
    };

    /**
     * The top margin is the visible bottom minus the content height minus 20 dp, floored at 0. At
     * 3x density, 1100 - 900 - 60 gives 140, and a content height of 1100 gives 0.
     */
    private int calculateTopMargin(int r, int viewHeight) {
        return (r - viewHeight - DisplayUtil.dip2px(20f)) > 0 ? (r - viewHeight - DisplayUtil.dip2px(20f)) : 0;
    }

    /**
     * Pushes the scroll view down so its content ends above the keyboard, caps its height at the
     * visible bottom, and scrolls toward the end.
     */
    private void adjustScrollView(int number) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
        int margin = calculateTopMargin(number, mLlScrollview.getMeasuredHeight());
        // The saved values are overwritten on each adjust, so a second keyboard resize without a
        // restore in between saves the adjusted layout.
        savedTopMargin = params.topMargin;
        savedScrollHeight = mLlScrollview.getHeight();
        params.topMargin = margin;
        // The height cap is applied only once the content has been laid out with a non-zero
        // height.
        if (savedScrollHeight > 0) {
            params.height = number;
        }
        mScrollView.setLayoutParams(params);
        mScrollView.requestLayout();
        mScrollView.scrollTo(0, number);
    }

    /**
     * Removes the bottom-align rule and restores the saved margin and height. A saved margin of 0
     * is treated as unset and left as is.
     */
    private void restoreScrollView() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        if (savedTopMargin != 0) {
            params.topMargin = savedTopMargin;
        }
        if (savedScrollHeight > 0) {
            params.height = savedScrollHeight;
        }
        mScrollView.setLayoutParams(params);
        mScrollView.requestLayout();
    }
}
