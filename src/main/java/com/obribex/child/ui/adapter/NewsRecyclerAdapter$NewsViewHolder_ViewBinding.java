/*
 * Attaches the four views of a news row to a NewsRecyclerAdapter.NewsViewHolder: the icon, the
 * title and summary texts, and the enclosing layout that takes clicks. The constructor looks up
 * each one by id in the inflated row. unbind nulls all of them along with its own reference to the
 * holder.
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

public class NewsRecyclerAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  private NewsRecyclerAdapter.NewsViewHolder target;

  @UiThread
  public NewsRecyclerAdapter$NewsViewHolder_ViewBinding(NewsRecyclerAdapter.NewsViewHolder target,
      View source) {
    this.target = target;

    target.mNewsIconIv = Utils.findRequiredViewAsType(source, R.id.news_icon_iv, "field 'mNewsIconIv'", ImageView.class);
    target.mNewsTitleTv = Utils.findRequiredViewAsType(source, R.id.news_title_tv, "field 'mNewsTitleTv'", TextView.class);
    target.mNewsContentTv = Utils.findRequiredViewAsType(source, R.id.news_content_tv, "field 'mNewsContentTv'", TextView.class);
    target.mNewsItemRl = Utils.findRequiredViewAsType(source, R.id.news_item_rl, "field 'mNewsItemRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsRecyclerAdapter.NewsViewHolder target = this.target;
    // Unbinding twice is an error, because the first call nulls target and the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsIconIv = null;
    target.mNewsTitleTv = null;
    target.mNewsContentTv = null;
    target.mNewsItemRl = null;
  }
}
