/*
 * Shows one consultation chat session. It reads the session id, the other party's name and the
 * doctor and team ids from the launching intent, and hosts a ChatMessageFragment for the messages.
 * It then sets the title bar and state text from inquiry data fetched over RPC. The right title
 * button either sends a reminder to the doctor or opens a customer service chat, depending on the
 * label that dealData last gave it. The static startActivity writes the same extras that
 * initExtraIntentData reads back.
 */
package com.obribex.child.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblaria.ring.RingSubscriber;
import com.obribex.child.R;
import com.obribex.child.api.InquiryApi;
import com.obribex.child.ui.activity.appointment.ChooseAppointmentDateActivity;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.fragment.inquiry.ChatMessageFragment;
import com.obribex.children.ui.home.ChatForSecActivity;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.InquiryRecordDTO;
import com.obribex.commons.entity.PushMsg;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.emoji.EmojiconTextView;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

@SuppressLint({"Wakelock", "HandlerLeak"})
public class ChatForRecoveryInquiryActivity extends EBBaseActivity implements ChatMessageFragment.OnFragmentInteractionListener {
    @BindView(R.id.bt_offline)
    Button btOffline;

    @BindView(R.id.title_bar_left)
    Button titleBarLeft;
    @BindView(R.id.title_bar_title)
    EmojiconTextView titleBarTitle;
    @BindView(R.id.title_bar_right)
    Button titleBarRight;

