package com.obribex.children.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.child.EBAppHelper;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.activity.CallServiceDetailActivity;
import com.obribex.child.ui.adapter.SessionAdapter;
import com.obribex.child.ui.manager.SessionManager;
import com.obribex.child.ui.receiver.RefreshBroadcast;
import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.commons.api.DoctorApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.database.SessionInfoFactory;
import com.obribex.commons.entity.SessionParamDTO;
import com.obribex.commons.listener.RefreshCallbackWithIntent;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.widget.EBRecyclerView;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.mass.R;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * 消息页面
 */
public class ImecanSessionActivity extends EBBaseActivity implements RefreshCallbackWithIntent, EBPushMsgMananger.ReceiveMsgListener {

    @BindView(R.id.id_recyclerview_session_list)
    EBRecyclerView mRecyclerView;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrClassicFrameLayout ptrFrameLayout;
    SessionAdapter adapter;
    @BindView(R.id.recycler_none)
    LinearLayout recycler_none;
    View  view;
    /**
     * Only ever incremented. A type-null session adds 1 and any other session adds its unread
     * count.
     */
    private int unReadCount = 0;
    ///存放所有未读消息所在的adapter中的下表位置集合
    private ArrayList<Integer> unReadPositions = new ArrayList<Integer>();
    @RpcService
    DoctorApi doctorApi;
    //刷新未读消息的广播
    private RefreshBroadcast refreshBroadcast;

    /**
     * The layout must be inflated by onCreated before any bound view such as ptrFrameLayout is
     * touched below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(R.layout.fragment_session);

        Thunder.bind(this);
        this.mIntentClass = new IntentClass(getIntent());
        setTitle("消息");
        Statistic.onEvent(context, "messageCenterClick");
        PtrClassicDefaultHeader defaultHeader = new PtrClassicDefaultHeader(context);
        defaultHeader.setLastUpdateTimeRelateObject(this);
        refreshBroadcast = new RefreshBroadcast(this);
        // This action string must match the one checked in refresh(). The receiver is unregistered
        // in onDestroy.
        registerReceiver(refreshBroadcast, new IntentFilter("SCROLL_TO_FIRST_UNREAD_ITEM"));
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(defaultHeader);
        ptrFrameLayout.addPtrUIHandler(defaultHeader);
        // Pull-to-refresh runs a server sync. Both of its callbacks end the refresh animation, so
        // the header closes on failure too.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                syncUnReceivedMessages();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SessionAdapter(context);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Logged-out taps go to login and leave the unread counters untouched.
                if(!LoginManager.getInstance().isLogin()){
                    turnToNextActivity(EBLoginActivity.class);
                }else{
                    SessionInfo info = adapter.getItem(position);
                    // A row counts as unread when its type passes isMsgIsNull with unReceiveNum >
                    // 0, or when unReadNum > 0. Both counters are zeroed, persisted, and the home
                    // badge is recomputed.
                    if ((SessionInfoFactory.SessionType.isMsgIsNull(info.getSessionType()) && info.getUnReceiveNum() > 0) || info.getUnReadNum() > 0){
                        info.setUnReadNum(0);
                        info.setUnReceiveNum(0);
                        EBDBManager.getInstance(context).updateSessionInfo(info);
                        MsgUtils.updateHomeFragmentXiaoXiNum(context);
                    }
                    ImecanSessionActivity.this.adapter.notifyItemChanged(position);
                    if (unReadPositions.contains(position)) {
                        // The Integer cast selects remove(Object), so position 3 removes the value
                        // 3 rather than the fourth element.
                        unReadPositions.remove((Integer) position);
                    }
                    // Type 32 opens the call-service detail. Type 29 with a doctorTeamId goes
                    // straight to SessionManager, and without one it goes through openSession. All
                    // other types go straight to SessionManager.
                    if (info.getSessionType() == 32){
                        CallServiceDetailActivity.startActivity(context,info.getSessionId());
                    }else if (info.getSessionType() == 29){
                        if(!TextUtils.isEmpty(info.getDoctorTeamId())){
                            SessionManager manager = new SessionManager(ImecanSessionActivity.this);
                            manager.startActivity(info);
                        }else{
                            openSession(info);
                        }
                    }else{
                        SessionManager manager = new SessionManager(ImecanSessionActivity.this);
                        manager.startActivity(info);
                    }
                }
            }
        });
        loadSessions();
        initSteps();
    }
    /**
     * Callers always receive RESULT_OK, however the screen is left.
     */
    @Override
    public void finish() {
        setResult(Activity.RESULT_OK);
        super.finish();
    }

    /**
     * Only doctorClass 1 passes the class to SessionManager. Every other value uses the plain
     * constructor.
     */
    private void openSession(SessionInfo info) {
       if (info.doctorClass == 1) {
           SessionManager manager = new SessionManager(this,info.doctorClass);
           manager.startActivity(info);
       } else {
           SessionManager manager = new SessionManager(this);
           manager.startActivity(info);
       }
    }


    @OnClick(R.id.title)
    protected void onClickHeaderTv(View v) {
        mRecyclerView.smoothScrollToPosition(0);
    }



