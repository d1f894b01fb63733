/*
 * Connects the views of the recommend-edit screen to a RecommendEditActivity's fields and routes
 * three clicks to its handlers. The constructor looks up each required view by id under the given
 * root and casts it to the field's type. For the close, voice-begin and submit views it also
 * installs a debouncing listener that calls onCloseClick, onVoiceBeginClick or onSubmitClick.
 * Those three views are kept in this object's own fields so unbind can detach their listeners;
 * unbind also nulls every bound field on the activity and works only once.
 */
package com.obribex.children.ui.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.custom.CustomVoiceView;
import com.obribex.mass.R;

public class RecommendEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  private RecommendEditActivity target;

  /**
   * Views that received click listeners, held so unbind can clear those listeners without
   * searching the tree again.
   */
  private View closeView;

  private View voiceBeginView;

  private View submitView;

  @UiThread
  public RecommendEditActivity_ViewBinding(RecommendEditActivity target) {
    // Uses the window's decor view as the search root, so each id may sit anywhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendEditActivity_ViewBinding(final RecommendEditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message, so a layout mismatch fails at bind time instead of as a later null.
    target.mIdIllnessDetail = Utils.findRequiredViewAsType(source, R.id.id_illnessDetail, "field 'mIdIllnessDetail'", EditText.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, com.mingle.headsUp.R.id.txtTitle, "field 'mTxtTitle'", TextView.class);
    // Clickable views are found untyped first so the same view can be cast into the field and also
    // receive the listener; the description names both field and method for the error message.
    view = Utils.findRequiredView(source, com.mingle.headsUp.R.id.iv_close, "field 'mIvClose' and method 'onCloseClick'");
    target.mIvClose = Utils.castView(view, com.mingle.headsUp.R.id.iv_close, "field 'mIvClose'", ImageView.class);
    closeView = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseClick(clickedView);
      }
    });
    target.mVoiceInputLayout = Utils.findRequiredViewAsType(source, R.id.voice_input_layout, "field 'mVoiceInputLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.mingle.headsUp.R.id.iv_voice_begin, "field 'mIvVoiceBegin' and method 'onVoiceBeginClick'");
    target.mIvVoiceBegin = Utils.castView(view, com.mingle.headsUp.R.id.iv_voice_begin, "field 'mIvVoiceBegin'", ImageView.class);
    voiceBeginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onVoiceBeginClick(clickedView);
      }
    });
    target.mCustomVoiceView = Utils.findRequiredViewAsType(source, R.id.voice_info, "field 'mCustomVoiceView'", CustomVoiceView.class);
    target.mIdMassAppointmentDate = Utils.findRequiredViewAsType(source, R.id.id_massAppointmentDate, "field 'mIdMassAppointmentDate'", EditText.class);
    target.mIdRequireDoctor = Utils.findRequiredViewAsType(source, R.id.id_requireDoctor, "field 'mIdRequireDoctor'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onSubmitClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmitClick(clickedView);
      }
    });
    target.mLayoutDoctor = Utils.findRequiredViewAsType(source, R.id.layout_doctor, "field 'mLayoutDoctor'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendEditActivity target = this.target;
    // Nulling target before the rest of the cleanup marks the binding as spent; a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code on the activity that reads these fields sees null.
    target.mIdIllnessDetail = null;
    target.mTxtTitle = null;
    target.mIvClose = null;
    target.mVoiceInputLayout = null;
    target.mIvVoiceBegin = null;
    target.mCustomVoiceView = null;
    target.mIdMassAppointmentDate = null;
    target.mIdRequireDoctor = null;
    target.mTvSubmit = null;
    target.mLayoutDoctor = null;

    // The listeners capture the activity, so removing them breaks that reference from the view
    // tree.
    closeView.setOnClickListener(null);
    closeView = null;
    voiceBeginView.setOnClickListener(null);
    voiceBeginView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
