/*
 * Wires the health-history screen's views into the activity's fields and attaches click handlers,
 * then reverses both on unbind. Views are looked up under the window's decor view. Six text views
 * (marital status, operation, family history, drug allergy, allergic history and lifestyle) all
 * forward to the single onClick, which must tell them apart by view id. The BMI row forwards to
 * bmiOnClick and gets no field of its own. MyViewGroup containers and remark text views are bound
 * as fields with no listener.
 */
package com.obribex.child.ui.activity.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.MyViewGroup;

public class AsthmaHistoryActivity3_ViewBinding implements Unbinder {
  private AsthmaHistoryActivity3 target;

  /**
   * One reference per clickable view, kept only so that unbind can remove its listener;
   * bmiLayoutView is the only reference to the BMI row, since the activity has no field for it.
   */
  private View bmiLayoutView;
  private View maritalStatusView;
  private View operationView;
  private View familyHistoryView;
  private View drugAllergyView;
  private View allergicView;
  private View lifestyleView;

  /**
   * setContentView must already have run, because the search root is the decor view.
   */
  @UiThread
  public AsthmaHistoryActivity3_ViewBinding(AsthmaHistoryActivity3 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AsthmaHistoryActivity3_ViewBinding(final AsthmaHistoryActivity3 target, View source) {
    this.target = target;

    // A required view missing from the layout throws at bind time with a message naming the field,
    // so renaming an id in the XML breaks binding here.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mTxtTitle'", TextView.class);
    target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    target.mTvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'mTvBmi'", TextView.class);
    target.mTvBmiStatus = Utils.findRequiredViewAsType(source, R.id.tv_bmi_status, "field 'mTvBmiStatus'", TextView.class);
    // Reused for each clickable view: the view is found once, cast into the activity field,
    // remembered for unbind, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_marital_status, "field 'mTvMaritalStatus' and method 'onClick'");
    target.mTvMaritalStatus = Utils.castView(view, R.id.tv_marital_status, "field 'mTvMaritalStatus'", TextView.class);
    maritalStatusView = view;
    // Debouncing drops a second click that arrives before the first has been handled, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // MyViewGroup containers are bound by field only; their children are not looked up here.
    target.mMaritalStatusLayout = Utils.findRequiredViewAsType(source, R.id.marital_status_layout, "field 'mMaritalStatusLayout'", MyViewGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_operation, "field 'mTvOperation' and method 'onClick'");
    target.mTvOperation = Utils.castView(view, R.id.tv_operation, "field 'mTvOperation'", TextView.class);
    operationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mOperationLayout = Utils.findRequiredViewAsType(source, R.id.operation_layout, "field 'mOperationLayout'", MyViewGroup.class);
    // Remark text views are bound without a click listener.
    target.mTvOperationRemark = Utils.findRequiredViewAsType(source, R.id.tv_operation_remark, "field 'mTvOperationRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_family_history, "field 'mTvFamilyHistory' and method 'onClick'");
    target.mTvFamilyHistory = Utils.castView(view, R.id.tv_family_history, "field 'mTvFamilyHistory'", TextView.class);
    familyHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFamilyHistoryLayout = Utils.findRequiredViewAsType(source, R.id.family_history_layout, "field 'mFamilyHistoryLayout'", MyViewGroup.class);
    target.mTvFamilyHistoryRemark = Utils.findRequiredViewAsType(source, R.id.tv_family_history_remark, "field 'mTvFamilyHistoryRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_drug_allergy, "field 'mTvDrugAllergy' and method 'onClick'");
    target.mTvDrugAllergy = Utils.castView(view, R.id.tv_drug_allergy, "field 'mTvDrugAllergy'", TextView.class);
    drugAllergyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDrugAllergyLayout = Utils.findRequiredViewAsType(source, R.id.drug_allergy_layout, "field 'mDrugAllergyLayout'", MyViewGroup.class);
    target.mTvDrugAllergyRemark = Utils.findRequiredViewAsType(source, R.id.tv_drug_allergy_remark, "field 'mTvDrugAllergyRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_allergic, "field 'mTvAllergic' and method 'onClick'");
    target.mTvAllergic = Utils.castView(view, R.id.tv_allergic, "field 'mTvAllergic'", TextView.class);
    allergicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The allergic-history container is bound to mAllergicHistory, unlike the other containers,
    // which use fields named with Layout.
    target.mAllergicHistory = Utils.findRequiredViewAsType(source, R.id.allergic_history, "field 'mAllergicHistory'", MyViewGroup.class);
    target.mTvAllergicRemark = Utils.findRequiredViewAsType(source, R.id.tv_allergic_remark, "field 'mTvAllergicRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_lifestyle, "field 'mTvLifestyle' and method 'onClick'");
    target.mTvLifestyle = Utils.castView(view, R.id.tv_lifestyle, "field 'mTvLifestyle'", TextView.class);
    lifestyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLifestyleLayout = Utils.findRequiredViewAsType(source, R.id.lifestyle_layout, "field 'mLifestyleLayout'", MyViewGroup.class);
    target.mTvLifestyleRemark = Utils.findRequiredViewAsType(source, R.id.tv_lifestyle_remark, "field 'mTvLifestyleRemark'", TextView.class);
    target.mActivityAsthmaHistory = Utils.findRequiredViewAsType(source, R.id.activity_asthma_history, "field 'mActivityAsthmaHistory'", LinearLayout.class);
    // The BMI row must exist in the layout even though no field receives it, because
    // findRequiredView throws when the id is absent.
    view = Utils.findRequiredView(source, R.id.bmi_layout, "method 'bmiOnClick'");
    bmiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bmiOnClick(p0);
      }
    });
  }

  /**
   * Call once, after the activity is done with its views; a second call throws
   * IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AsthmaHistoryActivity3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity even if the activity object lives
    // on.
    target.mTxtTitle = null;
    target.mTvHeight = null;
    target.mTvWeight = null;
    target.mTvBmi = null;
    target.mTvBmiStatus = null;
    target.mTvMaritalStatus = null;
    target.mMaritalStatusLayout = null;
    target.mTvOperation = null;
    target.mOperationLayout = null;
    target.mTvOperationRemark = null;
    target.mTvFamilyHistory = null;
    target.mFamilyHistoryLayout = null;
    target.mTvFamilyHistoryRemark = null;
    target.mTvDrugAllergy = null;
    target.mDrugAllergyLayout = null;
    target.mTvDrugAllergyRemark = null;
    target.mTvAllergic = null;
    target.mAllergicHistory = null;
    target.mTvAllergicRemark = null;
    target.mTvLifestyle = null;
    target.mLifestyleLayout = null;
    target.mTvLifestyleRemark = null;
    target.mActivityAsthmaHistory = null;

    // Listeners are removed because the anonymous classes capture the activity, and the views
    // would otherwise keep it reachable.
    bmiLayoutView.setOnClickListener(null);
    bmiLayoutView = null;
    maritalStatusView.setOnClickListener(null);
    maritalStatusView = null;
    operationView.setOnClickListener(null);
    operationView = null;
    familyHistoryView.setOnClickListener(null);
    familyHistoryView = null;
    drugAllergyView.setOnClickListener(null);
    drugAllergyView = null;
    allergicView.setOnClickListener(null);
    allergicView = null;
    lifestyleView.setOnClickListener(null);
    lifestyleView = null;
  }
}
