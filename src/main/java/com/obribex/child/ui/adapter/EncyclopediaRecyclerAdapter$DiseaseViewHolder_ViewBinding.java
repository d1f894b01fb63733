/*
 * Binds the disease text view of an encyclopedia row holder by finding R.id.disease_tv inside the
 * given source view, and clears that reference again on unbind.
 */
package com.obribex.child.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class EncyclopediaRecyclerAdapter$DiseaseViewHolder_ViewBinding implements Unbinder {
  private EncyclopediaRecyclerAdapter.DiseaseViewHolder target;

  @UiThread
  public EncyclopediaRecyclerAdapter$DiseaseViewHolder_ViewBinding(EncyclopediaRecyclerAdapter.DiseaseViewHolder target,
      View source) {
    this.target = target;

    target.mDiseasaTv = Utils.findRequiredViewAsType(source, R.id.disease_tv, "field 'mDiseasaTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EncyclopediaRecyclerAdapter.DiseaseViewHolder target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDiseasaTv = null;
  }
}
