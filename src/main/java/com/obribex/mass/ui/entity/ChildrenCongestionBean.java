/*
 * Public-field record for the 儿童鼻塞流涕喷嚏症状概述 category, holding remarks, mucus colour, duration,
 * first onset time and cause. It is exposed through ChildrenOptionInterface as a fixed title plus
 * a label-to-value map.
 */
package com.obribex.mass.ui.entity;

import android.text.TextUtils;

import com.obribex.mass.ui.listener.ChildrenOptionInterface;

import java.util.HashMap;
import java.util.Map;

public class ChildrenCongestionBean implements ChildrenOptionInterface{


    /**
     * Not part of the options map.
     */
    public String id;

    /**
     * 备注说明
     */
    public String backupDescription;

    /**
     * 鼻涕颜色
     */
    public String c_NoseColor;
    /**
     * 持续时间
     */
    public String c_DurationTime;
    /**
     * 首次发作时间
     */
    public String c_FirstBreakupTime;

    /**
     * 诱因
     */
    public String c_Reason;

    /**
     * 获取条目分类名称
     */
    @Override
    public String getHeaderTitle() {
        return "儿童鼻塞流涕喷嚏症状概述";
    }

    /**
     * 获取所有数据集合
     */
    @Override
    public Map<String, String> childrenOptions() {
        // Each of the five text fields is added under its label only when non-empty, so the map
        // holds zero to five entries; the remarks come from backupDescription, and the HashMap
        // keeps no insertion order.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(backupDescription)) {
            map.put("备注说明", backupDescription);
        }
        if (!TextUtils.isEmpty(c_DurationTime)) {
            map.put("持续时间", c_DurationTime);
        }

        if (!TextUtils.isEmpty(c_FirstBreakupTime)) {
            map.put("首次发作时间", c_FirstBreakupTime);
        }
        if (!TextUtils.isEmpty(c_NoseColor)) {
            map.put("鼻涕颜色", c_NoseColor);
        }
        if (!TextUtils.isEmpty(c_Reason)) {
            map.put("诱因", c_Reason);
        }

        return map;
    }

}
