/*
 * Binds a PlanHealthDetailsActivity to its layout: bind looks up five required views by id and
 * casts each into the matching field of the target, attaches a click handler on btnPay that
 * forwards to onClickPay, and creates the target's api through RestClientManager. unbind clears
 * the five view fields only, so api and the pay listener are left as they were.
 */
package com.obribex.mass.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;
import com.obribex.mass.api.PlanHealthApi;

public class PlanHealthDetailsActivity$$ViewBinder<T extends PlanHealthDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used to name the field or method in the error ButterKnife
    // reports when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.iv_plan, "field 'ivPlan'");
    target.ivPlan = finder.castView(view, R.id.iv_plan, "field 'ivPlan'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_synopsis, "field 'tv_synopsis'");
    target.tv_synopsis = finder.castView(view, R.id.tv_synopsis, "field 'tv_synopsis'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.btnPay, "method 'onClickPay'");
    // The debouncing listener drops repeated taps that arrive in quick succession, so a burst of
    // taps reaches onClickPay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickPay(v);
      }
    });
    // api is filled here because the activity field is marked @RestService, and the activity calls
    // it as soon as onCreate finishes the layout.
    target.api = RestClientManager.create(target, PlanHealthApi.class);
  }

  @Override
  public void unbind(T target) {
    target.ivPlan = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_synopsis = null;
    target.tv_content = null;
  }
}
