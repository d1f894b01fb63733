/*
 * Wires the ten view fields of a disease page header holder to views found by id in the header's
 * root view, and clears them on unbind. The bound fields include the brief text and container, the
 * recommend section, the "more" link, the horizontal doctor list, the news section and a divider.
 * The constructor fills them at once, before the holder's own setup reads them. unbind may run
 * only once; a second call throws IllegalStateException.
 */
package com.obribex.child.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class DiseaseRVAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private DiseaseRVAdapter.HeaderViewHolder target;

  @UiThread
  public DiseaseRVAdapter$HeaderViewHolder_ViewBinding(DiseaseRVAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup checks both that the id exists under source and that the view has the declared
    // class, so a changed layout fails here rather than at first use.
    target.mHeaderIconIv = Utils.findRequiredViewAsType(source, R.id.header_icon_iv, "field 'mHeaderIconIv'", ImageView.class);
    target.mDiseaseTitleTv = Utils.findRequiredViewAsType(source, R.id.disease_title_tv, "field 'mDiseaseTitleTv'", TextView.class);
    target.mDiseaseContentTv = Utils.findRequiredViewAsType(source, R.id.disease_content_tv, "field 'mDiseaseContentTv'", TextView.class);
    target.mDiseaseBriefRl = Utils.findRequiredViewAsType(source, R.id.disease_brief_rl, "field 'mDiseaseBriefRl'", RelativeLayout.class);
    target.mRecommendDoctorTv = Utils.findRequiredViewAsType(source, R.id.recommend_doctor_tv, "field 'mRecommendDoctorTv'", TextView.class);
    target.mDoctorMoreTv = Utils.findRequiredViewAsType(source, R.id.doctor_more_tv, "field 'mDoctorMoreTv'", TextView.class);
    target.mRecommendRl = Utils.findRequiredViewAsType(source, R.id.recommend_rl, "field 'mRecommendRl'", RelativeLayout.class);
    target.mRecommendDoctorRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_doctor_recyclerview, "field 'mRecommendDoctorRecyclerView'", RecyclerView.class);
    target.mNewsRl = Utils.findRequiredViewAsType(source, R.id.news_rl, "field 'mNewsRl'", RelativeLayout.class);
    // The divider field is a plain View, so it is looked up without a type check.
    target.mDividerView = Utils.findRequiredView(source, R.id.divider_vi, "field 'mDividerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DiseaseRVAdapter.HeaderViewHolder target = this.target;
    // Clearing this.target first turns any later unbind into an error instead of a silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
