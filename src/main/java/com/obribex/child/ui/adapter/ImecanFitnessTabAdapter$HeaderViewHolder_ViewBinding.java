/*
 * Fills the six header TextViews of ImecanFitnessTabAdapter.HeaderViewHolder from its item view by
 * resource id, and clears them again in unbind(), which throws if it is called a second time.
 */
package com.obribex.child.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class ImecanFitnessTabAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ImecanFitnessTabAdapter.HeaderViewHolder target;

  @UiThread
  public ImecanFitnessTabAdapter$HeaderViewHolder_ViewBinding(ImecanFitnessTabAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // All six ids must exist as TextViews in the header layout; a missing one makes the lookup
    // throw, naming the field from the description string.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'name'", TextView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.tv_header_birthday, "field 'birthday'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.tv_header_sex, "field 'sex'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.tv_header_age, "field 'age'", TextView.class);
    target.coach = Utils.findRequiredViewAsType(source, R.id.tv_header_coach, "field 'coach'", TextView.class);
    target.record_time = Utils.findRequiredViewAsType(source, R.id.tv_header_record_time, "field 'record_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImecanFitnessTabAdapter.HeaderViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The adapter's setHeaderText writes into these fields, so header binding cannot run on this
    // holder after this point.
    target.name = null;
    target.birthday = null;
    target.sex = null;
    target.age = null;
    target.coach = null;
    target.record_time = null;
  }
}
