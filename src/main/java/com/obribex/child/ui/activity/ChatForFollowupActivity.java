/*
 * Hosts a single chat session whose content lives in a ChatMessageFragment placed in
 * fragment_container. onCreate binds views, registers with RingSubscriber, runs initSteps, then
 * builds the fragment from sessionId and doctorClass, so those fields must already hold the intent
 * values when initFragment runs. loadDataFromNet picks one of three backends by sessionType: a
 * FOLLOWUPDETAIL request, a free-clinic query or a message query. Each of them shows a progress
 * dialog and passes any non-empty PushMsg list to the fragment's dealUnReceiveMessage.
 */
package com.obribex.child.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblaria.ring.RingSubscriber;
import com.obribex.child.R;
import com.obribex.child.api.UserApi;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.EBNickRecordRequest;
import com.obribex.child.ui.fragment.inquiry.ChatMessageFragment;
import com.obribex.commons.api.ClinicApi;
import com.obribex.commons.api.MessageApi;
import com.obribex.commons.entity.PushMsg;
import com.obribex.commons.entity.response.FreeClinicStreamFormDTO;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.emoji.EmojiconTextView;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

import thunder.annotations.RpcService;

@SuppressLint({"Wakelock", "HandlerLeak"})
public class ChatForFollowupActivity extends EBBaseActivity implements ChatMessageFragment.OnFragmentInteractionListener {
    // Extra key for the doctor class; ChatForGroupActivity reads the same key, so changing it
    // affects both screens' callers.
    public static final String DOCTORCLASS = "DOCTORCLASS";
    @BindView(R.id.title_bar_left)
    Button titleBarLeft;
    @BindView(R.id.title_bar_title)
    EmojiconTextView titleBarTitle;
    @BindView(R.id.title_bar_right)
    Button titleBarRight;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    // These RPC fields are assigned by ChatForFollowupActivity_Thunder.bind and set back to null
    // by its unbind.
    @RpcService
    ClinicApi api;
    @RpcService
    UserApi mUserApi;
    @RpcService
    MessageApi mMessageApi;
    // Assigned only in initFragment; the network callbacks below dereference it without a null
    // check.
    ChatMessageFragment chatMessageFragment;

    private String toNick;
    private String sessionId;
    private String myDoctorId;
    private String myDoctorTeamId;
    private String avatarImagePath;
    private boolean isFinish;
    // Taken from the "chatType" extra; it chooses both the title format and the backend used by
    // loadDataFromNet.
    private int sessionType;
    private int status;
    private int recordType;

