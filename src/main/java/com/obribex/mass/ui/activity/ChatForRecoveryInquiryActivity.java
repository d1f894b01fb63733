/*
 * Runs a chat screen for one recovery inquiry session: it shows the stored messages for sessionId,
 * sends text, emoticon, photo and voice messages, and counts down the time left in the session. On
 * start it reads the session details from the launching Intent, binds the views, builds the list
 * adapter and loads the latest page of messages from the local database. It then asks the server
 * for the inquiry record, whose remaining time sets status and whose records are stored and shown.
 * Outgoing messages pass through sendMessage, which stores each one, appends it to the adapter and
 * hands it to TaskManager, while push messages arrive through onReceiveMsg. The status field
 * decides through updateInputVisibility whether the input bar and timer show, and voice recording
 * is shared between the touch listener and a background thread through recordState, recordThread,
 * recordSeconds and amplitude.
 */
package com.obribex.mass.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.MsgInfoFactory;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.entity.ImageMsgBody;
import com.obribex.commons.entity.PushMsg;
import com.obribex.commons.entity.TextMsgBody;
import com.obribex.commons.entity.VoiceMsgBody;
import com.obribex.commons.manager.EBMediaPlayerManager;
import com.obribex.commons.manager.EBNetManager;
import com.obribex.commons.manager.EBRecorderManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.tools.BitmapUtils;
import com.obribex.commons.tools.SmileUtils;
import com.obribex.commons.tools.Utils;
import com.obribex.commons.widget.ScrollViewGridView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.ChatMessageAdapter;
import com.obribex.mass.ui.adapter.ExpressionAdapter;
import com.obribex.mass.ui.adapter.ExpressionPagerAdapter;
import com.obribex.mass.ui.entity.InquiryRecordDTO;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses lint warnings for the Handler inner classes used by the recording meter and the
 * countdown, and for the wake-lock check.
 */
@SuppressLint({"Wakelock", "HandlerLeak"})
public class ChatForRecoveryInquiryActivity extends EBBaseActivity implements View.OnClickListener,AbsListView.OnScrollListener,EBPushMsgMananger.ReceiveMsgListener{
    public static final  String COPY_IMAGE = "EBIM";
    // Message type codes passed to MsgInfoFactory.creatMsgInfo: 0 for text, 1 for image, 2 for
    // voice.
    private static final int TYPE_TEXT                   = 0;
    private static final int TYPE_IMAGE                  = 1;
    private static final int TYPE_VOICE                  = 2;
    // Recording cap in seconds; when recordSeconds reaches it, the meter thread posts the
    // stop-and-send message.
    private static final int MAX_RECORD_SECONDS          = 60;
    private static final int DEFAULT_MODE                = 1;
    // Countdown tick interval; each tick takes one minute off remainingMinutes.
    private static final long ONE_MINUTE_MILLIS =1000*60;
    // Request codes matched in onActivityResult to tell a camera shot from a gallery pick.
    public static final  int REQUEST_CODE_CAMERA         = 0;
    public static final  int REQUEST_CODE_LOCAL          = 1;
    private View headerView;
    private LinearLayout timeContainerLayout;
    private LinearLayout timeLayout;
    private LinearLayout inputLayout;
    private TextView statusText;
    //计时器
    private TextView timeText;

    Button createEvaluationButton;
    private TextView recordingHint;
    private ListView chatList;
    private EditText inputEdit;
    private LinearLayout btnContainer;
    private View keyboardModeButton;
    private View voiceModeButton;
    private Button moreButton;
    private View sendButton;
    private View pressToSpeakButton;
    private View moreLayout;

    private LinearLayout expressionContainer;

    private ImageView emoticonsNormalIcon;
    private ImageView emoticonsCheckedIcon;
    private String patientName = "";
    // Replaced by the sessionId extra whenever the Intent carries a bundle; used to query, store,
    // filter and send every message on this screen.
    private String sessionId = "10086";
    // Static, so it is shared by all instances. It is reset to 0 at the start of each meter loop,
    // grows by 0.2 per 200 ms tick, and is then stored as the voice length.
    private static float recordSeconds = 0;
    // Messages per database page; a page of exactly this size means older history may exist.
    private final int PAGE_SIZE =10;
    // Set from the size of the last loaded page and checked before older history is loaded on
    // scroll.
    private boolean hasMoreHistory=true;
    // Read by more() to choose between opening and closing the panel; the input and list handlers
    // overwrite it.
    private boolean panelOpen = false;

    // The meter loop runs only while its own thread is the one in this field, so starting a new
    // recording ends any older loop.
    private Thread recordThread;
    private String voiceFilePath;
    private int recordState = 0;//0未开始录音。1正在录音。2录音结束
    private CustomTitleBar titleBar;
    private ViewPager expressionPager;
    private List<String> expressionList;
    private String avatarUrl;
    private RelativeLayout editLayout;
    private ImageView micImage;
    private View recordingContainer;
    // Written by the meter thread every 200 ms and read by the UI handler to pick a mic image.
    private double amplitude;
    private ChatMessageAdapter messageAdapter;
    private Context context = this;

