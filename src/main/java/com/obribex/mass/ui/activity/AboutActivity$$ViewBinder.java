/*
 * Wires AboutActivity to its layout for Butter Knife: bind finds the version label and the
 * agreement view in the source, stores the label on the target and routes agreement taps to
 * onAgreementClick, while unbind clears only the stored label.
 */
package com.obribex.mass.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.mass.R;

// Generated code from Butter Knife. Do not modify!
public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.version_view, "field 'versionTextView'");
    target.versionTextView = finder.castView(view, R.id.version_view, "field 'versionTextView'");
    view = finder.findRequiredView(source, R.id.agreement, "method 'onAgreementClick'");
    // The agreement view gets a listener but no field, so unbind leaves the listener attached; the
    // debouncing listener lets rapid repeated taps trigger a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onAgreementClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.versionTextView = null;
  }
}
