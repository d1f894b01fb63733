/*
 * Runs one follow-up or free-clinic chat screen. Launch extras choose the conversation and chat
 * type. Stored messages are shown first. Then newer server records since the last stored message's
 * time are saved to the database, and the first page is reloaded. Text, photo and voice messages
 * are each stored, appended to the adapter and handed to TaskManager to send. Pushed messages come
 * in through onReceiveMsg, and older pages load from the database when the list rests at its top.
 * A minute countdown hides the input bar when follow-up time runs out.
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

import butterknife.ButterKnife;
import butterknife.RestService;

import com.obribex.commons.api.ClinicApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.MsgInfoFactory;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.entity.ImageMsgBody;
import com.obribex.commons.entity.PushMsg;
import com.obribex.commons.entity.TextMsgBody;
import com.obribex.commons.entity.VoiceMsgBody;
import com.obribex.commons.entity.response.FreeClinicStreamFormDTO;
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
import com.obribex.mass.ui.entity.EBNickRecordRequest;
import com.obribex.mass.ui.manager.DataCenterManager;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: 随访聊天页面
 */

@SuppressLint({"Wakelock", "HandlerLeak"})
public class ChatForFollowupActivity extends EBBaseActivity implements View.OnClickListener, AbsListView.OnScrollListener, EBPushMsgMananger.ReceiveMsgListener{

	// Conversation id for the database queries, the message factory and the incoming-message
	// filter, and sent to the server as followUpId; replaced from the "doctorid" extra whenever
	// extras exist.
	private String doctorId="10086";
    private String myDoctorId;
	private boolean isFinished;
	// Selects which server source is polled: 3 uses the follow-up detail request, any other value
	// the free-clinic API.
	private int chatType;
	// Message type passed to MsgInfoFactory: 3 when chatType is 3, 6 when chatType is 10,
	// otherwise left at 0.
	private int msgType;
    private String imageUrl;

	// Set by the view binder in onCreate, so it must not be used before ButterKnife.bind runs.
	@RestService
	ClinicApi api;
	
	public static final String COPY_IMAGE = "EBIM";
	private View recordingContainer;
	private ImageView micImage;
	private TextView recordingHint;
	private ListView chatList;
	private EditText messageInput;
	private View keyboardModeButton;
	private View voiceModeButton;
	private View sendButton;
	private View pressToSpeakButton;
	private ViewPager viewPager;
	private LinearLayout faceContainer;
	private LinearLayout buttonContainer;
	private ImageView emoticonsNormalView;
	private ImageView emoticonsCheckedView;
	private View moreLayout;
	private ChatMessageAdapter chatAdapter;

	// Timer thread running recordRunnable while a recording is in progress.
	private Thread recordThread;

	// Latest recorder amplitude, written by the recording thread and read by the UI handler to
	// pick the mic image.
	private double amplitude;

	private String voiceFilePath;

	// Length of the current recording in seconds, grown by 0.2 per 200 ms tick; static, so it is
	// shared by every instance of this screen.
	private static float recordDuration = 0;

	// One countdown tick; surplusTime drops by one per tick, so it is treated as minutes.
	private static final long autoFlowIntervalMillis = 60 * 1000;

	private static final int UNUSED_FLAG = 1;
	// recordState values: idle, actively recording (the timer thread loops only in this state),
	// and stopped but not yet reset.
	private static final int STATE_IDLE = 0;
	private static final int STATE_RECORDING = 1;
	private static final int STATE_STOPPED = 2;
	// Cap on recording length; the timer thread asks the handler to stop once recordDuration
	// reaches it.
	private static final int MAX_RECORD_SECONDS = 60;

	private List<String> expressionNames;

	public static final int REQUEST_CODE_CAMERA = 0;
	public static final int REQUEST_CODE_LOCAL = 1;

	// Output file handed to the camera; onActivityResult reads the photo back from it because the
	// camera's result intent is not used.
	private File cameraPhotoFile;

	private String chatTitle = "示例助理";
	private Handler flowTimerHandler;

	// Remaining follow-up time in minutes from the server, decremented by the countdown handler.
	private int surplusTime;
	private TextView timeView;
	private TextView tipView;
	
	private CustomTitleBar titleBar;
	private RelativeLayout editLayout;
	private Button moreButton;

	// Page size for history; a query returning exactly this many rows means more may exist.
	private final int pageSize = 10;
	// Cleared whenever a load returns fewer than pageSize rows, which stops further top-of-list
	// loads.
	private boolean hasMoreHistory = true;
	// Toggled by more(); every other panel action resets it, so the next more() press opens the
	// button panel again.
	private boolean isMoreShown = false;

