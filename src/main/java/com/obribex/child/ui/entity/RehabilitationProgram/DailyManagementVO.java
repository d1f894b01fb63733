/*
 * Holds a title and value pair for display, both set through the single constructor.
 */
package com.obribex.child.ui.entity.RehabilitationProgram;

public class DailyManagementVO {
    public String title;
    public String value;

    public DailyManagementVO(String title, String value) {
        this.title = title;
        this.value = value;
    }

}
