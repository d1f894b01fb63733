/*
 * Wires the activity's layout views into its fields and hooks click and text listeners to its
 * handler methods, then undoes all of it in unbind. The two-argument constructor looks up every id
 * under the source view and casts it to the field's type. Views that carry listeners are also kept
 * in this object's own fields so that unbind can detach exactly those listeners later. The pef_et
 * text watcher forwards each edit to onPEFValueChanged. unbind may run only once, because it
 * clears target and a second call finds it null and throws.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.child.ui.widget.TuneWheel;

public class PefModifyOrAddActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how a repeated unbind is
   * detected.
   */
  private PefModifyOrAddActivity target;

  /**
   * Listener-bearing views are held here rather than read back from target, because unbind nulls
   * the target fields first and time_pef_rl has no target field at all.
   */
  private View headerRightTvView;
  private View headerRightIvView;
  private View timeValueTvView;
  private View submitBtnView;
  private View pefEtView;
  private TextWatcher pefEtTextWatcher;
  private View timePefRlView;

  @UiThread
  public PefModifyOrAddActivity_ViewBinding(PefModifyOrAddActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window content; setContentView must already have run, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PefModifyOrAddActivity_ViewBinding(final PefModifyOrAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted description only feeds that error message.
    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    // header_right_tv, time_value_tv and time_pef_rl all call onClickTimeTv, so that handler
    // must accept any of the three as p0.
    view = Utils.findRequiredView(source, R.id.header_right_tv, "field 'mHeaderRightTv' and method 'onClickTimeTv'");
    // The view is fetched untyped first and then cast, because the same instance is needed both
    // for the typed field and for attaching the listener.
    target.mHeaderRightTv = Utils.castView(view, R.id.header_right_tv, "field 'mHeaderRightTv'", TextView.class);
    headerRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTimeTv(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_right_iv, "field 'mHeaderRightIv' and method 'onClickRightIv'");
    target.mHeaderRightIv = Utils.castView(view, R.id.header_right_iv, "field 'mHeaderRightIv'", ImageView.class);
    headerRightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRightIv(p0);
      }
    });
    target.mPefValueEt = Utils.findRequiredViewAsType(source, R.id.pef_value_et, "field 'mPefValueEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.time_value_tv, "field 'mTimeValueTv' and method 'onClickTimeTv'");
    target.mTimeValueTv = Utils.castView(view, R.id.time_value_tv, "field 'mTimeValueTv'", TextView.class);
    timeValueTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTimeTv(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitBtn'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmitBtn(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTuneWheel = Utils.findRequiredViewAsType(source, R.id.tune_wheel, "field 'mTuneWheel'", TuneWheel.class);
    view = Utils.findRequiredView(source, R.id.pef_et, "field 'mPefEt' and method 'onPEFValueChanged'");
    target.mPefEt = Utils.castView(view, R.id.pef_et, "field 'mPefEt'", EditText.class);
    pefEtView = view;
    // The watcher is kept in a field because removeTextChangedListener in unbind must receive this
    // same instance to take it off.
    pefEtTextWatcher = new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards, so onPEFValueChanged runs on every edit before
        // afterTextChanged; castParam turns the CharSequence into an Editable and throws if it is
        // not one.
        target.onPEFValueChanged((Editable) Utils.castParam(p0, "onTextChanged", 0, "onPEFValueChanged", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(pefEtTextWatcher);
    // Bound for its click alone, with no field on the activity, so only this binding object keeps
    // a reference to it.
    view = Utils.findRequiredView(source, R.id.time_pef_rl, "method 'onClickTimeTv'");
    timePefRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTimeTv(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PefModifyOrAddActivity target = this.target;
    // A second unbind, or one after a failed constructor left target unset, stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no view references after unbind.
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mHeaderRightIv = null;
    target.mPefValueEt = null;
    target.mTimeValueTv = null;
    target.mSubmitBtn = null;
    target.mRecyclerView = null;
    target.mTuneWheel = null;
    target.mPefEt = null;

    // Each anonymous listener captures target, so detaching them keeps the views from holding the
    // activity once unbound.
    headerRightTvView.setOnClickListener(null);
    headerRightTvView = null;
    headerRightIvView.setOnClickListener(null);
    headerRightIvView = null;
    timeValueTvView.setOnClickListener(null);
    timeValueTvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    ((TextView) pefEtView).removeTextChangedListener(pefEtTextWatcher);
    pefEtTextWatcher = null;
    pefEtView = null;
    timePefRlView.setOnClickListener(null);
    timePefRlView = null;
  }
}
