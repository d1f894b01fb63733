/*
 * Puts the four views of a news row, found by resource ID in the row's layout, into the matching
 * fields of a DiseaseRVAdapter.ContentViewHolder, and sets them back to null on unbind. bind has
 * to finish before anything reads those fields.
 */
package com.obribex.mass.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obribex.mass.R;

public class DiseaseRVAdapter$ContentViewHolder$$ViewBinder<T extends DiseaseRVAdapter.ContentViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the ID is not under source, and the message names the field it
    // was meant to fill. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.news_icon_iv, "field 'mNewsIconIv'");
    target.mNewsIconIv = finder.castView(view, R.id.news_icon_iv, "field 'mNewsIconIv'");
    view = finder.findRequiredView(source, R.id.news_title_tv, "field 'mNewsTitleTv'");
    target.mNewsTitleTv = finder.castView(view, R.id.news_title_tv, "field 'mNewsTitleTv'");
    view = finder.findRequiredView(source, R.id.news_content_tv, "field 'mNewsContentTv'");
    target.mNewsContentTv = finder.castView(view, R.id.news_content_tv, "field 'mNewsContentTv'");
    view = finder.findRequiredView(source, R.id.news_item_rl, "field 'mNewsItemRl'");
    target.mNewsItemRl = finder.castView(view, R.id.news_item_rl, "field 'mNewsItemRl'");
  }

  @Override
  public void unbind(T target) {
    // Drops the holder's references to the row's views.
    target.mNewsIconIv = null;
    target.mNewsTitleTv = null;
    target.mNewsContentTv = null;
    target.mNewsItemRl = null;
  }
}
