/*
 * Connects a PerfectInformationNewActivity's views to the activity's fields and sends clicks on
 * four of them to the one handler onSubmitOnClick: the two gender options, the submit view and the
 * skip view. The constructor looks up each view by id under a root view and casts it where the
 * field needs a specific type. It also keeps its own references to the four clickable views.
 * unbind clears the activity's fields and then detaches those listeners, and a second call throws.
 */
package com.obribex.children.ui.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.CommonShapeTextView;
import com.obribex.commons.widget.CustomInputView;
import com.obribex.mass.R;

public class PerfectInformationNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private PerfectInformationNewActivity target;

  /**
   * This and the next three view fields are held apart from the activity's fields so unbind can
   * still reach the clickable views after those fields are nulled.
   */
  private View radioManView;

  private View radioWomanView;

  private View submitView;

  private View skipView;

  @UiThread
  public PerfectInformationNewActivity_ViewBinding(PerfectInformationNewActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found;
    // setContentView must already have run or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectInformationNewActivity_ViewBinding(final PerfectInformationNewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.radio_man, "field 'radioMan' and method 'onSubmitOnClick'");
    target.radioMan = Utils.castView(view, R.id.radio_man, "field 'radioMan'", RelativeLayout.class);
    radioManView = view;
    // The debouncing listener drops a further click that arrives before the main thread re-enables
    // clicks, so a quick double tap calls onSubmitOnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubmitOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_woman, "field 'radioWoman' and method 'onSubmitOnClick'");
    target.radioWoman = Utils.castView(view, R.id.radio_woman, "field 'radioWoman'", RelativeLayout.class);
    radioWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubmitOnClick(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call, for views that need no
    // click listener.
    target.tipLayout = Utils.findRequiredViewAsType(source, R.id.tip_layout, "field 'tipLayout'", TextView.class);
    target.editBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'editBirthday'", EditText.class);
    // Kept as a plain View, so no cast is made.
    target.mViewBold = Utils.findRequiredView(source, R.id.view_bold, "field 'mViewBold'");
    view = Utils.findRequiredView(source, R.id.submit_common_shape_text_view, "field 'submitCommonShapeTextView' and method 'onSubmitOnClick'");
    target.submitCommonShapeTextView = Utils.castView(view, R.id.submit_common_shape_text_view, "field 'submitCommonShapeTextView'", CommonShapeTextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubmitOnClick(clicked);
      }
    });
    target.mInputMassName = Utils.findRequiredViewAsType(source, R.id.mass_name, "field 'mInputMassName'", CustomInputView.class);
    target.mInputRealName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'mInputRealName'", CustomInputView.class);
    target.mInputTelephone = Utils.findRequiredViewAsType(source, R.id.input_telephone, "field 'mInputTelephone'", CustomInputView.class);
    target.mInputVerification = Utils.findRequiredViewAsType(source, R.id.input_verification, "field 'mInputVerification'", CustomInputView.class);
    // This id and the scroll view id below come from R classes of other packages; they must still
    // exist in this activity's layout, or construction throws.
    view = Utils.findRequiredView(source, com.mingle.headsUp.R.id.skip_btn, "field 'mSkipBtn' and method 'onSubmitOnClick'");
    target.mSkipBtn = Utils.castView(view, com.mingle.headsUp.R.id.skip_btn, "field 'mSkipBtn'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubmitOnClick(clicked);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, com.photoselector.R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mLlScrollview = Utils.findRequiredViewAsType(source, R.id.ll_scrollview, "field 'mLlScrollview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and clears the field before any other work, so a repeated call
    // meets null and throws instead of clearing twice.
    PerfectInformationNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioMan = null;
    target.radioWoman = null;
    target.tipLayout = null;
    target.editBirthday = null;
    target.mViewBold = null;
    target.submitCommonShapeTextView = null;
    target.mInputMassName = null;
    target.mInputRealName = null;
    target.mInputTelephone = null;
    target.mInputVerification = null;
    target.mSkipBtn = null;
    target.mScrollView = null;
    target.mLlScrollview = null;

    // The activity's fields are already null at this point, so listeners are removed through the
    // references saved in the constructor.
    radioManView.setOnClickListener(null);
    radioManView = null;
    radioWomanView.setOnClickListener(null);
    radioWomanView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
