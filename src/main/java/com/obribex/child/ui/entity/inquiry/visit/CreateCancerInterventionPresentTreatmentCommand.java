/*
 * Holds five public String fields for present cancer treatment, with no logic.
 */
package com.obribex.child.ui.entity.inquiry.visit;

public class CreateCancerInterventionPresentTreatmentCommand {
    public String isTargetedDrug;
    public String isChemotherapy;
    public String isChineseMed;
    public String isBronchialIntervention;
    public String isSurgery;
}
