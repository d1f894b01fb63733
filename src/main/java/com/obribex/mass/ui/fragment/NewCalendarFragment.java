/*
 * Shows a year/month/day wheel picker as an overlay on the activity window and reports the
 * confirmed date to a CalendarWheelListener. A caller configures it through the setters, then
 * show() adds the fragment. onCreateView inflates the popup, attaches it to the window's decor
 * view, animates it in and calls initDateTimePicker to fill the wheels and wire the buttons and
 * change listeners. Each wheel change resizes the day wheel for the month and leap year and, when
 * a minimum date is set, pulls an earlier selection up to that minimum. Cancel, confirm or an
 * outside tap calls dismiss(), and onDestroyView animates the overlay out and removes it.
 */
package com.obribex.mass.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obribex.commons.widget.textviewwheelview.LiteWheelView;
import com.obribex.commons.widget.textviewwheelview.NumericWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.OnWheelChangedListener;
import com.obribex.commons.widget.textviewwheelview.WheelView;
import com.obribex.mass.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @Description: 弹出选择日期
 */
public class NewCalendarFragment extends Fragment implements View.OnClickListener {
    @Bind(R.id.year_wheel)
    LiteWheelView mYearWheelView;
    @Bind(R.id.month_wheel)
    LiteWheelView mMonthWheelView;
    @Bind(R.id.day_wheel)
    LiteWheelView mDayWheelView;
    @Bind(R.id.wheels_ll)
    LinearLayout mWheelsLl;
    @Bind(R.id.calendar_ll)
    LinearLayout mCalendarLl;
    @Bind(R.id.cancel_tv)
    TextView mCancelTv;
    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.confirm_tv)
    TextView mConfirmTv;
    /**
     * Month numbers here are 1-based strings, so lookups use String.valueOf(monthIndex + 1).
     * February is in neither list and gets 28 or 29 days.
     */
    private final List<String> LITTER_MONTH = Arrays.asList("4", "6", "9", "11");
    private final List<String> BIG_MONTH = Arrays.asList("1", "3", "5", "7", "8", "10", "12");
    /**
     * Both bounds are static, so setYearOfStart and setYearOfEnd change them for every instance.
     * YEAR_OF_START is also the offset between a year wheel index and its year: with 1980, index 0
     * is 1980.
     */
    private static int YEAR_OF_START = 1980;
    private static int YEAR_OF_END = 2020;
    private Calendar mCalendar;
    /**
     * True while not shown. show() adds the fragment only when this is true and dismiss() acts
     * only when it is false, so repeated calls do nothing.
     */
    private boolean mDismissed = true;
    private View mCalendarView;
    private ViewGroup mViewGroup;
    //动画时间
    private static final int TRANSLATE_DURATION = 200;
    private static final int ALPHA_DURATION = 300;
    private CalendarWheelListener mCalendarWheelListener;
    private String mTitleStr;
    private String mConfirmStr;
    private String mCancelStr;
    /**
     * Set only by setMinCalendar with a non-null calendar; onWheelViewInterceptor clamps only when
     * this is true.
     */
    private boolean mInterceptor = false;
    private Calendar mMinCalendar;
    private boolean mClickDismiss = true;
    /**
     * Prevents the change listeners from being added twice when onWheelViewInterceptor calls
     * initDateTimePicker again. It is cleared in onDestroyView, so a recreated view gets listeners
     * again.
     */
    private boolean mWheelListenersAdded = false;

    /**
     * Minimum date parts in Calendar numbering, so mMinMonth is 0-based like the month wheel
     * index. All three stay -1 until setMinCalendar receives a calendar.
     */
    private int mMinDay = -1;
    private int mMinMonth = -1;
    private int mMinYear = -1;
    private volatile int mStartYear = 0;
    private volatile int mStartMonth = 0;
    private volatile int mStartDay = 0;


    public interface CalendarWheelListener {
        /**
         * time is formatted as yyyy-MM-dd, e.g. 2016-05-20. calendar holds the same date with the
         * current time of day.
         */
        void onConfirm(String time, Calendar calendar);
    }

    /**
     * A null argument leaves any earlier minimum in place. The minimum also becomes the picker's
     * starting date in onCreateView.
     */
    public NewCalendarFragment setMinCalendar(Calendar minCalendar) {
        if (minCalendar != null) {
            mInterceptor = true;
            mMinCalendar = minCalendar;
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

    public NewCalendarFragment setCalendarWheelListener(CalendarWheelListener calendarWheelListener) {
        mCalendarWheelListener = calendarWheelListener;
        return this;
    }

    /**
     * The title, confirm and cancel texts are read only in onCreateView, so they must be set
     * before the view is created. A null or empty value keeps the layout's own text.
     */
    public void setTitleStr(String titleStr) {
        mTitleStr = titleStr;
    }

    public void setConfirmStr(String confirmStr) {
        mConfirmStr = confirmStr;
    }

    public void setCancelStr(String cancelStr) {
        mCancelStr = cancelStr;
    }

    public NewCalendarFragment setYearOfStart(int yearOfStart) {
        YEAR_OF_START = yearOfStart;
        return this;
    }

    public NewCalendarFragment setYearOfEnd(int yearOfEnd) {
        YEAR_OF_END = yearOfEnd;
        return this;
    }

    /**
     * Pulls the wheels up to the minimum date when the selection is earlier. It parses
     * getSelectedTime(), compares it with mMinCalendar, then raises year, month and day in that
     * order. Example: minimum 2016-05-10 and selection 2016-03-20 give cy 2016 (kept) and cm 2
     * raised to 4; cd 20 is kept because it is not below 10, so the picker is rebuilt at
     * 2016-05-20. Parse failures are caught and only printed.
     */
    private void onWheelViewInterceptor() {

        if (mMinCalendar != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                Date date = sdf.parse(getSelectedTime());
                Calendar curCalendar = Calendar.getInstance();
                curCalendar.setTime(date);
                boolean curBigger = false;
                // curBigger is true when the minimum lies after the selected date, i.e. the
                // selection is too early. The parsed date is at midnight, so a selection on the
                // minimum's own day can count as earlier; no part is then below the minimum, and
                // nothing is rebuilt.
                if (mMinCalendar.getTimeInMillis() > curCalendar.getTimeInMillis()) {
                    curBigger = true;
                }

                if (curBigger) {
                    int cy = curCalendar.get(Calendar.YEAR);
                    int cm = curCalendar.get(Calendar.MONTH);
                    int cd = curCalendar.get(Calendar.DAY_OF_MONTH);
                    Log.i("calendar", cy + ":" + cm + ":" + cd);
                    boolean needUpdate = false;
                    if (mInterceptor) {
                        if (cy < mMinYear) {
                            cy = mMinYear;
                            needUpdate = true;
                        }
                        if (cy <= mMinYear && cm < mMinMonth) {
                            cm = mMinMonth;
                            needUpdate = true;
                        }

                        if (cy <= mMinYear && cm <= mMinMonth && cd < mMinDay) {
                            cd = mMinDay;
                            needUpdate = true;
                        }

                        // initDateTimePicker resets all three adapters and positions, but it does
                        // not add the listeners again.
                        if (needUpdate)
                            initDateTimePicker(cy, cm, cd);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Adds the fragment without a container and records the transaction on the back stack, so
     * dismiss() can pop it.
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
     * Pops the back stack entry added by show() and also removes the fragment in a second
     * transaction. Both steps need getFragmentManager() to return a manager, so the fragment must
     * still be attached.
     */
    public void dismiss() {
        if (mDismissed) {
            return;
        }
        mDismissed = true;

        FragmentManager manager = getFragmentManager();
        manager.popBackStack();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.remove(this);
        ft.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //屏蔽输入法
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager.isActive()) {
            View localView = getActivity().getCurrentFocus();
            if (localView != null) {
                inputManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
            }
        }
        // The popup is inflated without a parent and added to the window's decor view, so it
        // overlays the whole activity rather than sitting in the fragment's container.
        // onDestroyView removes it from there.
        mCalendarView = inflater.inflate(R.layout.new_popup_calendar_layout, null);
        ButterKnife.bind(this, mCalendarView);
        mViewGroup = (ViewGroup) this.getActivity().getWindow().getDecorView();
        mViewGroup.addView(mCalendarView);

        // This returned view comes from the base Fragment, not from the popup.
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
        // Making the outer container clickable lets taps outside the wheels reach onClick, where
        // mClickDismiss decides whether they close the popup.
        mCalendarLl.setClickable(true);
        mCalendarLl.setOnClickListener(this);
        mCalendarLl.startAnimation(createAlphaInAnimation());
        mWheelsLl.startAnimation(createTranslationInAnimation());

        // Wheels, buttons and change listeners start at the minimum date when one was given, else
        // at the first day of YEAR_OF_START.
        if (mMinCalendar != null) {
            initDateTimePicker(mMinCalendar.get(Calendar.YEAR),
                    mMinCalendar.get(Calendar.MONTH),
                    mMinCalendar.get(Calendar.DAY_OF_MONTH));
        } else {
            initDateTimePicker(YEAR_OF_START, Calendar.JANUARY, 1);
        }

        return view;
    }

    /**
     * 位置移入动画
     */
    private Animation createTranslationInAnimation() {
        // Slides the view up from one own-height below its place to its place over 150 ms.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF
                , 0, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0);
        mHiddenAction.setDuration(150);
        return mHiddenAction;
    }

    /**
     * 渐淡渐显入动画
     */
    private Animation createAlphaInAnimation() {
        AlphaAnimation mTransparentAction = new AlphaAnimation(0, 1);
        mTransparentAction.setDuration(ALPHA_DURATION);
        return mTransparentAction;
    }

    /**
     * 位置移出动画
     */
    private Animation createTranslationOutAnimation() {
        // Reverse slide over TRANSLATE_DURATION (200 ms). Fill-after keeps the view in its end
        // position until the overlay is removed.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF
                , 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(TRANSLATE_DURATION);
        mHiddenAction.setFillAfter(true);
        return mHiddenAction;
    }

    /**
     * 渐淡渐显出动画
     */
    private Animation createAlphaOutAnimation() {
        // Fades from opaque to transparent over 300 ms, and fill-after keeps the view invisible
        // until removal.
        AlphaAnimation mTransparentAction = new AlphaAnimation(1, 0);
        mTransparentAction.setDuration(ALPHA_DURATION);
        mTransparentAction.setFillAfter(true);
        return mTransparentAction;
    }


    @Override
    public void onDestroyView() {
        AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        mWheelsLl.startAnimation(createTranslationOutAnimation());
        mCalendarLl.startAnimation(createAlphaOutAnimation());
        // Removal waits ALPHA_DURATION (300 ms), long enough for both the 200 ms slide and the 300
        // ms fade. The runnable uses mViewGroup and mCalendarView, which unbind does not clear.
        mViewGroup.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewGroup.removeView(mCalendarView);
            }
        }, ALPHA_DURATION);
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Reset so that the next onCreateView adds change listeners to the new wheels.
        mWheelListenersAdded = false;
    }

    /**
     * 点击dialog之外的其他区域关闭dialog
     */
    @Override
    public void onClick(View v) {
        // Only the outer container is registered with this listener; cancel and confirm get their
        // own listeners in initDateTimePicker.
        switch (v.getId()) {
            case R.id.calendar_ll:
                if (mClickDismiss)
                    dismiss();
                break;
        }
    }

    /**
     * Rebuilds the three wheels at the given year, 0-based month and 1-based day, and wires cancel
     * and confirm. year must be at least YEAR_OF_START. The change listeners are attached only on
     * the first call for each view.
     */
    private void initDateTimePicker(int year,
                                    int month, int day) {
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The listener receives the selected date both as the time string and as mCalendar.
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String time = getSelectedTime();
                // mCalendar is rebuilt from the wheel indices on each confirm. The month index is
                // already 0-based like Calendar.MONTH, and the day needs +1. Example: indices 36,
                // 4, 19 with start 1980 give 2016, MAY, 20.
                mCalendar = Calendar.getInstance();
                mCalendar.set(mYearWheelView.getCurrentItem() + YEAR_OF_START,
                        mMonthWheelView.getCurrentItem(), mDayWheelView.getCurrentItem() + 1);
                if (mCalendarWheelListener != null) {
                    mCalendarWheelListener.onConfirm(time, mCalendar);
                }
                dismiss();
            }
        });
        mYearWheelView.setAdapter(new NumericWheelAdapter(YEAR_OF_START, Math.max(YEAR_OF_END, year)));

        mYearWheelView.setCyclic(false);
        mYearWheelView.setLabel("年");
        mYearWheelView.setVisibleItems(7); // 设置显示行数
        // Example: year 2016 with start 1980 selects index 36; the wheel ends no earlier than the
        // given year, and a year before the start gives an index outside the adapter.
        mYearWheelView.setCurrentItem(year - YEAR_OF_START);

        // month
        mMonthWheelView.setAdapter(new NumericWheelAdapter(1, 12));
        mMonthWheelView.setVisibleItems(7);
        mMonthWheelView.setCyclic(true);
        mMonthWheelView.setLabel("月");
        // month is a 0-based Calendar month, so 4 selects the fifth entry, 5.
        mMonthWheelView.setCurrentItem(month);

        // day
        mDayWheelView.setCyclic(true);
        mDayWheelView.setVisibleItems(7); //设置显示行数

        // 判断大小月及是否闰年,年份
        if (BIG_MONTH.contains(String.valueOf(month + 1))) {
            mDayWheelView.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (LITTER_MONTH.contains(String.valueOf(month + 1))) {
            mDayWheelView.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            // Gregorian leap rule: 2016 and 2000 get 29 days, while 1900 and 2017 get 28.
            if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
                mDayWheelView.setAdapter(new NumericWheelAdapter(1, 29));
            } else {
                mDayWheelView.setAdapter(new NumericWheelAdapter(1, 28));
            }
        }
        mDayWheelView.setLabel("日");
        // day is 1-based, so day 20 selects index 19.
        mDayWheelView.setCurrentItem(day - 1);

        // 添加change事件
        OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
            // Only February's length depends on the year. The current day index is clamped to the
            // new last index: Feb 29 (index 28) moved to a non-leap year becomes Feb 28 (index
            // 27). The clamp runs after onWheelViewInterceptor may already have rebuilt the
            // wheels.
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
                    if ((year_num % 4 == 0 && year_num % 100 != 0)
                            || (year_num % 400 == 0)) {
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
        OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
            // newValue is the 0-based month index. Moving from March 31 (day index 30) to April
            // (index 3) clamps the day to index 29, April 30.
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                onWheelViewInterceptor();
                int month_num = newValue + 1;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (BIG_MONTH.contains(String.valueOf(month_num))) {
                    mDayWheelView.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (LITTER_MONTH.contains(String.valueOf(month_num))) {
                    mDayWheelView.setAdapter(new NumericWheelAdapter(1, 30));
                    if (mDayWheelView.getCurrentItem() > 29) {
                        mDayWheelView.setCurrentItem(29);
                    }
                } else {
                    // The year is taken from the year wheel's current index plus YEAR_OF_START
                    // rather than from the year argument, so it follows the live selection.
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

        // Returning here on later calls keeps each wheel from receiving duplicate change
        // listeners, while the adapters, positions and button listeners above are still reset.
        if (mWheelListenersAdded) {
            return;
        }
        mWheelListenersAdded = true;
        mYearWheelView.addChangingListener(wheelListener_year);
        mMonthWheelView.addChangingListener(wheelListener_month);
        // A day change does not alter month lengths, so this listener only runs the minimum-date
        // clamp.
        mDayWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                onWheelViewInterceptor();
            }
        });
    }

    /**
     * Builds yyyy-MM-dd from the wheel indices: the year index plus YEAR_OF_START, the month and
     * day indices plus 1. Indices 36, 4, 19 with start 1980 give 2016-05-20.
     * onWheelViewInterceptor parses this string back into a date.
     */
    public String getSelectedTime() {
        StringBuilder time = new StringBuilder();
        int yearNum = mYearWheelView.getCurrentItem() + YEAR_OF_START;
        int monthNum = mMonthWheelView.getCurrentItem() + 1;
        int dayNum = mDayWheelView.getCurrentItem() + 1;
        time.append(yearNum).append("-").append(convert2DigitStr(monthNum)).append("-").append(convert2DigitStr(dayNum));
        return time.toString();
    }

    /**
     * 0-10补零
     */
    public String convert2DigitStr(int num) {
        // Pads single digits, so 5 becomes 05 and 12 stays 12; months and days in the time string
        // therefore have two digits.
        if (num < 10) {
            return "0" + num;
        } else {
            return String.valueOf(num);
        }
    }
}
