/*
 * Hosts an assistance list whose behaviour lives in AssistancePresenter: the activity only owns
 * views, exposes the list, refresh frame and a title setter through IAssistanceView, and passes
 * the back tap on to the presenter. onCreate binds the views, has Dagger inject the presenter,
 * then attaches the presenter together with the launching intent.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.mvp.injector.component.DaggerAssistanceComponent;
import com.obribex.mass.mvp.injector.module.AssistanceModule;
import com.obribex.mass.mvp.presenter.impl.AssistancePresenter;
import com.obribex.mass.mvp.view.IAssistanceView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import javax.inject.Inject;

public class AssistanceActivity extends EBBaseActivity implements IAssistanceView {
    @Bind(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @Bind(R.id.assistance_recycler_view)
    RecyclerView mAssistanceRecyclerView;
    @Bind(R.id.assistance_ptr)
    PtrClassicFrameLayout mAssistancePtr;
    @Inject
    AssistancePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistance_layout);
        ButterKnife.bind(this);
        // Injection follows binding, so once the presenter is attached it can reach the already
        // bound views through the getters.
        DaggerAssistanceComponent.newBuilder().setAssistanceModule(new AssistanceModule(this)).build().injectAssistanceActivity(this);
        presenter.attachView(getIntent(), this);
    }

    @Override
    public void setHeaderCenterTvTitle(String title) {
        // A null title is shown as an empty label.
        mHeaderCenterTv.setText(title == null ? "" : title);
    }

    @OnClick(R.id.header_left_iv)
    protected void onClickHeaderLeftIv(View v) {
        // Back handling is left wholly to the presenter; this method does not finish the activity
        // itself.
        presenter.onBack();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mAssistanceRecyclerView;
    }

    @Override
    public PtrClassicFrameLayout getRefreshLayout() {
        return mAssistancePtr;
    }

    /**
     * The flag and source travel as extras under BOOLEAN and STRING; the presenter gets them
     * through the intent handed to attachView.
     */
    public static void start(Context context, boolean fromEvent, String source) {
        IntentClass intentClass = new IntentClass();
        intentClass.addBoolean("BOOLEAN", fromEvent);
        intentClass.addString("STRING", source);
        intentClass.bindIntent(context, AssistanceActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
