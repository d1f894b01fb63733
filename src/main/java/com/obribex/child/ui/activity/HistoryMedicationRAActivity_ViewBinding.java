/*
 * Binds thirteen views from HistoryMedicationRAActivity's layout to that activity's fields by
 * resource id, and clears them again. Either constructor resolves every view at once from a root
 * view: the one-argument form uses the activity's window decor view, and the two-argument form
 * uses any root it is given. unbind nulls each field and then the stored target, so it can run
 * only once per binding instance.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class HistoryMedicationRAActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is nulled by unbind, and that null is what marks the
   * binding as cleared.
   */
  private HistoryMedicationRAActivity target;

  @UiThread
  public HistoryMedicationRAActivity_ViewBinding(HistoryMedicationRAActivity target) {
    // The decor view is the top of the window's view tree, so every id in the activity's content
    // layout can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryMedicationRAActivity_ViewBinding(HistoryMedicationRAActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent under source or the view is not of
    // the named class; the quoted field name appears in that error message.
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    target.mDrugNameRl = Utils.findRequiredViewAsType(source, R.id.drug_name_rl, "field 'mDrugNameRl'", RelativeLayout.class);
    target.mDrugAmountTv = Utils.findRequiredViewAsType(source, R.id.drug_amount_tv, "field 'mDrugAmountTv'", TextView.class);
    target.mDrugAmountRl = Utils.findRequiredViewAsType(source, R.id.drug_amount_rl, "field 'mDrugAmountRl'", RelativeLayout.class);
    target.mDrugTimeTv = Utils.findRequiredViewAsType(source, R.id.drug_time_tv, "field 'mDrugTimeTv'", TextView.class);
    target.mDrugTimeRl = Utils.findRequiredViewAsType(source, R.id.drug_time_rl, "field 'mDrugTimeRl'", RelativeLayout.class);
    target.mDrugTokenTv = Utils.findRequiredViewAsType(source, R.id.drug_token_tv, "field 'mDrugTokenTv'", TextView.class);
    target.mDrugTokenRl = Utils.findRequiredViewAsType(source, R.id.drug_token_rl, "field 'mDrugTokenRl'", RelativeLayout.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    target.mDrugReasonRl = Utils.findRequiredViewAsType(source, R.id.drug_reason_rl, "field 'mDrugReasonRl'", RelativeLayout.class);
    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    target.mDrugReasonTv = Utils.findRequiredViewAsType(source, R.id.drug_reason_tv, "field 'mDrugReasonTv'", TextView.class);
    target.mDrugNameTv = Utils.findRequiredViewAsType(source, R.id.drug_name_tv, "field 'mDrugNameTv'", TextView.class);
  }

  /**
   * Marked CallSuper, so any subclass that overrides unbind must still call this version to
   * release these references.
   */
  @Override
  @CallSuper
  public void unbind() {
    HistoryMedicationRAActivity target = this.target;
    // A second call lands here because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding keeps no reference to the activity
    // once this returns.
    this.target = null;

    target.mHeaderCenterTv = null;
    target.mDrugNameRl = null;
    target.mDrugAmountTv = null;
    target.mDrugAmountRl = null;
    target.mDrugTimeTv = null;
    target.mDrugTimeRl = null;
    target.mDrugTokenTv = null;
    target.mDrugTokenRl = null;
    target.mSubmitBtn = null;
    target.mDrugReasonRl = null;
    target.mHeaderLeftIv = null;
    target.mDrugReasonTv = null;
    target.mDrugNameTv = null;
  }
}
