/*
 * Shows a city picker and returns the chosen city to the caller. A JSON string resource is parsed
 * into CityBean objects, which are grouped into sections by the first character of their sp field.
 * They are shown in a pinned-header list, with a letter index (BladeView) that jumps to each
 * section and a header holding the current location and a table of tappable city names. Typing in
 * the search field swaps the list for a filtered search list. Every way of choosing a city ends
 * the same way: the CityBean goes into the "CITY_KEY" extra, the result is RESULT_OK and the
 * activity finishes. initOthers must fill the section fields before initCityAdapter hands them to
 * CityAdapter.
 */
package com.obribex.child.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.obribex.child.R;
import com.obribex.commons.api.SearchApi;
import com.obribex.commons.common.adapter.CityAdapter;
import com.obribex.commons.common.adapter.SearchCityAdapter;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.response.CityBean;
import com.obribex.commons.listener.WindowStatusChange;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.BladeView;
import com.obribex.commons.widget.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.annotations.RpcService;

/**
 * @Description 城市选择
 */
public class SelectCityActivity extends EBBaseActivity {
    /**
     * Raw city JSON, read from resources in initOthers and parsed by prepareCities; being static,
     * it is shared by every instance of the activity.
     */
    private static String mCityJson;
    @BindView(R.id.search_et)
    EditText                          mSearchEt;
    @BindView(R.id.clear_iv)
    ImageView                         mClearIv;
    @BindView(R.id.search_lv)
    ListView                          mSearchLv;
    @BindView(R.id.header_left_iv)
    ImageView                         mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView                          mHeaderCenterTv;
    @BindView(R.id.header_right_tv)
    TextView                          mHeaderRightTv;
    @BindView(R.id.city_blade_view)
    BladeView                         mCityBladeView;
    @BindView(R.id.select_city_layout)
    LinearLayout                      mSelectCityLayout;
    @BindView(R.id.pinned_header_lv)
    PinnedHeaderListView              mPinnedHeaderLv;
    @BindView(R.id.city_content_container)
    RelativeLayout                    mCityContentContainer;
    @BindView(R.id.search_content_container)
    FrameLayout                       mSearchContentContainer;
    @BindView(R.id.search_empty_iv)
    ImageView                         mSearchEmptyIv;
    /**
     * Every parsed city in JSON order, including those with a null sp; the search adapter and the
     * name lookup in onClickListener use this list.
     */
    private List<CityBean>            mCityBeans;
    /**
     * Section keys (single upper-case characters or "#"), sorted after grouping; CityAdapter and
     * the offset tables follow this order.
     */
    private List<String>              mFirstChar          = new ArrayList<>();
    /**
     * Start row of each section in the flattened city list, parallel to mFirstChar.
     */
    private List<Integer>             mFirstCharIndex     = new ArrayList<>();
    /**
     * The same start rows keyed by section character, for jumps from the letter index.
     */
    private Map<String, Integer>      mFirstCharMap       = new HashMap<>();
    /**
     * Cities of each section, kept in JSON order.
     */
    private Map<String, List<CityBean>>  mFirstCharCities   = new HashMap<>();
    private SearchCityAdapter         mSearchCityAdapter;
    private CityAdapter               mCityAdapter;
    /**
     * A first character that matches this pattern becomes its own section; one that does not is
     * filed under "#".
     */
    private final static String       FORMAT              = "^[a-z,A-Z].*$";
    /**
     * Filled by SelectCityActivity_Thunder.bind and cleared by its unbind.
     */
    @RpcService
    SearchApi                         mSearchApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerLayoutChangeListener in initOthers.
        unregisterLayoutChangeListener();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mHeaderCenterTv.setText("选择城市");

    }

    @Override
    protected void initOthers() {
        super.initOthers();
        mCityJson = getResources().getString(R.string.city_json);
        initBladeViewClickListener();
        // prepareCities returns true on every path that completes, so the adapter is built
        // whenever parsing succeeds.
        if (prepareCities()) {
            initCityAdapter();
        }
        registerLayoutChangeListener();
        // The index is hidden while isHideInPut is true and shown again when it turns false.
        setWindowStatusChange(mWindowStatusChange);
    }

    private WindowStatusChange mWindowStatusChange = new WindowStatusChange() {
        @Override
        public void windowChange(boolean isHideInPut) {
            mCityBladeView.setVisibility(isHideInPut ? View.GONE : View.VISIBLE);
        }
    };

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    /**
     * Shared by the city list and the search list. The pinned list has a header view, so its
     * adapter counts the header as row 0, and addHeaderView without data gives that row a null
     * item, which checkObject passes back and which ends nothing.
     */
    @OnItemClick({R.id.pinned_header_lv, R.id.search_lv})
    protected void onPinnedHeaderClick(AdapterView<?> parent, View view, int position,
                                       long id) {
        Intent mIntent = new Intent();
        CityBean cityBean = checkObject(parent, position);
        if (cityBean != null) {
            mIntent.putExtra("CITY_KEY", (CityBean) cityBean);
            setResult(RESULT_OK, mIntent);
            finish();
        }

    }

    /**
     * Returns the adapter's item at position, unchecked-cast to the caller's type. Returns null
     * for a null view, a null or empty adapter, or an out-of-range position: with 5 items,
     * position 5 gives null.
     */
    private <T> T checkObject(AdapterView adapterView, int position) {
        T object = null;
        if (adapterView != null) {
            Adapter adapter = adapterView.getAdapter();
            if (adapter != null && adapter.getCount() > 0 &&
                    position >= 0 && position < adapter.getCount()) {
                object = (T) adapter.getItem(position);
            }
        }
        return object;
    }

    private void initBladeViewClickListener() {
        mCityBladeView.setOnItemClickListener(new BladeView.OnItemClickListener() {
            @Override
            public void onItemClick(String s) {
                // Letters with no section are ignored. setSelection counts header rows, so the
                // header count is added: "B" starting at 12 with one header selects row 13.
                if (mFirstCharMap.get(s) != null) {
                    mPinnedHeaderLv.setSelection(mFirstCharMap.get(s) + mPinnedHeaderLv.getHeaderViewsCount());
                }
            }
        });
    }

    /**
     * Cities with a null sp are skipped here, so they appear in no section but are still
     * searchable. Example: sp "beijing" gives "B" and is appended to the "B" list, creating it on
     * first use.
     */
    private boolean prepareCities() {
        mCityBeans = JSON.parseArray(mCityJson, CityBean.class);
        int index = 0;

        for (CityBean cityBean : mCityBeans) {
            String pinyin = cityBean.sp;
            if (pinyin != null) {
                String s = pinyin.substring(0, 1).toUpperCase();
                if (s.matches(FORMAT)) {
                    if (mFirstChar.contains(s)) {
                        mFirstCharCities.get(s).add(cityBean);
                    } else {
                        mFirstChar.add(s);
                        ArrayList<CityBean> item = new ArrayList<>();
                        item.add(cityBean);
                        mFirstCharCities.put(s, item);
                    }
                } else {
                    if (mFirstChar.contains("#")) {
                        mFirstCharCities.get("#").add(cityBean);
                    } else {
                        mFirstChar.add("#");
                        ArrayList<CityBean> item = new ArrayList<>();
                        item.add(cityBean);
                        mFirstCharCities.put("#", item);
                    }
                }
            }

        }
        // "#" sorts before the letters, so the non-letter section comes first.
        Collections.sort(mFirstChar);
        // Running offsets: sections "#" (2 cities), "A" (3) and "B" (4) get start rows 0, 2 and 5.
        for (int i = 0; i < mFirstChar.size(); i++) {
            mFirstCharMap.put(mFirstChar.get(i), index);
            mFirstCharIndex.add(index);
            index += mFirstCharCities.get(mFirstChar.get(i)).size();
        }
        return true;
    }

    private void initCityAdapter() {
        mCityAdapter = new CityAdapter(this, mCityBeans, mFirstCharCities, mFirstChar, mFirstCharIndex);
        mCityBladeView.setVisibility(View.VISIBLE);
        mPinnedHeaderLv.setOnScrollListener(mCityAdapter);
        // Inflated without attaching, because addHeaderView adds it to the list.
        View headerView = LayoutInflater.from(this).inflate(R.layout.select_city_header_view, mPinnedHeaderLv, false);
        TextView cityTextView = (TextView) headerView.findViewById(R.id.tv_city);
        // The location text is matched by name against mCityBeans when tapped, so it only selects
        // a city if it equals some CityBean name.
        cityTextView.setText(SettingUtil.getLocation());
        cityTextView.setOnClickListener(onClickListener);
        TableLayout table = (TableLayout) headerView.findViewById(R.id.tableLayout);
        // Makes every TextView in the table rows select its city when tapped.
        getTextView(table);
        mPinnedHeaderLv.addHeaderView(headerView);
        mPinnedHeaderLv.setPinnedHeaderView(LayoutInflater.from(this).inflate(
                R.layout.item_pinned_header_city_layout, mPinnedHeaderLv, false));
        mPinnedHeaderLv.setAdapter(mCityAdapter);
    }

    /**
     * Recurses only into TableRow children; a TextView at either level gets the click listener,
     * and any other view is ignored.
     */
    private void getTextView(ViewGroup layout) {
        int count = layout.getChildCount();
        for (int index = 0; index < count; index++) {
            View textView = layout.getChildAt(index);

            if (textView instanceof TableRow) {
                getTextView((ViewGroup) textView);
            } else if (textView instanceof TextView) {
                textView.setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * Picks the first city whose name equals the tapped text; empty text, or text that matches no
     * city, leaves the activity open.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof TextView) {
                String cityName = ((TextView) v).getText().toString();
                if (!TextUtils.isEmpty(cityName)) {
                    for (CityBean bean : mCityBeans) {
                        if (bean.name.equals(cityName)) {
                            Intent mIntent = new Intent();
                            mIntent.putExtra("CITY_KEY", (CityBean) bean);
                            setResult(RESULT_OK, mIntent);
                            finish();
                            break;
                        }
                    }
                }
            }
        }
    };

    /**
     * Runs on every text change through the TextWatcher set up by the view binding. The search
     * adapter is created on the first change.
     */
    @OnTextChanged(value = R.id.search_et,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onSearchEtTextChanged(Editable editable) {
        String text = editable.toString();

        if (mSearchCityAdapter == null) {
            mSearchCityAdapter = new SearchCityAdapter(this, mCityBeans);
            mSearchLv.setAdapter(mSearchCityAdapter);
            mSearchLv.setTextFilterEnabled(true);
            mSearchCityAdapter.setSearchFinish(new SearchCityAdapter.SearchFinish() {
                @Override
                public void finish(int count) {
                    mSearchEmptyIv.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
                }
            });
        }
        // Empty text, or an empty city list, restores the sectioned list and hides the clear and
        // empty-result icons.
        if (mCityBeans.size() >= 1 && !TextUtils.isEmpty(text)) {
            mClearIv.setVisibility(View.VISIBLE);
            mCityContentContainer.setVisibility(View.INVISIBLE);
            mSearchContentContainer.setVisibility(View.VISIBLE);
            // The Filter works in the background; the empty-result image is later set from the
            // count passed to the SearchFinish callback.
            mSearchCityAdapter.getFilter().filter(text);
        } else {
            mCityContentContainer.setVisibility(View.VISIBLE);
            mSearchContentContainer.setVisibility(View.INVISIBLE);
            mClearIv.setVisibility(View.GONE);
            mSearchEmptyIv.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.clear_iv)
    protected void onClickClearIv(View view) {
        // Clearing the text fires the text-change handler, which switches back to the sectioned
        // list.
        mSearchEt.setText("");

    }
}
