/*
 * Holds five String answers, chest pain, cough, expectoration, fever and flusteredExasperated,
 * through plain getters and setters that store and return values unchanged.
 */
package com.obribex.mass.ui.entity;

public class EBPulmonaryInfectionSYM {
    /**
     * As in EBPulmonaryEmbolismSYM, chestPain and fever here are text values, not the EBChestPain
     * and EBFever objects that EBInquiryDetail holds under the same names.
     */
    private String chestPain;
    private String cough;
    private String expectoration;
    private String fever;
    private String flusteredExasperated;

    public String getChestPain() {
        return this.chestPain;
    }

    public void setChestPain(String chestPain) {
        this.chestPain = chestPain;
    }

    public String getCough() {
        return this.cough;
    }

    public void setCough(String cough) {
        this.cough = cough;
    }

    public String getExpectoration() {
        return this.expectoration;
    }

    public void setExpectoration(String expectoration) {
        this.expectoration = expectoration;
    }

    public String getFever() {
        return this.fever;
    }

    public void setFever(String fever) {
        this.fever = fever;
    }

    public String getFlusteredExasperated() {
        return this.flusteredExasperated;
    }

    public void setFlusteredExasperated(String flusteredExasperated) {
        this.flusteredExasperated = flusteredExasperated;
    }
}
