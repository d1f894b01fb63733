/*
 * A health record's id plus three free-text history fields. Each field is a single string that
 * stays null until set. Nothing in this class splits a history into separate items or checks its
 * content.
 */
package com.obribex.child.ui.entity;

/**
 * 健康档案中的过敏史、既往病史和手术史
 */
public class MassHealthRecordAllergicHistoryModle {
    private String id;
    private String allergicHistory;
    private String pastMedicalHistory;
    private String pastSurgical;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAllergicHistory() {
        return allergicHistory;
    }

    public void setAllergicHistory(String allergicHistory) {
        this.allergicHistory = allergicHistory;
    }

    public String getPastMedicalHistory() {
        return pastMedicalHistory;
    }

    public void setPastMedicalHistory(String pastMedicalHistory) {
        this.pastMedicalHistory = pastMedicalHistory;
    }

    public String getPastSurgical() {
        return pastSurgical;
    }

    public void setPastSurgical(String pastSurgical) {
        this.pastSurgical = pastSurgical;
    }
}
