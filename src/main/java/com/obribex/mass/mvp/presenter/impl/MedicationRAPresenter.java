/*
 * Runs an add-or-edit medication plan screen. It reads an argument bean from the launching intent,
 * fills the view with default dates and asks the model for the server date. When an info id is
 * present it also loads the existing plan. Its last step checks the form, builds a request from it
 * and sends it. The three callbacks made in the constructor go to the model in requestPlanDetail,
 * and they update the shared fields today, tomorrow, systemTimeLoaded and submitting as well as
 * the view. attachView has to run first, because the callbacks and every other method rely on the
 * view and medicineArg it sets.
 */
package com.obribex.mass.mvp.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.entity.MedicineArgBean;
import com.obribex.commons.entity.MedicineBean;
import com.obribex.commons.entity.ServiceSystemDateBean;
import com.obribex.commons.entity.request.MedicinePlanRequestBean;
import com.obribex.commons.entity.response.MedicinePlanDetailResponseBean;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.mass.R;
import com.obribex.mass.mvp.injector.qualifier.ContextLife;
import com.obribex.mass.mvp.model.impl.MedicationRAModel;
import com.obribex.mass.mvp.presenter.IMedicationRAPresenter;
import com.obribex.mass.mvp.view.IMedicationView;
import com.obribex.commons.protocol.MedicineUtil;
import com.obribex.mass.tools.MsgUtils;
import com.obribex.mass.ui.activity.MedicationPlanActivity;
import com.obribex.mass.ui.adapter.MedicinePlanCommonAdapter;
import com.obribex.mass.ui.adapter.NormalStringWheelAdapter;
import com.obribex.commons.entity.CalendarTrans;
import com.obribex.child.ui.fragment.CalendarFragment;
import com.obribex.mass.ui.fragment.DoubleWheelFragment;
import com.obribex.mass.ui.fragment.SingleWheelFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

public class MedicationRAPresenter implements IMedicationRAPresenter {
    private Context context;
    private Intent intent;

    /**
     * Comes from the intent extra under key "SERIALIZABLE". When it is null, attachView stops
     * before binding the view or making any request.
     */
    private MedicineArgBean medicineArg;
    MedicationRAModel model;
    private IMedicationView view;
    private ServiceCallbackWithToast<String> saveCallback;
    private ServiceCallbackWithToast<ServiceSystemDateBean> systemDateCallback;
    private ServiceCallbackWithToast<MedicinePlanDetailResponseBean> planDetailCallback;

    /**
     * Default dates. today starts from the device clock and is replaced by the server date once
     * that arrives. tomorrow is the default plan start, and the start-date picker overwrites it
     * with the user's choice.
     */
    private Calendar today, tomorrow;
    /**
     * Set in bindView. When true, add mode is off and showDatePicker and showStopDatePicker open
     * nothing.
     */
    private boolean editMode = false;
    /**
     * Stops a second save request while one is running. submitPlan sets it, and both save
     * callbacks clear it.
     */
    private boolean submitting = false;
    /**
     * Becomes true once the system-date request returns, whether it succeeded or failed. Until
     * then both showStartDatePicker and showDatePicker only show a toast.
     */
    private boolean systemTimeLoaded = false;


    /**
     * Dose values for the first wheel of the per-row dose picker. The package units below fill the
     * second wheel.
     */
    private ArrayList<String> firstWheelValues;
    private ArrayList<String> secondWheelValues;
    /**
     * Option order matters: index 0, 1 and 2 match server frequency types 1, 2 and 3 in
     * fillPlanDetail and submitPlan.
     */
    private ArrayList<String> frequencyValues;

    /**
     * Stays null until setupAdapter runs inside requestPlanDetail, so resetAdapter and submitPlan
     * check for null.
     */
    private MedicinePlanCommonAdapter adapter;

