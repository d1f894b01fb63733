/*
 * Holds a child congestion symptom record in public string fields. childrenOptions maps each
 * filled field to its label, and getHeaderTitle supplies a constant title, so a blank record gives
 * an empty map.
 */
package com.obribex.child.ui.entity;

import android.text.TextUtils;

import com.obribex.child.ui.listener.ChildrenOptionInterface;

import java.util.HashMap;
import java.util.Map;

public class ChildrenCongestionBean implements ChildrenOptionInterface{

    public String backupDescription;
    public String c_DurationTime;
    public String c_FirstBreakupTime;
    public String c_NoseColor;
    public String c_Reason;
    public String id;

    @Override
    public Map<String, String> childrenOptions() {

        Map<String, String> maps = new HashMap<>();
        // TextUtils.isEmpty is true only for null or zero length, so a value made only of spaces
        // still gets an entry.
        if (!TextUtils.isEmpty(backupDescription)) {
            maps.put("备注说明", backupDescription);
        }

        if (!TextUtils.isEmpty(c_DurationTime)) {
            maps.put("持续时间", c_DurationTime);
        }

        if (!TextUtils.isEmpty(c_FirstBreakupTime)) {
            maps.put("首次发作时间", c_FirstBreakupTime);
        }

        if (!TextUtils.isEmpty(c_NoseColor)) {
            maps.put("鼻涕颜色", c_NoseColor);
        }

        if (!TextUtils.isEmpty(c_Reason)) {
            maps.put("诱因", c_Reason);
        }

        // At most five entries can result; id is never copied in, and iteration order is whatever
        // the HashMap gives.
        return maps;
    }

    @Override
    public String getHeaderTitle() {
        return "儿童鼻塞流涕喷嚏症状概述";
    }
}
