/*
 * Loads disease entries from RpcDiseaseApi into a vertical RecyclerView with pull-to-refresh, and
 * a tap on an entry opens DiseaseDetailActivity. onCreateView binds the views, injects the RPC
 * field, sets up the refresh header and the adapter, then sends the first request. The first load
 * and every pull-refresh both go through doGetDiseaseCategoryRequest. That method ends the refresh
 * and hands the result to the adapter. onDestroyView lets the base class unbind the views and then
 * releases the injected service.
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
import com.obribex.child.ui.activity.DiseaseDetailActivity;
import com.obribex.child.ui.adapter.EncyclopediaAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.api.RpcDiseaseApi;
import com.obribex.commons.entity.response.DiseaseBean;
import com.obribex.commons.listener.OnItemClickListener;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class EncyclopediaFragment extends EBBaseFragment {

    @RpcService
    RpcDiseaseApi mRpcDiseaseApi;

    @BindView(R.id.health_policy_recycler_view)
    RecyclerView mHealthPolicyRecyclerView;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    private EncyclopediaAdapter mEncyclopediaAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_recycler_view, container, false);
        bind = ButterKnife.bind(this, view);
        // Set up the @RpcService fields
        Thunder.inject(this);
        // context was set in EBBaseFragment.onCreate, which runs before onCreateView.
        initPtrFrameLayout(context, mPtrFrameLayout, mHealthPolicyRecyclerView);
        initEncyclopediaAdapter();
        // This must come after Thunder.inject, because the request uses mRpcDiseaseApi.
        doGetDiseaseCategoryRequest(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base class has unbound the views and called clearCurrentTasks.
        Thunder.release(this);
    }

    private void initPtrFrameLayout(final Context context, PtrClassicFrameLayout mPtrFrameLayout, RecyclerView mHealthPolicyRecyclerView) {
        // If any argument is null, the method returns early and the list has no refresh header or
        // handler.
        if (context == null || mPtrFrameLayout == null || mHealthPolicyRecyclerView == null) {
            return;
        }

        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        // The header takes 800 ms to close after refreshComplete.
        mPtrFrameLayout.setDurationToCloseHeader(800);
        // The header's last-update time is stored against this fragment.
        header.setLastUpdateTimeRelateObject(this);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-refresh sends the same request as the first load.
                doGetDiseaseCategoryRequest(false);
            }

        });
    }

    private void initEncyclopediaAdapter() {
        mEncyclopediaAdapter = new EncyclopediaAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mHealthPolicyRecyclerView.setLayoutManager(linearLayoutManager);
        mHealthPolicyRecyclerView.setAdapter(mEncyclopediaAdapter);
        mEncyclopediaAdapter.setOnItemClickListener(new OnItemClickListener<DiseaseBean>() {
            @Override
            public void onItemClick(View view, DiseaseBean item) {
                if (item != null) {
                    Bundle bundle = new Bundle();
                    // The entry sent to the detail screen comes from the clicked view's tag; item
                    // is only checked for null.
                    DiseaseBean diseaseBean = (DiseaseBean) view.getTag();
                    bundle.putSerializable("BUNDLE_SERIALIZABLE", diseaseBean);
                    Intent intent = new Intent(context, DiseaseDetailActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
    }

    public void doGetDiseaseCategoryRequest(final boolean isShowMoreList) {
        mRpcDiseaseApi.getDiseaseList(new RpcServiceMassCallbackAdapter<List<DiseaseBean>>(context) {
            @Override
            public void success(List<DiseaseBean> responseObject) {
                // refreshComplete is called on both success and failure, so the header closes
                // either way. On success the new list goes to the adapter.
                mPtrFrameLayout.refreshComplete();
                mEncyclopediaAdapter.setObject(responseObject);
            }

            @Override
            public void failed(String code, String msg) {
                // The base callback's failure handling runs first, then the refresh header is
                // closed.
                super.failed(code, msg);
                mPtrFrameLayout.refreshComplete();
            }
        });
    }
}
