/*
 * Holds one emergency medicine entry as a public name and dosage string pair.
 */
package com.obribex.child.ui.entity.RehabilitationProgram.emergency.vo;

public class EmergencyPharmacyItemVO {
    public String  name;
    public String  dosage;
}
