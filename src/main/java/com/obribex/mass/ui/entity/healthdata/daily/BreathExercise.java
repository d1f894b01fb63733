/*
 * Shows a list of name/value pairs parsed from a JSON object string held as the base class value.
 * bindView parses that string into map, rebuilds list from its entries, and hands HealthListView a
 * new MyAdapter. The adapter reads the enclosing instance's list field, so bindView must assign
 * list before the list view asks for rows. The edit control's visibility follows canEdit, but this
 * class attaches no click handling.
 */
package com.obribex.mass.ui.entity.healthdata.daily;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.common.ViewHolder;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.HealthDataManagerAdapter;
import com.obribex.mass.ui.component.health.HealthListView;
import com.obribex.mass.ui.entity.healthdata.base.BaseHealthData;
import com.obribex.mass.ui.entity.healthdata.item.ItemBreathExercise;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BreathExercise extends BaseHealthData {
    /**
     * Rebuilt on every bind. MyAdapter reads it through the enclosing instance rather than holding
     * its own copy.
     */
    public List<ItemBreathExercise> list;
    /**
     * Holds the last parsed JSON object, or null when the value was empty or "{}".
     */
    public Map<String,String> map;
    @Override
    public void bindView(Context context, View itemLayoutView, BaseHealthData data, boolean canEdit, HealthDataManagerAdapter.ItemChangedListener changedListener) {
        HealthListView listView = (HealthListView) itemLayoutView;
        String value=getValue();
        // Both an empty value and "{}" skip parsing, and clear whatever an earlier bind left in
        // map and list.
        if(!TextUtils.isEmpty(value)&&!value.equals("{}")){
            // JSON.parse returns a plain Object. The cast assumes a JSON object whose values are
            // strings. For example, {"08:00":"5"} yields one entry with key 08:00 and value 5.
            map= (Map<String, String>) JSON.parse(value);
        }else{
            map=null;
            list=new ArrayList<>();
        }
        if(map!=null){
            list=new ArrayList<>();
            // Rows appear in the iteration order of the map that fastjson returns. Nothing here
            // sorts them.
            for(Map.Entry<String,String> entry:map.entrySet()){
                ItemBreathExercise item=new ItemBreathExercise();
                item.setName(entry.getKey().toString());
                item.setValue(entry.getValue().toString());
                list.add(item);
            }
        }
        // The third argument is true when there are no entries. The fourth is View.VISIBLE for an
        // editable row and View.GONE otherwise.
        listView.setData(data,new MyAdapter(context),list==null||list.isEmpty(),canEdit?View.VISIBLE:View.GONE);
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public View createView(Context context, ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_listview,container,false);
    }

    @Override
    public String getName() {
        return "呼吸锻炼";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_breath_exercise;
    }

    /**
     * This is a non-static inner class, so it reads list at call time. If a later bindView
     * replaces list, an adapter created earlier also returns the new rows.
     */
    class MyAdapter extends BaseAdapter{
        Context context;

        MyAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // After any bindView, list is non-null because both parse branches leave it assigned.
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
            // Inflates a row only when the list view offers no recycled view to reuse.
            if(convertView==null){
                convertView=LayoutInflater.from(context).inflate(R.layout.item_healthdata_breathexercise,parent,false);
            }
            // The key goes into tv_time and the value into tv_value with the count suffix, so the
            // value "5" shows as 5 followed by the suffix. String concatenation turns a null name
            // into the text null.
            ItemBreathExercise item=getItem(position);
            ((TextView) ViewHolder.get(convertView,R.id.tv_time)).setText(""+item.getName());
            ((TextView) ViewHolder.get(convertView,R.id.tv_value)).setText(item.getValue()+"次");
            return convertView;
        }
    }
}
