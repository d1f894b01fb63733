/*
 * Runs a paged doctor search driven by a keyword, an optional keyword key and filters held in
 * checkbox labels and selected boxes. onCreate reads the launch extras, wires the views, runs a
 * first search and loads saved history. doSearch resets to page one and replaces the list;
 * loadMoreDoctors asks for pageIndex and appends. Both read every filter again at call time, so a
 * filter change only takes effect through a new search. Up to ten past keywords are cached as JSON
 * through TaskManager and shown newest first. Tapping a doctor saves the keyword and opens a
 * detail screen chosen from the extras.
 */
package com.obribex.mass.ui.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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

import butterknife.ButterKnife;
import butterknife.RestService;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.api.SearchApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.common.CommonAdapter;
import com.obribex.commons.common.ViewHolder;
import com.obribex.commons.entity.response.DiseaseBean;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.NoteBean;
import com.obribex.commons.entity.response.ProvinceCityBean;
import com.obribex.commons.litener.LiteItemClickListener;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.tools.DisplayUtil;
import com.obribex.commons.tools.JsonUtils;
import com.obribex.commons.tools.LogManager;
import com.obribex.commons.tools.StringUtil;
import com.obribex.commons.widget.VPullListView;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.DoctorSearchListAdapter;
import com.obribex.mass.ui.adapter.PopupAdapter;
import com.obribex.mass.ui.adapter.SearchHisAdapter;
import com.obribex.mass.ui.widget.PipePopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DoctorSearchForKeyWordActivity extends EBBaseActivity implements View.OnClickListener, View.OnKeyListener, VPullListView.OnRefreshLoadingMoreListener {
    /**
     * Set during ButterKnife.bind in onCreate by the generated binder, which must happen before
     * the first doSearch call uses it.
     */
    @RestService
    SearchApi mSearchApi;

    Button backButton;
    TextView titleTextView;
    TextView rightTextView;
    LinearLayout searchLayout;
    PopupAdapter firstPopupAdapter;

    PopupAdapter secondPopupAdapter;

    PopupAdapter thirdPopupAdapter;

    /**
     * Comes from the launch extras or is created on the first doctor tap; its id is overwritten
     * with each tapped doctor before it is passed on.
     */
    DoctorDTO doctorDto;

    /**
     * Built once by showPopupView for the category box and reused on later taps.
     */
    PopupWindow screenPopupWindow;

    View popupView;

    /**
     * One dropdown shared by the region and sort lists and their follow-up city and disease lists;
     * each show method swaps its adapter in.
     */
    private PipePopupWindow pipePopupWindow;

    private DoctorSearchListAdapter doctorSearchAdapter;
    private CheckBox regionCheckBox;
    private CheckBox sortCheckBox;
    private CheckBox categoryCheckBox;
    private ProvinceCityBean provinceCityBean;
    private CommonAdapter<String> cityAdapter;
    private CommonAdapter<String> levelAdapter;
    private CommonAdapter<String> sortAdapter;
    private CommonAdapter<String> regionAdapter;
    private CommonAdapter<String> patientTypeAdapter;
    private CommonAdapter<String> diseaseAdapter;

    /**
     * At most one checked title box from the category popup; its label is sent as the title
     * filter, and null means no title filter.
     */
    private CheckBox selectedTitleBox;

    private CheckBox lastCheckedBox;

    /**
     * When non-null, the search-bar button is hidden and the screen title is prefixed with
     * keyWordKeyName; the key also goes out with every search.
     */
    private String keyWordKey;
    private String keyWordKeyName;

    /**
     * Its label and tag become diseaseName and diseaseId; every disease box needs a non-null tag,
     * since both search methods call toString on it.
     */
    private CheckBox selectedDiseaseBox;

    private DiseaseBean diseaseBean;

    public static final String DefaultkeyWord = "DefaultkeyWord";
    public static final String DefaultkeyWordKey = "DefaultkeyWordKey";
    public static final String DefaultkeyWordKeyName = "DefaultkeyWordKeyName";
    public static final String DOCTORDTO = "DoctorDTO";

    /**
     * Category types set on each list adapter and passed back to onPopupItemSelected, which uses
     * them to decide which checkbox label to update.
     */
    private static final int TYPE_REGION = 0;
    private static final int TYPE_CITY = 1;
    private static final int TYPE_LEVEL = 2;
    private static final int TYPE_SORT = 3;
    private static final int TYPE_PATIENT = 4;
    private static final int TYPE_DISEASE = 5;
    /**
     * Boxed so it stays null, and is sent as null, unless the INTEGER extra was present.
     */
    private Integer categoryId;
    private String sourceTitle;
    private String sourceName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_doctor_searchforkeyword);
        ButterKnife.bind(this);
        // Order matters: extras come first because initViews2 decides the search button by
        // keyWordKey, and the filter boxes and both list views must exist before doSearch reads
        // and toggles them.
        readIntentData();
        initCheckBoxes();
        initViews2();
        doSearch(true);
        readHistory();
        // keyWordKeyName is set only by the five-argument start overload; the other launch paths
        // leave it null and get the plain title.
        if(keyWordKeyName!=null){
            titleTextView.setText(keyWordKeyName+"更多医生");
        }else{
            titleTextView.setText("更多医生");
        }
        Log.i(className, "onCreate: search ");
        initialize();
    }

    private void readIntentData() {
        Intent intent=getIntent();
        // Without extras every field keeps its default, so keyWord stays empty and the first
        // search runs with no keyword.
        if(intent!=null&&intent.getExtras()!=null){
            Bundle bundle = intent.getExtras();
            keyWordKey = bundle.getString(DefaultkeyWordKey);
            keyWordKeyName = bundle.getString(DefaultkeyWordKeyName);
            sourceTitle = bundle.getString("STRING0");
            sourceId = bundle.getString("STRING1");
            navigateToHelpDetails = bundle.getBoolean("BOOLEAN");
            // The containsKey check keeps categoryId null instead of 0 when the extra is absent.
            if (bundle.containsKey("INTEGER")) {
                categoryId = bundle.getInt("INTEGER");
            }
            keyWord=bundle.getString(DefaultkeyWord);
            sourceName = bundle.getString("STRING2");
            doctorDto = (DoctorDTO) bundle.getSerializable(DOCTORDTO);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void initCheckBoxes() {
        // Only the region box gets a starting label; doSearch treats that label, like 全国, as no
        // region filter.
        regionCheckBox = (CheckBox) contentView.findViewById(R.id.popBtn);
        regionCheckBox.setText("按地区");

        sortCheckBox = (CheckBox) contentView.findViewById(R.id.popBtn3);
        categoryCheckBox = (CheckBox) contentView.findViewById(R.id.popBtn4);

        // All three share filterClickListener, which makes them behave as one exclusive group.
        regionCheckBox.setOnClickListener(filterClickListener);
        sortCheckBox.setOnClickListener(filterClickListener);
        categoryCheckBox.setOnClickListener(filterClickListener);
    }

    @Override
    protected void initOthers() {
        // Loads the province/city data off the main thread
        Runnable loadCities = new Runnable() {
            @Override
            public void run() {
                String fromAssets = DisplayUtil.getFromAssets(DoctorSearchForKeyWordActivity.this.context, "provinceAndCities.json");
                // Assigned from the worker thread; onPopupItemSelected checks it for null, so
                // picking a province before parsing ends only relabels the region box and opens no
                // city list.
                provinceCityBean = JSON.parseObject(fromAssets, ProvinceCityBean.class);
            }
        };
        new Thread(loadCities).start();
        // Creates pipePopupWindow, which filterClickListener then calls without a null check.
        initPopupWindow();
        Log.i(className, "initOthers: .");
    }

    /**
     * Builds the full-screen category popup on first use, then reuses it, dropping it below the
     * tapped box each time.
     */
    public void showPopupView(View v) {
        if (screenPopupWindow==null){
            RelativeLayout linearLayout=(RelativeLayout)LayoutInflater.from(context).inflate(R.layout.pop_doctor_searche_screen,null);
            screenPopupWindow=new PopupWindow(linearLayout);
            screenPopupWindow.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
            screenPopupWindow.setHeight(ActionBar.LayoutParams.MATCH_PARENT);
            screenPopupWindow.setAnimationStyle(R.style.popup_anim);
            screenPopupWindow.setFocusable(false);
            screenPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    DoctorSearchForKeyWordActivity.this.regionCheckBox.setChecked(false);
                    DoctorSearchForKeyWordActivity.this.sortCheckBox.setChecked(false);
                    DoctorSearchForKeyWordActivity.this.categoryCheckBox.setChecked(false);
                }
            });
            screenPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            // A PopupWindow keeps one dismiss listener, so this call replaces the one set above;
            // popupDismissListener unchecks the same three boxes.
            screenPopupWindow.setOnDismissListener(popupDismissListener);
        }
        screenPopupWindow.showAsDropDown(v);
    }

    /**
     * Makes the title boxes act like radio buttons: checking one unchecks the previous choice, and
     * unchecking the current one clears the selection.
     */
    public void screenTitleClick(View view){
        if(view instanceof CheckBox){
            CheckBox check = (CheckBox) view;
            if(!check.isChecked()){
                selectedTitleBox = null;
            } else {
                if(selectedTitleBox!=null) {
                    selectedTitleBox.setChecked(false);
                }
                selectedTitleBox = check;
            }
        }
    }

    /**
     * Same exclusive behaviour as screenTitleClick, for the disease boxes whose tags carry the
     * disease id.
     */
    public void screenDiseaseClick(View view){
        if(view instanceof CheckBox){
            CheckBox check = (CheckBox) view;
            if(!check.isChecked()){
                selectedDiseaseBox = null;
            } else {
                if(selectedDiseaseBox!=null) {
                    selectedDiseaseBox.setChecked(false);
                }
                selectedDiseaseBox = check;
            }
        }
    }

    /**
     * Applies the title and disease choices by closing the popup and running a fresh page-one
     * search with the progress dialog.
     */
    public void screenButtonClick(View view){
        screenPopupWindow.dismiss();
        doSearch(true);
    }

    ImageView listNullImage;
    /**
     * Looks up the views with findViewById and wires the result list, search field, history list
     * and title buttons; doSearch depends on doctorListView and historyListView being set here.
     */
    private void initViews2() {
        listNullImage=(ImageView)findViewById(R.id.list_null);
        searchLayout = (LinearLayout) findViewById(R.id.search_layout);
        titleTextView = (TextView) findViewById(R.id.txtTitle);
        backButton = (Button) findViewById(R.id.title_bar_left);
        backButton.setOnClickListener(this);
        rightTextView = (TextView) findViewById(R.id.b_right);
        doctorListView = (VPullListView) findViewById(R.id.lv_comment);
        doctorSearchAdapter = new DoctorSearchListAdapter(this);
        doctorListView.setAdapter(doctorSearchAdapter);
        doctorSearchAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Saving here records the keyword that led to a doctor, not every search that was
                // typed.
                saveSearchHistory();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (doctorDto == null) {
                    doctorDto = new DoctorDTO();
                }
                // Only the id is replaced, so any other data on a doctorDto from the extras is
                // carried into the detail screen.
                doctorDto.setId(doctorSearchAdapter.getDoctor(position).doctorId);
                bundle.putSerializable("doctor", doctorDto);
                // When launched through startActivity, the source extras are forwarded under
                // different keys: title as STRING2, id as STRING1 and name as STRING3.
                if (navigateToHelpDetails) {
                    if (!TextUtils.isEmpty(sourceTitle)) {
                        bundle.putString("STRING2", sourceTitle);
                    }

                    if (!TextUtils.isEmpty(sourceId)) {
                        bundle.putString("STRING1", sourceId);
                    }

                    if (!TextUtils.isEmpty(sourceName)) {
                        bundle.putString("STRING3", sourceName);
                    }
                    bundle.putBoolean("BOOLEAN", true);
                    intent.setClass(DoctorSearchForKeyWordActivity.this.context, DoctorHelpNewDetailsActivity.class);
                } else {
                    // Otherwise a recovery plan form id on the passed doctor picks the help detail
                    // screen, and its absence the normal doctor detail.
                    if (doctorDto.recoveryPlanStreamFormId != null) {
                        intent.setClass(DoctorSearchForKeyWordActivity.this.context, DoctorHelpNewDetailsActivity.class);
                    } else {
                        intent.setClass(DoctorSearchForKeyWordActivity.this.context, DoctorNewDetailsActivity.class);
                    }
                }
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        doctorListView.setOnRefreshListener(this);
        searchEditText = (EditText) findViewById(R.id.edit_search);
        // Letters are entered as capitals and the keyboard offers no suggestions.
        searchEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        searchEditText.setOnKeyListener(this);
        historyListView = (ListView) findViewById(R.id.lv_his);
        historyAdapter = new SearchHisAdapter(this);
        // Used as the history list's footer and labelled as the clear action; passing false for
        // isSelectable keeps it out of item clicks, so item positions map straight onto
        // getHistories.
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_searchhis_view, null);
        TextView textView = (TextView) headerView.findViewById(R.id.category_name);
        textView.setText("清除搜索记录");
        historyListView.addFooterView(headerView, null, false);
        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> strs = historyAdapter.getHistories();
                // The list is shown newest first, so position 0 is the most recent keyword.
                keyWord = strs.get(position);
                doSearch(true);
                // The field is filled after the search starts, with the cursor placed at the end
                // of the text.
                searchEditText.setText(keyWord);
                searchEditText.setSelection(searchEditText.length());
            }
        });
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyListView.setVisibility(View.GONE);
                historyAdapter.setHistories(null);
                historyAdapter.notifyDataSetChanged();

                TaskManager manager = TaskManager.getInstance(DoctorSearchForKeyWordActivity.this);
                // Caching the sentinel instead of an empty JSON list makes readHistory skip
                // parsing on the next start.
                manager.saveCacheStr(DOCTOR_SEARCH_CACHE, nullSentinel);
            }
        });
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // History replaces the results only when there is something to show; an empty
                // history leaves the doctor list visible.
                List<String> strs = historyAdapter.getHistories();
                if (strs != null && !strs.isEmpty()) {
                    historyListView.setVisibility(View.VISIBLE);
                    doctorListView.setVisibility(View.GONE);
                }
            }
        });
        bindSearchInput(searchEditText, (ImageButton) findViewById(R.id.tel_edittext_right_image));
        if(keyWordKey!=null){
            // With a fixed keyword key the search bar cannot be opened, so the screen only lists
            // that key's doctors.
            rightTextView.setVisibility(View.INVISIBLE);
        }else{
            rightTextView.setOnClickListener(this);
        }
    }

    /**
     * Shows the clear button only while the field holds text and empties the field on tap, keeping
     * focus in it.
     */
    private void bindSearchInput(final EditText editText, final ImageButton clearButton) {
        editText.addTextChangedListener(new TextWatcher() {
            int beforeLength;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText.getText().toString().length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records how many characters the pending change inserts; zero means a pure
                // deletion.
                beforeLength = after;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (beforeLength != 0 && StringUtil.isChineseChar(searchEditText.getText().toString().trim())) {

                }
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
                editText.requestFocus();
            }
        });
    }

    public void readHistory() {
        TaskManager manager = TaskManager.getInstance(this);
        // The cache is read asynchronously, so the history adapter may fill after the first search
        // has already started.
        manager.getCacheStr(DOCTOR_SEARCH_CACHE, new CacheStrGetTask.CacheStringListener() {
            @Override
            public void onCacheStringFinish(Object obj) {
                String str = (String) obj;
                parseHistory(str);
            }

            public void parseHistory(String str) {
                // An empty string or the sentinel left by the clear action means there is no
                // history to show.
                if (!TextUtils.isEmpty(str) && !str.equals(nullSentinel)) {
                    List<String> strs = (List<String>) JsonUtils.jsonToList(str, String.class);
                    if (strs != null && !strs.isEmpty()) {
                        // The cache keeps the oldest first; reversing gives the newest-first order
                        // the adapter and saveSearchHistory use.
                        Collections.reverse(strs);
                        historyAdapter.setHistories(strs);
                        historyAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open search bar and restores the title and the search icon;
            // only a second press leaves the screen.
            if (searchLayout.getVisibility() == View.VISIBLE) {
                searchLayout.setVisibility(View.GONE);
                titleTextView.setVisibility(View.VISIBLE);
                rightTextView.setBackgroundResource(R.drawable.ic_search_signal2);
                rightTextView.setText("");
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                if (!isFinishing()) {
                    finish();
                }
                break;
            case R.id.b_right:
                // Toggles the search bar; the right button becomes a cancel label while the bar is
                // open.
                if (searchLayout.getVisibility() == View.GONE) {
                    searchLayout.setVisibility(View.VISIBLE);
                    titleTextView.setVisibility(View.GONE);
                    rightTextView.setBackgroundDrawable(null);
                    rightTextView.setText("取消");
                    // With an empty field and saved keywords, the history list is shown in place
                    // of the results.
                    if (searchEditText.getText().toString().equals("")) {
                        List<String> strs = historyAdapter.getHistories();
                        if (strs != null && !strs.isEmpty()) {
                            historyListView.setVisibility(View.VISIBLE);
                            doctorListView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    searchLayout.setVisibility(View.GONE);
                    titleTextView.setVisibility(View.VISIBLE);
                    rightTextView.setBackgroundResource(R.drawable.ic_search_signal2);
                    rightTextView.setText("");
                }
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean ret = false;
        // Acting only on ACTION_UP runs a single search per Enter press, and returning true
        // consumes the key.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
            // The trimmed text becomes the keyword for both this search and later load-more pages.
            keyWord = searchEditText.getText().toString().trim();
            doSearch(true);
            ret = true;
        }
        return ret;
    }

    private void saveSearchHistory() {
        // Empty keywords, including the initial empty string, are never stored.
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        List<String> histories = historyAdapter.getHistories();
        if (histories == null) {
            histories = new ArrayList<String>();
        }
        // A keyword already in the list is left where it is, not moved to the front: with [a, b]
        // and keyword b nothing changes and nothing is saved.
        boolean flag = false;
        if (!histories.isEmpty()) {
            for (String str : histories) {
                if (str.equals(keyWord)) {
                    flag = true;
                    break;
                }
            }
        }
        if (!flag) {
            int amount = histories.size();
            // The list is capped at 10 and shown newest first. With 10 entries, index 9, the
            // oldest, is dropped before the new keyword goes in front, leaving 10.
            if (amount < 10) {
                histories.add(0, keyWord);
            } else if (amount >= 10) {
                histories.remove(9);
                histories.add(0, keyWord);
            }
            // The adapter holds the newest-first list, while the cache receives a reversed copy.
            historyAdapter.setHistories(histories);
            historyAdapter.notifyDataSetChanged();
            TaskManager manager = TaskManager.getInstance(this);
            // The cache keeps the oldest first, as readHistory expects.
            List<String> stored = new ArrayList<String>(histories);
            Collections.reverse(stored);
            String json = JsonUtils.objectToJson(stored);
            LogManager.e("DoctorSearchActivity", "objectToJson----->" + json);
            manager.saveCacheStr(DOCTOR_SEARCH_CACHE, json);
        }
    }

    /**
     * Order matters: the search sends index minus one as the sort type, and index 0 means no sort
     * type.
     */
    final String[] sortOptions = {"智能排序", "价格由高到低", "价格由低到高", "职称从高到低"};
    /**
     * Backs the level list built by showDoctorLevelPopup.
     */
    final String[] doctorLevels = {"全部", "主任医师", "副主任医师", "主治医师", "住院医师"};
    final String[] departments = {"血管内科", "消化内科", "神经内科", "呼吸内科", "肾胀内科", "普内科", "心内科", "泌尿内科", "内分泌科", "感染科", "血液科", "眼科", "妇产科", "耳鼻喉科", "肿瘤科", "口腔科", "儿科", "中医科", "皮肤科", "心胸外科", "普外科", "泌尿外科", "神经外科", "肝胆外科", "骨科", "脑外科", "整形外科", "创伤外科", "心血管外科", "肛肠科"};
    /**
     * The first entry, 全国, is the no-region choice that doSearch leaves out of the request.
     */
    final String[] provinces = {"全国", "北京", "天津", "上海", "重庆", "河北", "山西", "内蒙古", "辽宁", "吉林", "黑龙江", "江苏", "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "广西", "甘肃", "四川", "贵州", "陕西", "甘肃", "宁夏", "新疆", "海南", "云南", "西藏", "青海"};

    private void doSearch(boolean showProgressDialog) {
        // Every new search hides the history list and shows the results in its place.
        historyListView.setVisibility(View.GONE);
        doctorListView.setVisibility(View.VISIBLE);
        // A new search always starts over at page one; the list is replaced, not appended.
        pageIndex = 1;
        if (showProgressDialog)
            showProgressDialog("正在搜索.....");
        String region = null;
        // The region is the box label unless it is the starting label or 全国; after a province or
        // city pick the label holds that name.
        if (regionCheckBox != null && !regionCheckBox.getText().toString().equals("全国") && !regionCheckBox.getText().toString().equals("按地区")) {
            region = regionCheckBox.getText().toString();
        }
        String title = null;
        if (selectedTitleBox != null) {
            title = selectedTitleBox.getText().toString();
        }
        String diseaseName = null;
        String diseaseId = null;
        if (selectedDiseaseBox != null) {
            diseaseName = selectedDiseaseBox.getText().toString();
            diseaseId = selectedDiseaseBox.getTag().toString();
        }
        Integer type = null;
        // Maps the label back to its sortOptions index: 价格由低到高 is index 2 and is sent as type 1,
        // while 智能排序 gives no type.
        if (sortCheckBox != null && sortCheckBox.getText() != null && !sortCheckBox.getText().toString().equals("全部") && !sortCheckBox.getText().toString().equals("智能排序")) {
            for (int i = 1; i < sortOptions.length; i++) {
                if (sortCheckBox.getText().toString().equals(sortOptions[i])) {
                    type = i - 1;
                }
            }
        }
        // loadMoreDoctors builds the same arguments in the same way; only the result handling
        // differs.
        mSearchApi.doSearchRequest(keyWordKey, keyWord, 4, region, title, type, pageIndex, PAGE_SIZE, categoryId, diseaseName, diseaseId
                , new ServiceCallbackWithToast(context) {
                    @Override
                    public void onSuccess(Object obj) {
                        handleSearchResult((NoteBean) obj);
                    }

                    public void handleSearchResult(NoteBean providerBean) {
                        // Ends the pull-to-refresh spinner before the result is applied.
                        doctorListView.onRefreshComplete();
                        if (providerBean != null && providerBean.doctorSearchs != null) {
                            // A full page means more may follow: with PAGE_SIZE 20 and 20 results,
                            // pageIndex becomes 2 for the next load-more, while 7 results close
                            // load-more and leave pageIndex at 1.
                            if (providerBean.doctorSearchs.size() == PAGE_SIZE) {
                                doctorListView.onLoadMoreComplete(false);
                                pageIndex++;
                            } else {
                                doctorListView.onLoadMoreComplete(true);
                            }
                            // The new page replaces whatever was listed before.
                            doctorSearchAdapter.setDoctors(providerBean.doctorSearchs);
                            doctorSearchAdapter.notifyDataSetChanged();
                            listNullImage.setVisibility(View.GONE);
                        } else {
                            // A null body or a null doctor list clears the list and shows the
                            // empty-list image.
                            doctorSearchAdapter.setDoctors((List) null);
                            doctorSearchAdapter.notifyDataSetChanged();
                            listNullImage.setVisibility(View.VISIBLE);
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void failed(String errorCode, String errorMsg) {
                        // On failure the old list stays and load-more is closed.
                        doctorListView.onRefreshComplete();
                        doctorListView.onLoadMoreComplete(true);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Fetches the page at pageIndex with filters read afresh, the same way doSearch reads them,
     * and appends the results.
     */
    private void loadMoreDoctors() {
        String region = null;
        if (regionCheckBox != null && !regionCheckBox.getText().toString().equals("全国") && !regionCheckBox.getText().toString().equals("按地区")) {
            region = regionCheckBox.getText().toString();
        }
        String title = null;
        if (selectedTitleBox != null) {
            title = selectedTitleBox.getText().toString();
        }
        String diseaseName = null;
        String diseaseId = null;
        if (selectedDiseaseBox != null) {
            diseaseName = selectedDiseaseBox.getText().toString();
            diseaseId = selectedDiseaseBox.getTag().toString();
        }
        Integer type = null;
        if (sortCheckBox != null && sortCheckBox.getText() != null && !sortCheckBox.getText().toString().equals("全部") && !sortCheckBox.getText().toString().equals("智能排序")) {
            for (int i = 1; i < sortOptions.length; i++) {
                if (sortCheckBox.getText().toString().equals(sortOptions[i])) {
                    type = i - 1;
                }
            }
        }
        mSearchApi.doSearchRequest(keyWordKey, keyWord, 4, region, title, type, pageIndex, PAGE_SIZE, categoryId, diseaseName, diseaseId
                , new ServiceCallbackWithToast(context) {
                    @Override
                    public void onSuccess(Object obj) {
                        handleLoadMoreResult((NoteBean) obj);
                    }

                    public void handleLoadMoreResult(NoteBean providerBean) {
                        if (providerBean != null && providerBean.doctorSearchs != null) {
                            if (providerBean.doctorSearchs.size() == PAGE_SIZE) {
                                doctorListView.onLoadMoreComplete(false);
                                pageIndex++;
                            } else {
                                doctorListView.onLoadMoreComplete(true);
                            }
                            // Unlike doSearch, the page is appended to the doctors already listed.
                            doctorSearchAdapter.addDoctors(providerBean.doctorSearchs);
                            doctorSearchAdapter.notifyDataSetChanged();
                        } else {
                            // A null result closes load-more and leaves the list as it is.
                            doctorListView.onLoadMoreComplete(true);
                        }
                    }

                    @Override
                    public void failed(String errorCode, String errorMsg) {
                        // Passing false leaves load-more open, and pageIndex is unchanged, so the
                        // next load-more asks for the same page.
                        doctorListView.onLoadMoreComplete(false);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns page one without the progress dialog.
        doSearch(false);
    }

    @Override
    public void onLoadMore() {
        loadMoreDoctors();
    }

    private View.OnClickListener filterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox box = (CheckBox) v;
            // The new checked state is read before anything changes, because unchecking the boxes
            // and dismissing the popups, whose listener also unchecks them, would lose it.
            boolean checked = box.isChecked();
            regionCheckBox.setChecked(false);
            sortCheckBox.setChecked(false);
            categoryCheckBox.setChecked(false);
            if (screenPopupWindow != null && screenPopupWindow.isShowing()) {
                screenPopupWindow.dismiss();
            }
            // Only one dropdown is open at a time; tapping any filter box closes both.
            if (pipePopupWindow.isShowing()) {
                pipePopupWindow.dismiss();
            }
            // A tap that unchecked the box only closes the popups.
            if (!checked) {
                return;
            }
            // Rechecked after the dismissals, so the tapped box is the only one left checked.
            box.setChecked(true);
            switch (v.getId()) {
                case R.id.popBtn:
                    showProvincePopup();
                    break;
                case R.id.popBtn3:
                    // The sort list is shown here and, after the switch, shown again at the same
                    // anchor.
                    showSortPopup();
                    showPipePopupAt(v);
                    break;
                case R.id.popBtn4:
                    // The category box uses its own popup and returns early, so the pipe dropdown
                    // is not opened.
                    showPopupView(v);
                    return;
                default:
                    return;
            }
            showPipePopupAt(v);
        }
    };

    /**
     * Shared by both popups: whichever closes, all three filter boxes end unchecked.
     */
    PopupWindow.OnDismissListener popupDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            sortCheckBox.setChecked(false);
            regionCheckBox.setChecked(false);
            categoryCheckBox.setChecked(false);
        }
    };

    /**
     * Creates the shared dropdown once; later calls keep the existing window and its listeners.
     */
    private void initPopupWindow() {
        if (pipePopupWindow == null) {
            pipePopupWindow = new PipePopupWindow(this);
            pipePopupWindow.setLiteItemClickListener(new LiteItemClickListener() {
                @Override
                public void itemClick(int type, View convertView, Object oldSelected, Object newSelected) {
                    onPopupItemSelected(type, convertView, (String) oldSelected, (String) newSelected);
                }

                public void onPopupItemSelected(int type, View convertView, String oldSelected, String newSelected) {
                    boolean dimiss = true;
                    // A city pick, like a disease pick, relabels its box from newSelected; the
                    // other types read oldSelected.
                    if (type == TYPE_CITY) {
                        if (!TextUtils.isEmpty(newSelected)) {
                            regionCheckBox.setText(newSelected);
                        }
                    } else if (type == TYPE_DISEASE) {
                        if (!TextUtils.isEmpty(newSelected)) {
                            categoryCheckBox.setText(newSelected);
                        }
                    } else {
                        if (!TextUtils.isEmpty(oldSelected)) {
                            // Choosing a province keeps the dropdown open and turns it into that
                            // province's city list, so no search runs until a city is picked.
                            if (type == TYPE_REGION) {
                                dimiss = false;
                                if (provinceCityBean != null) {
                                    // showCityPopup must run first because it creates cityAdapter
                                    // before setData fills it.
                                    showCityPopup();
                                    cityAdapter.setData(provinceCityBean.getTargetCities(oldSelected), true);
                                    pipePopupWindow.setAdapter(cityAdapter, TYPE_CITY);
                                }
                                regionCheckBox.setText(oldSelected);
                            } else if (type == TYPE_PATIENT) {
                                dimiss = false;
                                showDiseasePopup();
                                List<String> diseases = null;
                                if (oldSelected.equals("儿童疾病")) {
                                    diseases = Arrays.asList("肺炎", "支气管哮喘", "鼻炎", "急性支气管炎", "急性上呼吸道感染");
                                } else {
                                    diseases = Arrays.asList("间质性肺炎", "慢阻肺", "哮喘", "支气管扩张", "肺栓塞", "鼾症", "肺癌介入治疗", "急性上呼吸道感染", "肺炎", "慢性咳嗽", "肺小结节");
                                }
                                diseaseAdapter.setData(diseases, true);
                                pipePopupWindow.setAdapter(diseaseAdapter, TYPE_CITY);
                                categoryCheckBox.setText(oldSelected);
                            } else if (type == TYPE_LEVEL) {
                                // a level selection changes no label
                            } else if (type == TYPE_SORT) {
                                sortCheckBox.setText(oldSelected);
                            }
                        }
                    }
                    // Every selection that does not open a follow-up list closes the dropdown and
                    // reruns page one with the new labels.
                    if (dimiss) {
                        pipePopupWindow.dismiss();
                        doSearch(true);
                    }

                }
            });
            pipePopupWindow.setOnDismissListener(popupDismissListener);
        }
    }

    private void showPipePopupAt(View anchor) {
        if (pipePopupWindow != null && anchor != null) {
            // Drops the window one pixel up so it overlaps the anchor's lower edge.
            pipePopupWindow.showAsDropDown(anchor, 0, -1);
        }
    }

    /**
     * Builds the province adapter once over the fixed province array and makes it the dropdown's
     * current list.
     */
    private void showProvincePopup() {
        if (regionAdapter == null) {
            regionAdapter = new CommonAdapter<String>(this, R.layout.popup_item, Arrays.asList(provinces)) {
                @Override
                protected void convert(ViewHolder holder, String province) {
                    bindText(holder, province);
                }

                protected void bindText(ViewHolder holder, String province) {
                    holder.setText(R.id.content_tv, province);
                }

                @Override
                protected void invokeSelectedView(ViewHolder holder, boolean selected) {
                    // The selected row gets the white background and swaps the right arrow for the
                    // side bar marker.
                    holder.getConvertView().setBackgroundColor(selected ? selectedColor : normalColor);
                    holder.setViewVisiable(R.id.right_iv, selected ? View.GONE : View.VISIBLE);
                    holder.setViewVisiable(R.id.bar_iv, selected ? View.VISIBLE : View.GONE);
                }
            };
            regionAdapter.setCategoryType(TYPE_REGION);
        }
        pipePopupWindow.setAdapter(regionAdapter, TYPE_REGION);
    }

    private void showCityPopup() {
        if (cityAdapter == null) {
            // Created without data; after this method returns, the caller fills it with the chosen
            // province's cities.
            cityAdapter = new CommonAdapter<String>(this, R.layout.popup_item) {
                @Override
                protected void convert(ViewHolder holder, String province) {
                    bindText(holder, province);
                }

                protected void bindText(ViewHolder holder, String province) {
                    holder.setText(R.id.content_tv, province);
                }
            };
            cityAdapter.setCategoryType(TYPE_CITY);
        }
        pipePopupWindow.setAdapter(cityAdapter, TYPE_CITY);
    }

    private void showDiseasePopup() {
        if (diseaseAdapter == null) {
            // Created empty like the city adapter; onPopupItemSelected fills it with the list for
            // the chosen patient type.
            diseaseAdapter = new CommonAdapter<String>(this, R.layout.popup_item) {
                @Override
                protected void convert(ViewHolder holder, String province) {
                    bindText(holder, province);
                }

                protected void bindText(ViewHolder holder, String disease) {
                    holder.setText(R.id.content_tv, disease);
                }
            };
            diseaseAdapter.setCategoryType(TYPE_DISEASE);
        }
        pipePopupWindow.setAdapter(diseaseAdapter, TYPE_CITY);
    }

    /**
     * Builds the level adapter once over doctorLevels; its selection changes no label and only
     * reruns the search.
     */
    private void showDoctorLevelPopup() {
        if (levelAdapter == null) {
            levelAdapter = new CommonAdapter<String>(this, R.layout.popup_item, Arrays.asList(doctorLevels)) {
                @Override
                protected void convert(ViewHolder holder, String level) {
                    bindText(holder, level);
                }

                protected void bindText(ViewHolder holder, String province) {
                    holder.setText(R.id.content_tv, province);
                }

                @Override
                protected void invokeSelectedView(ViewHolder holder, boolean selected) {
                    holder.getConvertView().setBackgroundColor(selected ? selectedColor : normalColor);
                }
            };
            levelAdapter.setCategoryType(TYPE_LEVEL);
        }
        pipePopupWindow.setAdapter(levelAdapter, TYPE_REGION);
    }

    /**
     * Builds the sort adapter once over sortOptions; the picked label goes onto sortCheckBox and
     * is mapped back to a type by doSearch.
     */
    private void showSortPopup() {
        if (sortAdapter == null) {
            sortAdapter = new CommonAdapter<String>(this, R.layout.popup_item, Arrays.asList(sortOptions)) {
                @Override
                protected void convert(ViewHolder holder, String opt) {
                    bindText(holder, opt);
                }

                protected void bindText(ViewHolder holder, String opt) {
                    holder.setText(R.id.content_tv, opt);
                }

                @Override
                protected void invokeSelectedView(ViewHolder holder, boolean selected) {
                    holder.getConvertView().setBackgroundColor(selected ? selectedColor : normalColor);
                }
            };
            sortAdapter.setCategoryType(TYPE_SORT);
        }
        pipePopupWindow.setAdapter(sortAdapter, TYPE_REGION);
    }

    /**
     * Offers the two patient types whose pick opens the matching disease list.
     */
    private void showPatientTypePopup() {
        if (patientTypeAdapter == null) {
            patientTypeAdapter = new CommonAdapter<String>(this, R.layout.popup_item, Arrays.asList("儿童疾病", "成人疾病")) {
                @Override
                protected void convert(ViewHolder holder, String opt) {
                    bindText(holder, opt);
                }

                protected void bindText(ViewHolder holder, String opt) {
                    holder.setText(R.id.content_tv, opt);
                }

                @Override
                protected void invokeSelectedView(ViewHolder holder, boolean selected) {
                    holder.getConvertView().setBackgroundColor(selected ? selectedColor : normalColor);
                    holder.setViewVisiable(R.id.right_iv, selected ? View.GONE : View.VISIBLE);
                    holder.setViewVisiable(R.id.bar_iv, selected ? View.VISIBLE : View.GONE);
                }
            };
            patientTypeAdapter.setCategoryType(TYPE_PATIENT);
        }
        pipePopupWindow.setAdapter(patientTypeAdapter, TYPE_REGION);
    }
    // cached in place of the history JSON once the history is cleared
    String nullSentinel = "IAMNULL@@";

    /**
     * The selected-row and normal-row backgrounds used by the adapters' invokeSelectedView.
     */
    private int selectedColor = Color.parseColor("#ffffff");
    private int normalColor = Color.parseColor("#fafafa");

    private VPullListView doctorListView;
    /**
     * Next page to request; doSearch resets it to 1 and each full page advances it by one.
     */
    private int pageIndex = 1;
    /**
     * A page this size is taken to mean more pages may follow.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Starts empty, so a launch without a keyword searches with an empty string and saves no
     * history.
     */
    private String keyWord = "";
    /**
     * Cache key under which TaskManager holds the history JSON or the clear sentinel.
     */
    public static final String DOCTOR_SEARCH_CACHE = "doctor_search_cache";
    private EditText searchEditText;
    private ListView historyListView;
    private SearchHisAdapter historyAdapter;
    private boolean navigateToHelpDetails = false;
    private String sourceId = null;


    public static void start(Context cxt,String keyWord){
        // Launches with only a keyword; the null key and name leave the search button usable and
        // the plain title.
        start(cxt,keyWord,null,null,null);
    }

    public static void start(Context cxt,String keyWord,DoctorDTO doctor){
        start(cxt,keyWord,null,null,doctor);
    }

    /**
     * Every value is put even when null; readIntentData reads these under the same keys, and a
     * non-null keyWordKey hides the search button.
     */
    public static void start(Context cxt,String keyWord,String keyWordKey,String keyWordKeyName,DoctorDTO doctor){
        Bundle bundle = new Bundle();
        bundle.putString(DefaultkeyWord, keyWord);
        bundle.putString(DefaultkeyWordKey, keyWordKey);
        bundle.putString(DefaultkeyWordKeyName, keyWordKeyName);
        bundle.putSerializable(DOCTORDTO,doctor);
        Intent intent = new Intent(cxt,DoctorSearchForKeyWordActivity.class);
        intent.putExtras(bundle);
        cxt.startActivity(intent);
    }

    /**
     * The BOOLEAN extra set here makes each doctor tap open the help detail screen with the source
     * extras forwarded; null or empty values are left out of the bundle.
     */
    public static void startActivity(Context context, String title, Integer categoryId, String sourceId, String sourceName) {
        Bundle bundle = new Bundle();
        if (categoryId != null) {
            bundle.putInt("INTEGER", categoryId);
        }

        if (!TextUtils.isEmpty(title)) {
            bundle.putString("STRING0", title);
        }

        if (!TextUtils.isEmpty(sourceId)) {
            bundle.putString("STRING1", sourceId);
        }

        if (!TextUtils.isEmpty(sourceName)) {
            bundle.putString("STRING2", sourceName);
        }
        bundle.putBoolean("BOOLEAN", true);
        Intent intent = new Intent(context, DoctorSearchForKeyWordActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
