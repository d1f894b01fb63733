/*
 * Looks up each view the activity uses under a root view and assigns it to the matching activity
 * field, then clears those fields on unbind. The one-argument constructor uses the window's decor
 * view as the root. The lookups use ButterKnife's required variants, which throw when a view with
 * the id is missing or has the wrong type, so the layout must already be set before binding.
 */
package com.obribex.children.ui.hospitalize.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.commons.widget.custom.WrapLayout;
import com.mingle.headsUp.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GlobalSearchForKeyWordActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; unbind nulls it to mark the bindings as cleared.
   */
  private GlobalSearchForKeyWordActivity target;

  @UiThread
  public GlobalSearchForKeyWordActivity_ViewBinding(GlobalSearchForKeyWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlobalSearchForKeyWordActivity_ViewBinding(GlobalSearchForKeyWordActivity target,
      View source) {
    this.target = target;

    // A bare R here is the imported com.mingle.headsUp.R, matching the activity's annotations for
    // titleBarLeft, editSearch, telEdittextRightImage and listNull; the other ids are qualified
    // with their own R classes.
    target.titleBarLeft = Utils.findRequiredViewAsType(source, R.id.title_bar_left, "field 'titleBarLeft'", Button.class);
    target.searchSignal = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.search_signal, "field 'searchSignal'", ImageView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.telEdittextRightImage = Utils.findRequiredViewAsType(source, R.id.tel_edittext_right_image, "field 'telEdittextRightImage'", ImageButton.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.bRight = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.b_right, "field 'bRight'", TextView.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
    // Bound without a type check because the field is a plain View.
    target.line = Utils.findRequiredView(source, com.obribex.base.R.id.line, "field 'line'");
    target.idRecyclerviewDoctorList = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.id_recyclerview_doctor_list, "field 'idRecyclerviewDoctorList'", RecyclerView.class);
    target.fragmentPtrHomePtrFrame = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.fragment_ptr_home_ptr_frame, "field 'fragmentPtrHomePtrFrame'", PtrFrameLayout.class);
    target.lvHis = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.lv_his, "field 'lvHis'", LinearLayout.class);
    target.listNull = Utils.findRequiredViewAsType(source, R.id.list_null, "field 'listNull'", TextView.class);
    target.hotTitle = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.hot_title, "field 'hotTitle'", TextView.class);
    target.hotLayout = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.hot_layout, "field 'hotLayout'", WrapLayout.class);
    target.layoutHistoryTitle = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.layout_history_title, "field 'layoutHistoryTitle'", LinearLayout.class);
    target.historyTitle = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.history_title, "field 'historyTitle'", TextView.class);
    target.historyLayout = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.history_layout, "field 'historyLayout'", WrapLayout.class);
    target.removeSearches = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.remove_searches, "field 'removeSearches'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalSearchForKeyWordActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set here in the constructor is reset to null so the activity no longer holds
    // those views.
    target.titleBarLeft = null;
    target.searchSignal = null;
    target.editSearch = null;
    target.telEdittextRightImage = null;
    target.searchLayout = null;
    target.bRight = null;
    target.layoutSearch = null;
    target.line = null;
    target.idRecyclerviewDoctorList = null;
    target.fragmentPtrHomePtrFrame = null;
    target.lvHis = null;
    target.listNull = null;
    target.hotTitle = null;
    target.hotLayout = null;
    target.layoutHistoryTitle = null;
    target.historyTitle = null;
    target.historyLayout = null;
    target.removeSearches = null;
  }
}
