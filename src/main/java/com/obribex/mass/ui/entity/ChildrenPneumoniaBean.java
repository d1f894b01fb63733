/*
 * Holds a child's pneumonia answers and turns the non-empty ones into label-to-value rows under a
 * fixed title. Each call builds a new HashMap, and null or empty fields are left out. There are
 * four possible rows at most.
 */
package com.obribex.mass.ui.entity;

import android.text.TextUtils;

import com.obribex.mass.ui.listener.ChildrenOptionInterface;

import java.util.HashMap;
import java.util.Map;

public class ChildrenPneumoniaBean implements ChildrenOptionInterface {

    public String  id;

    /**
     * Spelled backupDescrip here rather than backupDescription, so any code that reads or sets it
     * by field name must use this spelling.
     */
    public String	backupDescrip   ;  	    //备注说明
    public String	c_CompanySym    ;   	//伴随症状
    public String	c_FirstBreakupTime  ;  	//首次发作时间
    public String   c_Reason;                   // 诱因


    @Override
    public Map<String, String> childrenOptions() {
        // Example: only c_CompanySym and c_Reason filled gives two entries and no note row.
        Map<String, String> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(backupDescrip)) {
            hashMap.put("备注说明", backupDescrip);
        }
        if (!TextUtils.isEmpty(c_CompanySym)) {
            hashMap.put("伴随症状", c_CompanySym);
        }
        if (!TextUtils.isEmpty(c_FirstBreakupTime)) {
            hashMap.put("首次发作时间",c_FirstBreakupTime);
        }
        if (!TextUtils.isEmpty(c_Reason)) {
            hashMap.put("诱因", c_Reason);
        }
        return hashMap;
    }

    @Override
    public String getHeaderTitle() {
        return "儿童肺炎症状";
    }
}
