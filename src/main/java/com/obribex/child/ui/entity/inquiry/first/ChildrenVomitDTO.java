/*
 * Plain holder of five public String fields for a child vomiting inquiry.
 */
package com.obribex.child.ui.entity.inquiry.first;

public class ChildrenVomitDTO {

    public String id;
    public String c_VomitColor;
    public String c_FirstVomitTime;
    public String c_CompanySym;
    public String backupDescription;

}
