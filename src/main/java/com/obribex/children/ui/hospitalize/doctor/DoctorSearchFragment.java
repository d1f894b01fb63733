/*
 * Runs a doctor search screen with a keyword box, keyword suggestions, a history of up to five
 * recent keywords, a paged result list and three filter checkboxes for region, sort order and
 * department. Each filter popup writes its choice into its checkbox label. Each request built in
 * setupDataSource reads the filters back out of those labels and takes the keyword from
 * mFromHistoryKeyWord, so a new filter must set its label before a refresh is asked for. Launch
 * extras set mEntrance, mServiceClass and an optional voucher, which shape both the request and
 * the detail screen a result opens. History is read from a string cache on start and written back
 * in onDestroy, and the static starters bundle the extras for DoctorSearchActivity.
 */
package com.obribex.children.ui.hospitalize.doctor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.obribex.child.ui.adapter.GlobalSearchForKeyWordListAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.fragment.EBBaseFragment;
import com.obribex.child.ui.widget.DepartPopupWindow;
import com.obribex.child.ui.widget.PipePopupWindow;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.children.ui.hospitalize.ServiceCircleActivity;
import com.obribex.commons.api.DbDataApi;
import com.obribex.commons.api.SearchApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.CommonAdapter;
import com.obribex.commons.common.adapter.DoctorRVAdapter;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.DbDoctorLabelsVO;
import com.obribex.commons.entity.InputWordBean;
import com.obribex.commons.entity.response.NoteBean;
import com.obribex.commons.entity.response.ProvinceCityBean;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.listener.LiteItemClickListener;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.widget.custom.WrapLayout;
import com.obribex.child.ui.adapter.DossierDataSource;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;
import com.obribex.mass.R;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * Search fragment that also serves as the Enter-key listener of the search box and as the
 * item-select callback of the department popup, so both routes end in this class's own search and
 * refresh code.
 */
@SuppressWarnings("all")
public class DoctorSearchFragment extends EBBaseFragment implements View.OnKeyListener, DepartPopupWindow.OnItemSelect<String> {

    /**
     * Extra key for a starting keyword. startActivity(context, keyWord, entrance) writes it and
     * initExtraIntentData copies it into mFromHistoryKeyWord, so the first search already uses it.
     */
    public static final String DefaultkeyWord = "DefaultkeyWord";

    /**
     * Entrance codes arrive in the INTEGER extra. The four card entrances make initExtraIntentData
     * read a voucher, and goDoctorDetailsTestActivity uses the code to pick which detail starter a
     * doctor row opens.
     */
    public static final int DEFAULT_ENTRANCE = 1;

    public static final int PAY_ENTRANCE = 2;

    public static final int INQUIRY_ENTRANCE = 3;

    public static final int INQUIRY_CARDENTRANCE = 4;

    public static final int PAY_CARDENTRANCE = 5;

    public static final int CONSULTATION_CARDENTRANCE = 6;

    public static final int CONSULTATION_ENTRANCE = 7;

    public static final int FRIEND_ENTRANCE = 8;

    public static final int FRIEND_CARDENTRANCE = 9;

    /**
     * A service-class value rather than an entrance code: startActivityConsultation and
     * startActivityConsultationByVoucher pass it as serviceClass.
     */
    public static final int SERVICECLASS_CONSULTATION = 11;

    /**
     * Service class passed by the inquiry starters. Because it is 0 and not -1, the search sends
     * it as the string "0".
     */
    public static final int INQUIRY_SERVICECLASS = 0;

    /**
     * Home entrances: 12 is the default of startActivity(context, keyWord), 14 opens plain doctor
     * details, and 15 opens details with the voucher default starter.
     */
    public static final int HOME_QUIRY__SEARCH_ENTRANCE = 15;

    public static final int HOME_DOCTOR_ENTRANCE = 14;

    public static final int HOME_SEARCH_ENTRANCE = 12;

    /**
     * Rows asked for in each page of doSearchRequest.
     */
    private static final int PAGE_SIZE = 20;
    private static final int PROVINCE_FILTER_TYPE = 3;
    /**
     * Index of the nationwide entry in mProvinceNames, whose label loadDatas treats as no region
     * filter.
     */
    private static final int DEFAULT_SELECTION_INDEX = 0;
    private static final int DEFAULT_SELECTION_ALT = 1;
    /**
     * Cache key under which the history list is saved as JSON, or as mNullMarker when it is empty.
     */
    private static final String CACHE_KEY = "doctor_search_activity_v2_cache";

    /**
     * Stays DEFAULT_ENTRANCE when the launch intent carries no INTEGER extra.
     */
    private int mEntrance = DEFAULT_ENTRANCE;
    /**
     * Read from the STRING extra and passed only to the doctor team detail screen.
     */
    private String mExtraString;
    /**
     * Set only for card entrances. When it is null, initResultList uses the generic no-doctor text
     * for the empty state.
     */
    String mEmptyTip;
    /**
     * Voucher for card entrances; null otherwise. When present, its doctor ids and minimum price
     * are sent with every search and it is handed to detail screens.
     */
    VoucherInfo mVoucherInfo;
    PopupWindow mPopupWindow;
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    /**
     * Acts as the search button handled in onClickSegmentTv.
     */
    @BindView(R.id.iv_ic_search)
    TextView mIvIcSearch;
    /**
     * Title row of the history section, shown and hidden together with mLayoutHistoryValue.
     */
    @BindView(R.id.layout_history_title)
    LinearLayout mLayoutHistoryTitle;
    /**
     * 结果显示合集
     */
    @BindView(R.id.layout_value_layout)
    LinearLayout mLayoutValueLayout;

    /**
     * layout_history_layout
     */
    @BindView(R.id.layout_history_layout)
    RelativeLayout mLayoutHistoryLayout;

    /**
     * 分类合集
     */
    @BindView(R.id.search_category_ll)
    LinearLayout mSearchCategoryLl;

    /**
     * 选项条目布局
     */
    @BindView(R.id.layout_history_value)
    WrapLayout mLayoutHistoryValue;

    /**
     * remove_searches
     */
    @BindView(R.id.remove_searches)
    ImageView mRemoveSearches;

    /**
     * 清除输入按钮
     */
    @BindView(R.id.tel_edittext_right_image)
    ImageButton mTelEdittextRightImage;

