/*
 * Runs a group chat screen for one session: it lists the session's messages, sends text, voice,
 * picture and video messages, and fills a strip of service buttons from a doctor service lookup.
 * onCreateView wires the views, loads the newest local page, checks it for holes against the
 * server, and older pages load when the list reaches the top. Pushed messages are appended, or
 * trigger a forward server fetch when numbers skip. Outgoing messages are numbered after the last
 * row, stored, shown and handed to TaskManager, whose callback fills any gap before them. All
 * paths share the adapter's row list and write fetched rows to the database.
 */
package com.obribex.child.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingSubscriber;
import com.obribex.activities.CameraActivityV2;
import com.obribex.activities.VideoListActivity;
import com.obribex.child.R;
import com.obribex.child.api.UserApi;
import com.obribex.child.mvp.model.ServiceApply.FriendStrategy;
import com.obribex.child.tools.InquiryUtils2;
import com.obribex.child.ui.activity.appointment.ChooseAppointmentDateActivity;
import com.obribex.child.ui.activity.rehabilitation.RehabilitationListActivity;
import com.obribex.child.ui.adapter.ChatMessageAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.fragment.EBBaseFragment;
import com.obribex.child.ui.fragment.inquiry.ChatMessageFragment;
import com.obribex.children.ui.recommend.RecommendEditActivity;
import com.obribex.commons.api.DoctorApi;
import com.obribex.commons.api.MessageApi;
import com.obribex.commons.api.VoucherApi;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.MsgInfoFactory;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.datacache.SettingProperties;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.CommonDialogButtonDTO;
import com.obribex.commons.entity.FriendsCircleDetailModel;
import com.obribex.commons.entity.FriendsCircleListInfo;
import com.obribex.commons.entity.ImageMsgBody;
import com.obribex.commons.entity.MedicineCategoryBean;
import com.obribex.commons.entity.PushMsg;
import com.obribex.commons.entity.TextMsgBody;
import com.obribex.commons.entity.VideoMsgBody;
import com.obribex.commons.entity.VoiceMsgBody;
import com.obribex.commons.entity.response.DoctorDetail;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.EBMediaPlayerManager;
import com.obribex.commons.manager.EBNetManager;
import com.obribex.commons.manager.EBRecorderManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.ui.FriendListActivity;
import com.obribex.commons.ui.MedicineAssociationActivity;
import com.obribex.commons.ui.dialog.CommonDialogVerticalButton;
import com.obribex.commons.util.BitmapUtils;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.util.Utils;
import com.obribex.commons.util.VoicePlayerUtil;
import com.obribex.commons.widget.emoji.MedicineEditTextV2;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * Host activities must implement IFragmentListener, since onAttach casts the context to it. The
 * fragment listens for pushed messages through EBPushMsgMananger and for list scrolls through
 * OnScrollListener; the push registration made in onCreate and onResume is removed in onDestroy.
 */
@SuppressWarnings("unchecked")
@SuppressLint({"Wakelock", "HandlerLeak"})
public class ChatForGroupChatFragment extends EBBaseFragment implements OnScrollListener, EBPushMsgMananger.ReceiveMsgListener {
    // One minute in milliseconds: 1000 * 60 = 60000.
    private static final long TIMESPAN = 1000 * 60;
    
    // Declares no methods; onAttach requires the host context to implement it and keeps it in
    // mListener until onDetach.
    public interface IFragmentListener{}
    
    /**
     * 复制图片action
     */
    public static final String COPY_IMAGE = "EBIM";
    private ListView listView;
    private MedicineEditTextV2 mEditTextContent;
    private View buttonSetModeKeyboard;
    private RelativeLayout edittext_layout;
    private View buttonSetModeVoice;
    private View buttonSend;
    private View buttonPressToSpeak;
    // 表情
    private ImageView iv_emoticons_normal;
    private ImageView iv_emoticons_checked;

    // Filled in initView by getExpressionRes(59), which gives the 59 names ee_1, ee_3 and so on up
    // to ee_117.
    private List<String> reslist;
    private Handler mHandler;
    // Set by selectPicFromCamera as the capture output file and read back in onActivityResult for
    // REQUEST_CODE_CAMERA; a null or missing file sends nothing.
    private File cameraFile;

    /**
     * 显示语音图标按钮
     */
    private View recordingContainer;
    /**
     * 显示随机变化的语音图标
     */
    private ImageView micImage;

    /**
     * 长按可进行录音操做
     */
    private TextView recordingHint;

    /**
     * 保存声音文件的路径
     */
    private String voiceFilePath;
    /**
     * 保存头像本地路径
     */

    private String avatarImagePath;
    /**
     * 语音默认时长
     */
    private static float recodeTime = 0.0f;
    /**
     * 表情布局
     */
    private LinearLayout expressionContainer;

    private View more;
    private LinearLayout btnContainer;
    // True while the more panel was opened through btn_more. Focusing or tapping the text field,
    // touching the list and either emoji button reset it to false, so the next btn_more tap opens
    // the panel again.
    private boolean isOpen = false;
    private Button btnMore;


    // Request codes matched in onActivityResult: 0 for the camera capture, 1 for the gallery pick.
    // The literal codes 1009 and 2305 are handled there as well.
    public static final int REQUEST_CODE_LOCAL = 1;
    public static final int REQUEST_CODE_CAMERA = 0;

    private View headView;
    private View inputlayout;
    private ImageView mFriendClose;

    // The four @RpcService fields are filled by Thunder.inject(this) in onCreateView, which runs
    // before the first request is made; they are not set in onCreate.
    @RpcService
    DoctorApi mDoctorApi;
    @RpcService
    MessageApi mMessageApi;
    @RpcService
    UserApi mUserApi;
    @RpcService
    VoucherApi mVoucherApi;

    // 聊天服务类型
    private int mSessionStatus;
    // 聊天类型
    private int mSessionType;

    // Session type taken from the stored SessionInfo in loadMsgFormDB, or 0 when no session row
    // exists. It is separate from mSessionType, which holds the chatType argument, and onPause
    // passes it to the read-state update.
    private int mSesstionType;
    // 会话ID
    private String toId = "10086";
    // 会话昵称
    private String toNick;
    // 会话对应的医生ID
    private String mDoctorId;
    // 会话对应的医生团队ID
    private String mDoctorTeamId;
    private TextView tv_time;

    // Created in setUpView; its row list is the shared message model that sends, pushes, gap fills
    // and history loads all add to or replace.
    private ChatMessageAdapter adapter;


    private boolean isFinish;

    private LayoutInflater mLayoutInflater;

    // Root view inflated in onCreateView. initView and setUpView look every child up through it,
    // so both must run after the inflate.
    View view;

    // Page size for both database history queries and backward server fetches. A history page that
    // converts to fewer rows than this is taken as the start of the history and stops further
    // paging.
    private final int pageSize = 20;// 每页加载数

    // 是否还有消息
    private boolean haveMoreData = true;
    // Passed as the last argument when building each outgoing message and as the type of the
    // forward fetch in loadMsgFormNet; the backward fetches use the literal 13 instead.
    private int mRecordType = 13;

    private static final int RECORD_NO = 0; // 不在录音
    private static final int RECORD_ING = 1; // 正在录音
    private static final int RECORD_ED = 2; // 完成录音
    // The recording loop measures recodeTime in seconds, adding 0.2 every 200 ms, so this limit is
    // reached after 3000 ticks.
    private static final int MAX_TIME = 600; // 最长录制时间，单位秒
    // A clip released before recodeTime reaches this many seconds is dropped. With 0.2 s ticks, a
    // press held for four ticks gives 0.8 and is discarded with a toast.
    private static final int MIN_TIME = 1; // 最短录制时间，单位秒

    // Latest amplitude written by the recording thread and read by imgHandle to pick the
    // microphone frame; reset to 0.0 when a recording stops.
    private double mRecord_Volume;
    // Recording state: RECORD_NO becomes RECORD_ING on press, RECORD_ING becomes RECORD_ED on
    // release or at the time limit, and a too-short clip or a cancelled gesture returns it to
    // RECORD_NO. The recording loop keeps running only while it is RECORD_ING.
    private int RECODE_STATE = RECORD_NO;
    // Thread of the newest recording. The loop exits when it finds it is no longer running on this
    // thread, so a loop left from an earlier press stops after its next 200 ms sleep once a new
    // press starts.
    private Thread recordThread;

