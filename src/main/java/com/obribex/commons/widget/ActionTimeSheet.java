/*
 * Builds a bottom-anchored dialog with a button bar above three equal-width wheels. The dialog's
 * layout is built in code. The Builder collects settings, and its show() passes them to a new
 * instance. The year and month wheels refill the day wheel whenever they turn. Confirm reads all
 * three wheels through minYear. That field is set in createView before any wheel exists and must
 * stay in step with the year wheel's adapter.
 */
package com.obribex.commons.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.widget.textviewwheelview.NumericWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.OnWheelChangedListener;
import com.obribex.commons.widget.textviewwheelview.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A sheet at the bottom of the screen for picking a date on year, month and day wheels (the day
 * wheel follows the month's length). Confirm hands the listener the date as "yyyy-MM-dd" and as a
 * Calendar; with setIsPast only dates up to today, with setIsFuture only dates from today on.
 */
@SuppressLint("ValidFragment")
public class ActionTimeSheet extends DialogFragment {
    /**
     * With this year at Y, the year wheel runs from Y-100 to Y+10, which is 111 entries;
     * setIsFuture raises the low end and setIsPast lowers the high end to Y.
     */
    static final int YEARS_BACK = 100;
    static final int YEARS_AHEAD = 10;

    private final Builder builder;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private int minYear;

    /**
     * A sheet re-created through this constructor has a null builder, so every builder read below
     * is guarded: no title, no listener, not cancelable outside, and the full year range.
     */
    public ActionTimeSheet() {
        this(null);
    }

    private ActionTimeSheet(Builder builder) {
        this.builder = builder;
    }

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(builder != null && builder.cancelableOnTouchOutside);
        dialog.setContentView(createView(context));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private View createView(Context context) {
        Calendar today = Calendar.getInstance();
        Calendar start = builder != null && builder.calendar != null ? builder.calendar : today;
        int thisYear = today.get(Calendar.YEAR);
        // Kept in a field because updateDays and getPickedCalendar turn a year-wheel index back
        // into a year as minYear plus index.
        minYear = builder != null && builder.isFuture ? thisYear : thisYear - YEARS_BACK;
        int maxYear = builder != null && builder.isPast ? thisYear : thisYear + YEARS_AHEAD;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(context, "取消");
        TextView title = button(context, builder != null ? builder.title : null);
        title.setTextColor(0xFF333333);
        TextView confirm = button(context, "确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        yearWheel = wheel(context, wheels, new NumericWheelAdapter(minYear, maxYear), "年");
        monthWheel = wheel(context, wheels, new NumericWheelAdapter(1, 12), "月");
        dayWheel = wheel(context, wheels, new NumericWheelAdapter(1, 31), "日");
        root.addView(wheels);

        // Wheel indexes are offsets: year minus minYear. Calendar.MONTH is already 0-based, so
        // March (2) lands on the entry showing 3. The day is the day of month minus one.
        yearWheel.setCurrentItem(start.get(Calendar.YEAR) - minYear);
        monthWheel.setCurrentItem(start.get(Calendar.MONTH));
        // Sizes the day wheel for the starting month before the day is set, so a start on the 31st
        // finds a 31st entry.
        updateDays();
        dayWheel.setCurrentItem(start.get(Calendar.DAY_OF_MONTH) - 1);
        OnWheelChangedListener daysFollow = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        yearWheel.addChangingListener(daysFollow);
        monthWheel.addChangingListener(daysFollow);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date is read from the wheels before the dialog is dismissed.
                Calendar picked = getPickedCalendar();
                dismissAllowingStateLoss();
                if (builder != null && builder.listener != null) {
                    String time = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(picked.getTime());
                    builder.listener.onOtherButtonClick(time, picked);
                }
            }
        });
        return root;
    }

    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        // clear() drops the time fields, and day 1 exists in every month, so getActualMaximum
        // gives the month's true length; February of a leap year gives 29, so the wheel runs 1 to
        // 29.
        month.set(minYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        dayWheel.setAdapter(new NumericWheelAdapter(1, month.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /** The date on the wheels, moved to today when it lies on the side the sheet excludes. */
    Calendar getPickedCalendar() {
        // picked keeps the current time of day and is made just before today. If the wheels show
        // today, picked.before(today) is true, so the isFuture branch returns today, which is the
        // same date.
        Calendar picked = Calendar.getInstance();
        picked.set(minYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), dayWheel.getCurrentItem() + 1);
        Calendar today = Calendar.getInstance();
        // Read as (isPast and after today) or (isFuture and before today). With both flags set,
        // minYear and maxYear are both this year, and any day other than today becomes today.
        if (builder != null && (builder.isPast && picked.after(today) || builder.isFuture && picked.before(today))) {
            return today;
        }
        return picked;
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF18B4ED);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Converts 15 dp to pixels; at density 2 the padding is 30 px on each side.
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private static WheelView wheel(Context context, LinearLayout parent, NumericWheelAdapter adapter, String label) {
        WheelView wheel = new WheelView(context);
        wheel.setAdapter(adapter);
        wheel.setLabel(label);
        wheel.setVisibleItems(5);
        // Zero width with weight 1 gives each wheel an equal third of the row.
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private String title;
        private Calendar calendar;
        private boolean isPast;
        private boolean isFuture;
        private boolean cancelableOnTouchOutside;
        private ActionTimeSheetListener listener;

        Builder(Context context, FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** The date the wheels start on (null: today). */
        public Builder setCalendar(Calendar calendar) {
            this.calendar = calendar;
            return this;
        }

        public Builder setIsPast(boolean isPast) {
            this.isPast = isPast;
            return this;
        }

        public Builder setIsFuture(boolean isFuture) {
            this.isFuture = isFuture;
            return this;
        }

        public Builder setListener(ActionTimeSheetListener listener) {
            this.listener = listener;
            return this;
        }

        /** Whether a tap above the sheet closes it. */
        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            this.cancelableOnTouchOutside = cancelable;
            return this;
        }

        public ActionTimeSheet show() {
            ActionTimeSheet sheet = new ActionTimeSheet(this);
            // The tag passed to the FragmentManager is "ActionTimeSheet".
            sheet.show(fragmentManager, "ActionTimeSheet");
            return sheet;
        }
    }

    public interface ActionTimeSheetListener {
        void onOtherButtonClick(String time, Calendar calendar);
    }
}
