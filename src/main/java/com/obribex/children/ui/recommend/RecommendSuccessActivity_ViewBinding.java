/*
 * Connects the views of the recommend-success screen to a RecommendSuccessActivity's fields and
 * routes the title bar's right button to onRightClick. The constructor looks up each view by id
 * under the given root, casting it to the field's type, and keeps the one clickable view so unbind
 * can detach its debouncing listener. Unbind nulls every bound field and works only once per
 * binding. The imported R is the com.mingle.headsUp one; the other ids are qualified with the
 * app's own R class.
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

import com.mingle.headsUp.R;

public class RecommendSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here makes any later unbind throw.
   */
  private RecommendSuccessActivity target;

  /**
   * The title bar's right button, kept only so unbind can remove its listener.
   */
  private View rightClickView;

  @UiThread
  public RecommendSuccessActivity_ViewBinding(RecommendSuccessActivity target) {
    // Searches the whole window, so every id must exist somewhere in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendSuccessActivity_ViewBinding(final RecommendSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view is not of the
    // expected type.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mTxtTitle'", TextView.class);
    target.mTvDoctor = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.tv_doctor, "field 'mTvDoctor'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mLayoutTips = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.layout_tips, "field 'mLayoutTips'", LinearLayout.class);
    target.mTvTips2 = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.tv_tips2, "field 'mTvTips2'", TextView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.iv_status, "field 'mIvStatus'", ImageView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendSuccessActivity target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTvDoctor = null;
    target.mTvTime = null;
    target.mTvAddress = null;
    target.mTvBack = null;
    target.mTvTips = null;
    target.mLayoutTips = null;
    target.mTvTips2 = null;
    target.mIvStatus = null;
    target.mTxtTitleRight = null;

    // Detaching the listener drops the view's reference to the activity held by the anonymous
    // class.
    rightClickView.setOnClickListener(null);
    rightClickView = null;
  }
}
