/*
 * Connects the submit button and the header and list views in the activity's layout to the
 * activity's fields, and routes submit clicks to onClickSubmitBtn. The constructor fills the
 * fields and unbind reverses it; unbind must run at most once per binding.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.SwipeEBRecyclerView;

public class PEFRecordsActivity_ViewBinding implements Unbinder {
  private PEFRecordsActivity target;

  private View submitBtnView;

  @UiThread
  public PEFRecordsActivity_ViewBinding(PEFRecordsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PEFRecordsActivity_ViewBinding(final PEFRecordsActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is missing or the view has another type;
    // the quoted text names the field in that message.
    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    target.mHeaderRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'mHeaderRightTv'", TextView.class);
    target.mHeaderRightIv = Utils.findRequiredViewAsType(source, R.id.header_right_iv, "field 'mHeaderRightIv'", ImageView.class);
    target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_recycler_view, "field 'mSwipeRecyclerView'", SwipeEBRecyclerView.class);
    View view;
    // The submit view is looked up once and kept in submitBtnView, so unbind can detach its
    // listener after the target's field has been cleared.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitBtn'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    submitBtnView = view;
    // The debouncing listener forwards to onClickSubmitBtn through the final target captured here,
    // not through this.target, which unbind sets to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSubmitBtn(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PEFRecordsActivity target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be torn down
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mHeaderRightIv = null;
    target.mSwipeRecyclerView = null;
    target.mSubmitBtn = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // button.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
