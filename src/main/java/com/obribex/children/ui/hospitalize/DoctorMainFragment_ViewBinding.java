/*
 * Looks up three views from the fragment layout and stores them in the target fragment's fields at
 * construction, then nulls them in unbind so the fragment no longer holds views after its layout
 * is gone.
 */
package com.obribex.children.ui.hospitalize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.mass.R;

public class DoctorMainFragment_ViewBinding implements Unbinder {
  private DoctorMainFragment target;

  @UiThread
  public DoctorMainFragment_ViewBinding(DoctorMainFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so a
    // layout change fails here rather than at first use.
    target.mSearchSignal = Utils.findRequiredViewAsType(source, R.id.search_signal, "field 'mSearchSignal'", ImageView.class);
    target.mTextView25 = Utils.findRequiredViewAsType(source, R.id.textView25, "field 'mTextView25'", TextView.class);
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mLayoutSearch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchSignal = null;
    target.mTextView25 = null;
    target.mLayoutSearch = null;
  }
}
