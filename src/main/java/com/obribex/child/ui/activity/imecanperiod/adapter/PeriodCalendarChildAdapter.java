/*
 * Fills one month's calendar grid with day cells, given a year-month string and that month's
 * periods keyed by full day string. getItemCount takes from calculateDayOfMonth the blank cells
 * before day one plus the days of the month. onBindViewHolder uses getFirstDayOfMonth to turn each
 * grid position into a day number. It then looks up that day's period text through getDayPeriod
 * and picks a CalendarDayView status from two facts: whether the day has periods, and whether it
 * is the highlighted current day. Weeks start on Sunday.
 */
package com.obribex.child.ui.activity.imecanperiod.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.child.ui.activity.imecanperiod.widget.CalendarDayView;
import com.obribex.child.ui.entity.ContractDetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 课时明细,日历子项适配器
 *
 */

public class PeriodCalendarChildAdapter extends RecyclerView.Adapter<PeriodCalendarChildAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private int week = 0;
    private String date;
    private String dates;
    private HashMap<String, ContractDetail.Period> mPeriodHashMap;
    private boolean currentMonth = false;
    private int currentDay = 1;

    public PeriodCalendarChildAdapter(Context context, HashMap<String, ContractDetail.Period> periodHashMap, String dates) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mPeriodHashMap = periodHashMap;
        // Both date helpers parse the month's first day in yyyy-MM-dd form, while dates stays the
        // bare prefix for day keys.
        this.date = dates + "-01";
        this.dates = dates;
    }

    public PeriodCalendarChildAdapter(Context context, HashMap<String, ContractDetail.Period> periodHashMap, String dates, boolean isCurrentMonth, int currentDay) {
        // Reuses the three-argument constructor for the month fields, then turns on the highlight
        // for currentDay.
        this(context, periodHashMap, dates);
        currentMonth = true;
        this.currentDay = currentDay;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_period_calendar_dayview, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions before the weekday of day one are blanks with status 5 and no text. For
        // example, a month starting on a Wednesday gets 3 blank cells, positions 0 to 2.
        if (position < getFirstDayOfMonth(date)) {
            holder.mCalendarDayView.setStatusWithType(5, null, null);
        } else {
            // The day number is position + 1 minus the blank count. With 3 blanks, position 3 is
            // day 1 and position 12 is day 10.
            int displayDay = position + 1 - getFirstDayOfMonth(date);
            // Days below 10 get a leading zero so the key matches map entries; day 5 of month m
            // looks up 'm-05'.
            String dab = (displayDay < 10 ? ("0" + displayDay) : displayDay) + "";
            String day = dates + "-" + dab;
            String perirod = getDayPeriod(day);
            // No periods gives status 1, or 3 on the current day. Periods give status 2, or 4 on
            // the current day, and the period text is passed along with the status.
            if (perirod == null) {
                if (currentMonth && (position + 1 - getFirstDayOfMonth(date)) == currentDay) {
                    holder.mCalendarDayView.setStatusWithType(3, (position + 1 - getFirstDayOfMonth(date)) + "", null);
                } else {
                    holder.mCalendarDayView.setStatusWithType(1, (position + 1 - getFirstDayOfMonth(date)) + "", null);
                }
            } else {
                if (currentMonth && (position + 1 - getFirstDayOfMonth(date)) == currentDay) {
                    holder.mCalendarDayView.setStatusWithType(4, (position + 1 - getFirstDayOfMonth(date)) + "", perirod);
                } else {
                    holder.mCalendarDayView.setStatusWithType(2, (position + 1 - getFirstDayOfMonth(date)) + "", perirod);
                }
            }
        }
    }

    /**
     * 返回某天的课时文字，没有课时返回null
     *
     * @param day
     * @return
     */
    private String getDayPeriod(String day) {
        // A null map, a day without an entry or a classPeriodNum of 0 all give null. Otherwise a
        // count such as 2 becomes '2课时'.
        String data = null;
        if (mPeriodHashMap == null) {
            data = null;
        } else {
            ContractDetail.Period period = mPeriodHashMap.get(day);
            if (null != period && period.classPeriodNum != 0) {
                data = (period.classPeriodNum + "") + "课时";
            } else {
                data = null;
            }
        }
        return data;
    }

    @Override
    public int getItemCount() {
        return calculateDayOfMonth(date);
    }

    /**
     * 计算这个月需要的格子数（第一天之前的空格加本月天数），并记录第一天是周几
     *
     * @param date
     * @return
     */
    private int calculateDayOfMonth(String date) {
        SimpleDateFormat dformat = new SimpleDateFormat("yyyy-MM-dd");
        // If date fails to parse, the grid falls back to 30 cells, and getFirstDayOfMonth then
        // counts no blanks.
        int maxDays = 30;
        try {
            Date datetime = dformat.parse(date);

            Calendar cal = Calendar.getInstance();
            cal.setTime(datetime);
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH) + 1;
            int day = cal.get(Calendar.DATE);
            int maxDaysOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting 1 gives the blank
            // cells of a Sunday-first week. For example, a 31-day month starting on a Wednesday
            // needs 3 + 31 = 34 cells.
            week = cal.get(Calendar.DAY_OF_WEEK);
            week -= 1;
            System.out.print(year + "年" + month + "月" + day + "日    本月有" + maxDaysOfMonth + "天" + "  本月第一天是" + week);
            return maxDaysOfMonth + week;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return maxDays;
    }

    /**
     * 计算这个月第一天在周几
     *
     * @param date
     * @return
     */
    private int getFirstDayOfMonth(String date) {
        // Recomputes the blank count by itself each time it is called, returning 0 if parsing
        // fails; onBindViewHolder calls it for every cell.
        SimpleDateFormat dformat = new SimpleDateFormat("yyyy-MM-dd");
        int week = 0;
        try {
            Date datetime = dformat.parse(date);

            Calendar cal = Calendar.getInstance();
            cal.setTime(datetime);
            week = cal.get(Calendar.DAY_OF_WEEK);
            week -= 1;
            return week;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return week;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CalendarDayView mCalendarDayView;

        public ViewHolder(View itemView) {
            super(itemView);
            mCalendarDayView = (CalendarDayView) itemView.findViewById(R.id.calendarDayView);
        }
    }
}
