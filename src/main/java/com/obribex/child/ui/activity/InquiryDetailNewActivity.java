/*
 * Shows the details of one inquiry session, chosen by the sessionId launch extra, and lets the
 * user act on it. onCreate reads the extras, builds the views and requests the detail from the
 * server. On success, dealData fills the list header with a doctor card, a purpose section and
 * sections picked by inquiry type, gives grouped lab pictures to the list adapter, and puts any
 * conclusion in the footer. Camera and album results pass through the shared fileName field before
 * reaching suggestionLayout. onResume and onPause register the push listener and refresh the
 * unread badge, and the title-bar button opens a popup menu.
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
import android.view.ViewGroup.LayoutParams;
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

import thunder.annotations.RpcService;

@SuppressLint("HandlerLeak")
public class InquiryDetailNewActivity extends EBBaseActivity implements View.OnClickListener, EBPushMsgMananger.ReceiveMsgListener {

    /**
     * Request codes sent with startActivityForResult and matched in onActivityResult; they must
     * stay distinct from each other.
     */
    private final static int RETURN_IMAGE_FROM_CAMERA = 1001;
    private final static int RETURN_IMAGE_FROM_ALBUM = 1002;
    /**
     * On a RESULT_OK reply to this code, onActivityResult closes this screen.
     */
    private final static int RETURN_FINISH = 1000;
    private View footer_layout;
    private VPullListView listView;
    private LinearLayout inquiryHeaderLayout;
    private LinearLayout inquiryFooterLayout;
    /**
     * Stays null until the detail request succeeds, so the click handlers that read it do nothing
     * before that.
     */
    private EBInquiryDetail inquiryDetail;
    /**
     * Path part of the last accepted image, the text before any '|'; set to null when the camera
     * file is missing.
     */
    private String tempFileName;
    /**
     * Receives accepted image paths; each image result is dropped while this is null.
     */
    private InquirySuggestionLayout suggestionLayout;
    private InquirySuggestionFinishLayout finishSuggestionLayout;
    /**
     * Shared between goTakePhoto, which stores the camera output path here, and the result
     * handlers, which overwrite it with the processed result string.
     */
    private String fileName;
    private InquiryPicsAdapter adapter;
    private ImageView im_bagder;
    private ImageView im_iv;
    private TextView tv_status;
    /**
     * Reminder row, shown only when the loaded status is 1: a button to send a reminder, an image
     * shown once one is sent, and a text line with the doctor's name.
     */
    Button btn_tixing;
    ImageView image_tixing;
    TextView tv_tixing;
    LinearLayout layout_tixing;
    /**
     * Launch extra; true shows footer_layout in dealData, false hides the chat entry.
     */
    private boolean isfinish;
    /**
     * Key of this inquiry: query parameter for the detail and the reminder, key for the unread
     * count, match for incoming push messages, and id passed to the evaluation screen.
     */
    private String sessionId;
    private RelativeLayout im_layout;
    private CustomTitleBar titleBar;
    /**
     * Launch extra used only to set the first label in initViews; dealData reads the server's
     * status instead.
     */
    private int status;
    /**
     * Written by the background unread-count query and read in its onPostExecute on the UI thread.
     */
    private boolean hasUnread = false;
    /**
     * Current popup menu, or null once dismissed; dismissPopupWindow resets it.
     */
    private PopupWindow popupWindow;

    @RpcService
    OrderApi mOrderApi;

    /**
     * The order matters: initViews reads status, so parseIntentBundle must run first, and the
     * network result touches views, so the request starts only after initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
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

    /**
     * With no intent or no extras, the fields keep their defaults: isfinish false, sessionId null
     * and status 0, which leaves the status label empty.
     */
    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                isfinish = bundle.getBoolean("isfinish", false);
                sessionId = bundle.getString("sessionId");
                status = bundle.getInt("status");
            }
        }
    }

    /**
     * Finds and wires every view that later code touches, so it must run before loadDataFromNet
     * and before any click can arrive.
     */
    private void initViews() {
        titleBar = (CustomTitleBar) this.findViewById(R.id.common_titlebar);
        titleBar.setTitleClick(this);
        titleBar.getB_right().setOnClickListener(this);
        layout_tixing = (LinearLayout) this.findViewById(R.id.layout_tixing);
        image_tixing = (ImageView) this.findViewById(R.id.image_tixing);
        tv_tixing = (TextView) this.findViewById(R.id.tv_tixing);
        btn_tixing = (Button) this.findViewById(R.id.btn_tixing);
        btn_tixing.setOnClickListener(this);

        listView = (VPullListView) this.findViewById(R.id.com_pull_listview);
        // Header and footer are inflated without a parent so they can be attached to the list as
        // header and footer views; each section added later goes into one of these two containers.
        inquiryHeaderLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_inquiry_detail_header, null);
        inquiryFooterLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_inquiry_detail_footer, null);
        // Pull-to-refresh and load-more are both locked, because the detail is loaded once and the
        // list has no paging.
        listView.lockLoadMore();
        listView.lockRefresh();
        // Header and footer are added before setAdapter; older platform versions reject
        // addHeaderView after an adapter is set. The false argument makes these rows unselectable.
        listView.addHeaderView(inquiryHeaderLayout, null, false);
        listView.addFooterView(inquiryFooterLayout, null, false);

        adapter = new InquiryPicsAdapter(this);
        listView.setAdapter(adapter);

        //底部即时通讯
        im_layout = (RelativeLayout) this.findViewById(R.id.im_layout);
        footer_layout = this.findViewById(R.id.footer_layout);
        im_layout.setOnClickListener(this);
        findViewById(R.id.tv_im).setOnClickListener(this);
        findViewById(R.id.tv_again_inquiry).setOnClickListener(this);
        im_bagder = (ImageView) findViewById(R.id.iv_badger);
        im_iv = (ImageView) findViewById(R.id.iv_im);
        // Any status other than 1 to 4 leaves the label empty; dealData does not update this label
        // later.
        String statusStr = "";
        switch (status) {
            case 1:
                statusStr = "等待医生回复";
                break;
            case 2:
                statusStr = "正在进行";
                break;
            case 3:
                statusStr = "已完结";
                break;
            case 4:
                statusStr = "您尚未评价";
                break;
        }
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_status.setText(statusStr);
    }


    /**
     * Only RESULT_OK replies are handled, so a cancelled camera or picker leaves fileName and the
     * suggestion images unchanged.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RETURN_IMAGE_FROM_CAMERA:
                    dealPhotoScan();
                    break;
                case RETURN_IMAGE_FROM_ALBUM:
                    dealChoosedPic(data);
                    break;
                case RETURN_FINISH:
                    this.finish();
                    break;
            }
        }
    }

    

    /**
     * First checks that the camera wrote the file that goTakePhoto named in fileName. If it did,
     * the image is processed off the UI thread, and the string that comes back decides the outcome
     * on the UI thread.
     */
    private void dealPhotoScan() {
        boolean isExists = CacheFileUtils.isExists(this.fileName);
        if (!isExists) {
            // A missing camera file clears tempFileName, so no old path survives a failed capture.
            this.tempFileName = null;
            Utils.showToast(this, "图片不存在~");
        } else {
            Task<Object, Object, String> task = new Task<Object, Object, String>() {
                @Override
                protected String doInBackground(Object... params) {
                    // Returns either the sentinel "-1", the sentinel "-2" or a path that may be
                    // followed by '|' and more text; the checks below rely on exactly this shape.
                    return BitmapUtils.getAvatarPhotos(fileName, true);
                }

                @Override
                protected void onPostExecute(String fileName) {
                    super.onPostExecute(fileName);
                    InquiryDetailNewActivity.this.fileName = fileName;
                    // The two sentinels count as existing on purpose, so that they reach their own
                    // messages below instead of the generic missing-image message. For a real
                    // result only the text before the first '|' is tested, so "a.jpg|x" checks
                    // a.jpg.
                    boolean isExists = InquiryDetailNewActivity.this.fileName != null && (InquiryDetailNewActivity.this.fileName.equals("-1") || InquiryDetailNewActivity.this.fileName.equals("-2") || CacheFileUtils.isExists(InquiryDetailNewActivity.this.fileName.split("\\|")[0]));
                    if (!isExists) {
                        Utils.showToast(context, "图片不存在~");
                    } else {
                        // "-1" leads to the minimum-width message (480 pixels) and "-2" to the
                        // aspect-ratio message; either way no image is added.
                        if (InquiryDetailNewActivity.this.fileName.equals("-1")) {
                            Utils.showToast(context, "图片宽度不能小于480像素");
                            return;
                        } else if (InquiryDetailNewActivity.this.fileName.equals("-2")) {
                            Utils.showToast(context, "图片高与宽比例须在<=2且＞=0.5之间");
                            return;
                        }
                        // Only the first '|' field is kept, so "a.jpg|x" gives tempFileName
                        // "a.jpg"; a result with no '|' is used whole.
                        String[] split = InquiryDetailNewActivity.this.fileName.split("\\|");
                        tempFileName = split[0];
                        // The file is checked again after processing, and the path is handed over
                        // only when suggestionLayout exists.
                        if (CacheFileUtils.isExists(tempFileName)) {
                            if (suggestionLayout != null) {
                                suggestionLayout.addPicFilepath(tempFileName);
                            }
                        }
                    }
                }
            };
            // The task runs on the shared TaskManager executor at top UI priority; the UI work
            // stays in onPostExecute.
            task.setPriority(TaskPriority.UI_TOP);
            task.executeOnExecutor(TaskManager.getExecutor());
        }
    }

    /**
     * Opens the gallery picker for external images; dealChoosedPic handles the reply. Any
     * exception raised while launching is printed and the call does nothing more.
     */
    public void goChoosePics() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            this.startActivityForResult(intent, RETURN_IMAGE_FROM_ALBUM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes a new upload path in fileName and asks the camera app to write the photo there as a
     * file Uri.
     */
    public void goTakePhoto() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            fileName = CacheFileUtils.getUpLoadPhotosPath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(fileName)));
            // Passes an extra named "orientation" with the value 0 to the camera intent.
            intent.putExtra("orientation", 0);
            // The camera result goes to dealPhotoScan, which takes no Intent. It reads the output
            // path from the fileName field set just above, so fileName must not change between
            // this call and the result.
            this.startActivityForResult(intent, RETURN_IMAGE_FROM_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理相册选中照片
     * @param dataIntent
     */
    private void dealChoosedPic(final Intent dataIntent) {
        // Called only for a RESULT_OK reply, and the picked image's Uri is read from the returned
        // intent.
        final Uri selectedImage = dataIntent.getData();
        Task<Object, Object, String> task = new Task<Object, Object, String>() {
            @Override
            protected String doInBackground(Object... params) {
                // Turns the content Uri into a file path off the UI thread.
                return Utils.getRealImagePath((Activity) context, selectedImage);
            }

            @Override
            protected void onPostExecute(String fileName) {
                super.onPostExecute(fileName);
                // As in dealPhotoScan, the parameter shadows the field, so the field is written
                // through the outer-class reference.
                InquiryDetailNewActivity.this.fileName = fileName;
                boolean isExists = CacheFileUtils.isExists(InquiryDetailNewActivity.this.fileName);
                if (!isExists) {
                    Utils.showToast(context, "图片不存在~");
                } else {
                    if (InquiryDetailNewActivity.this.fileName.equals("-1")) {
                        Utils.showToast(context, "图片宽度不能小于480像素");
                        return;
                    } else if (InquiryDetailNewActivity.this.fileName.equals("-2")) {
                        Utils.showToast(context, "图片高与宽比例须在<=2且＞=0.5之间");
                        return;
                    }
                    // Only the text before the first '|' becomes tempFileName, and it is added
                    // only if that file exists and suggestionLayout is set.
                    String[] split = InquiryDetailNewActivity.this.fileName.split("\\|");
                    tempFileName = split[0];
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

    /**
     * Views in the title bar, the chat entry, the re-inquiry link and the reminder button all send
     * their clicks here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_left:
                this.finish();
                break;
            case R.id.title_bar_right:
                // Does nothing until the detail has loaded, because the popup reads the inquiry
                // status.
                if (inquiryDetail != null) {
                    showMorePopupWindow();
                }
                break;
            case R.id.im_layout:
            case R.id.tv_im:
                if (inquiryDetail != null) {
                    // Reuses the launch extras (sessionId, status, isfinish) and adds the doctor's
                    // head image URL, or null when the detail has no doctor.
                    Bundle bundle = this.getIntent().getExtras();
                    bundle.putString("img_url", inquiryDetail.getDoctorDTO() != null ? inquiryDetail.getDoctorDTO().getHeadUrl() : null);
                    turnToNextActivity(ChatForInquiryActivity.class, bundle);
                }
                break;
            case R.id.tv_again_inquiry:
                if (inquiryDetail != null) {
                    // Starts a new inquiry with the same doctor's id, name and head URL, passing
                    // null for the two middle arguments.
                    InquiryUtils2.createInquiryForId(context, inquiryDetail.getDoctorDTO().getId(), inquiryDetail.getDoctorDTO().doctorName, null, null, inquiryDetail.getDoctorDTO().getHeadUrl());
                }
                break;
            case R.id.btn_tixing:
                // Sends a reminder for this inquiry. On success the button gives way to the sent
                // image, the same state dealData shows for a noticeStatus other than 2; on failure
                // the button stays.
                RequestParams rp = new RequestParams();
                rp.addRequestParameter("inquiryId", sessionId);
                ReqManager.getInstance(this).sendRequest(ReqEnum.NOTICEINQUIRY, new ReqCallBack<ReqCallBack.Void>() {

                    @Override
                    public void onReqSuccess(ReqCallBack.Void result, String actionType) {
                        btn_tixing.setVisibility(View.GONE);
                        image_tixing.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onReqFailed(String errorString) {

                    }
                }, rp);

                break;
        }
    }

    /**
     * Queries the detail by sessionId with all set to "false". A failure is ignored, so the screen
     * keeps only the status label set in initViews.
     */
    private void loadDataFromNet() {
        RequestParams detailrp = new RequestParams();
        detailrp.addQueryStringParameter("inquiryStreamFormId", sessionId);
        detailrp.addQueryStringParameter("all", "false");
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYINQUIRYDETAIL, new ReqCallBack<EBInquiryDetail>() {

            @Override
            public void onReqSuccess(EBInquiryDetail result, String actionType) {
                dealData(result);
            }

            @Override
            public void onReqFailed(String errorString) {

            }
        }, detailrp);
    }

    /**
     * Builds the whole detail view from the server result. It stores the result, updates the chat
     * icon and reminder row, then adds sections in a fixed order. A null result changes nothing.
     */
    private void dealData(EBInquiryDetail inquiryDetail) {
        if (inquiryDetail == null) {
            return;
        }
        // Storing the detail here enables the title-bar, chat and re-inquiry click handlers.
        this.inquiryDetail = inquiryDetail;
        dealUnReceiveMessage(inquiryDetail);
        int status = inquiryDetail.getStatus();
        // Status 3 gets the detail chat icon; every other status gets the normal chat icon.
        if (status != 3) {
            im_iv.setImageResource(R.drawable.icon_im);
        } else {
            im_iv.setImageResource(R.drawable.icon_imdetail);
        }

        int noticeStatus = inquiryDetail.getNoticeStatus();
        // Only status 1 shows the reminder row. A noticeStatus of 2 shows the send button; any
        // other value shows the sent image. Any other status hides the title-bar right button
        // instead.
        if (status == 1) {
            layout_tixing.setVisibility(View.VISIBLE);
            if (noticeStatus != 2) {
                btn_tixing.setVisibility(View.GONE);
                image_tixing.setVisibility(View.VISIBLE);
            } else {
                btn_tixing.setVisibility(View.VISIBLE);
                image_tixing.setVisibility(View.GONE);
            }

            DoctorDTO dto = inquiryDetail.getDoctorDTO();
            // An empty name is used when there is no doctor, so the text starts directly with the
            // waiting message.
            String dname = "";
            if (dto != null) {
                dname = dto.getName();
            }
            tv_tixing.setText(dname
                    + " 医生将尽快回复您的咨询，请耐心等待...");
        } else {
            titleBar.getB_right().setVisibility(View.GONE);
        }

        // With isfinish false only the chat entry is hidden; footer_layout keeps the visibility
        // set in its layout file.
        if (isfinish) {
            footer_layout.setVisibility(View.VISIBLE);
        } else {
            im_layout.setVisibility(View.GONE);
        }
        // Sections are stacked in the order they are added to inquiryHeaderLayout: doctor card,
        // purpose, type-specific sections, then the picture heading.
        addInquiryHeadLayout(inquiryDetail);
        addInquiryPurposeLayout(inquiryDetail);
        // A null type becomes Integer.MIN_VALUE, which falls through to default, where
        // doLayoutVisitView returns at once. Types 0 and 1 keep the default title and add no
        // medicine or picture section. Types 2 and 3 also add medication, and types 2 to 12 all
        // add the picture section.
        switch (inquiryDetail.getInquiryType() == null ? Integer.MIN_VALUE : inquiryDetail.getInquiryType()) {
            case 0:
                addCenterlayout(inquiryDetail);
                break;
            case 1:
                addCenterlayout(inquiryDetail);
                break;
            case 2://间质性肺炎
                titleBar.getEtv_title().setText("间质性肺炎");
                addInterstitialPneumoniaSYM(inquiryDetail);
                addInquiryTakeMedicineLayout(inquiryDetail);
                addInquiryPicLayout(inquiryDetail);
                break;
            case 3://慢性咳嗽
                titleBar.getEtv_title().setText("慢性咳嗽");
                addInquiryChronicCoughLayout(inquiryDetail);
                addInquiryTakeMedicineLayout(inquiryDetail);
                addInquiryPicLayout(inquiryDetail);
                break;
            case 4://鼾症
                titleBar.getEtv_title().setText("鼾症");
                addInquirySnoringLayout(inquiryDetail);
                addInquiryPicLayout(inquiryDetail);
                break;
            case 5://介入治疗
                titleBar.getEtv_title().setText("介入治疗");
                addInquiryCancerInterventionLayout(inquiryDetail);
                addInquiryPicLayout(inquiryDetail);
                break;
            case 6://肺栓塞
                titleBar.getEtv_title().setText("肺栓塞");
                addInquiryPulmonaryEmbolismLayout(inquiryDetail);
                addInquiryPicLayout(inquiryDetail);
                break;
            case 7://肺小结节
                titleBar.getEtv_title().setText("肺小结节");
                addInquiryPulmonaryNodulesLayout(inquiryDetail);
                addInquiryPicLayout(inquiryDetail);
                break;
            case 8://慢性阻塞性疾病
                titleBar.getEtv_title().setText("慢性阻塞性疾病");
                addInquiryCopdLayout(inquiryDetail);
                addInquiryPicLayout(inquiryDetail);
                break;
            case 9://支气管扩张
                titleBar.getEtv_title().setText("支气管扩张");
                addInquiryBronchiectasisLayout(inquiryDetail);
                addInquiryPicLayout(inquiryDetail);
                break;
            case 10://感冒
                titleBar.getEtv_title().setText("感冒");
                addInquiryEBColdLayout(inquiryDetail);
                addInquiryPicLayout(inquiryDetail);
                break;
            case 11://肺部感染性疾病
                titleBar.getEtv_title().setText("肺部感染性疾病");
                addInquiryPulmonaryInfectionLayout(inquiryDetail);
                addInquiryPicLayout(inquiryDetail);
                break;
            case 12://哮喘
                titleBar.getEtv_title().setText("哮喘");
                addInquiryAsthmaActLayout(inquiryDetail);
                addInquiryPicLayout(inquiryDetail);
                break;
            default:
                // Types with no case here go to the children's handler, which covers only 15 to
                // 20; any other value, such as 13, adds no type-specific section.
                doLayoutVisitView(inquiryDetail);
                break;
        }
        // The footer is built last and is independent of the type switch.
        addFooter(inquiryDetail);
    }

    /**
     * Handles children's inquiry types 15 to 20. Each case sets the title, adds that type's item
     * view when its field is present, then adds the medication and picture sections. Any other
     * type adds nothing.
     */
    private void doLayoutVisitView(EBInquiryDetail inquiryDetail) {
        if (inquiryDetail == null || inquiryDetail.getInquiryType() == null) {
            return;
        }
        switch (inquiryDetail.getInquiryType()) {
            case 15://儿童急性支气管炎
                titleBar.getEtv_title().setText("儿童急性支气管炎");
                if (inquiryDetail.childrenAcuteBronchitis != null) {
                    doLayoutItemView(inquiryDetail.childrenAcuteBronchitis);
                }
                addInquiryTakeMedicineLayout(inquiryDetail);
                addInquiryPicLayout(inquiryDetail);
                break;
            case 16://儿童急性感染性喉炎
                titleBar.getEtv_title().setText("儿童急性感染性喉炎");
                if (inquiryDetail.childrenAIL != null) {
                    doLayoutItemView(inquiryDetail.childrenAIL);
                }
                addInquiryTakeMedicineLayout(inquiryDetail);
                addInquiryPicLayout(inquiryDetail);
                break;
            case 17://儿童急性上呼吸道感染
                titleBar.getEtv_title().setText("儿童急性上呼吸道感染");
                if (inquiryDetail.childrenAURI != null) {
                    doLayoutItemView(inquiryDetail.childrenAURI);
                }
                addInquiryTakeMedicineLayout(inquiryDetail);
                addInquiryPicLayout(inquiryDetail);
                break;
            case 18://儿童支气管哮喘
                titleBar.getEtv_title().setText("儿童支气管哮喘");
                if (inquiryDetail.childrenBronchialAsthma != null) {
                    doLayoutItemView(inquiryDetail.childrenBronchialAsthma);
                }
                addInquiryTakeMedicineLayout(inquiryDetail);
                addInquiryPicLayout(inquiryDetail);
                break;
            case 19://儿童肺炎
                titleBar.getEtv_title().setText("儿童肺炎症状概述");
                if (inquiryDetail.childrenPneumonia != null) {
                    doLayoutItemView(inquiryDetail.childrenPneumonia);
                }

                addInquiryTakeMedicineLayout(inquiryDetail);
                addInquiryPicLayout(inquiryDetail);
                break;
            case 20://儿童鼻炎症状
                titleBar.getEtv_title().setText("儿童鼻炎症状");
                if (inquiryDetail.childrenRhinitis != null) {
                    doLayoutItemView(inquiryDetail.childrenRhinitis);
                }
                addInquiryTakeMedicineLayout(inquiryDetail);
                addInquiryPicLayout(inquiryDetail);
                break;
        }


    }


    /**
     * Inflates one children's section, sets its heading from getHeaderTitle, attaches it to the
     * header and then hands it the data. The parameter is the per-type object, not the whole
     * detail.
     */
    private void doLayoutItemView(ChildrenOptionInterface inquiryDetail) {
        ChildrenFirstVisitLayout headLayout = (ChildrenFirstVisitLayout) LayoutInflater.from(this).inflate(R.layout.component_children_first_visit, null);
        TextView titleText = (TextView) headLayout.findViewById(R.id.inquiry_purpose);
        titleText.setText(inquiryDetail.getHeaderTitle());
        inquiryHeaderLayout.addView(headLayout);
        headLayout.setData(inquiryDetail);
    }


    /**
     * Hands the server's message record list, which may be null, to TaskManager for processing.
     */
    private void dealUnReceiveMessage(EBInquiryDetail result) {
        if (result == null) {
            return;
        }
        List<PushMsg> messages = result.getRecordDetailDTOList();
        TaskManager.getInstance(this).dealUnReceiveMessage(messages);
    }

    /**
     * Skipped when the additional info is null or when its word, audio and picture list are all
     * empty. For example, a word of "", a null audio and an empty picture list add nothing.
     */
    private void addInquiryPurposeLayout(EBInquiryDetail inquiryDetail) {
        if (inquiryDetail == null) {
            return;
        }
        EBConclusion headLayout = inquiryDetail.getAdditionalInfo();
        if (headLayout == null || (TextUtils.isEmpty(headLayout.getWord()) && TextUtils.isEmpty(headLayout.getAudio()) && (headLayout.getPicture() == null || headLayout.getPicture().isEmpty()))) {
            return;
        }
        InquiryPurposeLayout layout = (InquiryPurposeLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_purpose, null);
        inquiryHeaderLayout.addView(layout);
        layout.setData(headLayout);
    }

    /**
     * The doctor card appears only when the detail carries a DoctorDTO; without one the header
     * starts with the purpose section.
     */
    private void addInquiryHeadLayout(EBInquiryDetail inquiryDetail) {
        if (inquiryDetail == null) {
            return;
        }
        DoctorDTO doctorDTO = inquiryDetail.getDoctorDTO();
        if (doctorDTO == null) {
            return;
        }
        InquiryHeadLayout headLayout = (InquiryHeadLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_head, null);
        inquiryHeaderLayout.addView(headLayout);
        headLayout.setData(doctorDTO);
    }


    /**
     * Adds a fixed heading view to the header, while the pictures themselves become list rows
     * through the adapter, grouped by name. Without lab sheets, neither the heading nor any rows
     * appear.
     */
    private void addInquiryPicLayout(EBInquiryDetail inquiryDetail) {
        if (inquiryDetail == null) {
            return;
        }
        List<EBInquiryPic> laboratorySheet = inquiryDetail.getLaboratorySheets();
        if (laboratorySheet == null || laboratorySheet.isEmpty()) {
            return;
        }
        View headLayout = LayoutInflater.from(this).inflate(R.layout.component_inquiry_pic, null);
        inquiryHeaderLayout.addView(headLayout);
        adapter.setDatas(group(laboratorySheet));
        adapter.notifyDataSetChanged();
    }

    /**
     * Groups pictures by getName. Input [p1 "A", p2 "B", p3 "A"] gives groups [p1, p3] and [p2].
     * Order inside a group follows the input, but group order follows HashMap iteration, not first
     * appearance. Pictures with a null name share one group. An empty or null list returns null.
     */
    private ArrayList<ArrayList<EBInquiryPic>> group(List<EBInquiryPic> pics) {
        if (pics == null || pics.isEmpty()) {
            return null;
        }
        int size = pics.size();
        Map<String, ArrayList<EBInquiryPic>> tempMap = new HashMap<>();
        ArrayList<ArrayList<EBInquiryPic>> result = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            EBInquiryPic pic = pics.get(i);
            String groupTitle = pic.getName();
            // The first picture with a new name creates that name's list; later ones append to it.
            if (!tempMap.containsKey(groupTitle)) {
                ArrayList<EBInquiryPic> temp = new ArrayList<>();
                tempMap.put(groupTitle, temp);
                temp.add(pic);
            } else {
                tempMap.get(groupTitle).add(pic);
            }
        }
        for (Map.Entry<String, ArrayList<EBInquiryPic>> entry : tempMap.entrySet()) {
            result.add(entry.getValue());
        }
        return result;
    }

    /**
     * Each add method below follows one pattern: return on a null detail, inflate the component
     * without a parent, attach it to the header, then pass it the data. A missing data object adds
     * nothing.
     */
    private void addInquiryAsthmaActLayout(EBInquiryDetail inquiryDetail) {
        if (inquiryDetail == null) {
            return;
        }
        EBAsthmaAct act = inquiryDetail.getAsthmaAct();
        if (act != null) {
            InquiryAsthmaActLayout layout = (InquiryAsthmaActLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_asthmaact, null);
            inquiryHeaderLayout.addView(layout);
            layout.setData(act);
        }
    }


    /**
     * One section for type 11, shown only when the detail carries its symptom object.
     */
    private void addInquiryPulmonaryInfectionLayout(EBInquiryDetail inquiryDetail) {
        if (inquiryDetail == null) {
            return;
        }
        EBPulmonaryInfectionSYM sym = inquiryDetail.getPulmonaryInfectionSYM();
        if (sym != null) {
            InquiryPulmonaryInfectionLayout layout = (InquiryPulmonaryInfectionLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_pulmonaryinfection, null);
            inquiryHeaderLayout.addView(layout);
            layout.setData(sym);
        }
    }

    /**
     * One section for type 10, shown only when the cold symptom object is present.
     */
    private void addInquiryEBColdLayout(EBInquiryDetail inquiryDetail) {
        if (inquiryDetail == null) {
            return;
        }
        EBColdSYM sym = inquiryDetail.getColdSYM();
        if (sym != null) {
            InquiryColdLayout layout = (InquiryColdLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_cold, null);
            inquiryHeaderLayout.addView(layout);
            layout.setData(sym);
        }
    }


    /**
     * The symptom section and the second section are each optional, and when both are present the
     * symptom section comes first.
     */
    private void addInquiryBronchiectasisLayout(EBInquiryDetail inquiryDetail) {
        if (inquiryDetail == null) {
            return;
        }
        EBBronchiectasisSYM sym = inquiryDetail.getBronchiectasisSYM();
        if (sym != null) {
            InquiryBronchiectasisLayout layout = (InquiryBronchiectasisLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_bronchiectasis, null);
            inquiryHeaderLayout.addView(layout);
            layout.setData(sym);
        }

        EBBronchiectasisPT pt = inquiryDetail.getBronchiectasisPT();
        if (pt != null) {
            InquiryBronchiectasisPTLayout layout = (InquiryBronchiectasisPTLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_bronchiectasispt, null);
            inquiryHeaderLayout.addView(layout);
            layout.setData(pt);
        }
    }


    /**
     * Same two-part pattern for type 8: symptom section first, then the second section, each only
     * when its object is present.
     */
    private void addInquiryCopdLayout(EBInquiryDetail inquiryDetail) {
        if (inquiryDetail == null) {
            return;
        }
        EBCopdSYM sym = inquiryDetail.getCopdSYM();
        if (sym != null) {
            InquiryCopdLayout layout = (InquiryCopdLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_copd, null);
            inquiryHeaderLayout.addView(layout);
            layout.setData(sym);
        }

        EBCopdPT pt = inquiryDetail.getCopdPT();
        if (pt != null) {
            InquiryCopdPTLayout layout = (InquiryCopdPTLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_copdpt, null);
            inquiryHeaderLayout.addView(layout);
            layout.setData(pt);
        }
    }

    /**
     * One section for type 7, shown only when its symptom object is present.
     */
    private void addInquiryPulmonaryNodulesLayout(EBInquiryDetail inquiryDetail) {
        if (inquiryDetail == null) {
            return;
        }
        EBPulmonaryNodulesSYM sym = inquiryDetail.getPulmonaryNodulesSYM();
        if (sym != null) {
            InquiryPulmonaryNodulesLayout layout = (InquiryPulmonaryNodulesLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_pulmonarynodules, null);
            inquiryHeaderLayout.addView(layout);
            layout.setData(sym);
        }
    }

    /**
     * Two optional sections for type 6; the second comes from getPePT.
     */
    private void addInquiryPulmonaryEmbolismLayout(EBInquiryDetail inquiryDetail) {
        if (inquiryDetail == null) {
            return;
        }
        EBPulmonaryEmbolismSYM sym = inquiryDetail.getPulmonaryEmbolismSYM();
        if (sym != null) {
            InquiryPulmonaryEmbolismLayout layout = (InquiryPulmonaryEmbolismLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_pulmonaryembolism, null);
            inquiryHeaderLayout.addView(layout);
            layout.setData(sym);
        }

        EBPulmonaryEmbolismPT pt = inquiryDetail.getPePT();
        if (pt != null) {
            InquiryPulmonaryEmbolismPTLayout layout = (InquiryPulmonaryEmbolismPTLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_pulmonaryembolismpt, null);
            inquiryHeaderLayout.addView(layout);
            layout.setData(pt);
        }
    }


    /**
     * Two optional sections for type 5, symptom section first.
     */
    private void addInquiryCancerInterventionLayout(EBInquiryDetail inquiryDetail) {
        if (inquiryDetail == null) {
            return;
        }
        EBCancerInterventionSYM sym = inquiryDetail.getCancerInterventionSYM();
        if (sym != null) {
            InquiryCancerInterventionLayout layout = (InquiryCancerInterventionLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_cancerintervention, null);
            inquiryHeaderLayout.addView(layout);
            layout.setData(sym);
        }

        EBCancerInterventionPT pt = inquiryDetail.getCancerInterventionPT();
        if (pt != null) {
            InquiryCancerInterventionPTLayout layout = (InquiryCancerInterventionPTLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_cancerinterventionpt, null);
            inquiryHeaderLayout.addView(layout);
            layout.setData(pt);
        }
    }

    /**
     * Two optional sections for type 4, symptom section first.
     */
    private void addInquirySnoringLayout(EBInquiryDetail inquiryDetail) {
        if (inquiryDetail == null) {
            return;
        }
        EBSnoringSYM sym = inquiryDetail.getSnoringSYM();
        if (sym != null) {
            InquirySnoringLayout layout = (InquirySnoringLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_snoring, null);
            inquiryHeaderLayout.addView(layout);
            layout.setData(sym);
        }

        EBSnoringPT pt = inquiryDetail.getSnoringPT();
        if (pt != null) {
            InquirySnoringPTLayout layout = (InquirySnoringPTLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_snoringpt, null);
            inquiryHeaderLayout.addView(layout);
            layout.setData(pt);
        }
    }


    /**
     * The single symptom section for type 2.
     */
    private void addInterstitialPneumoniaSYM(EBInquiryDetail inquiryDetail) {
        if (inquiryDetail == null) {
            return;
        }
        EBInterstitialPneumoniaSYM sym = inquiryDetail.getInterstitialPneumoniaSYM();
        if (sym != null) {
            InquiryInterstitialPneumoniaLayout layout = (InquiryInterstitialPneumoniaLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_interstitial, null);
            inquiryHeaderLayout.addView(layout);
            layout.setData(sym);
        }
    }


    /**
     * Skipped when the medicine list is null or empty, so a type that lists medication shows it
     * only when there is at least one entry.
     */
    private void addInquiryTakeMedicineLayout(EBInquiryDetail inquiryDetail) {
        if (inquiryDetail == null) {
            return;
        }
        List<EBMedicineInfo> informationsList = inquiryDetail.getMedicineInfos();
        if (informationsList == null || informationsList.isEmpty()) {
            return;
        }
        InquiryTakeMedicineLayout layout = (InquiryTakeMedicineLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_take_medicine, null);
        inquiryHeaderLayout.addView(layout);
        layout.setData(informationsList);
    }

    /**
     * The single symptom section for type 3.
     */
    private void addInquiryChronicCoughLayout(EBInquiryDetail inquiryDetail) {
        if (inquiryDetail == null) {
            return;
        }
        EBChronicCoughSYM sym = inquiryDetail.getChronicCoughSYM();
        if (sym != null) {
            InquiryChronicCoughLayout layout = (InquiryChronicCoughLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_chroniccough, null);
            inquiryHeaderLayout.addView(layout);
            layout.setData(sym);
        }
    }

    /**
     * Adds the conclusion to the footer for any status except 1, and only when the conclusion has
     * text, audio or at least one picture. Here data is set before the view is attached, the
     * reverse of the header sections.
     */
    private void addFooter(EBInquiryDetail inquiryDetail) {
        if (inquiryDetail == null) {
            return;
        }
        int status = inquiryDetail.getStatus();
        if (status != 1) {
            EBConclusion conclusion = inquiryDetail.getConclusion();
            if (conclusion != null && (!TextUtils.isEmpty(conclusion.getWord()) || !TextUtils.isEmpty(conclusion.getAudio()) || (conclusion.getPicture() != null && !conclusion.getPicture().isEmpty()))) {
                finishSuggestionLayout = (InquirySuggestionFinishLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_suggestionfinished, null);
                finishSuggestionLayout.setData(conclusion);
                inquiryFooterLayout.addView(finishSuggestionLayout);
            }
        }
    }

    /**
     * Used for types 0 and 1. It adds up to five sections in a fixed order (hemoptysis, chest
     * pain, fever, dyspnea, cough), each only when its object is present.
     */
    private void addCenterlayout(EBInquiryDetail inquiryDetail) {
        if (inquiryDetail == null) {
            return;
        }

        EBHemoptysis hemoptysis = inquiryDetail.getHemoptysis();
        if (hemoptysis != null) {
            InquiryHemoptysisLayout hemoptysisLayout = (InquiryHemoptysisLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_hemoptysis, null);
            inquiryHeaderLayout.addView(hemoptysisLayout);
            hemoptysisLayout.setData(hemoptysis);
        }

        EBChestPain chestPain = inquiryDetail.getChestPain();
        if (chestPain != null) {
            InquiryChestPainLayout chestPainLayout = (InquiryChestPainLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_chestpain, null);
            inquiryHeaderLayout.addView(chestPainLayout);
            chestPainLayout.setData(chestPain);
        }

        EBFever fever = inquiryDetail.getFever();
        if (fever != null) {
            InquiryFeverLayout feverLayout = (InquiryFeverLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_fever, null);
            inquiryHeaderLayout.addView(feverLayout);
            feverLayout.setData(fever);
        }

        EBDyspnea dyspnea = inquiryDetail.getDyspnea();
        if (dyspnea != null) {
            InquiryDyspneaLayout dyspneaLayout = (InquiryDyspneaLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_dyspnea, null);
            inquiryHeaderLayout.addView(dyspneaLayout);
            dyspneaLayout.setData(dyspnea);
        }

        EBCough cough = inquiryDetail.getCough();
        if (cough != null) {
            InquiryCoughLayout coughLayout = (InquiryCoughLayout) LayoutInflater.from(this).inflate(R.layout.component_inquiry_cough, null);
            inquiryHeaderLayout.addView(coughLayout);
            coughLayout.setData(cough);
        }
    }

    /**
     * Registering here and unregistering in onPause means push messages reach onReceiveMsg only
     * while this screen is in the foreground. The unread count is reread each time the screen
     * returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        EBPushMsgMananger.getInstance(this).registerReceiveMsgListener(this);
        dealUnreadMsgs();
    }

    @Override
    public void onPause() {
        super.onPause();
        EBPushMsgMananger.getInstance(this).unRegisterReceiveMsgListener(this);
    }

    /**
     * Counts unread messages for sessionId off the UI thread and passes the result through the
     * hasUnread field. The badge is shown when the count is above 0 and hidden otherwise, so this
     * is what clears it.
     */
    private void dealUnreadMsgs() {
        Task<Object, String, ReqCallBack.Void> task = new Task<Object, String, ReqCallBack.Void>() {
            @Override
            protected ReqCallBack.Void doInBackground(Object... params) {
                EBDBManager dbManager = EBDBManager.getInstance(context);
                // The database query runs in doInBackground, and only onPostExecute touches the
                // badge view.
                long unReadMsgCount = dbManager.queryUnReadMsgCount(sessionId);
                hasUnread = unReadMsgCount > 0;
                return null;
            }

            @Override
            protected void onPostExecute(ReqCallBack.Void avoid) {
                super.onPostExecute(avoid);
                im_bagder.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }


    /**
     * Turns the badge on for any message whose target id equals sessionId; it never turns it off,
     * which is left to dealUnreadMsgs on the next resume.
     */
    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
        if (msgInfo.getToId().equals(sessionId)) {
            im_bagder.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Dismisses any earlier popup first, so at most one is open, then builds a full-screen,
     * focusable popup below the title bar. Status 1 offers an action that dismisses the popup and
     * calls doRefundRequest; any other status opens EvaluateActivity with id set to sessionId and
     * type 0.
     */
    private void showMorePopupWindow() {
        dismissPopupWindow();
        View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_more, null);
        popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set along with outside-touchable, which on older platform
        // versions is what lets outside touches and back presses close a popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));

        // The popup fills the screen, so a tap on its root view, outside the menu item, dismisses
        // it.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopupWindow();
            }
        });

        TextView pop1 = (TextView) popupView.findViewById(R.id.pop_1);
        if (inquiryDetail.getStatus() == 1) {
            pop1.setText("退单");
            pop1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissPopupWindow();
                    doRefundRequest(sessionId);
                }
            });
        } else {
            pop1.setText("评价");
            pop1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissPopupWindow();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", sessionId);
                    bundle.putInt("type", 0);
                    turnToActivity(EvaluateActivity.class, bundle);
                }
            });
        }
        popupWindow.setContentView(popupView);
        // The window was just created and has not been shown, so this check always passes here and
        // the popup is shown with the slide animation.
        if (!popupWindow.isShowing()) {
            popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
            popupWindow.showAsDropDown(titleBar);
        }
    }



    /**
     * Dismisses only a popup that is showing, but always clears the field, so the next
     * showMorePopupWindow starts from nothing.
     */
    private void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

    private void doRefundRequest(String id) {
    }
}
