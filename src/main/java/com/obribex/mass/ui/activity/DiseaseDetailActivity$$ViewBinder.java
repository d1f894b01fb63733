/*
 * Wires a DiseaseDetailActivity's header, list and empty-text fields to views looked up by id in
 * source. It also fills mDiseaseApi through RestClientManager. unbind clears only the view fields.
 */
package com.obribex.mass.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obribex.commons.api.DiseaseApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;

public class DiseaseDetailActivity$$ViewBinder<T extends DiseaseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mHeaderLeftIv = finder.castView((View) finder.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv'"), R.id.header_left_iv, "field 'mHeaderLeftIv'");
    target.mHeaderCenterTv = finder.castView((View) finder.findRequiredView(source, R.id.header_center_tv, "field 'mHeaderCenterTv'"), R.id.header_center_tv, "field 'mHeaderCenterTv'");
    target.mHeaderRightTv = finder.castView((View) finder.findRequiredView(source, R.id.header_right_tv, "field 'mHeaderRightTv'"), R.id.header_right_tv, "field 'mHeaderRightTv'");
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mEmptyTv = finder.castView((View) finder.findRequiredView(source, R.id.empty_tv, "field 'mEmptyTv'"), R.id.empty_tv, "field 'mEmptyTv'");
    // The REST client is created for the target itself and does not depend on the layout.
    target.mDiseaseApi = RestClientManager.create(target, DiseaseApi.class);
  }

  /**
   * mDiseaseApi keeps its value; only the view fields are reset to null.
   */
  @Override public void unbind(T target) {
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mRecyclerView = null;
    target.mEmptyTv = null;
  }
}
