/*
 * Pairs a symptom name with its count, as plain public fields.
 */
package com.obribex.child.ui.entity.healthdata;

public class SymptomNumForStatisticsVO {

    public int symptomNum;
    public String symptomName;
}
