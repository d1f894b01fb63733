/*
 * Binds the views of an inflated layout to fields of a UserInfoFragment and routes their clicks to
 * its handlers, using ButterKnife's Utils helpers. The constructor looks up every view by id in
 * source, casts it when a typed field receives it, and keeps a private reference to each clickable
 * view. Clicks go to either onCenterClick or itemLayoutOnClick on the target. unbind must run
 * after the constructor and only once: it nulls the target's fields, detaches every listener, and
 * throws on a second call.
 */
package com.obribex.children.ui.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.CommonShapeTextView;
import com.obribex.commons.widget.custom.CustomMineView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mingle.headsUp.R;

/**
 * One instance serves one target. Lookups happen eagerly in the constructor, so a layout missing
 * any required id fails at bind time rather than at first use.
 */
public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind also uses it as the flag that tells whether
   * bindings are already cleared.
   */
  private UserInfoFragment target;

  /**
   * The seventeen view fields exist only so unbind can remove the listeners. Nine of the clickable
   * views, such as service_record_ptv, have no field on the target and are reachable only through
   * these references.
   */
  private View viewTvName;

  private View viewSchemaTv;

  private View viewServiceRecord;

  private View viewDailyCheck;

  private View viewMedicationRemind;

  private View viewPasswordManage;

  private View viewLlOrder;

  private View viewEncourage;

  private View viewLlBalance;

  private View viewLlCoin;

  private View viewLlCard;

  private View viewContactManage;

  private View viewBtModifyBackground;

  private View viewAbout;

  private View viewIvHeader;

  private View viewCheckUpdate;

  private View viewReportActivity;

  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    // tv_name comes from the imported R class, while most other ids come from
    // com.obribex.mass.R. Changing the import changes which id is looked up. The quoted
    // description only appears in the exception thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onCenterClick'");
    // The one lookup result is reused for the field, for viewTvName and for the listener, so all
    // three refer to the same view.
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    // The listener reads the final constructor parameter, not this.target, so clearing the field
    // does not stop it. Only the setOnClickListener(null) call in unbind disconnects it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCenterClick(v);
      }
    });
    // schemaTv goes to itemLayoutOnClick, while tvName and ivHeader go to onCenterClick. Each
    // handler receives the clicked view as v, so it can tell its several sources apart.
    view = Utils.findRequiredView(source, com.obribex.mass.R.id.schema_tv, "field 'schemaTv' and method 'itemLayoutOnClick'");
    target.schemaTv = Utils.castView(view, com.obribex.mass.R.id.schema_tv, "field 'schemaTv'", CustomMineView.class);
    viewSchemaTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemLayoutOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.obribex.mass.R.id.iv_header, "field 'ivHeader' and method 'onCenterClick'");
    target.ivHeader = Utils.castView(view, com.obribex.mass.R.id.iv_header, "field 'ivHeader'", SimpleDraweeView.class);
    viewIvHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCenterClick(v);
      }
    });
    // No click handler is bound here, so findRequiredViewAsType does the lookup and the cast in
    // one step and no view field is kept. order_tv, balance_tv, coin_tv and card_tv follow the
    // same pattern.
    target.userinfo_background = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.userinfo_background, "field 'userinfo_background'", SimpleDraweeView.class);
    // The four LinearLayout rows (order, balance, coin, card) are each stored on the target and
    // forwarded to onCenterClick. Their value TextViews are bound separately and are not
    // clickable.
    view = Utils.findRequiredView(source, com.obribex.mass.R.id.ll_order, "field 'mLlOrder' and method 'onCenterClick'");
    target.mLlOrder = Utils.castView(view, com.obribex.mass.R.id.ll_order, "field 'mLlOrder'", LinearLayout.class);
    viewLlOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCenterClick(v);
      }
    });
    target.mOrderTv = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.order_tv, "field 'mOrderTv'", TextView.class);
    view = Utils.findRequiredView(source, com.obribex.mass.R.id.ll_balance, "field 'mLlBalance' and method 'onCenterClick'");
    target.mLlBalance = Utils.castView(view, com.obribex.mass.R.id.ll_balance, "field 'mLlBalance'", LinearLayout.class);
    viewLlBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCenterClick(v);
      }
    });
    target.mBalanceTv = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.balance_tv, "field 'mBalanceTv'", TextView.class);
    view = Utils.findRequiredView(source, com.obribex.mass.R.id.ll_coin, "field 'mLlCoin' and method 'onCenterClick'");
    target.mLlCoin = Utils.castView(view, com.obribex.mass.R.id.ll_coin, "field 'mLlCoin'", LinearLayout.class);
    viewLlCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCenterClick(v);
      }
    });
    target.mCoinTv = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.coin_tv, "field 'mCoinTv'", TextView.class);
    view = Utils.findRequiredView(source, com.obribex.mass.R.id.ll_card, "field 'mLlCard' and method 'onCenterClick'");
    target.mLlCard = Utils.castView(view, com.obribex.mass.R.id.ll_card, "field 'mLlCard'", LinearLayout.class);
    viewLlCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCenterClick(v);
      }
    });
    // Resolved through the imported R class like tv_name, not com.obribex.mass.R.
    target.mCardTv = Utils.findRequiredViewAsType(source, R.id.card_tv, "field 'mCardTv'", TextView.class);
    // The field is typed CommonShapeTextView, so castView rejects a plain TextView placed under
    // this id.
    view = Utils.findRequiredView(source, com.obribex.mass.R.id.bt_modify_background, "field 'mBtModifyBackground' and method 'onCenterClick'");
    target.mBtModifyBackground = Utils.castView(view, com.obribex.mass.R.id.bt_modify_background, "field 'mBtModifyBackground'", CommonShapeTextView.class);
    viewBtModifyBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCenterClick(v);
      }
    });
    // The description names only a method, so nothing is cast or assigned on the target. The view
    // is kept solely so unbind can remove its listener.
    view = Utils.findRequiredView(source, com.obribex.mass.R.id.service_record_ptv, "method 'itemLayoutOnClick'");
    viewServiceRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemLayoutOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.obribex.mass.R.id.daily_check_ptv, "method 'itemLayoutOnClick'");
    viewDailyCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemLayoutOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.obribex.mass.R.id.medication_remind_ptv, "method 'itemLayoutOnClick'");
    viewMedicationRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemLayoutOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.obribex.mass.R.id.password_manage_ptv, "method 'itemLayoutOnClick'");
    viewPasswordManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemLayoutOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.obribex.mass.R.id.encourage_ptv, "method 'itemLayoutOnClick'");
    viewEncourage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemLayoutOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.obribex.mass.R.id.contact_manage_ptv, "method 'itemLayoutOnClick'");
    viewContactManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemLayoutOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.obribex.mass.R.id.about_ptv, "method 'itemLayoutOnClick'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemLayoutOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.obribex.mass.R.id.check_update_ptv, "method 'itemLayoutOnClick'");
    viewCheckUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemLayoutOnClick(v);
      }
    });
    // report_activity is the last of the nine method-only bindings, and all nine feed
    // itemLayoutOnClick.
    view = Utils.findRequiredView(source, com.obribex.mass.R.id.report_activity, "method 'itemLayoutOnClick'");
    viewReportActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemLayoutOnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    // A second call, or a call after a failed clear, throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so the binding counts as unbound even if a later step throws.
    this.target = null;

    // Only the thirteen view fields this class assigned are reset. After unbind, fragment code
    // that reads them gets null instead of a detached view.
    target.tvName = null;
    target.schemaTv = null;
    target.ivHeader = null;
    target.userinfo_background = null;
    target.mLlOrder = null;
    target.mOrderTv = null;
    target.mLlBalance = null;
    target.mBalanceTv = null;
    target.mLlCoin = null;
    target.mCoinTv = null;
    target.mLlCard = null;
    target.mCardTv = null;
    target.mBtModifyBackground = null;

    // Removing each listener drops the anonymous class that holds the fragment. Nulling the
    // reference afterwards lets the view itself be released.
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewSchemaTv.setOnClickListener(null);
    viewSchemaTv = null;
    viewIvHeader.setOnClickListener(null);
    viewIvHeader = null;
    viewLlOrder.setOnClickListener(null);
    viewLlOrder = null;
    viewLlBalance.setOnClickListener(null);
    viewLlBalance = null;
    viewLlCoin.setOnClickListener(null);
    viewLlCoin = null;
    viewLlCard.setOnClickListener(null);
    viewLlCard = null;
    viewBtModifyBackground.setOnClickListener(null);
    viewBtModifyBackground = null;
    // These nine views had no target field, so removing the listener is the only cleanup they
    // need.
    viewServiceRecord.setOnClickListener(null);
    viewServiceRecord = null;
    viewDailyCheck.setOnClickListener(null);
    viewDailyCheck = null;
    viewMedicationRemind.setOnClickListener(null);
    viewMedicationRemind = null;
    viewPasswordManage.setOnClickListener(null);
    viewPasswordManage = null;
    viewEncourage.setOnClickListener(null);
    viewEncourage = null;
    viewContactManage.setOnClickListener(null);
    viewContactManage = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewCheckUpdate.setOnClickListener(null);
    viewCheckUpdate = null;
    viewReportActivity.setOnClickListener(null);
    viewReportActivity = null;
  }
}
