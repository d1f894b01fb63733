/*
 * Runs one chat conversation screen. It first resolves a session record from the fragment
 * arguments, using the local database or the network when the database has none. It then binds the
 * views, builds the list adapter and loads the newest page of messages on a background task.
 * Outgoing text, voice, image and video messages are each built through MsgInfoFactory, stored,
 * appended to the list and handed to TaskManager for sending. Pushed messages arrive through
 * onReceiveMsg, and older pages load when the list rests at its top. Voice recording runs a
 * polling thread that drives a volume animation through a main-thread Handler, and a second
 * Handler counts down the remaining session time once a minute.
 */
package com.obribex.child.ui.fragment.inquiry;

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
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingSubscriber;
import com.obribex.activities.CameraActivityV2;
import com.obribex.activities.VideoListActivity;
import com.obribex.child.EBAppHelper;
import com.obribex.child.R;
import com.obribex.child.api.HomeApi;
import com.obribex.child.api.UserApi;
import com.obribex.child.ui.activity.ChatForInquiryActivity;
import com.obribex.child.ui.adapter.ChatMessageAdapter;
import com.obribex.child.ui.adapter.ExpressionAdapter;
import com.obribex.child.ui.adapter.ExpressionPagerAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.fragment.EBBaseFragment;
import com.obribex.children.ui.card.CardActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsTestActivity;
import com.obribex.commons.api.MessageApi;
import com.obribex.commons.api.VoucherApi;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.MsgInfoFactory;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.CardMsgBody;
import com.obribex.commons.entity.ImageMsgBody;
import com.obribex.commons.entity.InquiryRecordDTO;
import com.obribex.commons.entity.MedicineCategoryBean;
import com.obribex.commons.entity.PushMsg;
import com.obribex.commons.entity.TextMsgBody;
import com.obribex.commons.entity.VideoMsgBody;
import com.obribex.commons.entity.VoiceMsgBody;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.EBMediaPlayerManager;
import com.obribex.commons.manager.EBNetManager;
import com.obribex.commons.manager.EBRecorderManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.ui.MedicineAssociationActivity;
import com.obribex.commons.util.BitmapUtils;
import com.obribex.commons.util.SmileUtils;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.util.Utils;
import com.obribex.commons.util.VoicePlayerUtil;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.widget.ScrollViewGridView;
import com.obribex.commons.widget.emoji.MedicineEditTextV2;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * Acts as the list's scroll listener so it can page in older messages, and as a push listener so
 * new messages can be appended. The hosting context must implement OnFragmentInteractionListener,
 * because onAttach casts it to that type.
 */
public class ChatMessageFragment extends EBBaseFragment implements AbsListView.OnScrollListener, EBPushMsgMananger.ReceiveMsgListener {

    /**
     * Request code for a camera photo; a successful result runs cutPicture on cameraFile and asks
     * it to delete the original file after processing.
     */
    public static final int REQUEST_CODE_CAMERA = 0;
    /**
     * Request code for the gallery picker started by selectPicFromLocal; its result is sent
     * through sendPicByUri.
     */
    public static final int REQUEST_CODE_LOCAL = 1;
    /**
     * Recording is idle: no press is in progress, or a short or cancelled recording was discarded.
     */
    private static final int RECORD_NO = 0;
    /**
     * Recording is in progress; the polling loop in ImgThread keeps running only while the state
     * holds this value.
     */
    private static final int RECORD_ING = 1;
    /**
     * Recording has been stopped by release or by the time cap; this stops the polling loop and
     * blocks a second stop-and-send for the same press.
     */
    private static final int RECORD_ED = 2;
    /**
     * Minimum length in seconds; on release, a recording with recodeTime below this is dropped
     * with a "too short" toast.
     */
    private static final int MIN_TIME = 1;
    /**
     * Cap in seconds; recodeTime grows by 0.2 every 200 ms, so the cap is reached after about ten
     * minutes of holding, and the recording is then stopped and sent automatically.
     */
    private static final int MAX_TIME = 600;
    /**
     * One minute in milliseconds, the interval between countdown ticks; each tick takes one unit
     * off surplusTime, so surplusTime counts minutes.
     */
    private static final long TIME_SPAN = 1000 * 60;
    /**
     * Static, so it is shared by every instance; ImgThread resets it to zero at the start of each
     * recording and sendVoice stores it as the voice message length.
     */
    private static float recodeTime = 0.0f;
    /**
     * True when the session is looked up with querySecSession, optionally narrowed by
     * assistantType.
     */
    boolean isAssistant;
    /**
     * True when the session is looked up with queryHelperSession; it is only used when isAssistant
     * is false.
     */
    boolean isHelper;
    String sessionId;
    /**
     * The session this screen shows. Almost every method dereferences it, so listeners and views
     * are set up only after it has been resolved.
     */
    SessionInfo mSessionInfo;

    /**
     * Filled in by Thunder.inject in onCreateView and released in onDestroy, so it is null before
     * the view is created; it fetches a session by id when the database has none.
     */
    @RpcService
    HomeApi api;

    /**
     * Injected together with the other services; it is not used directly by the methods here.
     */
    @RpcService
    MessageApi mMessageApi;

    /**
     * Injected service handed to ChatMessageAdapter in setUpView.
     */
    @RpcService
    UserApi mUserApi;

    /**
     * Injected service used by onCardItemClickHandler to claim a voucher shown in a card message.
     */
    @RpcService
    VoucherApi mVoucherApi;

    /**
     * Size of a full page; refreshData compares the loaded count with it to decide whether older
     * messages may remain. The queries pass a literal 10, so the two values must stay equal.
     */
    private final int pageSize = 10;
    /**
     * Root view inflated in onCreateView and returned to the framework.
     */
    private View view;
    @BindView(R.id.friend_layout)
    LinearLayout mFriendLayout;
    @BindView(R.id.friend_layout_tv)
    TextView mFriendLayoutTv;
    @BindView(R.id.chat_list)
    ListView chatList;
    @BindView(R.id.edit_send_message)
    MedicineEditTextV2 editSendMessage;
    @BindView(R.id.btn_more)
    Button btnMore;
    @BindView(R.id.more)
    LinearLayout more;
    @BindView(R.id.input_layout)
    public LinearLayout inputLayout;
    @BindView(R.id.state)
    public TextView stateView;
    @BindView(R.id.tip_tv)
    public TextView tipTv;
    @BindView(R.id.submit_btn)
    public Button mSubmitBtn;

    @BindView(R.id.content_layout)
    LinearLayout contentLayout;

