/*
 * Shows one doctor's profile page: header details, a follow toggle, sharing, a horizontal row of
 * service items, a comment list, and a bottom submit button whose action depends on how the page
 * was opened. Static open methods pack the doctor id and options into an intent,
 * initExtraIntentData reads them back, initTopBarViews turns them into one of the state constants,
 * and initOthers sets up the list and starts loadDoctorDetail. The loaded DoctorDetail is kept in
 * doctorDetail and read by the click handlers, and the service-row builders write extra flags into
 * it that later clicks read. Scrolling the list slides the header up and shows a compact name once
 * the header is gone, while login and follow events arrive through the Ring-annotated methods
 * registered in onCreate.
 */
package com.obribex.children.ui.hospitalize.doctor;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingSubscriber;
import com.obribex.child.api.UserApi;
import com.obribex.child.mvp.model.ServiceApply.FriendStrategy;
import com.obribex.child.tools.InquiryUtils2;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.activity.EBImgViewActivity;
import com.obribex.child.ui.activity.PaymentActivity;
import com.obribex.child.ui.activity.ServiceDetailActivity;
import com.obribex.child.ui.activity.XiaochuanInquiryActivity;
import com.obribex.child.ui.activity.appointment.ChooseAppointmentDateActivity;
import com.obribex.child.ui.activity.rehabilitation.RehabilitationListActivity;
import com.obribex.child.ui.adapter.CommentRVAdapterTest;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.api.DoctorApi;
import com.obribex.commons.api.OutPatientApi;
import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.request.RehabilitationOrderRequest;
import com.obribex.commons.entity.response.CreateOrderResponseBean;
import com.obribex.commons.entity.response.DoctorDetail;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.manager.FullyLinearLayoutManager;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.model.FollowModel;
import com.obribex.commons.ui.BaseScaleElementAnimaActivity;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.util.ShareUtils;
import com.obribex.commons.util.Statistic;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mingle.headsUp.R;
import com.nineoldandroids.view.ViewHelper;
import com.umeng.socialize.UMShareAPI;

import java.util.Locale;

import thunder.annotations.RpcService;

import dalbetix.ShareDialog;

/**
 * Most clicks go through onViewClickHandler; each service-row item instead carries its own
 * listener, built in addBaseServices or addGroupServices.
 */
