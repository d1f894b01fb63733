/*
 * Binds the two header views of DiseaseGuidanceActivity for ButterKnife. bind looks up each view
 * by id in source, requires it to exist, and casts it into the matching field on target. unbind
 * sets both fields back to null so the target stops holding the views.
 */
package com.obribex.mass.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obribex.mass.R;

public class DiseaseGuidanceActivity$$ViewBinder<T extends DiseaseGuidanceActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header_center_tv, "field 'mHeaderCenterTv'");
        target.mHeaderCenterTv = (TextView) finder.castView(view, R.id.header_center_tv, "field 'mHeaderCenterTv'");
        view = finder.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv'");
        target.mHeaderLeftIv = (ImageView) finder.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'");
    }

    /**
     * Clears exactly the fields that bind assigned.
     */
    @Override public void unbind(T target) {
        target.mHeaderCenterTv = null;
        target.mHeaderLeftIv = null;
    }
}
