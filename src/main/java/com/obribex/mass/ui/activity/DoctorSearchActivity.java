/*
 * Runs a doctor search screen with a text box, a search action, a paged result list and a list of
 * past keywords kept in a cache. onCreate binds the views, wires the listeners and loads the
 * stored history. A search button tap, an Enter key release or a history tap sets keyword and
 * calls searchDoctors, which clears the results and asks SearchApi for page 1. The callbacks fill
 * the adapter and advance pageIndex when a full page of 20 arrives, so onLoadMore can append the
 * next page for the same keyword. A keyword is added to the history only when a result is tapped;
 * the history is saved to the cache oldest first and shown newest first.
 */
package com.obribex.mass.ui.activity;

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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.RestService;

import com.obribex.commons.api.SearchApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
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
import com.obribex.mass.ui.adapter.DoctorSearchListAdapter;
import com.obribex.mass.ui.adapter.SearchHisAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DoctorSearchActivity extends EBBaseActivity implements
        View.OnClickListener, View.OnKeyListener,
        VPullListView.OnRefreshLoadingMoreListener {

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
    @Bind(R.id.lv_comment)
    VPullListView lvComment;
    @Bind(R.id.lv_his)
    ListView lvHis;
    @Bind(R.id.list_null)
    ImageView listNull;

    /**
     * Page length sent with every request. A reply of exactly this many doctors is taken to mean
     * another page may follow.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * One-based page number for the next request. searchDoctors resets it to 1 and each full page
     * adds one, so after a first page of 20 it is 2 when loadMoreDoctors runs.
     */
    private int pageIndex = 1;
    private DoctorSearchListAdapter doctorSearchAdapter;
    private SearchHisAdapter searchHisAdapter;
    /**
     * Cache key for the search history. onLayoutChanged and the clear footer write it, and
     * readHistory reads it.
     */
    public static final String DOCTOR_SEARCH_CACHE = "doctor_search_cache";
    /**
     * Text of the latest search. searchDoctors and loadMoreDoctors both send it, so paging
     * continues the search that filled the list.
     */
    private String keyword;
    @RestService
    SearchApi mSearchApi;
    /**
     * Written to the cache in place of the history when it is cleared. readHistory treats this
     * exact value like an empty cache and shows nothing.
     */
    String nullMarker = "IAMNULL@@";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_search);
        // ButterKnife.bind fills the @Bind fields and mSearchApi. resetResourcesConfiguration and
        // every search use them, so binding must run first.
        ButterKnife.bind(this);
        resetResourcesConfiguration();
        // History is read last, once searchHisAdapter exists, because the cache callback hands its
        // list to that adapter.
        readHistory();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen with a fade-out animation, and the key event still goes on to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.view_alpha_out, 0);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Wires the adapters and listeners. A result row opens the doctor's detail screen, a history
     * row repeats a past search, the footer clears the history, and the search box shows the
     * history on focus or tap.
     */
    private void resetResourcesConfiguration() {
        titleBarLeft.setOnClickListener(this);
        findViewById(R.id.b_right).setOnClickListener(this);
        doctorSearchAdapter = new DoctorSearchListAdapter(this);
        lvComment.setAdapter(doctorSearchAdapter);
        doctorSearchAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The keyword is recorded in the history here, before the detail screen opens.
                // This means only searches whose results were opened are remembered.
                onLayoutChanged();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Only the id of the tapped row is copied into a new DoctorDTO, which the detail
                // screen receives under the key doctor.
                DoctorDTO doctorDTO = new DoctorDTO();
                doctorDTO.setId(doctorSearchAdapter.getDoctor(position).doctorId);
                bundle.putSerializable("doctor", doctorDTO);
                intent.setClass(context, DoctorNewDetailsActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        lvComment.setOnRefreshListener(this);

        // Typed text is set to capitals with no suggestions. The key listener set next lets Enter
        // start a search.
        editSearch.setInputType(InputType.TYPE_CLASS_TEXT	|
                InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS |
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editSearch.setOnKeyListener(this);

        searchHisAdapter = new SearchHisAdapter(this);
        View headerView = LayoutInflater.from(this).inflate(
                R.layout.item_searchhis_view, null);
        ((TextView) headerView.findViewById(R.id.category_name)).setText("清除搜索记录");
        // The clear-history row is added as a footer with isSelectable false, so item clicks reach
        // only history rows. The footer handles its own click below.
        lvHis.addFooterView(headerView, null, false);
        lvHis.setAdapter(searchHisAdapter);

        lvHis.setOnItemClickListener(new ListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {
                List<String> histories = searchHisAdapter.getHistories();
                // pos indexes the adapter's list directly. History rows come before the footer, so
                // for every clickable row pos matches the index in histories.
                keyword = histories.get(pos);
                // The search runs with keyword already taken from the history entry. The box text
                // is set afterwards, and the cursor is moved to the end of it.
                searchDoctors(true);
                editSearch.setText(keyword);
                editSearch.setSelection(editSearch.length());
            }
        });

        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing hides the list, empties the adapter and overwrites the cache with
                // nullMarker rather than an empty value.
                lvHis.setVisibility(View.GONE);
                searchHisAdapter.setHistories(null);
                searchHisAdapter.notifyDataSetChanged();
                // 把缓存内容清空
                TaskManager.getInstance(DoctorSearchActivity.this)
                        .saveCacheStr(DOCTOR_SEARCH_CACHE,
                                nullMarker);
            }
        });

        editSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // History replaces the result list only when it has entries; with none, the
                // results stay visible. Both gaining and losing focus reach this check.
                List<String> histories = searchHisAdapter.getHistories();
                if (histories == null || histories.isEmpty()) {
                    return;
                }
                lvHis.setVisibility(View.VISIBLE);
                lvComment.setVisibility(View.GONE);
            }
        });
        // A tap shows the history even when the box already has focus, a case in which no focus
        // change fires.
        editSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> histories = searchHisAdapter.getHistories();
                if (histories != null && !histories.isEmpty()) {
                    lvHis.setVisibility(View.VISIBLE);
                    lvComment.setVisibility(View.GONE);
                }
            }
        });
        // 绑定搜索事件方法
        bindSearchInput(editSearch, (ImageButton) findViewById(R.id.tel_edittext_right_image));
    }

    /**
     * Shows clearButton only while editText holds text, and makes the button empty the box and
     * return focus to it. Typing one character shows the button, and emptying the box hides it
     * again through the same watcher.
     */
    private void bindSearchInput(final EditText editText, final ImageButton clearButton) {
        editText.addTextChangedListener(new TextWatcher() {
            private int afterCount;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String content = editText.getText().toString();
                if (content.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                afterCount = after;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (afterCount != 0
                        && StringUtil.isChineseChar(editSearch.getText().toString().trim())) {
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

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.title_bar_left:
                // The isFinishing check makes a second tap during the closing animation do
                // nothing.
                if (!isFinishing()) {
                    finish();
                    overridePendingTransition(R.anim.view_alpha_out, 0);
                }
                break;

            case R.id.b_right://搜索
                // The box text is trimmed, so surrounding spaces never reach the request or the
                // history.
                keyword = editSearch.getText().toString().trim();
                searchDoctors(true);
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean enter = true;
        // Only the key release starts a search, so one Enter press sends one request. Key down and
        // every other key return false and pass through to the EditText.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            keyword = editSearch.getText().toString().trim();
            searchDoctors(true);
        } else {
            enter = false;
        }
        return enter;
    }

    /**
     * Puts the current keyword at the front of the history unless it is empty or already present,
     * then saves the history. For history [c, b, a] and keyword d, the adapter shows [d, c, b, a].
     * The cache gets the JSON of [a, b, c, d], oldest first, which readHistory reverses again.
     */
    private void onLayoutChanged() {
        if (!TextUtils.isEmpty(keyword)) {
            List<String> histories = searchHisAdapter.getHistories();
            if (histories == null) {
                histories = new ArrayList<String>();
            }

            boolean isExsited = false;
            if (!histories.isEmpty()) {
                for (String s : histories) {
                    // The match is exact and case-sensitive, so keywords that differ only in case
                    // are kept as separate entries.
                    if (s.equals(keyword)) {
                        isExsited = true;
                        break;
                    }
                }
            }
            if (!isExsited) {
                int hisSize = histories.size();
                // Caps the list at 10. The list is newest first, so with 10 entries index 9, the
                // oldest, is dropped before the new keyword goes in front, and the size stays 10.
                if (hisSize < 10) {
                    histories.add(0, keyword);
                } else if (hisSize >= 10) {
                    histories.remove(9);
                    histories.add(0, keyword);
                }

                searchHisAdapter.setHistories(histories);
                searchHisAdapter.notifyDataSetChanged();

                // A reversed copy is saved so the adapter's list keeps its newest-first order.
                List<String> stored = new ArrayList<String>(histories);
                Collections.reverse(stored);
                String json = JsonUtils.objectToJson(stored);
                LogManager.e("DoctorSearchActivity", "objectToJson----->" + json);
                TaskManager.getInstance(DoctorSearchActivity.this).saveCacheStr(DOCTOR_SEARCH_CACHE,
                        json);
            }
        }
    }

    /**
     * 根据搜索关键字搜索
     *
     */
    private void searchDoctors(boolean isFirstPage) {
        // Every search starts over: the history is hidden, the results are emptied and pageIndex
        // goes back to 1. isFirstPage only decides whether the progress dialog is shown, and
        // pull-to-refresh passes false.
        lvHis.setVisibility(View.GONE);
        lvComment.setVisibility(View.VISIBLE);
        doctorSearchAdapter.setDoctors((List) null);
        doctorSearchAdapter.notifyDataSetChanged();
        pageIndex = 1;
        if (isFirstPage)
            showProgressDialog("正在搜索.....");
        // The reply goes to a new SearchCallback, which replaces the list instead of appending to
        // it.
        mSearchApi.doSearchRequest(keyword, 4, pageIndex, PAGE_SIZE, new SearchCallback());
    }

    private class SearchCallback extends ServiceCallbackWithToast {

        public SearchCallback() {
            super(DoctorSearchActivity.this.context);
        }

        @Override
        public void onSuccess(Object object) {
            handleSearchResult((NoteBean) object);
        }

        private void handleSearchResult(NoteBean searchResult) {
            // The refresh state ends on every reply, including an empty one, and the dialog is
            // dismissed at the end in both branches.
            lvComment.onRefreshComplete();
            if (searchResult != null && searchResult.doctorSearchs != null) {
                // A full page of 20 passes false and moves pageIndex to 2. A shorter page, such as
                // 7, passes true and keeps pageIndex at 1.
                if (searchResult.doctorSearchs.size() == PAGE_SIZE) {
                    lvComment.onLoadMoreComplete(false);
                    pageIndex++;
                } else {
                    lvComment.onLoadMoreComplete(true);
                }
                doctorSearchAdapter.setDoctors(searchResult.doctorSearchs);
                doctorSearchAdapter.notifyDataSetChanged();
                listNull.setVisibility(View.GONE);
            } else {
                // A null reply or a null list shows the empty-result image. The old results were
                // already cleared by searchDoctors.
                listNull.setVisibility(View.VISIBLE);
            }
            dismissProgressDialog();
        }

        @Override
        public void failed(String errorMessage, String errorCode) {
            // A failure ends both the refresh and the loading state, passing false, and closes the
            // dialog.
            lvComment.onRefreshComplete();
            lvComment.onLoadMoreComplete(false);
            dismissProgressDialog();
        }
    }

    public void readHistory() {

        TaskManager.getInstance(this).getCacheStr(DOCTOR_SEARCH_CACHE,
                new CacheStrGetTask.CacheStringListener() {
                    @Override
                    public void onCacheStringFinish(Object r) {
                        String historyListStr = (String) r;

                        // An empty cache and the nullMarker written by the clear footer both leave
                        // the history hidden.
                        if (!TextUtils.isEmpty(historyListStr) && !historyListStr.equals(nullMarker)) {
                            // 如果字符串不为空 把历史记录存起来
                            List<String> history = JsonUtils.jsonToList(historyListStr, String.class);

                            if (history != null && !history.isEmpty()) {
                                lvHis.setVisibility(View.VISIBLE);
                                // The cache holds the list oldest first, so it is reversed here to
                                // put the newest keyword on top. The list is shown only if it
                                // parses to at least one entry.
                                Collections.reverse(history);
                                searchHisAdapter.setHistories(history);
                                searchHisAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                });

    }

    /**
     * Appends the next page for the same keyword, using pageIndex as advanced by the last full
     * page. No progress dialog is shown, and the refresh state is left alone.
     */
    private void loadMoreDoctors() {
        mSearchApi.doSearchRequest(keyword, 4, pageIndex, PAGE_SIZE, new ServiceCallbackWithToast(context) {
            @Override
            public void onSuccess(Object object) {
                handleSearchResult((NoteBean) object);
            }

            private void handleSearchResult(NoteBean searchResult) {
                if (searchResult != null && searchResult.doctorSearchs != null) {
                    if (searchResult.doctorSearchs.size() == PAGE_SIZE) {
                        lvComment.onLoadMoreComplete(false);
                        pageIndex++;
                    } else {
                        lvComment.onLoadMoreComplete(true);
                    }
                    doctorSearchAdapter.addDoctors(searchResult.doctorSearchs);
                    doctorSearchAdapter.notifyDataSetChanged();
                } else {
                    // A null reply ends loading with true and adds nothing. The first-page handler
                    // shows the empty image in this case instead.
                    lvComment.onLoadMoreComplete(true);
                }
            }

            @Override
            public void failed(String errorMessage, String errorCode) {
                lvComment.onLoadMoreComplete(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1 without the progress dialog.
        searchDoctors(false);
    }

    @Override
    public void onLoadMore() {
        loadMoreDoctors();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy clears the view fields bound in onCreate.
        ButterKnife.unbind(this);
    }
}
