/*
 * Runs a doctor search screen: a keyword plus region, sort and disease filters go to SearchApi,
 * and the result pages show in a pull-to-refresh list. onCreate reads the launch extras, wires the
 * filter check boxes and views, starts the first search and loads the saved search history. The
 * filters live in widget state: check box labels and the checked boxes in the screen popup. Both
 * request builders read that state every time. search always restarts at page 1 and replaces the
 * list, while loadMoreDataFromNet sends the current pageNo and appends, and each non-empty page
 * advances pageNo. Keywords are saved when a result is tapped, as a JSON list kept in the cache
 * oldest first and shown newest first, at most 10.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obribex.child.R;
import com.obribex.child.ui.adapter.DoctorSearchListAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.adapter.SearchHisAdapter;
import com.obribex.child.ui.widget.PipePopupWindow;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsTestActivity;
import com.obribex.commons.api.SearchApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.CommonAdapter;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.NoteBean;
import com.obribex.commons.entity.response.ProvinceCityBean;
import com.obribex.commons.listener.LiteItemClickListener;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.widget.VPullListView;
import com.obribex.commons.widget.iter.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import razerdp.basepopup.BasePopupWindow;

import thunder.annotations.RpcService;

/**
 * The activity handles the title-bar clicks, Enter in the search field, and the refresh and
 * load-more callbacks of the result list.
 */
public class DoctorSearchForKeyWordActivity extends EBBaseActivity implements OnClickListener, OnKeyListener, VPullListView.OnRefreshLoadingMoreListener {

    /*页码大小*/
    private static final int pageSize = 20;

    /**
     * Bundle key for the starting text query, which parseIntentBundle puts into keyWord.
     */
    private static final String DefaultkeyWord = "DefaultkeyWord";
    /**
     * Bundle key for the disease name, which becomes the default disease filter and picks the box
     * to pre-check in the screen popup.
     */
    private static final String DefaultkeyWordKeyName = "DefaultkeyWordKeyName"; //疾病
    /**
     * Bundle key for mDefaultKeyWord, which is sent first in every request; when it is present the
     * search toggle is hidden.
     */
    private static final String DefaultkeyWordKey = "DefaultkeyWordKey";
    private static final String DOCTORDTO = "DoctorDTO";
    /**
     * Bundle key for an int disease type; a missing value reads as -1 and is turned into null.
     */
    private static final String DOCTORTYPE = "DOCTORTYPE";
    /**
     * Filled through the RpcService annotation rather than assigned in this class; search and
     * loadMoreDataFromNet both call it.
     */
    @RpcService
    SearchApi mSearchApi;
    TextView txtTitle;
    Button leftButton;
    ImageView listNull;
    TextView b_right;
    LinearLayout search_layout;
    private EditText etSearch;
    /**
     * History list, shown in place of the results while the user is about to type a new query.
     */
    private ListView hisListView;
    /**
     * Result list with pull-to-refresh and load-more; this activity is its listener.
     */
    private VPullListView listView;
    private SearchHisAdapter hisAdapter;
    /*搜索纪录缓存key*/
    private static final String DOCTOR_SEARCH_CACHE = "doctor_search_cache";
    private DoctorSearchListAdapter adapter;
    /**
     * One popup shared by the region, city, disease sub-list and sort lists; setAdapter chooses
     * which list it currently shows.
     */
    private PipePopupWindow mPipePopupWindow;
    private CommonAdapter<String> mLiteProvinceAdapter;
    private CommonAdapter<String> mLiteCityAdapter;
    private CommonAdapter<String> mLiteDiseaseAdapter;
    private CommonAdapter<String> mLiteSmartAdapter;
    private CheckBox mProvinceCb;
    private CheckBox mSmartCb;
    private CheckBox mDisease; //更多删选
    /**
     * Null until the background parse started in initOthers finishes.
     */
    private ProvinceCityBean mProvinceCityBean;
    /**
     * Category codes given to the list adapters and compared against categoryType in the popup's
     * itemClick.
     */
    private static final int PROVINCE_CATEGORY = 0; //省
    private static final int CITY_CATEGORY = 1; //城市
    private static final int CROWD_CATEGORY = 4; //大分类筛选
    private static final int SMART_CATEGORY = 3; //智能排序
    private static final int DISEASE__CATEGORY = 5; //疾病列表
    /**
     * Disease screen popup, created on first use in showPopupView and reused after that, so its
     * check boxes keep their state.
     */
    PopupWindow popupWindow;//二级分类菜单
    /**
     * The one checked disease box in the screen popup, or null; its text and tag replace the
     * intent's disease name and type in requests.
     */
    private CheckBox diseaseCheckBox;//小分类选中
    /**
     * The one checked title box in the screen popup, or null; its text is sent as the title
     * filter.
     */
    private CheckBox titleCheckBox;
    /*当前页，默认1*/
    private int pageNo = 1;
    /*科室上面的固定关键词*/
    private String mDefaultKeyWord;
    /*疾病tag类型*/
    private Integer doctorType;
    /*疾病上面的固定关键词*/
    private String mDefaultKeyWordKeyName;
    /*跳转后的计划名称*/
    private String mPlanName;
    /*跳转的计划ID*/
    private String mPlanId;
    /*康复计划类型*/
    private Integer mRecoveryPlanType;
    DoctorDTO doctorDTO;

