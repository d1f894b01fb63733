/*
 * Binds the views of a DoctorTeamDetailsActivity layout into the activity's fields and wires up
 * click handling, in the ButterKnife pattern. The constructor looks up each view by id under a
 * root view, which is the window's decor view by default, and casts it to the field's type. For
 * five clickable views it installs a debouncing listener that forwards to onViewClickHandler.
 * Those five views are also kept in private fields so that unbind can detach their listeners after
 * clearing every activity field. The layout must already be set when the constructor runs, and
 * unbind may run only once.
 */
package com.obribex.children.ui.hospitalize.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mingle.headsUp.R;

public class DoctorTeamDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. Null marks the bindings as already released,
   * which makes a second unbind throw.
   */
  private DoctorTeamDetailsActivity target;

  /**
   * Holds the submit button as a plain View only so that unbind can remove its click listener. The
   * other view fields play the same role for their views.
   */
  private View viewSubmitBtn;

  private View viewDoctorHeaderIv;

  private View viewHeaderLeftIv;

  private View viewShareLl;

  private View viewFocusLl;

  @UiThread
  public DoctorTeamDetailsActivity_ViewBinding(DoctorTeamDetailsActivity target) {
    // Uses the decor view as the root so lookups cover the whole window. If the layout is not yet
    // set, the required lookups throw IllegalStateException because the ids are not in the
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorTeamDetailsActivity_ViewBinding(final DoctorTeamDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Ids come from two R classes, com.mingle.headsUp.R and com.obribex.mass.R. Each must
    // match the id used in the inflated layout, or the lookup throws.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The description string only appears in the exception message. findRequiredView throws when
    // the id is missing, and castView throws when the found view is not a Button.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onViewClickHandler'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    viewSubmitBtn = view;
    // The debouncing listener drops clicks that arrive in quick succession. The handler receives
    // the clicked view, so it can tell the five click sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickHandler(clicked);
      }
    });
    target.mRecyclerViewRl = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.recycler_view_rl, "field 'mRecyclerViewRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.doctor_header_iv, "field 'mDoctorHeaderIv' and method 'onViewClickHandler'");
    target.mDoctorHeaderIv = Utils.castView(view, R.id.doctor_header_iv, "field 'mDoctorHeaderIv'", SimpleDraweeView.class);
    viewDoctorHeaderIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickHandler(clicked);
      }
    });
    target.mDoctorNameTv = Utils.findRequiredViewAsType(source, R.id.doctor_name_tv, "field 'mDoctorNameTv'", TextView.class);
    target.mDoctorKeywordTv = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.doctor_keyword_tv, "field 'mDoctorKeywordTv'", TextView.class);
    target.mDoctorDetailRl = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.doctor_detail_rl, "field 'mDoctorDetailRl'", RelativeLayout.class);
    target.mServiceAreaLl = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.service_area_ll, "field 'mServiceAreaLl'", LinearLayout.class);
    target.mHeaderContainerRl = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.header_container_rl, "field 'mHeaderContainerRl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv' and method 'onViewClickHandler'");
    target.mHeaderLeftIv = Utils.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    viewHeaderLeftIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickHandler(clicked);
      }
    });
    // Bound as a plain View with no type check, so any widget carrying this id is accepted.
    target.mHeaderLine = Utils.findRequiredView(source, com.obribex.mass.R.id.header_line, "field 'mHeaderLine'");
    target.mTopDoctorNameTv = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.top_doctor_name_tv, "field 'mTopDoctorNameTv'", TextView.class);
    target.mTopDoctorHeaderIv = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.top_doctor_header_iv, "field 'mTopDoctorHeaderIv'", SimpleDraweeView.class);
    target.mShareBtn = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.share_btn, "field 'mShareBtn'", TextView.class);
    view = Utils.findRequiredView(source, com.obribex.mass.R.id.share_ll, "field 'mShareLl' and method 'onViewClickHandler'");
    target.mShareLl = Utils.castView(view, com.obribex.mass.R.id.share_ll, "field 'mShareLl'", LinearLayout.class);
    viewShareLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickHandler(clicked);
      }
    });
    // This view only displays content and gets no listener. Clicks are taken by its container
    // mFocusLl below, in the same way that mShareLl takes clicks for the share area.
    target.mFocusBtn = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.focus_btn, "field 'mFocusBtn'", TextView.class);
    view = Utils.findRequiredView(source, com.obribex.mass.R.id.focus_ll, "field 'mFocusLl' and method 'onViewClickHandler'");
    target.mFocusLl = Utils.castView(view, com.obribex.mass.R.id.focus_ll, "field 'mFocusLl'", LinearLayout.class);
    viewFocusLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickHandler(clicked);
      }
    });
    target.mHeaderRl = Utils.findRequiredViewAsType(source, R.id.header_rl, "field 'mHeaderRl'", RelativeLayout.class);
    target.mParentRl = Utils.findRequiredViewAsType(source, R.id.parent_rl, "field 'mParentRl'", RelativeLayout.class);
    // The view with this id must be a HorizontalScrollView; any other type makes the cast throw.
    target.mServiceScrollAreaLl = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.service_scroll_area_ll, "field 'mServiceScrollAreaLl'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorTeamDetailsActivity target = this.target;
    // Guards against a double unbind. The first call nulls this.target, so any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views of the bound layout.
    target.mRecyclerView = null;
    target.mSubmitBtn = null;
    target.mRecyclerViewRl = null;
    target.mDoctorHeaderIv = null;
    target.mDoctorNameTv = null;
    target.mDoctorKeywordTv = null;
    target.mDoctorDetailRl = null;
    target.mServiceAreaLl = null;
    target.mHeaderContainerRl = null;
    target.mHeaderLeftIv = null;
    target.mHeaderLine = null;
    target.mTopDoctorNameTv = null;
    target.mTopDoctorHeaderIv = null;
    target.mShareBtn = null;
    target.mShareLl = null;
    target.mFocusBtn = null;
    target.mFocusLl = null;
    target.mHeaderRl = null;
    target.mParentRl = null;
    target.mServiceScrollAreaLl = null;

    // Each anonymous listener holds the activity, so removing the listeners breaks the link from
    // those views back to the activity.
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
    viewDoctorHeaderIv.setOnClickListener(null);
    viewDoctorHeaderIv = null;
    viewHeaderLeftIv.setOnClickListener(null);
    viewHeaderLeftIv = null;
    viewShareLl.setOnClickListener(null);
    viewShareLl = null;
    viewFocusLl.setOnClickListener(null);
    viewFocusLl = null;
  }
}
