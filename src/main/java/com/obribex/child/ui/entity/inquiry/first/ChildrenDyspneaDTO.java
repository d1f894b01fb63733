/*
 * Plain holder of seven public String fields for a child dyspnea inquiry, with no methods or
 * checks.
 */
package com.obribex.child.ui.entity.inquiry.first;

public class ChildrenDyspneaDTO {

    public String id;
    public String c_Reason;
    public String c_BreakupCharacter;
    public String c_DurationTime;
    public String c_IsWheezes;
    public String c_IsShortness;
    public String backupDescription;

}
