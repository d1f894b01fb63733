/*
 * Holds five int counters, each with its own getter and setter, with no totals or other derived
 * values.
 */
package com.obribex.mass.ui.entity;

public class EBTodo {

    /**
     * Unset counters read 0 because int fields default to zero, so a missing value and a real zero
     * look alike.
     */
    private int memberConsultation;
    private int massConsultation;
    private int doctorConsultation;
    private int offlineConsultation;
    private int fellowUp;

    public int getMemberConsultation() {
        return memberConsultation;
    }

    public void setMemberConsultation(int memberConsultation) {
        this.memberConsultation = memberConsultation;
    }

    public int getMassConsultation() {
        return massConsultation;
    }

    public void setMassConsultation(int massConsultation) {
        this.massConsultation = massConsultation;
    }

    public int getDoctorConsultation() {
        return doctorConsultation;
    }

    public void setDoctorConsultation(int doctorConsultation) {
        this.doctorConsultation = doctorConsultation;
    }

    public int getOfflineConsultation() {
        return offlineConsultation;
    }

    public void setOfflineConsultation(int offlineConsultation) {
        this.offlineConsultation = offlineConsultation;
    }

    public int getFellowUp() {
        return fellowUp;
    }

    /**
     * The setter accepts any int, negative included; no range is enforced here.
     */
    public void setFellowUp(int fellowUp) {
        this.fellowUp = fellowUp;
    }
}
