/*
 * Carries one user's latest outpatient summary as public, directly assigned fields, with asthma
 * and immunity details held as nested objects. It has no behaviour apart from toString, which
 * prints all seventeen fields in declaration order.
 */
package com.obribex.child.ui.entity.outpatient;

import com.obribex.commons.entity.UserAsthmaInfoVO;
import com.obribex.commons.entity.UserImmunityInfoVO;

/**
 * Every field is public and none has a default set, so unset strings and nested objects stay null
 * and unset numbers and flags stay 0 or false.
 */
public class OutpatientInfoForUserVO {

	//最后预约地点
	public String appointmentAddress;
	//最后预约时间
	public String appointmentDate;
	//最后门诊级别
	public String clinicLevel;
	//  最后门诊医生
	public String doctorName;
	//哮喘信息
	public UserAsthmaInfoVO userAsthmaInfo;
	//    有效性指标
	public UserImmunityInfoVO userImmunityInfo;
	//上次急救次数
	public int emergencyCalls;
	//是否已设置用药计划
	public boolean hasMedicinePlanSetting;
	//未按时完成的天数|最近一次提醒接收到的天数(超出的)
	public int incompleteMedicineDays;
	//	最后到门诊的日期
	public String lastActDate;
	//	距离最后一次就诊的天数（如果没有为-1）
	public int lastActMark;
	// 该患者最近一次开始的门诊流程
	public String lastOutpatientStreamFormId;
	//	距离上次发作x天
	public String sinceDate;
	//        轻症+重症条目
	public String symptomCount;
	//	距距离上次就诊周数
	public String week;
	//    科室
	public String deptname;
	//    医院
	public String hospitalName;


	@Override
	public String toString() {
		// String fields are wrapped in single quotes and nested objects print through their own
		// toString; a null string appears as 'null' inside the quotes.
		return "OutpatientInfoForUserVO{" +
				"appointmentAddress='" + appointmentAddress + '\'' +
				", appointmentDate='" + appointmentDate + '\'' +
				", clinicLevel='" + clinicLevel + '\'' +
				", doctorName='" + doctorName + '\'' +
				", userAsthmaInfo=" + userAsthmaInfo +
				", userImmunityInfo=" + userImmunityInfo +
				", emergencyCalls=" + emergencyCalls +
				", hasMedicinePlanSetting=" + hasMedicinePlanSetting +
				", incompleteMedicineDays=" + incompleteMedicineDays +
				", lastActDate='" + lastActDate + '\'' +
				", lastActMark=" + lastActMark +
				", lastOutpatientStreamFormId='" + lastOutpatientStreamFormId + '\'' +
				", sinceDate='" + sinceDate + '\'' +
				", symptomCount='" + symptomCount + '\'' +
				", week='" + week + '\'' +
				", deptname='" + deptname + '\'' +
				", hospitalName='" + hospitalName + '\'' +
				'}';
	}
}
