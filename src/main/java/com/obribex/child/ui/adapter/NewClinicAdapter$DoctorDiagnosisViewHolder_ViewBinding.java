/*
 * Binds a NewClinicAdapter.DoctorDiagnosisViewHolder to its item view. The constructor finds the
 * message text and the arrow image by id and stores them in the holder. unbind clears both fields
 * and the stored target, so a second call throws IllegalStateException.
 */
package com.obribex.child.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.custom.CenterHintTextView;

public class NewClinicAdapter$DoctorDiagnosisViewHolder_ViewBinding implements Unbinder {
  private NewClinicAdapter.DoctorDiagnosisViewHolder target;

  @UiThread
  public NewClinicAdapter$DoctorDiagnosisViewHolder_ViewBinding(
      NewClinicAdapter.DoctorDiagnosisViewHolder target, View source) {
    this.target = target;

    // Reports an error naming the field when the id is missing or the view is not a
    // CenterHintTextView.
    target.mctvMessage = Utils.findRequiredViewAsType(source, R.id.ctv_message, "field 'mctvMessage'", CenterHintTextView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewClinicAdapter.DoctorDiagnosisViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mctvMessage = null;
    target.iv_arrow = null;
  }
}
