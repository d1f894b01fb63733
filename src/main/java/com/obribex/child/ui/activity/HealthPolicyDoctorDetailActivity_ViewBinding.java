/*
 * Butter Knife view binding for the doctor detail screen. The two-argument constructor looks up
 * each required view by id under a root view, casts it where a type is given and stores it in the
 * activity's fields. It attaches debounced click listeners that forward to the activity's
 * handlers. unbind() clears the fields once, detaches those listeners and rejects a second call. A
 * required view that is missing or of the wrong type fails the lookup during construction, and the
 * quoted field or method name is used in the error.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class HealthPolicyDoctorDetailActivity_ViewBinding
  implements Unbinder
{
  private HealthPolicyDoctorDetailActivity target;
  /**
   * These three fields keep the views that received click listeners, so unbind() can remove the
   * listeners after the activity's own fields are cleared.
   */
  private View view2131755222;
  private View view2131755466;
  private View view2131755581;
  
  @UiThread
  public HealthPolicyDoctorDetailActivity_ViewBinding(HealthPolicyDoctorDetailActivity activity)
  {
    // Uses the window's decor view as the search root, so every id must be found somewhere in the
    // activity's whole view tree.
    this(activity, activity.getWindow().getDecorView());
  }
  
  @UiThread
  public HealthPolicyDoctorDetailActivity_ViewBinding(final HealthPolicyDoctorDetailActivity target, View source)
  {
    this.target = target;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the mSubmitBtn field and the onClickSubmitBtn listener; the
    // description names both for the error message.
    View submitView = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitBtn'");
    target.mSubmitBtn = Utils.castView(submitView, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    this.view2131755222 = submitView;
    // Butter Knife's debouncing listener drops clicks that follow another click too closely, so
    // fast double taps reach onClickSubmitBtn once.
    submitView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClickSubmitBtn(clickedView);
      }
    });
    target.mContentRl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'mContentRl'", RelativeLayout.class);
    // mActionBsr is kept as a plain View with no cast, so any view type under this id is accepted.
    target.mActionBsr = Utils.findRequiredView(source, R.id.actionbar, "field 'mActionBsr'");
    target.headerBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'headerBg'", LinearLayout.class);
    target.imagePhoto = Utils.findRequiredViewAsType(source, R.id.imagePhoto, "field 'imagePhoto'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.clinicLevel = Utils.findRequiredViewAsType(source, R.id.clinicLevel, "field 'clinicLevel'", TextView.class);
    target.hospitalName = Utils.findRequiredViewAsType(source, R.id.hospitalName, "field 'hospitalName'", TextView.class);
    target.imgKeyWord = Utils.findRequiredViewAsType(source, R.id.imgKeyWord, "field 'imgKeyWord'", ImageView.class);
    target.txtKeyWord = Utils.findRequiredViewAsType(source, R.id.txtKeyWord, "field 'txtKeyWord'", TextView.class);
    target.mDoctorInfoRl = Utils.findRequiredViewAsType(source, R.id.doctor_info_rl, "field 'mDoctorInfoRl'", RelativeLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.mAttentionBtn = Utils.findRequiredViewAsType(source, R.id.attention_btn, "field 'mAttentionBtn'", Button.class);
    target.mThinHeaderRl = Utils.findRequiredViewAsType(source, R.id.thin_header_rl, "field 'mThinHeaderRl'", RelativeLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.mDoctorAnnLayout = Utils.findRequiredViewAsType(source, R.id.doctoranno_layout, "field 'mDoctorAnnLayout'", RelativeLayout.class);
    target.mAnnounceDivider = Utils.findRequiredView(source, R.id.announce_divider, "field 'mAnnounceDivider'");
    target.mNewsLl = Utils.findRequiredViewAsType(source, R.id.news_ll, "field 'mNewsLl'", LinearLayout.class);
    target.mHealthPlanCoinTv = Utils.findRequiredViewAsType(source, R.id.health_plan_coin_tv, "field 'mHealthPlanCoinTv'", TextView.class);
    target.mHealthPlanRmbTv = Utils.findRequiredViewAsType(source, R.id.health_plan_rmb_tv, "field 'mHealthPlanRmbTv'", TextView.class);
    // share_ll has no field of its own; the view is kept only so its listener can be cleared
    // later.
    View shareView = Utils.findRequiredView(source, R.id.share_ll, "method 'onShareAttentionClick'");
    this.view2131755466 = shareView;
    shareView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onShareAttentionClick(clickedView);
      }
    });
    // attention_ll routes to the same onShareAttentionClick as share_ll, so the handler must tell
    // the two apart by the view it receives.
    View attentionView = Utils.findRequiredView(source, R.id.attention_ll, "method 'onShareAttentionClick'");
    this.view2131755581 = attentionView;
    attentionView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onShareAttentionClick(clickedView);
      }
    });
  }
  
  @CallSuper
  public void unbind()
  {
    HealthPolicyDoctorDetailActivity target = this.target;
    // A null target means unbind already ran; a second call throws instead of clearing anything
    // twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first marks the binding as spent before any field is touched.
    this.target = null;
    target.mRecyclerView = null;
    target.mSubmitBtn = null;
    target.mContentRl = null;
    target.mActionBsr = null;
    target.headerBg = null;
    target.imagePhoto = null;
    target.name = null;
    target.clinicLevel = null;
    target.hospitalName = null;
    target.imgKeyWord = null;
    target.txtKeyWord = null;
    target.mDoctorInfoRl = null;
    target.txtTitle = null;
    target.image = null;
    target.mAttentionBtn = null;
    target.mThinHeaderRl = null;
    target.tvNotice = null;
    target.mDoctorAnnLayout = null;
    target.mAnnounceDivider = null;
    target.mNewsLl = null;
    target.mHealthPlanCoinTv = null;
    target.mHealthPlanRmbTv = null;
    // Each listener is removed before its view reference is dropped, so the view no longer calls
    // back into the activity.
    this.view2131755222.setOnClickListener(null);
    this.view2131755222 = null;
    this.view2131755466.setOnClickListener(null);
    this.view2131755466 = null;
    this.view2131755581.setOnClickListener(null);
    this.view2131755581 = null;
  }
}
