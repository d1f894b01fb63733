/*
 * Appraisal result that stores each assessment as a public int code and maps it to a Chinese label
 * in a matching getter. Each of those four getters returns an empty string for a code it does not
 * list. The field defaults pick the starting labels: clinicSeverity and pefSituation start at -1
 * and give "", medicationCompliance starts at 4 and gives its case-4 label, and control starts at
 * 0 and gives its case-0 label. The remaining public fields carry doctor, receiver, plan and
 * follow-up details as given.
 */
package com.obribex.child.ui.entity.healthdata;

public class UserAppraisalDetailVO {
    /**
     * -1 matches no case, so getClinicSeverity returns "" until a code from 1 to 4 is set.
     */
    public int clinicSeverity=-1;

    public String getClinicSeverity() {
        String clinicSeverityStr;
        switch (clinicSeverity) {
            case 1:
                clinicSeverityStr = "间歇发作";
                break;
            case 2:
                clinicSeverityStr = "轻度持续";
                break;
            case 3:
                clinicSeverityStr = "中度持续";
                break;
            case 4:
                clinicSeverityStr = "重度持续";
                break;
            default:
                clinicSeverityStr = "";
        }
        return clinicSeverityStr;
    }

    /**
     * Defaults to 0, which is a listed case, so getControl returns the case-0 label even when
     * nothing was assigned.
     */
    public int control;

    public String getControl() {
        String controlStr;
        switch (control){
            case 0:
                controlStr="控制";
                break;
            case 1:
                controlStr="部分控制";
                break;
            case 2:
                controlStr="未控制";
                break;
            default:
                controlStr="";
        }
        return controlStr;
    }

    /**
     * Defaults to 4, so the case-4 label shows until another value is set.
     */
    public int medicationCompliance=4;

    public String getMedicationCompliance() {
        String medicationComplianceStr;
        switch (medicationCompliance ){
            case 1:
                medicationComplianceStr="不规律用药";
                break;
            case 2:
                medicationComplianceStr="仅加重时用药";
                break;
            case 3:
                medicationComplianceStr="规律用药（80%）";
                break;
            case 4:
                medicationComplianceStr="未用控制药物治疗";
                break;
            default:
                medicationComplianceStr="";
        }
        return medicationComplianceStr;
    }

    /**
     * -1 matches no case, so getPefSituation returns "" until a code from 1 to 3 is set.
     */
    public int pefSituation=-1;

    public String getPefSituation() {
        String pefSituationStr;
        switch (pefSituation ){
            case 1:
                pefSituationStr="稳定";
                break;
            case 2:
                pefSituationStr="较不稳定";
                break;
            case 3:
                pefSituationStr="不稳定";
                break;
            default:
                pefSituationStr="";
        }
        return pefSituationStr;
    }

    /**
     * Boxed, so it may be null, unlike the int codes above.
     */
    public Integer doctorType;
//    是否需要复诊:0否 1是
    public int subsequent;

    public Integer receiverType;
    public String serviceDoctorId;
    public String serviceDoctorName;


    /**
     * Any nonzero value counts as true, not only 1; the result is never null.
     */
    public Boolean isSubsequent(){return subsequent==0?false:true;}

    public String subsequentDesc;
    public String doctorId;
    public String doctorName;
    public String date;
    public String medicationAdvises;//用药建议
    public int planDefineType;
    public String taskAdjustmentRemark;
    public String otherTherapeuticSchedule;//其他治疗计划
    public String assessmentTime;
    public String recoveryPlanStreamFormId;
}
