/*
 * Finds the views of a GrowupBriefActivity layout, stores them in the activity's fields, and sends
 * clicks on five views to the activity's single click(View) method. The constructors take the
 * activity and a root view to search, which defaults to the window's decor view. unbind later
 * clears every field and listener that the constructor set. Each listener goes through
 * DebouncingOnClickListener, so rapid repeat taps are dropped before click runs. A binding can be
 * unbound only once, because a second call throws.
 */
package com.obribex.child.ui.activity.imecanGrowUp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class GrowupBriefActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private GrowupBriefActivity target;

  /**
   * These five fields keep the raw clickable views so that unbind can remove their listeners,
   * separate from the typed fields on the activity.
   */
  private View ivBackView;

  private View tvHistoryView;

  private View transferView;

  private View btnCustomServiceView;

  private View ivBackNoneView;

  @UiThread
  public GrowupBriefActivity_ViewBinding(GrowupBriefActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowupBriefActivity_ViewBinding(final GrowupBriefActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws an exception naming the field if the id is missing
    // or the view has another type; the description string is used only in that message.
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.bg_imageview = Utils.findRequiredViewAsType(source, R.id.bg_imageview, "field 'bg_imageview'", SimpleDraweeView.class);
    target.sdf_header_iv = Utils.findRequiredViewAsType(source, R.id.sdf_header_iv, "field 'sdf_header_iv'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_update = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.header_rl = Utils.findRequiredViewAsType(source, R.id.header_rl, "field 'header_rl'", LinearLayout.class);
    // Clickable views are found untyped first, so one View can take the listener and be kept for
    // unbind, and is then cast into the typed field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'click'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share click, so that method must tell them apart by the View it
        // receives.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tv_history' and method 'click'");
    target.tv_history = Utils.castView(view, R.id.tv_history, "field 'tv_history'", TextView.class);
    tvHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_health_transfer, "field 'transfer' and method 'click'");
    target.transfer = Utils.castView(view, R.id.iv_health_transfer, "field 'transfer'", ImageView.class);
    transferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rv_message = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rv_message'", RecyclerView.class);
    target.recycler_none = Utils.findRequiredViewAsType(source, R.id.recycler_none, "field 'recycler_none'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_custom_service, "field 'btn_custom_service' and method 'click'");
    target.btn_custom_service = Utils.castView(view, R.id.btn_custom_service, "field 'btn_custom_service'", Button.class);
    btnCustomServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // iv_back_none gets only a listener and no activity field, so this binding holds its only
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back_none, "method 'click'");
    ivBackNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowupBriefActivity target = this.target;
    // target is nulled just below, so a repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_bar_layout = null;
    target.bg_imageview = null;
    target.sdf_header_iv = null;
    target.tv_name = null;
    target.iv_sex = null;
    target.tv_message = null;
    target.tv_update = null;
    target.toolbar = null;
    target.header_rl = null;
    target.iv_back = null;
    target.tv_history = null;
    target.transfer = null;
    target.rv_message = null;
    target.recycler_none = null;
    target.btn_custom_service = null;

    // Removing the listeners means the views no longer hold anonymous classes that reference the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
    transferView.setOnClickListener(null);
    transferView = null;
    btnCustomServiceView.setOnClickListener(null);
    btnCustomServiceView = null;
    ivBackNoneView.setOnClickListener(null);
    ivBackNoneView = null;
  }
}
