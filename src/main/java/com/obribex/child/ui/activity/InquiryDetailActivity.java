/*
 * Shows the detail of one inquiry session, using the sessionId, status and isfinish flag taken
 * from the launching intent's extras. onCreate reads the extras, builds the views and then
 * requests the detail from the server. When the request succeeds, dealData keeps the result,
 * passes its pushed records to TaskManager and sets the status-dependent controls. It then appends
 * section layouts to the list's header container according to inquiryType, and a conclusion
 * section to the footer container. Photos taken with the camera or picked from the gallery are
 * processed in background tasks and passed to suggestionLayout. Between onResume and onPause the
 * activity listens for push messages and shows an unread badge for this session.
 */
package com.obribex.child.ui.activity;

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

import com.obribex.child.R;
import com.obribex.child.tools.InquiryUtils2;
import com.obribex.child.ui.adapter.InquiryPicsAdapter;
import com.obribex.child.ui.component.ChildrenFirstVisitLayout;
import com.obribex.child.ui.component.InquiryAsthmaActLayout;
import com.obribex.child.ui.component.InquiryBronchiectasisLayout;
import com.obribex.child.ui.component.InquiryBronchiectasisPTLayout;
import com.obribex.child.ui.component.InquiryCancerInterventionLayout;
import com.obribex.child.ui.component.InquiryCancerInterventionPTLayout;
import com.obribex.child.ui.component.InquiryChestPainLayout;
import com.obribex.child.ui.component.InquiryChronicCoughLayout;
import com.obribex.child.ui.component.InquiryColdLayout;
import com.obribex.child.ui.component.InquiryCopdLayout;
import com.obribex.child.ui.component.InquiryCopdPTLayout;
import com.obribex.child.ui.component.InquiryCoughLayout;
import com.obribex.child.ui.component.InquiryDyspneaLayout;
import com.obribex.child.ui.component.InquiryFeverLayout;
import com.obribex.child.ui.component.InquiryHeadLayout;
import com.obribex.child.ui.component.InquiryHemoptysisLayout;
import com.obribex.child.ui.component.InquiryInterstitialPneumoniaLayout;
import com.obribex.child.ui.component.InquiryPulmonaryEmbolismLayout;
import com.obribex.child.ui.component.InquiryPulmonaryEmbolismPTLayout;
import com.obribex.child.ui.component.InquiryPulmonaryInfectionLayout;
import com.obribex.child.ui.component.InquiryPulmonaryNodulesLayout;
import com.obribex.child.ui.component.InquiryPurposeLayout;
import com.obribex.child.ui.component.InquirySnoringLayout;
import com.obribex.child.ui.component.InquirySnoringPTLayout;
import com.obribex.child.ui.component.InquirySuggestionFinishLayout;
import com.obribex.child.ui.component.InquirySuggestionLayout;
import com.obribex.child.ui.component.InquiryTakeMedicineLayout;
import com.obribex.child.ui.entity.EBAsthmaAct;
import com.obribex.child.ui.entity.EBBronchiectasisPT;
import com.obribex.child.ui.entity.EBBronchiectasisSYM;
import com.obribex.child.ui.entity.EBCancerInterventionPT;
import com.obribex.child.ui.entity.EBCancerInterventionSYM;
import com.obribex.child.ui.entity.EBChestPain;
import com.obribex.child.ui.entity.EBChronicCoughSYM;
import com.obribex.child.ui.entity.EBColdSYM;
import com.obribex.child.ui.entity.EBConclusion;
import com.obribex.child.ui.entity.EBCopdPT;
import com.obribex.child.ui.entity.EBCopdSYM;
import com.obribex.child.ui.entity.EBCough;
import com.obribex.child.ui.entity.EBDyspnea;
import com.obribex.child.ui.entity.EBFever;
import com.obribex.child.ui.entity.EBHemoptysis;
import com.obribex.child.ui.entity.EBInquiryDetail;
import com.obribex.child.ui.entity.EBInterstitialPneumoniaSYM;
import com.obribex.child.ui.entity.EBMedicineInfo;
import com.obribex.child.ui.entity.EBPulmonaryEmbolismPT;
import com.obribex.child.ui.entity.EBPulmonaryEmbolismSYM;
import com.obribex.child.ui.entity.EBPulmonaryInfectionSYM;
import com.obribex.child.ui.entity.EBPulmonaryNodulesSYM;
import com.obribex.child.ui.entity.EBSnoringPT;
import com.obribex.child.ui.entity.EBSnoringSYM;
import com.obribex.child.ui.listener.ChildrenOptionInterface;
import com.obribex.commons.api.OrderApi;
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
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.util.BitmapUtils;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.VPullListView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import thunder.annotations.RpcService;

/**
 * The activity is its own click listener for every view wired in initViews and the title bar. It
 * is also the push-message listener, registered only between onResume and onPause.
 */
@SuppressLint("HandlerLeak")
public class InquiryDetailActivity extends EBBaseActivity implements View.OnClickListener, EBPushMsgMananger.ReceiveMsgListener {

