/*
 * Shows a full-screen popup with a dimmed background and a bottom panel holding year, month and
 * day wheels, and hands the picked date to a callback. The constructor inflates the layout, starts
 * the fade-in and slide-in animations and calls initData. initData reads today's date, sets the
 * year range from 1990 to the current year and builds the wheels through initDateTimePicker.
 * Listeners on the year and month wheels rebuild the day wheel's range whenever either one
 * changes, and pull the chosen day back when it no longer fits. The OK button passes the result of
 * getTime to the callback, either a yyyy-MM-dd string or an empty string for a date after today,
 * then closes the popup.
 */
package com.obribex.child.ui.widget;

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

import com.obribex.child.R;
import com.obribex.commons.widget.textviewwheelview.NumericWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.OnWheelChangedListener;
import com.obribex.commons.widget.textviewwheelview.WheelView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 时间选择PopupWindow
 *
 */
public class PopupWindowTime extends PopupWindow implements View.OnClickListener {
    private View conentView;
    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_day;
    /**
     * These are static, so every instance shares them; initData sets them to 1990 and the current
     * year each time one is built. The wheel listeners and getTime turn a wheel index into a year
     * by adding START_YEAR.
     */
    private static int START_YEAR = 0, END_YEAR = 0;
    /**
     * months holds Calendar.MONTH, which counts from zero, so getTime compares the picked
     * one-based month with months + 1.
     */
    int years = 0, months = 0, days = 0;//当前日期
    int get_years = 0, get_months = 0, get_days = 0;//选中日期
    PopupWindow popupWindow;
    /**
     * Months with 31 days and with 30 days, held as strings and matched with String.valueOf on the
     * one-based month. February is the only month in neither list and falls through to the
     * leap-year branch.
     */
    String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
    String[] months_little = {"4", "6", "9", "11"};
    final List<String> list_big = Arrays.asList(months_big);
    final List<String> list_little = Arrays.asList(months_little);

    CallBack callBack;
    private RelativeLayout mPanel;
    private View mBg;

