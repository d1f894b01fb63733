/*
 * Fills each view field of the search activity by looking up a required id in source and casting
 * the found view to that field's widget type, then attaches a SearchApi client to the activity.
 * bind must run after the layout is set, because each lookup reads views that already exist.
 * unbind nulls only the view fields it assigned and leaves the API client in place.
 */
package com.obribex.mass.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;

/**Generated source**/
public class GlobalSearchForKeyWordActivity$$ViewBinder<T extends com.obribex.mass.ui.activity.GlobalSearchForKeyWordActivity>  implements ButterKnife.ViewBinder<T>

{
  /**
   * Every lookup goes through findRequiredView, so a layout without one of these ids makes
   * ButterKnife throw at bind time instead of leaving a field null. The id and field name are
   * passed twice so that both the lookup and the cast can name the field in their error messages.
   */
  @Override
public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.titleBarLeft = (android.widget.Button) finder.castView((View) finder.findRequiredView(source,  R.id.title_bar_left, "field 'titleBarLeft'"),  R.id.title_bar_left, "field 'titleBarLeft'");
    target.searchSignal = (android.widget.ImageView) finder.castView((View) finder.findRequiredView(source,  R.id.search_signal, "field 'searchSignal'"),  R.id.search_signal, "field 'searchSignal'");
    target.editSearch = (android.widget.EditText) finder.castView((View) finder.findRequiredView(source,  R.id.edit_search, "field 'editSearch'"),  R.id.edit_search, "field 'editSearch'");
    target.telEdittextRightImage = (android.widget.ImageButton) finder.castView((View) finder.findRequiredView(source,  R.id.tel_edittext_right_image, "field 'telEdittextRightImage'"),  R.id.tel_edittext_right_image, "field 'telEdittextRightImage'");
    target.searchLayout = (android.widget.LinearLayout) finder.castView((View) finder.findRequiredView(source,  R.id.search_layout, "field 'searchLayout'"),  R.id.search_layout, "field 'searchLayout'");
    target.bRight = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source,  R.id.b_right, "field 'bRight'"),  R.id.b_right, "field 'bRight'");
    target.layoutSearch = (android.widget.LinearLayout) finder.castView((View) finder.findRequiredView(source,  R.id.layout_search, "field 'layoutSearch'"),  R.id.layout_search, "field 'layoutSearch'");
    // The line field is declared as a plain View, so the view is assigned without a castView step.
    target.line = (View) finder.findRequiredView(source,  R.id.line, "field 'line'");
    target.idRecyclerviewDoctorList = (android.support.v7.widget.RecyclerView) finder.castView((View) finder.findRequiredView(source,  R.id.id_recyclerview_doctor_list, "field 'idRecyclerviewDoctorList'"),  R.id.id_recyclerview_doctor_list, "field 'idRecyclerviewDoctorList'");
    target.fragmentPtrHomePtrFrame = (in.srain.cube.views.ptr.PtrFrameLayout) finder.castView((View) finder.findRequiredView(source,  R.id.fragment_ptr_home_ptr_frame, "field 'fragmentPtrHomePtrFrame'"),  R.id.fragment_ptr_home_ptr_frame, "field 'fragmentPtrHomePtrFrame'");
    target.lvHis = (android.widget.ListView) finder.castView((View) finder.findRequiredView(source,  R.id.lv_his, "field 'lvHis'"),  R.id.lv_his, "field 'lvHis'");
    target.listNull = (android.widget.ImageView) finder.castView((View) finder.findRequiredView(source,  R.id.list_null, "field 'listNull'"),  R.id.list_null, "field 'listNull'");
      // This field does not come from the layout: a SearchApi client is created for the target
      // through RestClientManager, so mSearchApi can be used as soon as bind returns.
      target.mSearchApi = RestClientManager.create(target,com.obribex.commons.api.SearchApi.class);
  }

  @Override
public void unbind(final T target) {
    // Clearing the view references after the activity is torn down keeps them from holding on to
    // its destroyed view tree.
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
  }
}
