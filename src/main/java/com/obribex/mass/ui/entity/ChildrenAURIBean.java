/*
 * Public-field record for the 儿童急性上呼吸道感染 category, holding remarks, duration, first onset time,
 * sputum, cause and accompanying symptoms. Through ChildrenOptionInterface it supplies a fixed
 * header title and a map of its filled-in fields keyed by Chinese labels.
 */
package com.obribex.mass.ui.entity;

import android.text.TextUtils;

import com.obribex.mass.ui.listener.ChildrenOptionInterface;

import java.util.HashMap;
import java.util.Map;

public class ChildrenAURIBean implements ChildrenOptionInterface{


    /**
     * Not part of the options map.
     */
    public String id;


    /**
     * 备注说明
     */
    public String backupDescrip;

    /**
     * 持续时间
     */
    public String c_DurationTime;
    /**
     * 首次发作时间
     */
    public String c_FirstBreakupTime;

    /**
     * 有无伴随咳痰
     */
    public String c_IsSpumtum;

    /**
     * 诱因
     */
    public String c_Reason;

    /**
     * 伴随症状
     */
    public String c_CompanySym;

    /**
     * 获取条目分类名称
     */
    @Override
    public String getHeaderTitle() {
        return "儿童急性上呼吸道感染";
    }

    /**
     * 获取所有数据集合
     */
    @Override
    public Map<String, String> childrenOptions() {
        // Each of the six text fields goes in under its own label only when non-empty, so the map
        // holds zero to six entries; the HashMap keeps no insertion order, so a display that needs
        // a fixed order must sort the keys itself.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(backupDescrip)) {
            map.put("备注说明", backupDescrip);
        }

        if (!TextUtils.isEmpty(c_CompanySym)) {
            map.put("伴随症状", c_CompanySym);
        }
        if (!TextUtils.isEmpty(c_DurationTime)) {
            map.put("持续时间", c_DurationTime);
        }
        if (!TextUtils.isEmpty(c_FirstBreakupTime)) {
            map.put("首次发作时间", c_FirstBreakupTime);
        }
        if (!TextUtils.isEmpty(c_IsSpumtum)) {
            map.put("有无伴随咳痰", c_IsSpumtum);
        }

        if (!TextUtils.isEmpty(c_Reason)) {
            map.put("诱因", c_Reason);
        }

        return map;
    }

}
