/*
 * Connects the five @Bind fields of ProfileMyBalanceActivity to their views. bind looks up each id
 * in the given source with findRequiredView and casts it to the field's type. unbind clears every
 * field.
 */
package com.obribex.mass.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.mass.R;

public class ProfileMyBalanceActivity$$ViewBinder<T extends ProfileMyBalanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {

    View view;
    // The quoted field description appears in ButterKnife's error when the required view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.header_ctb, "field 'mHeaderCtb'");
    target.mHeaderCtb = finder.castView(view, R.id.header_ctb, "field 'mHeaderCtb'");
    view = finder.findRequiredView(source, R.id.balance_tv, "field 'mBalanceTv'");
    target.mBalanceTv = finder.castView(view, R.id.balance_tv, "field 'mBalanceTv'");
    view = finder.findRequiredView(source, R.id.available_tv, "field 'mAvailableTv'");
    target.mAvailableTv = finder.castView(view, R.id.available_tv, "field 'mAvailableTv'");
    view = finder.findRequiredView(source, R.id.frozen_tv, "field 'mFrozenTv'");
    target.mFrozenTv = finder.castView(view, R.id.frozen_tv, "field 'mFrozenTv'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
  }

  /**
   * Runs through ButterKnife.unbind in the activity's onDestroy, which drops the view references
   * held by the fields.
   */
  @Override public void unbind(T target) {
    target.mHeaderCtb = null;
    target.mBalanceTv = null;
    target.mAvailableTv = null;
    target.mFrozenTv = null;
    target.mSubmitBtn = null;
  }
}
