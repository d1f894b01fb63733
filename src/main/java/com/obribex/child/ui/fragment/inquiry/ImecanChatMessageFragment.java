/*
 * Runs one chat session screen: the message list and an input bar that sends text, emoji, voice,
 * pictures, video and voucher-card claims. onCreate looks the session up in the local database,
 * and onCreateView falls back to the network. Once a session exists it registers for push
 * messages, builds the views and adapter, loads the newest page from the database and asks the
 * host to fetch newer messages. Every outgoing message is built by MsgInfoFactory, stored,
 * appended to the list and handed to TaskManager. Incoming push messages are filtered, and
 * scrolling to the top pages in older rows. A recording thread times voice input and samples its
 * volume, while a handler ticks a per-minute countdown of the remaining session time.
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
import com.obribex.child.ui.activity.HTML5WebViewVideoActivity;
import com.obribex.child.ui.adapter.ChatMessageAdapter;
import com.obribex.child.ui.adapter.ExpressionAdapter;
import com.obribex.child.ui.adapter.ExpressionPagerAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.fragment.EBBaseFragment;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsTestActivity;
import com.obribex.commons.api.VoucherApi;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.MsgInfoFactory;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.datacache.CacheFileUtils;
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
import com.obribex.commons.manager.LoginManager;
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
 * @desc 聊天列表界面 宿主Activity必须实现OnFragmentInteractionListener接口
 */