    /**
     * Index 0 means no sort rule; any other entry maps to sortRule = index - 1, so "价格由低到高" at
     * index 2 sends 1.
     */
    final String[] arrSmart = {"智能排序", "价格由高到低", "价格由低到高", "职称从高到低"};
    /**
     * The first entry means no region; search sends no city when the region label equals it.
     */
    final String[] arrAddress = {"全国", "北京", "天津", "上海", "重庆", "河北", "山西", "内蒙古", "辽宁", "吉林", "黑龙江", "江苏", "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "广西", "甘肃", "四川", "贵州", "陕西", "甘肃", "宁夏", "新疆", "海南", "云南", "西藏", "青海"};
    /**
     * Marker written to the cache when history is cleared; readHistory skips a cache value equal
     * to it, so cleared history loads as empty.
     */
    String history = "IAMNULL@@";//搜索记录
    /**
     * Text query, set from the intent, the Enter key or a history tap; when it is null or empty,
     * saveHis saves nothing.
     */
    private String keyWord = null;//关键字
    /**
     * Row background for the selected entry in the province and sort lists; MARK_WHITE_COLOR is
     * used for unselected rows.
     */
    private int WHITE_COLOR = Color.parseColor("#ffffff");
    private int MARK_WHITE_COLOR = Color.parseColor("#fafafa");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_searchforkeyword);
        // This must come before initViews and search, because both read the keys, the disease name
        // and the type taken from the extras.
        parseIntentBundle();
        // The filter boxes must exist before the first search, since search reads the labels of
        // mProvinceCb and mSmartCb.
        initPop();
        initViews();
        // Runs the first query right away; the results arrive later through the callback, so
        // readHistory only has to fill the hidden history list.
        search(true);
        readHistory();
        // The title depends only on whether a disease name came with the intent.
        if (!TextUtils.isEmpty(mDefaultKeyWordKeyName))
            txtTitle.setText(String.format(Locale.getDefault(), "相关的医生"));
        else
            txtTitle.setText("查找医生");
        initSteps();
    }

    /**
     * With no extras, every field keeps its default and the first search runs with no keyword or
     * disease filter.
     */
    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            mDefaultKeyWord = bundle.getString(DefaultkeyWordKey);
            mDefaultKeyWordKeyName = bundle.getString(DefaultkeyWordKeyName);
            keyWord = bundle.getString(DefaultkeyWord);
            mPlanName = bundle.getString("STRING0");
            mPlanId = bundle.getString("STRING2");
            doctorDTO = (DoctorDTO) bundle.getSerializable(DOCTORDTO);
            doctorType = bundle.getInt(DOCTORTYPE, -1);
            // Turns the -1 default back into null, so search sends a null diseaseType and
            // showPopupView pre-checks nothing.
            doctorType = doctorType == -1 ? null : doctorType;
        }
    }

    /**
     * Wires the three filter check boxes in the header to the shared onClickListener.
     */
    private void initPop() {
        mProvinceCb = (CheckBox) view.findViewById(R.id.popBtn);
        // "按地区" is the region placeholder; like "全国", it makes search send no city.
        mProvinceCb.setText("按地区");
        mSmartCb = (CheckBox) view.findViewById(R.id.popBtn3);
        mDisease = (CheckBox) view.findViewById(R.id.popBtn4);
        mProvinceCb.setOnClickListener(onClickListener);
        mSmartCb.setOnClickListener(onClickListener);
        mDisease.setOnClickListener(onClickListener);
    }


    @Override
    protected void initOthers() {
        // Parses the province and city JSON off the main thread. A region tap before the parse is
        // done finds mProvinceCityBean null, so only the label changes and no city list appears.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String json = DisplayUtil.getFromAssets(context, "provinceAndCities.json");
                mProvinceCityBean = JSON.parseObject(json, ProvinceCityBean.class);
            }
        };
        new Thread(runnable).start();
        // Creates the shared popup once and attaches its item listener.
        initPipePopupWindow();
    }

    /**
     * A single listener handles every popup list. Leaf choices (city, disease sub-item, sort)
     * close the popup and rerun the search from page 1. Province and disease-category choices swap
     * in a second-level list and keep the popup open. If the popup then closes another way, no
     * search runs, but the next search still sends the province name as the city.
     */
    private void initPipePopupWindow() {
        if (mPipePopupWindow == null) {
            mPipePopupWindow = new PipePopupWindow(this);
            mPipePopupWindow.setLiteItemClickListener(new LiteItemClickListener<String>() {
                @Override
                public void itemClick(int categoryType, View v, String t, String tag) {
                    boolean isDismiss = true;
                    if (categoryType == PROVINCE_CATEGORY) {
                        if (!TextUtils.isEmpty(t)) {
                            if (mProvinceCityBean != null) {
                                initCityAdapter();
                                // Replaces the city rows with the cities of the tapped province
                                // and shows them in the same popup.
                                mLiteCityAdapter.setData(mProvinceCityBean.getTargetCities(t), true);
                                mPipePopupWindow.setAdapter(mLiteCityAdapter, CITY_CATEGORY);
                            }
                            isDismiss = false; //不关闭
                            mProvinceCb.setText(t);
                        }
                    } else if (categoryType == CITY_CATEGORY) { //城市
                        // A city row passes its value in tag, not t; an empty tag leaves the
                        // province name as the label.
                        if (!TextUtils.isEmpty(tag)) {
                            mProvinceCb.setText(tag);
                        }
                    } else if (categoryType == CROWD_CATEGORY) { //选择的是分类
                        if (!TextUtils.isEmpty(t)) {
                            initDiseaseAdapter();
                            isDismiss = false; //不关闭
                            // "儿童疾病" selects the short children's list; any other category text
                            // gets the longer list.
                            List<String> diseaseList = t.equals("儿童疾病") ? Arrays.asList("肺炎", "支气管哮喘", "鼻炎", "急性支气管炎", "急性上呼吸道感染") : Arrays.asList("间质性肺炎", "慢阻肺", "哮喘", "支气管扩张", "肺栓塞", "鼾症", "肺癌介入治疗", "急性上呼吸道感染", "肺炎", "慢性咳嗽", "肺小结节");
                            mLiteDiseaseAdapter.setData(diseaseList, true);
                            mPipePopupWindow.setAdapter(mLiteDiseaseAdapter, CITY_CATEGORY);
                            mDisease.setText(t);
                        }
                    } else if (categoryType == DISEASE__CATEGORY) {//大类里面的小分类
                        if (!TextUtils.isEmpty(tag)) {
                            // A disease sub-item shows its value in tag on the disease filter box.
                            mDisease.setText(tag);
                        }
                    } else if (categoryType == SMART_CATEGORY) { //智能排序
                        if (!TextUtils.isEmpty(t)) {
                            // The sort label is later mapped back to a sortRule number through
                            // arrSmart in search.
                            mSmartCb.setText(t);
                        }
                    }
                    if (isDismiss) {
                        mPipePopupWindow.dismiss();
                        search(true);
                    }
                }
            });
            mPipePopupWindow.setOnDismissListener(popDismissListener);
        }
    }

    /**
     * Shared by both popups: closing either one unchecks all three filter boxes, so none stays
     * highlighted.
     */
    BasePopupWindow.OnDismissListener popDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            mSmartCb.setChecked(false);
            mProvinceCb.setChecked(false);
            mDisease.setChecked(false);
        }
    };

    /**
     * Reads the box's state after the tap has toggled it, then unchecks all three boxes and closes
     * both popups, so at most one filter popup is open at a time. If the tap checked the box, it
     * is checked again and its popup opens; a tap that unchecked it just closes everything. For
     * example, with the region popup open, tapping sort closes region and opens sort.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            CheckBox checkBox = (CheckBox) v;
            boolean isChecked = checkBox.isChecked();

            mProvinceCb.setChecked(false);
            mSmartCb.setChecked(false);
            mDisease.setChecked(false);

            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            if (mPipePopupWindow.isShowing()) {
                mPipePopupWindow.dismiss();
            }

            if (isChecked) {
                // This has to come after the dismiss calls, because dismissing fires
                // popDismissListener, which unchecks every box.
                checkBox.setChecked(true);
                switch (v.getId()) {
                    case R.id.popBtn:
                        // The province list is installed again on every open, so the region popup
                        // always starts at the top level even after it showed cities.
                        initProvinceAdapter();
                        showPipePopupWindow(v);
                        break;
                    case R.id.popBtn3:
                        initSmartAdapter();
                        showPipePopupWindow(v);
                        showPipePopupWindow(v);
                        break;
                    case R.id.popBtn4:
                        // The disease filter uses the separate screen popup instead of the shared
                        // list popup.
                        showPopupView(v);

                        break;
                    default:
                        break;
                }
            }
        }
    };


    /**
     * Does nothing when the popup has not been created yet or when there is no anchor view.
     */
    private void showPipePopupWindow(View v) {
        if (mPipePopupWindow != null && v != null) {
            mPipePopupWindow.showPopupWindow(v);
        }
    }

    public void showPopupView(View v) {
        if (popupWindow == null) {
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.pop_doctor_searche_screen, null);
            // When both a disease name and a type came with the intent, the matching box is
            // checked before the popup is first shown.
            if (!TextUtils.isEmpty(mDefaultKeyWordKeyName) && doctorType != null)
                getDiseaseCheckBox(relativeLayout);
            popupWindow = new PopupWindow(relativeLayout);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);// 设置
            popupWindow.setAnimationStyle(R.style.popup_anim);
            popupWindow.setFocusable(false);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    mProvinceCb.setChecked(false);
                    mSmartCb.setChecked(false);
                    mDisease.setChecked(false);
                }
            });
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(popDismissListener);
        }
        // Drops the popup below the tapped filter box.
        popupWindow.showAsDropDown(v);
    }

    /**
     * Searches the layout depth-first for a CheckBox whose text equals mDefaultKeyWordKeyName and
     * whose tag parses to doctorType, then checks it and records it as diseaseCheckBox. The break
     * ends only the loop of the group that holds the match, so the outer groups go on scanning. A
     * tag that is not an integer string makes parseInt throw.
     */
    private void getDiseaseCheckBox(ViewGroup relativeLayout) {
        for (int i = 0; i < relativeLayout.getChildCount(); i++) {
            View view = relativeLayout.getChildAt(i);
            if (view instanceof ViewGroup) {
                getDiseaseCheckBox((ViewGroup) view);
            } else if (view instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) view;
                if (checkBox.getText().equals(mDefaultKeyWordKeyName)) {
                    if (checkBox.getTag() != null && doctorType == Integer.parseInt(checkBox.getTag().toString())) {
                        checkBox.setChecked(true);
                        this.diseaseCheckBox = checkBox;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Keeps at most one title box checked. For example, with A checked, tapping B unchecks A and
     * makes B the selection; tapping B again clears it to null.
     */
    public void screenTitleClick(View view) {
        if (view instanceof CheckBox) {
            CheckBox checkBox = (CheckBox) view;
            if (!checkBox.isChecked()) {//取消
                titleCheckBox = null;
            } else {
                if (titleCheckBox != null) {
                    titleCheckBox.setChecked(false);
                }
                titleCheckBox = checkBox;
            }
        }
    }

    /**
     * Same single-choice rule for disease boxes; a box selected here needs a tag, because search
     * calls getTag().toString() on it.
     */
    public void screenDiseaseClick(View view) {
        if (view instanceof CheckBox) {
            CheckBox checkBox = (CheckBox) view;
            if (!checkBox.isChecked()) {//取消
                diseaseCheckBox = null;
            } else {
                if (diseaseCheckBox != null) {
                    diseaseCheckBox.setChecked(false);
                }
                diseaseCheckBox = checkBox;
            }
        }
    }

    /**
     * Applies the screen popup: closing it also unchecks the header boxes, and the new search
     * reads the title and disease boxes now checked.
     */
    public void screenButtonClick(View view) {
        popupWindow.dismiss();
        search(true);
    }

    private void initViews() {
        listNull = (ImageView) findViewById(R.id.list_null);
        search_layout = (LinearLayout) findViewById(R.id.search_layout);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        leftButton = (Button) findViewById(R.id.title_bar_left);
        leftButton.setOnClickListener(this);
        b_right = (TextView) findViewById(R.id.b_right);
        listView = (VPullListView) findViewById(R.id.lv_comment);
        adapter = new DoctorSearchListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // History is saved only when a result is tapped, not when a search runs.
                saveHis();
                // A doctorDTO from the DOCTORDTO extra may select the recovery-plan path;
                // startActivity below does not add it.
                if(doctorDTO != null && doctorDTO.recoveryPlanStreamFormId != null) {
                    DoctorDetailsTestActivity.startForRecoveryPlan(DoctorSearchForKeyWordActivity.this.context, adapter.getItem(position).doctorId);
                } else {
                    DoctorDetailsTestActivity.openDoctorDetail(DoctorSearchForKeyWordActivity.this.context, adapter.getItem(position).doctorId);
                }
            }
        });
        listView.setOnRefreshListener(this);
        etSearch = (EditText) findViewById(R.id.edit_search);
        // The search field capitalises characters and shows no input suggestions.
        etSearch.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        etSearch.setOnKeyListener(this);

        hisListView = (ListView) findViewById(R.id.lv_his);
        hisAdapter = new SearchHisAdapter(this);

        // The "清除搜索记录" footer is added as not selectable, so item click positions index only the
        // history entries; the footer has its own click listener.
        View footer_view = LayoutInflater.from(this).inflate(R.layout.item_searchhis_view, null);
        ((TextView) footer_view.findViewById(R.id.category_name)).setText("清除搜索记录");
        hisListView.addFooterView(footer_view, null, false);
        hisListView.setAdapter(hisAdapter);
        hisListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                List<String> lis = hisAdapter.getStrings();
                // The position indexes the adapter's list directly, since the footer is the only
                // extra row and it comes after the entries.
                keyWord = lis.get(position);// 取出当前点击的关键字
                // The search starts before the field text is updated; setSelection then puts the
                // cursor at the end of the keyword.
                search(true);
                etSearch.setText(keyWord);
                etSearch.setSelection(etSearch.length());
            }

        });
        // Clears the history list and stores the marker rather than an empty list, so the next
        // readHistory treats the history as empty.
        footer_view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                hisListView.setVisibility(View.GONE);
                hisAdapter.setDatas(null);
                hisAdapter.notifyDataSetChanged();
                TaskManager.getInstance(DoctorSearchForKeyWordActivity.this).saveCacheStr(DOCTOR_SEARCH_CACHE, history);
            }
        });
        // Tapping the field brings the history up over the results, but only when there is history
        // to show.
        etSearch.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                List<String> lis = hisAdapter.getStrings();
                if (lis != null && !lis.isEmpty()) {
                    hisListView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }
        });
        initListener(etSearch, (ImageButton) findViewById(R.id.tel_edittext_right_image));
        // With a fixed keyword key, the search toggle is hidden and gets no click listener, so the
        // search bar cannot be opened from the title bar.
        if (this.mDefaultKeyWord != null) {
            b_right.setVisibility(View.INVISIBLE);
        } else {
            b_right.setOnClickListener(this);
        }
    }

    /**
     * The clear button is shown only while the field holds text; tapping it empties the field and
     * gives the field focus again.
     */
    private void initListener(final EditText editText, final ImageButton deteleButton) {
        editText.addTextChangedListener(new TextWatcher() {

            int afterCount;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (editText.getText().toString().length() > 0) {
                    deteleButton.setVisibility(View.VISIBLE);
                } else {
                    deteleButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                this.afterCount = after;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        deteleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
                editText.requestFocus();
            }
        });
    }

    /**
     * @Title: readHistory
     * @Description: 获取历史记录
     */
    public void readHistory() {
        // The cache is read asynchronously; a missing value, the cleared marker, or an empty
        // parsed list leaves the history list as it is.
        TaskManager.getInstance(this).queryCache(DOCTOR_SEARCH_CACHE, new CacheStrGetTask.CacheStringListener<String>() {
            @Override
            public void onCacheStringFinish(String cacheStr) {
                if (!TextUtils.isEmpty(cacheStr) && !cacheStr.equals(history)) {
                    List<String> detailsImportDTOs = JsonUtils.jsonToList(cacheStr, String.class);
                    if (detailsImportDTOs != null && !detailsImportDTOs.isEmpty()) {
                        // The cache keeps the oldest entry first, so it is reversed for display:
                        // cached ["a","b","c"] is shown as c, b, a.
                        Collections.reverse(detailsImportDTOs);
                        hisAdapter.setDatas(detailsImportDTOs);
                        hisAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Back first closes an open search bar and consumes the key, restoring the title and the
     * search icon; otherwise the activity finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (search_layout.getVisibility() == View.VISIBLE) {
                search_layout.setVisibility(View.GONE);
                txtTitle.setVisibility(View.VISIBLE);

                b_right.setBackgroundResource(R.drawable.ic_search_signal2);
                b_right.setText("");
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The left title button finishes the activity unless it is already finishing; the right button
     * opens or closes the search bar.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.title_bar_left:
                if (!isFinishing())
                    finish();
                break;
            case R.id.b_right:
                if (search_layout.getVisibility() == View.GONE) {
                    // Opening swaps the title for the search bar and turns the icon into the "取消"
                    // text; with an empty field and saved history, the history replaces the
                    // results.
                    search_layout.setVisibility(View.VISIBLE);
                    txtTitle.setVisibility(View.GONE);
                    b_right.setBackgroundDrawable(null);
                    b_right.setText("取消");
                    String word = etSearch.getText().toString();
                    if (word.equals("")) {
                        List<String> lis = hisAdapter.getStrings();
                        if (lis != null && !lis.isEmpty()) {
                            hisListView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Closing restores the title and the search icon; the current results stay.
                    search_layout.setVisibility(View.GONE);
                    txtTitle.setVisibility(View.VISIBLE);
                    b_right.setBackgroundResource(R.drawable.ic_search_signal2);
                    b_right.setText("");
                }
                break;
        }
    }

    /**
     * Only the key-up of Enter runs the search and is consumed; the key-down passes through, so
     * each press searches once with the trimmed field text.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
            // enter键
            case KeyEvent.KEYCODE_ENTER:
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    // 输入法搜索
                    keyWord = etSearch.getText().toString().trim();
                    search(true);
                    ret = true;
                }
                break;
        }
        return ret;
    }

    /**
     * @Title: saveHis
     * @Description: 保存搜索记录
     */
    private void saveHis() {
        // A null or empty keyword saves nothing.
        if (!TextUtils.isEmpty(keyWord)) {
            List<String> lis = hisAdapter.getStrings();
            if (lis == null) {
                // The adapter may have no list yet, for example right after the history was
                // cleared.
                lis = new ArrayList<String>();
            }
            boolean isSame = false;
            if (!lis.isEmpty()) {
                for (String str : lis) {
                    if (str.equals(keyWord)) {
                        isSame = true;
                        break;
                    }
                }
            }
            // Duplicates are skipped, so each keyword appears at most once. The list is shown
            // newest first: at 10 entries, index 9, the oldest, is removed before the new keyword
            // goes in front, so the list stays at 10 (for example, 10 becomes 9 and then 10 again).
            if (!isSame) {
                // 如果已经包含10个就移除最后一个，在添加
                int size = lis.size();
                if (size < 10) {
                    lis.add(0, keyWord);
                } else if (size >= 10) {
                    lis.remove(9);
                    lis.add(0, keyWord);
                }
                hisAdapter.setDatas(lis);
                hisAdapter.notifyDataSetChanged();
                // The cache keeps the oldest first, as readHistory expects.
                List<String> stored = new ArrayList<String>(lis);
                Collections.reverse(stored);
                String hist = JsonUtils.objectToJson(stored);
                TaskManager.getInstance(this).saveCacheStr(DOCTOR_SEARCH_CACHE, hist);
            }
        }
    }

    /**
     * Starts a new result set: shows the result list, resets pageNo to 1, and builds the filters
     * from the current widget state. The progress dialog appears only when isFirst is true, which
     * onRefresh does not pass.
     */
    private void search(boolean isFirst) {
        hisListView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        pageNo = 1;
        if (isFirst)
            showProgressDialog("正在搜索.....");
        String city = null;
        String title = null;
        // The intent's disease name and type are the defaults, and a checked disease box replaces
        // them.
        String disease = mDefaultKeyWordKeyName;
        String diseaseType = doctorType == null ? null : String.valueOf(doctorType);
        // A city is sent only when the region label is neither "全国" nor "按地区"; after a province
        // tap with no city, the province name is sent.
        if (mProvinceCb != null && !mProvinceCb.getText().toString().equals("全国") && !mProvinceCb.getText().toString().equals("按地区")) {
            city = mProvinceCb.getText().toString();
        }
        if (titleCheckBox != null) {
            title = titleCheckBox.getText().toString();
        }
        if (diseaseCheckBox != null) {
            disease = diseaseCheckBox.getText().toString();
            diseaseType = diseaseCheckBox.getTag().toString();
        }
        Integer sortRule = null;

        // "全部" and "智能排序" send no sort rule. Otherwise the label is looked up from index 1, so
        // "职称从高到低" at index 3 sends 2.
        if (mSmartCb != null && mSmartCb.getText() != null && !mSmartCb.getText().toString().equals("全部") && !mSmartCb.getText().toString().equals("智能排序")) {
            for (int i = 1; i < arrSmart.length; i++) {
                if (mSmartCb.getText().toString().equals(arrSmart[i])) {
                    sortRule = i - 1;
                }
            }
        }


        mSearchApi.doSearchRequest(mDefaultKeyWord, keyWord, 4, city, title, sortRule,
                pageNo, pageSize, mRecoveryPlanType, disease, diseaseType, null, null, 0d,
                new RpcServiceMassCallbackAdapter<List<NoteBean.DoctorSearchsBean>>(context) {
                    @Override
                    public void success(List<NoteBean.DoctorSearchsBean> returnList) {
                        // A non-empty page keeps load-more on and moves pageNo to 2. An empty page
                        // turns load-more off but still replaces the list and hides the empty
                        // placeholder.
                        listView.onRefreshComplete();
                        if (returnList != null) {
                            if (returnList.size() == 0) {
                                listView.onLoadMoreComplete(false);
                            } else {
                                listView.onLoadMoreComplete(true);
                                pageNo++;
                            }
                            adapter.setDatas(returnList);
                            adapter.notifyDataSetChanged();
                            listNull.setVisibility(View.GONE);
                        } else {
                            // Only a null result clears the list and shows the empty placeholder.
                            adapter.setDatas(null);
                            adapter.notifyDataSetChanged();
                            listNull.setVisibility(View.VISIBLE);
                        }
                        // The dialog is dismissed on both success and failure, even when isFirst
                        // did not show it.
                        dismissProgressDialog();
                    }

                    @Override
                    public void failed(String errorCode, String errorMessage) {
                        listView.onRefreshComplete();
                        listView.onLoadMoreComplete(false);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * @Title: loadMoreDataFromNet
     * @Description: 刷新数据
     */
    private void loadMoreDataFromNet() {
        String city = null;
        String title = null;
        String disease = mDefaultKeyWordKeyName;
        String diseaseType = doctorType == null ? null : String.valueOf(doctorType);
        if (mProvinceCb != null && !mProvinceCb.getText().toString().equals("全国") && !mProvinceCb.getText().toString().equals("按地区")) {
            city = mProvinceCb.getText().toString();
        }
        if (titleCheckBox != null) {
            title = titleCheckBox.getText().toString();
        }
        if (diseaseCheckBox != null) {
            disease = diseaseCheckBox.getText().toString();
            diseaseType = diseaseCheckBox.getTag().toString();
        }
        Integer sortRule = null;

        if (mSmartCb != null && mSmartCb.getText() != null && !mSmartCb.getText().toString().equals("全部") && !mSmartCb.getText().toString().equals("智能排序")) {
            for (int i = 1; i < arrSmart.length; i++) {
                if (mSmartCb.getText().toString().equals(arrSmart[i])) {
                    sortRule = i - 1;
                }
            }
        }


        mSearchApi.doSearchRequest(mDefaultKeyWord, keyWord, 4, city, title, sortRule,
                pageNo, pageSize, mRecoveryPlanType, disease, diseaseType, null, null, 0d,
                new RpcServiceMassCallbackAdapter<List<NoteBean.DoctorSearchsBean>>(context) {
                    @Override
                    public void success(List<NoteBean.DoctorSearchsBean> returnList) {
                        if (returnList != null) {
                            if (returnList.size() == 0) {
                                listView.onLoadMoreComplete(false);
                            } else {
                                listView.onLoadMoreComplete(true);
                                pageNo++;
                            }
                            adapter.addDatas(returnList);
                            adapter.notifyDataSetChanged();
                        } else {
                            // A null result leaves pageNo unchanged and load-more on, so the next
                            // load-more asks for the same page again.
                            listView.onLoadMoreComplete(true);
                        }
                    }

                    @Override
                    public void failed(String errorCode, String errorMessage) {
                        listView.onLoadMoreComplete(false);
                    }
                });
    }

    @Override
    public void onRefresh() {
        search(false);
    }

    @Override
    public void onLoadMore() {
        loadMoreDataFromNet();
    }

    /**
     * Built once from arrAddress. The selected row is white with the bar icon, and unselected rows
     * are off-white with the arrow icon.
     */
    private void initProvinceAdapter() {
        if (mLiteProvinceAdapter == null) {

            mLiteProvinceAdapter = new CommonAdapter<String>(this, R.layout.popup_item, Arrays.asList(arrAddress)) {
                @Override
                protected void convert(ViewHolder holder, String t) {
                    holder.setText(R.id.content_tv, t);
                }

                @Override
                protected void invokeSelectedView(ViewHolder holder, boolean isSelected) {
                    View conVertView = holder.getConvertView();
                    conVertView.setBackgroundColor(isSelected ? WHITE_COLOR : MARK_WHITE_COLOR);
                    holder.setViewVisible(R.id.right_iv, isSelected ? View.GONE : View.VISIBLE);
                    holder.setViewVisible(R.id.bar_iv, isSelected ? View.VISIBLE : View.GONE);
                }
            };
            mLiteProvinceAdapter.setCategoryType(PROVINCE_CATEGORY);
        }

        mPipePopupWindow.setAdapter(mLiteProvinceAdapter, PROVINCE_CATEGORY);
    }

    /**
     * Created with no rows; itemClick fills it with the tapped province's cities. The arrow icon
     * is hidden because a city choice closes the popup.
     */
    private void initCityAdapter() {
        if (mLiteCityAdapter == null) {
            mLiteCityAdapter = new CommonAdapter<String>(this, R.layout.popup_item) {
                @Override
                protected void convert(ViewHolder holder, String t) {
                    holder.setText(R.id.content_tv, t);
                    holder.setViewVisible(R.id.right_iv, View.GONE);
                }
            };
            mLiteCityAdapter.setCategoryType(CITY_CATEGORY);
        }
        mPipePopupWindow.setAdapter(mLiteCityAdapter, CITY_CATEGORY);
    }

    /**
     * Created with no rows; itemClick fills it with the children's or the adult disease list,
     * depending on the tapped category.
     */
    private void initDiseaseAdapter() {
        if (mLiteDiseaseAdapter == null) {
            mLiteDiseaseAdapter = new CommonAdapter<String>(this, R.layout.popup_item) {
                @Override
                protected void convert(ViewHolder holder, String t) {
                    holder.setText(R.id.content_tv, t);
                }
            };
            mLiteDiseaseAdapter.setCategoryType(DISEASE__CATEGORY);
        }
        mPipePopupWindow.setAdapter(mLiteDiseaseAdapter, CITY_CATEGORY);
    }

    /**
     * Built once from arrSmart, so the row text is exactly the label that search maps back to
     * sortRule.
     */
    private void initSmartAdapter() {
        if (mLiteSmartAdapter == null) {
            mLiteSmartAdapter = new CommonAdapter<String>(this, R.layout.popup_smart_item, Arrays.asList(arrSmart)) {
                @Override
                protected void convert(ViewHolder holder, String t) {
                    holder.setText(R.id.content_tv, t);
                }

                @Override
                protected void invokeSelectedView(ViewHolder holder, boolean isSelected) {
                    View conVertView = holder.getConvertView();
                    conVertView.setBackgroundColor(isSelected ? WHITE_COLOR : MARK_WHITE_COLOR);
                }
            };
            mLiteSmartAdapter.setCategoryType(SMART_CATEGORY);
        }
        mPipePopupWindow.setAdapter(mLiteSmartAdapter, PROVINCE_CATEGORY);
    }

    /**
     * Passes the keyword, the disease name and the keyword key under the keys that
     * parseIntentBundle reads; no disease type is added, so doctorType stays null.
     */
    public static void startActivity(Context context, String keyWorld, String keyWordKeyName, String keywordKey) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString(DefaultkeyWord, keyWorld);
        intentClass.addString(DefaultkeyWordKeyName, keyWordKeyName);
        intentClass.addString(DefaultkeyWordKey, keywordKey);
        intentClass.bindIntent(context, DoctorSearchForKeyWordActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
