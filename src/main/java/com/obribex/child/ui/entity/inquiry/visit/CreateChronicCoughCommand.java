/*
 * Carries a chronic cough visit as four public String symptom fields, a list of
 * InquiryMedicineInfoDTO and a list of InquiryPictureDTO. Both lists start null.
 */
package com.obribex.child.ui.entity.inquiry.visit;

import com.obribex.child.ui.entity.InquiryMedicineInfoDTO;
import com.obribex.child.ui.entity.InquiryPictureDTO;

import java.util.List;

public class CreateChronicCoughCommand {

    public String coughState;
    public String expectorationSym;
    public String postnasalDrip;
    public String sourBurp;
    public List<InquiryMedicineInfoDTO> medicineInfoList;
    public List<InquiryPictureDTO> pictureList;
}
