/*
 * Connects EmergencyProcessingFragment to its inflated layout. The constructor finds four views by
 * id under the given root, stores them in the fragment's fields and routes clicks on tv_question
 * to onQuestionClick. unbind reverses both and may run only once.
 */
package com.obribex.child.ui.fragment.program;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class EmergencyProcessingFragment_ViewBinding implements Unbinder {
  private EmergencyProcessingFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View tvQuestionView;

  @UiThread
  public EmergencyProcessingFragment_ViewBinding(final EmergencyProcessingFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type,
    // naming the field in the message.
    target.attackBeforeRecyclerView = Utils.findRequiredViewAsType(source, R.id.attack_before_recyclerView, "field 'attackBeforeRecyclerView'", RecyclerView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.attackRecyclerView = Utils.findRequiredViewAsType(source, R.id.attack_recyclerView, "field 'attackRecyclerView'", RecyclerView.class);
    target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_question, "method 'onQuestionClick'");
    tvQuestionView = view;
    // The debouncing listener ignores clicks that come in quick succession, so one burst of taps
    // calls onQuestionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQuestionClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyProcessingFragment target = this.target;
    // Clearing target first makes a second call throw IllegalStateException instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attackBeforeRecyclerView = null;
    target.tips = null;
    target.attackRecyclerView = null;
    target.tvAdvice = null;

    tvQuestionView.setOnClickListener(null);
    tvQuestionView = null;
  }
}
