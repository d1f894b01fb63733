/*
 * Wires the medication plan screen's views into MedicationPlanActivity's fields. It attaches a
 * checked-change listener to the notice toggle and a click listener to the submit row, and unbind
 * reverses all of it. The one-argument constructor looks views up under the window's decor view,
 * so the content view must already be set. Each required lookup throws if its id is absent, and
 * the casts throw if a view has another type. unbind works once: a second call throws because
 * target is cleared first.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class MedicationPlanActivity_ViewBinding implements Unbinder {
  private MedicationPlanActivity target;

  /**
   * The toggle and the submit row are kept so unbind can remove their listeners.
   */
  private View view2131755996;

  private View view2131755997;

  @UiThread
  public MedicationPlanActivity_ViewBinding(MedicationPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicationPlanActivity_ViewBinding(final MedicationPlanActivity target, View source) {
    this.target = target;

    View view;
    target.mEmptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'mEmptyLl'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    target.mHeaderRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'mHeaderRightTv'", TextView.class);
    target.mHeaderRightIv = Utils.findRequiredViewAsType(source, R.id.header_right_iv, "field 'mHeaderRightIv'", ImageView.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'mSubmitBtn'", TextView.class);
    target.mBottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'mBottomLl'", LinearLayout.class);
    // One lookup serves both the field and the listener; castView then checks that the view is a
    // ToggleButton.
    view = Utils.findRequiredView(source, R.id.medication_plan_notify_tgb, "field 'mMedicationPlanNotifyTgb' and method 'onMedicinePlanNoticeCheckedChanged'");
    target.mMedicationPlanNotifyTgb = Utils.castView(view, R.id.medication_plan_notify_tgb, "field 'mMedicationPlanNotifyTgb'", ToggleButton.class);
    view2131755996 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // This is a plain OnCheckedChangeListener, not a debounced one, so every change reaches
        // the activity, including setChecked calls made in code. The activity's
        // mAutoCheckedChanged flag is what tells those apart from user taps.
        target.onMedicinePlanNoticeCheckedChanged((ToggleButton) Utils.castParam(p0, "onCheckedChanged", 0, "onMedicinePlanNoticeCheckedChanged", 0), p1);
      }
    });
    // The submit row receives the click, not the submit_btn text view inside it.
    view = Utils.findRequiredView(source, R.id.submit_rl, "method 'onClickSubmitBtn'");
    view2131755997 = view;
    // Debounced so repeat taps in quick succession are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmitBtn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicationPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind fails at the check above.
    this.target = null;

    target.mEmptyLl = null;
    target.mRecyclerView = null;
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mHeaderRightIv = null;
    target.mSubmitBtn = null;
    target.mBottomLl = null;
    target.mMedicationPlanNotifyTgb = null;

    ((CompoundButton) view2131755996).setOnCheckedChangeListener(null);
    // Listeners are removed before the references are dropped, so these views stop calling into
    // the activity.
    view2131755996 = null;
    view2131755997.setOnClickListener(null);
    view2131755997 = null;
  }
}
