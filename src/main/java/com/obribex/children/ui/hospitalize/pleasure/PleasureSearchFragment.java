/*
 * Shows a pull-to-refresh, paged list of doctors found by keyword and narrowed by three filter
 * check boxes: region, department and sort order. Each page load reads the current check box
 * labels, turns them into request parameters and calls the search service. The results go to a
 * list helper that handles refresh, load-more and the empty state. Department names come from a
 * local cache, or from the server when the cache is empty, and the server result is then cached.
 * Region and sort share one two-column popup: picking a province fills the city column and keeps
 * the popup open, while any other pick closes it and reloads.
 */
package com.obribex.children.ui.hospitalize.pleasure;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.fragment.EBBaseFragment;
import com.obribex.child.ui.widget.DepartPopupWindow;
import com.obribex.child.ui.widget.PipePopupWindow;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.children.ui.hospitalize.ServiceCircleActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorSearchActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorTeamDetailsActivity;
import com.obribex.commons.api.DbDataApi;
import com.obribex.commons.api.SearchApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.CommonAdapter;
import com.obribex.commons.common.adapter.DoctorRVAdapter;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.DbDoctorLabelsVO;
import com.obribex.commons.entity.response.NoteBean;
import com.obribex.commons.entity.response.ProvinceCityBean;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.listener.LiteItemClickListener;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.util.ToastUtil;
import com.obribex.child.ui.adapter.DossierDataSource;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;
import com.obribex.mass.R;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.Arrays;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * 医生搜索列表页
 * 区域、科室、智能排序
 */
public class PleasureSearchFragment extends EBBaseFragment implements DepartPopupWindow.OnItemSelect<String> {

    /**
     * Entrance used when the launching intent has no "INTEGER" extra; with DEFAULT_ENTRANCE it is
     * one of the two values for which goDoctorDetailsTestActivity opens doctor details.
     */
    public static final int SEARCH_PLEASURE_ENTRANCE = 16;
    private static final String CACHE_KEY_DOCTOR_SEARCH = "doctor_search_activity_v2_cache";
    public static final String DefaultkeyWord = "DefaultkeyWord";
    public static final int DEFAULT_ENTRANCE = 1;
    /**
     * Number of doctors asked for in every search request.
     */
    private static final int PAGE_SIZE = 20;
    private static final int ENTRANCE_SEARCH = 1;
    /**
     * Category types given to the adapters. They match the type values handled in the pipe popup's
     * item click: 0 province, 1 city, 3 sort.
     */
    private static final int CATEGORY_SMART = 3;
    private static final int CATEGORY_PROVINCE = 0;
    /**
     * Assigned by the generated binder when Thunder.bind runs and set back to null on unbind, so
     * it is null before onCreateView and after onDestroy.
     */
    @RpcService
    SearchApi searchApi;
    @RpcService
    DbDataApi dbDataApi;
    /**
     * Optional empty-list message; it must be set before initRefresh runs, and when it is null a
     * fixed default text is used.
     */
    String emptyText;
    PopupWindow popupWindow;
    /**
     * When present, its doctorIds and minUsePrice narrow the search and it is passed on to the
     * team detail screen; when null the search sends null ids and a minimum price of 0.0.
     */
    VoucherInfo voucherInfo;
    int baseDimen;
    View searchLine;
    @BindView(R.id.depart_cb)
    CheckBox mDepartCb;
    @BindView(R.id.layout_value_layout)
    LinearLayout mLayoutValueLayout;
    @BindView(R.id.province_cb)
    CheckBox mProvinceCb;
    @BindView(com.mingle.headsUp.R.id.ptrFrameLayout)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(com.mingle.headsUp.R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.search_category_ll)
    LinearLayout mSearchCategoryLl;
    @BindView(R.id.smart_cb)
    CheckBox mSmartCb;
    private String extraString;
    /**
     * -1 means no service-class filter; any other value is sent to the search as a decimal string,
     * e.g. 2 becomes "2".
     */
    Integer serviceClass = -1;
    private MVCHelper<List<NoteBean.DoctorSearchsBean>> mvcHelper;
    private DossierDataSource<List<NoteBean.DoctorSearchsBean>> dataSource;

