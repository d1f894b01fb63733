/*
 * Gathers everything about one inquiry into a single object: the user and doctor, create time,
 * status flags, medicine list, lab sheet pictures, pushed record messages, and one slot per
 * symptom or treatment form such as fever, cough, hemoptysis, COPD or snoring. The children's
 * forms are public fields without accessors. The rest are private fields behind plain getter and
 * setter pairs that store and return references unchanged. Each slot is null until set, so readers
 * have to check which forms are present before using them.
 */
package com.obribex.mass.ui.entity;

import com.obribex.commons.entity.EBInquiryPic;
import com.obribex.commons.entity.PushMsg;
import com.obribex.commons.entity.response.DoctorDTO;

import java.util.List;

public class EBInquiryDetail {
    /**
     * additionalInfo and conclusion share the EBConclusion type but are separate fields with their
     * own accessors, so setting one leaves the other untouched.
     */
    private EBConclusion additionalInfo;
    /**
     * assigned, noticeStatus and status are ints, so each reads 0 when never set, and nothing here
     * limits them to any range.
     */
    private int assigned;
    private EBAsthmaAct asthmaAct;
    private EBBronchiectasisPT bronchiectasisPT;
    private EBBronchiectasisSYM bronchiectasisSYM;
    private EBCancerInterventionPT cancerInterventionPT;
    private EBCancerInterventionSYM cancerInterventionSYM;
    /**
     * Private form fields such as chestPain, cough, dyspnea, fever and hemoptysis are reached only
     * through their accessors. For example, getFever returns the EBFever held here, or null.
     */
    private EBChestPain chestPain;
    /**
     * The children's form beans are public and have no getters or setters, so code that only looks
     * at accessor methods will not see them. They are read and written directly on the field.
     */
    public ChildrenAILBean childrenAIL;
    public ChildrenAURIBean childrenAURI;
    public ChildrenAcuteBronchitisBean childrenAcuteBronchitis;
    public ChildrenBronchialAsthmaBean childrenBronchialAsthma;
    public ChildrenCongestionBean childrenCongestion;
    public ChildrenCoughBean childrenCough;
    public ChildrenDyspneaBean childrenDyspnea;
    public ChildrenFeverBean childrenFever;
    public ChildrenPneumoniaBean childrenPneumonia;
    public ChildrenRhinitis childrenRhinitis;
    public ChildrenVomitBean childrenVomit;
    private EBChronicCoughSYM chronicCoughSYM;
    private EBColdSYM coldSYM;
    private EBConclusion conclusion;
    private EBCopdPT copdPT;
    private EBCopdSYM copdSYM;
    private EBCough cough;
    /**
     * createTime is kept as a String, so any date parsing or ordering is left to callers.
     */
    private String createTime;
    private DoctorDTO doctorDTO;
    private EBDyspnea dyspnea;
    private EBFever fever;
    private EBHemoptysis hemoptysis;
    /**
     * inquiryType is an Integer, so it is null before setInquiryType runs. Unboxing the getter's
     * result into an int at that point throws NullPointerException.
     */
    private Integer inquiryType;
    private EBInterstitialPneumoniaSYM interstitialPneumoniaSYM;
    /**
     * The three lists are stored by reference with no copy, and each stays null, not empty, until
     * its setter is called.
     */
    private List<EBInquiryPic> laboratorySheets;
    private List<EBMedicineInfo> medicineInfos;
    private int noticeStatus;
    /**
     * The field is named pePT while its type is EBPulmonaryEmbolismPT, and the accessors follow
     * the field name as getPePT and setPePT.
     */
    private EBPulmonaryEmbolismPT pePT;
    private EBPulmonaryEmbolismSYM pulmonaryEmbolismSYM;
    private EBPulmonaryInfectionSYM pulmonaryInfectionSYM;
    private EBPulmonaryNodulesSYM pulmonaryNodulesSYM;
    /**
     * recordDetailDTOList holds PushMsg objects, the same element type that EBNickRecordRequest
     * keeps in recordDTOs.
     */
    private List<PushMsg> recordDetailDTOList;
    private EBSnoringPT snoringPT;
    private EBSnoringSYM snoringSYM;
    private int status;
    /**
     * userDTO is an EBVipUser, while the doctor is held as a DoctorDTO from the commons package.
     */
    private EBVipUser userDTO;

