/*
 * Hosts the main screen: a five-page pager that cannot be swiped, driven by a row of radio-button
 * tabs and kept in step through switchState and the mState index. onCreate wires up the pager, a
 * location client whose city fixes may prompt the user to switch their saved city, update checks,
 * a receiver that forwards doctor-inquiry broadcasts to the home page, and a ring-bus subscription
 * for medicine-schedule events. Tab changes can come from radio checks, tab-row clicks, page
 * selection or an integer in an intent delivered to onNewIntent, and each of these ends in
 * switchState. A second back press within two seconds sends the task to the home screen instead of
 * finishing.
 */
package com.obribex.child;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.oblaria.ring.Ring;
import com.oblaria.ring.RingSubscriber;
import com.obribex.child.ui.activity.MedicationRAActivity;
import com.obribex.child.ui.adapter.FragAdapter;
import com.obribex.child.ui.fragment.KnowFragment;
import com.obribex.child.ui.fragment.OkCancelDialogFragment;
import com.obribex.child.ui.fragment.SeekNewDoctorFragment;
import com.obribex.child.ui.fragment.UserFragment2;
import com.obribex.child.ui.widget.JazzyViewPager;
import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.children.ui.classroom.MicroClassTabFragment;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.MedicineCallWrapper;
import com.obribex.commons.entity.response.CityBean;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.util.PgUpdate;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.util.SystemStatusSwitcher;
import com.obribex.commons.util.UpdateProxy;

import java.util.ArrayList;
import java.util.List;

