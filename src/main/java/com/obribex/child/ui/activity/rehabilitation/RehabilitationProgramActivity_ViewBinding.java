/*
 * Looks up each view of the program activity by resource id, checks its type and assigns it to the
 * matching field. It also wires the right button and the information link to onQuestionClick and
 * onInformationClick. unbind() clears the fields and removes both listeners, using view references
 * kept in this object. Calling unbind() a second time throws.
 */
package com.obribex.child.ui.activity.rehabilitation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.ProgramPagerSlidingTabStrip;

public class RehabilitationProgramActivity_ViewBinding implements Unbinder {
  private RehabilitationProgramActivity target;

  /**
   * Kept here as well as in the activity's fields, so unbind() can still detach the listeners
   * after those fields are set to null.
   */
  private View rightBtnView;

  private View tvInformationView;

  @UiThread
  public RehabilitationProgramActivity_ViewBinding(RehabilitationProgramActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RehabilitationProgramActivity_ViewBinding(final RehabilitationProgramActivity target,
      View source) {
    this.target = target;

    View view;
    target.pagerSlideTab = Utils.findRequiredViewAsType(source, R.id.pager_slide_tab, "field 'pagerSlideTab'", ProgramPagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    // Looked up as a plain View first, so the same reference can hold the click listener and be
    // cast for the field. The description string names both the field and the handler when the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onQuestionClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", RadioButton.class);
    rightBtnView = view;
    // A debouncing listener, so a quick second tap does not start the history screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuestionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_information, "field 'tvInformation' and method 'onInformationClick'");
    target.tvInformation = Utils.castView(view, R.id.tv_information, "field 'tvInformation'", TextView.class);
    tvInformationView = view;
    // Uses the same debouncing as the right button, here for HealthInfoActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInformationClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RehabilitationProgramActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerSlideTab = null;
    target.mViewPager = null;
    target.txtTitle = null;
    target.txtName = null;
    target.rightBtn = null;
    target.tvInformation = null;

    // Listeners are removed through the views kept in this object, because the activity's fields
    // were cleared just above.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    tvInformationView.setOnClickListener(null);
    tvInformationView = null;
  }
}
