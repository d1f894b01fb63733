/*
 * Shows the current user's course sign-ups as a paged pull-to-refresh list and lets the user
 * cancel a sign-up. initMVCHelper joins the adapter, a paging data source and an MVCUltraHelper on
 * the pull frame. The data source loads each page through mCourseMessageApi and hands the items to
 * the helper's refresh or load-more path. After each success the whole adapter content is cached
 * as JSON, and after a failure that cache is read back if the list is still empty. A cancel goes
 * from the item callback to a confirm dialog to the cancelCourse call, which then relabels the
 * tapped button.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.obribex.child.R;
import com.obribex.child.api.CourseMessageApi;
import com.obribex.child.ui.adapter.DossierDataSource;
import com.obribex.child.ui.adapter.MineCourseAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.CancelCourseCommand;
import com.obribex.child.ui.entity.CourseSignUpDetailBean;
import com.obribex.child.ui.entity.CourseSignUpListBean;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.PtrFactory;
import com.obribex.commons.widget.CustomDialog;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

import thunder.annotations.RpcService;

/**
 * 本人课程列表
 */
public class MineApplyCourseListActivity extends EBBaseActivity {
    /**
     * Page size sent to the server; a reply with fewer items than this is treated as the last
     * page.
     */
    private static final int DEFAULT_PAGESIZE = 20;
    /**
     * Cache key under which the adapter's list is stored and later read back after a failed load.
     */
    private static final String CACHE = "MINEAPPLY_COURSE_LIST";

