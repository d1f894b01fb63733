/*
 * Filterable list adapter for searching cities: it keeps the full city list and shows only the
 * current matches. The matches start empty until a filter has run. The Filter from getFilter
 * matches the query against each city's sp, py and name fields in performFiltering, which Android
 * runs off the UI thread. publishResults then reports the match count to the SearchFinish
 * callback, swaps in the matches and refreshes the list.
 */
package com.obribex.commons.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.entity.response.CityBean;

import java.util.ArrayList;
import java.util.List;

public class SearchCityAdapter extends BaseAdapter implements Filterable {
    private List<CityBean> mAllCities;
    private List<CityBean> mResultCities;
    private Context mContext;
    private LayoutInflater mInflater;

    private SearchFinish mSearchFinish;

    public void setSearchFinish(SearchFinish searchFinish) {
        this.mSearchFinish = searchFinish;
    }

    public SearchCityAdapter(Context context, List<CityBean> allCities) {
        this.mContext = context;
        this.mAllCities = allCities;
        // Starts empty, so getCount is 0 until the first filter publishes results.
        this.mResultCities = new ArrayList<>();
        mInflater = LayoutInflater.from(mContext);
    }

    public int getCount() {
        return mResultCities.size();
    }

    public CityBean getItem(int position) {
        return mResultCities.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the layout params of the XML root are not applied; a
            // convertView passed back is reused as is.
            convertView = mInflater.inflate(R.layout.search_city_item, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.column_title);
        tv.setText(mResultCities.get(position).name);
        return convertView;
    }

    public Filter getFilter() {
        Filter filter = new Filter() {
            //执行搜索
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The query is upper-cased once and sp and py are upper-cased per city, so "bj"
                // and "BJ" match alike, while name is compared as stored. An empty query matches
                // every city, since any string contains "".
                String nameUpper = constraint.toString().toUpperCase();
                FilterResults results = new FilterResults();
                List<CityBean> searchCities = new ArrayList<>();
                // A null or empty city list yields zero results rather than failing.
                if(mAllCities!=null && mAllCities.size()!=0) {
                    for (CityBean cityBean : mAllCities) {
                        if (cityBean.sp.toUpperCase().contains(nameUpper) || cityBean.py.toUpperCase().contains(nameUpper) || cityBean.name.contains(nameUpper)) {
                            searchCities.add(cityBean);
                        }
                    }
                }
                results.values = searchCities;
                results.count = searchCities.size();
                return results;
            }

            //搜索完成，展示数据
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (mSearchFinish!=null) {
                    // Called before the result list is swapped, so the callback sees the new count
                    // while the adapter still holds the old matches.
                    mSearchFinish.finish(results.count);
                }
                // results.values is always the ArrayList built in performFiltering, so this cast
                // holds.
                mResultCities = (ArrayList<CityBean>) results.values;
                // Zero matches invalidates the data instead of just notifying a change.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

        };
        return filter;
    }

    public interface SearchFinish {
        /**
         * Receives the number of cities the finished search matched.
         */
        abstract void finish(int searchSize);
    }
}
