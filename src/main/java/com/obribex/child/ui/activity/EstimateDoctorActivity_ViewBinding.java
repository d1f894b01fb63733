/*
 * Resolves the twenty view ids of EstimateDoctorActivity's layout into its fields, and unbind
 * nulls them all again. Every lookup is required and checked against the field's widget type, so a
 * missing id or a mismatched class throws during construction, with the field name in the message.
 * No click listeners are attached here; the activity wires its two buttons itself in
 * initButtonClickListener, after these fields are set.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.ExpandableLayout;

public class EstimateDoctorActivity_ViewBinding implements Unbinder {
  private EstimateDoctorActivity target;

  @UiThread
  public EstimateDoctorActivity_ViewBinding(EstimateDoctorActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity;
    // otherwise each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EstimateDoctorActivity_ViewBinding(EstimateDoctorActivity target, View source) {
    // Holding the target lets unbind null the same fields later and detect a second call.
    this.target = target;

    // Each call finds the view by id and casts it to the given class, and the string names the
    // field in the exception when either step fails.
    target.tvControl = Utils.findRequiredViewAsType(source, R.id.tv_control, "field 'tvControl'", TextView.class);
    target.tvSerious = Utils.findRequiredViewAsType(source, R.id.tv_serious, "field 'tvSerious'", TextView.class);
    target.tvMedications = Utils.findRequiredViewAsType(source, R.id.tv_medications, "field 'tvMedications'", TextView.class);
    target.tvMedicationAdvises = Utils.findRequiredViewAsType(source, R.id.tv_medicationAdvises, "field 'tvMedicationAdvises'", TextView.class);
    // Assigned like the others, even though the shown activity code never reads this field.
    target.expandableLine = Utils.findRequiredViewAsType(source, R.id.expandable_line, "field 'expandableLine'", ExpandableLayout.class);
    target.tvOtherTherapeuticSchedule = Utils.findRequiredViewAsType(source, R.id.tv_otherTherapeuticSchedule, "field 'tvOtherTherapeuticSchedule'", TextView.class);
    target.tvSubsequentDesc = Utils.findRequiredViewAsType(source, R.id.tv_subsequentDesc, "field 'tvSubsequentDesc'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.rlMedications = Utils.findRequiredViewAsType(source, R.id.rl_medications, "field 'rlMedications'", RelativeLayout.class);
    target.tvPef = Utils.findRequiredViewAsType(source, R.id.tv_pef, "field 'tvPef'", TextView.class);
    target.rlPef = Utils.findRequiredViewAsType(source, R.id.rl_pef, "field 'rlPef'", RelativeLayout.class);
    target.llMedicationAdvises = Utils.findRequiredViewAsType(source, R.id.ll_medicationAdvises, "field 'llMedicationAdvises'", LinearLayout.class);
    target.llOtherTherapeuticSchedule = Utils.findRequiredViewAsType(source, R.id.ll_otherTherapeuticSchedule, "field 'llOtherTherapeuticSchedule'", LinearLayout.class);
    target.rlSerious = Utils.findRequiredViewAsType(source, R.id.rl_serious, "field 'rlSerious'", RelativeLayout.class);
    // Both buttons are bound before initButtonClickListener runs, so it can attach listeners to
    // them without a null check.
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    target.taskAdjustTv = Utils.findRequiredViewAsType(source, R.id.task_adjust_tv, "field 'taskAdjustTv'", TextView.class);
    target.leftSubmitBtn = Utils.findRequiredViewAsType(source, R.id.left_submit_btn, "field 'leftSubmitBtn'", Button.class);
    target.taskAdjustRl = Utils.findRequiredViewAsType(source, R.id.task_adjust_rl, "field 'taskAdjustRl'", RelativeLayout.class);
    target.tvOffline = Utils.findRequiredViewAsType(source, R.id.tv_offline, "field 'tvOffline'", TextView.class);
    target.layoutOffline = Utils.findRequiredViewAsType(source, R.id.layout_offline, "field 'layoutOffline'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EstimateDoctorActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the activity's references to its views; after this, any code
    // path that touches a view field gets a NullPointerException.
    target.tvControl = null;
    target.tvSerious = null;
    target.tvMedications = null;
    target.tvMedicationAdvises = null;
    target.expandableLine = null;
    target.tvOtherTherapeuticSchedule = null;
    target.tvSubsequentDesc = null;
    target.tvMsg = null;
    target.rlMedications = null;
    target.tvPef = null;
    target.rlPef = null;
    target.llMedicationAdvises = null;
    target.llOtherTherapeuticSchedule = null;
    target.rlSerious = null;
    target.submitBtn = null;
    target.taskAdjustTv = null;
    target.leftSubmitBtn = null;
    target.taskAdjustRl = null;
    target.tvOffline = null;
    target.layoutOffline = null;
  }
}
