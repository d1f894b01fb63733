/*
 * Binds the balance fragment's three text views and three clickable rows from an inflated view,
 * and undoes that binding on unbind. The constructor looks up each view by id. It stores the text
 * views on the fragment and sends each row's click to a fragment method through a debouncing
 * listener. It also keeps the row views here so unbind can detach their listeners. unbind may run
 * only once after construction, and it clears the fragment's references.
 */
package com.obribex.child.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class MyPropertyBalanceFragment_ViewBinding implements Unbinder {
  private MyPropertyBalanceFragment target;

  private View view2131755369;

  private View view2131755370;

  private View view2131755371;

  @UiThread
  public MyPropertyBalanceFragment_ViewBinding(final MyPropertyBalanceFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_allMoney, "field 'tvAll'", TextView.class);
    target.tvAbailable = Utils.findRequiredViewAsType(source, R.id.tv_abailable, "field 'tvAbailable'", TextView.class);
    target.tvFreezing = Utils.findRequiredViewAsType(source, R.id.tv_freezing, "field 'tvFreezing'", TextView.class);
    // findRequiredView throws if the id is absent, so the layout must contain every row; the
    // string names this binding in that error message.
    view = Utils.findRequiredView(source, R.id.rl_account_details, "method 'onClickAccountDetails'");
    view2131755369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccountDetails(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_recharge, "method 'onClickAccountRecharge'");
    view2131755370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccountRecharge(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_bankcard_manage, "method 'onClickBankcardManage'");
    view2131755371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBankcardManage(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPropertyBalanceFragment target = this.target;
    // Because target was already cleared, a second unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;
    target.tvAbailable = null;
    target.tvFreezing = null;

    // Detaching each listener drops the anonymous class that holds the fragment, so these views no
    // longer keep it reachable.
    view2131755369.setOnClickListener(null);
    view2131755369 = null;
    view2131755370.setOnClickListener(null);
    view2131755370 = null;
    view2131755371.setOnClickListener(null);
    view2131755371 = null;
  }
}
