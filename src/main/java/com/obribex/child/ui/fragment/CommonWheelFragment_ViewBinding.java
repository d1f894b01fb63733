/*
 * Finds the header, the five wheel views, the wheel row, the bottom container and the root
 * container inside the layout CommonWheelFragment inflates, and stores them in that fragment's
 * fields. CommonWheelFragment.onCreateView obtains it through ButterKnife.bind and keeps it as an
 * Unbinder, whose unbind its onDestroyView calls to clear those fields.
 */
package com.obribex.child.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.textviewwheelview.LiteWheelView;

public class CommonWheelFragment_ViewBinding implements Unbinder {
  private CommonWheelFragment target;

  @UiThread
  public CommonWheelFragment_ViewBinding(CommonWheelFragment target, View source) {
    this.target = target;

    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'mCancelTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mConfirmTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'mConfirmTv'", TextView.class);
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mHeaderLayout'", RelativeLayout.class);
    // All five wheels must exist in the layout even when a picker shows only some of them; a
    // missing id throws here instead of leaving a null field.
    target.mWheelView0 = Utils.findRequiredViewAsType(source, R.id.wheel_view_0, "field 'mWheelView0'", LiteWheelView.class);
    target.mWheelView1 = Utils.findRequiredViewAsType(source, R.id.wheel_view_1, "field 'mWheelView1'", LiteWheelView.class);
    target.mWheelView2 = Utils.findRequiredViewAsType(source, R.id.wheel_view_2, "field 'mWheelView2'", LiteWheelView.class);
    target.mWheelView3 = Utils.findRequiredViewAsType(source, R.id.wheel_view_3, "field 'mWheelView3'", LiteWheelView.class);
    target.mWheelView4 = Utils.findRequiredViewAsType(source, R.id.wheel_view_4, "field 'mWheelView4'", LiteWheelView.class);
    target.mWheelsLl = Utils.findRequiredViewAsType(source, R.id.wheels_ll, "field 'mWheelsLl'", LinearLayout.class);
    target.mBottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'mBottomRl'", RelativeLayout.class);
    target.mRootContainerLl = Utils.findRequiredViewAsType(source, R.id.root_container_ll, "field 'mRootContainerLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWheelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns any second unbind into the exception above.
    this.target = null;

    // After this the fragment's bound fields are null, so code there that runs later, such as a
    // delayed task, must use references held elsewhere.
    target.mCancelTv = null;
    target.mTitleTv = null;
    target.mConfirmTv = null;
    target.mHeaderLayout = null;
    target.mWheelView0 = null;
    target.mWheelView1 = null;
    target.mWheelView2 = null;
    target.mWheelView3 = null;
    target.mWheelView4 = null;
    target.mWheelsLl = null;
    target.mBottomRl = null;
    target.mRootContainerLl = null;
  }
}
