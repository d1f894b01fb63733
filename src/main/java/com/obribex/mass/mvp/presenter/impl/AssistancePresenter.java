/*
 * Runs a paged list of inquiry records inside a pull-to-refresh layout. attachView must come
 * first: it stores the view, reads two Intent extras, sets the title and builds the list, since
 * initViews pulls the RecyclerView and refresh layout from the view. The MVC helper asks the data
 * source for pages. The source calls the model with the page index, PAGE_SIZE and both extras,
 * then hands results or errors back to the helper as a refresh or a load-more. Tapping a record
 * opens a chat screen with that record's doctor details.
 */
package com.obribex.mass.mvp.presenter.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obribex.commons.api.ConsultationApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.common.InquiryRVAdapter;
import com.obribex.commons.entity.response.InquiryBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;
import com.obribex.mass.R;
import com.obribex.mass.mvp.model.impl.AssistanceModel;
import com.obribex.mass.mvp.presenter.IAssistancePresenter;
import com.obribex.mass.mvp.view.IAssistanceView;
import com.obribex.child.ui.activity.ChatForRecoveryInquiryActivity;
import com.obribex.child.ui.adapter.DossierDataSource;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import javax.inject.Inject;

public class AssistancePresenter implements IAssistancePresenter {

    /**
     * A page with fewer than this many records, or with none, is treated as the last page.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Created once in initList and reused on later calls, so its page counter is kept.
     */
    private DossierDataSource<List<InquiryBean>> dataSource = null;
    private IAssistanceView view;
    private IntentClass intentHelper;
    private Context context;
    private AssistanceModel model;

    private InquiryRVAdapter adapter;
    private MVCHelper<List<InquiryBean>> mvcHelper;
    private RecyclerView recyclerView;

    /**
     * Both values are overwritten by readExtras and passed to each record request.
     */
    private boolean booleanExtra = true;
    private String stringExtra;

    /**
     * The model is built here from the injected API, so it exists before any view is attached.
     */
    @Inject
    public AssistancePresenter(Context context,ConsultationApi consultationService) {
        this.context = context;
        model = new AssistanceModel(this.context,consultationService);
    }

    /**
     * context must be a FragmentActivity; any other Context makes this cast throw.
     */
    @Override
    public void onBack() {
        ((FragmentActivity) context).finish();
    }

    @Override
    public void attachView(Intent mIntent, IAssistanceView view) {
        this.view = view;
        intentHelper = new IntentClass(mIntent);
        readExtras();
        setTitle();
        initViews();
    }

    @Override
    public void readExtras() {
        booleanExtra = intentHelper.getBoolean("BOOLEAN");
        stringExtra = intentHelper.getString("STRING");
    }

    @Override
    public void setTitle() {
        view.setHeaderCenterTvTitle("救助咨询");
    }

    @Override
    public void initViews() {
        recyclerView = view.getRecyclerView();
        refreshLayout = view.getRefreshLayout();
        // Sets up the refresh header and the RecyclerView layout manager before the helper wraps
        // the refresh layout.
        initRefreshHeader(context, view.getRefreshLayout(), view.getRecyclerView());
        //初始化mvchelper
        mvcHelper = new MVCUltraHelper<>(view.getRefreshLayout());
        mvcHelper.setEmptyDrawableRes(R.drawable.inquiry_empty_icon);
        initList();
        //刷新数据
        mvcHelper.refresh();
    }

    private void initList() {
        if (dataSource == null) {
            dataSource = new DossierDataSource<>();
            dataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
                @Override
                public void loadDatas(int pageIndex, final boolean isReflsh) {
                    if (isReflsh) {
                        view.requestStart("正在加载",false);
                    }
                    model.loadInquiryRecords(pageIndex, PAGE_SIZE, booleanExtra,stringExtra, new RpcServiceCallbackAdapter<List<InquiryBean>>(context) {
                        @Override
                        public void success(List<InquiryBean> serviceData) {
                            handleList(serviceData);
                        }

                        public void handleList(List<InquiryBean> data) {
                            view.requestFinish();
                            // A full page of 10 advances the page counter by one. Seven records,
                            // or null, set it to the source's maximum page instead.
                            if (data == null || data.size() < PAGE_SIZE) {
                                dataSource.setMpage(dataSource.getMaxPage());
                            } else {
                                dataSource.setMpage(dataSource.getMpage() + 1);
                            }
                            if (isReflsh) {
                                mvcHelper.resultRefresh(data, null);
                            } else {
                                mvcHelper.resultloadMore(data, null);
                            }
                        }

                        @Override
                        public void failed(String errorCode, String errorMessage) {
                            // The error message is wrapped in an Exception, so the helper receives
                            // the failure for the same kind of load that was requested.
                            super.failed(errorCode, errorMessage);
                            view.requestFinish();
                            if (isReflsh) {
                                mvcHelper.resultRefresh(null, new Exception(errorMessage));
                            } else {
                                mvcHelper.resultloadMore(null, new Exception(errorMessage));
                            }
                        }
                    });
                }
            });
        }
        mvcHelper.setDataSource(dataSource);
        // Like the data source, the adapter is built and attached only once.
        if (adapter == null) {
            adapter = new InquiryRVAdapter(context, recyclerView);
            adapter.setPlatform(1);
            adapter.setOnItemClickListener(new OnItemClickListener<Object>() {
                @Override
                public void onItemClick(View v, Object obj) {
                    // Only InquiryBean items open the chat. The bundle carries the doctor's head
                    // image URL, name, id and the status, plus the record's own id under
                    // mydoctorid.
                    if(obj!=null&&obj instanceof InquiryBean) {
                        Bundle bundle = new Bundle();
                        InquiryBean bean = (InquiryBean) obj;
                        bundle.putString("img_url",bean.doctorHeadUrl);
                        bundle.putString("name",bean.doctorName);
                        bundle.putString("doctorid",bean.doctorId);
                        bundle.putInt("status",bean.status);
                        bundle.putString("mydoctorid",bean.id);
                        Intent intent = new Intent(context, ChatForRecoveryInquiryActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });
            mvcHelper.setAdapter(adapter);
        }
        mvcHelper.refresh();
    }

    /**
     * Assigned in initViews from the view.
     */
    private PtrClassicFrameLayout refreshLayout;

    /**
     * Nothing happens on resume or destroy; the list loads only through initViews.
     */
    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Registers the header both as the header view and as a UI handler, so it follows the pull
     * state. It closes over 800 ms, keys its last-update time to this presenter, and gives the
     * RecyclerView a vertical LinearLayoutManager.
     */
    private void initRefreshHeader(Context context, PtrClassicFrameLayout refreshLayout, RecyclerView recyclerView) {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setDurationToCloseHeader(800);
        header.setLastUpdateTimeRelateObject(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));

    }
}
