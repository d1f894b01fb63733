/*
 * Holds a child bronchial asthma record in public string fields. childrenOptions turns the filled
 * fields into a label-to-value map, and getHeaderTitle returns a fixed title, so a record with
 * nothing filled gives an empty map rather than null.
 */
package com.obribex.child.ui.entity;

import android.text.TextUtils;

import com.obribex.child.ui.listener.ChildrenOptionInterface;

import java.util.HashMap;
import java.util.Map;

public class ChildrenBronchialAsthmaBean implements ChildrenOptionInterface{

    public String backupDescrip;
    public String c_CompanySym;
    public String c_FirstDiagnoseTime;
    public String c_Reason;
    public String id;

    @Override
    public Map<String, String> childrenOptions() {

        // A HashMap keeps no insertion order, so callers cannot rely on entries coming out in the
        // order of these checks; id never becomes an entry.
        Map<String, String> maps = new HashMap<>();
        if (!TextUtils.isEmpty(backupDescrip)) {
            maps.put("备注说明", backupDescrip);
        }

        if (!TextUtils.isEmpty(c_CompanySym)) {
            maps.put("伴随症状", c_CompanySym);
        }

        if (!TextUtils.isEmpty(c_FirstDiagnoseTime)) {
            maps.put(" 首次确诊时间", c_FirstDiagnoseTime);
        }

        if (!TextUtils.isEmpty(c_Reason)) {
            maps.put("诱因", c_Reason);
        }

        return maps;
    }

    @Override
    public String getHeaderTitle() {
        return "儿童支气管哮喘";
    }
}