	/**
	 * Request code that onActivityResult handles by closing this screen, but only when the result
	 * is RESULT_OK.
	 */
	private static final int RETURN_FINISH = 1000;
	/**
	 * Request code used by goTakePhoto; a RESULT_OK answer with this code is processed by
	 * dealPhotoScan.
	 */
	private static final int RETURN_IMAGE_FROM_CAMERA = 1001;
	/**
	 * Request code used by goChoosePics; a RESULT_OK answer with this code is processed by
	 * dealChoosedPic.
	 */
	private static final int RETURN_IMAGE_FROM_ALBUM = 1002;
	private CustomTitleBar titleBar;
	private RelativeLayout im_layout;
    private View footer_layout;
	private ImageView im_bagder;
    Button btn_tixing;
    private ImageView im_iv;
	/**
	 * isfinish comes from the extras and chooses between showing footer_layout and hiding
	 * im_layout. hasUnread is written in dealUnreadMsgs' background step and read in that task's
	 * onPostExecute.
	 */
	private boolean isfinish,hasUnread = false;
	/**
	 * Session key used four ways: as the detail query's inquiryStreamFormId, as the inquiryId for
	 * NOTICEINQUIRY, as the key for the unread count, and for matching incoming push messages.
	 */
	private String sessionId;
    private LinearLayout inquiryHeaderLayout;
	private LinearLayout inquiryFooterLayout;
	/**
	 * Stays null until QUERYINQUIRYDETAIL succeeds. The title-bar and chat clicks check it before
	 * use.
	 */
	private EBInquiryDetail inquiryDetail;
	private VPullListView listView;
	private PopupWindow popupWindow;
	@RpcService
	OrderApi mOrderApi;
	/**
	 * Holds the first '|'-separated path of the last processed photo. It is cleared when the
	 * camera file is missing.
	 */
	private String tempFileName;
	private InquiryPicsAdapter adapter;
	private InquirySuggestionFinishLayout finishSuggestionLayout;
    /**
     * Receives processed photo paths through addPicFilepath. Both photo callbacks skip it while it
     * is null.
     */
    private InquirySuggestionLayout suggestionLayout;
	/**
	 * goTakePhoto sets this to the camera output path. Each photo task then overwrites it with its
	 * result, which can be "-1", "-2" or one or more paths joined by '|'.
	 */
	private String fileName;
	/**
	 * Status taken from the extras, used only for the first label in initViews. dealData uses the
	 * server's status in a local variable instead.
	 */
	private int status;
	ImageView image_tixing;
    TextView tv_tixing;
    private TextView tv_status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters. parseIntentBundle fills status, which initViews reads, and sessionId,
		// which loadDataFromNet sends.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inquiry_detail);
		parseIntentBundle();
		initViews();
		loadDataFromNet();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void parseIntentBundle() {
		Intent intent = getIntent();
		// With no intent or no extras, the fields keep their defaults: isfinish false, sessionId
		// null and status 0.
		if(intent != null) {
			Bundle bundle = intent.getExtras();
			if(bundle != null) {
				isfinish = bundle.getBoolean("isfinish",false);
				sessionId = bundle.getString("sessionId");
				// getInt returns 0 when the key is absent; 0 matches no case in initViews, so the
				// status label stays empty.
				status = bundle.getInt("status");
			}
		}
	}

