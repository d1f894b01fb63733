/*
 * Shows an inquiry chat with one doctor, hosting a ChatMessageFragment for the session id taken
 * from the intent. initExtraIntentData, initTopBarViews and initOthers are base-activity hooks:
 * they read the extras, set the title and build the fragment and title-bar listeners.
 * loadDataFromNet fetches the record detail and stores it in inquiryDetail. It then uses dealData
 * to switch the fragment between its reply input and its paid-consultation bar, and passes any
 * returned messages to the fragment. The right title button either nudges the doctor or opens the
 * customer-service chat, depending on its current text.
 */
package com.obribex.child.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.tools.InquiryUtils2;
import com.obribex.child.ui.fragment.inquiry.ChatMessageFragment;
import com.obribex.children.ui.home.ChatForSecActivity;
import com.obribex.commons.entity.InquiryRecordDTO;
import com.obribex.commons.entity.PushMsg;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.emoji.EmojiconTextView;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

@SuppressLint({ "Wakelock", "HandlerLeak" })
public class ChatForInquiryActivity extends EBBaseActivity implements
        ChatMessageFragment.OnFragmentInteractionListener {

    // Null until the first successful loadDataFromNet; dealData reads this field rather than
    // taking a parameter.
    public InquiryRecordDTO inquiryDetail;
    private String mDoctorId;
    private String mDoctorTeamId;
    private String toNick;
    private String avatarImagePath;

    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.title_bar_left)
    Button titleBarLeft;
    @BindView(R.id.title_bar_title)
    EmojiconTextView titleBarTitle;
    @BindView(R.id.title_bar_right)
    Button titleBarRight;


    ChatMessageFragment chatMessageFragment;

    private String mSessionId;
    private int mSessionType;
    private int mRecordType = 1;
    private boolean isFinish;
    private int mSessionStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_single_chat);
        // Binding must come before initSteps: initTopBarViews and initView dereference
        // titleBarTitle and titleBarRight, which stay null until ButterKnife.bind runs.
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
        // The session status read under the "INTEGER" key changes the customer-service message: 3
        // sends no prefilled text, and 1 appends the no-reply phrase.
        mSessionStatus = mIntentClass.getInteger("INTEGER");
        mSessionType = mIntentClass.getInteger("chatType");
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        titleBarTitle.setText(toNick);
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

    // 初始化视图
    protected void initView() {
        // commit schedules the add instead of running it at once, so the fragment's views may not
        // exist yet when this method returns.
        chatMessageFragment = ChatMessageFragment.newInstance(mSessionId);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment_container, chatMessageFragment);
        transaction.commit();
        titleBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branch is picked by the button's current label. After a successful nudge the
                // label becomes the customer-service text, so later taps take the else branch. A
                // failed nudge leaves the label unchanged, so the user can tap again.
                if (titleBarRight.getText().toString().equals("催一催")) {
                    RequestParams params = new RequestParams();
                    params.addRequestParameter("inquiryId", mSessionId);
                    ReqManager.getInstance(context).sendRequest(ReqEnum.NOTICEINQUIRY, new ReqCallBack<ReqCallBack.Void>() {
                        @Override
                        public void onReqSuccess(ReqCallBack.Void aVoid, String responseDesc) {
                            chatMessageFragment.setStateText("已经催过医生了哦，请耐心等待，有问题可以联系客服。");
                            titleBarRight.setText("客服");
                        }

                        @Override
                        public void onReqFailed(String errorMsg) {
                        }
                    }, params);
                } else {
                    Intent intent = new Intent(context,
                            ChatForSecActivity.class);
                    //将要跳转的界面参数绑定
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
            public void onClick(View view) {
                // The isFinishing check keeps repeated taps during closing from calling finish
                // again.
                if (!isFinishing()) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The fragment is null if initView has not run yet, so the reload from the local database
        // is skipped.
        if (chatMessageFragment != null) {
            chatMessageFragment.loadMsgFormDB();
        }
    }

    @Override
    public void loadDataFromNet(String lastModifyTime) {
        // Both callbacks dismiss this dialog, so it closes whether the request succeeds or fails.
        showProgressDialog("请稍等");
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("sessionId", mSessionId);
        params.addQueryStringParameter("all", "false");
        params.addQueryStringParameter("lastModifyTime", lastModifyTime);
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYINQUIRYRECORDDETAIL, new ReqCallBack<InquiryRecordDTO>() {
            @Override
            public void onReqSuccess(InquiryRecordDTO inquiryDetail, String responseDesc) {
                dismissProgressDialog();
                // The result is stored before dealData, because dealData reads the field rather
                // than the callback argument.
                ChatForInquiryActivity.this.inquiryDetail = inquiryDetail;
                dealData();
                List<PushMsg> recordDetailList = inquiryDetail.getRecordDetailList();
                // A null or empty list is skipped, so the fragment only receives records when some
                // were returned.
                if (recordDetailList != null && recordDetailList.size() > 0) {
                    chatMessageFragment.dealUnReceiveMessage(recordDetailList);
                }
                // Friend tips appear only when all three status values match at once.
                if (inquiryDetail.friendsCircleDoingStatus == 0
                        && inquiryDetail.friendsCircleServiceOpenStatus == 1
                        && inquiryDetail.getFormStatus() == 1) {
                    chatMessageFragment.showFriendTips(mDoctorId, mDoctorTeamId);
                }
                // The submit listener is replaced on each successful load; it starts a new inquiry
                // for the same doctor and team, passing null as the fourth argument.
                chatMessageFragment.mSubmitBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InquiryUtils2.createInquiryForId(context, mDoctorId, toNick, mDoctorTeamId, null, avatarImagePath);
                    }
                });
            }

            @Override
            public void onReqFailed(String errorMsg) {
                dismissProgressDialog();
            }
        }, params);
    }

    @Override
    public void setNick(String nick) {
        titleBarTitle.setText(nick);
    }

    public void dealData() {
        if (null != inquiryDetail) {
            // Only exactly 0 shows the purchase bar; any other count, including a negative one,
            // keeps the input. Example: price 20 and serviceNum 5 give "在线咨询 20元/5次回复"; a
            // remaining count of 3 gives "剩余3次答复".
            if (inquiryDetail.inquiryRemainNum == 0) {
                chatMessageFragment.mLayoutBottom1.setVisibility(View.VISIBLE);
                chatMessageFragment.inputLayout.setVisibility(View.GONE);
                chatMessageFragment.mSubmitBtn.setText("在线咨询 " + inquiryDetail.inquiryPrice + "元/"
                        + inquiryDetail.serviceNum + "次回复");
                chatMessageFragment.stateView.setVisibility(View.VISIBLE);
                chatMessageFragment.stateView.setText("您的问答次数已用完或已超时");
            } else {
                chatMessageFragment.stateView.setVisibility(View.VISIBLE);
                chatMessageFragment.stateView.setText("剩余" + inquiryDetail.inquiryRemainNum + "次答复");
                chatMessageFragment.mLayoutBottom1.setVisibility(View.GONE);
                chatMessageFragment.inputLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
