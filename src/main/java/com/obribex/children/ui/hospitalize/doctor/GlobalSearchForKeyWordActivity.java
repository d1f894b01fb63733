/*
 * Keyword search screen: the user types into a search box and gets suggested input words as the
 * text changes. A search is submitted with the right button, the Enter key, a tapped hot or
 * history word, or a pull-down refresh, and each of these leads to doSearch, which hands the reply
 * to the list adapter. Hot words come from the launching intent. History words are loaded from a
 * string cache at start, kept newest first in memory by recordKeyword, and written back in
 * onDestroy. The keyword field carries the submitted term between the entry points, recordKeyword
 * and doSearch. The suppressTextSearch flag lets a programmatic setText start a full search
 * instead of a suggestion request.
 */
package com.obribex.children.ui.hospitalize.doctor;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obribex.child.ui.adapter.GlobalSearchForKeyWordListAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.api.SearchApi;
import com.obribex.commons.entity.CodeEntryVO;
import com.obribex.commons.entity.InputWordBean;
import com.obribex.commons.entity.response.NoteBean;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.widget.custom.WrapLayout;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;
import com.obribex.mass.R;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

public class GlobalSearchForKeyWordActivity extends EBBaseActivity implements View.OnClickListener, TextView.OnKeyListener {

    @BindView(R.id.b_right)
    TextView bRight;
    @BindView(R.id.id_recyclerview_doctor_list)
    RecyclerView idRecyclerviewDoctorList;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout fragmentPtrHomePtrFrame;
    @BindView(com.mingle.headsUp.R.id.title_bar_left)
    Button titleBarLeft;
    @BindView(com.mingle.headsUp.R.id.edit_search)
    EditText editSearch;
    @BindView(com.mingle.headsUp.R.id.tel_edittext_right_image)
    ImageButton telEdittextRightImage;
    @BindView(R.id.lv_his)
    LinearLayout lvHis;
    @BindView(R.id.layout_search)
    LinearLayout layoutSearch;
    @BindView(com.obribex.base.R.id.line)
    View line;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(com.mingle.headsUp.R.id.list_null)
    TextView listNull;
    @BindView(R.id.search_signal)
    ImageView searchSignal;
    @BindView(R.id.hot_title)
    TextView hotTitle;
    @BindView(R.id.hot_layout)
    WrapLayout hotLayout;
    @BindView(R.id.layout_history_title)
    LinearLayout layoutHistoryTitle;
    @BindView(R.id.history_title)
    TextView historyTitle;
    @BindView(R.id.history_layout)
    WrapLayout historyLayout;
    @BindView(R.id.remove_searches)
    ImageView removeSearches;

    /**
     * Assigned by GlobalSearchForKeyWordActivity_Thunder.bind and set to null by its unbind, so
     * every request here assumes the activity is bound.
     */
    @RpcService
    SearchApi searchApi;
    /**
     * Last submitted term, trimmed; set by onClick, onKey and searchWithWord before recordKeyword,
     * and read by doSearch.
     */
    private String keyword;

    GlobalSearchForKeyWordListAdapter listAdapter;
    /**
     * Read from the launching intent's "SERIALIZABLE" extra; it is null when the extra is absent,
     * which fillHotWords treats as having no hot words.
     */
    ArrayList<CodeEntryVO> hotWords;

    /**
     * Search history, newest first. Null until the cache delivers a non-empty list or
     * recordKeyword creates it.
     */
    List<String> historyWords;
    /**
     * Saved in place of JSON when there is no history, and recognised by loadHistory as meaning
     * none.
     */
    String emptyHistoryMarker = "IAMNULL@@";

    /**
     * Pixel size of the base dimension; createWordView multiplies it by 10 for each side's
     * padding, so it must be read before any word view is built.
     */
    int basePadding;

    /**
     * Set by searchWithWord just before it calls setText; afterTextChanged sees it, runs a full
     * search instead of asking for suggestions, and clears it.
     */
    boolean suppressTextSearch = false;


