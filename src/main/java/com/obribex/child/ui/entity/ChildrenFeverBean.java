/*
 * Holds a child fever symptom record, with five text fields and a nullable Float temperature.
 * childrenOptions maps the filled fields to labels, and getHeaderTitle returns a constant title.
 */
package com.obribex.child.ui.entity;

import android.text.TextUtils;

import com.obribex.child.ui.listener.ChildrenOptionInterface;

import java.util.HashMap;
import java.util.Map;

public class ChildrenFeverBean implements ChildrenOptionInterface{

    public String backupDescription;
    public String c_CompanySym;
    public String c_DurationTime;
    public String c_FeverCharacter;
    public String c_FirstFeverTime;
    /**
     * A boxed Float, so null can mean not recorded, unlike a primitive that would default to 0.
     */
    public Float c_NowTemperature;
    public String id;

    @Override
    public Map<String, String> childrenOptions() {
        Map<String, String> maps = new HashMap<>();
        if (!TextUtils.isEmpty(backupDescription)) {
            maps.put("备注说明", backupDescription);
        }

        if (!TextUtils.isEmpty(c_CompanySym)) {
            maps.put("伴随症状", c_CompanySym);
        }

        if (!TextUtils.isEmpty(c_DurationTime)) {
            maps.put("持续时间", c_DurationTime);
        }

        if (!TextUtils.isEmpty(c_FeverCharacter)) {
            maps.put("发热特点", c_FeverCharacter);
        }

        if (!TextUtils.isEmpty(c_FirstFeverTime)) {
            maps.put("首次发热时间", c_FirstFeverTime);
        }

        // A null check is used because TextUtils.isEmpty takes text, not a Float. String
        // concatenation applies Float.toString, so 38.5f becomes "38.5C" and 37f becomes "37.0C".
        if (null != c_NowTemperature) {
            maps.put("目前体温", c_NowTemperature + "C");
        }

        return maps;
    }

    @Override
    public String getHeaderTitle() {
        return "儿童发热症状";
    }
}
