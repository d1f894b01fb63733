/*
 * Connects DoctorTeamActivity's six view fields to the views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view, and the two-argument one searches
 * any given root. unbind nulls the same six fields and works once per binding.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.BtnBack;
import com.obribex.commons.widget.EBRecyclerView2;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class DoctorTeamActivity_ViewBinding implements Unbinder {
  private DoctorTeamActivity target;

  @UiThread
  public DoctorTeamActivity_ViewBinding(DoctorTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorTeamActivity_ViewBinding(DoctorTeamActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view has another type, so a layout lacking any of these ids fails at bind time rather than
    // later.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", BtnBack.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.titleBarLine = Utils.findRequiredView(source, R.id.title_bar_line, "field 'titleBarLine'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerview_doctor_list, "field 'recyclerView'", EBRecyclerView2.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'ptrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorTeamActivity target = this.target;
    // A second unbind call fails here, because the first call nulls this.target on the next line
    // before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.titleBarLine = null;
    target.title = null;
    target.recyclerView = null;
    target.ptrFrameLayout = null;
  }
}
