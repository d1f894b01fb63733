/*
 * Holds a child's fever answers and converts them to label-to-value rows under a fixed header. The
 * string fields are included only when non-empty. The temperature is a boxed Float that is
 * included whenever it is non-null, with a unit letter appended. Each call to childrenOptions
 * returns a new map.
 */
package com.obribex.mass.ui.entity;

import android.text.TextUtils;

import com.obribex.mass.ui.listener.ChildrenOptionInterface;

import java.util.HashMap;
import java.util.Map;

public class ChildrenFeverBean implements ChildrenOptionInterface {

    public String  id;

    public String	backupDescription   ;  	//备注说明
    public String	c_CompanySym ;  	//伴随症状
    public String	c_DurationTime   ;  	//持续时间
    public String	c_FeverCharacter     ;  	//发热特点
    public String	c_FirstFeverTime ;  	//首次发热时间
    /**
     * Boxed so that null can mean no reading; a value of 0.0 is still non-null and therefore
     * shown.
     */
    public Float    c_NowTemperature;  	// 当前体温

    @Override
    public Map<String, String> childrenOptions() {
        Map<String, String> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(backupDescription)) {
            hashMap.put("备注说明", backupDescription);
        }
        if (!TextUtils.isEmpty(c_CompanySym)) {
            hashMap.put("伴随症状", c_CompanySym);
        }
        if (!TextUtils.isEmpty(c_DurationTime)) {
            hashMap.put("持续时间", c_DurationTime);
        }
        if (!TextUtils.isEmpty(c_FeverCharacter)) {
            hashMap.put("发热特点", c_FeverCharacter);
        }
        if (!TextUtils.isEmpty(c_FirstFeverTime)) {
            hashMap.put("首次发热时间", c_FirstFeverTime);
        }
        if (c_NowTemperature != null) {
            // String concatenation uses Float's text form, so 38.5f becomes "38.5C" and 39f
            // becomes "39.0C".
            hashMap.put("目前体温", c_NowTemperature+"C");
        }
        return hashMap;
    }

    @Override
    public String getHeaderTitle() {
        return "儿童发热症状";
    }
}
