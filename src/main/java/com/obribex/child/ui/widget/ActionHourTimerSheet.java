/*
 * Shows a bottom sheet with five wheels for picking a year, month, day, hour and minute, and
 * reports the chosen moment to a listener. Builder packs the title, calendar and touch-outside
 * flag into an arguments bundle, creates the fragment and commits it to the back stack.
 * onCreateView attaches the inflated layout directly to the activity's decor view, animates it in
 * and sets up the wheels from the calendar. The year and month wheels resize the day wheel as they
 * change. OK formats the selection, writes it into the calendar, passes both to the listener and
 * dismisses; onDestroyView animates the sheet out and removes it from the decor view.
 */
package com.obribex.child.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.tools.LogManager;
import com.obribex.commons.widget.textviewwheelview.NumericWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.OnWheelChangedListener;
import com.obribex.commons.widget.textviewwheelview.WheelView;
import com.obribex.child.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * getArguments() is read without a null check in initCalendar, setupWheels and
 * isCancelableOnTouchOutside, so an instance needs an arguments bundle like the one Builder.show
 * supplies.
 */
public class ActionHourTimerSheet extends android.support.v4.app.Fragment implements View.OnClickListener {
    private static final String KEY_TITLE = "title";
    private static final String KEY_CANCEL_BUTTON_TITLE = "cancel_button_title";
    private static final String KEY_OTHER_BUTTON_TITLES = "other_button_titles";
    private static final String KEY_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_ontouchoutside";
    private static final String KEY_CALENDAR = "CALENDAR";
    private static final int SHORT_ANIM_DURATION = 200;
    /**
     * The delay before the sheet is removed in onDestroyView uses this longer duration, so the 200
     * ms slide and the 300 ms fade have both ended by then.
     */
    private static final int LONG_ANIM_DURATION = 300;
    private Attributes attributes;
    private ViewGroup decorView;
    private View rootView;
    private RelativeLayout panelView;
    private View backgroundView;
    /**
     * True while the sheet is not on screen. show() goes ahead only while it is true and clears
     * it; dismiss() goes ahead only while it is false and sets it again. A second call of either
     * therefore does nothing.
     */
    private boolean showing = true;
    private String[] otherButtonTitles;
    private boolean cancelableOnTouchOutside = true;

    public String[] getOtherButtonTitles() {
        return otherButtonTitles;
    }

    public void setOtherButtonTitles(final String[] otherButtonTitles) {
        this.otherButtonTitles = otherButtonTitles;
    }


    /**
     * A repeated call before dismiss() returns at once, so the fragment is added no more than once
     * per showing.
     */
    public void show(FragmentManager manager, String tag) {
        if (showing) {
            showing = false;
        } else
            return;

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Because the add is on the back stack, the Back key pops the sheet, which runs
        // onDestroyView and its exit animation.
        ft.addToBackStack(null);
        ft.commit();
    }


