/*
 * Shows a paged, pull-to-refresh list of courses fetched over RPC, and opens a course's web page
 * when an item is tapped. initOthers wires the pull frame to the recycler view and then builds an
 * MVC helper whose data source loader calls getCourseList and hands each result back to the
 * helper, either as a refresh or as a load-more. After every successful load, the adapter's whole
 * list is written to a string cache. When a load fails while the adapter is empty, that cache is
 * read back instead. The RPC field is filled by CourseListActivity_Thunder.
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
import com.obribex.child.api.CourseMessageApi;
import com.obribex.child.ui.adapter.CourseAdapter;
import com.obribex.child.ui.adapter.DossierDataSource;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.CourseDetailBean;
import com.obribex.child.ui.entity.CourseListBean;
import com.obribex.child.ui.entity.CourseSignUpCommand;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.PtrFactory;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

import thunder.annotations.RpcService;
import thunder.network.impl.Void;

public class CourseListActivity extends EBBaseActivity {
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.common_titleBar)
    CustomTitleBar mCommonTitleBar;
    /**
     * Set by CourseListActivity_Thunder.bind and nulled by its unbind, so RPC calls here only work
     * while bound.
     */
    @RpcService
    CourseMessageApi mCourseMessageApi;
    @BindView(R.id.recycleview_course)
    RecyclerView mRecyclerViewCourse;
    /**
     * Created in initMVCHelper and used inside the RPC callbacks, so those callbacks rely on
     * initMVCHelper having run first.
     */
    private MVCHelper<ArrayList<CourseDetailBean>> mCourseMVCHelper;

    /**
     * Sent as the page size to getCourseList and also used as the threshold for deciding whether
     * another page may follow.
     */
    private static final int DEFAULT_PAGESIZE = 20;
    /**
     * Key under which the serialized course list is saved on success and queried on failure.
     */
    private static final String CACHE = "COURSE_LIST_CACHE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        // Views are bound before initSteps so that any setup reading the bound fields finds them
        // filled.
        ButterKnife.bind(this);
        initSteps();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initTopBarViews() {

    }

    @Override
    protected void initOthers() {
        // The pull frame is attached to the recycler view first, and initMVCHelper then wraps the
        // same frame in the helper.
        PtrFactory.initRecyclerPtrFrame(this, mRecyclerViewCourse, null, mPtrClassicFrameLayout, null);
        initMVCHelper();
    }

    private void initMVCHelper() {
        // Declared final because the item click listener and the RPC callbacks capture it, the
        // latter to serialize its data and check emptiness.
        final CourseAdapter adapter = new CourseAdapter(this, mRecyclerViewCourse);
        final DossierDataSource<CourseDetailBean> courseDataSource = new DossierDataSource<>();
        mCourseMVCHelper = new MVCUltraHelper<>(mPtrClassicFrameLayout);
        mCourseMVCHelper.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<CourseDetailBean>() {
            @Override
            public void onItemClick(View v, CourseDetailBean position) {
                // The tapped bean supplies the intro URL and course id; the trailing 1 is passed
                // through unchanged.
                CourseH5Activity.startActivity(CourseListActivity.this, position.getCourseIntroductionUrl(), position.courseId, 1);
            }
        });
        courseDataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
            @Override
            public void loadDatas(int page, final boolean resultRefresh) {
                mCourseMessageApi.getCourseList(page, DEFAULT_PAGESIZE, new RpcServiceMassCallbackAdapter<CourseListBean>(CourseListActivity.this) {
                    @Override
                    public void success(CourseListBean courseListBean) {
                        // A full page means more may exist. For example, 20 items on page 1 move
                        // the counter to 2, while 7 items or a null list set it straight to
                        // getMaxPage().
                        if (courseListBean != null && courseListBean.getCourseList() != null && courseListBean.getCourseList().size() >= DEFAULT_PAGESIZE) {
                            courseDataSource.setMpage(courseDataSource.getMpage()+1);
                        }else {
                            courseDataSource.setMpage(courseDataSource.getMaxPage());
                        }
                        ArrayList<CourseDetailBean> list;
                        // A null response or null list becomes an empty list, so the helper never
                        // receives null on success.
                        if (courseListBean != null && courseListBean.getCourseList() != null) {
                            list=courseListBean.getCourseList();
                        } else {
                            list=new ArrayList<>(0);
                        }
                        // The flag from the data source decides whether the list replaces the
                        // shown data or is appended to it.
                        if (resultRefresh) {
                            mCourseMVCHelper.resultRefresh(list, null);
                        } else {
                            mCourseMVCHelper.resultloadMore(list, null);
                        }
                        try {
                            // adapter.getData() is serialized after the helper has taken the new
                            // page, so the cache holds everything shown so far. Any failure is
                            // only printed, so the UI result above stands.
                            TaskManager.getInstance(context).saveCacheStr(CACHE, JSON.toJSONString(adapter.getData()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        super.onFailed(code, message);
                        // fall back to the cached list when nothing is shown yet
                        if (adapter != null && adapter.isEmpty()) {
                            TaskManager.getInstance(context).queryCache(CACHE, new CacheStrGetTask.CacheStringListener<ArrayList<CourseDetailBean>>() {
                                @Override
                                public void onCacheStringFinish(ArrayList<CourseDetailBean> list) {
                                    if (list != null && list.size() > 0) {
                                        mCourseMVCHelper.resultRefresh(list, null);
                                    }
                                }
                            });
                        }
                        // The cached list arrives through a listener, while this call ends the
                        // pending refresh or load-more with a null result either way.
                        if (resultRefresh) {
                            mCourseMVCHelper.resultRefresh(null, null);
                        } else {
                            mCourseMVCHelper.resultloadMore(null, null);
                        }
                    }
                });
            }
        });
        // The data source must be set before refresh, because refresh starts the first load
        // through its loader.
        mCourseMVCHelper.setDataSource(courseDataSource);
        mCourseMVCHelper.setEmptyDrawableRes(R.drawable.empty_status_icon);
        mCourseMVCHelper.setEmptyTextString("暂时还没有活动哦～");
        mCourseMVCHelper.setNeedShowNodata(false);
        mCourseMVCHelper.refresh();
    }

    /**
     * Fills the sign-up command with the course id, a fixed age string, and the user name and
     * phone from SettingUtil. On success it shows a short toast; failures fall through to the
     * adapter's default handling.
     */
    private void signUpCourse(String courseId) {
        CourseSignUpCommand command = new CourseSignUpCommand();
        command.setCourseId(courseId);
        command.setUserAge("18");
        command.setUserName(SettingUtil.getUserName());
        command.setUserMobile(SettingUtil.getUserTel());
        mCourseMessageApi.courseSignUp(command, new RpcServiceMassCallbackAdapter<Void>(this) {
            @Override
            public void success(Void aVoid) {
                ToastUtil.toastShortShow(CourseListActivity.this, "报名成功!");
            }

            @Override
            public void failed(String code, String message) {
                super.failed(code, message);
            }
        });
    }

    /**
     * Starts this screen with a bare Intent that carries no extras.
     */
    public static void startCourseActivity(Context context) {
        Intent intent = new Intent(context, CourseListActivity.class);
        context.startActivity(intent);
    }
}
