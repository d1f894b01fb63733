/*
 * Wires a StartActivity to its inflated views. bind first looks up four header views and stores
 * them in the activity's fields. It then gives ten more views a click listener that forwards each
 * click to the matching activity method, and finally fills the activity's SignApi field from
 * RestClientManager. unbind only reverses the four field assignments. The single local variable
 * view is reused for every lookup, so each cast or listener applies to the lookup just before it.
 */
package com.obribex.mass.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.api.SignApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;

/**
 * The type parameter lets a subclass of StartActivity reuse this binding. The class writes the
 * activity's fields and calls its handler methods directly, so those members cannot be private and
 * must be visible from this package.
 */
public class StartActivity$$ViewBinder<T extends StartActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv'");
        // castView returns the view typed as the field's declared type, ImageView or TextView, so
        // a layout whose id refers to another widget type fails here rather than at first use.
        target.mHeaderLeftIv = finder.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'");
        view = (View) finder.findRequiredView(source, R.id.header_center_tv, "field 'mHeaderCenterTv'");
        target.mHeaderCenterTv = finder.castView(view, R.id.header_center_tv, "field 'mHeaderCenterTv'");
        view = (View) finder.findRequiredView(source, R.id.header_right_tv, "field 'mHeaderRightTv'");
        target.mHeaderRightTv = finder.castView(view, R.id.header_right_tv, "field 'mHeaderRightTv'");
        view = (View) finder.findRequiredView(source, R.id.header_right_iv, "field 'mHeaderRightIv'");
        target.mHeaderRightIv = finder.castView(view, R.id.header_right_iv, "field 'mHeaderRightIv'");
        // Click-only views get no field. The looked-up view is used just to attach the listener,
        // and the quoted method name appears only in the error message if the id is missing.
        view = (View) finder.findRequiredView(source, R.id.multi_drug_tv, "method 'onClickOpenMultiDrugTv'");
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // dispatched, so a quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickOpenMultiDrugTv(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.contract_doctor_tv, "method 'onClickContractDoctorTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickContractDoctorTv(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.modify_target_tv, "method 'onClickModifyTargetTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickModifyTargetTv(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.inducing_factor_tv, "method 'onClickInducingFactorTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickInducingFactorTv(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.medication_plan_tv, "method 'onClickMedicationPlanTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickMedicationPlanTv(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.add_drug_tv, "method 'onClickAddDrugTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickAddDrugTv(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.asthma_symptom_tv, "method 'onClickAsthmaSymptomTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickAsthmaSymptomTv(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.health_policy_tv, "method 'onClickHealthPolicyTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickHealthPolicyTv(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.pef_records_tv, "method 'onClickPefRecordsTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickPefRecordsTv(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.health_testing_tv, "method 'onClickHealthTestingView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickHealthTestingView(view);
            }
        });
        // Unlike the view bindings, this does not read from source. It fills the @RestService
        // field by passing the activity as the first argument to RestClientManager.create.
        target.mSignApi = RestClientManager.create(target, SignApi.class);
    }

    @Override
    public void unbind(T target) {
        target.mHeaderLeftIv = null;
        target.mHeaderCenterTv = null;
        target.mHeaderRightTv = null;
        target.mHeaderRightIv = null;
    }
}
