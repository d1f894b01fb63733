package com.obribex.child.ui.entity.inquiry.visit;

/**
 * Four public String fields for present Copd treatment, with no methods.
 */
public class CreateCopdPresentTreatmentCommand {
    public String isInhalationDrug;
    public String isDomeOxygen;
    public String isOralDrug;
    public String isNoninvasiveBreath;
}
