/*
 * Connects HealthInfoActivity's annotated fields to the views found by id under a source view, and
 * sends clicks on six of those views to the activity's click method. unbind undoes all of it.
 * ButterKnife.bind(this) in the activity resolves to the one-argument constructor, which uses the
 * window's decor view as the source. Every lookup is required, so the layout must contain each id,
 * including the two taken from com.mingle.headsUp.R.
 */
package com.obribex.children.ui.user.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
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

import com.obribex.mass.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HealthInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind clears it first, so a second call throws
   * instead of clearing the fields twice.
   */
  private HealthInfoActivity target;

  /**
   * These six fields keep their own references to the clickable views because unbind nulls the
   * activity's fields before it removes the listeners.
   */
  private View viewIvEdit;

  private View viewTvHealthMessage;

  private View viewTvPerfectMessage;

  private View viewIvBack;

  private View viewIvHealthTransfer;

  private View viewAddBtn;

  @UiThread
  public HealthInfoActivity_ViewBinding(HealthInfoActivity target) {
    // The decor view is the root of the whole window, so every id inflated by setContentView can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthInfoActivity_ViewBinding(final HealthInfoActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description when the id is absent or when the view has a different
    // type.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.main_collapsing = Utils.findRequiredViewAsType(source, R.id.main_collapsing, "field 'main_collapsing'", CollapsingToolbarLayout.class);
    target.bg_imageview = Utils.findRequiredViewAsType(source, R.id.bg_imageview, "field 'bg_imageview'", SimpleDraweeView.class);
    target.sdf_header_iv = Utils.findRequiredViewAsType(source, R.id.sdf_header_iv, "field 'sdf_header_iv'", SimpleDraweeView.class);
    // Clickable views are looked up and cast in two steps, so that the same View object becomes
    // the field, the stored reference and the listener host.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'iv_edit' and method 'click'");
    target.iv_edit = Utils.castView(view, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    viewIvEdit = view;
    // DebouncingOnClickListener ignores further clicks until the main looper's next pass, so a
    // fast double tap calls click only once and does not launch a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, com.mingle.headsUp.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.health_standard = Utils.findRequiredViewAsType(source, R.id.health_standard, "field 'health_standard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_health_message, "field 'tv_health_message' and method 'click'");
    target.tv_health_message = Utils.castView(view, R.id.tv_health_message, "field 'tv_health_message'", TextView.class);
    viewTvHealthMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_perfect_message, "field 'tv_perfect_message' and method 'click'");
    target.tv_perfect_message = Utils.castView(view, R.id.tv_perfect_message, "field 'tv_perfect_message'", TextView.class);
    viewTvPerfectMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The toolbar and header_rl are bound as fields only and get no click listener.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.header_rl = Utils.findRequiredViewAsType(source, com.mingle.headsUp.R.id.header_rl, "field 'header_rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'click'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.small_title = Utils.findRequiredViewAsType(source, R.id.small_title, "field 'small_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_health_transfer, "field 'iv_health_transfer' and method 'click'");
    target.iv_health_transfer = Utils.castView(view, R.id.iv_health_transfer, "field 'iv_health_transfer'", ImageView.class);
    viewIvHealthTransfer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.rv_health = Utils.findRequiredViewAsType(source, R.id.rv_health, "field 'rv_health'", RecyclerView.class);
    target.recycler_none = Utils.findRequiredViewAsType(source, R.id.recycler_none, "field 'recycler_none'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'add_btn' and method 'click'");
    target.add_btn = Utils.castView(view, R.id.add_btn, "field 'add_btn'", Button.class);
    viewAddBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthInfoActivity target = this.target;
    // A bound instance can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.main_collapsing = null;
    target.bg_imageview = null;
    target.sdf_header_iv = null;
    target.iv_edit = null;
    target.tv_name = null;
    target.iv_sex = null;
    target.tv_message = null;
    target.health_standard = null;
    target.tv_health_message = null;
    target.tv_perfect_message = null;
    target.toolbar = null;
    target.header_rl = null;
    target.iv_back = null;
    target.small_title = null;
    target.iv_health_transfer = null;
    target.rv_health = null;
    target.recycler_none = null;
    target.add_btn = null;

    // The listeners are removed through the stored references, since the activity's matching
    // fields were already nulled above.
    viewIvEdit.setOnClickListener(null);
    viewIvEdit = null;
    viewTvHealthMessage.setOnClickListener(null);
    viewTvHealthMessage = null;
    viewTvPerfectMessage.setOnClickListener(null);
    viewTvPerfectMessage = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvHealthTransfer.setOnClickListener(null);
    viewIvHealthTransfer = null;
    viewAddBtn.setOnClickListener(null);
    viewAddBtn = null;
  }
}
