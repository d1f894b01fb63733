/*
 * Looks up SearchDoctorFragment's views inside a given root view, stores them in the fragment's
 * fields, and clears those fields on unbind. Every lookup is required, so a layout missing any of
 * these ids fails here at construction instead of leaving a null field. The quoted string passed
 * with each lookup names the field in that failure's message.
 */
package com.obribex.children.ui.hospitalize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.commons.widget.EBRecyclerView2;
import com.obribex.mass.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SearchDoctorFragment_ViewBinding implements Unbinder {
  private SearchDoctorFragment target;

  @UiThread
  public SearchDoctorFragment_ViewBinding(SearchDoctorFragment target, View source) {
    this.target = target;

    target.mSearchSignal = Utils.findRequiredViewAsType(source, R.id.search_signal, "field 'mSearchSignal'", ImageView.class);
    target.mTextView25 = Utils.findRequiredViewAsType(source, R.id.textView25, "field 'mTextView25'", TextView.class);
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mLayoutSearch'", RelativeLayout.class);
    target.mProvinceCb = Utils.findRequiredViewAsType(source, R.id.province_cb, "field 'mProvinceCb'", CheckBox.class);
    target.mSmartCb = Utils.findRequiredViewAsType(source, R.id.smart_cb, "field 'mSmartCb'", CheckBox.class);
    // The recycler and pull-to-refresh ids come from the com.mingle.headsUp resource class, not
    // this app's R, so the inflated layout must contain views with those library ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.mingle.headsUp.R.id.recyclerView, "field 'mRecyclerView'", EBRecyclerView2.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, com.mingle.headsUp.R.id.ptrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDoctorFragment target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchSignal = null;
    target.mTextView25 = null;
    target.mLayoutSearch = null;
    target.mProvinceCb = null;
    target.mSmartCb = null;
    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
  }
}
