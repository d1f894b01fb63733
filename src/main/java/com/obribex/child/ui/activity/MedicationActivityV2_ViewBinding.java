/*
 * Binds MedicationActivityV2's view fields to its layout and routes clicks on the daily and
 * history tabs to the activity's handleViewClickEvent. The constructor looks up each view by id
 * under the given root, checks its type and writes it into the activity's package-visible fields.
 * unbind reverses this exactly once, nulling those fields and detaching the two click listeners.
 * The two tab views are also kept here so their listeners can still be removed after the
 * activity's own references are cleared.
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

public class MedicationActivityV2_ViewBinding implements Unbinder {
  private MedicationActivityV2 target;

  private View dailyMedicationView;
  private View historyMedicationView;

  @UiThread
  public MedicationActivityV2_ViewBinding(MedicationActivityV2 target) {
    // Uses the window's decor view as the root, so lookups cover the whole content view; the
    // layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicationActivityV2_ViewBinding(final MedicationActivityV2 target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view fails at once with the quoted description instead of leaving
    // a null field.
    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    target.mHeaderRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'mHeaderRightTv'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.daily_medication_tv, "field 'mDailyMedicationTv' and method 'handleViewClickEvent'");
    target.mDailyMedicationTv = Utils.castView(view, R.id.daily_medication_tv, "field 'mDailyMedicationTv'", TextView.class);
    dailyMedicationView = view;
    // The debouncing listener ignores a click that follows another in quick succession, so a rapid
    // double tap switches pages only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleViewClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_medication_tv, "field 'mHistoryMedicationTv' and method 'handleViewClickEvent'");
    target.mHistoryMedicationTv = Utils.castView(view, R.id.history_medication_tv, "field 'mHistoryMedicationTv'", TextView.class);
    historyMedicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleViewClickEvent(clickedView);
      }
    });
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mTitleLayout2 = Utils.findRequiredViewAsType(source, R.id.title_layout2, "field 'mTitleLayout2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicationActivityV2 target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeftIv = null;
    target.mHeaderRightTv = null;
    target.mViewPager = null;
    target.mDailyMedicationTv = null;
    target.mHistoryMedicationTv = null;
    target.mTitleLayout = null;
    target.mTitleTv = null;
    target.mTitleLayout2 = null;

    // Listeners are removed through the saved views because the activity's fields were just set to
    // null.
    dailyMedicationView.setOnClickListener(null);
    dailyMedicationView = null;
    historyMedicationView.setOnClickListener(null);
    historyMedicationView = null;
  }
}
