/*
 * Looks up each view of one list row by its resource id and stores it in the matching field of an
 * AskMyDoctorAdapter.AskViewHolder. On unbind it clears those same fields, so the holder no longer
 * refers to the views. The constructor must run before the holder's fields are read, and unbind
 * may run only once per instance. Ids come from two resource classes: the header image and the
 * my-doctor label use com.mingle.headsUp.R, and every other view uses com.obribex.mass.R.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.mingle.headsUp.R;

public class AskMyDoctorAdapter$AskViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, and that is how a second unbind is detected.
   */
  private AskMyDoctorAdapter.AskViewHolder target;

  /**
   * Must be called on the UI thread with the inflated row as source. Every lookup is required, so
   * a row layout that lacks one of these ids, or holds a view of another type under it, fails here
   * rather than later when the row is bound.
   */
  @UiThread
  public AskMyDoctorAdapter$AskViewHolder_ViewBinding(AskMyDoctorAdapter.AskViewHolder target,
                                                      View source) {
    this.target = target;

    target.mDoctorHeaderIv = Utils.findRequiredViewAsType(source, R.id.doctor_header_iv, "field 'mDoctorHeaderIv'", SimpleDraweeView.class);
    target.mMyDoctorTv = Utils.findRequiredViewAsType(source, R.id.my_doctor_tv, "field 'mMyDoctorTv'", TextView.class);
    target.mExpertTitleTv = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.expert_title_tv, "field 'mExpertTitleTv'", TextView.class);
    target.mExpertServiceTv = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.expert_service_tv, "field 'mExpertServiceTv'", TextView.class);
    target.mZhiXunTv = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.zhixun_desc, "field 'mZhiXunTv'", TextView.class);
    target.mZhixunLayout = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.zhixun_layout, "field 'mZhixunLayout'", LinearLayout.class);
    target.mYuYueTv = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.yuyue_desc, "field 'mYuYueTv'", TextView.class);
    target.mYuyueLayout = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.yuyue_layout, "field 'mYuyueLayout'", LinearLayout.class);
    target.mPenYouQTv = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.penYouQ_tv, "field 'mPenYouQTv'", SimpleDraweeView.class);
    // The message badge is kept as a plain View, so no type check is made for it.
    target.mLayoutMsgBadger = Utils.findRequiredView(source, com.obribex.mass.R.id.layout_msg_badger, "field 'mLayoutMsgBadger'");
    target.mPenYouQLayout = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.penYouQ_layout, "field 'mPenYouQLayout'", RelativeLayout.class);
    target.mLayoutYouYueBadger = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.layout_yuYue_badger, "field 'mLayoutYouYueBadger'", TextView.class);
    target.mLayoutZhiXunBadger = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.layout_zhiXun_badger, "field 'mLayoutZhiXunBadger'", TextView.class);
    target.mZhixunIcon = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.zhixun_icon, "field 'mZhixunIcon'", ImageView.class);
    target.mYuyueIcon = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.yuyue_icon, "field 'mYuyueIcon'", ImageView.class);
  }

  /**
   * Clears the target reference before the fields, so a repeated call throws IllegalStateException
   * and leaves the fields alone.
   */
  @Override
  @CallSuper
  public void unbind() {
    AskMyDoctorAdapter.AskViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDoctorHeaderIv = null;
    target.mMyDoctorTv = null;
    target.mExpertTitleTv = null;
    target.mExpertServiceTv = null;
    target.mZhiXunTv = null;
    target.mZhixunLayout = null;
    target.mYuYueTv = null;
    target.mYuyueLayout = null;
    target.mPenYouQTv = null;
    target.mLayoutMsgBadger = null;
    target.mPenYouQLayout = null;
    target.mLayoutYouYueBadger = null;
    target.mLayoutZhiXunBadger = null;
    target.mZhixunIcon = null;
    target.mYuyueIcon = null;
  }
}
