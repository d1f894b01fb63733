/*
 * Opens a customer-service chat whose title, phone number, call icon and server scene are chosen
 * from an integer sceneType taken from the launching intent. The static start methods pack a name,
 * an optional boolean and an optional integer into an IntentClass. initExtraIntentData reads
 * sessionId, a greeting and sceneType back out, and onCreate then adds a ChatMessageFragment
 * configured by sceneType. loadDataFromNet, part of the fragment's listener interface, fetches
 * unread records and hands them to that fragment.
 */
package com.obribex.children.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.ui.entity.ChatForSecMsg;
import com.obribex.child.ui.fragment.inquiry.ChatMessageFragment;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.PushMsg;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.widget.CustomDialog;
import com.obribex.commons.widget.emoji.EmojiconTextView;
import com.obribex.mass.R;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

@SuppressLint({"Wakelock", "HandlerLeak"})
public class ChatForSecActivity extends EBBaseActivity implements ChatMessageFragment.OnFragmentInteractionListener {


    ChatMessageFragment chatFragment;
    private String sessionId;
    @BindView(com.mingle.headsUp.R.id.title_bar_left)
    Button titleBarLeft;
    @BindView(com.mingle.headsUp.R.id.title_bar_title)
    EmojiconTextView titleBarTitle;
    @BindView(com.mingle.headsUp.R.id.title_bar_right)
    Button titleBarRight;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    // Default title, which initExtraIntentData replaces for sceneType 2, 35 and 36.
    private String title = "客服";
    // Stays 1 when the intent carries no integer, because getInteger is given 1 as its default.
    int sceneType = 1;
    private String greeting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_chat);
        ButterKnife.bind(this);
        initSteps();
        showChatFragment();
        // Runs after showChatFragment because chatFragment is created there. A null or empty
        // greeting is skipped.
        if(!TextUtils.isEmpty(greeting)){
            chatFragment.setGreetings(greeting);
        }
    }


    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        titleBarTitle.setText(title);
        if(sceneType==2){//屏蔽电话图标
            titleBarRight.setVisibility(View.GONE);
        }else{
            titleBarRight.setVisibility(View.VISIBLE);
        }
        // Turns the right button into a 20dp square icon: the text is cleared, both layout sides
        // are set to dip2px(20), and the phone drawable is used as its background.
        titleBarRight.setText("");
        int size = DisplayUtil.dip2px(20);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleBarRight.getLayoutParams();
        lp.height=size;
        lp.width=size;
        titleBarRight.setLayoutParams(lp);
        titleBarRight.setBackgroundResource(R.drawable.icon_sec_phole);
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        sessionId = mIntentClass.getString("sessionId");
        greeting = mIntentClass.getString("STRING");
        // Any value other than 2, 35 and 36 keeps the title 客服.
        sceneType = mIntentClass.getInteger("INTEGER",1);
        if(sceneType == 2){
            title = "医生助手";
        }else if(sceneType==35){
            title = "禾光客服";
        }else if(sceneType==36){
            title = "青松健康助手";
        }

    }

    @Override
    protected void initOthers() {
        super.initOthers();
        titleBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               callCustomerService();
            }
        });
        titleBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isFinishing()) {
                    finish();
                }
            }
        });
    }

    // Picks a title and a phone-number string resource per scene. Scenes 35 and 36 have their own;
    // every other value falls back to the obribex number.
    private void callCustomerService(){
        String title = "客服";
        String message = getResourceString(R.string.obribex_phone_number);
        if(sceneType == 35){
            title = "禾光客服";
            message = getResourceString(R.string.imecan_phone_number);
        }else if(sceneType==36){
            title = "青松健康助手";
            message = getResourceString(R.string.pleasure_phone_number);
        }
        // Copied into a local because message is reassigned above and so cannot be captured by the
        // listener. An empty resource string makes the dial button do nothing.
        String phoneNumber = message;
        CustomDialog.showDialog(this, title, message, "立即拨打", "取消", false, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(phoneNumber)) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + phoneNumber));
                    // setAction replaces ACTION_CALL, so the started intent is ACTION_DIAL. It
                    // opens the dialer with the number filled in instead of placing the call.
                    intent.setAction(Intent.ACTION_DIAL);
                    startActivity(intent);
                }
            }
        }, new View.OnClickListener() {
            // The 取消 button has no action of its own.
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void showChatFragment() {
        // The second argument is true for scenes 1, 35 and 36, the third only for scene 2, and
        // sceneType itself is passed last.
        chatFragment = ChatMessageFragment.newInstance(sessionId,sceneType==1||sceneType==35||sceneType==36,sceneType==2,sceneType);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, chatFragment);
        transaction.commit();
    }


    @Override

    public void setNick(String nick) {


    }

    @Override
    public void loadDataFromNet(String recordCreateTimeFrom){

        RequestParams params = new RequestParams();
        // Scenes 35 and 36 are sent to the server as 3 and 4. Any other value, such as 1 or 2, is
        // sent unchanged.
        int scene = sceneType;
        if(sceneType==35){
            scene=3;
        }else if(sceneType==36){
            scene=4;
        }
        params.addQueryStringParameter("scene", scene + "");
        params.addQueryStringParameter("recordCreateTimeFrom", recordCreateTimeFrom);
        // The progress dialog is dismissed in both callbacks.
        showProgressDialog("加载中..");
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYFEEDBACKRECORDUNREADNUMBER, new ReqCallBack<ChatForSecMsg>() {
            @Override
            public void onReqSuccess(ChatForSecMsg result, String result2) {
                dismissProgressDialog();
                List<PushMsg> puMsg = result.getRecordDetails();
                // Only a non-null, non-empty record list is passed to the fragment.
                if(puMsg!=null&&puMsg.size()>0){
                    chatFragment.dealUnReceiveMessage(puMsg);
                }
                // When the intent's boolean (isAssignDoctor) is true and the scene is neither 35
                // nor 36, a prompt is set. The failure path runs the same check, so the prompt
                // appears whether or not the request succeeds.
                if(mIntentClass.getBoolean()&&sceneType!=35&&sceneType!=36){
                    chatFragment.setStateText("请描述您的疾病或症状，方便客服为您推荐医生");
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                dismissProgressDialog();
                if(mIntentClass.getBoolean()&&sceneType!=35&&sceneType!=36){
                    chatFragment.setStateText("请描述您的疾病或症状，方便客服为您推荐医生");
                }
            }
        }, params);
    }


    // Same as startChatWithFlag with isAssignDoctor false.
    public static void startChat(Context context){
        startChatWithFlag(context,false);
    }

    public static void startChatWithFlag(Context context,boolean isAssignDoctor){
        IntentClass ic = new IntentClass();
        ic.addString("name", "客服");
        ic.addBoolean(isAssignDoctor);
        ic.bindIntent(context, ChatForSecActivity.class);
        ActivityHelper.startActivity(ic);
    }

    public static void startChatWithScene(Context context,boolean isAssignDoctor,int scene){
        IntentClass ic = new IntentClass();
        ic.addString("name", "客服");
        ic.addBoolean(isAssignDoctor);
        ic.addInteger(scene);
        ic.bindIntent(context, ChatForSecActivity.class);
        ActivityHelper.startActivity(ic);
    }

    public static void startMedicalAssistant(Context context){
        IntentClass ic = new IntentClass();
        ic.addString("name", "晨星助手");
        ic.addInteger(2);
        ic.bindIntent(context, ChatForSecActivity.class);
        ActivityHelper.startActivity(ic);
    }
}
