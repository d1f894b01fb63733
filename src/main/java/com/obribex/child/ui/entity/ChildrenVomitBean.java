/*
 * Holds a child vomiting symptom record in public string fields. childrenOptions maps the filled
 * fields to their labels, and getHeaderTitle returns a constant title.
 */
package com.obribex.child.ui.entity;

import android.text.TextUtils;

import com.obribex.child.ui.listener.ChildrenOptionInterface;

import java.util.HashMap;
import java.util.Map;

public class ChildrenVomitBean implements ChildrenOptionInterface{

    public String backupDescription;
    public String c_CompanySym;
    public String c_FirstVomitTime;
    public String c_VomitColor;
    public String id;

    @Override
    public Map<String, String> childrenOptions() {
        // There is no cause field in this record, so at most four entries can be added. id is
        // never added, and an empty record gives an empty map.
        Map<String, String> maps = new HashMap<>();
        if (!TextUtils.isEmpty(backupDescription)) {
            maps.put("备注说明", backupDescription);
        }

        if (!TextUtils.isEmpty(c_CompanySym)) {
            maps.put("伴随症状", c_CompanySym);
        }

        if (!TextUtils.isEmpty(c_FirstVomitTime)) {
            maps.put("首次呕吐时间", c_FirstVomitTime);
        }

        if (!TextUtils.isEmpty(c_VomitColor)) {
            maps.put("呕吐物颜色", c_VomitColor);
        }

        return maps;
    }

    @Override
    public String getHeaderTitle() {
        return "儿童呕吐症状概述";
    }
}