    /**
     * 数据
     */
    private ProvinceCityBean provinceCities;

    /**
     * 适配器
     */
    private DoctorRVAdapter doctorAdapter;
    private CommonAdapter<String> smartAdapter;
    /**
     * Source of the city search parameter; while it is null the city parameter stays null.
     */
    private CheckBox subCheckBox;
    /**
     * Shared two-column popup used by both the region and sort filters; the matching adapter is
     * put into it before each show.
     */
    private PipePopupWindow pipePopupWindow;
    /**
     * 科室
     */
    private DepartPopupWindow departPopupWindow;

    /**
     * Region labels for column 0 of the pipe popup; "全国" means no province filter, and loadDatas
     * checks for it by text.
     */
    final String[] provinces = new String[]{"全国", "北京", "天津", "上海", "重庆", "河北", "山西", "内蒙古", "辽宁", "吉林", "黑龙江", "江苏", "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "广西", "甘肃", "四川", "贵州", "陕西", "甘肃", "宁夏", "新疆", "海南", "云南", "西藏", "青海"};

    private CommonAdapter<String> provinceAdapter;

    private CommonAdapter<String> cityAdapter;
    /**
     * Sort labels whose positions drive the sortType sent to the server; index 0 never produces a
     * sortType (see loadDatas).
     */
    final String[] sortOptions = new String[]{"综合排序", "价格由高到低", "价格由低到高", "职称", "好评率", "回复速度", "购买数量"};
    /**
     * Row background for the selected item in the province and sort lists.
     */
    private int selectedColor = Color.parseColor("#ffffff");
    /**
     * Row background for unselected items in those lists.
     */
    private int unselectedColor = Color.parseColor("#fafafa");
    @DrawableRes
    int emptyIconRes = R.drawable.empty_service_status_icon;
    private String keyWord = null;
    /**
     * Chooses which detail flows a row click may open; replaced by the intent's "INTEGER" extra
     * when present.
     */
    private int entrance = SEARCH_PLEASURE_ENTRANCE;
    boolean needRefresh = false;
    /**
     * Shared by the three filter check boxes. Android toggles the box before this runs, so checked
     * holds the new state. All boxes are cleared and all popups closed first so that at most one
     * filter popup is open, then the clicked box is re-checked and its popup shown only if it was
     * just turned on; tapping an open filter again just closes it.
     */
    private View.OnClickListener checkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final CheckBox checkBox = (CheckBox) v;
            boolean checked = checkBox.isChecked();
            mProvinceCb.setChecked(false);
            mDepartCb.setChecked(false);
            mSmartCb.setChecked(false);
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            // Relies on initPipePopup having run in initOthers, since pipePopupWindow is used here
            // without a null check.
            if (pipePopupWindow.isShowing()) {
                pipePopupWindow.dismiss();
            }
            if (departPopupWindow != null && departPopupWindow.isShowing()) {
                departPopupWindow.dismiss();
            }
            if (checked) {
                checkBox.setChecked(true);
                switch (v.getId()) {
                    case R.id.province_cb:
                        Statistic.onEvent(context, "hospitalareaClick");
                        // Province and sort both load their own adapter into the same pipe popup
                        // and then show it anchored to the clicked box.
                        showProvincePopup();
                        showPipePopup(v);
                        break;
                    case R.id.smart_cb:
                        showSmartPopup();
                        showPipePopup(v);
                        break;
                    case R.id.depart_cb:
                        Statistic.onEvent(context, "hospitalDepartmentClick");
                        // Separate popup that exists only after departments have been loaded;
                        // otherwise showDepartPopup shows a toast.
                        showDepartPopup(v);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Attached to both the pipe popup and the department popup, so closing either one, by an
     * outside tap or an item pick, unchecks all three boxes.
     */
    BasePopupWindow.OnDismissListener dismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            mSmartCb.setChecked(false);
            mDepartCb.setChecked(false);
            mProvinceCb.setChecked(false);
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_pleasure_search, viewGroup, false);
        // Thunder.bind must run before initSteps so that searchApi and dbDataApi are set when
        // loading starts.
        bind = ButterKnife.bind(this, view);
        Thunder.bind(this);
        searchLine = view.findViewById(R.id.search_line);
        initSteps();
        return view;
    }


    @Override
    public void onDestroy() {
        // Thunder.bind in onCreateView and Thunder.unbind here come as a pair.
        super.onDestroy();
        Thunder.unbind(this);
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Values come from the host activity's intent, not from fragment arguments; missing extras
        // leave the defaults: keyWord null, serviceClass -1, entrance 16.
        Intent intent = getActivity().getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            extraString = bundle.getString("STRING");
            keyWord = bundle.getString(PleasureSearchFragment.DefaultkeyWord);
            serviceClass = bundle.getInt("INTEGER0", -1);
            entrance = bundle.getInt("INTEGER", SEARCH_PLEASURE_ENTRANCE);
        }
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // initRefresh must run before bindDataSource because it creates dataSource; bindDataSource
        // does nothing with a null source.
        initRefresh();
        bindDataSource(dataSource);

        // Province-to-city table parsed from an asset file; it fills the city column when a
        // province is picked.
        provinceCities = JSON.parseObject(DisplayUtil.getFromAssets(context, "provinceAndCities.json"), ProvinceCityBean.class);
        initCheckBoxes();
        initPipePopup();
        baseDimen = getResources().getDimensionPixelSize(com.obribex.base.R.dimen.base_dimen);
        // The first page loads at once only inside these three host activities; elsewhere the list
        // stays empty until a filter pick or department pick calls refresh.
        if (getActivity() instanceof Main3Activity || getActivity() instanceof PleasureSearchActivity || getActivity() instanceof ServiceCircleActivity)
            mvcHelper.refresh();

        // Runs after the popups exist; it opens a progress dialog that is closed by whichever load
        // path finishes.
        loadDepartmentCache();
    }

