/*
 * Describes a peak-flow entry in the daily health list whose stored value is a JSON array of
 * readings. getValue shows placeholder text when nothing is stored. getOptions parses the array
 * and drops incomplete rows. bindView makes the right-hand icon append a blank reading and pass
 * the re-serialized array to the change listener, then leaves display to HealthLayout2.
 */
package com.obribex.child.ui.entity.healthdata.daily;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.obribex.child.R;
import com.obribex.child.ui.adapter.HealthDataManagerAdapter;
import com.obribex.child.ui.component.health.daily.HealthLayout2;
import com.obribex.child.ui.entity.healthdata.base.BaseHealthData;
import com.obribex.child.ui.entity.healthdata.item.MeasurePEFVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PEFDTO extends BaseHealthData {

    @Override
    public String getName() {
        return "峰值仪";
    }

    @Override
    public String getKey() {
        return "pef";
    }

    @Override
    public String getValue() {
        String value = super.getValue();
        // An empty stored value is shown as 未填写 (not filled in) rather than as a blank.
        return TextUtils.isEmpty(value)
                ? "未填写"
                : value;
    }

    @Override
    public Object getOptions() {
        List<MeasurePEFVO> list = new ArrayList<>();
        String value = super.getValue();
        // An empty string and the literal 无 (none) both mean there are no readings, so the list
        // stays empty and neither value reaches the JSON parser.
        if (!TextUtils.isEmpty(value) && !value.equals("无")) {
            list = JSON.parseArray(value, MeasurePEFVO.class);
        }
        Iterator<MeasurePEFVO> iterator = list.iterator();
        while (iterator.hasNext()) {
            MeasurePEFVO vo = iterator.next();
            // A row with an empty date or a zero estimate is removed. Given one blank row and one
            // dated row with estimate 300, only the dated row is returned.
            if (TextUtils.isEmpty(vo.getDate()) || vo.getEstimatePEF() == 0) {
                iterator.remove();
            }
        }
        return list;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_pef;
    }

    @Override
    public void bindView(Context context, View view, BaseHealthData item, boolean editable, HealthDataManagerAdapter.ItemChangedListener itemChangedListener) {

        HealthLayout2 layout2 = (HealthLayout2) view;
        layout2.findViewById(R.id.iv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<MeasurePEFVO> list = new ArrayList<>();
                // Reads the raw stored value through super, because this class's getValue would
                // replace an empty value with text that is not JSON.
                String value = PEFDTO.super.getValue();
                if (!TextUtils.isEmpty(value) && !value.equals("无")) {
                    list = JSON.parseArray(value, MeasurePEFVO.class);
                }
                // The new reading is empty and goes after the existing ones, and the listener
                // receives the whole array as one JSON string.
                list.add(new MeasurePEFVO());
                itemChangedListener.ItemChanged(JSON.toJSONString(list));
            }
        });
        layout2.setData(item, editable, itemChangedListener);
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_data2, viewGroup, false);
    }

    @Override
    public boolean isEditable() {
        return true;
    }
}