    public void setNoticeStatus(int noticeStatus) {
        this.noticeStatus = noticeStatus;
    }

    public int getNoticeStatus() {
        return this.noticeStatus;
    }

    public DoctorDTO getDoctorDTO() {
        return this.doctorDTO;
    }

    public void setDoctorDTO(DoctorDTO doctorDTO) {
        this.doctorDTO = doctorDTO;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getAssigned() {
        return this.assigned;
    }

    public void setAssigned(int assigned) {
        this.assigned = assigned;
    }

    public List<EBMedicineInfo> getMedicineInfos() {
        return this.medicineInfos;
    }

    public void setMedicineInfos(List<EBMedicineInfo> medicineInfos) {
        this.medicineInfos = medicineInfos;
    }

    public List<PushMsg> getRecordDetailDTOList() {
        return this.recordDetailDTOList;
    }

    public void setRecordDetailDTOList(List<PushMsg> recordDetailDTOList) {
        this.recordDetailDTOList = recordDetailDTOList;
    }

    public List<EBInquiryPic> getLaboratorySheets() {
        return this.laboratorySheets;
    }

    public void setLaboratorySheets(List<EBInquiryPic> laboratorySheets) {
        this.laboratorySheets = laboratorySheets;
    }

    /**
     * Each form accessor below only stores or returns a reference and none creates a default
     * object. A caller building a detail must set every form it wants present.
     */
    public EBAsthmaAct getAsthmaAct() {
        return this.asthmaAct;
    }

    public void setAsthmaAct(EBAsthmaAct asthmaAct) {
        this.asthmaAct = asthmaAct;
    }

    public EBPulmonaryInfectionSYM getPulmonaryInfectionSYM() {
        return this.pulmonaryInfectionSYM;
    }

    public void setPulmonaryInfectionSYM(EBPulmonaryInfectionSYM pulmonaryInfectionSYM) {
        this.pulmonaryInfectionSYM = pulmonaryInfectionSYM;
    }

    public EBColdSYM getColdSYM() {
        return this.coldSYM;
    }

    public void setColdSYM(EBColdSYM coldSYM) {
        this.coldSYM = coldSYM;
    }

    public EBBronchiectasisPT getBronchiectasisPT() {
        return this.bronchiectasisPT;
    }

    public void setBronchiectasisPT(EBBronchiectasisPT bronchiectasisPT) {
        this.bronchiectasisPT = bronchiectasisPT;
    }

    public EBBronchiectasisSYM getBronchiectasisSYM() {
        return this.bronchiectasisSYM;
    }

    public void setBronchiectasisSYM(EBBronchiectasisSYM bronchiectasisSYM) {
        this.bronchiectasisSYM = bronchiectasisSYM;
    }

    public EBCopdPT getCopdPT() {
        return this.copdPT;
    }

    public void setCopdPT(EBCopdPT copdPT) {
        this.copdPT = copdPT;
    }

    public EBCopdSYM getCopdSYM() {
        return this.copdSYM;
    }

    public void setCopdSYM(EBCopdSYM copdSYM) {
        this.copdSYM = copdSYM;
    }

    public EBPulmonaryNodulesSYM getPulmonaryNodulesSYM() {
        return this.pulmonaryNodulesSYM;
    }

    public void setPulmonaryNodulesSYM(EBPulmonaryNodulesSYM pulmonaryNodulesSYM) {
        this.pulmonaryNodulesSYM = pulmonaryNodulesSYM;
    }

    public EBPulmonaryEmbolismPT getPePT() {
        return this.pePT;
    }

    public void setPePT(EBPulmonaryEmbolismPT pePT) {
        this.pePT = pePT;
    }

    public EBPulmonaryEmbolismSYM getPulmonaryEmbolismSYM() {
        return this.pulmonaryEmbolismSYM;
    }

    public void setPulmonaryEmbolismSYM(EBPulmonaryEmbolismSYM pulmonaryEmbolismSYM) {
        this.pulmonaryEmbolismSYM = pulmonaryEmbolismSYM;
    }

    public EBCancerInterventionPT getCancerInterventionPT() {
        return this.cancerInterventionPT;
    }

    public void setCancerInterventionPT(EBCancerInterventionPT cancerInterventionPT) {
        this.cancerInterventionPT = cancerInterventionPT;
    }

    public EBCancerInterventionSYM getCancerInterventionSYM() {
        return this.cancerInterventionSYM;
    }

    public void setCancerInterventionSYM(EBCancerInterventionSYM cancerInterventionSYM) {
        this.cancerInterventionSYM = cancerInterventionSYM;
    }

    public EBSnoringPT getSnoringPT() {
        return this.snoringPT;
    }

    public void setSnoringPT(EBSnoringPT snoringPT) {
        this.snoringPT = snoringPT;
    }

    public EBSnoringSYM getSnoringSYM() {
        return this.snoringSYM;
    }

    public void setSnoringSYM(EBSnoringSYM snoringSYM) {
        this.snoringSYM = snoringSYM;
    }

    public EBChronicCoughSYM getChronicCoughSYM() {
        return this.chronicCoughSYM;
    }

    public void setChronicCoughSYM(EBChronicCoughSYM chronicCoughSYM) {
        this.chronicCoughSYM = chronicCoughSYM;
    }

    public EBInterstitialPneumoniaSYM getInterstitialPneumoniaSYM() {
        return this.interstitialPneumoniaSYM;
    }

    public void setInterstitialPneumoniaSYM(EBInterstitialPneumoniaSYM interstitialPneumoniaSYM) {
        this.interstitialPneumoniaSYM = interstitialPneumoniaSYM;
    }

    /**
     * getStatus and setStatus work on a field separate from noticeStatus and assigned, so changing
     * one does not touch the others.
     */
    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public EBConclusion getAdditionalInfo() {
        return this.additionalInfo;
    }

    public void setAdditionalInfo(EBConclusion additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public EBConclusion getConclusion() {
        return this.conclusion;
    }

    public void setConclusion(EBConclusion conclusion) {
        this.conclusion = conclusion;
    }

    public EBCough getCough() {
        return this.cough;
    }

    public void setCough(EBCough cough) {
        this.cough = cough;
    }

    public EBDyspnea getDyspnea() {
        return this.dyspnea;
    }

    public void setDyspnea(EBDyspnea dyspnea) {
        this.dyspnea = dyspnea;
    }

    public EBFever getFever() {
        return this.fever;
    }

    public void setFever(EBFever fever) {
        this.fever = fever;
    }

    public EBChestPain getChestPain() {
        return this.chestPain;
    }

    public void setChestPain(EBChestPain chestPain) {
        this.chestPain = chestPain;
    }

    public EBHemoptysis getHemoptysis() {
        return this.hemoptysis;
    }

    public void setHemoptysis(EBHemoptysis hemoptysis) {
        this.hemoptysis = hemoptysis;
    }

    public Integer getInquiryType() {
        return this.inquiryType;
    }

    /**
     * Takes a primitive int, which autoboxes into the Integer field, so this setter can never
     * store null. Only a setter that was never called leaves the field null.
     */
    public void setInquiryType(int inquiryType) {
        this.inquiryType = inquiryType;
    }

    public EBVipUser getUserDTO() {
        return this.userDTO;
    }

    public void setUserDTO(EBVipUser userDTO) {
        this.userDTO = userDTO;
    }
}
