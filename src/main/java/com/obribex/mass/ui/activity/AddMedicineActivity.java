/*
 * Screen for adding a medicine to a recovery plan or editing an existing one. Setup reads a
 * MedicineArgBean from the intent and picks add or edit mode. It then fills the date fields with
 * today's local date and the next day. When an info id is given it fetches the plan's details, and
 * in every case it fetches the server date; those replies overwrite the defaults. A list adapter
 * holds the dose rows, which pickers change in place. onClickSubmitBtn reads everything back from
 * the views, validates it and sends one edit request.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.RestService;

import com.obribex.commons.api.MedicineApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.MedicineArgBean;
import com.obribex.commons.entity.MedicineBean;
import com.obribex.commons.entity.request.MedicinePlanRequestBean;
import com.obribex.commons.entity.response.MedicinePlanDetailResponseBean;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.widget.ScrollViewListView;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.child.api.HomeApi;
import com.obribex.child.tools.MsgUtils;
import com.obribex.commons.protocol.MedicineUtil;
import com.obribex.child.ui.adapter.MedicinePlanCommonAdapter;
import com.obribex.child.ui.adapter.NormalStringWheelAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.entity.CalendarTrans;
import com.obribex.child.ui.fragment.CalendarFragment;
import com.obribex.child.ui.fragment.DoubleWheelFragment;
import com.obribex.child.ui.fragment.SingleWheelFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import com.obribex.child.ui.activity.MedicationPlanActivity;

/**
 * Form state lives mainly in the views themselves. Submit reads text back from them rather than
 * from fields, so whatever a reply or picker writes into a view is what gets sent.
 */
public class AddMedicineActivity extends EBBaseActivity {

