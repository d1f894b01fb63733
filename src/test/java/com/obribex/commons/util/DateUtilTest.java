/*
 * Tests DateUtil in four areas: stepping a yyyy-MM-dd day back across month and year ends, parsing
 * stored moments with or without seconds, turning date-picker text into server format while
 * leaving unknown text as it is, and counting age in completed years.
 */
package com.obribex.commons.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void historyPagingStepsBackOverMonthAndYearEnds() {
        // 2024 is a leap year, so one day before March 1 is February 29. One day before January 1
        // moves into the previous year.
        assertEquals("2024-02-29", DateUtil.before("2024-03-01", 1));
        assertEquals("2023-12-31", DateUtil.before("2024-01-01", 1));
    }

    @Test
    public void storedMomentsParseWithOrWithoutSeconds() {
        Date full = DateUtil.getDate2("2024-05-06 07:08:09");
        Date noSeconds = DateUtil.getDate2("2024-05-06 07:08");
        assertEquals("2024-05-06 07:08", DateUtil.dateToString(full, "yyyy-MM-dd HH:mm"));
        assertEquals("07:08", DateUtil.dateToString(noSeconds, "HH:mm"));
        // A time with no date part does not parse, and null is returned.
        assertNull(DateUtil.getDate2("07:08"));
    }

    @Test
    public void pickerTextGoesToServerFormatAndUnknownTextIsKept() {
        // Text in the picker's year-month-day form is rewritten with dashes. Text in any other
        // form is returned unchanged.
        assertEquals("2024-05-06 07:08", DateUtil.trans2("2024年05月06日 07:08"));
        assertEquals("07:08", DateUtil.trans2("07:08"));
    }

    @Test
    public void ageCountsOnlyBirthdaysPassed() {
        // A birth date 30 years ago plus one day means the 30th birthday is tomorrow, so only 29
        // birthdays have passed. The string overload returns that same age as text.
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -30);
        birth.add(Calendar.DAY_OF_MONTH, 1);
        Date date = birth.getTime();
        assertNotNull(date);
        assertEquals(29, DateUtil.getAge(date));
        assertEquals("29", DateUtil.getAge(DateUtil.getDateString(date) + " 10:00"));
    }
}
