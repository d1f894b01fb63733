/*
 * Binds the peak-flow warning screen's status text, warning text, button and image layout to their
 * fields by id. It routes the button's clicks to the activity's onClickSubmitBtn.
 */
package com.obribex.mass.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.mass.R;

public class PefWarningActivity$$ViewBinder<T extends com.obribex.mass.ui.activity.PefWarningActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.status_tv, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.status_tv, "field 'mStatusTv'");
    // The layout id keeps its own spelling while the field is mWarningTv, so renaming either one
    // means changing it here too.
    view = finder.findRequiredView(source, R.id.warnning_tv, "field 'mWarningTv'");
    target.mWarningTv = finder.castView(view, R.id.warnning_tv, "field 'mWarningTv'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitBtn'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickSubmitBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_layout, "field 'mImgLayout'");
    target.mImgLayout = finder.castView(view, R.id.img_layout, "field 'mImgLayout'");
  }

  /**
   * Clears only the four view fields. The button's listener stays attached.
   */
  @Override public void unbind(T target) {
    target.mStatusTv = null;
    target.mWarningTv = null;
    target.mSubmitBtn = null;
    target.mImgLayout = null;
  }
}
