/*
 * Shows a day's medication entries, parsed from a JSON object string held as this row's value.
 * bindView parses getValue() with fastjson into map and rebuilds list as one name/value item per
 * entry. On today's entry it also attaches a click that opens MedicineHistoryActivity with ids and
 * doctor fields read from getBundle(). MyAdapter renders list into HealthListView as one
 * name/value row per item. Both map and list are overwritten on every bind.
 */
package com.obribex.child.ui.entity.healthdata.daily;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obribex.child.R;
import com.obribex.child.ui.activity.medicine.MedicineHistoryActivity;
import com.obribex.child.ui.adapter.HealthDataManagerAdapter;
import com.obribex.child.ui.component.health.HealthListView;
import com.obribex.child.ui.entity.healthdata.base.BaseHealthData;
import com.obribex.child.ui.entity.healthdata.item.ItemBreathExercise;
import com.obribex.child.wxapi.IndexConsultAdapter;
import com.obribex.commons.common.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MedTakestate extends BaseHealthData {

    /**
     * Holds the raw parse result; it is null when the value is empty or "{}".
     */
    Map<String, String> map;
    /**
     * Public and rebuilt on every bindView call; MyAdapter reads it at render time.
     */
    public List<ItemBreathExercise> list;

    @Override
    public String getName() {
        return "用药";
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_listview, parent, false);
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_med_takestate;
    }
    @Override
    public void bindView(final Context context, View view, BaseHealthData data, boolean isToday, HealthDataManagerAdapter.ItemChangedListener changedListener) {
        // This reads this object's own value, not the value of the data argument.
        String value = getValue();
        // An empty value or "{}" skips parsing and clears map and list.
        if (!TextUtils.isEmpty(value)
                && !value.equals("{}")) {
            // The value must be a JSON object for this cast to hold. For {"A":"1","B":"2"}, map
            // gets two entries and list gets the items A/1 and B/2.
            map = (Map<String, String>) JSON.parse(value);
        } else {
            map = null;
            list = new ArrayList<>();
        }
        if (map != null) {
            list = new ArrayList<>();
            // raw entries: parsed JSON values need not be strings
            for (Map.Entry entry : ((Map<?, ?>) map).entrySet()) {
                ItemBreathExercise item = new ItemBreathExercise();
                // toString turns non-string JSON values into text, so a number 2 becomes "2".
                item.setName(entry.getKey().toString());
                item.setValue(entry.getValue().toString());
                list.add(item);
            }
        }
        if (isToday) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = getBundle();
                    // When getBundle returns null, the click does nothing.
                    if (bundle != null) {
                        // A missing doctorType in the bundle defaults to 0.
                        MedicineHistoryActivity.startActivity(context,
                                bundle.getString("recoveryPlanStreamFormId"),
                                null,
                                bundle.getString("asthmaPlanDailyDataId"),
                                true,
                                bundle.getString(IndexConsultAdapter.doctorHeadUrl),
                                bundle.getString(IndexConsultAdapter.doctorName),
                                bundle.getString(IndexConsultAdapter.doctorId),
                                bundle.getInt(IndexConsultAdapter.doctorType, 0)
                        );
                    }
                }
            });
        }
        ((HealthListView) view).setData(data, new MyAdapter(context), isToday || list == null || list.isEmpty(), isToday ? View.VISIBLE : View.GONE);
    }

    /**
     * This is an inner class, so it reads the outer list field on each call, including a list
     * rebuilt by a later bindView.
     */
    class MyAdapter extends BaseAdapter {
        Context context;

        MyAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public ItemBreathExercise getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row layout is inflated only when no recycled view is supplied; the text is reset
            // on every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_healthdata_breathexercise, parent, false);
            }
            ItemBreathExercise item = getItem(position);
            // The entry name goes into the view with id tv_time and the value into tv_value.
            TextView name = (TextView) ViewHolder.get(convertView, R.id.tv_time);
            // Concatenating with "" turns a null name into the literal text "null".
            name.setText("" + item.getName());
            TextView value = (TextView) ViewHolder.get(convertView, R.id.tv_value);
            value.setText("" + item.getValue());
            return convertView;
        }

    }
}
