/*
 * Connects WeatherDetailActivity1 to its layout. bind looks up eight views by id and stores them
 * in the activity's fields, attaches debounced click handlers that call the activity's back and
 * level methods, and creates the WeatherApi client. unbind later clears the view fields. The
 * activity must already have inflated its layout when bind runs.
 */
package com.obribex.mass;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.api.WeatherApi;

// Generated code from Butter Knife. Do not modify!
public class WeatherDetailActivity1$$ViewBinder<T extends com.obribex.mass.WeatherDetailActivity1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView raises an error that names the field if the id is absent from the
    // source, so every id listed here must exist in the inflated layout. castView then converts
    // the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_ybIndex, "field 'tv_ybIndex'");
    target.tv_ybIndex = finder.castView(view, R.id.tv_ybIndex, "field 'tv_ybIndex'");
    view = finder.findRequiredView(source, R.id.chart1, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.chart1, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'cityName'");
    target.cityName = finder.castView(view, R.id.tv_city, "field 'cityName'");
    view = finder.findRequiredView(source, R.id.tv_aqi, "field 'tv_aqi'");
    target.tv_aqi = finder.castView(view, R.id.tv_aqi, "field 'tv_aqi'");
    view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.id_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_yibenTip, "field 'tv_yibenTip'");
    target.tv_yibenTip = finder.castView(view, R.id.tv_yibenTip, "field 'tv_yibenTip'");
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tv_rank'");
    target.tv_rank = finder.castView(view, R.id.tv_rank, "field 'tv_rank'");
    view = finder.findRequiredView(source, R.id.layout_proneDisease, "field 'layout_proneDisease'");
    target.layout_proneDisease = finder.castView(view, R.id.layout_proneDisease, "field 'layout_proneDisease'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'backOnclick'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does not
    // call the target method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.backOnclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_level, "method 'levleOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.levleOnclick(v);
      }
    });
    // The REST client is built with the activity as its first argument, and unbind below does not
    // reset it.
    target.api = RestClientManager.create(target, WeatherApi.class);
  }

  @Override public void unbind(T target) {
    target.tv_ybIndex = null;
    target.mChart = null;
    target.cityName = null;
    target.tv_aqi = null;
    target.recyclerView = null;
    target.tv_yibenTip = null;
    target.tv_rank = null;
    target.layout_proneDisease = null;
  }
}
