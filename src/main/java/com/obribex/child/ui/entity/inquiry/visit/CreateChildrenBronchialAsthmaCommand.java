/*
 * Carries a child bronchial asthma visit as three public String fields plus medicine and picture
 * lists. It has no methods, and every member starts null.
 */
package com.obribex.child.ui.entity.inquiry.visit;

import com.obribex.child.ui.entity.InquiryMedicineInfoDTO;
import com.obribex.child.ui.entity.InquiryPictureDTO;

import java.util.List;

public class CreateChildrenBronchialAsthmaCommand {

    public String c_Reason;//	诱因


    public String c_FirstDiagnoseTime;//	幼儿第一次确诊哮喘时间
    public String c_CompanySym;//	伴随症状


    public String backupDescription;//	备注
    public List<InquiryMedicineInfoDTO> medicineInfoList;//	用药信息
    public List<InquiryPictureDTO> pictureList;
}
