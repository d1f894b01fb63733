/*
 * Drives the home screen: the view shows a doctor list, a banner, service entry points and a few
 * prompt dialogs, all filled from one home-index request. That request runs from onViewCreated,
 * from pull-to-refresh, from each incoming push message and after the asthma assessment is
 * skipped. Each success stores the result in homeData, moves a doctor with unread messages to the
 * front, redraws the views and picks a dialog. For logged-in users, view creation also checks the
 * profile; a profile dialog then suppresses the push-notification tip. The RPC fields are filled
 * by HomeFragment_Thunder.bind and cleared in onDestroyView.
 */
package com.obribex.children.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.EBApplication;
import com.obribex.child.api.HomeApi;
import com.obribex.child.api.UserApi;
import com.obribex.child.tools.AppendUrlSuffix;
import com.obribex.child.ui.activity.DispatcherActivity;
import com.obribex.child.ui.activity.HTML5WebViewVideoActivity;
import com.obribex.child.ui.activity.InitPEFActivity;
import com.obribex.child.ui.activity.NewImecanActivity;
import com.obribex.child.ui.activity.PEVideoListActivity;
import com.obribex.child.ui.activity.PefActivityNew;
import com.obribex.child.ui.activity.ProfileMyDetailActivity;
import com.obribex.child.ui.activity.QuestionActivity;
import com.obribex.child.ui.activity.imecanGrowUp.GrowupBriefActivity;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.EBHome;
import com.obribex.child.ui.fragment.EBBaseFragment;
import com.obribex.child.ui.widget.HomeFragemntActTipDialog;
import com.obribex.child.ui.widget.SimplePaddingImageBanner;
import com.obribex.child.wxapi.IndexConsultAdapter;
import com.obribex.children.dialog.home.BirthdayDialog;
import com.obribex.children.dialog.home.NewGrowRecordDialog;
import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.children.ui.hospitalize.AskMyDoctorAdapter;
import com.obribex.children.ui.hospitalize.AskMyDoctorPagerAdapter;
import com.obribex.children.ui.hospitalize.HomeRecommandAdapter;
import com.obribex.children.ui.hospitalize.ServiceCircleActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorSearchActivity;
import com.obribex.children.ui.hospitalize.pleasure.PleasureSearchActivity;
import com.obribex.children.ui.user.entity.UserMeVO;
import com.obribex.children.ui.user.health.HealthInfoActivity;
import com.obribex.commons.api.DoctorApi;
import com.obribex.commons.api.HealthSelfTestApi;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.PushActionVo;
import com.obribex.commons.entity.UserHealthTestResponseBean;
import com.obribex.commons.entity.response.DoctorIndexBean;
import com.obribex.commons.entity.response.HealthSelfTestResultBean;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.model.FollowModel;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.widget.CustomDialog;
import com.obribex.mass.R;
import com.flyco.pageindicator.indicator.RoundCornerIndicaor;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * Registers itself as a push-message listener so that every received message reloads the home
 * data.
 */
public class HomeFragment extends EBBaseFragment implements EBPushMsgMananger.ReceiveMsgListener {

    @RpcService
    public HomeApi api;
    @RpcService
    public HealthSelfTestApi mHealthSelfTestApi;
    AskMyDoctorPagerAdapter myDoctorPagerAdapter;
    View rootView;
    @RpcService
    DoctorApi doctorApi;
    @RpcService
    UserApi userApi;
    /**
     * Holds the latest successful home-index response. It stays null until the first success, and
     * the click handlers set in dealData read whichever value is current when they fire.
     */
    EBHome.HomePartialDataVO homeData;

