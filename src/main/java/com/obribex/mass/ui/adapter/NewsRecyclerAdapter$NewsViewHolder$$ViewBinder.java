/*
 * Binds and unbinds the four views of NewsRecyclerAdapter.NewsViewHolder for ButterKnife. bind
 * looks up each required view by id in source and casts it into the matching field;
 * findRequiredView fails when an id is absent and uses the field description in its error. unbind
 * sets the same fields back to null. NewsViewHolder's call to ButterKnife.bind is what reaches
 * this binder.
 */
package com.obribex.mass.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obribex.mass.R;

public class NewsRecyclerAdapter$NewsViewHolder$$ViewBinder<T extends NewsRecyclerAdapter.NewsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_icon_iv, "field 'mNewsIconIv'");
    target.mNewsIconIv = finder.castView(view, R.id.news_icon_iv, "field 'mNewsIconIv'");
    view = finder.findRequiredView(source, R.id.news_title_tv, "field 'mNewsTitleTv'");
    target.mNewsTitleTv = finder.castView(view, R.id.news_title_tv, "field 'mNewsTitleTv'");
    view = finder.findRequiredView(source, R.id.news_content_tv, "field 'mNewsContentTv'");
    target.mNewsContentTv = finder.castView(view, R.id.news_content_tv, "field 'mNewsContentTv'");
    view = finder.findRequiredView(source, R.id.news_item_rl, "field 'mNewsItemRl'");
    target.mNewsItemRl = finder.castView(view, R.id.news_item_rl, "field 'mNewsItemRl'");
  }

  @Override public void unbind(T target) {
    target.mNewsIconIv = null;
    target.mNewsTitleTv = null;
    target.mNewsContentTv = null;
    target.mNewsItemRl = null;
  }
}
