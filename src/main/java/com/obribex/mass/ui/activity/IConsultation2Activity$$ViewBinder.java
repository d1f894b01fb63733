/*
 * Binds views and services into an IConsultation2Activity so that the activity can use them after
 * setContentView. bind looks up each view by id, checks its type, and stores it in the matching
 * field. It then attaches click handlers that call two methods on the activity, and creates three
 * REST service proxies through RestClientManager. unbind clears the view fields again, so
 * ButterKnife.unbind in the activity's onDestroy drops those view references.
 */
package com.obribex.mass.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.api.ClinicApi;
import com.obribex.commons.api.ConsultationApi;
import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.mass.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * T is bounded by the activity type so that bind can assign the activity's package-private fields
 * directly from this same package.
 */
public class IConsultation2Activity$$ViewBinder<T extends IConsultation2Activity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails with an error that includes the description text when the id is
        // missing from the layout, and castView reports the same id and description if the view
        // has the wrong type. Only the CustomTitleBar, RecyclerView, PtrClassicFrameLayout and
        // LinearLayout lookups cast explicitly; the others rely on castView's generic return type
        // being inferred from the field.
        target.mCommonTitleBar = (CustomTitleBar) finder.castView((View) finder.findRequiredView(source,
                R.id.common_titlebar, "field 'mCommonTitleBar'"),
                R.id.common_titlebar, "field 'mCommonTitleBar'");
        target.mInquiryRecyclerView = finder.castView((View) finder.findRequiredView(source,
                R.id.inquiry_recyclerview, "field 'mInquiryRecyclerView'"),
                R.id.inquiry_recyclerview, "field 'mInquiryRecyclerView'");
        target.mInquiryPtr = finder.castView((View) finder.findRequiredView(source,
                R.id.inquiry_ptr, "field 'mInquiryPtr'"),
                R.id.inquiry_ptr, "field 'mInquiryPtr'");
        target.mFollowupRecyclerView = finder.castView((View) finder.findRequiredView(source,
                R.id.followup_recyclerview, "field 'mFollowupRecyclerView'"),
                R.id.followup_recyclerview, "field 'mFollowupRecyclerView'");
        target.mFollowupPtr = finder.castView((View) finder.findRequiredView(source,
                R.id.followup_ptr, "field 'mFollowupPtr'"),
                R.id.followup_ptr, "field 'mFollowupPtr'");
        target.mOfflineRecyclerView = finder.castView((View) finder.findRequiredView(source,
                R.id.offline_recyclerview, "field 'mOfflineRecyclerView'"),
                R.id.offline_recyclerview, "field 'mOfflineRecyclerView'");
        target.mOfflinePtr = finder.castView((View) finder.findRequiredView(source,
                R.id.offline_ptr, "field 'mOfflinePtr'"),
                R.id.offline_ptr, "field 'mOfflinePtr'");
        target.mClinicRecyclerView = finder.castView((View) finder.findRequiredView(source,
                R.id.clinic_recyclerview, "field 'mClinicRecyclerView'"),
                R.id.clinic_recyclerview, "field 'mClinicRecyclerView'");
        target.mClinicPtr = finder.castView((View) finder.findRequiredView(source,
                R.id.clinic_ptr, "field 'mClinicPtr'"),
                R.id.clinic_ptr, "field 'mClinicPtr'");
        target.mTypeTv = finder.castView((View) finder.findRequiredView(source,
                R.id.type_tv, "field 'mTypeTv'"),
                R.id.type_tv, "field 'mTypeTv'");
        target.mArrowIv = finder.castView((View) finder.findRequiredView(source,
                R.id.arrow_iv, "field 'mArrowIv'"),
                R.id.arrow_iv, "field 'mArrowIv'");
        target.mInquiryLl = finder.castView((View) finder.findRequiredView(source,
                R.id.inquiry_ll, "field 'mInquiryLl'"),
                R.id.inquiry_ll, "field 'mInquiryLl'");
        target.mFollowupLl = finder.castView((View) finder.findRequiredView(source,
                R.id.followup_ll, "field 'mFollowupLl'"),
                R.id.followup_ll, "field 'mFollowupLl'");
        target.mOfflineLl = finder.castView((View) finder.findRequiredView(source,
                R.id.offline_ll, "field 'mOfflineLl'"),
                R.id.offline_ll, "field 'mOfflineLl'");
        target.mClinicLl = finder.castView((View) finder.findRequiredView(source,
                R.id.clinic_ll, "field 'mClinicLl'"),
                R.id.clinic_ll, "field 'mClinicLl'");
        // The recovery list, its pull-to-refresh frame and its container are bound like the other
        // four categories, so the activity can switch all five the same way.
        target.mRecoveryRecyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(source,
                R.id.recovery_recyclerview, "field 'mRecoveryRecyclerview'"),
                R.id.recovery_recyclerview, "field 'mRecoveryRecyclerview'");
        target.mRecoveryPtr = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.recovery_ptr, "field 'mRecoveryPtr'"),
                R.id.recovery_ptr, "field 'mRecoveryPtr'");
        target.mRecoveryLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.recovery_ll, "field 'mRecoveryLl'"),
                R.id.recovery_ll, "field 'mRecoveryLl'");
        ((View) finder.findRequiredView(source, R.id.cb_ll, "method 'clickPopWindowView'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    // DebouncingOnClickListener drops repeated taps that arrive before the next
                    // frame, so a double tap on the selector row opens or closes the popup only
                    // once.
                    @Override
                    public void doClick(View view) {
                        target.clickPopWindowView(view);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.header_left_iv2, "method 'clickHeaderLeftIv'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // The left header icon calls clickHeaderLeftIv, which finishes the
                        // activity.
                        target.clickHeaderLeftIv(view);
                    }
                });

        // Injection binding
        target.mConsultationApi = RestClientManager.create(target,ConsultationApi.class);
        // Each API is created with the target as its owner; the activity later passes itself to
        // RestClientManager.clearCurrentTasks when the category changes.
        target.mClinicApi = RestClientManager.create(target,ClinicApi.class);
        target.mRecoveryApi = RestClientManager.create(target,RecoveryApi.class);
    }

    @Override
    public void unbind(T target) {

        // Only view fields are cleared here; the click listeners set above and the three API
        // fields stay as they were.
        target.mCommonTitleBar = null;
        target.mInquiryRecyclerView = null;
        target.mInquiryPtr = null;
        target.mFollowupRecyclerView = null;
        target.mFollowupPtr = null;
        target.mOfflineRecyclerView = null;
        target.mOfflinePtr = null;
        target.mClinicRecyclerView = null;
        target.mClinicPtr = null;
        target.mTypeTv = null;
        target.mArrowIv = null;
        target.mInquiryLl = null;
        target.mFollowupLl = null;
        target.mOfflineLl = null;
        target.mClinicLl = null;
        target.mRecoveryRecyclerview = null;
        target.mRecoveryPtr = null;
        target.mRecoveryLl = null;
    }
}
