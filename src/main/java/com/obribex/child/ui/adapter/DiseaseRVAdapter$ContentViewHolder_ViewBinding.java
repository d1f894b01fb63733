/*
 * Wires the four view fields of a news-row holder to views found by id inside the row's root view,
 * and clears them again on unbind. The constructor fills every field as soon as it runs. unbind
 * works only once: it drops the stored holder, so a second call throws IllegalStateException.
 */
package com.obribex.child.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class DiseaseRVAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private DiseaseRVAdapter.ContentViewHolder target;

  @UiThread
  public DiseaseRVAdapter$ContentViewHolder_ViewBinding(DiseaseRVAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and names the
    // quoted field in that error, so a layout mismatch shows up when the holder is built.
    target.mNewsIconIv = Utils.findRequiredViewAsType(source, R.id.news_icon_iv, "field 'mNewsIconIv'", ImageView.class);
    target.mNewsTitleTv = Utils.findRequiredViewAsType(source, R.id.news_title_tv, "field 'mNewsTitleTv'", TextView.class);
    target.mNewsContentTv = Utils.findRequiredViewAsType(source, R.id.news_content_tv, "field 'mNewsContentTv'", TextView.class);
    target.mNewsItemRl = Utils.findRequiredViewAsType(source, R.id.news_item_rl, "field 'mNewsItemRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiseaseRVAdapter.ContentViewHolder target = this.target;
    // Reading and nulling this.target before clearing the fields is what makes a repeated unbind
    // fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsIconIv = null;
    target.mNewsTitleTv = null;
    target.mNewsContentTv = null;
    target.mNewsItemRl = null;
  }
}
