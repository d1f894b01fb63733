/*
 * Plain holder that pairs a date with an estimated PEF value, both kept as strings and null until
 * set.
 */
package com.obribex.child.ui.entity.healthdata.item;

public class Item_PEF {
    String date;
    String estimatePEF;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEstimatePEF() {
        return estimatePEF;
    }

    public void setEstimatePEF(String estimatePEF) {
        this.estimatePEF = estimatePEF;
    }
}
