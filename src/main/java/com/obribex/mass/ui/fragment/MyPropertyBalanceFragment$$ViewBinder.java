/*
 * Connects MyPropertyBalanceFragment's annotated fields and click methods to its views. bind looks
 * up each id with findRequiredView, which fails with the quoted field or method name in its
 * message if the id is not found, then stores three text views and sets three click listeners.
 * unbind clears only the text view fields.
 */
package com.obribex.mass.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.mass.R;

public class MyPropertyBalanceFragment$$ViewBinder<T extends com.obribex.mass.ui.fragment.MyPropertyBalanceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_allMoney, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_allMoney, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.tv_abailable, "field 'tvAbailable'");
    target.tvAbailable = finder.castView(view, R.id.tv_abailable, "field 'tvAbailable'");
    view = finder.findRequiredView(source, R.id.tv_freezing, "field 'tvFreezing'");
    target.tvFreezing = finder.castView(view, R.id.tv_freezing, "field 'tvFreezing'");
    view = finder.findRequiredView(source, R.id.account_details, "method 'onClickAccountDetails'");
    // DebouncingOnClickListener drops further clicks until the pending one has been delivered, so
    // a quick double tap calls the target method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView
      ) {
        target.onClickAccountDetails(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.account_recharge, "method 'onClickAccountRecharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView
      ) {
        target.onClickAccountRecharge(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.bankcard_manage_ptv, "method 'onClickBankcardManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView
      ) {
        target.onClickBankcardManage(clickedView);
      }
    });
  }

  /**
   * The click listeners stay on the views after unbind. Only the three text fields are set to
   * null, and the fragment's request callbacks check for that null.
   */
  @Override public void unbind(T target) {
    target.tvAll = null;
    target.tvAbailable = null;
    target.tvFreezing = null;
  }
}