    private static void startActivityWithExtras(Context context, Class<?> activityClass, Bundle extras) {
        Intent intent = new Intent(context, activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * The database is queried on the task executor, and the list and counters are updated in
     * onPostExecute. For example, a type-null session with 5 unreceived at index 0 and a session
     * with 3 unread at index 1 add 1 + 3 = 4 to unReadCount and record positions [0, 1].
     */
    private void loadSessions() {
        Task<Object, String, List<SessionInfo>> task = new Task<Object, String, List<SessionInfo>>() {
            @Override
            protected List<SessionInfo> doInBackground(Object... values) {
                return EBDBManager.getInstance(context).querySessionListImecan();
            }

            @Override
            protected void onPostExecute(List<SessionInfo> sessions) {
                super.onPostExecute(sessions);
                if (sessions != null && sessions.size() > 0) {
                    int size = sessions.size();
                    for (int i = 0; i < size; i++) {
                        SessionInfo info = sessions.get(i);
                        if ((SessionInfoFactory.SessionType.isMsgIsNull(info.getSessionType()) && info.getUnReceiveNum() > 0)) {
                            unReadPositions.add(i);
                            unReadCount++;
                        } else if (info.getUnReadNum() > 0) {
                            unReadCount += info.getUnReadNum();
                            unReadPositions.add(i);
                        }
                    }
                    // The list is shown only when at least one session exists.
                    showSessions(sessions, true, false);
                } else {
                    // A null or empty result shows the empty view and hides the pull-to-refresh
                    // list.
                    recycler_none.setVisibility(View.VISIBLE);
                    ptrFrameLayout.setVisibility(View.GONE);
                }
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * The last modify time is read off the main thread, then the server is asked for messages
     * newer than it.
     */
    private void syncUnReceivedMessages() {
        Task<Object, String, Long> task = new Task<Object, String, Long>() {

            @Override
            protected Long doInBackground(Object... values) {
                return EBDBManager.getInstance(context).getLastModifyTime();
            }

            @Override
            protected void onPostExecute(Long modifyTime) {
                super.onPostExecute(modifyTime);
                EBAppHelper.getInstance(context).queryUnReceiveMessage(modifyTime.longValue(), new ReqCallBack() {
                    @Override
                    public void onReqSuccess(Object object, String message) {
                        loadSessions();
                        // Bound fields are nulled when bindings are cleared, so a late callback
                        // checks before touching the view.
                        if (ptrFrameLayout != null) {
                            ptrFrameLayout.refreshComplete();
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        if (ptrFrameLayout != null) {
                            ptrFrameLayout.refreshComplete();
                        }
                    }

                });
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * 记录消息已收到
     */
    private void confirmSessionReceive(List<SessionParamDTO> list) {
        RequestParams params = new RequestParams();
        params.setStringParams(JsonUtils.objectToJson(list));
        ReqManager.getInstance(context).sendRequest(ReqEnum.CONFIRMSESSIONRECEIVE, null, params);
    }


    /**
     * The list is rebuilt only for a logged-in user: the adapter is cleared and refilled through
     * dealData. Any exception is printed and the previous state is left as it is.
     */
    private void showSessions(List<SessionInfo> sessions, boolean prepend, boolean move) {
        if (LoginManager.getInstance().isLogin()){
            try {
                adapter.clear();
                mRecyclerView.dealData(sessions);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sessions are reloaded from the database whether the server query succeeds or fails.
        EBAppHelper.getInstance(context).queryUnReceiveMessage(EBDBManager.getInstance(context).getLastModifyTime(), new ReqCallBack() {
            @Override
            public void onReqSuccess(Object object, String message) {
                loadSessions();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                loadSessions();
            }
        });
        TaskManager.getInstance(context).setSessionId("");
        EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this);
        // There are two registrations. The plain one is removed in onPause, but the one with 7 is
        // removed only in onDestroy, so it keeps receiving while the activity is paused.
        EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this, 7);
    }

    @Override
    public void onPause() {
        super.onPause();
        EBPushMsgMananger.getInstance(context).unRegisterReceiveMsgListener(this);
    }

    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
        // Null messages are ignored. Record type 23 triggers a server sync, and any other type
        // only reloads from the database.
        if (msgInfo != null) {
            if (msgInfo.getRecordType().intValue() == 23) {
                syncUnReceivedMessages();
            } else {
                loadSessions();
            }
        }
    }

    @Override
    protected void onDestroy() {
        EBPushMsgMananger.getInstance(context).unRegisterReceiveMsgListener(this, 7);
        // This pairs with registerReceiver in onCreate. Skipping it leaks the receiver.
        unregisterReceiver(refreshBroadcast);
        super.onDestroy();
    }
    ///把列表移动到第一个未读消息位置
    @Override
    public void refresh(Intent intent) {
        // A null intent or any other action does nothing.
        if (intent == null) {
            return;
        }
        if (!TextUtils.isEmpty(intent.getAction())) {
            String action = intent.getAction();
            if ("SCROLL_TO_FIRST_UNREAD_ITEM".equals(action)) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int first = layoutManager.getChildCount();
                // The target is the oldest remaining recorded position. Entries are removed as
                // rows are clicked.
                if (unReadPositions != null && unReadPositions.size() > 0){
                    int next = unReadPositions.get(0);
                    if (first > next) {
                        layoutManager.scrollToPositionWithOffset(next,0);
                    }
                }
            }
        }

    }


}
