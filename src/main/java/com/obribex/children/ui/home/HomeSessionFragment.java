package com.obribex.children.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.EBAppHelper;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.activity.CallServiceDetailActivity;
import com.obribex.child.ui.adapter.SessionAdapter;
import com.obribex.child.ui.fragment.EBBaseFragment;
import com.obribex.child.ui.manager.SessionManager;
import com.obribex.child.ui.receiver.RefreshBroadcast;
import com.obribex.children.ui.auth.EBLoginActivity;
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

/**
 * 首页消息列表界面
 */
public class HomeSessionFragment extends EBBaseFragment implements RefreshCallbackWithIntent, EBPushMsgMananger.ReceiveMsgListener {
    View rootView;
    SessionAdapter sessionAdapter;
    @BindView(R.id.id_recyclerview_session_list)
    EBRecyclerView mRecyclerView;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrClassicFrameLayout ptrFrameLayout;
    private RefreshBroadcast refreshBroadcast;

    private int unreadCount = 0;
    private ArrayList<Integer> unreadPositions = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_session, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void initView() {
        Thunder.bind(this);
        EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this);
        EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this, 7);
        Statistic.onEvent(context, "messageCenterClick");
        final PtrClassicDefaultHeader frameHeader = new PtrClassicDefaultHeader(context);
        frameHeader.setLastUpdateTimeRelateObject(this);

        refreshBroadcast = new RefreshBroadcast(this);
        getActivity().registerReceiver(refreshBroadcast, new IntentFilter("SCROLL_TO_FIRST_UNREAD_ITEM"));

        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(frameHeader);
        ptrFrameLayout.addPtrUIHandler(frameHeader);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                syncUnreceivedMessages();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        sessionAdapter = new SessionAdapter(context);
        mRecyclerView.setAdapter(sessionAdapter);
        sessionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!LoginManager.getInstance().isLogin()) {
                    turnToNextActivity(EBLoginActivity.class);
                } else {
                    SessionInfo sessionInfo = sessionAdapter.getItem(position);
                    if ((SessionInfoFactory.SessionType.isMsgIsNull(sessionInfo.getSessionType()) && sessionInfo.getUnReceiveNum() > 0) || sessionInfo.getUnReadNum() > 0) {
                        int numUnread = sessionInfo.getUnReadNum();
                        int numReceive = sessionInfo.getUnReceiveNum();
                        sessionInfo.setUnReadNum(0);
                        sessionInfo.setUnReceiveNum(0);
                        //更新到数据库
                        EBDBManager.getInstance(context).updateSessionInfo(sessionInfo);
                        if (29 == sessionInfo.getSessionType()) {
                            EBDBManager.getInstance(context).updateMsgInfos(sessionInfo.getSessionId());
                        }
                        int homeUnread = 0;
                        if (getActivity() instanceof Main3Activity) {
                            int unReadNumber = ((Main3Activity) getActivity()).getUnReadNumber();
                            if (SessionInfoFactory.SessionType.isMsgIsNull(sessionInfo.getSessionType()) && numReceive > 0) {
                                homeUnread = unReadNumber - 1;
                            } else if (numUnread > 0) {
                                homeUnread = unReadNumber - numUnread;
                            }
                            ((Main3Activity) getActivity()).setUnreadNumber(unReadNumber - numUnread);
                        }
                        if (homeUnread > 0) {
                            MsgUtils.updateHomeFragmentXiaoXiNum(context);
                        }
                    }

                    sessionAdapter.notifyItemChanged(position);
                    if (unreadPositions.contains(position)) {
                        unreadPositions.remove(Integer.valueOf(position));
                    }

                    if (sessionInfo.getSessionType() == 32) {
                        CallServiceDetailActivity.startActivity(context, sessionInfo.getSessionId());
                    } else if (sessionInfo.getSessionType() == 29) {
                        if (!TextUtils.isEmpty(sessionInfo.getDoctorTeamId())) {
                            new SessionManager(getActivity()).startActivity(sessionInfo);
                        } else {
                            openSession(sessionInfo);
                        }
                    } else {
                        new SessionManager(getActivity()).startActivity(sessionInfo);
                    }
                }
            }
        });

        loadSessionList();
        initSteps();
    }

    private void openSession(SessionInfo sessionInfo) {
        if (sessionInfo.doctorClass == 1) {
            new SessionManager(getActivity(), sessionInfo.doctorClass).startActivity(sessionInfo);
        } else {
            new SessionManager(getActivity()).startActivity(sessionInfo);
        }
    }

    private static void startActivityWithBundle(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * 加载有消息的会话
     */
    private void loadSessionList() {
        Task task = new Task() {
            @Override
            protected Object doInBackground(Object[] params) {
                return querySessions(params);
            }

            @Override
            protected void onPostExecute(Object obj) {
                handleSessions((List<SessionInfo>) obj);
            }

            protected List<SessionInfo> querySessions(Object... params) {
                return EBDBManager.getInstance(HomeSessionFragment.this.context).querySessionListMass();
            }

            protected void handleSessions(List<SessionInfo> result) {
                super.onPostExecute(result);
                if (result != null && result.size() > 0) {
                    unreadCount = 0;
                    int count = result.size();
                    for (int i = 0; i < count; i++) {
                        SessionInfo item = result.get(i);
                        if (SessionInfoFactory.SessionType.isMsgIsNull(item.getSessionType()) && item.getUnReceiveNum() > 0) {
                            unreadPositions.add(i);
                            unreadCount++;
                        } else if (item.getUnReadNum() > 0) {
                            unreadCount += item.getUnReadNum();
                            unreadPositions.add(i);
                        }
                    }
                    if (getActivity() instanceof Main3Activity && unreadCount > 0) {
                        ((Main3Activity) getActivity()).setUnreadNumber(unreadCount);
                    }
                    showSessions(result, true, false);
                }
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    private void syncUnreceivedMessages() {
        Task task = new Task() {
            @Override
            protected Object doInBackground(Object[] params) {
                return queryLastModifyTime(params);
            }

            @Override
            protected void onPostExecute(Object obj) {
                queryUnreceived((Long) obj);
            }

            protected Long queryLastModifyTime(Object... params) {
                return EBDBManager.getInstance(HomeSessionFragment.this.context).getLastModifyTime();
            }

            protected void queryUnreceived(Long result) {
                super.onPostExecute(result);
                EBAppHelper.getInstance(HomeSessionFragment.this.context).queryUnReceiveMessage(result.longValue(), new ReqCallBack() {
                    @Override
                    public void onReqSuccess(Object result, String resultInfo) {
                        loadSessionList();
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

    private void confirmSessionReceive(List<SessionParamDTO> paramList) {
        RequestParams mParams = new RequestParams();
        String json = JsonUtils.objectToJson(paramList);
        mParams.setStringParams(json);
        ReqManager.getInstance(context).sendRequest(ReqEnum.CONFIRMSESSIONRECEIVE, null, mParams);
    }

    private void showSessions(List<SessionInfo> data, boolean isClear, boolean keepPos) {
        if (LoginManager.getInstance().isLogin()) {
            try {
                sessionAdapter.clear();
                mRecyclerView.dealData(data);
                sessionAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EBAppHelper.getInstance(context).queryUnReceiveMessage(EBDBManager.getInstance(context).getLastModifyTime(), new ReqCallBack() {
            @Override
            public void onReqSuccess(Object result, String resultInfo) {
                loadSessionList();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                loadSessionList();
            }
        });
        TaskManager.getInstance(context).setSessionId("");
    }


    @Override
    public void onPause() {
        super.onPause();
        EBPushMsgMananger.getInstance(context).unRegisterReceiveMsgListener(this);
    }

    @Override
    public void onReceiveMsg(MsgInfo msg) {
        if (msg != null) {
            if (msg.getRecordType().intValue() == 23) {
                syncUnreceivedMessages();
            } else {
                loadSessionList();
            }
        }
    }

    @Override
    public void onDestroy() {
        EBPushMsgMananger.getInstance(context).unRegisterReceiveMsgListener(this, 7);
        getActivity().unregisterReceiver(refreshBroadcast);
        super.onDestroy();
    }

    @Override
    public void refresh(Intent intent) {
        if (intent != null && !TextUtils.isEmpty(intent.getAction())
                && "SCROLL_TO_FIRST_UNREAD_ITEM".equals(intent.getAction())) {
            LinearLayoutManager logicalBirthdayLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int itemCount = logicalBirthdayLayoutManager.getChildCount();
            if (unreadPositions != null && unreadPositions.size() > 0) {
                int firstUnreadPos = unreadPositions.get(0);
                if (itemCount > firstUnreadPos) {
                    logicalBirthdayLayoutManager.scrollToPositionWithOffset(firstUnreadPos, 0);
                }
            }
        }
    }

    public void reloadIfEmpty() {
        if (mRecyclerView == null ||
                sessionAdapter == null ||
                sessionAdapter.getData() == null ||
                sessionAdapter.getData().size() > 0) {
            return;
        }
        loadSessionList();
    }
}
