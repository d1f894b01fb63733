/*
 * Hosts a one-to-one chat screen for an inquiry session. It reads session and doctor details from
 * launch extras, puts the other party's name in the title bar, and places an
 * ImecanChatMessageFragment for the session in fragment_container. The right title button sends a
 * NOTICEINQUIRY nudge while its label reads 催一催 and otherwise opens a customer-service chat. As
 * the fragment's interaction listener it receives setNick and loadDataFromNet calls, and dealData
 * switches the fragment between the remaining-replies input and a paid consultation button.
 */
package com.obribex.child.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.tools.InquiryUtils2;
import com.obribex.child.ui.fragment.inquiry.ImecanChatMessageFragment;
import com.obribex.children.ui.home.ChatForSecActivity;
import com.obribex.commons.entity.InquiryRecordDTO;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.emoji.EmojiconTextView;
import com.lidroid.xutils.http.RequestParams;

@SuppressLint({"Wakelock", "HandlerLeak"})
public class ImecanChatActivity extends EBBaseActivity implements ImecanChatMessageFragment.OnFragmentInteractionListener {
    private String toNick;
    ImecanChatMessageFragment chatMessageFragment;
    @BindView(R.id.title_bar_left)
    Button titleBarLeft;
    @BindView(R.id.title_bar_title)
    EmojiconTextView titleBarTitle;
    @BindView(R.id.title_bar_right)
    Button titleBarRight;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    private String avatarImagePath;
    private String mDoctorId, mDoctorTeamId, mSessionId;
    private int mSessionStatus;
    private boolean isFinish;
    // Public so other code can assign it; dealData does nothing while it is null.
    public InquiryRecordDTO inquiryDetail;
    private int mSessionType;
    private int mRecordType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_chat);
        ButterKnife.bind(this);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        toNick = mIntentClass.getString("name");
        avatarImagePath = mIntentClass.getString("img_url");
        mDoctorId = mIntentClass.getString("doctorid");
        mDoctorTeamId = mIntentClass.getString("mydoctorteamid");
        isFinish = mIntentClass.getBoolean("isfinish");
        mSessionId = mIntentClass.getString("sessionId");
        // Read under the key INTEGER; the right title button treats statuses 3 and 1 as special
        // cases.
        mSessionStatus = mIntentClass.getInteger("INTEGER");
        mSessionType = mIntentClass.getInteger("chatType");
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // toNick comes from the name extra read above; if it is null, the string concatenation
        // shows the word null inside the title.
        titleBarTitle.setText("和" + toNick + "私聊");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initView();
    }

    protected void initView() {
        // The fragment is created only here, so chatMessageFragment stays null until initOthers
        // has run; dealData and loadDataFromNet dereference it without a check.
        chatMessageFragment = ImecanChatMessageFragment.newInstance(mSessionId);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, chatMessageFragment);
        fragmentTransaction.commit();
        titleBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's label doubles as its state: 催一催 sends a nudge for this inquiry, and
                // a successful nudge relabels it 客服 so the next tap takes the else branch.
                if (titleBarRight.getText().toString().equals("催一催")) {
                    RequestParams params = new RequestParams();
                    params.addRequestParameter("inquiryId", mSessionId);
                    ReqManager.getInstance(context).sendRequest(ReqEnum.NOTICEINQUIRY, new ReqCallBack<ReqCallBack.Void>() {
                        @Override
                        public void onReqSuccess(ReqCallBack.Void result, String message) {
                            chatMessageFragment.setStateText("已经催过医生了哦，请耐心等待，有问题可以联系客服。");
                            titleBarRight.setText("客服");
                        }

                        @Override
                        public void onReqFailed(String message) {

                        }

                    }, params);
                } else {
                    Intent intent = new Intent(context, ChatForSecActivity.class);
                    // Status 3 sends no opening text, and status 1 adds that the doctor has not
                    // replied: with a toNick of N and status 1 the text is 我正在向N医生咨询，医生没有进行回复。,
                    // while status 2 ends right after 咨询.
                    if (mSessionStatus != 3) {
                        intent.putExtra("STRING", "我正在向" + toNick + "医生咨询" + (mSessionStatus == 1 ? "，医生没有进行回复。" : ""));
                    }
                    intent.putExtra("name", "客服");
                    startActivity(intent);
                }
            }
        });
        titleBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isFinishing check keeps a second tap during closing from calling finish
                // again.
                if (!isFinishing())
                    finish();
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (chatMessageFragment != null) {
            // Reloads messages from the local store when the activity receives a new intent; the
            // null check covers an intent that arrives before initView has made the fragment.
            chatMessageFragment.loadMsgFormDB();
        }
    }

    @Override
    public void loadDataFromNet(String lastMsgId) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("sessionId", mSessionId);
        params.addQueryStringParameter("all", "false");
        params.addQueryStringParameter("lastModifyTime", lastMsgId);
        // Rewires the fragment's submit button to start a new inquiry with this doctor's id, name,
        // team id and avatar.
        chatMessageFragment.mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InquiryUtils2.createInquiryForId(context, mDoctorId, toNick, mDoctorTeamId, null, avatarImagePath);
            }
        });
    }

    @Override
    public void setNick(String content) {
        titleBarTitle.setText(content);
    }

    public void dealData() {
        if (inquiryDetail != null) {
            // With no replies left, the input is hidden and the bottom bar offers a paid
            // consultation (price 20 and serviceNum 5 give 在线咨询 20元/5次回复); otherwise the state
            // line shows the count, such as 剩余3次答复, and the input is shown.
            if (inquiryDetail.inquiryRemainNum == 0) {
                chatMessageFragment.stateView.setVisibility(View.GONE);
                chatMessageFragment.mLayoutBottom1.setVisibility(View.VISIBLE);
                chatMessageFragment.inputLayout.setVisibility(View.GONE);
                chatMessageFragment.mSubmitBtn.setText("在线咨询 " + inquiryDetail.inquiryPrice + "元/" + inquiryDetail.serviceNum + "次回复");
            } else {
                chatMessageFragment.stateView.setVisibility(View.VISIBLE);
                chatMessageFragment.stateView.setText("剩余" + inquiryDetail.inquiryRemainNum + "次答复");
                chatMessageFragment.mLayoutBottom1.setVisibility(View.GONE);
                chatMessageFragment.inputLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
