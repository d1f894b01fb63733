/*
 * Wires the holder of the adapter's third row (FourViewHolder) to its inflated layout.
 * ButterKnife.bind in the holder's constructor creates this object, and its constructor looks up
 * every required child view by resource id, casts it to the declared widget type and stores it in
 * the holder's fields. unbind() later drops the holder reference and each of those fields. The
 * adapter's binding code reads these fields, so the constructor must have run before any of them
 * is touched, and unbind() can succeed only once per instance.
 */
package com.obribex.child.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * FourViewHolder discards the Unbinder that ButterKnife.bind returns, so nothing in the adapter
 * calls unbind() on this object.
 */
public class ImecanFitnessTabAdapter$FourViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; unbind() sets it to null, and that is how a second
   * unbind() call is detected.
   */
  private ImecanFitnessTabAdapter.FourViewHolder target;

  /**
   * Runs on the main thread with source being the holder's item view. Any of the 24 ids that is
   * missing from it, or that names a view of another type, makes the lookup throw an exception
   * naming the field from the quoted description, so item_imecan_fitness_four must contain them
   * all.
   */
  @UiThread
  public ImecanFitnessTabAdapter$FourViewHolder_ViewBinding(ImecanFitnessTabAdapter.FourViewHolder target,
      View source) {
    this.target = target;

    // Container of both photo views; the adapter hides it when neither the front nor the lateral
    // picture item has a URL.
    target.ll_picture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'll_picture'", LinearLayout.class);
    // Drawee views, so the adapter can load a picture URL into them and attach click handlers that
    // open EBImgsViewActivity.
    target.front_view = Utils.findRequiredViewAsType(source, R.id.iv_front_view, "field 'front_view'", SimpleDraweeView.class);
    target.lateral_view = Utils.findRequiredViewAsType(source, R.id.iv_lateral_view, "field 'lateral_view'", SimpleDraweeView.class);
    // Each assessment comes as a pair: a value view filled with the item's evaluation or '-', and
    // an _ana view showing the analysis text, or hidden when that text is empty.
    target.round_shoulder = Utils.findRequiredViewAsType(source, R.id.tv_round_shoulder, "field 'round_shoulder'", TextView.class);
    target.round_shoulder_ana = Utils.findRequiredViewAsType(source, R.id.tv_round_shoulder_ana, "field 'round_shoulder_ana'", TextView.class);
    target.humpback = Utils.findRequiredViewAsType(source, R.id.tv_humpback, "field 'humpback'", TextView.class);
    target.humpback_ana = Utils.findRequiredViewAsType(source, R.id.tv_humpback_ana, "field 'humpback_ana'", TextView.class);
    target.high_low_shoulder = Utils.findRequiredViewAsType(source, R.id.tv_high_low_shoulder, "field 'high_low_shoulder'", TextView.class);
    target.high_low_shoulder_ana = Utils.findRequiredViewAsType(source, R.id.tv_high_low_shoulder_ana, "field 'high_low_shoulder_ana'", TextView.class);
    target.scoliosis = Utils.findRequiredViewAsType(source, R.id.tv_scoliosis, "field 'scoliosis'", TextView.class);
    target.scoliosis_ana = Utils.findRequiredViewAsType(source, R.id.tv_scoliosis_ana, "field 'scoliosis_ana'", TextView.class);
    target.neck_flexion = Utils.findRequiredViewAsType(source, R.id.tv_neck_flexion, "field 'neck_flexion'", TextView.class);
    target.neck_flexion_ana = Utils.findRequiredViewAsType(source, R.id.tv_neck_flexion_ana, "field 'neck_flexion_ana'", TextView.class);
    target.basin = Utils.findRequiredViewAsType(source, R.id.tv_basin, "field 'basin'", TextView.class);
    target.basin_ana = Utils.findRequiredViewAsType(source, R.id.tv_basin_ana, "field 'basin_ana'", TextView.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.tv_foot, "field 'foot'", TextView.class);
    target.foot_ana = Utils.findRequiredViewAsType(source, R.id.tv_foot_ana, "field 'foot_ana'", TextView.class);
    target.deep_squat = Utils.findRequiredViewAsType(source, R.id.tv_deep_squat, "field 'deep_squat'", TextView.class);
    target.deep_squat_ana = Utils.findRequiredViewAsType(source, R.id.tv_deep_squat_ana, "field 'deep_squat_ana'", TextView.class);
    target.crawl = Utils.findRequiredViewAsType(source, R.id.tv_crawl, "field 'crawl'", TextView.class);
    target.crawl_ana = Utils.findRequiredViewAsType(source, R.id.tv_crawl_ana, "field 'crawl_ana'", TextView.class);
    target.jump_dais_jump = Utils.findRequiredViewAsType(source, R.id.tv_jump_dais_jump, "field 'jump_dais_jump'", TextView.class);
    target.jump_dais_jump_ana = Utils.findRequiredViewAsType(source, R.id.tv_jump_dais_jump_ana, "field 'jump_dais_jump_ana'", TextView.class);
    // Wrapper of the jump_dais_jump pair; the adapter sets it to GONE whenever its category is
    // CATEGORY_CHILD.
    target.ll_jump_dais_jump = Utils.findRequiredViewAsType(source, R.id.ll_jump_dais_jump, "field 'll_jump_dais_jump'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the holder's views are nulled.
    ImecanFitnessTabAdapter.FourViewHolder target = this.target;
    // A second call, made after target was cleared, fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder must not be bound again, since every view field the adapter
    // dereferences is null.
    target.ll_picture = null;
    target.front_view = null;
    target.lateral_view = null;
    target.round_shoulder = null;
    target.round_shoulder_ana = null;
    target.humpback = null;
    target.humpback_ana = null;
    target.high_low_shoulder = null;
    target.high_low_shoulder_ana = null;
    target.scoliosis = null;
    target.scoliosis_ana = null;
    target.neck_flexion = null;
    target.neck_flexion_ana = null;
    target.basin = null;
    target.basin_ana = null;
    target.foot = null;
    target.foot_ana = null;
    target.deep_squat = null;
    target.deep_squat_ana = null;
    target.crawl = null;
    target.crawl_ana = null;
    target.jump_dais_jump = null;
    target.jump_dais_jump_ana = null;
    target.ll_jump_dais_jump = null;
  }
}
