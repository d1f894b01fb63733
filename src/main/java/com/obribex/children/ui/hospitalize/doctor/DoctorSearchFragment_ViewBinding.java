/*
 * Binds DoctorSearchFragment's search views from a view tree the caller supplies into the
 * fragment's fields. It routes two clicks: the iv_ic_search view to onClickSegmentTv and
 * layout_search to searchClick. Unlike the two activity bindings, there is no constructor that
 * finds a view tree by itself, so the caller must pass the one holding every id. unbind reverses
 * the binding exactly once, clearing the fields before detaching the listeners.
 */
package com.obribex.children.ui.hospitalize.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.custom.WrapLayout;
import com.mingle.headsUp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DoctorSearchFragment_ViewBinding implements Unbinder {
  /**
   * Refers to the fragment until unbind and is null after it; unbind checks that null to reject a
   * second call.
   */
  private DoctorSearchFragment target;

  /**
   * The two click targets are kept so unbind can clear their listeners, which capture the
   * fragment.
   */
  private View ivIcSearchView;
  private View layoutSearchView;

  @UiThread
  public DoctorSearchFragment_ViewBinding(final DoctorSearchFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing under source or has another type. Ids come from
    // both com.mingle.headsUp.R and com.obribex.mass.R.
    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    target.mTelEdittextRightImage = Utils.findRequiredViewAsType(source, R.id.tel_edittext_right_image, "field 'mTelEdittextRightImage'", ImageButton.class);
    target.mSearchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'mSearchLl'", LinearLayout.class);
    // Found as a plain View first, so one reference serves the typed field, the stored copy and
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_ic_search, "field 'mIvIcSearch' and method 'onClickSegmentTv'");
    // The field takes a TextView, so the iv_ic_search view must be a TextView or a subclass of it,
    // or the cast throws.
    target.mIvIcSearch = Utils.castView(view, R.id.iv_ic_search, "field 'mIvIcSearch'", TextView.class);
    ivIcSearchView = view;
    // The debouncing listener ignores a click that comes before the re-enable step it posted after
    // the previous click has run. The anonymous class keeps target reachable from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSegmentTv(v);
      }
    });
    target.mSearchLayout = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.search_layout, "field 'mSearchLayout'", LinearLayout.class);
    target.mProvinceCb = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.province_cb, "field 'mProvinceCb'", CheckBox.class);
    target.mDepartCb = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.depart_cb, "field 'mDepartCb'", CheckBox.class);
    target.mSmartCb = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.smart_cb, "field 'mSmartCb'", CheckBox.class);
    target.mSearchCategoryLl = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.search_category_ll, "field 'mSearchCategoryLl'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The typed lookup throws unless the ptrFrameLayout view is a PtrClassicFrameLayout; the same
    // holds below for layout_history_value and WrapLayout.
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.mLayoutValueLayout = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.layout_value_layout, "field 'mLayoutValueLayout'", LinearLayout.class);
    target.mHistoryTitle = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.history_title, "field 'mHistoryTitle'", TextView.class);
    target.mRemoveSearches = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.remove_searches, "field 'mRemoveSearches'", ImageView.class);
    target.mLayoutHistoryTitle = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.layout_history_title, "field 'mLayoutHistoryTitle'", LinearLayout.class);
    target.mLayoutHistoryValue = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.layout_history_value, "field 'mLayoutHistoryValue'", WrapLayout.class);
    target.mHistoryRecyclerview = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.history_recyclerview, "field 'mHistoryRecyclerview'", RecyclerView.class);
    target.mLayoutHistoryLayout = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.layout_history_layout, "field 'mLayoutHistoryLayout'", RelativeLayout.class);
    // layout_search is both a field and a click target, so it goes through the same untyped
    // lookup, cast and listener steps as the iv_ic_search view.
    view = Utils.findRequiredView(source, com.obribex.mass.R.id.layout_search, "field 'layout_search' and method 'searchClick'");
    target.layout_search = Utils.castView(view, com.obribex.mass.R.id.layout_search, "field 'layout_search'", LinearLayout.class);
    layoutSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // searchClick receives the layout_search LinearLayout itself as v.
        target.searchClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorSearchFragment target = this.target;
    // Clearing this.target before nulling the fields means any unbind after the first throws
    // IllegalStateException instead of touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that reads these fields gets null.
    target.mHeaderLeftIv = null;
    target.mEditSearch = null;
    target.mTelEdittextRightImage = null;
    target.mSearchLl = null;
    target.mIvIcSearch = null;
    target.mSearchLayout = null;
    target.mProvinceCb = null;
    target.mDepartCb = null;
    target.mSmartCb = null;
    target.mSearchCategoryLl = null;
    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
    target.mLayoutValueLayout = null;
    target.mHistoryTitle = null;
    target.mRemoveSearches = null;
    target.mLayoutHistoryTitle = null;
    target.mLayoutHistoryValue = null;
    target.mHistoryRecyclerview = null;
    target.mLayoutHistoryLayout = null;
    target.layout_search = null;

    // Both stored views are non-null here because the constructor either assigned them or threw,
    // and unbind can still reach them after the fragment's fields are cleared.
    ivIcSearchView.setOnClickListener(null);
    ivIcSearchView = null;
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
  }
}
