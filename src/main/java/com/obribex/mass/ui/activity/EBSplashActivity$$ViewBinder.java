/*
 * Looks up the splash image and version label from the source, casts them to the activity's field
 * types and assigns them; unbind sets both fields back to null.
 */
package com.obribex.mass.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obribex.mass.R;

public class EBSplashActivity$$ViewBinder<T extends com.obribex.mass.ui.activity.EBSplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the layout lacks the id.
    view = finder.findRequiredView(source, R.id.splash, "field 'mSplash'");
    target.mSplash = finder.castView(view, R.id.splash, "field 'mSplash'");
    view = finder.findRequiredView(source, R.id.version_tv, "field 'mVersionTv'");
    target.mVersionTv = finder.castView(view, R.id.version_tv, "field 'mVersionTv'");
  }

  @Override public void unbind(T target) {
    target.mSplash = null;
    target.mVersionTv = null;
  }
}
