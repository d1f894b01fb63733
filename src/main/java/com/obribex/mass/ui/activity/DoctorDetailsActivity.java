/*
 * Shows a doctor's profile and lets the user reach that doctor's paid services, share the profile
 * and follow or unfollow the doctor. onCreate resolves a doctor id from a link or an intent extra
 * and finishes the screen when none is found. initWidgets looks up the views and queries the full
 * details; the success callback stores the result, then fills the header, enables each offered
 * service and shows the first comment. onClick turns taps into launches of other screens, mostly
 * carrying the doctor as the "doctor" extra. The follow toggle updates the UI at once, waits 3
 * seconds through attentionHandler, then sends one add or remove request, and a failed request
 * reverts the state.
 */
package com.obribex.mass.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.EvaluationDTOList;
import com.obribex.commons.entity.response.ServicePriceDTO;
import com.obribex.commons.litener.OnItemClickLitener;
import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.tools.LogManager;
import com.obribex.commons.widget.BtnBack;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.tools.InquiryUtils;
import com.obribex.mass.tools.MsgUtils;
import com.obribex.mass.tools.ServiceEnum;
import com.obribex.mass.ui.adapter.CommentAdapter;
import com.obribex.mass.ui.entity.InquiryDTO;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dalbetix.ShareDialog;

/**
 * Views are looked up in initWidgets, and initExtras attaches click listeners to several of them,
 * so initWidgets has to run first.
 */
public class DoctorDetailsActivity extends EBBaseActivity implements View.OnClickListener {

    ImageView avatar;
    TextView nameText;
    TextView clinicLevelText;
    TextView otherLevelText;
    TextView deptText;
    TextView hospitalText;

    TextView evaluationNumText;
    TextView praiseRateText;
    TextView keyWordText;

    Button consultButton;
    Button shareButton;
    TextView noticeText;
    LinearLayout donationLayout;
    RecyclerView commentList;

    RelativeLayout memberLayout;
    RelativeLayout consultationLayout;
    RelativeLayout addLayout;
    RelativeLayout inquiryLayout;

    LinearLayout collectLayout;

