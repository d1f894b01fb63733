/*
 * Binds the header's left image view onto the medication history activity and clears it on unbind;
 * that view is what the activity hands back as its back view.
 */
package com.obribex.child.ui.activity.medicine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class MedicineHistoryActivity_ViewBinding implements Unbinder {
  private MedicineHistoryActivity target;

  @UiThread
  public MedicineHistoryActivity_ViewBinding(MedicineHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicineHistoryActivity_ViewBinding(MedicineHistoryActivity target, View source) {
    this.target = target;

    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicineHistoryActivity target = this.target;
    // A second unbind call throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeftIv = null;
  }
}
