/*
 * Four AsthmaOption lists, one per symptom group; callers must null-check the lists the answer can
 * leave out.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.AsthmaOption;

import java.util.List;

public class AsthmaSymptomResponseBean {

    // 白天
    public List<AsthmaOption> dayTimeOptionList;
    // 晚间
    public List<AsthmaOption> nightOptionList;
    // 排便: 可能会没有
    public List<AsthmaOption> defecateOptionList;
    // 消化: 可能会没有
    public List<AsthmaOption> digestionOptionList;
}
