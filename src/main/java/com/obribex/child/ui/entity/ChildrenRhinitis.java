/*
 * Holds a child rhinitis symptom record in public string fields. childrenOptions copies each
 * non-empty field into a label-to-value map, and getHeaderTitle returns a constant title.
 */
package com.obribex.child.ui.entity;

import android.text.TextUtils;

import com.obribex.child.ui.listener.ChildrenOptionInterface;

import java.util.HashMap;
import java.util.Map;

public class ChildrenRhinitis implements ChildrenOptionInterface{

    public String backupDescrip;
    public String c_CompanySym;
    public String c_DurationTime;
    public String c_NoseCharacter;
    public String c_Reason;
    public String id;

    @Override
    public Map<String, String> childrenOptions() {

        // Strings that are null or have zero length are skipped, while whitespace-only ones are
        // kept. There can be at most five entries, and id is never one.
        Map<String, String> maps = new HashMap<>();
        if (!TextUtils.isEmpty(backupDescrip)) {
            maps.put("备注说明", backupDescrip);
        }

        if (!TextUtils.isEmpty(c_CompanySym)) {
            maps.put("伴随症状", c_CompanySym);
        }

        if (!TextUtils.isEmpty(c_DurationTime)) {
            maps.put("持续时间", c_DurationTime);
        }

        if (!TextUtils.isEmpty(c_NoseCharacter)) {
            maps.put("鼻涕性状", c_NoseCharacter);
        }

        if (!TextUtils.isEmpty(c_Reason)) {
            maps.put("诱因", c_Reason);
        }

        // Callers must not rely on entry order, since a HashMap keeps none.
        return maps;
    }

    @Override
    public String getHeaderTitle() {
        return "儿童鼻炎症状";
    }
}