    @BindView(R.id.search_ll)
    LinearLayout mSearchLl;

    @BindView(R.id.history_title)
    TextView mHistoryTitle;

    /**
     * Shows keyword suggestions from doSearchInputWordRequest, not saved history. afterTextChanged
     * hides it again when the box is emptied.
     */
    @BindView(R.id.history_recyclerview)
    RecyclerView mHistoryRecyclerview;

    /**
     * PtrFrameLayout
     */
    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout mPtrFrameLayout;

    /**
     * recyclerview
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * header_left_iv
     */
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;

    /**
     * The text of each filter checkbox doubles as the filter state: loadDatas and getDepartFilter
     * read the labels rather than a separate field.
     */
    @BindView(R.id.province_cb)
    CheckBox mProvinceCb;

    @BindView(R.id.smart_cb)
    CheckBox mSmartCb;

    @BindView(R.id.depart_cb)
    CheckBox mDepartCb;
    /**
     * Search bar used inside the home and service-circle hosts. Tapping it opens
     * DoctorSearchForKeyWordActivity, and showSearchLayout hides it when the inline box is used.
     */
    @BindView(R.id.layout_search)
    LinearLayout layout_search;
    private CheckBox mOtherFilterCb;

    /**
     * Suggestion list adapter, filled from associatingInputWords in afterTextChanged.
     */
    GlobalSearchForKeyWordListAdapter mSuggestAdapter;
    /**
     * Base dimension in pixels. Each history tag uses ten times this value as padding on every
     * side.
     */
    int mTagPadding;

    ArrayList<NoteBean.DoctorSearchsBean> mDoctorSearchList;
    /**
     * Filled by Thunder.bind in onCreateView, so no search or suggestion call may run before that.
     */
    @RpcService
    SearchApi searchApi;
    /**
     * Inline search box container, made visible by showSearchLayout when the host is neither home
     * nor service circle.
     */
    @BindView(R.id.search_layout)
    LinearLayout mSearchLayout;

    /**
     * Drives the pull-to-refresh list. Filter changes and department picks call its refresh, while
     * keyword searches call mDataSource.refresh directly.
     */
    private MVCHelper<List<NoteBean.DoctorSearchsBean>> mMvcHelper;
    private DossierDataSource<List<NoteBean.DoctorSearchsBean>> mDataSource;
    /**
     * Province-to-city data parsed from the provinceAndCities.json asset. onPipeItemClick uses it
     * to list the cities of a tapped province.
     */
    private ProvinceCityBean mProvinceCityData;
    /**
     * Built lazily on the first open of each list, then reused, so a selected row state survives
     * reopening.
     */
    private CommonAdapter<String> mProvinceAdapter, mCityAdapter, mSmartSortAdapter;
    /**
     * One two-level popup shared by the province, city and sort lists. Each list is placed at
     * level 0 or 1 through setAdapter.
     */
    private PipePopupWindow mPipePopupWindow;
    /**
     * -1 means no service class: the search then sends null instead of a string.
     */
    Integer mServiceClass = -1;
    @RpcService
    DbDataApi dbDataApi;
    /**
     * Created on the first department list by showDepartments. While it is null, the department
     * filter only shows a toast.
     */
    private DepartPopupWindow mDepartPopupWindow;

    private DoctorRVAdapter mDoctorAdapter;

    /**
     * Index 0 is the nationwide choice. The list is handed to the province adapter as is, and its
     * order sets the order of the rows.
     */
    final String[] mProvinceNames = {"全国", "北京", "天津", "上海", "重庆", "河北", "山西", "内蒙古", "辽宁",
            "吉林", "黑龙江", "江苏", "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东",
            "广西", "甘肃", "四川", "贵州", "陕西", "甘肃", "宁夏", "新疆", "海南", "云南", "西藏", "青海"};
    /**
     * Index 0 is the default order and sends no sort code. Every other entry sends its index minus
     * one, so the third entry, index 2, sends sort 1.
     */
    final String[] mSortOptions = {"综合排序", "价格由高到低", "价格由低到高", "职称", "好评率", "回复速度", "购买数量"};
    /**
     * Background of the selected row in the province and sort lists; mUnselectedColor paints the
     * other rows.
     */
    private int mSelectedColor = Color.parseColor("#ffffff");
    private int mUnselectedColor = Color.parseColor("#fafafa");

    @DrawableRes
    int mEmptyIconRes = R.drawable.empty_service_status_icon;
    /**
     * Despite its name, this holds the keyword of every search, whether it came from the launch
     * extra, the typed box or a history tag. The clear button sets it to null.
     */
    private String mFromHistoryKeyWord = null;
    /**
     * Divider under the inline search box, shown together with it by showSearchLayout.
     */
    View mSearchLineView;

    /**
     * Binds views and the RPC services before initSteps runs, so that any setup it starts finds
     * both ready, and keeps the ButterKnife binding in bind.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor_search, container, false);
        bind = ButterKnife.bind(this, view);
        Thunder.bind(this);
        mSearchLineView = view.findViewById(R.id.search_line);
        initSteps();
        return view;
    }

    /**
     * Writes the history back on destroy. An empty or null list is saved as mNullMarker, so the
     * next readHistory hides the section. After a clear in the confirmation dialog, the marker is
     * what gets saved.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Thunder.unbind(this);
        if (mHistoryKeywords != null && mHistoryKeywords.size() > 0) {
            String json = JsonUtils.objectToJson(mHistoryKeywords);
            TaskManager.getInstance(context).saveCacheStr(CACHE_KEY, json);
        } else {
            TaskManager.getInstance(context).saveCacheStr(CACHE_KEY, mNullMarker);
        }
    }

    /**
     * Copies launch extras into fields. Missing values fall back to -1 for the service class and
     * DEFAULT_ENTRANCE for the entrance, and with no extras at all every field keeps its initial
     * value.
     */
    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();

