/*
 * Symptom answers for a recovery plan form: single codes for defecation and digestion, and code
 * lists for night and daytime.
 */
package com.obribex.commons.entity.request;

import java.util.List;

public class AsthmaSymptomRequestBean {

    public String recoveryPlanStreamFormId;
    // 排便, 只允许一个选项
    public String defecateOption;
    // 消化, 只允许一个选项
    public String digestionOption;
    public List<String> nightOptionList;
    public List<String> dayTimeOptionList;
    public String userActionId;
}
