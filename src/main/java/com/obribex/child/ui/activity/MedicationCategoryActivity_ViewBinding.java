/*
 * Wires the medication category screen's views into the activity's fields and sends taps on the
 * category row to clickPopWindowView, then undoes all of it on unbind. The one-argument
 * constructor looks views up under the window's decor view, so the activity's content view must
 * already be set. Each required lookup throws if its id is absent or the view has another type.
 * unbind works once: a second call finds target null and throws.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MedicationCategoryActivity_ViewBinding implements Unbinder {
  private MedicationCategoryActivity target;

  /**
   * Holds the category row so unbind can detach its click listener.
   */
  private View view2131755443;

  @UiThread
  public MedicationCategoryActivity_ViewBinding(MedicationCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicationCategoryActivity_ViewBinding(final MedicationCategoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'mDateTv'", TextView.class);
    target.mArrowIv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'mArrowIv'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.health_policy_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.category_ll, "method 'clickPopWindowView'");
    view2131755443 = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so a double tap
    // reaches clickPopWindowView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPopWindowView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicationCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    target.mDateTv = null;
    target.mArrowIv = null;
    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
    target.mHeaderLeftIv = null;

    view2131755443.setOnClickListener(null);
    view2131755443 = null;
  }
}
