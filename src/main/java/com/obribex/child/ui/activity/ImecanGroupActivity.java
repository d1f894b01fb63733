/*
 * Shows a pull-to-refresh, paged list of health teachers fetched through HealthTeacherApi, 20 per
 * page. initMVCHelper wires an ImecanGroupAdapter and a DossierDataSource into an MVCUltraHelper
 * on the PtrClassicFrameLayout. The data source's loadDatas callback makes the request, moves
 * paging on or ends it, and passes the results to the helper as a refresh or a load-more. Each
 * success stores the adapter's data as JSON under a single cache key, a failure while the list is
 * empty falls back to that cache, and tapping an item opens a chat session or a service detail
 * page depending on its status.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.obribex.child.R;
import com.obribex.child.api.HealthTeacherApi;
import com.obribex.child.ui.adapter.DossierDataSource;
import com.obribex.child.ui.adapter.ImecanGroupAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.healthTeacher.ImecanHealthTeacherListBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.PtrFactory;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class ImecanGroupActivity extends EBBaseActivity {

    /**
     * Cache key shared by the save on success and the read on failure.
     */
    private static final String CACHE = "IMECAN_GROUP_CIRCLE";
    /**
     * Sent to the API as the page size and also used as the threshold for deciding that the last
     * page has arrived.
     */
    private static final int DEFAULT_PAGESIZE = 20;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrLayout;
    @BindView(R.id.rv_group)
    RecyclerView rv_group;
    @RpcService
    HealthTeacherApi mHealthTeacherApi;
    private MVCHelper<ArrayList<ImecanHealthTeacherListBean.HealthDetail>> mMVCHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imecan_group);
        ButterKnife.bind(this);
        Thunder.bind(this);
        initSteps();
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initMVCHelper();
    }

    private void initMVCHelper() {
        PtrFactory.initRecyclerPtrFrame(this, rv_group, null, mPtrLayout, null);
        ImecanGroupAdapter adapter = new ImecanGroupAdapter(this, rv_group);
        DossierDataSource dataSource = new DossierDataSource<>();
        mMVCHelper = new MVCUltraHelper<>(mPtrLayout);
        mMVCHelper.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<ImecanHealthTeacherListBean.HealthDetail>() {
            @Override
            public void onItemClick(View itemView, ImecanHealthTeacherListBean.HealthDetail data) {
                // Status 1 opens the chat session for this item's id; any other value opens the
                // item's service detail page.
                if (data.friendsCircletServiceDoingStatus.intValue() == 1) {//打开聊天界面
                    XiaochuanInquiryActivity.loadSessionFormDB(context, data.getId(), null, 1);
                } else {
                    ServiceDetailActivity.startActivityFriend(context, data.getId(), null, null);
                }
            }
        });
        dataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
            @Override
            public void loadDatas(final int page, final boolean isReflash) {
                // Shown before each request; both success and onFailed dismiss it.
                showProgressDialog("加载中...");
                mHealthTeacherApi.getHealthTeacherList(1, page, DEFAULT_PAGESIZE, new RpcServiceMassCallbackAdapter<ImecanHealthTeacherListBean>(ImecanGroupActivity.this) {
                    @Override
                    public void success(ImecanHealthTeacherListBean bean) {
                        // A short page means there is no more data: 20 items move the page on by
                        // one, while 13 items, an empty list or a null response set the page to
                        // the maximum so paging stops.
                        if (bean == null || bean.getHealthTeacherList() == null || bean.getHealthTeacherList().size() < DEFAULT_PAGESIZE) {
                            dataSource.setMpage(dataSource.getMaxPage());
                        } else {
                            dataSource.setMpage(dataSource.getMpage() + 1);
                        }
                        // Starting from an empty list means the helper always receives a non-null
                        // list, even when the response or its list is null.
                        ArrayList<ImecanHealthTeacherListBean.HealthDetail> datas = new ArrayList<>(0);
                        if (bean != null && bean.getHealthTeacherList() != null) {
                            datas = (ArrayList<ImecanHealthTeacherListBean.HealthDetail>) bean.getHealthTeacherList();
                        }
                        // isReflash decides whether this page replaces the list or is appended to
                        // it.
                        if (isReflash)
                            mMVCHelper.resultRefresh(datas, null);
                        else mMVCHelper.resultloadMore(datas, null);
                        dismissProgressDialog();

                        // The cache is written from adapter.getData() rather than from this page's
                        // datas.
                        TaskManager.getInstance(ImecanGroupActivity.this).saveCacheStr(CACHE, JSON.toJSONString(adapter.getData()));

                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        super.onFailed(code, msg);
                        // The cache is read only when the adapter is empty, so a failed load-more
                        // never replaces items already shown; a null or empty cached list leaves
                        // the screen as it is.
                        if (adapter != null && adapter.isEmpty()) {
                            TaskManager.getInstance(ImecanGroupActivity.this).queryCache(CACHE, new CacheStrGetTask.CacheStringListener<ArrayList<ImecanHealthTeacherListBean.HealthDetail>>() {
                                @Override
                                public void onCacheStringFinish(ArrayList<ImecanHealthTeacherListBean.HealthDetail> list) {
                                    if (list != null && list.size() > 0) {
                                        mMVCHelper.resultRefresh(list, null);
                                    }
                                }
                            });
                        }

                        dismissProgressDialog();
                    }
                });
            }
        });
        mMVCHelper.setDataSource(dataSource);
        mMVCHelper.setEmptyDrawableRes(R.drawable.empty_status_icon);
        mMVCHelper.setEmptyTextString("米能圈还是空的哦！");
        mMVCHelper.setNeedShowNodata(false);
        // refresh is called only after the adapter, the data source and the empty-state settings
        // are in place.
        mMVCHelper.refresh();
    }

    /**
     * Launches the screen with no extras, since the list comes entirely from the API and the
     * cache.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ImecanGroupActivity.class));
    }
}
