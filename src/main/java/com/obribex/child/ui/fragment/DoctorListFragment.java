/*
 * Shows a pull-to-refresh, paged list of doctors that the user narrows with three filter-bar check
 * boxes: region, sort order, and a popup of doctor titles and diseases. initOthers builds the list
 * helper, installs the page loader and starts the first refresh. Each page load reads its filters
 * from the current box labels and popup selections, so changing a filter means changing a label or
 * selection and then refreshing. The entrance code and voucher read from the intent decide the
 * empty-list text, extra search arguments, and which detail screen a tapped doctor opens.
 */
package com.obribex.child.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.oblaria.ring.RingSubscriber;
import com.obribex.child.R;
import com.obribex.child.api.UserApi;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.widget.PipePopupWindow;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsTestActivity;
import com.obribex.commons.api.SearchApi;
import com.obribex.commons.common.adapter.CommonAdapter;
import com.obribex.commons.common.adapter.DoctorRVAdapter;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.entity.response.DiseaseBean;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.NoteBean;
import com.obribex.commons.entity.response.ProvinceCityBean;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.listener.LiteItemClickListener;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.util.Statistic;
import com.obribex.child.ui.adapter.DossierDataSource;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.Arrays;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * context, bind and mIntentClass are inherited from EBBaseFragment; onCreateView stores the
 * ButterKnife binding in bind.
 */
public class DoctorListFragment extends EBBaseFragment {

    /**
     * Category codes set on the pipe popup adapters and handed back to itemClick, which branches
     * on them. CITY_CATEGORY is also the second setAdapter argument for the city and disease
     * sub-lists, while the sort and region lists pass 0.
     */
    private static final int DISEASE__CATEGORY = 5;
    private static final int PROVINCE_CATEGORY = 0;
    private static final int CITY_CATEGORY = 1;
    private static final int TITLE_CATEGORY = 2;
    private static final int SMART_CATEGORY = 3;
    private static final int CROWD_CATEGORY = 4;
    /**
     * Number of doctors asked for per request; paging advances by page number through the data
     * source.
     */
    private static final int PAGE_SIZE = 20;
    public static final String DOCTOR_SEARCH_CACHE = "doctor_search_cache";

    /**
     * The search service every page load calls; it is bound by Thunder.bind in onCreateView and
     * released by Thunder.unbind in onDestroyView.
     */
    @RpcService
    SearchApi mSearchApi;
    @RpcService
    UserApi mUserApi;

    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private DoctorRVAdapter mDoctorRVAdapter;
    /**
     * Runs refresh and load-more for the list, asks the data source for pages, and receives them
     * through resultRefresh or resultloadMore.
     */
    private MVCHelper<List<NoteBean.DoctorSearchsBean>> mDoctorsMVCHelper;
    /**
     * Keeps the page counter; initPtrFrameLayout creates it and initDoctorsDataSourceILoad then
     * gives it its loader.
     */
    private DossierDataSource<List<NoteBean.DoctorSearchsBean>> mDoctorsDossierDataSource;
    /**
     * Parsed from provinceAndCities.json on a background thread in initOthers and null until that
     * finishes; the province branch of itemClick checks for null before building a city list.
     */
    private ProvinceCityBean mProvinceCityBean;

