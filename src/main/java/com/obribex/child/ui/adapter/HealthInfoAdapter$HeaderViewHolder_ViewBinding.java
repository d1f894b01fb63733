/*
 * Connects a HealthInfoAdapter.HeaderViewHolder to the views of an inflated header layout and
 * later releases them. The constructor looks up twelve views in source by resource id and stores
 * them in the holder's fields. Each lookup is required and type-checked by ButterKnife's Utils,
 * which fails if the view is missing or of another type and uses the quoted field name in the
 * error message. unbind nulls the same fields and may run only once per binding.
 */
package com.obribex.child.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.CommonShapeTextView;

public class HealthInfoAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder between construction and unbind; null means the bindings were already
   * cleared, which unbind checks first.
   */
  private HealthInfoAdapter.HeaderViewHolder target;

  @UiThread
  public HealthInfoAdapter$HeaderViewHolder_ViewBinding(HealthInfoAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    // mLine is a plain View, so it is looked up without a type check or cast.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mTvMarital = Utils.findRequiredViewAsType(source, R.id.tv_marital, "field 'mTvMarital'", CommonShapeTextView.class);
    target.mTvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'mTvBmi'", TextView.class);
    target.mTvBmiStatus = Utils.findRequiredViewAsType(source, R.id.tv_bmi_status, "field 'mTvBmiStatus'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mLayoutDetails = Utils.findRequiredViewAsType(source, R.id.layout_details, "field 'mLayoutDetails'", LinearLayout.class);
    target.mLineDouble = Utils.findRequiredViewAsType(source, R.id.line_double, "field 'mLineDouble'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.health_finish = Utils.findRequiredViewAsType(source, R.id.health_finish, "field 'health_finish'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthInfoAdapter.HeaderViewHolder target = this.target;
    // A second unbind fails here rather than silently nulling the fields of a holder that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding keeps no hold on the
    // holder even while it is being emptied.
    this.target = null;

    target.mName = null;
    target.mTvSex = null;
    target.mTvAge = null;
    target.mLine = null;
    target.mTvMarital = null;
    target.mTvBmi = null;
    target.mTvBmiStatus = null;
    target.mTvContent = null;
    target.mLayoutDetails = null;
    target.mLineDouble = null;
    target.mTabLayout = null;
    target.health_finish = null;
  }
}
