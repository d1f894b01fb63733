/*
 * Binds EncyclopediaActivity. It assigns the back image, two header labels and the grid, and hooks
 * the back image's clicks to clickHeaderLeftIv. It also fills the four API fields from
 * RestClientManager. unbind clears only the four view fields.
 */
package com.obribex.mass.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.api.ClinicApi;
import com.obribex.commons.api.DiseaseApi;
import com.obribex.commons.api.OrderApi;
import com.obribex.commons.api.SearchApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;

public class EncyclopediaActivity$$ViewBinder<T extends com.obribex.mass.ui.activity.EncyclopediaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, since this one view serves both.
    view = finder.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv' and method 'clickHeaderLeftIv'");
    target.mHeaderLeftIv = finder.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // pending, so one tap closes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickHeaderLeftIv(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    target.mHeaderCenterTv = finder.castView(view, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    view = finder.findRequiredView(source, R.id.header_right_tv, "field 'mHeaderRightTv'");
    target.mHeaderRightTv = finder.castView(view, R.id.header_right_tv, "field 'mHeaderRightTv'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridview, "field 'mGridView'");
    // The API clients are created during bind, so they exist as soon as ButterKnife.bind returns
    // in onCreate, before any request is made.
    target.mDiseaseApi = RestClientManager.create(target, DiseaseApi.class);
    target.mClinicApi = RestClientManager.create(target, ClinicApi.class);
    target.mSearchApi = RestClientManager.create(target, SearchApi.class);
    target.mOrderApi = RestClientManager.create(target, OrderApi.class);
  }

  /**
   * The API fields are left set here.
   */
  @Override public void unbind(T target) {
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mGridView = null;
  }
}
