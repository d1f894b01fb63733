/*
 * Binds the student-category score row held by SecondViewHolder. The constructor resolves sixteen
 * TextViews from the item view inflated from item_imecan_fitness_second and stores them on the
 * holder. unbind() nulls them and the holder reference once, and it throws on a repeat call. The
 * adapter fills the value and score pairs through setTextScore, and it hides or relabels the
 * sit-ups and grade views according to the record's grade.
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
 * The adapter chooses this binding for every category other than CATEGORY_CHILD.
 */
public class ImecanFitnessTabAdapter$SecondViewHolder_ViewBinding implements Unbinder {
  private ImecanFitnessTabAdapter.SecondViewHolder target;

  @UiThread
  public ImecanFitnessTabAdapter$SecondViewHolder_ViewBinding(ImecanFitnessTabAdapter.SecondViewHolder target,
      View source) {
    this.target = target;

    // Value and score views come in pairs (height with height_score, bmi with bmi_score and so
    // on), and each pair is passed to setTextScore together.
    target.height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'height'", TextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'weight'", TextView.class);
    target.bmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'bmi'", TextView.class);
    // Lookups must succeed for every id, including views hidden later, because the adapter hides
    // views only after binding.
    target.height_score = Utils.findRequiredViewAsType(source, R.id.tv_height_score, "field 'height_score'", TextView.class);
    target.weight_score = Utils.findRequiredViewAsType(source, R.id.tv_weight_score, "field 'weight_score'", TextView.class);
    target.bmi_score = Utils.findRequiredViewAsType(source, R.id.tv_bmi_score, "field 'bmi_score'", TextView.class);
    target.fifty_run = Utils.findRequiredViewAsType(source, R.id.tv_fifty_run, "field 'fifty_run'", TextView.class);
    target.sit_and_reach = Utils.findRequiredViewAsType(source, R.id.tv_sit_and_reach, "field 'sit_and_reach'", TextView.class);
    target.rope_skipping = Utils.findRequiredViewAsType(source, R.id.tv_rope_skipping, "field 'rope_skipping'", TextView.class);
    target.fifty_run_score = Utils.findRequiredViewAsType(source, R.id.tv_fifty_run_score, "field 'fifty_run_score'", TextView.class);
    target.sit_and_reach_score = Utils.findRequiredViewAsType(source, R.id.tv_sit_and_reach_score, "field 'sit_and_reach_score'", TextView.class);
    target.rope_skipping_score = Utils.findRequiredViewAsType(source, R.id.tv_rope_skipping_score, "field 'rope_skipping_score'", TextView.class);
    // Title, value and score of the sit-ups line; the adapter sets all three to GONE when the
    // record's grade is 1 or 2.
    target.tv_sit_ups_title = Utils.findRequiredViewAsType(source, R.id.tv_sit_ups_title, "field 'tv_sit_ups_title'", TextView.class);
    target.tv_sit_ups = Utils.findRequiredViewAsType(source, R.id.tv_sit_ups, "field 'tv_sit_ups'", TextView.class);
    target.tv_sit_ups_score = Utils.findRequiredViewAsType(source, R.id.tv_sit_ups_score, "field 'tv_sit_ups_score'", TextView.class);
    // Heading whose text the adapter chooses from the record's grade.
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImecanFitnessTabAdapter.SecondViewHolder target = this.target;
    // target is null once unbind() has run, so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.height = null;
    target.weight = null;
    target.bmi = null;
    target.height_score = null;
    target.weight_score = null;
    target.bmi_score = null;
    target.fifty_run = null;
    target.sit_and_reach = null;
    target.rope_skipping = null;
    target.fifty_run_score = null;
    target.sit_and_reach_score = null;
    target.rope_skipping_score = null;
    target.tv_sit_ups_title = null;
    target.tv_sit_ups = null;
    target.tv_sit_ups_score = null;
    target.tv_grade = null;
  }
}
