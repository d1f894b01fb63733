/*
 * Connects the views of the recommend-wait screen to a RecommendWaitActivity's fields and routes
 * the title bar's right button to onRightClick. The constructor finds each view by id under the
 * given root and casts it to the field's type. The one clickable view is kept so unbind can detach
 * its debouncing listener. Unbind nulls all ten bound fields and may run only once. The imported R
 * is com.mingle.headsUp's; the other ids are qualified with the app's own R class, and each id
 * must resolve to a view in the inflated layout.
 */
package com.obribex.children.ui.recommend;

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

import com.obribex.commons.widget.custom.CustomVoiceView;
import com.mingle.headsUp.R;

public class RecommendWaitActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here makes any later unbind throw.
   */
  private RecommendWaitActivity target;

  /**
   * The title bar's right button, kept only so unbind can remove its listener.
   */
  private View rightClickView;

  @UiThread
  public RecommendWaitActivity_ViewBinding(RecommendWaitActivity target) {
    // Searches the whole window, so every id must exist somewhere in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendWaitActivity_ViewBinding(final RecommendWaitActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mTxtTitle'", TextView.class);
    // Found untyped first so the same view can be cast into mTxtTitleRight and also get the click
    // listener.
    view = Utils.findRequiredView(source, com.obribex.mass.R.id.txtTitleRight, "field 'mTxtTitleRight' and method 'onRightClick'");
    target.mTxtTitleRight = Utils.castView(view, com.obribex.mass.R.id.txtTitleRight, "field 'mTxtTitleRight'", RadioButton.class);
    rightClickView = view;
    // Repeated taps are ignored until the main thread re-enables clicks, so a fast double tap
    // opens the chat once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRightClick(clickedView);
      }
    });
    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.mTvTips = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mLayoutTips = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.layout_tips, "field 'mLayoutTips'", LinearLayout.class);
    target.mTvDoctor = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.tv_doctor, "field 'mTvDoctor'", TextView.class);
    target.mLayoutDoctor = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.layout_doctor, "field 'mLayoutDoctor'", LinearLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvIllnessDetail = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.tv_illnessDetail, "field 'mTvIllnessDetail'", TextView.class);
    target.mVoiceInfo = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.voice_info, "field 'mVoiceInfo'", CustomVoiceView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.iv_status, "field 'mIvStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendWaitActivity target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtTitleRight = null;
    target.mTvTips = null;
    target.mLayoutTips = null;
    target.mTvDoctor = null;
    target.mLayoutDoctor = null;
    target.mTvTime = null;
    target.mTvIllnessDetail = null;
    target.mVoiceInfo = null;
    target.mIvStatus = null;

    // Detaching the listener drops the view's reference to the activity held by the anonymous
    // class.
    rightClickView.setOnClickListener(null);
    rightClickView = null;
  }
}
