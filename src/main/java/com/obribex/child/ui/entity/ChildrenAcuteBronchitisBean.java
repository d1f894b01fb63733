/*
 * Supplies a fixed title and a label-to-value map for display. childrenOptions builds a new
 * HashMap from the four descriptive fields, skips any that are null or empty, and leaves out the
 * id.
 */
package com.obribex.child.ui.entity;

import android.text.TextUtils;

import com.obribex.child.ui.listener.ChildrenOptionInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * 支气管炎
 */
public class ChildrenAcuteBronchitisBean implements ChildrenOptionInterface {
    public String id; //记录Id
    public String c_FirstDiagnoseTime;//String   首次确诊时间
    public String c_CompanySym;//String 伴随症状
    public String c_Reason;//String   诱因
    public String backupDescrip;//String 备注说明

    @Override
    public String getHeaderTitle() {
        return "儿童急性支气管炎";
    }

    @Override
    public Map<String, String> childrenOptions() {
        Map<String, String > map=new HashMap<>();
        if(!TextUtils.isEmpty(backupDescrip)){
            map.put("备注说明",backupDescrip);
        }
        if(!TextUtils.isEmpty(c_CompanySym)){
            map.put("伴随症状",c_CompanySym);
        }
        if(!TextUtils.isEmpty(c_FirstDiagnoseTime)){
            // This label begins with a space, so code that looks up this entry by key must use the
            // same spaced string.
            map.put(" 首次确诊时间",c_FirstDiagnoseTime);
        }
        if(!TextUtils.isEmpty(c_Reason)){
            map.put("诱因",c_Reason);
        }
        return map;
    }
}
