/*
 * Extends MassHealthRecordBase with one String drinking status and its getter and setter.
 */
package com.obribex.mass.ui.entity;

public class MassHealthRecordDrinkModle extends MassHealthRecordBase {
    String drinkingStatus;

    /**
     * Explicit no-arg constructor with an empty body.
     */
    public MassHealthRecordDrinkModle() {
    }

    public String getDrinkingStatus() {
        return drinkingStatus;
    }

    public void setDrinkingStatus(String drinkingStatus) {
        this.drinkingStatus = drinkingStatus;
    }
}
