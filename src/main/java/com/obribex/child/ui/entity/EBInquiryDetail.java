/*
 * Gathers everything attached to one inquiry in one object. It holds a status code, assignment and
 * notice flags, an EBVipUser and a DoctorDTO, lists of medicines, lab sheets and push-message
 * records, and one optional nested object per symptom or assessment form. Eleven child-form
 * objects are public fields that callers read and write directly, and the rest are private with
 * getter and setter pairs. Each method reads or writes exactly one field. Any field never set
 * stays at its default, 0 for the int fields and null for everything else, so callers must
 * null-check a section before using it.
 */
package com.obribex.child.ui.entity;

import com.obribex.commons.entity.EBInquiryPic;
import com.obribex.commons.entity.PushMsg;
import com.obribex.commons.entity.response.DoctorDTO;

import java.util.List;

/**
 * Only the eleven child-form beans below are public, so code reaches them as direct fields rather
 * than through accessors.
 */
public class EBInquiryDetail {
	/**
	 * 气管炎
	 */
	public ChildrenAcuteBronchitisBean childrenAcuteBronchitis;
	/**
	 * 发热
	 */
	public ChildrenFeverBean childrenFever;
	/**
	 * 支气管哮喘
	 */
	public ChildrenBronchialAsthmaBean childrenBronchialAsthma;
	/**
	 * 上感
	 */
	public ChildrenAURIBean childrenAURI;
	/**
	 * 肠胃病
	 */
	public ChildrenAILBean childrenAIL;
	/**
	 * 鼻痒
	 */
	public ChildrenRhinitis childrenRhinitis;
	/**
	 * 鼻塞
	 */
	public ChildrenCongestionBean childrenCongestion;
	/**
	 * 咳嗽
	 */
	public ChildrenCoughBean childrenCough;
	/**
	 * 肺炎
	 */
	public ChildrenPneumoniaBean childrenPneumonia;
	/**
	 * 气喘
	 */
	public ChildrenDyspneaBean childrenDyspnea;
	/**
	 * 呕吐
	 */
	public ChildrenVomitBean childrenVomit;
	/**
	 * Plain int that defaults to 0; nothing in this class limits or interprets the value.
	 */
	private int status;
	/**
	 * Boxed, unlike the other codes, so it stays null until setInquiryType runs.
	 */
	private Integer inquiryType;
	/**
	 * Being an int, it accepts any value, and an object that was never set reads as 0.
	 */
	private int assigned;//1已分配,0未分配
	/**
	 * Defaults to 0; the accessors near the top of the class read and write it with no checks.
	 */
	private int noticeStatus;//提醒
	/**
	 * Null until setUserDTO is called.
	 */
	private EBVipUser userDTO;
	/**
	 * Null until set; the getter hands back the stored list itself, not a copy.
	 */
	private List<EBMedicineInfo> medicineInfos;
	private DoctorDTO doctorDTO;
	/**
	 * The same reference rules as the medicine list apply: null until set and shared, not copied.
	 */
	private List<PushMsg> recordDetailDTOList;
	/**
	 * Null when no lab sheets were attached.
	 */
	private List<EBInquiryPic> laboratorySheets;//检验单

	//肺结节
	private EBPulmonaryNodulesSYM pulmonaryNodulesSYM;
	//肺栓塞
	private EBPulmonaryEmbolismPT pePT;//康复评估
	/**
	 * Pairs with pePT above; either can be set without the other.
	 */
	private EBPulmonaryEmbolismSYM pulmonaryEmbolismSYM;
	//肿瘤介入
	private EBCancerInterventionPT cancerInterventionPT;
	/**
	 * Set independently of cancerInterventionPT, so one may be null while the other is filled.
	 */
	private EBCancerInterventionSYM cancerInterventionSYM;
	//打鼾
	private EBSnoringPT snoringPT;
	/**
	 * Independent of snoringPT; either may be absent.
	 */
	private EBSnoringSYM snoringSYM;
	//慢性 咳嗽
	private EBChronicCoughSYM chronicCoughSYM;
	//间质性疾病
	private EBInterstitialPneumoniaSYM interstitialPneumoniaSYM;

