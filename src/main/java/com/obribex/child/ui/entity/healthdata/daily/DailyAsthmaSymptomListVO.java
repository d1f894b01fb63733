/*
 * Renders a day's asthma symptom records as a nested list. bindView wraps the dailyAsthmaSymptom
 * list in MyAdapter and hands it to HealthListView. Each row inflates a layout that holds its own
 * ScrollViewListView, which is filled by an ItemAdapter built from that record's getList(). A
 * record's time is shown only when the day has more than one record.
 */
package com.obribex.child.ui.entity.healthdata.daily;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.HealthDataManagerAdapter;
import com.obribex.child.ui.component.health.HealthListView;
import com.obribex.child.ui.entity.healthdata.base.BaseHealthData;
import com.obribex.child.ui.entity.healthdata.daily.symptom.ItemAdapter;
import com.obribex.commons.widget.ScrollViewListView;

import java.util.List;

public class DailyAsthmaSymptomListVO extends BaseHealthData {
    /**
     * Set from outside and may be null or empty; bindView checks both cases before it builds its
     * flag.
     */
    public List<DailyAsthmaSymptomVO> dailyAsthmaSymptom;

    @Override
    public String getName() {
        return "症状和发作";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_symptoms_day;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_listview2, parent, false);
    }

    @Override
    public void bindView(Context context, View view, BaseHealthData data, boolean isToday, HealthDataManagerAdapter.ItemChangedListener changedListener) {
        HealthListView layout = (HealthListView) view;
        // The third argument is true on today or when there are no records, so a past day with two
        // records passes false. The fourth argument is VISIBLE only for today and GONE otherwise.
        layout.setData(data, new MyAdapter(context), isToday || dailyAsthmaSymptom == null || dailyAsthmaSymptom.isEmpty(), isToday ? View.VISIBLE : View.GONE);
    }

    /**
     * This is an inner class, so it reads the outer dailyAsthmaSymptom field on every call and
     * sees any later reassignment.
     */
    class MyAdapter extends BaseAdapter {
        Context context;

        MyAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return dailyAsthmaSymptom.size();
        }

        @Override
        public DailyAsthmaSymptomVO getItem(int position) {
            return dailyAsthmaSymptom.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: the layout is inflated only when convertView is null, and every
            // call then refills it.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_healthdata_daily_asthma_symptom, parent, false);
            }
            DailyAsthmaSymptomVO item = getItem(position);
            ScrollViewListView listView = (ScrollViewListView) convertView.findViewById(R.id.listView);
            TextView time = (TextView) convertView.findViewById(R.id.tv_time);
            // With two records each row shows its time. With a single record the time view is
            // hidden.
            if(getCount()>1){
                time.setVisibility(View.VISIBLE);
                time.setText(item.time);
            }else{
                time.setVisibility(View.GONE);
            }
            // A new ItemAdapter is set on every getView call, so a recycled row never keeps the
            // items of the record it showed before.
            listView.setAdapter(new ItemAdapter(context, item.getList()));
            return convertView;
        }

    }

}
