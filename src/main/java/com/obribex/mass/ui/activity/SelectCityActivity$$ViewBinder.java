/*
 * Binds SelectCityActivity's annotated view fields and listeners through ButterKnife's Finder, and
 * releases them again. bind looks up each required view by id, casts it into the target's field,
 * and attaches listeners that forward text changes, debounced clicks and item clicks to the
 * target's methods. It finally creates the target's SearchApi client through RestClientManager.
 * unbind nulls the same twelve view fields but leaves mSearchApi and the attached listeners in
 * place.
 */
package com.obribex.mass.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.api.SearchApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;

public class SelectCityActivity$$ViewBinder<T extends SelectCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method for that error message.
    view = finder.findRequiredView(source, R.id.search_et, "field 'mSearchEt' and method 'onSearchEtTextChanged'");
    target.mSearchEt = finder.castView(view, R.id.search_et, "field 'mSearchEt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam converts the CharSequence to the Editable type that onSearchEtTextChanged
        // declares; the index arguments identify the listener and method parameters for an error
        // message if the cast fails.
        target.onSearchEtTextChanged(finder.<Editable>castParam(p0, "onTextChanged", 0, "onSearchEtTextChanged", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.clear_iv, "field 'mClearIv' and method 'onClickClearIv'");
    target.mClearIv = finder.castView(view, R.id.clear_iv, "field 'mClearIv'");
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a burst of taps on
    // the clear icon runs onClickClearIv once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickClearIv(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.search_lv, "field 'mSearchLv' and method 'onPinnedHeaderClick'");
    target.mSearchLv = finder.castView(view, R.id.search_lv, "field 'mSearchLv'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onPinnedHeaderClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv'");
    target.mHeaderLeftIv = finder.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'");
    view = finder.findRequiredView(source, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    target.mHeaderCenterTv = finder.castView(view, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    view = finder.findRequiredView(source, R.id.header_right_tv, "field 'mHeaderRightTv'");
    target.mHeaderRightTv = finder.castView(view, R.id.header_right_tv, "field 'mHeaderRightTv'");
    view = finder.findRequiredView(source, R.id.city_blade_view, "field 'mCityBladeView'");
    target.mCityBladeView = finder.castView(view, R.id.city_blade_view, "field 'mCityBladeView'");
    view = finder.findRequiredView(source, R.id.select_city_layout, "field 'mSelectCityLayout'");
    target.mSelectCityLayout = finder.castView(view, R.id.select_city_layout, "field 'mSelectCityLayout'");
    view = finder.findRequiredView(source, R.id.pinned_header_lv, "field 'mPinnedHeaderLv' and method 'onPinnedHeaderClick'");
    target.mPinnedHeaderLv = finder.castView(view, R.id.pinned_header_lv, "field 'mPinnedHeaderLv'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onPinnedHeaderClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.city_content_container, "field 'mCityContentContainer'");
    target.mCityContentContainer = finder.castView(view, R.id.city_content_container, "field 'mCityContentContainer'");
    view = finder.findRequiredView(source, R.id.search_content_container, "field 'mSearchContentContainer'");
    target.mSearchContentContainer = finder.castView(view, R.id.search_content_container, "field 'mSearchContentContainer'");
    view = finder.findRequiredView(source, R.id.search_empty_iv, "field 'mSearchEmptyIv'");
    target.mSearchEmptyIv = finder.castView(view, R.id.search_empty_iv, "field 'mSearchEmptyIv'");
    // This is not a view: the REST service field is also filled during bind, built from the
    // target, and unbind does not reset it.
    target.mSearchApi = RestClientManager.create(target, SearchApi.class);
  }

  @Override
  public void unbind(T target) {
    // Only the view references are dropped, so the target stops holding its views; the listeners
    // attached in bind remain on those views.
    target.mSearchEt = null;
    target.mClearIv = null;
    target.mSearchLv = null;
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mCityBladeView = null;
    target.mSelectCityLayout = null;
    target.mPinnedHeaderLv = null;
    target.mCityContentContainer = null;
    target.mSearchContentContainer = null;
    target.mSearchEmptyIv = null;
  }
}