	//哮喘疾病评估
	private EBAsthmaAct asthmaAct;
	/**
	 * Null unless this inquiry carries that form.
	 */
	private EBPulmonaryInfectionSYM pulmonaryInfectionSYM;
	/**
	 * Null unless set through setColdSYM.
	 */
	private EBColdSYM coldSYM;
	//支气管扩张
	private EBBronchiectasisPT bronchiectasisPT;
	/**
	 * Set separately from bronchiectasisPT.
	 */
	private EBBronchiectasisSYM bronchiectasisSYM;
	//COPD
	private EBCopdPT copdPT;
	/**
	 * Set separately from copdPT.
	 */
	private EBCopdSYM copdSYM;
	//占位评估
	private EBConclusion additionalInfo;
	/**
	 * Same type as additionalInfo but a separate field, so setting one leaves the other untouched.
	 */
	private EBConclusion conclusion;
	/**
	 * Each of these five single-symptom objects is optional and stays null until its setter runs.
	 */
	private EBCough cough;
	private EBDyspnea dyspnea;
	private EBFever fever;
	private EBChestPain chestPain;
	private EBHemoptysis hemoptysis;

	/**
	 * Stores any int without checking it.
	 */
	public void setNoticeStatus(int noticeStatus){
		this.noticeStatus = noticeStatus;
	}
	public int getNoticeStatus(){
		return this.noticeStatus;
	}
	public DoctorDTO getDoctorDTO() {
		return doctorDTO;
	}

	public void setDoctorDTO(DoctorDTO doctorDTO) {
		this.doctorDTO = doctorDTO;
	}

	/**
	 * Declared among the methods, but it is an ordinary field, and the time is kept as text with
	 * no parsing.
	 */
	private String createTime;
	
	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getAssigned() {
		return assigned;
	}

	public void setAssigned(int assigned) {
		this.assigned = assigned;
	}

	public List<EBMedicineInfo> getMedicineInfos() {
		return medicineInfos;
	}

	public void setMedicineInfos(List<EBMedicineInfo> medicineInfos) {
		this.medicineInfos = medicineInfos;
	}

	public List<PushMsg> getRecordDetailDTOList() {
		return recordDetailDTOList;
	}

	public void setRecordDetailDTOList(List<PushMsg> recordDetailDTOList) {
		this.recordDetailDTOList = recordDetailDTOList;
	}

	public List<EBInquiryPic> getLaboratorySheets() {
		return laboratorySheets;
	}

	public void setLaboratorySheets(List<EBInquiryPic> laboratorySheets) {
		this.laboratorySheets = laboratorySheets;
	}

	public EBAsthmaAct getAsthmaAct() {
		return asthmaAct;
	}

	public void setAsthmaAct(EBAsthmaAct asthmaAct) {
		this.asthmaAct = asthmaAct;
	}

	public EBPulmonaryInfectionSYM getPulmonaryInfectionSYM() {
		return pulmonaryInfectionSYM;
	}

	public void setPulmonaryInfectionSYM(EBPulmonaryInfectionSYM pulmonaryInfectionSYM) {
		this.pulmonaryInfectionSYM = pulmonaryInfectionSYM;
	}

	public EBColdSYM getColdSYM() {
		return coldSYM;
	}

	public void setColdSYM(EBColdSYM coldSYM) {
		this.coldSYM = coldSYM;
	}

	public EBBronchiectasisPT getBronchiectasisPT() {
		return bronchiectasisPT;
	}

	public void setBronchiectasisPT(EBBronchiectasisPT bronchiectasisPT) {
		this.bronchiectasisPT = bronchiectasisPT;
	}

	public EBBronchiectasisSYM getBronchiectasisSYM() {
		return bronchiectasisSYM;
	}

	public void setBronchiectasisSYM(EBBronchiectasisSYM bronchiectasisSYM) {
		this.bronchiectasisSYM = bronchiectasisSYM;
	}

	public EBCopdPT getCopdPT() {
		return copdPT;
	}

	public void setCopdPT(EBCopdPT copdPT) {
		this.copdPT = copdPT;
	}

	public EBCopdSYM getCopdSYM() {
		return copdSYM;
	}

	public void setCopdSYM(EBCopdSYM copdSYM) {
		this.copdSYM = copdSYM;
	}

