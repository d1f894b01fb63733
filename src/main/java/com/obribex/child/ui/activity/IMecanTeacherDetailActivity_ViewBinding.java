/*
 * Connects IMecanTeacherDetailActivity's view fields to the views in its layout and sends clicks
 * on nine of those views to the activity's Click method. The two-argument constructor looks up
 * each id under the given root and checks the view's type. It then assigns the matching field on
 * the target, and for clickable views it keeps its own reference so the listener can be removed
 * later. The one-argument constructor uses the activity window's decor view as the root. unbind
 * may run only once: it nulls the target's fields and detaches every listener set here.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.LinearLineWrapLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class IMecanTeacherDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that is how a second
   * unbind is detected.
   */
  private IMecanTeacherDetailActivity target;

  /**
   * Each viewXxx field below keeps a clickable view so that unbind can clear its listener after
   * the target's own field for that view has been nulled.
   */
  private View viewIvBack;

  private View viewSmallHeaderIv;

  private View viewFocusBtn;

  private View viewShareBtn;

  private View viewHeaderIv;

  private View viewFriendCircle;

  private View viewImecanCall;

  private View viewImecanChat;

  private View viewSubmitBtn;

  @UiThread
  public IMecanTeacherDetailActivity_ViewBinding(IMecanTeacherDetailActivity target) {
    // Using the decor view as the root lets every id in the activity's whole window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMecanTeacherDetailActivity_ViewBinding(final IMecanTeacherDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this field-and-method description,
    // when the id is absent, so a layout without iv_back fails here rather than later inside
    // Click.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvback' and method 'Click'");
    target.mIvback = Utils.castView(view, R.id.iv_back, "field 'mIvback'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just passed on, so
    // rapid taps reach Click once; Click receives the tapped view, which lets one handler serve
    // all nine views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.small_header_iv, "field 'mTopHeaderIv' and method 'Click'");
    // castView throws IllegalStateException if the view found at small_header_iv is not a
    // SimpleDraweeView.
    target.mTopHeaderIv = Utils.castView(view, R.id.small_header_iv, "field 'mTopHeaderIv'", SimpleDraweeView.class);
    viewSmallHeaderIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    // Views that need no listener use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.focus_btn, "field 'mFocusBtn' and method 'Click'");
    target.mFocusBtn = Utils.castView(view, R.id.focus_btn, "field 'mFocusBtn'", TextView.class);
    viewFocusBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'mShareBtn' and method 'Click'");
    target.mShareBtn = Utils.castView(view, R.id.share_btn, "field 'mShareBtn'", TextView.class);
    viewShareBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_iv, "field 'mHeaderIv' and method 'Click'");
    target.mHeaderIv = Utils.castView(view, R.id.header_iv, "field 'mHeaderIv'", SimpleDraweeView.class);
    viewHeaderIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mHospitalName = Utils.findRequiredViewAsType(source, R.id.hospital_tv, "field 'mHospitalName'", TextView.class);
    target.service_hint_tv = Utils.findRequiredViewAsType(source, R.id.service_hint_tv, "field 'service_hint_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_imecan_friend_circle, "field 'imecanFriendCircle' and method 'Click'");
    target.imecanFriendCircle = Utils.castView(view, R.id.ll_imecan_friend_circle, "field 'imecanFriendCircle'", LinearLayout.class);
    viewFriendCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.friend_iv = Utils.findRequiredViewAsType(source, R.id.friend_iv, "field 'friend_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_imecan_call, "field 'imecanCall' and method 'Click'");
    target.imecanCall = Utils.castView(view, R.id.ll_imecan_call, "field 'imecanCall'", LinearLayout.class);
    viewImecanCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_imecan_chat, "field 'imecanChat' and method 'Click'");
    target.imecanChat = Utils.castView(view, R.id.ll_imecan_chat, "field 'imecanChat'", LinearLayout.class);
    viewImecanChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    // The view at line_ll must be the project's LinearLineWrapLayout, or the type check throws.
    target.mLinearLineWrapLayout = Utils.findRequiredViewAsType(source, R.id.line_ll, "field 'mLinearLineWrapLayout'", LinearLineWrapLayout.class);
    target.mTeacherIntroduce = Utils.findRequiredViewAsType(source, R.id.health_teacher_introduce, "field 'mTeacherIntroduce'", TextView.class);
    target.ll_service = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'll_service'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'Click'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.tv_friend_circle = Utils.findRequiredViewAsType(source, R.id.tv_friend_circle, "field 'tv_friend_circle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMecanTeacherDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means the binding stops holding the activity even while the field
    // clearing below runs.
    this.target = null;

    target.mIvback = null;
    target.mTopHeaderIv = null;
    target.mAppBarLayout = null;
    target.mToolbar = null;
    target.mFocusBtn = null;
    target.mShareBtn = null;
    target.mHeaderIv = null;
    target.mNameTv = null;
    target.mHospitalName = null;
    target.service_hint_tv = null;
    target.imecanFriendCircle = null;
    target.friend_iv = null;
    target.imecanCall = null;
    target.imecanChat = null;
    target.mLinearLineWrapLayout = null;
    target.mTeacherIntroduce = null;
    target.ll_service = null;
    target.submit_btn = null;
    target.tv_friend_circle = null;

    // Listeners are removed through the kept views because the target's fields were nulled above;
    // this also drops each anonymous listener's captured reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewSmallHeaderIv.setOnClickListener(null);
    viewSmallHeaderIv = null;
    viewFocusBtn.setOnClickListener(null);
    viewFocusBtn = null;
    viewShareBtn.setOnClickListener(null);
    viewShareBtn = null;
    viewHeaderIv.setOnClickListener(null);
    viewHeaderIv = null;
    viewFriendCircle.setOnClickListener(null);
    viewFriendCircle = null;
    viewImecanCall.setOnClickListener(null);
    viewImecanCall = null;
    viewImecanChat.setOnClickListener(null);
    viewImecanChat = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
