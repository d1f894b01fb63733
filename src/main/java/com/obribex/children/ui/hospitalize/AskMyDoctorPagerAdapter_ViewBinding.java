/*
 * Connects the card view fields of AskMyDoctorPagerAdapter to the views of an inflated card and
 * later clears them. The constructor looks up each id in the source view and assigns it to the
 * matching field, and unbind drops the target and nulls every field. The adapter's
 * ButterKnife.bind call creates one of these for each card, so the fields follow the most recently
 * built card.
 */
package com.obribex.children.ui.hospitalize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.commons.widget.CommonShapeTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mingle.headsUp.R;

public class AskMyDoctorPagerAdapter_ViewBinding implements Unbinder {
  /**
   * Holds the adapter until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private AskMyDoctorPagerAdapter target;

  @UiThread
  public AskMyDoctorPagerAdapter_ViewBinding(AskMyDoctorPagerAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the source or
    // the view has another type. A layout lacking any of these ids therefore cannot be bound.
    target.mDoctorHeaderIv = Utils.findRequiredViewAsType(source, R.id.doctor_header_iv, "field 'mDoctorHeaderIv'", SimpleDraweeView.class);
    target.mMyDoctorTv = Utils.findRequiredViewAsType(source, R.id.my_doctor_tv, "field 'mMyDoctorTv'", TextView.class);
    // Ids from two R classes are mixed here, matching the annotations on the adapter fields, and
    // each must resolve within the inflated card layout.
    target.mExpertTitleTv = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.expert_title_tv, "field 'mExpertTitleTv'", TextView.class);
    target.mExpertServiceTv = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.expert_service_tv, "field 'mExpertServiceTv'", TextView.class);
    target.mZhiXunTv = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.zhixun_desc, "field 'mZhiXunTv'", TextView.class);
    target.mZhixunLayout = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.zhixun_layout, "field 'mZhixunLayout'", LinearLayout.class);
    target.mYuYueTv = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.yuyue_desc, "field 'mYuYueTv'", TextView.class);
    target.mYuyueLayout = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.yuyue_layout, "field 'mYuyueLayout'", LinearLayout.class);
    target.mPenYouQTv = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.penYouQ_tv, "field 'mPenYouQTv'", CommonShapeTextView.class);
    target.mPenYouQTv1 = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.penYouQ_tv1, "field 'mPenYouQTv1'", CommonShapeTextView.class);
    target.mLayoutMsgBadger = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.layout_msg_badger, "field 'mLayoutMsgBadger'", TextView.class);
    target.mPenYouQLayout = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.penYouQ_layout, "field 'mPenYouQLayout'", RelativeLayout.class);
    target.mLayoutYouYueBadger = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.layout_yuYue_badger, "field 'mLayoutYouYueBadger'", TextView.class);
    target.mLayoutZhiXunBadger = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.layout_zhiXun_badger, "field 'mLayoutZhiXunBadger'", TextView.class);
    target.mZhixunIcon = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.zhixun_icon, "field 'mZhixunIcon'", ImageView.class);
    target.mYuyueIcon = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.yuyue_icon, "field 'mYuyueIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskMyDoctorPagerAdapter target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the card views be released. Any use of these fields on the adapter
    // after this and before another bind meets null.
    target.mDoctorHeaderIv = null;
    target.mMyDoctorTv = null;
    target.mExpertTitleTv = null;
    target.mExpertServiceTv = null;
    target.mZhiXunTv = null;
    target.mZhixunLayout = null;
    target.mYuYueTv = null;
    target.mYuyueLayout = null;
    target.mPenYouQTv = null;
    target.mPenYouQTv1 = null;
    target.mLayoutMsgBadger = null;
    target.mPenYouQLayout = null;
    target.mLayoutYouYueBadger = null;
    target.mLayoutZhiXunBadger = null;
    target.mZhixunIcon = null;
    target.mYuyueIcon = null;
  }
}
