/*
 * Connects the activity's layout views to its fields and click handlers, and undoes that in
 * unbind. The one-argument constructor searches the window's decor view. The two-argument one
 * searches any given root, looks up each required id, casts it to the field's type, and for the
 * five clickable views installs a listener that forwards to the matching handler. Those five views
 * are kept so unbind can detach their listeners.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.custom.CustomRightEditText;
import com.obribex.commons.widget.custom.CustomTextView;

public class InputAsthmaHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses this to detect a second call.
   */
  private InputAsthmaHistoryActivity target;

  private View customFirstAttackView;
  private View customFirstDiagnosisView;
  private View customLastDiagnosisView;
  private View customSeasonView;
  private View submitBtnView;

  @UiThread
  public InputAsthmaHistoryActivity_ViewBinding(InputAsthmaHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputAsthmaHistoryActivity_ViewBinding(final InputAsthmaHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, naming the field and the
    // method from this description. castView throws likewise when the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.customFirstAttack, "field 'customFirstAttack' and method 'customFirstAttackOnClick'");
    target.customFirstAttack = Utils.castView(view, R.id.customFirstAttack, "field 'customFirstAttack'", CustomTextView.class);
    customFirstAttackView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a double tap opens one picker
    // or sends one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customFirstAttackOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customFirstDiagnosis, "field 'customFirstDiagnosis' and method 'customFirstDiagnosisOnClick'");
    target.customFirstDiagnosis = Utils.castView(view, R.id.customFirstDiagnosis, "field 'customFirstDiagnosis'", CustomTextView.class);
    customFirstDiagnosisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customFirstDiagnosisOnClick(p0);
      }
    });
    // The two count fields get no click handler, so they only need lookup and cast, and no View is
    // kept for them.
    target.customDiagnosisYear = Utils.findRequiredViewAsType(source, R.id.customDiagnosisYear, "field 'customDiagnosisYear'", CustomRightEditText.class);
    view = Utils.findRequiredView(source, R.id.customLastDiagnosis, "field 'customLastDiagnosis' and method 'customLastDiagnosisOnClick'");
    target.customLastDiagnosis = Utils.castView(view, R.id.customLastDiagnosis, "field 'customLastDiagnosis'", CustomTextView.class);
    customLastDiagnosisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customLastDiagnosisOnClick(p0);
      }
    });
    target.customHospitalNum = Utils.findRequiredViewAsType(source, R.id.customHospitalNum, "field 'customHospitalNum'", CustomRightEditText.class);
    view = Utils.findRequiredView(source, R.id.customSeason, "field 'customSeason' and method 'customSeasonOnClick'");
    target.customSeason = Utils.castView(view, R.id.customSeason, "field 'customSeason'", CustomTextView.class);
    customSeasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customSeasonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'submitOnClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputAsthmaHistoryActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customFirstAttack = null;
    target.customFirstDiagnosis = null;
    target.customDiagnosisYear = null;
    target.customLastDiagnosis = null;
    target.customHospitalNum = null;
    target.customSeason = null;
    target.submit_btn = null;

    // Detaching the listeners drops their references to the activity, so the views no longer call
    // into it.
    customFirstAttackView.setOnClickListener(null);
    customFirstAttackView = null;
    customFirstDiagnosisView.setOnClickListener(null);
    customFirstDiagnosisView = null;
    customLastDiagnosisView.setOnClickListener(null);
    customLastDiagnosisView = null;
    customSeasonView.setOnClickListener(null);
    customSeasonView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
