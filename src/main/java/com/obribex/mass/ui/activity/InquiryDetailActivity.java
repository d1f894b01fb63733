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
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 咨询详情
 */
@SuppressLint("HandlerLeak")
public class InquiryDetailActivity extends EBBaseActivity implements View.OnClickListener,
        EBPushMsgMananger.ReceiveMsgListener {

    /**
     * Filled in by ButterKnife.bind in onCreate, through the generated binder, and used only by
     * confirmRefund.
     */
    @RestService
    OrderApi mOrderApi;

    private static final int REQUEST_TAKE_PHOTO = 1001;
    private static final int REQUEST_PICK_PHOTO = 1002;

    private static final int REQUEST_FINISH = 1000;

    private boolean isFinish;
    private String sessionId;
    private int status;

    private VPullListView listView;

    private CustomTitleBar titleBar;
    private LinearLayout headerLayout;
    private LinearLayout footerContainer;
    private InquirySuggestionLayout suggestionLayout;
    private InquirySuggestionFinishLayout suggestionFinishLayout;
    private RelativeLayout imLayout;
    private View footerLayout;
    private ImageView imImage;
    private TextView statusText;
    private ImageView badgerImage;

    private String picFilePath;
    private String photoPath;
    private InquiryPicsAdapter picsAdapter;

    private EBInquiryDetail inquiryDetail;
    private PopupWindow morePopup;

    private boolean hasUnreadMsg = false;

    LinearLayout tixingLayout;
    ImageView tixingImage;
    TextView tixingText;
    Button tixingButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_detail);
        // Must run before anything touches mOrderApi, since binding is what creates the order API
        // client.
        ButterKnife.bind(this);
        // Reads the extras before initViews, because initViews picks the status text from status,
        // and loadInquiryDetail needs sessionId.
        readIntentExtras();
        initViews();
        loadInquiryDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A missing "isfinish" extra means false. A missing "status" extra gives 0, which
                // matches no case below, so the status text stays empty.
                isFinish = bundle.getBoolean("isfinish", false);
                sessionId = bundle.getString("sessionId");
                status = bundle.getInt("status");
            }
        }
    }

    private void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        titleBar.setTitleClick(this);
        titleBar.getB_right().setOnClickListener(this);

        tixingLayout = (LinearLayout) findViewById(R.id.layout_tixing);
        tixingImage = (ImageView) findViewById(R.id.image_tixing);
        tixingText = (TextView) findViewById(R.id.tv_tixing);
        tixingButton = (Button) findViewById(R.id.btn_tixing);
        tixingButton.setOnClickListener(this);

        listView = (VPullListView) findViewById(R.id.com_pull_listview);
        // Header and footer are inflated without a parent and filled later: detail sections go
        // into the header, the conclusion into the footer.
        headerLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_inquiry_detail_header, null);
        footerContainer = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_inquiry_detail_footer, null);

        // Pull to refresh and load more are turned off, because the list only holds the grouped
        // lab pictures and loads them once.
        listView.lockLoadMore();
        listView.lockRefresh();
        // Both views are added as not selectable, before setAdapter, which older ListView versions
        // require for header and footer views.
        listView.addHeaderView(headerLayout,null,false);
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

        // The status label comes from the launching intent, not from the loaded detail, so it can
        // differ from the server status used later.
        String dispStatusTxt = "";
        switch (status) {
            case 1:
                dispStatusTxt = "等待医生回复";
                break;
            case 2:
                dispStatusTxt = "正在进行";
                break;
            case 3:
                dispStatusTxt = "已完结";
                break;
            case 4:
                dispStatusTxt = "您尚未评价";
        }
        statusText = (TextView) findViewById(R.id.tv_status);
        statusText.setText(dispStatusTxt);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled camera or gallery, is ignored and leaves the
        // current state as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_TAKE_PHOTO) {
                handleCapturedPhoto();
            } else if (requestCode == REQUEST_PICK_PHOTO) {
                handleGalleryResult(data);
            } else if (requestCode == REQUEST_FINISH) {
                finish();
            }
        }
    }

    private void handleCapturedPhoto() {
        // 压缩图片，并回调显示图片
        if(!CacheFileUtils.isExists(photoPath)) {
            picFilePath = null;
            Utils.showToast(this, "图片不存在~");
        } else {
            Task<Object, Object, String> task = new Task<Object, Object, String>() {
                @Override
                protected String doInBackground(Object... params) {
                    // Compression runs in doInBackground. The result is a file path, or "-1" or
                    // "-2", whose meanings are given by the toasts below.
                    String path = BitmapUtils.getAvatarPhotos(photoPath, true);
                    return path;
                }

                @Override
                protected void onPostExecute(String path) {
                    super.onPostExecute(path);
                    // The compressed result replaces the original capture path.
                    photoPath = path;
                    if(!"-1".equals(photoPath) && !"-2".equals(photoPath) && !CacheFileUtils.isExists(photoPath)) {
                        Utils.showToast(context, "图片不存在~");
                        return;
                    }
                    // "-1" means the image is narrower than 480 pixels.
                    if(photoPath.equals("-1")){
                        Utils.showToast(context, "图片宽度不能小于480像素");
                        return;
                    }
                    // "-2" means the height-to-width ratio is outside 0.5 to 2.
                    if(photoPath.equals("-2")){
                        Utils.showToast(context, "图片高与宽比例须在<=2且＞=0.5之间");
                        return;
                    }


                    // The bar is escaped because split takes a regex, and an unescaped "|" would
                    // split between every character. Example: "a.jpg|b.jpg" gives picFilePath
                    // "a.jpg".
                    String[] filePaths=photoPath.split("\\|");
                    picFilePath=filePaths[0];
                    // The picture is attached only when the file exists and a suggestion layout is
                    // present; otherwise the result is dropped without a message.
                    if (CacheFileUtils.isExists(picFilePath) && suggestionLayout != null) {
                        suggestionLayout.addPicFilepath(picFilePath);
                    }
                }
            };
            // Runs on the shared task executor at UI_TOP priority, ahead of lower-priority tasks.
            task.setPriority(TaskPriority.UI_TOP);
            task.executeOnExecutor(TaskManager.getExecutor());
        }
    }





    /**
     * 图库选取
     */
    public void pickPhoto() {
        // When no app handles ACTION_PICK, startActivityForResult throws. The catch only logs it,
        // so the user sees nothing.
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_PICK_PHOTO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取图片
     */
    public void takePhoto() {
        try {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // Sets photoPath before the camera starts, so handleCapturedPhoto knows which file to
            // check.
            this.photoPath = CacheFileUtils.getUpLoadPhotosPath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(this.photoPath)));
            // "orientation" is an extra key that the capture app may read; it is not part of the
            // MediaStore contract.
            intent.putExtra("orientation", 0);
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleGalleryResult(final Intent data) {
        final Uri photoUri = data.getData();
        Task<Object, Object, String> task = new Task<Object, Object, String>() {
            @Override
            protected String doInBackground(Object... params) {
                // The content Uri returned by the gallery is resolved to a file path off the UI
                // thread.
                return Utils.getRealImagePath((Activity) context, photoUri);
            }

            @Override
            protected void onPostExecute(String path) {
                super.onPostExecute(path);
                // The same existence and "-1"/"-2" checks as the camera path apply here.
                photoPath = path;
                if (!CacheFileUtils.isExists(photoPath)) {
                    Utils.showToast(context, "图片不存在~");
                    return;
                }
                if(photoPath.equals("-1")){
                    Utils.showToast(context, "图片宽度不能小于480像素");
                    return;
                }
                if(photoPath.equals("-2")){
                    Utils.showToast(context, "图片高与宽比例须在<=2且＞=0.5之间");
                    return;
                }

                // Only the part before the first "|" is used, as in handleCapturedPhoto.
                String[] filePaths = photoPath.split("\\|");
                picFilePath=filePaths[0];

                if (CacheFileUtils.isExists(picFilePath) && suggestionLayout != null) {
                    suggestionLayout.addPicFilepath(picFilePath);
                }
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.tv_im:
            case R.id.im_layout:
                if(inquiryDetail != null){
                    // Intent.getExtras returns a copy, so adding "img_url" passes the original
                    // sessionId, status and isfinish to the chat screen without changing this
                    // activity's intent.
                    Bundle bundle = getIntent().getExtras();
                    String imgUrl = inquiryDetail.getDoctorDTO() == null ? null : inquiryDetail.getDoctorDTO().getHeadUrl();
                    bundle.putString("img_url", imgUrl);
                    openActivityWithExtras(ChatForInquiryActivity.class, bundle);
                }
                break;
            case R.id.tv_again_inquiry:
                InquiryUtils inquiryUtils=new InquiryUtils(context,inquiryDetail.getDoctorDTO());
                inquiryUtils.sendInquiryRequest();
                break;
            // Sends the reminder for this inquiry. On success the button is swapped for the image,
            // the same state shown when noticeStatus is not 2. On failure the button stays, so the
            // user can press it again.
            case R.id.btn_tixing:
                RequestParams params = new RequestParams();
                params.addRequestParameter("inquiryId", sessionId);
                ReqManager.getInstance(InquiryDetailActivity.this).sendRequest(ReqEnum.NOTICEINQUIRY,
                        new ReqCallBack<ReqCallBack.Void>(){

                            @Override
                            public void onReqSuccess(ReqCallBack.Void aVoid, String responseMsg) {
                                onNoticeSuccess(aVoid, responseMsg);
                            }

                            public void onNoticeSuccess(ReqCallBack.Void succ, String msg){
                                tixingButton.setVisibility(View.GONE);
                                tixingImage.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onReqFailed(String errorMsg) {

                            }
                        }, params);
                break;
            // The more menu opens only after the detail has loaded, because showMorePopup reads
            // its status.
            case R.id.title_bar_right:
                if(inquiryDetail != null) {
                    showMorePopup();
                }
                break;
        }
    }

    private void loadInquiryDetail() {
        RequestParams params = new RequestParams();
        // The same sessionId serves as the inquiry stream form id here and as the inquiry id in
        // the reminder request.
        params.addQueryStringParameter("inquiryStreamFormId", sessionId);
        params.addQueryStringParameter("all", "false");
        // A failed load is silent. The screen keeps only the status text and the title bar.
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYINQUIRYDETAIL, new ReqCallBack<EBInquiryDetail>() {

            @Override
            public void onReqSuccess(EBInquiryDetail inquiryDetail, String responseMsg) {
                onDetailLoaded(inquiryDetail, responseMsg);
            }


            public void onDetailLoaded(EBInquiryDetail inquiryDetail, String responseMsg) {
                showInquiryDetail(inquiryDetail);
            }


            @Override
            public void onReqFailed(String errorMsg) {

            }
        }, params);
    }

    /**
     * Builds the whole screen from one loaded detail. Every add method below appends to
     * headerLayout, so calling this twice would duplicate the sections.
     */
    private void showInquiryDetail(EBInquiryDetail inquiryDetail) {
        if(inquiryDetail != null) {
            this.inquiryDetail = inquiryDetail;
            // Messages in the detail's record list are handed to TaskManager before any view is
            // built.
            dealUnReceivedMessages(inquiryDetail);
            // Status 3 gets its own chat icon; every other status uses the default one.
            switch(inquiryDetail.getStatus()) {
                case 3:
                    imImage.setImageResource(R.drawable.icon_imdetail);
                    break;
                default:
                    imImage.setImageResource(R.drawable.icon_im);
            }
            int noticeStatus = inquiryDetail.getNoticeStatus();
            // Only status 1 shows the reminder bar and the more button. Any other status hides the
            // more button.
            if(inquiryDetail.getStatus() == 1) {
                tixingLayout.setVisibility(View.VISIBLE);
                titleBar.getB_right().setVisibility(View.VISIBLE);
                // Only noticeStatus 2 shows the reminder button; any other value shows the image
                // instead.
                if(noticeStatus != 2) {
                    tixingButton.setVisibility(View.GONE);
                    tixingImage.setVisibility(View.VISIBLE);
                } else {
                    tixingButton.setVisibility(View.VISIBLE);
                    tixingImage.setVisibility(View.GONE);
                }
                DoctorDTO dto = inquiryDetail.getDoctorDTO();
                // A missing doctor gives an empty name in the waiting message.
                String name = dto ==null?"":dto.getName();
                tixingText.setText(name + " 医生将尽快回复您的咨询，请耐心等待...");
            } else {
                titleBar.getB_right().setVisibility(View.GONE);
            }
            // When finished, the footer with chat and re-inquiry is shown. Otherwise only the chat
            // entry is hidden.
            if(isFinish) {
                footerLayout.setVisibility(View.VISIBLE);
            } else {
                imLayout.setVisibility(View.GONE);
            }

            // Call order sets the vertical order in the header: doctor, additional info, type
            // sections, then the lab picture heading. The conclusion goes to the footer, below the
            // picture rows.
            addDoctorHeadLayout(inquiryDetail);
            addAdditionalInfoLayout(inquiryDetail);
            switch(inquiryDetail.getInquiryType() == null ? -1 : inquiryDetail.getInquiryType()) {
                // Types 0 and 1 share the generic symptom sections. They set no title and add no
                // medicine or lab pictures.
                case 0:
                    addSymptomLayouts(inquiryDetail);
                    break;
                case 1:
                    addSymptomLayouts(inquiryDetail);
                    break;
                case 2: // 间质性肺炎
                    titleBar.getEtv_title().setText("间质性肺炎");
                    addInterstitialPneumoniaLayout(inquiryDetail);
                    addTakeMedicineLayout(inquiryDetail);
                    addLabPicsLayout(inquiryDetail);
                    break;
                case 3: // 慢性咳嗽
                    titleBar.getEtv_title().setText("慢性咳嗽");
                    addChronicCoughLayout(inquiryDetail);
                    addTakeMedicineLayout(inquiryDetail);
                    addLabPicsLayout(inquiryDetail);
                    break;
                case 4: // 鼾症
                    titleBar.getEtv_title().setText("鼾症");
                    addSnoringLayouts(inquiryDetail);
                    addLabPicsLayout(inquiryDetail);
                    break;
                case 5: // 介入治疗
                    titleBar.getEtv_title().setText("介入治疗");
                    addCancerInterventionLayouts(inquiryDetail);
                    addLabPicsLayout(inquiryDetail);
                    break;
                case 6: // 肺栓塞
                    titleBar.getEtv_title().setText("肺栓塞");
                    addPulmonaryEmbolismLayouts(inquiryDetail);
                    addLabPicsLayout(inquiryDetail);
                    break;
                case 7: // 肺小结节
                    titleBar.getEtv_title().setText("肺小结节");
                    addPulmonaryNodulesLayout(inquiryDetail);
                    addLabPicsLayout(inquiryDetail);
                    break;
                case 8: // 慢性阻塞性疾病
                    titleBar.getEtv_title().setText("慢性阻塞性疾病");
                    addCopdLayouts(inquiryDetail);
                    addLabPicsLayout(inquiryDetail);
                    break;
                case 9: // 支气管扩张
                    titleBar.getEtv_title().setText("支气管扩张");
                    addBronchiectasisLayouts(inquiryDetail);
                    addLabPicsLayout(inquiryDetail);
                    break;
                case 10: // 感冒
                    titleBar.getEtv_title().setText("感冒");
                    addColdLayout(inquiryDetail);
                    addLabPicsLayout(inquiryDetail);
                    break;
                case 11: // 肺部感染性疾病
                    titleBar.getEtv_title().setText("肺部感染性疾病");
                    addPulmonaryInfectionLayout(inquiryDetail);
                    addLabPicsLayout(inquiryDetail);
                    break;
                case 12: // 哮喘
                    titleBar.getEtv_title().setText("哮喘");
                    addAsthmaActLayout(inquiryDetail);
                    addLabPicsLayout(inquiryDetail);
                    break;
                // Every type not listed above goes to addChildrenInquiry, which adds nothing for
                // types outside 15 to 20.
                default:
                    //儿童咨询的UI
                    addChildrenInquiry(inquiryDetail);
                    break;
            }

            // Added for every inquiry type; addConclusionLayout decides by status.
            addConclusionLayout(inquiryDetail);
        }
    }

    private void addChildrenInquiry(EBInquiryDetail detail) {
        // getInquiryType returns an object, so it is checked for null before unboxing.
        if(null != detail && null != detail.getInquiryType()) {
            int inquiryType = detail.getInquiryType();
            // Each children type sets its title, adds its option section when the server sent it,
            // then adds medicine and lab pictures.
            switch (inquiryType) {
                case 15:
                    titleBar.getEtv_title().setText("儿童急性支气管炎");
                    if (null != detail.childrenAcuteBronchitis) {
                        addChildrenOptionLayout(detail.childrenAcuteBronchitis);
                    }
                    addTakeMedicineLayout(detail);
                    addLabPicsLayout(detail);
                    break;
                case 16:
                    titleBar.getEtv_title().setText("儿童急性感染性喉炎");
                    if (null != detail.childrenAIL) {
                        addChildrenOptionLayout(detail.childrenAIL);
                    }
                    addTakeMedicineLayout(detail);
                    addLabPicsLayout(detail);
                    break;
                case 17:
                    titleBar.getEtv_title().setText("儿童急性上呼吸道感染");
                    if (null != detail.childrenAURI) {
                        addChildrenOptionLayout(detail.childrenAURI);
                    }
                    addTakeMedicineLayout(detail);
                    addLabPicsLayout(detail);
                    break;
                case 18:
                    titleBar.getEtv_title().setText("儿童支气管哮喘");
                    if (null != detail.childrenBronchialAsthma) {
                        addChildrenOptionLayout(detail.childrenBronchialAsthma);
                    }
                    addTakeMedicineLayout(detail);
                    addLabPicsLayout(detail);
                    break;

                case 19:
                    titleBar.getEtv_title().setText("儿童肺炎症状概述");
                    if (null != detail.childrenPneumonia) {
                        addChildrenOptionLayout(detail.childrenPneumonia);
                    }
                    addTakeMedicineLayout(detail);
                    addLabPicsLayout(detail);
                    break;

                case 20:
                    titleBar.getEtv_title().setText("儿童鼻炎症状");
                    if (null != detail.childrenRhinitis) {
                        addChildrenOptionLayout(detail.childrenRhinitis);
                    }
                    addTakeMedicineLayout(detail);
                    addLabPicsLayout(detail);
                    break;
            }
        }
    }

    private void dealUnReceivedMessages(EBInquiryDetail inquiryDetail) {
        if(inquiryDetail != null) {
            List<PushMsg> msgList = inquiryDetail.getRecordDetailDTOList();
            TaskManager taskManager = TaskManager.getInstance(this);
            taskManager.dealUnReceiveMessage(msgList);
        }
    }

    private void addAdditionalInfoLayout(EBInquiryDetail inquiryDetail) {
        if(inquiryDetail != null) {
            EBConclusion additionalInfo = inquiryDetail.getAdditionalInfo();
            // Shown only when at least one of text, audio or a non-empty picture list is present.
            if(additionalInfo != null && (!TextUtils.isEmpty(additionalInfo.getWord())
                    || !TextUtils.isEmpty(additionalInfo.getAudio())
                    ||(additionalInfo.getPicture() != null && !additionalInfo.getPicture().isEmpty()))){
                LayoutInflater inflater = LayoutInflater.from(this);
                InquiryPurposeLayout layout = (InquiryPurposeLayout) inflater.inflate(R.layout.component_inquiry_purpose, null);
                headerLayout.addView(layout);
                layout.setData(additionalInfo);
            }
        }
    }

    private void addDoctorHeadLayout(EBInquiryDetail inquiryDetail) {
        if(inquiryDetail != null) {
            DoctorDTO doctorDTO = inquiryDetail.getDoctorDTO();
            if(doctorDTO != null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                InquiryHeadLayout headLayout = (InquiryHeadLayout) inflater.inflate(R.layout.component_inquiry_head, null);
                headerLayout.addView(headLayout);
                headLayout.setData(doctorDTO);
            }
        }
    }

    private void addLabPicsLayout(EBInquiryDetail inquiryDetail) {
        if(inquiryDetail != null) {
            List<EBInquiryPic> pics = inquiryDetail.getLaboratorySheets();
            if(pics != null && !pics.isEmpty()) {
                LayoutInflater inflater = LayoutInflater.from(this);
                View picsView = inflater.inflate(R.layout.component_inquiry_pic, null);
                // Only the heading view goes into the header. The pictures themselves are the list
                // rows supplied by picsAdapter.
                headerLayout.addView(picsView);
                ArrayList<ArrayList<EBInquiryPic>> groupedPics = groupPicsByName(pics);
                // Replaces the adapter's groups rather than appending, so the last call wins.
                picsAdapter.setGroups(groupedPics);
                picsAdapter.notifyDataSetChanged();

            }
        }
    }

    /***
     * 根据名称归类
     */
    private ArrayList<ArrayList<EBInquiryPic>> groupPicsByName(
            List<EBInquiryPic> pics) {
        // Returns null for null or empty input. The only caller passes a non-empty list.
        ArrayList<ArrayList<EBInquiryPic>> groups = null;
        if (pics != null && !pics.isEmpty()) {
            int size = pics.size();
            Map<String, ArrayList<EBInquiryPic>> map = new HashMap<String, ArrayList<EBInquiryPic>>();
            ArrayList<EBInquiryPic> list;
            groups = new ArrayList<ArrayList<EBInquiryPic>>();
            for (int i = 0; i < size; i++) {
                EBInquiryPic item = pics.get(i);
                String name = item.getName();
                // Groups by exact name, and HashMap allows a null key, so unnamed pictures form
                // one group. Each group keeps the input order, but group order follows HashMap
                // iteration. Example: names A, B, A give [A1, A3] and [B2] in either order.
                if (!map.containsKey(name)) {
                    list = new ArrayList<EBInquiryPic>();
                    map.put(name, list);
                    list.add(item);
                } else {
                    list = map.get(name);
                    list.add(item);
                }
            }
            Set<Map.Entry<String, ArrayList<EBInquiryPic>>> entries = map.entrySet();
            for (Map.Entry<String, ArrayList<EBInquiryPic>> entry : entries) {
                groups.add(entry.getValue());
            }
        }
        return groups;
    }

    private void addAsthmaActLayout(EBInquiryDetail inquiryDetail) {
        if(inquiryDetail != null) {
            EBAsthmaAct asthmaAct = inquiryDetail.getAsthmaAct();
            if(asthmaAct != null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                InquiryAsthmaActLayout layout = (InquiryAsthmaActLayout) inflater.inflate(R.layout.component_inquiry_asthmaact, null);
                headerLayout.addView(layout);
                layout.setData(asthmaAct);
            }
        }
    }

    private void addPulmonaryInfectionLayout(EBInquiryDetail inquiryDetail) {
        if(inquiryDetail != null) {
            EBPulmonaryInfectionSYM sym = inquiryDetail.getPulmonaryInfectionSYM();
            if(sym != null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                InquiryPulmonaryInfectionLayout layout = (InquiryPulmonaryInfectionLayout) inflater.inflate(R.layout.component_inquiry_pulmonaryinfection, null);
                headerLayout.addView(layout);
                layout.setData(sym);
            }
        }
    }

    private void addColdLayout(EBInquiryDetail inquiryDetail) {
        if(inquiryDetail != null) {
            EBColdSYM sym = inquiryDetail.getColdSYM();
            if(sym != null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                InquiryColdLayout layout = (InquiryColdLayout) inflater.inflate(R.layout.component_inquiry_cold, null);
                headerLayout.addView(layout);
                layout.setData(sym);
            }
        }
    }

    private void addBronchiectasisLayouts(EBInquiryDetail inquiryDetail) {
        if(inquiryDetail != null) {
            EBBronchiectasisSYM sym = inquiryDetail.getBronchiectasisSYM();
            if(sym != null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                InquiryBronchiectasisLayout layout = (InquiryBronchiectasisLayout) inflater.inflate(R.layout.component_inquiry_bronchiectasis, null);
                headerLayout.addView(layout);
                layout.setData(sym);
            }
            // The symptom and PT sections are independent: either, both or neither may appear.
            EBBronchiectasisPT pt = inquiryDetail.getBronchiectasisPT();
            if(pt != null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                InquiryBronchiectasisPTLayout layout = (InquiryBronchiectasisPTLayout) inflater.inflate(R.layout.component_inquiry_bronchiectasispt, null);
                headerLayout.addView(layout);
                layout.setData(pt);
            }
        }
    }

    private void addCopdLayouts(EBInquiryDetail inquiryDetail) {
        if(inquiryDetail != null) {
            EBCopdSYM sym = inquiryDetail.getCopdSYM();
            if(sym != null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                InquiryCopdLayout layout = (InquiryCopdLayout) inflater.inflate(R.layout.component_inquiry_copd, null);
                headerLayout.addView(layout);
                layout.setData(sym);
            }
            EBCopdPT pt = inquiryDetail.getCopdPT();
            if(pt != null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                InquiryCopdPTLayout layout = (InquiryCopdPTLayout) inflater.inflate(R.layout.component_inquiry_copdpt, null);
                headerLayout.addView(layout);
                layout.setData(pt);
            }
        }
    }

    private void addPulmonaryNodulesLayout(EBInquiryDetail inquiryDetail) {
        if(inquiryDetail != null) {
            EBPulmonaryNodulesSYM sym = inquiryDetail.getPulmonaryNodulesSYM();
            if(sym != null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                InquiryPulmonaryNodulesLayout layout = (InquiryPulmonaryNodulesLayout) inflater.inflate(R.layout.component_inquiry_pulmonarynodules, null);
                headerLayout.addView(layout);
                layout.setData(sym);
            }
        }
    }

    private void addPulmonaryEmbolismLayouts(EBInquiryDetail inquiryDetail) {
        if(inquiryDetail != null) {
            EBPulmonaryEmbolismSYM sym = inquiryDetail.getPulmonaryEmbolismSYM();
            if(sym != null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                InquiryPulmonaryEmbolismLayout layout = (InquiryPulmonaryEmbolismLayout) inflater.inflate(R.layout.component_inquiry_pulmonaryembolism, null);
                headerLayout.addView(layout);
                layout.setData(sym);
            }
            // The PT part is read through getPePT, not a PulmonaryEmbolism-named getter.
            EBPulmonaryEmbolismPT pt = inquiryDetail.getPePT();
            if(pt != null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                InquiryPulmonaryEmbolismPTLayout layout = (InquiryPulmonaryEmbolismPTLayout) inflater.inflate(R.layout.component_inquiry_pulmonaryembolismpt, null);
                headerLayout.addView(layout);
                layout.setData(pt);
            }
        }
    }

    private void addCancerInterventionLayouts(EBInquiryDetail inquiryDetail) {
        if(inquiryDetail != null) {
            EBCancerInterventionSYM sym = inquiryDetail.getCancerInterventionSYM();
            if(sym != null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                InquiryCancerInterventionLayout layout = (InquiryCancerInterventionLayout) inflater.inflate(R.layout.component_inquiry_cancerintervention, null);
                headerLayout.addView(layout);
                layout.setData(sym);
            }
            EBCancerInterventionPT pt = inquiryDetail.getCancerInterventionPT();
            if(pt != null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                InquiryCancerInterventionPTLayout layout = (InquiryCancerInterventionPTLayout) inflater.inflate(R.layout.component_inquiry_cancerinterventionpt, null);
                headerLayout.addView(layout);
                layout.setData(pt);
            }
        }
    }

    private void addSnoringLayouts(EBInquiryDetail inquiryDetail) {
        if(inquiryDetail != null) {
            EBSnoringSYM sym = inquiryDetail.getSnoringSYM();
            if(sym != null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                InquirySnoringLayout layout = (InquirySnoringLayout) inflater.inflate(R.layout.component_inquiry_snoring, null);
                headerLayout.addView(layout);
                layout.setData(sym);
            }
            EBSnoringPT pt = inquiryDetail.getSnoringPT();
            if(pt != null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                InquirySnoringPTLayout layout = (InquirySnoringPTLayout) inflater.inflate(R.layout.component_inquiry_snoringpt, null);
                headerLayout.addView(layout);
                layout.setData(pt);
            }
        }
    }

    private void addInterstitialPneumoniaLayout(EBInquiryDetail inquiryDetail) {
        if(inquiryDetail != null) {
            EBInterstitialPneumoniaSYM sym = inquiryDetail.getInterstitialPneumoniaSYM();
            if(sym != null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                InquiryInterstitialPneumoniaLayout layout = (InquiryInterstitialPneumoniaLayout) inflater.inflate(R.layout.component_inquiry_interstitial, null);
                headerLayout.addView(layout);
                layout.setData(sym);
            }
        }
    }

    private void addTakeMedicineLayout(EBInquiryDetail inquiryDetail) {
        if(inquiryDetail != null) {
            List<EBMedicineInfo> list = inquiryDetail.getMedicineInfos();
            // Nothing is added for a null or empty medicine list.
            if(list != null && !list.isEmpty()){
                LayoutInflater inflater = LayoutInflater.from(this);
                InquiryTakeMedicineLayout layout = (InquiryTakeMedicineLayout) inflater.inflate(R.layout.component_inquiry_take_medicine, null);
                headerLayout.addView(layout);
                layout.setData(list);
            }
        }
    }

    private void addChronicCoughLayout(EBInquiryDetail inquiryDetail) {
        if(inquiryDetail != null) {
            EBChronicCoughSYM sym = inquiryDetail.getChronicCoughSYM();
            if(sym != null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                InquiryChronicCoughLayout layout = (InquiryChronicCoughLayout) inflater.inflate(R.layout.component_inquiry_chroniccough, null);
                headerLayout.addView(layout);
                layout.setData(sym);
            }
        }
    }

    private void addConclusionLayout(EBInquiryDetail inquiryDetail) {
        if(inquiryDetail != null) {
            int status = inquiryDetail.getStatus();
            // No conclusion is shown while the status is 1.
            if(status != 1) {
                EBConclusion conclusion = inquiryDetail.getConclusion();
                if(conclusion != null && (!TextUtils.isEmpty(conclusion.getWord()) || !TextUtils.isEmpty(conclusion.getAudio())
                        ||(conclusion.getPicture() != null && !conclusion.getPicture().isEmpty()))) {
                    LayoutInflater inflater = LayoutInflater.from(this);
                    // The layout is kept in a field and goes into the footer, so it sits below the
                    // picture rows rather than in the header.
                    suggestionFinishLayout = (InquirySuggestionFinishLayout) inflater.inflate(R.layout.component_inquiry_suggestionfinished, null);
                    suggestionFinishLayout.setData(conclusion);
                    footerContainer.addView(suggestionFinishLayout);
                }
            }
        }
    }

    private void addSymptomLayouts(EBInquiryDetail inquiryDetail) {
        if(inquiryDetail != null) {
            EBHemoptysis hemoptysis = inquiryDetail.getHemoptysis();
            if(hemoptysis != null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                InquiryHemoptysisLayout layout = (InquiryHemoptysisLayout) inflater.inflate(R.layout.component_inquiry_hemoptysis, null);
                headerLayout.addView(layout);
                layout.setData(hemoptysis);
            }
            EBChestPain chestPain = inquiryDetail.getChestPain();
            if(chestPain != null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                InquiryChestPainLayout layout = (InquiryChestPainLayout) inflater.inflate(R.layout.component_inquiry_chestpain, null);
                headerLayout.addView(layout);
                layout.setData(chestPain);
            }
            EBFever fever = inquiryDetail.getFever();
            if(fever != null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                InquiryFeverLayout layout = (InquiryFeverLayout) inflater.inflate(R.layout.component_inquiry_fever, null);
                headerLayout.addView(layout);
                layout.setData(fever);
            }
            EBDyspnea dyspnea = inquiryDetail.getDyspnea();
            if(dyspnea != null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                InquiryDyspneaLayout layout = (InquiryDyspneaLayout) inflater.inflate(R.layout.component_inquiry_dyspnea, null);
                headerLayout.addView(layout);
                layout.setData(dyspnea);
            }
            EBCough cough = inquiryDetail.getCough();
            if(cough != null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                InquiryCoughLayout layout = (InquiryCoughLayout) inflater.inflate(R.layout.component_inquiry_cough, null);
                headerLayout.addView(layout);
                layout.setData(cough);
            }

            // Children options are appended after the adult sections, in a fixed order:
            // congestion, vomit, fever, dyspnea, cough. Missing ones are skipped.
            List<ChildrenOptionInterface> options = new ArrayList<>();

            if(null != inquiryDetail.childrenCongestion) {

                options.add(inquiryDetail.childrenCongestion);
            }

            if(null != inquiryDetail.childrenVomit) {

                options.add(inquiryDetail.childrenVomit);
            }

            if(null != inquiryDetail.childrenFever) {

                options.add(inquiryDetail.childrenFever);
            }

            if(null != inquiryDetail.childrenDyspnea) {

                options.add(inquiryDetail.childrenDyspnea);
            }

            if(null != inquiryDetail.childrenCough) {

                options.add(inquiryDetail.childrenCough);
            }


            for(ChildrenOptionInterface optionInterface : options) {
                addChildrenOptionLayout(optionInterface);
            }
        }
    }

    /**
     * Callers check optionInterface for null first; it is dereferenced here without a check.
     */
    private void addChildrenOptionLayout(ChildrenOptionInterface optionInterface) {

        LayoutInflater inflater = LayoutInflater.from(this);

        ChildrenFirstVisitLayout options = (ChildrenFirstVisitLayout) inflater.inflate(R.layout.component_children_first_visit, null);

        //设置标题
        TextView inquiryPurposeTxt = (TextView) options.findViewById(R.id.inquiry_purpose);
        // The title comes from the option itself, so one layout serves every children section.
        inquiryPurposeTxt.setText(optionInterface.getHeaderTitle());

        headerLayout.addView(options);

        //设置数据
        options.setData(optionInterface);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens for pushes only while visible, paired with onPause. On resume the badge is
        // rechecked from the database, catching messages read or received elsewhere.
        EBPushMsgMananger.getInstance(this).registerReceiveMsgListener(this);
        checkUnReadMsg();
    }

    @Override
    public void onPause() {
        super.onPause();
        EBPushMsgMananger.getInstance(this).unRegisterReceiveMsgListener(this);
    }

    private void checkUnReadMsg() {
        Task task = new Task<Object, String, ReqCallBack.Void>() {
            @Override
            protected ReqCallBack.Void doInBackground(Object... params) {
                EBDBManager manager = EBDBManager.getInstance(context);
                // hasUnreadMsg is written in the background and read in onPostExecute. The badge
                // shows only when the count for this session is above zero.
                hasUnreadMsg = manager.queryUnReadMsgCount(sessionId) > 0;
                return null;
            }

            @Override
            protected void onPostExecute(ReqCallBack.Void aBoolean) {
                super.onPostExecute(aBoolean);
                badgerImage.setVisibility(hasUnreadMsg ? View.VISIBLE : View.GONE);
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
        // Only messages addressed to this session light the badge. It is never cleared here, only
        // by the next checkUnReadMsg.
        if(msgInfo.getToId().equals(sessionId)) {
            badgerImage.setVisibility(View.VISIBLE);
        }
    }

    private void showMorePopup() {

        // Closes and clears any earlier popup, so at most one exists at a time.
        dismissMorePopup();
        View popupwindow = LayoutInflater.from(this).inflate(R.layout.popupwindow_more, null);
        // The popup fills the screen and its root dismisses on tap, so tapping anywhere off the
        // button closes it.
        morePopup = new PopupWindow(popupwindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        morePopup.setFocusable(true);
        morePopup.setOutsideTouchable(true);
        // A non-null background lets outside touches and the back key dismiss the popup on older
        // platform versions.
        morePopup.setBackgroundDrawable(new BitmapDrawable(getResources()));

        popupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissMorePopup();
            }
        });

        TextView button = (TextView) popupwindow.findViewById(R.id.pop_1);
        // Status 1 offers refund; every other status offers evaluation. The status comes from the
        // loaded detail.
        if(inquiryDetail.getStatus()==1){
            button.setText("退单");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissMorePopup();
                    confirmRefund(sessionId);
                }
            });
        }else{
            button.setText("评价");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissMorePopup();
                    Bundle bundle=new Bundle();
                    bundle.putString("id",sessionId);
                    bundle.putInt("type", 0);
                    // Opening evaluation finishes this screen, passing the session id with type 0.
                    startActivityWithExtrasAndFinish(EvaluateActivity.class,bundle);
                }
            });
        }

        morePopup.setContentView(popupwindow);

        if (!morePopup.isShowing()) {
            morePopup.setAnimationStyle(R.style.PopupWindowAnimation);
            morePopup.showAsDropDown(titleBar);
        }
    }

    /**
     * 关闭浮动窗口
     */
    private void dismissMorePopup() {
        // Safe to call when no popup exists. The field is cleared either way.
        if (morePopup != null && morePopup.isShowing()) {
            morePopup.dismiss();
        }
        morePopup = null;
    }

    //退单
    private void confirmRefund(final String id) {
        // Without an id, no confirmation dialog is shown.
        if (id==null) return;
        final ConfirmDialog confirmDialog = new ConfirmDialog(this, "确定执行退单请求?");
		confirmDialog.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                showProgressDialog("正在处理退单请求");
				// The refund request runs only after the user confirms in the dialog.
				mOrderApi.refundOrder(id, 0,
                        new ServiceCallbackWithToast<String>(context) {
                            @Override
                            public void onSuccess(String data) {
                                dismissProgressDialog();
                                // Only an empty response counts as success and closes the screen.
                                // Non-empty data just dismisses the progress dialog and keeps the
                                // screen open.
                                if(TextUtils.isEmpty(data)){
                                    finish();
                                    Toast.makeText(context,"退单成功", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void failed(String errorCode, String errorMsg) {
                                dismissProgressDialog();
                                // Falls back to a generic failure text when the server sends no
                                // message.
                                String msg=TextUtils.isEmpty(errorMsg)?"退单失败":errorMsg;
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
			}

		});
		confirmDialog.show();

    }
}
