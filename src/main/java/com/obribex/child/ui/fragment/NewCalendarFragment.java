/*
 * Shows a year-month-day wheel picker as an overlay that is added straight to the activity window,
 * not to a fragment container. Callers set it up through chained setters, and then show adds the
 * fragment to the back stack. onCreateView inflates the overlay and animates it in. When a minimum
 * is set, it also fills the wheels starting at that date. Wheel changes resize the day wheel for
 * month length and leap years, and they pull a date below the minimum up to it. Confirm hands the
 * listener a text date and a Calendar, then dismisses. onDestroyView animates the overlay out and
 * removes it after the fade.
 */
package com.obribex.child.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obribex.child.R;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.widget.textviewwheelview.LiteWheelView;
import com.obribex.commons.widget.textviewwheelview.NumericWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.OnWheelChangedListener;
import com.obribex.commons.widget.textviewwheelview.WheelView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewCalendarFragment extends Fragment implements View.OnClickListener {
    /**
     * These are static, so setYearOfStart and setYearOfEnd change the range for every instance,
     * and each year wheel index is read as an offset from the current start.
     */
    private static int YEAR_OF_START = 1980;
    private static int YEAR_OF_END = 2020;
    /**
     * Month numbers as strings, compared with String.valueOf of the month wheel index plus one.
     * These months have 30 days and BIG_MONTH has 31; the only remaining month, 2, gets 28 or 29.
     */
    private final List<String> LITTER_MONTH = Arrays.asList("4", "6", "9", "11");
    private final List<String> BIG_MONTH = Arrays.asList("1", "3", "5", "7", "8", "10", "12");
    Unbinder bind;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.year_wheel)
    LiteWheelView mYearWheelView;
    @BindView(R.id.month_wheel)
    LiteWheelView mMonthWheelView;
    @BindView(R.id.day_wheel)
    LiteWheelView mDayWheelView;
    @BindView(R.id.cancel_tv)
    TextView mCancelTv;
    @BindView(R.id.confirm_tv)
    TextView mConfirmTv;
    @BindView(R.id.wheels_ll)
    LinearLayout mWheelsLl;
    @BindView(R.id.calendar_ll)
    LinearLayout mCalendarLl;

    private String mTitleStr;
    private String mConfirmStr;
    private String mCancelStr;

    private Calendar mCalendar, mMinCalendar;

    private static final String STATE_DISMISSED = "dismissed";
    /**
     * Stays true while the picker is not shown. show and dismiss check it so repeated calls do
     * nothing, and it is saved across recreation.
     */
    private boolean mDismissed = true;
    /**
     * Only setMinCalendar sets this, and the clamping in onWheelViewInterceptor runs only when it
     * is true.
     */
    private boolean mInterceptor = false;

    private boolean mClickDismiss = true;

    /**
     * These stay -1 until setMinCalendar. The month is zero-based as Calendar.MONTH returns it,
     * which matches the month wheel index.
     */
    private int mMinDay = -1, mMinMonth = -1, mMinYear = -1;

    private volatile int mStartYear = 0;
    private volatile int mStartMonth = 0;
    private volatile int mStartDay = 0;


    /**
     * A null calendar is ignored and leaves any earlier minimum in place. The minimum also sets
     * the date the wheels start at, because onCreateView sets up the wheels only when it is
     * present.
     */
    public NewCalendarFragment setMinCalendar(Calendar calendar) {
        if (calendar != null) {
            mInterceptor = true;
            mMinCalendar = calendar;
            mMinYear = mMinCalendar.get(Calendar.YEAR);
            mMinMonth = mMinCalendar.get(Calendar.MONTH);
            mMinDay = mMinCalendar.get(Calendar.DAY_OF_MONTH);
        }
        return this;
    }

    public NewCalendarFragment setClickDismiss(boolean clickDismiss) {
        mClickDismiss = clickDismiss;
        return this;
    }

    public void setTitleStr(String titleStr) {
        this.mTitleStr = titleStr;
    }

    public void setConfirmStr(String confirmStr) {
        this.mConfirmStr = confirmStr;
    }

    public void setCancelStr(String cancelStr) {
        this.mCancelStr = cancelStr;
    }

    /**
     * Writes the static field, so the new start year applies to every instance, shown or not.
     */
    public NewCalendarFragment setYearOfStart(int yearOfStart) {
        YEAR_OF_START = yearOfStart;
        return this;
    }

    public NewCalendarFragment setYearOfEnd(int yearOfEnd) {
        YEAR_OF_END = yearOfEnd;
        return this;
    }

    public interface CalendarWheelListener {
        void onConfirm(String datetime, Calendar calendar);
    }

    private NewCalendarFragment.CalendarWheelListener mCalendarWheelListener;

    public NewCalendarFragment setCalendarWheelListener(CalendarWheelListener calendarWheelListener) {
        mCalendarWheelListener = calendarWheelListener;
        return this;
    }

    /**
     * Reads the wheels as text and parses that back to a midnight date. If the minimum's millis
     * are larger, it raises the year, then the month, then the day to the minimum's parts and
     * rebuilds the wheels. Example: with minimum 2018-05-10, selection 2018-03-25 keeps year 2018,
     * raises month index 2 to 4, and keeps day 25 because 25 is not below 10, giving 2018-05-25. A
     * selection on the minimum's own day can be earlier in millis, yet no part is below the
     * minimum, so nothing changes. Parse errors are printed and ignored.
     */
    private void onWheelViewInterceptor() {

        if (mMinCalendar != null) {
            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(getSelectedTime());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                if (mMinCalendar.getTimeInMillis() > calendar.getTimeInMillis()) {
                    boolean isInvalidate = false;
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    LogUtil.i("calendar", year + ":" + month + ":" + day);
                    if (mInterceptor) {
                        if (year < mMinYear) {
                            year = mMinYear;
                            isInvalidate = true;
                        }
                        // Each check uses the values already raised, so lifting the year to the
                        // minimum year lets the month check apply in the same pass.
                        if (year <= mMinYear && month < mMinMonth) {
                            month = mMinMonth;
                            isInvalidate = true;
                        }
                        if (year <= mMinYear && month <= mMinMonth && day < mMinDay) {
                            day = mMinDay;
                            isInvalidate = true;
                        }
                        if (isInvalidate) {
                            initDateTimePicker(year, month, day);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Adds the fragment with no container id and records it on the back stack; its visible overlay
     * is attached to the window by onCreateView instead.
     */
    public void show(FragmentManager fm, String tag) {
        if (mDismissed) {
            mDismissed = false;
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    /**
     * Pops the back-stack entry that show added, then removes the fragment, which leads to
     * onDestroyView and the exit animation.
     */
    public void dismiss() {
        if (!mDismissed) {
            mDismissed = true;
            getFragmentManager().popBackStack();
            FragmentTransaction ft = getFragmentManager()
                    .beginTransaction();
            ft.remove(this);
            ft.commit();
        }
    }

    private View mCalendarView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the shown state so a recreated picker refuses a second show while it is already
        // on screen.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Closes any open soft keyboard before the overlay appears.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View focus = getActivity().getCurrentFocus();
            if (focus != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
        // The overlay is inflated with no parent and added to the decor view, so it covers the
        // whole activity. The view this method returns comes from super, not from this overlay.
        mCalendarView = inflater.inflate(R.layout.new_popup_calendar_layout, null);
        bind = ButterKnife.bind(this, mCalendarView);
        mViewGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        mViewGroup.addView(mCalendarView);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (!TextUtils.isEmpty(mTitleStr)) {
            mTitleTv.setText(mTitleStr);
        }
        if (!TextUtils.isEmpty(mCancelStr)) {
            mCancelTv.setText(mCancelStr);
        }

        if (!TextUtils.isEmpty(mConfirmStr)) {
            mConfirmTv.setText(mConfirmStr);
        }

        // A clickable backdrop sends taps to onClick, which dismisses the picker only while
        // mClickDismiss is true.
        mCalendarLl.setClickable(true);
        mCalendarLl.setOnClickListener(this);
        mCalendarLl.startAnimation(createAlphaInAnimation());
        mWheelsLl.startAnimation(createTranslationInAnimation());

        // The wheels start at the minimum date; when there is no minimum, this method sets no
        // adapters or listeners.
        if (mMinCalendar != null) {
            initDateTimePicker(mMinCalendar.get(Calendar.YEAR), mMinCalendar.get(Calendar.MONTH), mMinCalendar.get(Calendar.DAY_OF_MONTH));
        }
        return view;
    }

    private ViewGroup mViewGroup;

    private static final int TRANSLATE_DURATION = 200;
    private static final int ALPHA_DURATION = 300;

    /**
     * Slides the wheel panel up from one full panel height below its place, taking 150 ms.
     */
    private Animation createTranslationInAnimation() {
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        animation.setDuration(TRANSLATE_DURATION - 50);
        return animation;
    }

    private Animation createAlphaInAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(ALPHA_DURATION);
        return animation;
    }

    /**
     * Slides the panel down by its own height over 200 ms. Fill-after keeps it off screen until
     * the overlay is removed.
     */
    private Animation createTranslationOutAnimation() {
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1);
        animation.setDuration(TRANSLATE_DURATION);
        animation.setFillAfter(true);

        return animation;
    }

    private Animation createAlphaOutAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(ALPHA_DURATION);
        animation.setFillAfter(true);
        return animation;
    }

    @Override
    public void onDestroyView() {
        AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        mWheelsLl.startAnimation(createTranslationOutAnimation());
        mCalendarLl.startAnimation(createAlphaOutAnimation());

        // Removal waits ALPHA_DURATION, 300 ms, so both exit animations finish before the overlay
        // leaves the decor view.
        mViewGroup.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewGroup.removeView(mCalendarView);
            }
        }, ALPHA_DURATION);

        super.onDestroyView();
        // Reset here as well as in dismiss, so the picker can be shown again after any path that
        // destroys its view.
        mDismissed = true;
        if (bind != null) {
            bind.unbind();
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.calendar_ll == v.getId() && mClickDismiss) {
            dismiss();
        }
    }


    /**
     * Sets up the buttons, wheel ranges, starting selection and change listeners. month is
     * zero-based and used directly as the month wheel index; day is one-based and shifted down by
     * one.
     */
    private void initDateTimePicker(int year, int month, int day) {
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Calendar starts from now and only its year, month and day are replaced, so
                // it keeps the current time of day. The month wheel index is zero-based, like
                // Calendar's month.
                String time = getSelectedTime();
                mCalendar = Calendar.getInstance();
                mCalendar.set(mYearWheelView.getCurrentItem() + YEAR_OF_START,
                        mMonthWheelView.getCurrentItem(), mDayWheelView.getCurrentItem() + 1);
                if (mCalendarWheelListener != null) {
                    mCalendarWheelListener.onConfirm(time, mCalendar);
                }
                dismiss();
            }
        });
        // The index is an offset from the start year. For example, 2015 with a start of 1980 is
        // index 35. The wheel ends no earlier than the given year.
        mYearWheelView.setAdapter(new NumericWheelAdapter(YEAR_OF_START, Math.max(YEAR_OF_END, year)));
        mYearWheelView.setCyclic(false);
        mYearWheelView.setLabel("年");
        mYearWheelView.setVisibleItems(7); // 显示点数
        mYearWheelView.setCurrentItem(year - YEAR_OF_START);


        mMonthWheelView.setAdapter(new NumericWheelAdapter(1, 12));
        mMonthWheelView.setVisibleItems(7);
        mMonthWheelView.setCyclic(true);
        mMonthWheelView.setLabel("月");
        mMonthWheelView.setCurrentItem(month);


        mDayWheelView.setCyclic(true);
        mDayWheelView.setVisibleItems(7);
        // Day range for the starting month. For example, month index 1 is February: year 2000 is
        // divisible by 400 and gets 29 days, while 1900 is divisible by 100 but not 400 and gets
        // 28.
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
        mDayWheelView.setCurrentItem(day - 1);


        // 添加"年"监听
        OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
            // Runs the minimum check first, then resizes the day wheel for the new year and clamps
            // the day index to the new last day. For example, 29 February moved to 2019 has index
            // 28, which drops to 27, day 28. Thirty-one-day months need no clamp.
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                onWheelViewInterceptor();
                int year_num = newValue + YEAR_OF_START;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (BIG_MONTH.contains(String.valueOf(mMonthWheelView.getCurrentItem() + 1))) {
                    mDayWheelView.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (LITTER_MONTH.contains(String.valueOf(mMonthWheelView.getCurrentItem() + 1))) {
                    mDayWheelView.setAdapter(new NumericWheelAdapter(1, 30));
                    if (mDayWheelView.getCurrentItem() > 29) {
                        mDayWheelView.setCurrentItem(29);
                    }
                } else {
                    if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0) {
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
        };
        // 添加"月"监听
        OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
            // Does the same resizing as the year listener, but keys it on the new month and reads
            // the year from its wheel. For example, 31 January moved to April has index 30, which
            // drops to 29, day 30.
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                onWheelViewInterceptor();
                int month_num = mMonthWheelView.getCurrentItem() + 1;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (BIG_MONTH.contains(String.valueOf(month_num))) {
                    mDayWheelView.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (LITTER_MONTH.contains(String.valueOf(month_num))) {
                    mDayWheelView.setAdapter(new NumericWheelAdapter(1, 30));
                    if (mDayWheelView.getCurrentItem() > 29) {
                        mDayWheelView.setCurrentItem(29);
                    }
                } else {
                    if (((mYearWheelView.getCurrentItem() + YEAR_OF_START) % 4 == 0 && (mYearWheelView.getCurrentItem() + YEAR_OF_START) % 100 != 0)
                            || (mYearWheelView.getCurrentItem() + YEAR_OF_START) % 400 == 0) {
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
        };
        OnWheelChangedListener wheelOnWheelChangedListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                onWheelViewInterceptor();
            }
        };
        mYearWheelView.addChangingListener(wheelListener_year);
        mMonthWheelView.addChangingListener(wheelListener_month);
        mDayWheelView.addChangingListener(wheelOnWheelChangedListener);
    }

    /**
     * Builds yyyy-MM-dd from the wheel indices. With start 1980, indices 35, 4 and 8 give
     * 2015-05-09. onWheelViewInterceptor parses this same format.
     */
    public String getSelectedTime() {
        StringBuilder stringBuilder = new StringBuilder();
        int year = mYearWheelView.getCurrentItem() + YEAR_OF_START;
        int month = mMonthWheelView.getCurrentItem() + 1;
        int day = mDayWheelView.getCurrentItem() + 1;
        return stringBuilder.append(year).append("-")
                .append(convert2DigitStr(month)).append("-")
                .append(convert2DigitStr(day)).toString();

    }

    /**
     * Pads single digits only: 7 gives 07, and 12 stays 12.
     */
    public String convert2DigitStr(int num) {
        return num < 10 ? "0" + num : String.valueOf(num);
    }

}
