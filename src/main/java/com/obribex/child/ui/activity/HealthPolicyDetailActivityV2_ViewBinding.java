/*
 * Connects the seven @BindView fields of HealthPolicyDetailActivityV2 to views in its layout, and
 * clears them again. ButterKnife.bind(activity) uses this class so the fields are filled before
 * the activity's init steps read them. unbind sets every field back to null.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.PagerSlidingTabStrip;

public class HealthPolicyDetailActivityV2_ViewBinding implements Unbinder {
  private HealthPolicyDetailActivityV2 target;

  /**
   * Uses the window's decor view as the search root, so all ids are looked up in the whole content
   * tree of the activity.
   */
  @UiThread
  public HealthPolicyDetailActivityV2_ViewBinding(HealthPolicyDetailActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthPolicyDetailActivityV2_ViewBinding(HealthPolicyDetailActivityV2 target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type. header_right_iv
    // must therefore be a TextView to match its field.
    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    target.mHeaderRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'mHeaderRightTv'", TextView.class);
    target.mHeaderRightIv = Utils.findRequiredViewAsType(source, R.id.header_right_iv, "field 'mHeaderRightIv'", TextView.class);
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mHeaderLayout'", RelativeLayout.class);
    target.mPagerSlideTab = Utils.findRequiredViewAsType(source, R.id.pager_slide_tab, "field 'mPagerSlideTab'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthPolicyDetailActivityV2 target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling mHeaderRightIv makes the activity's share callback return early if it runs after
    // unbinding.
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mHeaderRightIv = null;
    target.mHeaderLayout = null;
    target.mPagerSlideTab = null;
    target.mViewPager = null;
  }
}
