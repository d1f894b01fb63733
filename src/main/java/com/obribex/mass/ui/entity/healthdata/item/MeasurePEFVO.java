/*
 * Holder for one PEF measurement: an id, a date string and the estimated PEF as an int, which
 * stays 0 until set. Unlike Item_PEF, the estimate here is numeric.
 */
package com.obribex.mass.ui.entity.healthdata.item;

public class MeasurePEFVO {

    String pefId;
    String date;
    int estimatePEF;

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
