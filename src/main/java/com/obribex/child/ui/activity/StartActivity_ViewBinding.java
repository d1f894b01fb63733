/*
 * Connects StartActivity to its layout. The constructor looks up four header views and assigns
 * them to the activity's fields, then finds nineteen clickable views and attaches a listener to
 * each that calls the matching activity handler. Each clickable view is kept in its own field so
 * that unbind can later detach the listener and drop the reference. Construction must come after
 * the activity's content view is set, because every lookup is required. unbind may be called only
 * once.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class StartActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses the null state to detect a second
   * call.
   */
  private StartActivity target;

  /**
   * Held only so unbind can remove the listener; the activity has no field for these views.
   */
  private View startActivityTv;
  private View weeklyTv;
  private View pefTv;
  private View multiDrugTv;
  private View contractDoctorTv;
  private View modifyTargetTv;
  private View inducingFactorTv;
  private View medicationPlanTv;
  private View addDrugTv;
  private View asthmaSymptomTv;
  private View medicationTv;
  private View healthPolicyTv;
  private View pefRecordsTv;
  private View healthTestingTv;

  private  View information;
  private  View asthmaHistory;
  private  View estimate;
  private  View estimateSystem;
  private  View baseRecord;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    target.mHeaderRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'mHeaderRightTv'", TextView.class);
    target.mHeaderRightIv = Utils.findRequiredViewAsType(source, R.id.header_right_iv, "field 'mHeaderRightIv'", ImageView.class);
    View view;
    // The description string is used only in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.start_activity_tv, "method 'onCLickStartActivityTv'");
    startActivityTv = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs. The anonymous
    // class captures target, which is why unbind clears these listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCLickStartActivityTv(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weekly_tv, "method 'onClickWeeklyTv'");
    weeklyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWeeklyTv(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pef_tv, "method 'onClickPefTv'");
    pefTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPefTv(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.multi_drug_tv, "method 'onClickOpenMultiDrugTv'");
    multiDrugTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOpenMultiDrugTv(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contract_doctor_tv, "method 'onClickContractDoctorTv'");
    contractDoctorTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickContractDoctorTv(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_target_tv, "method 'onClickModifyTargetTv'");
    modifyTargetTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickModifyTargetTv(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.inducing_factor_tv, "method 'onClickInducingFactorTv'");
    inducingFactorTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInducingFactorTv(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.medication_plan_tv, "method 'onClickMedicationPlanTv'");
    medicationPlanTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMedicationPlanTv(v);
      }
    });
    // The add-drug and asthma-symptom handlers read the activity's form id at click time, so they
    // receive whatever initExtraIntentData stored.
    view = Utils.findRequiredView(source, R.id.add_drug_tv, "method 'onClickAddDrugTv'");
    addDrugTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddDrugTv(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.asthma_symptom_tv, "method 'onClickAsthmaSymptomTv'");
    asthmaSymptomTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAsthmaSymptomTv(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.medication_tv, "method 'onClickMedicationTv'");
    medicationTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMedicationTv(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_policy_tv, "method 'onClickHealthPolicyTv'");
    healthPolicyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHealthPolicyTv(v);
      }
    });
    // This click triggers the file writes in StartActivity: both files are created if absent, then
    // the asset patch and the key text are written.
    view = Utils.findRequiredView(source, R.id.pef_records_tv, "method 'onClickPefRecordsTv'");
    pefRecordsTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPefRecordsTv(v);
      }
    });
    // This click fills a patch check request bean in the activity.
    view = Utils.findRequiredView(source, R.id.health_testing_tv, "method 'onClickHealthTestingView'");
    healthTestingTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHealthTestingView(v);
      }
    });
    // From here the ids are camel-case, but the binding works the same way.
    view = Utils.findRequiredView(source, R.id.information, "method 'onClickinformationView'");
    information = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickinformationView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.asthmaHistory, "method 'onClickAsthmaHistoryView'");
    asthmaHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAsthmaHistoryView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.estimate, "method 'onClickEstimateView'");
    estimate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEstimateView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.estimateSystem, "method 'onClickEstimateSystemView'");
    estimateSystem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEstimateSystemView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.baseRecord, "method 'onClickbaseRecordSystemView'");
    baseRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickbaseRecordSystemView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    // A second call finds target null and throws instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding holds no reference to the activity from
    // here on, even if a later line throws.
    this.target = null;

    // Only the activity's header fields are nulled here, because the clickable views have no
    // activity fields.
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mHeaderRightIv = null;

    // Removing each listener stops the view from holding the anonymous listener, and through it
    // the activity. The field is then nulled so this binding drops the view too.
    startActivityTv.setOnClickListener(null);
    startActivityTv = null;
    weeklyTv.setOnClickListener(null);
    weeklyTv = null;
    pefTv.setOnClickListener(null);
    pefTv = null;
    multiDrugTv.setOnClickListener(null);
    multiDrugTv = null;
    contractDoctorTv.setOnClickListener(null);
    contractDoctorTv = null;
    modifyTargetTv.setOnClickListener(null);
    modifyTargetTv = null;
    inducingFactorTv.setOnClickListener(null);
    inducingFactorTv = null;
    medicationPlanTv.setOnClickListener(null);
    medicationPlanTv = null;
    addDrugTv.setOnClickListener(null);
    addDrugTv = null;
    asthmaSymptomTv.setOnClickListener(null);
    asthmaSymptomTv = null;
    medicationTv.setOnClickListener(null);
    medicationTv = null;
    healthPolicyTv.setOnClickListener(null);
    healthPolicyTv = null;
    pefRecordsTv.setOnClickListener(null);
    pefRecordsTv = null;
    healthTestingTv.setOnClickListener(null);
    healthTestingTv = null;
    information.setOnClickListener(null);
    information = null;
    asthmaHistory.setOnClickListener(null);
    asthmaHistory = null;
    estimate.setOnClickListener(null);
    estimate = null;
    estimateSystem.setOnClickListener(null);
    estimateSystem = null;
    // Each pair touches only its own view, so the order of release does not matter.
    baseRecord.setOnClickListener(null);
    baseRecord = null;
  }
}
