/*
 * Shows one doctor's profile. onCreate reads the doctor from the launch intent, fetches the full
 * record through RpcDoctorApi, and then fills the header, enables the offered service entries and
 * builds the evaluation list. The doctor field and the four service fields are written by the load
 * callbacks and read by doClick, which ignores taps on services the price list did not include. A
 * scroll listener on the list drives a collapsing header: the background slides up, the avatar
 * shrinks into the title-bar image, the name moves to the title, the keyword text and service
 * icons fade, and the consultation bar follows the scroll. Follow taps flip the attention flag at
 * once, and the change reaches AttentionApi through a Handler one second after the last tap.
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
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.child.tools.InquiryUtils2;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.adapter.CommentAdapter;
import com.obribex.child.ui.entity.InquiryDTO;
import com.lidroid.xutils.http.RequestParams;
import com.nineoldandroids.view.ViewHelper;
import com.umeng.analytics.social.UMSocialService;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import dalbetix.ShareDialog;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsActivity;
import com.obribex.child.ui.activity.ServiceAddActivity;
import com.obribex.child.ui.activity.CommentActivity;
import com.obribex.child.ui.activity.HealthPolicyActivity;
import com.obribex.child.ui.activity.DoctorNoticeActivity;
import com.obribex.child.ui.activity.ServiceConsultation;
import com.obribex.commons.entity.response.DoctorDetail;

public class DoctorNewDetailsActivity extends EBBaseActivity {

    @Bind(R.id.actionbar)
    View actionbar;
    @Bind(R.id.listView)
    RecyclerView listView;
    @Bind(R.id.image_wenzen)
    ImageView imageWenzen;
    @Bind(R.id.tv_wenzen_title)
    TextView tvWenzenTitle;
    @Bind(R.id.tv_wenzen_price)
    TextView tvWenzenPrice;
    @Bind(R.id.layout_wenzen)
    LinearLayout layoutWenzen;
    @Bind(R.id.image_jiahao)
    ImageView imageJiahao;
    @Bind(R.id.tv_jiahao_title)
    TextView tvJiahaoTitle;
    @Bind(R.id.tv_jiahao_price)
    TextView tvJiahaoPrice;
    @Bind(R.id.layout_jiahao)
    LinearLayout layoutJiahao;
    @Bind(R.id.image_plan)
    ImageView imagePlan;
    @Bind(R.id.tv_plan_title)
    TextView tvPlanTitle;
    @Bind(R.id.tv_plan_price)
    TextView tvPlanPrice;
    @Bind(R.id.layout_plan)
    LinearLayout layoutPlan;
    @Bind(R.id.image_huizen)
    ImageView imageHuizen;
    @Bind(R.id.tv_huizen_title)
    TextView tvHuizenTitle;
    @Bind(R.id.tv_huizen_price)
    TextView tvHuizenPrice;
    @Bind(R.id.layout_huizen)
    LinearLayout layoutHuizen;
    @Bind(R.id.doctoranno)
    TextView doctoranno;
    @Bind(R.id.ic_right)
    ImageView icRight;
    @Bind(R.id.tv_notice)
    TextView tvNotice;
    @Bind(R.id.doctoranno_layout)
    RelativeLayout doctorannoLayout;
    @Bind(R.id.layout_zhixun)
    LinearLayout layoutZhixun;
    @Bind(R.id.header_bg)
    View headerBg;
    @Bind(R.id.imagePhoto)
    CircleImageView imagePhoto;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.clinicLevel)
    TextView clinicLevel;
    @Bind(R.id.hospitalName)
    TextView hospitalName;
    @Bind(R.id.txtKeyWord)
    TextView txtKeyWord;
    @Bind(R.id.header)
    FrameLayout header;
    @Bind(R.id.btn_back)
    BtnBack btnBack;
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.image)
    CircleImageView image;
    @Bind(R.id.bt_fenxiang)
    Button btFenxiang;
    @Bind(R.id.title_bar_fenxiang)
    LinearLayout titleBarFenxiang;
    @Bind(R.id.bt_guanzhu)
    Button btGuanzhu;
    @Bind(R.id.title_bar_guanzhu)
    LinearLayout titleBarGuanzhu;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.layout_doctorinfo)
    RelativeLayout layoutDoctorinfo;
    @Bind(R.id.imgKeyWord)
    ImageView imgKeyWord;
    @Bind(R.id.txtClinicType)
    TextView txtClinicType;
    @Bind(R.id.layout_list)
    RelativeLayout layoutList;

    FullyLinearLayoutManager layoutManager;
    DoctorDTO doctor;
    List<EvaluationDTOList> evaluations;
    List<ServicePriceDTO> servicePrices;
    /**
     * Each of these stays null unless bindServicePrices finds a price entry with the matching
     * service class. doClick treats null as "not offered" and ignores taps on that entry.
     */
    ServicePriceDTO wenzenService, jiahaoService, huizenService, planService;
    UMSocialService socialService;
    private String recoveryFormId;

    @RestService
    RpcDoctorApi mDoctorApi;
    @RestService
    AttentionApi mAttentionApi;

    private View placeholderView;
    /**
     * These are set from dimension resources in onCreate. headerTotalHeight is kept positive,
     * while moveHeight, titleTextOffset and zhixunTop are stored negated so they compare directly
     * with upward translations such as -scrollY.
     */
    private float headerTotalHeight;
    private float moveHeight;
    private float titleTextOffset;
    private float zhixunTop;

    /**
     * Derived as moveHeight + 4 * zhixunTop. With moveHeight -200 and zhixunTop -20 it is -280, so
     * the bar can rise at most 280 px.
     */
    private float zhixunLimit;//咨询栏向上平移的最大限度

    /**
     * The order matters here. The layout must be set and bound before any view is touched, and
     * readIntent must run before loadDoctorDetail, which dereferences doctor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout(R.layout.doctor_newdetails_19);
        ButterKnife.bind(this);

        // From KitKat on, the status bar is tinted transparent and the inset is applied as top
        // margins. The header background then draws behind the status bar while the bars and text
        // stay below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            insetTop = config.getPixelInsetTop(false);
            getVisibleHeight();
            tintManager.setTintColor(getResources().getColor(R.color.transparent));
        }

        headerTotalHeight = getResources().getDimensionPixelSize(R.dimen.doctor_header_totleheight);
        moveHeight = -getResources().getDimensionPixelSize(R.dimen.doctor_header_moveheight);
        zhixunTop = -getResources().getDimensionPixelSize(R.dimen.doctor_zhixun_top);
        titleTextOffset = -getResources().getDimensionPixelSize(R.dimen.doctor_header_txt);
        zhixunLimit = moveHeight + zhixunTop * 4;


        // The interpolator eases every header fraction in the scroll listener. The layout manager
        // is attached here, before the adapter arrives in setupCommentList.
        interpolator = new AccelerateDecelerateInterpolator();
        layoutManager = new FullyLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        readIntent();
        // All service entries start disabled and are enabled one by one only when the price list
        // arrives, so a failed load leaves all four disabled.
        disableServiceViews();
        // readIntent calls finish() when the intent has neither data nor extras. Returning here
        // skips a request for a doctor that was never set.
        if (isFinishing())
            return;
        loadDoctorDetail();
    }

    /**
     * Despite its name, this returns nothing. It pushes the title bar, list container, doctor info
     * and consultation bar down by insetTop, and gives the actionbar spacer exactly that height.
     * The four casts to FrameLayout.LayoutParams require those views to sit in a FrameLayout.
     */
    private void getVisibleHeight() {
        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) title.getLayoutParams();
        params1.setMargins(0, insetTop, 0, 0);
        title.setLayoutParams(params1);

        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) layoutList.getLayoutParams();
        params2.setMargins(0, insetTop, 0, 0);
        layoutList.setLayoutParams(params2);

        FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) layoutDoctorinfo.getLayoutParams();
        params3.setMargins(0, insetTop, 0, 0);
        layoutDoctorinfo.setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,insetTop);
        actionbar.setLayoutParams(params4);

        FrameLayout.LayoutParams params5 = (FrameLayout.LayoutParams) layoutZhixun.getLayoutParams();
        // The consultation bar's top margin is its own dimension plus the inset, for example 300 +
        // 50 = 350 px. Its translations in the scroll listener therefore start below the status
        // bar.
        params5.setMargins(0,getResources().getDimensionPixelSize(R.dimen.doctor_zhixun_margintop)+config.getPixelInsetTop(false),0,0);
        layoutZhixun.setLayoutParams(params5);
    }

    /**
     * Overridden with an empty body, so this hook adds no padding. The inset reaches the layout
     * only through the margins set in getVisibleHeight.
     */
    @Override
    public void setPadding(int insetTop) {
    }

    /**
     * A data URI takes precedence: a new DoctorDTO carrying only the "id" query parameter is
     * built, and loadDoctorDetail supplies the rest of the record. Otherwise the serializable
     * "doctor" extra is used, which is the key launch writes. With no extras at all, the activity
     * finishes.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                doctor = new DoctorDTO();
                data.getHost();
                doctor.setId(data.getQueryParameter("id"));
            } else {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    doctor = (DoctorDTO) extras.getSerializable("doctor");
                } else {
                    finish();
                }
            }
        }
    }

    private RequestParams buildCommentParams() {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("doctorId", doctor.getId());
        params.addQueryStringParameter("pageNo", String.valueOf(1));
        params.addQueryStringParameter("pageSize", String.valueOf(11));
        return params;
    }

    private void loadDoctorDetail() {
        // Requests the detail for the current id with page 1 and page size 11. The progress dialog
        // is dismissed on both success and failure.
        showProgressDialog("加载中...");
        mDoctorApi.getDoctorDetailInfo(doctor.getId(), 1, 11, new RpcServiceCallbackAdapter
                <DoctorDTO>(DoctorNewDetailsActivity.this) {
            @Override
            public void success(DoctorDTO data) {
                handleDoctor(data);
            }

            public void handleDoctor(DoctorDTO data) {
                dismissProgressDialog();
                // The server object replaces the one from the intent. Later reads of names, flags
                // and plan ids then see the full record, even when only an id came from a URI.
                doctor = data;
                evaluations = data.getEvaluationDTOList();
                servicePrices = data.getPriceDTOList();
                // A missing price list becomes an empty one, so the loop in bindServicePrices runs
                // zero times and every service stays disabled.
                if (servicePrices == null)
                    servicePrices = new ArrayList<>();
                // View updates are skipped if the activity began finishing while the request was
                // in flight. The recovery form id below is still copied.
                if (!isFinishing()) {
                    resetResourcesConfiguration();
                    bindServicePrices();
                    setupCommentList();
                }
                DoctorNewDetailsActivity.this.recoveryFormId = doctor.recoveryPlanStreamFormId;
            }

            @Override
            public void failed(String errCode, String errMsg) {
                // On failure the screen keeps its unfilled header and disabled services, and no
                // retry is attempted.
                dismissProgressDialog();
                showToast("加载失败");
            }
        });
    }

    AccelerateDecelerateInterpolator interpolator;
    /**
     * Scratch rectangles shared by morphViewToTarget and translateViewToTarget. Each call
     * overwrites both, which avoids allocating new rectangles on every scroll event.
     */
    private RectF fromRect = new RectF(), toRect = new RectF();

    private void setupCommentList() {
        // subList(0, size) spans the whole list, so every evaluation becomes a row. A null or
        // empty list yields no rows.
        List<EvaluationDTOList> subList = (evaluations != null && evaluations.size() > 0) ?
                evaluations.subList(0, evaluations.size()) :
                new ArrayList<EvaluationDTOList>();
        CommentAdapter adapter = new CommentAdapter(context, false, R.layout.view_header_placeholder, doctor);
        adapter.setFooterStr("查看更多评论");
        // The main CommentAdapter's rows take the evaluation's time and text.
        List<DoctorDetail.DoctorDynamicsVO> rows = new ArrayList<DoctorDetail.DoctorDynamicsVO>();
        for (EvaluationDTOList evaluation : subList) {
            DoctorDetail.DoctorDynamicsVO row = new DoctorDetail.DoctorDynamicsVO();
            row.createTime = evaluation.getEvaluationTime();
            row.dynamics = evaluation.getContent();
            rows.add(row);
        }
        adapter.addAll(rows);
        // The footer opens CommentActivity with the loaded doctor in the "doctor" extra.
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
                // The listener ignores dx and dy and recomputes an absolute offset on every event.
                // The header state therefore depends only on the current position, not on the
                // history of scroll events.
                int scrollY = onLayoutChanged();
                if (scrollY < 0)
                    scrollY = 0;

                // At the very top every effect is reset exactly, so a fling that ends at 0 leaves
                // no partial translation, scale or alpha behind.
                if (scrollY == 0) {
                    ViewHelper.setTranslationY(headerBg, 0f);
                    setKeywordTextAlpha(1f, getResources().getColor(R.color.white));
                    morphViewToTarget(imagePhoto, image, 0f);
                    translateViewToTarget(name, txtTitle, 0f);
                    setServiceIconsAlpha(255);
                } else {
                    // yAboveLimit is how far the list has scrolled past the first |zhixunTop|
                    // pixels, expressed as a negative value. With zhixunTop -20 and scrollY 50, it
                    // is -30.
                    float yAboveLimit = -scrollY - zhixunTop;
                    // This is true only when scrollY >= |zhixunTop|. For smaller positive offsets
                    // the header values are left as they were, and only the consultation bar below
                    // moves.
                    if (Math.max(-scrollY, zhixunTop) == zhixunTop) {
                        ViewHelper.setTranslationY(headerBg, Math.max(yAboveLimit, moveHeight));//背景移动到此
                        // Converts the clamped translation into a fraction from 0 to 1. With
                        // moveHeight -200 and yAboveLimit -80 the fraction is 0.4, and it stays at
                        // 1 once the background reaches moveHeight.
                        float morphFraction = clamp(Math.max(yAboveLimit, moveHeight) / moveHeight, 0f, 1f);
                        morphViewToTarget(imagePhoto, image, interpolator.getInterpolation(morphFraction));
                        translateViewToTarget(name, txtTitle, interpolator.getInterpolation(morphFraction));//移动头像下的文字到此
                        // The keyword text fades over the first |titleTextOffset| pixels of the
                        // same range. With titleTextOffset -50, it is fully transparent once
                        // yAboveLimit reaches -50.
                        float keywordTextFraction = clamp(Math.max(yAboveLimit, titleTextOffset) / titleTextOffset, 0f, 1f);
                        setKeywordTextAlpha(1f - keywordTextFraction, getResources().getColor(R.color.white));
                        // The icon fade starts only after the text fade ends. With yAboveLimit -80
                        // and titleTextOffset -50, serveric is -30 and the divisor is -200 - (-50)
                        // = -150, giving a fraction of 0.2 and an alpha of (int)(255 * 0.8) = 204.
                        // A positive serveric gives a negative ratio, which clamp turns into 0,
                        // meaning full opacity.
                        float serveric = -scrollY - zhixunTop - titleTextOffset;
                        float iconMorphFraction = clamp(Math.max(serveric, moveHeight - titleTextOffset) / (moveHeight - titleTextOffset), 0f, 1f);
                        setServiceIconsAlpha((int) (255 * (1f - iconMorphFraction)));
                    }
                }

                // This runs for every offset. The bar moves up one pixel for each pixel scrolled
                // until it reaches zhixunLimit, for example stopping at -280 however far the list
                // goes.
                ViewHelper.setTranslationY(layoutZhixun, Math.max(-scrollY, zhixunLimit));//移动咨询栏
            }
        });
    }

    /**
     * Bounds v to the range [from, to]. It expects from <= to; every caller passes 0 and 1.
     */
    public static float clamp(float v, float from, float to) {
        return Math.max(from, Math.min(v, to));
    }

    /**
     * Estimates the list's absolute scroll offset from the first visible child. The result is
     * minus the child's top, plus headerTotalHeight once position 0 is no longer first, plus the
     * child's height times its position. With position 3, height 120, top -40 and a header of 600,
     * it returns 40 + 600 + 360 = 1000. It returns 0 when no child is attached.
     */
    public int onLayoutChanged() {
        View c = listView.getChildAt(0); //this is the first visible row
        int scrollY = 0;
        if (c != null) {
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            scrollY = -c.getTop() + (firstVisiblePosition >= 1 ? (int) headerTotalHeight : 0) + c.getHeight() * firstVisiblePosition;
        }
        return scrollY;
    }

    protected void resetResourcesConfiguration() {
        // When the name is null, none of the header fields is filled, so the notice, keyword and
        // avatar keep their layout defaults.
        if (doctor.getName() != null) {
            name.setText(doctor.getName());
            setTitle(doctor.getName());
            String hosName = doctor.getHospitalName();
            // An empty clinic level falls back to the other-level text, and an empty hospital name
            // falls back to the department name. TextUtils.isEmpty treats null and "" alike.
            if (TextUtils.isEmpty(doctor.getClinicLevel()))
                clinicLevel.setText(doctor.getOtherLevel());
            else
                clinicLevel.setText(doctor.getClinicLevel());

            if (TextUtils.isEmpty(hosName))
                hospitalName.setText(doctor.getDeptname());
            else
                hospitalName.setText(hosName);

            if (doctor.drType == 1)
                txtClinicType.setVisibility(View.VISIBLE);
            else
                txtClinicType.setVisibility(View.GONE);

            imgKeyWord.setVisibility(View.VISIBLE);
            txtKeyWord.setVisibility(View.VISIBLE);
            String keyWord = doctor.getKeyWord();
            // Every "&&" is removed from the keyword before display. A null or empty keyword shows
            // blank text while the keyword icon stays visible.
            if (!TextUtils.isEmpty(keyWord))
                txtKeyWord.setText(keyWord.replace("&&", "") + "");
            else
                txtKeyWord.setText("");
            String url = doctor.getHeadUrl();
            Log.i(className, url + "-->url");
            // An empty head URL shows the bundled placeholder avatar instead of starting a load.
            if (!TextUtils.isEmpty(url)) {
                ImageLoadManager.getInstance(this).loadAvatarImage(imagePhoto, url);
            } else {
                imagePhoto.setImageResource(R.drawable.userhead_none);
            }
            // Writes 100 back into the DTO when the rate is 0. The changed value then travels with
            // doctor into every screen later launched with it.
            if (doctor.getPraiseRate() == 0) {
                doctor.setPraiseRate(100f);
            }

            // The notice is captured as final, so the click listener opens DoctorNoticeActivity
            // with the text as it was at bind time. Without a notice, the whole row is hidden.
            final String notice = doctor.getNotice();
            if (TextUtils.isEmpty(notice)) {
                doctorannoLayout.setVisibility(View.GONE);
            } else {
                doctorannoLayout.setVisibility(View.VISIBLE);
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
                tvNotice.setText(notice);
            }
        }
    }

    /**
     * Status-bar inset in pixels. It stays 0 below KitKat because onCreate only sets it on KitKat
     * and later.
     */
    int insetTop;

    private void bindServicePrices() {
        // Each entry's serviceClass selects one of four view groups. The values 0, 4, 5 and 7
        // enable a group and store its DTO, and any other class is ignored. A later entry with the
        // same class overwrites the earlier DTO and price text.
        for (ServicePriceDTO s : servicePrices) {
            int serviceType = s.getServiceClass();
            if (serviceType == 0) {
                setServiceViewsEnabled(imageWenzen, tvWenzenTitle, tvWenzenPrice, true);
                tvWenzenPrice.setText(s.getDiscountPrice() + "元 起");
                wenzenService = s;
            } else if (serviceType == 4) {
                setServiceViewsEnabled(imageHuizen, tvHuizenTitle, tvHuizenPrice, true);
                if (doctor.isPayOfflineService())
                    tvHuizenPrice.setText("已购买");
                else
                    tvHuizenPrice.setText("协商");
                huizenService = s;
            } else if (serviceType == 5) {
                setServiceViewsEnabled(imageJiahao, tvJiahaoTitle, tvJiahaoPrice, true);
                if (doctor.isPayPlusService())
                    tvJiahaoPrice.setText("已购买");
                else
                    tvJiahaoPrice.setText(s.getDiscountPrice() + "元 起");
                jiahaoService = s;
            } else if (serviceType == 7) {
                setServiceViewsEnabled(imagePlan, tvPlanTitle, tvPlanPrice, true);
                if (doctor.isPayPlusService())
                    tvPlanPrice.setText("已购买");
                else
                    tvPlanPrice.setText(s.getDiscountPrice() + "元 起");
                planService = s;
            }
        }
        // The server's follow flag seeds the local one only after a successful load. Before that,
        // the button shows the not-followed state.
        attention = doctor.isAttention();
        updateAttentionButton();
    }

    /**
     * Created on the main thread, so it uses the main looper. Message 1 arrives one second after
     * the last follow tap and sends whichever request matches the flag at that moment. doClick
     * removes pending messages first, so rapid taps send one request; two taps within the second
     * still send a request for the restored state.
     */
    Handler attentionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    synchronized (attention) {
                        if (attention) {
                            addAttention();
                        } else {
                            cancelAttention();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Gives the back button RESULT_OK while followed and 1000 otherwise, and mirrors the flag in
     * the follow button's selected state. Nothing is updated once the activity is finishing.
     */
    private void updateAttentionButton() {
        if (!isFinishing()) {
            if (attention) {
                btnBack.setResultCode(RESULT_OK);
            } else {
                btnBack.setResultCode(1000);
            }
            btGuanzhu.setSelected(attention);
        }
    }

    /**
     * A boxed Boolean because the Handler synchronizes on it. It holds the desired follow state,
     * which doClick flips before the server has confirmed anything.
     */
    Boolean attention = false;
    boolean attentionChanged = false;

    /**
     * On success the flag is confirmed as true. On failure the base adapter's handling runs first,
     * then the flag rolls back to false, undoing the optimistic flip.
     */
    private void addAttention() {
        mAttentionApi.attachAttention(new CreateAttentionCommand(doctor.getId()), new RpcServiceCallbackAdapter
                <String>(this) {
            @Override
            public void success(String data) {
                handleAddSuccess(data);
            }

            public void handleAddSuccess(String data) {
                MyToastUtil.toastShortShow(context, "已收藏");
                attentionChanged = true;
                attention = true;
                updateAttentionButton();
            }

            @Override
            public void failed(String errCode, String errMsg) {
                super.failed(errCode, errMsg);
                attention = false;
                updateAttentionButton();
            }
        });
    }

    /**
     * Mirrors addAttention: success confirms the flag as false, and failure rolls it back to true.
     */
    private void cancelAttention() {
        mAttentionApi.detachAttention(doctor.getId(), new RpcServiceCallbackAdapter
                <String>(this) {
            @Override
            public void success(String data) {
                handleCancelSuccess(data);
            }

            public void handleCancelSuccess(String data) {
                MyToastUtil.toastShortShow(context, "已取消收藏");
                attentionChanged = true;
                attention = false;
                updateAttentionButton();
            }

            @Override
            public void failed(String errCode, String errMsg) {
                attention = true;
                updateAttentionButton();
            }
        });
    }

    /**
     * Toggles only the icon and the two labels. The clickable layout around them stays enabled,
     * which is why doClick also checks the matching service field.
     */
    private void setServiceViewsEnabled(ImageView imageView, TextView txtTitle, TextView txtOther, boolean flag) {
        imageView.setEnabled(flag);
        txtTitle.setEnabled(flag);
        txtOther.setEnabled(flag);
    }

    /**
     * MsgUtils.updateMy runs after the base teardown and before unbind. unbind nulls the view
     * fields, so no view may be used after this point.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MsgUtils.updateMy(context);
        ButterKnife.unbind(this);
    }

    /**
     * Overridden with an empty body, so this hook cancels nothing for this screen.
     */
    @Override
    protected void cancelRequests() {

    }

    @OnClick({R.id.title_bar_fenxiang, R.id.title_bar_guanzhu, R.id.layout_wenzen, R.id.layout_jiahao, R.id.layout_huizen,
            R.id.layout_plan})
    protected void doClick(View v) {
        // The share text is built from the hospital and doctor names, along with the doctor's
        // avatar and share link. The share callback passes the chosen channel and URL on to
        // MsgUtils.
        switch (v.getId()) {
            case R.id.title_bar_fenxiang:
                ShareDialog.showShareDialog(this, "我在康达健康app中找到了"+doctor.getHospitalName()+"医院的"+doctor.getName()+"医生!",
                        "如果你有和呼吸系统相关的问题，都能在康达健康找到专业的解决方案哦！",
                        doctor.getHeadUrl(),
                        "http://share.clinic-app.example/share/single/doctor/"+doctor.getId()
                , new ShareDialog.OnActivityResultShareListener() {
                    @Override
                    public void OnActivityResultShare(String shareChannel, String shareUrl) {
                        MsgUtils.updateMyDoctorQianDao(context, shareChannel,
                                shareUrl);
                    }
                });

                break;
            case R.id.title_bar_guanzhu:
                // After the login check the flag flips at once for immediate feedback. Any pending
                // message is replaced, so only the state at the end of the one-second window is
                // sent.
                if (checkIsLogin()) {
                    attention = !attention;
                    updateAttentionButton();
                    attentionHandler.removeMessages(1);
                    attentionHandler.sendEmptyMessageDelayed(1, 1000);
                }
                break;
            case R.id.layout_wenzen:
                // Each service branch does nothing when its DTO is null, meaning the price list
                // did not offer that service. Only this branch and the follow toggle require
                // login.
                if (wenzenService != null) {
                    if (checkIsLogin()) {
                        InquiryUtils2.createInquiryForId(context, doctor.getId(), doctor.getName(), null, null, doctor.getHeadUrl());
                    }
                }
                break;

            case R.id.layout_jiahao:
                if (jiahaoService != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("doctor", doctor);
                    intent.putExtras(bundle);
                    intent.setClass(context, ServiceAddActivity.class);
                    startActivity(intent);
                }

                break;

            case R.id.layout_huizen:
                // This entry first posts an offline consultation request and opens
                // ServiceConsultation only from that request's callback.
                if (huizenService != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(context, ServiceConsultation.class);
                    postConsultationAndStart(intent);
                }
                break;
            case R.id.layout_plan:
                if (planService != null) {
                    // Passes the doctor's id and doingRecoveryPlanId, both taken from the loaded
                    // record.
                    HealthPolicyActivity.startActivity(context, doctor.getId(),
                            doctor.doingRecoveryPlanId);
                }
                break;
        }
    }

    /**
     * Posts the doctor's and current user's ids and names with type "2". Only a response status of
     * 3 starts the prepared intent, with the returned inquiry and the doctor as extras; other
     * statuses and failures end silently.
     */
    private void postConsultationAndStart(final Intent intent) {
        RequestParams params = new RequestParams();
        params.addRequestParameter("doctorId", doctor.getId());
        params.addRequestParameter("doctorName", doctor.getName());
        params.addRequestParameter("type", "2");
        params.addRequestParameter("userId", SettingUtil.getUserId());
        params.addRequestParameter("userName", SettingUtil.getUserName());
        ReqManager.getInstance(context).sendRequest(ReqEnum.postOfflineConsultation, new ReqCallBack() {
            @Override
            public void onReqSuccess(Object data, String msg) {
                handleConsultationResponse((InquiryDTO) data, msg);
            }

            public void handleConsultationResponse(InquiryDTO inquiryDTO, String msg) {
                LogManager.e("DoctorDetailsActivity", inquiryDTO.getStatus() + "");
                switch (inquiryDTO.getStatus()) {
                    case 3:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("inquiryDTO", inquiryDTO);
                        bundle.putSerializable("doctor", doctor);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onReqFailed(String msg) {
            }
        }, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share library so it can complete share flows started from
        // ShareDialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called once in onCreate before any data arrives. bindServicePrices later re-enables the four
     * groups individually.
     */
    private void disableServiceViews() {
        setServiceViewsEnabled(imageWenzen, tvWenzenTitle, tvWenzenPrice, false);
        setServiceViewsEnabled(imageJiahao, tvJiahaoTitle, tvJiahaoPrice, false);
        setServiceViewsEnabled(imageHuizen, tvHuizenTitle, tvHuizenPrice, false);
        setServiceViewsEnabled(imagePlan, tvPlanTitle, tvPlanPrice, false);
    }

    /**
     * Uses layout positions, which ignore translation and scale. Repeated morphs therefore always
     * start from the untransformed bounds instead of compounding.
     */
    private RectF viewBounds(RectF rectF, View view) {
        rectF.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return rectF;
    }

    /**
     * Scales fromView toward targetView's size and moves its centre toward targetView's centre,
     * both linearly in fraction (0 leaves it untouched, 1 fully covers the target). Going from 100
     * px wide to 40 px gives a scale of 0.7 at fraction 0.5, and centres at 50 and 220 give a
     * translateX of 170 at fraction 1. The centre formula holds because scaling uses the default
     * centre pivot.
     */
    private void morphViewToTarget(View fromView, View targetView, float fraction) {
        viewBounds(fromRect, fromView);
        viewBounds(toRect, targetView);

        float scaleX = 1f + ((toRect.width() / fromRect.width()) - 1f) * fraction;
        float scaleY = 1f + ((toRect.height() / fromRect.height()) - 1f) * fraction;

        float translateX = (toRect.left + toRect.right - fromRect.left - fromRect.right) * fraction * 0.5f;
        float translateY = (toRect.top + toRect.bottom - fromRect.top - fromRect.bottom) * fraction * 0.5f;

        ViewHelper.setTranslationX(fromView, translateX);
        ViewHelper.setTranslationY(fromView, translateY);
        ViewHelper.setScaleX(fromView, scaleX);
        ViewHelper.setScaleY(fromView, scaleY);
    }

    /**
     * Performs the same centre-to-centre move as morphViewToTarget but without scaling, so the
     * name keeps its text size while it slides onto the title.
     */
    private void translateViewToTarget(View fromView, View targetView, float fraction) {
        viewBounds(fromRect, fromView);
        viewBounds(toRect, targetView);

        float translateX = (toRect.left + toRect.right - fromRect.left - fromRect.right) * fraction * 0.5f;
        float translateY = (toRect.top + toRect.bottom - fromRect.top - fromRect.bottom) * fraction * 0.5f;

        ViewHelper.setTranslationX(fromView, translateX);
        ViewHelper.setTranslationY(fromView, translateY);
    }

    /**
     * Applies one alpha to the keyword icon and to the keyword, clinic-level and hospital texts.
     * For example, a fraction of 0.4 gives alpha 102 over the given colour's RGB.
     */
    private void setKeywordTextAlpha(float alphaFraction, int color) {
        int finalColor = Color.argb((int) (255 * alphaFraction), Color.red(color), Color.green(color), Color.blue(color));

        imgKeyWord.setAlpha((int) (255 * alphaFraction));
        txtKeyWord.setTextColor(finalColor);
        clinicLevel.setTextColor(finalColor);
        hospitalName.setTextColor(finalColor);
    }

    /**
     * ImageView.setAlpha(int) takes a value from 0 to 255. The scroll listener passes 255 at rest
     * and goes down to 0 when the header is collapsed.
     */
    private void setServiceIconsAlpha(int alpha) {
        imageJiahao.setAlpha(alpha);
        imageHuizen.setAlpha(alpha);
        imagePlan.setAlpha(alpha);
        imageWenzen.setAlpha(alpha);
    }

    /**
     * Launch this activity
     */
    public static void launch(Context context, DoctorDTO doctorDTO) {
        // Null arguments show a toast and return instead of starting the screen. Otherwise the DTO
        // goes into the "doctor" extra, which readIntent reads.
        if (context == null || doctorDTO == null) {
            Toast.makeText(context, "Context and DoctorDTO instance must not be null", Toast.LENGTH_SHORT).show();
            return;
        }
        IntentClass intentClass = new IntentClass();
        intentClass.addSerializable("doctor", doctorDTO).bindIntent(context, DoctorNewDetailsActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

}
