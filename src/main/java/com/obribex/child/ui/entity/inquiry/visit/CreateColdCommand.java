/*
 * Carries a cold follow-up as twelve public String symptom fields and a list of InquiryPictureDTO
 * attachments. Unlike the child visit commands, it has no medicine list.
 */
package com.obribex.child.ui.entity.inquiry.visit;

import com.obribex.child.ui.entity.InquiryPictureDTO;

import java.util.List;

public class CreateColdCommand {


    public String sneezing;
    public String noseRunny;
    public String noseCongestion;
    public String fever;
    public String chilly;
    public String soreThroat;
    public String cough;
    public String bodyAche;
    public String handacheDizzy;
    public String chestPain;
    public String hoarseness;
    public String pharyngealItchingThroat;
    public List<InquiryPictureDTO> pictureList;


}
