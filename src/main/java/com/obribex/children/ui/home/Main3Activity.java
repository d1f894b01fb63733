package com.obribex.children.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.LocationClient;
import com.oblaria.ring.Ring;
import com.oblaria.ring.RingSubscriber;
import com.obribex.base.dialog.MessageDialogBaseFragment;
import com.obribex.child.EBAppHelper;
import com.obribex.child.EBApplication;
import com.obribex.child.WeatherDetailActivity1;
import com.obribex.child.api.CodeenTryApi;
import com.obribex.child.api.HomeApi;
import com.obribex.child.api.UserApi;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.activity.MedicationRAActivity;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.widget.JazzyViewPager;
import com.obribex.children.dialog.home.MessageDialogFragment;
import com.obribex.children.entity.GlobalVariables;
import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.children.ui.classroom.MicroClassTabFragment;
import com.obribex.children.ui.hospitalize.doctor.DoctorSearchForKeyWordActivity;
import com.obribex.children.ui.hospitalize.doctor.GlobalSearchForKeyWordActivity;
import com.obribex.children.ui.location.MyLocation;
import com.obribex.children.ui.user.fragment.UserInfoFragment;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.database.SessionInfoFactory;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.CodeEntryVO;
import com.obribex.commons.entity.MedicineCallWrapper;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.util.PgUpdate;
import com.obribex.commons.util.Statistic;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.mingle.headsUp.R;

import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

public class Main3Activity extends EBBaseActivity implements EBPushMsgMananger.ReceiveMsgListener {
    public static String firstLoginBoole = "firstLoginBoole";
    public static final int CREATE_FILE = 1000;
    public static final int ACT_CODE = 1002;
    public static final int WEATHER_CODE = 1003;
    private static final int LOGIN_REQUEST_CODE = 10002;
    @BindView(com.obribex.mass.R.id.container)
    JazzyViewPager mViewPager;
    private LocationClient locationClient = null;
    private MyLocation myLocation;
    @BindView(com.obribex.mass.R.id.kaquan_tip)
    public TextView mKaquanTip;
    @BindView(com.obribex.mass.R.id.tab_layout)
    TabLayout tabLayout;
    private SectionsPagerAdapter pagerAdapter;
    TextView weatherTipText;
    TextView weatherTipIndexText;
    LinearLayout searchLayout;
    @BindView(R.id.main_content)
    RelativeLayout mainContent;
    EBPushMsgMananger pushMsgManager = EBPushMsgMananger.getInstance(context);
    private TextView rightTabText;
    private TextView leftTabText;
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    private int unReadCount;
    private long lastBackPressTime;
    public boolean neddLoadSessionFormDB = false;
    boolean isFirstLoad = true;
    private HomeFragment homeFragment;
    private MicroClassTabFragment microClassFragment;
    private HomeSessionFragment homeSessionFragment;
    UserInfoFragment userInfoFragment;
    private TextView msgBadgeView;
    boolean isResumed;
    private View messageHeaderView;
    private View classHeaderView;
    private View homeHeaderView;
    @RpcService
    HomeApi homeApi;
    @RpcService
    UserApi userApi;
    @RpcService
    CodeenTryApi codeenTryApi;
    private boolean isLoggedIn;
    private String levelName;
    private String levelIndex;
    @BindView(com.obribex.mass.R.id.layout_my_center)
    FrameLayout mLayoutMyCenter;
    private int unReadSessionCount;
    private boolean homeDataUpdated = false;
    private boolean pendingUnreadDialog = false;
    private ArrayList<CodeEntryVO> hotRecommendList;
    private List<byte[]> dataBuffers = new ArrayList<>();

    public static void startActivity(Context context) {
        startActivity(context, null);
    }

    @Ring(filter = "CRATE_NEW_MEDICINE_SCHEDULE")
    public void dispatchToMedicineRAActivity(MedicineCallWrapper medicineCallWrapper) {
        MedicationRAActivity.startActivity(medicineCallWrapper.mContext, medicineCallWrapper.mMedicineCategoryBean, medicineCallWrapper.mRecoveryPlanStreamFormId);
    }

    public static void startActivity(Context context, Integer tabIndex) {
        IntentClass ic = new IntentClass();
        ic.addSingleTopFlag();
        ic.addClearTopFlag();
        ic.addInteger(tabIndex);
        ic.bindIntent(context, Main3Activity.class);
        ActivityHelper.startActivity(ic);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.obribex.mass.R.layout.activity_main3);

