/*
 * Shows the detail of one inquiry, identified by the sessionId extra. It reads the launch extras
 * and builds a pull list view with a header and a footer. It then requests the inquiry from the
 * server, fills the header with components for that inquiry type, and puts the doctor's conclusion
 * in the footer. Attached report pictures are grouped by name and become the list's rows through
 * InquiryPicsAdapter. Camera and gallery launches share imagePath and picPath with
 * onActivityResult, which processes the image on a background task and hands the first path
 * segment to suggestionLayout. While resumed, the activity listens for pushed messages to show an
 * unread badge, and a title-bar popup offers a refund or an evaluation depending on status.
 */
package com.obribex.mass.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.RestService;

import com.obribex.commons.api.OrderApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.entity.EBInquiryPic;
import com.obribex.commons.entity.PushMsg;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.tools.BitmapUtils;
import com.obribex.commons.tools.Utils;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.widget.VPullListView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.tools.InquiryUtils;
import com.obribex.mass.ui.adapter.InquiryPicsAdapter;
import com.obribex.mass.ui.component.ChildrenFirstVisitLayout;
import com.obribex.mass.ui.component.InquiryAsthmaActLayout;
import com.obribex.mass.ui.component.InquiryBronchiectasisLayout;
import com.obribex.mass.ui.component.InquiryBronchiectasisPTLayout;
import com.obribex.mass.ui.component.InquiryCancerInterventionLayout;
import com.obribex.mass.ui.component.InquiryCancerInterventionPTLayout;
import com.obribex.mass.ui.component.InquiryChestPainLayout;
import com.obribex.mass.ui.component.InquiryChronicCoughLayout;
import com.obribex.mass.ui.component.InquiryColdLayout;
import com.obribex.mass.ui.component.InquiryCopdLayout;
import com.obribex.mass.ui.component.InquiryCopdPTLayout;
import com.obribex.mass.ui.component.InquiryCoughLayout;
import com.obribex.mass.ui.component.InquiryDyspneaLayout;
import com.obribex.mass.ui.component.InquiryFeverLayout;
import com.obribex.mass.ui.component.InquiryHeadLayout;
import com.obribex.mass.ui.component.InquiryHemoptysisLayout;
import com.obribex.mass.ui.component.InquiryInterstitialPneumoniaLayout;
import com.obribex.mass.ui.component.InquiryPulmonaryEmbolismLayout;
import com.obribex.mass.ui.component.InquiryPulmonaryEmbolismPTLayout;
import com.obribex.mass.ui.component.InquiryPulmonaryInfectionLayout;
import com.obribex.mass.ui.component.InquiryPulmonaryNodulesLayout;
import com.obribex.mass.ui.component.InquiryPurposeLayout;
import com.obribex.mass.ui.component.InquirySnoringLayout;
import com.obribex.mass.ui.component.InquirySnoringPTLayout;
import com.obribex.mass.ui.component.InquirySuggestionFinishLayout;
import com.obribex.mass.ui.component.InquirySuggestionLayout;
import com.obribex.mass.ui.component.InquiryTakeMedicineLayout;
import com.obribex.mass.ui.entity.EBAsthmaAct;
import com.obribex.mass.ui.entity.EBBronchiectasisPT;
import com.obribex.mass.ui.entity.EBBronchiectasisSYM;
import com.obribex.mass.ui.entity.EBCancerInterventionPT;
import com.obribex.mass.ui.entity.EBCancerInterventionSYM;
import com.obribex.mass.ui.entity.EBChestPain;
import com.obribex.mass.ui.entity.EBChronicCoughSYM;
import com.obribex.mass.ui.entity.EBColdSYM;
import com.obribex.mass.ui.entity.EBConclusion;
import com.obribex.mass.ui.entity.EBCopdPT;
import com.obribex.mass.ui.entity.EBCopdSYM;
import com.obribex.mass.ui.entity.EBCough;
import com.obribex.mass.ui.entity.EBDyspnea;
import com.obribex.mass.ui.entity.EBFever;
import com.obribex.mass.ui.entity.EBHemoptysis;
import com.obribex.mass.ui.entity.EBInquiryDetail;
import com.obribex.mass.ui.entity.EBInterstitialPneumoniaSYM;
import com.obribex.mass.ui.entity.EBMedicineInfo;
import com.obribex.mass.ui.entity.EBPulmonaryEmbolismPT;
import com.obribex.mass.ui.entity.EBPulmonaryEmbolismSYM;
import com.obribex.mass.ui.entity.EBPulmonaryInfectionSYM;
import com.obribex.mass.ui.entity.EBPulmonaryNodulesSYM;
import com.obribex.mass.ui.entity.EBSnoringPT;
import com.obribex.mass.ui.entity.EBSnoringSYM;
import com.obribex.mass.ui.listener.ChildrenOptionInterface;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Screen for a single inquiry; it is also a push-message listener, so that incoming messages for
 * the shown session can light the unread badge.
 */
