/*
 * Shows the signed-in user's conversation list from the local database, keeps it in step with the
 * server, and routes each tap to the screen for that session's type and status. The list is
 * refilled only by loadSessionFormDB, which reads sessions on a background executor. Back on the
 * main thread it recomputes the main activity's unread badge and refills the list. Server syncs
 * (pull-to-refresh, onResume, push type 17) fetch messages newer than the database's last modify
 * time and then reload from the database. Push messages arrive through listener registrations made
 * in onResume and removed in onPause and onDestroyView.
 */
package com.obribex.mass.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.entity.SessionParamDTO;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.widget.EBRecyclerView;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.child.EBAppHelper;
import com.obribex.child.EBMainActivity;
import com.obribex.mass.R;
import com.obribex.child.ui.activity.ChatForFollowupActivity;
import com.obribex.child.ui.activity.ChatForInquiryActivity;
import com.obribex.child.ui.activity.ChatForRecoveryInquiryActivity;
import com.obribex.children.ui.home.ChatForSecActivity;
import com.obribex.child.ui.activity.ConsultationActivity;
import com.obribex.mass.ui.activity.DoctorFeedbackActivity;
import com.obribex.child.ui.activity.DoctorOfflineDetailActivity;
import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.child.ui.activity.InquiryDetailActivity;
import com.obribex.child.ui.activity.SystemMessagesActivity;
import com.obribex.child.ui.adapter.SessionAdapter;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;
import com.obribex.child.ui.fragment.EBBaseFragment;

