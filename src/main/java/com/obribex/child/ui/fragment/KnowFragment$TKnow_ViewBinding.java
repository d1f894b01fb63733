/*
 * Wires the four annotated view fields of a KnowFragment.TKnow to views found by id in a given
 * root view, and clears them again on unbind. The constructor fills the fields, and unbind nulls
 * them and drops its target, so any later unbind call throws.
 */
package com.obribex.child.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.PagerSlidingTabStrip;

public class KnowFragment$TKnow_ViewBinding implements Unbinder {
  private KnowFragment.TKnow target;

  @UiThread
  public KnowFragment$TKnow_ViewBinding(KnowFragment.TKnow target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class; the
    // quoted text names the field in that error.
    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    target.mPagerSlideTab = Utils.findRequiredViewAsType(source, R.id.pager_slide_tab, "field 'mPagerSlideTab'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowFragment.TKnow target = this.target;
    // A null target means the bindings were already released, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mPagerSlideTab = null;
    target.mViewPager = null;
  }
}
