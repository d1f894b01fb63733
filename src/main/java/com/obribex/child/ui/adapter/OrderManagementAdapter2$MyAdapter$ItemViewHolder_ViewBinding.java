/*
 * Looks up each of the eight views the order item holder needs by id in the source view, stores
 * them in the holder's fields, and sets those fields back to null in unbind. Each lookup fails
 * with an exception when the id is not found in the source view, and the message names the field.
 */
package com.obribex.child.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class OrderManagementAdapter2$MyAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It is held until unbind, and null afterwards marks the
   * bindings as cleared.
   */
  private OrderManagementAdapter2.MyAdapter.ItemViewHolder target;

  @UiThread
  public OrderManagementAdapter2$MyAdapter$ItemViewHolder_ViewBinding(
      OrderManagementAdapter2.MyAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_originalPrice, "field 'tvOriginalPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManagementAdapter2.MyAdapter.ItemViewHolder target = this.target;
    // A second unbind call on the same binding throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so a later call sees null and stops at the check above.
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvDetail = null;
    target.tvTime = null;
    target.tvDiscountPrice = null;
    target.tvOriginalPrice = null;
    target.tvNum = null;
    target.layoutInfo = null;
  }
}
