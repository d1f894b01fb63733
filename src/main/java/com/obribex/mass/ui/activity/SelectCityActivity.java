/*
 * City picker screen: it parses a JSON city list from a string resource, groups the cities by the
 * first letter of their sp value, and shows them in a pinned-header list with a letter side bar. A
 * search box filters cities into a second list. Picking a city from either list returns it to the
 * caller as the CITY_KEY extra with RESULT_OK. bindBackButton runs the parse (onLayoutChanged)
 * before building the adapter (getVisibleHeight), since the adapter needs the grouped lists. The
 * search adapter is created only on the first text change.
 */
package com.obribex.mass.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;
import butterknife.RestService;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.api.SearchApi;
import com.obribex.commons.common.CityAdapter;
import com.obribex.commons.common.SearchCityAdapter;
import com.obribex.commons.entity.response.CityBean;
import com.obribex.commons.litener.WindowStatusChange;
import com.obribex.commons.widget.BladeView;
import com.obribex.commons.widget.PinnedHeaderListView;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCityActivity extends EBBaseActivity {

    @Bind(R.id.search_et)
    EditText mSearchEt;
    @Bind(R.id.clear_iv)
    ImageView mClearIv;
    @Bind(R.id.search_lv)
    ListView mSearchLv;
    @Bind(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @Bind(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @Bind(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @Bind(R.id.city_blade_view)
    BladeView mCityBladeView;
    @Bind(R.id.select_city_layout)
    LinearLayout mSelectCityLayout;
    @Bind(R.id.city_content_container)
    RelativeLayout mCityContentContainer;
    @Bind(R.id.search_content_container)
    FrameLayout mSearchContentContainer;
    @Bind(R.id.search_empty_iv)
    ImageView mSearchEmptyIv;
    @Bind(R.id.pinned_header_lv)
    PinnedHeaderListView mPinnedHeaderLv;

    @RestService
    SearchApi mSearchApi;

    /**
     * Section keys that match this pattern get their own section, and all others go under "#"; for
     * example "b" becomes "B" and matches, while "1" does not.
     */
    private static final String cityPattern = "^[a-z,A-Z].*$";
    /**
     * The field is static, so all instances share it; bindBackButton reloads it from the string
     * resource each time it runs.
     */
    private static String cityJson;
    private List<CityBean> cities;
    /**
     * sectionKeys holds the distinct section keys, sorted after parsing. sectionPositions[i] is
     * the flat list index where section i starts, and sectionIndex maps each key to that same
     * index for the side bar.
     */
    private List<String> sectionKeys = new ArrayList<String>();
    private List<Integer> sectionPositions = new ArrayList<Integer>();
    private Map<String, Integer> sectionIndex = new HashMap<String, Integer>();

    /**
     * This maps each section key to its cities, kept in the order they appear in the JSON.
     */
    private Map<String, List<CityBean>> sectionCities = new HashMap<String, List<CityBean>>();

    private CityAdapter cityAdapter;
    private SearchCityAdapter searchAdapter;

    private WindowStatusChange windowStatusListener = new WindowStatusChange() {
        @Override
        public void windowChange(boolean isVisible) {
            // The letter side bar is hidden while the window status reports isVisible as true and
            // shown otherwise.
            mCityBladeView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterLayoutChangeListener();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mHeaderCenterTv.setText("选择城市");
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        cityJson = getResources().getString(R.string.city_json);
        resetResourcesConfiguration();
        // onLayoutChanged always returns true, so the adapter is always built, and only after the
        // grouping it depends on is complete.
        if (onLayoutChanged()) {
            getVisibleHeight();
        }

        registerLayoutChangeListener();
        setWindowStatusChange(windowStatusListener);
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    @OnItemClick({R.id.search_lv, R.id.pinned_header_lv})
    protected void onPinnedHeaderClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Nothing happens when no item exists at the position, so the screen stays open and no
        // result is set.
        CityBean city = getItemAt(parent, position);

        if (city != null) {
            intent.putExtra("CITY_KEY", city);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private <T> T getItemAt(AdapterView parent, int position) {
        if (parent != null) {
            Adapter adapter = parent.getAdapter();
            // The method returns null when there is no adapter, the adapter is empty, or the
            // position lies outside 0..count-1; for example position 5 with 5 items returns null.
            if (adapter != null && adapter.getCount() > 0 && position >= 0 && position < adapter.getCount()) {
                return (T) adapter.getItem(position);
            }
        }
        return null;
    }

    private void resetResourcesConfiguration() {
        mCityBladeView.setOnItemClickListener(new BladeView.OnItemClickListener() {

            @Override
            public void onItemClick(String l) {
                // Letters that have no cities have no entry in sectionIndex, so tapping them
                // leaves the list where it is.
                if (sectionIndex.get(l) != null) {
                    mPinnedHeaderLv.setSelection(sectionIndex.get(l));
                }
            }

        });
    }

    /**
     * 解析城市数据并按首字母分组
     */
    private boolean onLayoutChanged() {
        int count = 0;

        cities = JSON.parseArray(cityJson, CityBean.class);

        for (CityBean city : cities) {
            String spell = city.sp;
            // Cities with no sp value join no section, but they remain in cities, which the
            // adapters also receive.
            if (spell == null)
                continue;

            // Only the first character of sp is used, upper-cased: "beijing" gives "B". An empty
            // sp makes substring throw StringIndexOutOfBoundsException.
            String sectionKey = spell.substring(0, 1).toUpperCase();

            if (sectionKey.matches(cityPattern)) {
                if (sectionKeys.contains(sectionKey)) {
                    sectionCities.get(sectionKey).add(city);
                } else {
                    sectionKeys.add(sectionKey);
                    List<CityBean> items = new ArrayList<CityBean>();
                    items.add(city);
                    sectionCities.put(sectionKey, items);
                }
            } else {
                if (sectionKeys.contains("#")) {
                    sectionCities.get("#").add(city);
                } else {
                    sectionKeys.add("#");
                    List<CityBean> items = new ArrayList<CityBean>();
                    items.add(city);
                    sectionCities.put("#", items);
                }
            }

        }

        // In String order "#" sorts before the letters, so the "#" section comes first in the
        // list.
        Collections.sort(sectionKeys);

        // This computes running start offsets. For example, sections A with 3 cities, B with 2 and
        // C with 4 start at 0, 3 and 5.
        for (int i = 0; i < sectionKeys.size(); i++) {
            sectionIndex.put(sectionKeys.get(i), count);
            sectionPositions.add(count);
            count += sectionCities.get(sectionKeys.get(i)).size();
        }

        return true;
    }

    /**
     * 初始化城市列表的适配器
     */
    private void getVisibleHeight() {
        cityAdapter = new CityAdapter(SelectCityActivity.this, cities,
                sectionCities, sectionKeys, sectionPositions);

        mCityBladeView.setVisibility(View.VISIBLE);

        // The same adapter also serves as the list's scroll listener, and the inflated header
        // layout is handed to the list as its pinned header view.
        mPinnedHeaderLv.setAdapter(cityAdapter);
        mPinnedHeaderLv.setOnScrollListener(cityAdapter);
        mPinnedHeaderLv.setPinnedHeaderView(LayoutInflater.from(SelectCityActivity.this).inflate(
                R.layout.item_pinned_header_city_layout, mPinnedHeaderLv, false));
    }

    @OnTextChanged(R.id.search_et)
    protected void onSearchEtTextChanged(Editable s) {
        String chars = s.toString();
        // The search adapter and its list are set up once, on the first text change, over the full
        // city list.
        if (searchAdapter == null) {
            searchAdapter = new SearchCityAdapter(this, cities);
            mSearchLv.setAdapter(searchAdapter);
            mSearchLv.setTextFilterEnabled(true);
            searchAdapter.setSearchFinish(new SearchCityAdapter.SearchFinish() {
                @Override
                public void finish(int count) {
                    mSearchEmptyIv.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
                }
            });
        }
        // Empty text or an empty city list restores the grouped list and hides the clear icon, the
        // search list and the empty-state image.
        if (cities.size() >= 1 && !TextUtils.isEmpty(chars)) {
            mClearIv.setVisibility(View.VISIBLE);
            mCityContentContainer.setVisibility(View.INVISIBLE);
            mSearchContentContainer.setVisibility(View.VISIBLE);
            // The SearchFinish callback set above reports a match count, and a count of zero shows
            // the empty-state image.
            searchAdapter.getFilter().filter(chars);
        } else {
            mCityContentContainer.setVisibility(View.VISIBLE);
            mSearchContentContainer.setVisibility(View.INVISIBLE);
            mClearIv.setVisibility(View.GONE);
            mSearchEmptyIv.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.clear_iv)
    protected void onClickClearIv(View v) {
        // Clearing the text fires onSearchEtTextChanged with empty text, which switches the screen
        // back to the grouped list.
        mSearchEt.setText("");
    }

}