public class ImecanChatMessageFragment extends EBBaseFragment implements AbsListView.OnScrollListener, EBPushMsgMananger.ReceiveMsgListener {
    /**
     * Request codes for onActivityResult. REQUEST_CODE_LOCAL matches the literal 1 that
     * selectPicFromLocal passes, while camera results under REQUEST_CODE_CAMERA are read from
     * cameraFile.
     */
    public static final int REQUEST_CODE_CAMERA = 0;
    public static final int REQUEST_CODE_LOCAL = 1;
    /**
     * Bounds on recording length in seconds. The recording thread adds 0.2 to recodeTime per 200
     * ms sleep, so a take under 1 second is rejected on release and a take reaching 600 seconds is
     * stopped and sent automatically.
     */
    private static final int MIN_TIME = 1;
    private static final int MAX_TIME = 600;
    /**
     * Values of RECODE_STATE. RECORD_ING holds while the finger is down and the recorder runs,
     * RECORD_ED after release or the time limit, and RECORD_NO when idle, cancelled or too short.
     * The recording thread loops only while the state is RECORD_ING.
     */
    private static final int RECORD_NO = 0;
    private static final int RECORD_ING = 1;
    private static final int RECORD_ED = 2;
    /**
     * Channel value passed to touchVoucher by the static onCardItemClickHandler, which is why it
     * is static too.
     */
    static Integer HELPER_CHANNEL = 2;
    /**
     * Service proxies filled by Thunder.inject in onCreateView and released in onDestroy; before
     * the view is created they are not injected.
     */
    @RpcService
    HomeApi api;
    @RpcService
    UserApi mUserApi;
    @RpcService
    VoucherApi mVoucherApi;
    /**
     * Views bound by ButterKnife in onCreateView; any method touching them must run after the view
     * exists.
     */
    @BindView(R.id.edit_send_message)
    MedicineEditTextV2 editSendMessage;
    @BindView(R.id.btn_more)
    Button btnMore;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.btn_set_mode_voice)
    Button btnSetModeVoice;
    @BindView(R.id.btn_set_mode_keyboard)
    Button btnSetModeKeyboard;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.state)
    public TextView stateView;
    @BindView(R.id.chat_list)
    ListView chatList;
    @BindView(R.id.btn_press_to_speak)
    LinearLayout btnPressToSpeak;
    @BindView(R.id.iv_emoticons_normal)
    ImageView ivEmoticonsNormal;
    @BindView(R.id.iv_emoticons_checked)
    ImageView mIvEmoticonsChecked;
    @BindView(R.id.friend_layout)
    LinearLayout mFriendLayout;
    @BindView(R.id.friend_layout_tv)
    TextView mFriendLayoutTv;
    @BindView(R.id.edit_layout)
    RelativeLayout editLayout;
    @BindView(R.id.vPager)
    ViewPager vPager;
    @BindView(R.id.layout_bottom1)
    public LinearLayout mLayoutBottom1;
    @BindView(R.id.input_layout)
    public LinearLayout inputLayout;
    @BindView(R.id.submit_btn)
    public Button mSubmitBtn;
    @BindView(R.id.more)
    LinearLayout more;
    @BindView(R.id.album_tv)
    TextView albumTv;
    @BindView(R.id.shoot_tv)
    TextView shootTv;
    @BindView(R.id.video_tv)
    TextView videoTv;
    @BindView(R.id.ll_face_container)
    LinearLayout llFaceContainer;
    @BindView(R.id.ll_btn_container)
    LinearLayout llBtnContainer;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.tip_tv)
    public TextView tipTv;
    //语音容器
    @BindView(R.id.mic_layout)
    LinearLayout micLayout;
    @BindView(R.id.recording_hint)
    TextView recordingHint;
    @BindView(R.id.mic_image)
    ImageView micImage;
    @BindView(R.id.recording_container)
    RelativeLayout recordingContainer;
    @BindView(R.id.medication_btn)
    Button medicationBtn;
    /**
     * Countdown handler for the remaining-time line; it is non-null only while the timer runs, and
     * stopAutoFlowTimer sets it back to null.
     */
    private Handler handler;
    /**
     * Messages per database page; a page shorter than this means there are no older messages left
     * to load.
     */
    private final int pageSize = 10;
    // 语音按钮状态
    private volatile int RECODE_STATE = RECORD_NO;

    /**
     * Last amplitude sampled by the recording thread and read by imgHandle to pick the mic frame;
     * volatile because it is written and read on different threads.
     */
    private volatile double mRecord_Volume;
    /**
     * Non-selectable list header used as a loading indicator while an older page is fetched; its
     * visibility also blocks a second load from starting.
     */
    private View headView;
    private View view;
    /**
     * Emoji resource names from getExpressionRes, split into three pages by getGridChildView.
     */
    private List<String> reslist;
    private ChatMessageAdapter adapter;
    /**
     * Flags and id from the arguments; they choose how mSessionInfo is found, both in onCreate and
     * after a network load in onCreateView.
     */
    boolean isAssistant;
    boolean isHelper;
    String sessionId;
    /**
     * Session shown here; most methods dereference it, so they rely on it being loaded before
     * initView runs.
     */
    SessionInfo mSessionInfo;
    // 是否显示人工导诊提示
    private boolean mManualGuideEntry = false;
    private boolean mManual = false;
    /**
     * Host callback set in onAttach and cleared in onDetach; loadMsgFormDB stops early when it is
     * null.
     */
    private OnFragmentInteractionListener mListener;
    private File cameraFile;
    private Thread recordThread;

    private String stateText;
    /**
     * Whether more() last opened the extra panel; touching the list, focusing the input or
     * clicking it resets it to false.
     */
    private boolean isOpen = false;
    /**
     * Cleared when a database page comes back shorter than pageSize or empty; onScrollStateChanged
     * pages in older messages only while it is true.
     */
    private boolean haveMoreData = true;
    /**
     * Filled through setGreetings before the view is built; initView puts it into the input box.
     */
    private String mGreetings;
    /**
     * Remaining time in minutes: it is shown as hours = value / 60 and minutes = value % 60, and
     * drops by one per TIME_SPAN tick.
     */
    private long surplusTime;

    /**
     * Hides the doctor friend-circle banner; showFriendTips posts it 5000 ms ahead, and onDestroy
     * removes it so it cannot run after destruction.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mFriendLayout.setVisibility(View.GONE);
        }
    };
    /**
     * Created with the fragment and used only to delay the banner runnable.
     */
    Handler mHandler = new Handler();
    // 短语音文件
    private String voiceFilePath;

    /**
     * Builds a fragment for a plain session; the id is stored under the key "STRING", which
     * onCreate reads back.
     */
    public static ImecanChatMessageFragment newInstance(String sessionId) {
        ImecanChatMessageFragment fragment = new ImecanChatMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("STRING", sessionId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Variant for the assistant or helper session, which onCreate finds without the id; the two
     * flags go under "BOOLEAN" and "BOOLEAN1".
     */
    public static ImecanChatMessageFragment newInstance(String sessionId, boolean isAssistant, boolean isHelper) {
        ImecanChatMessageFragment fragment = new ImecanChatMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("STRING", sessionId);
        bundle.putBoolean("BOOLEAN", isAssistant);
        bundle.putBoolean("BOOLEAN1", isHelper);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mArguments = getArguments();
        if (mArguments != null) {
            sessionId = mArguments.getString("STRING");
            isAssistant = mArguments.getBoolean("BOOLEAN", false);
            isHelper = mArguments.getBoolean("BOOLEAN1", false);
            if (TextUtils.isEmpty(sessionId) && !isAssistant && !isHelper) {
                new Exception("sessionId is null");
            }
            // Assistant takes precedence over helper, and both over the plain id. A null result is
            // not an error here: onCreateView then loads the session from the network.
            if (isAssistant) {
                mSessionInfo = EBDBManager.getInstance(context).querySecSession();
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
        // Subscription, view binding and service injection must all happen before the load paths
        // below, since initView uses bound views and setUpView hands injected services to the
        // adapter and the card handler.
        RingSubscriber.register(this);
        bind = ButterKnife.bind(this, view);
        Thunder.inject(this);
        // Each of the three paths runs the same sequence once a session is known: register for
        // push messages, initView, setUpView, then loadMsgFormDB. setUpView must come before
        // loadMsgFormDB because the database task calls methods on the adapter that setUpView
        // creates. A failed load shows a toast and finishes the host activity.
        if (mSessionInfo == null) {// 本地没有会话信息
            if (isAssistant || isHelper) {
                // After the network load, the session is read back from the local database with
                // the same precedence as onCreate; if it is still null, the load counts as failed.
                EBAppHelper.getInstance(context).loadSessionFormNet(new ReqCallBack() {
                    @Override
                    public void onReqSuccess(Object result, String message) {
                        if (isAssistant) {
                            mSessionInfo = EBDBManager.getInstance(context).querySecSession();
                        } else if (isHelper) {
                            mSessionInfo = EBDBManager.getInstance(context).queryHelperSession();
                        } else {
                            mSessionInfo = EBDBManager.getInstance(context).getSessionInfoBySId(sessionId);
                        }
                        if (mSessionInfo == null) {
                            ToastUtil.toastShortShow(context, "加载数据失败");
                            getActivity().finish();
                        } else {
                            EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(ImecanChatMessageFragment.this);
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
                // A plain session missing locally is fetched directly by id, and a null result is
                // handled like a failed request.
                api.GetSessionInfoBySessionId(sessionId, new RpcServiceMassCallbackAdapter<SessionInfo>(context) {
                    @Override
                    public void success(SessionInfo sessionInfo) {
                        if (sessionInfo != null) {
                            mSessionInfo = sessionInfo;
                            EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(ImecanChatMessageFragment.this);
                            initView();
                            setUpView();
                            loadMsgFormDB();
                        } else {
                            ToastUtil.toastShortShow(context, "加载数据失败");
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onFailed(String result, String msg) {
                        super.onFailed(result, msg);
                        ToastUtil.toastShortShow(context, "加载数据失败");
                        getActivity().finish();
                    }
                });
            }
        } else {
            EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this);
            initView();
            setUpView();
            loadMsgFormDB();
        }
        return view;
    }

    private void setUpView() {
        // The adapter gets the session id, the sender's name and the doctor team id, and the
        // trailing 1 is passed unchanged. Taps on a card's title or description go to
        // onCardItemClickHandler.
        adapter = new ChatMessageAdapter(context, mUserApi, mSessionInfo.getSessionId(), mSessionInfo.getSenderName(), mSessionInfo.getDoctorTeamId(), 1);
        adapter.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                switch (view.getId()) {
                    case R.id.card_tv:
                    case R.id.card_desc_tv:
                        ImecanChatMessageFragment.onCardItemClickHandler(view, mVoucherApi, context, adapter);
                        break;
                }
            }
        });
        // Status 3 is the finished state in this class: updateFormStatus persists it and the
        // countdown sets it when time runs out.
        adapter.setFinish(mSessionInfo.getSessionStatus() == 3);
        // The header is added before setAdapter, which older ListView versions require. It is
        // passed as not selectable and is shown only while an older page loads.
        headView = LayoutInflater.from(context).inflate(R.layout.view_chatlist_header, null);
        chatList.addHeaderView(headView, null, false);
        adapter.setAvatarImagePath(mSessionInfo.getSenderHeadUrl());
        chatList.setAdapter(adapter);
        // Scrolls to the last row when the list already has rows.
        int count = chatList.getCount();
        if (count > 0) {
            chatList.setSelection(count - 1);
        }
        //拦截listView事件
        chatList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list closes the keyboard and the extra panel; returning false
                // lets the list still handle the touch for scrolling.
                hideKeyboard();
                isOpen = false;
                btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
                more.setVisibility(View.GONE);
                return false;
            }
        });
    }

    protected void initView() {
        // Scroll-state changes come back to this fragment, which pages in older messages when the
        // list stops at the top.
        chatList.setOnScrollListener(this);
        if (Build.VERSION.SDK_INT >= 9) {
            chatList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        editLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
        // 初始化表情View
        reslist = getExpressionRes(59);
        // 初始化表情viewpager
        List<View> views = new ArrayList<View>();
        // Three emoji pages. With the 59 names from getExpressionRes they hold 27, 27 and 5 emoji,
        // and each page is followed by a delete key.
        View gv1 = getGridChildView(1);
        View gv2 = getGridChildView(2);
        View gv3 = getGridChildView(3);
        views.add(gv1);
        views.add(gv2);
        views.add(gv3);
        vPager.setAdapter(new ExpressionPagerAdapter(views));
        editLayout.requestFocus();
        // Voice input is handled entirely by PressToSpeakListen on this button.
        btnPressToSpeak.setOnTouchListener(new PressToSpeakListen());
        editSendMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus collapses the panels only while the inherited mKeepingAlive flag is true.
                if (mKeepingAlive) {
                    // 隐藏表情选择框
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
        editSendMessage.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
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
                // Any character, spaces included, shows the send button; an empty box shows the
                // more button.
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
        // Setting the greeting fires the text watcher, so a non-empty greeting shows the send
        // button at once.
        editSendMessage.setText(mGreetings);
        //判断咨询类型
        switch (mSessionInfo.getSessionType()) {
            case 10:
                getTipTv().setVisibility(View.VISIBLE);
                break;
        }
    }

    private void hideKeyboard() {
        ConfigManager.hideTheKeyboard(context, editSendMessage);

    }

    /**
     * Shared send path for every outgoing message kind. It stores the message to get its row id,
     * shows it at the bottom of the list, clears the input, then hands it to TaskManager together
     * with the adapter's listener.
     */
    private void sendMessgeToNet(MsgInfo msgInfo) {
        long id = EBDBManager.getInstance(context).insertMsgInfo(msgInfo);
        msgInfo.setId(id);
        if (adapter != null) {
            adapter.addData(msgInfo);
            adapter.refresh();
        }
        if (chatList.getCount() > 0) {
            chatList.setSelection(chatList.getCount() - 1);
        }
        // Clearing the box also fires the text watcher, which swaps the send button back to the
        // more button.
        editSendMessage.setText("");
        TaskManager.getInstance(context).sendMsg(adapter.listen, msgInfo, mSessionInfo.getSessionId());
    }

    /**
     * 显示语音图标按钮
     */
    public void setModeKeyboard(View view) {
        // Switches from voice mode to text mode: the clicked keyboard toggle hides itself and the
        // voice toggle returns. Unlike the text watcher, this check trims the text, so input of "
        // " keeps send hidden and shows the more button.
        btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
        editLayout.setVisibility(View.VISIBLE);
        more.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        btnSetModeVoice.setVisibility(View.VISIBLE);
        editSendMessage.requestFocus();
        btnPressToSpeak.setVisibility(View.GONE);
        if (TextUtils.isEmpty(editSendMessage.getText()) || TextUtils.isEmpty(editSendMessage.getText().toString().trim())) {
            btnMore.setVisibility(View.VISIBLE);
            btnSend.setVisibility(View.GONE);
        } else {
            btnMore.setVisibility(View.GONE);
            btnSend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles the extra panel. Opening hides the keyboard and shows the button grid. Closing while
     * the emoji grid is visible swaps back to the button grid and keeps the panel shown; otherwise
     * it hides the panel.
     */
    public void more(View view) {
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

    public void editClick(View view) {
        // Scrolls to the newest message when the input is tapped, and hides the panel if it is
        // open.
        chatList.setSelection(chatList.getCount() - 1);
        if (more.getVisibility() == View.VISIBLE) {
            more.setVisibility(View.GONE);
        }
    }

    public void setStateText(String stateText) {
        // Empty text hides the state line and leaves mManualGuideEntry unchanged. Non-empty text
        // sets mManualGuideEntry true only when it is exactly the manual-guide prompt, and false
        // for any other text.
        if (TextUtils.isEmpty(stateText)) {
            stateView.setVisibility(View.GONE);
        } else {
            stateView.setVisibility(View.VISIBLE);
            stateView.setText(stateText);
            mManualGuideEntry = stateText.equals("请描述您的疾病或症状，方便客服为您推荐医生");
        }
    }

    private void insertMsgAndLoadFormDB(final List<MsgInfo> list) {
        // Inserts the list in the background, then reloads the newest page. Session type 6 uses
        // record type 4, type 24 uses record type 11, and other types use the session id, the same
        // split as in loadMsgFormDB and onReceiveMsg.
        Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>() {
            @Override
            protected List<MsgInfo> doInBackground(Object... params) {
                EBDBManager.getInstance(context).insertMsgInfoList(list);
                List<MsgInfo> msgInfos;
                if (mSessionInfo.getSessionType() == 6) {
                    msgInfos = EBDBManager.getInstance(context).queryNickMsgInfos(4, -1, pageSize);
                } else if (mSessionInfo.getSessionType() == 24) {
                    msgInfos = EBDBManager.getInstance(context).queryNickMsgInfos(11, -1, pageSize);
                } else {
                    msgInfos = EBDBManager.getInstance(context).queryMsgInfos(mSessionInfo.getSessionId(), -1, pageSize);
                }
                return msgInfos;
            }

            @Override
            protected void onPostExecute(List<MsgInfo> msgInfos) {
                // Old rows are cleared first, so the list shows only the reloaded page. Receipt is
                // confirmed to TaskManager even when the fragment is detached and the list is not
                // redrawn.
                List<MsgInfo> datas = adapter.getDatas();
                if (datas != null && datas.size() > 0) {
                    datas.clear();
                }
                if (!isDetached()) {
                    refreshData(msgInfos);
                }
                TaskManager.getInstance(context).confirmReceiveMsgInfo(list, mSessionInfo.getSessionType());
            }
        };
        // Runs with UI_TOP priority on the shared TaskManager executor, like the other background
        // tasks here.
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }


    /**
     * Converts missed push messages into MsgInfo through TaskManager; a null input, a null result
     * or an empty result does nothing.
     */
    public void dealUnReceiveMessage(List<PushMsg> pushMsgList) {
        if (pushMsgList != null) {
            List<MsgInfo> list = TaskManager.getInstance(context).dealUnReceiveMessage(pushMsgList);
            if (list != null && !list.isEmpty()) {
                insertMsgAndLoadFormDB(list);
            }
        }
    }

    public void showFriendTips(final String doctorId, String content) {
        // Built as HTML so the trailing link text shows underlined and coloured. A tap logs a
        // statistic and opens the doctor page with service class 22, and the banner hides itself
        // 5000 ms later through runnable.
        String tips = "点击加入" + mSessionInfo.getSenderName() + "医生的朋友圈，不限次与医生交流、咨询。<font color=\'#fcf2c1\'><u>马上加入</u></font>";
        mFriendLayoutTv.setText(Html.fromHtml(tips));
        mFriendLayoutTv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                Statistic.onEvent(context, "consultFriendsClick");
                DoctorDetailsTestActivity.openWithServiceClass(context, doctorId, 22);
            }
        });
        mFriendLayout.setVisibility(View.VISIBLE);
        mHandler.postDelayed(runnable, 5000);
    }

    public void updateFormStatus(int status) {
        // Acts only on a change into status 3: it persists the status and hides the input bar.
        // mSessionInfo itself is not updated here.
        if (status == 3 && mSessionInfo.getSessionStatus() != 3) {
            EBDBManager.getInstance(context).updateSessionInfoStatus(mSessionInfo.getSessionId(), status);
            inputLayout.setVisibility(android.view.View.GONE);
        }
    }

    public void setGreetings(String greetings) {
        mGreetings = greetings;
    }

    public TextView getTipTv() {
        return tipTv;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void stopVoiceAnimation() {
        // Resets the mic image to its first frame when recording stops.
        micImage.setImageResource(R.drawable.record_animate_01);
    }

    /**
     * Builds one emoji page. Page 1 takes names 0 to 26, page 2 names 27 to 53 and page 3 the
     * rest, so reslist must hold at least 54 names; every page ends with the delete key.
     */
    private View getGridChildView(int i) {
        View view = View.inflate(context, R.layout.chat_expression_gridview, null);
        ScrollViewGridView gv = (ScrollViewGridView) view.findViewById(R.id.gridview);
        List<String> list = new ArrayList<String>();
        if (i == 1) {
            list.addAll(reslist.subList(0, 27));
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
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                // Emoji input works only in text mode. When the keyboard toggle is visible the
                // hold-to-talk button is in use, so taps are ignored.
                String filename = (String) expressionAdapter.getItem(position);
                try {
                    // 文字输入框可见时，才可输入表情
                    // 按住说话可见，不让输入表情
                    if (btnSetModeKeyboard.getVisibility() != View.VISIBLE) {

                        if (!filename.equals("delete_expression")) { // 不是删除键，显示表情
                            editSendMessage.append(SmileUtils.getSmiledText(context,
                                    SmileUtils.getStrPattern(filename)));
                        } else { // 删除文字或者表情
                            if (!TextUtils.isEmpty(editSendMessage.getText())) {

                                int selectionStart = editSendMessage.getSelectionStart();// 获取光标的位置
                                if (selectionStart > 0) {
                                    String body = editSendMessage.getText().toString();
                                    // Deletion works back from the cursor. It finds the last '['
                                    // before the cursor: if the text from there to the cursor is a
                                    // known emoji code, the whole code is removed; otherwise a
                                    // single character is. For "ab[xy]" with the cursor at 6, i is
                                    // 2, and the text becomes "ab" if "[xy]" is a key, or "ab[xy"
                                    // if not.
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
     * 表情list（单数编号的表情）
     */
    public List<String> getExpressionRes(int getSum) {
        List<String> reslist = new ArrayList<String>();
        // Keeps only odd numbers, since each x gives 2x - 1: getSum 3 yields ee_1, ee_3 and ee_5,
        // and the 59 used by initView ends at ee_117.
        for (int x = 1; x <= getSum; x++) {
            String filename = "ee_" + (x * 2 - 1);
            reslist.add(filename);
        }
        return reslist;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes what onCreateView registered and stops background work: the push listener, Ring,
        // Thunder injection, voice playback, the pending banner hide and the countdown.
        EBPushMsgMananger.getInstance(context).unRegisterReceiveMsgListener(this);
        TaskManager.getInstance(context).setSessionId("");
        RingSubscriber.unregister(this);
        Thunder.release(this);
        VoicePlayerUtil.onStopVoicePlay(context);
        mHandler.removeCallbacks(runnable);
        stopAutoFlowTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter exists only after setUpView, so it is null while the session is still
        // loading.
        if (adapter != null) {
            adapter.refresh();
        }
    }

    /**
     * 更新消息已读状态，并停止录音和播放
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            // Marks messages read, by session type for types 6 and 24 and by session id for the
            // rest. It then releases the wifi lock taken on ACTION_DOWN and stops playback and
            // recording. Setting RECORD_NO ends the recording thread's loop.
            int sessionType = mSessionInfo.getSessionType();
            if (sessionType == 6 || sessionType == 24) {
                TaskManager.getInstance(context).updateSecMsgReadFromNETAndDB(sessionType);
            } else {
                TaskManager.getInstance(context).updateMsgReadFromNETAndDB(mSessionInfo.getSessionId(), sessionType);

            }
            EBNetManager.getInstance(context).releaseLock();
            EBMediaPlayerManager.getInstance().stop();
            EBRecorderManager.getInstance().stop();
            RECODE_STATE = RECORD_NO;
            recordingContainer.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to implement OnFragmentInteractionListener; any other host
        // makes attaching throw ClassCastException.
        mListener = (OnFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * 发送文字
     *
     * @param content
     */
    private void sendText(String content) {

        // Empty text sends nothing.
        if (!TextUtils.isEmpty(content)) {
            // The second argument is the message kind and pairs with the body: 0 text, 1 image, 2
            // voice, 3 video. Text uses the fixed record type 14, except in session types 6 and
            // 24, which are read back by record type; the other kinds use getRecordType.
            int sessionType = mSessionInfo.getSessionType();
            MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(mSessionInfo.getSessionId(), 0, 0, 0, sessionType == 6 || sessionType == 24 ? getRecordType() : 14);
            TextMsgBody textBody = new TextMsgBody();
            textBody.setText(content);
            msgInfo.setBodyForBaseMsg(textBody);
            sendMessgeToNet(msgInfo);
        }
    }

    /**
     * Maps the session type to the record type stamped on outgoing voice, image and video
     * messages, and on text in types 6 and 24. Several types share 1, and unlisted types get -1:
     * type 12 gives 1, while type 5 gives -1.
     */
    private int getRecordType() {
        int iRecordType;
        switch (mSessionInfo.getSessionType()) {
            case 1:
            case 2:
            case 12:
            case 16:
            case 23:
            case 31:
                iRecordType = 1;
                break;
            case 3:
                iRecordType = 3;
                break;
            case 6:
                iRecordType = 4;
                break;
            case 10:
                iRecordType = 6;
                break;
            case 11:
                iRecordType = 7;
                break;
            case 14:
                iRecordType = 22;
                break;
            case 24:
                iRecordType = 11;
                break;
            case 33:
                iRecordType = 14;
                break;
            default:
                iRecordType = -1;
                break;
        }
        return iRecordType;
    }


    /**
     * 发送图片
     */
    private void sendPicByUri(Uri selectedImage) {
        try {
            // Resolves the picked Uri to a file path off the UI thread. A null path and the
            // literal text "null" both count as not found.
            Task<Object, String, String> task = new Task<Object, String, String>() {
                @Override
                protected String doInBackground(Object... params) {
                    return Utils.getRealImagePath(activity, selectedImage);
                }

                @Override
                protected void onPostExecute(String filePath) {
                    super.onPostExecute(filePath);
                    if (filePath != null && !filePath.equals("null")) {
                        // false keeps the user's original file, unlike the camera path, which
                        // passes true.
                        cutPicture(filePath, false);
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


    private void sendVoice() {
        // Sends only if the recording file exists. The duration comes from the static recodeTime,
        // so this must run before another press resets it.
        if (CacheFileUtils.isExists(voiceFilePath)) {
            MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(mSessionInfo.getSessionId(), 2, 0, 0, getRecordType());
            VoiceMsgBody voiceMsgBody = new VoiceMsgBody();
            voiceMsgBody.setTime(recodeTime);
            voiceMsgBody.setVoiceFilePath(voiceFilePath);
            msgInfo.setBodyForBaseMsg(voiceMsgBody);
            sendMessgeToNet(msgInfo);
        }
    }

    private void sendVideo(String videoLocalFilePath) {
        // Video messages carry only the local path, and a missing file sends nothing.
        if (CacheFileUtils.isExists(videoLocalFilePath)) {
            MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(mSessionInfo.getSessionId(), 3, 0, 0, getRecordType());
            VideoMsgBody videobody = new VideoMsgBody();
            videobody.videoLocalFilePath = videoLocalFilePath;
            msgInfo.setBodyForBaseMsg(videobody);
            sendMessgeToNet(msgInfo);
        }
    }

    /**
     * 切图
     *
     * @param filePath
     * @param isDelete
     */
    private void cutPicture(final String filePath, final boolean isDelete) {
        // Runs BitmapUtils.getMsgPicFile in the background and passes its result string to
        // senPicture, which expects three '|'-separated fields; isDelete is passed through
        // unchanged.
        Task<Object, String, String> task = new Task<Object, String, String>() {
            @Override
            protected String doInBackground(Object... params) {
                String msgPicFile = BitmapUtils.getMsgPicFile(filePath, isDelete);
                return msgPicFile;
            }

            @Override
            protected void onPostExecute(String file) {
                super.onPostExecute(file);
                ImecanChatMessageFragment.this.senPicture(file);
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * 发图片到聊天窗
     *
     * @param str
     */
    private void senPicture(String str) {
        // The escape is needed because split takes a regex, and a bare '|' would split between
        // every character. Only a result of exactly three fields goes on; the first is the image
        // path.
        String[] strFileList = str.split("\\|");
        if (strFileList != null && strFileList.length == 3) {
            String filePath = strFileList[0];
            // A missing file, or a path of "-1" or "-2", shows the not-found toast and sends
            // nothing.
            if (!CacheFileUtils.isExists(filePath)) {
                Utils.showToast(context, "找不到图片");
                return;
            }
            if (filePath.equals("-1")) {
                Utils.showToast(context, "找不到图片");
                return;
            }
            if (filePath.equals("-2")) {
                Utils.showToast(context, "找不到图片");
                return;
            } else {
                MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(mSessionInfo.getSessionId(), 1, 0, 0, getRecordType());
                ImageMsgBody imageBody = new ImageMsgBody();
                imageBody.setImageFilePath(filePath);
                msgInfo.setBodyForBaseMsg(imageBody);
                sendMessgeToNet(msgInfo);
            }
        }
    }

    /**
     * Loads the newest page, then gives the host the time of the last message in it so newer
     * messages can be fetched from the network, or "0" when nothing is stored.
     */
    public void loadMsgFormDB() {
        Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>() {
            @Override
            protected List<MsgInfo> doInBackground(Object... params) {
                List<MsgInfo> list;
                if (mSessionInfo.getSessionType() == 6) {
                    list = EBDBManager.getInstance(context).queryNickMsgInfos(4, -1, pageSize);
                } else if (mSessionInfo.getSessionType() == 24) {
                    list = EBDBManager.getInstance(context).queryNickMsgInfos(11, -1, pageSize);
                } else {
                    // For plain sessions, the adapter's avatar, doctor id and team id are
                    // refreshed from mSessionInfo before the query; these calls run on the
                    // background thread.
                    adapter.setAvatarImagePath(mSessionInfo.getSenderHeadUrl());
                    adapter.setMyDoctorId(mSessionInfo.getSenderId());
                    adapter.setMyDoctorTeamId(mSessionInfo.getDoctorTeamId());
                    list = EBDBManager.getInstance(context).queryMsgInfos(mSessionInfo.getSessionId(), -1, pageSize);
                }
                return list;
            }

            @Override
            protected void onPostExecute(List<MsgInfo> list) {
                refreshData(list);
                if (mListener == null) {
                    return;
                }
                if (list != null && list.size() > 0) {
                    mListener.loadDataFromNet(list.get(list.size() - 1).getTime() + "");
                } else {
                    mListener.loadDataFromNet("0");
                }
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    private void refreshData(List<MsgInfo> list) {
        // Replaces the rows and scrolls to the end. A full page of 10 leaves haveMoreData true; 7
        // rows, an empty or null list, or a missing adapter or list view sets it false.
        if (adapter != null && list != null && !list.isEmpty() && chatList != null) {
            adapter.setDatas(list);
            adapter.refresh();
            chatList.setSelection(list.size() - 1);
            haveMoreData = list.size() == pageSize;
        } else {
            haveMoreData = false;
        }
    }

    public void startAutoFlowTimer(final long remainTime) {
        // Starts the per-minute countdown shown in stateView. remainTime is in minutes, so 135
        // shows 2 hours 15 minutes. Because stopAutoFlowTimer has just cleared handler, the branch
        // below always runs, and a second call restarts the countdown from the new value.
        if (isDetached()) return;
        this.surplusTime = remainTime;
        stopAutoFlowTimer();
        if (handler == null) {
            long hour = surplusTime / 60;//计算小时
            long min = surplusTime % 60;//计算分钟
            String message = String.format(Locale.getDefault(), "剩余时间：%d小时%d分钟", hour, min);
            stateView.setText(message);
            stateView.setVisibility(View.VISIBLE);
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Each tick lowers surplusTime by one and redraws the line. Reaching 0 stops
                    // the timer and marks the in-memory session finished with status 3. The next
                    // tick is scheduled only while handler is non-null, so nothing more is posted
                    // once the timer has stopped.
                    if (isDetached()) return;
                    surplusTime--;
                    if (surplusTime <= 0) {
                        stopAutoFlowTimer();
                        mSessionInfo.setSessionStatus(3);
                    } else {
                        long hour = surplusTime / 60;//计算小时
                        long min = surplusTime % 60;//计算分钟
                        String message = String.format(Locale.getDefault(), "剩余时间：%d小时%d分钟", hour, min);
                        if (stateView != null) {
                            stateView.setText(message);
                        }
                    }
                    if (handler != null) {
                        // This is the Handler's own sendMessageDelayed, re-posting message 0 one
                        // TIME_SPAN later.
                        sendMessageDelayed(handler.obtainMessage(0), TIME_SPAN); // 间隔时间
                    } else {
                        stopAutoFlowTimer();
                    }
                }
            };
            Message msg = handler.obtainMessage(0);
            handler.sendMessageDelayed(msg, TIME_SPAN);  // 开始为间隔时间
        }
    }

    public void stopAutoFlowTimer() {
        // The null check lets this run when no timer is active; pending ticks are removed before
        // the reference is dropped.
        if (handler != null) {
            handler.removeMessages(0);
        }
        handler = null;
    }

    private void initState(InquiryRecordDTO inquiryRecordDTO) {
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
     * Host contract: loadDataFromNet receives the time string built in loadMsgFormDB.
     */
    public interface OnFragmentInteractionListener {
        void loadDataFromNet(String time);

        public void setNick(String doctorName);
    }

    /**
     * One click handler for the input-bar views, bound by ButterKnife.
     */
    @OnClick({R.id.video_tv, R.id.btn_set_mode_voice, R.id.btn_set_mode_keyboard, R.id.medication_btn, R.id.btn_more, R.id.btn_send, R.id.album_tv, R.id.shoot_tv, R.id.edit_send_message})
    void onBtnClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.video_tv:
                VideoListActivity.startActivityForResult(activity, ImecanChatMessageFragment.this);
                break;
            case R.id.btn_set_mode_voice:
                // Switching to voice hides the keyboard and the text box, shows the hold-to-talk
                // button and the keyboard toggle, and makes the button grid visible instead of the
                // emoji grid.
                hideKeyboard();
                btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
                editLayout.setVisibility(View.GONE);
                more.setVisibility(View.GONE);
                v.setVisibility(View.GONE);
                btnSetModeKeyboard.setVisibility(View.VISIBLE);
                btnSend.setVisibility(View.GONE);
                btnMore.setVisibility(View.VISIBLE);
                btnPressToSpeak.setVisibility(View.VISIBLE);
                llBtnContainer.setVisibility(View.VISIBLE);
                llFaceContainer.setVisibility(View.GONE);
                break;
            case R.id.btn_set_mode_keyboard:
                setModeKeyboard(v);
                break;
            case R.id.medication_btn:
                MedicineAssociationActivity.startActivityForIm(context);
                break;
            case R.id.btn_more:
                more(v);
                break;
            case R.id.btn_send:
                // The box's text is taken through format(false) before sending. The statistic is
                // logged only when the state line showed the manual-guide prompt.
                sendText(editSendMessage.format(false));
                if (mManualGuideEntry) {
                    Statistic.onEvent(context, "artificialLeadingExaminingSendClick");
                }
                break;
            case R.id.album_tv:
                selectPicFromLocal();
                break;
            case R.id.shoot_tv:
                CameraActivityV2.startActivityForResult((Activity) context, this, CacheFileUtils.getVideoCacheRootPath(), CacheFileUtils.getCacheImageRootPath());
                break;
            case R.id.edit_send_message:
                editClick(v);
                break;
        }
    }

    public static void onCardItemClickHandler(android.view.View view, VoucherApi voucherApi, final Context context, final ChatMessageAdapter adapter) {
        // Claims a voucher from a card message; the view's tag must be the MsgInfo whose body is a
        // CardMsgBody. Success opens the voucher page and counts one more claim. The recognised
        // failure codes mark the card fully claimed and show a dialog. Both paths redraw the list
        // and store the updated card in the database.
        final Object tag = view.getTag();
        if (tag != null && tag instanceof MsgInfo) {
            final MsgInfo msgInfo = (MsgInfo) tag;
            final CardMsgBody cardMsgBody = (CardMsgBody) msgInfo.getBaseMsg();
            voucherApi.touchVoucher(cardMsgBody.id, HELPER_CHANNEL, null,
                    new RpcServiceMassCallbackAdapter<String>(context) {
                        @Override
                        public void success(final String result) {
                            // The added parameters start with '&', so they extend the query
                            // already in voucherUrl. A base ending in "?id=7" becomes
                            // "?id=7&response-content-type=text/html&userId=", followed by the
                            // user id.
                            String voucherUrl = String.format(Locale.getDefault(), "%s&response-content-type=text/html&userId=%s", cardMsgBody.voucherUrl, LoginManager.getInstance().getUserId());
                            Toast.makeText(mContext, "恭喜领取优惠券成功.", Toast.LENGTH_SHORT).show();
                            HTML5WebViewVideoActivity.startActivityWithoutCache(mContext, voucherUrl);
                            // The count never passes eachPersonLimited: with a limit of 2 and 1
                            // claimed it becomes 2, and at 2 of 2 it stays at 2.
                            if (cardMsgBody.eachPersonLimited > cardMsgBody.eachPersonHasGet) {
                                cardMsgBody.eachPersonHasGet++;
                            }
                            adapter.notifyDataSetChanged();
                            EBDBManager.getInstance(mContext).updateMsgInfo(msgInfo, msgInfo.getMsgId());
                        }

                        @Override
                        public void failed(String code, String msg) {
                            super.failed(code, msg);
                            String message = null;
                            // -300 and -301 get fixed texts, with -301 quoting the per-person
                            // limit, and -299 uses the server's text only when it is non-empty.
                            // Any other code gets only the default handling and leaves the card
                            // unchanged.
                            if (String.valueOf(-300).equals(code)) {
                                message = "抱歉，该优惠券已经领完，下次早点来哦！";
                            } else if (String.valueOf(-301).equals(code)) {
                                message = String.format(Locale.getDefault(), "抱歉，您只能领取%d张该优惠券，不能贪心哦！", cardMsgBody.eachPersonLimited);
                            } else if (String.valueOf(-299).equals(code) && !TextUtils.isEmpty(msg)) {
                                message = msg;
                            }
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

    private void selectPicFromLocal() {

        try {
            // Opens the system image picker; the result comes back to onActivityResult under
            // request code 1, which is REQUEST_CODE_LOCAL.
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Pages in older messages when scrolling stops at the top. A visible header means a load
        // is pending, so another idle event then loads nothing. The page index is the row count
        // divided by pageSize, so with 20 rows page 2 is read. The query runs on the calling
        // thread, and the rows are added 1000 ms later when the header hides.
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                try {
                    if (view.getFirstVisiblePosition() == 0 && haveMoreData) {
                        if (!haveMoreData) {
                            headView.setVisibility(View.GONE);
                        } else if (adapter.getItem(0) == null) {
                            headView.setVisibility(View.GONE);
                        } else if (headView.getVisibility() != View.VISIBLE) {
                            headView.setVisibility(View.VISIBLE);
                            synchronized (adapter) {
                                final List<MsgInfo> messages;
                                if (mSessionInfo.getSessionType() == 6) {
                                    messages = EBDBManager.getInstance(context).queryNickMsgInfos(4, adapter.getCount() / pageSize, pageSize);
                                } else if (mSessionInfo.getSessionType() == 24) {
                                    messages = EBDBManager.getInstance(context).queryNickMsgInfos(11, adapter.getCount() / pageSize, pageSize);
                                } else {
                                    messages = EBDBManager.getInstance(context).queryMsgInfos(mSessionInfo.getSessionId(), adapter.getCount() / pageSize, pageSize);
                                }
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        headView.setVisibility(View.GONE);

                                        if (messages != null && !messages.isEmpty()) {
                                            adapter.addDatas(messages);
                                            adapter.notifyDataSetChanged();
                                            // Selects the position equal to the number of rows
                                            // just loaded; a full page keeps haveMoreData true.
                                            chatList.setSelection(messages.size());
                                            haveMoreData = (messages.size() == pageSize);
                                        } else {
                                            haveMoreData = false;
                                        }
                                    }
                                }, 1000);
                            }
                        }
                    }
                } catch (Exception e) {
                }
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
            // Only successful results are handled, and any exception is printed and dropped.
            if (resultCode == Activity.RESULT_OK) {
                // The camera path passes true so the source file is deleted after cutting.
                if (requestCode == REQUEST_CODE_CAMERA) { // 发送照片
                    if (cameraFile != null && cameraFile.exists())
                        cutPicture(cameraFile.getAbsolutePath(), true);
                } else if (requestCode == REQUEST_CODE_LOCAL) { // 发送本地照片
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        if (selectedImage != null) {
                            sendPicByUri(selectedImage);
                        } else {
                            Utils.showToast(context, "找不到图片");
                        }
                    }
                } else if (requestCode == 1009) {
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            String filePath = bundle.getString("PICTURE_FILE_KEY");
                            String videoPath = bundle.getString("VIDEO_FILE_KEY");
                            if (!TextUtils.isEmpty(videoPath)) {
                                sendVideo(videoPath);
                            } else if (!TextUtils.isEmpty(filePath)) {
                                cutPicture(filePath, false);
                            }
                        }
                    }
                } else if (requestCode == 2305) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String videoPath = bundle.getString("video_key");
                        if (!TextUtils.isEmpty(videoPath)) {
                            sendVideo(videoPath);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives a medicine chosen elsewhere through Ring under this filter key and inserts it into
     * the input; the subscription lasts from onCreateView to onDestroy.
     */
    @Ring(filter = "SELECT_MEDICINE_ASSOCIATION_RING_KEY")
    protected void selectAssociationMedicineRing(MedicineCategoryBean bean) {
        editSendMessage.insert(bean);
    }

    /**
     * Hold-to-talk handler. Down starts recording into a new cache file and starts the timing
     * thread. Moving above the button switches the hint to cancel. Up stops the recording and then
     * discards it, rejects it as too short, or sends it. Returning true keeps the later events of
     * the gesture coming.
     */
    class PressToSpeakListen implements android.view.View.OnTouchListener {
        @Override
        public boolean onTouch(android.view.View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Without external storage the gesture is refused by returning false.
                    if (!CacheFileUtils.isSDCardAvaiable()) {
                        Utils.showToast(context, "发送语音需要sdcard支持！");
                        return false;
                    }
                    try {
                        v.setPressed(true);
                        // The wifi lock taken here is released on the stop paths: release, cancel,
                        // the time limit, a start failure and onPause.
                        EBNetManager.getInstance(context).lockWifi();
                        EBMediaPlayerManager.getInstance().stop();
                        recordingContainer.setVisibility(android.view.View.VISIBLE);
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                        voiceFilePath = CacheFileUtils.getMsgVoicesPath();
                        EBRecorderManager.getInstance().start(voiceFilePath);
                        // The state is set only after the recorder starts, so if starting throws,
                        // the catch cleans up and the state stays unchanged.
                        RECODE_STATE = RECORD_ING;
                        // Each press starts a new thread. The loop compares itself with
                        // recordThread, so an older thread whose press was replaced exits.
                        recordThread = new Thread(ImgThread);
                        recordThread.start();
                    } catch (Exception e) {
                        v.setPressed(false);
                        EBNetManager.getInstance(context).releaseLock();
                        EBRecorderManager.getInstance().stop();
                        recordingContainer.setVisibility(android.view.View.INVISIBLE);
                        Utils.showToast(context, getString(R.string.recoding_fail));
                        return false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A negative y means the finger has moved above the button's top edge.
                    if (event.getY() < 0) {
                        recordingHint.setText(getString(R.string.release_to_cancel));
                        recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                    } else {
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Acts only while still recording, since the time limit may already have
                    // stopped and sent the take.
                    if (RECODE_STATE == RECORD_ING) {
                        RECODE_STATE = RECORD_ED;
                        v.setPressed(false);
                        recordingContainer.setVisibility(android.view.View.INVISIBLE);
                        EBNetManager.getInstance(context).releaseLock();
                        EBRecorderManager.getInstance().stop();
                        mRecord_Volume = 0.0;
                        stopVoiceAnimation();
                        if (event.getY() < 0) { // 放弃录音
                            voiceFilePath = null;
                        } else {
                            // A 0.8-second press leaves recodeTime at 0.8, below MIN_TIME 1, so it
                            // is dropped with a too-short toast even when the recorder reports a
                            // valid file.
                            boolean isValid = EBRecorderManager.getInstance().isValid();
                            if (recodeTime < MIN_TIME || !isValid) {
                                RECODE_STATE = RECORD_NO;
                                voiceFilePath = null;
                                Utils.showToast(context, "录音时间太短");
                            } else { // 发送语音消息
                                sendVoice();
                            }
                        }
                    }
                    break;
                default:
                    // Any other action, such as a cancel, ends a running recording, stops the
                    // recorder, hides the overlay and returns false.
                    if (RECODE_STATE == RECORD_ING) {
                        RECODE_STATE = RECORD_NO;
                        v.setPressed(false);
                        EBNetManager.getInstance(context).releaseLock();
                    }
                    stopVoiceAnimation();
                    recordingContainer.setVisibility(android.view.View.INVISIBLE);
                    EBRecorderManager.getInstance().stop();
                    return false;
            }
            return true;
        }
    }

    /**
     * Countdown tick interval: 60,000 ms, one minute per surplusTime step.
     */
    private static final long TIME_SPAN = 1 * 60 * 1000;
    // 录音时间
    private static float recodeTime = 0.0f;

    /**
     * Timing loop on the recording thread. Every 200 ms it adds 0.2 seconds, samples the amplitude
     * and posts message 1 to redraw the mic. On reaching MAX_TIME it posts message 0 to stop and
     * send. The loop ends when RECODE_STATE leaves RECORD_ING or another thread replaces
     * recordThread.
     */
    private Runnable ImgThread = new Runnable() {
        @Override
        public void run() {
            recodeTime = 0.0f;
            while (RECODE_STATE == RECORD_ING) {
                if (recodeTime >= MAX_TIME) {
                    imgHandle.sendEmptyMessage(0);
                } else {
                    try {
                        Thread.sleep(200);
                        if (Thread.currentThread() != recordThread) {
                            break;
                        }
                        recodeTime += 0.2;
                        if (RECODE_STATE == RECORD_ING) {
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

    /**
     * Created with the fragment and fed by the recording thread: message 0 means the time limit
     * was reached, and message 1 means a new amplitude sample.
     */
    private Handler imgHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Ends the take like a release, but sends without the length and validity
                    // checks, because it has reached the maximum length.
                    if (RECODE_STATE == RECORD_ING) {
                        RECODE_STATE = RECORD_ED;
                        EBRecorderManager.getInstance().stop();
                        mRecord_Volume = 0.0;
                        btnPressToSpeak.setPressed(false);
                        recordingContainer.setVisibility(android.view.View.INVISIBLE);
                        EBNetManager.getInstance(context).releaseLock();
                        stopVoiceAnimation();
                        sendVoice();
                    }
                    break;
                case 1:
                    int resId = R.drawable.record_animate_01;
                    // Maps the amplitude to a mic frame. A value exactly on a bound (200, 400, 800
                    // and so on) matches no branch and keeps the first frame.
                    if (mRecord_Volume < 200.0) {
                        resId = R.drawable.record_animate_01;
                    } else if (mRecord_Volume > 200.0 && mRecord_Volume < 400) {
                        resId = R.drawable.record_animate_01;
                    } else if (mRecord_Volume > 400.0 && mRecord_Volume < 800) {
                        resId = R.drawable.record_animate_02;
                    } else if (mRecord_Volume > 800.0 && mRecord_Volume < 1600) {
                        resId = R.drawable.record_animate_03;
                    } else if (mRecord_Volume > 1600.0 && mRecord_Volume < 3200) {
                        resId = R.drawable.record_animate_04;
                    } else if (mRecord_Volume > 3200.0 && mRecord_Volume < 5000) {
                        resId = R.drawable.record_animate_05;
                    } else if (mRecord_Volume > 5000.0 && mRecord_Volume < 7000) {
                        resId = R.drawable.record_animate_06;
                    } else if (mRecord_Volume > 7000.0 && mRecord_Volume < 10000) {
                        resId = R.drawable.record_animate_07;
                    } else if (mRecord_Volume > 10000.0) {
                        resId = R.drawable.record_animate_08;
                    }
                    micImage.setImageResource(resId);
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
        if (msgInfo != null) {
            boolean isSuccess;
            if (mSessionInfo.getSessionType() == 6) {
                isSuccess = msgInfo.getRecordType().equals(4);
            } else if (mSessionInfo.getSessionType() == 24) {
                isSuccess = msgInfo.getRecordType().equals(11);
            } else {
                isSuccess = msgInfo.getToId().equals(mSessionInfo.getSessionId());
            }
            if (!isSuccess) return;
            if (adapter != null) {
                if (mSessionInfo.getSessionStatus() == 1) {
                    loadMsgFormDB();
                } else {
                    //计算剩余次数
                    if (msgInfo.businessData1 != null) {
                        FragmentActivity fragmentActivity = getActivity();
                        // businessData1 carries the remaining reply count, and the host's count
                        // only goes down. With 5 held and 3 received it becomes 3 and the state
                        // line shows it; a 6 would be ignored; a 0 hands over to the host's
                        // dealData.
                        Integer inquiryRemainNum = Integer.parseInt(msgInfo.businessData1);
                        if (fragmentActivity instanceof ChatForInquiryActivity && inquiryRemainNum != null) {
                            if (((ChatForInquiryActivity) fragmentActivity).inquiryDetail.inquiryRemainNum > inquiryRemainNum) {
                                ((ChatForInquiryActivity) fragmentActivity).inquiryDetail.inquiryRemainNum = inquiryRemainNum;
                                if (inquiryRemainNum == 0) {
                                    ((ChatForInquiryActivity) fragmentActivity).dealData();
                                } else {
                                    stateView.setText("剩余" + inquiryRemainNum + "次答复");
                                }
                            }
                        }
                    }
                    adapter.addData(msgInfo);
                    refresh();
                }
            }

        }
    }

    /**
     * Redraws the rows and scrolls to the newest one.
     */
    private void refresh() {
        if (adapter != null) {
            adapter.refresh();
        }
        if (chatList.getCount() > 0) {
            chatList.setSelection(chatList.getCount() - 1);
        }
    }
}
