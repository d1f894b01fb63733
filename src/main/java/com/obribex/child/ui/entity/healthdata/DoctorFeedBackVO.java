/*
 * Doctor feedback record whose getters turn stored int codes into Chinese display text instead of
 * returning the raw numbers.
 */
package com.obribex.child.ui.entity.healthdata;

public class DoctorFeedBackVO {
    int control;
    String content;
    String date;
    String recoveryPlanStreamFormId;
    int subsequent;

    public String getControl() {
        String controlString;
        // Codes 0 and 1 have their own labels; any other value, including negatives, falls to the
        // default label. The label for 1 contains a line break so it shows on two lines.
        switch (control){
            case 0:
                controlString="控制";
                break;
            case 1:
                controlString="部分\n控制";
                break;
            default:
                controlString="未控制";
        }
        return controlString;
    }

    public void setControl(int control) {
        this.control = control;
    }

    public String getSubsequent() {
        // Only 0 maps to the "not needed" text; any nonzero value maps to "needed".
        return subsequent==0?"不需要":"需要";
    }

    public void setSubsequent(int subsequent) {
        this.subsequent = subsequent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRecoveryPlanStreamFormId() {
        return recoveryPlanStreamFormId;
    }

    public void setRecoveryPlanStreamFormId(String recoveryPlanStreamFormId) {
        this.recoveryPlanStreamFormId = recoveryPlanStreamFormId;
    }
}
