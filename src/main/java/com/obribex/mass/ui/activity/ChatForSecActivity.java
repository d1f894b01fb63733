/*
 * Runs a chat screen with one counterpart, identified by toId. It first loads the newest stored
 * page from the local database, then asks the server for records newer than the last stored one,
 * saves those, and shows the reloaded page. Outgoing text, voice and image messages are each built
 * through MsgInfoFactory and passed to sendMsg3, which stores the message, appends it to the
 * adapter and hands it to TaskManager for delivery. Voice recording uses a touch listener on the
 * press-to-speak button and a background thread that counts seconds and samples amplitude; the
 * thread shares recordState, recordSeconds and amplitude with the UI thread and reports back
 * through a Handler. Panel visibility is toggled by several handlers that share the morePanelOpen
 * flag, and scrolling to the top loads older history ten rows at a time.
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
import com.obribex.commons.datacache.SettingUtil;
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
import com.obribex.commons.util.BitmapUtils;
import com.obribex.commons.util.SmileUtils;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.ScrollViewGridView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.ChatMessageAdapter;
import com.obribex.mass.ui.adapter.ExpressionAdapter;
import com.obribex.mass.ui.adapter.ExpressionPagerAdapter;
import com.obribex.mass.ui.entity.ChatForSecMsg;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the scroll listener so it can page in older history, and ReceiveMsgListener so pushed
 * messages reach the open chat. The listener registration in onCreate is paired with
 * unregistration in onDestroy.
 */
@SuppressLint({"Wakelock", "HandlerLeak"})
public class ChatForSecActivity extends EBBaseActivity implements View.OnClickListener, AbsListView.OnScrollListener, EBPushMsgMananger.ReceiveMsgListener {

    public final static String COPY_IMAGE = "EBIM";
    // The three recording states are also reused as Handler message codes in recordRunnable:
    // STATE_IDLE asks the UI thread to stop a recording that hit the time limit, and
    // STATE_RECORDING asks it to redraw the microphone level.
    private static final int STATE_IDLE = 0;
    private static final int STATE_RECORDING = 1;
    private static final int STATE_STOPPED = 2;
    // Upper bound checked by the recording thread. At 0.2 seconds per tick it is reached after 300
    // ticks.
    private static final int MAX_RECORD_SECONDS = 60;
    // Multiplied by 1000 to give the one-second delay before a loaded history page is applied.
    private static final int DEFAULT_FLAG = 1;
    private static final String SECRETARY_ACTION_NAME = ReqEnum.QUERYSECTRETARY.actionName;
    // Passed to startActivityForResult and matched again in onActivityResult to tell a camera
    // result from a gallery pick.
    public static final int REQUEST_CODE_CAMERA = 0;
    public static final int REQUEST_CODE_LOCAL = 1;
    // Elapsed recording time in seconds. The recording thread resets it to zero at start and adds
    // 0.2 per tick. ACTION_UP reads it to reject recordings under one second, and sendVoice stores
    // it in the voice body.
    private static float recordSeconds = 0;
    private CustomTitleBar titleBar;
    private String voicePath;
    // Counterpart id. It is overwritten by the intent extras and later by the id the server
    // returns in queryRecords, so sends after that response go to the server's id.
    private String toId = "10086";
    private ListView chatList;
    private EditText inputEdit;
    private View keyboardModeBtn;
    private RelativeLayout editLayout;
    private View voiceModeBtn;
    private View sendBtn;
    private View pressToSpeakBtn;
    private ViewPager expressionPager;
    private LinearLayout faceContainer;
    private LinearLayout btnContainer;
    private ImageView emoticonsNormalBtn;
    private ImageView emoticonsCheckedBtn;
    private Button moreBtn;
    private View morePanel;
    private List<String> expressionList;
    private ChatMessageAdapter chatAdapter;
    // Held in a field because the camera app writes the photo to this path and onActivityResult
    // can only find it again here.
    private File cameraFile;
    private Context activityContext;
    private Thread recordThread;
    // Written by the recording thread and read by the Handler on the UI thread. It is volatile so
    // the UI sees the latest sample, and it is set to zero whenever recording stops.
    private volatile double amplitude;
    private String chatTitle = "健康小秘书";
    private View recordingContainer;
    private ImageView micImage;
    private TextView recordingHint;
    private View headerView;
    // Comes from the intent, falls back to the path saved in SettingUtil, and is replaced when the
    // server reports a different photo URL.
    private String avatarUrl;

    // Rows per history page. A load that returns exactly this many rows is taken to mean more
    // history may exist.
    private final int PAGE_SIZE = 10;
    // Cleared when a load returns fewer than PAGE_SIZE rows or none, which stops the scroll-to-top
    // loader from querying again.
    private boolean hasMoreHistory = true;
    // Decides whether the next tap on the more button opens or closes the panel. Focus, click and
    // touch handlers reset it.
    private boolean morePanelOpen = false;
    // Shared by the UI thread and the recording thread. The thread's loop runs only while this
    // equals STATE_RECORDING, so storing any other value ends that loop.
    private volatile int recordState = STATE_IDLE;

