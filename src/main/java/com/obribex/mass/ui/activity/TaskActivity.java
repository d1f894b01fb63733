/*
 * Shows today's tasks in one list with sticky headers. onCreate binds views and api, sets up
 * pull-to-refresh, and starts the first load. Each load calls api.loadDailyTask behind a progress
 * dialog, and on success it rebuilds the adapter from daily tasks, recovery-plan tasks and
 * beginner missions, in that order. The same load runs on pull-down and when a child screen
 * returns RESULT_OK for request code 256.
 */
package com.obribex.mass.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.RestService;

import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.api.UserApi;
import com.obribex.mass.ui.adapter.TaskAdapter;
import com.obribex.mass.ui.entity.task.RecoveryPlanTaskVO;
import com.obribex.mass.ui.entity.task.TaskVO;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class TaskActivity extends EBBaseActivity {
    @RestService
    UserApi api;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.ptrFrameLayout)
    PtrFrameLayout ptrFrameLayout;
    TaskAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        // Must come before any use of ptrFrameLayout, recyclerView or api, because the binder
        // assigns all three.
        ButterKnife.bind(this);
        setTitle("今日任务");
        PtrClassicDefaultHeader ptrClassicDefaultHeader = new PtrClassicDefaultHeader(context);
        ptrClassicDefaultHeader.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(ptrClassicDefaultHeader);
        ptrFrameLayout.addPtrUIHandler(ptrClassicDefaultHeader);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                resetResourcesConfiguration();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        adapter = new TaskAdapter(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        //设置吸顶效果
        final StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecoration);
        resetResourcesConfiguration();
    }

    private void resetResourcesConfiguration() {
        // Both the success and failure paths dismiss this dialog and close the refresh header.
        showProgressDialog("请稍等");
        api.loadDailyTask(new ServiceCallbackWithToast<TaskVO>(context) {
            @Override
            public void onSuccess(TaskVO result) {
                handleResult(result);
            }

            public void handleResult(TaskVO result) {
                ptrFrameLayout.refreshComplete();
                dismissProgressDialog();
                // A null result is treated like a failure and only shows a toast.
                if (result != null)
                    showTasks(result);
                else
                    showToast("加载失败");
            }

            @Override
            public void failed(String error, String exception) {
                super.failed(error, exception);
                ptrFrameLayout.refreshComplete();
                dismissProgressDialog();
                showToast("加载失败");
            }
        });
    }

    private void showTasks(TaskVO taskVO) {
        List<Object> datas = new ArrayList<>();
        // The adapter is cleared before refilling, so each load replaces the whole list.
        adapter.clear();
        if (taskVO.getDailyTaskVOList() != null) {
            datas.addAll(taskVO.getDailyTaskVOList());
        }
        if (taskVO.getRecoveryPlanTaskVOList() != null) {
            List<RecoveryPlanTaskVO> list = taskVO.getRecoveryPlanTaskVOList();
            // Only the first uncompleted task named "出去走走" is removed; completed ones stay. For
            // example, with [A, 出去走走 (uncompleted), 出去走走 (uncompleted)], index 1 is removed and
            // one copy remains.
            int index=-1;
            //去掉"出去走走"
            for(int i=0,size=list.size();i<size;i++){
                RecoveryPlanTaskVO taskVO1 = list.get(i);
                if(taskVO1.getTaskName().equals("出去走走") && !taskVO1.isComplete()){
                    index=i;
                    break;
                }
            }
            if(index!=-1)
                list.remove(index);
            datas.addAll(list);
        }
        if (taskVO.getBeginnerMissionVOList() != null) {
            datas.addAll(taskVO.getBeginnerMissionVOList());
        }

        adapter.addAll(datas);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 256 with RESULT_OK reloads the tasks; other results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 256) {
            resetResourcesConfiguration();
        }
    }
}
