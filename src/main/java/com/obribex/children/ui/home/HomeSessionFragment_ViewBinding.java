/*
 * Binds a fragment's session list and its pull-to-refresh container from the root view into the
 * fragment's two fields, and nulls them on unbind, which may be called only once per instance.
 */
package com.obribex.children.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.commons.widget.EBRecyclerView;
import com.obribex.mass.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomeSessionFragment_ViewBinding implements Unbinder {
  private HomeSessionFragment target;

  @UiThread
  public HomeSessionFragment_ViewBinding(HomeSessionFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here with an error naming the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerview_session_list, "field 'mRecyclerView'", EBRecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSessionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.mRecyclerView = null;
    target.ptrFrameLayout = null;
  }
}
