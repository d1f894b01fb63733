/*
 * Acute attack record for a recovery plan form and a daily data entry: PEF as text, option codes,
 * arrays of night and cause codes, incentives, and two int flags.
 */
package com.obribex.commons.entity.request;

import com.obribex.commons.entity.IncentiveBean;

import java.util.List;

/**
 * Records or modifies an acute attack; the options go as their codes.
 */
public class SeizureRecordRequestBean {

    public String recoveryPlanStreamFormId;
    public String asthmaPlanDailyDataId;
    public String seizureId;
    public String symptomId;
    public String date;
    // 峰值仪数值
    public String pef;
    public String symptomOption;
    /**
     * A plain String array, while the incentive field holds IncentiveBean objects.
     */
    public String[] nightOptionList;
    public String activityLimitSym;
    public String breathRateSym;
    public String emotionSym;
    public String disposeOption;
    public String[] symptomCauseList;
    public List<IncentiveBean> incentiveInfoList;
    public int cold;
    public int muchExercise;
    public String remark;
}
