/*
 * Holds a child pneumonia symptom record in public string fields. childrenOptions turns the fields
 * that have text into a label-to-value map, and getHeaderTitle returns a constant title.
 */
package com.obribex.child.ui.entity;

import android.text.TextUtils;

import com.obribex.child.ui.listener.ChildrenOptionInterface;

import java.util.HashMap;
import java.util.Map;

public class ChildrenPneumoniaBean implements ChildrenOptionInterface{

    public String backupDescrip;
    public String c_CompanySym;
    public String c_FirstBreakupTime;
    public String c_Reason;
    public String id;

    @Override
    public Map<String, String> childrenOptions() {
        // At most four entries can be added. id is excluded, an empty record yields an empty map,
        // and HashMap order does not follow these checks.
        Map<String, String> maps = new HashMap<>();
        if (!TextUtils.isEmpty(backupDescrip)) {
            maps.put("备注说明", backupDescrip);
        }

        if (!TextUtils.isEmpty(c_CompanySym)) {
            maps.put("伴随症状", c_CompanySym);
        }

        if (!TextUtils.isEmpty(c_FirstBreakupTime)) {
            maps.put("首次发作时间", c_FirstBreakupTime);
        }

        if (!TextUtils.isEmpty(c_Reason)) {
            maps.put("诱因", c_Reason);
        }

        return maps;
    }

    @Override
    public String getHeaderTitle() {
        return "儿童肺炎症状";
    }
}
