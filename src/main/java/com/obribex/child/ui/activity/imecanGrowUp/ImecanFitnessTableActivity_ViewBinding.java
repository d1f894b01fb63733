/*
 * ButterKnife binding for ImecanFitnessTableActivity. It finds the back icon, title and list views
 * by id, assigns them to the activity's fields, and sends back-icon clicks to the activity's click
 * method. unbind clears the fields, removes the click listener and drops the stored target. A
 * second unbind throws IllegalStateException.
 */
package com.obribex.child.ui.activity.imecanGrowUp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class ImecanFitnessTableActivity_ViewBinding implements Unbinder {
  private ImecanFitnessTableActivity target;

  private View ivBackView;

  @UiThread
  public ImecanFitnessTableActivity_ViewBinding(ImecanFitnessTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImecanFitnessTableActivity_ViewBinding(final ImecanFitnessTableActivity target, View source) {
    this.target = target;

    View view;
    // The back icon serves both as a field and as a click source, so it is looked up once and kept
    // in ivBackView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'click'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener passes clicks to the activity's click method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mTableTitle = Utils.findRequiredViewAsType(source, R.id.table_title, "field 'mTableTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_table, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImecanFitnessTableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTableTitle = null;
    target.mRecyclerView = null;

    // Removes the listener so the view no longer calls back into the activity after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
