/*
 * Binds the child-category score row. The constructor resolves eighteen TextViews from the item
 * view inflated from item_imecan_fitness_second_child and stores them on SecondViewHolderChild,
 * and unbind() nulls them together with the holder reference. The adapter passes each measurement
 * view with its _score view to setTextScore, and it writes the total and the rank into score and
 * level.
 */
package com.obribex.child.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;

/**
 * Used only when the adapter's category is CATEGORY_CHILD; other categories get SecondViewHolder
 * and its own binding.
 */
public class ImecanFitnessTabAdapter$SecondViewHolderChild_ViewBinding implements Unbinder {
  private ImecanFitnessTabAdapter.SecondViewHolderChild target;

  /**
   * Runs on the main thread; every id below is required, so the child layout must define each one
   * as a TextView or construction fails.
   */
  @UiThread
  public ImecanFitnessTabAdapter$SecondViewHolderChild_ViewBinding(ImecanFitnessTabAdapter.SecondViewHolderChild target,
      View source) {
    this.target = target;

    // Height and weight value views pair with height_score and weight_score below; this layout has
    // no BMI view, unlike the student row.
    target.height = Utils.findRequiredViewAsType(source, R.id.tv_child_height, "field 'height'", TextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.tv_child_weight, "field 'weight'", TextView.class);
    target.height_score = Utils.findRequiredViewAsType(source, R.id.tv_child_height_score, "field 'height_score'", TextView.class);
    target.weight_score = Utils.findRequiredViewAsType(source, R.id.tv_child_weight_score, "field 'weight_score'", TextView.class);
    target.shuttle_run = Utils.findRequiredViewAsType(source, R.id.tv_child_shuttle_run, "field 'shuttle_run'", TextView.class);
    target.standing_leap = Utils.findRequiredViewAsType(source, R.id.tv_child_standing_leap, "field 'standing_leap'", TextView.class);
    // The field is spelled thorw_tennis while its id and its score field use throw; a rename has
    // to be made together in the holder, here and in the adapter.
    target.thorw_tennis = Utils.findRequiredViewAsType(source, R.id.tv_child_throw_tennis, "field 'thorw_tennis'", TextView.class);
    target.continuous = Utils.findRequiredViewAsType(source, R.id.tv_child_continuous, "field 'continuous'", TextView.class);
    target.sit_and_reach = Utils.findRequiredViewAsType(source, R.id.tv_child_sit_and_reach, "field 'sit_and_reach'", TextView.class);
    target.balance_beam = Utils.findRequiredViewAsType(source, R.id.tv_child_balance_beam, "field 'balance_beam'", TextView.class);
    target.shuttle_run_score = Utils.findRequiredViewAsType(source, R.id.tv_child_shuttle_run_score, "field 'shuttle_run_score'", TextView.class);
    target.standing_leap_score = Utils.findRequiredViewAsType(source, R.id.tv_child_standing_leap_score, "field 'standing_leap_score'", TextView.class);
    target.throw_tennis_score = Utils.findRequiredViewAsType(source, R.id.tv_child_throw_tennis_score, "field 'throw_tennis_score'", TextView.class);
    target.continuous_score = Utils.findRequiredViewAsType(source, R.id.tv_child_continuous_score, "field 'continuous_score'", TextView.class);
    target.sit_and_reach_score = Utils.findRequiredViewAsType(source, R.id.tv_child_sit_and_reach_score, "field 'sit_and_reach_score'", TextView.class);
    target.balance_beam_score = Utils.findRequiredViewAsType(source, R.id.tv_child_balance_beam_score, "field 'balance_beam_score'", TextView.class);
    // Total score view: the adapter shows '-' for a missing or non-positive total and colours it
    // with warning_color when the total is below 20.
    target.score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'score'", TextView.class);
    // Rank text, or '-' when the record's rank is empty.
    target.level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'level'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImecanFitnessTabAdapter.SecondViewHolderChild target = this.target;
    // Throws on a second call, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.height = null;
    target.weight = null;
    target.height_score = null;
    target.weight_score = null;
    target.shuttle_run = null;
    target.standing_leap = null;
    target.thorw_tennis = null;
    target.continuous = null;
    target.sit_and_reach = null;
    target.balance_beam = null;
    target.shuttle_run_score = null;
    target.standing_leap_score = null;
    target.throw_tennis_score = null;
    target.continuous_score = null;
    target.sit_and_reach_score = null;
    target.balance_beam_score = null;
    target.score = null;
    target.level = null;
  }
}
