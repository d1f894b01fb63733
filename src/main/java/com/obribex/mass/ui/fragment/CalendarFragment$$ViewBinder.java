/*
 * Fills the twelve view fields of a CalendarFragment in this package by looking each one up by id
 * in the source and casting it to the field's type, and clears the same twelve fields on unbind.
 * The text passed with each lookup names the field so a failure points at it.
 */
package com.obribex.mass.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obribex.mass.R;

public class CalendarFragment$$ViewBinder<T extends CalendarFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * The fields are assigned directly, so they must be reachable from this package; each id is
     * looked up and then cast, with view reused between the pairs.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cancel_tv, "field 'mCancelTv'");
        target.mCancelTv = finder.castView(view, R.id.cancel_tv, "field 'mCancelTv'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.confirm_tv, "field 'mConfirmTv'");
        target.mConfirmTv = finder.castView(view, R.id.confirm_tv, "field 'mConfirmTv'");
        view = finder.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
        target.mHeaderLayout = finder.castView(view, R.id.header_layout, "field 'mHeaderLayout'");
        view = finder.findRequiredView(source, R.id.year_wheel, "field 'mYearWheelView'");
        target.mYearWheelView = finder.castView(view, R.id.year_wheel, "field 'mYearWheelView'");
        view = finder.findRequiredView(source, R.id.month_wheel, "field 'mMonthWheelView'");
        target.mMonthWheelView = finder.castView(view, R.id.month_wheel, "field 'mMonthWheelView'");
        view = finder.findRequiredView(source, R.id.day_wheel, "field 'mDayWheelView'");
        target.mDayWheelView = finder.castView(view, R.id.day_wheel, "field 'mDayWheelView'");
        view = finder.findRequiredView(source, R.id.hour_wheel, "field 'mHourWheelView'");
        target.mHourWheelView = finder.castView(view, R.id.hour_wheel, "field 'mHourWheelView'");
        view = finder.findRequiredView(source, R.id.minute_wheel, "field 'mMinuteWheelView'");
        target.mMinuteWheelView = finder.castView(view, R.id.minute_wheel, "field 'mMinuteWheelView'");
        view = finder.findRequiredView(source, R.id.wheels_ll, "field 'mWheelsLl'");
        target.mWheelsLl = finder.castView(view, R.id.wheels_ll, "field 'mWheelsLl'");
        view = finder.findRequiredView(source, R.id.calendar_rl, "field 'mCalendarRl'");
        target.mCalendarRl = finder.castView(view, R.id.calendar_rl, "field 'mCalendarRl'");
        view = finder.findRequiredView(source, R.id.calendar_ll, "field 'mCalendarLl'");
        target.mCalendarLl = finder.castView(view, R.id.calendar_ll, "field 'mCalendarLl'");
    }

    /**
     * Nulls every field bind set, so the target's views cannot be used again until bind runs once
     * more.
     */
    @Override public void unbind(T target) {
        target.mCancelTv = null;
        target.mTitleTv = null;
        target.mConfirmTv = null;
        target.mHeaderLayout = null;
        target.mYearWheelView = null;
        target.mMonthWheelView = null;
        target.mDayWheelView = null;
        target.mHourWheelView = null;
        target.mMinuteWheelView = null;
        target.mWheelsLl = null;
        target.mCalendarRl = null;
        target.mCalendarLl = null;
    }
}
