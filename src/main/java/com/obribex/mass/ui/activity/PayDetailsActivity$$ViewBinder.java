/*
 * Binds PayDetailsActivity's purchase detail text views and back button to their layout ids. It
 * routes clicks on the back and OK buttons to btnBackOnClick and btnOkOnClick through debouncing
 * listeners. unbind clears only the view fields.
 */
package com.obribex.mass.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.mass.R;

public class PayDetailsActivity$$ViewBinder<T extends PayDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tv_services = finder.castView((View) finder.findRequiredView(source, R.id.tv_services, "field 'tv_services'"), R.id.tv_services, "field 'tv_services'");
    target.tv_doctor = finder.castView((View) finder.findRequiredView(source, R.id.tv_doctor, "field 'tv_doctor'"), R.id.tv_doctor, "field 'tv_doctor'");
    target.tv_price = finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'"), R.id.tv_price, "field 'tv_price'");
    target.tv_orderId = finder.castView((View) finder.findRequiredView(source, R.id.tv_orderid, "field 'tv_orderId'"), R.id.tv_orderid, "field 'tv_orderId'");
    target.tv_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
    View view;
    // The back button is both stored as a field and given a click handler, so one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'backBtn' and method 'btnBackOnClick'");
    target.backBtn = finder.castView(view, R.id.btn_back, "field 'backBtn'");
    // Taps in quick succession produce one call, so the next screen is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.btnBackOnClick(v);
      }
    });
    // The OK button has no field; it is looked up only to attach its listener, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'btnOkOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.btnOkOnClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_services = null;
    target.tv_doctor = null;
    target.tv_price = null;
    target.tv_orderId = null;
    target.tv_time = null;
    target.backBtn = null;
  }
}
