/*
 * Plain holder that pairs a drug name with its dosage string.
 */
package com.obribex.child.ui.entity.RehabilitationProgram.treatment.vo;

public class OtherDrugsItemVO {
    public String name;
    public String  dosage;
}
