/*
 * Displays one doctor's profile and drives the single bottom action button for a chosen service.
 * Launch extras are read into fields, initTopBarViews turns them into an actionType mode, and
 * initOthers builds the list adapter and requests the DoctorDetail by id. The fetched DoctorDetail
 * is then the shared state that the header views, refreshServiceButton and every click handler
 * read and partly rewrite. Clicks lead to follow or unfollow, approval labels, outpatient booking,
 * package purchase, sharing or an avatar zoom. The static start methods build the launch intent,
 * and whichever extras they set decide the mode.
 */
package com.obribex.children.ui.hospitalize.doctor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingSubscriber;
import com.obribex.child.api.OutpatientApi;
import com.obribex.child.api.UserApi;
import com.obribex.child.mvp.model.ServiceApply.FriendStrategy;
import com.obribex.child.tools.InquiryUtils2;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.activity.CallServiceActivity;
import com.obribex.child.ui.activity.EBImgViewActivity;
import com.obribex.child.ui.activity.PaymentActivity;
import com.obribex.child.ui.activity.XiaochuanInquiryActivity;
import com.obribex.child.ui.activity.appointment.ChooseAppointmentDateActivity;
import com.obribex.child.ui.activity.rehabilitation.RehabilitationListActivity;
import com.obribex.child.ui.adapter.DoctorDetailRVAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.widget.ApproveAnimationUtil;
import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.children.ui.home.ChatForSecActivity;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.api.DoctorApi;
import com.obribex.commons.api.OutPatientApi;
import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.BusinessDataBean;
import com.obribex.commons.entity.request.ApplyOutpatientCommand;
import com.obribex.commons.entity.request.ApproveRequest;
import com.obribex.commons.entity.request.RehabilitationOrderRequest;
import com.obribex.commons.entity.response.CreateOrderResponseBean;
import com.obribex.commons.entity.response.CreateOutpatientOrderResponse;
import com.obribex.commons.entity.response.DoctorDetail;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.model.FollowModel;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.ui.BaseCompatActivity;
import com.obribex.commons.ui.BaseScaleElementAnimaActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.util.ShareUtils;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.mass.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.UMShareAPI;

import java.util.Locale;

import thunder.annotations.RpcService;

import dalbetix.ShareDialog;

/**
 * Listens to AppBarLayout offsets to switch the small toolbar avatar, and acts as the click
 * listener the list adapter forwards to, dispatching on each clicked view's tag.
 */
