/*
 * Binds a BaseRecordActivity's views. The constructor finds nine CustomTextViews, a RecyclerView
 * and a TextView under the source view and stores them in the activity's fields. It then gives
 * four edit views click listeners that call the activity's matching handlers. unbind reverses all
 * of this and drops the target, so each binding can be undone once only.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.custom.CustomTextView;

public class BaseRecordActivity_ViewBinding implements Unbinder {
  private BaseRecordActivity target;

  /**
   * The four edit views are kept in these fields so that unbind can take their click listeners off
   * again.
   */
  private View view2131296592;

  private View view2131296599;

  private View view2131296603;

  private View view2131296604;

  @UiThread
  public BaseRecordActivity_ViewBinding(BaseRecordActivity target) {
    // This form searches the whole window's decor view, so the activity's layout must already be
    // set when it runs, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseRecordActivity_ViewBinding(final BaseRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tv_firstInsultusTime = Utils.findRequiredViewAsType(source, R.id.tv_firstInsultusTime, "field 'tv_firstInsultusTime'", CustomTextView.class);
    target.tv_firstDiagnoseTime = Utils.findRequiredViewAsType(source, R.id.tv_firstDiagnoseTime, "field 'tv_firstDiagnoseTime'", CustomTextView.class);
    target.tv_lastYearInsultusCount = Utils.findRequiredViewAsType(source, R.id.tv_lastYearInsultusCount, "field 'tv_lastYearInsultusCount'", CustomTextView.class);
    target.tv_lastInsultusTime = Utils.findRequiredViewAsType(source, R.id.tv_lastInsultusTime, "field 'tv_lastInsultusTime'", CustomTextView.class);
    target.tv_hospitalizationCount = Utils.findRequiredViewAsType(source, R.id.tv_hospitalizationCount, "field 'tv_hospitalizationCount'", CustomTextView.class);
    target.tv_moreSymptomSeasons = Utils.findRequiredViewAsType(source, R.id.tv_moreSymptomSeasons, "field 'tv_moreSymptomSeasons'", CustomTextView.class);
    target.tv_cigarettesCountPerDay = Utils.findRequiredViewAsType(source, R.id.tv_cigarettesCountPerDay, "field 'tv_cigarettesCountPerDay'", CustomTextView.class);
    target.tv_quitSmokingYears = Utils.findRequiredViewAsType(source, R.id.tv_quitSmokingYears, "field 'tv_quitSmokingYears'", CustomTextView.class);
    target.tv_smokingYears = Utils.findRequiredViewAsType(source, R.id.tv_smokingYears, "field 'tv_smokingYears'", CustomTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvAsthmaType = Utils.findRequiredViewAsType(source, R.id.tv_asthmaType, "field 'tvAsthmaType'", TextView.class);
    // The required view's text names the handler it feeds, so a missing edit view fails here at
    // bind time rather than on a later click.
    view = Utils.findRequiredView(source, R.id.tv_asthmaEdit, "method 'onAsthmaEditOnclick'");
    // The local view is reused for each edit view, so each one is copied to its own field before
    // the next lookup.
    view2131296592 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap starts one edit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAsthmaEditOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_smokingEdit, "method 'onSmokingEditOnclick'");
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmokingEditOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_allergicHistoryEdit, "method 'onAllergyEditOnclick'");
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllergyEditOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inducingEdit, "method 'onInducingEditOnclick'");
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInducingEditOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRecordActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_firstInsultusTime = null;
    target.tv_firstDiagnoseTime = null;
    target.tv_lastYearInsultusCount = null;
    target.tv_lastInsultusTime = null;
    target.tv_hospitalizationCount = null;
    target.tv_moreSymptomSeasons = null;
    target.tv_cigarettesCountPerDay = null;
    target.tv_quitSmokingYears = null;
    target.tv_smokingYears = null;
    target.recyclerView = null;
    target.tvAsthmaType = null;

    // The listeners capture target, so removing them keeps the views from holding on to the
    // activity after unbinding.
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
  }
}
