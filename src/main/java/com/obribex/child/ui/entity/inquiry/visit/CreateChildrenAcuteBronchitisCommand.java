/*
 * Carries a child acute bronchitis visit as five public String fields plus lists of
 * InquiryMedicineInfoDTO and InquiryPictureDTO. The lists stay null until a caller assigns them.
 */
package com.obribex.child.ui.entity.inquiry.visit;

import com.obribex.child.ui.entity.InquiryMedicineInfoDTO;
import com.obribex.child.ui.entity.InquiryPictureDTO;

import java.util.List;

public class CreateChildrenAcuteBronchitisCommand {


    public String c_Reason;
    public String c_DurationTime;
    public String c_FirstDiagnoseTime;
    public String c_CompanySym;
    public String backupDescription;
    public List<InquiryMedicineInfoDTO> medicineInfoList;
    public List<InquiryPictureDTO> pictureList;

}
