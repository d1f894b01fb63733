/*
 * Finds the three views of MedicalReportFragment by id under the inflated root and stores them in
 * its fields; unbind sets them back to null.
 */
package com.obribex.child.ui.fragment.program;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class MedicalReportFragment_ViewBinding implements Unbinder {
  private MedicalReportFragment target;

  @UiThread
  public MedicalReportFragment_ViewBinding(MedicalReportFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is absent or of another type, naming the field in the
    // message.
    target.tvSicknessAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_sicknessAnalysis, "field 'tvSicknessAnalysis'", TextView.class);
    target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tvAppointmentTime'", TextView.class);
    target.dailyMedicineRecyclerView = Utils.findRequiredViewAsType(source, R.id.daily_medicine_recyclerView, "field 'dailyMedicineRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalReportFragment target = this.target;
    // target is cleared first, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSicknessAnalysis = null;
    target.tvAppointmentTime = null;
    target.dailyMedicineRecyclerView = null;
  }
}
