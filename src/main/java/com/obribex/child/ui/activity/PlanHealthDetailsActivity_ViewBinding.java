/*
 * Connects PlanHealthDetailsActivity to its layout. The constructor looks up each view by id,
 * stores it on the activity, and makes a click on btnPay call onClickPay through a debounced
 * listener. unbind reverses this once, clearing the fields and the listener.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class PlanHealthDetailsActivity_ViewBinding implements Unbinder {
  private PlanHealthDetailsActivity target;

  private View btnPay;

  @UiThread
  public PlanHealthDetailsActivity_ViewBinding(PlanHealthDetailsActivity target) {
    // With no root given, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanHealthDetailsActivity_ViewBinding(final PlanHealthDetailsActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequired helpers throw if the id is absent or the view has another type,
    // and the message names the field.
    target.ivPlan = Utils.findRequiredViewAsType(source, R.id.iv_plan, "field 'ivPlan'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_synopsis = Utils.findRequiredViewAsType(source, R.id.tv_synopsis, "field 'tv_synopsis'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnPay, "method 'onClickPay'");
    // Kept so that unbind can remove the listener again.
    btnPay = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap calls onClickPay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPay(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanHealthDetailsActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlan = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_synopsis = null;
    target.tv_content = null;

    btnPay.setOnClickListener(null);
    btnPay = null;
  }
}
