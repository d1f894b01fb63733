/*
 * Wires PefActivity's views and click handlers from a root view through ButterKnife's lookup
 * helpers, and undoes that wiring on unbind. The constructor looks up each required view by id and
 * stores it in the activity's field. For the two segment labels and the right header icon it also
 * attaches a debounced click listener that forwards to the activity's handler. Those three views
 * are kept here as well, so unbind can detach their listeners after nulling every activity field.
 * Unbind may run only once per binding.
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

public class PefActivity_ViewBinding implements Unbinder {
  private PefActivity target;

  /**
   * Kept only so unbind can clear the click listener; the activity's own field is nulled before
   * that.
   */
  private View dailyPefTvView;
  private View historyPefTvView;
  private View headerRightIvView;

  @UiThread
  public PefActivity_ViewBinding(PefActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PefActivity_ViewBinding(final PefActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    // Both segment labels call onClickSegmentTv, which receives the clicked view to tell them
    // apart.
    view = Utils.findRequiredView(source, R.id.daily_pef_tv, "field 'mDailyPefTv' and method 'onClickSegmentTv'");
    target.mDailyPefTv = Utils.castView(view, R.id.daily_pef_tv, "field 'mDailyPefTv'", TextView.class);
    dailyPefTvView = view;
    // ButterKnife's debounced listener ignores clicks that arrive in quick succession, so a fast
    // double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSegmentTv(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_pef_tv, "field 'mHistoryPefTv' and method 'onClickSegmentTv'");
    target.mHistoryPefTv = Utils.castView(view, R.id.history_pef_tv, "field 'mHistoryPefTv'", TextView.class);
    historyPefTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSegmentTv(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.header_right_iv, "field 'mHeaderRightIv' and method 'onClickHeaderRightIv'");
    target.mHeaderRightIv = Utils.castView(view, R.id.header_right_iv, "field 'mHeaderRightIv'", ImageView.class);
    headerRightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeaderRightIv(p0);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleLayout2 = Utils.findRequiredViewAsType(source, R.id.title_layout2, "field 'titleLayout2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PefActivity target = this.target;
    // A second call finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeftIv = null;
    target.mDailyPefTv = null;
    target.mHistoryPefTv = null;
    target.mViewPager = null;
    target.mHeaderRightIv = null;
    target.titleLayout = null;
    target.tvTitle = null;
    target.titleLayout2 = null;

    dailyPefTvView.setOnClickListener(null);
    dailyPefTvView = null;
    historyPefTvView.setOnClickListener(null);
    historyPefTvView = null;
    headerRightIvView.setOnClickListener(null);
    headerRightIvView = null;
  }
}
