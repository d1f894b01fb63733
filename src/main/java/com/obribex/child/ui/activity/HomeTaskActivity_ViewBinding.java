/*
 * Binds the nine views of HomeTaskActivity's title bar, progress section and pull-to-refresh list
 * to the activity's fields by resource id, and clears them again. The one-argument constructor
 * searches from the window's decor view, and the two-argument one from a given root. Every lookup
 * is required, so a layout without one of these ids fails during binding rather than later when
 * the field is used. unbind nulls each field and the stored target, and a second call throws.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.BtnBack;
import com.obribex.commons.widget.SwipeEBRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class HomeTaskActivity_ViewBinding implements Unbinder {
  private HomeTaskActivity target;

  @UiThread
  public HomeTaskActivity_ViewBinding(HomeTaskActivity target) {
    // Using the decor view means binding works only after setContentView has installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeTaskActivity_ViewBinding(HomeTaskActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", BtnBack.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    // This field is a plain View, so no type check or cast is needed, and the untyped lookup is
    // used.
    target.titleBarLine = Utils.findRequiredView(source, R.id.title_bar_line, "field 'titleBarLine'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.jihuajinduTitle = Utils.findRequiredViewAsType(source, R.id.jihuajindu_value, "field 'jihuajinduTitle'", TextView.class);
    target.jihuajinduPross = Utils.findRequiredViewAsType(source, R.id.jihuajindu_pross, "field 'jihuajinduPross'", ProgressBar.class);
    target.jihuajinduProssLayout = Utils.findRequiredViewAsType(source, R.id.jihuajindu_pross_layout, "field 'jihuajinduProssLayout'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", SwipeEBRecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTaskActivity target = this.target;
    // The null target is the only record that the bindings were cleared, so a repeated unbind ends
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.titleBarLine = null;
    target.title = null;
    target.jihuajinduTitle = null;
    target.jihuajinduPross = null;
    target.jihuajinduProssLayout = null;
    target.recyclerview = null;
    target.ptrFrameLayout = null;
  }
}
