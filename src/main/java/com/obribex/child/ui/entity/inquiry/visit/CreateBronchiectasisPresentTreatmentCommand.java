/*
 * Three public String fields for present treatment, one per drug route.
 */
package com.obribex.child.ui.entity.inquiry.visit;

public class CreateBronchiectasisPresentTreatmentCommand {
    public String isInhalationDrug;
    public String isOralDrug;
    public String isIntravenousDrug;
}
