/*
 * Connects a CallServiceActivity to its layout with ButterKnife: the constructor looks up each
 * required view by id, stores it in the activity's fields and attaches debounced click listeners
 * that forward to the activity's onClickEditMassInfo and onClickSubmitHandle. The two clickable
 * views are also kept in this object so that unbind can detach their listeners after it nulls the
 * activity's fields. unbind may run only once per binding.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.custom.CustomProfileView;

public class CallServiceActivity_ViewBinding implements Unbinder {
  private CallServiceActivity target;

  /**
   * Holds the edit icon so unbind can remove its click listener; the activity has no field for
   * this view.
   */
  private View viewSource;

  private View viewSource1;

  @UiThread
  public CallServiceActivity_ViewBinding(CallServiceActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's inflated layout
    // can be found; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallServiceActivity_ViewBinding(final CallServiceActivity target, View source) {
    this.target = target;

    View view;
    target.headerLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'headerLeftIv'", ImageView.class);
    target.headerCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'headerCenterTv'", TextView.class);
    target.headerRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'headerRightTv'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.call_service_name_view, "field 'nameEt'", CustomProfileView.class);
    view = Utils.findRequiredView(source, R.id.edit_iv, "method 'onClickEditMassInfo'");
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEditMassInfo(v);
      }
    });
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.doctorNameTv = Utils.findRequiredViewAsType(source, R.id.doctor_name_tv, "field 'doctorNameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    // The submit button is both a field and a click target, so it is looked up once, cast to
    // Button for the field and given the listener on the same view.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClickSubmitHandle'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmitHandle(v);
      }
    });
    target.consultPurposeEt = Utils.findRequiredViewAsType(source, R.id.consult_purpose_et, "field 'consultPurposeEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallServiceActivity target = this.target;
    // A second unbind finds target null and throws instead of touching fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerLeftIv = null;
    target.headerCenterTv = null;
    target.headerRightTv = null;
    target.nameEt = null;
    target.phoneEt = null;
    target.doctorNameTv = null;
    target.priceTv = null;
    target.timeTv = null;
    target.submitBtn = null;
    target.consultPurposeEt = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
  }
}
