/*
 * Looks up twelve views of a CalendarFragment inside a given root view and writes them straight
 * into that fragment's fields, then clears those fields again on unbind. The constructor must run
 * on the UI thread, and unbind may be called only once per instance.
 */
package com.obribex.child.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.textviewwheelview.LiteWheelView;

public class CalendarFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null in unbind, which is how a repeated unbind is
   * detected.
   */
  private CalendarFragment target;

  @UiThread
  public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted text names the field in that error, so a layout lacking any of these ids
    // cannot be bound at all.
    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'mCancelTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mConfirmTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'mConfirmTv'", TextView.class);
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mHeaderLayout'", RelativeLayout.class);
    target.mYearWheelView = Utils.findRequiredViewAsType(source, R.id.year_wheel, "field 'mYearWheelView'", LiteWheelView.class);
    target.mMonthWheelView = Utils.findRequiredViewAsType(source, R.id.month_wheel, "field 'mMonthWheelView'", LiteWheelView.class);
    target.mDayWheelView = Utils.findRequiredViewAsType(source, R.id.day_wheel, "field 'mDayWheelView'", LiteWheelView.class);
    target.mHourWheelView = Utils.findRequiredViewAsType(source, R.id.hour_wheel, "field 'mHourWheelView'", LiteWheelView.class);
    target.mMinuteWheelView = Utils.findRequiredViewAsType(source, R.id.minute_wheel, "field 'mMinuteWheelView'", LiteWheelView.class);
    target.mWheelsLl = Utils.findRequiredViewAsType(source, R.id.wheels_ll, "field 'mWheelsLl'", LinearLayout.class);
    target.mCalendarRl = Utils.findRequiredViewAsType(source, R.id.calendar_rl, "field 'mCalendarRl'", RelativeLayout.class);
    target.mCalendarLl = Utils.findRequiredViewAsType(source, R.id.calendar_ll, "field 'mCalendarLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a second call fail at the check above.
    this.target = null;

    // After this the fragment's view fields are null, so any code in it that touches them later
    // gets null.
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