    public void dismiss() {
        if (!showing) {
            showing = true;
        } else
            return;

        // The back stack entry added by show() is popped first, then a separate transaction
        // removes the fragment.
        getFragmentManager().popBackStack();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.remove(this);
        ft.commit();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A sheet that the fragment manager restores, e.g. after rotation, keeps its state.
        if (savedInstanceState != null) {
            showing = savedInstanceState.getBoolean("showing", true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("showing", showing);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Any open soft keyboard is hidden from the focused view first, so it does not stay over
        // the wheels.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View focusView = getActivity().getCurrentFocus();
            if (focusView != null) {
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        }
        attributes = loadAttributes();
        // The layout is inflated without a parent because it is added to the decor view below, not
        // placed in a fragment container.
        rootView = inflater.inflate(R.layout.layout_popupwindow_hourwheel, null);
        backgroundView = rootView.findViewById(R.id.linearBg);
        backgroundView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        // Black at alpha 136 of 255, about 53 percent, dims the screen behind the panel.
        backgroundView.setBackgroundColor(Color.argb(136, 0, 0, 0));
        // A clickable backdrop takes the taps outside the panel, so they reach onClick here and
        // not the views beneath it.
        backgroundView.setClickable(true);
        backgroundView.setFocusable(true);

        backgroundView.setOnClickListener(this);
        panelView = ((RelativeLayout) rootView.findViewById(R.id.mPanel));
        decorView = (ViewGroup) getActivity().getWindow().getDecorView();
        // The sheet is put over the whole window through the decor view; the view returned from
        // this method does not carry it.
        decorView.addView(rootView);
        backgroundView.startAnimation(createFadeInAnimation());
        panelView.startAnimation(createSlideInAnimation());
        // initCalendar must run after rootView is inflated, since setupWheels looks up the wheels
        // and buttons inside it.
        initCalendar();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private Animation createSlideInAnimation() {
        // The panel starts one full panel height below its place (y 1 relative to itself) and
        // slides up to 0.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(SHORT_ANIM_DURATION);
        return translateAnimation;
    }

    private Animation createFadeInAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(LONG_ANIM_DURATION);
        return alphaAnimation;
    }


    private Animation createSlideOutAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        translateAnimation.setDuration(SHORT_ANIM_DURATION);
        // Fill-after keeps the panel at its end position below the screen until the delayed
        // removal, so it does not jump back into view.
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    private Animation createFadeOutAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(LONG_ANIM_DURATION);
        alphaAnimation.setFillAfter(true);

        return alphaAnimation;
    }


    @SuppressLint("NewApi")
    public LinearLayout.LayoutParams createContentLayoutParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroyView() {
        // The exit animations start here, but the views stay attached until the posted task
        // removes rootView 300 ms later.
        panelView.startAnimation(createSlideOutAnimation());
        backgroundView.startAnimation(createFadeOutAnimation());
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                decorView.removeView(rootView);
            }
        }, LONG_ANIM_DURATION);
        if (listener != null) {
        }
        super.onDestroyView();
    }

    /**
     * Starts from the defaults built in Attributes and overrides each drawable, color and size
     * with the theme's value from actionSheetStyle.
     */
    private Attributes loadAttributes() {
        Attributes actionSheet = new Attributes(getActivity());
        // Theme values replace the defaults from Attributes only when present.
        TypedArray ta = getActivity().getTheme().obtainStyledAttributes(null, R.styleable.ActionSheet, R.attr.actionSheetStyle, 0);
        Drawable backgroundDrawable = ta.getDrawable(R.styleable.ActionSheet_as00Background);
        if (backgroundDrawable != null) {
            actionSheet.backgroundDrawable = backgroundDrawable;
        }
        Drawable cancelButtonBackground = ta.getDrawable(R.styleable.ActionSheet_as01CancelButtonBackground);
        if (cancelButtonBackground != null) {
            actionSheet.cancelButtonBackground = cancelButtonBackground;
        }

        Drawable topButtonBackground = ta.getDrawable(R.styleable.ActionSheet_as02TopBackground);
        if (topButtonBackground != null) {
            actionSheet.topButtonBackground = topButtonBackground;
        }

        Drawable middleButtonBackground = ta.getDrawable(R.styleable.ActionSheet_as03MiddleBackground);
        if (middleButtonBackground != null) {
            actionSheet.middleButtonBackground = middleButtonBackground;
        }

        Drawable bottomButtonBackground = ta.getDrawable(R.styleable.ActionSheet_as04BottomBackground);
        if (bottomButtonBackground != null) {
            actionSheet.bottomButtonBackground = bottomButtonBackground;
        }

        Drawable otherButtonBackground = ta.getDrawable(R.styleable.ActionSheet_as05OtherBackground);
        if (otherButtonBackground != null) {
            actionSheet.otherButtonBackground = otherButtonBackground;
        }
        actionSheet.titleTextColor = ta.getColor(R.styleable.ActionSheet_as06TitleTextColor, actionSheet.titleTextColor);

        actionSheet.buttonTextColor = ta.getColor(R.styleable.ActionSheet_as07ButtonTextColor, actionSheet.buttonTextColor);

        // getDimension returns pixels as a float; the cast drops the fraction, so 20.7 px becomes
        // 20.
        actionSheet.titleHeight = (int) ta.getDimension(R.styleable.ActionSheet_as08Padding, actionSheet.titleHeight);

        actionSheet.dividerHeight = (int) ta.getDimension(R.styleable.ActionSheet_as09Margin, actionSheet.dividerHeight);

        actionSheet.buttonSpacing = (int) ta.getDimension(R.styleable.ActionSheet_as10ButtonSpacing, actionSheet.buttonSpacing);

        actionSheet.cornerRadius = ta.getDimensionPixelSize(R.styleable.ActionSheet_as11TextSize, (int) actionSheet.cornerRadius);

        // The TypedArray is recycled once all values are read; none of its values are read after
        // this point.
        ta.recycle();
        return actionSheet;
    }


    /**
     * Holds the drawables, colors and pixel sizes for the sheet, filled first with fixed defaults
     * and then with theme values in loadAttributes.
     */
    private static class Attributes {
        private Context context;
        Drawable backgroundDrawable;
        Drawable cancelButtonBackground;
        Drawable topButtonBackground;
        Drawable middleButtonBackground;
        Drawable bottomButtonBackground;
        Drawable otherButtonBackground;
        int titleTextColor;
        int buttonTextColor;
        int titleHeight;
        int dividerHeight;
        int buttonSpacing;
        float cornerRadius;

        public Attributes(Context context) {
            this.context = context;
            this.backgroundDrawable = new ColorDrawable(0x00000000);
            this.cancelButtonBackground = new ColorDrawable(0xff000000);
            // One ColorDrawable instance is shared by all four button background slots until the
            // theme replaces any of them.
            ColorDrawable grayButtonDrawable = new ColorDrawable(0xff888888);
            this.topButtonBackground = grayButtonDrawable;
            this.middleButtonBackground = grayButtonDrawable;
            this.bottomButtonBackground = grayButtonDrawable;
            this.otherButtonBackground = grayButtonDrawable;

            this.titleTextColor = 0xffffffff;

            this.buttonTextColor = 0xff000000;

            this.titleHeight = dpToPx(20);

            this.dividerHeight = dpToPx(2);

            this.buttonSpacing = dpToPx(10);

            this.cornerRadius = dpToPx(16);
        }

        /**
         * Converts density-independent pixels with the display's density; on a density of 2.0,
         * dpToPx(16) gives 32.
         */
        private int dpToPx(int dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        }

        /**
         * When the stored drawable is a StateListDrawable, a new one is read from the theme on
         * each call; any other drawable is returned as it is.
         */
        public Drawable getMiddleButtonBackground() {
            if (middleButtonBackground instanceof StateListDrawable) {
                TypedArray ta = context.getTheme().obtainStyledAttributes(null, R.styleable.ActionSheet, R.attr.actionSheetStyle, 0);
                middleButtonBackground = ta.getDrawable(R.styleable.ActionSheet_as03MiddleBackground);
                ta.recycle();
            }
            return middleButtonBackground;
        }
    }


    /**
     * Bundle.getBoolean returns false when the key is absent, so without that argument touching
     * the backdrop does not dismiss.
     */
    private boolean isCancelableOnTouchOutside() {
        return getArguments().getBoolean(KEY_CANCELABLE_ON_TOUCH_OUTSIDE);
    }

    private ActionHourTimeSheetListener listener;

    public void setListener(ActionHourTimeSheetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only a tap on the backdrop dismisses, and only when the sheet was built with
        // setCancelableOnTouchOutside(true).
        if (v.getId() == R.id.linearBg && isCancelableOnTouchOutside()) {
            dismiss();
        }

    }

    /**
     * Entry point for building a sheet; the context is used to create the fragment and resolve
     * string resources.
     */
    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    /**
     * Callback for the OK button of the sheet.
     */
    public interface ActionHourTimeSheetListener {


        /**
         * time is the selection as "yyyy-MM-dd HH:mm" and calendar has the same year, month, day,
         * hour and minute set in it.
         */
        void onOtherButtonClick(String time, Calendar calendar);
    }


    /**
     * Collects the options of one sheet; show() turns them into arguments, creates the fragment
     * and commits it.
     */
    public static class Builder {
        private Context context;
        private String title;
        private FragmentManager fragmentManager;
        private String cancelButtonTitle;
        private String[] otherButtonTitles;
        /**
         * cancelable is false unless set, so the backdrop does not dismiss by default; tag
         * defaults to "actionSheet".
         */
        private boolean cancelable;
        private String tag = "actionSheet";
        private ActionHourTimeSheetListener listener;
        Calendar calendar;

        public Builder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCalendar(Calendar calendar) {
            this.calendar = calendar;
            return this;
        }


        /**
         * The resource ID is resolved to a string at once with the builder's context.
         */
        public Builder setTitleResId(int titleResId) {
            return setTitle(context.getString(titleResId));
        }

        public Builder setCancelButtonTitle(String cancelButtonTitle) {
            this.cancelButtonTitle = cancelButtonTitle;
            return this;
        }

        public Builder setCancelButtonTitleResId(int cancelButtonTitleResId) {
            return setCancelButtonTitle(context.getString(cancelButtonTitleResId));
        }

        public Builder setOtherButtonTitles(String... otherButtonTitles) {
            this.otherButtonTitles = otherButtonTitles;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setListener(ActionHourTimeSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Fields never set go in as null, or false for the flag; a null calendar makes
         * initCalendar use the current time.
         */
        public Bundle createArguments() {
            Bundle bundle = new Bundle();
            bundle.putSerializable(KEY_CALENDAR, calendar);
            bundle.putString(KEY_TITLE, title);
            bundle.putString(KEY_CANCEL_BUTTON_TITLE, cancelButtonTitle);
            bundle.putStringArray(KEY_OTHER_BUTTON_TITLES, otherButtonTitles);
            bundle.putBoolean(KEY_CANCELABLE_ON_TOUCH_OUTSIDE, cancelable);
            return bundle;
        }


        public ActionHourTimerSheet show() {
            // Fragment.instantiate attaches the arguments bundle. The listener is kept only in a
            // field, and show() shows the sheet at once.
            ActionHourTimerSheet actionSheet = (ActionHourTimerSheet) Fragment.instantiate(context, ActionHourTimerSheet.class.getName(), createArguments());
            actionSheet.setListener(listener);
            actionSheet.show(fragmentManager, tag);
            return actionSheet;
        }

    }

    /**
     * 初始化时间
     */
    int year = 0;
    int month = 0;
    int day = 0;
    int hour = 0;
    int minute = 0;
    /**
     * Set by getFormattedTime from the wheel positions, with month and day counted from 1.
     */
    int selectedYear = 0;
    int selectedMonth = 0;
    int selectedDay = 0;
    int selectedHour = 0;
    int selectedMinute = 0;
    /**
     * Static, so every instance shares them and the last sheet to run initCalendar sets the range
     * for all.
     */
    static int minYear = 0;
    static int maxYear = 0;
    /**
     * 月份
     **/
    private WheelView monthWheel;
    /**
     * 年
     **/
    private WheelView yearWheel;
    /**
     * 日
     **/
    private WheelView dayWheel;
    /**
     * 小时
     **/
    private WheelView hourWheel;
    /**
     * 分钟
     **/
    private WheelView minuteWheel;
    Calendar calendar;
    /**
     * Months counted from 1 with 31 and with 30 days; any other month number, that is February,
     * goes to the leap year test.
     */
    String[] longMonthNames = new String[]{"1", "3", "5", "7", "8", "10", "12"};
    String[] shortMonthNames = new String[]{"4", "6", "9", "11"};
    final List<String> longMonths = Arrays.asList(longMonthNames);
    final List<String> shortMonths = Arrays.asList(shortMonthNames);


    /**
     * Reads the calendar from the arguments, fills the initial fields and builds the wheels from
     * them.
     */
    private void initCalendar() {
        calendar = (Calendar) getArguments().getSerializable(KEY_CALENDAR);
        if (null == calendar) {
            calendar = Calendar.getInstance();
        }
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, which matches the month wheel index, where index 0 shows
        // 1.
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DATE);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        // The year wheel runs from 1990 to the calendar's own year; for a 2020 calendar that is 31
        // entries.
        minYear = 1990;
        maxYear = year;
        setupWheels(year, month, day, hour, minute);

    }

    /**
     * Wires the title, the Cancel and OK buttons, and the five wheels to the given values, then
     * links the year and month wheels to the day wheel.
     */
    public void setupWheels(int year, int month, int day, int hour, int minute) {
        ((TextView) rootView.findViewById(R.id.wheelview_title)).setText(getArguments().getString(KEY_TITLE));
        rootView.findViewById(R.id.wheelview_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rootView.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mTime = getFormattedTime();
                // getFormattedTime() writes the wheel selection into calendar, so it must run
                // before calendar is handed on. It is handed on only when a listener has been set.
                if (listener != null) {
                    listener.onOtherButtonClick(mTime, calendar);
                }

                dismiss();
            }
        });
        yearWheel = (WheelView) rootView.findViewById(R.id.yearWheelview);
        // 年
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(minYear, maxYear);
        yearWheel.setAdapter(numericWheelAdapter1);// 设置"年"的显示数据
        yearWheel.setCyclic(false);// 不可循环滚动
        yearWheel.setLabel("年");// 添加文字
        yearWheel.setVisibleItems(7);// 设置显示行数
        // For 2020 with minYear 1990 the start index is 30.
        yearWheel.setCurrentItem(year - minYear);// 初始化时显示的数据
        yearWheel.setLABEL_OFFSET(0);
        // 月
        monthWheel = (WheelView) rootView.findViewById(R.id.monthWheelview);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12);
        monthWheel.setAdapter(numericWheelAdapter2);
        monthWheel.setVisibleItems(7);
        monthWheel.setCyclic(true);
        monthWheel.setLabel("月");
        monthWheel.setCurrentItem(month);
        monthWheel.setLABEL_OFFSET(0);
        //日
        dayWheel = (WheelView) rootView.findViewById(R.id.dayWheelview);
        dayWheel.setCyclic(true);
        dayWheel.setVisibleItems(7);
        dayWheel.setLABEL_OFFSET(0);
        // Month index 1 gives "2", which is in neither list, so February falls to the leap year
        // branch.
        if (longMonths.contains(String.valueOf(month + 1))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (shortMonths.contains(String.valueOf(month + 1))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
        } else {// 闰年判断
            // Gregorian leap rule: 2024 and 2000 get 29 days, 1900 and 2023 get 28.
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
                dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
            else
                dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
        }
        dayWheel.setLabel("日");
        // Day wheel indexes start at 0 for day 1, so the 15th is index 14.
        dayWheel.setCurrentItem(day - 1);// 初始化时显示的数据 天从1算起
        //时
        hourWheel = (WheelView) rootView.findViewById(R.id.hourWheelview);
        hourWheel.setCyclic(true);
        hourWheel.setVisibleItems(7);
        hourWheel.setLabel("时");
        hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
        hourWheel.setCurrentItem(hour);
        hourWheel.setLABEL_OFFSET(0);
        //分
        minuteWheel = (WheelView) rootView.findViewById(R.id.miniteWheelview);
        minuteWheel.setCyclic(true);
        minuteWheel.setVisibleItems(7);
        minuteWheel.setLabel("分");
        minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
        minuteWheel.setCurrentItem(minute);
        minuteWheel.setLABEL_OFFSET(0);

        // On a year change the day count is worked out again for the month now shown, since
        // February depends on the year.
        OnWheelChangedListener yearListener = new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // newValue is the wheel index, so the year is minYear plus it.
                int yearV = minYear + newValue;
                if (longMonths.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (shortMonths.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
                    // A selected index past the new last entry is pulled back to it; the 31st
                    // (index 30) becomes the 30th (index 29).
                    if (dayWheel.getCurrentItem() > 29) {
                        dayWheel.setCurrentItem(29);
                    }
                } else {
                    // 闰年判断
                    if ((yearV % 4 == 0 && yearV % 100 != 0) || yearV % 400 == 0) {
                        dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
                        if (dayWheel.getCurrentItem() > 28) {
                            dayWheel.setCurrentItem(28);
                        }
                    } else {
                        dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
                        // Moving from 2020 to 2021 with 29 February (index 28) selected pulls it
                        // back to 28 February (index 27).
                        if (dayWheel.getCurrentItem() > 27) {
                            dayWheel.setCurrentItem(27);
                        }
                    }
                }
            }
        };


        // On a month change the day wheel gets the length of the new month, using the year
        // currently on the year wheel for February.
        OnWheelChangedListener monthListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // newValue is the month index from 0, so 1 is added before the look-up.
                if (longMonths.contains(String.valueOf(newValue + 1))) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (shortMonths.contains(String.valueOf(newValue + 1))) {
                    dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
                    // From 31 March (index 30) to April, the day becomes 30 April (index 29).
                    if (dayWheel.getCurrentItem() > 29) {
                        dayWheel.setCurrentItem(29);
                    }
                } else {
                    // 闰年判断
                    if (((yearWheel.getCurrentItem() + minYear) % 4 == 0 && (yearWheel.getCurrentItem() + minYear) % 100 != 0)
                            || (yearWheel.getCurrentItem() + minYear) % 400 == 0) {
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
        // The listeners are added after all start positions are set, so only later changes to
        // these two wheels resize the day wheel.
        yearWheel.addChangingListener(yearListener);
        monthWheel.addChangingListener(monthListener);

    }

    /**
     * Reads all five wheels, stores the values in the selected fields, writes them into calendar
     * and returns them as text; the OK handler relies on calendar being updated here.
     */
    public String getFormattedTime() {
        StringBuffer sb = new StringBuffer();
        selectedYear = yearWheel.getCurrentItem() + minYear;
        selectedMonth = monthWheel.getCurrentItem() + 1;
        selectedDay = dayWheel.getCurrentItem() + 1;
        selectedHour = hourWheel.getCurrentItem();
        selectedMinute = minuteWheel.getCurrentItem();
        LogManager.e("ActionHourTimerSheet", "get_years:" + selectedYear);
        LogManager.e("ActionHourTimerSheet", "years:" + year);

        // Year 2021, month index 2, day index 4, hour 9 and minute 5 give "2021-03-05 09:05".
        sb.append((selectedYear)).append("-")
                .append(padTwoDigits(selectedMonth)).append("-")
                .append(padTwoDigits(selectedDay)).append(" " + padTwoDigits(selectedHour) + ":" + padTwoDigits(selectedMinute));
        calendar.set(Calendar.YEAR, selectedYear);
        // The raw month index is used because Calendar.MONTH counts from 0; only these five fields
        // change, the rest of calendar stays as it was.
        calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());
        calendar.set(Calendar.DAY_OF_MONTH, selectedDay);
        calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
        calendar.set(Calendar.MINUTE, selectedMinute);
        return sb.toString();
    }

    /**
     * 将小于10的数字前面补0 如1->01
     */
    public String padTwoDigits(int x) {
        // Values below 10 get a leading 0, as 7 gives "07"; values of 10 or more are returned
        // unchanged.
        return x < 10 ? "0" + x : "" + x;
    }
}
