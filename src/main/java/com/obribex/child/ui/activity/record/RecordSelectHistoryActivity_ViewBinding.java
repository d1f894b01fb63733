/*
 * Binds RecordSelectHistoryActivity's four views and wires the save button to onSaveClick through
 * a DebouncingOnClickListener, which ignores a click that comes right after another, so one tap
 * starts one save. unbind clears the fields and detaches the listener, and it can run only once.
 */
package com.obribex.child.ui.activity.record;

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

public class RecordSelectHistoryActivity_ViewBinding implements Unbinder {
  private RecordSelectHistoryActivity target;

  /**
   * Holds the save button so unbind can remove the listener from that same view.
   */
  private View view2131757758;

  @UiThread
  public RecordSelectHistoryActivity_ViewBinding(RecordSelectHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordSelectHistoryActivity_ViewBinding(final RecordSelectHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    // The view is found once and then cast, so the same object serves as the txtTitleRight field
    // and as the click target. The description names both, for the error raised when it is
    // missing.
    view = Utils.findRequiredView(source, R.id.txtTitleRight, "field 'txtTitleRight' and method 'onSaveClick'");
    target.txtTitleRight = Utils.castView(view, R.id.txtTitleRight, "field 'txtTitleRight'", RadioButton.class);
    view2131757758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSaveClick(clickedView);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordSelectHistoryActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.txtTitle = null;
    target.txtTitleRight = null;
    target.editText = null;

    // Detaching the listener drops the anonymous listener's reference to target, so the activity
    // is no longer reachable through the button.
    view2131757758.setOnClickListener(null);
    view2131757758 = null;
  }
}
