/*
 * Binds the activity's recycler view, pull-to-refresh frame and empty-state layout, and routes
 * clicks on the title view to onClickHeaderTv through a debouncing listener. The title view is
 * kept in a field so unbind can detach that listener. Unbind clears the three fields and the
 * listener, and a second call throws.
 */
package com.obribex.children.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.EBRecyclerView;
import com.obribex.mass.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ImecanSessionActivity_ViewBinding implements Unbinder {
  private ImecanSessionActivity target;

  /**
   * Held only so unbind can remove the click listener installed on it.
   */
  private View titleView;

  @UiThread
  public ImecanSessionActivity_ViewBinding(ImecanSessionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImecanSessionActivity_ViewBinding(final ImecanSessionActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerview_session_list, "field 'mRecyclerView'", EBRecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.recycler_none = Utils.findRequiredViewAsType(source, R.id.recycler_none, "field 'recycler_none'", LinearLayout.class);
    // Unlike the other ids, this one comes from com.photoselector.R. findRequiredView throws if no
    // such view exists.
    view = Utils.findRequiredView(source, com.photoselector.R.id.title, "method 'onClickHeaderTv'");
    titleView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap reaches onClickHeaderTv once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHeaderTv(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImecanSessionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ptrFrameLayout = null;
    target.recycler_none = null;

    // Removing the listener drops its reference to target, so a view that outlives the activity
    // does not keep the activity reachable.
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
