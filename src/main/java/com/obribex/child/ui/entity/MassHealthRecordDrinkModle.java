/*
 * Extends MassHealthRecordBase with one package-private drinkingStatus string reached through a
 * getter and setter.
 */
package com.obribex.child.ui.entity;

public class MassHealthRecordDrinkModle extends MassHealthRecordBase {
    String drinkingStatus;

    public String getDrinkingStatus() {
        return drinkingStatus;
    }

    public void setDrinkingStatus(String drinkingStatus) {
        this.drinkingStatus = drinkingStatus;
    }
}
