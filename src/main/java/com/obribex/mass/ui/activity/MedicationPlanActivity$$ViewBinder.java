/*
 * Wires a MedicationPlanActivity to its layout. bind looks up each view by id and casts it into
 * the matching field of the target. It attaches click and checked-change handlers that call back
 * into the activity, and fills the two REST service fields through RestClientManager. unbind
 * clears only the view fields, so the API fields keep their values.
 */
package com.obribex.mass.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.api.MedicineApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;
import com.obribex.mass.api.HomeApi;

public class MedicationPlanActivity$$ViewBinder<T extends MedicationPlanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T t, Object obj) {
        // findRequiredView fails with the quoted description if the id is missing from the layout,
        // so every listed id must exist in it; castView then checks the view's type.
        t.mEmptyLl = (LinearLayout) finder.castView((View) finder.findRequiredView(obj, R.id.empty_ll, "field 'mEmptyLl'"), R.id.empty_ll, "field 'mEmptyLl'");
        t.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(obj, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        t.mHeaderLeftIv = (ImageView) finder.castView((View) finder.findRequiredView(obj, R.id.header_left_iv, "field 'mHeaderLeftIv'"), R.id.header_left_iv, "field 'mHeaderLeftIv'");
        t.mHeaderCenterTv = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.header_center_tv, "field 'mHeaderCenterTv'"), R.id.header_center_tv, "field 'mHeaderCenterTv'");
        // This view is both stored in a field and given a listener, so it is looked up once and
        // kept in a local, which is reused for the later views that also get handlers.
        View view = (View) finder.findRequiredView(obj, R.id.header_right_tv, "field 'mHeaderRightTv' and method 'onClickHeaderRightTv'");
        t.mHeaderRightTv = (TextView) finder.castView(view, R.id.header_right_tv, "field 'mHeaderRightTv'");
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
        // one has been dispatched, so a fast double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onClickHeaderRightTv(v);
            }
        });
        t.mHeaderRightIv = (ImageView) finder.castView((View) finder.findRequiredView(obj, R.id.header_right_iv, "field 'mHeaderRightIv'"), R.id.header_right_iv, "field 'mHeaderRightIv'");
        view = (View) finder.findRequiredView(obj, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitBtn'");
        t.mSubmitBtn = (Button) finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onClickSubmitBtn(v);
            }
        });
        t.mBottomLl = (LinearLayout) finder.castView((View) finder.findRequiredView(obj, R.id.bottom_ll, "field 'mBottomLl'"), R.id.bottom_ll, "field 'mBottomLl'");
        view = (View) finder.findRequiredView(obj, R.id.medication_plan_notify_tgb, "field 'mMedicationPlanNotifyTgb' and method 'onMedicinePlanNoticeCheckedChanged'");
        t.mMedicationPlanNotifyTgb = (ToggleButton) finder.castView(view, R.id.medication_plan_notify_tgb, "field 'mMedicationPlanNotifyTgb'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // castParam casts the listener's CompoundButton argument to ToggleButton, and
                // names the method and parameter position if that cast fails.
                t.onMedicinePlanNoticeCheckedChanged((ToggleButton) finder.castParam(buttonView, "onCheckedChanged", 0, "onMedicinePlanNoticeCheckedChanged", 0), isChecked);
            }
        });
        // These fields are not views; filling them here lets the activity issue requests as soon
        // as binding returns.
        t.mMedicineApi = (MedicineApi) RestClientManager.create(t, MedicineApi.class);
        t.mHomeApi = (HomeApi) RestClientManager.create(t, HomeApi.class);
    }

    /**
     * Only the nine view references are cleared, so the target no longer holds its views after
     * destruction.
     */
    @Override
    public void unbind(T t) {
        t.mEmptyLl = null;
        t.mRecyclerView = null;
        t.mHeaderLeftIv = null;
        t.mHeaderCenterTv = null;
        t.mHeaderRightTv = null;
        t.mHeaderRightIv = null;
        t.mSubmitBtn = null;
        t.mBottomLl = null;
        t.mMedicationPlanNotifyTgb = null;
    }
}
