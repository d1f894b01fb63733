/*
 * Supplies a fixed title and a label-to-value map for display, for a record with six optional text
 * fields plus an id. childrenOptions returns a fresh HashMap holding only the fields that are
 * neither null nor empty. For example, if only c_Reason and c_DurationTime are set, the map has
 * exactly those two entries, and with none set it is empty. The id is never included, and
 * iteration follows the HashMap's own order, not the order of the puts.
 */
package com.obribex.child.ui.entity;

import android.text.TextUtils;

import com.obribex.child.ui.listener.ChildrenOptionInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * 上呼吸道感染
 */
public class ChildrenAURIBean implements ChildrenOptionInterface {
    public String id; //记录Id
    public String c_FirstBreakupTime;//String  首次发作时间
    public String c_IsSpumtum;// String 有无伴随咳痰
    public String c_Reason;//String  诱因
    public String c_CompanySym;//String 伴随症状
    public String c_DurationTime;//String 持续时间
    public String backupDescrip;//String 备注说明

    @Override
    public String getHeaderTitle() {
        return "儿童急性上呼吸道感染";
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
        if(!TextUtils.isEmpty(c_DurationTime)){
            map.put("持续时间",c_DurationTime);
        }
        if(!TextUtils.isEmpty(c_FirstBreakupTime)){
            map.put("首次发作时间",c_FirstBreakupTime);
        }
        if(!TextUtils.isEmpty(c_IsSpumtum)){
            map.put("有无伴随咳痰",c_IsSpumtum);
        }
        if(!TextUtils.isEmpty(c_Reason)){
            map.put("诱因",c_Reason);
        }
        return map;
    }
}