        Intent intent = getActivity().getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            mExtraString = bundle.getString("STRING");
            mFromHistoryKeyWord = bundle.getString(DefaultkeyWord);
            mServiceClass = bundle.getInt("INTEGER0", -1);
            mEntrance = bundle.getInt("INTEGER", DEFAULT_ENTRANCE);
            // Only the inquiry, pay, consultation and friend card entrances read the voucher and use the
            // voucher empty tip. Every other entrance keeps mVoucherInfo null.
            if (mEntrance != HOME_DOCTOR_ENTRANCE && (mEntrance == INQUIRY_CARDENTRANCE || mEntrance == PAY_CARDENTRANCE || mEntrance == CONSULTATION_CARDENTRANCE || mEntrance == FRIEND_CARDENTRANCE)) {
                mEmptyTip = "该优惠券指定医生已关闭此服务";
                mVoucherInfo = bundle.getParcelable("PARCELABLE");
            }
        }
    }

    /**
     * Order matters here. initResultList creates mDataSource before setupDataSource attaches the
     * loader, mTagPadding is set before initHistoryTags builds tag views with it, and readHistory
     * comes after initHistoryTags because refreshHistoryView takes tag views from that pool by
     * position.
     */
    @Override
    protected void initOthers() {
        super.initOthers();
        initResultList();
        setupDataSource(mDataSource);
        String cityJson = DisplayUtil.getFromAssets(context, "provinceAndCities.json");
        mProvinceCityData = JSON.parseObject(cityJson, ProvinceCityBean.class);
        initClickListeners();
        initPipePopup();
        mTagPadding = getResources().getDimensionPixelSize(R.dimen.base_dimen);
        mEditSearch.setOnKeyListener(this);
        bindSearchInput(mEditSearch, mTelEdittextRightImage);
        mHistoryRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        mSuggestAdapter = new GlobalSearchForKeyWordListAdapter(getActivity(), this);
        mHistoryRecyclerview.setAdapter(mSuggestAdapter);
        // Confirming the dialog hides the section and empties the list in memory only. The cache
        // is overwritten with the marker in onDestroy.
        mRemoveSearches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EBBaseActivity activity = (EBBaseActivity) getActivity();
                activity.showDialog("确定删除全部历史记录？", "提示", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mLayoutHistoryValue.setVisibility(View.GONE);
                        mLayoutHistoryTitle.setVisibility(View.GONE);
                        mHistoryKeywords.clear();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });
        initHistoryTags();
        readHistory();

        mHeaderLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Inside Main3Activity or ServiceCircleActivity the list loads at once and layout_search
        // is the entry point. Elsewhere, the inline box is shown and a tap is simulated.
        if (getActivity() instanceof Main3Activity || getActivity() instanceof ServiceCircleActivity) {

            mMvcHelper.refresh();
        } else {
            showSearchLayout();
            // Fires the box's click listener from bindSearchInput, which shows the history panel
            // and hides the result views until the user searches.
            mEditSearch.performClick();
        }
        // Runs last and opens a progress dialog that stays until the department data arrives from
        // the cache or the network.
        loadDepartCache();
    }

    private void showSearchLayout() {
        mSearchLayout.setVisibility(View.VISIBLE);
        mSearchLineView.setVisibility(View.VISIBLE);
        layout_search.setVisibility(View.GONE);
    }

    /**
     * Only layout_search is bound here. It opens the separate keyword screen instead of searching
     * in this fragment.
     */
    @OnClick({R.id.layout_search})
    void searchClick(View view) {
        switch (view.getId()) {
            case R.id.layout_search:
                startSearchActivity();
                break;
        }
    }

    /**
     * Opens the keyword search screen with a fade-in transition and records a hospitalSearchClick
     * event.
     */
    void startSearchActivity() {
        IntentClass intentClass = new IntentClass();
        intentClass.bindIntent(context, DoctorSearchForKeyWordActivity.class);
        ActivityHelper.startActivity(intentClass);
        getActivity().overridePendingTransition(R.anim.view_alpha_in, 0);
        Statistic.onEvent(context, "hospitalSearchClick");
    }

    /**
     * Fixed pool of tag views. refreshHistoryView takes views from it by index, so the history
     * list must never hold more entries than mHistoryMaxCount.
     */
    List<TextView> mHistoryTagViews = new ArrayList<>();
    /**
     * Pool size. saveSearchHistory keeps the same cap with its literal 5 and by dropping index 4.
     */
    int mHistoryMaxCount = 5;
    /**
     * Set by reFresh just before it changes the box text, so afterTextChanged runs a search
     * instead of fetching suggestions, then clears the flag.
     */
    boolean mFromHistory = false;
    /**
     * Sentinel saved in place of an empty history. applyHistory treats it like missing content.
     */
    String mNullMarker = "IAMNULL@@";

    /**
     * Builds all five tag views up front. Tapping any tag later re-runs the search for the text it
     * shows at that moment.
     */
    private void initHistoryTags() {
        for (int i = 0; i < mHistoryMaxCount; i++) {
            final TextView tag = createHistoryTag();
            mHistoryTagViews.add(tag);
        }
    }

    /**
     * A tag's click reads its current text, so a reused tag follows whatever refreshHistoryView
     * last wrote into it.
     */
    private TextView createHistoryTag() {
        final TextView tag = new TextView(getActivity());
        tag.setBackgroundResource(R.drawable.tv_bg);
        tag.setPadding(10 * mTagPadding, 10 * mTagPadding, 10 * mTagPadding, 10 * mTagPadding);
        tag.setGravity(Gravity.CENTER);
        tag.setTextColor(getResources().getColor(R.color.black));
        tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reFresh(tag);
            }
        });
        return tag;
    }

    /**
     * The keyword and flag are set before setText because setText calls afterTextChanged at once,
     * which reads the flag, hides the keyboard and calls showResults. saveSearchHistory then moves
     * the keyword to the front of the history.
     */
    public void reFresh(TextView textView) {
        String searchName = textView.getText().toString().trim();
        mFromHistoryKeyWord = searchName;
        mFromHistory = true;
        mEditSearch.setText(searchName);
        mEditSearch.setSelection(searchName.length());
        saveSearchHistory(searchName);
    }

    /**
     * Reads the cache asynchronously and casts the result to a String. The list is shown or hidden
     * only once the callback arrives.
     */
    public void readHistory() {
        TaskManager.getInstance(getActivity()).queryCache(CACHE_KEY, new CacheStrGetTask.CacheStringListener() {
            @Override
            public void onCacheStringFinish(Object resultObj) {
                applyHistory(((String) resultObj));
            }

            public void applyHistory(String content) {
                // Empty content or the marker hides the history section. Any other value is parsed
                // as a JSON list of strings and replaces mHistoryKeywords whole.
                if (!TextUtils.isEmpty(content) && !content.equals(mNullMarker)) {
                    mLayoutHistoryTitle.setVisibility(View.VISIBLE);
                    mLayoutHistoryValue.setVisibility(View.VISIBLE);
                    mHistoryKeywords = JsonUtils.jsonToList(content, String.class);

                    refreshHistoryView();
                } else {
                    /* 上次退出时人为保存了空缓存， 不显示历史记录 */
                    mLayoutHistoryTitle.setVisibility(View.GONE);
                    mLayoutHistoryValue.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Sets up the pull header, the vertical list, the helper, the adapter and the data source.
     * setupDataSource needs the mDataSource created here.
     */
    private void initResultList() {
        /* ptr init */
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setBackgroundColor(getResources().getColor(R.color.divider_bg_color));
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        // The header takes 800 ms to close after a refresh completes.
        mPtrFrameLayout.setDurationToCloseHeader(800);
        header.setLastUpdateTimeRelateObject(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        /* 数据加载helper */
        mMvcHelper = new MVCUltraHelper<>(mPtrFrameLayout);
        // mEmptyTip is non-null only when a card entrance set it in initExtraIntentData before
        // this runs.
        mMvcHelper.setEmptyDrawableRes(mEmptyIconRes);
        if (mEmptyTip != null) {
            mMvcHelper.setEmptyTextString(mEmptyTip);
        } else {
            mMvcHelper.setEmptyTextString("目前还没有医生哟");
        }
        mDoctorAdapter = new DoctorRVAdapter(context, mRecyclerView);
        // The adapter is told there is no header row, so the click data is the doctor entry
        // itself.
        mDoctorAdapter.setHasHeader(false);
        mDataSource = new DossierDataSource<>();

        mMvcHelper.setAdapter(mDoctorAdapter);
        mMvcHelper.setDataSource(mDataSource);
        // A row with a doctorTeamId opens the team detail with entrance, extra string, service
        // class and voucher. Any other row goes through goDoctorDetailsTestActivity, using the
        // base class's mIntentClass integer as service class.
        mDoctorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data) {
                openDoctorDetail(view, (NoteBean.DoctorSearchsBean) data);
            }

            public void openDoctorDetail(View view, NoteBean.DoctorSearchsBean data) {
                if (!TextUtils.isEmpty(data.doctorTeamId)) {
                    DoctorTeamDetailsActivity.open(context, data.doctorTeamId, mEntrance, mExtraString, mServiceClass, mVoucherInfo);
                } else {
                    goDoctorDetailsTestActivity(context, mEntrance, data.doctorId, mVoucherInfo, mIntentClass.getInteger0());
                }
            }
        });
    }

    /**
     * A cached department list is shown at once and the dialog is closed. With no cache, the list
     * is fetched with a null version.
     */
    private void loadDepartCache() {
        showProgressDialog("正在加载数据.....");
        TaskManager.getInstance(context).queryCache("DEPART_KEY", new CacheStrGetTask.CacheStringListener<DbDoctorLabelsVO.DbDoctorDepartmentsVO>() {
            @Override
            public void onCacheStringFinish(DbDoctorLabelsVO.DbDoctorDepartmentsVO resultObj) {
                onDepartCacheLoaded((DbDoctorLabelsVO.DbDoctorDepartmentsVO) resultObj);
            }

            public void onDepartCacheLoaded(DbDoctorLabelsVO.DbDoctorDepartmentsVO cache) {
                if (cache != null) {
                    dismissProgressDialog();
                    showDepartments(cache.departments);
                } else {
                    loadDepartments(null);
                }
            }
        });
    }

    /**
     * On a non-empty reply the list is shown, its version stored and the whole reply cached under
     * DEPART_KEY, so later opens use the cache. An empty reply only closes the dialog, so the
     * department popup stays unbuilt and the filter shows a toast.
     */
    private void loadDepartments(String version) {
        dbDataApi.getDoctorDepartments(version, new RpcServiceMassCallbackAdapter(context) {
            @Override
            public void success(Object o) {
                onDepartmentsLoaded((DbDoctorLabelsVO.DbDoctorDepartmentsVO) o);
            }

            public void onDepartmentsLoaded(DbDoctorLabelsVO.DbDoctorDepartmentsVO result) {
                dismissProgressDialog();
                if (null != result.departments && result.departments.size() > 0) {
                    showDepartments(result.departments);
                    SettingUtil.setDepartmentsVersion(result.version);
                    TaskManager.getInstance(context).saveCacheStr("DEPART_KEY", JSON.toJSON(result).toString());
                }
            }

            @Override
            public void onFailed(String exceptionCode, String exceptionContent) {
                // Closes the progress dialog before the adapter's default failure handling, so a
                // failed load does not leave the dialog open.
                dismissProgressDialog();
                super.onFailed(exceptionCode, exceptionContent);
            }
        });
    }

    /**
     * Creates the popup once and reuses it. Its dismiss listener unchecks all filter boxes, like
     * the shared popup.
     */
    private void showDepartments(List<String> list) {
        if (mDepartPopupWindow == null) {
            mDepartPopupWindow = new DepartPopupWindow(getActivity());
            mDepartPopupWindow.setOnDismissListener(dismissListener);
        }
        mDepartPopupWindow.set(list, this);
    }

    /**
     * An empty item keeps the old label but still refreshes. "全部" sets the label back to "科室",
     * which getDepartFilter maps to null, so picking all departments clears the filter.
     */
    @Override
    public void select(String item) {
        mDepartPopupWindow.dismiss();

        if (!TextUtils.isEmpty(item)) {
            /* 点击的条目为 “全部”, 则更改项目标题为 “科室”； 否则显示点击的对应科室 */
            String head = item.equals("全部") ? "科室" : item;
            mDepartCb.setText(head);
        }
        /* 条目选择结束后刷新 */
        mMvcHelper.refresh();
    }

    /**
     * Logs doctorItemClick with the doctor id for every call, then picks a detail starter by
     * entrance. PAY_ENTRANCE 2 passes a null voucher while PAY_CARDENTRANCE 5 passes the voucher.
     * Codes with no case, such as 0 or 11, only log the event.
     */
    public static void goDoctorDetailsTestActivity(Context context, int type, String data, VoucherInfo voucherInfo, Integer serviceClass) {
        Statistic.onEvent(context, "doctorItemClick", data);
        switch (type) {
            case PAY_ENTRANCE:
                DoctorDetailsActivity.startDoctorDetailWithDetails(context, data, serviceClass, null, null, null);
                break;
            case PAY_CARDENTRANCE:
                DoctorDetailsActivity.startDoctorDetailWithDetails(context, data, serviceClass, null, null, voucherInfo);
                break;
            case FRIEND_ENTRANCE:
                DoctorDetailsActivity.startDoctorDetail(context, data, serviceClass);
                break;
            case FRIEND_CARDENTRANCE:
                DoctorDetailsActivity.startDoctorDetailWithVoucher(context, data, serviceClass, voucherInfo);
                break;
            case INQUIRY_ENTRANCE:
                DoctorDetailsActivity.startDoctorDetailWithFlag(context, data);
                break;
            case INQUIRY_CARDENTRANCE:
                DoctorDetailsActivity.startDoctorDetailWithVoucher(context, data, voucherInfo);
                break;
            case CONSULTATION_CARDENTRANCE:
                DoctorDetailsActivity.startDoctorDetailWithVoucher(context, data, serviceClass, voucherInfo);
                break;
            case CONSULTATION_ENTRANCE:
                DoctorDetailsActivity.startDoctorDetail(context, data, serviceClass);
                break;
            case HOME_SEARCH_ENTRANCE:
            case DEFAULT_ENTRANCE:
            case HOME_DOCTOR_ENTRANCE:
                DoctorDetailsActivity.startDoctorDetail(context, data);
                break;
            case HOME_QUIRY__SEARCH_ENTRANCE:
                DoctorDetailsActivity.startDoctorDetailWithVoucherDefault(context, data, voucherInfo);
                break;
        }
    }

    /**
     * Installs the page loader on the data source. A null source gets no loader. Each load
     * rebuilds every filter from the current checkbox labels, so no stale filter value is kept
     * between pages.
     */
    private void setupDataSource(final DossierDataSource dataSource) {
        if (dataSource != null) {
            dataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
                @Override
                public void loadDatas(int page, final boolean isRefresh) {

                    /* 筛选条件：城市，筛选，排序，科室 */
                    String city = null, filter = null;
                    Integer sort = null;
                    // A region is sent only when the label is neither the nationwide entry nor the
                    // initial "按地区" set in initClickListeners.
                    if (mProvinceCb != null && !mProvinceCb.getText().toString().equals(mProvinceNames[DEFAULT_SELECTION_INDEX]) &&
                            !mProvinceCb.getText().toString().equals("按地区")) {
                        /* 选择了具体某个地区才填充指定地区信息 */
                        city = mProvinceCb.getText().toString();
                    }
                    // The extra filter string is sent only when mOtherFilterCb has been set;
                    // otherwise filter stays null.
                    if (mOtherFilterCb != null) {
                        filter = mOtherFilterCb.getText().toString();
                    }
                    // Worked case: the label "价格由高到低" matches at index 1, so sort is 0. The labels
                    // "全部" and "智能排序" leave sort null.
                    if (mSmartCb != null && !mSmartCb.getText().toString().equals("全部") && !mSmartCb.getText().toString().equals("智能排序")) {
                        /* 选择了具体某个排序才填充排序条件 */
                        for (int i = 1; i < mSortOptions.length; i++) {
                            if (mSmartCb.getText().toString().equals(mSortOptions[i])) {
                                sort = i - 1;
                            }
                        }
                    }
                    String depart = getDepartFilter();
                    // mServiceClass is sent as a string, or null when it is still -1. Without a
                    // voucher no doctor ids are sent and the minimum price is 0.
                    searchApi.doSearchRequest(null, mFromHistoryKeyWord, 4, city, filter, sort, Integer.valueOf(page), PAGE_SIZE, null, null, null, mServiceClass != -1 ? mServiceClass + "" : null, mVoucherInfo != null ? mVoucherInfo.doctorIds : null, mVoucherInfo != null ? mVoucherInfo.minUsePrice : 0, depart, null, new RpcServiceMassCallbackAdapter(context) {
                        @Override
                        public void success(Object o) {
                            onSearchSuccess((List<NoteBean.DoctorSearchsBean>) o);
                        }

                        public void onSearchSuccess(List<NoteBean.DoctorSearchsBean> result) {
                            // A non-empty page advances the page counter by one. An empty or null
                            // page pins it at getMaxPage.
                            if (result != null && result.size() != 0) {
                                dataSource.setMpage(dataSource.getMpage() + 1);
                            } else {
                                dataSource.setMpage(dataSource.getMaxPage());
                            }
                            // Refresh results replace the list and load-more results append to it,
                            // chosen by the isRefresh flag given to this load.
                            if (isRefresh)
                                mMvcHelper.resultRefresh(result, null);
                            else
                                mMvcHelper.resultloadMore(result, null);
                        }

                        // Besides the default handling, closes any progress dialog and the pull
                        // header, and passes a null result to the helper in the same refresh or
                        // load-more mode, if the views still exist.
                        @Override
                        public void failed(String code, String msg) {
                            super.failed(code, msg);
                            dismissProgressDialog();
                            if (mPtrFrameLayout != null)
                                mPtrFrameLayout.refreshComplete();
                            if (mMvcHelper != null) {
                                if (isRefresh)
                                    mMvcHelper.resultRefresh(null, null);
                                else
                                    mMvcHelper.resultloadMore(null, null);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * The tapped box has already toggled its state, so it is read before all three are unchecked
     * and every popup is closed. Only a box that became checked is re-checked and opens its list.
     * Tapping an open filter again therefore just closes it.
     */
    private View.OnClickListener filterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox viewCb = (CheckBox) v;
            final boolean shouldShowDisplayDialog = viewCb.isChecked();
            /* 重置所有筛选按钮的选中状态 */
            mProvinceCb.setChecked(false);
            mDepartCb.setChecked(false);
            mSmartCb.setChecked(false);
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
            if (mPipePopupWindow.isShowing()) {
                mPipePopupWindow.dismiss();
            }
            if (mDepartPopupWindow != null && mDepartPopupWindow.isShowing()) {
                mDepartPopupWindow.dismiss();
            }

            if (shouldShowDisplayDialog) {
                viewCb.setChecked(true);
                switch (v.getId()) {
                    // The province list is placed at level 0 of the shared popup, which is then
                    // anchored under the tapped box.
                    case R.id.province_cb:
                        Statistic.onEvent(context, "hospitalareaClick");
                        showProvincePopup();
                        showPipePopup(v);
                        break;
                    case R.id.smart_cb:
                        showSortPopup();
                        showPipePopup(v);
                        break;
                    // The department filter uses its own popup, so this branch returns without
                    // touching the shared one.
                    case R.id.depart_cb:
                        Statistic.onEvent(context, "hospitalDepartmentClick");
                        showDepartPopup(v);
                        return;
                }
            }
        }
    };

    /**
     * Shared by both popups: any dismissal, including a pick, unchecks all three boxes so none
     * stays in the open state.
     */
    BasePopupWindow.OnDismissListener dismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            mSmartCb.setChecked(false);
            mDepartCb.setChecked(false);
            mProvinceCb.setChecked(false);
        }
    };

    /**
     * The first region label is "按地区", which loadDatas treats like nationwide, so the first search
     * has no region.
     */
    private void initClickListeners() {
        mProvinceCb.setText("按地区");
        mSmartCb.setOnClickListener(filterClickListener);
        mDepartCb.setOnClickListener(filterClickListener);
        mProvinceCb.setOnClickListener(filterClickListener);
    }

    /**
     * Returns null when the box is missing, its label is empty, or it reads "全部" or "科室".
     * Otherwise the label itself is the department sent to the search.
     */
    private String getDepartFilter() {
        /* 筛选条件：科室 */
        String depart;
        if (mDepartCb != null) {
            depart = mDepartCb.getText().toString();
            if (!TextUtils.isEmpty(depart)) {
                if (depart.equals("全部") || depart.equals("科室")) {
                    return null;
                } else {
                    return depart;
                }
            }
        }
        return null;
    }

    /**
     * 展示地区
     */
    private void showProvincePopup() {
        // The adapter tags its rows with category type 0. A selected row turns white, hides its
        // arrow and shows its bar, and the other rows turn gray.
        if (mProvinceAdapter == null) {
            mProvinceAdapter = new CommonAdapter(context, R.layout.popup_item, Arrays.asList(mProvinceNames)) {
                @Override
                protected void convert(ViewHolder viewHolder, Object item) {
                    bindItem(viewHolder, (String) item);
                }

                protected void bindItem(ViewHolder holder, String item) {
                    holder.setText(R.id.content_tv, item);
                }

                @Override
                protected void invokeSelectedView(ViewHolder viewHolder, boolean selected) {
                    viewHolder.getConvertView().setBackgroundColor(selected ? mSelectedColor : mUnselectedColor);
                    viewHolder.setViewVisible(R.id.right_iv, selected ? View.GONE : View.VISIBLE);
                    viewHolder.setViewVisible(R.id.bar_iv, selected ? View.VISIBLE : View.GONE);
                }
            };
            mProvinceAdapter.setCategoryType(0);
        }
        mPipePopupWindow.setAdapter(mProvinceAdapter, 0);
    }

    /**
     * The city adapter starts with no rows. onPipeItemClick fills it with the tapped province's
     * cities and puts it at level 1. Category type 1 marks a city tap as a final pick.
     */
    private void showCityPopup() {
        if (mCityAdapter == null) {
            mCityAdapter = new CommonAdapter(context, R.layout.popup_item) {
                @Override
                protected void convert(ViewHolder viewHolder, Object item) {
                    bindItem(viewHolder, (String) item);
                }

                protected void bindItem(ViewHolder holder, String item) {
                    holder.setText(R.id.content_tv, item);
                    holder.setViewVisible(R.id.right_iv, View.GONE);
                }
            };
            mCityAdapter.setCategoryType(1);
        }
        mPipePopupWindow.setAdapter(mCityAdapter, 1);
    }

    /**
     * 展示筛选弹窗
     */
    private void showPipePopup(View view) {
        // Does nothing when the popup or the anchor view is null.
        if (mPipePopupWindow != null && null != view) {
            mPipePopupWindow.showPopupWindow(view);
        }
    }

    /**
     * 展示科室
     */
    private void showDepartPopup(View view) {
        // With no department list loaded yet, the popup is null and a toast tells the user no
        // departments were found.
        if (mDepartPopupWindow != null && null != view) {
            mDepartPopupWindow.showPopupWindow(view);
        } else {
            ToastUtil.toastShortShow(context, "未查询到科室");
        }
    }

    /**
     * 展示排序
     */
    private void showSortPopup() {
        // Sort rows carry category type 3 and take level 0 of the shared popup, in place of the
        // province list.
        if (mSmartSortAdapter == null) {
            mSmartSortAdapter = new CommonAdapter(context, R.layout.popup_smart_item, Arrays.asList(mSortOptions)) {
                @Override
                protected void convert(ViewHolder viewHolder, Object item) {
                    bindItem(viewHolder, (String) item);
                }

                protected void bindItem(ViewHolder holder, String item) {
                    holder.setText(R.id.content_tv, item);
                }

                @Override
                protected void invokeSelectedView(ViewHolder viewHolder, boolean selected) {
                    viewHolder.getConvertView().setBackgroundColor(selected ? mSelectedColor : mUnselectedColor);
                }
            };
            mSmartSortAdapter.setCategoryType(3);
        }
        mPipePopupWindow.setAdapter(mSmartSortAdapter, 0);
    }

    /**
     * One listener serves all lists and routes by category type. Tapping "北京" (type 0) shows its
     * cities, sets the label and keeps the popup open. A city (type 1) or a sort option (type 3)
     * sets its label, closes the popup and refreshes the list.
     */
    private void initPipePopup() {
        if (mPipePopupWindow == null) {
            mPipePopupWindow = new PipePopupWindow(getActivity());
            mPipePopupWindow.setLiteItemClickListener(new LiteItemClickListener() {
                @Override
                public void itemClick(int categoryType, View view, Object parent, Object data) {
                    onPipeItemClick(categoryType, view, (String) parent, (String) data);
                }

                public void onPipeItemClick(int categoryType, View view, String parent, String data) {
                    boolean shouldCloseAfter = true;
                    // City tap: the label takes the city name. An empty name keeps the province
                    // label, and the popup still closes and refreshes.
                    if (categoryType == 1) {
                        /* 点击地区列表 >> 更新按钮文字并关闭弹窗 */
                        if (!TextUtils.isEmpty(data)) {
                            mProvinceCb.setText(data);
                        }
                    } else {
                        if (!TextUtils.isEmpty(parent)) {
                            // Province tap: the label takes the province even when no city data is
                            // loaded, and the popup stays open. Tapping "全国" sets a label that
                            // loadDatas treats as no region filter.
                            if (categoryType == 0) {
                                /* 点击一级数据 >> 展示相应二级数据， 并更新按钮行二级数据 */
                                if (mProvinceCityData != null) {
                                    showCityPopup();
                                    mCityAdapter.setData(mProvinceCityData.getTargetCities(parent), true);
                                    mPipePopupWindow.setAdapter(mCityAdapter, 1);
                                }
                                mProvinceCb.setText(parent);
                                shouldCloseAfter = false;
                            } else if (categoryType == 3) {
                                /* 点击分类条件 >> 更新后关闭当前弹窗 */
                                mSmartCb.setText(parent);
                            }
                        }
                    }
                    // Any pick except a province tap ends here. An empty parent for types 0 or 3
                    // still closes the popup and refreshes with the labels unchanged.
                    if (shouldCloseAfter) {
                        mPipePopupWindow.dismiss();
                        mMvcHelper.refresh();
                    }
                }
            });
            mPipePopupWindow.setOnDismissListener(dismissListener);
        }
    }

    /**
     * Hides the keyboard and takes the trimmed text as the keyword. Only a non-empty keyword
     * enters history, but showResults runs either way, so an empty box searches with an empty
     * keyword.
     */
    @OnClick({R.id.iv_ic_search})
    protected void onClickSegmentTv(View view) {
        switch (view.getId()) {
            case R.id.iv_ic_search:
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEditSearch.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                mFromHistoryKeyWord = mEditSearch.getText().toString().trim();

                if (!TextUtils.isEmpty(mFromHistoryKeyWord)) {
                    saveSearchHistory(mEditSearch.getText().toString().trim());
                }
                showResults();
                break;
        }
    }

    /**
     * Handles only the release of Enter. Unlike the search button, an empty box neither saves nor
     * searches, and the event is still consumed.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_UP) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEditSearch.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
            mFromHistoryKeyWord = mEditSearch.getText().toString().trim();

            if (!TextUtils.isEmpty(mFromHistoryKeyWord)) {
                saveSearchHistory(mEditSearch.getText().toString().trim());
                showResults();
            }
            return true;
        }
        return false;
    }

    /**
     * Most recent first, with no repeats and at most five entries. It stays null until the first
     * search or a cached list arrives.
     */
    List<String> mHistoryKeywords;

    /**
     * Worked case: ["a","b","c","d","e"] plus "f" drops "e" at index 4 and gives
     * ["f","a","b","c","d"]. Adding "c" again removes it and puts it first: ["c","f","a","b","d"].
     * An empty keyword changes nothing and skips the redraw.
     */
    private void saveSearchHistory(String newHistory) {
        if (!TextUtils.isEmpty(newHistory)) {
            if (mHistoryKeywords == null) {
                mHistoryKeywords = new ArrayList<>();
                mHistoryKeywords.add(newHistory);
            } else {
                boolean repeatAdd = false;
                if (!mHistoryKeywords.isEmpty()) {
                    int historySize = mHistoryKeywords.size();
                    for (int i = 0; i < historySize; i++) {
                        if (mHistoryKeywords.get(i).equals(newHistory)) {
                            //如果数据已经存在,先删除再添加
                            mHistoryKeywords.remove(i);
                            mHistoryKeywords.add(0, newHistory);
                            repeatAdd = true;
                            break;
                        }
                    }
                }
                if (!repeatAdd) {
                    if (mHistoryKeywords.size() < 5) {
                        mHistoryKeywords.add(0, newHistory);
                    } else {
                        mHistoryKeywords.remove(4);
                        mHistoryKeywords.add(0, newHistory);
                    }
                }
            }
            refreshHistoryView();
        }
    }

    /**
     * Swaps the history panel for the result views and reloads through mDataSource with the
     * current keyword and filters.
     */
    private void showResults() {
        mLayoutHistoryLayout.setVisibility(View.GONE);
        mSearchCategoryLl.setVisibility(View.VISIBLE);
        mLayoutValueLayout.setVisibility(View.VISIBLE);
        mSearchCategoryLl.setVisibility(View.VISIBLE);
        mDataSource.refresh();
    }

    /**
     * The same pooled views are added again on each call, so removeAllViews must come first:
     * Android throws when a view that already has a parent is added. An empty list leaves the
     * panel empty without changing its visibility.
     */
    private void refreshHistoryView() {
        mLayoutHistoryValue.removeAllViews();
        if (mHistoryKeywords != null && mHistoryKeywords.size() > 0) {
            int len = mHistoryKeywords.size();
            for (int i = 0; i < len; i++) {
                TextView tv = mHistoryTagViews.get(i);
                tv.setText(mHistoryKeywords.get(i));
                mLayoutHistoryValue.addView(tv);
            }
            mLayoutHistoryValue.setVisibility(View.VISIBLE);
            mLayoutHistoryTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires the search box: a tap shows history, text changes drive the clear button and
     * suggestions, and the clear button resets the keyword.
     */
    private void bindSearchInput(final EditText editText, final ImageButton clearButton) {
        // Tapping the box returns to the history panel and hides the results until the next
        // search.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayoutHistoryLayout.setVisibility(View.VISIBLE);
                mSearchCategoryLl.setVisibility(View.GONE);
                mLayoutValueLayout.setVisibility(View.GONE);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            String currentText;   // 输入框当前值
            String beforeText;
            int beforeStart;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows whenever the box has any text, even only spaces.
                // INVISIBLE keeps its room in the layout.
                int length = editText.getText().toString().length();
                currentText = s.toString().trim();        //记录输入框的当前值
                if (length > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeStart = after;
                beforeText = s.toString().trim();//记录输入框改变之前的值
            }

            @Override
            public void afterTextChanged(Editable s) {

                // A text change from a history tag searches at once. An empty box shows the saved
                // history again. Any other text asks for suggestions.
                if (mFromHistory) {
                    final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEditSearch.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                    showResults();
                    mFromHistory = false;
                } else if (TextUtils.isEmpty(currentText)) {
                    mHistoryRecyclerview.setVisibility(View.GONE);
                    /* 搜索框为空的，展示搜索历史 */
                    if (mHistoryKeywords != null && mHistoryKeywords.size() > 0) {
                        mLayoutHistoryValue.setVisibility(View.VISIBLE);
                        mLayoutHistoryTitle.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Skips the request when the trimmed text did not change, for example after
                    // typing a trailing space.
                    if (beforeText.equals(currentText)) {
                        return;
                    }

                    // Only a non-empty suggestion list replaces the history panel with the
                    // suggestions. An empty reply leaves the panel as it was.
                    searchApi.doSearchInputWordRequest(4, currentText, new RpcServiceMassCallbackAdapter(context) {

                        @Override
                        public void success(Object data) {
                            onInputWordsLoaded((InputWordBean) data);
                        }

                        public void onInputWordsLoaded(InputWordBean result) {
                            if (result.associatingInputWords != null && result.associatingInputWords.size() != 0) {
                                mLayoutHistoryValue.setVisibility(View.GONE);
                                mLayoutHistoryTitle.setVisibility(View.GONE);
                                mHistoryRecyclerview.setVisibility(View.VISIBLE);
                                mSuggestAdapter.setInputWordLists(result.associatingInputWords);
                            }
                        }
                    });
                }
            }
        });
        // Clearing sets the keyword to null first, so a later filter refresh searches with no
        // keyword. The empty setText then takes the empty-text branch and shows history again.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFromHistoryKeyWord = null;
                editText.setText("");
                editText.requestFocus();
            }
        });
    }

    /**
     * Starts the search screen with no extras, so the fragment keeps DEFAULT_ENTRANCE, no service
     * class and no voucher.
     */
    public static void startActivity(Context context) {
        IntentClass intentClass = new IntentClass();
        intentClass.bindIntent(context, DoctorSearchActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * searByType = CONSULTATION 7
     *
     * @param context
     */
    public static void startActivityConsultation(Context context) {
        // Consultation search without a voucher: service class 11 with entrance 7.
        launchActivity(context, SERVICECLASS_CONSULTATION, CONSULTATION_ENTRANCE, null);
    }

    /**
     * searByType = CONSULTATION 6
     *
     * @param context
     * @param voucherInfo
     */
    public static void startActivityConsultationByVoucher(Context context, VoucherInfo voucherInfo) {
        // Card consultation search: service class 11 with entrance 6 and the voucher, which
        // switches the empty text to the voucher tip.
        launchActivity(context, SERVICECLASS_CONSULTATION, CONSULTATION_CARDENTRANCE, voucherInfo);
    }

    /**
     * searByType = FRIEND 8
     *
     * @param context
     */
    public static void startActivityFriend(Context context) {
        // Friend search passes 22 as its service class, with entrance 8 and no voucher.
        launchActivity(context, 22, FRIEND_ENTRANCE, null);
    }

    /**
     * searByType = FRIEND 9
     *
     * @param context
     */
    public static void startActivityFriendByVoucher(Context context, VoucherInfo voucherInfo) {
        // Same service class as startActivityFriend, with entrance 9 and the voucher.
        launchActivity(context, 22, FRIEND_CARDENTRANCE, voucherInfo);
    }

    /**
     * searByType = DocType INQUIRE 3
     *
     * @param context
     */
    public static void startActivityInquiry(Context context) {
        // Inquiry search: service class 0 with entrance 3. goDoctorDetailsTestActivity opens
        // details with the flag starter.
        launchActivity(context, INQUIRY_SERVICECLASS, INQUIRY_ENTRANCE, null);
    }

    /**
     * searByType = DocType INQUIRE 4
     *
     * @param context
     * @param voucherInfo
     */
    public static void startActivityInquiryByVoucher(Context context, VoucherInfo voucherInfo) {
        // Card inquiry search: service class 0 with entrance 4 and the voucher.
        launchActivity(context, INQUIRY_SERVICECLASS, INQUIRY_CARDENTRANCE, voucherInfo);
    }

    /**
     * Pay-service search with a service class chosen by the caller and entrance 2.
     */
    public static void startActivityPayServices(Context context, Integer serviceClass) {
        launchActivity(context, serviceClass, PAY_ENTRANCE, null);
    }

    /**
     * Pay-service search by card: entrance 5, whose detail starter receives the voucher.
     */
    public static void startActivityPayServicesByCard(Context context, Integer serviceClass, VoucherInfo voucherInfo) {
        launchActivity(context, serviceClass, PAY_CARDENTRANCE, voucherInfo);
    }

    /**
     * Bundles the service class, entrance and voucher that initExtraIntentData reads back from the
     * INTEGER0, INTEGER and PARCELABLE extras. The voucher is null for the starters without a
     * card.
     */
    private static void launchActivity(Context context, Integer serviceClass, int entrance, VoucherInfo voucherInfo) {
        IntentClass intentClass = new IntentClass();
        intentClass.addInteger0(serviceClass);
        intentClass.addInteger(entrance);
        intentClass.addParcelable(voucherInfo);
        intentClass.bindIntent(context, DoctorSearchActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * Keyword search from home, using HOME_SEARCH_ENTRANCE.
     */
    public static void startActivity(Context context, String keyWord) {
        startActivity(context, keyWord, HOME_SEARCH_ENTRANCE);
    }

    /**
     * The keyword stored under DefaultkeyWord becomes mFromHistoryKeyWord. No service class is
     * added, so the fragment keeps -1 and sends none.
     */
    public static void startActivity(Context context, String keyWord, int entrance) {
        IntentClass intentClass = new IntentClass();
        intentClass.addBoolean1(true);
        intentClass.addString(DefaultkeyWord, keyWord);
        intentClass.addInteger(entrance);
        intentClass.bindIntent(context, DoctorSearchActivity.class);
        ActivityHelper.startActivity(intentClass);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
