/*
 * Looks up the doctor detail screen's views by id in a given view tree and stores them in
 * DoctorDetailsTestActivity's fields. It also wires five of those views to the activity's
 * onViewClickHandler. The constructor does all the binding at once and unbind undoes it, so the
 * two must run in that order, with unbind called only once. Views that carry a listener are also
 * kept in this object's own fields, because unbind still needs them to detach the listeners after
 * it has cleared the activity's fields.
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

public class DoctorDetailsTestActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind. A null value marks the bindings as released,
   * so a second unbind throws.
   */
  private DoctorDetailsTestActivity target;

  /**
   * These views are held here rather than read back from the activity, so unbind can reach them
   * after it has nulled the activity's fields.
   */
  private View submitBtnView;
  private View doctorHeaderIvView;
  private View headerLeftIvView;
  private View shareLlView;
  private View focusLlView;

  /**
   * Uses the window's decor view as source, so every required id must already be in the activity's
   * hierarchy, as it is once the content view is set; a missing id makes the lookup throw.
   */
  @UiThread
  public DoctorDetailsTestActivity_ViewBinding(DoctorDetailsTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted description names the field or method being bound and is put into the error message
   * when the id is absent or the cast fails, which shows which binding broke.
   */
  @UiThread
  public DoctorDetailsTestActivity_ViewBinding(final DoctorDetailsTestActivity target, View source) {
    this.target = target;

    View view;
    // This id comes from the imported com.mingle.headsUp.R, unlike most of the ids bound later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // A view that has a handler is first found untyped, so one reference can be cast into the
    // field, stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onViewClickHandler'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    submitBtnView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes it. The debouncing base class drops a click that arrives before the re-enable
    // step it posts after the previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same handler with the clicked view, so onViewClickHandler
        // has to tell them apart by that view, for example by its id.
        target.onViewClickHandler(v);
      }
    });
    // This id comes from com.obribex.mass.R, not the imported R. It must still exist in the
    // layout under source.
    target.mRecyclerViewRl = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.recycler_view_rl, "field 'mRecyclerViewRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.doctor_header_iv, "field 'mDoctorHeaderIv' and method 'onViewClickHandler'");
    target.mDoctorHeaderIv = Utils.castView(view, R.id.doctor_header_iv, "field 'mDoctorHeaderIv'", SimpleDraweeView.class);
    doctorHeaderIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickHandler(v);
      }
    });
    target.mDoctorNameTv = Utils.findRequiredViewAsType(source, R.id.doctor_name_tv, "field 'mDoctorNameTv'", TextView.class);
    target.mDoctorClinicLevelTv = Utils.findRequiredViewAsType(source, R.id.doctor_clinic_level_tv, "field 'mDoctorClinicLevelTv'", TextView.class);
    target.mDoctorHospitalTv = Utils.findRequiredViewAsType(source, R.id.doctor_hospital_tv, "field 'mDoctorHospitalTv'", TextView.class);
    target.mDoctorKeywordTitleIv = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.doctor_keyword_title_iv, "field 'mDoctorKeywordTitleIv'", ImageView.class);
    target.mDoctorKeywordTv = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.doctor_keyword_tv, "field 'mDoctorKeywordTv'", TextView.class);
    target.mDoctorDetailRl = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.doctor_detail_rl, "field 'mDoctorDetailRl'", RelativeLayout.class);
    target.mServiceAreaLl = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.service_area_ll, "field 'mServiceAreaLl'", LinearLayout.class);
    // The field takes a LinearLayout cast, so the view with this id must be a LinearLayout for the
    // lookup to pass.
    target.mHeaderContainerRl = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.header_container_rl, "field 'mHeaderContainerRl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv' and method 'onViewClickHandler'");
    target.mHeaderLeftIv = Utils.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    headerLeftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickHandler(v);
      }
    });
    // No type is checked here, so mHeaderLine, and later mTagLl, accept whatever View has the id.
    target.mHeaderLine = Utils.findRequiredView(source, com.obribex.mass.R.id.header_line, "field 'mHeaderLine'");
    target.mTopDoctorNameTv = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.top_doctor_name_tv, "field 'mTopDoctorNameTv'", TextView.class);
    target.mTopDoctorHeaderIv = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.top_doctor_header_iv, "field 'mTopDoctorHeaderIv'", SimpleDraweeView.class);
    target.mShareBtn = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.share_btn, "field 'mShareBtn'", TextView.class);
    view = Utils.findRequiredView(source, com.obribex.mass.R.id.share_ll, "field 'mShareLl' and method 'onViewClickHandler'");
    target.mShareLl = Utils.castView(view, com.obribex.mass.R.id.share_ll, "field 'mShareLl'", LinearLayout.class);
    shareLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickHandler(v);
      }
    });
    target.mFocusBtn = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.focus_btn, "field 'mFocusBtn'", TextView.class);
    view = Utils.findRequiredView(source, com.obribex.mass.R.id.focus_ll, "field 'mFocusLl' and method 'onViewClickHandler'");
    target.mFocusLl = Utils.castView(view, com.obribex.mass.R.id.focus_ll, "field 'mFocusLl'", LinearLayout.class);
    focusLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickHandler(v);
      }
    });
    target.mHeaderRl = Utils.findRequiredViewAsType(source, R.id.header_rl, "field 'mHeaderRl'", RelativeLayout.class);
    target.mParentRl = Utils.findRequiredViewAsType(source, R.id.parent_rl, "field 'mParentRl'", RelativeLayout.class);
    target.mDoctorDepartTv = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.doctor_depart_tv, "field 'mDoctorDepartTv'", TextView.class);
    target.mTagLl = Utils.findRequiredView(source, com.obribex.mass.R.id.tag_ll, "field 'mTagLl'");
    target.mServiceScrollAreaLl = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.service_scroll_area_ll, "field 'mServiceScrollAreaLl'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before clearing the field means a repeated call sees null and
    // throws IllegalStateException instead of clearing an already released activity.
    DoctorDetailsTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so activity code that reads them after
    // unbind gets a NullPointerException.
    target.mRecyclerView = null;
    target.mSubmitBtn = null;
    target.mRecyclerViewRl = null;
    target.mDoctorHeaderIv = null;
    target.mDoctorNameTv = null;
    target.mDoctorClinicLevelTv = null;
    target.mDoctorHospitalTv = null;
    target.mDoctorKeywordTitleIv = null;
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
    target.mDoctorDepartTv = null;
    target.mTagLl = null;
    target.mServiceScrollAreaLl = null;

    // Removing each listener breaks the link from the view back to the captured activity; nulling
    // the field then lets this binding drop the view too.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    doctorHeaderIvView.setOnClickListener(null);
    doctorHeaderIvView = null;
    headerLeftIvView.setOnClickListener(null);
    headerLeftIvView = null;
    shareLlView.setOnClickListener(null);
    shareLlView = null;
    focusLlView.setOnClickListener(null);
    focusLlView = null;
  }
}
