/*
 * Fills DoctorDetailsActivity's view fields from a root view. Six of those views get a debounced
 * click listener that forwards to onViewClickHandler: the two header images and the submit, share,
 * focus and main-doctor views. The handler receives the clicked view, so it must tell the six
 * apart by id. Each clickable view is also kept in a private field so unbind can detach its
 * listener; unbind then nulls every activity field and throws if called a second time. Several ids
 * come from com.mingle.headsUp.R rather than the app's R, so the layout must include views with
 * those library ids.
 */
package com.obribex.children.ui.hospitalize.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.mass.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class DoctorDetailsActivity_ViewBinding implements Unbinder {
  private DoctorDetailsActivity target;

  /**
   * These six fields mirror the views that carry listeners and exist only so unbind can clear
   * those listeners.
   */
  private View topHeaderView;

  private View headerView;

  private View submitView;

  private View shareView;

  private View focusView;

  private View doctorMainView;

  @UiThread
  public DoctorDetailsActivity_ViewBinding(DoctorDetailsActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorDetailsActivity_ViewBinding(final DoctorDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, and the quoted field and method names
    // appear in the message.
    view = Utils.findRequiredView(source, R.id.small_header_iv, "field 'mTopHeaderIv' and method 'onViewClickHandler'");
    target.mTopHeaderIv = Utils.castView(view, R.id.small_header_iv, "field 'mTopHeaderIv'", SimpleDraweeView.class);
    topHeaderView = view;
    // The anonymous listener captures the final target, which is why unbind has to remove it from
    // the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickHandler(p0);
      }
    });
    // Both header images share one handler: small_header_iv comes from the app's R and header_iv
    // from the library's R.
    view = Utils.findRequiredView(source, com.mingle.headsUp.R.id.header_iv, "field 'mHeaderIv' and method 'onViewClickHandler'");
    target.mHeaderIv = Utils.castView(view, com.mingle.headsUp.R.id.header_iv, "field 'mHeaderIv'", SimpleDraweeView.class);
    headerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickHandler(p0);
      }
    });
    // Display-only views are found and cast in one step and get no listener.
    target.mNameTv = Utils.findRequiredViewAsType(source, com.mingle.headsUp.R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mLevelTv = Utils.findRequiredViewAsType(source, com.mingle.headsUp.R.id.level_tv, "field 'mLevelTv'", TextView.class);
    target.mDepartTv = Utils.findRequiredViewAsType(source, R.id.depart_tv, "field 'mDepartTv'", TextView.class);
    target.mHospitalTv = Utils.findRequiredViewAsType(source, com.mingle.headsUp.R.id.hospital_tv, "field 'mHospitalTv'", TextView.class);
    target.mServiceHintTv = Utils.findRequiredViewAsType(source, R.id.service_hint_tv, "field 'mServiceHintTv'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    // Only the submit button is clickable; mSubmitLl, bound further down, is a separate container
    // with no listener.
    view = Utils.findRequiredView(source, com.mingle.headsUp.R.id.submit_btn, "field 'mSubmitBtn' and method 'onViewClickHandler'");
    target.mSubmitBtn = Utils.castView(view, com.mingle.headsUp.R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickHandler(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'mShareBtn' and method 'onViewClickHandler'");
    target.mShareBtn = Utils.castView(view, R.id.share_btn, "field 'mShareBtn'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickHandler(p0);
      }
    });
    // Share and focus are TextViews that work as buttons through the same click path.
    view = Utils.findRequiredView(source, R.id.focus_btn, "field 'mFocusBtn' and method 'onViewClickHandler'");
    target.mFocusBtn = Utils.castView(view, R.id.focus_btn, "field 'mFocusBtn'", TextView.class);
    focusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickHandler(p0);
      }
    });
    // The RecyclerView id also comes from the library R.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.mingle.headsUp.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSubmitLl = Utils.findRequiredViewAsType(source, R.id.submit_ll, "field 'mSubmitLl'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // This is the last of the six clickable views. A seventh would need its own saved View field
    // and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.tv_doctor_main, "field 'mTvdoctorMain' and method 'onViewClickHandler'");
    target.mTvdoctorMain = Utils.castView(view, R.id.tv_doctor_main, "field 'mTvdoctorMain'", TextView.class);
    doctorMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickHandler(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorDetailsActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fifteen activity fields are nulled, whether or not their views were clickable.
    target.mTopHeaderIv = null;
    target.mHeaderIv = null;
    target.mNameTv = null;
    target.mLevelTv = null;
    target.mDepartTv = null;
    target.mHospitalTv = null;
    target.mServiceHintTv = null;
    target.mAppBarLayout = null;
    target.mSubmitBtn = null;
    target.mShareBtn = null;
    target.mFocusBtn = null;
    target.mRecyclerView = null;
    target.mSubmitLl = null;
    target.mToolbar = null;
    target.mTvdoctorMain = null;

    // Listener removal uses the saved views, not the activity fields nulled above, which is why
    // those views were stored separately.
    topHeaderView.setOnClickListener(null);
    topHeaderView = null;
    headerView.setOnClickListener(null);
    headerView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    focusView.setOnClickListener(null);
    focusView = null;
    doctorMainView.setOnClickListener(null);
    doctorMainView = null;
  }
}
