/*
 * Checks CalendarFragment's wheel date picker in a Robolectric FragmentActivity. A helper builds
 * the fragment through its builder with a seeded Calendar and a year range. It registers a
 * listener that copies the confirmed string into the caller's array and shows the fragment
 * synchronously. Each test then moves one wheel and clicks the confirm view to read back the
 * formatted date.
 */
package com.obribex.child.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;

import com.obribex.child.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {

    private static CalendarFragment show(FragmentActivity activity, Calendar calendar, int yearRange, final String[] picked) {
        CalendarFragment fragment = CalendarFragment.createBuilder(activity, activity.getSupportFragmentManager())
                .setCalendar(calendar).getCalendarFragment();
        fragment.setYearRange(yearRange);
        fragment.setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
            @Override
            public void onConfirm(String date, Calendar chosen) {
                picked[0] = date;
            }
        });
        fragment.show(activity.getSupportFragmentManager(), "calendar");
        // Without this the show transaction stays pending, and the confirm view would not yet be
        // in the window.
        activity.getSupportFragmentManager().executePendingTransactions();
        return fragment;
    }

    @Test
    public void confirmHandsBackTheDateOnTheWheels() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Calendar calendar = Calendar.getInstance();
        calendar.set(2016, Calendar.MARCH, 5, 9, 7);
        String[] picked = new String[1];
        CalendarFragment fragment = show(activity, calendar, 0, picked);

        // Wheel index 5 is the sixth month. From a seeded March, the confirmed string therefore
        // moves to June, while year, day, hour and minute stay as seeded.
        fragment.mMonthWheelView.setCurrentItem(5);
        activity.getWindow().getDecorView().findViewById(R.id.confirm_tv).performClick();

        assertEquals("2016-06-05 09:07", picked[0]);
    }

    @Test
    public void yearRangeLetsAnOldDateReachThisYear() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, thisYear - 2);
        String[] picked = new String[1];
        CalendarFragment fragment = show(activity, calendar, 3, picked);

        // The index takes the year wheel as starting at 1990, so this selects the current year. A
        // range of 3 from a seed two years back must extend the wheel that far.
        fragment.mYearWheelView.setCurrentItem(thisYear - 1990);
        activity.getWindow().getDecorView().findViewById(R.id.confirm_tv).performClick();

        assertEquals(String.valueOf(thisYear), picked[0].substring(0, 4));
    }
}
