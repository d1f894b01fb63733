/*
 * Carries an interstitial pneumonia visit as three public String symptom fields plus medicine and
 * picture lists. Both lists stay null until a caller assigns them.
 */
package com.obribex.child.ui.entity.inquiry.visit;

import com.obribex.child.ui.entity.InquiryMedicineInfoDTO;
import com.obribex.child.ui.entity.InquiryPictureDTO;

import java.util.List;

public class CreateInterstitialPneumoniaCommand {

    public String coughState;//	咳嗽咳痰
    public String chestTension;//	胸闷
    public String feverSym;//	发热
    public List<InquiryMedicineInfoDTO> medicineInfoList;//		用药信息
    public List<InquiryPictureDTO> pictureList;


}
