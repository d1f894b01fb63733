/*
 * Binds seven view fields of a PleasureSearchFragment to child views of a source view, looked up
 * by resource id, and clears them again on unbind. The constructor must run before the fragment
 * reads those fields. unbind() works only once: it drops the stored target, so a second call
 * throws.
 */
package com.obribex.children.ui.hospitalize.pleasure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.mass.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PleasureSearchFragment_ViewBinding implements Unbinder {
  private PleasureSearchFragment target;

  @UiThread
  public PleasureSearchFragment_ViewBinding(PleasureSearchFragment target, View source) {
    this.target = target;

    // The lookup must find a view of the given type under this id, or the bind fails. The quoted
    // text names the field for that error message.
    target.mProvinceCb = Utils.findRequiredViewAsType(source, R.id.province_cb, "field 'mProvinceCb'", CheckBox.class);
    target.mDepartCb = Utils.findRequiredViewAsType(source, R.id.depart_cb, "field 'mDepartCb'", CheckBox.class);
    target.mSmartCb = Utils.findRequiredViewAsType(source, R.id.smart_cb, "field 'mSmartCb'", CheckBox.class);
    target.mSearchCategoryLl = Utils.findRequiredViewAsType(source, R.id.search_category_ll, "field 'mSearchCategoryLl'", LinearLayout.class);
    // This field and mPtrFrameLayout take their ids from com.mingle.headsUp.R, not from the app's
    // own R class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.mingle.headsUp.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, com.mingle.headsUp.R.id.ptrFrameLayout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.mLayoutValueLayout = Utils.findRequiredViewAsType(source, R.id.layout_value_layout, "field 'mLayoutValueLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PleasureSearchFragment target = this.target;
    // A null target means unbind already ran, so calling it twice is a programming error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from keeping references to views after the layout is
    // gone.
    target.mProvinceCb = null;
    target.mDepartCb = null;
    target.mSmartCb = null;
    target.mSearchCategoryLl = null;
    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
    target.mLayoutValueLayout = null;
  }
}
