/*
 * Shows a doctor's profile: a header with photo, level, hospital and keywords, an optional notice,
 * a list of evaluations, a pay button that either starts an inquiry or orders a health plan, and a
 * follow toggle. onCreate binds the views, reads the doctor from the intent's URI or extras, and
 * finishes if there is none. It then loads the full details, and the callback replaces the doctor
 * and fills the header, button and list. List scrolling drives the header's translation, the
 * avatar's scale and the text fade through onLayoutChanged and the transition helpers, which share
 * two reusable RectF buffers. Follow taps flip the local state at once, and a Handler sends the
 * server call one second after the last tap.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.RestService;

import com.obribex.commons.api.AttentionApi;
import com.obribex.commons.api.rpc.RpcDoctorApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.CreateAttentionCommand;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.OrderResponseBean;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.EvaluationDTOList;
import com.obribex.commons.entity.response.ServicePriceDTO;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.manager.FullyLinearLayoutManager;
import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.tools.LogManager;
import com.obribex.commons.tools.MyToastUtil;
import com.obribex.commons.widget.BtnBack;
import com.obribex.commons.widget.CircleImageView;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.child.api.UserApi;
import com.obribex.child.tools.InquiryUtils2;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.tools.ServiceEnum;
import com.obribex.child.ui.adapter.CommentAdapter;
import com.obribex.child.ui.entity.InquiryDTO;
import com.lidroid.xutils.http.RequestParams;
import com.nineoldandroids.view.ViewHelper;
import com.umeng.analytics.social.UMSocialService;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import dalbetix.ShareDialog;
import com.obribex.child.ui.activity.OrderPaymentActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsActivity;
import com.obribex.child.ui.activity.ServiceAddActivity;
import com.obribex.child.ui.activity.CommentActivity;
import com.obribex.child.ui.activity.PlanHealthActivity;
import com.obribex.child.ui.activity.DoctorNoticeActivity;
import com.obribex.child.ui.activity.ServiceConsultation;
import com.obribex.commons.entity.response.DoctorDetail;

/**
 * Extends EBBaseActivity, which supplies config, tintManager, context, the progress dialog and
 * toast helpers, and checkIsLogin.
 */
