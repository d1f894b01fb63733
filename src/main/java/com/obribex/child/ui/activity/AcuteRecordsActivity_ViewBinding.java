/*
 * Binds AcuteRecordsActivity's view fields to views found by id and forwards clicks on the header
 * left icon and the submit button to the activity's handlers. Each required lookup throws if the
 * view is absent or has another type. The two clickable views are also stored privately so unbind
 * can remove their listeners. unbind may run only once and clears both the activity's fields and
 * the listeners.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AcuteRecordsActivity_ViewBinding implements Unbinder {
  private AcuteRecordsActivity target;

  private View view2131755464;

  private View view2131755222;

  @UiThread
  public AcuteRecordsActivity_ViewBinding(AcuteRecordsActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcuteRecordsActivity_ViewBinding(final AcuteRecordsActivity target, View source) {
    this.target = target;

    View view;
    // The header icon is both a field and a click target, so it is found once, cast, and given a
    // debouncing listener that calls onClickHeaderLeftIv.
    view = Utils.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv' and method 'onClickHeaderLeftIv'");
    target.mHeaderLeftIv = Utils.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    view2131755464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeaderLeftIv(p0);
      }
    });
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    target.mHeaderRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'mHeaderRightTv'", TextView.class);
    target.mHeaderRightIv = Utils.findRequiredViewAsType(source, R.id.header_right_iv, "field 'mHeaderRightIv'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitBtn'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    view2131755222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmitBtn(p0);
      }
    });
    // The pull-to-refresh container must be a PtrClassicFrameLayout. Any other widget at this id
    // makes binding throw.
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcuteRecordsActivity target = this.target;
    // A repeated call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mHeaderRightIv = null;
    target.mRecyclerView = null;
    target.mSubmitBtn = null;
    target.mPtrFrameLayout = null;

    // Removing the listeners releases their references to the activity before the private fields
    // are cleared.
    view2131755464.setOnClickListener(null);
    view2131755464 = null;
    view2131755222.setOnClickListener(null);
    view2131755222 = null;
  }
}
