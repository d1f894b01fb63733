/*
 * Binds AssistanceActivity's title text, list and pull-to-refresh frame to fields on the target,
 * and routes taps on the header back icon to onClickHeaderLeftIv without keeping that icon in a
 * field. Each lookup is required, so a missing id fails with the description string in the
 * message.
 */
package com.obribex.mass.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.mass.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

// Generated code from Butter Knife. Do not modify!
public class AssistanceActivity$$ViewBinder<T extends AssistanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    target.mHeaderCenterTv = finder.castView(view, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    view = finder.findRequiredView(source, R.id.assistance_recycler_view, "field 'mAssistanceRecyclerView'");
    target.mAssistanceRecyclerView = finder.castView(view, R.id.assistance_recycler_view, "field 'mAssistanceRecyclerView'");
    view = finder.findRequiredView(source, R.id.assistance_ptr, "field 'mAssistancePtr'");
    target.mAssistancePtr = finder.castView(view, R.id.assistance_ptr, "field 'mAssistancePtr'");
    // The back icon is looked up only to attach the listener, so unbind has no field to clear for
    // it and the listener stays on the view.
    view = finder.findRequiredView(source, R.id.header_left_iv, "method 'onClickHeaderLeftIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickHeaderLeftIv(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mHeaderCenterTv = null;
    target.mAssistanceRecyclerView = null;
    target.mAssistancePtr = null;
  }
}