    @Bind(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @Bind(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @Bind(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @Bind(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    @Bind(R.id.drug_name_tv)
    TextView mDrugNameTv;
    @Bind(R.id.drug_name_rl)
    RelativeLayout mDrugNameRl;
    @Bind(R.id.drug_plan_iv)
    ImageView mDrugPlanIv;
    @Bind(R.id.drug_plan_tv)
    TextView mDrugPlanTv;
    @Bind(R.id.drug_plan_rl)
    RelativeLayout mDrugPlanRl;
    @Bind(R.id.start_drug_time_iv)
    ImageView mStartDrugTimeIv;
    @Bind(R.id.start_drug_time_tv)
    TextView mStartDrugTimeTv;
    @Bind(R.id.start_drug_rl)
    RelativeLayout mStartDrugRl;
    @Bind(R.id.drug_frequency_tv)
    TextView mDrugFrequencyTv;
    @Bind(R.id.drug_history_tv)
    TextView mDrugHistoryTv;
    @Bind(R.id.submit_btn)
    Button mSubmitBtn;
    @Bind(R.id.drug_name_value_et)
    EditText mDrugNameValueEt;
    @Bind(R.id.use_et)
    EditText mUseEt;
    @Bind(R.id.stop_et)
    EditText mStopEt;
    @Bind(R.id.stop_ll)
    LinearLayout mStopLl;
    @Bind(R.id.interval_et)
    EditText mIntervalEt;
    @Bind(R.id.interval_ll)
    LinearLayout mIntervalLl;
    @Bind(R.id.additional_frequency_ll)
    LinearLayout mAdditionalFrequencyLl;
    @Bind(R.id.drug_plan_lv)
    ScrollViewListView mDrugPlanLv;
    @Bind(R.id.start_drug_plan_tv)
    TextView mStartDrugPlanTv;
    private MedicinePlanCommonAdapter planAdapter;
    /**
     * Frequency labels. Index 0 is the mode with no extra fields, 1 the interval mode and 2 the
     * take-then-stop mode, matching the frequencyType values 1, 2 and 3 in showPlanDetail and
     * onClickSubmitBtn. All three indexes are read, so the list must hold at least three entries.
     */
    private ArrayList<String> frequencyOptions;
    /**
     * Dose amounts for the first wheel of the count picker, with package units for the second
     * wheel held in secondWheelValues. Entry 0 of each list is also the default for a new row, and
     * entry 0 of this list must parse as a float.
     */
    private ArrayList<String> firstWheelValues;
    private ArrayList<String> secondWheelValues;
    private MedicineArgBean medicineArgs;
    /**
     * True only when editing an existing plan. It locks the medicine history date.
     */
    private boolean isEditMode = false;

    @RestService
    MedicineApi mMedicineApi;
    @RestService
    HomeApi mHomeApi;
    private boolean isSubmitting = false;
    private boolean isDateLoaded = false;
    /**
     * Set once a plan's details are shown, so that a later server date leaves the dates they gave.
     */
    private boolean isDetailLoaded = false;
    /**
     * Holds today's local date as yyyy-MM-dd from initData until the server date replaces it. Both
     * date pickers start from it and do nothing while it is empty.
     */
    private String serverDate = null;
    /**
     * Records the history text as it stood before a start-date pick could pull it back.
     */
    private String previousHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be inflated before binding, and binding must finish
        // before the widget setup writes into the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_medicine);
        ButterKnife.bind(this);
        initialize();
        // initWidgets calls finish() when the arguments or form id are missing. Stopping here
        // keeps initData, which reads medicineArgs fields directly, from running without them.
        if (isFinishing()) return;
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, even on repeats. The activity closes only through the dialog's
        // click listener, so a dismissed dialog leaves the form as it was.
        boolean handled = false;
        if(keyCode == KeyEvent.KEYCODE_BACK){
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitleContent("确定退出编辑?");
            dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddMedicineActivity.this.finish();
                }
            });
            dialog.show();
            handled = true;
        } else{
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // extras comes from the base class, and the key must match the one start() uses. A missing
        // entry leaves medicineArgs null; an entry of another type throws ClassCastException.
        medicineArgs = (MedicineArgBean) extras.getSerializable("SERIALIZABLE");
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        // Without a form id nothing can be saved, so the screen closes before any field is set.
        if(medicineArgs == null || TextUtils.isEmpty(medicineArgs.mRecoveryPlanStreamFormId)){
            finish();
            return;
        }
        // Edit mode needs both a non-first entry and an info id. For example, mIsFirst true with
        // an id still counts as adding, yet initData will still load that id's details.
        if(medicineArgs.mIsFirst || TextUtils.isEmpty(medicineArgs.mMedicineInfoId)){
            mHeaderCenterTv.setText("添加药品");
            isEditMode = false;
        } else{
            mHeaderCenterTv.setText("编辑用药计划");
            isEditMode = true;
        }
        mSubmitBtn.setText("完成");
    }

    protected void initData() {
        // The option lists must be set before any picker or row is used, since the adapter's click
        // handlers and updateFrequencyView read them.
        frequencyOptions = MedicineUtil.getFrequencyOptions();
        firstWheelValues = MedicineUtil.getDoseValues();
        secondWheelValues = MedicineUtil.getPackageUnits();
        initPlanAdapter();
        //进入用药历史时间默认时间为系统当前时间
        serverDate = DateUtil.dateToString(Calendar.getInstance().getTime(), "yyyy-MM-dd");
        // These local defaults stay unless a later reply replaces them.
        mDrugHistoryTv.setText(serverDate);
        //开始用药时间默认为用药历史时间加1天
        Calendar afterDay = CalendarTrans.getAfterDay(Calendar.getInstance());
        mStartDrugTimeTv.setText(DateUtil.dateToString(afterDay.getTime(), "yyyy-MM-dd"));
        //编辑用药计划,网络获取数据
        if (!TextUtils.isEmpty(medicineArgs.mMedicineInfoId)) {
            // The detail request depends only on the info id, not on isEditMode. Both this request
            // and loadServerDate show the progress dialog, and each reply dismisses it, whichever
            // answers first.
            showProgressDialog("");
            mMedicineApi.doGetMedicinePlanDetailRequest(medicineArgs.mRecoveryPlanStreamFormId, medicineArgs.mMedicineInfoId,
                    new RpcServiceCallbackAdapter(context) {
                        @Override
                        public void success(Object o) {
                            MedicinePlanDetailResponseBean planDetailResponseBean = (MedicinePlanDetailResponseBean) o;
                            showDetail(planDetailResponseBean);
                        }

                        public void showDetail(MedicinePlanDetailResponseBean planDetailResponseBean) {
                            dismissProgressDialog();
                            // isDetailLoaded is set before the dates are written, so a server date
                            // arriving afterwards leaves them.
                            if(planDetailResponseBean!=null){
                                isDetailLoaded = true;
                                showPlanDetail(planDetailResponseBean);
                                setTextIfNotNull(mDrugNameValueEt, planDetailResponseBean.medicineName);
                                setTextIfNotNull(mStartDrugTimeTv, planDetailResponseBean.planStartTime);
                                setTextIfNotNull(mDrugHistoryTv, planDetailResponseBean.medicineHistory);
                            }
                            // Runs even for a null response, passing null as the row list.
                            planAdapter.setMedicineListBeans(planDetailResponseBean == null ? null : planDetailResponseBean.medicineList);
                        }

                        @Override
                        public void failed(String errorCode, String errorMessage) {
                            super.failed(errorCode, errorMessage);
                            dismissProgressDialog();
                        }
                    });
        }
        // Both this reply and the detail reply write the start and history dates. Once the detail
        // reply has been shown, this reply leaves them.
        loadServerDate();
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    private void initPlanAdapter() {
        planAdapter = new MedicinePlanCommonAdapter(this);
        // One listener serves every row control. Each view's tag holds its row index as an Integer
        // and is read when the picker confirms, so the change lands on the row that was tapped.
        planAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                switch (view.getId()) {
                    case R.id.time_tv://计划时间
                        CalendarFragment.createBuilder(context, getSupportFragmentManager())
                                .setCancelableOnTouchOutside(true)
                                .setCenterTitle("选择用药时间")
                                .setHhMm()
                                .show()
                                .setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
                                    @Override
                                    public void onConfirm(String dateString, Calendar calendar) {
                                        if (calendar != null) {
                                            Integer tag = (Integer) view.getTag();
                                            // Only hour and minute are kept; for example, a pick
                                            // at 8:05 becomes "08:05".
                                            planAdapter.setDrugTime(tag,DateUtil.dateToString(calendar.getTime(), "HH:mm"));
                                        }
                                    }
                                });
                        break;
                    case R.id.count_tv://数量
                        DoubleWheelFragment.createBuilder(context, getSupportFragmentManager())
                                .setCancelableOnTouchOutside(true)
                                .setCenterTitle("用药计划详情")
                                .setFirstWheelValues(firstWheelValues)
                                .setSecondWheelValues(secondWheelValues)
                                .show()
                                .setWheelChangeListener(new NormalStringWheelAdapter.WheelChangeListener() {
                                    @Override
                                    public void onConfirm(String value, Object endInfo) {
                                        if (value != null) {
                                            Integer tag = (Integer) view.getTag();
                                            // The combined string from the two wheels is passed as
                                            // is to setDrugName2.
                                            planAdapter.setDrugName2(tag, value);
                                        }
                                    }
                                });
                        break;
                    case R.id.delete_iv://删除
                        // Deletes at once, with no confirmation.
                        planAdapter.deleteMedicineBean((Integer) view.getTag());
                        break;
                }
            }
        });
        mDrugPlanLv.setAdapter(planAdapter);
    }

    /**
     * Called with a label from the frequency picker. Index 0 or null hides the extra row, while
     * indexes 1 and 2 show it with only the interval fields or only the stop fields. Any other
     * label leaves visibility as it was but is still written into the frequency text.
     */
    private void updateFrequencyView(String value) {
        if (value == null || value.equals(frequencyOptions.get(0))) {
            mAdditionalFrequencyLl.setVisibility(View.GONE);
        } else if (value.equals(frequencyOptions.get(1))) {//间隔
            mAdditionalFrequencyLl.setVisibility(View.VISIBLE);
            mIntervalLl.setVisibility(View.VISIBLE);
            mStopLl.setVisibility(View.GONE);
        } else if (value.equals(frequencyOptions.get(2))) {//停药
            mAdditionalFrequencyLl.setVisibility(View.VISIBLE);
            mIntervalLl.setVisibility(View.GONE);
            mStopLl.setVisibility(View.VISIBLE);
        }
        if (value != null)
            mDrugFrequencyTv.setText(value);
    }

    /**
     * Maps the server's frequencyType onto the views. Type 1, a null type or a null response all
     * fall back to option 0, and any type other than 1, 2 or 3 changes no views.
     */
    private void showPlanDetail(MedicinePlanDetailResponseBean planDetailResponseBean) {
        //用药频率
        if (planDetailResponseBean == null || planDetailResponseBean.frequencyType == null || planDetailResponseBean.frequencyType == 1) {
            mDrugFrequencyTv.setText(frequencyOptions.get(0));
            mAdditionalFrequencyLl.setVisibility(View.GONE);
        } else if (planDetailResponseBean.frequencyType == 2) {//间隔
            mAdditionalFrequencyLl.setVisibility(View.VISIBLE);
            mIntervalLl.setVisibility(View.VISIBLE);
            mStopLl.setVisibility(View.GONE);
            // In interval mode the day count arrives in stopDayNum, the same field submit fills.
            // The frequency label changes only when that count is present, so a type 2 reply
            // without it shows the extra row under the old label.
            if (planDetailResponseBean.stopDayNum != null) {
                String text = "" + planDetailResponseBean.stopDayNum;
                mIntervalEt.setText(text);
                // Putting the cursor after the text lets typing continue the number; for example,
                // text "3" gives selection 1.
                mIntervalEt.setSelection(text.length());
                mDrugFrequencyTv.setText(frequencyOptions.get(1));
            }
        } else if (planDetailResponseBean.frequencyType == 3) {//停药
            mAdditionalFrequencyLl.setVisibility(View.VISIBLE);
            mDrugFrequencyTv.setText(frequencyOptions.get(2));
            mIntervalLl.setVisibility(View.GONE);
            mStopLl.setVisibility(View.VISIBLE);
            if (planDetailResponseBean.stopDayNum != null) {
                String text = "" + planDetailResponseBean.stopDayNum;
                mStopEt.setText(text);
                mStopEt.setSelection(text.length());
            }
            // Example: stopDayNum 2 and tokenDayNum 5 put "2" in the stop field and "5" in the use
            // field.
            if (planDetailResponseBean.tokenDayNum != null) {
                String text = "" + planDetailResponseBean.tokenDayNum;
                mUseEt.setText(text);
                mUseEt.setSelection(text.length());
            }
        }
    }

    private void loadServerDate() {
        // Runs in both add and edit mode. Its progress dialog pairs with the dismiss in either
        // callback.
        showProgressDialog("");
        mHomeApi.doGetSystemDateRequest((RpcServiceMassCallbackAdapter) new RpcServiceMassCallbackAdapter<SystemDate>(context) {
            @Override
            public void success(SystemDate o) {
                SystemDate date = (SystemDate) o;
                showServerDate(date);
            }

            public void showServerDate(SystemDate date) {
                dismissProgressDialog();
                // An empty or missing date leaves the current dates in place.
                if (date != null && !TextUtils.isEmpty(date.date)) {
                    try {
                        // serverDate and the history text are set before parsing. If parsing
                        // throws, they keep the server value while the start date and isDateLoaded
                        // stay unchanged. A plan's details already shown keep their dates.
                        serverDate = date.date;
                        if (!isDetailLoaded)
                            mDrugHistoryTv.setText(serverDate);
                        Calendar calendar = CalendarTrans.transCalendar(serverDate);
                        Calendar afterDay = CalendarTrans.getAfterDay(calendar);
                        if (!isDetailLoaded)
                            mStartDrugTimeTv.setText(DateUtil.dateToString(afterDay.getTime(), "yyyy-MM-dd"));
                        isDateLoaded = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                super.failed(errorCode, errorMessage);
                dismissProgressDialog();
            }
        });
    }

    @OnClick(R.id.start_drug_rl)
    protected void onClickStartDrugRl(View view) {
        //选择开始用药时间，最早为系统时间加1天
        if (!TextUtils.isEmpty(serverDate)) {
            // Nothing opens while serverDate is empty or cannot be turned into a Calendar.
            Calendar calendar = CalendarTrans.transCalendar(serverDate);
            if (calendar != null) {
                // The picker is opened on, and its start fields set from, the day after
                // serverDate, or serverDate itself if that day is null. For example, a server date
                // of the 10th gives the 11th.
                Calendar afterDay = CalendarTrans.getAfterDay(calendar);
                if (afterDay != null) {
                    calendar = afterDay;
                }
                CalendarFragment.FragmentBuilder fragmentBuilder = CalendarFragment.createBuilder(context, getSupportFragmentManager())
                        .setCancelableOnTouchOutside(true)
                        .setCenterTitle("选择日期").setCalendar(calendar).setYyyyMmDd().setInterceptor(true);
                CalendarFragment calendarFragment = fragmentBuilder.getCalendarFragment();
                // ints holds year, month and day at indexes 0, 1 and 2, as the setters below read
                // them.
                int[] ints = CalendarTrans.transCalendarToYMD(calendar);
                if (ints != null) {
                    CalendarFragment calendarFragment1 = calendarFragment.setStartDay(ints[2]).setStartMonth(ints[1])
                            .setStartYear(ints[0]).setCyclic(false).setInterceptorDirect(true);
                    calendarFragment1.setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
                        @Override
                        public void onConfirm(String dateString, Calendar calendar) {
                            if (!TextUtils.isEmpty(dateString)) {
                                Date date = null;
                                try {
                                    // The picked string is parsed and reformatted before display.
                                    // A parse failure returns before the history date is touched.
                                    date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(dateString);
                                    mStartDrugTimeTv.setText(DateUtil.dateToString(date, "yyyy-MM-dd"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return;
                                }
                                long time = date.getTime();
                                String historyStr = mDrugHistoryTv.getText().toString().trim();
                                if (!TextUtils.isEmpty(historyStr)) {
                                    try {
                                        long historyTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(historyStr).getTime();
                                        // The history date may not fall after the start date. For
                                        // example, history on the 12th and a chosen start of the
                                        // 10th sets history to the 10th, while an earlier history
                                        // is kept.
                                        if (historyTime > time) {
                                            mDrugHistoryTv.setText(DateUtil.dateToString(date, "yyyy-MM-dd"));
                                        }
                                        previousHistory = historyStr;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // With no history yet, the picked string is copied as given.
                                    mDrugHistoryTv.setText(dateString);
                                }
                            }
                        }
                    });
                    fragmentBuilder.showFragment();
                }
            }
        }
    }

    @OnClick(R.id.drug_frequency_rl)
    protected void onClickDrugFrequencyRl(View view) {
        SingleWheelFragment.createBuilder(context, getSupportFragmentManager())
                .setCancelableOnTouchOutside(true).setCenterTitle("选择吃药频率").setWheelValues(frequencyOptions)
                .show().setWheelChangeListener(new NormalStringWheelAdapter.WheelChangeListener() {
            @Override
            public void onConfirm(String value, Object endInfo) {
                // A null value from the wheel leaves the frequency views unchanged.
                if (value != null) {
                    updateFrequencyView(value);
                }
            }
        });
    }

    @OnClick(R.id.drug_history_rl)
    protected void onClickDrugHistoryLl(View view) {
        //选择用药历史日期，编辑模式下不可修改
        if (isEditMode || TextUtils.isEmpty(serverDate)) {
            return;
        }
        Log.i(TAG, "calendar : " + serverDate);
        // calendar is the server date and opens the picker. The start fields come from the day
        // after it, falling back to the server date when that day is null.
        Calendar calendar = CalendarTrans.transCalendar(serverDate);
        Calendar afterDay = CalendarTrans.getAfterDay(calendar);
        if (calendar != null) {
            if (afterDay == null) {
                afterDay = calendar;
            }
            Log.i(TAG, "calendar 2 : " + DateUtil.dateToString(calendar.getTime(), "yyyy-MM-dd"));
            CalendarFragment.FragmentBuilder fragmentBuilder = CalendarFragment.createBuilder(context, getSupportFragmentManager())
                    .setCancelableOnTouchOutside(true)
                    .setCenterTitle("选择日期").setCalendar(calendar).setYyyyMmDd()
                    .setInterceptor(false);
            CalendarFragment calendarFragment = fragmentBuilder.getCalendarFragment();
            int[] ints = CalendarTrans.transCalendarToYMD(afterDay);
            if (ints != null) {
                CalendarFragment calendarFragment1 = calendarFragment.setStartDay(ints[2]).setStartMonth(ints[1])
                        .setStartYear(ints[0]).setCyclic(false).setInterceptorDirect(false);
                calendarFragment1.setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
                    @Override
                    public void onConfirm(String dateString, Calendar calendar) {
                        // Unlike the start-date picker, this one writes its Calendar directly and
                        // leaves the start date alone.
                        if (calendar != null)
                            mDrugHistoryTv.setText(DateUtil.dateToString(calendar.getTime(), "yyyy-MM-dd"));
                    }
                });
                fragmentBuilder.showFragment();
            }
        }
    }

    /**
     * A new row starts with the first dose and unit. Float.valueOf throws NumberFormatException if
     * that dose text isn't numeric.
     */
    @OnClick(R.id.plan_add_iv)
    protected void onClickPlanAddIv(View view) {
        //用药计划添加
        if(planAdapter!=null)
            this.planAdapter.addEmptyMedicineBean(Float.valueOf(firstWheelValues.get(0)), secondWheelValues.get(0));
    }

    /**
     * Checks run in a fixed order and stop with a toast at the first missing item: name, at least
     * one plan row, every row complete, start date, frequency and its extra fields, then history
     * date.
     */
    @OnClick(R.id.submit_btn)
    protected void onClickSubmitBtn(View view) {
        //创建请求参数
        MedicinePlanRequestBean bean = new MedicinePlanRequestBean();
        bean.recoveryPlanStreamFormId = medicineArgs.mRecoveryPlanStreamFormId;
        //药品名称
        String str = mDrugNameValueEt.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            Toast.makeText(this, "请填写药品名称", Toast.LENGTH_SHORT).show();
            return;
        } else {
            bean.medicineName = str;
        }
        //用药计划列表
        if (planAdapter == null || planAdapter.getCount() == 0) {
            Toast.makeText(this, "请添加用药计划", Toast.LENGTH_SHORT).show();
            return;
        } else {
            bean.medicineList = planAdapter.getMedicineListBeans();
            bean.medicineInfoId = medicineArgs.mMedicineInfoId;
             //检测用药计划是否完善
            for (MedicineBean medicineBean : bean.medicineList) {
                // A row is complete only with a time, a unit and a non-null amount.
                if (TextUtils.isEmpty(medicineBean.medicineTokenTime) || TextUtils.isEmpty(medicineBean.medicineUnit) || medicineBean.medicineNum == null) {
                    Toast.makeText(this, "请完善用药计划", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        //开始用药时间
        String startTimeStr = mStartDrugTimeTv.getText().toString().trim();
        if (TextUtils.isEmpty(startTimeStr)) {
            Toast.makeText(this, "请选择用药时间", Toast.LENGTH_SHORT).show();
            return;
        } else {
            bean.planStartTime = startTimeStr;
        }
        //用药频率
        String frequencyStr = mDrugFrequencyTv.getText().toString().trim();
        if (TextUtils.isEmpty(frequencyStr)) {
            Toast.makeText(this, "请选择用药频率", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Defaults are reset on every submit, so values from an earlier mode aren't carried
            // over. Label 0, or any unknown label, is sent as type 1 with no day counts.
            bean.frequencyType = 1;
            bean.stopDayNum = null;
            bean.tokenDayNum = null;
            if (frequencyStr.equals(frequencyOptions.get(1))) {//间隔
                String intervalStr = mIntervalEt.getText().toString().trim();
                if (TextUtils.isEmpty(intervalStr)) {
                    Toast.makeText(this, "请设置间隔时间", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    bean.frequencyType = 2;
                    try {
                        // Interval days go into stopDayNum. Text that isn't an integer is logged,
                        // and the request is still sent with stopDayNum null.
                        bean.stopDayNum = Integer.valueOf(intervalStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (frequencyStr.equals(frequencyOptions.get(2))) {//停药
                String useStr = mUseEt.getText().toString().trim();
                String stopStr = mStopEt.getText().toString().trim();
                if (TextUtils.isEmpty(useStr) || TextUtils.isEmpty(stopStr)) {
                    Toast.makeText(this, "请同时设置吃药天数及停药天数", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    bean.frequencyType = 3;
                    try {
                        // The counts parse in order. Non-numeric use text after a valid stop count
                        // sends stopDayNum set and tokenDayNum null.
                        bean.stopDayNum = Integer.valueOf(stopStr);
                        bean.tokenDayNum = Integer.valueOf(useStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        //用药历史时间
        String historyStr = mDrugHistoryTv.getText().toString().trim();
        if (TextUtils.isEmpty(historyStr)) {
            Toast.makeText(this, "请选择用药历史", Toast.LENGTH_SHORT).show();
            return;
        } else {
            bean.medicineHistory = historyStr;
        }
        //数据请求
        if (!isSubmitting) {
            // isSubmitting blocks a second request while one is pending and is cleared in both
            // callbacks. A tap during that time does nothing, with no toast.
            isSubmitting = true;
            showLoadingDialog();
            mMedicineApi.doPutMedicinePlanEditRequest(bean, new RpcServiceCallbackAdapter(this) {
                @Override
                public void success(Object o) {
                    String resultStr = (String) o;
                    onSaved(resultStr);
                }

                public void onSaved(String resultStr) {
                    isSubmitting = false;
                    dismissLoadingDialog();
                    // On success the home data is refreshed and this screen is replaced by the
                    // plan screen for the same form id.
                    MsgUtils.updateHomeFragmentData(AddMedicineActivity.this.context);
                    finish();
                    MedicationPlanActivity.startActivity(AddMedicineActivity.this.context, medicineArgs.mRecoveryPlanStreamFormId);
                }

                @Override
                public void failed(String errorCode, String errorMessage) {
                    // Failure keeps the form as filled so the user can retry.
                    isSubmitting = false;
                    dismissLoadingDialog();
                    Toast.makeText(AddMedicineActivity.this.context,"提交失败，请重试",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Reply body of the server date request. date must be in a form CalendarTrans.transCalendar
     * can parse for the dates to move on.
     */
    public static class SystemDate {
        public String date;
    }

    //启动函数
    public static void start(Context context, MedicineArgBean bean) {
        // Stores the bean under the key that initIntent reads back.
        IntentClass intentClass = new IntentClass();
        intentClass.addSerializable("SERIALIZABLE", bean);
        intentClass.bindIntent(context, AddMedicineActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
