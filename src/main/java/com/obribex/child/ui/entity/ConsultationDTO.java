/*
 * Serializable holder for consultation details, with a get/set pair for each field and no
 * validation. Because it is Serializable it can travel in a Bundle or Intent, and any field added
 * later must also be serializable.
 */
package com.obribex.child.ui.entity;

import java.io.Serializable;

public class ConsultationDTO  implements Serializable {
    /**
     * These fields are package-private, so other classes in this package can read or write them
     * without using the accessors.
     */
    String consultationAddress;
    String consultationStreamFormId;
    String invitedExpertId;
    String consultationTime;
    String invitedExpertName;
    /**
     * Both prices are plain ints that start at 0 until set. The setters accept any int, including
     * negative values.
     */
    int finalConsultationPrice;
    int finalLogisticsPrice;

    public String getConsultationAddress() {
        return consultationAddress;
    }

    public void setConsultationAddress(String consultationAddress) {
        this.consultationAddress = consultationAddress;
    }

    public String getConsultationStreamFormId() {
        return consultationStreamFormId;
    }

    public void setConsultationStreamFormId(String consultationStreamFormId) {
        this.consultationStreamFormId = consultationStreamFormId;
    }

    public String getInvitedExpertId() {
        return invitedExpertId;
    }

    public void setInvitedExpertId(String invitedExpertId) {
        this.invitedExpertId = invitedExpertId;
    }

    public String getConsultationTime() {
        return consultationTime;
    }

    public void setConsultationTime(String consultationTime) {
        this.consultationTime = consultationTime;
    }

    public String getInvitedExpertName() {
        return invitedExpertName;
    }

    public void setInvitedExpertName(String invitedExpertName) {
        this.invitedExpertName = invitedExpertName;
    }

    public int getFinalConsultationPrice() {
        return finalConsultationPrice;
    }

    public void setFinalConsultationPrice(int finalConsultationPrice) {
        this.finalConsultationPrice = finalConsultationPrice;
    }

    public int getFinalLogisticsPrice() {
        return finalLogisticsPrice;
    }

    public void setFinalLogisticsPrice(int finalLogisticsPrice) {
        this.finalLogisticsPrice = finalLogisticsPrice;
    }
}