public class SessionFragment extends EBBaseFragment implements EBPushMsgMananger.ReceiveMsgListener {
    @Bind(R.id.fragment_ptr_home_ptr_frame)
    PtrClassicFrameLayout ptrFrameLayout;
    @Bind(R.id.id_recyclerview_session_list)
    EBRecyclerView mRecyclerView;
    SessionAdapter sessionAdapter;
    View view;
    /**
     * Sum of getUnReadNum over the last loaded sessions, rebuilt from zero on each database load.
     */
    private int unReadNum = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_session, container, false);
        ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Asks the server for messages modified after the database's last modify time, and
                // on success reloads the list from the database. refreshComplete runs on both
                // outcomes, so the header always closes.
                EBAppHelper.getInstance(context).queryUnReceiveMessage(EBDBManager.getInstance(context).getLastModifyTime(), new ReqCallBack() {

                    @Override
                    public void onReqSuccess(Object result, String msg) {
                        loadSessionFormDB();
                        ptrFrameLayout.refreshComplete();
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        ptrFrameLayout.refreshComplete();
                    }
                });
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        sessionAdapter = new SessionAdapter(context);
        mRecyclerView.setAdapter(sessionAdapter);
        sessionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap from a user who is not logged in only opens the login screen; unread
                // counts and the database are left untouched.
                if(!LoginManager.getInstance().isLogin())
                {
                    turnToNextActivity(EBLoginActivity.class);
                }
                else{
                SessionInfo sessionInfo = (SessionInfo) sessionAdapter.getItem(position);
                ((EBMainActivity) getActivity()).addUnReadNum(-sessionInfo.getUnReadNum());
                sessionInfo.setUnReadNum(0);
                // Only types 5, 7 and 4 also reset the unreceived count and write the change to
                // the database. For other types the zeroed unread count lives only in this
                // in-memory item until the next load.
                if (sessionInfo.getSessionType() == 5 ||
                        sessionInfo.getSessionType() == 7 ||
                        sessionInfo.getSessionType() == 4) {
                    sessionInfo.setUnReceiveNum(0);
                    EBDBManager.getInstance(context).updateSessionInfo(sessionInfo);
                }
                sessionAdapter.notifyItemChanged(position);
                // These four extras go to every destination; each case below adds the keys its
                // screen reads.
                Bundle bundle = new Bundle();
                bundle.putString("sessionId", sessionInfo.getSessionId());
                bundle.putString("senderId", sessionInfo.getSenderId());
                bundle.putInt("type", sessionInfo.getSessionType());
                bundle.putInt("status", sessionInfo.getSessionStatus());
                // Types without a case here, such as 8 or 9, open nothing, although their unread
                // count was still cleared above.
                switch (sessionInfo.getSessionType()) {
                    case 1:
                    case 2:
                        // Status 3 opens the detail screen as finished, with the sender's details.
                        // Status 1 opens it as unfinished with only the ids, and any other status
                        // opens the chat.
                        if (sessionInfo.getSessionStatus() == 3) {
                            bundle.putBoolean("isfinish", true);
                            bundle.putString("img_url", sessionInfo.getSenderHeadUrl());
                            bundle.putString("name", sessionInfo.getSenderName());
                            bundle.putString("doctorid", sessionInfo.getSessionId());
                            bundle.putString("mydoctorid", sessionInfo.getSenderId());
                            turnToNextActivity(InquiryDetailActivity.class, bundle);
                        } else if (sessionInfo.getSessionStatus() == 1) {
                            bundle.putBoolean("isfinish", false);
                            bundle.putString("sessionId", sessionInfo.getSessionId());
                            bundle.putString("mydoctorid", sessionInfo.getSenderId());
                            turnToNextActivity(InquiryDetailActivity.class, bundle);
                        } else {
                            bundle.putString("img_url", sessionInfo.getSenderHeadUrl());
                            bundle.putString("name", sessionInfo.getSenderName());
                            bundle.putString("doctorid", sessionInfo.getSessionId());
                            bundle.putBoolean("isfinish", false);
                            bundle.putString("mydoctorid", sessionInfo.getSenderId());
                            turnToNextActivity(ChatForInquiryActivity.class, bundle);
                        }
                        break;
                    case 3:
                    case 10:
                        // Types 3 and 10 share one chat screen; chatType tells it which of the two
                        // it is, and status 3 marks it finished.
                        boolean isfinish = sessionInfo.getSessionStatus() == 3;
                        bundle.putBoolean("isfinish", isfinish);
                        bundle.putString("img_url", sessionInfo.getSenderHeadUrl());
                        bundle.putString("name", sessionInfo.getSenderName());
                        bundle.putString("doctorid", sessionInfo.getSessionId());
                        bundle.putInt("chatType", sessionInfo.getSessionType());
                        bundle.putString("mydoctorid", sessionInfo.getSenderId());
                        turnToNextActivity(ChatForFollowupActivity.class, bundle);
                        break;
                    case 4:
                        // For type 4, status 8 opens the consultation with the sender as doctor.
                        // Other statuses open the offline detail keyed by the session id.
                        if (sessionInfo.getSessionStatus() == 8) {
                            bundle.putString("doctorid", sessionInfo.getSenderId());
                            bundle.putString("id", sessionInfo.getSessionId());
                            turnToNextActivity(ConsultationActivity.class, bundle);
                        } else {
                            bundle.putString("recordTypeId", sessionInfo.getSessionId());
                            turnToNextActivity(DoctorOfflineDetailActivity.class, bundle);
                        }
                        break;
                    case 5:
                        // Types 5 and 7 share the system messages screen and differ only by
                        // msgType "0" or "1".
                        bundle.putString("msgType", "0");
                        turnToNextActivity(SystemMessagesActivity.class, bundle);
                        break;
                    case 6:
                        bundle.putString("img_url", sessionInfo.getSenderHeadUrl());
                        bundle.putString("name", sessionInfo.getSenderName());
                        bundle.putString("sessionId", sessionInfo.getSessionId());
                        turnToNextActivity(ChatForSecActivity.class, bundle);
                        break;
                    case 7:
                        bundle.putString("msgType", "1");
                        turnToNextActivity(SystemMessagesActivity.class, bundle);
                        break;
                    case 11:
                        bundle.putString("img_url", sessionInfo.getSenderHeadUrl());
                        bundle.putString("name", sessionInfo.getSenderName());
                        bundle.putInt("status", sessionInfo.getSessionStatus());
                        bundle.putString("mydoctorid", sessionInfo.getSenderId());
                        turnToNextActivity(ChatForRecoveryInquiryActivity.class, bundle);
                        break;
                    // Type 12 opens the same screen as type 11, but also passes the session id as
                    // doctorid and sets ISVIP.
                    case 12:
                        bundle.putString("img_url", sessionInfo.getSenderHeadUrl());
                        bundle.putString("name", sessionInfo.getSenderName());
                        bundle.putString("doctorid", sessionInfo.getSessionId());
                        bundle.putInt("status", sessionInfo.getSessionStatus());
                        bundle.putString("mydoctorid", sessionInfo.getSenderId());
                        bundle.putBoolean("ISVIP", true);
                        turnToNextActivity(ChatForRecoveryInquiryActivity.class, bundle);
                        break;
                    case 13:
                        // This is the last case, so no break is needed.
                        isfinish = sessionInfo.getSessionStatus() == 3;
                        bundle.putBoolean("isfinish", isfinish);
                        turnToNextActivity(DoctorFeedbackActivity.class, bundle);
                }
            }}
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows what is already stored before the server sync that onResume starts.
        loadSessionFormDB();
    }

    private void loadSessionFormDB() {

        // The query runs off the main thread on TaskManager's executor with UI_TOP priority.
        // onPostExecute runs on the main thread, where the activity and the adapter can be
        // touched.
        Task<Object, String, List<SessionInfo>> querySessionTask = new Task<Object, String, List<SessionInfo>>() {

            @Override
            protected List<SessionInfo> doInBackground(Object... arg0) {
                List<SessionInfo> sessionInfos = EBDBManager.getInstance(context).querySessionList();
                return sessionInfos;
            }

            @Override
            protected void onPostExecute(List<SessionInfo> sessionInfos) {
                super.onPostExecute(sessionInfos);
                // Setting the badge to zero and then adding the total replaces the badge instead
                // of adding to it. Sessions with 2, 0 and 5 unread leave the badge at 7, whatever
                // it showed before.
                unReadNum = 0;
                ((EBMainActivity) getActivity()).setUnReadNum(unReadNum);
                for (SessionInfo sessionInfo : sessionInfos)
                    unReadNum += sessionInfo.getUnReadNum();
                ((EBMainActivity) getActivity()).addUnReadNum(unReadNum);
                dealData(sessionInfos, true, false);
            }
        };
        querySessionTask.setPriority(TaskPriority.UI_TOP);
        querySessionTask.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * Used for push record type 17; a failed sync leaves the list as it is.
     */
    private void loadSessionFormNet() {
        EBAppHelper.getInstance(context).queryUnReceiveMessage(EBDBManager.getInstance(context).getLastModifyTime(), new ReqCallBack() {

            @Override
            public void onReqSuccess(Object result, String msg) {
                loadSessionFormDB();
            }

            @Override
            public void onReqFailed(String errorMsg) {
            }
        });
    }

    /**
     * Posts the session list as a JSON body to CONFIRMSESSIONRECEIVE with no callback, so the
     * outcome is ignored.
     */
    private void confirmSessionReceive(List<SessionParamDTO> sessionParamDTOs) {
        RequestParams requestParams = new RequestParams();
        requestParams.setStringParams(JsonUtils.objectToJson(sessionParamDTOs));
        ReqManager.getInstance(context).sendRequest(ReqEnum.CONFIRMSESSIONRECEIVE, null, requestParams);
    }

    /**
     * When nobody is logged in the list is left unchanged. Otherwise the adapter is cleared, the
     * sessions go to the recycler view's dealData, and all rows are rebound.
     */
    private void dealData(List<SessionInfo> sessionInfos, boolean heardRefresh, boolean footerRefresh) {
        if(LoginManager.getInstance().isLogin())
        {
        sessionAdapter.clear();
        mRecyclerView.dealData(sessionInfos);
        sessionAdapter.notifyDataSetChanged();}
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike pull-to-refresh, both outcomes reload from the database, so stored sessions still
        // show when the sync fails.
        EBAppHelper.getInstance(context).queryUnReceiveMessage(EBDBManager.getInstance(context).getLastModifyTime(), new ReqCallBack() {

            @Override
            public void onReqSuccess(Object result, String msg) {
                loadSessionFormDB();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                loadSessionFormDB();
            }
        });
        // With the current session id cleared, onReceiveMsg treats every message with a non-empty
        // target id as belonging to another session while this list is shown.
        TaskManager.getInstance(context).setSessionId("");
        // There are two registrations. The default one is dropped in onPause, and the one with 2
        // only in onDestroyView, so the second keeps delivering while the view exists, even when
        // paused.
        EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this);
        EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this, 2);
    }

    @Override
    public void onPause() {
        super.onPause();
        EBPushMsgMananger.getInstance(context).unRegisterReceiveMsgListener(this);
    }

    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
        // A null message is ignored. Record type 17 needs a server sync before the reload, while
        // every other message is already stored and only needs a reload.
        if (msgInfo == null)
            return;
        else if (msgInfo.getRecordType() == 17) {
            loadSessionFormNet();
        } else {
            // A message for a session other than the one currently open adds 1 to the badge; for
            // example, toId "A" with the stored session id "" counts. The reload that follows then
            // recomputes the badge from the database.
            if (!TextUtils.isEmpty(msgInfo.getToId())&&!msgInfo.getToId().equals(TaskManager.getInstance(context).getSessionId())) {
                ((EBMainActivity) getActivity()).addUnReadNum(1);
            }
            loadSessionFormDB();
        }

    }
    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Drops the registration with 2 made in onResume and clears the bound views. mRecyclerView
        // and ptrFrameLayout stay null until the next onCreateView binds them again.
        EBPushMsgMananger.getInstance(context).unRegisterReceiveMsgListener(this, 2);
        ButterKnife.unbind(this);
    }

}
