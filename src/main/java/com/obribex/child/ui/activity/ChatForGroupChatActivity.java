/*
 * Runs one group chat session whose id, toId, comes from the launching intent. It shows history
 * from the local database, merged with pages from the message service whenever message numbers
 * show a gap. It sends text, picture, video and voice messages, and appends messages pushed while
 * the screen is open. Every outgoing message passes through sendMessageToNet, which numbers it,
 * stores it, shows it and hands it to TaskManager. The listen callback and loadReceiveMsg then
 * fetch any messages missing between the last shown number and the new one. The adapter's list,
 * haveMoreData and the recording state are shared by the UI callbacks, the background tasks and
 * the recording thread.
 */
package com.obribex.child.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingSubscriber;
import com.obribex.activities.CameraActivityV2;
import com.obribex.activities.VideoListActivity;
import com.obribex.child.EBMainActivity;
import com.obribex.child.R;
import com.obribex.child.api.UserApi;
import com.obribex.child.mvp.model.ServiceApply.FriendStrategy;
import com.obribex.child.ui.adapter.ChatMessageAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.api.DoctorApi;
import com.obribex.commons.api.MessageApi;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.MsgInfoFactory;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.datacache.SettingProperties;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.FriendsCircleDetailModel;
import com.obribex.commons.entity.FriendsCircleListInfo;
import com.obribex.commons.entity.ImageMsgBody;
import com.obribex.commons.entity.MedicineCategoryBean;
import com.obribex.commons.entity.PushMsg;
import com.obribex.commons.entity.TextMsgBody;
import com.obribex.commons.entity.VideoMsgBody;
import com.obribex.commons.entity.VoiceMsgBody;
import com.obribex.commons.entity.response.DoctorDetail;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.EBMediaPlayerManager;
import com.obribex.commons.manager.EBNetManager;
import com.obribex.commons.manager.EBRecorderManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBActivityExitReceiver;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.ui.FriendListActivity;
import com.obribex.commons.ui.MedicineAssociationActivity;
import com.obribex.commons.util.BitmapUtils;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.util.Utils;
import com.obribex.commons.util.VoicePlayerUtil;
import com.obribex.commons.widget.CommonShapeTextView;
import com.obribex.commons.widget.emoji.MedicineEditTextV2;
import com.obribex.doctor.ui.entity.NoticeType;
import com.obribex.doctor.ui.entity.ToggleNoticeTypeBody;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import thunder.annotations.RpcService;

/**
 * 聊天
 */
@SuppressLint({"Wakelock", "HandlerLeak"})
public class ChatForGroupChatActivity extends EBBaseActivity implements View.OnClickListener, AbsListView.OnScrollListener, EBPushMsgMananger.ReceiveMsgListener {

    // Never assigned in this class; the @RpcService annotation marks it for injection, and it must
    // be set before onCreate uses it for the notice-type request.
    @RpcService
    MessageApi mMessageApi;
    @RpcService
    UserApi mUserApi;
    @RpcService
    DoctorApi mDoctorApi;
    // When mDoctorTeamId is non-null, requests send null instead of this id, so only one of the
    // two identifiers is ever passed.
    private String mDoctorId;
    private String mDoctorTeamId;
    private String avatarImagePath;
    private LinearLayout expressionContainer;
    private LinearLayout btnContainer;
    private ImageView iv_emoticons_normal;
    private ImageView iv_emoticons_checked;
    private RelativeLayout edittext_layout;
    private MedicineEditTextV2 mEditTextContent;
    private View buttonPressToSpeak;
    private ListView listView;
    private View buttonSend;
    private View buttonSetModeKeyboard;
    private View buttonSetModeVoice;
    private Button btnMore;
    private View more;
    private View inputlayout;
    private List<String> reslist;
    private Handler handler;
    private int surplusTime;
    // The recording loop compares itself with this field after each sleep and stops when they
    // differ, so starting a new recording retires any older thread.
    private Thread recordThread;
    // Elapsed recording time in seconds, raised by 0.2 per tick of the recording thread and read
    // on the main thread as the voice duration. Being static, it is shared by every instance of
    // this activity.
    private static float recodeTime = 0.0f;
    private ImageView micImage;
    private View recordingContainer;
    private TextView recordingHint;
    private int mSessionStatus;
    public static final String COPY_IMAGE = "EBIM";
    ArrayList<DoctorDetail.DoctorServiceBaseOpenInfoForUserVO> baseOpenInfos;
    private int mSessionType;
    private View headView;
    /**
     * 本地文件地址
     */
    private String voiceFilePath;
    private File cameraFile;
    // Size of every page read from the database or the network. A page of exactly 20 rows is taken
    // to mean older rows may still exist.
    private final int pageSize = 20;
    // Cleared when a page comes back shorter than pageSize or empty. Scrolling to the top only
    // starts a page load while it is true.
    private boolean haveMoreData = true;
    private ChatMessageAdapter adapter;
    // Session type from the stored SessionInfo, or 0 when none is stored. It is separate from
    // mSessionType, which comes from the intent. onPause passes it to the read-state update and
    // repeats the value-29 check.
    private int mSesstionType;
    private TextView tv_time;
    // MIN_TIME and MAX_TIME are in seconds. With 0.2-second ticks, MAX_TIME is reached after about
    // 3000 ticks.
    private static final int MIN_TIME = 1;
    private static final int MAX_TIME = 600;// 最长录音时间（秒）
    private boolean isOpen = false;
    public static final int REQUEST_CODE_CAMERA = 0;
    public static final int REQUEST_CODE_LOCAL = 1;
    // Moves RECORD_NO to RECORD_ING on finger down, then to RECORD_ED on release or at the time
    // limit. Only RECORD_ING keeps the recording loop running.
    private int RECODE_STATE = 0; // 录音的状态
    private final static int RECORD_NO = 0; // 不在录音
    private final static int RECORD_ING = 1; // 正在录音
    private final static int RECORD_ED = 2; // 完成录音
    private Context context = this;
    /**
     * 是否离开
     */
    private boolean isFinish;
    /**
     * 标题
     */
    private String toNick;
    /**
     * 对方id
     */
    private String toId = "10086";
    // Passed unchanged as the record type to MsgInfoFactory and to every getMessage call except
    // the one in listen, which passes the literal 13.
    private int mRecordType = 13;
    // Written by the recording thread with the latest amplitude and read on the main thread by
    // imgHandle to pick a frame.
    private double mRecord_Volume;
    private final static long TIMESPAN = 60000L;

