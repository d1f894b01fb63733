/*
 * Connects a SeekNewDoctorFragment to its layout. The constructor fills recyclerView and
 * mLayoutSearch from required views and sends debounced clicks on the seek-doctor view to
 * onSeekDoctorTvClickHandler. unbind clears both fields and that listener.
 */
package com.obribex.child.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.EBRecyclerView2;

public class SeekNewDoctorFragment_ViewBinding implements Unbinder {
  private SeekNewDoctorFragment target;

  private View viewSeekDoctorTv;

  @UiThread
  public SeekNewDoctorFragment_ViewBinding(final SeekNewDoctorFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerview_doctor_list, "field 'recyclerView'", EBRecyclerView2.class);
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mLayoutSearch'", RelativeLayout.class);
    // Only a click handler is bound to this view, so it is kept in viewSeekDoctorTv just so unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.seek_doctor_tv, "method 'onSeekDoctorTvClickHandler'");
    viewSeekDoctorTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSeekDoctorTvClickHandler(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SeekNewDoctorFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mLayoutSearch = null;

    viewSeekDoctorTv.setOnClickListener(null);
    viewSeekDoctorTv = null;
  }
}
