/*
 * Shows a pull-to-refresh vertical list of disease self-tests fetched over RPC, and opens a tapped
 * test's page in a web view activity. onCreateView binds the views and the RPC service, sets up
 * the refresh header and the adapter, and then sends the first request. The list request is the
 * only data call: a pull sends the same request again. On success the adapter receives the new
 * list. Both success and failure stop the refresh animation. onDestroyView releases the RPC
 * service.
 */
package com.obribex.child.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.tools.AppendUrlSuffix;
import com.obribex.child.ui.activity.HTML5WebViewVideoActivity;
import com.obribex.child.ui.adapter.HealthSelfTestingAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.api.RpcDiseaseSelfTestApi;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.ShareInfoBean;
import com.obribex.commons.entity.response.DiseaseSelfTestResponseBean;
import com.obribex.commons.listener.OnItemClickListener;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class HealthSelfTestFragment extends EBBaseFragment {

    /**
     * Set by Thunder.bind in onCreateView and set to null by Thunder.unbind in onDestroyView, so
     * it holds a service only between those calls.
     */
    @RpcService
    RpcDiseaseSelfTestApi mRpcDiseaseSelfTestApi;

    @BindView(R.id.health_policy_recycler_view)
    RecyclerView mHealthPolicyRecyclerView;

    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    private HealthSelfTestingAdapter mHealthPolicyAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.item_recycler_view, container, false);
        // Views must be bound before initPtrFrameLayout and initHealthPolicyAdapter read them, and
        // Thunder.bind must come before doGetDiseaseCategoryRequest uses mRpcDiseaseSelfTestApi.
        bind = ButterKnife.bind(this, v);
        Thunder.bind(this);
        initPtrFrameLayout(context, mPtrFrameLayout, mHealthPolicyRecyclerView);
        initHealthPolicyAdapter();
        doGetDiseaseCategoryRequest(false);
        return v;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Thunder.unbind(this);
    }

    private void initPtrFrameLayout(Context context, PtrClassicFrameLayout ptrFrameLayout, RecyclerView recyclerView) {
        // If any argument is null the layout gets no header and no refresh handler, so pulling
        // never triggers a reload.
        if (context == null || ptrFrameLayout == null || recyclerView == null)
            return;
        // header
        final PtrClassicDefaultHeader mPtrClassicHeader = new PtrClassicDefaultHeader(context);
        ptrFrameLayout.setHeaderView(mPtrClassicHeader);
        ptrFrameLayout.addPtrUIHandler(mPtrClassicHeader);
        // The header takes 800 ms to close after refreshComplete is called.
        ptrFrameLayout.setDurationToCloseHeader(800);
        // The header's last-update time is stored against this fragment rather than shared with
        // other refreshable screens.
        mPtrClassicHeader.setLastUpdateTimeRelateObject(this);

        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list is scrolled to its top, using the
                // library's default pull-down check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads the whole list with the same request as the first load.
                doGetDiseaseCategoryRequest(false);
            }
        });
    }

    private void initHealthPolicyAdapter() {
        mHealthPolicyAdapter = new HealthSelfTestingAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mHealthPolicyRecyclerView.setLayoutManager(layoutManager);
        mHealthPolicyRecyclerView.setAdapter(mHealthPolicyAdapter);
        mHealthPolicyAdapter.setOnItemClickListener(new OnItemClickListener<DiseaseSelfTestResponseBean>() {
            @Override
            public void onItemClick(View view, DiseaseSelfTestResponseBean object) {
                // A click on a null item does nothing.
                if (object != null) {
                    Intent newIntent = new Intent();
                    Bundle bundle = new Bundle();
                    // The opened page gets a healthplan= suffix of "1" when SettingUtil reports
                    // the health plan status on, and "0" otherwise. How the suffix is joined to
                    // the URL is decided by AppendUrlSuffix.
                    bundle.putSerializable("BUNDLE_SERIALIZABLE", AppendUrlSuffix.append(object.selfExamUrl,"healthplan=",SettingUtil.getHealthPlanStatus()?"1":"0"));
                    ShareInfoBean shareInfoBean = new ShareInfoBean();
                    shareInfoBean.shareTitle = object.shareTitle;
                    shareInfoBean.shareDescription = object.shareDescription;
                    // The share link is the plain selfExamUrl, without the healthplan suffix that
                    // the opened page receives.
                    shareInfoBean.shareMediaUrl = object.selfExamUrl;
                    bundle.putSerializable("SERIALIZABLE", shareInfoBean);
                    newIntent.putExtras(bundle);
                    newIntent.setClass(context, HTML5WebViewVideoActivity.class);
                    context.startActivity(newIntent);
                }
            }
        });
    }

    public void doGetDiseaseCategoryRequest(final boolean isLoadingMore) {
        mRpcDiseaseSelfTestApi.doGetDiseaseSelfTestList(new RpcServiceMassCallbackAdapter<List<DiseaseSelfTestResponseBean>>(context) {
            @Override
            public void success(List<DiseaseSelfTestResponseBean> bean) {
                // On success the refresh stops and the adapter gets the whole returned list.
                mPtrFrameLayout.refreshComplete();
                mHealthPolicyAdapter.setObject(bean);

            }

            @Override
            public void failed(String errCode, String errMsg) {
                // The base callback handles the error first. The current list stays on screen and
                // only the refresh animation is stopped.
                super.failed(errCode, errMsg);
                mPtrFrameLayout.refreshComplete();
            }
        });
    }


}
