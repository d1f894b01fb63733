/*
 * Holder for one PEF measurement: a date string, an id string, and the estimated value as an int
 * that reads 0 until it is set.
 */
package com.obribex.child.ui.entity.healthdata.item;

public class MeasurePEFVO {
    String date;
    int estimatePEF;
    String pefId;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getEstimatePEF() {
        return estimatePEF;
    }

    public void setEstimatePEF(int estimatePEF) {
        this.estimatePEF = estimatePEF;
    }

    public String getPefId() {
        return pefId;
    }

    public void setPefId(String pefId) {
        this.pefId = pefId;
    }
}
