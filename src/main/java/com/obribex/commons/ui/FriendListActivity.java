/*
 * The screen runs in this order: startActivity packs the session id, initExtraIntentData reads it
 * back, and initOthers wires up the list and fetches the members through the RPC API. showMembers
 * then filters the members and shows them, and a tap publishes the chosen member and closes the
 * screen. mMembers is kept in the same order as the adapter's names, so a list position maps
 * straight to a member.
 */
package com.obribex.commons.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.oblaria.ring.RingSubscriber;
import com.obribex.commons.api.FriendsCircleApi;
import com.obribex.commons.api.FriendsCircleApi_Rpc;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.FriendsCircleListInfo;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.mass.R;

import java.util.ArrayList;
import java.util.List;

import thunder.network.impl.RpcClientImpl;

/**
 * 群聊里输入 @ 时选择要提醒的人：列出群成员（不含自己），点选的成员经 Ring
 * (FRIEND_LIST_ACTIVITY) 交给聊天页插入输入框。
 */
public class FriendListActivity extends EBBaseActivity {
    /**
     * Subscribers must filter on this same key to receive the chosen member.
     */
    private static final String FRIEND_LIST_ACTIVITY = "FRIEND_LIST_ACTIVITY";

    private ListView mFriendLv;
    private FriendsCircleApi mFriendsCircleApi;
    private String mSessionId;
    private final List<FriendsCircleListInfo.FriendsCircle> mMembers = new ArrayList<>();

    /**
     * @param sessionId the group chat whose members are listed
     */
    public static void startActivity(Context context, String sessionId) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString(sessionId);
        intentClass.bindIntent(context, FriendListActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_list);
        mFriendsCircleApi = new FriendsCircleApi_Rpc(this);
        // initSteps comes after setContentView and after the API is built, because initOthers
        // looks up views and calls the API.
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes this screen, the same object the API was built with in onCreate.
        RpcClientImpl.release(this);
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        mSessionId = mIntentClass.getString();
    }

    @Override
    protected View getBackView() {
        return findViewById(R.id.header_left_iv);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        mFriendLv = (ListView) findViewById(R.id.friend_lv);
        mFriendLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mMembers directly, because showMembers built the adapter
                // rows in the same loop.
                RingSubscriber.registerWithFilter(FRIEND_LIST_ACTIVITY, mMembers.get(position));
                finish();
            }
        });
        // The dialog stays until success or failed dismisses it.
        showProgressDialog("正在加载列表");
        mFriendsCircleApi.doGetFriendsCircleList(mSessionId, null, new RpcServiceCallbackAdapter<FriendsCircleListInfo>(context) {
            @Override
            public void success(FriendsCircleListInfo result) {
                dismissProgressDialog();
                // A null result or a null member list leaves the list empty and shows no message.
                if (result != null && result.friendsCircleMemberList != null) {
                    showMembers(result.friendsCircleMemberList);
                }
            }

            @Override
            public void failed(String status, String msg) {
                // The base class's failure handling runs before the dialog is closed.
                super.failed(status, msg);
                dismissProgressDialog();
            }
        });
    }

    private void showMembers(List<FriendsCircleListInfo.FriendsCircle> members) {
        String userId = LoginManager.getInstance().getUserId();
        List<String> names = new ArrayList<>();
        // Cleared first so that a second load does not add duplicate rows.
        mMembers.clear();
        for (FriendsCircleListInfo.FriendsCircle member : members) {
            // Members with no memberId are dropped as well; for example, [me, A, B with a null id]
            // gives one row, A. When userId is null, every member that has an id is kept.
            if (member.memberId != null && !member.memberId.equals(userId)) {
                mMembers.add(member);
                // A null name shows as an empty row, so names and mMembers stay the same length.
                names.add(member.getName() == null ? "" : member.getName());
            }
        }
        mFriendLv.setAdapter(new ArrayAdapter<>(context, R.layout.item_friend_list, R.id.friend_name_tv, names));
    }
}