@SuppressLint("HandlerLeak")
public class InquiryDetailNewActivity extends EBBaseActivity implements View.OnClickListener,
		EBPushMsgMananger.ReceiveMsgListener {

	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult;
	 * REQUEST_CLOSE ends this activity, but only when its result is RESULT_OK.
	 */
	private static final int REQUEST_CLOSE = 1000;
	private static final int REQUEST_CAPTURE = 1001;
	private static final int REQUEST_PICK = 1002;

	/**
	 * Read from the isfinish extra, defaulting to false. When true, the footer holding the chat
	 * and repeat-inquiry actions is shown; when false, the chat entry is hidden.
	 */
	private boolean isFinish;
	LinearLayout noticeLayout;
	ImageView noticeImage;
	TextView noticeText;
	Button noticeButton;
	/**
	 * Filled by the generated ViewBinder during ButterKnife.bind in onCreate, and used for the
	 * refund request.
	 */
	@RestService
	OrderApi mOrderApi;

	/**
	 * Inquiry id from the launch extras. It serves as the detail query key, the id for the notice
	 * and refund requests, the key for the unread count, and the value that incoming messages are
	 * matched against.
	 */
	private String sessionId;
	/**
	 * Status extra, used only for the initial label; showDetail works from the server's status
	 * instead.
	 */
	private int status;
	/**
	 * Target for captured or picked pictures; both image handlers skip adding a picture while this
	 * is null.
	 */
	private InquirySuggestionLayout suggestionLayout;
	private InquirySuggestionFinishLayout suggestionFinishLayout;
	/**
	 * Inflated without a parent and added as a non-selectable list header; it holds the doctor,
	 * additional-info and type-specific components.
	 */
	private LinearLayout headerLayout;
	/**
	 * List footer that receives the conclusion component, so the conclusion appears after the
	 * picture rows.
	 */
	private LinearLayout footerContainer;
	private CustomTitleBar titleBar;
	private EBInquiryDetail inquiryDetail;
	/**
	 * First segment of the processed image path, passed to suggestionLayout.
	 */
	private String picPath;
	/**
	 * Set to the camera output file before capture. It is then replaced by the result string of
	 * the background image processing, which may be a sentinel or a '|'-separated list of paths.
	 */
	private String imagePath;
	private VPullListView listView;
	private InquiryPicsAdapter picsAdapter;
	private TextView statusText;
	private RelativeLayout imLayout;
	private View footerLayout;
	private ImageView badgerImage;
	private ImageView imImage;
	/**
	 * Written by the background unread-count query and read when that task posts back on the UI
	 * thread.
	 */
	private boolean hasUnreadMsg = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inquiry_detail);
		// Binding must come first so that mOrderApi exists before any refund request is made.
		ButterKnife.bind(this);
		// Extras are read before the views are built, because initViews3 picks the status label
		// from them.
		getVisibleHeight();
		initViews3();
		// Requested last, because its callback writes into the views created above.
		loadInquiryDetail();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}

	/**
	 * Reads the isfinish, sessionId and status extras. With no intent or no extras, the fields
	 * keep their defaults of false, null and 0.
	 */
	private void getVisibleHeight() {
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				isFinish = bundle.getBoolean("isfinish", false);
				sessionId = bundle.getString("sessionId");
				status = bundle.getInt("status");
			}
		}
	}

	/**
	 * Finds the views and wires the click handlers. Refresh and load-more are locked, so the list
	 * only scrolls the header, the picture rows and the footer.
	 */
	private void initViews3() {
		titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
		titleBar.setTitleClick(this);
		titleBar.getB_right().setOnClickListener(this);
		noticeLayout = (LinearLayout) findViewById(R.id.layout_tixing);
		noticeImage = (ImageView) findViewById(R.id.image_tixing);
		noticeText = (TextView) findViewById(R.id.tv_tixing);
		noticeButton = (Button) findViewById(R.id.btn_tixing);
		noticeButton.setOnClickListener(this);
		listView = (VPullListView) findViewById(R.id.com_pull_listview);
		headerLayout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.view_inquiry_detail_header, null);
		footerContainer = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.view_inquiry_detail_footer, null);
		listView.lockLoadMore();
		listView.lockRefresh();
		listView.addHeaderView(headerLayout, null, false);
		listView.addFooterView(footerContainer, null, false);
		picsAdapter = new InquiryPicsAdapter(this);
		listView.setAdapter(picsAdapter);
		imLayout = (RelativeLayout) findViewById(R.id.im_layout);
		footerLayout = findViewById(R.id.footer_layout);
		imLayout.setOnClickListener(this);
		findViewById(R.id.tv_im).setOnClickListener(this);
		findViewById(R.id.tv_again_inquiry).setOnClickListener(this);
		badgerImage = (ImageView) findViewById(R.id.iv_badger);
		imImage = (ImageView) findViewById(R.id.iv_im);
		String status = "";
		// Status values 1 to 4 each map to a fixed label; any other value, including the default
		// 0, leaves the label empty.
		switch (this.status) {
		case 1:
			status = "等待医生回复";
			break;
		case 2:
			status = "正在进行";
			break;
		case 3:
			status = "已完结";
			break;
		case 4:
			status = "您尚未评价";
			break;
		default:
			break;
		}
		statusText = (TextView) findViewById(R.id.tv_status);
		statusText.setText(status);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only RESULT_OK results are handled, so a cancelled camera or picker does nothing, and
		// unknown request codes are ignored.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CAPTURE) {
				handleCapturedImage();
			} else if (requestCode == REQUEST_PICK) {
				handlePickedImage(intent);
			} else if (requestCode == REQUEST_CLOSE) {
				finish();
			}
		}
	}

	/**
	 * Handles a camera result. The photo must exist at imagePath, the file chosen in
	 * onLayoutChanged; if it does not, picPath is cleared and a toast is shown. Otherwise the file
	 * is processed off the UI thread and the outcome is checked back on the UI thread.
	 */
	private void handleCapturedImage() {
		if (!CacheFileUtils.isExists(imagePath)) {
			picPath = null;
			Utils.showToast(this, "图片不存在~");
		} else {
			Task<Object, Object, String> task = new Task<Object, Object, String>() {
				@Override
				protected String doInBackground(Object... params) {
					// Returns either a path string or one of the sentinels "-1" and "-2", which
					// the toasts below report as an image that is too narrow or an aspect ratio
					// out of range.
					return BitmapUtils.getAvatarPhotos(imagePath, true);
				}

				@Override
				protected void onPostExecute(String path) {
					super.onPostExecute(path);
					imagePath = path;
					if ("-1".equals(imagePath)) {
						Utils.showToast(context, "图片宽度不能小于480像素");
					} else if ("-2".equals(imagePath)) {
						Utils.showToast(context, "图片高与宽比例须在<=2且＞=0.5之间");
					} else if (!CacheFileUtils.isExists(imagePath)) {
						Utils.showToast(context, "图片不存在~");
					} else {
						// The result may hold several paths separated by '|', escaped here because
						// split takes a regex. Only the first path is used, e.g. "x/a.jpg|x/b.jpg"
						// gives picPath "x/a.jpg".
						String[] values = imagePath.split("\\|");
						picPath = values[0];
						if (CacheFileUtils.isExists(picPath)
								&& suggestionLayout != null) {
							suggestionLayout.addPicFilepath(picPath);
						}
					}
				}
			};
			// Runs on the shared TaskManager executor at the top UI priority.
			task.setPriority(TaskPriority.UI_TOP);
			task.executeOnExecutor(TaskManager.getExecutor());
		}
	}

	/**
	 * Opens the system gallery picker; its result arrives in onActivityResult under REQUEST_PICK.
	 * A launch failure, such as no app handling the intent, is only logged.
	 */
	public void resetResourcesConfiguration() {
		try {
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, REQUEST_PICK);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts the camera with a fresh upload file as EXTRA_OUTPUT. imagePath must be set before the
	 * launch, because handleCapturedImage reads the photo from that path afterwards.
	 */
	public void onLayoutChanged() {
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			imagePath = CacheFileUtils.getUpLoadPhotosPath();
			final Uri uri = Uri.fromFile(new File(imagePath));
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			intent.putExtra("orientation", 0);
			startActivityForResult(intent, REQUEST_CAPTURE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resolves the picked content Uri to a file path on a background task, then applies the same
	 * sentinel and first-segment rules as handleCapturedImage.
	 */
	private void handlePickedImage(Intent intent) {
		final Uri uri = intent.getData();
		Task<Object, Object, String> task = new Task<Object, Object, String>() {
			@Override
			protected String doInBackground(Object... params) {
				return Utils.getRealImagePath((Activity) context, uri);
			}

			@Override
			protected void onPostExecute(String path) {
				super.onPostExecute(path);
				imagePath = path;
				if (!CacheFileUtils.isExists(imagePath)) {
					Utils.showToast(context, "图片不存在~");
				} else if (imagePath.equals("-1")) {
					Utils.showToast(context, "图片宽度不能小于480像素");
				} else if (imagePath.equals("-2")) {
					Utils.showToast(context, "图片高与宽比例须在<=2且＞=0.5之间");
				} else {
					String[] values = imagePath.split("\\|");
					picPath = values[0];
					if (CacheFileUtils.isExists(picPath)
							&& suggestionLayout != null) {
						suggestionLayout.addPicFilepath(picPath);
					}
				}
			}
		};
		task.setPriority(TaskPriority.UI_TOP);
		task.executeOnExecutor(TaskManager.getExecutor());
	}

	@Override
	public void onClick(View v) {
		// Dispatches clicks by view id, covering the title bar, the notice button, both chat
		// entries and the repeat-inquiry text.
		switch (v.getId()) {
		case R.id.title_bar_left:
			finish();
			break;
		case R.id.tv_im:
		case R.id.im_layout:
			// The chat screen gets the launch extras plus the doctor's head-image url, which is
			// null when there is no doctor; nothing opens before the detail has loaded.
			if (inquiryDetail != null) {
				Bundle bundle = getIntent().getExtras();
				DoctorDTO doctorDTO = inquiryDetail.getDoctorDTO();
				bundle.putString("img_url", doctorDTO != null ? doctorDTO
						.getHeadUrl() : null);
				openActivityWithExtras(ChatForInquiryActivity.class, bundle);
			}
			break;
		case R.id.tv_again_inquiry:
			// Starts a new inquiry with the same doctor as the loaded detail.
			new InquiryUtils(context, inquiryDetail.getDoctorDTO())
					.sendInquiryRequest();
			break;
		case R.id.btn_tixing:
			// Sends a reminder for this inquiry. On success the button is swapped for the notice
			// image; on failure the button stays as it was.
			RequestParams requestParams = new RequestParams();
			requestParams.addRequestParameter("inquiryId", sessionId);
			ReqManager.getInstance(this).sendRequest(ReqEnum.NOTICEINQUIRY, new ReqCallBack<ReqCallBack.Void>() {
				@Override
				public void onReqSuccess(ReqCallBack.Void data, String StatusDesc) {
					noticeButton.setVisibility(View.GONE);
					noticeImage.setVisibility(View.VISIBLE);
				}

				@Override
				public void onReqFailed(String errorDesc) {

				}
			}, requestParams);
			break;
		case R.id.title_bar_right:
			// The popup depends on the loaded status, so it is offered only after the detail has
			// arrived.
			if (inquiryDetail != null) {
				showMorePopup();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Currently open title-bar popup, or null when none is open.
	 */
	private PopupWindow morePopup;

	/**
	 * Queries the detail with inquiryStreamFormId set to sessionId and all set to false. Success
	 * goes to showDetail; a failure leaves the screen with only the views from initViews3.
	 */
	private void loadInquiryDetail() {
		RequestParams requestParams = new RequestParams();
		requestParams.addQueryStringParameter("inquiryStreamFormId", sessionId);
		requestParams.addQueryStringParameter("all", "false");
		ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYINQUIRYDETAIL, new ReqCallBack<EBInquiryDetail>() {
			@Override
			public void onReqSuccess(EBInquiryDetail detail, String StatusDesc) {
				showDetail(detail);
			}

			@Override
			public void onReqFailed(String errorDesc) {

			}
		}, requestParams);
	}

	/**
	 * Stores the detail and sets the chat icon, the waiting notice, the right title button and the
	 * footer visibility from the server status. It then adds header components in a fixed order:
	 * doctor, additional info, type-specific components, pictures. The conclusion goes to the
	 * footer. Nothing is removed first, so a second call would add every component again.
	 */
	private void showDetail(EBInquiryDetail data) {
		if (data == null) {
			return;
		}
		inquiryDetail = data;
		// Passes the detail's message records to TaskManager's unreceived-message handling.
		markMessagesReceived(data);
		int status = data.getStatus();
		// Status 3 gets the detail chat icon; every other status gets the normal one.
		if (status != 3) {
			imImage.setImageResource(R.drawable.icon_im);
		} else {
			imImage.setImageResource(R.drawable.icon_imdetail);
		}
		int noticeStatus = data.getNoticeStatus();
		// Only status 1 shows the waiting notice and the right title button. The notice offers the
		// remind button only when noticeStatus is 2; for any other value the image is shown
		// instead.
		if (status == 1) {
			noticeLayout.setVisibility(View.VISIBLE);
			titleBar.getB_right().setVisibility(View.VISIBLE);
			if (noticeStatus != 2) {
				noticeButton.setVisibility(View.GONE);
				noticeImage.setVisibility(View.VISIBLE);
			} else {
				noticeButton.setVisibility(View.VISIBLE);
				noticeImage.setVisibility(View.GONE);
			}
			DoctorDTO doctorDTO = data.getDoctorDTO();
			// The doctor's name is prefixed when a doctor is present; otherwise the text starts
			// with the space.
			noticeText.setText((doctorDTO != null?doctorDTO.getName():"") + " 医生将尽快回复您的咨询，请耐心等待...");
		} else {
			titleBar.getB_right().setVisibility(View.GONE);
		}

		// Each branch changes only one view: true shows footerLayout, and false hides imLayout.
		if (isFinish) {
			footerLayout.setVisibility(View.VISIBLE);
		} else {
			imLayout.setVisibility(View.GONE);
		}
		addDoctorHeadView(data);
		addAdditionalInfoView(data);
		// Types 0 and 1 show the general symptom components under the existing title. Types 2 to
		// 12 set their own title and components, and only 2 and 3 also list medicines. Any other
		// type goes to showChildrenInquiry, which handles 15 to 20 and adds nothing for the rest.
		switch (data.getInquiryType()) {
		case 0:
			addSymptomViews(data);
			break;
		case 1:
			addSymptomViews(data);
			break;
		case 2:// "间质性肺炎",
			titleBar.getEtv_title().setText("间质性肺炎");
			addInterstitialView(data);
			addMedicineView(data);
			addPicsView(data);
			break;
		case 3:// "慢性咳嗽",
			titleBar.getEtv_title().setText("慢性咳嗽");
			addChronicCoughView(data);
			addMedicineView(data);
			addPicsView(data);
			break;
		case 4:// "鼾症",
			titleBar.getEtv_title().setText("鼾症");
			addSnoringViews(data);
			addPicsView(data);
			break;
		case 5:// "介入治疗",
			titleBar.getEtv_title().setText("介入治疗");
			addCancerInterventionViews(data);
			addPicsView(data);
			break;
		case 6:// "肺栓塞",
			titleBar.getEtv_title().setText("肺栓塞");
			addPulmonaryEmbolismViews(data);
			addPicsView(data);
			break;
		case 7:// "肺小结节",
			titleBar.getEtv_title().setText("肺小结节");
			addPulmonaryNodulesView(data);
			addPicsView(data);
			break;
		case 8:// "慢性阻塞性疾病",
			titleBar.getEtv_title().setText("慢性阻塞性疾病");
			addCopdViews(data);
			addPicsView(data);
			break;
		case 9:// "支气管扩张",
			titleBar.getEtv_title().setText("支气管扩张");
			addBronchiectasisViews(data);
			addPicsView(data);
			break;
		case 10:// "感冒",
			titleBar.getEtv_title().setText("感冒");
			addColdView(data);
			addPicsView(data);
			break;
		case 11:// "肺部感染性疾病",
			titleBar.getEtv_title().setText("肺部感染性疾病");
			addPulmonaryInfectionView(data);
			addPicsView(data);
			break;
		case 12:// "哮喘",
			titleBar.getEtv_title().setText("哮喘");
			addAsthmaActView(data);
			addPicsView(data);
			break;
		default:
			showChildrenInquiry(data);
			break;
		}
		// Called for every type; addConclusionView itself skips status 1 and empty conclusions.
		addConclusionView(data);
	}

	/**
	 * Each children's type sets a title, adds an option component when its data object is present,
	 * then adds medicines and pictures. A null type, or one outside 15 to 20, adds nothing.
	 */
	private void showChildrenInquiry(EBInquiryDetail data) {
		if (data == null || data.getInquiryType() == null)
			return;
		switch (data.getInquiryType()) {
		case 15:// "儿童急性支气管炎"
			titleBar.getEtv_title().setText("儿童急性支气管炎");
			if (data.childrenAcuteBronchitis != null)
				addChildrenOptionView(data.childrenAcuteBronchitis);
			addMedicineView(data);
			addPicsView(data);
			break;
		case 16:// "儿童急性感染性喉炎"
			titleBar.getEtv_title().setText("儿童急性感染性喉炎");
			if (data.childrenAIL != null)
				addChildrenOptionView(data.childrenAIL);
			addMedicineView(data);
			addPicsView(data);
			break;
		case 17:// "儿童急性上呼吸道感染"
			titleBar.getEtv_title().setText("儿童急性上呼吸道感染");
			if (data.childrenAURI != null)
				addChildrenOptionView(data.childrenAURI);
			addMedicineView(data);
			addPicsView(data);
			break;
		case 18:// "儿童支气管哮喘"
			titleBar.getEtv_title().setText("儿童支气管哮喘");
			if (data.childrenBronchialAsthma != null)
				addChildrenOptionView(data.childrenBronchialAsthma);
			addMedicineView(data);
			addPicsView(data);
			break;
		case 19:// "儿童肺炎症状概述"
			titleBar.getEtv_title().setText("儿童肺炎症状概述");
			if (data.childrenPneumonia != null)
				addChildrenOptionView(data.childrenPneumonia);
			addMedicineView(data);
			addPicsView(data);
			break;
		case 20:// "儿童鼻炎症状"
			titleBar.getEtv_title().setText("儿童鼻炎症状");
			if (data.childrenRhinitis != null)
				addChildrenOptionView(data.childrenRhinitis);
			addMedicineView(data);
			addPicsView(data);
			break;
		}
	}

	/**
	 * Inflates the shared children's component, sets its heading from the data's header title,
	 * then binds the data after attaching the component to the header.
	 */
	private void addChildrenOptionView(ChildrenOptionInterface data) {
		ChildrenFirstVisitLayout childrenView = (ChildrenFirstVisitLayout) LayoutInflater
				.from(this).inflate(R.layout.component_children_first_visit,
						null);
		((TextView) childrenView.findViewById(R.id.inquiry_purpose))
				.setText(data.getHeaderTitle());
		headerLayout.addView(childrenView);
		childrenView.setData(data);
	}

	/**
	 * A null detail is ignored; the message list is passed on as it is, even when null.
	 */
	private void markMessagesReceived(EBInquiryDetail data) {
		if (data != null) {
			List<PushMsg> messageList = data.getRecordDetailDTOList();
			TaskManager.getInstance(this).dealUnReceiveMessage(messageList);
		}
	}

	/**
	 * Shows the additional info in the header only when it has text, audio or at least one
	 * picture; an all-empty object adds nothing.
	 */
	private void addAdditionalInfoView(EBInquiryDetail data) {
		if (data != null) {
			EBConclusion conclusion = data.getAdditionalInfo();
			if (conclusion != null) {
				if (!TextUtils.isEmpty(conclusion.getWord())
						|| !TextUtils.isEmpty(conclusion.getAudio())
						|| (conclusion.getPicture() != null && !conclusion
								.getPicture().isEmpty())) {
					InquiryPurposeLayout doctorView = (InquiryPurposeLayout) LayoutInflater
							.from(this).inflate(
									R.layout.component_inquiry_purpose, null);
					headerLayout.addView(doctorView);
					doctorView.setData(conclusion);
				}
			}
		}
	}

	/**
	 * Adds the doctor component, always the first in the header, when the detail names a doctor.
	 */
	private void addDoctorHeadView(EBInquiryDetail data) {
		if (data != null) {
			DoctorDTO doctorDTO = data.getDoctorDTO();
			if (doctorDTO != null) {
				InquiryHeadLayout doctorView = (InquiryHeadLayout) LayoutInflater
						.from(this).inflate(R.layout.component_inquiry_head,
								null);
				headerLayout.addView(doctorView);
				doctorView.setData(doctorDTO);
			}
		}
	}

	/**
	 * With report pictures present, this adds a heading component to the header and gives the
	 * grouped pictures to the adapter, so the pictures appear as list rows below the header.
	 * Without pictures, the adapter keeps whatever groups it already had.
	 */
	private void addPicsView(EBInquiryDetail data) {
		if (data != null) {
			List<EBInquiryPic> picList = data.getLaboratorySheets();
			if (picList != null && !picList.isEmpty()) {
				View view = LayoutInflater.from(this).inflate(
						R.layout.component_inquiry_pic, null);
				headerLayout.addView(view);
				ArrayList<ArrayList<EBInquiryPic>> groups = groupPicsByName(picList);
				picsAdapter.setGroups(groups);
				picsAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Buckets pictures by name, keeping input order inside each bucket. Example: names A, B, A
	 * give groups [A#1, A#2] and [B#1]. Group order follows HashMap iteration, not first
	 * appearance, and a null name forms its own group. A null or empty list returns null, which
	 * addPicsView never passes.
	 */
	private ArrayList<ArrayList<EBInquiryPic>> groupPicsByName(
			List<EBInquiryPic> list) {
		if (list == null || list.isEmpty())
			return null;
		int count = list.size();
		Map<String, ArrayList<EBInquiryPic>> map = new HashMap<String, ArrayList<EBInquiryPic>>();
		ArrayList<ArrayList<EBInquiryPic>> groups = new ArrayList<ArrayList<EBInquiryPic>>();
		for (int i = 0; i < count; i++) {
			EBInquiryPic pic = list.get(i);
			String name = pic.getName();
			if (!map.containsKey(name)) {
				ArrayList<EBInquiryPic> groupList = new ArrayList<EBInquiryPic>();
				map.put(name, groupList);
				groupList.add(pic);
			} else {
				ArrayList<EBInquiryPic> groupList = map.get(name);
				groupList.add(pic);
			}
		}
		Iterator<Map.Entry<String, ArrayList<EBInquiryPic>>> entries = map
				.entrySet().iterator();
		while (entries.hasNext()) {
			Map.Entry<String, ArrayList<EBInquiryPic>> entry = entries.next();
			groups.add(entry.getValue());
		}
		return groups;
	}

	/**
	 * Adds the asthma component only when the detail carries that part; otherwise this type shows
	 * just the shared views and pictures.
	 */
	private void addAsthmaActView(EBInquiryDetail data) {
		if (data != null) {
			EBAsthmaAct asthmaAct = data.getAsthmaAct();
			if (asthmaAct != null) {
				InquiryAsthmaActLayout symptomView = (InquiryAsthmaActLayout) LayoutInflater
						.from(this).inflate(
								R.layout.component_inquiry_asthmaact, null);
				headerLayout.addView(symptomView);
				symptomView.setData(asthmaAct);
			}
		}
	}

	private void addPulmonaryInfectionView(EBInquiryDetail data) {
		if (data != null) {
			EBPulmonaryInfectionSYM pulmonaryInfectionSYM = data
					.getPulmonaryInfectionSYM();
			if (pulmonaryInfectionSYM != null) {
				InquiryPulmonaryInfectionLayout symptomView = (InquiryPulmonaryInfectionLayout) LayoutInflater
						.from(this).inflate(
								R.layout.component_inquiry_pulmonaryinfection,
								null);
				headerLayout.addView(symptomView);
				symptomView.setData(pulmonaryInfectionSYM);
			}
		}
	}

	private void addColdView(EBInquiryDetail data) {
		if (data != null) {
			EBColdSYM coldSYM = data.getColdSYM();
			if (coldSYM != null) {
				InquiryColdLayout symptomView = (InquiryColdLayout) LayoutInflater
						.from(this).inflate(R.layout.component_inquiry_cold,
								null);
				headerLayout.addView(symptomView);
				symptomView.setData(coldSYM);
			}
		}
	}

	/**
	 * Adds the symptom component and then the PT component, each only when its part of the detail
	 * is present, so either one can appear alone.
	 */
	private void addBronchiectasisViews(EBInquiryDetail data) {
		if (data != null) {
			EBBronchiectasisSYM bronchiectasisSYM = data
					.getBronchiectasisSYM();
			if (bronchiectasisSYM != null) {
				InquiryBronchiectasisLayout symptomView = (InquiryBronchiectasisLayout) LayoutInflater
						.from(this).inflate(
								R.layout.component_inquiry_bronchiectasis, null);
				headerLayout.addView(symptomView);
				symptomView.setData(bronchiectasisSYM);
			}
			EBBronchiectasisPT bronchiectasisPT = data.getBronchiectasisPT();
			if (bronchiectasisPT != null) {
				InquiryBronchiectasisPTLayout symptomView = (InquiryBronchiectasisPTLayout) LayoutInflater
						.from(this).inflate(
								R.layout.component_inquiry_bronchiectasispt,
								null);
				headerLayout.addView(symptomView);
				symptomView.setData(bronchiectasisPT);
			}
		}
	}

	/**
	 * Same two-part pattern: the COPD symptom component first, then its PT component, each only
	 * when present.
	 */
	private void addCopdViews(EBInquiryDetail data) {
		if (data != null) {
			EBCopdSYM copdSYM = data.getCopdSYM();
			if (copdSYM != null) {
				InquiryCopdLayout symptomView = (InquiryCopdLayout) LayoutInflater
						.from(this).inflate(R.layout.component_inquiry_copd,
								null);
				headerLayout.addView(symptomView);
				symptomView.setData(copdSYM);
			}
			EBCopdPT copdPT = data.getCopdPT();
			if (copdPT != null) {
				InquiryCopdPTLayout symptomView = (InquiryCopdPTLayout) LayoutInflater
						.from(this).inflate(R.layout.component_inquiry_copdpt,
								null);
				headerLayout.addView(symptomView);
				symptomView.setData(copdPT);
			}
		}
	}

	private void addPulmonaryNodulesView(EBInquiryDetail data) {
		if (data != null) {
			EBPulmonaryNodulesSYM pulmonaryNodulesSYM = data
					.getPulmonaryNodulesSYM();
			if (pulmonaryNodulesSYM != null) {
				InquiryPulmonaryNodulesLayout symptomView = (InquiryPulmonaryNodulesLayout) LayoutInflater
						.from(this).inflate(
								R.layout.component_inquiry_pulmonarynodules,
								null);
				headerLayout.addView(symptomView);
				symptomView.setData(pulmonaryNodulesSYM);
			}
		}
	}

	/**
	 * Adds the embolism symptom component and then the one for getPePT, each independently of the
	 * other.
	 */
	private void addPulmonaryEmbolismViews(EBInquiryDetail data) {
		if (data != null) {
			EBPulmonaryEmbolismSYM pulmonaryEmbolismSYM = data
					.getPulmonaryEmbolismSYM();
			if (pulmonaryEmbolismSYM != null) {
				InquiryPulmonaryEmbolismLayout symptomView = (InquiryPulmonaryEmbolismLayout) LayoutInflater
						.from(this).inflate(
								R.layout.component_inquiry_pulmonaryembolism,
								null);
				headerLayout.addView(symptomView);
				symptomView.setData(pulmonaryEmbolismSYM);
			}
			EBPulmonaryEmbolismPT pePT = data.getPePT();
			if (pePT != null) {
				InquiryPulmonaryEmbolismPTLayout symptomView = (InquiryPulmonaryEmbolismPTLayout) LayoutInflater
						.from(this).inflate(
								R.layout.component_inquiry_pulmonaryembolismpt,
								null);
				headerLayout.addView(symptomView);
				symptomView.setData(pePT);
			}
		}
	}

	/**
	 * Adds the intervention symptom component and then its PT component, each only when the
	 * matching part exists.
	 */
	private void addCancerInterventionViews(EBInquiryDetail data) {
		if (data != null) {
			EBCancerInterventionSYM cancerInterventionSYM = data
					.getCancerInterventionSYM();
			if (cancerInterventionSYM != null) {
				InquiryCancerInterventionLayout symptomView = (InquiryCancerInterventionLayout) LayoutInflater
						.from(this)
						.inflate(R.layout.component_inquiry_cancerintervention,
								null);
				headerLayout.addView(symptomView);
				symptomView.setData(cancerInterventionSYM);
			}
			EBCancerInterventionPT cancerInterventionPT = data
					.getCancerInterventionPT();
			if (cancerInterventionPT != null) {
				InquiryCancerInterventionPTLayout symptomView = (InquiryCancerInterventionPTLayout) LayoutInflater
						.from(this)
						.inflate(R.layout.component_inquiry_cancerinterventionpt,
								null);
				headerLayout.addView(symptomView);
				symptomView.setData(cancerInterventionPT);
			}
		}
	}

	/**
	 * Adds the snoring symptom component and then its PT component, each only when present.
	 */
	private void addSnoringViews(EBInquiryDetail data) {
		if (data != null) {
			EBSnoringSYM snoringSYM = data.getSnoringSYM();
			if (snoringSYM != null) {
				InquirySnoringLayout symptomView = (InquirySnoringLayout) LayoutInflater
						.from(this).inflate(R.layout.component_inquiry_snoring,
								null);
				headerLayout.addView(symptomView);
				symptomView.setData(snoringSYM);
			}
			EBSnoringPT snoringPT = data.getSnoringPT();
			if (snoringPT != null) {
				InquirySnoringPTLayout symptomView = (InquirySnoringPTLayout) LayoutInflater
						.from(this).inflate(R.layout.component_inquiry_snoringpt,
								null);
				headerLayout.addView(symptomView);
				symptomView.setData(snoringPT);
			}
		}
	}

	private void addInterstitialView(EBInquiryDetail data) {
		if (data != null) {
			EBInterstitialPneumoniaSYM interstitialPneumoniaSYM = data
					.getInterstitialPneumoniaSYM();
			if (interstitialPneumoniaSYM != null) {
				InquiryInterstitialPneumoniaLayout symptomView = (InquiryInterstitialPneumoniaLayout) LayoutInflater
						.from(this).inflate(
								R.layout.component_inquiry_interstitial, null);
				headerLayout.addView(symptomView);
				symptomView.setData(interstitialPneumoniaSYM);
			}
		}
	}

	/**
	 * Adds the medicine list only when it is non-empty; it is called for types 2 and 3 and for the
	 * children's types.
	 */
	private void addMedicineView(EBInquiryDetail data) {
		if (data != null) {
			List<EBMedicineInfo> medicineList = data.getMedicineInfos();
			if (medicineList != null && !medicineList.isEmpty()) {
				InquiryTakeMedicineLayout medicineView = (InquiryTakeMedicineLayout) LayoutInflater
						.from(this).inflate(
								R.layout.component_inquiry_take_medicine, null);
				headerLayout.addView(medicineView);
				medicineView.setData(medicineList);
			}
		}
	}

	private void addChronicCoughView(EBInquiryDetail data) {
		if (data != null) {
			EBChronicCoughSYM chronicCoughSYM = data.getChronicCoughSYM();
			if (chronicCoughSYM != null) {
				InquiryChronicCoughLayout symptomView = (InquiryChronicCoughLayout) LayoutInflater
						.from(this).inflate(
								R.layout.component_inquiry_chroniccough, null);
				headerLayout.addView(symptomView);
				symptomView.setData(chronicCoughSYM);
			}
		}
	}

	/**
	 * The doctor's conclusion is shown only once the status is other than 1 and the conclusion has
	 * text, audio or pictures. suggestionFinishLayout holds the last component created.
	 */
	private void addConclusionView(EBInquiryDetail data) {
		if (data != null) {
			if (data.getStatus() != 1) {
				EBConclusion conclusion = data.getConclusion();
				if (conclusion != null) {
					if (!TextUtils.isEmpty(conclusion.getWord())
							|| !TextUtils.isEmpty(conclusion.getAudio())
							|| (conclusion.getPicture() != null && !conclusion
									.getPicture().isEmpty())) {
						suggestionFinishLayout = (InquirySuggestionFinishLayout) LayoutInflater
								.from(this).inflate(
										R.layout.component_inquiry_suggestionfinished,
										null);
						suggestionFinishLayout.setData(conclusion);
						footerContainer.addView(suggestionFinishLayout);
					}
				}
			}
		}
	}

	/**
	 * For the general types, adds whichever of hemoptysis, chest pain, fever, dyspnea and cough
	 * are present, always in that order.
	 */
	private void addSymptomViews(EBInquiryDetail data) {
		if (data != null) {
			EBHemoptysis hemoptysis = data.getHemoptysis();
			if (hemoptysis != null) {
				InquiryHemoptysisLayout hemoptysisView = (InquiryHemoptysisLayout) LayoutInflater
						.from(this).inflate(R.layout.component_inquiry_hemoptysis,
								null);
				headerLayout.addView(hemoptysisView);
				hemoptysisView.setData(hemoptysis);
			}
			EBChestPain chestPain = data.getChestPain();
			if (chestPain != null) {
				InquiryChestPainLayout chestPainView = (InquiryChestPainLayout) LayoutInflater
						.from(this).inflate(R.layout.component_inquiry_chestpain,
								null);
				headerLayout.addView(chestPainView);
				chestPainView.setData(chestPain);
			}
			EBFever fever = data.getFever();
			if (fever != null) {
				InquiryFeverLayout feverView = (InquiryFeverLayout) LayoutInflater
						.from(this).inflate(R.layout.component_inquiry_fever,
								null);
				headerLayout.addView(feverView);
				feverView.setData(fever);
			}
			EBDyspnea dyspnea = data.getDyspnea();
			if (dyspnea != null) {
				InquiryDyspneaLayout dyspneaView = (InquiryDyspneaLayout) LayoutInflater
						.from(this).inflate(R.layout.component_inquiry_dyspnea,
								null);
				headerLayout.addView(dyspneaView);
				dyspneaView.setData(dyspnea);
			}
			EBCough cough = data.getCough();
			if (cough != null) {
				InquiryCoughLayout coughView = (InquiryCoughLayout) LayoutInflater
						.from(this).inflate(R.layout.component_inquiry_cough,
								null);
				headerLayout.addView(coughView);
				coughView.setData(cough);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registration pairs with the removal in onPause, so pushes are handled only while
		// resumed. The badge is recomputed on each resume because onReceiveMsg sees nothing while
		// paused.
		EBPushMsgMananger.getInstance(this).registerReceiveMsgListener(this);
		refreshUnreadState();
	}

	@Override
	public void onPause() {
		super.onPause();
		EBPushMsgMananger.getInstance(this).unRegisterReceiveMsgListener(this);
	}

	/**
	 * Counts unread stored messages for sessionId off the UI thread, then shows the badge for a
	 * count above zero and hides it otherwise. Example: 3 unread gives VISIBLE, 0 gives GONE.
	 */
	private void refreshUnreadState() {
		Task<Object, String, ReqCallBack.Void> task = new Task<Object, String, ReqCallBack.Void>() {
			@Override
			protected ReqCallBack.Void doInBackground(Object... params) {
				EBDBManager dbManager = EBDBManager.getInstance(context);
				long count = dbManager.queryUnReadMsgCount(sessionId);
				hasUnreadMsg = count > 0;
				return null;
			}

			@Override
			protected void onPostExecute(ReqCallBack.Void temp) {
				super.onPostExecute(temp);
				badgerImage.setVisibility(hasUnreadMsg?View.VISIBLE:View.GONE);
			}
		};
		task.setPriority(TaskPriority.UI_TOP);
		task.executeOnExecutor(TaskManager.getExecutor());
	}

	@Override
	public void onReceiveMsg(MsgInfo msg) {
		// Shows the badge when a pushed message's target id equals sessionId. This path never
		// hides the badge; only refreshUnreadState does.
		if (msg.getToId().equals(sessionId)) {
			badgerImage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Replaces any open popup with a full-screen one shown below the title bar; tapping the
	 * popup's background closes it. Status 1 offers the refund confirmation. Every other status
	 * offers evaluation, which starts EvaluateActivity with id sessionId and type 0 and finishes
	 * this screen.
	 */
	private void showMorePopup() {
		hideMorePopup();
		View morePopupView = LayoutInflater.from(this).inflate(
				R.layout.popupwindow_more, null);
		morePopup = new PopupWindow(morePopupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// Focusable and given a background drawable, so that touches outside the popup and the
		// back key dismiss it.
		morePopup.setFocusable(true);
		morePopup.setOutsideTouchable(true);
		morePopup.setBackgroundDrawable(new BitmapDrawable(getResources()));
		morePopupView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideMorePopup();
			}
		});
		TextView pop_1 = (TextView) morePopupView.findViewById(R.id.pop_1);
		if (inquiryDetail.getStatus() == 1) {
			pop_1.setText("退单");
			pop_1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hideMorePopup();
					showPushMessageDialog(sessionId);//通过接口调用完成退单的请求
				}
			});
		} else {
			pop_1.setText("评价");
			pop_1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hideMorePopup();
					Bundle bundle = new Bundle();
					bundle.putString("id", sessionId);
					bundle.putInt("type", 0);
					startActivityWithExtrasAndFinish(
							EvaluateActivity.class, bundle);
				}
			});
		}
		morePopup.setContentView(morePopupView);
		if (!morePopup.isShowing()) {
			morePopup.setAnimationStyle(R.style.PopupWindowAnimation);
			morePopup.showAsDropDown(titleBar);
		}
	}

	/**
	 * Dismisses the popup if it is showing and drops the reference, so repeated calls do no harm.
	 */
	private void hideMorePopup() {
		if (morePopup != null && morePopup.isShowing()) {
			morePopup.dismiss();
		}
		morePopup = null;
	}

	/**
	 * Asks for confirmation, then sends the refund for orderId behind a progress dialog. The
	 * screen finishes only when the success result is empty; a non-empty result just closes the
	 * progress dialog. A failure shows its message when there is one, and a null orderId shows
	 * nothing at all.
	 */
	private void showPushMessageDialog(final String orderId) {
		if (orderId != null) {
			final ConfirmDialog dialog = new ConfirmDialog(this, "确定执行退单请求?");
			dialog.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showProgressDialog("正在处理退单请求");
					mOrderApi.refundOrder(orderId, 0, new ServiceCallbackWithToast<String>(context) {
						@Override
						public void onSuccess(String result) {
							dismissProgressDialog();
							if(TextUtils.isEmpty(result)){
								finish();
								Toast.makeText(context, "退单成功", Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void failed(String errorCode, String message) {
							dismissProgressDialog();
							if(!TextUtils.isEmpty(message)){
								Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
							}
						}
					});
				}
			});
			dialog.show();
		}
	}

}
