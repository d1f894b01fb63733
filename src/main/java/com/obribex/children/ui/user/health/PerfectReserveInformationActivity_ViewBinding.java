/*
 * Binds PerfectReserveInformationActivity's title bar and four rows into its fields and wires the
 * row clicks: the time row goes to customFirstAttackOnClick, and the hospital, doctor and
 * department rows go to the shared click method. The constructor does every lookup once; unbind
 * reverses them and may run only once.
 */
package com.obribex.children.ui.user.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.custom.CustomTextCenterView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.mass.R;

public class PerfectReserveInformationActivity_ViewBinding implements Unbinder {
  private PerfectReserveInformationActivity target;

  /**
   * The row views are kept so unbind can remove their listeners.
   */
  private View timeView;
  private View hospitalView;
  private View doctorNameView;
  private View departmentView;

  @UiThread
  public PerfectReserveInformationActivity_ViewBinding(PerfectReserveInformationActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectReserveInformationActivity_ViewBinding(final PerfectReserveInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // The title bar gets no listener here; the activity wires its right button itself.
    target.mCustomTitleBar = Utils.findRequiredViewAsType(source, R.id.common_titleBar, "field 'mCustomTitleBar'", CustomTitleBar.class);
    // A missing id or wrong view type throws at bind time, with the quoted text naming the field
    // and method in the message.
    view = Utils.findRequiredView(source, R.id.custom_time, "field 'mTime' and method 'customFirstAttackOnClick'");
    target.mTime = Utils.castView(view, R.id.custom_time, "field 'mTime'", CustomTextCenterView.class);
    timeView = view;
    // The debouncing listener ignores repeat taps that arrive together, so a quick double tap does
    // not open the date picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.customFirstAttackOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_hospital, "field 'mHospital' and method 'click'");
    target.mHospital = Utils.castView(view, R.id.custom_hospital, "field 'mHospital'", CustomTextCenterView.class);
    hospitalView = view;
    // All three selection rows call the same method, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_doctor_name, "field 'mDoctorName' and method 'click'");
    target.mDoctorName = Utils.castView(view, R.id.custom_doctor_name, "field 'mDoctorName'", CustomTextCenterView.class);
    doctorNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_department, "field 'mDepartment' and method 'click'");
    target.mDepartment = Utils.castView(view, R.id.custom_department, "field 'mDepartment'", CustomTextCenterView.class);
    departmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectReserveInformationActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomTitleBar = null;
    target.mTime = null;
    target.mHospital = null;
    target.mDoctorName = null;
    target.mDepartment = null;

    // Listener removal runs after the fields are cleared and releases the anonymous listeners'
    // hold on the activity.
    timeView.setOnClickListener(null);
    timeView = null;
    hospitalView.setOnClickListener(null);
    hospitalView = null;
    doctorNameView.setOnClickListener(null);
    doctorNameView = null;
    departmentView.setOnClickListener(null);
    departmentView = null;
  }
}