	public EBPulmonaryNodulesSYM getPulmonaryNodulesSYM() {
		return pulmonaryNodulesSYM;
	}

	public void setPulmonaryNodulesSYM(EBPulmonaryNodulesSYM pulmonaryNodulesSYM) {
		this.pulmonaryNodulesSYM = pulmonaryNodulesSYM;
	}

	public EBPulmonaryEmbolismPT getPePT() {
		return pePT;
	}

	public void setPePT(EBPulmonaryEmbolismPT pePT) {
		this.pePT = pePT;
	}

	public EBPulmonaryEmbolismSYM getPulmonaryEmbolismSYM() {
		return pulmonaryEmbolismSYM;
	}

	public void setPulmonaryEmbolismSYM(EBPulmonaryEmbolismSYM pulmonaryEmbolismSYM) {
		this.pulmonaryEmbolismSYM = pulmonaryEmbolismSYM;
	}

	public EBCancerInterventionPT getCancerInterventionPT() {
		return cancerInterventionPT;
	}

	public void setCancerInterventionPT(EBCancerInterventionPT cancerInterventionPT) {
		this.cancerInterventionPT = cancerInterventionPT;
	}

	public EBCancerInterventionSYM getCancerInterventionSYM() {
		return cancerInterventionSYM;
	}

	public void setCancerInterventionSYM(EBCancerInterventionSYM cancerInterventionSYM) {
		this.cancerInterventionSYM = cancerInterventionSYM;
	}

	public EBSnoringPT getSnoringPT() {
		return snoringPT;
	}

	public void setSnoringPT(EBSnoringPT snoringPT) {
		this.snoringPT = snoringPT;
	}

	public EBSnoringSYM getSnoringSYM() {
		return snoringSYM;
	}

	public void setSnoringSYM(EBSnoringSYM snoringSYM) {
		this.snoringSYM = snoringSYM;
	}

	public EBChronicCoughSYM getChronicCoughSYM() {
		return chronicCoughSYM;
	}

	public void setChronicCoughSYM(EBChronicCoughSYM chronicCoughSYM) {
		this.chronicCoughSYM = chronicCoughSYM;
	}

	public EBInterstitialPneumoniaSYM getInterstitialPneumoniaSYM() {
		return interstitialPneumoniaSYM;
	}

	public void setInterstitialPneumoniaSYM(EBInterstitialPneumoniaSYM interstitialPneumoniaSYM) {
		this.interstitialPneumoniaSYM = interstitialPneumoniaSYM;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public EBConclusion getAdditionalInfo() {
		return additionalInfo;
	}

	public void setAdditionalInfo(EBConclusion additionalInfo) {
		this.additionalInfo = additionalInfo;
	}

	public EBConclusion getConclusion() {
		return conclusion;
	}

	public void setConclusion(EBConclusion conclusion) {
		this.conclusion = conclusion;
	}

	public EBCough getCough() {
		return cough;
	}

	public void setCough(EBCough cough) {
		this.cough = cough;
	}

	public EBDyspnea getDyspnea() {
		return dyspnea;
	}

	public void setDyspnea(EBDyspnea dyspnea) {
		this.dyspnea = dyspnea;
	}

	public EBFever getFever() {
		return fever;
	}

	public void setFever(EBFever fever) {
		this.fever = fever;
	}

	public EBChestPain getChestPain() {
		return chestPain;
	}

	public void setChestPain(EBChestPain chestPain) {
		this.chestPain = chestPain;
	}

	public EBHemoptysis getHemoptysis() {
		return hemoptysis;
	}

	public void setHemoptysis(EBHemoptysis hemoptysis) {
		this.hemoptysis = hemoptysis;
	}

	/**
	 * Returns null when no type was set, so unboxing the result into an int would throw a
	 * NullPointerException.
	 */
	public Integer getInquiryType() {
		return inquiryType;
	}

	/**
	 * Takes a primitive that is autoboxed into the field, so once a type is set this setter cannot
	 * put it back to null.
	 */
	public void setInquiryType(int type) {
		this.inquiryType = type;
	}

	/**
	 * Returns the stored reference, or null if none was set.
	 */
	public EBVipUser getUserDTO() {
		return userDTO;
	}

	public void setUserDTO(EBVipUser userDTO) {
		this.userDTO = userDTO;
	}



}
