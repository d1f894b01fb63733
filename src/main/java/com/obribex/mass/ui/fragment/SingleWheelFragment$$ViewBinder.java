/*
 * Connects SingleWheelFragment's eight view fields to the views of an inflated layout and clears
 * them again. bind looks up each id in the source view, casts the view to the field's type and
 * stores it on the target. unbind sets every one of those fields back to null. SingleWheelFragment
 * calls bind in onCreateView and unbind in onDestroyView, so the fields are usable only between
 * those two calls.
 */
package com.obribex.mass.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obribex.commons.widget.textviewwheelview.LiteWheelView;
import com.obribex.mass.R;

public class SingleWheelFragment$$ViewBinder<T extends SingleWheelFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: ButterKnife throws if an id is absent from source, and the quoted
   * field description appears in that error. The inflated layout must therefore contain all eight
   * ids.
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
    view = finder.findRequiredView(source, R.id.wheels_ll, "field 'mWheelsLl'");
    target.mWheelsLl = finder.castView(view, R.id.wheels_ll, "field 'mWheelsLl'");
    view = finder.findRequiredView(source, R.id.calendar_rl, "field 'mCalendarRl'");
    target.mCalendarRl = finder.castView(view, R.id.calendar_rl, "field 'mCalendarRl'");
    view = finder.findRequiredView(source, R.id.calendar_ll, "field 'mCalendarLl'");
    target.mCalendarLl = finder.castView(view, R.id.calendar_ll, "field 'mCalendarLl'");
    view = finder.findRequiredView(source, R.id.wheel_view, "field 'mWheelView'");
    target.mWheelView = finder.castView(view, R.id.wheel_view, "field 'mWheelView'");
  }

  @Override public void unbind(T target) {
    target.mCancelTv = null;
    target.mTitleTv = null;
    target.mConfirmTv = null;
    target.mHeaderLayout = null;
    target.mWheelsLl = null;
    target.mCalendarRl = null;
    target.mCalendarLl = null;
    target.mWheelView = null;
  }
}
