/*
 * Wires the fourteen view fields of a NormalViewHolder from an inflated item view and clears them
 * again. The constructor fills each field with ButterKnife's Utils.findRequiredViewAsType, which
 * throws rather than return null when the id is absent; the quoted field name goes into that
 * error. unbind nulls the same fields, and the held target makes it usable only once.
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

public class PostureEvaluateAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind, and doubles as the flag for whether bindings are still
   * live: null means already cleared.
   */
  private PostureEvaluateAdapter.NormalViewHolder target;

  @UiThread
  public PostureEvaluateAdapter$NormalViewHolder_ViewBinding(PostureEvaluateAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    // Lookups search under source, the holder's item view, so every id must exist in the layout
    // inflated for normal rows or construction fails.
    target.ll_content1 = Utils.findRequiredViewAsType(source, R.id.ll_content1, "field 'll_content1'", LinearLayout.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.tv_content1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tv_content1'", TextView.class);
    target.ll_content2 = Utils.findRequiredViewAsType(source, R.id.ll_content2, "field 'll_content2'", LinearLayout.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
    target.tv_content2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tv_content2'", TextView.class);
    target.ll_content3 = Utils.findRequiredViewAsType(source, R.id.ll_content3, "field 'll_content3'", LinearLayout.class);
    target.tv_title3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tv_title3'", TextView.class);
    target.tv_content3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'tv_content3'", TextView.class);
    target.ll_content4 = Utils.findRequiredViewAsType(source, R.id.ll_content4, "field 'll_content4'", LinearLayout.class);
    target.tv_title4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tv_title4'", TextView.class);
    target.tv_content4 = Utils.findRequiredViewAsType(source, R.id.tv_content4, "field 'tv_content4'", TextView.class);
    target.iv_real_view = Utils.findRequiredViewAsType(source, R.id.iv_real_view, "field 'iv_real_view'", SimpleDraweeView.class);
    target.iv_comparison_view = Utils.findRequiredViewAsType(source, R.id.iv_comparison_view, "field 'iv_comparison_view'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local, then nulls the field before clearing views, so a second
    // unbind hits the null check and throws instead of running twice.
    PostureEvaluateAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set here mirrors one assignment in the constructor, so a field added there must
    // also be cleared here.
    target.ll_content1 = null;
    target.tv_title1 = null;
    target.tv_content1 = null;
    target.ll_content2 = null;
    target.tv_title2 = null;
    target.tv_content2 = null;
    target.ll_content3 = null;
    target.tv_title3 = null;
    target.tv_content3 = null;
    target.ll_content4 = null;
    target.tv_title4 = null;
    target.tv_content4 = null;
    target.iv_real_view = null;
    target.iv_comparison_view = null;
  }
}
