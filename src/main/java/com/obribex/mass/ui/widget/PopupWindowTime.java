/*
 * A bottom-sheet date picker: a full-screen dimmed PopupWindow holding year, month and day
 * WheelViews. The constructor inflates the layout, starts fade and slide-in animations and calls
 * initCurrentDate. That method fixes the year range from 1990 to the current year and points the
 * wheels at today. setupWheels sets the adapters, positions and OK/cancel handlers. It also adds
 * listeners that rebuild the day wheel whenever the year or month changes, so the day count
 * matches the month. OK passes getSelectedDate to the CallBack, so setCallBack must be called
 * before the user can confirm.
 */
package com.obribex.mass.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.widget.textviewwheelview.NumericWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.OnWheelChangedListener;
import com.obribex.commons.widget.textviewwheelview.WheelView;
import com.obribex.mass.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class PopupWindowTime extends PopupWindow implements View.OnClickListener {
    PopupWindow popupWindow;
    /**
     * Holds today's date from initCurrentDate. currentMonth is zero-based, as Calendar returns it,
     * so later comparisons add 1.
     */
    int currentYear = 0;
    int currentMonth = 0;
    int currentDay = 0;
    /**
     * These are filled only by getSelectedDate, and all are one-based.
     */
    int selectedYear =0; //当前选中的年份 年
    int selectedMonth =0;//当前选中的月份
    int selectedDay = 0; //当前选中的日期
    /**
     * Static, so every instance shares them; each constructor resets them.
     */
    private static int minYear = 0;
    private static int maxYear = 0;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    /**
     * Months with 31 days and with 30 days, stored as strings and matched against String.valueOf
     * of the one-based month. February is the only month in neither list.
     */
    String[] longMonths = new String[]{"1", "3", "5", "7", "8", "10", "12"};
    String[] shortMonths = new String[]{"4", "6", "9", "11"};
    final List<String> longMonthList = Arrays.asList(longMonths);
    final List<String> shortMonthList = Arrays.asList(shortMonths);
    Context context;
    private View contentView;
    private View backgroundView;
    private RelativeLayout panelView;

    public PopupWindowTime(Context context) {
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(R.layout.popupwindow_wheel2, null);
        backgroundView = contentView.findViewById(R.id.linearBg);/*全屏背景*/
        panelView = (RelativeLayout) contentView.findViewById(R.id.mPanel);/*滚轮面板*/
        backgroundView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // An alpha of 0x88 out of 255 gives a half-transparent black dim over the screen.
        backgroundView.setBackgroundColor(Color.argb(0x88, 0, 0, 0));
        backgroundView.setClickable(true);
        backgroundView.setFocusable(true);
        backgroundView.setOnClickListener(this);
        setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        backgroundView.startAnimation(createFadeInAnimation());
        panelView.startAnimation(createSlideInAnimation());
        initCurrentDate();
    }

    private Animation createSlideInAnimation() {
        // Moves the panel from one panel height below its place up into place over 200 ms.
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, +1,
                Animation.RELATIVE_TO_SELF, 0);
        anim.setDuration(200);
        return anim;
    }

    private Animation createFadeInAnimation() {
        AlphaAnimation anim = new AlphaAnimation(0, 1);
        anim.setDuration(300);
        return anim;
    }

    /**
     * The reverse of the slide-in. fillAfter keeps the panel at the end position once the
     * animation finishes.
     */
    private Animation createSlideOutAnimation() {
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, +1);
        anim.setDuration(200);
        anim.setFillAfter(true);
        return anim;
    }

    private Animation createFadeOutAnimation() {
        AlphaAnimation anim = new AlphaAnimation(1, 0);
        anim.setDuration(300);
        anim.setFillAfter(true);
        return anim;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearBg:
                // The constructor enables outside touch, so tapping the dim background closes the
                // picker.
                if (this.isOutsideTouchable()) {
                    dismiss();
                }
                break;
        }
    }

    private void initCurrentDate() {
        Calendar cal = Calendar.getInstance();

        currentYear = cal.get(Calendar.YEAR);
        currentMonth = cal.get(Calendar.MONTH);
        currentDay = cal.get(Calendar.DAY_OF_MONTH);
        // Year wheel index 0 stands for minYear, so index 10 stands for minYear + 10.
        minYear = 1990;
        maxYear = currentYear;


        setupWheels(currentYear, currentMonth, currentDay);
    }

    /**
     * 设置三个滚轮的值
     */
    public void setupWheels(int year, int month, int day) {
        // Closes the window first if it is open, so the wheels are reconfigured while it is
        // hidden.
        dismissIfShowing();

        TextView wheelview_title = (TextView) contentView.findViewById(R.id.wheelview_title);
        wheelview_title.setText("请选择 日期");

        contentView.findViewById(R.id.wheelview_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissIfShowing();
            }
        });

        contentView.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectedDate can return an empty string, which is passed on unchanged.
                callback.onDateSelected(getSelectedDate());
                dismissIfShowing();
            }
        });


        yearWheel = (WheelView) contentView.findViewById(R.id.yearWheelview);
        NumericWheelAdapter numericWheelAdapter1 =
                new NumericWheelAdapter(minYear, maxYear);
        yearWheel.setAdapter(numericWheelAdapter1);
        yearWheel.setCyclic(false);
        yearWheel.setLabel("年");
        // Wheel positions are zero-based. The year index is year minus minYear, the month is used
        // as given so it must already be zero-based, and the day index is day minus 1.
        yearWheel.setCurrentItem(year - minYear);
        yearWheel.setVisibleItems(7);

        yearWheel.setVisibleItems(7);

        monthWheel = (WheelView) contentView.findViewById(R.id.monthWheelview);
        NumericWheelAdapter numericWheelAdapter2 =
                new NumericWheelAdapter(1, 12);
        monthWheel.setAdapter(numericWheelAdapter2);
        monthWheel.setCyclic(false);
        monthWheel.setLabel("月");
        monthWheel.setCurrentItem(month);


        dayWheel = (WheelView) contentView.findViewById(R.id.dayWheelview);
        dayWheel.setCyclic(false);
        // month is zero-based, so month + 1 is matched against the one-based lists.
        if (longMonthList.contains(String.valueOf((month + 1)))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (shortMonthList.contains(String.valueOf((month + 1)))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            // leap-year
            if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0))
                dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
            else
                dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
        }
        dayWheel.setLabel("日");
        dayWheel.setCurrentItem(day - 1);
        dayWheel.setVisibleItems(7);

        // 添加“年月”监听
        OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Converts the wheel index back to a year; for example, index 10 gives minYear +
                // 10.
                int year_num = newValue + minYear;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (longMonthList.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (shortMonthList.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
                    // The new adapter can have fewer days than the current index. Index 29 is day
                    // 30, so a pick of day 31 is clamped to day 30.
                    if (dayWheel.getCurrentItem() > 29) {
                        dayWheel.setCurrentItem(29);
                    }
                } else {
                    // The Gregorian rule: divisible by 4 but not by 100, or divisible by 400. A
                    // year divisible by 100 but not by 400 gets 28 days.
                    if ((year_num % 4 == 0 && year_num % 100 != 0) || (year_num % 400 == 0)) {
                        dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
                        if (dayWheel.getCurrentItem() > 28) {
                            dayWheel.setCurrentItem(28);
                        }
                    } else {
                        dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
                        if (dayWheel.getCurrentItem() > 27) {
                            dayWheel.setCurrentItem(27);
                        }
                    }
                }
            }
        };
        OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // newValue is the zero-based month index. For example, index 1 becomes 2,
                // February, which falls through to the leap-year check.
                int month_num = newValue + 1;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (longMonthList.contains(String.valueOf(month_num))) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (shortMonthList.contains(String.valueOf(month_num))) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
                    // For example, day index 30 (day 31) in a 31-day month is clamped to 29 (day
                    // 30) when the user switches to a 30-day month.
                    if (dayWheel.getCurrentItem() > 29) {
                        dayWheel.setCurrentItem(29);
                    }
                } else {
                    // This listener only receives the new month, so the year comes from the year
                    // wheel's current index plus minYear.
                    if (((yearWheel.getCurrentItem() + minYear) % 4 == 0 && (yearWheel.getCurrentItem() + minYear) % 100 != 0) || (yearWheel.getCurrentItem() + minYear) % 400 == 0) {
                        dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
                        if (dayWheel.getCurrentItem() > 28) {
                            dayWheel.setCurrentItem(28);
                        }
                    } else {
                        dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
                        if (dayWheel.getCurrentItem() > 27) {
                            dayWheel.setCurrentItem(27);
                        }
                    }
                }
            }
        };
        yearWheel.addChangingListener(wheelListener_year);
        monthWheel.addChangingListener(wheelListener_month);
    }


    public void show() {
        if (!isShowing()) {
            // Casts the context to Activity, so any other context throws ClassCastException. The
            // window is placed at the bottom of the content view and, being full size, covers it.
            this.showAtLocation(((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        }
    }

    private void dismissIfShowing() {
        if (this != null && isShowing()) {
            dismiss();
        }
    }

    CallBack callback;

    public void setCallBack(CallBack callback) {
        this.callback = callback;
    }

    public interface CallBack {
        void onDateSelected(String date);
    }

    /**
     * 获取当前选择的日期
     */
    public String getSelectedDate() {
        // Builds a yyyy-MM-dd string from the three wheels. It returns an empty string when the
        // pick is after today, comparing the year first, then the month, then the day.
        StringBuffer sb = new StringBuffer();

        selectedYear = (yearWheel.getCurrentItem())+ minYear;
        selectedMonth = monthWheel.getCurrentItem()+1;
        selectedDay = dayWheel.getCurrentItem()+1;

        if(selectedYear<currentYear){ //过去时间
            sb.append(selectedYear).append("-").append(padTwoDigits(selectedMonth)).append("-").append(padTwoDigits(selectedDay));
        }else if(selectedYear==currentYear){
            // currentMonth is zero-based, so adding 1 lines it up with the one-based
            // selectedMonth.
            if(selectedMonth<currentMonth+1){ //以前月份
                sb.append(selectedYear).append("-").append(padTwoDigits(selectedMonth)).append("-").append(padTwoDigits(selectedDay));
            }else if(selectedMonth==(currentMonth+1)){
                // Today itself is accepted. A later day in the current month leaves sb empty.
                if(selectedDay<=currentDay){ //今天或以前的日期
                    sb.append(selectedYear).append("-").append(padTwoDigits(selectedMonth)).append("-").append(padTwoDigits(selectedDay));
                }
            }
        }


        return sb.toString();

    }


    /* Used to add leading zero */
    public String padTwoDigits(int val) {
        // Pads to at least two digits; for example, 7 gives "07" and 12 gives "12".
        if (val < 10) {
            return "0" + val;
        } else {
            return val + "";
        }
    }
}