        ButterKnife.bind(this);
        setSystemBarTintManager(R.color.textPrimary, false);
        pushMsgManager.registerReceiveMsgListener(this, 7);

        userInfoFragment = UserInfoFragment.newInstance(1);
        homeFragment = new HomeFragment();
        microClassFragment = new MicroClassTabFragment();
        homeSessionFragment = new HomeSessionFragment();

        initViewPager();
        showTabHeader(0);

        this.initLocation();

        EBAppHelper.getInstance(this).checkVersion(this, false);
        RingSubscriber.register(this);
        loadHotRecommend();
    }

    private void loadHotRecommend() {
        codeenTryApi.queryCodeEntry("hotRecommend", new RpcServiceMassCallbackAdapter(context) {
            @Override
            public void success(Object o) {
                applyHotRecommend((ArrayList<CodeEntryVO>) o);
            }

            public void applyHotRecommend(ArrayList<CodeEntryVO> list) {
                Main3Activity.this.hotRecommendList = list;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pushMsgManager.unRegisterReceiveMsgListener(this, 7);
        RingSubscriber.unregister(Main3Activity.this);
        if (ConfigManager.isDebug) {
            try {
                PgUpdate.cancelUpdate(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void refreshSessionList(final boolean isRefresh) {
        if (LoginManager.getInstance().isLogin()) {
            EBAppHelper.getInstance(context).loadSessionFormNet(new ReqCallBack() {
                @Override
                public void onReqSuccess(Object result, String resultDesc) {
                    if (isRefresh) {
                        showUnreadSessionDialog();
                        loadSessionFormDB(false);
                    } else {
                        loadSessionFormDB(true);
                    }
                }

                @Override
                public void onReqFailed(String errMsg) {
                    if (isRefresh) {
                        showUnreadSessionDialog();
                        loadSessionFormDB(false);
                    } else {
                        loadSessionFormDB(true);
                    }
                }
            });
        }
    }

    private synchronized void showUnreadSessionDialog() {
        if (LoginManager.getInstance().isLogin()) {
            EBDBManager db = EBDBManager.getInstance(context);
            long listSize = db.queryUnReadSessionListSize();
            if (listSize > 0) {
                pendingUnreadDialog = true;
                if (isResumed) {
                    MessageDialogFragment fragment = MessageDialogFragment.newInstance(listSize);
                    fragment.show(getSupportFragmentManager(), "message");
                    pendingUnreadDialog = false;
                    fragment.registerAdapterDataObserver(new MessageDialogBaseFragment.DataObserver() {
                        @Override
                        public void onDataChanged() {
                            loadSessionFormDB(false);
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        if (pendingUnreadDialog) {
            showUnreadSessionDialog();
        }
        if (LoginManager.getInstance().isLoginChange() || isFirstLoad) {
            LoginManager.getInstance().setResetChange();
            isFirstLoad = false;
            refreshSessionList(true);
            loadParams();
            resetBadgeIfLoggedOut();
        } else {
            if (neddLoadSessionFormDB) {
                neddLoadSessionFormDB = false;
                loadSessionFormDB(true);
            }
        }
    }

    public void loadParams() {
        isLoggedIn = LoginManager.getInstance().isLogin();
        showProgressDialog("加载中");
        homeApi.getHomeParams(SettingUtil.getCityCode(), SettingUtil.getCityName(), new RpcServiceMassCallbackAdapter(context) {
            @Override
            public void success(Object o) {
                GlobalVariables v = (GlobalVariables) o;
                applyHomeParams(v);
            }

            public void applyHomeParams(GlobalVariables globalVariables) {
                Main3Activity.this.dismissProgressDialog();
                EBApplication.getInstance().recoveryPlanStreamFormId = globalVariables.recoveryPlanStreamFormId;

                if (!TextUtils.isEmpty(globalVariables.yibenLevel)) {
                    if (globalVariables.yibenLevel.length() > 2) {
                        levelName = globalVariables.yibenLevel.substring(0, 2);
                        levelIndex = globalVariables.yibenIndex + "";
                    } else {
                        levelName = globalVariables.yibenLevel;
                        levelIndex = globalVariables.yibenIndex + "";
                    }
                    weatherTipText.setText(levelName);
                    weatherTipIndexText.setText(levelIndex);
                    int currentIndex = mViewPager.getCurrentItem();
                    if (currentIndex == 0) {
                        weatherTipText.setVisibility(View.VISIBLE);
                        weatherTipIndexText.setVisibility(View.VISIBLE);
                    }
                } else {
                    weatherTipText.setVisibility(View.GONE);
                    weatherTipIndexText.setVisibility(View.GONE);
                }
            }

            @Override
            public void failed(String msg, String errorCode) {
                super.failed(msg, errorCode);
                Main3Activity.this.dismissProgressDialog();
            }
        });
    }

    public static List<String> getDivLines(String mContext, int length) {
        List<String> list = new ArrayList<>();
        int len = mContext.length();
        int m = len % length;
        int n = (int) Math.floor(len / length);
        for (int i = 0; i < n; i++) {
            String s = mContext.substring(i * length, (i + 1) * length);
            System.out.println(s);
            list.add(s);
        }
        if (m > 0) {
            list.add(mContext.substring(n * length, mContext.length()));
        }
        return list;
    }

    private void resetBadgeIfLoggedOut() {
        if (!LoginManager.getInstance().isLogin()) {
            msgBadgeView.setVisibility(View.GONE);
            msgBadgeView.setText("0");
        }

    }

    public void setCurrentTab(int currentTab) {
        mViewPager.setCurrentItem(currentTab);
    }

    private void initViewPager() {
        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setPagingEnabled(false);
        tabLayout.setupWithViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(4);
        setupTabs();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Main3Activity.this.showTabHeader(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initLocation() {
        myLocation = new MyLocation(context, new MyLocation.SwitchCityListener() {
            @Override
            public void onCitySwitched() {
                loadParams();
            }
        });
        locationClient = new LocationClient(getApplicationContext());
        locationClient.setLocOption(myLocation.createLocationOption());
        locationClient.registerLocationListener(myLocation);
        locationClient.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        locationClient.stop();
    }

    private void setupTabs() {
        tabLayout.getTabAt(0).setCustomView(getTabView(0)).select();
        tabLayout.getTabAt(1).setCustomView(getTabView(1));
        tabLayout.getTabAt(2).setCustomView(getTabView(2));
        tabLayout.getTabAt(3).setCustomView(getTabView(3));
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            final TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null) {
                View tabView = (View) tab.getCustomView().getParent();
                tabView.setTag(i);
                tabView.setOnClickListener(tabClickListener);
            }
        }
    }

    public View getTabView(int position) {
        View view = null;
        if (position == 2) {
            view = LayoutInflater.from(this).inflate(com.obribex.mass.R.layout.main_tab2, null);
            msgBadgeView = (TextView) view.findViewById(com.obribex.mass.R.id.tv_msg_badger);

        } else {
            view = LayoutInflater.from(this).inflate(com.obribex.mass.R.layout.main_tab1, null);
        }

        TextView tv = (TextView) view.findViewById(com.obribex.mass.R.id.txt_title);
        final ImageView icon = (ImageView) view.findViewById(com.obribex.mass.R.id.img_title);
        switch (position) {
            case 0:
                view.setSelected(true);
                tv.setText("首页");
                icon.setImageResource(com.obribex.mass.R.drawable.main_tab_selector1);
                break;
            case 1:
                tv.setText("课堂");
                icon.setImageResource(com.obribex.mass.R.drawable.main_tab_selector2);
                break;
            case 3:
                tv.setText("我的");
                icon.setImageResource(com.obribex.mass.R.drawable.main_tab_selector5);
                break;
        }
        return view;
    }

    private int savedTabIndex = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                goToHomeScreen();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processExtraData(intent);
    }

    private void processExtraData(Intent intent) {
        LogUtil.i("processExtraData: ");
        mIntentClass = new IntentClass(intent);
        Integer currentTab = mIntentClass.getInteger();
        if (currentTab != null && currentTab >= 0 && currentTab <= 3) {
            setCurrentTab(currentTab);
        }
    }

    protected void goToHomeScreen() {
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        startActivity(homeIntent);
    }

    private View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.left_ll:
                    setMicroClassOrInformationSelected(true);
                    break;
                case R.id.right_ll:
                    setMicroClassOrInformationSelected(false);
                    break;
                case com.obribex.mass.R.id.tv_message_finish:
                    Intent intent = new Intent(Main3Activity.this, SessionActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            savedTabIndex = mViewPager.getCurrentItem();
            int index = (int) v.getTag();
            if (index == 2) {
                if (!LoginManager.getInstance().isLogin()) {
                    EBLoginActivity.startActivityForResult(Main3Activity.this, LOGIN_REQUEST_CODE);
                } else {
                    if (homeSessionFragment != null) {
                        homeSessionFragment.reloadIfEmpty();
                    }
                }
            }
        }
    };

    void openWeatherDetail() {
        Intent intent = new Intent();
        intent.setClass(context, WeatherDetailActivity1.class);
        startActivityForResult(intent, WEATHER_CODE);
    }

    public void onMyCenterClick() {
        if (LoginManager.getInstance().isLogin()) {
            Intent intent = new Intent(this, SessionActivity.class);
            startActivity(intent);
        } else {
            EBLoginActivity.startActivity(context);
        }
    }

    void openSearchPage() {
        Intent intent = new Intent(this, GlobalSearchForKeyWordActivity.class);
        if (hotRecommendList != null) {
            intent.putParcelableArrayListExtra("SERIALIZABLE", hotRecommendList);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.view_alpha_in, 0);
        Statistic.onEvent(context, "homeSearchClick");
    }

    void openHospitalSearch() {
        IntentClass ic = new IntentClass();
        ic.bindIntent(context, DoctorSearchForKeyWordActivity.class);
        ActivityHelper.startActivity(ic);
        overridePendingTransition(R.anim.view_alpha_in, 0);
        Statistic.onEvent(context, "hospitalSearchClick");
    }

    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
        if (msgInfo != null && msgInfo.getRecordType() != null && msgInfo.getRecordType() == 23) {
            refreshSessionList(false);
        } else if (!SettingUtil.isBackground()) {
            loadSessionFormDB(true);
        } else {
            neddLoadSessionFormDB = true;
        }

    }

    public void loadSessionFormDB(final boolean isRefresh) {
        if (LoginManager.getInstance().isLogin()) {
            Task<Object, String, Integer> task = new Task<Object, String, Integer>() {
                @Override
                protected Integer doInBackground(Object... params) {
                    int count = 0;
                    EBDBManager db = EBDBManager.getInstance(Main3Activity.this.context);
                    List<SessionInfo> list = db.querySessionListMass();
                    if (list != null && list.size() > 0) {
                        for (int i = 0, len = list.size(); i < len; i++) {
                            SessionInfo vo = list.get(i);
                            if (SessionInfoFactory.SessionType.isMsgIsNull(vo
                                    .getSessionType()) && vo.getUnReceiveNum() > 0) {
                                count++;
                            } else if (vo.getUnReadNum() > 0) {
                                count += vo.getUnReadNum();
                            }
                        }
                    }
                    return count;
                }

                @Override
                protected void onPostExecute(Integer count) {
                    super.onPostExecute(count);
                    unReadSessionCount = count;
                    if (unReadSessionCount > 0 && msgBadgeView != null) {
                        unReadCount = unReadSessionCount;
                        msgBadgeView.setText(unReadSessionCount > 99 ? "99+"
                                : unReadSessionCount + "");
                        msgBadgeView.setVisibility(View.VISIBLE);
                        if (!homeDataUpdated) {
                            homeDataUpdated = true;
                            MsgUtils.updateHomeFragmentData(Main3Activity.this);
                        }
                    } else {
                        msgBadgeView.setVisibility(View.GONE);
                        msgBadgeView.setText("0");
                    }

                    if (isRefresh) {
                        homeFragment.sorbmyDoctors();
                    }
                }
            };
            task.setPriority(TaskPriority.UI_TOP);
            task.executeOnExecutor(TaskManager.getExecutor());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case WEATHER_CODE:
                case CREATE_FILE:
                case ACT_CODE:
                    loadParams();
                    break;
            }
        } else if (resultCode == 10001) {
            if (requestCode == LOGIN_REQUEST_CODE && mViewPager != null)
                mViewPager.setCurrentItem(savedTabIndex);
        }
    }


    private void showTabHeader(int position) {
        setHeaderContainerVisible(position);
        switch (position) {
            case 0:
                showHomeHeader();
                break;
            case 1:
                showClassHeader();
                break;
            case 2:
                showMessageHeader();
                break;
        }
    }

    private void showMessageHeader() {
        messageHeaderView = LayoutInflater.from(this).inflate(com.obribex.mass.R.layout.layout_message_header, null);
        messageHeaderView.findViewById(com.obribex.mass.R.id.tv_message_finish).setOnClickListener(headerClickListener);
        mLayoutMyCenter.removeAllViews();
        mLayoutMyCenter.addView(messageHeaderView);

    }

    private void setHeaderContainerVisible(int position) {
        mLayoutMyCenter.setVisibility(position == 3 ? View.GONE : View.VISIBLE);
    }

    private void showHomeHeader() {
        homeHeaderView = LayoutInflater.from(this).inflate(com.obribex.mass.R.layout.layout_home_header, null);
        weatherTipText = (TextView) homeHeaderView.findViewById(com.obribex.mass.R.id.weather_tip);
        weatherTipIndexText = (TextView) homeHeaderView.findViewById(com.obribex.mass.R.id.weather_tip_index);
        searchLayout = (LinearLayout) homeHeaderView.findViewById(com.obribex.mass.R.id.layout_search);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearchPage();
            }
        });

        weatherTipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeatherDetail();
            }
        });

        mLayoutMyCenter.removeAllViews();
        mLayoutMyCenter.addView(homeHeaderView);

        if (TextUtils.isEmpty(levelName) || TextUtils.isEmpty(levelIndex)) {
            weatherTipText.setVisibility(View.GONE);
            weatherTipIndexText.setVisibility(View.GONE);
        } else {
            weatherTipText.setText(levelName);
            weatherTipIndexText.setText(levelIndex);
            weatherTipText.setVisibility(View.VISIBLE);
            weatherTipIndexText.setVisibility(View.VISIBLE);
        }

    }


    private void showClassHeader() {
        classHeaderView = LayoutInflater.from(this).inflate(com.obribex.mass.R.layout.layout_class_header, null);
        leftLayout = (LinearLayout) classHeaderView.findViewById(R.id.left_ll);
        leftLayout.setOnClickListener(headerClickListener);
        rightLayout = (LinearLayout) classHeaderView.findViewById(R.id.right_ll);
        rightLayout.setOnClickListener(headerClickListener);
        leftTabText = (TextView) classHeaderView.findViewById(R.id.left_tv);
        rightTabText = (TextView) classHeaderView.findViewById(R.id.right_tv);
        leftTabText.setText("资讯");
        rightTabText.setText("微课堂");
        mLayoutMyCenter.removeAllViews();
        mLayoutMyCenter.addView(classHeaderView);
        setMicroClassOrInformationSelected(microClassFragment.getCurrentPage() == 0);

    }

    public void setMicroClassOrInformationSelected(boolean isLeft) {
        if (leftLayout != null && rightLayout != null) {
            leftLayout.setSelected(isLeft);
            rightLayout.setSelected(!isLeft);
            microClassFragment.setCurrentPage(isLeft ? 0 : 1);
        }
    }

    private void refreshUnreadBadge() {
        if (LoginManager.getInstance().isLogin()) {
            if (unReadCount > 0 && msgBadgeView != null) {
                msgBadgeView.setText(unReadCount > 99 ? "99+" : unReadCount + "");
                msgBadgeView.setVisibility(View.VISIBLE);
            } else {
                msgBadgeView.setVisibility(View.GONE);
                msgBadgeView.setText("0");
            }
        } else {
            msgBadgeView.setVisibility(View.GONE);
            msgBadgeView.setText("0");
        }

    }

    public void setViewPagerPage(int current) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(current, true);
        }
    }

    /***
     * 设置未读消息个数
     */
    public void setUnreadNumber(int number) {
        if (LoginManager.getInstance().isLogin()) {
            if (number > 0 && msgBadgeView != null) {
                msgBadgeView.setText(number > 99 ? "99+" : number + "");
                msgBadgeView.setVisibility(View.VISIBLE);
            } else {
                msgBadgeView.setText("0");
                msgBadgeView.setVisibility(View.GONE);
            }
        } else {
            if (msgBadgeView != null) {
                msgBadgeView.setVisibility(View.GONE);
            }
        }
    }

    /***
     * 获取未读消息个数
     */
    public int getUnReadNumber() {
        int num = 0;
        if (msgBadgeView != null && msgBadgeView.getVisibility() == View.VISIBLE) {
            String numStr = msgBadgeView.getText().toString();
            try {
                try {
                    if (numStr.contains("+")) {
                        numStr = numStr.substring(0, numStr.indexOf("+"));
                    }
                    num = Integer.parseInt(numStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Throwable e) {
            }
        }
        return num;
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 1) {
                return microClassFragment;
            }
            if (position == 2) {
                return homeSessionFragment;
            }
            if (position == 3) {
                return userInfoFragment;
            }
            return homeFragment;
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String sectionTitle = null;
            switch (position) {
                case 0:
                    sectionTitle = "SECTION 1";
                    break;
                case 1:
                    sectionTitle = "SECTION 2";
                    break;
                case 2:
                    sectionTitle = "SECTION 3";
                    break;
                case 3:
                    sectionTitle = "SECTION 4";
                    break;
            }

            return sectionTitle;
        }
    }
}