    // Stores every parameter in the arguments bundle under the keys onCreate reads back; roleType
    // is stored as DOCTORCLASS and becomes doctorClass. A fragment built without these arguments
    // keeps the default toId.
    public static ChatForGroupChatFragment newInstance(String sessionId, String name,
            int status,String myDoctorId,String myDoctorTeamId,String img_url,boolean isfinish, int chatType, int roleType) {
        ChatForGroupChatFragment fragment = new ChatForGroupChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", sessionId);
        bundle.putString("name", name);
        bundle.putInt("status", status);
        bundle.putString("mydoctorid", myDoctorId);
        bundle.putString("mydoctorteamid", myDoctorTeamId);
        bundle.putString("img_url", img_url);
        bundle.putBoolean("isfinish", isfinish);
        bundle.putInt("chatType", chatType);
        bundle.putInt("DOCTORCLASS", roleType);
        fragment.setArguments(bundle);
        return fragment;
    }

    // Arguments must be read here, before onCreateView, because initView reads doctorClass and
    // setUpView hands toId, mDoctorId, mDoctorTeamId and avatarImagePath to the adapter. A missing
    // DOCTORCLASS key leaves doctorClass at 0.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            toId = bundle.getString("sessionId");
            toNick = bundle.getString("name");
            mSessionStatus = bundle.getInt("status");
            mDoctorId = bundle.getString("mydoctorid");
            mDoctorTeamId = bundle.getString("mydoctorteamid");
            avatarImagePath = bundle.getString("img_url");
            isFinish = bundle.getBoolean("isfinish");
            mSessionType = bundle.getInt("chatType");
            doctorClass = bundle.getInt("DOCTORCLASS", 0);
        }
        EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this);
        RingSubscriber.register(this);
    }

    // A host context that does not implement IFragmentListener makes this cast throw
    // ClassCastException.
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (IFragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    IFragmentListener mListener;

    // The order matters: Thunder.inject must come before the doctor service request,
    // ButterKnife.bind before service rows are added to mServiceAreaLl, initView before setUpView
    // because the adapter is given the listen callback built there, and setUpView before
    // loadMsgFormDB because loaded rows go into the adapter.
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_single_groupchat, container, false);
        Thunder.inject(this);
        bind = ButterKnife.bind(this, view);
        mDynamicTv = (TextView) view.findViewById(R.id.dynamic_tv);
        mLayoutInflater = LayoutInflater.from(context);
        initView();
        setUpView();
        loadMsgFormDB();
        RingSubscriber.register(this);
        showProgressDialog("加载中");
        // When mDoctorTeamId is set only the team ID is sent and the doctor ID is passed as null;
        // otherwise the doctor ID is sent. The success callback builds the dynamics line, the
        // service rows, the muted state and the renewal banner.
        mDoctorApi.getDoctorServiceDetail(22, mDoctorTeamId == null ? mDoctorId : null, mDoctorTeamId, new RpcServiceMassCallbackAdapter<FriendsCircleDetailModel>(context) {
            @Override
            public void success(final FriendsCircleDetailModel result) {
                dismissProgressDialog();
                if(result!=null){
                    if(result.doctorDynamics!=null&&!TextUtils.isEmpty(result.doctorDynamics.dynamics)){
                        mDynamicTv.setVisibility(View.VISIBLE);
                        mDynamicTv.setText(result.doctorDynamics.dynamics);
                        mDynamicTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DynamicActivity.startActivity(mContext, result.doctorDynamics.createTime, result.doctorDynamics.dynamics);
                            }
                        });
                    }
                    // Null service lists are replaced by empty ones so their sizes can be read;
                    // each row builder runs only when its list has entries.
                    baseOpenInfos = result.baseOpenInfos == null ? new ArrayList<DoctorDetail.DoctorServiceBaseOpenInfoForUserVO>()
                            : result.baseOpenInfos;
                    groupOpenInfos = result.groupOpenInfos == null ? new ArrayList<DoctorDetail.DoctorServiceGroupOpenInfoForUserVO>() : result.groupOpenInfos;
                    int baseCount = baseOpenInfos.size();
                    int groupCount = groupOpenInfos.size();
                    if (baseCount > 0) {
                        bindBaseService();
                    }
                    if (groupCount > 0) {
                        bindDoctorDoctorServiceGroup();
                    }
                    // Status 2 locks the input: the more and voice buttons are disabled, and the
                    // text field is disabled and shows a fixed notice.
                    if (2 == result.status) {
                        if (btnMore != null) {
                            btnMore.setEnabled(false);
                            btnMore.setBackgroundResource(R.drawable.type_select_btn_enable);
                        }
                        if (buttonSetModeVoice != null) {
                            buttonSetModeVoice.setEnabled(false);
                            buttonSetModeVoice.setBackgroundResource(R.drawable.chatting_biaoqing_btn_enable);
                        }
                        if (mEditTextContent != null) {
                            mEditTextContent.setEnabled(false);
                            // setText fires the TextWatcher, which sees non-empty text and swaps
                            // btnMore out for buttonSend; the block below hides the send button
                            // and puts btnMore back.
                            mEditTextContent.setText("你已被禁言，请联系群主或管理人员");
                            mEditTextContent.setTextColor(getResources().getColor(R.color.colroThreeLevel));
                            mEditTextContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,  14);
                        }
                        if(buttonSend!=null){
                            buttonSend.setVisibility(View.GONE);
                            btnMore.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // The renewal banner is shown at most once per day per session: the session ID is
                // the preference key and the day of year is the value. For example, on day 45 the
                // value "45" is written, a second open that day finds "45" and skips, and day 46
                // shows it again.
                if(result!=null&&result.expiresTime!=null){
                    // The background load in loadMsgFormDB may not have filled sessionInfoBySId
                    // yet, so it is read here when still null; without a stored session the banner
                    // is not shown.
                    if(sessionInfoBySId == null){
                        sessionInfoBySId = EBDBManager.getInstance(context).getSessionInfoBySId(toId);
                    }
                    String day  = ""+Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    String dayTemp = SettingProperties.getInstance().getString(toId, null);
                    if(sessionInfoBySId != null && (dayTemp == null || !dayTemp.equals(day))){
                        friend_layout.setVisibility(View.VISIBLE);
                        friend_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                FriendStrategy.doDoctorFriendscircleeCreate(context,mDoctorApi, mDoctorTeamId == null ? mDoctorId : null, mDoctorTeamId,null);
                                Statistic.onEvent(mContext, "friendsRenewalClick");
                            }
                        });
                        SettingProperties.getInstance().edit().putString(toId,day).commit();
                    }
                }else{
                    // Hidden when the result is null or has no expiresTime. When expiresTime is
                    // set but the banner was already shown today, the layout's own visibility is
                    // left as it is.
                    friend_layout.setVisibility(View.GONE);
                }
            }

            // A failed lookup leaves the service strip empty and hides the banner; the adapter's
            // own failure handling runs first.
            @Override
            public void failed(String errorCode, String msg) {
                super.failed(errorCode, msg);
                dismissProgressDialog();
                friend_layout.setVisibility(View.GONE);
            }
        });
        return view;
    }

    // Registers again for pushed messages, as onCreate does, and redraws the rows so changes made
    // while paused are shown.
    @Override
    public void onResume() {
        super.onResume();
        EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(ChatForGroupChatFragment.this);
        if (adapter != null) {
            adapter.refresh();
        }
    }

    // Read from the DOCTORCLASS argument; 1 tints the send button in initView, and the value is
    // passed on to the adapter.
    private int doctorClass = 0;
    ArrayList<DoctorDetail.DoctorServiceBaseOpenInfoForUserVO> baseOpenInfos;
    ArrayList<DoctorDetail.DoctorServiceGroupOpenInfoForUserVO> groupOpenInfos;
    // Loaded on a background thread in loadMsgFormDB and possibly in the service lookup callback.
    // onPause dereferences it only when mSesstionType is 29, which can hold only when a session
    // row was found, since mSesstionType is 0 otherwise.
    SessionInfo sessionInfoBySId;

    // Looks up the input bar, list and recording views, sets the input panel listeners, and builds
    // the listen callback that setUpView hands to the adapter.
    protected void initView() {
        friend_layout = (LinearLayout) view.findViewById(R.id.friend_layout);
        friend_tv = (TextView) view.findViewById(R.id.friend_tv);
        recordingContainer = view.findViewById(R.id.recording_container);
        micImage = (ImageView) view.findViewById(R.id.mic_image);
        recordingHint = (TextView) view.findViewById(R.id.recording_hint);
        listView = (ListView) view.findViewById(R.id.chat_list);
        listView.setOnScrollListener(this);
        // setOverScrollMode exists only from API 9, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= 9){
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        mEditTextContent = (MedicineEditTextV2) view.findViewById(R.id.edit_sendmessage);
        buttonSetModeKeyboard = view.findViewById(R.id.btn_set_mode_keyboard);
        edittext_layout = (RelativeLayout) view.findViewById(R.id.edit_layout);
        buttonSetModeVoice = view.findViewById(R.id.btn_set_mode_voice);
        buttonSend = view.findViewById(R.id.btn_send);
        // doctorClass is already set by onCreate when this runs, so the tint follows the argument.
        if(doctorClass == 1){
            buttonSend.setBackgroundColor(getResources().getColor(R.color.coloriMecanMainColor));
        }
        buttonPressToSpeak = view.findViewById(R.id.btn_press_to_speak);
        expressionContainer = (LinearLayout) view.findViewById(R.id.ll_face_container);
        btnContainer = (LinearLayout) view.findViewById(R.id.ll_btn_container);
        iv_emoticons_normal = (ImageView) view.findViewById(R.id.iv_emoticons_normal);
        iv_emoticons_checked = (ImageView) view.findViewById(R.id.iv_emoticons_checked);
        btnMore = (Button) view.findViewById(R.id.btn_more);
        iv_emoticons_normal.setVisibility(View.GONE);
        iv_emoticons_checked.setVisibility(View.GONE);
        more = view.findViewById(R.id.more);
        edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_active);
        reslist = getExpressionRes(59);

        edittext_layout.requestFocus();

        // 按住说话listener
        buttonPressToSpeak.setOnTouchListener(new PressToSpeakListen());
        // Gaining focus closes the more panel, the emoji and button containers and hides both
        // emoji icons, so the keyboard does not share space with them; losing focus only resets
        // the background.
        mEditTextContent.setOnFocusChangeListener(new OnFocusChangeListener() {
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
        mEditTextContent.setOnClickListener(new OnClickListener() {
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
        // Non-empty text shows the send button instead of btnMore, and empty text reverses that.
        // When a change inserts one character and the whole text then ends with '@', the friend
        // picker opens for this session. The test reads the final character of the full text, so
        // typing "hi@" opens it on the '@', and a later single-character insert elsewhere while
        // the text still ends with '@' opens it again.
        mEditTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    btnMore.setVisibility(View.GONE);
                    buttonSend.setVisibility(View.VISIBLE);
                    if(count == 1){
                        String str = s.toString().substring(s.length()-1);
                        if(str.equals("@")){
                            FriendListActivity.startActivity(context,toId);
                        }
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

        // Called after an outgoing message is sent; it fills in server messages that arrived
        // between the previous row and the sent one. The sent message is already the last row, so
        // the gap is measured from the second-to-last row. For example, previous row 40 and sent
        // message 41 give 41 - 40 - 1 = 0, so the sent row just moves to the end; sent 45 gives 4,
        // so four messages are fetched backward from the sent message's time.
        listen = new TaskManager.SendGroupMsgListener() {
            @Override
            public void onSendMsgCallback(final MsgInfo msgInfo) {
                // Stays null when there are fewer than two rows; the fetch then asks for as many
                // messages as the sent message's own number, for example 7 for message 7.
                Long endIndex = null;
                int adapterCount = adapter.getCount();
                if (adapterCount >= 2) {
                    // A previous row without a number is treated as message 1.
                    Long startIndex = adapter.getItem(adapterCount - 2).getMessageNo();
                    if (startIndex == null) {
                        startIndex = 1l;
                    }
                    endIndex = msgInfo.getMessageNo() - startIndex - 1;
                    // No gap: the sent message is removed and appended so it ends up last, and no
                    // request is made.
                    if (endIndex <= 0) {
                        List<MsgInfo> datas = adapter.getDatas();
                        datas.remove(msgInfo);
                        datas.add(msgInfo);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
                // Asks for the gap size, converted from Long through its string form, backward
                // from the sent message's time.
                mMessageApi.getMessage(13, toId, false,
                        msgInfo.getTime(), "backward",
                        endIndex == null ? Integer.parseInt(String.valueOf(msgInfo.getMessageNo())) : Integer.parseInt(String.valueOf(endIndex)),
                        new RpcServiceMassCallbackAdapter<List<PushMsg>>(context) {
                            @Override
                            public void success(final List<PushMsg> result) {
                                if (result == null || result.size() <= 0) {
                                    return;
                                }
                                // The server list is reversed before conversion, as in
                                // loadMsgFormDB and the scroll loader, so the rows go in list
                                // order.
                                Collections.reverse(result);
                                List<MsgInfo> msgInfos = TaskManager.getInstance(context).dealUnReceiveMessage(result);
                                List<MsgInfo> lastDatas = adapter.getDatas();
                                // The fetched rows go just before the sent message, which is
                                // removed and re-added so it stays last, and are then stored in
                                // the database.
                                lastDatas.remove(msgInfo);
                                lastDatas.addAll(msgInfos);
                                lastDatas.add(msgInfo);
                                adapter.notifyDataSetChanged();
                                insertMsgAndLoadFormDB(msgInfos);
                            }

                            @Override
                            public void failed(String errorCode, String msg) {
                                super.failed(errorCode, msg);
                                // A failed gap fetch runs this whole callback again after 5
                                // seconds, with no retry count.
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
        // The close icon only hides the renewal banner; the day recorded in preferences stays, so
        // it is not shown again that day.
        mFriendClose = (ImageView) view.findViewById(R.id.friend_close);
        mFriendClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (friend_layout.getVisibility() == View.VISIBLE) {
                    friend_layout.setVisibility(View.GONE);
                }
            }
        });
    }


    // Assigned in initView and passed by setUpView to the adapter and by sendMessageToNet to
    // TaskManager.sendMsg, so it is null until initView runs.
    public TaskManager.SendGroupMsgListener listen;

    /**
     * 初始化
     */
    private void setUpView() {
        // Must follow initView, since it uses listView and passes listen to the adapter. It also
        // adds the loading header and the list touch handler.
        inputlayout = view.findViewById(R.id.input_layout);
        inputlayout.setVisibility(View.VISIBLE);
        EBNetManager.getInstance(context);
        headView = LayoutInflater.from(context).inflate(R.layout.view_chatlist_header, null);
        // The header is position 0 of the ListView and cannot be selected, so ListView positions
        // are one ahead of adapter indexes, and a first visible position of 0 means the header is
        // on screen.
        listView.addHeaderView(headView, null, false);
        // The adapter is given this session's IDs, the send callback and doctorClass; the chat
        // type and avatar path are set just after.
        adapter = new ChatMessageAdapter(context, mUserApi, toId, mDoctorId, mDoctorTeamId, listen, doctorClass);
        adapter.setChatType(2);
        adapter.setAvatarImagePath(avatarImagePath);
        // Taps on a card's title or description are handed to ChatMessageFragment's card handler
        // together with the voucher service and this adapter.
        adapter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.card_tv:
                    case R.id.card_desc_tv:
                        ChatMessageFragment.onCardItemClickHandler(v, mVoucherApi, context, adapter);
                        break;
                }
            }
        });
        listView.setAdapter(adapter);
        adapter.setListView(listView);
        int count = listView.getCount();
        if (count > 0) {
            listView.setSelection(count - 1);
        }
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        // Any touch on the list hides the keyboard and every input panel. Returning false leaves
        // the event to the list, so scrolling and item taps still work.
        listView.setOnTouchListener(new OnTouchListener() {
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

    // Only RESULT_OK is handled. Camera results read cameraFile, gallery results read the returned
    // URI, request 1009 reads file paths from the extras, and request 2305 reads video_key. Any
    // exception thrown while handling is caught and ignored, and nothing is sent.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == REQUEST_CODE_CAMERA) { // 发送照片
                    if (cameraFile != null && cameraFile.exists()) {
                        // true lets the picture helper overwrite the camera file; the other
                        // sources pass false.
                        cutPicture(cameraFile.getAbsolutePath(), true);
                    }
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
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            String picPath = bundle.getString("PICTURE_FILE_KEY");
                            String videoPath = bundle.getString("VIDEO_FILE_KEY");
                            // When the extras hold both paths, only the video is sent.
                            if (!TextUtils.isEmpty(videoPath)) {
                                sendVideo(videoPath);
                            } else if (!TextUtils.isEmpty(picPath)) {
                                cutPicture(picPath, false);
                            }
                        }
                    }
                } else if (requestCode == 2305) {// 录制视频返回
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String videoKey = bundle.getString("video_key");
                        if (!TextUtils.isEmpty(videoKey)) {
                            sendVideo(videoKey);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    // Sends nothing when the file is missing. The message is built with type argument 3 and a
    // VideoMsgBody holding only the local path, then goes through sendMessageToNet.
    private void sendVideo(String videoLocalFilePath) {
        if (CacheFileUtils.isExists(videoLocalFilePath)) {
            MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 3, 0, 0, mRecordType);
            VideoMsgBody videoBody = new VideoMsgBody();
            videoBody.videoLocalFilePath = videoLocalFilePath;
            msgInfo.setBodyForBaseMsg(videoBody);
            sendMessageToNet(msgInfo);
        }
    }

    // ButterKnife routes these view IDs here. The emoji buttons swap between the emoji and button
    // containers inside the more panel, the send button sends the formatted text, and the other
    // IDs open pickers; the video and camera screens are started through the host, so context must
    // be an Activity.
    @OnClick({R.id.album_tv, R.id.shoot_tv, R.id.btn_send, R.id.medication_btn, R.id.iv_emoticons_checked, R.id.iv_emoticons_normal, R.id.video_tv})
    void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.video_tv:
                VideoListActivity.startActivityForResult((Activity) context, ChatForGroupChatFragment.this);
                break;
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
            case R.id.btn_send:
                // format(false) gives the text to send; an empty result sends nothing, since
                // sendText ignores it.
                sendText(mEditTextContent.format(false));
                Statistic.onEvent(context, "friendsChatSendClick");
                break;
            case R.id.album_tv:
                selectPicFromLocal();// 点击照片图标
                break;
            case R.id.shoot_tv:
                CameraActivityV2.startActivityForResult((Activity) context, ChatForGroupChatFragment.this, CacheFileUtils.getVideoCacheRootPath(), CacheFileUtils.getCacheImageRootPath());
                break;
        }
    }

    // The two outcomes of a history load: server rows, which are null after a failure, or local
    // rows that loadBackRecordData found complete.
    private interface OnDataCallBackListener {
        void OnNetDataCallBack(List<PushMsg> list);

        void OnLocalDataCallBack(List<MsgInfo> msgInfoList);

    }

    // Fetches up to pageSize messages backward from currentOldestTime. A failure is reported as
    // null, so callers handle it like an empty result after the adapter's own failure handling.
    private void queryFeedbackRecord(long currentOldestTime, OnDataCallBackListener onDataCallBackListener) {
        mMessageApi.getMessage(13, toId, false,
                currentOldestTime, "backward", pageSize,
                new RpcServiceMassCallbackAdapter<List<PushMsg>>(context) {
                    @Override
                    public void success(List<PushMsg> result) {
                        onDataCallBackListener.OnNetDataCallBack(result);
                    }

                    @Override
                    public void failed(String errorCode, String msg) {
                        super.failed(errorCode, msg);
                        onDataCallBackListener.OnNetDataCallBack(null);
                    }
                });
    }

    /**
     * 处理未接收的消息
     */
    private void dealUnReceiveMessage(List<PushMsg> results, String backOrForOrrder) {
        // In the backward branch the fetched page goes before the current rows and the list keeps
        // its place; otherwise the rows are appended. Both branches store the converted rows in
        // the database.
        if (backOrForOrrder.equals("backward")) {// 下拉加载记录
            // The loading header is hidden first, so it goes away even when nothing comes back.
            headView.setVisibility(View.GONE);
            if (results == null) {
                haveMoreData = false;
                return;
            }
            List<MsgInfo> msgInfoList = TaskManager.getInstance(context).dealUnReceiveMessage(results);
            if (msgInfoList == null || msgInfoList.isEmpty()) {
                haveMoreData = false;
                return;
            }
            int size = msgInfoList.size();
            // A page that converts to fewer rows than pageSize is the oldest page. The assignment
            // after the insert gives the same result: 12 rows give false and 20 give true.
            if (size < pageSize) {
                haveMoreData = false;
            }
            // A new list is built with the fetched rows first and the existing rows after, then
            // set on the adapter.
            List<MsgInfo> lastData = new ArrayList<>();
            lastData.addAll(msgInfoList);
            lastData.addAll(adapter.getDatas());
            adapter.setDatas(lastData);
            adapter.notifyDataSetChanged();
            // With the header at position 0, ListView position size is adapter index size - 1, the
            // newest of the prepended rows. For 20 prepended rows the list shows row 19, keeping
            // the reader near the rows seen before the load.
            listView.setSelection(size);
            haveMoreData = size == pageSize;
            insertMsgAndLoadFormDB(msgInfoList);
        } else {// 收到新消息
            // New messages are appended at the end; paging state is not touched, and nothing
            // changes when conversion gives no rows.
            List<MsgInfo> msgInfoList = TaskManager.getInstance(context).dealUnReceiveMessage(results);
            if (msgInfoList == null || msgInfoList.isEmpty()) {
                return;
            }
            adapter.getDatas().addAll(msgInfoList);
            adapter.notifyDataSetChanged();
            insertMsgAndLoadFormDB(msgInfoList);
        }
    }

    /**
     * 照相获取图片
     */
    private void selectPicFromCamera() {
        // Without an SD card only a toast is shown. Otherwise a new upload path is chosen and the
        // capture intent is told to write there; any exception while starting it is ignored.
        if (!CacheFileUtils.isSDCardAvaiable()) {
            Utils.showToast(context.getApplicationContext(), "SD卡不存在，不能拍照");
        } else {
            try {
                // The path is kept in cameraFile because onActivityResult reads the file from
                // here, not from the returned intent.
                cameraFile = new File(CacheFileUtils.getUpLoadPhotosPath());
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)), REQUEST_CODE_CAMERA);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 从图库获取图片
     */
    private void selectPicFromLocal() {
        // Opens the gallery picker; the result arrives under REQUEST_CODE_LOCAL and goes to
        // sendPicByUri. A failure to start the picker is ignored.
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_CODE_LOCAL);
        } catch (Exception e) {

        }
    }

    /**
     * 发送文本
     */
    private void sendText(String content) {
        // Null or empty text sends nothing; otherwise a message with type argument 0 and a
        // TextMsgBody goes through sendMessageToNet.
        if (!TextUtils.isEmpty(content)) {
            MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 0, 0, 0, mRecordType);
            TextMsgBody textMsgBody = new TextMsgBody();
            textMsgBody.setText(content);

            msgInfo.setBodyForBaseMsg(textMsgBody);
            sendMessageToNet(msgInfo);
        }
    }

    /**
     * 发送语音
     */
    private void sendVoice() {
        // Sends the clip at voiceFilePath with recodeTime as its length; it is called on a valid
        // release and when the time limit is reached. Nothing is sent when the file does not
        // exist.
        if (CacheFileUtils.isExists(voiceFilePath)) {
            MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 2, 0, 0, mRecordType);
            VoiceMsgBody voiceMsgBody = new VoiceMsgBody();
            voiceMsgBody.setTime(recodeTime);
            voiceMsgBody.setVoiceFilePath(voiceFilePath);
            msgInfo.setBodyForBaseMsg(voiceMsgBody);
            sendMessageToNet(msgInfo);
        }
    }

    /**
     * 剪切图片
     */
    private void cutPicture(final String filePath, final boolean isOverWrite) {
        // Prepares the picture on a TaskManager executor thread at UI_TOP priority and passes the
        // result string to sendPicture on completion.
        Task<Object, String, String> sendPicTask = new Task<Object, String, String>() {

            @Override
            protected String doInBackground(Object... params) {
                return BitmapUtils.getMsgPicFile(filePath, isOverWrite);
            }

            @Override
            protected void onPostExecute(String temp) {
                super.onPostExecute(temp);

                sendPicture(temp);
            }
        };
        sendPicTask.setPriority(TaskPriority.UI_TOP);
        sendPicTask.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * 发送图片
     */
    private void sendPicture(String filePath) {
        // The helper's result must hold exactly three fields split on '|', and only the first, the
        // picture path, is used; any other shape returns silently. For example, "a.jpg|x|y" sends
        // a.jpg, while "a.jpg|x" sends nothing.
        String[] Files = filePath.split("\\|");
        if (Files == null || Files.length != 3) {
            return;
        }
        String photoFilePath = Files[0];
        if (!CacheFileUtils.isExists(photoFilePath)) {
            Utils.showToast(context, "找不到图片");
            return;
        }
        // The results -1 and -2 get the same not-found toast as a missing file.
        if (photoFilePath.equals("-1")) {
            Utils.showToast(context, "找不到图片");
            return;
        } else if (photoFilePath.equals("-2")) {
            Utils.showToast(context, "找不到图片");
            return;
        }
        MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(toId, 1, 0, 0, mRecordType);
        ImageMsgBody msgBody = new ImageMsgBody();
        msgBody.setImageFilePath(photoFilePath);
        msgInfo.setBodyForBaseMsg(msgBody);
        sendMessageToNet(msgInfo);
    }

    /**
     * 仅从本地加载消息
     */
    private void loadMsgFormDB() {
        // Loads the newest local page off the main thread, then checks it on the main thread. An
        // empty page leaves the adapter untouched and stops paging. A complete page is shown and a
        // forward server fetch catches up from its last row. A page with holes is replaced by a
        // backward server page from the last row's time, with that last local row appended after
        // the server rows.
        Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>() {
            @Override
            protected List<MsgInfo> doInBackground(Object... params) {
                // sessionInfoBySId and mSesstionType are set here on the background thread;
                // onPause reads both later.
                sessionInfoBySId = EBDBManager.getInstance(context).getSessionInfoBySId(toId);
                mSesstionType = sessionInfoBySId != null ? sessionInfoBySId.getSessionType() : 0;
                // For session type 29, a non-empty businessData1 is cleared and saved; onPause
                // does the same.
                if(mSesstionType == 29){
                    if(!TextUtils.isEmpty(sessionInfoBySId.businessData1)){
                        sessionInfoBySId.businessData1 = "";
                        EBDBManager.getInstance(context).saveSessionInfo(sessionInfoBySId);
                    }
                }
                // Passes -1 where the scroll loader passes the oldest shown row's number.
                return EBDBManager.getInstance(context).queryGroupInfos(toId, pageSize, -1l);
            }

            @Override
            protected void onPostExecute(List<MsgInfo> msgInfoList) {
                // refreshData with an empty or null list sets haveMoreData to false and leaves the
                // adapter as it is.
                if(msgInfoList == null || msgInfoList.isEmpty()){
                    refreshData(msgInfoList);
                }else{
                    // The last row of the page is the newest; its time anchors both the server
                    // fetch of the completeness check and the forward catch-up.
                    MsgInfo padMsgInfo = msgInfoList.get(msgInfoList.size() - 1);
                    OnDataCallBackListener callBackListener = new OnDataCallBackListener() {
                        @Override
                        public void OnNetDataCallBack(List<PushMsg> pushMsgList) {
                            // Holes found: the server rows, reversed into list order and
                            // converted, replace the list, with the newest local row added at the
                            // end. A failed or empty fetch falls back to the local page as it is.
                            // This path starts no forward catch-up.
                            if (pushMsgList != null && pushMsgList.size() > 0) {
                                Collections.reverse(pushMsgList);
                                List<MsgInfo> unReceiveMsgInfoList = TaskManager.getInstance(context).dealUnReceiveMessage(pushMsgList);
                                unReceiveMsgInfoList.add(padMsgInfo);//将本地最后一条消息放到最后
                                refreshData(unReceiveMsgInfoList);
                            } else {
                                refreshData(msgInfoList);
                            }
                        }

                        // Page complete: show it, then fetch newer messages forward from its last
                        // row.
                        @Override
                        public void OnLocalDataCallBack(List<MsgInfo> msgInfoList) {
                            refreshData(msgInfoList);
                            loadMsgFormNet(padMsgInfo);
                        }
                    };
                    // Chooses between the two callbacks above from the page's message numbers.
                    loadBackRecordData(padMsgInfo.getTime(),msgInfoList,callBackListener);
                }
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * 插入消息到数据库
     */
    private void insertMsgAndLoadFormDB(final List<MsgInfo> msgInfoList) {
        // Only writes the rows to the database on a TaskManager executor thread; nothing is read
        // back and onPostExecute does nothing.
        Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>() {
            @Override
            protected List<MsgInfo> doInBackground(Object... params) {
                EBDBManager.getInstance(context).insertMsgInfoList(msgInfoList);
                return null;
            }

            @Override
            protected void onPostExecute(List<MsgInfo> result) {

            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * 刷新数据
     */
    private void refreshData(List<MsgInfo> msgInfoList) {
        // Replaces the adapter rows and scrolls to ListView position size - 1. Null or empty input
        // leaves the rows unchanged and sets haveMoreData to false, which stops paging at the top.
        if (adapter != null && msgInfoList != null && !msgInfoList.isEmpty()) {
            adapter.setDatas(msgInfoList);
            adapter.refresh();
            listView.setSelection(msgInfoList.size() - 1);
        } else {
            haveMoreData = false;
        }
    }

    /**
     * 根据图库图片uri发送图片
     */
    @SuppressWarnings("deprecation")
    private void sendPicByUri(final Uri selectedImage) {
        // Resolves the file path behind the gallery URI off the main thread, then prepares the
        // picture with cutPicture without overwriting it. The lookup casts context to Activity.
        try {
            Task<Object, String, String> sendPicTask = new Task<Object, String, String>() {

                @Override
                protected String doInBackground(Object... params) {
                    String image = Utils.getRealImagePath((Activity) context, selectedImage);
                    return image;
                }

                @Override
                protected void onPostExecute(String path) {
                    super.onPostExecute(path);
                    // Both null and the literal text "null" count as not found.
                    if (path == null || path.equals("null")) {
                        Utils.showToast(context, "找不到图片");
                        return;
                    }
                    cutPicture(path, false);
                }
            };
            sendPicTask.setPriority(TaskPriority.UI_TOP);
            sendPicTask.executeOnExecutor(TaskManager.getExecutor());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送消息到网络
     */
    private void sendMessageToNet(final MsgInfo msgInfo) {
        // Numbers the new message one past the last row: last row 57 gives 58, and an empty list
        // gives 1. When the last row has no number, the message keeps the number the factory gave
        // it.
        if (adapter.getDatas() != null && !adapter.getDatas().isEmpty()) {
            Long messageNo = adapter.getDatas().get(adapter.getCount() - 1).getMessageNo();
            if (messageNo != null){
                msgInfo.setMessageNo(messageNo + 1);
            }
        } else {
            msgInfo.setMessageNo(1l);
        }

        msgInfo.senderName = SettingUtil.getUserName();
        // The database insert comes before the adapter add, so the shown row already carries its
        // database ID.
        msgInfo.setId(EBDBManager.getInstance(context).insertMsgInfo(msgInfo));
        if (adapter != null) {
            adapter.addData(msgInfo);
            adapter.refresh();
        }
        if (listView.getCount() > 0) {
            listView.setSelection(listView.getCount() - 1);
        }
        // Clearing the text fires the TextWatcher, which brings btnMore back and hides the send
        // button.
        mEditTextContent.setText("");
        mEditTextContent.clear();
        // TaskManager gets both the adapter's listener and this fragment's listen, which fills
        // gaps once the send completes.
        TaskManager.getInstance(context).sendMsg(adapter.listen, msgInfo, toId,listen);
    }

    /**
     * 显示语音图标按钮
     */
    @OnClick(R.id.btn_set_mode_voice)
    public void setModeVoice(View view) {
        // Switches the input bar to hold-to-talk: the text field and the tapped voice button are
        // hidden, the keyboard and press-to-speak buttons are shown, and btnMore replaces the send
        // button.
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
     * 显示键盘图标
     */
    @OnClick(R.id.btn_set_mode_keyboard)
    public void setModeKeyboard(View view) {
        // Reverses setModeVoice, then focuses the text field and opens the keyboard.
        btnMore.setBackgroundResource(R.drawable.type_select_btn_nor);
        edittext_layout.setVisibility(View.VISIBLE);
        more.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        buttonSetModeVoice.setVisibility(View.VISIBLE);
        mEditTextContent.setFocusable(true);
        mEditTextContent.setFocusableInTouchMode(true);
        mEditTextContent.requestFocus();
        // 弹出键盘
        ConfigManager.displayTheKeyboard(context, mEditTextContent);
        buttonPressToSpeak.setVisibility(View.GONE);
        // Send and more buttons follow the same rule as the TextWatcher: empty text shows btnMore,
        // any text shows send.
        if (TextUtils.isEmpty(mEditTextContent.getText())) {
            btnMore.setVisibility(View.VISIBLE);
            buttonSend.setVisibility(View.GONE);
        } else {
            btnMore.setVisibility(View.GONE);
            buttonSend.setVisibility(View.VISIBLE);
        }

    }

    // Toggles the more panel by isOpen. Closed: hide the keyboard and open the panel on its button
    // container. Open: isOpen becomes false; if the emoji container is showing, the panel stays
    // and switches to the button container, otherwise the panel is hidden.
    @OnClick(R.id.btn_more)
    void onMoreClick(View view) {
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

    // Puts the microphone image back to its first frame after recording stops.
    private void stopVoiceAnimation() {
        micImage.setImageResource(R.drawable.record_animate_01);
    }

    // Handles the press-to-speak gesture. Down starts recording and the volume loop, a move above
    // the button's top edge turns the hint into release-to-cancel, and up stops the recorder and
    // sends or drops the clip. Down, move and up return true so the rest of the gesture keeps
    // coming here.
    class PressToSpeakListen implements OnTouchListener {

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Returning false on ACTION_DOWN means the rest of this gesture is not
                    // delivered to this listener.
                    if (!CacheFileUtils.isSDCardAvaiable()) {
                        Utils.showToast(context, "发送语音需要sdcard支持！");
                        return false;
                    }
                    try {
                        v.setPressed(true);
                        // The Wi-Fi lock taken here is released on each stop path: release,
                        // cancel, time limit, start failure and onPause.
                        EBNetManager.getInstance(context).lockWifi();
                        // 停止上一条语音消息播放
                        EBMediaPlayerManager.getInstance().stop();
                        recordingContainer.setVisibility(View.VISIBLE);
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                        voiceFilePath = CacheFileUtils.getMsgVoicesPath();
                        EBRecorderManager.getInstance().start(voiceFilePath);
                        RECODE_STATE = RECORD_ING;
                        // The state is set to RECORD_ING before the thread starts, because the
                        // loop runs only while it holds.
                        recordThread = new Thread(ImgThread);
                        recordThread.start();
                    } catch (Exception e) {
                        // A failed start undoes the pressed state, lock, recorder and overlay and
                        // returns false, ending the gesture for this listener.
                        v.setPressed(false);
                        EBNetManager.getInstance(context).releaseLock();
                        EBRecorderManager.getInstance().stop();
                        recordingContainer.setVisibility(View.INVISIBLE);
                        Utils.showToast(context, getString(R.string.recoding_fail));
                        return false;
                    }
                    return true;
                case MotionEvent.ACTION_MOVE: {
                    // A negative y means the finger is above the button's top edge, in the
                    // button's own coordinates.
                    if (event.getY() < 0) {
                        recordingHint.setText(getString(R.string.release_to_cancel));
                        recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                    } else {
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    }
                    return true;
                }
                case MotionEvent.ACTION_UP:
                    // Acts only while recording; if the time limit already ended the recording, a
                    // later release just returns true.
                    if (RECODE_STATE == RECORD_ING) {// 正常录制
                        RECODE_STATE = RECORD_ED;
                        v.setPressed(false);
                        recordingContainer.setVisibility(View.INVISIBLE);
                        EBNetManager.getInstance(context).releaseLock();
                        EBRecorderManager.getInstance().stop();
                        mRecord_Volume = 0.0;
                        stopVoiceAnimation();
                        // Released above the button: the clip is dropped and nothing is sent; the
                        // state stays RECORD_ED.
                        if (event.getY() < 0) {
                            // 放弃录制
                            voiceFilePath = null;
                        } else {
                            boolean recordValid = EBRecorderManager.getInstance().isValid();
                            // isValid comes from the recorder; a clip that is too short or
                            // reported invalid is dropped, and the state returns to RECORD_NO.
                            if (recodeTime < MIN_TIME || !recordValid) {// 语音太短或者没说话
                                voiceFilePath = null;
                                Utils.showToast(context, "录音时间太短");
                                RECODE_STATE = RECORD_NO;
                            } else {
                                sendVoice();
                            }
                        }
                    }
                    return true;
                // Any other action, such as ACTION_CANCEL, abandons the recording without sending;
                // voiceFilePath keeps its value.
                default:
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

    // Builds getSum names on odd numbers: getSum 3 gives ee_1, ee_3 and ee_5, since x * 2 - 1 is
    // 1, 3 and 5.
    public List<String> getExpressionRes(int getSum) {
        List<String> reslist = new ArrayList<String>();
        for (int x = 1; x <= getSum; x++) {
            String filename = "ee_" + (x * 2 - 1);
            reslist.add(filename);
        }
        return reslist;
    }

    // Undoes the registrations made in onCreate, clears the session ID held by TaskManager and
    // stops voice playback.
    @Override
    public void onDestroy() {
        super.onDestroy();
        EBPushMsgMananger.getInstance(context).unRegisterReceiveMsgListener(this);
        RingSubscriber.unregister(this);
        // 会话ID置空
        TaskManager.getInstance(context).setSessionId("");
        VoicePlayerUtil.onStopVoicePlay(context);
    }

    // Marks the session read through TaskManager, clears businessData1 for session type 29, then
    // releases the Wi-Fi lock and stops playback and recording. An exception skips the remaining
    // steps, since the catch is empty.
    @Override
    public void onPause() {
        super.onPause();
        try {
            TaskManager.getInstance(context).updateMsgReadFromNETAndDB(toId, mSesstionType);
            if(mSesstionType == 29){
                if(!TextUtils.isEmpty(sessionInfoBySId.businessData1)){
                    sessionInfoBySId.businessData1 = "";
                    EBDBManager.getInstance(context).saveSessionInfo(sessionInfoBySId);
                }
            }
            EBNetManager.getInstance(context).releaseLock();
            EBMediaPlayerManager.getInstance().stop();
            EBRecorderManager.getInstance().stop();
            recordingContainer.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
        }
    }

    // Hides the soft keyboard for the text field.
    private void hideKeyboard() {
        ConfigManager.hideTheKeyboard(context, mEditTextContent);
    }

    // Renewal banner and its action text, looked up in initView and shown by the doctor service
    // callback.
    LinearLayout friend_layout;
    TextView friend_tv;

    // Drops null messages, messages for other sessions, and anything arriving before setUpView
    // creates the adapter.
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
        if (msgInfo == null || !msgInfo.getToId().equals(toId) || adapter == null) {
            return;
        }
        loadReceiveMsg(msgInfo);

    }

    /********************************************
     * 从内存和服务器两个渠道的消息处理
     */
    Boolean isLoadingReceiveMsg = false;

    // Appends a pushed message when it follows the last row, or fetches the missing range from the
    // server. For example, last row 40 and incoming 41 give 41 - 40 - 1 = 0, so it is appended;
    // incoming 44 gives 3, so a forward fetch starts from row 40 and the pushed message is shown
    // only if it comes back among the fetched rows. An incoming number at or below the last row is
    // appended too.
    private void loadReceiveMsg(final MsgInfo msgInfo) {
        int count = adapter.getCount();
        // getItem gives null while the adapter has no rows; the row is used only when count >= 1.
        final MsgInfo lastInfo = adapter.getItem(count - 1);
        if (count >= 1) {// 内存中
            Long lastIndex = lastInfo.getMessageNo();
            if (lastIndex == null){
                lastIndex = 1l;
            }
            Long endIndex = msgInfo.getMessageNo() - lastIndex - 1; // 相差的条数
            if (endIndex <= 0) {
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
        loadMsgFormNet(lastInfo);

    }

    // Fetches up to 100 messages forward from lastInfo's time and appends them through
    // dealUnReceiveMessage, which also stores them. isLoadingReceiveMsg lets one fetch run at a
    // time, so a call made while one is in flight is dropped. A failure clears the flag and
    // retries after 5 seconds on a new thread, with no limit on retries.
    private void loadMsgFormNet(final MsgInfo lastInfo) {
        // 服务器
        synchronized (isLoadingReceiveMsg) {
            if (isLoadingReceiveMsg) {
                return;
            }
            isLoadingReceiveMsg = true;
        }
        mMessageApi.getMessage(mRecordType, toId, false, lastInfo.getTime(), "forward", 100,
                new RpcServiceMassCallbackAdapter<List<PushMsg>>(context) {
                    @Override
                    public void success(List<PushMsg> _result) {
                        synchronized (isLoadingReceiveMsg) {
                            if (_result != null && _result.size() > 0) {
                                // An empty result appends nothing; the flag is cleared either way.
                                dealUnReceiveMessage(_result, "forward");
                            }
                            isLoadingReceiveMsg = false;
                        }
                    }

                    @Override
                    public void failed(String errorCode, String msg) {
                        super.failed(errorCode, msg);
                        synchronized (isLoadingReceiveMsg) {
                            isLoadingReceiveMsg = false;
                        }
                        // The retry sleeps on its own thread rather than the caller's, so the
                        // callback returns at once.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(5000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                loadMsgFormNet(lastInfo);
                            }
                        }).start();
                    }
                });
    }

    // Redraws the rows and scrolls to the last ListView position, a count that includes the
    // header.
    private void reFresh() {
        if (adapter != null) {
            adapter.refresh();
        }
        if (listView.getCount() > 0) {
            listView.setSelection(listView.getCount() - 1);
        }
    }

    // Body of each recording thread: every 200 ms it adds 0.2 s to recodeTime, reads the amplitude
    // and asks imgHandle to redraw the microphone; at MAX_TIME it asks the handler to end the
    // recording.
    private Runnable ImgThread = new Runnable() {

        // A Handler built with no arguments uses the looper of the thread that creates the
        // fragment, so the view changes below run there, not on the recording thread. Message 1
        // redraws the microphone and message 0 ends a recording at the time limit.
        Handler imgHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // The amplitude picks an animation frame. For example, 900 falls between
                        // 800 and 1600 and shows frame 03. Values above 10000 show frame 08.
                        if (mRecord_Volume < 200.0) {
                            micImage.setImageResource(R.drawable.record_animate_01);
                        } else if (mRecord_Volume > 200.0
                                && mRecord_Volume < 400) {
                            micImage.setImageResource(R.drawable.record_animate_01);
                        } else if (mRecord_Volume > 400.0
                                && mRecord_Volume < 800) {
                            micImage.setImageResource(R.drawable.record_animate_02);
                        } else if (mRecord_Volume > 800.0
                                && mRecord_Volume < 1600) {
                            micImage.setImageResource(R.drawable.record_animate_03);
                        } else if (mRecord_Volume > 1600.0
                                && mRecord_Volume < 3200) {
                            micImage.setImageResource(R.drawable.record_animate_04);
                        } else if (mRecord_Volume > 3200.0
                                && mRecord_Volume < 5000) {
                            micImage.setImageResource(R.drawable.record_animate_05);
                        } else if (mRecord_Volume > 5000.0
                                && mRecord_Volume < 7000) {
                            micImage.setImageResource(R.drawable.record_animate_06);
                        } else if (mRecord_Volume > 7000.0
                                && mRecord_Volume < 10000.0) {
                            micImage.setImageResource(R.drawable.record_animate_07);
                        } else if (mRecord_Volume > 10000.0) {

                            micImage.setImageResource(R.drawable.record_animate_08);

                        } else {
                            // Reached only by values exactly on a boundary, such as 200.0, 400.0
                            // or 10000.0, which match none of the open ranges above.
                            micImage.setImageResource(R.drawable.record_animate_01);
                        }
                        break;
                    case 0:
                        // Reaching the time limit stops the recorder, sends the clip and marks the
                        // recording as ended. This stops the loop in run.
                        if (RECODE_STATE == RECORD_ING) {// 超过最大录音时间
                            RECODE_STATE = RECORD_ED;
                            EBRecorderManager.getInstance().stop();

                            mRecord_Volume = 0.0;
                            buttonPressToSpeak.setPressed(false);
                            recordingContainer.setVisibility(View.INVISIBLE);
                            EBNetManager.getInstance(context).releaseLock();
                            stopVoiceAnimation();
                            sendVoice();
                        }

                        break;

                }
            }
        };

        // Resets the shared recodeTime first so each recording counts from zero.
        public void run() {
            // 初始化获取录音时间
            recodeTime = 0.0f;
            // 如果持续录音
            while (RECODE_STATE == RECORD_ING) {
                // Once the limit is hit, the loop posts message 0 on each pass, without sleeping,
                // until the handler sets RECORD_ED.
                if (recodeTime >= MAX_TIME) {// 超过最长录制时间则停止录音
                    imgHandle.sendEmptyMessage(0);
                } else {
                    try {
                        Thread.sleep(200);
                        // A newer press has started its own thread, so this older loop stops.
                        if (Thread.currentThread() != recordThread) {
                            break;
                        }
                        // Each pass adds 0.2 s for the 200 ms sleep, so recodeTime is the held
                        // time in seconds, counted in whole ticks.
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

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    // When the list settles with the header on screen and more history is expected, loads the page
    // older than the first row. The visible header also marks a load in progress, so a second idle
    // event during a load returns early. Exceptions thrown before the background task starts are
    // caught and ignored.
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE: // 空闲状態
                try {
                    // 是否滑动到顶部
                    if (view.getFirstVisiblePosition() == 0 && haveMoreData) {
                        if (!haveMoreData) {
                            headView.setVisibility(View.GONE);
                            return;
                        }
                        // Adapter index 0, unlike ListView position 0, is the oldest shown
                        // message.
                        final MsgInfo item = (MsgInfo) adapter.getItem(0);
                        if (item == null) {
                            headView.setVisibility(View.GONE);
                            return;
                        }
                        if (headView.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        headView.setVisibility(View.VISIBLE);
                        Task<Object, String, List<MsgInfo>> longTask = new Task<Object, String, List<MsgInfo>>() {
                            @Override
                            protected List<MsgInfo> doInBackground(Object... params) {
                                // Reads up to pageSize local rows next to the oldest shown row's
                                // number, off the main thread.
                                return EBDBManager.getInstance(context).queryGroupInfos(toId, pageSize, item.getMessageNo());
                            }

                            @Override
                            protected void onPostExecute(List<MsgInfo> localMsgInfoList) {
                                // Server rows are reversed and prepended through
                                // dealUnReceiveMessage; an empty or failed fetch hides the header
                                // and stops paging. Complete local rows are prepended after a
                                // one-second delay.
                                OnDataCallBackListener callBackListener = new OnDataCallBackListener() {
                                    @Override
                                    public void OnNetDataCallBack(List<PushMsg> pushMsgList) {
                                        if (pushMsgList != null && pushMsgList.size() > 0) {
                                            Collections.reverse(pushMsgList);
                                            dealUnReceiveMessage(pushMsgList, "backward");
                                        } else {
                                            headView.setVisibility(View.GONE);
                                            haveMoreData = false;
                                        }
                                    }

                                    @Override
                                    public void OnLocalDataCallBack(final List<MsgInfo> msgInfoList) {
                                        // The header stays visible during the delay, which also
                                        // keeps a second load from starting.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                headView.setVisibility(View.GONE);
                                                adapter.addDatas(msgInfoList);
                                                adapter.notifyDataSetChanged();
                                                listView.setSelection(msgInfoList.size());
                                                haveMoreData = true;
                                            }
                                        }, 1000);
                                    }
                                };

                                // Picks the source: no local rows goes to the server, a gap
                                // between the last local row and the oldest shown row goes to the
                                // server, and otherwise loadBackRecordData checks the local page
                                // for holes. For example, oldest shown 41 with last local 40 goes
                                // on to the check, while last local 38 is a gap.
                                if (localMsgInfoList == null || localMsgInfoList.isEmpty()) {
                                    //本地库中没有消息数据，直接请求网络
                                    queryFeedbackRecord(item.getTime(), callBackListener);
                                } else {
                                    //本地库中小于等于第一条数据的消息
                                    Long firstMessageNo = localMsgInfoList.get(localMsgInfoList.size() - 1).getMessageNo();
                                    // The last local row is the one next to the oldest shown row,
                                    // and its number must be exactly one lower. A last local row
                                    // without a number skips this test.
                                    if (firstMessageNo != null && item.getMessageNo() != firstMessageNo + 1) {
                                        queryFeedbackRecord(item.getTime(), callBackListener);
                                    } else {
                                        loadBackRecordData(item.getTime(), localMsgInfoList, callBackListener);
                                    }
                                }
                            }
                        };
                        longTask.setPriority(TaskPriority.UI_TOP);
                        longTask.executeOnExecutor(TaskManager.getExecutor());
                    }
                } catch (Exception e) {
                }
                break;
        }
    }

    // Precondition: localMsgInfoList is non-empty, since both ends are read. The page is complete
    // when its number span equals its size. For example, 31..50 with 20 rows gives 50 - 31 + 1 =
    // 20, so the local rows are used. 25..50 with 20 rows gives 26 > 20, so the page has holes and
    // the server is asked instead. If either end has no number, the local rows are used as they
    // are.
    private void loadBackRecordData(long currentOldestTime, List<MsgInfo> localMsgInfoList, OnDataCallBackListener callBackListener) {
        int size = localMsgInfoList.size();
        Long lastMsgNo = localMsgInfoList.get(size - 1).getMessageNo();
        Long firstMsgNo = localMsgInfoList.get(0).getMessageNo();
        if (lastMsgNo != null && firstMsgNo != null) {
            if ((lastMsgNo - firstMsgNo) + 1 > size) {
                // The server page runs backward from currentOldestTime, which loadMsgFormDB sets
                // to its newest local row and the scroll loader to the oldest shown row.
                queryFeedbackRecord(currentOldestTime, callBackListener);
            } else {
                //本地库中下拉的数据完整，直接加载本地数据
                callBackListener.OnLocalDataCallBack(localMsgInfoList);
            }
        }else {
            //数据不完整，直接加载本地数据
            callBackListener.OnLocalDataCallBack(localMsgInfoList);
        }
    }


    // Receives a medicine through Ring under this filter key and inserts it into the text field;
    // delivery depends on the RingSubscriber registration made in onCreate.
    @Ring(filter = "SELECT_MEDICINE_ASSOCIATION_RING_KEY")
    protected void selectAssociationMedicineRing(MedicineCategoryBean item) {
        mEditTextContent.insert(item);
    }

    // Shown only when the doctor service lookup returns non-empty dynamics text; a tap opens
    // DynamicActivity with its time and text.
    private TextView mDynamicTv;

    // Labels a service row, sets its click handler, which may be null for a service class without
    // one, and appends it to the service strip. The description label is shown once the strip
    // holds a row.
    private void initViewData(LinearLayout ll_container, String lableName, View.OnClickListener onClickListener) {
        ((TextView) ll_container.findViewById(R.id.tv_name)).setText(lableName);
        ll_container.setOnClickListener(onClickListener);
        mServiceAreaLl.addView(ll_container);

        if (mServiceAreaLl.getChildCount() > 0) {
            mServiceDesc.setVisibility(View.VISIBLE);
        } else {
            mServiceDesc.setVisibility(View.GONE);
        }
    }

    private LinearLayout getLayout() {
        int screenWidth = DisplayUtil.getScreenWidth();
        // Inflated with the strip as parent only for its layout parameters and not attached;
        // initViewData adds it.
        LinearLayout ll_serviceGroup = (LinearLayout) mLayoutInflater.inflate(R.layout.item_chat_service_btn, mServiceAreaLl, false);
        ViewGroup.LayoutParams layoutParams = ll_serviceGroup.getLayoutParams();
        ll_serviceGroup.setLayoutParams(layoutParams);
        return ll_serviceGroup;
    }

    // Bound by ButterKnife.bind in onCreateView and used only by the service row builders.
    @BindView(R.id.service_desc)
    TextView mServiceDesc;
    @BindView(R.id.service_area_ll)
    LinearLayout mServiceAreaLl;

    // Rebuilds the base service rows. Each open service (serviceOpenStatus not 0) gets a row named
    // by servicePackageName, while the price or count text goes on the button of the dialog shown
    // on tap. Classes 23 and 24 get no row of their own; they are gathered into one recommend row
    // added at the end.
    private void bindBaseService() {
        // Clearing here, before bindDoctorDoctorServiceGroup appends, puts base rows ahead of the
        // group rows.
        mServiceAreaLl.removeAllViews();
        ArrayList<CommonDialogButtonDTO> recommendButton = new ArrayList<>(2);
        for (DoctorDetail.DoctorServiceBaseOpenInfoForUserVO vo : baseOpenInfos) {
            if (vo.serviceOpenStatus != 0) {
                View.OnClickListener onClickListener = null;
                StringBuilder desc = new StringBuilder();
                ArrayList<CommonDialogButtonDTO> buttons = new ArrayList<>(1);
                CommonDialogButtonDTO btn = new CommonDialogButtonDTO();
                final ArrayList<CommonDialogButtonDTO> finalButtons = buttons;
                // Service classes other than 0, 11, 23, 24 and 25 still get a row, with no click
                // handler.
                switch (vo.serviceClass) {
                    case 0:
                        // Class 0 button text: doingStatus 1 gives 正在进行; remainNum 3 gives
                        // 在线咨询(剩余3次); otherwise price 20 gives 在线咨询(20元).
                        if (vo.doingStatus == 1) {
                            desc.append("正在进行");
                        } else if (vo.remainNum > 0) {
                            desc.append("在线咨询(");
                            desc.append("剩余");
                            desc.append(vo.remainNum);
                            desc.append("次)");
                        } else {
                            desc.append("在线咨询");
                            desc.append("(");
                            desc.append(vo.price);
                            desc.append("元)");
                        }
                        btn.btnStr = desc.toString();
                        finalButtons.add(btn);
                        onClickListener = new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The consult dialog opens only after checkIsLogin passes; the
                                // class 11 row opens its dialog without that check.
                                if (checkIsLogin()) {
                                    CommonDialogVerticalButton commonDialogVerticalButton = CommonDialogVerticalButton.newInstance("图文咨询", "1对1咨询问答，提升您的问诊效率，更好的体验，更多的私密性", finalButtons);
                                    commonDialogVerticalButton.show(getChildFragmentManager(), "");
                                    commonDialogVerticalButton.setOnItemClickListener(new OnItemClickListener<CommonDialogButtonDTO>() {
                                        @Override
                                        public void onItemClick(View view, CommonDialogButtonDTO obj) {
                                            // The inquiry is created with the session name after
                                            // the text 朋友圈 is removed from it.
                                            InquiryUtils2.createInquiryForId(context, mDoctorId, toNick.replace("朋友圈", ""), null, null, null);
                                        }
                                    });
                                    Statistic.onEvent(context, "friendsChatConsultClick");
                                }
                            }
                        };
                        break;
                    case 11:
                        // Class 11 text: remainNum 2 gives 优质就医(剩余2次), otherwise price 30 gives
                        // 优质就医(30元).
                        desc.append("优质就医(");
                        if (vo.remainNum > 0) {
                            desc.append("剩余");
                            desc.append(vo.remainNum);
                            desc.append("次)");
                        } else {
                            desc.append(vo.price);
                            desc.append("元)");
                        }
                        btn.btnStr = desc.toString();
                        finalButtons.add(btn);
                        onClickListener = new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Statistic.onEvent(context, "doctorAppointmentClick");
                                CommonDialogVerticalButton commonDialogVerticalButton = CommonDialogVerticalButton.newInstance("优质就医", "不用去医院排队，预约医生1对1线下就诊", finalButtons);
                                commonDialogVerticalButton.show(getChildFragmentManager(), "");
                                commonDialogVerticalButton.setOnItemClickListener(new OnItemClickListener<CommonDialogButtonDTO>() {
                                    @Override
                                    public void onItemClick(View view, CommonDialogButtonDTO obj) {
                                        ChooseAppointmentDateActivity.startActivity(context, mDoctorId, null, toNick.replace("朋友圈", ""), null);
                                    }
                                });
                                Statistic.onEvent(context, "friendsChatAppointmentClick");

                            }
                        };
                        break;
                    // Classes 23 and 24 share one builder: 24 adds the prefix 不, so price 50 gives
                    // 不指定医生(50元) for 24 and 指定医生(50元) for 23.
                    case 23:
                    case 24:
                        if (vo.serviceClass == 24) {
                            desc.append("不");
                        }
                        desc.append("指定医生(");
                        desc.append(vo.price);
                        desc.append("元)");
                        btn.btnStr = desc.toString();
                        // type 1 marks class 24 and 2 marks class 23; the recommend dialog uses it
                        // to choose the statistics event and passes it to RecommendEditActivity
                        // with the price.
                        btn.type = vo.serviceClass == 24 ? 1 : 2;
                        btn.price = vo.price;
                        recommendButton.add(btn);
                        // continue skips the row for this service; its button is kept for the
                        // combined recommend row.
                        continue;
                    case 25:
                        onClickListener = new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CallServiceActivity.startActivity(context, mDoctorId, null);
                            }
                        };
                        break;
                }

                // Reached for every open service except classes 23 and 24, each getting its own
                // row.
                initViewData(getLayout(), vo.servicePackageName, onClickListener);
            }
        }
        // One recommend row is added after all others when any class 23 or 24 service is open.
        if (!recommendButton.isEmpty()) {
            initViewData(getLayout(), "推荐医生", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonDialogVerticalButton vertical = CommonDialogVerticalButton.newInstance("推荐医生", "医生会根据您的需求，为您推荐医生并帮您预约医生", recommendButton);
                    vertical.show(getChildFragmentManager(), "");
                    vertical.setOnItemClickListener(new OnItemClickListener<CommonDialogButtonDTO>() {
                        @Override
                        public void onItemClick(View view, CommonDialogButtonDTO obj) {
                            if (obj.type == 1) {
                                Statistic.onEvent(context, "friendsChatNoDoctorClick");
                            } else if (obj.type == 2) {
                                Statistic.onEvent(context, "friendsChatAssignedDoctorClick");
                            }
                            RecommendEditActivity.start(context, obj.type, "", mDoctorId, obj.price);
                        }
                    });
                    Statistic.onEvent(context, "friendsChatRecommendClick");
                }
            });
        }
    }

    // Appends one row per open service group after the base rows, without clearing the strip. A
    // tap checks login, records the group name in statistics and opens the rehabilitation list for
    // that group.
    private void bindDoctorDoctorServiceGroup() {
        for (final DoctorDetail.DoctorServiceGroupOpenInfoForUserVO item : groupOpenInfos) {
            if (item.serviceOpenStatus != 0) {
                initViewData(getLayout(), item.serviceGroupName, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkIsLogin()) {
                            Statistic.onEvent(context, "friendsRecoverPackageClick",item.serviceGroupName);
                            RehabilitationListActivity.startActivity(context, mDoctorId, null, item.serviceCategoryGroupId, item.serviceGroupName, toNick.replace("朋友圈", ""), null);
                        }
                    }
                });
            }
        }
    }

    // Receives a friend circle entry through Ring and inserts it into the text field inside a
    // MedicineCategoryBean with useObjType 2, so it goes through the same insert as a medicine.
    @Ring(filter = "FRIEND_LIST_ACTIVITY")
    public void dispatchToFriendListRing(FriendsCircleListInfo.FriendsCircle circle) {
        MedicineCategoryBean bean = new MedicineCategoryBean();
        bean.useObjType = 2;
        bean.medicineName = circle.name;
        // The member ID is carried in the medicineDetailUrl field.
        bean.medicineDetailUrl = circle.memberId;
        mEditTextContent.insert(bean);
    }
}
