/*
 * Finds the activity's banner, indicator, container and header views under a root view and assigns
 * them to its fields. It also routes clicks on both header images to the activity's click method.
 * The two clickable views are kept here so that unbind can detach their listeners. unbind works
 * once: it clears target first, so a second call throws.
 */
package com.obribex.children.ui.hospitalize.pleasure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.banner.GenericImageBanner;
import com.flyco.pageindicator.indicator.RoundCornerIndicaor;
import com.mingle.headsUp.R;

public class PleasureSearchActivity_ViewBinding implements Unbinder {
  private PleasureSearchActivity target;

  private View headerLeftView;

  private View customServiceView;

  @UiThread
  public PleasureSearchActivity_ViewBinding(PleasureSearchActivity target) {
    // With no root given, the search starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PleasureSearchActivity_ViewBinding(final PleasureSearchActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if no view has the id, and the quoted text names the field in
    // that error.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.generic_image_banner, "field 'mBanner'", GenericImageBanner.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.round_corner_indicator, "field 'mIndicator'", RoundCornerIndicaor.class);
    target.mLayoutBanner = Utils.findRequiredViewAsType(source, R.id.banner_rl, "field 'mLayoutBanner'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.header_left_iv, "field 'header_left_iv' and method 'click'");
    target.header_left_iv = Utils.castView(view, R.id.header_left_iv, "field 'header_left_iv'", ImageView.class);
    headerLeftView = view;
    // The debouncing listener filters out rapid repeat clicks before they reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.obribex.mass.R.id.iv_custom_service, "field 'iv_custom_service' and method 'click'");
    target.iv_custom_service = Utils.castView(view, com.obribex.mass.R.id.iv_custom_service, "field 'iv_custom_service'", ImageView.class);
    customServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PleasureSearchActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here and nothing is cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mIndicator = null;
    target.mLayoutBanner = null;
    target.header_left_iv = null;
    target.iv_custom_service = null;

    // Removing the listeners drops their references to the activity, and the view fields are
    // nulled to match.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    customServiceView.setOnClickListener(null);
    customServiceView = null;
  }
}
