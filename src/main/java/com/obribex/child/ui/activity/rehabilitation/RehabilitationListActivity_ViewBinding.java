/*
 * Looks up each view of the list activity by resource id, checks it against the field's type and
 * assigns it to the matching field. unbind() clears those same fields.
 */
package com.obribex.child.ui.activity.rehabilitation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.BtnBack;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RehabilitationListActivity_ViewBinding implements Unbinder {
  private RehabilitationListActivity target;

  @UiThread
  public RehabilitationListActivity_ViewBinding(RehabilitationListActivity target) {
    // Uses the window's decor view as the root, so every id must appear in the activity's content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RehabilitationListActivity_ViewBinding(RehabilitationListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // description names the field in that error.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", BtnBack.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.titleBarRight = Utils.findRequiredViewAsType(source, R.id.title_bar_right, "field 'titleBarRight'", Button.class);
    target.titleBarLine = Utils.findRequiredView(source, R.id.title_bar_line, "field 'titleBarLine'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RehabilitationListActivity target = this.target;
    // A second unbind() throws. The target is cleared first, so the guard stays tripped even if a
    // later line fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.titleBarRight = null;
    target.titleBarLine = null;
    target.title = null;
    target.recyclerView = null;
    target.ptrFrameLayout = null;
  }
}
