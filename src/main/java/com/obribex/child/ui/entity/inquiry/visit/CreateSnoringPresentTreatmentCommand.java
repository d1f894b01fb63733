package com.obribex.child.ui.entity.inquiry.visit;

/**
 * Three public String fields for present snoring treatment, with no methods.
 */
public class CreateSnoringPresentTreatmentCommand {

    public String isOralOrthosis;//	口腔矫治器
    public String isOperation;//	手术
    public String isVentilator;//	呼吸机


}
