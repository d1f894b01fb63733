/*
 * Holds one medicine dosage setting; the dose is a boxed Float, so an unset dose is null rather
 * than zero.
 */
package com.obribex.child.ui.entity.RehabilitationProgram;

public class DrugSettings {

    /**
     * 剂量
     */
    public Float medicineNum;
    /**
     * 计量单位
     */
    public String medicineUnit;
    /**
     * 提醒时间
     */
    public String medicineTokenTime;
}
