/*
 * Copies the seven views of a PopularViewHolder into its fields by looking up each layout id in
 * the item view and casting it to the field's type, then sets those fields back to null on unbind.
 * The constructor fills the fields and unbind clears them. Only the first unbind call works,
 * because it clears target and a second call then throws.
 */
package com.obribex.child.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.custom.CustomVoiceView;

public class PopularAnswersAdapter$PopularViewHolder_ViewBinding implements Unbinder {
  private PopularAnswersAdapter.PopularViewHolder target;

  @UiThread
  public PopularAnswersAdapter$PopularViewHolder_ViewBinding(PopularAnswersAdapter.PopularViewHolder target,
      View source) {
    // The holder is kept so that unbind can later null the same fields it fills here.
    this.target = target;

    // Each lookup is required, and the quoted field name identifies the binding if the id is
    // missing or has the wrong type.
    target.mTvNameAsk = Utils.findRequiredViewAsType(source, R.id.tv_name_ask, "field 'mTvNameAsk'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvAsk = Utils.findRequiredViewAsType(source, R.id.tv_ask, "field 'mTvAsk'", TextView.class);
    target.mVoiceInfoAsk = Utils.findRequiredViewAsType(source, R.id.voice_info_ask, "field 'mVoiceInfoAsk'", CustomVoiceView.class);
    target.mTvNameAnswer = Utils.findRequiredViewAsType(source, R.id.tv_name_answer, "field 'mTvNameAnswer'", TextView.class);
    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
    target.mVoiceInfoAnswer = Utils.findRequiredViewAsType(source, R.id.voice_info_answer, "field 'mVoiceInfoAnswer'", CustomVoiceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularAnswersAdapter.PopularViewHolder target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped before the fields are cleared, so this binding no longer points at the
    // holder.
    this.target = null;

    target.mTvNameAsk = null;
    target.mTvTime = null;
    target.mTvAsk = null;
    target.mVoiceInfoAsk = null;
    target.mTvNameAnswer = null;
    target.mTvAnswer = null;
    target.mVoiceInfoAnswer = null;
  }
}
