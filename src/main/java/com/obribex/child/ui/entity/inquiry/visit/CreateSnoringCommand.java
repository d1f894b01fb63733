/*
 * Carries a snoring visit as twelve public String fields plus a list of InquiryMedicineInfoDTO and
 * a list of InquiryPictureDTO. Measurements sit beside symptoms as plain text, and both lists
 * start null.
 */
package com.obribex.child.ui.entity.inquiry.visit;

import com.obribex.child.ui.entity.InquiryMedicineInfoDTO;
import com.obribex.child.ui.entity.InquiryPictureDTO;

import java.util.List;

public class CreateSnoringCommand {


    public String snoringSym;//	打鼾
    public String sexualDec;//	性功能下降
    public String memberDecline;//	记忆力下降
    public String drowsy;//	日间嗜睡
    public String attentionDec;//	注意力下降
    public String nightWake;//	夜间多次觉醒
    public String morningDryMouth;//	晨起口干口苦
    public String headacheDizzy;//	头痛头晕
    /**
     * Blood pressure, sugar, fat and weight are all Strings here, so callers must parse them
     * before any arithmetic or range check.
     */
    public String bloodPressure;//	血压
    public String bloodSuger;//	血糖
    public String bloodFat;//	血脂
    public String weight;//	体重
    public List<InquiryMedicineInfoDTO> medicineInfoList;
    public List<InquiryPictureDTO> pictureList;


}
