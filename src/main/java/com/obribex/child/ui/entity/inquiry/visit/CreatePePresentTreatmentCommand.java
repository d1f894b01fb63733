package com.obribex.child.ui.entity.inquiry.visit;

/**
 * Three public String fields for present Pe treatment, with no logic.
 */
public class CreatePePresentTreatmentCommand {
    public String isAntifreezing;
    public String isOperationIntervention;
    public String isThrombolysis;
}
