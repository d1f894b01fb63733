/*
 * Runs the chat screen for one inquiry session, keyed by the sessionId extra, where the user sends
 * text, emoticon, photo and voice messages and reads the history. onCreate reads the extras, binds
 * the views and builds the adapter. It then loads the newest page from the local database and asks
 * the server for records using the time of the last loaded message; the server's messages are
 * stored, re-read and confirmed. Every outgoing message goes through sendMsg2, which stores it,
 * shows it and hands it to TaskManager. The server's inquiry record decides whether input stays
 * open and starts a per-minute countdown, and a worker thread samples the recorder while the speak
 * button is held.
 */
package com.obribex.mass.ui.activity;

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
 * Suppresses lint for wake locks and for the Handler subclasses created below as inner classes,
 * which hold a reference to this activity.
 */
@SuppressLint({"Wakelock", "HandlerLeak"})
public class ChatForInquiryActivity extends EBBaseActivity implements
        View.OnClickListener, AbsListView.OnScrollListener, EBPushMsgMananger.ReceiveMsgListener {

    // Request codes that onActivityResult uses to tell a returned camera capture from a gallery
    // pick.
    public static final int REQUEST_CODE_CAMERA = 0;
    public static final int REQUEST_CODE_LOCAL = 1;

    private CustomTitleBar titleBar;

    private View recordingContainer;
    private ImageView micImage;
    private TextView recordingHint;
    private ListView chatList;
    private EditText messageInput;
    private View buttonSetModeKeyboard;
    private View buttonSetModeVoice;
    private View buttonSend;
    private View buttonPressToSpeak;
    // Holds the three emoticon pages built by createExpressionPage in resetResourcesConfiguration.
    private ViewPager expressionPager;
    private LinearLayout faceContainer;
    private LinearLayout buttonContainer;
    // Default session id, replaced by the sessionId extra in getVisibleHeight; it keys every
    // database query, server request and outgoing message in this class.
    private String sessionId = "10086";

    private ImageView emoticonsNormalButton;
    private ImageView emoticonsCheckedButton;
    private RelativeLayout editLayout;
    private Button moreButton;
    // Panel under the input bar that shows either buttonContainer or faceContainer; the click
    // handlers switch them so that one page is visible while the panel is open.
    private View morePanel;
    private TextView timeText;
    // Tapping this opens InquiryDetailActivity for the current session.
    View seeDetailView;
    // Opens the evaluation screen, subject to the inquiryStatus check in its click handler.
    Button createEvaluationButton;
    private TextView purposeText;
    private TextView createTimeText;
    // Avatar url from the img_url extra, handed to the adapter in initTitleBar.
    private String avatarUrl;
    //title的内容
    private String doctorName = "问诊助手";

    // Target file of the last camera capture; takePhoto sets it and onActivityResult reads it
    // back, so it has to survive between those two calls.
    private File cameraFile;
    public static final String COPY_IMAGE = "EBIM";

    // Rows per database page; a page holding exactly this many rows is taken to mean that older
    // rows may still exist.
    private final int PAGE_SIZE = 10;

    // Loading indicator added as the list header; its visibility also blocks a second history load
    // while one is pending.
    private View header;

    private ChatMessageAdapter adapter;
    // True while the last loaded page was full; a short or empty page clears it, and scrolling to
    // the top then loads nothing more.
    private boolean hasMore = true;
    // Doctor id from the mydoctorid extra, passed to the adapter and to the detail screen.
    private String myDoctorId;
    // Emoticon names from getExpressionRes, split across the three pager pages.
    private List<String> emotionList;
    // Toggle for more(): true after the more button opened the panel, so the next click switches
    // or closes it; other input actions reset it.
    private boolean isMoreClick = false;

    // Countdown row and input bar, both hidden by disableInput once the inquiry is finished.
    private LinearLayout timeLayout;
    private LinearLayout et_input_layout;

    // 标记记录语言资源状态
    private int recordState = STATE_IDLE;
    // 0
    private static final int STATE_IDLE = 0;
    // 1
    private static final int STATE_RECORDING = 1;
    // 2
    private static final int STATE_STOPPED = 2;
    // Last recorder amplitude, written by the sampling thread and read by its main-thread handler
    // to choose a microphone frame.
    private double amplitude;
    // Path of the voice file being recorded; set to null when a recording is cancelled or too
    // short, and checked for existence by sendVoiceMsg.
    private String voiceFileName;
    // Sampling thread; a new one starts on each press and ends by itself once recordState leaves
    // STATE_RECORDING.
    private Thread recordThread;
    // Seconds recorded so far, grown in 0.2 s steps by the sampling thread; it is static, so all
    // instances of this activity share one value.
    private static float recordTime = 0;
    private static final int STATE_ARMED = 1;
    // 一分钟毫秒数
    private static final long ONE_MINUTE_MILLIS = 60000;
    // Limit in seconds; when recordTime reaches it, the sampling thread asks the handler to stop
    // the recorder.
    private static final int MAX_RECORD_SECONDS = 60;
    //剩余时间
    long surplusTime;
    // Starts from the isfinish extra and becomes true when the server reports form status 3; while
    // it is true the input bar and countdown are hidden and no timer starts.
    boolean inquiryFinished = false;
    // The form status of the last loaded record. Evaluation is refused while this is 1.
    int inquiryStatus;
    // This activity, kept as a Context for the manager singletons and for intents built inside
    // listeners.
    private Context context = this;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_chat);

        if (Build.VERSION.SDK_INT >= 19) {
            registerLayoutChangeListener();
        }
        // Registered here and removed in onDestroy, so incoming messages reach onReceiveMsg for
        // the whole life of the screen.
        EBPushMsgMananger.getInstance(this).registerReceiveMsgListener(this);

        // Extras must be read before the views are bound: resetResourcesConfiguration reads
        // inquiryFinished, and initTitleBar reads doctorName, sessionId, myDoctorId and avatarUrl.
        getVisibleHeight();

        resetResourcesConfiguration();
        // initTitleBar needs chatList and the emoticon buttons bound above, and loadHistoryMsgs
        // must come after it because showMsgs does nothing while adapter is null.
        initTitleBar();
        loadHistoryMsgs();
    }

    // Copies the launch extras into fields. With no extras the field defaults stay; with a Bundle,
    // any missing key sets its string field to null and inquiryFinished to false.
    private void getVisibleHeight() {

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                doctorName = bundle.getString("name");
                avatarUrl = bundle.getString("img_url");
                myDoctorId = bundle.getString("mydoctorid");
                inquiryFinished = bundle.getBoolean("isfinish");
                sessionId = bundle.getString("sessionId");
            }
        }


    }

    // Binds every view, builds the three emoticon pages and installs the input listeners.
    // emotionList must be filled before createExpressionPage runs, since each page takes a slice
    // of it.
    protected void resetResourcesConfiguration() {
        timeLayout = (LinearLayout) findViewById(R.id.time_layout);
        et_input_layout = (LinearLayout) findViewById(R.id.input_layout);
        recordingContainer = findViewById(R.id.recording_container);
        micImage = (ImageView) findViewById(R.id.mic_image);
        recordingHint = (TextView) findViewById(R.id.recording_hint);
        chatList = (ListView) findViewById(R.id.chat_list);
        // The activity itself receives scroll callbacks; onScrollStateChanged loads older messages
        // when the top is reached.
        chatList.setOnScrollListener(this);
        if (Build.VERSION.SDK_INT >= 9) {
            chatList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        messageInput = (EditText) findViewById(R.id.edit_sendmessage);
        buttonSetModeKeyboard = findViewById(R.id.btn_set_mode_keyboard);
        editLayout = (RelativeLayout) findViewById(R.id.edit_layout);
        buttonSetModeVoice = findViewById(R.id.btn_set_mode_voice);
        buttonSend = findViewById(R.id.btn_send);
        buttonPressToSpeak = findViewById(R.id.btn_press_to_speak);
        expressionPager = (ViewPager) findViewById(R.id.vPager);
        faceContainer = (LinearLayout) findViewById(R.id.ll_face_container);
        buttonContainer = (LinearLayout) findViewById(R.id.ll_btn_container);
        emoticonsNormalButton = (ImageView) findViewById(R.id.iv_emoticons_normal);
        emoticonsCheckedButton = (ImageView) findViewById(R.id.iv_emoticons_checked);
        //详情页面
        seeDetailView = findViewById(R.id.relative_see);
        timeText = (TextView) findViewById(R.id.tv_time);
        purposeText = (TextView) findViewById(R.id.textView5);
        createTimeText = (TextView) findViewById(R.id.tv_createTime);
        // 评价
        createEvaluationButton = (Button) findViewById(R.id.btn_CreateEvaluation);
        moreButton = (Button) findViewById(R.id.btn_more);
        // Both emoticon toggle buttons start hidden; the panel handlers below show or hide them.
        emoticonsNormalButton.setVisibility(View.GONE);
        emoticonsCheckedButton.setVisibility(View.GONE);
        morePanel = findViewById(R.id.more);
        editLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
        // 59 names are split 27, 27 and 5 across pages 1, 2 and 3, and each page gets a delete key
        // appended.
        emotionList = getExpressionRes(59);
        List<View> pageViews = new ArrayList<View>();
        View nochoose = createExpressionPage(1);
        View choosed = createExpressionPage(2);
        View joke = createExpressionPage(3);
        pageViews.add(nochoose);
        pageViews.add(choosed);
        pageViews.add(joke);
        expressionPager.setAdapter(new ExpressionPagerAdapter(pageViews));

        editLayout.requestFocus();

        // The press-and-hold recording logic lives in PressToSpeakListen.
        buttonPressToSpeak.setOnTouchListener(new PressToSpeakListen());

        // Gaining focus closes the panel and both of its pages and resets the more toggle, so the
        // panel does not stay open under the keyboard.
        messageInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isMoreClick = false;
                    morePanel.setVisibility(View.GONE);
                    moreButton.setBackgroundResource(R.drawable.type_select_btn_nor);
                    editLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
                    morePanel.setVisibility(View.GONE);
                    emoticonsNormalButton.setVisibility(View.GONE);
                    emoticonsCheckedButton.setVisibility(View.GONE);
                    faceContainer.setVisibility(View.GONE);
                    buttonContainer.setVisibility(View.GONE);
                } else {
                    editLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
                }

            }
        });
        // A click repeats the focus cleanup because clicking a field that already has focus fires
        // no focus change.
        messageInput.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isMoreClick = false;
                moreButton.setBackgroundResource(R.drawable.type_select_btn_nor);
                editLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
                morePanel.setVisibility(View.GONE);
                emoticonsNormalButton.setVisibility(View.GONE);
                emoticonsCheckedButton.setVisibility(View.GONE);
                faceContainer.setVisibility(View.GONE);
                buttonContainer.setVisibility(View.GONE);
            }
        });
        // Non-empty text swaps the more button for the send button; clearing the field, as
        // sendMsg2 does, brings the more button back.
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    moreButton.setVisibility(View.GONE);
                    buttonSend.setVisibility(View.VISIBLE);
                } else {
                    moreButton.setVisibility(View.VISIBLE);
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
        // Opens the detail screen with isfinish fixed to false and status fixed to 2, whatever the
        // current inquiry state.
        seeDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InquiryDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isfinish", false);
                bundle.putString("sessionId", sessionId);
                bundle.putString("mydoctorid", myDoctorId);
                bundle.putInt("status", 2);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        // 评价
        createEvaluationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inquiryStatus == 1) {
                    showDialog("医生还未给出最终意见无法进行评价");
                    return;
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", sessionId);
                    bundle.putInt("type", 0);
                    startActivityWithExtrasAndFinish(EvaluateActivity.class, bundle);
                }
            }
        });
        // 问诊已结束时隐藏输入区
        if (inquiryFinished) {
            disableInput();
        }


    }

    // Hides the input bar and the countdown row. It runs at launch for an inquiry already
    // finished, and from applyInquiryRecord when the server reports it finished.
    private void disableInput() {
        et_input_layout.setVisibility(View.GONE);
        timeLayout.setVisibility(View.GONE);
    }

    // Sets the title and the click handlers, then creates the adapter and attaches it together
    // with the header.
    private void initTitleBar() {
        titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitleClick(this);
        emoticonsNormalButton.setOnClickListener(this);
        emoticonsCheckedButton.setOnClickListener(this);
        EBNetManager.getInstance(context);
        titleBar.getEtv_title().setText(doctorName);
        adapter = new ChatMessageAdapter(this, sessionId, myDoctorId);


        header = LayoutInflater.from(ChatForInquiryActivity.this).inflate(R.layout.view_chatlist_header, null);

        // Added before setAdapter, which older ListView versions require. The false flag makes the
        // header unselectable; with it in place, list position 0 is the header and adapter item 0
        // sits at position 1.
        chatList.addHeaderView(header, null, false);


        adapter.setAvatarImagePath(avatarUrl);
        chatList.setAdapter(adapter);
        // The count includes the header, so a list holding only the header has count 1 and selects
        // it.
        int count = chatList.getCount();
        if (count > 0) {
            chatList.setSelection(count - 1);
        }
        // Any touch on the list hides the keyboard and closes the panels; returning false lets the
        // list still scroll and handle the touch.
        chatList.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                isMoreClick = false;
                moreButton.setBackgroundResource(R.drawable.type_select_btn_nor);
                morePanel.setVisibility(View.GONE);
                emoticonsNormalButton.setVisibility(View.INVISIBLE);
                emoticonsCheckedButton.setVisibility(View.INVISIBLE);
                faceContainer.setVisibility(View.GONE);
                buttonContainer.setVisibility(View.GONE);
                return false;
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == RESULT_OK) {
                // 拍照返回
                if (requestCode == REQUEST_CODE_CAMERA) {
                    if (cameraFile != null && cameraFile.exists()) {
                        // true asks getMsgPicFile to compress the capture; gallery images pass
                        // false through resolveGalleryImage.
                        prepareImageMsg(cameraFile.getAbsolutePath(), true);
                    }
                } else if (requestCode == REQUEST_CODE_LOCAL) {
                    // 发送本地图片
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        if (selectedImage != null) {
                            resolveGalleryImage(selectedImage);
                        } else {
                            Utils.showToast(this, "找不到图片");
                        }
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // 选择表情
            case R.id.iv_emoticons_normal:
                // Opens the panel on its emoticon page: morePanel visible, faceContainer shown,
                // buttonContainer hidden and the keyboard closed.
                isMoreClick = false;
                moreButton.setBackgroundResource(R.drawable.type_select_btn_nor);
                morePanel.setVisibility(View.VISIBLE);
                emoticonsNormalButton.setVisibility((View.INVISIBLE));
                emoticonsCheckedButton.setVisibility(View.INVISIBLE);
                buttonContainer.setVisibility(View.GONE);
                faceContainer.setVisibility(View.VISIBLE);
                hideKeyboard();
                break;
            // 收起表情
            case R.id.iv_emoticons_checked:
                // Switches the panel from emoticons back to the button page.
                isMoreClick = false;
                moreButton.setBackgroundResource(R.drawable.type_select_btn_nor);
                emoticonsNormalButton.setVisibility(View.INVISIBLE);
                emoticonsCheckedButton.setVisibility(View.INVISIBLE);
                buttonContainer.setVisibility(View.VISIBLE);
                faceContainer.setVisibility(View.GONE);
                morePanel.setVisibility(View.GONE);
                break;
            // 点击发送按钮(发文字和表情)
            case R.id.btn_send:
                // Empty text is dropped inside showPushMessageDialog, so a click with nothing
                // typed sends nothing.
                showPushMessageDialog(messageInput.getText().toString());

                break;
            // 照相获取图片
            case R.id.btn_take_picture:
                takePhoto();
                break;
            // 从相册选择图片
            case R.id.btn_picture:
                pickPhoto();
                break;
            // 选择秘书
            case R.id.btn_sec:
                openActivity(ChatForSecActivity.class);
                break;
            // Back arrow of the title bar; the isFinishing check avoids a second finish call.
            case R.id.title_bar_left:
                if (!this.isFinishing()) {
                    this.finish();
                }
                break;
            default:
                break;
        }
    }

    // Requires external storage. The capture path comes from CacheFileUtils and is stored in
    // cameraFile before the camera starts, because the camera writes to it and onActivityResult
    // reads it. Launch failures are swallowed.
    private void takePhoto() {
        if (!CacheFileUtils.isSDCardAvaiable()) {
            Utils.showToast(getApplicationContext(), "SD卡不存在，不能拍照");
        } else {
            try {
                cameraFile = new File(CacheFileUtils.getUpLoadPhotosPath());
                startActivityForResult(
                        new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                .putExtra(MediaStore.EXTRA_OUTPUT,
                                        Uri.fromFile(cameraFile)),
                        REQUEST_CODE_CAMERA);
            } catch (Exception e) {
            }
        }
    }

    // Opens the system gallery; the chosen Uri comes back through onActivityResult with
    // REQUEST_CODE_LOCAL.
    private void pickPhoto() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_CODE_LOCAL);
        } catch (Exception e) {
        }
    }

    // Wraps non-empty text in a TextMsgBody and sends it. The second factory argument is 0 here, 1
    // for images and 2 for voice; the remaining arguments are the same for all three.
    private void showPushMessageDialog(String content) {
        if (!TextUtils.isEmpty(content)) {
            final MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(sessionId,
                    0, 0, 0,
                    1);
            final TextMsgBody textMsgBody = new TextMsgBody();
            textMsgBody.setText(content);
            msgInfo.setBodyForBaseMsg(textMsgBody);
            sendMsg2(msgInfo);

        }
    }

    // Sends the last recording only if its file exists, with its duration taken from the shared
    // recordTime.
    private void sendVoiceMsg() {
        if (CacheFileUtils.isExists(voiceFileName)) {
            final MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(sessionId,
                    2, 0, 0,
                    1);
            VoiceMsgBody voiceMsg = new VoiceMsgBody();
            voiceMsg.setTime(recordTime);
            voiceMsg.setVoiceFilePath(voiceFileName);
            msgInfo.setBodyForBaseMsg(voiceMsg);
            sendMsg2(msgInfo);
        }
    }

    // Runs BitmapUtils.getMsgPicFile off the main thread and passes its string result to
    // sendImageMsg on the main thread. Every Task in this class has the same shape: doInBackground
    // delegates to runInBackground, and onPostExecute casts the result and calls onPostResult.
    private void prepareImageMsg(final String file, final boolean needCompressImg) {

        Task<Object, String, String> task = new Task() {
            @Override
            protected Object doInBackground(Object[] objects) {
                return runInBackground(objects);
            }

            @Override
            protected void onPostExecute(Object o) {
                onPostResult((String) o);

            }

            protected String runInBackground(Object... objects) {
                return BitmapUtils.getMsgPicFile(file, needCompressImg);
            }

            protected void onPostResult(String str) {
                super.onPostExecute(str);
                sendImageMsg(str);
            }
        };
        // Tasks run on the shared TaskManager executor at UI_TOP priority.
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    // Expects exactly three parts, of which only the first, the picture path, is used; any other
    // count returns with no message and no toast. The path must exist and must not be the markers
    // -1 or -2, otherwise a not-found toast is shown.
    private void sendImageMsg(String msg) {
        // split takes a regular expression, so the bar has to be escaped.
        String[] results = msg.split("\\|");
        if (results != null && results.length == 3) {
            String picPath = results[0];
            if (CacheFileUtils.isExists(picPath)) {
                if (!picPath.equals("-1")) {
                    if (!picPath.equals("-2")) {
                        final MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(sessionId,
                                1, 0, 0,
                                1);
                        ImageMsgBody imageMsg = new ImageMsgBody();
                        imageMsg.setImageFilePath(picPath);
                        msgInfo.setBodyForBaseMsg(imageMsg);
                        sendMsg2(msgInfo);
                    } else {

                        Utils.showToast(this, "找不到图片");
                    }
                } else {

                    Utils.showToast(this, "找不到图片");
                }
            } else {

                Utils.showToast(this, "找不到图片");
            }
        }
    }

    // Stores each given message in the database one at a time on a background thread; nothing is
    // shown and no result is returned.
    public void insertNickRecordMsgs(final List<MsgInfo> msgInfos) {
        Task<Object, String, ReqCallBack.Void> task = new Task() {
            @Override
            protected Object doInBackground(Object[] objects) {
                return runInBackground(objects);
            }

            @Override
            protected void onPostExecute(Object o) {
                onPostResult((ReqCallBack.Void) o);
            }

            protected ReqCallBack.Void runInBackground(Object... objects) {

                for (MsgInfo msgInfo : msgInfos) {
                    EBDBManager.getInstance(context).insertMsgInfo(msgInfo);
                }
                return null;
            }

            protected void onPostResult(ReqCallBack.Void aVoid) {
                super.onPostExecute(aVoid);
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * 先从数据库里面取数据，然后从网络上取记录
     */
    private void loadHistoryMsgs() {
        //从数据库里取消息 当前只优先显示最新的10条
        Task<Object, String, List<MsgInfo>> task = new Task() {
            @Override
            protected Object doInBackground(Object[] objects) {
                return runInBackground(objects);
            }

            @Override
            protected void onPostExecute(Object o) {
                onPostResult((List<MsgInfo>) o);
            }

            // Passes -1 as the page argument, as saveMsgsAndReload does, whereas the scroll
            // handler passes adapter.getCount() / PAGE_SIZE.
            protected List<MsgInfo> runInBackground(Object... objects) {
                List<MsgInfo> msgs = EBDBManager.getInstance(context).queryMsgInfos(
                        sessionId, -1, PAGE_SIZE);
                return msgs;
            }

            // Shows the local page, then passes the time of its last message to the server as
            // lastModifyTime, or 0 when the database has none; a last time of 1500, for example,
            // sends "1500".
            protected void onPostResult(List<MsgInfo> msgInfos) {
                showMsgs(msgInfos);
                if (msgInfos != null && msgInfos.size() > 0) {
                    queryRecordsFromServer("" + msgInfos.get(msgInfos.size() - 1).getTime());
                } else {
                    queryRecordsFromServer("0");
                }
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    // Shows a progress dialog that both callbacks dismiss. On success the record is applied before
    // its message list is handled, so inquiryFinished and the countdown are set even when no
    // messages came back; on failure only the dialog is closed.
    private void queryRecordsFromServer(String lastModifyTime) {
        showProgressDialog("请稍等");
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("InquiryId", sessionId);
        params.addQueryStringParameter("all", "false");
        params.addQueryStringParameter("lastModifyTime", lastModifyTime);
        ReqManager.getInstance(this).sendRequest(
                ReqEnum.QUERYINQUIRYRECORDDETAIL, new ReqCallBack<InquiryRecordDTO>() {
                    @Override
                    public void onReqSuccess(InquiryRecordDTO data, String code) {
                        dismissProgressDialog();
                        applyInquiryRecord(data);
                        List<PushMsg> msgs = data.getRecordDetailDTOList();
                        if (msgs != null && msgs.size() > 0) {
                            handlePushMsgs(msgs);
                        }
                    }

                    @Override
                    public void onReqFailed(String failedMsg) {
                        dismissProgressDialog();
                    }
                }, params);

    }

    // Inserts the server messages, re-reads the newest page and replaces the adapter contents with
    // it, so the screen shows the page as stored rather than the raw server list. Receipt of the
    // original messages is confirmed only after they are stored and shown.
    private void saveMsgsAndReload(final List<MsgInfo> msgInfos) {
        Task<Object, String, List<MsgInfo>> task = new Task() {
            @Override
            protected Object doInBackground(Object[] objects) {
                return runInBackground(objects);
            }

            @Override
            protected void onPostExecute(Object o) {
                onPostResult((List<MsgInfo>) o);
            }

            protected List<MsgInfo> runInBackground(Object... objects) {
                EBDBManager.getInstance(context).insertMsgInfoList(msgInfos);
                List<MsgInfo> newMsgInfos = EBDBManager.getInstance(context).queryMsgInfos(
                        sessionId, -1, PAGE_SIZE);
                return newMsgInfos;
            }

            protected void onPostResult(List<MsgInfo> newMsgInfos) {
                List<MsgInfo> listMsgInfos = adapter
                        .getDatas();
                if (listMsgInfos != null && listMsgInfos.size() > 0) {
                    listMsgInfos.clear();
                }
                showMsgs(newMsgInfos);
                TaskManager.getInstance(context).confirmReceiveMsgInfo(msgInfos);
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    // Replaces the adapter data and scrolls down. hasMore follows the page size: 10 rows set it
    // true and 7 rows set it false. A null or empty list leaves the adapter as it was and only
    // clears hasMore.
    private void showMsgs(List<MsgInfo> msgInfos) {
        if (adapter != null && msgInfos != null && !msgInfos.isEmpty()) {
            adapter.setDatas(msgInfos);
            adapter.refresh();
            chatList.setSelection(msgInfos.size() - 1);
            hasMore = msgInfos.size() == PAGE_SIZE;

        } else {
            hasMore = false;

        }
    }

    // Converts a gallery Uri to a file path off the main thread, then prepares that file without
    // compression. Both null and the literal text null count as not found.
    private void resolveGalleryImage(final Uri selectedImage) {
        try {
            Task<Object, String, String> task = new Task() {
                @Override
                protected Object doInBackground(Object[] objects) {
                    return runInBackground(objects);
                }

                @Override
                protected void onPostExecute(Object o) {
                    onPostResult((String) o);
                }

                protected String runInBackground(Object... objects) {
                    return Utils.getRealImagePath((Activity) context,
                            selectedImage);
                }

                protected void onPostResult(String str) {
                    super.onPostExecute(str);

                    if (str != null && !str.equals("null")) {
                        prepareImageMsg(str, false);
                    } else {

                        Utils.showToast(ChatForInquiryActivity.this, "找不到图片");
                    }
                }
            };

            task.setPriority(TaskPriority.UI_TOP);
            task.executeOnExecutor(TaskManager.getExecutor());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Common send path for text, voice and image messages. The database insert comes first, so the
    // message carries its row id when the adapter shows it and when TaskManager sends it together
    // with the adapter's listen object.
    private void sendMsg2(MsgInfo msgInfo) {
        long uuid = EBDBManager.getInstance(context).insertMsgInfo(msgInfo);
        msgInfo.setId(uuid);

        if (adapter != null) {
            adapter.addData(msgInfo);
            adapter.refresh();
        }
        // The count includes the header row, so this selects the last message.
        if (chatList.getCount() > 0) {
            chatList.setSelection(chatList.getCount() - 1);
        }
        // Clearing the field also swaps the send button back to the more button through the
        // TextWatcher.
        messageInput.setText("");
        TaskManager.getInstance(this).sendMsg(adapter.listen,
                msgInfo, sessionId);
    }

    /**
     * 切换到语音或者键盘
     */
    public void setModeVoice(View view) {
        // Voice mode hides the keyboard, the edit area and the panel, hides the clicked voice
        // button, and shows the keyboard button and the hold-to-speak button. The keyboard
        // button's visibility is what the emoticon grid checks to ignore taps in this mode.
        hideKeyboard();
        moreButton.setBackgroundResource(R.drawable.type_select_btn_nor);
        editLayout.setVisibility(View.GONE);
        morePanel.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        buttonSetModeKeyboard.setVisibility(View.VISIBLE);
        buttonSend.setVisibility(View.GONE);
        moreButton.setVisibility(View.VISIBLE);
        buttonPressToSpeak.setVisibility(View.VISIBLE);
        emoticonsNormalButton.setVisibility(View.GONE);
        emoticonsCheckedButton.setVisibility(View.GONE);
        buttonContainer.setVisibility(View.VISIBLE);
        faceContainer.setVisibility(View.GONE);

    }

    /**
     * 切换到键盘或者语音
     */
    public void setModeKeyboard(View view) {
        // Keyboard mode reverses setModeVoice. It focuses the input and picks send or more by
        // whether text is already typed, the same rule as the TextWatcher.
        moreButton.setBackgroundResource(R.drawable.type_select_btn_nor);
        editLayout.setVisibility(View.VISIBLE);
        morePanel.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        buttonSetModeVoice.setVisibility(View.VISIBLE);
        messageInput.requestFocus();
        buttonPressToSpeak.setVisibility(View.GONE);
        if (TextUtils.isEmpty(messageInput.getText())) {
            moreButton.setVisibility(View.VISIBLE);
            buttonSend.setVisibility(View.GONE);
        } else {
            moreButton.setVisibility(View.GONE);
            buttonSend.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 点击more
     */
    public void more(View view) {
        // The first click opens the panel on its button page. A second click either switches from
        // emoticons back to buttons, leaving the panel open, or hides the panel.
        if (!isMoreClick) {
            isMoreClick = true;

            hideKeyboard();
            view.setBackgroundResource(R.drawable.type_select_btn_nor);
            morePanel.setVisibility(View.VISIBLE);
            buttonContainer.setVisibility(View.VISIBLE);
            faceContainer.setVisibility(View.GONE);
            emoticonsNormalButton.setVisibility(View.GONE);
            emoticonsCheckedButton.setVisibility(View.GONE);

        } else {
            isMoreClick = false;
            view.setBackgroundResource(R.drawable.type_select_btn_nor);
            if (faceContainer.getVisibility() == View.VISIBLE) {
                faceContainer.setVisibility(View.GONE);
                buttonContainer.setVisibility(View.VISIBLE);
            } else {
                morePanel.setVisibility(View.GONE);
            }

        }

    }

    /**
     * 点击输入编辑框
     */
    public void editClick(View v) {
        // Jumps to the last list position, then closes the panel if it is open.
        chatList.setSelection(chatList.getCount() - 1);
        if (morePanel.getVisibility() == View.VISIBLE) {
            morePanel.setVisibility(View.GONE);
            emoticonsNormalButton.setVisibility(View.GONE);
            emoticonsCheckedButton.setVisibility(View.GONE);
        }

    }

    // Drives hold-to-record on the speak button. Down starts the recorder and the sampling thread,
    // move updates the cancel hint, and up stops and either discards or sends; any other action,
    // such as a cancel, stops everything without sending.
    class PressToSpeakListen implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Returning false lets the touch go without starting a recording.
                    if (!CacheFileUtils.isSDCardAvaiable()) {
                        Utils.showToast(
                                ChatForInquiryActivity.this,
                                "发送语音需要sdcard支持！");
                        return false;
                    }
                    try {
                        v.setPressed(true);

                        // Wi-Fi is locked and playback stopped while recording; each exit branch
                        // below releases the lock.
                        EBNetManager.getInstance(context).lockWifi();
                        EBMediaPlayerManager.getInstance().stop();
                        recordingContainer.setVisibility(View.VISIBLE);
                        recordingHint
                                .setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);

                        voiceFileName = CacheFileUtils.getMsgVoicesPath();
                        EBRecorderManager.getInstance().start(voiceFileName);
                        // The state is set before the thread starts, because run() loops only
                        // while it is STATE_RECORDING.
                        recordState = STATE_RECORDING;
                        recordThread = new Thread(amplitudeRunnable);
                        recordThread.start();
                    } catch (Exception e) {
                        // On a start failure the steps above are undone and the touch is refused.
                        v.setPressed(false);
                        EBNetManager.getInstance(context).releaseLock();
                        EBRecorderManager.getInstance().stop();

                        recordingContainer.setVisibility(View.INVISIBLE);

                        Utils.showToast(
                                ChatForInquiryActivity.this,
                                getString(R.string.recoding_fail));
                        return false;
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // A negative y means the finger has moved above the button's top edge;
                    // releasing there cancels.
                    if (event.getY() < 0) {
                        recordingHint
                                .setText(getString(R.string.release_to_cancel));
                        recordingHint
                                .setBackgroundResource(R.drawable.recording_text_hint_bg);
                    } else {
                        recordingHint
                                .setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    // Only a recording still running is finished here; if the sampling thread
                    // already stopped it at the time limit, the else branch only hides the overlay
                    // and releases the lock.
                    if (recordState == STATE_RECORDING) {
                        // Setting STATE_STOPPED also ends the sampling loop.
                        recordState = STATE_STOPPED;
                        v.setPressed(false);
                        recordingContainer.setVisibility(View.INVISIBLE);

                        EBNetManager.getInstance(context).releaseLock();
                        EBRecorderManager.getInstance().stop();

                        amplitude = 0;
                        resetMicImage();
                        // Releasing above the button drops the file name, so nothing is sent.
                        if (event.getY() < 0) {
                            // 放弃录制
                            voiceFileName = null;

                        } else {
                            boolean isRecordSuccess = EBRecorderManager
                                    .getInstance().isValid();
                            // Needs at least one second of samples and a valid file from the
                            // recorder; a release after four 200 ms ticks gives 0.8 s and shows
                            // the too-short toast.
                            if (recordTime >= 1 && isRecordSuccess) {
                                //发送语音消息

                                sendVoiceMsg();
                            } else {
                                voiceFileName = null;
                                Utils.showToast(ChatForInquiryActivity.this, "录音时间太短");
                                recordState = STATE_IDLE;
                            }
                        }
                    } else {
                        v.setPressed(false);
                        recordingContainer.setVisibility(View.INVISIBLE);
                        EBNetManager.getInstance(context).releaseLock();
                    }
                    return true;
                default:
                    // Other actions, such as ACTION_CANCEL, reset the image, stop the recorder and
                    // release the lock without sending.
                    resetMicImage();
                    recordingContainer.setVisibility(View.INVISIBLE);
                    recordState = STATE_STOPPED;
                    EBNetManager.getInstance(context).releaseLock();
                    EBRecorderManager.getInstance().stop();

                    return false;
            }
        }
    }

    // Samples the recorder on a worker thread and hands UI work to a Handler. The Handler is built
    // with the activity on the main thread, so handleMessage runs there, and msg.what reuses the
    // state constants as message codes.
    private Runnable amplitudeRunnable = new Runnable() {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int result = R.drawable.record_animate_01;
                switch (msg.what) {
                    // Sent at the time limit: stops the recorder once, and the state change ends
                    // the worker loop.
                    case STATE_IDLE:
                        if (recordState == STATE_RECORDING) {
                            recordState = STATE_STOPPED;
                            EBRecorderManager.getInstance().stop();

                            amplitude = 0;
                        }

                        break;
                    case STATE_RECORDING:
                        // Maps amplitude to one of eight frames by rising ranges; 1000 falls in
                        // 800 to 1600 and shows frame 03, and a quiet level below 200 keeps frame
                        // 01.
                        if (amplitude < 200) {
                            result = R.drawable.record_animate_01;
                        } else if (amplitude > 200 && amplitude < 400) {
                            result = R.drawable.record_animate_01;
                        } else if (amplitude > 400 && amplitude < 800) {
                            result = R.drawable.record_animate_02;
                        } else if (amplitude > 800 && amplitude < 1600) {
                            result = R.drawable.record_animate_03;
                        } else if (amplitude > 1600 && amplitude < 3200) {
                            result = R.drawable.record_animate_04;
                        } else if (amplitude > 3200 && amplitude < 5000) {
                            result = R.drawable.record_animate_05;
                        } else if (amplitude > 5000 && amplitude < 7000) {
                            result = R.drawable.record_animate_06;
                        } else if (amplitude > 7000 && amplitude < 10000) {
                            result = R.drawable.record_animate_07;
                        } else if (amplitude > 10000 && amplitude < 14000) {
                            result = R.drawable.record_animate_08;
                        }
                        micImage.setImageResource(result);
                        break;
                    default:
                        break;

                }
            }

        };

        @Override
        public void run() {
            // Each press restarts the count at zero.
            recordTime = 0;
            while (recordState == STATE_RECORDING) {
                // At the limit the loop keeps posting STATE_IDLE until the main thread changes
                // recordState.
                if (recordTime >= MAX_RECORD_SECONDS) {
                    handler.sendEmptyMessage(STATE_IDLE);
                } else {
                    try {
                        // Each 200 ms tick adds 0.2 s, so five ticks make about one second; the
                        // amplitude is read only if the user has not released during the sleep.
                        Thread.sleep(200);
                        recordTime += 0.2;
                        if (recordState == STATE_RECORDING) {

                            amplitude = EBRecorderManager.getInstance()
                                    .getAmplitude();
                            handler.sendEmptyMessage(STATE_RECORDING);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    // Returns the microphone to its resting frame after a recording ends.
    private void resetMicImage() {
        micImage.setImageResource(R.drawable.record_animate_01);
    }

    /**
     * 初始化表情页面
     *
     * @param position 在ViewPager中的位置，从1开始
     */
    private View createExpressionPage(int position) {
        View view = View.inflate(this, R.layout.chat_expression_gridview, null);
        ScrollViewGridView gridView = (ScrollViewGridView) view
                .findViewById(R.id.gridview);
        // Page 1 takes names 0 to 26, page 2 takes 27 to 53 and page 3 the rest, which is 5 names
        // when there are 59. Any other position gets only the delete key.
        List<String> myExpressionList = new ArrayList<String>();
        if (position == 1) {
            myExpressionList.addAll(emotionList.subList(0, 27));
        } else if (position == 2) {
            myExpressionList.addAll(emotionList.subList(27, 54));
        } else if (position == 3) {
            myExpressionList.addAll(emotionList.subList(54, emotionList.size()));
        }

        // Every page ends with a delete key, recognised by this exact name in the click handler.
        myExpressionList.add("delete_expression");
        final ExpressionAdapter myExpressionAdapter = new ExpressionAdapter(
                this, 1, myExpressionList);
        gridView.setAdapter(myExpressionAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                String filename = myExpressionAdapter.getItem(position);
                try {
                    // Taps are ignored while the keyboard-mode button is visible, which is the
                    // case in voice mode.
                    if (buttonSetModeKeyboard.getVisibility() != View.VISIBLE) {
                        if (!filename.equals("delete_expression")) { // 不是删除键，显示表情
                            // SmileUtils turns the name into its text pattern and a styled span,
                            // which is appended at the end of the text.
                            messageInput.append(SmileUtils.getSmiledText(
                                    ChatForInquiryActivity.this, SmileUtils.getStrPattern(filename)
                            ));
                        } else { // 删除文字或者表情
                            if (!TextUtils.isEmpty(messageInput.getText())) {
                                int selectionStart = messageInput
                                        .getSelectionStart();// 获取光标的位置
                                // Deletion works on the text before the cursor. If the part from
                                // the last '[' to the cursor is a known emoticon key, it is
                                // removed whole; otherwise one character goes. With no '[' in "ab"
                                // and the cursor at 2, only "b" is deleted.
                                if (selectionStart > 0) {
                                    String body = messageInput.getText()
                                            .toString();
                                    String tempStr = body.substring(0,
                                            selectionStart);
                                    int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
                                    if (i != -1) {
                                        CharSequence cs = tempStr.substring(i,
                                                selectionStart);
                                        if (SmileUtils.containsKey(cs
                                                .toString())) {
                                            messageInput.getEditableText()
                                                    .delete(i, selectionStart);
                                        } else {
                                            messageInput.getEditableText()
                                                    .delete(
                                                            selectionStart - 1,
                                                            selectionStart);
                                        }
                                    } else {
                                        messageInput.getEditableText().delete(
                                                selectionStart - 1,
                                                selectionStart);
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

    // Builds getSum names from odd numbers, x giving ee_(2x-1): ee_1, ee_3, ee_5 and so on; with
    // 59 the last is ee_117.
    public List<String> getExpressionRes(int getSum) {
        List<String> reslist = new ArrayList<String>();
        for (int x = 1; x <= getSum; x++) {
            String filename = "ee_" + (x * 2 - 1);
            reslist.add(filename);
        }
        return reslist;
    }

    @Override
    protected void onDestroy() {
        // Unregisters the push listener added in onCreate and stops the countdown, so no further
        // timer messages arrive.
        super.onDestroy();
        EBPushMsgMananger.getInstance(this).unRegisterReceiveMsgListener(this);
        stopAutoFlowTimer();
    }

    @Override
    protected void onResume() {
        // Redraws the list each time the screen returns to the front.
        super.onResume();
        if (adapter != null) {
            adapter.refresh();
        }
    }

    @Override
    protected void onPause() {
        // Leaving the screen marks the session's messages as read and releases the lock, playback
        // and recording; errors are ignored, so pausing cannot fail here.
        super.onPause();
        try {
            TaskManager.getInstance(context).updateMsgReadFromNETAndDB(sessionId);
            EBNetManager.getInstance(context).releaseLock();
            EBMediaPlayerManager.getInstance().stop();
            EBRecorderManager.getInstance().stop();
            recordingContainer.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        ConfigManager.hideTheKeyboard(this, messageInput);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open panel; only a back press with the panel closed finishes the
        // activity.
        if (morePanel.getVisibility() == View.VISIBLE) {
            morePanel.setVisibility(View.GONE);
            emoticonsNormalButton.setVisibility(View.GONE);
            emoticonsCheckedButton.setVisibility(View.GONE);
        } else {
            if (!this.isFinishing()) {
                this.finish();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent for the same session id keeps this screen. Any other id, or none, finishes
        // it and starts a fresh instance with that intent.
        String userId = intent.getStringExtra("userId");
        if (sessionId.equals(userId)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onReceiveMsg(MsgInfo receivedMsgInfo) {
        // Only messages whose toId matches this session are appended; others are ignored here.
        if (receivedMsgInfo != null) {
            boolean isAdd = receivedMsgInfo.getToId().equals(sessionId);
            if (isAdd && adapter != null) {
                adapter.addData(receivedMsgInfo);
                refreshChatList();
            }
        }
    }

    // Redraws and scrolls to the last list position, with the header included in the count.
    private void refreshChatList() {
        if (adapter != null) {
            adapter.refresh();
        }
        if (chatList.getCount() > 0) {
            chatList.setSelection(chatList.getCount() - 1);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Older history is loaded only when scrolling stops with the first row at the top and
        // hasMore set.
        switch (scrollState) {
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                try {
                    if (view.getFirstVisiblePosition() == 0 && hasMore) {
                        if (!hasMore) {
                            header.setVisibility(View.GONE);
                        } else {
                            // An empty adapter hides the header and loads nothing.
                            MsgInfo msg = adapter.getItem(0);
                            if (msg == null) {
                                header.setVisibility(View.GONE);
                            } else {
                                // The visible header is the guard: while it shows, stopping at the
                                // top again starts no second load.
                                if (header.getVisibility() != View.VISIBLE) {
                                    header.setVisibility(View.VISIBLE);
                                    // The page index counts the pages already shown; with 10 rows
                                    // in the adapter it asks for page 1 of size 10. The query runs
                                    // here on the main thread, and its result is held back for one
                                    // second so the header stays visible.
                                    final List<MsgInfo> olderMsgs = EBDBManager.getInstance(this).queryMsgInfos(
                                            sessionId,
                                            adapter.getCount() / PAGE_SIZE, PAGE_SIZE);
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            header.setVisibility(View.GONE);

                                            if (olderMsgs != null && !olderMsgs.isEmpty()) {
                                                adapter.addDatas(olderMsgs);
                                                adapter.notifyDataSetChanged();
                                                chatList.setSelection(olderMsgs.size());
                                                // A short page clears hasMore and ends further
                                                // loading.
                                                hasMore = olderMsgs.size() == PAGE_SIZE;
                                            } else {
                                                hasMore = false;
                                            }
                                        }
                                    }, 1000);
                                }

                            }
                        }
                    }
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    // Turns raw push records into MsgInfo through TaskManager and stores them only if at least one
    // results.
    private void handlePushMsgs(List<PushMsg> pushMsgs) {
        if (pushMsgs != null) {
            List<MsgInfo> msgInfos = TaskManager.getInstance(this).dealUnReceiveMessage(pushMsgs);
            if (msgInfos != null && !msgInfos.isEmpty()) {
                saveMsgsAndReload(msgInfos);
            }
        }
    }

    // Applies the server's inquiry record. The form status is kept for the evaluation check.
    // Status 3, if the screen still treats the inquiry as open, marks the session finished in the
    // database and hides input. Purpose and creation time fill the detail row, and the countdown
    // starts only for an unfinished inquiry with time left.
    private void applyInquiryRecord(InquiryRecordDTO recordDTO) {
        inquiryStatus = recordDTO.getFormStatus();
        if (recordDTO.getFormStatus() == 3) {
            if (!inquiryFinished) {
                EBDBManager.getInstance(context).updateSessionInfoStatus(sessionId, 3);
                inquiryFinished = true;
                disableInput();
            }
        }
        String inquiryObjective = recordDTO.getBackup();//咨询目的
        // A null purpose shows the label followed by a blank instead of the text null.
        if (inquiryObjective == null) {
            purposeText.setText("咨询目的: " + " ");

        } else {
            purposeText.setText("咨询目的: " + " " + inquiryObjective);
        }
        String createTime = recordDTO.getCreateTime();  //创建时间
        createTimeText.setText("创建时间：" + createTime);

        if (!inquiryFinished) {
            surplusTime = recordDTO.getSurplusTime();//服务器返回的剩余时间
            // Zero or negative remaining time shows zero hours and zero minutes and starts no
            // timer.
            if (surplusTime <= 0) {
                timeText.setText(0 + "小时" + 0 + "分钟");
            } else {
                startAutoFlowTimer();//开始倒计时
            }
        }
    }

    // 每分钟刷新一次剩余时间
    public void startAutoFlowTimer() {
        // Any earlier timer is stopped first, which sets handler to null, so the block below
        // builds a fresh one.
        stopAutoFlowTimer();
        if (handler == null) {
            // surplusTime is counted in minutes: 125 gives hours 2 and minutes 5, and each tick
            // removes one minute.
            long hours = surplusTime / 60;
            long mins = surplusTime % 60;
            String str = String.format("%d小时%d分钟", hours, mins);
            timeText.setText(str);
            handler = new Handler() {
                public void handleMessage(Message msg) {
                    // Each message stands for one minute passing. At zero the text shows 0 and
                    // stopAutoFlowTimer sets handler to null, so the check below queues nothing
                    // further; otherwise the next tick is queued 60 s later on this same handler.
                    surplusTime -= 1;
                    if (surplusTime <= 0) {
                        timeText.setText(0 + "小时" + 0 + "分钟");
                        stopAutoFlowTimer();
                    } else {
                        long hours = surplusTime / 60;
                        long mins = surplusTime % 60;
                        String str = String.format("%d小时%d分钟", hours, mins);
                        timeText.setText(str);
                    }

                    if (handler != null) {
                        sendMessageDelayed(handler.obtainMessage(0), 60 * 1000);
                    } else {
                        stopAutoFlowTimer();
                    }
                }
            };
            // The first decrement comes one minute after the start, so the initial value stays on
            // screen for a full minute.
            Message msg = handler.obtainMessage(0);
            handler.sendMessageDelayed(msg, 60 * 1000);
        }
    }

    // Removes pending ticks and drops the handler; with no timer running it does nothing.
    public void stopAutoFlowTimer() {
        if (handler != null) {
            handler.removeMessages(0);
            handler = null;
        }
    }
}
