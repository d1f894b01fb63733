/*
 * Carries a doctor's feedback entry and turns its two integer codes into display labels in the
 * getters, while content, date and plan id pass through unchanged. The setters take raw ints but
 * the matching getters return text.
 */
package com.obribex.mass.ui.entity.healthdata;

public class DoctorFeedBackVO {
    //评估是否适宜 0表示控制良好；大于0 的数表示未控制 1-部分 2-未控制
    int control;
    //是否需要复查 1需要、0不需要
    int subsequent;
    //医生建议
    String content;
    //日期
    String date;
    //恢复计划的id
    String recoveryPlanStreamFormId;

    /**
     * Any value other than 0 or 1, including negative ones, falls to the uncontrolled label; the
     * partial label contains a newline so it shows on two lines.
     */
    public String getControl() {
        String res = "";
        switch (control) {
            case 0:
                res = "控制";
                break;
            case 1:
                res = "部分\n控制";
                break;
            default:
                res = "未控制";
                break;
        }
        return res;
    }

    public void setControl(int control) {
        this.control = control;
    }

    /**
     * Only 0 maps to the "not needed" label; 1 and every other value, e.g. 2 or -1, give "needed".
     */
    public String getSubsequent() {
        String res = "";
        switch (subsequent) {
            case 0:
                res = "不需要";
                break;
            case 1:
            default:
                res = "需要";
                break;
        }
        return res;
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
