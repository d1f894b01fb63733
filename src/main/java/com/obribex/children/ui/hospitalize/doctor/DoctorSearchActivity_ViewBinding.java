/*
 * Binds the views of DoctorSearchActivity's search screen, found by id in the window or in a given
 * view tree, into the activity's fields. It sends clicks on the iv_ic_search view and the
 * iv_custom_service view to onClickSegmentTv. The constructor fills the fields and attaches the
 * listeners; unbind clears the fields, detaches the listeners and may run only once. Ids come from
 * two R classes, the imported com.obribex.mass.R and the fully qualified com.mingle.headsUp.R, and
 * each id must resolve in the same view tree.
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
import com.obribex.mass.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DoctorSearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind, and null afterwards, which is what makes a repeated
   * unbind throw.
   */
  private DoctorSearchActivity target;

  /**
   * Only the two clickable views are kept, because unbind needs them to detach listeners.
   * customServiceView has no matching activity field, so this is its only reference.
   */
  private View ivIcSearchView;
  private View customServiceView;

  /**
   * Uses the decor view as source, so the content layout must already hold every id bound below.
   */
  @UiThread
  public DoctorSearchActivity_ViewBinding(DoctorSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorSearchActivity_ViewBinding(final DoctorSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mProvinceCb = Utils.findRequiredViewAsType(source, R.id.province_cb, "field 'mProvinceCb'", CheckBox.class);
    target.mSmartCb = Utils.findRequiredViewAsType(source, R.id.smart_cb, "field 'mSmartCb'", CheckBox.class);
    target.mDepartCb = Utils.findRequiredViewAsType(source, R.id.depart_cb, "field 'mDepartCb'", CheckBox.class);
    // These header ids use com.mingle.headsUp.R while the checkboxes above use the imported R.
    // Mixing them works as long as each id exists under source.
    target.headerLeftIv = Utils.findRequiredViewAsType(source, com.mingle.headsUp.R.id.header_left_iv, "field 'headerLeftIv'", ImageView.class);
    target.mHeaderTv = Utils.findRequiredViewAsType(source, com.mingle.headsUp.R.id.header_center_tv, "field 'mHeaderTv'", TextView.class);
    target.header_center = Utils.findRequiredView(source, R.id.header_center, "field 'header_center'");
    view = Utils.findRequiredView(source, com.mingle.headsUp.R.id.iv_ic_search, "field 'ivIcSearch' and method 'onClickSegmentTv'");
    // The view is cast to TextView, so the iv_ic_search view must be a TextView or a subclass of
    // it; anything else throws.
    target.ivIcSearch = Utils.castView(view, com.mingle.headsUp.R.id.iv_ic_search, "field 'ivIcSearch'", TextView.class);
    ivIcSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call onClickSegmentTv with the clicked view, so the handler tells
        // iv_ic_search apart from iv_custom_service by the view it receives.
        target.onClickSegmentTv(v);
      }
    });
    target.mSearchCategoryLl = Utils.findRequiredViewAsType(source, R.id.search_category_ll, "field 'mSearchCategoryLl'", LinearLayout.class);
    target.editSearch = Utils.findRequiredViewAsType(source, com.mingle.headsUp.R.id.edit_search, "field 'editSearch'", EditText.class);
    target.telEdittextRightImage = Utils.findRequiredViewAsType(source, com.mingle.headsUp.R.id.tel_edittext_right_image, "field 'telEdittextRightImage'", ImageButton.class);
    target.mSearchLl = Utils.findRequiredViewAsType(source, com.mingle.headsUp.R.id.search_ll, "field 'mSearchLl'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.mingle.headsUp.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, com.mingle.headsUp.R.id.ptrFrameLayout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.historyTitle = Utils.findRequiredViewAsType(source, R.id.history_title, "field 'historyTitle'", TextView.class);
    target.removeSearches = Utils.findRequiredViewAsType(source, R.id.remove_searches, "field 'removeSearches'", ImageView.class);
    target.layoutHistoryTitle = Utils.findRequiredViewAsType(source, R.id.layout_history_title, "field 'layoutHistoryTitle'", LinearLayout.class);
    // For the typed lookups to pass, this view must be the project's WrapLayout, and the
    // ptrFrameLayout view above must be a PtrClassicFrameLayout.
    target.layoutHistoryValue = Utils.findRequiredViewAsType(source, R.id.layout_history_value, "field 'layoutHistoryValue'", WrapLayout.class);
    target.historyRecyclerview = Utils.findRequiredViewAsType(source, R.id.history_recyclerview, "field 'historyRecyclerview'", RecyclerView.class);
    target.layoutHistoryLayout = Utils.findRequiredViewAsType(source, R.id.layout_history_layout, "field 'layoutHistoryLayout'", RelativeLayout.class);
    target.layoutValueLayout = Utils.findRequiredViewAsType(source, R.id.layout_value_layout, "field 'layoutValueLayout'", LinearLayout.class);
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mLayoutSearch'", LinearLayout.class);
    // This view is bound only for its click: the description names just the method, and no
    // activity field receives the view.
    view = Utils.findRequiredView(source, R.id.iv_custom_service, "method 'onClickSegmentTv'");
    customServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSegmentTv(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorSearchActivity target = this.target;
    // A second unbind finds target already null and throws rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProvinceCb = null;
    target.mSmartCb = null;
    target.mDepartCb = null;
    target.headerLeftIv = null;
    target.mHeaderTv = null;
    target.header_center = null;
    target.ivIcSearch = null;
    target.mSearchCategoryLl = null;
    target.editSearch = null;
    target.telEdittextRightImage = null;
    target.mSearchLl = null;
    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
    target.historyTitle = null;
    target.removeSearches = null;
    target.layoutHistoryTitle = null;
    target.layoutHistoryValue = null;
    target.historyRecyclerview = null;
    target.layoutHistoryLayout = null;
    target.layoutValueLayout = null;
    target.mLayoutSearch = null;

    // Detaching the listeners drops the activity reference each view holds through its listener.
    // These fields are non-null here because the constructor either set them or threw.
    ivIcSearchView.setOnClickListener(null);
    ivIcSearchView = null;
    customServiceView.setOnClickListener(null);
    customServiceView = null;
  }
}
