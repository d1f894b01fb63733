/*
 * Wires an AsthmaSymptomActivity to its layout: bind looks up each required view by resource id,
 * casts it to the field's type and stores it on the target, attaches the submit click handler, and
 * creates the AsthmaApi client; unbind later clears the view fields. bind must run before the
 * activity touches any of these fields, which is why the activity calls ButterKnife.bind straight
 * after setContentView. Each @Bind, @OnClick and @RestService annotation in the activity has a
 * matching assignment or listener here.
 */
package com.obribex.mass.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.api.AsthmaApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;

public class AsthmaSymptomActivity$$ViewBinder<T extends AsthmaSymptomActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws with a message naming the quoted field when the id is absent
        // from the inflated layout, so a layout missing any of these views fails at bind time
        // instead of with a later null dereference; castView reports a view of the wrong type
        // using the same description.
        target.mHeaderLeftIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv'"), R.id.header_left_iv, "field 'mHeaderLeftIv'");
        target.mHeaderCenterTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_center_tv, "field 'mHeaderCenterTv'"), R.id.header_center_tv, "field 'mHeaderCenterTv'");
        target.mHeaderRightTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_right_tv, "field 'mHeaderRightTv'"), R.id.header_right_tv, "field 'mHeaderRightTv'");
        target.mHeaderRightIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.header_right_iv, "field 'mHeaderRightIv'"), R.id.header_right_iv, "field 'mHeaderRightIv'");
        View view;
        // The submit button's view is held in a local because it is both stored in mSubmitBtn and
        // given the click listener; the description names both uses for the error message.
        view = (View) finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitBtn'");
        target.mSubmitBtn = (Button) finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
        // The debouncing listener ignores a repeat click that arrives before the main thread
        // re-enables it, so a quick double tap does not start two submissions through
        // onClickSubmitBtn.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickSubmitBtn(clickedView);
            }
        });
        target.mBottomLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottom_ll, "field 'mBottomLl'"), R.id.bottom_ll, "field 'mBottomLl'");
        target.mDayRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.day_recycler_view, "field 'mDayRecyclerView'"), R.id.day_recycler_view, "field 'mDayRecyclerView'");
        target.mNightRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.night_recycler_view, "field 'mNightRecyclerView'"), R.id.night_recycler_view, "field 'mNightRecyclerView'");
        target.mExcretionRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.excretion_recycler_view, "field 'mExcretionRecyclerView'"), R.id.excretion_recycler_view, "field 'mExcretionRecyclerView'");
        target.mTitleLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.title_ll, "field 'mTitleLl'"), R.id.title_ll, "field 'mTitleLl'");
        target.mDigestiveRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.digestive_recycler_view, "field 'mDigestiveRecyclerView'"), R.id.digestive_recycler_view, "field 'mDigestiveRecyclerView'");
        target.mDefecationLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.defecation_ll, "field 'mDefecationLl'"), R.id.defecation_ll, "field 'mDefecationLl'");
        target.mDigestiveLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.digestive_ll, "field 'mDigestiveLl'"), R.id.digestive_ll, "field 'mDigestiveLl'");
        target.mDayTitleLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.day_title_ll, "field 'mDayTitleLl'"), R.id.day_title_ll, "field 'mDayTitleLl'");
        target.mNightTitleLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.night_title_ll, "field 'mNightTitleLl'"), R.id.night_title_ll, "field 'mNightTitleLl'");
        // The REST client is created with the activity as its first argument and is not a view, so
        // unbind below leaves it in place while it clears the views.
        target.mAsthmaApi = RestClientManager.create(target,AsthmaApi.class);
    }

    @Override
    public void unbind(T target) {
        // Nulling the view fields drops the activity's references to the view hierarchy; the
        // activity calls this through ButterKnife.unbind in onDestroy.
        target.mHeaderLeftIv = null;
        target.mHeaderCenterTv = null;
        target.mHeaderRightTv = null;
        target.mHeaderRightIv = null;
        target.mSubmitBtn = null;
        target.mBottomLl = null;
        target.mDayRecyclerView = null;
        target.mNightRecyclerView = null;
        target.mExcretionRecyclerView = null;
        target.mTitleLl = null;
        target.mDigestiveRecyclerView = null;
        target.mDefecationLl = null;
        target.mDigestiveLl = null;
        target.mDayTitleLl = null;
        target.mNightTitleLl = null;
    }
}