public class DoctorDetailsTestActivity extends EBBaseActivity {
    /**
     * Wraps mServiceAreaLl; initTopBarViews shows it only in the browse state, where the submit
     * button is hidden instead.
     */
    @BindView(com.obribex.mass.R.id.service_scroll_area_ll)
    HorizontalScrollView mServiceScrollAreaLl;
    /**
     * None of the RpcService fields is assigned in this class; they are filled through their
     * annotation. doctorApi loads the detail and is also handed to the friend-circle creation
     * flow.
     */
    @RpcService
    DoctorApi doctorApi;
    @RpcService
    UserApi userApi;
    @RpcService
    OutPatientApi outPatientApi;
    /**
     * Posts the order that submitRehabOrder builds.
     */
    @RpcService
    RecoveryApi recoveryApi;
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(com.obribex.mass.R.id.header_line)
    View mHeaderLine;
    @BindView(R.id.header_rl)
    RelativeLayout mHeaderRl;
    @BindView(R.id.doctor_header_iv)
    SimpleDraweeView mDoctorHeaderIv;
    @BindView(R.id.doctor_clinic_level_tv)
    TextView mDoctorClinicLevelTv;
    @BindView(com.obribex.mass.R.id.doctor_depart_tv)
    TextView mDoctorDepartTv;
    @BindView(R.id.doctor_hospital_tv)
    TextView mDoctorHospitalTv;
    @BindView(R.id.doctor_name_tv)
    TextView mDoctorNameTv;
    @BindView(com.obribex.mass.R.id.doctor_keyword_tv)
    TextView mDoctorKeywordTv;
    @BindView(com.obribex.mass.R.id.doctor_keyword_title_iv)
    ImageView mDoctorKeywordTitleIv;
    @BindView(com.obribex.mass.R.id.tag_ll)
    View mTagLl;
    @BindView(com.obribex.mass.R.id.focus_ll)
    LinearLayout mFocusLl;
    @BindView(com.obribex.mass.R.id.share_ll)
    LinearLayout mShareLl;
    /**
     * Must exist before any load finishes, because both service-row builders inflate their items
     * with it.
     */
    private LayoutInflater inflater;
    @BindView(com.obribex.mass.R.id.service_area_ll)
    LinearLayout mServiceAreaLl;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.parent_rl)
    RelativeLayout mParentRl;
    @BindView(com.obribex.mass.R.id.header_container_rl)
    LinearLayout mHeaderContainerRl;
    @BindView(com.obribex.mass.R.id.doctor_detail_rl)
    RelativeLayout mDoctorDetailRl;
    @BindView(com.obribex.mass.R.id.focus_btn)
    TextView mFocusBtn;
    @BindView(com.obribex.mass.R.id.share_btn)
    TextView mShareBtn;
    @BindView(com.obribex.mass.R.id.recycler_view_rl)
    RelativeLayout mRecyclerViewRl;
    @BindView(com.obribex.mass.R.id.top_doctor_header_iv)
    SimpleDraweeView mTopDoctorHeaderIv;
    @BindView(com.obribex.mass.R.id.top_doctor_name_tv)
    TextView mTopDoctorNameTv;
    /**
     * Kept as a field because computeScrollOffset asks it for the first visible position.
     */
    private FullyLinearLayoutManager layoutManager;
    /**
     * Read from the intent and passed unchanged to confirmDoctorFollow when the user follows.
     */
    private boolean attentionFlag;
    /**
     * An empty id makes loadDoctorDetail show a toast and return, leaving doctorDetail null so
     * only the back icon responds.
     */
    private String doctorId;
    /**
     * Null until the first successful load and replaced on each reload, such as the one after
     * login. Handlers read it at click time, so they see the latest load.
     */
    private DoctorDetail doctorDetail;
    private CommentRVAdapterTest adapter;
    /**
     * Null or -1 means no preselected service. 0, 11 and 22 match the base classes handled in
     * addBaseServices, and any other value is treated as a package service. initTopBarViews may
     * force it to 0.
     */
    private Integer serviceClass;
    /**
     * Height of mDoctorDetailRl, read once by recordHeaderHeight. It caps how far the header
     * slides and is the offset past which the compact name shows.
     */
    private int headerHeight = 0;
    protected FollowModel followModel;
    /**
     * Boxed flag set from the load response, flipped before the follow request is sent, reverted
     * by a failed request, and set by the follow events. finishWithResult also reads it to choose
     * the result.
     */
    protected Boolean followed = false;
    /**
     * Makes recordHeaderHeight run only on the first scroll update.
     */
    private boolean headerMeasured = false;
    /**
     * One of the state constants, fixed in initTopBarViews. It picks the submit button's action
     * and whether the adapter shows its service layout.
     */
    private int state;
    /**
     * When true it overrides every other option and selects stateRehab.
     */
    private boolean friendMode = false;

    /**
     * Values for state; they are only compared for equality.
     */
    private final int stateBrowse = 1;
    private final int stateRehab = 2;
    private final int stateService = 3;
    private final int stateConsult = 4;
    private final int stateAppointment = 5;
    private final int stateFriends = 6;

    String extraString1, extraString2;
    /**
     * Handed unchanged to every purchase, appointment and inquiry flow started from this page.
     */
    VoucherInfo voucherInfo;
    int minorFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before onCreated so the inflater is ready when the service rows are built.
        this.inflater = LayoutInflater.from(context);
        onCreated(com.obribex.mass.R.layout.activity_doctor_detail_test);
        // Registering lets the Ring-annotated methods below receive login and follow events;
        // onDestroy unregisters the same object.
        RingSubscriber.register(this);
        initSteps();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //回调授权结果
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so events stop reaching a destroyed page.
        RingSubscriber.unregister(this);


    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Reads back the values packed by the static open methods. Only openWithExtras fills
        // extraString1 and extraString2, and the voucher comes from the parcelable slot.
        attentionFlag = mIntentClass.getBoolean0();
        doctorId = mIntentClass.getString();
        serviceClass = mIntentClass.getInteger();
        friendMode = mIntentClass.getBoolean();
        extraString1 = mIntentClass.getString1();
        extraString2 = mIntentClass.getString2();
        voucherInfo = (VoucherInfo) mIntentClass.getParcelable();
        // Age defaults to 15 when the setting can't be read, so a failure counts as not a minor.
        // Age 12 gives minorFlag 1, while age 15 or a thrown exception gives 0.
        int age = 15;
        try {
            age = SettingUtil.getUserAge();
        } catch (Exception e) {
            e.printStackTrace();
        }
        minorFlag = age < 15 ? 1 : 0;
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();

        // Order matters. friendMode wins first, then the BOOLEAN0 extra (added by openWithVoucher
        // and openInBrowseMode) forces the consult state and rewrites serviceClass to 0, so
        // addBaseServices matches the consult item. Only after that does serviceClass decide: null
        // or -1 browse, 0 consult, 11 appointment, 22 friends, anything else service. Example:
        // openWithServiceClass with 5 gives stateService. This must run after initExtraIntentData,
        // which fills friendMode and serviceClass.
        if (friendMode) {
            state = stateRehab;
        } else if (mIntentClass.getBoolean("BOOLEAN0")) {
            state = stateConsult;
            serviceClass = 0;
        } else if (serviceClass == null || serviceClass == -1) {
            state = stateBrowse;
        } else {
            if (serviceClass == 0) {
                state = stateConsult;
            } else if (serviceClass == 11) {
                state = stateAppointment;
            }else if(serviceClass == 22){
                state = stateFriends;
            } else {
                state = stateService;
            }
        }
        // The browse state has no single target action, so it hides the submit button and shows
        // the full service row. Every other state shows the button and hides the row.
        if (state == stateBrowse) {
            mSubmitBtn.setVisibility(View.GONE);
            mServiceScrollAreaLl.setVisibility(View.VISIBLE);
        } else {
            mSubmitBtn.setVisibility(View.VISIBLE);
            mServiceScrollAreaLl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        followModel = new FollowModel(context);
        // The list gets its layout manager before the load starts, so the adapter set on success
        // has a manager to lay it out.
        layoutManager = new FullyLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        loadDoctorDetail(doctorId);
    }

    /**
     * Shared by openWithAttention and startForRecoveryPlan. The string, the Boolean and the
     * boolean0 value go into the slots whose matching getters initExtraIntentData reads into
     * doctorId, friendMode and attentionFlag.
     */
    private static void startIntent(Context context, String str, boolean b, boolean browseOnly) {
        IntentClass intentClass = new IntentClass();
        intentClass.add(str).addBoolean(Boolean.valueOf(b)).addBoolean0(browseOnly).bindIntent(context, DoctorDetailsTestActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * attention goes into the addBoolean slot, which is read into friendMode. Passing true
     * therefore opens the page in the rehabilitation state, as startForRecoveryPlan does.
     */
    public static void openWithAttention(Context context, String doctorId, boolean attention) {
        startIntent(context, doctorId, attention, false);
    }

    /**
     * Opens the page in the rehabilitation state, whose submit button leads to the doctor's
     * recovery packages.
     */
    public static void startForRecoveryPlan(Context context, String doctorId) {
        startIntent(context, doctorId, true, false);
    }

    /**
     * Passes a null service class, which initTopBarViews reads as the browse state when no other
     * flag is set.
     */
    public static void openDoctorDetail(Context context, String doctorId) {
        openWithServiceClass(context, doctorId, null);
    }

    /**
     * Stores the id under the "STRING" key rather than through the positional add used elsewhere.
     * It starts for a result so the caller can receive the SYNC_ATTENTION_DOCTOR extra that
     * finishWithResult sets when the doctor isn't followed.
     */
    public static void openDoctorDetailForResult(Fragment context, String doctorId) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", doctorId);
        intentClass.bindIntent(context, DoctorDetailsTestActivity.class);
        ActivityHelper.startActivityForResult(intentClass);
    }

    /**
     * See initTopBarViews for how each serviceClass value maps to a state: null or -1 browse, 0
     * consult, 11 appointment, 22 friends, other values package service.
     */
    public static void openWithServiceClass(Context context, String doctorId, Integer serviceClass) {
        IntentClass intentClass = new IntentClass();
        intentClass.add(doctorId).addInteger(serviceClass).bindIntent(context, DoctorDetailsTestActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * Service class 0 plus the BOOLEAN0 flag put the page in the consult state, and the voucher is
     * later handed to the inquiry flow.
     */
    public static void openWithVoucher(Context context, String doctorId, VoucherInfo voucherInfo) {
        IntentClass intentClass = new IntentClass();
        intentClass.add(doctorId).addInteger(Integer.valueOf(0)).addBoolean("BOOLEAN0", Boolean.valueOf(true)).addParcelable(voucherInfo).bindIntent(context, DoctorDetailsTestActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * Like openWithServiceClass, but carries a voucher that each purchase flow receives.
     */
    public static void openWithServiceAndVoucher(Context context, String doctorId, Integer serviceClass, VoucherInfo voucherInfo) {
        IntentClass intentClass = new IntentClass();
        intentClass.add(doctorId).addInteger(serviceClass).addParcelable(voucherInfo).bindIntent(context, DoctorDetailsTestActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * Adds only the BOOLEAN0 flag, which initTopBarViews turns into the consult state with
     * serviceClass set to 0.
     */
    public static void openInBrowseMode(Context context, String doctorId) {
        IntentClass intentClass = new IntentClass();
        intentClass.add(doctorId).addBoolean("BOOLEAN0", Boolean.valueOf(true)).bindIntent(context, DoctorDetailsTestActivity.class);
        ActivityHelper.startActivity(intentClass);

    }

    /**
     * eventName and eventTitle end up in extraString1 and extraString2.
     */
    public static void openWithExtras(Context context, String doctorId, Integer serviceClass, String eventName, String eventTitle, VoucherInfo voucherInfo) {
        IntentClass intentClass = new IntentClass();
        intentClass.add(doctorId).addInteger(serviceClass).addString1(eventName).addString2(eventTitle).addParcelable(voucherInfo).bindIntent(context, DoctorDetailsTestActivity.class);
        ActivityHelper.startActivity(intentClass);
    }


    /**
     * Both the first load and the reload after LOGIN_SUCCESS go through here. The request carries
     * null in place of a serviceClass of null or -1. Both callbacks dismiss the progress dialog,
     * and on failure this code changes no views.
     */
    private void loadDoctorDetail(String doctorId) {
        if (TextUtils.isEmpty(doctorId)) {
            showToast("未找到此医生详情，请重试...");
            return;
        }
        showProgressDialog("加载中...");
        doctorApi.doGetDoctorRecoveryDetail(doctorId, serviceClass == null || serviceClass == -1 ? null : serviceClass, 1, 0, new RpcServiceMassCallbackAdapter(context) {
            @Override
            public void success(Object object) {
                onDetailLoaded((DoctorDetail) object);
            }

            // A null response stores null in doctorDetail and changes nothing else, which keeps
            // the page inert.
            public void onDetailLoaded(DoctorDetail object) {
                DoctorDetailsTestActivity.this.dismissProgressDialog();
                boolean addSpace;
                doctorDetail = object;
                if (object != null) {
                    // The tag holds the URL that the header-image click opens full screen. With no
                    // URL the tag is never set, so that click does nothing.
                    if (!TextUtils.isEmpty(object.headUrl)) {
                        ImagePipelineConfigFactory.disPlayNormal(mDoctorHeaderIv, object.headUrl);
                        mDoctorHeaderIv.setTag(object.headUrl);
                    } else {
                        ImagePipelineConfigFactory.disDefaultPlayAvatar(mDoctorHeaderIv);
                    }
                    if (!TextUtils.isEmpty(object.doctorName)) {
                        mDoctorNameTv.setText(object.doctorName);
                        mTopDoctorNameTv.setText(object.doctorName);
                    }
                    // The tag row is hidden only when both department and clinic level are empty.
                    // Each text view is hidden on its own when its value is empty.
                    boolean hasDepart = !TextUtils.isEmpty(object.deptname);
                    boolean hasTitle = !TextUtils.isEmpty(object.clinicLevel);
                    mDoctorDepartTv.setVisibility(hasDepart ? View.VISIBLE : View.GONE);
                    mDoctorClinicLevelTv.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
                    mTagLl.setVisibility(hasDepart || hasTitle ? View.VISIBLE : View.GONE);
                    if (hasTitle) {
                        mDoctorClinicLevelTv.setText(object.clinicLevel);
                    }
                    if (hasDepart) {
                        mDoctorDepartTv.setText(object.deptname);
                    }
                    if (!TextUtils.isEmpty(object.hospitalName)) {
                        mDoctorHospitalTv.setText(object.hospitalName);
                    }

                    // A null attention value counts as not followed.
                    DoctorDetailsTestActivity.this.followed =
                            object.attention != null && object.attention;
                    refreshFollowButton();

                    // Binding before the service row is built is fine. The friend listener set
                    // there reads doingFriendServiceType only when clicked, after addBaseServices
                    // has written it.
                    bindDoctorDetail(object);

                    if (object.serviceOpenInfos != null) {
                        int baseServiceCount = 0;
                        int packageCount = 0;
                        if (object.serviceOpenInfos.baseOpenInfos != null) {
                            baseServiceCount = object.serviceOpenInfos.baseOpenInfos.size();
                        }
                        if (object.serviceOpenInfos.groupOpenInfos != null) {
                            packageCount = object.serviceOpenInfos.groupOpenInfos.size();
                        }
                        // Example: 2 base services plus 2 packages gives 4, which is above 3, so
                        // every item gets a fixed width of screen width / 3.5 (308 px on a 1080 px
                        // screen) and the row scrolls. With 3 or fewer items the inflated width is
                        // kept.
                        int serviceCount = baseServiceCount + packageCount;
                        addSpace = !(serviceCount <= 3);
                        // Clearing first stops a reload from appending a second copy of the row.
                        // Base items are added before package items.
                        mServiceAreaLl.removeAllViews();
                        if (baseServiceCount > 0) {
                            addBaseServices(addSpace);
                        }
                        if (packageCount > 0) {
                            addGroupServices(addSpace);
                            // Only package service classes (non-null and not 0, 11 or 22) take the
                            // button text from the server's selected-service fields, and the
                            // button is disabled when that service isn't open. Without any package
                            // the button keeps its previous text.
                            if (serviceClass != null && serviceClass != 0 && serviceClass != 11 && serviceClass != 22) {
                                if (object.selectServiceOpenSituation) {
                                    mSubmitBtn.setText("购买" + object.selectServiceName + "(" + object.selectServiceDiscountPrices + ")");
                                } else {
                                    mSubmitBtn.setText("未开启服务");
                                }
                                mSubmitBtn.setEnabled(object.selectServiceOpenSituation);
                            }
                        }
                    }
                }
            }

            @Override
            public void failed(String s, String s1) {
                super.failed(s, s1);
                DoctorDetailsTestActivity.this.dismissProgressDialog();
            }
        });
    }

    /**
     * Sets the patient count and hands the detail to the comment adapter. The adapter and its two
     * scroll hooks are created only on the first call, so repeated loads don't stack scroll
     * listeners. Later calls only swap in the new detail and a new friend listener.
     */
    private void bindDoctorDetail(DoctorDetail object) {
        if (object != null) {
            mDoctorKeywordTv.setText(String.format(Locale.getDefault(), "服务患者 %d", object.servicePatientCount));
            if (adapter == null) {
                adapter = new CommentRVAdapterTest(context, object);
                // Whether the adapter shows its service layout is fixed when it is created, using
                // the state that initTopBarViews set earlier.
                adapter.setShowServiceLayout(state == stateBrowse);
                // Both the adapter's own callback and list scrolling call updateHeaderScroll, so
                // the header follows every change in offset.
                adapter.setScrollListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateHeaderScroll();
                    }
                });
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        updateHeaderScroll();
                    }
                });
            }
            adapter.setObject(object);
            adapter.setDoctorFriendsClickListener(new CommentRVAdapterTest.DoctorFriendsClickListener() {
                @Override
                public void onClick() {
                    Statistic.onEvent(context, "doctorDayVoiceMoreClick");
                    // addBaseServices sets doingFriendServiceType to 2 when the friend-circle
                    // service is in progress; the existing session opens then. Otherwise the click
                    // goes to the service detail page.
                    if (doctorDetail.doingFriendServiceType == 2) {
                        XiaochuanInquiryActivity.loadSessionFormDB((EBBaseActivity) context, doctorDetail.doctorId, null);
                    } else {
                        ServiceDetailActivity.startActivityFriend(context, doctorDetail.doctorId, null, voucherInfo);
                    }
                }
            });
        }
    }

    /**
     * 记录标题高度
     */
    private void recordHeaderHeight() {
        // Read on the first scroll update rather than at bind time, and the value read then is
        // kept for all later updates.
        headerHeight = mDoctorDetailRl.getMeasuredHeight();
        headerMeasured = true;
    }

    /**
     * 刷新标题滑动
     */
    private void updateHeaderScroll() {
        if (!headerMeasured) {
            recordHeaderHeight();
        }
        int scrollY = computeScrollOffset();
        // The header moves up by the scroll offset but never by more than its own height. With
        // headerHeight 400, scrollY 150 gives -150 and scrollY 1050 gives -400.
        ViewHelper.setTranslationY(mHeaderContainerRl, Math.max(-scrollY, -headerHeight));
        updateTopNameVisibility(scrollY, headerHeight);

    }

    /**
     * 计算标题需要移动距离
     *
     * @return
     */
    private int computeScrollOffset() {
        // Estimates the total scroll from the first visible child only. It assumes the items above
        // share that child's height and adds the header height once item 0 has scrolled off.
        // Example: position 2, child height 300, top -50 and headerHeight 400 give 400 + 600 + 50
        // = 1050. Position 0 with top -120 gives 120, and an empty list gives 0.
        int offset = 0;
        View firstVisibleItem = mRecyclerView.getChildAt(0);
        if (firstVisibleItem != null) {
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            int toTop = -firstVisibleItem.getTop();
            int firstItemHeight = firstVisibleItem.getHeight();
            int addHeight = firstVisiblePosition >= 1 ? headerHeight : 0;
            addHeight += firstItemHeight * firstVisiblePosition;
            offset = addHeight + toTop;
        }
        return offset;
    }

    /**
     * 添加基础服务
     */
    private void addBaseServices(boolean addSpace) {
        // Clearing here is harmless only because onDetailLoaded calls this before
        // addGroupServices; calling it afterwards would remove the package items.
        mServiceAreaLl.removeAllViews();
        int screenWidth = DisplayUtil.getScreenWidth();
        for (final DoctorDetail.DoctorServiceBaseOpenInfoForUserVO baseOpenInfoForUserVO :
                doctorDetail.serviceOpenInfos.baseOpenInfos) {
            final LinearLayout linearLayout = (LinearLayout) inflater.inflate(com.obribex.mass.R.layout.item_base_service, mServiceAreaLl, false);
            ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
            // Inflating with the parent but without attaching gives the item layout params, so its
            // width can be set before addView.
            if(addSpace) {
                if (layoutParams != null) {
                    layoutParams.width = (int) (screenWidth / 3.5d);
                    linearLayout.setLayoutParams(layoutParams);
                }
            }
            mServiceAreaLl.addView(linearLayout);
            // Only classes 0, 11 and 22 are handled. Any other base class still gets an inflated
            // item, but nothing is bound to it.
            switch (baseOpenInfoForUserVO.serviceClass) {
                case 0:
                    // Consult copies the remaining count and the in-progress flag into
                    // doctorDetail. The consult path of the submit button reads doingSingleInquiry
                    // there to open the inquiry directly.
                    doctorDetail.seekHelpRemainNum = baseOpenInfoForUserVO.remainNum;
                    doctorDetail.doingSingleInquiry = baseOpenInfoForUserVO.doingStatus == 1;
                    if (baseOpenInfoForUserVO.doingStatus == 1) {
                        bindServiceItem(linearLayout, baseOpenInfoForUserVO.serviceOpenIconUrl, baseOpenInfoForUserVO.servicePackageName, "进行中", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (checkLoggedIn()) {
                                    Statistic.onEvent(context, "doctorConsultClick");
                                    InquiryUtils2.createInquiryForId(context, doctorDetail.doctorId, doctorDetail.doctorName, null, doctorDetail.recoveryPlanStreamFormId, doctorDetail.headUrl, voucherInfo);
                                }
                            }
                        });
                        // The submit text changes only when the page was opened for this same
                        // service class.
                        if (serviceClass == baseOpenInfoForUserVO.serviceClass) {
                            mSubmitBtn.setText("正在进行中...");
                            mSubmitBtn.setEnabled(true);
                        }
                    } else if (baseOpenInfoForUserVO.remainNum <= 0 && baseOpenInfoForUserVO.serviceOpenStatus != 1) {
                        bindServiceItem(linearLayout, baseOpenInfoForUserVO.serviceClosedIconUrl, baseOpenInfoForUserVO.servicePackageName, "暂停服务", null);
                        if (serviceClass == baseOpenInfoForUserVO.serviceClass) {
                            mSubmitBtn.setText("未开启服务");
                            mSubmitBtn.setEnabled(false);
                        }
                    } else {
                        // remainNum 2 gives a label with the remaining reply count. remainNum 0
                        // with status 1 shows the discounted price and a buy label.
                        if (baseOpenInfoForUserVO.remainNum > 0 ) {
                            if (serviceClass == baseOpenInfoForUserVO.serviceClass) {
                                mSubmitBtn.setText(String.format(Locale.getDefault(), "在线咨询(%s)", "剩余" + baseOpenInfoForUserVO.remainNum + "次回复"));
                                mSubmitBtn.setEnabled(true);
                            }
                        } else {
                            if (serviceClass == baseOpenInfoForUserVO.serviceClass) {
                                mSubmitBtn.setText("购买在线咨询" + "(" + baseOpenInfoForUserVO.serviceDiscountPrices + "回复" + ")");
                                mSubmitBtn.setEnabled(true);
                            }
                        }
                        bindServiceItem(linearLayout, baseOpenInfoForUserVO.serviceOpenIconUrl, baseOpenInfoForUserVO.servicePackageName, baseOpenInfoForUserVO.remainNum > 0 ? "剩余" + baseOpenInfoForUserVO.remainNum + "次回复" : baseOpenInfoForUserVO.serviceDiscountPrices, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (checkLoggedIn()) {
                                    Statistic.onEvent(context, "doctorConsultClick");
                                    confirmOutpatientPurchase(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            InquiryUtils2.createInquiryForId(context, doctorDetail.doctorId, doctorDetail.doctorName, null, doctorDetail.recoveryPlanStreamFormId, doctorDetail.headUrl, voucherInfo);
                                        }
                                    });
                                }
                            }
                        });
                    }
                    break;
                case 11:
                    // Appointment uses the same paused rule as consult. The label shows the
                    // remaining count, or the price with a currency suffix when none remain.
                    // Unlike consult, the item click doesn't require login.
                    doctorDetail.outpatientRemainNum = baseOpenInfoForUserVO.remainNum;
                    if (baseOpenInfoForUserVO.remainNum <= 0 && baseOpenInfoForUserVO.serviceOpenStatus != 1) {
                        bindServiceItem(linearLayout, baseOpenInfoForUserVO.serviceClosedIconUrl, baseOpenInfoForUserVO.servicePackageName, "暂停服务", null);
                        if (serviceClass == baseOpenInfoForUserVO.serviceClass) {
                            mSubmitBtn.setText("未开启服务");
                            mSubmitBtn.setEnabled(false);
                        }
                    } else {
                        bindServiceItem(linearLayout, baseOpenInfoForUserVO.serviceOpenIconUrl, baseOpenInfoForUserVO.servicePackageName, baseOpenInfoForUserVO.remainNum > 0 ? "剩余" + baseOpenInfoForUserVO.remainNum + "次" : baseOpenInfoForUserVO.price + " 元", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Statistic.onEvent(context, "doctorAppointmentClick");
                                confirmOutpatientPurchase(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ChooseAppointmentDateActivity.startActivity(context, doctorId, null, doctorDetail.doctorName, voucherInfo);
                                    }
                                });
                            }
                        });
                        // Reaching this branch means remainNum > 0 or status 1. So when no visits
                        // remain the status check below always holds, and the button is enabled on
                        // both paths.
                        if (baseOpenInfoForUserVO.remainNum > 0) {
                            if (serviceClass == baseOpenInfoForUserVO.serviceClass) {
                                mSubmitBtn.setText("预约就医");
                                mSubmitBtn.setEnabled(true);
                            }
                        } else {
                            if (baseOpenInfoForUserVO.serviceOpenStatus == 1 && serviceClass == baseOpenInfoForUserVO.serviceClass) {
                                mSubmitBtn.setText("预约就医");
                                mSubmitBtn.setEnabled(true);
                            }
                        }
                    }
                    break;
                case 22:
                    // In-progress sets doingFriendServiceType to 2 for the other friend-circle
                    // handlers. Otherwise status 1 shows the yearly price and opens the service
                    // detail page, and any other status shows a paused item. The remaining count
                    // plays no part here.
                    if (baseOpenInfoForUserVO.doingStatus == 1) {
                        doctorDetail.doingFriendServiceType = 2;
                        bindServiceItem(linearLayout, baseOpenInfoForUserVO.serviceOpenIconUrl, baseOpenInfoForUserVO.servicePackageName, "进行中", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (checkLoggedIn()) {
                                    XiaochuanInquiryActivity.loadSessionFormDB((EBBaseActivity) context, doctorDetail.doctorId, null);
                                }
                            }
                        });
                        if (serviceClass == baseOpenInfoForUserVO.serviceClass) {
                            mSubmitBtn.setText("正在进行中");
                            mSubmitBtn.setEnabled(true);
                        }
                    } else {
                        if (baseOpenInfoForUserVO.serviceOpenStatus == 1) {
                            bindServiceItem(linearLayout, baseOpenInfoForUserVO.serviceOpenIconUrl, baseOpenInfoForUserVO.servicePackageName, baseOpenInfoForUserVO.price + " 元", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (checkLoggedIn()) {
                                        Statistic.onEvent(context, "doctorFriendsClick");
                                        ServiceDetailActivity.startActivityFriend(context, doctorDetail.doctorId, null, voucherInfo);
                                    }
                                }
                            });
                            if (serviceClass == baseOpenInfoForUserVO.serviceClass) {
                                mSubmitBtn.setText("加入医生朋友圈(" + baseOpenInfoForUserVO.price + "元/年)");
                                mSubmitBtn.setEnabled(true);
                            }
                        } else {
                            bindServiceItem(linearLayout, baseOpenInfoForUserVO.serviceClosedIconUrl, baseOpenInfoForUserVO.servicePackageName, "暂停服务", null);
                            if (serviceClass == baseOpenInfoForUserVO.serviceClass) {
                                mSubmitBtn.setText("未开启服务");
                                mSubmitBtn.setEnabled(false);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 添加分组服务
     */
    private void addGroupServices(boolean addSpace) {
        // An item with status 1 shows the open icon and the minimum price cast to int, which drops
        // any fraction. Any other status shows the closed icon and a paused label.
        int screenWidth = DisplayUtil.getScreenWidth();
        for (final DoctorDetail.DoctorServiceGroupOpenInfoForUserVO groupOpenInfo : doctorDetail.serviceOpenInfos.groupOpenInfos) {
            final LinearLayout linearLayout = (LinearLayout) inflater.inflate(com.obribex.mass.R.layout.item_base_service, mServiceAreaLl, false);
            ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
            if(addSpace) {
                if (layoutParams != null) {
                    layoutParams.width = (int) (screenWidth / 3.5d);
                    linearLayout.setLayoutParams(layoutParams);
                }
            }
            mServiceAreaLl.addView(linearLayout);
            final boolean open = groupOpenInfo.serviceOpenStatus == 1;
            String iconUrl = open ? groupOpenInfo.serviceOpenIconUrl : groupOpenInfo.serviceClosedIconUrl;
            String serviceName = groupOpenInfo.serviceGroupName;
            String servicePrice = open ? (int) groupOpenInfo.minOpenPrice + " 元起" : "暂停服务";
            // The listener is attached to closed items too, but its open check makes their clicks
            // do nothing. Clicks on open items still need login.
            bindServiceItem(linearLayout, iconUrl, serviceName, servicePrice, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (open && checkLoggedIn()) {
                        Statistic.onEvent(context, "doctorRecoverPackageClick", groupOpenInfo.serviceGroupName);
                        confirmOutpatientPurchase(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RehabilitationListActivity.startActivity(context, doctorDetail.doctorId, null, groupOpenInfo.serviceCategoryGroupId, groupOpenInfo.serviceGroupName, doctorDetail.doctorName, null);
                            }
                        });
                    }
                }
            });

        }
    }

    /**
     * Finds the icon, title and price views inside one inflated item. An empty URL shows the
     * default avatar, and a null listener leaves the item with no click action.
     */
    private void bindServiceItem(LinearLayout linearLayout, String url, String title, String price, View.OnClickListener onClickListener) {
        SimpleDraweeView draweeView = (SimpleDraweeView) linearLayout.findViewById(com.obribex.mass.R.id.asthma_manager_iv);
        TextView titleTv = (TextView) linearLayout.findViewById(com.obribex.mass.R.id.asthma_title_tv);
        TextView priceTv = (TextView) linearLayout.findViewById(com.obribex.mass.R.id.asthma_price_tv);
        if (!TextUtils.isEmpty(url)) {
            ImagePipelineConfigFactory.disPlayNormal(draweeView, url);
        } else {
            ImagePipelineConfigFactory.disDefaultPlayAvatar(draweeView);
        }
        titleTv.setText(title);
        priceTv.setText(price);
        linearLayout.setOnClickListener(onClickListener);
    }


    /**
     * The compact name shows only once the offset passes the full header height; at exactly equal
     * it stays hidden.
     */
    private void updateTopNameVisibility(int offsetY, int headerHeight) {
        if (offsetY > headerHeight) {
            mTopDoctorNameTv.setVisibility(View.VISIBLE);
        } else {
            mTopDoctorNameTv.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.submit_btn, R.id.doctor_header_iv, com.obribex.mass.R.id.share_ll, com.obribex.mass.R.id.focus_ll, R.id.header_left_iv})
    protected void onViewClickHandler(final View view) {
        // Every click except the back icon is ignored until a doctor detail has loaded. With
        // an empty id or a null response the page stays inert.
        if (view.getId() == R.id.header_left_iv) {
            finishWithResult();
            return;
        }
        if (doctorDetail != null) {
            switch (view.getId()) {
                case R.id.header_left_iv:
                    finishWithResult();
                    break;
                case com.obribex.mass.R.id.share_ll:
                    Statistic.onEvent(context, "doctorShareClick");
                    // The share uses the hospital and doctor names in its text, the head URL as
                    // the image, and a share URL built for this doctor's id.
                    ShareDialog.showShareDialog(this, "我在医生朋友圈app中找到了" + doctorDetail.hospitalName + "医院的" + doctorDetail.doctorName + "医生!", "如果你有和呼吸系统相关的问题，都能在医生朋友圈找到专业的解决方案哦！", doctorDetail.headUrl, ShareDialog.rebuildShareUrl(context, doctorId, false, false),
                            new ShareDialog.OnActivityResultShareListener() {
                                @Override
                                public void OnActivityResultShare(String shareChannel, String shareUrl) {
                                    // Runs after a share completes, with the share channel and
                                    // URL the share dialog returns.
                                    MsgUtils.updateMyDoctorQianDao(context, shareChannel, shareUrl);
                                    new ShareUtils(DoctorDetailsTestActivity.this, shareChannel, 1, null, shareUrl).sendShareRequest();
                                }
                            });
                    break;
                case com.obribex.mass.R.id.focus_ll:
                    // Flips the flag and the button before the request so the UI responds at once.
                    // Each failure callback restores the previous value, and each success sets it
                    // again and refreshes the home data.
                    followed = !followed;
                    refreshFollowButton();
                    if (followed) {
                        followModel.confirmDoctorFollow(doctorId, attentionFlag, new RpcServiceMassCallbackAdapter(context) {
                            @Override
                            public void success(Object object) {
                                onFollowSuccess((String) object);
                            }

                            public void onFollowSuccess(String followRequest) {
                                followed = true;
                                DoctorDetailsTestActivity.this.showToast("已关注");
                                refreshFollowButton();
                                MsgUtils.updateHomeFragmentData(mContext);
                            }

                            @Override
                            public void failed(String s, String s1) {
                                super.failed(s, s1);
                                followed = false;
                                refreshFollowButton();
                            }
                        });
                    } else {
                        followModel.cancelDoctorFollow(doctorId, new RpcServiceMassCallbackAdapter(context) {
                            @Override
                            public void success(Object object) {
                                onCancelSuccess((String) object);
                            }

                            public void onCancelSuccess(String response) {
                                followed = false;
                                DoctorDetailsTestActivity.this.showToast("已取消关注");
                                refreshFollowButton();
                                MsgUtils.updateHomeFragmentData(mContext);
                            }

                            @Override
                            public void failed(String s, String s1) {
                                super.failed(s, s1);
                                followed = true;
                                refreshFollowButton();
                            }
                        });
                    }
                    break;
                // The appointment path is the only submit action that skips the login check. Every
                // other state first calls checkLoggedIn.
                case R.id.submit_btn:
                    if (state == stateAppointment) {
                        Statistic.onEvent(context, "doctorBottomAppointmentClick");
                        confirmOutpatientPurchase(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ChooseAppointmentDateActivity.startActivity(context, doctorId, null, doctorDetail.doctorName, voucherInfo);
                            }
                        });
                    } else {
                        if (checkLoggedIn()) {
                            if (state == stateRehab) {
                                confirmOutpatientPurchase(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        RehabilitationListActivity.startActivity(context, doctorId, null, null);
                                    }
                                });
                            } else if (state == stateService) {
                                // A selected-service status of 1 or 2 means a package of this
                                // doctor is already in use, so a confirm dialog comes first and
                                // its listener leads to the order.
                                if (doctorDetail.selectServiceDoingStatus == 2 || doctorDetail.selectServiceDoingStatus == 1) {
                                    showDialog(String.format(Locale.getDefault(), "您正在使用该医生的套餐服务，确认还要购买吗?"), "提示", "取消", "确认", null, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            confirmOutpatientPurchase(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    submitRehabOrder(voucherInfo);
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    confirmOutpatientPurchase(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            submitRehabOrder(voucherInfo);
                                        }
                                    });
                                }
                            } else if (state == stateConsult) {
                                Statistic.onEvent(context, "doctorBottomConsultClick");
                                // An in-progress single inquiry reopens directly; otherwise the
                                // same call goes through confirmOutpatientPurchase.
                                if (doctorDetail.doingSingleInquiry) {
                                    InquiryUtils2.createInquiryForId(context, doctorDetail.doctorId, doctorDetail.doctorName, null, doctorDetail.recoveryPlanStreamFormId, doctorDetail.headUrl, voucherInfo);
                                } else {
                                    confirmOutpatientPurchase(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            InquiryUtils2.createInquiryForId(context, doctorDetail.doctorId, doctorDetail.doctorName, null, doctorDetail.recoveryPlanStreamFormId, doctorDetail.headUrl, voucherInfo);
                                        }
                                    });
                                }
                            } else if(state == stateFriends){
                                Statistic.onEvent(context, "doctorBottomFriendsClick");
                                /**医生朋友圈 跳转包装*/
                                if (doctorDetail.doingFriendServiceType == 2) {
                                    XiaochuanInquiryActivity.loadSessionFormDB((EBBaseActivity) context, doctorDetail.doctorId, null);
                                } else {
                                    FriendStrategy.doDoctorFriendscircleeCreate(context, doctorApi, doctorId, null, voucherInfo);
                                }
                            }
                        }
                    }
                    break;
                case R.id.doctor_header_iv:
                    // onDetailLoaded sets the tag only when the doctor has a head URL. The
                    // on-screen bounds let the image viewer scale up from the thumbnail's
                    // position.
                    String url = (String) view.getTag();
                    if (!TextUtils.isEmpty(url)) {
                        Rect rect = new Rect();
                        view.getGlobalVisibleRect(rect);
                        BaseScaleElementAnimaActivity.startWithScaleElementActivity((Activity) context, url, rect, EBImgViewActivity.class);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * When not logged in, opens the login page and returns false, and the caller drops its action.
     * The LOGIN_SUCCESS handler then reloads the page.
     */
    private boolean checkLoggedIn() {
        boolean loggedIn = LoginManager.getInstance().isLogin();
        if (!loggedIn) {
            EBLoginActivity.startActivity(context);
        }
        return loggedIn;
    }

    private void runAction(final View.OnClickListener onClickListener) {
        if (doctorDetail.outpatientType == 2) {
            showDialog(
                    "您已经和该医生正在进行优质就医，确定要再购买一次优质就医吗？",
                    "提示",
                    "取消",
                    "确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onClickListener.onClick(null);
                        }
                    }
            );
        } else {
            onClickListener.onClick(null);
        }
    }

    /**
     * Runs the given action immediately and passes null as the view, so the actions handed in
     * never read their argument.
     */
    private void confirmOutpatientPurchase(final View.OnClickListener view) {
        view.onClick(null);
    }

    private void submitRehabOrder(final VoucherInfo voucherInfo) {
        // Returns silently without a loaded detail or a doctor id.
        if (doctorDetail == null || TextUtils.isEmpty(doctorId)) {
            return;
        }
        // Clicks on the inherited view are blocked while the order request is pending, and both
        // callbacks re-enable them.
        this.view.setClickable(false);
        recoveryApi.doPostRehabilitationOrder(new RehabilitationOrderRequest(doctorId, null, serviceClass), new RpcServiceMassCallbackAdapter(context) {
            @Override
            public void success(Object object) {
                onOrderCreated((CreateOrderResponseBean) object);
            }

            public void onOrderCreated(CreateOrderResponseBean object) {
                // The same event records true on success and false on failure.
                Statistic.onEvent(DoctorDetailsTestActivity.this.context, "doctorBottomRecoverPackageClick", true);
                DoctorDetailsTestActivity.this.view.setClickable(true);
                // needPay 1 opens payment with the order's price, group id and group number. A
                // null response, a missing order or any other needPay value refreshes the home
                // task data, broadcasts the refresh action and opens the main page.
                if (object != null && object.createOrder != null && object.createOrder.needPay == 1) {
                    PaymentActivity.startActivity(DoctorDetailsTestActivity.this.context, doctorDetail.doctorName, doctorDetail.selectServiceName, LoginManager.getInstance().getUserId(), object.createOrder.price, object.createOrder.orderGroupId, doctorId, null, serviceClass, null, true, voucherInfo, object.createOrder.orderGroupNo);
                } else {
                    MsgUtils.updateHomeFragmentTask(DoctorDetailsTestActivity.this.context);
                    DoctorDetailsTestActivity.this.sendBroadcast(new Intent("REFRESH_HOMETASKACTIVITY_ACTION"));
                    Main3Activity.startActivity(DoctorDetailsTestActivity.this.context);
                }
            }

            @Override
            public void failed(String s, String s1) {
                Statistic.onEvent(DoctorDetailsTestActivity.this.context, "doctorBottomRecoverPackageClick", false);
                super.failed(s, s1);
                DoctorDetailsTestActivity.this.view.setClickable(true);
            }
        });
    }

    private void refreshFollowButton() {
        // Keeps late follow callbacks and events from touching the views of a finishing page.
        if (!isFinishing()) {
            mFocusBtn.setSelected(followed);
            mFocusBtn.setText(followed.booleanValue() ? "取消关注" : "关注");
        }
    }

    @Ring(filter = "LOGIN_SUCCESS")
    protected void onLoginSuccess(Boolean success) {
        // A successful login reloads the detail, refreshing follow state and service labels for
        // that user. A null or false payload is ignored.
        if (success != null && success) {
            loadDoctorDetail(doctorId);
        }
    }

    @Ring(filter = "CONFIRM_DOCTOR_FOLLOW_REFRESH_FILTER")
    protected void onConfirmFollow(Boolean follow) {
        // Lets a follow made on another screen update this page. The toast shows only when the
        // event reports followed.
        followed = follow;
        if (followed) {
            showToast("已关注");
        }
        refreshFollowButton();
    }

    @Ring(filter = "CANCEL_DOCTOR_FOLLOW_REFRESH_FILTER")
    protected void onCancelFollow(Boolean cancel) {
        // A true payload means the follow was cancelled, so followed becomes false and the toast
        // shows.
        followed = !cancel;
        if (!followed) {
            showToast("已取消关注");
        }
        refreshFollowButton();
    }

    private boolean finishWithResult() {
        // Only an unfollowed doctor produces RESULT_OK with SYNC_ATTENTION_DOCTOR true; a followed
        // one finishes without a result from here. The method returns true exactly when the doctor
        // is unfollowed.
        if (!followed) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("SYNC_ATTENTION_DOCTOR", true);
            Intent mIntent = new Intent();
            mIntent.putExtras(bundle);
            setResult(RESULT_OK, mIntent);
        }
        finish();
        return !followed;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes through finishWithResult, and its return value becomes the key
        // result: true when unfollowed, false when followed. The page finishes in both cases, and
        // other keys go to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return finishWithResult();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
