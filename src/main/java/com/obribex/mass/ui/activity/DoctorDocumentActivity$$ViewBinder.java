/*
 * Wires DoctorDocumentActivity to its layout for ButterKnife. bind looks up each required view by
 * resource id in source, casts it to the type of the matching field on target, and stores it
 * there. It then attaches click handlers to four of those views and fills the two REST API fields.
 * unbind clears every view field again. The activity calls ButterKnife.bind in onCreate after
 * setContentView and ButterKnife.unbind in onDestroy, so bind must run once the layout exists or
 * the required-view lookups fail.
 */
package com.obribex.mass.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.api.AttentionApi;
import com.obribex.commons.api.DoctorApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.commons.widget.CircularImage;
import com.obribex.mass.R;

/**
 * Generic in T so the same binder serves DoctorDocumentActivity and any subclass of it; every
 * field it writes is package-visible on the activity, which is why it sits in the same package.
 */
public class DoctorDocumentActivity$$ViewBinder<T extends com.obribex.mass.ui.activity.DoctorDocumentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for the four ids that need both a field and a click listener, so the
    // looked-up view is kept before the cast and the listener is set on that same object.
    View view;
    // findRequiredView fails with an error naming the description string if the id is absent from
    // the layout, so a renamed or removed id in activity_doctor_document breaks binding at startup
    // rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv' and method 'clickHeaderLeftIv'");
    target.mHeaderLeftIv = finder.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'");
    // DebouncingOnClickListener drops clicks on bound views until its shared enabled flag is
    // restored on the next main-thread pass, so a quick double tap on the back arrow calls
    // clickHeaderLeftIv once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHeaderLeftIv(p0);
      }
    });
    // Single-field bindings look up and cast in one expression; castView reports a type mismatch
    // with the id and field name, for example if doctor_icon_iv were not a CircularImage.
    target.mHeaderCenterTv = finder.castView((View) finder.findRequiredView(source, R.id.header_center_tv, "field 'mHeaderCenterTv'"), R.id.header_center_tv, "field 'mHeaderCenterTv'");
    target.mDoctorIconIv = finder.castView((View) finder.findRequiredView(source, R.id.doctor_icon_iv, "field 'mDoctorIconIv'"), R.id.doctor_icon_iv, "field 'mDoctorIconIv'");
    target.mDoctorNameTv = finder.castView((View) finder.findRequiredView(source, R.id.doctor_name_tv, "field 'mDoctorNameTv'"), R.id.doctor_name_tv, "field 'mDoctorNameTv'");
    target.mDoctorTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.doctor_title_tv, "field 'mDoctorTitleTv'"), R.id.doctor_title_tv, "field 'mDoctorTitleTv'");
    target.mHospitalTv = finder.castView((View) finder.findRequiredView(source, R.id.hospital_tv, "field 'mHospitalTv'"), R.id.hospital_tv, "field 'mHospitalTv'");
    target.mItemClinicRl = finder.castView((View) finder.findRequiredView(source, R.id.item_clinic_rl, "field 'mItemClinicRl'"), R.id.item_clinic_rl, "field 'mItemClinicRl'");
    target.mAchievementTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.achievement_title_tv, "field 'mAchievementTitleTv'"), R.id.achievement_title_tv, "field 'mAchievementTitleTv'");
    target.mAchievementContentTv = finder.castView((View) finder.findRequiredView(source, R.id.achievement_content_tv, "field 'mAchievementContentTv'"), R.id.achievement_content_tv, "field 'mAchievementContentTv'");
    // Divider fields are typed as plain View, so the looked-up view is stored without castView.
    target.mAchievementLine = (View) finder.findRequiredView(source, R.id.achievement_line, "field 'mAchievementLine'");
    target.mAchievementRl = finder.castView((View) finder.findRequiredView(source, R.id.achievement_rl, "field 'mAchievementRl'"), R.id.achievement_rl, "field 'mAchievementRl'");
    target.mSkillTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.skill_title_tv, "field 'mSkillTitleTv'"), R.id.skill_title_tv, "field 'mSkillTitleTv'");
    target.mSkillContentTv = finder.castView((View) finder.findRequiredView(source, R.id.skill_content_tv, "field 'mSkillContentTv'"), R.id.skill_content_tv, "field 'mSkillContentTv'");
    target.mSkillLine = (View) finder.findRequiredView(source, R.id.skill_line, "field 'mSkillLine'");
    target.mSkillRl = finder.castView((View) finder.findRequiredView(source, R.id.skill_rl, "field 'mSkillRl'"), R.id.skill_rl, "field 'mSkillRl'");
    target.mBriefTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.brief_title_tv, "field 'mBriefTitleTv'"), R.id.brief_title_tv, "field 'mBriefTitleTv'");
    target.mBriefContentTv = finder.castView((View) finder.findRequiredView(source, R.id.brief_content_tv, "field 'mBriefContentTv'"), R.id.brief_content_tv, "field 'mBriefContentTv'");
    target.mBriefRl = finder.castView((View) finder.findRequiredView(source, R.id.brief_rl, "field 'mBriefRl'"), R.id.brief_rl, "field 'mBriefRl'");
    target.mBriefLine = (View) finder.findRequiredView(source, R.id.brief_line, "field 'mBriefLine'");
    target.mAttentionTv = finder.castView((View) finder.findRequiredView(source, R.id.attention_tv, "field 'mAttentionTv'"), R.id.attention_tv, "field 'mAttentionTv'");
    // Tapping the follow row calls clickAttentionLl, which reads this view's tag to choose between
    // following and unfollowing.
    view = finder.findRequiredView(source, R.id.attention_ll, "field 'mAttentionLl' and method 'clickAttentionLl'");
    target.mAttentionLl = finder.castView(view, R.id.attention_ll, "field 'mAttentionLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAttentionLl(p0);
      }
    });
    target.mPlusTv = finder.castView((View) finder.findRequiredView(source, R.id.plus_tv, "field 'mPlusTv'"), R.id.plus_tv, "field 'mPlusTv'");
    view = finder.findRequiredView(source, R.id.plus_ll, "field 'mPlusLl' and method 'clickPlusLl'");
    target.mPlusLl = finder.castView(view, R.id.plus_ll, "field 'mPlusLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPlusLl(p0);
      }
    });
    target.mShareTv = finder.castView((View) finder.findRequiredView(source, R.id.share_tv, "field 'mShareTv'"), R.id.share_tv, "field 'mShareTv'");
    view = finder.findRequiredView(source, R.id.share_ll, "field 'mShareLl' and method 'clickShareLl'");
    target.mShareLl = finder.castView(view, R.id.share_ll, "field 'mShareLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShareLl(p0);
      }
    });
    target.mBottomLl = finder.castView((View) finder.findRequiredView(source, R.id.bottom_ll, "field 'mBottomLl'"), R.id.bottom_ll, "field 'mBottomLl'");
    target.mPlusIv = finder.castView((View) finder.findRequiredView(source, R.id.plus_iv, "field 'mPlusIv'"), R.id.plus_iv, "field 'mPlusIv'");
    target.mAttentionIv = finder.castView((View) finder.findRequiredView(source, R.id.attention_iv, "field 'mAttentionIv'"), R.id.attention_iv, "field 'mAttentionIv'");
    target.mLine0 = (View) finder.findRequiredView(source, R.id.line_0, "field 'mLine0'");
    // The API clients come from RestClientManager with the activity passed in, not from the
    // layout; they are created on each bind, and unbind leaves them set.
    target.mDoctorApi = RestClientManager.create(target, DoctorApi.class);
    target.mAttentionApi = RestClientManager.create(target, AttentionApi.class);
  }

  @Override
  public void unbind(T target) {
    // Only view fields are cleared here, in no required order, since none of them is read during
    // unbind.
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
  }
}
