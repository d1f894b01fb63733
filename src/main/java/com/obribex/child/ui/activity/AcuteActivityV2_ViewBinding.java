/*
 * Binds AcuteActivityV2's header, pager, tab and title-layout fields, and routes clicks on the
 * left header icon and on both tabs to the activity's handlers. Every view is required, so the
 * layout must contain all of them, including those the activity hides in one mode. The clicked
 * views are kept so that unbind can detach their listeners after clearing the fields.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class AcuteActivityV2_ViewBinding implements Unbinder {
  private AcuteActivityV2 target;

  /**
   * Kept only so unbind can remove the three click listeners set in the constructor.
   */
  private View view2131755464;

  private View view2131756142;

  private View view2131756143;

  @UiThread
  public AcuteActivityV2_ViewBinding(AcuteActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcuteActivityV2_ViewBinding(final AcuteActivityV2 target, View source) {
    this.target = target;

    View view;
    // One lookup gives both the mHeaderLeftIv field and the back handler.
    view = Utils.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv' and method 'onClickHeaderLeftIv'");
    target.mHeaderLeftIv = Utils.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    view2131755464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeaderLeftIv(p0);
      }
    });
    // The pager is bound as a field only, with no click handler.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // Both tabs call the same onClickSegmentTv, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.daily_pef_tv, "field 'mDailyPefTv' and method 'onClickSegmentTv'");
    target.mDailyPefTv = Utils.castView(view, R.id.daily_pef_tv, "field 'mDailyPefTv'", TextView.class);
    view2131756142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSegmentTv(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_pef_tv, "field 'mHistoryPefTv' and method 'onClickSegmentTv'");
    target.mHistoryPefTv = Utils.castView(view, R.id.history_pef_tv, "field 'mHistoryPefTv'", TextView.class);
    view2131756143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSegmentTv(p0);
      }
    });
    // These four views are bound as fields only. The activity toggles their visibility or text by
    // mode but never clicks them.
    target.mHeaderRightIv = Utils.findRequiredViewAsType(source, R.id.header_right_iv, "field 'mHeaderRightIv'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleLayout2 = Utils.findRequiredViewAsType(source, R.id.title_layout2, "field 'titleLayout2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcuteActivityV2 target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeftIv = null;
    target.mViewPager = null;
    target.mDailyPefTv = null;
    target.mHistoryPefTv = null;
    target.mHeaderRightIv = null;
    target.titleLayout = null;
    target.tvTitle = null;
    target.titleLayout2 = null;

    // Listeners are detached after the fields are cleared, so the retained views no longer
    // reference the activity.
    view2131755464.setOnClickListener(null);
    view2131755464 = null;
    view2131756142.setOnClickListener(null);
    view2131756142 = null;
    view2131756143.setOnClickListener(null);
    view2131756143 = null;
  }
}
