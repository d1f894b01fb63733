/*
 * Collects a user's sex, birthday, height, weight and optional name, and, unless the caller marked
 * the account as already bound, a phone number and SMS code, then sends them as a
 * ModifyUserInfoCommand. Submission takes one of three routes: straight to UserApi when bound,
 * through a REST code check when no provider id came in the intent, or through CaptchaApi
 * verification that also stores the returned session in SettingUtil. The canSubmit flag and a
 * progress dialog bracket each attempt, and the failure paths reset both. Wheel popups and a
 * calendar fragment fill the fields, an SMS observer registered between onResume and onPause can
 * fill the code, and a handler-driven countdown blocks resending the code for sixty seconds.
 */
package com.obribex.child.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.obribex.child.R;
import com.obribex.child.api.UserApi;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.ModifyUserInfoCommand;
import com.obribex.child.ui.entity.ModifyUserInfoPropertyDTO;
import com.obribex.child.ui.fragment.CalendarFragment;
import com.obribex.child.ui.manager.ActivityManager;
import com.obribex.child.ui.receiver.SMSContentObserver;
import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.children.ui.auth.PerfectInformationNewActivity;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.api.CaptchaApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.CalendarTrans;
import com.obribex.commons.entity.response.CaptchaVerificationRes;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.PhoneUtil;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.util.ValidCodeUtil;
import com.obribex.commons.widget.BtnBack;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.widget.textviewwheelview.NumericWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.WheelView;
import com.lidroid.xutils.http.RequestParams;

import java.util.Calendar;

import thunder.annotations.RpcService;

/**
 * Comment:
 *        修改用户信息
 */
public class PerfectInformationActivity extends EBBaseActivity {

    @BindView(R.id.btn_back)
    BtnBack btnBack;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindView(R.id.radio_man)
    RadioButton radio_man;
    @BindView(R.id.radio_woman)
    RadioButton radio_woman;
    @BindView(R.id.edit_birthday)
    EditText edit_birthday;
    @BindView(R.id.edit_height)
    EditText edit_height;
    @BindView(R.id.edit_weight)
    EditText edit_weight;
    @BindView(R.id.layout_phone)
    RelativeLayout layoutPhone;
    @BindView(R.id.getValidCode_btn)
    TextView tv_getCode;
    @BindView(R.id.edit_phone)
    EditText edit_phone;
    @BindView(R.id.edit_code)
    EditText edit_code;

    @RpcService
    UserApi api;
    @RpcService
    CaptchaApi mCaptchaApi;

    /**
     * Boxed flags read from the intent; onCreate forces isBind to false when the extra is absent,
     * while firstLogin is used exactly as read.
     */
    private Boolean isBind;
    private Boolean firstLogin;
    /**
     * canResend is false while the countdown runs, and canSubmit is false while a submission is in
     * flight; the failure paths set canSubmit back to true.
     */
    private boolean canResend = true;
    private boolean canSubmit = true;

    /**
     * mHeight and mWeight hold bare numbers without the unit suffix shown in the fields, and
     * mBirthDate is set together with the birthday field by the calendar picker. A non-empty
     * mProviderId selects the third-party route in submit and getValidCode.
     */
    private String mBirthDate,mHeight,mWeight,mTelephone,mValidCode,mOpenId,mProviderId , mId,mUnionId;
    /**
     * Shared by the height and weight pickers, so each holds whatever the most recently opened
     * popup created.
     */
    private WheelView wheelView;
    private PopupWindow popupWindow;
    private SMSContentObserver smsContentObserver;

    /**
     * Receives messages from the SMS observer; a message with what == 1 carries the code as a
     * String, which is written into the code field.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String code = (String) msg.obj;
                edit_code.setText(code);
            }
        }
    };


    /**
     * The countdown runs TOTAL_TIME ticks spaced TIMESPAN ms apart, so 60 ticks of one second
     * each; time counts the ticks already elapsed.
     */
    private static final int TOTAL_TIME = 60;
    private int time;
    private static final long TIMESPAN = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(R.layout.activity_perfect_information);
        setTitle("完善资料");
        // Created once with mHandler so that codes it reads reach edit_code; it is only registered
        // while the activity is resumed.
        smsContentObserver = new SMSContentObserver(context, mHandler);