    // Read from the DOCTORCLASS extra (default 0) and handed to the fragment in initFragment.
    int doctorClass = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_chat);
        // Views are bound before initSteps so that titleBarTitle exists before any init hook
        // writes to it.
        ButterKnife.bind(this);
        RingSubscriber.register(this);
        initSteps();
        initFragment();
        initView();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                toNick = bundle.getString("name");
                sessionId = bundle.getString("sessionId");
                myDoctorId = bundle.getString("mydoctorid");
                avatarImagePath = bundle.getString("img_url");
                isFinish = bundle.getBoolean("isfinish");
                doctorClass = bundle.getInt(DOCTORCLASS, 0);
                sessionType = bundle.getInt("chatType", 3);
                // Maps chat type to record type: 3 gives 3, 10 gives 6 and 33 gives 14; any other
                // value leaves recordType unchanged (0 on a fresh instance).
                switch (sessionType) {
                    case 3:
                        recordType = 3;
                        break;
                    case 10:
                        recordType = 6;
                        break;
                    case 33:
                        recordType = 14;
                }
            }
        }
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // Type 33 wraps the nick in a fixed phrase; every other type shows the nick as it is.
        if (sessionType == 33) {
            titleBarTitle.setText("和" + toNick + "私聊");
        } else {
            titleBarTitle.setText(toNick);
        }
    }

    @Override
    protected void initOthers() {
        super.initOthers();
    }

    private void initFragment() {
        // newInstance captures sessionId and doctorClass at this moment, so changing those fields
        // later does not reach the fragment.
        chatMessageFragment = ChatMessageFragment.newInstance(sessionId, doctorClass);
        FragmentTransaction bt = getSupportFragmentManager().beginTransaction();
        bt.add(R.id.fragment_container, chatMessageFragment);
        bt.commit();
    }

    protected void initView() {

    }

    @OnClick({R.id.title_bar_left, R.id.title_bar_right})
    void onViewClick(View view) {
        // Both title buttons arrive here, but only the left one has a case; it finishes the
        // activity unless it is already finishing.
        switch (view.getId()) {
            case R.id.title_bar_left:
                if (!isFinishing())
                    finish();
                break;
        }
    }

    @Override
    public void setNick(String nick) {

    }

    // Sends a FOLLOWUPDETAIL request with followUpId set to sessionId and all set to false. On
    // success it replaces the title with the server's userName, starts the timer, forwards any
    // records and always updates the form status.
    private void loadFollowup(String lastModifyTime) {
        showProgressDialog("请稍等");
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("followUpId", sessionId);
        params.addQueryStringParameter("all", "false");
        // Concatenating with "" turns a null lastModifyTime into the text "null" instead of
        // leaving out the parameter.
        params.addQueryStringParameter("lastModifyTime", lastModifyTime + "");
        ReqManager.getInstance(this).sendRequest(ReqEnum.FOLLOWUPDETAIL, new ReqCallBack<EBNickRecordRequest>() {
            @Override
            public void onReqSuccess(EBNickRecordRequest companiedDetailRequest, String stringMsg) {
                dismissProgressDialog();
                if (companiedDetailRequest != null) {
                    titleBarTitle.setText(companiedDetailRequest.userName);
                    // Only a positive surplus time starts the auto-flow timer; zero or a negative
                    // value leaves it untouched.
                    if (companiedDetailRequest.getSurplusTime() > 0) {
                        chatMessageFragment.startAutoFlowTimer(companiedDetailRequest.getSurplusTime());
                    }
                    List<PushMsg> recordDTOs = companiedDetailRequest.getRecordDTOs();
                    if (recordDTOs != null && recordDTOs.size() > 0) {
                        chatMessageFragment.dealUnReceiveMessage(recordDTOs);
                    }
                    // Runs even when no records came back, so the form status follows the server
                    // on every successful reply.
                    chatMessageFragment.updateFormStatus(companiedDetailRequest.status);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // Failure only closes the dialog and leaves the fragment and title as they were.
                dismissProgressDialog();
            }
        }, params);
    }

    private void queryFreeClinic(String lastModifyTime) {
        showProgressDialog("请稍等");
        // Passes false, sessionId and the raw lastModifyTime; on success only a non-empty record
        // list reaches the fragment.
        api.getFreeClinic(false, sessionId, lastModifyTime, new RpcServiceMassCallbackAdapter<FreeClinicStreamFormDTO>(this) {
            @Override
            public void success(FreeClinicStreamFormDTO freeClinicStreamFormDTO) {
                dismissProgressDialog();
                if (freeClinicStreamFormDTO != null) {
                    List<PushMsg> recordDetailDTOList = freeClinicStreamFormDTO.getRecordDetailDTOList();
                    if (recordDetailDTOList != null && recordDetailDTOList.size() > 0) {
                        chatMessageFragment.dealUnReceiveMessage(recordDetailDTOList);
                    }
                }
            }

            @Override
            public void failed(String s, String s1) {
                dismissProgressDialog();
                // After closing the dialog, error handling is left to the adapter's own failed
                // implementation.
                super.failed(s, s1);
            }
        });
    }

    private void queryChatRecord(String lastModifyTime) {
        showProgressDialog("请稍等");
        // Uses a fixed type of 14, direction "backward" and a page size of 20. lastModifyTime must
        // parse as a long (for example "0"); null or non-numeric text makes Long.parseLong throw.
        mMessageApi.getMessage(14, sessionId, false, Long.parseLong(lastModifyTime), "backward", 20, new RpcServiceMassCallbackAdapter<List<PushMsg>>(context) {
            @Override
            public void success(List<PushMsg> pushMsgs) {
                dismissProgressDialog();
                if (pushMsgs != null && pushMsgs.size() > 0) {
                    chatMessageFragment.dealUnReceiveMessage(pushMsgs);
                }
            }
        });
    }

    @Override
    public void loadDataFromNet(String lastModifyTime) {
        if (sessionType == 3) {
            loadFollowup(lastModifyTime);
        } else if (sessionType == 10) {
            queryFreeClinic(lastModifyTime);
        } else if (sessionType == 33) {
            queryChatRecord(lastModifyTime);
        }
    }

}
