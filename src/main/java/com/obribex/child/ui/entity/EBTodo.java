/*
 * Holds five int counters, one per pending-work category. Each defaults to 0 and is read and
 * written by a plain getter and setter.
 */
package com.obribex.child.ui.entity;

public class EBTodo {
    /**
     * Defaults to 0; the setter accepts any int, negative values included.
     */
    private int memberConsultation;//患者咨询
    private int massConsultation;//群咨询
    private int doctorConsultation;//医生咨询
    private int offlineConsultation;//线下咨询
    private int fellowUp;//待随访

    /**
     * Returns 0 when no count has been set.
     */
    public int getMemberConsultation() {
        return memberConsultation;
    }

    public void setMemberConsultation(int memberConsultation) {
        this.memberConsultation = memberConsultation;
    }

    /**
     * Returns the stored count.
     */
    public int getMassConsultation() {
        return massConsultation;
    }

    public void setMassConsultation(int massConsultation) {
        this.massConsultation = massConsultation;
    }

    /**
     * Returns the stored count.
     */
    public int getDoctorConsultation() {
        return doctorConsultation;
    }

    public void setDoctorConsultation(int doctorConsultation) {
        this.doctorConsultation = doctorConsultation;
    }

    /**
     * Returns 0 until setOfflineConsultation is called.
     */
    public int getOfflineConsultation() {
        return offlineConsultation;
    }

    public void setOfflineConsultation(int offlineConsultation) {
        this.offlineConsultation = offlineConsultation;
    }

    /**
     * Despite its name, this is the pending follow-up count.
     */
    public int getFellowUp() {
        return fellowUp;
    }

    public void setFellowUp(int fellowUp) {
        this.fellowUp = fellowUp;
    }
}