public class DoctorHelpNewDetailsActivity extends EBBaseActivity {
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.btnPay)
    Button btnPay;
    @Bind(R.id.doctoranno)
    TextView doctoranno;
    @Bind(R.id.ic_right)
    ImageView icRight;
    @Bind(R.id.tv_notice)
    TextView tvNotice;
    @Bind(R.id.doctoranno_layout)
    RelativeLayout doctorannoLayout;
    @Bind(R.id.linearLayout6)
    LinearLayout linearLayout6;
    @Bind(R.id.layout_list)
    RelativeLayout layoutList;
    @Bind(R.id.header_bg)
    LinearLayout headerBg;
    @Bind(R.id.imagePhoto)
    CircleImageView imagePhoto;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.clinicLevel)
    TextView clinicLevel;
    @Bind(R.id.hospitalName)
    TextView hospitalName;
    @Bind(R.id.imgKeyWord)
    ImageView imgKeyWord;
    @Bind(R.id.txtKeyWord)
    TextView txtKeyWord;
    @Bind(R.id.layout_doctorinfo)
    RelativeLayout layoutDoctorinfo;
    @Bind(R.id.bt_fenxiang)
    Button btFenxiang;
    @Bind(R.id.title_bar_fenxiang)
    LinearLayout titleBarFenxiang;
    @Bind(R.id.bt_guanzhu)
    Button btGuanzhu;
    @Bind(R.id.title_bar_guanzhu)
    LinearLayout titleBarGuanzhu;
    @Bind(R.id.listView)
    RecyclerView listView;
    @Bind(R.id.header)
    FrameLayout header;
    @Bind(R.id.btn_back)
    BtnBack btnBack;
    /**
     * evaluations and servicePrices are taken from the doctor returned by loadDoctorDetail.
     * servicePrices is never null after a successful load.
     */
    List<EvaluationDTOList> evaluations;
    List<ServicePriceDTO> servicePrices;
    /**
     * doctor starts as the intent's object, or as an id-only stub for a URI launch, and is
     * replaced by the server response once details load.
     */
    DoctorDTO doctor;
    @RestService
    RpcDoctorApi mDoctorApi;

    FullyLinearLayoutManager layoutManager;
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.image)
    CircleImageView image;
    /**
     * inquiryPrice is set by updatePriceButton to the first price with service class 0. A non-null
     * value is what allows an inquiry to be created.
     */
    ServicePriceDTO inquiryPrice;
    int statusBarHeight;
    /**
     * These hold pixel sizes read in onCreate. moveHeight and titleMoveHeight are stored negative
     * because they are upward translation limits.
     */
    private float headerTotalHeight;
    private float moveHeight;
    private float titleMoveHeight;
    @Bind(R.id.actionbar)
    View actionbar;
    @RestService
    AttentionApi mAttentionApi;
    /**
     * attention is the local follow state, flipped immediately on a tap. The delayed Handler
     * message later sends its current value to the server.
     */
    Boolean attention = false;
    boolean attentionChanged = false;
    @RestService
    UserApi mUserApi;
    ServicePriceDTO serviceAddPrice;
    @Bind(R.id.layout_zhixun)
    LinearLayout layoutZhixun;
    /**
     * zhixunTop is also negative. zhixunMoveLimit is moveHeight plus zhixunTop, the furthest the
     * consult layout may move up.
     */
    private float zhixunTop;
    ServicePriceDTO consultationPrice;
    ServicePriceDTO planPrice;
    UMSocialService shareService;
    private AccelerateDecelerateInterpolator interpolator;
    private View headerView;
    private float zhixunMoveLimit;
    /**
     * Both rectangles are reused on every scroll frame rather than allocated per call, so the
     * transition helpers must not run concurrently.
     */
    private RectF startRect = new RectF();
    private RectF endRect = new RectF();
    /**
     * These five fields come from the extras. Customize mode switches the pay button from creating
     * an inquiry to ordering a recovery plan.
     */
    private boolean hasOtherRecoveryPlan = false;
    private String recoveryPlanId;
    private String servicePriceId;
    private boolean customizeMode = false;
    private String serviceDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ButterKnife.bind must run after setupLayout has inflated the layout, since it looks up
        // every bound view.
        setupLayout(R.layout.doctor_help_newdetails);
        ButterKnife.bind(this);

        // From API 19 the status-bar inset is read, and getVisibleHeight pushes the top views down
        // by it. On older versions statusBarHeight stays 0 and the margins are left as inflated.
        if (Build.VERSION.SDK_INT >= 19) {
            statusBarHeight = config.getPixelInsetTop(false);
            getVisibleHeight();
            tintManager.setTintColor(getResources().getColor(R.color.transparent));
        }

        // Example: if moveHeight is 200 px and zhixunTop is 100 px, then moveHeight is stored as
        // -200, zhixunTop as -100, and zhixunMoveLimit becomes -300.
        headerTotalHeight = getResources().getDimensionPixelSize(R.dimen.doctor_header_totleheight2);
        moveHeight = -getResources().getDimensionPixelSize(R.dimen.doctor_header_moveheight);
        zhixunTop = -getResources().getDimensionPixelSize(R.dimen.doctor_zhixun_top);
        titleMoveHeight = -getResources().getDimensionPixelSize(R.dimen.doctor_header_txt);
        zhixunMoveLimit = moveHeight + zhixunTop;
        interpolator = new AccelerateDecelerateInterpolator();

        // The layout manager is kept in a field because onLayoutChanged asks it for the first
        // visible position.
        layoutManager = new FullyLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);

        // readIntentData may call finish itself when extras are missing, leaving doctor null. This
        // check then returns before loadDoctorDetail, which dereferences doctor.
        readIntentData();
        if (doctor == null) {
            finish();
            return;
        }
        loadDoctorDetail();

        // In customize mode the button is enabled up front. Otherwise it stays disabled until
        // updatePriceButton finds an inquiry price.
        if (customizeMode) {
            btnPay.setEnabled(true);
        } else {
            btnPay.setEnabled(false);
        }
    }

    /**
     * The casts assume that title, layoutList, layoutDoctorinfo and layoutZhixun sit in a
     * FrameLayout; a different parent type throws ClassCastException. Each gets a top margin equal
     * to the inset.
     */
    private void getVisibleHeight() {
        FrameLayout.LayoutParams headerLayoutParams = (FrameLayout.LayoutParams) title.getLayoutParams();
        headerLayoutParams.setMargins(0, statusBarHeight, 0, 0);
        title.setLayoutParams(headerLayoutParams);

        FrameLayout.LayoutParams bodyLayoutParams = (FrameLayout.LayoutParams) layoutList.getLayoutParams();
        bodyLayoutParams.setMargins(0, statusBarHeight, 0, 0);
        layoutList.setLayoutParams(bodyLayoutParams);

        FrameLayout.LayoutParams actionBarLayoutParams = (FrameLayout.LayoutParams) layoutDoctorinfo.getLayoutParams();
        actionBarLayoutParams.setMargins(0, statusBarHeight, 0, 0);
        layoutDoctorinfo.setLayoutParams(actionBarLayoutParams);

        // actionbar is resized to exactly the status-bar height, acting as a spacer inside its
        // LinearLayout.
        LinearLayout.LayoutParams actionLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        actionbar.setLayoutParams(actionLayoutParams);

        FrameLayout.LayoutParams ll_layoutParams = (FrameLayout.LayoutParams) layoutZhixun.getLayoutParams();
        // The consult layout's top margin is its dimension plus the inset, so it keeps its offset
        // below the status bar.
        ll_layoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.doctor_zhixun_margintop) + config.getPixelInsetTop(false), 0, 0);
        layoutZhixun.setLayoutParams(ll_layoutParams);
    }

    /**
     * This overrides the base class hook with an empty body, so the inset is not applied through
     * it; getVisibleHeight sets margins instead.
     */
    @Override
    public void setPadding(int pixelInsetTop) {

    }

    private void readIntentData() {
        Intent intent = getIntent();
        if (intent == null) return;
        // A URI launch carries only the id query parameter, so doctor is a stub holding just that
        // id until loadDoctorDetail fills it. If the parameter is absent, the id is null.
        Uri data = intent.getData();
        if (data != null) {
            doctor = new DoctorDTO();
            doctor.setId(data.getQueryParameter("id"));
        } else {
            Bundle arguments = intent.getExtras();
            if (arguments == null) {
                finish();
                return;
            }
            // The extras path reads the serialized doctor plus the plan keys. If the "doctor"
            // extra is missing, doctor stays null and onCreate finishes.
            doctor = (DoctorDTO) arguments.getSerializable("doctor");
            recoveryPlanId = arguments.getString("STRING3");
            serviceDetails = arguments.getString("STRING2");
            customizeMode = arguments.getBoolean("BOOLEAN");
            servicePriceId = arguments.getString("STRING1");
            hasOtherRecoveryPlan = arguments.getBoolean("BOOLEAN0");
            if (customizeMode) {
                btnPay.setText("定制");
                // The button is greyed when the recoveryPlanId passed in equals the doctor's
                // doingRecoveryPlanId, meaning that plan is already running. domClick and
                // resetResourcesConfiguration apply the same test.
                if (!TextUtils.isEmpty(recoveryPlanId) && doctor != null && !TextUtils.isEmpty(doctor.doingRecoveryPlanId) && recoveryPlanId.equals(doctor.doingRecoveryPlanId)) {
                    btnPay.setBackgroundResource(R.drawable.bg_btn_invalid);
                } else {
                    btnPay.setBackgroundResource(R.drawable.btn_login);
                }
            }
        }

    }

    /**
     * Builds the same query as the RPC call in loadDoctorDetail: the doctor id, page 1 and page
     * size 11.
     */
    private RequestParams buildDoctorParams() {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("doctorId", doctor.getId());
        params.addQueryStringParameter("pageNo", String.valueOf(1));
        params.addQueryStringParameter("pageSize", String.valueOf(11));
        return params;
    }

    /**
     * The progress dialog shown here is dismissed by both the success and the failure callback.
     * The request asks for page 1 with 11 items, which limits how many evaluations arrive.
     */
    private void loadDoctorDetail() {
        showProgressDialog("加载中...");
        mDoctorApi.getDoctorDetailInfo(doctor.getId(), 1, 11, new RpcServiceCallbackAdapter<DoctorDTO>(this) {
            @Override
            public void success(DoctorDTO response) {
                applyDoctorDetail(response);
            }

            public void applyDoctorDetail(DoctorDTO response) {
                dismissProgressDialog();
                // The server response lacks the workflow ids that came with the intent's doctor,
                // so they are copied across. This happens only when recoveryPlanStreamFormId was
                // set, which a URI-launched stub never has.
                if (response != null && doctor.recoveryPlanStreamFormId != null) {
                    response.recoveryPlanStreamFormId = doctor.recoveryPlanStreamFormId;
                    response.userActionId = doctor.userActionId;
                    response.extraMedicineId = doctor.extraMedicineId;
                    response.taskId = doctor.taskId;
                }
                if (response != null) {
                    // Replacing doctor means later orders, shares and follow calls use the
                    // server's data.
                    doctor = response;
                    evaluations = doctor.getEvaluationDTOList();
                    servicePrices = doctor.getPriceDTOList();
                    if (servicePrices == null) {
                        servicePrices = new ArrayList<>();
                    }
                    // UI updates are skipped while finishing, but the servicePriceId scan below
                    // still runs.
                    if (!isFinishing()) {
                        resetResourcesConfiguration();
                        updatePriceButton();
                        setupCommentList();
                    }
                    // Every price with service class 7 overwrites servicePriceId, so the last one
                    // wins. For example, classes [0, 7, 7] take the third entry's id. If no price
                    // has class 7, the id from the extras stays.
                    for (ServicePriceDTO servicePriceDTO : servicePrices) {
                        if (servicePriceDTO != null && servicePriceDTO.getServiceClass() == 7) {
                            servicePriceId = servicePriceDTO.getDoctorServicePriceId();
                        }
                    }
                }
            }

            @Override
            public void failed(String errorCode, String failureMessage) {
                dismissProgressDialog();
                showToast("加载失败");
                finish();
            }

        });
    }

    /**
     * In customize mode there are three outcomes. If this doctor's plan is already running, the
     * button is greyed and a toast is shown. If another plan exists, the order is created only
     * after the user confirms. Otherwise the order is created directly. Outside customize mode, an
     * inquiry is created.
     */
    @OnClick(R.id.btnPay)
    protected void domClick(View v) {
        if (customizeMode) {
            if (doctor != null) {
                if (!TextUtils.isEmpty(recoveryPlanId) && doctor != null && !TextUtils.isEmpty(doctor.doingRecoveryPlanId) && recoveryPlanId.equals(doctor.doingRecoveryPlanId)) {
                    btnPay.setBackgroundResource(R.drawable.bg_btn_invalid);
                    showToast("已经定制了该医生的健康计划。");
                } else if (hasOtherRecoveryPlan) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(context);
                    confirmDialog.setTitleContent("你已经定制了其他医生的计划，需要停止现在健康管理计划，开始新计划吗?取消计划后不会产生任何退款.");
                    confirmDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            createOrder(doctor, "");
                        }
                    });
                    confirmDialog.show();
                } else {
                    createOrder(doctor, "");
                }
            }
        } else {
            // The && order means checkIsLogin runs only when an inquiry price exists, so without a
            // price no login prompt appears.
            if (inquiryPrice != null && checkIsLogin()) {
                InquiryUtils2.createInquiryForId(context, doctor.getId(), doctor.getName(), null, null, doctor.getHeadUrl());
            }
        }

    }

    /**
     * Both callers pass an empty coupon value. Failures fall to RpcServiceCallbackAdapter's
     * default handling because failed is not overridden. The call sends the servicePriceId and
     * recoveryPlanId fields.
     */
    private void createOrder(final DoctorDTO doctor, String strCouponMinPrice) {
        if (doctor != null) {
            String doctorId = doctor.getId();
            mUserApi.createOrder(doctorId, servicePriceId, recoveryPlanId, strCouponMinPrice, new RpcServiceCallbackAdapter<OrderResponseBean>(context) {
                @Override
                public void success(OrderResponseBean response) {
                    onOrderCreated(response);
                }

                public void onOrderCreated(OrderResponseBean response) {
                    startPayment(response);
                }
            });
        }
    }


    /**
     * A null response starts nothing. The price is turned into text by string concatenation,
     * rechargeType is fixed at "0", and the plan form id travels as inquiryId.
     */
    private void startPayment(OrderResponseBean response) {
        if (response != null) {
            Intent intent = new Intent();
            intent.putExtra("money", "" + response.price);
            intent.putExtra("orderId", response.orderId);
            intent.putExtra("orderNo", response.orderNo);
            intent.putExtra("rechargeType", "0");
            intent.putExtra("inquiryId", response.recoveryPlanStreamFormId);
            intent.putExtra("ServiceClass", ServiceEnum.HealthService);
            intent.putExtra("inquiryId", response.recoveryPlanStreamFormId);
            // doctorName and serviceDetails are added only when non-empty, so the payment screen
            // sees them as absent rather than blank.
            if (doctor != null && !TextUtils.isEmpty(doctor.getName())) {
                intent.putExtra("doctorName", doctor.getName());
            }
            if (!TextUtils.isEmpty(serviceDetails)) {
                intent.putExtra("serviceDetails", serviceDetails);
            }
            intent.setClass(context, OrderPaymentActivity.class);
            context.startActivity(intent);
        }
    }

    private void setupCommentList() {
        // subList over the full range gives a view of evaluations. A null or empty list becomes a
        // fresh empty list, and the adapter then shows only its fixed items.
        List<EvaluationDTOList> list = evaluations != null && evaluations.size() > 0 ? evaluations.subList(0, evaluations.size()) : new ArrayList<EvaluationDTOList>();
        CommentAdapter adapter = new CommentAdapter(context, true, R.layout.view_header_placeholder1, doctor);
        adapter.setFooterStr("查看更多评论");
        // The main CommentAdapter's rows take the evaluation's time and text.
        List<DoctorDetail.DoctorDynamicsVO> rows = new ArrayList<DoctorDetail.DoctorDynamicsVO>();
        // Each evaluation is copied into a dynamics row, keeping only its time and text.
        for (EvaluationDTOList evaluation : list) {
            DoctorDetail.DoctorDynamicsVO row = new DoctorDetail.DoctorDynamicsVO();
            row.createTime = evaluation.getEvaluationTime();
            row.dynamics = evaluation.getContent();
            rows.add(row);
        }
        adapter.addAll(rows);
        // The footer opens the full comment page for the same doctor.
        adapter.setOnFooterClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("doctor", doctor);
                intent.setClass(context, CommentActivity.class);
                startActivity(intent);
            }
        });
        listView.setAdapter(adapter);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrollY comes from onLayoutChanged and is clamped to at least 0.
                int scrollY = onLayoutChanged();
                if (scrollY < 0) {
                    scrollY = 0;
                }
                // At the very top, every header transform is reset: no header shift, fully opaque
                // text, and the avatar and name back at their start positions.
                if (scrollY == 0) {
                    ViewHelper.setTranslationY(headerBg, 0);
                    setTitleAlpha(1.0F, getResources().getColor(R.color.white));
                    scaleTransition(imagePhoto, image, 0F);
                    translateTransition(name, txtTitle, 0F);
                } else {
                    // The test holds when scrollY is at least -zhixunTop. With zhixunTop at -100,
                    // the header animates only after 100 px of scroll. Between 1 and 99 px its
                    // transforms are left as they were.
                    if (Math.max(-scrollY, zhixunTop) == zhixunTop) {
                        // Example: with zhixunTop -100, moveHeight -200 and scrollY 150,
                        // headerMoveHeight is -50, the shift is -50 and percent is 0.25. At
                        // scrollY 400 the value -300 is capped at -200, giving percent 1.
                        int headerMoveHeight = -scrollY - (int) zhixunTop;
                        ViewHelper.setTranslationY(headerBg, Math.max(headerMoveHeight, moveHeight));
                        float percent = clamp((float) (Math.max(headerMoveHeight, moveHeight) / moveHeight), 0F, 1F);
                        scaleTransition(imagePhoto, image, interpolator.getInterpolation(percent));
                        translateTransition(name, txtTitle, interpolator.getInterpolation(percent));
                        // The text fades over a shorter span. If titleMoveHeight is -50 and
                        // headerMoveHeight is -25, txtPercent is 0.5 and alpha is 0.5. At -50 or
                        // beyond, the text is fully transparent.
                        float txtPercent = clamp((float) (Math.max(headerMoveHeight, titleMoveHeight) / titleMoveHeight), 0F, 1F);
                        setTitleAlpha(1.0F - txtPercent, getResources().getColor(R.color.white));
                    }
                }
                // The consult layout follows the scroll one to one upward until it reaches
                // zhixunMoveLimit, then stays pinned there.
                ViewHelper.setTranslationY(layoutZhixun, Math.max(-scrollY, zhixunMoveLimit));
            }
        });
    }

    protected void resetResourcesConfiguration() {
        // Nothing is filled in when the name is null, including the button background below.
        if (doctor.getName() != null) {
            name.setText(doctor.getName());
            setTitle(doctor.getName());
            String hospital = doctor.getHospitalName();
            // The clinic level falls back to the other level when empty, and the hospital falls
            // back to the department.
            if (TextUtils.isEmpty(doctor.getClinicLevel())) {
                clinicLevel.setText(doctor.getOtherLevel());
            } else {
                clinicLevel.setText(doctor.getClinicLevel());
            }
            if (TextUtils.isEmpty(hospital)) {
                hospitalName.setText(doctor.getDeptname());
            } else {
                hospitalName.setText(hospital);
            }
            imgKeyWord.setVisibility(View.VISIBLE);
            txtKeyWord.setVisibility(View.VISIBLE);
            String keyword = doctor.getKeyWord();
            if (!TextUtils.isEmpty(keyword)) {
                // The "&&" separators are removed, so "a&&b" shows as "ab".
                txtKeyWord.setText(keyword.replace("&&", "") + "");
            } else {
                txtKeyWord.setText("");
            }
            String url = doctor.getHeadUrl();
            Log.i(className, url + "-->url");

            if (!TextUtils.isEmpty(url)) {
                ImageLoadManager.getInstance(this).loadAvatarImage(imagePhoto, url);
            } else {
                imagePhoto.setImageResource(R.drawable.userhead_none);
            }
            // A praise rate of 0 is replaced with 100 on the model only; this method does not
            // display it.
            if (doctor.getPraiseRate() == 0F) {
                doctor.setPraiseRate(100F);
            }

            final String notice = doctor.getNotice();
            // An empty notice hides its row. Otherwise the click opens the notice page with the
            // text captured in the final local.
            if (TextUtils.isEmpty(notice)) {
                doctorannoLayout.setVisibility(View.GONE);
            } else {
                doctorannoLayout.setVisibility(View.VISIBLE);
                tvNotice.setText(notice);
                doctorannoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("notice", notice);
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        intent.setClass(context, DoctorNoticeActivity.class);
                        context.startActivity(intent);
                    }
                });
            }

            if (!TextUtils.isEmpty(recoveryPlanId) && doctor != null && !TextUtils.isEmpty(doctor.doingRecoveryPlanId) && recoveryPlanId.equals(doctor.doingRecoveryPlanId)) {
                btnPay.setBackgroundResource(R.drawable.bg_btn_invalid);
            } else {
                btnPay.setBackgroundResource(R.drawable.btn_login);
            }
        }
    }

    private void updatePriceButton() {
        // Only the first price with service class 0 is used, and the loop then breaks. If there is
        // none, the button stays disabled unless onCreate enabled it for customize mode.
        for (ServicePriceDTO price : servicePrices) {
            if (price.getServiceClass() != 0) {
                continue;
            }
            inquiryPrice = price;
            if (!customizeMode) {
                btnPay.setText("创建问诊(" + price.getDiscountPrice() + "元)");
            }
            btnPay.setEnabled(true);
            break;
        }
        // The follow state is taken from the loaded doctor before any user taps.
        attention = doctor.isAttention();
        updateAttentionView();
    }

    /**
     * While the activity is not finishing, this sets the back button's result code (-1 when
     * following, 1000 otherwise) and the follow button's selected state.
     */
    private void updateAttentionView() {
        if (!isFinishing()) {
            if (attention) {
                btnBack.setResultCode(-1);
            } else {
                btnBack.setResultCode(1000);
            }
            btGuanzhu.setSelected(attention);
        }
    }

    // Sends the latest attention state to the server once toggling has settled.
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is posted only by the follow tap in doClick.
            switch (msg.what) {
                case 1: {
                    synchronized (attention) {
                        // The value is read when the message fires, so only the net state is sent.
                        // For example, two quick taps starting from false end at false and call
                        // cancelAttention.
                        if (attention) {
                            addAttention();
                        } else {
                            cancelAttention();
                        }
                        break;
                    }
                }
            }
        }
    };

    /**
     * On success, attention is set true and a toast is shown. On failure, the default handling
     * runs and the local state goes back to false, so the button matches the server.
     */
    private void addAttention() {
        mAttentionApi.attachAttention(new CreateAttentionCommand(doctor.getId()), new RpcServiceCallbackAdapter<String>(this) {
            @Override
            public void success(String response) {
                onAttentionAdded(response);
            }

            public void onAttentionAdded(String response) {
                MyToastUtil.toastShortShow(context, "已收藏");
                attentionChanged = true;
                attention = true;
                updateAttentionView();
            }

            @Override
            public void failed(String errorCode, String failureMessage) {
                super.failed(errorCode, failureMessage);
                attention = false;
                updateAttentionView();
            }

        });
    }

    /**
     * On failure, the state reverts to true without the default failure handling, so no error
     * toast is shown from here.
     */
    private void cancelAttention() {
        mAttentionApi.detachAttention(doctor.getId(), new RpcServiceCallbackAdapter<String>(this) {
            @Override
            public void success(String response) {
                onAttentionCancelled(response);
            }

            public void onAttentionCancelled(String response) {
                MyToastUtil.toastShortShow(context, "已取消收藏");
                attentionChanged = true;
                attention = false;
                updateAttentionView();
            }

            @Override
            public void failed(String errorCode, String failureMessage) {
                attention = true;
                updateAttentionView();
            }
        });
    }

    /**
     * Sets the same enabled flag on an icon, a name and a price view together.
     */
    private void setViewsEnabled(ImageView icon, TextView serviceName, TextView servicePrice, boolean enable) {
        icon.setEnabled(enable);
        serviceName.setEnabled(enable);
        servicePrice.setEnabled(enable);
    }

    @Override
    protected void onDestroy() {
        // MsgUtils.updateMy runs before unbind, while the activity's views are still bound.
        super.onDestroy();
        MsgUtils.updateMy(context);
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.title_bar_fenxiang, R.id.title_bar_guanzhu})
    protected void doClick(View v) {
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.title_bar_fenxiang:
                // The share text is built from the doctor's hospital and name, the image is the
                // doctor's photo, and the link ends with the doctor's id. The callback reports the
                // chosen channel and URL.
                ShareDialog.showShareDialog(this, "我在安泰app中找到了" + doctor.getHospitalName() + "医院的" + doctor.getName() + "医生!", "如果你有和呼吸系统相关的问题，都能在安泰找到专业的解决方案哦！", doctor.getHeadUrl(), "http://weixin.example/app-weixin/share/single/mass/doctor/" + doctor.getId(), new ShareDialog.OnActivityResultShareListener() {
                    @Override
                    public void OnActivityResultShare(String shareChannel, String shareUrl) {
                        MsgUtils.updateMyDoctorQianDao(context, shareChannel, shareUrl);
                    }
                });
                break;
            case R.id.title_bar_guanzhu:
                // Follow requires a login. Each tap flips the state at once, cancels any pending
                // message and posts a new one for 1000 ms later. Taps at 0, 400 and 700 ms
                // therefore produce one server call at 1700 ms.
                if (checkIsLogin()) {
                    attention = !attention;
                    updateAttentionView();
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
                break;
            case R.id.layout_wenzen:

                // This case uses the same inquiry rule as the pay button outside customize mode.
                if (inquiryPrice != null && checkIsLogin()) {
                    InquiryUtils2.createInquiryForId(context, doctor.getId(), doctor.getName(), null, null, doctor.getHeadUrl());
                }

                break;
            case R.id.layout_jiahao:
                if (serviceAddPrice != null) {
                    Intent intent = new Intent();
                    bundle = new Bundle();
                    bundle.putSerializable("doctor", doctor);
                    intent.putExtras(bundle);
                    intent.setClass(context, ServiceAddActivity.class);
                    startActivity(intent);
                }
                break;
            // The consultation page opens only after startOfflineConsultation gets a status 3
            // reply.
            case R.id.layout_huizen:
                if (consultationPrice != null) {
                    Intent intent = new Intent();
                    bundle = new Bundle();

                    intent.setClass(context, ServiceConsultation.class);
                    startOfflineConsultation(intent);

                }
                break;
            case R.id.layout_plan:
                bundle = new Bundle();
                bundle.putString("doctorid", doctor.getId());
                openActivityWithExtras(PlanHealthActivity.class, bundle);
                break;
        }
    }

    /**
     * Posts the doctor's and user's ids and names with type "2". Only a reply with status 3 opens
     * the prepared intent, carrying the inquiry and doctor. Any other status, or a failure, does
     * nothing visible.
     */
    private void startOfflineConsultation(final Intent intent) {
        RequestParams params = new RequestParams();
        params.addRequestParameter("doctorId", doctor.getId());
        params.addRequestParameter("doctorName", doctor.getName());
        params.addRequestParameter("type", "2");
        params.addRequestParameter("userId", SettingUtil.getUserId());
        params.addRequestParameter("userName", SettingUtil.getUserName());
        ReqManager.getInstance(context).sendRequest(ReqEnum.postOfflineConsultation, new ReqCallBack<InquiryDTO>() {
            @Override
            public void onReqSuccess(InquiryDTO resultData, String actionName) {
                handleInquiry(resultData, actionName);
            }

            public void handleInquiry(InquiryDTO inquiry, String actionName) {
                LogManager.e("DoctorDetailsActivity", inquiry.getStatus() + "");
                switch (inquiry.getStatus()) {
                    case 3:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("inquiryDTO", inquiry);
                        bundle.putSerializable("doctor", doctor);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {

            }
        }, params);
    }

    /**
     * This overrides the base hook with an empty body, so no requests are cancelled from here.
     */
    @Override
    protected void cancelRequests() {

    }

    /**
     * The result is forwarded to UMShareAPI so that share flows started from the share dialog
     * receive their outcome.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * getLeft, getTop, getRight and getBottom ignore translation and scale. The measured rectangle
     * therefore stays the untransformed layout position, which keeps repeated transitions from
     * compounding.
     */
    private RectF measureViewRect(RectF rectF, View view) {
        rectF.set(
                view.getLeft(),
                view.getTop(),
                view.getRight(),
                view.getBottom()
        );
        return rectF;
    }

    /**
     * Scale moves linearly from 1 toward the target-to-source size ratio, and translation moves
     * the view's center toward the target's center. Example: start left 0, right 100; end left
     * 200, right 240; percent 0.5. Then scaleX is 1 + (0.4 - 1) × 0.5 = 0.7, and translationX is
     * 0.25 × 340 = 85, which is half the 170 px gap between centers.
     */
    private void scaleTransition(View view, View targetView, float percent) {
        measureViewRect(startRect, view);
        measureViewRect(endRect, targetView);

        float scaleX = 1.0F + (endRect.width() / startRect.width() - 1.0F) * percent;
        float scaleY = 1.0F + (endRect.height() / startRect.height() - 1.0F) * percent;
        float translationX = 0.50F * (percent * (endRect.left + endRect.right - startRect.right - startRect.left));
        float translationY = 0.50F * (percent * (endRect.top + endRect.bottom - startRect.top - startRect.bottom));
        ViewHelper.setTranslationX(view, translationX);
        ViewHelper.setTranslationY(view, translationY);
        ViewHelper.setScaleX(view, scaleX);
        ViewHelper.setScaleY(view, scaleY);
    }

    /**
     * Applies the same center-to-center shift as scaleTransition but keeps the view's size.
     */
    private void translateTransition(View view, View targetView, float percent) {
        measureViewRect(startRect, view);
        measureViewRect(endRect, targetView);

        float translationX = 0.50F * (percent * (endRect.left + endRect.right - startRect.right - startRect.left));
        float translationY = 0.50F * (percent * (endRect.top + endRect.bottom - startRect.top - startRect.bottom));
        ViewHelper.setTranslationX(view, translationX);
        ViewHelper.setTranslationY(view, translationY);
    }

    /**
     * The color keeps its RGB and takes alpha × 255, truncated, as its alpha, so 0.5 gives 127.
     * The keyword icon gets the same value through ImageView's 0–255 alpha.
     */
    private void setTitleAlpha(float alpha, int color) {
        int colorBlue = Color.blue(color);
        int colorGreen = Color.green(color);
        int colorRed = Color.red(color);
        int translationColor = Color.argb((int) (alpha * 255), colorRed, colorGreen, colorBlue);

        imgKeyWord.setAlpha((int) (alpha * 255));
        txtKeyWord.setTextColor(translationColor);
        clinicLevel.setTextColor(translationColor);
        hospitalName.setTextColor(translationColor);
    }

    /**
     * Limits value to the range from min to max; for example, clamp(1.3, 0, 1) returns 1.
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    // Estimates the list's scroll offset from its first visible child.
    public int onLayoutChanged() {
        // Returns 0 when the list has no children yet, which resets the header.
        int scrollY = 0;
        View childView = listView.getChildAt(0);
        if (childView != null) {
            int i = layoutManager.findFirstVisibleItemPosition();
            int j = childView.getTop();
            // The header height is added only once the first visible position is 1 or more, since
            // the first row stands in for it. For position 0 with the child top at -120, the
            // result is 120. For position 2, child height 100, top -30 and headerTotalHeight 500,
            // the result is 30 + 200 + 500 = 730. This relies on the rows having equal heights.
            int toolbarH = i >= 1 ? (int) headerTotalHeight : 0;
            int headerViewVisibleH = -j + i * childView.getHeight() + toolbarH;
            scrollY = headerViewVisibleH;
        }
        return scrollY;
    }

    public static void launch(Context context, DoctorDTO doctor) {
        // A null argument shows a toast and starts nothing.
        if (context == null || doctor == null) {
            Toast.makeText(context, "Context and DoctorDTO instance must not be null", Toast.LENGTH_SHORT).show();
            return;
        } else {
            IntentClass intentClass = new IntentClass();
            // The doctor is stored under the "doctor" key, which readIntentData reads back on the
            // extras path.
            intentClass
                    .addSerializable("doctor", doctor)
                    .bindIntent(context, DoctorHelpNewDetailsActivity.class);
            ActivityHelper.startActivity(intentClass);
        }
    }
}
