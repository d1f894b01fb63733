/*
 * Looks up CourseListActivity's three bound views in a root view and stores them in its fields,
 * then clears them again on unbind. The one-argument constructor uses the window's decor view as
 * that root. Each lookup fails with an error naming the field if the id is missing or has the
 * wrong type.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.custom.CustomTitleBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CourseListActivity_ViewBinding implements Unbinder {
  private CourseListActivity target;

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target) {
    // Delegates with the decor view, so every id must exist somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target, View source) {
    this.target = target;

    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_titleBar, "field 'mCommonTitleBar'", CustomTitleBar.class);
    target.mRecyclerViewCourse = Utils.findRequiredViewAsType(source, R.id.recycleview_course, "field 'mRecyclerViewCourse'", RecyclerView.class);
    // The string argument names the field in the error raised when the view is missing or is not
    // of the requested class.
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes the check above catch a repeated call.
    this.target = null;

    target.mCommonTitleBar = null;
    target.mRecyclerViewCourse = null;
    target.mPtrClassicFrameLayout = null;
  }
}
