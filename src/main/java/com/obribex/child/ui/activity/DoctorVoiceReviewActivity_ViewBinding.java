/*
 * Connects DoctorVoiceReviewActivity's title, list and pull-to-refresh frame fields to their
 * layout views. It searches the decor view unless another root is given, and unbind clears the
 * three fields once.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DoctorVoiceReviewActivity_ViewBinding implements Unbinder {
  private DoctorVoiceReviewActivity target;

  @UiThread
  public DoctorVoiceReviewActivity_ViewBinding(DoctorVoiceReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorVoiceReviewActivity_ViewBinding(DoctorVoiceReviewActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws IllegalStateException naming the quoted
    // field, so the layout must hold all three views with these types.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mTxtTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorVoiceReviewActivity target = this.target;
    // The first unbind nulls this.target on the next line, so any later call stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
  }
}