        IntentClass ic = new IntentClass(getIntent());
        isBind = ic.getBoolean();
        // A missing extra is treated as not bound, so the phone and code fields are shown.
        isBind = (isBind == null) ? false : isBind;
        firstLogin = ic.getBoolean("BOOLEAN0");
        mOpenId = ic.getString();
        mProviderId = ic.getString0();
        mUnionId = ic.getString1();
        // Accounts that are not bound must supply a phone number and code, so those inputs are
        // revealed only then.
        if (!isBind){
            edit_code.setVisibility(View.VISIBLE);
            layoutPhone.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(mProviderId)){
            getUser_2();
        }

        // Hiding the back button, together with onKeyDown swallowing the back key, leaves no back
        // navigation out of this screen.
        btnBack.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads isBind under the "BOOLEAN" key; fields revealed here are never hidden again if a
        // later intent says bound.
        isBind = new IntentClass(getIntent()).getBoolean("BOOLEAN");
        isBind = (isBind == null) ? false : isBind;
        if (!isBind){
            edit_code.setVisibility(View.VISIBLE);
            layoutPhone.setVisibility(View.VISIBLE);
        }
    }

    private void getUser_2(){
    }


    /************************************ Step 1:提交基本信息 ************************************/
    //提交基本信息(点击完成)
    @OnClick(R.id.submit_btn)
    void onSubmitOnClick(View view) {
        // Validation in getBody and checkValidCode throws with a user-facing message; this catch
        // shows it, re-enables submission and closes the progress dialog that submit may already
        // have opened.
        try{
            Statistic.onEvent(context,"basicDataSettingFinishClick");
            submit();
        }catch (Exception e){
            showDialog(e.getMessage()) ;
            canSubmit = true;
            dismissProgressDialog();
            Statistic.onEvent(context,"basicDataSettingFinishClick",false);
        }
    }

    /**
     * Checks run in a fixed order (sex, birthday, height, weight) and the first missing one throws
     * with its prompt; the name is optional and is only set when non-empty.
     */
    private ModifyUserInfoCommand getBody()throws Exception{
        ModifyUserInfoCommand command = new ModifyUserInfoCommand();
        String name = null;
        // The two checks run in turn, so if both buttons were checked the later one, "女", would
        // win.
        if(radio_man.isChecked()){
            name = "男";
        }
        if (radio_woman.isChecked()) {
            name = "女";
        }
        if (TextUtils.isEmpty(name)) {
            throw new Exception("请选择性别");
        }
        if(TextUtils.isEmpty(edit_birthday.getText().toString())){
            throw new Exception("请设置生日");
        }
        String height = edit_height.getText().toString();
        if (TextUtils.isEmpty(height)) {
            throw new Exception("请选择身高");
        }
        String weight = edit_weight.getText().toString();
        if (TextUtils.isEmpty(weight)) {
            throw new Exception("请选择体重");
        }
        String nickName = edit_name.getText().toString();
        if(!TextUtils.isEmpty(nickName)){
            command.realName = nickName;
        }

        // The birthday text is only checked for emptiness; the value sent comes from mBirthDate,
        // which the picker sets together with the text.
        command.birthDate = mBirthDate;
        // Strips the unit added by the pickers: "135cm" has "cm" at index 3, giving "135"; without
        // the suffix indexOf returns -1, substring throws, and the caller's catch shows that
        // message.
        command.height = height.substring(0, height.indexOf("cm"));
        command.weight = weight.substring(0, weight.indexOf("kg"));
        command.sex = name;
        command.userId = mId;
        return command;
    }

    /**检查验证码/手机号是否正确 ---》提交基本信息*/
    private void checkValidCode(final ModifyUserInfoCommand command)throws Exception{
        // Both checks throw before any request is sent, so bad input ends in the caller's catch
        // rather than in error().
        mTelephone = edit_phone.getText().toString();
        if (!PhoneUtil.isMobileNO(mTelephone)) throw new Exception("请输入手机号码");
        mValidCode = edit_code.getText().toString();
        if (TextUtils.isEmpty(mValidCode)) throw new Exception("请输入验证码");
        ConfigManager.hideTheKeyboard(this, edit_phone);

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("mobile", mTelephone);
        params.addQueryStringParameter("validCode", mValidCode);
        // On success the server's returned string is stored as the command's validCode, next to
        // the phone number, and the modify request follows; any failure ends in error(), which
        // re-enables submission.
        ReqManager.getInstance(this).sendRequest(ReqEnum.CHECKVALIDCODE, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String uuid, String msg) {
                try {
                    command.validCode = uuid;
                    command.mobile = mTelephone;
                    doModifyUserInfoCommand(command);
                }catch (Exception e){
                    error("0",e.getMessage());
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                error("0",errorMsg);
            }
        }, params);
    }

    /**检查验证码/手机号是否正确 ---》提交基本信息*/
    private void submit() throws Exception {
        // Guards against repeated taps; the flag is cleared here and restored by the failure
        // handlers.
        if(!canSubmit) throw new Exception("信息提交中，请稍等");
        canSubmit = false;
        showProgressDialog("正在更新....");
        // Built before any branch, so missing fields stop the submit before any network call.
        ModifyUserInfoCommand command = getBody();
        // Bound accounts skip code checks; otherwise the presence of a provider id picks between
        // the REST check and third-party captcha verification.
        if ((isBind != null) && isBind) {//直接提交
            doModifyUserInfoCommand(command);
        } else {
            if(TextUtils.isEmpty(mProviderId)){
                checkValidCode(command);
            }else{
                otherChannelBindFunc();
            }

        }
    }

    // 第三方数据绑定, 手机号登陆/绑定
    private void otherChannelBindFunc(){
        // An invalid number or empty code only shows a toast here; execution continues to
        // verifyCaptcha with the values as entered.
        mTelephone = edit_phone.getText().toString();
        if (!PhoneUtil.isMobileNO(mTelephone)) {
            showToast("请输入手机号码");
        }
        mValidCode = edit_code.getText().toString();
        if (TextUtils.isEmpty(mValidCode)) {
            showToast("请输入验证码");
        }

        // Sends the phone, code and third-party ids; the response may carry a user session and a
        // uuid that becomes the command's validCode.
        mCaptchaApi.verifyCaptcha(mTelephone, mValidCode, mProviderId, mOpenId, mUnionId, new RpcServiceMassCallbackAdapter<CaptchaVerificationRes>(context) {
            @Override
            public void success(CaptchaVerificationRes verificationRes) {
                if (verificationRes != null) {
                    CaptchaVerificationRes.UserDTOBean userDTO = verificationRes.userDTO;
                    if (userDTO != null) {
                        // Each session value is written only when non-empty, so earlier stored
                        // values survive blanks; age and the logged-in flag are written whenever
                        // userDTO is present.
                        if (!TextUtils.isEmpty(userDTO.id)) {
                            SettingUtil.setUserId(userDTO.id);
                        }
                        if (!TextUtils.isEmpty(userDTO.accessToken)) {
                            SettingUtil.setAccessToken(userDTO.accessToken);
                        }
                        if (!TextUtils.isEmpty(userDTO.refreshToken)) {
                            SettingUtil.setRefreshToken(userDTO.refreshToken);
                        }
                        if (!TextUtils.isEmpty(userDTO.nickName)) {
                            SettingUtil.setUserName(userDTO.nickName);
                        }
                        SettingUtil.setUserAge(userDTO.age);
                        SettingUtil.setIsLogin(true);
                    }
                    try {
                        // The command is rebuilt from the current fields because the one built in
                        // submit is not passed here; a validation failure is shown and submission
                        // re-enabled.
                        ModifyUserInfoCommand command = getBody();
                        command.mobile = mTelephone;
                        command.validCode = verificationRes.uuid;
                        Log.i(TAG, "success: " + command.mobile);
                        doModifyUserInfoCommand(command);
                    }catch (Exception e){
                        showDialog(e.getMessage());
                        canSubmit = true;
                        dismissProgressDialog();
                    }
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                super.onFailed(code,msg);
                error(code,msg);
            }
        });

    }

    /************************************ Step 2:网络请求 ************************************/
    private void doModifyUserInfoCommand(ModifyUserInfoCommand command)throws Exception{
        // On success the progress dialog closes and Main3Activity is opened; on failure error()
        // re-enables submission. Both outcomes are recorded under the same statistic event.
        api.doModifyUserInfoCommand(command, new RpcServiceMassCallbackAdapter<ModifyUserInfoPropertyDTO>(context) {
            @Override
            public void success(ModifyUserInfoPropertyDTO modifyUserInfoPropertyDTO) {
                Statistic.onEvent(context,"basicDataSettingFinish",true);
                MsgUtils.updateMy(context);
                dismissProgressDialog();

                // First-time users with a main activity already present get a home refresh built
                // from a MsgInfo with record type 27; otherwise Main3Activity receives the
                // firstLoginBoole flag in its bundle.
                if (firstLogin) {
                    if (ActivityManager.getMainActivity() != null) {
                        MsgInfo msgInfo = new MsgInfo();
                        msgInfo.setRecordType(27);
                        MsgUtils.updateHomeFragmentData(context, msgInfo);
                        turnToActivity(Main3Activity.class);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean(Main3Activity.firstLoginBoole, true);
                        turnToActivity(Main3Activity.class, bundle);
                    }
                } else {
                    // Repeat users only trigger a plain home refresh, and only when a main
                    // activity exists.
                    if (ActivityManager.hasMainActivity()) {
                        MsgUtils.updateHomeFragmentData(context);
                    }
                    turnToActivity(Main3Activity.class);
                }
            }

            @Override
            public void failed(String code, String msg) {
                super.failed(code, msg);
                error(code,msg);
                Statistic.onEvent(context,"basicDataSettingFinish",false);
            }
        });
    }

    /**
     * The code argument is ignored; only a non-empty message is toasted, after submission is
     * re-enabled and the dialog closed.
     */
    private void error(String code , String msg){
        canSubmit = true;
        dismissProgressDialog();
        if(!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }


    /************************************ Step 3:验证 ************************************/
    @Override
    protected void onResume() {
        // Registration here and removal in onPause keep the observer active only while this screen
        // is in front.
        super.onResume();
        registerSmsContentObservers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unRegisterSmsContentObservers();
    }

    /**
     * 注册短信内容观察者
     */
    private void registerSmsContentObservers() {
        Uri SMS_INBOX = Uri.parse("content://sms");
        getContentResolver().registerContentObserver(SMS_INBOX, true, smsContentObserver);
    }

    /**
     * 解除短信内容观察者
     */
    private void unRegisterSmsContentObservers() {
        getContentResolver().unregisterContentObserver(smsContentObserver);
    }



    /**
     * Focus reaching one of the three picker fields, such as through keyboard navigation, fires
     * the same click handler as a tap, so the picker opens.
     */
    @OnFocusChange({R.id.edit_birthday,R.id.edit_height,R.id.edit_weight})
    void onFocusChange(View view,boolean focus){
        if(focus){
            view.performClick();
        }
    }

    /************************************ Step 4:挑选生日 ************************************/
    @OnClick(R.id.edit_birthday)
    void onBirthdayClick(View view) {
        Calendar calendarNow = null;
        // Only a stored date longer than eight characters is parsed; otherwise, or when parsing
        // yields null, the picker starts at today.
        if(!TextUtils.isEmpty(mBirthDate)&&mBirthDate.length()>8){
            calendarNow = CalendarTrans.transCalendar(mBirthDate);
        }
        if(calendarNow == null){
            calendarNow = Calendar.getInstance();
        }

        Calendar calendarMax = Calendar.getInstance();
        CalendarFragment.FragmentBuilder builder = CalendarFragment.createBuilder(context, getSupportFragmentManager())
                .setCalendar(calendarNow)
                .setInterceptor(true)
                .setCancelableOnTouchOutside(true)
                .setCenterTitle("选择出生日期")
                .setYyyyMmDd();

        CalendarFragment calendarFragment = builder.getCalendarFragment();
        int yearFirst = calendarNow.get(Calendar.YEAR);
        int yearLast = calendarMax.get(Calendar.YEAR);
        // Counts the years from the starting date's year to the current year inclusive; a start
        // ten years back gives 11, while a start in the current year gives 1 and leaves the range
        // unset.
        int yearRang = yearLast - yearFirst + 1;
        if (yearRang > 1) {
            calendarFragment.setYearRange(yearRang);
        }
        // The selectable end is today's date and the wheel starts at 1900 without wrapping, so
        // future birthdays cannot be picked.
        calendarFragment.setEndYear(calendarMax.get(Calendar.YEAR))
                .setEndMonth(calendarMax.get(Calendar.MONTH) + 1)
                .setEndDay(calendarMax.get(Calendar.DAY_OF_MONTH))
                .setCyclic(false)
                .setWheelStartYear(1900).setInterceptorDirect(false)
                .setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
                    @Override
                    public void onConfirm(String dateStr, Calendar calendar) {
                        // An empty confirmation leaves both the field and mBirthDate unchanged.
                        if (!TextUtils.isEmpty(dateStr)) {
                            edit_birthday.setText(dateStr);
                            mBirthDate = dateStr;
                        }
                    }
                });
        builder.showFragment();
    }



    /************************************ Step 5:挑选身高 ************************************/
    @OnClick(R.id.edit_height)
    void OnHeightClick(View view) {
        // Hides the keyboard that focusing the field may have raised before the popup covers the
        // screen.
        hideSoftInput();
        View menuView = LayoutInflater.from(this).inflate(R.layout.popupwindow_wheel,
                null);
        // Full-screen size lets taps on the dimmed area reach menuView's dismiss listener.
        popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable lets outside touches and the back key dismiss the popup, working
        // together with setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        TextView tv = (TextView) menuView.findViewById(R.id.wheelview_title);
        tv.setText("请选择身高(cm)");
        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        // This empty listener consumes taps on the inner panel so they do not fall through to
        // menuView and close the popup.
        menuView.findViewById(R.id.layout_relative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        menuView.findViewById(R.id.wheelview_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        menuView.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                // Wheel items start at 10, so item index 125 maps to 135 and the field shows
                // "135cm".
                int heightIndex = wheelView.getCurrentItem() + 10;
                mHeight = heightIndex + "";
                edit_height.setText(mHeight + "cm");
            }
        });
        wheelView = (WheelView) menuView.findViewById(R.id.popupwindows_wheelview);
        // Values 10 to 250 inclusive, so index = height - 10.
        NumericWheelAdapter adapter = new NumericWheelAdapter(10, 250);
        adapter.setTime(false);
        wheelView.setAdapter(adapter);
        wheelView.setVisibleItems(5);

        // With no saved height, or the literal text "null", the wheel opens on index 125, which is
        // 135 cm.
        if(TextUtils.isEmpty(mHeight) || mHeight.toLowerCase().equals("null")){
            wheelView.setCurrentItem(125);
        }else {
            // Reverses the index mapping: a saved "170" selects index 160.
            wheelView.setCurrentItem(Integer.parseInt(mHeight) - 10);
        }

        // Shown at the bottom of the activity's content view with the preview animation.
        if (!popupWindow.isShowing()) {
            View parent = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }


    /************************************ Step 6:挑选体重 ************************************/
    @OnClick(R.id.edit_weight)
    void OnWeightClick(View view) {
        hideSoftInput();
        View menuView = LayoutInflater.from(this).inflate(R.layout.popupwindow_wheel,
                null);
        popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        TextView tv = (TextView) menuView.findViewById(R.id.wheelview_title);
        tv.setText("请选择体重(kg)");
        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        menuView.findViewById(R.id.layout_relative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        menuView.findViewById(R.id.wheelview_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        menuView.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                // Wheel items start at 5, so index 25 gives 30 and the field shows "30kg".
                int weightIndex = wheelView.getCurrentItem() + 5;
                mWeight = weightIndex + "";
                edit_weight.setText(mWeight + "kg");
            }
        });
        wheelView = (WheelView) menuView.findViewById(R.id.popupwindows_wheelview);
        // Values 5 to 499 inclusive, so index = weight - 5.
        NumericWheelAdapter adapter = new NumericWheelAdapter(5, 499);
        adapter.setTime(false);
        wheelView.setAdapter(adapter);
        wheelView.setVisibleItems(5);

        // With no saved weight, or the literal text "null", the wheel opens on index 25, which is
        // 30 kg.
        if(TextUtils.isEmpty(mWeight)||mWeight.toLowerCase().equals("null")){
            wheelView.setCurrentItem(25);
        }else {
            wheelView.setCurrentItem(Integer.parseInt(mWeight) - 5);
        }

        if (!popupWindow.isShowing()) {
            View parent = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Always drops the reference, so the next picker builds a fresh popup.
     */
    private void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard only when an input method is active and some view holds focus, since
        // its window token is needed.
        if (imm.isActive()) {
            View focusView = getCurrentFocus();
            if (focusView != null) {
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        }
    }

    /************************************ Step 7:获取验证码 ************************************/
    @OnClick(R.id.getValidCode_btn)
    void getValidCode(View view) {
        // The number is trimmed here, unlike at submit time.
        String telPhone = edit_phone.getText().toString().trim();
        if(!PhoneUtil.isMobileNO(telPhone)){
            showDialog("输入正确手机号码");
        }else{
            // While the countdown runs, taps are ignored without feedback.
            if(canResend){
                // The countdown starts before the request; a failed request stops it so the user
                // can retry at once.
                startAutoFlowTimer();
                if(TextUtils.isEmpty(mProviderId)){
                    // Plain accounts request type 1 with no third-party ids; the provider route
                    // requests type 5 and sends openId, providerId and unionId.
                    new ValidCodeUtil(telPhone, 1, null, null, null, new RpcServiceMassCallbackAdapter<ReqCallBack.Void>(this) {
                        @Override
                        public void success(ReqCallBack.Void aVoid) {}

                        @Override
                        public void onFailed(String code, String msg) {
                            super.onFailed(code,msg);
                            stopAutoFlowTimer();
                            showToast(msg);
                        }
                    });
                }else{
                    new ValidCodeUtil(telPhone, 5, mOpenId, mProviderId, mUnionId, new RpcServiceMassCallbackAdapter<ReqCallBack.Void>(this) {
                        @Override
                        public void success(ReqCallBack.Void aVoid) {}

                        @Override
                        public void onFailed(String code, String msg) {
                            super.onFailed(code,msg);
                            stopAutoFlowTimer();
                            // 手机号已被注册绑定
                            if (code.equals("-5")) {
                                // Offers to switch to login with this number; confirming opens
                                // EBLoginActivity with true, and the toast below is shown in every
                                // failure case.
                                ConfirmDialog.showDialog(mContext, null, "该手机已被注册绑定,您希望用该手机号登陆吗?", "确定", "取消", false, true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EBLoginActivity.startActivity(mContext, true);
                                    }
                                });
                            }
                            showToast(msg);
                        }
                    });
                }
            }
        }
    }


    @SuppressLint("DefaultLocale")
    public void startAutoFlowTimer() {
        // Stopping first clears the handler and resets time, so a new countdown always starts from
        // the full sixty seconds.
        stopAutoFlowTimer();
        if (handler == null) {
            String text = String.format("请等待%d秒", TOTAL_TIME);
            tv_getCode.setText(text);
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Each tick raises time by one; the label shows TOTAL_TIME - time, so the
                    // first tick reads 59, and the 60th tick stops the countdown.
                    time++;
                    if (time >= TOTAL_TIME) {
                        stopAutoFlowTimer();
                    } else {
                        String text = String.format("请等待%d秒", TOTAL_TIME - time);
                        tv_getCode.setText(text);
                    }
                    // Reschedules only while the handler field is still set; after a stop,
                    // including the one at 60 ticks, it is null and stopAutoFlowTimer simply runs
                    // again.
                    if (handler != null) {
                        Message message = handler.obtainMessage(0);
                        sendMessageDelayed(message, TIMESPAN);
                    } else {
                        stopAutoFlowTimer();
                    }
                }
            };
            canResend = false;
            Message message = handler.obtainMessage(0);
            handler.sendMessageDelayed(message, TIMESPAN);

        }
    }

    /**
     * Restores the resend label, drops any pending tick, zeroes the counter and allows resending;
     * it is safe to call repeatedly and when no timer exists.
     */
    public void stopAutoFlowTimer() {
        if (tv_getCode != null) {
            tv_getCode.setText("重发验证码");
        }
        if (handler != null) {
            handler.removeMessages(0);
            handler = null;
        }
        time = 0;
        canResend = true;
    }


    /************************************ Step 8:页面跳转逻辑 ************************************/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so this screen cannot be left with it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no pending tick updates views of a destroyed activity.
        stopAutoFlowTimer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for the relogin request closes this screen, whatever the resultCode.
        if(requestCode == RpcServiceCallbackAdapter.RELOGIN_REQUESTCODE){
            finish();
        }
    }

    /**
     * The shorter overloads default firstLogin to false and all ids to null, which sends
     * submission down the REST code-check route when isBind is false.
     */
    public static void startActivity(Context context , boolean isBind){
        startActivity(context,isBind,false);
    }

    public static void startActivity(Context context , boolean isBind , boolean firstLogin){
        startActivity(context,isBind,firstLogin,null,null,null);
    }

    /**
     * Packs the flags and ids in the same order onCreate reads them back, and binds the intent to
     * PerfectInformationNewActivity.
     */
    public static void startActivity(Context context, boolean isBind, boolean firstLogin, String openId, String providerId, String unionId) {
        IntentClass ic = new IntentClass();
        ic.addBoolean(isBind)
                .addBoolean0(firstLogin)
                .addString(openId)
                .addString0(providerId)
                .addString1(unionId)
                .bindIntent(context, PerfectInformationNewActivity.class);
        ActivityHelper.startActivity(ic);
    }

}