    private String doctorId;
    private String recoveryPlanFormId;
    // userType is 7 for VIP sessions and 1 otherwise, and it is passed to every MsgInfo this
    // screen creates.
    boolean isVip = false;
    int userType = 1;
    View seeLayout;
    // The order matters. getVisibleHeight fills status, isVip and sessionId before
    // resetResourcesConfiguration calls updateInputVisibility. initTitleBar needs the views found
    // there, and it creates the adapter that loadRecentMessages fills.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_for_recoveryinquiry);
        // registerLayoutChangeListener is called only on API 19 and above.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            registerLayoutChangeListener();
        }
        EBPushMsgMananger.getInstance(this).registerReceiveMsgListener(this);
        getVisibleHeight();
        resetResourcesConfiguration();

        initTitleBar();
        loadRecentMessages();
    }

    // Copies the session details from the Intent extras into fields. With no Intent or no extras
    // the defaults stay, such as sessionId "10086" and status 0.
    private void getVisibleHeight() {

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                patientName = intent.getExtras().getString("name");
                avatarUrl = intent.getExtras().getString("img_url");
                doctorId = intent.getExtras().getString("mydoctorid");
                // getInt returns 0 when the extra is absent, and updateInputVisibility treats 0
                // like an open session with a timer.
                status = intent.getExtras().getInt("status");
                sessionId = intent.getExtras().getString("sessionId");
                isVip = intent.getExtras().getBoolean("ISVIP", false);
                if(isVip){
                    userType = 7;
                }else{
                    userType = 1;
                }
            }
        }

    }

    // Binds every view, builds the three emoticon pages and wires the input listeners. It ends
    // with updateInputVisibility so the bar matches the status read from the Intent.
    protected void resetResourcesConfiguration() {

        statusText = (TextView)findViewById(R.id.textView1);
        timeContainerLayout = (LinearLayout)findViewById(R.id.time_timelayout);
        timeLayout = (LinearLayout)findViewById(R.id.time_layout);
        inputLayout = (LinearLayout)findViewById(R.id.input_layout);

        recordingContainer = findViewById(R.id.recording_container);
        micImage = (ImageView) findViewById(R.id.mic_image);
        recordingHint = (TextView) findViewById(R.id.recording_hint);
        chatList = (ListView) findViewById(R.id.chat_list);
        // The activity receives scroll events so that coming to rest at the top loads older
        // messages.
        chatList.setOnScrollListener(this);
        if (Build.VERSION.SDK_INT >= 9) {
            //Make the listview not bounce back off edge (overscroll mode).
            chatList.setOverScrollMode(android.view.View.OVER_SCROLL_NEVER);
        }
        inputEdit = (EditText) findViewById(R.id.edit_sendmessage);

        keyboardModeButton = findViewById(R.id.btn_set_mode_keyboard);
        editLayout = (RelativeLayout) findViewById(R.id.edit_layout);
        voiceModeButton = findViewById(R.id.btn_set_mode_voice);

        sendButton = findViewById(R.id.btn_send);
        pressToSpeakButton = findViewById(R.id.btn_press_to_speak);

        expressionPager =(ViewPager) findViewById(R.id.vPager);
        expressionContainer = (LinearLayout) findViewById(R.id.ll_face_container);
        btnContainer = (LinearLayout) findViewById(R.id.ll_btn_container);
        emoticonsNormalIcon = (ImageView) findViewById(R.id.iv_emoticons_normal);
        emoticonsCheckedIcon = (ImageView) findViewById(R.id.iv_emoticons_checked);
        seeLayout = findViewById(R.id.relative_see);
        timeText = (TextView) findViewById(R.id.tv_time);
        createEvaluationButton = (Button) findViewById(R.id.btn_CreateEvaluation);
        moreButton = (Button) findViewById(R.id.btn_more);
        emoticonsNormalIcon.setVisibility(View.GONE);
        emoticonsCheckedIcon.setVisibility(View.GONE);




        moreLayout = findViewById(R.id.more);

        editLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
        // Builds 59 names, ee_1 to ee_117, which createExpressionPage splits into pages of 27, 27
        // and 5, each with a delete key added.
        expressionList = getExpressionRes(59);
        List<View> views = new ArrayList<View>();
        View gv1 = createExpressionPage(1);
        View gv2 = createExpressionPage(2);
        View gv3 = createExpressionPage(3);
        views.add(gv1);
        views.add(gv2);
        views.add(gv3);
        expressionPager.setAdapter(new ExpressionPagerAdapter(views));
        editLayout.requestFocus();

        pressToSpeakButton.setOnTouchListener(new PressToSpeakListen());
        // Gaining focus closes every panel and sets panelOpen to false, so the next more() call
        // opens the panel.
        inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    panelOpen = false;
                    moreLayout.setVisibility(View.GONE);
                    moreButton.setBackgroundResource(R.drawable.type_select_btn_nor);
                    editLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
                    moreLayout.setVisibility(View.GONE);
                    emoticonsNormalIcon.setVisibility(View.GONE);
                    emoticonsCheckedIcon.setVisibility(View.GONE);
                    expressionContainer.setVisibility(View.GONE);
                    btnContainer.setVisibility(View.GONE);
                } else {
                    editLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
                }

            }
        });

        // A tap closes the panels even when the field already has focus, since the focus listener
        // fires only on a change.
        inputEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                panelOpen = false;
                moreButton.setBackgroundResource(R.drawable.type_select_btn_nor);
                editLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
                moreLayout.setVisibility(View.GONE);
                emoticonsNormalIcon.setVisibility(View.GONE);
                emoticonsCheckedIcon.setVisibility(View.GONE);
                expressionContainer.setVisibility(View.GONE);
                btnContainer.setVisibility(View.GONE);

            }
        });
        // Swaps the more button for the send button while the field holds text. For example,
        // typing one character shows send, and deleting it shows more again.
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    moreButton.setVisibility(View.GONE);
                    sendButton.setVisibility(View.VISIBLE);
                } else {
                    moreButton.setVisibility(View.VISIBLE);
                    sendButton.setVisibility(View.GONE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // recoveryPlanFormId stays null until the server reply in queryInquiryRecordDetail sets
        // it.
        seeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthDataActivity.startWithId(context, recoveryPlanFormId);
            }
        });

        updateInputVisibility();

    }

    // Maps status to the input bar. Status 3 hides both the input and the timer. Status 1 shows
    // the input only for VIP and sets the label to 等待回复 without touching the timer row. Any other
    // value, including 2 and the default 0, shows both, with the remaining-time label.
    private void updateInputVisibility() {
        if (status == 3){
            inputLayout.setVisibility(View.GONE);
            timeLayout.setVisibility(View.GONE);

        }

        else if(status==1){

            if (isVip){
                inputLayout.setVisibility(View.VISIBLE);
            }else{
                inputLayout.setVisibility(View.GONE);
            }
            statusText.setText("等待回复");
        }else{
            timeLayout.setVisibility(View.VISIBLE);
            inputLayout.setVisibility(View.VISIBLE);
            statusText.setText("剩余时间:  ");
        }
    }


    // Besides setting the title, builds the message adapter with sessionId and doctorId and adds
    // the loading header, which sits at list position 0 and is shown while older history loads.
    private void initTitleBar() {
        titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitleClick(this);
        emoticonsNormalIcon.setOnClickListener(this);
        emoticonsCheckedIcon.setOnClickListener(this);
        EBNetManager.getInstance(context);
        titleBar.getEtv_title().setText(patientName);
        messageAdapter = new ChatMessageAdapter(this,sessionId,doctorId);
        headerView = LayoutInflater.from(this).inflate(R.layout.view_chatlist_header,null);
        // The header is not selectable, and it shifts every list position one past the matching
        // adapter position.
        chatList.addHeaderView(headerView,null,false);
        messageAdapter.setAvatarImagePath(avatarUrl);
        chatList.setAdapter(messageAdapter);
        int count = chatList.getCount();
        if (count > 0) {
            chatList.setSelection(count - 1);
        }
        // Touching the list hides the keyboard and panels, and returning false lets the ListView
        // still scroll. panelOpen becomes true, so the next more() call takes its closing branch.
        chatList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                panelOpen = true;
                moreButton.setBackgroundResource(R.drawable.type_select_btn_nor);
                moreLayout.setVisibility(View.GONE);
                emoticonsNormalIcon.setVisibility(View.INVISIBLE);
                emoticonsCheckedIcon.setVisibility(View.INVISIBLE);
                expressionContainer.setVisibility(View.GONE);
                btnContainer.setVisibility(View.GONE);

                return false;
            }
        });


    }

    // Camera results reuse the cameraImageFile set by takePhoto and compress the image. Gallery
    // results pass the returned Uri to handleGalleryImage. Canceled results and any exception are
    // ignored.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == RESULT_OK)
            {
                if (requestCode == REQUEST_CODE_CAMERA) { // 发送照片
                    if (cameraImageFile != null && cameraImageFile.exists()) {
                        sendImageFromPath(cameraImageFile.getAbsolutePath(), true);
                    }

                } else if (requestCode == REQUEST_CODE_LOCAL) { // 发送本地图片
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            handleGalleryImage(uri);
                        } else { 
                            Utils.showToast(this, "找不到图片");
                        }
                    }
                }
            }
        }catch (Exception e)
        {

        }
    }


    // Photos need external storage. The camera writes to the file given as EXTRA_OUTPUT, which
    // onActivityResult reads back through cameraImageFile.
    private void takePhoto() {
        if (!CacheFileUtils.isSDCardAvaiable()) {
            Utils.showToast(getApplicationContext(), "SD卡不存在，不能拍照");
            return;
        }
        try {
            cameraImageFile = new File(CacheFileUtils.getUpLoadPhotosPath());
            Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraImageFile));
            startActivityForResult(intent,REQUEST_CODE_CAMERA);
        }catch(Exception e)
        {
            Utils.showToast(context, "无法拍照");
        }
    }

    // If the picker cannot be started, for example when no app handles ACTION_PICK, nothing is
    // shown.
    private void pickPhoto() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_CODE_LOCAL);
        }catch(Exception e)
        {

        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The normal icon opens the more panel on its emoticon grid and hides the keyboard.
            case R.id.iv_emoticons_normal:
                panelOpen = false;
                moreButton.setBackgroundResource(R.drawable.type_select_btn_nor);
                moreLayout.setVisibility(View.VISIBLE);
                emoticonsNormalIcon.setVisibility(View.INVISIBLE);
                emoticonsCheckedIcon.setVisibility(View.INVISIBLE);
                btnContainer.setVisibility(View.GONE);
                expressionContainer.setVisibility(View.VISIBLE);
                hideKeyboard();

                break;
            // The checked icon switches the open panel from emoticons back to the action buttons.
            case R.id.iv_emoticons_checked:
                panelOpen = false;
                moreButton.setBackgroundResource(R.drawable.type_select_btn_nor);
                emoticonsNormalIcon.setVisibility(View.INVISIBLE);
                emoticonsCheckedIcon.setVisibility(View.INVISIBLE);
                btnContainer.setVisibility(View.VISIBLE);
                expressionContainer.setVisibility(View.GONE);
                moreLayout.setVisibility(View.GONE);
                break;
            case R.id.btn_send:
                //发送消息
                showPushMessageDialog(inputEdit.getText().toString());
                break;
            case R.id.btn_take_picture:
                takePhoto();
                break;
            case R.id.btn_picture:
                //相册
                pickPhoto();
                break;
            case R.id.btn_sec:

                openActivity(ChatForSecActivity.class);
                break;
            // The title bar's left button closes the screen unless it is already finishing.
            case R.id.title_bar_left:
                if(!isFinishing()){
                    finish();
                }
                break;
            default:
                break;
        }
    }

    // Target of the last camera capture; set in takePhoto and read in onActivityResult.
    private File cameraImageFile;


    /**
     * 发送文本消息
     */
    private void showPushMessageDialog(final String message) {
        // Empty text sends nothing. Otherwise a type-0 MsgInfo for sessionId and userType goes to
        // sendMessage, which also clears the field.
        if(!TextUtils.isEmpty(message)){
            MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(sessionId,TYPE_TEXT,0,0,userType);
            TextMsgBody textMsgBody = new TextMsgBody();
            textMsgBody.setText(message);
            msgInfo.setBodyForBaseMsg(textMsgBody);
            sendMessage(msgInfo);
        }

    }


    // Sends only when the recorded file exists. The length comes from the static recordSeconds, so
    // this must run before another recording resets that value.
    private void sendVoiceMessage() {
        if(CacheFileUtils.isExists(voiceFilePath)){
            MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(sessionId,TYPE_VOICE,0,0,userType);
            VoiceMsgBody voiceMsgBody = new VoiceMsgBody();
            voiceMsgBody.setTime(recordSeconds);
            voiceMsgBody.setVoiceFilePath(voiceFilePath);
            msgInfo.setBodyForBaseMsg(voiceMsgBody);
            sendMessage(msgInfo);

        }

    }


    // Prepares the image on the task executor with BitmapUtils.getMsgPicFile and passes the
    // resulting string to sendImageMessage on the UI thread. compress is true for camera shots and
    // false for gallery picks.
    private void sendImageFromPath(final String path, final boolean compress){


        Task<Object, String, String> task = new Task<Object, String, String>()
        { 
            @Override
            protected void onPostExecute(String msgFilePath) {
                super.onPostExecute(msgFilePath);
                sendImageMessage(msgFilePath);
            }

            @Override
            protected String doInBackground(Object... params) {

                return BitmapUtils.getMsgPicFile(path,compress);
            }


        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    /**  
     * 图片消息(一个消息体内)
     */
    private void sendImageMessage(String filePath){
        // The result is split on '|' and must have exactly three fields, and only the first is
        // used as the file path. For example, "a.jpg|x|y" sends a.jpg, while "a.jpg|x" sends
        // nothing.
        String[] paramStrings = filePath.split("\\|");
        if(paramStrings == null || paramStrings.length!=3){
            return;
        }
        String msgFilePath = paramStrings[0];

        if(!CacheFileUtils.isExists(msgFilePath)){
            Utils.showToast(this, "找不到图片");
            return;
        }

        // The values -1 and -2 in the first field also end with the missing-image toast.
        if(msgFilePath.equals("-1")){
            Utils.showToast(this, "找不到图片");
            return ;
        }
        if(msgFilePath.equals("-2")){
            Utils.showToast(this, "找不到图片");
            return;
        }

        MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(sessionId,TYPE_IMAGE,0,0,userType);

        ImageMsgBody imageMsgBody = new ImageMsgBody();
        imageMsgBody.setImageFilePath(msgFilePath);
        msgInfo.setBodyForBaseMsg(imageMsgBody);
        sendMessage(msgInfo);
    }


    // Stores each message in the database on the task executor; the result is not used, and the
    // list is not updated.
    public void insertNickRecordMsgs(final List<MsgInfo> msgInfos) { 
        Task<Object, String, ReqCallBack.Void> task = new Task<Object, String, ReqCallBack.Void>()
        {
            @Override
            protected void onPostExecute(ReqCallBack.Void aVoid) {
                super.onPostExecute(aVoid);

            }

            @Override
            protected ReqCallBack.Void doInBackground(Object... params) {
                for (MsgInfo info : msgInfos) {
                    EBDBManager.getInstance(context).insertMsgInfo(info);
                }
                return null;
            }


        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }




    // Loads the latest page from the database off the UI thread and shows it. It then queries the
    // server, passing the last message's time as lastModifyTime, or "0" when the page is empty;
    // for example, a last message at time 1500 sends "1500".
    private void loadRecentMessages(){
        Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>()
        {
            @Override
            protected void onPostExecute(List<MsgInfo> list) {
                showMessages(list);
                if (list != null && list.size() > 0) {
                    MsgInfo msgInfo = list.get(list.size() - 1);
                    queryInquiryRecordDetail(msgInfo.getTime()+"");
                } else {
                    queryInquiryRecordDetail("0");
                }
            }

            @Override
            protected List<MsgInfo> doInBackground(Object... params) {
                return EBDBManager.getInstance(context).queryMsgInfos(sessionId,-1,PAGE_SIZE);
            }


        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }



    // Shows a progress dialog that closes on both success and failure. On success,
    // handleInquiryRecord updates status and the timer, and recoveryPlanFormId is kept for the
    // health-data link. The first record supplies the sender name, photo and id for the title and
    // adapter, and then the records are stored and shown.
    private void queryInquiryRecordDetail(String lastModifyTime){
        showProgressDialog("请稍等");
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("sessionId",sessionId);
        requestParams.addQueryStringParameter("all","false");
        requestParams.addQueryStringParameter("lastModifyTime",lastModifyTime);
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYRECOVERYINQUIRYRECORDDETAIL, new ReqCallBack<InquiryRecordDTO>() {
            @Override
            public void onReqSuccess(InquiryRecordDTO result, String versionName) {
                dismissProgressDialog();
                handleInquiryRecord(result);
                recoveryPlanFormId = result.getRecoveryPlanStreamFormId();

                List<PushMsg> list = result.getRecordDetailDTOList();
                if (list != null && list.size() > 0) {
                    PushMsg pushMsg = list.get(0);
                    patientName = pushMsg.getSenderName();
                    titleBar.getEtv_title().setText(patientName);
                    avatarUrl =   pushMsg.getSenderPhotoUrl();
                    messageAdapter.setAvatarImagePath(avatarUrl);
                    doctorId = pushMsg.getSenderId();
                    messageAdapter.setMyDoctorid(doctorId);
                    handleUnreceivedMessages(list);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                dismissProgressDialog();
            }
        },requestParams);
    }




    // Inserts the messages and re-reads the latest page on the executor. On the UI thread, the
    // adapter's current list is cleared before the fresh page is shown, and the received messages
    // are then confirmed through TaskManager.
    private void saveAndShowMessages(final List<MsgInfo> msgInfos){
        Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>()
        {
            @Override
            protected void onPostExecute(List<MsgInfo> list) {

                List<MsgInfo> msgInfos1 = messageAdapter.getDatas();
                if(msgInfos1!=null&&msgInfos1.size()>0){
                    msgInfos1.clear();
                }
                showMessages(list);
                TaskManager.getInstance(context).confirmReceiveMsgInfo(msgInfos);
            }

            @Override
            protected List<MsgInfo> doInBackground(Object... params) {
                EBDBManager.getInstance(context).insertMsgInfoList(msgInfos);
                return EBDBManager.getInstance(context).queryMsgInfos(sessionId, -1, PAGE_SIZE);
            }


        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }




    // Replaces the adapter data and scrolls down. hasMoreHistory is true only for a full page, so
    // 10 messages allow another history load, while 7 messages, an empty list or null do not.
    private void showMessages(List<MsgInfo> msgInfos) {
        if (messageAdapter != null && msgInfos != null && !msgInfos.isEmpty()) {
            messageAdapter.setDatas(msgInfos);
            messageAdapter.refresh();
            chatList.setSelection(msgInfos.size() - 1);
            hasMoreHistory = msgInfos.size() == PAGE_SIZE ? true : false;
        } else {
            hasMoreHistory = false;
        }
    }

    // Resolves the picked Uri to a file path on the executor. A null result or the text "null"
    // shows a toast; otherwise the path goes to sendImageFromPath without compression.
    private void handleGalleryImage(final Uri uri) {

        try {
            Task<Object, String, String> task = new Task<Object, String, String>()
            {
                @Override
                protected void onPostExecute(String imgFilePath) {
                    super.onPostExecute(imgFilePath);
                    if (imgFilePath != null && !imgFilePath.equals("null")) {
                        sendImageFromPath(imgFilePath, false);
                    } else {
                        Utils.showToast(context, "找不到图片");
                    }
                }

                @Override
                protected String doInBackground(Object... params) {
                    return Utils.getRealImagePath((Activity) context, uri);
                }


            };
            task.setPriority(TaskPriority.UI_TOP);
            task.executeOnExecutor(TaskManager.getExecutor());
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }



    /**
     * 发送消息：先存入数据库，再加入列表并发送
     * @param msgInfo
     */
    private void sendMessage(MsgInfo msgInfo) {
        // The insert runs on the calling thread, and its returned row id is set on the message
        // before the adapter and TaskManager receive it.
        long id = EBDBManager.getInstance(context).insertMsgInfo(msgInfo);
        msgInfo.setId(id);
        if(messageAdapter!=null){
            messageAdapter.addData(msgInfo);
            messageAdapter.refresh();
        }
        // Scrolls to the last position, a count that includes the header.
        int count = chatList.getCount();
        if (count > 0) {
            chatList.setSelection(chatList.getCount() - 1);
        }
        inputEdit.setText("");
        TaskManager.getInstance(this).sendMsg(messageAdapter.listen,msgInfo,sessionId);

    }


    // Switches to hold-to-talk. It hides the keyboard, the text bar and the view passed in, shows
    // keyboardModeButton and the talk button, and leaves the action buttons visible in place of
    // the emoticon grid.
    public void setModeVoice(View view) {
        hideKeyboard();
        editLayout.setVisibility(View.GONE);
        moreLayout.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        keyboardModeButton.setVisibility(View.VISIBLE);

        moreButton.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.GONE);
        moreButton.setBackgroundResource(R.drawable.type_select_btn_nor);
        pressToSpeakButton.setVisibility(View.VISIBLE);

        emoticonsNormalIcon.setVisibility(View.GONE);
        emoticonsCheckedIcon.setVisibility(View.GONE);
        btnContainer.setVisibility(View.VISIBLE);
        expressionContainer.setVisibility(View.GONE);
    }

    // Returns to text input. It shows the edit bar and voiceModeButton, focuses the field, and
    // picks more or send by whether the field already holds text.
    public void setModeKeyboard(View view) {
        moreButton.setBackgroundResource(R.drawable.type_select_btn_nor);

        editLayout.setVisibility(View.VISIBLE);
        moreLayout.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        voiceModeButton.setVisibility(View.VISIBLE);

        inputEdit.requestFocus();
        pressToSpeakButton.setVisibility(View.GONE);

        if (TextUtils.isEmpty(inputEdit.getText())) {
            moreButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
        } else {
            moreButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
        }
    }

    // With panelOpen false, opens the panel on the action buttons. Otherwise it either switches an
    // open emoticon grid back to the buttons or hides the panel, and it clears panelOpen either
    // way.
    public void more(View view) {
        if (!panelOpen) {
            panelOpen = true;
            hideKeyboard();
            view.setBackgroundResource(R.drawable.type_select_btn_nor);
            moreLayout.setVisibility(View.VISIBLE);
            btnContainer.setVisibility(View.VISIBLE);
            expressionContainer.setVisibility(View.GONE);
            emoticonsNormalIcon.setVisibility(View.GONE);
            emoticonsCheckedIcon.setVisibility(View.GONE);
        } else {
            panelOpen = false;
            view.setBackgroundResource(R.drawable.type_select_btn_nor);
            if(expressionContainer.getVisibility()==View.VISIBLE){
                expressionContainer.setVisibility(View.GONE);
                btnContainer.setVisibility(View.VISIBLE);
            }else{
                moreLayout.setVisibility(View.GONE);
            }

        }

    }

    // Scrolls to the last message and closes the panel if it is open.
    public void editClick(View view) {
        chatList.setSelection(chatList.getCount() - 1);
        if (moreLayout.getVisibility() == View.VISIBLE) {
            moreLayout.setVisibility(View.GONE);
            emoticonsNormalIcon.setVisibility(View.GONE);
            emoticonsCheckedIcon.setVisibility(View.GONE);
        }


    }
    private void resetRecordIcon(){
        micImage.setImageResource(R.drawable.record_animate_01);
    }

    // Meter loop for one recording, run on recordThread. The nested Handler is created while the
    // activity is built, so its messages run on that thread, where views may be changed.
    private Runnable amplitudeRunnable = new Runnable() {
        Handler amplitudeHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                int resId = R.drawable.record_animate_01;
                switch (msg.what) {
                    // Message 0 is the automatic stop at the time cap. The recordState 1 guard
                    // makes it do nothing if the finger was already lifted. A valid file is sent;
                    // otherwise the path is cleared.
                    case 0:
                        if(recordState == 1){//录制中才继续
                            recordState = 2;
                            EBRecorderManager.getInstance().stop();
                            amplitude = 0;
                            pressToSpeakButton.setPressed(false);
                            recordingContainer.setVisibility(View.INVISIBLE);
                            EBNetManager.getInstance(context).releaseLock();
                            resetRecordIcon();
                            if (EBRecorderManager.getInstance().isValid()) {
                                sendVoiceMessage();
                            } else {
                                voiceFilePath = null;
                            }
                        }
                        break;
                    // Message 1 maps the latest amplitude to one of eight mic images. For example,
                    // 1000 falls between 800 and 1600 and shows record_animate_03.
                    case 1:
                        // Amplitudes exactly on a boundary, such as 200, 400 or 800, match no
                        // branch and keep record_animate_01.
                        if (amplitude < 200) {
                            resId = R.drawable.record_animate_01;
                        }else if(amplitude>200&&amplitude<400){
                            resId = R.drawable.record_animate_01;
                        } else if (amplitude > 400 && amplitude < 800) {
                            resId = R.drawable.record_animate_02;
                        } else if (amplitude > 800 && amplitude < 1600) {
                            resId = R.drawable.record_animate_03;
                        } else if (amplitude > 1600 && amplitude < 3200) {
                            resId = R.drawable.record_animate_04;
                        } else if (amplitude > 3200 && amplitude < 5000) {
                            resId = R.drawable.record_animate_05;
                        } else if (amplitude > 5000 && amplitude < 7000) {
                            resId = R.drawable.record_animate_06;
                        } else if (amplitude > 7000 && amplitude < 10000) {
                            resId = R.drawable.record_animate_07;
                        } else if (amplitude > 10000) {
                            resId = R.drawable.record_animate_08;
                        }
                        micImage.setImageResource(resId);
                        break;
                    default:
                        break;
                }
            }
        };

        // Ticks every 200 ms while recordState is 1 and this thread is still recordThread. Each
        // tick adds 0.2 to recordSeconds and posts the amplitude, so it takes about 300 ticks to
        // reach 60.
        public void run() {
            recordSeconds = 0;
            while (recordState == 1 && Thread.currentThread() == recordThread) {
                // At the cap it posts message 0 without sleeping. It keeps doing so until the UI
                // thread handles one and sets recordState to 2, which ends the loop.
                if (recordSeconds >= MAX_RECORD_SECONDS) {
                    amplitudeHandler.sendEmptyMessage(0);
                    continue;
                }
                try {
                    Thread.sleep(200);
                    // A newer recording may have replaced recordThread during the sleep; this loop
                    // then stops without counting the tick.
                    if (Thread.currentThread() != recordThread) {
                        break;
                    }
                    recordSeconds+=0.2;
                    if (recordState == 1) {
                        amplitude = EBRecorderManager.getInstance().getAmplitude();
                        amplitudeHandler.sendEmptyMessage(1);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }

    };

    // Hold-to-talk gesture. A press starts recording, sliding above the button's top edge marks a
    // cancel, release sends or discards, and any other action aborts.
    class PressToSpeakListen implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Voice files need external storage; returning false leaves the gesture
                    // unhandled.
                    if (!CacheFileUtils.isSDCardAvaiable()) {
                        Utils.showToast(context, "发送语音需要sdcard支持！");
                        return false;
                    }
                    try {
                        v.setPressed(true);
                        // A Wi-Fi lock is held during recording. It is released on release,
                        // cancel, auto-stop, start failure and onPause.
                        EBNetManager.getInstance(context).lockWifi();

                        // Playback is stopped before recording starts.
                        EBMediaPlayerManager.getInstance().stop();
                        recordingContainer.setVisibility(View.VISIBLE);
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(0);
                        voiceFilePath = CacheFileUtils.getMsgVoicesPath(); 
                        EBRecorderManager.getInstance().start(voiceFilePath);
                        // recordState must be 1 before the thread starts, or its loop would end at
                        // once.
                        recordState = 1;
                        recordThread = new Thread(amplitudeRunnable);
                        recordThread.start();
                    } catch (Exception e) {
                        // A start failure undoes the press, the lock, the recorder and the
                        // overlay.
                        v.setPressed(false);
                        EBNetManager.getInstance(context).releaseLock();
                        EBRecorderManager.getInstance().stop();
                        recordingContainer.setVisibility(View.INVISIBLE);
                        Utils.showToast(context, getString(R.string.recoding_fail));
                        return false;
                    }

                    return true;
                case MotionEvent.ACTION_MOVE: {
                    // A negative y means the finger is above the button's top edge, which a
                    // release then treats as a cancel.
                    if (event.getY() < 0) {
                        recordingHint.setText(getString(R.string.release_to_cancel));
                        recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                    } else {
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(0);
                    }
                    return true;
                }
                case MotionEvent.ACTION_UP:
                    // Only the release of an active recording is handled. After the 60-second
                    // auto-stop, recordState is already 2 and the recording was already sent.
                    if(recordState ==1){//录制中才继续
                        recordState = 2;
                        v.setPressed(false);
                        recordingContainer.setVisibility(View.INVISIBLE);
                        EBNetManager.getInstance(context).releaseLock();
                        EBRecorderManager.getInstance().stop();
                        amplitude = 0;
                        resetRecordIcon();
                        if (event.getY() < 0) {
                            // discard the recorded audio.
                            voiceFilePath =null;
                        }
                        else
                        {
                            // Recordings under one second, or ones the recorder rejects, are
                            // dropped. For example, a release after 0.8 seconds shows the
                            // too-short toast and resets recordState to 0.
                            boolean vaildFile = EBRecorderManager.getInstance().isValid();

                            if(recordSeconds<1||!vaildFile){
                                voiceFilePath =null;
                                Utils.showToast(context,"录音时间太短");
                                recordState = 0;
                            }else{
                                // send file
                                sendVoiceMessage();
                            }
                        }
                    }


                    return true;

                // Covers ACTION_CANCEL and other actions: ends the recording state, releases the
                // Wi-Fi lock, stops the recorder and hides the overlay without sending.
                default:
                    recordState = 0;
                    amplitude = 0;
                    EBNetManager.getInstance(context).releaseLock();
                    resetRecordIcon();

                    recordingContainer.setVisibility(View.INVISIBLE);
                    EBRecorderManager.getInstance().stop();
                    return false;
            }
        }
    }

    // Builds one emoticon grid page from expressionList plus a trailing delete_expression key.
    // Page 1 takes indexes 0 to 26, page 2 takes 27 to 53, and page 3 takes 54 to the end, which
    // is 5 names of the 59 built.
    private View createExpressionPage(int page)
    {
        View view = View.inflate(this, R.layout.chat_expression_gridview, null);
        ScrollViewGridView gridview = (ScrollViewGridView) view.findViewById(R.id.gridview);
        List<String> list = new ArrayList<String>();
        if (page == 1) {
            list.addAll(expressionList.subList(0, 27));
        } else if (page == 2) {
            list.addAll(expressionList.subList(27, 54));
        } else if (page == 3) {
            list.addAll(expressionList.subList(54, expressionList.size()));
        }
        list.add("delete_expression");
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
        gridview.setAdapter(expressionAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String filename = (String) expressionAdapter.getItem(position);
                try {
                    // Emoticon clicks do nothing while keyboardModeButton is visible, which
                    // setModeVoice makes it.
                    if(keyboardModeButton.getVisibility()!=View.VISIBLE){
                        if (!filename.equals("delete_expression")) { // 不是删除键，显示表情
                            inputEdit.append(SmileUtils.getSmiledText(context,SmileUtils.getStrPattern(filename)));

                        } else { // 删除文字或者表情
                            if (!TextUtils.isEmpty(inputEdit.getText())) {
                                int selectionStart = inputEdit.getSelectionStart();// 获取光标的位置
                                if (selectionStart > 0) {
                                    String body = inputEdit.getText().toString();
                                    String tempStr = body.substring(0, selectionStart);
                                    // Looks back from the cursor for the last '['. If the text
                                    // from it to the cursor is a SmileUtils key, the whole token
                                    // is deleted; otherwise one character is. For example, with
                                    // "ab[xy" before the cursor, "[xy" goes if it is a key, and
                                    // only "y" goes if not.
                                    int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置  
                                    if (i != -1) {
                                        CharSequence cs = tempStr.substring(i, selectionStart);
                                        if (SmileUtils.containsKey(cs.toString()))
                                            inputEdit.getEditableText().delete(i, selectionStart);
                                        else
                                            inputEdit.getEditableText().delete(selectionStart - 1, selectionStart);
                                    } else {
                                        inputEdit.getEditableText().delete(selectionStart - 1, selectionStart);
                                    }
                                }
                            }

                        }
                    }

                } catch (Exception e) {
                }

            }
        });
        return view;
    }

    // Builds getSum names from odd numbers: x = 1 gives ee_1, x = 2 gives ee_3, and x = 59 gives
    // ee_117.
    public List<String> getExpressionRes(int getSum ){
        List<String> reslist = new ArrayList<String>();
        for(int x=1;x<=getSum;x++){
            String filename = "ee_" + (x * 2 - 1);
            reslist.add(filename);

        }
        return reslist;
    }

    // Unregisters the push listener and cancels the countdown, so no tick runs after the screen is
    // gone.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EBPushMsgMananger.getInstance(this).unRegisterReceiveMsgListener(this);
        stopAutoFlowTimer();

    }

    // Redraws the list each time the screen comes back to the foreground.
    @Override
    protected void onResume() {
        super.onResume();
        if(messageAdapter!=null){
            messageAdapter.refresh();
        }
    }

    // Leaving the screen calls TaskManager's read update for sessionId, releases the lock and
    // stops playback and recording. Any exception is swallowed so that onPause always completes.
    @Override
    protected void onPause() {
        super.onPause();
        try {
            TaskManager.getInstance(context).updateMsgReadFromNETAndDB(sessionId);
            EBNetManager.getInstance(context).releaseLock();
            EBMediaPlayerManager.getInstance().stop();
            EBRecorderManager.getInstance().stop();
            recordingContainer.setVisibility(View.INVISIBLE);
        }catch (Exception e)
        {

        }

    }

    /**
     * 隐藏软键盘
     */

    private void hideKeyboard() {
        ConfigManager.hideTheKeyboard(this, inputEdit);
    }

    // Back first closes an open panel; a press with no panel open finishes the screen.
    @Override
    public void onBackPressed() {
        if (moreLayout.getVisibility() == View.VISIBLE) {
            moreLayout.setVisibility(View.GONE);
            emoticonsNormalIcon.setVisibility(View.GONE);
            emoticonsCheckedIcon.setVisibility(View.GONE);
        } else if(!isFinishing()){
            finish();
        }
    }

    // A new Intent whose userId extra equals sessionId stays on this screen. Any other Intent
    // finishes this screen and starts a fresh one with that Intent.
    @Override
    protected void onNewIntent(Intent intent) {
        String userId = intent.getStringExtra("userId");
        if (sessionId.equals(userId)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }

    }

    // Ignores null messages, messages for other sessions and arrivals before the adapter exists.
    // Matching messages are appended, and the list scrolls to the end.
    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
        if(msgInfo==null||!msgInfo.getToId().equals(sessionId)||messageAdapter==null) {
            return;
        }

        messageAdapter.addData(msgInfo);
        refreshChatList();
    }


    // Redraws the list and scrolls to the last position, a count that includes the header.
    private void refreshChatList(){
        if(messageAdapter!=null){
            messageAdapter.refresh();
        }

        int count = chatList.getCount();
        if (count > 0) {
            chatList.setSelection(chatList.getCount() - 1);
        }
    }



    // When scrolling stops with the header at the top and more history expected, shows the header
    // and reads the next older page synchronously. After one second it hides the header and adds
    // the page.
    @Override
    public void onScrollStateChanged(final AbsListView view, int scrollState) {
        switch (scrollState) {
            // 当不滚动时 
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            {
                try{
                    if(view.getFirstVisiblePosition()==0&&hasMoreHistory){
                        if(!hasMoreHistory){
                            headerView.setVisibility(View.GONE);
                        }else if(messageAdapter.getItem(0)==null){
                            headerView.setVisibility(View.GONE);
                        }else if(headerView.getVisibility()!=View.VISIBLE){
                            headerView.setVisibility(View.VISIBLE);

                            // The page index is the loaded count divided by PAGE_SIZE. For
                            // example, 20 loaded messages ask for page 2, and 15 ask for page 1.
                            final List<MsgInfo> historyMsgs = EBDBManager.getInstance(this).queryMsgInfos(sessionId, messageAdapter.getCount() / PAGE_SIZE, PAGE_SIZE);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    headerView.setVisibility(View.GONE);
                                    if(historyMsgs!=null&&!historyMsgs.isEmpty()){
                                        messageAdapter.addDatas(historyMsgs);
                                        messageAdapter.notifyDataSetChanged();
                                        // Selects the position equal to the batch size instead of
                                        // jumping to the end of the list.
                                        chatList.setSelection(historyMsgs.size());
                                        hasMoreHistory = historyMsgs.size() == PAGE_SIZE ? true : false;
                                    }else{
                                        hasMoreHistory = false;
                                    }
                                }
                            }, 1000);
                        }

                    }
                }catch(Exception e)
                {
                }

            }
                break; 
            // 当用户开始滚动的时候 
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: 
                break; 
            // 滚动做出了抛的动作 
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING: 
                break; 
            default: 
                break; 
        } 
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }
    // Converts the server records through TaskManager, then stores and shows them; an empty
    // conversion changes nothing.
    private void handleUnreceivedMessages(List<PushMsg> list) {
        if(list!=null){
            List<MsgInfo> msgInfos = TaskManager.getInstance(this).dealUnReceiveMessage(list);
            if(msgInfos!=null&&!msgInfos.isEmpty()){

                saveAndShowMessages(msgInfos);


            }
        }
    }



    // 1 shows the waiting label, 2 runs the timer, and 3 hides input and timer. The value starts
    // from the Intent and is later replaced by handleInquiryRecord and the countdown.
    int status;
    // Minutes left in the session, counted down by one per timer tick.
    long remainingMinutes;
    // Maps the server's surplusTime to a status. 10000 gives status 1, 0 or -1 gives status 3, and
    // any other value gives status 2 with that many minutes. For example, 125 shows 2小时5分钟 and
    // starts the countdown. A changed status is also written to the session row.
    private void handleInquiryRecord(InquiryRecordDTO inquiryRecordDTO){


        int surplusTime = inquiryRecordDTO.getSurplusTime();

        int status1 = 0;
        if(surplusTime==10000){
            status1 = 1;
            updateInputVisibility();

        }else if(surplusTime == 0||surplusTime==-1){
            status1 = 3;

        }
        else{
            status1 = 2;
            remainingMinutes = surplusTime;

            // A negative value other than -1, such as -5, keeps status 2 but shows zero time and
            // starts no timer.
            if (remainingMinutes <= 0){
                timeText.setText("0小时0分钟");
            }else{
                startAutoFlowTimer();
            }
        }

        if (status1 != status){
            status = status1;
            EBDBManager.getInstance(context).updateSessionInfoStatus(sessionId,status1);
        }

        updateInputVisibility();
    }


    // Stops any running timer first, so the null check always passes. It then shows the time and
    // schedules the first tick one minute later.
    public void startAutoFlowTimer() {
        stopAutoFlowTimer();
        if (handler == null){
            long hour = remainingMinutes / 60;
            long minutes = remainingMinutes % 60;
            String hourminuteStr = String.format("%d小时%d分钟", hour,minutes);
            timeText.setText(hourminuteStr);

            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // One minute is taken off per tick. On reaching 0 the timer stops, the label
                    // shows 0小时0分钟 and the session takes status 3.
                    remainingMinutes--;
                    if (remainingMinutes <= 0){
                        stopAutoFlowTimer();
                        timeText.setText("0小时0分钟");
                        if (status != 3){
                            status = 3;
                            EBDBManager.getInstance(context).updateSessionInfoStatus(sessionId,3);
                        }
                        updateInputVisibility();
                    }else{
                        long hour = remainingMinutes / 60;
                        long minutes = remainingMinutes % 60;
                        String hourminuteStr = String.format("%d小时%d分钟", hour,minutes);
                        timeText.setText(hourminuteStr);
                    }
                    // Each tick reschedules itself while handler is set; after the stop above,
                    // handler is null and the chain ends.
                    if (handler != null){
                        Message msg2 = handler.obtainMessage(0);
                        sendMessageDelayed(msg2, ONE_MINUTE_MILLIS);
                    }else{
                        stopAutoFlowTimer();
                    }

                }
            };
            Message listMsg = handler.obtainMessage(0);
            handler.sendMessageDelayed(listMsg, ONE_MINUTE_MILLIS);
        }


    }

    // Removes pending ticks and drops the handler; calling it when no timer runs changes nothing.
    public void stopAutoFlowTimer() {
        if (handler != null){
            handler.removeMessages(0);
        }
        handler = null;

    }

}
