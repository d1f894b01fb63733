/*
 * Extends MassHealthRecordBase with one String smoking status and its getter and setter.
 */
package com.obribex.mass.ui.entity;

public class MassHealthRecordSmokeModle extends MassHealthRecordBase {

    String smokingStatus;

    /**
     * Explicit no-arg constructor with an empty body.
     */
    public MassHealthRecordSmokeModle() {
    }

    public String getSmokingStatus() {
        return smokingStatus;
    }

    public void setSmokingStatus(String smokingStatus) {
        this.smokingStatus = smokingStatus;
    }
}
