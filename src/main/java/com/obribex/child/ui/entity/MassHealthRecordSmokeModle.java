/*
 * Extends MassHealthRecordBase with one package-private smokingStatus string behind a getter and
 * setter.
 */
package com.obribex.child.ui.entity;

public class MassHealthRecordSmokeModle extends MassHealthRecordBase {
    String smokingStatus;

    public String getSmokingStatus() {
        return smokingStatus;
    }

    public void setSmokingStatus(String smokingStatus) {
        this.smokingStatus = smokingStatus;
    }
}
