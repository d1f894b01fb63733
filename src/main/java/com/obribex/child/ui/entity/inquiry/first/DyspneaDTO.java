/*
 * Plain holder of nine public String fields for a dyspnea inquiry. Nothing is validated or
 * defaulted.
 */
package com.obribex.child.ui.entity.inquiry.first;

public class DyspneaDTO {

    public String id;
    public String duringTime;
    public String painCharacter;
    public String reason;
    public String breathSymptom;
    public String cardiovascularSymptom;
    public String nervousSymptom;
    public String incidentalSymptom;
    public String remark;

}
