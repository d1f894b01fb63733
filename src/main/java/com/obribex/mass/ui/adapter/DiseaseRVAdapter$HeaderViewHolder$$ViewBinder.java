/*
 * Puts the ten views of the disease header row into the fields of a
 * DiseaseRVAdapter.HeaderViewHolder by resource ID, and sets all ten back to null on unbind.
 * DiseaseRVAdapter's header setup and its visibility updates read these fields directly, so bind
 * has to finish before either runs. ButterKnife.bind in the holder's constructor reaches this
 * binder. If any ID is missing from the layout, binding stops with an error at that view instead
 * of leaving the field null without notice.
 */
package com.obribex.mass.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obribex.mass.R;

public class DiseaseRVAdapter$HeaderViewHolder$$ViewBinder<T extends DiseaseRVAdapter.HeaderViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks up a required view and casts it to the field's type. The string passed in
    // only shapes the error message when the lookup or the cast fails.
    view = finder.findRequiredView(source, R.id.header_icon_iv, "field 'mHeaderIconIv'");
    target.mHeaderIconIv = finder.castView(view, R.id.header_icon_iv, "field 'mHeaderIconIv'");
    view = finder.findRequiredView(source, R.id.disease_title_tv, "field 'mDiseaseTitleTv'");
    target.mDiseaseTitleTv = finder.castView(view, R.id.disease_title_tv, "field 'mDiseaseTitleTv'");
    view = finder.findRequiredView(source, R.id.disease_content_tv, "field 'mDiseaseContentTv'");
    target.mDiseaseContentTv = finder.castView(view, R.id.disease_content_tv, "field 'mDiseaseContentTv'");
    view = finder.findRequiredView(source, R.id.disease_brief_rl, "field 'mDiseaseBriefRl'");
    target.mDiseaseBriefRl = finder.castView(view, R.id.disease_brief_rl, "field 'mDiseaseBriefRl'");
    view = finder.findRequiredView(source, R.id.recommend_doctor_tv, "field 'mRecommendDoctorTv'");
    target.mRecommendDoctorTv = finder.castView(view, R.id.recommend_doctor_tv, "field 'mRecommendDoctorTv'");
    view = finder.findRequiredView(source, R.id.doctor_more_tv, "field 'mDoctorMoreTv'");
    target.mDoctorMoreTv = finder.castView(view, R.id.doctor_more_tv, "field 'mDoctorMoreTv'");
    view = finder.findRequiredView(source, R.id.recommend_rl, "field 'mRecommendRl'");
    target.mRecommendRl = finder.castView(view, R.id.recommend_rl, "field 'mRecommendRl'");
    view = finder.findRequiredView(source, R.id.recommend_doctor_recyclerview, "field 'mRecommendDoctorRecyclerView'");
    target.mRecommendDoctorRecyclerView = finder.castView(view, R.id.recommend_doctor_recyclerview, "field 'mRecommendDoctorRecyclerView'");
    view = finder.findRequiredView(source, R.id.news_rl, "field 'mNewsRl'");
    target.mNewsRl = finder.castView(view, R.id.news_rl, "field 'mNewsRl'");
    // mDividerView is declared as a plain View, so the found view is stored as it is, with no
    // castView step.
    view = finder.findRequiredView(source, R.id.divider_vi, "field 'mDividerView'");
    target.mDividerView = view;
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, in the same order, so the holder no longer refers to the
    // row's views.
    target.mHeaderIconIv = null;
    target.mDiseaseTitleTv = null;
    target.mDiseaseContentTv = null;
    target.mDiseaseBriefRl = null;
    target.mRecommendDoctorTv = null;
    target.mDoctorMoreTv = null;
    target.mRecommendRl = null;
    target.mRecommendDoctorRecyclerView = null;
    target.mNewsRl = null;
    target.mDividerView = null;
  }
}
