/*
 * Shows a paged, pull-to-refresh list of doctors from a remote search, filtered by region,
 * department and sort order chosen in popups, with a keyword-search mode that shows history chips
 * and typed suggestions. The static launchers put a serviceClass, an entrance type and an optional
 * voucher or keyword into the intent, and initExtraIntentData reads them back. initOthers then
 * builds the list, the data source, the popups, the department list and the history. Each page
 * load reads the current checkbox labels, keyword and voucher into searchApi.doSearchRequest and
 * hands the page to mvcHelper. Up to five history keywords live in historyKeywords and are written
 * to the cache in onDestroy; the entrance type also decides the title, the back behaviour and
 * which detail screen a doctor tap opens.
 */
package com.obribex.children.ui.hospitalize.doctor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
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
import com.obribex.child.ui.widget.DepartPopupWindow;
import com.obribex.child.ui.widget.PipePopupWindow;
import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.children.ui.home.ChatForSecActivity;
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
import com.obribex.commons.manager.LoginManager;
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
 * Acts as the key listener for editSearch, handling Enter and Back, and as the selection callback
 * for the department popup through select(String).
 */
public class DoctorSearchActivity extends EBBaseActivity implements View.OnKeyListener, DepartPopupWindow.OnItemSelect<String> {
    /**
     * Read from the INTEGER0 extra with a default of -1; a value of -1 is sent to the search as
     * null.
     */
    Integer serviceClass;
    /**
     * Set only for the voucher (card) entrances; initListView hands it to mvcHelper only if it is
     * already set when the list is built.
     */
    String emptyTip;
    @BindView(com.mingle.headsUp.R.id.header_center_tv)
    TextView mHeaderTv;
    @BindView(R.id.header_center)
    View header_center;
    PopupWindow popupWindow;
    @RpcService
    SearchApi searchApi;
    @RpcService
    DbDataApi dbDataApi;
    @BindView(com.mingle.headsUp.R.id.edit_search)
    EditText editSearch;
    @BindView(com.mingle.headsUp.R.id.tel_edittext_right_image)
    ImageButton telEdittextRightImage;
    @BindView(com.mingle.headsUp.R.id.header_left_iv)
    ImageView headerLeftIv;
    @BindView(com.mingle.headsUp.R.id.iv_ic_search)
    TextView ivIcSearch;
    @BindView(com.mingle.headsUp.R.id.search_ll)
    LinearLayout mSearchLl;
    /**
     * When present, the search is limited to the voucher's doctorIds and minimum use price, and
     * the voucher is passed on to the detail screens.
     */
    VoucherInfo voucherInfo;
    /**
     * Most recent keyword first. It stays null until readHistory finds cached history or
     * saveHistory adds the first keyword.
     */
    List<String> historyKeywords;
    @BindView(com.mingle.headsUp.R.id.ptrFrameLayout)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(com.mingle.headsUp.R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_search)
    LinearLayout mLayoutSearch;
    @BindView(R.id.layout_history_title)
    LinearLayout layoutHistoryTitle;
    @BindView(R.id.layout_history_value)
    WrapLayout layoutHistoryValue;
    @BindView(R.id.history_title)
    TextView historyTitle;
    @BindView(R.id.history_recyclerview)
    RecyclerView historyRecyclerview;
    GlobalSearchForKeyWordListAdapter historyAdapter;
    @BindView(R.id.layout_value_layout)
    LinearLayout layoutValueLayout;
    @BindView(R.id.layout_history_layout)
    RelativeLayout layoutHistoryLayout;
    @BindView(R.id.search_category_ll)
    LinearLayout mSearchCategoryLl;
    /**
     * Drives refresh and load-more for the doctor list; its data comes from dataSource, whose load
     * callback is installed in setupDataSource.
     */
    private MVCHelper<List<NoteBean.DoctorSearchsBean>> mvcHelper;
    private DossierDataSource<List<NoteBean.DoctorSearchsBean>> dataSource;
    /**
     * Parsed from a bundled assets JSON file; onPipeItemClick asks it for the cities of a chosen
     * province.
     */
    private ProvinceCityBean provinceCities;
    private DoctorRVAdapter doctorAdapter;
    @BindView(R.id.remove_searches)
    ImageView removeSearches;
    /**
     * Its label is sent as the depart search parameter only when the field is non-null.
     */
    private CheckBox levelCb;
    @BindView(R.id.depart_cb)
    CheckBox mDepartCb;
    @BindView(R.id.province_cb)
    CheckBox mProvinceCb;
    @BindView(R.id.smart_cb)
    CheckBox mSmartCb;
    /**
     * Pixel size of base_dimen. createHistoryView multiplies it by ten for chip padding, so it
     * must be set before createHistoryViews runs, as initOthers does.
     */
    int paddingUnit;
    /**
     * Rows of the province popup. Entry 0 is also one of the two labels that loadDatas treats as
     * no province filter.
     */
    final String[] provinceNames = new String[]{"\u5168\u56fd", "\u5317\u4eac", "\u5929\u6d25", "\u4e0a\u6d77", "\u91cd\u5e86", "\u6cb3\u5317",
            "\u5c71\u897f", "\u5185\u8499\u53e4", "\u8fbd\u5b81", "\u5409\u6797", "\u9ed1\u9f99\u6c5f", "\u6c5f\u82cf",
            "\u6d59\u6c5f", "\u5b89\u5fbd", "\u798f\u5efa", "\u6c5f\u897f", "\u5c71\u4e1c", "\u6cb3\u5357",
            "\u6e56\u5317", "\u6e56\u5357", "\u5e7f\u4e1c", "\u5e7f\u897f", "\u7518\u8083", "\u56db\u5ddd",
            "\u8d35\u5dde", "\u9655\u897f", "\u7518\u8083", "\u5b81\u590f", "\u65b0\u7586", "\u6d77\u5357",
            "\u4e91\u5357", "\u897f\u85cf", "\u9752\u6d77"};
    /**
     * Rows of the sort popup. Entry 0 means no sort; choosing entry i sends sortNum i - 1, so the
     * third entry (index 2) sends 1.
     */
    final String[] sortNames = new String[]{"\u667a\u80fd\u6392\u5e8f", "\u4ef7\u683c\u7531\u9ad8\u5230\u4f4e",
            "\u4ef7\u683c\u7531\u4f4e\u5230\u9ad8", "\u804c\u79f0", "\u597d\u8bc4\u7387", "\u56de\u590d\u901f\u5ea6",
            "\u8d2d\u4e70\u6570\u91cf"};
    /**
     * When non-null, showBrowseMode pushes these results back into doctorAdapter.
     */
    ArrayList<NoteBean.DoctorSearchsBean> searchResults;
    private PipePopupWindow pipePopup;
    private DepartPopupWindow departPopup;
    /**
     * Built lazily on first use and then reused each time the matching popup is shown.
     */
    private CommonAdapter<String> provinceAdapter, cityAdapter, smartSortAdapter;
    /**
     * Background colours for the selected and unselected rows in the province and sort popups.
     */
    private int selectedColor = Color.parseColor("#ffffff"), unselectedColor = Color.parseColor("#fafafa");
    @DrawableRes
    int emptyIconRes = R.drawable.empty_service_status_icon;
    /**
     * Cache key under which onDestroy writes the history JSON and from which readHistory reads it.
     */
    private static final String HISTORY_CACHE_KEY = "doctor_search_activity_v2_cache";
    /**
     * Category ids for pipePopup content: onPipeItemClick treats TYPE_DEFAULT as a province row,
     * TYPE_ALT as a city row and TYPE_SMART as a sort row.
     */
    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_ALT = 1;
    private static final int TYPE_SMART = 3;
    public static final int INQUIRY_SERVICECLASS = 0;
    /**
     * Number of doctors requested per page.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Keyword sent with every page load; null means no keyword. It is set from the DefaultkeyWord
     * extra, the search box or a history chip, and reset to null by the clear button.
     */
    private String keyword = null;
    /**
     * Entrance types travel in the INTEGER extra and choose the title, the back behaviour, the
     * detail screen and whether a voucher is read.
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
     * serviceClass value used by the consultation launchers.
     */
    public static final int SERVICECLASS_CONSULTATION = 11;
    public static final int HOME_SEARCH_ENTRANCE = 12;
    public static final int HOME_DOCTOR_ENTRANCE = 14;
    public static final int HOME_INQUIRY_ENTRANCE = 15;
    private int entranceType;
    /**
     * Pool of reusable history chips, filled by createHistoryViews. refreshHistoryView shows
     * keyword i in chip i, so the pool size must be at least the five keywords saveHistory keeps.
     */
    List<TextView> historyViews = new ArrayList<>();
    int historyViewCount = 5;
    /**
     * Extra key for a preset keyword; when the extra is present, initExtraIntentData hides the
     * browse bar.
     */
    public final static String DefaultkeyWord = "DefaultkeyWord";
    /**
     * Taken from the STRING extra and passed only to DoctorTeamDetailsActivity.
     */
    private String extraString;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views and @RpcService fields are bound before initSteps, so the code it runs can use
        // mHeaderTv, searchApi, dbDataApi and the other bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_search_layout);
        ButterKnife.bind(this);
        Thunder.bind(this);
        initSteps();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs the setup steps again on the already bound views without binding again.
        super.onNewIntent(intent);
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Thunder.unbind(this);
        if (historyKeywords != null && historyKeywords.size() > 0) {
            String jsonData = JsonUtils.objectToJson(historyKeywords);
            TaskManager.getInstance(context).saveCacheStr(HISTORY_CACHE_KEY, jsonData);
        } else {
            TaskManager.getInstance(context).saveCacheStr(HISTORY_CACHE_KEY, emptyCacheMarker);
        }

    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            extraString = bundle.getString("STRING");
            keyword = bundle.getString(DefaultkeyWord);
            // A preset keyword is searched straight away, so the browse bar that opens the
            // separate keyword screen is hidden.
            if (keyword != null) {
                mLayoutSearch.setVisibility(View.GONE);
            }
            serviceClass = bundle.getInt("INTEGER0", -1);
            entranceType = bundle.getInt("INTEGER", DEFAULT_ENTRANCE);
            // The home doctor entrance opens directly in search mode, showing the search box
            // instead of the title.
            if (entranceType == HOME_DOCTOR_ENTRANCE) {
                showSearchMode();
            } else if (entranceType == INQUIRY_CARDENTRANCE || entranceType == PAY_CARDENTRANCE || entranceType == CONSULTATION_CARDENTRANCE || entranceType == FRIEND_CARDENTRANCE) {
                emptyTip = "\u8be5\u4f18\u60e0\u5238\u6307\u5b9a\u533b\u751f\u5df2\u5173\u95ed\u6b64\u670d\u52a1";
                voucherInfo = (VoucherInfo) bundle.getParcelable("PARCELABLE");
            }
        }
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        if (entranceType == DEFAULT_ENTRANCE) {
            mHeaderTv.setText("\u533b\u7597\u670d\u52a1");
        } else if (entranceType == HOME_INQUIRY_ENTRANCE)
            mHeaderTv.setText("\u5728\u7ebf\u54a8\u8be2");

    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initListView();
        setupDataSource(dataSource);
        mvcHelper.refresh();
        // Needed only later, when a province row is tapped and its cities are looked up.
        provinceCities = JSON.parseObject(DisplayUtil.getFromAssets(context, "provinceAndCities.json"), ProvinceCityBean.class);
        initFilterCheckBoxes();
        initPipePopup();
        loadDepartments();
        paddingUnit = getResources().getDimensionPixelSize(com.obribex.base.R.dimen.base_dimen);
        editSearch.setOnKeyListener(this);
        bindSearchInput(editSearch, (ImageButton) findViewById(com.mingle.headsUp.R.id.tel_edittext_right_image));
        historyRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        historyAdapter = new GlobalSearchForKeyWordListAdapter(this);
        historyRecyclerview.setAdapter(historyAdapter);
        removeSearches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clearing asks for confirmation first. On confirm, the history sections are
                // hidden and the in-memory list is emptied; onDestroy then stores the empty
                // marker.
                showDialog("\u786e\u5b9a\u5220\u9664\u5168\u90e8\u5386\u53f2\u8bb0\u5f55\uff1f", "\u63d0\u793a", "\u786e\u5b9a", "\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        layoutHistoryValue.setVisibility(View.GONE);
                        layoutHistoryTitle.setVisibility(View.GONE);
                        historyKeywords.clear();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });
        // Chips must exist before readHistory's callback calls refreshHistoryView, which indexes
        // historyViews.
        createHistoryViews();
        readHistory();
        // The browse bar opens a separate keyword search screen with this screen's serviceClass,
        // entrance type and voucher.
        mLayoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentClass intentClass = new IntentClass();
                intentClass.addInteger0(serviceClass);
                intentClass.addInteger(entranceType);
                intentClass.addParcelable(voucherInfo);
                intentClass.bindIntent(context, DoctorSearchForKeyWordActivity.class);
                ActivityHelper.startActivity(intentClass);
                overridePendingTransition(com.mingle.headsUp.R.anim.view_alpha_in, 0);
            }
        });
        //<!--返回按钮-->
        headerLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBack();
            }
        });

    }

    /**
     * Home doctor and home search entrances always close the screen. Other entrances close only
     * from browse mode (browse bar visible); from search mode, Back first returns to browse mode.
     */
    private void handleBack() {
        if (entranceType == HOME_DOCTOR_ENTRANCE || entranceType == HOME_SEARCH_ENTRANCE) {
            finish();
        } else {
            if (mLayoutSearch.getVisibility() == View.VISIBLE) {
                finish();
            } else {
                showBrowseMode();
            }
        }
    }

    /**
     * Hides the browse bar and the title and shows the search box with its enabled search button,
     * then focuses the input for typing.
     */
    private void showSearchMode() {
        mLayoutSearch.setVisibility(View.GONE);
        mHeaderTv.setVisibility(View.GONE);
        header_center.setVisibility(View.GONE);
        ivIcSearch.setVisibility(View.VISIBLE);
        mSearchLl.setVisibility(View.VISIBLE);
        ivIcSearch.setEnabled(true);
        editSearch.requestFocus();
    }

    /**
     * Reverses showSearchMode and also hides the history panel and shows the results area again.
     */
    private void showBrowseMode() {
        mLayoutSearch.setVisibility(View.VISIBLE);
        layoutHistoryLayout.setVisibility(View.GONE);
        layoutValueLayout.setVisibility(View.VISIBLE);
        mHeaderTv.setVisibility(View.VISIBLE);
        header_center.setVisibility(View.VISIBLE);
        ivIcSearch.setVisibility(View.INVISIBLE);
        mSearchLl.setVisibility(View.GONE);
        ivIcSearch.setEnabled(false);
        if (searchResults != null) {
            doctorAdapter.notifyDataChanged(searchResults, true);
        }
    }

    private void createHistoryViews() {
        for (int indice = 0; indice < historyViewCount; indice++) {
            historyViews.add(createHistoryView());
        }
    }

    private TextView createHistoryView() {
        // Each chip shares the same background, padding (ten times paddingUnit) and colour, and a
        // tap searches its own text through reFresh.
        final TextView historyView = new TextView(this);
        historyView.setBackgroundResource(com.mingle.headsUp.R.drawable.tv_bg);
        int padding = paddingUnit * 10;
        historyView.setPadding(padding, padding, padding, padding);
        historyView.setGravity(Gravity.CENTER);
        historyView.setTextColor(getResources().getColor(com.mingle.headsUp.R.color.black));
        historyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reFresh(historyView);
            }
        });
        return historyView;
    }

    /**
     * fromHistoryClick is set before setText because the text watcher runs during setText and,
     * seeing the flag, hides the keyboard and runs performSearch instead of asking for
     * suggestions. saveHistory then moves the keyword to the front.
     */
    public void reFresh(TextView view) {
        String keyword = view.getText().toString().trim();
        this.keyword = keyword;
        fromHistoryClick = true;
        editSearch.setText(keyword);
        editSearch.setSelection(keyword.length());
        saveHistory(keyword);
    }

    public void readHistory() {
        // The cache read is asynchronous, so the history sections update only when the callback
        // arrives. An empty string or the empty marker hides them; anything else is parsed as a
        // JSON string list and drawn as chips.
        TaskManager.getInstance(this).queryCache(HISTORY_CACHE_KEY, new CacheStrGetTask.CacheStringListener() {
            @Override
            public void onCacheStringFinish(Object json) {
                String jsonString = (String) json;
                if (TextUtils.isEmpty(jsonString) || jsonString.equals(emptyCacheMarker)) {
                    layoutHistoryTitle.setVisibility(View.GONE);
                    layoutHistoryValue.setVisibility(View.GONE);
                } else {
                    layoutHistoryTitle.setVisibility(View.VISIBLE);
                    layoutHistoryValue.setVisibility(View.VISIBLE);
                    historyKeywords = JsonUtils.jsonToList(jsonString, String.class);
                    refreshHistoryView();
                }
            }
        });
    }

    private void initListView() {
        // Sets up pull-to-refresh with a header that closes over 800 ms and a vertical list.
        // MVCUltraHelper then joins the frame layout, doctorAdapter and dataSource into one
        // refresh and load-more pipeline.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setBackgroundColor(getResources().getColor(com.mingle.headsUp.R.color.divider_bg_color));
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setDurationToCloseHeader(800);
        header.setLastUpdateTimeRelateObject(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mvcHelper = new MVCUltraHelper<>(mPtrFrameLayout);
        mvcHelper.setEmptyDrawableRes(emptyIconRes);
        if (emptyTip != null) mvcHelper.setEmptyTextString(emptyTip);

        doctorAdapter = new DoctorRVAdapter(context, mRecyclerView);
        doctorAdapter.setHasHeader(false);
        dataSource = new DossierDataSource<>();

        mvcHelper.setAdapter(doctorAdapter);
        mvcHelper.setDataSource(dataSource);

        doctorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item) {
                onDoctorClick(view, (NoteBean.DoctorSearchsBean) item);
            }

            // A result with a non-empty doctorTeamId opens the team detail screen; any other
            // result opens the single-doctor detail chosen by entranceType.
            public void onDoctorClick(View view, NoteBean.DoctorSearchsBean item) {
                if (!TextUtils.isEmpty(item.doctorTeamId)) {
                    DoctorTeamDetailsActivity.open(context, item.doctorTeamId, entranceType, extraString, serviceClass, voucherInfo);
                } else {
                    goDoctorDetailsTestActivity(context, entranceType, item.doctorId, voucherInfo, mIntentClass.getInteger0());
                }
            }
        });
    }

    private void loadDepartments() {
        // The progress dialog stays up until departments are shown from the cache or the remote
        // request succeeds or fails. On a cache miss, the list is fetched with a null version.
        showProgressDialog("\u6b63\u5728\u52a0\u8f7d\u6570\u636e.....");
        TaskManager.getInstance(context).queryCache("DEPART_KEY", new CacheStrGetTask.CacheStringListener<DbDoctorLabelsVO.DbDoctorDepartmentsVO>() {
            @Override
            public void onCacheStringFinish(DbDoctorLabelsVO.DbDoctorDepartmentsVO o) {
                DbDoctorLabelsVO.DbDoctorDepartmentsVO departmentsVO = (DbDoctorLabelsVO.DbDoctorDepartmentsVO) o;
                if (departmentsVO != null) {
                    dismissProgressDialog();
                    showDeparts(departmentsVO.departments);
                } else {
                    requestDepartments(null);
                }
            }
        });


    }

    private void requestDepartments(String version) {

        // Only a non-empty list is shown, and only then are its version and JSON stored. The JSON
        // goes under DEPART_KEY, where loadDepartments looks first next time. An empty reply
        // leaves departPopup null, so showDepartPopup shows a toast instead.
        dbDataApi.getDoctorDepartments(version, new RpcServiceMassCallbackAdapter(context) {

            @Override
            public void success(Object response) {
                DbDoctorLabelsVO.DbDoctorDepartmentsVO departmentsVO = (DbDoctorLabelsVO.DbDoctorDepartmentsVO) response;
                dismissProgressDialog();
                if (departmentsVO.departments != null && departmentsVO.departments.size() > 0) {
                    showDeparts(departmentsVO.departments);
                    SettingUtil.setDepartmentsVersion(departmentsVO.version);
                    TaskManager.getInstance(context).saveCacheStr("DEPART_KEY", JSON.toJSON(departmentsVO).toString());
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                dismissProgressDialog();

                super.onFailed(errorCode, errorMessage);
            }
        });
    }

    private void showDeparts(List<String> data) {
        // The popup is created once and shares dismissListener, so closing it unchecks all three
        // filter boxes. set() routes the tapped row back to select().
        if (departPopup == null) {
            departPopup = new DepartPopupWindow(this);
            departPopup.setOnDismissListener(dismissListener);
        }
        departPopup.set(data, this);
    }

    @Override
    public void select(String s) {
        // A non-empty choice becomes the department checkbox label. One specific label is replaced
        // by the placeholder label that getDepartFilter treats as no filter. The list is refreshed
        // even when the choice is empty.
        departPopup.dismiss();
        if (!TextUtils.isEmpty(s)) {
            if (s.equals("\u5168\u90e8")) {
                s = "\u79d1\u5ba4";
            }
            mDepartCb.setText(s);
        }
        mvcHelper.refresh();
    }

    public static void goDoctorDetailsTestActivity(Context context, int entranceType, String doctorId, VoucherInfo voucherInfo, Integer serviceClass) {
        // Logs the tap with the doctor id and then picks the detail launcher by entrance type. An
        // entrance type with no case logs the tap but opens nothing.
        Statistic.onEvent(context, "doctorItemClick", doctorId);
        switch (entranceType) {
            case DEFAULT_ENTRANCE:
                DoctorDetailsActivity.startDoctorDetail(context, doctorId);
                break;
            case PAY_ENTRANCE:
                DoctorDetailsActivity.startDoctorDetailWithDetails(context, doctorId, serviceClass, null, null, null);
                break;
            case INQUIRY_ENTRANCE:
                DoctorDetailsActivity.startDoctorDetailWithType(context, doctorId, serviceClass, INQUIRY_ENTRANCE);
                break;
            case INQUIRY_CARDENTRANCE:
                DoctorDetailsActivity.startDoctorDetailWithVoucher(context, doctorId, voucherInfo);
                break;
            case PAY_CARDENTRANCE:
                DoctorDetailsActivity.startDoctorDetailWithDetails(context, doctorId, serviceClass, null, null, voucherInfo);
                break;
            case CONSULTATION_CARDENTRANCE:
                DoctorDetailsActivity.startDoctorDetailWithVoucher(context, doctorId, serviceClass, voucherInfo);
                break;
            case CONSULTATION_ENTRANCE:
                DoctorDetailsActivity.startDoctorDetailWithType(context, doctorId, serviceClass, CONSULTATION_ENTRANCE);
                break;
            case FRIEND_ENTRANCE:
                DoctorDetailsActivity.startDoctorDetailWithType(context, doctorId, serviceClass, FRIEND_ENTRANCE);
                break;
            case FRIEND_CARDENTRANCE:
                DoctorDetailsActivity.startDoctorDetailWithVoucher(context, doctorId, serviceClass, voucherInfo);
                break;
            case HOME_SEARCH_ENTRANCE:
                DoctorDetailsActivity.startDoctorDetail(context, doctorId);
                break;
            case HOME_DOCTOR_ENTRANCE:
                DoctorDetailsActivity.startDoctorDetail(context, doctorId);
                break;
            case HOME_INQUIRY_ENTRANCE:
                DoctorDetailsActivity.startDoctorDetailWithVoucherDefault(context, doctorId, voucherInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Installs the loader that the data source calls with a page index and a refresh flag. Each
     * call rebuilds the filters from the current checkbox labels, so changing a label and then
     * refreshing is enough to change the query.
     */
    private void setupDataSource(final DossierDataSource dataSource) {
        if (dataSource != null) {
            dataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
                @Override
                public void loadDatas(int indext, final boolean refresh) {
                    String province = null;

                    String depart = null;
                    Integer sortNum = null;
                    // The province label is sent unless it is the first provinceNames entry or the
                    // placeholder set in initFilterCheckBoxes. After a city is picked, the city
                    // name is sent in this parameter.
                    if (mProvinceCb != null && !mProvinceCb.getText().toString().equals("\u5168\u56fd") && !mProvinceCb.getText().toString().equals("\u6309\u5730\u533a")) {
                        province = mProvinceCb.getText().toString();
                    }
                    if (levelCb != null) {
                        depart = levelCb.getText().toString();
                    }
                    // The loop starts at 1 because sortNames[0] means no sort. For example, a
                    // label equal to sortNames[3] sends sortNum 2, and a label that matches no
                    // entry leaves sortNum null.
                    if (mSmartCb != null && !mSmartCb.getText().toString().equals("\u5168\u90e8") && !mSmartCb.getText().toString().equals("\u667a\u80fd\u6392\u5e8f")) {
                        for (int i = 1; i < sortNames.length; i++) {
                            if (mSmartCb.getText().toString().equals(sortNames[i])) {
                                sortNum = i - 1;
                                break;
                            }
                        }
                    }
                    String department = getDepartFilter();
                    // serviceClass of -1 is sent as null, otherwise as its decimal string. Without
                    // a voucher, doctorIds is null and the minimum price 0.0.
                    searchApi.doSearchRequest(null, keyword, 4, province, depart, sortNum, indext, PAGE_SIZE, null, null, null, serviceClass == -1 ? null : serviceClass + "", voucherInfo == null ? null : voucherInfo.doctorIds, voucherInfo == null ? 0.0 : voucherInfo.minUsePrice.doubleValue(), department, null, new RpcServiceMassCallbackAdapter(context) {
                        @Override
                        public void success(Object response) {
                            handleResult((List<NoteBean.DoctorSearchsBean>) response);
                        }

                        public void handleResult(List<NoteBean.DoctorSearchsBean> data) {

                            // An empty or null page moves mpage to getMaxPage() as the last page;
                            // otherwise mpage moves on by one page.
                            if (data == null || data.size() == 0) {
                                dataSource.setMpage(dataSource.getMaxPage());
                            } else {
                                dataSource.setMpage(dataSource.getMpage() + 1);
                            }
                            // A refresh replaces the list, while a load-more call adds the page to
                            // it.
                            if (refresh) {
                                mvcHelper.resultRefresh(data, null);
                            } else {
                                mvcHelper.resultloadMore(data, null);
                            }
                        }

                        @Override
                        public void failed(String errorCode, String error) {
                            super.failed(errorCode, error);
                            dismissProgressDialog();
                            if (mPtrFrameLayout != null) {
                                mPtrFrameLayout.refreshComplete();
                            }
                            if (mvcHelper != null) {
                                if (refresh) mvcHelper.resultRefresh(null, null);
                                else mvcHelper.resultloadMore(null, null);
                            }
                        }
                    });
                }
            });
        }
    }

    private void initFilterCheckBoxes() {
        // The province box starts on the placeholder label that loadDatas ignores. All three boxes
        // share one click listener, so at most one filter popup is open at a time.
        mProvinceCb.setText("\u6309\u5730\u533a");
        mSmartCb.setOnClickListener(filterClickListener);
        mDepartCb.setOnClickListener(filterClickListener);
        mProvinceCb.setOnClickListener(filterClickListener);
    }

    /**
     * Returns the department label, or null when it is empty or one of the two labels meaning all
     * departments.
     */
    private String getDepartFilter() {
        if (mDepartCb != null) {
            String department = mDepartCb.getText().toString();
            if (!TextUtils.isEmpty(department) && !department.equals("\u5168\u90e8") && !department.equals("\u79d1\u5ba4")) {
                return department;
            }
        }
        return null;
    }

    private View.OnClickListener filterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox cb = (CheckBox) v;
            // The checked state is read before all three boxes are unchecked and every popup is
            // closed. Only the tapped box is then checked again and its popup opened, and tapping
            // a box that was already checked just closes it. pipePopup is created in initOthers
            // right after these listeners are attached, before any tap can arrive.
            boolean checkedState = cb.isChecked();
            mProvinceCb.setChecked(false);
            mDepartCb.setChecked(false);
            mSmartCb.setChecked(false);
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            if (pipePopup.isShowing()) {
                pipePopup.dismiss();
            }

            if (departPopup != null && departPopup.isShowing()) {
                departPopup.dismiss();
            }
            if (checkedState) {
                cb.setChecked(true);
                switch (v.getId()) {

                    // Province and sort share pipePopup and differ only in the adapter they set;
                    // departments use their own popup.
                    case R.id.province_cb:
                        showProvincePopup();
                        showPipePopup(v);
                        break;
                    case R.id.smart_cb:
                        showSmartPopup();
                        showPipePopup(v);
                        break;
                    case R.id.depart_cb:
                        showDepartPopup(v);
                        break;
                    default:
                        break;
                }

            }
        }
    };
    /**
     * Shared by both popups, so closing either one by any means clears the checked look from all
     * filter boxes.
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
     * The province adapter is built once over provinceNames. A selected row gets the selected
     * background and the bar icon, and its right arrow is hidden.
     */
    private void showProvincePopup() {
        if (provinceAdapter == null) {
            provinceAdapter = new CommonAdapter<String>(context, com.mingle.headsUp.R.layout.popup_item, Arrays.asList(provinceNames)) {
                @Override
                protected void convert(ViewHolder holder, String t) {
                    bindText(holder, t);
                }

                protected void bindText(ViewHolder holder, String text) {
                    holder.setText(com.mingle.headsUp.R.id.content_tv, text);

                }

                @Override
                protected void invokeSelectedView(ViewHolder holder, boolean enable) {
                    holder.getConvertView().setBackgroundColor(enable ? selectedColor : unselectedColor);
                    holder.setViewVisible(com.mingle.headsUp.R.id.right_iv, enable ? View.GONE : View.VISIBLE);
                    holder.setViewVisible(com.mingle.headsUp.R.id.bar_iv, enable ? View.VISIBLE : View.GONE);

                }
            };
            provinceAdapter.setCategoryType(TYPE_DEFAULT);
        }
        pipePopup.setAdapter(provinceAdapter, TYPE_DEFAULT);
    }

    /**
     * Built with no rows; onPipeItemClick fills it with the cities of the tapped province before
     * it is shown.
     */
    private void showCityPopup() {
        if (cityAdapter == null) {
            cityAdapter = new CommonAdapter<String>(context, com.mingle.headsUp.R.layout.popup_item) {
                @Override
                protected void convert(ViewHolder holder, String t) {
                    bindText(holder, t);
                }

                protected void bindText(ViewHolder holder, String text) {
                    holder.setText(com.mingle.headsUp.R.id.content_tv, text);
                    holder.setViewVisible(com.mingle.headsUp.R.id.right_iv, View.GONE);
                }
            };
            cityAdapter.setCategoryType(TYPE_ALT);
        }
        pipePopup.setAdapter(cityAdapter, TYPE_ALT);
    }

    private void showPipePopup(View v) {
        if (pipePopup != null && v != null) {
            pipePopup.showPopupWindow(v);
        }
    }

    /**
     * departPopup is null until departments have been loaded from the cache or the server; until
     * then a toast is shown instead.
     */
    private void showDepartPopup(View v) {
        if (departPopup != null && v != null) {
            departPopup.showPopupWindow(v);
        } else {
            ToastUtil.toastShortShow(context, "\u672a\u67e5\u8be2\u5230\u79d1\u5ba4");
        }
    }

    private void showSmartPopup() {
        // The sort adapter is built once over sortNames, with TYPE_SMART as its category type.
        if (smartSortAdapter == null) {
            smartSortAdapter = new CommonAdapter<String>(context, R.layout.popup_smart_item, Arrays.asList(sortNames)) {
                @Override
                protected void convert(ViewHolder holder, String t) {
                    bindText(holder, t);
                }

                protected void bindText(ViewHolder holder, String text) {
                    holder.setText(com.mingle.headsUp.R.id.content_tv, text);
                }

                @Override
                protected void invokeSelectedView(ViewHolder holder, boolean enable) {
                    holder.getConvertView().setBackgroundColor(enable ? selectedColor : unselectedColor);
                }
            };
            smartSortAdapter.setCategoryType(TYPE_SMART);
        }
        pipePopup.setAdapter(smartSortAdapter, TYPE_DEFAULT);
    }

    private void initPipePopup() {
        if (pipePopup == null) {
            pipePopup = new PipePopupWindow(this);
            pipePopup.setLiteItemClickListener(new LiteItemClickListener() {
                @Override
                public void itemClick(int id, View view, Object o, Object o1) {
                    onPipeItemClick(id, view, (String) o, (String) o1);
                }

                // A city row (TYPE_ALT) puts the city on the province box and closes the popup. A
                // province row (TYPE_DEFAULT) keeps the popup open, swaps in that province's
                // cities and shows the province on the box. A sort row (TYPE_SMART) sets the sort
                // label. Any row that closes the popup refreshes the list, so picking a city leads
                // to a search with that city as the province parameter.
                public void onPipeItemClick(int id, View view, String parent, String item) {
                    boolean dismiss = true;
                    if (id == TYPE_ALT) {
                        if (!TextUtils.isEmpty(item)) {
                            mProvinceCb.setText(item);
                        }

                    } else {
                        // An empty parent leaves dismiss true, so the popup closes and the list
                        // reloads with unchanged labels.
                        if (!TextUtils.isEmpty(parent)) {
                            if (id == TYPE_DEFAULT) {
                                dismiss = false;
                                if (provinceCities != null) {
                                    showCityPopup();
                                    cityAdapter.setData(provinceCities.getTargetCities(parent), true);
                                    pipePopup.setAdapter(cityAdapter, TYPE_ALT);
                                }
                                mProvinceCb.setText(parent);


                            } else if (id == TYPE_SMART) {
                                mSmartCb.setText(parent);
                            }
                        }
                    }
                    if (dismiss) {
                        pipePopup.dismiss();
                        mvcHelper.refresh();
                    }
                }
            });
            pipePopup.setOnDismissListener(dismissListener);
        }
    }

    @OnClick({com.mingle.headsUp.R.id.iv_ic_search, R.id.iv_custom_service})
    protected void onClickSegmentTv(View view) {
        // The service button opens the chat only for a logged-in user and otherwise opens login.
        // The search button hides the keyboard, saves a non-empty keyword and searches even when
        // the box is empty, in which case keyword is an empty string, not null.
        switch (view.getId()) {
            case R.id.iv_custom_service:
                if (LoginManager.getInstance().isLogin()) {
                    ChatForSecActivity.startChatWithFlag(context, true);
                    Statistic.onEvent(context, "artificialLeadingExaminingClick");
                } else {
                    EBLoginActivity.startActivity(context);
                }
                break;
            case com.mingle.headsUp.R.id.iv_ic_search:

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editSearch.getWindowToken(), 0);

                keyword = editSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    saveHistory(editSearch.getText().toString().trim());
                }
                performSearch();
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean returnVal = false;
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editSearch.getWindowToken(), 0);
            keyword = editSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                saveHistory(editSearch.getText().toString().trim());
                performSearch();

            }
            returnVal = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                handleBack();
            }
            returnVal = true;
        }
        return returnVal;

    }

    private void saveHistory(String keyword) {
        // Keeps at most five keywords, most recent first. A repeated keyword moves to the front. A
        // new one is put in front, and when the list is full the last entry (index 4) is dropped
        // first. For example, [a,b,c,d,e] plus f gives [f,a,b,c,d], and adding c gives
        // [c,a,b,d,e].
        if (!TextUtils.isEmpty(keyword)) {
            if (historyKeywords == null) {
                historyKeywords = new ArrayList<String>();
                historyKeywords.add(keyword);
            } else {
                boolean sameEntity = false;
                if (!historyKeywords.isEmpty()) {
                    int size = historyKeywords.size();
                    for (int idx = 0; idx < size; idx++) {
                        if (historyKeywords.get(idx).equals(keyword)) {
                            sameEntity = true;
                            historyKeywords.remove(idx);
                            historyKeywords.add(0, keyword);
                            break;
                        }
                    }

                }

                if (!sameEntity) {
                    if (historyKeywords.size() < 5) {
                        historyKeywords.add(0, keyword);
                    } else {
                        historyKeywords.remove(4);
                        historyKeywords.add(0, keyword);
                    }
                }
            }
            refreshHistoryView();
        }
    }

    private void performSearch() {
        // Swaps the history panel for the filter bar and results, then reloads from the first page
        // with the current keyword and filters.
        layoutHistoryLayout.setVisibility(View.GONE);
        mSearchCategoryLl.setVisibility(View.VISIBLE);
        layoutValueLayout.setVisibility(View.VISIBLE);
        mSearchCategoryLl.setVisibility(View.VISIBLE);
        dataSource.refresh();
    }

    private void refreshHistoryView() {
        // All chips are removed before being added back, because the same TextView instances are
        // reused and each can have only one parent. When the list is empty, the sections are left
        // as they were.
        layoutHistoryValue.removeAllViews();
        if (historyKeywords != null && historyKeywords.size() > 0) {
            int size = historyKeywords.size();
            for (int indice = 0; indice < size; indice++) {
                TextView historyView = historyViews.get(indice);
                historyView.setText(historyKeywords.get(indice));
                layoutHistoryValue.addView(historyView);

            }
            layoutHistoryValue.setVisibility(View.VISIBLE);
            layoutHistoryTitle.setVisibility(View.VISIBLE);
        }
    }

    // Cached in place of the history when there is nothing to keep
    String emptyCacheMarker = "IAMNULL@@";

    /**
     * Set by reFresh and cleared by the next afterTextChanged, which tells the watcher that the
     * text came from a history chip and not from typing.
     */
    boolean fromHistoryClick = false;

    private void bindSearchInput(final EditText input, final ImageButton clearButton) {
        // Tapping the input brings back the history panel and hides the filters and results until
        // a search runs.
        input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutHistoryLayout.setVisibility(View.VISIBLE);
                mSearchCategoryLl.setVisibility(View.GONE);
                layoutValueLayout.setVisibility(View.GONE);

            }
        });
        input.addTextChangedListener(new TextWatcher() {
            String currentText;
            String beforeText;
            int selectionStart;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int len = input.getText().toString().length();
                currentText = s.toString().trim();
                if (len > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                selectionStart = after;
                // The trimmed text before the change, compared with the new trimmed text so that a
                // suggestion request is sent only when they differ.
                beforeText = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A history-chip change searches at once and returns, so no suggestion request is
                // sent for that change.
                if (fromHistoryClick) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editSearch.getWindowToken(), 0);
                    performSearch();
                    fromHistoryClick = false;
                    return;
                }
                // Empty text hides the suggestion list and brings back the history sections, but
                // only if there are saved keywords.
                if (TextUtils.isEmpty(currentText)) {
                    historyRecyclerview.setVisibility(View.GONE);
                    if (historyKeywords != null && historyKeywords.size() > 0) {
                        layoutHistoryValue.setVisibility(View.VISIBLE);
                        layoutHistoryTitle.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Changes to surrounding spaces alone, such as typing a trailing space, send
                    // no request. A reply with no suggestions keeps the history visible; only a
                    // non-empty list replaces it.
                    if (!beforeText.equals(currentText))
                        searchApi.doSearchInputWordRequest(4, currentText, new RpcServiceMassCallbackAdapter(context) {
                            @Override
                            public void success(Object response) {
                                showAssociatingWords((InputWordBean) response);
                            }

                            public void showAssociatingWords(InputWordBean inputWordBean) {
                                if (inputWordBean.associatingInputWords != null && inputWordBean.associatingInputWords.size() != 0) {
                                    layoutHistoryValue.setVisibility(View.GONE);
                                    layoutHistoryTitle.setVisibility(View.GONE);
                                    historyRecyclerview.setVisibility(View.VISIBLE);
                                    historyAdapter.setInputWordLists(inputWordBean.associatingInputWords);
                                }
                            }
                        });

                }
            }

        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // keyword is reset to null so that the next page load sends no keyword. setText
                // then fires the watcher's empty-text path, which shows the history again.
                keyword = null;
                input.setText("");
                input.requestFocus();
            }
        });
    }

    /**
     * Opens the screen without adding any serviceClass, entrance type, keyword or voucher extras
     * here.
     */
    public static void startActivity(Context context) {
        IntentClass intentClss = new IntentClass();
        intentClss.bindIntent(context, DoctorSearchActivity.class);
        ActivityHelper.startActivity(intentClss);
    }

    /**
     * The consultation launchers pass SERVICECLASS_CONSULTATION, without a voucher or with one.
     */
    public static void startActivityConsultation(Context context) {
        launchWithType(context, SERVICECLASS_CONSULTATION, CONSULTATION_ENTRANCE, null);
    }

    public static void startActivityConsultationByVoucher(Context context, VoucherInfo voucherInfo) {
        launchWithType(context, SERVICECLASS_CONSULTATION, CONSULTATION_CARDENTRANCE, voucherInfo);
    }

    public static void startActivityFriend(Context context) {
        // The friend launchers pass serviceClass 22 directly.
        launchWithType(context, 22, FRIEND_ENTRANCE, null);
    }

    public static void startActivityFriendByVoucher(Context context, VoucherInfo voucherInfo) {
        launchWithType(context, 22, FRIEND_CARDENTRANCE, voucherInfo);
    }

    public static void startActivityInquiry(Context context) {
        launchWithType(context, INQUIRY_SERVICECLASS, INQUIRY_ENTRANCE, null);
    }

    /**
     * Same value that startActivityCallService passes as its serviceClass literal, together with
     * the inquiry entrance.
     */
    public static final int CALL_SERVICECLASS = 25;

    public static void startActivityCallService(Context context) {
        launchWithType(context, 25, INQUIRY_ENTRANCE, null);
    }

    public static void startActivityInquiryServiceHome(Context context) {
        launchWithType(context, INQUIRY_SERVICECLASS, HOME_INQUIRY_ENTRANCE, null);
    }

    public static void startActivityInquiryByVoucher(Context context, VoucherInfo voucherInfo) {
        launchWithType(context, INQUIRY_SERVICECLASS, INQUIRY_CARDENTRANCE, voucherInfo);
    }

    /**
     * The caller chooses the serviceClass, and it reaches both the search request and the detail
     * screen.
     */
    public static void startActivityPayServices(Context context, Integer serviceClass) {
        launchWithType(context, serviceClass, PAY_ENTRANCE, null);
    }

    public static void startActivityPayServicesByCard(Context context, Integer serviceClass, VoucherInfo voucherInfo) {
        launchWithType(context, serviceClass, PAY_CARDENTRANCE, voucherInfo);
    }

    /**
     * The values are read back by initExtraIntentData as serviceClass, entranceType and
     * voucherInfo.
     */
    private static void launchWithType(Context context, Integer serviceClass, int type, VoucherInfo voucherInfo) {
        IntentClass intentClass = new IntentClass();
        intentClass.addInteger0(serviceClass);
        intentClass.addInteger(type);
        intentClass.addParcelable(voucherInfo);
        intentClass.bindIntent(context, DoctorSearchActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    public static void startActivity(Context context, String keyword) {
        // A keyword launch defaults to the home search entrance, so Back closes the screen
        // directly.
        startActivity(context, keyword, HOME_SEARCH_ENTRANCE);
    }

    public static void startActivity(Context context, String keyword, int i) {
        // The entrance type is supplied by the caller. No serviceClass is added, so
        // initExtraIntentData falls back to -1 and the search sends serviceClass as null. The
        // keyword hides the browse bar.
        IntentClass intentClass = new IntentClass();
        intentClass.addBoolean1(true);
        intentClass.addString(DefaultkeyWord, keyword);
        intentClass.addInteger(i);
        intentClass.bindIntent(context, DoctorSearchActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

}
