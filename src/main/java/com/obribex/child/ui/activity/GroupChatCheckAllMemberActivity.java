/*
 * Lists group members. startActivity stores an ArrayList of FriendsCircle under "data",
 * initExtraIntentData reads it back and finishes with a toast when it is absent, and initOthers
 * displays it through MemberAdapter. ButterKnife.bind runs before initSteps, so recycle_member is
 * bound by then.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.MemberAdapter;
import com.obribex.commons.entity.FriendsCircleListInfo;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ToastUtil;

import java.util.ArrayList;

public class GroupChatCheckAllMemberActivity extends EBBaseActivity {

    @BindView(R.id.recycle_member)
    RecyclerView recycle_member;
    private ArrayList<FriendsCircleListInfo.FriendsCircle> memberList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat_check_all_member);
        ButterKnife.bind(this);
        initSteps();
    }

    /**
     * The list travels as a Serializable under the "data" key, the same key initExtraIntentData
     * reads.
     */
    public static void startActivity(Context context, ArrayList<FriendsCircleListInfo.FriendsCircle> list) {
        Intent intent = new Intent(context, GroupChatCheckAllMemberActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("data", list);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        Bundle bundle = getIntent().getExtras();
        memberList = (ArrayList<FriendsCircleListInfo.FriendsCircle>) bundle.getSerializable("data");
        // finish() does not end this method, so memberList can still be null when later setup
        // runs.
        if (memberList == null) {
            ToastUtil.toastShortShow(GroupChatCheckAllMemberActivity.this, "数据开小差了，请稍后重试!");
            finish();
        }
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // A vertical, non-reversed list, so the first member appears at the top.
        recycle_member.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycle_member.setAdapter(new MemberAdapter(this, memberList));
    }
}