    /**
     * Not set here; the matching _Thunder binder assigns it in bind and clears it in unbind.
     */
    @RpcService
    CourseMessageApi mCourseMessageApi;
    @BindView(R.id.common_titleBar)
    CustomTitleBar mCommonTitleBar;
    @BindView(R.id.recycleview_course)
    RecyclerView mRecyclerViewCourse;
    /**
     * Drives refresh and load-more on the list; its data source supplies the pages.
     */
    private MVCHelper<ArrayList<CourseSignUpDetailBean>> mCourseMVCHelper;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        ButterKnife.bind(this);
        // Views are bound first, so the setup that runs next can use the title bar, list and pull
        // frame.
        initSteps();
    }

    @Override
    protected void initTopBarViews() {
        //设置标题
        mCommonTitleBar.setTitle("我报名的活动");
    }

    @Override
    protected void initOthers() {
        PtrFactory.initRecyclerPtrFrame(this, mRecyclerViewCourse, null, mPtrClassicFrameLayout, null);
        initMVCHelper();
    }

    private void initMVCHelper() {
        final MineCourseAdapter adapter = new MineCourseAdapter(this, mRecyclerViewCourse);
        final DossierDataSource<ArrayList<CourseSignUpDetailBean>> courseDataSource = new DossierDataSource<>();
        // The helper wraps the pull frame, so pulling the list triggers a refresh through the data
        // source set below.
        mCourseMVCHelper = new MVCUltraHelper(mPtrClassicFrameLayout);
        mCourseMVCHelper.setAdapter(adapter);
        adapter.setOnItemClickListener(new MineCourseAdapter.OnItemClickListener<CourseSignUpDetailBean>() {
            @Override
            public void cancelSignUp(final View view,CourseSignUpDetailBean courseSignUpDetailBean) {
                // The tapped view is passed along so a successful cancel can update that button in
                // place.
                showCallDialog(view,courseSignUpDetailBean.courseSignUpDetaiId);
            }

            @Override
            public void checkCourseDetail(CourseSignUpDetailBean courseSignUpDetailBean) {
                CourseH5Activity.startActivity(MineApplyCourseListActivity.this, courseSignUpDetailBean.getCourseIntroductionUrl(), courseSignUpDetailBean.courseId, 0);
            }
        });

        courseDataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
            @Override
            public void loadDatas(int page, final boolean resultRefresh) {
                // The page index comes from the data source, which this callback advances after
                // each success.
                mCourseMessageApi.getCourseSignUpList(page, DEFAULT_PAGESIZE, new RpcServiceMassCallbackAdapter<CourseSignUpListBean>(MineApplyCourseListActivity.this) {
                    @Override
                    public void success(CourseSignUpListBean courseSignUpListBean) {
                        // A full page means more may follow. With 20 items the page goes up by
                        // one. With 7 items, or a null reply, the page jumps to the max page,
                        // which marks the end.
                        if(courseSignUpListBean != null && courseSignUpListBean.getCourseSignUpDetailList() != null && courseSignUpListBean.getCourseSignUpDetailList().size() >= DEFAULT_PAGESIZE) {
                            courseDataSource.setMpage(courseDataSource.getMpage() + 1);
                        } else {
                            courseDataSource.setMpage(courseDataSource.getMaxPage());
                        }
                        ArrayList<CourseSignUpDetailBean> courseSignUpDetailBeanList = null;
                        // A null reply or null list becomes an empty list, so the helper always
                        // gets a non-null list on success.
                        if(courseSignUpListBean != null && courseSignUpListBean.getCourseSignUpDetailList() != null) {
                            courseSignUpDetailBeanList = courseSignUpListBean.getCourseSignUpDetailList();
                        } else {
                            courseSignUpDetailBeanList = new ArrayList<>(0);
                        }
                        // The helper path matches the kind of request that asked for this page,
                        // either a refresh or a load-more.
                        if(resultRefresh){
                            mCourseMVCHelper.resultRefresh(courseSignUpDetailBeanList,null);
                        } else {
                            mCourseMVCHelper.resultloadMore(courseSignUpDetailBeanList,null);
                        }

                        try {
                            // Saves the adapter's whole content, not just this page, so the cache
                            // matches what is on screen. A cache error is only logged.
                            TaskManager.getInstance(context).saveCacheStr(CACHE, JSON.toJSONString(adapter.getData()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                        super.onFailed(s, s1);
                        // The cache is used only when nothing is shown, so older cached items
                        // never replace a list already on screen.
                        if (adapter != null && adapter.isEmpty()) {
                            TaskManager.getInstance(context).queryCache(CACHE, new CacheStrGetTask.CacheStringListener<ArrayList<CourseSignUpDetailBean>>() {
                                @Override
                                public void onCacheStringFinish(ArrayList<CourseSignUpDetailBean> courseSignUpDetailBeenList) {
                                    if (null != courseSignUpDetailBeenList && courseSignUpDetailBeenList.size() > 0) {
                                        mCourseMVCHelper.resultRefresh(courseSignUpDetailBeenList, null);
                                    }
                                }
                            });
                        }
                        // After a failure the helper is always given a null result, whether or not
                        // the cache lookup above was started.
                        if(resultRefresh){
                            mCourseMVCHelper.resultRefresh(null,null);
                        } else {
                            mCourseMVCHelper.resultloadMore(null,null);
                        }
                    }
                });
            }
        });
        // From here the helper pulls its data through courseDataSource.
        mCourseMVCHelper.setDataSource(courseDataSource);
        mCourseMVCHelper.setEmptyDrawableRes(R.drawable.empty_status_icon);
        mCourseMVCHelper.setEmptyTextString("还没有参加过活动哦～");
        mCourseMVCHelper.setNeedShowNodata(false);
        // Starts the first load; success and failure both end in the callbacks above.
        mCourseMVCHelper.refresh();
    }

    /**
     * Asks the user to confirm before cancelling. Only the confirm button's listener does
     * anything; the other listener is empty.
     */
    private void showCallDialog(final View view,final String courseSignUpDetailId) {
        CustomDialog.showDialogWithColor(this, "提示", "亲，确定取消本次活动报名吗？",
                "取消", getResources().getColor(R.color.app_main_color),
                "确定", getResources().getColor(R.color.app_main_color), false, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelSigUp(view,courseSignUpDetailId);
                    }
                });
    }

    private void cancelSigUp(final View view,final String courseSignUpDetailId) {
        CancelCourseCommand cancelCourseCommand = new CancelCourseCommand();
        cancelCourseCommand.setCourseSignUpDetailId(courseSignUpDetailId);
        // The service reply carries no body; success alone means the sign-up was cancelled.
        mCourseMessageApi.cancelCourse(cancelCourseCommand, new RpcServiceMassCallbackAdapter<thunder.network.impl.Void>(this) {
            @Override
            public void success(thunder.network.impl.Void aVoid) {
                // Only a TextView is disabled and relabelled, which blocks a second cancel from
                // the same button. The adapter's data is not changed here.
                if(view instanceof TextView){
                    view.setEnabled(false);
                    ((TextView)view).setText("已取消报名");
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                super.onFailed(s,s1);
            }
        });
    }

    /**
     * Starts this screen from any context; it needs no extras.
     */
    public static void startCourseActivity(Context context) {
        context.startActivity(new Intent(context, MineApplyCourseListActivity.class));
    }
}
