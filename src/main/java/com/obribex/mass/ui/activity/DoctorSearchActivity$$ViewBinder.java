/*
 * Binds the doctor search screen's layout views to the activity's fields and attaches its search
 * API. bind looks up each view by resource id, casts it to the field's type and assigns it, then
 * creates mSearchApi. unbind clears the eleven view fields but leaves mSearchApi set. The activity
 * calls them through ButterKnife.bind and ButterKnife.unbind.
 */
package com.obribex.mass.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obribex.commons.api.SearchApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;

public class DoctorSearchActivity$$ViewBinder<T extends com.obribex.mass.ui.activity.DoctorSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so findRequiredView reports an error naming the field when the id
    // is absent from source. A layout missing any one of these ids cannot be bound. The string
    // argument is used only in that message.
    view = finder.findRequiredView(source, R.id.title_bar_left, "field 'titleBarLeft'");
    target.titleBarLeft = finder.castView(view, R.id.title_bar_left, "field 'titleBarLeft'");
    view = finder.findRequiredView(source, R.id.search_signal, "field 'searchSignal'");
    target.searchSignal = finder.castView(view, R.id.search_signal, "field 'searchSignal'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
    target.editSearch = finder.castView(view, R.id.edit_search, "field 'editSearch'");
    view = finder.findRequiredView(source, R.id.tel_edittext_right_image, "field 'telEdittextRightImage'");
    target.telEdittextRightImage = finder.castView(view, R.id.tel_edittext_right_image, "field 'telEdittextRightImage'");
    view = finder.findRequiredView(source, R.id.search_layout, "field 'searchLayout'");
    target.searchLayout = finder.castView(view, R.id.search_layout, "field 'searchLayout'");
    view = finder.findRequiredView(source, R.id.b_right, "field 'bRight'");
    target.bRight = finder.castView(view, R.id.b_right, "field 'bRight'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
    // The line field is declared as plain View, so it is assigned directly without the castView
    // step the typed fields go through.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.lv_comment, "field 'lvComment'");
    target.lvComment = finder.castView(view, R.id.lv_comment, "field 'lvComment'");
    view = finder.findRequiredView(source, R.id.lv_his, "field 'lvHis'");
    target.lvHis = finder.castView(view, R.id.lv_his, "field 'lvHis'");
    view = finder.findRequiredView(source, R.id.list_null, "field 'listNull'");
    target.listNull = finder.castView(view, R.id.list_null, "field 'listNull'");
    // The API client is created after the views, with the target passed to
    // RestClientManager.create.
    target.mSearchApi = RestClientManager.create(target, SearchApi.class);
  }

  @Override
  public void unbind(T target) {
    target.titleBarLeft = null;
    target.searchSignal = null;
    target.editSearch = null;
    target.telEdittextRightImage = null;
    target.searchLayout = null;
    target.bRight = null;
    target.layoutSearch = null;
    target.line = null;
    target.lvComment = null;
    target.lvHis = null;
    target.listNull = null;
  }
}
