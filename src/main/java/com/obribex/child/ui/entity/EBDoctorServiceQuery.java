package com.obribex.child.ui.entity;

import java.util.List;

/**
 * Carries two separate lists of EBDoctorService, one named for discounts and one for the doctor's
 * services. Nothing here links entries across them, and either list may be null.
 */
public class EBDoctorServiceQuery {

    private List<EBDoctorService> discountList;
    private List<EBDoctorService> doctorServices;

    public List<EBDoctorService> getDiscountList() {
        return discountList;
    }

    public void setDiscountList(List<EBDoctorService> discountList) {
        this.discountList = discountList;
    }

    public List<EBDoctorService> getDoctorServices() {
        return doctorServices;
    }

    public void setDoctorServices(List<EBDoctorService> doctorServices) {
        this.doctorServices = doctorServices;
    }
}
