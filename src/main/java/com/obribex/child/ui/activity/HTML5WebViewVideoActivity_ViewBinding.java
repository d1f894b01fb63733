/*
 * Wires the activity's header views to its fields and routes clicks on the left and right header
 * views to onClickHeaderLeftIv and onClickHeaderRightTv; unbind reverses both. Each clickable view
 * is kept so unbind can detach its listener.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class HTML5WebViewVideoActivity_ViewBinding implements Unbinder {
  private HTML5WebViewVideoActivity target;

  /**
   * Holds the left header view so unbind can remove its click listener.
   */
  private View view2131755464;

  /**
   * Holds the right header view for the same reason.
   */
  private View view2131755763;

  @UiThread
  public HTML5WebViewVideoActivity_ViewBinding(HTML5WebViewVideoActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HTML5WebViewVideoActivity_ViewBinding(final HTML5WebViewVideoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv' and method 'onClickHeaderLeftIv'");
    target.mHeaderLeftIv = Utils.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    view2131755464 = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has processed the
    // first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHeaderLeftIv(v);
      }
    });
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    target.mHeaderRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'mHeaderRightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right_iv, "field 'mHeaderRightIv' and method 'onClickHeaderRightTv'");
    target.mHeaderRightIv = Utils.castView(view, R.id.header_right_iv, "field 'mHeaderRightIv'", TextView.class);
    view2131755763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHeaderRightTv(v);
      }
    });
    target.mContentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'mContentLl'", LinearLayout.class);
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mHeaderLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HTML5WebViewVideoActivity target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mHeaderRightIv = null;
    target.mContentLl = null;
    target.mHeaderLayout = null;

    // Removing the listeners drops their references to the activity.
    view2131755464.setOnClickListener(null);
    view2131755464 = null;
    view2131755763.setOnClickListener(null);
    view2131755763 = null;
  }
}
