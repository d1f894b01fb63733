/*
 * Shows a group chat's settings: two grids of members split from one list, and a switch that mutes
 * the group's notices. The session id arrives in the intent extra "STRING". The member list is
 * first read from a local cache keyed by session and user and shown at once. It is then fetched
 * from the network, merged into the shared mAllFriendsCircle list, cached again and redrawn by
 * dispatchFriendsCircleHandle. The switch state is read from the message API, and only after that
 * read is a change listener attached that sends each toggle back to the server.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.obribex.child.R;
import com.obribex.child.ui.adapter.FriendsCircleRVAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsActivity;
import com.obribex.commons.api.FriendsCircleApi;
import com.obribex.commons.api.MessageApi;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.FriendsCircleListInfo;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.ui.entity.NoticeType;
import com.obribex.doctor.ui.entity.ToggleNoticeTypeBody;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * 群聊设置界面
 */
public class GroupChatSettingActivity extends EBBaseActivity {

    @BindView(R.id.ctb_title)
    CustomTitleBar mCustomTitleBar;
    @BindView(R.id.doctor_recycler_view)
    RecyclerView   mDoctorRecycler;
    @BindView(R.id.more_doctor_tv)
    TextView       mMoreDoctorTv;
    @BindView(R.id.user_recycler_view)
    RecyclerView   mUserRecycler;
    @BindView(R.id.more_user_tv)
    TextView       mMoreUserTv;
    @BindView(R.id.switch_tgb)
    Switch         mSwitch;

    @RpcService
    FriendsCircleApi mFriendsCircleApi;

