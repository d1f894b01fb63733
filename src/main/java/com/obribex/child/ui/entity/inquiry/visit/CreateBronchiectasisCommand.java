/*
 * Carries a bronchiectasis follow-up as six String symptom fields and a list of InquiryPictureDTO
 * attachments. The list stays null unless a caller sets it.
 */
package com.obribex.child.ui.entity.inquiry.visit;

import com.obribex.child.ui.entity.InquiryPictureDTO;

import java.util.List;

public class CreateBronchiectasisCommand {
    public String coughExpectoration;
    public String fever;
    public String dyspnea;
    public String chestPain;
    public String chestTightness;
    public String hemoptysis;

    public List<InquiryPictureDTO> pictureList;
}