    /**
     * Builds the save, system-date and plan-detail callbacks. Their bodies use view and
     * medicineArg, which are only assigned in attachView, so no response may be delivered before
     * that call.
     */
    @Inject
    public MedicationRAPresenter(@ContextLife(value = "Activity") Context context, MedicationRAModel model) {
        // The context field is assigned before the callbacks are created
        this.context = context;
        saveCallback = new ServiceCallbackWithToast<String>(this.context) {

            @Override
            public void onSuccess(String data) {
                handleSubmitSuccess(data);
            }

            // Order on success: close the progress, clear submitting, broadcast the plan change,
            // finish this activity, then open the plan activity for the same stream form id.
            public void handleSubmitSuccess(String data) {
                view.requestFinish();
                submitting = false;
                MsgUtils.notifyMedicinePlanChanged(MedicationRAPresenter.this.context);
                ((FragmentActivity) MedicationRAPresenter.this.context).finish();
                MedicationPlanActivity.start(MedicationRAPresenter.this.context, medicineArg.mRecoveryPlanStreamFormId);

            }


            // Clears submitting so the user can submit again. Unlike the other two callbacks it
            // does not call super.failed; it shows its own toast instead.
            @Override
            public void failed(String code, String message) {
                submitting = false;
                view.requestFinish();
                Toast.makeText(MedicationRAPresenter.this.context, "提交失败，请重试", Toast.LENGTH_SHORT).show();
            }
        };
        systemDateCallback = new ServiceCallbackWithToast<ServiceSystemDateBean>(this.context) {
            @Override
            public void onSuccess(ServiceSystemDateBean data) {
                handleSystemDate(data);
            }

            // Sets systemTimeLoaded first, so the pickers unlock even when the bean or its date is
            // null. If the server date cannot be parsed, today falls back to the device clock. The
            // new dates are written to the view only when medicineArg is null; otherwise the view
            // keeps what bindView wrote.
            public void handleSystemDate(ServiceSystemDateBean bean) {
                systemTimeLoaded = true;
                if (bean != null) {
                    if (bean.date != null) {
                        try {
                            today = CalendarTrans.transCalendar(bean.date);
                            tomorrow = CalendarTrans.getAfterDay(today);
                        } catch (Exception e) {
                            today = Calendar.getInstance();
                            tomorrow = CalendarTrans.getAfterDay(today);
                            e.printStackTrace();
                        }
                        if (medicineArg == null) {
                            try {
                                view.setMedicineHistory(formatDate(today));
                                view.setPlanStartTime(formatDate(tomorrow));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                }
                // Runs on every path to close the progress shown in requestPlanDetail.
                view.requestFinish();
            }


            @Override
            public void failed(String code, String message) {
                super.failed(code, message);
                // A failed request still unlocks the pickers; they then work from the device-clock
                // today set in initData.
                systemTimeLoaded = true;
                view.requestFinish();
            }
        };
        planDetailCallback = new ServiceCallbackWithToast<MedicinePlanDetailResponseBean>(this.context) {
            @Override
            public void onSuccess(MedicinePlanDetailResponseBean data) {
                handlePlanDetail(data);
            }

            // When the bean is present, fills frequency, name, start time and history. The adapter
            // list is set either way, to null when the bean is null. The adapter exists already,
            // because setupAdapter runs before the request is sent.
            public void handlePlanDetail(MedicinePlanDetailResponseBean bean) {
                if (bean != null) {
                    fillPlanDetail(bean);
                    view.setMedicineName(bean.medicineName);
                    view.setPlanStartTime(bean.planStartTime);
                    view.setMedicineHistory(bean.medicineHistory);
                }
                // setMedicinePlanList
                adapter.setMedicineList(bean == null ? null : bean.medicineList);
                view.requestFinish();
            }


            @Override
            public void failed(String code, String message) {
                super.failed(code, message);
                view.requestFinish();
            }
        };
        this.context = context;
        this.model = model;
    }


    /**
     * The order is needed: store the intent and view, read the argument, and only with a non-null
     * argument bind the view and start the requests.
     */
    @Override
    public void attachView(Intent intent, IMedicationView view) {
        this.intent = intent;
        this.view = view;
        initData();
        if (medicineArg == null) {
            return;
        }
        bindView();
        requestPlanDetail();
    }

    @Override
    public void initData() {

        // Besides the argument, loads the three wheel option lists. It also sets today and
        // tomorrow from the device clock as placeholders until the server date returns.
        medicineArg = (MedicineArgBean) new IntentClass(intent).getSerializable("SERIALIZABLE");
        // The host activity is told to finish, but the method still goes on, and attachView
        // returns right after.
        if (medicineArg == null) {
            ((Activity) context).finish();
        }
        frequencyValues = MedicineUtil.getFrequencyOptions();
        firstWheelValues = MedicineUtil.getDoseValues();
        secondWheelValues = MedicineUtil.getPackageUnits();
        today = Calendar.getInstance();
        tomorrow = CalendarTrans.getAfterDay(today);
    }

    /**
     * A null calendar gives an empty string; otherwise the date is formatted as yyyy-MM-dd.
     */
    private String formatDate(Calendar calendar) {
        return calendar == null ? "" : DateUtil.dateToString(calendar.getTime(), "yyyy-MM-dd");
    }

    @Override
    public void bindView() {
        view.setMedicineHistory(formatDate(today));
        view.setPlanStartTime(formatDate(tomorrow));
        // Edit mode needs both a non-first argument and a non-empty info id. With mIsFirst false
        // and id "A1" the screen edits; with mIsFirst true it adds, whatever the id.
        boolean toEdit = !(medicineArg.mIsFirst || TextUtils.isEmpty(medicineArg.mMedicineInfoId));
        if (toEdit) {
            view.setHeaderCenterTvTitle("编辑用药计划");
            editMode = true;
        } else {
            view.setHeaderCenterTvTitle("添加药品");
            editMode = false;
        }
        view.setAddMode(!editMode);
        view.setHeaderRightText("完成");
    }

    /**
     * Callbacks are registered with the model before either request, so every response has a
     * target.
     */
    @Override
    public void requestPlanDetail() {

        setupAdapter();
        model.setEditCallback(saveCallback);
        model.setSystemDateCallback(systemDateCallback);
        model.setPlanDetailCallback(planDetailCallback);

        // One progress indicator covers both requests; each callback calls requestFinish when it
        // returns.
        view.requestStart("正在查询.", true);
        model.requestSystemDate();
        // A null id skips the detail request, but an empty id still sends it, even though bindView
        // treats an empty id as add mode.
        if (medicineArg.mMedicineInfoId != null) {
            model.loadMedicinePlanDetail(medicineArg.mRecoveryPlanStreamFormId, medicineArg.mMedicineInfoId);
        }
    }

    /**
     * Each clickable child of a row carries its row index in its tag. The listener uses that index
     * to open the dose wheels, the time picker or to delete the row.
     */
    private void setupAdapter() {
        adapter = new MedicinePlanCommonAdapter(this.context);
        adapter.setOnChildClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                switch (view.getId()) {
                    case R.id.count_tv:
                        DoubleWheelFragment.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager()).setCancelableOnTouchOutside(true).setCenterTitle("用药计划详情").setFirstWheelValues(firstWheelValues).setSecondWheelValues(secondWheelValues).show().setWheelChangeListener(new NormalStringWheelAdapter.WheelChangeListener() {
                            @Override
                            public void onChanged(String text, Object object) {
                                if (text != null) {
                                    // The tag is read when the wheel changes, not when the dialog
                                    // opens, so the row index is looked up at that moment.
                                    Integer position = (Integer) view.getTag();
                                    adapter.setCount(position.intValue(), text);
                                }
                            }
                        });
                        break;
                    case R.id.time_tv:
                        CalendarFragment.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager()).setCancelableOnTouchOutside(true).setCenterTitle("选择用药时间").setHhMm().show().setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
                            @Override
                            public void onConfirm(String text, Calendar date) {
                                if (date != null) {
                                    Integer position = (Integer) view.getTag();
                                    // The chosen time is stored as HH:mm, for example 08:30.
                                    adapter.setTime(position.intValue(), DateUtil.dateToString(date.getTime(), "HH:mm"));
                                }
                            }
                        });
                        break;
                    case R.id.delete_iv:
                        // The row is removed right away, with no confirmation.
                        Integer position = (Integer) view.getTag();
                        adapter.remove(position.intValue());
                }
            }
        });

        view.setAdapter(this.adapter);
    }

    /**
     * Opens only after the system date has loaded. The wheel starts at the day after today, and
     * the start bounds are set to a freshly computed tomorrow (ymd[0] year, ymd[1] month, ymd[2]
     * day).
     */
    @Override
    public void showStartDatePicker() {

        if (!systemTimeLoaded) {
            Toast.makeText(context, "正在查询系统时间，请稍候", Toast.LENGTH_SHORT).show();
        } else {
            CalendarFragment.FragmentBuilder builder = CalendarFragment.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager()).setCancelableOnTouchOutside(true).setCenterTitle("选择日期").setCalendar(CalendarTrans.getAfterDay(this.getToday())).setYyyyMmDd().setInterceptor(true);
            CalendarFragment calendarFragment = builder.getCalendarFragment();
            int[] ymd = CalendarTrans.transCalendarToYMD(this.createTomorrow());
            if (ymd != null) {

                // On confirm, the chosen calendar becomes tomorrow and is shown as the start time.
                // If the history date is later than the new start, history is pulled back to the
                // start. For example, history a week after the new start is replaced by the start
                // date, while history before it stays. An empty history is filled with the start
                // date.
                calendarFragment.setStartDay(ymd[2]).setStartMonth(ymd[1]).setStartYear(ymd[0]).setCyclic(false).setInterceptorDirect(true).setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
                    @Override
                    public void onConfirm(String text, Calendar calendar) {
                        if (calendar != null) {
                            try {
                                tomorrow = calendar;
                                view.setPlanStartTime(formatDate(calendar));
                            } catch (Exception e) {
                                e.printStackTrace();
                                // If writing to the view fails, tomorrow goes back to the day
                                // after the device date and the history check is skipped.
                                tomorrow = CalendarTrans.getAfterDay(Calendar.getInstance());
                                return;
                            }
                            long time = calendar.getTime().getTime();

                            String usageEnd = view.getMedicineHistory();
                            if (!TextUtils.isEmpty(usageEnd)) {
                                try {
                                    // Parsed as yyyy-MM-dd in Locale.CHINA. If parsing fails,
                                    // history is left unchanged.
                                    long end = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(usageEnd).getTime();
                                    if (end > time) {
                                        view.setMedicineHistory(formatDate(calendar));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }else {
                                view.setMedicineHistory(formatDate(calendar));
                            }
                        }
                    }
                });
                // The picker is shown only when tomorrow could be split into year, month and day.
                builder.showFragment();
            }


        }
    }

    @Override
    public void showFrequencyPicker() {
        SingleWheelFragment.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager()).setCancelableOnTouchOutside(true).setCenterTitle("选择吃药频率").setWheelValues(frequencyValues).show().setWheelChangeListener(new NormalStringWheelAdapter.WheelChangeListener() {
            @Override
            public void onChanged(String text, Object object) {
                if (text != null) {
                    onFrequencyChanged(text);
                }
            }
        });
    }

    /**
     * Index 0 or null hides the interval and cycle inputs, index 1 shows interval only, and index
     * 2 shows cycle only. Any other text leaves visibility as it was but is still written as the
     * frequency.
     */
    private void onFrequencyChanged(String frequency) {

        if (frequency == null || frequency.equals(frequencyValues.get(0))) {
            view.setIntervalVisibility(View.GONE);
            view.setCycleVisibility(View.GONE);
        } else if (frequency.equals(frequencyValues.get(1))) {
            view.setIntervalVisibility(View.VISIBLE);
            view.setCycleVisibility(View.GONE);
        } else if (frequency.equals(frequencyValues.get(2))) {
            view.setIntervalVisibility(View.GONE);
            view.setCycleVisibility(View.VISIBLE);
        }
        view.setFrequency(frequency);
    }

    private void fillPlanDetail(MedicinePlanDetailResponseBean bean) {
        // Maps the server frequency type to a wheel option. Null or 1 gives option 0. 2 gives
        // option 1 with stopDayNum as interval days. 3 gives option 2 with the cycle days. For
        // example, type 3 with tokenDayNum 5 and stopDayNum 2 calls setCycleDays("5", "2"). Any
        // other type sets nothing.
        if (bean != null && bean.frequencyType != null && bean.frequencyType != 1) {
            if (bean.frequencyType == 2) {
                view.setIntervalVisibility(View.VISIBLE);
                view.setFrequency(frequencyValues.get(1));
                if (bean.stopDayNum != null) {
                    // Concatenating with "" turns the Integer into its decimal text, for example 3
                    // into "3".
                    final String value = bean.stopDayNum + "";
                    view.setIntervalDays(value);
                }
            } else if (bean.frequencyType == 3) {
                view.setFrequency(frequencyValues.get(2));
                view.setCycleVisibility(View.VISIBLE);

                final String stopDays = bean.stopDayNum != null ? bean.stopDayNum + "" : null;
                final String eatDays = bean.tokenDayNum != null ? bean.tokenDayNum + "" : null;
                view.setCycleDays(eatDays, stopDays);
            }
        } else {
            view.setFrequency(frequencyValues.get(0));
            view.setIntervalVisibility(View.GONE);
        }
    }

    /**
     * Works only in add mode after the system date has loaded. The wheel starts at today, both
     * start and end bounds are set to tomorrow's year, month and day, and the year wheel begins at
     * 1900. The choice is written as the medication history.
     */
    @Override
    public void showDatePicker() {
        if (!systemTimeLoaded) {
            Toast.makeText(context, "正在查询系统时间，请稍候", Toast.LENGTH_SHORT).show();
        } else if (!editMode) {
            CalendarFragment.FragmentBuilder builder = CalendarFragment.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager()).setCenterTitle("选择日期").setCancelableOnTouchOutside(true).setCalendar(this.getToday()).setYyyyMmDd().setInterceptor(false);
            int[] ymd = CalendarTrans.transCalendarToYMD(this.getTomorrow());
            if (ymd != null) {
                builder.getCalendarFragment().setStartDay(ymd[2]).setStartMonth(ymd[1]).setStartYear(ymd[0]).setCyclic(false).setInterceptorDirect(false).setEndDay(ymd[2]).setEndMonth(ymd[1]).setEndYear(ymd[0]).setWheelStartYear(1900).setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
                    @Override
                    public void onConfirm(String text, Calendar calendar) {
                        if (calendar != null) {
                            view.setMedicineHistory(formatDate(calendar));
                        }
                    }
                });
                builder.showFragment();
            }
        }
    }

    /**
     * Checks the fields in a fixed order: name, rows, each row's completeness, start time,
     * frequency, interval or cycle days, then history. The first failed check shows a toast and
     * returns, so nothing is sent and later fields are not checked.
     */
    @Override
    public void submitPlan() {

        MedicinePlanRequestBean bean = new MedicinePlanRequestBean();
        bean.recoveryPlanStreamFormId = medicineArg.mRecoveryPlanStreamFormId;
        String medicineName = view.getMedicineName();
        if (TextUtils.isEmpty(medicineName)) {
            Toast.makeText(context, "请填写药品名称", Toast.LENGTH_SHORT).show();
            return;
        } else {
            bean.medicineName = medicineName;
        }
        if (adapter == null || adapter.getCount() == 0) {
            Toast.makeText(context, "请添加用药计划", Toast.LENGTH_SHORT).show();
            return;
        } else {
            bean.medicineList = adapter.getMedicineList();
        }
        bean.medicineInfoId = medicineArg.mMedicineInfoId;
        // Every row needs a take time, a unit and a non-null count.
        for (MedicineBean item : bean.medicineList) {
            if (TextUtils.isEmpty(item.medicineTokenTime) || TextUtils.isEmpty(item.medicineUnit) || item.medicineNum == null) {
                Toast.makeText(context, "请完善用药计划", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        String start = view.getPlanStartTime();
        if (TextUtils.isEmpty(start)) {
            Toast.makeText(context, "请选择用药时间", Toast.LENGTH_SHORT).show();
            return;
        } else {
            bean.planStartTime = start;
        }
        String frequency = view.getFrequency();
        if (TextUtils.isEmpty(frequency)) {
            Toast.makeText(context, "请选择用药频率", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Type 1 is the default, and both day counts are cleared. Options 1 and 2 below then
            // overwrite them, so the values match the chosen frequency.
            bean.frequencyType = 1;
            //重置下面两个值
            bean.stopDayNum = null;
            bean.tokenDayNum = null;
        }
        if (frequency.equals(frequencyValues.get(1))) {
            String gap = view.getIntervalDays();
            if (TextUtils.isEmpty(gap)) {
                Toast.makeText(context, "请设置间隔时间", Toast.LENGTH_SHORT).show();
                return;
            } else {
                bean.frequencyType = 2;
                try {
                    // Integer.valueOf throws for non-numeric text. For example, "3" gives 3, while
                    // "abc" ends in the same toast as an empty field.
                    bean.stopDayNum = Integer.valueOf(gap);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "请设置间隔时间", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } else if (frequency.equals(frequencyValues.get(2))) {
            String eatDays = view.getTokenDays();
            String stopDays = view.getStopDays();
            if (!TextUtils.isEmpty(eatDays) && !TextUtils.isEmpty(stopDays)) {
                bean.frequencyType = 3;
                try {
                    // If stop days parse but eat days do not, stopDayNum is already set; the
                    // method returns anyway, so the request is not sent.
                    bean.stopDayNum = Integer.valueOf(stopDays);
                    bean.tokenDayNum = Integer.valueOf(eatDays);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "请同时设置吃药天数及停药天数", Toast.LENGTH_SHORT).show();
                    return;
                }

            } else {
                Toast.makeText(context, "请同时设置吃药天数及停药天数", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        String history = view.getMedicineHistory();
        if (TextUtils.isEmpty(history)) {
            Toast.makeText(context, "请选择用药历史", Toast.LENGTH_SHORT).show();
            return;
        } else {
            bean.medicineHistory = history;
        }
        // A tap while a save is running is ignored without any message. The flag clears only in
        // the save callbacks.
        if (!this.submitting) {
            this.submitting = true;
            view.requestStart("正在提交.", true);
            this.model.editMedicinePlan(bean);
        }
    }

    @Override
    public void resetAdapter() {
        // Does nothing before setupAdapter has run.
        if (adapter != null) {
            adapter.reset();
        }
    }

    @Override
    public void finishActivity() {
        // Only a FragmentActivity context is finished; any other context is left alone.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).finish();
        }
    }

    @Override
    public void confirmExit() {
        // The listener given to the dialog finishes the activity. Otherwise the dialog just shows
        // the prompt.
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitleContent("确定退出编辑?");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof FragmentActivity)
                    ((FragmentActivity) context).finish();
            }
        });
        dialog.show();
    }

    @Override
    public void showStopDatePicker() {
        // Has the same dialog setup as showDatePicker and writes the medication history, but it
        // does not wait for systemTimeLoaded and does not set the wheel start year.
        if (!editMode) {
            CalendarFragment.FragmentBuilder builder = CalendarFragment.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager()).setCenterTitle("选择日期").setCancelableOnTouchOutside(true).setCalendar(this.getToday()).setYyyyMmDd().setInterceptor(false);
            int[] ymd = CalendarTrans.transCalendarToYMD(this.getTomorrow());
            if (ymd != null) {
                builder.getCalendarFragment().setStartDay(ymd[2]).setStartMonth(ymd[1]).setStartYear(ymd[0]).setCyclic(false).setInterceptorDirect(false).setEndDay(ymd[2]).setEndMonth(ymd[1]).setEndYear(ymd[0]).setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
                    @Override
                    public void onConfirm(String text, Calendar calendar) {
                        if (calendar != null) {
                            view.setMedicineHistory(DateUtil.dateToString(calendar.getTime(), "yyyy-MM-dd"));
                        }
                    }
                });
                builder.showFragment();
            }
        }

    }

    /**
     * Falls back to the device clock when no date has been set yet.
     */
    private Calendar getToday() {
        if (today == null) {
            today = Calendar.getInstance();
        }
        return today;
    }

    /**
     * Returns a new calendar on each call, based on today. getTomorrow instead returns the cached
     * field, which may hold the start date the user picked.
     */
    private Calendar createTomorrow() {
        return CalendarTrans.getAfterDay(this.getToday());
    }

    private Calendar getTomorrow() {
        if (tomorrow == null) {
            tomorrow = CalendarTrans.getAfterDay(this.getToday());
        }
        return tomorrow;
    }

}
