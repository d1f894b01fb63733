/*
 * Connects PerfectInformationActivity's form fields to its members and routes taps and focus
 * changes to its handlers, then detaches everything in unbind. The birthday, height and weight
 * fields each get a debounced click listener and a focus listener, and all three focus listeners
 * call the same onFocusChange. The code button calls getValidCode, and submit_btn, which has no
 * field, calls onSubmitOnClick. The views that carry listeners are kept here so unbind can clear
 * them after nulling the activity's fields.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.BtnBack;

public class PerfectInformationActivity_ViewBinding implements Unbinder {
  private PerfectInformationActivity target;

  /**
   * These five views hold listeners; unbind clears both click and focus listeners on the first
   * three.
   */
  private View editBirthdayView;
  private View editHeightView;
  private View editWeightView;
  private View getValidCodeBtnView;
  private View submitBtnView;

  @UiThread
  public PerfectInformationActivity_ViewBinding(PerfectInformationActivity target) {
    // Uses the window's decor view as root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectInformationActivity_ViewBinding(final PerfectInformationActivity target, View source) {
    this.target = target;

    View view;
    target.radio_man = Utils.findRequiredViewAsType(source, R.id.radio_man, "field 'radio_man'", RadioButton.class);
    target.radio_woman = Utils.findRequiredViewAsType(source, R.id.radio_woman, "field 'radio_woman'", RadioButton.class);
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    // One lookup serves a field and two listeners, which is why the view is fetched untyped and
    // cast afterwards.
    view = Utils.findRequiredView(source, R.id.edit_birthday, "field 'edit_birthday', method 'onBirthdayClick', and method 'onFocusChange'");
    target.edit_birthday = Utils.castView(view, R.id.edit_birthday, "field 'edit_birthday'", EditText.class);
    editBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthdayClick(p0);
      }
    });
    // Focus changes are not debounced; the listener fires both when the field gains focus (p1
    // true) and when it loses it (p1 false).
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // Birthday, height and weight share this handler, so onFocusChange must tell them apart by
        // the view passed as p0.
        target.onFocusChange(p0, p1
        );
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_height, "field 'edit_height', method 'OnHeightClick', and method 'onFocusChange'");
    target.edit_height = Utils.castView(view, R.id.edit_height, "field 'edit_height'", EditText.class);
    editHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnHeightClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1
        );
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_weight, "field 'edit_weight', method 'OnWeightClick', and method 'onFocusChange'");
    target.edit_weight = Utils.castView(view, R.id.edit_weight, "field 'edit_weight'", EditText.class);
    editWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnWeightClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1
        );
      }
    });
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", RelativeLayout.class);
    // The field tv_getCode is bound to the id getValidCode_btn; the names differ, so renaming
    // either side must keep this lookup in step.
    view = Utils.findRequiredView(source, R.id.getValidCode_btn, "field 'tv_getCode' and method 'getValidCode'");
    target.tv_getCode = Utils.castView(view, R.id.getValidCode_btn, "field 'tv_getCode'", TextView.class);
    getValidCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getValidCode(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", BtnBack.class);
    // submit_btn is bound for its click only, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onSubmitOnClick'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInformationActivity target = this.target;
    // A second unbind throws here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radio_man = null;
    target.radio_woman = null;
    target.edit_name = null;
    target.edit_birthday = null;
    target.edit_height = null;
    target.edit_weight = null;
    target.edit_phone = null;
    target.edit_code = null;
    target.layoutPhone = null;
    target.tv_getCode = null;
    target.scrollView = null;
    target.btnBack = null;

    // Both listeners must be removed, because each one captures the activity.
    editBirthdayView.setOnClickListener(null);
    editBirthdayView.setOnFocusChangeListener(null);
    editBirthdayView = null;
    editHeightView.setOnClickListener(null);
    editHeightView.setOnFocusChangeListener(null);
    editHeightView = null;
    editWeightView.setOnClickListener(null);
    editWeightView.setOnFocusChangeListener(null);
    editWeightView = null;
    getValidCodeBtnView.setOnClickListener(null);
    getValidCodeBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
