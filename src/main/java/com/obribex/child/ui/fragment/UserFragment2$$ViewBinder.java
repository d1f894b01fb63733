/*
 * Connects UserFragment2 to its inflated layout. bind looks up each required view by id and puts
 * it in the fragment's field, gives the header layout a debounced click handler that calls
 * onClickHeader, and creates the MedicineApi client. unbind clears the view fields again.
 */
package com.obribex.child.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.api.MedicineApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.child.R;

public class UserFragment2$$ViewBinder<T extends com.obribex.child.ui.fragment.UserFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted description goes
    // into the error, so the layout must contain every id listed here.
    view = finder.findRequiredView(source, R.id.id_gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.id_gridview, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.layout_name, "field 'layoutName'");
    // layoutName is typed as a plain View, so it is assigned without a cast.
    target.layoutName = view;
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login'");
    target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_image, "field 'tv_image'");
    target.tv_image = finder.castView(view, R.id.tv_image, "field 'tv_image'");
    view = finder.findRequiredView(source, R.id.iv_header, "field 'iv_header'");
    target.iv_header = finder.castView(view, R.id.iv_header, "field 'iv_header'");
    view = finder.findRequiredView(source, R.id.tv_exp, "field 'tv_exp'");
    target.tv_exp = finder.castView(view, R.id.tv_exp, "field 'tv_exp'");
    view = finder.findRequiredView(source, R.id.layout_header, "method 'onClickHeader'");
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // released, so a fast double tap reaches onClickHeader once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClickHeader(clickedView);
      }
    });
    target.mMedicineApi = RestClientManager.create(target, MedicineApi.class);
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; mMedicineApi stays set after unbind.
    target.mGridView = null;
    target.layoutName = null;
    target.tv_login = null;
    target.tv_name = null;
    target.tv_image = null;
    target.iv_header = null;
    target.tv_exp = null;
  }
}
