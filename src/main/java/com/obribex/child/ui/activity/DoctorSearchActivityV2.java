/*
 * Drives a doctor and doctor-team search screen. A ViewPager holds a doctor list fragment, a team
 * fragment, or both, and a search bar above it switches between the title row, a history panel and
 * a suggestion list. Typed text asks SearchApi for suggested words. Enter or a tap on a history
 * chip saves the term to a recent list of at most five entries and hands it to the fragment on the
 * current page. The recent list lives in historyLists, is shown through a fixed pool of TextViews,
 * is read from a string cache in initOthers and is written back in onDestroy. Static starters pack
 * mode flags, service class, entrance code and voucher into an IntentClass; the voucher starters
 * skip this screen and open a details page when the voucher lists exactly one doctor or team.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.GlobalSearchForKeyWordListAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.fragment.DoctorExpertFragment;
import com.obribex.child.ui.fragment.DoctorListFragment;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsTestActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorTeamDetailsActivity;
import com.obribex.commons.api.SearchApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.KnowPagerAdapter;
import com.obribex.commons.entity.CodeEntryVO;
import com.obribex.commons.entity.InputWordBean;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.widget.custom.WrapLayout;

import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

/**
 * Listens for keys on the search field itself (registered in initOthers) so that Enter can run a
 * search.
 */
public class DoctorSearchActivityV2 extends EBBaseActivity implements View.OnKeyListener {


    /**
     * Intent extra names used by the four-argument starter; initExtraIntentData reads the values
     * back through string literals equal to these constants, so renaming one side alone breaks the
     * link.
     */
    private static final String DefaultkeyWord = "DefaultkeyWord";

    private static final String DefaultkeyWordKeyName = "DefaultkeyWordKeyName";

    private static final String DefaultkeyWordKey = "DefaultkeyWordKey";

    /**
     * Entrance codes that each starter stores with addInteger. INQUIRY_CARDENTRANCE and
     * PAY_CARDENTRANCE are also passed on to DoctorTeamDetailsActivity when a single team is
     * opened directly.
     */
    public static final int DEFAULT_ENTRANCE = 1;

    public static final int PAY_ENTRANCE = 2;

    public static final int INQUIRY_ENTRANCE = 3;
    public static final int CONSULTATION_ENTRANCE = 7;

    public static final int INQUIRY_CARDENTRANCE = 4;


    public static final int PAY_CARDENTRANCE = 5;

    public static final int CONSULTATION_CARDENTRANCE = 6;

    /**
     * Cache key under which onDestroy stores the history and readHistory looks it up.
     */
    private static final String DoctorSearchActivityV2_2 = "doctor_search_activity_v2_cache";
    /**
     * Current search term. It is filled from the intent, from a tapped history chip, or from the
     * trimmed field text when Enter is released, and search() passes it unchanged to the
     * fragments.
     */
    public String keyWord = null;
    public String mDefaultKeyWord;

    public String mDefaultKeyWordKeyName;

    /**
     * Set by reFresh just before it writes a chip's text into the field. The afterTextChanged call
     * that this setText triggers then runs a search instead of a suggestion request, and clears
     * the flag again.
     */
    boolean userSelect = false;

