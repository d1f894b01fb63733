/*
 * Shows a two-column grid of student mien entries that loads page by page from ImecanMienApi, with
 * pull-to-refresh. onCreate binds the views and the API field and calls initSteps; the initOthers
 * override then builds the list in initView and sets the grid layout. initView connects an
 * MVCUltraHelper to a MienAdapter and a DossierDataSource. The data source's loadDatas callback
 * requests DEFAULT_PAGESIZE rows, updates the page counter and passes the rows on as a refresh
 * result or a load-more result. A progress dialog is shown for the duration of each request.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.api.ImecanMienApi;
import com.obribex.child.ui.adapter.DossierDataSource;
import com.obribex.child.ui.adapter.MienAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.imecan.StudentMienBean;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.PtrFactory;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class StudentMienActivity extends EBBaseActivity {

    /**
     * Rows requested per page and the full-page threshold: with 30, a reply of 30 rows moves on to
     * the next page, and a reply of 29 does not.
     */
    private final static int DEFAULT_PAGESIZE = 30;

    @BindView(R.id.rv_mien) RecyclerView mRecyclerView;

    @BindView(R.id.ptr_frame_layout) PtrClassicFrameLayout mPtrLayout;

    private MVCHelper<ArrayList<StudentMienBean.StudentMien>> mMienMVCHelper;

    /**
     * Set by Thunder.bind in onCreate and used by loadDatas; it stays null until that point.
     */
    @RpcService
    ImecanMienApi mImecanMienApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_mien);
        ButterKnife.bind(this);
        // Must run before initSteps, because initView's refresh() leads to loadDatas, which calls
        // mImecanMienApi.
        Thunder.bind(this);
        initSteps();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initView();
        // 两列网格布局
        GridLayoutManager layout = new GridLayoutManager(this,2);
        // Set after initView, so this grid replaces any layout manager the pull-to-refresh setup
        // may have installed; the last setLayoutManager call wins.
        mRecyclerView.setLayoutManager(layout);
    }

    public void initView() {
        PtrFactory.initRecyclerPtrFrame(this, mRecyclerView, null, mPtrLayout, null);
        final DossierDataSource mienDataSource = new DossierDataSource<>();
        final MienAdapter adapter = new MienAdapter(StudentMienActivity.this, mRecyclerView);
        mMienMVCHelper = new MVCUltraHelper<>(mPtrLayout);
        mMienMVCHelper.setAdapter(adapter);
        // 设置有关此界面的数据相关内容
        mienDataSource.setLoadDatas(new DossierDataSource.IloadDatas(){

            @Override
            public void loadDatas(int page, final boolean resultRefresh) {
                showProgressDialog("加载中");
                mImecanMienApi.getStudentStyleList(page, DEFAULT_PAGESIZE, new RpcServiceMassCallbackAdapter<StudentMienBean>(StudentMienActivity.this){

                    @Override
                    public void success(StudentMienBean bean) {
                        // Only a reply at least DEFAULT_PAGESIZE long advances the counter, for
                        // example from page 3 to page 4; a short, empty or null reply sets it to
                        // getMaxPage().
                        if(bean != null&& bean.getStudentStyleList()!=null&&bean.getStudentStyleList().size()>=DEFAULT_PAGESIZE){
                            mienDataSource.setMpage(mienDataSource.getMpage() + 1);
                        }else{
                            mienDataSource.setMpage(mienDataSource.getMaxPage());
                        }

                        // Guards against a null bean or a null list by passing an empty list
                        // instead.
                        ArrayList<StudentMienBean.StudentMien> studentMiens= (bean != null&& bean.getStudentStyleList()!=null)?bean.getStudentStyleList():new ArrayList<StudentMienBean.StudentMien>(0);
                        if (resultRefresh) {
                            /*刷新成功*/
                            mMienMVCHelper.resultRefresh(studentMiens,null);
                        }
                        else {
                            /*加载更多*/
                            mMienMVCHelper.resultloadMore(studentMiens,null);
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMessage) {
                        // The adapter's own failure handling runs first, and the dialog is then
                        // closed so a failed request does not leave it showing.
                        super.onFailed(errorCode,errorMessage);
                        dismissProgressDialog();
                    }
                });
            }
        });
        mMienMVCHelper.setDataSource(mienDataSource);
        mMienMVCHelper.setEmptyDrawableRes(R.drawable.empty_status_icon);
        mMienMVCHelper.setEmptyTextString("暂无学员风采");
        mMienMVCHelper.setNeedShowNodata(false);
        // setDataSource and the empty-state settings all come before refresh(), the call that
        // starts the first load.
        mMienMVCHelper.refresh();
    }

    /**
     * Starts this screen without extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context,StudentMienActivity.class);
        context.startActivity(intent);
    }


}
