/*
 * Shows a date and time picker of five wheels (year, month, day, hour, minute) by inflating its
 * own layout and adding it straight onto the activity's decor view, while the fragment itself is
 * added with no container and a back-stack entry. FragmentBuilder packs titles, an initial
 * Calendar and visibility flags into the arguments bundle. onCreateView reads that bundle through
 * initExtraIntentData, which fixes the year span and calls initDateTimePicker to fill the wheels
 * and attach change listeners. Those listeners keep the day wheel's length in step with month and
 * leap year, and through wheelViewInterceptor pull the wheels back inside an optional start or end
 * date set on the instance. Confirm turns the wheel positions into a text date and a fresh
 * Calendar for CalendarWheelListener, then dismisses, and onDestroyView plays the exit animations
 * before removing the layout.
 */
package com.obribex.child.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obribex.commons.widget.textviewwheelview.LiteWheelView;
import com.obribex.commons.widget.textviewwheelview.NumericWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.OnWheelChangedListener;
import com.obribex.commons.widget.textviewwheelview.WheelView;
import com.obribex.child.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class CalendarFragment extends Fragment implements View.OnClickListener {

    /**
     * Static, so every instance shares them and the last initExtraIntentData to run decides the
     * range; year wheel item i stands for year YEAR_OF_START + i.
     */
    private static int YEAR_OF_START = 0;
    private static int YEAR_OF_END = 0;

    private static final String ARG_CONFIRM_TITLE = "confirm_titles";
    private static final String ARG_CANCEL_TITLE = "cancel_title";
    private static final String ARG_CALENDAR = "ARG_CALENDAR";
    /**
     * Used only as the bundle key for the header title; the literal itself is never displayed.
     */
    private static final String ARG_HEADER_TITLE = "时间选择";

    private static final String ARG_HH_MM = "ARG_HH_MM";
    private static final String ARG_YYYY_HH_DD = "ARG_YYYY_HH_DD";
    private static final String ARG_YYYY_MM_DD_VISIBLE = "ARG_YYYY_MM_DD_VISIBLE";
    private static final String ARG_INTERCEPTOR = "ARG_INTERCEPTOR";

    private static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_on_touch_outside";
    /**
     * ALPHA_DURATION also delays removing the layout after exit, and it is longer than
     * TRANSLATE_DURATION, so both exit animations finish first; the enter slide uses its own 150
     * ms.
     */
    private static final int ALPHA_DURATION = 300;
    private static final int TRANSLATE_DURATION = 200;
    @BindView(R.id.cancel_tv)
    TextView mCancelTv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.confirm_tv)
    TextView mConfirmTv;
    @BindView(R.id.header_layout)
    RelativeLayout mHeaderLayout;
    @BindView(R.id.year_wheel)
    LiteWheelView mYearWheelView;
    @BindView(R.id.month_wheel)
    LiteWheelView mMonthWheelView;
    @BindView(R.id.day_wheel)
    LiteWheelView mDayWheelView;
    @BindView(R.id.hour_wheel)
    LiteWheelView mHourWheelView;
    @BindView(R.id.minute_wheel)
    LiteWheelView mMinuteWheelView;
    @BindView(R.id.wheels_ll)
    LinearLayout mWheelsLl;
    @BindView(R.id.calendar_rl)
    RelativeLayout mCalendarRl;
    @BindView(R.id.calendar_ll)
    LinearLayout mCalendarLl;

    private View mCalendarView;
    /**
     * Month numbers here are 1-based strings, matched against String.valueOf(index + 1); February
     * is in neither list and falls through to the leap-year branch.
     */
    private final List<String> BIG_MONTH = Arrays.asList("1", "3", "5", "7", "8", "10", "12");
    private final List<String> LITTER_MONTH = Arrays.asList("4", "6", "9", "11");
    private static final String STATE_DISMISSED = "dismissed";
    /**
     * Starts true so the first show() goes ahead; show and dismiss each flip it, so a repeated
     * call is a no-op until the state changes.
     */
    private boolean mDismissed = true;

    private CalendarWheelListener mCalendarWheelListener;

    /**
     * Fields of the initial Calendar; the month is 0-based as Calendar.MONTH returns it.
     */
    private int mCurrentYear = 0;
    private int mCurrentMonth = 0;
    private int mCurrentDay = 0;
    private int mCurrentHour = 0;
    private int mCurrentMinute = 0;

    /**
     * Written only by getSelectedTime, with month and day already 1-based.
     */
    private int mGetYear = 0;
    private int mGetMonth = 0;
    private int mGetDay = 0;
    private int mGetHour = 0;
    private int mGetMinute = 0;

    /**
     * When true, initExtraIntentData moves the shown day one later before building the wheels.
     */
    private boolean mInterceptor = false;
    private boolean mCyclic = true;//default:true;
    /**
     * True clamps the wheels to no earlier than the start date, false to no later than the end
     * date; only one bound is enforced at a time.
     */
    private boolean mInterceptorDirect = true;//default:true, direction:start->end
    /**
     * Zero means unset; month and day are 1-based. The interceptors read them on every wheel
     * change, so they can be set any time before the user scrolls.
     */
    private volatile int mStartYear = 0;
    private volatile int mStartMonth = 0;
    private volatile int mStartDay = 0;
    private volatile int mEndYear = 0;
    private volatile int mEndMonth = 0;
    private volatile int mEndDay = 0;
    /**
     * Copied into YEAR_OF_START while the view is created, so setWheelStartYear must come before
     * that.
     */
    private volatile int mWheelStartYear = 1990;

    private ViewGroup mViewGroup;
    private Calendar mCalendar;
    private Unbinder mUnbinder;
    /**
     * Years the year wheel offers up to the shown year's; see setYearRange.
     */
    private int mYearRange = 0;
    private OnChangeListener mOnChangeListener;

    /**
     * add(this, tag) gives no container id, so no fragment view is placed; the back-stack entry
     * lets Back pop the fragment, which runs onDestroyView.
     */
    public void show(FragmentManager manager, String tag) {
        if (mDismissed) {
            mDismissed = false;
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    /**
     * The flag flips first, so a second call, or one after onDestroyView has run, does nothing.
     */
    public void dismiss() {
        if (!mDismissed) {
            mDismissed = true;
            getFragmentManager().popBackStack();
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.remove(this);
            ft.commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored fragment keeps its shown or dismissed state instead of the default true.
        if (savedInstanceState != null) {
            mDismissed = savedInstanceState.getBoolean(STATE_DISMISSED, mDismissed);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_DISMISSED, mDismissed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Hides the soft keyboard before the picker appears; with no focused view nothing is
        // hidden.
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager.isActive()) {
            View myFocusView = getActivity().getCurrentFocus();
            if (myFocusView != null) {
                inputManager.hideSoftInputFromWindow(myFocusView.getWindowToken(), 0);
            }
        }
        // Inflated without a parent and added to the decor view so it overlays the whole window;
        // ButterKnife binds the fields against this layout.
        mCalendarView = inflater.inflate(R.layout.popup_calendar_layout, null);
        mUnbinder = ButterKnife.bind(this, mCalendarView);
        mViewGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        mViewGroup.addView(mCalendarView);
        // A plain Fragment returns null here, so the fragment manager attaches nothing and all
        // visible UI is the decor-view layout.
        View calendarView = super.onCreateView(inflater, container, savedInstanceState);

        // Needs the bound views, so it must follow ButterKnife.bind.
        initExtraIntentData();
        // Backdrop taps reach onClick, which dismisses only when the cancelable-on-touch-outside
        // argument is true.
        mCalendarLl.setClickable(true);
        mCalendarLl.setOnClickListener(this);
        //动画效果
        mCalendarLl.startAnimation(createAlphaInAnimation());
        mWheelsLl.startAnimation(createTranslationInAnimation());
        if (mOnChangeListener != null) {
            mOnChangeListener.onShow();
        }
        return calendarView;
    }

    /**
     * “窗口弹起”动画效果
     */
    private Animation createTranslationInAnimation() {
        // Starts one own height below its place (relative Y delta 1 to 0) and slides up over 150
        // ms.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        mHiddenAction.setDuration(150);
        return mHiddenAction;
    }

    /**
     * 背景的渐变效果
     */
    private Animation createAlphaInAnimation() {
        Animation mAlphaAction = new AlphaAnimation(0, 1);
        mAlphaAction.setDuration(ALPHA_DURATION);
        return mAlphaAction;
    }

    private Animation createTranslationOutAnimation() {
        // Slides down by its own height; fillAfter keeps it off-screen until the delayed
        // removeView runs.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        mHiddenAction.setDuration(TRANSLATE_DURATION);
        mHiddenAction.setFillAfter(true);
        return mHiddenAction;
    }

    private Animation createAlphaOutAnimation() {
        // fillAfter keeps the backdrop transparent during the gap before removal.
        Animation mAlphaAction = new AlphaAnimation(1, 0);
        mAlphaAction.setDuration(ALPHA_DURATION);
        mAlphaAction.setFillAfter(true);
        return mAlphaAction;
    }

    @Override
    public void onDestroyView() {
        AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        mWheelsLl.startAnimation(createTranslationOutAnimation());
        mCalendarLl.startAnimation(createAlphaOutAnimation());
        // Removal waits ALPHA_DURATION (300 ms), which outlasts the 200 ms slide and the 300 ms
        // fade, so the layout leaves the decor view only after both have played.
        mViewGroup.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewGroup.removeView(mCalendarView);
            }
        }, ALPHA_DURATION);
        super.onDestroyView();
        // Lets show() work again after a Back press, which bypasses dismiss().
        mDismissed = true;
        // The layout stays on screen for another 300 ms, so dropping the confirm handler stops a
        // late tap from firing onConfirm; a late cancel tap only reaches dismiss(), which is
        // already a no-op.
        mConfirmTv.setOnClickListener(null);
        // After unbind, every bound view field is null.
        mUnbinder.unbind();
        if (mOnChangeListener != null) {
            mOnChangeListener.onDismiss();
        }
    }

    private boolean getCancelableOnTouchOutside() {
        // The builder always writes this key; getBoolean gives false if it is absent.
        return getArguments().getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE);
    }

    public void setCalendarWheelListener(CalendarWheelListener calendarWheelListener) {
        this.mCalendarWheelListener = calendarWheelListener;
    }

    @Override
    public void onClick(View v) {
        // Only calendar_ll uses this listener; cancel and confirm get their own in
        // initDateTimePicker.
        switch (v.getId()) {
            case R.id.calendar_ll:
                if (getCancelableOnTouchOutside()) {
                    dismiss();
                }
                break;
        }
    }

    /**
     * 返回Builder
     */
    public static FragmentBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new FragmentBuilder(context, fragmentManager);
    }

    /**
     * The year wheel ends yearRange years after the shown date's year, e.g. a date two years back
     * with a range of 3 ends the wheel at next year, as the default does for today.
     */
    public void setYearRange(int yearRange) {
        // Read only in initExtraIntentData, so it takes effect only if set before the view is
        // created.
        this.mYearRange = yearRange;
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.mOnChangeListener = onChangeListener;
    }

    public CalendarFragment setCyclic(boolean cyclic) {
        // Read in initDateTimePicker, so it must be set before the view is created.
        this.mCyclic = cyclic;
        return this;
    }

    private void initExtraIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing header title clears the text; missing cancel or confirm titles keep the
            // layout's text.
            String titleHeaderStr = getArguments().getString(ARG_HEADER_TITLE);
            mTitleTv.setText(titleHeaderStr == null ? "" : titleHeaderStr);
            String cancelTitleStr = bundle.getString(ARG_CANCEL_TITLE);
            if (cancelTitleStr != null) mCancelTv.setText(cancelTitleStr);
            String confirmTitleStr = bundle.getString(ARG_CONFIRM_TITLE);
            if (confirmTitleStr != null) mConfirmTv.setText(confirmTitleStr);
        }
        // Without a Calendar argument the picker starts at the current moment.
        mCalendar = (Calendar) getArguments().getSerializable(ARG_CALENDAR);

        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
        }
        mCurrentYear = mCalendar.get(Calendar.YEAR);
        mCurrentMonth = mCalendar.get(Calendar.MONTH);
        mCurrentDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        mCurrentHour = mCalendar.get(Calendar.HOUR_OF_DAY);
        mCurrentMinute = mCalendar.get(Calendar.MINUTE);

        YEAR_OF_START = mWheelStartYear;
        // The end is at least one year past the shown year; e.g. start 1990, shown year 2000 and
        // range 5 give years 1990 to 2005, 16 items.
        YEAR_OF_END = mCurrentYear + Math.max(mYearRange, 1);
        if (mInterceptor) mCurrentDay += 1;
        Log.i("calendar ", mCurrentYear + ":" + mCurrentMonth + ":" + mCurrentDay + ":" + mCurrentHour + ":" + mCurrentMinute);
        initDateTimePicker(mCurrentYear, mCurrentMonth, mCurrentDay, mCurrentHour, mCurrentMinute);
    }

    /**
     * Expects a 0-based month, a 1-based day, hh 0-23 and mm 0-59, and a year between
     * YEAR_OF_START and YEAR_OF_END, because the year item index is year - YEAR_OF_START; the
     * views must be bound.
     */
    public void initDateTimePicker(int year, int month, int day, int hh, int mm) {
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // getSelectedTime also replaces mCalendar, so the listener receives the Calendar built
        // from the wheels.
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectedTime = getSelectedTime();
                if (mCalendarWheelListener != null) {
                    mCalendarWheelListener.onConfirm(selectedTime, mCalendar);
                }
                dismiss();
            }
        });
        //根据需要动态设置可见性
        if (getArguments().getBoolean(ARG_HH_MM, false) && !getArguments().getBoolean(ARG_YYYY_MM_DD_VISIBLE, false)) {
            mYearWheelView.setVisibility(View.GONE);
            mMonthWheelView.setVisibility(View.GONE);
            mDayWheelView.setVisibility(View.GONE);
            mMinuteWheelView.setVisibleItems(0);
            mHourWheelView.setVisibleItems(0);
        }
        // Date-only mode hides the hour and minute wheels.
        if (getArguments().getBoolean(ARG_YYYY_HH_DD, false)) {
            mHourWheelView.setVisibility(View.GONE);
            mMinuteWheelView.setVisibility(View.GONE);
        }

        mYearWheelView.setAdapter(new NumericWheelAdapter(YEAR_OF_START, YEAR_OF_END));// 设置"年"的显示数据
        mYearWheelView.setCyclic(mCyclic);// 可循环滚动
        mYearWheelView.setLabel("年");// 添加文字
        mYearWheelView.setVisibleItems(7);
        // e.g. 2000 with start 1990 is item 10.
        mYearWheelView.setCurrentItem(year - YEAR_OF_START);// 初始化时显示的数据
        mMonthWheelView.setAdapter(new NumericWheelAdapter(1, 12));
        mMonthWheelView.setVisibleItems(7);
        mMonthWheelView.setCyclic(mCyclic);
        mMonthWheelView.setLabel("月");
        // The item index is Calendar's 0-based month, shown as 1 to 12.
        mMonthWheelView.setCurrentItem(month);

        mDayWheelView.setCyclic(mCyclic);
        mDayWheelView.setVisibleItems(7);
        // Sets the initial day count. Leap years follow the Gregorian rule: for February, 2000
        // (divisible by 400) gets 29 days, 1900 (divisible by 100 only) gets 28.
        if (BIG_MONTH.contains(String.valueOf(month + 1))) {
            mDayWheelView.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (LITTER_MONTH.contains(String.valueOf(month + 1))) {
            mDayWheelView.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
                mDayWheelView.setAdapter(new NumericWheelAdapter(1, 29));
            else
                mDayWheelView.setAdapter(new NumericWheelAdapter(1, 28));
        }
        mDayWheelView.setLabel("日");
        // Item index is day - 1, so the 1st is item 0.
        mDayWheelView.setCurrentItem(day - 1);

        mHourWheelView.setCyclic(mCyclic);
        mHourWheelView.setVisibleItems(7);
        mHourWheelView.setLabel("时");
        mHourWheelView.setAdapter(new NumericWheelAdapter(0, 23));
        mHourWheelView.setCurrentItem(hh);

        mMinuteWheelView.setCyclic(mCyclic);
        mMinuteWheelView.setVisibleItems(7);
        mMinuteWheelView.setLabel("分");
        mMinuteWheelView.setAdapter(new NumericWheelAdapter(0, 59));
        mMinuteWheelView.setCurrentItem(mm);

        // Runs the bound check first, which may move a wheel, then resizes the day wheel for the
        // selected year and month and clamps the day index. For example, February 29 in a leap
        // year moved to a non-leap year goes from item 28 to item 27, the 28th; 31-day months need
        // no clamp.
        OnWheelChangedListener yearListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                wheelViewInterceptor();
                // newValue is used as the new item index.
                int selectedYear = newValue + YEAR_OF_START;
                if ((null != mMonthWheelView) && BIG_MONTH.contains(String.valueOf(mMonthWheelView.getCurrentItem() + 1))) {
                    mDayWheelView.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (null != mMonthWheelView && null != mDayWheelView && LITTER_MONTH.contains(String.valueOf(mMonthWheelView.getCurrentItem() + 1))) {
                    mDayWheelView.setAdapter(new NumericWheelAdapter(1, 30));
                    if (mDayWheelView.getCurrentItem() > 29) mDayWheelView.setCurrentItem(29);
                } else {
                    if (null != mDayWheelView) {
                        if ((selectedYear % 4 == 0 && selectedYear % 100 != 0) || selectedYear % 400 == 0) {
                            mDayWheelView.setAdapter(new NumericWheelAdapter(1, 29));
                            if (mDayWheelView.getCurrentItem() > 28) mDayWheelView.setCurrentItem(28);
                        } else {
                            mDayWheelView.setAdapter(new NumericWheelAdapter(1, 28));
                            if (mDayWheelView.getCurrentItem() > 27) mDayWheelView.setCurrentItem(27);
                        }
                    }
                }
            }
        };

        // Same resizing as the year listener, but the month comes from the wheel's current item
        // and the year from the year wheel. For example, 31 March changed to April clamps item 30
        // to item 29, the 30th.
        OnWheelChangedListener monthListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                wheelViewInterceptor();
                int selectedMonth = wheel.getCurrentItem() + 1;
                if (null != mDayWheelView && null != mMonthWheelView && null != mYearWheelView) {
                    if (BIG_MONTH.contains(String.valueOf(selectedMonth))) {
                        mDayWheelView.setAdapter(new NumericWheelAdapter(1, 31));
                    } else if (LITTER_MONTH.contains(String.valueOf(selectedMonth))) {
                        mDayWheelView.setAdapter(new NumericWheelAdapter(1, 30));
                        if (mDayWheelView.getCurrentItem() > 29) {
                            mDayWheelView.setCurrentItem(29);
                        }
                    } else {
                        if (((mYearWheelView.getCurrentItem() + YEAR_OF_START) % 4 == 0 && (mYearWheelView.getCurrentItem() + YEAR_OF_START) % 100 != 0) ||
                                (mYearWheelView.getCurrentItem() + YEAR_OF_START) % 400 == 0) {
                            mDayWheelView.setAdapter(new NumericWheelAdapter(1, 29));
                            if (mDayWheelView.getCurrentItem() > 28) {
                                mDayWheelView.setCurrentItem(28);
                            }
                        } else {
                            mDayWheelView.setAdapter(new NumericWheelAdapter(1, 28));
                            if (mDayWheelView.getCurrentItem() > 27) {
                                mDayWheelView.setCurrentItem(27);
                            }
                        }
                    }
                }
            }
        };

        // Hour and minute get no listeners, so the start and end bounds never touch the time.
        mYearWheelView.addChangingListener(yearListener);
        mMonthWheelView.addChangingListener(monthListener);

        // Only enforces the bound, so a day scrolled past the limit snaps back.
        OnWheelChangedListener dayListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                wheelViewInterceptor();
            }
        };
        mDayWheelView.addChangingListener(dayListener);

    }

    private void wheelViewInterceptor() {
        if (mInterceptorDirect)
            wheelViewNormalInterceptor();
        else
            wheelViewReverseInterceptor();
    }

    public CalendarFragment setInterceptorDirect(boolean isNormalOrder) {
        this.mInterceptorDirect = isNormalOrder;
        return this;
    }

    /**
     * Fixes at most one wheel per call, coarsest first. A year below the start resets the year. In
     * the start year, a month below the start resets the month. In the start year and month, a day
     * below the start resets the day. E.g. start 2020-06-15 and wheels at 2020-06-10 set the day
     * to item 14. Month and day bounds apply only when the wheel year equals mStartYear, so with
     * no start year they never fire.
     */
    private void wheelViewNormalInterceptor() {
        if (null != mYearWheelView && mStartYear != 0 && mYearWheelView.getCurrentItem() + YEAR_OF_START < mStartYear) {
            mYearWheelView.setCurrentItem(mStartYear - YEAR_OF_START, false);
        } else if (null != mYearWheelView && null != mMonthWheelView
                && mStartMonth > 0
                && mStartYear == mYearWheelView.getCurrentItem() + YEAR_OF_START
                && mStartMonth > (mMonthWheelView.getCurrentItem() + 1)) {
            mMonthWheelView.setCurrentItem(mStartMonth - 1, false);
        } else if (null != mYearWheelView && null != mMonthWheelView && null != mDayWheelView
                && mStartDay > 0
                && mStartYear == mYearWheelView.getCurrentItem() + YEAR_OF_START
                && mStartMonth == mMonthWheelView.getCurrentItem() + 1
                && mStartDay > (mDayWheelView.getCurrentItem() + 1)) {
            mDayWheelView.setCurrentItem(mStartDay - 1);
        }
    }

    /**
     * Mirror of the normal check against the end date: for example, end 2020-06-15 with wheels at
     * 2020-06-20 sets the day to item 14.
     */
    private void wheelViewReverseInterceptor() {
        if (null != mYearWheelView && mEndYear != 0 && mYearWheelView.getCurrentItem() + YEAR_OF_START > mEndYear) {
            mYearWheelView.setCurrentItem(mEndYear - YEAR_OF_START, false);
        } else if (null != mYearWheelView && null != mMonthWheelView
                && mEndMonth > 0
                && mEndYear == mYearWheelView.getCurrentItem() + YEAR_OF_START
                && (mMonthWheelView.getCurrentItem() + 1) > mEndMonth) {
            mMonthWheelView.setCurrentItem(mEndMonth - 1, false);
        } else if (null != mYearWheelView && null != mMonthWheelView && null != mDayWheelView
                && mEndDay > 0
                && mEndYear == mYearWheelView.getCurrentItem() + YEAR_OF_START
                && mEndMonth == mMonthWheelView.getCurrentItem() + 1
                && (mDayWheelView.getCurrentItem() + 1) > mEndDay) {
            mDayWheelView.setCurrentItem(mEndDay - 1);
        }
    }

    /**
     * 滚轮最小可选的年份，默认：1990
     *
     * @param wheelStartYear 值
     * @return 设置后的CalendarFragment
     */
    public CalendarFragment setWheelStartYear(int wheelStartYear) {
        this.mWheelStartYear = wheelStartYear;
        return this;
    }

    /**
     * 自定义开始日期，早于该时间的日期将被设置为不可用
     *
     * @param startYear 年
     * @return 设置后的CalendarFragment
     */
    public CalendarFragment setStartYear(int startYear) {
        this.mStartYear = startYear;
        // Zero turns off the year bound, and with it the month and day bounds, which compare
        // against this year.
        return this;
    }

    /**
     * 自定义开始日期，早于该时间的日期将被设置为不可用
     *
     * @param startMonth 月
     * @return 设置后的CalendarFragment
     */
    public CalendarFragment setStartMonth(int startMonth) {
        this.mStartMonth = startMonth;
        return this;
    }

    /**
     * 自定义开始日期，早于该时间的日期将被设置为不可用
     *
     * @param startDay 日
     * @return 设置后的CalendarFragment
     */
    public CalendarFragment setStartDay(int startDay) {
        this.mStartDay = startDay;
        return this;
    }

    /**
     * 自定义结束日期，晚于该时间的日期将被设置为不可用
     *
     * @param endYear 年
     * @return 设置后的CalendarFragment
     */
    public CalendarFragment setEndYear(int endYear) {
        this.mEndYear = endYear;
        // Zero turns off the end bound, and with it the month and day bounds, which compare
        // against this year.
        return this;
    }

    /**
     * 自定义结束日期，晚于该时间的日期将被设置为不可用
     *
     * @param endMonth 月
     * @return 设置后的CalendarFragment
     */
    public CalendarFragment setEndMonth(int endMonth) {
        this.mEndMonth = endMonth;
        return this;
    }

    /**
     * 自定义结束日期，晚于该时间的日期将被设置为不可用
     *
     * @param endDay 日
     * @return 设置后的CalendarFragment
     */
    public CalendarFragment setEndDay(int endDay) {
        this.mEndDay = endDay;
        return this;
    }

    /**
     * Reads all five wheels, hidden ones included. E.g. with start 1990, items 10, 2, 4, 9 and 7
     * give "2000-03-05 09:07". The year is not padded.
     */
    public String getSelectedTime() {
        StringBuilder sb = new StringBuilder();
        mGetYear = mYearWheelView.getCurrentItem() + YEAR_OF_START;
        mGetMonth = mMonthWheelView.getCurrentItem() + 1;
        mGetDay = mDayWheelView.getCurrentItem() + 1;
        mGetHour = mHourWheelView.getCurrentItem();
        mGetMinute = mMinuteWheelView.getCurrentItem();

        sb.append(mGetYear).append("-")
                .append(convert2DigitStr(mGetMonth)).append("-")
                .append(convert2DigitStr(mGetDay)).append(" ")
                .append(convert2DigitStr(mGetHour)).append(":")
                .append(convert2DigitStr(mGetMinute));

        // A fresh instance leaves the argument Calendar untouched, but seconds and milliseconds
        // keep the current time's values.
        mCalendar = Calendar.getInstance();
        mCalendar.set(Calendar.YEAR, mGetYear);
        mCalendar.set(Calendar.MONTH, mMonthWheelView.getCurrentItem());
        mCalendar.set(Calendar.DAY_OF_MONTH, mGetDay);
        mCalendar.set(Calendar.HOUR_OF_DAY, mGetHour);
        mCalendar.set(Calendar.MINUTE, mGetMinute);

        return sb.toString();
    }

    public String convert2DigitStr(int value) {
        // Pads single digits, e.g. 7 gives "07" and 12 stays "12".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * Carries only bundle-borne options. Instance settings such as start and end dates, cyclic
     * mode or year range go on the returned fragment; getCalendarFragment returns one that has not
     * been shown yet, so those setters can run before its show call.
     */
    public static class FragmentBuilder {
        private Context mContext;
        private FragmentManager mFragmentManager;
        private CalendarFragment mCalendarFragment;
        private Calendar mCalendar;
        private String mTag = "actionSheet";
        private String mHeaderTitle;
        private String mCancelTitle;
        private String mConfirmTitle;
        private boolean mHhMm = false;
        private boolean mShowOnlyYyyyHhDd = false;
        private boolean mYyyyMmDdFormatVisible = false;
        private boolean mCancelableOnTouchOutside = true;
        private boolean mInterceptor = false;

        public FragmentBuilder(Context context, FragmentManager fragmentManager) {
            mContext = context;
            mFragmentManager = fragmentManager;
        }

        public FragmentBuilder setCenterTitle(String title) {
            mHeaderTitle = title;
            return this;
        }

        public FragmentBuilder setHhMm() {
            // Hides the date wheels unless setYyyyMmDdFormatVisible(true) is also given.
            mHhMm = true;
            return this;
        }

        public FragmentBuilder setYyyyMmDd(){
            // Hides the hour and minute wheels.
            mShowOnlyYyyyHhDd = true;
            return this;
        }

        /** With setHhMm, keeps the year, month and day wheels shown beside the time. */
        public FragmentBuilder setYyyyMmDdFormatVisible(boolean visible) {
            mYyyyMmDdFormatVisible = visible;
            return this;
        }

        public FragmentBuilder setInterceptor(boolean interceptor) {
            mInterceptor = interceptor;
            return this;
        }

        public FragmentBuilder setCalendar(Calendar calendar) {
            mCalendar = calendar;
            return this;
        }

        public FragmentBuilder setCancelTitle(String title) {
            mCancelTitle = title;
            return this;
        }

        public FragmentBuilder setConfirmTitle(String title) {
            mConfirmTitle = title;
            return this;
        }

        public FragmentBuilder setCancelableOnTouchOutside(boolean cancelable) {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public Bundle buildFragmentArgsBundle() {
            // Optional strings and flags are written only when set, so the fragment's defaults
            // apply otherwise; the last three booleans are always written.
            Bundle fragmentArgs = new Bundle();
            if (mCalendar != null) {
                fragmentArgs.putSerializable(CalendarFragment.ARG_CALENDAR, mCalendar);
            }
            if (null != mHeaderTitle) {
                fragmentArgs.putString(ARG_HEADER_TITLE, mHeaderTitle);
            }
            if (null != mCancelTitle) {
                fragmentArgs.putString(CalendarFragment.ARG_CANCEL_TITLE, mCancelTitle);
            }
            if (null != mConfirmTitle) {
                fragmentArgs.putString(CalendarFragment.ARG_CONFIRM_TITLE, mConfirmTitle);
            }
            if (mHhMm) {
                fragmentArgs.putBoolean(CalendarFragment.ARG_HH_MM, mHhMm);
            }
            if (mShowOnlyYyyyHhDd) {
                fragmentArgs.putBoolean(CalendarFragment.ARG_YYYY_HH_DD, mShowOnlyYyyyHhDd);
            }
            fragmentArgs.putBoolean(ARG_YYYY_MM_DD_VISIBLE, mYyyyMmDdFormatVisible);
            fragmentArgs.putBoolean(CalendarFragment.ARG_INTERCEPTOR, mInterceptor);
            fragmentArgs.putBoolean(CalendarFragment.ARG_CANCELABLE_ON_TOUCH_OUTSIDE, mCancelableOnTouchOutside);
            return fragmentArgs;
        }

        public CalendarFragment show() {
            // Builds a new fragment on every call, with the bundle as its arguments, and shows it
            // at once.
            CalendarFragment calendarFragment = (CalendarFragment) Fragment.instantiate(mContext,
                    CalendarFragment.class.getName(), buildFragmentArgsBundle());
            calendarFragment.show(mFragmentManager, mTag);
            return calendarFragment;
        }

        public void showFragment() {
            // Reuses the cached fragment across calls; its show() guard ignores a call while it is
            // already shown.
            if (null == mCalendarFragment) {
                mCalendarFragment = getCalendarFragment();
            }
            mCalendarFragment.show(mFragmentManager, mTag);
        }

        public CalendarFragment getCalendarFragment() {
            // Always builds a new fragment and replaces the cached one.
            mCalendarFragment = (CalendarFragment) Fragment.instantiate(mContext,
                    CalendarFragment.class.getName(), buildFragmentArgsBundle());
            return mCalendarFragment;
        }
    }

    /**
     * Told when the picker shows and when it goes away.
     */
    public interface OnChangeListener {
        /**
         * Called at the end of onDestroyView, including when Back pops the fragment.
         */
        void onDismiss();

        /**
         * Called from onCreateView after the enter animations start, so the listener must be set
         * before the view is created.
         */
        void onShow();
    }

    public interface CalendarWheelListener {
        /**
         * Gets the formatted text from getSelectedTime and the Calendar it built, before the
         * picker dismisses.
         */
        void onConfirm(String date, Calendar calendar);
    }
}
