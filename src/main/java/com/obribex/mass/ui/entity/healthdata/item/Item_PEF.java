/*
 * Plain holder pairing a date with an estimated PEF value, both kept as strings with no parsing or
 * checks.
 */
package com.obribex.mass.ui.entity.healthdata.item;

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
