/*
 * Public-field record for the 儿童支气管哮喘 category, holding remarks, accompanying symptoms, cause and
 * first diagnosis time. It is exposed through ChildrenOptionInterface as a fixed title plus a
 * label-to-value map.
 */
package com.obribex.mass.ui.entity;

import android.text.TextUtils;

import com.obribex.mass.ui.listener.ChildrenOptionInterface;

import java.util.HashMap;
import java.util.Map;

public class ChildrenBronchialAsthmaBean implements ChildrenOptionInterface{


    public String id;


    /**
     * 备注说明
     */
    public String backupDescrip;

    /**
     * 伴随症状
     */
    public String c_CompanySym;

    /**
     * 诱因
     */
    public String c_Reason;

    /**
     * 首次确诊时间
     */
    public String c_FirstDiagnoseTime;

    /**
     * 获取条目分类名称
     */
    @Override
    public String getHeaderTitle() {
        return "儿童支气管哮喘";
    }

    /**
     * 获取所有数据集合
     */
    @Override
    public Map<String, String> childrenOptions() {
        // Gives at most four entries, one for each non-empty field among remarks, symptoms,
        // diagnosis time and cause; id is never added, and the HashMap keeps no insertion order.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(backupDescrip)) {
            map.put("备注说明", backupDescrip);
        }
        if (!TextUtils.isEmpty(c_CompanySym)) {
            map.put("伴随症状", c_CompanySym);
        }
        if (!TextUtils.isEmpty(c_FirstDiagnoseTime)) {
            map.put(" 首次确诊时间", c_FirstDiagnoseTime);
        }
        if (!TextUtils.isEmpty(c_Reason)) {
            map.put("诱因", c_Reason);
        }
        return map;
    }

}
