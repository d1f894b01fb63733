/*
 * Supplies a fixed section title and a label-to-value map for display, built from the record's
 * text fields. childrenOptions creates a new HashMap on each call and adds only fields that
 * TextUtils.isEmpty finds non-null and non-empty, so the map may be empty. The id never appears,
 * and the order in which HashMap iterates does not follow the order of the puts.
 */
package com.obribex.child.ui.entity;

import android.text.TextUtils;

import com.obribex.child.ui.listener.ChildrenOptionInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * 儿童急性感染性喉炎的信息展示
 */
public class ChildrenAILBean implements ChildrenOptionInterface {
    public String id;//记录Id
    public String c_FirstBreakupTime;//String  首次发作时间
    public String c_CompanySym;//String 伴随症状
    public String backupDescrip;//String 备注说明

    @Override
    public String getHeaderTitle() {
        return "儿童急性感染性喉炎";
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
        if(!TextUtils.isEmpty(c_FirstBreakupTime)){
            map.put("首次发作时间",c_FirstBreakupTime);
        }
        return map;
    }
}
