/*
 * Shows a pull-to-refresh, paged list of course manifestation entries fetched through
 * ImecanMienApi. onCreate inflates the layout, binds the views with ButterKnife and the API field
 * with Thunder, then calls initSteps, and the initOthers override builds the list in initView.
 * There an MVCUltraHelper owns a StudentMienAdapter and a DossierDataSource. The data source's
 * loadDatas callback requests one page of DEFAULT_PAGESIZE rows, moves the data source's page
 * counter and hands the rows to the helper as either a refresh result or a load-more result. A
 * progress dialog opens for each request and closes on success and on failure.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.api.ImecanMienApi;
import com.obribex.child.ui.adapter.DossierDataSource;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.adapter.StudentMienAdapter;
import com.obribex.child.ui.entity.imecan.CourseManifestationBean;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.PtrFactory;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class StudentManifestationActivity extends EBBaseActivity {

    /**
     * Page size sent with each request, and also the full-page threshold: a reply of 20 or more
     * rows is treated as a full page.
     */
    private static final int DEFAULT_PAGESIZE = 20;

    @BindView(R.id.rv_course_manifestation)
    RecyclerView mRecyclerView;

    @BindView(R.id.common_titlebar)
    CustomTitleBar mCustomTitleBar;

    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrLayout;

    /**
     * Ties the adapter and the data source together and receives each page result; it is assigned
     * in initView and read from the asynchronous success callback.
     */
    private MVCHelper<ArrayList<CourseManifestationBean.CourseManifestation>> mManifestationMVCHelper;

    /**
     * Filled in by Thunder.bind in onCreate; loadDatas calls it, so it must be set before
     * initView's refresh().
     */
    @RpcService
    ImecanMienApi mImecanMienApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_manifestation);
        // ButterKnife.bind must follow setContentView because it looks up the three @BindView
        // views in the inflated layout and throws if one is missing.
        ButterKnife.bind(this);
        Thunder.bind(this);
        initSteps();
    }


    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initView();
    }

    private void initView() {
        PtrFactory.initRecyclerPtrFrame(this, mRecyclerView, null, mPtrLayout, null);
        final DossierDataSource mienDataSource = new DossierDataSource<>();
        final StudentMienAdapter adapter = new StudentMienAdapter(StudentManifestationActivity.this, mRecyclerView);
        mManifestationMVCHelper = new MVCUltraHelper<>(mPtrLayout);
        mManifestationMVCHelper.setAdapter(adapter);
        // 设置有关此界面的数据相关内容
        mienDataSource.setLoadDatas(new DossierDataSource.IloadDatas() {

            @Override
            public void loadDatas(int page, final boolean resultRefresh) {
                showProgressDialog("加载中...");
                mImecanMienApi.getCourseExpressionList(page, DEFAULT_PAGESIZE, new RpcServiceMassCallbackAdapter<CourseManifestationBean>(StudentManifestationActivity.this) {

                    @Override
                    public void success(CourseManifestationBean bean) {
                        // Paging step: a full page advances the counter, and anything shorter,
                        // empty or null pins it at getMaxPage(). With a size of 20, a reply of 20
                        // rows on page 1 gives page 2, while a reply of 7 rows gives the max page.
                        if(bean != null&& bean.getCourseExpressionList()!=null&&bean.getCourseExpressionList().size()>=DEFAULT_PAGESIZE){
                            mienDataSource.setMpage(mienDataSource.getMpage() + 1);
                        }else{
                            mienDataSource.setMpage(mienDataSource.getMaxPage());
                        }
                        // A null bean or a null list becomes an empty list, so the helper always
                        // receives a non-null result.
                        ArrayList<CourseManifestationBean.CourseManifestation> courseExpressionList = (bean != null && bean.getCourseExpressionList() != null) ? bean.getCourseExpressionList() : new ArrayList<CourseManifestationBean.CourseManifestation>(0);
                        if (resultRefresh) {
                            /*刷新成功*/
                            mManifestationMVCHelper.resultRefresh(courseExpressionList, null);
                        } else {
                            /*加载更多*/
                            mManifestationMVCHelper.resultloadMore(courseExpressionList, null);
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMessage) {
                        // The adapter's own failure handling runs first, and the dialog is then
                        // closed so a failed request does not leave it showing.
                        super.onFailed(errorCode, errorMessage);
                        dismissProgressDialog();
                    }
                });
            }
        });
        mManifestationMVCHelper.setDataSource(mienDataSource);
        mManifestationMVCHelper.setEmptyDrawableRes(R.drawable.empty_status_icon);
        mManifestationMVCHelper.setEmptyTextString("暂无课堂表现");
        mManifestationMVCHelper.setNeedShowNodata(false);
        // Starts the first load through the data source; setDataSource and the empty-state
        // settings above must come before this call.
        mManifestationMVCHelper.refresh();
    }

    /**
     * Entry point for other screens; no extras are passed because this screen reads none.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, StudentManifestationActivity.class);
        context.startActivity(intent);
    }
}
