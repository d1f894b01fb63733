/*
 * Binds the views of a medication form to fields of a MedicationRAActivity and routes their clicks
 * to the activity's handlers. The constructor looks up each view by id in a source view, casts it
 * to the field's type and stores it on the target. Six clickable views send clicks to
 * handleViewClickEvent, and the submit button sends clicks to onClickSubmitBtn. Each clickable
 * view is also kept on this object so that unbind can detach its listener later. Binding needs a
 * layout that contains every id used here, and unbind works only once.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.ScrollViewListView;

public class MedicationRAActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private MedicationRAActivity target;

  /**
   * This field and the six like it each hold a view that was given a click listener, so unbind can
   * remove that listener without looking the view up again.
   */
  private View view2131755280;

  private View view2131755295;

  private View view2131755464;

  private View view2131755276;

  private View view2131755289;

  private View view2131755291;

  private View view2131755222;

  @UiThread
  public MedicationRAActivity_ViewBinding(MedicationRAActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // activity layout; the content view must already be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicationRAActivity_ViewBinding(final MedicationRAActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent,
    // so a layout missing any id fails here at bind time instead of later as a null field.
    view = Utils.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv' and method 'handleViewClickEvent'");
    // castView throws if the found view is not an ImageView, for example if the layout changes
    // that element's widget type.
    target.mHeaderLeftIv = Utils.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    view2131755464 = view;
    // The debouncing listener drops a click that arrives before its pending re-enable has run on
    // the main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by this anonymous class, which keeps
        // the activity reachable for as long as the listener stays attached.
        target.handleViewClickEvent(p0);
      }
    });
    // Views that take no click handler are found and cast in one call and are not stored on this
    // object, because unbind has nothing to detach from them.
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    target.mHeaderRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'mHeaderRightTv'", TextView.class);
    target.mHeaderRightIv = Utils.findRequiredViewAsType(source, R.id.header_right_iv, "field 'mHeaderRightIv'", ImageView.class);
    target.mDrugNameTv = Utils.findRequiredViewAsType(source, R.id.drug_name_tv, "field 'mDrugNameTv'", TextView.class);
    target.mDrugFrequencyTv = Utils.findRequiredViewAsType(source, R.id.drug_frequency_tv, "field 'mDrugFrequencyTv'", TextView.class);
    target.mDrugFrequencyArrowIv = Utils.findRequiredViewAsType(source, R.id.drug_frequency_arrow_iv, "field 'mDrugFrequencyArrowIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.drug_frequency_rl, "field 'mDrugFrequencyRl' and method 'handleViewClickEvent'");
    target.mDrugFrequencyRl = Utils.castView(view, R.id.drug_frequency_rl, "field 'mDrugFrequencyRl'", RelativeLayout.class);
    view2131755280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleViewClickEvent(p0);
      }
    });
    target.mUseEt = Utils.findRequiredViewAsType(source, R.id.use_et, "field 'mUseEt'", EditText.class);
    target.mStopEt = Utils.findRequiredViewAsType(source, R.id.stop_et, "field 'mStopEt'", EditText.class);
    target.mStopLl = Utils.findRequiredViewAsType(source, R.id.stop_ll, "field 'mStopLl'", LinearLayout.class);
    target.mIntervalEt = Utils.findRequiredViewAsType(source, R.id.interval_et, "field 'mIntervalEt'", EditText.class);
    target.mIntervalLl = Utils.findRequiredViewAsType(source, R.id.interval_ll, "field 'mIntervalLl'", LinearLayout.class);
    target.mAdditionalFrequencyLl = Utils.findRequiredViewAsType(source, R.id.additional_frequency_ll, "field 'mAdditionalFrequencyLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.plan_add_iv, "field 'mPlanAddIv' and method 'handleViewClickEvent'");
    // The layout element for this id must be a TextView or a subclass of it, or the cast throws.
    target.mPlanAddIv = Utils.castView(view, R.id.plan_add_iv, "field 'mPlanAddIv'", TextView.class);
    view2131755289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleViewClickEvent(p0);
      }
    });
    // Requires the commons ScrollViewListView type at this id; a plain ListView would fail the
    // cast.
    target.mDrugPlanLv = Utils.findRequiredViewAsType(source, R.id.drug_plan_lv, "field 'mDrugPlanLv'", ScrollViewListView.class);
    target.mStartDrugPlanTv = Utils.findRequiredViewAsType(source, R.id.start_drug_plan_tv, "field 'mStartDrugPlanTv'", TextView.class);
    target.mStartDrugTimeTv = Utils.findRequiredViewAsType(source, R.id.start_drug_time_tv, "field 'mStartDrugTimeTv'", TextView.class);
    target.mStartDrugArrowIv = Utils.findRequiredViewAsType(source, R.id.start_drug_arrow_iv, "field 'mStartDrugArrowIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.start_drug_rl, "field 'mStartDrugRl' and method 'handleViewClickEvent'");
    target.mStartDrugRl = Utils.castView(view, R.id.start_drug_rl, "field 'mStartDrugRl'", RelativeLayout.class);
    view2131755291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleViewClickEvent(p0);
      }
    });
    target.mEndDrugPlanTv = Utils.findRequiredViewAsType(source, R.id.end_drug_plan_tv, "field 'mEndDrugPlanTv'", TextView.class);
    target.mEndDrugTimeTv = Utils.findRequiredViewAsType(source, R.id.end_drug_time_tv, "field 'mEndDrugTimeTv'", TextView.class);
    target.mEndDrugArrowIv = Utils.findRequiredViewAsType(source, R.id.end_drug_arrow_iv, "field 'mEndDrugArrowIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.end_drug_rl, "field 'mEndDrugRl' and method 'handleViewClickEvent'");
    target.mEndDrugRl = Utils.castView(view, R.id.end_drug_rl, "field 'mEndDrugRl'", RelativeLayout.class);
    view2131755295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleViewClickEvent(p0);
      }
    });
    // Submit clicks go to their own handler, so handleViewClickEvent never receives the submit
    // button through these bindings.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitBtn'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    view2131755222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmitBtn(p0);
      }
    });
    // Binding order only decides which missing or mistyped id is reported first, since any single
    // failure throws and stops the constructor.
    view = Utils.findRequiredView(source, R.id.count_rl, "field 'mCountRl' and method 'handleViewClickEvent'");
    target.mCountRl = Utils.castView(view, R.id.count_rl, "field 'mCountRl'", RelativeLayout.class);
    view2131755276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleViewClickEvent(p0);
      }
    });
    target.mNormalMedicineLl = Utils.findRequiredViewAsType(source, R.id.normal_medicine_ll, "field 'mNormalMedicineLl'", LinearLayout.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'mCountTv'", TextView.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'mTipsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared so the activity's fields can still be nulled
    // through it.
    MedicationRAActivity target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so code that reads them after unbind
    // gets a NullPointerException.
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mHeaderRightIv = null;
    target.mDrugNameTv = null;
    target.mDrugFrequencyTv = null;
    target.mDrugFrequencyArrowIv = null;
    target.mDrugFrequencyRl = null;
    target.mUseEt = null;
    target.mStopEt = null;
    target.mStopLl = null;
    target.mIntervalEt = null;
    target.mIntervalLl = null;
    target.mAdditionalFrequencyLl = null;
    target.mPlanAddIv = null;
    target.mDrugPlanLv = null;
    target.mStartDrugPlanTv = null;
    target.mStartDrugTimeTv = null;
    target.mStartDrugArrowIv = null;
    target.mStartDrugRl = null;
    target.mEndDrugPlanTv = null;
    target.mEndDrugTimeTv = null;
    target.mEndDrugArrowIv = null;
    target.mEndDrugRl = null;
    target.mSubmitBtn = null;
    target.mCountRl = null;
    target.mNormalMedicineLl = null;
    target.mCountTv = null;
    target.mTipsTv = null;

    // Removing each listener breaks the link from the view to the captured activity. Nulling the
    // stored view then lets this object drop its reference to the view as well.
    view2131755464.setOnClickListener(null);
    view2131755464 = null;
    view2131755280.setOnClickListener(null);
    view2131755280 = null;
    view2131755289.setOnClickListener(null);
    view2131755289 = null;
    view2131755291.setOnClickListener(null);
    view2131755291 = null;
    view2131755295.setOnClickListener(null);
    view2131755295 = null;
    view2131755222.setOnClickListener(null);
    view2131755222 = null;
    view2131755276.setOnClickListener(null);
    view2131755276 = null;
  }
}
