/*
 * Finds the header views, smoking row, irritant grid, submit button and bottom bar of an
 * InducingFactorContactActivity and stores them in its fields. Clicks on the header's right text,
 * the smoking row and the submit button are routed to the activity's annotated handlers. A
 * required view that is missing from the layout, or is of another type, makes the lookup throw.
 * Unbind reverses both steps and may run only once.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class InducingFactorContactActivity_ViewBinding implements Unbinder {
  private InducingFactorContactActivity target;

  /**
   * The three clickable views are kept here so that unbind can remove their listeners after the
   * activity's fields have been nulled.
   */
  private View headerRightTvView;

  private View smokingLlView;

  private View submitBtnView;

  @UiThread
  public InducingFactorContactActivity_ViewBinding(InducingFactorContactActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InducingFactorContactActivity_ViewBinding(final InducingFactorContactActivity target,
      View source) {
    this.target = target;

    View view;
    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    // A single lookup serves both the field and the click handler. The description names both, so
    // an error for a missing view says which binding failed.
    view = Utils.findRequiredView(source, R.id.header_right_tv, "field 'mHeaderRightTv' and method 'onClickHeaderRightTv'");
    target.mHeaderRightTv = Utils.castView(view, R.id.header_right_tv, "field 'mHeaderRightTv'", TextView.class);
    headerRightTvView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first one
    // has been handled, such as a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeaderRightTv(p0);
      }
    });
    target.mHeaderRightIv = Utils.findRequiredViewAsType(source, R.id.header_right_iv, "field 'mHeaderRightIv'", ImageView.class);
    target.mSmokingTv = Utils.findRequiredViewAsType(source, R.id.smoking_tv, "field 'mSmokingTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.smoking_ll, "field 'mSmokingLl' and method 'onClickSmokingRl'");
    target.mSmokingLl = Utils.castView(view, R.id.smoking_ll, "field 'mSmokingLl'", LinearLayout.class);
    smokingLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSmokingRl(p0);
      }
    });
    target.mContactLl = Utils.findRequiredViewAsType(source, R.id.contact_ll, "field 'mContactLl'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitView'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmitView(p0);
      }
    });
    target.mBottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'mBottomLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InducingFactorContactActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing everything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mHeaderRightIv = null;
    target.mSmokingTv = null;
    target.mSmokingLl = null;
    target.mContactLl = null;
    target.mRecyclerView = null;
    target.mSubmitBtn = null;
    target.mBottomLl = null;

    // Detaching the listeners means the views no longer reach the activity through the anonymous
    // click listeners, which capture target.
    headerRightTvView.setOnClickListener(null);
    headerRightTvView = null;
    smokingLlView.setOnClickListener(null);
    smokingLlView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