    private Animation createTranslationInAnimation() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(200);
        return animation;
    }

    private Animation createAlphaInAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300);
        return animation;
    }

    private Animation createTranslationOutAnimation() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(200);
        animation.setFillAfter(true);
        return animation;
    }

    private Animation createAlphaOutAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }
    Context context;
    @Override
    public void onClick(View v) {
        // A tap on the background closes the popup only while outside touch is on, which the
        // constructor enables.
        if (v.getId() == R.id.linearBg && isOutsideTouchable()) {
            dismiss();
        }
    }

    public PopupWindowTime(Context mContext) {
        this.context=mContext;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Each view used below is looked up by id in this layout and used directly, so the layout
        // must contain all of them.
        conentView = inflater.inflate(R.layout.popupwindow_wheel2, null);
        mBg = conentView.findViewById(R.id.linearBg);
        mPanel = (RelativeLayout) conentView.findViewById(R.id.mPanel);
        mBg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        // Black at alpha 0x88 (136 of 255, about 53% opacity) dims the screen behind the panel.
        mBg.setBackgroundColor(Color.argb(0x88, 0x00, 0x00, 0x00));
        mBg.setClickable(true);
        mBg.setFocusable(true);
        mBg.setOnClickListener(this);
        setContentView(conentView);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // The background fades in over 300 ms while the panel slides up from one panel height
        // below its place over 200 ms.
        mBg.startAnimation(createAlphaInAnimation());
        mPanel.startAnimation(createTranslationInAnimation());
        initData();

    }

    /**
     * 初始化时间
     */

    private void initData() {
        Calendar c = Calendar.getInstance();
        years = c.get(Calendar.YEAR);
        months = c.get(Calendar.MONTH);
        days = c.get(Calendar.DATE);
        // The lower year bound is fixed, and the upper bound is this year, so no later year can be
        // picked.
        START_YEAR=1990;
        END_YEAR=years;
        initDateTimePicker(years, months, days);

    }

    /**
     * 弹出日期时间选择器
     */
    @SuppressWarnings("deprecation")
    public void initDateTimePicker(int year, int month, int day) {
        dismissPopupWindow();
        ((TextView) conentView.findViewById(R.id.wheelview_title)).setText("请选择 日期");
        conentView.findViewById(R.id.wheelview_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        conentView.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCallback must have been called before OK is tapped, because callBack is used
                // here directly. An empty string from getTime is passed on as is.
                callBack.setTime(getTime());
                dismissPopupWindow();
            }
        });
        wv_year = (WheelView) conentView.findViewById(R.id.yearWheelview);
        wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));// 设置"年"的显示数据
        wv_year.setCyclic(false);// 不可循环滚动
        wv_year.setLabel("年");// 添加文字
        // The wheel index is the offset from START_YEAR, so 1990 is index 0. year must therefore
        // lie between START_YEAR and END_YEAR.
        wv_year.setCurrentItem(year - START_YEAR);// 初始化时显示的数据
        wv_year.setVisibleItems(7);
        wv_year.setVisibleItems(7);

        wv_month = (WheelView) conentView.findViewById(R.id.monthWheelview);
        wv_month.setAdapter(new NumericWheelAdapter(1, 12));
        wv_month.setCyclic(false);
        wv_month.setLabel("月");
        // month counts from zero like Calendar.MONTH, so it maps straight onto the 1..12 adapter,
        // where index 0 shows 1.
        wv_month.setCurrentItem(month);

        wv_day = (WheelView) conentView.findViewById(R.id.dayWheelview);
        wv_day.setCyclic(false);
        // 判断大小月及是否闰年,用来确定"日"的数据
        if (list_big.contains(String.valueOf(month + 1))) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (list_little.contains(String.valueOf(month + 1))) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            // 闰年
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
                wv_day.setAdapter(new NumericWheelAdapter(1, 29));
            else
                wv_day.setAdapter(new NumericWheelAdapter(1, 28));
        }
        wv_day.setLabel("日");
        // day counts from one, so day 1 is index 0.
        wv_day.setCurrentItem(day - 1);
        wv_day.setVisibleItems(7);
        OnWheelChangedListener wheellistener_year = new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The wheel index becomes a year, for example index 10 gives 2000.
                int year_num = newValue + START_YEAR;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String
                        .valueOf(wv_month.getCurrentItem() + 1))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(wv_month
                        .getCurrentItem() + 1))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                    // After the range shrinks to 30 days, index 30 (day 31) moves to 29 (day 30)
                    // so the wheel never points past its adapter. The 31-day branch needs no such
                    // check.
                    if (wv_day.getCurrentItem() > 29) {
                        wv_day.setCurrentItem(29);
                    }
                } else {
                    if ((year_num % 4 == 0 && year_num % 100 != 0)
                            || year_num % 400 == 0) {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                        // In a leap February the last valid index is 28 (day 29); in other
                        // Februaries it is 27 (day 28).
                        if (wv_day.getCurrentItem() > 28) {
                            wv_day.setCurrentItem(28);
                        }
                    } else {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                        if (wv_day.getCurrentItem() > 27) {
                            wv_day.setCurrentItem(27);
                        }
                    }
                }
            }
        };
        OnWheelChangedListener wheellistener_month = new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // newValue is the zero-based wheel index, so adding 1 gives the month number the
                // lists use.
                int month_num = newValue + 1;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(month_num))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(month_num))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                    if (wv_day.getCurrentItem() > 29) {
                        wv_day.setCurrentItem(29);
                    }
                } else {
                    // The year comes from the year wheel's current index, so a change of month
                    // still checks for a leap year.
                    if (((wv_year.getCurrentItem() + START_YEAR) % 4 == 0 && (wv_year
                            .getCurrentItem() + START_YEAR) % 100 != 0)
                            || (wv_year.getCurrentItem() + START_YEAR) % 400 == 0) {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                        if (wv_day.getCurrentItem() > 28) {
                            wv_day.setCurrentItem(28);
                        }
                    } else {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                        if (wv_day.getCurrentItem() > 27) {
                            wv_day.setCurrentItem(27);
                        }
                    }
                }
            }
        };
        // Both listeners are added only after all three wheels are set up, because each one reads
        // the other wheels' current items.
        wv_year.addChangingListener(wheellistener_year);
        wv_month.addChangingListener(wheellistener_month);
    }
    public void show() {
        if (!isShowing()) {
            // context must be an Activity, since it is cast to reach the window. The popup is
            // anchored at the bottom of the content view and is not shown again while it is
            // already showing.
            View parent = ((Activity) context).getWindow().getDecorView();
            this.showAtLocation((View) parent.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 返回时间
     */
    public String getTime() {
        StringBuffer sb = new StringBuffer();
        // Each wheel index is turned back into a value: the year index plus START_YEAR, and the
        // month and day indexes plus one.
        get_years = wv_year.getCurrentItem() + START_YEAR;
        get_months = wv_month.getCurrentItem()+1;
        get_days = wv_day.getCurrentItem()+1;
        // 只返回不晚于今天的日期,否则返回空字符串
        if (get_years < years) {
            sb.append(get_years).append("-").append(timeStr(get_months))
                    .append("-").append(timeStr(get_days));
        } else if (get_years == years) {
            if (get_months < months + 1) {
                sb.append(get_years).append("-").append(timeStr(get_months))
                        .append("-").append(timeStr(get_days));
            } else if (get_months == months + 1) {
                if (get_days <= days) {
                    sb.append(get_years).append("-").append(timeStr(get_months))
                            .append("-").append(timeStr(get_days));
                }
            }

        }
        return sb.toString();
    }

    public String timeStr(int i) {
        String s = "";
        // Pads one-digit values to two digits: 7 gives "07", and 12 stays "12".
        if (i < 10) {
            s = "0" + i;
        } else {
            s = "" + i;
        }
        return s;
    }

    private void dismissPopupWindow() {
        if (this != null && isShowing()) {
            dismiss();
        }
    }
    /**
     * Must be called before the OK button is used.
     */
    public void setCallback(CallBack callback){
        this.callBack=callback;
    }
    public static interface CallBack{
        public void setTime(String time);
    }
}
