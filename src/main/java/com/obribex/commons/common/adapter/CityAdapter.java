/*
 * Backs a city list grouped by initial letter and keeps the constructor's collections as given.
 * getSection maps each position to its section. getItem, getView and both pinned-header methods
 * all work from that section. So the start indexes must ascend and match the per-letter lists, and
 * getCount's city total must equal the sum of those lists. The list calls onScroll, which passes
 * the top data position on to the pinned header.
 */
package com.obribex.commons.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.entity.response.CityBean;
import com.obribex.commons.widget.PinnedHeaderListView;

import java.util.List;
import java.util.Map;

/**
 * Cities grouped by first letter: section i holds the cities of firstChars[i] and starts at row
 * firstCharIndex[i]. The first row of a section shows its letter, and the list's pinned header
 * shows the letter of the section at the top while scrolling.
 */
public class CityAdapter extends BaseAdapter implements AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter {
    private final LayoutInflater mInflater;
    private final List<CityBean> mCities;
    private final Map<String, List<CityBean>> mFirstCharCities;
    private final List<String> mFirstChars;
    private final List<Integer> mFirstCharIndex;

    public CityAdapter(Context context, List<CityBean> cities, Map<String, List<CityBean>> firstCharCities,
                       List<String> firstChars, List<Integer> firstCharIndex) {
        mInflater = LayoutInflater.from(context);
        mCities = cities;
        mFirstCharCities = firstCharCities;
        mFirstChars = firstChars;
        mFirstCharIndex = firstCharIndex;
    }

    @Override
    public int getCount() {
        return mCities.size();
    }

    @Override
    public CityBean getItem(int position) {
        // Example: starts [0, 3, 7] and position 5 give section 1, so the city is entry 5 - 3 = 2
        // of firstChars[1]'s list.
        int section = getSection(position);
        return mFirstCharCities.get(mFirstChars.get(section)).get(position - mFirstCharIndex.get(section));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_city_layout, parent, false);
        }
        int section = getSection(position);
        TextView alphaTv = ViewHolder.get(convertView, R.id.alpha_tv);
        TextView nameTv = ViewHolder.get(convertView, R.id.city_name_tv);
        // Only a section's first row shows its letter. Other rows set GONE because a recycled view
        // may still show a letter.
        if (mFirstCharIndex.get(section) == position) {
            alphaTv.setVisibility(View.VISIBLE);
            alphaTv.setText(mFirstChars.get(section));
        } else {
            alphaTv.setVisibility(View.GONE);
        }
        nameTv.setText(getItem(position).name);
        return convertView;
    }

    /** The section the row belongs to: the last one starting at or before it. */
    private int getSection(int position) {
        // Scans every start and keeps the last one not past the position; positions before the
        // first start stay in section 0.
        int section = 0;
        for (int i = 0; i < mFirstCharIndex.size(); i++) {
            if (mFirstCharIndex.get(i) <= position) {
                section = i;
            }
        }
        return section;
    }

    @Override
    public int getPinnedHeaderState(int position) {
        // Negative positions come from onScroll while the list's header views are still at the
        // top.
        if (position < 0 || getCount() == 0) {
            return PINNED_HEADER_GONE;
        }
        int next = getSection(position) + 1;
        // Pushed up when this is the last row of its section. With starts [0, 3, 7], position 2 is
        // followed by section 1 at 3, so the next letter pushes this one off.
        if (next < mFirstCharIndex.size() && mFirstCharIndex.get(next) == position + 1) {
            return PINNED_HEADER_PUSHED_UP;
        }
        return PINNED_HEADER_VISIBLE;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        TextView alphaTv = ViewHolder.get(header, R.id.alpha_tv);
        alphaTv.setText(mFirstChars.get(getSection(position)));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /** Rows before the cities (the list's header views) leave the pinned header hidden. */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem - ((ListView) view).getHeaderViewsCount());
        }
    }
}