    /**
     * Order matters: basePadding and hotWords are read before fillHotWords builds views, the
     * layout exists before setupViews wires it, and the pool of history views exists before
     * loadHistory can fill it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hotWords = getIntent().getParcelableArrayListExtra("SERIALIZABLE");
        basePadding = getResources().getDimensionPixelSize(com.obribex.base.R.dimen.base_dimen);

        setContentView(R.layout.activity_globalsearchforkeyword);
        setupViews();
        fillHotWords();
        createHistoryViews();
        loadHistory();
    }

    private void setupViews() {
        titleBarLeft.setOnClickListener(this);
        findViewById(R.id.b_right).setOnClickListener(this);
        // The classic header serves as both the header view and a UI handler, so it animates with
        // the pull; it tracks its last-update time against this activity.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        fragmentPtrHomePtrFrame.setDurationToCloseHeader(800);
        fragmentPtrHomePtrFrame.setHeaderView(header);
        fragmentPtrHomePtrFrame.addPtrUIHandler(header);
        // Pull-down is allowed only when the content can be pulled down from its top; releasing it
        // reruns doSearch with the current keyword.
        fragmentPtrHomePtrFrame.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                doSearch(true);
            }
        });
        idRecyclerviewDoctorList.setLayoutManager(new LinearLayoutManager(context));
        listAdapter=new GlobalSearchForKeyWordListAdapter(this);
        // The sticky-header decoration reads its headers from the same adapter that fills the
        // list.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(listAdapter);

        idRecyclerviewDoctorList.setAdapter(listAdapter);
        idRecyclerviewDoctorList.addItemDecoration(headersDecor);
        // After confirmation the history section is hidden and historyWords is emptied in place;
        // onDestroy then saves the empty marker because the list has no entries.
        removeSearches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog("确定删除全部历史记录？", "提示", "确定", "取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        historyLayout.setVisibility(View.GONE);
                        layoutHistoryTitle.setVisibility(View.GONE);
                        historyWords.clear();
                    }
                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });
        editSearch.setOnKeyListener(this);
        bindSearchInput(editSearch, (ImageButton) findViewById(com.mingle.headsUp.R.id.tel_edittext_right_image));

    }

    /**
     * Wires the search box so typing drives suggestions or the history panel, and so the clear
     * button empties it.
     */
    private void bindSearchInput(final EditText editText, final ImageButton clearButton) {

        // Tapping an empty box brings the history panel back, hides the list and hides the
        // empty-state message.
        editText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String textStr = editText.getText().toString().trim();
                if (textStr.equals("")) {
                    lvHis.setVisibility(View.VISIBLE);
                    idRecyclerviewDoctorList.setVisibility(View.GONE);
                    listNull.setVisibility(View.GONE);
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {

            // State shared between the callbacks of one edit: the trimmed text before and after
            // the change.
            String beforeText, currentText;
            int start;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int counts = editText.getText().toString().length();
                currentText = s.toString().trim();
                // Visibility uses the untrimmed length, so a box holding only spaces still shows
                // the clear button while counting as empty for searching.
                if (counts > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.INVISIBLE);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                this.start = after;
                beforeText = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

                // A programmatic setText from searchWithWord lands here; the flag turns that edit
                // into a full search and is reset so later typing goes back to suggestions.
                if (suppressTextSearch) {
                    doSearch(true);
                    suppressTextSearch=false;
                } else {
                    if (TextUtils.isEmpty(currentText)) {
                        lvHis.setVisibility(View.VISIBLE);
                        idRecyclerviewDoctorList.setVisibility(View.GONE);
                        listNull.setVisibility(View.GONE);
                    } else {
                        // Only a change in the trimmed text asks for suggestions, so typing "abc "
                        // after "abc" keeps both trimmed values equal and sends no request.
                        if (!beforeText.equals(currentText)) {
                            searchApi.doSearchInputWordRequest(159, currentText, new RpcServiceMassCallbackAdapter(context) {
                                @Override
                                public void success(Object object) {
                                    handleInputWords((InputWordBean)object);
                                }


                                public void handleInputWords(InputWordBean inputWordBean) {
                                    // A missing or empty suggestion list leaves the current panels
                                    // as they are.
                                    if (inputWordBean.associatingInputWords == null || inputWordBean.associatingInputWords.size() == 0) {
                                        return;
                                    }
                                    lvHis.setVisibility(View.GONE);
                                    idRecyclerviewDoctorList.setVisibility(View.VISIBLE);
                                    listAdapter.setInputWordLists(inputWordBean.associatingInputWords);
                                }
                            });
                        }
                    }
                }

            }
        });