    @RpcService
    MessageApi            mMessageApi;
    /**
     * Chat group id from the launching intent; it is part of the cache key and is sent with every
     * API call here.
     */
    private String                   mSessionId;
    private static final String      CIRCLE_CACHE_NAME = "MassFriendCircle";
    private FriendsCircleRVAdapter mDoctorRVAdapter;
    private FriendsCircleRVAdapter mUserRvAdapter;
    /**
     * Both halves of the merged list are rebuilt on each dispatch; they stay null until the first
     * non-empty dispatch and are what the more links pass on.
     */
    private ArrayList<FriendsCircleListInfo.FriendsCircle> mDoctorFriendsCircle;
    private ArrayList<FriendsCircleListInfo.FriendsCircle> mUserFriendsCircle;
    /**
     * Merged member list that both grids are rebuilt from; the copy-on-write type lets the merge
     * remove entries while an iterator walks it.
     */
    private CopyOnWriteArrayList<FriendsCircleListInfo.FriendsCircle> mAllFriendsCircle = new CopyOnWriteArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat_setting);
        // Views and API fields must be bound before initSteps so the loading steps can use them.
        ButterKnife.bind(this);
        Thunder.bind(this);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        mSessionId = mIntent.getStringExtra("STRING");

    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();

    }

    @Override
    protected void initOthers() {
        super.initOthers();
        loadFriendsCircleInfo();
        doQueryMessageNotifyStatusRequest();

    }

    private  void loadFriendsCircleInfo(){
        // The key joins session id, user id and a fixed suffix, so each user has a separate copy
        // per group; the same key is written back after a network load.
        TaskManager.queryCache(context, mSessionId + SettingUtil.getUserId() + CIRCLE_CACHE_NAME,new CacheStrGetTask.CacheStringListener<FriendsCircleListInfo>() {
            @Override
            public void onCacheStringFinish(FriendsCircleListInfo result) {
                // With no cache, show a loading dialog and fetch with a null time stamp; with a
                // cache, show it at once and send its timeStamp, so the reply is merged onto it.
                if(result == null){
                    showProgressDialog("正在加载列表");
                    loadSessionFormNet(null);
                }else{
                    mAllFriendsCircle.clear();
                    mAllFriendsCircle.addAll(result.friendsCircleMemberList);
                    dispatchFriendsCircleHandle(mAllFriendsCircle);
                    loadSessionFormNet(result.timeStamp);
                }
            }
        },false);
    }

    private void loadSessionFormNet(Long timeStamp){

        mFriendsCircleApi.doGetFriendsCircleList(mSessionId, timeStamp, new RpcServiceMassCallbackAdapter<FriendsCircleListInfo>(this) {
            @Override
            public void success(FriendsCircleListInfo result) {
                dismissProgressDialog();
                if(result != null && result.friendsCircleMemberList != null){
                    // On the first load the reply is kept and cached as received.
                    if(mAllFriendsCircle.size() == 0){//队值为空时，直接赋值
                        mAllFriendsCircle.addAll(result.friendsCircleMemberList);
                        TaskManager.saveCache(context, mSessionId + SettingUtil.getUserId() + CIRCLE_CACHE_NAME, JSON.toJSON(result).toString(),false);
                        dispatchFriendsCircleHandle(mAllFriendsCircle);
                    }else{
                        ArrayList<FriendsCircleListInfo.FriendsCircle> netFriendsCircle = result.friendsCircleMemberList;
                        // An empty reply changes nothing, so neither cache nor grids are touched.
                        if(netFriendsCircle != null && netFriendsCircle.size() > 0){
                            for(FriendsCircleListInfo.FriendsCircle newFriendCircle : netFriendsCircle){
                                // Each entry acts by status: 1 appends it, 2 removes the held
                                // entry with the same memberId, 3 copies its fields onto that
                                // entry, and other values are ignored. Example: with A and B held
                                // and a reply of C(1), A(2), B(3), the list becomes B with new
                                // fields, then C.
                                if(newFriendCircle.status == 1){
                                    mAllFriendsCircle.add(newFriendCircle);
                                }else{
                                    // The iterator walks a snapshot taken here, so removing from
                                    // mAllFriendsCircle inside the loop does not disturb it.
                                    ListIterator<FriendsCircleListInfo.FriendsCircle> listIterator = mAllFriendsCircle.listIterator();
                                    while (listIterator.hasNext()){
                                        FriendsCircleListInfo.FriendsCircle newFriendsCircle = listIterator.next();
                                        if(newFriendCircle.memberId.equals(newFriendsCircle.memberId)) {
                                            if(newFriendCircle.status == 2){
                                                mAllFriendsCircle.remove(newFriendsCircle);
                                            }else if(newFriendCircle.status == 3){
                                                newFriendsCircle.name = newFriendCircle.name;
                                                newFriendsCircle.headUrl = newFriendCircle.headUrl;
                                                newFriendsCircle.type = newFriendCircle.type;
                                                newFriendsCircle.memberId = newFriendCircle.memberId;
                                                newFriendsCircle.status = newFriendCircle.status;
                                                newFriendsCircle.memberType = newFriendCircle.memberType;
                                            }
                                        }
                                    }
                                }
                            }
                            // The cached copy is rebuilt from the merged list, so the next load
                            // starts from it and the reply's timeStamp.
                            result.friendsCircleMemberList = new ArrayList<>(mAllFriendsCircle);
                            TaskManager.getInstance(context).saveCacheStr(mSessionId + SettingUtil.getUserId() + CIRCLE_CACHE_NAME, JSON.toJSON(result).toString(), false);
                            dispatchFriendsCircleHandle(mAllFriendsCircle);
                        }
                    }
                }
            }
            @Override
            public void onFailed(String requestId, String errorInfo) {
                super.onFailed(requestId, errorInfo);
                // On failure, whatever the cache already showed stays on screen.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Rebuilds both grids from the full list: type 4 goes to the user grid and every other type to
     * the doctor grid. A null or empty list returns early, so the grids keep their old content.
     */
    private void dispatchFriendsCircleHandle(List<FriendsCircleListInfo.FriendsCircle> friendsCircle) {
        if(friendsCircle != null && friendsCircle.size() > 0){
            mUserFriendsCircle = new ArrayList<>();
            mDoctorFriendsCircle = new ArrayList<>();
            for(FriendsCircleListInfo.FriendsCircle fc: friendsCircle){
                if(fc.type == 4){
                    mUserFriendsCircle.add(fc);
                }else{
                    mDoctorFriendsCircle.add(fc);
                }
            }

            // The logged-in user is looked for in the user part; the loop stops at the first match
            // so a later entry cannot reset the flag.
            boolean isHasSelf = false;
            for(FriendsCircleListInfo.FriendsCircle fc: mUserFriendsCircle){
                isHasSelf = (fc.memberId != null && fc.memberId.equals(LoginManager.getInstance().getUserId())) ? true:false;
                if(isHasSelf){
                    break;
                }
            }
            // When absent, the user is put first in the user grid as a type 1 entry built from
            // login data; it is not added to mAllFriendsCircle or the cache.
            if(!isHasSelf){
                FriendsCircleListInfo.FriendsCircle fcItem = new FriendsCircleListInfo.FriendsCircle();
                fcItem.headUrl = LoginManager.getInstance().getHeadUrl();
                fcItem.name=LoginManager.getInstance().getUserName();
                fcItem.memberId=LoginManager.getInstance().getUserId();
                fcItem.type=1;
                mUserFriendsCircle.add(0,fcItem);
            }

            initUserCircleRVAdapter(mUserFriendsCircle);
            initDoctorCircleRVAdapter(mDoctorFriendsCircle);
            // A more link shows only past ten entries: 11 doctors shows it, 10 hides it.
            mMoreDoctorTv.setVisibility(mDoctorFriendsCircle.size() > 10 ? View.VISIBLE:View.GONE);
            mMoreUserTv.setVisibility(mUserFriendsCircle.size() > 10 ? View.VISIBLE:View.GONE);
        }
    }

    /**
     * The first call creates the adapter and a five-column grid; later calls hand the new list to
     * the existing adapter.
     */
    private void initUserCircleRVAdapter(ArrayList<FriendsCircleListInfo.FriendsCircle> friendsCircle){
        if(mUserRvAdapter == null){
            mUserRvAdapter=new FriendsCircleRVAdapter(friendsCircle,this,true,mSessionId,1);
            mUserRecycler.setLayoutManager(new GridLayoutManager(context,5));
            mUserRecycler.setAdapter(mUserRvAdapter);
        }else{
            mUserRvAdapter.setObject(friendsCircle);
        }
    }

    private void initDoctorCircleRVAdapter(ArrayList<FriendsCircleListInfo.FriendsCircle> friendsCircle){
        if(mDoctorRVAdapter == null){
            // Same setup as the user grid apart from the last constructor argument, 0 here and 1
            // there.
            mDoctorRVAdapter=new FriendsCircleRVAdapter(friendsCircle,this,true,mSessionId,0);
            mDoctorRecycler.setLayoutManager(new GridLayoutManager(context,5));
            mDoctorRecycler.setAdapter(mDoctorRVAdapter);
        }else{
            mDoctorRVAdapter.setObject(friendsCircle);
        }
        // The click listener is set again on every rebuild.
        mDoctorRVAdapter.setOnDoctorClickListener(new FriendsCircleRVAdapter.OnDoctorClickListener() {
            @Override
            public void onDoctorClick(FriendsCircleListInfo.FriendsCircle friendsCircle) {
                // Type 3 entries open nothing; others open a detail page chosen by doctorClass, 1
                // for one screen and any other value for the doctor details.
                if(friendsCircle.type != 3){
                    if(friendsCircle.doctorClass==1){
                        IMecanTeacherDetailActivity.startActivity(context,friendsCircle.memberId);
                    }else{
                        DoctorDetailsActivity.startDoctorDetail(context,friendsCircle.memberId);
                    }
                }
            }
        });
    }

    private void doQueryMessageNotifyStatusRequest(){
        mMessageApi.getNoticeType(mSessionId, new RpcServiceMassCallbackAdapter<NoticeType>(this) {
            @Override
            public void success(final NoticeType result) {
                // A checked switch means notices are off, hence the negation. The listener is
                // attached only after this, so setting the loaded state does not send a toggle
                // request.
                mSwitch.setChecked(!result.currentEnabled);
                mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        setQueryMessageNotify();
                    }
                });
            }
        });
    }

    private void setQueryMessageNotify() {
        final boolean isenable;
        isenable = mSwitch.isChecked();
        ToggleNoticeTypeBody toggleNoticeTypeBody = new ToggleNoticeTypeBody();
        toggleNoticeTypeBody.chatGroupId = mSessionId;
        // The request mirrors the switch: checked sends enabled false.
        toggleNoticeTypeBody.enabled = !isenable;
        mMessageApi.toggleNoticeType(toggleNoticeTypeBody, new RpcServiceMassCallbackAdapter<NoticeType>(context) {
            @Override
            public void success(NoticeType result) {
                // Success clears the flag so that the next failure reverts the switch again.
                flag = false;
                // The toast follows the state the server returns, not the switch.
                if (!result.currentEnabled) {
                    ToastUtil.toastShortShow(context, "已屏蔽提醒");
                } else {
                    ToastUtil.toastShortShow(context, "已开启提醒");
                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                super.failed(errorCode, errorMessage);
                // Resetting the switch fires the listener again; the flag keeps that from looping
                if (!flag) {
                    // Example: checking fails while flag is false, so the switch goes back to
                    // unchecked and flag becomes true; that change sends a second request, and if
                    // it fails too the flag is just cleared and the switch stays.
                    mSwitch.setChecked(!isenable);
                    flag = true;
                } else {
                    flag = false;
                }
                showToast("设置失败，请重试");
            }
        });
    }


    /**
     * Shared by successive toggle callbacks; true means the last failure already reverted the
     * switch.
     */
    boolean flag = false;

    @OnClick({R.id.more_doctor_tv, R.id.more_user_tv})
    void click(View v) {
        switch (v.getId()) {
            // Each link opens the full member page with its own list.
            case R.id.more_doctor_tv:
                // The user list passed here includes the self entry inserted by dispatch.
                GroupChatCheckAllMemberActivity.startActivity(this, mDoctorFriendsCircle);

                break;
            case R.id.more_user_tv:
                GroupChatCheckAllMemberActivity.startActivity(this, mUserFriendsCircle);

                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the RPC client and clears both API fields through the binder for this class.
        Thunder.unbind(this);
    }

    /**
     * Puts the session id under "STRING", the key initExtraIntentData reads back.
     */
    public static void startSettingActivity(Context context,String sessionId){
        Intent intent=new Intent(context,GroupChatSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("STRING",sessionId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
