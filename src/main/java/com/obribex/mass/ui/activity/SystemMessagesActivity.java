/*
 * Lists system messages or doctor announcements, chosen by the "msgType" extra ("0" means system
 * messages). On create, a background task reads cached messages from the local database. If there
 * are any, it shows them and then asks the server for new ones; if there are none, it triggers an
 * auto refresh, which runs the same server fetch. A successful fetch confirms the returned message
 * ids with the server, merges them into the adapter and saves the merged list to the database.
 * Every load step runs only while logged in.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.EBSystemCache;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.tools.JsonUtils;
import com.obribex.commons.widget.EBRecyclerView;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.SystemMessagesAapter;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SystemMessagesActivity extends EBBaseActivity {

    EBRecyclerView<EBSystemCache> recyclerView;
    SystemMessagesAapter adapter;
    PtrFrameLayout ptrFrameLayout;
    /**
     * onCreate appends msgType to this action name, e.g. msgType "0" gives the action name
     * followed by "0".
     */
    private String queryAction = ReqEnum.QUERYSYSMSG.actionName;
    String msgType = "0";
    boolean loaded = false;
    Context context = this;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msgType = getIntent().getStringExtra("msgType");
        queryAction += msgType;
        setupLayout(R.layout.activity_system_messages);
        // Runs after setupLayout; the task's result handler uses recyclerView and ptrFrameLayout.
        onLayoutChanged();
    }

    private void confirmReceived(List<EBSystemCache> list)
    {
        // Does nothing for a null or empty list; recordType is "6" for system messages and "7"
        // otherwise.
        if(list!=null && !list.isEmpty()) {
            RequestParams params = new RequestParams();
            Map<String,String> map=new HashMap<String, String>();
            map.put("recordType",msgType.equals("0")?"6":"7");
            params.setStringParams(JsonUtils.objectToJson(map));
            // Sent with a null callback, so the response is not handled here.
            ReqManager.getInstance(SystemMessagesActivity.this).sendRequest(ReqEnum.CONFIRMMESSAGERECEIVE,null, params);
        }
    }

    @Override
    protected void initWidgets() {
        PtrClassicDefaultHeader ptrClassicDefaultHeader = new PtrClassicDefaultHeader(context);
        ptrClassicDefaultHeader.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.ptrFrameLayout);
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
                // Each pull-down fetches from the server.
                resetResourcesConfiguration();
            }
        });
        recyclerView = (EBRecyclerView<EBSystemCache>) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // A page size of Integer.MAX_VALUE lets the whole message list count as one page.
        recyclerView.setPageSize(Integer.MAX_VALUE);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        setTitle(msgType.equals("0") ? "系统消息" : "医生公告");
        setRightBtn("全部清空");
        adapter = new SystemMessagesAapter(context);
        recyclerView.setAdapter(adapter);

    }

    private void resetResourcesConfiguration() {
        if (LoginManager.getInstance().isLogin()) {
                RequestParams params = new RequestParams();
                // readState=0 is sent only when the adapter already holds messages; the first
                // fetch with an empty list sends no filter.
                if(adapter.getDataCount()>0)
                    params.addQueryStringParameter("readState", "0");
            ReqCallBack<List<EBSystemCache>> reqCallBack = new ReqCallBack<List<EBSystemCache>>() {
                @Override
                public void onReqSuccess(List<EBSystemCache> result, String desc) {
                    handleMessages(result, desc);
                }



                public void handleMessages(final List<EBSystemCache> result, final String desc) {

                    // The header is closed first, so it also closes when the server returns no
                    // messages.
                    ptrFrameLayout.refreshComplete();

                    if (result != null && !result.isEmpty()) {
                        RequestParams requestParams=new RequestParams();
                        // Collects the sysMsgId of each returned message, in list order, into an
                        // array sized to the result.
                        String[] strings=new String[result.size()];
                        Iterator<EBSystemCache> iterator=result.iterator();
                        int index=0;
                        while(iterator.hasNext()){
                            EBSystemCache ebChatCache=iterator.next();
                            strings[index++]=ebChatCache.getSysMsgId();
                        }
                        requestParams.addRequestParameter("msgIds",strings);
                        requestParams.addRequestParameter("scene","0");
                        // Confirms receipt of exactly the ids just received, with scene "0" and no
                        // callback.
                        ReqManager.getInstance(SystemMessagesActivity.this).sendRequest(ReqEnum.CONFIRMSYSMSG,null,requestParams);

                        // mergeMessages combines the new messages with the adapter's, and that
                        // merged list is what gets saved to the database.
                        EBDBManager.getInstance(SystemMessagesActivity.this.context).saveSystemCacheLists(adapter.mergeMessages(result));
                    }

                }

                @Override
                public void onReqFailed(String errMsg) {
                    ptrFrameLayout.refreshComplete();
                    // On failure, the list shows its error state after the header closes.
                    recyclerView.LoadError();
                }

            };
            ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYSYSMSG, reqCallBack,params);
        } else {
            // When not logged in, the refresh is only closed and no request is sent.
            ptrFrameLayout.refreshComplete();
        }
    }

    private void onLayoutChanged() {
        // When not logged in, nothing is loaded and the list stays empty.
        if (LoginManager.getInstance().isLogin()) {
            Task<Object, String, List<EBSystemCache>> task = new Task<Object, String, List<EBSystemCache>>() {

                @Override
                protected List<EBSystemCache> doInBackground(Object... params) {
                    return queryMessages(params);
                }

                @Override
                protected void onPostExecute(List<EBSystemCache> ebSystemCaches) {
                    handleResult(ebSystemCaches);
                }

                protected List<EBSystemCache> queryMessages(Object... params) {
                    List<EBSystemCache> list =null;
                    // Reads every cached system message in the background, off the UI thread.
                    list= EBDBManager.getInstance(context).queryAllSystemCacheLists();
                    return list;

                }

                protected void handleResult(List<EBSystemCache> result) {
                    super.onPostExecute(result);
                    if (result != null && !result.isEmpty()) {
                        // Cached messages are shown at once, then newer ones are fetched without
                        // the pull animation.
                        recyclerView.dealData(result);
                        resetResourcesConfiguration();
                    } else
                        ptrFrameLayout.autoRefresh();

                }
            };
            // Runs on the shared TaskManager executor at UI_NORMAL priority.
            task.setPriority(TaskPriority.UI_NORMAL);
            task.executeOnExecutor(TaskManager.getExecutor());
        }
    }
}
