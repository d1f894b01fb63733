/*
 * Plain holder that pairs a title string with its explanatory text.
 */
package com.obribex.child.ui.entity.RehabilitationProgram.emergency.vo;

public class EmergencyPharmacyVO {
    public String  explain;
    public String  title ;
}
