/*
 * Holds a child's vomiting answers and converts the non-empty ones into label-to-value rows under
 * a fixed title. childrenOptions creates a new HashMap for each call. It checks four fields and
 * leaves out any that are null or empty.
 */
package com.obribex.mass.ui.entity;

import android.text.TextUtils;

import com.obribex.mass.ui.listener.ChildrenOptionInterface;

import java.util.HashMap;
import java.util.Map;

public class ChildrenVomitBean implements ChildrenOptionInterface {

    public String  id;

    public String	backupDescription   ;  	//备注说明
    public String	c_CompanySym     ;  	//伴随症状
    public String	c_FirstVomitTime    ;  	//首次呕吐时间
    public String	c_VomitColor    ;        //呕吐物颜色

    @Override
    public Map<String, String> childrenOptions() {
        // Example: c_VomitColor "黄绿色" with the other fields null yields a single row, keyed by the
        // vomit-colour label.
        Map<String, String> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(backupDescription)) {
            hashMap.put("备注说明", backupDescription);
        }
        if (!TextUtils.isEmpty(c_CompanySym)) {
            hashMap.put("伴随症状", c_CompanySym);
        }
        if (!TextUtils.isEmpty(c_FirstVomitTime)) {
            hashMap.put("首次呕吐时间", c_FirstVomitTime);
        }
        if (!TextUtils.isEmpty(c_VomitColor)) {
            hashMap.put("呕吐物颜色",c_VomitColor);
        }
        return hashMap;
    }

    @Override
    public String getHeaderTitle() {
        return "儿童呕吐症状概述";
    }
}
