/*
 * Lets the user confirm sex, age and height before PEF is initialized, and shows a predicted PEF
 * from PefCalculateUtil that is recomputed whenever any of the three changes. Values start from
 * SettingUtil and can be edited through wheel popups or a calendar fragment. The fields sex, age,
 * height and mBirthDate are shared by every edit path and by the submit step. Submitting sends
 * height, birthday and gender through mPefApi, then opens PefActivityNew or
 * PefModifyOrAddActivity, depending on the for-result flag read from the launching intent, and
 * finishes. Callers launch it through the static startActivity methods, which write the same
 * intent entries that initExtraIntentData reads.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.tools.PefCalculateUtil;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.fragment.CalendarFragment;
import com.obribex.child.ui.widget.InitPEFTipDialog;
import com.obribex.child.wxapi.IndexConsultAdapter;
import com.obribex.commons.api.PefApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.CalendarTrans;
import com.obribex.commons.entity.request.CreateOrModifyPEFCommand;
import com.obribex.commons.entity.request.PefModifyRequest;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.textviewwheelview.ArrayWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.NumericWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.WheelView;

import java.util.Calendar;
import java.util.Locale;

import thunder.annotations.RpcService;

public class InitPEFActivity extends EBBaseActivity {

    /**
     * Only one popup, for sex or for height, exists at a time; dismissPopupWindow closes it and
     * resets this field to null before a new one is built.
     */
    private PopupWindow popupWindow;
    /**
     * Birthday string sent as the request's birthday; it starts from settings and is replaced in
     * yyyy-MM-dd form when a date is confirmed.
     */
    private String mBirthDate;
    @BindView(R.id.sex_value_tv)
    TextView sexValueTv;
    @BindView(R.id.age_value_tv)
    TextView ageValueTv;
    @BindView(R.id.height_value_tv)
    TextView heightValueTv;
    @BindView(R.id.pre_pef_tv)
    TextView prePefTv;
    @BindView(R.id.pef_desc_tv)
    TextView pefDescTv;
    @BindView(R.id.header_left_iv)
    ImageView headerLeftIv;
    @BindView(R.id.header_center_tv)
    TextView headerCenterTv;
    @BindView(R.id.header_right_tv)
    TextView headerRightTv;
    @BindView(R.id.header_right_iv)
    ImageView headerRightIv;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.bottom_ll)
    RelativeLayout bottomLl;
    @BindView(R.id.height_title_tv)
    TextView heightTitleTv;

    /**
     * Assigned by InitPEFActivity_Thunder.bind and cleared by its unbind; here it is used only for
     * the doPefInit call.
     */
    @RpcService
    PefApi mPefApi;
    private String recoveryPlanStreamFormId;
    /**
     * Height in cm; 0 means not set, which blocks submission and leaves the height wheel at its
     * default item.
     */
    private int height;
    private String doctorHeadUrl;
    private String doctorName;
    private String doctorId;
    /**
     * Read from the launch intent. When true, the user cannot leave with back or the header arrow,
     * and a successful submit opens PefModifyOrAddActivity instead of PefActivityNew.
     */
    private Boolean mForResultRequest=false;
    /**
     * Boxed so it stays null if reading the saved age throws; in that case null is what reaches
     * the calculator.
     */
    private Integer age;
    private String sex;
    private int doctorType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pef_init);
        // Binding has to come before anything touches the @BindView fields, which are null until
        // bound; initTopBarViews and doQueryUserInfoRequest both write to them.
        ButterKnife.bind(this);
        initSteps();
        // The tip dialog is shown over the form on every creation.
        InitPEFTipDialog.createDialog(this).show();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Each key matches one written by startActivity, so a key renamed on one side needs the
        // same change on the other.
        recoveryPlanStreamFormId=mIntentClass.getString(IndexConsultAdapter.recoveryPlanStreamFormId);
        doctorId=mIntentClass.getString(IndexConsultAdapter.doctorId);
        doctorHeadUrl=mIntentClass.getString(IndexConsultAdapter.doctorHeadUrl);
        doctorName=mIntentClass.getString(IndexConsultAdapter.doctorName);
        doctorType=mIntentClass.getInteger(IndexConsultAdapter.doctorType,0);
        // Reads the unkeyed boolean slot that addBoolean fills in startActivity.
        mForResultRequest = mIntentClass.getBoolean();

    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        headerCenterTv.setText("初始化PEF");
        headerRightIv.setVisibility(View.GONE);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        doQueryUserInfoRequest();
    }

    @OnClick(R.id.header_left_iv)
    protected void onClickHeaderLeftIv(View view) {
        // The null check guards the Boolean unboxing. When the flag is set, the arrow only shows a
        // toast asking the user to initialize PEF first.
        if (mForResultRequest != null && mForResultRequest) {
            showToast("请先初始化PEF");
        } else
            finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so super never finishes the activity while
        // initialization is required.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mForResultRequest != null && mForResultRequest) {
            showToast("请先初始化PEF");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void doQueryUserInfoRequest() {
        sex = SettingUtil.getUserSex();
        // An empty sex leaves the label unchanged, and the raw value is still passed on to the
        // calculator.
        if (!TextUtils.isEmpty(sex)) {
            sex = sex.trim();
            sexValueTv.setText(sex);
        }

        mBirthDate = SettingUtil.getUserBirthdatestr();
        // A failure while reading the age is only logged. Age stays null and the label unchanged,
        // and the later steps still run.
        try {
            age = SettingUtil.getUserAge();
            ageValueTv.setText(String.format(Locale.getDefault(), "%d岁", age));
        } catch (Exception e) {
            e.printStackTrace();
        }
        height = (int) SettingUtil.getUserHeight();
        // A zero height counts as not set and leaves the label unchanged.
        if (height != 0) {
            heightValueTv.setText(String.format(Locale.getDefault(), "%dcm", height));
        }
        // Computes the first prediction from whatever was loaded, even when some of the values are
        // missing.
        calculatePredicatePefValue(sex, age, height);

    }

    /**
     * Asks PefCalculateUtil for the prediction; note its argument order is sex, height, age. The
     * result is shown as a number and inside the formatted modify_pef_info HTML text. A null
     * result leaves both labels showing their previous values.
     */
    private void calculatePredicatePefValue(String sex, Integer age, Integer height) {
        Integer resultPef = PefCalculateUtil.calculatePefValue(sex, height, age);
        if (resultPef != null) {
            prePefTv.setText(String.valueOf(resultPef));
            pefDescTv.setText(Html.fromHtml(String.format(Locale.getDefault(), getResourceString(R.string.modify_pef_info), resultPef)));
        }
    }

    /**
     * Builds a full-screen wheel popup for height. Confirming stores the new height, updates the
     * label and recomputes the prediction.
     */
    private void selectUserHeight() {
        // Closes any open sex or height popup, so the shared popupWindow and wheelView fields
        // refer only to the popup built here.
        dismissPopupWindow();
        View outerView = LayoutInflater.from(this).inflate(R.layout.popupwindow_wheel, null);
        popupWindow = new PopupWindow(outerView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The empty BitmapDrawable background lets outside touches and the back key dismiss the
        // popup on platform versions that need a background for that.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(this.getResources()));
        TextView titleTv = (TextView) outerView.findViewById(R.id.wheelview_title);
        titleTv.setText("请选择身高(cm)");
        // A tap on the area around the content dismisses the popup without saving.
        outerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        // swallow clicks on the content area so only the backdrop dismisses the popup
        outerView.findViewById(R.id.layout_relative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        outerView.findViewById(R.id.wheelview_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        outerView.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                // The adapter starts at 10, so the item index plus 10 gives the height: index 155
                // gives 165 cm.
                height = (wheelView.getCurrentItem() + 10);
                heightValueTv.setText(String.format(Locale.getDefault(), "%dcm", height));
                calculatePredicatePefValue(sex, age, height);

            }
        });

        wheelView = ((WheelView) outerView.findViewById(R.id.popupwindows_wheelview));
        // Wheel values start at 10 and go up to 250, which is why indices are offset by 10 in both
        // directions.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(10, 250);
        numericWheelAdapter.setTime(false);
        wheelView.setAdapter(numericWheelAdapter);
        wheelView.setVisibleItems(7);
        // Preselects the stored height, so 165 cm becomes index 155. An unset height leaves the
        // wheel at its default item.
        if (height != 0) {
            wheelView.setCurrentItem(height - 10);
        }
        // Anchors the popup to the bottom of the content view with the AnimationPreview style.
        if (!popupWindow.isShowing()) {
            View parent0 = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(parent0,
                    Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Wheel of the popup that is currently open. The OK listeners read it at click time, so it has
     * to belong to the popup being confirmed.
     */
    private WheelView wheelView;

    /**
     * Does nothing to the window when no popup is showing, but always clears the field so the next
     * picker starts fresh.
     */
    private void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

    /**
     * Submits height, birthday and gender. The clicked view stays disabled until the callback
     * answers, which blocks repeat submissions.
     */
    private void updateUserInfo(final View view) {
        PefModifyRequest pefModifyRequest = new PefModifyRequest();
            // Height is the only value checked here: a zero height shows a toast asking for a
            // height and sends nothing.
            if(height==0){
                showToast("请选择身高");
                return;
            }else {
                pefModifyRequest.height=height;
            }

            pefModifyRequest.birthday=mBirthDate;
            pefModifyRequest.gender=sex;
            showProgressDialog("正在更新....");
            view.setEnabled(false);
            mPefApi.doPefInit(pefModifyRequest, new RpcServiceMassCallbackAdapter<String>(context){
                @Override
                public void success(String successInfo) {
                    view.setEnabled(true);
                    InitPEFActivity.this.dismissProgressDialog();
                    // Home data is refreshed before navigating away.
                    MsgUtils.updateHomeFragmentData(InitPEFActivity.this.context);
                    // A normal launch continues to PefActivityNew. A for-result launch opens
                    // PefModifyOrAddActivity with the value 1 and the pefIndex that startActivity
                    // stored in the integer slot.
                    if (!mForResultRequest) {
                        PefActivityNew.startActivity(InitPEFActivity.this.context,recoveryPlanStreamFormId,doctorHeadUrl,doctorName,doctorId,doctorType);
                    } else {
                        PefModifyOrAddActivity.startActivityForHomeTask(InitPEFActivity.this.context, 1,recoveryPlanStreamFormId,doctorHeadUrl,doctorName,doctorId,doctorType,mIntentClass.getInteger1());
                    }
                    // The activity finishes only on success; on failure the user stays on the form
                    // and can retry.
                    finish();
                }

                @Override
                public void failed(String errorCode, String errorMessage) {
                    // After the adapter's own failure handling, the progress dialog is closed and
                    // the button re-enabled so the user can submit again.
                    super.failed(errorCode, errorMessage);
                    InitPEFActivity.this.dismissProgressDialog();
                    view.setEnabled(true);
                }
            });
    }


    /**
     * One handler serves the submit button and the sex, age and height rows, and dispatches on the
     * view id.
     */
    @OnClick({R.id.submit_btn, R.id.sex_rl, R.id.age_rl, R.id.height_rl})
    protected void onClickSubmitBtn(final View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                updateUserInfo(view);
                break;
            case R.id.sex_rl:
                // Sex and age edits first show a warning that the change affects the asthma record
                // data. Only the confirm button opens the picker.
                showDialog("修改性别后将会影响您的哮喘档案数据确定修改吗？", "提示", "确定", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            selectSex();
                        }
                    },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.age_rl:
                showDialog("修改年龄后将会影响您的哮喘档案数据确定修改吗？", "提示", "确定", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                processBirthDaySelection();
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            // Height opens its wheel directly, with no warning.
            case R.id.height_rl:
                selectUserHeight();
                break;
        }
    }

    /**
     * Uses the same popup layout as the height picker, filled from the sex_list array. Confirming
     * stores the chosen entry in both the label and the sex field, then recomputes the prediction.
     */
    private void selectSex() {
        dismissPopupWindow();
        final String[] sexArray = getResources().getStringArray(R.array.sex_list);
        View outerView = LayoutInflater.from(this).inflate(R.layout.popupwindow_wheel, null);
        popupWindow = new PopupWindow(outerView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(this.getResources()));
        TextView titleTv = (TextView) outerView.findViewById(R.id.wheelview_title);
        titleTv.setText("请选择性别");
        outerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        // swallow clicks on the content area so only the backdrop dismisses the popup
        outerView.findViewById(R.id.layout_relative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        outerView.findViewById(R.id.wheelview_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        outerView.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                sexValueTv.setText(sexArray[wheelView.getCurrentItem()]);
                sex = sexArray[wheelView.getCurrentItem()];
                calculatePredicatePefValue(sex, age, height);

            }
        });

        wheelView = ((WheelView) outerView.findViewById(R.id.popupwindows_wheelview));
        wheelView.setAdapter(new ArrayWheelAdapter<>(sexArray));
        wheelView.setVisibleItems(7);
        // Preselects from the label text: empty text or "男" selects item 0, and any other text
        // selects item 1. This local variable shadows the sex field.
        String sex = String.valueOf(sexValueTv.getText().toString().trim());
        if (TextUtils.isEmpty(sex)) {
            wheelView.setCurrentItem(0);
        } else if (sex.equals("男")) {
            wheelView.setCurrentItem(0);
        } else {
            wheelView.setCurrentItem(1);
        }
        if (!popupWindow.isShowing()) {
            View parent0 = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(parent0,
                    Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Opens a date picker seeded with the stored birthday, or with today when there is none, and
     * ending at today's date.
     */
    private void processBirthDaySelection() {
        Calendar calendar = null;
        if (!TextUtils.isEmpty(mBirthDate)) {
            // If parsing yields null, the check below falls back to today.
            calendar = CalendarTrans.transCalendar(mBirthDate);
        }
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        Calendar mCalendar = Calendar.getInstance();
        CalendarFragment.FragmentBuilder mFragmentBuilder = CalendarFragment.createBuilder(context, getSupportFragmentManager())
                .setCalendar(calendar)
                .setInterceptor(true)
                .setCancelableOnTouchOutside(true)
                .setCenterTitle("选择出生日期")
                .setYyyyMmDd();
        CalendarFragment mCalendarFragment = mFragmentBuilder.getCalendarFragment();
        // Counts the years from the seed year to the current year inclusive. A birthday eight
        // years back gives 9. A seed in the current year gives 1 and leaves the fragment's default
        // range.
        int yearRange = mCalendar.get(Calendar.YEAR) - calendar.get(Calendar.YEAR) + 1;
        if (yearRange > 1)
            mCalendarFragment.setYearRange(yearRange);
        // The end is today's date; the month is converted from Calendar's zero-based value, so the
        // wheel stops at today.
        mCalendarFragment.setEndYear(mCalendar.get(Calendar.YEAR))
                .setEndMonth(mCalendar.get(Calendar.MONTH) + 1)
                .setEndDay(mCalendar.get(Calendar.DAY_OF_MONTH))
                .setCyclic(false)
                .setWheelStartYear(1900)
                .setInterceptorDirect(false)
                .setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
                    @Override
                    public void onConfirm(String calendarStr, Calendar calendar) {
                        // Age comes from DateUtil.getAge on the picked string. An empty result
                        // leaves age, birthday and the label unchanged.
                        if (!TextUtils.isEmpty(calendarStr)) {
                            String ageStr = DateUtil.getAge(calendarStr);
                            if (!TextUtils.isEmpty(ageStr)) {
                                ageValueTv.setText(String.format("%s岁", ageStr));
                                mBirthDate = DateUtil.dateToString(calendar.getTime(), "yyyy-MM-dd");
                                age = Integer.valueOf(ageStr);
                                calculatePredicatePefValue(sex, age, height);
                            }
                        }
                    }
                });
        mFragmentBuilder.showFragment();
    }

    /**
     * Plain launch: not for result, with pef index 0.
     */
    public static void startActivity(Context context, String recoveryPlanStreamFormId,String doctorHeadUrl,String doctorName,String doctorId,int doctorType) {
      startActivity(context,recoveryPlanStreamFormId,doctorHeadUrl,doctorName,doctorId,false,doctorType,0);
    }
    /**
     * Packs the arguments into an IntentClass under the keys that initExtraIntentData reads.
     * pefIndex and isForResult go into unkeyed slots, which are read back by getInteger1 and
     * getBoolean.
     */
    public static void startActivity(Context context, String recoveryPlanStreamFormId,String doctorHeadUrl,String doctorName,String doctorId, boolean isForResult,int doctorType,int pefIndex) {
        IntentClass mIntentClass = new IntentClass();
        CreateOrModifyPEFCommand call=new CreateOrModifyPEFCommand();
        call.recoveryPlanStreamFormId=recoveryPlanStreamFormId;
        mIntentClass.addSerializable("mCreateOrModifyPEFCommand", call);
        mIntentClass.addString(IndexConsultAdapter.recoveryPlanStreamFormId,recoveryPlanStreamFormId);
        mIntentClass.addString(IndexConsultAdapter.doctorId,doctorId);
        mIntentClass.addString(IndexConsultAdapter.doctorHeadUrl,doctorHeadUrl);
        mIntentClass.addString(IndexConsultAdapter.doctorName,doctorName);
        mIntentClass.addInteger(IndexConsultAdapter.doctorType,doctorType);
        mIntentClass.addInteger1(pefIndex);
        mIntentClass.addBoolean(isForResult);
        mIntentClass.bindIntent(context, InitPEFActivity.class);
        ActivityHelper.startActivity(mIntentClass);
    }


}