	private void initViews() {

		titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
		// The title bar's clicks and its right button both go to onClick; the right button opens
		// the popup menu.
		titleBar.setTitleClick(this);
		titleBar.getB_right().setOnClickListener(this);
        //未回复状态下
        image_tixing=(ImageView)findViewById(R.id.image_tixing);
        tv_tixing=(TextView)findViewById(R.id.tv_tixing);
        btn_tixing=(Button)findViewById(R.id.btn_tixing);
        btn_tixing.setOnClickListener(this);

		listView = (VPullListView) findViewById(R.id.com_pull_listview);
		inquiryHeaderLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_inquiry_detail_header,null);
		inquiryFooterLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_inquiry_detail_footer,null);
		// Both pull gestures are locked, so the list only presents content and never refreshes or
		// pages.
		listView.lockLoadMore();
		listView.lockRefresh();
		// The header and footer are added before setAdapter, which older ListView versions
		// require. Passing false makes them unselectable. dealData fills both later, and the
		// adapter's picture rows sit between them.
		listView.addHeaderView(inquiryHeaderLayout,null,false);
		listView.addFooterView(inquiryFooterLayout,null,false);

		adapter = new InquiryPicsAdapter(this);
		listView.setAdapter(adapter);

		im_layout = (RelativeLayout) findViewById(R.id.im_layout);
        footer_layout = findViewById(R.id.footer_layout);
		im_layout.setOnClickListener(this);
		findViewById(R.id.tv_im).setOnClickListener(this);
		findViewById(R.id.tv_again_inquiry).setOnClickListener(this);
		im_bagder = (ImageView) findViewById(R.id.iv_badger);
		im_iv = (ImageView) findViewById(R.id.iv_im);
		String s = "";
		// Maps status 1 to 4 to a fixed label; any other value leaves the label empty.
		switch (status){
			case 1:
				s = "等待医生回复";
				break;
			case 2:
				s = "正在进行";
				break;
			case 3:
				s = "已完结";
				break;
			case 4:
				s = "您尚未评价";
				break;
		}
		tv_status = (TextView) findViewById(R.id.tv_status);
		tv_status.setText(s);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK, such as a cancelled camera or picker, are ignored and the
		// fields stay unchanged.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == RETURN_IMAGE_FROM_CAMERA) {
				dealPhotoScan();
			} else if (requestCode == RETURN_IMAGE_FROM_ALBUM) {
				dealChoosedPic(data);
			} else if(requestCode == RETURN_FINISH){
				finish();
			}
		}
	}

	/*
		相机拍摄对图像进行处理
	*/
	private void dealPhotoScan() {
		// fileName here is the path that goTakePhoto asked the camera to write. If that file does
		// not exist, no task is started.
		if (!CacheFileUtils.isExists(fileName)) {
			tempFileName = null;
			Utils.showToast(this, "图片不存在~");
		} else {
			// The image is processed in doInBackground on TaskManager's executor. The result is
			// handled in onPostExecute, which updates the UI.
			Task<Object, Object, String> task = new Task<Object, Object, String>() {
				@Override
				protected String doInBackground(Object... params) {
					return BitmapUtils.getAvatarPhotos(fileName, true);
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					fileName = result;
					// The sentinels "-1" and "-2" are checked before the file-existence test
					// because they are not paths. Their toasts report an image narrower than 480
					// pixels, or a height-to-width ratio outside 0.5 to 2.
					if ("-1".equals(fileName)) {
						Utils.showToast(context, "图片宽度不能小于480像素");
					} else if ("-2".equals(fileName)) {
						Utils.showToast(context, "图片高与宽比例须在<=2且＞=0.5之间");
					} else if (!CacheFileUtils.isExists(fileName)) {
						Utils.showToast(context, "图片不存在~");
					} else {
						// A result can hold several paths joined by '|', and only the first is
						// used. For example, "a.jpg|b.jpg" gives tempFileName "a.jpg", which is
						// passed on only if that file exists.
						String[] filepaths = fileName.split("\\|");
						tempFileName = filepaths[0];
						if (CacheFileUtils.isExists(tempFileName)) {
							if (suggestionLayout != null) {
								suggestionLayout.addPicFilepath(tempFileName);
							}
						}
					}
				}
			};
			// Gives this task top UI priority on the shared executor, so the photo is processed
			// ahead of lower-priority tasks.
			task.setPriority(TaskPriority.UI_TOP);
			task.executeOnExecutor(TaskManager.getExecutor());
		}
	}

	/**
	 * Opens the gallery picker; the chosen image's Uri comes back through onActivityResult with
	 * RETURN_IMAGE_FROM_ALBUM. Any exception at launch, such as having no app to handle
	 * ACTION_PICK, is printed and swallowed.
	 */
	public void goChoosePics() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, RETURN_IMAGE_FROM_ALBUM);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	/**
	 * fileName is set before launch so that dealPhotoScan can later check the same path.
	 * EXTRA_OUTPUT tells the camera to write the full image to that file rather than return a
	 * thumbnail.
	 */
	public void goTakePhoto() {
		try {
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			fileName = CacheFileUtils.getUpLoadPhotosPath();
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(fileName)));
			intent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, 0);
			startActivityForResult(intent, RETURN_IMAGE_FROM_CAMERA);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Runs only for a RESULT_OK answer, so data is expected to carry the picked image's Uri. That
	 * Uri is resolved to a file path in the background and then handled like a camera photo.
	 */
	private void dealChoosedPic(Intent data) {
		final Uri selectedImage = data.getData();
		Task<Object, Object, String> task = new Task<Object, Object, String>() {
			@Override
			protected String doInBackground(Object... params) {
				return Utils.getRealImagePath((Activity) context, selectedImage);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				fileName = result;
				if (!CacheFileUtils.isExists(fileName)) {
					Utils.showToast(context, "图片不存在~");
				} else if (fileName.equals("-1")) {
					Utils.showToast(context, "图片宽度不能小于480像素");
				} else if (fileName.equals("-2")) {
					Utils.showToast(context, "图片高与宽比例须在<=2且＞=0.5之间");
				} else {
					// As in dealPhotoScan, only the first '|'-separated path is passed to
					// suggestionLayout, and only when that file exists.
					String[] filepaths = fileName.split("\\|");
					tempFileName = filepaths[0];
					if (CacheFileUtils.isExists(tempFileName)) {
						if (suggestionLayout != null) {
							suggestionLayout.addPicFilepath(tempFileName);
						}
					}
				}

			}
		};
		task.setPriority(TaskPriority.UI_TOP);
		task.executeOnExecutor(TaskManager.getExecutor());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_bar_left:
				finish();
				break;
			case R.id.title_bar_right:
				// The popup is built from inquiryDetail's status, so it opens only once the detail
				// has loaded.
				if(inquiryDetail != null) {
					showMorePopupWindow();
				}
				break;
			case R.id.im_layout:
			case R.id.tv_im:
				if(inquiryDetail != null) {
					// Forwards this activity's own extras (sessionId, status, isfinish) to the
					// chat screen. It adds img_url as the doctor's head URL, or null when the
					// detail has no doctor.
					Bundle bundle = getIntent().getExtras();
					bundle.putString("img_url",inquiryDetail.getDoctorDTO() == null ? null : inquiryDetail.getDoctorDTO().getHeadUrl());
					turnToNextActivity(ChatForInquiryActivity.class,bundle);
				}
				break;
			case R.id.tv_again_inquiry:
				// Starts a new inquiry with the same doctor's id, name and head URL; this path
				// reads getDoctorDTO without the null checks used above.
				InquiryUtils2.createInquiryForId(context,inquiryDetail.getDoctorDTO().getId(),inquiryDetail.getDoctorDTO().doctorName,null,null,inquiryDetail.getDoctorDTO().getHeadUrl());
				break;
            // Sends NOTICEINQUIRY with inquiryId set to sessionId. On success it swaps btn_tixing
            // for image_tixing so it cannot be pressed again on this screen. A failure changes
            // nothing.
            case R.id.btn_tixing:
                RequestParams params = new RequestParams();
                params.addRequestParameter("inquiryId",sessionId);
                ReqManager.getInstance(this).sendRequest(ReqEnum.NOTICEINQUIRY, new ReqCallBack<ReqCallBack.Void>() {
                    @Override
                    public void onReqSuccess(ReqCallBack.Void data, String reqId) {
                       btn_tixing.setVisibility(View.GONE);
                        image_tixing.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onReqFailed(String err_msg) {

                    }
                },params);
                break;
        }
	}

	/**
	 * Asks for the detail of this session with all=false. Success goes to dealData; a failure
	 * leaves the screen with only the initial status label.
	 */
	private void loadDataFromNet() {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("inquiryStreamFormId",sessionId);
		params.addQueryStringParameter("all","false");
		ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYINQUIRYDETAIL, new ReqCallBack<EBInquiryDetail>(){
			@Override
			public void onReqSuccess(EBInquiryDetail data, String reqId) {
				dealData(data);
			}
			@Override
			public void onReqFailed(String err_msg) {}
		},params);
	}

	/**
	 * Header sections are appended in call order, so they read top to bottom as doctor, purpose,
	 * type-specific sections, then the picture heading. The conclusion goes to the separate footer
	 * container.
	 */
	private void dealData(EBInquiryDetail data) {
		if(data != null) {
			inquiryDetail = data;
			// The session's pushed records are handed to TaskManager before any view is changed.
			dealUnReceiveMessage(inquiryDetail);
			int status = data.getStatus();
			// A status of 3 switches the chat icon to its detail variant; every other status keeps
			// the normal chat icon.
			if(status != 3) {//未完结
				im_iv.setImageResource(R.drawable.icon_im);
			} else {
				im_iv.setImageResource(R.drawable.icon_imdetail);
			}
            int noticeStatus=data.getNoticeStatus();
            // Only status 1 shows the btn_tixing area. A noticeStatus of 2 shows the button; any
            // other value shows image_tixing instead. The message text uses the doctor's name, or
            // an empty name when there is no doctor.
            if (status==1){
                if(noticeStatus!=2){//不能提醒的状态
                    btn_tixing.setVisibility(View.GONE);
                    image_tixing.setVisibility(View.VISIBLE);
                }else {
                    btn_tixing.setVisibility(View.VISIBLE);
                    image_tixing.setVisibility(View.GONE);
                }
                DoctorDTO doctorDTO=data.getDoctorDTO();
                String name="";
                if (doctorDTO!=null){
                    name=doctorDTO.getName();
                }
                String text=name+" 医生将尽快回复您的咨询，请耐心等待...";
                tv_tixing.setText(text);
            }else {//正在进行和完成的状态下
                // For any status other than 1, the right title button is hidden, which also
                // removes the way into showMorePopupWindow.
                titleBar.getB_right().setVisibility(View.GONE);
            }
			// The two branches touch different views: isfinish shows footer_layout, otherwise
			// im_layout is hidden.
			if(isfinish) {
				footer_layout.setVisibility(View.VISIBLE);
			} else {
				im_layout.setVisibility(View.GONE);
			}
			addInquiryHeadLayout(data);
			addInquiryPurposeLayout(data);
			//基本类型
			int inquiryType=data.getInquiryType() == null ? -1 : data.getInquiryType();
			switch (inquiryType){
				// Types 2 and 3 add the medicine section. Types 4 to 12 add only their own
				// sections and pictures. Each of types 2 to 12 also sets the title.
				case 2://间质性肺炎
					titleBar.getEtv_title().setText("间质性肺炎");
					addInterstitialPneumoniaSYM(data);
					addInquiryTakeMedicineLayout(data);
					addInquiryPicLayout(data);
					break;
				case 3://慢性咳嗽
					titleBar.getEtv_title().setText("慢性咳嗽");
					addInquiryChronicCoughLayout(data);
					addInquiryTakeMedicineLayout(data);
					addInquiryPicLayout(data);
					break;
				case 4://鼾症
					titleBar.getEtv_title().setText("鼾症");
					addInquirySnoringLayout(data);
					addInquiryPicLayout(data);
					break;
				case 5://介入治疗
					titleBar.getEtv_title().setText("介入治疗");
					addInquiryCancerInterventionLayout(data);
					addInquiryPicLayout(data);
					break;
				case 6://肺栓塞
					titleBar.getEtv_title().setText("肺栓塞");
					addInquiryPulmonaryEmbolismLayout(data);
					addInquiryPicLayout(data);
					break;
				case 7://肺小结节
					titleBar.getEtv_title().setText("肺小结节");
					addInquiryPulmonaryNodulesLayout(data);
					addInquiryPicLayout(data);
					break;
				case 8://慢性阻塞性疾病
					titleBar.getEtv_title().setText("慢性阻塞性疾病");
					addInquiryCopdLayout(data);
					addInquiryPicLayout(data);
					break;
				case 9://支气管扩张
					titleBar.getEtv_title().setText("支气管扩张");
					addInquiryBronchiectasisLayout(data);
					addInquiryPicLayout(data);
					break;
				case 10://感冒
					titleBar.getEtv_title().setText("感冒");
					addInquiryEBColdLayout(data);
					addInquiryPicLayout(data);
					break;
				case 11://肺部感染性疾病
					titleBar.getEtv_title().setText("肺部感染性疾病");
					addInquiryPulmonaryInfectionLayout(data);
					addInquiryPicLayout(data);
					break;
				case 12://哮喘
					titleBar.getEtv_title().setText("哮喘");
					addInquiryAsthmaActLayout(data);
					addInquiryPicLayout(data);
					break;
                // Types 0 and 1 keep the existing title and add the symptom sections from
                // addCenterlayout, but no medicine or picture sections.
                case 0://咳嗽/咳血/胸痛/发热/呼吸困难
                    addCenterlayout(data);
                    break;
                case 1:
                    addCenterlayout(data);
                    break;
				default:
					doLayoutVisitView(data);
					break;
			}
			// The conclusion footer is considered for every type, including types that added
			// nothing above.
			addFooter(data);
		}
	}

    /**
     * Handles the children's types 15 to 20. Each sets the title, adds its matching children entry
     * through doLayoutItemView when present, then adds medicine and pictures. Any other value adds
     * nothing and leaves the title unchanged.
     */
    private void doLayoutVisitView(EBInquiryDetail data) {
        if (data == null)
            return;
        if (data.getInquiryType() == null)
            return;
        switch (data.getInquiryType()) {
            case 15:// 儿童急性支气管炎
                titleBar.getEtv_title().setText("儿童急性支气管炎");
                if (data.childrenAcuteBronchitis != null)
                    doLayoutItemView(data.childrenAcuteBronchitis);
                addInquiryTakeMedicineLayout(data);
                addInquiryPicLayout(data);
                break;
            case 16: // 儿童急性感染性喉炎
                titleBar.getEtv_title().setText("儿童急性感染性喉炎");
                if (data.childrenAIL != null)
                    doLayoutItemView(data.childrenAIL);
                addInquiryTakeMedicineLayout(data);
                addInquiryPicLayout(data);
                break;
            case 17: // 儿童急性上呼吸道感染
                titleBar.getEtv_title().setText("儿童急性上呼吸道感染");
                if (data.childrenAURI != null)
                    doLayoutItemView(data.childrenAURI);
                addInquiryTakeMedicineLayout(data);
                addInquiryPicLayout(data);
                break;
            case 18:// 儿童支气管哮喘
                titleBar.getEtv_title().setText("儿童支气管哮喘");
                if (data.childrenBronchialAsthma != null)
                    doLayoutItemView(data.childrenBronchialAsthma);
                addInquiryTakeMedicineLayout(data);
                addInquiryPicLayout(data);
                break;
            case 19:// 儿童肺炎症状概述
                titleBar.getEtv_title().setText("儿童肺炎症状概述");
                if (data.childrenPneumonia != null)
                    doLayoutItemView(data.childrenPneumonia);
                addInquiryTakeMedicineLayout(data);
                addInquiryPicLayout(data);
                break;
            case 20:// 儿童鼻炎症状
                titleBar.getEtv_title().setText("儿童鼻炎症状");
                if (data.childrenRhinitis != null)
                    doLayoutItemView(data.childrenRhinitis);
                addInquiryTakeMedicineLayout(data);
                addInquiryPicLayout(data);
                break;
        }
    }

    /**
	 * 处理未读消息
	 */
	private void dealUnReceiveMessage(EBInquiryDetail inquiryDetail) {
		if(inquiryDetail != null) {
			// The list is passed as returned, so TaskManager receives it even when it is null or
			// empty.
			List<PushMsg> pushMsgs = inquiryDetail.getRecordDetailDTOList();
			 TaskManager.getInstance(this).dealUnReceiveMessage(pushMsgs);
		}
	}

	private void addInquiryPurposeLayout(EBInquiryDetail data) {
		if(data != null) {
			EBConclusion purpose = data.getAdditionalInfo();
			// The purpose section appears only when at least one of its parts is present: word
			// text, audio or a non-empty picture list.
			if(purpose != null && (!TextUtils.isEmpty(purpose.getWord()) || !TextUtils.isEmpty(purpose.getAudio())
					|| (purpose.getPicture() != null && !purpose.getPicture().isEmpty()))) {
				InquiryPurposeLayout layout = (InquiryPurposeLayout)LayoutInflater.from(this).inflate(R.layout.component_inquiry_purpose,null);
				inquiryHeaderLayout.addView(layout);
				layout.setData(purpose);
			}
		}
	}

	private void addInquiryHeadLayout(EBInquiryDetail data) {
		if(data != null) {
			DoctorDTO doctorDTO = data.getDoctorDTO();
			// The doctor section is added only when the detail carries a doctor.
			if(doctorDTO != null) {
				InquiryHeadLayout layout = (InquiryHeadLayout)LayoutInflater.from(this).inflate(R.layout.component_inquiry_head,null);
				inquiryHeaderLayout.addView(layout);
				layout.setData(doctorDTO);
			}
		}
	}

	/**
	 * Only a heading view goes into the header. The pictures themselves become adapter rows,
	 * grouped by name, which the list shows between the header and footer.
	 */
	private void addInquiryPicLayout(EBInquiryDetail data) {
		if(data != null) {
			List<EBInquiryPic> pics = data.getLaboratorySheets();
			if(pics != null && !pics.isEmpty()) {
				View view = LayoutInflater.from(this).inflate(R.layout.component_inquiry_pic,null);
				inquiryHeaderLayout.addView(view);
				adapter.setDatas(group(pics));
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Buckets pictures by getName, keeping input order inside each bucket. Bucket order follows
	 * HashMap iteration, not first appearance. For example, names A, B, A give [A1, A2] and [B1]
	 * in either order. Pictures with a null name share one bucket. Null or empty input returns
	 * null.
	 */
	private ArrayList<ArrayList<EBInquiryPic>> group(List<EBInquiryPic> laboratorySheets) {
		if(laboratorySheets != null && !laboratorySheets.isEmpty()) {
			int length = laboratorySheets.size();
			Map<String,ArrayList<EBInquiryPic>> map = new HashMap<String, ArrayList<EBInquiryPic>>();
			ArrayList<ArrayList<EBInquiryPic>> list = new ArrayList<ArrayList<EBInquiryPic>>();
			for(int i = 0;i < length;i++) {
				EBInquiryPic pic = laboratorySheets.get(i);
				String key = pic.getName();
				if(!map.containsKey(key)) {
					ArrayList<EBInquiryPic> childs = new ArrayList<EBInquiryPic>();
					map.put(key,childs);
					childs.add(pic);
				} else {
					ArrayList<EBInquiryPic> childs = map.get(key);
					childs.add(pic);
				}
			}

			Set<Map.Entry<String,ArrayList<EBInquiryPic>> > sets = map.entrySet();
			for (Map.Entry<String,ArrayList<EBInquiryPic>> entry : sets) {
				list.add(entry.getValue());
			}
			return list;
		}
		return null;
	}

	/**
	 * Like the other single-section helpers, this adds its component only when the detail field is
	 * non-null. It calls setData after addView.
	 */
	private void addInquiryAsthmaActLayout(EBInquiryDetail data) {
		if(data != null) {
			EBAsthmaAct asthmaAct = data.getAsthmaAct();
			if(asthmaAct != null) {
				InquiryAsthmaActLayout layout = (InquiryAsthmaActLayout)LayoutInflater.from(this).inflate(R.layout.component_inquiry_asthmaact,null);
				inquiryHeaderLayout.addView(layout);
				layout.setData(asthmaAct);
			}
		}
	}

    private void addInquiryPulmonaryInfectionLayout(EBInquiryDetail data) {
		if(data != null) {
			EBPulmonaryInfectionSYM pulmonaryInfectionSYM = data.getPulmonaryInfectionSYM();
			if(pulmonaryInfectionSYM != null) {
				InquiryPulmonaryInfectionLayout layout = (InquiryPulmonaryInfectionLayout)LayoutInflater.from(this).inflate(R.layout.component_inquiry_pulmonaryinfection,null);
				inquiryHeaderLayout.addView(layout);
				layout.setData(pulmonaryInfectionSYM);
			}
		}
	}

	private void addInquiryEBColdLayout(EBInquiryDetail data) {
		if(data != null) {
			EBColdSYM coldSYM = data.getColdSYM();
			if(coldSYM != null) {
				InquiryColdLayout layout = (InquiryColdLayout)LayoutInflater.from(this).inflate(R.layout.component_inquiry_cold,null);
				inquiryHeaderLayout.addView(layout);
				layout.setData(coldSYM);
			}
		}
	}

	/**
	 * Adds the symptom section and then the PT section; either can be absent on its own. The COPD,
	 * embolism, cancer-intervention and snoring helpers use the same pair pattern.
	 */
	private void addInquiryBronchiectasisLayout(EBInquiryDetail data) {
		if(data != null) {
			EBBronchiectasisSYM bronchiectasisSYM = data.getBronchiectasisSYM();
			if(bronchiectasisSYM != null) {
				InquiryBronchiectasisLayout layout = (InquiryBronchiectasisLayout)LayoutInflater.from(this).inflate(R.layout.component_inquiry_bronchiectasis,null);
				inquiryHeaderLayout.addView(layout);
				layout.setData(bronchiectasisSYM);
			}
			EBBronchiectasisPT bronchiectasisPT = data.getBronchiectasisPT();
			if(bronchiectasisPT != null) {
				InquiryBronchiectasisPTLayout layout = (InquiryBronchiectasisPTLayout)LayoutInflater.from(this).inflate(R.layout.component_inquiry_bronchiectasispt,null);
				inquiryHeaderLayout.addView(layout);
				layout.setData(bronchiectasisPT);
			}
		}
	}




	private void addInquiryCopdLayout(EBInquiryDetail data) {
		if(data != null) {
			EBCopdSYM copdSYM = data.getCopdSYM();
			if(copdSYM != null) {
				InquiryCopdLayout layout = (InquiryCopdLayout)LayoutInflater.from(this).inflate(R.layout.component_inquiry_copd,null);
				inquiryHeaderLayout.addView(layout);
				layout.setData(copdSYM);
			}
			EBCopdPT copdPT = data.getCopdPT();
			if(copdPT != null) {
				InquiryCopdPTLayout layout = (InquiryCopdPTLayout)LayoutInflater.from(this).inflate(R.layout.component_inquiry_copdpt,null);
				inquiryHeaderLayout.addView(layout);
				layout.setData(copdPT);
			}
		}
	}

	private void addInquiryPulmonaryNodulesLayout(EBInquiryDetail data) {
		if(data != null) {
			EBPulmonaryNodulesSYM pulmonaryNodulesSYM = data.getPulmonaryNodulesSYM();
			if(pulmonaryNodulesSYM != null) {
				InquiryPulmonaryNodulesLayout layout = (InquiryPulmonaryNodulesLayout)LayoutInflater.from(this).inflate(R.layout.component_inquiry_pulmonarynodules,null);
				inquiryHeaderLayout.addView(layout);
				layout.setData(pulmonaryNodulesSYM);
			}
		}
	}

	private void addInquiryPulmonaryEmbolismLayout(EBInquiryDetail data) {
		if(data != null) {
			EBPulmonaryEmbolismSYM pulmonaryEmbolismSYM = data.getPulmonaryEmbolismSYM();
			if(pulmonaryEmbolismSYM != null) {
				InquiryPulmonaryEmbolismLayout layout = (InquiryPulmonaryEmbolismLayout)LayoutInflater.from(this).inflate(R.layout.component_inquiry_pulmonaryembolism,null);
				inquiryHeaderLayout.addView(layout);
				layout.setData(pulmonaryEmbolismSYM);
			}
			EBPulmonaryEmbolismPT pulmonaryEmbolismPT = data.getPePT();
			if(pulmonaryEmbolismPT != null) {
				InquiryPulmonaryEmbolismPTLayout layout = (InquiryPulmonaryEmbolismPTLayout)LayoutInflater.from(this).inflate(R.layout.component_inquiry_pulmonaryembolismpt,null);
				inquiryHeaderLayout.addView(layout);
				layout.setData(pulmonaryEmbolismPT);
			}
		}
	}

	private void addInquiryCancerInterventionLayout(EBInquiryDetail data) {
		if(data != null) {
			EBCancerInterventionSYM cancerInterventionSYM = data.getCancerInterventionSYM();
			if(cancerInterventionSYM != null) {
				InquiryCancerInterventionLayout layout = (InquiryCancerInterventionLayout)LayoutInflater.from(this).inflate(R.layout.component_inquiry_cancerintervention,null);
				inquiryHeaderLayout.addView(layout);
				layout.setData(cancerInterventionSYM);
			}
			EBCancerInterventionPT cancerInterventionPT = data.getCancerInterventionPT();
			if(cancerInterventionPT != null) {
				InquiryCancerInterventionPTLayout layout = (InquiryCancerInterventionPTLayout)LayoutInflater.from(this).inflate(R.layout.component_inquiry_cancerinterventionpt,null);
				inquiryHeaderLayout.addView(layout);
				layout.setData(cancerInterventionPT);
			}
		}
	}

	/**
	 * 鼾症
	 * @param data
     */
	private void addInquirySnoringLayout(EBInquiryDetail data) {
		if(data != null) {
			EBSnoringSYM snoringSYM = data.getSnoringSYM();
			if(snoringSYM != null) {
				InquirySnoringLayout layout = (InquirySnoringLayout)LayoutInflater.from(this).inflate(R.layout.component_inquiry_snoring,null);
				inquiryHeaderLayout.addView(layout);
				layout.setData(snoringSYM);
			}
			EBSnoringPT snoringPT = data.getSnoringPT();
			if(snoringPT != null) {
				InquirySnoringPTLayout layout = (InquirySnoringPTLayout)LayoutInflater.from(this).inflate(R.layout.component_inquiry_snoringpt,null);
				inquiryHeaderLayout.addView(layout);
				layout.setData(snoringPT);
			}
		}
	}

	/**
	 * 间质性肺炎
	 * @param data
     */
	private void addInterstitialPneumoniaSYM(EBInquiryDetail data) {
		if(data != null) {
			EBInterstitialPneumoniaSYM interstitialPneumoniaSYM = data.getInterstitialPneumoniaSYM();
			if(interstitialPneumoniaSYM != null) {
				InquiryInterstitialPneumoniaLayout layout = (InquiryInterstitialPneumoniaLayout)LayoutInflater.from(this).inflate(R.layout.component_inquiry_interstitial,null);
				inquiryHeaderLayout.addView(layout);
				layout.setData(interstitialPneumoniaSYM);
			}
		}
	}

	private void addInquiryTakeMedicineLayout(EBInquiryDetail data) {
		if(data != null) {
			List<EBMedicineInfo> medicineInfoList = data.getMedicineInfos();
			// A null or empty medicine list adds no section.
			if(medicineInfoList != null && !medicineInfoList.isEmpty()) {
				InquiryTakeMedicineLayout layout = (InquiryTakeMedicineLayout)LayoutInflater.from(this).inflate(R.layout.component_inquiry_take_medicine,null);
				inquiryHeaderLayout.addView(layout);
				layout.setData(medicineInfoList);
			}
		}
	}

	/**
	 * 慢性咳嗽
	 * @param data
     */
	private void addInquiryChronicCoughLayout(EBInquiryDetail data) {
		if(data != null) {
			EBChronicCoughSYM chronicCoughSYM = data.getChronicCoughSYM();
			if(chronicCoughSYM != null) {
				InquiryChronicCoughLayout layout = (InquiryChronicCoughLayout)LayoutInflater.from(this).inflate(R.layout.component_inquiry_chroniccough,null);
				inquiryHeaderLayout.addView(layout);
				layout.setData(chronicCoughSYM);
			}
		}
	}


	private void addFooter(EBInquiryDetail data) {
		if(data != null) {
			// The conclusion is never shown for status 1. For other statuses it is shown only when
			// word, audio or a non-empty picture list is present, and it is kept in
			// finishSuggestionLayout.
			if(data.getStatus() != 1) {
				EBConclusion conclusion = data.getConclusion();
				if(conclusion != null) {
					if(!TextUtils.isEmpty(conclusion.getWord()) || !TextUtils.isEmpty(conclusion.getAudio())
							|| (conclusion.getPicture() != null && !conclusion.getPicture().isEmpty())) {
						finishSuggestionLayout = (InquirySuggestionFinishLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_suggestionfinished,null);
						finishSuggestionLayout.setData(conclusion);
						inquiryFooterLayout.addView(finishSuggestionLayout);
					}
				}
			}
		}
	}

	/**
	 * Adds each adult section that is present, in fixed order: hemoptysis, chest pain, fever,
	 * dyspnea, cough. It then adds the children's entries that are present, in the order
	 * congestion, vomit, fever, dyspnea, cough.
	 */
	private void addCenterlayout(EBInquiryDetail data) {
		if(data != null) {
			EBHemoptysis hemoptysis = data.getHemoptysis();//咯血
			if(hemoptysis != null) {
				InquiryHemoptysisLayout layout = (InquiryHemoptysisLayout)LayoutInflater.from(this).inflate(R.layout.component_inquiry_hemoptysis,null);
				inquiryHeaderLayout.addView(layout);
				layout.setData(hemoptysis);
			}
			EBChestPain chestPain = data.getChestPain();//胸痛
			if(chestPain != null) {
				InquiryChestPainLayout layout = (InquiryChestPainLayout)LayoutInflater.from(this).inflate(R.layout.component_inquiry_chestpain,null);
				inquiryHeaderLayout.addView(layout);
				layout.setData(chestPain);
			}
			EBFever fever = data.getFever();//发热
			if(fever != null) {
				InquiryFeverLayout layout = (InquiryFeverLayout)LayoutInflater.from(this).inflate(R.layout.component_inquiry_fever,null);
				inquiryHeaderLayout.addView(layout);
				layout.setData(fever);
			}
			EBDyspnea dyspnea = data.getDyspnea();//呼吸困难
			if(dyspnea != null) {
				InquiryDyspneaLayout layout = (InquiryDyspneaLayout)LayoutInflater.from(this).inflate(R.layout.component_inquiry_dyspnea,null);
				inquiryHeaderLayout.addView(layout);
				layout.setData(dyspnea);
			}
			EBCough cough = data.getCough();//咳嗽
			if(cough != null) {
				InquiryCoughLayout layout = (InquiryCoughLayout)LayoutInflater.from(this).inflate(R.layout.component_inquiry_cough,null);
				inquiryHeaderLayout.addView(layout);
				layout.setData(cough);
			}
            // The children's entries share ChildrenOptionInterface, so one generic layout in
            // doLayoutItemView can render each of them.
            List<ChildrenOptionInterface> optionList = new ArrayList<>();
            if(data.childrenCongestion != null) {
                optionList.add(data.childrenCongestion);
            }
            if(data.childrenVomit != null) {
                optionList.add(data.childrenVomit);
            }
            if(data.childrenFever != null) {
                optionList.add(data.childrenFever);
            }
            if(data.childrenDyspnea != null) {
                optionList.add(data.childrenDyspnea);
            }
            if (data.childrenCough != null) {
                optionList.add(data.childrenCough);
            }
            for (ChildrenOptionInterface vo : optionList) {
                doLayoutItemView(vo);
            }
		}
	}

    /**
     * Inflates the shared children layout and writes vo's header title into its inquiry_purpose
     * view. It then appends the layout to the header and fills it with setData.
     */
    private void doLayoutItemView(ChildrenOptionInterface vo) {
        ChildrenFirstVisitLayout view = (ChildrenFirstVisitLayout) LayoutInflater.from(this).inflate(R.layout.component_children_first_visit, null);
        TextView title = (TextView) view.findViewById(R.id.inquiry_purpose);
        title.setText(vo.getHeaderTitle());
        inquiryHeaderLayout.addView(view);
        view.setData(vo);
    }

	@Override
	public void onResume() {
		super.onResume();
		// Registration is paired with the unregister in onPause, so push messages reach this
		// screen only while it is in the foreground. The badge is recomputed from the database on
		// every resume.
		EBPushMsgMananger.getInstance(this).registerReceiveMsgListener(this);
		dealUnreadMsgs();
	}

	@Override
	public void onPause() {
		super.onPause();
		EBPushMsgMananger.getInstance(this).unRegisterReceiveMsgListener(this);
	}

	/**
	 * Counts this session's unread messages in the database in the background. The hasUnread field
	 * carries the answer to onPostExecute, which shows or hides the badge.
	 */
	private void dealUnreadMsgs() {
		Task<Object,String,ReqCallBack.Void> task = new Task<Object, String, ReqCallBack.Void>() {
			@Override
			protected ReqCallBack.Void doInBackground(Object... params) {
				EBDBManager manager = EBDBManager.getInstance(context);
				hasUnread = manager.queryUnReadMsgCount(sessionId) > 0;
				return null;
			}

			@Override
			protected void onPostExecute(ReqCallBack.Void aVoid) {
				super.onPostExecute(aVoid);
				im_bagder.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
			}
		};
		task.setPriority(TaskPriority.UI_TOP);
		task.executeOnExecutor(TaskManager.getExecutor());
	}

	@Override
	public void onReceiveMsg(MsgInfo pushMsgs) {
		// Only messages addressed to this sessionId turn the badge on. It is turned off only by
		// dealUnreadMsgs on a later resume.
		if(pushMsgs.getToId().equals(sessionId)) {
			im_bagder.setVisibility(View.VISIBLE);
		}
	}

	private void showMorePopupWindow() {
		// Any popup still showing is dismissed first, so at most one menu is open.
		dismissPopupWindow();
		View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_more, null);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		// The focusable popup, outside touches and a non-null background drawable together let
		// taps outside or the back key close it. A tap on the full-screen root view also dismisses
		// it.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissPopupWindow();
			}
		});
		TextView pop1View = (TextView) view.findViewById(R.id.pop_1);
		// Status 1 turns pop_1 into the refund action that calls doRefundRequest. Any other status
		// turns it into the rating action, which opens EvaluateActivity with this session's id and
		// type 0.
		if(inquiryDetail.getStatus() == 1) {
			pop1View.setText("退单");
			pop1View.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissPopupWindow();
					doRefundRequest(sessionId);
				}
			});
		} else {
			pop1View.setText("评价");
			pop1View.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissPopupWindow();
					Bundle bundle = new Bundle();
					bundle.putString("id",sessionId);
					bundle.putInt("type",0);
					turnToActivity(EvaluateActivity.class,bundle);
				}
			});
		}
		popupWindow.setContentView(view);
		// A newly built popup is not yet showing, so it is animated and anchored below the title
		// bar.
		if (!popupWindow.isShowing()) {
			popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
			popupWindow.showAsDropDown(titleBar);
		}
	}

	private void doRefundRequest(String sessionId) {
	}

	/**
	 * The reference is cleared even when the popup was not showing, so each showMorePopupWindow
	 * builds a new PopupWindow.
	 */
	private void dismissPopupWindow() {
		if(popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		popupWindow = null;
	}
}