public class EBMainActivity extends EBBaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "EBMainActivity";

    /**
     * Intent extra key; when the launching intent holds true under it, NewHomeFragment.getInstance
     * receives true instead of false.
     */
    public static String firstLoginBoole = "firstLoginBoole";
    public static int planType = 0;

    /**
     * Index of the selected tab and pager page, changed only through switchState or setmState. It
     * starts at 0, so switchState(0) does nothing until another tab has been chosen.
     */
    private int mState = 0;
    /**
     * Page 0. The inquiry receiver, the city dialog and onActivityResult also reach it, and each
     * checks it for null first.
     */
    NewHomeFragment homeFragment;
    /**
     * Page 3; switchState asks it to query the user each time index 3 is selected.
     */
    UserFragment2 userFragment;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;
    FragmentManager fragmentManager;//获取fragment管理器
    private RadioButton mdBt;
    private RadioButton sdBt;
    private RadioButton myBt;
    private RadioButton mKnowRb;
    private JazzyViewPager mJazzy;
    BroadcastReceiver mBroadcastReceiver;
    TextView layout_msg_badger;
    ImageView iv_my;
    public int getmState() {
        return mState;
    }

    public void setmState(int mState) {
        this.mState = mState;
    }

    /**
     * Created in onCreate and stopped in onStop; its fixes go to myListener.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    public View yindao;
    String sex;
    /**
     * Read once from EBApplication. When true it selects the alternate status color and layout,
     * and it stops initView and updateSex from changing the profile tab icon.
     */
    public final boolean huanfu = EBApplication.huanfu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar color is set before super.onCreate runs, and the same flag then picks
        // activity_main1 or activity_main.
        if(huanfu){
            setColor(R.color.xinnian_color,false);
        }else {
            setColor(SystemStatusSwitcher.TopBarColor);
        }

        super.onCreate(savedInstanceState);
        if(huanfu){
            setContentView(R.layout.activity_main1);
        }else {
            setContentView(R.layout.activity_main);
        }

        // The pager is built after setContentView because it looks up its view, and it creates
        // homeFragment, which the receiver and dialog callbacks below check for null.
        setupJazziness();
        EBAppHelper.getInstance(this).setStart(true);
        // 声明LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        // 注册监听函数
        initLocation();
        // initLocation applies the options before the listener is registered and the client
        // started.
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();
        EBAppHelper.getInstance(this).checkVersion(this,false);

        // Debug builds use PgUpdate. Release builds pass flag 2 to UpdateProxy, or 3 when the
        // stored version-update setting equals 1, together with the current process name.
        if (ConfigManager.isDebug) {
            PgUpdate.checkUpdate(this);
        } else {
            int flag = 2;
            if (SettingUtil.getVersionNeedUpdate() == 1) {
                flag = 3;
            }

            UpdateProxy.update(this, EBApplication.getCurProcessName(this),flag);

        }
        // The overlay starts hidden and hides itself again on any tap.
        yindao = findViewById(R.id.yindao);
        yindao.setVisibility(View.GONE);
        yindao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
            }
        });
        setAppJPushAliasAndTags("EZB_MASS_J_PUSH_DEBUG_ALIAS");
        // Any DOCTOR_INQUIRY_FILTER broadcast makes the home page run wenYisheng; onDestroy
        // unregisters this receiver, so the two calls stay paired.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(homeFragment!=null)
                    homeFragment.wenYisheng();
            }
        };
        registerReceiver(mBroadcastReceiver, new IntentFilter("DOCTOR_INQUIRY_FILTER"));
        // Runs after the pager exists, since the listeners it sets call switchState, which moves
        // mJazzy.
        initView();

        // subscribe this activity's @Ring methods
        RingSubscriber.register(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "" + Statistic.getDeviceInfo(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in onCreate.
        RingSubscriber.unregister(this);
        unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Receives each location fix. Only the city name has an effect, through dLocation; everything
     * else is formatted into a single log entry.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            // 定位城市
            if (location.getCity() != null) {
                dLocation(location.getCity());
            }

            //Receive Location
            StringBuilder sb = new StringBuilder(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nradius : ");
            sb.append(location.getRadius());
            sb.append("\ncity : ");
            sb.append(location.getCity());
            sb.append("\ncityCode : ");
            sb.append(location.getCityCode());
            // The extra fields logged depend on the fix type, and fix types not listed add no
            // description line.
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());
                sb.append("\nheight : ");
                sb.append(location.getAltitude());
                sb.append("\ndirection : ");
                sb.append(location.getDirection());
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                sb.append("\ndescribe : ");
                sb.append("gps定位成功");

            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                //运营商信息
                sb.append("\noperationers : ");
                sb.append(location.getOperators());
                sb.append("\ndescribe : ");
                sb.append("网络定位成功");
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                sb.append("\ndescribe : ");
                sb.append("离线定位成功，离线定位结果也是有效的");
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                sb.append("\ndescribe : ");
                sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                sb.append("\ndescribe : ");
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("\ndescribe : ");
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
            }
            sb.append("\nlocationdescribe : ");
            sb.append(location.getLocationDescribe());
            // The POI list may be null; each entry is logged as its id, name and rank.
            List<Poi> list = location.getPoiList();// POI数据
            if (list != null) {
                sb.append("\npoilist size = : ");
                sb.append(list.size());
                for (Poi p : list) {
                    sb.append("\npoi= : ");
                    sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
                }
            }
            LogUtil.i("BaiDuLocationApiDem", sb.toString());
        }

    }

    //通过城市名称定位，并弹框提示
    private void dLocation(String city) {

        //得到已开通城市列表
        List<CityBean> list = JSON.parseArray(getResources().getString(R.string.city_json), CityBean.class);
        // The list of enabled cities is parsed from the city_json string resource on every fix,
        // and matching uses each entry's name.
        final String cityName = city;
        //通过重新定位得到的城市，与城市列表匹配，看当前城市是否开通了
        CityBean dCityBean = null;
        // Every 市 character is removed before comparing, so a fix named "A市" matches an entry
        // named "A". If several entries match, the last one wins.
        String size = cityName.replace("市", "");
        for (CityBean c : list) {
            if (size.equals(c.name)) {
                dCityBean = c;
            }
        }
        //如果开通，且不等于用户设置的城市，则提示是否要切换城市，并更新城市
        if (null != dCityBean) {
            // Nothing happens when no city is saved yet or the match already equals the saved
            // city. Otherwise the matched name is stored as the located city even if no prompt
            // follows.
            if (!TextUtils.isEmpty(SettingUtil.getCityName()) && !dCityBean.name.equals(SettingUtil.getCityName())) {
                SettingUtil.setLocation(dCityBean.name);
                // The prompt is skipped when the user already declined this exact raw name, suffix
                // included. Example: a fix of "A市" against saved city "B" prompts; cancel stores
                // "A市", so later "A市" fixes stay silent until OK is chosen, which clears that
                // marker.
                if (!cityName.equals(SettingUtil.getCancelLocation())) {
                    final CityBean finalDCityBean = dCityBean;
                    // The dialog goes through the context's support fragment manager, so context
                    // has to be a FragmentActivity.
                    new OkCancelDialogFragment(context, "提示", "切换城市？", "确定", "取消", new OkCancelDialogFragment.OnButtonListener() {
                        // OK adopts the matched city's name and id, clears the declined marker and
                        // refreshes the home page if its pull-to-refresh layout exists.
                        @Override
                        public void OkListener(OkCancelDialogFragment dialogFragment) {
                            SettingUtil.setCityName(finalDCityBean.name);//更新城市名称
                            SettingUtil.setCityCode(finalDCityBean.id);//更新城市code
                            SettingUtil.setCancelLocation(null);
                            dialogFragment.dismissAllowingStateLoss();
                            if (null != homeFragment && null != homeFragment.ptrFrameLayout) {
                                homeFragment.ptrFrameLayout.autoRefresh();//更新数据
                            }
                        }

                        // Cancel remembers the raw located name, which is what the check above
                        // compares against.
                        @Override
                        public void cancelListener(OkCancelDialogFragment dialogFragment) {
                            SettingUtil.setCancelLocation(cityName);
                            dialogFragment.dismissAllowingStateLoss();
                        }
                    }).show(((FragmentActivity) context).getSupportFragmentManager(), "");
                }
            }

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Location updates stop whenever the activity leaves the foreground.
        mLocationClient.stop();
    }

    private void setupJazziness() {
        // Page order fixes the tab indices: 0 NewHomeFragment, 1 SeekNewDoctorFragment, 2
        // KnowFragment, 3 UserFragment2, 4 MicroClassTabFragment.
        mJazzy = (JazzyViewPager) findViewById(R.id.viewpager);
        mJazzy.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
        // Swiping is off, so pages change only through setCurrentItem calls from switchState.
        mJazzy.setPagingEnabled(false);
        // A limit of 5 covers every other page from any position, so all five fragments stay alive
        // and are not recreated when tabs change.
        mJazzy.setOffscreenPageLimit(5);

        List<Fragment> list = new ArrayList<Fragment>();

        if (getIntent() != null && getIntent().getBooleanExtra(firstLoginBoole, false)) {
            homeFragment = NewHomeFragment.getInstance(true,huanfu);
        }else {
            homeFragment = NewHomeFragment.getInstance(false,huanfu);
        }
        list.add(homeFragment);
        list.add(new SeekNewDoctorFragment());
        list.add(new KnowFragment());
        userFragment =new UserFragment2();
        list.add(userFragment);
        list.add(new MicroClassTabFragment());

        FragAdapter adapter = new FragAdapter(getSupportFragmentManager(), list);
        for (int i = 0; i < list.size(); i++) {
            // Each fragment is recorded against its own position before the adapter is set.
            mJazzy.setObjectForPosition(list.get(i), i);
        }
        mJazzy.setAdapter(adapter);
        mJazzy.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page selection feeds back into switchState. When switchState itself moved the
                // page, mState already equals position and the call returns at once.
                switchState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public TextView getLayout_msg_badger() {
        return layout_msg_badger;
    }

    public void setLayout_msg_badger(TextView layout_msg_badger) {
        this.layout_msg_badger = layout_msg_badger;
    }

    private void initView() {
        fragmentManager = getSupportFragmentManager();
        mdBt = (RadioButton) findViewById(R.id.main_tab_my_doctor);
        sdBt = (RadioButton) findViewById(R.id.main_tab_second);
        myBt = (RadioButton) findViewById(R.id.main_tab_three);
        mKnowRb = (RadioButton) findViewById(R.id.know_tab_rb);
        // The profile icon follows the saved sex: exactly 男 gives selector3 and any other value
        // gives selector5, the opposite default to updateSex.
        sex = SettingUtil.getUserSex();
        if(!huanfu){
            if (sex.equals("男")) {
                myBt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_tab_selector3, 0, 0);
            } else {
                myBt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_tab_selector5, 0, 0);
            }
        }

        layout_msg_badger = (TextView) findViewById(R.id.layout_msg_badger);
        iv_my = (ImageView) findViewById(R.id.iv_my);
        // The four radio buttons route checks to onCheckedChanged. The five tab-row containers
        // route clicks to onClick, which checks the matching radio button for four of them.
        mdBt.setOnCheckedChangeListener(this);
        sdBt.setOnCheckedChangeListener(this);
        myBt.setOnCheckedChangeListener(this);
        mKnowRb.setOnCheckedChangeListener(this);
        findViewById(R.id.home_rl).setOnClickListener(this);
        findViewById(R.id.seek_doctor_rl).setOnClickListener(this);
        findViewById(R.id.know_rl).setOnClickListener(this);
        findViewById(R.id.msg_rl).setOnClickListener(this);
        findViewById(R.id.my_rl).setOnClickListener(this);
    }


    /**
     * Public entry for other screens; it follows the same rules as switchState.
     */
    public void setCurrentTab(int tab){
        switchState(tab);
    }

    /**
     * Here only 女 selects selector5, and any other value, null included, selects selector3. It has
     * no effect under the alternate theme or before initView has found myBt.
     */
    public void updateSex(String sex) {
        if(!huanfu){
            if (myBt != null) {
                if ("女".equals(sex)) {
                    myBt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_tab_selector5, 0, 0);
                } else {
                    myBt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_tab_selector3, 0, 0);
                }
            }
        }

    }

    /**
     * When index differs from mState, every radio button is cleared, the matching one is checked
     * and the pager jumps there without animation. mState is set first because each
     * setChecked(true) fires onCheckedChanged, which calls back here with the same index and so
     * returns at once. Index 3 also reloads the user page. An index outside 0 to 3 clears every
     * tab and updates mState but leaves the page in place.
     */
    public void switchState(int index) {
        if (mState != index) {
            mState = index;
            mdBt.setChecked(false);
            sdBt.setChecked(false);
            myBt.setChecked(false);
            mKnowRb.setChecked(false);

            switch (mState) {
                case 0:
                    mdBt.setChecked(true);
                    mJazzy.setCurrentItem(0, false);
                    break;
                case 1:
                    sdBt.setChecked(true);
                    mJazzy.setCurrentItem(1, false);
                    break;
                case 2:
                    mKnowRb.setChecked(true);
                    mJazzy.setCurrentItem(2, false);
                    break;
                case 3:
                    myBt.setChecked(true);
                    mJazzy.setCurrentItem(3, false);
                    userFragment.queryUserMe();
                    break;
            }
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Uncheck events are ignored, since switchState unchecks every button on each change.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.main_tab_my_doctor:
                    switchState(0);
                    break;
                case R.id.main_tab_second:
                    switchState(1);
                    break;
                case R.id.know_tab_rb:
                    switchState(2);
                    break;
                // A signed-out user is sent to login instead, and the button is unchecked again so
                // it does not stay selected.
                case R.id.main_tab_msg:
                    if (LoginManager.getInstance().isLogin()) {
                        switchState(3);
                    } else {
                        turnToNextActivity(EBLoginActivity.class);

                        buttonView.setChecked(false);
                    }
                    break;
                case R.id.main_tab_three:
                    switchState(3);
                    break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one so later getIntent calls see it; then its integer
        // picks the tab.
        setIntent(intent);
        processExtraData(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first press stores the time and shows a toast, and a second press within 2000 ms
            // moves the app to the background. Example: presses at 10,000 and 11,500 ms are 1,500
            // apart, so the second one goes home; a press at 12,500 instead would be 2,500 apart
            // and show the toast again.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(EBMainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                goBackGround();
            }
            // Back is always consumed here, so it never finishes this activity.
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    protected void goBackGround() {
        // Starting the home-category intent leaves this task running in the background instead of
        // destroying the activity.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    private void processExtraData(Intent i) {
        Log.i(TAG, "processExtraData: ");
        // mIntentClass is inherited. Only integers 0 to 3 switch tabs, and other values are
        // ignored.
        mIntentClass = new IntentClass(i);
        Integer flag = mIntentClass.getInteger();
        if (flag >= 0 && flag <= 3) {
            switchState(flag);
        }
    }

    private void initLocation() {
        // Asks for high-accuracy fixes in bd09ll coordinates with address, description and POI
        // data, which are the fields the listener logs.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系，
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(true);//可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认杀死
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤gps仿真结果，默认需要
        mLocationClient.setLocOption(option);
    }

    @Override
    public void onClick(View v) {
        // Tab-row taps check a radio button, which then passes through onCheckedChanged and
        // switchState; msg_rl changes no tab.
        switch (v.getId()) {
            case R.id.home_rl:
                mdBt.setChecked(true);
                break;
            case R.id.seek_doctor_rl:
                sdBt.setChecked(true);
                break;
            case R.id.know_rl:
                mKnowRb.setChecked(true);
                break;
            case R.id.msg_rl:
                // a quick second tap asks the list to scroll to the first unread item
                long currentTimeMillis = System.currentTimeMillis();
                // mLastClickTime starts at 0, so the first tap never broadcasts. Example: taps at
                // 5,000 and 6,000 ms are 1,000 apart, under 1,280, so the second one broadcasts;
                // the time updates on every tap, so a third tap at 7,500 does not.
                if (currentTimeMillis - mLastClickTime < 1280) {
                    sendBroadcast(new Intent("SCROLL_TO_FIRST_UNREAD_ITEM"));
                }
                mLastClickTime = currentTimeMillis;
                break;
            case R.id.my_rl:
                myBt.setChecked(true);

                break;
        }
    }

    private void setAppJPushAliasAndTags(String debugAlias) {
    }

    public static void startActivity(Context context) {
        // Starts the activity without a tab integer.
        startActivity(context, null);
    }

    /**
     * Builds an intent for this activity that asks for single-top and clear-top launch and carries
     * flag. Only onNewIntent reads the integer; onCreate does not.
     */
    public static void startActivity(Context context, Integer flag) {
        IntentClass intentClass = new IntentClass();
        intentClass.addSingleTopFlag();
        intentClass.addClearTopFlag();
        intentClass.addInteger(flag);
        intentClass.bindIntent(context, EBMainActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * Time of the last msg_rl tap, which onClick uses to spot a quick second tap.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the home page's nested task-adapter listener is notified, but only when
        // every link in that chain exists. Request codes are not checked.
        if(resultCode==RESULT_OK){
            if(homeFragment.adapter!=null&&homeFragment.adapter.homeTaskAdapter!=null&&homeFragment.adapter.homeTaskAdapter.mOnActivityResultListener!=null)
                homeFragment.adapter.homeTaskAdapter.mOnActivityResultListener.OnActivityResultForIndexConsultAdapter();
        }

    }

    /**
     * Subscribed by RingSubscriber.register in onCreate. Each CRATE_NEW_MEDICINE_SCHEDULE event
     * opens MedicationRAActivity with the wrapper's context, category and plan stream id.
     */
    @Ring(filter = "CRATE_NEW_MEDICINE_SCHEDULE")
    public void dispatchToMedicineRAActivity(MedicineCallWrapper medicineCallWrapper){
        MedicationRAActivity.startActivity(medicineCallWrapper.mContext,medicineCallWrapper.mMedicineCategoryBean,medicineCallWrapper.mRecoveryPlanStreamFormId);
    }
}
