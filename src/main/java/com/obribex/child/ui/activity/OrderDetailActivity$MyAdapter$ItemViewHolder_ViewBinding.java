/*
 * Wires the views of one order item row to the fields of
 * OrderDetailActivity.MyAdapter.ItemViewHolder and clears them again. The constructor looks up
 * each view by id inside the row's root view and stores it on the holder. Unbind nulls the same
 * fields and may run only once per instance.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class OrderDetailActivity$MyAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Unbind sets this to null, which is how a second unbind call is detected.
   */
  private OrderDetailActivity.MyAdapter.ItemViewHolder target;

  @UiThread
  public OrderDetailActivity$MyAdapter$ItemViewHolder_ViewBinding(
      OrderDetailActivity.MyAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout lacks the id or the view has another type.
    // The quoted text names the field in that error message.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_originalPrice, "field 'tvOriginalPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", RelativeLayout.class);
    target.btnChargeBack = Utils.findRequiredViewAsType(source, R.id.btn_chargeBack, "field 'btnChargeBack'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity.MyAdapter.ItemViewHolder target = this.target;
    // A second call finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvDetail = null;
    target.tvTime = null;
    target.tvDiscountPrice = null;
    target.tvOriginalPrice = null;
    target.tvNum = null;
    target.layoutInfo = null;
    target.btnChargeBack = null;
  }
}
