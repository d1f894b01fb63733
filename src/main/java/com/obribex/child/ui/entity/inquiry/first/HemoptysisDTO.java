/*
 * Plain holder of seven public String fields for a hemoptysis inquiry, with no logic or defaults.
 */
package com.obribex.child.ui.entity.inquiry.first;

public class HemoptysisDTO {

    public String id;
    public String hemoptysisTime;
    public String bloodVolume;
    public String colorStatus;
    public String incidentalSymptom;
    public String personalHistory;
    public String remark;
}
