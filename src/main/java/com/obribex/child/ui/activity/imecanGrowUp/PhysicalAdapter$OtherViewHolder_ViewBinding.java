/*
 * Wires a PhysicalAdapter.OtherViewHolder to the views of its row layout. The constructor resolves
 * every view by resource id inside source and writes it into the holder's field of the same name,
 * and unbind nulls them all. Compared with the height row, this holder also takes the media area,
 * the preview image, the play icon, the description text and the separator line.
 */
package com.obribex.child.ui.activity.imecanGrowUp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.child.ui.widget.growthrecord.DividingRule;
import com.facebook.drawee.view.SimpleDraweeView;

public class PhysicalAdapter$OtherViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private PhysicalAdapter.OtherViewHolder target;

  @UiThread
  public PhysicalAdapter$OtherViewHolder_ViewBinding(PhysicalAdapter.OtherViewHolder target,
      View source) {
    this.target = target;

    target.tv_current_project = Utils.findRequiredViewAsType(source, R.id.tv_current_project, "field 'tv_current_project'", TextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_current_score = Utils.findRequiredViewAsType(source, R.id.tv_current_score, "field 'tv_current_score'", TextView.class);
    target.tv_compare_desc = Utils.findRequiredViewAsType(source, R.id.tv_compare_desc, "field 'tv_compare_desc'", TextView.class);
    // rl_media_layout is the area whose click listener PhysicalAdapter sets or clears, depending
    // on whether the row has a video.
    target.rl_media_layout = Utils.findRequiredViewAsType(source, R.id.rl_media_layout, "field 'rl_media_layout'", RelativeLayout.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", SimpleDraweeView.class);
    target.sdf_play_icon = Utils.findRequiredViewAsType(source, R.id.sdf_play_icon, "field 'sdf_play_icon'", SimpleDraweeView.class);
    target.dividingRule = Utils.findRequiredViewAsType(source, R.id.dividingRule, "field 'dividingRule'", DividingRule.class);
    target.project_root = Utils.findRequiredViewAsType(source, R.id.project_root, "field 'project_root'", RelativeLayout.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    // view_line is only shown or hidden, so it is fetched as a plain View with findRequiredView,
    // which checks only that it is present.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PhysicalAdapter.OtherViewHolder target = this.target;
    // Guards against unbinding twice, since the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_current_project = null;
    target.tv_value = null;
    target.iv_close = null;
    target.tv_current_score = null;
    target.tv_compare_desc = null;
    target.rl_media_layout = null;
    target.imageview = null;
    target.sdf_play_icon = null;
    target.dividingRule = null;
    target.project_root = null;
    target.tv_project = null;
    target.tv_score = null;
    target.tv_desc = null;
    target.view_line = null;
  }
}