    // Both ids come only from the intent extras and are passed on to the appointment screen and to
    // the friend-circle tip.
    private String myDoctorId;
    private String myDoctorTeamId;
    ChatMessageFragment chatMessageFragment;
    // Used as the inquiry id everywhere: it keys the fragment, the reminder request, the inquiry
    // query and the local session lookup.
    private String sessionId;
    // Starts as the "name" extra and may later be replaced by the first record's sender name or by
    // the locally stored session's sender name.
    private String toNick;
    private String avatarImagePath;
    // Drives the customer service opening text: 3 sends no preset text and 1 adds the no-reply
    // sentence. It is 0 when the extra is absent.
    private int status;
    private int recordType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_for_recoveryinquiry);
        ButterKnife.bind(this);
        RingSubscriber.register(this);
        // Fills mInquiryApi through the matching _Thunder binder, so it must run before any
        // loadDataFromNet call.
        Thunder.bind(this);
        initSteps();
        // initFragment passes sessionId to the fragment, so the intent extras must already be read
        // by this point.
        initFragment();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                toNick = bundle.getString("name");
                avatarImagePath = bundle.getString("img_url");
                // startActivity stores the doctor id under "mydoctorid"; "doctorid" is still accepted
                myDoctorId = bundle.getString("mydoctorid", bundle.getString("doctorid"));
                myDoctorTeamId = bundle.getString("mydoctorteamid");
                status = bundle.getInt("status");
                sessionId = bundle.getString("sessionId");
                recordType = bundle.getInt("chatType", 1);
            }
        }
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        titleBarTitle.setText(toNick);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
    }


    // Fragment callback. The name is ignored here because the title is set from the intent and the
    // inquiry records instead.
    @Override
    public void setNick(String mNick) {
    }

    // The fragment receives the session id at creation and is added to fragment_container. Later
    // calls into chatMessageFragment depend on this having run.
    private void initFragment() {
        chatMessageFragment = ChatMessageFragment.newInstance(sessionId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, chatMessageFragment);
        transaction.commit();
    }

    // Handles the three bound buttons. The binding class wraps each one in a debouncing listener
    // before it reaches this method.
    @OnClick({R.id.bt_offline, R.id.title_bar_left,R.id.title_bar_right})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_left:
                // Guards against calling finish a second time while the activity is already
                // closing.
                if (!isFinishing()) {
                    finish();
                }
                break;
            case R.id.bt_offline:
                //线下消费
                ChooseAppointmentDateActivity.startActivity(context, myDoctorId, myDoctorTeamId,toNick);
                break;
            case R.id.title_bar_right:
                // The branch is chosen by the current label. dealData sets "催一催" (nudge) only when
                // noticeStatus is 2; any other label opens customer service.
                if(titleBarRight.getText().toString().equals("催一催")){
                    RequestParams requestParams = new RequestParams();
                    requestParams.addRequestParameter("inquiryId", sessionId);
                    // Sends NOTICEINQUIRY with inquiryId set to sessionId. On success the label
                    // becomes 客服, so the next tap opens customer service instead of sending a
                    // second reminder. On failure the label is left as it was.
                    ReqManager.getInstance(context).sendRequest(ReqEnum.NOTICEINQUIRY, new ReqCallBack<ReqCallBack.Void>() {
                        @Override
                        public void onReqSuccess(ReqCallBack.Void aVoid, String msg) {
                            chatMessageFragment.setStateText("已经催过医生了哦，请耐心等待，有问题可以联系客服。");
                            titleBarRight.setText("客服");
                        }

                        @Override
                        public void onReqFailed(String errMsg) {

                        }
                    }, requestParams);
                }else{
                    Intent inten = new Intent(context,ChatForSecActivity.class);
                    // Example: with toNick "X", status 1 gives "我正在向X医生咨询，医生没有进行回复。" and status 2
                    // gives "我正在向X医生咨询". Status 3 adds no STRING extra at all.
                    if(status!=3){
                        inten.putExtra("STRING","我正在向"+ toNick +"医生咨询"+(status==1?"，医生没有进行回复。":""));
                    }
                    inten.putExtra("name","客服");
                    startActivity(inten);
                }
                break;
        }
    }
    // Assigned by the _Thunder binder's bind and cleared by its unbind. It is package-private so
    // that class can set it.
    @RpcService
    InquiryApi mInquiryApi;

    @Override
    public void loadDataFromNet(String key) {
        showProgressDialog("请稍等");
        mInquiryApi.getInquiryInfo(sessionId, null, null, false, key, null, new RpcServiceMassCallbackAdapter<InquiryRecordDTO>(this) {

            @Override
            public void success(InquiryRecordDTO result) {
                dismissProgressDialog();
                dealData(result);
                List<PushMsg> list = result.getRecordDetailList();
                if (list != null && list.size() > 0) {
                    PushMsg pushMsg = list.get(0);
                    // When someone other than the current user sent the first record, that
                    // sender's name becomes the title. Otherwise the intent name is kept, and the
                    // local session is consulted only when that name is empty.
                    if(!SettingUtil.getUserId().equals(pushMsg.getSenderId())){//不是自己
                        toNick = pushMsg.getSenderName();
                        titleBarTitle.setText(toNick);
                    }else{
                        if(TextUtils.isEmpty(toNick)){
                            loadDoctorName();
                        }
                    }
                    chatMessageFragment.dealUnReceiveMessage(list);
                }
                /**
                 * 添加朋友圈
                 */
                if(result.friendsCircleDoingStatus==0 && result.friendsCircleServiceOpenStatus==1 && result.getFormStatus()==1){
                    chatMessageFragment.showFriendTips(myDoctorId, myDoctorTeamId);
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                super.onFailed(errorCode, errorMsg);
                dismissProgressDialog();
            }

        });
    }

    // Reads the SessionInfo for sessionId from the local database in doInBackground, then shows
    // its sender name as the title in onPostExecute. The task runs on TaskManager's executor at
    // UI_TOP priority.
    private void loadDoctorName(){
        Task<Object, String, SessionInfo> task = new Task<Object, String, SessionInfo>() {

            @Override
            protected SessionInfo doInBackground(Object... params) {
                return  EBDBManager.getInstance(context).getSessionInfoBySId(sessionId);
            }

            @Override
            protected void onPostExecute(SessionInfo message) {
                toNick = message.getSenderName();
                titleBarTitle.setText(toNick);
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * 根据咨询状态设置界面
     */
    private void dealData(InquiryRecordDTO data) {
        // Null data leaves the title bar as it is. Otherwise the right button is reset to a
        // visible 客服 before the status cases adjust it.
        if (data != null) {
            titleBarRight.setVisibility(View.VISIBLE);
            titleBarRight.setText("客服");
            // Form status 1: noticeStatus 1 hides the button, 2 offers the nudge, and any other
            // value means the doctor has already been nudged. Status 3 shows ended. Status 5
            // starts the fragment's timer with the remaining time. Other statuses keep the
            // defaults, and updateFormStatus runs for every non-null result.
            switch (data.getFormStatus()) {
                case 1:
                    chatMessageFragment.setStateText("等待回复...");
                    if (data.getNoticeStatus() == 1) {
                        titleBarRight.setVisibility(View.GONE);
                    } else {
                        titleBarRight.setVisibility(View.VISIBLE);
                        if (data.getNoticeStatus() == 2){
                            titleBarRight.setText("催一催");
                            chatMessageFragment.setStateText("医生在忙，不能及时回复您的咨询，如果很着急，可以催一下医生");
                        }else{
                            titleBarRight.setText("客服");
                            chatMessageFragment.setStateText("已经催过医生了哦，请耐心等待，有问题可以联系客服。");
                        }
                    }
                    break;
                case 3:
                    chatMessageFragment.setStateText("已结束");
                    break;
                case 5:
                    titleBarRight.setVisibility(View.VISIBLE);
                    titleBarRight.setText("客服");
                    chatMessageFragment.startAutoFlowTimer(data.getSurplusTime());
                    break;
            }
            chatMessageFragment.updateFormStatus(data.getFormStatus());
        }
    }

    /**
     * Description: 问诊对话场景
     */
    public static void startActivity(Context context, String nick, String myDoctorId, String myDoctorTeamId, String avatarImagePath, String sessionId, int status, int recordType) {
        IntentClass builder = new IntentClass();
        builder.addString("img_url", avatarImagePath);
        builder.addString("name", nick);
        builder.addString("sessionId", sessionId);
        //我的医生ID
        builder.addString("mydoctorid", myDoctorId);
        //我的医生团队ID
        builder.addString("mydoctorteamid", myDoctorTeamId);
        builder.addInteger("chatType", recordType);
        builder.addInteger("status", status);
        builder.bindIntent(context, ChatForRecoveryInquiryActivity.class);
        ActivityHelper.startActivity(builder);
    }
}
