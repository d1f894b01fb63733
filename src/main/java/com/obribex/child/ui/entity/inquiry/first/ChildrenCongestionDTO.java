/*
 * Plain holder of six public String fields for a child congestion inquiry, with no logic.
 */
package com.obribex.child.ui.entity.inquiry.first;

public class ChildrenCongestionDTO {

    public String id;
    public String c_Reason;
    public String c_NoseColor;
    public String c_DurationTime;
    public String c_FirstBreakupTime;
    public String backupDescription;

}
