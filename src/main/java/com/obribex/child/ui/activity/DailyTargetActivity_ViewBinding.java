/*
 * Finds each view DailyTargetActivity declares by id under a root view and stores it in the
 * matching field. It also connects the submit button's clicks to onClickSubmitBtn. unbind reverses
 * all of this: it clears every field and removes the click listener, and it may run only once.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DailyTargetActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call checks this and throws.
   */
  private DailyTargetActivity target;

  /**
   * Kept so unbind can remove the listener even after the activity's field has been cleared.
   */
  private View submitBtnView;

  @UiThread
  public DailyTargetActivity_ViewBinding(DailyTargetActivity target) {
    // Searches from the window's decor view, so it must run after setContentView; before that, the
    // required lookups find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyTargetActivity_ViewBinding(final DailyTargetActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of the wrong type raises an error, and the quoted text
    // names the field in that error.
    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    target.mHeaderRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'mHeaderRightTv'", TextView.class);
    target.mHeaderRightIv = Utils.findRequiredViewAsType(source, R.id.header_right_iv, "field 'mHeaderRightIv'", ImageView.class);
    target.mBreathingRecyclerView = Utils.findRequiredViewAsType(source, R.id.breathing_recycler_view, "field 'mBreathingRecyclerView'", RecyclerView.class);
    target.mTrainingRecyclerView = Utils.findRequiredViewAsType(source, R.id.training_recycler_view, "field 'mTrainingRecyclerView'", RecyclerView.class);
    // The button is found once as a plain View and then cast, because one lookup serves both the
    // field and the click binding.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitBtn'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    submitBtnView = view;
    // The debouncing listener drops a click that comes too soon after the last one, so a fast
    // double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSubmitBtn(clickedView);
      }
    });
    target.mBreathingLl = Utils.findRequiredViewAsType(source, R.id.breathing_ll, "field 'mBreathingLl'", LinearLayout.class);
    target.mTrainingLl = Utils.findRequiredViewAsType(source, R.id.training_ll, "field 'mTrainingLl'", LinearLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.mBreathTypeTv = Utils.findRequiredViewAsType(source, R.id.breath_type_tv, "field 'mBreathTypeTv'", TextView.class);
    target.mSportTimeTv = Utils.findRequiredViewAsType(source, R.id.sport_time_tv, "field 'mSportTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyTargetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mHeaderRightIv = null;
    target.mBreathingRecyclerView = null;
    target.mTrainingRecyclerView = null;
    target.mSubmitBtn = null;
    target.mBreathingLl = null;
    target.mTrainingLl = null;
    target.mPtrFrameLayout = null;
    target.mBreathTypeTv = null;
    target.mSportTimeTv = null;

    // Removing the listener stops the button from holding on to the activity after unbind.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
