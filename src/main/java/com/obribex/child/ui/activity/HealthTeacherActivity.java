/*
 * Shows a paged, pull-to-refresh list of health-teacher entries with a banner header, falling back
 * to a cached copy of the list when loading fails. onCreate binds the views with ButterKnife and
 * the RPC fields with Thunder, then calls initView and initBanner, which both depend on those
 * fields. initMVCHelper connects a DossierDataSource to an MVCUltraHelper. The data source's
 * loadDatas callback requests one page, moves the data source's page counter forward, passes the
 * list to the helper as a refresh or a load-more result, and saves the adapter's data as JSON
 * under CACHE. The right title-bar button opens the grow-up screen or the login screen, depending
 * on login state.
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
import com.obribex.child.ui.activity.imecanGrowUp.ImecanGrowUpActivity;
import com.obribex.child.ui.adapter.DossierDataSource;
import com.obribex.child.ui.adapter.HealthTeacherAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.healthTeacher.ImecanHealthTeacherListBean;
import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.commons.api.KnowApi;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.response.KnowResponseBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.PtrFactory;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class HealthTeacherActivity extends EBBaseActivity {
    /**
     * Key used both to save the list in the success callback and to read it back in onFailed, so
     * the two must stay the same string.
     */
    private static final String CACHE = "HEALTHY_TEACHER_CACHE";
    /**
     * Requested page size, and also the test for whether more pages follow: a response with at
     * least 20 items advances the page, and anything shorter ends paging.
     */
    private static final int DEFAULT_PAGESIZE=20;

    @BindView(R.id.common_titleBar)
    CustomTitleBar mCustomTitleBar;
    @BindView(R.id.rv_helth_fragment)
    RecyclerView mIMecanRecycleView;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrLayout;


    /**
     * Filled by Thunder.bind in onCreate and set back to null by Thunder.unbind in onDestroy.
     */
    @RpcService
    HealthTeacherApi mHealthTeacherApi;
    @RpcService
    KnowApi mKnowApi;
    /**
     * Created in initMVCHelper; the banner callback writes into it, so initView must run before
     * initBanner.
     */
    HealthTeacherAdapter mHealthTeacherAdapter;

    private MVCHelper<ArrayList<ImecanHealthTeacherListBean.HealthDetail>> mHealthMVCHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_teacher);
        ButterKnife.bind(HealthTeacherActivity.this);
        // Both bindings must come before initView and initBanner, which read the bound views and
        // API fields.
        Thunder.bind(this);
        initView();
        initBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initBanner() {
        // The banner list arrives asynchronously and is handed to the adapter, which already
        // exists because initView ran first.
        mKnowApi.getKnowBanners("9", new RpcServiceMassCallbackAdapter<List<KnowResponseBean.BannerVOsBean>>(this) {

            @Override
            public void success(List<KnowResponseBean.BannerVOsBean> bannerVOsBeen) {
                mHealthTeacherAdapter.setBannerVOsBeanList(bannerVOsBeen);
            }

            @Override
            public void onFailed(String code, String msg) {
                // Failure goes only to the default handling, so the adapter keeps no banner list.
                super.onFailed(code, msg);
            }
        });
    }

    private void initView() {
        PtrFactory.initRecyclerPtrFrame(this, mIMecanRecycleView, null, mPtrLayout, null);
        initMVCHelper();
        mCustomTitleBar.getB_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startGrowUp();
            }
        });
    }

    private void initMVCHelper() {
        // The adapter must exist before setAdapter below and before any banner or page callback
        // touches it.
        mHealthTeacherAdapter = new HealthTeacherAdapter(this, mIMecanRecycleView);
        //设置MVCHelper
        final DossierDataSource healthDataSource = new DossierDataSource<>();
        mHealthMVCHelper = new MVCUltraHelper<>(mPtrLayout);
        mHealthMVCHelper.setAdapter(mHealthTeacherAdapter);

        mHealthTeacherAdapter.setOnItemClickListener(new OnItemClickListener<ImecanHealthTeacherListBean.HealthDetail>() {
            @Override
            public void onItemClick(View view, ImecanHealthTeacherListBean.HealthDetail healthDetail) {
                // Opens the detail screen with only the tapped item's id.
                IMecanTeacherDetailActivity.startActivity(HealthTeacherActivity.this, healthDetail.getId());
            }
        });

        //设置数据源
        healthDataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
            // Called by the helper with the page to load and a flag that says whether the result
            // counts as a refresh or as a load-more.
            @Override
            public void loadDatas(int page, final boolean resultRefresh) {

                mHealthTeacherApi.getHealthTeacherList(0, page, DEFAULT_PAGESIZE, new RpcServiceMassCallbackAdapter<ImecanHealthTeacherListBean>(HealthTeacherActivity.this) {
                    @Override
                    public void success(ImecanHealthTeacherListBean result) {
                        // Example: page 2 returns 20 items, so mpage becomes 3. If it returns 12
                        // items, or the result or list is null, mpage is set to the data source's
                        // max page.
                        if (result != null&&result.getHealthTeacherList ()!=null&&result.getHealthTeacherList().size() >= DEFAULT_PAGESIZE) {
                            healthDataSource.setMpage(healthDataSource.getMpage() + 1);//下次要请求的页数
                        }else {
                            healthDataSource.setMpage(healthDataSource.getMaxPage());//最大允许请求的页数
                        }
                        List<ImecanHealthTeacherListBean.HealthDetail> dataList = null;
                        // A null result or list becomes an empty ArrayList, so the helper always
                        // gets a non-null list on success.
                        if (result != null&&result.getHealthTeacherList() != null) {
                            dataList = result.getHealthTeacherList();//获取列表数据返回给RecyclerViewAdapter
                        } else {
                            dataList = new ArrayList<ImecanHealthTeacherListBean.HealthDetail>(0);
                        }
                        // The casts need the returned list to be an actual ArrayList, because the
                        // helper is typed on ArrayList.
                        if (resultRefresh) {
                            mHealthMVCHelper.resultRefresh(((ArrayList<ImecanHealthTeacherListBean.HealthDetail>) dataList), null);
                        } else {
                            mHealthMVCHelper.resultloadMore(((ArrayList<ImecanHealthTeacherListBean.HealthDetail>) dataList), null);
                        }

                        //缓存列表数据
                        String cache = JSON.toJSONString(mHealthTeacherAdapter.getData());
                        // Stores whatever the adapter holds at this point, which may include
                        // earlier pages, not only this response.
                        TaskManager.getInstance(context).saveCacheStr(CACHE, cache);
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        super.onFailed(code, msg);
                        //若无法获取对应数据且列表为空，从缓存中取出并显示
                        if (mHealthTeacherAdapter!=null&&mHealthTeacherAdapter.isEmpty()) {
                            TaskManager.getInstance(context).queryCache(CACHE, new CacheStrGetTask.CacheStringListener<ArrayList<ImecanHealthTeacherListBean.HealthDetail>>() {
                                @Override
                                public void onCacheStringFinish(ArrayList<ImecanHealthTeacherListBean.HealthDetail> listE) {
                                    if (listE != null && listE.size() > 0) {
                                        mHealthMVCHelper.resultRefresh(listE, null);
                                    }
                                }
                            });
                        }
                        // A failed refresh with an empty adapter always reports an empty result.
                        // With items already shown, it reports one unless the code is "-5001". A
                        // failed load-more always reports an empty result.
                        if (resultRefresh) {
                            if(mHealthTeacherAdapter.isEmpty()){
                                mHealthMVCHelper.resultRefresh(null, null);
                            }else{
                                if(!code.equals("-5001")){
                                    mHealthMVCHelper.resultRefresh(null, null);
                                }
                            }
                        }else{
                            mHealthMVCHelper.resultloadMore(null, null);

                        }

                    }
                });
            }
        });
        //设置数据源
        mHealthMVCHelper.setDataSource(healthDataSource);
        // All of this setup comes before the refresh() call below, which starts the first
        // loadDatas.
        mHealthMVCHelper.setEmptyDrawableRes(R.drawable.empty_status_icon);
        mHealthMVCHelper.setEmptyTextString("健康师还是空的哦");
        mHealthMVCHelper.setNeedShowNodata(false);
        //自动刷新一次
        mHealthMVCHelper.refresh();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy; this releases the RPC clients bound to this activity and
        // nulls both API fields.
        Thunder.unbind(this);
    }

    private void startGrowUp(){
        // Logged-in users go straight to the grow-up screen; everyone else is sent to login first.
        if(SettingUtil.isLogin()){
            ImecanGrowUpActivity.startGrowupActivity(this);
        }else {
            EBLoginActivity.startActivity(context);
        }
    }
    /**
     * Needs no extras; the screen loads everything itself.
     */
    public static void startHealtheacherActivity(Context context){
        context.startActivity(new Intent(context,HealthTeacherActivity.class));
    }
}
