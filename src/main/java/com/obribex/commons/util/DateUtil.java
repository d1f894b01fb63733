package com.obribex.commons.util;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats and parses the dates the screens show and the server sends. Dates travel as
 * "yyyy-MM-dd", times as "HH:mm", moments as "yyyy-MM-dd HH:mm[:ss]" or epoch milliseconds.
 * A text that does not parse gives null (or "" where a text is returned).
 */
public class DateUtil {
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String TIME_FORMAT = "HH:mm";
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm";
    public static final String FULL_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1, Sunday first.
     */
    public static final String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String dateToString(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public static Date stringToDate(String text, String format) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Reads the leading "yyyy-MM-dd" of the text; a time after it is ignored.
     */
    public static Date stringToDate(String text) {
        return stringToDate(text, DATE_FORMAT);
    }

    public static Date parse(String text) {
        return stringToDate(text, DATE_FORMAT);
    }

    public static Date getDate(String text) {
        return stringToDate(text, DATE_FORMAT);
    }

    /**
     * An appointment moment, "yyyy-MM-dd HH:mm".
     */
    public static Date getDate1(String text) {
        return stringToDate(text, DATE_TIME_FORMAT);
    }

    /**
     * A full moment, "yyyy-MM-dd HH:mm:ss"; one without seconds is read as well.
     */
    public static Date getDate2(String text) {
        Date date = stringToDate(text, FULL_FORMAT);
        return date != null ? date : stringToDate(text, DATE_TIME_FORMAT);
    }

    public static String getDate(Date date) {
        return dateToString(date, DATE_FORMAT);
    }

    public static String getDateString(Date date) {
        return dateToString(date, DATE_FORMAT);
    }

    public static String getHHmmData(Date date) {
        return dateToString(date, TIME_FORMAT);
    }

    /**
     * Month and day for a short label, e.g. "03月08日".
     */
    public static String getData(Date date) {
        return dateToString(date, "MM月dd日");
    }

    /**
     * Month/day for a chart axis, e.g. "03/08".
     */
    public static String dateTime2SimpleDate(Date date) {
        return dateToString(date, "MM/dd");
    }

    /**
     * "yyyy-MM-dd" to "M月d日" for a group title; other text is shown as it is.
     */
    public static String transToM3D3Format(String text) {
        Date date = stringToDate(text);
        return date == null ? text : dateToString(date, "M月d日");
    }

    /**
     * "yyyy-MM-dd HH:mm[:ss]" to "MM月dd日 HH:mm"; other text is shown as it is.
     */
    public static String trans(String text) {
        Date date = stringToDate(text, DATE_TIME_FORMAT);
        return date == null ? text : dateToString(date, "MM月dd日 HH:mm");
    }

    /**
     * The picker's "yyyy年MM月dd日 HH:mm" back to "yyyy-MM-dd HH:mm"; other text is kept.
     */
    public static String trans2(String text) {
        Date date = stringToDate(text, "yyyy年MM月dd日 HH:mm");
        return date == null ? text : dateToString(date, DATE_TIME_FORMAT);
    }

    /**
     * The date the given number of days before a "yyyy-MM-dd" date.
     */
    public static String before(String text, int days) {
        Date date = stringToDate(text);
        if (date == null) {
            return text;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return getDateString(calendar.getTime());
    }

    /**
     * True when the "yyyy-MM-dd" date lies before today.
     */
    public static boolean isDateBefore(String text) {
        Date date = stringToDate(text);
        return date != null && date.before(startOfToday().getTime());
    }

    /**
     * The number of days in the current month.
     */
    public static int getDayOfMonth() {
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Whole years from the birth date to today.
     */
    public static int getAge(Date birth) {
        if (birth == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        Calendar born = Calendar.getInstance();
        born.setTime(birth);
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * The age for a picked "yyyy-MM-dd[ HH:mm]" birth date, "" when it does not parse.
     */
    public static String getAge(String birth) {
        Date date = stringToDate(birth);
        return date == null ? "" : String.valueOf(getAge(date));
    }

    /**
     * Two digits, e.g. 7 gives "07".
     */
    public static String famatHour(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public static String getTime(long millis) {
        return dateToString(new Date(millis), TIME_FORMAT);
    }

    /**
     * A chat timestamp: the time today, otherwise date and time.
     */
    public static String getTime2(long millis) {
        return isToday(millis) ? getTime(millis) : dateToString(new Date(millis), DATE_TIME_FORMAT);
    }

    public static String getTime9(long millis) {
        return dateToString(new Date(millis), DATE_TIME_FORMAT);
    }

    public static String getTimeMarket(long millis) {
        return dateToString(new Date(millis), "yyyy年MM月dd日 HH:mm");
    }

    /**
     * A list time: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this year, else the date.
     */
    public static String dealMessageCenterDate(long millis, Context context) {
        Date date = new Date(millis);
        Calendar today = startOfToday();
        if (!date.before(today.getTime())) {
            return dateToString(date, TIME_FORMAT);
        }
        today.add(Calendar.DAY_OF_MONTH, -1);
        if (!date.before(today.getTime())) {
            return "昨天 " + dateToString(date, TIME_FORMAT);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return dateToString(date, "MM-dd HH:mm");
        }
        return dateToString(date, DATE_FORMAT);
    }

    /**
     * The same for a time sent as text: epoch milliseconds or "yyyy-MM-dd HH:mm[:ss]". Other text
     * is shown as it is.
     */
    public static String dealMessageCenterDate(String text, Context context) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        if (TextUtils.isDigitsOnly(text)) {
            return dealMessageCenterDate(Long.parseLong(text), context);
        }
        Date date = getDate2(text);
        return date == null ? text : dealMessageCenterDate(date.getTime(), context);
    }

    private static boolean isToday(long millis) {
        Calendar today = startOfToday();
        long start = today.getTimeInMillis();
        today.add(Calendar.DAY_OF_MONTH, 1);
        return millis >= start && millis < today.getTimeInMillis();
    }

    private static Calendar startOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
