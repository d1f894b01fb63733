/*
 * Keyword search screen: it shows saved history at start, runs a SearchApi query when the user
 * taps the right button, presses Enter, taps a history row or pulls to refresh, and shows the
 * result in a RecyclerView with sticky headers. The keyword field is the shared state: each
 * trigger sets it first, then calls doSearch. The history ListView and the result list swap
 * visibility, so only one of them shows at a time. onCreate must bind views and build the adapters
 * before readHistory, because the cache callback writes into hisAdapter and lvHis.
 */
package com.obribex.mass.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.RestService;

import com.obribex.commons.api.SearchApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.entity.response.NoteBean;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.util.StringUtil;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.GlobalSearchForKeyWordListAdapter;
import com.obribex.mass.ui.adapter.SearchHisAdapter;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.Collections;
import java.util.List;

public class GlobalSearchForKeyWordActivity extends EBBaseActivity implements View.OnClickListener, View.OnKeyListener {
    @Bind(R.id.title_bar_left)
    Button titleBarLeft;
    @Bind(R.id.search_signal)
    ImageView searchSignal;
    @Bind(R.id.edit_search)
    EditText editSearch;
    @Bind(R.id.tel_edittext_right_image)
    ImageButton telEdittextRightImage;
    @Bind(R.id.search_layout)
    LinearLayout searchLayout;
    @Bind(R.id.b_right)
    TextView bRight;
    @Bind(R.id.layout_search)
    LinearLayout layoutSearch;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.id_recyclerview_doctor_list)
    RecyclerView idRecyclerviewDoctorList;
    @Bind(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout fragmentPtrHomePtrFrame;
    @Bind(R.id.lv_his)
    ListView lvHis;
    @Bind(R.id.list_null)
    ImageView listNull;

    /**
     * Result adapter; it also supplies the sticky headers, because the same instance is passed to
     * the decoration.
     */
    GlobalSearchForKeyWordListAdapter listAdapter;

    /**
     * Sentinel saved under the cache key when history is cleared; readHistory treats it like an
     * empty cache.
     */
    String nullHistoryMarker = "IAMNULL@@";

    /**
     * Cache key under which the history list is read and the sentinel is written.
     */
    public static final String DOCTOR_SEARCH_CACHE = "GlobalSearchForKeyWordActivity";
    /**
     * Last submitted search term; pull-to-refresh searches with this value, not with the current
     * edit text.
     */
    private String keyword;

    private SearchHisAdapter hisAdapter;

    /**
     * Filled by the view binder's bind call, not by the layout.
     */
    @RestService
    SearchApi mSearchApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_globalsearchforkeyword);
        ButterKnife.bind(this);
        // Runs after bind because it dereferences the bound fields.
        resetResourcesConfiguration();
        // Must follow resetResourcesConfiguration, which creates hisAdapter for the cache callback
        // to fill.
        readHistory();
    }


    public SearchHisAdapter getHisAdapter() {
        return hisAdapter;
    }

    public void setHisAdapter(SearchHisAdapter hisAdapter) {
        this.hisAdapter = hisAdapter;
    }

    private void resetResourcesConfiguration() {
        titleBarLeft.setOnClickListener(this);
        findViewById(R.id.b_right).setOnClickListener(this);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        // Header closes over 800 ms after refreshComplete is called.
        fragmentPtrHomePtrFrame.setDurationToCloseHeader(800);
        fragmentPtrHomePtrFrame.setHeaderView(header);
        fragmentPtrHomePtrFrame.addPtrUIHandler(header);
        fragmentPtrHomePtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                doSearch(true);
            }
        });

        idRecyclerviewDoctorList.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new GlobalSearchForKeyWordListAdapter(context);
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(listAdapter);
        idRecyclerviewDoctorList.setAdapter(listAdapter);
        idRecyclerviewDoctorList.addItemDecoration(headersDecor);

        // The footer is added with isSelectable false, so item clicks only come from data rows.
        // With no header views, position maps straight to a data index.
        hisAdapter = new SearchHisAdapter(this);
        View v = LayoutInflater.from(this).inflate(R.layout.item_searchhis_view,null);
        TextView tv = (TextView) v.findViewById(R.id.category_name);
        tv.setText("清除搜索记录");
        lvHis.addFooterView(v, null, false);
        lvHis.setAdapter(hisAdapter);
        lvHis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> list = hisAdapter.getData();
                // Example: with data [b, a], tapping position 0 searches for b.
                keyword = list.get(position);
                doSearch(true);
                // The text is filled in after doSearch has already captured keyword, so the query
                // uses the tapped entry.
                editSearch.setText(keyword);
                editSearch.setSelection(editSearch.length());
            }
        });

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing empties the adapter and overwrites the cache with the sentinel rather
                // than removing the entry.
                lvHis.setVisibility(View.GONE);
                hisAdapter.setData(null);
                hisAdapter.notifyDataSetChanged();
                TaskManager.getInstance(context).saveCacheStr(DOCTOR_SEARCH_CACHE, nullHistoryMarker);
            }
        });
        editSearch.setOnKeyListener(this);
        editSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> list = hisAdapter.getData();
                // Tapping the box shows nothing when there is no history, so the result list stays
                // visible.
                if (list == null || list.isEmpty())
                    return;
                lvHis.setVisibility(View.VISIBLE);
                idRecyclerviewDoctorList.setVisibility(View.GONE);
            }
        });

        bindSearchBox(editSearch, (ImageButton) findViewById(R.id.tel_edittext_right_image));
    }


    private void bindSearchBox(final EditText searchBox, final ImageButton clearButton) {
        searchBox.addTextChangedListener(new TextWatcher() {

            int beforeLength = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = searchBox.getText().toString();
                // INVISIBLE rather than GONE keeps the clear button's space, so the box does not
                // shift while typing.
                if (str.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeLength = after;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (beforeLength != 0 && StringUtil.isChineseChar(editSearch.getText().toString().trim())) {
                }
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting empty text fires onTextChanged, which hides the clear button.
                searchBox.setText("");
                searchBox.requestFocus();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.view_alpha_out, 0);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_left:
                // The guard keeps a second tap during finishing from starting the exit animation
                // again.
                if (!isFinishing()) {
                    finish();
                    overridePendingTransition(R.anim.view_alpha_out, 0);
                }
                break;
            case R.id.b_right:
                // The text is trimmed, and an empty string is still sent as a search.
                keyword = editSearch.getText().toString().trim();
                doSearch(true);
                break;
            default:

                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        //点击键盘完成
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            // Only ACTION_UP triggers a search, so one key press causes one request. Returning
            // true consumes the Enter key.
            keyword = editSearch.getText().toString().trim();
            doSearch(true);
            return true;
        }
        return false;
    }

    /**
     * isRefresh only decides whether the progress dialog is shown; every caller here passes true.
     */
    private void doSearch(boolean isRefresh) {
        lvHis.setVisibility(View.GONE);
        idRecyclerviewDoctorList.setVisibility(View.VISIBLE);
        if (isRefresh) {
            showProgressDialog("正在搜索.....");
        }
        // Captured so the adapter receives the term this request used, even if keyword changes
        // before the response arrives.
        final String searchKeyword = keyword;
        mSearchApi.doSearchRequest(keyword, 1023, new ServiceCallbackWithToast(context) {

            @Override
            public void onSuccess(Object o) {
                handleSearchResult((NoteBean) o);
            }

            public void handleSearchResult(NoteBean noteBean) {
                // The adapter gets the bean even when it is null; the empty-state check follows.
                listAdapter.setData(noteBean, searchKeyword);
                fragmentPtrHomePtrFrame.refreshComplete();
                dismissProgressDialog();
                // The empty image shows when the bean is null or all three lists are null. A
                // non-null list counts as a result even if it is empty, so {doctorSearchs=[],
                // others null} hides the image.
                if (noteBean!=null&&(((noteBean.doctorSearchs != null) || (noteBean.encyclopediaSearchs != null) || (noteBean.infoSearchs != null)))) {
                    listNull.setVisibility(View.GONE);
                } else {
                    listNull.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                // On failure the spinner and dialog are closed, while the previous results and the
                // empty-state image are left as they were.
                fragmentPtrHomePtrFrame.refreshComplete();
                dismissProgressDialog();
            }
        });
    }

    /**
     * The cached value is read asynchronously as a JSON string list. Cache misses, the cleared
     * sentinel and unparsable or empty lists all leave the history hidden.
     */
    public void readHistory() {
        TaskManager.getInstance(this).getCacheStr(DOCTOR_SEARCH_CACHE, new CacheStrGetTask.CacheStringListener() {
            @Override
            public void onCacheStringFinish(Object obj) {
                handleCachedHistory((String) obj);
            }

            public void handleCachedHistory(String string) {
                if (TextUtils.isEmpty(string) || string.equals(nullHistoryMarker))
                    return;
                List<String> list = JsonUtils.jsonToList(string, String.class);
                if (list == null || list.isEmpty())
                    return;
                lvHis.setVisibility(View.VISIBLE);
                // The stored list is reversed, so its last entry appears first: [a, b, c] shows as
                // c, b, a.
                Collections.reverse(list);
                hisAdapter.setData(list);
                hisAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super nulls the bound view fields.
        ButterKnife.unbind(this);
    }
}
