package com.obribex.child;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.obribex.child.api.CodeenTryApi;
import com.obribex.child.api.HomeApi;
import com.obribex.child.tools.InquiryUtils2;
import com.obribex.child.ui.activity.CaptureActivity;
import com.obribex.child.ui.activity.DoctorFansActivity;
import com.obribex.child.ui.activity.DoctorSearchActivityV2;
import com.obribex.child.ui.activity.EstimateDoctorActivity;
import com.obribex.child.ui.activity.ToastDialogActivity;
import com.obribex.child.ui.activity.rehabilitation.RehabilitationListActivity;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.dialog.NewCardDialogFragment;
import com.obribex.child.ui.entity.DoctorFansModle;
import com.obribex.child.ui.entity.UserHomeVO;
import com.obribex.child.ui.fragment.EBBaseFragment;
import com.obribex.child.ui.widget.ServiceProvidedPopupWindow;
import com.obribex.child.wxapi.IndexConsultAdapter;
import com.obribex.children.ui.home.SessionActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsTestActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorTeamDetailsActivity;
import com.obribex.children.ui.hospitalize.doctor.GlobalSearchForKeyWordActivity;
import com.obribex.commons.api.HealthSelfTestApi;
import com.obribex.commons.api.MedicineApi;
import com.obribex.commons.api.PefApi;
import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.api.SeizureApi;
import com.obribex.commons.api.SignApi;
import com.obribex.commons.api.StatisticApi;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.ActionBean;
import com.obribex.commons.entity.CodeEntryVO;
import com.obribex.commons.entity.UserShareModel;
import com.obribex.commons.entity.request.AppActionEventRequest;
import com.obribex.commons.entity.response.SignResponseBean;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBActivityExitReceiver;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.widget.SwipeEBRecyclerView;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.mingle.headsUp.NotificationHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class NewHomeFragment extends EBBaseFragment implements View.OnClickListener, EBPushMsgMananger.ReceiveMsgListener {


    @BindView(R.id.layout_xiaoxi)
    RelativeLayout messageRl;
    @BindView(R.id.layout_shaoyishao)
    LinearLayout scanLl;
    @BindView(R.id.textView25)
    TextView textView25;
    @BindView(R.id.jump)
    TextView jump;
    @BindView(R.id.linearLayout)
    RelativeLayout linearLayout;
    @BindView(R.id.inquiry_iv)
    ImageView mInquiryIv;

    @BindView(R.id.recyclerView)
    SwipeEBRecyclerView recyclerView;
    @BindView(R.id.ptr_frameLayout)
    PtrFrameLayout ptrFrameLayout;
    public IndexConsultAdapter adapter;
    View view;    private int unReadNum;
    public static final int weatherCode = 1003;
    public static final int HomeTaskRefresh = 1004;
    public static final String cacheName = "queryHomenew";
    ArrayList<CodeEntryVO> codeEntryVOList;
    @RpcService
    CodeenTryApi mCodeEntryApi;
    @RpcService
    MedicineApi mMedicineApi;
    @RpcService
    PefApi mPefApi;
    @RpcService
    SeizureApi mSeizureApi;
    @RpcService
    public HomeApi api;
    @RpcService
    HomeApi homeApi;
    @BindView(R.id.layout_search)
    RelativeLayout layoutSearch;
    @BindView(R.id.layout_msg_badger)
    TextView layoutMsgBadger;
    @BindView(R.id.search_signal)
    ImageView searchSignal;
    @RpcService
    public RecoveryApi mRecoveryApi;
    @RpcService
    SignApi mSignApi;
    UserHomeVO modle;
    private boolean weiXinFirst = false;
    private boolean needQueryHomeNet = false;
    private boolean test = true;
    @RpcService
    public StatisticApi mStatisticApi;
    public boolean huanfu;
    @RpcService
    public HealthSelfTestApi mHealthSelfTestApi;
    public static NewHomeFragment getInstance(boolean isFirst,boolean isornot) {
        NewHomeFragment fragment = new NewHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("BOOLEAN", isFirst);
        bundle.putBoolean("BOOLEAN1", isornot);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        huanfu =getArguments().getBoolean("BOOLEAN1");
        if(huanfu){
            view = inflater.inflate(R.layout.activity_indexnew_xinnian, container, false);
        }else{
            view = inflater.inflate(R.layout.activity_indexnew, container, false);
        }

        bind = ButterKnife.bind(this, view);
        Thunder.bind(this);
        weiXinFirst = getArguments().getBoolean("BOOLEAN");
        scanLl.setOnClickListener(this);
        messageRl.setOnClickListener(this);
        initConsult();
        queryHomeCache(true);
        if (LoginManager.getInstance().isLogin()) {
            loadSessionFormNet();
        }

        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadSessionFormDB();

    }

    private void loadSessionFormDB() {
        if (LoginManager.getInstance().isLogin()) {
            Task<Object, String, Integer> task = new Task<Object, String, Integer>() {
                @Override
                protected Integer doInBackground(Object... params) {
                    int count = 0;
                    List<SessionInfo> mListData = EBDBManager.getInstance(context).querySessionListMass();
                    if (mListData != null && mListData.size() > 0) {
                        int size = mListData.size();
                        for (int i = 0; i < size; i++) {
                            SessionInfo sessionInfo = mListData.get(i);
                            int Type = sessionInfo.getSessionType();
                            if ((Type == 5 || Type == 7 || Type == 4 || Type == 13)
                                    && sessionInfo.getUnReceiveNum() > 0) {
                                count += 1;
                            } else {
                                if (sessionInfo.getUnReadNum() > 0) {
                                    count += sessionInfo.getUnReadNum();
                                }
                            }
                        }
                    }
                    return count;
                }

                @Override
                protected void onPostExecute(Integer count) {
                    super.onPostExecute(count);
                    unReadNum = count;
                    TextView text = ((EBMainActivity) getActivity()).getLayout_msg_badger();
                    if (unReadNum > 0) {
                        layoutMsgBadger.setText(unReadNum + "");
                        layoutMsgBadger.setVisibility(View.VISIBLE);
                        text.setVisibility(View.VISIBLE);
                        text.setText(unReadNum+"");
                    } else {
                        text.setVisibility(View.GONE);
                        layoutMsgBadger.setVisibility(View.GONE);
                    }
                }
            };
            task.setPriority(TaskPriority.UI_TOP);
            task.executeOnExecutor(TaskManager.getExecutor());
        }
    }

    public void addUnReadNum() {
        if (!LoginManager.getInstance().isLogin()) {
            layoutMsgBadger.setVisibility(View.GONE);
        } else {
            unReadNum += 1;
            if (unReadNum > 0) {
                layoutMsgBadger.setText(unReadNum + "");
                layoutMsgBadger.setVisibility(View.VISIBLE);
                TextView text = ((EBMainActivity) getActivity()).getLayout_msg_badger();
                text.setVisibility(View.VISIBLE);
                text.setText(unReadNum + "");
            }
        }
    }

    private void queryHomeCache(final boolean isFirst) {
        TaskManager.getInstance(context).queryCache(cacheName, new CacheStrGetTask.CacheStringListener<UserHomeVO>() {
            @Override
            public void onCacheStringFinish(UserHomeVO data) {
                if (data != null) {
                    if (data.weatherDigestInfo != null) {
                        data.weatherDigestInfo.cityName = LoginManager.getInstance().getCityName();
                        data.weatherDigestInfo.cityCode = LoginManager.getInstance().getCityCode();
                    }
                    initData(data);
                }
                if (isFirst) queryHomeNet();
            }
        });
    }

    private void initData(UserHomeVO modle) {
        EBMainActivity.planType = modle.userRecoveryPlan.planType;

        if (!LoginManager.getInstance().isLogin()) {
            modle.lastMeasurePEF = -1;
            modle.tokenMedicineCountDown = -1;
        }
        adapter.setObject(modle);

    }

    public void queryHomeNet() {
        queryHomeNet(false);
    }

    private void queryHomeNet(final boolean isShowDialog) {
        api.queryHomeNew(LoginManager.getInstance().getCityCode(), LoginManager.getInstance().getCityName(), new RpcServiceMassCallbackAdapter<UserHomeVO>(getActivity()) {
            @Override
            public void success(final UserHomeVO result) {
                if (result != null) {
                    if(result.userVouchers != null && !result.userVouchers.isEmpty()){
                        NewCardDialogFragment.newInstance(result.userVouchers).show(getChildFragmentManager(), "dialog");
                    }
                    if (result.lastAsthmaOrderId != null) {
                        SharedPreferences sharedata = context.getSharedPreferences("Plan", Context.MODE_PRIVATE);
                        if (!result.lastAsthmaOrderId.equals(sharedata.getString("lastAsthmaOrderId", ""))) {
                            SharedPreferences.Editor editor = sharedata.edit();
                            editor.putString("lastAsthmaOrderId", result.lastAsthmaOrderId);
                            editor.apply();
                            ((EBMainActivity) getActivity()).showDialog("您的哮喘管理服务已经完结，您还希望继续续订哮喘管理服务吗？", "提示",
                                    "续订", " 取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (!TextUtils.isEmpty(result.lastAsthmaDoctorId)) {
                                                if (result.lastAsthmaDoctorType == 0) {
                                                    DoctorDetailsTestActivity.openWithAttention(context, result.lastAsthmaDoctorId, true);
                                                } else {
                                                    DoctorTeamDetailsActivity.open(context, result.lastAsthmaDoctorId);
                                                }
                                            } else {
                                                RehabilitationListActivity.startActivity(getActivity(), null, null, null);
                                            }
                                        }
                                    }, null);
                        }
                    }

                    modle = result;
                    if (modle.weatherDigestInfo != null) {
                        SettingUtil.setCityCode(modle.weatherDigestInfo.cityCode);
                        SettingUtil.setCityName(modle.weatherDigestInfo.cityName);
                    }
                    SettingUtil.saveHealthPlanStatus(modle.asthmaService);

                    TaskManager.getInstance(context).saveCacheStr(cacheName, JSON.toJSON(modle).toString());
                    initData(modle);
                    if (modle.userRecoveryPlan.planControlInfoId != null) {
                        SharedPreferences sharedata = context.getSharedPreferences("Plan", Context.MODE_PRIVATE);
                        int WeekOfMonth = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
                        long pastWeekOfMonth = sharedata.getLong(LoginManager.getInstance().getUserId() + "WEEK_OF_MONTH", 0);
                        if (WeekOfMonth != pastWeekOfMonth) {
                            SharedPreferences.Editor editor = sharedata.edit();
                            editor.putLong(LoginManager.getInstance().getUserId() + "WEEK_OF_MONTH", WeekOfMonth);
                            editor.apply();
                            if (modle.userRecoveryPlan.planControlInfoType != null && modle.userRecoveryPlan.planControlInfoType.intValue() != 0) {
                                ConfirmDialog confirmDialog = new ConfirmDialog(context);
                                if (modle.userRecoveryPlan.intelligenceCenter != null && modle.userRecoveryPlan.intelligenceCenter.doctorId != null) {
                                    confirmDialog.setTitleContent(modle.userRecoveryPlan.intelligenceCenter.doctorName + "医生已经对你的哮喘进行了评估！");
                                } else {
                                    confirmDialog.setTitleContent(modle.lastAsthmaDoctorName + "医生已经对你的哮喘进行了评估！");
                                }
                                confirmDialog.setHiddenCancelBtn(false);
                                confirmDialog.setCancelable(false);
                                confirmDialog.setConfirmStr("查看");
                                confirmDialog.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (modle.userRecoveryPlan.intelligenceCenter != null) {
                                            EstimateDoctorActivity.startActivity(context,
                                                    modle.userRecoveryPlan.planControlInfoId,
                                                    modle.userRecoveryPlan.intelligenceCenter.doctorId,
                                                    modle.userRecoveryPlan.intelligenceCenter.doctorHeadUrl,
                                                    modle.userRecoveryPlan.intelligenceCenter.doctorName,
                                                    0);
                                        }
                                    }
                                });
                                confirmDialog.show();
                            }
                        }
                    }
                    if (LoginManager.getInstance().isLogin()) {
                        if (!result.currentDaySign) {
                            mSignApi.doPostSignRequest(new RpcServiceMassCallbackAdapter<SignResponseBean>(context) {
                                @Override
                                public void success(SignResponseBean data) {
                                    TaskManager.getInstance(context).saveCacheStr(cacheName, JSON.toJSON(modle).toString());
                                    doSignResponseHandler(data);
                                }

                                @Override
                                public void failed(String code, String msg) {
                                    super.failed(code, msg);
                                }
                            });

                        }

                    }
                    if(result.asthmaService&&!result.actTest){
                        if(((EBMainActivity) getActivity()).getmState()!=0){
                            ((EBMainActivity) getActivity()).switchState(0);
                        }
                        adapter.tishiAtcActivity();
                    }
                }
                if (weiXinFirst) {
                    if(((EBMainActivity) getActivity()).getmState()!=0){
                        ((EBMainActivity) getActivity()).switchState(0);//切换到首页
                    }
                    weiXinFirst = false;
                    api.queryWeixinAttention(new RpcServiceMassCallbackAdapter<ArrayList<DoctorFansModle>>(context) {
                        @Override
                        public void success(ArrayList<DoctorFansModle> data) {
                            if(data !=null&&data.size()>0){
                                DoctorFansActivity.startActivity(getActivity(),data,true,modle.asthmaService?modle.userRecoveryPlan.recoveryPlanStreamFormId:null);
                            }else{
                                ServiceProvidedPopupWindow.showPopupWindow(context);
                                if(SettingUtil.getYindao() == false){
                                    ((EBMainActivity) getActivity()).yindao.setVisibility(View.VISIBLE);
                                    SettingUtil.setYindao(true);
                                }
                            }
                        }
                    });
                }
                if (ptrFrameLayout != null) ptrFrameLayout.refreshComplete();
                if (isShowDialog) {
                    Toast toast = Toast.makeText(context, "任务列表已更新", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    dismissProgressDialog();
                }
            }

            @Override
            public void failed(String code, String msg) {
                ptrFrameLayout.refreshComplete();
                if (adapter.getDate() == null) {
                    UserHomeVO modle = new UserHomeVO();
                    modle.weatherDigestInfo.cityName = SettingUtil.getCityName();
                    initData(modle);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == weatherCode) {
            adapter.setCityName(LoginManager.getInstance().getCityName());
            queryHomeNet();
        }else if(requestCode == 1){
            queryHomeCache(false);
        }else if(requestCode == HomeTaskRefresh){
            queryHomeNet();
        } else if (requestCode == 7) {
            loadSessionFormDB();

        }
    }

    private void initConsult() {
        // header
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        ((TextView) header.findViewById(R.id.ptr_classic_header_rotate_view_header_title)).setTextColor(context.getResources().getColor(R.color.white));     // 设置文字颜色
        ((ImageView) header.findViewById(R.id.ptr_classic_header_rotate_view)).setImageResource(R.drawable.ptr_rotate_white_arrow);    // 设置箭头
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                queryHomeNet();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setPtrFrameLayout(ptrFrameLayout);
        adapter = new IndexConsultAdapter(this, (EBMainActivity) context, recyclerView);
        view.findViewById(R.id.layout_search).setOnClickListener(this);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Thunder.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.layout_search:
                Intent intent = new Intent(getActivity(), GlobalSearchForKeyWordActivity.class);
                if(codeEntryVOList != null){
                    intent.putParcelableArrayListExtra("SERIALIZABLE",codeEntryVOList);
                }
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.view_alpha_in,0);
                break;
            case R.id.layout_shaoyishao:
                if (checkIsLogin()) {
                    CaptureActivity.startActivity(context, true);
                }
                break;
            case R.id.layout_xiaoxi:
                if (checkIsLogin()) {
                    if(modle !=null){
                        Bundle bundle = new Bundle();
                        bundle.putString(IndexConsultAdapter.recoveryPlanStreamFormId, modle.userRecoveryPlan.recoveryPlanStreamFormId);
                        UserHomeVO.IntelligenceCenter info=modle.userRecoveryPlan.intelligenceCenter;
                        if (info!=null&&!TextUtils.isEmpty(info.doctorId)) {
                            bundle.putString(IndexConsultAdapter.doctorId, info.doctorId);
                            bundle.putString(IndexConsultAdapter.doctorHeadUrl, info.doctorHeadUrl);
                            bundle.putString(IndexConsultAdapter.doctorName, info.doctorName);
                            bundle.putInt(IndexConsultAdapter.doctorType,info.doctorType );
                        }
                        turnToNextActivityForResult(SessionActivity.class, bundle, 7);
                    }
                }
                break;
        }
    }

    private void doSignResponseHandler(SignResponseBean data) {
        if (data != null && data.done) {
            ToastDialogActivity.showCoinTipsForegraound(context,"签到奖励","恭喜你获得"+ data.ybCoin+"个金币 "+data.ybExp+"经验值");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(needQueryHomeNet){
            needQueryHomeNet =false;
            queryHomeNet();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EBPushMsgMananger mananger = EBPushMsgMananger.getInstance(context);
        mananger.registerReceiveMsgListener(this, 1);
        mananger.registerReceiveMsgListener(this, 7);
        mananger.registerReceiveMsgListener(this, 2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EBPushMsgMananger mananger = EBPushMsgMananger.getInstance(context);
        mananger.unRegisterReceiveMsgListener(this, 1);
        mananger.unRegisterReceiveMsgListener(this, 7);
        mananger.unRegisterReceiveMsgListener(this, 2);
    }

    @Override
    public void onReceiveMsg(final MsgInfo msgInfo) {
        if (msgInfo != null && msgInfo.getRecordType() != null) {
            Integer recordType = msgInfo.getRecordType();
            if (recordType.intValue() == 18) {
                //分享消息
                if (mRecoveryApi != null) {
                    mRecoveryApi.userShare(msgInfo.getMsgId(), msgInfo.getBody(), new RpcServiceMassCallbackAdapter<UserShareModel>(context) {
                        @Override
                        public void success(UserShareModel data) {
                            if (data != null) {
                                if (data.shareTimes <= 5 && (data.ybCoin > 0 || data.ybExp > 0)) {
                                    ToastDialogActivity.showCoinTipsForegraound(context,"恭喜你获得"+data.ybCoin+"个金币 "+data.ybExp+"经验值");
                                }
                            }
                        }
                    });
                }
            }
            else if (recordType.intValue() == 20) {
                if (EBActivityExitReceiver.getFirstActivity() instanceof EBMainActivity&&((EBMainActivity)getActivity()).getmState() == 0) {
                    queryHomeNet(true);
                } else {
                    View view = LayoutInflater.from(context).inflate(R.layout.view_msg_notification, null);
                    NotificationHelper.fitTopViewToStatusBar(context, view.findViewById(R.id.top_view));
                    ((TextView) view.findViewById(R.id.notifition_title_info)).setText("医生朋友圈");
                    ((TextView) view.findViewById(R.id.notifition_msg_info)).setText("晚上任务出来了!去做吧！");
                    ((TextView) view.findViewById(R.id.notifition_time_info)).setText(DateUtil.getTime(System.currentTimeMillis()));
                    NotificationHelper.showHeadsUp(context, R.drawable.ic_launcher, "医生朋友圈", msgInfo.getBody(), null, view, false);
                    queryHomeNet();
                }
            }else if (recordType.intValue() == 21) {
                needQueryHomeNet = true;
            }else if (recordType.intValue() == 24) {
                addUnReadNum();
            }else if (recordType.intValue() == 23) {
                    loadSessionFormDB();
            }else if (recordType.intValue() == 17) {
                loadSessionFormNet();
            }else if (recordType.intValue() == 16){
                needQueryHomeNet = true;
            }else if (recordType.intValue() == 25) {
                if(adapter.homeTaskAdapter != null&&adapter.homeTaskAdapter.mOnActivityResultListener != null){
                    adapter.homeTaskAdapter.mOnActivityResultListener.OnActivityResultForIndexConsultAdapter();
                }else{
                    queryHomeNet();
                }
            }else if (recordType.intValue() == 26) {
                if(adapter.homeTaskAdapter != null&&adapter.homeTaskAdapter.mOnActivityResultListener != null){
                    adapter.homeTaskAdapter.mOnActivityResultListener.OnActivityResultForIndexConsultAdapter();
                }else{
                    needQueryHomeNet = true;
                }
            }else if (recordType.intValue() == 27) {
                weiXinFirst = true;
                if(((EBMainActivity) getActivity()).getmState()!=0){
                    ((EBMainActivity) getActivity()).switchState(0);//切换到首页
                }
                needQueryHomeNet = true;
            }else if (recordType.intValue() == 28) {
                needQueryHomeNet = true;
                api.queryWeixinAttention(new RpcServiceMassCallbackAdapter<ArrayList<DoctorFansModle>>(context) {
                    @Override
                    public void success(ArrayList<DoctorFansModle> data) {
                        String weixinId = msgInfo.getMsgId();
                        boolean b = false;
                        if (data != null && data.size() > 0) {
                            for (DoctorFansModle modle : data) {
                                if (modle.id.equals(weixinId)) {
                                    ArrayList<DoctorFansModle> modleList = new ArrayList<DoctorFansModle>();
                                    modleList.add(modle);
                                    DoctorFansActivity.startActivity(getActivity(), modleList,true,
                                            NewHomeFragment.this.modle != null && NewHomeFragment.this.modle.asthmaService?NewHomeFragment.this.modle.userRecoveryPlan.recoveryPlanStreamFormId:null);
                                    b = true;
                                    break;
                                }
                            }
                            if (!b) {
                                DoctorDetailsTestActivity.openDoctorDetail(getActivity(), weixinId);
                            }
                        }else{
                            DoctorDetailsTestActivity.openDoctorDetail(getActivity(), weixinId);
                        }
                    }
                });
            }
        } else {
            if(ptrFrameLayout != null){
                needQueryHomeNet = true;
            }
        }
    }

    public AppActionEventRequest buildActionEvent(String type) {
        AppActionEventRequest actionEventRequest = new AppActionEventRequest();
        actionEventRequest.actions = new ArrayList<ActionBean>(1);
        actionEventRequest.actions.add(new ActionBean());
        ActionBean actionBean = actionEventRequest.actions.get(0);
        actionBean.c = type;
        actionBean.et = System.currentTimeMillis();  //结束时间是当前时间
        actionBean.st = actionBean.et;  //开始时间也是当前时间
        actionBean.t = 1;
        actionBean.p = "MainActivity";
        return actionEventRequest;
    }

    private void loadSessionFormNet() {
        Task<Object, String, Long> task = new Task<Object, String, Long>() {
            @Override
            protected Long doInBackground(Object... params) {
                return EBDBManager.getInstance(context).getLastModifyTime();
            }

            @Override
            protected void onPostExecute(Long lastModifyTime) {
                super.onPostExecute(lastModifyTime);
                EBAppHelper.getInstance(context).queryUnReceiveMessage(lastModifyTime, new ReqCallBack() {
                    @Override
                    public void onReqSuccess(Object result, String code) {
                        loadSessionFormDB();
                    }

                    @Override
                    public void onReqFailed(String code) {
                    }
                });
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    public void wenYisheng(){
        if( modle == null){
            return;
        }
        UserHomeVO.IntelligenceCenter wxdoctor=modle.userRecoveryPlan.intelligenceCenter;
        UserHomeVO.UserHomeRehabilitationVO imdoctor=modle.doingRehabilitationInfo;
        if(imdoctor == null){
            DoctorSearchActivityV2.startActivityInquiry(context,false,modle.userRecoveryPlan.recoveryPlanStreamFormId);
        }else{
                    InquiryUtils2.createInquiryForId(context, imdoctor.doctorId ,(imdoctor.doctorTeamId == null)?imdoctor.doctorName:imdoctor
                            .doctorTeamName,imdoctor.doctorTeamId , modle.userRecoveryPlan.recoveryPlanStreamFormId,imdoctor.headUrl);
        }
    }
}
