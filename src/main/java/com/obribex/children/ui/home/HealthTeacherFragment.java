/*
 * Shows a paged, pull-to-refresh list of health teachers loaded from a remote API, and opens a
 * detail screen for the tapped teacher. onCreateView binds the views and the API field, then
 * builds an MVCUltraHelper over the refresh frame with an adapter and a data source whose
 * loadDatas callback requests one page of 20 items. Each response goes back to the helper as
 * either a refresh or a load-more result, and the adapter's whole list is then saved as a JSON
 * string under a fixed cache key. That cache is read back only when a request fails while the list
 * is empty. The list reloads on resume until the first success, and whenever a push message
 * arrives through the listener registered with 11.
 */
package com.obribex.children.ui.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.obribex.child.api.HealthTeacherApi;
import com.obribex.child.ui.activity.IMecanTeacherDetailActivity;
import com.obribex.child.ui.adapter.DossierDataSource;
import com.obribex.child.ui.adapter.IMecanAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.healthTeacher.ImecanHealthTeacherListBean;
import com.obribex.child.ui.fragment.EBBaseFragment;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.util.PtrFactory;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;
import com.obribex.mass.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * 我的健康师fragment
 */

public class HealthTeacherFragment extends EBBaseFragment implements EBPushMsgMananger.ReceiveMsgListener {
    /**
     * Both views are injected by ButterKnife.bind in onCreateView, so they are null before then
     * and after unbinding.
     */
    @BindView(R.id.rv_helth_fragment)
    RecyclerView mIMecanRecycleView;
    @BindView(com.mingle.headsUp.R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrLayout;
    /**
     * Sent with each request, and also the threshold for deciding that a response was the last
     * page.
     */
    private static final int pageSize = 20;
    //缓存使用的key
    private final static String cacheKey = "HEALTHY_TEACHER_CACHE";
    /**
     * Created in initListHelper during onCreateView and null before that, which is why onResume
     * and onReceiveMsg check it first.
     */
    private MVCHelper<ArrayList<ImecanHealthTeacherListBean.HealthDetail>> listHelper;
    @RpcService
    HealthTeacherApi healthTeacherApi;
    private EBPushMsgMananger pushMsgManager;
    /**
     * Set by the first successful response and never reset, so onResume stops triggering reloads
     * after that.
     */
    private boolean dataLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_health_teacher, container, false);
        bind = ButterKnife.bind(this, root);
        // Assigns healthTeacherApi, so it must run before initPtrFrame, because initListHelper
        // ends with refresh, which loads through that API.
        Thunder.bind(this);
        initPtrFrame();
        pushMsgManager = EBPushMsgMananger.getInstance(context);
        // The same 11 is passed when unregistering in onDestroy, so the two values must stay
        // equal.
        pushMsgManager.registerReceiveMsgListener(this, 11);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps retrying on each resume until some response has succeeded.
        if (!dataLoaded && listHelper != null) {
            listHelper.refresh();
            if (mPtrLayout != null)
                mPtrLayout.autoRefresh();
        }
    }

    private void initPtrFrame() {
        // Relies on both views already being injected, since the helper built next wraps
        // mPtrLayout.
        PtrFactory.initRecyclerPtrFrame(getActivity(), mIMecanRecycleView, null, mPtrLayout, null);
        initListHelper();
    }

    private void initListHelper() {
        final IMecanAdapter adapter = new IMecanAdapter(getActivity(), mIMecanRecycleView);

        final DossierDataSource dataSource = new DossierDataSource<ImecanHealthTeacherListBean.HealthDetail>();
        listHelper = new MVCUltraHelper<>(mPtrLayout);
        listHelper.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, Object object) {
                openDetail(view, (ImecanHealthTeacherListBean.HealthDetail) object);
            }

            public void openDetail(View v, ImecanHealthTeacherListBean.HealthDetail result) {
                IMecanTeacherDetailActivity.startActivity(getActivity(), result.getId());
            }
        });
        // The data source supplies the page index and whether this load is a refresh or a
        // load-more, and that flag decides how both the results and the failures are passed to the
        // helper.
        dataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
            @Override
            public void loadDatas(int pageIndex, final boolean isRefresh) {
                healthTeacherApi.getHealthTeacherList(0, pageIndex, pageSize, new RpcServiceMassCallbackAdapter(HealthTeacherFragment.this.getActivity()) {
                    @Override
                    public void success(Object result) {
                        handleList((ImecanHealthTeacherListBean) result);
                    }

                    public void handleList(ImecanHealthTeacherListBean responseEntity) {
                        dataLoaded = true;
                        // A full page moves to the next page: 20 items at page 2 gives page 3. A
                        // short page, such as 7 items, or a null response sets the page to the
                        // data source's maximum instead.
                        if (responseEntity == null || responseEntity.getHealthTeacherList() == null || responseEntity.getHealthTeacherList().size() < pageSize) {
                            dataSource.setMpage(dataSource.getMaxPage());
                        } else {
                            dataSource.setMpage(dataSource.getMpage() + 1);
                        }
                        ArrayList<ImecanHealthTeacherListBean.HealthDetail> list;
                        // A null response becomes an empty list, so the helper always receives a
                        // non-null list on success.
                        if (responseEntity == null || responseEntity.getHealthTeacherList() == null) {
                            list = new ArrayList<>(0);
                        } else {
                            list = responseEntity.getHealthTeacherList();
                        }

                        // The cache save that follows stores the adapter's data as it stands after
                        // this call, not just the new page.
                        if (isRefresh) {
                            listHelper.resultRefresh(list, null);
                        } else {
                            listHelper.resultloadMore(list, null);
                        }

                        //缓存的存储
                        TaskManager.getInstance(context).saveCacheStr(cacheKey, JSON.toJSONString(adapter.getData()));
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMessage) {
                        super.onFailed(errorCode, errorMessage);
                        // The cache is consulted only when nothing is shown, so cached entries
                        // never replace loaded ones, and only a non-empty cached list is
                        // delivered, as a refresh.
                        if (adapter != null && adapter.isEmpty()) {
                            TaskManager.getInstance(context).queryCache(cacheKey, new CacheStrGetTask.CacheStringListener<ArrayList<ImecanHealthTeacherListBean.HealthDetail>>() {
                                @Override
                                public void onCacheStringFinish(ArrayList<ImecanHealthTeacherListBean.HealthDetail> result) {
                                    handleCache(result);
                                }

                                public void handleCache(ArrayList<ImecanHealthTeacherListBean.HealthDetail> dataList) {
                                    if (dataList != null && dataList.size() > 0)
                                        listHelper.resultRefresh(dataList, null);
                                }
                            });
                        }

                        // A failed refresh reports a null result, except when the adapter already
                        // holds items and the code is "-5001", where the current items are left
                        // untouched. A failed load-more always reports null.
                        if (isRefresh) {
                            if (adapter.isEmpty() || !errorCode.equals("-5001"))
                                listHelper.resultRefresh(null, null);
                        } else
                            listHelper.resultloadMore(null, null);
                    }
                });
            }
        });
        listHelper.setDataSource(dataSource);
        listHelper.setEmptyDrawableRes(com.mingle.headsUp.R.drawable.empty_status_icon);
        listHelper.setEmptyTextString("健康师还是空的哦");
        listHelper.setNeedShowNodata(false);
        // Starts the first load as soon as the helper is ready.
        listHelper.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears healthTeacherApi and releases its client.
        Thunder.unbind(this);
        pushMsgManager.unRegisterReceiveMsgListener(this, 11);
    }

    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
        // A push message forces a refresh and also starts the frame's pull-to-refresh animation.
        if (listHelper != null) {
            listHelper.refresh();
            if (mPtrLayout != null)
                mPtrLayout.autoRefresh();
        }
    }
}
