/*
 * User record that extends Customer with an age in months, a float height and weight, a long birth
 * date, and the counts attentions, records and ybExp, plus a public recoveryPlanStreamFormId.
 * Every extra except that id is a primitive, so an unset number reads as 0 rather than null.
 */
package com.obribex.child.ui.entity;

import com.obribex.commons.entity.response.Customer;

public class UserDTO extends Customer {

    /**
     * Fixed so that serialized users stay readable across compatible edits to this class.
     */
    private static final long serialVersionUID = -280526810431979008L;
    int ageMonth;
    float heightD;
    float weightD;
    long birthDateD;
    int attentions;
    int records;
    int ybExp;


    public int getAgeMonth() {
        return ageMonth;
    }

    public void setAgeMonth(int ageMonth) {
        this.ageMonth = ageMonth;
    }

    public float getHeightD() {
        return heightD;
    }

    public void setHeightD(float heightD) {
        this.heightD = heightD;
    }

    public float getWeightD() {
        return weightD;
    }

    public void setWeightD(float weightD) {
        this.weightD = weightD;
    }

    public long getBirthDateD() {
        return birthDateD;
    }

    public void setBirthDateD(long birthDateD) {
        this.birthDateD = birthDateD;
    }

    public int getAttentions() {
        return attentions;
    }

    public void setAttentions(int attentions) {
        this.attentions = attentions;
    }

    public int getRecords() {
        return records;
    }

    public void setRecords(int records) {
        this.records = records;
    }

    public int getYbExp() {
        return ybExp;
    }

    public void setYbExp(int ybExp) {
        this.ybExp = ybExp;
    }

    /**
     * A public field with no accessor, so callers read and set it directly.
     */
    public String recoveryPlanStreamFormId;
}
