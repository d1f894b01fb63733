/*
 * Wires an OrderDetailActivity's views and click handlers to its layout when
 * ButterKnife.bind(this) runs for that activity. bind looks up each view by id in the source and
 * stores seven of them into the target's fields. It then attaches debounced click listeners that
 * forward to three target methods. unbind later clears the seven fields.
 */
package com.obribex.mass.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.mass.R;

public class OrderDetailActivity$$ViewBinder<T extends com.obribex.mass.ui.activity.OrderDetailActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout; the string names the field
    // for that error message.
    view = finder.findRequiredView(source, R.id.btnPlay, "field 'btnPlay'");
    target.btnPlay = finder.castView(view, R.id.btnPlay, "field 'btnPlay'");
    // The layout id tv_time feeds the field tv_orderTime; the names differ, so renaming either
    // side must keep this pairing.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_orderTime'");
    target.tv_orderTime = finder.castView(view, R.id.tv_time, "field 'tv_orderTime'");
    view = finder.findRequiredView(source, R.id.tv_doctorName, "field 'tv_doctorName'");
    target.tv_doctorName = finder.castView(view, R.id.tv_doctorName, "field 'tv_doctorName'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'");
    target.tv_detail = finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
    view = finder.findRequiredView(source, R.id.tv_orderCode, "field 'tv_orderCode'");
    target.tv_orderCode = finder.castView(view, R.id.tv_orderCode, "field 'tv_orderCode'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.layout_info, "method 'onClick'");
    // DebouncingOnClickListener ignores any click that arrives before its posted re-enable runs on
    // the main thread, so a double tap does not open two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnIm, "method 'onImClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnDelete, "method 'onDeleteBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the click listeners stay attached to the views.
    target.btnPlay = null;
    target.tv_orderTime = null;
    target.tv_doctorName = null;
    target.tv_detail = null;
    target.tv_orderCode = null;
    target.tv_price = null;
    target.iv_img = null;
  }
}
