/*
 * Serializable carrier that links a doctor id and a doctor service price id to a list of
 * DoctorAosDTO entries, with a plain getter and setter for each.
 */
package com.obribex.child.ui.entity;

import java.io.Serializable;
import java.util.List;

public class AosDTO implements Serializable {

    /**
     * Fixed at 100 for every instance; as a non-static, non-transient field it is written out with
     * the object when serialized.
     */
    public final int type = 100;

    String doctorServicePriceId;
    List<DoctorAosDTO> aos;
    String doctorId;


    public List<DoctorAosDTO> getAos() {
        return aos;
    }

    public void setAos(List<DoctorAosDTO> aos) {
        this.aos = aos;
    }

    public String getDoctorServicePriceId() {
        return doctorServicePriceId;
    }

    public void setDoctorServicePriceId(String doctorServicePriceId) {
        this.doctorServicePriceId = doctorServicePriceId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }
}
