/*
 * Binds ServiceCircleActivity's back button, three tab headers and pager into its fields. It gives
 * the back button, the three tabs and a custom-service icon each a debounced click listener that
 * forwards to the activity's single click method. The private View fields keep those five views so
 * unbind can detach their listeners; the custom-service icon is held only here, not by the
 * activity. unbind clears the activity fields and the listeners, and a second call throws.
 */
package com.obribex.children.ui.hospitalize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.mass.R;

public class ServiceCircleActivity_ViewBinding implements Unbinder {
  private ServiceCircleActivity target;

  private View circleBackView;

  private View doctorTabView;

  private View pleasureTabView;

  private View imecanTabView;

  private View customServiceView;

  @UiThread
  public ServiceCircleActivity_ViewBinding(ServiceCircleActivity target) {
    // This form searches the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceCircleActivity_ViewBinding(final ServiceCircleActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is fetched once as a plain View and then cast for the field, so the same
    // instance gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_circle_back, "field 'ivCircleBack' and method 'click'");
    target.ivCircleBack = Utils.castView(view, R.id.iv_circle_back, "field 'ivCircleBack'", ImageView.class);
    circleBackView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap calls click once rather than, for example, finishing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_doctor, "field 'mDoctorTab' and method 'click'");
    target.mDoctorTab = Utils.castView(view, R.id.tab_doctor, "field 'mDoctorTab'", LinearLayout.class);
    doctorTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_pleasure, "field 'mPleasureTab' and method 'click'");
    target.mPleasureTab = Utils.castView(view, R.id.tab_pleasure, "field 'mPleasureTab'", LinearLayout.class);
    pleasureTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_imecan, "field 'mImecanTab' and method 'click'");
    target.mImecanTab = Utils.castView(view, R.id.tab_imecan, "field 'mImecanTab'", LinearLayout.class);
    imecanTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The pager is only stored in a field; it gets no listener, so no View is kept for it.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_doctor, "field 'mViewPager'", ViewPager.class);
    // The custom-service icon has no activity field; only this binding keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.iv_custom_service, "method 'click'");
    customServiceView = view;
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
    ServiceCircleActivity target = this.target;
    // target is read and nulled first, so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCircleBack = null;
    target.mDoctorTab = null;
    target.mPleasureTab = null;
    target.mImecanTab = null;
    target.mViewPager = null;

    // Removing the listeners stops these views from holding the anonymous classes, which capture
    // the activity.
    circleBackView.setOnClickListener(null);
    circleBackView = null;
    doctorTabView.setOnClickListener(null);
    doctorTabView = null;
    pleasureTabView.setOnClickListener(null);
    pleasureTabView = null;
    imecanTabView.setOnClickListener(null);
    imecanTabView = null;
    customServiceView.setOnClickListener(null);
    customServiceView = null;
  }
}
