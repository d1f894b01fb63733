/*
 * Holds the option tables for health record questions, each mapping a string code to its display
 * label, along with a version string for the whole set. The sample keys match the codes kept in
 * HealthRecordInfo and HealthInfoCommand, so a stored drugAllergy of "1" is labelled through
 * drugAllergy.get("1").
 */
package com.obribex.commons.entity;

import java.util.Map;

/**
 * {"msg":null,"status":0,"statusCode":"OK","appErrorCode":null,"data":{"diseases":{"header":"常见疾病","list":{"冠心病":["呆着好","弄玩意"]}},"drugAllergy":{"1":"是","0":"否"},"familyMedicalHistory":{"1":"有","0":"无"},"foodOrContactAllergy":{"1":"有","0":"无"},"healthRecordOptionsVersion":"8","livingHabits":{"1":"抽烟","0":"无","3":"抽烟与喝酒","2":"喝酒"},"maritalStatus":{"0":"未婚","1":"已婚","2":"离异"},"surgeryOrTrauma":{"1":"有","0":"无"},"dealMap":{"1":"抽烟","0":"否","3":"抽烟与喝酒","2":"喝酒"},"procreationStatus":{"0":"□未婚未育;","1":"□未婚已育;","2":"□已婚未育;","3":"□离婚未育","4":"□已婚已育"}}}
 *
 */
public class HealthRecordOptionInfo {

    /**
     * diseases : {"header":"常见疾病","list":{"冠心病":["呆着好","弄玩意"]}}
     * drugAllergy : {"1":"是","0":"否"}
     * familyMedicalHistory : {"1":"有","0":"无"}
     * foodOrContactAllergy : {"1":"有","0":"无"}
     * healthRecordOptionsVersion : 8
     * livingHabits : {"1":"抽烟","0":"无","3":"抽烟与喝酒","2":"喝酒"}
     * maritalStatus : {"0":"未婚","1":"已婚","2":"离异"}
     * surgeryOrTrauma : {"1":"有","0":"无"}
     * dealMap : {"1":"抽烟","0":"否","3":"抽烟与喝酒","2":"喝酒"}
     * procreationStatus : {"0":"□未婚未育;","1":"□未婚已育;","2":"□已婚未育;","3":"□离婚未育","4":"□已婚已育"}
     */

    public Map<String,Map<String,String>> diseases;
    /**
     * Keys are codes such as "0" and "1", and a Map does not promise any key order, so sort the
     * keys when options must appear in a fixed order.
     */
    public Map<String,String> drugAllergy;
    public Map<String,String> familyMedicalHistory;
    public Map<String,String> foodOrContactAllergy;
    /**
     * Kept as a string, so comparing two versions numerically needs parsing first.
     */
    public String healthRecordOptionsVersion;
    public Map<String,String> livingHabits;
    public Map<String,String> maritalStatus;
    public Map<String,String> surgeryOrTrauma;
    public Map<String,String> dealMap;
    public Map<String,String> procreationStatus;
    public Map<String,String> diseaseCategories;

}