    BtnBack backButton;
    /**
     * Filled from the details response; only the first entry is shown on this screen.
     */
    List<EvaluationDTOList> evaluations;
    /**
     * Never null after a successful details query, because a missing list is replaced by an empty
     * one before setupServiceItems loops over it.
     */
    List<ServicePriceDTO> servicePrices;
    List<ServicePriceDTO> consultServices;
    List<ServicePriceDTO> inquiryServices;
    List<ServicePriceDTO> memberServices;
    List<ServicePriceDTO> offlineServices;
    List<ServicePriceDTO> addServices;
    List<ServicePriceDTO> plusServices;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    private ImageView videoPlayButton;
    private ImageView videoBackground;
    private TextView attentionText;
    ImageButton collectButton;
    /**
     * Holds only an id when opened from a link; replaced by the full server result once the
     * details query succeeds.
     */
    DoctorDTO doctor;
    /**
     * Current follow state shown on screen; the tap handler and both network callbacks change it,
     * and updateAttentionState then redraws from it.
     */
    Boolean attention = false;
    /**
     * Handles the delayed message 1 posted by the follow tap, so a burst of taps produces one
     * request for the final state. For example, two taps within 3 seconds starting from not
     * followed send only removeAttention, because attention is back to false.
     */
    Handler attentionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    synchronized (attention) {
                        // attentionText is selected by updateAttentionState to match attention, so
                        // both normally agree; any mismatch counts as an unfollow.
                        if (attention && attentionText.isSelected()) {
                            addAttention();
                        } else {
                            removeAttention();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        resetResourcesConfiguration();
        // resetResourcesConfiguration leaves doctor null when there is no intent, or when there is
        // neither a link nor extras; the screen then closes before any layout is set up.
        if (doctor == null) {
            finish();
            return;
        }
        setupLayout(R.layout.doctor_details1);
    }

    /**
     * A link takes priority: its "id" query parameter becomes a DoctorDTO carrying only that id.
     * Otherwise the whole DoctorDTO is read from the "doctor" extra.
     */
    private void resetResourcesConfiguration() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                doctor = new DoctorDTO();
                String host = uri.getHost();
                String id = uri.getQueryParameter("id");
                doctor.setId(id);
            } else {
                Bundle bundle = intent.getExtras();
                if (bundle == null) {
                    finish();
                } else {
                    doctor = (DoctorDTO) bundle.getSerializable("doctor");
                }
            }

        }
    }

    @Override
    protected void initWidgets() {
        shareButton = (Button) findViewById(R.id.title_bar_right);
        shareButton.setOnClickListener(this);

        videoPlayButton = (ImageView) findViewById(R.id.video_play);
        videoBackground = (ImageView) findViewById(R.id.video_bg);
        videoPlayButton.setOnClickListener(this);

        findViewById(R.id.doctoranno_layout).setOnClickListener(this);
        findViewById(R.id.doctor_info_layout).setOnClickListener(this);
        collectButton = (ImageButton) findViewById(R.id.btn_collect);
        collectLayout = (LinearLayout) findViewById(R.id.linearLayout_collect);

        attentionText = (TextView) findViewById(R.id.tv_guanz);

        commentList = (RecyclerView) contentView.findViewById(R.id.id_recyclerview_comment_list);

        avatar = (ImageView) findViewById(R.id.imageView1);
        nameText = (TextView) findViewById(R.id.name);
        clinicLevelText = (TextView) findViewById(R.id.clinicLevel);
        otherLevelText = (TextView) findViewById(R.id.otherLevel);
        deptText = (TextView) findViewById(R.id.deptname);
        hospitalText = (TextView) findViewById(R.id.hospitalName);

        evaluationNumText = (TextView) findViewById(R.id.evaluationNum);
        praiseRateText = (TextView) findViewById(R.id.praiseRate);
        keyWordText = (TextView) findViewById(R.id.txtKeyWord);

        consultButton = (Button) findViewById(R.id.btnSen);

        noticeText = (TextView) findViewById(R.id.tv_notice);
        donationLayout = (LinearLayout) findViewById(R.id.tv_donation);

        consultationLayout = (RelativeLayout) findViewById(R.id.layout_serviceconsultatio);
        memberLayout = (RelativeLayout) findViewById(R.id.layout_servicemembe);
        addLayout = (RelativeLayout) findViewById(R.id.layout_serviceadd);
        inquiryLayout = (RelativeLayout) findViewById(R.id.layout_serviceinquiry);
        // Every service entry starts disabled; setupServiceItems re-enables only the service
        // classes the server returns, so services that aren't offered stay greyed out.
        consultationLayout.setEnabled(false);
        memberLayout.setEnabled(false);
        addLayout.setEnabled(false);
        inquiryLayout.setEnabled(false);
        consultationLayout.findViewById(R.id.serviceIcon).setEnabled(false);
        memberLayout.findViewById(R.id.serviceIcon).setEnabled(false);
        addLayout.findViewById(R.id.serviceIcon).setEnabled(false);
        inquiryLayout.findViewById(R.id.serviceIcon).setEnabled(false);

        backButton = (BtnBack) findViewById(R.id.btn_back);
        // The request reads doctor.getId(), so the doctor resolved in onCreate must already be
        // present.
        RequestParams requestParams = onLayoutChanged();
        //查询医生详情
        showProgressDialog("加载中...");
        // On success the result replaces the doctor passed in. initEvents, setupServiceItems and
        // getVisibleHeight then run in that order, all reading the fresh doctor. On failure the
        // progress dialog is dismissed and the screen closes.
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYDOCTORDETAIL, new ReqCallBack<DoctorDTO>() {
            @Override
            public void onReqSuccess(DoctorDTO result, String tag) {
                dismissProgressDialog();
                DoctorDetailsActivity.this.doctor = result;
                DoctorDetailsActivity.this.evaluations = result.getEvaluationDTOList();
                DoctorDetailsActivity.this.servicePrices = result.getPriceDTOList();
                if (DoctorDetailsActivity.this.servicePrices == null) {
                    DoctorDetailsActivity.this.servicePrices = new ArrayList<ServicePriceDTO>();
                }
                initEvents();
                setupServiceItems();
                getVisibleHeight();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                dismissProgressDialog();
                showToast("加载失败");
                finish();
            }
        }, requestParams);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share library so it can finish a share flow started from the
        // share dialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Builds the details query: the doctor id plus paging of page 1 with 2 items per page.
     */
    private RequestParams onLayoutChanged() {
        RequestParams reqParam = new RequestParams();
        reqParam.addQueryStringParameter("doctorId", doctor.getId());
        reqParam.addQueryStringParameter("pageNo", String.valueOf(1));
        reqParam.addQueryStringParameter("pageSize", String.valueOf(2));
        return reqParam;
    }


    /**
     * Fills the comment list with at most the first evaluation, or nothing when the list is null
     * or empty. Its footer opens CommentActivity with the doctor for the full list.
     */
    private void getVisibleHeight() {
        List<EvaluationDTOList> subList;
        if (evaluations == null || evaluations.size() <= 0) {
            subList = new ArrayList<EvaluationDTOList>();
        } else {
            subList = evaluations.subList(0, 1);
        }
        CommentAdapter adapter = new CommentAdapter(context, true);
        adapter.setFooterStr("查看更多评论");
        adapter.addAll(subList);
        adapter.setOnFooterClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("doctor", doctor);
                intent.setClass(context, CommentActivity.class);
                startActivity(intent);
                //跳转到评论列表
            }
        });
        commentList.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        setTitle("医生详情");
        // The view is filled only when the result has a name, so a doctor holding only an id
        // leaves the header empty.
        if (doctor.getName() != null) {
            nameText.setText(doctor.getName());
            String hospitalTxt = doctor.getHospitalName();
            // With no clinic level, the other level moves into the first label and the second
            // label keeps its layout default; otherwise each level gets its own label.
            if (TextUtils.isEmpty(doctor.getClinicLevel())) {
                clinicLevelText.setText(doctor.getOtherLevel());
            } else {
                clinicLevelText.setText(doctor.getClinicLevel());
                otherLevelText.setText(doctor.getOtherLevel());
            }
            // Falls back to the department name when the hospital name is empty.
            if (TextUtils.isEmpty(hospitalTxt)) {
                hospitalText.setText(doctor.getDeptname());
            } else {
                hospitalText.setText(hospitalTxt);
            }
            String keyWord = doctor.getKeyWord();
            if (!TextUtils.isEmpty(keyWord)) {
                // Strips every "&&" from the keyword, so "a&&b" is shown as "ab".
                keyWordText.setText("" + keyWord.replace("&&", ""));
            }
            String avatURL = doctor.getHeadUrl();
            if (!TextUtils.isEmpty(avatURL)) {
                ImageLoadManager.getInstance(this).loadAvatarImage(avatar, avatURL);
            } else {
                avatar.setImageResource(R.drawable.userhead_none);
            }
            // A zero rate is stored back as 100, and the int cast drops any fraction: 0 shows 100%
            // and 87.6 shows 87%.
            if (doctor.getPraiseRate() == 0F) doctor.setPraiseRate(100F);
            int rate = (int) doctor.getPraiseRate();
            praiseRateText.setText("好评率" + (rate == 0 ? 100 : rate) + "%");
            String notice = doctor.getNotice();
            if (TextUtils.isEmpty(notice)) {
                noticeText.setText("暂无公告");
            } else {
                noticeText.setText(notice);
            }
            evaluationNumText.setText(String.format("用户评价（%s）", doctor.getEvaluationNum()));

            // The play icon shows whether a video URL exists; when one does, the avatar image is
            // reused as the video background.
            if (TextUtils.isEmpty(doctor.getVcrUrl())) {
                videoPlayButton.setImageResource(R.drawable.video_noplay);
            } else {
                videoPlayButton.setImageResource(R.drawable.video_play);
                if (!TextUtils.isEmpty(avatURL))
                    ImageLoadManager.getInstance(this).loadAvatarImage(videoBackground, avatURL);
            }
        }
        //end if (doctor.getName() !=null)
    }

    /**
     * Maps each price entry by service class. Class 0 enables the consult button. Class 1 fills
     * the inquiry entry, class 2 the member entry (also showing the donation row), class 4 the
     * consultation entry and class 5 the add entry. Other classes are ignored. Each entry shows a
     * bought label when the matching doctor pay flag is set, otherwise its price.
     */
    private void setupServiceItems() {
        for (final ServicePriceDTO servicePrice : servicePrices) {
            int serviceClass = servicePrice.getServiceClass();
            if (serviceClass == 0) {
                consultButton.setEnabled(true);
                // The int cast drops any fraction of the discount price in the button label.
                consultButton.setText("立即咨询  (" + (int) servicePrice.getDiscountPrice() + "元/次)");
                consultButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkLogin()) {
                            // The inquiry request runs only for a logged-in user and uses the
                            // class 0 price entry captured by this listener.
                            new InquiryUtils(context, doctor, servicePrice).sendInquiryRequest();
                        }
                    }
                });
            } else if (serviceClass == 1) {
                TextView priceTextView = setServiceItemEnabled(inquiryLayout, true, servicePrice);
                if (doctor.isPayPackageService()) {
                    priceTextView.setText("已购买");
                } else {
                    priceTextView.setText(servicePrice.getDiscountPrice() + "元起");
                }
            } else if (serviceClass == 2) {
                donationLayout.setVisibility(View.VISIBLE);
                TextView priceTextView = setServiceItemEnabled(memberLayout, true, servicePrice);
                if (doctor.isPayMemberService()) {
                    priceTextView.setText("已购买");
                } else {
                    priceTextView.setText(servicePrice.getDiscountPrice() + "元起");
                }
            } else if (serviceClass == 4) {  //线下服务
                TextView priceTextView = setServiceItemEnabled(consultationLayout, true, servicePrice);
                if (doctor.isPayOfflineService()) {
                    priceTextView.setText("已购买");
                } else {
                    // The offline service shows a negotiable label instead of a price when it
                    // hasn't been bought.
                    priceTextView.setText("协商");
                }
            } else if (serviceClass == 5) {
                TextView priceTextView = setServiceItemEnabled(addLayout, true, servicePrice);
                if (doctor.isPayPlusService()) {
                    priceTextView.setText("已购买");
                } else {
                    priceTextView.setText(servicePrice.getDiscountPrice() + "元起");
                }
            }
        }
        //检测关注状态
        this.attention = doctor.isAttention();
        updateAttentionState();
    }


    /**
     * The back button's result code follows the state, -1 when followed and 1000 otherwise;
     * onBackPressed clicks that same button, so both back paths carry this code.
     */
    private void updateAttentionState() {
        if (attention) {
            backButton.setResultCode(-1);
            attentionText.setText("已关注");
        } else {
            backButton.setResultCode(1000);
            attentionText.setText("关注");
        }
        collectButton.setSelected(attention);
        attentionText.setSelected(attention);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private Bitmap getVideoFrame(String uri, int width, int height) {   //根据路径截取视频并变为bitmap
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(uri)) {
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    if (Build.VERSION.SDK_INT >= 14)
                        retriever.setDataSource(uri, new HashMap<String, String>());
                    else
                        retriever.setDataSource(uri);
                    bitmap = retriever.getFrameAtTime();
                } catch (IllegalArgumentException ex) {
                } catch (RuntimeException ex) {
                } finally {
                    try {
                        retriever.release();
                    } catch (RuntimeException ex) {
                    }
                }
            } catch (Exception e) {
            }
        }
        return bitmap;
    }

    @Override
    protected void initExtras() {
        // Listeners are attached here even though the entries start disabled; they become
        // clickable once setupServiceItems enables the offered ones.
        consultationLayout.setOnClickListener(this);
        memberLayout.setOnClickListener(this);
        addLayout.setOnClickListener(this);
        inquiryLayout.setOnClickListener(this);
        donationLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the state and redraws at once. It then replaces any pending message 1 with
                // a new one 3 seconds out, so the server call waits until the user stops tapping.
                if (checkLogin()) {
                    attention = !attention;
                    updateAttentionState();
                    attentionHandler.removeMessages(1);
                    attentionHandler.sendEmptyMessageDelayed(1, 3000l);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every target except video playback gets the doctor in its extras; the intent is built
        // before the switch so all branches share it.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("doctor", doctor);
        intent.putExtras(bundle);
        switch (v.getId()) {
            case R.id.title_bar_right:
                // Sharing uses its own dialog and returns early. The share callback records the
                // channel and URL through MsgUtils.
                ShareDialog shareDialog = new ShareDialog(this, new ShareDialog.OnActivityResultShareListener() {
                    @Override
                    public void OnActivityResultShare(String shareChannel, String shareUrl) {
                        MsgUtils.notifyRecordMessage(context, shareChannel, shareUrl);
                    }
                });
                shareDialog.setCancelable(true);
                shareDialog.setCanceledOnTouchOutside(true);
                // The share text combines the doctor's hospital and name, and the link ends with
                // the doctor id.
                shareDialog.setShareInfo("健途好医生推荐", "我通过健途助手对" + doctor.getHospitalName() + "的" + doctor.getName() + "进行网上咨询,既方便又好用,大家快来体验哦！", "http://share.doctorapp.example/weixin/share/single/mass/doctor/" + doctor.getId());
                shareDialog.show();
                return;
            case R.id.layout_servicemembe:
                bundle.putSerializable("list", (Serializable) memberServices);
                intent.putExtra("serviceClass", ServiceEnum.PBMember.getServiceClass());
                intent.setClass(context, VIPListActivity.class);
                break;
            case R.id.layout_serviceconsultatio:
                intent.setClass(context, ServiceConsultation.class);
                // The consultation screen is opened only from the server callback in
                // startConsultation, so this branch returns instead of reaching startActivity.
                startConsultation(intent);
                return;
            case R.id.tv_donation:
                // Donation needs a logged-in user; otherwise it shows a toast and nothing opens.
                if (!checkLogin()) {
                    showToast("登入后才能进行转赠操作");
                    return;
                }
                intent.setClass(context, ServicePresentActivity.class);
                break;
            case R.id.layout_serviceadd:
                intent.setClass(context, ServiceAddActivity.class);
                break;
            case R.id.layout_serviceinquiry:
                intent.putExtra("serviceClass", ServiceEnum.PBPackage.getServiceClass());
                intent.setClass(context, InquiryPackageActivity.class);
                break;
            case R.id.layout_plan:
                intent.setClass(context, PlanHealthActivity.class);
                break;
            case R.id.doctoranno_layout:
                // Notice and introduction screens receive their text as separate string extras
                // next to the doctor, and do nothing when doctor is null.
                if (doctor != null) {
                    String notice = doctor.getNotice();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("notice", notice);
                    intent.putExtras(bundle1);
                    intent.setClass(context, DoctorNoticeActivity.class);
                } else return;
                break;
            case R.id.doctor_info_layout:
                if (doctor != null) {
                    String data = doctor.getIntroduce();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("introduce", data);
                    bundle1.putString("data", doctor.getExpert());
                    bundle1.putString("keyWord", doctor.getKeyWord());
                    intent.putExtras(bundle1);
                    intent.setClass(context, DoctorIntroduceActivity.class);
                } else return;
                break;
            case R.id.video_play:
                if(doctor != null){
                    String url = doctor.getVcrUrl();
                    if(TextUtils.isEmpty(url)) return;
                    try{
                        // A fresh ACTION_VIEW intent replaces the shared one, so the video player
                        // gets only the URL with a video MIME type and no doctor extra.
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(url), "video/*");
                    }catch(Exception e){
                    }
                }else return;
                break;
            default:
                break;

        }
        // Branches that break reach this launch; share, consultation and null or empty cases have
        // already returned.
        startActivity(intent);
    }

    /**
     * Expects the given layout to contain serviceIcon, serviceName and servicePrice children, and
     * applies the same enabled flag to the layout and all three. It returns the price view so the
     * caller can set its label.
     */
    private TextView setServiceItemEnabled(View linearLayout, boolean enabled, ServicePriceDTO servicePrice) {
        linearLayout.setEnabled(enabled);
        linearLayout.findViewById(R.id.serviceIcon).setEnabled(enabled);
        TextView serviceNameTextView = (TextView) linearLayout.findViewById(R.id.serviceName);
        serviceNameTextView.setEnabled(enabled);
        TextView priceTextView = (TextView) linearLayout.findViewById(R.id.servicePrice);
        priceTextView.setEnabled(enabled);
        return priceTextView;
    }

    /**
     * Posts an offline consultation request of type "2" carrying the doctor and the logged-in
     * user's id and name. The passed intent is launched with the returned InquiryDTO only when the
     * status is 3; other statuses and failures leave the screen unchanged.
     */
    private void startConsultation(final Intent intent) {
        RequestParams params = new RequestParams();
        params.addRequestParameter("doctorId", doctor.getId());
        params.addRequestParameter("doctorName", doctor.getName());
        params.addRequestParameter("type", "2");//线下约起
        params.addRequestParameter("userId", SettingUtil.getUserId());
        params.addRequestParameter("userName", SettingUtil.getUserName());
        ReqManager.getInstance(context).sendRequest(ReqEnum.postOfflineConsultation, new ReqCallBack<InquiryDTO>() {
            @Override
            public void onReqSuccess(InquiryDTO result, String tag) {
                LogManager.e(DoctorDetailsActivity.class.getSimpleName(), result.getStatus() + "");
                switch (result.getStatus()) {
                    case 3:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("inquiryDTO", result);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
            }
        }, params);
    }

    /**
     * Success confirms the followed state with a toast. Failure forces the unfollowed state,
     * undoing the optimistic change made on tap.
     */
    private void addAttention() {
        RequestParams params = new RequestParams();
        params.addRequestParameter("doctorId", doctor.getId());
        ReqManager.getInstance(context).sendRequest(ReqEnum.CREATEATTENTION, new ReqCallBack<Integer>() {

            @Override
            public void onReqSuccess(Integer result, String tag) {
                showToast("已收藏");
                attention = true;
                updateAttentionState();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                attention = false;
                updateAttentionState();
            }
        }, params);
    }

    /**
     * Mirrors addAttention: success confirms the unfollowed state, and failure restores the
     * followed state.
     */
    private void removeAttention() {
        RequestParams params = new RequestParams();
        params.addRequestParameter("doctorId", doctor.getId());
        ReqManager.getInstance(context).sendRequest(ReqEnum.REMOVEATTENTION, new ReqCallBack<Integer>() {

            @Override
            public void onReqSuccess(Integer result, String tag) {
                showToast("已取消收藏");
                attention = false;
                updateAttentionState();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                attention = true;
                updateAttentionState();
            }
        }, params);
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through the title-bar back button so both paths behave the
        // same, including the result code set by updateAttentionState.
        backButton.performClick();
    }

}
