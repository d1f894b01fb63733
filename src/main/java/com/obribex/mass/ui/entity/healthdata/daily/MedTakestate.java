/*
 * Shows medicine entries parsed from a JSON object string held as the base class value. When
 * editable, it opens MedicineDailyActivity with two ids from getBundle when tapped. The
 * parse-to-list flow matches the breath-exercise row, except that an empty value gives an empty
 * HashMap, so list is rebuilt on every normal bind, and values are shown without a suffix.
 * MyAdapter reads the enclosing instance's list, so bindView must run before the list view asks
 * for rows.
 */
package com.obribex.mass.ui.entity.healthdata.daily;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.common.ViewHolder;
import com.obribex.mass.R;
import com.obribex.mass.ui.activity.MedicineDailyActivity;
import com.obribex.mass.ui.adapter.HealthDataManagerAdapter;
import com.obribex.mass.ui.component.health.HealthListView;
import com.obribex.mass.ui.entity.healthdata.base.BaseHealthData;
import com.obribex.mass.ui.entity.healthdata.item.ItemBreathExercise;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedTakestate extends BaseHealthData {
    /**
     * The last parsed JSON object. It is an empty HashMap for an empty or "{}" value.
     */
    Map<String,String> map;
    public List<ItemBreathExercise> list;
    @Override
    public String getName() {
        return "用药";
    }

    @Override
    public void bindView(final Context context, View itemLayoutView, BaseHealthData data, boolean b, HealthDataManagerAdapter.ItemChangedListener changedListener) {
        HealthListView listView = (HealthListView) itemLayoutView;
        String value=getValue();
        // Both an empty value and "{}" skip parsing, and map is reset to an empty map.
        if(!TextUtils.isEmpty(value)&&!value.equals("{}")){
            // The cast assumes a JSON object with string values. For example, {"a":"1 tablet"}
            // yields one row with name a and value 1 tablet.
            map= (Map<String, String>) JSON.parse(value);
        }else{
            map=new HashMap<>();
        }
        // The else branch always assigns a map, so this is false only when the parse itself yields
        // null. In that case list keeps its previous contents.
        if(map!=null){
            list=new ArrayList<>();
            for(Map.Entry<String,String> entry:map.entrySet()){
                ItemBreathExercise item=new ItemBreathExercise();
                item.setName(entry.getKey().toString());
                item.setValue(entry.getValue().toString());
                list.add(item);
            }
        }
        // The listener goes on the whole item view, and only for an editable bind.
        if(b) {
            itemLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle=getBundle();
                    // A null bundle makes the tap do nothing. The two ids are read at tap time,
                    // with null and true passed as the third and fifth arguments.
                    if(bundle!=null)
                    MedicineDailyActivity.start(context,bundle.getString("recoveryPlanStreamFormId"),null
                            ,bundle.getString("asthmaPlanDailyDataId"),true);
                }
            });
        }
        // For an editable bind, the third argument is always true whatever list holds. For a
        // read-only bind, it is true only when there are no entries. Visibility is View.VISIBLE or
        // View.GONE by the same flag.
        listView.setData(data,new MyAdapter(context),b?true:(list==null||list.isEmpty()),b?View.VISIBLE:View.GONE);
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_med_takestate;
    }

    @Override
    public View createView(Context context, ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_listview,container,false);
    }
    /**
     * This is a non-static inner class, so every call reads the enclosing list field as it is at
     * that moment.
     */
    class MyAdapter extends BaseAdapter{
        Context context;
        MyAdapter(Context context){
            this.context=context;
        }
        @Override
        public int getCount() {
            // Needs bindView to have assigned list first, because the field starts out null.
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
            // Inflates a row only when no recycled view is offered.
            if(convertView==null){
                convertView=LayoutInflater.from(context).inflate(R.layout.item_healthdata_breathexercise,parent,false);
            }
            // Both the name and the value are shown as-is. Concatenating with "" turns null into
            // the text null.
            ItemBreathExercise item=getItem(position);
            ((TextView) ViewHolder.get(convertView,R.id.tv_time)).setText(""+item.getName());
            ((TextView) ViewHolder.get(convertView,R.id.tv_value)).setText(""+item.getValue());
            return convertView;
        }
    }
}
