/*
 * Connects DoctorSearchActivityV2's view fields to views found under a root view and sends clicks
 * on four of them to onClickSegmentTv. The constructor looks up each view by id through Utils,
 * which throws when a required view is missing or has the wrong type, and it keeps its own
 * references to the four clicked views. unbind clears every bound field on the activity, removes
 * those four click listeners, and can succeed only once per binding.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.custom.WrapLayout;

public class DoctorSearchActivityV2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks a binding that has already
   * been cleared.
   */
  private DoctorSearchActivityV2 target;

  /**
   * The four view references below are kept only so unbind can detach their click listeners.
   */
  private View doctorTitleView;

  private View expertTitleView;

  private View tvCancelView;

  private View ivIcSearchView;

  @UiThread
  public DoctorSearchActivityV2_ViewBinding(DoctorSearchActivityV2 target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorSearchActivityV2_ViewBinding(final DoctorSearchActivityV2 target, View source) {
    this.target = target;

    View view;
    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    // The description names both the field and the method, so a failed lookup reports every use of
    // this view.
    view = Utils.findRequiredView(source, R.id.doctor_title_tv, "field 'mDoctorTitleTv' and method 'onClickSegmentTv'");
    target.mDoctorTitleTv = Utils.castView(view, R.id.doctor_title_tv, "field 'mDoctorTitleTv'", TextView.class);
    doctorTitleView = view;
    // DebouncingOnClickListener drops further clicks until the main thread resets it, so a quick
    // double tap calls onClickSegmentTv once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSegmentTv(v);
      }
    });
    // The expert title shares the same handler, so onClickSegmentTv must tell the views apart by
    // the View it receives.
    view = Utils.findRequiredView(source, R.id.expert_title_tv, "field 'mExpertTitleTv' and method 'onClickSegmentTv'");
    target.mExpertTitleTv = Utils.castView(view, R.id.expert_title_tv, "field 'mExpertTitleTv'", TextView.class);
    expertTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSegmentTv(v);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    // The cancel view also goes to onClickSegmentTv, so that one method handles the title, cancel
    // and search clicks.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClickSegmentTv'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSegmentTv(v);
      }
    });
    target.searchInputLayout = Utils.findRequiredViewAsType(source, R.id.search_input_layout, "field 'searchInputLayout'", RelativeLayout.class);
    target.searchSignal = Utils.findRequiredViewAsType(source, R.id.search_signal, "field 'searchSignal'", ImageView.class);
    target.expertTitleTv2 = Utils.findRequiredViewAsType(source, R.id.expert_title_tv2, "field 'expertTitleTv2'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_ic_search, "field 'ivIcSearch' and method 'onClickSegmentTv'");
    // The view with id iv_ic_search is cast to TextView, so the layout must declare a TextView or
    // a subclass there, or castView throws.
    target.ivIcSearch = Utils.castView(view, R.id.iv_ic_search, "field 'ivIcSearch'", TextView.class);
    ivIcSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSegmentTv(v);
      }
    });
    target.historyTitle = Utils.findRequiredViewAsType(source, R.id.history_title, "field 'historyTitle'", TextView.class);
    target.removeSearches = Utils.findRequiredViewAsType(source, R.id.remove_searches, "field 'removeSearches'", ImageView.class);
    target.layoutHistoryTitle = Utils.findRequiredViewAsType(source, R.id.layout_history_title, "field 'layoutHistoryTitle'", LinearLayout.class);
    // layoutHistoryValue is bound as the commons WrapLayout type, so a plain layout under that id
    // would fail the type check.
    target.layoutHistoryValue = Utils.findRequiredViewAsType(source, R.id.layout_history_value, "field 'layoutHistoryValue'", WrapLayout.class);
    target.historyRecyclerview = Utils.findRequiredViewAsType(source, R.id.history_recyclerview, "field 'historyRecyclerview'", RecyclerView.class);
    target.layoutHistoryLayout = Utils.findRequiredViewAsType(source, R.id.layout_history_layout, "field 'layoutHistoryLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local variable and the field is cleared before any work, so a
    // second call throws instead of touching views again.
    DoctorSearchActivityV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding view references after unbinding.
    target.mHeaderLeftIv = null;
    target.mDoctorTitleTv = null;
    target.mExpertTitleTv = null;
    target.mViewPager = null;
    target.editSearch = null;
    target.titleLayout = null;
    target.tvCancel = null;
    target.searchInputLayout = null;
    target.searchSignal = null;
    target.expertTitleTv2 = null;
    target.layoutTitle = null;
    target.ivIcSearch = null;
    target.historyTitle = null;
    target.removeSearches = null;
    target.layoutHistoryTitle = null;
    target.layoutHistoryValue = null;
    target.historyRecyclerview = null;
    target.layoutHistoryLayout = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // hold the target activity.
    doctorTitleView.setOnClickListener(null);
    doctorTitleView = null;
    expertTitleView.setOnClickListener(null);
    expertTitleView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivIcSearchView.setOnClickListener(null);
    ivIcSearchView = null;
  }
}
