/*
 * Plain holder of nine public String fields for a child cough inquiry. Each field stays null until
 * a caller sets it.
 */
package com.obribex.child.ui.entity.inquiry.first;

public class ChildrenCoughDTO {

    public String id;
    public String c_Reason;
    public String c_FirstBreakupTime;
    public String c_DurationTime;
    public String c_BreakupCharacter;
    public String c_Sputum;
    public String c_CompanySym;
    public String c_CoughFrequency;
    public String backupDescription;

}