    ArrayList<CodeEntryVO> codeEntryVOList;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.remove_searches)
    ImageView removeSearches;

    /**
     * Used only for the suggestion requests in the text watcher.
     */
    @RpcService
    SearchApi mSearchApi;

    @BindView(R.id.history_title)
    TextView historyTitle;

    @BindView(R.id.search_input_layout)
    RelativeLayout searchInputLayout;

    @BindView(R.id.layout_history_value)
    WrapLayout layoutHistoryValue;

    @BindView(R.id.layout_history_layout)
    RelativeLayout layoutHistoryLayout;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.expert_title_tv)
    TextView mExpertTitleTv;

    @BindView(R.id.edit_search)
    EditText editSearch;

    @BindView(R.id.iv_ic_search)
    TextView ivIcSearch;

    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;

    @BindView(R.id.search_signal)
    ImageView searchSignal;

    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;

    @BindView(R.id.expert_title_tv2)
    TextView expertTitleTv2;

    @BindView(R.id.history_recyclerview)
    RecyclerView historyRecyclerview;

    GlobalSearchForKeyWordListAdapter mGlobalSearchForKeyWordListAdapter;

    @BindView(R.id.layout_history_title)
    LinearLayout layoutHistoryTitle;

    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;

    @BindView(R.id.doctor_title_tv)
    TextView mDoctorTitleTv;

    /**
     * Recent terms, newest first; stays null until a cache read or the first save creates it.
     */
    List<String> historyLists;

    /**
     * Which fragment fields are non-null depends on the mode chosen in initViewPager: doctor-only
     * sets only this one, team-only sets only doctorExpertFragment, and the default mode sets
     * both.
     */
    private DoctorListFragment mDoctorListFragment;

    DoctorExpertFragment doctorExpertFragment;

    /**
     * Mode flags read from the intent. isTeam makes the two-page pager open on the team page,
     * while isOnlyDoctor and isOnlyDoctorTeam each give a one-page pager; wherever both are
     * tested, isOnlyDoctor is checked first.
     */
    private boolean isTeam;
    private boolean isOnlyDoctorTeam;
    private boolean isOnlyDoctor;


    /**
     * ButterKnife.bind must come after setContentView, because it looks the bound views up in the
     * inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_search_layout_v2);
        ButterKnife.bind(this);
        initSteps();
    }


    /**
     * Reruns initSteps when a new launch reaches this reused activity, without inflating or
     * binding the views again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initSteps();
    }

    /**
     * Reads the booleans under "BOOLEAN", "BOOLEAN1" and "BOOLEAN3". The voucher starters pass
     * their isTeam argument as the final startActivity parameter, which is stored with
     * addBoolean3, and pass false in the isTeam slot.
     */
    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        this.isTeam = mIntentClass.getBoolean("BOOLEAN");
        this.isOnlyDoctorTeam = mIntentClass.getBoolean("BOOLEAN3");
        this.isOnlyDoctor = mIntentClass.getBoolean("BOOLEAN1");
        this.mDefaultKeyWord = mIntentClass.getString("DefaultkeyWordKey");
        this.mDefaultKeyWordKeyName = mIntentClass.getString("DefaultkeyWordKeyName");
        this.keyWord = mIntentClass.getString("DefaultkeyWord");

    }

    /**
     * Starts with the doctor segment selected; in two-page mode the page listener switches the
     * selection when the pager moves to the team page.
     */
    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        this.mDoctorTitleTv.setSelected(true);

    }

    /**
     * Pixel size of R.dimen.base_dimen, set at the top of initOthers. History chips use ten times
     * this value as padding, for example 20px when it is 2px, so it must be set before
     * initHistoryListView builds them.
     */
    int base_dimen;

    /**
     * Order matters here. The pager and its fragments are created before the title mode is chosen,
     * and the chip pool is filled before readHistory, whose callback places the cached entries
     * into those chips.
     */
    @Override
    protected void initOthers() {
        super.initOthers();
        base_dimen = this.getResources().getDimensionPixelSize(R.dimen.base_dimen);
        editSearch.setOnKeyListener(this);
        ImageButton mClearButton = (ImageButton) findViewById(R.id.tel_edittext_right_image);
        initListener(editSearch, mClearButton);
        initViewPager();
        if (this.isOnlyDoctor) {
            this.expertTitleTv2.setVisibility(View.VISIBLE);
            this.layoutTitle.setVisibility(View.GONE);
            this.ivIcSearch.setVisibility(View.VISIBLE);
            // In doctor-only mode the heading reads "医生列表" only when keyWord is set and both
            // default key strings are empty; any other combination shows "相关的医生".
            if (!TextUtils.isEmpty(keyWord) && TextUtils.isEmpty(mDefaultKeyWordKeyName) && TextUtils.isEmpty(mDefaultKeyWord)) {
                this.expertTitleTv2.setText("医生列表");
            } else {
                this.expertTitleTv2.setText("相关的医生");
            }
        } else if (this.isOnlyDoctorTeam) {
            this.expertTitleTv2.setText("团队列表");
            this.expertTitleTv2.setVisibility(View.VISIBLE);
            this.layoutTitle.setVisibility(View.GONE);
            this.ivIcSearch.setVisibility(View.VISIBLE);
        } else {
            this.expertTitleTv2.setVisibility(View.GONE);
            this.layoutTitle.setVisibility(View.VISIBLE);
            this.ivIcSearch.setVisibility(View.VISIBLE);
        }
        // Suggestion list, shown while typing and hidden again when the field is emptied.
        historyRecyclerview.setLayoutManager(new LinearLayoutManager(this.context));
        this.mGlobalSearchForKeyWordListAdapter = new GlobalSearchForKeyWordListAdapter(this);
        historyRecyclerview.setAdapter(mGlobalSearchForKeyWordListAdapter);
        removeSearches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming hides the history panel and empties the in-memory list. The cache is
                // rewritten only in onDestroy, which then stores the empty marker.
                showDialog("确定删除全部历史记录？", "提示", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        layoutHistoryValue.setVisibility(View.GONE);
                        layoutHistoryTitle.setVisibility(View.GONE);
                        historyLists.clear();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
            }
        });
        initHistoryListView();
        readHistory();
    }

    /**
     * Fills the fixed pool of historyTextViewListsSize chips once; freshHistoryListButton reuses
     * them by index instead of creating a view for each entry.
     */
    private void initHistoryListView() {
        for (int i = 0; i < this.historyTextViewListsSize; i++) {
            historyTextViewLists.add(initTextView());
        }
    }

    /**
     * Pool of reusable history chips, filled once by initHistoryListView.
     */
    List<TextView> historyTextViewLists = new ArrayList<>();

    /**
     * Builds one history chip. Tapping it runs reFresh with the chip's current text, so the same
     * view serves whichever entry it is showing.
     */
    private TextView initTextView() {
        TextView tv = new TextView(this);
        tv.setBackgroundResource(R.drawable.tv_bg);
        tv.setPadding(base_dimen * 10, base_dimen * 10, base_dimen * 10, base_dimen * 10);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(getResources().getColor(R.color.black));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reFresh(tv);
            }
        });
        return tv;
    }

    /**
     * Trims the chip text into keyWord, then sets userSelect before setText. setText runs the
     * TextWatcher synchronously, so the search happens inside that call and saveHis runs after it.
     * The cursor is then moved to the end of the term.
     */
    public void reFresh(TextView view) {
        keyWord = view.getText().toString().trim();
        userSelect = true;
        editSearch.setText(keyWord);
        editSearch.setSelection(keyWord.length());
        saveHis();

    }

    /**
     * Capacity of both the chip pool and the history list.
     */
    int historyTextViewListsSize = 5;

    /**
     * Keeps history as a most-recent-first list without duplicates, capped at five. A repeated
     * term moves to the front; a new term goes to the front, and when five entries already exist
     * the last one is dropped first. For example, [a,b,c,d,e] plus f removes index 4 and gives
     * [f,a,b,c,d], while c gives [c,a,b,d,e]. Empty terms are ignored and cause no redraw. The
     * size check uses the literal 5 and the removal uses historyTextViewListsSize, so the two must
     * stay equal.
     */
    private void saveHis() {
        if (!TextUtils.isEmpty(keyWord)) {
            if (this.historyLists == null) {
                this.historyLists = new ArrayList<>();
                this.historyLists.add(keyWord);
            } else {
                boolean tag = false;
                if (!this.historyLists.isEmpty()) {
                    int size = this.historyLists.size();
                    for (int i = 0; i < size; i++) {
                        if (this.historyLists.get(i).equals(keyWord)) {
                            this.historyLists.remove(i);
                            this.historyLists.add(0, keyWord);
                            tag = true;
                            break;
                        }
                    }
                }

                if (!tag) {
                    if (this.historyLists.size() < 5) {
                        this.historyLists.add(0, keyWord);
                    } else {
                        this.historyLists.remove(historyTextViewListsSize - 1);
                        this.historyLists.add(0, keyWord);
                    }
                }

            }
            freshHistoryListButton();
        }
    }

    /**
     * Marker written by onDestroy when the history is empty; readHistory treats it like a missing
     * value.
     */
    String historyNull = "IAMNULL@@";

    /**
     * Loads the cached string through TaskManager's callback. An empty value or the marker hides
     * the history panel; otherwise the JSON is parsed into historyLists and drawn.
     */
    public void readHistory() {
        TaskManager.getInstance(this).queryCache(
                DoctorSearchActivityV2_2, new CacheStrGetTask.CacheStringListener<String>() {
                    @Override
                    public void onCacheStringFinish(String value) {
                        if (TextUtils.isEmpty(value) || value.equals(historyNull)) {
                            layoutHistoryTitle.setVisibility(View.GONE);
                            layoutHistoryValue.setVisibility(View.GONE);
                        } else {
                            layoutHistoryTitle.setVisibility(View.VISIBLE);
                            layoutHistoryValue.setVisibility(View.VISIBLE);
                            historyLists = JsonUtils.jsonToList(value, String.class);
                            freshHistoryListButton();
                        }
                    }
                });
    }

    /**
     * Rebuilds the wrap layout from scratch, placing entry i into pooled chip i, so historyLists
     * must hold no more entries than the pool. With a null or empty list it only clears the views
     * and leaves their visibility unchanged.
     */
    private void freshHistoryListButton() {
        layoutHistoryValue.removeAllViews();
        if (historyLists != null && historyLists.size() > 0) {

            int size = historyLists.size();
            for (int i = 0; i < size; i++) {
                TextView tv = historyTextViewLists.get(i);
                tv.setText(historyLists.get(i));
                layoutHistoryValue.addView(tv);
            }

            layoutHistoryValue.setVisibility(View.VISIBLE);
            layoutHistoryTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    /**
     * Acts only on the Enter key's up event: it hides the keyboard, takes the trimmed field text
     * as keyWord, saves it, searches and returns true. The down event and all other keys return
     * false, so the field still handles them itself.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean tag = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                // 隐藏软键盘
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    InputMethodManager inputManager = (InputMethodManager) this
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(
                            editSearch.getWindowToken(), 0);
                    keyWord = editSearch.getText().toString().trim();
                    saveHis();
                    search();
                    tag = true;

                }
                break;
            default:
                tag = false;
                break;
        }

        return tag;
    }


    /**
     * Handles the segment row and the search-bar toggles. The two segment labels mirror the pager
     * page. The search icon swaps the title row for the input and history panel and raises the
     * keyboard. Cancel restores the title and pager and clears the keyword in whichever fragments
     * exist.
     */
    @OnClick({R.id.doctor_title_tv, R.id.tv_cancel, R.id.expert_title_tv, R.id.iv_ic_search})
    protected void onClickSegmentTv(View view) {
        switch (view.getId()) {
            case R.id.expert_title_tv:
                this.mExpertTitleTv.setSelected(true);
                this.mDoctorTitleTv.setSelected(false);
                mViewPager.setCurrentItem(1);
                // Leaving the doctor page closes the doctor list fragment's popup, as the page
                // listener does on a swipe.
                mDoctorListFragment.popupWindowDismiss();
                break;
            case R.id.doctor_title_tv:
                this.mExpertTitleTv.setSelected(false);
                this.mDoctorTitleTv.setSelected(true);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.iv_ic_search:
                this.titleLayout.setVisibility(View.GONE);
                this.searchInputLayout.setVisibility(View.VISIBLE);
                this.layoutHistoryLayout.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.GONE);
                editSearch.requestFocus();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.tv_cancel:
                InputMethodManager inputManager = (InputMethodManager) this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(
                        editSearch.getWindowToken(), 0);

                layoutHistoryLayout.setVisibility(View.GONE);
                this.titleLayout.setVisibility(View.VISIBLE);
                this.searchInputLayout.setVisibility(View.GONE);
                mViewPager.setVisibility(View.VISIBLE);
                if (mDoctorListFragment != null) {
                    mDoctorListFragment.updateKeyWord(null);
                }
                if (doctorExpertFragment != null) {
                    doctorExpertFragment.updateKeyWord(null);
                }
                break;
        }
    }

    /**
     * Builds the pager for the current mode. Only the two-page mode adds the page listener, which
     * keeps the segment labels in step with swipes, and only that mode opens on page 1 when isTeam
     * is set.
     */
    private void initViewPager() {
        String[] titles;
        if (this.isOnlyDoctor) {

            mDoctorListFragment = new DoctorListFragment();
            titles = new String[]{"医生"};
            Fragment[] fragments = new Fragment[]{mDoctorListFragment};
            mViewPager.setAdapter(new KnowPagerAdapter(getSupportFragmentManager(), titles, fragments));
        } else if (this.isOnlyDoctorTeam) {
            doctorExpertFragment = new DoctorExpertFragment();
            titles = new String[]{"团队"};
            Fragment[] fragments = new Fragment[]{doctorExpertFragment};
            mViewPager.setAdapter(new KnowPagerAdapter(getSupportFragmentManager(), titles, fragments));
        } else {
            mDoctorListFragment = new DoctorListFragment();
            doctorExpertFragment = new DoctorExpertFragment();
            Fragment[] fragments = new Fragment[]{mDoctorListFragment, doctorExpertFragment};
            // Registered before setAdapter and setCurrentItem, so the initial jump to the team
            // page also updates the segment labels.
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    switch (position) {
                        case 0:

                            DoctorSearchActivityV2.this.mDoctorTitleTv.setSelected(true);
                            DoctorSearchActivityV2.this.mExpertTitleTv.setSelected(false);
                            break;
                        case 1:
                            DoctorSearchActivityV2.this.mDoctorTitleTv.setSelected(false);
                            DoctorSearchActivityV2.this.mExpertTitleTv.setSelected(true);
                            mDoctorListFragment.popupWindowDismiss();
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            titles = new String[]{"医生", "团队"};
            mViewPager.setAdapter(new KnowPagerAdapter(getSupportFragmentManager(),
                    titles, fragments));
            int pos = 0;
            if (isTeam) {
                pos = 1;
            }
            mViewPager.setCurrentItem(pos, true);

        }
    }


    /**
     * Wires the field and its clear button. Tapping the field shows the history panel. The watcher
     * toggles the clear button and drives either suggestions or searches. The clear button resets
     * both fragments' keyword before emptying the field.
     */
    private void initListener(final EditText search_et, final ImageButton mClearButton) {
        search_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutHistoryLayout.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.GONE);
            }
        });
        search_et.addTextChangedListener(new TextWatcher() {
            int afterTextLength;
            String afterText;
            String beforText;

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {// 变化后
                // The clear button shows whenever the raw text is non-empty, even when it holds
                // only spaces.
                int editLength = search_et.getText().toString().length();
                afterText = s.toString().trim();
                if (editLength > 0) {
                    mClearButton.setVisibility(View.VISIBLE);// 显示清除按钮
                } else {
                    mClearButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) { // 变化前
                afterTextLength = after;
                beforText = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {// 变化后
                // Three outcomes: a chip selection searches once and clears the flag; an empty
                // trimmed text hides suggestions and shows history if any exists; any other text
                // asks for suggestions.
                if (userSelect) {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(DoctorSearchActivityV2.this.editSearch.getWindowToken(), 0);
                    search();
                    userSelect = false;
                } else if (TextUtils.isEmpty(afterText)) {
                    historyRecyclerview.setVisibility(View.GONE);
                    if (historyLists != null && historyLists.size() > 0) {
                        layoutHistoryValue.setVisibility(View.VISIBLE);
                        layoutHistoryTitle.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Compares trimmed text, so typing a trailing space, for example going from
                    // "ab" to "ab ", sends no request.
                    if (!beforText.equals(afterText)) {
                        mSearchApi.doSearchInputWordRequest(4, afterText, new RpcServiceMassCallbackAdapter<InputWordBean>(context) {
                            @Override
                            public void success(InputWordBean result) {
                                // A null or empty suggestion list leaves whichever panel is
                                // showing in place.
                                if (result.associatingInputWords != null && result.associatingInputWords.size() != 0) {
                                    layoutHistoryValue.setVisibility(View.GONE);
                                    layoutHistoryTitle.setVisibility(View.GONE);
                                    historyRecyclerview.setVisibility(View.VISIBLE);
                                    mGlobalSearchForKeyWordListAdapter.setInputWordLists(result.associatingInputWords);
                                }

                            }
                        });
                    }
                }
            }

        });
        mClearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (mDoctorListFragment != null) {
                    mDoctorListFragment.updateKeyWord(null);
                }
                if (doctorExpertFragment != null) {
                    doctorExpertFragment.updateKeyWord(null);
                }
                // Clearing the text triggers the watcher's empty-text branch, which brings the
                // history panel back.
                search_et.setText("");
                search_et.requestFocus();
            }
        });
    }

    /**
     * Hides history, shows the pager and sends keyWord to one fragment: the only one in a one-page
     * mode, otherwise the one on the current page. keyWord can be empty here when Enter is pressed
     * on a blank field, because saveHis skips it but the search still runs.
     */
    private void search() {
        layoutHistoryLayout.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
        if (isOnlyDoctor) {
            mDoctorListFragment.search(this.keyWord);
        } else if (this.isOnlyDoctorTeam) {
            doctorExpertFragment.search(this.keyWord);
        } else {
            if (mViewPager.getCurrentItem() == 0) {
                mDoctorListFragment.search(this.keyWord);
            } else if (mViewPager.getCurrentItem() == 1) {
                doctorExpertFragment.search(this.keyWord);
            }
        }
    }

    /**
     * Persists history on every destroy. An empty or null list, including one cleared through the
     * dialog, overwrites the cache with the marker.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (historyLists != null && historyLists.size() > 0) {
            String value = JsonUtils.objectToJson(historyLists);
            TaskManager.getInstance(context).saveCacheStr(DoctorSearchActivityV2_2, value);
        } else {
            TaskManager.getInstance(context).saveCacheStr(DoctorSearchActivityV2_2, historyNull);
        }
    }

    /**
     * Opens the two-page search with DEFAULT_ENTRANCE, no service class and no voucher.
     */
    public static void startActivityDefault(Context context, boolean isTeam, String keyWordKeyName) {
        startActivity(context, keyWordKeyName, null, DEFAULT_ENTRANCE, isTeam, false, false);
    }

    public static void startActivityPayServices(Context context, boolean isTeam, String keyWordKeyName, Integer serviceClass) {
        startActivity(context, keyWordKeyName, serviceClass, PAY_ENTRANCE, isTeam, false, false);
    }

    /**
     * Chooses between the search screen and a details page. With no ids on the voucher, or when
     * the flags do not match an id list that is present, it opens the search with
     * PAY_CARDENTRANCE. A comma list with exactly one id goes straight to that doctor or team:
     * doctorIds "12" opens doctor 12, while "12,34" opens the search. isTeam travels as the final
     * argument, and the isTeam slot gets false.
     */
    public static void startActivityPayServicesByCard(Context context, boolean isTeam, boolean isOnlyDoctor, Integer serviceClass, VoucherInfo cardYHQVO) {
        if (cardYHQVO.doctorIds == null && cardYHQVO.doctorTeamIds == null) {
            startActivity(context, null, serviceClass, PAY_CARDENTRANCE, false, isOnlyDoctor, false, cardYHQVO, isTeam);
        } else {
            // Only one of the two id fields may be set here, so doctor-only mode also checks
            // doctorIds before splitting it.
            if (isOnlyDoctor && !isTeam && cardYHQVO.doctorIds != null) {
                String[] doctorIds = cardYHQVO.doctorIds.split(",");
                if (doctorIds.length == 1) {
                    DoctorDetailsTestActivity.openWithServiceAndVoucher(context, doctorIds[0], serviceClass, cardYHQVO);
                } else {
                    startActivity(context, null, serviceClass, PAY_CARDENTRANCE, false, isOnlyDoctor, false, cardYHQVO, isTeam);
                }
            } else if (!isOnlyDoctor && isTeam && cardYHQVO.doctorTeamIds != null) {
                String[] teamIds = cardYHQVO.doctorTeamIds.split(",");
                if (teamIds.length == 1) {
                    DoctorTeamDetailsActivity.open(context, teamIds[0], PAY_CARDENTRANCE, null, serviceClass, cardYHQVO);
                } else {
                    startActivity(context, null, serviceClass, PAY_CARDENTRANCE, false, isOnlyDoctor, false, cardYHQVO, isTeam);
                }
            } else {
                startActivity(context, null, serviceClass, PAY_CARDENTRANCE, false, isOnlyDoctor, false, cardYHQVO, isTeam);
            }
        }
    }

    /**
     * Only doctorIds is considered here; team ids on the voucher are ignored and isTeam is passed
     * through unchanged. A single id opens doctor details with service class 11; no ids or several
     * open the search with CONSULTATION_CARDENTRANCE.
     */
    public static void startActivityConsultationByVoucher(Context context, boolean isTeam, boolean isOnlyDoctor, VoucherInfo voucherInfo) {
        if (voucherInfo.doctorIds == null) {
            startActivity(context, null, Integer.valueOf(11), CONSULTATION_CARDENTRANCE, isTeam, isOnlyDoctor, false, voucherInfo, false);
        } else {
            String[] doctorLists = voucherInfo.doctorIds.split(",");
            if (doctorLists.length != 1) {
                startActivity(context, null, Integer.valueOf(11), CONSULTATION_CARDENTRANCE, isTeam, isOnlyDoctor, false, voucherInfo, false);
            } else {
                DoctorDetailsTestActivity.openWithServiceAndVoucher(context, doctorLists[0], Integer.valueOf(11), voucherInfo);
            }
        }


    }

    /**
     * Consultation search with both mode flags false, passing service class 11 and
     * CONSULTATION_ENTRANCE.
     */
    public static void startActivityConsultation(Context context) {
        startActivityConsultation(context, false, false);
    }

    public static void startActivityConsultation(Context context, boolean isTeam, boolean isOnlyDoctor) {
        startActivity(context, null, Integer.valueOf(11), CONSULTATION_ENTRANCE, isTeam, isOnlyDoctor, false);
    }


    /**
     * Same choice as startActivityPayServicesByCard but with service class 0 and
     * INQUIRY_CARDENTRANCE, except that a single doctor opens through openWithVoucher, which takes
     * no service class.
     */
    public static void startActivityInquiryByVoucher(Context context, boolean isTeam, boolean isOnlyDoctor, VoucherInfo voucherInfo) {
        if (voucherInfo.doctorIds == null && voucherInfo.doctorTeamIds == null) {
            startActivity(context, null, Integer.valueOf(0), INQUIRY_CARDENTRANCE, false, isOnlyDoctor, false, voucherInfo, isTeam);
        } else {
            if (isOnlyDoctor && !isTeam && voucherInfo.doctorIds != null) {
                String[] doctorLists = voucherInfo.doctorIds.split(",");
                if (doctorLists.length != 1) {
                    startActivity(context, null, Integer.valueOf(0), INQUIRY_CARDENTRANCE, false, isOnlyDoctor, false, voucherInfo, isTeam);
                } else {
                    DoctorDetailsTestActivity.openWithVoucher(context, doctorLists[0], voucherInfo);
                }
            } else if (!isOnlyDoctor && isTeam && voucherInfo.doctorTeamIds != null) {
                String[] teamLists = voucherInfo.doctorTeamIds.split(",");
                if (teamLists.length != 1) {
                    startActivity(context, null, Integer.valueOf(0), INQUIRY_CARDENTRANCE, false, isOnlyDoctor, false, voucherInfo, isTeam);
                } else {
                    DoctorTeamDetailsActivity.open(context, teamLists[0], INQUIRY_CARDENTRANCE, null, Integer.valueOf(0), voucherInfo);
                }
            } else {
                startActivity(context, null, Integer.valueOf(0), INQUIRY_CARDENTRANCE, false, isOnlyDoctor, false, voucherInfo, isTeam);
            }
        }
    }

    /**
     * Inquiry search with service class 0; the three-argument overload below forwards here with
     * isOnlyDoctor false.
     */
    public static void startActivityInquiry(Context context, boolean isTeam, String keyWordKeyName, boolean isOnlyDoctor) {
        startActivity(context, keyWordKeyName, Integer.valueOf(0), INQUIRY_ENTRANCE, isTeam, isOnlyDoctor, false);
    }

    /**
     * Non-voucher form: forwards with a null voucher and false as the final flag.
     */
    public static void startActivity(Context context, String keyWordKeyName, Integer serviceClass, Integer entrance, boolean isTeam, boolean isOnlyDoctor, boolean isOnlyDoctorTeam) {
        startActivity(context, keyWordKeyName, serviceClass, entrance, isTeam, isOnlyDoctor, isOnlyDoctorTeam, null, false);
    }


    public static void startActivityInquiry(Context context, boolean isTeam, String keyWordKeyName) {
        startActivityInquiry(context, isTeam, keyWordKeyName, false);
    }

    /**
     * Packs every argument into an IntentClass in one place and launches through ActivityHelper.
     * The isOnlyDoctorTeam parameter goes to addBoolean2 and mIsOnlyDoctorTeam to addBoolean3,
     * which are separate slots.
     */
    public static void startActivity(Context context, String keyWordKeyName, Integer serviceClass, int entrance, boolean isTeam, boolean isOnlyDoctor, boolean isOnlyDoctorTeam, VoucherInfo voucherInfo, boolean mIsOnlyDoctorTeam) {
        IntentClass intentClass = new IntentClass();
        intentClass.addInteger0(serviceClass);
        intentClass.addBoolean(isTeam);
        intentClass.addBoolean1(isOnlyDoctor);
        intentClass.addString(keyWordKeyName);
        intentClass.addInteger(entrance);
        intentClass.addBoolean2(isOnlyDoctorTeam);
        intentClass.addBoolean3(mIsOnlyDoctorTeam);
        intentClass.addParcelable(voucherInfo);
        intentClass.bindIntent(context, DoctorSearchActivityV2.class);
        ActivityHelper.startActivity(intentClass);

    }


    /**
     * Doctor-only launch with a preset keyword. It sets isOnlyDoctor and DEFAULT_ENTRANCE and
     * stores the three strings under the named keys that initExtraIntentData reads into keyWord,
     * mDefaultKeyWordKeyName and mDefaultKeyWord.
     */
    public static void startActivity(Context context, String keyNickName, String keyWordKeyName, String keyWordKey) {
        IntentClass intentClass = new IntentClass();
        intentClass.addBoolean1(true);
        intentClass.addInteger(DEFAULT_ENTRANCE);
        intentClass.addString(DefaultkeyWord, keyNickName);
        intentClass.addString(DefaultkeyWordKeyName, keyWordKeyName);
        intentClass.addString(DefaultkeyWordKey, keyWordKey);
        intentClass.bindIntent(context, DoctorSearchActivityV2.class);
        ActivityHelper.startActivity(intentClass);
    }
}