    /**
     * Stores the view's trimmed text as the new keyword and raises needRefresh without reloading,
     * so the keyword takes effect on the next refresh.
     */
    public void reFresh(TextView view) {
        final String text = view.getText().toString();
        keyWord = text.trim();
        needRefresh = true;
    }

    private void initRefresh() {
        PtrClassicDefaultHeader ptrClassicDefaultHeader = new PtrClassicDefaultHeader(context);
        ptrClassicDefaultHeader.setBackgroundColor(getResources().getColor(com.mingle.headsUp.R.color.divider_bg_color));
        mPtrFrameLayout.setHeaderView(ptrClassicDefaultHeader);
        mPtrFrameLayout.addPtrUIHandler(ptrClassicDefaultHeader);
        // Milliseconds the pull-to-refresh header takes to close after a load.
        mPtrFrameLayout.setDurationToCloseHeader(800);
        ptrClassicDefaultHeader.setLastUpdateTimeRelateObject(this);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The helper ties the pull-to-refresh layout, the adapter and the data source together;
        // the data source loads pages through the callback installed in bindDataSource.
        mvcHelper = new MVCUltraHelper<List<NoteBean.DoctorSearchsBean>>(mPtrFrameLayout);
        mvcHelper.setEmptyDrawableRes(emptyIconRes);
        if (emptyText != null)
            mvcHelper.setEmptyTextString(emptyText);
        else
            mvcHelper.setEmptyTextString("目前还没有医生哟");
        doctorAdapter = new DoctorRVAdapter(context, mRecyclerView);
        doctorAdapter.setHasHeader(false);

        dataSource = new DossierDataSource<List<NoteBean.DoctorSearchsBean>>();

        mvcHelper.setAdapter(doctorAdapter);
        mvcHelper.setDataSource(dataSource);
        // A row with a doctorTeamId opens team details with entrance, extra string, service class
        // and voucher; any other row goes through goDoctorDetailsTestActivity, which opens details
        // only for entrance 1 or 16.
        doctorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o) {
                handleItemClick(view, (NoteBean.DoctorSearchsBean) o);
            }

