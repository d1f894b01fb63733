/*
 * Holds a child dyspnea symptom record in public string fields. childrenOptions converts the
 * filled fields into a label-to-value map, and getHeaderTitle returns a constant title.
 */
package com.obribex.child.ui.entity;

import android.text.TextUtils;

import com.obribex.child.ui.listener.ChildrenOptionInterface;

import java.util.HashMap;
import java.util.Map;

public class ChildrenDyspneaBean implements ChildrenOptionInterface{

    public String backupDescription;
    public String c_BreakupCharacter;
    public String c_DurationTime;
    public String c_IsShortness;
    public String c_IsWheezes;
    public String c_Reason;
    public String id;

    @Override
    public Map<String, String> childrenOptions() {
        // Up to six entries can be added here, and id is never one of them; an all-null record
        // returns an empty map.
        Map<String, String> maps = new HashMap<>();
        if (!TextUtils.isEmpty(backupDescription)) {
            maps.put("备注说明", backupDescription);
        }

        if (!TextUtils.isEmpty(c_BreakupCharacter)) {
            maps.put("咳嗽发作特点", c_BreakupCharacter);
        }

        if (!TextUtils.isEmpty(c_DurationTime)) {
            maps.put("呼吸困难持续时间", c_DurationTime);
        }

        // The two yes/no style fields are strings, so whatever text arrives is shown unchanged and
        // nothing is converted to a boolean.
        if (!TextUtils.isEmpty(c_IsShortness)) {
            maps.put("有无伴随气促", c_IsShortness);
        }

        if (!TextUtils.isEmpty(c_IsWheezes)) {
            maps.put("有无伴随喘鸣", c_IsWheezes);
        }

        if (!TextUtils.isEmpty(c_Reason)) {
            maps.put("诱因", c_Reason);
        }

        // Entry order is set by the HashMap, not by the order of these checks.
        return maps;
    }

    @Override
    public String getHeaderTitle() {
        return "儿童呼吸困难症状";
    }
}
