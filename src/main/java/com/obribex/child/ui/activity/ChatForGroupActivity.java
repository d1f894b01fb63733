/*
 * Group chat screen: after binding views it reads session extras from mIntentClass, then builds a
 * tab strip over a ViewPager whose first page is a ChatForGroupChatFragment. A
 * PopularAnswersFragment is added as a second page only when doctorClass is not 1, and in that
 * case the tab strip is hidden. Opening the screen and selecting page 1 are reported through
 * Statistic events. The header back button either finishes or opens EBMainActivity, depending on
 * EBActivityExitReceiver.
 */
package com.obribex.child.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.EBMainActivity;
import com.obribex.child.R;
import com.obribex.child.ui.adapter.FragAdapter;
import com.obribex.child.ui.fragment.PopularAnswersFragment;
import com.obribex.commons.api.DoctorApi;
import com.obribex.commons.api.MessageApi;
import com.obribex.commons.ui.EBActivityExitReceiver;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.Statistic;

import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

/**
 * 群众聊天界面
 */
public class ChatForGroupActivity extends EBBaseActivity implements ChatForGroupChatFragment.IFragmentListener, PopularAnswersFragment.OnFragmentInteractionListener {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.top_doctor_name_tv)
    TextView txtTitle;
    @BindView(R.id.share_btn)
    ImageView rightBtn;

    @RpcService
    MessageApi mMessageApi;
    @RpcService
    DoctorApi mDoctorApi;

    /**
     * initExtraIntentData overwrites this initial value with the "sessionId" extra on every call.
     */
    private String toId = "10086";
    private String toNick;
    private String mDoctorId;
    private String mDoctorTeamId;

    private int mSessionStatus;
    private int mSessionType;

    private String avatarImagePath;
    private boolean isFinish;

    private List<Fragment> mFragments;
    private List<String> mTitleList = new ArrayList<String>();  //页卡标题集合


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_for_group);
        ButterKnife.bind(this);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        toId = mIntentClass.getString("sessionId");
        toNick = mIntentClass.getString("name");
        mSessionStatus = mIntentClass.getInteger("status");
        mDoctorId = mIntentClass.getString("mydoctorid");
        mDoctorTeamId = mIntentClass.getString("mydoctorteamid");
        avatarImagePath = mIntentClass.getString("img_url");
        isFinish = mIntentClass.getBoolean("isfinish");
        mSessionType = mIntentClass.getInteger("chatType");
        // The doctor class comes from the same extra key as in ChatForFollowupActivity, with a
        // default of 0.
        doctorClass = mIntentClass.getInteger(ChatForFollowupActivity.DOCTORCLASS, 0);

    }

    /**
     * A value of 1 hides the tabs and leaves out the popular-answers page; any other value shows
     * both.
     */
    int doctorClass = 0;

    @Override
    protected void initOthers() {
        super.initOthers();
        //隐藏tab
        if (doctorClass == 1) {
            mTabLayout.setVisibility(View.GONE);
        } else {
            mTabLayout.setVisibility(View.VISIBLE);
        }
        // Two titles are always added, while the adapter below gets one or two fragments depending
        // on doctorClass.
        mTitleList.add("聊天");
        mTitleList.add("热门医声");
        //为TabLayout添加tab
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (String title : mTitleList) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }
        mFragments = new ArrayList<>();
        // The chat fragment receives every session value read from the intent, including
        // doctorClass.
        ChatForGroupChatFragment chatFragment = ChatForGroupChatFragment.newInstance(toId, toNick, mSessionStatus, mDoctorId, mDoctorTeamId, avatarImagePath, isFinish, mSessionType, doctorClass);
        mFragments.add(chatFragment);
        if (doctorClass != 1) {
            PopularAnswersFragment popularAnswersFragment = PopularAnswersFragment.newInstance(toId);
            mFragments.add(popularAnswersFragment);
        }
        FragAdapter adapter = new FragAdapter(getSupportFragmentManager(), mFragments, mTitleList.toArray(new String[mTitleList.size()]));
        mViewPager.setAdapter(adapter);
        // A limit of 3 is larger than the page count (at most 2), so no page is destroyed once it
        // has been created.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.x10));
        //绑定tabLayout和viewPage
        mTabLayout.setupWithViewPager(mViewPager);


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 1 exists only when doctorClass is not 1, so this event can fire only in
                // that case.
                if (position == 1) {
                    Statistic.onEvent(context, "friendsChatHotVoiceClick");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        initTitleBar();
        Statistic.onEvent(context, "friendsChatView");

    }

    /**
     * Sets the title to the nick and makes the share_ll row open the group settings for toId,
     * looked up through the inherited view field.
     */
    private void initTitleBar() {
        txtTitle.setText(toNick);

        view.findViewById(R.id.share_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupChatSettingActivity.startSettingActivity(context, toId);
            }
        });


    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @OnClick(R.id.header_left_iv)
    void onHeaderLeftClick() {
        if (!isFinishing()) {
            // When getFirstActivity returns null, the main activity is opened instead of simply
            // finishing this one.
            if (EBActivityExitReceiver.getFirstActivity() != null) {
                finish();
            } else {
                turnToNextActivity(EBMainActivity.class);
            }
        }
    }

}
