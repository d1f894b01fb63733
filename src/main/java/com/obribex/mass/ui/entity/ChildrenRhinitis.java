/*
 * Holds a child's rhinitis answers and exposes the non-empty ones as label-to-value rows under a
 * fixed header. childrenOptions rebuilds the HashMap on every call, so the rows always reflect the
 * current field values. Null and empty strings are both skipped.
 */
package com.obribex.mass.ui.entity;

import android.text.TextUtils;

import com.obribex.mass.ui.listener.ChildrenOptionInterface;

import java.util.HashMap;
import java.util.Map;

public class ChildrenRhinitis implements ChildrenOptionInterface {

    public String  id;

    /**
     * Uses the shorter backupDescrip spelling, the same as in the pneumonia bean.
     */
    public String	backupDescrip   ;  	//备注说明
    public String	c_CompanySym    ;  	//伴随症状
    public String	c_DurationTime  ;  	//持续时间
    public String	c_NoseCharacter ;  	//鼻涕性状
    public String   c_Reason    ;   // 诱因

    @Override
    public Map<String, String> childrenOptions() {
        // Five independent checks, so the map holds between zero and five entries.
        Map<String, String> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(backupDescrip)) {
            hashMap.put("备注说明", backupDescrip);
        }
        if (!TextUtils.isEmpty(c_CompanySym)) {
            hashMap.put("伴随症状", c_CompanySym);
        }
        if (!TextUtils.isEmpty(c_DurationTime)) {
            hashMap.put("持续时间",c_DurationTime);
        }
        if (!TextUtils.isEmpty(c_NoseCharacter)) {
            hashMap.put("鼻涕性状", c_NoseCharacter);
        }
        if (!TextUtils.isEmpty(c_Reason)) {
            hashMap.put("诱因", c_Reason);
        }
        return hashMap;
    }

    @Override
    public String getHeaderTitle() {
        return "儿童鼻炎症状";
    }
}
