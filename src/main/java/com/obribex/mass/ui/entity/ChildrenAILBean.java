/*
 * Record for the 儿童急性感染性喉炎 category with public string fields. It implements
 * ChildrenOptionInterface by giving a fixed header title and a label-to-value map of its filled-in
 * fields.
 */
package com.obribex.mass.ui.entity;

import android.text.TextUtils;

import com.obribex.mass.ui.listener.ChildrenOptionInterface;

import java.util.HashMap;
import java.util.Map;

public class ChildrenAILBean implements ChildrenOptionInterface{


    public String id;


    /**
     * 备注说明
     */
    public String backupDescrip;

    /**
     * 伴随症状
     */
    public String c_CompanySym;
    /**
     * 首次发作时间
     */
    public String c_FirstBreakupTime;

    /**
     * 获取条目分类名称
     */
    @Override
    public String getHeaderTitle() {
        return "儿童急性感染性喉炎";
    }

    /**
     * 获取所有数据集合
     */
    @Override
    public Map<String, String> childrenOptions() {
        // Null or empty fields are left out, so a record with nothing filled gives an empty map;
        // id is never included, and the HashMap doesn't keep the order of the put calls.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(backupDescrip)) {
            map.put("备注说明", backupDescrip);
        }
        if (!TextUtils.isEmpty(c_CompanySym)) {
            map.put("伴随症状", c_CompanySym);
        }
        if (!TextUtils.isEmpty(c_FirstBreakupTime)) {
            map.put("首次发作时间", c_FirstBreakupTime);
        }


        return map;
    }

}
