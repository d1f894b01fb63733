/*
 * Holds one person's health record: BMI with its label, height, weight and age, and five
 * string-coded history answers, each paired with a content text and a remark. It also keeps
 * marital and procreation codes, a list of electronic record entries and a map of counts per
 * category. Coded values such as sex and the yes/no answers are strings, while the numeric fields
 * are primitives that read 0 when absent. toString prints every field except remarkName and
 * headUrl.
 */
package com.obribex.commons.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * {"msg":null,"status":0,"statusCode":"OK","appErrorCode":null,"data":{"age":49,"bmi":0.0,"bmiContent":"","drugAllergy":"0","drugAllergyContent":"","ehrClassStatistics":{"DiagnoseRecord":"1","OutPrescription":"0","InspectionSingle":"0","DoctorAdvice":"0","InspectionRecord":"0"},
 * "electronicHealthRecordS":[{"abstractContent":"","categoryClass":"ventilator","categoryCode":"","categoryName":"","endDate":1490516763000,"hospital":"","id":15449,"subType":"","userId":420}],
 * "familyMedicalHistory":"0","familyMedicalHistoryContent":"","foodOrContactAllergy":"1","foodOrContactAllergyContent":"辣椒","healthRecordSummary":"","height":0.0,"livingHabits":"0","livingHabitsContent":"","maritalStatus":"1","procreationStatus":"1","realName":"","sex":"1","surgeryOrTrauma":"0","surgeryOrTraumaContent":"",
 * "weight":0.0}}
 *
 */
public class HealthRecordInfo implements Serializable {

    /**
     * age : 49
     * bmi : 0
     * bmiContent :
     * drugAllergy : 0
     * drugAllergyContent :
     * ehrClassStatistics : {"DiagnoseRecord":"1","OutPrescription":"0","InspectionSingle":"0","DoctorAdvice":"0","InspectionRecord":"0"}
     * electronicHealthRecordS : [{"abstractContent":"","categoryClass":"ventilator","categoryCode":"","categoryName":"","endDate":1490516763000,"hospital":"","id":"15449","subType":"","userId":"420","startDate":35345}]
     * familyMedicalHistory : 0
     * familyMedicalHistoryContent :
     * foodOrContactAllergy : 1
     * foodOrContactAllergyContent : 辣椒
     * healthRecordSummary :
     * height : 0
     * livingHabits : 0
     * livingHabitsContent :
     * maritalStatus : 1
     * procreationStatus : 1
     * realName :
     * sex : 1
     * surgeryOrTrauma : 0
     * surgeryOrTraumaContent :
     * weight : 0
     * drugAllergyRemark :
     * familyMedicalHistoryRemark :
     * foodOrContactAllergyRemark :
     * livingHabitsRemark :
     * surgeryOrTraumaRemark :
     */
    public float bmi;
    /**
     * Text category that goes with bmi; bmi itself is a primitive float, so a missing value reads
     * 0.0.
     */
    public String bmiContent;
    /** 医生备注 */
    public String remarkName;
    /** 头像地址 */
    public String headUrl;
    /** 0 否 ；1是*/
    public String drugAllergy;
    public String drugAllergyContent;
    /**
     * ArrayList serializes its elements, so each HistoryCaseDTO must be serializable for this
     * class to serialize.
     */
    public ArrayList<HistoryCaseDTO> electronicHealthRecordS;
    /**
     * Like drugAllergy, this is a string code with a matching Content field.
     */
    public String familyMedicalHistory;
    public String familyMedicalHistoryContent;
    public String foodOrContactAllergy;
    public String foodOrContactAllergyContent;
    public String healthRecordSummary;
    public float height;
    public String livingHabits;
    public String livingHabitsContent;
    /** 0 未婚;1 已婚;2 未婚未育;3 未婚已育;4 已婚未育;5 离婚未育;6 已婚已育;7 离婚已育*/
    public String maritalStatus;
    /**
     * Unlike the five yes/no fields, this one has no Content or Remark companion.
     */
    public String procreationStatus;
    public String realName;
    /** 0代表女 ，1代表男 */
    public String sex;
    public String surgeryOrTrauma;
    public String surgeryOrTraumaContent;
    public float weight;
    /** 年龄*/
    public int age;
    /**
     * The five Remark fields parallel drugAllergy, familyMedicalHistory, foodOrContactAllergy,
     * livingHabits and surgeryOrTrauma and share their names with HealthInfoCommand; the
     * annotation only silences unused-field warnings.
     */
    @SuppressWarnings("unused")
    public String drugAllergyRemark;
    @SuppressWarnings("unused")
    public String familyMedicalHistoryRemark;
    @SuppressWarnings("unused")
    public String foodOrContactAllergyRemark;
    @SuppressWarnings("unused")
    public String livingHabitsRemark;
    @SuppressWarnings("unused")
    public String surgeryOrTraumaRemark;

    /**
     * Maps a record category name to its count as a string, e.g. DiagnoseRecord to "1" in the
     * sample, so counts must be parsed before arithmetic.
     */
    public Map<String,String> ehrClassStatistics;

    @Override
    public String toString() {
        // Strings are quoted while floats and the int age are not. The list and map print through
        // their own toString.
        return "HealthRecordInfo{" +
                "age=" + age +
                ", bmi=" + bmi +
                ", bmiContent='" + bmiContent + '\'' +
                ", drugAllergy='" + drugAllergy + '\'' +
                ", drugAllergyContent='" + drugAllergyContent + '\'' +
                ", ehrClassStatistics=" + ehrClassStatistics +
                ", electronicHealthRecordS=" + electronicHealthRecordS +
                ", familyMedicalHistory='" + familyMedicalHistory + '\'' +
                ", familyMedicalHistoryContent='" + familyMedicalHistoryContent + '\'' +
                ", foodOrContactAllergy='" + foodOrContactAllergy + '\'' +
                ", foodOrContactAllergyContent='" + foodOrContactAllergyContent + '\'' +
                ", healthRecordSummary='" + healthRecordSummary + '\'' +
                ", height=" + height +
                ", livingHabits='" + livingHabits + '\'' +
                ", livingHabitsContent='" + livingHabitsContent + '\'' +
                ", maritalStatus='" + maritalStatus + '\'' +
                ", procreationStatus='" + procreationStatus + '\'' +
                ", realName='" + realName + '\'' +
                ", sex='" + sex + '\'' +
                ", surgeryOrTrauma='" + surgeryOrTrauma + '\'' +
                ", surgeryOrTraumaContent='" + surgeryOrTraumaContent + '\'' +
                ", weight=" + weight +
                ", drugAllergyRemark='" + drugAllergyRemark + '\'' +
                ", familyMedicalHistoryRemark='" + familyMedicalHistoryRemark + '\'' +
                ", foodOrContactAllergyRemark='" + foodOrContactAllergyRemark + '\'' +
                ", livingHabitsRemark='" + livingHabitsRemark + '\'' +
                ", surgeryOrTraumaRemark='" + surgeryOrTraumaRemark + '\'' +
                '}';
    }
}
