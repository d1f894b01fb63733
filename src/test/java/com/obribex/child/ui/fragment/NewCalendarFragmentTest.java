/*
 * Checks NewCalendarFragment, a year-month-day wheel picker configured through chained setters
 * that return the fragment. setMinCalendar seeds the wheels, and on confirm
 * setCalendarWheelListener's listener receives both the formatted string and a Calendar. One test
 * moves the month wheel and checks both values. The other starts at the current day and expects
 * today formatted as yyyy-MM-dd.
 */
package com.obribex.child.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;

import com.obribex.child.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewCalendarFragmentTest {

    @Test
    public void confirmHandsBackTheDateOnTheWheels() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Calendar start = Calendar.getInstance();
        start.set(2016, Calendar.MARCH, 5);
        // Index 0 receives the formatted string and index 1 the Calendar, so both outputs can be
        // checked after the click.
        final Object[] picked = new Object[2];
        NewCalendarFragment fragment = new NewCalendarFragment().setMinCalendar(start)
                .setCalendarWheelListener(new NewCalendarFragment.CalendarWheelListener() {
                    @Override
                    public void onConfirm(String datetime, Calendar calendar) {
                        picked[0] = datetime;
                        picked[1] = calendar;
                    }
                });
        fragment.show(activity.getSupportFragmentManager(), "calendar");
        activity.getSupportFragmentManager().executePendingTransactions();

        // Month wheel index 5 is the sixth month, so a March seed becomes June while the year and
        // day stay as set.
        fragment.mMonthWheelView.setCurrentItem(5);
        activity.getWindow().getDecorView().findViewById(R.id.confirm_tv).performClick();

        assertEquals("2016-06-05", picked[0]);
        Calendar chosen = (Calendar) picked[1];
        assertEquals(2016, chosen.get(Calendar.YEAR));
        assertEquals(Calendar.JUNE, chosen.get(Calendar.MONTH));
        assertEquals(5, chosen.get(Calendar.DAY_OF_MONTH));
    }

    /** With today as the minimum, the picker opens on today and hands it back. */
    @Test
    public void aMinimumOfTodayOpensOnToday() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        final String[] picked = new String[1];
        NewCalendarFragment fragment = new NewCalendarFragment().setMinCalendar(Calendar.getInstance())
                .setCalendarWheelListener(new NewCalendarFragment.CalendarWheelListener() {
                    @Override
                    public void onConfirm(String datetime, Calendar calendar) {
                        picked[0] = datetime;
                    }
                });
        fragment.show(activity.getSupportFragmentManager(), "calendar");
        activity.getSupportFragmentManager().executePendingTransactions();

        activity.getWindow().getDecorView().findViewById(R.id.confirm_tv).performClick();

        // The expected value uses the same yyyy-MM-dd pattern as the first test, but it is
        // computed from the current date instead of a fixed one.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), picked[0]);
    }
}