	// Non-selectable list header shown as a loading indicator while an older page is fetched.
	private View headerView;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_single_chat);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
           registerLayoutChangeListener();
        }
		// Binding must come before any loadFreeClinicSince call, since that uses api.
		ButterKnife.bind(this);
		// Registered here and unregistered in onDestroy, so pushed messages reach onReceiveMsg
		// only while this screen exists.
		EBPushMsgMananger.getInstance(this).registerReceiveMsgListener(this);
		// Extras are read before the views are set up, because resetResourcesConfiguration reads
		// isFinished and initTitleBarAndList uses chatTitle, doctorId and imageUrl.
		getVisibleHeight();
		resetResourcesConfiguration();
		initTitleBarAndList();
		// Runs last because it needs chatAdapter from initTitleBarAndList.
		loadHistoryMessages();

	}

    // Copies the launch extras into fields and derives msgType from chatType. With a non-null
    // extras bundle, any missing key overwrites its field with null, false or 0, so the default
    // doctorId and chatTitle apply only when there are no extras at all.
    private void getVisibleHeight() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle args = intent.getExtras();
            if (args != null) {
                chatTitle = args.getString("name");
                doctorId = args.getString("doctorid");
                myDoctorId = args.getString("mydoctorid");
                imageUrl = args.getString("img_url");
                isFinished = args.getBoolean("isfinish");
                chatType = args.getInt("chatType");
                switch (chatType) {
                    case 3:
                        msgType = 3;
                        break;
                    case 10:
                        msgType = 6;
                        break;
                }

            }
        }

    }

	// Looks up the input bar and chat list views, builds three emoticon pages, and wires focus,
	// click and text listeners that keep the panels and the send/more buttons consistent.
	protected void resetResourcesConfiguration() {
		tipView = ((TextView) findViewById(R.id.tip_tv));
		tipView.setVisibility(View.VISIBLE);
		recordingContainer = findViewById(R.id.recording_container);
		micImage = (ImageView) findViewById(R.id.mic_image);
		recordingHint = (TextView) findViewById(R.id.recording_hint);
		chatList = (ListView) findViewById(R.id.chat_list);
		chatList.setOnScrollListener(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
			chatList.setOverScrollMode(View.OVER_SCROLL_NEVER);
		messageInput = (EditText) findViewById(R.id.edit_sendmessage);
		keyboardModeButton = findViewById(R.id.btn_set_mode_keyboard);
		editLayout = (RelativeLayout)findViewById(R.id.edit_layout);
		voiceModeButton = findViewById(R.id.btn_set_mode_voice);
		sendButton = findViewById(R.id.btn_send);
		pressToSpeakButton = findViewById(R.id.btn_press_to_speak);
		viewPager = (ViewPager) findViewById(R.id.vPager);
		faceContainer = (LinearLayout) findViewById(R.id.ll_face_container);
		buttonContainer = (LinearLayout) findViewById(R.id.ll_btn_container);
		emoticonsNormalView = (ImageView) findViewById(R.id.iv_emoticons_normal);
		emoticonsCheckedView = (ImageView) findViewById(R.id.iv_emoticons_checked);
		moreButton = (Button) findViewById(R.id.btn_more);

        emoticonsNormalView.setVisibility(View.GONE);
        emoticonsCheckedView.setVisibility(View.GONE);
        moreLayout = findViewById(R.id.more);
		editLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
		// 59 names, ee_1, ee_3 up to ee_117, later split into pages of 27, 27 and 5 entries.
		expressionNames = getExpressionRes(59);
		List<View> list = new ArrayList<View>();
		View gv1 = createExpressionPage(1);
		View gv2 = createExpressionPage(2);
		View gv3 = createExpressionPage(3);
		list.add(gv1);
		list.add(gv2);
		list.add(gv3);
		viewPager.setAdapter(new ExpressionPagerAdapter(list));

		editLayout.requestFocus();
		pressToSpeakButton.setOnTouchListener(new PressToSpeakListen());
        // Gaining focus closes every panel; losing focus only restores the active input
        // background.
        messageInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isMoreShown = false;
                    moreLayout.setVisibility(View.GONE);
                    moreButton.setBackgroundResource(R.drawable.type_select_btn_nor);
                    editLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
                    moreLayout.setVisibility(View.GONE);
                    emoticonsNormalView.setVisibility(View.GONE);
                    emoticonsCheckedView.setVisibility(View.GONE);
                    faceContainer.setVisibility(View.GONE);
                    buttonContainer.setVisibility(View.GONE);
                } else {
                    editLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
                }
            }

        });
		messageInput.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                isMoreShown = false;
                moreButton.setBackgroundResource(R.drawable.type_select_btn_nor);
                editLayout.setBackgroundResource(R.drawable.input_bar_bg_active);
				moreLayout.setVisibility(View.GONE);
                emoticonsNormalView.setVisibility(View.GONE);
                emoticonsCheckedView.setVisibility(View.GONE);
                faceContainer.setVisibility(View.GONE);
                buttonContainer.setVisibility(View.GONE);
			}
		});
		// Send and more share one slot: any text shows send, and an empty field shows more.
		messageInput.addTextChangedListener(new TextWatcher() {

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
		findViewById(R.id.time_layout).setVisibility(View.GONE);
		// A finished follow-up is read-only, so the whole input bar is hidden.
		if (isFinished) {
			findViewById(R.id.input_layout).setVisibility(View.GONE);
		}
	}

    // Sets up the title bar, the emoticon toggles, the list header and the adapter, which is built
    // with both the conversation id and myDoctorId.
    private void initTitleBarAndList() {
        titleBar = ((CustomTitleBar) findViewById(R.id.title_bar));
        titleBar.setTitleClick(this);
        emoticonsNormalView.setOnClickListener(this);
        emoticonsCheckedView.setOnClickListener(this);
        EBNetManager.getInstance(context);
        titleBar.getEtv_title().setText(chatTitle);

        headerView = LayoutInflater.from(this).inflate(R.layout.view_chatlist_header, null);
        // false makes the header unselectable; it still counts in the list's getCount and sits at
        // position 0.
        chatList.addHeaderView(headerView, null, false);
        chatAdapter = new ChatMessageAdapter(this, doctorId,myDoctorId);
        chatAdapter.setAvatarImagePath(imageUrl);
        chatList.setAdapter(chatAdapter);
        int count = chatList.getCount();
        if (count > 0) {
            // Jumps to the last row; the header alone already makes the count at least one.
            chatList.setSelection(count - 1);
        }
        timeView = (TextView) findViewById(R.id.tv_time);

        // Touching the list hides the keyboard and closes all panels; returning false lets the
        // list still scroll.
        chatList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                isMoreShown = false;
                moreButton.setBackgroundResource(R.drawable.type_select_btn_nor);
                moreLayout.setVisibility(View.GONE);
                emoticonsNormalView.setVisibility(View.INVISIBLE);
                emoticonsCheckedView.setVisibility(View.INVISIBLE);
                faceContainer.setVisibility(View.GONE);
                buttonContainer.setVisibility(View.GONE);
                return false;
            }
        });
    }

    @Override
	protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Camera results use the file chosen in takePhoto and are compressed, while gallery
		// results resolve the returned Uri to a path off the UI thread. Any exception here is
		// swallowed.
		try {
			if (resultCode == RESULT_OK) {
				if (requestCode == REQUEST_CODE_CAMERA) {
					if (cameraPhotoFile != null && cameraPhotoFile.exists()) {
						processPicture(cameraPhotoFile.getAbsolutePath(), true);
					}
				} else if (requestCode == REQUEST_CODE_LOCAL) {
					// A gallery result without data is dropped silently.
					if (data != null) {
						Uri selectedImage = data.getData();
						if (selectedImage != null) {
							resolveImagePath(selectedImage);
						} else {
							Utils.showToast(this, "找不到图片");
						}
					}
				}
			}
		} catch (Exception ignored) {
		}
	}

	// Dispatches clicks from the emoticon toggles, send, photo, gallery, secondary-chat and title
	// bar buttons.
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Opens the panel area on the emoticon page instead of the button grid.
			case R.id.iv_emoticons_normal:
                isMoreShown = false;
                moreButton.setBackgroundResource(R.drawable.type_select_btn_nor);
				moreLayout.setVisibility(View.VISIBLE);
				emoticonsNormalView.setVisibility(View.INVISIBLE);
				emoticonsCheckedView.setVisibility(View.INVISIBLE);
				buttonContainer.setVisibility(View.GONE);
				faceContainer.setVisibility(View.VISIBLE);
				hideKeyboard();
				break;
			case R.id.iv_emoticons_checked:
                isMoreShown = false;
                moreButton.setBackgroundResource(R.drawable.type_select_btn_nor);
				emoticonsNormalView.setVisibility(View.INVISIBLE);
				emoticonsCheckedView.setVisibility(View.INVISIBLE);
				buttonContainer.setVisibility(View.VISIBLE);
				faceContainer.setVisibility(View.GONE);
				moreLayout.setVisibility(View.GONE);
				break;
			case R.id.btn_send:
				showPushMessageDialog(messageInput.getText().toString());
				break;
			case R.id.btn_take_picture:
				takePhoto();
				break;
			case R.id.btn_picture:
				pickPicture();
				break;
			case R.id.btn_sec:
				openActivity(ChatForSecActivity.class);
				break;
			case R.id.title_bar_left:
				if (!isFinishing()) finish();
				break;
			// The right title button ends the follow-up; the countdown hides it when time runs
			// out.
			case R.id.title_bar_right:
				finishFollowup();
				break;
			default:
				break;
		}
	}

	// Converts pushed server records into MsgInfo rows through TaskManager and saves them only if
	// at least one results.
	private void handlePushMessages(final List<PushMsg> pushMsgs) {
		if (pushMsgs != null) {
			List<MsgInfo> msgInfos = TaskManager.getInstance(this).dealUnReceiveMessage(pushMsgs);
			if (msgInfos != null && !msgInfos.isEmpty()) saveAndShowMessages(msgInfos);
		}
	}

	// Asks the server to end the follow-up. On success the data center is refreshed and the screen
	// closes; on failure only the progress dialog goes away and the chat stays open.
	private void finishFollowup() {
		showProgressDialog("正在结束随访......");
		RequestParams params = new RequestParams();
		params.addRequestParameter("followUpId", doctorId);
		ReqManager.getInstance(context).sendRequest(ReqEnum.CREATEFOLLOWUPEND, new ReqCallBack() {
			@Override
			public void onReqSuccess(Object response, String msg) {
				dismissProgressDialog();
				DataCenterManager.getInstance().refreshData();
				finish();
			}

			@Override
			public void onReqFailed(String errMsg) {
				dismissProgressDialog();
			}
		}, params);
	}

	/**
	 * 照相获取图片
	 */
	private void takePhoto() {
		// The camera output path comes from CacheFileUtils and needs the SD card, so without one
		// nothing is launched.
		if (!CacheFileUtils.isSDCardAvaiable()) {
			Utils.showToast(getApplicationContext(), "SD卡不存在，不能拍照");
			return;
		}
		try {
			String imagePath = CacheFileUtils.getUpLoadPhotosPath();
			// Kept in a field because the camera writes to this file and the result callback needs
			// the path.
			cameraPhotoFile = new File(imagePath);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraPhotoFile));
			startActivityForResult(intent, REQUEST_CODE_CAMERA);
		} catch (Exception ignored) {
		}

	}

	private void pickPicture() {
		try {
			Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(pickIntent, REQUEST_CODE_LOCAL);
		} catch (Exception ignored) {
		}
	}

	private void showPushMessageDialog(final String message) {
		// Empty input is ignored, so send does nothing on blank text; text messages pass content
		// type 0, while image uses 1 and voice 2.
		if (!TextUtils.isEmpty(message)) {
			MsgInfo temp = MsgInfoFactory.creatMsgInfo(doctorId, 0, 0, 0, msgType);
			TextMsgBody text = new TextMsgBody();
			text.setText(message);
			temp.setBodyForBaseMsg(text);
			sendMessage(temp);
		}
	}

	private void sendVoiceMessage() {
		// Sends only if the recorded file exists; the duration comes from the static
		// recordDuration set by the timer thread.
		if (CacheFileUtils.isExists(voiceFilePath)) {
			MsgInfo temp = MsgInfoFactory.creatMsgInfo(doctorId, 2, 0, 0, msgType);
			VoiceMsgBody voice = new VoiceMsgBody();
			voice.setTime(recordDuration);
			voice.setVoiceFilePath(voiceFilePath);
			temp.setBodyForBaseMsg(voice);
			sendMessage(temp);
		}
	}

	private void processPicture(final String imagePath, final boolean compress) {
		// Prepares the image file on the task executor, then sends it on the UI thread; camera
		// shots pass compress true, gallery picks false.
		Task task = new Task<Object, String, String>() {
			@Override
			protected String doInBackground(Object... params) {
				return BitmapUtils.getMsgPicFile(imagePath, compress);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				sendImageMessage(result);
			}
		};
		task.setPriority(TaskPriority.UI_TOP);
		task.executeOnExecutor(TaskManager.getExecutor());
	}

	private void sendImageMessage(final String result) {
		// Expects the prepared result as three '|'-separated parts, of which only the first, the
		// image path, is used; any other shape sends nothing and shows nothing.
		String[] infos = result.split("\\|");
		if (infos != null && infos.length == 3) {
			String imagePath = infos[0];
			// A missing file, or a path of "-1" or "-2", ends with the not-found toast.
			if (!CacheFileUtils.isExists(imagePath)) {
				Utils.showToast(this, "找不到图片");
				return;
			}
			if (imagePath.equals("-1")) {
				Utils.showToast(this, "找不到图片");
				return;
			} else if (imagePath.equals("-2")) {
				Utils.showToast(this, "找不到图片");
				return;
			} else {
				MsgInfo temp = MsgInfoFactory.creatMsgInfo(doctorId, 1, 0, 0, msgType);
				ImageMsgBody image = new ImageMsgBody();
				image.setImageFilePath(imagePath);
				temp.setBodyForBaseMsg(image);
				sendMessage(temp);
			}
		}

	}

	private void loadHistoryMessages() {
		// Reads the first 10 stored messages off the UI thread and shows them. It then fetches
		// newer server records from the time of the list's last entry, or from 0 when nothing is
		// stored.
		Task task = new Task<Object, String, List<MsgInfo>>() {
			@Override
			protected List<MsgInfo> doInBackground(Object... params) {
				List<MsgInfo> msgInfos = EBDBManager.getInstance(ChatForFollowupActivity.this).queryMsgInfos(doctorId, -1, 10);
				return msgInfos;
			}

			@Override
			protected void onPostExecute(List<MsgInfo> msgInfos) {
				showMessages(msgInfos);
				if (msgInfos != null && msgInfos.size() > 0) {
					if (chatType == 3) {
						loadDetailsSince(msgInfos.get(msgInfos.size() - 1).getTime());
					} else {
						loadFreeClinicSince(msgInfos.get(msgInfos.size() - 1).getTime());
					}
				} else {
					if (chatType == 3) {
						loadDetailsSince(0);
					} else {
						loadFreeClinicSince(0);
					}
				}
			}
		};
		task.setPriority(TaskPriority.UI_TOP);
		task.executeOnExecutor(TaskManager.getExecutor());
	}

	// Requests follow-up detail records changed since lastModifyTime. A positive surplusTime
	// restarts the minute countdown. Zero or less hides input and sets the stored session status
	// to 3, unless the screen already opened as finished. Any returned records then go through
	// handlePushMessages.
	private void loadDetailsSince(long lastModifyTime) {
		showProgressDialog("请稍等");
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("followUpId", doctorId);
		params.addQueryStringParameter("all", "false");
		params.addQueryStringParameter("lastModifyTime", lastModifyTime + "");
		ReqManager.getInstance(this).sendRequest(ReqEnum.FOLLOWUPDETAIL, new ReqCallBack() {
			@Override
			public void onReqSuccess(Object response, String msg) {
				dismissProgressDialog();
				EBNickRecordRequest record = (EBNickRecordRequest) response;
				if (record != null) {
					surplusTime = record.getSurplusTime();
					if (surplusTime > 0) {
						startAutoFlowTimer();
					} else {
						if (!isFinished){
							findViewById(R.id.input_layout).setVisibility(View.GONE);
							EBDBManager.getInstance(context).updateSessionInfoStatus(doctorId, 3);
						}
					}
					List<PushMsg> pushMsgs = record.getRecordDTOs();
					if (pushMsgs != null && pushMsgs.size() > 0) {
						handlePushMessages(pushMsgs);
					}
				}
			}

			@Override
			public void onReqFailed(String errMsg) {
				dismissProgressDialog();
			}
		}, params);
	}

	// Fetches free-clinic records since lastModifyTime through the injected api and passes any
	// returned records to handlePushMessages; the failure override does nothing here.
	private void loadFreeClinicSince(long lastModifyTime) {
		api.getFreeClinic(false, doctorId, lastModifyTime, new ServiceCallbackWithToast(this) {
			@Override
			public void onSuccess(Object result) {
				FreeClinicStreamFormDTO form = (FreeClinicStreamFormDTO) result;
				if (form != null) {
					List<PushMsg> pushMsgs = form.getRecordDetailDTOList();
					if (pushMsgs != null && pushMsgs.size() > 0) {
						handlePushMessages(pushMsgs);
					}
				}
			}

			@Override
			public void failed(String errorTO, String errorMsg) {
			}

		});
	}

	// Inserts the new messages and re-reads the first page in the background. On the UI thread the
	// adapter's current list is cleared in place before the fresh page is set. Receipt is
	// confirmed to TaskManager only after the insert has completed.
	private void saveAndShowMessages(final List<MsgInfo> msgInfos) {
		Task task = new Task<Object, String, List<MsgInfo>>() {

			@Override
			protected List<MsgInfo> doInBackground(Object... params) {
				EBDBManager.getInstance(context).insertMsgInfoList(msgInfos);
				return EBDBManager.getInstance(context).queryMsgInfos(doctorId, -1, 10);
			}

			@Override
			protected void onPostExecute(List<MsgInfo> result) {
				List<MsgInfo> oldInfos = chatAdapter.getDatas();
				if (oldInfos != null && oldInfos.size() > 0) {
					oldInfos.clear();
				}
				showMessages(result);
				TaskManager.getInstance(context).confirmReceiveMsgInfo(msgInfos);
			}
		};
		task.setPriority(TaskPriority.UI_TOP);
		task.executeOnExecutor(TaskManager.getExecutor());
	}

	// Replaces the adapter data and scrolls down; hasMoreHistory becomes true only for a full
	// page, so 10 rows gives true while 7 rows, an empty list or null gives false.
	private void showMessages(List<MsgInfo> msgInfos) {
		if (chatAdapter != null && msgInfos != null && !msgInfos.isEmpty()) {
			chatAdapter.setDatas(msgInfos);
			chatAdapter.refresh();
			chatList.setSelection(msgInfos.size() - 1);
			hasMoreHistory = msgInfos.size() == pageSize;
		} else {
			hasMoreHistory = false;
		}
	}

	// Turns a gallery Uri into a file path in the background; a null result or the literal string
	// "null" counts as not found.
	private void resolveImagePath(final Uri selectedImage) {
		try {
			Task task = new Task<Object, String, String>() {
				@Override
				protected String doInBackground(Object... params) {
					String imagePath = Utils.getRealImagePath((Activity) context, selectedImage);
					return imagePath;
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					if (result != null && !result.equals("null")) {
						processPicture(result, false);
					} else {
						Utils.showToast(ChatForFollowupActivity.this, "找不到图片");
					}
				}
			};
			task.setPriority(TaskPriority.UI_TOP);
			task.executeOnExecutor(TaskManager.getExecutor());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Inserts the message first so the database row id is set on msgInfo before it is shown and
	// handed to TaskManager with the adapter's listener. The input field is cleared for every
	// message type, including voice and image.
	private void sendMessage(final MsgInfo msgInfo) {
		msgInfo.setId(EBDBManager.getInstance(context).insertMsgInfo(msgInfo));

		// 显示发送的消息
		if (chatAdapter != null) {
			chatAdapter.addData(msgInfo);
			chatAdapter.refresh();
		}
		if (chatList.getCount() > 0) {
			chatList.setSelection(chatList.getCount() - 1);
		}
		messageInput.setText("");
		TaskManager.getInstance(this).sendMsg(chatAdapter.listen, msgInfo, doctorId);
	}


	/**
	 * 切换到语音输入模式
	 */
	public void setModeVoice(View v) {
		// Voice mode hides the text bar and the clicked voice button, shows the keyboard toggle
		// and press-to-speak button, and shows the button container.
		hideKeyboard();
		moreButton.setBackgroundResource(R.drawable.type_select_btn_nor);
		editLayout.setVisibility(View.GONE);
		moreLayout.setVisibility(View.GONE);
		v.setVisibility(View.GONE);
		keyboardModeButton.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.VISIBLE);
		pressToSpeakButton.setVisibility(View.VISIBLE);
		emoticonsNormalView.setVisibility(View.GONE);
        emoticonsCheckedView.setVisibility(View.GONE);
        buttonContainer.setVisibility(View.VISIBLE);
		faceContainer.setVisibility(View.GONE);
	}

	/**
	 * 切换到键盘输入模式
	 */
	public void setModeKeyboard(View v) {
		// Restores keyboard mode, focuses the input and shows the soft keyboard; the send/more
		// choice repeats the TextWatcher rule so it matches any existing text.
		moreButton.setBackgroundResource(R.drawable.type_select_btn_nor);
		editLayout.setVisibility(View.VISIBLE);
		moreLayout.setVisibility(View.GONE);
		v.setVisibility(View.GONE);
		voiceModeButton.setVisibility(View.VISIBLE);
		messageInput.setFocusable(true);
        messageInput.setFocusableInTouchMode(true);
        messageInput.requestFocus();
        ConfigManager.displayTheKeyboard(this, messageInput);
		pressToSpeakButton.setVisibility(View.GONE);
		if (TextUtils.isEmpty(messageInput.getText())) {
            moreButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
		} else {
            moreButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 点击文字图片按钮
	 */
	public void more(View v) {
		// The first press opens the panel area on the button grid and hides the keyboard. A second
		// press switches from the emoticon page back to the button grid if that page is showing,
		// otherwise it closes the panel area.
		if (!isMoreShown) {
            isMoreShown = true;
			hideKeyboard();
			v.setBackgroundResource(R.drawable.type_select_btn_nor);
			moreLayout.setVisibility(View.VISIBLE);
            buttonContainer.setVisibility(View.VISIBLE);
            faceContainer.setVisibility(View.GONE);
            emoticonsNormalView.setVisibility(View.GONE);
            emoticonsCheckedView.setVisibility(View.GONE);
		} else {
            isMoreShown = false;
			v.setBackgroundResource(R.drawable.type_select_btn_nor);
            if (faceContainer.getVisibility() == View.VISIBLE) {
                faceContainer.setVisibility(View.GONE);
                buttonContainer.setVisibility(View.VISIBLE);
            } else {
                moreLayout.setVisibility(View.GONE);
            }
		}
	}

	/**
	 * 点击编辑框获取焦点
	 */
	public void editClick(View v) {
		// Scrolls to the newest row and closes the panel area if it is open.
		chatList.setSelection(chatList.getCount() - 1);
		if (moreLayout.getVisibility() == View.VISIBLE) {
			moreLayout.setVisibility(View.GONE);
			emoticonsNormalView.setVisibility(View.GONE);
			emoticonsCheckedView.setVisibility(View.GONE);
		}

	}

	// 重置录音音量图片
	private void resetRecordIcon() {
		micImage.setImageResource(R.drawable.record_animate_01);
	}

	/**
	 * 长按说话
	 */
	class PressToSpeakListen implements View.OnTouchListener {
		/**
		 * A press starts recording, and sliding above the button (negative y) arms cancel. Release
		 * then discards, rejects as too short, or sends. Returning true on down keeps the move and
		 * up events coming; returning false on failure stops them.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean isTouched = false;
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (!CacheFileUtils.isSDCardAvaiable()) {
						Utils.showToast(ChatForFollowupActivity.this, "发送语音需要sdcard支持！");
						return false;
					}
					try {
						v.setPressed(true);
						// start recording
						EBNetManager.getInstance(context).lockWifi();
						// Any playing voice message is stopped so it does not overlap the new
						// recording.
						EBMediaPlayerManager.getInstance().stop();
						recordingContainer.setVisibility(View.VISIBLE);
						recordingHint.setText(getString(R.string.move_up_to_cancel));
						recordingHint.setBackgroundColor(Color.TRANSPARENT);
						voiceFilePath = CacheFileUtils.getMsgVoicesPath();
						EBRecorderManager.getInstance().start(voiceFilePath);
						// The state must be RECORDING before the thread starts, or its loop exits
						// at once.
						recordState = STATE_RECORDING;
						recordThread = new Thread(recordRunnable);
						recordThread.start();
						isTouched = true;
					} catch (Exception e) {
						// Undoes partial setup so the wifi lock and recorder are not left held.
						v.setPressed(false);
						EBNetManager.getInstance(context).releaseLock();
						EBRecorderManager.getInstance().stop();
						recordingContainer.setVisibility(View.INVISIBLE);
						Utils.showToast(ChatForFollowupActivity.this, getString(R.string.recoding_fail));
						return false;
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if (event.getY() < 0) {
						recordingHint.setText(getString(R.string.release_to_cancel));
						recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
					} else {
						recordingHint.setText(getString(R.string.move_up_to_cancel));
						recordingHint.setBackgroundColor(Color.TRANSPARENT);
					}
					isTouched = true;
					break;
				case MotionEvent.ACTION_UP:
					// STOPPED is accepted too, so a recording cut at the 60-second cap by the
					// timer is still sent on release.
					if (recordState == STATE_RECORDING || recordState == STATE_STOPPED) {
						recordState = STATE_STOPPED;
						v.setPressed(false);
						recordingContainer.setVisibility(View.INVISIBLE);
						EBNetManager.getInstance(context).releaseLock();
						EBRecorderManager.getInstance().stop();
						amplitude = 0;
						resetRecordIcon();
						// Releasing above the button discards the recording.
						if (event.getY() < 0) {
							voiceFilePath = null;
						} else {
							boolean isValid = EBRecorderManager.getInstance().isValid();
							// Under one second means fewer than about five 200 ms ticks; an
							// invalid recorder result is rejected the same way.
							if (recordDuration < 1 || !isValid) {
								voiceFilePath = null;
								Utils.showToast(ChatForFollowupActivity.this, "录音时间太短");
								recordState = STATE_IDLE;
							} else {
								// After sending, recordState stays STOPPED until the next press
								// sets it.
								sendVoiceMessage();
							}

						}
					}
					isTouched = true;
					break;
				// Any other action, such as cancel, stops recording and resets to idle.
				default:
					resetRecordIcon();
					recordingContainer.setVisibility(View.INVISIBLE);
					EBRecorderManager.getInstance().stop();
					EBNetManager.getInstance(context).releaseLock();
					recordState = STATE_IDLE;
					return false;
			}
			return isTouched;
		}
	}

	// Builds one emoticon grid page from expressionNames plus a trailing delete key; with 59
	// names, pages 1, 2 and 3 hold 28, 28 and 6 cells.
	private View createExpressionPage(int page) {
		View view = View.inflate(this, R.layout.chat_expression_gridview, null);
		ScrollViewGridView emojiconsGrid = (ScrollViewGridView) view.findViewById(R.id.gridview);
		List<String> viewList = new ArrayList<String>();
		if (page == 1) {
			viewList.addAll(expressionNames.subList(0, 27));
		} else if (page == 2) {
			viewList.addAll(expressionNames.subList(27, 54));
		} else if (page == 3) {
			viewList.addAll(expressionNames.subList(54, expressionNames.size()));
		}
		viewList.add("delete_expression");
		final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, viewList);
		emojiconsGrid.setAdapter(expressionAdapter);
		// 设置表情点击事件
		emojiconsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String expression = (String) expressionAdapter.getItem(position);
				// Exceptions from inserting or deleting are swallowed.
				try {

					// Emoticons are inserted or deleted only while the keyboard toggle is hidden,
					// that is, in text-input mode.
					if (keyboardModeButton.getVisibility() != View.VISIBLE) {
						if (!expression.equals("delete_expression")) { // 不是删除键，显示表情
							messageInput.append(SmileUtils.getSmiledText(ChatForFollowupActivity.this, SmileUtils.getStrPattern(expression)));
						} else { // 删除文字或者表情
							if (!TextUtils.isEmpty(messageInput.getText())) {
								// Deletes before the cursor. If the text from the last '[' up to
								// the cursor is a SmileUtils key, the whole token goes; otherwise
								// only one character goes. For example, with the cursor at 8 and
								// the last '[' at 3, it removes 3..8 or only 7..8.
								int selectionStart = messageInput.getSelectionStart();// 获取光标的位置
								if (selectionStart > 0) {
									String text = messageInput.getText().toString()
											.substring(0, selectionStart);
									int lastIndexOf = text.lastIndexOf("[");
									if (lastIndexOf != -1) {
										CharSequence cs = text.substring(lastIndexOf,
												selectionStart).toString();

										if (SmileUtils.containsKey(cs.toString()))
											messageInput.getEditableText().delete(lastIndexOf,
													selectionStart);
										else
											messageInput.getEditableText().delete(selectionStart - 1,
													selectionStart);
									} else {
										messageInput.getEditableText().delete(selectionStart - 1,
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

	/**
	 * 生成表情资源名称列表
	 */
	public List<String> getExpressionRes(int getSum) {
		// Produces odd-numbered names, so getSum 3 gives ee_1, ee_3 and ee_5.
		List<String> reslist = new ArrayList<String>();
		for (int x = 1; x <= getSum; x++) {
			String filename = "ee_" + (x * 2 - 1);
			reslist.add(filename);

		}
		return reslist;

	}

	// Initialized when the instance is created, before onCreate, so methods and anonymous classes
	// can use it as both Context and Activity.
	private Context context = this;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		EBPushMsgMananger.getInstance(this).unRegisterReceiveMsgListener(this);
		// Stopping the countdown removes its pending message so it does not fire after
		// destruction.
		stopAutoFlowTimer();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (chatAdapter != null) {
			chatAdapter.refresh();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen marks the conversation read and releases the wifi lock, player and
		// recorder; exceptions are ignored.
		try {
			TaskManager.getInstance(context).updateMsgReadFromNETAndDB(doctorId);
			EBNetManager.getInstance(context).releaseLock();
			EBMediaPlayerManager.getInstance().stop();
			EBRecorderManager.getInstance().stop();
			recordingContainer.setVisibility(View.INVISIBLE);
		} catch (Exception ignored) {
		}
	}

	private void hideKeyboard() {
        ConfigManager.hideTheKeyboard(this, messageInput);
	}

	// Shared between the touch listener, the timer thread and its handler.
	private int recordState = STATE_IDLE;

	// Timer loop for a recording: every 200 ms it adds 0.2 s to recordDuration and posts the
	// amplitude for the mic image, and at MAX_RECORD_SECONDS it asks the handler to stop. The loop
	// ends once recordState leaves RECORDING.
	private Runnable recordRunnable = new Runnable() {
		@SuppressLint("HandlerLeak")
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// what 0 is the automatic stop at the cap; setting STOPPED ends the timer loop.
				case 0:
					if (recordState == STATE_RECORDING) {
						recordState = STATE_STOPPED;
						EBRecorderManager.getInstance().stop();
						amplitude = 0;
					}
					break;
				// what 1 maps amplitude to a mic image; for example 1000 falls in 800 to 1600 and
				// shows record_animate_03, and 14000 or above shows record_animate_01.
				case 1:
					int imageId;
					if (amplitude < 200) {
						imageId = R.drawable.record_animate_01;
					} else if (amplitude > 200 && amplitude < 400) {
						imageId = R.drawable.record_animate_01;
					} else if (amplitude > 400 && amplitude < 800) {
						imageId = R.drawable.record_animate_02;
					} else if (amplitude > 800 && amplitude < 1600) {
						imageId = R.drawable.record_animate_03;
					} else if (amplitude > 1600 && amplitude < 3200) {
						imageId = R.drawable.record_animate_04;
					} else if (amplitude > 3200 && amplitude < 5000) {
						imageId = R.drawable.record_animate_05;
					} else if (amplitude > 5000 && amplitude < 7000) {
						imageId = R.drawable.record_animate_06;
					} else if (amplitude > 7000 && amplitude < 10000) {
						imageId = R.drawable.record_animate_07;
					} else if (amplitude > 10000 && amplitude < 14000) {
						imageId = R.drawable.record_animate_08;
					} else {
						imageId = R.drawable.record_animate_01;
					}

					micImage.setImageResource(imageId);
					break;
				default:
					break;
				}
			}
		};

		@Override
		public void run() {
			recordDuration = 0;
			while (recordState == STATE_RECORDING) {
				if (recordDuration >= MAX_RECORD_SECONDS) {
					handler.sendEmptyMessage(0);
				} else {
					try {
						Thread.sleep(200);
						recordDuration += 0.2;
						// Re-checked after the sleep so no amplitude is read once recording has
						// stopped.
						if (recordState == STATE_RECORDING) {
							amplitude = EBRecorderManager.getInstance().getAmplitude();
							handler.sendEmptyMessage(1);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	};

	@Override
	public void onBackPressed() {
		// The first back press closes the panel area; the next one finishes the screen.
		if (moreLayout.getVisibility() == View.VISIBLE) {
			moreLayout.setVisibility(View.GONE);
			emoticonsNormalView.setVisibility(View.GONE);
			emoticonsCheckedView.setVisibility(View.GONE);
		} else {
			if (!isFinishing()) finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// A new intent for the same conversation ("userId" equal to doctorId) is passed through; a
		// different one replaces this screen with a fresh launch of that intent.
		String chatId = intent.getStringExtra("userId");
		if (doctorId.equals(chatId)) super.onNewIntent(intent);
		else {
			finish();
			startActivity(intent);
		}
	}

	@Override
	public void onReceiveMsg(MsgInfo msgInfo) {
		// Only messages whose toId matches this conversation are appended.
		if (msgInfo != null && msgInfo.getToId().equals(doctorId) && chatAdapter != null) {
			chatAdapter.addData(msgInfo);
			refreshChatList();
		}
	}

	private void refreshChatList() {
		if (chatAdapter != null) chatAdapter.refresh();
		if (chatList.getCount() > 0) chatList.setSelection(chatList.getCount() - 1);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// When scrolling stops at the top, loads the next older page from the database. A visible
		// header marks a load in progress and blocks a second one. The page index is
		// count/pageSize, so 20 loaded rows ask for page 2.
		switch (scrollState) {

		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE://停止滚动
			try {
				if ((view.getFirstVisiblePosition() == 0) && hasMoreHistory){
					if (!hasMoreHistory) {
						headerView.setVisibility(View.GONE);
						break;
					}
					if (chatAdapter.getItem(0) == null) {
						headerView.setVisibility(View.GONE);
                        break;
                    }
					if (headerView.getVisibility() != View.VISIBLE) {
						headerView.setVisibility(View.VISIBLE);
						// The query itself runs on the UI thread; only the display is deferred.
						final List<MsgInfo> historyList = EBDBManager.getInstance(this).queryMsgInfos(doctorId,chatAdapter.getCount()/pageSize,pageSize);
                        // After a one-second delay the header hides and the older rows are added;
                        // a short or empty page clears hasMoreHistory.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                headerView.setVisibility(View.GONE);
                                if (historyList == null||historyList.isEmpty()) {
									hasMoreHistory = false;
                                } else {
									chatAdapter.addDatas(historyList);
									chatAdapter.notifyDataSetChanged();
									chatList.setSelection(historyList.size());
									hasMoreHistory = historyList.size() == pageSize;
                                }
                            }
                        }, 1000);
					}
				}
			} catch (Exception ignored) {
			}
			break;
		}
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}
	
    @SuppressLint("DefaultLocale")
	public void startAutoFlowTimer() {
		// Stopping first nulls the handler, so each call builds a fresh one and repeated detail
		// loads never leave two countdowns running.
		stopAutoFlowTimer();
		if (flowTimerHandler == null) {
			// For example, surplusTime 125 shows 2小时5分钟.
			int hour = surplusTime / 60;
			int minute = surplusTime % 60;
			String timeString = String.format("%d小时%d分钟", hour, minute);
			timeView.setText(timeString);
			flowTimerHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					surplusTime--;
					// At zero the countdown hides the end button and the input bar;
					// stopAutoFlowTimer nulls the handler, so the check below does not re-post.
					if (surplusTime <= 0) {
						stopAutoFlowTimer();
						titleBar.getB_right().setVisibility(View.GONE);
						findViewById(R.id.input_layout).setVisibility(View.GONE);
					} else {
						int hour = surplusTime / 60;
						int minute = surplusTime % 60;
						String timeString = String.format("%d小时%d分钟", hour, minute);
						timeView.setText(timeString);
					}
					if (flowTimerHandler != null) {
						sendMessageDelayed(flowTimerHandler.obtainMessage(0), autoFlowIntervalMillis);
					} else {
						stopAutoFlowTimer();
					}
				}
			};
			Message timerMessage = flowTimerHandler.obtainMessage(0);
			flowTimerHandler.sendMessageDelayed(timerMessage, autoFlowIntervalMillis);
		}
	}

	public void stopAutoFlowTimer() {
		// Removes the pending tick and drops the handler; it also works when no countdown is
		// running.
		if (flowTimerHandler != null) {
			flowTimerHandler.removeMessages(0);
		}
		flowTimerHandler = null;
	}
}
