/*
 * Finds the header views and the grid in a root view and assigns them to EncyclopediaActivity's
 * fields, throwing when a required id is missing or has the wrong widget type. It also routes taps
 * on the back icon through a debouncing listener to clickHeaderLeftIv. unbind undoes all of this
 * once.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class EncyclopediaActivity_ViewBinding implements Unbinder {
  private EncyclopediaActivity target;

  private View viewHeaderLeftIv;

  @UiThread
  public EncyclopediaActivity_ViewBinding(EncyclopediaActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EncyclopediaActivity_ViewBinding(final EncyclopediaActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv' and method 'clickHeaderLeftIv'");
    target.mHeaderLeftIv = Utils.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    // Kept only so unbind can detach the click listener from this view.
    viewHeaderLeftIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickHeaderLeftIv(clickedView);
      }
    });
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    target.mHeaderRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'mHeaderRightTv'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EncyclopediaActivity target = this.target;
    // A null target marks bindings that are already cleared, so a second unbind throws instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mGridView = null;

    // Removing the listener releases its reference to the activity held through the captured
    // target.
    viewHeaderLeftIv.setOnClickListener(null);
    viewHeaderLeftIv = null;
  }
}
