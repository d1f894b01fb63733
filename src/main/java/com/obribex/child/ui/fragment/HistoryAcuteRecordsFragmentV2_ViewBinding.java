/*
 * Fills HistoryAcuteRecordsFragmentV2's view fields from its inflated layout, and routes clicks on
 * the submit button to OnAddClick and on the date row to onClickDateLl. Each lookup is required,
 * so a missing view or a view of the wrong type fails at bind time with a message naming the
 * field. The two clickable views are kept so unbind can detach their listeners. unbind clears
 * every field and may run only once.
 */
package com.obribex.child.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HistoryAcuteRecordsFragmentV2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as spent.
   */
  private HistoryAcuteRecordsFragmentV2 target;

  private View submitBtnView;
  private View dateLlView;

  @UiThread
  public HistoryAcuteRecordsFragmentV2_ViewBinding(HistoryAcuteRecordsFragmentV2 target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'OnAddClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    submitBtnView = view;
    // The debouncing listener collapses rapid repeated taps into one call, so one burst of taps
    // opens the add screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnAddClick(clicked);
      }
    });
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.date_ll, "field 'mDateLl' and method 'onClickDateLl'");
    target.mDateLl = Utils.castView(view, R.id.date_ll, "field 'mDateLl'", LinearLayout.class);
    dateLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickDateLl(clicked);
      }
    });
    target.mArrowIv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'mArrowIv'", ImageView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'mDateTv'", TextView.class);
    target.mCalendarToolLl = Utils.findRequiredViewAsType(source, R.id.calendar_tool_ll, "field 'mCalendarToolLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAcuteRecordsFragmentV2 target = this.target;
    // A second unbind throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSubmitBtn = null;
    target.mPtrFrameLayout = null;
    target.mDateLl = null;
    target.mArrowIv = null;
    target.mDateTv = null;
    target.mCalendarToolLl = null;

    // Removing the listeners drops their references back to the fragment, so views that outlive it
    // no longer hold it.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    dateLlView.setOnClickListener(null);
    dateLlView = null;
  }
}
