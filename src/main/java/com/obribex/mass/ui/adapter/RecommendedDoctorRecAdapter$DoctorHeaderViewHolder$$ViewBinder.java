/*
 * Fills and clears the four view fields of a RecommendedDoctorRecAdapter.DoctorHeaderViewHolder
 * for ButterKnife. bind looks up each id in the source and casts the result to the field's type,
 * and unbind sets the same four fields back to null.
 */
package com.obribex.mass.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.obribex.mass.R;

public class RecommendedDoctorRecAdapter$DoctorHeaderViewHolder$$ViewBinder<T extends RecommendedDoctorRecAdapter.DoctorHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent from source and uses the quoted field
        // description in its message. castView then converts the found view to the declared field
        // type.
        target.mDoctorIconIv = finder.castView((View) finder.findRequiredView(source, R.id.doctor_icon_iv, "field 'mDoctorIconIv'"), R.id.doctor_icon_iv, "field 'mDoctorIconIv'");
        target.mDoctorNameTv = finder.castView((View) finder.findRequiredView(source, R.id.doctor_name_tv, "field 'mDoctorNameTv'"), R.id.doctor_name_tv, "field 'mDoctorNameTv'");
        target.mDoctorTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.doctor_title_tv, "field 'mDoctorTitleTv'"), R.id.doctor_title_tv, "field 'mDoctorTitleTv'");
        target.mDoctorItemLl = finder.castView((View) finder.findRequiredView(source, R.id.doctor_item_ll, "field 'mDoctorItemLl'"), R.id.doctor_item_ll, "field 'mDoctorItemLl'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to its views once it is unbound.
        target.mDoctorIconIv = null;
        target.mDoctorNameTv = null;
        target.mDoctorTitleTv = null;
        target.mDoctorItemLl = null;
    }
}
