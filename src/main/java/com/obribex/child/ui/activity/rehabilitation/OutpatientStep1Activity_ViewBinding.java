/*
 * Looks up the activity's views by id under a root view, wires four of them to the activity's
 * click handlers, and undoes all of it in unbind. The one-argument constructor uses the window's
 * decor view as the root, so the content view must already be set. onCreate does this by calling
 * setContentView before ButterKnife.bind. Each clickable view is kept in its own field so unbind
 * can remove its listener after the activity's fields are nulled.
 */
package com.obribex.child.ui.activity.rehabilitation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.BtnBack;

public class OutpatientStep1Activity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call then throws.
   */
  private OutpatientStep1Activity target;

  /**
   * Holds the back button so unbind can clear its listener; the next three view fields do the same
   * for the title-right button, the medical history text and the see link.
   */
  private View view2131755826;

  private View view2131757758;

  private View view2131756085;

  private View view2131756088;

  @UiThread
  public OutpatientStep1Activity_ViewBinding(OutpatientStep1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutpatientStep1Activity_ViewBinding(final OutpatientStep1Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source view, and the description string
    // names the field and method in that error; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", BtnBack.class);
    view2131755826 = view;
    // DebouncingOnClickListener drops further clicks until the first one has been handled, so a
    // quick double tap on back runs onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    // Views without a click handler are found and cast in one step with findRequiredViewAsType.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtTitleRight, "field 'txtTitleRight' and method 'onRightBtnClick'");
    target.txtTitleRight = Utils.castView(view, R.id.txtTitleRight, "field 'txtTitleRight'", RadioButton.class);
    view2131757758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightBtnClick(p0);
      }
    });
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tvSite'", TextView.class);
    target.layoutUserImmunity = Utils.findRequiredViewAsType(source, R.id.layout_user_immunity, "field 'layoutUserImmunity'", LinearLayout.class);
    target.layoutImmunity = Utils.findRequiredViewAsType(source, R.id.layout_immunity, "field 'layoutImmunity'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_medical_history, "field 'tvMedicalHistory' and method 'onMedicalHistoryClick'");
    target.tvMedicalHistory = Utils.castView(view, R.id.tv_medical_history, "field 'tvMedicalHistory'", TextView.class);
    view2131756085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMedicalHistoryClick(p0);
      }
    });
    target.layoutAsthmaInfo = Utils.findRequiredViewAsType(source, R.id.layout_asthma_info, "field 'layoutAsthmaInfo'", LinearLayout.class);
    target.layoutAsthma = Utils.findRequiredViewAsType(source, R.id.layout_asthma, "field 'layoutAsthma'", LinearLayout.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    target.layoutRq = Utils.findRequiredViewAsType(source, R.id.layout_rq, "field 'layoutRq'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_see, "field 'tvSee' and method 'onSeeClick'");
    target.tvSee = Utils.castView(view, R.id.tv_see, "field 'tvSee'", TextView.class);
    view2131756088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeClick(p0);
      }
    });
    target.layoutEnd = Utils.findRequiredViewAsType(source, R.id.layout_end, "field 'layoutEnd'", LinearLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    // The call_desc id binds to the field named tips, so the layout id and the field name differ.
    target.tips = Utils.findRequiredViewAsType(source, R.id.call_desc, "field 'tips'", TextView.class);
    target.btn_medical_report = Utils.findRequiredViewAsType(source, R.id.btn_medical_report, "field 'btn_medical_report'", TextView.class);
  }

  /**
   * Clears target first so that a repeated call throws IllegalStateException instead of clearing
   * twice. It then nulls every bound field and removes the four click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    OutpatientStep1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.txtTitleRight = null;
    target.tvDoctor = null;
    target.tvTime = null;
    target.tvSite = null;
    target.layoutUserImmunity = null;
    target.layoutImmunity = null;
    target.tvTitle = null;
    target.tvMedicalHistory = null;
    target.layoutAsthmaInfo = null;
    target.layoutAsthma = null;
    target.ivQr = null;
    target.layoutRq = null;
    target.tvSee = null;
    target.layoutEnd = null;
    target.ll_content = null;
    target.tips = null;
    target.btn_medical_report = null;

    // Listeners are removed through the stored views because the activity's fields were already
    // set to null above.
    view2131755826.setOnClickListener(null);
    view2131755826 = null;
    view2131757758.setOnClickListener(null);
    view2131757758 = null;
    view2131756085.setOnClickListener(null);
    view2131756085 = null;
    view2131756088.setOnClickListener(null);
    view2131756088 = null;
  }
}
