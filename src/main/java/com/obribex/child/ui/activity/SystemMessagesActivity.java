/*
 * Shows a pull-to-refresh list of message records for the type passed in the "msgType" extra.
 * onCreate reads that type, lays out the screen, binds the RPC fields and starts
 * loadDataFromCache, which reads saved records from the local database in a background task. If
 * that read returns records, they are shown and loadDataFromNet runs at once. If it returns none,
 * the header is auto-refreshed, and the PtrHandler's onRefreshBegin calls loadDataFromNet. Records
 * fetched from the network are confirmed to the server, saved to the database and merged into the
 * adapter that backs the list.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RadioButton;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.SystemMessagesAapter;
import com.obribex.children.ui.home.ChatForSecActivity;
import com.obribex.commons.api.MessageApi;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.EBSystemCache;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.widget.EBRecyclerView;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class SystemMessagesActivity extends EBBaseActivity {
    @RpcService
    MessageApi mMessageApi;
    PtrFrameLayout ptrFrameLayout;
    EBRecyclerView<EBSystemCache>recyclerView;
    SystemMessagesAapter adapter;
    private String cacheName = ReqEnum.QUERYSYSMSG.actionName;
    String msgType="0";//消息类型 0-系统消息 1-医生公告
     boolean readState=false;

    Context context=this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra replaces the default "0". bindUI treats "0" as the first type and any other
        // value as the second.
        msgType=getIntent().getStringExtra("msgType");
        cacheName+=msgType;
        onCreated(R.layout.activity_system_messages);
        // Fills the @RpcService field mMessageApi, which bindUI passes to the adapter.
        Thunder.bind(this);
        // This load needs the views to exist by now, because its completion step uses recyclerView
        // and ptrFrameLayout.
        loadDataFromCache();
    }
    private void comfirmOrder(List<EBSystemCache>list) {
        if(list!=null&&!list.isEmpty()) {
            RequestParams requestParams = new RequestParams();
            Map map = new HashMap<>();
            if(msgType.equals("0")){
                map.put("recordType", "6");
            }else {
                map.put("recordType", "7");
            }
            requestParams.setStringParams(JsonUtils.objectToJson(map));
            ReqManager.getInstance(this).sendRequest(ReqEnum.CONFIRMMESSAGERECEIVE, null, requestParams);
        }
    }

    @Override
    protected void populateUI() {
        PtrClassicDefaultHeader header =new PtrClassicDefaultHeader(context);
        // Ties the header's last-update time to this activity.
        header.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout= (PtrFrameLayout)findViewById(R.id.ptrFrameLayout);
        // The header takes 800 ms to close after refreshComplete is called.
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                // A pull starts a refresh only when the content is scrolled to its top; a pull
                // anywhere else in the list just scrolls it.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout,view,view1);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loadDataFromNet();
            }
        });
        recyclerView=(EBRecyclerView<EBSystemCache>) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setPageSize(Integer.MAX_VALUE);
    }

    @Override
    protected void bindUI() {
        super.bindUI();
        rightBtn=(RadioButton)findViewById(R.id.txtTitleRight);
        setTitle(msgType.equals("0")?"系统消息":"医生公告");
        setRightBtn("全部清空");
        // The right title-bar area is made visible, and tapping it opens ChatForSecActivity.
        View view=findViewById(R.id.title_bar_right);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                turnToNextActivity(ChatForSecActivity.class);
            }
        });
        // The adapter receives mMessageApi, so the RPC field must already be bound when this runs.
        adapter=new SystemMessagesAapter(context,mMessageApi);
        recyclerView.setAdapter(adapter);
    }
    /**
     * Only closes the refresh header when logged out. If the adapter already
     * has rows, readState=0 is added to the query; an empty adapter asks without that filter. Both
     * success and failure close the refresh header.
     */
    public void loadDataFromNet() {
        if(!LoginManager.getInstance().isLogin()){ptrFrameLayout.refreshComplete();return;}
        RequestParams requestParams =new RequestParams();
        if(adapter.getDataCount()>0){
            requestParams.addQueryStringParameter("readState","0");
        }
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYSYSMSG, new ReqCallBack<List<EBSystemCache> >() {
            @Override
            public void onReqSuccess(List<EBSystemCache>  result, String promptMsg) {
                // The header is closed before the empty check, so it also closes when the server
                // returns no records.
                ptrFrameLayout.refreshComplete();
                if (result != null&&!result.isEmpty()) {
                    RequestParams requestParams = new RequestParams();
                    // The array holds one id per record, in result order: three records give a
                    // three-entry msgIds array.
                    String[] msgIdArr = new String[result.size()];
                    int i = 0;
                    for (EBSystemCache ebMessageCenter : result) {
                       msgIdArr[i] = ebMessageCenter.getSysMsgId();
                       i++;
                    }
                    requestParams.addRequestParameter("msgIds", msgIdArr);
                    requestParams.addRequestParameter("scene", "0");
                    // No callback is passed, so the confirmation's response is ignored. The
                    // records are saved and shown whether or not the confirmation succeeds.
                    ReqManager.getInstance(SystemMessagesActivity.this).sendRequest(ReqEnum.CONFIRMSYSMSG, null, requestParams);
                    EBDBManager.getInstance(context).saveSystemCacheLists(result);
                    adapter.addRemovalDatas(result);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                ptrFrameLayout.refreshComplete();
                // On failure the refresh header closes and the list shows its load-error state,
                // but the rows already in the adapter are kept.
                recyclerView.LoadError();
            }
        }, requestParams);
    }
    private void loadDataFromCache() {
        // When logged out, nothing is read and no auto-refresh starts, so the list stays empty.
        if(!LoginManager.getInstance().isLogin()){return;}
        Task<Object,String,List<EBSystemCache>>task=new Task<Object, String, List<EBSystemCache>>() {
            @Override
            protected List<EBSystemCache>doInBackground(Object... params) {
                // Runs on TaskManager's executor at UI_NORMAL priority, which keeps the database
                // read out of onCreate.
                return EBDBManager.getInstance(context).queryAllSystemCacheLists();
            }

            @Override
            protected void onPostExecute(List<EBSystemCache> ebSystemCacheList) {
                super.onPostExecute(ebSystemCacheList);
                if(ebSystemCacheList!=null&&!ebSystemCacheList.isEmpty()){
                    // Cached rows are shown first, and loadDataFromNet then fetches newer ones.
                    // Once the adapter holds rows, that query carries the readState filter.
                    recyclerView.dealData(ebSystemCacheList);
                    loadDataFromNet();
                }else {
                    // autoRefresh opens the header and fires onRefreshBegin, which calls
                    // loadDataFromNet. The 200 is the duration passed for the header's refresh
                    // motion.
                    ptrFrameLayout.autoRefresh(true, 200);
                }
            }
        };
        task.setPriority(TaskPriority.UI_NORMAL);
        task.executeOnExecutor(TaskManager.getExecutor());
    }
}
