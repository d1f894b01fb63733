/*
 * Connects SelectCityActivity's fields to views found in a source view (by default the window's
 * decor view) and routes events to its handlers. Text changes on the search field go to
 * onSearchEtTextChanged, clear-icon clicks go to onClickClearIv, and item clicks on both lists go
 * to onPinnedHeaderClick. The views that receive listeners are kept in fields so unbind can detach
 * them, and unbind nulls the activity's view fields and may run only once.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.BladeView;
import com.obribex.commons.widget.PinnedHeaderListView;

public class SelectCityActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private SelectCityActivity target;

  /**
   * Views holding listeners, kept only so unbind can remove those listeners.
   */
  private View view2131755618;

  private TextWatcher view2131755618TextWatcher;

  private View view2131756000;

  private View view2131755489;

  private View view2131755486;

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    // Searches the decor view, so the layout must already be set with setContentView or the
    // required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCityActivity_ViewBinding(final SelectCityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_et, "field 'mSearchEt' and method 'onSearchEtTextChanged'");
    target.mSearchEt = Utils.castView(view, R.id.search_et, "field 'mSearchEt'", EditText.class);
    view2131755618 = view;
    // Only onTextChanged forwards; the CharSequence is cast to Editable, which holds for an
    // EditText's text.
    view2131755618TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSearchEtTextChanged(Utils.<Editable>castParam(p0, "onTextChanged", 0, "onSearchEtTextChanged", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131755618TextWatcher);
    view = Utils.findRequiredView(source, R.id.clear_iv, "field 'mClearIv' and method 'onClickClearIv'");
    target.mClearIv = Utils.castView(view, R.id.clear_iv, "field 'mClearIv'", ImageView.class);
    view2131756000 = view;
    // Ignores further clicks until the main thread's next pass, so a quick double tap clears once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearIv(p0);
      }
    });
    // Both lists route item clicks to the same handler, which works out the item from whichever
    // list was clicked.
    view = Utils.findRequiredView(source, R.id.search_lv, "field 'mSearchLv' and method 'onPinnedHeaderClick'");
    target.mSearchLv = Utils.castView(view, R.id.search_lv, "field 'mSearchLv'", ListView.class);
    view2131755489 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onPinnedHeaderClick(p0, p1, p2, p3);
      }
    });
    // Views without handlers are fetched and type-checked in one call, which throws if a view is
    // missing or of the wrong type.
    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    target.mHeaderRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'mHeaderRightTv'", TextView.class);
    target.mCityBladeView = Utils.findRequiredViewAsType(source, R.id.city_blade_view, "field 'mCityBladeView'", BladeView.class);
    target.mSelectCityLayout = Utils.findRequiredViewAsType(source, R.id.select_city_layout, "field 'mSelectCityLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pinned_header_lv, "field 'mPinnedHeaderLv' and method 'onPinnedHeaderClick'");
    target.mPinnedHeaderLv = Utils.castView(view, R.id.pinned_header_lv, "field 'mPinnedHeaderLv'", PinnedHeaderListView.class);
    view2131755486 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onPinnedHeaderClick(p0, p1, p2, p3);
      }
    });
    target.mCityContentContainer = Utils.findRequiredViewAsType(source, R.id.city_content_container, "field 'mCityContentContainer'", RelativeLayout.class);
    target.mSearchContentContainer = Utils.findRequiredViewAsType(source, R.id.search_content_container, "field 'mSearchContentContainer'", FrameLayout.class);
    target.mSearchEmptyIv = Utils.findRequiredViewAsType(source, R.id.search_empty_iv, "field 'mSearchEmptyIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.mClearIv = null;
    target.mSearchLv = null;
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mCityBladeView = null;
    target.mSelectCityLayout = null;
    target.mPinnedHeaderLv = null;
    target.mCityContentContainer = null;
    target.mSearchContentContainer = null;
    target.mSearchEmptyIv = null;

    ((TextView) view2131755618).removeTextChangedListener(view2131755618TextWatcher);
    // Listeners are detached before the view references are dropped, so the views stop calling
    // into an activity whose view fields are now null.
    view2131755618TextWatcher = null;
    view2131755618 = null;
    view2131756000.setOnClickListener(null);
    view2131756000 = null;
    ((AdapterView<?>) view2131755489).setOnItemClickListener(null);
    view2131755489 = null;
    ((AdapterView<?>) view2131755486).setOnItemClickListener(null);
    view2131755486 = null;
  }
}
