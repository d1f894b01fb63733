/*
 * Binds IConsultation2Activity's view fields to views in its layout and routes clicks on the cb_ll
 * container to clickPopWindowView. unbind undoes both. Each lookup requires the view to exist with
 * the declared type and throws otherwise, so binding has to happen after the layout is set.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class IConsultation2Activity_ViewBinding implements Unbinder {
  private IConsultation2Activity target;

  private View cbLlView;

  @UiThread
  public IConsultation2Activity_ViewBinding(IConsultation2Activity target) {
    // Searches the whole window's decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IConsultation2Activity_ViewBinding(final IConsultation2Activity target, View source) {
    this.target = target;

    View view;
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.arrowIv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'arrowIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cb_ll, "field 'cbLl' and method 'clickPopWindowView'");
    target.cbLl = Utils.castView(view, R.id.cb_ll, "field 'cbLl'", LinearLayout.class);
    // Kept so that unbind can remove the click listener.
    cbLlView = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, so a
    // rapid double tap does not toggle the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPopWindowView(p0);
      }
    });
    target.headerLeftIv2 = Utils.findRequiredViewAsType(source, R.id.header_left_iv2, "field 'headerLeftIv2'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IConsultation2Activity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeTv = null;
    target.arrowIv = null;
    target.cbLl = null;
    target.headerLeftIv2 = null;
    target.recyclerView = null;
    target.ptrFrameLayout = null;

    cbLlView.setOnClickListener(null);
    cbLlView = null;
  }
}
