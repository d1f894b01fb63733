/*
 * Connects each view field of HealthInfoAdapter.HeaderViewHolder to the matching view inside the
 * inflated header layout, and later clears those fields again. The constructor fills thirteen
 * fields from the source view, and unbind sets the same thirteen back to null, so the two lists
 * must change together whenever a field is added or removed. The holder is kept in this object's
 * own field between the two calls, and each binding can be unbound only once.
 */
package com.obribex.children.ui.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.commons.widget.CommonShapeTextView;
import com.obribex.mass.R;

/**
 * Holds the holder between construction and unbind; it is null once unbind has run.
 */
public class HealthInfoAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private HealthInfoAdapter.HeaderViewHolder target;

  @UiThread
  public HealthInfoAdapter$HeaderViewHolder_ViewBinding(HealthInfoAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has
    // another type, so the header layout must contain every id used here.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", CommonShapeTextView.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
    target.mTvMarital = Utils.findRequiredViewAsType(source, R.id.tv_marital, "field 'mTvMarital'", CommonShapeTextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", CommonShapeTextView.class);
    target.mTvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'mTvBmi'", TextView.class);
    target.mTvBmiStatus = Utils.findRequiredViewAsType(source, R.id.tv_bmi_status, "field 'mTvBmiStatus'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, com.mingle.headsUp.R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mLayoutDetails = Utils.findRequiredViewAsType(source, R.id.layout_details, "field 'mLayoutDetails'", LinearLayout.class);
    target.mLineDouble = Utils.findRequiredViewAsType(source, com.mingle.headsUp.R.id.line_double, "field 'mLineDouble'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    // mLine is a plain View, so only its presence is checked, not its type.
    target.mLine = Utils.findRequiredView(source, com.obribex.base.R.id.line, "field 'mLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthInfoAdapter.HeaderViewHolder target = this.target;
    // A second unbind call fails here, because the first call already cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mTvSex = null;
    target.mTvAdd = null;
    target.mLayoutEmpty = null;
    target.mTvMarital = null;
    target.mTvEdit = null;
    target.mTvBmi = null;
    target.mTvBmiStatus = null;
    target.mTvContent = null;
    target.mLayoutDetails = null;
    target.mLineDouble = null;
    target.mTabLayout = null;
    target.mLine = null;
  }
}
