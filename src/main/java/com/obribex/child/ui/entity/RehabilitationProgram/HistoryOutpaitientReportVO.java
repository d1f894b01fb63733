/*
 * Describes one past outpatient report: its form id, assessment time, and the serving doctor's
 * name and head image URL.
 */
package com.obribex.child.ui.entity.RehabilitationProgram;

public class HistoryOutpaitientReportVO {
    public String outpatientStreamFormId;
    public String assessmentTime;
    public String serviceDoctorName;
    public String serviceDoctorHeadUrl;
}