    @BindView(R.id.edit_layout)
    RelativeLayout editLayout;
    @BindView(R.id.btn_set_mode_voice)
    Button btnSetModeVoice;
    @BindView(R.id.btn_press_to_speak)
    LinearLayout btnPressToSpeak;
    @BindView(R.id.iv_emoticons_normal)
    ImageView ivEmoticonsNormal;
    @BindView(R.id.iv_emoticons_checked)
    ImageView mIvEmoticonsChecked;
    @BindView(R.id.video_tv)
    TextView videoTv;
    @BindView(R.id.album_tv)
    TextView albumTv;
    @BindView(R.id.shoot_tv)
    TextView shootTv;
    @BindView(R.id.btn_set_mode_keyboard)
    Button btnSetModeKeyboard;
    @BindView(R.id.medication_btn)
    Button medicationBtn;
    @BindView(R.id.ll_btn_container)
    LinearLayout llBtnContainer;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.ll_face_container)
    LinearLayout llFaceContainer;
    @BindView(R.id.vPager)
    ViewPager vPager;

    @BindView(R.id.recording_container)
    RelativeLayout recordingContainer;
    @BindView(R.id.mic_image)
    ImageView micImage;
    @BindView(R.id.recording_hint)
    TextView recordingHint;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.mic_layout)
    LinearLayout micLayout;
    @BindView(R.id.layout_bottom1)
    public LinearLayout mLayoutBottom1;
    @BindView(R.id.inquiry_remind)
    TextView mInquiryRemind;
    /**
     * The most recently started recording thread. A running loop compares itself with this field
     * after each sleep and exits once a newer press has replaced it.
     */
    private Thread recordThread;
    private ChatMessageAdapter adapter;
    private File cameraFile;
    /**
     * Expression names built by getExpressionRes and sliced into the three pages of the expression
     * pager.
     */
    private List<String> reslist;
    /**
     * Latest amplitude sample. It is written by the recording thread and read on the main thread
     * by imgHandle, which is why it is volatile.
     */
    private volatile double mRecord_Volume;

    /**
     * Recording state, shared between the touch handler on the main thread and the recording
     * thread, hence volatile.
     */
    private volatile int RECODE_STATE = RECORD_NO;

    // 是否引导消息
    private boolean mManualGuideEntry = false;

    /**
     * Whether the "more" panel counts as open. more() toggles it, and list touches, input taps and
     * input focus reset it to false.
     */
    private boolean isOpen = false;
    /**
     * Whether an older page may exist. Paging at the list top runs only while it is true, and
     * refreshData and the paging callback reset it from the size of each load.
     */
    private boolean haveMoreData = true;
    /**
     * Remembers whether stateView was visible before the inquiry reminder hid it, so handler
     * message 2 can show it again.
     */
    private boolean isStateTextVisible;

    /**
     * Host callback set by onAttach and cleared by onDetach; loadMsgFormDB checks it for null
     * before reporting the newest timestamp.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Text placed in the input box by initView; it only takes effect when setGreetings runs before
     * the session has been resolved and initView has run.
     */
    private String mGreetings;
    /**
     * Assigned nowhere in the methods here; setStateText writes straight to stateView.
     */
    private String stateText;
    private boolean mManual = false;

    /**
     * Passed from the arguments to ChatMessageAdapter; it defaults to 0 when absent.
     */
    private int doctorClass = 0;

    /**
     * Remaining session time in minutes; the countdown divides it by 60 for hours and takes the
     * remainder as minutes.
     */
    private long surplusTime;
    /**
     * Countdown handler; it is non-null only while a countdown is scheduled, and stopAutoFlowTimer
     * resets it to null.
     */
    private Handler handler;
    /**
     * List header that serves both as the loading indicator and as a busy flag while an older page
     * is being fetched.
     */
    private View headView;
    /**
     * Assistant session subtype from the arguments; -1 when absent, which selects the
     * querySecSession overload without a type.
     */
    private int assistantType;
    /**
     * Channel value passed to touchVoucher; it is static so that the static card handler can use
     * it.
     */
    static Integer HELPER_CHANNEL = 2;

    /**
     * Each factory stores its values under fixed argument keys that onCreate reads back; any key
     * left out falls back to the defaults there.
     */
    public static ChatMessageFragment newInstance(String sessionId) {
        ChatMessageFragment fragment = new ChatMessageFragment();
        Bundle args = new Bundle();
        args.putString("STRING", sessionId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Variant that also carries the doctor class handed on to the adapter.
     */
    public static ChatMessageFragment newInstance(String sessionId, int doctorClass) {
        ChatMessageFragment fragment = new ChatMessageFragment();
        Bundle args = new Bundle();
        args.putString("STRING", sessionId);
        args.putInt("DOCTORCLASS", doctorClass);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Variant for assistant or helper sessions, for which the session id may be empty because the
     * lookup goes by session kind.
     */
    public static ChatMessageFragment newInstance(String sessionId, boolean isAssistant, boolean isHelper, int type) {
        ChatMessageFragment fragment = new ChatMessageFragment();
        Bundle args = new Bundle();
        args.putString("STRING", sessionId);
        args.putBoolean("BOOLEAN", isAssistant);
        args.putBoolean("BOOLEAN1", isHelper);
        args.putInt("INTEGER", type);
        fragment.setArguments(args);
        return fragment;
    }

    public ChatMessageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Resolves the session before any view exists, so onCreateView can tell whether a network
        // fetch is needed. Assistant takes priority over helper, and helper over a plain lookup by
        // id.
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            sessionId = arguments.getString("STRING");
            isAssistant = arguments.getBoolean("BOOLEAN", false);
            isHelper = arguments.getBoolean("BOOLEAN1", false);
            doctorClass = arguments.getInt("DOCTORCLASS", 0);
            // -1 is the default for a missing type and selects the untyped assistant query below.
            assistantType = arguments.getInt("INTEGER", -1);
            if (TextUtils.isEmpty(sessionId) && !isAssistant && !isHelper) {
                Exception e = new Exception("sessionId is null");
            }
            // Database lookup only; a null result here is resolved later in onCreateView by a
            // network request.
            if (isAssistant) {
                if (assistantType != -1)
                    mSessionInfo = EBDBManager.getInstance(context).querySecSession(assistantType);
                else {
                    mSessionInfo = EBDBManager.getInstance(context).querySecSession();
                }
            } else if (isHelper) {
                mSessionInfo = EBDBManager.getInstance(context).queryHelperSession();
            } else {
                mSessionInfo = EBDBManager.getInstance(context).getSessionInfoBySId(sessionId);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_chat_message, container, false);
        //注册recevie
        RingSubscriber.register(this);
        // Views must be bound and services injected before anything below touches them, including
        // the network callbacks.
        bind = ButterKnife.bind(this, view);
        Thunder.inject(this);
        // With no local session the setup is deferred to a callback; otherwise it runs at once.
        // Either way initView, setUpView and loadMsgFormDB run in that order, because
        // loadMsgFormDB's background task uses the adapter that setUpView creates.
        if (mSessionInfo == null) {
            if (isAssistant || isHelper) {
                // For assistant and helper sessions the app reloads its session list from the
                // network and then repeats the same database lookup as onCreate.
                EBAppHelper.getInstance(context).loadSessionFormNet(new ReqCallBack() {
                    @Override
                    public void onReqSuccess(Object result, String method) {
                        if (isAssistant) {
                            mSessionInfo = assistantType != -1 ? EBDBManager.getInstance(context).querySecSession(assistantType) : EBDBManager.getInstance(context).querySecSession();
                        } else if (isHelper) {
                            mSessionInfo = EBDBManager.getInstance(context).queryHelperSession();
                        } else {
                            mSessionInfo = EBDBManager.getInstance(context).getSessionInfoBySId(sessionId);
                        }
                        // If the session is still missing after the reload, the screen cannot
                        // work, so it shows a load-failure toast and closes the hosting activity.
                        if (mSessionInfo == null) {
                            ToastUtil.toastShortShow(context, "加载数据失败");
                            getActivity().finish();
                        } else {
                            // The push listener is registered only once the session is known,
                            // because onReceiveMsg reads mSessionInfo for every incoming message.
                            EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(ChatMessageFragment.this);
                            initView();
                            setUpView();
                            loadMsgFormDB();
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        ToastUtil.toastShortShow(context, "加载数据失败");
                        getActivity().finish();
                    }
                });
            } else {
                // Ordinary sessions are fetched by id from the server; success with null, or a
                // failure, both close the activity.
                api.GetSessionInfoBySessionId(sessionId, new RpcServiceMassCallbackAdapter<SessionInfo>(context) {
                    @Override
                    public void success(SessionInfo mSessionInfo) {
                        if (mSessionInfo != null) {
                            // The callback parameter shadows the field, so the outer instance is
                            // named explicitly to store the result.
                            ChatMessageFragment.this.mSessionInfo = mSessionInfo;
                            EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(ChatMessageFragment.this);
                            initView();
                            setUpView();
                            loadMsgFormDB();
                        } else {
                            ToastUtil.toastShortShow(context, "加载数据失败");
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onFailed(String status, String msg) {
                        super.onFailed(status, msg);
                        ToastUtil.toastShortShow(context, "加载数据失败");
                        getActivity().finish();
                    }
                });
            }
        } else {
            // The session was found locally, so setup runs synchronously.
            EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this);
            initView();
            setUpView();
            loadMsgFormDB();
        }
        return view;
    }

    private void setUpView() {
        // The adapter takes its sender name, team id and session id from the resolved session;
        // loadMsgFormDB later sets the avatar and doctor ids again for ordinary sessions.
        adapter = new ChatMessageAdapter(context, mUserApi, mSessionInfo.getSessionId(), mSessionInfo.getSenderName(), mSessionInfo.getDoctorTeamId(), doctorClass);
        // Only taps on the two card views are handled here; any other view id falls through the
        // switch and does nothing.
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.card_tv:
                    case R.id.card_desc_tv:
                        onCardItemClickHandler(v, mVoucherApi, context, adapter);
                        break;
                }
            }
        });
        // A session status of 3 puts the adapter into its finished mode.
        adapter.setFinish(mSessionInfo.getSessionStatus() == 3 ? true : false);
        headView = LayoutInflater.from(context).inflate(R.layout.view_chatlist_header, null);
        // The header is added before setAdapter, which older platform releases require, and is
        // marked unselectable so taps on it are ignored.
        this.chatList.addHeaderView(headView, null, false);
        adapter.setAvatarImagePath(mSessionInfo.getSenderHeadUrl());
        this.chatList.setAdapter(adapter);

        // 首次加载消息，滚动到底下
        int count = chatList.getCount();
        // The count includes the header, so an empty message list still has a count of one and
        // selection then lands on the header.
        if (count > 0) {
            chatList.setSelection(count - 1);
        }
        // Returning false lets the list still scroll, while every touch also hides the keyboard
        // and closes the "more" panel.
        chatList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                isOpen = false;
                btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
                more.setVisibility(View.GONE);
                return false;
            }
        });

    }

    protected void initView() {
        // Registers this fragment as the scroll listener that drives paging in
        // onScrollStateChanged.
        if (this instanceof AbsListView.OnScrollListener)
            chatList.setOnScrollListener(this);
        // Over-scroll modes exist from API level 9 on, so the call is guarded for older devices.
        if (Build.VERSION.SDK_INT >= 9) {
            chatList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        editLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
        // 59 names are split into pages of 27, 27 and 5 by getGridChildView, and each page gets a
        // delete key appended, giving 28, 28 and 6 cells.
        reslist = getExpressionRes(59);
        List<View> views = new ArrayList<View>();
        View gv1 = getGridChildView(1);
        View gv2 = getGridChildView(2);
        View gv3 = getGridChildView(3);
        views.add(gv1);
        views.add(gv2);
        views.add(gv3);

        vPager.setAdapter(new ExpressionPagerAdapter(views));
        editLayout.requestFocus();
        // Press-and-hold recording on the speak button; see PressToSpeakListen.
        btnPressToSpeak.setOnTouchListener(new PressToSpeakListen());

        editSendMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus changes are ignored unless mKeepingAlive is true; gaining focus closes the
                // more, face and button panels so the keyboard has the room.
                if (mKeepingAlive) {
                    if (hasFocus) {
                        isOpen = false;
                        more.setVisibility(View.GONE);
                        btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
                        editLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
                        more.setVisibility(View.GONE);
                        llFaceContainer.setVisibility(View.GONE);
                        llBtnContainer.setVisibility(View.GONE);
                    } else {
                        editLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
                    }

                }
            }
        });
        // A tap on the input closes the same panels even when the box already had focus and no
        // focus event fires.
        editSendMessage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isOpen = false;
                btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
                editLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
                more.setVisibility(View.GONE);
                llFaceContainer.setVisibility(View.GONE);
                llBtnContainer.setVisibility(View.GONE);

            }
        });

        editSendMessage.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, including only spaces, swaps the plus button for the send
                // button; clearing the text swaps them back.
                if (!TextUtils.isEmpty(s)) {
                    btnMore.setVisibility(View.GONE);
                    btnSend.setVisibility(View.VISIBLE);
                } else {
                    btnMore.setVisibility(View.VISIBLE);
                    btnSend.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Set after the watcher is attached so a non-empty greeting shows the send button at once.
        editSendMessage.setText(mGreetings);

        // Session type 10 shows the tip line.
        if (mSessionInfo.getSessionType() == 10) {
            getTipTv().setVisibility(View.VISIBLE);
        }

        // For session type 31 on the first inquiry, a reminder is shown for 8 seconds in place of
        // the state line; handler message 2 hides it and brings the state line back if it had been
        // visible.
        if (mSessionInfo.getSessionType() == 31 && SettingUtil.checkFirstInquiry()) {
            if (mInquiryRemind != null) {
                mInquiryRemind.setVisibility(View.VISIBLE);
            }
            if (stateView.getVisibility() == View.VISIBLE) {
                isStateTextVisible = true;
                stateView.setVisibility(View.GONE);
            } else {
                isStateTextVisible = false;
            }
            mHandler.sendEmptyMessageDelayed(2, 8000);
        }
    }

    private void hideKeyboard() {
        // Delegates to ConfigManager with the input box as the view that holds the keyboard.
        ConfigManager.hideTheKeyboard(context, editSendMessage);
    }

    private void sendMessgeToNet(MsgInfo msgInfo) {
        // The row is inserted first so the message carries its database id before it is shown or
        // sent; the sending task can then update that same row.
        long msgPKId = EBDBManager.getInstance(context).insertMsgInfo(msgInfo);
        msgInfo.setId(msgPKId);

        if (adapter != null) {
            // The message appears at the bottom of the list at once, before any network result.
            adapter.addData(msgInfo);
            adapter.refresh();
        }
        if (chatList.getCount() > 0) {
            chatList.setSelection(chatList.getCount() - 1);
        }

        // The input is cleared for every message type, so a voice or image send also discards any
        // typed text.
        editSendMessage.setText("");
        // Sending runs through TaskManager, with the adapter's listener receiving progress for the
        // message.
        TaskManager.getInstance(context).sendMsg(adapter.listen, msgInfo, mSessionInfo.getSessionId());
    }

    /**
     * 显示语音图标按钮
     */
    public void setModeKeyboard(View view) {
        // Switches the bar from voice to text: hides the tapped keyboard button, shows the voice
        // toggle and the input, hides the speak button and focuses the input.
        btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
        editLayout.setVisibility(View.VISIBLE);
        more.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        btnSetModeVoice.setVisibility(View.VISIBLE);
        editSendMessage.requestFocus();
        btnPressToSpeak.setVisibility(View.GONE);

        // Unlike the text watcher, this check trims the text, so input made only of spaces shows
        // the plus button instead of send.
        if (TextUtils.isEmpty(editSendMessage.getText()) || TextUtils.isEmpty(editSendMessage.getText().toString().trim())) {
            btnMore.setVisibility(View.VISIBLE);
            btnSend.setVisibility(View.GONE);
        } else {
            btnMore.setVisibility(View.GONE);
            btnSend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击更多加号，显示发送图片等按钮
     */
    public void more(View view) {
        // A first press opens the panel on its buttons and hides the faces. A later press, while
        // the face grid is showing, switches back to the buttons instead of closing; otherwise it
        // hides the panel.
        if (!isOpen) {
            isOpen = true;
            hideKeyboard();
            view.setBackgroundResource(R.drawable.type_select_btn_nor);
            more.setVisibility(View.VISIBLE);
            llBtnContainer.setVisibility(View.VISIBLE);
            llFaceContainer.setVisibility(View.GONE);

        } else {
            isOpen = false;
            view.setBackgroundResource(R.drawable.type_select_btn_nor);
            if (llFaceContainer.getVisibility() == View.VISIBLE) {
                llFaceContainer.setVisibility(View.GONE);
                llBtnContainer.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 点击text输入框
     */
    public void editClick(View view) {
        // Scrolls to the newest item and closes the "more" panel so it does not cover the
        // keyboard.
        chatList.setSelection(chatList.getCount() - 1);
        if (more.getVisibility() == View.VISIBLE) {
            more.setVisibility(View.GONE);
        }

    }

    public void setStateText(String state) {
        // An empty or null state hides the line; any other text is shown and sets
        // mManualGuideEntry only when it matches one fixed prompt string, which makes the send
        // button log an extra statistics event.
        if (TextUtils.isEmpty(state)) {
            stateView.setVisibility(View.GONE);
        } else {
            stateView.setVisibility(View.VISIBLE);
            stateView.setText(state);
            mManualGuideEntry = state.equals("请描述您的疾病或症状，方便客服为您推荐医生");
        }
    }

    private void insertMsgAndLoadFormDB(final List<MsgInfo> msgInfos) {
        // Stores the given messages and then re-reads the newest page from the database, so the
        // list shows what is stored rather than the raw push data.
        Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>() {

            @Override
            protected List<MsgInfo> doInBackground(Object... params) {
                // 先保存到本地
                EBDBManager.getInstance(context).insertMsgInfoList(msgInfos);
                // Session type 6 reads by record type 4, type 24 by record type 11, and every
                // other session by its own id, always the newest 10.
                return mSessionInfo.getSessionType() == 6 ?
                        EBDBManager.getInstance(context).queryNickMsgInfos(4, -1, 10) :
                        mSessionInfo.getSessionType() == 24 ?
                                EBDBManager.getInstance(context).queryNickMsgInfos(11, -1, 10) :
                                EBDBManager.getInstance(context).queryMsgInfos(mSessionInfo.getSessionId(), -1, 10);
            }

            @Override
            protected void onPostExecute(List<MsgInfo> newList) {
                // The adapter's current list is emptied before the reload replaces it.
                List<MsgInfo> messages = adapter.getDatas();
                if (messages != null && messages.size() > 0) {
                    messages.clear();
                }

                // No list update after the fragment is detached, but receipt is still confirmed to
                // the server.
                if (!isDetached())
                    refreshData(newList);
                // 更新到服务器上
                TaskManager.getInstance(context).confirmReceiveMsgInfo(msgInfos, mSessionInfo.getSessionType());
            }


        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * Converts pushed messages through TaskManager; a null input, or no messages left after
     * conversion, does nothing.
     */
    public void dealUnReceiveMessage(List<PushMsg> msgs) {
        if (msgs == null) {
            return;
        }

        List<MsgInfo> msgInfos = TaskManager.getInstance(context).dealUnReceiveMessage(msgs);

        if (msgInfos == null || msgInfos.isEmpty()) {
            return;
        }

        insertMsgAndLoadFormDB(msgInfos);
    }

    /**
     * 展示添加朋友消息提醒
     */
    public void showFriendTips(String doctorId, String hospitalId) {
        // The banner text is HTML, so Html.fromHtml renders the trailing link in a light yellow
        // with an underline.
        String text = "点击加入" + mSessionInfo.getSenderName() + "医生的朋友圈，不限次与医生交流、咨询。" + "<font color='#fcf2c1'><u>马上加入</u></font>";
        mFriendLayoutTv.setText(Html.fromHtml(text));
        mFriendLayoutTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap logs a statistics event and opens the doctor's details page with service
                // class 22.
                Statistic.onEvent(context, "consultFriendsClick");
                DoctorDetailsTestActivity.openWithServiceClass(context, doctorId, 22);
            }
        });
        mFriendLayout.setVisibility(View.VISIBLE);
        // Handler message 1 hides the banner again after 5 seconds.
        mHandler.sendEmptyMessageDelayed(1, 5000);
    }

    public void updateFormStatus(int status) {
        // Acts only on a change into status 3: it writes the new status to the database and hides
        // the input so no more messages can be typed.
        if (status == 3 && mSessionInfo.getSessionStatus() != 3) {
            EBDBManager.getInstance(this.context).updateSessionInfoStatus(mSessionInfo.getSessionId(), 3);
            inputLayout.setVisibility(View.GONE);
        }
    }

    public void setGreetings(String greetings) {
        // Read by initView, so it has to be set before that runs.
        mGreetings = greetings;
    }

    public TextView getTipTv() {
        return tipTv;
    }

    /**
     * Implemented by the host activity. loadDataFromNet receives the newest local message time as
     * a string, or "0" when none is stored, so the host can fetch newer messages from the network.
     */
    public interface OnFragmentInteractionListener {
        void setNick(String info);

        void loadDataFromNet(String times);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 停止语音播放动画
     */
    private void stopVoiceAnimation() {
        // Resets the microphone image to its first frame.
        micImage.setImageResource(R.drawable.record_animate_01);
    }

    /**
     * Handles the hold-to-record gesture. Down starts recording and the polling thread, move
     * switches the cancel hint, and up either discards or sends. Any other action, such as a
     * cancel, abandons the recording.
     */
    class PressToSpeakListen implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean result = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Without a memory card it returns false from the down event, so the view
                    // receives no further events of this gesture.
                    if (!CacheFileUtils.isSDCardAvaiable()) {
                        Utils.showToast(context, "发送语音需要sdcard支持！");
                        break;
                    }
                    try {
                        v.setPressed(true);
                        // The network lock is taken for the length of the recording; every stop
                        // path below releases it again.
                        EBNetManager.getInstance(context).lockWifi();
                        // 停止语音播放
                        EBMediaPlayerManager.getInstance().stop();
                        recordingContainer.setVisibility(View.VISIBLE);
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                        // 开启语音录制
                        voiceFilePath = CacheFileUtils.getMsgVoicesPath();
                        // If starting the recorder throws, the catch block undoes each step taken
                        // so far and shows a failure toast.
                        EBRecorderManager.getInstance().start(voiceFilePath);
                        // The state is set before the thread starts so its loop condition is
                        // already true on its first check.
                        RECODE_STATE = RECORD_ING;
                        recordThread = new Thread(ImgThread);
                        recordThread.start();
                        result = true;
                    } catch (Exception e) {
                        v.setPressed(false);
                        EBNetManager.getInstance(context).releaseLock();
                        EBRecorderManager.getInstance().stop();
                        recordingContainer.setVisibility(View.INVISIBLE);
                        Utils.showToast(context, getString(R.string.recoding_fail));
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A negative y means the finger has moved above the button, which is the
                    // cancel gesture; the hint changes to "release to cancel".
                    if (event.getY() < 0) {
                        recordingHint.setText(getString(R.string.release_to_cancel));
                        recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                    } else {
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    }
                    result = true;
                    break;
                case MotionEvent.ACTION_UP:
                    // Does nothing if the time cap has already stopped and sent this recording,
                    // since that path sets RECORD_ED first.
                    if (RECODE_STATE == RECORD_ING) {
                        RECODE_STATE = RECORD_ED;
                        v.setPressed(false);
                        recordingContainer.setVisibility(View.INVISIBLE);
                        EBNetManager.getInstance(context).releaseLock();
                        EBRecorderManager.getInstance().stop();
                        mRecord_Volume = 0;
                        stopVoiceAnimation();
                        // Releasing above the button discards the recording by clearing its path.
                        if (event.getY() < 0) {
                            // 放弃录音
                            voiceFilePath = null;
                        } else {
                            boolean amr = EBRecorderManager.getInstance().isValid();
                            // A recording must last at least MIN_TIME seconds and pass the
                            // recorder's validity check; for example, releasing after 0.6 seconds
                            // only shows the "too short" toast.
                            if (recodeTime < MIN_TIME || !amr) {
                                voiceFilePath = null;
                                Utils.showToast(context, "录音时间太短");
                                RECODE_STATE = RECORD_NO;
                            } else {
                                // 语音消息发送
                                sendVoice();
                            }
                        }
                    }
                    result = true;
                    break;
                default:
                    // Every other action stops the recorder and hides the overlay; a recording in
                    // progress is also discarded and set back to idle.
                    if (RECODE_STATE == RECORD_ING) {
                        RECODE_STATE = RECORD_NO;
                        v.setPressed(false);
                        EBNetManager.getInstance(context).releaseLock();
                        mRecord_Volume = 0;
                        voiceFilePath = null;
                    }
                    stopVoiceAnimation();
                    recordingContainer.setVisibility(View.INVISIBLE);
                    EBRecorderManager.getInstance().stop();
                    result = false;
                    break;
            }
            return result;
        }


    }


    /**
     * 获取表情的gridview的子view
     */
    private View getGridChildView(int i) {
        // Builds one expression page: page 1 holds names 0 to 26, page 2 holds 27 to 53, page 3
        // holds 54 to the end, and each ends with a delete key.
        View view = View.inflate(context, R.layout.chat_expression_gridview, null);
        final ScrollViewGridView gv = (ScrollViewGridView) view.findViewById(R.id.gridview);
        List<String> list = new ArrayList<>();
        if (i == 1) {
            List<String> list1 = reslist.subList(0, 27);
            list.addAll(list1);
        } else if (i == 2) {
            list.addAll(reslist.subList(27, 54));
        } else if (i == 3) {
            list.addAll(reslist.subList(54, reslist.size()));
        }
        list.add("delete_expression");
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(context, 1, list);
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String filename = (String) expressionAdapter.getItem(position);
                try {
                    // 文字输入框可见时，才可输入表情
                    if (btnSetModeKeyboard.getVisibility() != View.VISIBLE) {

                        if (!filename.equals("delete_expression")) { // 不是删除键，显示表情
                            // The expression name is turned into its text pattern and appended as
                            // a smiley span at the end of the input.
                            CharSequence smiledText = SmileUtils.getSmiledText(context, SmileUtils.getStrPattern(filename));
                            editSendMessage.append(smiledText);
                        } else { // 删除文字或者表情
                            if (!TextUtils.isEmpty(editSendMessage.getText())) {

                                // Deletion works from the cursor. For text "hi[xy]" with the
                                // cursor at the end, the part from the last "[" is "[xy]"; if
                                // SmileUtils knows that key, all four characters are removed,
                                // otherwise only one character before the cursor.
                                int selectionStart = editSendMessage.getSelectionStart();// 获取光标的位置
                                // With the cursor at the very start there is nothing before it to
                                // delete.
                                if (selectionStart > 0) {
                                    String body = editSendMessage.getText().toString();
                                    String tempStr = body.substring(0, selectionStart);
                                    int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
                                    if (i != -1) {
                                        CharSequence cs = tempStr.substring(i, selectionStart);
                                        if (SmileUtils.containsKey(cs.toString()))
                                            editSendMessage.getEditableText().delete(i, selectionStart);
                                        else
                                            editSendMessage.getEditableText().delete(selectionStart - 1, selectionStart);
                                    } else {
                                        editSendMessage.getEditableText().delete(selectionStart - 1, selectionStart);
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

    /**
     * Builds names from odd numbers: x=1 gives ee_1, x=2 gives ee_3, and with 59 the last is
     * ee_117.
     */
    public List<String> getExpressionRes(int getSum) {
        List<String> reslist = new ArrayList<>();
        for (int x = 1; x <= getSum; x++) {
            String filename = "ee_" + (x * 2 - 1);

            reslist.add(filename);

        }
        return reslist;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made during setup, clears the session id held by TaskManager,
        // stops voice playback and cancels any countdown.
        EBPushMsgMananger.getInstance(context).unRegisterReceiveMsgListener(this);
        TaskManager.getInstance(context).setSessionId("");
        RingSubscriber.unregister(this);
        Thunder.release(this);

        VoicePlayerUtil.onStopVoicePlay(this.context);
        stopAutoFlowTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until the session has been resolved, so a resume during a network
        // lookup skips the refresh.
        if (adapter != null) {
            adapter.refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any exception, such as one from a session that has not loaded yet, is swallowed, and the
        // reset steps after it are then skipped.
        try {

            int sessionType = mSessionInfo.getSessionType();

            // Session types 6 and 24 mark messages read by type; all other sessions do so by their
            // id.
            if (sessionType == 6 || sessionType == 24) {
                TaskManager.getInstance(context).updateSecMsgReadFromNETAndDB(sessionType);
            } else {

                TaskManager.getInstance(context).updateMsgReadFromNETAndDB(mSessionInfo.getSessionId(), sessionType);
            }
            // 重置状态
            EBNetManager.getInstance(context).releaseLock();
            EBMediaPlayerManager.getInstance().stop();

            EBRecorderManager.getInstance().stop();
            // Leaving the screen abandons a recording in progress, so the next press starts from
            // idle.
            RECODE_STATE = RECORD_NO;
            recordingContainer.setVisibility(View.INVISIBLE);
        } catch (Exception e) {

        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails here with a ClassCastException.
        mListener = (OnFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * 发送文本消息
     *
     * @param content message content
     */
    private void sendText(String content) {
        // Null or empty text sends nothing.
        if (!TextUtils.isEmpty(content)) {

            // The second argument is the message kind, 0 here; the senders elsewhere use 1 for
            // images, 2 for voice and 3 for video, all with the same record type.
            MsgInfo message = MsgInfoFactory.creatMsgInfo(mSessionInfo.getSessionId(), 0, 0, 0, getRecordType());
            //设置文本消息
            TextMsgBody body = new TextMsgBody();
            body.setText(content);
            message.setBodyForBaseMsg(body);
            sendMessgeToNet(message);
        }
    }

    private int getRecordType() {
        // Maps the session type to the record type stored on outgoing messages; for example,
        // session type 12 gives 1 and type 24 gives 11, and any type not listed keeps -1.
        int recordType = -1;
        switch (mSessionInfo.getSessionType()) {
            case 1:
            case 2:
            case 12:
            case 16:
            case 23:
            case 31:
                recordType = 1;
                break;
            case 3:
                recordType = 3;
                break;
            case 6:
                recordType = 4;
                break;
            case 10:
                recordType = 6;
                break;
            case 11:
                recordType = 7;
                break;
            case 14:
                recordType = 22;
                break;
            case 24:
                recordType = 11;
                break;
            case 33:
                recordType = 14;
                break;
            case 34:
                recordType = 15;
                break;
            case 35:
                recordType = 16;
                break;
            case 36:
                recordType = 17;
                break;
        }
        return recordType;
    }

    /**
     * 通过uri发送图片消息
     */
    private void sendPicByUri(final Uri uri) {
        // The real file path is resolved on a background executor, then the image is processed
        // without deleting the picked original.
        try {
            Task<Object, String, String> task = new Task<Object, String, String>() {

                @Override
                protected String doInBackground(Object... params) {
                    String filePath = null;
                    filePath = Utils.getRealImagePath(activity, uri);
                    return filePath;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // A missing path, or one equal to the text "null", shows a "picture not found"
                    // toast instead of sending.
                    if (result != null && !result.equals("null")) {
                        cutPicture(result, false);
                    } else {
                        Utils.showToast(context, "找不到图片");
                    }
                }
            };
            task.setPriority(TaskPriority.UI_TOP);
            task.executeOnExecutor(TaskManager.getExecutor());
        } catch (Exception ciee) {
            ciee.printStackTrace();
        }
    }

    /**
     * Path of the current recording. It is set on press and cleared on cancel or a too-short
     * release; sendVoice sends only when a file exists at this path.
     */
    private String voiceFilePath;

    private void sendVoice() {
        // Sends nothing when no file exists at the path; otherwise the message carries the
        // recorded duration in seconds.
        if (CacheFileUtils.isExists(voiceFilePath)) {

            MsgInfo message = MsgInfoFactory.creatMsgInfo(mSessionInfo.getSessionId(), 2, 0, 0, getRecordType());
            VoiceMsgBody body = new VoiceMsgBody();
            body.setTime(recodeTime);
            body.setVoiceFilePath(voiceFilePath);
            message.setBodyForBaseMsg(body);
            sendMessgeToNet(message);
        }
    }

    private void sendVideo(String filePath) {
        // Sends a video message only when the file exists.
        if (CacheFileUtils.isExists(filePath)) {

            MsgInfo message = MsgInfoFactory.creatMsgInfo(mSessionInfo.getSessionId(), 3, 0, 0, getRecordType());
            VideoMsgBody body = new VideoMsgBody();
            body.videoLocalFilePath = filePath;
            message.setBodyForBaseMsg(body);
            sendMessgeToNet(message);
        }
    }

    private void cutPicture(final String filePath, final boolean isDeleteOriginalFile) {
        // BitmapUtils builds the message picture on a background executor; the flag tells it
        // whether to delete the source afterwards, and the returned string is parsed by
        // senPicture.
        Task<Object, String, String> task = new Task<Object, String, String>() {

            @Override
            protected String doInBackground(Object... params) {
                return BitmapUtils.getMsgPicFile(filePath, isDeleteOriginalFile);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                senPicture(result);
            }

        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());

    }

    /**
     * 发送图片消息
     */
    private void senPicture(String result) {
        // The result must split on "|" into exactly three parts, of which only the first, the file
        // path, is used; any other count sends nothing and shows nothing.
        String[] filePaths = result.split("\\|");
        if (filePaths != null && filePaths.length == 3) {
            String path = filePaths[0];
            if (!CacheFileUtils.isExists(path)) {
                Utils.showToast(context, "找不到图片");
            } else {
                // Besides a missing file, the markers "-1" and "-2" in the path also end with the
                // "picture not found" toast.
                if (path.equals("-1")) {
                    Utils.showToast(context, "找不到图片");
                } else if (path.equals("-2")) {
                    Utils.showToast(context, "找不到图片");
                } else {
                    MsgInfo message = MsgInfoFactory.creatMsgInfo(mSessionInfo.getSessionId(), 1, 0, 0, getRecordType());
                    ImageMsgBody body = new ImageMsgBody();
                    body.setImageFilePath(path);
                    message.setBodyForBaseMsg(body);
                    sendMessgeToNet(message);
                }
            }
        }
    }

    /**
     * Created on the main thread as the fragment is built. Message 1 hides the friend banner
     * scheduled by showFriendTips; message 2 ends the inquiry reminder scheduled by initView.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                mFriendLayout.setVisibility(View.GONE);
            } else if (msg.what == 2) {
                if (mInquiryRemind != null) {
                    mInquiryRemind.setVisibility(View.GONE);
                }
                // The state line comes back only if it was visible before the reminder hid it.
                if (isStateTextVisible) {
                    stateView.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Routes clicks from the bound views; each case either switches input mode, opens a picker or
     * sends.
     */
    @OnClick({R.id.video_tv, R.id.btn_set_mode_voice, R.id.btn_set_mode_keyboard, R.id.medication_btn,
            R.id.btn_more, R.id.btn_send, R.id.album_tv, R.id.shoot_tv, R.id.edit_send_message})
    void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.video_tv:
                // 跳转到video选择列表
                VideoListActivity.startActivityForResult(activity, ChatMessageFragment.this);
                break;
            // Voice mode hides the text input and the send button and shows the speak button with
            // the button panel; the tapped voice button hides itself.
            case R.id.btn_set_mode_voice:
                hideKeyboard();
                btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
                editLayout.setVisibility(View.GONE);
                more.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                btnSetModeKeyboard.setVisibility(View.VISIBLE);
                btnSend.setVisibility(View.GONE);
                btnMore.setVisibility(View.VISIBLE);
                btnPressToSpeak.setVisibility(View.VISIBLE);
                llBtnContainer.setVisibility(View.VISIBLE);
                llFaceContainer.setVisibility(View.GONE);
                break;
            case R.id.btn_set_mode_keyboard:
                setModeKeyboard(view);
                break;
            case R.id.medication_btn:
                MedicineAssociationActivity.startActivityForIm(context);
                break;
            case R.id.btn_more:
                more(view);
                break;
            case R.id.btn_send:
                // The editor's formatted text is sent, and the guide statistic is logged only when
                // the current state line is the guide prompt.
                String s = editSendMessage.format(false);
                sendText(s);
                if (mManualGuideEntry) {
                    Statistic.onEvent(context, "artificialLeadingExaminingSendClick");
                }
                break;
            case R.id.album_tv:
                selectPicFromLocal();
                break;
            case R.id.shoot_tv:
                // The camera screen gets the cache roots for videos and images; its result is read
                // in onActivityResult.
                CameraActivityV2.startActivityForResult((Activity) context, this, CacheFileUtils.getVideoCacheRootPath(), CacheFileUtils.getCacheImageRootPath());
                break;
            case R.id.edit_send_message:
                editClick(view);
                break;
        }
    }

    public static void onCardItemClickHandler(final View v, VoucherApi api, final Context context, final ChatMessageAdapter adapter) {
        // Static so it can be called for any adapter. The clicked view's tag must be a MsgInfo
        // whose body is a CardMsgBody, and any other tag is ignored.
        Object obj = v.getTag();
        if (obj != null && obj instanceof MsgInfo) {
            final MsgInfo msgInfo = (MsgInfo) obj;
            final CardMsgBody cardMsgBody = (CardMsgBody) msgInfo.getBaseMsg();
            // Claims the voucher with the card's id and HELPER_CHANNEL.
            api.touchVoucher(cardMsgBody.id, HELPER_CHANNEL, null, new RpcServiceMassCallbackAdapter<String>(context) {
                @Override
                public void success(String result) {
                    Toast toast = Toast.makeText(mContext, "领取成功!", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    // The claimed count rises only while it is below the limit; with a limit of 2,
                    // a count of 1 becomes 2 and a count of 2 stays 2. The change is saved to the
                    // message row before the card screen opens.
                    if (cardMsgBody.eachPersonLimited > cardMsgBody.eachPersonHasGet)
                        cardMsgBody.eachPersonHasGet = cardMsgBody.eachPersonHasGet + 1;
                    adapter.notifyDataSetChanged();
                    EBDBManager.getInstance(mContext).updateMsgInfo(msgInfo, msgInfo.getMsgId());
                    Intent intent = new Intent(context, CardActivity.class);
                    context.startActivity(intent);
                }

                @Override
                public void failed(String status, String message) {
                    super.failed(status, message);
                    // Status -300 and -301 replace the message with fixed texts, the latter
                    // including the per-person limit; -299 keeps the server message unless it is
                    // empty; any other status clears it.
                    if (String.valueOf(-300).equals(status)) {
                        message = "抱歉，该优惠券已经领完，下次早点来哦！";
                    } else if (String.valueOf(-301).equals(status)) {
                        message = String.format(Locale.getDefault(), "抱歉，您只能领取%d张该优惠券，不能贪心哦！", cardMsgBody.eachPersonLimited);
                    } else if (String.valueOf(-299).equals(status)) {
                        if (TextUtils.isEmpty(message)) {
                            message = null;
                        }
                    } else {
                        message = null;
                    }
                    // When a message remains, the card is shown as fully claimed by setting the
                    // count to the limit, saved, and the message is shown in a dialog; otherwise
                    // nothing changes.
                    if (message != null) {
                        cardMsgBody.eachPersonHasGet = cardMsgBody.eachPersonLimited;
                        adapter.notifyDataSetChanged();
                        EBDBManager.getInstance(mContext).updateMsgInfo(msgInfo, msgInfo.getMsgId());
                        ConfirmDialog.showDialog(mContext, message, null);
                    }
                }
            });
        }
    }

    /**
     * 选择一张本地照片
     */
    private void selectPicFromLocal() {
        try {
            // Opens the system gallery picker; if no activity can handle the intent, the exception
            // is only printed.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_CODE_LOCAL);
        } catch (Exception ciee) {
            ciee.printStackTrace();
        }
    }

    public void loadMsgFormDB() {

        // Loads the newest 10 messages; initial loads pass -1 as the page argument, while paging
        // passes a computed page index.
        Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>() {

            @Override
            protected List<MsgInfo> doInBackground(Object... params) {
                List<MsgInfo> messageList = null;
                if (mSessionInfo.getSessionType() == 6) {

                    messageList = EBDBManager.getInstance(context).queryNickMsgInfos(4, -1, 10);

                } else if (mSessionInfo.getSessionType() == 24) {
                    messageList = EBDBManager.getInstance(context).queryNickMsgInfos(11, -1, 10);
                } else {
                    // For ordinary sessions, the avatar and doctor ids are set on the adapter
                    // again from the session before the query.
                    adapter.setAvatarImagePath(mSessionInfo.getSenderHeadUrl());
                    adapter.setMyDoctorId(mSessionInfo.getSenderId());
                    adapter.setMyDoctorTeamId(mSessionInfo.getDoctorTeamId());
                    messageList = EBDBManager.getInstance(context).queryMsgInfos(mSessionInfo.getSessionId(), -1, 10);
                }
                return messageList;
            }

            @Override
            protected void onPostExecute(List<MsgInfo> result) {
                // Runs before the host check so the list is filled even when no host is attached.
                refreshData(result);
                if (mListener == null) {
                    return;
                }
                if (result != null && result.size() > 0) {
                    // The last element is the one the list scrolls to, and its time is passed on
                    // so the host fetches only messages after it.
                    MsgInfo msgInfo = result.get(result.size() - 1);
                    mListener.loadDataFromNet(msgInfo.getTime() + "");
                } else {
                    mListener.loadDataFromNet("0");
                }

            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    private void refreshData(List<MsgInfo> newList) {
        // Missing adapter, list or data all count as "no older messages", which stops paging.
        if (adapter == null || newList == null || newList.isEmpty() || chatList == null) {
            haveMoreData = false;
            return;
        }
        adapter.setDatas(newList);
        adapter.refresh();
        // Scrolls to the last loaded item; a full page of 10 keeps paging enabled, while for
        // example 7 messages turn it off.
        chatList.setSelection(newList.size() - 1);
        haveMoreData = newList.size() == pageSize;
    }


    public void startAutoFlowTimer(final long surplusTime) {
        // A detached fragment does not start a countdown.
        if (isDetached()) {
            return;
        }
        this.surplusTime = surplusTime;
        // Clears any earlier countdown and sets handler to null, so the branch below always runs
        // and a repeated call restarts the countdown from the new value.
        stopAutoFlowTimer();
        if (handler == null) {
            // Minutes split into hours and minutes; for example, 135 shows 2 hours 15 minutes.
            long I = this.surplusTime / 60;
            long S = this.surplusTime % 60;
            String str1 = String.format(Locale.getDefault(), "剩余时间：%d小时%d分钟", I, S);
            stateView.setText(str1);
            stateView.setVisibility(View.VISIBLE);
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (isDetached()) {
                        return;
                    }
                    // Each tick, one TIME_SPAN after the last, takes one minute off.
                    ChatMessageFragment.this.surplusTime -= 1L;
                    // At zero the countdown stops and the session is marked status 3 in memory
                    // only, and the chat shows it has ended. The database row is not updated here.
                    if (ChatMessageFragment.this.surplusTime <= 0) {
                        stopAutoFlowTimer();
                        ChatMessageFragment.this.mSessionInfo.setSessionStatus(3);
                        initState(null);
                    } else {
                        long I = ChatMessageFragment.this.surplusTime / 60;
                        long S = ChatMessageFragment.this.surplusTime % 60;
                        String str1 = String.format(Locale.getDefault(), "剩余时间：%d小时%d分钟", I, S);
                        if (stateView != null)
                            stateView.setText(str1);
                    }
                    // Reschedules itself while a countdown is still active; after the zero case
                    // has stopped it, handler is null and no further tick is queued.
                    if (handler != null) {
                        Message msg1 = handler.obtainMessage(0);
                        sendMessageDelayed(msg1, TIME_SPAN);
                    } else {
                        stopAutoFlowTimer();
                    }
                }
            };
            Message msg = handler.obtainMessage(0);
            handler.sendMessageDelayed(msg, TIME_SPAN);
        }
    }

    public void stopAutoFlowTimer() {
        // Drops any pending tick so no update runs after stopping.
        if (handler != null) {
            handler.removeMessages(0);
        }
        handler = null;

    }

    private void initState(InquiryRecordDTO dto) {
        // Session type 24 shows the input unless its sub-status is 0. Types 6 and 31 are left as
        // they are, and all others are handled by status: 3 hides the input with an "ended" label,
        // 1 shows it with a "waiting for reply" label, and any other status just shows the input.
        if (mSessionInfo.getSessionType() == 24) {
            if (mSessionInfo.getSessionSubStatus() == 0) {
                inputLayout.setVisibility(View.GONE);
            } else {
                inputLayout.setVisibility(View.VISIBLE);
            }
        } else if (mSessionInfo.getSessionType() != 6 && mSessionInfo.getSessionType() != 31) {
            if (mSessionInfo.getSessionStatus() == 3) {
                inputLayout.setVisibility(View.GONE);
                stateView.setVisibility(View.VISIBLE);
                stateView.setText("已结束");
            } else if (mSessionInfo.getSessionStatus() == 1) {
                inputLayout.setVisibility(View.VISIBLE);
                stateView.setVisibility(View.VISIBLE);
                stateView.setText("等待回复...");
            } else {
                inputLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Body of the recording thread. Every 200 ms it adds 0.2 seconds, samples the amplitude and
     * posts message 1 for the animation; at MAX_TIME it posts message 0 to stop and send.
     */
    private Runnable ImgThread = new Runnable() {

        // Bound to the looper of the thread constructing the fragment, normally the main thread,
        // so view updates from the recording thread go through it.
        Handler imgHandle = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case 0:
                        // The state check lets only one of release and time cap stop and send a
                        // recording, since both run on the main thread and whichever runs first
                        // sets RECORD_ED.
                        if (RECODE_STATE == RECORD_ING) {
                            RECODE_STATE = RECORD_ED;
                            EBRecorderManager.getInstance().stop();
                            mRecord_Volume = 0;
                            btnPressToSpeak.setPressed(false);
                            recordingContainer.setVisibility(View.INVISIBLE);
                            EBNetManager.getInstance(context).releaseLock();
                            stopVoiceAnimation();
                            sendVoice();

                        }
                        break;
                    case 1:
                        int imgX = R.drawable.record_animate_01;
                        // Louder samples pick later frames: for example, 900 selects frame 03,
                        // 6000 frame 06, and anything above 10000 frame 08.
                        if (mRecord_Volume < 200.0) {
                            imgX = R.drawable.record_animate_01;
                        } else if (mRecord_Volume > 200.0 && mRecord_Volume < 400.0) {
                            imgX = R.drawable.record_animate_01;
                        } else if (mRecord_Volume > 400.0 && mRecord_Volume < 800.0) {
                            imgX = R.drawable.record_animate_02;
                        } else if (mRecord_Volume > 800.0 && mRecord_Volume < 1600.0) {
                            imgX = R.drawable.record_animate_03;
                        } else if (mRecord_Volume > 1600.0 && mRecord_Volume < 3200.0) {
                            imgX = R.drawable.record_animate_04;
                        } else if (mRecord_Volume > 3200.0 && mRecord_Volume < 5000.0) {
                            imgX = R.drawable.record_animate_05;
                        } else if (mRecord_Volume > 5000.0 && mRecord_Volume < 7000.0) {
                            imgX = R.drawable.record_animate_06;
                        } else if (mRecord_Volume > 7000.0 && mRecord_Volume < 10000.0) {
                            imgX = R.drawable.record_animate_07;
                        } else if (mRecord_Volume > 10000.0) {
                            imgX = R.drawable.record_animate_08;
                        }
                        micImage.setImageResource(imgX);
                        break;
                    default:
                        break;
                }
            }
        };

        public void run() {
            recodeTime = 0.0f;
            // The loop ends once the touch handler or the cap handler moves the state away from
            // RECORD_ING.
            while (RECODE_STATE == RECORD_ING) {
                if (recodeTime >= MAX_TIME) {
                    imgHandle.sendEmptyMessage(0);
                } else {
                    try {
                        Thread.sleep(200);
                        // A newer press has started its own thread, so this older one exits
                        // instead of adding time.
                        if (Thread.currentThread() != recordThread) {
                            break;
                        }
                        recodeTime += 0.2;
                        if (RECODE_STATE == RECORD_ING) {
                            // The amplitude is sampled only while still recording, so no sample is
                            // taken after a stop.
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

    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {

        // Decides whether the message belongs to this screen: session type 6 matches record type
        // 4, type 24 matches record type 11, and any other session matches by target id.
        if (msgInfo == null) {
            return;
        }
        boolean justUpdate = false;
        if (mSessionInfo.getSessionType() == 6) {
            justUpdate = msgInfo.getRecordType().equals(4);
        } else if (mSessionInfo.getSessionType() == 24) {
            justUpdate = msgInfo.getRecordType().equals(11);
        } else {
            justUpdate = msgInfo.getToId().equals(mSessionInfo.getSessionId());
        }

        if (justUpdate) {
            if (adapter != null) {
                // With status 1 the whole page is reloaded from the database; otherwise the single
                // message is appended.
                if (mSessionInfo.getSessionStatus() == 1) {
                    // 重新从本地获取消息记录
                    loadMsgFormDB();
                } else {
                    // 处理试用消息提示语
                    if (msgInfo.businessData1 != null) {
                        FragmentActivity fragment = getActivity();
                        // The remaining reply count in the message only ever lowers the activity's
                        // count; with 5 left and a message saying 3, the count becomes 3 and the
                        // label reads "3 replies left", while reaching 0 hands over to the
                        // activity's dealData.
                        Integer remainNum = Integer.parseInt(msgInfo.businessData1);
                        if (fragment instanceof ChatForInquiryActivity && remainNum != null) {
                            if (((ChatForInquiryActivity) fragment).inquiryDetail.inquiryRemainNum > remainNum) {
                                ((ChatForInquiryActivity) fragment).inquiryDetail.inquiryRemainNum = remainNum;
                                if (remainNum == 0) {
                                    ((ChatForInquiryActivity) fragment).dealData();
                                } else {
                                    // 重置对话次数提示
                                    stateView.setText("剩余" + remainNum + "次答复");
                                }
                            }
                        }
                    }
                    // The message is appended after any count update, and the list scrolls to the
                    // bottom.
                    adapter.addData(msgInfo);
                    refresh();
                }
            }
        }


    }

    private void refresh() {
        // Redraws the list, if the adapter exists, and scrolls to the last item.
        if (adapter != null)
            adapter.refresh();

        if (chatList.getCount() > 0) {
            chatList.setSelection(chatList.getCount() - 1);
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                try {
                    // Paging runs only when the list settles with its first row visible and older
                    // messages may remain.
                    if (view.getFirstVisiblePosition() == 0 && haveMoreData) { // 滑动到顶部
                        if (!haveMoreData) {
                            headView.setVisibility(View.GONE);
                            return;
                        }
                        // An empty adapter has nothing older to page from, so the header stays
                        // hidden.
                        if (adapter.getItem(0) == null) {
                            headView.setVisibility(View.GONE);
                            return;
                        }
                        // A visible header means a load is already pending, so a second idle event
                        // during the delay does nothing.
                        if (headView.getVisibility() != View.VISIBLE) {
                            headView.setVisibility(View.VISIBLE);

                            synchronized (adapter) {
                                // The page index is the loaded count divided by 10; with 20
                                // messages loaded, page 2 is queried, using the same
                                // per-session-type rule as the other loads.
                                final List<MsgInfo> messages = mSessionInfo.getSessionType() == 6 ?
                                        EBDBManager.getInstance(context).queryNickMsgInfos(4, adapter.getCount() / 10, 10) :
                                        mSessionInfo.getSessionType() == 24 ?
                                                EBDBManager.getInstance(context).queryNickMsgInfos(11, adapter.getCount() / 10, 10) :
                                                EBDBManager.getInstance(context).queryMsgInfos(mSessionInfo.getSessionId(), adapter.getCount() / 10, 10);

                                // The result is applied after one second; the header is then
                                // hidden, and an empty result turns paging off.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        headView.setVisibility(View.GONE);

                                        if (messages == null || messages.isEmpty()) {
                                            haveMoreData = false;
                                            return;
                                        }
                                        adapter.addDatas(messages);
                                        adapter.notifyDataSetChanged();
                                        // Selects the position equal to the number of loaded
                                        // messages; a full page of 10 keeps paging on.
                                        chatList.setSelection(messages.size());
                                        haveMoreData = messages.size() == 10;
                                    }
                                }, 1000);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only successful results are handled, and any exception is printed and ignored.
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == REQUEST_CODE_CAMERA) { // 发送照片
                    if (cameraFile != null && cameraFile.exists())
                        cutPicture(cameraFile.getAbsolutePath(), true);
                } else if (requestCode == REQUEST_CODE_LOCAL) { // 发送本地图片
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        if (selectedImage != null) {
                            sendPicByUri(selectedImage);
                        } else {
                            Utils.showToast(context, "找不到图片");
                        }
                    }
                } else if (requestCode == 1009) {
                    // For request code 1009, a video path in the extras takes priority over a
                    // picture path.
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            String filePath = extras.getString("PICTURE_FILE_KEY");
                            String videoPath = extras.getString("VIDEO_FILE_KEY");
                            if (!TextUtils.isEmpty(videoPath)) {
                                sendVideo(videoPath);
                            } else if (!TextUtils.isEmpty(filePath)) {
                                cutPicture(filePath, false);
                            }
                        }
                    }
                } else if (requestCode == 2305) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        String filePath = extras.getString("video_key");
                        if (!TextUtils.isEmpty(filePath)) {
                            sendVideo(filePath);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives a medicine posted under this filter key and inserts it into the input; the
     * subscription runs from onCreateView until onDestroy.
     */
    @Ring(filter = "SELECT_MEDICINE_ASSOCIATION_RING_KEY")
    protected void selectAssociationMedicineRing(MedicineCategoryBean model) {
        editSendMessage.insert(model);
    }
}
