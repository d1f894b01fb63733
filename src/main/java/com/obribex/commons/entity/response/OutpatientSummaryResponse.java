package com.obribex.commons.entity.response;

import android.content.Context;

/**
 * The report after an outpatient visit: this stage's assessment and the goal of the next one.
 */
public class OutpatientSummaryResponse {

    /**
     * "0" 完全控制, "1" 部分控制, "2" 未控制
     */
    public String assessmentControlInfo;
    public String diagnosisLevel;
    public String nextOutpatientTime;
    public String nextStageControlLevel;
    public String nextStageDiagnosisLevel;
    public boolean openRehabilitation;
    public String serviceDoctorId;

    public int getControlColor(Context context) {
        return OutpatientDetailResponse.getControlColor(context, assessmentControlInfo);
    }

    public String getAssessmentControl(String controlLevel) {
        if ("0".equals(controlLevel)) {
            return "完全控制";
        } else if ("1".equals(controlLevel)) {
            return "部分控制";
        } else if ("2".equals(controlLevel)) {
            return "未控制";
        }
        return "";
    }
}