        // Setting empty text goes through the watcher, which sees empty text and shows the history
        // panel.
        clearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editText.setText("");
                editText.requestFocus();
            }
        });
    }

    /**
     * Back finishes with a fade-out exit animation and still passes the event on to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            overridePendingTransition(0, com.mingle.headsUp.R.anim.view_alpha_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.mingle.headsUp.R.id.title_bar_left:// 返回
                // The isFinishing check keeps a repeated tap from running finish and the
                // transition a second time.
                if(!isFinishing()){
                    finish();
                    overridePendingTransition(0, com.mingle.headsUp.R.anim.view_alpha_out);
                }
                break;
            // The right button submits: the trimmed text becomes keyword, is recorded in history,
            // and is searched with a progress dialog.
            case R.id.b_right:
                keyword = editSearch.getText().toString().trim();
                recordKeyword();
                doSearch(true);
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the release of Enter submits and is consumed.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
            keyword = editSearch.getText().toString().trim();
            recordKeyword();
            doSearch(true);
            return true;
        }
        return false;

    }
    /**
     * Hides the history panel, drops suggestion rows and requests results for keyword; both the
     * success and the failure callback end the pull-to-refresh and dismiss the progress dialog.
     */
    private void doSearch(boolean showDialog) {
        lvHis.setVisibility(View.GONE);
        listAdapter.clearInputWordLists();
        idRecyclerviewDoctorList.setVisibility(View.VISIBLE);
        if (showDialog) {
            showProgressDialog("正在搜索.....");
        }
        // Copied at request time so the adapter gets the term this reply belongs to, even if
        // keyword changes before the reply arrives.
        final String word=keyword;
        searchApi.doSearchRequest(keyword, 31, 1, 3, new RpcServiceMassCallbackAdapter<NoteBean>(context) {
            @Override
            public void success(NoteBean object)
            {
                handleNoteBean((NoteBean)object);
            }

            public void handleNoteBean(NoteBean noteBean) {
                // The adapter receives the bean even when it is null; the empty-state message is
                // chosen afterwards.
                listAdapter.setNoteBean(noteBean,word);
                fragmentPtrHomePtrFrame.refreshComplete();
                dismissProgressDialog();
                if (noteBean != null) {
                    // Results count as present if any of the four categories is non-null, even an
                    // empty one; the empty message shows only when all four are null.
                    if (noteBean.doctorSearchs != null || noteBean.encyclopediaSearchs != null ||
                            noteBean.infoSearchs != null || noteBean.faqSearchs != null) {
                        listNull.setVisibility(View.GONE);
                    } else {
                        listNull.setVisibility(View.VISIBLE);
                        listNull.setCompoundDrawablesWithIntrinsicBounds(0, com.mingle.headsUp.R.drawable.empty_status_icon, 0, 0);
                        listNull.setText("暂时还没有信息哦");
                    }
                } else {
                    listNull.setVisibility(View.VISIBLE);
                    listNull.setCompoundDrawablesWithIntrinsicBounds(0, com.mingle.headsUp.R.drawable.empty_status_icon, 0, 0);
                    listNull.setText("暂时还没有信息哦");
                }

            }
            // A failure shows a network-error icon and message in the same empty-state view.
            @Override
            public void failed(String errorCode, String errorMsg) {
                fragmentPtrHomePtrFrame.refreshComplete();
                dismissProgressDialog();
                listNull.setVisibility(View.VISIBLE);
                listNull.setCompoundDrawablesWithIntrinsicBounds(0, com.mingle.headsUp.R.drawable.image_net_error, 0, 0);
                listNull.setText("网络加载失败");
            }
        });
    }
    /**
     * Reads the cached history string under the same key that onDestroy writes, then shows the
     * history panel.
     */
    public void loadHistory() {
        TaskManager.getInstance(this).queryCache("GlobalSearchForKeyWordActivity", new CacheStrGetTask.CacheStringListener() {

			@Override
			public void onCacheStringFinish(Object siCacheObj) {
			    String phoneCacheStr = (String)siCacheObj;
				handleCache(phoneCacheStr);
			}

			public void handleCache(String content) {
				lvHis.setVisibility(View.VISIBLE);
				// An empty string and the empty marker both mean no history, so the history title
				// and words are hidden.
				if (TextUtils.isEmpty(content) || content.equals(emptyHistoryMarker)) {
					historyLayout.setVisibility(View.GONE);
					layoutHistoryTitle.setVisibility(View.GONE);
					return;
				}

                // The cached JSON becomes the in-memory list, replacing whatever was there.
                historyWords = JsonUtils.jsonToList(content,String.class);
				refreshHistoryView();
			}
		});
    }

    /**
     * Adds one tappable word view per hot word; a null list hides the whole hot section.
     */
    private void fillHotWords() {

        if (hotWords == null) {
            hotTitle.setVisibility(View.GONE);
            hotLayout.setVisibility(View.GONE);
            return;
        }
        for (CodeEntryVO tag : hotWords) {
            TextView text = createWordView();
            text.setText(tag.name);
            hotLayout.addView(text);
        }
    }
    /**
     * Pool of maxHistory views built once; refreshHistoryView reattaches the first N of them for N
     * history words instead of creating new views.
     */
    List<TextView> historyViews = new ArrayList<>();
    /**
     * Pool size; recordKeyword applies its own limit of five with separate literals.
     */
    int maxHistory = 5;

    private void createHistoryViews() {
        for (int i = 0; i < maxHistory; i++) {
            TextView text = createWordView();
            historyViews.add(text);
        }
    }

    /**
     * Each word view, hot or history, searches with its own current text when tapped.
     */
    private TextView createWordView() {
        final TextView word = new TextView(this);
        word.setBackgroundResource(com.mingle.headsUp.R.drawable.tv_bg);
        word.setPadding(basePadding * 10, basePadding * 10, basePadding * 10, basePadding * 10);
        word.setGravity(Gravity.CENTER);
        word.setTextColor(getResources().getColor(com.mingle.headsUp.R.color.black));
        word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchWithWord(word);
            }
        });
        return word;
    }

    /**
     * Removes and re-adds the views in list order so the layout matches historyWords newest first;
     * with no words the section is left as it is.
     */
    private void refreshHistoryView() {
        historyLayout.removeAllViews();
        if (historyWords != null && historyWords.size() > 0) {
            int hisSize = historyWords.size();
            for (int i = 0; i < hisSize; i++) {
                TextView txtView =historyViews.get(i);
                txtView.setText(historyWords.get(i));
                historyLayout.addView(txtView);
            }
			historyLayout.setVisibility(View.VISIBLE);
            layoutHistoryTitle.setVisibility(View.VISIBLE);
		}
    }

    /**
     * setText triggers the watcher, which sees suppressTextSearch and calls doSearch;
     * recordKeyword then moves the word to the front of history. The cursor is placed at the end
     * of the inserted text.
     */
    public void searchWithWord(TextView wordView) {
        keyword=wordView.getText().toString().trim();
        suppressTextSearch=true;
        editSearch.setText(keyword);
        editSearch.setSelection(keyword.length());
        recordKeyword();
    }

    /**
     * Persists history as JSON, or the empty marker when there is none, under the key loadHistory
     * reads; this runs before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        if (historyWords != null && historyWords.size() > 0) {
            String content = JsonUtils.objectToJson(historyWords);
            TaskManager.getInstance(context).saveCacheStr("GlobalSearchForKeyWordActivity",content);
        } else {
            TaskManager.getInstance(context).saveCacheStr("GlobalSearchForKeyWordActivity",emptyHistoryMarker);
        }
        super.onDestroy();
    }

    /**
     * Keeps history newest first. A repeated word is moved rather than added twice: [a,b,c] with b
     * gives [b,a,c]. A new word goes in front, and at five or more entries index 4 is dropped
     * first: [a,b,c,d,e] with f gives [f,a,b,c,d]. Empty keywords are ignored.
     */
    private void recordKeyword() {
        if(TextUtils.isEmpty(keyword)){
            return;
        }
        if (historyWords==null) {
            historyWords=new ArrayList<>();
            historyWords.add(keyword);
        } else {
            boolean update = false;
            if (!historyWords.isEmpty()) {
                int size = historyWords.size();
                for (int i = 0; i<size; i++) {
                    // Stopping at the first match matters because the list has just been reordered
                    // under the loop index.
                    if (historyWords.get(i).equals(keyword)) {
                        historyWords.remove(i);
                        historyWords.add(0,keyword);
                        update = true;
                        break;
                    }
                }
            }
            if(!update){
                if (historyWords.size() < 5) {
                    historyWords.add(0,keyword);
                } else {
                    historyWords.remove(4);
                    historyWords.add(0,keyword);
                }
            }
        }
        refreshHistoryView();
    }

}
