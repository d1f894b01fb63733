/*
 * Wires the twelve view fields of a VideoViewHolder from its inflated item view and releases them
 * afterwards. The constructor resolves each id under source with Utils.findRequiredViewAsType,
 * which throws instead of returning null when a view is missing. unbind nulls the same set of
 * fields and may be called once per binding.
 */
package com.obribex.child.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PostureEvaluateAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null by unbind, which turns later unbind calls into an
   * IllegalStateException.
   */
  private PostureEvaluateAdapter.VideoViewHolder target;

  @UiThread
  public PostureEvaluateAdapter$VideoViewHolder_ViewBinding(PostureEvaluateAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // Every id must be present in the video row layout; the quoted name only appears in the
    // failure message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.ll_video1 = Utils.findRequiredViewAsType(source, R.id.ll_video1, "field 'll_video1'", LinearLayout.class);
    target.rl_video1_real = Utils.findRequiredViewAsType(source, R.id.rl_video1_real, "field 'rl_video1_real'", RelativeLayout.class);
    target.sdf_video1_real = Utils.findRequiredViewAsType(source, R.id.sdf_video1_real, "field 'sdf_video1_real'", SimpleDraweeView.class);
    target.sdf_video1_real_play = Utils.findRequiredViewAsType(source, R.id.sdf_video1_real_play, "field 'sdf_video1_real_play'", SimpleDraweeView.class);
    target.tv_video1_title = Utils.findRequiredViewAsType(source, R.id.tv_video1_title, "field 'tv_video1_title'", TextView.class);
    target.ll_video2 = Utils.findRequiredViewAsType(source, R.id.ll_video2, "field 'll_video2'", LinearLayout.class);
    target.rl_video2_stand = Utils.findRequiredViewAsType(source, R.id.rl_video2_stand, "field 'rl_video2_stand'", RelativeLayout.class);
    target.sdf_video2_stand = Utils.findRequiredViewAsType(source, R.id.sdf_video2_stand, "field 'sdf_video2_stand'", SimpleDraweeView.class);
    target.sdf_video2_stand_play = Utils.findRequiredViewAsType(source, R.id.sdf_video2_stand_play, "field 'sdf_video2_stand_play'", SimpleDraweeView.class);
    target.tv_video2_title = Utils.findRequiredViewAsType(source, R.id.tv_video2_title, "field 'tv_video2_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared before the views so the binding cannot be released twice.
    PostureEvaluateAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor's assignments one for one; keep the two lists in step when fields
    // change.
    target.tv_title = null;
    target.tv_value = null;
    target.ll_video1 = null;
    target.rl_video1_real = null;
    target.sdf_video1_real = null;
    target.sdf_video1_real_play = null;
    target.tv_video1_title = null;
    target.ll_video2 = null;
    target.rl_video2_stand = null;
    target.sdf_video2_stand = null;
    target.sdf_video2_stand_play = null;
    target.tv_video2_title = null;
  }
}
