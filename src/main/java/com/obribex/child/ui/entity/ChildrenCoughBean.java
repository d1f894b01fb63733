/*
 * Holds a child cough symptom record in public string fields. childrenOptions builds a
 * label-to-value map from the fields that have text, and getHeaderTitle returns a constant title.
 */
package com.obribex.child.ui.entity;

import android.text.TextUtils;

import com.obribex.child.ui.listener.ChildrenOptionInterface;

import java.util.HashMap;
import java.util.Map;

public class ChildrenCoughBean implements ChildrenOptionInterface{

    public String backupDescription;
    public String c_BreakupCharacter;
    public String c_CompanySym;
    public String c_CoughFrequency;
    public String c_DurationTime;
    public String c_FirstBreakupTime;
    public String c_Reason;
    public String c_Sputum;
    public String id;

    @Override
    public Map<String, String> childrenOptions() {
        // Eight guarded puts fill this map, one per descriptive field. With all eight filled there
        // are eight entries; with none filled the map is empty but not null.
        Map<String, String> maps = new HashMap<>();
        // Each check skips only null or zero-length strings, so whitespace-only input is kept as
        // an entry.
        if (!TextUtils.isEmpty(backupDescription)) {
            maps.put("备注说明", backupDescription);
        }

        if (!TextUtils.isEmpty(c_BreakupCharacter)) {
            maps.put("咳嗽发作特点", c_BreakupCharacter);
        }

        if (!TextUtils.isEmpty(c_CompanySym)) {
            maps.put("伴随症状", c_CompanySym);
        }

        if (!TextUtils.isEmpty(c_CoughFrequency)) {
            maps.put("咳嗽频率", c_CoughFrequency);
        }

        if (!TextUtils.isEmpty(c_DurationTime)) {
            maps.put("持续时间", c_DurationTime);
        }

        if (!TextUtils.isEmpty(c_FirstBreakupTime)) {
            maps.put("首次发作时间", c_FirstBreakupTime);
        }

        if (!TextUtils.isEmpty(c_Sputum)) {
            maps.put("痰液特点", c_Sputum);
        }

        if (!TextUtils.isEmpty(c_Reason)) {
            maps.put("诱因", c_Reason);
        }

        // id is left out of the map, and HashMap iteration order need not match the order of the
        // checks above.
        return maps;
    }

    @Override
    public String getHeaderTitle() {
        return "儿童咳嗽咳痰症状概述";
    }
}
