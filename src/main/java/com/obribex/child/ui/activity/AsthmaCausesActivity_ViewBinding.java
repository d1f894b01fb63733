/*
 * Connects AsthmaCausesActivity's annotated fields and click handlers to the views of its layout.
 * The constructor looks up each view by id and casts it to its field's type. For the four toggle
 * images and the submit button, it also installs a DebouncingOnClickListener that forwards to the
 * matching On...Click method. Those five views are kept in fields so they can be detached later.
 * unbind clears the activity's view fields, removes the five listeners and drops the target, after
 * which this binding cannot be used again.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.MyScrollview;
import com.obribex.commons.widget.emoji.EmojiconEditText;

public class AsthmaCausesActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private AsthmaCausesActivity target;

  /**
   * Views that got click listeners, held only so unbind can remove those listeners again.
   */
  private View coldPositiveView;
  private View coldNegativeView;
  private View motionPositiveView;
  private View motionNegativeView;
  private View submitView;

  @UiThread
  public AsthmaCausesActivity_ViewBinding(AsthmaCausesActivity target) {
    // The window's decor view is the search root, so an id anywhere in the activity's view tree
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AsthmaCausesActivity_ViewBinding(final AsthmaCausesActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up, cast into its field, remembered and then
    // given its listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.headerLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'headerLeftIv'", ImageView.class);
    target.headerCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'headerCenterTv'", TextView.class);
    target.headerRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'headerRightTv'", TextView.class);
    target.headerRightIv = Utils.findRequiredViewAsType(source, R.id.header_right_iv, "field 'headerRightIv'", ImageView.class);
    // The description names both the field and the handler because a missing view breaks both.
    view = Utils.findRequiredView(source, R.id.cold_positive_iv, "field 'coldPositiveIv' and method 'OnColdPositiveClick'");
    target.coldPositiveIv = Utils.castView(view, R.id.cold_positive_iv, "field 'coldPositiveIv'", ImageView.class);
    coldPositiveView = view;
    // The debouncing listener drops repeat clicks that arrive before it is re-enabled on the main
    // thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnColdPositiveClick(p0);
      }
    });
    target.coldPositiveTv = Utils.findRequiredViewAsType(source, R.id.cold_positive_tv, "field 'coldPositiveTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cold_negative_iv, "field 'coldNegativeIv' and method 'OnColdNegativeClick'");
    target.coldNegativeIv = Utils.castView(view, R.id.cold_negative_iv, "field 'coldNegativeIv'", ImageView.class);
    coldNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnColdNegativeClick(p0);
      }
    });
    target.coldNegativeTv = Utils.findRequiredViewAsType(source, R.id.cold_negative_tv, "field 'coldNegativeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.motion_positive_iv, "field 'motionPositiveIv' and method 'OnMotionPositiveClick'");
    target.motionPositiveIv = Utils.castView(view, R.id.motion_positive_iv, "field 'motionPositiveIv'", ImageView.class);
    motionPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMotionPositiveClick(p0);
      }
    });
    target.motionPositiveTv = Utils.findRequiredViewAsType(source, R.id.motion_positive_tv, "field 'motionPositiveTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.motion_negative_iv, "field 'motionNegativeIv' and method 'OnMotionNegativeClick'");
    target.motionNegativeIv = Utils.castView(view, R.id.motion_negative_iv, "field 'motionNegativeIv'", ImageView.class);
    motionNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMotionNegativeClick(p0);
      }
    });
    target.motionNegativeTv = Utils.findRequiredViewAsType(source, R.id.motion_negative_tv, "field 'motionNegativeTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Submit gets the same debouncing, which keeps a double tap from calling setResult and finish
    // twice.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'OnSubmitOnClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSubmitOnClick(p0);
      }
    });
    target.adviceEt = Utils.findRequiredViewAsType(source, R.id.advice_et, "field 'adviceEt'", EmojiconEditText.class);
    target.parentSv = Utils.findRequiredViewAsType(source, R.id.parent_sv, "field 'parentSv'", MyScrollview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AsthmaCausesActivity target = this.target;
    // A second unbind fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding counts as released even if a later
    // step throws.
    this.target = null;

    target.headerLeftIv = null;
    target.headerCenterTv = null;
    target.headerRightTv = null;
    target.headerRightIv = null;
    target.coldPositiveIv = null;
    target.coldPositiveTv = null;
    target.coldNegativeIv = null;
    target.coldNegativeTv = null;
    target.motionPositiveIv = null;
    target.motionPositiveTv = null;
    target.motionNegativeIv = null;
    target.motionNegativeTv = null;
    target.mRecyclerView = null;
    target.submitBtn = null;
    target.adviceEt = null;
    target.parentSv = null;

    // Removing the listeners drops the anonymous classes, which capture the activity, so the views
    // no longer reference it through them.
    coldPositiveView.setOnClickListener(null);
    coldPositiveView = null;
    coldNegativeView.setOnClickListener(null);
    coldNegativeView = null;
    motionPositiveView.setOnClickListener(null);
    motionPositiveView = null;
    motionNegativeView.setOnClickListener(null);
    motionNegativeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
