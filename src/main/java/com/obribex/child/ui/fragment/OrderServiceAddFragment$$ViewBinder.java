/*
 * Binds three TextView fields of the fragment to views found by id in the given source, and clears
 * them again on unbind. The fragment calls ButterKnife.bind after inflating its view and
 * ButterKnife.unbind when that view is destroyed.
 */
package com.obribex.child.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obribex.child.R;

public class OrderServiceAddFragment$$ViewBinder<T extends OrderServiceAddFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking one of these ids fails here, and the quoted
    // name labels that failure.
    view = finder.findRequiredView(source, R.id.tv_orderTime, "field 'tv_orderTime'");
    target.tv_orderTime = (TextView) finder.castView(view, R.id.tv_orderTime, "field 'tv_orderTime'");
    view = finder.findRequiredView(source, R.id.tv_drName, "field 'tv_drName'");
    target.tv_drName = (TextView) finder.castView(view, R.id.tv_drName, "field 'tv_drName'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = (TextView) finder.castView(view, R.id.tv_status, "field 'tv_status'");
  }

  @Override public void unbind(T target) {
    target.tv_orderTime = null;
    target.tv_drName = null;
    target.tv_status = null;
  }
}
