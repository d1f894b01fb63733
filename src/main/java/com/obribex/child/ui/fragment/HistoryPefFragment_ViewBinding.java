/*
 * Finds the fragment's views by id and stores them in its fields, then wires the date row and
 * submit button to their click methods through debouncing listeners. unbind clears both the fields
 * and the listeners again, and can be called only once.
 */
package com.obribex.child.ui.fragment;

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

public class HistoryPefFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind throws.
   */
  private HistoryPefFragment target;

  /**
   * Holds the date row view so unbind can detach its click listener.
   */
  private View view2131756128;

  /**
   * Holds the submit button view so unbind can detach its click listener.
   */
  private View view2131755222;

  @UiThread
  public HistoryPefFragment_ViewBinding(HistoryPefFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the layout lacks the id or the view has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.health_policy_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    // The date row is both stored in mDateLl and given a click listener, so it is cast separately
    // after the lookup.
    view = Utils.findRequiredView(source, R.id.date_ll, "field 'mDateLl' and method 'onClickDateLl'");
    target.mDateLl = Utils.castView(view, R.id.date_ll, "field 'mDateLl'", LinearLayout.class);
    view2131756128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateLl(p0);
      }
    });
    target.mArrowIv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'mArrowIv'", ImageView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'mDateTv'", TextView.class);
    target.mCalendarToolLl = Utils.findRequiredViewAsType(source, R.id.calendar_tool_ll, "field 'mCalendarToolLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClickSubmitBtn'");
    view2131755222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmitBtn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryPefFragment target = this.target;
    // Clearing the target first makes any repeated unbind fail here before it touches the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
    target.mDateLl = null;
    target.mArrowIv = null;
    target.mDateTv = null;
    target.mCalendarToolLl = null;

    view2131756128.setOnClickListener(null);
    view2131756128 = null;
    view2131755222.setOnClickListener(null);
    view2131755222 = null;
  }
}
