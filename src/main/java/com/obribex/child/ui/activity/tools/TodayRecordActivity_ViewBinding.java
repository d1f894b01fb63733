/*
 * Connects TodayRecordActivity to its layout with ButterKnife. It looks up the title text, a
 * RadioButton in the title bar, three RecyclerViews and an EditText, and stores them in the
 * activity's fields. It sends clicks on the title-bar button, the question text and the submit
 * text to the matching activity methods. Calling unbind once, after binding, detaches those click
 * listeners and clears every field it set.
 */
package com.obribex.child.ui.activity.tools;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class TodayRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a non-null value means the bindings are still
   * active.
   */
  private TodayRecordActivity target;

  /**
   * Only the three clickable views are kept here, so that unbind can remove their listeners. The
   * other bound views have no listeners to detach.
   */
  private View txtTitleRightView;
  private View tvQuestionView;
  private View tvSubmitView;

  @UiThread
  public TodayRecordActivity_ViewBinding(TodayRecordActivity target) {
    // The window's decor view is the root of the whole view tree, so any id in the activity's
    // content layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayRecordActivity_ViewBinding(final TodayRecordActivity target, View source) {
    this.target = target;

    View view;
    // The "required" lookups throw if the id is absent or the view has the wrong type, so a layout
    // mismatch fails here at bind time instead of later as a null field.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtTitleRight, "field 'txtTitleRight' and method 'onRightBtnClick'");
    target.txtTitleRight = Utils.castView(view, R.id.txtTitleRight, "field 'txtTitleRight'", RadioButton.class);
    txtTitleRightView = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive in the same frame, so a
    // fast double tap calls onRightBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightBtnClick(p0);
      }
    });
    target.symptomRecyclerView = Utils.findRequiredViewAsType(source, R.id.symptom_recyclerView, "field 'symptomRecyclerView'", RecyclerView.class);
    target.disposeRecyclerView = Utils.findRequiredViewAsType(source, R.id.dispose_recyclerView, "field 'disposeRecyclerView'", RecyclerView.class);
    target.reasonRecyclerView = Utils.findRequiredViewAsType(source, R.id.reason_recyclerView, "field 'reasonRecyclerView'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_question, "method 'onQuestionClick'");
    tvQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuestionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmitClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayRecordActivity target = this.target;
    // unbind is valid only once. Clearing target first makes a second call throw here before it
    // touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtTitleRight = null;
    target.symptomRecyclerView = null;
    target.disposeRecyclerView = null;
    target.reasonRecyclerView = null;
    target.editText = null;

    // Removing the listeners drops the anonymous classes, which hold the activity through the
    // captured final target.
    txtTitleRightView.setOnClickListener(null);
    txtTitleRightView = null;
    tvQuestionView.setOnClickListener(null);
    tvQuestionView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
