/*
 * Binds the views of SeekNewDoctorFragment: bind looks up each required view by resource id in
 * source, casts it to the declared field type and stores it on the target, then creates the
 * fragment's SearchApi client through RestClientManager. unbind nulls the view fields again but
 * keeps mSearchApi, so the client stays set between view lifetimes.
 */
package com.obribex.mass.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obribex.commons.api.SearchApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.commons.widget.EBRecyclerView;
import com.obribex.mass.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SeekNewDoctorFragment$$ViewBinder<T extends com.obribex.mass.ui.fragment.SeekNewDoctorFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if an id is absent, so every id here
   * must exist in the layout bound as source; castView likewise reports a view of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imageView1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'"), R.id.imageView1, "field 'imageView1'");
    target.searchSignal = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.search_signal, "field 'searchSignal'"), R.id.search_signal, "field 'searchSignal'");
    target.searchClient = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.search_client, "field 'searchClient'"), R.id.search_client, "field 'searchClient'");
    target.searchLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.search_layout, "field 'searchLayout'"), R.id.search_layout, "field 'searchLayout'");
    target.layoutSearch = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'"), R.id.layout_search, "field 'layoutSearch'");
    target.idRecyclerviewDoctorList = (EBRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.id_recyclerview_doctor_list, "field 'idRecyclerviewDoctorList'"), R.id.id_recyclerview_doctor_list, "field 'idRecyclerviewDoctorList'");
    target.fragmentPtrHomePtrFrame = (PtrFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragment_ptr_home_ptr_frame, "field 'fragmentPtrHomePtrFrame'"), R.id.fragment_ptr_home_ptr_frame, "field 'fragmentPtrHomePtrFrame'");
    // Runs on every bind, so each new view of the fragment gets a freshly created client that
    // replaces the previous one.
    target.mSearchApi = RestClientManager.create(target, SearchApi.class);
  }

  @Override public void unbind(T target) {
    target.imageView1 = null;
    target.searchSignal = null;
    target.searchClient = null;
    target.searchLayout = null;
    target.layoutSearch = null;
    target.idRecyclerviewDoctorList = null;
    target.fragmentPtrHomePtrFrame = null;
  }
}
