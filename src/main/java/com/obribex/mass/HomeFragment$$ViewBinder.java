/*
 * Wires a HomeFragment to its inflated layout and to its REST clients. ButterKnife.bind and
 * ButterKnife.unbind, called from the fragment's onCreateView and onDestroyView, reach bind and
 * unbind here. bind looks up each view by id in source through the Finder, casts it to the field's
 * type and assigns it into the target. The first two views are looked up as optional and the rest
 * as required, so a layout missing a required id fails during binding instead of later. bind also
 * attaches a click listener to the jump view that calls the fragment's onClickJump, and creates
 * one client per API interface through RestClientManager. unbind clears only the view fields and
 * leaves the API clients in place.
 */
package com.obribex.mass;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.api.MedicineApi;
import com.obribex.commons.api.PefApi;
import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.api.SeizureApi;
import com.obribex.commons.api.SignApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.commons.widget.SwipeEBRecyclerView;
import com.obribex.mass.api.HomeApi;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findOptionalView gets no failure description, so a layout without this id does not make
        // bind fail; the fragment marks these two fields @Nullable to match.
        target.ptrFrameLayout= (PtrFrameLayout) finder.castView((View) finder.findOptionalView(source, R.id.ptr_frameLayout, null), R.id.ptr_frameLayout, "field 'ptrFrameLayout'");
        target.recyclerView= (SwipeEBRecyclerView) finder.castView((View) finder.findOptionalView(source, R.id.recyclerview, null), R.id.recyclerview, "field 'recyclerView'");
        // findRequiredView takes the description string so that a missing search_signal id fails
        // with a message naming the field.
        target.searchSignal= (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.search_signal, "field 'searchSignal'"), R.id.search_signal, "field 'searchSignal'");
        target.textView25= (TextView) finder.castView((View)finder.findRequiredView(source, R.id.textView25, "field 'textView25'"), R.id.textView25, "field 'textView25'");
        // One lookup serves both the jump field and its click handler, which is why the
        // description names both.
        View view = (View)finder.findRequiredView(source, R.id.jump, "field 'jump' and method 'onClickJump'");
        target.jump= (TextView) finder.castView(view, R.id.jump, "field 'jump'");
        // DebouncingOnClickListener ignores repeat taps in quick succession, so a double tap
        // reaches onClickJump once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickJump(view);
            }
        });
        target.layoutSearch= (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'"), R.id.layout_search, "field 'layoutSearch'");
        target.linearLayout= (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'"), R.id.linearLayout, "field 'linearLayout'");
        // Each REST field gets a client built from the fragment and its API interface; these are
        // set on every bind and are not cleared by unbind.
        target.api = RestClientManager.create(target,HomeApi.class);
        target.mSignApi = RestClientManager.create(target,SignApi.class);
        target.mRecoveryApi = RestClientManager.create(target,RecoveryApi.class);
        target.mSeizureApi = RestClientManager.create(target,SeizureApi.class);
        target.mMedicineApi = RestClientManager.create(target, MedicineApi.class);
        target.mPefApi = RestClientManager.create(target, PefApi.class);
    }

    @Override
    public void unbind(T target) {
        // Only view references are nulled; the fragment's response callbacks check ptrFrameLayout
        // for null to detect that the views are gone.
        target.ptrFrameLayout = null;
        target.recyclerView = null;
        target.searchSignal = null;
        target.textView25 = null;
        target.jump = null;
        target.layoutSearch = null;
        target.linearLayout = null;
    }
}
