/*
 * Plain holder of seven public String fields for a child fever inquiry. The current temperature is
 * text, so callers must parse it.
 */
package com.obribex.child.ui.entity.inquiry.first;

public class ChildrenFeverDTO {

    public String id;
    public String c_DurationTime;
    public String c_FirstFeverTime;
    public String c_FeverCharacter;
    public String c_CompanySym;
    public String c_NowTemperature;
    public String backupDescription;


}
