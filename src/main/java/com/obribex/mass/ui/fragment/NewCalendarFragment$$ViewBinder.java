/*
 * Generated ButterKnife binder for NewCalendarFragment. bind resolves the views of the inflated
 * popup by id and assigns them to the fragment's fields: the three date wheels, the wheel
 * container, the outer calendar_ll container, the cancel and confirm texts and the title. unbind
 * sets each field back to null. findRequiredView fails when an id is absent, so every one of these
 * ids must exist in the popup layout. No click listeners are set here; the fragment wires its own
 * in onCreateView and initDateTimePicker.
 */
package com.obribex.mass.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obribex.commons.widget.textviewwheelview.LiteWheelView;
import com.obribex.mass.R;

public class NewCalendarFragment$$ViewBinder<T extends com.obribex.mass.ui.fragment.NewCalendarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.year_wheel, "field 'mYearWheelView'");
    target.mYearWheelView = finder.<LiteWheelView>castView(view, R.id.year_wheel, "field 'mYearWheelView'");
    view = finder.findRequiredView(source, R.id.month_wheel, "field 'mMonthWheelView'");
    target.mMonthWheelView = finder.<LiteWheelView>castView(view, R.id.month_wheel, "field 'mMonthWheelView'");
    view = finder.findRequiredView(source, R.id.day_wheel, "field 'mDayWheelView'");
    target.mDayWheelView = finder.<LiteWheelView>castView(view, R.id.day_wheel, "field 'mDayWheelView'");
    view = finder.findRequiredView(source, R.id.wheels_ll, "field 'mWheelsLl'");
    target.mWheelsLl = finder.<LinearLayout>castView(view, R.id.wheels_ll, "field 'mWheelsLl'");
    view = finder.findRequiredView(source, R.id.calendar_ll, "field 'mCalendarLl'");
    target.mCalendarLl = finder.<LinearLayout>castView(view, R.id.calendar_ll, "field 'mCalendarLl'");
    view = finder.findRequiredView(source, R.id.cancel_tv, "field 'mCancelTv'");
    target.mCancelTv = finder.<TextView>castView(view, R.id.cancel_tv, "field 'mCancelTv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.<TextView>castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.confirm_tv, "field 'mConfirmTv'");
    target.mConfirmTv = finder.<TextView>castView(view, R.id.confirm_tv, "field 'mConfirmTv'");
  }

  @Override
  public void unbind(T target) {
    // This runs when the fragment calls ButterKnife.unbind in onDestroyView. After that, any code
    // touching these fields sees null.
    target.mYearWheelView = null;
    target.mMonthWheelView = null;
    target.mDayWheelView = null;
    target.mWheelsLl = null;
    target.mCalendarLl = null;
    target.mCancelTv = null;
    target.mTitleTv = null;
    target.mConfirmTv = null;
  }
}
