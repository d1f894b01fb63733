/*
 * Wires a WeatherDetailActivity to its inflated layout. bind finds each required view by id, casts
 * it to the field's type and stores it on the target. It also attaches debounced click handlers
 * for the back and level buttons and creates the target's WeatherApi client. bind must run after
 * the content view is set, because every lookup is required and ButterKnife throws when an id is
 * missing. unbind clears only the view fields.
 */
package com.obribex.mass;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.rest.RestClientManager;
import com.obribex.child.api.WeatherApi;
import com.obribex.child.ui.widget.ProgressbarArc;
import com.github.mikephil.charting.charts.LineChart;

public class WeatherDetailActivity$$ViewBinder<T extends WeatherDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("ResourceType")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error that ButterKnife raises when the view is
    // missing or has the wrong type.
    view = finder.castView((View) finder.findRequiredView(source, R.id.velocimeterView, "field 'velocimeterView'"), R.id.velocimeterView, "field 'velocimeterView'");
    target.velocimeterView = (ProgressbarArc) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.chart1, "field 'mChart'"), R.id.chart1, "field 'mChart'");
    target.mChart = (LineChart) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.layout_proneDisease, "field 'layout_proneDisease'"), R.id.layout_proneDisease, "field 'layout_proneDisease'");
    target.layout_proneDisease = (LinearLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.tv_city, "field 'cityName'"), R.id.tv_city, "field 'cityName'");
    target.cityName = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.id_recyclerview, "field 'recyclerView'"), R.id.id_recyclerview, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.tv_yibenTip, "field 'tv_yibenTip'"), R.id.tv_yibenTip, "field 'tv_yibenTip'");
    target.tv_yibenTip = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.tv_yibenIndex, "field 'tv_yibenIndex'"), R.id.tv_yibenIndex, "field 'tv_yibenIndex'");
    target.tv_yibenIndex = (TextView) view;
    // Method bindings only need the view long enough to attach a listener, so it is kept in the
    // local variable and not stored on the target.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'backOnclick'");
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // calls backOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.backOnclick(clicked);
      }
    });
    // Same pattern for the level button, which is routed to levleOnclick.
    view = (View) finder.findRequiredView(source, R.id.iv_level, "method 'levleOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.levleOnclick(clicked);
      }
    });
    // The api field is filled here, so it is set when onCreate goes on to requestWeather right
    // after ButterKnife.bind.
    target.api = RestClientManager.create(target, WeatherApi.class);
  }

  @Override
  public void unbind(T target) {
    // Drops the references to the destroyed view tree. The api field and the click listeners are
    // left as they are.
    target.velocimeterView = null;
    target.mChart = null;
    target.layout_proneDisease = null;
    target.cityName = null;
    target.recyclerView = null;
    target.tv_yibenTip = null;
    target.tv_yibenIndex = null;
  }
}
