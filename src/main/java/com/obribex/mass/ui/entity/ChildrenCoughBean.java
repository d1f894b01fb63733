/*
 * Holds a child's cough and sputum answers and turns them into label-to-value rows under a fixed
 * section header. childrenOptions builds a new HashMap on every call. It adds one Chinese label
 * per field only when that field is neither null nor empty, so a bean with nothing set yields an
 * empty map. getHeaderTitle supplies the title shown above those rows.
 */
package com.obribex.mass.ui.entity;

import android.text.TextUtils;

import com.obribex.mass.ui.listener.ChildrenOptionInterface;

import java.util.HashMap;
import java.util.Map;

public class ChildrenCoughBean implements ChildrenOptionInterface {

    /**
     * id is never copied into the options map, so it is not among the displayed rows.
     */
    public String  id;

    public String	backupDescription   ;  	//备注说明
    public String	c_BreakupCharacter   ;   	//咳嗽发作特点
    public String	c_CompanySym    ;  	    //伴随症状
    public String	c_CoughFrequency ;    	    //咳嗽频率

    public String	c_DurationTime  ;  	        //持续时间
    public String	c_FirstBreakupTime  ;     	//首次发作时间
    public String	c_Sputum;  	                //痰液特点
    public String   c_Reason;                   // 诱因


    @Override
    public Map<String, String> childrenOptions() {
        // Because this is a HashMap, the order of rows seen by a caller need not match the order
        // of the checks below. Example: c_Sputum "黄痰", c_Reason "" and the rest null gives exactly
        // one entry.
        Map<String, String> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(backupDescription)) {
            hashMap.put("备注说明", backupDescription);
        }
        if (!TextUtils.isEmpty(c_BreakupCharacter)) {
            hashMap.put("咳嗽发作特点", c_BreakupCharacter);
        }
        if (!TextUtils.isEmpty(c_CompanySym)) {
            hashMap.put("伴随症状", c_CompanySym);
        }
        if (!TextUtils.isEmpty(c_CoughFrequency)) {
            hashMap.put("咳嗽频率", c_CoughFrequency);
        }
        if (!TextUtils.isEmpty(c_DurationTime)) {
            hashMap.put("持续时间", c_DurationTime);
        }
        if (!TextUtils.isEmpty(c_FirstBreakupTime)) {
            hashMap.put("首次发作时间", c_FirstBreakupTime);
        }
        if (!TextUtils.isEmpty(c_Sputum)) {
            hashMap.put("痰液特点", c_Sputum);
        }
        if (!TextUtils.isEmpty(c_Reason)) {
            hashMap.put("诱因", c_Reason);
        }
        return hashMap;
    }

    @Override
    public String getHeaderTitle() {
        // A fixed title, independent of which fields are filled.
        return "儿童咳嗽咳痰症状概述";
    }
}
