/*
 * Shows a paged list of doctors for choosing a plan doctor, searched by a typed keyword plus an
 * optional department ID taken from the launching intent. onCreate reads the extras, looks up and
 * wires the views by hand, runs a first search with an empty keyword and loads the cached search
 * history. Enter, a history tap and pull-to-refresh all go through searchDoctors, which restarts
 * at page 1. loadMoreDoctors appends the page held in pageNumber, which advances only when a full
 * page of PAGE_SIZE rows arrives. Tapping a result saves the keyword to history and opens the
 * doctor detail screen with the source, disease and department extras, while the right title
 * button switches between the title and the search bar.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.RestService;

import com.obribex.commons.api.SearchApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DiseaseBean;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.NoteBean;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.tools.LogManager;
import com.obribex.commons.util.StringUtil;
import com.obribex.commons.widget.VPullListView;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.child.ui.adapter.DoctorSearchListAdapter;
import com.obribex.child.ui.adapter.SearchHisAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.obribex.children.ui.hospitalize.doctor.DoctorSearchActivity;

/**
 * 
 * 搜索医生(定制计划医生选择)
 */
public class DoctorSearchForPlanActivity extends EBBaseActivity implements View.OnClickListener, View.OnKeyListener,
        VPullListView.OnRefreshLoadingMoreListener {

    /**
     * 搜索接口
     */
    @RestService
    SearchApi mSearchApi;
    ImageView emptyImage;
    TextView titleText;
    Button titleLeftButton;
    TextView rightText;
    LinearLayout searchLayout;

    //缓存搜索建议
    public static final String DOCTOR_SEARCH_CACHE = "DoctorSearchForPlanActivity";

    /**
     * 搜索UI控件
     */
    private DoctorSearchListAdapter searchListAdapter;
    private VPullListView resultListView;
    private ListView historyListView;
    private SearchHisAdapter historyAdapter;
    private EditText searchEdit;

    /**
     * 不为 null 时隐藏右侧搜索按钮
     */
    private String keyword;

    /**
     * 来源标识
     */
    private String sourceTag;
    private String sourceKey;
    private Integer intExtra;

    /**
     * 疾病数据
     */
    private DiseaseBean diseaseBean;

    /**
     * 分页数据
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Next page to request. searchDoctors sets it to 1, and each full page of PAGE_SIZE rows moves
     * it up by one, so loadMoreDoctors asks for the page after the last full one.
     */
    private int pageNumber = 1;

    //输入的文本
    private String searchKeyword = "";

    //保存缓存时用标识的
    String nullMarker = "IAMNULL@@";

    /**
     * Reused on every result tap, and only its id is set here before it is passed to the detail
     * screen.
     */
    DoctorDTO selectedDoctor;

    /**
     * 是否选择模式
     */
    private boolean isSelectMode = false;

    /**
     * Read from the STRING1 extra and only forwarded to the detail screen; it is not part of the
     * search request.
     */
    private String diseaseCode = null;
    /**
     * 科室ID
     */
    private String departmentId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_searchforkeyword);
        // Runs the generated ViewBinder, which creates mSearchApi; this must happen before
        // searchDoctors below, or the request would be made on a null field.
        ButterKnife.bind(this);

        // Reads the extras first, so departmentId is already set when the first search is sent.
        resetResourcesConfiguration();

        // Assigns every view field used below; without it the visibility calls and searchDoctors
        // would hit null views.
        onLayoutChanged();

        // Starts in the same state that cancel and back restore: search bar hidden, title shown,
        // search icon on the right button.
        findViewById(R.id.radioGroup1).setVisibility(View.GONE);
        searchLayout.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        rightText.setBackgroundResource(R.drawable.ic_search_signal2);
        rightText.setText("");

        // Empty searchKeyword, so the first page lists doctors filtered only by departmentId,
        // before the user types anything.
        searchDoctors(true);
        // Loads the history asynchronously; the history list stays hidden until the edit box or
        // the right button shows it.
        readHistory();

        titleText.setText("定制计划医生选择");
        onViewsInitialized();
    }

    /**
     * Reads the extras written by startActivity at the end of this class under the same keys. With
     * no extras, sourceTag, diseaseCode and departmentId stay null and isSelectMode stays false.
     */
    private void resetResourcesConfiguration() {
        Intent intent = getIntent();
        if(intent != null && intent.getExtras() != null){
            Bundle b = intent.getExtras();
            sourceTag = b.getString("STRING0");
            diseaseCode = b.getString("STRING1");
            departmentId = b.getString("STRING2");
            isSelectMode = b.getBoolean("BOOLEAN");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Looks up the views and sets up the result list with its tap handler and paging, the history
     * list with its clear-all footer, the edit box, and the right title button.
     */
    private void onLayoutChanged() {
        emptyImage = (ImageView) findViewById(R.id.list_null);
        searchLayout = (LinearLayout) findViewById(R.id.search_layout);
        titleText = (TextView) findViewById(R.id.txtTitle);
        //初始化顶部标题栏
        titleLeftButton = (Button) findViewById(R.id.title_bar_left);
        titleLeftButton.setOnClickListener(this);

        rightText = (TextView) findViewById(R.id.b_right);
        resultListView = (VPullListView) findViewById(R.id.lv_comment);
        searchListAdapter = new DoctorSearchListAdapter(this);
        resultListView.setAdapter(searchListAdapter);
        searchListAdapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                // Saves the current searchKeyword to history only when a doctor is picked, not
                // when the search is sent.
                getVisibleHeight();
                //进入医生详情
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if(selectedDoctor == null){
                    selectedDoctor = new DoctorDTO();
                }
                selectedDoctor.setId(searchListAdapter.getItem(position).id);
                bundle.putSerializable("doctor",selectedDoctor);
                // The keys differ from the ones this screen reads: sourceTag goes out as STRING2
                // and departmentId as STRING3, while diseaseCode keeps STRING1.
                if(!TextUtils.isEmpty(sourceTag)){
                	bundle.putString("STRING2", sourceTag);
                }
                if(!TextUtils.isEmpty(diseaseCode)){
                	bundle.putString("STRING1",diseaseCode);
                }
                if(!TextUtils.isEmpty(departmentId)){
                	bundle.putString("STRING3",departmentId);
                }
                // BOOLEAN is always true here; the select-mode flag travels as BOOLEAN0.
                bundle.putBoolean("BOOLEAN", true);
                bundle.putBoolean("BOOLEAN0", isSelectMode);
                intent.setClass(DoctorSearchForPlanActivity.this.context,DoctorHelpNewDetailsActivity.class);
                intent.putExtras(bundle);
                DoctorSearchForPlanActivity.this.context.startActivity(intent);
            }

        });
        resultListView.setOnRefreshListener(this);

        searchEdit = (EditText) findViewById(R.id.edit_search);
        // Uppercases typed letters and turns off suggestions, so the key listener gets plain typed
        // text.
        searchEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        searchEdit.setOnKeyListener(this);

        //搜索历史控件
        historyListView = (ListView) findViewById(R.id.lv_his);
        historyAdapter = new SearchHisAdapter(this);
        //在列表底添加清除搜索历史选项
        View footView = LayoutInflater.from(this).inflate(R.layout.item_searchhis_view, null);
        TextView tv = (TextView) footView.findViewById(R.id.category_name);
        tv.setText("清除搜索记录");
        // The footer comes after all rows and is not selectable, so item positions index the
        // history list directly, and the footer is handled by its own click listener below.
        historyListView.addFooterView(footView, null, false);

        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> history = historyAdapter.getHistory();
                searchKeyword = history.get(position);
                // Searches before filling the edit box. Setting the text only updates the clear
                // button, so it does not start a second search.
                searchDoctors(true);
                searchEdit.setText(searchKeyword);
                searchEdit.setSelection(searchEdit.length());
            }
        });
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyListView.setVisibility(View.GONE);
                // Empties the adapter and writes the marker instead of removing the cache entry.
                // The next saved keyword then starts a fresh list because getHistory returns null.
                historyAdapter.setHistory(null);
                historyAdapter.notifyDataSetChanged();
                TaskManager taskManager = TaskManager.getInstance(context);
                taskManager.saveCacheStr(DOCTOR_SEARCH_CACHE, nullMarker);
            }
        });
        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> history = historyAdapter.getHistory();
                // Shows the history in place of the results only when there is at least one entry.
                if (history != null && !history.isEmpty()) {
                    historyListView.setVisibility(View.VISIBLE);
                    resultListView.setVisibility(View.GONE);
                }
            }
        });
        bindSearchWatcher(searchEdit, (ImageButton) findViewById(R.id.tel_edittext_right_image));

        if(keyword!=null){
            rightText.setVisibility(View.INVISIBLE);
        }else{
            rightText.setOnClickListener(this);
        }

    }

    /**
     * 绑定搜索事件
     * @param ed
     * @param imgbtn
     */
    private void bindSearchWatcher(final EditText ed, final ImageButton imgbtn) {
        // Shows the clear button while the box holds any text and hides it when the box is empty.
        ed.addTextChangedListener(new TextWatcher() {
            int count;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (ed.getText().toString().length() > 0) {
                    imgbtn.setVisibility(View.VISIBLE);
                } else {
                    imgbtn.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Stores how many characters the pending change inserts, so afterTextChanged can
                // tell insertions from pure deletions.
                this.count = after;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (this.count != 0&&StringUtil.isChineseChar(searchEdit.getText().toString().trim())) {
                }
            }
        });
        imgbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only clears the text, which hides the clear button through the watcher;
                // searchKeyword and the shown results are unchanged until the next search.
                ed.setText("");
                ed.requestFocus();
            }
        });
    }

    /**
     * The cache holds a JSON list with the oldest entry first, and it is reversed for display, so
     * a stored ["a","b","c"] shows c, b, a. An empty value, the clear marker or an empty list
     * leaves the adapter as it is.
     */
    public void readHistory() {
        TaskManager taskManager = TaskManager.getInstance(this);
        taskManager.getCacheStr(DOCTOR_SEARCH_CACHE, new CacheStrGetTask.CacheStringListener() {
            @Override
            public void onCacheStringFinish(Object object) {
                applyHistory((String) object);
            }
            public void applyHistory(String result) {
                if (!TextUtils.isEmpty(result) && !result.equals(nullMarker)) {
                    List<String> history = JsonUtils.jsonToList(result, String.class);
                    if (history != null && !history.isEmpty()) {
                        Collections.reverse(history);
                        historyAdapter.setHistory(history);
                        historyAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //点击后退键
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // While the search bar is open, back only closes it and consumes the event; a later
            // back finishes the activity.
            if (searchLayout.getVisibility() == View.VISIBLE) {
                searchLayout.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
                rightText.setBackgroundResource(R.drawable.ic_search_signal2);
                rightText.setText("");
                return true;
            }else{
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
                // Opening the bar with an empty edit box brings up the history instead of the
                // results, as tapping the box does.
                if (searchLayout.getVisibility() == View.GONE) {
                    searchLayout.setVisibility(View.VISIBLE);
                    titleText.setVisibility(View.GONE);
                    // Removes the search icon so the cancel text is visible; the else branch
                    // restores the icon and clears the text.
                    rightText.setBackgroundDrawable(null);
                    rightText.setText("取消");
                    if (searchEdit.getText().toString().equals("")) {
                        List<String> history = historyAdapter.getHistory();
                        if (history != null && !history.isEmpty()) {
                            historyListView.setVisibility(View.VISIBLE);
                            resultListView.setVisibility(View.GONE);
                        }
                    }
                } else{
                    searchLayout.setVisibility(View.GONE);
                    titleText.setVisibility(View.VISIBLE);
                    rightText.setBackgroundResource(R.drawable.ic_search_signal2);
                    rightText.setText("");
                }
                break;
        }
    }

    /*
     * 重写 EditText 的回车监听，执行搜索
     * @see android.view.View.OnKeyListener#onKey(android.view.View, int, android.view.KeyEvent)
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The listener gets both key down and key up for Enter; acting only on up runs one search
        // per press. An empty box searches with an empty keyword.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
            searchKeyword = searchEdit.getText().toString().trim();
            searchDoctors(true);
            return true;
        }
        return false;
    }

    /**
     * Adds searchKeyword to the cached history unless it is empty or already present. The list
     * holds at most 10 entries, newest first. When it is full, index 9 is dropped before the new
     * keyword is put first.
     */
    private void getVisibleHeight() {
        if (!TextUtils.isEmpty(searchKeyword)) {
            List<String> history = historyAdapter.getHistory();
            if (null == history) {
                history = new ArrayList<String>();
            }
            boolean contains = false;
            if (!history.isEmpty()) {
                // Exact, case-sensitive match; a duplicate keyword leaves the list and the cache
                // unchanged.
                for (String his : history) {
                    if (his.equals(searchKeyword)) {
                        contains = true;
                        break;
                    }
                }
            }
            if (!contains) {
                int size = history.size();
                if (size < 10) {
                    history.add(0, searchKeyword);
                } else if (size >= 10) {
                    // With ten entries k0 to k9, k9 is removed and the new keyword becomes entry
                    // 0, so the list stays at ten.
                    history.remove(9);
                    history.add(0, searchKeyword);
                }
                historyAdapter.setHistory(history);
                historyAdapter.notifyDataSetChanged();
                // 将历史搜索缓存
                List<String> stored = new ArrayList<String>(history);
                Collections.reverse(stored);
                String objectToJson = JsonUtils.objectToJson(stored);
                LogManager.e("DoctorSearchActivity","objectToJson----->"+objectToJson);
                TaskManager taskManager = TaskManager.getInstance(context);
                taskManager.saveCacheStr(DOCTOR_SEARCH_CACHE, objectToJson);
            }
        }

    }

    /**
     * 查询医生
     *
     * @param showProgress 是否显示进度框
     */
    private void searchDoctors(boolean showProgress) {

        // Any new search switches from the history view back to the result list.
        historyListView.setVisibility(View.GONE);
        resultListView.setVisibility(View.VISIBLE);
        // Always restarts at the first page, and the result replaces the adapter data instead of
        // adding to it.
        pageNumber = 1;
        if (showProgress)
            showProgressDialog("正在搜索.....");
        mSearchApi.doSearchDoctorForPlan(searchKeyword,departmentId, false, pageNumber, PAGE_SIZE, new RpcServiceCallbackAdapter(context) {
            @Override
            public void success(Object data) {
                handleResult((List<NoteBean.DoctorSearchsBean>) data);
            }

            public void handleResult(List<NoteBean.DoctorSearchsBean> data) {
                resultListView.onRefreshComplete();
                if (data != null && data.size() > 0) {
                    // A full page of 20 calls onLoadMoreComplete(false) and moves pageNumber to 2.
                    // A short page, for example 7 rows, calls onLoadMoreComplete(true) and leaves
                    // pageNumber as it is.
                    if (data.size() == PAGE_SIZE) {
                        resultListView.onLoadMoreComplete(false);
                        ++pageNumber;
                    } else {
                        resultListView.onLoadMoreComplete(true);
                    }
                    searchListAdapter.setDatas(data);
                    searchListAdapter.notifyDataSetChanged();
                    emptyImage.setVisibility(View.GONE);
                } else {
                    // No rows clears the list and shows the empty image.
                    searchListAdapter.setDatas((List<NoteBean.DoctorSearchsBean>) null);
                    searchListAdapter.notifyDataSetChanged();
                    emptyImage.setVisibility(View.VISIBLE);
                }
                // 取消显示进度框
                DoctorSearchForPlanActivity.this.dismissProgressDialog();
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                // On failure the current rows and pageNumber are kept, so a later load more asks
                // for the same page again.
                resultListView.onRefreshComplete();
                resultListView.onLoadMoreComplete(false);
                DoctorSearchForPlanActivity.this.dismissProgressDialog();
            }
        });
    }

    /**
     * 加载更多医生
     */
    private void loadMoreDoctors() {
        // Uses pageNumber as it stands, without resetting it, and appends the rows to what is
        // shown.
        mSearchApi.doSearchDoctorForPlan(searchKeyword,departmentId, false, pageNumber, PAGE_SIZE, new RpcServiceCallbackAdapter(context) {
            @Override
            public void success(Object data) {
                handleResult((List<NoteBean.DoctorSearchsBean>) data);
            }
            public void handleResult(List<NoteBean.DoctorSearchsBean> data) {
                resultListView.onRefreshComplete();
                if (data != null && data.size() > 0) {
                    if (data.size() == PAGE_SIZE) {
                        resultListView.onLoadMoreComplete(false);
                        ++pageNumber;
                    } else {
                        resultListView.onLoadMoreComplete(true);
                    }
                    searchListAdapter.addDatas(data);
                    searchListAdapter.notifyDataSetChanged();
                    emptyImage.setVisibility(View.GONE);
                } else {
                    // An empty page adds nothing and marks loading as finished; the empty image is
                    // left alone because earlier rows stay visible.
                    searchListAdapter.addDatas((List<NoteBean.DoctorSearchsBean>) null);
                    searchListAdapter.notifyDataSetChanged();
                    resultListView.onLoadMoreComplete(true);
                }
                // 取消显示进度框
                DoctorSearchForPlanActivity.this.dismissProgressDialog();
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                resultListView.onRefreshComplete();
                resultListView.onLoadMoreComplete(false);
                DoctorSearchForPlanActivity.this.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the page-1 search without a progress dialog.
        searchDoctors(false);
    }

    @Override
    public void onLoadMore() {
        loadMoreDoctors();
    }
    /**
     * Puts sourceTag, diseaseCode and departmentId only when non-empty and type only when
     * non-null; the select flag is always put.
     */
    public static void startActivity(Context mContext, String sourceTag,Integer type, String diseaseCode,String departmentId, boolean isSelectModel) {
        Bundle b = new Bundle();
        if(null != type)
            b.putInt("INTEGER", type);
        if(!TextUtils.isEmpty(sourceTag))
            b.putString("STRING0", sourceTag);
        if(!TextUtils.isEmpty(diseaseCode))
        	b.putString("STRING1", diseaseCode);
        if(!TextUtils.isEmpty(departmentId))
        	b.putString("STRING2", departmentId);
        b.putBoolean("BOOLEAN", isSelectModel);
        Intent it = new Intent(mContext, DoctorSearchForPlanActivity.class);
        it.putExtras(b);
        mContext.startActivity(it);
    }
}