    // Caches the activity as a Context for the manager singletons and for the cast back to
    // Activity in resolveImageUri.
    public ChatForSecActivity() {
        super();
        activityContext = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_chat);

        // Intent extras must be read before the avatar fallback below, and before initChatList
        // writes the title and avatar into the views.
        initIntentData();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            registerLayoutChangeListener();
        }
        // Falls back to the avatar path saved by an earlier queryRecords response when the intent
        // carries none.
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarUrl = SettingUtil.getSecAvatarImagePath();
        }
        EBPushMsgMananger.getInstance(this).registerReceiveMsgListener(this);
        // View lookup must come before initChatList, which attaches listeners to the emoticon
        // buttons and a header to the chat list found here.
        resetResourcesConfiguration();
        initChatList();
        // Starts the chain: local history first, then the server query for records newer than it.
        loadHistory();
    }

    // When extras exist, all three fields are replaced. A missing key therefore yields null,
    // because Bundle.getString returns null for absent keys, instead of keeping the default title
    // or id.
    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle b = intent.getExtras();
            if (b != null) {
                chatTitle = b.getString("name");
                toId = b.getString("doctorid");
                avatarUrl = b.getString("img_url");
            }
        }
    }


    protected void resetResourcesConfiguration() {
        recordingContainer = findViewById(R.id.recording_container);
        micImage = (ImageView) findViewById(R.id.mic_image);
        recordingHint = (TextView) findViewById(R.id.recording_hint);
        chatList = (ListView) findViewById(R.id.chat_list);
        chatList.setOnScrollListener(this);
        // setOverScrollMode exists only from API level 9, so the call is guarded.
        if (android.os.Build.VERSION.SDK_INT >= 9) {
            chatList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        inputEdit = (EditText) findViewById(R.id.edit_sendmessage);
        keyboardModeBtn = findViewById(R.id.btn_set_mode_keyboard);
        editLayout = (RelativeLayout) findViewById(R.id.edit_layout);
        voiceModeBtn = findViewById(R.id.btn_set_mode_voice);
        sendBtn = findViewById(R.id.btn_send);
        pressToSpeakBtn = findViewById(R.id.btn_press_to_speak);
        expressionPager = (ViewPager) findViewById(R.id.vPager);
        faceContainer = (LinearLayout) findViewById(R.id.ll_face_container);
        btnContainer = (LinearLayout) findViewById(R.id.ll_btn_container);
        emoticonsNormalBtn = (ImageView) findViewById(R.id.iv_emoticons_normal);
        emoticonsCheckedBtn = (ImageView) findViewById(R.id.iv_emoticons_checked);
        moreBtn = (Button) findViewById(R.id.btn_more);
        emoticonsNormalBtn.setVisibility(View.GONE);
        emoticonsCheckedBtn.setVisibility(View.GONE);
        morePanel = findViewById(R.id.more);
        editLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
        // 表情list
        expressionList = getExpressionRes(59);
        // 初始化表情viewpager
        List<View> views = new ArrayList<View>();
        // The 59 names are split as 27, 27 and 5 across the three pages. Each page also gets an
        // appended delete key, so the pages hold 28, 28 and 6 cells.
        View gv1 = createExpressionPage(1);
        View gv2 = createExpressionPage(2);
        View gv3 = createExpressionPage(3);
        views.add(gv1);
        views.add(gv2);
        views.add(gv3);
        expressionPager.setAdapter(new ExpressionPagerAdapter(views));

        editLayout.requestFocus();
        // Recording is driven entirely by touch events on this button; see PressToSpeakListen.
        pressToSpeakBtn.setOnTouchListener(new PressToSpeakListen());

        inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus closes every panel so the soft keyboard is the only input surface.
                // morePanelOpen is cleared so the next tap on more opens the panel again.
                if (hasFocus) {
                    morePanelOpen = false;
                    morePanel.setVisibility(View.GONE);
                    moreBtn.setBackgroundResource(R.drawable.type_select_btn_nor);
                    editLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
                    morePanel.setVisibility(View.GONE);
                    emoticonsNormalBtn.setVisibility(View.GONE);
                    emoticonsCheckedBtn.setVisibility(View.GONE);
                    faceContainer.setVisibility(View.GONE);
                    btnContainer.setVisibility(View.GONE);
                } else {
                    editLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
                }

            }
        });

        // Repeats the focus reset because tapping a field that already has focus does not fire
        // onFocusChange.
        inputEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morePanelOpen = false;
                moreBtn.setBackgroundResource(R.drawable.type_select_btn_nor);
                editLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
                morePanel.setVisibility(View.GONE);
                emoticonsNormalBtn.setVisibility(View.GONE);
                emoticonsCheckedBtn.setVisibility(View.GONE);
                faceContainer.setVisibility(View.GONE);
                btnContainer.setVisibility(View.GONE);
            }
        });

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Send and more take turns in the same slot: any text shows send, and an empty
                // field shows more. For example, sendMsg3 sets the text to "" after sending, which
                // brings more back.
                if (!TextUtils.isEmpty(s)) {
                    moreBtn.setVisibility(View.GONE);
                    sendBtn.setVisibility(View.VISIBLE);
                } else {
                    moreBtn.setVisibility(View.VISIBLE);
                    sendBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // Wires the title bar, list header, adapter and list touch handling. The adapter starts empty;
    // rows arrive later from loadHistory.
    private void initChatList() {
        findViewById(R.id.time_layout).setVisibility(View.GONE);
        titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitleClick(this);
        emoticonsNormalBtn.setOnClickListener(this);
        emoticonsCheckedBtn.setOnClickListener(this);
        EBNetManager.getInstance(activityContext);
        titleBar.getEtv_title().setText(chatTitle);

        // Added with isSelectable false, so the header takes no item clicks. onScrollStateChanged
        // shows it while an older page is pending and hides it afterwards.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_chatlist_header, null);
        chatList.addHeaderView(headerView, null, false);

        chatAdapter = new ChatMessageAdapter(this, "", null);
        chatAdapter.setAvatarImagePath(avatarUrl);
        chatList.setAdapter(chatAdapter);

        // 设置默认显示到最后一条消息处
        if (chatList.getCount() > 0) {
            // ListView.getCount includes the header row added above, so the last index counts it
            // too.
            chatList.setSelection(chatList.getCount() - 1);
        }

        // Touching the list hides the keyboard and all panels. It returns false so the list still
        // receives the event and scrolls. Because morePanelOpen is left true, the next tap on more
        // takes the closing branch of more().
        chatList.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                morePanelOpen = true;
                moreBtn.setBackgroundResource(R.drawable.type_select_btn_nor);
                morePanel.setVisibility(View.GONE);
                emoticonsNormalBtn.setVisibility(View.INVISIBLE);
                emoticonsCheckedBtn.setVisibility(View.INVISIBLE);
                faceContainer.setVisibility(View.GONE);
                btnContainer.setVisibility(View.GONE);
                return false;
            }
        });
        findViewById(R.id.btn_sec).setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, and any exception in either branch is swallowed without
        // feedback.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    // The camera result itself carries no path; the photo is read from cameraFile,
                    // the location given to the camera as EXTRA_OUTPUT. The true flag tells
                    // BitmapUtils the image came from the camera.
                    case REQUEST_CODE_CAMERA:
                        if (cameraFile != null && cameraFile.exists()) {
                            prepareImage(cameraFile.getAbsolutePath(), true);
                        }
                        break;
                    // A gallery pick returns a content Uri, which resolveImageUri turns into a
                    // file path in the background before the image pipeline continues.
                    case REQUEST_CODE_LOCAL:
                        if (data != null) {
                            Uri selectedImage = data.getData();
                            if (selectedImage != null) {
                                resolveImageUri(selectedImage);
                            } else {
                                Utils.showToast(this, "找不到图片");
                            }
                        }
                        break;
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View view) {
        // Clicks from any id without a case here are ignored.
        switch (view.getId()) {
            case R.id.iv_emoticons_normal: // 点击显示表情框
                morePanelOpen = false;
                moreBtn.setBackgroundResource(R.drawable.type_select_btn_nor);
                morePanel.setVisibility(View.VISIBLE);
                emoticonsNormalBtn.setVisibility(View.INVISIBLE);
                emoticonsCheckedBtn.setVisibility(View.INVISIBLE);
                btnContainer.setVisibility(View.GONE);
                faceContainer.setVisibility(View.VISIBLE);
                hideKeyboard();
                break;
            case R.id.iv_emoticons_checked: // 点击隐藏表情框
                morePanelOpen = false;
                moreBtn.setBackgroundResource(R.drawable.type_select_btn_nor);
                emoticonsNormalBtn.setVisibility(View.INVISIBLE);
                emoticonsCheckedBtn.setVisibility(View.INVISIBLE);
                btnContainer.setVisibility(View.VISIBLE);
                faceContainer.setVisibility(View.GONE);
                morePanel.setVisibility(View.GONE);
                break;
            case R.id.btn_send:
                sendTextMsg(inputEdit.getText().toString());
                break;
            case R.id.btn_take_picture:
                takePhoto();
                break;
            case R.id.btn_picture:
                pickPhoto();
                break;
            case R.id.title_bar_left:
                finish();
                break;
            default:
                break;
        }
    }

    // Requires external storage. cameraFile is assigned before the camera is launched so
    // onActivityResult can find the photo; any failure while preparing or launching shows a toast.
    private void takePhoto() {
        if (!CacheFileUtils.isSDCardAvaiable()) {
            Utils.showToast(getApplicationContext(), "SD卡不存在，不能拍照");
            return;
        } else {
            try {
                String takePathUrl = CacheFileUtils.getUpLoadPhotosPath();
                cameraFile = new File(takePathUrl);
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)), REQUEST_CODE_CAMERA);
            } catch (Exception e) {
                e.printStackTrace();
                Utils.showToast(getApplicationContext(), "无法打开相机");
            }
        }
    }

    // Opens the system gallery picker. An exception such as ActivityNotFoundException, when no app
    // handles ACTION_PICK, is ignored silently.
    private void pickPhoto() {
        try {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_LOCAL);
        } catch (Exception e) {

        }
    }

    // TextUtils.isEmpty also covers null, so blank input sends nothing. The second factory
    // argument is 0 here, 2 for voice and 1 for images in this class; the other arguments are the
    // same for all three.
    private void sendTextMsg(String content) {
        if (!TextUtils.isEmpty(content)) {
            MsgInfo msg = MsgInfoFactory.creatMsgInfo(toId, 0, 0, 0, 4);
            TextMsgBody body = new TextMsgBody();
            body.setText(content);
            msg.setBodyForBaseMsg(body);
            sendMsg3(msg);
        }
    }

    // Sends only if the recorded file exists. The duration is whatever recordSeconds held at
    // release: a press of about 3.4 seconds is 17 ticks of 0.2, so roughly 3.4 is stored, give or
    // take float rounding.
    private void sendVoice() {
        if (CacheFileUtils.isExists(voicePath)) {
            MsgInfo msg = MsgInfoFactory.creatMsgInfo(toId, 2, 0, 0, 4);
            VoiceMsgBody body = new VoiceMsgBody();
            body.setTime(recordSeconds);
            body.setVoiceFilePath(voicePath);
            msg.setBodyForBaseMsg(body);
            sendMsg3(msg);
        }
    }

    // Image processing runs off the UI thread at UI_TOP priority. Its result string is passed to
    // sendImageMsg in onPostExecute, which runs on the UI thread.
    private void prepareImage(final String imagePath, final boolean isCameraPhoto) {
        Task<Object, String, String> task = new Task<Object, String, String>() {
            @Override
            protected String doInBackground(Object... params) {
                return BitmapUtils.getMsgPicFile(imagePath, isCameraPhoto);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                sendImageMsg(result);
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    // Expects three fields separated by '|' and uses only the first as the image path; any other
    // field count sends nothing. Java's split drops trailing empty fields, so "p|a|b" gives three
    // fields but "p||" gives only one and is ignored.
    private void sendImageMsg(final String result) {
        String[] infos = result.split("\\|");
        if (infos != null && infos.length == 3) {
            String imagePath = infos[0];
            // Every rejection below shows the same toast and returns without creating a message.
            if (!CacheFileUtils.isExists(imagePath)) {
                Utils.showToast(this, "找不到图片");
                return;
            } else if (imagePath.equals("-1")) {
                Utils.showToast(this, "找不到图片");
                return;
            } else if (imagePath.equals("-2")) {
                Utils.showToast(this, "找不到图片");
                return;
            }

            MsgInfo msg = MsgInfoFactory.creatMsgInfo(toId, 1, 0, 0, 4);
            ImageMsgBody body = new ImageMsgBody();
            body.setImageFilePath(imagePath);
            msg.setBodyForBaseMsg(body);
            sendMsg3(msg);
        }
    }

    /**
     * 查询未读的反馈记录
     *
     * @param timeFrom 记录创建时间的起点
     */
    private void queryRecords(String timeFrom) {
        // Sends timeFrom as recordCreateTimeFrom. On success it takes over the server's id and
        // avatar and passes any record details on as messages; a failure is ignored, and the
        // screen keeps the locally loaded history.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("recordCreateTimeFrom", timeFrom);
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYFEEDBACKRECORDUNREADNUMBER, new ReqCallBack<ChatForSecMsg>() {
            @Override
            public void onReqSuccess(ChatForSecMsg baseBusinessResponseData, String resultMsg) {
                handleRecord(baseBusinessResponseData, resultMsg);
            }

            @Override
            public void onReqFailed(String errorMsg) {

            }

            public void handleRecord(ChatForSecMsg secretaryResponseData, String resultMsg) {
                // From here on, sends and the adapter use the id reported by the server rather
                // than the one from the intent.
                toId = secretaryResponseData.getId();
                chatAdapter.setToId(toId);
                String imageUrl = secretaryResponseData.getPhotoUrl();
                if (imageUrl != null) {
                    // The new URL is saved so a later launch without an img_url extra starts with
                    // it, through the fallback in onCreate.
                    if (!avatarUrl.equals(imageUrl)) {
                        avatarUrl = imageUrl;
                        SettingUtil.setSecAvatarImagePath(avatarUrl);
                        chatAdapter.setAvatarImagePath(avatarUrl);
                        chatAdapter.refresh();
                    }
                }
                List<PushMsg> pushMessages = secretaryResponseData.getRecordDetails();
                if (pushMessages != null && pushMessages.size() > 0) {
                    handlePushMsgs(pushMessages);
                }
            }
        }, params);
    }

    /**
     * 处理推送消息
     *
     * @param pushMsgs
     */
    private void handlePushMsgs(List<PushMsg> pushMsgs) {
        // TaskManager converts the raw records into MsgInfo rows. If the conversion yields
        // nothing, nothing is saved or redrawn.
        if (pushMsgs != null) {
            List<MsgInfo> msgs = TaskManager.getInstance(this).dealUnReceiveMessage(pushMsgs);
            if (msgs != null && !msgs.isEmpty()) {
                saveAndShowMsgs(msgs);
            }
        }
    }

    /**
     * 历史记录
     */
    private void loadHistory() {
        // The database read runs in the background. onPostExecute then shows the rows and uses the
        // time of the last returned element as the lower bound for the server query, or "0" when
        // nothing is stored. For example, a last row with time 5000 becomes queryRecords("5000").
        Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>() {
            @Override
            protected List<MsgInfo> doInBackground(Object... params) {
                return EBDBManager.getInstance(ChatForSecActivity.this).queryNickMsgInfos(4, -1, 10);
            }

            @Override
            protected void onPostExecute(List<MsgInfo> result) {
                showMessages(result);
                if (result != null && result.size() > 0) {
                    MsgInfo msg = result.get(result.size() - 1);
                    queryRecords(msg.getTime() + "");
                } else {
                    queryRecords("0");
                }
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    // Requires a non-empty list, which handlePushMsgs guarantees. The background step stores the
    // batch and reloads the newest page; the UI step replaces the shown rows with that page and
    // only then confirms receipt through TaskManager, so confirmation follows storage.
    private void saveAndShowMsgs(final List<MsgInfo> msgs) {
        Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>() {
            @Override
            protected List<MsgInfo> doInBackground(Object... params) {
                // Only the first message's toId is checked, and the whole batch is then marked
                // with status 3.
                if (msgs.get(0).getToId().equals("xms")) {
                    for (MsgInfo msg : msgs) {
                        msg.setStatus(3);
                    }
                }
                EBDBManager.getInstance(ChatForSecActivity.this).insertMsgInfoList(msgs);
                return EBDBManager.getInstance(ChatForSecActivity.this).queryNickMsgInfos(4, -1, 10);
            }

            @Override
            protected void onPostExecute(List<MsgInfo> result) {
                //清除原来的消息
                List<MsgInfo> msgInfos = chatAdapter.getDatas();
                // This runs in onPostExecute because the list backs the ListView and must only
                // change on the UI thread.
                if (msgInfos != null && msgInfos.size() > 0)
                    msgInfos.clear();
                showMessages(result);
                TaskManager.getInstance(activityContext).confirmReceiveMsgInfo(msgs);
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    // A null or empty result, or a missing adapter, only clears hasMoreHistory. Otherwise the page
    // replaces the adapter data, and a full page keeps loading enabled: 10 rows gives true, 7
    // gives false.
    private void showMessages(List<MsgInfo> msgs) {
        if (chatAdapter == null || msgs == null || msgs.isEmpty()) {
            hasMoreHistory = false;
            return;
        }
        chatAdapter.setDatas(msgs);
        chatAdapter.refresh();
        chatList.setSelection(msgs.size() - 1);
        hasMoreHistory = msgs.size() == PAGE_SIZE ? true : false;
    }

    // Part of the gallery chain resolveImageUri, prepareImage, sendImageMsg, sendMsg3, with each
    // background step running as its own task. Both null and the literal string "null" count as a
    // missing path.
    private void resolveImageUri(final Uri selectedImage) {
        try {
            Task<Object, String, String> task = new Task<Object, String, String>() {
                @Override
                protected String doInBackground(Object... params) {
                    return Utils.getRealImagePath((Activity) activityContext, selectedImage);
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    if (result != null && !result.equals("null")) {
                        // The false flag marks a gallery image rather than a camera photo for
                        // BitmapUtils.
                        prepareImage(result, false);
                    } else {
                        Utils.showToast(ChatForSecActivity.this, "找不到图片");
                    }
                }
            };
            task.setPriority(TaskPriority.UI_TOP);
            task.executeOnExecutor(TaskManager.getExecutor());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The message is stored first so its database row id is set before the adapter shows it and
    // TaskManager sends it. The adapter's listen field is passed to sendMsg together with the
    // message.
    private void sendMsg3(MsgInfo msg) {
        long id = EBDBManager.getInstance(activityContext).insertMsgInfo(msg);
        msg.setId(id);
        if (chatAdapter != null) {
            chatAdapter.addData(msg);
            chatAdapter.refresh();
        }
        if (chatList.getCount() > 0) {
            chatList.setSelection(chatList.getCount() - 1);
        }
        // Clearing the field triggers the TextWatcher, which swaps send back to more.
        inputEdit.setText("");
        TaskManager.getInstance(this).sendMsg(chatAdapter.listen, msg, toId);
    }

    // Switches the bar to voice input. It hides the text layout and the tapped button, shows the
    // keyboard-mode button and press-to-speak, and always shows more rather than send, since no
    // text can be typed in this mode.
    public void setModeVoice(View view) {
        hideKeyboard();
        moreBtn.setBackgroundResource(R.drawable.type_select_btn_nor);
        editLayout.setVisibility(View.GONE);
        morePanel.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        keyboardModeBtn.setVisibility(View.VISIBLE);
        sendBtn.setVisibility(View.GONE);
        moreBtn.setVisibility(View.VISIBLE);
        pressToSpeakBtn.setVisibility(View.VISIBLE);
        emoticonsNormalBtn.setVisibility(View.GONE);
        emoticonsCheckedBtn.setVisibility(View.GONE);
        btnContainer.setVisibility(View.VISIBLE);
        faceContainer.setVisibility(View.GONE);
    }

    // Reverses voice mode and shows the soft keyboard. The text typed before switching is kept, so
    // send or more is chosen from the current content.
    public void setModeKeyboard(View view) {
        moreBtn.setBackgroundResource(R.drawable.type_select_btn_nor);
        editLayout.setVisibility(View.VISIBLE);
        morePanel.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        voiceModeBtn.setVisibility(View.VISIBLE);
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        // Requesting focus fires the focus listener, which also closes any open panel.
        inputEdit.requestFocus();
        ConfigManager.displayTheKeyboard(this, inputEdit);
        pressToSpeakBtn.setVisibility(View.GONE);
        if (TextUtils.isEmpty(inputEdit.getText())) {
            moreBtn.setVisibility(View.VISIBLE);
            sendBtn.setVisibility(View.GONE);
        } else {
            moreBtn.setVisibility(View.GONE);
            sendBtn.setVisibility(View.VISIBLE);
        }
    }

    // Toggles on morePanelOpen. Opening hides the keyboard and shows the panel with the button
    // grid. Closing first switches a visible face grid back to the button grid, leaving the panel
    // open; otherwise it hides the panel.
    public void more(View view) {
        if (!morePanelOpen) {
            morePanelOpen = true;
            hideKeyboard();
            view.setBackgroundResource(R.drawable.type_select_btn_nor);
            morePanel.setVisibility(View.VISIBLE);
            btnContainer.setVisibility(View.VISIBLE);
            faceContainer.setVisibility(View.GONE);
            emoticonsNormalBtn.setVisibility(View.GONE);
            emoticonsCheckedBtn.setVisibility(View.GONE);
        } else {
            morePanelOpen = false;
            view.setBackgroundResource(R.drawable.type_select_btn_nor);
            if (faceContainer.getVisibility() == View.VISIBLE) {
                faceContainer.setVisibility(View.GONE);
                btnContainer.setVisibility(View.VISIBLE);
            } else {
                morePanel.setVisibility(View.GONE);
            }
        }
    }

    // Scrolls to the last row and closes an open panel. It does not change morePanelOpen.
    public void editClick(View view) {
        chatList.setSelection(chatList.getCount() - 1);
        if (morePanel.getVisibility() == View.VISIBLE) {
            morePanel.setVisibility(View.GONE);
            emoticonsNormalBtn.setVisibility(View.GONE);
            emoticonsCheckedBtn.setVisibility(View.GONE);
        }
    }

    // ACTION_DOWN starts the recorder and the counting thread, ACTION_MOVE switches the hint
    // between "move up" and "release" text, and ACTION_UP stops the recording and either discards
    // or sends it. Other actions, such as cancel, reset the animation, hide the overlay and stop
    // the recorder.
    class PressToSpeakListen implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean flag = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    boolean status = CacheFileUtils.isSDCardAvaiable();
                    if (!status) {
                        Utils.showToast(ChatForSecActivity.this, "发送语音需要sdcard支持！");
                        // Returning false here means the button receives no later MOVE or UP
                        // events for this gesture.
                        return flag;
                    }
                    try {
                        v.setPressed(true);
                        // Paired with releaseLock on the failure path below, on ACTION_UP, in the
                        // time-limit handler and in onPause.
                        EBNetManager.getInstance(activityContext).lockWifi();
                        EBMediaPlayerManager.getInstance().stop();
                        recordingContainer.setVisibility(View.VISIBLE);
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                        voicePath = CacheFileUtils.getMsgVoicesPath();
                        EBRecorderManager.getInstance().start(voicePath);
                        // The state must be set before the thread starts, because its loop exits
                        // at once unless it sees STATE_RECORDING.
                        recordState = STATE_RECORDING;
                        recordThread = new Thread(recordRunnable);
                        recordThread.start();
                        // Returning true from ACTION_DOWN is what delivers the later MOVE and UP
                        // events of this gesture to this listener.
                        flag = true;
                    } catch (Exception e) {
                        v.setPressed(false);
                        EBNetManager.getInstance(activityContext).releaseLock();
                        EBRecorderManager.getInstance().stop();
                        recordingContainer.setVisibility(View.INVISIBLE);
                        Utils.showToast(ChatForSecActivity.this, getString(R.string.recoding_fail));
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // getY is relative to the button, so a negative value means the finger has
                    // slid above its top edge.
                    if (event.getY() < 0) {
                        recordingHint.setText(getString(R.string.release_to_cancel));
                        recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                    } else {
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    }
                    flag = true;
                    break;
                case MotionEvent.ACTION_UP:
                    // Guards against a second stop. If the 60-second handler has already set
                    // STATE_STOPPED, the release does nothing more, so an auto-stopped recording
                    // is not sent.
                    if (recordState == STATE_RECORDING) {
                        // Changing the state first ends the recording thread's loop before the
                        // recorder is stopped.
                        recordState = STATE_STOPPED;
                        v.setPressed(false);
                        recordingContainer.setVisibility(View.INVISIBLE);
                        EBNetManager.getInstance(activityContext).releaseLock();
                        EBRecorderManager.getInstance().stop();
                        amplitude = 0;
                        resetRecordAnimation();
                        // 手指抬起时位于按钮上方则取消录音
                        if (event.getY() < 0) {
                            voicePath = null;
                        } else {
                            boolean valid = EBRecorderManager.getInstance().isValid();
                            // About five ticks of 0.2 are needed to reach one second. A release
                            // after 0.8 seconds, or an invalid recording, is rejected with a
                            // toast; a longer valid one is sent.
                            if (recordSeconds < 1 || !valid) {
                                voicePath = null;
                                Utils.showToast(ChatForSecActivity.this, "录音时间太短");
                                recordState = STATE_IDLE;
                            } else {
                                sendVoice();
                            }
                        }
                    }
                    flag = true;
                    break;
                default:
                    resetRecordAnimation();
                    recordingContainer.setVisibility(View.INVISIBLE);
                    EBRecorderManager.getInstance().stop();
                    break;
            }
            return flag;
        }
    }

    // Puts the microphone back on its first, lowest-level frame.
    private void resetRecordAnimation() {
        micImage.setImageResource(R.drawable.record_animate_01);
    }

    // Pages 1 to 3 take slices of expressionList; any other page number gets only the delete key.
    // Taps act only in text mode, which is detected by the keyboard-mode button being hidden. A
    // smiley is appended at the end of the text, and exceptions are swallowed.
    private View createExpressionPage(int page) {
        View view = View.inflate(this, R.layout.chat_expression_gridview, null);
        ScrollViewGridView gv = (ScrollViewGridView) view.findViewById(R.id.gridview);
        List<String> subList = new ArrayList<String>();
        if (page == 1) {
            subList.addAll(expressionList.subList(0, 27));
        } else if (page == 2) {
            subList.addAll(expressionList.subList(27, 54));
        } else if (page == 3) {
            subList.addAll(expressionList.subList(54, expressionList.size()));
        }
        subList.add("delete_expression");
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, subList);
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String filename = (String) expressionAdapter.getItem(position);
                try {
                    // 文字输入模式
                    if (keyboardModeBtn.getVisibility() != View.VISIBLE) {
                        if (!filename.equals("delete_expression")) { // 不是删除键，显示表情
                            inputEdit.append(SmileUtils.getSmiledText(ChatForSecActivity.this, SmileUtils.getStrPattern(filename)));
                        } else { // 删除文字或者表情
                            if (!TextUtils.isEmpty(inputEdit.getText())) {

                                int selectionStart = inputEdit.getSelectionStart();// 获取光标的位置
                                if (selectionStart > 0) {
                                    String body = inputEdit.getText().toString();
                                    String tempStr = body.substring(0, selectionStart);
                                    // Deletion looks back from the cursor to the last '['. If that
                                    // span is a known smiley key, it is removed whole; otherwise
                                    // only one character goes. For example, with "hi[ab" and the
                                    // cursor at the end, "[ab" is not a key, so only the "b" is
                                    // deleted.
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

    // Builds names from odd numbers only. getSum 3 gives ee_1, ee_3 and ee_5, and 59 gives ee_1
    // through ee_117.
    public List<String> getExpressionRes(int getSum) {
        List<String> reslist = new ArrayList<String>();
        for (int x = 1; x <= getSum; x++) {
            String filename = "ee_" + (x * 2 - 1);
            reslist.add(filename);
        }
        return reslist;
    }

    // Counts recording time and samples amplitude on a background thread, then reports to the UI
    // thread. The Handler is created as the activity is built, on the main thread, so its messages
    // run there.
    private Runnable recordRunnable = new Runnable() {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Sent only when the time limit is reached. It stops the recording in the same
                    // way as ACTION_UP but sends nothing, and acts only if recording is still in
                    // progress.
                    case STATE_IDLE:
                        if (recordState == STATE_RECORDING) {
                            recordState = STATE_STOPPED;
                            EBRecorderManager.getInstance().stop();
                            amplitude = 0;
                            pressToSpeakBtn.setPressed(false);
                            recordingContainer.setVisibility(View.INVISIBLE);
                            EBNetManager.getInstance(activityContext).releaseLock();
                            resetRecordAnimation();
                        }
                        break;
                    case STATE_RECORDING:
                        int res = R.drawable.record_animate_01;
                        // Maps the last amplitude sample to a microphone frame. Samples under 400
                        // keep frame 01, 1000 selects frame 03, and 6000 selects frame 06.
                        if (!(amplitude < 200) && !(amplitude > 200 && amplitude < 400)) {
                            if (amplitude > 400 && amplitude < 800) {
                                res = R.drawable.record_animate_02;
                            } else if (amplitude > 800 && amplitude < 1600) {
                                res = R.drawable.record_animate_03;
                            } else if (amplitude > 1600 && amplitude < 3200) {
                                res = R.drawable.record_animate_04;
                            } else if (amplitude > 3200 && amplitude < 5000) {
                                res = R.drawable.record_animate_05;
                            } else if (amplitude > 5000 && amplitude < 7000) {
                                res = R.drawable.record_animate_06;
                            } else if (amplitude > 7000 && amplitude < 10000) {
                                res = R.drawable.record_animate_07;
                            } else if (amplitude > 10000 && amplitude < 14000) {
                                res = R.drawable.record_animate_08;
                            }
                        }
                        micImage.setImageResource(res);
                        break;
                }
            }
        };

        @Override
        public void run() {
            // Resets the elapsed time, then ticks every 200 ms. Once the 60-second limit is
            // reached it posts STATE_IDLE, and the loop ends when the UI thread changes
            // recordState.
            recordSeconds = 0.0f;
            while (recordState == STATE_RECORDING) {
                if (recordSeconds >= MAX_RECORD_SECONDS) {
                    handler.sendEmptyMessage(STATE_IDLE);
                } else {
                    try {
                        Thread.sleep(200);
                        recordSeconds += 0.2;
                        // Checked again after sleeping, so no redraw is posted once ACTION_UP or
                        // onPause has changed the state during the sleep.
                        if (recordState == STATE_RECORDING) {
                            amplitude = EBRecorderManager.getInstance().getAmplitude();
                            handler.sendEmptyMessage(STATE_RECORDING);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so pushed messages stop reaching this activity
        // once it is destroyed.
        EBPushMsgMananger.getInstance(this).unRegisterReceiveMsgListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws rows that may have changed state while the screen was hidden.
        if (chatAdapter != null) {
            chatAdapter.refresh();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Setting STATE_IDLE ends the recording thread's loop. A recording in progress is then
        // dropped without being sent, and any exception while releasing the lock or stopping is
        // ignored.
        TaskManager.getInstance(activityContext).updateSecMsgReadFromNETAndDB();
        recordState = STATE_IDLE;
        try {
            EBNetManager.getInstance(activityContext).releaseLock();
            EBMediaPlayerManager.getInstance().stop();
            EBRecorderManager.getInstance().stop();
            recordingContainer.setVisibility(View.INVISIBLE);
        } catch (Exception e) {

        }
    }

    private void hideKeyboard() {
        ConfigManager.hideTheKeyboard(this, inputEdit);
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open panel; the screen finishes on a press made
        // while the panel is closed.
        if (morePanel.getVisibility() == View.VISIBLE) {
            morePanel.setVisibility(View.GONE);
            emoticonsNormalBtn.setVisibility(View.GONE);
            emoticonsCheckedBtn.setVisibility(View.GONE);
        } else {
            if (!isFinishing())
                finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The same counterpart keeps this screen. A different or missing "userId" finishes it and
        // restarts with the new intent, so onCreate reads the new extras.
        String username = intent.getStringExtra("userId");
        if (toId.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onReceiveMsg(MsgInfo msg) {
        // Only messages whose toId matches the current counterpart are shown. They are appended to
        // the end and the list scrolls down; nothing is stored here.
        if (msg != null && msg.getToId().equals(toId) && chatAdapter != null) {
            chatAdapter.addData(msg);
            refreshChatList();
        }
    }

    private void refreshChatList() {
        if (chatAdapter != null) {
            chatAdapter.refresh();
        }
        if (chatList.getCount() > 0) {
            chatList.setSelection(chatList.getCount() - 1);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads older history when scrolling stops with the header row at the top. A header that
        // is already visible means a load is pending, so the method returns to avoid a second
        // query. The page index is adapter count / PAGE_SIZE using integer division: 10 rows loads
        // page 1, and 15 rows also loads page 1.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // 判断滚动到顶部
                try {
                    if (view.getFirstVisiblePosition() == 0 && hasMoreHistory) {
                        if (!hasMoreHistory) {
                            headerView.setVisibility(View.GONE);
                            return;
                        }
                        if (chatAdapter.getItem(0) == null) {
                            headerView.setVisibility(View.GONE);
                            return;
                        } else {
                            if (headerView.getVisibility() != View.VISIBLE) {
                                headerView.setVisibility(View.VISIBLE);
                            } else {
                                return;
                            }
                            synchronized (chatAdapter) {
                                // The query runs at once while holding the adapter's lock; only
                                // its result is applied after the one-second delay.
                                final List<MsgInfo> results = EBDBManager.getInstance(this).queryNickMsgInfos(4, chatAdapter.getCount() / PAGE_SIZE, PAGE_SIZE); // 准备加载更多的历史记录
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Hides the header, adds any rows and recomputes
                                        // hasMoreHistory; an empty result stops further loading.
                                        headerView.setVisibility(View.GONE);
                                        if (results != null && !results.isEmpty()) {
                                            chatAdapter.addDatas(results);
                                            chatAdapter.notifyDataSetChanged();
                                            chatList.setSelection(results.size());
                                            hasMoreHistory = results.size() == PAGE_SIZE ? true : false;
                                        } else {
                                            hasMoreHistory = false;
                                        }
                                    }
                                }, DEFAULT_FLAG * 1000);
                            }
                        }
                    }
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
