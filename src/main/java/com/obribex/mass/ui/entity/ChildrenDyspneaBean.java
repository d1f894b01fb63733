/*
 * Holds a child's breathing-difficulty answers and exposes them as label-to-value rows under a
 * fixed header. childrenOptions creates a fresh HashMap per call and skips any field that is null
 * or empty, so an unfilled bean produces no rows. The bean is read-only from the map's side:
 * editing the returned map does not change the fields.
 */
package com.obribex.mass.ui.entity;

import android.text.TextUtils;

import com.obribex.mass.ui.listener.ChildrenOptionInterface;

import java.util.HashMap;
import java.util.Map;

public class ChildrenDyspneaBean implements ChildrenOptionInterface {


    public String id;

    public String	backupDescription   ;  	    //备注说明
    public String	c_BreakupCharacter   ;  	//咳嗽发作特点
    public String	c_IsShortness    ;   	    //有无伴随气促
    public String	c_IsWheezes ;    	        //有无伴随喘鸣
    public String	c_DurationTime  ;  	        //呼吸困难持续时间
    public String   c_Reason;       // 诱因




    @Override
    public Map<String, String> childrenOptions() {
        // Each of the six labels is distinct, so no put overwrites an earlier one; a map of at
        // most six entries results.
        Map<String, String> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(backupDescription)) {
            hashMap.put("备注说明", backupDescription);
        }
        if (!TextUtils.isEmpty(c_BreakupCharacter)) {
            hashMap.put("咳嗽发作特点", c_BreakupCharacter);
        }
        if (!TextUtils.isEmpty(c_DurationTime)) {
            hashMap.put("呼吸困难持续时间", c_DurationTime);
        }
        if (!TextUtils.isEmpty(c_IsShortness)) {
            hashMap.put("有无伴随气促", c_IsShortness);
        }
        if (!TextUtils.isEmpty(c_IsWheezes)) {
            hashMap.put("有无伴随喘鸣", c_IsWheezes);
        }
        if (!TextUtils.isEmpty(c_Reason)) {
            hashMap.put("诱因", c_Reason);
        }
        return hashMap;
    }

    @Override
    public String getHeaderTitle() {
        // Constant section title for these rows.
        return "儿童呼吸困难症状";
    }
}