    @BindView(R.id.doctor_recycleview)
    RecyclerView mDoctorRecycleView;
    @BindView(com.mingle.headsUp.R.id.ptrFrameLayout)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.rl_pleasure_service)
    RelativeLayout rlPleasureService;
    @BindView(R.id.rl_medical_service)
    RelativeLayout rlMedicalService;
    @BindView(R.id.rl_imecan_service)
    RelativeLayout rlImecanService;
    @BindView(R.id.layout_circle)
    LinearLayout layoutCircle;
    @BindView(R.id.layout_health)
    LinearLayout layoutHealth;
    @BindView(R.id.layout_inquiry)
    LinearLayout layoutInquiry;
    @BindView(R.id.tv_check_doctor)
    TextView tv_check_doctor;
    @BindView(R.id.my_doctor_title)
    TextView my_doctor_title;
    private boolean profileDialogShown;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Created in onCreateView and used by followDoctor to send follow requests.
     */
    private FollowModel followModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // ButterKnife fills the @BindView fields from rootView, so this must run before
        // initRefresh and bindServiceClicks touch them. The binding is kept in the inherited bind
        // field.
        bind = ButterKnife.bind(this, rootView);
        // Must come before initRefresh, because for a logged-in user checkUserProfile calls
        // userApi at once.
        Thunder.bind(this);
        initRefresh();
        bindServiceClicks();
        // Registered on channel 1; onDestroyView unregisters with the same channel.
        EBPushMsgMananger.getInstance(getActivity()).registerReceiveMsgListener(this, 1);
        followModel = new FollowModel(context);

        return rootView;
    }

    private void initRefresh() {
        // Sets up pull-to-refresh, then starts the login-dependent dialog chain.
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        // Ties the header's stored last-refresh time to this fragment.
        header.setLastUpdateTimeRelateObject(HomeFragment.this);
        mPtrFrameLayout.setHeaderView(header);
        // Adding the header as a UI handler lets it redraw as the pull state changes.
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts a refresh when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh indicator keeps spinning until the home-index callback calls
                // refreshComplete.
                loadHomeIndex();
            }
        });
        // Reset on each view creation. Only showProfileDialog sets it, from inside the queryUserMe
        // callback. showPushTip reads it, after the profile check when logged in.
        profileDialogShown = false;
        // Logged in: the push tip is shown from inside the profile callback, after any profile
        // dialog. Logged out: it is shown at once, with the flag still false.
        if (LoginManager.getInstance().isLogin()) {
            checkUserProfile();
        } else {
            showPushTip();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load waits until the view exists, because dealData writes to the bound views.
        loadHomeIndex();
    }

    private void loadHomeIndex() {
        // On success, steps run in this order: stop the refresh indicator, store the data, reorder
        // followed doctors, redraw, then choose a dialog. Sorting comes before dealData, so the
        // list is drawn with the unread doctor already at the top.
        api.queryHomeIndex(new RpcServiceMassCallbackAdapter<EBHome.HomePartialDataVO>(context) {
            @Override
            public void success(EBHome.HomePartialDataVO homePartialDataVO) {
                handleHomeData(homePartialDataVO);
            }

            public void handleHomeData(final EBHome.HomePartialDataVO b) {
                if (mPtrFrameLayout != null)
                    mPtrFrameLayout.refreshComplete();
                homeData = b;
                sorbmyDoctors();
                dealData();
                showHomeDialogs(b);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                super.onFailed(errorCode, errorMessage);
                // A failed request only ends the refresh; homeData and the views keep their
                // previous content.
                mPtrFrameLayout.refreshComplete();
            }
        });
    }


    /**
     * Kept across loads, so repeated refreshes reuse one dialog and the isShowing check keeps it
     * from being stacked.
     */
    private NewGrowRecordDialog growRecordDialog;

    /**
     * The birthday dialog wins. The growth dialog is only considered when the whole birthday
     * condition is false. For example, with birthDate true but the last birthday dialog shown 10
     * hours ago, 36,000,000 ms is less than 86,400,000 ms, so the growth-record branch is checked
     * instead.
     */
    private void showHomeDialogs(EBHome.HomePartialDataVO b) {
        // The birthday dialog is shown at most once a day
        if (b.birthDate && System.currentTimeMillis() - SettingUtil.getBirthdayDialogShowTime() > 24 * 60 * 60 * 1000) {
            BirthdayDialog dialog = new BirthdayDialog(getActivity(), com.mingle.headsUp.R.style.dialogtrasn, new BirthdayDialog.DialogClickListener() {
                @Override
                public void onButtonClick(Dialog dialog) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
            // Stores the show time so that loads within the next 86,400,000 ms skip this branch.
            SettingUtil.setBirthdayDialogShowTime(System.currentTimeMillis());
        } else if (b.growthRecord) {
            if (growRecordDialog == null) {
                growRecordDialog = new NewGrowRecordDialog(getActivity(), com.mingle.headsUp.R.style.dialogtrasn, new NewGrowRecordDialog.DialogClickListener() {
                    @Override
                    public void onCheckClick(Dialog dialog) {
                        GrowupBriefActivity.startActivity(getActivity());
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
            }
            if (!growRecordDialog.isShowing()) {
                growRecordDialog.show();
            }
        }
    }

    /**
     * Wires the entry points that don't depend on homeData, once per view creation; layoutHealth
     * and tv_check_doctor are wired in dealData, because they need loaded data.
     */
    private void bindServiceClicks() {
        rlPleasureService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PleasureSearchActivity.startActivity(context);
            }
        });
        rlMedicalService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistic.onEvent(context, "homeAppointmentClick");
                DoctorSearchActivity.startActivity(context, null, 1);
            }
        });
        rlImecanService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistic.onEvent(context, "homeConsultClick");
                NewImecanActivity.startActivity(context);
            }
        });
        layoutCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceCircleActivity.start(getActivity());
            }
        });
        layoutInquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoctorSearchActivity.startActivityInquiryServiceHome(context);
            }
        });
    }

    View.OnClickListener layoutClickListener = new View.OnClickListener() {
        // Does nothing unless checkIsLogin passes, and ids outside the switch are ignored.
        // layout_6 reads homeData.initPEF, so homeData must be loaded first: when initPEF is false
        // it opens PEF setup, otherwise the PEF screen, both with the application's
        // recoveryPlanStreamFormId.
        @Override
        public void onClick(View v) {
            if (checkIsLogin()) {

                switch (v.getId()) {
                    case R.id.layout_5:
                        HealthInfoActivity.launch(context);
                        break;
                    case R.id.layout_6:
                        if (!homeData.initPEF) {
                            InitPEFActivity.startActivity(context, EBApplication.getInstance().recoveryPlanStreamFormId, null, null, null, 0);
                        } else {
                            PefActivityNew.startActivity(context, EBApplication.getInstance().recoveryPlanStreamFormId);
                        }
                        break;
                    case R.id.layout_7:
                        goAtcActivity();
                        break;
                    case R.id.layout_8:
                        PEVideoListActivity.startActivity(context, null);
                        break;
                    case R.id.layout_9:
                        context.startActivity(new Intent(context, QuestionActivity.class));
                        break;
                }
            }
        }
    };

    public void dealData() {
        // Does nothing until homeData is loaded; after that it is safe to call again on each
        // reload, since it re-sets listeners and adapters.
        if (homeData != null) {
            layoutHealth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SettingUtil.isLogin()) {
                        // A subTagsBinary of 0 or 1 opens the health info screen; any other value,
                        // such as 2, opens the growth brief with true.
                        if (homeData.subTagsBinary == 1 || homeData.subTagsBinary == 0) {
                            HealthInfoActivity.launch(context);
                        } else {
                            GrowupBriefActivity.startActivity(context, true);
                        }
                    } else {
                        EBLoginActivity.startActivity(context);
                    }
                }
            });
            // Followed doctors take priority over recommendations. When both lists are null or
            // empty, the title and the list keep whatever they last showed.
            if (homeData.myDoctors != null && homeData.myDoctors.size() > 0) {
                my_doctor_title.setText("我的关注");
                showMyDoctors(rootView, homeData.myDoctors);
            } else if (homeData.recommendDoctors != null && homeData.recommendDoctors.size() > 0) {
                my_doctor_title.setText("推荐专家");
                showRecommendDoctors(homeData.recommendDoctors);
            }
            tv_check_doctor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ServiceCircleActivity.start(getActivity());
                }
            });
            // The banner views come from a different R class and are looked up by id, not bound by
            // ButterKnife.
            SimplePaddingImageBanner banner = (SimplePaddingImageBanner) rootView.findViewById(com.mingle.headsUp.R.id.banner_circle);
            banner.setRound(false);

            RoundCornerIndicaor indicator = (RoundCornerIndicaor) rootView.findViewById(com.mingle.headsUp.R.id.indicator_circle);
            if (homeData.banners != null && !homeData.banners.isEmpty()) {
                rootView.findViewById(com.mingle.headsUp.R.id.layout_banner).setVisibility(View.VISIBLE);
                // With one banner, auto-scroll is turned off and the indicator hidden. With two or
                // more, both are enabled. The indicator is still given the page count in either
                // case.
                if (homeData.banners.size() == 1) {
                    banner.setSource(homeData.banners).startScroll();
                    banner.setAutoScrollEnable(false);
                    indicator.setVisibility(View.GONE);
                } else {
                    banner.setSource(homeData.banners).startScroll();
                    banner.setAutoScrollEnable(true);
                    indicator.setVisibility(View.VISIBLE);
                }
                indicator.setViewPager(banner.getViewPager(), homeData.banners.size());
            } else {
                // With no banners, the whole banner block is hidden.
                rootView.findViewById(com.mingle.headsUp.R.id.layout_banner).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the assessment prompt. Choosing to assess calls goAtcActivity. Cancelling opens a
     * second confirmation: its first button also assesses, and its second posts a self-test result
     * with selfExamInfoId "-1" and then reloads the home index.
     */
    public void tishiAtcActivity() {
        HomeFragemntActTipDialog.createDialog(getActivity(), "为了让医生和系统更好地了解您哮喘状态，需要对您的哮喘进行一个基础评估。", new HomeFragemntActTipDialog.OnClickListener() {
            @Override
            public void onActClick() {
                goAtcActivity();
            }

            @Override
            public void onCancleClick() {
                ((EBBaseActivity) getActivity()).showDialog("如果您决定放弃进行基础评估，我们认为您现在的哮喘控制状态是“控制”，这会影响到医生和智能系统对您提供的哮喘控制状态评估和哮喘管理方案。", "提示", "我要评估", "不评估", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        goAtcActivity();
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        HealthSelfTestResultBean requestBean = new HealthSelfTestResultBean();
                        requestBean.selfExamInfoId = "-1";
                        mHealthSelfTestApi.doPostHealthSelfTestResultRequest(requestBean, new RpcServiceMassCallbackAdapter<UserHealthTestResponseBean>(getActivity()) {
                            @Override
                            public void success(UserHealthTestResponseBean userHealthTestResponseBean) {
                                handleHealthTestResult(userHealthTestResponseBean);
                            }

                            public void handleHealthTestResult(UserHealthTestResponseBean bean) {
                                // Reloads the home data once the posted result is accepted.
                                loadHomeIndex();
                            }
                        });
                    }
                });
            }
        }).show();
    }

    public void goAtcActivity(){
        // Fetches the assessment URL and opens it in the web activity. context must be an
        // Activity, because of the cast below. Since the activity starts it, request code 1002 is
        // returned to the host activity's onActivityResult.
        api.queryActExamUrl(new RpcServiceMassCallbackAdapter<String>(context) {
            @Override
            public void success(String s) {
                handleActExamUrl(s);
            }

            public void handleActExamUrl(String b) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Example: when the health plan status is true, AppendUrlSuffix.append receives
                // the URL, "healthplan=" and "1"; when it is false, it receives "0".
                bundle.putString("BUNDLE_SERIALIZABLE", AppendUrlSuffix.append(b,
                        "healthplan=", (SettingUtil.getHealthPlanStatus() ? "1" : "0")));
                // The stream form id is added only when the application holds one.
                if (EBApplication.getInstance().recoveryPlanStreamFormId != null) {
                    bundle.putString(IndexConsultAdapter.recoveryPlanStreamFormId, EBApplication.getInstance().recoveryPlanStreamFormId);
                }
                intent.putExtras(bundle);
                intent.setClass(context, HTML5WebViewVideoActivity.class);
                ((Activity) context).startActivityForResult(intent, 1002);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                // Shows a retry toast before the adapter's default failure handling.
                ToastUtil.toastShortShow(context, "请重试");
                super.failed(errorCode, errorMessage);
            }
        });
    }

    public void sorbmyDoctors() {
        // For each followed doctor, it looks at every service with serviceClass 22 and doingStatus
        // 1 and stores that doctor's unread count from the local database in unReadNum, even when
        // the count is 0. The last doctor in list order with a positive count is moved to index 0.
        // For example, with A, B, C where B and C have unread messages, the order becomes C, A, B.
        if (homeData != null && homeData.myDoctors != null && homeData.myDoctors.size() > 0) {
            // Move a doctor with unread messages to the top of the list
            DoctorIndexBean.AskMyDoctorVO askMyDoctorVO = null;
            for (DoctorIndexBean.AskMyDoctorVO t : homeData.myDoctors) {
                for (DoctorIndexBean.DoctorServiceBaseOpenInfoForUserDTO serviceBaseOpenInfo : t.baseServiceInfos) {
                    if (serviceBaseOpenInfo.serviceClass == 22 && serviceBaseOpenInfo.doingStatus == 1) {
                        serviceBaseOpenInfo.unReadNum = EBDBManager.getInstance(context).getFriendSessionInfoUnreadNumByDoctorId(t.doctorId, t.doctorTeamId);
                        if (serviceBaseOpenInfo.unReadNum > 0) {
                            askMyDoctorVO = t;
                        }
                    }
                }
            }

            if (askMyDoctorVO != null) {
                // Removing before inserting keeps each doctor in the list once; the others keep
                // their relative order.
                homeData.myDoctors.remove(askMyDoctorVO);
                homeData.myDoctors.add(0, askMyDoctorVO);
            }
            if (myDoctorPagerAdapter != null) {
                showMyDoctors(rootView, homeData.myDoctors);
            }
        }
    }

    /**
     * Builds a new vertical adapter on each call, which replaces any earlier one.
     */
    private void showMyDoctors(View rootView, List<DoctorIndexBean.AskMyDoctorVO> doctorList) {
        AskMyDoctorAdapter adapter = new AskMyDoctorAdapter(getActivity(), doctorList);
        mDoctorRecycleView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mDoctorRecycleView.setAdapter(adapter);
    }

    private void showRecommendDoctors(final ArrayList<EBHome.RecommandVO> doctorList) {
        final HomeRecommandAdapter adapter = new HomeRecommandAdapter(getActivity(), doctorList);
        // Recommendations are drawn as a horizontal strip, unlike the vertical followed list.
        mDoctorRecycleView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mDoctorRecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new HomeRecommandAdapter.OnItemClickListener() {
            @Override
            public void onAttentionClick(EBHome.RecommandVO vo) {
                followDoctor(vo, adapter);
            }

            @Override
            public void onDoctorClick(EBHome.RecommandVO vo) {
                DoctorDetailsActivity.startDoctorDetail(getActivity(), vo.doctorId);
            }
        });
    }


    /**
     * On success, it sets attention to 1 on the same vo object the adapter holds and redraws the
     * whole list. On failure, only the default handling runs and vo is unchanged.
     */
    private void followDoctor(final EBHome.RecommandVO vo, final HomeRecommandAdapter adapter) {
        followModel.confirmDoctorFollow(vo.doctorId, null, new RpcServiceMassCallbackAdapter<String>(context) {
            @Override
            public void success(String newMassId) {
                handleFollowSuccess(newMassId);
            }

            public void handleFollowSuccess(String newMassId) {
                vo.attention = 1;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                super.failed(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unbinding cancels requests made for this fragment and sets the API fields to null, so
        // nothing may call them until onCreateView binds again. The listener is removed with the
        // same channel 1 it was registered on.
        super.onDestroyView();
        Thunder.unbind(this);
        EBPushMsgMananger.getInstance(getActivity()).unRegisterReceiveMsgListener(this, 1);
    }

    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
        loadHomeIndex();
    }


    /**
     * Skipped whenever a profile dialog was shown during this view creation, so at most one of the
     * two prompts appears.
     */
    private void showPushTip() {
        String title = "未开启推送通知，您可能错过医生的回复、最新群消息和福利哦~";
        String content = "\"设置\"-\"通知/应用\"-\"医健朋友圈\"开启";
        if (!profileDialogShown)
            new PushActionVo(getActivity(), title, content, com.mingle.headsUp.R.style.dialog).showPushDialog();
    }

    /**
     * Only users whose fillMassName is false are prompted. A stored timestamp of 0 prompts at
     * once; otherwise at least 30 days must have passed. 30L * 24 * 60 * 60 * 1000 is
     * 2,592,000,000 ms, which is above the int maximum of 2,147,483,647 and so needs the long
     * literal. For example, a stamp stored 10 days ago gives no dialog. Success and failure both
     * end in showPushTip.
     */
    private void checkUserProfile() {
        userApi.queryUserMe(new RpcServiceMassCallbackAdapter<UserMeVO>(context) {
            @Override
            public void success(UserMeVO userMeVO) {
                handleUserMe(userMeVO);
            }

            public void handleUserMe(UserMeVO vo) {
                if (!vo.fillMassName) {
                    if (SettingUtil.getCurrentTimeStamp()==0){
                        showProfileDialog();
                    }else if (System.currentTimeMillis() - SettingUtil.getCurrentTimeStamp() >= 30L * 24 * 60 * 60 * 1000) {
                        showProfileDialog();
                    }
                }
                showPushTip();
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                super.failed(errorCode, errorMessage);
                showPushTip();
            }
        });
    }

    /**
     * The flag is set before the dialog opens, so the showPushTip that follows in the same
     * callback sees it. The first listener opens the profile editor and stores no time, so the
     * prompt can come back on the next view creation. The second listener stores the current time,
     * which starts the 30-day wait.
     */
    private void showProfileDialog() {
        profileDialogShown = true;
        CustomDialog.showDialog(getActivity(), false, true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProfileMyDetailActivity.startActivity(getActivity());
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingUtil.setCurrentTimeStamp(System.currentTimeMillis());
                    }
                }
        );
    }

    /**
     * url must be non-null. Links with the app's own scheme go to DispatcherActivity as intent
     * data; any other URL is passed as a serializable extra to the web activity.
     */
    private void openLink(String url) {
        Intent intent = new Intent();

        if (url.startsWith("ybhxmass://")) {
            try {
                intent.setData(Uri.parse(url));
                intent.setClass(context, DispatcherActivity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("BUNDLE_SERIALIZABLE", url);
            intent.putExtras(bundle);
            intent.setClass(context, HTML5WebViewVideoActivity.class);
        }
        context.startActivity(intent);
    }
}
