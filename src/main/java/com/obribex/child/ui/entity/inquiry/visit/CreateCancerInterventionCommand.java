/*
 * Carries a cancer-intervention follow-up as seventeen public String symptom fields and a list of
 * InquiryPictureDTO attachments. The class has no methods or validation.
 */
package com.obribex.child.ui.entity.inquiry.visit;

import com.obribex.child.ui.entity.InquiryPictureDTO;

import java.util.List;

public class CreateCancerInterventionCommand {
    public String cough;
    public String expectoration;
    public String chestTightness;
    public String chestPain;
    public String ostalgia;
    public String hemoptysis;
    public String handache;
    public String nauseaVomitting;
    public String hoarseness;
    public String numbLimbs;
    public String weightDec;
    public String poorAppetite;
    public String constipationDiarrhea;
    public String alopecia;
    public String rash;
    public String fever;
    public String mentalPhyState;
    /**
     * The picture list is null by default, so readers must check it before iterating.
     */
    public List<InquiryPictureDTO> pictureList;
}
