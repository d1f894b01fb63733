/*
 * Connects an AsthmaSymptomActivity to its views. The constructor looks up each annotated id
 * inside a source view, casts it to the field's type, stores it on the activity and wires the
 * submit button's click to onClickSubmitBtn. unbind reverses this by nulling every view field and
 * removing the click listener. The one-argument constructor searches the window's decor view, so
 * it needs the content view to be set first.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class AsthmaSymptomActivity_ViewBinding implements Unbinder {
  private AsthmaSymptomActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on the submit button.
   */
  private View view2131755222;

  @UiThread
  public AsthmaSymptomActivity_ViewBinding(AsthmaSymptomActivity target) {
    // The decor view holds the whole window, so ids from the activity's layout can be found there
    // only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AsthmaSymptomActivity_ViewBinding(final AsthmaSymptomActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    target.mHeaderRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'mHeaderRightTv'", TextView.class);
    target.mHeaderRightIv = Utils.findRequiredViewAsType(source, R.id.header_right_iv, "field 'mHeaderRightIv'", ImageView.class);
    // The submit button is first looked up as a plain View so that the same reference can be cast
    // into the field, stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitBtn'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    view2131755222 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // dispatched, so a fast double tap does not call onClickSubmitBtn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmitBtn(p0);
      }
    });
    target.mBottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'mBottomLl'", LinearLayout.class);
    target.mDayRecyclerView = Utils.findRequiredViewAsType(source, R.id.day_recycler_view, "field 'mDayRecyclerView'", RecyclerView.class);
    target.mNightRecyclerView = Utils.findRequiredViewAsType(source, R.id.night_recycler_view, "field 'mNightRecyclerView'", RecyclerView.class);
    target.mExcretionRecyclerView = Utils.findRequiredViewAsType(source, R.id.excretion_recycler_view, "field 'mExcretionRecyclerView'", RecyclerView.class);
    target.mTitleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'mTitleLl'", LinearLayout.class);
    target.mDigestiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.digestive_recycler_view, "field 'mDigestiveRecyclerView'", RecyclerView.class);
    target.mDefecationLl = Utils.findRequiredViewAsType(source, R.id.defecation_ll, "field 'mDefecationLl'", LinearLayout.class);
    target.mDigestiveLl = Utils.findRequiredViewAsType(source, R.id.digestive_ll, "field 'mDigestiveLl'", LinearLayout.class);
    target.mDayTitleLl = Utils.findRequiredViewAsType(source, R.id.day_title_ll, "field 'mDayTitleLl'", LinearLayout.class);
    target.mNightTitleLl = Utils.findRequiredViewAsType(source, R.id.night_title_ll, "field 'mNightTitleLl'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AsthmaSymptomActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mHeaderRightIv = null;
    target.mSubmitBtn = null;
    target.mBottomLl = null;
    target.mDayRecyclerView = null;
    target.mNightRecyclerView = null;
    target.mExcretionRecyclerView = null;
    target.mTitleLl = null;
    target.mDigestiveRecyclerView = null;
    target.mDefecationLl = null;
    target.mDigestiveLl = null;
    target.mDayTitleLl = null;
    target.mNightTitleLl = null;

    // Removing the listener drops the button's reference to the activity through the inner
    // listener.
    view2131755222.setOnClickListener(null);
    view2131755222 = null;
  }
}
