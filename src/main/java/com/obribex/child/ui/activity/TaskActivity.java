/*
 * Shows the user's daily task list with pull-to-refresh and sticky section headers. onCreate
 * builds the header, the list and the adapter, then calls getUserTaskDaily, which requests a
 * TaskVO through the RPC field api. A pull, or a return with RESULT_OK and the default request
 * code, calls it again. On success, dealDate clears the adapter and refills it in a fixed order:
 * daily tasks, then the entries chosen by taskStatus, then beginner missions.
 */
package com.obribex.child.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.obribex.child.R;
import com.obribex.child.api.UserApi;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.adapter.TaskAdapter;
import com.obribex.child.ui.entity.task.RecoveryPlanTaskVO;
import com.obribex.child.ui.entity.task.TaskVO;
import com.obribex.child.ui.entity.task.UpdateTaskVo;
import com.obribex.commons.common.Constants;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

public class TaskActivity extends EBBaseActivity {
    TaskAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ptrFrameLayout)
    PtrFrameLayout ptrFrameLayout;
    @RpcService
    UserApi api;
    private boolean mPefInitialized = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        setTitle("今日任务");
        PtrClassicDefaultHeader header =new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                // A pull starts a refresh only when the list is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout,view,view1);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                getUserTaskDaily();
            }
        });
        LinearLayoutManager mLayoutManager =new  LinearLayoutManager(context);
        adapter=new  TaskAdapter(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        // The decoration is built from the same adapter, so its headers follow the adapter's rows.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecor);
        // The first load. Later loads come from pull-to-refresh or from returning with
        // Constants.DEFAULT_REQUEST_CODE and RESULT_OK.
        getUserTaskDaily();
    }

    private void getUserTaskDaily() {
        // Both the progress dialog and the refresh header are closed on every outcome, success or
        // failure.
        showProgressDialog("请稍等");
        api.getUserTaskDaily(new RpcServiceMassCallbackAdapter<TaskVO>(context) {
            @Override
            public void success(TaskVO taskVO) {
                ptrFrameLayout.refreshComplete();
                dismissProgressDialog();
                // A null TaskVO counts as a failed load: the old rows stay and a toast is shown.
                if(taskVO!=null){
                    dealDate(taskVO);
                }else {
                    showToast("加载失败");
                }
            }

            @Override
            public void failed(String code, String msg) {
                // super.failed runs first, so the callback adapter's own failure handling happens
                // before this screen is reset.
                super.failed(code,msg);
                ptrFrameLayout.refreshComplete();
                dismissProgressDialog();
                showToast("加载失败");
            }
        });
    }

    private void dealDate(TaskVO taskVO){
        // A raw List is used because daily tasks, recovery tasks, placeholders and beginner
        // missions are different types that all go into it.
        List beanList =new ArrayList<>();
        // The adapter is cleared before refilling, so each load replaces the rows instead of
        // appending to them.
        adapter.clear();
        if(taskVO.getDailyTaskVOList()!=null) {
            beanList.addAll(taskVO.getDailyTaskVOList());
        }
        if(taskVO.taskStatus !=null){
            // Status 1 adds the recovery-plan tasks. Status 2 adds one UpdateTaskVo placeholder
            // with no name set here, and status 3 adds a placeholder that carries a text message.
            // Any other status, or null, adds no recovery entries.
            switch (taskVO.taskStatus){
                case 1:
                    List<RecoveryPlanTaskVO>recoveryPlanTaskVOs=taskVO.getRecoveryPlanTaskVOList();
                    if(recoveryPlanTaskVOs.size()!=0) {
                        int position=-1;
                        // Only the first task with that name that is not yet complete is dropped.
                        // For example, [A, that task incomplete, B] becomes [A, B], while a
                        // completed copy of it stays in the list.
                        for(int i=0;i<recoveryPlanTaskVOs.size();i++){
                            RecoveryPlanTaskVO recoveryPlanTaskVO=recoveryPlanTaskVOs.get(i);
                            if(recoveryPlanTaskVO.getTaskName().equals("出去走走")&&!recoveryPlanTaskVO.isComplete()){
                                position=i;
                                break;
                            }
                        }
                        if(position!=-1) {
                            recoveryPlanTaskVOs.remove(position);
                        }
                        beanList.addAll(recoveryPlanTaskVOs);
                    }
                    break;
                case 2:
                    beanList.add(new UpdateTaskVo());
                    break;
                case 3:
                    UpdateTaskVo updateTaskVo=new UpdateTaskVo();
                    updateTaskVo.setTaskName("哮喘康复计划尚未结束，暂无新康复任务。");
                    beanList.add(updateTaskVo);
                    break;
            }
        }

        if(taskVO.getBeginnerMissionVOList()!=null) {
            beanList.addAll(taskVO.getBeginnerMissionVOList());
        }
        adapter.addAll(beanList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            if(requestCode==Constants.DEFAULT_REQUEST_CODE){
                getUserTaskDaily();
            }
        }
    }
}
