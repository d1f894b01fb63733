/*
 * Binds the nine views of the double-wheel layout into the matching package-visible fields of a
 * DoubleWheelFragment, and clears those fields again. bind() looks up each id in the given source
 * through the finder and casts the result to the field's type. unbind() sets every one of those
 * fields back to null. DoubleWheelFragment calls ButterKnife.bind after inflating its layout and
 * ButterKnife.unbind at the end of onDestroyView, so the fields can only be used between those two
 * calls.
 */
package com.obribex.mass.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obribex.commons.widget.textviewwheelview.LiteWheelView;
import com.obribex.mass.R;

public class DoubleWheelFragment$$ViewBinder<T extends DoubleWheelFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: the third argument names the field in the error the finder raises
    // when the id is absent, so a layout missing any of these ids fails at bind time instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.cancel_tv, "field 'mCancelTv'");
    target.mCancelTv = (TextView) finder.castView(view, R.id.cancel_tv, "field 'mCancelTv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.confirm_tv, "field 'mConfirmTv'");
    target.mConfirmTv = (TextView) finder.castView(view, R.id.confirm_tv, "field 'mConfirmTv'");
    view = finder.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    target.mHeaderLayout = (RelativeLayout) finder.castView(view, R.id.header_layout, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.wheels_ll, "field 'mWheelsLl'");
    target.mWheelsLl = (LinearLayout) finder.castView(view, R.id.wheels_ll, "field 'mWheelsLl'");
    view = finder.findRequiredView(source, R.id.calendar_rl, "field 'mCalendarRl'");
    target.mCalendarRl = (RelativeLayout) finder.castView(view, R.id.calendar_rl, "field 'mCalendarRl'");
    view = finder.findRequiredView(source, R.id.calendar_ll, "field 'mCalendarLl'");
    target.mCalendarLl = (LinearLayout) finder.castView(view, R.id.calendar_ll, "field 'mCalendarLl'");
    view = finder.findRequiredView(source, R.id.first_wheel_view, "field 'mFirstWheelView'");
    target.mFirstWheelView = (LiteWheelView) finder.castView(view, R.id.first_wheel_view, "field 'mFirstWheelView'");
    view = finder.findRequiredView(source, R.id.second_wheel_view, "field 'mSecondWheelView'");
    target.mSecondWheelView = (LiteWheelView) finder.castView(view, R.id.second_wheel_view, "field 'mSecondWheelView'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the views themselves stay in whatever hierarchy holds them.
    target.mCancelTv = null;
    target.mTitleTv = null;
    target.mConfirmTv = null;
    target.mHeaderLayout = null;
    target.mWheelsLl = null;
    target.mCalendarRl = null;
    target.mCalendarLl = null;
    target.mFirstWheelView = null;
    target.mSecondWheelView = null;
  }
}
