/*
 * Converts between "yyyy-MM-dd" strings, Calendar objects and year-month-day int arrays, and
 * shifts calendars by a day or a month. transCalendar and transCalendarToYMD return null for empty
 * or null input, so callers must check the result. getBeforeDay changes the Calendar it receives,
 * while getAfterDay and getAfterMonth build a new one and leave the argument untouched.
 */
package com.obribex.commons.entity;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarTrans {

    /**
     * 将传入的 yyyy-mm-dd 这样的字符串转化为Calendar
     * @param elecDate yyyy-mm-dd 这样的字符串
     */
    public static Calendar transCalendar(String elecDate){
        Calendar result = null;
        if(!TextUtils.isEmpty(elecDate)){
            try {
                //解析传入时间
                Date electricityDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(elecDate);
                //创建待转换的日历示例
                result = Calendar.getInstance();
                //设置为解析出的日期
                result.setTimeInMillis(electricityDate.getTime());
            } catch (Exception e) {
                // A string that doesn't match the pattern ends here with only a stack trace, and
                // the method returns null.
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 返回传入日历的前一天
     */
    public static Calendar getBeforeDay(Calendar calendar){
        // Relies on lenient Calendar arithmetic: on the 1st the day becomes 0, which resolves to
        // the last day of the previous month, so March 1 gives February 28 or 29.
        calendar.set(Calendar.DAY_OF_MONTH,calendar.get(Calendar.DATE)-1);
        return calendar;
    }

    public static Calendar getAfterDay(Calendar calendar){
        // Starts from the current instant, so the result keeps today's time of day and copies only
        // the date; day 32 of January rolls over to February 1.
        Calendar result = Calendar.getInstance();
        int day = calendar.get(Calendar.DATE);
        result.set(Calendar.YEAR,calendar.get(Calendar.YEAR));
        result.set(Calendar.MONTH,calendar.get(Calendar.MONTH));
        result.set(Calendar.DATE,day+1);
        return result;
    }

    /**
     * 返回传入日历一个月后的同一天（新的日历，原日历不变）
     */
    public static Calendar getAfterMonth(Calendar calendar){
        Calendar result = (Calendar) calendar.clone();
        result.add(Calendar.MONTH, 1);
        return result;
    }

    public static int[] transCalendarToYMD(Calendar cal){
        int[] result = null;
        if(cal != null){
            int cY =  cal.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so March (2) is stored as 3.
            int cM = cal.get(Calendar.MONTH) + 1;
            int cD = cal.get(Calendar.DAY_OF_MONTH);
            result = new int[3];
            result[0] = cY;
            result[1] = cM;
            result[2] = cD;

            String temp = cY + "-" + cM + "-" + cD;
            System.out.println(temp);
        }
        return result;
    }
}