public class DoctorDetailsActivity extends BaseCompatActivity implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener {

    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.header_iv)
    SimpleDraweeView mHeaderIv;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.level_tv)
    TextView mLevelTv;
    @BindView(R.id.hospital_tv)
    TextView mHospitalTv;
    @BindView(R.id.focus_btn)
    TextView mFocusBtn;
    @BindView(R.id.share_btn)
    TextView mShareBtn;
    @BindView(R.id.service_hint_tv)
    TextView mServiceHintTv;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    @BindView(R.id.submit_ll)
    LinearLayout mSubmitLl;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.small_header_iv)
    SimpleDraweeView mTopHeaderIv;
    @BindView(R.id.depart_tv)
    TextView mDepartTv;
    @BindView(R.id.tv_doctor_main)
    TextView mTvdoctorMain;
    @RpcService
    DoctorApi doctorApi;
    @RpcService
    UserApi userApi;
    @RpcService
    RecoveryApi recoveryApi;
    @RpcService
    OutpatientApi outpatientApi;
    @RpcService
    OutPatientApi outPatientApi;

    /**
     * Doctor id from the launch intent; used for every remote call on this screen and for
     * reloading.
     */
    private String targetId;
    /**
     * Passed unchanged to confirmDoctorFollow when the user follows from this screen.
     */
    private boolean followFlag;
    private DoctorDetail doctorDetail;
    private boolean rehabilitationMode = false;
    /**
     * Service class chosen by the caller; null or -1 means no specific service. It is overwritten
     * to 25 when the BOOLEAN0 flag is present.
     */
    private Integer serviceClass;
    private DoctorDetailRVAdapter detailAdapter;
    private VoucherInfo voucherInfo;
    /**
     * One of the mode constants below, set once in initTopBarViews and used to route the submit
     * button.
     */
    private int actionType;
    /**
     * Launch source; the values 7, 3 and 8 turn off the adapter's last constructor flag.
     */
    private int sourceType;
    /**
     * Created in initOthers and handed to the approval animation.
     */
    private Handler handler;
    protected FollowModel followModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_detail);
        // Subscribes the @Ring methods below to login and follow events; balanced by the
        // unregister call in onDestroy.
        RingSubscriber.register(this);
        initSteps();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so that shares started from the share dialog report
        // back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes so that events posted after destruction no longer reach this activity.
        RingSubscriber.unregister(this);
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // All launch extras are read here, before initTopBarViews derives the mode from them.
        followFlag = mIntentClass.getBoolean0();
        targetId = mIntentClass.getString();
        serviceClass = mIntentClass.getInteger();
        rehabilitationMode = mIntentClass.getBoolean();
        this.primaryText = mIntentClass.getString1();
        this.secondaryText = mIntentClass.getString2();
        voucherInfo = (VoucherInfo) mIntentClass.getParcelable();
        // Defaults to 0 when the caller did not set it, which keeps the adapter flag true.
        sourceType = mIntentClass.getInteger("INTEGER0", 0);
    }

    String primaryText, secondaryText;

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // Precedence runs from rehabilitation mode, to the BOOLEAN0 flag, to serviceClass, to no
        // action. A matching earlier condition hides the later ones.
        if (rehabilitationMode) {
            actionType = modeRehabilitation;
        } else if (mIntentClass.getBoolean("BOOLEAN0")) {
            actionType = modeConsult;
            serviceClass = 25;
        } else if (serviceClass != null && serviceClass != -1) {
            if (serviceClass == 0) {
                actionType = modeConsult;
            } else if (serviceClass == 11) {
                actionType = modeAppointment;
            } else if (serviceClass == 22) {
                actionType = modeFriendCircle;
            } else if (serviceClass == 25) {
                actionType = modePhoneCall;
            } else {
                actionType = modePackage;
            }
        } else {
            // Without a service class there is no bottom action, and the link to the doctor's main
            // page is hidden as well.
            actionType = modeNoAction;
            mTvdoctorMain.setVisibility(View.GONE);
        }
        // Stores the has-action state on the button as a Boolean tag and hides or shows the bottom
        // bar to match.
        boolean hasAction = (actionType != modeNoAction);
        mSubmitBtn.setTag(hasAction);
        mSubmitBtn.setVisibility(hasAction ? View.VISIBLE : View.GONE);
        mSubmitLl.setVisibility(hasAction ? View.VISIBLE : View.GONE);
        if (hasAction) {
            // Deferred through post, so the list's bottom margin grows by 40dp and its last items
            // are not covered by the submit bar. It runs only when the bar is shown.
            mSubmitBtn.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.MarginLayoutParams mRvLp = (ViewGroup.MarginLayoutParams) mRecyclerView.getLayoutParams();
                    mRvLp.bottomMargin = mRvLp.bottomMargin + DisplayUtil.dip2px(40.0F);
                    mRecyclerView.setLayoutParams(mRvLp);
                }
            });
        }
        initToolbar();
    }

    /**
     * Mode codes for actionType; the numbers only need to be distinct, and no code outside this
     * class reads them.
     */
    private final int modeNoAction = 1;
    private final int modeRehabilitation = 2;
    private final int modePackage = 3;
    private final int modeConsult = 4;
    private final int modeAppointment = 5;
    private final int modePhoneCall = 7;
    private final int modeFriendCircle = 6;

    @Override
    protected void initOthers() {
        super.initOthers();
        // Created before any click can start the approval animation that uses it.
        handler=new Handler();
        followModel = new FollowModel(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Reads actionType, which only initTopBarViews assigns. The adapter starts with no data
        // and receives the DoctorDetail later through setObject. Example: sourceType 0 gives true
        // for the last argument, and 3 gives false.
        detailAdapter = new DoctorDetailRVAdapter(context, null, actionType == modeNoAction, voucherInfo, sourceType != 7 && sourceType != 3 && sourceType != 8);
        mRecyclerView.setAdapter(detailAdapter);
        // The asynchronous load fills the views later; until it returns, doctorDetail is null and
        // onViewClickHandler ignores clicks.
        loadDoctorDetail(targetId);
        mSubmitBtn.setVisibility(View.VISIBLE);
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        mAppBarLayout.addOnOffsetChangedListener(this);
        // The toolbar back icon goes through finishWithResult, so it reports the follow state the
        // same way as the hardware back key.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithResult();
            }
        });
    }

    private void loadDoctorDetail(String targetId) {
        // An empty id only shows a toast, and no request is sent.
        if (TextUtils.isEmpty(targetId)) {
            showToast("未找到此医生详情，请重试...");
        } else {
            // A missing service class is sent as null rather than -1, so the server is not
            // filtered by it.
            doctorApi.doGetDoctorRecoveryDetail(targetId, serviceClass != null && serviceClass != -1 ? serviceClass : null, 1, 0, new RpcServiceMassCallbackAdapter(context) {
                @Override
                public void success(Object obj) {
                    showDoctorDetail((DoctorDetail) obj);
                }

                public void showDoctorDetail(DoctorDetail response) {
                    // Stored even when null; every later view update is skipped in that case.
                    DoctorDetailsActivity.this.doctorDetail = response;
                    if (null != response) {
                        detailAdapter.setOnClickListener(DoctorDetailsActivity.this);
                        detailAdapter.setObject(response);
                        if (!TextUtils.isEmpty(response.headUrl)) {
                            ImagePipelineConfigFactory.disPlayAvatar(mHeaderIv, response.headUrl);
                            ImagePipelineConfigFactory.disPlayAvatar(mTopHeaderIv, response.headUrl);
                            // Only the large avatar carries the URL tag, and the header click case
                            // reads that tag to open the zoom view.
                            mHeaderIv.setTag(response.headUrl);
                        } else {
                            ImagePipelineConfigFactory.disDefaultPlayAvatar(mHeaderIv);
                            ImagePipelineConfigFactory.disDefaultPlayAvatar(mTopHeaderIv);
                        }
                        if (!TextUtils.isEmpty(response.doctorName)) {
                            mNameTv.setText(response.doctorName);
                        }
                        // Department and level views are hidden when empty, so no blank labels
                        // remain in the header.
                        boolean isDepartEmpty = TextUtils.isEmpty(response.deptname);
                        boolean isLevelEmpty = TextUtils.isEmpty(response.clinicLevel);
                        mDepartTv.setVisibility(isDepartEmpty ? View.GONE : View.VISIBLE);
                        mLevelTv.setVisibility(isLevelEmpty ? View.GONE : View.VISIBLE);
                        if (!isLevelEmpty) {
                            mLevelTv.setText(response.clinicLevel);
                        }
                        if (!isDepartEmpty) {
                            mDepartTv.setText(response.deptname);
                        }
                        if (!TextUtils.isEmpty(response.hospitalName)) {
                            mHospitalTv.setText(response.hospitalName);
                        }
                        // The friend count takes priority. Example: 12 members shows the
                        // friend-circle text with 12, while 0 members falls back to the
                        // served-patient count.
                        if (response.friendMemberCount > 0) {
                            mServiceHintTv.setText(String.format(Locale.getDefault(), "已有 %d 用户加入他的朋友圈", response.friendMemberCount));
                        } else {
                            mServiceHintTv.setText(String.format(Locale.getDefault(), "服务患者数 %d", response.servicePatientCount));
                        }
                        // A null attention flag from the server counts as not followed.
                        attention = null != response.attention && response.attention;
                        refreshFocusButton();
                        if (response.serviceOpenInfos != null) {
                            int baseServicesNumber = 0;
                            // Null lists count as zero so that the size checks below stay safe.
                            if (response.serviceOpenInfos.baseOpenInfos != null) {
                                baseServicesNumber = response.serviceOpenInfos.baseOpenInfos.size();
                            }

                            int extralNumber = 0;
                            if (response.serviceOpenInfos.groupOpenInfos != null) {
                                extralNumber = response.serviceOpenInfos.groupOpenInfos.size();
                            }

                            boolean changeServiceButton = baseServicesNumber + extralNumber > 3;
                            // refreshServiceButton iterates baseOpenInfos without a null check, so
                            // it is called only when that list is non-empty.
                            if (baseServicesNumber > 0) {
                                refreshServiceButton(changeServiceButton);
                            }
                            // Runs after refreshServiceButton, so for package-style classes,
                            // including 25, the selected group service's label and enabled state
                            // win. Example: serviceClass 7 with the service open shows the buy
                            // text with the name and discounted price.
                            if (extralNumber > 0 && serviceClass != null && serviceClass != 0 && serviceClass != 11 && serviceClass != 22) {
                                if (response.selectServiceOpenSituation) {
                                    mSubmitBtn.setText("购买" + response.selectServiceName + "(" + response.selectServiceDiscountPrices + ")");
                                } else {
                                    mSubmitBtn.setText("未开启服务");
                                }
                                mSubmitBtn.setEnabled(response.selectServiceOpenSituation);
                            }
                        }

                    }
                }

            });
        }
    }

    @Override
    public void onClick(final View view) {
        // The adapter puts a bean on each clickable row, and its type decides whether this is an
        // approval label or an outpatient time slot.
        Object tag = view.getTag();
        if (tag != null) {
            if (tag instanceof DoctorDetail.DoctorApproveLabelListBean) {
                // Approving requires login; the animation starts at once, before the server
                // answers.
                if (checkLogin()) {
                    ApproveAnimationUtil.startApproveAnim(this, view,handler,1050L);
                    doctorApi.doApprove(new ApproveRequest(targetId, ((DoctorDetail.DoctorApproveLabelListBean) tag).approveLabelId), new RpcServiceMassCallbackAdapter(this) {
                        @Override
                        public void success(Object obj) {
                            onApproveSuccess((ReqCallBack.Void) obj);
                        }

                        public void onApproveSuccess(ReqCallBack.Void aVoid) {
                            // Reloads the whole detail so the approval counts shown in the list
                            // reflect the new vote.
                            loadDoctorDetail(targetId);
                        }
                    });
                }

            } else if (tag instanceof DoctorDetail.ApplyOutpatientLoadVOBean.OnlineAppointmentDaysBean.DetailsBean) {
                // outpatientType 2 asks for confirmation before booking again; any other value
                // books directly.
                if (doctorDetail.outpatientType == 2) {
                    ConfirmDialog.showDialog(context, "您已经和该医生正在进行优质就医，确定要再购买一次优质就医吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bookOutpatientService(((DoctorDetail.ApplyOutpatientLoadVOBean.OnlineAppointmentDaysBean.DetailsBean) tag).id);
                        }
                    });
                } else {
                    bookOutpatientService(((DoctorDetail.ApplyOutpatientLoadVOBean.OnlineAppointmentDaysBean.DetailsBean) tag).id);
                }
            }
        }
    }

    public void bookOutpatientService(String id) {
        // the last outpatient entry among the base services is used
        DoctorDetail.DoctorServiceBaseOpenInfoForUserVO baseService = null;
        // Assumes serviceOpenInfos and baseOpenInfos are present on the loaded detail.
        for (DoctorDetail.DoctorServiceBaseOpenInfoForUserVO doctorServiceBaseOpenInfoForUserVO : doctorDetail.serviceOpenInfos.baseOpenInfos) {
            if (doctorServiceBaseOpenInfoForUserVO.serviceClass == 11) {
                baseService = doctorServiceBaseOpenInfoForUserVO;
            }
        }
        // Without an outpatient (class 11) base service, nothing is sent and no message is shown.
        if (baseService != null) {
            showProgressDialog("正在预约");
            // The third argument is 1 while the outpatient service still has a remaining count,
            // and 2 otherwise. The last argument is the id of the chosen slot.
            outpatientApi.postOutpatientApply(new ApplyOutpatientCommand(targetId, 1, baseService.remainNum > 0 ? 1 : 2, id), new RpcServiceMassCallbackAdapter(context) {
                @Override
                public void success(Object obj) {
                    onAppointmentCreated((CreateOutpatientOrderResponse) obj);
                }

                public void onAppointmentCreated(CreateOutpatientOrderResponse response) {
                    DoctorDetailsActivity.this.dismissProgressDialog();
                    Statistic.onEvent(DoctorDetailsActivity.this.context, "appointmentOrderClick", true);
                    // needPay 1 opens payment with the order ids and the voucher; any other
                    // result, or a missing order, is treated as already booked.
                    if (response != null && response.createOrder != null && response.createOrder.needPay == 1) {
                        PaymentActivity.startActivity(DoctorDetailsActivity.this.context, DoctorDetailsActivity.this.doctorDetail.doctorName, "优质就医", response.createOrder.price, response.createOrder.orderGroupId, DoctorDetailsActivity.this.doctorDetail.doctorId, null, 11, true, false, new BusinessDataBean(response.outpatientStreamFormId, null, null, response.createOrder.confirmPayment.orderId), null, DoctorDetailsActivity.this.voucherInfo, response.createOrder.orderGroupNo, response.baseOpenInfos);
                    } else {
                        MsgUtils.updateHomeFragmentTask(DoctorDetailsActivity.this.context);
                        DoctorDetailsActivity.this.sendBroadcast(new Intent("REFRESH_HOMETASKACTIVITY_ACTION"));
                        // Both dialog buttons finish this screen: one opens the customer service
                        // chat, the other the home screen.
                        ConfirmDialog.showDialog(DoctorDetailsActivity.this.context, null, "您已成功完成优质就医的预约,客服将会在第一时间联系您.", "客服", null, true, false,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(DoctorDetailsActivity.this.context, ChatForSecActivity.class);
                                        intent.putExtra("name", "客服");
                                        DoctorDetailsActivity.this.startActivity(intent);
                                        DoctorDetailsActivity.this.finish();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Main3Activity.startActivity(mContext);
                                        DoctorDetailsActivity.this.finish();
                                    }
                                });
                    }
                }

                @Override
                public void failed(String errorCode, String errorDesc) {
                    // Dismisses progress and records the failed click before the adapter's default
                    // failure handling runs.
                    DoctorDetailsActivity.this.dismissProgressDialog();
                    Statistic.onEvent(DoctorDetailsActivity.this.context, "appointmentOrderClick", false);
                    super.failed(errorCode, errorDesc);
                }
            });
        }
    }

    private void refreshServiceButton(boolean changeServiceButton) {
        // Every entry updates the shared DoctorDetail fields, but the button text changes only for
        // the entry whose class equals the launch serviceClass. Classes 25 and 0 both write
        // seekHelpRemainNum and doingSingleInquiry, so the later entry in the list wins.
        for (DoctorDetail.DoctorServiceBaseOpenInfoForUserVO baseOpenInfo : doctorDetail.serviceOpenInfos.baseOpenInfos) {
            // Phone service: an ongoing session shows the in-progress text; otherwise a remaining
            // count, then an open service, then the disabled not-opened text.
            if (baseOpenInfo.serviceClass == 25) {
                doctorDetail.seekHelpRemainNum = baseOpenInfo.remainNum;
                doctorDetail.doingSingleInquiry = baseOpenInfo.doingStatus == 1;
                if (baseOpenInfo.doingStatus == 1) {
                    if (serviceClass == baseOpenInfo.serviceClass) {
                        mSubmitBtn.setText("正在进行中...");
                        mSubmitBtn.setEnabled(true);
                    }
                } else {
                    // Example: remainNum 2 shows the phone text with 2 remaining; remainNum 0 with
                    // serviceOpenStatus 1 shows the buy text with serviceDiscountPrices; both 0
                    // disables the button.
                    if (baseOpenInfo.remainNum > 0 || baseOpenInfo.serviceOpenStatus == 1) {
                        if (baseOpenInfo.remainNum > 0) {
                            if (serviceClass == baseOpenInfo.serviceClass) {
                                mSubmitBtn.setText(String.format(Locale.getDefault(), "电话咨询(%s)", "剩余" + baseOpenInfo.remainNum + "次"));
                                mSubmitBtn.setEnabled(true);
                            }
                        } else {
                            if (serviceClass == baseOpenInfo.serviceClass) {
                                mSubmitBtn.setText("购买电话咨询(" + baseOpenInfo.serviceDiscountPrices + "次)");
                                mSubmitBtn.setEnabled(true);

                            }
                        }
                    } else {
                        if (serviceClass == baseOpenInfo.serviceClass) {
                            mSubmitBtn.setText("未开启服务");
                            mSubmitBtn.setEnabled(false);
                        }
                    }
                }
            } else if (baseOpenInfo.serviceClass == 0) {
                doctorDetail.seekHelpRemainNum = baseOpenInfo.remainNum;
                doctorDetail.doingSingleInquiry = baseOpenInfo.doingStatus == 1;
                if (baseOpenInfo.doingStatus == 1) {
                    if (serviceClass == baseOpenInfo.serviceClass) {
                        mSubmitBtn.setText("正在进行中...");
                        mSubmitBtn.setEnabled(true);
                    }
                } else {
                    if (baseOpenInfo.remainNum > 0 || baseOpenInfo.serviceOpenStatus == 1) {
                        if (baseOpenInfo.remainNum > 0) {
                            if (serviceClass == baseOpenInfo.serviceClass) {
                                mSubmitBtn.setText(String.format(Locale.getDefault(), "在线咨询(%s)", "剩余" + baseOpenInfo.remainNum + "次回复"));
                                mSubmitBtn.setEnabled(true);
                            }
                        } else {
                            if (serviceClass == baseOpenInfo.serviceClass) {
                                mSubmitBtn.setText("购买在线咨询(" + baseOpenInfo.serviceDiscountPrices + "回复)");
                                mSubmitBtn.setEnabled(true);
                            }
                        }
                    } else {
                        if (serviceClass == baseOpenInfo.serviceClass) {
                            mSubmitBtn.setText("未开启服务");
                            mSubmitBtn.setEnabled(false);
                        }
                    }
                }
            } else if (baseOpenInfo.serviceClass == 11) {
                doctorDetail.outpatientRemainNum = baseOpenInfo.remainNum;
                if (baseOpenInfo.remainNum > 0 || baseOpenInfo.serviceOpenStatus == 1) {
                    if (baseOpenInfo.remainNum > 0) {
                        if (serviceClass == baseOpenInfo.serviceClass) {
                            mSubmitBtn.setText("预约就医");
                            mSubmitBtn.setEnabled(true);
                        }
                    } else if (baseOpenInfo.serviceOpenStatus == 1) {
                        if (serviceClass == baseOpenInfo.serviceClass) {
                            mSubmitBtn.setText("预约就医");
                            mSubmitBtn.setEnabled(true);
                        }
                    }
                } else {
                    if (serviceClass == baseOpenInfo.serviceClass) {
                        mSubmitBtn.setText("未开启服务");
                        mSubmitBtn.setEnabled(false);
                    }
                }
            } else if (baseOpenInfo.serviceClass == 22) {
                if (baseOpenInfo.doingStatus == 1) {
                    doctorDetail.doingFriendServiceType = 2;
                    if (serviceClass == baseOpenInfo.serviceClass) {
                        mSubmitBtn.setText("正在进行中");
                        mSubmitBtn.setEnabled(true);
                    }
                } else {
                    if (baseOpenInfo.serviceOpenStatus == 1) {
                        if (serviceClass == baseOpenInfo.serviceClass) {
                            mSubmitBtn.setText("加入医生朋友圈(" + baseOpenInfo.price + "元/年)");
                            mSubmitBtn.setEnabled(true);
                        }
                    } else {
                        if (serviceClass == baseOpenInfo.serviceClass) {
                            mSubmitBtn.setText("未开启服务");
                            mSubmitBtn.setEnabled(false);
                        }
                    }
                }
            }
        }
    }

    @OnClick({R.id.submit_btn, R.id.share_btn, R.id.header_iv, R.id.tv_doctor_main, R.id.small_header_iv, R.id.focus_btn})
    protected void onViewClickHandler(View view) {
        // All of these clicks are ignored until the detail has loaded.
        if (doctorDetail != null) {
            switch (view.getId()) {
                case R.id.share_btn:
                    Statistic.onEvent(context, "doctorShareClick");
                    // The share text is built from the hospital and doctor names. After a share
                    // completes, the channel and URL are recorded, and a share request is sent.
                    ShareDialog.showShareDialog(this, "我在医生朋友圈app中找到了" + doctorDetail.hospitalName + "医院的" + doctorDetail.doctorName + "医生!",
                            "如果你有和呼吸系统相关的问题，都能在医生朋友圈找到专业的解决方案哦！", doctorDetail.headUrl, ShareDialog.rebuildShareUrl(context, targetId, false, false),
                            new ShareDialog.OnActivityResultShareListener() {
                                @Override
                                public void OnActivityResultShare(String shareChannel, String shareUrl) {
                                    MsgUtils.updateMyDoctorQianDao(context, shareChannel, shareUrl);
                                    new ShareUtils(DoctorDetailsActivity.this, shareChannel, 1, null, shareUrl).sendShareRequest();
                                }
                            });
                    break;
                case R.id.header_iv:
                case R.id.small_header_iv:
                    // Opens the image viewer from the avatar's on-screen rectangle so it can
                    // animate from there; without a URL tag nothing happens.
                    String url = (String) view.getTag();
                    if (!TextUtils.isEmpty(url)) {
                        Rect rect = new Rect();
                        view.getGlobalVisibleRect(rect);
                        BaseScaleElementAnimaActivity.startWithScaleElementActivity(
                                (Activity) context,
                                url,
                                rect,
                                EBImgViewActivity.class);
                    }
                    break;

                case R.id.tv_doctor_main:
                    // Opens a new detail screen for the same doctor with no service class, which
                    // gives the no-action mode.
                    DoctorDetailsActivity.startDoctorDetail(context, targetId);
                    break;

                case R.id.focus_btn:
                    // Optimistic update: the button flips right away, and the callbacks either
                    // confirm it or restore the previous state.
                    if (checkLogin()) {
                        attention = !attention;
                        refreshFocusButton();
                        if (attention) {
                            followModel.confirmDoctorFollow(targetId, followFlag, new RpcServiceMassCallbackAdapter(context) {
                                @Override
                                public void success(Object obj) {
                                    onFollowSuccess((String) obj);
                                }

                                public void onFollowSuccess(String s) {
                                    attention = true;
                                    DoctorDetailsActivity.this.showToast("已关注");
                                    refreshFocusButton();
                                    MsgUtils.updateHomeFragmentData(mContext);
                                }

                                // A failed follow puts the button back to not followed.
                                @Override
                                public void failed(String s, String s2) {
                                    super.failed(s, s2);
                                    attention = false;
                                    refreshFocusButton();
                                }
                            });
                        } else {
                            followModel.cancelDoctorFollow(targetId, new RpcServiceMassCallbackAdapter(context) {
                                @Override
                                public void success(Object obj) {
                                    onUnfollowSuccess((String) obj);
                                }

                                public void onUnfollowSuccess(String s) {
                                    attention = false;
                                    DoctorDetailsActivity.this.showToast("已取消关注");
                                    refreshFocusButton();
                                    MsgUtils.updateHomeFragmentData(mContext);
                                }

                                @Override
                                public void failed(String s, String s1) {
                                    super.failed(s, s1);
                                    attention = true;
                                    refreshFocusButton();
                                }
                            });
                        }
                    }
                    break;
                // The phone call and appointment paths run without a login check; every other mode
                // requires login first.
                case R.id.submit_btn:
                    if (actionType == modeConsult && serviceClass == 25) {
                        CallServiceActivity.startActivity(context, doctorDetail.doctorId, voucherInfo);
                    } else if ((actionType == modePhoneCall && serviceClass == 25)) {
                        CallServiceActivity.startActivity(context, doctorDetail.doctorId, voucherInfo);
                    } else if (actionType == modeAppointment) {
                        Statistic.onEvent(context, "doctorBottomAppointmentClick");
                        ChooseAppointmentDateActivity.startActivity(context, targetId, null, doctorDetail.doctorName, voucherInfo);
                    } else if (checkLogin()) {
                        if (actionType == modeRehabilitation) {
                            RehabilitationListActivity.startActivity(context, targetId, null,null);
                        } else if (actionType == modePackage) {
                            // Doing status 1 or 2 means a package with this doctor is already in
                            // use, so a confirmation dialog appears before buying again.
                            if (doctorDetail.selectServiceDoingStatus == 2 || doctorDetail.selectServiceDoingStatus == 1) {
                                ConfirmDialog.showDialog(context, "提示", "您正在使用该医生的套餐服务，确认还要购买吗?", "确认", "取消", false, true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        purchaseRehabilitation(voucherInfo);
                                    }
                                });
                            } else {
                                purchaseRehabilitation(voucherInfo);
                            }
                        } else if (actionType == modeConsult) {
                            Statistic.onEvent(context, "doctorBottomConsultClick");
                            if (doctorDetail.doingSingleInquiry) {
                                InquiryUtils2.createInquiryForId(context, doctorDetail.doctorId, doctorDetail.doctorName, null, doctorDetail.recoveryPlanStreamFormId, doctorDetail.headUrl, voucherInfo);
                            } else {
                                InquiryUtils2.createInquiryForId(context, doctorDetail.doctorId, doctorDetail.doctorName, null, doctorDetail.recoveryPlanStreamFormId, doctorDetail.headUrl, voucherInfo);
                            }
                        } else if (actionType == modeFriendCircle) {
                            Statistic.onEvent(context, "doctorBottomFriendsClick");
                            // doingFriendServiceType is set to 2 by refreshServiceButton when the
                            // friend service is active.
                            if (doctorDetail.doingFriendServiceType == 2) {
                                XiaochuanInquiryActivity.loadSessionFormDB(context, doctorDetail.doctorId, null);
                            } else {
                                FriendStrategy.doDoctorFriendscircleeCreate(context, doctorApi, targetId, null, voucherInfo);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Returns the current login state, and when logged out it also starts the login screen, so
     * callers only need to test the result.
     */
    private boolean checkLogin() {
        boolean islogin = LoginManager.getInstance().isLogin();
        if (!islogin) {
            EBLoginActivity.startActivity(true, context);
        }
        return islogin;
    }

    private void purchaseRehabilitation(final VoucherInfo voucherInfo) {
        // Silently does nothing before the detail has loaded or when there is no doctor id.
        if (doctorDetail != null && !TextUtils.isEmpty(targetId)) {
            // The order is created for the launch serviceClass; the voucher parameter goes to
            // payment only.
            recoveryApi.doPostRehabilitationOrder(new RehabilitationOrderRequest(targetId, null, serviceClass), new RpcServiceMassCallbackAdapter(context) {
                @Override
                public void success(Object obj) {
                    onPackageOrderCreated((CreateOrderResponseBean) obj);
                }

                public void onPackageOrderCreated(CreateOrderResponseBean response) {
                    Statistic.onEvent(DoctorDetailsActivity.this.context, "doctorBottomRecoverPackageClick", true);
                    // needPay 1 continues to payment; otherwise the home task data is refreshed, a
                    // refresh broadcast is sent, and the home screen opens.
                    if (response != null && response.createOrder != null && response.createOrder.needPay == 1) {
                        PaymentActivity.startActivity(DoctorDetailsActivity.this.context, DoctorDetailsActivity.this.doctorDetail.doctorName, DoctorDetailsActivity.this.doctorDetail.selectServiceName, LoginManager.getInstance().getUserId(), response.createOrder.price, response.createOrder.orderGroupId, targetId, null, serviceClass, null, true, voucherInfo, response.createOrder.orderGroupNo);
                    } else {
                        MsgUtils.updateHomeFragmentTask(DoctorDetailsActivity.this.context);
                        DoctorDetailsActivity.this.sendBroadcast(new Intent("REFRESH_HOMETASKACTIVITY_ACTION"));
                        Main3Activity.startActivity(DoctorDetailsActivity.this.context);
                    }
                }

                @Override
                public void failed(String resultCode, String resultDesc) {
                    Statistic.onEvent(DoctorDetailsActivity.this.context, "doctorBottomRecoverPackageClick", false);
                    super.failed(resultCode, resultDesc);
                }
            });
        }
    }

    /**
     * Current follow state, shared by the focus button, the follow callbacks, the Ring events and
     * finishWithResult.
     */
    protected Boolean attention = false;

    private void refreshFocusButton() {
        // Callbacks and events can arrive after finish has been called, so the button is left
        // alone once the activity is finishing.
        if (!isFinishing()) {
            mFocusBtn.setSelected(attention);
            mFocusBtn.setText(attention ? "取消关注" : "关注");
        }
    }

    /**
     * Reloads only on a true result, so attention and the service buttons reflect the newly
     * logged-in user.
     */
    @Ring(filter = "LOGIN_SUCCESS")
    protected void onLoginSuccess(Boolean result) {
        if (null != result && result) {
            loadDoctorDetail(targetId);
        }
    }

    @Ring(filter = "CONFIRM_DOCTOR_FOLLOW_REFRESH_FILTER")
    protected void onConfirmFollow(Boolean follow) {
        attention = follow;
        if (attention) {
            showToast("已关注");
        }
        refreshFocusButton();
    }

    @Ring(filter = "CANCEL_DOCTOR_FOLLOW_REFRESH_FILTER")
    protected void onCancelFollow(Boolean follow) {
        // The payload is inverted here: true means the follow was cancelled, so attention becomes
        // false and the cancel toast is shown.
        attention = !follow;
        if (!attention) {
            showToast("已取消关注");
        }
        refreshFocusButton();
    }

    public void showToast(String string) {
        // Empty or null strings are dropped, so callers may pass optional messages directly.
        if (!TextUtils.isEmpty(string)) {
            ToastUtil.toastShortShow(context, string);
        }
    }

    /**
     * 以下是Entrance
     */
    public static void startDoctorDetail(Context context, String doctorId) {
        // A null service class leads to the no-action mode with the bottom bar hidden.
        startDoctorDetail(context, doctorId, (Integer) null);
    }

    public static void startDoctorDetailForResult(Fragment fragment, String doctorId) {
        // Only the doctor id is stored, under the STRING key, and the result comes back to the
        // given fragment.
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", doctorId);
        intentClass.bindIntent(fragment, DoctorDetailsActivity.class);
        ActivityHelper.startActivityForResult(intentClass);
    }

    public static void startDoctorDetail(Context context, String doctorId, Integer serviceClass) {
        IntentClass intentClass = new IntentClass();
        intentClass.add(doctorId).addInteger(serviceClass);
        intentClass.bindIntent(context, DoctorDetailsActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    public static void startDoctorDetailWithType(Context context, String doctorId, Integer serviceClass, Integer type) {
        IntentClass intentClass = new IntentClass();
        // type is stored with addInteger0.
        intentClass.add(doctorId).addInteger(serviceClass).addInteger0(type);
        intentClass.bindIntent(context, DoctorDetailsActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    public static void startDoctorDetailWithFlag(Context context, String doctorId) {
        IntentClass intentClass = new IntentClass();
        // Sets the BOOLEAN0 flag, which initTopBarViews turns into consult mode with service class
        // 25.
        intentClass.add(doctorId).addBoolean("BOOLEAN0", true);
        intentClass.bindIntent(context, DoctorDetailsActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    public static void startDoctorDetailWithVoucher(Context context, String doctorId, VoucherInfo voucherInfo) {
        IntentClass intentClass = new IntentClass();
        // Service class 0 selects consult mode; the voucher is then passed on to the purchase
        // screens.
        intentClass.add(doctorId).addInteger(0).addParcelable(voucherInfo);
        intentClass.bindIntent(context, DoctorDetailsActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
    public static void startDoctorDetailWithVoucherDefault(Context context, String doctorId, VoucherInfo voucherInfo) {
        IntentClass intentClass = new IntentClass();
        // Builds the same extras as the three-argument startDoctorDetailWithVoucher.
        intentClass.add(doctorId).addInteger(0).addParcelable(voucherInfo);
        intentClass.bindIntent(context, DoctorDetailsActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    public static void startDoctorDetailWithVoucher(Context context, String doctorId, Integer serviceClass, VoucherInfo voucherInfo) {
        IntentClass intentClass = new IntentClass();
        intentClass.add(doctorId).addInteger(serviceClass).addParcelable(voucherInfo);
        intentClass.bindIntent(context, DoctorDetailsActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    private static void startDoctorDetailWithFlags(Context context, String doctorId, boolean rehabilitationMode, boolean followFlag) {
        IntentClass intentClass = new IntentClass();
        // Stores the rehabilitation flag, which takes priority over every other mode, and the
        // follow flag used by confirmDoctorFollow.
        intentClass.add(doctorId).addBoolean(rehabilitationMode).addBoolean0(followFlag);
        intentClass.bindIntent(context, DoctorDetailsActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    public static void startDoctorDetailWithDetails(Context context, String doctorId, Integer serviceClass, String primaryText, String secondaryText, VoucherInfo voucherInfo) {
        IntentClass intentClass = new IntentClass();
        intentClass.add(doctorId).addInteger(serviceClass).addString1(primaryText).addString2(secondaryText).addParcelable(voucherInfo);
        intentClass.bindIntent(context, DoctorDetailsActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    public static void startDoctorDetailFlagged(Context context, String doctorId, boolean rehabilitationMode) {
        // followFlag is always false on this path.
        startDoctorDetailWithFlags(context, doctorId, rehabilitationMode, false);
    }

    /**
     * 处理返回状态
     */
    private boolean finishWithResult() {
        // When the doctor is no longer followed, RESULT_OK with SYNC_ATTENTION_DOCTOR lets the
        // caller resync its list. Otherwise no result is set, and the caller receives the default
        // cancelled result.
        if (!attention) {
            Bundle data = new Bundle();
            data.putBoolean("SYNC_ATTENTION_DOCTOR", true);
            Intent intent = new Intent();
            intent.putExtras(data);
            setResult(RESULT_OK, intent);
        }
        finish();
        return !attention;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled only on the down action, and its return value comes from
        // finishWithResult instead of the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return finishWithResult();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int scrollRange = appBarLayout.getTotalScrollRange();
        // Example: a scroll range of 400 and an offset of -300 give 0.75, so the small avatar
        // appears; an offset of -200 gives 0.5, so it hides.
        float percentage = (float) Math.abs(verticalOffset) / scrollRange;
        boolean isVisible = percentage >= 0.75;
        mTopHeaderIv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mSubmitBtn.setVisibility(View.VISIBLE);
    }

}