    // Filled by the background task in loadMsgFormDB. The service-detail callback in onCreate
    // reads it again when it is still null, because that callback may arrive before the task
    // finishes.
    SessionInfo sessionInfoBySId;
    Button share_btn;
    TextView top_doctor_name_tv;
    CommonShapeTextView mTvInquiry;
    CommonShapeTextView mTvRecommend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_groupchat);
        EBPushMsgMananger.getInstance(this).registerReceiveMsgListener(this);
        // Extras are read before setUpView, which builds the adapter from toId and the doctor ids,
        // and before loadMsgFormDB, which queries by toId.
        initExtraIntentData();
        initView();
        setUpView();
        // Runs after setUpView so the adapter exists when the first page arrives; refreshData does
        // nothing to the list while the adapter is null.
        loadMsgFormDB();
        RingSubscriber.register(this);
        top_doctor_name_tv.setText(toNick);
        share_btn= (Button) findViewById(R.id.share_btn);
        // Shows the mute label by default until the server reports the current notice state.
        share_btn.setText("屏蔽提醒");
        // Asks for the notice state of group toId. On success the title gains the member count,
        // for example a nick "Team" with 12 members becomes "Team(12)".
        mMessageApi.getNoticeType(toId, new RpcServiceMassCallbackAdapter<NoticeType>(context){
            @Override
            public void success(final NoticeType result) {
                top_doctor_name_tv.setText(toNick+"("+result.memberNumber+")");
                if (result.currentEnabled){
                    share_btn.setText("屏蔽提醒");
                }else {
                    share_btn.setText("开启提醒");
                }

                // The click listener on share_ll is only installed after the notice state arrives,
                // so the toggle does nothing before then or if that request fails.
                findViewById(R.id.share_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The desired state comes from the label: the mute label sends
                        // enabled=false, and any other label sends true. The label is only changed
                        // from server replies, so each tap asks for the opposite of the last
                        // reported state.
                        boolean enabled = !share_btn.getText().toString().equals("屏蔽提醒");
                        ToggleNoticeTypeBody body = new ToggleNoticeTypeBody();
                        body.chatGroupId = toId;
                        body.enabled = enabled;
                        mMessageApi.toggleNoticeType(body, new RpcServiceMassCallbackAdapter<NoticeType>(context){
                            @Override
                            public void success(NoticeType result) {
                                if (result.currentEnabled){
                                    share_btn.setText("屏蔽提醒");
                                    ToastUtil.toastShortShow(context, "已开启提醒");
                                } else {
                                    share_btn.setText("开启提醒");
                                    ToastUtil.toastShortShow(context,"已屏蔽提醒");
                                }
                            }
                        });
                    }});
            };
        });
        //处理快速预约，轻松问询
        showProgressDialog("加载中");
        // The value 22 is passed through as is. With a team id present the doctor id goes as null,
        // matching the friends-circle call below.
        mDoctorApi.getDoctorServiceDetail(22, mDoctorTeamId==null?mDoctorId:null, mDoctorTeamId, new RpcServiceMassCallbackAdapter<FriendsCircleDetailModel>(context) {
            @Override
            public void success(final FriendsCircleDetailModel result) {
                dismissProgressDialog();
                //判断能否快速预约或轻松门诊
                if(result!=null&&result.baseOpenInfos!=null){
                    baseOpenInfos=result.baseOpenInfos;
                    for(DoctorDetail.DoctorServiceBaseOpenInfoForUserVO info:baseOpenInfos){
                        // Service class 23 or 24 with open status 1 shows the recommend button,
                        // and class 0 with status 1 shows the inquiry button. This loop only ever
                        // enables them and never hides them again.
                        if((info.serviceClass== 24||info.serviceClass==23)&&info.serviceOpenStatus==1){
                            mTvRecommend.setEnabled(true);
                            mTvRecommend.setVisibility(View.VISIBLE);
                        }
                        if(info.serviceClass== 0&&info.serviceOpenStatus==1){
                            mTvInquiry.setEnabled(true);
                            mTvInquiry.setVisibility(View.VISIBLE);
                        }
                    }
                }
                //判断能否开通好友圈
                if(result==null||result.expiresTime==null){
                    friend_layout.setVisibility(View.GONE);
                }else {
                    if(sessionInfoBySId==null){
                        sessionInfoBySId= EBDBManager.getInstance(context).getSessionInfoBySId(toId);
                    }
                    String key="";
                    // The key is only the day-of-year number, for example "45" for the 14th of
                    // February, with no year.
                    key = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) + "";
                    //是不是今天提醒
                    String remind_date = SettingProperties.getInstance().getString(toId, null);
                    //是否场景是聊天并且,离上次提醒的日期是否间隔了一天以上
                    if (sessionInfoBySId != null && !(remind_date != null && remind_date.equals(key))) {
                        friend_layout.setVisibility(View.VISIBLE);
                        friend_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                FriendStrategy.doDoctorFriendscircleeCreate(context,mDoctorApi,mDoctorTeamId==null? mDoctorId:null,mDoctorTeamId,null);
                            }
                        });
                        // The key is written as soon as the banner is shown, so reopening the chat
                        // on the same day does not show it again.
                        SettingProperties.getInstance().edit().putString(toId, key).commit();
                    }
                }
            }

            @Override
            public void failed(String errorCode, String status) {
                super.failed(errorCode, status);
                dismissProgressDialog();
                //请求失败，就不显示该内容了
                friend_layout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取传入的数据
     */
    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // toId is taken from the "sessionId" extra. Every query, filter and send in the activity
        // depends on it.
        toId = mIntentClass.getString("sessionId");
        toNick = mIntentClass.getString("name");
        mSessionStatus = mIntentClass.getInteger("status");
        mDoctorId = mIntentClass.getString("mydoctorid");
        mDoctorTeamId = mIntentClass.getString("mydoctorteamid");
        avatarImagePath = mIntentClass.getString("img_url");
        isFinish = mIntentClass.getBoolean("isfinish");
        mSessionType = mIntentClass.getInteger("chatType");
    }

    /**
     * initView
     */
    protected void initView() {
        // Looks up views and creates listen before setUpView, which passes listen to the adapter;
        // the order of these two calls matters.
        friend_layout = (LinearLayout) findViewById(R.id.friend_layout);
        friend_tv = (TextView) findViewById(R.id.friend_tv);
        friend_close = (ImageView) findViewById(R.id.friend_close);
        findViewById(R.id.medication_btn).setOnClickListener(this);
        top_doctor_name_tv = (TextView) findViewById(R.id.top_doctor_name_tv);
        recordingContainer = findViewById(R.id.recording_container);
        micImage = (ImageView) findViewById(R.id.mic_image);
        recordingHint = (TextView) findViewById(R.id.recording_hint);
        listView = (ListView) findViewById(R.id.chat_list);
        listView.setOnScrollListener(this);
        // setOverScrollMode exists only from API 9, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        mEditTextContent = (MedicineEditTextV2) findViewById(R.id.edit_sendmessage);
        buttonSetModeKeyboard = findViewById(R.id.btn_set_mode_keyboard);
        edittext_layout = (RelativeLayout) findViewById(R.id.edit_layout);
        buttonSetModeVoice = findViewById(R.id.btn_set_mode_voice);
        buttonSend = findViewById(R.id.btn_send);
        buttonPressToSpeak = findViewById(R.id.btn_press_to_speak);
        expressionContainer = (LinearLayout) findViewById(R.id.ll_face_container);// 表情栏
        btnContainer = (LinearLayout) findViewById(R.id.ll_btn_container);// 按钮
        iv_emoticons_normal = (ImageView) findViewById(R.id.iv_emoticons_normal);
        iv_emoticons_checked = (ImageView) findViewById(R.id.iv_emoticons_checked);
        btnMore = (Button) findViewById(R.id.btn_more);

        iv_emoticons_normal.setVisibility(View.GONE);
        iv_emoticons_checked.setVisibility(View.GONE);
        more = findViewById(R.id.more);
        edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_active);

        // 表情
        reslist = getExpressionRes(59);

        edittext_layout.requestFocus();
        buttonPressToSpeak.setOnTouchListener(new PressToSpeakListen());
        // Gaining focus collapses the more panel, the emoji panel and the button panel, and resets
        // isOpen, so the keyboard is the only input surface left showing.
        mEditTextContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isOpen = false;
                    more.setVisibility(View.GONE);
                    btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
                    edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_active);
                    more.setVisibility(View.GONE);
                    iv_emoticons_normal.setVisibility(View.GONE);
                    iv_emoticons_checked.setVisibility(View.GONE);
                    expressionContainer.setVisibility(View.GONE);
                    btnContainer.setVisibility(View.GONE);
                } else {
                    edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_active);
                }
            }
        });
        mEditTextContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpen = false;
                btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);

                edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_active);
                more.setVisibility(View.GONE);
                iv_emoticons_normal.setVisibility(View.GONE);
                iv_emoticons_checked.setVisibility(View.GONE);
                expressionContainer.setVisibility(View.GONE);
                btnContainer.setVisibility(View.GONE);
            }
        });

        // 监听文字框
        mEditTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty field shows the send button in place of the more button, and
                // clearing it swaps them back.
                if (!TextUtils.isEmpty(s)) {
                    btnMore.setVisibility(View.GONE);
                    buttonSend.setVisibility(View.VISIBLE);
                    // count == 1 means one character was inserted, and the last character of the
                    // whole text is checked. Typing "@" at the end of "hi" opens the member list
                    // for this group, and the pick comes back through dispatchToFriendListRing.
                    if (count == 1 && s.toString().substring(s.length() - 1).equals("@")) {
                        FriendListActivity.startActivity(context, toId);
                    }
                } else {
                    btnMore.setVisibility(View.VISIBLE);
                    buttonSend.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Called back for a message this screen sent. The sent message is the last row, so count -
        // 2 is the row just before it. For example, previous number 40 and sent number 41 give a
        // gap of 0, and the message is only moved to the end; sent number 45 gives a gap of 4, and
        // 4 rows are fetched backward from the message's time.
        listen = new TaskManager.SendGroupMsgListener() {
            @Override
            public void onSendMsgCallback(final MsgInfo msgInfo) {
                int count = adapter.getCount();
                // Stays null when fewer than two rows are shown. The fetch size is then the
                // message's own number, so message number 3 fetches 3 rows.
                Long unReceiveCount = null;
                if (count >= 2) {//大于两条
                    Long lastMsgNo = adapter.getItem(count - 2).getMessageNo();
                    if (null == lastMsgNo) {
                        lastMsgNo = 1L;
                    }
                    unReceiveCount = msgInfo.getMessageNo() - lastMsgNo - 1;

                    if (unReceiveCount <= 0L) {
                        List<MsgInfo> datas = adapter.getDatas();
                        // Removing and re-adding moves the sent message to the end, after anything
                        // inserted meanwhile.
                        datas.remove(msgInfo);
                        datas.add(msgInfo);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
                mMessageApi.getMessage(13, toId, false, msgInfo.getTime(), "backward", null == unReceiveCount ? Integer.parseInt(String.valueOf(msgInfo.getMessageNo())) : Integer.parseInt(String.valueOf(unReceiveCount)), new RpcServiceMassCallbackAdapter<List<PushMsg>>(context) {
                    @Override
                    public void success(List<PushMsg> result) {
                        if (result != null && result.size() > 0) {
                            // The fetched rows are reversed before conversion. The list then holds
                            // the gap rows followed by the sent message.
                            Collections.reverse(result);
                            List<MsgInfo> msgInfoList = TaskManager.getInstance(context).dealUnReceiveMessage(result);
                            List<MsgInfo> datas = adapter.getDatas();
                            datas.remove(msgInfo);
                            datas.addAll(msgInfoList);
                            datas.add(msgInfo);
                            adapter.notifyDataSetChanged();
                            // Only the fetched rows are written here; the sent message was already
                            // stored by sendMessageToNet.
                            insertMsgAndLoadFormDB(msgInfoList);
                        }
                    }

                    @Override
                    public void failed(String errorCode, String status) {
                        super.failed(errorCode, status);
                        // On failure the whole check runs again after 5 seconds with the same
                        // message. This repeats until a request succeeds or the gap closes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listen.onSendMsgCallback(msgInfo);
                            }
                        }, 5000);
                    }
                });
            }
        };

        friend_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(friend_layout.getVisibility()==View.VISIBLE){
                    friend_layout.setVisibility(View.GONE);
                }
            }
        });
    }

    // Given to the adapter in setUpView and to TaskManager.sendMsg for each send, so the gap check
    // above runs after every sent message.
    public TaskManager.SendGroupMsgListener listen;
    ImageView friend_close;
    TextView friend_tv;
    LinearLayout friend_layout;

    private void setUpView() {
        findViewById(R.id.header_left_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while the activity is already finishing, so it is not finished
                // twice or replaced twice.
                if (isFinishing()) {
                    return;
                }
                // With another activity registered as first, finishing returns to it; otherwise
                // the main screen is opened so back never leaves the app empty.
                if (EBActivityExitReceiver.getFirstActivity() != null) {
                    finish();
                } else {
                    turnToActivity(EBMainActivity.class);
                }
            }
        });

        inputlayout = findViewById(R.id.input_layout);
        inputlayout.setVisibility(View.VISIBLE);
        iv_emoticons_normal.setOnClickListener(ChatForGroupChatActivity.this);
        iv_emoticons_checked.setOnClickListener(ChatForGroupChatActivity.this);

        EBNetManager.getInstance(context);
        // The header is the loading indicator for older pages. As a ListView header it takes list
        // position 0, so adapter row i sits at list position i + 1.
        headView = LayoutInflater.from(this).inflate(R.layout.view_chatlist_header, null);
        listView.addHeaderView(headView, null, false);
        // Built with listen, so callbacks from the adapter and from TaskManager reach the same
        // gap-filling code.
        adapter = new ChatMessageAdapter(context, mUserApi, toId, mDoctorId, mDoctorTeamId, listen);
        adapter.setAvatarImagePath(avatarImagePath);
        listView.setAdapter(adapter);
        // ListView.getCount includes the header view.
        int count = listView.getCount();
        if (count > 0) {
            listView.setSelection(count - 1);
        }
        tv_time = (TextView) findViewById(R.id.tv_time);
        // Any touch on the list hides the keyboard and every panel. Returning false lets the list
        // still scroll.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                isOpen = false;
                btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
                more.setVisibility(View.GONE);
                iv_emoticons_normal.setVisibility(View.INVISIBLE);
                iv_emoticons_checked.setVisibility(View.INVISIBLE);
                expressionContainer.setVisibility(View.GONE);
                btnContainer.setVisibility(View.GONE);
                return false;
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == Activity.RESULT_OK) {
                // cameraFile was set when the capture was started, and true asks getMsgPicFile to
                // handle the source as a deletable file.
                if (requestCode == REQUEST_CODE_CAMERA) { // 发送照片
                    if (cameraFile != null && cameraFile.exists()) {
                        cutPicture(cameraFile.getAbsolutePath(), true);
                    }
                } else if (requestCode == REQUEST_CODE_LOCAL) { // 发送本地图片
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        if (selectedImage != null) {
                            sendPicByUri(selectedImage);
                        } else {
                            Utils.showToast(this, "找不到图片");
                        }
                    }

                } else if (requestCode == 1009) {
                    if (data != null) {
                        Bundle mBundle = data.getExtras();
                        if (mBundle != null) {
                            String imagePath = mBundle.getString("PICTURE_FILE_KEY");
                            String videoPath = mBundle.getString("VIDEO_FILE_KEY");
                            if (!TextUtils.isEmpty(videoPath)) {
                                sendVideo(videoPath);
                            } else if (!TextUtils.isEmpty(imagePath)) {
                                cutPicture(imagePath, false);
                            }
                        }
                    }
                } else if (requestCode == 2305) {
                    Bundle mBundle = data.getExtras();
                    if (null != mBundle) {
                        String videoPath = mBundle.getString("video_key");
                        if (!TextUtils.isEmpty(videoPath)) {
                            sendVideo(videoPath);
                        }
                    }
                }

            }
        } catch (Exception e) {
        }
    }

    private void sendVideo(String videoLocalPath) {
        if (!CacheFileUtils.isExists(videoLocalPath)) {
            return;
        }
        // Type 3 goes with a video body. This class pairs 0 with text, 1 with image, 2 with voice
        // and 3 with video.
        MsgInfo videoMsg = MsgInfoFactory.creatMsgInfo(toId, 3, 0, 0,mRecordType);
        VideoMsgBody videoMsgBody = new VideoMsgBody();
        videoMsgBody.videoLocalFilePath = videoLocalPath;
        videoMsg.setBodyForBaseMsg(videoMsgBody);
        sendMessageToNet(videoMsg);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The picked image comes back through onActivityResult with REQUEST_CODE_LOCAL.
            case R.id.album_tv:// 相册
                selectPicFromLocal(); // 点击图片图标
                break;
            case R.id.shoot_tv:// 拍摄
                // Opens the combined camera with separate cache roots for video and pictures. Its
                // result is handled in onActivityResult.
                CameraActivityV2.startActivityForResult((Activity) context, CacheFileUtils.getVideoCacheRootPath(), CacheFileUtils.getCacheImageRootPath());
                break;
            case R.id.video_tv://录像
                VideoListActivity.startActivityForResult(this);
                break;
            case R.id.title_bar_left:
                if (isFinishing()) {
                    return;
                }
                finish();
                break;
            // Showing the emoji panel also shows the more container and hides the button panel and
            // the keyboard, so only one panel is visible.
            case R.id.iv_emoticons_normal: // 点击显示表情框
                isOpen = false;
                btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
                more.setVisibility(View.VISIBLE);
                iv_emoticons_normal.setVisibility(View.INVISIBLE);
                iv_emoticons_checked.setVisibility(View.INVISIBLE);
                btnContainer.setVisibility(View.GONE);
                expressionContainer.setVisibility(View.VISIBLE);
                hideKeyboard();
                break;
            case R.id.iv_emoticons_checked: // 点击隐藏表情框
                isOpen = false;
                btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
                iv_emoticons_normal.setVisibility(View.INVISIBLE);
                iv_emoticons_checked.setVisibility(View.INVISIBLE);
                btnContainer.setVisibility(View.VISIBLE);
                expressionContainer.setVisibility(View.GONE);
                more.setVisibility(View.GONE);
                break;
            case R.id.medication_btn:
                MedicineAssociationActivity.startActivityForIm(context);
                break;
            case R.id.btn_send:// 发送按钮
                // format(false) turns the editor content into the text to send. sendText drops an
                // empty result.
                String s = mEditTextContent.format(false);
                sendText(s);
                break;
        }
    }

    /**
     * 把消息记录按照每页一定条数排版
     */
    private void queryFeedbackRecord(long longtime, final OnDataCallBackListener listener) {
        mMessageApi.getMessage(mRecordType, toId, false, longtime, "backward", pageSize, new RpcServiceMassCallbackAdapter<List<PushMsg>>(context) {
            @Override
            public void success(List<PushMsg> result) {
                listener.OnNetDataCallBack(result);
            }

            @Override
            public void failed(String errorCode, String status) {
                super.failed(errorCode, status);
                listener.OnNetDataCallBack(null);
            }
        });
    }

    // "backward" puts older rows before the shown ones, and any other value appends newer rows.
    // Both paths store the converted rows in the database.
    private void dealUnReceiveMessage(List<PushMsg> result, String forward) {
        if (forward.equals("backward")) {
            // The loading header is hidden whatever the outcome, which also lets
            // onScrollStateChanged start the next page.
            headView.setVisibility(View.GONE);
            if (result == null) {
                haveMoreData = false;
            } else {
                List<MsgInfo> chats = TaskManager.getInstance(context).dealUnReceiveMessage(result);
                if (chats == null || chats.isEmpty()) {
                    haveMoreData = false;
                } else {
                    int size = chats.size();
                    if (size < 20) {
                        haveMoreData = false;
                    }
                    List<MsgInfo> list = new ArrayList<MsgInfo>();
                    list.addAll(chats);
                    list.addAll(adapter.getDatas());
                    adapter.setDatas(list);
                    adapter.notifyDataSetChanged();
                    // Because of the header, list position size is the last of the newly added
                    // rows, so the view stays where the user was reading. For example, 20 new rows
                    // select position 20, the 20th new row.
                    listView.setSelection(size);
                    // The final value depends only on the size: 20 rows keep paging on, and 13
                    // rows turn it off.
                    if (size == 20) {
                        haveMoreData = true;
                    } else {
                        haveMoreData = false;
                    }
                    //添加数据库
                    insertMsgAndLoadFormDB(chats);
                }
            }
        } else {
            // Newer rows from a forward fetch go straight to the end of the list.
            List<MsgInfo> chats = TaskManager.getInstance(context).dealUnReceiveMessage(result);
            if (chats != null && !chats.isEmpty()) {
                adapter.getDatas().addAll(chats);
                adapter.notifyDataSetChanged();
                insertMsgAndLoadFormDB(chats);
            }
        }
    }

    /**
     * 3 启动相机
     */
    private void selectPicFromCamera() {
        if (!CacheFileUtils.isSDCardAvaiable()) {
            Utils.showToast(getApplicationContext(), "SD卡不存在，不能拍照");
            return;
        }
        try {
            cameraFile = new File(CacheFileUtils.getUpLoadPhotosPath());
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)), REQUEST_CODE_CAMERA);
        } catch (Exception e) {
        }
    }

    /**
     * 2 相册选取
     */
    private void selectPicFromLocal() {
        // A missing picker app or any other failure is swallowed, so the tap does nothing.
        try {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_LOCAL);
        } catch (Exception e) {
        }
    }

    // Does nothing for null or empty text. Otherwise it wraps the text in a type-0 message and
    // sends it.
    private void sendText(String contect) {
        if (TextUtils.isEmpty(contect)) {
            return;
        }
        MsgInfo reMsgInfo = MsgInfoFactory.creatMsgInfo(toId, 0, 0, 0,mRecordType);
        TextMsgBody body = new TextMsgBody();
        body.setText(contect);
        reMsgInfo.setBodyForBaseMsg(body);
        sendMessageToNet(reMsgInfo);
    }

    // Needs the recorded file to exist. The duration comes from the static recodeTime, so it must
    // run before another recording resets that value.
    private void sendVoice() {
        if (!CacheFileUtils.isExists(voiceFilePath)) {
            return;
        }
        MsgInfo reMsgInfo = MsgInfoFactory.creatMsgInfo(toId, 2, 0, 0,mRecordType);
        VoiceMsgBody voiceMsgBody = new VoiceMsgBody();
        voiceMsgBody.setTime(recodeTime);
        voiceMsgBody.setVoiceFilePath(voiceFilePath);
        reMsgInfo.setBodyForBaseMsg(voiceMsgBody);
        sendMessageToNet(reMsgInfo);
    }

    /**
     * 发送图片
     *
     * @param filePath
     */
    private void cutPicture(final String filePath, final boolean isDel) {
        Task<Object, String, String> task = new Task<Object, String, String>() {
            @Override
            protected String doInBackground(Object... params) {
                return BitmapUtils.getMsgPicFile(filePath, isDel);
            }

            @Override
            protected void onPostExecute(String path) {
                super.onPostExecute(path);
                sendPicture(path);
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    private void sendPicture(String degree_path) {
        // The string must split on "|" into exactly three fields, and any other count drops the
        // picture without a message. Only the first field, the file path, is used; for example
        // "a|b|c" sends file "a".
        String[] path_degree = degree_path.split("\\|");
        if (path_degree == null || path_degree.length != 3) {
            return;
        }
        String filePath = path_degree[0];
        if (!CacheFileUtils.isExists(filePath)) {
            Utils.showToast(this, "找不到图片");
            return;
        }
        if (filePath.equals("-1")) {
            Utils.showToast(this, "找不到图片");
            return;
        } else if (filePath.equals("-2")) {
            Utils.showToast(this, "找不到图片");
            return;
        }
        MsgInfo msg = MsgInfoFactory.creatMsgInfo(toId, 1, 0, 0,mRecordType);
        ImageMsgBody imgMsgBody = new ImageMsgBody();
        imgMsgBody.setImageFilePath(filePath);
        msg.setBodyForBaseMsg(imgMsgBody);
        sendMessageToNet(msg);
    }

    /**
     * 数据库加载数据
     */
    private void loadMsgFormDB() {
        Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>() {
            @Override
            protected List<MsgInfo> doInBackground(Object... params) {
                sessionInfoBySId = EBDBManager.getInstance(context).getSessionInfoBySId(toId);
                mSesstionType = sessionInfoBySId != null ? sessionInfoBySId.getSessionType() : 0;
                if (mSesstionType == 29) {
                    if (!TextUtils.isEmpty(sessionInfoBySId.businessData1)) {
                        sessionInfoBySId.businessData1 = "";
                        EBDBManager.getInstance(context).saveSessionInfo(sessionInfoBySId);
                    }
                }
                // -1L is passed here, where paging passes the message number of the oldest row
                // shown.
                return EBDBManager.getInstance(context).queryGroupInfos(toId, pageSize, -1L);
            }

            @Override
            protected void onPostExecute(List<MsgInfo> chats) {
                if (chats == null || chats.isEmpty()) {
                    refreshData(chats);

                } else {
                    OnDataCallBackListener listener = new OnDataCallBackListener() {
                        @Override
                        public void OnNetDataCallBack(List<PushMsg> result) {
                            // Network rows are reversed before conversion, as with every backward
                            // fetch in this class. A failed fetch (null) shows the local rows.
                            if (result == null) {
                                refreshData(chats);
                                return;
                            }
                            Collections.reverse(result);
                            List<MsgInfo> msgInfoList = TaskManager.getInstance(context).dealUnReceiveMessage(result);
                            refreshData(msgInfoList);
                        }

                        @Override
                        public void OnLocalDataCallBack(List<MsgInfo> msgInfoList) {
                            refreshData(msgInfoList);
                        }
                    };
                    loadBackRecordData(true, chats, listener);
                }
            }

        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * 将消息写入数据库
     */
    private void insertMsgAndLoadFormDB(final List<MsgInfo> msgInfoList) {
        Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>() {
            @Override
            protected List<MsgInfo> doInBackground(Object... params) {
                EBDBManager.getInstance(context).insertMsgInfoList(msgInfoList);
                return null;
            }

            @Override
            protected void onPostExecute(List<MsgInfo> chats) {

            }

        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    // Replaces everything the adapter shows and scrolls near the end. Paging stays on only when
    // the page is exactly pageSize rows, so 20 rows enable it and 7 rows or none disable it.
    private void refreshData(List<MsgInfo> chats) {
        if (adapter != null && chats != null && !chats.isEmpty()) {
            adapter.setDatas(chats);
            adapter.refresh();
            listView.setSelection(chats.size() - 1);
            if (chats.size() == pageSize) {
                haveMoreData = true;
            } else {
                haveMoreData = false;
            }
        } else {
            haveMoreData = false;
        }
    }


    // Resolves the content URI to a file path in the background. Both null and the literal text
    // "null" count as not found.
    private void sendPicByUri(Uri selectedImage) {
        try {
            Task<Object, String, String> task = new Task<Object, String, String>() {
                @Override
                protected String doInBackground(Object... params) {
                    return Utils.getRealImagePath((Activity) context, selectedImage);
                }

                @Override
                protected void onPostExecute(String imagePath) {
                    super.onPostExecute(imagePath);
                    if (imagePath != null && !imagePath.equals("null")) {
                        cutPicture(imagePath, false);
                    } else {
                        Utils.showToast(context, "找不到图片");
                    }
                }
            };
            task.setPriority(TaskPriority.UI_TOP);
            task.executeOnExecutor(TaskManager.getExecutor());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Numbers the message one past the last shown row, so a last row of 57 gives 58. If that row
    // has no number, the message keeps the number the factory gave it.
    private void sendMessageToNet(MsgInfo msg) {
        if (adapter.getDatas() != null) {
            Long messageNo = adapter.getDatas().get(adapter.getCount() - 1).getMessageNo();
            if (messageNo != null) {
                msg.setMessageNo(messageNo + 1);
            }
        } else {
            msg.setMessageNo(1L);
        }
        msg.senderName = SettingUtil.getUserName();
        // The database insert happens before the message is shown, so the row id is set before
        // TaskManager sends it.
        msg.setId(EBDBManager.getInstance(context).insertMsgInfo(msg));
        if (adapter != null) {
            adapter.addData(msg);
            adapter.refresh();
        }
        if (listView.getCount()>0){
            listView.setSelection(listView.getCount() - 1);
        }
        // Clears the input only after the message object has been built, so the sent text is not
        // affected.
        mEditTextContent.setText("");
        mEditTextContent.clear();
        // Receives both the adapter's listener and this activity's listen, so the adapter and the
        // gap check both learn of the send result.
        TaskManager.getInstance(this).sendMsg(adapter.listen, msg, toId,listen);
    }

    /**
     * 语音说话 状态改变
     *
     * @param view
     */
    public void setModeVoice(View view) {
        hideKeyboard();
        btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
        edittext_layout.setVisibility(View.GONE);
        more.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        buttonSetModeKeyboard.setVisibility(View.VISIBLE);
        buttonSend.setVisibility(View.GONE);
        btnMore.setVisibility(View.VISIBLE);
        buttonPressToSpeak.setVisibility(View.VISIBLE);
        iv_emoticons_normal.setVisibility(View.GONE);
        iv_emoticons_checked.setVisibility(View.GONE);
        btnContainer.setVisibility(View.VISIBLE);
        expressionContainer.setVisibility(View.GONE);
    }

    /**
     * 文字说话 状态改变
     *
     * @param view
     */
    public void setModeKeyboard(View view) {
        btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
        edittext_layout.setVisibility(View.VISIBLE);
        more.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        buttonSetModeVoice.setVisibility(View.VISIBLE);
        mEditTextContent.setFocusable(true);
        mEditTextContent.setFocusableInTouchMode(true);
        mEditTextContent.requestFocus();
        ConfigManager.displayTheKeyboard(this, mEditTextContent);
        buttonPressToSpeak.setVisibility(View.GONE);
        if (TextUtils.isEmpty(mEditTextContent.getText())) {
            btnMore.setVisibility(View.VISIBLE);
            buttonSend.setVisibility(View.GONE);
        } else {
            btnMore.setVisibility(View.GONE);
            buttonSend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 第三个按钮 点击发放
     *
     * @param view
     */
    public void more(View view) {
        if (!isOpen) {
            isOpen = true;
            hideKeyboard();
            view.setBackgroundResource(R.drawable.type_select_btn_nor);
            more.setVisibility(View.VISIBLE);
            btnContainer.setVisibility(View.VISIBLE);
            expressionContainer.setVisibility(View.GONE);
            iv_emoticons_normal.setVisibility(View.GONE);
            iv_emoticons_checked.setVisibility(View.GONE);
        } else {
            isOpen = false;
            view.setBackgroundResource(R.drawable.type_select_btn_nor);
            if (expressionContainer.getVisibility() == View.VISIBLE) {
                expressionContainer.setVisibility(View.GONE);
                btnContainer.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 释放手指，发送语音
     */
    class PressToSpeakListen implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (!CacheFileUtils.isSDCardAvaiable()) {
                        Utils.showToast(context, "发送语音需要sdcard支持！");
                        return false;
                    }
                    try {
                        v.setPressed(true);
                        // The Wi-Fi lock is held only while recording, and every stop path in this
                        // class releases it.
                        EBNetManager.getInstance(context).lockWifi();
                        EBMediaPlayerManager.getInstance().stop();
                        recordingContainer.setVisibility(View.VISIBLE);
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                        voiceFilePath = CacheFileUtils.getMsgVoicesPath();
                        EBRecorderManager.getInstance().start(voiceFilePath);
                        // The state is set before the thread starts, because the thread's loop
                        // exits at once unless it sees RECORD_ING.
                        RECODE_STATE = RECORD_ING;
                        recordThread = new Thread(ImgThread);
                        recordThread.start();
                    } catch (Exception e) {
                        v.setPressed(false);
                        EBNetManager.getInstance(context).releaseLock();
                        EBRecorderManager.getInstance().stop();
                        recordingContainer.setVisibility(View.INVISIBLE);
                        Utils.showToast(context, getString(R.string.recoding_fail));
                        return false;
                    }

                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (event.getY() < 0) {
                        recordingHint.setText(getString(R.string.release_to_cancel));
                        recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                    } else {
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    // Acts only while still recording. If the time limit already stopped and sent
                    // the clip, the state is RECORD_ED and nothing is sent twice.
                    if (RECODE_STATE == RECORD_ING) {
                        RECODE_STATE = RECORD_ED;
                        v.setPressed(false);
                        recordingContainer.setVisibility(View.INVISIBLE);
                        EBNetManager.getInstance(context).releaseLock();
                        EBRecorderManager.getInstance().stop();
                        mRecord_Volume = 0;
                        stopVoiceAnimation();
                        if (event.getY() < 0) {// 放弃录音
                            voiceFilePath = null;
                        } else {
                            boolean isOK = EBRecorderManager.getInstance().isValid();
                            // A clip under one second, for example 0.8 s, or one the recorder
                            // rejects is discarded with a toast.
                            if (recodeTime < MIN_TIME || isOK == false) {
                                voiceFilePath = null;
                                Utils.showToast(context, "录音时间太短");
                                RECODE_STATE = RECORD_NO;
                            } else {
                                sendVoice();
                            }
                        }
                    }
                    return true;
                default:
                    // For a cancelled gesture the state drops straight to RECORD_NO, which ends
                    // the recording loop without sending.
                    if (RECODE_STATE == RECORD_ING) {
                        RECODE_STATE = RECORD_NO;
                        v.setPressed(false);
                        EBNetManager.getInstance(context).releaseLock();
                    }
                    stopVoiceAnimation();
                    recordingContainer.setVisibility(View.INVISIBLE);
                    EBRecorderManager.getInstance().stop();
                    return false;
            }
        }
    }

    /**
     * 编辑框点击，列表滚动到底部
     */
    public void editClick(View view) {
        // getCount includes the header, so count - 1 is the last message row.
        listView.setSelection(listView.getCount() - 1);
        if (more.getVisibility() == View.VISIBLE) {
            more.setVisibility(View.GONE);
            iv_emoticons_normal.setVisibility(View.GONE);
            iv_emoticons_checked.setVisibility(View.GONE);
        }
    }

    private void stopVoiceAnimation() {
        micImage.setImageResource(R.drawable.record_animate_01);
    }

    // Runs on its own thread. Every 200 ms it adds 0.2 s, samples the amplitude and asks imgHandle
    // to redraw the mic. Anything that changes the views goes through imgHandle.
    private Runnable ImgThread = new Runnable() {

        // Created with the no-argument Handler constructor while the activity instance is built on
        // the main thread, so its messages run on the main thread.
        Handler imgHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int index = R.drawable.record_animate_01;
                switch (msg.what) {
                    // Message 0 is sent at the time limit. It stops and sends exactly like a
                    // normal release, and only while still recording.
                    case 0:
                        if (RECODE_STATE == RECORD_ING) {
                            RECODE_STATE = RECORD_ED;
                            EBRecorderManager.getInstance().stop();
                            mRecord_Volume = 0;
                            buttonPressToSpeak.setPressed(false);
                            recordingContainer.setVisibility(View.INVISIBLE);
                            EBNetManager.getInstance(context).releaseLock();
                            stopVoiceAnimation();
                            sendVoice();
                        }
                        break;
                    case 1:
                        // The amplitude picks a frame by roughly doubling bands. For example, 500
                        // shows frame 02, 2000 shows frame 04 and 12000 shows frame 08. A value
                        // exactly on a band edge keeps frame 01.
                        if (mRecord_Volume < 200.0) {
                            index = R.drawable.record_animate_01;
                        } else if (mRecord_Volume > 200.0
                                && mRecord_Volume < 400) {
                            index = R.drawable.record_animate_01;
                        } else if (mRecord_Volume > 400.0
                                && mRecord_Volume < 800) {
                            index = R.drawable.record_animate_02;
                        } else if (mRecord_Volume > 800.0
                                && mRecord_Volume < 1600) {
                            index = R.drawable.record_animate_03;
                        } else if (mRecord_Volume > 1600.0
                                && mRecord_Volume < 3200) {
                            index = R.drawable.record_animate_04;
                        } else if (mRecord_Volume > 3200.0
                                && mRecord_Volume < 5000) {
                            index = R.drawable.record_animate_05;
                        } else if (mRecord_Volume > 5000.0
                                && mRecord_Volume < 7000) {
                            index = R.drawable.record_animate_06;
                        } else if (mRecord_Volume > 7000.0
                                && mRecord_Volume < 10000.0) {
                            index = R.drawable.record_animate_07;
                        } else if (mRecord_Volume > 10000.0) {
                            index = R.drawable.record_animate_08;
                        }
                        micImage.setImageResource(index);
                        break;

                    default:
                        break;
                }
            }
        };

        @Override
        public void run() {
            // Reset at the start of each recording, so sendVoice reports only the latest clip's
            // length.
            recodeTime = 0.0f;
            while (RECODE_STATE == RECORD_ING) {
                // 录音时间达到上限
                if (recodeTime >= MAX_TIME) {
                    imgHandle.sendEmptyMessage(0);
                } else {
                    try {
                        Thread.sleep(200);
                        if (Thread.currentThread() != recordThread) {
                            break;
                        }
                        // Float steps of 0.2, so five ticks give about 1.0 s and MIN_TIME is met
                        // after roughly five ticks.
                        recodeTime += 0.2;
                        // Rechecked after the sleep, because a release during the sleep must not
                        // trigger another frame update.
                        if (RECODE_STATE == RECORD_ING){
                            mRecord_Volume = EBRecorderManager.getInstance().getAmplitude();
                            imgHandle.sendEmptyMessage(1);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }

    };

    // Builds names from the odd numbers only. For example, getSum 3 gives ee_1, ee_3 and ee_5.
    public List<String> getExpressionRes(int getSum) {
        List<String> reslist = new ArrayList<String>();
        for (int x = 1; x <= getSum; x++) {
            String filename = "ee_" + (x * 2 - 1);
            reslist.add(filename);
        }
        return reslist;
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same push listener and Ring subscriber that onCreate registered, so no
        // callback reaches a destroyed screen.
        EBPushMsgMananger.getInstance(this).unRegisterReceiveMsgListener(this);
        RingSubscriber.unregister(this);
        TaskManager.getInstance(context).setSessionId("");//释放sessionId
        VoicePlayerUtil.onStopVoicePlay(context);//停止播放
    }

    /**
     * resume
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.refresh();
        }
    }

    /**
     * onpause
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Marks the session read on the server and in the database each time the screen
            // pauses. Any exception in this block, including from the stops below, is swallowed.
            TaskManager.getInstance(context).updateMsgReadFromNETAndDB(toId, mSesstionType);

            if (mSesstionType == 29) {
                if (!TextUtils.isEmpty(sessionInfoBySId.businessData1)) {
                    sessionInfoBySId.businessData1 = "";
                    EBDBManager.getInstance(context).saveSessionInfo(sessionInfoBySId);
                }
            }
            // Stops recording and playback when the screen is left mid-gesture, and hides the
            // recording overlay.
            EBNetManager.getInstance(context).releaseLock();
            EBMediaPlayerManager.getInstance().stop();
            EBRecorderManager.getInstance().stop();
            recordingContainer.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
        }

    }

    private void hideKeyboard() {
        ConfigManager.hideTheKeyboard(this, mEditTextContent);
    }

    @Override
    public void onBackPressed() {
        if (EBActivityExitReceiver.getFirstActivity() != null) {
            finish();
        } else {
            turnToActivity(EBMainActivity.class);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String userId = intent.getStringExtra("userId");
        // Only an intent whose "userId" extra equals toId goes to super. Any other, including one
        // without that extra, finishes this screen and starts the new intent.
        if (toId.equals(userId)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }

    }


    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
        // Ignores pushes for other sessions, since the push manager delivers every received
        // message to each registered listener.
        if (msgInfo == null || !msgInfo.getToId().equals(toId)) {
            return;
        }
        if (adapter != null) {
            loadReceiveMsg(msgInfo);
        }
    }


    // Compares the pushed number with the last shown row. With last 30, number 31 gives a gap of 0
    // and is appended. Number 35 gives a gap of 4, so up to 100 rows are fetched forward from the
    // last row's time and appended in place of the pushed message.
    private void loadReceiveMsg(final MsgInfo msgInfo) {
        int count = adapter.getCount();
        MsgInfo last = adapter.getItem(count - 1);
        //直接加载
        if (count >= 1) {
            Long lastMsgNo = last.getMessageNo();
            if (null == lastMsgNo) {
                lastMsgNo = 1L;
            }
            Long unReceiveCount = msgInfo.getMessageNo() - lastMsgNo - 1L;
            if (unReceiveCount <= 0L) {
                adapter.addData(msgInfo);
                reFresh();
                return;
            }
        } else {
            // With no row shown there is no gap to fetch, so the message is appended directly.
            adapter.addData(msgInfo);
            reFresh();
            return;
        }
        // While a forward fetch is running, later pushes that also show a gap return here without
        // being added.
        synchronized (isLoadingReceiveMsg) {
            if (isLoadingReceiveMsg) {
                return;
            }
            isLoadingReceiveMsg = true;
        }


        mMessageApi.getMessage(mRecordType, toId, false, last.getTime(), "forward", 100, new RpcServiceMassCallbackAdapter<List<PushMsg>>(context) {
            @Override
            public void success(List<PushMsg> result) {
                synchronized (isLoadingReceiveMsg) {
                    if (result != null && result.size() > 0) {
                        dealUnReceiveMessage(result, "forward");
                    }
                    isLoadingReceiveMsg = false;
                }
            }

            @Override
            public void failed(String errorCode, String status) {
                super.failed(errorCode, status);
                synchronized (isLoadingReceiveMsg) {
                    isLoadingReceiveMsg = false;
                }
                // After a failure the same message is retried after 5 seconds on the main thread.
                // Each further failure schedules another retry.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadReceiveMsg(msgInfo);
                    }
                }, 5000);
            }
        });
    }

    // True while a forward gap fetch is running. It is cleared on both success and failure.
    Boolean isLoadingReceiveMsg = false;

    // Scrolls to the last list position, which is the newest message because the header sits at
    // position 0.
    private void reFresh() {
        if (adapter != null) {
            adapter.refresh();
        }
        if (listView.getCount() > 0){
            listView.setSelection(listView.getCount() - 1);
        }

    }

    /**
     * 监听滚动类
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE://停止滚动
                try {
                    // Only an idle stop with the header row at the top starts loading an older
                    // page.
                    if (view.getFirstVisiblePosition() == 0 && haveMoreData) {
                        if (!haveMoreData) {
                            headView.setVisibility(View.GONE);
                            return;
                        }
                        final MsgInfo item = adapter.getItem(0);
                        if (item == null) {
                            headView.setVisibility(View.GONE);
                            return;
                        }
                        // The visible header doubles as an in-flight guard, so a second stop at
                        // the top does not start another load until the first hides it.
                        if (headView.getVisibility() != View.VISIBLE) {
                            headView.setVisibility(View.VISIBLE);
                            final Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>() {
                                @Override
                                protected List<MsgInfo> doInBackground(Object... params) {
                                    // Reads the page older than the first shown row, keyed by its
                                    // message number.
                                    return EBDBManager.getInstance(context).queryGroupInfos(toId, pageSize, item.getMessageNo());
                                }

                                @Override
                                protected void onPostExecute(final List<MsgInfo> chats) {
                                    OnDataCallBackListener listener = new OnDataCallBackListener() {
                                        @Override
                                        public void OnNetDataCallBack(List<PushMsg> result) {
                                            if (result != null && result.size() > 0) {
                                                Collections.reverse(result);
                                                dealUnReceiveMessage(result, "backward");
                                            } else {
                                                headView.setVisibility(View.GONE);
                                                haveMoreData = false;
                                            }
                                        }

                                        @Override
                                        public void OnLocalDataCallBack(final List<MsgInfo> result) {
                                            // The one-second delay keeps the loading header
                                            // visible briefly before the local rows are added.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    headView.setVisibility(View.GONE);
                                                    adapter.addDatas(result);
                                                    adapter.notifyDataSetChanged();
                                                    listView.setSelection(result.size());
                                                    // A complete local page always re-enables paging,
                                                    // whatever its size.
                                                    haveMoreData = true;
                                                }
                                            }, 1000);
                                        }
                                    };

                                    if (chats == null || chats.isEmpty()) {
                                        queryFeedbackRecord(item.getTime(), listener);
                                        return;
                                    }
                                    // The newest row of the local page must be exactly one below
                                    // the first shown row. For example, first shown 41 with the
                                    // page ending at 40 passes to loadBackRecordData, while a page
                                    // ending at 37 is fetched from the network.
                                    Long messageNo = chats.get(chats.size() - 1).getMessageNo();
                                    if (messageNo != null && item.getMessageNo() != messageNo + 1) {
                                        queryFeedbackRecord(item.getTime(), listener);
                                    } else {
                                        loadBackRecordData(false, chats, listener);
                                    }

                                }
                            };
                            task.setPriority(TaskPriority.UI_TOP);
                            task.executeOnExecutor(TaskManager.getExecutor());

                        }
                    }
                } catch (Exception e) {
                }

                break;
        }
    }

    // Decides whether the rows cover an unbroken span. With && binding tighter than ||, the test
    // is (flag and span > pageSize) or span > size. For example, numbers 21 to 40 in 20 rows give
    // span 20 and stay local, while 21 to 45 in 20 rows give span 25 and fetch backward from the
    // newest row's time.
    private void loadBackRecordData(boolean isForwardOrBackward, List<MsgInfo> chats, OnDataCallBackListener listener) {
        int size = chats.size();
        MsgInfo last = chats.get(size - 1);
        Long lastMsgNo = last.getMessageNo();
        Long firstMsgNo = chats.get(0).getMessageNo();
        // When either end has no number the span cannot be measured, so the local rows are used as
        // they are.
        if (null == lastMsgNo || firstMsgNo == null) {
            listener.OnLocalDataCallBack(chats);
            return;
        }
        if (isForwardOrBackward && lastMsgNo - firstMsgNo + 1 > pageSize || lastMsgNo - firstMsgNo + 1 > size) {
            queryFeedbackRecord(last.getTime(), listener);
        } else {
            listener.OnLocalDataCallBack(chats);
        }
    }

    // A page load ends in exactly one of two ways: network rows, or null after a failed request,
    // versus local rows judged complete.
    private interface OnDataCallBackListener {
        void OnNetDataCallBack(List<PushMsg> result);

        void OnLocalDataCallBack(List<MsgInfo> msgInfoList);

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    // Receives a medicine chosen in the association screen and inserts it into the message editor.
    @Ring(filter = "SELECT_MEDICINE_ASSOCIATION_RING_KEY")
    protected void selectAssociationMedicineRing(MedicineCategoryBean bean) {
        mEditTextContent.insert(bean);
    }

    /**
     * @see FriendListActivity
     */
    @Ring(filter = "FRIEND_LIST_ACTIVITY")
    public void dispatchToFriendListRing(FriendsCircleListInfo.FriendsCircle friendsCircleDetailModel) {
        MedicineCategoryBean bean = new MedicineCategoryBean();
        bean.useObjType = 2;
        bean.medicineName = friendsCircleDetailModel.name;
        bean.medicineDetailUrl = friendsCircleDetailModel.memberId;
        mEditTextContent.insert(bean);
    }
}