            public void handleItemClick(View view, NoteBean.DoctorSearchsBean o) {
                NoteBean.DoctorSearchsBean bean = o;
                if (!TextUtils.isEmpty(bean.doctorTeamId)) {
                    DoctorTeamDetailsActivity.open(context, bean.doctorTeamId, entrance, extraString, serviceClass, voucherInfo);
                } else {
                    goDoctorDetailsTestActivity(context, entrance, bean.doctorId, voucherInfo, mIntentClass.getInteger0());
                }
            }
        });
    }

    /**
     * 科室数据加载的优先顺序
     * 1.先取缓存
     * 2.缓存为空时再请求
     */
    private void loadDepartmentCache() {
        // Closed by handleCache on a cache hit, or by the success or failure path of
        // loadDepartments.
        showProgressDialog("正在加载数据.....");
        TaskManager.getInstance(getActivity()).queryCache("DEPART_KEY", new CacheStrGetTask.CacheStringListener<DbDoctorLabelsVO.DbDoctorDepartmentsVO>() {
            @Override
            public void onCacheStringFinish(DbDoctorLabelsVO.DbDoctorDepartmentsVO o) {
                handleCache((DbDoctorLabelsVO.DbDoctorDepartmentsVO) o);
            }

            public void handleCache(final DbDoctorLabelsVO.DbDoctorDepartmentsVO vo) {
                // A null value means nothing is cached, so the departments are fetched with a null
                // version.
                if (vo != null) {
                    dismissProgressDialog();
                    showDepartments(vo.departments);
                } else {
                    loadDepartments(null);
                }
            }
        });
    }

    private void loadDepartments(String version) {
        dbDataApi.getDoctorDepartments(version, new RpcServiceMassCallbackAdapter<DbDoctorLabelsVO.DbDoctorDepartmentsVO>(context) {
            @Override
            public void success(DbDoctorLabelsVO.DbDoctorDepartmentsVO dbDoctorDepartmentsVO) {
                handleDepartments(dbDoctorDepartmentsVO);
            }

            public void handleDepartments(DbDoctorLabelsVO.DbDoctorDepartmentsVO result) {
                dismissProgressDialog();
                // A null or empty department list leaves the version and the cache unchanged and
                // creates no popup, so tapping the department filter then shows the "未查询到科室"
                // toast.
                if (result.departments != null && result.departments.size() > 0) {
                    showDepartments(result.departments);
                    // Version and JSON are saved under the same "DEPART_KEY" that
                    // loadDepartmentCache reads, so the next visit is served from the cache.
                    SettingUtil.setDepartmentsVersion(result.version);
                    TaskManager.getInstance(context).saveCacheStr("DEPART_KEY", JSON.toJSON(result).toString());
                }
            };

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                dismissProgressDialog();
                super.onFailed(errorCode, errorMessage);
            }
        });
    }

    private void showDepartments(List<String> departments) {
        // Guards against load callbacks that arrive after onDestroyView.
        if (!destroyed) {
            // The popup is built once; later calls only replace its list, and this fragment
            // receives picks through select.
            if (departPopupWindow == null) {
                departPopupWindow = new DepartPopupWindow(getActivity());
                departPopupWindow.setOnDismissListener(dismissListener);
            }
            departPopupWindow.set(departments, this);
        }
    }

    /**
     * Called by the department popup. "全部" is shown as the placeholder "科室", and getDepartmentName
     * turns both back into null, so picking it clears the department filter. Empty text keeps the
     * old label but still reloads.
     */
    @Override
    public void select(String text) {
        departPopupWindow.dismiss();
        if (!TextUtils.isEmpty(text)) {
            String s = text.equals("全部") ? "科室" : text;
            mDepartCb.setText(s);
        }
        mvcHelper.refresh();
    }

    /**
     * Logs a click event on every call; only entrance 1 or 16 opens doctor details, and any other
     * entrance just logs and returns.
     */
    public static void goDoctorDetailsTestActivity(Context context, int entrance, String doctorId, VoucherInfo
            voucherInfo, Integer integer) {
        Statistic.onEvent(context, "doctorItemClick", doctorId);
        switch (entrance) {
            case DEFAULT_ENTRANCE:
            case SEARCH_PLEASURE_ENTRANCE:
                DoctorDetailsActivity.startDoctorDetail(context, doctorId);
                break;
            default:
                break;
        }
    }

    /**
     * Set in onDestroyView and read by showDepartments.
     */
    private boolean destroyed = false;

    /**
     * 绑定数据源
     *
     * @param dataSource 数据源
     */
    private void bindDataSource(DossierDataSource dataSource) {
        if (dataSource != null) {
            dataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
                /**
                 * 加载数据
                 *
                 * @param page    页码
                 * @param refresh 是否刷新
                 */
                @Override
                public void loadDatas(int page, final boolean refresh) {

                    // "全国" and "按地区" mean no province filter; any other label is sent as is,
                    // including the initial "深圳市" and a city name set by the city column.
                    String province = null, city = null;
                    if (mProvinceCb != null && !mProvinceCb.getText().toString().equals("全国") && !mProvinceCb.getText().toString().equals("按地区")) {
                        province = mProvinceCb.getText().toString();
                    }
                    if (subCheckBox != null) {
                        city = subCheckBox.getText().toString();
                    }
                    // Sort trace: label "价格由高到低" matches i = 1, so sortType is 0; "购买数量" matches i
                    // = 6, so sortType is 5. "综合排序" at index 0 and the placeholders "全部" and
                    // "智能排序" leave sortType null.
                    Integer sortType = null;
                    if (mSmartCb != null && !mSmartCb.getText().toString().equals("全部") && !mSmartCb.getText().toString().equals("智能排序")) {
                        for (int i = 1; i < sortOptions.length; i++) {
                            if (mSmartCb.getText().toString().equals(sortOptions[i])) {
                                sortType = i - 1;
                            }
                        }
                    }

                    final String departName = getDepartmentName();

                    // The fixed 4 and 1 are passed as they stand; service class -1 becomes null,
                    // and a missing voucher sends null ids and 0.0.
                    searchApi.doSearchRequest(null, keyWord, 4,
                            province, city,
                            sortType, page, PAGE_SIZE,
                            null,
                            null,
                            null,
                            serviceClass == -1 ? null : serviceClass + "",
                            voucherInfo != null ? voucherInfo.doctorIds : null,
                            voucherInfo != null ? voucherInfo.minUsePrice : 0.0,
                            departName,
                            1,
                            new RpcServiceMassCallbackAdapter<List<NoteBean.DoctorSearchsBean>>(context) {

                                @Override
                                public void success(List<NoteBean.DoctorSearchsBean> result) {
                                    handleResult(result);
                                }

                                public void handleResult(List<NoteBean.DoctorSearchsBean> result) {
                                    // A null or empty page moves the page counter to the data
                                    // source's max page to mark the end; otherwise the counter
                                    // moves up by one.
                                    if (result == null || result.size() == 0) {
                                        dataSource.setMpage(dataSource.getMaxPage());
                                    } else {
                                        dataSource.setMpage(dataSource.getMpage() + 1);
                                    }
                                    // The refresh flag from the request decides whether the
                                    // results replace the list or are appended to it.
                                    if (refresh) {
                                        mvcHelper.resultRefresh(result, null);
                                    } else {
                                        mvcHelper.resultloadMore(result, null);
                                    }
                                }

                                @Override
                                public void failed(String errorCode, String errorMessage) {
                                    // On failure, the dialog and the pull header are closed, then
                                    // a null result is reported in the same refresh or load-more
                                    // mode so the helper leaves its loading state.
                                    super.failed(errorCode, errorMessage);
                                    dismissProgressDialog();
                                    if (mPtrFrameLayout != null) {
                                        mPtrFrameLayout.refreshComplete();
                                    }
                                    if (mvcHelper != null) {
                                        if (refresh) {
                                            mvcHelper.resultRefresh(null, null);
                                        } else {
                                            mvcHelper.resultloadMore(null, null);
                                        }
                                    }
                                }
                            });
                }

            });
        }
    }

    /**
     * 初始化条件选择ui
     */
    private void initCheckBoxes() {
        // Initial region label; it is not a placeholder, so the first search sends it as the
        // province.
        mProvinceCb.setText("深圳市");
        //智能排序
        mSmartCb.setOnClickListener(checkClickListener);
        //科室
        mDepartCb.setOnClickListener(checkClickListener);
        //地区
        mProvinceCb.setOnClickListener(checkClickListener);
    }

    /**
     * Returns null for an empty label, "全部" or "科室"; any other label is sent as the department
     * name.
     */
    private String getDepartmentName() {
        String departName = null;
        if (mDepartCb != null) {
            departName = mDepartCb.getText().toString();
            if (TextUtils.isEmpty(departName) || departName.equals("全部") || departName.equals("科室")) {
                departName = null;
            }
        }
        return departName;
    }


    /**
     * 区域
     */

    private void showProvincePopup() {
        // The adapter is built once, reused, and shown in column 0.
        initProvinceAdapter();
        pipePopupWindow.setAdapter(provinceAdapter, 0);
    }

    private void initProvinceAdapter() {
        if (provinceAdapter == null) {
            provinceAdapter = new CommonAdapter<String>(context, com.mingle.headsUp.R.layout.popup_item, Arrays.asList(provinces)) {
                @Override
                protected void convert(ViewHolder holder, String text) {
                    bindText(holder, text);
                }

                protected void bindText(ViewHolder holder, String text) {
                    holder.setText(com.mingle.headsUp.R.id.content_tv, text);
                }

                // Selected rows get a white background and a bar with no arrow; unselected rows
                // get a light grey background and an arrow.
                @Override
                protected void invokeSelectedView(ViewHolder holder, boolean selected) {
                    holder.getConvertView().setBackgroundColor(selected ? selectedColor : unselectedColor);
                    holder.setViewVisible(com.mingle.headsUp.R.id.right_iv, selected ? View.GONE : View.VISIBLE);
                    holder.setViewVisible(com.mingle.headsUp.R.id.bar_iv, selected ? View.VISIBLE : View.GONE);
                }
            };
            provinceAdapter.setCategoryType(CATEGORY_PROVINCE);
        }
    }


    /**
     * Built once without data; each province pick supplies that province's cities through setData.
     * It is always placed in column 1.
     */
    private void prepareCityAdapter() {
        if (cityAdapter == null) {
            cityAdapter = new CommonAdapter<String>(context, com.mingle.headsUp.R.layout.popup_item) {
                @Override
                protected void convert(ViewHolder holder, String text) {
                    bindText(holder, text);
                }

                protected void bindText(ViewHolder holder, String content) {
                    holder.setText(com.mingle.headsUp.R.id.content_tv, content);
                    holder.setViewVisible(com.mingle.headsUp.R.id.right_iv, View.GONE);
                }
            };
            // Type 1 matches the city branch of the pipe popup's item click.
            cityAdapter.setCategoryType(1);
        }
        pipePopupWindow.setAdapter(cityAdapter, 1);
    }

    private void showPipePopup(View v) {
        if (pipePopupWindow != null && v != null) {
            pipePopupWindow.showPopupWindow(v);
        }
    }

    /**
     * A null popup means departments are not loaded yet or came back empty, so a toast is shown
     * instead.
     */
    private void showDepartPopup(View v) {
        if (departPopupWindow != null && v != null) {
            departPopupWindow.showPopupWindow(v);
        } else {
            ToastUtil.toastShortShow(context, "未查询到科室");
        }
    }

    private void showSmartPopup() {
        initSmartSortAdapter();
        pipePopupWindow.setAdapter(smartAdapter, 0);
    }

    /**
     * Built once; on selection only the row background changes.
     */
    private void initSmartSortAdapter() {
        if (smartAdapter == null) {
            smartAdapter = new CommonAdapter<String>(context, R.layout.popup_smart_item, Arrays.asList(sortOptions)) {
                @Override
                protected void convert(ViewHolder holder, String text) {
                    bindText(holder, text);
                }

                protected void bindText(ViewHolder holder, String text) {
                    holder.setText(com.mingle.headsUp.R.id.content_tv, text);
                }

                @Override
                protected void invokeSelectedView(ViewHolder holder, boolean selected) {
                    holder.getConvertView().setBackgroundColor(selected ? selectedColor : unselectedColor);
                }
            };
            smartAdapter.setCategoryType(CATEGORY_SMART);
        }
    }

    /**
     * Created once. Item picks are routed by type, and the shared dismiss listener unchecks the
     * boxes whenever the popup closes.
     */
    private void initPipePopup() {
        if (pipePopupWindow == null) {
            pipePopupWindow = new PipePopupWindow(this.getActivity());
            pipePopupWindow.setLiteItemClickListener(new LiteItemClickListener() {
                @Override
                public void itemClick(int type, View view, Object o, Object o1) {
                    handleLiteItemClick(type, view, (String) o, (String) o1);
                }

                public void handleLiteItemClick(int type, View view, String content, String subContent) {
                    boolean skipSearch = false;
                    // City pick: the region box takes the city name from subContent, so the next
                    // search sends that city name as its province.
                    if (type == 1) {
                        if (!TextUtils.isEmpty(subContent)) {
                            mProvinceCb.setText(subContent);
                        }
                    } else {
                        if (!TextUtils.isEmpty(content)) {
                            // Province pick: fills the city column and keeps the popup open by
                            // setting skipSearch. Without provinceCities the city column is not
                            // filled, but the label still changes and the popup stays open.
                            if (type == 0) {
                                skipSearch = true;
                                if (provinceCities != null) {
                                    prepareCityAdapter();
                                    cityAdapter.setData(provinceCities.getTargetCities(content), true);
                                    pipePopupWindow.setAdapter(cityAdapter, 1);
                                }
                                mProvinceCb.setText(content);
                            } else if (type == 3) {
                                mSmartCb.setText(content);
                            }
                        }
                    }
                    // Every other pick, including one with empty text, closes the popup and
                    // reloads from the first page.
                    if (!skipSearch) {
                        pipePopupWindow.dismiss();
                        mvcHelper.refresh();
                    }

                }
            });
            pipePopupWindow.setOnDismissListener(dismissListener);
        }
    }

    /**
     * Opens DoctorSearchActivity with no extras, so the fragment there uses its default values.
     */
    public static void startActivity(Context context) {
        IntentClass intentClass = new IntentClass();
        intentClass.bindIntent(context, DoctorSearchActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    public static void startActivity(Context context, String keyWord) {
        startActivity(context, keyWord, SEARCH_PLEASURE_ENTRANCE);
    }

    /**
     * The keyword goes under DefaultkeyWord, which initExtraIntentData reads back; the entrance is
     * added through addInteger.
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
        // From here on, showDepartments ignores department results that arrive late.
        destroyed = true;
    }
}
