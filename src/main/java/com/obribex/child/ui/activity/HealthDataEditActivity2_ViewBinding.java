/*
 * Connects HealthDataEditActivity2's annotated fields to the views in its layout and routes clicks
 * on six views to its handlers, then undoes all of it in unbind. The constructor looks up each
 * view under the given root, casts it to the field's type and stores it on the activity. Views
 * that also have a handler get a debouncing click listener and are kept in this object's own
 * fields. unbind may run only once: it nulls the activity's fields and then detaches each listener
 * it set.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.BtnBack;

public class HealthDataEditActivity2_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind nulls it, which is how a second call is detected.
   */
  private HealthDataEditActivity2 target;

  /**
   * Each of these view fields keeps a clicked view so unbind can remove its listener; the
   * peak-flow and medicine rows are held only here, because the activity has no field for them.
   */
  private View view2131757758;

  private View view2131755766;

  private View view2131755781;

  private View view2131755786;

  private View view2131755771;

  private View view2131755776;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public HealthDataEditActivity2_ViewBinding(HealthDataEditActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthDataEditActivity2_ViewBinding(final HealthDataEditActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", BtnBack.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    // The save button is looked up once and used both as the txtTitleRight field and as the click
    // source; castView checks that it is a RadioButton.
    view = Utils.findRequiredView(source, R.id.txtTitleRight, "field 'txtTitleRight' and method 'OnSaveClick'");
    target.txtTitleRight = Utils.castView(view, R.id.txtTitleRight, "field 'txtTitleRight'", RadioButton.class);
    view2131757758 = view;
    // The debouncing listener drops a click that arrives before the main thread has run the
    // re-enable posted by the previous click, so a quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSaveClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.feelingTv = Utils.findRequiredViewAsType(source, R.id.feeling_tv, "field 'feelingTv'", TextView.class);
    target.feelingRightIv = Utils.findRequiredViewAsType(source, R.id.feeling_right_iv, "field 'feelingRightIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.feeling_rl, "field 'feelingRl' and method 'OnFeelingClick'");
    target.feelingRl = Utils.castView(view, R.id.feeling_rl, "field 'feelingRl'", RelativeLayout.class);
    view2131755766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnFeelingClick(p0);
      }
    });
    target.pefTv = Utils.findRequiredViewAsType(source, R.id.pef_tv, "field 'pefTv'", TextView.class);
    target.pefRightIv = Utils.findRequiredViewAsType(source, R.id.pef_right_iv, "field 'pefRightIv'", ImageView.class);
    target.medTakestateTv = Utils.findRequiredViewAsType(source, R.id.medTakestate_tv, "field 'medTakestateTv'", TextView.class);
    target.medTakestateRightIv = Utils.findRequiredViewAsType(source, R.id.medTakestate_right_iv, "field 'medTakestateRightIv'", ImageView.class);
    target.symptomAttackTv = Utils.findRequiredViewAsType(source, R.id.symptomAttack_tv, "field 'symptomAttackTv'", TextView.class);
    target.symptomAttackRightIv = Utils.findRequiredViewAsType(source, R.id.symptomAttack_right_iv, "field 'symptomAttackRightIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.symptomAttack_rl, "field 'symptomAttackRl' and method 'onSymptomAttackClick'");
    target.symptomAttackRl = Utils.castView(view, R.id.symptomAttack_rl, "field 'symptomAttackRl'", RelativeLayout.class);
    view2131755781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSymptomAttackClick(p0);
      }
    });
    target.sleepTv = Utils.findRequiredViewAsType(source, R.id.sleep_tv, "field 'sleepTv'", TextView.class);
    target.sleepRightIv = Utils.findRequiredViewAsType(source, R.id.sleep_right_iv, "field 'sleepRightIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sleep_rl, "field 'sleepRl' and method 'OnSleepClick'");
    target.sleepRl = Utils.castView(view, R.id.sleep_rl, "field 'sleepRl'", RelativeLayout.class);
    view2131755786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSleepClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The peak-flow and medicine rows are bound only for their click handlers, so the error text
    // names just the method.
    view = Utils.findRequiredView(source, R.id.pef_rl, "method 'onPefLayoutClick'");
    view2131755771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPefLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.medTakestate_rl, "method 'onMedTakestateClick'");
    view2131755776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMedTakestateClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthDataEditActivity2 target = this.target;
    // A second call fails here instead of acting on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.txtTitleRight = null;
    target.title = null;
    target.feelingTv = null;
    target.feelingRightIv = null;
    target.feelingRl = null;
    target.pefTv = null;
    target.pefRightIv = null;
    target.medTakestateTv = null;
    target.medTakestateRightIv = null;
    target.symptomAttackTv = null;
    target.symptomAttackRightIv = null;
    target.symptomAttackRl = null;
    target.sleepTv = null;
    target.sleepRightIv = null;
    target.sleepRl = null;
    target.tvTime = null;

    // Removing the listeners stops the views from holding the click callbacks, which hold the
    // activity.
    view2131757758.setOnClickListener(null);
    view2131757758 = null;
    view2131755766.setOnClickListener(null);
    view2131755766 = null;
    view2131755781.setOnClickListener(null);
    view2131755781 = null;
    view2131755786.setOnClickListener(null);
    view2131755786 = null;
    view2131755771.setOnClickListener(null);
    view2131755771 = null;
    view2131755776.setOnClickListener(null);
    view2131755776 = null;
  }
}