    /**
     * One popup shared by the sort and region boxes and by the city and disease sub-lists; it is
     * created once and its adapter is swapped for each use.
     */
    private PipePopupWindow mPipePopupWindow;
    /**
     * The four list adapters below are each created on first use and then the same object is
     * handed back to the popup every time.
     */
    private CommonAdapter<String> mLiteSmartAdapter;
    private CommonAdapter<String> mLiteProvinceAdapter;
    private CommonAdapter<String> mLiteCityAdapter;
    private CommonAdapter<String> mLiteDiseaseAdapter;
    //智能排序
    final String[] arrSmart = {"智能排序", "价格由高到低", "价格由低到高", "职称从高到低", "回复速度从快到慢", "购买数量从多到少"};
    final String[] arrLevel = {"全部", "主任医师", "副主任医师", "主治医师", "住院医师"};
    final String[] arrDepartment = {"血管内科", "消化内科", "神经内科", "呼吸内科", "肾脏内科", "普内科", "心内科", "泌尿内科", "内分泌科", "感染科", "血液科", "眼科", "妇产科", "耳鼻喉科", "肿瘤科", "口腔科", "儿科", "中医科", "皮肤科", "心胸外科", "普外科", "泌尿外科", "神经外科", "肝胆外科", "骨科", "脑外科", "整形外科", "创伤外科", "心血管外科", "肛肠科"};
    /**
     * First-level region list; entry 0 is the nationwide choice, which, like the initial label
     * 按地区, sends no province to the search.
     */
    final String[] arrAddress = {"全国", "北京", "天津", "上海", "重庆", "河北", "山西", "内蒙古", "辽宁", "吉林", "黑龙江", "江苏", "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "广西", "甘肃", "四川", "贵州", "陕西", "甘肃", "宁夏", "新疆", "海南", "云南", "西藏", "青海"};

    /**
     * Row colours for the popup lists: the selected row is white, the others #fafafa.
     */
    private int WHITE_COLOR = Color.parseColor("#ffffff");
    private int MARK_WHITE_COLOR = Color.parseColor("#fafafa");
    /**
     * Last title box touched in the filter popup; the title listener keeps at most one checked,
     * and loadDatas sends its text only while it is checked.
     */
    private CheckBox titleCheckBox;
    /**
     * Last disease box touched in the filter popup; loadDatas sends its text and tag only while it
     * is checked.
     */
    private CheckBox diseaseCheckBox;
    /**
     * First keyword argument of every search, read from the DefaultkeyWordKey extra.
     */
    private String mDefaultkeyWord;
    /**
     * Label of the disease box to pre-check when the filter popup is first built.
     */
    private String mDefaultkeyWordKeyName;
    private String mPlanName;
    private String mPlanId;

    @BindView(R.id.radioGroup1)
    LinearLayout radioGroup1;

    @BindView(R.id.disease_cb)
    CheckBox mDiseaseCb;
    @BindView(R.id.province_cb)
    CheckBox mProvinceCb;
    @BindView(R.id.smart_cb)
    CheckBox mSmartCb;
    /**
     * -1 from the intent becomes null; otherwise it must equal a popup box tag for that box to be
     * pre-checked.
     */
    private Integer doctorType;
    private DiseaseBean mDiseaseBean;
    private Integer mRecoveryPlanType;
    private boolean mFromHealthPolicyDetail = false;
    /**
     * Free-text query; search() and updateKeyWord() replace it, and only search() reloads.
     */
    private String keyWord = null;
    private String mDoctorServicePriceId = null;
    private DoctorDTO doctorDTO;
    /**
     * Read from the INTEGER0 extra; absent (-1) or null means no service class argument is sent.
     */
    Integer serviceClass;
    /**
     * Image the list helper shows when a search returns no doctors.
     */
    @DrawableRes
    int drawableRes = R.drawable.empty_service_status_icon;

    /**
     * Extra keys read in initExtraIntentData.
     */
    public static final String DefaultkeyWord = "DefaultkeyWord";
    public static final String DefaultkeyWordKey = "DefaultkeyWordKey";
    public static final String DefaultkeyWordKeyName = "DefaultkeyWordKeyName";
    public static final String DOCTORTYPE = "DOCTORTYPE";
    public static final String DOCTORDTO = "DoctorDTO";
    /**
     * Entry-point code from the INTEGER extra, default 1. Values 4, 5 and 6 add an empty-list
     * message and a voucher, and goDoctorDetailsTestActivity uses it to choose the detail screen.
     */
    private int mEntrance;
    private String recoveryPlanStreamFormId;

    /**
     * Set only for entrances 4, 5 and 6; when null the helper keeps its own empty text.
     */
    String emptyString;
    /**
     * Voucher read for entrances 4 to 6; its doctorIds and minUsePrice narrow every search, and
     * without it null and 0 are sent.
     */
    VoucherInfo data;
    /**
     * Shared click handler for the three filter-bar boxes. It unchecks all three and closes both
     * popups first, so only one box and one popup are open at a time, then rechecks the tapped box
     * and opens its popup.
     */
    private CheckBox.OnClickListener onClickListener = new CheckBox.OnClickListener() {
        @Override
        public void onClick(View view) {
            CheckBox v = (CheckBox) view;
            // Read before the boxes are cleared below, because clearing overwrites the tapped
            // box's new state.
            boolean isChecked = v.isChecked();
            mProvinceCb.setChecked(false);
            mSmartCb.setChecked(false);
            mDiseaseCb.setChecked(false);
            if (null != popupWindow && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            if (mPipePopupWindow.isShowing()) {
                mPipePopupWindow.dismiss();
            }
            // A tap that unchecks the box just leaves everything closed.
            if (isChecked) {
                v.setChecked(true);
            } else {
                return;
            }
            switch (view.getId()) {
                // Sort and region share the pipe popup, so the right adapter is installed before
                // it is shown.
                case R.id.smart_cb://智能排序
                    initSmartAdapter();
                    showPipePopupWindow(view);
                    break;
                case R.id.province_cb://全国
                    initProvinceAdapter();
                    showPipePopupWindow(view);
                    break;
                // The disease box opens the separate title and disease popup instead of the pipe
                // popup.
                case R.id.disease_cb://病症
                    showPopupView(view);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Makes the title boxes act like a radio group: checking one unchecks the one remembered
     * before it.
     */
    private CheckBox.OnCheckedChangeListener mTitleCbCheckedChangeListener = new CheckBox.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (b && titleCheckBox != null && compoundButton != titleCheckBox) {
                titleCheckBox.setChecked(false);
            }
            // Recorded on uncheck too, which is why loadDatas also tests isChecked.
            titleCheckBox = (CheckBox) compoundButton;
        }
    };
    /**
     * The same single-choice rule for the disease boxes, whose tags are also sent to the search.
     */
    private CheckBox.OnCheckedChangeListener mDiseaseCbCheckedChangeListener = new CheckBox.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (b && diseaseCheckBox != null && diseaseCheckBox != compoundButton) {
                diseaseCheckBox.setChecked(false);
            }
            diseaseCheckBox = (CheckBox) compoundButton;
        }
    };

    /**
     * Closing a popup clears all three bar boxes, so the bar's checked state follows whether a
     * popup is open.
     */
    BasePopupWindow.OnDismissListener popDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            mSmartCb.setChecked(false);
            mDiseaseCb.setChecked(false);
            mProvinceCb.setChecked(false);
        }
    };

    /**
     * Inflates the layout, registers with RingSubscriber, binds views and RPC services, then runs
     * initSteps; onDestroyView undoes the registration and service binding.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_doctor_list_layout,
                container, false);
        RingSubscriber.register(this);
        bind = ButterKnife.bind(this, root);
        Thunder.bind(this);
        initSteps();
        return root;
    }

    /**
     * Closes both popups before the view goes away, then unbinds the services and unregisters.
     */
    @Override
    public void onDestroyView() {
        popupWindowDismiss();
        if (null != mPipePopupWindow && mPipePopupWindow.isShowing()) {
            mPipePopupWindow.dismiss();
        }
        super.onDestroyView();
        Thunder.unbind(this);
        RingSubscriber.unregister(this);
    }

    /**
     * Order matters: initPtrFrameLayout creates the helper and data source that the next two lines
     * use. The first refresh then starts before the region data is parsed and before the filter
     * listeners exist.
     */
    @Override
    protected void initOthers() {
        super.initOthers();
        initPtrFrameLayout();
        initDoctorsDataSourceILoad(mDoctorsDossierDataSource);
        mDoctorsMVCHelper.refresh();
        // Parses the region file off the main thread; until it is done, choosing a province only
        // changes the label and shows no cities.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String jsonString = DisplayUtil.getFromAssets(context, "provinceAndCities.json");
                mProvinceCityBean = JSON.parseObject(jsonString, ProvinceCityBean.class);
            }
        }).start();

        initCheckBox();
        initPipePopupWindow();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        Intent intent = getActivity().getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            // -1 when absent, which loadDatas treats as no service class.
            serviceClass = bundle.getInt("INTEGER0", -1);
            mDefaultkeyWord = bundle.getString(DefaultkeyWordKey);
            mDefaultkeyWordKeyName = bundle.getString(DefaultkeyWordKeyName);
            mPlanName = bundle.getString("STRING0");
            mDoctorServicePriceId = bundle.getString("STRING1");
            mFromHealthPolicyDetail = bundle.getBoolean("BOOLEAN");
            keyWord = bundle.getString(DefaultkeyWord);//查询关键字
            mPlanId = bundle.getString("STRING2");
            doctorDTO = (DoctorDTO) bundle.getSerializable(DOCTORDTO);
            doctorType = bundle.getInt(DOCTORTYPE, -1);
            //优惠券的东西
            mEntrance = bundle.getInt("INTEGER", 1);
            if (mEntrance == 4 || mEntrance == 5 || mEntrance == 6) {
                emptyString = "该优惠券指定医生已关闭此服务";
                data = bundle.getParcelable("PARCELABLE");
            }
            recoveryPlanStreamFormId = bundle.getString("STRING");
            // Set to null so showPopupView skips preselection when no doctor type was passed.
            if (doctorType == -1) {
                doctorType = null;
            }
        }
    }

    /**
     * Sets up the pull header, list layout, helper, adapter and data source. emptyString is read
     * only here, so the intent extras must already be parsed.
     */
    private void initPtrFrameLayout() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setBackgroundColor(getResources().getColor(R.color.divider_bg_color));
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        // The pull header takes 800 ms to close after a refresh ends.
        mPtrFrameLayout.setDurationToCloseHeader(800);
        header.setLastUpdateTimeRelateObject(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mDoctorsMVCHelper = new MVCUltraHelper<>(mPtrFrameLayout);
        mDoctorsMVCHelper.setEmptyDrawableRes(drawableRes);
        if (null != emptyString)
            mDoctorsMVCHelper.setEmptyTextString(emptyString);
        mDoctorRVAdapter = new DoctorRVAdapter(context, mRecyclerView);
        mDoctorRVAdapter.setHasHeader(false);
        mDoctorsDossierDataSource = new DossierDataSource<List<NoteBean.DoctorSearchsBean>>();
        mDoctorsMVCHelper.setAdapter(mDoctorRVAdapter);
        mDoctorsMVCHelper.setDataSource(mDoctorsDossierDataSource);
        mDoctorRVAdapter.setOnItemClickListener(new OnItemClickListener<NoteBean.DoctorSearchsBean>() {
            @Override
            public void onItemClick(View view, NoteBean.DoctorSearchsBean data) {
                // DoctorListFragment.this.data is the voucher field; the plain name data here is
                // the tapped row.
                goDoctorDetailsTestActivity(context, mEntrance, data.doctorId, DoctorListFragment.this.data, mIntentClass.getInteger0());
            }
        });
    }

    /**
     * Installs the page loader. Each call rebuilds every filter from the current UI state, calls
     * the search API, and then moves paging on or ends it based on the result.
     */
    private void initDoctorsDataSourceILoad(DossierDataSource dataSource) {
        if (null != dataSource) {
            dataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
                @Override
                public void loadDatas(int nextPage, final boolean isRefresh) {
                    String provinceId = null;
                    String titleId = null;
                    String diseaseId = null;
                    String diseaseTag = null;
                    // 按地区 is the initial label and 全国 the nationwide choice, and neither sends a
                    // province; any other label, whether a province or a city name, is sent as it
                    // stands.
                    if (null != mProvinceCb
                            && !mProvinceCb.getText().toString().equals("全国")
                            && !mProvinceCb.getText().toString().equals("按地区")) {
                        provinceId = mProvinceCb.getText().toString();
                    }
                    if (null != titleCheckBox && titleCheckBox.isChecked()) {
                        titleId = titleCheckBox.getText().toString();
                    }
                    if (null != diseaseCheckBox && diseaseCheckBox.isChecked()) {
                        diseaseId = diseaseCheckBox.getText().toString();
                        // A checked disease box must carry a tag, since toString is called on it.
                        diseaseTag = diseaseCheckBox.getTag().toString();
                    }
                    Integer sortCode = null;
                    // Sends the label's index in arrSmart minus one: 价格由低到高 at index 2 gives
                    // sortCode 1. The default label sends null.
                    if (null != mSmartCb
                            && !mSmartCb.getText().toString().equals("全部")
                            && !mSmartCb.getText().toString().equals("智能排序")) {
                        for (int i = 1; i < arrSmart.length; i++) {
                            if (mSmartCb.getText().toString().equals(arrSmart[i])) {
                                sortCode = i - 1;
                            }
                        }
                    }
                    Integer serviceClass;
                    Integer searchType;
                    if (mEntrance != 1) {
                        if (mEntrance == 2 || mEntrance == 5) {
                            serviceClass = 2;
                            searchType = 12;
                        } else if (mEntrance == 6 || mEntrance == 7) {
                            serviceClass = 8;
                            searchType = 11;
                        } else {
                            serviceClass = 4;
                            searchType = 0;
                        }
                    }
                    // serviceClass goes as a string only when set and not -1. The voucher's doctor
                    // ids and minimum price go only when a voucher exists, otherwise null and 0.
                    mSearchApi.doSearchRequest(mDefaultkeyWord, keyWord, 4, provinceId, titleId, sortCode, nextPage, PAGE_SIZE,
                            mRecoveryPlanType, diseaseId, diseaseTag, DoctorListFragment.this.serviceClass != null && DoctorListFragment.this.serviceClass != -1 ? DoctorListFragment.this.serviceClass + "" : null, data != null ? data.doctorIds : null, data != null ? data.minUsePrice : 0D, new RpcServiceMassCallbackAdapter<List<NoteBean.DoctorSearchsBean>>(context) {
                                @Override
                                public void success(List<NoteBean.DoctorSearchsBean> doctorSearchsBeen) {
                                    // A null or empty page sets the counter to the data source's
                                    // maximum page; any other page moves it to the next page.
                                    if (null == doctorSearchsBeen || doctorSearchsBeen.size() == 0) {
                                        dataSource.setMpage(dataSource.getMaxPage());
                                    } else {
                                        dataSource.setMpage(dataSource.getMpage() + 1);
                                    }
                                    // isRefresh decides whether the result replaces the list or is
                                    // appended to it.
                                    if (isRefresh) {
                                        mDoctorsMVCHelper.resultRefresh(doctorSearchsBeen, null);
                                    } else {
                                        mDoctorsMVCHelper.resultloadMore(doctorSearchsBeen, null);
                                    }
                                }

                                @Override
                                public void failed(String errorCode, String errorMessage) {
                                    // On failure the progress dialog and pull header are closed,
                                    // and a null result is passed so the helper ends its refresh
                                    // or load-more.
                                    super.failed(errorCode, errorMessage);
                                    dismissProgressDialog();
                                    if (null != mPtrFrameLayout) {
                                        mPtrFrameLayout.refreshComplete();
                                    }
                                    if (mDoctorsMVCHelper != null) {
                                        if (isRefresh) {
                                            mDoctorsMVCHelper.resultRefresh(null, null);
                                        } else {
                                            mDoctorsMVCHelper.resultloadMore(null, null);
                                        }
                                    }
                                }
                            });
                }
            });
        }
    }

    /**
     * 初始化筛选条件
     */
    private void initCheckBox() {
        // Starts the region box on the label that loadDatas treats like nationwide.
        mProvinceCb.setText("按地区");
        mProvinceCb.setOnClickListener(onClickListener);
        mSmartCb.setOnClickListener(onClickListener);
        mDiseaseCb.setOnClickListener(onClickListener);
    }

    /**
     * Builds the shared pipe popup once. Its item callback writes the choice onto the matching bar
     * box and refreshes, except for province and crowd choices, which open a second-level list
     * instead.
     */
    private void initPipePopupWindow() {
        if (mPipePopupWindow == null) {
            mPipePopupWindow = new PipePopupWindow(getActivity());
            mPipePopupWindow.setLiteItemClickListener(new LiteItemClickListener<String>() {
                @Override
                public void itemClick(int categoryType, View view, String mainName, String subName) {
                    boolean isNeedRefresh = true;
                    // A city choice replaces the province name on the region box, so the next
                    // search filters by city.
                    if (categoryType == CITY_CATEGORY) {
                        if (!TextUtils.isEmpty(subName)) {
                            isNeedRefresh = true;
                            mProvinceCb.setText(subName);
                        }
                    } else if (categoryType == DISEASE__CATEGORY) {
                        if (!TextUtils.isEmpty(subName)) {
                            isNeedRefresh = true;
                            mDiseaseCb.setText(subName);
                        }
                    } else {
                        if (!TextUtils.isEmpty(mainName)) {
                            // Choosing a province shows its cities instead of refreshing. The
                            // label already holds the province, so any search run now filters by
                            // province.
                            if (categoryType == PROVINCE_CATEGORY) {
                                isNeedRefresh = false;
                                if (mProvinceCityBean != null) {
                                    initCityAdapter();
                                    List<String> data = mProvinceCityBean.getTargetCities(mainName);
                                    mLiteCityAdapter.setData(data, true);
                                    mPipePopupWindow.setAdapter(mLiteCityAdapter, CITY_CATEGORY);
                                }
                                mProvinceCb.setText(mainName);
                            } else if (categoryType == SMART_CATEGORY) {
                                isNeedRefresh = true;
                                mSmartCb.setText(mainName);
                            } else if (categoryType == CROWD_CATEGORY) {
                                isNeedRefresh = false;
                                initFilterConditionAdapter();
                                List<String> diseases = mainName.equals("儿童疾病")
                                        ? Arrays.asList("肺炎", "支气管哮喘", "鼻炎", "急性支气管炎", "急性上呼吸道感染")
                                        : Arrays.asList("间质性肺炎", "慢阻肺", "哮喘", "支气管扩张", "肺栓塞", "鼾症", "肺癌介入治疗", "急性上呼吸道感染", "肺炎", "慢性咳嗽", "肺小结节");//默认是成人病种
                                mLiteDiseaseAdapter.setData(diseases, true);
                                mPipePopupWindow.setAdapter(mLiteDiseaseAdapter, CITY_CATEGORY);
                                mDiseaseCb.setText(mainName);
                            }
                        }
                    }
                    // Reached with isNeedRefresh true for city, disease and sort choices; an empty
                    // city or disease name still refreshes, with the labels unchanged.
                    if (isNeedRefresh) {
                        mPipePopupWindow.dismiss();
                        mDoctorsMVCHelper.refresh();
                    }
                }
            });
            mPipePopupWindow.setOnDismissListener(popDismissListener);
        }
    }

    /**
     * Title and disease filter popup, built on the first disease tap and then reused.
     */
    PopupWindow popupWindow;

    /**
     * Closes the filter popup if it has been built.
     */
    public void popupWindowDismiss() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }

    /**
     * Built only once, so later calls just show it again and the boxes keep their checked state
     * between openings.
     */
    public void showPopupView(View view) {
        if (null == popupWindow) {
            RelativeLayout contentView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.popup_filter_condition_layout, null);
            // Preselection needs both a key name and a doctor type. It runs before the listeners
            // are attached below, so it sets diseaseCheckBox itself.
            if (!TextUtils.isEmpty(mDefaultkeyWordKeyName) && null != doctorType) {
                resetFilterCheckBoxStatus(contentView);
            }
            setOnCheckedChangeListener(contentView.findViewById(R.id.chief_doctor_cb), mTitleCbCheckedChangeListener);
            setOnCheckedChangeListener(contentView.findViewById(R.id.deputy_chief_doctor_cb), mTitleCbCheckedChangeListener);
            setOnCheckedChangeListener(contentView.findViewById(R.id.primary_doctor_cb), mTitleCbCheckedChangeListener);
            setOnCheckedChangeListener(contentView.findViewById(R.id.hospital_doctor_cb), mTitleCbCheckedChangeListener);
            setOnCheckedChangeListener(contentView.findViewById(R.id.check_box0), mDiseaseCbCheckedChangeListener);
            setOnCheckedChangeListener(contentView.findViewById(R.id.check_box0), mDiseaseCbCheckedChangeListener);
            setOnCheckedChangeListener(contentView.findViewById(R.id.check_box1), mDiseaseCbCheckedChangeListener);
            setOnCheckedChangeListener(contentView.findViewById(R.id.check_box2), mDiseaseCbCheckedChangeListener);
            setOnCheckedChangeListener(contentView.findViewById(R.id.check_box3), mDiseaseCbCheckedChangeListener);
            setOnCheckedChangeListener(contentView.findViewById(R.id.check_box4), mDiseaseCbCheckedChangeListener);
            setOnCheckedChangeListener(contentView.findViewById(R.id.check_box5), mDiseaseCbCheckedChangeListener);
            setOnCheckedChangeListener(contentView.findViewById(R.id.check_box6), mDiseaseCbCheckedChangeListener);
            setOnCheckedChangeListener(contentView.findViewById(R.id.check_box7), mDiseaseCbCheckedChangeListener);
            setOnCheckedChangeListener(contentView.findViewById(R.id.check_box8), mDiseaseCbCheckedChangeListener);
            setOnCheckedChangeListener(contentView.findViewById(R.id.check_box9), mDiseaseCbCheckedChangeListener);
            setOnCheckedChangeListener(contentView.findViewById(R.id.check_box10), mDiseaseCbCheckedChangeListener);
            setOnCheckedChangeListener(contentView.findViewById(R.id.check_box11), mDiseaseCbCheckedChangeListener);
            setOnCheckedChangeListener(contentView.findViewById(R.id.check_box12), mDiseaseCbCheckedChangeListener);
            setOnCheckedChangeListener(contentView.findViewById(R.id.check_box13), mDiseaseCbCheckedChangeListener);
            setOnCheckedChangeListener(contentView.findViewById(R.id.check_box14), mDiseaseCbCheckedChangeListener);
            setOnCheckedChangeListener(contentView.findViewById(R.id.check_box15), mDiseaseCbCheckedChangeListener);
            setOnCheckedChangeListener(contentView.findViewById(R.id.check_box16), mDiseaseCbCheckedChangeListener);
            // Confirm is the only path from this popup to a reload; checking boxes alone does not
            // search.
            contentView.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    mDoctorsMVCHelper.refresh();
                }
            });

            popupWindow = new PopupWindow(contentView);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setAnimationStyle(R.style.popup_anim);
            popupWindow.setFocusable(false);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mProvinceCb.setChecked(false);
                    mDiseaseCb.setChecked(false);
                    mSmartCb.setChecked(false);
                }
            });
            BitmapDrawable drawable = new BitmapDrawable();
            popupWindow.setBackgroundDrawable(drawable);
            popupWindow.setOnDismissListener(popDismissListener);

        }
        // Shown anchored below the tapped disease box.
        popupWindow.showAsDropDown(view);
    }

    /**
     * Ignores missing ids and views that are not check boxes.
     */
    private void setOnCheckedChangeListener(View view, CheckBox.OnCheckedChangeListener listener) {
        if (null != view && view instanceof CheckBox) {
            ((CheckBox) view).setOnCheckedChangeListener(listener);
        }
    }

    /**
     * Does nothing before initPipePopupWindow has run or without an anchor.
     */
    private void showPipePopupWindow(View view) {
        if ((mPipePopupWindow != null) && (view != null)) {
            mPipePopupWindow.showPopupWindow(view);
        }
    }

    /**
     * Creates the sort adapter once and installs it as the first-level list of the pipe popup.
     */
    private void initSmartAdapter() {
        if (mLiteSmartAdapter == null) {
            mLiteSmartAdapter = new CommonAdapter<String>(context, R.layout.popup_smart_item, Arrays.asList(arrSmart)) {
                @Override
                protected void convert(ViewHolder viewHolder, String item) {
                    viewHolder.setText(R.id.content_tv, item);
                }

                @Override
                protected void invokeSelectedView(ViewHolder holder, boolean isSelected) {
                    holder.getConvertView().setBackgroundColor(isSelected ? WHITE_COLOR : MARK_WHITE_COLOR);
                }
            };
            mLiteSmartAdapter.setCategoryType(SMART_CATEGORY);
        }
        mPipePopupWindow.setAdapter(mLiteSmartAdapter, 0);
    }

    /**
     * Creates the region adapter once; a selected row shows the bar icon and hides the arrow, and
     * other rows do the reverse.
     */
    private void initProvinceAdapter() {
        if (mLiteProvinceAdapter == null) {
            mLiteProvinceAdapter = new CommonAdapter<String>(context, R.layout.popup_item, Arrays.asList(arrAddress)) {

                @Override
                protected void convert(ViewHolder viewHolder, String item) {
                    viewHolder.setText(R.id.content_tv, item);
                }

                @Override
                protected void invokeSelectedView(ViewHolder holder, boolean isSelected) {
                    holder.getConvertView().setBackgroundColor(isSelected ? WHITE_COLOR : MARK_WHITE_COLOR);
                    holder.setViewVisible(R.id.right_iv, isSelected ? View.GONE : View.VISIBLE);
                    holder.setViewVisible(R.id.bar_iv, isSelected ? View.VISIBLE : View.GONE);
                }
            };
            mLiteProvinceAdapter.setCategoryType(PROVINCE_CATEGORY);
        }
        mPipePopupWindow.setAdapter(mLiteProvinceAdapter, 0);
    }

    /**
     * The city adapter has no rows until a province choice sets them, and it always hides the
     * arrow.
     */
    private void initCityAdapter() {
        if (mLiteCityAdapter == null) {
            mLiteCityAdapter = new CommonAdapter<String>(context, R.layout.popup_item) {
                @Override
                protected void convert(ViewHolder viewHolder, String item) {
                    viewHolder.setText(R.id.content_tv, item);
                    viewHolder.setViewVisible(R.id.right_iv, View.GONE);
                }
            };
            mLiteCityAdapter.setCategoryType(CITY_CATEGORY);
        }
        mPipePopupWindow.setAdapter(mLiteCityAdapter, CITY_CATEGORY);
    }

    /**
     * The disease sub-list adapter is filled by the crowd branch of itemClick after it is
     * installed.
     */
    private void initFilterConditionAdapter() {
        if (mLiteDiseaseAdapter == null) {
            mLiteDiseaseAdapter = new CommonAdapter<String>(context, R.layout.popup_item) {
                @Override
                protected void convert(ViewHolder viewHolder, String item) {
                    viewHolder.setText(R.id.content_tv, item);
                }
            };
            mLiteDiseaseAdapter.setCategoryType(DISEASE__CATEGORY);
        }
        mPipePopupWindow.setAdapter(mLiteDiseaseAdapter, CITY_CATEGORY);
    }

    /**
     * Walks the popup's view tree depth-first for a box whose text equals mDefaultkeyWordKeyName
     * and whose tag equals doctorType. break stops the scan of the current container only, so
     * containers further up are still walked.
     */
    private void resetFilterCheckBoxStatus(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                resetFilterCheckBoxStatus((ViewGroup) view);
            } else if (view instanceof CheckBox) {
                CheckBox cb = (CheckBox) view;
                if (cb.getText().equals(mDefaultkeyWordKeyName)) {
                    // The tag must parse as an integer; doctorType is unboxed here, and
                    // showPopupView calls this only when it is non-null.
                    if (cb.getTag() != null && (doctorType == Integer.parseInt(cb.getTag().toString()))) {
                        cb.setChecked(true);
                        // The matched popup box becomes the selected disease box.
                        diseaseCheckBox = cb;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Replaces the keyword, sets doctorType to 0 and reloads through the data source.
     */
    public void search(String key) {
        keyWord = key;
        doctorType = 0;
        mDoctorsDossierDataSource.refresh();
    }

    /**
     * Stores the keyword only; it is used by the next refresh or page load.
     */
    public void updateKeyWord(String key) {
        keyWord = key;
    }

    /**
     * Logs the click, then opens the detail screen for the entrance: 1 plain, 3 browse, 4 voucher
     * only, 6 and 9 service class with voucher, 7 and 8 service class only, 2 and 5 with extras,
     * with 5 also passing the voucher. Any other entrance only logs the click.
     */
    public static void goDoctorDetailsTestActivity(Context context, int entrance, String doctorId, VoucherInfo data, Integer serviceClass) {
        Statistic.onEvent(context, "doctorItemClick", doctorId);
        switch (entrance) {
            case 1:
                DoctorDetailsTestActivity.openDoctorDetail(context, doctorId);
                break;
            case 2:
                DoctorDetailsTestActivity.openWithExtras(context, doctorId, serviceClass, null, null, null);
                break;
            case 3:
                DoctorDetailsTestActivity.openInBrowseMode(context, doctorId);
                break;
            case 4:
                DoctorDetailsTestActivity.openWithVoucher(context, doctorId, data);
                break;
            case 5:
                DoctorDetailsTestActivity.openWithExtras(context, doctorId, serviceClass, null, null, data);
                break;
            case 6:
                DoctorDetailsTestActivity.openWithServiceAndVoucher(context, doctorId, serviceClass, data);
                break;
            case 7:
            case 8:
                DoctorDetailsTestActivity.openWithServiceClass(context, doctorId, serviceClass);
                break;
            case 9:
                DoctorDetailsTestActivity.openWithServiceAndVoucher(context, doctorId, serviceClass, data);
                break;
            default:
                break;
        }
    }
}
