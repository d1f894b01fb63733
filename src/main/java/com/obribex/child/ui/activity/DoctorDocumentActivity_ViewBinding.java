/*
 * Connects DoctorDocumentActivity's view fields to the views of its layout and routes four clicks
 * to its handler methods. The constructor looks up every id under a root view, casting each to its
 * field's type, and keeps the four clickable views so unbind can detach their listeners. Unbind
 * nulls every field and listener and may run only once per binding.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class DoctorDocumentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private DoctorDocumentActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View headerLeftIvView;

  private View attentionLlView;

  private View plusLlView;

  private View shareLlView;

  @UiThread
  public DoctorDocumentActivity_ViewBinding(DoctorDocumentActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorDocumentActivity_ViewBinding(final DoctorDocumentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent; the text names both the
    // field and the method because this one view serves both.
    view = Utils.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv' and method 'clickHeaderLeftIv'");
    // castView throws if the found view is not an ImageView.
    target.mHeaderLeftIv = Utils.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    headerLeftIvView = view;
    // DebouncingOnClickListener drops a click that follows another before clicks are re-enabled on
    // the main thread, so a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickHeaderLeftIv(clicked);
      }
    });
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    target.mDoctorIconIv = Utils.findRequiredViewAsType(source, R.id.doctor_icon_iv, "field 'mDoctorIconIv'", ImageView.class);
    target.mDoctorNameTv = Utils.findRequiredViewAsType(source, R.id.doctor_name_tv, "field 'mDoctorNameTv'", TextView.class);
    target.mDoctorTitleTv = Utils.findRequiredViewAsType(source, R.id.doctor_title_tv, "field 'mDoctorTitleTv'", TextView.class);
    target.mHospitalTv = Utils.findRequiredViewAsType(source, R.id.hospital_tv, "field 'mHospitalTv'", TextView.class);
    target.mItemClinicRl = Utils.findRequiredViewAsType(source, R.id.item_clinic_rl, "field 'mItemClinicRl'", RelativeLayout.class);
    target.mAchievementTitleTv = Utils.findRequiredViewAsType(source, R.id.achievement_title_tv, "field 'mAchievementTitleTv'", TextView.class);
    target.mAchievementContentTv = Utils.findRequiredViewAsType(source, R.id.achievement_content_tv, "field 'mAchievementContentTv'", TextView.class);
    // Divider fields are typed as plain View, so no cast is made and any view type fits.
    target.mAchievementLine = Utils.findRequiredView(source, R.id.achievement_line, "field 'mAchievementLine'");
    target.mAchievementRl = Utils.findRequiredViewAsType(source, R.id.achievement_rl, "field 'mAchievementRl'", RelativeLayout.class);
    target.mSkillTitleTv = Utils.findRequiredViewAsType(source, R.id.skill_title_tv, "field 'mSkillTitleTv'", TextView.class);
    target.mSkillContentTv = Utils.findRequiredViewAsType(source, R.id.skill_content_tv, "field 'mSkillContentTv'", TextView.class);
    target.mSkillLine = Utils.findRequiredView(source, R.id.skill_line, "field 'mSkillLine'");
    target.mSkillRl = Utils.findRequiredViewAsType(source, R.id.skill_rl, "field 'mSkillRl'", RelativeLayout.class);
    target.mBriefTitleTv = Utils.findRequiredViewAsType(source, R.id.brief_title_tv, "field 'mBriefTitleTv'", TextView.class);
    target.mBriefContentTv = Utils.findRequiredViewAsType(source, R.id.brief_content_tv, "field 'mBriefContentTv'", TextView.class);
    target.mBriefRl = Utils.findRequiredViewAsType(source, R.id.brief_rl, "field 'mBriefRl'", RelativeLayout.class);
    target.mBriefLine = Utils.findRequiredView(source, R.id.brief_line, "field 'mBriefLine'");
    target.mAttentionTv = Utils.findRequiredViewAsType(source, R.id.attention_tv, "field 'mAttentionTv'", TextView.class);
    // With debouncing, a quick double tap on follow reaches clickAttentionLl once rather than
    // sending two requests.
    view = Utils.findRequiredView(source, R.id.attention_ll, "field 'mAttentionLl' and method 'clickAttentionLl'");
    target.mAttentionLl = Utils.castView(view, R.id.attention_ll, "field 'mAttentionLl'", LinearLayout.class);
    attentionLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickAttentionLl(clicked);
      }
    });
    target.mPlusTv = Utils.findRequiredViewAsType(source, R.id.plus_tv, "field 'mPlusTv'", TextView.class);
    // The plus layout is both a field and a click source, routed to clickPlusLl.
    view = Utils.findRequiredView(source, R.id.plus_ll, "field 'mPlusLl' and method 'clickPlusLl'");
    target.mPlusLl = Utils.castView(view, R.id.plus_ll, "field 'mPlusLl'", LinearLayout.class);
    plusLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickPlusLl(clicked);
      }
    });
    target.mShareTv = Utils.findRequiredViewAsType(source, R.id.share_tv, "field 'mShareTv'", TextView.class);
    // The share layout is routed to clickShareLl in the same way.
    view = Utils.findRequiredView(source, R.id.share_ll, "field 'mShareLl' and method 'clickShareLl'");
    target.mShareLl = Utils.castView(view, R.id.share_ll, "field 'mShareLl'", LinearLayout.class);
    shareLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickShareLl(clicked);
      }
    });
    target.mBottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'mBottomLl'", LinearLayout.class);
    target.mPlusIv = Utils.findRequiredViewAsType(source, R.id.plus_iv, "field 'mPlusIv'", ImageView.class);
    target.mAttentionIv = Utils.findRequiredViewAsType(source, R.id.attention_iv, "field 'mAttentionIv'", ImageView.class);
    // The last lookup; every field bound here is a required view, so a missing id stops
    // construction with an exception.
    target.mLine0 = Utils.findRequiredView(source, R.id.line_0, "field 'mLine0'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorDocumentActivity target = this.target;
    // A second call throws; target is cleared right after the check so any later call fails it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the layout's views.
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mDoctorIconIv = null;
    target.mDoctorNameTv = null;
    target.mDoctorTitleTv = null;
    target.mHospitalTv = null;
    target.mItemClinicRl = null;
    target.mAchievementTitleTv = null;
    target.mAchievementContentTv = null;
    target.mAchievementLine = null;
    target.mAchievementRl = null;
    target.mSkillTitleTv = null;
    target.mSkillContentTv = null;
    target.mSkillLine = null;
    target.mSkillRl = null;
    target.mBriefTitleTv = null;
    target.mBriefContentTv = null;
    target.mBriefRl = null;
    target.mBriefLine = null;
    target.mAttentionTv = null;
    target.mAttentionLl = null;
    target.mPlusTv = null;
    target.mPlusLl = null;
    target.mShareTv = null;
    target.mShareLl = null;
    target.mBottomLl = null;
    target.mPlusIv = null;
    target.mAttentionIv = null;
    target.mLine0 = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the activity.
    headerLeftIvView.setOnClickListener(null);
    headerLeftIvView = null;
    attentionLlView.setOnClickListener(null);
    attentionLlView = null;
    plusLlView.setOnClickListener(null);
    plusLlView = null;
    shareLlView.setOnClickListener(null);
    shareLlView = null;
  }
}
