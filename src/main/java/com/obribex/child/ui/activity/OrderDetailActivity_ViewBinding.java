/*
 * Connects OrderDetailActivity's annotated fields and click handlers to views in its layout. The
 * constructor finds every view by id and casts it to the field's type. For the three clickable
 * views it installs debouncing listeners that forward to onPayBtnClick, onDeleteBtnClick and
 * onImClick. The listener views are kept in their own fields so unbind can detach the listeners
 * after clearing the activity's fields, and unbind works once per instance.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.BtnBack;
import com.obribex.commons.widget.ScrollViewListView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Views whose listeners this instance installed. They are kept apart from the activity's fields
   * so unbind can still remove the listeners after those fields are cleared.
   */
  private View imLayoutView;
  private View rightSubmitBtnView;
  private View leftSubmitBtnView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Without an explicit root, lookups run against the window's decor view, which holds the
    // content layout set by setContentView, so binding must follow that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", BtnBack.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.titleBarLine = Utils.findRequiredView(source, R.id.title_bar_line, "field 'titleBarLine'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tvOrderId'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ScrollViewListView.class);
    target.tvCarriage = Utils.findRequiredViewAsType(source, R.id.tv_carriage, "field 'tvCarriage'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.textView52 = Utils.findRequiredViewAsType(source, R.id.textView52, "field 'textView52'", TextView.class);
    // Lookup and cast are split so the same view object serves both the field and the click
    // listener. The description names both for the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.right_submit_btn, "field 'rightSubmitBtn' and method 'onPayBtnClick'");
    target.rightSubmitBtn = Utils.castView(view, R.id.right_submit_btn, "field 'rightSubmitBtn'", Button.class);
    rightSubmitBtnView = view;
    // DebouncingOnClickListener drops a click that follows another before its pending reset runs,
    // so a quick double tap calls onPayBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPayBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_submit_btn, "field 'leftSubmitBtn' and method 'onDeleteBtnClick'");
    target.leftSubmitBtn = Utils.castView(view, R.id.left_submit_btn, "field 'leftSubmitBtn'", Button.class);
    leftSubmitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteBtnClick(v);
      }
    });
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    // im_layout has a click handler but no field, so only imLayoutView holds it.
    view = Utils.findRequiredView(source, R.id.im_layout, "method 'onImClick'");
    imLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.titleBarLine = null;
    target.title = null;
    target.tvOrderId = null;
    target.tvStatus = null;
    target.listView = null;
    target.tvCarriage = null;
    target.tvPrice = null;
    target.textView52 = null;
    target.rightSubmitBtn = null;
    target.leftSubmitBtn = null;
    target.bottomLl = null;

    rightSubmitBtnView.setOnClickListener(null);
    rightSubmitBtnView = null;
    leftSubmitBtnView.setOnClickListener(null);
    leftSubmitBtnView = null;
    imLayoutView.setOnClickListener(null);
    imLayoutView = null;
  }
}
