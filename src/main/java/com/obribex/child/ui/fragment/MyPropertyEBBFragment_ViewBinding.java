/*
 * Binds the EBB fragment's two text views and two custom rows, and sends each row's click to the
 * fragment. Each row is found once, then cast to its custom type for the fragment field. It is
 * also kept here so unbind can detach its listener. unbind nulls every field it set and refuses a
 * second call.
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
import com.obribex.commons.widget.custom.CustomMineView;
import com.obribex.commons.widget.custom.CustomMineViewBottom;

public class MyPropertyEBBFragment_ViewBinding implements Unbinder {
  private MyPropertyEBBFragment target;

  private View view2131755372;

  private View view2131755373;

  @UiThread
  public MyPropertyEBBFragment_ViewBinding(final MyPropertyEBBFragment target, View source) {
    this.target = target;

    View view;
    target.textView32 = Utils.findRequiredViewAsType(source, R.id.textView32, "field 'textView32'", TextView.class);
    target.textView35 = Utils.findRequiredViewAsType(source, R.id.textView35, "field 'textView35'", TextView.class);
    // The description names both the field and the method because one lookup serves both; castView
    // throws if the view found is not a CustomMineView.
    view = Utils.findRequiredView(source, R.id.ebb_get, "field 'ebbGet' and method 'onClickGetEbb'");
    target.ebbGet = Utils.castView(view, R.id.ebb_get, "field 'ebbGet'", CustomMineView.class);
    view2131755372 = view;
    // The debouncing listener filters rapid repeat clicks before onClickGetEbb runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGetEbb(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ebb_details, "field 'ebbDetails' and method 'onClickDetails'");
    target.ebbDetails = Utils.castView(view, R.id.ebb_details, "field 'ebbDetails'", CustomMineViewBottom.class);
    view2131755373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDetails(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPropertyEBBFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind throw at the check above.
    this.target = null;

    target.textView32 = null;
    target.textView35 = null;
    target.ebbGet = null;
    target.ebbDetails = null;

    // Removing the listeners releases the anonymous classes that reference the fragment.
    view2131755372.setOnClickListener(null);
    view2131755372 = null;
    view2131755373.setOnClickListener(null);
    view2131755373 = null;
  }
}
