/*
 * Binds the views of HealthPolicyActivity from its layout and supplies its RecoveryApi instance.
 * bind looks up each required view by resource ID, casts it and stores it in the matching activity
 * field. It also connects the right header icon's clicks to onClickRightIv and builds the REST
 * client. unbind clears only the view fields.
 */
package com.obribex.mass.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HealthPolicyActivity$$ViewBinder<T extends HealthPolicyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the ID is not in the inflated layout, and the quoted
        // description names the field in that error, so a renamed layout ID fails at bind time
        // rather than later.
        target.mHeaderLeftIv = finder.castView(finder.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv'"), R.id.header_left_iv, "field 'mHeaderLeftIv'");
        target.mHeaderCenterTv = finder.castView(finder.findRequiredView(source, R.id.header_center_tv, "field 'mHeaderCenterTv'"), R.id.header_center_tv, "field 'mHeaderCenterTv'");
        target.mHeaderRightTv = finder.castView(finder.findRequiredView(source, R.id.header_right_tv, "field 'mHeaderRightTv'"), R.id.header_right_tv, "field 'mHeaderRightTv'");
        View view;
        // A single lookup serves both the field and the click listener, which is why the
        // description names the field and the method together.
        view = finder.findRequiredView(source, R.id.header_right_iv, "field 'mHeaderRightIv' and method 'onClickRightIv'");
        target.mHeaderRightIv = finder.castView(view, R.id.header_right_iv, "field 'mHeaderRightIv'");
        // DebouncingOnClickListener drops rapid repeated clicks, so onClickRightIv runs once per
        // tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickRightIv(clickedView);
            }
        });
        target.mHealthPolicyRecyclerView = finder.castView(finder.findRequiredView(source, R.id.health_policy_recycler_view, "field 'mHealthPolicyRecyclerView'"), R.id.health_policy_recycler_view, "field 'mHealthPolicyRecyclerView'");
        target.mPtrFrameLayout = finder.castView(finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'"), R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
        // Not a view lookup: the API client comes from RestClientManager, keyed on the target, so
        // it has no resource ID.
        target.mRecoveryApi = RestClientManager.create(target, RecoveryApi.class);
    }

    @Override
    public void unbind(T target) {
        // Only view fields are cleared; mRecoveryApi and the listener on the icon stay set.
        target.mHeaderLeftIv = null;
        target.mHeaderCenterTv = null;
        target.mHeaderRightTv = null;
        target.mHeaderRightIv = null;
        target.mHealthPolicyRecyclerView = null;
        target.mPtrFrameLayout = null;
    }
}
